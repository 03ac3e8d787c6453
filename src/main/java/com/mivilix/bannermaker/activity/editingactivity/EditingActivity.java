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

/**
 * The poster editor. It keeps text and image layers in a StickerView, drives the tool fragments,
 * holds undo and redo snapshots, and saves both the rendered canvas and its layers. The static
 * fields point at the most recently created instance.
 */
public class EditingActivity extends BaseActivity
        implements View.OnClickListener, ColorCallback, CanvasView.a, BottomToolView.DesignToolListener, PosterDesignListener, StickerToolsFragment.OnEditFragmentInteractionListener, MaskingFragment.Listener, StickerEditFragment.Listener, EffectCallback, TextEditorFragment.OnEditFragmentInteractionListener, ColorToolFragment.Listener, RotationFragment.Listener, ZoomFragment.Listener, FontChangeListener, BackgroundCallback, OpacityFragment.Listener, AlignmentFragment.Listener, CanvasTouchListener, ShadowListener.Callback, SpacingToolFragment.Listener, ShadowPositionFragment.OnShadowPositionListener {

    public Uri savedUri;
    public float density;
    public BottomToolView bottomToolView;
    public TextEditorFragment textToolFragment;
    public StickerToolsFragment stickerToolFragment;
    public float screenWidth;
    public Animation slideUpAnim;
    public Animation slideDownAnim;
    public ProgressDialog progressDialog;
    public CanvasView canvasView;
    public AppPreferences preferences;

    /**
     * Shared by every instance and never reset while the process lives, so orders written into
     * undo snapshots only grow.
     */
    public static final AtomicInteger stickerIdCounter = new AtomicInteger(0);
    public int postId;
    public HashMap<Integer, Object> stickerMap;
    public Handler handler;
    public BitmapFactory.Options decodeOptions;
    public static Bitmap backgroundBitmap;
    public static Bitmap lastBitmap;
    public Bitmap originalBitmap;
    public ArrayList<Text_info> textInfos = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfos = new ArrayList<>();
    public String backImage = "";
    public LayerListFragment layerListFragment;
    public static StickerView stickerView;
    public String tempType = "";
    public String ratio;
    public String frameName = "";
    public boolean saved, gridEnabled = false, autoDismiss = true;
    public String profileType, hexColor = "";
    /**
     * A saveWidth or saveHeight of 0 means not measured yet, and it is filled from the StickerView
     * size on first load. overlayOpacity is an alpha from 0 to 255.
     */
    public int idCounter, categoryId, saveWidth = 0, saveHeight = 0, seekValue = 90, overlayOpacity = 255, stickerCount = 0;
    /**
     * The bottom undo entry is the baseline taken after loading. updateUndoRedoButtons keeps undo
     * disabled until a second entry exists. redoStack holds snapshots taken off undoStack, newest
     * last.
     */
    public ArrayList<StickerData> undoStack = new ArrayList<>();
    public ArrayList<StickerData> redoStack = new ArrayList<>();
    public List<TemplateInfo> templates = new ArrayList<>();
    public String overlayTag = "", overlayName = "";
    public InterstitialAdHelper adManager;
    public StickerLayer selectedSticker = null;


    public ConstraintLayout rootLayout;
    public Toolbar toolbar;
    public String templateTag;
    public EffectFragment opacityFragment;
    public FrameLayout toolFrame;
    public FrameLayout adContainer;
    public Uri cameraUri;
    public ImageView layersButton, gridButton, changeViewButton, lockButton, undoButton, redoButton;
    public static FrameLayout layerListPanel;


    public static EditingActivity instance;
    public static Activity currentActivity;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_layers:
                // The list is refreshed before showing so that it matches the current layers.
                if (layerListPanel.getVisibility() == View.GONE) {
                    layerListFragment.refreshLayers();
                    layerListPanel.setVisibility(View.VISIBLE);
                    layerListPanel.animate()

                            .translationX(layerListPanel.getLeft())
                            .setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                } else {
                    // The panel stays VISIBLE while it slides out, and GONE is set after 200 ms,
                    // the length of the animation.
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
                if (gridEnabled) {
                    gridEnabled = false;
                    stickerView.u(false);
                    gridButton.setImageResource(R.drawable.grid_off_ic);
                } else {
                    gridEnabled = true;
                    stickerView.u(true);
                    gridButton.setImageResource(R.drawable.grid_ic);
                }
                break;



            case R.id.img_lock:
                if (stickerView.o0) {
                    stickerView.o0 = false;
                    stickerView.invalidate();
                    lockButton.setImageResource(R.drawable.unlock_ic);
                } else {
                    stickerView.o0 = true;
                    stickerView.invalidate();
                    lockButton.setImageResource(R.drawable.lock_ic);
                }
                break;

            // Undo needs at least two snapshots because the top one always mirrors the current
            // canvas and is the one being left. The entry below it is rebuilt, then the top moves
            // to redoStack. For example, undoStack [S0, S1, S2] redraws S1 and leaves [S0, S1]
            // with S2 on redo. S0, the baseline recorded after loading, is never popped.
            case R.id.img_action_undo:
                if (undoStack != null && undoStack.size() > 1) {
                    ArrayList<StickerData> arrayList = (ArrayList<StickerData>) undoStack;
                    ArrayList<Object> changeJsonData = arrayList.get(arrayList.size() - 2).getChangeJsonData();
                    stickerView.x();
                    // Entries are keyed by their order so the loop below re-adds them from lowest
                    // to highest, which rebuilds the stacking order the snapshot had. A repeated
                    // order would keep only the last entry. saveUndoState gives every layer a
                    // fresh counter value, so a snapshot holds no duplicates.
                    HashMap<Integer, Object> integerObjectHashMap = new HashMap<>();
                    for (Object obj : changeJsonData) {
                        if (obj instanceof TextInfo) {
                            TextInfo textInfo = (TextInfo) obj;
                            integerObjectHashMap.put(textInfo.order, textInfo);
                        } else {
                            ComponentInfo componentInfo = (ComponentInfo) obj;
                            integerObjectHashMap.put(componentInfo.order, componentInfo);
                        }
                    }
                    List<Integer> sorted = new ArrayList(integerObjectHashMap.keySet());
                    Collections.sort(sorted);
                    int stickerListSize = sorted.size();

                    for (int i2 = 0; i2 < stickerListSize; i2++) {
                        Object obj2 = integerObjectHashMap.get(sorted.get(i2));
                        if (obj2 instanceof ComponentInfo) {
                            // A non-zero categoryId means the design came from intent extras.
                            // Those image layers are rebuilt from imagePath alone and treat
                            // lockState 2 as unlocked. Otherwise restoreSticker prefers localPath
                            // and treats any non-zero lockState as locked.
                            int i3 = categoryId;
                            ComponentInfo componentInfo2 = (ComponentInfo) obj2;
                            if (i3 != 0) {
                                restoreStickerImage(componentInfo2);
                            } else {
                                restoreSticker(componentInfo2);
                            }
                        } else {
                            restoreTextSticker((TextInfo) obj2);
                        }
                    }
                    redoStack.add(undoStack.get(undoStack.size() - 1));
                    undoStack.remove(undoStack.get(undoStack.size() - 1));
                }
                updateUndoRedoButtons();
                break;

            case R.id.img_action_redo:
                // Redo rebuilds the newest redo entry, the snapshot undo moved off most recently,
                // and pushes it back onto undoStack. The next undo then rebuilds the entry beneath
                // it again.
                if (redoStack != null && redoStack.size() > 0) {
                    ArrayList<StickerData> arrayList = (ArrayList<StickerData>) redoStack;
                    ArrayList<Object> changeJsonData = arrayList.get(arrayList.size() - 1).getChangeJsonData();
                    stickerView.x();
                    HashMap<Integer, Object> integerObjectHashMap = new HashMap<>();
                    for (Object obj : changeJsonData) {
                        if (obj instanceof TextInfo) {
                            TextInfo textInfo = (TextInfo) obj;
                            integerObjectHashMap.put(textInfo.order, textInfo);
                        } else {
                            ComponentInfo componentInfo = (ComponentInfo) obj;
                            integerObjectHashMap.put(componentInfo.order, componentInfo);
                        }
                    }
                    List<Integer> sorted = new ArrayList(integerObjectHashMap.keySet());
                    Collections.sort(sorted);
                    int stickerListSize = sorted.size();

                    for (int i2 = 0; i2 < stickerListSize; i2++) {
                        Object obj2 = integerObjectHashMap.get(sorted.get(i2));
                        if (obj2 instanceof ComponentInfo) {
                            int i3 = categoryId;
                            ComponentInfo componentInfo2 = (ComponentInfo) obj2;
                            if (i3 != 0) {
                                restoreStickerImage(componentInfo2);
                            } else {
                                restoreSticker(componentInfo2);
                            }
                        } else {
                            restoreTextSticker((TextInfo) obj2);
                        }
                    }
                    undoStack.add(redoStack.get(redoStack.size() - 1));
                    redoStack.remove(redoStack.get(redoStack.size() - 1));
                }
                updateUndoRedoButtons();
                break;

            // Tapping the canvas background closes the tool frame and the layer panel and sets the
            // tool to NONE.
            case R.id.posterView:
                StickerView stickerView1 = stickerView;
                stickerView1.n0 = null;
                stickerView1.invalidate();
                hideToolFrame();
                hideLayerPanel();
                bottomToolView.setCurrentTool(ToolType.NONE);
                break;

        }
    }

    /**
     * Wires the views and sticker callbacks, then picks one load path from the intent. A non-zero
     * cat_id loads a template from parcel extras, loadUserFrame loads a saved frame, and anything
     * else loads a database template. The layer list fragment and the ad come last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        // The theme must be set before setContentView so that the layout inflates with it.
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

        // inScaled false keeps decoded bitmaps at their pixel size whatever the screen density.
        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inScaled = false;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.taxt_edit);

        NetworkUtils.styleToolbar(this.toolbar, this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_view);
        this.slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_view);
        this.screenWidth = displayMetrics.widthPixels;
        new StickerData<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));

        progressDialog.setCancelable(false);


        this.canvasView.setOnClickListener(this);
        this.canvasView.setOnLGetSnapPoster(this);

        // The opacity tool starts from the current overlayOpacity, 255 at this point. Values
        // loaded later from a template are not passed to this bundle.
        int i = this.overlayOpacity;
        EffectFragment opacityToolFragment = new EffectFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("opacity", i);
        opacityToolFragment.setArguments(bundle2);
        this.opacityFragment = opacityToolFragment;


        TextEditorFragment textEditorFragment = new TextEditorFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        textEditorFragment.setArguments(bundle3);
        this.textToolFragment = textEditorFragment;

        StickerToolsFragment stickerEditFragment = new StickerToolsFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 1);
        stickerEditFragment.setArguments(bundle4);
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

        // stickerView is static and must be set before its callbacks and any load task run.
        stickerView = this.canvasView.getStickerView();
        this.bottomToolView.setDesignToolViewListener(this);

        stickerView.o0 = false;
        stickerView.invalidate();

        stickerView.p0 = false;
        stickerView.postInvalidate();
        stickerView.setDispatchToChild(true);
        // Every edit callback except f queues a SnapshotTask, so each completed change adds one
        // undo entry.
        stickerView.q0 = new StickerView.b() {

            @Override
            public void b() {
                if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    EditingActivity.this.hideToolFrame();

                }
                EditingActivity.this.hideLayerPanel();
                EditingActivity.stickerView.invalidate();

            }

            @Override
            public void h(StickerLayer sticker) {
                // Pushes the newly selected layer into whichever text or sticker editor fragment
                // passes A(), so the open panel follows the selection.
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
            public void i(StickerLayer sticker) {
                // selectedSticker is updated even for layer types that open no tool. The slide-up
                // animation runs only when the tool frame is not already showing.
                EditingActivity editingActivity = EditingActivity.this;
                editingActivity.selectedSticker = sticker;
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
            public void a(StickerLayer sticker) {
                if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    EditingActivity.this.hideToolFrame();

                }
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void c(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void d(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void e(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            // Double-tap style edits open the text dialog instead of recording a snapshot.
            @Override
            public void f(StickerLayer sticker) {
                EditingActivity.this.editCurrentText();

            }

            @Override
            public void g(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }

            @Override
            public void j(StickerLayer sticker) {
                new SnapshotTask().execute(sticker);
            }
        };
        this.categoryId = getIntent().getIntExtra("cat_id", 0);
        if (this.categoryId != 0) {
            // Replaces the dialog made above. It is dismissed in LoadDesignTask.onPostExecute.
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getResources().getString(R.string.plzwait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();

            // Only the first PosterCo is used, and its post_id must parse as an int.
            ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("template");

            this.textInfos = getIntent().getParcelableArrayListExtra("text");
            this.stickerInfos = getIntent().getParcelableArrayListExtra("sticker");

            this.profileType = getIntent().getStringExtra("profile");

            PosterCo templateInfo = (PosterCo) parcelableArrayListExtra.get(0);
            this.postId = Integer.parseInt(templateInfo.getPost_id());
            this.backImage = templateInfo.getBack_image();
            this.ratio = templateInfo.getRatio();
            // The "created" tag leads through postCreatedLoad, setCanvasRatio and StartLoadTask to
            // LoadDesignTask.
            this.templateTag = "created";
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
            addLayoutListener();
            // Posted so that the task starts after the current layout pass has been queued, when
            // view sizes can be read.
            this.rootLayout.post(() -> new LoadSavedTask().execute("1"));
        } else {
            int intExtra = getIntent().getIntExtra("position", 0);
            this.tempType = getIntent().getExtras().getString("Temp_Type");
            PosterDatabase dbHelper = new PosterDatabase(getApplicationContext());
            // Only MY_TEMP fills templates from the database. LoadTemplateTask reads the entry at
            // index 0 of this list.
            if (this.tempType.equals("MY_TEMP")) {
                this.templates = dbHelper.getTemplates(intExtra);
            }
            dbHelper.close();
            this.rootLayout.post(() -> new LoadTemplateTask().execute("0"));
        }
        this.layerListFragment = new LayerListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layerListView, this.layerListFragment, "fragment");
        transaction.commit();

        FrameLayout frameLayout = adContainer = findViewById(R.id.frameLayoutCustomAd);
        adManager = new InterstitialAdHelper(this, frameLayout);
        adManager.loadAd();
    }



    /**
     * Static bitmaps are recycled and set to null so that a later instance never draws a recycled
     * bitmap. The whole cache directory is deleted on exit, and failures there are ignored.
     */
    @Override
    public void onDestroy() {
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
            new Thread(() -> {
                try {
                    Glide.get(EditingActivity.this).clearDiskCache();
                    Thread.sleep(100L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // deleteRecursive removes the cache directory itself as well as its contents.
            deleteRecursive(getCacheDir());
        } catch (Exception unused) {
        }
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
        // Forces software rendering for the sticker view on every resume.
        stickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Back handles only the first case that applies, in this order: close the ad, M().K() greater
     * than zero, an active tool, an open layer panel, then the leave dialog.
     */
    @Override
    public void onBackPressed() {
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
            adManager.closeAd();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
        } else if (bottomToolView.getCurrentTool() != ToolType.NONE) {
            hideToolFrame();
        } else if (layerListPanel.getVisibility() == View.VISIBLE) {
            layerListPanel.setVisibility(View.VISIBLE);
            layerListPanel.animate()

                    .translationX(-layerListPanel.getRight())  // Slide out to the left side
                    .setDuration(200)                         // Same duration as in onClick
                    .setInterpolator(new AccelerateInterpolator()) // Accelerate as it slides out
                    .start();

            // Set visibility to GONE after the animation ends
            new Handler().postDelayed(() -> layerListPanel.setVisibility(View.GONE), 200);
        } else {

            ActionDialog.DialogAction dialogAction = (dialog, i) -> ((ActionDialog) dialog).close();
            DialogButton dialogButton = new DialogButton("No", R.drawable.ic_bus_card, dialogAction);
            ActionDialog.DialogAction dialogAction2 = (dialog, i) -> {
                ((ActionDialog) dialog).close();
                finish();
            };
            DialogButton dialogButton2 = new DialogButton("Yes", R.drawable.ic_close_24, dialogAction2);
            // Yes finishes the activity and drops unsaved work. No only closes the dialog.
            new ConfirmDialog(this, "Leave?", "Are you sure want to Leave this editing?\nYour current work will be lost.", true, dialogButton, dialogButton2, -111, null).display();
        }
    }

    /**
     * Request codes: 9072 gallery, 9062 camera, 9093 mask result, 9092 picked sticker, 9082
     * background. -1 is RESULT_OK.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Uri uri;
        if (isFinishing()) {
            return;
        }
        if (i2 == -1 && i == 9072) { // Gallery
            try {
                uri = intent.getData();
                // A picked image is used only to replace the selected image layer. It goes to
                // MaskImageAc with the layer's path and size, and the result comes back as 9093.
                if (selectedSticker != null && uri != null && (selectedSticker instanceof ImageSticker)) {
                    Intent intent2 = new Intent(this, MaskImageAc.class);
                    intent2.setData(uri);
                    intent2.putExtra("str_image", selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                    intent2.putExtra("width", ((ImageSticker) selectedSticker).imageWidth);
                    intent2.putExtra("height", ((ImageSticker) selectedSticker).imageHeight);
                    startActivityForResult(intent2, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i2 == -1 && i == 9062) { // Camera
            try {
                // The camera result carries no data because EXTRA_OUTPUT was given, so the Uri
                // stored by launchCamera is used.
                uri = cameraUri;
                if (selectedSticker != null && uri != null && (selectedSticker instanceof ImageSticker)) {
                    Intent intent2 = new Intent(this, MaskImageAc.class);
                    intent2.setData(uri);
                    intent2.putExtra("str_image", selectedSticker.componentInfo.imagePath.equals("") ? selectedSticker.componentInfo.localPath : selectedSticker.componentInfo.imagePath);
                    intent2.putExtra("width", ((ImageSticker) selectedSticker).imageWidth);
                    intent2.putExtra("height", ((ImageSticker) selectedSticker).imageHeight);
                    startActivityForResult(intent2, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 9093) {
            if (i2 == -1) {
                // "str" is the path of the masked image, and an empty path leaves the layer
                // unchanged.
                String stringExtra = intent.getStringExtra("str");
                if (!stringExtra.equals("")) {
                    StickerLayer layer = selectedSticker;
                    if (layer != null) {
                        ComponentInfo componentInfo = layer.componentInfo;
                        componentInfo.imagePath = stringExtra;
                        reloadStickerImage(componentInfo);
                    }
                }
                if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                    hideToolFrame();
                }
                return;
            }
        } else if (i == 9092) {
            if (i2 == -1) {
                String stringExtra2 = intent.getStringExtra("sticker");
                if (!stringExtra2.equals("")) {
                    addStickerFromPath(stringExtra2);
                }
                // On success addStickerFromPath has already opened the sticker tool. Only a
                // cancelled pick closes the tool frame.
                return;
            }
            if (bottomToolView.getCurrentTool() != ToolType.NONE) {
                hideToolFrame();
            }
        } else if (i == 9082) { // Background
            if (i2 == -1) {
                this.bottomToolView.setCurrentTool(ToolType.NONE);
                Uri bgImageUri = intent.getData();
                if (bgImageUri != null) {
                    // The marker Temp_Path and an empty hexColor make later loaders treat the
                    // background as an image, not a colour.
                    this.profileType = "Temp_Path";
                    this.hexColor = "";
                    Glide.with(getApplicationContext()).asBitmap().apply(new RequestOptions().skipMemoryCache(true)).load(bgImageUri).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object obj, Transition transition) {
                            Bitmap bitmap = (Bitmap) obj;
                            EditingActivity.backgroundBitmap = bitmap;
                            EditingActivity editingActivity = EditingActivity.this;
                            String str1 = editingActivity.ratio;
                            // "nonCreated" makes applyBackground scale the bitmap to saveWidth ×
                            // saveHeight instead of starting the created load.
                            editingActivity.applyBackground(bitmap, "nonCreated");
                        }
                    });
                } else {
                    String stringExtra = intent.getStringExtra("hex");
                    this.hexColor = stringExtra;
                    if (!stringExtra.equals("")) {
                        stickerView.setBackgroundStyle(BackgroundStyle.COLOR);
                        // Color.parseColor throws IllegalArgumentException on a malformed hex
                        // string.
                        stickerView.setBgColor(Color.parseColor(this.hexColor));
                        stickerView.setBgOpacity(this.overlayOpacity);
                    }
                }
            }
            if (this.bottomToolView.getCurrentTool() != ToolType.NONE) {
                hideToolFrame();
            }
        }
        // The 9093 and 9092 success branches return before reaching super.
        super.onActivityResult(i, i2, intent);
    }

    /**
     * The gallery opens only when storage and camera permissions are all granted. A permanent
     * denial shows the settings dialog instead.
     */
    public final void requestGalleryPermission() { // gallery permission
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // A non-empty "jsonData" preference starts JsonDataTask before the
                            // picker opens.
                            String stringPre = preferences.prefs.getString("jsonData", "");

                            if (stringPre != null && !stringPre.equals("")) {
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
                                String stringPre = preferences.prefs.getString("jsonData", "");

                                if (stringPre != null && !stringPre.equals("")) {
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
     * Direction 0 moves the shadow +x, 1 moves it −x, 2 moves it +y, and any other value moves it
     * −y, 1 px per call. For example, an offset of (3, 0) with direction 2 becomes (3, 1).
     */
    @Override
    public void onShadowOffsetChanged(int direction) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (direction == 0) {
                    TextSticker currentSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker2.setShadowOffset(currentSticker.shadowDx + 1.0f, currentSticker.shadowDy);
                } else if (direction == 1) {
                    TextSticker currentSticker3 = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker3.setShadowOffset(currentSticker.shadowDx - 1.0f, currentSticker.shadowDy);
                } else if (direction == 2) {
                    TextSticker currentSticker4 = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker4.setShadowOffset(currentSticker.shadowDx, currentSticker.shadowDy + 1.0f);
                } else {
                    TextSticker currentSticker5 = (TextSticker) stickerView.getCurrentSticker();
                    currentSticker5.setShadowOffset(currentSticker.shadowDx, currentSticker.shadowDy - 1.0f);
                }
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onShadowRadiusChanged(int radius) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.shadowRadius = radius;
                currentSticker.textPaint.setShadowLayer(radius, currentSticker.shadowDx, currentSticker.shadowDy, currentSticker.shadowColor);
                currentSticker.resetBackgroundAndFit();
                stickerView.z(currentSticker);
                stickerView.invalidate();
            }
        }
    }


    @Override
    public void onLineSpacingChanged(float radius) {

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                TextInfo info = stickerView.getCurrentSticker().textInfo;
                currentSticker.textInfo = info;
                info.lineSpacing = radius;
                // textInfo keeps the raw value, but the sticker never uses a spacing below 1. For
                // example, 0.5 gives 1 and 1.4 stays 1.4.
                if (radius > 1) {
                    currentSticker.lineSpacingMultiplier = radius;
                } else {
                    currentSticker.lineSpacingMultiplier = 1;
                }
                currentSticker.resetBackgroundAndFit();
                stickerView.z(currentSticker);
                stickerView.invalidate();
            }
        }
    }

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

                stickerView.z(currentSticker);
                stickerView.invalidate();
            }

        }
    }


    @Override
    public void onCurveChanged(float space) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.setCurveAngle(space);
                currentSticker.rebuildLayout();
                // The text is refitted only when the curve returns to 0.
                if (space == 0.0f) {
                    currentSticker.resetBackgroundAndFit();
                }
                stickerView.postInvalidate();
            }
        }
    }

    @Override
    public void onScaleChanged(float size) {
        StickerLayer sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.postScale(size);
            stickerView.z(sticker);
        }
        stickerView.invalidate();
    }

    /**
     * Action 1 edits text, 2 duplicates the current layer, and 7–10 nudge it. Other values do
     * nothing.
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
                    TextInfo textInfo = (TextInfo) toStickerData(stickerView.getCurrentSticker(), true);
                    // The duplicate is placed above the top layer, with order equal to its id + 1,
                    // and 10 px lower. For example, a top id of 4 and posY 120 give order 5 at
                    // posY 130.
                    textInfo.order = ((StickerLayer) stickerView.getStickers().get(stickerView.getStickers().size() - 1)).id + 1;
                    textInfo.posX = textInfo.posX;
                    textInfo.posY += 10.0f;
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setText(textInfo.text);
                    textSticker.setLetterSpacing(textInfo.letterSpacing);
                    textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
                    textSticker.setTextColor(textInfo.color);
                    // toStickerData stores textSize as the paint size in pixels. Multiplying by
                    // scale and dividing by scaledDensity gives sp. For example, 60 px at scale
                    // 1.5 with scaledDensity 3 gives 30 sp.
                    float scaledDensity = (textInfo.textSize * textInfo.scale) / currentActivity.getResources().getDisplayMetrics().scaledDensity;
                    textSticker.setMinTextSizeSp(scaledDensity);
                    textSticker.setTextSizeSp(scaledDensity);
                    int i2 = textInfo.alignment;
                    if (i2 == 2) {
                        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                    } else if (i2 == 1) {
                        textSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (i2 == 3) {
                        textSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                    if (textInfo.underline == 0) {
                        textSticker.setUnderline(false);
                    } else {
                        textSticker.setUnderline(true);
                    }
                    int i3 = 0;
                    if (textInfo.bold == 1 && textInfo.italic == 1) {
                        i3 = 3;
                    } else if (textInfo.italic == 1) {
                        i3 = 2;
                    } else if (textInfo.bold == 1) {
                        i3 = 1;
                    }
                    textSticker.setTypeface(loadFont(textInfo.fontName));
                    textSticker.setTypefaceStyle(i3);
                    textSticker.setTextCase(textInfo.textCase);
                    textSticker.id = textInfo.order;
                    textSticker.textInfo = textInfo;
                    textSticker.setStrikeThrough(textInfo.strikeThrough != 0);
                    int i4 = textInfo.alpha;
                    textSticker.textPaint.setAlpha(i4);

                    textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
                    textSticker.resetBackgroundAndFit();

                    int i5 = textInfo.lockState;
                    // lockState 0 or 2 means unlocked, and any other value means locked.
                    textSticker.locked = (i5 == 2 || i5 == 0) ? false : true;
                    StickerView stickerView2 = stickerView;
                    stickerView2.a(textSticker, textInfo.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textInfo.posX, textInfo.posY, this.density, textInfo.rotation, false);
                } else {
                    ComponentInfo componentInfo = (ComponentInfo) toStickerData(stickerView.getCurrentSticker(), true);
                    componentInfo.setOrder(((StickerLayer) stickerView.getStickers().get(stickerView.getStickers().size() - 1)).id + 1);
                    componentInfo.posX = componentInfo.posX;
                    componentInfo.posY += 10.0f;
                    // The copy re-decodes its image from disk, preferring localPath. It shares the
                    // file, not the original's bitmap.
                    String str = !componentInfo.localPath.equals("") ? componentInfo.localPath : componentInfo.imagePath;
                    int i6 = (int) componentInfo.width;
                    int i7 = (int) componentInfo.height;
                    Bitmap decodeFile = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), decodeFile);

                    ImageSticker imageSticker = new ImageSticker(drawable, i6, i7);
                    imageSticker.componentInfo = componentInfo;
                    imageSticker.locked = componentInfo.lockState != 0;
                    // A colour of -1 means untinted here. Any other value tints through SRC_IN.
                    if (componentInfo.color == -1) {
                        imageSticker.drawable.mutate().clearColorFilter();
                    } else {
                        imageSticker.drawable.mutate().setColorFilter(componentInfo.color, PorterDuff.Mode.SRC_IN);
                    }
                    stickerView.a(imageSticker, componentInfo.order, this.canvasView.getStickerView().getWidth(), this.canvasView.getStickerView().getHeight(), componentInfo.posX, componentInfo.posY, this.density, componentInfo.rotation, false);
                }
                stickerView.invalidate();
            }


        } else if (action == 10) {

            // Nudges move the current layer by 1 px: 10 up, 9 down, 8 right, 7 left. Each one
            // calls t(false) first, and onMoveFinished later calls t(true).
            stickerView.t(false);
            stickerView.H(0.0f, -1.0f);
            stickerView.invalidate();
        } else if (action == 9) {
            stickerView.t(false);
            stickerView.H(0.0f, 1.0f);
            stickerView.invalidate();
        } else if (action == 8) {
            stickerView.t(false);
            stickerView.H(1.0f, 0.0f);
            stickerView.invalidate();
        } else if (action == 7) {
            stickerView.t(false);
            stickerView.H(-1.0f, 0.0f);
            stickerView.invalidate();
        }
    }


    @Override
    public void onAlignmentChanged(int align) {
        setTextAlignment(align);
    }

    /**
     * 1 is ALIGN_NORMAL, 2 is centre and 3 is ALIGN_OPPOSITE. Both textInfo and the sticker are
     * updated so snapshots keep the value. Other codes leave the alignment as it was but still
     * refit.
     */
    public void setTextAlignment(int left) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {


            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (left == 2) {

                currentSticker.textInfo.alignment = 2;
                currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (left == 1) {

                currentSticker.textInfo.alignment = 1;
                currentSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (left == 3) {

                currentSticker.textInfo.alignment = 3;
                currentSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }

            currentSticker.resetBackgroundAndFit();
            stickerView.z(currentSticker);
            stickerView.invalidate();
        }
    }

    public final void editCurrentText() {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                showAddTextDialog(textSticker.text);
            }
        }
    }

    /**
     * An empty str means a new text layer, and any other value edits the current text sticker.
     */
    public void showAddTextDialog(final String str) {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.add_text_popup);
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.txtTitle);

        final FitEditText editText = (FitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        MaterialButton button = dialog.findViewById(R.id.btnCancelDialog);
        MaterialButton button2 = dialog.findViewById(R.id.btnAddTextSDialog);
        editText.setText(str);

        editText.setTypeface(this.regularTypeface);
        title.setTypeface(this.boldTypeface);
        button.setTypeface(this.regularTypeface);
        button2.setTypeface(this.regularTypeface);
        button.setOnClickListener(view -> {
            if (EditingActivity.this.bottomToolView.getCurrentTool() != ToolType.TEXT) {
                EditingActivity.this.hideToolFrame();
            }
            EditingActivity.this.bottomToolView.setCurrentTool(ToolType.NONE);
            dialog.dismiss();
        });
        button2.setOnClickListener(view -> EditingActivity.this.applyTextSticker(str, editText, dialog, view));
        dialog.show();
    }



    /**
     * Editing changes the current sticker only when the new text is not blank, though the dialog
     * closes either way. A new layer gets order 0 on an empty canvas, otherwise the top layer's id
     * + 1. It uses black, 40 sp, Poppins-Regular and centred text.
     */
    public void applyTextSticker(String originalText, FitEditText autoFitEditText, Dialog dialog, View view) {
        if (!originalText.equals("")) {
            if (autoFitEditText.getText().toString().trim().length() > 0) {
                // editCurrentText opens this dialog only for a TextSticker, so the current layer
                // is cast here.
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.setText(autoFitEditText.getText().toString());
                currentSticker.textInfo.text = autoFitEditText.getText().toString();
                currentSticker.resetBackgroundAndFit();
                stickerView.z(currentSticker);
                stickerView.invalidate();
            }
        } else if (stickerView.getStickers() == null || stickerView.getStickers().size() <= 0) {
            TextInfo textInfo = new TextInfo();
            textInfo.text = autoFitEditText.getText().toString();
            // -16777216 is opaque black, the same as Color.BLACK.
            textInfo.color = -16777216;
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
            stickerView.d(textSticker); // addItem sticker


        } else {

            StickerLayer sticker = (StickerLayer) stickerView.getStickers().get(stickerView.getStickers().size() - 1);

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
            stickerView.d(textSticker); // addItem sticker
        }



        showToolFragment(this.textToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
        dialog.dismiss();
    }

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
                stickerView.z(currentSticker);
                stickerView.invalidate();



                // Alignment is reapplied after the font change, which refits the text again.
                setTextAlignment(currentSticker.textInfo.alignment);
            }
        }
    }

    @Override
    public void onOverlaySelected(String template) {

        this.overlayTag = template;
        overlayName = template;
        // The template string is a drawable resource name. overlayName is the copy saved with the
        // design.
        applyBackgroundEffect(getResources().getIdentifier(this.overlayTag, "drawable", getPackageName()));

    }

    @Override
    public void onOverlayRemoved() {
        overlayTag = "";
        overlayName = "";

        stickerView.setEffect(false);
        stickerView.invalidate();
    }

    @Override
    public void onMoveFinished() {
        stickerView.t(true);
    }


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

    @Override
    public void onTextColorChanged(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                if (sticker != null) {
                    sticker.textInfo.color = color;

                    sticker.setTextColor(sticker.textInfo.color);
                    stickerView.z(sticker);
                    stickerView.invalidate();
                }
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStickerColorChanged(int color) {
        ImageSticker currentSticker = (ImageSticker) stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.color = color == 0 ? -1 : color;
            // Here a colour of 0 clears the tint. The colour is stored on the sticker so that
            // toStickerData copies it.
            if (color == 0) {
                currentSticker.drawable.mutate().clearColorFilter();
            } else {
                currentSticker.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            stickerView.invalidate();
        }
    }

    @Override
    public void onTextCaseChanged(int i) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                // Case code 1 stays 1, and every other value is stored as 2.
                if (i == 1) {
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

    @Override
    public void onUnderlineChanged(int i) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (i == 0) {
                    currentSticker.textInfo.underline = 0;
                } else {
                    currentSticker.textInfo.underline = 1;
                }
                currentSticker.setUnderline(currentSticker.textInfo.underline != 0);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onTextStyleChanged(int style) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                // Any style outside 1–3 is stored as neither bold nor italic, but the raw value is
                // passed to setTypefaceStyle.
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
     * setSticker runs only when viewCreated is set. After f(), a TextEditorFragment found in frame_tools
     * also receives selectedSticker. Exceptions from f() are printed and ignored, so the frame may
     * keep its old fragment.
     */
    public final void showToolFragment(BaseFragment baseFragment) {
        if (baseFragment.viewCreated) {
            baseFragment.setSticker(stickerView.getCurrentSticker());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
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
        // Nothing happens when no app handles ACTION_IMAGE_CAPTURE or when the file cannot be
        // created. cameraUri is kept on the activity for the 9062 result.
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
     * The name is JPEG_<yyyyMMdd_HHmmss>_ plus the suffix createTempFile adds, so two shots in the
     * same second still get distinct files. They go in the app's own Pictures folder.
     */
    public final File createTempImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFile.getAbsolutePath();
        return imageFile;
    }

    public final void addLayoutListener() {
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * A new image layer gets order top id + 1, or 0 on an empty canvas. Colour -1 marks it
     * untinted.
     */
    public final void addStickerFromPath(String str) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.imagePath = str;
        componentInfo.color = -1;
        int d = 0;
        if (stickerView.getStickers().size() > 0) {
            List<StickerLayer> stickers = stickerView.getStickers();
            d = stickers.get(stickers.size() - 1).id + 1;
        }

        componentInfo.setOrder(d);
        Bitmap decodeFile = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
        StickerLayer layer = new ImageSticker(bitmapDrawable);
        layer.id = d;
        layer.order = d;
        layer.componentInfo = componentInfo;
        stickerView.b(layer, 1);
        showToolFragment(stickerToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    /**
     * Replaces the drawable of selectedSticker, which callers check for null, and keeps its
     * position.
     */
    public final void reloadStickerImage(ComponentInfo info) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(info.imagePath, options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        selectedSticker.setDrawable(drawable);
        stickerView.z(selectedSticker);
        showToolFragment(stickerToolFragment);
        if (toolFrame.getVisibility() != View.VISIBLE) {
            toolFrame.startAnimation(slideUpAnim);
            toolFrame.setVisibility(View.VISIBLE);
        }
        bottomToolView.setCurrentTool(ToolType.NONE);
    }

    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
        // Nothing in onActivityResult matches 101, so the result goes straight to super.
        startActivityForResult(intent, 101);
    }

    /**
     * saveBitmap runs on a worker thread. The dialog stays up at least 2 s after the write, and
     * its dismissal calls saveDesign through the listener, so saveDesign sees saved only after the
     * file write has ended. The file name is Photo_<millis> with a .png or .jpg extension.
     */
    public static void showSavingDialog(EditingActivity activity, boolean isPng) {
        final ProgressDialog savingProgressDialog = new ProgressDialog(activity);
        savingProgressDialog.setMessage(activity.getResources().getString(R.string.plzwait));
        savingProgressDialog.setCancelable(false);
        savingProgressDialog.show();
        new Thread(() -> {
            try {
                String filename;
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
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }).start();

        // Dismiss listener for the saving dialog to continue saving
        savingProgressDialog.setOnDismissListener(activity::saveDesign);
    }

    /**
     * Alpha runs from 0 to 255. Image layers also store it in alpha, and other layer types are
     * ignored.
     */
    @Override
    public void onOpacityChanged(int i) {
        StickerLayer stickerLayer = stickerView.getCurrentSticker();
        if (stickerLayer instanceof TextSticker) {
            ((TextSticker) stickerLayer).textPaint.setAlpha(i);
        } else if (stickerLayer instanceof ImageSticker) {
            ImageSticker imageStickerView = (ImageSticker) stickerLayer;
            imageStickerView.drawable.setAlpha(i);
            imageStickerView.alpha = i;
        } else {
            return;
        }
        stickerView.z(stickerLayer);
        stickerView.invalidate();
    }


    @Override
    public void onDrawModeChanged(boolean isDraw) {
        stickerView.I(isDraw);
        stickerView.invalidate();
    }

    @Override
    public void onOverlayOpacityChanged(int alpha) {
        // The value is always stored but applied only when an effect is on, so a later
        // applyBackgroundEffect picks it up.
        overlayOpacity = alpha;
        if (stickerView.getEffect()) {
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
            stickerView.invalidate();
        }
    }

    @Override
    public void G() {

    }

    public static void showPermissionDialog(EditingActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialogInterface, i) -> {
            dialogInterface.cancel();
            activity.openAppSettings();
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    /**
     * saveWidth and saveHeight must be positive, because createScaledBitmap throws
     * IllegalArgumentException for 0. The overlay is reapplied on top of the new background.
     */
    public final void setBackgroundBitmap(Bitmap bitmap) {
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, saveWidth, saveHeight, true);
        backgroundBitmap = createScaledBitmap;
        stickerView.setBg(createScaledBitmap);
        stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
        stickerView.setBgOpacity(255);
        if (!overlayName.equals("")) {
            applyBackgroundEffect(getResources().getIdentifier(overlayName, "drawable", getPackageName()));
            stickerView.setBackgroudEffectAlpha(overlayOpacity);
        }
        runOnUiThread(new BackgroundRunnable(this));
    }

    /**
     * ratio has the form "w:h", for example "4:5" becomes CanvasRatio(4, 5). str does not affect
     * the ratio and only decides whether the layer load starts.
     */
    public void setCanvasRatio(String str) {
        String[] split = ratio.split(":");
        CanvasRatio canvasRatio = new CanvasRatio(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        CanvasView canvasView = this.canvasView;
        canvasView.r = canvasRatio;
        canvasView.invalidate();
        if (str.equals("created")) {
            new StartLoadTask(this, null).execute("");
        }
    }

    // loading data to canvasView
    public class LoadDesignTask extends AsyncTask<String, String, Boolean> {

        /**
         * Built on the main thread, so the canvas size is captured here before doInBackground
         * runs. A width of 0 means it was not measured yet.
         */
        public LoadDesignTask() {
            if (saveWidth == 0) {
                saveWidth = canvasView.getStickerView().getWidth();
                saveHeight = canvasView.getStickerView().getHeight();
            }

        }

        @Override // android.os.AsyncTask
        public Boolean doInBackground(String... strArr) {
            PosterDatabase dbHelper = new PosterDatabase(getApplicationContext());
            List<TextInfo> arrayList = new ArrayList<>();
            List<ComponentInfo> subStickerInfo = new ArrayList<>();
            // categoryId 0 reads the layers of postId from the database, and the SHAPE query
            // result is discarded. Otherwise layers are built from the parcel extras, whose
            // positions and sizes are percentages of the canvas and are converted in
            // onPostExecute.
            if (categoryId == 0) {
                dbHelper.getComponents(postId, "SHAPE");
                arrayList = dbHelper.getTexts(postId);
                subStickerInfo = dbHelper.getComponents(postId, "STICKER");
            } else {
                for (int i = 0; i < stickerInfos.size(); i++) {
                    // An empty St_color makes the sticker untinted (-1). Otherwise the tint is
                    // parsed from St_hue with a leading "#". Every numeric field must parse, or
                    // the task fails with NumberFormatException.
                    ComponentInfo componentInfo = new ComponentInfo(idCounter, Float.valueOf(stickerInfos.get(i).getSt_x_pos()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_y_pos()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_width()).floatValue(), Float.valueOf(stickerInfos.get(i).getSt_height()).floatValue(), Float.parseFloat(stickerInfos.get(i).getSt_rotation()), 0.0f, "", "STICKER", Integer.parseInt(stickerInfos.get(i).getSt_order()), stickerInfos.get(i).getSt_color().equals("") ? -1 : Color.parseColor("#" + stickerInfos.get(i).getSt_hue()), 255, 0, 0, 0, 0, stickerInfos.get(i).getSt_image(), "colored", 1, 0, "", "", "", null, null, Integer.parseInt(stickerInfos.get(i).getLockUnlock()));
                    subStickerInfo.add(componentInfo);
                }
                for (int i2 = 0; i2 < textInfos.size(); i2++) {
                    // Empty size, shadow colour, shadow progress and spacing fields fall back to
                    // 0, black, 0, 1.0 and 0.0. The other numeric fields and txt_color must be
                    // present and valid.
                    TextInfo textInfo = new TextInfo(idCounter, Integer.parseInt(textInfos.get(i2).getTxt_order()), textInfos.get(i2).getText(), textInfos.get(i2).getText_size().equals("") ? 0.0f : Float.parseFloat(textInfos.get(i2).getText_size()), Integer.parseInt(textInfos.get(i2).getFontstyle()), Integer.parseInt(textInfos.get(i2).getBold()), Integer.parseInt(textInfos.get(i2).getItalic()), Integer.parseInt(textInfos.get(i2).getStrick()), Integer.parseInt(textInfos.get(i2).getUnderline()), Integer.parseInt(textInfos.get(i2).getLockUnlock()), Integer.parseInt(textInfos.get(i2).getOpacity()), Float.valueOf(textInfos.get(i2).getTxt_x_pos()).floatValue(), Float.valueOf(textInfos.get(i2).getTxt_y_pos()).floatValue(), Float.valueOf(textInfos.get(i2).getTxt_width()).floatValue(), Float.valueOf(textInfos.get(i2).getTxt_height()).floatValue(), Float.parseFloat(textInfos.get(i2).getTxt_rotation()), textInfos.get(i2).getFont_family(), Color.parseColor("#" + textInfos.get(i2).getTxt_color()), Color.parseColor(textInfos.get(i2).getShadow_color().equals("") ? "#000000" : "#" + textInfos.get(i2).getShadow_color()), textInfos.get(i2).getShadow_progress().equals("") ? 0 : Integer.parseInt(textInfos.get(i2).getShadow_progress()), textInfos.get(i2).getVertical_spacing().equals("") ? 1.0f : Float.parseFloat(textInfos.get(i2).getVertical_spacing()), textInfos.get(i2).getLetter_spacing().equals("") ? 0.0f : Float.parseFloat(textInfos.get(i2).getLetter_spacing()), Integer.parseInt(textInfos.get(i2).getAlignment()));
                    arrayList.add(textInfo);
                }
            }
            dbHelper.close();
            // Texts are put first and components second, so a component whose order equals a
            // text's order replaces that text.
            stickerMap = new HashMap<>();
            for (TextInfo textInfo2 : arrayList) {
                stickerMap.put(textInfo2.order, textInfo2);
            }
            for (ComponentInfo componentInfo2 : subStickerInfo) {
                stickerMap.put(componentInfo2.order.intValue(), componentInfo2);
            }
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (EditingActivity.this.progressDialog.isShowing()) {
                EditingActivity.this.progressDialog.dismiss();
            }
            if (saveWidth == 0) {
                saveWidth = canvasView.getStickerView().getWidth();
                saveHeight = canvasView.getStickerView().getHeight();
            }
            EditingActivity editActivity = EditingActivity.this;
            // A background image is loaded only when no colour background is set.
            if (editActivity.hexColor.equals("")) {
                String ratio = EditingActivity.this.ratio;
                Glide.with(editActivity.getApplicationContext()).asBitmap().load(editActivity.backImage).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new TemplateLoadCallback(editActivity, ratio, "created")).submit();
            }
            // Layers are added in ascending order so that the stacking on the canvas follows the
            // stored orders.
            List<Integer> arrayList = new ArrayList<>(stickerMap.keySet());
            Collections.sort(arrayList);
            int size = arrayList.size();
            if (EditingActivity.this.categoryId == 0) {
                for (int i = 0; i < size; i++) {
                    Object obj = stickerMap.get(arrayList.get(i));
                    if (obj instanceof ComponentInfo) {
                        ComponentInfo componentInfo = (ComponentInfo) obj;
                        // In the database path only components with a non-empty localPath become
                        // layers. Positions are used as stored pixels.
                        if (!componentInfo.localPath.equals("")) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(componentInfo.localPath, new BitmapFactory.Options());
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(editActivity.getResources(), decodeFile);
                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, (int) componentInfo.width, (int) componentInfo.height);
                            imageSticker.componentInfo = componentInfo;
                            imageSticker.locked = componentInfo.lockState != 0;
                            if (componentInfo.color == -1) {
                                imageSticker.drawable.mutate().clearColorFilter();
                            } else {
                                imageSticker.drawable.mutate().setColorFilter(componentInfo.color, PorterDuff.Mode.SRC_IN);
                            }
                            stickerView.a(imageSticker, componentInfo.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), componentInfo.posX, componentInfo.posY, editActivity.density, componentInfo.rotation, false);
                            stickerView.n0 = null;
                        }
                    } else {
                        restoreTextSticker((TextInfo) obj);
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (stickerMap.size() == EditingActivity.this.stickerCount && EditingActivity.this.autoDismiss) {
                    EditingActivity.this.progressDialog.dismiss();
                }
            }
            else {
                for (int i2 = 0; i2 < size; i2++) {
                    Object obj2 = stickerMap.get(arrayList.get(i2));
                    if (obj2 instanceof ComponentInfo) {
                        ComponentInfo componentInfo2 = (ComponentInfo) obj2;
                        // In the extras path only components with a non-empty imagePath become
                        // layers, and their sizes go through QueryBuilder.scale against
                        // saveWidth and saveHeight.
                        if (!componentInfo2.imagePath.equals("")) {
                            Bitmap decodeFile2 = BitmapFactory.decodeFile(componentInfo2.imagePath, new BitmapFactory.Options());
                            BitmapDrawable bitmapDrawable2 = new BitmapDrawable(editActivity.getResources(), decodeFile2);
                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable2, (int) QueryBuilder.scale(componentInfo2.width, Float.valueOf(0.0f), editActivity.saveWidth, 100.0f), (int) QueryBuilder.scale(componentInfo2.height, Float.valueOf(0.0f), editActivity.saveHeight, 100.0f));
                            imageSticker.id = componentInfo2.order;
                            imageSticker.componentInfo = componentInfo2;
                            imageSticker.locked = componentInfo2.lockState != 2 && componentInfo2.lockState != 0;
                            if (componentInfo2.color == -1) {
                                imageSticker.drawable.mutate().clearColorFilter();
                            } else {
                                imageSticker.drawable.mutate().setColorFilter(componentInfo2.color, PorterDuff.Mode.SRC_IN);
                            }
                            // Stored positions are percentages of the saved canvas. For example,
                            // posX 25 on a saveWidth of 800 places the layer at x = 200.
                            stickerView.a(imageSticker, componentInfo2.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), (editActivity.saveWidth * Float.valueOf(componentInfo2.posX).floatValue()) / 100.0f, (editActivity.saveHeight * Float.valueOf(componentInfo2.posY).floatValue()) / 100.0f, editActivity.density, componentInfo2.rotation, false);
                            stickerView.n0 = null;
                        }
                    } else {
                        TextInfo textInfo = (TextInfo) obj2;
                        TextSticker textSticker = new TextSticker(editActivity);
                        textSticker.setText(textInfo.text);
                        textSticker.setLetterSpacing(textInfo.letterSpacing);
                        textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
                        textSticker.setTextColor(textInfo.color);
                        int boxWidth = (int) QueryBuilder.scale(textInfo.width, Float.valueOf(0.0f), editActivity.saveWidth, 100.0f);
                        float scaledHeight = QueryBuilder.scale(textInfo.height, Float.valueOf(0.0f), editActivity.saveHeight, 100.0f);
                        // The text box is 1.5 times the scaled height, truncated. For example,
                        // 40.6 gives 20.3 + 40 = 60.3, which becomes 60.
                        int boxHeight = (int) (scaledHeight / 2.0f + (int) scaledHeight);
                        // The font size is derived from the box width, not from textSize. Both
                        // sides of the condition create a plain TextPaint.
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
                        // Style codes match the Typeface constants: 0 normal, 1 bold, 2 italic, 3
                        // bold italic.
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
                        textSticker.setBackgroundSize(boxWidth, boxHeight);
                        textSticker.fitTextToHeight();
                        textSticker.resetBackgroundAndFit();
                        textSticker.textInfo = textInfo;
                        textSticker.locked = textInfo.lockState != 2 && textInfo.lockState != 0;
                        float textX = (editActivity.saveWidth * Float.valueOf(textInfo.posX).floatValue()) / 100.0f;
                        float textY = (editActivity.saveHeight * Float.valueOf(textInfo.posY).floatValue()) / 100.0f;
                        stickerView.a(textSticker, textInfo.order, editActivity.canvasView.getStickerView().getWidth(), editActivity.canvasView.getStickerView().getHeight(), textX, textY, editActivity.density, textInfo.rotation, false);
                        stickerView.n0 = null;
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (stickerMap.size() == EditingActivity.this.stickerCount && EditingActivity.this.autoDismiss) {
                    EditingActivity.this.progressDialog.dismiss();
                }
            }
            // The baseline undo snapshot is taken one second after the layers are added, so it
            // records the loaded design rather than an empty canvas.
            handler = new Handler();
            handler.postDelayed(() -> new SnapshotTask().execute(), 1000);
        }

    }

    public void restoreSticker(ComponentInfo info) {
        stickerView.y(info.order);
        String str = !info.localPath.equals("") ? info.localPath : info.imagePath;
        int i = (int) info.width;
        int i2 = (int) info.height;
        Bitmap decodeFile = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, i, i2);
        imageSticker.componentInfo = info;
        imageSticker.locked = info.lockState != 0;
        if (info.color == -1) {
            imageSticker.drawable.mutate().clearColorFilter();
        } else {
            imageSticker.drawable.mutate().setColorFilter(info.color, PorterDuff.Mode.SRC_IN);
        }
        StickerView stickerView2 = stickerView;
        stickerView2.a(imageSticker, info.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), info.posX, info.posY, density, info.rotation, false);
        stickerView.n0 = null;
        stickerView.invalidate();
    }

    public void restoreStickerImage(ComponentInfo info) {
        stickerView.y(info.order);
        String str = info.imagePath;
        int i = (int) info.width;
        int i2 = (int) info.height;
        Bitmap decodeFile = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, i, i2);
        imageSticker.componentInfo = info;
        imageSticker.locked = (info.lockState == 2 || info.lockState == 0) ? false : true;
        if (info.color == -1) {
            imageSticker.drawable.mutate().clearColorFilter();
        } else {
            imageSticker.drawable.mutate().setColorFilter(info.color, PorterDuff.Mode.SRC_IN);
        }
        StickerView stickerView2 = stickerView;
        stickerView2.a(imageSticker, info.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), info.posX, info.posY, density, info.rotation, false);
        stickerView.n0 = null;
    }

    public void restoreTextSticker(TextInfo textInfo) {
        stickerView.y(textInfo.order);
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(textInfo.text);
        textSticker.setLetterSpacing(textInfo.letterSpacing);
        textSticker.setLineSpacingMultiplier(textInfo.lineSpacing);
        textSticker.setTextColor(textInfo.color);
        // Same pixel-to-sp conversion as in duplication: textSize × scale / scaledDensity.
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
        int i = 0;
        if (textInfo.bold == 1 && textInfo.italic == 1) {
            i = 3;
        } else if (textInfo.italic == 1) {
            i = 2;
        } else if (textInfo.bold == 1) {
            i = 1;
        }
        textSticker.setTypeface(loadFont(textInfo.fontName));
        textSticker.setTypefaceStyle(i);
        textSticker.setTextCase(textInfo.textCase);
        textSticker.id = textInfo.order; // id
        textSticker.textInfo = textInfo;
        textSticker.setStrikeThrough(textInfo.strikeThrough != 0);
        int i2 = textInfo.alpha;
        textSticker.textPaint.setAlpha(i2);

        textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
        textSticker.setCurveAngle(textInfo.curveAngle);
        textSticker.resetBackgroundAndFit();
        // applying shadow and offset
        textSticker.setShadowLayer(textInfo.shadowRadius, textInfo.shadowColor);
        textSticker.setShadowOffset(textInfo.shadowDx, textInfo.shadowDy);

        int i3 = textInfo.lockState;
        textSticker.locked = (i3 == 2 || i3 == 0) ? false : true;
        StickerView stickerView2 = stickerView;
        stickerView2.a(textSticker, textInfo.order, canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textInfo.posX, textInfo.posY, density, textInfo.rotation, false); // addItem text
        stickerView.n0 = null;
    }


    /**
     * Returns the text size in sp at which the longest line spans width f. The size is the paint's
     * current size scaled by f over the measured width, then divided by scaledDensity. For
     * example, a line measuring 200 px at 12 px, with f = 600 and scaledDensity 3, gives 36 px,
     * which is 12 sp.
     */
    public float fitTextSize(TextPaint textPaint, float f, String str, TextInfo textInfo) {
        textPaint.setTypeface(loadFont(textInfo.fontName));

        if (textInfo.alignment == 2) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        } else if (textInfo.alignment == 1) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (textInfo.alignment == 3) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        // Lines are split on newlines with the surrounding whitespace dropped. The longest line is
        // chosen by character count, not by measured width, and the first one wins a tie.
        String[] split = str.split("\\s*\\r?\\n\\s*");
        if (split.length > 1) {
            int i = 0;
            String str2 = null;
            for (String str3 : split) {
                if (str3.length() > i) {
                    i = str3.length();
                    str2 = str3;
                }
            }
            str = str2;
        }
        TextPaint textPaint2 = textPaint;
        // An empty line measures 0, and the float division then yields Infinity rather than
        // throwing.
        return (f / textPaint2.measureText(str)) * textPaint2.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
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
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            updateUndoRedoButtons();
        }
    }


    /**
     * Runs on the UI thread from SnapshotTask.onPreExecute, while no edit can change the layers,
     * and appends one snapshot of every layer to undoStack. A new edit empties redoStack.
     * The background is stored only as backImage, with an empty colour.
     */
    public static void saveUndoState(EditingActivity activity) {
        StickerData sticker = new StickerData<>();
        UndoBackground undoBg = new UndoBackground();
        undoBg.setBackground_image(activity.backImage);
        undoBg.setBackground_color("");
        sticker.setBackground(undoBg);

        List<StickerLayer> stickers = stickerView.getStickers();
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < stickers.size(); i++) {

            if (stickers.get(i) instanceof TextSticker) {
                TextInfo textInfo = (TextInfo) activity.toStickerData(stickers.get(i), true);

                // Orders are replaced with values from the static counter in list order. Restoring
                // a snapshot therefore re-adds layers in the stacking order they had, and orders
                // never repeat across snapshots. For example, three layers with the counter at 7
                // get 8, 9 and 10.
                textInfo.order = stickerIdCounter.incrementAndGet();

                arrayList.add(textInfo);

            } else {
                ComponentInfo componentInfo = (ComponentInfo) activity.toStickerData(stickers.get(i), true);

                componentInfo.setOrder(stickerIdCounter.incrementAndGet());

                arrayList.add(componentInfo);
            }
        }
        sticker.setChangeJsonData(arrayList);
        activity.undoStack.add(sticker);
        activity.redoStack.clear();
    }


    /**
     * Converts a live layer into a TextInfo or ComponentInfo record. Text size is read from the
     * paint in pixels, lockState is 1 or 0, and z is copied into forUndo.
     */
    public final Object toStickerData(StickerLayer stickerLayer, boolean z) {
        if (stickerLayer instanceof TextSticker) {
            TextInfo textInfo = new TextInfo();
            textInfo.posX = Float.valueOf(stickerLayer.getPosition()[0]);
            textInfo.posY = Float.valueOf(stickerLayer.getPosition()[1]);
            textInfo.width = (int) stickerLayer.getWidth();
            textInfo.height = (int) stickerLayer.getHeight();
            textInfo.forUndo = z;
            if (stickerLayer instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerLayer;
                int i = textSticker.typefaceStyle;
                if (i == 3) {
                    textInfo.bold = 1;
                    textInfo.italic = 1;
                } else if (i == 2) {
                    textInfo.bold = 0;
                    textInfo.italic = 1;
                } else if (i == 1) {
                    textInfo.bold = 1;
                    textInfo.italic = 0;
                } else {
                    textInfo.bold = 0;
                    textInfo.italic = 0;
                }
                int i2 = textSticker.textCase;
                if (i2 == 0) {
                    textInfo.textCase = 0;
                } else if (i2 == 1) {
                    textInfo.textCase = 1;
                } else if (i2 == 2) {
                    textInfo.textCase = 2;
                } else if (i2 == 3) {
                    textInfo.textCase = 3;
                }
                textInfo.text = textSticker.text;
                textInfo.color = stickerLayer.textInfo.color;
                textInfo.underline = textSticker.underline ? 1 : 0;
                textInfo.strikeThrough = textSticker.strikeThrough ? 1 : 0;
                textInfo.letterSpacing = textSticker.letterSpacing;
                textInfo.lineSpacing = textSticker.lineSpacingMultiplier;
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
            TextSticker textSticker2 = (TextSticker) stickerLayer;
            textInfo.textSize = textSticker2.textPaint.getTextSize();
            TextInfo textInfo2 = stickerLayer.textInfo;
            textInfo.fontName = textInfo2.fontName;
            textInfo.alignment = textInfo2.alignment;
            textInfo.scale = stickerLayer.getScale();
            // Alpha comes from getTextAlpha for text layers.
            textInfo.alpha = Integer.valueOf((int) (stickerLayer instanceof TextSticker ? textSticker2.getTextAlpha() : 100.0f));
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
            // When imagePath is set it is kept and localPath is cleared. Otherwise localPath is
            // kept, so exactly one source path is used on restore.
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
     * Every saved layer gets its list index as order, so a reloaded design keeps stacking order
     * 0..n-1.
     */
    public final void saveStickers(long j, PosterDatabase posterDatabase) {
        List<StickerLayer> stickers = canvasView.getStickerView().getStickers();

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextSticker) {
                TextInfo textInfo = (TextInfo) toStickerData(stickers.get(i), true);
                textInfo.templateId = (int) j;
                textInfo.order = i;

                textInfo.type = "TEXT";
                posterDatabase.insertText(textInfo);
            } else {
                Object componentInfo;
                StickerLayer layer = stickers.get(i);
                if (layer instanceof TextSticker) {
                    componentInfo = new TextInfo();
                    TextInfo textInfo2 = (TextInfo) componentInfo;
                    textInfo2.posX = Float.valueOf(layer.getPosition()[0]);
                    textInfo2.posY = Float.valueOf(layer.getPosition()[1]);
                    textInfo2.width = (int) layer.getWidth();
                    textInfo2.height = (int) layer.getHeight();
                    if (layer instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) layer;
                        textInfo2.text = textSticker.text;
                        textInfo2.color = layer.textInfo.color;
                    }
                    TextInfo textInfo3 = layer.textInfo;
                    textInfo2.order = textInfo3.order;
                    textInfo2.textSize = textInfo3.textSize;
                    textInfo2.fontName = textInfo3.fontName;
                    textInfo2.alignment = textInfo3.alignment;
                    textInfo2.scale = layer.getScale();
                    textInfo2.lockState = layer.locked ? 1 : 0;
                    textInfo2.opacity = Integer.valueOf((int) (layer instanceof TextSticker ? ((TextSticker) layer).getTextAlpha() : 100.0f));
                    textInfo2.rotation = layer.getRotation();
                    TextSticker textSticker2 = (TextSticker) layer;
                    textInfo2.letterSpacing = textSticker2.letterSpacing;
                    textInfo2.lineSpacing = textSticker2.lineSpacingMultiplier;
                } else {
                    componentInfo = new ComponentInfo();
                    ComponentInfo info = (ComponentInfo) componentInfo;
                    info.posX = Float.valueOf(layer.getPosition()[0]);
                    info.posY = Float.valueOf(layer.getPosition()[1]);
                    info.setOrder(layer.componentInfo.order);
                    info.scale = layer.getScale();
                    info.width = (int) layer.getWidth();
                    info.height = (int) layer.getHeight();
                    info.lockState = layer.locked ? 1 : 0;
                    // Image layers have their current bitmap written to the sticker directory as
                    // raw1-<millis>.png, and localPath points to that copy, so the saved design no
                    // longer depends on the source image.
                    if (layer instanceof ImageSticker) {
                        info.color = ((ImageSticker) layer).color;
                        Bitmap bitmap = ((BitmapDrawable) layer.getDrawable()).getBitmap();
                        String absolutePath = "";
                        try {
                            File directory = AppUtils.getStickerDirectory(this);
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
                ((ComponentInfo) componentInfo).templateId = (int) j;
                ((ComponentInfo) componentInfo).type = "STICKER";
                ((ComponentInfo) componentInfo).setOrder(i);

                posterDatabase.insertComponent((ComponentInfo) componentInfo);
            }
        }
    }

    /**
     * Returns whether the final compress call succeeded and sets savedUri to the file the share
     * screen opens.
     */
    public final boolean saveBitmap(Bitmap bitmap, String str) throws IOException {
        boolean compress;
        // On API 29 and later the PNG is written to the app save directory first. It is then
        // written again into a new MediaStore entry under DCIM/BannerMaker, and savedUri is that
        // MediaStore Uri.
        if (Build.VERSION.SDK_INT >= 29) {
            File file = new File(AppUtils.getSaveDirectory(this), str);
            OutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", "DCIM/BannerMaker");
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
            compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
            openOutputStream.flush();
            openOutputStream.close();
            this.savedUri = insert;
        } else {
            // Before API 29 the image is written straight into DCIM/BannerMaker. mkdir creates
            // only the last folder, since DCIM already exists. savedUri is a content Uri and the
            // file is handed to the media scanner.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "BannerMaker";
            File file2 = new File(folderPath);
            if (!file2.exists()) {
                file2.mkdir();
            }
            File file3 = new File(folderPath, str);
            OutputStream fileOutputStream2 = new FileOutputStream(file3);
            compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
            fileOutputStream2.flush();
            fileOutputStream2.close();
            savedUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file3);
            MediaScannerConnection.scanFile(this, new String[]{file3.getAbsolutePath()}, null, (str3, uri) -> {});
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file3)));
        }
        return compress;
    }

    /**
     * Does real work only when saved is true. It stores the background, a thumbnail, a USER
     * template row and every layer under that row's id, then closes the database and opens the
     * share screen. When saved is false it shows the memory error dialog instead.
     */
    public void saveDesign(DialogInterface dialog) {
        if (saved) {
            canvasView.setDrawingCacheEnabled(true);
            // The drawing cache is copied before caching is turned off, because turning it off
            // releases the cached bitmap.
            Bitmap snapshot = Bitmap.createBitmap(canvasView.getDrawingCache());
            canvasView.setDrawingCacheEnabled(false);

            PosterDatabase posterDatabase = null;
            try {
                if (ratio.equals("")) {
                    backImage = NetworkUtils.saveBackground(this, backgroundBitmap);
                }
                backImage = NetworkUtils.saveBackground(this, backgroundBitmap);

                String thumbUri = NetworkUtils.saveThumbnail(this, snapshot);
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
                    // Layers are stored only when a thumbnail was written, using the row id
                    // returned by insertTemplate.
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
            Typeface typeface = Typeface.DEFAULT;

            CharSequence message = NetworkUtils.getText(this, R.string.memoryerror);
            builder.setMessage(message);

            Typeface typeface2 = Typeface.DEFAULT;


            builder.setPositiveButton(NetworkUtils.getText(this, R.string.ok), new MemoryErrorOkListener(this));

            builder.create().show();
        }
    }

    public final void shareDesign() {
        Intent intent = new Intent(EditingActivity.this, ShareImageActivity.class);
        intent.setData(savedUri);

        intent.putExtra("way", "Poster");
        // The share screen is started through the ad helper.
        adManager.showAdAndStart(intent);

    }



    /**
     * INVISIBLE keeps the frame's space in the layout while hiding it, and the slide-down runs
     * only once.
     */
    public void hideToolFrame() {
        stickerView.n0 = null;
        this.bottomToolView.setCurrentTool(ToolType.NONE);
        if (toolFrame.getVisibility() != View.INVISIBLE) {
            toolFrame.startAnimation(slideDownAnim);
            toolFrame.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideLayerPanel() {
        if (layerListPanel.getVisibility() == View.VISIBLE) {
            layerListPanel.animate()

                    .translationX(-layerListPanel.getRight())
                    .setDuration(250)
                    .setInterpolator(new AccelerateInterpolator()) // Accelerate as it slides out
                    .start();
            // Here the slide lasts 250 ms, and GONE waits the same time.
            new Handler().postDelayed(() -> layerListPanel.setVisibility(View.GONE), 250);
        }
    }


    /**
     * Loads one stored template's settings into the activity fields. With categoryId 0 the index
     * comes from the argument, otherwise it is 0.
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
        public Boolean doInBackground(String... strArr) {
            if (EditingActivity.this.categoryId == 0) {
                this.templateIndex = Integer.parseInt(strArr[0]);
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
            // SEEK_VALUE must parse as an int.
            EditingActivity.this.seekValue = Integer.parseInt(seek_value);
            EditingActivity.this.overlayOpacity = templateInfo.getOVERLAY_OPACITY();
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // A colour template sets colour, opacity and overlay, then continues the created load.
            // Image templates continue only when their type is USER.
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
        // For "created", applyBackground sets backImage to profileType and continues the layer
        // load without decoding an image. Otherwise profileType is loaded as an image and handed
        // to TemplateImageCallback.
        if (templateTagName.equals("created")) {
            editingActivity.applyBackground(null, templateTagName); // set background
        } else {
            Glide.with(editingActivity.getApplicationContext()).asBitmap().load(editingActivity.profileType).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new TemplateImageCallback(editingActivity, templateTagName, latestRatio)).submit();

        }
    }


    public final void applyBackground(Bitmap bitmap2, String str2) {
        if (str2.equals("created")) {
            this.backImage = this.profileType;
            postCreatedLoad(str2);
            return;
        }
        // A null bitmap leaves the background unchanged.
        if (bitmap2 != null) {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap2, this.saveWidth, this.saveHeight, true);
            backgroundBitmap = createScaledBitmap;
            stickerView.setBg(createScaledBitmap);
            stickerView.setBackgroundStyle(BackgroundStyle.BACKGROUND);
            stickerView.setBgOpacity(255);
            stickerView.invalidate();
        }
    }

    public final void postCreatedLoad(String str) {
        if (str.equals("created")) {
            // Only the "created" tag starts anything, and setCanvasRatio runs 2 s later.
            new Handler().postDelayed(() -> setCanvasRatio(str), 2000);

            stickerView.invalidate();
        }
    }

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
     * Returns false for null or for a path that is neither file nor directory. It stops at the
     * first child that fails, leaving the rest in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.isDirectory()) {
            if (file == null || !file.isFile()) {
                return false;
            }
            return file.delete();
        }
        for (String str : file.list()) {
            if (!deleteRecursive(new File(file, str))) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Loads a saved user frame. It measures the canvas, then applies a colour background or loads
     * the template image with "nonCreated".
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
        public Boolean doInBackground(String... strArr) {
            EditingActivity.attachLayoutListener(EditingActivity.this, "nonCreated");
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (EditingActivity.this.progressDialog.isShowing()) {
                EditingActivity.this.progressDialog.dismiss();
            }
            if (EditingActivity.this.saveWidth == 0) {
                EditingActivity editActivity = EditingActivity.this;
                editActivity.saveWidth = editActivity.canvasView.getStickerView().getWidth();
                EditingActivity editActivity2 = EditingActivity.this;
                editActivity2.saveHeight = editActivity2.canvasView.getStickerView().getHeight();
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
                EditingActivity editActivity3 = EditingActivity.this;
                EditingActivity.loadTemplateImage(editActivity3, editActivity3.ratio, "nonCreated");
            }
            // Records the baseline undo entry for a saved frame, just as LoadDesignTask does for
            // templates.
            new SnapshotTask().execute();
        }
    }

    /**
     * Does nothing in the background. It only starts LoadDesignTask from onPostExecute on the main
     * thread.
     */
    public class StartLoadTask extends AsyncTask<String, String, String> {
        public Activity activity;

        public StartLoadTask(EditingActivity activity, Bitmap bitmap) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... strArr) {
            return "yes";
        }

        @Override
        public void onPostExecute(String str) {
            new LoadDesignTask().execute("" + postId);
        }
    }


    /**
     * Undo is enabled only with more than one snapshot, since the bottom one is the baseline, and
     * redo with any entry. Both switch between the tint and unselected colours.
     */
    public final void updateUndoRedoButtons() {
        if (undoStack != null && undoStack.size() <= 1) {
            undoButton.setClickable(false);
            this.undoButton.setColorFilter(NetworkUtils.getAttrColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            undoButton.setClickable(true);
            this.undoButton.setColorFilter(NetworkUtils.getAttrColors(this, R.attr.tintColor)[0]);
        }
        if (redoStack != null && redoStack.size() <= 0) {
            redoButton.setClickable(false);
            this.redoButton.setColorFilter(NetworkUtils.getAttrColors(this, R.attr.textUnselectedColor)[0]);
        } else {
            redoButton.setClickable(true);
            this.redoButton.setColorFilter(NetworkUtils.getAttrColors(this, R.attr.tintColor)[0]);
        }
    }

    /**
     * Fonts are read from assets/font/. A missing file returns null, which callers pass on to
     * setTypeface.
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
     * On OutOfMemoryError the resource is measured with inJustDecodeBounds, then decoded again
     * with an inSampleSize based on the smaller side of the canvas.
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

    @Override
    public void onPositionSelected(int position) {
        onShadowOffsetChanged(position);
    }

    @Override
    public void onRotationChanged(float angle) {
        stickerView.B(angle);
        stickerView.invalidate();
    }

    public class JsonDataTask extends AsyncTask<String, String, Boolean> {
        @Override
        public Boolean doInBackground(String... strArr) {
            return true;
        }
    }
}
