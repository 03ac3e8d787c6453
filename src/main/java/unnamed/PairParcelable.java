package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class PairParcelable extends BaseParcelable {

    public static final Parcelable.Creator<PairParcelable> CREATOR = new PairParcelableCreator();

    public final String first;

    public final String second;

    public PairParcelable(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = Utils.beginObjectHeader(parcel);
        Utils.writeString(parcel, 1, this.first, false);
        Utils.writeString(parcel, 2, this.second, false);
        Utils.finishObjectHeader(parcel, header);
    }
}
