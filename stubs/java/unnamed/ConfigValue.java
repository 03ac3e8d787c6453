// Stand-in for Google Mobile Ads' config flag (zzabp) and the image-cache TTL flag.
package unnamed;

public abstract class ConfigValue<T> {
    public static ConfigValue<Long> cacheTtl;

    public abstract T get();
}
