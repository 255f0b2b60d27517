/*
 * Stand-in for Facebook Audience Network's AdIconView (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
