/*
 * Shows a house ad inside a full-screen overlay container before the next screen starts. loadAd
 * must run first, because it fills the container and sets adReady. startActivityWithAd then either
 * reveals the container and waits for its close button, or starts the next screen at once.
 * inflateCustomAd is shared by other screens that show house ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.appmanage.model.CustomAd;

import java.util.List;
import java.util.Random;

/**
 * Full-screen house ad (isactive "4") shown in the screen's overlay container before the next
 * screen starts; with any other setting the next screen starts at once.
 */
public class InterstitialAdHelper {
    public Activity activity;
    public FrameLayout container;
    public Intent nextIntent;
    public boolean adReady;

    public InterstitialAdHelper(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Inflates a random house ad into the given layout, or returns null when house ads are off or
     * the list is empty.
     */
    public static View inflateCustomAd(Activity activity, int layout, ViewGroup parent) {
        // The ad appears only when both the settings and the data are loaded, isactive is "4", and
        // the list has at least one ad. If any check fails, the result is null.
        if (AppUtils.adSettings == null || AppUtils.adData == null || !"4".equals(AppUtils.adSettings.getIsactive())
                || AppUtils.adData.getCustomAds() == null || AppUtils.adData.getCustomAds().isEmpty()) {
            return null;
        }
        List<CustomAd> ads = AppUtils.adData.getCustomAds();
        // One ad is picked uniformly at random on each inflation.
        CustomAd ad = ads.get(new Random().nextInt(ads.size()));
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        Glide.with(activity.getApplicationContext()).load(ad.getLogo()).into((ImageView) view.findViewById(R.id.img_icon));
        ImageView bigImage = view.findViewById(R.id.img_big_img);
        // The big image is optional, so layouts without img_big_img can reuse this method.
        if (bigImage != null) {
            Glide.with(activity.getApplicationContext()).load(ad.getAdsBigImage()).into(bigImage);
        }
        ((TextView) view.findViewById(R.id.txtappname)).setText(ad.getAppname());
        ((TextView) view.findViewById(R.id.txtdescription)).setText(ad.getAdsshort());
        view.findViewById(R.id.btninstall).setOnClickListener(v -> RateClickListener.openStorePage(activity, ad.getPackagename()));
        return view;
    }

    public void loadAd() {
        View adView = inflateCustomAd(activity, R.layout.custom_interstitial_ad, container);
        if (adView != null) {
            adView.findViewById(R.id.img_close).setOnClickListener(v -> {
                container.setVisibility(View.GONE);
                startNextActivity();
            });
            // Any previously loaded ad is removed, so the container holds only one.
            container.removeAllViews();
            container.addView(adView);
            adReady = true;
        }
    }

    /**
     * With an ad ready, the intent waits until the close button starts it.
     */
    public void startActivityWithAd(Intent intent) {
        nextIntent = intent;
        if (adReady) {
            container.setVisibility(View.VISIBLE);
        } else {
            startNextActivity();
        }
    }

    public void startNextActivity() {
        if (nextIntent != null) {
            activity.startActivity(nextIntent);
            // Clearing the intent after starting it stops a repeated close from launching the same
            // screen twice.
            nextIntent = null;
        }
    }
}
