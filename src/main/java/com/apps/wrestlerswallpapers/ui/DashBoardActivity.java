/*
 * Builds the app's main screen, which has a left sliding drawer, toolbar buttons for the menu and
 * for downloads, and a list of wallpaper categories. On create, and again on each retry tap,
 * loadFirebaseData listens to the children of the "wrestlers" database node. For each child added,
 * it stores the child's "version" and passes its "b_url" to fetchCategories. fetchCategories POSTs
 * to that URL, saves ad ids and types to shared preferences, starts loadMoreApps to extend the
 * drawer, then parses, sorts and shows the categories. Back closes the drawer first, may show a
 * rating dialog, and exits only on a second press within two seconds.
 */
package com.apps.wrestlerswallpapers.ui;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.wrestlerswallpapers.R;
import app.model.CategoryEntry;
import app.model.ItemDetails;
import app.rating.RatingAnimationListener;
import app.rating.RatingDialog;
import app.rating2.GridSpacingDecoration;
import app.rating2.MessageDialog;
import app.rating2.RateTracker;
import app.rating2.RatingCallback;
import app.ui.adapter.MenuAdapter;
import app.ui.adapter.ThumbnailAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public class DashBoardActivity extends BaseAdActivity implements View.OnClickListener{

    public RecyclerView mainRecyclerView;
    public ThumbnailAdapter wallpaperAdapter;
    public LinearLayout noInternetLayout;
    public TextView retryText;
    public DatabaseReference databaseQuery;
    public TextView noImageText;
    public ArrayList<ItemDetails> categoryList;
    public ImageView menuIcon;
    /**
     * Set while a downloads screen launch is in progress and cleared one second later by the timer
     * in openDownloads, so taps during that second open nothing.
     */
    public boolean downloadClickLocked = false;
    public FrameLayout downloadFrame;
    public MenuDrawer slidingMenu;
    public RecyclerView menuRecyclerView;
    /**
     * Drawer entries. onCreate builds four fixed ones, and loadMoreApps appends a header and app
     * rows. Positions here must match the checks in onMenuItemClick.
     */
    public ArrayList<CategoryEntry> menuItems;
    /**
     * Parallel to menuIcons by index: onCreate reads menuIcons[i] for each title, so both arrays
     * need the same length and order, and the order must match positions 0 to 3 in
     * onMenuItemClick.
     */
    public String[] menuTitles = new String[]{"Rate Us", "Share Apps", "Privacy Policy", "My Collections"};
    public int[] menuIcons = new int[]{
            R.drawable.ic_star_on,
            R.drawable.ic_share,
            R.drawable.ic_pp,
            R.drawable.ic_dwn
    };
    /**
     * Scratch reference reused by onCreate and loadMoreApps while building entries; after either
     * runs, it points at the last entry added.
     */
    public CategoryEntry currentMenuItem;
    public MenuAdapter menuAdapter;
    /**
     * Filled from "pp_url" in fetchCategories; until a successful response it is null when the
     * drawer's privacy entry passes it to PolicyActivity.
     */
    public String privacyPolicyUrl;
    public String notificationUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is attached first and the dashboard layout is set through it, so the layout
        // sits in the drawer's content area and the findViewById calls below can reach both it and
        // the menu layout.
        slidingMenu = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_WINDOW);
        slidingMenu.setContentView(R.layout.activity_dash_board);
        slidingMenu.setMenuView(R.layout.sliding_menu);
        init(this);
        String appId = getString(R.string.app_id);
        MobileAds.initialize(this, appId);
        initToolbar();

        // Loads the counters and thresholds that onBackPressed reads from RateTracker (optedOut,
        // launchTimes, installDate, thresholds), so it has to run before any back press.
        RateTracker.loadState(this);

        titleView.setText(getResources().getString(R.string.app_name));

        menuIcon = toolbar.findViewById(R.id.iv_menu);
        menuIcon.setVisibility(View.VISIBLE);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggleMenu();
            }
        });
        downloadFrame = toolbar.findViewById(R.id.frm_dwn);
        downloadFrame.setVisibility(View.VISIBLE);
        downloadFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloads();
            }
        });
        badgeIcon = toolbar.findViewById(R.id.iv_bedge);
        // The badge starts hidden; onResume shows it whenever the stored "isDownload" flag is
        // true, and openDownloads clears that flag.
        badgeIcon.setVisibility(View.GONE);

        mainRecyclerView = findViewById(R.id.recycler_view);
        noInternetLayout = findViewById(R.id.ll_no_int);
        retryText = findViewById(R.id.tv_retry);
        noImageText = findViewById(R.id.tv_no_img_found);
        bottomContainer = findViewById(R.id.banner_dash);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.addItemDecoration(new GridSpacingDecoration(2, dpToPx(2), true));
        mainRecyclerView.setItemAnimator(new DefaultItemAnimator());

        menuItems = new ArrayList<>();
        // One CategoryEntry per title, with the icon drawable id stored in id; entries keep array
        // order, so drawer position i is menuTitles[i].
        for (int i = 0; i < menuTitles.length; i++) {
            currentMenuItem = new CategoryEntry();
            currentMenuItem.id = menuIcons[i];
            currentMenuItem.label = menuTitles[i];
            menuItems.add(currentMenuItem);
        }

        menuRecyclerView = findViewById(R.id.rec_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        menuAdapter = new MenuAdapter(activity, menuItems);
        // Each tap runs the menu action and then closes the drawer if it is open or opening;
        // loadMoreApps installs the same listener on the adapter that replaces this one.
        menuAdapter.setOnItemClickListener(new MenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onMenuItemClick(position);
                if (slidingMenu.getDrawerState() == MenuDrawer.STATE_OPEN || slidingMenu.getDrawerState() == MenuDrawer.STATE_OPENING) {
                    slidingMenu.closeMenu();
                }
            }
        });
        menuRecyclerView.setAdapter(menuAdapter);

        // Loads once on creation; retryText calls the same method when the no-network layout is
        // showing.
        loadFirebaseData();

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirebaseData();
            }
        });
    }

    /**
     * Called from fetchCategories only when the list is non-empty. Any exception is printed and
     * swallowed, which leaves the list without an adapter; on success the update check runs after
     * binding.
     */
    public void setupCategoryAdapter() {
        try {
            wallpaperAdapter = new ThumbnailAdapter(activity, categoryList);
            wallpaperAdapter.listener = new DashBoardListener() {
                @Override
                public void onItemClick(int pos) {
                    // The tapped position indexes categoryList, the same list the adapter was
                    // built from, so tile and category match.
                    Intent i = new Intent(activity, SubActivity.class);
                    i.putExtra("catId", categoryList.get(pos).getId());
                    i.putExtra("title", categoryList.get(pos).getTitle());
                    i.putExtra("itemUrl", categoryList.get(pos).getItemUrl().replaceAll("\\/", "/"));
                    i.putExtra("itemImageUrl", categoryList.get(pos).getImageUrl().replaceAll("\\/", "/"));
                    startActivity(i);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            };
            mainRecyclerView.setAdapter(wallpaperAdapter);
            showUpdateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar badge over the downloads button.
     */
    public ImageView badgeIcon;

    /**
     * The dashboard tile's click listener; DashboardClickListener casts ThumbnailAdapter's
     * listener to it.
     */
    public interface DashBoardListener extends ThumbnailAdapter.ThumbnailListener {
        void onItemClick(int pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the badge matches the stored flag each time this screen returns
        // to the front.
        if (preferences.sharedPreferences.getBoolean("isDownload", false)) {
            badgeIcon.setVisibility(View.VISIBLE);
        } else {
            badgeIcon.setVisibility(View.GONE);
        }
    }

    public void openDownloads(){
        // The flag is cleared on every call, including calls that the lock then ignores.
        preferences.sharedPreferences.edit().putBoolean("isDownload", false).apply();
        if (!downloadClickLocked){
            downloadClickLocked = true;
            startActivity(new Intent(activity, DownloadedActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // 1000 ms total with 500 ms ticks; only onFinish matters. For example, a second tap
            // 300 ms after the first is dropped, and a tap after 1000 ms opens the screen again.
            CountDownTimer downLockTimer = new CountDownTimer(1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    downloadClickLocked = false;
                }
            };
            downLockTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadFirebaseData() {
        // With no network, the retry layout replaces the list, any progress dialog is dismissed,
        // and no database listener is added.
        if (isNetworkAvailable(activity)) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            databaseQuery = FirebaseDatabase.getInstance().getReference("wrestlers");

            // Order the "wrestlers" node by key and listen for its children
            ChildEventListener childListener = new ChildEventListener() {
                // Runs once for each existing child in key order, and again for each child added
                // later. Each run overwrites the stored "version", so the last key's value
                // remains, and starts its own fetchCategories request.
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    String version = dataSnapshot.child("version").getValue(String.class);
                    preferences.sharedPreferences.edit().putString("version", version).apply();
                    String url = dataSnapshot.child("b_url").getValue(String.class);
                    fetchCategories(url);
                }

                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                }

                public void onChildRemoved(DataSnapshot dataSnapshot) {
                }

                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                }

                public void onCancelled(DatabaseError databaseError) {
                }
            };
            databaseQuery.orderByKey().addChildEventListener(childListener);
            // The list is made visible before any data arrives; fetchCategories switches it again
            // once its response is parsed.
            noInternetLayout.setVisibility(View.GONE);
            mainRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            mainRecyclerView.setVisibility(View.GONE);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // retryText uses its own listener from onCreate; this handler only runs for tv_retry when
        // a view's listener is the activity itself.
        if (v.getId() == R.id.tv_retry) {
            loadFirebaseData();
        }
    }

    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // An open or opening drawer takes priority: the first press only closes it.
        if (slidingMenu.getDrawerState() == MenuDrawer.STATE_OPEN || slidingMenu.getDrawerState() == MenuDrawer.STATE_OPENING) {
            slidingMenu.closeMenu();
        } else {
            // A second back press within the 2000 ms window set below leaves this method through
            // super.onBackPressed() and skips the rate prompt and toast.
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            } else {
                // The rating check runs only when "rate_review" is false; when the dialog is
                // shown, that key is set to true in the "wrestler_wall" preferences.
                if (!preferences.sharedPreferences.getBoolean("rate_review", false)) {
                    // Ask for a rating after enough launches, or once enough days have passed since install
                    boolean showRating;
                    // The prompt is never shown after opt-out. It is shown once launchTimes
                    // reaches launchThreshold; before that, only when at least reminderThreshold
                    // days have passed since installDate.
                    if (!RateTracker.optedOut) {
                        if (RateTracker.launchTimes < RateTracker.thresholds.launchThreshold) {
                            // Converts reminderThreshold days to milliseconds; 3 days gives
                            // 3 * 86,400,000 = 259,200,000 ms.
                            long minMillis = RateTracker.thresholds.reminderThreshold * 24 * 60 * 60 * 1000L;
                            // Example with reminderThreshold 3: if installed 2 days ago,
                            // 172,800,000 ms is below 259,200,000, so there is no prompt; if
                            // installed 4 days ago, 345,600,000 passes and the dialog shows.
                            showRating = new Date().getTime() - RateTracker.installDate.getTime() >= minMillis;
                        } else {
                            showRating = true;
                        }
                    } else {
                        showRating = false;
                    }
                    if (showRating) {
                        RatingDialog rateDialog = new RatingDialog(this);
                        rateDialog.listener = new RatingCallback(rateDialog, this);
                        SharedPreferences.Editor editor = getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("rate_review", true);
                        editor.apply();
                        // The dialog is shown first, then the bar is reset to pendingRating and
                        // enabled. The main layout animates to full scale and opacity while
                        // turning 1800 degrees (five full turns) over 600 ms, and
                        // RatingAnimationListener receives the animation callbacks.
                        rateDialog.dialog.show();
                        rateDialog.ratingBar.clearAnimation();
                        rateDialog.ratingBar.setRating(rateDialog.pendingRating);
                        rateDialog.setRatingEnabled(true);
                        rateDialog.mainLayout.animate().scaleY(1.0F).scaleX(1.0F).rotation(1800.0F).alpha(1.0F).setDuration(600L)
                                .setListener(new RatingAnimationListener(rateDialog)).start();
                    }
                }
                // The toast and the two-second reset run whether or not the dialog appeared. A
                // Handler built with no arguments posts to the current thread's looper, here the
                // main thread.
                backPressedOnce = true;
                Toast.makeText(this, "BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    public class PriorityComparator implements Comparator<ItemDetails> {
        @SuppressLint("NewApi")
        @Override
        public int compare(ItemDetails o1, ItemDetails o2) {
            // Ascending order, so priority 1 sorts before 5; Integer.compare avoids the overflow
            // that subtracting two ints could cause.
            return Integer.compare(o1.getPriority(), o2.getPriority());
        }
    }

    public void onMenuItemClick(int position) {
        // Positions 0 and 1 fall through to the single startActivity at the end. Positions 2 and 3
        // navigate and return early. Position 4 is the header that loadMoreApps adds, which has no
        // url. Higher positions are fetched apps, opened by their url.
        Intent intent = null;
        if (position == 0) {
            // Opens the store listing for this app's own package name.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        } else if (position == 1) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,"
                    + "\nI'm Using Wrestlers's Best wallpapers, You Must try this application.\n" + Uri
                    .parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            // Wrapped in a chooser so the user picks which app receives the shared text.
            intent = Intent.createChooser(shareIntent, "Share");
        } else if (position == 2) {
            intent = new Intent(activity, PolicyActivity.class);
            intent.putExtra("url", privacyPolicyUrl);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            return;
        } else if (position == 3) {
            openDownloads();
            return;
        } else if (position == 4) {
            return;
        } else{
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(menuItems.get(position).url));
        }
        startActivity(intent);
    }

    /**
     * GETs the URL taken from the "ad" field of the category response, using a new request queue
     * per call. Errors are ignored, so the drawer keeps whatever entries it already has.
     */
    public void loadMoreApps(String url) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        Request str_request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Only the exact string "Success" counts; any other status leaves the menu
                    // unchanged.
                    if (status.equals("Success")) {
                        currentMenuItem = new CategoryEntry();
                        currentMenuItem.label = "MORE APPS BY DEVELOPER";
                        menuItems.add(currentMenuItem);
                        String baseUrl = jsonObject.optString("url");
                        JSONArray jsonArray = jsonObject.getJSONArray("apps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // An app whose "pack" equals this package is left out, so the drawer
                            // does not list itself.
                            if (!object.optString("pack").equals(activity.getPackageName())) {
                                currentMenuItem = new CategoryEntry();
                                currentMenuItem.thumbnail = object.optString("thumb");
                                currentMenuItem.label = object.optString("name");
                                // The link is the base URL followed by the package name; for
                                // example, base "A" and pack "b.c" give "Ab.c".
                                currentMenuItem.url = baseUrl + object.optString("pack");
                                menuItems.add(currentMenuItem);
                            }
                        }
                        // A new adapter is built over the grown list instead of updating the old
                        // one, so the click listener has to be set again.
                        menuAdapter = new MenuAdapter(activity, menuItems);
                        menuAdapter.setOnItemClickListener(new MenuAdapter.MenuItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                onMenuItemClick(position);
                                if (slidingMenu.getDrawerState() == MenuDrawer.STATE_OPEN || slidingMenu.getDrawerState() == MenuDrawer.STATE_OPENING) {
                                    slidingMenu.closeMenu();
                                }
                            }
                        });
                        menuRecyclerView.setAdapter(menuAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        // A 6000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        str_request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(str_request);
    }

    public final void fetchCategories(String url) {
        // A fresh list is created when the request starts, so each response fills an empty list.
        categoryList = new ArrayList<>();
        RequestQueue queue = Volley.newRequestQueue(activity);
        Request str_request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 1 counts as success; a missing status reads as 0 through optInt
                    // and shows the "no image" text.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // These ad ids and types are stored one apply at a time; a key absent from
                        // the response is stored as an empty string, because optString returns ""
                        // for missing keys.
                        String gbId = jsonObject.optString("gbid");
                        preferences.sharedPreferences.edit().putString("gbId", gbId).apply();
                        String gnId = jsonObject.optString("gnid");
                        preferences.sharedPreferences.edit().putString("gnId", gnId).apply();
                        preferences.saveGbmrId(jsonObject.optString("gbmrid"));
                        String giId = jsonObject.optString("giid");
                        preferences.sharedPreferences.edit().putString("giId", giId).apply();

                        preferences.saveFbId(jsonObject.optString("fbid"));
                        String fbmrId = jsonObject.optString("fbmrid");
                        preferences.sharedPreferences.edit().putString("fbmrId", fbmrId).apply();
                        String fiId = jsonObject.optString("fiid");
                        preferences.sharedPreferences.edit().putString("fiId", fiId).apply();
                        String fnId = jsonObject.optString("fnid");
                        preferences.sharedPreferences.edit().putString("fnId", fnId).apply();

                        String bType = jsonObject.optString("bType");
                        preferences.sharedPreferences.edit().putString("bType", bType).apply();
                        String bmrType = jsonObject.optString("bmrType");
                        preferences.sharedPreferences.edit().putString("bmrType", bmrType).apply();
                        String iType = jsonObject.optString("iType");
                        preferences.sharedPreferences.edit().putString("iType", iType).apply();
                        String nType = jsonObject.optString("nType");
                        preferences.sharedPreferences.edit().putString("nType", nType).apply();

                        notificationUrl = jsonObject.optString("nUrl");

                        privacyPolicyUrl = jsonObject.optString("pp_url");
                        String itemUrl = jsonObject.optString("frmU");

                        // Starts the drawer's more-apps request before the items are parsed; its
                        // response arrives independently.
                        loadMoreApps(jsonObject.optString("ad"));

                        JSONArray jsonArray = jsonObject.getJSONArray("item");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries containing "." are skipped. A kept entry must be at least
                            // two characters and start with two digits, or substring or parseInt
                            // throws an exception the JSONException handler does not catch. For
                            // example, "03Tag_Team" gives priority 3, title "Tag Team" and id
                            // "03Tag_Team".
                            if (!jsonArray.getString(i).contains(".")) {
                                ItemDetails categoryModel = new ItemDetails();
                                categoryModel.setPriority(Integer.parseInt(jsonArray.getString(i).substring(0,2)));
                                categoryModel.setTitle(jsonArray.getString(i).substring(2).replace("_", " "));
                                categoryModel.setId(jsonArray.getString(i));
                                // "@" in the "frmU" template is replaced by the raw entry; for
                                // example, template "A@B" with "03Tag_Team" gives "A03Tag_TeamB".
                                categoryModel.setItemUrl(itemUrl.replace("@", jsonArray.getString(i)));
                                categoryList.add(categoryModel);
                            }
                        }

                        // Collections.sort is stable, so categories with equal priority keep the
                        // server's order.
                        Collections.sort(categoryList, new PriorityComparator());
                        if (categoryList.size() > 0) {
                            mainRecyclerView.setVisibility(View.VISIBLE);
                            noImageText.setVisibility(View.GONE);
                            setupCategoryAdapter();
                        } else {
                            noImageText.setVisibility(View.VISIBLE);
                            mainRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        noImageText.setVisibility(View.VISIBLE);
                        mainRecyclerView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, a failure status, or a JSON error, so the banner loads and
                // the dialog closes in every one of those cases.
                loadBannerAd();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the dialog is dismissed; views stay as loadFirebaseData
                // left them.
                progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // Form fields sent as the POST body, including this app's package name and the
                // fixed category "wrestlers".
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("password", "YOUR_API_PASSWORD");
                postParam.put("package", getPackageName());
                postParam.put("category", "wrestlers");
                postParam.put("cache", "07");
                return postParam;
            }
        };

        str_request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(str_request);
    }

    public void showUpdateDialog() {
        try {
            // Skips the check while no version is stored; otherwise any mismatch with the
            // installed version name, not only a newer one, shows the update message. For example,
            // stored "1.2" against installed "1.3" still prompts.
            if (!preferences.sharedPreferences.getString("version", "").equals("")) {
                if (!getVersionName().equals(preferences.sharedPreferences.getString("version", ""))) {
                    MessageDialog.show(activity, getResources().getString(R.string.update_msg), getResources().getString(R.string.update));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
