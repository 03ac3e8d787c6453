// Stand-in for OkHttp 4's CacheControl (its full internal constructor).
package unnamed;

public class CachePolicy {
    public CachePolicy(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds, boolean isPrivate,
            boolean isPublic, boolean mustRevalidate, int maxStaleSeconds, int minFreshSeconds, boolean onlyIfCached,
            boolean noTransform, boolean immutable, String headerValue, Object marker) {
    }
}
