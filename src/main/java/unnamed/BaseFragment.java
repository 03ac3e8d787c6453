package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A tool page of the editors. viewCreated is set once the page's view exists; setSticker hands the
 * page the layer it edits.
 */
public class BaseFragment extends Fragment {
    public boolean viewCreated;
    public StickerLayer sticker;

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
    }
}
