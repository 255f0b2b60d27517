/*
 * Stand-in for Facebook Audience Network's NativeAdsManager (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public final String placementId;
    public final int adsCount;

    public NativeAdsManager(Context context, String placementId, int adsCount) {
        this.placementId = placementId;
        this.adsCount = adsCount;
    }

    /**
     * Requests nothing; the real one fetches ads.
     */
    public void loadAds() {
    }

    /**
     * No fill: there is never a next ad.
     */
    public NativeAd nextNativeAd() {
        return null;
    }
}
