// Stand-in for Play Services' com.google.android.gms.dynamic.ObjectWrapper.
package unnamed;

public class ObjectWrapper<T> {
    public ObjectWrapper(T value) {
    }
}
