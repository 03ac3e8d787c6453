/*
 * A client-side binder proxy for the install referrer service. getInstallReferrer writes the
 * interface token and the request Bundle into a parcel, sends transaction code 1, and reads a
 * Bundle back from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends BaseProxy implements IGetInstallReferrerService {
    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle request) {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(data, request);
        Parcel reply = transactAndReadException(1, data);
        Bundle result = Codecs.createParcelable(reply, Bundle.CREATOR);
        // The Bundle is read out first because a parcel must not be touched after it is recycled.
        reply.recycle();
        return result;
    }
}
