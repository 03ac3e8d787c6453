package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

    public static File localFile(Activity activity, String url) {
        return new File(AppUtils.getTempDir(activity), Uri.parse(url).getLastPathSegment());
    }

    public static void useLocalStickers(Activity activity, ArrayList<Sticker_info> stickers) {
        for (Sticker_info sticker : stickers) {
            if (!sticker.getSt_image().equals("")) {
                sticker.setSt_image(localFile(activity, sticker.getSt_image()).getPath());
            }
        }
    }

    public static void open(Activity activity, InterstitialAdHelper adHelper, int catId, ArrayList<PosterCo> posters,
                            ArrayList<Text_info> texts, ArrayList<Sticker_info> stickers) {
        String[] parts = posters.get(0).getRatio().split(":");
        boolean landscape = Integer.parseInt(parts[0]) > Integer.parseInt(parts[1]) && !AppUtils.isTablet(activity);
        Intent intent = new Intent(activity, landscape ? EditingLandscapActivity.class : EditingActivity.class);
        intent.putExtra("cat_id", catId);
        intent.putParcelableArrayListExtra("template", posters);
        intent.putParcelableArrayListExtra("text", texts);
        intent.putParcelableArrayListExtra("sticker", stickers);
        intent.putExtra("profile", localFile(activity, posters.get(0).getBack_image()).getPath());
        adHelper.startActivityWithAd(intent);
    }
}
