// Stand-in for Google Mobile Ads' component registry (zzp) with the parts the copies read.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public class AppComponents {
    public static AppComponents instance;
    public Clock clock;
    public OverlayStarter adOverlayStarter;
    public ReporterSettings reporterSettings;

    public interface Clock {
        long currentTimeMillis();
    }

    public interface OverlayStarter {
        void start(Context context, AdOverlayInfoParcel info, boolean launch);
    }
}
