/*
 * Robolectric tests for the background picker, opened as the editors' Background tool with a
 * canvas ratio. A server background, a gradient, a gallery photo and a camera photo each pass
 * through ImageEditFragment and come back as a file URI with an empty hex, cropped to that ratio;
 * the colour picker returns a hex and no URI. Category lists are cached in default shared
 * preferences under "flag" and served from there when the server cannot be reached. setUp clears
 * the preferences and FileProvider roots so each test starts with no cache.
 */
package com.mivilix.bannermaker.activity.bgActivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import unnamed.GradientFragment;
import unnamed.ImageEditFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BackgroundActivityTest {
    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    /**
     * The Robolectric application, used for preferences, files, the content resolver and the
     * package manager.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // With the cache cleared, each test's first activity must load its categories from the
        // server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        TestSupport.forgetFileProviderRoots();
    }

    /** The editors' Background tool: request 9082 with the canvas ratio. */
    static BackgroundActivity open(String ratio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra("isRatio", ratio).putExtra("isActivityResult", true);
        return Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
    }

    /**
     * Every image path ends in ImageEditFragment inside container. Its done button finishes the
     * activity with RESULT_OK, a file URI as data and an empty hex, and the returned file is
     * decoded so callers can check its size.
     */
    static Bitmap editAndReturn(BackgroundActivity activity) throws InterruptedException {
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageEditFragment);
        activity.findViewById(R.id.container).findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("", result.getStringExtra("hex"));
        return BitmapFactory.decodeFile(result.getData().getPath());
    }

    @Test
    public void serverBackgroundIsDownloadedCroppedToRatioAndReturned() throws Exception {
        BackgroundActivity activity = open("2:3");
        await(() -> activity.pagerAdapter != null);
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Plain", activity.pagerAdapter.getPageTitle(0));
        // A successful load leaves the category list cached under "flag".
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("flag", "").isEmpty());

        Fragment tab = activity.pagerAdapter.getItem(0);
        RecyclerView grid = tab.requireView().findViewById(R.id.rv_templates);
        // A tile can only be clicked once the grid has bound position 0.
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The dialog is captured at once, but its edit button is pressed only after tempBitmap is
        // set by the download.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        await(() -> activity.tempBitmap != null);
        dialog.findViewById(R.id.btn_edit_temp).performClick();
        Bitmap background = editAndReturn(activity);
        // With width:height at 2:3, three times the width equals twice the height; for example,
        // 400 wide by 600 high gives 1200 on both sides.
        assertEquals(2 * background.getHeight(), 3 * background.getWidth());
    }

    @Test
    public void pickedColourIsReturnedAsHex() {
        BackgroundActivity activity = open("1:1");
        activity.findViewById(R.id.btnColorPicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // A colour result carries no data URI, only the hex extra.
        assertNull(result.getData());
        assertEquals("#0000FF", result.getStringExtra("hex"));
    }

    @Test
    public void gradientIsWrittenToAppPicturesAndReturnedAtRatio() throws Exception {
        BackgroundActivity activity = open("2:3");
        activity.findViewById(R.id.btnGradiant).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container1) instanceof GradientFragment);
        activity.getSupportFragmentManager().findFragmentById(R.id.container1).requireView().findViewById(R.id.btn_done).performClick();
        // The gradient is first written as testimage.jpg in the app's external Pictures folder,
        // then goes through the edit step.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "testimage.jpg").isFile());
        Bitmap gradient = editAndReturn(activity);
        // At 2:3 the gradient comes back at 720 by 1080.
        assertEquals(720, gradient.getWidth());
        assertEquals(1080, gradient.getHeight());
        // Pixels in the middle column near the top and bottom edges show blue stronger at the top
        // and red stronger at the bottom.
        int top = gradient.getPixel(360, 2);
        int bottom = gradient.getPixel(360, 1077);
        assertTrue(Color.blue(top) > Color.red(top));
        assertTrue(Color.red(bottom) > Color.blue(bottom));
    }

    @Test
    public void galleryAndCameraPhotosGoThroughTheEditStep() throws Exception {
        // Granted before the gallery and camera buttons, which start other activities for their
        // results.
        TestSupport.grantStorageAndCamera();
        BackgroundActivity activity = open("16:9");
        activity.findViewById(R.id.btnGalleryPicker).performClick();
        // The gallery button starts a chooser that wraps ACTION_GET_CONTENT, so the pick intent is
        // read from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result points at a 400 by 400 red PNG in the cache dir, which the edit step crops to
        // 16:9.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestSupport.png(new File(app.getCacheDir(), "photo.png"), 400, 400, Color.RED))));
        Bitmap fromGallery = editAndReturn(activity);
        // Nine times the width equals sixteen times the height, which is width:height 16:9.
        assertEquals(9 * fromGallery.getWidth(), 16 * fromGallery.getHeight());

        // An activity is registered for ACTION_IMAGE_CAPTURE so the take-picture button finds a
        // camera it can start.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        BackgroundActivity second = open("1:1");
        second.findViewById(R.id.btnTakePicture).performClick();
        Intent started = shadowOf(second).getNextStartedActivityForResult().intent;
        // The photo must be written to the EXTRA_OUTPUT URI of the camera intent. The result then
        // comes back with no data intent.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(second).receiveResult(started, Activity.RESULT_OK, null);
        Bitmap fromCamera = editAndReturn(second);
        // At 1:1, the 300 by 200 photo is cut down to its shorter side, 200 by 200.
        assertEquals(200, fromCamera.getWidth());
        assertEquals(200, fromCamera.getHeight());
    }

    @Test
    public void cachedCategoriesServeOfflineElseNoInternetState() throws Exception {
        BackgroundActivity online = open("1:1");
        await(() -> online.pagerAdapter != null);
        // Requests after this point go to an unreachable address.
        System.setProperty("bannermaker.server", "http://127.0.0.1:1/");

        // There is no wait here: the list cached by the first activity fills the pager during
        // setup.
        BackgroundActivity cached = open("1:1");
        assertEquals(2, cached.pagerAdapter.getCount());
        assertEquals("Soft", cached.pagerAdapter.getPageTitle(1));

        // With the cache cleared and the server unreachable, there is nothing to show, so no pager
        // is built and a no-internet toast appears.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        BackgroundActivity offline = open("1:1");
        await(() -> offline.loadingBar.getVisibility() == View.GONE);
        assertNull(offline.pagerAdapter);
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCategoryListSurvivesLeavingForThePicker() {
        // The cache holds the reply JSON in Base64. An empty data list gives a pager with no
        // pages.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("flag",
                Base64.encodeToString("{\"status\":true,\"data\":[]}".getBytes(), Base64.DEFAULT)).commit();
        Intent intent = new Intent(app, BackgroundActivity.class).putExtra("isRatio", "1:1").putExtra("isActivityResult", true);
        ActivityController<BackgroundActivity> controller = Robolectric.buildActivity(BackgroundActivity.class, intent).setup();
        assertEquals(0, controller.get().pagerAdapter.getCount());
        // Pausing, stopping and saving state with zero pages must complete without an exception.
        controller.pause().stop().saveInstanceState(new Bundle());
    }
}
