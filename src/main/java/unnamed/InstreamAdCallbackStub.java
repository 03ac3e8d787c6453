/*
 * Receives in-stream ad callbacks over a binder: dispatchTransaction maps the transaction code to
 * a callback, runs it and reports success to the caller, while both callbacks here do nothing.
 */
package unnamed;

import android.os.Parcel;

public final class InstreamAdCallbackStub extends BinderStub implements InstreamAdCallbackListener {
    public InstreamAdCallbackStub() {
        super("com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                onAdFailedToLoad(parcel.readInt());
                break;
            // Unknown codes return false without touching reply, so the transaction counts as
            // unhandled.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}
