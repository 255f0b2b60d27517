/*
 * Sets the action bar's up indicator and its content description, preferring ActionBar methods
 * found by reflection and otherwise drawing into an ImageView found beside the home view.
 * createDelegate builds an IndicatorDelegate once, doing all lookups up front. Callers hand that
 * opaque object back to setActionBarIndicator or setActionBarDescription, which cast it and use
 * whichever path the lookup found. Each reflective call swallows any Throwable, so a failure
 * leaves the bar as it was.
 */
package app.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

public final class ActionBarCompat {

    /**
     * One-element attribute array naming the framework homeAsUpIndicator attribute.
     */
    public static final int[] INDICATOR_ATTRS = { android.R.attr.homeAsUpIndicator };

    /**
     * Returned as Object, but both setters cast it back to IndicatorDelegate, so only a value made
     * here may be passed to them.
     */
    public static Object createDelegate(Activity activity) {
        return new IndicatorDelegate(activity);
    }

    public static void setDisplayHomeAsUp(Activity activity, boolean value) { /* Set the home-as-up display option if an action bar is available */
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(value);
        }
    }

    public static void setActionBarDescription(Object delegate, Activity activity, int contentDescriptionResId) {
        IndicatorDelegate indicatorDelegate = (IndicatorDelegate) delegate;
        // Proceeds only when the reflective lookup found the framework methods; unlike
        // setActionBarIndicator, there is no ImageView path here.
        if (indicatorDelegate.setHomeAsUpIndicatorMethod != null) {
            try {
                ActionBar actionBar = activity.getActionBar();
                indicatorDelegate.setHomeActionContentDescriptionMethod.invoke(actionBar, contentDescriptionResId);
            } catch (Throwable t) { // Failed to set via reflection, nothing we can do
            }
        }
    }

    public static void setActionBarIndicator(Object delegate, Activity activity, Drawable indicator, int contentDescriptionResId) {
        IndicatorDelegate indicatorDelegate = (IndicatorDelegate) delegate;
        // With the reflective methods, the drawable and description both go to the activity's
        // action bar; otherwise only the drawable reaches the fallback ImageView and
        // contentDescriptionResId is not used.
        if (indicatorDelegate.setHomeAsUpIndicatorMethod != null) {
            try {
                ActionBar actionBar = activity.getActionBar();
                indicatorDelegate.setHomeAsUpIndicatorMethod.invoke(actionBar, indicator);
                indicatorDelegate.setHomeActionContentDescriptionMethod.invoke(actionBar, contentDescriptionResId);
            } catch (Throwable t) {  // Failed to set via reflection, nothing we can do
            }
        } else if (indicatorDelegate.fallbackImage != null) {
            indicatorDelegate.fallbackImage.setImageDrawable(indicator);
        }
    }

    /**
     * Holds the result of the constructor's lookup: either the two Method handles, or, when
     * finding them threw, a fallback ImageView that may still be null.
     */
    public static class IndicatorDelegate {
        public Method setHomeAsUpIndicatorMethod;
        public Method setHomeActionContentDescriptionMethod;
        public ImageView fallbackImage;

        public IndicatorDelegate(Activity activity) {
            try { // First try framework methods
                setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", Drawable.class);
                setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", int.class);
            } catch (Throwable t) {
                View home = activity.findViewById(android.R.id.home);
                if (home == null) {  return;  // action bar doesn't have home button. nothing we can do
                }
                final ViewGroup container = (ViewGroup) home.getParent(); // search for the ImageView next to the home button
                // Any child count other than two leaves fallbackImage null, and the setters then
                // do nothing.
                if (container.getChildCount() != 2) {
                    return;
                }
                View firstChild = container.getChildAt(0);
                View secondChild = container.getChildAt(1);
                // E.g. children [home, ImageView] pick the second child and [ImageView, other]
                // pick the first; any other shape leaves fallbackImage null.
                if (firstChild.getId() == android.R.id.home) {
                    if (secondChild instanceof ImageView) {
                        fallbackImage = (ImageView) secondChild;
                    }
                } else if (firstChild instanceof ImageView) {
                    fallbackImage = (ImageView) firstChild;
                }
            }
        }
    }
}
