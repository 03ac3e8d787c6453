/*
 * An Action that reapplies an owner's state, read when perform runs, through the owner's own apply
 * method.
 */
package unnamed;

public final class OwnerCallback implements Action {
    public final StateOwner owner;

    public OwnerCallback(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        StateOwner owner = this.owner;
        owner.apply(owner.state);
    }
}
