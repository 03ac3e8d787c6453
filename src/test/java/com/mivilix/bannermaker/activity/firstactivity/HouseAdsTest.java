/*
 * Robolectric test of house ads across FirstActivity and AdBannerLoader. It runs as one sequence
 * because later steps reuse state built earlier. With a house ad set up, the placeholder and
 * banners show it, and its install button opens a market link. A tile tap first shows the ad
 * container and continues only once the ad is dismissed. After the ad settings change, a new
 * activity must hide the placeholder and start screens directly, and the loader must hide the
 * strip.
 */
package com.mivilix.bannermaker.activity.firstactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.selectTemp.SelectTempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdBannerLoader;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    @Test
    public void houseAdsFillTheSlotsAndContinueOrHideWhenOff() {
        TestSupport.houseAd();

        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals("Quick Notes", ((TextView) home.adPlaceholder.findViewById(R.id.txtappname)).getText().toString());
        home.adPlaceholder.findViewById(R.id.btninstall).performClick();
        // The install button must start a market intent for the advertised package.
        assertEquals("market://details?id=com.example.quicknotes", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.lv_templates).performClick();
        assertEquals(View.VISIBLE, home.adContainer.getVisibility());
        // While the ad is showing, the tapped tile must not have started anything yet.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Both back and the close button dismiss the ad and then start the screen that was tapped.
        home.onBackPressed();
        assertEquals(View.GONE, home.adContainer.getVisibility());
        assertEquals(SelectTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_create_banner).performClick();
        home.adContainer.findViewById(R.id.img_close).performClick();
        assertEquals(BannarMainCatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RelativeLayout strip = new RelativeLayout(home);
        RelativeLayout banner = new RelativeLayout(home);
        new AdBannerLoader(home, banner, strip).loadAd();
        assertEquals("Quick Notes", ((TextView) banner.findViewById(R.id.txtappname)).getText().toString());

        // The later checks depend on changing isactive on the shared settings object; the activity
        // is rebuilt so that setup reads the new value.
        AppUtils.adSettings.isactive = "3";
        home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(View.GONE, home.adPlaceholder.getVisibility());
        home.findViewById(R.id.lv_templates).performClick();
        assertEquals(SelectTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        new AdBannerLoader(home, banner, strip).loadAd();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
