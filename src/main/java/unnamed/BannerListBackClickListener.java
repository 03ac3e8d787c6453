/*
 * Binds BackClickListener to a BannerListActivity and adds no behaviour.
 */
package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.BannerListActivity;

public class BannerListBackClickListener extends BackClickListener {
    public BannerListBackClickListener(BannerListActivity activity) {
        super(activity);
    }
}
