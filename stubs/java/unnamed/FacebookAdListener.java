// Stand-in for the Facebook native-ad listener of NativeAdLoader (SDK not available; never called).
package unnamed;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public class FacebookAdListener implements NativeAdListener {
    public FacebookAdListener(NativeAdLoader loader, NativeAd nativeAd, NativeAdLayout adView) {
    }
}
