// Stand-in for Google Mobile Ads' runnable that fills the app-info future.
package unnamed;

import android.content.Context;

public class AppInfoTask implements Runnable {
    public AppInfoTask(Context context, TaskSource<AppInfo.Details> source) {
    }

    @Override
    public void run() {
    }
}
