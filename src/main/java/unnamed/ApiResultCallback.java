/*
 * Receives the background-category reply from an RxJava stream. It caches the reply in
 * preferences, pushes it to the view model's live data, and on failure hides the loading bar and
 * shows a toast.
 */
package unnamed;

import com.google.gson.Gson;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;
import com.mivilix.bannermaker.model.BackgroundApi;

import java.nio.charset.StandardCharsets;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers the background categories to the view model and keeps them in the "flag" preference,
 * which BackgroundActivity reads when it starts again.
 */
public class ApiResultCallback implements Observer<BackgroundApi> {
    public final BgViewModel viewModel;
    public final BackgroundActivity activity;

    public ApiResultCallback(BgViewModel viewModel, BackgroundActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the subscription to the view model's container lets it be disposed together with
        // that model's other requests.
        viewModel.disposables.add(d);
    }

    @Override
    public void onNext(BackgroundApi api) {
        // Only a reply whose data is not null is cached, so a reply without data leaves the
        // earlier saved copy untouched. The copy is stored as Base64 of its Gson JSON.
        if (api.getData() != null) {
            String json = new Gson().toJson(api);
            AppUtils.prefs.edit().putString("flag", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)).apply();
        }
        // The reply is delivered even when data is null, so observers must handle that case.
        // setValue requires the main thread.
        viewModel.backgroundsLiveData.setValue(api);
    }

    @Override
    public void onError(Throwable e) {
        // A failure only touches the loading bar and the toast. Nothing is posted to the live
        // data.
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
