/*
 * Runnable that destroys the held overlay when run, logging a RemoteException from that remote
 * call instead of rethrowing it.
 */
package unnamed;

import android.os.RemoteException;

public final class DestroyOverlayRunnable implements Runnable {

	public final AdOverlayHolder overlay;

	public DestroyOverlayRunnable(AdOverlayHolder overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void run() {
		AdOverlayHolder overlay = this.overlay;
		try {
			overlay.destroy();
		} catch (RemoteException e) {
			AppUtils.logError("#007 Could not call remote method.", e);
		}
	}
}
