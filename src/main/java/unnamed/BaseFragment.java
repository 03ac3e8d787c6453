package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A tool page of the editors. X is set once the page's view exists; setSticker hands the page the
 * layer it edits.
 */
public class BaseFragment extends Fragment {
    public boolean X;
    public StickerLayer sticker;

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
    }

    public void bindSticker(StickerLayer sticker) {
        setSticker(sticker);
    }

    public void setElement(StickerLayer sticker) {
        setSticker(sticker);
    }

    public void bindElement(StickerLayer sticker) {
        setSticker(sticker);
    }

    public void setEditor(StickerLayer sticker) {
        setSticker(sticker);
    }

    public void updateLayer(StickerLayer sticker) {
        setSticker(sticker);
    }
}
