package unnamed;

import android.util.Base64;

import androidx.lifecycle.Observer;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterInfo;
import com.mivilix.bannermaker.model.Sticker_info;

import java.io.File;
import java.util.ArrayList;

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
            ArrayList<String> urls = new ArrayList<>();
            urls.add(poster.getBack_image());
            String assetBase = new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0));
            for (Sticker_info sticker : activity.stickerInfos) {
                if (!sticker.getSt_image().equals("")) {
                    urls.add(assetBase + sticker.getSt_image());
                }
            }
            File temp = AppUtils.getTempDir(activity);
            File[] old = temp.listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                old[i].delete();
            }
            temp.mkdirs();
            BannerListActivityNew.downloadTemplate(activity, temp, urls);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            activity.showDownloadError();
        }
    }
}
