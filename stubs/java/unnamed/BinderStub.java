// Stand-in for Play Services' AIDL binder stub base (BaseStub, shaded into each SDK).
package unnamed;

import android.os.Parcel;

public abstract class BinderStub {
    public BinderStub(String descriptor) {
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
