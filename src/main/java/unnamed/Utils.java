/*
 * Gives the app's named storage folder and writes length-prefixed fields into a Parcel. beginField
 * writes an int of 0xFFFF0000 OR'd with the id, then a length placeholder of 0, and returns the
 * position where the payload starts. finishObjectHeader later fills in the payload's length.
 */
package unnamed;

import android.os.Parcel;

public class Utils {
    /** The app's folder of the given name (".Sticker" holds downloaded stickers). */
    public static java.io.File getStorageDir(android.app.Activity activity, String name) {
        return new java.io.File(activity.getFilesDir(), name);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, 0x4F45);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        // A null value writes only the id int, and only when writeNull is set. No length or
        // payload follows.
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start is just after the placeholder, so start - 4 points at it; a payload running from 8
        // to 20 gets length 12.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
