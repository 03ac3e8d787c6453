package com.mivilix.bannermaker.activity.editingactivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivilix.bannermaker.SignedBannerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class, qualifiers = "w360dp-h640dp")
public class EditorPagesProbeTest {
    @Test
    public void probe() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class)
                .putExtra("ratio", "1:1").putExtra("saveSize", "1:1").putExtra("loadUserFrame", true)
                .putExtra("profile", "").putExtra("hex", "#FFFFFF");
        EditingActivity a = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20); }
        System.out.println("SV size " + EditingActivity.stickerView.getWidth() + "x" + EditingActivity.stickerView.getHeight() + " save " + a.saveWidth);
        a.bottomToolView.textTool.performClick();
        System.out.println("stickers " + EditingActivity.stickerView.getStickers().size());
    }
}
