/*
 * Shows a grid of poster templates for one category and ratio, and hands a chosen template to an
 * editor activity. onCreate reads the ratio and category from the Intent, prepares the ViewModel
 * and, when online, calls loadPosters. loadPosters asks the ViewModel for posters, and
 * populateList turns each LiveData result into a grid whose column count follows the ratio, with
 * an extra entry (category 0, post 0) at the front. The static helpers take the activity as a
 * parameter and cover the editor launch, storage permission checks, the settings dialog and
 * queuing a template download. The ad frame and its helper are shared by onBackPressed and
 * openEditor.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterThumbFull;
import com.mivilix.bannermaker.model.PosterWithList;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.Text_info;
import com.karumi.dexter.Dexter;
import com.qintong.library.InsLoadingView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BannerAdapter;
import unnamed.BannerBackClickListener;
import unnamed.BannerItemClickListener;
import unnamed.BannerViewModel;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.GridSpacingItemDecoration;
import unnamed.InterstitialAdHelper;
import unnamed.NetworkUtils;
import unnamed.PosterListObserver;
import unnamed.StoragePermissionListener;
import androidx.lifecycle.Observer;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class BannerListActivityNew extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayout backLayout;
    /**
     * Replaced in onCreate by the "ratio" extra, which may leave it null; populateList and
     * openEditor split it on ':' and parse both halves as integers, so it is expected in "W:H"
     * form.
     */
    public String ratio = "0";
    public int categoryId;
    public GridLayoutManager layoutManager;
    public InsLoadingView loadingView,downloadProgress;
    public TextView statusText;
    public Button actionButton;
    public boolean downloadFailed;
    public int itemCount = 0;
    public int placeholderCount;
    /**
     * Holds one view type per entry of items, in the same order and of the same length.
     */
    public int[] itemTypes;
    public PosterWithList posterData;
    /**
     * Grid column count, recomputed from the ratio in populateList; 2 is also the last branch
     * there.
     */
    public int spanCount = 2;
    public ArrayList<Object> items = new ArrayList<>();
    public View noInternetView, noDataView;
    public BannerViewModel viewModel;
    public BannerAdapter adapter;
    public Button offlineButton, reconnectButton;
    public AppPreferences prefsHelper;
    public InterstitialAdHelper adHelper;
    public ArrayList<PosterCo> posterList;
    public ArrayList<Text_info> textInfos;
    public ArrayList<Sticker_info> stickerInfos;
    public FrameLayout adLayout;

    /**
     * Shows the spinner and asks the ViewModel for posters filtered by categoryId and ratio. It
     * then observes posterList so that each delivered PosterWithList rebuilds the grid through
     * populateList. Any exception from that rebuild, such as an unparsable ratio or an empty data
     * list, is printed by the catch below and not rethrown.
     */
    public final void loadPosters() {
        loadingView.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null ratio into the text "null" rather than passing null
        // on.
        String sizeFilter = "" + ratio;
        viewModel.loadPosters(categoryId, sizeFilter);
        viewModel.posterList.observe(this, new Observer() {
            @Override
            public void onChanged(Object posterWithList) {
                try {
                    posterData = (PosterWithList) posterWithList;
                    populateList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {

            }
        });

    }

    /**
     * Builds the grid from posterData. A PosterThumbFull with category 0, post 0 and the current
     * ratio is put at position 0, ahead of the fetched posters.
     */
    public final void populateList() {

        PosterThumbFull posterThumbFull = new PosterThumbFull();
        posterThumbFull.setCat_id(0);
        posterThumbFull.setPost_id(0);
        posterThumbFull.setRatio(ratio);

        ArrayList<PosterThumbFull> posterThumb = new ArrayList<>();

        // Each pass starts a new list holding the front entry, so after the loop posterThumb holds
        // that entry plus the poster_list of the last category in getData(). With an empty
        // getData() the list stays empty, and get(0) below throws.
        for (int i = 0; i < posterData.getData().size(); i++) {
            posterThumb = new ArrayList<PosterThumbFull>();
            posterThumb.add(posterThumbFull);
            posterThumb.addAll(posterData.getData().get(i).getPoster_list());
        }
        // Position 0 is the front entry, so this reads back the same ratio that was set on it
        // above.
        ratio = posterThumb.get(0).getRatio();
        String[] parts = ratio.split(":");

        // Both quotients use integer division. "3:1" gives divideRatio 3 and one column. "1:5"
        // gives revDivideRatio 5 and four columns, and "1:3" gives three. "16:9" gives 1 and 0,
        // and like "1:1" it falls through to two columns. A 0 in either half throws
        // ArithmeticException.
        int divideRatio = Integer.parseInt(parts[0]) / Integer.parseInt(parts[1]);
        int revDivideRatio = Integer.parseInt(parts[1]) / Integer.parseInt(parts[0]);

        if (divideRatio >= 3) {
            spanCount = 1;
        } else if (revDivideRatio >= 5) {
            spanCount = 4;
        } else if (revDivideRatio >= 3) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        items = new ArrayList<>();
        items.addAll(posterThumb);
        // A new GridLayoutManager is created so that the freshly computed spanCount takes effect.
        layoutManager = new GridLayoutManager(BannerListActivityNew.this, spanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 5, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // placeholderCount is set to 0 right here, so itemTypes ends up the same length as items.
        itemCount = 0;
        itemCount = items.size();
        placeholderCount = 0;
        itemTypes = new int[items.size()];
        itemTypes = new int[itemCount + placeholderCount];
        for (int i = 0; i < itemCount + placeholderCount; i++) {
            // every slot is a regular poster item
            itemTypes[i] = 0;
        }

        // The adapter gets the same items list and itemTypes array, plus categoryId and ratio. Its
        // click listener is attached after setAdapter and is given this activity.
        if (items != null && recyclerView != null) {
            adapter = new BannerAdapter(categoryId,items, ratio, itemTypes, BannerListActivityNew.this);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            adapter.listener = new BannerItemClickListener(BannerListActivityNew.this);
        }

        // Reached only when the whole build succeeds; an exception earlier leaves the spinner
        // visible.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Opens this app's page in system settings through a "package" URI built from
     * getPackageName(); the result returns with request code 101.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate and before setContentView, so the inflated
        // layout picks it up.
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        setContentView(R.layout.activity_banner_list_new);

        // Missing extras leave ratio null and categoryId 0.
        ratio = getIntent().getStringExtra("ratio");
        categoryId = getIntent().getIntExtra("cat_id", 0);
        prefsHelper = new AppPreferences(BannerListActivityNew.this);
        if (NetworkUtils.isConnected(this)) {
            boolean isAdsDisabled = prefsHelper.prefs.getBoolean("isAdsDisabled", false);
        }
        recyclerView = findViewById(R.id.rv_list);
        backLayout = findViewById(R.id.lv_back);
        backLayout.setOnClickListener(new BannerBackClickListener(BannerListActivityNew.this));
        noInternetView = findViewById(R.id.noInternetConnected);
        noDataView = findViewById(R.id.noData);

        offlineButton = findViewById(R.id.btn_offline);
        reconnectButton = findViewById(R.id.btn_reconnect);
        reconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(BannerListActivityNew.this)) {
                    noInternetView.setVisibility(View.GONE);
                    loadPosters();
                }
            }
        });

        // The ViewModel is created and initialized before the first loadPosters call below, which
        // uses it immediately. The init argument is a Base64-decoded string from
        // BannerApplication.
        ViewModelProvider viewModelHelper = new ViewModelProvider(this);
        viewModel = viewModelHelper.get(BannerViewModel.class);
        viewModel.init(new String(Base64.decode(BannerApplication.getNativeKeyBase(), 0)));

        // Looked up before loadPosters, which sets its visibility straight away.
        loadingView = findViewById(R.id.loading_view);

        // When offline, nothing is fetched, and the no-internet view stays until the reconnect
        // button finds a connection.
        if (NetworkUtils.isConnected(this)){
            noInternetView.setVisibility(View.GONE);
            loadPosters();
        }else {
            noInternetView.setVisibility(View.VISIBLE);
        }

        // onBackPressed and openEditor both need adLayout and adHelper; the ad starts loading as
        // soon as the activity is created.
        adLayout = findViewById(R.id.frameLayoutCustomAd);

        adHelper = new InterstitialAdHelper(BannerListActivityNew.this, adLayout);
        adHelper.loadAd();

        viewModel.posterInfoLiveData.observe(this, new PosterListObserver(this));

        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {

            }
        });

        // Every errorMessage value reaches both observers; this one switches the download status
        // views to the error state.
        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                showDownloadError();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the ad frame is shown, back hides it and lets adHelper go on to the next activity
        // instead of leaving this screen.
        if (adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
            adHelper.startNextActivity();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Opens the editor for activity.ratio through adHelper.startActivityWithAd. On a phone, "16:9"
     * opens EditingLandscapActivity, while "9:16" and "1:1" open EditingActivity; a tablet always
     * gets EditingActivity. A null or empty ratio does nothing, and a non-numeric one is caught
     * and printed.
     */
    public static void openEditor(BannerListActivityNew activity) {
        try {
            if (!TextUtils.isEmpty(activity.ratio)) {
                String[] parts = activity.ratio.split(":");
                // wide ratios open the landscape editor unless running on a tablet
                boolean landscape = Integer.parseInt(parts[0]) > Integer.parseInt(parts[1])
                        && !AppUtils.isTablet(activity);
                // white background
                String hexColor = String.format("#%06X", 0xFFFFFF);
                // The format call yields "#FFFFFF". The ratio is sent both as "ratio" and as
                // "saveSize".
                Intent intent = new Intent(activity,
                        landscape ? EditingLandscapActivity.class : EditingActivity.class);
                intent.putExtra("ratio", activity.ratio);
                intent.putExtra("saveSize", activity.ratio);
                intent.putExtra("loadUserFrame", true);
                intent.putExtra("profile", "");
                intent.putExtra("hex", hexColor);
                activity.adHelper.startActivityWithAd(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The storage permission listener takes postId before catId, the reverse of this method's
     * parameters. onSameThread makes Dexter report on the calling thread.
     */
    public static void requestPermissions(BannerListActivityNew activity, int catId, int postId) {
        // StoragePermissionListener handles the grant or denial outcome; only a Dexter request
        // error is handled here, with a toast.
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(activity, postId, catId))
                .withErrorListener(error -> Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    /**
     * The positive button closes the dialog before sending the user to this app's settings page
     * through openAppSettings; Cancel only closes it.
     */
    public static void showPermissionDialog(BannerListActivityNew activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. " +
                "You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            activity.openAppSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Queues one DOWNLOAD task that carries items and the target file's path; DownloadCallback is
     * built with this activity and the same items list.
     */
    public static void downloadTemplate(BannerListActivityNew activity, File file, ArrayList items) {
        DownloadManager
                .getInstance(activity)
                .enqueue(new DownloadManager.Task(
                        activity,
                        DownloadManager.Type.DOWNLOAD,
                        items,
                        file.getPath(),
                        new DownloadCallback(activity, items))
                );
    }

    /**
     * Marks the download as failed and turns the action button into "Go Back". The catch keeps an
     * exception from any of these view calls, such as a NullPointerException from an unset view
     * field, from escaping the errorMessage observer.
     */
    public void showDownloadError() {
        try {
            downloadFailed = true;
            downloadProgress.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            statusText.setText("Downloading Error");
            actionButton.setText("Go Back");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showDownloadError but leaves downloadFailed and the button label unchanged.
     */
    public void showReadyState() {
        try {
            downloadProgress.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            statusText.setText("Ready to edit template");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * viewModel.clear() runs in its own try so that super.onDestroy() is still reached if it
     * throws; Android throws when an activity skips that super call.
     */
    @Override
    public void onDestroy() {
        try {
            viewModel.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
