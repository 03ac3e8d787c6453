/*
 * Lists saved banner images in a two-column grid, newest first, and lets the user share or delete
 * each one. The static imageFiles array is the shared state. LoadImagesTask fills and sorts it off
 * the main thread, then builds a PosterAdapter over that same array. DeleteFileTask clears it
 * after a successful delete and starts a new load. Item actions arrive at onPosterAction, where
 * empty text means delete and any other text opens the share screen for that index through the
 * interstitial helper.
 */
package com.mivilix.bannermaker.activity.re_editsave;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;
import com.mivilix.bannermaker.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdBannerLoader;
import unnamed.ConfirmDialog;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.ActionDialog;
import unnamed.DialogButton;
import unnamed.InterstitialAdHelper;
import unnamed.PosterAdapter;
import unnamed.ProgressDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.FileProvider;

public class OnlyShareListActivity extends BaseActivity {
    /**
     * Static, so it outlives a single instance of the activity; both tasks and onPosterAction use
     * it, and adapter positions are indexes into it after sorting.
     */
    public static File[] imageFiles;
    public Button offlineButton;
    public PosterAdapter adapter;
    public RecyclerView postersList;
    public RelativeLayout noDataLayout;
    public int thumbnailWidth;
    public FrameLayout adContainer;
    public InterstitialAdHelper adManager;


    /**
     * Tries up to three deletes and returns the result of the last one tried. The first is a plain
     * delete. If the file still exists, it deletes the canonical path, and then calls
     * Context.deleteFile by name, which only removes files in the app's private files directory.
     * Any exception, such as getUriForFile rejecting a file outside the provider's configured
     * paths, ends the method with the result reached so far.
     */
    public static boolean deleteImageFile(OnlyShareListActivity activity, Uri uri) {
        boolean deleted = false;
        try {
            File file = new File(uri.getPath());
            deleted = file.delete();
            if (file.exists()) {
                try {
                    File canonicalFile = file.getCanonicalFile();
                    deleted = canonicalFile.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    deleted = activity.deleteFile(file.getName());
                }
            }

            // The scanner broadcast is sent whether or not the delete succeeded. It uses a URI
            // under the package's ".fileprovider" authority.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file)));

        } catch (Exception e) {
        }
        return deleted;
    }


    public final void confirmDelete(int index) {

        // Runs when Delete is pressed: the dialog is closed first, then the task removes
        // imageFiles[index] off the main thread.
        ActionDialog.DialogAction deleteAction = (dialog, which) -> {
            ActionDialog dlg = (ActionDialog) dialog;
            try {
                dlg.dismiss();
                new DeleteFileTask(index).execute(new String[0]);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        };

        DialogButton deleteButton = new DialogButton("Delete", R.drawable.ic_delete, deleteAction);
        ActionDialog.DialogAction cancelAction = (dialog, which) -> dialog.dismiss();
        DialogButton cancelButton = new DialogButton("Cancel", R.drawable.ic_close_24, cancelAction);

        ConfirmDialog customDialog = new ConfirmDialog(this, "Delete?", "Are you sure want to delete this Banner?", true, deleteButton, cancelButton, -111, "delete_anim.json");

        customDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A visible ad container is closed and the helper continues with startNextActivity; only
        // otherwise does back leave this screen.
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
            adManager.startNextActivity();
        } else {
            // default back handling
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isDarkTheme(this)) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_my_design);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide display where dpToPx(this, 10) returns 30 gives 1050, the
        // width the adapter receives for thumbnails.
        this.thumbnailWidth = displayMetrics.widthPixels - AppUtils.dpToPx(this, 10);
        PreferenceManager.getDefaultSharedPreferences(this);
        new AdBannerLoader(this, findViewById(R.id.rl_ad), findViewById(R.id.rl_layout)).loadAd();

        offlineButton = findViewById(R.id.btn_offline);
        noDataLayout = findViewById(R.id.noData);
        postersList = findViewById(R.id.rvPosters);
        ((TextView) findViewById(R.id.txtTitle)).setText("Image");
        findViewById(R.id.lv_back).setOnClickListener(new BackClickListener(this));
        // This scan starts before adManager is assigned. That is safe because its onPostExecute,
        // which attaches the adapter leading to onPosterAction, runs on the main thread only after
        // onCreate returns.
        new LoadImagesTask().execute(new String[0]);
        this.adContainer = findViewById(R.id.frameLayoutCustomAd);
        this.adManager = new InterstitialAdHelper(this, adContainer);
        adManager.loadAd();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The array is cleared first because loadImageFiles leaves it untouched when the directory
        // does not exist; that case then shows the empty view instead of the previous list.
        imageFiles = null;
        new LoadImagesTask().execute(new String[0]);
    }


    public void loadImageFiles() {
        File saveDir;
        // Android 10 and later list the directory from AppUtils.getSaveDirectory; older versions
        // list a BannerMaker folder under the public DCIM directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveDir = AppUtils.getSaveDirectory(this);
            if (saveDir.isDirectory()) {
                File[] files = saveDir.listFiles();
                // The field is assigned before sorting; the sort reorders that same array in
                // place, so the field ends up sorted.
                imageFiles = files;


                // listFiles may return null. The NullPointerException that follows is caught in
                // LoadImagesTask.
                // newest files first
                Arrays.sort(files, (file1, file2) -> {
                    // Orders by modification time, newest first. If file1 has time 200 and file2
                    // has 100, then 100 < 200 gives -1 and file1 comes first. Equal times give 0,
                    // and the stable sort keeps their listed order.
                    long modified2 = file2.lastModified();
                    long modified1 = file1.lastModified();
                    if (modified2 < modified1) {
                        return -1;
                    }
                    return modified2 == modified1 ? 0 : 1;
                });
            }

        } else {
            // The same listing and newest-first sort as the branch above, applied to the
            // older-storage folder.
            saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/BannerMaker");
            if (saveDir.isDirectory()) {
                File[] files = saveDir.listFiles();
                imageFiles = files;


                // newest files first
                Arrays.sort(files, (file1, file2) -> {
                    long modified2 = file2.lastModified();
                    long modified1 = file1.lastModified();
                    if (modified2 < modified1) {
                        return -1;
                    }
                    return modified2 == modified1 ? 0 : 1;
                });
            }

        }
    }

    /**
     * text decides the action: null or empty text opens the delete confirmation, and anything else
     * shares the file. position indexes imageFiles, which matches the grid order because the
     * adapter was built from that same array.
     */
    public void onPosterAction(ArrayList files, Integer position, String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            confirmDelete(position);
            return;
        }

        Intent intent = new Intent(this, ShareImageActivity.class);

        // The share screen gets a content URI under the package's ".fileprovider" authority rather
        // than a file path, plus "way" set to "Poster".
        intent.setData(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFiles[position]));
        intent.putExtra("way", "Poster");
        adManager.startActivityWithAd(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Deletes one file, chosen by its position in imageFiles, and shows a progress fragment tagged
     * "ProgressDialog" while it works.
     */
    public class DeleteFileTask extends AsyncTask {
        public int position;

        @Override
        public void onPreExecute() {
            // show the progress dialog fragment
            ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance();
            FragmentManager fragmentManager = OnlyShareListActivity.this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialogFragment, "ProgressDialog");
            // commitAllowingStateLoss lets the add go through even after the activity's state was
            // saved, where commit would throw.
            transaction.commitAllowingStateLoss();
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // The absolute path is wrapped with Uri.parse and read back through getPath inside
                // deleteImageFile. Only a successful delete clears the array. If imageFiles is
                // already null, the NullPointerException is dropped and nothing is deleted.
                if (OnlyShareListActivity.deleteImageFile(OnlyShareListActivity.this, Uri.parse(OnlyShareListActivity.imageFiles[this.position].getAbsolutePath()))) {
                    OnlyShareListActivity.imageFiles = null;
                }
            } catch (NullPointerException unused) {
            }
            return "yes";
        }

        @Override
        public void onPostExecute(Object result) {
            try {
                // A reload starts whether or not the delete succeeded, before the progress
                // fragment is removed.
                new LoadImagesTask().execute(new String[0]);
                OnlyShareListActivity activity = OnlyShareListActivity.this;
                // The fragment is found by the tag it was added under, and it is removed only
                // while the activity is not finishing.
                if (!activity.isFinishing()) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialog");
                        if (dialogFragment != null) {
                            // remove the progress dialog fragment
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            transaction.remove(dialogFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        public DeleteFileTask(int position) {
            this.position = position;
        }
    }

    public class LoadImagesTask extends AsyncTask {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // When listFiles returned null, the sort throws and is caught here. imageFiles is
                // already null by then, which onPostExecute treats as empty.
                loadImageFiles();
            } catch (NullPointerException unused) {
            }
            return "yes";
        }

        @Override
        public void onPostExecute(Object result) {
            try {
                // The empty view and offline button appear for a missing array or one with no
                // entries.
                if (imageFiles == null || imageFiles.length <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    offlineButton.setVisibility(View.VISIBLE);
                    offlineButton.setOnClickListener(view -> {
                        startActivity(new Intent(OnlyShareListActivity.this, BannarMainCatActivity.class));

                    });
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                // A new two-column vertical staggered grid manager is set on every load.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                postersList.setLayoutManager(staggeredGridLayoutManager);
                // For a null array no new adapter is attached, so any earlier adapter stays. An
                // empty array still gets an adapter with no items, alongside the empty view.
                if (imageFiles != null) {
                    adapter = new PosterAdapter(OnlyShareListActivity.this, imageFiles, thumbnailWidth);
                    postersList.setAdapter(adapter);
                    OnlyShareListActivity activity = OnlyShareListActivity.this;
                    PosterAdapter posterAdapter = activity.adapter;
                    if (posterAdapter != null) {
                        // Each new adapter's item actions are forwarded to onPosterAction, so
                        // every rebuilt grid stays wired to share and delete.
                        posterAdapter.customItemActionListener = (files, position, text, context) ->
                                activity.onPosterAction(files, position, text, context);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                try {
                    // On a NullPointerException during the update, the screen falls back to the
                    // empty state with a working offline button.
                    OnlyShareListActivity.this.noDataLayout.setVisibility(View.VISIBLE);
                    OnlyShareListActivity.this.offlineButton.setVisibility(View.VISIBLE);
                    offlineButton.setOnClickListener((view) -> {
                        startActivity(new Intent(OnlyShareListActivity.this, BannarMainCatActivity.class));
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }


}
