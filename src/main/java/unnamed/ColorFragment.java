package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivilix.bannermaker.R;

/**
 * The text colour page: a palette row and a button opening the colour picker dialog. The other
 * colour pages change only where the colour goes (applyColor) and whether "none" shows.
 */
public class ColorFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        ColorToolFragment.fillPalette(view.findViewById(R.id.lay_colors), v -> applyColor((int) v.getTag()));
        view.findViewById(R.id.img_add_color).setOnClickListener(v -> showColorDialog());
        View clear = view.findViewById(R.id.img_clear_color);
        clear.setVisibility(this instanceof StickerColorFragment ? View.VISIBLE : View.GONE);
        clear.setOnClickListener(v -> applyColor(0));
    }

    public void showColorDialog() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext());
        dialog.setColor(sticker != null && sticker.textInfo != null ? sticker.textInfo.color : Color.BLACK);
        dialog.show();
        dialog.onColorSelectedListener = (color, hex) -> applyColor(color);
    }

    public void applyColor(int color) {
        ((ColorToolFragment.Listener) requireActivity()).onTextColorChanged(color);
    }
}
