/*
 * Robolectric test of the template category screen, fed by the Server rule from TestSupport. The
 * screen must show one tab per super category, category tiles that open a template list, and a
 * Custom size tile whose dialog starts an editor. customSize fills the dialog and returns whatever
 * was started, so one helper covers both rejected and accepted input. A second test turns
 * connectivity off and back on to check the offline panel and the reconnect button.
 */
package com.mivilix.bannermaker.activity.selectTemp;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class SelectTempActivityTest {

    /**
     * The rule serves the data this screen loads, and the counts and names checked below come from
     * it.
     */
    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void tabPerSuperCategoryAndEntriesOpenTheirTemplates() throws Exception {
        SelectTempActivity select = Robolectric.buildActivity(SelectTempActivity.class).setup().get();
        // Polls for the tab count, since the tabs come from the server load.
        await(() -> select.tabLayout.getTabCount() == 2);
        assertEquals("Business", select.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Events", select.tabLayout.getTabAt(1).getText().toString());
        // The first pager page holds the first tab's list, and its entry 0 is the Custom size
        // tile.
        RecyclerView list = select.viewPager.getChildAt(0).findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Custom size", name(tile(list, 0)));
        assertEquals("Sale Flyers", name(tile(list, 1)));
        assertEquals("Web Banners", name(tile(list, 2)));
        ImageView thumb = tile(list, 1).findViewById(R.id.iv_thumb);
        await(() -> thumb.getDrawable() != null);

        tile(list, 1).performClick();
        Intent templates = shadowOf(select).getNextStartedActivity();
        assertEquals(BannerListActivityNew.class.getName(), templates.getComponent().getClassName());
        // The category id and ratio extras are the values the served data gives the Sale Flyers
        // entry.
        assertEquals(11, templates.getIntExtra("cat_id", -1));
        assertEquals("1080:1920", templates.getStringExtra("ratio"));

        // An empty height is rejected: the dialog stays open and nothing starts.
        assertNull(customSize(list, "1200", ""));
        // 1200 by 628, wider than tall, opens the landscape editor, and 800 by 1000 opens the
        // portrait one; in both cases the ratio extra is width:height as typed.
        Intent wide = customSize(list, "1200", "628");
        assertEquals(EditingLandscapActivity.class.getName(), wide.getComponent().getClassName());
        assertEquals("1200:628", wide.getStringExtra("ratio"));
        assertTrue(wide.getBooleanExtra("loadUserFrame", false));
        Intent tall = customSize(list, "800", "1000");
        assertEquals(EditingActivity.class.getName(), tall.getComponent().getClassName());
        assertEquals("800:1000", tall.getStringExtra("ratio"));
    }

    /** Custom size, the two fields, OK: what it starts (null while the dialog stays open). */
    private static Intent customSize(RecyclerView list, String width, String height) throws Exception {
        tile(list, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_width)).setText(width);
        ((EditText) dialog.findViewById(R.id.et_height)).setText(height);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must stay shown exactly when the height was left empty.
        assertEquals(height.isEmpty(), dialog.isShowing());
        // Returns null when the press started nothing.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void offlineShowsThePanelAndReconnectLoadsTheTabs() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network state can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SelectTempActivity select = Robolectric.buildActivity(SelectTempActivity.class).setup().get();
        // With no active network the offline panel shows, and reconnecting while still offline
        // must keep it showing and load no tabs.
        assertEquals(View.VISIBLE, select.noInternetView.getVisibility());
        select.reconnectButton.performClick();
        assertEquals(View.VISIBLE, select.noInternetView.getVisibility());
        assertEquals(0, select.tabLayout.getTabCount());

        // Once the network is back, reconnect hides the panel and the tabs load.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        select.reconnectButton.performClick();
        assertEquals(View.GONE, select.noInternetView.getVisibility());
        await(() -> select.tabLayout.getTabCount() == 2);
    }
}
