// Stand-in for Google Mobile Ads' shared background executor holder.
package unnamed;

import java.util.concurrent.Executor;

public class BackgroundExecutor {
    public static Executor executor;
}
