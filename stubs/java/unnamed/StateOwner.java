// Stand-in for a library's owner that applies its held state (owner unknown).
package unnamed;

public abstract class StateOwner {
    public Object state;

    public abstract void apply(Object state);
}
