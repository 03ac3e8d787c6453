package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;

/**
 * One tile of the template lists (item_poster), or an ad row (item_ad) whose views stay null.
 */
public class PosterHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final TextView name;

    public PosterHolder(View itemView) {
        super(itemView);
        thumb = itemView.findViewById(R.id.iv_thumb);
        name = itemView.findViewById(R.id.txt_name);
    }
}
