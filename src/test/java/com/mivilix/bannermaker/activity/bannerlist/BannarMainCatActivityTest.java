package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.await;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.appmanage.model.AllData;
import com.mivilix.bannermaker.appmanage.model.AppData;
import com.mivilix.bannermaker.appmanage.model.CustomAd;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterThumbFull;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannarMainCatActivityTest {

    private static StubServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        port = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        System.setProperty("bannermaker.server", "http://127.0.0.1:" + port + "/");
        AppUtils.adSettings = null;
        AppUtils.adData = null;
    }

    /** A list reply of n posters, each of its own combo. */
    static MainListBanner posters(int n) {
        MainListBanner reply = new MainListBanner();
        reply.data = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            PosterThumbFull poster = new PosterThumbFull();
            poster.setPost_id(i);
            poster.setRatio("1:1");
            reply.data.add(poster);
        }
        return reply;
    }

    @Test
    public void mainBannersListInOneColumnAndOpenTheirCombo() throws Exception {
        BannarMainCatActivity main = Robolectric.buildActivity(BannarMainCatActivity.class).setup().get();
        await(() -> main.adapter != null);
        assertEquals(1, main.layoutManager.getSpanCount());
        assertEquals(6, main.adapter.getItemCount());
        assertArrayEquals(new int[6], main.adPositions);

        tile(main.recyclerView, 1).performClick();
        Intent combo = shadowOf(main).getNextStartedActivity();
        assertEquals(ComboListActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(2, combo.getIntExtra("link_id", 0));
    }

    @Test
    public void everyEighthRowIsAnAdThatHouseAdsFill() throws Exception {
        CustomAd ad = new CustomAd();
        ad.appname = "Quick Notes";
        AppUtils.adSettings = new AppData();
        AppUtils.adSettings.isactive = "4";
        AppUtils.adData = new AllData();
        AppUtils.adData.customAds = new ArrayList<>();
        AppUtils.adData.customAds.add(ad);
        BannarMainCatActivity main = Robolectric.buildActivity(BannarMainCatActivity.class).setup().get();
        await(() -> main.adapter != null);

        main.viewModel.mainBanners.setValue(posters(14));
        assertEquals(16, main.adapter.getItemCount());
        assertEquals(1, main.adPositions[7]);
        assertEquals(1, main.adPositions[15]);
        assertNull(main.items.get(7));
        TextView adName = tile(main.recyclerView, 7).findViewById(R.id.txtappname);
        assertEquals("Quick Notes", adName.getText().toString());
        AppUtils.adSettings = null;
        AppUtils.adData = null;
    }
}
