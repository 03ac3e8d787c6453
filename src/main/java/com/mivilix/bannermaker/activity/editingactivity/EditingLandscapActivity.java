/*
 * Runs a landscape poster editor: a CanvasView holds a StickerView of text and image layers, and
 * the bottom tool bar and tool fragments call back into this activity to change the selected
 * layer, the background or the overlay. onCreate picks one of three loading paths from the intent:
 * category data passed as parcelables, a user frame, or a stored template. Each path sets the
 * canvas ratio and background and places layers through placeSticker, using async tasks and
 * delayed handlers. Layer events run RefreshTask, which pushes a snapshot of every layer onto
 * undoStack, and undo and redo rebuild the canvas from those snapshots. Saving writes the canvas
 * bitmap to the gallery on a worker thread, then stores the template and its layers in
 * PosterDatabase and opens the share screen.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import android.Manifest;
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
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.mivilix.bannermaker.view.BottomToolViewLandscap;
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

import unnamed.AlignmentFragment;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CanvasRatio;
import unnamed.BackgroundCallback;
import unnamed.BackgroundReadyRunnable;
import unnamed.BackgroundStyle;
import unnamed.ActionDialog;
import unnamed.BaseFragment;
import unnamed.CanvasLayoutListener;
import unnamed.ColorCallback;
import unnamed.ColorToolFragment;
import unnamed.ComponentInfo;
import unnamed.ConfirmDialog;
import unnamed.CanvasTouchListener;
import unnamed.DialogButton;
import unnamed.EditControlsFragment;
import unnamed.EffectCallback;
import unnamed.EffectFragment;
import unnamed.AdTracker;
import unnamed.FontChangeListener;
import unnamed.ImageSticker;
import unnamed.InterstitialAdHelper;
import unnamed.LandscapeZoomFragment;
import unnamed.LayerListFragment;
import unnamed.MaskingFragment;
import unnamed.MemoryErrorOkListener;
import unnamed.NetworkUtils;
import unnamed.OpacityFragment;
import unnamed.PosterDatabase;
import unnamed.ProfileBackgroundTarget;
import unnamed.QueryBuilder;
import unnamed.RotationFragment;
import unnamed.ShadowListener;
import unnamed.SpacingToolFragment;
import unnamed.StickerEditFragment;
import unnamed.StickerLayer;
import unnamed.TemplateBackgroundTarget;
import unnamed.TextInfo;
import unnamed.TextSticker;
import unnamed.TextToolsFragment;
import unnamed.ToolType;
import unnamed.VolumeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.request.RequestOptions;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.request.target.SimpleTarget;
import androidx.core.content.FileProvider;
import com.bumptech.glide.request.transition.Transition;

/**
 * The activity is the listener for every tool fragment and for the sticker view. Most callbacks
 * act on stickerView.getCurrentSticker() and return quietly when no layer of the expected kind is
 * selected, so a tool can be tapped with nothing selected.
 */
public class EditingLandscapActivity extends BaseActivity implements View.OnClickListener, ColorCallback, CanvasView.OnGetSnapPosterListener,
        BottomToolViewLandscap.DesignToolViewListener, VolumeListener, EditControlsFragment.EditFragmentListener,
        MaskingFragment.Listener, StickerEditFragment.Listener, EffectCallback, TextToolsFragment.Listener,
        ColorToolFragment.Listener, RotationFragment.Listener, LandscapeZoomFragment.ZoomListener, CanvasTouchListener,
        SpacingToolFragment.Listener, OpacityFragment.Listener, AlignmentFragment.Listener, BackgroundCallback,
        FontChangeListener, ShadowListener.Callback {

    /**
     * Set in onCreate. Within this class it is read only to get display metrics (scaledDensity)
     * when a text size is converted from pixels to sp.
     */
    public static Activity currentActivity;
    /**
     * Set in onCreate to the newest instance, so a later editor replaces an earlier one here.
     */
    public static EditingLandscapActivity instance;

    /**
     * Shared by all snapshots in the process. saveUndoState stamps each layer copy with the next
     * value, so orders inside one snapshot follow the sticker list and never repeat. For example,
     * two layers get 1 and 2 in the first snapshot and 3 and 4 in the second. Undo and redo sort
     * on these numbers to rebuild the layers in list order.
     */
    public static final AtomicInteger ORDER_COUNTER = new AtomicInteger(0);

    public Toolbar toolbar;
    public ImageView layersButton, gridButton, lockButton, undoButton, redoButton;

    public ImageView changeViewButton;

    public BottomToolViewLandscap bottomToolView;
    public LayerListFragment layerListFragment;
    public TextToolsFragment textToolFragment;
    public EditControlsFragment imageToolFragment;
    public EffectFragment effectToolFragment;

    /**
     * tempType "MY_TEMP" makes onCreate read templates from the database. overlayName is a
     * drawable resource name resolved with getIdentifier. tempColor holds a hex background colour,
     * and an empty value means the background is an image.
     */
    public String tempType = "", overlayName = "", tempColor = "";
    /**
     * Canvas size in pixels, captured once while still 0 (by StickerLoadTask and
     * NonCreatedTemplateTask). Percent positions are converted against it and background bitmaps
     * are scaled to it, so it must be non-zero before either happens.
     */
    public int saveWidth = 0, saveHeight = 0;

    /**
     * Set when a layer is tapped. It is read later by the mask flow in onActivityResult and by
     * showToolFragment, possibly after the canvas selection has moved on.
     */
    public StickerLayer selectedSticker = null;
    /**
     * The top of undoStack is the current state. Undo restores the entry below it, so at least two
     * entries are needed. Each new snapshot clears redoStack.
     */
    public ArrayList<StickerData> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();

    public int postId, categoryId, templateId;
    public boolean saved;

    /**
     * When autoDismissLoading is true, StickerLoadTask dismisses loadingDialog once stickerMap
     * holds exactly expectedStickerCount entries.
     */
    public boolean gridVisible = false, autoDismissLoading = true;
    public int expectedStickerCount = 0;
    /**
     * Filled in onCreate only when tempType is "MY_TEMP". TemplateLoadTask reads one entry by
     * index.
     */
    public List<TemplateInfo> templates = new ArrayList<>();

    /**
     * Filled from the intent when cat_id is non-zero. StickerLoadTask turns these string-based
     * records into ComponentInfo and TextInfo.
     */
    public ArrayList<Text_info> textInfos = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfos = new ArrayList<>();
    public static FrameLayout layerListView;
    public ConstraintLayout rootView;
    /**
     * Taken from the default display in onCreate. density is passed to every placeSticker call.
     */
    public float screenWidth, density;
    /**
     * ratio has the form "W:H" and is parsed in setupCanvasRatio. profileType holds the background
     * image source for Glide, or the marker "Temp_Path" after a background is picked from the
     * gallery.
     */
    public String backgroundImagePath = "", profileType, ratio, effectName = "", frameName = "", loadMode;
    public static StickerView stickerView;
    public CanvasView posterCanvas;
    public ProgressDialog loadingDialog;
    public Bitmap backgroundBitmap;
    /**
     * Maps layer order to a TextInfo or a ComponentInfo. Texts go in first and components second,
     * so a component with the same order as a text replaces it.
     */
    public HashMap<Integer, Object> stickerMap;
    public Handler delayHandler;
    public FrameLayout adLayout, toolsFrame;
    /**
     * Stored as text in the template's SEEK_VALUE and parsed back as an int in TemplateLoadTask.
     */
    public int seekValue = 90;
    /**
     * Alpha from 0 to 255, used for the background colour and the overlay effect. Its initial 255
     * is also passed to the effect fragment's arguments.
     */
    public int overlayOpacity = 255;
    public AppPreferences prefManager;
    public Uri cameraImageUri, shareUri;
    /**
     * Static, so these bitmaps outlive one instance. onDestroy recycles and clears them.
     */
    public static Bitmap tempBitmap, scaledBackground;
    private static final int REQUEST_CODE_SELECT_IMAGE = 9072;
    private static final int CAMERA_REQUEST = 9062;
    public Animation slideUpAnim;
    /**
     * Set in onCreate so decodes that use it keep the resource's pixel size instead of scaling it
     * to screen density.
     */
    public BitmapFactory.Options decodeOptions;
    public InterstitialAdHelper adHelper;

    /**
     * Order matters here. The theme is set before setContentView, views and tool fragments are
     * created before the sticker listener is wired, and the load path chosen from the intent
     * starts tasks that need the canvas laid out, which is why they are posted to rootView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window flags, so the editor covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setTheme must run before setContentView so the layout inflates with the dark or light
        // theme.
        if (AppUtils.isDarkTheme(this)) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_poster_landscap_design);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        new AdTracker();
        new AdTracker();

        toolsFrame = findViewById(R.id.frame_tools);
        bottomToolView = findViewById(R.id.designToolView);
        posterCanvas = findViewById(R.id.posterView);
        rootView = findViewById(R.id.rootView);
        layerListView = findViewById(R.id.layerListView);
        prefManager = new AppPreferences(this);

        currentActivity = this;
        instance = this;

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled = false;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.taxt_edit);
        NetworkUtils.setupToolbar(toolbar, this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_view);
        AnimationUtils.loadAnimation(this, R.anim.slide_down_view);
        screenWidth = displayMetrics.widthPixels;
        new StickerData<>();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.plzwait));
        loadingDialog.setCancelable(false);
        posterCanvas.setOnClickListener(this);
        posterCanvas.setOnLGetSnapPoster(this);

        //tool controls
        EffectFragment effectFragment = new EffectFragment();
        // The three tool fragments are created once here and reused. showToolFragment swaps them
        // into frame_tools. The effect tool gets the opacity at creation time; the text tool gets
        // type 2 and the image tool type 1.
        Bundle effectArgs = new Bundle();
        effectArgs.putInt("opacity", overlayOpacity);
        effectFragment.setArguments(effectArgs);
        effectToolFragment = effectFragment;
        TextToolsFragment textFragment = new TextToolsFragment();
        Bundle textArgs = new Bundle();
        textArgs.putInt("type", 2);
        textFragment.setArguments(textArgs);
        textToolFragment = textFragment;
        EditControlsFragment imageFragment = new EditControlsFragment();
        Bundle imageArgs = new Bundle();
        imageArgs.putInt("type", 1);
        imageFragment.setArguments(imageArgs);
        imageToolFragment = imageFragment;

        layersButton = findViewById(R.id.img_layers);

        gridButton = findViewById(R.id.img_grid);
        changeViewButton = findViewById(R.id.img_change_view);
        lockButton = findViewById(R.id.img_lock);
        undoButton = findViewById(R.id.img_action_undo);
        redoButton = findViewById(R.id.img_action_redo);

        layersButton.setOnClickListener(this);

        gridButton.setOnClickListener(this);

        lockButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        // Stored in the static field that every callback and static helper in this class uses, so
        // it must be set before any listener fires.
        stickerView = posterCanvas.getStickerView();

        bottomToolView.setDesignToolViewListener(this);
        // The canvas starts unlocked, matching the lock button's first toggle in onClick, which
        // locks it.
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();

        //sticker events...
        stickerView.setDispatchToChild(true);
        // Every event that changes the layers (add, delete, drag end, zoom end, flip, reorder)
        // runs a RefreshTask, whose onPreExecute records an undo snapshot on the UI thread.
        stickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedDown(StickerLayer sticker) {
                // Pushes the touched layer into whichever text or image tool fragment is currently
                // added, so its controls show that layer's values before the tap finishes.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof TextToolsFragment && fragment.isAdded()) {
                        ((TextToolsFragment) fragment).sticker = sticker;
                        ((TextToolsFragment) fragment).updateSticker(sticker);
                    } else if (fragment instanceof EditControlsFragment && fragment.isAdded()) {
                        ((EditControlsFragment) fragment).sticker = sticker;
                        ((EditControlsFragment) fragment).pushStickerToFragment();
                    }

                }
                hideLayerList(EditingLandscapActivity.this);
            }

            @Override
            public void onStickerClicked(StickerLayer sticker) {

                // selectedSticker is set before the type check, so it changes even for layers that
                // open no tool. A text layer opens the text tool and an image layer the image
                // tool. If the frame is already visible, only the fragment is swapped; otherwise
                // it slides up.
                selectedSticker = sticker;
                if (sticker instanceof TextSticker) {
                    if (sticker == null) {
                        return;
                    }
                    showToolFragment(textToolFragment);
                    if (toolsFrame.getVisibility() == View.VISIBLE) {
                        return;
                    }
                } else if (sticker instanceof ImageSticker) {
                    if (sticker == null) {
                        return;
                    }
                    showToolFragment(imageToolFragment);
                    if (toolsFrame.getVisibility() == View.VISIBLE) {
                        return;
                    }
                } else {
                    return;
                }

                toolsFrame.startAnimation(slideUpAnim);
                toolsFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerAdded(StickerLayer sticker) {
                // A new layer sends the panel back to the effect tools when any tool is active.
                // The RefreshTask then snapshots the canvas, now including the new layer.
                if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                    resetToolsToEffect();
                }

                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }

            @Override
            public void onBlankAreaTouched() {
                // Touching empty canvas clears the selection through resetToolsToEffect and hides
                // the layer list after its delay.
                if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                    resetToolsToEffect();
                }

                resetToolsToEffect();
                hideLayerList(EditingLandscapActivity.this);

                stickerView.invalidate();
            }

            @Override
            public void onStickerDeleted(StickerLayer sticker) {
                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }

            @Override
            public void onStickerDragFinished(StickerLayer sticker) {
                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }

            @Override
            public void onStickerZoomFinished(StickerLayer sticker) {
                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }

            @Override
            public void onStickerDoubleTapped(StickerLayer sticker) {
                editSelectedTextFromListener(EditingLandscapActivity.this);
            }

            @Override
            public void onStickerFlipped(StickerLayer sticker) {
                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }

            @Override
            public void onStickerReordered(StickerLayer sticker) {
                RefreshTask task = new RefreshTask();
                task.execute(new StickerLayer[]{sticker});
            }
        };
        // A non-zero cat_id means the layers come in the intent. The first PosterCo supplies the
        // post id, which must parse as an int, plus the background path and ratio. saveAfterDelay
        // waits 2 s, sets the ratio and starts PosterCheckTask, which runs StickerLoadTask.
        categoryId = getIntent().getIntExtra("cat_id", 0);
        if (categoryId != 0) {
            // This replaces the dialog built earlier in onCreate, so later dismiss calls act on
            // this one.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getResources().getString(R.string.plzwait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            ArrayList posterCoInfos = getIntent().getParcelableArrayListExtra("template");
            textInfos = getIntent().getParcelableArrayListExtra("text");
            stickerInfos = getIntent().getParcelableArrayListExtra("sticker");
            profileType = getIntent().getStringExtra("profile");

            // Reads only the first template entry; an empty or missing list throws here.
            PosterCo posterCoInfo = (PosterCo) posterCoInfos.get(0);
            postId = Integer.parseInt(posterCoInfo.getPost_id());
            backgroundImagePath = posterCoInfo.getBack_image();
            ratio = posterCoInfo.getRatio();
            loadMode = "created";
            saveAfterDelay("created");
        } else if (getIntent().getBooleanExtra("loadUserFrame", false)) {
        //user template mode
            Bundle extras = getIntent().getExtras();
            // User frame path: the ratio, the background source (profile) and an optional hex
            // colour come from the extras. NonCreatedTemplateTask then applies either the colour
            // or the image.
            ratio = extras.getString("ratio");

            if (extras.containsKey("saveSize")) {
                extras.getString("saveSize");
            }

            extras.getString("position");
            profileType = extras.getString("profile");

            tempColor = extras.getString("hex");

            waitForCanvasLayout();
            // Posting to rootView defers the task until after the current layout pass, so canvas
            // sizes are available when its onPostExecute reads them.
            rootView.post(() -> new NonCreatedTemplateTask().execute(new String[]{"1"}));
        } else {
            // Stored template path. templates stays empty unless Temp_Type is "MY_TEMP", and
            // TemplateLoadTask then reads index 0 of it because categoryId is 0 here.
            int position = getIntent().getIntExtra("position", 0);
            tempType = getIntent().getExtras().getString("Temp_Type");
            PosterDatabase db = new PosterDatabase(getApplicationContext());
            if (tempType.equals("MY_TEMP")) {
                templates = db.getTemplates(position);
            }
            db.close();
            rootView.post(() -> new TemplateLoadTask().execute(new String[]{"0"}));
        }

        // The layer list lives in layerListView under the tag "fragment". img_layers refreshes it
        // before showing it.
        layerListFragment = new LayerListFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layerListView, layerListFragment, "fragment");
        ft.commit();

        // The editor opens with the effect tools shown and EFFECT active in the bottom bar.
        showEffectTools();

        adLayout = findViewById(R.id.frameLayoutCustomAd);
        // The same helper is used by onBackPressed (startNextActivity) and shareImage
        // (startActivityWithAd).
        adHelper = new InterstitialAdHelper(this, adLayout);
        adHelper.loadAd();

    }

    /**
     * Does nothing if the list is already hidden. Otherwise it hides it after 250 ms through a new
     * Handler.
     */
    public static void hideLayerList(EditingLandscapActivity activity) {
        if (layerListView.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(() -> layerListView.setVisibility(View.GONE), 250);
        }
    }

    // stores a snapshot of all stickers on the undo stack
    public static void saveUndoState(EditingLandscapActivity activity) {
        // The background path is recorded with an empty colour. The rebuild in onClick reads only
        // the layers, not this background.
        StickerData snapshot = new StickerData();
        UndoBackground undoBackground = new UndoBackground();
        undoBackground.setBackground_image(activity.backgroundImagePath);
        undoBackground.setBackground_color("");
        snapshot.setBackground(undoBackground);

        // Each layer is copied through toStickerData with forUndo true. Text layers become
        // TextInfo and all others ComponentInfo, so a copy of a non-text layer must support the
        // ComponentInfo cast.
        List stickerList = stickerView.getStickers();
        ArrayList layers = new ArrayList();

        for (int i = 0; i < stickerList.size(); i++) {
            if (stickerList.get(i) instanceof TextSticker) {
                TextInfo text_info = (TextInfo) activity.toStickerData((StickerLayer) stickerList.get(i), true);
                // The copy's order is overwritten with the global counter. The live sticker keeps
                // its own order; only the snapshot uses the counter.
                text_info.order = ORDER_COUNTER.incrementAndGet();
                layers.add(text_info);
            } else {
                ComponentInfo info = (ComponentInfo) activity.toStickerData((StickerLayer) stickerList.get(i), true);
                info.setOrder(ORDER_COUNTER.incrementAndGet());
                layers.add(info);
            }
        }

        snapshot.setChangeJsonData(layers);
        activity.undoStack.add(snapshot);
        // A new edit starts a new history, so the undone snapshots can no longer be redone.
        activity.redoStack.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // software layer for the sticker view
        stickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the canvas, layers, grid, lock, undo and redo
        // buttons.
        switch (v.getId()) {
            // Tapping the canvas clears the selection, then resetToolsToEffect leaves EFFECT
            // active. The last line sets NONE, so the effect fragment stays in the frame while no
            // tool is highlighted.
            case R.id.posterView:
                stickerView.currentSticker = null;
                stickerView.invalidate();
                resetToolsToEffect();
                if (layerListView.getVisibility() == View.VISIBLE) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> layerListView.setVisibility(View.GONE), 250);
                }
                bottomToolView.setCurrentTool(ToolType.NONE);
                break;

           // Toggles the layer list. Showing it refreshes the rows first. Hiding it keeps it
           // visible for 200 ms before setting GONE.
           case R.id.img_layers:
                if (layerListView.getVisibility() == View.GONE) {
                    layerListFragment.refreshLayers();
                    layerListView.setVisibility(View.VISIBLE);
                } else {
                    layerListView.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(() -> layerListView.setVisibility(View.GONE), 200);

                }

                break;

            case R.id.img_grid:
                // gridVisible mirrors the grid state on the sticker view; the icon is switched
                // with it.
                if (!gridVisible) {
                    gridVisible = true;
                    stickerView.setGridEnabled(true);
                    gridButton.setImageResource(R.drawable.grid_ic);
                } else {
                    gridVisible = false;
                    stickerView.setGridEnabled(false);
                    gridButton.setImageResource(R.drawable.grid_off_ic);

                }
                break;

            case R.id.img_lock:
                // Flips the canvas-wide lock flag and shows the new state's icon. This is separate
                // from each layer's own locked field.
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
                // Rebuild from the entry below the top. For example, with undo [A, B, C] and redo
                // [], B is drawn, leaving undo [A, B] and redo [C]. With fewer than two entries,
                // nothing changes except the icon refresh.
                if (undoStack != null && undoStack.size() > 1) {
                    ArrayList newData = undoStack.get(undoStack.size() - 2).getChangeJsonData();
                    stickerView.removeAllStickers();
                    // Layers are keyed by their stamped order, so two with equal order keep only
                    // the last one. The sorted keys then give the rebuild order.
                    HashMap layersByOrder = new HashMap();
                    for (Object object : newData) {
                        if (object instanceof TextInfo) {
                            layersByOrder.put(((TextInfo) object).order, object);
                        } else {
                            layersByOrder.put(((ComponentInfo) object).order, object);
                        }
                    }

                    ArrayList orders = new ArrayList(layersByOrder.keySet());
                    Collections.sort(orders);

                    for (int i = 0, count = orders.size(); i < count; i++) {
                        Object object = layersByOrder.get(orders.get(i));
                        if (object instanceof ComponentInfo) {
                            // Image layers of category templates (categoryId non-zero) go through
                            // restoreRawSticker, which reads only imagePath. Others go through
                            // restoreImageSticker, which prefers localPath.
                            if (categoryId != 0) {
                                restoreRawSticker((ComponentInfo) object);
                            } else {
                                restoreImageSticker((ComponentInfo) object);
                            }
                        } else {
                            restoreTextSticker((TextInfo) object);
                        }
                    }

                    // The top snapshot moves to redo after the canvas has been rebuilt from the
                    // one below it.
                    redoStack.add(undoStack.get(undoStack.size() - 1));
                    undoStack.remove(undoStack.get(undoStack.size() - 1));
                }

                updateUndoRedoIcons();
                break;

            case R.id.img_action_redo:
                // Redraws the snapshot that undo moved across and moves it back. Continuing the
                // example: redo [C] draws C and gives undo [A, B, C] and redo [].
                if (redoStack != null && redoStack.size() > 0) {
                    ArrayList newData = redoStack.get(redoStack.size() - 1).getChangeJsonData();
                    stickerView.removeAllStickers();
                    HashMap layersByOrder = new HashMap();
                    for (Object object : newData) {
                        if (object instanceof TextInfo) {
                            layersByOrder.put(((TextInfo) object).order, object);
                        } else {
                            layersByOrder.put(((ComponentInfo) object).order, object);
                        }
                    }

                    ArrayList orders = new ArrayList(layersByOrder.keySet());
                    Collections.sort(orders);

                    for (int i = 0, count = orders.size(); i < count; i++) {
                        Object object = layersByOrder.get(orders.get(i));
                        if (object instanceof ComponentInfo) {
                            if (categoryId != 0) {
                                restoreRawSticker((ComponentInfo) object);
                            } else {
                                restoreImageSticker((ComponentInfo) object);
                            }
                        } else {
                            restoreTextSticker((TextInfo) object);
                        }
                    }

                    undoStack.add(redoStack.get(redoStack.size() - 1));
                    redoStack.remove(redoStack.get(redoStack.size() - 1));
                }
                updateUndoRedoIcons();
                break;
        }
    }

    /**
     * Puts fragment into the tool frame. A commit exception is printed and ignored. Afterwards,
     * if the frame holds the text tool, that tool gets selectedSticker.
     */
    public final void showToolFragment(BaseFragment fragment) {

        // Only a fragment whose view exists gets the current sticker here. Before its first
        // display, the text tool still receives selectedSticker below.
        if (fragment.viewCreated) {
            fragment.setSticker(stickerView.getCurrentSticker());
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment is in frame_tools, so only one tool is shown at a
        // time.
        ft.replace(R.id.frame_tools, fragment, null);
        ft.show(fragment);
        try {
            // commitAllowingStateLoss lets the swap go through after the state has been saved (for
            // example from result callbacks), at the cost that it can be lost if the activity is
            // recreated.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_tools);
        if (current instanceof TextToolsFragment) {
            ((TextToolsFragment) current).updateSticker(selectedSticker);
        }
    }

    /**
     * Codes are 1 normal (left), 2 centre and 3 opposite. Any other code leaves the alignment
     * unchanged but still refits and refreshes the sticker. onFontChanged calls this again so the
     * new font is laid out with the stored alignment.
     */
    public void setTextAlignment(int align) {

            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                if (align == 2) {
                    currentSticker.textInfo.alignment = align;
                    currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                } else if (align == 1) {
                    currentSticker.textInfo.alignment = align;
                    currentSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                } else if (align == 3) {
                    currentSticker.textInfo.alignment = align;
                    currentSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;

                }

                // Alignment changes the text layout, so the box is refit and the view's copy of
                // the sticker refreshed before redrawing.
                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);


                stickerView.invalidate();
            }



    }

    @Override
    public void onTextColorChanged(int color) {
        try {
            // The colour is stored in textInfo as well as on the paint, because toStickerData
            // reads textInfo.color when building undo snapshots and duplicates.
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
     * Style codes are 0 plain, 1 bold, 2 italic and 3 bold italic. For example, 2 stores bold 0
     * and italic 1. Any other value clears both flags but is still passed to setTypefaceStyle
     * unchanged.
     */
    @Override
    public void onTextStyleChanged(int style) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                if (style == 3) {
                    sticker.textInfo.bold = 1;
                    sticker.textInfo.italic = 1;

                } else if (style == 2) {
                    sticker.textInfo.bold = 0;
                    sticker.textInfo.italic = 1;

                } else if (style == 1) {
                    sticker.textInfo.bold = 1;
                    sticker.textInfo.italic = 0;

                } else {
                    sticker.textInfo.bold = 0;
                    sticker.textInfo.italic = 0;
                }
                sticker.setTypefaceStyle(style);
                stickerView.invalidate();
            }

        }
    }

    /**
     * underline is stored as 0 or 1 in textInfo, and the sticker receives the matching boolean.
     */
    @Override
    public void onUnderlineChanged(int underline) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                // 0 clears the underline flag; any other value sets it.
                if (underline == 0) {
                    sticker.textInfo.underline = 0;

                } else {
                    sticker.textInfo.underline = 1;

                }
                sticker.setUnderline(sticker.textInfo.underline != 0);
                stickerView.invalidate();
            }

        }
    }

    @Override
    public void onLineSpacingChanged(float spacing) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                sticker.textInfo = stickerView.getCurrentSticker().textInfo;
                sticker.textInfo.lineSpacing = spacing;

                // textInfo keeps the raw value, but the multiplier used for layout is at least
                // 1.0. For example, 0.8 is stored while 1.0 is used. toStickerData copies the
                // multiplier, so snapshots carry 1.0.
                if (spacing > 1.0F) {
                    sticker.lineSpacingMultiplier = spacing;
                } else {
                    sticker.lineSpacingMultiplier = 1.0F;
                }

                sticker.resetBackgroundAndFit();
                stickerView.refreshSticker(sticker);
                stickerView.invalidate();
            }

        }
    }

    @Override
    public void onFontChanged(String font, Typeface typeface) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {

                // The font file name is stored so load, undo and duplicate can rebuild the
                // typeface through loadTypefaceFromAssets.
                currentSticker.textInfo.fontName = font;


                currentSticker.typeface = typeface;

                currentSticker.textPaint.setTypeface(typeface);
                currentSticker.resetBackgroundAndFit();
                stickerView.refreshSticker(currentSticker);
                stickerView.invalidate();
                // Alignment is applied again after the refit, using the value stored in textInfo.
                setTextAlignment(currentSticker.textInfo.alignment);


            }

        }
    }

    public Typeface loadTypefaceFromAssets(String font) {
        Typeface typeface = null;
        try {
            // Fonts are read from assets under "font/". For example, "Poppins-Regular.ttf" becomes
            // "font/Poppins-Regular.ttf". Any failure, such as a missing file, is swallowed and
            // null is returned, and callers pass that null on to setTypeface.
            typeface = Typeface.createFromAsset(this.getAssets(), "font/" + font);
        } catch (Exception e) {
        }

        return typeface;
    }

    /**
     * Letter spacing is stored in textInfo and applied to the sticker, then the box is refit so
     * wider text is not clipped.
     */
    @Override
    public void onLetterSpacingChanged(float spacing) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                sticker.textInfo = stickerView.getCurrentSticker().textInfo;
                sticker.textInfo.letterSpacing = spacing;
                sticker.setLetterSpacing(sticker.textInfo.letterSpacing);
                sticker.resetBackgroundAndFit();
                stickerView.refreshSticker(sticker);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onCurveChanged(float angle) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                sticker.setCurveAngle(angle);
                sticker.rebuildLayout();
                // Only a zero angle, which removes the curve, refits the box. A curved layout
                // keeps the size from rebuildLayout.
                if (angle == 0.0F) {
                    sticker.resetBackgroundAndFit();
                }
                stickerView.postInvalidate();
            }
        }
    }

    @Override
    public void onShadowRadiusChanged(int radius) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                // The radius goes on the sticker field and the paint's shadow layer but not into
                // textInfo. toStickerData reads the sticker field, so snapshots still get it.
                sticker.shadowRadius = radius;
                sticker.textPaint.setShadowLayer(
                        radius,
                        sticker.shadowDx,
                        sticker.shadowDy,
                        sticker.shadowColor);
                sticker.resetBackgroundAndFit();
                stickerView.refreshSticker(sticker);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onShadowColorChanged(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                if (sticker != null) {
                    // The colour is kept in textInfo, in the sticker field that toStickerData
                    // reads, and in the paint's shadow layer.
                    sticker.textInfo.shadowColor = color;
                    sticker.shadowColor = color;
                    sticker.textPaint.setShadowLayer(
                            sticker.shadowRadius,
                            sticker.shadowDx,
                            sticker.shadowDy,
                            color);
                    stickerView.invalidate();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Action codes: 1 edits the selected text and 2 duplicates the selected sticker. Codes 7 to 10
     * pass the unit offsets (-1,0), (1,0), (0,1) and (0,-1) to moveCurrentSticker after
     * setShowHelpers(false), and onMoveFinished later calls setShowHelpers(true). Other codes return
     * without invalidating.
     */
    @Override
    public void onStickerAction(int action) {

        // default is listed first, but a switch still matches it only for codes without a case,
        // which return without redrawing.
        switch (action) {
            default:
                return;
            case 1:
                editSelectedText();
                return;
            case 2:
                // duplicate the selected sticker
                StickerLayer currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    try {
                        if (currentSticker instanceof TextSticker) {
                            // The copy is built from the current layer's snapshot data. Its order
                            // is the last layer's id plus one, so with ids 0, 1 and 4 it becomes
                            // 5, and it sits 10 units lower than the original.
                            TextInfo copiedInfo = (TextInfo) toStickerData(stickerView.getCurrentSticker(), true);
                            copiedInfo.order = stickerView.getStickers().get(stickerView.getStickers().size() - 1).id + 1;
                            copiedInfo.posY += 10.0F;

                            TextSticker ts = new TextSticker(this);
                            ts.setText(copiedInfo.text);
                            ts.setLetterSpacing(copiedInfo.letterSpacing);
                            ts.setLineSpacingMultiplier(copiedInfo.lineSpacing);
                            ts.setTextColor(copiedInfo.color);
                            // toStickerData stores the paint size in pixels, so it is multiplied
                            // by scale and divided by scaledDensity to get sp. For example, 60 px
                            // at scale 1.5 with scaledDensity 3 gives 30 sp.
                            float size = copiedInfo.textSize * copiedInfo.scale / currentActivity.getResources().getDisplayMetrics().scaledDensity;
                            ts.setMinTextSizeSp(size);
                            ts.setTextSizeSp(size);
                            if (copiedInfo.alignment == 2) {
                                ts.alignment = Layout.Alignment.ALIGN_CENTER;
                            } else if (copiedInfo.alignment == 1) {
                                ts.alignment = Layout.Alignment.ALIGN_NORMAL;
                            } else if (copiedInfo.alignment == 3) {
                                ts.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            }

                            if (copiedInfo.underline == 0) {
                                ts.setUnderline(false);
                            } else {
                                ts.setUnderline(true);
                            }
                            int style = 0;
                            if (copiedInfo.bold == 1 && copiedInfo.italic == 1) {
                                style = 3;
                            } else if (copiedInfo.italic == 1) {
                                style = 2;
                            } else if (copiedInfo.bold == 1) {
                                style = 1;
                            }

                            ts.setTypeface(loadTypefaceFromAssets(copiedInfo.fontName));
                            ts.setTypefaceStyle(style);
                            ts.setTextCase(copiedInfo.textCase);
                            ts.id = copiedInfo.order;
                            ts.textInfo = copiedInfo;
                            ts.setStrikeThrough(copiedInfo.strikeThrough != 0);
                            ts.textPaint.setAlpha(copiedInfo.alpha);
                            ts.setShadowLayer(copiedInfo.shadowRadius, copiedInfo.shadowColor);
                            ts.resetBackgroundAndFit();

                            // lockState 0 and 2 both mean unlocked here; any other value locks the
                            // copy. toStickerData writes 1 for a locked layer.
                            ts.locked = !(copiedInfo.lockState == 2 || copiedInfo.lockState == 0);
                            stickerView.placeSticker(ts, copiedInfo.order, posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(), copiedInfo.posX, copiedInfo.posY, density, copiedInfo.rotation, false);
                        } else {
                            ComponentInfo copiedInfo = (ComponentInfo) toStickerData(stickerView.getCurrentSticker(), true);
                            copiedInfo.setOrder(stickerView.getStickers().get(stickerView.getStickers().size() - 1).id + 1);
                            copiedInfo.posY += 10.0F;


                            // toStickerData clears localPath whenever imagePath is set, so a layer
                            // with an imagePath is decoded from it, and only layers without one
                            // use localPath.
                            String imagePath = !copiedInfo.localPath.equals("") ? copiedInfo.localPath : copiedInfo.imagePath;
                            int width = (int) copiedInfo.width;
                            int height = (int) copiedInfo.height;


                            // decodeFile returns null for a path it cannot read. The drawable is
                            // still built from that result.
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                            ImageSticker sticker = new ImageSticker(drawable, width, height);

                            sticker.componentInfo = copiedInfo;
                            sticker.locked = copiedInfo.lockState != 0;

                            // A colour of -1 means no tint. Any other value tints through SRC_IN,
                            // which paints the colour over the image's opaque pixels.
                            if (copiedInfo.color == -1) {
                                sticker.drawable.mutate().clearColorFilter();
                            } else {
                                sticker.drawable.mutate().setColorFilter(copiedInfo.color, PorterDuff.Mode.SRC_IN);
                            }

                            stickerView.placeSticker(sticker, copiedInfo.order, posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(), copiedInfo.posX, copiedInfo.posY, density, copiedInfo.rotation, false);
                        }
                        stickerView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Codes 7 to 10 nudge the layer by one unit, with guides hidden until onMoveFinished
            // shows them again.
            case 7:
                stickerView.setShowHelpers(false);
                stickerView.moveCurrentSticker(-1.0F, 0.0F);
                break;
            case 8:
                stickerView.setShowHelpers(false);
                stickerView.moveCurrentSticker(1.0F, 0.0F);
                break;
            case 9:
                stickerView.setShowHelpers(false);
                stickerView.moveCurrentSticker(0.0F, 1.0F);
                break;
            case 10:
                stickerView.setShowHelpers(false);
                stickerView.moveCurrentSticker(0.0F, -1.0F);
                break;
        }
        // Reached only by the move cases; the other cases return before it.
        stickerView.invalidate();

    }

    /**
     * Opens the text dialog filled with the selected text. An empty text makes onAddTextConfirmed
     * take the new-text branch instead of editing.
     */
    public final void editSelectedText() {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                showAddTextDialog(sticker.text);
            }
        }
    }

    /**
     * Static bridge used by the double-tap handler in onCreate.
     */
    public static void editSelectedTextFromListener(EditingLandscapActivity activity) {
        activity.editSelectedText();
    }

    /**
     * An empty text argument means the dialog adds a new layer; otherwise it edits the selected
     * one. The add button routes to onAddTextConfirmed with the text captured here.
     */
    public void showAddTextDialog(String text) {
        Dialog dialogAddText = new Dialog(this, R.style.ThemeWithCorners);
        dialogAddText.setContentView(R.layout.add_text_popup);
        dialogAddText.setCancelable(false);
        TextView title = (TextView) dialogAddText.findViewById(R.id.txtTitle);
        FitEditText fitEditText = dialogAddText.findViewById(R.id.auto_fit_edit_text);
        MaterialButton btnCancelDialog = (MaterialButton) dialogAddText.findViewById(R.id.btnCancelDialog);
        MaterialButton btnAddText = (MaterialButton) dialogAddText.findViewById(R.id.btnAddTextSDialog);

        fitEditText.setText(text);
        title.setTypeface(boldTypeface);
        fitEditText.setTypeface(regularTypeface);
        btnCancelDialog.setTypeface(regularTypeface);
        btnAddText.setTypeface(regularTypeface);
        // Cancel resets to the effect tools unless the text tool is active, then leaves no tool
        // highlighted.
        btnCancelDialog.setOnClickListener(v -> {
            if (bottomToolView.getCurrentTool() != ToolType.TEXT) {
                resetToolsToEffect();
            }
            bottomToolView.setCurrentTool(ToolType.NONE);


            dialogAddText.dismiss();
        });
        btnAddText.setOnClickListener(v -> onAddTextConfirmed(text, fitEditText, dialogAddText, v));
        dialogAddText.show();
    }

    public void onAddTextConfirmed(String originalText, FitEditText editText, Dialog dialog, View view) {
        // A non-empty originalText means the dialog edits the selected text sticker; an empty one
        // creates a new one. Input that is blank after trimming leaves the edited text unchanged,
        // but the dialog still closes.
        if (!originalText.equals("")) {
            //edit text

            if (editText.getText().toString().trim().length() > 0) {
                // The edit branch casts the current selection, so it must still be a text layer
                // when the button is pressed.
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                sticker.setText(editText.getText().toString());
                sticker.textInfo.text = editText.getText().toString();
                sticker.resetBackgroundAndFit();
                stickerView.refreshSticker(sticker);
                stickerView.invalidate();
            }
        } else {
            //new text
            if (stickerView.getStickers() != null && stickerView.getStickers().size() > 0) {
                // The new layer's order is the last layer's id plus one. It gets fixed defaults:
                // 40 sp black centred text in "Poppins-Regular.ttf" at scale 1 and full opacity.
                // This branch does not check the input, so whatever was typed becomes the text.
                StickerLayer lastSticker = stickerView.getStickers().get(stickerView.getStickers().size() - 1);
                TextInfo text_info = new TextInfo();
                text_info.text = editText.getText().toString();
                text_info.color = Color.BLACK;
                text_info.order = lastSticker.id + 1;
                text_info.textSize = 40F;
                text_info.fontName = "Poppins-Regular.ttf";
                text_info.alignment = 2;
                text_info.scale = 1F;
                text_info.opacity = 255;
                text_info.rotation = 0F;
                text_info.letterSpacing = 0F;
                text_info.lineSpacing = 1F;
                TextSticker ts = new TextSticker(getApplicationContext());
                ts.setText(text_info.text);
                ts.setTypeface(loadTypefaceFromAssets(text_info.fontName));
                ts.setTextColor(text_info.color);
                ts.setTextSizeSp(text_info.textSize);
                ts.setMinTextSizeSp(text_info.textSize);
                ts.setLetterSpacing(text_info.letterSpacing);
                ts.lineSpacingMultiplier = text_info.lineSpacing;
                if (text_info.alignment == 2) {
                    ts.alignment = Layout.Alignment.ALIGN_CENTER;
                } else if (text_info.alignment == 1) {
                    ts.alignment = Layout.Alignment.ALIGN_NORMAL;
                } else if (text_info.alignment == 3) {
                    ts.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
                ts.resetBackgroundAndFit();
                ts.textInfo = text_info;
                stickerView.addSticker(ts);

            } else {
                // With no layers on the canvas, the new text gets order 0 and id 0.
                TextInfo text_info = new TextInfo();
                text_info.text = editText.getText().toString();
                text_info.color = Color.BLACK;
                text_info.order = 0;
                text_info.textSize = 40F;
                text_info.fontName = "Poppins-Regular.ttf";
                text_info.alignment = 2;
                text_info.scale = 1F;
                text_info.opacity = 255;
                text_info.rotation = 0F;
                text_info.letterSpacing = 0F;
                text_info.lineSpacing = 1F;
                TextSticker ts = new TextSticker(getApplicationContext());
                ts.setText(text_info.text);
                ts.id = 0;
                ts.setTypeface(loadTypefaceFromAssets(text_info.fontName));

                ts.setLetterSpacing(text_info.letterSpacing);
                ts.lineSpacingMultiplier = text_info.lineSpacing;
                ts.setTextColor(text_info.color);
                ts.setTextSizeSp(text_info.textSize);
                ts.setMinTextSizeSp(text_info.textSize);
                if (text_info.alignment == 2) {
                    ts.alignment = Layout.Alignment.ALIGN_CENTER;
                } else if (text_info.alignment == 1) {
                    ts.alignment = Layout.Alignment.ALIGN_NORMAL;
                } else if (text_info.alignment == 3) {
                    ts.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
                ts.resetBackgroundAndFit();
                ts.textInfo = text_info;
                stickerView.addSticker(ts);
            }
        }

        // After either branch the text tool is shown. The frame slides up only if it was hidden.
        showToolFragment(textToolFragment);
        if (toolsFrame.getVisibility() != View.VISIBLE) {
            toolsFrame.startAnimation(slideUpAnim);
            toolsFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);

        dialog.dismiss();
    }

    /**
     * Each choice requests permissions and closes the dialog. A gallery pick returns with
     * REQUEST_CODE_SELECT_IMAGE and a photo with CAMERA_REQUEST, and onActivityResult then sends
     * the picked image to the mask screen for the selected image layer.
     */
    @Override
    public void onPickImage() {

        final Dialog imagePickerDialog = new Dialog(this, R.style.ThemeWithCorners);
        imagePickerDialog.setCancelable(true);
        imagePickerDialog.setContentView(R.layout.image_pic_dialog);
        TextView title = (TextView) imagePickerDialog.findViewById(R.id.txtTitle);
        TextView message = (TextView) imagePickerDialog.findViewById(R.id.permission_des);
        ImageView gallery = (ImageView) imagePickerDialog.findViewById(R.id.iv_gallery);
        ImageView camera = (ImageView) imagePickerDialog.findViewById(R.id.iv_camera);
        message.setTypeface(regularTypeface);
        title.setTypeface(boldTypeface);
        gallery.setOnClickListener(v -> {
            requestGalleryPermission();
            imagePickerDialog.dismiss();
        });
        camera.setOnClickListener(v -> {
            requestCameraPermission();
            imagePickerDialog.dismiss();
        });
        imagePickerDialog.show();

    }

    /**
     * Draw mode is toggled on the sticker view and shown right away.
     */
    @Override
    public void onDrawModeChanged(boolean visibility) {

        stickerView.setDrawMode(visibility);
        stickerView.invalidate();
    }

    /**
     * Dispatches on the request code: a picked or captured image goes to the mask screen, the mask
     * result replaces the selected layer's image, the sticker picker adds a layer, and the
     * background picker sets an image or a colour. Other codes, including 101 from app settings,
     * reach only super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that arrive while the activity is finishing are dropped, and super is skipped
        // too.
        if (isFinishing()) {
            return;
        }

        // Only an image layer can be masked; for text or no selection the picked image is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_IMAGE) {
            // add mask to selected image
            try {
                Uri mediaUri = data.getData();
                if (selectedSticker != null && mediaUri != null) {
                    if (selectedSticker instanceof ImageSticker) {
                        Intent intent = new Intent(this, MaskImageAc.class);
                        intent.setData(mediaUri);
                        // The mask screen gets the layer's imagePath, or its localPath when
                        // imagePath is empty, together with the layer's image width and height.
                        intent.putExtra("str_image",
                                selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                        intent.putExtra("width",
                                ((ImageSticker) selectedSticker).imageWidth);
                        intent.putExtra("height",
                                ((ImageSticker) selectedSticker).imageHeight);
                        startActivityForResult(intent,
                                MASK_REQUEST_CODE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            // add mask to selected image
            try {
                // With EXTRA_OUTPUT the photo is written to the Uri made in launchCamera, so that
                // stored Uri is used instead of the result's data.
                if (selectedSticker != null && cameraImageUri != null) {
                    if (selectedSticker instanceof ImageSticker) {
                        Intent intent = new Intent(this, MaskImageAc.class);
                        intent.setData(cameraImageUri);
                        intent.putExtra("str_image",
                                selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                        intent.putExtra("width",
                                ((ImageSticker) selectedSticker).imageWidth);
                        intent.putExtra("height",
                                ((ImageSticker) selectedSticker).imageHeight);
                        startActivityForResult(intent,
                                MASK_REQUEST_CODE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == MASK_REQUEST_CODE) {
            // A cancelled mask result leaves this block and reaches super at the end. An accepted
            // one returns early without calling super.
            if (resultCode == RESULT_OK) {
                // update sticker metadata with new mask
                String maskedPath = data.getStringExtra("str");
                // An empty path leaves the layer unchanged, but the tools are still reset.
                if (!maskedPath.equals("")) {
                    if (selectedSticker != null) {
                        // The layer's own ComponentInfo is updated in place, so later snapshots
                        // and duplicates read the masked file.
                        ComponentInfo updatedComponent = selectedSticker.componentInfo;
                        updatedComponent.imagePath = maskedPath;
                        replaceSelectedImage(updatedComponent);
                    }
                }
                if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                    resetToolsToEffect();
                }
                return;
            }
        } else if (requestCode == REQUEST_CODE_STICKER) {
            if (resultCode == RESULT_OK) {
                // A non-empty path adds an image layer with NONE active. An accepted result
                // returns before super; a cancelled one falls through to the tool reset.
                String stickerPath = data.getStringExtra("sticker");
                if (!stickerPath.equals("")) {
                    addImageSticker(stickerPath);
                    bottomToolView.setCurrentTool(ToolType.NONE);
                }
                return;
            }
            if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                resetToolsToEffect();
            }
        } else if (requestCode == REQUEST_CODE_BACKGROUND) {
            // A background result carries either an image Uri or a hex colour under "hex".
            if (resultCode == RESULT_OK) {
                bottomToolView.setCurrentTool(ToolType.NONE);
                Uri mediaUri = data.getData();
                if (mediaUri != null) {
                    // "Temp_Path" marks a picked image background, and the colour is cleared so
                    // the saved template records an image background.
                    profileType = "Temp_Path";
                    tempColor = "";
                    // Glide decodes the image without the memory cache. applyBackgroundBitmap in
                    // "nonCreated" mode scales it to saveWidth by saveHeight, so those must
                    // already be set.
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .apply(new RequestOptions().skipMemoryCache(true))
                            .load(mediaUri).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                    final Bitmap image = scaledBackground = resource;
                                    applyBackgroundBitmap(image, "nonCreated");
                                }
                            });

                } else {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // on anything else.
                    tempColor = data.getStringExtra("hex");
                    if (!tempColor.equals("")) {
                        stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                        stickerView.setBgColor(Color.parseColor(tempColor));
                        stickerView.setBgOpacity(overlayOpacity);
                    }
                }
            }
            if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                resetToolsToEffect();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Swaps the selected layer's bitmap for the file at imagePath, keeping its placement, and
     * reopens the image tool.
     */
    public final void replaceSelectedImage(ComponentInfo updatedComponent) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(updatedComponent.imagePath, options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        selectedSticker.setDrawable(drawable);

        stickerView.refreshSticker(selectedSticker);

        showToolFragment(imageToolFragment);

        if (toolsFrame.getVisibility() != View.VISIBLE) {
            toolsFrame.startAnimation(slideUpAnim);
            toolsFrame.setVisibility(View.VISIBLE);
        }

        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    /**
     * The order is the last layer's id plus one, or 0 on an empty canvas. The last layer in the
     * list is used, not the highest id: ids 0, 7, 2 give 3. The color -1 means untinted.
     */
    public final void addImageSticker(String path) {
        ComponentInfo info = new ComponentInfo();
        info.imagePath = path;
        info.color = -1;
        int order;
        if (stickerView.getStickers().size() > 0) {
            order = stickerView.getStickers().get(stickerView.getStickers().size() - 1).id + 1;
        } else {
            order = 0;
        }
        info.setOrder(order);
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        StickerLayer sticker = new ImageSticker(drawable);
        sticker.id = order;
        sticker.order = order;
        sticker.componentInfo = info;
        stickerView.addSticker(sticker, 1);
        showToolFragment(imageToolFragment);
        if (toolsFrame.getVisibility() != View.VISIBLE) {
            toolsFrame.startAnimation(slideUpAnim);
            toolsFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    // background
    @Override
    public void onOverlaySelected(String name) {

        effectName = name;
        overlayName = name;
        int resourceId = this.getResources().getIdentifier(this.effectName, "drawable", getPackageName());
        applyBackgroundEffect(resourceId);
    }

    @Override
    public void onOverlayRemoved() {
        // Clearing the names means saveDesign stores no overlay for the template.
        effectName = "";
        overlayName = "";
        stickerView.setEffect(false);
        stickerView.invalidate();
    }

    // rotation tools
    @Override
    public void onRotationChanged(float angle) {
        // Rotation is handed to the sticker view, which applies it to its current layer.
        stickerView.rotateCurrentSticker(angle);
        stickerView.invalidate();
    }

    //opacity tools
    @Override
    public void onOpacityChanged(int alpha) {
        // Alpha runs from 0 to 255. Text layers take it on the paint, and image layers on the
        // drawable and the alpha field. Any other selection, including none, returns without
        // refreshing.
        StickerLayer currentSticker = stickerView.getCurrentSticker();

        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).textPaint.setAlpha(alpha);
        } else if (currentSticker instanceof ImageSticker) {
            ((ImageSticker) currentSticker).drawable.setAlpha(alpha);
            ((ImageSticker) currentSticker).alpha = alpha;
        } else {
            return;
        }

        stickerView.refreshSticker(currentSticker);

        stickerView.invalidate();
    }

    // shadow offset tools
    @Override
    public void onShadowOffsetChanged(int position) {

        // Position 0 moves the shadow one unit right, 1 left, 2 down, and any other value up. For
        // example, dx 2 with position 1 becomes 1.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                if (position == 0) {
                    sticker.setShadowOffset(sticker.shadowDx + 1.0F, sticker.shadowDy);
                } else if (position == 1) {
                    sticker.setShadowOffset(sticker.shadowDx - 1.0F, sticker.shadowDy);
                } else if (position == 2) {
                    sticker.setShadowOffset(sticker.shadowDx, sticker.shadowDy + 1.0F);
                } else {
                    sticker.setShadowOffset(sticker.shadowDx, sticker.shadowDy - 1.0F);
                }
                stickerView.invalidate();
            }

        }
    }

    @Override
    public void onOverlayOpacityChanged(int opacity) {
        // The opacity is stored even when no effect is on, so the next applyBackgroundEffect uses
        // it.
        overlayOpacity = opacity;
        if (stickerView.getEffect()) {
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
            stickerView.invalidate();
        }
    }

    /**
     * Alignment codes are handled by setTextAlignment.
     */
    @Override
    public void onAlignmentChanged(int align) {
        setTextAlignment(align);
    }

    /**
     * Loads one template's layers. doInBackground builds an order-keyed map of TextInfo and
     * ComponentInfo, and onPostExecute starts the background load and places each layer on the UI
     * thread in ascending order.
     */
    public class StickerLoadTask extends AsyncTask {

        /**
         * Runs on the UI thread when the task is created, so the canvas size is read from the
         * laid-out view before any percent positions are converted.
         */
        public StickerLoadTask() {
            if (saveWidth == 0) {
                saveWidth = posterCanvas.getStickerView().getWidth();
                saveHeight = posterCanvas.getStickerView().getHeight();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {

            PosterDatabase posterDatabase = new PosterDatabase(getApplicationContext());
            ArrayList<TextInfo> textList = new ArrayList<>();
            ArrayList<ComponentInfo> stickerList = new ArrayList<>();
            // categoryId 0 reads texts and stickers for postId from the database. Otherwise the
            // string records from the intent are parsed, and a malformed number or colour throws
            // inside the background task.
            if (categoryId == 0) {
                posterDatabase.getComponents(postId, "SHAPE");
                textList = posterDatabase.getTexts(postId);
                stickerList = posterDatabase.getComponents(postId, "STICKER");
            } else {

                for (int i = 0; i < stickerInfos.size(); i++) {
                    // An empty colour field means untinted (-1). Otherwise the tint is taken from
                    // the hue field with "#" in front. Size, position and rotation strings are
                    // parsed as floats and order and lock as ints.
                    ComponentInfo info = new ComponentInfo(templateId,
                            Float.valueOf(stickerInfos.get(i).getSt_x_pos()),
                            Float.valueOf(stickerInfos.get(i).getSt_y_pos()),
                            Float.valueOf(stickerInfos.get(i).getSt_width()),
                            Float.valueOf(stickerInfos.get(i).getSt_height()),
                            Float.parseFloat(stickerInfos.get(i).getSt_rotation()),
                            0.0F, "",
                            "STICKER",
                            Integer.parseInt(stickerInfos.get(i).getSt_order()),
                            stickerInfos.get(i).getSt_color().equals("") ? -1 : Color.parseColor(QueryBuilder.of("#").append(stickerInfos.get(i).getSt_hue()).toString()),
                            255,
                            0, 0,
                            0, 0,
                            stickerInfos.get(i).getSt_image(), "colored", 1, 0, "", "", "", null, null,
                            Integer.parseInt(stickerInfos.get(i).getLockUnlock()));

                    stickerList.add(info);
                }

                for (int i = 0; i < textInfos.size(); i++) {
                    // Empty fields get defaults: text size 0, shadow colour "#000000", shadow 0,
                    // line spacing 1.0 and letter spacing 0. The text colour gets "#" in front and
                    // must parse.
                    TextInfo info = new TextInfo(templateId,
                            Integer.parseInt(textInfos.get(i).getTxt_order()),
                            textInfos.get(i).getText(),
                            textInfos.get(i).getText_size().equals("") ? 0.0F : Float.parseFloat(textInfos.get(i).getText_size()),
                            Integer.parseInt(textInfos.get(i).getFontstyle()), Integer.parseInt(textInfos.get(i).getBold()),
                            Integer.parseInt(textInfos.get(i).getItalic()), Integer.parseInt(textInfos.get(i).getStrick()),
                            Integer.parseInt(textInfos.get(i).getUnderline()),
                            Integer.parseInt(textInfos.get(i).getLockUnlock()),
                            Integer.parseInt(textInfos.get(i).getOpacity()),
                            Float.valueOf(textInfos.get(i).getTxt_x_pos()),
                            Float.valueOf(textInfos.get(i).getTxt_y_pos()),
                            Float.valueOf(textInfos.get(i).getTxt_width()),
                            Float.valueOf(textInfos.get(i).getTxt_height()),
                            Float.parseFloat(textInfos.get(i).getTxt_rotation()),
                            textInfos.get(i).getFont_family(),
                            Color.parseColor(QueryBuilder.of("#").append(textInfos.get(i).getTxt_color()).toString()),
                            Color.parseColor(textInfos.get(i).getShadow_color().equals("") ? "#000000" : QueryBuilder.of("#").append(textInfos.get(i).getShadow_color()).toString()),
                            textInfos.get(i).getShadow_progress().equals("") ? 0 : Integer.parseInt(textInfos.get(i).getShadow_progress()),
                            textInfos.get(i).getVertical_spacing().equals("") ? 1.0F : Float.parseFloat(textInfos.get(i).getVertical_spacing()),
                            textInfos.get(i).getLetter_spacing().equals("") ? 0.0F : Float.parseFloat(textInfos.get(i).getLetter_spacing()),
                            Integer.parseInt(textInfos.get(i).getAlignment()));

                    textList.add(info);
                }
            }
            posterDatabase.close();
            // Rebuilt on each run. Components go in after texts, so a component replaces a text
            // with the same order.
            stickerMap = new HashMap<>();
            for (TextInfo text : textList) {
                stickerMap.put(text.order, text);
            }
            for (ComponentInfo component : stickerList) {
                stickerMap.put(component.order.intValue(), component);
            }
            return Boolean.TRUE;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The loading dialog closes as soon as the data is ready, before any layer is placed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (saveWidth == 0) {
                saveWidth = posterCanvas.getStickerView().getWidth();
                saveHeight = posterCanvas.getStickerView().getHeight();
            }


            // With no background colour, Glide loads backgroundImagePath without disk caching, and
            // TemplateBackgroundTarget receives the result in "created" mode.
            if (tempColor.equals("")) {

                String path = backgroundImagePath;
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .listener(new TemplateBackgroundTarget(EditingLandscapActivity.this, ratio, "created")).submit();

            }



            // Ascending order so layers are placed in their saved sequence.
            ArrayList orders = new ArrayList(stickerMap.keySet());

            Collections.sort(orders);
            int length = orders.size();
            // Database layers hold pixel positions and sizes. Image layers without a localPath are
            // skipped, and texts are rebuilt by restoreTextSticker.
            if (categoryId == 0) {

                for (int i = 0; i < length; i++) {
                    Object object = stickerMap.get(orders.get(i));

                    if (object instanceof ComponentInfo) {
                        ComponentInfo stickerComponent = (ComponentInfo) object;

                        if (!stickerComponent.localPath.equals("")) {

                            Bitmap bitmap = BitmapFactory.decodeFile(stickerComponent.localPath, new BitmapFactory.Options());
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                            int width = (int) stickerComponent.width;
                            int height = (int) stickerComponent.height;
                            ImageSticker sticker = new ImageSticker(drawable, width, height);

                            sticker.componentInfo = stickerComponent;
                            // Any non-zero lockState locks the layer in this branch.
                            sticker.locked = stickerComponent.lockState != 0;

                            if (stickerComponent.color == -1) {
                                sticker.drawable.mutate().clearColorFilter();
                            } else {
                                sticker.drawable.mutate().setColorFilter(stickerComponent.color, PorterDuff.Mode.SRC_IN);
                            }

                            stickerView.placeSticker(sticker, stickerComponent.order,
                                    posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(),
                                    stickerComponent.posX, stickerComponent.posY, density, stickerComponent.rotation, false);
                            // Clearing the current sticker after each placement leaves nothing
                            // selected when loading ends.
                            stickerView.currentSticker = null;
                        }

                    } else {


                        restoreTextSticker((TextInfo) object);


                    }


                }
                // The canvas shakes for 700 ms and repeats once after all layers are placed.
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .repeat(1)
                        .playOn(stickerView);
                if (stickerMap.size() == expectedStickerCount) {
                    if (autoDismissLoading) {
                        loadingDialog.dismiss();
                    }
                }
            } else {

                // Category layers store sizes and positions as percentages of the canvas,
                // converted against saveWidth and saveHeight.
                for (int i = 0; i < length; i++) {
                    Object object = stickerMap.get(orders.get(i));
                    if (object instanceof ComponentInfo) {


                        ComponentInfo stickerComponent = (ComponentInfo) object;

                        if (!stickerComponent.imagePath.equals("")) {

                            Bitmap bitmap = BitmapFactory.decodeFile(stickerComponent.imagePath, new BitmapFactory.Options());
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            // sizes are stored as percentages of the canvas
                            int width = (int) QueryBuilder.scale(stickerComponent.width, 0.0F, saveWidth, 100.0F);
                            int height = (int) QueryBuilder.scale(stickerComponent.height, 0.0F, saveHeight, 100.0F);
                            ImageSticker sticker = new ImageSticker(drawable, width, height);
                            sticker.id = stickerComponent.order;
                            sticker.componentInfo = stickerComponent;
                            // lockState 0 and 2 both load unlocked; other values lock.
                            sticker.locked = !(stickerComponent.lockState == 2 || stickerComponent.lockState == 0);

                            if (stickerComponent.color == -1) {
                                sticker.drawable.mutate().clearColorFilter();
                            } else {
                                sticker.drawable.mutate().setColorFilter(stickerComponent.color, PorterDuff.Mode.SRC_IN);
                            }

                            // For example, saveWidth 1000 and posX 25 give x 250.
                            float xPos = (float) saveWidth * Float.valueOf(stickerComponent.posX) / 100.0F;
                            float yPos = (float) saveHeight * Float.valueOf(stickerComponent.posY) / 100.0F;

                            stickerView.placeSticker(sticker, stickerComponent.order,
                                    posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(),
                                    xPos, yPos, density, stickerComponent.rotation, false);
                            stickerView.currentSticker = null;

                        }
                    } else {


                        TextInfo tInfo = (TextInfo) object;
                        TextSticker ts = new TextSticker(EditingLandscapActivity.this);
                        ts.setText(tInfo.text);
                        ts.setLetterSpacing(tInfo.letterSpacing);
                        ts.setLineSpacingMultiplier(tInfo.lineSpacing);
                        ts.setTextColor(tInfo.color);


                        // The box width comes from the stored width. The height is 1.5 times the
                        // scaled height, since half the height is added to its integer part: 40.6
                        // gives 20.3 + 40 = 60.3, truncated to 60.
                        int boxWidth = (int) QueryBuilder.scale(tInfo.width, 0.0F, saveWidth, 100.0F);
                        float scaledHeight = QueryBuilder.scale(tInfo.height, 0.0F, saveHeight, 100.0F);
                        int boxHeight = (int) (scaledHeight / 2.0F + (int) scaledHeight);

                        // Both branches pass a new TextPaint, so the size depends only on the box
                        // width, the longest line and the font.
                        float size = fitTextSize(tInfo.textSize != 0.0F ? new TextPaint() : new TextPaint(), boxWidth, tInfo.text, tInfo);
                        ts.setTextSizeSp(size);

                        if (tInfo.alignment == 2) {
                            ts.alignment = Layout.Alignment.ALIGN_CENTER;
                        } else if (tInfo.alignment == 1) {
                            ts.alignment = Layout.Alignment.ALIGN_NORMAL;
                        } else if (tInfo.alignment == 3) {
                            ts.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }

                        if (tInfo.underline == 0) {
                            ts.setUnderline(false);
                        } else {
                            ts.setUnderline(true);
                        }
                        int style = 0;
                        if (tInfo.bold == 1 && tInfo.italic == 1) {
                            style = 3;
                        } else if (tInfo.italic == 1) {
                            style = 2;
                        } else if (tInfo.bold == 1) {
                            style = 1;
                        }

                        ts.setTypeface(loadTypefaceFromAssets(tInfo.fontName));
                        ts.setTypefaceStyle(style);
                        ts.setTextCase(tInfo.textCase);
                        ts.id = tInfo.order;
                        ts.textInfo = tInfo;
                        ts.setStrikeThrough(tInfo.strikeThrough != 0);
                        ts.textPaint.setAlpha(tInfo.alpha);
                        ts.setShadowLayer(tInfo.shadowRadius, tInfo.shadowColor);
                        // The box is sized first, the text is fit to its height, and then the
                        // background is refit around the result.
                        ts.setBackgroundSize(boxWidth, boxHeight);
                        ts.fitTextToHeight();
                        ts.resetBackgroundAndFit();
                        ts.textInfo = tInfo;

                        ts.locked = !(tInfo.lockState == 2 || tInfo.lockState == 0);

                        float xValue = saveWidth * Float.valueOf(tInfo.posX) / 100.0F;
                        float yValue = saveHeight * Float.valueOf(tInfo.posY) / 100.0F;

                        // Placed with no rotation, then rotated through rotateCurrentSticker. The
                        // stored angle reaches this layer only if placeSticker left it as the
                        // current sticker.
                        stickerView.placeSticker(ts, tInfo.order,
                                posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(),
                                xValue, yValue, density, 0.0d, false);
                        stickerView.rotateCurrentSticker(tInfo.rotation);
                        stickerView.invalidate();
                        stickerView.currentSticker = null;


                    }


                }
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .repeat(1)
                        .playOn(stickerView);
                if (stickerMap.size() == expectedStickerCount) {
                    if (autoDismissLoading) {
                        loadingDialog.dismiss();
                    }
                }
            }

            // One second after placement, a RefreshTask records the loaded canvas as the first
            // undo snapshot. Undo needs two snapshots, so it cannot go below this state.
            delayHandler = new Handler();
            delayHandler.postDelayed(() -> {
                RefreshTask refreshTask = new RefreshTask();
                refreshTask.execute(new StickerLayer[0]);
            }, 1000);

        }
    }

    /**
     * Returns a size in sp that makes the longest line fill width. For example, paint size 12, a
     * line measuring 60 px and a width of 300 give a ratio of 5 and 60 px, which is 30 sp at
     * scaledDensity 2.
     */
    public float fitTextSize(TextPaint textPaint, float width, String text, TextInfo tInfo) {
        Typeface typeface = this.loadTypefaceFromAssets(tInfo.fontName);
        textPaint.setTypeface(typeface);


        // Codes 1, 2 and 3 set left, centre and right. Any other code keeps the paint's current
        // alignment.
        if (tInfo.alignment == 2) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        } else if (tInfo.alignment == 1) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (tInfo.alignment == 3) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }


        // Splits on line breaks and trims the whitespace around them, so "A \n  BB" becomes "A"
        // and "BB".
        final String[] lines = text.split("\\s*\\r?\\n\\s*");

        // measure against the longest line
        String longestLine = null;
        int maxLength;
        // Among several lines the longest by character count wins, with ties keeping the first. A
        // single line is measured as the whole text.
        if (lines.length > 1) {


            maxLength = 0;
            String[] allLines = lines;
            int lineCount = lines.length;
            for (int i = 0; i < lineCount; ++i) {
                String line = allLines[i];
                if (line.length() > maxLength) {
                    longestLine = line;
                    maxLength = line.length();
                }
            }
            text = longestLine;
        }
        // Empty text measures 0, which makes the ratio and the returned size infinite.
        float ratio = width / textPaint.measureText(text);
        float newSize = textPaint.getTextSize() * ratio;

        return newSize / getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * Sticker changes end here. onPreExecute records an undo snapshot on the UI thread, where no
     * edit or undo can change the layers meanwhile, and onPostExecute refreshes the undo and redo
     * buttons. The sticker passed to execute is not read.
     */
    public class RefreshTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // saveUndoState also clears the redo stack, so any layer change drops the redo
            // history.
            saveUndoState(EditingLandscapActivity.this);
        }

        @Override
        public Object doInBackground(Object[] stickers) {

            // No background work; the task exists for its UI-thread hooks before and after.
            return Boolean.TRUE;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            // The icons reflect the snapshot just pushed.
            refreshUndoRedo(EditingLandscapActivity.this);


        }
    }

    /**
     * The toolbar's up arrow behaves like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the setShowHelpers(false) calls in the move actions of onStickerAction.
     */
    @Override
    public void onMoveFinished() {
        stickerView.setShowHelpers(true);
    }

    /**
     * Back is handled in order: first the ad overlay, then the back stack entries, then the
     * layer list. Only when none of these apply is the leave confirmation shown, and only its Yes
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // The ad overlay is closed first and the ad helper continues to its next screen.
        if (adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
            adHelper.startNextActivity();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
        } else if (layerListView.getVisibility() == View.VISIBLE) {
            // The list stays visible for 200 ms before hiding.
            layerListView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> layerListView.setVisibility(View.GONE), 200);

        } else {

            // Only Yes finishes the activity; No just closes the dialog.
            DialogButton noAction = new DialogButton("No", R.drawable.ic_bus_card, (dialog, which) -> dialog.dismiss());
            DialogButton yesAction = new DialogButton("Yes", R.drawable.ic_close_24, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            new ConfirmDialog(EditingLandscapActivity.this, "Leave?", "Are you sure want to Leave this editing?\nYour current work will be lost.", true, noAction, yesAction, -111, null).show();

        }
    }

    /**
     * Releases bitmaps and caches before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        // The static bitmaps are recycled too, so any other holder of them must not draw them
        // afterwards.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (scaledBackground != null) {
            scaledBackground.recycle();
            scaledBackground = null;
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }

        try {
            // Glide's clearDiskCache must run off the main thread, so it gets its own thread,
            // while clearMemory must run on the main thread and is called directly.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Glide.get(EditingLandscapActivity.this).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Failures while emptying the cache directory are ignored.
            deleteRecursive(this.getCacheDir());
        } catch (Exception e) {

        }
        Runtime.getRuntime().runFinalization();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Deletes depth first and stops at the first failure, returning false. A directory is deleted
     * only after all its children. null, or a path that is neither a file nor a directory, returns
     * false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        }

        return fileOrDirectory != null && (fileOrDirectory.isFile() && fileOrDirectory.delete());
    }

    /**
     * Registers a global layout listener on the sticker view. It is called on the UI thread in the
     * user-frame path and from NonCreatedTemplateTask.
     */
    public final void waitForCanvasLayout() {
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new CanvasLayoutListener(this));
    }

    /**
     * Only "created" does anything: after 2000 ms it sets the ratio and starts the layer load. Any
     * other mode string is ignored.
     */
    public final void saveAfterDelay(String mode) {
        if (mode.equals("created")) {

            new Handler().postDelayed(() -> {
                setupCanvasRatio(mode);


            }, 2000);

            stickerView.invalidate();
        }
    }

    /**
     * ratio has the form "W:H" with integer sides, so "16:9" gives CanvasRatio(16, 9). A value
     * without a colon or with non-integer parts throws. In created mode the stickers are then
     * loaded through PosterCheckTask.
     */
    public void setupCanvasRatio(String mode) {
        String[] ratioValue = ratio.split(":");
        CanvasRatio aspectRatio = new CanvasRatio(Integer.parseInt(ratioValue[0]), Integer.parseInt(ratioValue[1]));
        // Setting the ratio and invalidating makes the canvas redraw at the new proportions before
        // layers are placed.
        posterCanvas.ratio = aspectRatio;
        posterCanvas.invalidate();

        // Only "created" goes on to load layers, through PosterCheckTask and then StickerLoadTask.
        if (mode.equals("created")) {

            PosterCheckTask posterCheckTask = new PosterCheckTask(EditingLandscapActivity.this, null);
            posterCheckTask.execute(new String[]{""});

        }
    }

    /**
     * Does no background work; its onPostExecute starts StickerLoadTask on the UI thread, so the
     * load starts after the ratio has been applied.
     */
    public class PosterCheckTask extends AsyncTask {
        public Activity activity;


        public PosterCheckTask(EditingLandscapActivity activity, Bitmap bitmap) {
            this.activity = activity;

        }


        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] strings) {


            return "yes";

        }

        @Override
        public void onPostExecute(Object result) {
            // The post id string is passed as the task parameter, but StickerLoadTask reads postId
            // from the activity.
            StickerLoadTask stickerLoadTask = new StickerLoadTask();
            stickerLoadTask.execute(new String[]{QueryBuilder.of("").append(EditingLandscapActivity.this.postId).toString()});

        }
    }

    /**
     * doInBackground copies one template's fields into the activity, and onPostExecute applies a
     * colour background and overlay or routes image backgrounds, then starts the layer load.
     */
    public class TemplateLoadTask extends AsyncTask {
        public int templateIndex = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(EditingLandscapActivity.this);
            loadingDialog.setMessage(getResources().getString(R.string.plzwait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            String[] index;

            index = (String[]) strings;

            // Only categoryId 0 takes the index from the first parameter; otherwise index 0 is
            // used.
            if (categoryId == 0) {
                templateIndex = Integer.parseInt(index[0]);
            } else {
                templateIndex = 0;
            }
            // get throws if the list has no entry at this index.
            TemplateInfo template = templates.get(templateIndex);
            postId = template.getTEMPLATE_ID();
            frameName = template.getFRAME_NAME();
            backgroundImagePath = template.getTEMP_PATH();

            ratio = template.getRATIO();

            profileType = template.getPROFILE_TYPE();
            String seekText = template.getSEEK_VALUE();

            tempColor = template.getTEMPCOLOR();
            overlayName = template.getOVERLAY_NAME();

            // SEEK_VALUE must be an integer string, or the task fails here.
            EditingLandscapActivity.this.seekValue = Integer.parseInt(seekText);
            overlayOpacity = template.getOVERLAY_OPACITY();

            return Boolean.TRUE;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A colour template gets the colour, its opacity and the optional overlay, then falls
            // through to saveAfterDelay.
            if (!tempColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                stickerView.setBgColor(Color.parseColor(tempColor));
                stickerView.setBgOpacity(overlayOpacity);

                if (!overlayName.equals("")) {
                    int resourceId = EditingLandscapActivity.this.getResources().getIdentifier(overlayName, "drawable", getPackageName());
                    applyBackgroundEffect(resourceId);
                    stickerView.setBackgroudEffectAlpha(overlayOpacity);
                    stickerView.invalidate();
                }
            } else {
                // For an image background, non-"USER" templates stop here. A "USER" template with
                // categoryId non-zero loads its background; with categoryId 0 it goes on to
                // saveAfterDelay.
                TemplateInfo template = templates.get(templateIndex);
                if (!template.getTYPE().equals("USER")) {
                    return;
                }
                if (categoryId != 0) {
                    loadBackgroundImage(EditingLandscapActivity.this, ratio, "created");
                    return;
                }
            }
            // Sets the ratio after 2 s and starts PosterCheckTask.
            saveAfterDelay("created");

        }
    }

    /**
     * Loads a user frame. The background step registers the layout listener, and onPostExecute
     * applies the colour or loads the image and records the first undo snapshot.
     */
    public class NonCreatedTemplateTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(EditingLandscapActivity.this);
            loadingDialog.setMessage(getResources().getString(R.string.plzwait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // The layout listener is registered from the task's worker thread.
            waitForCanvasLayoutStatic(EditingLandscapActivity.this, "nonCreated");
            return Boolean.TRUE;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The canvas size is captured before loadBackgroundImage, whose result is scaled to
            // it.
            if (saveWidth == 0) {
                saveWidth = posterCanvas.getStickerView().getWidth();
                saveHeight = posterCanvas.getStickerView().getHeight();
            }
            if (!tempColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                stickerView.setBgColor(Color.parseColor(tempColor));
                stickerView.setBgOpacity(overlayOpacity);

                if (!overlayName.equals("")) {
                    int resourceId = EditingLandscapActivity.this.getResources().getIdentifier(overlayName, "drawable", getPackageName());
                    applyBackgroundEffect(resourceId);
                    stickerView.setBackgroudEffectAlpha(overlayOpacity);
                    stickerView.invalidate();
                }
                stickerView.invalidate();
            } else {
                // No colour means the background image comes from profileType through Glide.
                loadBackgroundImage(EditingLandscapActivity.this, ratio, "nonCreated");
            }
            // Records the loaded frame as the first undo snapshot.
            RefreshTask refreshTask = new RefreshTask();
            refreshTask.execute(new StickerLayer[0]);


        }
    }

    /**
     * Static wrapper; mode is passed but not read.
     */
    public static void waitForCanvasLayoutStatic(EditingLandscapActivity activity, String mode) {
        activity.waitForCanvasLayout();
    }

    /**
     * "created" mode takes no bitmap: backgroundImagePath becomes profileType and the delayed
     * ratio setup runs again. Any other mode scales a non-null bitmap to the canvas size and shows
     * it fully opaque; a null bitmap is ignored.
     */
    public final void applyBackgroundBitmap(Bitmap bitmap, String mode) {
        if (mode.equals("created")) {

            backgroundImagePath = profileType;

            saveAfterDelay(mode);

        } else {
            if (bitmap != null) {
                // createScaledBitmap throws if saveWidth or saveHeight is 0, so the canvas size
                // must be captured first.
                scaledBackground = Bitmap.createScaledBitmap(bitmap, saveWidth, saveHeight, true);

                stickerView.setBg(scaledBackground);
                stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
                stickerView.setBgOpacity(255);
                stickerView.invalidate();

            }

        }
    }

    /**
     * Scales the template background to the canvas and applies the overlay with the current
     * opacity. The bitmap must be non-null and saveWidth and saveHeight non-zero.
     */
    public final void applyTemplateBackground(Bitmap bitmap) {
        scaledBackground = Bitmap.createScaledBitmap(bitmap, saveWidth, saveHeight, true);
        stickerView.setBg(scaledBackground);
        stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
        stickerView.setBgOpacity(255);
        if (!overlayName.equals("")) {
            applyBackgroundEffect(getResources().getIdentifier(overlayName, "drawable", getPackageName()));
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
        }
        // BackgroundReadyRunnable is posted to the UI thread after the background is set.
        runOnUiThread(new BackgroundReadyRunnable(this));
    }

    /**
     * "created" mode goes straight to applyBackgroundBitmap with no bitmap. Other modes load
     * profileType through Glide without disk caching, with ProfileBackgroundTarget as listener.
     */
    public static void loadBackgroundImage(EditingLandscapActivity activity, String ratio, String mode) {
        if (mode.equals("created")) {
            activity.applyBackgroundBitmap(null, mode);
        } else {
            Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(activity.profileType).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(new ProfileBackgroundTarget(activity, mode, ratio)).submit();
        }
    }

    /**
     * Static bridge used to reach applyBackgroundBitmap.
     */
    public static void applyBitmapAndMode(EditingLandscapActivity activity, String ratio, Bitmap bitmap, String mode) {
        activity.applyBackgroundBitmap(bitmap, mode);
    }

    /**
     * Static bridge to applyTemplateBackground.
     */
    public static void applyTemplateBitmap(EditingLandscapActivity activity, String ratio, Bitmap bitmap, String mode) {
        activity.applyTemplateBackground(bitmap);
    }

    /**
     * A colour of 0 removes the tint and is stored as -1, the untinted value the loaders and
     * restores check. The cast requires the selection to be an image layer or null.
     */
    @Override
    public void onStickerColorChanged(int color) {
        ImageSticker sticker = (ImageSticker) stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.color = color == 0 ? -1 : color;
            if (color == 0) {
                sticker.drawable.mutate().clearColorFilter();
            } else {
                sticker.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            stickerView.invalidate();
        }
    }

    /**
     * Scales the selected layer by 5 % about its centre; the zoom page's buttons and wheel call it.
     */
    @Override
    public void onZoomChanged(boolean zoomIn) {
        StickerLayer sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            // Each step multiplies the scale: five zoom-ins give 1.05^5 ≈ 1.276, and one in then
            // one out gives 0.9975, not 1.
            sticker.postScale(zoomIn ? 1.05F : 0.95F);
            stickerView.refreshSticker(sticker);
            stickerView.invalidate();
        }
    }

    /**
     * The volume callback has no effect in this editor.
     */
    @Override
    public void onVolumeChanged(int volume) {
    }

    /**
     * No action is taken when the canvas reports a snapshot.
     */
    @Override
    public void onGetSnapPoster() {

    }

    /**
     * Shows the wait dialog around an empty background step; onPostExecute closes it and opens the
     * picker when openPicker is true.
     */
    public class GalleryTask extends AsyncTask {
        // False when the camera path runs the task: the camera opens instead of the picker.
        public boolean openPicker = true;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(EditingLandscapActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getResources().getString(R.string.plzwait));
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] uris) {

            return Boolean.TRUE;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // In the camera path the task only shows and closes the dialog; launchCamera opens the
            // camera.
            if (!openPicker) {
                return;
            }
            Intent pickIntent = new Intent();

            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_picture)), REQUEST_CODE_SELECT_IMAGE);

        }
    }

    /**
     * Static bridge used by RefreshTask.
     */
    public static void refreshUndoRedo(EditingLandscapActivity activity) {
        activity.updateUndoRedoIcons();
    }

    public final void updateUndoRedoIcons() {
        // Undo is enabled with at least two snapshots, since the top one is the current state. A
        // null stack falls to the else branch and enables the button.
        if (undoStack != null && undoStack.size() <= 1) {
            undoButton.setClickable(false);
            undoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            undoButton.setClickable(true);
            undoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.tintColor)[0]);
        }

        // Redo is enabled with at least one snapshot.
        if (redoStack != null && redoStack.size() <= 0) {
            redoButton.setClickable(false);
            redoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            redoButton.setClickable(true);
            redoButton.setColorFilter(NetworkUtils.getThemeColors(this, R.attr.tintColor)[0]);
        }
    }

    /**
     * Requests storage and camera together. When all are granted, the picker opens through
     * GalleryTask if the "jsonData" preference is non-empty, otherwise directly. A permanent
     * denial shows the settings dialog.
     */
    public final void requestGalleryPermission() {
        MultiplePermissionsListener gallery_listener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // An empty or missing "jsonData" skips the wait dialog.
                    String jsonData = prefManager.preferences.getString("jsonData", "");
                    if (jsonData != null && !jsonData.equals("")) {
                        new GalleryTask().execute(new String[0]);
                        // GalleryTask opens the picker once its dialog closes.
                        return;
                    }
                    Intent pickIntent = new Intent();

                    pickIntent.setType("image/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);

                    startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_picture)), REQUEST_CODE_SELECT_IMAGE);
                }

                // Checked even after a grant, so the settings prompt appears whenever any
                // permission is permanently denied.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDialog(EditingLandscapActivity.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request goes on without showing a rationale.
                token.continuePermissionRequest();
            }
        };

        // onSameThread makes Dexter call the listener on the thread that started the check.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(gallery_listener)
                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    /**
     * The positive button closes the dialog and opens this app's settings page.
     */
    public static void showPermissionDialog(final EditingLandscapActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> activity.onSettingsClicked(dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Closes the dialog before leaving for settings.
     */
    public void onSettingsClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Request codes for the mask screen, the sticker picker and the background picker, all handled
     * in onActivityResult.
     */
    private static final int MASK_REQUEST_CODE = 9093;

    private static final int REQUEST_CODE_STICKER = 9092;

    private static final int REQUEST_CODE_BACKGROUND = 9082;

    /**
     * Opens the app details page for this package. Its result code 101 is not handled in
     * onActivityResult and reaches only super.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * 1 stays 1 and any other value becomes 2. For example, 0 turns into 2, although toStickerData
     * can store 0 to 3.
     */
    @Override
    public void onTextCaseChanged(int textCase) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            if (sticker != null) {
                if (textCase == 1) {
                    sticker.textInfo.textCase = 1;
                } else {
                    sticker.textInfo.textCase = 2;
                }
                sticker.setTextCase(sticker.textInfo.textCase);
                sticker.resetBackgroundAndFit();
                stickerView.invalidate();
            }

        }
    }

    public final void requestCameraPermission() {
        MultiplePermissionsListener camera_listener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    try {
                        String jsonData = prefManager.preferences.getString("jsonData", "");
                        // With a non-empty "jsonData", the wait dialog flashes; the camera
                        // launches in either case.
                        if (!(jsonData == null || jsonData.equals(""))) {
                            GalleryTask task = new GalleryTask();
                            task.openPicker = false;
                            task.execute(new String[0]);
                        }
                    } catch (Exception e) {

                    }

                    // Runs for every full grant, including after the dialog task has been started.
                    launchCamera(EditingLandscapActivity.this);
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDialog(EditingLandscapActivity.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(camera_listener)
                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    public static void launchCamera(final EditingLandscapActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera opens only if some app handles ACTION_IMAGE_CAPTURE; otherwise nothing
        // happens.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = activity.createTempImageFile();
            } catch (IOException ex) {
                return;
            }
            // The Uri is kept on the activity because the camera result is read back through it.
            // The authority is the package name plus ".fileprovider". A file that cannot be
            // created ends the method silently.
            activity.cameraImageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
            activity.startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Shows a blocking dialog, writes the image on a worker thread, and runs saveDesign on the UI
     * thread when the dialog is dismissed.
     */
    public static void saveImageWithDialog(final EditingLandscapActivity activity, boolean transparent) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The worker dismisses the dialog only after its fixed 2000 ms wait.
        new Thread(() -> activity.saveImageInBackground(transparent, progressDialog)).start();
        // The dismiss listener is attached after the thread starts; the worker's 2000 ms wait
        // gives it time to be in place before the dismiss.
        progressDialog.setOnDismissListener(dialog -> activity.saveDesign(dialog));
    }

    /**
     * Runs on the worker thread. The dialog is dismissed after the fixed 2000 ms wait whatever the
     * outcome; a failed write leaves saved false.
     */
    public void saveImageInBackground(boolean transparent, ProgressDialog progressDialog) {
        try {
            // Names are "Photo_" plus the current millis. The extension only changes the name;
            // saveBitmapToGallery encodes PNG either way.
            String baseName = "Photo_" + System.currentTimeMillis();
            String extension = transparent ? ".png" : ".jpg";
            String imageName = baseName + extension;
            saved = false;
            try {
                saved = saveBitmapToGallery(backgroundBitmap, imageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The wait runs whatever the write's outcome, so the dialog stays for at least 2000
            // ms.
            Thread.sleep(2000);
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If saved is true, the canvas is captured, the background and thumbnail are saved, the
     * template and its layers are inserted, and the share screen opens. Otherwise a memory error
     * dialog appears.
     */
    public void saveDesign(DialogInterface dialog) {
        if (saved) {
            // The copy is taken before the drawing cache is turned off again.
            posterCanvas.setDrawingCacheEnabled(true);
            Bitmap snapshot = Bitmap.createBitmap(posterCanvas.getDrawingCache());
            posterCanvas.setDrawingCacheEnabled(false);
            PosterDatabase posterDatabase = null;
            try {

                // Save background
                backgroundImagePath = NetworkUtils.saveBackground(this, scaledBackground);

                // Save thumbnail
                String thumbUri = NetworkUtils.saveThumbnail(this, snapshot);

                // Nothing is inserted without a thumbnail, but the tools are still reset and the
                // share screen opened.
                if (thumbUri != null) {
                    TemplateInfo templateInfo = new TemplateInfo();

                    templateInfo.setTHUMB_URI(thumbUri);


                    templateInfo.setFRAME_NAME(frameName);
                    templateInfo.setTEMP_PATH_1(frameName);


                    templateInfo.setRATIO(ratio);

                    templateInfo.setPROFILE_TYPE(profileType);
                    templateInfo.setSEEK_VALUE(seekValue + "");

                    // "USER" is the type that TemplateLoadTask accepts for image backgrounds.
                    templateInfo.setTYPE("USER");

                    templateInfo.setTEMP_PATH(backgroundImagePath);
                    templateInfo.setTEMP_PATH_1("");

                    templateInfo.setTEMPCOLOR(tempColor);
                    templateInfo.setOVERLAY_NAME(overlayName);
                    templateInfo.setOVERLAY_OPACITY(overlayOpacity);
                    templateInfo.setOVERLAY_BLUR(0);


                    // The canvas size is stored so the template can be scaled when it is loaded
                    // again.
                    templateInfo.setSAVE_WIDTH(saveWidth + "");
                    templateInfo.setSAVE_HIEGHT(saveHeight + "");
                    posterDatabase = new PosterDatabase(getApplicationContext());
                    // The new row id becomes the template id of every layer row.
                    long temp_id = posterDatabase.insertTemplate(templateInfo);
                    saveStickersToDb(temp_id, posterDatabase);

                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The database is closed whether or not the inserts throw.
                if (posterDatabase != null) posterDatabase.close();
            }
            // Runs in the saved branch after any insert failure as well.
            resetToolsToEffect();
            bottomToolView.setCurrentTool(ToolType.NONE);
            shareImage();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder memoryError = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppTheme);
        memoryError.setMessage(NetworkUtils.getStyledText(this, R.string.memoryerror));
        memoryError.setPositiveButton(NetworkUtils.getStyledText(this, R.string.ok), new MemoryErrorOkListener(this));
        memoryError.create().show();
    }


    /**
     * shareUri comes from the last saveBitmapToGallery call. The share screen is opened through
     * the ad helper with way "Poster".
     */
    public final void shareImage() {
        Intent shareIntent = new Intent(EditingLandscapActivity.this, ShareImageActivity.class);
        shareIntent.setData(shareUri);
        shareIntent.putExtra("way", "Poster");
        adHelper.startActivityWithAd(shareIntent);
    }

    /**
     * Writes one row per layer, in list order. Stored orders become the list index, 0 to n-1,
     * replacing each layer's own order.
     */
    public final void saveStickersToDb(long temp_id, PosterDatabase posterDatabase) {
        List stickerList = posterCanvas.getStickerView().getStickers();


        // Text layers are stored through toStickerData as type "TEXT"; every other layer is stored
        // as a "STICKER" component.
        for (int i = 0; i < stickerList.size(); i++) {
            if (stickerList.get(i) instanceof TextSticker) {
                TextInfo text_info = (TextInfo) toStickerData((StickerLayer) stickerList.get(i), true);
                text_info.templateId = (int) temp_id;
                text_info.order = i;
                text_info.type = "TEXT";
                posterDatabase.insertText(text_info);
            } else {

                StickerLayer sticker = (StickerLayer) stickerList.get(i);
                Object object;
                if (sticker instanceof TextSticker) {
                    TextInfo text_info = new TextInfo();
                    object = text_info;
                    text_info.posX = Float.valueOf(sticker.getPosition()[0]);
                    text_info.posY = Float.valueOf(sticker.getPosition()[1]);
                    text_info.width = (int) sticker.getWidth();
                    text_info.height = (int) sticker.getHeight();
                    boolean isText = sticker instanceof TextSticker;
                    if (isText) {
                        text_info.text = ((TextSticker) sticker).text;
                        text_info.color = sticker.textInfo.color;
                    }
                    TextInfo stickerInfo = sticker.textInfo;
                    text_info.order = stickerInfo.order;
                    text_info.textSize = stickerInfo.textSize;
                    text_info.fontName = stickerInfo.fontName;
                    text_info.alignment = stickerInfo.alignment;
                    text_info.scale = sticker.getScale();
                    text_info.lockState = sticker.locked ? 1 : 0;
                    text_info.opacity = Integer.valueOf((int) (isText ? ((TextSticker) sticker).getTextAlpha() : 100.0F));
                    text_info.rotation = sticker.getRotation();
                    TextSticker textSticker = (TextSticker) sticker;
                    text_info.letterSpacing = textSticker.letterSpacing;
                    text_info.lineSpacing = textSticker.lineSpacingMultiplier;
                } else {
                    ComponentInfo info = new ComponentInfo();
                    object = info;
                    info.posX = Float.valueOf(sticker.getPosition()[0]);
                    info.posY = Float.valueOf(sticker.getPosition()[1]);
                    info.setOrder(sticker.componentInfo.order);
                    info.scale = sticker.getScale();
                    info.width = (int) sticker.getWidth();
                    info.height = (int) sticker.getHeight();
                    info.lockState = sticker.locked ? 1 : 0;
                    // For image layers the current bitmap is written as a new PNG in the sticker
                    // directory, so the template keeps its own copy. A failed write leaves
                    // localPath empty.
                    if (sticker instanceof ImageSticker) {
                        info.color = ((ImageSticker) sticker).color;
                        // keep a copy of the current image in app storage
                        Bitmap bitmap = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
                        String savedPath = "";
                        try {
                            File dir = AppUtils.getStickerDirectory(this);
                            // "raw1-" plus the current millis keeps names distinct between saves.
                            File file = new File(dir, "raw1-" + System.currentTimeMillis() + ".png");
                            savedPath = file.getAbsolutePath();
                            if (file.exists()) {
                                file.delete();
                            }
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        info.localPath = savedPath;
                    }
                    info.rotation = sticker.getRotation();
                }
                ComponentInfo info = (ComponentInfo) object;
                info.templateId = (int) temp_id;
                info.type = ("STICKER");
                // The list index replaces the order set above.
                info.setOrder(i);
                posterDatabase.insertComponent(info);
            }
        }


    }

    /**
     * Returns a TextInfo for text layers and a ComponentInfo for all others. Positions come from
     * getPosition, sizes are truncated to int, and lockState is 1 or 0. forUndo is stored only on
     * text records.
     */
    public final Object toStickerData(StickerLayer sticker, boolean forUndo) {
        if (sticker instanceof TextSticker) {

            TextInfo text_info = new TextInfo();
            text_info.posX = (Float.valueOf(sticker.getPosition()[0]));
            text_info.posY = (Float.valueOf(sticker.getPosition()[1]));
            text_info.width = ((int) sticker.getWidth());
            text_info.height = ((int) sticker.getHeight());
            // The flag is recorded on the text record; component records do not keep it.
            text_info.forUndo = forUndo;
            if (sticker instanceof TextSticker) {
                // textStyle is split into the bold and italic flags with the same mapping as
                // onTextStyleChanged. The load paths combine the flags back into the same code.
                if (((TextSticker) sticker).typefaceStyle == 3) {
                    text_info.bold = 1;
                    text_info.italic = 1;
                } else if (((TextSticker) sticker).typefaceStyle == 2) {
                    text_info.bold = 0;
                    text_info.italic = 1;
                } else if (((TextSticker) sticker).typefaceStyle == 1) {
                    text_info.bold = 1;
                    text_info.italic = 0;
                } else {
                    text_info.bold = 0;

                    text_info.italic = 0;
                }

                // Only 0 to 3 are copied; any other case value leaves TextInfo's default.
                if (((TextSticker) sticker).textCase == 0) {
                    text_info.textCase = 0;
                } else if (((TextSticker) sticker).textCase == 1) {
                    text_info.textCase = 1;
                } else if (((TextSticker) sticker).textCase == 2) {
                    text_info.textCase = 2;
                } else if (((TextSticker) sticker).textCase == 3) {
                    text_info.textCase = 3;
                }

                // The text colour comes from textInfo, not the paint, so colour changes must
                // update textInfo.
                text_info.text = (((TextSticker) sticker).text);
                text_info.color = (sticker.textInfo.color);
                text_info.underline = (((TextSticker) sticker).underline ? 1 : 0);
                text_info.strikeThrough = (((TextSticker) sticker).strikeThrough ? 1 : 0);
                text_info.letterSpacing = (((TextSticker) sticker).letterSpacing);
                text_info.lineSpacing = (((TextSticker) sticker).lineSpacingMultiplier);
                text_info.curveAngle = (((TextSticker) sticker).rotationAngle);
                text_info.shadowDx = (((TextSticker) sticker).shadowDx);
                text_info.shadowDy = (((TextSticker) sticker).shadowDy);
                text_info.shadowColor = (((TextSticker) sticker).shadowColor);
                text_info.shadowRadius = (((TextSticker) sticker).shadowRadius);
            }
            text_info.bgTexture = ("");
            text_info.bgColor = (0);
            text_info.bgAlpha = (0);
            // A locked layer is stored as 1, so restore paths that treat 2 as unlocked never see 2
            // from here.
            text_info.lockState = sticker.locked ? 1 : 0;
            text_info.order = sticker.order;
            // The paint size in pixels, before scale. Restore paths multiply by scale and divide
            // by scaledDensity to get sp.
            text_info.textSize = (((TextSticker) sticker).textPaint.getTextSize());
            text_info.fontName = sticker.textInfo.fontName;
            text_info.alignment = sticker.textInfo.alignment;
            text_info.scale = (sticker.getScale());
            // Alpha is read from the text layer as an int.
            text_info.alpha = Integer.valueOf((int) (sticker instanceof TextSticker ? ((TextSticker) sticker).getTextAlpha() : 100.0F));
            text_info.rotation = (sticker.getRotation());
            return text_info;
        } else {
            // Components keep their type from componentInfo; the loaders only create "STICKER".
            ComponentInfo info = new ComponentInfo();
            info.posX = (Float.valueOf(sticker.getPosition()[0]));
            info.posY = (Float.valueOf(sticker.getPosition()[1]));
            info.setOrder(sticker.order);
            info.lockState = sticker.locked ? 1 : 0;
            info.type = (sticker.componentInfo.type);
            info.scale = (sticker.getScale());
            info.width = ((int) sticker.getWidth());
            info.height = ((int) sticker.getHeight());

            if (sticker instanceof ImageSticker) {
                info.color = (((ImageSticker) sticker).color);
                // A non-empty imagePath wins and localPath is cleared, so the restore and
                // duplicate code, which prefer localPath, use imagePath.
                if (!sticker.componentInfo.imagePath.equals("")) {

                    info.imagePath = (sticker.componentInfo.imagePath);
                    info.localPath = ("");
                } else {

                    info.localPath = (sticker.componentInfo.localPath);
                }


            }

            info.rotation = sticker.getRotation();


            return info;
        }
    }

    /**
     * On API 29 and later the image is first written to a temporary file and then, through
     * MediaStore, into DCIM/BannerMaker; shareUri becomes the content Uri. Earlier releases write
     * directly into the public DCIM/BannerMaker directory and share a content Uri. The return value
     * is the result of the final compress, and a failing stream throws IOException to the caller.
     */
    public final boolean saveBitmapToGallery(Bitmap bitmap, String fileName) throws IOException {
        boolean success;


        if (Build.VERSION.SDK_INT >= 29) {
            // The temporary file is written first, and the same bitmap is then encoded again into
            // the MediaStore entry.
            File file = new File(AppUtils.getTempDir(this), fileName);
            OutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            String relativeLocation = Environment.DIRECTORY_DCIM + "/" + "BannerMaker";
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    relativeLocation);

            // The entry goes under DCIM in its own folder with type "image/png", and its Uri
            // becomes shareUri.
            final Uri contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(contentUri);


            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            shareUri = contentUri;
        } else {
            // Older releases write under the public DCIM directory into a subfolder built here.
            String filePath = QueryBuilder.appendAll(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()), File.separator, "BannerMaker");
            File dir = new File(filePath);
            // mkdir creates only this last folder, so the DCIM directory itself must exist.
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(filePath, fileName);
            OutputStream fos = new FileOutputStream(file);
            int quality = 100;
            success = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.flush();
            fos.close();
            // A content Uri through FileProvider so the share screen can read the file.
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            // Both the media scanner and the scan broadcast are used so the gallery indexes the
            // new file.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> {

                    });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return success;
    }

    /**
     * Rebuilds a text layer from a TextInfo at its stored pixel position, size and rotation.
     */
    public void restoreTextSticker(TextInfo textInfo) {
        // Any layer with the same order is removed first, so restoring twice does not duplicate
        // it.
        stickerView.removeStickerByOrder(textInfo.order);
        TextSticker ts = new TextSticker(this);
        ts.setText(textInfo.text);
        ts.setLetterSpacing(textInfo.letterSpacing);
        ts.setLineSpacingMultiplier(textInfo.lineSpacing);

        // textSize is in pixels, so with size 45 px, scale 2 and scaledDensity 3 the result is 30
        // sp.
        float size = textInfo.textSize * textInfo.scale / currentActivity.getResources().getDisplayMetrics().scaledDensity;
        ts.setMinTextSizeSp(size);
        ts.setTextSizeSp(size);
        if (textInfo.alignment == 2) {
            ts.alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (textInfo.alignment == 1) {
            ts.alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (textInfo.alignment == 3) {
            ts.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        if (textInfo.underline == 0) {
            ts.setUnderline(false);
        } else {
            ts.setUnderline(true);
        }
        int style = 0;
        if (textInfo.bold == 1 && textInfo.italic == 1) {
            style = 3;
        } else if (textInfo.italic == 1) {
            style = 2;
        } else if (textInfo.bold == 1) {
            style = 1;
        }

        ts.setTypeface(loadTypefaceFromAssets(textInfo.fontName));
        ts.setTypefaceStyle(style);
        ts.setTextCase(textInfo.textCase);
        ts.id = textInfo.order;
        ts.textInfo = textInfo;
        ts.setStrikeThrough(textInfo.strikeThrough != 0);
        ts.textPaint.setAlpha(textInfo.alpha);
        ts.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);

        ts.setCurveAngle(textInfo.curveAngle);
        ts.resetBackgroundAndFit();


        // Shadow, offset and colour are applied after the refit, and the offset is restored only
        // here.
        ts.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
        ts.setShadowOffset(textInfo.shadowDx, textInfo.shadowDy);
        ts.setTextColor(textInfo.color);

        // lockState 2 and 0 both give an unlocked layer; other values lock it.
        if (textInfo.lockState == 2) {
            ts.locked = false;
        } else {
            ts.locked = !(textInfo.lockState == 0);
        }
        // Placing the layer may make it current, so the selection is cleared afterwards.
        stickerView.placeSticker(ts, textInfo.order, posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(), textInfo.posX, textInfo.posY, density, textInfo.rotation, false);
        stickerView.currentSticker = null;
    }

    /**
     * Rebuilds an image layer for database templates. It is placed at the stored pixel position,
     * size and rotation.
     */
    public void restoreImageSticker(ComponentInfo stickerInfo) {

        stickerView.removeStickerByOrder(stickerInfo.order);

        String imagePath = "";
        // localPath wins when set, otherwise imagePath.
        if (!stickerInfo.localPath.equals("")) {
            imagePath = stickerInfo.localPath;
        } else {
            imagePath = stickerInfo.imagePath;
        }
        int width = (int) stickerInfo.width;
        int height = (int) stickerInfo.height;


        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        ImageSticker sticker = new ImageSticker(drawable, width, height);

        sticker.componentInfo = stickerInfo;
        // Any non-zero lockState, including 2, locks the layer here, unlike restoreRawSticker.
        sticker.locked = !(stickerInfo.lockState == 0);

        if (stickerInfo.color == -1) {
            sticker.drawable.mutate().clearColorFilter();
        } else {
            sticker.drawable.mutate().setColorFilter(stickerInfo.color, PorterDuff.Mode.SRC_IN);
        }

        stickerView.placeSticker(sticker, stickerInfo.order,
                posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(),
                stickerInfo.posX, stickerInfo.posY, density, stickerInfo.rotation, false);
        stickerView.currentSticker = null;
        stickerView.invalidate();
    }

    /**
     * Rebuilds an image layer of a category template from imagePath alone.
     */
    public void restoreRawSticker(ComponentInfo stickerInfo) {

        stickerView.removeStickerByOrder(stickerInfo.order);

        // Only imagePath is read; localPath is ignored.
        String imagePath = stickerInfo.imagePath;
        int width = (int) stickerInfo.width;
        int height = (int) stickerInfo.height;


        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        ImageSticker sticker = new ImageSticker(drawable, width, height);

        sticker.componentInfo = stickerInfo;
        // lockState 0 and 2 both give an unlocked layer.
        sticker.locked = !(stickerInfo.lockState == 2 || stickerInfo.lockState == 0);

        if (stickerInfo.color == -1) {
            sticker.drawable.mutate().clearColorFilter();
        } else {
            sticker.drawable.mutate().setColorFilter(stickerInfo.color, PorterDuff.Mode.SRC_IN);
        }

        stickerView.placeSticker(sticker, stickerInfo.order,
                posterCanvas.getStickerView().getWidth(), posterCanvas.getStickerView().getHeight(),
                stickerInfo.posX, stickerInfo.posY, density, stickerInfo.rotation, false);
        stickerView.currentSticker = null;
    }

    /**
     * Clears the selection, shows the effect fragment and ends with EFFECT active; the NONE step
     * comes first.
     */
    public void resetToolsToEffect() {
        stickerView.currentSticker = null;
        bottomToolView.setCurrentTool(ToolType.NONE);
        showToolFragment(effectToolFragment);
        // Callers that set NONE afterwards keep the effect fragment but no highlighted tool.
        bottomToolView.setCurrentTool(ToolType.EFFECT);
    }

    /**
     * Creates an empty file in the app's external Pictures directory for the camera to write into;
     * createTempFile adds random digits and ".jpg" to the prefix.
     */
    public final File createTempImageFile() throws IOException {

        // Formatted with the default locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = QueryBuilder.concat("JPEG_", timeStamp, "_");

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // Throws IOException if the file cannot be created; launchCamera then gives up.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        image.getAbsolutePath();

        return image;
    }

    /**
     * Shows the effect tools, sliding the frame up only if it is hidden, and marks EFFECT active.
     */
    public void showEffectTools() {
        showToolFragment(effectToolFragment);
        if (toolsFrame.getVisibility() != View.VISIBLE) {
            toolsFrame.startAnimation(slideUpAnim);
            toolsFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.EFFECT);
    }

    /**
     * Decodes the overlay drawable at full size. If that runs out of memory, it decodes again
     * subsampled to fit the shorter canvas side, and applies the current opacity in both cases.
     */
    public final void applyBackgroundEffect(int resourceId) {
        try {
            stickerView.setEffect(true);

            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), resourceId));

            stickerView.setBackgroudEffectAlpha(overlayOpacity);

            stickerView.invalidate();

        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, the decode returns no bitmap but fills outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resourceId, options);

            // Calculate inSampleSize
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            // The sample size comes from the drawable's size and the shorter of the canvas sides.
            // A value of 2 halves width and height and uses a quarter of the memory.
            sampledOptions.inSampleSize = AppUtils.calculateInSampleSize(options.outWidth, options.outHeight, posterCanvas.getWidth() < posterCanvas.getHeight() ? posterCanvas.getWidth() : posterCanvas.getHeight());

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            stickerView.setEffect(true);
            // The second decode uses sampledOptions, not options, so the bounds-only setting does
            // not apply to it.
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), resourceId, sampledOptions));

            stickerView.setBackgroudEffectAlpha(overlayOpacity);

            stickerView.invalidate();
        }

    }
}
