// Stand-in for Google Mobile Ads' error-reporting settings (context and version info).
package unnamed;

import android.content.Context;

public class ReporterSettings {
    public Context context;
    public Object versionInfo;
}
