/*
 * Lists templates for one link id in a two-column grid, with a null slot after every fourteen
 * posters, and prepares a picked template's files for editing. onCreate initializes the ViewModel,
 * reads "link_id" from the Intent and calls loadPosters, which sends the request and attaches the
 * LiveData observers on the first call only. A mainBanners result runs populateList. A
 * posterInfoLiveData result takes the first poster, collects its sticker image URLs, resets a temp
 * folder and hands the back image loaded by Glide to PosterImageListener. Each errorMessage value
 * triggers three observers at once: the no-data view, the download error state and the hidden
 * spinner. Grid clicks go through the adapter's ComboItemListener, which records the choice and
 * asks for storage permission.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.mivilix.bannermaker.model.DataObjectLinkId;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterInfo;
import com.mivilix.bannermaker.model.PosterThumbFull;
import com.mivilix.bannermaker.model.Sticker_info;
import com.mivilix.bannermaker.model.Text_info;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.qintong.library.InsLoadingView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApiService;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BannerViewModel;
import unnamed.ComboAdapter;
import unnamed.ComboBackClickListener;
import unnamed.ComboDownloadCallback;
import unnamed.ComboItemListener;
import unnamed.ComboStoragePermissionListener;
import unnamed.DownloadManager;
import unnamed.GridSpacingItemDecoration;
import unnamed.HeaderSpanSizeLookup;
import unnamed.InternetChecker;
import unnamed.InterstitialAdHelper;
import unnamed.NetworkUtils;
import unnamed.PosterImageListener;
import unnamed.MainBannerObserver;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.request.RequestOptions;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.JsonSyntaxException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComboListActivity extends AppCompatActivity {
    public MainListBanner bannerData;
    public ArrayList<PosterThumbFull> thumbs;
    public ArrayList<Object> items = new ArrayList<>();
    public InsLoadingView loadingView, progressView;
    public TextView statusText;
    public Button actionButton;
    public boolean downloadFailed;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public BannerViewModel viewModel;
    public LinearLayout backButton;
    public View noInternetView, noDataView;
    public Button offlineButton, reconnectButton;
    public ComboAdapter adapter;
    public AppPreferences prefsHelper;
    /**
     * Starts as "1:1". It is replaced by the first poster's ratio when poster info arrives and by
     * the adapter's onRatioChanged; populateList passes its current value to ComboAdapter.
     */
    public String selectedRatio = "1:1";
    /**
     * Sent as the link id in the posters request; onCreate sets it from the "link_id" extra and
     * keeps 1 when that extra is absent.
     */
    public int linkId = 1;
    /**
     * Holds one type per entry of items after the null slots are inserted: 0 for a poster, 1 for a
     * null slot.
     */
    public int[] viewTypes;
    public int itemCount = 0;
    /**
     * The number of null slots populateList inserts, one per 14 posters, rounded down.
     */
    public int headerCount;
    public InterstitialAdHelper adHelper;
    public FrameLayout adLayout;
    /**
     * Set when a download is requested from the grid, before the permission check runs.
     */
    public int selectedPostId = 1, selectedCatId;
    public ArrayList<PosterCo> posterList;
    public ArrayList<Text_info> textInfos;
    public ArrayList<Sticker_info> stickerInfos;

    /**
     * Shows the spinner, then sends the request only when the ViewModel holds a non-empty API key.
     * The request carries the key, the constant 1 and linkId as JSON encoded by
     * AppUtils.encodeRequest. It runs on the io scheduler, and MainBannerObserver receives the
     * reply on the main thread.
     */
    public final void loadPosters() {
        loadingView.setVisibility(View.VISIBLE);
        BannerViewModel model = viewModel;
        int currentLinkId = linkId;
        if (!model.apiKey.equalsIgnoreCase("")) {
            ApiService apiService = model.apiService;
            DataObjectLinkId request = new DataObjectLinkId(model.apiKey, 1, currentLinkId);
            String body = AppUtils.encodeRequest(new Gson().toJson(request));
            apiService.api.getPostersByLinkId(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainBannerObserver(model));
        }
        // All observers below are registered on the first call only. A retry from the reconnect
        // button re-sends the request and relies on the observers already attached, so each result
        // is handled once.
        if (viewModel.mainBanners.hasObservers()) {
            return;
        }

        // A result that cannot be shown, for example one whose data list is null, ends in the
        // no-data view instead of a crash.
        viewModel.mainBanners.observe(this, new Observer() {
            @Override
            public void onChanged(Object banners) {
                try {
                    bannerData = (MainListBanner) banners;
                    populateList();
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoDataError(null);
                }
            }
        });

        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                showNoDataError((String) s);
            }
        });


        // Only the first poster in the reply is used: its texts, stickers and ratio are kept, and
        // selectedRatio takes that ratio. An empty data list throws IndexOutOfBoundsException,
        // which the catch below turns into the download error state.
        viewModel.posterInfoLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                PosterInfo posterInfo = (PosterInfo) data;
                try {
                    posterList = posterInfo.getData();

                    textInfos = posterList.get(0).getText_info();
                    stickerInfos = posterList.get(0).getSticker_info();

                    PosterCo firstPoster = posterList.get(0);

                    selectedRatio = firstPoster.getRatio();

                    // Stays null when no sticker has an image name, and in that case it is passed
                    // to PosterImageListener as null.
                    ArrayList<String> allDownloadImage = null;

                    for (int j = 0; j < stickerInfos.size(); j++) {
                        if (!stickerInfos.get(j).getSt_image().equals("")) {

                            if (allDownloadImage == null) {
                                allDownloadImage = new ArrayList<String>();
                            }
                            // Each URL is a Base64-decoded prefix from BannerApplication followed
                            // by the sticker's image name.
                            allDownloadImage.add(new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0)) + stickerInfos.get(j).getSt_image());
                        }
                    }

                    // When offline, only a toast is shown; the temp folder and Glide are not
                    // touched.
                    boolean connected = InternetChecker.isOnline();
                    if (!connected) {
                        Toast.makeText(ComboListActivity.this, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                    } else {

                        // The temp folder is deleted and recreated so it holds only the files of
                        // this template.
                        File temp = AppUtils.getTempDir(ComboListActivity.this);
                        if (temp.exists()) {
                            deleteRecursive(temp);
                        }
                        temp.mkdir();

                        // submit() starts the load without a view target. Both the bitmap and any
                        // load failure reach PosterImageListener, which also gets the sticker URLs
                        // and the temp folder.
                        Glide.with(ComboListActivity.this).asBitmap()
                                .load(firstPoster.getBack_image()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .listener(new PosterImageListener(ComboListActivity.this, allDownloadImage, temp))
                                .submit();
                    }

                } catch (NullPointerException | JsonSyntaxException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    showDownloadError();
                }
            }
        });

        // Together with the observer added earlier, each error message also puts the download
        // status views in the error state and hides the spinner.
        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                showDownloadError();
            }
        });

        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                hideLoadingView((String) s);
            }
        });
    }

    /**
     * Hides the spinner and shows the no-data view whatever the message is.
     */
    public void showNoDataError(String msg) {
        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView(String msg) {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the grid from bannerData in two columns. items first receives the posters, then
     * null entries are inserted so that it lines up with viewTypes.
     */
    public final void populateList() {
        thumbs = bannerData.getData();
        items = new ArrayList<>();
        items.addAll(thumbs);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        // populateList runs on every mainBanners result, so the earlier spacing decoration is
        // removed first to keep the spacing from stacking.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        itemCount = 0;
        itemCount = items.size();
        // For 28 posters, headerCount is 2 and there are 30 slots. Slots 14 and 29 get type 1, and
        // inserting null at 14 and then at 29 grows items from 28 to 30, matching viewTypes. With
        // 13 posters, headerCount is 0 and no slot gets type 1.
        headerCount = itemCount / 14;
        viewTypes = new int[items.size()];
        viewTypes = new int[itemCount + headerCount];
        int adInterval = 15;
        int j = 1;
        // every 15th slot gets type 1 and a null item; all others are regular items (type 0)
        for (int i = 0; i < itemCount + headerCount; i++) {
            if (j % adInterval == 0) {
                viewTypes[i] = 1;

                try {
                    items.add(i, null);
                } catch (IndexOutOfBoundsException e) {
                    items.add(i, null);
                    e.printStackTrace();
                }
            } else {
                viewTypes[i] = 0;
            }
            j++;
        }

        // Span sizes come from HeaderSpanSizeLookup, which is given this activity.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));

        if (items != null && recyclerView != null) {
            adapter = new ComboAdapter(items, selectedRatio, viewTypes, ComboListActivity.this);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            // selectedPostId and selectedCatId are stored before the permission check so later steps
            // can read them. The permission listener takes postId before catId.
            adapter.listener = new ComboItemListener() {
                @Override
                public void onDownloadRequested(int catId, int postId) {
                    ComboListActivity activity = ComboListActivity.this;
                    activity.selectedPostId = postId;
                    activity.selectedCatId = catId;
                    Dexter.withActivity(activity)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new ComboStoragePermissionListener(activity, postId, catId))
                            .withErrorListener(error -> activity.onPermissionError(error))
                            .onSameThread()
                            .check();
                }

                @Override
                public void onRatioChanged(int position, String ratio) {
                    selectedRatio = ratio;
                }
            };
        }

        loadingView.setVisibility(View.GONE);
    }

    /**
     * Deletes depth-first: children go first, because File.delete() fails on a directory that
     * still has entries. A plain file is deleted directly.
     */
    public void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        file.delete();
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
        setContentView(R.layout.activity_combo_list);

        // The ViewModel is initialized before loadPosters is called, because loadPosters reads
        // viewModel straight away. The init argument is a Base64-decoded string from
        // BannerApplication.
        ViewModelProvider viewModelHelper = new ViewModelProvider(this);
        viewModel = viewModelHelper.get(BannerViewModel.class);
        viewModel.init(new String(Base64.decode(BannerApplication.getNativeKeyBase(), 0)));

        linkId = getIntent().getIntExtra("link_id", 1);
        prefsHelper = new AppPreferences(ComboListActivity.this);
        if (NetworkUtils.isConnected(this)) {
            boolean isAdsDisabled = prefsHelper.prefs.getBoolean("isAdsDisabled", false);

        }

        backButton = findViewById(R.id.lv_back);
        backButton.setOnClickListener(new ComboBackClickListener(ComboListActivity.this));
        noInternetView = findViewById(R.id.noInternetConnected);
        recyclerView = findViewById(R.id.rv_list);
        noDataView = findViewById(R.id.noData);
        offlineButton = findViewById(R.id.btn_offline);
        reconnectButton = findViewById(R.id.btn_reconnect);
        // A retry hides both the no-internet and no-data views before calling loadPosters again.
        reconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(ComboListActivity.this)) {
                    noInternetView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    loadPosters();
                }
            }
        });

        // Looked up before loadPosters, which sets its visibility at once.
        loadingView = findViewById(R.id.loading_view);

        // Unlike the connectivity check above it, loadPosters runs even when offline, with the
        // no-internet view shown.
        if (NetworkUtils.isConnected(this)) {
            noInternetView.setVisibility(View.GONE);
        } else {
            noInternetView.setVisibility(View.VISIBLE);
        }
        loadPosters();

        adLayout = findViewById(R.id.frameLayoutCustomAd);

        // onBackPressed needs the ad frame and its helper; the ad starts loading when the activity
        // is created.
        adHelper = new InterstitialAdHelper(ComboListActivity.this, adLayout);
        adHelper.loadAd();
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
     * Called from the grid listener's Dexter error callback; it shows a short toast.
     */
    public void onPermissionError(DexterError error) {
        Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    /**
     * The positive button closes the dialog before sending the user to this app's settings page
     * through openAppSettings; Cancel only closes it.
     */
    public static void showPermissionDialog(ComboListActivity activity) {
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
     * Queues one DOWNLOAD task that carries items and the target file's path;
     * ComboDownloadCallback is built with this activity and the same items list.
     */
    public static void downloadTemplate(ComboListActivity activity, File file, ArrayList items) {
        DownloadManager
                .getInstance(activity)
                .enqueue(new DownloadManager.Task(
                        activity,
                        DownloadManager.Type.DOWNLOAD,
                        items,
                        file.getPath(),
                        new ComboDownloadCallback(activity, items))
                );

    }

    /**
     * Marks the download as failed and turns the action button into "Go Back". The catch keeps an
     * exception from any of these view calls, such as a NullPointerException from an unset view
     * field, from escaping the observers that call it.
     */
    public void showDownloadError() {
        try {
            downloadFailed = true;
            progressView.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            statusText.setText("Downloading Error");
            actionButton.setText("Go Back");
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
