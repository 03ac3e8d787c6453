/*
 * Runnable that starts a Firebase instance ID sync when auto-init is enabled and otherwise does
 * nothing.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdRefreshTask implements Runnable {
    public final FirebaseInstanceId instanceId;

    public InstanceIdRefreshTask(FirebaseInstanceId firebaseInstanceId) {
        this.instanceId = firebaseInstanceId;
    }

    @Override
    public final void run() {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        // The enabled state is read each time the task runs, not when it is constructed.
        if (firebaseInstanceId.autoInit.isEnabled()) {
            firebaseInstanceId.startSync();
        }
    }
}
