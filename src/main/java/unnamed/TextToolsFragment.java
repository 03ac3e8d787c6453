/*
 * Builds the landscape editor's text tool bar: nine tool pages in a ViewPager, with one TextView
 * tab per page in a row above it. A tab click runs selectTab, and a swipe runs the page listener.
 * Both end in updateSticker, which keeps the current sticker in the sticker field and passes it to
 * the visible page if that page accepts one. The host must implement the empty Listener interface,
 * which is checked on attach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The landscape editor's text tools: a row of tabs over a ViewPager of tool pages.
 */
public class TextToolsFragment extends BaseFragment {
    public List<TabItem> tabItems = new ArrayList<>();
    public TabPagerAdapter tabAdapter;
    public ViewPager viewPager;
    public LinearLayout controlsLayout;

    public interface Listener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement Listener fails at once with a
        // RuntimeException.
        if (!(context instanceof Listener)) {
            throw new RuntimeException(" must implement TextToolsFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_landscap_edit_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        controlsLayout = view.findViewById(R.id.lay_text_controls);
        viewPager = view.findViewById(R.id.viewpager);
        // Cleared first because onViewCreated runs again whenever the view is rebuilt, and the
        // list would otherwise grow past nine pages.
        tabItems.clear();
        tabItems.add(new TabItem(1, "Edit", true, new StickerEditFragment()));
        tabItems.add(new TabItem(2, "Font", false, new FontToolFragment()));
        tabItems.add(new TabItem(3, "Style", false, new AlignmentFragment()));
        tabItems.add(new TabItem(4, "Color", false, new ColorToolFragment()));
        tabItems.add(new TabItem(5, "Shadow", false, new ShadowFragment()));
        tabItems.add(new TabItem(6, "Spacing", false, new SpacingToolFragment()));
        tabItems.add(new TabItem(7, "Opacity", false, new OpacityFragment()));
        tabItems.add(new TabItem(8, "Rotation", false, new RotationFragment()));
        tabItems.add(new TabItem(9, "Zoom", false, new LandscapeZoomFragment()));
        // The pages are placed in the child fragment manager, so they belong to this fragment.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), tabItems);
        viewPager.setAdapter(tabAdapter);
        // Removes tabs left from an earlier view. Tab i must be child i of the row, because
        // selectTab colours the children by index.
        controlsLayout.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_landscap_tab, controlsLayout, false);
            tab.setText(tabItems.get(i).getName());
            // Copied into a local so each lambda keeps its own index; for example, the third tab
            // selects page 2.
            int page = i;
            tab.setOnClickListener(v -> selectTab(page));
            controlsLayout.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // After a swipe, the stored sticker is passed again to the page that is now shown.
                updateSticker(sticker);
            }
        });
        // Starts on the Edit page with its tab coloured as selected.
        selectTab(0);
    }

    public void selectTab(int page) {
        // Both colours come from theme attributes, and the first entry of each returned array is
        // used.
        int color = NetworkUtils.getThemeColors(getContext(), R.attr.textUnselectedColor)[0];
        int selectedColor = NetworkUtils.getThemeColors(getContext(), R.attr.tabSelectedColor)[0];
        for (int i = 0; i < controlsLayout.getChildCount(); i++) {
            ((TextView) controlsLayout.getChildAt(i)).setTextColor(i == page ? selectedColor : color);
        }
        // false switches page without the scrolling animation.
        viewPager.setCurrentItem(page, false);
        // The sticker is passed here as well, because selecting the page that is already current
        // fires no page-change event.
        updateSticker(sticker);
    }

    /**
     * Stores the sticker and hands it to the page now shown.
     */
    public void updateSticker(StickerLayer sticker) {
        this.sticker = sticker;
        // A null sticker, or a call before onViewCreated has built the adapter, stores the value
        // but updates no page.
        if (sticker == null || tabAdapter == null) {
            return;
        }
        Fragment page = tabAdapter.getItem(viewPager.getCurrentItem());
        // Only the Style, Spacing, Opacity and Rotation pages are given the sticker here. The
        // other five pages get nothing from this method.
        if (page instanceof AlignmentFragment) {
            ((AlignmentFragment) page).setModel(sticker);
        } else if (page instanceof SpacingToolFragment) {
            ((SpacingToolFragment) page).setSticker(sticker);
        } else if (page instanceof OpacityFragment) {
            ((OpacityFragment) page).setSticker(sticker);
        } else if (page instanceof RotationFragment) {
            ((RotationFragment) page).setSticker(sticker);
        }
    }
}
