/*
 * Prepares a downloaded server template for the editor and starts the editor. templateUrls gathers
 * the background URL and each non-empty sticker URL, built on a decoded asset base, and empties
 * the temp folder to receive them. useLocalStickers rewrites each non-empty sticker path to its
 * copy in that folder, and open sets the profile extra the same way, so localFile is the one
 * shared rule for where a URL's file lives. open and openBlank both pick the editor activity with
 * editorIntent and start it through the ad helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.Text_info;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands a downloaded server template to the editor: its files lie in the temp folder, each under
 * the last path segment of its URL.
 */
public class TemplateLauncher {

    /**
     * The file is named by the URL's last path segment alone, so ".../a/bg.png" and ".../b/bg.png"
     * both map to the same temp file "bg.png".
     */
    public static File localFile(Activity activity, String url) {
        return new File(AppUtils.getTempDir(activity), Uri.parse(url).getLastPathSegment());
    }

    public static void useLocalStickers(Activity activity, ArrayList<Sticker_info> stickers) {
        for (Sticker_info sticker : stickers) {
            // Empty sticker paths are left unchanged. Only stickers that have an image are pointed
            // at a local file.
            if (!sticker.getSt_image().equals("")) {
                sticker.setSt_image(localFile(activity, sticker.getSt_image()).getPath());
            }
        }
    }

    /**
     * The background's and stickers' URLs of a template, with the temp folder emptied to take them.
     */
    public static ArrayList<String> templateUrls(Activity activity, PosterCo poster) {
        ArrayList<String> urls = new ArrayList<>();
        // The background URL is always first in the list, and the sticker URLs follow in sticker
        // order.
        urls.add(poster.getBack_image());
        // The asset base is decoded once, before the loop, and then prefixed to each sticker's
        // relative path.
        String assetBase = new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0));
        for (Sticker_info sticker : poster.getSticker_info()) {
            if (!sticker.getSt_image().equals("")) {
                urls.add(assetBase + sticker.getSt_image());
            }
        }
        // Every file already in the temp folder is deleted, so files left from an earlier template
        // cannot stand in for this one's.
        File temp = AppUtils.getTempDir(activity);
        File[] old = temp.listFiles();
        // A null listing, such as when the folder does not exist yet, skips the loop without
        // deleting anything.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // Recreates the folder if it was absent, so the downloads have a place to be written.
        temp.mkdirs();
        return urls;
    }

    public static Intent editorIntent(Activity activity, String ratio) {
        String[] parts = ratio.split(":");
        // The landscape editor is chosen only for a wider-than-tall ratio on a non-tablet. For
        // example, "16:9" on a phone gives 16 > 9 and so the landscape editor, while "1:1", "9:16"
        // or any ratio on a tablet gives the regular editor. The ratio must have the form "W:H"
        // with integer parts.
        boolean landscape = Integer.parseInt(parts[0]) > Integer.parseInt(parts[1]) && !AppUtils.isTablet(activity);
        return new Intent(activity, landscape ? EditingLandscapActivity.class : EditingActivity.class);
    }

    public static void openBlank(Activity activity, InterstitialAdHelper adHelper, String ratio) {
        Intent intent = editorIntent(activity, ratio);
        intent.putExtra("ratio", ratio);
        // A blank canvas uses the ratio both as its editing size and its save size, has no profile
        // image, and starts on a white background.
        intent.putExtra("saveSize", ratio);
        intent.putExtra("loadUserFrame", true);
        intent.putExtra("profile", "");
        intent.putExtra("hex", "#FFFFFF");
        adHelper.startActivityWithAd(intent);
    }

    public static void open(Activity activity, InterstitialAdHelper adHelper, int catId, ArrayList<PosterCo> posters,
                            ArrayList<Text_info> texts, ArrayList<Sticker_info> stickers) {
        Intent intent = editorIntent(activity, posters.get(0).getRatio());
        intent.putExtra("cat_id", catId);
        intent.putParcelableArrayListExtra("template", posters);
        intent.putParcelableArrayListExtra("text", texts);
        intent.putParcelableArrayListExtra("sticker", stickers);
        // The profile extra is the path localFile gives for the first poster's background URL,
        // which is the same file the download was saved under.
        intent.putExtra("profile", localFile(activity, posters.get(0).getBack_image()).getPath());
        adHelper.startActivityWithAd(intent);
    }
}
