package unnamed;

public class ZoomFragment extends LandscapeZoomFragment {

    /**
     * A factor the selected layer is scaled by: each zoom step is 5 %.
     */
    public interface Listener extends ZoomListener {
        void onScaleChanged(float scale);

        default void onZoomChanged(boolean zoomIn) {
            onScaleChanged(zoomIn ? 1.05F : 0.95F);
        }
    }
}
