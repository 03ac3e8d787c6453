/*
 * An abstract component that leaves three accessors to subclasses: a local source, a remote source
 * and a cache.
 */
package unnamed;

public abstract class DataComponent extends pv1 {
    public abstract eb2 getLocalSource();

    public abstract sa2 getRemoteSource();

    public abstract y22 getCache();
}
