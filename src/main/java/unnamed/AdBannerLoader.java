/*
 * Loads a house banner into a layout, or hides the whole banner strip when there is nothing to
 * show.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivilix.bannermaker.R;

/**
 * Fills the banner strip with a house ad (isactive "4"), or hides the strip.
 */
public class AdBannerLoader {
    public Activity activity;
    public RelativeLayout adLayout;
    public RelativeLayout bannerLayout;

    public AdBannerLoader(Activity activity, RelativeLayout adLayout, RelativeLayout bannerLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
        this.bannerLayout = bannerLayout;
    }

    public void loadAd() {
        View adView = InterstitialAdHelper.inflateCustomAd(activity, R.layout.custom_banner_ad, adLayout);
        // A null view means no ad could be built. Hiding bannerLayout then leaves no empty strip.
        // Each call adds a new view and keeps any added earlier.
        if (adView == null) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            adLayout.addView(adView);
        }
    }
}
