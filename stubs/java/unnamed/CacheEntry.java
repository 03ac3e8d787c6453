// Stand-in for Google Mobile Ads' timestamped image-cache entry.
package unnamed;

public class CacheEntry {
    public long timestamp;
    public final LoadedImage image;

    public CacheEntry(LoadedImage image) {
        this.image = image;
    }
}
