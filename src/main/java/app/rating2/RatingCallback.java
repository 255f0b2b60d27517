package app.rating2;

import android.content.Context;

import app.rating.RatingDialog;

 /**
  * Keeps the rating dialog and the context it was built with.
  */
 public final class RatingCallback implements RatingDialog.RatingDialogListener {

    public final RatingDialog host;
     public final Context context;

    public RatingCallback(RatingDialog host, Context context) {
        this.host = host;
        this.context = context;
    }
}
