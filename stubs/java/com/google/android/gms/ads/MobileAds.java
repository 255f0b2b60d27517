/*
 * Stand-in for Google Mobile Ads' MobileAds (Play services ads are not served here, and there is
 * no ad server here): initialising it records the app id and nothing more.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
