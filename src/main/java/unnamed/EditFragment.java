package unnamed;

public class EditFragment extends StickerEditFragment {
}
