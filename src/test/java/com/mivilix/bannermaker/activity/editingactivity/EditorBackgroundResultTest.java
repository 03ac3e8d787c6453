/*
 * Robolectric tests of the editor's Background tool round trip, run with native graphics so drawn
 * pixels are real. Tapping the tool must start the background picker for a result, and the result
 * each test feeds back must change the sticker canvas. pickBackground checks the outgoing request
 * and returns its intent, which each test then passes to receiveResult. drawnCentre renders the
 * canvas offscreen and reads its middle pixel. An image result must become a bitmap background at
 * the design's save size, and a colour result must paint the canvas that colour, in both the
 * portrait and landscape editors.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.png;
import static com.mivilix.bannermaker.TestSupport.settle;
import static com.mivilix.bannermaker.activity.editingactivity.EditingActivityTest.openBlank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.BackgroundStyle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBackgroundResultTest {

    /** Taps the Background tool and checks the picker is asked for a result at the canvas ratio. */
    static Intent pickBackground(Activity activity, android.view.View tool, String ratio) {
        // The click alone must start the picker, and getNextStartedActivityForResult then returns
        // that request for the checks: request code 9082, the canvas ratio in "isRatio" and
        // "isActivityResult" set to true.
        tool.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BackgroundActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9082, started.requestCode);
        assertEquals(ratio, started.intent.getStringExtra("isRatio"));
        assertTrue(started.intent.getBooleanExtra("isActivityResult", false));
        // The intent is returned because receiveResult matches the reply to this exact request.
        return started.intent;
    }

    /**
     * Draws the whole view into a fresh ARGB bitmap of the view's size and returns the centre
     * pixel, e.g. (200, 250) for a 400 by 500 canvas. The view must already be laid out, or
     * createBitmap fails on a zero size.
     */
    static int drawnCentre(StickerView canvas) {
        Bitmap drawn = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        return drawn.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
    }

    @Test
    public void pickedImageBecomesTheCanvasBackground() throws Exception {
        EditingActivity activity = openBlank("4:5");
        Intent started = pickBackground(activity, activity.bottomToolView.backgroundTool, "4:5");
        // A single-colour 40 by 50 file, so after any scaling every pixel, the centre included,
        // should still be this green.
        File image = png(new File(activity.getCacheDir(), "bg.png"), 40, 50, Color.rgb(20, 160, 60));
        // A file Uri with an empty "hex" is the image case; the colour test below sends a hex and
        // no data.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)).putExtra("hex", ""));
        StickerView canvas = EditingActivity.stickerView;
        await(() -> canvas.bg != null);
        assertEquals(BackgroundStyle.BACKGROUND, canvas.backgroundStyle);
        // The background is expected at the save size, not at the picked file's 40 by 50.
        assertEquals(activity.saveWidth, canvas.bg.getWidth());
        assertEquals(activity.saveHeight, canvas.bg.getHeight());
        assertEquals(Color.rgb(20, 160, 60), drawnCentre(canvas));
        assertEquals("Temp_Path", activity.profileType);
    }

    @Test
    public void pickedColourPaintsTheCanvas() throws Exception {
        EditingActivity activity = openBlank("1:1");
        Intent started = pickBackground(activity, activity.bottomToolView.backgroundTool, "1:1");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("hex", "#3366CC"));
        // The colour case has no bitmap to wait for, so pending work is given a fixed time to run
        // before the canvas is read.
        settle(200);
        StickerView canvas = EditingActivity.stickerView;
        assertEquals(BackgroundStyle.COLOR, canvas.backgroundStyle);
        assertEquals(Color.parseColor("#3366CC"), canvas.bgColor);
        assertEquals(Color.parseColor("#3366CC"), drawnCentre(canvas));
    }

    @Test
    @Config(application = SignedBannerApplication.class, qualifiers = "w640dp-h360dp-land")
    public void landscapeEditorShowsThePickedImage() throws Exception {
        // The class-level application plus the landscape qualifiers let the landscape editor be
        // built; its blank canvas is expected to request 16:9.
        EditingLandscapActivityTest editor = new EditingLandscapActivityTest();
        EditingLandscapActivity activity = editor.open(editor.blankIntent());
        Intent started = pickBackground(activity, activity.bottomToolView.backgroundTool, "16:9");
        File image = png(new File(activity.getCacheDir(), "bg.png"), 32, 18, Color.rgb(200, 40, 90));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)).putExtra("hex", ""));
        StickerView canvas = EditingLandscapActivity.stickerView;
        await(() -> canvas.bg != null);
        assertEquals(BackgroundStyle.BACKGROUND, canvas.backgroundStyle);
        assertEquals(activity.saveWidth, canvas.bg.getWidth());
        assertEquals(Color.rgb(200, 40, 90), drawnCentre(canvas));
    }
}
