/*
 * Binds one category's template tiles. The blank tile shows the ratio as its label, and a template
 * tile loads its thumbnail with Glide. Clicks go to the listener field with the category id and
 * the bound poster.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The templates of one category: a blank white tile for post id 0, then a tile per poster.
 */
public class BannerAdapter extends PosterTileAdapter {
    public final int categoryId;
    public final BannerListActivityNew activity;
    public BannerItemClickListener listener;

    public BannerAdapter(int categoryId, ArrayList<Object> items, String ratio, int[] itemTypes, BannerListActivityNew activity) {
        super(items, ratio, itemTypes);
        this.categoryId = categoryId;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        PosterThumbFull poster = (PosterThumbFull) items.get(position);
        // Clearing the image is needed because a recycled holder may still show an earlier
        // thumbnail. White and the ratio label then mark this tile as the empty canvas.
        if (poster.getPost_id() == 0) {
            holder.thumb.setImageDrawable(null);
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(ratio);
        } else {
            holder.name.setVisibility(View.GONE);
            Glide.with(activity).load(poster.getPost_thumb()).into(holder.thumb);
        }
        // The listener is read at click time, so one set after binding still applies. With none
        // set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPosterClick(categoryId, poster);
            }
        });
    }
}
