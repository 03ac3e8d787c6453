package com.mivilix.bannermaker.activity.stickeractivity;

import static com.mivilix.bannermaker.activity.bgActivity.BackgroundActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.ImageCropFragment;
import unnamed.StickerFragment;
import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class StickerImageActivityTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        System.setProperty("bannermaker.server", "http://127.0.0.1:" + server.start(0) + "/");
        AppUtils.adSettings = null;
        AppUtils.adData = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The editors' Art tool: request 9092, no extras. */
    static StickerImageActivity open() {
        return Robolectric.buildActivity(StickerImageActivity.class).setup().get();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Waits for the categories and opens the first one's sticker grid. */
    static RecyclerView openFirstCategory(StickerImageActivity activity) throws InterruptedException {
        waitFor(() -> activity.viewPager.getAdapter() != null);
        assertEquals("Sticker", activity.tabLayout.getTabAt(0).getText());
        RecyclerView categories = activity.findViewById(R.id.rv_thumbnail);
        row(categories, 0).itemView.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameContainerBackground) instanceof StickerFragment);
        return ((StickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainerBackground)).recyclerView;
    }

    static ImageCropFragment openCrop(StickerImageActivity activity, int width, int height) throws Exception {
        activity.findViewById(R.id.btnGalleryPicker).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo(activity, width, height)));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageCropFragment);
        ImageCropFragment crop = (ImageCropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> crop.cropView.bitmap != null);
        return crop;
    }

    static Uri photo(Context context, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(context.getCacheDir(), "photo" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static float ratio(RectF frame) {
        return frame.width() / frame.height();
    }

    @Test
    public void downloadedServerStickerIsReturnedAsItsPath() throws Exception {
        StickerImageActivity activity = open();
        RecyclerView grid = openFirstCategory(activity);
        row(grid, 0).itemView.findViewById(R.id.imgDownload).performClick();
        File saved = new File(Utils.getStorageDir(activity, ".Sticker"), "shape_orange.png");
        waitFor(saved::isFile);
        row(grid, 0).itemView.findViewById(R.id.lay).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saved.getPath(), shadowOf(activity).getResultIntent().getStringExtra("sticker"));
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
    }

    @Test
    public void ownPhotoReplacedRotatedCroppedInACircleIsSavedAsPng() throws Exception {
        StickerImageActivity activity = open();
        ImageCropFragment crop = openCrop(activity, 300, 300);
        crop.requireView().findViewById(R.id.buttonPickImage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(activity, 400, 200)));
        waitFor(() -> crop.cropView.bitmap.getWidth() == 400);
        crop.requireView().findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(200, crop.cropView.bitmap.getWidth());
        crop.requireView().findViewById(R.id.buttonCircle).performClick();
        crop.requireView().findViewById(R.id.buttonDone).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap sticker = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("sticker"));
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
        sticker.createNewFile();
        activity.findViewById(R.id.btnColorPicker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_hex)).setText("FFFF0000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, activity.defaultColor);
        row(openFirstCategory(activity), 0).itemView.findViewById(R.id.lay).performClick();
        assertEquals("#FF0000", shadowOf(activity).getResultIntent().getStringExtra("color"));
    }

    @Test
    public void cropButtonsSetTheirFrameRatiosAndRotateSwapsTheImage() throws Exception {
        ImageCropFragment crop = openCrop(open(), 600, 400);
        int[] buttons = {R.id.buttonFitImage, R.id.button1_1, R.id.button2_3, R.id.button3_2, R.id.button3_4, R.id.button4_3,
                R.id.button9_16, R.id.button16_9, R.id.buttonFree, R.id.buttonCustom, R.id.buttonCircle, R.id.buttonShowCircleButCropAsSquare};
        float[] ratios = {1.5f, 1f, 2f / 3, 1.5f, 0.75f, 4f / 3, 9f / 16, 16f / 9, 1.5f, 1.4f, 1f, 1f};
        for (int i = 0; i < buttons.length; i++) {
            crop.requireView().findViewById(buttons[i]).performClick();
            assertEquals(ratios[i], ratio(crop.cropView.getActualCropRect()), 0.01f);
        }
        assertEquals(255, Color.alpha(crop.cropView.getCroppedBitmap().getPixel(0, 0)));
        crop.requireView().findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(400, crop.cropView.bitmap.getWidth());
        assertEquals(600, crop.cropView.bitmap.getHeight());
        assertEquals(1f, ratio(crop.cropView.getActualCropRect()), 0.01f);
    }

    static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        view.getImageMatrix().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            int p = i == 0 ? 0 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i],
                    points[p] + view.getPaddingLeft(), points[p + 1] + view.getPaddingTop(), 0));
        }
    }

    @Test
    public void frameHandlesResizeKeepingTheRatioAndTheFrameMovesInsideTheImage() throws Exception {
        ImageCropFragment crop = openCrop(open(), 600, 400);
        CropImageView view = crop.cropView;
        crop.requireView().findViewById(R.id.button4_3).performClick();
        RectF frame = view.getActualCropRect();
        drag(view, frame.right, frame.bottom, frame.right - 200, frame.bottom - 150);
        RectF resized = view.getActualCropRect();
        assertEquals(frame.left, resized.left, 0.5f);
        assertEquals(frame.top, resized.top, 0.5f);
        assertEquals(frame.width() - 200, resized.width(), 1f);
        assertEquals(4f / 3, ratio(resized), 0.01f);
        drag(view, resized.centerX(), resized.centerY(), resized.centerX() + 1000, resized.centerY() + 1000);
        RectF moved = view.getActualCropRect();
        assertEquals(600, moved.right, 0.5f);
        assertEquals(400, moved.bottom, 0.5f);
        crop.requireView().findViewById(R.id.buttonFree).performClick();
        frame = view.getActualCropRect();
        drag(view, frame.left, frame.top, frame.left + 100, frame.top + 30);
        assertEquals(frame.width() - 100, view.getActualCropRect().width(), 1f);
        assertEquals(frame.height() - 30, view.getActualCropRect().height(), 1f);
    }

    @Test
    public void cachedStickerCategoriesShowWhenTheServerIsUnreachable() throws Exception {
        StickerImageActivity online = open();
        waitFor(() -> online.viewPager.getAdapter() != null);
        System.setProperty("bannermaker.server", "http://127.0.0.1:1/");
        StickerImageActivity offline = open();
        assertEquals(1, offline.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, offline.loadingView.getVisibility());
        assertEquals(2, ((RecyclerView) offline.findViewById(R.id.rv_thumbnail)).getAdapter().getItemCount());
    }
}
