/*
 * Robolectric tests for the combo list opened with a link_id. Tapping a variant clears the temp
 * folder, downloads that template into it, and once the status reads ready the action button opens
 * the landscape editor. Every fifteenth slot is a full-width ad row. With no network a panel stays
 * up until the reconnect button finds both a connection and a live server. A failed or empty
 * detail reply shows the download error.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.assertTemplate;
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
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.model.PosterInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class ComboListActivityTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    /**
     * Starts the activity with only the link_id extra, as the main list's tiles send it.
     */
    private static ComboListActivity open(int linkId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ComboListActivity.class).putExtra("link_id", linkId);
        return Robolectric.buildActivity(ComboListActivity.class, start).setup().get();
    }

    @Test
    public void variantDownloadsIntoTempFolderAndOpensTheLandscapeEditor() throws Exception {
        ComboListActivity combo = open(1);
        await(() -> combo.adapter != null);
        // Link 1 lists two variants in a two-column grid.
        assertEquals(2, combo.layoutManager.getSpanCount());
        assertEquals(2, combo.adapter.getItemCount());

        // A file placed in the temp folder before the tap shows whether the download clears the
        // folder first.
        File stale = new File(AppUtils.getTempDir(combo), "stale.png");
        stale.createNewFile();
        TestSupport.grantStorageAndCamera();
        tile(combo.recyclerView, 1).performClick();
        await(() -> combo.statusText != null && "Ready to edit template".equals(combo.statusText.getText().toString()));
        // The tapped variant's ratio is kept in selectedRatio. This one is 1920:1080, and the
        // editor it opens is the landscape one.
        assertEquals("1920:1080", combo.selectedRatio);
        assertFalse(stale.exists());
        combo.actionButton.performClick();
        Intent editor = shadowOf(combo).getNextStartedActivity();
        assertEquals(EditingLandscapActivity.class.getName(), editor.getComponent().getClassName());
        assertTemplate(editor, 12, "104", "l1_16x9.png", "shape_orange.png");
    }

    @Test
    public void everyFifteenthSlotIsAFullWidthAdRow() throws Exception {
        ComboListActivity combo = open(1);
        await(() -> combo.adapter != null);
        // With 28 posters and an ad after every 14, there are 30 items and the ads sit at 14 and
        // 29. Ads span both columns and posters span one.
        combo.viewModel.mainBanners.setValue(BannarMainCatActivityTest.posters(28));
        assertEquals(30, combo.adapter.getItemCount());
        SpanSizeLookup spans = combo.layoutManager.getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(14));
        assertEquals(2, spans.getSpanSize(29));
        assertEquals(1, spans.getSpanSize(15));
        // View type 1 marks an ad row in the adapter.
        assertEquals(1, combo.adapter.getItemViewType(14));
    }

    @Test
    public void offlineShowsThePanelAndReconnectReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later for the successful
        // reconnect.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.server.stop();

        ComboListActivity combo = open(2);
        // The panel is already visible right after setup, without any wait, when there is no
        // active network.
        assertEquals(View.VISIBLE, combo.noInternetView.getVisibility());
        await(() -> combo.noDataView.getVisibility() == View.VISIBLE);
        combo.reconnectButton.performClick();
        // Reconnecting while still offline leaves the panel shown.
        assertEquals(View.VISIBLE, combo.noInternetView.getVisibility());

        // A new server on the same port replaces the stopped one, so the base URL the app already
        // holds still reaches it.
        server.server = new StubServer();
        server.server.start(server.port);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        combo.reconnectButton.performClick();
        assertEquals(View.GONE, combo.noInternetView.getVisibility());
        await(() -> combo.adapter != null && combo.adapter.getItemCount() == 2);
        assertEquals(View.GONE, combo.noDataView.getVisibility());
        // After the reload there is exactly one item decoration, so the grid's decoration is not
        // added a second time.
        assertEquals(1, combo.recyclerView.getItemDecorationCount());
    }

    @Test
    public void aVariantWhoseDetailFailsOrIsEmptyShowsTheDownloadError() throws Exception {
        ComboListActivity combo = open(1);
        await(() -> combo.adapter != null);
        TestSupport.grantStorageAndCamera();
        // The server is stopped only after the list has loaded, so only the detail request for the
        // tapped variant fails.
        server.server.stop();
        tile(combo.recyclerView, 1).performClick();
        await(() -> "Downloading Error".equals(combo.statusText.getText().toString()));
        combo.actionButton.performClick();

        // A detail reply without posters: the request is left unsent and the reply posted here.
        combo.viewModel.apiKey = "";
        tile(combo.recyclerView, 1).performClick();
        // A detail reply whose data list is empty must end in the same "Downloading Error" state
        // as a network failure.
        PosterInfo empty = new PosterInfo();
        empty.data = new ArrayList<>();
        combo.viewModel.posterInfoLiveData.setValue(empty);
        assertEquals("Downloading Error", combo.statusText.getText().toString());
    }
}
