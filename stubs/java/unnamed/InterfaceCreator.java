// Stand-in for Play Services' RemoteCreator (remote-interface factory).
package unnamed;

import android.os.IBinder;

public abstract class InterfaceCreator {
    public InterfaceCreator(String className) {
    }

    public abstract Object createInterface(IBinder binder);
}
