/*
 * Shows template categories fetched from a remote API as tabs, with one CategoryFragment per
 * category. onCreate prepares the view model's ApiService and signature. It then calls loadData
 * when the device is online, or otherwise shows the no-internet view with a reconnect button.
 * loadData sends the request on an IO thread, and CatListObserver hands the response to the view
 * model. The activity observes categoryData to build the tabs in setupTabs and errorData to show
 * the no-data view. The view model comes from ViewModelProvider, so its service, signature and
 * LiveData survive configuration changes.
 */
package com.mivilix.bannermaker.activity.selectTemp;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.DataObjectCombo;
import com.mivilix.bannermaker.model.SuperCatList;
import com.mivilix.bannermaker.model.SupercategoryList;
import com.google.android.material.tabs.TabLayout;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdBannerLoader;
import unnamed.ApiService;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CatListObserver;
import unnamed.CategoryFragment;
import unnamed.NetworkUtils;
import unnamed.SelectTempBackListener;
import unnamed.SelectTempViewModel;
import com.google.gson.Gson;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectTempActivity extends AppCompatActivity {
    public SelectTempViewModel viewModel;
    public ArrayList<SuperCatList> categories;
    public ArrayList<SupercategoryList> subCategories = new ArrayList<>();
    public LinearLayout backLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View noInternetView, noDataView;
    public Button reconnectButton, offlineButton;
    public InsLoadingView insLoadingView;
    public AppPreferences appPreferences;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies to the inflated
        // layout.
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme : R.style.LightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_temp);

        this.appPreferences = new AppPreferences(this);
        if (NetworkUtils.isConnected(this)) {
            this.appPreferences.preferences.getBoolean("isAdsDisabled", false);
        }
        this.backLayout = findViewById(R.id.lv_back);
        this.backLayout.setOnClickListener(new SelectTempBackListener(this));

        this.tabLayout = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.viewpager);
        this.noInternetView = findViewById(R.id.noInternetConnected);
        this.noDataView = findViewById(R.id.noData);
        this.offlineButton = findViewById(R.id.btn_offline);
        this.reconnectButton = findViewById(R.id.btn_reconnect);
        // Reconnect does nothing while still offline; once online, it hides the no-internet view
        // and calls loadData again.
        this.reconnectButton.setOnClickListener(v -> {
            if (NetworkUtils.isConnected(SelectTempActivity.this)) {
                SelectTempActivity.this.noInternetView.setVisibility(View.GONE);
                loadData();
            }
        });


        this.viewModel = new ViewModelProvider(this).get(SelectTempViewModel.class);
        SelectTempViewModel selectTempViewModel = this.viewModel;
        String key = new String(Base64.decode(BannerApplication.getNativeKeyBase(), 0));

        // The service built from the decoded key and the application's signature hash are stored
        // on the view model, where loadData reads them.
        if (selectTempViewModel.categoryData == null || !key.equalsIgnoreCase("")) {
            if (selectTempViewModel.apiService != null) {
                selectTempViewModel.apiService = null;
            }
            selectTempViewModel.apiService = ApiService.create(key);
            selectTempViewModel.signature = BannerApplication.getInstance().signatureHash;
        }
        this.insLoadingView = (InsLoadingView) findViewById(R.id.loading_view);
        if (NetworkUtils.isConnected(this)) {
            this.noInternetView.setVisibility(View.GONE);
            loadData();
        } else {
            this.noInternetView.setVisibility(View.VISIBLE);
        }

        AdBannerLoader bannerLoader = new AdBannerLoader(this, findViewById(R.id.rl_ad),
                findViewById(R.id.rl_layout));

        bannerLoader.loadAd();
    }

    /**
     * Shows the loading view and sends the request. The body is the JSON of
     * DataObjectCombo(signature, 1) passed through AppUtils.encodeRequest; it runs on the IO
     * scheduler, and the reply is delivered on the main thread to CatListObserver.
     */
    public final void loadData() {
        this.insLoadingView.setVisibility(View.VISIBLE);
        SelectTempViewModel selectTempViewModel = this.viewModel;
        if (!selectTempViewModel.signature.equalsIgnoreCase("")) {
            ApiService apiService = selectTempViewModel.apiService;
            String signature = selectTempViewModel.signature;
            if (apiService != null) {
                apiService.api.getSuperCategories(AppUtils.encodeRequest(new Gson().toJson(new DataObjectCombo(signature, 1)))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CatListObserver(selectTempViewModel));
            } else {
                throw null;
            }
        }
        // Observers are bound to this activity's lifecycle, so updates arrive only while it is
        // started. Each category payload rebuilds all tabs, and an exception there is printed
        // instead of crashing the screen.
        selectTempViewModel.categoryData.observe(this, superCatMain -> {
            try {
                categories = superCatMain.getData();
                setupTabs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Any error value makes the no-data view visible.
        this.viewModel.errorData.observe(this, error -> SelectTempActivity.this.noDataView.setVisibility(View.VISIBLE));
    }

    /**
     * Each category's fragment receives a fresh list whose first item is the shared "Custom size"
     * entry (ID "0"), followed by that category's sub-categories. For example, a category with 3
     * sub-categories gives a 4-item list under "data", along with the category's name and ID.
     */
    public final void setupTabs() {
        final CategoryPagerAdapter categorySectionsPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        SupercategoryList dataModel = new SupercategoryList();
        dataModel.setCatName("Custom size");
        dataModel.setCatId("0");
        dataModel.setSize(" ");
        for (int i = 0; i < categories.size(); i++) {
            this.subCategories = new ArrayList();
            this.subCategories.add(0, dataModel);
            this.subCategories.addAll(categories.get(i).getSupercategoryList());
            String catname = categories.get(i).getCatName();
            String catId = categories.get(i).getCatId();

            Fragment categoryFragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", this.subCategories);
            bundle.putString("cateName", catname);
            bundle.putString("catId", catId);
            categoryFragment.setArguments(bundle);

            String title = categories.get(i).getCatName();
            categorySectionsPagerAdapter.fragments.add(categoryFragment);
            categorySectionsPagerAdapter.titles.add(title);
        }
        int tabMode = TabLayout.MODE_FIXED;

        this.viewPager.setAdapter(categorySectionsPagerAdapter);
        // Keeping as many offscreen pages as there are categories holds every tab's fragment alive
        // instead of recreating it on swipe.
        this.viewPager.setOffscreenPageLimit(this.categories.size());
        // Two or fewer categories fit as fixed tabs; 3 or more switch to scrollable tabs.
        if (this.categories.size() > 2) {
            tabMode = TabLayout.MODE_SCROLLABLE;
        }
        this.tabLayout.setTabMode(tabMode);
        // setupWithViewPager takes the tab labels from getPageTitle, so the titles must line up
        // with the fragments.
        this.tabLayout.setupWithViewPager(this.viewPager);

        this.insLoadingView.setVisibility(View.GONE);
    }

    /**
     * Serves fragments and titles from two parallel lists, which setupTabs fills at the same index
     * before the adapter is attached.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

}
