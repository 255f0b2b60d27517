/*
 * Stand-in for Facebook Audience Network's AdChoicesView (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    /**
     * Shows no AdChoices icon here, unlike the real view.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
