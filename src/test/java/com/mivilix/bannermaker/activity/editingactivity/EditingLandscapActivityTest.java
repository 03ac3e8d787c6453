/*
 * Robolectric tests for the landscape poster editor, driven through its real views, dialogs and
 * started-activity results. Each test opens the editor from a blank, server-template or
 * database-saved intent, then edits through the helpers (addText, addImage, tap) and checks the
 * canvas layers, tool panel, undo stack, database rows or the next started screen. The canvas is
 * read through the static EditingLandscapActivity.stickerView, so helpers look it up on the class
 * rather than on the activity field. Opening must finish first: helpers assume the canvas is laid
 * out and the first undo snapshot exists.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.drag;
import static com.mivilix.bannermaker.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.mivilix.bannermaker.model.TemplateInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundStyle;
import unnamed.ComponentInfo;
import unnamed.EditControlsFragment;
import unnamed.EffectFragment;
import unnamed.ImageSticker;
import unnamed.PosterDatabase;
import unnamed.StickerLayer;
import unnamed.TextInfo;
import unnamed.TextSticker;
import unnamed.TextToolsFragment;

/**
 * Landscape qualifiers of 640 by 360 dp give the canvas a 16:9 room, and native graphics give
 * bitmaps real pixels, which the getPixel assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class, qualifiers = "w640dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingLandscapActivityTest {
    /**
     * Local server rule whose url is handed to EditingActivityTest.serverTemplate, so template
     * assets are fetched from it during the test.
     */
    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each opening path; tests that reopen replace it with the new instance.
     */
    EditingLandscapActivity activity;

    /** The extras BannerListActivityNew.openEditor builds for a blank 16:9 design. */
    Intent blankIntent() {
        // The colour extra is built with String.format("#%06X", 0xFFFFFF), giving "#FFFFFF", which
        // is the value the save test later expects in TEMPCOLOR.
        return new Intent(app, EditingLandscapActivity.class).putExtra("ratio", "16:9").putExtra("saveSize", "16:9")
                .putExtra("loadUserFrame", true).putExtra("profile", "").putExtra("hex", String.format("#%06X", 0xFFFFFF));
    }

    /**
     * Builds and fully sets up the activity, then hands await the readiness condition before any
     * test touches the canvas.
     */
    EditingLandscapActivity open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(EditingLandscapActivity.class, intent).setup().get();
        // Ready means the save size is known, the loading dialog has closed and the undo stack
        // holds at least the initial snapshot; undo tests rely on that first entry existing.
        await(() -> activity.saveWidth > 0 && !activity.loadingDialog.isShowing() && activity.undoStack.size() > 0);
        return activity;
    }

    /**
     * The layer list read from the static canvas; index order is the order the assertions use,
     * with the newest layer last.
     */
    List<StickerLayer> layers() {
        return EditingLandscapActivity.stickerView.getStickers();
    }

    /**
     * Whichever fragment currently fills the tool frame; tests check its type to know which panel
     * is active.
     */
    Fragment toolPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_tools);
    }

    /**
     * Drives the text tool as a user would: open the dialog, type, confirm, then return the newest
     * layer, which is the one just added.
     */
    TextSticker addText(String text) throws InterruptedException {
        activity.findViewById(R.id.itemText).performClick();
        // The add-text dialog is the most recent dialog shown after clicking the text item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        // Gives posted work time to run so the new layer is on the canvas before it is read.
        settle(500);
        return (TextSticker) layers().get(layers().size() - 1);
    }

    File png(String name, int color) throws Exception {
        // Writes a PNG into the app cache through TestSupport.png with sizes 40 and 20 and the
        // given colour; the same sizes are stored for the saved component below.
        return TestSupport.png(new File(app.getCacheDir(), name), 40, 20, color);
    }

    /**
     * Clicking the art item must start the sticker picker; the test answers it with a result
     * carrying the file path, as the picker would.
     */
    ImageSticker addImage(File file) throws InterruptedException {
        activity.findViewById(R.id.itemArt).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerImageActivity.class.getName(), started.getComponent().getClassName());
        // An empty colour extra is sent alongside the path, matching what the editor reads from
        // the picker result.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("sticker", file.getPath()).putExtra("color", ""));
        settle(500);
        return (ImageSticker) layers().get(layers().size() - 1);
    }

    static void tap(float[] point) {
        // Points are two-element arrays, x at index 0 and y at index 1, as returned by
        // getMappedCenter.
        TestSupport.tap(EditingLandscapActivity.stickerView, point[0], point[1]);
    }

    /**
     * Checks the manifest locks this screen to landscape, then that a blank 16:9 design sizes the
     * canvas and save size alike, uses the white colour background and starts on the effect panel
     * with no layers.
     */
    @Test
    public void blankDesignTakesTheRatioAndColourWithTheEffectPanel() throws Exception {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, EditingLandscapActivity.class), 0).screenOrientation);
        open(blankIntent());
        int width = EditingLandscapActivity.stickerView.getWidth(), height = EditingLandscapActivity.stickerView.getHeight();
        // Width over height must be within 0.02 of 16/9, about 1.778; for instance 640 by 360
        // gives exactly 1.778.
        assertEquals(16f / 9f, width / (float) height, 0.02f);
        assertEquals(width, activity.saveWidth);
        assertEquals(height, activity.saveHeight);
        assertEquals(BackgroundStyle.COLOR, EditingLandscapActivity.stickerView.backgroundStyle);
        assertEquals(Color.WHITE, EditingLandscapActivity.stickerView.bgColor);
        assertTrue(toolPage() instanceof EffectFragment);
        assertTrue(layers().isEmpty());
    }

    /** Combo template 104 (16:9): an image and two text layers, opened as the combo list opens it. */
    void openServerTemplate() throws Exception {
        // The intent comes from the portrait test's helper; asserting its target proves that a
        // 16:9 template is routed to this landscape editor.
        Intent intent = EditingActivityTest.serverTemplate(server.url, 12, 104, "stickers/shapes/shape_orange.png", "posters/l1_16x9.png");
        assertEquals(EditingLandscapActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(EditingLandscapActivity.class, intent).setup().get();
        // Ready once all three layers exist and the background bitmap is loaded from the server.
        await(() -> layers().size() == 3 && EditingLandscapActivity.stickerView.bg != null);
    }

    /**
     * Layer positions are stored as fractions of the canvas, so each expected value scales with
     * its size; on a 640 by 360 canvas the image would sit at x 448 and y 90, and the two texts at
     * y 72 and y 216.
     */
    @Test
    public void serverTemplateIsBuiltAtItsPercentPositions() throws Exception {
        openServerTemplate();
        int width = EditingLandscapActivity.stickerView.getWidth(), height = EditingLandscapActivity.stickerView.getHeight();
        assertEquals(16f / 9f, width / (float) height, 0.02f);
        assertTrue(layers().get(0) instanceof ImageSticker);
        assertEquals(width * 0.7f, layers().get(0).getPosition()[0], 2f);
        assertEquals(height * 0.25f, layers().get(0).getPosition()[1], 2f);
        TextSticker title = (TextSticker) layers().get(1);
        assertEquals("BIG SALE", title.text);
        assertEquals(height * 0.2f, title.getPosition()[1], 2f);
        TextSticker line = (TextSticker) layers().get(2);
        assertEquals(0xFFFFEB3B, line.textInfo.color);
        assertEquals(height * 0.6f, line.getPosition()[1], 2f);
        assertEquals(BackgroundStyle.BACKGROUND, EditingLandscapActivity.stickerView.backgroundStyle);
        // The loaded background bitmap is scaled to the save width.
        assertEquals(activity.saveWidth, EditingLandscapActivity.stickerView.bg.getWidth());
    }

    /** A saved USER design as the save writes it: red colour background, a text row and an image row. */
    void openSavedDesign(File image) throws Exception {
        // Writes a USER template row straight into the database, then a text row and an image
        // component pointing at the given file, and reopens the editor from the row id.
        PosterDatabase db = new PosterDatabase(app);
        TemplateInfo template = new TemplateInfo();
        template.setRATIO("16:9");
        template.setSEEK_VALUE("90");
        template.setTYPE("USER");
        template.setTEMPCOLOR("#FF0000");
        template.setOVERLAY_OPACITY(255);
        int id = (int) db.insertTemplate(template);
        // Only some of these values are asserted: text "Saved", blue colour and position 30, 40.
        db.insertText(new TextInfo(id, 0, "Saved", 40f, 0, 0, 0, 0, 0, 0, 255, 30f, 40f, 120f, 50f, 0f, "Poppins-Regular.ttf", Color.BLUE, Color.BLACK, 0, 1f, 0f, 2));
        ComponentInfo component = new ComponentInfo();
        component.templateId = id;
        // The tests expect this image to land at index 1, after the text layer.
        component.setOrder(1);
        component.posX = 150f;
        component.posY = 20f;
        component.width = 40f;
        component.height = 20f;
        component.localPath = image.getPath();
        db.insertComponent(component);
        // Closed before the activity opens the database itself.
        db.close();

        // A saved design is opened by its row id with loadUserFrame false and the MY_TEMP type.
        Intent intent = new Intent(app, EditingLandscapActivity.class).putExtra("position", id)
                .putExtra("loadUserFrame", false).putExtra("Temp_Type", "MY_TEMP");
        activity = Robolectric.buildActivity(EditingLandscapActivity.class, intent).setup().get();
        // Readiness here is both rows restored as layers.
        await(() -> layers().size() == 2);
    }

    /**
     * Positions come back as the absolute pixel values stored, not scaled, and the stored #FF0000
     * becomes the red background colour.
     */
    @Test
    public void savedDesignIsRebuiltFromTheDatabase() throws Exception {
        openSavedDesign(png("saved.png", Color.GREEN));
        assertEquals(150f, layers().get(1).getPosition()[0], 1f);
        assertEquals(20f, layers().get(1).getPosition()[1], 1f);
        assertEquals(Color.RED, EditingLandscapActivity.stickerView.bgColor);
        TextSticker layer = (TextSticker) layers().get(0);
        assertEquals("Saved", layer.text);
        assertEquals(Color.BLUE, layer.textInfo.color);
        assertEquals(30f, layer.getPosition()[0], 1f);
        assertEquals(40f, layer.getPosition()[1], 1f);
    }

    /**
     * After re-editing a saved image, the mask screen must receive the path saved for that image,
     * not the newly picked gallery file.
     */
    @Test
    public void maskingAReEditedImageSendsItsSavedCopyAsTheMask() throws Exception {
        File saved = png("saved.png", Color.GREEN);
        openSavedDesign(saved);
        // A tap on the image's centre selects it, which brings up the image tool panel holding the
        // pick button.
        tap(layers().get(1).getMappedCenter());
        settle(200);
        // Permissions are granted up front so the gallery path starts the picker instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        toolPage().getView().findViewById(R.id.viewpager).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Answers the gallery with a file URI; the editor then starts the mask screen straight
        // away.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picked.png", Color.BLUE))));
        Intent mask = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaskImageAc.class.getName(), mask.getComponent().getClassName());
        assertEquals(saved.getPath(), mask.getStringExtra("str_image"));
    }

    /**
     * A new text is black and switches to the text tools; two taps on its centre reopen the dialog
     * prefilled, and confirming edits the same layer in place rather than adding one.
     */
    @Test
    public void textToolAddsAndADoubleTapEditsText() throws Exception {
        open(blankIntent());
        TextSticker text = addText("Hello");
        assertEquals("Hello", text.text);
        assertEquals(0xFF000000, text.textInfo.color);
        assertTrue(toolPage() instanceof TextToolsFragment);

        float[] centre = text.getMappedCenter();
        tap(centre);
        tap(centre);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.auto_fit_edit_text);
        assertEquals("Hello", input.getText().toString());
        input.setText("Hello world");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals(1, layers().size());
        // Both the drawn text and its stored info must change, since saving reads from the info.
        assertEquals("Hello world", text.text);
        assertEquals("Hello world", text.textInfo.text);
    }

    /**
     * An added image is centred on the canvas within one pixel and keeps its source path, and
     * selecting it switches to the image controls.
     */
    @Test
    public void artToolAddsAnImageLayerAtTheCentre() throws Exception {
        open(blankIntent());
        ImageSticker image = addImage(png("art.png", Color.GREEN));
        assertEquals(1, layers().size());
        float[] centre = image.getMappedCenter();
        assertEquals(EditingLandscapActivity.stickerView.getWidth() / 2f, centre[0], 1f);
        assertEquals(EditingLandscapActivity.stickerView.getHeight() / 2f, centre[1], 1f);
        assertTrue(image.componentInfo.imagePath.endsWith("art.png"));
        assertTrue(toolPage() instanceof EditControlsFragment);
    }

    /**
     * Deleting from the layer list removes exactly that layer from the canvas; the grid and lock
     * buttons each set their flag on the canvas.
     */
    @Test
    public void layersPanelListsAndDeletesLayersOfThisCanvasAndGridToggles() throws Exception {
        open(blankIntent());
        addText("One");
        addText("Two");
        activity.findViewById(R.id.img_layers).performClick();
        settle(300);
        assertEquals(View.VISIBLE, EditingLandscapActivity.layerListView.getVisibility());
        RecyclerView list = activity.findViewById(R.id.layerRecycler);
        // The list is measured and laid out by hand at 600 by 800 because RecyclerView only
        // creates view holders during layout; without it findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        StickerLayer first = layers().get(0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is expected to be the first layer added, so that is the one checked as gone.
        row.findViewById(R.id.img_delete).performClick();
        settle(200);
        assertEquals(1, layers().size());
        assertFalse(layers().contains(first));

        activity.findViewById(R.id.img_grid).performClick();
        assertTrue(EditingLandscapActivity.stickerView.gridEnabled);
        activity.lockButton.performClick();
        assertTrue(EditingLandscapActivity.stickerView.locked);
    }

    /**
     * Each edit is followed by a long settle, and the assertions expect one undo step per edit:
     * undoing the drag, then the second text, then the first, and redoing them in the same order.
     */
    @Test
    public void undoAndRedoWalkThroughTheEdits() throws Exception {
        open(blankIntent());
        addText("One");
        settle(1500);
        addText("Two");
        settle(1500);
        float[] before = layers().get(1).getPosition();
        float[] centre = layers().get(1).getMappedCenter();
        // Drags the second text 40 pixels right from its centre; its position x must then grow by
        // 40.
        drag(EditingLandscapActivity.stickerView, centre, 40, 0);
        settle(1500);
        assertEquals(before[0] + 40, layers().get(1).getPosition()[0], 1f);

        activity.findViewById(R.id.img_action_undo).performClick();
        assertEquals(before[0], layers().get(1).getPosition()[0], 1f);
        assertEquals(before[1], layers().get(1).getPosition()[1], 1f);
        activity.findViewById(R.id.img_action_undo).performClick();
        assertEquals(1, layers().size());
        assertEquals("One", ((TextSticker) layers().get(0)).text);
        activity.findViewById(R.id.img_action_undo).performClick();
        assertTrue(layers().isEmpty());
        // Two redos bring back both texts; the third brings back the drag.
        activity.findViewById(R.id.img_action_redo).performClick();
        activity.findViewById(R.id.img_action_redo).performClick();
        assertEquals(2, layers().size());
        assertEquals("Two", ((TextSticker) layers().get(1)).text);
        activity.findViewById(R.id.img_action_redo).performClick();
        assertEquals(before[0] + 40, layers().get(1).getPosition()[0], 1f);
    }

    /** Save dialog, default size; returns the share screen's intent. */
    Intent saveAtDefaultSize() throws InterruptedException {
        // Opens the save dialog and picks the default size; the save finishes asynchronously, so
        // await waits for a started activity before taking it.
        activity.findViewById(R.id.itemSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDefault).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The newest USER template is the last in the list returned, which the tests treat as the one
     * just saved.
     */
    static TemplateInfo lastSaved(PosterDatabase db) {
        List<TemplateInfo> templates = db.getTemplatesByType("USER");
        return templates.get(templates.size() - 1);
    }

    /**
     * A save must write a bitmap at the save width reachable through the share intent's URI, start
     * the share screen with the first text as the "way" extra, and store the template, its text
     * and one image component whose file exists.
     */
    @Test
    public void saveWritesPngAndDatabaseThenOpensTheShareScreen() throws Exception {
        open(blankIntent());
        addText("Poster");
        addImage(png("art.png", Color.GREEN));
        Intent share = saveAtDefaultSize();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Poster", share.getStringExtra("way"));
        assertNotNull(share.getData());
        // Decoding the saved URI proves the image was written, not only that a URI was passed.
        Bitmap saved = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(share.getData()));
        assertEquals(activity.saveWidth, saved.getWidth());

        PosterDatabase db = new PosterDatabase(app);
        TemplateInfo template = lastSaved(db);
        int id = template.getTEMPLATE_ID();
        assertEquals("16:9", template.getRATIO());
        assertEquals("#FFFFFF", template.getTEMPCOLOR());
        assertEquals("Poster", db.getTexts(id).get(0).text);
        List<ComponentInfo> components = db.getComponents(id, "STICKER");
        assertEquals(1, components.size());
        assertTrue(new File(components.get(0).localPath).exists());
        db.close();
    }

    /**
     * Records the first image's and the title's positions and one background pixel, saves, then
     * reopens by the new row id; all three must come back unchanged.
     */
    @Test
    public void aSavedTemplateDesignReopensWithItsBackgroundImageAndLayers() throws Exception {
        openServerTemplate();
        float[] image = layers().get(0).getPosition(), text = layers().get(1).getPosition();
        int pixel = EditingLandscapActivity.stickerView.bg.getPixel(5, 5);
        saveAtDefaultSize();
        PosterDatabase db = new PosterDatabase(app);
        int id = lastSaved(db).getTEMPLATE_ID();
        db.close();

        Intent intent = new Intent(app, EditingLandscapActivity.class).putExtra("position", id)
                .putExtra("loadUserFrame", false).putExtra("Temp_Type", "MY_TEMP");
        activity = Robolectric.buildActivity(EditingLandscapActivity.class, intent).setup().get();
        await(() -> layers().size() == 3 && EditingLandscapActivity.stickerView.bg != null);
        // Matching the pixel at 5, 5 shows the template background was saved and reloaded, not
        // replaced by a plain colour.
        assertEquals(pixel, EditingLandscapActivity.stickerView.bg.getPixel(5, 5));
        assertEquals(image[0], layers().get(0).getPosition()[0], 1f);
        assertEquals(image[1], layers().get(0).getPosition()[1], 1f);
        TextSticker reopened = (TextSticker) layers().get(1);
        assertEquals("BIG SALE", reopened.text);
        assertEquals(text[0], reopened.getPosition()[0], 1f);
        assertEquals(text[1], reopened.getPosition()[1], 1f);
    }

    /**
     * Back must only show a confirmation, leaving the activity open; pressing the negative button
     * is what finishes it.
     */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        open(blankIntent());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertTrue(activity.isFinishing());
    }

    /**
     * Walks the text tool tabs by index: 3 colours, 2 bold, 1 fonts, 5 letter spacing, 4 shadow, 0
     * duplicate, each time checking the change reached the selected layer.
     */
    @Test
    public void textPagesStyleTheSelectedText() throws Exception {
        open(blankIntent());
        TextSticker text = addText("Styled");
        TextToolsFragment tools = (TextToolsFragment) toolPage();
        LinearLayout tabs = tools.getView().findViewById(R.id.lay_text_controls);

        tabs.getChildAt(3).performClick();
        settle(200);
        LinearLayout colours = tools.getView().findViewById(R.id.viewpager).findViewById(R.id.lay_colors);
        // The fourth swatch is expected to be red.
        colours.getChildAt(3).performClick();
        assertEquals(Color.RED, text.textInfo.color);

        tabs.getChildAt(2).performClick();
        settle(200);
        tools.getView().findViewById(R.id.viewpager).findViewById(R.id.btnBoldFont).performClick();
        assertEquals(1, text.textInfo.bold);

        tabs.getChildAt(1).performClick();
        settle(200);
        LinearLayout fonts = tools.getView().findViewById(R.id.viewpager).findViewById(R.id.lay_font_list);
        // Font rows are found by their shown name; the stored font name gets ".ttf" appended.
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if (((TextView) fonts.getChildAt(i)).getText().toString().equals("rubik_medium")) {
                fonts.getChildAt(i).performClick();
            }
        }
        assertEquals("rubik_medium.ttf", text.textInfo.fontName);

        tabs.getChildAt(5).performClick();
        settle(200);
        SeekBar letter = tools.getView().findViewById(R.id.viewpager).findViewById(R.id.seek_letter_spacing);
        // Calls the seek bar listener directly with fromUser true, as a drag would; a progress of
        // 10 must map to a spacing of exactly 10.
        shadowOf(letter).getOnSeekBarChangeListener().onProgressChanged(letter, 10, true);
        assertEquals(10f, text.letterSpacing, 0.01f);

        tabs.getChildAt(4).performClick();
        settle(200);
        SeekBar shadow = tools.getView().findViewById(R.id.viewpager).findViewById(R.id.shadow_seekbar);
        shadowOf(shadow).getOnSeekBarChangeListener().onProgressChanged(shadow, 12, true);
        assertEquals(12, text.shadowRadius);

        tabs.getChildAt(0).performClick();
        settle(200);
        tools.getView().findViewById(R.id.viewpager).findViewById(R.id.lay_dupliText).performClick();
        assertEquals(2, layers().size());
        // The duplicate is added last and keeps text and colour, placed 10 pixels below the
        // original.
        TextSticker copy = (TextSticker) layers().get(1);
        assertEquals("Styled", copy.text);
        assertEquals(Color.RED, copy.textInfo.color);
        assertEquals(text.getPosition()[1] + 10, copy.getPosition()[1], 1f);
    }

    /**
     * Goes through each image tool page: replace through the mask screen, tint and clear, rotate,
     * fade, zoom by button and wheel, nudge and duplicate.
     */
    @Test
    public void imagePagesMaskTintTurnFadeZoomAndNudgeTheImage() throws Exception {
        open(blankIntent());
        File art = png("art.png", Color.GREEN);
        ImageSticker image = addImage(art);
        tap(image.getMappedCenter());
        EditControlsFragment tools = (EditControlsFragment) toolPage();
        View page = tools.getView();

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        page.findViewById(R.id.viewpager).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File picked = png("picked.png", Color.BLUE);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent mask = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaskImageAc.class.getName(), mask.getComponent().getClassName());
        assertEquals(art.getPath(), mask.getStringExtra("str_image"));
        // The mask result returns the new file path under "str"; the layer must switch to it and
        // draw its blue pixels.
        shadowOf(activity).receiveResult(mask, Activity.RESULT_OK, new Intent().putExtra("str", picked.getPath()));
        assertEquals(picked.getPath(), image.componentInfo.imagePath);
        assertEquals(Color.BLUE, ((BitmapDrawable) image.drawable).getBitmap().getPixel(1, 1));

        page.findViewById(R.id.lay_control_color).performClick();
        settle(200);
        View colourPage = page.findViewById(R.id.viewpager);
        ((LinearLayout) colourPage.findViewById(R.id.lay_colors)).getChildAt(3).performClick();
        assertEquals(Color.RED, image.color);
        colourPage.findViewById(R.id.img_clear_color).performClick();
        // Clearing the tint sets the colour to -1, which as an ARGB int has the same bits as
        // Color.WHITE.
        assertEquals(-1, image.color);

        page.findViewById(R.id.lay_control_rotate).performClick();
        settle(200);
        SeekBar rotation = page.findViewById(R.id.viewpager).findViewById(R.id.seekbar);
        // Rotation progress is applied in degrees: 90 gives 90 degrees.
        shadowOf(rotation).getOnSeekBarChangeListener().onProgressChanged(rotation, 90, true);
        assertEquals(90f, image.getRotation(), 0.5f);

        page.findViewById(R.id.lay_control_opacity).performClick();
        settle(200);
        SeekBar opacity = page.findViewById(R.id.viewpager).findViewById(R.id.seekbar);
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 100, true);
        assertEquals(100, image.alpha);

        // Zoom steps multiply: the plus button scales by 1.05, then a 10 pixel downward wheel drag
        // by 0.95, so a start of 1.0 ends at 0.9975.
        float scale = image.getScale();
        page.findViewById(R.id.lay_control_zoom).performClick();
        settle(200);
        page.findViewById(R.id.viewpager).findViewById(R.id.btn_plus).performClick();
        assertEquals(scale * 1.05f, image.getScale(), 0.001f);
        View wheel = page.findViewById(R.id.viewpager).findViewById(R.id.scale_seekbar);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time so they form a single gesture, a move of 10 pixels in y
        // from 50 to 60.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, 60, 0));
        assertEquals(scale * 1.05f * 0.95f, image.getScale(), 0.001f);

        float x = image.getMappedCenter()[0];
        page.findViewById(R.id.lay_control_edit).performClick();
        settle(200);
        // The right nudge button only needs a tap at 1, 1 inside it; the centre must move right.
        TestSupport.tap(page.findViewById(R.id.viewpager).findViewById(R.id.btn_right), 1, 1);
        settle(100);
        assertTrue(image.getMappedCenter()[0] > x);
        page.findViewById(R.id.viewpager).findViewById(R.id.lay_dupliText).performClick();
        assertEquals(2, layers().size());
    }

    /**
     * Tapping empty canvas near the corner after adding text deselects it and brings back the
     * effect panel; picking the second effect turns the overlay on as overlay_1, the seek bar sets
     * its alpha, and None removes it and clears the name.
     */
    @Test
    public void effectPanelIsTheRestingToolAndSetsFadesAndRemovesTheOverlay() throws Exception {
        open(blankIntent());
        addText("Rest");
        assertTrue(toolPage() instanceof TextToolsFragment);
        // At 2, 2 the tap lands outside the centred text layer.
        tap(new float[]{2, 2});
        settle(100);
        EffectFragment effects = (EffectFragment) toolPage();
        ((LinearLayout) effects.getView().findViewById(R.id.lay_effects)).getChildAt(1).performClick();
        assertTrue(EditingLandscapActivity.stickerView.getEffect());
        assertNotNull(EditingLandscapActivity.stickerView.backgroundEffect);
        assertEquals("overlay_1", activity.overlayName);

        SeekBar opacity = effects.getView().findViewById(R.id.seek_effect_opacity);
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 120, true);
        assertEquals(120, EditingLandscapActivity.stickerView.effectAlpha);

        effects.getView().findViewById(R.id.btn_effect_none).performClick();
        assertFalse(EditingLandscapActivity.stickerView.getEffect());
        assertEquals("", activity.overlayName);
    }

    /**
     * Undo tapped right after a drag, before the snapshot task's worker has run, goes back to
     * before the drag; redo after a new edit has nothing to bring back.
     */
    @Test
    public void undoRightAfterADragAndRedoAfterANewEditFollowTheEdits() throws Exception {
        // Captures the text's position when added, before any drag.
        open(blankIntent());
        float[] added = addText("Move me").getPosition();
        settle(1500);
        List<Runnable> worker = new ArrayList<>();
        // Collects AsyncTask background work in a list instead of running it, so the undo below
        // happens before the drag's snapshot work has run.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        drag(EditingLandscapActivity.stickerView, layers().get(0).getMappedCenter(), 40, 0);
        activity.findViewById(R.id.img_action_undo).performClick();
        // Restores the normal executor, then runs the held work late on another thread; the layer
        // must still be where it was before the drag.
        ShadowPausedAsyncTask.reset();
        Thread late = new Thread(() -> worker.forEach(Runnable::run));
        late.start();
        late.join();
        settle(300);
        assertEquals(added[0], layers().get(0).getPosition()[0], 1f);

        // A new edit after an undo clears the redo path: the button is not clickable and clicking
        // it changes nothing.
        addText("New");
        settle(1500);
        assertFalse(activity.redoButton.isClickable());
        activity.findViewById(R.id.img_action_redo).performClick();
        assertEquals(2, layers().size());
        assertEquals(added[0], layers().get(0).getPosition()[0], 1f);
    }

    /** With JSON data stored, Gallery opens one picker and Camera only the camera. */
    @Test
    public void withStoredJsonDataGalleryAndCameraEachOpenOneScreen() throws Exception {
        // With stored jsonData, the gallery choice must start exactly one activity, a chooser, and
        // nothing after it.
        open(blankIntent());
        tap(addImage(png("art.png", Color.GREEN)).getMappedCenter());
        // Committed synchronously so the value is present before the pick button is clicked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jsonData", "{}").commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        toolPage().getView().findViewById(R.id.viewpager).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        settle(500);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture intent so the camera request resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // TestSupport.forgetFileProviderRoots is called before and after the camera click.
        TestSupport.forgetFileProviderRoots();
        toolPage().getView().findViewById(R.id.viewpager).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        TestSupport.forgetFileProviderRoots();
        settle(500);
        // The camera choice must start only the capture intent, with no second screen queued.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Replaces the MediaStore provider with EditingActivityTest.FullMediaStore, then saves; the
     * loading wait must give way to an alert showing the memoryerror string and no share screen
     * may start.
     */
    @Test
    public void aSaveTheMediaStoreRefusesClosesTheWaitAndShowsTheMemoryError() throws Exception {
        open(blankIntent());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new EditingActivityTest.FullMediaStore());
        activity.findViewById(R.id.itemSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDefault).performClick();
        // The wait ends when the latest dialog is a showing alert with a message view, separating
        // it from the loading dialog shown during the save.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.memoryerror), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
