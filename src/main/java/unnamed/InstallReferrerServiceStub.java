/*
 * Turns an IBinder into an IGetInstallReferrerService. asInterface returns the in-process
 * implementation when the binder answers to the service descriptor. Otherwise it wraps the binder
 * in InstallReferrerServiceProxy so that calls go through transactions.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BinderStub implements IGetInstallReferrerService {
    protected InstallReferrerServiceStub() {
        super(null);
    }

    public static IGetInstallReferrerService asInterface(IBinder binder) {
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof IGetInstallReferrerService) {
            return (IGetInstallReferrerService) queryLocalInterface;
        }
        return new InstallReferrerServiceProxy(binder);
    }
}
