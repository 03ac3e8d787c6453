// Stand-in for Play Services' AIDL proxy base (obfuscated b64; E = obtain data, T = transact).
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public class b64 {
    public b64(IBinder remote, String descriptor) {
    }

    public Parcel E() {
        return null;
    }

    public Parcel T(int code, Parcel data) {
        return null;
    }
}
