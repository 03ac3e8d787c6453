// Stand-in for Google Mobile Ads' AIDL binder stub base (obfuscated pm3; K6 = dispatchTransaction).
package unnamed;

import android.os.Parcel;

public abstract class pm3 {
    public pm3(String descriptor) {
    }

    public abstract boolean K6(int code, Parcel data, Parcel reply, int flags);
}
