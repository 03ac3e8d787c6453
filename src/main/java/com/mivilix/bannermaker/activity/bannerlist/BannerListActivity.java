/*
 * Shows poster lists as tabs, one per entry of the loaded data, each tab a PosterListFragment
 * given its list, name and id in a Bundle. onCreate reads ratio and cat_id from the Intent and
 * initializes a BannerViewModel with a Base64-decoded native key. When online it calls
 * loadPosters, which asks the view model for posters; populateTabs then builds the tabs from the
 * posterList LiveData. An InterstitialAdHelper shows an ad in a frame layout, and the back button
 * hides that frame first and hands off to the helper.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.PosterThumbFull;
import com.mivilix.bannermaker.model.PosterWithList;
import com.google.android.material.tabs.TabLayout;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BannerListBackClickListener;
import unnamed.BannerViewModel;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.InterstitialAdHelper;
import unnamed.NetworkUtils;
import unnamed.PosterListFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class BannerListActivity extends AppCompatActivity {

    public AppPreferences preferences;
    public FrameLayout adContainer;
    public LinearLayout backLayout;
    public View noInternetView;
    public View noDataView;
    public Button offlineButton;
    public Button reconnectButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PosterWithList posterData;
    public InterstitialAdHelper adManager;
    public InsLoadingView loadingView;
    public String ratio = "0";
    public int catId;
    public BannerViewModel viewModel;

    public final void populateTabs() {

        // One placeholder with cat_id 0, post_id 0 and the current ratio heads every tab's list;
        // the same object is added to all tabs.
        PosterThumbFull posterThumbFull = new PosterThumbFull ();
        posterThumbFull.setCat_id(0);
        posterThumbFull.setPost_id(0);
        posterThumbFull.setRatio(ratio);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < posterData.getData().size(); i++) {
            ArrayList tempData = new ArrayList<>();
            tempData.add(posterThumbFull);
            tempData.addAll(posterData.getData().get(i).getPoster_list());
            String cateName = posterData.getData().get(i).getCat_name();
            // This local String shadows the int field, so each fragment gets its own entry's id
            // rather than the id the screen was opened with.
            String catId = posterData.getData().get(i).getCat_id();

            // set Fragment data
            Fragment fragment = new PosterListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", tempData);
            bundle.putString("cateName", cateName);
            bundle.putString("catId", catId);
            fragment.setArguments(bundle);

            String tabTitle = posterData.getData().get(i).getCat_name();
            // fragments and titles are appended together, so index i in both lists refers to the
            // same entry.
            adapter.fragments.add(fragment);
            adapter.titles.add(tabTitle);
        }

        viewPager.setAdapter(adapter);
        // Keeps every tab's fragment alive instead of the default of one page on each side.
        viewPager.setOffscreenPageLimit(posterData.getData().size());
        // Three or more tabs scroll; one or two are laid out fixed across the width.
        if (posterData.getData().size() > 2) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Called after the adapter is set, so the tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        loadingView.setVisibility(View.GONE);
    }

    public final void loadPosters () {
        loadingView.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder ();
        // If the ratio extra was absent, ratio is null and the sizeFilter becomes the text "null".
        String sizeFilter =  sb.append("").append(ratio).toString();

        viewModel.loadPosters(catId, sizeFilter);

        // If populateTabs throws, only the trace is logged, and the loader stays visible because
        // its hiding step is never reached.
        viewModel.posterList.observe(this, data -> {
            try {
                posterData = data;
                populateTabs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // An error hides the loader and shows the no-data view in place of the tabs.
        viewModel.errorMessage.observe(this, error -> {
            loadingView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onBackPressed() {
        // While the ad frame is showing, back hides it and lets the helper go on to the next
        // screen instead of leaving.
        if (adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
            adManager.startNextActivity();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        setContentView(R.layout.activity_banner_list);

        // getStringExtra returns null when the extra is absent, replacing the "0" default; cat_id
        // falls back to 0.
        ratio = getIntent().getStringExtra("ratio");
        catId = getIntent().getIntExtra("cat_id", 0);

        preferences = new AppPreferences(this);
        if (NetworkUtils.isConnected(this)) {
            preferences.sharedPreferences.getBoolean("isAdsDisabled", false);
        }

        backLayout = findViewById(R.id.lv_back);
        backLayout.setOnClickListener(new BannerListBackClickListener(this));

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        noInternetView = findViewById(R.id.noInternetConnected);
        noDataView = findViewById(R.id.noData);
        offlineButton = findViewById(R.id.btn_offline);

        reconnectButton = findViewById(R.id.btn_reconnect);
        reconnectButton.setOnClickListener(view -> {
            if (NetworkUtils.isConnected(this)) {
                noInternetView.setVisibility(View.GONE);
                loadPosters();
            }
        });

        viewModel = new ViewModelProvider(this).get(BannerViewModel.class);
        // init runs before loadPosters below, which asks this view model for the posters.
        viewModel.init(new String(android.util.Base64.decode(BannerApplication.getNativeKeyBase(), android.util.Base64.DEFAULT)));
        loadingView = findViewById(R.id.loading_view);

        if (NetworkUtils.isConnected(this)) {
            noInternetView.setVisibility(View.GONE);
            loadPosters();
        } else {
            noInternetView.setVisibility(View.VISIBLE);
        }

        // Found after loadPosters but before any back press can reach onBackPressed, which reads
        // its visibility.
        adContainer = findViewById(R.id.frameLayoutCustomAd);
        adManager = new InterstitialAdHelper(this, adContainer);
        adManager.loadAd();
    }

    /**
     * Holds fragments and titles as two parallel lists filled by populateTabs; getCount follows
     * fragments, so the two must grow together or getPageTitle can go out of range.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // A failure in clear is only logged, so super.onDestroy still runs.
            viewModel.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
