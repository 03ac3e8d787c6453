package com.mivilix.bannermaker.activity.bgActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.GradientFragment;
import unnamed.ImageEditFragment;
import unnamed.TemplateListFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        System.setProperty("bannermaker.server", "http://127.0.0.1:" + server.start(0) + "/");
        AppUtils.adSettings = null;
        AppUtils.adData = null;
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The editors' Background tool: request 9082 with the canvas ratio. */
    static BackgroundActivity open(String ratio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra("isRatio", ratio).putExtra("isActivityResult", true);
        return Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
    }

    static Bitmap editAndReturn(BackgroundActivity activity) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageEditFragment);
        activity.findViewById(R.id.container).findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("", result.getStringExtra("hex"));
        return BitmapFactory.decodeFile(result.getData().getPath());
    }

    static File png(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void serverBackgroundIsDownloadedCroppedToRatioAndReturned() throws Exception {
        BackgroundActivity activity = open("2:3");
        waitFor(() -> activity.pagerAdapter != null);
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Plain", activity.pagerAdapter.getPageTitle(0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("flag", "").isEmpty());

        Fragment tab = activity.pagerAdapter.getItem(0);
        RecyclerView grid = tab.requireView().findViewById(R.id.rv_templates);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> activity.tempBitmap != null);
        dialog.findViewById(R.id.btn_edit_temp).performClick();
        Bitmap background = editAndReturn(activity);
        assertEquals(2 * background.getHeight(), 3 * background.getWidth());
    }
}
