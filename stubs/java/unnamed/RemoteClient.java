// Stand-in for Google Mobile Ads' remote proxy holder whose service takes a wrapped callback.
package unnamed;

import android.os.RemoteException;

public class RemoteClient {
    public Service service;

    public interface Service {
        void registerCallback(ObjectWrapper<?> callback) throws RemoteException;
    }
}
