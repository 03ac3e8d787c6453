/*
 * Walks through the app's screens in one Robolectric test. It starts the stub server, points the
 * app at it through a system property, and launches the launcher activity. After each start it
 * idles the main looper until that activity starts another one, then draws the window to a
 * numbered PNG and moves on to the started activity. The walk ends when an activity starts nothing
 * within the wait, and then the server is stopped.
 */
package com.mivilix.bannermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the program under Robolectric: the stub server, then the LAUNCHER activity, following each
 * activity it starts and writing a PNG of each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // Port 0 lets the server choose a free port, and the port it returns forms the base URL
        // the app reads.
        System.setProperty("bannermaker.server", "http://127.0.0.1:" + server.start(0) + "/");
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // n numbers the screenshots in order; for example, the third screen, of class X, is saved
        // as "3-X.png".
        for (int n = 1; intent != null && intent.getComponent() != null; n++) {
            // Qualifiers are only ever added, so once a landscape screen has turned the device,
            // the following screens stay landscape.
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation
                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                RuntimeEnvironment.setQualifiers("+land"); // a phone turns for a screen declared landscape
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the loop below waits for a new start. If it is still null after the wait,
            // the outer loop ends.
            intent = null;
            // At most 100 rounds, each with a 20 ms real sleep for other threads and 100 ms of
            // looper time, which adds up to 10 s of virtual time.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // The window is drawn after the wait, so replies that arrived during it are already on
            // screen.
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(screens, n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png);
        }
        server.stop();
    }
}
