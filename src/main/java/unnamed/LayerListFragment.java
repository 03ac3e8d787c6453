/*
 * Builds the layer panel from the static EditingActivity.stickerView. refreshLayers wraps each
 * layer in a Pair whose id is its index, builds a new LayerAdapter over those pairs and installs
 * it. The adapter's drag callback passes the from and to positions to sendToLayer. onCreateView
 * sets up the RecyclerView before the first refresh, so a refresh called earlier returns without
 * effect.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer panel: one row per canvas layer (first row drawn first), rebuilt by refreshLayers. A
 * row dragged to another place moves its layer there in the canvas's drawing order.
 */
public class LayerListFragment extends Fragment implements LayerAdapter.ItemHost, LayerAdapter.SelectionCallback {
    public RecyclerView recyclerView;
    public LayerAdapter layerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layer_list, container, false);
        recyclerView = view.findViewById(R.id.layerRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayers();
        return view;
    }

    public void refreshLayers() {
        // In the landscape editor the shared EditingActivity.stickerView field is first pointed at
        // the landscape canvas, so the rest of the method reads whichever canvas is live.
        if (getActivity() instanceof EditingLandscapActivity) {
            EditingActivity.stickerView = EditingLandscapActivity.stickerView;
        }
        // Returns quietly before the view exists or while no canvas is set.
        if (recyclerView == null || EditingActivity.stickerView == null) {
            return;
        }
        List<StickerLayer> stickers = EditingActivity.stickerView.getStickers();
        ArrayList<Pair<Long, StickerLayer>> items = new ArrayList<>();
        // Ids are list positions: with three layers the ids are 0, 1 and 2.
        for (int i = 0; i < stickers.size(); i++) {
            items.add(new Pair<>((long) i, stickers.get(i)));
        }
        layerAdapter = new LayerAdapter(getActivity(), items, R.layout.item_layer, R.id.main_view, true, this);
        layerAdapter.host = this;
        // The lambda reads the static field when the drag happens, so it acts on whichever canvas
        // is current at that moment.
        layerAdapter.dragListListener = (from, to) -> EditingActivity.stickerView.sendToLayer(from, to);
        recyclerView.setAdapter(layerAdapter);
    }
}
