/*
 * Animator listener for a RatingDialog. When the animation ends, it clears the main layout's view
 * animation, makes the rating bar visible and plays the bounce animation on it. Its start, cancel
 * and repeat callbacks do nothing.
 */
package app.rating;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.apps.wrestlerswallpapers.R;

/**
 * On animation end
 * Show rating bar
 */
public class RatingAnimationListener implements Animator.AnimatorListener {
    public final RatingDialog dialog;

    public RatingAnimationListener(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {

        dialog.mainLayout.clearAnimation();
        // The bar has to be visible before the bounce animation starts, or the animation would not
        // be seen.
        dialog.ratingBar.setVisibility(View.VISIBLE);
        dialog.ratingBar.startAnimation(
                AnimationUtils.loadAnimation(dialog.context, R.anim.bounce_amn));
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
