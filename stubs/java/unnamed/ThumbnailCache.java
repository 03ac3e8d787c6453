// Stand-in for Google Mobile Ads' per-context cache of loaded images.
package unnamed;

import android.content.Context;

import java.util.Map;

public class ThumbnailCache {
    public Map<Context, CacheEntry> entries;
}
