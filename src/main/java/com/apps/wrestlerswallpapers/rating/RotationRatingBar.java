package com.apps.wrestlerswallpapers.rating;

import android.content.Context;
import android.util.AttributeSet;

import app.rating.RatingBar;

/**
 * The rating dialog's bar, as its layout names it.
 */
public class RotationRatingBar extends RatingBar {

    /**
     * Both constructors pass straight to RatingBar. Inflation from a layout uses the two-argument
     * one.
     */
    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
