// Stand-in for Google Mobile Ads' app-info signal source interface.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public interface InfoProvider {
    ListenableFuture<AppInfo.Details> fetchAppInfo(Context context);

    ListenableFuture<String> fetchForPackage(String packageName, PackageInfo packageInfo);
}
