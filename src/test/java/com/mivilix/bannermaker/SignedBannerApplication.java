package com.mivilix.bannermaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * BannerApplication whose package the host signs before it starts (Robolectric gives it none).
 */
public class SignedBannerApplication extends BannerApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("bannermaker-host".getBytes())};
        super.onCreate();
    }
}
