/*
 * Static helpers shared across the app: bitmap down-sampling, app folders, dp conversion, settings
 * flags, request encoding, logging tagged "Ads", a null check, and readers for size-prefixed
 * Parcel fields. It also holds process-wide state in static fields (ad settings, ad data and two
 * preference handles). Other classes read these fields directly, so they stay null until something
 * assigns them.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;

import android.content.SharedPreferences;

import com.mivilix.bannermaker.appmanage.model.AllData;
import com.mivilix.bannermaker.appmanage.model.AppData;

public class AppUtils {
    /** The largest power of two that keeps both sides of a width × height image at least target. */
    public static int calculateInSampleSize(int width, int height, int target) {
        // Doubles while halving once more still keeps both sides at or above target. For example,
        // 4000×3000 with target 1000: 2000 and 1500 pass, so the size becomes 2; then 1000 passes
        // but 750 fails, so the result is 2.
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= target && height / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** A drawable resource decoded down to about width × height. */
    public static android.graphics.Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. The second
        // decode uses the computed sample size.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeResource(context.getResources(), resId, options);
        // Using the larger requested side keeps both decoded sides at least that long. For
        // example, a 2000×1500 resource requested at 400×300 gets target 400 and size 2, so it
        // decodes at 1000×750.
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, Math.max(width, height));
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** The app's own folder of exported designs. */
    public static File getSaveDirectory(Context context) {
        File dir = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "BannerMaker");
        // Creates the folder if it is missing, so callers can write straight into the returned
        // path.
        dir.mkdirs();
        return dir;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10.5 dp at density 1.5 is 15.75, which becomes
        // 16.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Settings keys of the dark-theme and always-portrait switches. */
    public static final String KEY_DARK_THEME = "isDarkTheme";
    public static final String KEY_ALWAYS_PORTRAIT = "isAlwaysPortrait";

    public static boolean isDarkTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DARK_THEME, false);
    }

    public static boolean isAlwaysPortrait(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ALWAYS_PORTRAIT, false);
    }

    public static boolean isTablet(Context context) {
        // 600 dp on the smallest side is the usual tablet threshold.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static File getAppDir(Context context) {
        return context.getFilesDir();
    }

    /** The protocol's request encoding: Base64 of the UTF-8 JSON. */
    public static String encodeRequest(String json) {
        // NO_WRAP keeps the whole body on one line. The DEFAULT flag used for the cached
        // background JSON inserts line breaks.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static File getTempDir(Context context) {
        File dir = new File(context.getFilesDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    public static File getStickerDirectory(Context context) {
        File dir = new File(context.getFilesDir(), ".Sticker");
        dir.mkdirs();
        return dir;
    }

    public static AppData adSettings;
    public static AllData adData;
    /**
     * ApiResultCallback writes through prefs without a null check, so it has to be assigned before
     * any background reply arrives.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences sharedPreferences;

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void logError(String message, Throwable error) {
        android.util.Log.e("Ads", message, error);
    }

    public static void logWarning(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }

    public static ObjectWrapper<Object> wrap(Object value) {
        return new ObjectWrapper<>(value);
    }

    public static int readHeader(android.os.Parcel parcel) {
        // Turns the object header into an absolute end position for finishHeader. For example,
        // header 0x00100001 read at position 0 leaves position 4 and size 16, so the result is 20.
        int size = fieldSize(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static int readIntField(android.os.Parcel parcel, int header) {
        // Consumes the size part of the header, plus the extra size int in the long form, without
        // checking it, then reads one int.
        fieldSize(parcel, header);
        return parcel.readInt();
    }

    public static void skipField(android.os.Parcel parcel, int header) {
        // For a short-form header such as 0x00080003, moves the position 8 bytes forward, past the
        // field's body.
        parcel.setDataPosition(parcel.dataPosition() + fieldSize(parcel, header));
    }

    public static void finishHeader(android.os.Parcel parcel, int end) {
        // Throws whenever reading stopped anywhere but the recorded end, whether short of it or
        // past it.
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    static int fieldSize(android.os.Parcel parcel, int header) {
        // A header whose top 16 bits are all ones marks the long form: the size is the next int,
        // which is consumed here. Otherwise the size is the top 16 bits; for example, 0x00080003
        // gives 8. The low 16 bits are not used here.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }
}
