// Stand-in for Google Mobile Ads' IAdOverlay remote interface.
package unnamed;

import android.os.RemoteException;

public interface AdOverlayHolder {
    void destroy() throws RemoteException;
}
