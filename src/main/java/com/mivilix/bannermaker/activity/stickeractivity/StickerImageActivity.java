/*
 * Runs a sticker-picking screen. On creation it asks a view model to load sticker data and
 * observes the reply. A successful reply puts the thumbnail list into the application instance and
 * builds a single-tab pager around a thumbnail fragment. The color picker button opens a dialog,
 * while the gallery and camera buttons first run a Dexter permission check and pass the outcome to
 * a listener object. A camera capture is written to a file-provider URI kept in pendingImageUri,
 * and onActivityResult opens a crop fragment on the back stack for either a gallery or camera
 * result. A chosen sticker and color go back to the caller through finishWithSticker.
 */
package com.mivilix.bannermaker.activity.stickeractivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.base.BaseActivity;
import com.mivilix.bannermaker.model.Advertise;
import com.mivilix.bannermaker.model.StickerCategoryList;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentManager;
import unnamed.AppUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ImageCropFragment;
import unnamed.AdsConfig;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ColorPickerDialog;
import android.view.WindowManager;
import unnamed.StickerViewModel;
import androidx.core.content.FileProvider;
import unnamed.ThumbnailStickerFragment;
import unnamed.StoragePermissionListener;
import unnamed.StickerPermissionListener;
import unnamed.StickerFragment;
import unnamed.CameraPermissionListener;
import unnamed.ColorSelectedListener;
import unnamed.AppPreferences;

public class StickerImageActivity extends BaseActivity implements View.OnClickListener {
    public FragmentManager fragmentManager;
    /**
     * Starting color given to the color picker dialog each time showColorPicker opens it.
     */
    public int defaultColor = Color.parseColor("#4149b6");
    public ImageView galleryButton;
    public ProgressBar loadingView;
    /**
     * Set by dispatchTakePictureIntent just before the camera starts. The 9062 branch of
     * onActivityResult reads this field rather than the result Intent, because a capture started
     * with an output extra writes to that URI.
     */
    public Uri pendingImageUri;
    public AppPreferences preferenceHelper;
    public StickerViewModel stickerViewModel;
    public ImageView colorPickerButton;
    public ImageView takePictureButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Keeps two parallel lists, where index i of fragments pairs with index i of titles. Both must
     * be appended together, as setupViewPager does; otherwise getPageTitle can throw
     * IndexOutOfBoundsException for a page that has no title.
     */
    public class StickerPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment shown on the page at the given position.
        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        // Number of pages.
        @Override
        public int getCount() {
            return this.fragments.size();
        }

        // Tab title of the page at the given position.
        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    /**
     * The dialog opens preset to defaultColor, and a ColorSelectedListener built around this
     * activity handles the color the user picks.
     */
    public final void showColorPicker() {
        ColorPickerDialog dialog = new ColorPickerDialog(this);
        dialog.setColor(this.defaultColor);
        dialog.show();
        dialog.onColorSelectedListener = new ColorSelectedListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Flags and theme are applied before
        // super.onCreate and setContentView so they take effect on the first inflated layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st_image);
        fragmentManager = getSupportFragmentManager();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        stickerViewModel = viewModelProvider.get(StickerViewModel.class);
        // The argument is the key from BannerApplication, decoded from Base64 and turned into a
        // String with the platform default charset.
        stickerViewModel.loadStickers(new String(Base64.decode(BannerApplication.getNativeKeyBase(), Base64.DEFAULT)));
        // The observer is tied to this activity's lifecycle, so LiveData delivers replies to
        // onStickerResponse only while the activity is at least started.
        stickerViewModel.stickerData.observe(this, this::onStickerResponse);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        RelativeLayout rvColorPallet = findViewById(R.id.rv_color);
        rvColorPallet.setVisibility(View.GONE);

        colorPickerButton = findViewById(R.id.btnColorPicker);
        galleryButton = findViewById(R.id.btnGalleryPicker);
        takePictureButton = findViewById(R.id.btnTakePicture);

        RelativeLayout toolbar = findViewById(R.id.toolbar);

        LinearLayout backContainer = findViewById(R.id.lv_back);
        backContainer.setOnClickListener(v -> onBackPressed());

        colorPickerButton.setVisibility(View.VISIBLE);
        colorPickerButton.setOnClickListener(this);

        galleryButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);

        // Starts from whatever list the application instance already holds. setupViewPager is
        // called only from onStickerResponse, so the pager appears only after a successful reply.
        thumbnails = BannerApplication.getInstance().thumbnailStickers;

        loadingView = findViewById(R.id.loading_view);
        preferenceHelper = new AppPreferences(this);
        if (AdsConfig.isEnabled()) {
            preferenceHelper.preferences.getBoolean("isAdsDisabled", false);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Asks for storage permissions as soon as the screen opens. onSameThread makes Dexter
        // deliver the listener callbacks on the thread that called check.
        Dexter.withActivity(this)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new StoragePermissionListener(this))
                .withErrorListener(dexterError -> Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT)
                        .show())
                .onSameThread()
                .check();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Replaced by onStickerResponse with the application's list and handed to the thumbnail
     * fragment under the key "data".
     */
    public ArrayList<Advertise.ThumbnailSticker> thumbnails = new ArrayList<>();

    /**
     * Builds a new adapter on each call, so a second successful reply replaces the pages instead
     * of adding to them. The loading view is hidden only here, so it stays visible until a reply
     * succeeds.
     */
    public final void setupViewPager() {
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager());
        ArrayList<Advertise.ThumbnailSticker> thumbnails = this.thumbnails;
        Fragment chooseMatFragment = new ThumbnailStickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", thumbnails);
        chooseMatFragment.setArguments(bundle);
        adapter.fragments.add(chooseMatFragment);
        adapter.titles.add("Sticker");
        this.viewPager.setAdapter(adapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent here throws inside the try and is only
        // logged, so no crop screen opens.
        if (resultCode == Activity.RESULT_OK && requestCode == 9072) {
            // Request code 9072 is a gallery result, where the chosen image's URI comes from the
            // result Intent.
            try {
                Uri resultUri = data.getData();
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                // Adding the transaction to the back stack lets onBackPressed pop the crop
                // fragment before it leaves the screen. The fragment is added on top of the views
                // already in R.id.container.
                transaction.addToBackStack(ImageCropFragment.class.getName());
                Fragment openFrag = new ImageCropFragment();
                Bundle args = new Bundle();
                // The crop fragment gets the URI as a string under "uri". String.valueOf turns a
                // null URI into the text "null" rather than throwing.
                args.putString("uri", String.valueOf(resultUri));
                openFrag.setArguments(args);
                transaction.add(R.id.container, openFrag);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Request code 9062 is the one dispatchTakePictureIntent uses. A camera result opens
            // the crop fragment only if a URI was stored before the capture started.
            if (resultCode == Activity.RESULT_OK && requestCode == 9062 && pendingImageUri != null) {
                Uri resultUriImage = this.pendingImageUri;
                FragmentTransaction transactionImage = this.fragmentManager.beginTransaction();
                transactionImage.addToBackStack(ImageCropFragment.class.getName());
                Fragment openImage = new ImageCropFragment();
                Bundle argsImage = new Bundle();
                argsImage.putString("uri", String.valueOf(resultUriImage));
                openImage.setArguments(argsImage);
                transactionImage.add(R.id.container, openImage);
                transactionImage.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Open crop or sticker-list fragments are popped one at a time first. Only when the back
        // stack is empty does the back-press dispatcher handle the press.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The color picker id opens the dialog, the gallery id runs a
        // check handled by StickerPermissionListener, and the take-picture id runs a check handled
        // by CameraPermissionListener. Both checks ask for storage and camera permissions. Any
        // other id does nothing.
        int id = v.getId();
        if (id != R.id.btnColorPicker) {
            if (id != R.id.btnGalleryPicker) {
                if (id == R.id.btnTakePicture) {
                    Dexter.withActivity(this)
                            .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.CAMERA")
                            .withListener(new CameraPermissionListener(this))
                            .withErrorListener(dexterError -> {

                                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                                        .show();

                            })
                            .onSameThread()
                            .check();
                }
            } else {
                Dexter.withActivity(this)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA")
                        .withListener(new StickerPermissionListener(this))
                        .withErrorListener(dexterError -> {

                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                                    .show();

                        })
                        .onSameThread()
                        .check();
            }
        } else {
            showColorPicker();
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Each cleanup step sits inside one try, so a failure in an earlier step skips the
            // Glide cache clearing after it. super.onDestroy still runs at the end in every case.
            stickerViewModel.cancelRequests();
            new Thread(() -> {
                try {

                    // Glide requires the disk cache to be cleared off the main thread, hence the
                    // new thread. clearMemory below must run on the main thread.
                    Glide.get(this).clearDiskCache();
                    Thread.sleep(100);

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
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Creates a uniquely named JPEG file in the app-specific external Pictures directory. The name
     * is "JPEG_", then a yyyyMMdd_HHmmss timestamp and "_", then random characters added by
     * createTempFile, then ".jpg". If getExternalFilesDir returns null, createTempFile falls back
     * to the system temp directory. It throws IOException when the file cannot be created.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        image.getAbsolutePath();
        return image;
    }

    /**
     * Closes the rationale dialog and opens the system details page for this package, built as a
     * "package" URI. Request code 101 matches neither branch of onActivityResult, so returning
     * from settings does nothing here.
     */
    public void openAppSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * An error field equal to "1", ignoring case, counts as success. A null reply or a null error
     * field throws inside the try and is only logged, so the loading view stays visible.
     */
    public void onStickerResponse(Advertise.Sticker stickerData) {
        try {
            if (stickerData.getError().equalsIgnoreCase("1")) {
                BannerApplication.getInstance().thumbnailStickers = stickerData.getThumbnailBg();
                thumbnails = BannerApplication.getInstance().thumbnailStickers;
                setupViewPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a StickerFragment over frameContainerBackground with the category list, color and title
     * as arguments. Because the fragment goes on the back stack, back removes it.
     * commitAllowingStateLoss lets this commit run even after state is saved, at the cost of the
     * transaction being lost if the activity is restored.
     */
    public void showStickerList(ArrayList<StickerCategoryList> stickerCategoryList, String color, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment openFrag = new StickerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", stickerCategoryList);
        args.putString("color", color);
        args.putString("title", title);
        openFrag.setArguments(args);
        transaction.add(R.id.frameContainerBackground, openFrag);
        transaction.addToBackStack(null);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the activity is finishing, and an empty sticker string leaves the screen
     * open with no result set. A null sticker throws NullPointerException. The color is passed
     * through unchecked.
     */
    public void finishWithSticker(String sticker, String color) {
        if (!isFinishing()) {
            Intent intent = new Intent();
            if (!sticker.equals("")) {
                intent.putExtra("sticker", sticker);
                intent.putExtra("color", color);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    public class LoadJsonTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... strings) {
            return Boolean.TRUE;
        }
    }

    /**
     * Goes ahead only if some app resolves the capture intent and the file was created. An
     * IOException from createImageFile is swallowed, so nothing is launched in that case.
     */
    public static void dispatchTakePictureIntent(final StickerImageActivity activity) {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = activity.createImageFile();
            } catch (IOException ignored) {
            }
            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider". It must match a provider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                // Stored before the camera starts so the 9062 result handler can find the file.
                // "output" is the value of MediaStore.EXTRA_OUTPUT.
                activity.pendingImageUri = photoURI;
                takePictureIntent.putExtra("output", photoURI);
                activity.startActivityForResult(takePictureIntent, 9062);
            }
        }
    }

    /**
     * Shows a dialog with two buttons. "GOTO SETTINGS" goes through openAppSettings, and "Cancel"
     * only closes the dialog.
     */
    public static void showPermissionRationale(final StickerImageActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> activity.openAppSettings(dialog, which);
        builder.setPositiveButton("GOTO SETTINGS", onClickListener);

        DialogInterface.OnClickListener onClickListener2 = (dialog, which) -> dialog.cancel();
        builder.setNegativeButton("Cancel", onClickListener2);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

}
