/*
 * Shows a one-column list of banner posters fetched from a remote API, inserting a null
 * placeholder as an ad slot after every seven posters. onCreate initializes a BannerViewModel with
 * a Base64-decoded native key and, when online, calls fetchBanners. fetchBanners sends an encoded
 * Gson request through RxJava and observes the view model's mainBanners LiveData. Each delivered
 * value becomes bannerList and is laid out by showBanners. A reconnect button repeats the fetch
 * once the network is back, and onDestroy clears the view model.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.DataObjectCombo;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterThumbFull;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.ListIterator;

import unnamed.ApiService;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.BannerClickListener;
import unnamed.BannerListAdapter;
import unnamed.BannerViewModel;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.GridSpacingItemDecoration;
import com.google.gson.Gson;
import unnamed.MainBannerObserver;
import unnamed.MainCatBackClickListener;
import unnamed.NetworkUtils;
import unnamed.StickerDataHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModelProvider;

public class BannarMainCatActivity extends AppCompatActivity {

    /**
     * Posters plus null ad slots in display order; passed to the adapter together with
     * adPositions.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public StickerDataHolder dataHelper;
    public int itemCount = 0;
    public int adCount;
    /**
     * Parallel to items: 1 marks an ad slot and 0 a poster, so both are read with the same adapter
     * position.
     */
    public int adPositions[];

    /**
     * Passed to the adapter as is; nothing in this class changes it from "0".
     */
    public String ratio = "0";
    public MainListBanner bannerList;
    public ArrayList<PosterThumbFull> posters;
    public LinearLayout backLayout;
    public View noInternetView;
    public View noDataView;
    public Button offlineButton;
    public Button reconnectButton;
    public RecyclerView recyclerView;
    public AppPreferences preferences;
    public BannerViewModel viewModel;
    public InsLoadingView loadingView;
    public GridLayoutManager layoutManager;
    public BannerListAdapter adapter;

    public final void fetchBanners () {
        loadingView.setVisibility(View.VISIBLE);

        BannerViewModel model = viewModel;
        // With an empty apiKey no request is sent, but the observers below are still registered
        // and the loader stays visible until a value or an error arrives.
        if (!model.apiKey.equalsIgnoreCase("")) {
            ApiService apiService = model.apiService;
            String key = model.apiKey;
            DataObjectCombo combo = new DataObjectCombo(key, 1, 1);
            String payload = AppUtils.encodeRequest(new Gson().toJson(combo));
            // The call runs on an IO thread, and its result is delivered on the main thread to
            // MainBannerObserver, which is handed the view model.
            apiService.api.getMainBanners(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MainBannerObserver(model));
        }
        // With this activity as lifecycle owner, the callback runs only while the activity is at
        // least started and is removed when it is destroyed.
        viewModel.mainBanners.observe(this, banner -> {
            try {
                // Any exception from showBanners, such as a null data list, is caught here. In
                // that case the loader is hidden and the no-data view shown.
                bannerList = banner;
                showBanners();
            } catch (Exception e) {
                e.printStackTrace();
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
        viewModel.errorMessage.observe(this, result -> {
        });
        viewModel.errorMessage.observe(this, error -> {
            onError (error);
        });
    }

    /**
     * Only hides the loader; unlike a data failure, it shows no no-data view.
     */
    public void onError(String s) {
        loadingView.setVisibility(View.GONE);
    }

    public final void showBanners() {
        // Each call rebuilds items from scratch, so placeholders from an earlier call are not
        // carried over.
        posters = bannerList.getData();
        items = new ArrayList<>();
        items.addAll(posters);

        dataHelper = new StickerDataHolder();
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The loop visits the same elements that items.size() counts, so itemCount equals the
        // number of posters.
        ListIterator iterator = items.listIterator();

        itemCount = 0;

        while(iterator.hasNext()) {
            iterator.next();
            itemCount++;
        }
        // One ad per seven posters, rounded down: 15 posters give 2 ads, and 6 give none.
        adCount= itemCount /7;

        adPositions = new int[items.size()];
        // Sized to the final item count, posters plus ad slots, replacing the array from the line
        // above.
        adPositions = new int[itemCount +adCount];

        // Every eighth position is an ad slot holding a null item.
        int count = 1;
        // count equals i + 1, so slots land at i = 7, 15, 23 and so on. With 15 posters the loop
        // runs 17 times, putting nulls at 7 and 15 and posters at 0–6, 8–14 and 16. The m-th
        // insert index, 8m − 1, never exceeds the current size n + m − 1, because 7m ≤ n.
        for (int i = 0; i < (itemCount +adCount); i++) {

            if (count % 8 == 0) {
                adPositions[i] = 1;
                try {
                    // Inserting shifts the later posters right, keeping items aligned index for
                    // index with adPositions.
                    items.add(i, null);
                } catch (IndexOutOfBoundsException e) {
                    items.add(i, null);
                    e.printStackTrace();
                }
            } else {
                adPositions[i] = 0;
            }
            count++;
        }

        if (items != null && recyclerView != null) {
            adapter = new BannerListAdapter(items, ratio, adPositions, this);
            adapter.setShowAds(true);
            recyclerView.setAdapter(adapter);
            // Thumbnail taps do nothing here; combo taps open ComboListActivity with the tapped
            // link id under "link_id".
            adapter.clickListener = new BannerClickListener() {
                @Override
                public void onThumbnailClick(int position, String thumbnail) {

                }

                @Override
                public void onComboClick(int index, int linkId) {
                    Intent intent = new Intent(BannarMainCatActivity.this, ComboListActivity.class);
                    intent.putExtra("link_id", linkId);
                    startActivity(intent);
                }
            };
        }
        // Runs after the adapter is attached, so the loader hides only once the list is in place.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        setContentView(R.layout.activity_bannar_main_cat);

        preferences = new AppPreferences(this);
        if (NetworkUtils.isConnected(this)) {
            preferences.sharedPreferences.getBoolean("isAdsDisabled", false);
        }

        backLayout = findViewById(R.id.lv_back);
        backLayout.setOnClickListener(new MainCatBackClickListener(this));

        noInternetView = findViewById(R.id.noInternetConnected);
        recyclerView = findViewById(R.id.rv_list);
        noDataView = findViewById(R.id.noData);
        offlineButton = findViewById(R.id.btn_offline);

        reconnectButton = findViewById(R.id.btn_reconnect);
        // Refetches only when the network is back; otherwise the tap does nothing and the
        // no-internet view stays.
        reconnectButton.setOnClickListener(view -> {
            if (NetworkUtils.isConnected(this)) {
                noInternetView.setVisibility(View.GONE);
                fetchBanners();
            }
        });

        // ViewModelProvider returns the same BannerViewModel for this activity across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        // init runs before fetchBanners, which reads the model's apiKey and apiService.
        viewModel.init(new String(android.util.Base64.decode(BannerApplication.getNativeKeyBase(), android.util.Base64.DEFAULT)));
        // Must be found before fetchBanners below, which shows it as its first step.
        loadingView = findViewById(R.id.loading_view);

        if (NetworkUtils.isConnected(this)) {
            noInternetView.setVisibility(View.GONE);
            fetchBanners();
        } else {
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // A failure in clear is only logged, so super.onDestroy still runs.
        try {
            viewModel.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
