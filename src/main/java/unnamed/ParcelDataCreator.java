package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = AppUtils.validateObjectHeader(parcel);
        Bundle bundle = null;
        RequestVersionParcel versionParcel = null;
        ApplicationInfo applicationInfo = null;
        String str = null;
        ArrayList<String> arrayList = null;
        PackageInfo packageInfo = null;
        String str2 = null;
        String str3 = null;
        RequestOptionsParcel optionsParcel = null;
        String str4 = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (0xffff & readInt) {
                case 1:
                    bundle = AppUtils.createBundle(parcel, readInt);
                    break;
                case 2:
                    versionParcel = AppUtils.createParcelable(parcel, readInt, RequestVersionParcel.CREATOR);
                    break;
                case 3:
                    applicationInfo = AppUtils.createParcelable(parcel, readInt, ApplicationInfo.CREATOR);
                    break;
                case 4:
                    str = AppUtils.createString(parcel, readInt);
                    break;
                case 5:
                    arrayList = AppUtils.createStringList(parcel, readInt);
                    break;
                case 6:
                    packageInfo = AppUtils.createParcelable(parcel, readInt, PackageInfo.CREATOR);
                    break;
                case 7:
                    str2 = AppUtils.createString(parcel, readInt);
                    break;
                case 8:
                    z = AppUtils.readBoolean(parcel, readInt);
                    break;
                case 9:
                    str3 = AppUtils.createString(parcel, readInt);
                    break;
                case 10:
                    optionsParcel = AppUtils.createParcelable(parcel, readInt, RequestOptionsParcel.CREATOR);
                    break;
                case 11:
                    str4 = AppUtils.createString(parcel, readInt);
                    break;
                default:
                    AppUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        AppUtils.ensureAtEnd(parcel, end);
        return new AppRequestParcel(bundle, versionParcel, applicationInfo, str, arrayList, packageInfo, str2, z, str3, optionsParcel, str4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppRequestParcel[i];
    }
}
