package app.rating2;

import android.content.Context;

import app.rating.RatingDialog;

 /**
  * Keeps the rating dialog and the context it was built with.
  */
 public final class RatingCallback implements RatingDialog.RatingDialogListener {

    public final RatingDialog host;
     public final Context context;
    /**
     * Told of every close of the dialog; the dashboard needs nothing done then.
     */
    public CloseListener closeListener = new CloseListener() {
        @Override
        public void onClosed() {
        }
    };

    public RatingCallback(RatingDialog host, Context context) {
        this.host = host;
        this.context = context;
    }

    public interface CloseListener {
        void onClosed();
    }
}
