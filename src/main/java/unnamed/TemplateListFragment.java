/*
 * Shows one background category as a three-column grid of thumbnails. A tap asks the hosting
 * BackgroundActivity to download the full-size image. The category list comes from the "data"
 * argument. The base URL, imagePath, is prefixed to every thumbnail and image path. It is taken
 * from the activity's view model, or, when that is still empty, from a Base64-encoded JSON copy
 * kept in preferences under "flag".
 */
package unnamed;

import com.google.gson.Gson;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;
import com.mivilix.bannermaker.model.BackgroundApi;
import com.mivilix.bannermaker.model.CategoryList;

import java.util.ArrayList;

/**
 * One background category: a grid of thumbnails; a tap downloads the full image.
 */
public class TemplateListFragment extends Fragment {
    public ArrayList<CategoryList> categories;
    /**
     * Stays empty when neither source gives an image path, and then the item paths are used on
     * their own.
     */
    public String imagePath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_list, container, false);
        // The host must pass the list under "data" and must be a BackgroundActivity, because both
        // are used directly.
        categories = getArguments().getParcelableArrayList("data");
        BackgroundActivity activity = (BackgroundActivity) getActivity();
        BackgroundApi api = activity.bgViewModel.backgroundsLiveData.getValue();
        String cache = AppUtils.prefs.getString("flag", "");
        // If the live data has no value yet, the cached copy is decoded from Base64 and parsed by
        // Gson into the same BackgroundApi shape. An empty cache leaves api null.
        if (api == null && !cache.isEmpty()) {
            api = new Gson().fromJson(new String(Base64.decode(cache, Base64.DEFAULT)), BackgroundApi.class);
        }
        if (api != null && api.getImagePath() != null) {
            imagePath = api.getImagePath();
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_templates);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new ThumbAdapter());
        return view;
    }

    public class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryList item = categories.get(position);
            ImageView imageView = holder.itemView.findViewById(R.id.img_template);
            // The thumbnail URL is imagePath plus bgThumb, and the no_image placeholder shows
            // until Glide has the image.
            Glide.with(imageView).load(imagePath + item.getBgThumb()).placeholder(R.drawable.no_image).into(imageView);
            // The download uses the same prefix with bgImage, so the grid and the full image come
            // from the same base.
            holder.itemView.setOnClickListener(v -> ((BackgroundActivity) getActivity()).downloadTemplate(imagePath + item.getBgImage()));
        }

        @Override
        public int getItemCount() {
            // categories is set in onCreateView before this adapter is attached, so the count is
            // ready when the list first asks for it.
            return categories.size();
        }
    }
}
