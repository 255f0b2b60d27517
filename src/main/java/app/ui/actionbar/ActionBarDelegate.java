/*
 * Wraps an activity with ActionBarCompat's indicator delegate and records whether the activity
 * class exposes a public getSupportActionBar method; setIndicator forwards to ActionBarCompat.
 */
package app.ui.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public final class ActionBarDelegate {

    public Activity activity;
    public boolean hasSupportActionBar;

    public Object delegate;

    public ActionBarDelegate(Activity activity) {
        this.activity = activity;
        try {
            // getMethod also finds inherited public methods. When the lookup throws,
            // hasSupportActionBar stays false, but the delegate is still created.
            activity.getClass().getMethod("getSupportActionBar");
            hasSupportActionBar = true;
        } catch (NoSuchMethodException e) { /* No app compat activity, so we don't handle it */ }

        delegate = ActionBarCompat.createDelegate(this.activity);
    }

    public void setIndicator(Drawable indicator, int contentDescriptionResId) {
        ActionBarCompat.setActionBarIndicator(delegate, activity, indicator, contentDescriptionResId);
    }
}
