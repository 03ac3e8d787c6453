/*
 * Robolectric test that each tile on the home screen starts the screen or link it is wired to,
 * checked through the intents the activity starts.
 */
package com.mivilix.bannermaker.activity.firstactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.re_editsave.OnlyShareListActivity;
import com.mivilix.bannermaker.activity.re_editsave.ReEditDesignListActivity;
import com.mivilix.bannermaker.activity.selectTemp.SelectTempActivity;
import com.mivilix.bannermaker.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Clicks the view with this id and returns the next intent the activity started, or null if
     * none was.
     */
    static Intent click(FirstActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Ads are switched off first; with a house ad active, a tap is held by the ad before
        // anything starts, as HouseAdsTest shows.
        TestSupport.noAds();
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(SelectTempActivity.class.getName(), click(home, R.id.lv_templates).getComponent().getClassName());
        assertEquals(BannarMainCatActivity.class.getName(), click(home, R.id.ll_create_banner).getComponent().getClassName());
        assertEquals(ReEditDesignListActivity.class.getName(), click(home, R.id.ll_edit_my_design).getComponent().getClassName());
        assertEquals(OnlyShareListActivity.class.getName(), click(home, R.id.ll_share_my_image).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(home, R.id.img_setting).getComponent().getClassName());
        // The external links are checked only by action and host, not by full address.
        Intent moreApps = click(home, R.id.ll_more_app);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("play.google.com", moreApps.getData().getHost());
        Intent privacy = click(home, R.id.click_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("sites.google.com", privacy.getData().getHost());
    }
}
