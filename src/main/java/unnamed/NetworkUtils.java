package unnamed;

import android.content.Context;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mivilix.bannermaker.R;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivilix.bannermaker.BannerApplication;

public class NetworkUtils {
    public static CharSequence getStyledText(Context context, int resId) {
        return context.getText(resId);
    }

    /** Writes a design's background as a PNG and returns its path; "" for none (a colour background). */
    public static String saveBackground(Context context, android.graphics.Bitmap bitmap) {
        String path = bitmap == null ? null : savePng(context, "Background", bitmap);
        return path == null ? "" : path;
    }

    /** Writes a design's thumbnail as a PNG and returns its path, or null if it could not be written. */
    public static String saveThumbnail(Context context, android.graphics.Bitmap bitmap) {
        return savePng(context, "Thumbnail", bitmap);
    }

    static String savePng(Context context, String folder, android.graphics.Bitmap bitmap) {
        java.io.File dir = new java.io.File(AppUtils.getAppDir(context), folder);
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, folder.toLowerCase() + "-" + System.currentTimeMillis() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The theme's colours for the given attributes, in the same order. */
    public static int[] getThemeColors(Context context, int... attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs);
        int[] colors = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            colors[i] = values.getColor(i, 0);
        }
        values.recycle();
        return colors;
    }

    /** Gives the toolbar's title the app font and the theme's text colour. */
    public static void setupToolbar(Toolbar toolbar, Activity activity) {
        int color = getThemeColors(activity, R.attr.textColor)[0];
        toolbar.setTitleTextColor(color);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView && ((TextView) view).getText().equals(toolbar.getTitle())) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/rubik_medium.ttf"));
                ((TextView) view).setTextColor(color);
                break;
            }
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(BannerApplication.getInstance());
    }

    /** Draws the drawable at the given size into a new bitmap. */
    public static android.graphics.Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
