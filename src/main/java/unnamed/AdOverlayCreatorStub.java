/*
 * Turns a binder for the ad overlay creator into a usable object: a null binder gives null, a
 * same-process AdOverlayCreator is returned as is, and any other binder is wrapped in an
 * AdOverlayCreatorProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AdOverlayCreatorStub extends InterfaceCreator {
    public AdOverlayCreatorStub() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object createInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        if (queryLocalInterface instanceof AdOverlayCreator) {
            return (AdOverlayCreator) queryLocalInterface;
        }
        return new AdOverlayCreatorProxy(binder);
    }
}
