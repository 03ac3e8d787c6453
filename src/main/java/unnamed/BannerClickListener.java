/*
 * Two click callbacks: one passes a thumbnail string, the other a link id.
 */
package unnamed;

public interface BannerClickListener {
    void onThumbnailClick(int position, String thumbnail);

    void onComboClick(int index, int linkId);
}
