package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;

/**
 * Ad rows (view type 1) take both columns of the combo grid.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ComboListActivity activity;

    public HeaderSpanSizeLookup(ComboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.viewTypes[position] == 1 ? 2 : 1;
    }
}
