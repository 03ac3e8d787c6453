/*
 * Robolectric test for the grid of one category's templates, plus assertTemplate, which the other
 * list tests share to check the intent that opens the editor on a downloaded template. The test
 * registers a progress listener for one thumbnail URL, builds the activity with a category and
 * ratio, then waits until that thumbnail is drawn and its listener has been removed. Tile 0 should
 * open a blank canvas. After permissions are granted, a template tile downloads its files into the
 * temp folder, and the action button then starts the editor with them.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.Text_info;
import com.mivilix.bannermaker.utility.ProgressAppGlideModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannerListActivityNewTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    /** The extras a downloaded template reaches the editor with, checked against the temp folder. */
    public static void assertTemplate(Intent editor, int catId, String postId, String background, String... stickers) {
        // Every expected path is built from the app's temp dir. The background and stickers must
        // therefore be left there under their plain file names, and each file must be non-empty.
        File temp = AppUtils.getTempDir(RuntimeEnvironment.getApplication());
        assertEquals(catId, editor.getIntExtra("cat_id", 0));
        ArrayList<PosterCo> template = editor.getParcelableArrayListExtra("template");
        assertEquals(postId, template.get(0).getPost_id());
        assertEquals(new File(temp, background).getPath(), editor.getStringExtra("profile"));
        assertTrue(new File(temp, background).length() > 0);
        // The sticker layers must come back in the same order as the names passed in.
        ArrayList<Sticker_info> layers = editor.getParcelableArrayListExtra("sticker");
        assertEquals(stickers.length, layers.size());
        for (int i = 0; i < stickers.length; i++) {
            assertEquals(new File(temp, stickers[i]).getPath(), layers.get(i).getSt_image());
            assertTrue(new File(temp, stickers[i]).length() > 0);
        }
        ArrayList<Text_info> texts = editor.getParcelableArrayListExtra("text");
        // Every template these tests use is expected to carry exactly two text layers.
        assertEquals(2, texts.size());
    }

    @Test
    public void gridOpensBlankCanvasAndDownloadsTemplateForTheEditor() throws Exception {
        // Glide's generated module hands image loads to ProgressAppGlideModule's client, whose
        // interceptor reports the thumbnail's last byte and drops its listener.
        String thumb = server.url + "files/posters/l5_4x5.png";
        // The key must be the exact URL the grid loads. getPercent returning 1 makes the load look
        // complete, and the later await checks that this key is removed.
        ProgressAppGlideModule.ProgressDispatcher.listeners.put(thumb, new ProgressAppGlideModule.ProgressListener() {
            public void onProgress(long progress, long total) {
            }

            public float getPercent() {
                return 1;
            }
        });
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BannerListActivityNew.class)
                .putExtra("cat_id", 21).putExtra("ratio", "1080:1350");
        BannerListActivityNew list = Robolectric.buildActivity(BannerListActivityNew.class, start).setup().get();
        await(() -> list.adapter != null);
        // The tile's ImageView is looked up first, so the await below watches the view that is
        // actually bound to that thumbnail.
        ImageView shown = tile(list.recyclerView, 2).findViewById(R.id.iv_thumb);
        await(() -> shown.getDrawable() != null && !ProgressAppGlideModule.ProgressDispatcher.listeners.containsKey(thumb));
        // The grid has two columns and four items, with the blank-canvas tile at position 0.
        assertEquals(2, list.layoutManager.getSpanCount());
        assertEquals(4, list.adapter.getItemCount());

        tile(list.recyclerView, 0).performClick();
        Intent blank = shadowOf(list).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), blank.getComponent().getClassName());
        // The blank canvas keeps the ratio the list was opened with, loadUserFrame true and a
        // white hex colour.
        assertEquals("1080:1350", blank.getStringExtra("ratio"));
        assertTrue(blank.getBooleanExtra("loadUserFrame", false));
        assertEquals("#FFFFFF", blank.getStringExtra("hex"));

        // Permissions are granted before the template tile is tapped, because that tap starts the
        // download.
        TestSupport.grantStorageAndCamera();
        tile(list.recyclerView, 2).performClick();
        // The status text reading "Ready to edit template" is the signal that the download has
        // ended.
        await(() -> "Ready to edit template".equals(list.statusText.getText().toString()));
        list.actionButton.performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        // Category 21, post 202: one background and two stickers, checked in that order.
        assertTemplate(editor, 21, "202", "l5_4x5.png", "shape_orange.png", "shape_cyan.png");
    }
}
