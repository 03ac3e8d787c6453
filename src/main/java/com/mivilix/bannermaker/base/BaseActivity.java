/*
 * Loads the activity's typefaces from a bundled asset when it is created. It also defines a
 * background task that makes sure a hidden font directory exists under the app directory and then
 * returns the size of the item list shared by all instances. Progress values sent to the task go
 * to the activity's progress bar when one is set.
 */
package com.mivilix.bannermaker.base;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.mivilix.bannermaker.model.DataItem;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every activity that extends this class reads and writes one shared list.
     */
    public static ArrayList<DataItem> items;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    /**
     * Stays null unless it is set elsewhere; progress updates are dropped while it is null.
     */
    public ProgressBar progressBar;
    public float offsetX;
    public float offsetY;

    public BaseActivity() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.regularTypeface = Typeface.createFromAsset(getAssets(), "font/rubik_medium.ttf");
        this.boldTypeface = Typeface.createFromAsset(getAssets(), "font/rubik_medium.ttf");
        PreferenceManager.getDefaultSharedPreferences(this);

    }

    /**
     * An inner class rather than a static one, so it reaches the enclosing activity's context and
     * progress bar.
     */
    public class FontLoadTask extends AsyncTask<String, Integer, Integer> {
        public FontLoadTask() {
        }

        public void onPreExecute() {
        }

        public Integer doInBackground(String... params) {
            File fontDir = new File(AppUtils.getAppDir(getApplicationContext()).getPath() + File.separator + ".font/");
            if (!fontDir.exists()) {
                // mkdirs also creates any missing parent directories; its result is not checked.
                fontDir.mkdirs();
            }
            // items is never assigned, so this dereference fails with a NullPointerException
            int size = items.size();
            return Integer.valueOf(size);
        }

        public void onProgressUpdate(Integer... progress) {
            if (BaseActivity.this.progressBar != null) {
                BaseActivity.this.progressBar.setProgress(progress[0]);
            }
        }

        public void onPostExecute(Integer result) {
        }
    }
}
