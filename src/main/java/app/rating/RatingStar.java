/*
 * Draws one star as two stacked images: a filled drawable clipped from the left and an empty
 * drawable clipped from the right. Their ClipDrawable levels, from 0 to 10000, split the star's
 * width between them. Each level setter gives the two images levels that add up to 10000, so the
 * filled part and the empty part meet without a gap.
 */
package app.rating;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Rating star
 */
public class RatingStar extends RelativeLayout {
    public ImageView filledImage; 
    public ImageView emptyImage;

    public RatingStar(Context context) {
        super(context);

        this.filledImage = new ImageView(getContext());
        this.filledImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.emptyImage = new ImageView(getContext());
        this.emptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(this.filledImage);
        // Added after the filled image, so it is drawn on top, but its clip region does not cover
        // the filled part.
        addView(this.emptyImage);
    }

    public void setEmpty() {
        this.filledImage.setImageLevel(0);
        this.emptyImage.setImageLevel(10000);
    }

    public void setFull() {
        this.filledImage.setImageLevel(10000);
        this.emptyImage.setImageLevel(0);
    }

    public void setEmptyDrawable(Drawable drawable) {
        final ClipDrawable clippedDrawable =
                new ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
        this.emptyImage.setImageDrawable(clippedDrawable);
    }

    public void setFilledDrawable(Drawable drawable) {
        final ClipDrawable clippedDrawable =
                new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        this.filledImage.setImageDrawable(clippedDrawable);
    }

    public void setPartialFilled(float rating) {
        // For example, 2.5 gives 0.5 and so level 5000. A whole number gives 0, which is treated
        // as full because updateStars passes whole ratings here for the last filled star.
        int level = (int) ((rating % 1) * 10000);
        if (level == 0) {
            level = 10000;
        }

        this.filledImage.setImageLevel(level);
        // The empty image shows the remainder: at level 5000, each image covers half the width.
        this.emptyImage.setImageLevel(10000 - level); 
    }
}
