/*
 * Callbacks for a tapped combo variant: its ratio first, then a download request.
 */
package unnamed;

public interface ComboItemListener {
    void onDownloadRequested(int catId, int postId);

    void onRatioChanged(int position, String ratio);
}
