package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntTripleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel paramParcel) {
      int end = AppUtils.readHeader(paramParcel);
      int first = 0;
      int second = 0;
      int third = 0;

      while (paramParcel.dataPosition() < end) {
         int header = paramParcel.readInt();
         switch (65535 & header) {
         case 1:
            first = AppUtils.readIntField(paramParcel, header);
            break;
         case 2:
            second = AppUtils.readIntField(paramParcel, header);
            break;
         case 3:
            third = AppUtils.readIntField(paramParcel, header);
            break;
         default:
            AppUtils.skipField(paramParcel, header);
         }
      }

      AppUtils.finishHeader(paramParcel, end);
      return new IntTriple(first, second, third);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IntTriple[size];
   }
}
