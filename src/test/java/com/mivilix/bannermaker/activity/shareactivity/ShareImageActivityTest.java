/*
 * Robolectric tests for the share screen, run in Robolectric's native graphics mode. Each test
 * writes a 60x40 PNG into the app's save directory and turns it into a FileProvider content URI.
 * It then opens ShareImageActivity on that URI with the extra way=Poster. The tests drive the
 * share targets, menu items, print action, rate prompt and watermark offer, and read back the
 * intents the activity starts and the dialogs it shows. The stored rate flag is set before each
 * open, because it decides whether the rate prompt appears.
 */
package com.mivilix.bannermaker.activity.shareactivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.print.IPrintDocumentAdapter;
import android.print.IPrintManager;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageActivityTest {

    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /** Writes a 60x40 PNG where the editor's save puts it from API 29 (the app's save folder). */
    public static File savedImage(Context context, String name, long modified) throws Exception {
        File file = new File(AppUtils.getSaveDirectory(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /** The saved image as My images hands it to the share screen. */
    static Uri saved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".fileprovider", and each call rewrites the same
        // Photo_1.png.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", savedImage(context, "Photo_1.png", 1000));
    }

    static ShareImageActivity open(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class).setData(uri).putExtra("way", "Poster");
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    static void rated(boolean rate) {
        // commit() writes synchronously, so the flag is stored before the next open reads it. As
        // the third test shows, rated(false) makes the rate prompt appear on open.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("rate", rate).commit();
    }

    /**
     * Registers a launcher activity named pkg.Main with Robolectric's package manager, which the
     * first test shows is enough for the share screen to treat pkg as installed.
     * addActivityIfNotPresent keeps a repeated call from adding the activity twice.
     */
    static void install(String pkg) throws Exception {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void savedImageShowsAndSharesToTheAppTheChooserOrHome() throws Exception {
        rated(true);
        Uri uri = saved();
        ShareImageActivity share = open(uri);
        // The preview is filled after setup() returns, so the test waits for a drawable.
        await(() -> share.imagePreview.getDrawable() != null);
        Drawable shown = share.imagePreview.getDrawable();
        // Checks that the shown aspect is still 60:40 at any scale: 60*h must equal 40*w within
        // 60. A height one pixel off (60*41 = 2460 against 40*60 = 2400) still passes.
        assertEquals(60 * shown.getIntrinsicHeight(), 40 * shown.getIntrinsicWidth(), 60);

        share.whatsappImage.performClick();
        // Before the package exists the tap only shows a toast; after install() the same tap sends
        // the image to com.whatsapp.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        share.whatsappImage.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        install("com.google.android.apps.plus");
        share.googlePlusImage.performClick();
        sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.google.android.apps.plus", sent.getPackage());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The send intent must grant read access to the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        share.moreImageView.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the menu's share item must build
        // the same wrapped intent.
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(share).clickMenuItem(R.id.action_share);
        chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(share).clickMenuItem(R.id.action_home);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        // Home goes back to FirstActivity with CLEAR_TOP, so the activities above it are closed
        // rather than stacked again.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The system print service as the host gives it: it records the job it is handed. */
    static class PrintService extends IPrintManager.Default {
        /**
         * Filled in by print() with the job name and the attributes the print framework hands
         * over.
         */
        String job;
        PrintAttributes attributes;

        @Override
        public Bundle print(String job, IPrintDocumentAdapter adapter, PrintAttributes attributes, String pkg, int appId, int userId) {
            this.job = job;
            this.attributes = attributes;
            return null;
        }
    }

    @Test
    public void printSendsTheImageToThePrintFramework() throws Exception {
        rated(true);
        ShareImageActivity share = open(saved());
        PrintService service = new PrintService();
        ShadowContextImpl context = Shadow.extract(share.getBaseContext());
        // Installs a PrintManager over the recording service as the activity's print service, so
        // the Print menu item reaches PrintService.print().
        context.setSystemService(Context.PRINT_SERVICE, new PrintManager(share, service, 0, 0));
        shadowOf(share).clickMenuItem(R.id.action_print);
        assertEquals("Print Document", service.job);
        // The image is 60x40, wider than tall, and the job is expected to ask for landscape media
        // of unknown size.
        assertEquals(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE, service.attributes.getMediaSize());
    }

    @Test
    public void ratePromptShowsUntilAnsweredAndTheWatermarkOfferShowsItsDialog() throws Exception {
        rated(false);
        Uri uri = saved();
        ShareImageActivity share = open(uri);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Cancel closes the prompt without storing an answer, so the second open below shows the
        // prompt again.
        prompt.findViewById(R.id.btnCancel).performClick();
        assertFalse(prompt.isShowing());

        share = open(uri);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnSubmit).performClick();
        assertFalse(prompt.isShowing());
        // Submit stores rate=true and opens the store page for the app's own package.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(share).getBoolean("rate", false));
        assertEquals("market://details?id=" + share.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());
        open(uri);
        // With the flag stored, a third open shows no new dialog: the latest dialog is still the
        // answered prompt.
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        share.removeWatermarkButton.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.txtDescription)).getText().toString().startsWith("Purchase premium for just "));
        offer.findViewById(R.id.btnNo).performClick();
        assertFalse(offer.isShowing());
    }
}
