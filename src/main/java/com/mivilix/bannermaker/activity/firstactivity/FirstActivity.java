/*
 * Home screen of the banner app, where seven tappable views lead to settings, templates, banner
 * creation, saved designs, saved images, an external developer page and a privacy page. Template
 * and banner-creation taps go through an interstitial ad helper, and the others start their
 * intents directly. The helper shares the adContainer frame with back handling, while a native ad
 * fills a separate placeholder. The theme flag read at creation is kept so that the screen
 * rebuilds itself when the setting has changed while it was stopped.
 */
package com.mivilix.bannermaker.activity.firstactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.re_editsave.OnlyShareListActivity;
import com.mivilix.bannermaker.activity.re_editsave.ReEditDesignListActivity;
import com.mivilix.bannermaker.activity.selectTemp.SelectTempActivity;
import com.mivilix.bannermaker.activity.setting.SettingActivity;

import unnamed.AppUtils;
import unnamed.InterstitialAdHelper;
import unnamed.NativeAdLoader;

public class FirstActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout settingButton;
    public LinearLayout templatesButton;
    public LinearLayout createBannerButton;
    public LinearLayout editDesignButton;
    public LinearLayout shareButton;
    public LinearLayout moreAppsButton;
    public TextView privacyText;
    public FrameLayout adContainer;
    public FrameLayout adPlaceholder;
    public Intent pendingIntent;
    public InterstitialAdHelper adManager;
    /** The dark-theme flag this screen was built with; settings may change it while it is hidden. */
    public boolean darkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isDarkTheme(this)) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.LightTheme);
        }
        // Read after setTheme from the same setting, so onRestart can tell whether the theme the
        // views were built with is still the current one.
        darkTheme = AppUtils.isDarkTheme(this);
        setContentView(R.layout.activity_first);

        settingButton = findViewById(R.id.img_setting);
        templatesButton = findViewById(R.id.lv_templates);
        createBannerButton = findViewById(R.id.ll_create_banner);
        editDesignButton = findViewById(R.id.ll_edit_my_design);
        shareButton = findViewById(R.id.ll_share_my_image);
        moreAppsButton = findViewById(R.id.ll_more_app);
        privacyText = findViewById(R.id.click_privacy);

        settingButton.setOnClickListener(this);
        templatesButton.setOnClickListener(this);
        createBannerButton.setOnClickListener(this);
        editDesignButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        privacyText.setOnClickListener(this);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adContainer = findViewById(R.id.frameLayoutCustomAd);

        // The loader is created only for its effect on adPlaceholder; no reference to it is kept.
        new NativeAdLoader(this, adPlaceholder);

        // One helper per onCreate. It loads its ad into adContainer right away, and onBackPressed
        // uses the same container.
        adManager = new InterstitialAdHelper(this, adContainer);
        adManager.loadAd();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checked on every restart. If the user toggled the theme elsewhere, recreate runs
        // onCreate again with the new theme; otherwise the existing views are kept.
        if (darkTheme != AppUtils.isDarkTheme(this)) {
            recreate();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Most cases set intent and break to the shared startActivity at the end. The two ad-gated
        // cases return after handing off, and unknown ids return without doing anything.
        switch (view.getId()) {
            case R.id.click_privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/example-apps"));
                break;
            case R.id.img_setting:
                intent = new Intent(this, SettingActivity.class);
                break;
            case R.id.ll_create_banner:
                intent = new Intent(this, BannarMainCatActivity.class);
                // The intent is kept in pendingIntent and passed to the helper, which decides how
                // it is launched.
                pendingIntent = intent;
                adManager.startActivityWithAd(intent);
                return;
            case R.id.ll_edit_my_design:
                intent = new Intent(this, ReEditDesignListActivity.class);
                break;
            case R.id.ll_more_app:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en"));
                break;
            case R.id.ll_share_my_image:
                intent = new Intent(this, OnlyShareListActivity.class);
                break;
            case R.id.lv_templates:
                intent = new Intent(this, SelectTempActivity.class);
                pendingIntent = intent;
                adManager.startActivityWithAd(intent);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A visible adContainer means the ad is showing: back hides it and calls startNextActivity
        // on the helper instead of leaving the screen.
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
            adManager.startNextActivity();
        } else {
            // default back handling
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
