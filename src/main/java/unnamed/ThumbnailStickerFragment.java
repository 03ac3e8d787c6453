/*
 * Lists sticker categories by name in a vertical list, taken from the "data" argument. A tap asks
 * the hosting StickerImageActivity to show that category's stickers. The request also carries the
 * activity's default colour as a six-digit hex string and the category name.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.mivilix.bannermaker.model.Advertise;

import java.util.ArrayList;

/**
 * The sticker categories; choosing one opens its stickers.
 */
public class ThumbnailStickerFragment extends Fragment {
    public ArrayList<Advertise.ThumbnailSticker> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thumbnail_sticker, container, false);
        // Read before the adapter is attached, because getItemCount depends on it.
        categories = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = view.findViewById(R.id.rv_thumbnail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CategoryAdapter());
        return view;
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail_sticker, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The adapter position indexes categories directly, so the list order is the
            // argument's order.
            Advertise.ThumbnailSticker category = categories.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_category)).setText(category.getCategoryName());
            holder.itemView.setOnClickListener(v -> {
                // The host must be a StickerImageActivity, and the cast happens only when a row is
                // tapped.
                StickerImageActivity activity = (StickerImageActivity) getActivity();
                // Masking with 0xFFFFFF drops the alpha byte, so the result always has six hex
                // digits; for example, opaque red 0xFFFF0000 becomes "#FF0000".
                String color = String.format("#%06X", activity.defaultColor & 0xFFFFFF);
                activity.showStickerList(category.getCategoryList(), color, category.getCategoryName());
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
