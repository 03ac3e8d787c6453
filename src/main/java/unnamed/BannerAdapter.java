package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The templates of one category: a blank white tile for post id 0, then a tile per poster.
 */
public class BannerAdapter extends RecyclerView.Adapter<PosterHolder> {
    public final int categoryId;
    public final ArrayList<Object> items;
    public final String ratio;
    public final int[] itemTypes;
    public final BannerListActivityNew activity;
    public BannerItemClickListener listener;

    public BannerAdapter(int categoryId, ArrayList<Object> items, String ratio, int[] itemTypes, BannerListActivityNew activity) {
        this.categoryId = categoryId;
        this.items = items;
        this.ratio = ratio;
        this.itemTypes = itemTypes;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes[position];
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
        return new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        PosterThumbFull poster = (PosterThumbFull) items.get(position);
        if (poster.getPost_id() == 0) {
            holder.thumb.setImageDrawable(null);
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(ratio);
        } else {
            holder.name.setVisibility(View.GONE);
            Glide.with(activity).load(poster.getPost_thumb()).into(holder.thumb);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPosterClick(categoryId, poster);
            }
        });
    }
}
