/*
 * Receives each change of the overlay opacity as an int.
 */
package unnamed;

public interface BackgroundCallback {
    void onOverlayOpacityChanged(int opacity);
}
