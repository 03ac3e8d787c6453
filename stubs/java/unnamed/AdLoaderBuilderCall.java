// Stand-in for the Google Mobile Ads internal call that makes an ad-loader builder (SDK not available).
package unnamed;

import android.content.Context;

public class AdLoaderBuilderCall {
    public AdLoaderBuilderCall(AdService service, Context context, String adUnitId, AdHolder holder) {
    }

    public Object execute(Context context, boolean remote) {
        return new AdLoaderBuilderService();
    }
}
