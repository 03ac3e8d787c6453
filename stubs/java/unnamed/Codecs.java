// Stand-in for Play Services' AIDL parcel codecs (Codecs: writeParcelable, createParcelable).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Codecs {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return null;
    }
}
