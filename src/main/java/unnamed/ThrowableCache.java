package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
    /**
     * Initial capacity 16, load factor 0.75, concurrency level 10.
     */
    public final ConcurrentHashMap<ThrowableKey, List<Throwable>> entries = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    public final List<Throwable> get(Throwable throwable, boolean create) {
        // drop entries whose throwable has been collected
        while (true) {
            Reference<? extends Throwable> poll = this.queue.poll();
            if (poll == null) {
                break;
            }
            this.entries.remove(poll);
        }
        // The lookup key is built without the queue, so only keys actually stored are registered.
        List<Throwable> list = this.entries.get(new ThrowableKey(throwable, null));
        // With create false the result may be null.
        if (!create) {
            return list;
        }
        if (list != null) {
            return list;
        }
        Vector<Throwable> vector = new Vector<>(2);
        // If another thread inserted first, its list is returned, so all callers share one list
        // for a throwable.
        List<Throwable> existing = this.entries.putIfAbsent(new ThrowableKey(throwable, this.queue), vector);
        return existing == null ? vector : existing;
    }
}
