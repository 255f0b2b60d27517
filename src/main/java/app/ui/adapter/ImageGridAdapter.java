/*
 * RecyclerView adapter that shows one image cell per WallpaperEntry. Each cell loads the entry's
 * path with Glide over a randomly picked placeholder background color and reports taps through
 * ImageGridListener. Every row uses the same layout and view holder, so onBindViewHolder casts
 * without checking the view type.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.apps.wrestlerswallpapers.R;

import java.util.ArrayList;
import java.util.Random;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<WallpaperEntry> items;
    /**
     * Placeholder background colors as hex strings, in the form Color.parseColor accepts.
     */
    public String colors[] = {"#F78C94", "#F8CCE3", "#EFD0EE", "#E5F2E7", "#FFF4E4", "#EEE6FC", "#8F272B", "#8C6077", "#836483"};
    public ImageGridListener listener;

    public ImageGridAdapter(Context context, ArrayList<WallpaperEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_images_items, parent, false);
        return new ImageGridViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ImageGridViewHolder imageViewHolder = (ImageGridViewHolder) holder;

        Random rand = new Random();
        // colors.length - 1 is 8, so the index falls in 0 to 7. A new color is drawn on each bind,
        // so a recycled cell can change color when it is rebound.
        int index = rand.nextInt(colors.length - 1);
        imageViewHolder.image.setBackgroundColor(Color.parseColor(colors[index]));

        // Glide ties the load to context and targets the holder's view, so rebinding a recycled
        // holder starts a fresh load for the new position.
        Glide.with(context).load(items.get(position).path).apply(new RequestOptions()).into(imageViewHolder.image);
        // A new listener is attached on each bind and captures this bind's position; a tap does
        // nothing while listener is null.
        imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click listener
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public static class ImageGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        /**
         * Looks up iv_allImg once per inflated cell, so binds avoid repeated searches.
         */
        public ImageGridViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_allImg);
        }
    }

    public interface ImageGridListener {
        void onItemClick(int position);
    }

}
