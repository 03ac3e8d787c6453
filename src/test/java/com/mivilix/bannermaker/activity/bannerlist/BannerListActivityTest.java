/*
 * Robolectric tests for the tabbed category screen. A category loads into one tab, and the list on
 * that tab's page opens a blank canvas from its first tile. A later tile opens a template through
 * a download dialog whose edit button starts the editor, and
 * BannerListActivityNewTest.assertTemplate checks that intent. A second test stops the server so
 * the load fails, and then the spinner must be gone and the no-data view shown.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNewTest.assertTemplate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannerListActivityTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    @Test
    public void tabsListTheCategoryAndAPosterOpensInTheEditor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BannerListActivity.class)
                .putExtra("cat_id", 21).putExtra("ratio", "1080:1350");
        BannerListActivity tabs = Robolectric.buildActivity(BannerListActivity.class, start).setup().get();
        // The tab only appears once the category reply arrives, so this wait also waits for the
        // pager's pages.
        await(() -> tabs.tabLayout.getTabCount() == 1);
        assertEquals("Party Posters", tabs.tabLayout.getTabAt(0).getText().toString());
        // The list lives in the first child of the view pager, not in the activity's own layout.
        RecyclerView list = tabs.viewPager.getChildAt(0).findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount());

        tile(list, 0).performClick();
        Intent blank = shadowOf(tabs).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals("1080:1350", blank.getStringExtra("ratio"));
        assertTrue(blank.getBooleanExtra("loadUserFrame", false));

        TestSupport.grantStorageAndCamera();
        tile(list, 3).performClick();
        // The download status and the edit button belong to the dialog that the tap opens, so both
        // are looked up through that dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView status = dialog.findViewById(R.id.txt_title);
        await(() -> "Ready to edit template".equals(status.getText().toString()));
        dialog.findViewById(R.id.btn_edit_temp).performClick();
        Intent editor = shadowOf(tabs).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        // Post 203 has one background and a single sticker.
        assertTemplate(editor, 21, "203", "l6_4x5.png", "badge_red.png");
    }

    @Test
    public void aFailedLoadHidesTheSpinnerAndShowsNoData() throws Exception {
        // Stopping the rule's server before the activity is built makes the category request fail.
        server.server.stop();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BannerListActivity.class)
                .putExtra("cat_id", 21).putExtra("ratio", "1080:1350");
        BannerListActivity tabs = Robolectric.buildActivity(BannerListActivity.class, start).setup().get();
        await(() -> tabs.loadingView.getVisibility() == View.GONE);
        // After the failed load the no-data view is shown in place of the list.
        assertEquals(View.VISIBLE, tabs.noDataView.getVisibility());
    }
}
