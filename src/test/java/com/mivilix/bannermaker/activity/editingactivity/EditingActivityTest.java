/*
 * Robolectric tests, with native graphics so that drawing and pixel reads are real, for the
 * portrait editor, driven through its public fields, buttons and callbacks. They cover opening
 * blank and server templates, adding and editing text and image layers, the layers panel with
 * lock, hide and delete, the grid and lock-all buttons, and undo and redo, including an undo
 * tapped before the snapshot work runs. They also cover layer reordering checked through the
 * centre pixel, saving a PNG and a design row and reopening it from My designs, save failures, and
 * the back confirmation. Helpers launch the editor through TemplateLauncher as the lists do and
 * then settle, because loading completes asynchronously. The canvas is the static
 * EditingActivity.stickerView, so it is read again after every open.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.drag;
import static com.mivilix.bannermaker.TestSupport.png;
import static com.mivilix.bannermaker.TestSupport.settle;
import static com.mivilix.bannermaker.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.re_editsave.ReEditDesignListActivity;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.mivilix.bannermaker.model.DataObject;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.TemplateInfo;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BackgroundStyle;
import unnamed.ComponentInfo;
import unnamed.ImageSticker;
import unnamed.InterstitialAdHelper;
import com.google.gson.Gson;
import unnamed.PosterDatabase;
import unnamed.StickerLayer;
import unnamed.TemplateLauncher;
import unnamed.TextInfo;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingActivityTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    /**
     * A plain activity used only to launch editors; the intents it starts are read back through
     * its shadow.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Setup alone leaves the editor still loading, so settle(3500) gives the canvas time to size
     * itself and place its layers before tests assert.
     */
    static EditingActivity open(Intent intent) throws InterruptedException {
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        settle(3500);
        return activity;
    }

    /**
     * Opens the editor the way the grid's blank tile does, through TemplateLauncher.openBlank,
     * then builds the intent that call started.
     */
    static EditingActivity openBlank(String ratio) throws InterruptedException {
        Activity host = host();
        TemplateLauncher.openBlank(host, new InterstitialAdHelper(host, new FrameLayout(host)), ratio);
        return open(shadowOf(host).getNextStartedActivity());
    }

    /**
     * The editor intent the template lists build: the template's detail from the stub server, its
     * files in the temp folder as the download leaves them, then TemplateLauncher.open.
     */
    static Intent serverTemplate(String server, int catId, int postId, String... files) throws Exception {
        // Builds the same encoded detail request the lists send and takes the first poster from
        // the blocking reply.
        String body = AppUtils.encodeRequest(new Gson().toJson(new DataObject("key", 1, catId, postId)));
        PosterCo poster = ApiService.create(server + "api/").api.getPosterDetail(body).blockingFirst().getData().get(0);
        Activity host = host();
        for (String file : files) {
            // Copies each file from the stubs folder into the temp folder under its bare name,
            // where a download would leave it.
            Files.copy(new File("stubs/server/data/files", file).toPath(), new File(AppUtils.getTempDir(host), new File(file).getName()).toPath());
        }
        TemplateLauncher.useLocalStickers(host, poster.getSticker_info());
        ArrayList<PosterCo> posters = new ArrayList<>();
        posters.add(poster);
        // The intent this call starts carries the category, the poster and its text and sticker
        // lists, as the list screens send them.
        TemplateLauncher.open(host, new InterstitialAdHelper(host, new FrameLayout(host)), catId, posters, poster.getText_info(), poster.getSticker_info());
        return shadowOf(host).getNextStartedActivity();
    }

    /** Types into the add-text dialog the Text tool (or a double tap) opened and presses Add. */
    static void typeText(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        // The settle lets the dialog close and the layer land on the canvas before the caller
        // checks it.
        settle(500);
    }

    static void addText(EditingActivity activity, String text) throws InterruptedException {
        activity.bottomToolView.textTool.performClick();
        typeText(text);
    }

    @Test
    public void blankTileOpensACanvasAtItsRatioAndColour() throws Exception {
        EditingActivity activity = openBlank("4:5");
        StickerView canvas = EditingActivity.stickerView;
        // For 4:5, width over height is within 0.01 of 0.8, and the save size equals the view's
        // size.
        assertEquals(4 / 5f, canvas.getWidth() / (float) canvas.getHeight(), 0.01f);
        assertEquals(canvas.getWidth(), activity.saveWidth);
        assertEquals(canvas.getHeight(), activity.saveHeight);
        assertEquals(BackgroundStyle.COLOR, canvas.backgroundStyle);
        assertEquals(Color.WHITE, canvas.bgColor);
        assertTrue(canvas.getStickers().isEmpty());
    }

    @Test
    public void serverTemplateOpensWithItsBackgroundAndEveryLayerInPlace() throws Exception {
        EditingActivity activity = open(serverTemplate(server.url, 21, 203, "stickers/badges/badge_red.png", "posters/l6_4x5.png"));
        StickerView canvas = EditingActivity.stickerView;
        // The background bitmap loads after the editor opens, so the test waits for it; once
        // loaded it matches the canvas width.
        await(() -> canvas.bg != null);
        int w = canvas.getWidth(), h = canvas.getHeight();
        assertEquals(4 / 5f, w / (float) h, 0.01f);
        assertEquals(BackgroundStyle.BACKGROUND, canvas.backgroundStyle);
        assertEquals(w, canvas.bg.getWidth());
        assertFalse(activity.progressDialog.isShowing());

        List<StickerLayer> layers = canvas.getStickers();
        assertEquals(3, layers.size());
        // The badge is layer 0 with order 1, placed and sized as fractions of the canvas. On a
        // 1000 by 1250 canvas it sits at (400, 500), measures 200 by 250 and is rotated 45
        // degrees.
        ImageSticker badge = (ImageSticker) layers.get(0);
        assertEquals(1, badge.order);
        assertEquals(0.4f * w, badge.getPosition()[0], 1f);
        assertEquals(0.4f * h, badge.getPosition()[1], 1f);
        assertEquals((int) (0.2f * w), badge.getWidth());
        assertEquals((int) (0.2f * h), badge.getHeight());
        assertEquals(45f, badge.getRotation(), 0.1f);

        // The text layers follow with orders 2 and 3. The title sits at 0.1 of each side and is
        // about 0.8 of the width wide; the second line sits at 0.8 of the height in colour
        // 0xFFB0BEC5.
        TextSticker title = (TextSticker) layers.get(1);
        TextSticker line = (TextSticker) layers.get(2);
        assertEquals("Music Night", title.text);
        assertEquals(2, title.order);
        assertEquals(0.1f * w, title.getPosition()[0], 1f);
        assertEquals(0.1f * h, title.getPosition()[1], 1f);
        assertEquals(0.8f * w, title.getWidth(), 0.1f * w);
        assertEquals("Live on stage", line.text);
        assertEquals(3, line.order);
        assertEquals(0.8f * h, line.getPosition()[1], 1f);
        assertEquals(0xFFB0BEC5, line.textColor);
        // No layer is selected after a template finishes loading.
        assertNull(canvas.getCurrentSticker());
    }

    @Test
    public void textToolAddsALayerDoubleTapEditsItAndBlankTextIsRefused() throws Exception {
        EditingActivity activity = openBlank("1:1");
        StickerView canvas = EditingActivity.stickerView;
        addText(activity, "Hello");
        addText(activity, "World");
        assertEquals(2, canvas.getStickers().size());
        TextSticker hello = (TextSticker) canvas.getStickers().get(0);
        TextSticker world = (TextSticker) canvas.getStickers().get(1);
        assertEquals("Hello", hello.text);
        // The second text added gets order 1, is selected and is centred on the canvas.
        assertEquals(1, world.order);
        assertSame(world, canvas.getCurrentSticker());
        float[] centre = world.getMappedCenter();
        assertEquals(canvas.getWidth() / 2f, centre[0], 1f);
        assertEquals(canvas.getHeight() / 2f, centre[1], 1f);

        // Two taps at the layer's centre make a double tap, which opens the add-text dialog filled
        // with that layer's text.
        tap(canvas, centre[0], centre[1]);
        tap(canvas, centre[0], centre[1]);
        settle(200);
        EditText editor = ShadowDialog.getLatestDialog().findViewById(R.id.auto_fit_edit_text);
        assertEquals("World", editor.getText().toString());
        typeText("Bye");
        assertEquals("Bye", world.text);

        // Settling first keeps these two taps from joining the previous pair, so they form a fresh
        // double tap.
        settle(500);
        tap(canvas, centre[0], centre[1]);
        tap(canvas, centre[0], centre[1]);
        settle(200);
        // Text of only spaces is refused: the layer keeps "Bye" and no layer is added.
        typeText("   ");
        assertEquals("Bye", world.text);
        assertEquals(2, canvas.getStickers().size());
    }

    @Test
    public void artResultAddsAnImageAtTheCentreToDuplicateAndNudge() throws Exception {
        EditingActivity activity = openBlank("1:1");
        StickerView canvas = EditingActivity.stickerView;
        activity.bottomToolView.artTool.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerImageActivity.class.getName(), request.intent.getComponent().getClassName());
        File sticker = png(new File(activity.getFilesDir(), "heart.png"), 40, 20, Color.MAGENTA);
        // The sticker activity's result carries the image file path in the "sticker" extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("sticker", sticker.getPath()));
        settle(500);

        ImageSticker image = (ImageSticker) canvas.getCurrentSticker();
        assertEquals(1, canvas.getStickers().size());
        assertEquals(sticker.getPath(), image.componentInfo.imagePath);
        assertEquals(canvas.getWidth() / 2f, image.getMappedCenter()[0], 1f);
        assertEquals(canvas.getHeight() / 2f, image.getMappedCenter()[1], 1f);
        // A new image is centred and scaled to half the canvas width.
        assertEquals(canvas.getWidth() / 2f, image.getWidth(), 1f);

        float[] at = image.getPosition();
        // Action 2 duplicates the selected layer. The copy is appended, selected, the same width
        // and 10 px lower.
        activity.onStickerAction(2);
        assertEquals(2, canvas.getStickers().size());
        ImageSticker copy = (ImageSticker) canvas.getStickers().get(1);
        assertSame(copy, canvas.getCurrentSticker());
        assertEquals(image.getWidth(), copy.getWidth());
        assertEquals(at[0], copy.getPosition()[0], 0.5f);
        assertEquals(at[1] + 10, copy.getPosition()[1], 0.5f);
        // Actions 8 and 9 move the selected copy one pixel on each axis, and onMoveFinished ends
        // the move; the original layer does not move.
        activity.onStickerAction(8);
        activity.onStickerAction(9);
        activity.onMoveFinished();
        assertEquals(at[0] + 1, copy.getPosition()[0], 0.5f);
        assertEquals(at[1] + 11, copy.getPosition()[1], 0.5f);
        assertEquals(at[0], image.getPosition()[0], 0.5f);
    }

    @Test
    public void layersPanelListsSelectsLocksHidesAndDeletesWithGridAndLockAll() throws Exception {
        EditingActivity activity = openBlank("1:1");
        StickerView canvas = EditingActivity.stickerView;
        addText(activity, "One");
        addText(activity, "Two");
        TextSticker one = (TextSticker) canvas.getStickers().get(0);
        // Clearing the selection shows that the row click below is what selects "One".
        canvas.currentSticker = null;
        activity.layersButton.performClick();
        settle(300);
        // layerListPanel is static like the canvas.
        assertEquals(View.VISIBLE, EditingActivity.layerListPanel.getVisibility());
        RecyclerView rows = activity.layerListFragment.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("One", ((TextView) row.findViewById(R.id.auto_fit_edit_text)).getText().toString());

        row.performClick();
        assertSame(one, canvas.getCurrentSticker());
        // A row's lock, visibility and delete buttons act on that row's layer. A locked layer
        // stays put when dragged.
        row.findViewById(R.id.img_lock).performClick();
        assertTrue(one.locked);
        float[] before = one.getPosition();
        drag(canvas, one.getMappedCenter(), 20, 20);
        assertEquals(before[0], one.getPosition()[0], 0.01f);
        row.findViewById(R.id.img_visible).performClick();
        assertFalse(one.visible);
        row.findViewById(R.id.img_delete).performClick();
        settle(300);
        assertEquals(1, canvas.getStickers().size());
        // Deleting a layer updates the panel's row count as well as the canvas.
        assertEquals(1, activity.layerListFragment.recyclerView.getAdapter().getItemCount());

        activity.gridButton.performClick();
        assertTrue(canvas.gridEnabled);
        // lockButton locks the whole canvas. Pressing it again unlocks it, and the same drag then
        // moves the layer 20 px.
        activity.lockButton.performClick();
        assertTrue(canvas.locked);
        TextSticker two = (TextSticker) canvas.getStickers().get(0);
        before = two.getPosition();
        drag(canvas, two.getMappedCenter(), 20, 20);
        assertEquals(before[0], two.getPosition()[0], 0.01f);
        activity.lockButton.performClick();
        drag(canvas, two.getMappedCenter(), 20, 20);
        assertEquals(before[0] + 20, two.getPosition()[0], 0.5f);
    }

    @Test
    public void undoAndRedoWalkBackAndForthThroughTheEdits() throws Exception {
        EditingActivity activity = openBlank("1:1");
        StickerView canvas = EditingActivity.stickerView;
        // Undo is not clickable before any edit.
        assertFalse(activity.undoButton.isClickable());
        addText(activity, "Move me");
        float[] added = canvas.getStickers().get(0).getPosition();
        drag(canvas, canvas.getStickers().get(0).getMappedCenter(), 30, 0);
        settle(300);
        // Three snapshots exist: the blank canvas, the canvas after adding the text, and the
        // canvas after the drag.
        assertEquals(3, activity.undoStack.size());

        activity.undoButton.performClick();
        assertEquals(added[0], canvas.getStickers().get(0).getPosition()[0], 0.5f);
        activity.undoButton.performClick();
        assertTrue(canvas.getStickers().isEmpty());
        // A third undo stays at the blank state and makes undo unclickable.
        activity.undoButton.performClick();
        assertTrue(canvas.getStickers().isEmpty());
        assertFalse(activity.undoButton.isClickable());

        // Redo steps forward through the same states and becomes unclickable at the newest one.
        activity.redoButton.performClick();
        assertEquals("Move me", ((TextSticker) canvas.getStickers().get(0)).text);
        assertEquals(added[0], canvas.getStickers().get(0).getPosition()[0], 0.5f);
        activity.redoButton.performClick();
        assertEquals(added[0] + 30, canvas.getStickers().get(0).getPosition()[0], 0.5f);
        assertFalse(activity.redoButton.isClickable());
    }

    /**
     * Draws the canvas into a bitmap of its own size and returns the centre pixel, which shows the
     * topmost layer at that point.
     */
    static int centrePixel(StickerView canvas) {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
    }

    /** Red, green and blue images at the centre of each editor; the panel's last row (blue, on top) is dragged to the top row. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void draggingTheBottomLayerRowToTheTopRedrawsAndSavesThatOrder() throws Exception {
        // Three 30 by 30 images are added in red, green, blue order, so blue is drawn on top at
        // the centre.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        EditingActivity activity = openBlank("1:1");
        for (int color : colors) {
            addImage(activity, png(new File(activity.getFilesDir(), color + ".png"), 30, 30, color));
        }
        assertEquals(Color.BLUE, centrePixel(EditingActivity.stickerView));
        activity.layersButton.performClick();
        settle(300);
        View bottom = activity.layerListFragment.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // Dragging the last row up by three row heights drops it into the top row. The centre then
        // shows green, which means blue has moved below the others.
        TestSupport.dragRow(activity.layerListFragment.recyclerView, bottom, -3 * bottom.getHeight());
        assertEquals(Color.GREEN, centrePixel(EditingActivity.stickerView));
        // The reorder is an undo step of its own, and redo applies it again.
        activity.undoButton.performClick();
        assertEquals(Color.BLUE, centrePixel(EditingActivity.stickerView));
        activity.redoButton.performClick();
        assertEquals(Color.GREEN, centrePixel(EditingActivity.stickerView));
        // The new order survives saving and reopening.
        saveAndReEdit(activity);
        assertEquals(Color.GREEN, centrePixel(EditingActivity.stickerView));
        // Kept open until after the landscape save so that lastSaved can read the newest row.
        PosterDatabase database = new PosterDatabase(activity);

        // The same reorder runs on the landscape editor through EditingLandscapActivityTest's
        // helpers, then the design is saved and reopened as MY_TEMP by its template id.
        EditingLandscapActivityTest landscape = new EditingLandscapActivityTest();
        EditingLandscapActivity wide = landscape.open(landscape.blankIntent());
        for (int color : colors) {
            landscape.addImage(landscape.png(color + ".png", color));
        }
        wide.findViewById(R.id.img_layers).performClick();
        settle(300);
        bottom = wide.layerListFragment.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        TestSupport.dragRow(wide.layerListFragment.recyclerView, bottom, -3 * bottom.getHeight());
        assertEquals(Color.GREEN, centrePixel(EditingLandscapActivity.stickerView));
        // Clears the intents started so far, so that anything started next comes from this save.
        shadowOf(wide).clearNextStartedActivities();
        landscape.saveAtDefaultSize();
        landscape.open(new Intent(activity, EditingLandscapActivity.class).putExtra("loadUserFrame", false).putExtra("Temp_Type", "MY_TEMP")
                .putExtra("position", EditingLandscapActivityTest.lastSaved(database).getTEMPLATE_ID()));
        database.close();
        // Reopening loads the layers asynchronously, so the test waits for all three.
        await(() -> landscape.layers().size() == 3);
        assertEquals(Color.GREEN, centrePixel(EditingLandscapActivity.stickerView));
    }

    /** The art tool's result: an image layer from the file. */
    static void addImage(EditingActivity activity, File file) throws InterruptedException {
        activity.bottomToolView.artTool.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("sticker", file.getPath()));
        settle(300);
    }

    /** Saves at the default size, then reopens the saved design from My designs. */
    static EditingActivity saveAndReEdit(EditingActivity activity) throws Exception {
        // Cleared so the wait below only sees the intent this save starts. The save writes a USER
        // row, which ReEditDesignListActivity.openEditor reopens with its template id as postId.
        shadowOf(activity).clearNextStartedActivities();
        saveDialog(activity).findViewById(R.id.btnDefault).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PosterDatabase database = new PosterDatabase(activity);
        TemplateInfo row = database.getTemplatesByType("USER").get(0);
        database.close();
        ReEditDesignListActivity list = Robolectric.buildActivity(ReEditDesignListActivity.class).setup().get();
        list.openEditor(row, "MY_TEMP");
        EditingActivity reopened = open(shadowOf(list).getNextStartedActivity());
        assertEquals(row.getTEMPLATE_ID(), reopened.postId);
        return reopened;
    }

    /**
     * The save tool opens an AlertDialog of size choices; the caller presses one of them.
     */
    static AlertDialog saveDialog(EditingActivity activity) {
        activity.bottomToolView.saveTool.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveWritesThePngAndTheDesignThenOpensShare() throws Exception {
        EditingActivity activity = openBlank("4:5");
        addText(activity, "Keep");
        saveDialog(activity).findViewById(R.id.btnDefault).performClick();
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);

        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // Share receives the saved URI as its data and "Poster" as the way extra.
        assertEquals(activity.savedUri, share.getData());
        assertEquals("Poster", share.getStringExtra("way"));
        File[] saved = AppUtils.getSaveDirectory(activity).listFiles();
        // The save folder holds exactly one PNG at the editor's save size, white at its corner.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(activity.saveWidth, png.getWidth());
        assertEquals(activity.saveHeight, png.getHeight());
        assertEquals(Color.WHITE, png.getPixel(1, 1));

        PosterDatabase database = new PosterDatabase(activity);
        TemplateInfo row = database.getTemplatesByType("USER").get(0);
        // The design row keeps the ratio, the background hex and the thumbnail path, and the text
        // layers are stored under its template id.
        assertEquals("4:5", row.getRATIO());
        assertEquals("#FFFFFF", row.getTEMPCOLOR());
        assertTrue(new File(row.getTHUMB_URI()).exists());
        assertEquals("Keep", database.getTexts(row.getTEMPLATE_ID()).get(0).text);
        database.close();
    }

    @Test
    public void aSavedDesignReopensWithTheSameLayersAndAClearedTintStaysUntinted() throws Exception {
        EditingActivity activity = openBlank("4:5");
        StickerView canvas = EditingActivity.stickerView;
        addText(activity, "Round");
        TextSticker text = (TextSticker) canvas.getStickers().get(0);
        drag(canvas, text.getMappedCenter(), 15, 25);
        addImage(activity, png(new File(activity.getFilesDir(), "star.png"), 30, 30, Color.BLUE));
        ImageSticker image = (ImageSticker) canvas.getCurrentSticker();
        // Tinting red and then passing 0 clears the tint. After reopening, the colour is stored as
        // -1 and the drawable has no colour filter.
        activity.onStickerColorChanged(Color.RED);
        activity.onStickerColorChanged(0);
        canvas.rotateCurrentSticker(30f);
        image.locked = true;
        float[] textAt = text.getPosition(), imageAt = image.getPosition();
        float textSize = text.textPaint.getTextSize();
        int imageWidth = image.getWidth();
        saveAndReEdit(activity);
        assertEquals(BackgroundStyle.COLOR, EditingActivity.stickerView.backgroundStyle);
        assertEquals(Color.WHITE, EditingActivity.stickerView.bgColor);
        List<StickerLayer> layers = EditingActivity.stickerView.getStickers();
        assertEquals(2, layers.size());
        TextSticker reText = (TextSticker) layers.get(0);
        assertEquals("Round", reText.text);
        assertEquals(text.textColor, reText.textColor);
        assertEquals(textAt[0], reText.getPosition()[0], 1f);
        assertEquals(textAt[1], reText.getPosition()[1], 1f);
        assertEquals(textSize, reText.textPaint.getTextSize(), 0.5f);
        ImageSticker reImage = (ImageSticker) layers.get(1);
        assertEquals(imageAt[0], reImage.getPosition()[0], 1f);
        assertEquals(imageAt[1], reImage.getPosition()[1], 1f);
        assertEquals(imageWidth, reImage.getWidth());
        assertEquals(30f, reImage.getRotation(), 0.1f);
        assertTrue(reImage.locked);
        assertEquals(-1, reImage.componentInfo.color);
        assertNull(reImage.drawable.getColorFilter());
    }

    @Test
    public void saveAtTheRatioSizeAndAFailedWriteShowsTheMemoryError() throws Exception {
        EditingActivity activity = openBlank("4:5");
        AlertDialog dialog = saveDialog(activity);
        // The ratio button is labelled with the ratio's numbers as pixels, here 4px × 5px, and
        // saves a 4 by 5 bitmap.
        assertEquals("4px \u00d7 5px", ((TextView) dialog.findViewById(R.id.btnRatio)).getText().toString());
        dialog.findViewById(R.id.btnRatio).performClick();
        assertEquals(4, activity.originalBitmap.getWidth());
        assertEquals(5, activity.originalBitmap.getHeight());
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        shadow.getNextStartedActivity();

        // Replacing the BannerMaker folder with a plain file of the same name makes the next
        // save's write fail.
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BannerMaker");
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        assertTrue(folder.createNewFile());
        // The second save starts with saved set to false and no tool selected.
        activity.saved = false;
        activity.bottomToolView.setCurrentTool(unnamed.ToolType.NONE);
        saveDialog(activity).findViewById(R.id.btnDefault).performClick();
        // Waits for a showing dialog with a message view. Its text must be the memoryerror string,
        // and no share activity may start.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.memoryerror), message.getText().toString());
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Finds the positive or negative button with the given label, or returns null, so the test
     * does not depend on which position holds Yes or No.
     */
    static TextView button(AlertDialog dialog, String title) {
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().equals(title)) {
                return dialog.getButton(which);
            }
        }
        return null;
    }

    @Test
    public void backAsksToConfirmAndYesClosesTheEditor() throws Exception {
        EditingActivity activity = openBlank("1:1");
        activity.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // "No" closes the dialog and keeps the editor open; "Yes" finishes it.
        button(confirm, "No").performClick();
        settle(100);
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        button((AlertDialog) ShadowDialog.getLatestDialog(), "Yes").performClick();
        settle(100);
        assertTrue(activity.isFinishing());
    }

    /**
     * Undo tapped right after a drag, before the snapshot task's worker has run, goes back to
     * before the drag; redo after a new edit has nothing to bring back.
     */
    @Test
    public void undoRightAfterADragAndRedoAfterANewEditFollowTheEdits() throws Exception {
        EditingActivity activity = openBlank("1:1");
        StickerView canvas = EditingActivity.stickerView;
        addText(activity, "Move me");
        float[] added = canvas.getStickers().get(0).getPosition();
        List<Runnable> worker = new ArrayList<>();
        // AsyncTask work is held in the worker list, so the undo tapped after the drag runs before
        // the drag's snapshot is taken.
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        drag(canvas, canvas.getStickers().get(0).getMappedCenter(), 30, 0);
        activity.undoButton.performClick();
        ShadowPausedAsyncTask.reset();
        // The held work runs on a thread of its own, as a background executor would, and is joined
        // before the looper settles.
        Thread late = new Thread(() -> worker.forEach(Runnable::run));
        late.start();
        late.join();
        settle(300);
        assertEquals(added[0], canvas.getStickers().get(0).getPosition()[0], 0.5f);

        addText(activity, "New");
        // A new edit clears the redo history, so redo is unclickable and pressing it changes
        // nothing.
        assertFalse(activity.redoButton.isClickable());
        activity.redoButton.performClick();
        assertEquals(2, canvas.getStickers().size());
        assertEquals(added[0], canvas.getStickers().get(0).getPosition()[0], 0.5f);
    }

    /** A media store that takes no new row, as a full or unmounted volume does. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert returning null is the refusal; the other methods do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void aSaveTheMediaStoreRefusesClosesTheWaitAndShowsTheMemoryError() throws Exception {
        EditingActivity activity = openBlank("4:5");
        // Registered under MediaStore's authority, so the save's insert receives null.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullMediaStore());
        saveDialog(activity).findViewById(R.id.btnDefault).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.memoryerror), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
