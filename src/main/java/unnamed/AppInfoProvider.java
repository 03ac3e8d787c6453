/*
 * Supplies app details as a future that a background AppInfoTask completes. The task starts only
 * when the utils isEnabled check passes; otherwise the future is returned with no work queued.
 * Package lookups return the given name at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfoProvider implements InfoProvider {

    @Override
    public final ListenableFuture<AppInfo.Details> fetchAppInfo(Context context) {
        TaskSource<AppInfo.Details> taskCompletionSource = new TaskSource<>();

        boolean nameMatches = AppModule.instance.utils.isEnabled(context);

        if (nameMatches) {
            BackgroundExecutor.executor.execute(new AppInfoTask(context, taskCompletionSource));
        }

        return taskCompletionSource;
    }

    @Override
    public final ListenableFuture<String> fetchForPackage(String packageName, PackageInfo packageInfo) {
        return Futures.immediateFuture(packageName);
    }
}
