/*
 * Robolectric tests for the sticker picker, run under SignedBannerApplication with a
 * TestSupport.Server rule in place for each test. open() builds StickerImageActivity with no
 * extras. The helpers wait for the category pages, open the first category's grid, or push a
 * generated solid-green photo through the gallery picker into the crop screen. A picked sticker
 * comes back as the activity result, with its file path under "sticker". In the colour test, the
 * chosen colour also comes back, under "color".
 */
package com.mivilix.bannermaker.activity.stickeractivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.ImageCropFragment;
import unnamed.StickerFragment;
import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class StickerImageActivityTest {
    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        TestSupport.grantStorageAndCamera();
    }

    /** The editors' Art tool: request 9092, no extras. */
    static StickerImageActivity open() {
        return Robolectric.buildActivity(StickerImageActivity.class).setup().get();
    }

    /** Waits for the categories and opens the first one's sticker grid. */
    static RecyclerView openFirstCategory(StickerImageActivity activity) throws InterruptedException {
        // Categories load after setup() returns; the pager has an adapter once they have arrived.
        await(() -> activity.viewPager.getAdapter() != null);
        assertEquals("Sticker", activity.tabLayout.getTabAt(0).getText());
        RecyclerView categories = activity.findViewById(R.id.rv_thumbnail);
        tile(categories, 0).performClick();
        // Picking a category puts a StickerFragment in frameContainerBackground, and its grid is
        // what the callers tap.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameContainerBackground) instanceof StickerFragment);
        return ((StickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainerBackground)).recyclerView;
    }

    static ImageCropFragment openCrop(StickerImageActivity activity, int width, int height) throws Exception {
        activity.findViewById(R.id.btnGalleryPicker).performClick();
        // The picker starts an activity for result, and the test answers it with a generated
        // photo, as a gallery app would.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo(activity, width, height)));
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageCropFragment);
        ImageCropFragment crop = (ImageCropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The crop view gets its bitmap after the fragment appears, so the helper waits a second
        // time.
        await(() -> crop.cropView.bitmap != null);
        return crop;
    }

    static Uri photo(Context context, int width, int height) throws Exception {
        return Uri.fromFile(TestSupport.png(new File(context.getCacheDir(), "photo" + width + "x" + height + ".png"), width, height, Color.GREEN));
    }

    static float ratio(RectF frame) {
        return frame.width() / frame.height();
    }

    @Test
    public void downloadedServerStickerIsReturnedAsItsPath() throws Exception {
        StickerImageActivity activity = open();
        RecyclerView grid = openFirstCategory(activity);
        tile(grid, 0).findViewById(R.id.imgDownload).performClick();
        File saved = new File(Utils.getStorageDir(activity, ".Sticker"), "shape_orange.png");
        // The download finishes in the background. Once the file exists, tapping the tile's lay
        // returns RESULT_OK with that file's path.
        await(saved::isFile);
        tile(grid, 0).findViewById(R.id.lay).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saved.getPath(), shadowOf(activity).getResultIntent().getStringExtra("sticker"));
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
    }

    @Test
    public void ownPhotoCropModesRotationAndReplacedPhotoCroppedInACircleIsSavedAsPng() throws Exception {
        StickerImageActivity activity = open();
        ImageCropFragment crop = openCrop(activity, 600, 400);
        int[] buttons = {R.id.buttonFitImage, R.id.button1_1, R.id.button2_3, R.id.button3_2, R.id.button3_4, R.id.button4_3,
                R.id.button9_16, R.id.button16_9, R.id.buttonFree, R.id.buttonCustom, R.id.buttonCircle, R.id.buttonShowCircleButCropAsSquare};
        // Expected width/height of the crop frame after each button on the 600x400 photo. Fit
        // image and free keep 600/400 = 1.5, circle and the square-cropped circle give 1, and
        // custom is expected at 1.4.
        float[] ratios = {1.5f, 1f, 2f / 3, 1.5f, 0.75f, 4f / 3, 9f / 16, 16f / 9, 1.5f, 1.4f, 1f, 1f};
        for (int i = 0; i < buttons.length; i++) {
            crop.requireView().findViewById(buttons[i]).performClick();
            assertEquals(ratios[i], ratio(crop.cropView.getActualCropRect()), 0.01f);
        }
        crop.requireView().findViewById(R.id.buttonRotateLeft).performClick();
        // Rotating left turns 600x400 into 400x600. The frame stays square, because the last mode
        // chosen was the square-cropped circle.
        assertEquals(400, crop.cropView.bitmap.getWidth());
        assertEquals(1f, ratio(crop.cropView.getActualCropRect()), 0.01f);

        crop.requireView().findViewById(R.id.buttonPickImage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The crop screen's own pick button uses ACTION_OPEN_DOCUMENT. Answering it swaps in a
        // 400x200 photo, which the next line waits for.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(activity, 400, 200)));
        await(() -> crop.cropView.bitmap.getHeight() == 200);
        crop.requireView().findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(200, crop.cropView.bitmap.getWidth());
        crop.requireView().findViewById(R.id.buttonCircle).performClick();
        crop.requireView().findViewById(R.id.buttonDone).performClick();
        // Done saves and finishes in the background, so the result is read only once the activity
        // is finishing.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap sticker = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("sticker"));
        // A circle crop of the 200x400 photo gives a 200x200 PNG. Pixel (1,1) lies outside the
        // circle and is transparent, while the centre keeps the photo's green.
        assertEquals(200, sticker.getWidth());
        assertEquals(200, sticker.getHeight());
        assertEquals(0, Color.alpha(sticker.getPixel(1, 1)));
        assertEquals(Color.GREEN, sticker.getPixel(100, 100));
    }

    @Test
    public void pickedColourIsPassedOnWithTheSticker() throws Exception {
        StickerImageActivity activity = open();
        File sticker = new File(Utils.getStorageDir(activity, ".Sticker"), "shape_orange.png");
        sticker.getParentFile().mkdirs();
        // An empty file at the path a download would use lets the tile below be picked without
        // downloading first.
        sticker.createNewFile();
        activity.findViewById(R.id.btnColorPicker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_hex)).setText("FFFF0000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that anything the positive button posted has run before the
        // sticker is picked.
        shadowOf(Looper.getMainLooper()).idle();
        tile(openFirstCategory(activity), 0).findViewById(R.id.lay).performClick();
        // The hex typed into the dialog, FFFF0000, is ARGB; the colour passed on is "#FF0000",
        // with the alpha left out.
        assertEquals("#FF0000", shadowOf(activity).getResultIntent().getStringExtra("color"));
    }

    @Test
    public void cachedStickerCategoriesShowWhenTheServerIsUnreachable() throws Exception {
        StickerImageActivity online = open();
        // The first open must finish loading, so that a cache exists for the offline open to fall
        // back on.
        await(() -> online.viewPager.getAdapter() != null);
        // Port 1 on the local host accepts no connection, so the next open cannot reach the
        // server.
        System.setProperty("bannermaker.server", "http://127.0.0.1:1/");
        StickerImageActivity offline = open();
        assertEquals(1, offline.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, offline.loadingView.getVisibility());
        // Offline, the screen shows one page, no loading indicator, and two category tiles from
        // the cache.
        assertEquals(2, ((RecyclerView) offline.findViewById(R.id.rv_thumbnail)).getAdapter().getItemCount());
    }

    @Test
    public void autofitGridLaysOutTheStickers() throws Exception {
        RecyclerView grid = openFirstCategory(open());
        GridAutofitLayoutManager autofit = new GridAutofitLayoutManager();
        grid.setLayoutManager(autofit);
        tile(grid, 0);
        // Once a tile is fetched, the manager is expected to have recorded the grid's width, and
        // that width must be above zero.
        assertEquals(grid.getWidth(), autofit.lastWidth);
        assertTrue(autofit.lastWidth > 0);
    }
}
