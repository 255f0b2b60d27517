package app;

import com.apps.wrestlerswallpapers.R;

/**
 * Attribute sets read with obtainStyledAttributes; each array must hold its ids in ascending order.
 */
public final class StyleableAttributes {

    /**
     * RatingBar reads these by index: 0 clearRatingEnabled, 1 drawableEmpty, 2 drawableFilled,
     * 3 numStars, 4 rating, 5 starHeight, 6 starPadding, 7 starWidth, 8 touchable.
     */
    public static final int[] RatingBarAttributes = {
            R.attr.clearRatingEnabled,
            R.attr.drawableEmpty,
            R.attr.drawableFilled,
            R.attr.numStars,
            R.attr.rating,
            R.attr.starHeight,
            R.attr.starPadding,
            R.attr.starWidth,
            R.attr.touchable
    };
}
