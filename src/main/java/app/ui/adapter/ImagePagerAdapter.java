/*
 * ViewPager adapter that builds one page per WallpaperEntry. instantiateItem inflates the page,
 * attaches a ZoomAttacher to its image, starts a Glide load and adds the page to the container.
 * destroyItem later removes that same view. The page view also serves as the key object returned
 * to the pager.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.model.WallpaperEntry;
import app.ui.gesture.ZoomAttacher;

import com.apps.wrestlerswallpapers.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<WallpaperEntry> items;

    public ImagePagerAdapter(Activity activity, ArrayList<WallpaperEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Each page is an item_pager view whose image is loaded from the entry's path and zooms.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = LayoutInflater.from(activity);
        LinearLayout page = (LinearLayout) inflater.inflate(R.layout.item_pager, container, false);
        ImageView image = page.findViewById(R.id.iv_page);
        // The ZoomAttacher instance is not kept in a field here.
        new ZoomAttacher(image);
        Glide.with(activity).load(items.get(position).path).into(image);
        // The page must be added to the container here, because the pager itself only receives the
        // returned object.
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is its own LinearLayout view, matched by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LinearLayout returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }
}
