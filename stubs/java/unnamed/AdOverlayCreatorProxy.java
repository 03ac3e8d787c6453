// Stand-in for Google Mobile Ads' IAdOverlayCreator binder proxy.
package unnamed;

import android.os.IBinder;

public class AdOverlayCreatorProxy implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder binder) {
    }
}
