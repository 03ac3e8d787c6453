/*
 * Shows a splash screen and, when the device is online, posts an encoded request carrying the
 * app's signatureHash and package name; when it is offline, it shows a no-internet panel with a
 * retry button instead. The body is Gson JSON passed through AppUtils.encodeRequest. The target
 * URL is decoded from a Base64 native string, and the JSON reply goes to SplashAdsListener.
 * openFirstActivityDelayed moves on to FirstActivity after one second.
 */
package com.mivilix.bannermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;
import com.mivilix.bannermaker.model.AdsCallObj;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import com.google.gson.Gson;
import unnamed.NetworkRequestQueue;
import unnamed.NetworkUtils;
import unnamed.RequestPriority;
import unnamed.ResponseFormat;
import unnamed.SplashAdsListener;

public class SplashActivity extends AppCompatActivity {

    public RelativeLayout splashLayout;
    public RelativeLayout noInternetLayout;
    public Button retryButton;

    /**
     * Static entry point so the delayed retry Runnable can re-run loadContent on the given
     * activity.
     */
    public static void reloadContent(SplashActivity splashActivity) {
        splashActivity.loadContent();
    }

    public final void loadContent() {
        // Set on every call, replacing the earlier listener; a tap brings back the splash view and
        // re-runs the whole check 2000 ms later, so connectivity is tested again rather than
        // assumed.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetLayout.setVisibility(View.GONE);
                splashLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadContent(SplashActivity.this);
                    }
                }, 2000);

            }
        });

        if (NetworkUtils.isConnected(this)) {
            noInternetLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);
            // Null if the signature lookup in BannerApplication failed, in which case AdsCallObj
            // is built with a null key.
            String shaKey = BannerApplication.getInstance().signatureHash;
            String packageName = SplashActivity.this.getPackageName();
            AdsCallObj dataObject = new AdsCallObj(shaKey, packageName);
            String json = new Gson().toJson(dataObject);
            String payload = AppUtils.encodeRequest(json);

            // The decoded bytes become a String in the platform charset and are used directly as
            // the POST URL.
            byte[] data = Base64.decode(BannerApplication.getInstance().getNativeKeyAdManage(), Base64.DEFAULT);
            String url = new String(data);

            ApiRequest.PostBuilder builder = new ApiRequest.PostBuilder<>(url);
            builder.body = payload;
            builder.tag = "test";
            builder.priority = RequestPriority.MEDIUM;
            ApiRequest request = new ApiRequest(builder);
            SplashAdsListener listener = new SplashAdsListener(this);
            // Response type and listener are set on the built request before it is queued, so the
            // listener receives the reply parsed as a JSON object.
            request.responseType = ResponseFormat.JSON_OBJECT;
            request.jsonResponseListener = listener;
            NetworkRequestQueue.getInstance().addRequest(request);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
        }
    }

    public static void openFirstActivityDelayed(SplashActivity activity) {
        // Handler() binds to the calling thread's looper, so called from the main thread the start
        // runs there; finish removes the splash from the back stack.
        new Handler().postDelayed(() -> {
            activity.startActivity(new Intent(activity, FirstActivity.class));
            activity.finish();
        }, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and theme are set before super.onCreate and setContentView so the
        // inflated layout uses them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(AppUtils.isDarkTheme(this) ? R.style.AppTheme :R.style.LightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashLayout = findViewById(R.id.rl_splash);
        noInternetLayout = findViewById(R.id.rl_no_internet);
        retryButton = findViewById(R.id.btn_retry);

        // All three views must be found first, because loadContent uses them immediately.
        loadContent();
    }
}
