/*
 * A Runnable that, when run, opens an ad overlay through the shared app components' overlay
 * starter, passing the host's a field, the stored overlay info and true.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzany;

public final class OverlayLauncher implements Runnable {
    public final zzany host;
    public final AdOverlayInfoParcel overlayInfo;

    public OverlayLauncher(zzany host, AdOverlayInfoParcel overlayInfo) {
        this.host = host;
        this.overlayInfo = overlayInfo;
    }

    @Override
    public final void run() {
        AppComponents.instance.adOverlayStarter.start(this.host.a, this.overlayInfo, true);
    }
}
