/*
 * Click handler built for each thumbnail row that reports its fixed position to the adapter's
 * listener when one is set.
 */
package app.ui.adapter;

import android.view.View;

import com.apps.wrestlerswallpapers.ui.DashBoardActivity;

public class DashboardClickListener implements View.OnClickListener {
    public final ThumbnailAdapter owner;
    public final int position;

    public DashboardClickListener(ThumbnailAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * The listener field is typed as the empty ThumbnailListener, so the object set there must
     * also implement DashBoardActivity.DashBoardListener for this cast to succeed.
     */
    @Override
    public void onClick(View v) {
        // Click listener
        if (owner.listener != null) {
            ((DashBoardActivity.DashBoardListener) owner.listener).onItemClick(position);
        }
    }
}
