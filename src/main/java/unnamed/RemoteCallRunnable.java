package unnamed;

import android.os.RemoteException;

/**
 * An instance of this class implements a {@link Runnable} for making a remote call on a remote
 * proxy, passing a callback wrapper to the remote method.
 */
public final class RemoteCallRunnable implements Runnable {

  public final RemoteClient proxy;
  public final CallbackTarget callback;

  public RemoteCallRunnable(RemoteClient proxy, CallbackTarget callback) {
    super();
    this.proxy = proxy;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      proxy.service.registerCallback(AppUtils.wrap(callback));
    } catch (RemoteException e) {
      AppUtils.logError("#007 Could not call remote method.", e);
    }
  }
}
