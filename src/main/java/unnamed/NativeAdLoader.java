/*
 * Fills a container with a native ad chosen from the constructor by the shared ad settings' active
 * flag. Flag 1 builds a Google ad loader and starts it, with callbacks bound to this instance.
 * Flag 2 nests a Facebook native ad view inside a scroll view and loads it. Flag 4 shows a
 * randomly picked custom ad. Flag 3, or missing settings or ad data, hides the container.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.appmanage.model.CustomAd;

import java.util.Random;

public class NativeAdLoader {
    /**
     * Container passed to the constructor; showCustomAd appends its inflated view here.
     */
    public FrameLayout container;
    /**
     * Used to inflate the custom ad layout and to launch the store intent from its install button.
     */
    public Activity activity;

    public NativeAdLoader(final Activity activity, final FrameLayout frameLayout) {
        this.activity = activity;
        this.container = frameLayout;
        // Active flag selects the ad source: 1 AdMob, 2 Facebook, 3 hidden, 4 custom ad
        if (AppUtils.adSettings != null && AppUtils.adData != null) {
            // With settings present, a null container ends setup with no ad loaded and nothing
            // hidden.
            if (frameLayout == null) {
                return;
            }
            if (AppUtils.adSettings.getIsactive().equalsIgnoreCase("1")) {
                final String admobnative = AppUtils.adSettings.getAdmobnative();
                AppUtils.checkNotNull(activity, "context cannot be null");
                final AdService adService = AppModule.adModule.adService;
                AdLoader adLoader = null;
                // The builder service comes from AdLoaderBuilderCall; the listener and option
                // calls below configure it before build.
                final AdLoaderBuilderService builderService = (AdLoaderBuilderService) new AdLoaderBuilderCall(adService, activity, admobnative, new AdHolder()).execute(activity, false);
                try {
                    // A failed registration here, or for the options and ad listener below, is
                    // only logged, and setup goes on without it.
                    builderService.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(new NativeLoadedCallback(this)));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to add google native ad listener", e);
                }
                final VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                // Video in the native ad starts muted.
                videoOptionsBuilder.startMuted = true;
                final VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
                final NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                nativeAdOptionsBuilder.videoOptions = videoOptions;
                final NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
                try {
                    builderService.setNativeAdOptions(new NativeAdOptionsParcel(nativeAdOptions));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to specify native ad options", e);
                }
                try {
                    builderService.setAdListener(new AdListenerWrapper(new AdListenerCallback(this)));
                } catch (RemoteException e) {
                    AppUtils.logWarning("Failed to set AdListener.", e);
                }
                try {
                    adLoader = new AdLoader(activity, builderService.build());
                } catch (RemoteException e) {
                    AppUtils.logError("Failed to build AdLoader.", e);
                    // Without a loader no ad can come, so the container is hidden.
                    frameLayout.setVisibility(View.GONE);
                    return;
                }
                final AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.requestData.testDevices.add("389C6D7E1039A70B09396F26860F98EE");
                // Results are reported through the callbacks registered above, each of which was
                // given this loader.
                adLoader.loadAd(requestBuilder.build());
                return;
            } else if (AppUtils.adSettings.getIsactive().equalsIgnoreCase("2")) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the ad takes full width and its
                // own height, and a tall ad can scroll inside the container.
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                final ScrollView scrollView = new ScrollView(activity);
                scrollView.setLayoutParams(layoutParams);
                frameLayout.addView(scrollView);
                final FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(-1, -2);
                final NativeAdLayout adView = new NativeAdLayout(activity);
                adView.setLayoutParams(adLayoutParams);
                scrollView.addView(adView);
                // The placement id is taken from the settings' Facebook native field.
                final NativeAd nativeAd = new NativeAd(activity, QueryBuilder.of("").append(AppUtils.adSettings.getFbnative()).toString());
                // The listener is given both the ad and its layout so it can act on them when
                // loading reports back.
                nativeAd.setAdListener(new FacebookAdListener(this, nativeAd, adView));
                nativeAd.loadAd();
                return;
            } else if (!AppUtils.adSettings.getIsactive().equalsIgnoreCase("3")) {
                if (AppUtils.adSettings.getIsactive().equalsIgnoreCase("4")) {
                    // When there are no custom ads this adds nothing and the container stays
                    // visible.
                    this.showCustomAd();
                }
                return;
            }
        }

        // Reached for flag 3, or when settings or ad data are missing.
        if (frameLayout == null) {
            return;
        }
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when ad data is missing or lists no custom ads. Otherwise it inflates one ad
     * view, fills it and appends it to the container, so calling it twice adds two ads.
     */
    public void showCustomAd() {
        if (AppUtils.adData != null && AppUtils.adData.getCustomAds().size() > 0) {
            final View adView = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_native_ad, null);
            // Uniform random pick: with three custom ads, nextInt(3) yields 0, 1 or 2.
            final CustomAd customAd = AppUtils.adData.getCustomAds().get(new Random().nextInt(AppUtils.adData.getCustomAds().size()));
            final ImageView iconView = adView.findViewById(R.id.img_icon);
            // Images load through Glide with the application as context, not the activity.
            Glide.with(BannerApplication.getInstance()).load(QueryBuilder.of("").append(customAd.getLogo()).toString()).into(iconView);
            final TextView appNameView = adView.findViewById(R.id.txtappname);
            final String appname = customAd.getAppname();
            appNameView.setText(appname);
            final TextView descriptionView = adView.findViewById(R.id.txtdescription);
            final String adsshort = customAd.getAdsshort();
            descriptionView.setText(adsshort);
            final ImageView bigImageView = adView.findViewById(R.id.img_big_img);
            Glide.with(BannerApplication.getInstance()).load(QueryBuilder.of("").append(customAd.getAdsBigImage()).toString()).into(bigImageView);
            // Opens the ad's package in a store app, and falls back to the web store page when no
            // app handles the market URI.
            adView.findViewById(R.id.btninstall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        NativeAdLoader.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QueryBuilder.of("market://details?id=").append(customAd.getPackagename()).toString())));
                    }
                    catch (ActivityNotFoundException ex) {
                        NativeAdLoader.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QueryBuilder.of("http://play.google.com/store/apps/details?id=").append(customAd.getPackagename()).toString())));
                    }
                }
            });
            // Attached last, after every field and the click handler are set.
            this.container.addView(adView);
        }
    }
}
