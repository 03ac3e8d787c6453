/*
 * On each detail reply, stores the poster list and the first poster's text and sticker info on the
 * activity, then starts downloading that poster's files into the temp folder. A reply whose data
 * is null or empty throws on the first reads. The catch turns that into the activity's download
 * error instead of a crash.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterInfo;

/**
 * Takes the first poster of a detail reply and downloads its background and stickers into an
 * emptied temp folder.
 */
public class PosterListObserver implements Observer<PosterInfo> {
    public final BannerListActivityNew activity;

    public PosterListObserver(BannerListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(PosterInfo posterInfo) {
        try {
            activity.posterList = posterInfo.getData();
            PosterCo poster = activity.posterList.get(0);
            activity.textInfos = poster.getText_info();
            activity.stickerInfos = poster.getSticker_info();
            // The temp folder and URL list are built the same way as on the fragment's download
            // path.
            BannerListActivityNew.downloadTemplate(activity, AppUtils.getTempDir(activity), TemplateLauncher.templateUrls(activity, poster));
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            activity.showDownloadError();
        }
    }
}
