package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The loading row (view type 1) spans the whole grid; stickers take one cell.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerFragment fragment;
    public final int spanCount;

    public GridSpanSizeLookup(StickerFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getItemViewType(position) == 1 ? spanCount : 1;
    }
}
