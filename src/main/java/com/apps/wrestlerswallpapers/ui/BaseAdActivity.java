/*
 * Gives the app's screens a shared setup. A subclass sets its content view and then calls init,
 * which keeps the activity and builds the preference store and a spinner dialog with no title. It
 * then calls initToolbar, which finds the toolbar and its title view in that content. The other
 * methods are helpers the screens call: a dp-to-pixel conversion, a connectivity check, the banner
 * load into bottomContainer, and the version name.
 */
package com.apps.wrestlerswallpapers.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wrestlerswallpapers.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.progress2.SpinnerView;
import app.rating2.PreferenceStore;

/**
 * Base of the app's screens: the toolbar, the "wrestler_wall" preferences, the spinner dialog and
 * the banner.
 */
public class BaseAdActivity extends Activity {

    public Activity activity;
    public PreferenceStore preferences;
    public Dialog progressDialog;
    public View toolbar;
    public TextView titleView;
    /**
     * Left unset here: a screen assigns it before calling loadBannerAd.
     */
    public LinearLayout bottomContainer;

    /**
     * Call after the content view is set.
     */
    public void init(Activity activity) {
        this.activity = activity;
        preferences = new PreferenceStore(activity);
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the spinner visible, with no dialog frame
        // around it.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(new SpinnerView(activity));
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Looked up inside the toolbar, so the layout's toolbar must hold a view with the id
        // toolbar_title.
        titleView = toolbar.findViewById(R.id.toolbar_title);
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel. With density 2.75, 10 dp gives 27.5, which rounds to 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Reports false both when there is no active network and when the active one is not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * Puts a banner for the stored Audience Network id ("fbId") into bottomContainer.
     */
    public void loadBannerAd() {
        AdView adView = new AdView(activity, preferences.sharedPreferences.getString("fbId", ""), AdSize.BANNER_HEIGHT_50);
        // Clearing the container first means each call leaves exactly one banner in it.
        bottomContainer.removeAllViews();
        bottomContainer.addView(adView);
        adView.loadAd();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package manager cannot find this package.
            return "";
        }
    }
}
