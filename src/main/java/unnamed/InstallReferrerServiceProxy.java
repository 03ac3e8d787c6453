package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends b64 implements d94 {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle M(Bundle bundle) {
        Parcel data = E();
        s64.c(data, bundle);
        Parcel reply = T(1, data);
        Bundle bundle2 = s64.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle2;
    }
}
