/*
 * Global-layout callback that runs once: it unregisters itself, then builds the layout's mask and
 * applies it.
 */
package app.rating2;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.apps.wrestlerswallpapers.utils.MaskableFrameLayout;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final MaskableFrameLayout layout;
        public final ViewTreeObserver observer;

        public MaskLayoutListener(MaskableFrameLayout layout, ViewTreeObserver observer) {
            this.layout = layout;
            this.observer = observer;
        }

        public void onGlobalLayout() {
            ViewTreeObserver vto = observer;
            // Remove the layout listener
            if (!vto.isAlive()) {
                // Need to get a new ViewTreeObserver
                vto = layout.getViewTreeObserver();
            }

            if (vto != null) {
                // removeOnGlobalLayoutListener exists only from API 16; older devices need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vto.removeOnGlobalLayoutListener(this);
                } else {
                    vto.removeGlobalOnLayoutListener(this);
                }
            } else {
                MaskableFrameLayout.log(layout, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
            }

            // Runs even when removal failed, so the mask is still applied.
            layout.applyMask(layout.createMask(layout.mask));
        }
    }
