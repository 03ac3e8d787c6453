package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends h84 implements d94 {
    protected InstallReferrerServiceStub() {
        super(null);
    }

    public static d94 asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof d94) {
            return (d94) queryLocalInterface;
        }
        return new InstallReferrerServiceProxy(iBinder);
    }
}
