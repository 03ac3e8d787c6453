// Stand-in for the ads/analytics SDK initializer, which can't be had.
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static void initialize(Context context) {
    }
}
