package com.mivilix.bannermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class SplashActivityTest {

    static String nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void fetchesAdConfigAndOpensHomeOfflineRetryAndOnServerError() throws Exception {
        StubServer server = new StubServer();
        String url = "http://127.0.0.1:" + server.start(0) + "/";
        AppUtils.adSettings = null;
        AppUtils.adData = null;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        System.setProperty("bannermaker.server", url);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.noInternetLayout.getVisibility());
        assertEquals(View.GONE, splash.splashLayout.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.retryButton.performClick();
        assertEquals(FirstActivity.class.getName(), nextScreen(splash));
        assertEquals("4", AppUtils.adSettings.getIsactive());
        assertFalse(AppUtils.adData.getCustomAds().isEmpty());

        AppUtils.adSettings = null;
        System.setProperty("bannermaker.server", url + "missing/");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FirstActivity.class.getName(), nextScreen(splash));
        assertNull(AppUtils.adSettings);
        server.stop();
    }
}
