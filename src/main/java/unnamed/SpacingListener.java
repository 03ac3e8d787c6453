package unnamed;

public interface SpacingListener {

    interface Callback {
        void onLineSpacingChanged(float spacing);

        void onLetterSpacingChanged(float spacing);

        void onCurveChanged(float angle);
    }
}
