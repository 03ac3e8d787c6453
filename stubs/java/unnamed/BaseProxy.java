// Stand-in for Play Services' AIDL proxy base (BaseProxy: obtainAndWriteInterfaceToken, transactAndReadException).
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy {
    public BaseProxy(IBinder remote, String descriptor) {
    }

    public Parcel obtainAndWriteInterfaceToken() {
        return null;
    }

    public Parcel transactAndReadException(int code, Parcel data) {
        return null;
    }
}
