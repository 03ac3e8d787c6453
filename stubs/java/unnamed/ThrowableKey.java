// Stand-in for desugar's ThrowableExtension weak key.
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ThrowableKey extends WeakReference<Throwable> {
    public ThrowableKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
    }
}
