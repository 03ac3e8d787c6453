package unnamed;

/**
 * Single-method callback that receives the new volume as an int.
 */
public interface VolumeListener {

    void onVolumeChanged(int volume);

}
