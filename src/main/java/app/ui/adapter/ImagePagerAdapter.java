package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.model.WallpaperEntry;

import java.util.ArrayList;

/**
 * Pager over wallpaper entries; page count equals items.size().
 */
public class ImagePagerAdapter extends a.v.a.a_2 {

    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<WallpaperEntry> items;

    public ImagePagerAdapter(Activity activity, ArrayList<WallpaperEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // The page object is its own LinearLayout view, matched by identity; any other type throws
        // ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Removes the page view from the container when the pager drops it.
        container.removeView((View) object);
    }
}
