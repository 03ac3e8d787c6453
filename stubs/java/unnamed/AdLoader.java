// Stand-in for Google Mobile Ads' AdLoader (SDK not available): the ad never loads.
package unnamed;

import android.content.Context;

public class AdLoader {
    public AdLoader(Context context, Object adLoader) {
    }

    public void loadAd(AdRequest request) {
    }
}
