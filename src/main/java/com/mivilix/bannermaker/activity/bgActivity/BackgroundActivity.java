/*
 * Hosts a background picker: category tabs of templates, built from a cached JSON copy in shared
 * preferences or from a network call, plus buttons for a solid colour, a gradient, a gallery image
 * or a camera photo. Gallery and camera results, and finished gradients, each become an image URI
 * that is pushed as an ImageEditFragment onto the fragment back stack. Gradients are first
 * rendered to a bitmap, cropped to the ratio field and saved to a fixed JPEG file. setResultUri
 * ends the flow: it removes the fragments and, when the activity was started for a result, returns
 * either the image URI or the stored hex colour. Back presses first dismiss a visible native ad
 * frame, then pop fragments, then leave.
 */
package com.mivilix.bannermaker.activity.bgActivity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.AdsCallObj;
import com.mivilix.bannermaker.model.BackgroundApi;
import com.mivilix.bannermaker.model.BackgroundData;
import com.mivilix.bannermaker.model.CategoryList;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.qintong.library.InsLoadingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppDialog;
import io.reactivex.Observable;
import unnamed.ApiResultCallback;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import io.reactivex.schedulers.Schedulers;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BgViewModel;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.CameraPermissionListener;
import unnamed.ColorPickerCallback;
import unnamed.ColorPickerDialog;
import unnamed.EditTemplateClickListener;
import androidx.core.content.FileProvider;
import io.reactivex.Flowable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.GalleryPermissionListener;
import unnamed.GradientCreatedListener;
import unnamed.GradientFragment;
import unnamed.ImageEditFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import unnamed.InterstitialAdHelper;
import com.google.gson.Gson;
import unnamed.KeyViewModel;
import unnamed.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import androidx.fragment.app.FragmentStatePagerAdapter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.TemplateListFragment;
import androidx.lifecycle.ViewModelProvider;

public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener, GradientCreatedListener {

    /**
     * Static, so the list outlives this instance and is shared by every BackgroundActivity;
     * onCreate and the live-data observer replace it before populateTabs reads it.
     */
    public static ArrayList<BackgroundData> backgroundDataList = new ArrayList<>();
    public Uri resultUri;
    public InsLoadingView loadingIns;
    public Button btnEdit;
    public TextView titleTxt;
    /**
     * True by default, but onCreate replaces it with the isActivityResult extra whenever the
     * intent has extras; it decides whether setResultUri finishes with a result.
     */
    public boolean isResult = true;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ArrayList<CategoryList> categories = new ArrayList<>();
    public ProgressBar loadingBar;
    /**
     * Aspect ratio written as two integers around a colon; parsed by createGradientBitmap and
     * passed to each ImageEditFragment.
     */
    public String ratio = "2:3";
    public TabLayout tabLayout;
    public ImageView colorPickerBtn;
    public ImageView btnGradiante;
    public ImageView btnGalleryPicker;
    public ImageView btnCameraPicker;
    /**
     * Set by openCamera before the camera starts and read back for request code 9062, because the
     * camera writes the photo to this URI instead of returning one.
     */
    public Uri mCapturedImageURI;
    /**
     * Sent as the hex extra by setResultUri when no image URI is given.
     */
    public String hexColorValue = "";
    public BgViewModel bgViewModel;
    public KeyViewModel keyViewModel;
    public InterstitialAdHelper adHelper;
    public FrameLayout frameLayoutNative;
    public FragmentManager fragmentManager;
    /**
     * Both are set by downloadTemplate's Glide callbacks: isBannerFailed on failure, tempBitmap on
     * success.
     */
    public boolean isBannerFailed = false;
    public Bitmap tempBitmap = null;

    /**
     * Builds a two-button dialog: the positive button sends the user to this app's system settings
     * through onPermissionSettings, and the negative one only cancels.
     */
    public static void showPermission(final BackgroundActivity activity) {
        final AppDialog.Builder builder = new AppDialog.Builder(activity);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "Need Permissions";
        params.mMessage = "This app needs permission to use this feature. You can grant them in app settings.";
        DialogInterface.OnClickListener settingsListener = (dialog, which) -> activity.onPermissionSettings(dialog, which);
        params.mPositiveButtonText = "GOTO SETTINGS";
        params.mPositiveButtonListener = settingsListener;
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.cancel();
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = cancelListener;
        builder.create().show();
    }

    /**
     * Returns without starting anything if no app handles image capture or the temp file can't be
     * created. The authority must match the FileProvider declared for this package, otherwise
     * getUriForFile throws.
     */
    public static void openCamera(final BackgroundActivity activity) {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePicture.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = activity.createImageFile();
            } catch (IOException e) {
                return;
            }
            activity.mCapturedImageURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, activity.mCapturedImageURI);
            // 9062 is matched in onActivityResult, which opens the editor on mCapturedImageURI.
            activity.startActivityForResult(takePicture, 9062);
        }
    }

    @Override
    public void onGradientCreated(String startType, String typeGradient, String srcColor, GradientDrawable.Orientation orientation, int[] colorArr, String shape, int prog_radious, String ratio) {
        // Closes the gradient screen first: with no ad frame showing, this pops the top back-stack
        // entry, so the editor below is added in its place.
        onBackPressed();

        Uri finalImageUri;
        try {
            // The bitmap uses only the orientation, the first two colours, the shape and the
            // radius; it is cropped to this.ratio and written over the fixed file of
            // saveBitmapToFile.
            File file = saveBitmapToFile(createGradientBitmap(orientation, colorArr, shape, prog_radious));

            finalImageUri = FileProvider.getUriForFile(BackgroundActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack(ImageEditFragment.class.getName());
            transaction.add(R.id.container, ImageEditFragment.newInstance(finalImageUri, isResult, this.ratio));
            transaction.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public final void showColorPicker() {

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(BackgroundActivity.this);
        // The dialog opens on blue; the selection goes to ColorPickerCallback, which is given this
        // activity.
        colorPickerDialog.setColor(Color.BLUE);
        colorPickerDialog.show();

        ColorPickerCallback callback = new ColorPickerCallback(this);
        colorPickerDialog.onColorSelectedListener = callback;
    }

    public void downloadTemplate(String url) {
        // Reset so that a previous failure doesn't carry over into this download.
        isBannerFailed = false;
        final AppDialog.Builder builder = new AppDialog.Builder(BackgroundActivity.this);
        LayoutInflater inflater = LayoutInflater.from(BackgroundActivity.this);
        View view = inflater.inflate(R.layout.resorce_downloading, null);
        builder.setView(view);
        final AppDialog alertDialog = builder.create();
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingIns = view.findViewById(R.id.loading_view);
        titleTxt = view.findViewById(R.id.txt_title);
        btnEdit = view.findViewById(R.id.btn_edit_temp);
        // The same button serves both outcomes. Its handler receives this activity and the dialog,
        // and the fields set in the callbacks below are what tell the two outcomes apart.
        btnEdit.setOnClickListener(new EditTemplateClickListener(this, alertDialog));

        alertDialog.show();

        // Glide decodes off the main thread and delivers to this target on the main thread, so the
        // views can be updated directly.
        Glide.with(BackgroundActivity.this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        isBannerFailed = true;
                        loadingIns.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.VISIBLE);
                        titleTxt.setText("Downloading Error");
                        btnEdit.setText("Go Back");
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Stored on the activity; the button keeps its layout label here, unlike
                        // the Go Back label set on failure.
                        tempBitmap = resource;
                        loadingIns.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.VISIBLE);
                        titleTxt.setText("Ready to edit template");

                    }

                });

    }

    public void clearGlideCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it. So the memory
        // clear is posted to the UI thread, while the disk cache is cleared on the caller, which
        // onDestroy makes a background thread.
        try {
            runOnUiThread(() -> Glide.get(BackgroundActivity.this).clearMemory());
            Glide.get(BackgroundActivity.this.getApplicationContext()).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onPermissionSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        // Opens the system details page for this package, where permissions can be granted by
        // hand. Request code 101 matches neither branch of onActivityResult, so coming back does
        // nothing here.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9072 is the gallery pick, and the chosen image's URI comes in the returned intent. A
        // null intent throws inside the try and is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 9072) {
            try {
                Uri imageUri = data.getData();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(ImageEditFragment.class.getName());
                transaction.add(R.id.container, ImageEditFragment.newInstance(imageUri, isResult, ratio));
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // open camera
        try {
            // 9062 is the camera. The photo was written to mCapturedImageURI, so that URI is used
            // rather than the returned intent. Both branches pass isResult and ratio on to the
            // editor.
            if (resultCode == Activity.RESULT_OK && requestCode == 9062 && mCapturedImageURI != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(ImageEditFragment.class.getName());
                transaction.add(R.id.container, ImageEditFragment.newInstance(mCapturedImageURI, isResult, ratio));
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        //Ad Code
        if (frameLayoutNative != null && frameLayoutNative.getVisibility() == View.VISIBLE) {
            frameLayoutNative.setVisibility(View.GONE);
            adHelper.startNextActivity();
        } else {
            // Otherwise back pops one editor or gradient screen at a time. With an empty back
            // stack, the dispatcher falls back to the default behaviour and finishes the activity.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is app-specific external storage, which the FileProvider must also expose for the
        // camera to write into it.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnColorPicker:
                showColorPicker();
                break;
            case R.id.btnGradiant:
                // Starts the gradient editor with defaults: linear, no colours, no orientation,
                // zero radius and the current ratio. It goes into container1 rather than the
                // editor's container, and on the back stack so that back or onGradientCreated can
                // pop it.
                Fragment gradientfrag = new GradientFragment();

                Bundle bundle = new Bundle();
                bundle.putString("typeGradient", "LINEAR");
                bundle.putIntArray("colorArr", null);
                bundle.putSerializable("orintation", null);
                bundle.putInt("prog_radious", 0);
                bundle.putString("ratio", ratio);

                gradientfrag.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(GradientFragment.class.getName());
                transaction.add(R.id.container1, gradientfrag);
                transaction.commit();

                break;

            case R.id.btnGalleryPicker:
                // Dexter asks for the storage and camera permissions together, and onSameThread
                // delivers the listener callbacks on this main thread. The granted case is handled
                // by GalleryPermissionListener.
                Dexter.withActivity(BackgroundActivity.this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .withListener(new GalleryPermissionListener(BackgroundActivity.this)).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                        .onSameThread()
                        .check();

                break;
            case R.id.btnTakePicture:
                // Uses the same permission set as the gallery, and CameraPermissionListener
                // receives the outcome. A Dexter error only shows a toast.
                Dexter.withActivity(BackgroundActivity.this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .withListener(new CameraPermissionListener(BackgroundActivity.this))
                        .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstance);


        // The theme is chosen after super.onCreate but before setContentView, so the inflated
        // layout picks up the dark or light styles.
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        setContentView(R.layout.activity_background);

        //Ad Code
        frameLayoutNative = findViewById(R.id.frameLayoutCustomAd);
        adHelper = new InterstitialAdHelper(this, frameLayoutNative); // for custom ad
        adHelper.loadAd();

        // When any extras are present, a missing isRatio makes ratio null instead of 2:3, and a
        // missing isActivityResult makes isResult false.
        if (getIntent().getExtras() != null) {
            ratio = getIntent().getStringExtra("isRatio");
            isResult = getIntent().getBooleanExtra("isActivityResult", false);
        }

        fragmentManager = getSupportFragmentManager();

        findViewById(R.id.lv_back).setOnClickListener(new BackClickListener(this));
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        colorPickerBtn = findViewById(R.id.btnColorPicker);
        btnGradiante = findViewById(R.id.btnGradiant);
        btnGalleryPicker = findViewById(R.id.btnGalleryPicker);
        btnCameraPicker = findViewById(R.id.btnTakePicture);
        colorPickerBtn.setVisibility(View.VISIBLE);
        colorPickerBtn.setOnClickListener(this);
        btnGradiante.setOnClickListener(this);
        btnGalleryPicker.setOnClickListener(this);
        btnCameraPicker.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading_view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        keyViewModel = new ViewModelProvider(this).get(KeyViewModel.class);
        keyViewModel.setNativeKey(new String(Base64.decode(BannerApplication.getNativeKeyBase(), Base64.DEFAULT)));

        bgViewModel = new ViewModelProvider(this).get(BgViewModel.class);

        String bgBaseUrl = new String(Base64.decode(BannerApplication.getNativeBgImage(), Base64.DEFAULT));
        // The service is rebuilt with the decoded base URL whenever that URL is non-empty, or when
        // the view model has no live data yet.
        if (bgViewModel.backgroundsLiveData == null || !bgBaseUrl.equalsIgnoreCase("")) {
            if (bgViewModel.apiService != null) {
                bgViewModel.apiService = null;
            }
            bgViewModel.apiService = ApiService.create(bgBaseUrl);
        }
        AppUtils.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The preference key flag holds a Base64-encoded JSON BackgroundApi. When it is present,
        // tabs are built from it at once, so the screen fills before the network answers and
        // pagerAdapter becomes non-null.
        String cacheData = AppUtils.prefs.getString("flag", "");
        if (!cacheData.equalsIgnoreCase("")) {
            AppUtils.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            cacheData = new String(Base64.decode(AppUtils.prefs.getString("flag", ""), Base64.DEFAULT));
            BackgroundApi api = new Gson().fromJson(cacheData, BackgroundApi.class);
            backgroundDataList = api.getData();
            populateTabs();
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
        }


        // The spinner shows only when no cached tabs were built; populateTabs hides it again.
        if (pagerAdapter == null) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        // request the backgrounds on a worker scheduler and deliver the result on the main thread
        BgViewModel viewModel = bgViewModel;
        ApiService apiService = viewModel.apiService;
        // The request body is the app's signature hash and package name as JSON, encoded by
        // AppUtils.encodeRequest.
        AdsCallObj adsCallObj = new AdsCallObj(BannerApplication.getInstance().signatureHash, BannerApplication.getInstance().getPackageName());
        String requestBody = AppUtils.encodeRequest(new Gson().toJson(adsCallObj));
        Observable<BackgroundApi> request = apiService.api.getBackgrounds(requestBody).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Building ObservableObserveOn after the same null and buffer-size checks matches
        // observeOn(mainScheduler) with errors not delayed. ApiResultCallback then gets the result
        // on the main thread, together with the view model and this activity.
        new ObservableObserveOn<>(request, mainScheduler, false, bufferSize).subscribe(new ApiResultCallback(viewModel, this));

        // observe the updated bgData
        bgViewModel.backgroundsLiveData.observe(this, api -> {
            try {

                if (api != null) {
                    if (pagerAdapter == null) {
                        backgroundDataList = api.getData();
                        populateTabs();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onDestroy() {
        try {
            bgViewModel.clear();
            if (pagerAdapter != null) {
                pagerAdapter = null;
            }
            // Runs on a separate thread because clearGlideCache clears the disk cache, which Glide
            // forbids on the main thread.
            Thread cacheThread = new Thread(() -> clearGlideCache());
            cacheThread.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        super.onDestroy();
    }

    public final void populateTabs() {

        int i;

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
        // other pages stop at STARTED.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (i = 0; i < backgroundDataList.size(); i++) {
            // Each category gets a fresh list because the bundle keeps a reference to it. After
            // the loop, the field holds the last category's items.
            categories = new ArrayList<>();
            categories.addAll(backgroundDataList.get(i).getCategoryList());
            Fragment fragment = new TemplateListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", categories);
            bundle.putString("cateName", backgroundDataList.get(i).getCategoryName());
            bundle.putString("catId", backgroundDataList.get(i).getCategoryId());
            fragment.setArguments(bundle);
            // fragments and titles are appended in step, so page i and its title share an index.
            pagerAdapter.fragments.add(fragment);
            pagerAdapter.titles.add(backgroundDataList.get(i).getCategoryName());

        }
        viewPager.setAdapter(pagerAdapter);

        // More than two categories make the tabs scroll, for example three tabs; one or two tabs
        // fill the width. An empty list gives an empty pager with fixed tabs.
        if (backgroundDataList.size() > 2) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Called after setAdapter so that the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        loadingBar.setVisibility(View.GONE);
    }

    public void setResultUri(Uri uri, String hex) {

        // Once the activity is finishing, a repeat call is ignored.
        if (isFinishing()) {
            return;
        }
        // frees the FrameLayout

        List<Fragment> list = getSupportFragmentManager().getFragments();
        // Each fragment is removed in its own transaction. This includes the tab pages, which the
        // pager adapter added to this same manager.
        for (Fragment fragment : list) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        //Result uri
        resultUri = uri;

        // Only a caller expecting a result gets one. Otherwise the fragments are cleared and the
        // URI is stored, and the activity stays open.
        if (isResult) {
            Intent intent = new Intent();

            // The hex argument is overwritten in both branches: an image returns an empty hex, and
            // no image returns hexColorValue. For example, a null uri with hexColorValue "#FF0000"
            // sends that string.
            if (resultUri != null) {
                intent.setData(resultUri);
                hex = "";
            } else {
                hex = hexColorValue;
            }
            intent.putExtra("hex", hex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Always writes the same fixed file name in the app's external pictures folder, so each call
     * overwrites the previous image. JPEG quality 100; the whole image is compressed into memory
     * before writing.
     */
    public static File saveBitmapToFile(Bitmap bitmap) throws IOException {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The result of createNewFile is ignored; when the file already exists, FileOutputStream
        // truncates it before the write.
        File f = new File(BannerApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "testimage.jpg");
        f.createNewFile();
        FileOutputStream fo = new FileOutputStream(f);
        fo.write(bytes.toByteArray());
        fo.close();
        return f;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow gets the same layered back handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final Bitmap createGradientBitmap(GradientDrawable.Orientation orientation, int[] colorArr, String shape, int prog_radious) {
        // An empty ratio falls back to a square.
        if ("".equals(ratio)) {
            ratio = "1:1";
        }

        // Only colorArr[0] and colorArr[1] are used, so the array needs at least two entries.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{colorArr[0], colorArr[1]});
        gradientDrawable.mutate();
        if (shape.equals("LINEAR")) {
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // The linear gradient is drawn at 1080x1080 and then centre-cropped, so 2:3 gives
            // 720x1080.
            Bitmap resultBitmap = NetworkUtils.drawableToBitmap(gradientDrawable, 1080, 1080);
            // Integer.parseInt runs on each side of the colon, so a ratio such as 1.5:1 throws
            // NumberFormatException.
            String[] ratioArray = ratio.split(":");
            resultBitmap = cropBitmapToRatio(resultBitmap, Integer.parseInt(ratioArray[0]), Integer.parseInt(ratioArray[1]));
            return resultBitmap;

        } else {
            // For a radial gradient, a blank 1080x1080 bitmap is cropped only to learn the target
            // size, and the gradient is then drawn straight at that size.
            Bitmap emptyBitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            String[] ratioArray = ratio.split(":");
            emptyBitmap = cropBitmapToRatio(emptyBitmap, Integer.parseInt(ratioArray[0]), Integer.parseInt(ratioArray[1]));
            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius is prog_radious percent of the shorter side, in integer maths. At 2:3 the
            // size is 720x1080, so 50 gives 360 and 100 gives 720.
            if (emptyBitmap.getWidth() > emptyBitmap.getHeight()) {
                gradientDrawable.setGradientRadius((emptyBitmap.getHeight() * prog_radious) / 100);
            } else {
                gradientDrawable.setGradientRadius((emptyBitmap.getWidth() * prog_radious) / 100);
            }
            Bitmap final_bitmap = NetworkUtils.drawableToBitmap(gradientDrawable, emptyBitmap.getWidth(), emptyBitmap.getHeight());

            return final_bitmap;

        }
    }

    /**
     * Centre-crops to ratioX:ratioY. heightAtFullWidth is the height needed
     * at full width and widthAtFullHeight the width needed at full height. For 1080x1080 at 2:3
     * these are 1620 and 720, so the width is cut to 720 starting at x = 180.
     */
    public Bitmap cropBitmapToRatio(Bitmap bitmap, int ratioX, int ratioY) {
        Bitmap resultBitmap = null;

        float currentWidthOfBitmap = bitmap.getWidth();
        float currentHeightOfBitmap = bitmap.getHeight();

        float heightAtFullWidth = calcHeightForRatio(ratioX, ratioY, currentWidthOfBitmap);
        float widthAtFullHeight = calcWidthForRatio(ratioX, ratioY, currentHeightOfBitmap);

        if (!(widthAtFullHeight >= currentWidthOfBitmap)) {
            resultBitmap = Bitmap.createBitmap(bitmap, (int) ((currentWidthOfBitmap - widthAtFullHeight) / 2), 0, (int) widthAtFullHeight, (int) currentHeightOfBitmap);
        }

        // For 16:9 on 1080x1080, the height at full width is 607.5, so the height is cut to 607
        // starting at y = 236. At most one of the two cuts can apply, because each needs the
        // opposite inequality.
        if (!(heightAtFullWidth >= currentHeightOfBitmap)) {
            resultBitmap = Bitmap.createBitmap(bitmap, 0, (int) ((currentHeightOfBitmap - heightAtFullWidth) / 2), (int) currentWidthOfBitmap, (int) heightAtFullWidth);
        }

        // Exactly matching proportions, such as 1:1 on a square, return the input bitmap itself,
        // not a copy.
        if (widthAtFullHeight == currentWidthOfBitmap && heightAtFullWidth == currentHeightOfBitmap) {
            resultBitmap = bitmap;
        }

        return resultBitmap;
    }

    /**
     * Height that keeps ratioX:ratioY at the given width; 2:3 at width 1080 gives 1620.
     */
    public final float calcHeightForRatio(int ratioX, int ratioY, float width) {
        return ratioY * width / ratioX;
    }

    /**
     * Width that keeps ratioX:ratioY at the given height; 2:3 at height 1080 gives 720.
     */
    public final float calcWidthForRatio(int ratioX, int ratioY, float height) {
        return ratioX * height / ratioY;
    }

    public void deleteRecursively(File fileOrDirectory) {
        // Children are deleted first, because File.delete fails on a non-empty directory.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }

    /**
     * Shows the same toast as the Dexter error listeners in onClick.
     */
    public void onPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These are parallel lists filled by populateTabs before setAdapter. getCount follows
         * fragments, so titles must be at least as long.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }


        // drops the saved fragment states from the adapter state
        @Override
        public Parcelable saveState() {
            // With the states array set to null, restoreState finds no saved fragment states and
            // the pages are rebuilt from their arguments.
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) bundle.putParcelableArray("states", null);
            return bundle;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in populateTabs; the adapter asks for it only when it
            // holds no fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
