package unnamed;

import android.widget.RatingBar;

import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ShareImageActivity activity;

    public RatingChangeListener(ShareImageActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.activity.rating = rating;
    }
}
