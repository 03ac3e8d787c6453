package com.mivilix.bannermaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.appmanage.model.AllData;
import com.mivilix.bannermaker.appmanage.model.AppData;
import com.mivilix.bannermaker.appmanage.model.CustomAd;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppUtils;

/** Helpers the tests share. */
public final class TestSupport {

    /** The stub server on a free port for each test, named to the app; no ad config before or after. */
    public static class Server extends ExternalResource {
        public StubServer server;
        public int port;
        public String url;

        @Override
        protected void before() throws Exception {
            noAds();
            server = new StubServer();
            port = server.start(0);
            url = "http://127.0.0.1:" + port + "/";
            System.setProperty("bannermaker.server", url);
        }

        @Override
        protected void after() {
            noAds();
            server.stop();
        }
    }

    public static void noAds() {
        AppUtils.adSettings = null;
        AppUtils.adData = null;
    }

    /** Runs the main looper for the given virtual time, letting other threads work between steps. */
    public static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds (replies and files arrive on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    public static View tile(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static File png(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return png(file, bitmap);
    }

    public static File png(File file, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void touch(View view, int action, float x, float y, long down, long time) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, now, now);
        touch(view, MotionEvent.ACTION_UP, x, y, now, now + 40);
    }

    public static void drag(View view, float[] point, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, point[0], point[1], now, now);
        touch(view, MotionEvent.ACTION_MOVE, point[0] + dx / 2, point[1] + dy / 2, now, now + 20);
        touch(view, MotionEvent.ACTION_MOVE, point[0] + dx, point[1] + dy, now, now + 40);
        touch(view, MotionEvent.ACTION_UP, point[0] + dx, point[1] + dy, now, now + 60);
    }

    /**
     * Long-presses a row of the list, drags it by dy in small steps and lets go. A drag past the
     * list's edge scrolls it every frame; the choreographer is paused (reset after each test) so
     * that those frames wait for the clock instead of running the clock on.
     */
    public static void dragRow(View list, View row, float dy) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        ShadowChoreographer.setPaused(true);
        touch(list, MotionEvent.ACTION_DOWN, x, y, now, now);
        settle(1000);
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, now, SystemClock.uptimeMillis());
            settle(100);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + dy, now, SystemClock.uptimeMillis());
        settle(500);
    }

    public static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Ad config "4" with one custom house ad, "Quick Notes". */
    public static void houseAd() {
        CustomAd ad = new CustomAd();
        ad.appname = "Quick Notes";
        ad.adsshort = "Notes and lists";
        ad.packagename = "com.example.quicknotes";
        AppUtils.adSettings = new AppData();
        AppUtils.adSettings.isactive = "4";
        AppUtils.adData = new AllData();
        AppUtils.adData.customAds = new ArrayList<>();
        AppUtils.adData.customAds.add(ad);
    }

    /** FileProvider caches its roots statically, while each Robolectric test has new storage folders. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
