package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The main banner list: a banner row per poster, and a native ad row where adPositions holds 1.
 */
public class BannerListAdapter extends RecyclerView.Adapter<PosterHolder> {
    public final ArrayList<Object> items;
    public final String ratio;
    public final int[] adPositions;
    public final BannarMainCatActivity activity;
    public boolean showAds;
    public BannerClickListener clickListener;

    public BannerListAdapter(ArrayList<Object> items, String ratio, int[] adPositions, BannarMainCatActivity activity) {
        this.items = items;
        this.ratio = ratio;
        this.adPositions = adPositions;
        this.activity = activity;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    @Override
    public int getItemViewType(int position) {
        return adPositions[position];
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.item_ad : R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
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
                clickListener.onComboClick(holder.getAdapterPosition(), poster.getLink_id());
            }
        });
    }
}
