/*
 * Callable that, when called, sets the owner's result to Boolean.TRUE and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class OwnerNotifyCallable implements Callable<Object> {
    public final ge2 owner;

    @Override
    public final Object call() {
        owner.result.set(Boolean.TRUE);
        return null;
    }

    public OwnerNotifyCallable(ge2 owner) {
        this.owner = owner;
    }
}
