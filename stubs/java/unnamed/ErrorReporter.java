// Stand-in for Google Mobile Ads' crash/error reporter.
package unnamed;

import android.content.Context;

public abstract class ErrorReporter {
    public static ErrorReporter create(Context context, Object versionInfo) {
        return null;
    }

    public abstract void report(Throwable error, String where);
}
