/*
 * Shows a titled message in a dialog built from a custom layout, with no system title bar. The
 * window background is transparent and uses custom animations. The dismiss view closes the dialog.
 * When the title equals the update string resource, that tap first opens the app's store page.
 * Because the check compares the title text, the redirect happens only for callers that pass
 * exactly that resource string as the title.
 */
package app.rating2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.apps.wrestlerswallpapers.R;

public class MessageDialog {

    public static void show(final Context context, final String msg, final String title) {

        // Inflated without a parent because the dialog becomes its parent later, through
        // setContentView.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background and shape show
        // without a default frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.LangDialog);


        // These lookups return null if the layout lacks any of the ids, and the setText calls
        // below would then throw.
        final TextView dial_title = dialogView.findViewById(R.id.dial_title);
        final TextView dial_msg = dialogView.findViewById(R.id.dial_msg);
        final TextView dial_dismiss = dialogView.findViewById(R.id.dial_dismiss);

        dial_title.setText(title);
        dial_msg.setText(msg);

        dial_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The update dialog sends the user to the store page
                if (title.equals(context.getResources().getString(R.string.update))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));

                }
                dialog.dismiss();

            }
        });

        // Registered but does nothing on dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {


            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
