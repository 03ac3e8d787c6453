package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The variants of one combo: a tile per poster, and a full-width native ad row where viewTypes
 * holds 1.
 */
public class ComboAdapter extends RecyclerView.Adapter<PosterHolder> {
    public final ArrayList<Object> items;
    public final String ratio;
    public final int[] viewTypes;
    public final ComboListActivity activity;
    public ComboItemListener listener;

    public ComboAdapter(ArrayList<Object> items, String ratio, int[] viewTypes, ComboListActivity activity) {
        this.items = items;
        this.ratio = ratio;
        this.viewTypes = viewTypes;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        if (viewTypes[position] == 1) {
            new NativeAdLoader(activity, (FrameLayout) holder.itemView);
            return;
        }
        PosterThumbFull poster = (PosterThumbFull) items.get(position);
        Glide.with(activity).load(poster.getPost_thumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRatioChanged(holder.getAdapterPosition(), poster.getRatio());
                listener.onDownloadRequested(poster.getCat_id(), poster.getPost_id());
            }
        });
    }
}
