// Stand-in for Google Mobile Ads' settable future (zzbbr).
package unnamed;

public class TaskSource<V> implements ListenableFuture<V> {
}
