/*
 * Reuses BackClickListener unchanged for BannarMainCatActivity, passing the activity to its
 * constructor.
 */
package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;

public class MainCatBackClickListener extends BackClickListener {
    public MainCatBackClickListener(BannarMainCatActivity activity) {
        super(activity);
    }
}
