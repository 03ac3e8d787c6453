// Stand-in for Play Services' ObjectWrapper under the name ActivityCreatedTask uses.
package unnamed;

public class ObjectHolder<T> extends ObjectWrapper<T> {
    public ObjectHolder(T value) {
        super(value);
    }
}
