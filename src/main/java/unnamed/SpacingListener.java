package unnamed;

public interface SpacingListener {

    interface Callback extends SpacingToolFragment.Listener {
    }
}
