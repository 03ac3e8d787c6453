/*
 * Robolectric test of the list of saved images. It creates image files, opens
 * OnlyShareListActivity and drives its tiles, its delete dialog and its empty-state button. open
 * and tap idle the main looper after each action, so posted work such as adapter updates has run
 * before anything is checked. Background tasks run inline through the AsyncTask executor override,
 * so loading and deleting finish within those idles.
 */
package com.mivilix.bannermaker.activity.re_editsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlyShareListActivityTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so the inline executor and the cleared FileProvider
     * roots do not carry over between tests.
     */
    @Before
    @After
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestSupport.forgetFileProviderRoots();
    }

    static OnlyShareListActivity open() {
        OnlyShareListActivity list = Robolectric.buildActivity(OnlyShareListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static void tap(OnlyShareListActivity list, int position, int id) {
        // The tile at that position must be laid out, or findViewHolderForAdapterPosition returns
        // null.
        View tile = list.postersList.findViewHolderForAdapterPosition(position).itemView;
        tile.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedImagesShowNewestFirstAndATapOpensTheShareScreen() throws Exception {
        // The file with the larger last argument is the one expected first, since the list must
        // show the newest first.
        File older = ShareImageActivityTest.savedImage(context, "Photo_1.png", 1_000_000);
        File newer = ShareImageActivityTest.savedImage(context, "Photo_2.png", 2_000_000);
        OnlyShareListActivity list = open();
        assertEquals(View.GONE, list.noDataLayout.getVisibility());
        // The images are laid out in a staggered grid of two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) list.postersList.getLayoutManager()).getSpanCount());
        assertArrayEquals(new File[]{newer, older}, list.adapter.files);

        tap(list, 0, R.id.btn_share);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets a content Uri, and reading it through the resolver must give the
        // newer file's full length.
        assertEquals("content", share.getData().getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(share.getData())) {
            assertEquals(newer.length(), in.available());
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsTile() throws Exception {
        File older = ShareImageActivityTest.savedImage(context, "Photo_1.png", 1_000_000);
        File newer = ShareImageActivityTest.savedImage(context, "Photo_2.png", 2_000_000);
        OnlyShareListActivity list = open();

        // Cancelling the confirmation must leave the file and both tiles in place.
        tap(list, 0, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newer.exists());
        assertEquals(2, list.adapter.getItemCount());

        // Confirming deletes the file, removes only its tile, closes the progress dialog and
        // broadcasts a media scan for the change.
        tap(list, 0, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertArrayEquals(new File[]{older}, list.adapter.files);
        assertNull(list.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
    }

    @Test
    public void noImagesShowTheEmptyStateWhoseButtonOpensCreateBanner() {
        // With no files the empty layout shows, and its button leads to creating a banner.
        OnlyShareListActivity list = open();
        assertEquals(View.VISIBLE, list.noDataLayout.getVisibility());
        list.offlineButton.performClick();
        assertEquals(BannarMainCatActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
