package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.assertTemplate;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.await;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.grantStorage;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class ComboListActivityTest {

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

    private static ComboListActivity open(int linkId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ComboListActivity.class).putExtra("link_id", linkId);
        return Robolectric.buildActivity(ComboListActivity.class, start).setup().get();
    }

    @Test
    public void variantDownloadsIntoTempFolderAndOpensTheLandscapeEditor() throws Exception {
        ComboListActivity combo = open(1);
        await(() -> combo.adapter != null);
        assertEquals(2, combo.layoutManager.getSpanCount());
        assertEquals(2, combo.adapter.getItemCount());

        File stale = new File(AppUtils.getTempDir(combo), "stale.png");
        stale.createNewFile();
        grantStorage();
        tile(combo.recyclerView, 1).performClick();
        await(() -> combo.statusText != null && "Ready to edit template".equals(combo.statusText.getText().toString()));
        assertEquals("1920:1080", combo.selectedRatio);
        assertFalse(stale.exists());
        combo.actionButton.performClick();
        Intent editor = shadowOf(combo).getNextStartedActivity();
        assertEquals(EditingLandscapActivity.class.getName(), editor.getComponent().getClassName());
        assertTemplate(editor, 12, "104", "l1_16x9.png", "shape_orange.png");
        Robolectric.buildActivity(EditingLandscapActivity.class, editor).setup();
    }

    @Test
    public void everyFifteenthSlotIsAFullWidthAdRow() throws Exception {
        ComboListActivity combo = open(1);
        await(() -> combo.adapter != null);
        combo.viewModel.mainBanners.setValue(BannarMainCatActivityTest.posters(28));
        assertEquals(30, combo.adapter.getItemCount());
        SpanSizeLookup spans = combo.layoutManager.getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(14));
        assertEquals(2, spans.getSpanSize(29));
        assertEquals(1, spans.getSpanSize(15));
        assertEquals(1, combo.adapter.getItemViewType(14));
    }

    @Test
    public void offlineShowsThePanelAndReconnectReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();

        ComboListActivity combo = open(2);
        assertEquals(View.VISIBLE, combo.noInternetView.getVisibility());
        await(() -> combo.noDataView.getVisibility() == View.VISIBLE);
        combo.reconnectButton.performClick();
        assertEquals(View.VISIBLE, combo.noInternetView.getVisibility());

        server = new StubServer();
        server.start(port);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        combo.reconnectButton.performClick();
        assertEquals(View.GONE, combo.noInternetView.getVisibility());
        await(() -> combo.adapter != null && combo.adapter.getItemCount() == 2);
        assertEquals(View.GONE, combo.noDataView.getVisibility());
        assertEquals(1, combo.recyclerView.getItemDecorationCount());
    }
}
