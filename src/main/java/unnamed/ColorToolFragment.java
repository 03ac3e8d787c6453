/*
 * Shows a row of colour swatches and sends the tapped colour to the host activity, which must
 * implement Listener. fillPalette is static, so other colour pages build the same row with their
 * own tap handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

public class ColorToolFragment extends Fragment {
    /**
     * Twelve opaque colours, in the order the swatches appear.
     */
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};
    public Listener listener;

    /**
     * Adds one swatch per colour to row; a tap hands the swatch (its tag is the colour) to onPick.
     */
    public static void fillPalette(LinearLayout row, View.OnClickListener onPick) {
        // 40 dp converted to pixels; the margin is an eighth of it, so 80 px swatches at density 2
        // get 10 px on each side.
        int size = AppUtils.dpToPx(row.getContext(), 40);
        for (int color : COLORS) {
            View swatch = new View(row.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(color);
            // The tag carries the colour, so one shared click listener can read it back with an
            // int cast.
            swatch.setTag(color);
            swatch.setOnClickListener(onPick);
            row.addView(swatch);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            // Failing at attach makes a host without Listener crash straight away rather than on
            // the first tap.
            throw new RuntimeException(" must implement ColorToolFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_color, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fillPalette(view.findViewById(R.id.lay_colors), v -> listener.onTextColorChanged((int) v.getTag()));
    }

    public interface Listener {
        void onTextColorChanged(int color);
    }
}
