/*
 * Callback told whether the canvas switched into or out of draw mode.
 */
package unnamed;

public interface CanvasTouchListener {
    void onDrawModeChanged(boolean isDraw);
}
