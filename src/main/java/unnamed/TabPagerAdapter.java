/*
 * Serves editor pages straight from the given TabItem list. getItem returns the fragment already
 * stored in each TabItem instead of building a new one, so the list order sets both page positions
 * and titles. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page being shown.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivilix.bannermaker.model.TabItem;

import java.util.List;

/**
 * Pages of an editor panel, one per TabItem, showing the TabItem's own fragment.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept by reference, so changes to it need notifyDataSetChanged.
     */
    public List<TabItem> tabItems;

    public TabPagerAdapter(FragmentManager fragmentManager, List<TabItem> tabItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        return tabItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getName();
    }
}
