/*
 * Lists files as thumbnails that Glide loads at thumbnailWidth. Item, share and delete taps go
 * through report to customItemActionListener, which receives a fresh list of the files, the
 * position, the action text and the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved images as thumbnails. A tap or the share button reports the item with the text
 * "share"; the delete button reports it with empty text.
 */
public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ImageHolder> {
    public interface ItemActionListener {
        void onItemAction(ArrayList list, Integer position, String text, Context context);
    }

    public Activity activity;
    public File[] files;
    public int thumbnailWidth;
    public ItemActionListener customItemActionListener;

    public PosterAdapter(Activity activity, File[] files, int thumbnailWidth) {
        this.activity = activity;
        this.files = files;
        this.thumbnailWidth = thumbnailWidth;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_saved_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // With a single argument, override gives Glide a square target of thumbnailWidth by
        // thumbnailWidth pixels.
        Glide.with(activity).load(files[position]).override(thumbnailWidth).into(holder.image);
        // The position is read when the tap happens, not when the row is bound, so taps stay
        // correct after items move; report filters out NO_POSITION.
        View.OnClickListener share = v -> report(holder.getAdapterPosition(), "share");
        holder.itemView.setOnClickListener(share);
        holder.share.setOnClickListener(share);
        holder.delete.setOnClickListener(v -> report(holder.getAdapterPosition(), ""));
    }

    /**
     * Does nothing while no listener is set or while the holder is no longer bound to a position.
     */
    public void report(int position, String text) {
        if (customItemActionListener != null && position != RecyclerView.NO_POSITION) {
            // A new ArrayList is built on each call, so structural changes the listener makes to
            // it do not alter the files array.
            customItemActionListener.onItemAction(new ArrayList<>(Arrays.asList(files)), position, text, activity);
        }
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    /**
     * Holds the thumbnail and the two action buttons, looked up once for each inflated row.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView share;
        public final ImageView delete;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_thumb);
            share = itemView.findViewById(R.id.btn_share);
            delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
