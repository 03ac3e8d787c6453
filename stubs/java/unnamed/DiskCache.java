// Stand-in for a library's disk cache created per application context (owner unknown).
package unnamed;

import android.content.Context;

public class DiskCache {
    public DiskCache(Context context) {
    }
}
