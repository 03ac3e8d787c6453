/*
 * Callable that returns a LoadedImage for a Context, using that Context as the key in the cache's
 * entries map. A missing or expired entry triggers a fresh BitmapLoader load; otherwise the loader
 * is given the cached image. Either way the result is stored again under a new CacheEntry.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CachedLoadCallable implements Callable {

    public final ThumbnailCache cache;

    public final Context context;

    @Override
    public final Object call() {
        CacheEntry entry = (CacheEntry)cache.entries.get(context);

        LoadedImage image;
        // reload when there is no entry or the cached one has outlived its time-to-live
        if(entry == null || entry.timestamp + ConfigValue.cacheTtl.get().longValue() < AppComponents.instance.clock.currentTimeMillis()) {
            image = new BitmapLoader(context).load();
        } else {
            image = new BitmapLoader(context, entry.image).load();
        }

        cache.entries.put(context, new CacheEntry(image));
        return image;

    }

    public CachedLoadCallable(ThumbnailCache thumbnail, Context context) {
        cache = thumbnail;
        this.context = context;
    }
}
