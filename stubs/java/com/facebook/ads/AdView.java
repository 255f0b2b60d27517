/*
 * Stand-in for Facebook Audience Network's AdView (the banner) (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * No ad server answers, so the banner stays empty.
     */
    public void loadAd() {
    }
}
