/*
 * Base adapter for template grids. It takes each row's layout from a parallel viewTypes array,
 * where 1 means an ad row and any other value a poster tile, and leaves binding to subclasses. The
 * item count comes from items, so viewTypes must be at least as long as items or getItemViewType
 * throws for the later positions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;

import java.util.ArrayList;

/**
 * The poster tiles of a template list; a native ad row where viewTypes holds 1.
 */
public abstract class PosterTileAdapter extends RecyclerView.Adapter<PosterHolder> {
    public final ArrayList<Object> items;
    public final String ratio;
    /**
     * One entry per position in items; 1 inflates item_ad and any other value inflates
     * item_poster.
     */
    public final int[] viewTypes;

    public PosterTileAdapter(ArrayList<Object> items, String ratio, int[] viewTypes) {
        this.items = items;
        this.ratio = ratio;
        this.viewTypes = viewTypes;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // poster.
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
}
