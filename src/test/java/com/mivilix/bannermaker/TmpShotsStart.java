package com.mivilix.bannermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivilix.bannermaker.activity.SplashActivity;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;
import com.mivilix.bannermaker.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotsStart {
    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 30; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("/tmp/start-shots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/start-shots/" + name + ".png")) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        StubServer server = new StubServer();
        System.setProperty("bannermaker.server", "http://127.0.0.1:" + server.start(0) + "/");
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(s, "splash");
        FirstActivity f = Robolectric.buildActivity(FirstActivity.class).setup().get();
        f.findViewById(R.id.lv_templates).performClick();
        shot(f, "interstitial");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        shot(c.get(), "settings-light");
        c.get().appThemeSwitch.performClick();
        shot(c.get(), "settings-dark");
        shot(Robolectric.buildActivity(FirstActivity.class).setup().get(), "home-dark");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) s.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shot(Robolectric.buildActivity(SplashActivity.class).setup().get(), "offline");
        server.stop();
    }
}
