/*
 * Lists the font files under assets/font. Each file is loaded once as a Typeface, and its row
 * shows the file name without its extension, drawn in that typeface. A click passes the full file
 * name and the typeface to the host activity. fontRow is the hook that subclasses, such as
 * FontToolFragment, override to change the row layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivilix.bannermaker.R;

import java.io.IOException;

/**
 * The fonts under assets/font, one adapter_font row each drawn in its own typeface.
 */
public class FontFragment extends BaseFragment {
    public LinearLayout fontList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_font, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        fontList = view.findViewById(R.id.lay_font_list);
        String[] fonts;
        try {
            // An unreadable asset folder gives an empty list instead of an error.
            fonts = requireContext().getAssets().list("font");
        } catch (IOException e) {
            fonts = new String[0];
        }
        for (String font : fonts) {
            Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "font/" + font);
            // The extension is cut at the last dot, so "Lato.Bold.ttf" shows as "Lato.Bold". The
            // check is > 0, not >= 0, so a name such as ".otf" is kept whole.
            View row = fontRow(font.substring(0, font.lastIndexOf('.') > 0 ? font.lastIndexOf('.') : font.length()), typeface);
            // The host activity must implement FontChangeListener, otherwise the click throws
            // ClassCastException. The listener gets the full file name, extension included.
            row.setOnClickListener(v -> ((FontChangeListener) requireActivity()).onFontChanged(font, typeface));
            fontList.addView(row);
        }
    }

    public View fontRow(String name, Typeface typeface) {
        // The row is inflated with fontList as the parent only so its layout params resolve.
        // Passing false leaves adding it to the caller.
        AdapterFontBinding binding = new AdapterFontBinding(null, getLayoutInflater().inflate(R.layout.adapter_font, fontList, false));
        binding.txtFont.setText(name);
        binding.txtFont.setTypeface(typeface);
        return binding.getRoot();
    }
}
