package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.PosterThumbFull;

/**
 * The blank tile opens the editor on an empty canvas; a template tile starts its download.
 */
public class BannerItemClickListener {
    public final BannerListActivityNew activity;

    public BannerItemClickListener(BannerListActivityNew activity) {
        this.activity = activity;
    }

    public void onPosterClick(int categoryId, PosterThumbFull poster) {
        if (poster.getPost_id() == 0) {
            BannerListActivityNew.openEditor(activity);
        } else {
            BannerListActivityNew.requestPermissions(activity, categoryId, poster.getPost_id());
        }
    }
}
