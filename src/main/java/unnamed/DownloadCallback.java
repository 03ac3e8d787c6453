package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;

import java.io.File;
import java.util.ArrayList;

/**
 * Once a template's files are in, points its stickers at them and shows the ready state.
 */
public class DownloadCallback implements DownloadManager.Callback {
    public final BannerListActivityNew activity;
    public final ArrayList urls;

    public DownloadCallback(BannerListActivityNew activity, ArrayList urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onDownloadComplete(ArrayList<File> files) {
        TemplateLauncher.useLocalStickers(activity, activity.stickerInfos);
        activity.showReadyState();
    }

    @Override
    public void onDownloadFailed(NetworkError error) {
        activity.showDownloadError();
    }
}
