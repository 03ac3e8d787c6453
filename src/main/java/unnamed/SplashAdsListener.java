package unnamed;

import com.google.gson.Gson;
import com.mivilix.bannermaker.activity.SplashActivity;
import com.mivilix.bannermaker.appmanage.model.MainAdmanage;

import org.json.JSONObject;

/**
 * Keeps the ad configuration of the splash reply in AppUtils, then opens the home screen; an error
 * opens it too, with no configuration.
 */
public class SplashAdsListener implements JsonResponseListener {
    public SplashActivity activity;

    public SplashAdsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MainAdmanage reply = new Gson().fromJson(response.toString(), MainAdmanage.class);
        if (Boolean.TRUE.equals(reply.getStatus()) && reply.getData() != null) {
            AppUtils.adData = reply.getData();
            AppUtils.adSettings = reply.getData().getMain().get(0);
        }
        SplashActivity.openFirstActivityDelayed(activity);
    }

    @Override
    public void onError(NetworkError error) {
        SplashActivity.openFirstActivityDelayed(activity);
    }
}
