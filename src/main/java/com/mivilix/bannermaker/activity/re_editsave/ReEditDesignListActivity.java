/*
 * Lists the templates stored with type "USER" so one can be reopened in an editor. loadTemplates
 * starts a LoadTemplatesTask, which reads those templates from PosterDatabase on a worker thread.
 * Back on the main thread, the task either shows the no-data layout or fills a two-column
 * staggered grid. A tap on a grid item goes through onTemplateClicked to openEditor, which picks
 * the portrait or landscape editor from the template's ratio and launches it through the
 * interstitial ad helper. The list is loaded in onCreate and again on every onResume.
 */
package com.mivilix.bannermaker.activity.re_editsave;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.base.BaseActivity;
import com.mivilix.bannermaker.model.TemplateInfo;

import java.util.ArrayList;

import unnamed.AdBannerLoader;
import unnamed.AppUtils;
import unnamed.InterstitialAdHelper;
import unnamed.PosterDatabase;
import unnamed.BackClickListener;
import unnamed.TemplateAdapter;
import unnamed.TemplateSelectListener;

public class ReEditDesignListActivity extends BaseActivity {

    public ArrayList<TemplateInfo> templates = new ArrayList<>();
    public TemplateAdapter templateAdapter;
    public RecyclerView templatesRecycler;
    public Button offlineButton;
    public TextView instructionText, subtitleText;
    public RelativeLayout noDataLayout;
    /**
     * Holds the task started by the latest loadTemplates call.
     */
    public LoadTemplatesTask loadTask = null;
    /**
     * Only "MY_TEMP" makes the task query the database and set the instruction text; the value is
     * also passed to the adapter and to the editor as "Temp_Type".
     */
    public String templateType = "MY_TEMP";
    public FrameLayout customAdLayout;
    public InterstitialAdHelper customAdHelper;

    @Override
    public void onBackPressed() {
        // While the full-screen ad layout is showing, Back hides it and calls startNextActivity on
        // the helper instead of closing this activity.
        if (this.customAdLayout.getVisibility() == View.VISIBLE) {
            this.customAdLayout.setVisibility(View.GONE);
            this.customAdHelper.startNextActivity();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen before setContentView so the inflated layout uses it.
        if (AppUtils.isDarkTheme(this)) {
            this.setTheme(R.style.AppTheme);
        } else {
            this.setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_my_design);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = (displaymetrics.widthPixels
                - AppUtils.dpToPx(this, 10)) / 2;
        int height = (displaymetrics.heightPixels
                - AppUtils.dpToPx(this, 10)) / 2;

        PreferenceManager.getDefaultSharedPreferences(this);

        AdBannerLoader bannerLoader = new AdBannerLoader(this, findViewById(R.id.rl_ad),
                findViewById(R.id.rl_layout));

        bannerLoader.loadAd();

        subtitleText = findViewById(R.id.sub_tiltle_page);
        subtitleText.setText(R.string.NoDesigns);
        offlineButton = findViewById(R.id.btn_offline);
        noDataLayout = findViewById(R.id.noData);
        templatesRecycler = findViewById(R.id.rvPosters);
        instructionText = findViewById(R.id.txt_dialog);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Re-Edit");

        findViewById(R.id.lv_back).setOnClickListener(new BackClickListener(this));

        loadTemplates();

        // openEditor and onBackPressed both depend on this layout and helper being set here.
        this.customAdLayout = findViewById(R.id.frameLayoutCustomAd);
        this.customAdHelper = new InterstitialAdHelper(this, this.customAdLayout);
        this.customAdHelper.loadAd();

    }

    /**
     * RATIO is read as "width:height". For "16:9", 16 > 9, so a phone opens
     * EditingLandscapActivity, while "1:1", "9:16" or any ratio on a tablet opens EditingActivity.
     * Both editors get the template ID as "position", loadUserFrame false and the given type, and
     * are started through the ad helper. A ratio without a colon or with non-numeric parts throws;
     * the exception is printed and no editor opens.
     */
    public void openEditor(TemplateInfo template, String tempType) {
        Intent intent;
        try {
            String[] arrayOFRation = template.getRATIO().split(":");
            if ((Integer.parseInt(arrayOFRation[0]) > Integer.parseInt(arrayOFRation[1]))
                    && !AppUtils.isTablet(ReEditDesignListActivity.this)) {
                intent = new Intent(ReEditDesignListActivity.this, EditingLandscapActivity.class);
                intent.putExtra("position", template.getTEMPLATE_ID());
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", tempType);
                customAdHelper.startActivityWithAd(intent);
            } else {
                intent = new Intent(ReEditDesignListActivity.this, EditingActivity.class);
                intent.putExtra("position", template.getTEMPLATE_ID());
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", tempType);
                customAdHelper.startActivityWithAd(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onTemplateClicked(TemplateInfo templateInfo) {
        openEditor(templateInfo, templateType);
    }

    public void loadTemplates() {
        // Starts a new empty list before the task runs. The task replaces the reference only when
        // templateType is "MY_TEMP", so any other type ends with an empty list and the no-data
        // screen.
        // The adapter keeps showing the old list until onPostExecute gives it the loaded one.
        templates = new ArrayList<>();
        loadTask = new LoadTemplatesTask();
        loadTask.execute("");
    }

    /**
     * Also runs right after onCreate, so the first display loads twice; each later return to this
     * screen reloads the list from the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTemplates();
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so views are
     * touched only in onPostExecute.
     */
    public class LoadTemplatesTask extends AsyncTask<String, Void, String> {
        /**
         * Starts empty, so onPostExecute gets an empty list when the type is not "MY_TEMP" or the
         * query throws a NullPointerException.
         */
        public ArrayList<TemplateInfo> loaded = new ArrayList<>();

        @Override
        public String doInBackground(String... params) {
            // The result string is the same on every path, and onPostExecute does not read it.
            String result = "yes";
            try {
                PosterDatabase posterDatabase = new PosterDatabase(ReEditDesignListActivity.this);

                if (templateType.equals("MY_TEMP")) {
                    loaded = posterDatabase.getTemplatesByType("USER");
                }
                posterDatabase.close();
            } catch (NullPointerException nullPointerException) {
            }
            return result;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(String result) {
            templates = loaded;
            try {
                // An empty list shows the no-data layout and an offline button that opens
                // BannarMainCatActivity.
                if (templates != null && templates.size() <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    offlineButton.setVisibility(View.VISIBLE);
                    offlineButton.setOnClickListener(v -> {
                        Intent intent = new Intent(ReEditDesignListActivity.this, BannarMainCatActivity.class);
                        startActivity(intent);

                    });

                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                // A non-empty list gets a new adapter and grid manager on each load, and taps are
                // forwarded to onTemplateClicked.
                if (templates.size() != 0) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    templatesRecycler.setLayoutManager(staggeredGridLayoutManager);
                    templateAdapter = new TemplateAdapter(ReEditDesignListActivity.this, templates, templateType);
                    templatesRecycler.setAdapter(templateAdapter);
                    templateAdapter.notifyDataSetChanged();
                    templateAdapter.onTemplateClickListener = new TemplateSelectListener() {
                        @Override
                        public void onTemplateSelected(TemplateInfo templateInfo) {
                            ReEditDesignListActivity.this.onTemplateClicked(templateInfo);
                        }
                    };
                }
                // 0 templates shows NoDesigns, 1 to 4 shows DesignOptionsInstruction, and 5 or
                // more leaves the instruction text unchanged.
                if (templateType.equals("MY_TEMP")) {
                    if (templates.size() == 0) {
                        instructionText.setText(getResources().getString(R.string.NoDesigns));
                    } else if (templates.size() <= 4) {
                        instructionText.setText(getResources().getString(R.string.DesignOptionsInstruction));
                    } else {
                        return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
