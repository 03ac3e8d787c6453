/*
 * A timeout task for one IPC request. If the request is still pending on its connection when this
 * runs, it is removed, failed with code 3, and the connection rechecks whether it is idle. A
 * request that was already answered is no longer in the map, so nothing happens.
 */
package unnamed;

import android.util.Log;

public final class RequestTimeoutTask implements Runnable {
    public final MessengerConnection client;
    public final IpcRequest request;

    public RequestTimeoutTask(MessengerConnection client, IpcRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        MessengerConnection connection = this.client;
        int requestId = this.request.requestId;
        synchronized (connection) {
            IpcRequest pending = connection.pendingRequests.get(requestId);
            if (pending != null) {
                // A capacity of 31 fits the 20-character prefix plus at most 11 characters of an
                // int, such as -2147483648.
                StringBuilder stringBuilder = new StringBuilder(31);
                stringBuilder.append("Timing out request: ");
                stringBuilder.append(requestId);
                Log.w("MessengerIpcClient", stringBuilder.toString());
                connection.pendingRequests.remove(requestId);
                pending.fail(new IpcRequestException(3, "Timed out waiting for response"));
                connection.checkIdle();
            }
        }
    }
}
