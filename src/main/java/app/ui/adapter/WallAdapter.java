/*
 * RecyclerView adapter that interleaves Facebook native ads with wallpaper images. Every position
 * divisible by 11 is an ad row, and the other positions map back to items. getItemCount,
 * getItemViewType and the imagePosition formula in onBindViewHolder share this eleven-row cycle,
 * so changing one means changing all three. Ads are pulled from the NativeAdsManager as ad rows
 * bind and cached in ads by slot, so a rebound row shows the same ad.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperEntry;

import com.apps.wrestlerswallpapers.R;
import com.apps.wrestlerswallpapers.ui.SubActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<WallpaperEntry> items;
    public WallClickListener listener;
    public NativeAdsManager adsManager;
    /**
     * Cache of fetched ads, where index k belongs to the ad row at position 11 * k; entries may be
     * null.
     */
    public List<NativeAd> ads;
    public String colors[] = {"#F78C94", "#F8CCE3", "#EFD0EE", "#E5F2E7", "#FFF4E4", "#EEE6FC", "#8F272B", "#8C6077", "#836483"};

    public WallAdapter(Context context, ArrayList<WallpaperEntry> items, NativeAdsManager adsManager) {
        this.context = context;
        this.items = items;
        this.adsManager = adsManager;
        ads = new ArrayList<NativeAd>();

    }

    @Override
    public int getItemCount() {
        // Example: 25 items give 25 + 34 / 10 = 25 + 3 = 28 rows, with ads at positions 0, 11 and
        // 22.
        int itemsLength = items.size();
        // One ad row before each run of up to 10 images; ads themselves are fetched lazily as
        // ad rows bind.
        return itemsLength + (itemsLength + 9) / 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad row and type 0 an image row; onCreateViewHolder and onBindViewHolder
        // both branch on these values.
        return position % 11 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
            return new AdViewHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_images_items, parent, false);
            return new ImageViewHolder(v1);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 1) {
            NativeAd ad = null;

            // Ad slot is position / 11, e.g. position 22 uses ads[2]; a missing slot is filled
            // from the manager, after any earlier slots not bound yet.
            if (ads.size() > position / 11) {
                ad = ads.get(position / 11);
            } else {
                // E.g. when position 33 is bound first with ads empty, the loop fills slots 0, 1
                // and 2 from the manager, then slot 3 is fetched and added.
                while (ads.size() < position / 11) {
                    ads.add(adsManager.nextNativeAd());
                }
                ad = adsManager.nextNativeAd();
                ads.add(ad);
            }

            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // Clear the AdChoices container
            adViewHolder.choicesContainer.removeAllViews();

            // When the slot holds null, the row keeps only its cleared AdChoices container, and
            // none of its other views are updated.
            if (ad != null) {
                adViewHolder.adUnitLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                adViewHolder.titleLayout.setVisibility(View.VISIBLE);
                adViewHolder.titleView.setText(ad.getAdvertiserName());
                adViewHolder.titleView.setSelected(true);
                adViewHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());
                adViewHolder.callToAction.setText(ad.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                adViewHolder.callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Create the AdChoices view
                final AdChoicesView choicesView = new AdChoicesView(context, ad, true);
                adViewHolder.choicesContainer.addView(choicesView, 0);

                // The icon and call-to-action button become the clickable views for the second
                // registration.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(adViewHolder.iconView);
                clickableViews.add(adViewHolder.callToAction);
                ad.registerViewForInteraction(adViewHolder.itemView, adViewHolder.mediaView);
                ad.registerViewForInteraction(adViewHolder.itemView, adViewHolder.mediaView, adViewHolder.iconView, clickableViews);
            }
        } else {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Subtracts the ad rows up to and including this cycle's: position 12 gives 12 - 1 - 1
            // = 10, and position 1 gives 0.
            final int imagePosition = position - (position / 11) - 1;

            Random rand = new Random();
            // nextInt(8) gives an index from 0 to 7.
            int index = rand.nextInt(8);
            imageViewHolder.image.setBackgroundColor(Color.parseColor(colors[index]));

            Glide.with(context).load(items.get(imagePosition).path).apply(new RequestOptions()).into(imageViewHolder.image);
            // The click reports imagePosition, the index into items, not the adapter position.
            // WallClickListener declares no method, so the listener must also implement
            // SubActivity.SubActivityListener for the cast.
            imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click listener
                    if (listener != null) {
                        ((SubActivity.SubActivityListener) listener).onItemClick(imagePosition);
                    }
                }
            });
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_allImg);
        }
    }

    /**
     * Holds the native_ad_unit views that onBindViewHolder fills and registers with the ad.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public MediaView mediaView;
        public TextView titleView;
        public TextView sponsoredLabel;
        public Button callToAction;
        public AdIconView iconView;
        public LinearLayout choicesContainer;
        public LinearLayout titleLayout;
        public LinearLayout adUnitLayout;

        public AdViewHolder(View view) {
            super(view);
            mediaView = view.findViewById(R.id.native_ad_media);
            titleView = view.findViewById(R.id.native_ad_title);
            sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            callToAction = view.findViewById(R.id.native_ad_call_to_action);
            iconView = view.findViewById(R.id.native_ad_icon);
            choicesContainer = view.findViewById(R.id.ad_choices_container);
            titleLayout = view.findViewById(R.id.ll_title);
            adUnitLayout = view.findViewById(R.id.ad_unit);
        }
    }

    /**
     * Declares no methods; the image click handler casts the listener to another type.
     */
    public interface WallClickListener {

    }
}
