/*
 * RecyclerView adapter for the category menu that binds each CategoryEntry to one item_menu row
 * with a title, an icon, a separate more text and a divider stripe. Row layout depends on
 * position: the first four rows show a drawable resource, row four shows only the more text, and
 * later rows load the entry's thumbnail with Glide. Taps go through ItemClickListener to the
 * listener given to setOnItemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryEntry;

import com.apps.wrestlerswallpapers.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CategoryEntry> items;
    public MenuItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<CategoryEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder h = (MenuViewHolder) holder;
        h.title.setText(items.get(position).getLabel());

        // For positions under 4 the entry's id is used as a drawable resource, in the normal row.
        if (position < 4) {
            h.more.setVisibility(View.GONE);
            h.container.setVisibility(View.VISIBLE);
            h.icon.setImageResource(items.get(position).id);
        } else {
            // Row 4 hides the normal container and shows the entry's label in the more text
            // instead. The click listener sits on that hidden container, so this row reports no
            // item click.
            if (position == 4) {
                h.container.setVisibility(View.GONE);
                h.more.setVisibility(View.VISIBLE);
                h.more.setText(items.get(position).getLabel());
            } else {
                h.more.setVisibility(View.GONE);
                h.container.setVisibility(View.VISIBLE);
            }
            // Rows from 4 on load the entry's thumbnail into the icon with Glide instead of using
            // a resource id.
            Glide.with(context).load(items.get(position).thumbnail).into(h.icon);
            h.title.setSelected(true);
        }
        // Only the last row hides its stripe; e.g. with 7 entries, row 6 has none. Visibility is
        // set both ways because holders are recycled across positions.
        if (position == items.size() - 1)
            h.stripe.setVisibility(View.GONE);
        else
            h.stripe.setVisibility(View.VISIBLE);
        // A new ItemClickListener is made on each bind so that it carries the current position.
        h.container.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    public void setOnItemClickListener(MenuItemClickListener menuListener) {
        listener = menuListener;
    }

    public interface MenuItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Inner holder that caches the row's five views once per inflation.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView more;
        public LinearLayout container;
        public ImageView icon;
        public View stripe;

        public MenuViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_item_menu);
            more = view.findViewById(R.id.tv_ite_more);
            container = view.findViewById(R.id.ll_item_menu);
            icon = view.findViewById(R.id.img_item_menu);
            stripe = view.findViewById(R.id.view_stripe);
        }
    }
}
