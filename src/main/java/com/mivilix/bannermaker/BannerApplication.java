/*
 * Sets up process-wide state when the app starts and keeps this object in a static instance for
 * later use by screens. onCreate starts push handling, computes a Base64 SHA-1 of the signing
 * certificate into signatureHash, then starts the app and ad SDKs. The static block loads the
 * "keys" native library behind getToken and the static key getters.
 */
package com.mivilix.bannermaker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.mivilix.bannermaker.model.Advertise;

import java.security.MessageDigest;
import java.util.ArrayList;

import unnamed.AppInitializer;
import unnamed.PushNotifications;

public class BannerApplication extends MultiDexApplication {
    /**
     * Stays null until onCreate assigns it, so getInstance returns null if it is called earlier
     * during process start.
     */
    public static BannerApplication instance = null;
    public BannerApplication() {
        thumbnailStickers = new ArrayList<>();
    }
    public ArrayList<Advertise.ThumbnailSticker> thumbnailStickers = new ArrayList<>();
    public String signatureHash;

    public static synchronized BannerApplication getInstance() {
        return instance;
    }

    public native String getToken();

    @Override
    public void onCreate() {
        super.onCreate();

        PushNotifications.Builder pushBuilder = PushNotifications.startInit(this);
        pushBuilder.setDisplayOption(PushNotifications.DisplayOption.Notification);
        pushBuilder.setEnabled(true);
        pushBuilder.init();

        instance = this;

        // An empty builder enables no VM checks, so this replaces any earlier VM policy with one
        // that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Each signature overwrites signatureHash, so with several signers the field ends up
            // holding the last one's hash; if the lookup or digest throws, it stays null.
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // "SHA" gives a 20-byte SHA-1 digest; flag 0 is Base64.DEFAULT, which yields 28
                // characters plus a trailing newline.
                String something = new String(Base64.encode(md.digest(), 0));
                signatureHash = something;
            }
        } catch (Exception e) {
        }

        AppInitializer.initialize(this);

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
    }

    public static native String getNativeKeyBaseAsset();

    public static native String getNativeKeyBase();

    public static native String getNativeKeyAdManage();

    public static native String getNativeBgImage();

    static {
        // Runs when the class is first loaded, before any native method here can be called;
        // without it every native call would throw UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

}
