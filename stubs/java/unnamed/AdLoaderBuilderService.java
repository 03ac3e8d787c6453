// Stand-in for the Google Mobile Ads internal ad-loader builder (SDK not available): it keeps nothing.
package unnamed;

import android.os.RemoteException;

public class AdLoaderBuilderService {
    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public Object build() throws RemoteException {
        return this;
    }
}
