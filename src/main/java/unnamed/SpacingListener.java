package unnamed;

public interface SpacingListener {

    interface Callback extends SpacingToolFragment.Listener {
        void onLineSpacingChanged(float spacing);

        void onLetterSpacingChanged(float spacing);

        void onCurveChanged(float angle);
    }
}
