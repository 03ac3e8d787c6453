/*
 * Shows sticker categories in a three-column grid that loads more items as the user scrolls.
 * onCreateView reads the category list and color from the arguments, copies the first page into
 * the data holder's loaded list, and wires the adapter, grid layout, spacing, span lookup and
 * scroll listener. The scroll listener calls scheduleLoad, which shows a loading item and three
 * seconds later calls finishLoad. finishLoad removes that item, has the data holder load the next
 * page, refreshes the adapter and clears the listener's isLoading flag.
 */
package unnamed;

import android.os.Bundle;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.StickerCategoryList;

import java.util.ArrayList;

public class StickerFragment extends Fragment {
    public StickerScrollListener scrollListener;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public RelativeLayout adLayout;
    public StickerAdapter adapter;
    public StickerDataHolder dataHolder;
    public ArrayList<StickerCategoryList> categories;
    public ProgressBar progressBar;
    public String color;

    public void finishLoad() {
        StickerAdapter adapter = this.adapter;
        adapter.removeLoadingItem();
        this.dataHolder.loadNextPage();
        adapter.refresh();
        adapter.notifyDataSetChanged();
        // This is the only place the fragment resets isLoading, and it runs after the new page has
        // reached the adapter.
        this.scrollListener.isLoading = false;
    }

    public void scheduleLoad() {
        // new Handler() binds to the calling thread's looper; the loading item is added on a later
        // message, and finishLoad runs 3000 ms after scheduling.
        new Handler().post(this.adapter::addLoadingItem);
        new Handler().postDelayed(() -> finishLoad(), 3000L);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.main_fragment_, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.overlay_artwork);
        this.adLayout = view.findViewById(R.id.rl_ad);
        this.progressBar = view.findViewById(R.id.loading_view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.categories = getArguments().getParcelableArrayList("data");
        this.color = getArguments().getString("color");
        // The progress bar is hidden and takes no space.
        this.progressBar.setVisibility(View.GONE);
        StickerDataHolder stickerDataHolder = new StickerDataHolder();
        this.dataHolder = stickerDataHolder;
        stickerDataHolder.allItems = this.categories;
        // Copy the first page of up to 20 items into the loaded list
        int size = stickerDataHolder.loadedItems.size();
        // Example: with 7 categories and an empty loaded list, indices 0 to 19 are tried and only
        // 0 to 6 are added; with 50 categories, items 0 to 19 are added.
        for (int index = size; index < size + 20; index++) {
            if (index < stickerDataHolder.allItems.size()) {
                stickerDataHolder.loadedItems.add(stickerDataHolder.allItems.get(index));
            }
        }
        StickerAdapter stickerAdapter = new StickerAdapter(getActivity(), this.dataHolder.loadedItems, getResources().getDimensionPixelSize(R.dimen.logo_image_size), getResources().getDimensionPixelSize(R.dimen.image_padding), this.color);
        this.adapter = stickerAdapter;
        // The column count 3 is repeated in the spacing decoration and the span lookup below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        this.layoutManager = gridLayoutManager;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 40, true));
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, 3));
        StickerScrollListener stickerScrollListener = new StickerScrollListener(this.layoutManager);
        this.scrollListener = stickerScrollListener;
        stickerScrollListener.loadMoreListener = this::scheduleLoad;
        this.recyclerView.addOnScrollListener(this.scrollListener);
        return view;
    }
}
