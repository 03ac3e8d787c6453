// Stand-in for the SafeParcelable creator generated for PairParcelable.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PairParcelableCreator implements Parcelable.Creator<PairParcelable> {
    @Override
    public PairParcelable createFromParcel(Parcel parcel) {
        // Returns null, where a generated creator reads the parcel into a new PairParcelable.
        return null;
    }

    @Override
    public PairParcelable[] newArray(int size) {
        return new PairParcelable[size];
    }
}
