/*
 * Stand-in for Facebook Audience Network's NativeAd (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd {
    public String advertiserName;
    public String sponsoredTranslation;
    public String adCallToAction;

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    /**
     * Does nothing; the real one makes views clickable.
     */
    public void registerViewForInteraction(View view, MediaView mediaView) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
