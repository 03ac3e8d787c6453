// Stand-in for Play Services' MessengerIpcClient connection.
package unnamed;

import android.util.SparseArray;

public abstract class MessengerConnection {
    public SparseArray<IpcRequest> pendingRequests;

    public abstract void checkIdle();
}
