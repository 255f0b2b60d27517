/*
 * Wraps a title-less dialog with a transparent window background, built from the rating layout.
 * Changing the rating bar switches the face image, using a threshold of 4. Cancel and submit both
 * play the same 600 ms shrink, fade and spin animation before dismissing. Submit then, if a
 * listener is set, opens the Play Store page for this app and sets the RateTracker opt-out.
 * Dismissal leaves the main layout at scale 0 and alpha 0 with the bar hidden, so each later
 * showing starts from an invisible layout.
 */
package app.rating;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wrestlerswallpapers.R;
import com.apps.wrestlerswallpapers.rating.RotationRatingBar;

import app.rating2.RateTracker;
import app.rating2.RatingCallback;

/**
 * Rating dialog
 */
public class RatingDialog {

    public Context context;         // context
    public Dialog dialog;           // dialog
    public ImageView cancelButton; // cancel button
    public ImageView faceImage;   // face image
    public TextView submitButton; // submit button

    public RelativeLayout mainLayout; // layout

    public RatingDialogListener listener; // listener
    public RotationRatingBar ratingBar; // rating bar
    public int pendingRating = 0;

    public RatingDialog(Context context) {

        this.context = context;
        this.dialog = new Dialog(this.context);
        // Must run before setContentView, which Android requires for window features.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_rating);
        // A transparent window background leaves only the layout's own drawing visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // views
        this.cancelButton = this.dialog.findViewById(R.id.btnCacncel);
        this.faceImage = this.dialog.findViewById(R.id.ratingFace);
        this.mainLayout = this.dialog.findViewById(R.id.main);
        this.ratingBar = this.dialog.findViewById(R.id.rotationratingbar_main);
        this.submitButton = this.dialog.findViewById(R.id.btnSubmit);



        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores rotation and collapses scale and alpha whatever way the dialog was
                // closed, so the next showing starts from the same state.
                mainLayout.setRotation(0);
                mainLayout.setAlpha(0f);
                mainLayout.setScaleY(0f);
                mainLayout.setScaleX(0f);
                mainLayout.clearAnimation();
                ratingBar.setVisibility(View.INVISIBLE);
                // The listener must be a RatingCallback; any other RatingDialogListener throws
                // ClassCastException here and in submit's handler below.
                if (listener != null) {
                    ((RatingCallback) listener).closeListener.onClosed();
                }
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Cancel only animates and dismisses; the close is reported by the dismiss
               // listener.
               animateDismiss();
            }
        });

        this.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBar ratingBar, float rating) {
                // A rating of 4 or more shows one face and anything below shows the other. For
                // example, 3.5 shows the second face.
                updateFace(RatingDialog.this, ratingBar.getRating() >= 4);
            }
        });

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rotation of -1800 is five full turns, run together with the shrink to zero
                // scale and the fade to zero alpha.
                mainLayout.animate().scaleY(0.f)
                        .scaleX(0.f).alpha(0.f).rotation(-1800)
                        .setDuration(600)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The dismiss also runs the dismiss listener above, which resets
                                // the layout.
                                dialog.dismiss();
                                mainLayout.clearAnimation();
                                ratingBar.setVisibility(View.INVISIBLE);
                                if (listener != null) {
                                    RatingCallback callback = (RatingCallback) listener;
                                    // Opens the Play Store page for this app's own package, then
                                    // sets the RateTracker opt-out; the dismiss reports the close.
                                    String pack = callback.context.getPackageName();
                                    callback.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pack)));
                                    RateTracker.setOptOut(callback.context, true);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();

            }
        });

    }

    /**
     * The same exit animation as submit, without opening the store or setting the opt-out.
     */
    public void animateDismiss() {
        mainLayout.animate().scaleY(0.f)
                .scaleX(0.f).alpha(0.f).rotation(-1800)
                .setDuration(600)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                        mainLayout.clearAnimation();
                        ratingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    /**
     * Lets the bar take touches, or not.
     */
    public void setRatingEnabled(boolean enabled) {
        // When this is false, the bar's onTouchEvent returns false and ignores touches.
        this.ratingBar.setTouchable(enabled);
    }

    /**
     * Uses the same mapping as updateFace, as an instance method.
     */
    public final void setFace(boolean isGoodRating) {
        if (isGoodRating) {
            this.faceImage.setImageResource(R.drawable.favorite);
        }else {
            this.faceImage.setImageResource(R.drawable.favorite2);
        }
    }

    /**
     * Static form, called from the rating change listener with the enclosing dialog.
     */
    public static void updateFace(RatingDialog ratingDialog, boolean isGood) {
        ratingDialog.faceImage.setImageResource(isGood ? R.drawable.favorite : R.drawable.favorite2);
    }

    /**
     * Has no methods. The handlers cast any listener to RatingCallback.
     */
    public interface RatingDialogListener {}

}
