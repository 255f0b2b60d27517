package com.apps.wrestlerswallpapers.ui;

import a.b.k.v;
import a.q.d.g;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.wrestlerswallpapers.R;
import com.apps.wrestlerswallpapers.adapter.MenuAdapter;
import com.apps.wrestlerswallpapers.adapter.WallpaperAdapter;
import com.apps.wrestlerswallpapers.dialog.RateDialog;
import com.apps.wrestlerswallpapers.dialog.RateDialogAnimatorListener;
import com.apps.wrestlerswallpapers.model.CategoryModel;
import com.apps.wrestlerswallpapers.model.MenuModel;
import com.apps.wrestlerswallpapers.utils.GridSpacingItemDecoration;
import com.apps.wrestlerswallpapers.utils.RateAppHelper;
import com.apps.wrestlerswallpapers.utils.RateDialogListener;
import com.apps.wrestlerswallpapers.utils.UpdateDialog;

import b.a.b.t;
import b.e.b.b.h.a.a42;
import b.e.b.c.f0.i;
import b.e.c.h.d_2;
import b.e.c.h.e;
import b.e.c.h.h;
import b.e.c.h.l;
import b.e.c.h.t.m;
import b.e.c.h.t.t0;
import b.e.c.h.t.w0.n;
import b.e.c.h.t.x0.j;
import b.e.c.h.t.x0.k;
import b.e.c.h.v.p;
import b.e.c.h.v.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends BaseAdActivity implements b.e.b.c.a0.a_2, View.OnClickListener{

    public RecyclerView mainRecyclerView;
    public WallpaperAdapter wallpaperAdapter;
    public LinearLayout noInternetLayout;
    public TextView retryText;
    public e databaseQuery;
    public TextView noImageText;
    public ArrayList<CategoryModel> categoryList;
    public ImageView menuIcon;
    public boolean downloadClickLocked = false;
    public FrameLayout downloadFrame;
    public b.b.c.e slidingMenu;
    public RecyclerView menuRecyclerView;
    public ArrayList<MenuModel> menuItems;
    /**
     * menuTitles and menuIcons are read by the same index and must have the same length. Their
     * order fixes positions 0 to 3 in onMenuItemClick.
     */
    public String[] menuTitles = new String[]{"Rate Us", "Share Apps", "Privacy Policy", "My Collections"};
    public int[] menuIcons = new int[]{
            R.drawable.ic_star_on,
            R.drawable.ic_share,
            R.drawable.ic_pp,
            R.drawable.ic_dwn
    };
    public MenuModel currentMenuItem;
    public MenuAdapter menuAdapter;
    public String privacyPolicyUrl;
    public String notificationUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = b.b.c.e.a(this, b.b.c.e.f.BEHIND, b.b.c.i.LEFT, 1);
        slidingMenu.setContentView(R.layout.activity_dash_board);
        slidingMenu.setMenuView(R.layout.sliding_menu);
        init(this);
        String appId = getString(R.string.app_id);
        a42.a().a(this, appId, null);
        initToolbar();

        RateAppHelper.onCreate(this);

        titleView.setText(getResources().getString(R.string.app_name));

        menuIcon = toolbar.findViewById(R.id.iv_menu);
        menuIcon.setVisibility(View.VISIBLE);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.d();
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
        ImageView downloadedIcon = toolbar.findViewById(R.id.iv_downloaded);
        badgeIcon = toolbar.findViewById(R.id.iv_bedge);
        badgeIcon.setVisibility(View.GONE);

        mainRecyclerView = findViewById(R.id.recycler_view);
        noInternetLayout = findViewById(R.id.ll_no_int);
        retryText = findViewById(R.id.tv_retry);
        noImageText = findViewById(R.id.tv_no_img_found);
        bottomContainer = findViewById(R.id.banner_dash);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        mainRecyclerView.setItemAnimator(new g());
        mainRecyclerView.setItemAnimator(new g());

        menuItems = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            currentMenuItem = new MenuModel();
            currentMenuItem.setIcon(menuIcons[i]);
            currentMenuItem.setName(menuTitles[i]);
            menuItems.add(currentMenuItem);
        }

        menuRecyclerView = findViewById(R.id.rec_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        menuAdapter = new MenuAdapter(activity, menuItems);
        menuAdapter.setClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onMenuItemClick(position);
                // The same drawer-state check is used in onBackPressed and in the adapter rebuilt
                // by loadMoreApps; keep all three in step.
                if (slidingMenu.getDrawerState() == 8 || slidingMenu.getDrawerState() == 4) {
                    slidingMenu.b();
                }
            }
        });
        menuRecyclerView.setAdapter(menuAdapter);

        loadFirebaseData();

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirebaseData();
            }
        });
    }

    public void setupCategoryAdapter() {
        try {
            wallpaperAdapter = new WallpaperAdapter(activity, categoryList);
            wallpaperAdapter.setClickListener(new WallpaperAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Intent i = new Intent(activity, VerticalImagesActivity.class);
                    i.putExtra("catId", categoryList.get(pos).getId());
                    i.putExtra("title", categoryList.get(pos).getTitle());
                    i.putExtra("itemUrl", categoryList.get(pos).getItemUrl().replaceAll("\\/", "/"));
                    i.putExtra("itemImageUrl", categoryList.get(pos).getImageUrl().replaceAll("\\/", "/"));
                    startActivity(i);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
            mainRecyclerView.setAdapter(wallpaperAdapter);
            // The update check runs each time the category adapter is installed, so it runs again
            // after every successful fetch.
            showUpdateDialog();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public ImageView badgeIcon;

    @Override
    public void onResume() {
        super.onResume();
        // The badge mirrors the "isDownload" flag each time the screen returns to the front.
        if (preferences.sharedPreferences.getBoolean("isDownload", false)) {
            badgeIcon.setVisibility(View.VISIBLE);
        } else {
            badgeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Opening the downloads screen always clears the "isDownload" flag, even when a launch is
     * blocked, so the badge is hidden on the next onResume.
     */
    public void openDownloads(){
        preferences.sharedPreferences.edit().putBoolean("isDownload", false).apply();
        // Further taps are ignored for 1000 ms after a launch, so quick repeated taps open only
        // one downloads screen.
        if (!downloadClickLocked){
            downloadClickLocked = true;
            startActivity(new Intent(activity, DownloadedActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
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
        // With no network the retry layout is shown and the list hidden; the retry text calls this
        // method again.
        if (isNetworkAvailable(activity)) {
            // Shows the dialog only if it is not already visible, so a retry does not stack a
            // second show.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            b.e.c.c_2 firebaseApp = b.e.c.c_2.d();
            if (firebaseApp == null) {
                throw new d_2("You must call FirebaseApp.initialize() first.");
            }
            firebaseApp.a();
            h databaseAppFirebase = h.a(firebaseApp, firebaseApp.c.c);

            databaseAppFirebase.a();
            n.b("wrestlers");

            m wrestlersPath = new m("wrestlers");
            databaseQuery = new e(databaseAppFirebase.c, wrestlersPath);

            // Order the "wrestlers" node by key and listen for its children
            b.e.c.h.m query = databaseQuery;
            // The query may be ordered only once; a second ordering throws before any listener is
            // attached.
            if (query.d) {
                throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
            }
            j queryParams = query.c.a(b.e.c.h.v.j.c);
            // With key ordering, any start or end bound must be a string value; other bounds are
            // rejected here.
            if (queryParams.g_3.equals(b.e.c.h.v.j.c)) {
                if (queryParams.h()) {
                    b.e.c.h.v.n startNode = queryParams.d();
                    if (!v.c(queryParams.c(), b.e.c.h.v.b_2.d) || !(startNode instanceof r)) {
                        throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                    }
                }
                if (queryParams.f()) {
                    b.e.c.h.v.n endNode = queryParams.b();
                    if (!queryParams.a().equals(b.e.c.h.v.b_2.e) || !(endNode instanceof r)) {
                        throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                    }
                }
            } else if (queryParams.g_3.equals(p.c) && (queryParams.h() && !i.a(queryParams.d()) || queryParams.f() && !i.a(queryParams.b()))) {
                throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
            }
            b.e.c.h.m orderedQuery = new b.e.c.h.m(query.a, query.b_4, queryParams, true);

            b.e.c.h.a_2 childListener = new b.e.c.h.a_2() {
                // Each child snapshot stores its "version" and starts a category fetch from its
                // "b_url". With several children, each later fetch replaces categoryList.
                public void a(b.e.c.h.b_2 dataSnapshot, String s) {
                    String version = b.e.c.h.t.w0.o.a_2.a(dataSnapshot.a("version").a.c.getValue(), String.class);
                    preferences.sharedPreferences.edit().putString("version", version).apply();
                    String url = b.e.c.h.t.w0.o.a_2.a(dataSnapshot.a("b_url").a.c.getValue(), String.class);
                    fetchCategories(url);
                }

                public void b(b.e.c.h.b_2 dataSnapshot, String s) {
                }

                public void a(b.e.c.h.b_2 dataSnapshot) {
                }

                public void c(b.e.c.h.b_2 dataSnapshot, String s) {
                }

                public void a(b.e.c.h.c_2 databaseError) {
                }
            };
            b.e.c.h.t.b_2 registration = new b.e.c.h.t.b_2(orderedQuery.a, childListener, new k(orderedQuery.b_4, orderedQuery.c));
            t0.b_4.a(registration);
            orderedQuery.a.b(new l(orderedQuery, registration));
            // The list is made visible as soon as the listener is attached, before any data has
            // arrived.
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
        if (v.getId() == R.id.tv_retry) {
            loadFirebaseData();
        }
    }

    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (slidingMenu.getDrawerState() == 8 || slidingMenu.getDrawerState() == 4) {
            slidingMenu.b();
        } else {
            // A second back press within the 2000 ms window set below leaves this method through
            // g.a() and skips the rate prompt and toast.
            if (backPressedOnce) {
                g.a();
                return;
            } else {
                // The rating check runs only on the first back press of a pair and only while
                // "rate_review" is false in these preferences.
                if (!preferences.sharedPreferences.getBoolean("rate_review", false)) {
                    // Ask for a rating after enough launches, or once enough days have passed since install
                    boolean showRating;
                    // The prompt is never shown after opt-out. It is shown once launchTimes
                    // reaches minLaunches; before that, only when at least minDays have passed
                    // since installDate.
                    if (!RateAppHelper.optOut) {
                        if (RateAppHelper.launchTimes < RateAppHelper.config.minLaunches) {
                            // Converts minDays to milliseconds; 3 days gives 3 * 86,400,000 =
                            // 259,200,000 ms.
                            long minMillis = RateAppHelper.config.minDays * 24 * 60 * 60 * 1000L;
                            showRating = new Date().getTime() - RateAppHelper.installDate.getTime() >= minMillis;
                        } else {
                            showRating = true;
                        }
                    } else {
                        showRating = false;
                    }
                    if (showRating) {
                        RateDialog rateDialog = new RateDialog(this);
                        rateDialog.listener = new RateDialogListener(rateDialog, this);
                        // The flag is written before the dialog appears, so the prompt is marked
                        // as shown even if the user dismisses it.
                        SharedPreferences.Editor editor = getSharedPreferences("wrestler_wall", 0).edit();
                        editor.putBoolean("rate_review", true);
                        editor.apply();
                        rateDialog.dialog.show();
                        rateDialog.ratingBar.clearAnimation();
                        rateDialog.ratingBar.setRating(rateDialog.rating);
                        rateDialog.setRatingEnabled(true);
                        rateDialog.iconView.animate().scaleY(1.0F).scaleX(1.0F).rotation(1800.0F).alpha(1.0F).setDuration(600L)
                                .setListener(new RateDialogAnimatorListener(rateDialog)).start();
                    }
                }
                backPressedOnce = true;
                Toast.makeText(this, "BACK again to exit", Toast.LENGTH_SHORT).show();
                // Clears the flag after 2000 ms, so presses further apart than that each count as
                // a first press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Orders categories by their numeric priority from the two-digit prefix, smallest first.
     */
    public class PriorityComparator implements Comparator {
        @SuppressLint("NewApi")
        @Override
        public int compare(Object o1, Object o2) {
            return Integer.compare(((CategoryModel) o1).getPriority(), ((CategoryModel) o2).getPriority());
        }
    }

    /**
     * Positions 0 to 3 are the fixed entries built in onCreate. Position 4 is the "MORE APPS BY
     * DEVELOPER" header added by loadMoreApps and does nothing. Higher positions open the URL
     * stored on that app entry.
     */
    public void onMenuItemClick(int position) {
        Intent intent = null;
        if (position == 0) {
            intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        } else if (position == 1) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,"
                    + "\nI'm Using Wrestlers's Best wallpapers, You Must try this application.\n" + Uri
                    .parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            intent = Intent.createChooser(shareIntent, "Share");
        } else if (position == 2) {
            intent = new Intent(activity, PolicyActivity.class);
            // privacyPolicyUrl stays null until fetchCategories has succeeded, so an early tap
            // passes null as "url".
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
            intent = new Intent("android.intent.action.VIEW", Uri.parse(menuItems.get(position).getUrl()));
        }
        startActivity(intent);
    }

    /**
     * Appends entries to the shared menuItems list only when "status" is exactly "Success"; any
     * other response leaves the menu unchanged.
     */
    public void loadMoreApps(String url) {
        b.a.b.o queue = v.b(activity);
        String emp_url = url;
        b.a.b.n str_request = new b.a.b.v.i(0, emp_url, new b.a.b.p.b_2() {
            @Override
            public void a(Object responseObject) {
                String response = (String) responseObject;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if (status.equals("Success")) {
                        currentMenuItem = new MenuModel();
                        currentMenuItem.setName("MORE APPS BY DEVELOPER");
                        menuItems.add(currentMenuItem);
                        String baseUrl = jsonObject.optString("url");
                        JSONArray jsonArray = jsonObject.getJSONArray("apps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // The app's own package is left out of the list, so the user is never
                            // offered the app they are using.
                            if (!object.optString("pack").equals(activity.getPackageName())) {
                                currentMenuItem = new MenuModel();
                                currentMenuItem.setImage(object.optString("thumb"));
                                currentMenuItem.setName(object.optString("name"));
                                // The store link is the response's "url" prefix followed directly
                                // by the package name, with no separator added.
                                currentMenuItem.setUrl(baseUrl + object.optString("pack"));
                                menuItems.add(currentMenuItem);
                            }
                        }
                        // The adapter is rebuilt on the same list, so the click handler must match
                        // the one set in onCreate.
                        menuAdapter = new MenuAdapter(activity, menuItems);
                        menuAdapter.setClickListener(new MenuAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                onMenuItemClick(position);
                                if (slidingMenu.getDrawerState() == 8 || slidingMenu.getDrawerState() == 4) {
                                    slidingMenu.b();
                                }
                            }
                        });
                        menuRecyclerView.setAdapter(menuAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new b.a.b.p.a_2() {
            @Override
            public void a(t volleyError) {

            }
        }) {

            @Override
            public Map<String, String> n() {
                return new HashMap<>();
            }
        };

        str_request.o = new b.a.b.f(6000, 1, 1.0F);
        queue.a(str_request);
    }

    public final void fetchCategories(String url) {
        // A fresh list is created on every call, so a repeated fetch replaces the categories
        // instead of appending to the old ones.
        categoryList = new ArrayList<>();
        b.a.b.o queue = v.b(activity);
        String emp_url = url;
        b.a.b.n str_request = new b.a.b.v.i(1, emp_url, new b.a.b.p.b_2() {
            @Override
            public void a(Object responseObject) {
                String response = (String) responseObject;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only a numeric status of 1 is treated as success; any other value shows the
                    // "no image" text.
                    if (status == 1) {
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

                        // The more-apps request is sent before the category items are parsed, so
                        // it goes out even if parsing fails below.
                        loadMoreApps(jsonObject.optString("ad"));

                        JSONArray jsonArray = jsonObject.getJSONArray("item");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries containing a "." are skipped, so only names without a dot
                            // become categories.
                            if (!jsonArray.getString(i).contains(".")) {
                                CategoryModel categoryModel = new CategoryModel();
                                // The first two characters of each item are read as its priority,
                                // so every item without a "." must start with two digits;
                                // "05Big_Show" gives priority 5 and title "Big Show". A shorter or
                                // non-numeric prefix throws NumberFormatException, which the
                                // JSONException catch below does not handle.
                                categoryModel.setPriority(Integer.parseInt(jsonArray.getString(i).substring(0,2)));
                                categoryModel.setTitle(jsonArray.getString(i).substring(2).replace("_", " "));
                                categoryModel.setId(jsonArray.getString(i));
                                // Every "@" in the "frmU" template is replaced by the full item
                                // id, prefix included, e.g. "base/@/list" with "05Big_Show"
                                // becomes "base/05Big_Show/list".
                                categoryModel.setItemUrl(itemUrl.replace("@", jsonArray.getString(i)));
                                categoryList.add(categoryModel);
                            }
                        }

                        // Sorts by ascending priority. Collections.sort is stable, so items with
                        // equal priority keep the order the server sent.
                        Collections.sort(categoryList, new PriorityComparator());
                        // An empty result after filtering shows the "no image" text rather than an
                        // empty list.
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
                // Runs after the parse whether it succeeded, found no items or threw
                // JSONException, so the banner loads and the progress dialog closes in every
                // success-path case.
                loadBannerAd();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, new b.a.b.p.a_2() {
            @Override
            public void a(t volleyError) {
                // On a request error only the dialog is dismissed; the list and the "no image"
                // views keep their previous state.
                progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> n() {
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("password", "YOUR_API_PASSWORD");
                postParam.put("package", getPackageName());
                postParam.put("category", "wrestlers");
                postParam.put("cache", "07");
                return postParam;
            }
        };

        str_request.o = new b.a.b.f(6000, 1, 1.0F);
        queue.a(str_request);
    }

    public void showUpdateDialog() {
        try {
            // An empty stored version never shows the dialog. Otherwise any difference from the
            // installed version name shows it, including an older server value.
            if (!preferences.sharedPreferences.getString("version", "").equals("")) {
                if (!getVersionName().equals(preferences.sharedPreferences.getString("version", ""))) {
                    UpdateDialog.show(activity, getResources().getString(R.string.update_msg), getResources().getString(R.string.update));
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

}
