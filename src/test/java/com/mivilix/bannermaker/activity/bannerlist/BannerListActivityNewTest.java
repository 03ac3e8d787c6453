package com.mivilix.bannermaker.activity.bannerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.Text_info;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannerListActivityNewTest {

    static StubServer server;
    static int port;

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    public static View tile(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The extras a downloaded template reaches the editor with, checked against the temp folder. */
    public static void assertTemplate(Intent editor, int catId, String postId, String background, String... stickers) {
        File temp = AppUtils.getTempDir(RuntimeEnvironment.getApplication());
        assertEquals(catId, editor.getIntExtra("cat_id", 0));
        ArrayList<PosterCo> template = editor.getParcelableArrayListExtra("template");
        assertEquals(postId, template.get(0).getPost_id());
        assertEquals(new File(temp, background).getPath(), editor.getStringExtra("profile"));
        assertTrue(new File(temp, background).length() > 0);
        ArrayList<Sticker_info> layers = editor.getParcelableArrayListExtra("sticker");
        assertEquals(stickers.length, layers.size());
        for (int i = 0; i < stickers.length; i++) {
            assertEquals(new File(temp, stickers[i]).getPath(), layers.get(i).getSt_image());
            assertTrue(new File(temp, stickers[i]).length() > 0);
        }
        ArrayList<Text_info> texts = editor.getParcelableArrayListExtra("text");
        assertEquals(2, texts.size());
    }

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

    @Test
    public void gridOpensBlankCanvasAndDownloadsTemplateForTheEditor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BannerListActivityNew.class)
                .putExtra("cat_id", 21).putExtra("ratio", "1080:1350");
        BannerListActivityNew list = Robolectric.buildActivity(BannerListActivityNew.class, start).setup().get();
        await(() -> list.adapter != null);
        assertEquals(2, list.layoutManager.getSpanCount());
        assertEquals(4, list.adapter.getItemCount());

        tile(list.recyclerView, 0).performClick();
        Intent blank = shadowOf(list).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals("1080:1350", blank.getStringExtra("ratio"));
        assertTrue(blank.getBooleanExtra("loadUserFrame", false));
        assertEquals("#FFFFFF", blank.getStringExtra("hex"));

        grantStorage();
        tile(list.recyclerView, 2).performClick();
        await(() -> "Ready to edit template".equals(list.statusText.getText().toString()));
        list.actionButton.performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        assertTemplate(editor, 21, "202", "l5_4x5.png", "shape_orange.png", "shape_cyan.png");
        EditingActivity opened = Robolectric.buildActivity(EditingActivity.class, editor).setup().get();
        assertEquals("1080:1350", opened.ratio);
    }
}
