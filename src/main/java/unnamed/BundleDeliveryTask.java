/*
 * Runnable that sends a stored Bundle through the source's client and completes the holder's task
 * with the reply Bundle, or with the IOException if the request fails. All three inputs are fixed
 * at construction, so an instance carries one request.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public final class BundleDeliveryTask
    implements Runnable {

    public final BundleSource source;

    public final Bundle args;

    public final TaskResultHolder callback;

    @Override
    public final void run() {
        BundleSource bundleSource = source;
        Bundle bundle = args;
        TaskResultHolder taskResultHolder = callback;
        try {
            // The local bundle is reused for the reply. Only IOException is caught; any other
            // exception leaves the task without a result and propagates out of run.
            bundle = bundleSource.client.request(bundle);
            taskResultHolder.task.setResult(bundle);
        }
        catch(IOException e) { taskResultHolder.task.setException(e); }

    }

    public BundleDeliveryTask(BundleSource bundlesource, Bundle bundle, TaskResultHolder taskResultHolder) {
        source = bundlesource;
        args = bundle;
        callback = taskResultHolder;
    }
}
