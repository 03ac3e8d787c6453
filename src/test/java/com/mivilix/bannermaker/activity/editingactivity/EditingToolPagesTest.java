/*
 * Robolectric tests that drive the editing screen's tool panels and check what each control does
 * to the selected layer. Each test opens a blank 1:1 editor through EditingActivityTest helpers
 * and adds a text or image layer. It selects the layer by tapping its centre, then clicks a panel
 * control to switch the panel's pager and works the controls on the page that appears. Assertions
 * read layer fields and count exact-colour pixels in a fresh render of the sticker view. Every
 * helper and assertion goes through the static EditingActivity.stickerView, so tests depend on it
 * pointing at the view of the activity they opened.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import static com.mivilix.bannermaker.TestSupport.png;
import static com.mivilix.bannermaker.TestSupport.settle;
import static com.mivilix.bannermaker.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.ImageSticker;
import unnamed.InterstitialAdHelper;
import unnamed.StickerToolsFragment;
import unnamed.StickerLayer;
import unnamed.TemplateLauncher;
import unnamed.TextEditorFragment;
import unnamed.TextSticker;

/**
 * Native graphics mode makes Canvas drawing write real pixels into bitmaps, and pixels() depends
 * on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingToolPagesTest {

    /** A tap on the layer's centre, which selects it and opens its tool panel. */
    static void select(StickerLayer layer) throws InterruptedException {
        // The centre is used directly as a point in stickerView's coordinates, so the tap lands on
        // this layer even after it has been moved, scaled or turned.
        float[] centre = layer.getMappedCenter();
        tap(EditingActivity.stickerView, centre[0], centre[1]);
        // The wait gives the selection time to open the panel before callers read textToolFragment
        // or stickerToolFragment.
        settle(300);
    }

    static TextSticker addText(EditingActivity activity, String text) throws InterruptedException {
        EditingActivityTest.addText(activity, text);
        // The cast holds because the helper leaves the layer it just added as the current sticker.
        return (TextSticker) EditingActivity.stickerView.getCurrentSticker();
    }

    /** Taps a panel's control and returns the page it shows. */
    static View page(TextEditorFragment tools, int control) throws InterruptedException {
        tools.getView().findViewById(control).performClick();
        settle(200);
        // The page is looked up from the adapter at the pager's current index, read after the
        // click and the wait, so it is whichever page that control switched to.
        return tools.tabAdapter.getItem(tools.viewPager.getCurrentItem()).getView();
    }

    static View page(StickerToolsFragment tools, int control) throws InterruptedException {
        tools.getView().findViewById(control).performClick();
        settle(200);
        // Same lookup for the image panel, whose adapter field is pagerAdapter rather than
        // tabAdapter.
        return tools.pagerAdapter.getItem(tools.viewPager.getCurrentItem()).getView();
    }

    /**
     * Returns the first child of the row that matches tag in one of three ways: equal view tag,
     * equal TextView text, or equal text in a nested txt_font label. An int colour such as
     * Color.RED is boxed to Integer, so it only matches through the view tag. If nothing matches,
     * an AssertionError naming the tag is thrown.
     */
    static View child(View page, int group, Object tag) {
        ViewGroup row = page.findViewById(group);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // && binds tighter than ||, so each instanceof or findViewById check guards only its
            // own cast.
            if (tag.equals(child.getTag()) || child instanceof TextView && tag.equals(((TextView) child).getText().toString())
                    || child.findViewById(R.id.txt_font) != null && tag.equals(((TextView) child.findViewById(R.id.txt_font)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + tag);
    }

    static void slide(View page, int seekBar, int progress) {
        SeekBar bar = page.findViewById(seekBar);
        bar.setProgress(progress);
        // setProgress alone reports the change as not from the user; this direct call passes
        // fromUser true, so listeners that only react to drags still run.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * Renders the whole sticker view into a new ARGB bitmap of the same size. The view must
     * already be laid out, because createBitmap rejects a zero width or height.
     */
    static int pixels(int color) {
        StickerView canvas = EditingActivity.stickerView;
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The match is exact, alpha included, so antialiased edges are not counted; tests
                // only check for more than zero or compare with an earlier count.
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void textPagesStyleTheSelectedTextLayer() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        TextSticker text = addText(activity, "Hello");
        select(text);
        TextEditorFragment tools = activity.textToolFragment;

        // The font row is matched by its name without an extension, while the layer stores the
        // file name with ".ttf".
        child(page(tools, R.id.lay_fonts_control), R.id.lay_font_list, "rubik_medium").performClick();
        assertEquals("rubik_medium.ttf", text.textInfo.fontName);

        child(page(tools, R.id.lay_colors_control), R.id.lay_colors, Color.RED).performClick();
        assertEquals(Color.RED, text.textPaint.getColor());
        // Counting red pixels shows the colour reached drawing, not only the paint field.
        assertTrue(pixels(Color.RED) > 0);

        // The lay_fonts_Curve control leads to the page holding the alignment and style buttons.
        View alignment = page(tools, R.id.lay_fonts_Curve);
        alignment.findViewById(R.id.btnAlignLeft).performClick();
        alignment.findViewById(R.id.btnBoldFont).performClick();
        alignment.findViewById(R.id.btnItalicFont).performClick();
        alignment.findViewById(R.id.btnUnderlineFont).performClick();
        // btnItalicStrike changes letter case: the first click turns "Hello" into "hello", and the
        // second click gives "HELLO".
        alignment.findViewById(R.id.btnItalicStrike).performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, text.alignment);
        // The bold and italic clicks combine into one BOLD_ITALIC style instead of replacing each
        // other.
        assertEquals(Typeface.BOLD_ITALIC, text.typefaceStyle);
        assertTrue(text.textPaint.isUnderlineText());
        assertEquals("hello", text.text);
        alignment.findViewById(R.id.btnItalicStrike).performClick();
        assertEquals("HELLO", text.text);

        View shadow = page(tools, R.id.lay_shadow_control);
        shadow.findViewById(R.id.txt_shadow_color).performClick();
        settle(100);
        View palette = shadow.findViewById(R.id.pickerShadow);
        // Taps at x = 5.5/29 of the width, the middle of the sixth of 29 equal cells, with the
        // palette treated as a row of equal cells.
        tap(palette, palette.getWidth() * 5.5f / 29, palette.getHeight() / 2f);
        assertEquals(Color.parseColor("#F44336"), text.shadowColor);
        // Back leaves the colour picker so the radius buttons on the shadow page can be clicked.
        shadow.findViewById(R.id.txt_shadow_back).performClick();
        shadow.findViewById(R.id.btn_plus).performClick();
        // A single plus click gives a radius of 1.
        assertEquals(1, text.shadowRadius);
        // Down moves the shadow along y only: dx stays 0 and dy becomes positive. The tap at (1,1)
        // falls inside the button.
        tap(page(tools, R.id.lay_shadow_pos).findViewById(R.id.btn_down_shadow), 1, 1);
        assertEquals(0, text.shadowDx, 0);
        assertTrue(text.shadowDy > 0);

        slide(page(tools, R.id.lay_fonts_opacity), R.id.seekbar, 100);
        // Opacity progress maps one to one onto the text alpha, so 100 gives 100.
        assertEquals(100, text.getTextAlpha());
        float scale = text.getScale();
        page(tools, R.id.lay_backgnd_control).findViewById(R.id.btn_plus).performClick();
        // On this page each plus click scales the layer by 1.05; the image page's minus scales it
        // by 0.95.
        assertEquals(scale * 1.05f, text.getScale(), 0.001f);
        slide(page(tools, R.id.lay_rotation), R.id.seekbar, 90);
        assertEquals(90, text.getRotation(), 0.5f);
        slide(page(tools, R.id.lay_fonts_Spacing), R.id.seek_letter_spacing, 10);
        assertEquals(10, text.letterSpacing, 0);
        View spacing = page(tools, R.id.lay_fonts_curve_control);
        slide(spacing, R.id.seek_line_spacing, 5);
        slide(spacing, R.id.seek_curve, 450);
        // The asserts tie line-spacing progress 5 to a multiplier of 1.5 and curve progress 450 to
        // an angle of 90.
        assertEquals(1.5f, text.lineSpacingMultiplier, 0.001f);
        assertEquals(90, text.rotationAngle, 0);

        View edit = page(tools, R.id.lay_controls_control);
        edit.findViewById(R.id.lay_edit).performClick();
        // The latest dialog is the text edit dialog that lay_edit opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Bye");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        // The layer shows the new text in upper case, keeping the case mode from the earlier
        // toggle, while textInfo keeps the text exactly as typed.
        assertEquals("BYE", text.text);
        assertEquals("Bye", text.textInfo.text);
        float[] before = text.getMappedCenter();
        tap(edit.findViewById(R.id.btn_right), 1, 1);
        // Each tap on an arrow button moves the layer by one unit.
        assertEquals(before[0] + 1, text.getMappedCenter()[0], 0.01f);
        edit.findViewById(R.id.lay_dupliText).performClick();
        // The copy is appended at index 1 with the same displayed text.
        assertEquals(2, EditingActivity.stickerView.getStickers().size());
        assertEquals("BYE", ((TextSticker) EditingActivity.stickerView.getStickers().get(1)).text);
    }

    @Test
    public void imagePagesReplaceTintZoomTurnFadeAndCopyTheSelectedImage() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        activity.bottomToolView.artTool.performClick();
        // The art tool does not add anything by itself; it starts StickerImageActivity, and the
        // test then returns a 40x20 green PNG through the "sticker" extra.
        Intent art = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerImageActivity.class.getName(), art.getComponent().getClassName());
        File sticker = png(new File(activity.getFilesDir(), "sticker.png"), 40, 20, Color.GREEN);
        shadowOf(activity).receiveResult(art, Activity.RESULT_OK, new Intent().putExtra("sticker", sticker.getPath()));
        // The canvas starts empty, so the returned image is the first layer.
        ImageSticker image = (ImageSticker) EditingActivity.stickerView.getStickers().get(0);
        select(image);
        StickerToolsFragment tools = activity.stickerToolFragment;

        // Storage and camera permissions are granted so the pick dialog's buttons proceed instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        page(tools, R.id.lay_controls_masking).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The gallery result does not replace the image directly: it starts MaskImageAc with the
        // chosen file path in "str_image".
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sticker)));
        Intent mask = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaskImageAc.class.getName(), mask.getComponent().getClassName());
        assertEquals(sticker.getPath(), mask.getStringExtra("str_image"));
        File masked = png(new File(activity.getFilesDir(), "masked.png"), 30, 30, Color.BLUE);
        // The masking result's "str" path replaces the layer's image, so the drawable now reports
        // the 30-pixel width of the new PNG.
        shadowOf(activity).receiveResult(mask, Activity.RESULT_OK, new Intent().putExtra("str", masked.getPath()));
        assertEquals(masked.getPath(), image.componentInfo.imagePath);
        assertEquals(30, image.drawable.getIntrinsicWidth());
        assertTrue(pixels(Color.BLUE) > 0);

        // Registers an activity for ACTION_IMAGE_CAPTURE so the camera intent has something to
        // resolve to; the package and class names are arbitrary.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        select(image);
        page(tools, R.id.lay_controls_masking).findViewById(R.id.btn_pick_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A capture result with no data is enough, because the next activity is started with the
        // activity's own cameraUri as its data.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(activity.cameraUri, shadowOf(activity).getNextStartedActivity().getData());

        View color = page(tools, R.id.lay_control_color);
        child(color, R.id.lay_colors, Color.RED).performClick();
        assertEquals(Color.RED, image.color);
        assertTrue(pixels(Color.RED) > 0);
        // Clearing sets the layer colour back to -1 and removes every red pixel from the render.
        color.findViewById(R.id.img_clear_color).performClick();
        assertEquals(-1, image.color);
        assertEquals(0, pixels(Color.RED));

        float scale = image.getScale();
        page(tools, R.id.lay_control_zoom).findViewById(R.id.btn_minus).performClick();
        assertEquals(scale * 0.95f, image.getScale(), 0.001f);
        slide(page(tools, R.id.lay_control_rotate), R.id.seekbar, 45);
        assertEquals(45, image.getRotation(), 0.5f);
        // Image opacity progress is stored unchanged as alpha, so 120 gives 120.
        slide(page(tools, R.id.lay_control_opacity), R.id.seekbar, 120);
        assertEquals(120, image.alpha);

        View edit = page(tools, R.id.lay_control_edit);
        float[] before = image.getMappedCenter();
        // Up lowers the centre's y by one, since view y grows downward.
        tap(edit.findViewById(R.id.btn_up), 1, 1);
        assertEquals(before[1] - 1, image.getMappedCenter()[1], 0.01f);
        edit.findViewById(R.id.lay_dupliText).performClick();
        assertEquals(2, EditingActivity.stickerView.getStickers().size());
        // The duplicate keeps the masked image path, not the original sticker's.
        assertEquals(masked.getPath(), EditingActivity.stickerView.getStickers().get(1).componentInfo.imagePath);
    }

    @Test
    public void overlayEffectIsPickedFadedAndRemoved() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        activity.bottomToolView.effectTool.performClick();
        settle(300);
        View panel = activity.effectFragment.getView();
        // The white count on the blank canvas is the baseline for the overlay checks.
        int white = pixels(Color.WHITE);

        ((ViewGroup) panel.findViewById(R.id.lay_effects)).getChildAt(1).performClick();
        assertEquals("overlay_1", activity.overlayName);
        assertTrue(EditingActivity.stickerView.getEffect());
        assertTrue(pixels(Color.WHITE) < white);
        slide(panel, R.id.seek_effect_opacity, 0);
        assertEquals(0, activity.overlayOpacity);
        // At opacity 0 the render matches the baseline exactly, so the overlay covers nothing.
        assertEquals(white, pixels(Color.WHITE));
        slide(panel, R.id.seek_effect_opacity, 200);
        assertTrue(pixels(Color.WHITE) < white);

        panel.findViewById(R.id.btn_effect_none).performClick();
        // Choosing no effect clears the name to an empty string and turns the view's effect flag
        // off.
        assertEquals("", activity.overlayName);
        assertFalse(EditingActivity.stickerView.getEffect());
        assertEquals(white, pixels(Color.WHITE));
    }

    @Test
    public void colourPickerDialogGivesTheTypedHexToTheTextLayer() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        TextSticker text = addText(activity, "Hue");
        select(text);
        page(activity.textToolFragment, R.id.lay_colors_control).findViewById(R.id.img_add_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_hex)).setText("8000FF");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(0xFF8000FF, text.textPaint.getColor());
        assertEquals(0xFF8000FF, text.textInfo.color);
        assertTrue(pixels(0xFF8000FF) > 0);
    }

    @Test
    public void stylingSurvivesFontChangesAndPanelReopening() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        TextSticker text = addText(activity, "Italic");
        select(text);
        View alignment = page(activity.textToolFragment, R.id.lay_fonts_Curve);
        alignment.findViewById(R.id.btnItalicFont).performClick();
        child(page(activity.textToolFragment, R.id.lay_fonts_control), R.id.lay_font_list, "rubik_medium").performClick();
        // The italic style is kept when a new font is applied.
        assertTrue(text.textPaint.getTypeface().isItalic());

        activity.textToolFragment.getView().findViewById(R.id.btn_close).performClick();
        settle(300);
        // Closing and reselecting builds the panel again; bold added there combines with the
        // earlier italic, so the style is read back from the layer.
        select(text);
        alignment = page(activity.textToolFragment, R.id.lay_fonts_Curve);
        alignment.findViewById(R.id.btnBoldFont).performClick();
        assertEquals(Typeface.BOLD_ITALIC, text.typefaceStyle);
    }

    @Test
    public void curvedTextKeepsItsLineAndTexturedTextIsDrawn() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlank("1:1");
        TextSticker text = addText(activity, "Curved words here");
        select(text);
        View curve = page(activity.textToolFragment, R.id.lay_fonts_curve_control);
        // Curve progress steps through 380, 400, 420 and 440, and the text must stay on one line
        // throughout.
        for (int progress = 380; progress <= 440; progress += 20) {
            slide(curve, R.id.seek_curve, progress);
        }
        assertEquals(1, text.layout.getLineCount());

        slide(curve, R.id.seek_curve, 360);
        child(page(activity.textToolFragment, R.id.lay_colors_control), R.id.lay_colors, Color.RED).performClick();
        // The white baseline is taken before the texture is set, so the drop in white pixels comes
        // from the texture.
        int white = pixels(Color.WHITE);
        // The texture is set on the fields directly, not through the panel; the next pixels() call
        // draws with it.
        text.textInfo.bgTexture = "overlay_1";
        text.backgroundType = TextSticker.BackgroundType.TEXTURE;
        assertTrue(pixels(Color.RED) > 0);
        assertTrue(pixels(Color.WHITE) < white);
    }

    @Test
    public void toolPanelsReopenTheirChosenPageWhenTheEditorIsRecreated() throws Exception {
        // Builds the editor with an ActivityController instead of openBlank so the test can call
        // recreate().
        Activity host = EditingActivityTest.host();
        TemplateLauncher.openBlank(host, new InterstitialAdHelper(host, new FrameLayout(host)), "1:1");
        ActivityController<EditingActivity> editor = Robolectric.buildActivity(EditingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle(3500);
        // addImage needs a 40x20 green PNG written into the editor's own files directory.
        EditingActivityTest.addImage(editor.get(), png(new File(editor.get().getFilesDir(), "sticker.png"), 40, 20, Color.GREEN));
        select(EditingActivity.stickerView.getStickers().get(0));
        // Opening the rotate page leaves the image panel's pager on index 2.
        page(editor.get().stickerToolFragment, R.id.lay_control_rotate);
        editor.recreate();
        settle(500);
        // After recreation the fragment must be looked up again in frame_tools, because the
        // activity's field now belongs to a new instance.
        assertEquals(2, ((StickerToolsFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.frame_tools)).viewPager.getCurrentItem());

        select(addText(editor.get(), "Page"));
        page(editor.get().textToolFragment, R.id.lay_fonts_Spacing);
        // The index is read rather than fixed, so the check works wherever the spacing page sits
        // in the text panel.
        int spacing = editor.get().textToolFragment.viewPager.getCurrentItem();
        editor.recreate();
        settle(500);
        assertEquals(spacing, ((TextEditorFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.frame_tools)).viewPager.getCurrentItem());
    }
}
