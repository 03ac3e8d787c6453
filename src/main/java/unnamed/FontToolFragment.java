package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

import java.io.IOException;

/**
 * Lists the fonts under assets/font, each drawn in its own typeface.
 */
public class FontToolFragment extends Fragment {
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(" must implement FontToolFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_font, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout fontList = view.findViewById(R.id.lay_font_list);
        String[] fonts;
        try {
            fonts = requireContext().getAssets().list("font");
        } catch (IOException e) {
            fonts = new String[0];
        }
        for (String font : fonts) {
            Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "font/" + font);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_landscap_font, fontList, false);
            item.setText(font.substring(0, font.lastIndexOf('.') > 0 ? font.lastIndexOf('.') : font.length()));
            item.setTypeface(typeface);
            item.setOnClickListener(v -> listener.onFontSelected(font, typeface));
            fontList.addView(item);
        }
    }

    public interface Listener {
        void onFontSelected(String font, Typeface typeface);
    }
}
