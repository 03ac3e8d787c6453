/*
 * Rebuilds an IntTriple from a Parcel that holds tagged fields. AppUtils.readHeader gives the end
 * position, and each field header read before that point picks the int it fills. finishHeader is
 * then called with that end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntTripleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = AppUtils.readHeader(parcel);
      int first = 0;
      int second = 0;
      int third = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits are the field id, so ids 1, 2 and 3 fill first, second and third. Other
         // ids are skipped, and a field that is missing leaves its value at 0.
         switch (65535 & header) {
         case 1:
            first = AppUtils.readIntField(parcel, header);
            break;
         case 2:
            second = AppUtils.readIntField(parcel, header);
            break;
         case 3:
            third = AppUtils.readIntField(parcel, header);
            break;
         default:
            AppUtils.skipField(parcel, header);
         }
      }

      AppUtils.finishHeader(parcel, end);
      return new IntTriple(first, second, third);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IntTriple[size];
   }
}
