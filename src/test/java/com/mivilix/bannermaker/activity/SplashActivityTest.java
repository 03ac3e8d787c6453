/*
 * Checks the splash screen's start-up paths against the stub server, which the Server rule starts
 * for each test. With no network, the no-internet layout shows. Once the network returns, retry
 * fetches the ad config and opens FirstActivity. Pointing the app at a path under the server that
 * is expected to fail shows that FirstActivity still opens, with no ad settings stored.
 */
package com.mivilix.bannermaker.activity;

import static com.mivilix.bannermaker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class SplashActivityTest {

    /**
     * The rule also clears the ad config before and after each test.
     */
    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    static String nextScreen(SplashActivity splash) throws InterruptedException {
        // await idles the looper until a start is queued. peek leaves the start in place so that
        // getNextStartedActivity can then take it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fetchesAdConfigAndOpensHomeOfflineRetryAndOnServerError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.noInternetLayout.getVisibility());
        assertEquals(View.GONE, splash.splashLayout.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.retryButton.performClick();
        assertEquals(FirstActivity.class.getName(), nextScreen(splash));
        // Config "4" and a non-empty custom ad list show that the reply was parsed into AppUtils.
        assertEquals("4", AppUtils.adSettings.getIsactive());
        assertFalse(AppUtils.adData.getCustomAds().isEmpty());

        // Cleared so that the later assertNull proves the failed fetch stored nothing, instead of
        // seeing the value left by the first half.
        AppUtils.adSettings = null;
        // Points the base URL at a path under the stub server that the test expects to fail.
        System.setProperty("bannermaker.server", server.url + "missing/");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FirstActivity.class.getName(), nextScreen(splash));
        assertNull(AppUtils.adSettings);
    }
}
