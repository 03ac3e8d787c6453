package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder stub for the IAdOverlay interface. The descriptor string must be identical in asInterface
 * and the constructor, or the local lookup fails.
 */
public abstract class AdOverlayStub extends BinderStub implements
		AdOverlay {

	/**
	 * Returns the local object when the binder lives in this process and a proxy otherwise. A null
	 * binder gives null.
	 */
	public static AdOverlay asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface localInterface = binder
				.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
		if ((localInterface instanceof AdOverlay)) {
			return (AdOverlay) localInterface;
		}
		return new AdOverlayProxy(binder);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
			int flags) {

		// Codes 1 to 13 are the interface's method numbers and must not be renumbered. Codes 6 and
		// 11 write their own reply and return early. Unknown codes return false.
		switch (code) {
		case 1:
			onCreate(ParcelUtil.readParcelable(data, Bundle.CREATOR));
			break;
		case 2:
			onRestart();
			break;
		case 3:
			onStart();
			break;
		case 4:
			onResume();
			break;
		case 5:
			onPause();
			break;
		case 6:
			Bundle savedInstanceState = ParcelUtil.readParcelable(data,
					Bundle.CREATOR);
			onSaveInstanceState(savedInstanceState);
			reply.writeNoException();
			// Sends the bundle, as left by onSaveInstanceState, back to the caller.
			ParcelUtil.writeParcelable(reply, savedInstanceState);
			return true;
		case 7:
			onStop();
			break;
		case 8:
			onDestroy();
			break;
		case 9:
			onUserLeaveHint();
			break;
		case 10:
			onBackPressed();
			break;
		case 11:
			boolean bool = shouldBlockBackPress();
			reply.writeNoException();
			ParcelUtil.writeBoolean(reply, bool);
			return true;
		case 12:
			onActivityResult(data.readInt(), data.readInt(),
					ParcelUtil.readParcelable(data,
							Intent.CREATOR));
			break;
		case 13:
			attachWrapper(RemoteObjectWrapper.Stub.asInterface(
					data.readStrongBinder()));
			break;
		default:
			return false;

		}

		reply.writeNoException();
		return true;
	}

	public AdOverlayStub() {
		super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
	}
}
