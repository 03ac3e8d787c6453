package unnamed;

public interface ImageSourceListener {
    void onStickerColorChanged(int color);
}
