/*
 * Binds the combo variant grid on top of PosterTileAdapter's items and viewTypes. Ad rows get a
 * NativeAdLoader; poster rows get a thumbnail and a click that reports to listener.
 */
package unnamed;

import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The variants of one combo: a tile per poster, and a full-width native ad row where viewTypes
 * holds 1.
 */
public class ComboAdapter extends PosterTileAdapter {
    public final ComboListActivity activity;
    public ComboItemListener listener;

    public ComboAdapter(ArrayList<Object> items, String ratio, int[] viewTypes, ComboListActivity activity) {
        super(items, ratio, viewTypes);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        if (viewTypes[position] == 1) {
            new NativeAdLoader(activity, (FrameLayout) holder.itemView);
            // Ad rows get neither a thumbnail nor a click handler.
            return;
        }
        PosterThumbFull poster = (PosterThumbFull) items.get(position);
        Glide.with(activity).load(poster.getPost_thumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time so it matches the current list. The ratio is
                // reported before the download is requested, and with no listener set the tap does
                // nothing.
                listener.onRatioChanged(holder.getAdapterPosition(), poster.getRatio());
                listener.onDownloadRequested(poster.getCat_id(), poster.getPost_id());
            }
        });
    }
}
