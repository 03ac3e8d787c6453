/*
 * Binds the main banner rows, loading each thumbnail with Glide and reporting clicks with the row
 * position and the poster's link id. Ad rows get a native ad only while showAds is true.
 */
package unnamed;

import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The main banner list: a banner row per poster, and a native ad row where adPositions holds 1.
 */
public class BannerListAdapter extends PosterTileAdapter {
    public final BannarMainCatActivity activity;
    public boolean showAds;
    public BannerClickListener clickListener;

    public BannerListAdapter(ArrayList<Object> items, String ratio, int[] adPositions, BannarMainCatActivity activity) {
        super(items, ratio, adPositions);
        this.activity = activity;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        // Ad rows return early, so they never reach the poster cast below and never get a click
        // listener.
        if (getItemViewType(position) == 1) {
            if (showAds) {
                new NativeAdLoader(activity, (FrameLayout) holder.itemView);
            }
            return;
        }
        PosterThumbFull poster = (PosterThumbFull) items.get(position);
        Glide.with(activity).load(poster.getPost_thumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at click time, so it reflects rows inserted or removed
                // since binding.
                clickListener.onComboClick(holder.getAdapterPosition(), poster.getLink_id());
            }
        });
    }
}
