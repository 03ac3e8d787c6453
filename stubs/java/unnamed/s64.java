// Stand-in for Play Services' AIDL parcel codecs (obfuscated s64; c = write, a = read a Parcelable).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class s64 {
    public static void c(Parcel parcel, Parcelable value) {
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return null;
    }
}
