/*
 * Binds BackClickListener to a BannerListActivityNew and adds no behaviour.
 */
package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;

public class BannerBackClickListener extends BackClickListener {
    public BannerBackClickListener(BannerListActivityNew activity) {
        super(activity);
    }
}
