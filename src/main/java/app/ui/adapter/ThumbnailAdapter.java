/*
 * RecyclerView adapter for the dashboard grid. Each ItemDetails becomes an all_images_main cell
 * with an image loaded by Glide from getPath, a random placeholder color and a title. Taps on the
 * image go through a DashboardClickListener built with this adapter and the position. That
 * listener reads this adapter's listener field at click time.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemDetails;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.apps.wrestlerswallpapers.R;

import java.util.ArrayList;
import java.util.Random;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ItemDetails> items;
    /**
     * Typed as the empty ThumbnailListener; DashboardClickListener casts it to
     * DashBoardActivity.DashBoardListener before calling it.
     */
    public ThumbnailListener listener;
    public String colors[] = {"#F78C94", "#F8CCE3", "#EFD0EE", "#E5F2E7", "#FFF4E4", "#EEE6FC", "#8F272B", "#8C6077", "#836483"};

    public ThumbnailAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ThumbnailViewHolder h = (ThumbnailViewHolder) holder;

        // The image is loaded from the category's url (getPath) and the title comes from title.
        Glide.with(context).load(items.get(position).getPath()).apply(new RequestOptions()).into(h.image);

        Random rand = new Random();
        // nextInt(8) gives 0 to 7, so the index stays within the first eight colors. The color is
        // drawn again on every bind.
        int index = rand.nextInt(8);
        h.image.setBackgroundColor(Color.parseColor(colors[index]));
        h.title.setText(items.get(position).title);
        // The position is fixed when the row binds.
        h.image.setOnClickListener(new DashboardClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_images_main, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public ThumbnailViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_allImg);
            title = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Declares no methods.
     */
    public interface ThumbnailListener {

    }
}
