/*
 * Shows one category's wallpapers in a two-column grid backed by WallAdapter, which is also given
 * a NativeAdsManager asking for five native ads. onCreate reads the title and the two urls from
 * the intent, sets up the grid and the tap handler, then calls fetchWallpapers. fetchWallpapers
 * posts to the list url with Volley, appends each entry containing a dot to the wallpapers list,
 * and notifies the adapter. A tap opens the full-screen pager on that same list.
 */
package com.apps.wrestlerswallpapers.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apps.wrestlerswallpapers.R;
import com.facebook.ads.NativeAdsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.WallpaperEntry;
import app.ui.adapter.WallAdapter;

/**
 * The category screen: the wallpapers of the category that the dashboard tile names, with a
 * native-ad row before every ten.
 */
public class SubActivity extends BaseAdActivity {

    public RecyclerView recyclerView;
    public WallAdapter wallAdapter;
    public ArrayList<WallpaperEntry> wallpapers = new ArrayList<>();
    public NativeAdsManager adsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        init(this);
        initToolbar();
        titleView.setText(getIntent().getStringExtra("title"));

        // The native placement id is read from the "fnId" preference, and up to five ads are
        // requested.
        adsManager = new NativeAdsManager(activity, preferences.sharedPreferences.getString("fnId", ""), 5);
        adsManager.loadAds();

        recyclerView = findViewById(R.id.recycler_view);
        // Created with the still-empty list, which fetchWallpapers fills later.
        wallAdapter = new WallAdapter(activity, wallpapers, adsManager);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // An ad row takes the whole width; the wallpapers between two ads fill five rows of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a position whose view type is 1 takes both of the grid's two spans, and
                // any other type takes one.
                return wallAdapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        wallAdapter.listener = new SubActivityListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(activity, FllScrActivity.class);
                // The pager indexes wallpapers with this position, so it must be the wallpaper's
                // index in this list.
                i.putExtra("wallpapers", wallpapers);
                i.putExtra("position", position);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        };
        recyclerView.setAdapter(wallAdapter);

        // Both urls come from the extras of the intent that opened this screen.
        fetchWallpapers(getIntent().getStringExtra("itemUrl"), getIntent().getStringExtra("itemImageUrl"));
    }

    /**
     * Asks the category's url for its entries, as the dashboard asks for categories; the entries
     * with a "." are its image files, found under imageUrl.
     */
    public void fetchWallpapers(String url, final String imageUrl) {
        // Shown before the request goes out. Both the response handler and the error handler
        // dismiss it.
        progressDialog.show();
        // A new request queue is made for each fetch.
        RequestQueue queue = Volley.newRequestQueue(activity);
        // Volley delivers both callbacks on the main thread, so the adapter and the dialog are
        // touched directly.
        Request str_request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than 1, including a missing one (optInt gives 0), adds
                    // nothing but still dismisses the dialog.
                    if (jsonObject.optInt("status") == 1) {
                        // getJSONArray throws if "item" is missing, and the catch below logs that.
                        JSONArray jsonArray = jsonObject.getJSONArray("item");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Example: from the items "01One" and "cover.png", only "cover.png" is
                            // kept, with the path imageUrl + "/cover.png".
                            if (jsonArray.getString(i).contains(".")) {
                                WallpaperEntry entry = new WallpaperEntry();
                                entry.title = jsonArray.getString(i);
                                entry.path = imageUrl + "/" + entry.title;
                                wallpapers.add(entry);
                            }
                        }
                        wallAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // On malformed JSON, the entries added before the error stay in the list, but
                    // the adapter is not notified.
                    e.printStackTrace();
                }
                // Reached both after a success and after a JSON error.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
            }
        });
        // A 6000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        str_request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(str_request);
    }

    /**
     * WallAdapter's listener; WallAdapter casts to it on a wallpaper tap.
     */
    public interface SubActivityListener extends WallAdapter.WallClickListener {
        void onItemClick(int position);
    }
}
