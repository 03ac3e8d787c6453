// Stand-in for Google Mobile Ads' app-info signal source interface.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public interface InfoProvider {
    e53<AppInfo.Details> fetchAppInfo(Context context);

    e53<String> fetchForPackage(String packageName, PackageInfo packageInfo);
}
