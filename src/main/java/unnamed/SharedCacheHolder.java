/*
 * Lazily builds a DiskCache held on the static INSTANCE. Creation runs under INSTANCE's lock and
 * uses the application context when one is available. Later calls return that same cache while the
 * field stays set.
 */
package unnamed;

import android.content.Context;

public class SharedCacheHolder {

    public static SharedCacheHolder INSTANCE = new SharedCacheHolder();
    public DiskCache cache = null;

    public static DiskCache getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }

                INSTANCE.cache = new DiskCache(context);
            }
            return INSTANCE.cache;
        }
    }

}
