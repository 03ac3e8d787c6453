/*
 * Runs the poster editor: a canvas whose StickerView holds text and image layers over a colour or
 * bitmap background, with tool fragments in frame_tools that edit the selected layer through the
 * many listener callbacks this activity implements. onCreate picks a load path from the intent: a
 * category template passed as parcelable lists, a saved user frame, or a template read from
 * PosterDatabase. These paths reach LoadDesignTask or LoadSavedTask, which place layers on
 * stickerView in ascending order and record a first undo snapshot. Layer edits queue SnapshotTask,
 * and undo and redo rebuild every layer from a stored snapshot. Saving writes originalBitmap to
 * shared storage on a worker thread, then saveDesign stores the template, background, thumbnail
 * and layers and opens the share screen.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;
import com.mivilix.bannermaker.base.BaseActivity;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.StickerData;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.TemplateInfo;
import com.mivilix.bannermaker.model.Text_info;
import com.mivilix.bannermaker.model.UndoBackground;
import com.mivilix.bannermaker.view.BottomToolView;
import com.mivilix.bannermaker.view.FitEditText;
import com.google.android.material.button.MaterialButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActionDialog;
import unnamed.AdTracker;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BackgroundRunnable;
import unnamed.BackgroundStyle;
import unnamed.BaseFragment;
import unnamed.CanvasRatio;
import unnamed.CanvasTouchListener;
import unnamed.ComponentInfo;
import unnamed.ConfirmDialog;
import unnamed.DialogButton;
import unnamed.FontChangeListener;
import unnamed.ColorCallback;
import unnamed.ImageSticker;
import unnamed.InterstitialAdHelper;
import unnamed.AlignmentFragment;
import unnamed.LayerListFragment;
import unnamed.LayoutReadyListener;
import unnamed.MaskingFragment;
import unnamed.MemoryErrorOkListener;
import unnamed.NetworkUtils;
import unnamed.OpacityFragment;
import unnamed.EffectFragment;
import unnamed.ColorToolFragment;
import unnamed.PosterDatabase;
import unnamed.PosterDesignListener;
import unnamed.QueryBuilder;
import unnamed.RotationFragment;
import unnamed.BackgroundCallback;
import unnamed.ShadowListener;
import unnamed.ShadowPositionFragment;
import unnamed.SpacingToolFragment;
import unnamed.EffectCallback;
import unnamed.StickerEditFragment;
import unnamed.StickerToolsFragment;
import unnamed.StickerLayer;
import unnamed.TemplateImageCallback;
import unnamed.TemplateLoadCallback;
import unnamed.TextEditorFragment;
import unnamed.TextInfo;
import unnamed.TextSticker;
import unnamed.ToolType;
import unnamed.ZoomFragment;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.request.RequestOptions;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class EditingActivity extends BaseActivity
        implements View.OnClickListener, ColorCallback, CanvasView.OnGetSnapPosterListener, BottomToolView.DesignToolListener, PosterDesignListener, StickerToolsFragment.OnEditFragmentInteractionListener, MaskingFragment.Listener, StickerEditFragment.Listener, EffectCallback, TextEditorFragment.OnEditFragmentInteractionListener, ColorToolFragment.Listener, RotationFragment.Listener, ZoomFragment.Listener, FontChangeListener, BackgroundCallback, OpacityFragment.Listener, AlignmentFragment.Listener, CanvasTouchListener, ShadowListener.Callback, SpacingToolFragment.Listener, ShadowPositionFragment.OnShadowPositionListener {

    /**
     * Set by saveBitmap: the MediaStore row Uri on API 29 and above, a FileProvider content Uri
     * below that. shareDesign passes it as the share intent's data, so it is only meaningful after
     * a successful save.
     */
    public Uri savedUri;
    /**
     * Display density read in onCreate and passed to every placeSticker call, so restored,
     * duplicated and loaded layers are all placed with the same factor.
     */
    public float density;
    public BottomToolView bottomToolView;
    public TextEditorFragment textToolFragment;
    public StickerToolsFragment stickerToolFragment;
    /**
     * Display width in pixels, read once in onCreate from the same DisplayMetrics as density.
     */
    public float screenWidth;
    /**
     * slideUpAnim plays when the tool frame is shown and slideDownAnim plays in hideToolFrame; the
     * same Animation objects are reused on every show and hide.
     */
    public Animation slideUpAnim;
    public Animation slideDownAnim;
    /**
     * Replaced by a fresh dialog in onCreate's category path, LoadTemplateTask and LoadSavedTask,
     * so any dismiss call acts on whichever instance was created last.
     */
    public ProgressDialog progressDialog;
    public CanvasView canvasView;
    public AppPreferences preferences;

    /**
     * Static, so the count carries across snapshots and across activity instances. saveUndoState
     * gives each copied layer the next value: two snapshots of three layers get orders 1 to 3,
     * then 4 to 6.
     */
    public static final AtomicInteger stickerIdCounter = new AtomicInteger(0);
    /**
     * Template key for the PosterDatabase queries in LoadDesignTask; taken from the intent's
     * PosterCo in the category path or from the chosen TemplateInfo in LoadTemplateTask.
     */
    public int postId;
    /**
     * Rebuilt by LoadDesignTask.doInBackground and keyed by layer order. Texts are put first and
     * components second, so a component with the same order as a text replaces it.
     */
    public HashMap<Integer, Object> stickerMap;
    public Handler handler;
    public BitmapFactory.Options decodeOptions;
    /**
     * Static current background. applyBackground and setBackgroundBitmap store it already scaled
     * to saveWidth by saveHeight, saveDesign writes it out as backImage, and onDestroy recycles
     * it.
     */
    public static Bitmap backgroundBitmap;
    public static Bitmap lastBitmap;
    /**
     * Bitmap that showSavingDialog hands to saveBitmap; onDestroy recycles it and sets it to null.
     */
    public Bitmap originalBitmap;
    /**
     * Replaced in onCreate by the "text" and "sticker" parcelable lists when cat_id is non-zero.
     * LoadDesignTask turns each entry into a TextInfo or ComponentInfo whose positions and sizes
     * are percentages of the canvas.
     */
    public ArrayList<Text_info> textInfos = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfos = new ArrayList<>();
    /**
     * Background source: a path or address that Glide loads in LoadDesignTask, copied into every
     * undo snapshot, and replaced by the saved file path in saveDesign.
     */
    public String backImage = "";
    public LayerListFragment layerListFragment;
    /**
     * Static handle to the canvas's StickerView, set in onCreate. Static helpers such as
     * saveUndoState and the listener callbacks read it directly, so it must be set before any load
     * or edit path runs.
     */
    public static StickerView stickerView;
    /**
     * The "Temp_Type" extra; templates are read from the database only when it equals "MY_TEMP".
     */
    public String tempType = "";
    /**
     * Canvas ratio as "w:h", for example "4:5"; setCanvasRatio splits it on the colon and parses
     * both parts as integers.
     */
    public String ratio;
    public String frameName = "";
    /**
     * saved is written by the saving thread and read by saveDesign once the progress dialog
     * closes. gridEnabled mirrors stickerView's grid state and the grid icon. autoDismiss lets
     * LoadDesignTask close the progress dialog when stickerMap's size equals stickerCount.
     */
    public boolean saved, gridEnabled = false, autoDismiss = true;
    /**
     * profileType is the Glide source in loadTemplateImage and becomes backImage for the "created"
     * tag. A non-empty hexColor selects a solid colour background and goes through
     * Color.parseColor, so it needs a form such as "#RRGGBB".
     */
    public String profileType, hexColor = "";
    /**
     * saveWidth and saveHeight start at 0 and take stickerView's size on the first load. They are
     * the target size for scaled backgrounds and the 100 percent base for positions in the extras
     * path. overlayOpacity, from 0 to 255, is the alpha for both colour backgrounds and the
     * overlay effect.
     */
    public int templateId, categoryId, saveWidth = 0, saveHeight = 0, seekValue = 90, overlayOpacity = 255, stickerCount = 0;
    /**
     * The last entry in undoStack is the current state, so undo needs at least two entries.
     * redoStack holds the states undone since the last edit, and saveUndoState empties it on each
     * new snapshot.
     */
    public ArrayList<StickerData> undoStack = new ArrayList<>();
    public ArrayList<StickerData> redoStack = new ArrayList<>();
    public List<TemplateInfo> templates = new ArrayList<>();
    /**
     * Drawable resource name of the overlay effect, where an empty value means no overlay. The
     * background setters and load tasks look it up by name to re-apply it.
     */
    public String overlayTag = "", overlayName = "";
    public InterstitialAdHelper adManager;
    /**
     * Layer last passed to onStickerClicked. The gallery, camera and mask results write into it.
     * It is separate from stickerView's current sticker, which hideToolFrame clears while this
     * field keeps its value.
     */
    public StickerLayer selectedSticker = null;


    public ConstraintLayout rootLayout;
    public Toolbar toolbar;
    public String templateTag;
    public EffectFragment effectFragment;
    public FrameLayout toolFrame;
    public FrameLayout adContainer;
    /**
     * Output Uri handed to the camera in launchCamera; the 9062 result branch reads this field and
     * does not look at the result intent's data.
     */
    public Uri cameraUri;
    public ImageView layersButton, gridButton, changeViewButton, lockButton, undoButton, redoButton;
    public static FrameLayout layerListPanel;


    /**
     * currentActivity supplies the display metrics for the px to sp conversion in
     * restoreTextSticker and in duplication; instance is set alongside it in onCreate.
     */
    public static EditingActivity instance;
    public static Activity currentActivity;


    /**
     * Click handler for the toolbar buttons and the canvas; each case updates its own state and
     * skips the others.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_layers:
                // Opening refreshes the layer list first, so the panel shows the current stickers
                // before it slides in to its left edge.
                if (layerListPanel.getVisibility() == View.GONE) {
                    layerListFragment.refreshLayers();
                    layerListPanel.setVisibility(View.VISIBLE);
                    layerListPanel.animate()

                            .translationX(layerListPanel.getLeft())
                            .setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                } else {
                    // Closing keeps the panel visible during the 200 ms slide to the left, and a
                    // delayed post sets GONE once the animation has run; the delay matches the
                    // duration.
                    layerListPanel.setVisibility(View.VISIBLE);
                    layerListPanel.animate()
                            .translationX(-layerListPanel.getRight()) // Slide out to the left
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator()) // Accelerate as it slides out
                            .start();

                    new Handler().postDelayed(() -> layerListPanel.setVisibility(View.GONE), 200);
                }
                break;

            case R.id.img_grid:
                // The flag, stickerView's grid and the button icon are switched together, so the
                // icon always matches the grid drawn on the canvas.
                if (gridEnabled) {
                    gridEnabled = false;
                    stickerView.setGridEnabled(false);
                    gridButton.setImageResource(R.drawable.grid_off_ic);
                } else {
                    gridEnabled = true;
                    stickerView.setGridEnabled(true);
                    gridButton.setImageResource(R.drawable.grid_ic);
                }
                break;



            case R.id.img_lock:
                // The lock flag is a plain field on stickerView, so invalidate is needed to redraw
                // with the new state.
                if (stickerView.locked) {
                    stickerView.locked = false;
                    stickerView.invalidate();
                    lockButton.setImageResource(R.drawable.unlock_ic);
                } else {
                    stickerView.locked = true;
                    stickerView.invalidate();
                    lockButton.setImageResource(R.drawable.lock_ic);
                }
                break;

            case R.id.img_action_undo:
                // Undo restores the entry below the top, because the top is the current state.
                // With snapshots A, B and C, the canvas is rebuilt from B and C moves to
                // redoStack, leaving A and B. With one entry or none, only the buttons refresh.
                if (undoStack != null && undoStack.size() > 1) {
                    ArrayList<Object> changeJsonData = undoStack.get(undoStack.size() - 2).getChangeJsonData();
                    stickerView.removeAllStickers();
                    // Records are keyed by order, so the sorted keys re-add layers from lowest to
                    // highest and rebuild the stacking. Two records with the same order would
                    // leave only the later one.
                    HashMap<Integer, Object> layersByOrder = new HashMap<>();
                    for (Object obj : changeJsonData) {
                        if (obj instanceof TextInfo) {
                            TextInfo textInfo = (TextInfo) obj;
                            layersByOrder.put(textInfo.order, textInfo);
                        } else {
                            ComponentInfo componentInfo = (ComponentInfo) obj;
                            layersByOrder.put(componentInfo.order, componentInfo);
                        }
                    }
                    List<Integer> sorted = new ArrayList(layersByOrder.keySet());
                    Collections.sort(sorted);
                    int stickerListSize = sorted.size();

                    for (int i = 0; i < stickerListSize; i++) {
                        Object entry = layersByOrder.get(sorted.get(i));
                        if (entry instanceof ComponentInfo) {
                            ComponentInfo imageInfo = (ComponentInfo) entry;
                            // Category templates use restoreStickerImage, which reads only
                            // imagePath and treats lockState 2 as unlocked. Other designs use
                            // restoreSticker, which prefers localPath.
                            if (categoryId != 0) {
                                restoreStickerImage(imageInfo);
                            } else {
                                restoreSticker(imageInfo);
                            }
                        } else {
                            restoreTextSticker((TextInfo) entry);
                        }
                    }
                    // The snapshot moves to redoStack only after the rebuild. remove(Object) takes
                    // out the first matching element.
                    redoStack.add(undoStack.get(undoStack.size() - 1));
                    undoStack.remove(undoStack.get(undoStack.size() - 1));
                }
                updateUndoRedoButtons();
                break;

            case R.id.img_action_redo:
                // Redo rebuilds from the top of redoStack and pushes that snapshot back onto
                // undoStack, where it is the current state again. After one undo from A, B, C,
                // redo restores C and undoStack is A, B, C once more.
                if (redoStack != null && redoStack.size() > 0) {
                    ArrayList<Object> changeJsonData = redoStack.get(redoStack.size() - 1).getChangeJsonData();
                    stickerView.removeAllStickers();
                    HashMap<Integer, Object> layersByOrder = new HashMap<>();
                    for (Object obj : changeJsonData) {
                        if (obj instanceof TextInfo) {
                            TextInfo textInfo = (TextInfo) obj;
                            layersByOrder.put(textInfo.order, textInfo);
                        } else {
                            ComponentInfo componentInfo = (ComponentInfo) obj;
                            layersByOrder.put(componentInfo.order, componentInfo);
                        }
                    }
                    List<Integer> sorted = new ArrayList(layersByOrder.keySet());
                    Collections.sort(sorted);
                    int stickerListSize = sorted.size();

                    for (int i = 0; i < stickerListSize; i++) {
                        Object entry = layersByOrder.get(sorted.get(i));
                        if (entry instanceof ComponentInfo) {
                            ComponentInfo imageInfo = (ComponentInfo) entry;
                            if (categoryId != 0) {
                                restoreStickerImage(imageInfo);
                            } else {
                                restoreSticker(imageInfo);
                            }
                        } else {
                            restoreTextSticker((TextInfo) entry);
                        }
                    }
                    undoStack.add(redoStack.get(redoStack.size() - 1));
                    redoStack.remove(redoStack.get(redoStack.size() - 1));
                }
                updateUndoRedoButtons();
                break;

            case R.id.posterView:
                // Tapping the bare canvas clears the selection, closes the tool frame and the
                // layer panel, and resets the bottom tool, so no editor stays bound to a layer.
                stickerView.currentSticker = null;
                stickerView.invalidate();
                hideToolFrame();
                hideLayerPanel();
                bottomToolView.setCurrentTool(ToolType.NONE);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is chosen before setContentView, so the inflated views take the dark or light
        // style.
        this.setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        setContentView(R.layout.activity_poster_design);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle("");
        new AdTracker();
        new AdTracker();
        this.toolFrame = findViewById(R.id.frame_tools);
        this.bottomToolView = findViewById(R.id.designToolView);
        this.canvasView = findViewById(R.id.posterView);
        this.rootLayout = findViewById(R.id.rootView);
        layerListPanel = findViewById(R.id.layerListView);
        this.preferences = new AppPreferences(this);
        currentActivity = this;
        instance = this;

        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inScaled = false;

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the three
        // calls below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.taxt_edit);

        NetworkUtils.setupToolbar(this.toolbar, this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_view);
        this.slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_view);
        this.screenWidth = displayMetrics.widthPixels;
        new StickerData<>();

        // Non-cancelable wait dialog; the category path and the load tasks replace it with new
        // instances of the same kind.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));

        progressDialog.setCancelable(false);


        // The canvas click goes to onClick's posterView case; the snap poster listener is
        // onGetSnapPoster below.
        this.canvasView.setOnClickListener(this);
        this.canvasView.setOnLGetSnapPoster(this);

        // The tool fragments are created once and reused. showToolFragment swaps them into
        // frame_tools. Their arguments carry the starting overlay opacity and a type value, 2 for
        // text and 1 for stickers.
        EffectFragment effectFragment = new EffectFragment();
        Bundle opacityArgs = new Bundle();
        opacityArgs.putInt("opacity", this.overlayOpacity);
        effectFragment.setArguments(opacityArgs);
        this.effectFragment = effectFragment;


        TextEditorFragment textEditorFragment = new TextEditorFragment();
        Bundle textArgs = new Bundle();
        textArgs.putInt("type", 2);
        textEditorFragment.setArguments(textArgs);
        this.textToolFragment = textEditorFragment;

        StickerToolsFragment stickerEditFragment = new StickerToolsFragment();
        Bundle stickerArgs = new Bundle();
        stickerArgs.putInt("type", 1);
        stickerEditFragment.setArguments(stickerArgs);
        this.stickerToolFragment = stickerEditFragment;


        this.layersButton = findViewById(R.id.img_layers);
        this.gridButton = findViewById(R.id.img_grid);
        this.changeViewButton = findViewById(R.id.img_change_view);

        this.lockButton = findViewById(R.id.img_lock);
        this.undoButton = findViewById(R.id.img_action_undo);
        this.redoButton = findViewById(R.id.img_action_redo);

        this.layersButton.setOnClickListener(this);
        this.gridButton.setOnClickListener(this);
        this.lockButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);

        // stickerView has to be assigned before the listener below and before any load path, since
        // all of them go through the static field.
        stickerView = this.canvasView.getStickerView();
        this.bottomToolView.setDesignToolViewListener(this);

        // locked and constrained are plain fields, so invalidate and postInvalidate are called to
        // redraw after setting them.
        stickerView.locked = false;
        stickerView.invalidate();

        stickerView.constrained = false;
        stickerView.postInvalidate();
        stickerView.setDispatchToChild(true);
        // Every edit callback except onStickerDoubleTapped queues a SnapshotTask, so each completed
        // change adds one undo entry.
        stickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {

            @Override
            public void onBlankAreaTouched() {
                // A blank touch closes the tool frame only while a tool is active, but it closes
                // the layer panel every time.
                if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    EditingActivity.this.hideToolFrame();

                }
                EditingActivity.this.hideLayerPanel();
                EditingActivity.stickerView.invalidate();

            }

            @Override
            public void onStickerTouchedDown(StickerLayer sticker) {
                // Pushes the newly selected layer into whichever text or sticker editor fragment
                // passes isAdded(), so the open panel follows the selection.
                for (Fragment fragment : EditingActivity.this.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof TextEditorFragment && fragment.isAdded()) {
                        TextEditorFragment textFragment = (TextEditorFragment) fragment;
                        textFragment.element = sticker;
                        textFragment.applyElement(sticker);
                    } else if (fragment instanceof StickerToolsFragment && fragment.isAdded()) {
                        StickerToolsFragment stickerFragment = (StickerToolsFragment) fragment;
                        stickerFragment.selectedLayer = sticker;
                        stickerFragment.refreshEditor();
                    }
                }
                EditingActivity.this.hideLayerPanel();
            }



            @Override
            public void onStickerClicked(StickerLayer sticker) {
                EditingActivity editingActivity = EditingActivity.this;
                // selectedSticker is set before the type checks, so even a null layer or a layer
                // of another type replaces the previous selection.
                editingActivity.selectedSticker = sticker;
                // A TextSticker opens the text tools and an ImageSticker opens the sticker tools;
                // anything else, including null, returns with no tool shown. When the frame is
                // already visible the returns skip the slide-up animation.
                if (sticker instanceof TextSticker && sticker != null) {
                    editingActivity.showToolFragment(editingActivity.textToolFragment);
                    if (editingActivity.toolFrame.getVisibility() == View.VISIBLE) return;
                } else if (!(sticker instanceof ImageSticker) || sticker == null) {
                    return;
                } else {
                    editingActivity.showToolFragment(editingActivity.stickerToolFragment);
                    if (editingActivity.toolFrame.getVisibility() == View.VISIBLE) return;
                }
                editingActivity.toolFrame.startAnimation(editingActivity.slideUpAnim);
                editingActivity.toolFrame.setVisibility(View.VISIBLE);
            }



            @Override
            public void onStickerAdded(StickerLayer sticker) {
                // Adding a layer closes any active tool first, then queues a snapshot of the new
                // state.
                if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    EditingActivity.this.hideToolFrame();

                }
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void onStickerDeleted(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void onStickerDragFinished(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void onStickerZoomFinished(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void onStickerDoubleTapped(StickerLayer sticker) {
                EditingActivity.this.editCurrentText();

            }

            @Override
            public void onStickerFlipped(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void onStickerReordered(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }
        };
        // cat_id chooses the load path. Non-zero means a category template passed in the intent;
        // zero falls to the loadUserFrame flag or to a database template.
        this.categoryId = getIntent().getIntExtra("cat_id", 0);
        if (this.categoryId != 0) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getResources().getString(R.string.plzwait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();

            // Only the first PosterCo is used. Its post id must parse as an int, and its ratio
            // must be "w:h" for setCanvasRatio later.
            ArrayList posters = getIntent().getParcelableArrayListExtra("template");

            this.textInfos = getIntent().getParcelableArrayListExtra("text");
            this.stickerInfos = getIntent().getParcelableArrayListExtra("sticker");

            this.profileType = getIntent().getStringExtra("profile");

            PosterCo poster = (PosterCo) posters.get(0);
            this.postId = Integer.parseInt(poster.getPost_id());
            this.backImage = poster.getBack_image();
            this.ratio = poster.getRatio();
            this.templateTag = "created";
            // postCreatedLoad waits 2 s, then sets the ratio and starts StartLoadTask, which
            // starts LoadDesignTask.
            postCreatedLoad("created");
        } else if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            this.ratio = extras.getString("ratio");
            if (extras.containsKey("saveSize")) {
                extras.getString("saveSize");
            }
            extras.getString("position");
            this.profileType = extras.getString("profile");
            this.hexColor = extras.getString("hex");
            // The layout listener is attached first; LoadSavedTask is posted to rootLayout's
            // queue, so it starts after onCreate has returned.
            addLayoutListener();
            this.rootLayout.post(() -> new LoadSavedTask().execute("1"));
        } else {
            // position is the template row id. Only Temp_Type "MY_TEMP" fills templates; any other
            // type leaves the list empty.
            int savedTemplateId = getIntent().getIntExtra("position", 0);
            this.tempType = getIntent().getExtras().getString("Temp_Type");
            PosterDatabase dbHelper = new PosterDatabase(getApplicationContext());
            if (this.tempType.equals("MY_TEMP")) {
                this.templates = dbHelper.getTemplates(savedTemplateId);
            }
            dbHelper.close();
            // LoadTemplateTask receives "0", the index it reads from templates when categoryId is
            // 0.
            this.rootLayout.post(() -> new LoadTemplateTask().execute("0"));
        }
        // The layer list fragment lives in the layerListView panel, which onClick, onBackPressed
        // and hideLayerPanel slide in and out.
        this.layerListFragment = new LayerListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layerListView, this.layerListFragment, "fragment");
        transaction.commit();

        // The ad helper owns adContainer; onBackPressed and shareDesign go through it.
        adContainer = findViewById(R.id.frameLayoutCustomAd);
        adManager = new InterstitialAdHelper(this, adContainer);
        adManager.loadAd();
    }



    @Override
    public void onDestroy() {
        // Each bitmap is recycled and then nulled, so later null checks skip it. The two static
        // ones are shared by every instance of the class.
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
        try {
            // Glide's clearDiskCache has to run off the main thread, so it gets its own thread,
            // while clearMemory has to run on the main thread and is called directly.
            new Thread(() -> {
                try {
                    Glide.get(EditingActivity.this).clearDiskCache();
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Deletes the app cache directory tree; any exception is ignored so the rest of
            // teardown still runs.
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }
        // Finalization and garbage collection are requested before super.onDestroy.
        Runtime.getRuntime().runFinalization();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // stickerView is switched to software rendering each time the activity resumes.
        stickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Back handles only the first case that applies, in this order: close the ad, a back stack
     * entry, an active tool, an open layer panel, then the leave dialog.
     */
    @Override
    public void onBackPressed() {
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
            // Hiding the visible ad container hands control to the ad helper's startNextActivity.
            adManager.startNextActivity();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
        } else if (bottomToolView.getCurrentTool() != ToolType.NONE) {
            hideToolFrame();
        } else if (layerListPanel.getVisibility() == View.VISIBLE) {
            // Same slide-out as the layer button: visible during the 200 ms animation, then set
            // GONE by a delayed post.
            layerListPanel.setVisibility(View.VISIBLE);
            layerListPanel.animate()

                    .translationX(-layerListPanel.getRight())  // Slide out to the left side
                    .setDuration(200)                         // Same duration as in onClick
                    .setInterpolator(new AccelerateInterpolator()) // Accelerate as it slides out
                    .start();

            // Set visibility to GONE after the animation ends
            new Handler().postDelayed(() -> layerListPanel.setVisibility(View.GONE), 200);
        } else {

            // "No" only dismisses the dialog; "Yes" dismisses it and finishes the activity,
            // dropping layers that were not saved.
            ActionDialog.DialogAction closeAction = (dialog, which) -> dialog.dismiss();
            DialogButton noButton = new DialogButton("No", R.drawable.ic_bus_card, closeAction);
            ActionDialog.DialogAction leaveAction = (dialog, which) -> {
                dialog.dismiss();
                finish();
            };
            DialogButton yesButton = new DialogButton("Yes", R.drawable.ic_close_24, leaveAction);
            new ConfirmDialog(this, "Leave?", "Are you sure want to Leave this editing?\nYour current work will be lost.", true, noButton, yesButton, -111, null).show();
        }
    }

    /**
     * Request codes: 9072 gallery, 9062 camera, 9093 mask result, 9092 picked sticker, 9082
     * background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Results that arrive while the activity is finishing are dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 9072) { // Gallery
            try {
                uri = data.getData();
                // A picked image goes to MaskImageAc only when the selected layer is an
                // ImageSticker. The mask screen also gets that layer's current image, imagePath or
                // localPath when imagePath is empty, and its size. Exceptions are printed and
                // ignored.
                if (selectedSticker != null && uri != null && (selectedSticker instanceof ImageSticker)) {
                    Intent maskIntent = new Intent(this, MaskImageAc.class);
                    maskIntent.setData(uri);
                    maskIntent.putExtra("str_image", selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                    maskIntent.putExtra("width", ((ImageSticker) selectedSticker).imageWidth);
                    maskIntent.putExtra("height", ((ImageSticker) selectedSticker).imageHeight);
                    startActivityForResult(maskIntent, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 9062) { // Camera
            try {
                // The camera writes to cameraUri, so that is the source passed to the mask screen,
                // under the same selected-layer checks as the gallery case.
                uri = cameraUri;
                if (selectedSticker != null && uri != null && (selectedSticker instanceof ImageSticker)) {
                    Intent maskIntent = new Intent(this, MaskImageAc.class);
                    maskIntent.setData(uri);
                    maskIntent.putExtra("str_image", selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                    maskIntent.putExtra("width", ((ImageSticker) selectedSticker).imageWidth);
                    maskIntent.putExtra("height", ((ImageSticker) selectedSticker).imageHeight);
                    startActivityForResult(maskIntent, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 9093) {
            // A non-empty masked path replaces the selected layer's imagePath and reloads its
            // bitmap; with no selected layer the reload is skipped. On RESULT_OK the method
            // returns before super.onActivityResult.
            if (resultCode == RESULT_OK) {
                String maskedPath = data.getStringExtra("str");
                if (!maskedPath.equals("")) {
                    StickerLayer layer = selectedSticker;
                    if (layer != null) {
                        ComponentInfo componentInfo = layer.componentInfo;
                        componentInfo.imagePath = maskedPath;
                        reloadStickerImage(componentInfo);
                    }
                }
                if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                    hideToolFrame();
                }
                return;
            }
        } else if (requestCode == 9092) {
            // When a sticker is picked it is added and the method returns early. On cancel the
            // active tool frame closes and the call falls through to super.
            if (resultCode == RESULT_OK) {
                String stickerPath = data.getStringExtra("sticker");
                if (!stickerPath.equals("")) {
                    addStickerFromPath(stickerPath);
                }
                return;
            }
            if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                hideToolFrame();
            }
        } else if (requestCode == 9082) { // Background
            // A data Uri means an image background: profileType becomes "Temp_Path", hexColor is
            // cleared, and Glide decodes the bitmap without the memory cache. applyBackground with
            // "nonCreated" then scales it to saveWidth by saveHeight.
            if (resultCode == RESULT_OK) {
                this.bottomToolView.setCurrentTool(ToolType.NONE);
                Uri bgImageUri = data.getData();
                if (bgImageUri != null) {
                    this.profileType = "Temp_Path";
                    this.hexColor = "";
                    Glide.with(getApplicationContext()).asBitmap().apply(new RequestOptions().skipMemoryCache(true)).load(bgImageUri).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Bitmap bitmap = (Bitmap) resource;
                            EditingActivity.backgroundBitmap = bitmap;
                            EditingActivity editingActivity = EditingActivity.this;
                            editingActivity.applyBackground(bitmap, "nonCreated");
                        }
                    });
                } else {
                    // With no Uri, the "hex" extra sets a colour background using overlayOpacity
                    // as alpha; an empty hex leaves the background as it was.
                    String hex = data.getStringExtra("hex");
                    this.hexColor = hex;
                    if (!hex.equals("")) {
                        stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                        stickerView.setBgColor(Color.parseColor(this.hexColor));
                        stickerView.setBgOpacity(this.overlayOpacity);
                    }
                }
            }
            if (this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                hideToolFrame();
            }
        }
        // Every branch that does not return early also forwards the result to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for storage and camera permissions together through Dexter. Only when all are granted
     * does it open a GET_CONTENT chooser for images, answered on 9072. A permanently denied
     * permission shows the settings dialog.
     */
    public final void requestGalleryPermission() { // gallery permission
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the request lets the system prompt appear without a custom
                        // rationale screen.
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // A non-empty "jsonData" preference starts JsonDataTask before the
                            // chooser opens.
                            String jsonData = preferences.prefs.getString("jsonData", "");

                            if (jsonData != null && !jsonData.equals("")) {
                                new JsonDataTask().execute(new String[0]);
                            }
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction("android.intent.action.GET_CONTENT");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            EditingActivity.showPermissionDialog(EditingActivity.this);
                        }
                    }
                }).withErrorListener(dexterError -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread().check();
    }

    /**
     * Same permission set and denial handling as the gallery request. On a full grant it starts
     * the camera through launchCamera, after a preference check whose exceptions are ignored.
     */
    public final void requestCameraPermission() {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            try {
                                String jsonData = preferences.prefs.getString("jsonData", "");

                                if (jsonData != null && !jsonData.equals("")) {
                                    new JsonDataTask().execute(new String[0]);
                                }
                            } catch (Exception unused) {
                            }
                            launchCamera(EditingActivity.this);
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog(EditingActivity.this);
                        }
                    }
                }).withErrorListener(dexterError -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread().check();
    }

    /**
     * Moves the current text layer's shadow by one pixel: direction 0 adds 1 to dx, 1 subtracts 1
     * from dx, 2 adds 1 to dy, and any other value subtracts 1 from dy. For example, dx 3 with
     * direction 1 becomes 2. Non-text layers are ignored.
     */
    @Override
    public void onShadowOffsetChanged(int direction) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (direction == 0) {
                    currentSticker.setShadowOffset(currentSticker.shadowDx + 1.0f, currentSticker.shadowDy);
                } else if (direction == 1) {
                    currentSticker.setShadowOffset(currentSticker.shadowDx - 1.0f, currentSticker.shadowDy);
                } else if (direction == 2) {
                    currentSticker.setShadowOffset(currentSticker.shadowDx, currentSticker.shadowDy + 1.0f);
                } else {
                    currentSticker.setShadowOffset(currentSticker.shadowDx, currentSticker.shadowDy - 1.0f);
                }
                stickerView.invalidate();
            }
        }
    }

    /**
     * The radius is stored on the sticker and pushed into the paint's shadow layer with the
     * current offset and colour, then the layer is refit and refreshed. It acts only on a current
     * text layer.
     */
    @Override
    public void onShadowRadiusChanged(int radius) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.shadowRadius = radius;
                currentSticker.textPaint.setShadowLayer(radius, currentSticker.shadowDx, currentSticker.shadowDy, currentSticker.shadowColor);
                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }


    /**
     * textInfo keeps the raw spacing, but the drawn multiplier never drops below 1. For example,
     * 0.8 is stored as 0.8 while the layer draws with 1.0, and 1.4 is used as given.
     */
    @Override
    public void onLineSpacingChanged(float spacing) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                TextInfo info = stickerView.getCurrentSticker().textInfo;
                currentSticker.textInfo = info;
                info.lineSpacing = spacing;
                if (spacing > 1) {
                    currentSticker.lineSpacingMultiplier = spacing;
                } else {
                    currentSticker.lineSpacingMultiplier = 1;
                }
                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }

    /**
     * The spacing goes into both the record and the sticker, then the layer is refit so its box
     * follows the new text width.
     */
    @Override
    public void onLetterSpacingChanged(float spacing) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                TextInfo info = stickerView.getCurrentSticker().textInfo;
                currentSticker.textInfo = info;
                info.letterSpacing = spacing;
                currentSticker.setLetterSpacing(spacing);
                currentSticker.resetBackgroundAndFit();

                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();
            }

        }
    }


    /**
     * Sets the curve and rebuilds the text layout. Only an angle of 0, straight text, also refits
     * the background. The redraw goes through postInvalidate.
     */
    @Override
    public void onCurveChanged(float angle) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.setCurveAngle(angle);
                currentSticker.rebuildLayout();
                if (angle == 0.0f) {
                    currentSticker.resetBackgroundAndFit();
                }
                stickerView.postInvalidate();
            }
        }
    }

    /**
     * The factor goes to the current layer's postScale, then the layer is refreshed. With no
     * current layer only the redraw happens.
     */
    @Override
    public void onScaleChanged(float scale) {
        StickerLayer sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.postScale(scale);
            stickerView.refreshSticker(sticker);
        }
        stickerView.invalidate();
    }

    /**
     * Action 1 opens the edit dialog for the current text, and action 2 duplicates the current
     * layer. Values 7 to 10 nudge it as described below; any other value does nothing.
     */
    @Override
    public void onStickerAction(int action) {
        if (action == 1) {
            editCurrentText();
            return;
        }
        if (action == 2) {
            if (stickerView.getCurrentSticker() != null) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    // The copy's fields come from toStickerData. Its order is the top layer's id
                    // plus 1, so the duplicate stacks above every layer: with a top id of 4 the
                    // copy gets order 5, and it sits 10 px lower.
                    TextInfo textInfo = (TextInfo) toStickerData(stickerView.getCurrentSticker(), true);
                    textInfo.order = stickerView.getStickers().get(stickerView.getStickers().size() - 1).id + 1;
                    textInfo.posY += 10.0f;
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setText(textInfo.text);
                    textSticker.setLetterSpacing(textInfo.letterSpacing);
                    textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
                    textSticker.setTextColor(textInfo.color);
                    // toStickerData stores the paint size in pixels, so size times scale is
                    // divided by scaledDensity to get sp. For example, 60 px at scale 1.5 with
                    // scaledDensity 3 gives 30 sp, used as both the minimum and the current size.
                    float scaledDensity = (textInfo.textSize * textInfo.scale) / currentActivity.getResources().getDisplayMetrics().scaledDensity;
                    textSticker.setMinTextSizeSp(scaledDensity);
                    textSticker.setTextSizeSp(scaledDensity);
                    int alignment = textInfo.alignment;
                    // Alignment code 2 is centre, 1 is normal and 3 is opposite; any other code
                    // keeps the sticker's default.
                    if (alignment == 2) {
                        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                    } else if (alignment == 1) {
                        textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (alignment == 3) {
                        textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                    if (textInfo.underline == 0) {
                        textSticker.setUnderline(false);
                    } else {
                        textSticker.setUnderline(true);
                    }
                    // Style code from the flags: bold and italic give 3, italic alone 2, bold
                    // alone 1, neither 0.
                    int style = 0;
                    if (textInfo.bold == 1 && textInfo.italic == 1) {
                        style = 3;
                    } else if (textInfo.italic == 1) {
                        style = 2;
                    } else if (textInfo.bold == 1) {
                        style = 1;
                    }
                    textSticker.setTypeface(loadFont(textInfo.fontName));
                    textSticker.setTypefaceStyle(style);
                    textSticker.setTextCase(textInfo.textCase);
                    textSticker.id = textInfo.order;
                    textSticker.textInfo = textInfo;
                    textSticker.setStrikeThrough(textInfo.strikeThrough != 0);
                    textSticker.textPaint.setAlpha(textInfo.alpha);

                    textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
                    textSticker.resetBackgroundAndFit();

                    int lockState = textInfo.lockState;
                    // lockState 0 or 2 means unlocked and any other value locks. toStickerData
                    // writes 1 or 0, so the copy keeps the source's lock.
                    textSticker.locked = (lockState == 2 || lockState == 0) ? false : true;
                    stickerView.placeSticker(textSticker, textInfo.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textInfo.posX, textInfo.posY, this.density, textInfo.rotation, false);
                } else {
                    // An image copy decodes from localPath when set, otherwise from imagePath, at
                    // the stored width and height. Colour -1 clears the tint and any other colour
                    // applies an SRC_IN filter.
                    ComponentInfo componentInfo = (ComponentInfo) toStickerData(stickerView.getCurrentSticker(), true);
                    componentInfo.setOrder(stickerView.getStickers().get(stickerView.getStickers().size() - 1).id + 1);
                    componentInfo.posY += 10.0f;
                    String imagePath = !componentInfo.localPath.equals("") ? componentInfo.localPath : componentInfo.imagePath;
                    int width = (int) componentInfo.width;
                    int height = (int) componentInfo.height;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                    ImageSticker imageSticker = new ImageSticker(drawable, width, height);
                    imageSticker.componentInfo = componentInfo;
                    imageSticker.locked = componentInfo.lockState != 0;
                    if (componentInfo.color == -1) {
                        imageSticker.drawable.mutate().clearColorFilter();
                    } else {
                        imageSticker.drawable.mutate().setColorFilter(componentInfo.color, PorterDuff.Mode.SRC_IN);
                    }
                    stickerView.placeSticker(imageSticker, componentInfo.order, this.canvasView.getStickerView().getWidth(), this.canvasView.getStickerView().getHeight(), componentInfo.posX, componentInfo.posY, this.density, componentInfo.rotation, false);
                }
                stickerView.invalidate();
            }


        } else if (action == 10) {

            // Nudges move the current layer by 1 px: 10 up, 9 down, 8 right, 7 left. Each one
            // calls setShowHelpers(false) first, and onMoveFinished later calls setShowHelpers(true).
            stickerView.setShowHelpers(false);
            stickerView.moveCurrentSticker(0.0f, -1.0f);
            stickerView.invalidate();
        } else if (action == 9) {
            stickerView.setShowHelpers(false);
            stickerView.moveCurrentSticker(0.0f, 1.0f);
            stickerView.invalidate();
        } else if (action == 8) {
            stickerView.setShowHelpers(false);
            stickerView.moveCurrentSticker(1.0f, 0.0f);
            stickerView.invalidate();
        } else if (action == 7) {
            stickerView.setShowHelpers(false);
            stickerView.moveCurrentSticker(-1.0f, 0.0f);
            stickerView.invalidate();
        }
    }


    @Override
    public void onAlignmentChanged(int align) {
        setTextAlignment(align);
    }

    /**
     * Updates both the stored code and the drawn alignment for codes 1 to 3. Any other code
     * changes neither but still refits. Non-text layers are ignored.
     */
    public void setTextAlignment(int alignment) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {


            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (alignment == 2) {

                currentSticker.textInfo.alignment = 2;
                currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (alignment == 1) {

                currentSticker.textInfo.alignment = 1;
                currentSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (alignment == 3) {

                currentSticker.textInfo.alignment = 3;
                currentSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }

            currentSticker.resetBackgroundAndFit();
            stickerView.refreshSticker(currentSticker);
            stickerView.invalidate();
        }
    }

    /**
     * Opens the dialog with the current text. A text layer whose text is empty opens it in add
     * mode, following showAddTextDialog's rule; with no text layer selected nothing opens.
     */
    public final void editCurrentText() {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                showAddTextDialog(textSticker.text);
            }
        }
    }

    /**
     * An empty text means a new text layer, and any other value edits the current text sticker.
     */
    public void showAddTextDialog(final String text) {
        // The dialog is non-cancelable, so it closes only through its two buttons.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.add_text_popup);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.txtTitle);

        final FitEditText editText = (FitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        MaterialButton cancelButton = dialog.findViewById(R.id.btnCancelDialog);
        MaterialButton addButton = dialog.findViewById(R.id.btnAddTextSDialog);
        editText.setText(text);

        editText.setTypeface(this.regularTypeface);
        title.setTypeface(this.boldTypeface);
        cancelButton.setTypeface(this.regularTypeface);
        addButton.setTypeface(this.regularTypeface);
        // Cancel closes the tool frame unless the text tool is active, then resets the bottom tool
        // to NONE in every case.
        cancelButton.setOnClickListener(view -> {
            if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.TEXT) {
                EditingActivity.this.hideToolFrame();
            }
            EditingActivity.this.bottomToolView.setCurrentTool(ToolType.NONE);
            dialog.dismiss();
        });
        // The original text is passed on so applyTextSticker can tell editing from adding.
        addButton.setOnClickListener(view -> EditingActivity.this.applyTextSticker(text, editText, dialog, view));
        dialog.show();
    }



    public void applyTextSticker(String originalText, FitEditText autoFitEditText, Dialog dialog, View view) {
        // Edit mode: whitespace-only input leaves the layer unchanged, but the dialog still closes
        // and the text tools open below.
        if (!originalText.equals("")) {
            if (autoFitEditText.getText().toString().trim().length() > 0) {
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.setText(autoFitEditText.getText().toString());
                currentSticker.textInfo.text = autoFitEditText.getText().toString();
                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();
            }
        } else if (stickerView.getStickers() == null || stickerView.getStickers().size() <= 0) {
            TextInfo textInfo = new TextInfo();
            textInfo.text = autoFitEditText.getText().toString();
            textInfo.color = Color.BLACK;
            textInfo.order = 0;
            textInfo.textSize = 40;
            textInfo.fontName = "Poppins-Regular.ttf";
            textInfo.alignment = 2;
            textInfo.scale = 1.0F;
            textInfo.opacity = 255;
            textInfo.rotation = 0.0F;
            textInfo.letterSpacing = 0.0F;
            textInfo.lineSpacing = 1.0F;
            TextSticker textSticker = new TextSticker(getApplicationContext());

            textSticker.setText(textInfo.text);

            textSticker.id = 0;
            textSticker.setTypeface(loadFont(textInfo.fontName));

            textSticker.setLetterSpacing(textInfo.letterSpacing);
            textSticker.lineSpacingMultiplier = textInfo.lineSpacing;
            textSticker.setTextColor(textInfo.color);
            textSticker.setTextSizeSp(textInfo.textSize);
            textSticker.setMinTextSizeSp(textInfo.textSize);
            if (textInfo.alignment == 2) {
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (textInfo.alignment == 1) {
                textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (textInfo.alignment == 3) {
                textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            textSticker.resetBackgroundAndFit();
            textSticker.textInfo = textInfo;
            stickerView.addSticker(textSticker); // addItem sticker


        } else {

            // The last list element is taken as the top layer, so its id plus 1 is the new order;
            // ids 0, 1 and 2 give order 3.
            StickerLayer sticker = stickerView.getStickers().get(stickerView.getStickers().size() - 1);

            TextInfo textInfo = new TextInfo();
            textInfo.text = autoFitEditText.getText().toString();
            textInfo.color = Color.BLACK;
            textInfo.order = sticker.id + 1;
            textInfo.textSize = 40;
            textInfo.fontName = "Poppins-Regular.ttf";
            textInfo.alignment = 2;
            textInfo.scale = 1.0F;
            textInfo.opacity = 255;
            textInfo.rotation = 0.0F;
            textInfo.letterSpacing = 0.0F;
            textInfo.lineSpacing = 1.0F;


            TextSticker textSticker = new TextSticker(getApplicationContext());
            textSticker.setText(textInfo.text);
            textSticker.setTypeface(loadFont(textInfo.fontName));
            textSticker.setTextColor(textInfo.color);
            textSticker.setTextSizeSp(textInfo.textSize);
            textSticker.setMinTextSizeSp(textInfo.textSize);
            textSticker.setLetterSpacing(textInfo.letterSpacing);
            textSticker.lineSpacingMultiplier = textInfo.lineSpacing;
            if (textInfo.alignment == 2) {
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (textInfo.alignment == 1) {
                textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (textInfo.alignment == 3) {
                textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            textSticker.resetBackgroundAndFit();
            textSticker.textInfo = textInfo;
            stickerView.addSticker(textSticker); // addItem sticker
        }



        // Every branch opens the text tools, slides the frame up if it is hidden, resets the
        // bottom tool and closes the dialog.
        showToolFragment(this.textToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
        dialog.dismiss();
    }

    /**
     * Stores the font path in the record and swaps the typeface on both the layer and its paint.
     * The current style is re-applied, the layer is refit, and setTextAlignment is called last to
     * apply the stored alignment again. It acts only on a current text layer.
     */
    @Override
    public void onFontChanged(String fontPath, Typeface typeface) {


        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.textInfo.fontName = fontPath;
                currentSticker.typeface = typeface;
                currentSticker.textPaint.setTypeface(typeface);
                currentSticker.setTypefaceStyle(currentSticker.typefaceStyle);


                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();



                setTextAlignment(currentSticker.textInfo.alignment);
            }
        }
    }

    /**
     * The template name is used as a drawable resource name; the overlay is applied with the
     * current overlayOpacity.
     */
    @Override
    public void onOverlaySelected(String template) {

        this.overlayTag = template;
        overlayName = template;
        applyBackgroundEffect(getResources().getIdentifier(this.overlayTag, "drawable", getPackageName()));

    }

    /**
     * Clearing both names means later background loads and saves carry no overlay.
     */
    @Override
    public void onOverlayRemoved() {
        overlayTag = "";
        overlayName = "";

        stickerView.setEffect(false);
        stickerView.invalidate();
    }

    @Override
    public void onMoveFinished() {
        stickerView.setShowHelpers(true);
    }


    /**
     * Only the colour changes, in both the record and the paint; the radius and offset stay as
     * they are.
     */
    @Override
    public void onShadowColorChanged(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                if (((TextSticker) stickerView.getCurrentSticker()) != null) {
                    stickerView.getCurrentSticker().textInfo.shadowColor = color;
                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker.shadowColor = color;
                    currentSticker.textPaint.setShadowLayer(currentSticker.shadowRadius, currentSticker.shadowDx, currentSticker.shadowDy, color);
                    stickerView.invalidate();
                }
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * The colour is written to textInfo first, and the sticker reads it back from there, so the
     * saved record and the drawn text agree.
     */
    @Override
    public void onTextColorChanged(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                if (sticker != null) {
                    sticker.textInfo.color = color;

                    sticker.setTextColor(sticker.textInfo.color);
                    stickerView.refreshSticker(sticker);
                    stickerView.invalidate();
                }
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * A colour of 0 means no tint: it is stored as -1, the value the load and restore code treats
     * as untinted, and the filter is cleared. Any other colour tints with SRC_IN, which keeps the
     * image's alpha shape.
     */
    @Override
    public void onStickerColorChanged(int color) {
        ImageSticker currentSticker = (ImageSticker) stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.color = color == 0 ? -1 : color;
            if (color == 0) {
                currentSticker.drawable.mutate().clearColorFilter();
            } else {
                currentSticker.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            stickerView.invalidate();
        }
    }

    /**
     * Any value other than 1 is stored as 2, so this callback sets only cases 1 and 2.
     */
    @Override
    public void onTextCaseChanged(int textCase) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (textCase == 1) {
                    currentSticker.textInfo.textCase = 1;
                } else {
                    currentSticker.textInfo.textCase = 2;
                }
                currentSticker.setTextCase(currentSticker.textInfo.textCase);
                currentSticker.resetBackgroundAndFit();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Any non-zero value is stored as 1, and the sticker's underline follows the stored flag.
     */
    @Override
    public void onUnderlineChanged(int underline) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (underline == 0) {
                    currentSticker.textInfo.underline = 0;
                } else {
                    currentSticker.textInfo.underline = 1;
                }
                currentSticker.setUnderline(currentSticker.textInfo.underline != 0);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Maps the style code to the record's bold and italic flags (3 both, 2 italic, 1 bold, else
     * neither) and passes the same code to the sticker.
     */
    @Override
    public void onTextStyleChanged(int style) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (style == 3) {
                    currentSticker.textInfo.bold = 1;
                    currentSticker.textInfo.italic = 1;
                } else if (style == 2) {
                    currentSticker.textInfo.bold = 0;
                    currentSticker.textInfo.italic = 1;
                } else if (style == 1) {
                    currentSticker.textInfo.bold = 1;
                    currentSticker.textInfo.italic = 0;
                } else {
                    currentSticker.textInfo.bold = 0;
                    currentSticker.textInfo.italic = 0;
                }
                currentSticker.setTypefaceStyle(style);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Shows a cancelable chooser; the gallery and camera icons each start their permission request
     * and close the dialog.
     */
    @Override
    public void onPickImage() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.image_pic_dialog);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.permission_des);

        ImageView ivGallery = dialog.findViewById(R.id.iv_gallery);
        ImageView ivCamera = dialog.findViewById(R.id.iv_camera);

        txtMessage.setTypeface(this.regularTypeface);
        txtTitle.setTypeface(this.boldTypeface);

        ivGallery.setOnClickListener(view -> {
            requestGalleryPermission();
            dialog.dismiss();
        });

        ivCamera.setOnClickListener(view -> {
            requestCameraPermission();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * setSticker runs only when viewCreated is set. After the commit, a TextEditorFragment in frame_tools
     * also receives selectedSticker. Commit exceptions are printed and ignored, so the frame may
     * keep its old fragment.
     */
    public final void showToolFragment(BaseFragment baseFragment) {
        if (baseFragment.viewCreated) {
            baseFragment.setSticker(stickerView.getCurrentSticker());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment frame_tools held, so only one tool panel is attached
        // at a time.
        transaction.replace(R.id.frame_tools, baseFragment, null);
        transaction.show(baseFragment);
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_tools);
        if (fragment instanceof TextEditorFragment) {
            ((TextEditorFragment) fragment).applyElement(selectedSticker);
        }
    }

    /**
     * Opening camera to capture the image
     */
    public static void launchCamera(EditingActivity activity) {
        // Runs only when some app handles ACTION_IMAGE_CAPTURE, and returns silently if the temp
        // file cannot be created. The FileProvider authority is the package name plus
        // ".fileprovider", which must match the provider declared in the manifest.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = activity.createTempImageFile();
            } catch (IOException ex) {
                return;
            }
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
            activity.cameraUri = photoURI;
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(takePictureIntent, 9062);
        }
    }

    /**
     * Creates a JPEG file in the app's external Pictures directory. createTempFile adds a unique
     * part after the timestamp prefix, so two calls in the same second still get different names.
     */
    public final File createTempImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Each call adds another LayoutReadyListener to stickerView's view tree.
     */
    public final void addLayoutListener() {
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * The new image layer goes on top: its order is the top layer's id plus 1, or 0 on an empty
     * canvas, and colour -1 leaves it untinted. The sticker tools then open and the bottom tool
     * resets.
     */
    public final void addStickerFromPath(String path) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.imagePath = path;
        componentInfo.color = -1;
        int order = 0;
        if (stickerView.getStickers().size() > 0) {
            List<StickerLayer> stickers = stickerView.getStickers();
            order = stickers.get(stickers.size() - 1).id + 1;
        }

        componentInfo.setOrder(order);
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        StickerLayer layer = new ImageSticker(bitmapDrawable);
        layer.id = order;
        layer.order = order;
        layer.componentInfo = componentInfo;
        stickerView.addSticker(layer, 1);
        showToolFragment(stickerToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    /**
     * Decodes info.imagePath and swaps the drawable on selectedSticker, not on the layer that owns
     * info, so callers pass the selected layer's own componentInfo.
     */
    public final void reloadStickerImage(ComponentInfo info) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(info.imagePath, options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        selectedSticker.setDrawable(drawable);
        stickerView.refreshSticker(selectedSticker);
        showToolFragment(stickerToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    /**
     * Opens this app's system settings page with request code 101; onActivityResult has no branch
     * for 101, so that result only reaches the superclass.
     */
    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Shows a non-cancelable dialog, writes originalBitmap on a worker thread, waits 2 s and
     * dismisses. The dismiss listener then runs saveDesign, which reads saved to pick success or
     * the error dialog.
     */
    public static void showSavingDialog(EditingActivity activity, boolean isPng) {
        final ProgressDialog savingProgressDialog = new ProgressDialog(activity);
        savingProgressDialog.setMessage(activity.getResources().getString(R.string.plzwait));
        savingProgressDialog.setCancelable(false);
        savingProgressDialog.show();
        new Thread(() -> {
            try {
                String filename;
                // The file name is "Photo_" plus the current time in milliseconds, with ".png" or
                // ".jpg" chosen by isPng.
                String filenameNoExtension = "Photo_" + System.currentTimeMillis();
                if (isPng) {
                    filename = filenameNoExtension + ".png";
                } else {
                    filename = filenameNoExtension + ".jpg";
                }
                // A failed write leaves saved false, so saveDesign shows the error.
                activity.saved = false;
                try {
                    activity.saved = activity.saveBitmap(activity.originalBitmap, filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Thread.sleep(2000);
                savingProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        // Dismiss listener for the saving dialog to continue saving
        savingProgressDialog.setOnDismissListener(activity::saveDesign);
    }

    @Override
    public void onOpacityChanged(int alpha) {
        // Text layers change only the paint alpha. Image layers set both the drawable alpha and
        // the alpha field. Any other layer, or no selection, returns before the refresh.
        StickerLayer stickerLayer = stickerView.getCurrentSticker();
        if (stickerLayer instanceof TextSticker) {
            ((TextSticker) stickerLayer).textPaint.setAlpha(alpha);
        } else if (stickerLayer instanceof ImageSticker) {
            ImageSticker imageSticker = (ImageSticker) stickerLayer;
            imageSticker.drawable.setAlpha(alpha);
            imageSticker.alpha = alpha;
        } else {
            return;
        }
        stickerView.refreshSticker(stickerLayer);
        stickerView.invalidate();
    }


    /**
     * Draw mode is a flag on stickerView; invalidate redraws the canvas in the new mode.
     */
    @Override
    public void onDrawModeChanged(boolean isDraw) {
        stickerView.setDrawMode(isDraw);
        stickerView.invalidate();
    }

    @Override
    public void onOverlayOpacityChanged(int alpha) {
        // The value is stored even with no overlay active, so the next overlay and colour
        // background use it; a live overlay is updated at once.
        overlayOpacity = alpha;
        if (stickerView.getEffect()) {
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
            stickerView.invalidate();
        }
    }

    @Override
    public void onGetSnapPoster() {

    }

    /**
     * Both buttons cancel the dialog; "GOTO SETTINGS" then opens the app's settings page.
     */
    public static void showPermissionDialog(EditingActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialogInterface, which) -> {
            dialogInterface.cancel();
            activity.openAppSettings();
        });
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel());
        builder.show();
    }

    /**
     * Scales the bitmap to saveWidth by saveHeight, so both must be above zero, since
     * createScaledBitmap rejects a zero size. If an overlay name is set it is re-applied over the
     * new background, and BackgroundRunnable is then posted to the UI thread.
     */
    public final void setBackgroundBitmap(Bitmap bitmap) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, saveWidth, saveHeight, true);
        backgroundBitmap = scaledBitmap;
        stickerView.setBg(scaledBitmap);
        stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
        stickerView.setBgOpacity(255);
        if (!overlayName.equals("")) {
            applyBackgroundEffect(getResources().getIdentifier(overlayName, "drawable", getPackageName()));
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
        }
        runOnUiThread(new BackgroundRunnable(this));
    }

    /**
     * ratio has the form "w:h", for example "4:5" becomes CanvasRatio(4, 5). tag does not affect
     * the ratio and only decides whether the layer load starts.
     */
    public void setCanvasRatio(String tag) {
        String[] ratioParts = ratio.split(":");
        // Integer.parseInt throws if the ratio lacks two integer parts, so a bad ratio stops the
        // load before StartLoadTask runs.
        CanvasRatio canvasRatio = new CanvasRatio(Integer.parseInt(ratioParts[0]), Integer.parseInt(ratioParts[1]));
        canvasView.ratio = canvasRatio;
        canvasView.invalidate();
        if (tag.equals("created")) {
            new StartLoadTask(this, null).execute("");
        }
    }

    // loading data to canvasView
    public class LoadDesignTask extends AsyncTask<String, String, Boolean> {

        /**
         * The constructor runs on the calling thread, so it can read the view size; the size is
         * captured only while saveWidth is still 0.
         */
        public LoadDesignTask() {
            if (saveWidth == 0) {
                saveWidth = canvasView.getStickerView().getWidth();
                saveHeight = canvasView.getStickerView().getHeight();
            }

        }

        @Override // android.os.AsyncTask
        public Boolean doInBackground(String... params) {
            PosterDatabase dbHelper = new PosterDatabase(getApplicationContext());
            List<TextInfo> texts = new ArrayList<>();
            List<ComponentInfo> components = new ArrayList<>();
            if (categoryId == 0) {
                dbHelper.getComponents(postId, "SHAPE");
                texts = dbHelper.getTexts(postId);
                components = dbHelper.getComponents(postId, "STICKER");
            } else {
                for (int i = 0; i < stickerInfos.size(); i++) {
                    // Position and size stay as the percentages given in the intent; onPostExecute
                    // scales them. An empty st_color gives -1, no tint; otherwise the colour comes
                    // from the hue field with "#" prepended.
                    ComponentInfo componentInfo = new ComponentInfo(templateId, Float.valueOf(stickerInfos.get(i).getSt_x_pos()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_y_pos()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_width()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_height()).floatValue(), Float.parseFloat(stickerInfos.get(i).getSt_rotation()), 0.0f, "", "STICKER", Integer.parseInt(stickerInfos.get(i).getSt_order()), stickerInfos.get(i).getSt_color().equals("") ? -1 : Color.parseColor("#" + stickerInfos.get(i).getSt_hue()), 255, 0, 0, 0, 0, stickerInfos.get(i).getSt_image(), "colored", 1, 0, "", "", "", null, null, Integer.parseInt(stickerInfos.get(i).getLockUnlock()));
                    components.add(componentInfo);
                }
                for (int i = 0; i < textInfos.size(); i++) {
                    // Empty fields get defaults: size 0, black shadow colour, shadow progress 0,
                    // vertical spacing 1 and letter spacing 0. Numeric fields without a default
                    // must parse, or the task throws.
                    TextInfo textInfo = new TextInfo(templateId, Integer.parseInt(textInfos.get(i).getTxt_order()), textInfos.get(i).getText(), textInfos.get(i).getText_size().equals("") ? 0.0f : Float.parseFloat(textInfos.get(i).getText_size()), Integer.parseInt(textInfos.get(i).getFontstyle()), Integer.parseInt(textInfos.get(i).getBold()), Integer.parseInt(textInfos.get(i).getItalic()), Integer.parseInt(textInfos.get(i).getStrick()), Integer.parseInt(textInfos.get(i).getUnderline()), Integer.parseInt(textInfos.get(i).getLockUnlock()), Integer.parseInt(textInfos.get(i).getOpacity()), Float.valueOf(textInfos.get(i).getTxt_x_pos()).floatValue(), Float.valueOf(textInfos.get(i).getTxt_y_pos()).floatValue(), Float.valueOf(textInfos.get(i).getTxt_width()).floatValue(), Float.valueOf(textInfos.get(i).getTxt_height()).floatValue(), Float.parseFloat(textInfos.get(i).getTxt_rotation()), textInfos.get(i).getFont_family(), Color.parseColor("#" + textInfos.get(i).getTxt_color()), Color.parseColor(textInfos.get(i).getShadow_color().equals("") ? "#000000" : "#" + textInfos.get(i).getShadow_color()), textInfos.get(i).getShadow_progress().equals("") ? 0 : Integer.parseInt(textInfos.get(i).getShadow_progress()), textInfos.get(i).getVertical_spacing().equals("") ? 1.0f : Float.parseFloat(textInfos.get(i).getVertical_spacing()), textInfos.get(i).getLetter_spacing().equals("") ? 0.0f : Float.parseFloat(textInfos.get(i).getLetter_spacing()), Integer.parseInt(textInfos.get(i).getAlignment()));
                    texts.add(textInfo);
                }
            }
            dbHelper.close();
            // Texts are added before components, so a component that shares an order with a text
            // replaces it in the map.
            stickerMap = new HashMap<>();
            for (TextInfo textInfo : texts) {
                stickerMap.put(textInfo.order, textInfo);
            }
            for (ComponentInfo componentInfo : components) {
                stickerMap.put(componentInfo.order.intValue(), componentInfo);
            }
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (EditingActivity.this.progressDialog.isShowing()) {
                EditingActivity.this.progressDialog.dismiss();
            }
            if (saveWidth == 0) {
                saveWidth = canvasView.getStickerView().getWidth();
                saveHeight = canvasView.getStickerView().getHeight();
            }
            EditingActivity editActivity = EditingActivity.this;
            if (editActivity.hexColor.equals("")) {
                // TemplateLoadCallback receives the bitmap with the ratio and the "created" tag;
                // Glide skips its disk cache for this load.
                Glide.with(editActivity.getApplicationContext()).asBitmap().load(editActivity.backImage).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new TemplateLoadCallback(editActivity, ratio, "created")).submit();
            }
            List<Integer> orders = new ArrayList<>(stickerMap.keySet());
            Collections.sort(orders);
            int size = orders.size();
            // Database path: only components with a non-empty localPath become layers, at their
            // stored pixel size and position. Texts go through restoreTextSticker.
            if (EditingActivity.this.categoryId == 0) {
                for (int i = 0; i < size; i++) {
                    Object entry = stickerMap.get(orders.get(i));
                    if (entry instanceof ComponentInfo) {
                        ComponentInfo componentInfo = (ComponentInfo) entry;
                        if (!componentInfo.localPath.equals("")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(componentInfo.localPath, new BitmapFactory.Options());
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(editActivity.getResources(), bitmap);
                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, (int) componentInfo.width, (int) componentInfo.height);
                            imageSticker.componentInfo = componentInfo;
                            imageSticker.locked = componentInfo.lockState != 0;
                            if (componentInfo.color == -1) {
                                imageSticker.drawable.mutate().clearColorFilter();
                            } else {
                                imageSticker.drawable.mutate().setColorFilter(componentInfo.color, PorterDuff.Mode.SRC_IN);
                            }
                            stickerView.placeSticker(imageSticker, componentInfo.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), componentInfo.posX, componentInfo.posY, editActivity.density, componentInfo.rotation, false);
                            // Clearing currentSticker after each placement leaves no layer
                            // selected once loading ends.
                            stickerView.currentSticker = null;
                        }
                    } else {
                        restoreTextSticker((TextInfo) entry);
                    }
                }
                // The canvas shakes once the layers are in place.
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                // While stickerCount keeps its initial 0, this dismiss fires only for an empty
                // stickerMap.
                if (stickerMap.size() == EditingActivity.this.stickerCount && EditingActivity.this.autoDismiss) {
                    EditingActivity.this.progressDialog.dismiss();
                }
            }
            else {
                for (int i = 0; i < size; i++) {
                    Object entry = stickerMap.get(orders.get(i));
                    if (entry instanceof ComponentInfo) {
                        ComponentInfo componentInfo = (ComponentInfo) entry;
                        // In the extras path only components with a non-empty imagePath become
                        // layers, and their sizes go through QueryBuilder.scale against
                        // saveWidth and saveHeight.
                        if (!componentInfo.imagePath.equals("")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(componentInfo.imagePath, new BitmapFactory.Options());
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(editActivity.getResources(), bitmap);
                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, (int) QueryBuilder.scale(componentInfo.width, Float.valueOf(0.0f), editActivity.saveWidth, 100.0f), (int) QueryBuilder.scale(componentInfo.height, Float.valueOf(0.0f), editActivity.saveHeight, 100.0f));
                            imageSticker.id = componentInfo.order;
                            imageSticker.componentInfo = componentInfo;
                            // In this path lockState 2 also counts as unlocked, as it does for
                            // text below.
                            imageSticker.locked = componentInfo.lockState != 2 && componentInfo.lockState != 0;
                            if (componentInfo.color == -1) {
                                imageSticker.drawable.mutate().clearColorFilter();
                            } else {
                                imageSticker.drawable.mutate().setColorFilter(componentInfo.color, PorterDuff.Mode.SRC_IN);
                            }
                            // Positions are percentages of the saved canvas size: posX 25 with
                            // saveWidth 800 places the layer at 800 × 25 / 100 = 200 px.
                            stickerView.placeSticker(imageSticker, componentInfo.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), (editActivity.saveWidth * Float.valueOf(componentInfo.posX).floatValue()) / 100.0f, (editActivity.saveHeight * Float.valueOf(componentInfo.posY).floatValue()) / 100.0f, editActivity.density, componentInfo.rotation, false);
                            stickerView.currentSticker = null;
                        }
                    } else {
                        TextInfo textInfo = (TextInfo) entry;
                        TextSticker textSticker = new TextSticker(editActivity);
                        textSticker.setText(textInfo.text);
                        textSticker.setLetterSpacing(textInfo.letterSpacing);
                        textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
                        textSticker.setTextColor(textInfo.color);
                        int boxWidth = (int) QueryBuilder.scale(textInfo.width, Float.valueOf(0.0f), editActivity.saveWidth, 100.0f);
                        float scaledHeight = QueryBuilder.scale(textInfo.height, Float.valueOf(0.0f), editActivity.saveHeight, 100.0f);
                        // boxHeight is the scaled height plus half of it, with the first term
                        // truncated: for 41.6, 41.6 / 2 + 41 = 61.8, which truncates to 61.
                        int boxHeight = (int) (scaledHeight / 2.0f + (int) scaledHeight);
                        // The size comes from fitTextSize, so the longest line spans boxWidth. A
                        // default TextPaint is passed whatever textSize holds, so the result
                        // depends on the default paint size, the font and the text.
                        textSticker.setTextSizeSp(editActivity.fitTextSize(textInfo.textSize != 0.0f ? new TextPaint() : new TextPaint(), boxWidth, textInfo.text, textInfo));
                        int alignment = textInfo.alignment;
                        if (alignment == 2) {
                            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                        } else if (alignment == 1) {
                            textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                        } else if (alignment == 3) {
                            textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }
                        if (textInfo.underline == 0) {
                            textSticker.setUnderline(false);
                        } else {
                            textSticker.setUnderline(true);
                        }
                        // Style starts as 3 for bold and italic; otherwise italic gives 2, bold
                        // gives 1 and neither gives 0.
                        int style = 3;
                        if (textInfo.bold != 1 || textInfo.italic != 1) {
                            style = textInfo.italic == 1 ? 2 : textInfo.bold == 1 ? 1 : 0;
                        }
                        textSticker.setTypeface(editActivity.loadFont(textInfo.fontName));
                        textSticker.setTypefaceStyle(style);
                        textSticker.setTextCase(textInfo.textCase);
                        textSticker.id = textInfo.order;
                        textSticker.textInfo = textInfo;
                        textSticker.setStrikeThrough(textInfo.strikeThrough != 0);
                        int textAlpha = textInfo.alpha;
                        textSticker.textPaint.setAlpha(textAlpha);
                        textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
                        // The box from boxWidth and boxHeight is applied before the two fit calls.
                        textSticker.setBackgroundSize(boxWidth, boxHeight);
                        textSticker.fitTextToHeight();
                        textSticker.resetBackgroundAndFit();
                        textSticker.textInfo = textInfo;
                        textSticker.locked = textInfo.lockState != 2 && textInfo.lockState != 0;
                        // Text positions use the same percentage scaling as images: posY 50 with
                        // saveHeight 1000 gives 500 px.
                        float textX = (editActivity.saveWidth * Float.valueOf(textInfo.posX).floatValue()) / 100.0f;
                        float textY = (editActivity.saveHeight * Float.valueOf(textInfo.posY).floatValue()) / 100.0f;
                        stickerView.placeSticker(textSticker, textInfo.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), textX, textY, editActivity.density, textInfo.rotation, false);
                        stickerView.currentSticker = null;
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (stickerMap.size() == EditingActivity.this.stickerCount && EditingActivity.this.autoDismiss) {
                    EditingActivity.this.progressDialog.dismiss();
                }
            }
            // The first snapshot comes 1 s after placement and gives undoStack its base entry, so
            // the first edit makes undo available.
            handler = new Handler();
            handler.postDelayed(() -> new SnapshotTask().execute(), 1000);
        }

    }

    /**
     * Removes any layer with the same order first, so restoring replaces a layer and does not add
     * a second one. Prefers localPath over imagePath, and any non-zero lockState locks.
     */
    public void restoreSticker(ComponentInfo info) {
        stickerView.removeStickerByOrder(info.order);
        String path = !info.localPath.equals("") ? info.localPath : info.imagePath;
        int width = (int) info.width;
        int height = (int) info.height;
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, width, height);
        imageSticker.componentInfo = info;
        imageSticker.locked = info.lockState != 0;
        if (info.color == -1) {
            imageSticker.drawable.mutate().clearColorFilter();
        } else {
            imageSticker.drawable.mutate().setColorFilter(info.color, PorterDuff.Mode.SRC_IN);
        }
        stickerView.placeSticker(imageSticker, info.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), info.posX, info.posY, density, info.rotation, false);
        stickerView.currentSticker = null;
        stickerView.invalidate();
    }

    /**
     * Reads imagePath only, and treats lockState 0 or 2 as unlocked. It does not invalidate, so
     * callers redraw.
     */
    public void restoreStickerImage(ComponentInfo info) {
        stickerView.removeStickerByOrder(info.order);
        String path = info.imagePath;
        int width = (int) info.width;
        int height = (int) info.height;
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, width, height);
        imageSticker.componentInfo = info;
        imageSticker.locked = (info.lockState == 2 || info.lockState == 0) ? false : true;
        if (info.color == -1) {
            imageSticker.drawable.mutate().clearColorFilter();
        } else {
            imageSticker.drawable.mutate().setColorFilter(info.color, PorterDuff.Mode.SRC_IN);
        }
        stickerView.placeSticker(imageSticker, info.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), info.posX, info.posY, density, info.rotation, false);
        stickerView.currentSticker = null;
    }

    /**
     * Rebuilds a text layer from a record made by toStickerData or read from the database,
     * replacing any layer with the same order. The size goes from px times scale to sp, as in
     * duplication.
     */
    public void restoreTextSticker(TextInfo textInfo) {
        stickerView.removeStickerByOrder(textInfo.order);
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(textInfo.text);
        textSticker.setLetterSpacing(textInfo.letterSpacing);
        textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
        textSticker.setTextColor(textInfo.color);
        float scaledDensity = (textInfo.textSize * textInfo.scale) / currentActivity.getResources().getDisplayMetrics().scaledDensity;

        textSticker.setMinTextSizeSp(scaledDensity);
        textSticker.setTextSizeSp(scaledDensity);


        if (textInfo.alignment == 2) {
            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (textInfo.alignment == 1) {
            textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (textInfo.alignment == 3) {
            textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        if (textInfo.underline == 0) {
            textSticker.setUnderline(false);
        } else {
            textSticker.setUnderline(true);
        }
        int style = 0;
        if (textInfo.bold == 1 && textInfo.italic == 1) {
            style = 3;
        } else if (textInfo.italic == 1) {
            style = 2;
        } else if (textInfo.bold == 1) {
            style = 1;
        }
        textSticker.setTypeface(loadFont(textInfo.fontName));
        textSticker.setTypefaceStyle(style);
        textSticker.setTextCase(textInfo.textCase);
        textSticker.id = textInfo.order; // id
        textSticker.textInfo = textInfo;
        textSticker.setStrikeThrough(textInfo.strikeThrough != 0);
        textSticker.textPaint.setAlpha(textInfo.alpha);

        textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
        // The curve is set before resetBackgroundAndFit, so the fit uses the restored curve.
        textSticker.setCurveAngle(textInfo.curveAngle);
        textSticker.resetBackgroundAndFit();
        // applying shadow and offset
        textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
        // The shadow layer is set again after the refit, and the stored offset is applied last.
        textSticker.setShadowOffset(textInfo.shadowDx, textInfo.shadowDy);

        int lockState = textInfo.lockState;
        textSticker.locked = (lockState == 2 || lockState == 0) ? false : true;
        stickerView.placeSticker(textSticker, textInfo.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textInfo.posX, textInfo.posY, density, textInfo.rotation, false); // addItem text
        stickerView.currentSticker = null;
    }


    /**
     * Returns the text size in sp at which the longest line spans width. The size is the paint's
     * current size scaled by width over the measured line width, then divided by scaledDensity. For
     * example, a line measuring 200 px at 12 px, with width 600 and scaledDensity 3, gives 36 px,
     * which is 12 sp.
     */
    public float fitTextSize(TextPaint textPaint, float width, String text, TextInfo textInfo) {
        textPaint.setTypeface(loadFont(textInfo.fontName));

        if (textInfo.alignment == 2) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        } else if (textInfo.alignment == 1) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (textInfo.alignment == 3) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        // Lines are split on newlines, and whitespace around each break is removed; with several
        // lines, the one with the most characters (the first on a tie) is measured.
        String[] lines = text.split("\\s*\\r?\\n\\s*");
        if (lines.length > 1) {
            int longestLength = 0;
            String longestLine = null;
            for (String line : lines) {
                if (line.length() > longestLength) {
                    longestLength = line.length();
                    longestLine = line;
                }
            }
            text = longestLine;
        }
        // With a single line the whole text is measured; the paint's current size is scaled by
        // width over the measured width, then divided by scaledDensity.
        return (width / textPaint.measureText(text)) * textPaint.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    // Records an undo snapshot of the current stickers
    public class SnapshotTask extends AsyncTask<StickerLayer, String, Boolean> {
        public SnapshotTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            saveUndoState(EditingActivity.this);
        }

        @Override
        public Boolean doInBackground(StickerLayer... layers) {
            // Nothing happens in the background step. The snapshot is taken in onPreExecute and
            // the buttons refresh in onPostExecute, both on the main thread.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            updateUndoRedoButtons();
        }
    }


    /**
     * Runs on the UI thread from SnapshotTask.onPreExecute, while no edit can change the layers,
     * and appends one snapshot of every layer to undoStack. A new edit empties redoStack.
     * The background is stored only as backImage, with an empty colour.
     */
    public static void saveUndoState(EditingActivity activity) {
        StickerData snapshot = new StickerData<>();
        UndoBackground undoBg = new UndoBackground();
        // The background is recorded only as backImage, so undo and redo do not change a colour
        // background.
        undoBg.setBackground_image(activity.backImage);
        undoBg.setBackground_color("");
        snapshot.setBackground(undoBg);

        List<StickerLayer> stickers = stickerView.getStickers();
        ArrayList layers = new ArrayList();

        for (int i = 0; i < stickers.size(); i++) {

            if (stickers.get(i) instanceof TextSticker) {
                TextInfo textInfo = (TextInfo) activity.toStickerData(stickers.get(i), true);

                // Snapshot orders come from the shared counter in list order, not from each
                // layer's own order. Undo sorts by these values, so the rebuilt stacking follows
                // each layer's list position when the snapshot was taken.
                textInfo.order = stickerIdCounter.incrementAndGet();

                layers.add(textInfo);

            } else {
                ComponentInfo componentInfo = (ComponentInfo) activity.toStickerData(stickers.get(i), true);

                componentInfo.setOrder(stickerIdCounter.incrementAndGet());

                layers.add(componentInfo);
            }
        }
        snapshot.setChangeJsonData(layers);
        activity.undoStack.add(snapshot);
        activity.redoStack.clear();
    }


    /**
     * Converts a live layer into a TextInfo or ComponentInfo record. Text size is read from the
     * paint in pixels, lockState is 1 or 0, and forUndo is copied into the record.
     */
    public final Object toStickerData(StickerLayer stickerLayer, boolean forUndo) {
        if (stickerLayer instanceof TextSticker) {
            TextInfo textInfo = new TextInfo();
            textInfo.posX = Float.valueOf(stickerLayer.getPosition()[0]);
            textInfo.posY = Float.valueOf(stickerLayer.getPosition()[1]);
            textInfo.width = (int) stickerLayer.getWidth();
            textInfo.height = (int) stickerLayer.getHeight();
            textInfo.forUndo = forUndo;
            if (stickerLayer instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerLayer;
                int style = textSticker.typefaceStyle;
                if (style == 3) {
                    textInfo.bold = 1;
                    textInfo.italic = 1;
                } else if (style == 2) {
                    textInfo.bold = 0;
                    textInfo.italic = 1;
                } else if (style == 1) {
                    textInfo.bold = 1;
                    textInfo.italic = 0;
                } else {
                    textInfo.bold = 0;
                    textInfo.italic = 0;
                }
                // Only text cases 0 to 3 are copied; any other value leaves the new record's
                // default.
                int textCase = textSticker.textCase;
                if (textCase == 0) {
                    textInfo.textCase = 0;
                } else if (textCase == 1) {
                    textInfo.textCase = 1;
                } else if (textCase == 2) {
                    textInfo.textCase = 2;
                } else if (textCase == 3) {
                    textInfo.textCase = 3;
                }
                textInfo.text = textSticker.text;
                textInfo.color = stickerLayer.textInfo.color;
                textInfo.underline = textSticker.underline ? 1 : 0;
                textInfo.strikeThrough = textSticker.strikeThrough ? 1 : 0;
                textInfo.letterSpacing = textSticker.letterSpacing;
                textInfo.lineSpacing = textSticker.lineSpacingMultiplier;
                // curveAngle comes from the sticker's rotationAngle, separate from the layer
                // rotation read by getRotation below.
                textInfo.curveAngle = textSticker.rotationAngle;
                textInfo.shadowDx = textSticker.shadowDx;
                textInfo.shadowDy = textSticker.shadowDy;
                textInfo.shadowColor = textSticker.shadowColor;
                textInfo.shadowRadius = textSticker.shadowRadius;
            }
            textInfo.bgTexture = "";
            textInfo.bgColor = 0;
            textInfo.bgAlpha = 0;
            textInfo.lockState = stickerLayer.locked ? 1 : 0;
            textInfo.order = stickerLayer.order;
            TextSticker textSticker = (TextSticker) stickerLayer;
            // textSize is the paint size in pixels; restoreTextSticker and duplication divide it
            // by scaledDensity after multiplying by scale.
            textInfo.textSize = textSticker.textPaint.getTextSize();
            TextInfo layerTextInfo = stickerLayer.textInfo;
            textInfo.fontName = layerTextInfo.fontName;
            textInfo.alignment = layerTextInfo.alignment;
            textInfo.scale = stickerLayer.getScale();
            // Alpha comes from getTextAlpha for text layers.
            textInfo.alpha = Integer.valueOf((int) (stickerLayer instanceof TextSticker ? textSticker.getTextAlpha() : 100.0f));
            textInfo.rotation = stickerLayer.getRotation();
            return textInfo;
        }
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.posX = Float.valueOf(stickerLayer.getPosition()[0]);
        componentInfo.posY = Float.valueOf(stickerLayer.getPosition()[1]);
        componentInfo.setOrder(stickerLayer.order);
        componentInfo.lockState = stickerLayer.locked ? 1 : 0;
        componentInfo.type = stickerLayer.componentInfo.type;
        componentInfo.scale = stickerLayer.getScale();
        componentInfo.width = (int) stickerLayer.getWidth();
        componentInfo.height = (int) stickerLayer.getHeight();
        if (stickerLayer instanceof ImageSticker) {
            componentInfo.color = ((ImageSticker) stickerLayer).color;
            // A set imagePath wins and localPath is blanked. Otherwise localPath is kept and
            // imagePath keeps the new record's default. Non-image layers keep the default colour
            // and paths.
            if (!stickerLayer.componentInfo.imagePath.equals("")) {
                componentInfo.imagePath = stickerLayer.componentInfo.imagePath;
                componentInfo.localPath = "";
            } else {
                componentInfo.localPath = stickerLayer.componentInfo.localPath;
            }
        }
        componentInfo.rotation = stickerLayer.getRotation();
        return componentInfo;
    }


    /**
     * Writes every layer under the new template id, using the list index as the order, so saved
     * orders run 0 to n−1 in stacking order. Text layers go through toStickerData and are typed
     * "TEXT".
     */
    public final void saveStickers(long savedTemplateId, PosterDatabase posterDatabase) {
        List<StickerLayer> stickers = canvasView.getStickerView().getStickers();

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextSticker) {
                TextInfo textInfo = (TextInfo) toStickerData(stickers.get(i), true);
                textInfo.templateId = (int) savedTemplateId;
                textInfo.order = i;

                textInfo.type = "TEXT";
                posterDatabase.insertText(textInfo);
            } else {
                Object record;
                StickerLayer layer = stickers.get(i);
                if (layer instanceof TextSticker) {
                    record = new TextInfo();
                    TextInfo textInfo = (TextInfo) record;
                    textInfo.posX = Float.valueOf(layer.getPosition()[0]);
                    textInfo.posY = Float.valueOf(layer.getPosition()[1]);
                    textInfo.width = (int) layer.getWidth();
                    textInfo.height = (int) layer.getHeight();
                    if (layer instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) layer;
                        textInfo.text = textSticker.text;
                        textInfo.color = layer.textInfo.color;
                    }
                    TextInfo layerTextInfo = layer.textInfo;
                    textInfo.order = layerTextInfo.order;
                    textInfo.textSize = layerTextInfo.textSize;
                    textInfo.fontName = layerTextInfo.fontName;
                    textInfo.alignment = layerTextInfo.alignment;
                    textInfo.scale = layer.getScale();
                    textInfo.lockState = layer.locked ? 1 : 0;
                    textInfo.opacity = Integer.valueOf((int) (layer instanceof TextSticker ? ((TextSticker) layer).getTextAlpha() : 100.0f));
                    textInfo.rotation = layer.getRotation();
                    TextSticker textSticker = (TextSticker) layer;
                    textInfo.letterSpacing = textSticker.letterSpacing;
                    textInfo.lineSpacing = textSticker.lineSpacingMultiplier;
                } else {
                    // Other layers are stored as STICKER components. An image layer's current
                    // bitmap is written to a new PNG in the sticker directory, and that path
                    // becomes localPath. A failed write is printed and leaves localPath empty.
                    record = new ComponentInfo();
                    ComponentInfo info = (ComponentInfo) record;
                    info.posX = Float.valueOf(layer.getPosition()[0]);
                    info.posY = Float.valueOf(layer.getPosition()[1]);
                    info.setOrder(layer.componentInfo.order);
                    info.scale = layer.getScale();
                    info.width = (int) layer.getWidth();
                    info.height = (int) layer.getHeight();
                    info.lockState = layer.locked ? 1 : 0;
                    if (layer instanceof ImageSticker) {
                        info.color = ((ImageSticker) layer).color;
                        // The layer's drawable has to be a BitmapDrawable for this cast.
                        Bitmap bitmap = ((BitmapDrawable) layer.getDrawable()).getBitmap();
                        String absolutePath = "";
                        try {
                            File directory = AppUtils.getStickerDirectory(this);
                            // Each file name carries the current time in milliseconds.
                            File file = new File(directory, "raw1-" + System.currentTimeMillis() + ".png");
                            absolutePath = file.getAbsolutePath();
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        info.localPath = absolutePath;
                    }
                    info.rotation = layer.getRotation();
                }
                ((ComponentInfo) record).templateId = (int) savedTemplateId;
                ((ComponentInfo) record).type = "STICKER";
                ((ComponentInfo) record).setOrder(i);

                // Template id, type "STICKER" and the list-index order are set on the record just
                // before the insert.
                posterDatabase.insertComponent((ComponentInfo) record);
            }
        }
    }

    /**
     * On API 29 and above it writes a PNG to the app save directory, then a second PNG through a
     * new MediaStore row under DCIM. The result is whether the MediaStore compress succeeded, and
     * savedUri is that row.
     */
    public final boolean saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        boolean compressed;
        if (Build.VERSION.SDK_INT >= 29) {
            File file = new File(AppUtils.getSaveDirectory(this), fileName);
            OutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", "DCIM/BannerMaker");
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream openOutputStream = contentResolver.openOutputStream(imageUri);
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
            openOutputStream.flush();
            openOutputStream.close();
            this.savedUri = imageUri;
        } else {
            // Before API 29 the image is written straight into DCIM/BannerMaker. mkdir creates
            // only the last folder, since DCIM already exists. savedUri is a content Uri and the
            // file is handed to the media scanner.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "BannerMaker";
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folderPath, fileName);
            OutputStream fileOutputStream = new FileOutputStream(file);
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            savedUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {});
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return compressed;
    }

    /**
     * Runs when the saving dialog closes. If saved is true it snapshots the canvas, saves the
     * background and a thumbnail, inserts the template and then each layer under the returned id.
     * The database closes in finally, and the share screen opens even if saving threw. If saved is
     * false it shows the memory error dialog.
     */
    public void saveDesign(DialogInterface dialog) {
        if (saved) {
            // The drawing cache is enabled only long enough to copy the rendered canvas into a
            // thumbnail bitmap.
            canvasView.setDrawingCacheEnabled(true);
            Bitmap snapshot = Bitmap.createBitmap(canvasView.getDrawingCache());
            canvasView.setDrawingCacheEnabled(false);

            PosterDatabase posterDatabase = null;
            try {
                if (ratio.equals("")) {
                    backImage = NetworkUtils.saveBackground(this, backgroundBitmap);
                }
                // backImage becomes the path that saveBackground returns for the current
                // backgroundBitmap.
                backImage = NetworkUtils.saveBackground(this, backgroundBitmap);

                String thumbUri = NetworkUtils.saveThumbnail(this, snapshot);
                // Nothing reaches the database unless the thumbnail was saved.
                if (thumbUri != null) {
                    TemplateInfo templateInfo = new TemplateInfo();

                    templateInfo.setTHUMB_URI(thumbUri);
                    templateInfo.setFRAME_NAME(frameName);
                    templateInfo.setTEMP_PATH_1(frameName);
                    templateInfo.setRATIO(ratio);
                    templateInfo.setPROFILE_TYPE(profileType);
                    templateInfo.setSEEK_VALUE(String.valueOf(seekValue));
                    templateInfo.setTYPE("USER");
                    templateInfo.setTEMP_PATH(backImage);
                    templateInfo.setTEMP_PATH_1("");
                    templateInfo.setTEMPCOLOR(hexColor);
                    templateInfo.setOVERLAY_NAME(overlayName);
                    templateInfo.setOVERLAY_OPACITY(overlayOpacity);
                    templateInfo.setOVERLAY_BLUR(0);
                    templateInfo.setSAVE_WIDTH(String.valueOf(saveWidth));
                    templateInfo.setSAVE_HIEGHT(String.valueOf(saveHeight));

                    posterDatabase = new PosterDatabase(getApplicationContext());
                    // insertTemplate's return value is the id that saveStickers writes into every
                    // layer record.
                    saveStickers(posterDatabase.insertTemplate(templateInfo), posterDatabase);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (posterDatabase != null) {
                    posterDatabase.close();
                }
            }
            hideToolFrame();
            bottomToolView.setCurrentTool(ToolType.NONE);
            shareDesign();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppTheme);

            CharSequence message = NetworkUtils.getStyledText(this, R.string.memoryerror);
            builder.setMessage(message);



            builder.setPositiveButton(NetworkUtils.getStyledText(this, R.string.ok), new MemoryErrorOkListener(this));

            builder.create().show();
        }
    }

    public final void shareDesign() {
        // The share screen gets savedUri and the "way" extra "Poster", and it is started through
        // the ad helper.
        Intent intent = new Intent(EditingActivity.this, ShareImageActivity.class);
        intent.setData(savedUri);

        intent.putExtra("way", "Poster");
        adManager.startActivityWithAd(intent);

    }



    /**
     * Also clears the current sticker, so callbacks that read getCurrentSticker do nothing until a
     * layer is selected again. The slide-down runs only when the frame is not already invisible.
     */
    public void hideToolFrame() {
        stickerView.currentSticker = null;
        this.bottomToolView.setCurrentTool(ToolType.NONE);
        if (toolFrame.getVisibility() != View.INVISIBLE) {
            toolFrame.startAnimation(slideDownAnim);
            toolFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No-op unless the panel is visible. It uses a 250 ms slide, and the delayed GONE matches that
     * duration.
     */
    public final void hideLayerPanel() {
        if (layerListPanel.getVisibility() == View.VISIBLE) {
            layerListPanel.animate()

                    .translationX(-layerListPanel.getRight())
                    .setDuration(250)
                    .setInterpolator(new AccelerateInterpolator()) // Accelerate as it slides out
                    .start();
            new Handler().postDelayed(() -> layerListPanel.setVisibility(View.GONE), 250);
        }
    }


    /**
     * Copies the chosen template's fields into the activity in the background, then picks how the
     * background and layers load.
     */
    public class LoadTemplateTask extends AsyncTask<String, String, Boolean> {
        public int templateIndex;

        public LoadTemplateTask() {
            this.templateIndex = 0;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EditingActivity.this.progressDialog = new ProgressDialog(EditingActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            if (EditingActivity.this.categoryId == 0) {
                // With categoryId 0 the index comes from the task's first parameter; otherwise
                // index 0 is used.
                this.templateIndex = Integer.parseInt(params[0]);
            } else {
                this.templateIndex = 0;
            }
            TemplateInfo templateInfo = EditingActivity.this.templates.get(this.templateIndex);
            EditingActivity.this.postId = templateInfo.getTEMPLATE_ID();
            EditingActivity.this.frameName = templateInfo.getFRAME_NAME();
            EditingActivity.this.backImage = templateInfo.getTEMP_PATH();
            EditingActivity.this.ratio = templateInfo.getRATIO();
            EditingActivity.this.profileType = templateInfo.getPROFILE_TYPE();
            String seek_value = templateInfo.getSEEK_VALUE();
            EditingActivity.this.hexColor = templateInfo.getTEMPCOLOR();
            EditingActivity.this.overlayName = templateInfo.getOVERLAY_NAME();
            // SEEK_VALUE must parse as an integer, or the task throws here.
            EditingActivity.this.seekValue = Integer.parseInt(seek_value);
            EditingActivity.this.overlayOpacity = templateInfo.getOVERLAY_OPACITY();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A colour template applies the colour and overlay, then starts the created load.
            // Otherwise only "USER" templates go on: with a category id the background loader
            // runs, without one the created load starts. Any other type stops here.
            if (!EditingActivity.this.hexColor.equals("")) {
                EditingActivity.stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                EditingActivity.stickerView.setBgColor(Color.parseColor(EditingActivity.this.hexColor));
                EditingActivity.stickerView.setBgOpacity(EditingActivity.this.overlayOpacity);
                if (!EditingActivity.this.overlayName.equals("")) {
                    EditingActivity.this.applyBackgroundEffect(EditingActivity.this.getResources().getIdentifier(EditingActivity.this.overlayName, "drawable", EditingActivity.this.getPackageName()));
                    EditingActivity.stickerView.setBackgroudEffectAlpha(EditingActivity.this.overlayOpacity);
                    EditingActivity.stickerView.invalidate();
                }
                EditingActivity.this.postCreatedLoad("created");
                return;
            }
            if (EditingActivity.this.templates.get(this.templateIndex).getTYPE().equals("USER")) {
                if (EditingActivity.this.categoryId != 0) {
                    EditingActivity.loadTemplateImage(EditingActivity.this, EditingActivity.this.ratio, "created");
                } else {
                    EditingActivity.this.postCreatedLoad("created");
                }
            }
        }
    }

    // image loading
    public static void loadTemplateImage(EditingActivity editingActivity, String latestRatio, String templateTagName) {
        if (templateTagName.equals("created")) {
            editingActivity.applyBackground(null, templateTagName); // set background
        } else {
            Glide.with(editingActivity.getApplicationContext()).asBitmap().load(editingActivity.profileType).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new TemplateImageCallback(editingActivity, templateTagName, latestRatio)).submit();

        }
    }


    /**
     * "created" copies profileType into backImage and schedules the layer load. Any other tag
     * scales a non-null bitmap to saveWidth by saveHeight, so both must be above zero; a null
     * bitmap does nothing.
     */
    public final void applyBackground(Bitmap bitmap, String tag) {
        if (tag.equals("created")) {
            this.backImage = this.profileType;
            postCreatedLoad(tag);
            return;
        }
        if (bitmap != null) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.saveWidth, this.saveHeight, true);
            backgroundBitmap = scaledBitmap;
            stickerView.setBg(scaledBitmap);
            stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
            stickerView.setBgOpacity(255);
            stickerView.invalidate();
        }
    }

    /**
     * Only the "created" tag does anything; setCanvasRatio runs 2 s later through a Handler on the
     * calling thread.
     */
    public final void postCreatedLoad(String tag) {
        if (tag.equals("created")) {
            new Handler().postDelayed(() -> setCanvasRatio(tag), 2000);

            stickerView.invalidate();
        }
    }

    /**
     * Static forwarders for callers outside the class. In these, the tag and ratio arguments are
     * not used, and the call goes to the matching instance method.
     */
    public static void closeLayerPanel(EditingActivity activity) {
        activity.hideLayerPanel();
    }

    public static void attachLayoutListener(EditingActivity activity, String tag) {
        activity.addLayoutListener();
    }

    public static void refreshUndoRedo(EditingActivity activity) {
        activity.updateUndoRedoButtons();
    }

    public static void startTextEdit(EditingActivity activity) {
        activity.editCurrentText();
    }

    public static void onBackgroundLoaded(EditingActivity activity, String ratio, Bitmap bitmap, String tag) {
        activity.applyBackground(bitmap, tag);
    }

    public static void onBackgroundBitmapLoaded(EditingActivity activity, String ratio, Bitmap bitmap, String tag) {
        activity.setBackgroundBitmap(bitmap);
    }

    /**
     * Deletes a file or a directory tree depth-first and stops at the first failure, returning
     * false and leaving the rest. A null or missing path returns false.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.isDirectory()) {
            if (file == null || !file.isFile()) {
                return false;
            }
            return file.delete();
        }
        for (String child : file.list()) {
            if (!deleteRecursive(new File(file, child))) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Reloads a saved user frame: onPreExecute shows a new wait dialog, and the background step
     * attaches the layout listener.
     */
    public class LoadSavedTask extends AsyncTask<String, String, Boolean> {
        public LoadSavedTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EditingActivity.this.progressDialog = new ProgressDialog(EditingActivity.this);
            EditingActivity.this.progressDialog.setMessage(EditingActivity.this.getResources().getString(R.string.plzwait));
            EditingActivity.this.progressDialog.setCancelable(false);
            EditingActivity.this.progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            EditingActivity.attachLayoutListener(EditingActivity.this, "nonCreated");
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On the main thread it dismisses the dialog, fills saveWidth and saveHeight if they
            // are still 0, then applies the hex colour and overlay or loads profileType as the
            // background.
            if (EditingActivity.this.progressDialog.isShowing()) {
                EditingActivity.this.progressDialog.dismiss();
            }
            if (EditingActivity.this.saveWidth == 0) {
                EditingActivity.this.saveWidth = EditingActivity.this.canvasView.getStickerView().getWidth();
                EditingActivity.this.saveHeight = EditingActivity.this.canvasView.getStickerView().getHeight();
            }
            if (!EditingActivity.this.hexColor.equals("")) {
                EditingActivity.stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                EditingActivity.stickerView.setBgColor(Color.parseColor(EditingActivity.this.hexColor));
                EditingActivity.stickerView.setBgOpacity(EditingActivity.this.overlayOpacity);
                if (!EditingActivity.this.overlayName.equals("")) {
                    EditingActivity.this.applyBackgroundEffect(EditingActivity.this.getResources().getIdentifier(EditingActivity.this.overlayName, "drawable", EditingActivity.this.getPackageName()));
                    EditingActivity.stickerView.setBackgroudEffectAlpha(EditingActivity.this.overlayOpacity);
                    EditingActivity.stickerView.invalidate();
                }
                EditingActivity.stickerView.invalidate();
            } else {
                EditingActivity.loadTemplateImage(EditingActivity.this, EditingActivity.this.ratio, "nonCreated");
            }
            // This snapshot is the base entry in undoStack for the loaded frame.
            new SnapshotTask().execute();
        }
    }

    /**
     * The background step only returns "yes". The task's effect is starting LoadDesignTask from
     * onPostExecute on the main thread, where its constructor can read the view size. The bitmap
     * argument is not stored.
     */
    public class StartLoadTask extends AsyncTask<String, String, String> {
        public Activity activity;

        public StartLoadTask(EditingActivity activity, Bitmap bitmap) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... params) {
            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            new LoadDesignTask().execute("" + postId);
        }
    }


    /**
     * Undo is enabled only with more than one snapshot, because the last one is the current state;
     * redo is enabled with any entry. Each button's tint comes from a theme attribute, unselected
     * or tint colour.
     */
    public final void updateUndoRedoButtons() {
        if (undoStack != null && undoStack.size() <= 1) {
            undoButton.setClickable(false);
            this.undoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            undoButton.setClickable(true);
            this.undoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.tintColor)[0]);
        }
        if (redoStack != null && redoStack.size() <= 0) {
            redoButton.setClickable(false);
            this.redoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            redoButton.setClickable(true);
            this.redoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.tintColor)[0]);
        }
    }

    /**
     * Loads the named file from the assets "font" folder and returns null when it is missing or
     * fails to load.
     */
    public Typeface loadFont(String fontName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(getAssets(), "font/" + fontName);
        } catch (Exception e) {
        }

        return typeface;
    }

    /**
     * Turns on the overlay effect with the decoded drawable at overlayOpacity. On OutOfMemoryError
     * it reads only the bounds, then decodes again with an inSampleSize computed against the
     * canvas's shorter side.
     */
    public final void applyBackgroundEffect(int resourceId) {
        try {
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), resourceId));
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
            stickerView.invalidate();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            // Retry with a downsampled bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resourceId, options);

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = AppUtils.calculateInSampleSize(options.outWidth, options.outHeight, canvasView.getWidth() < canvasView.getHeight() ? canvasView.getWidth() : canvasView.getHeight());

            options.inJustDecodeBounds = false;
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), resourceId, decodeOptions));
            stickerView.setBackgroudEffectAlpha(this.overlayOpacity);
            stickerView.invalidate();
        }

    }

    /**
     * The position value is forwarded as a shadow direction code, with the same meaning as in
     * onShadowOffsetChanged.
     */
    @Override
    public void onPositionSelected(int position) {
        onShadowOffsetChanged(position);
    }

    /**
     * The angle goes to stickerView's rotateCurrentSticker, followed by a redraw.
     */
    @Override
    public void onRotationChanged(float angle) {
        stickerView.rotateCurrentSticker(angle);
        stickerView.invalidate();
    }

    /**
     * Started by the permission handlers when the "jsonData" preference is non-empty; its
     * background step only returns true.
     */
    public class JsonDataTask extends AsyncTask<String, String, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            return true;
        }
    }
}
