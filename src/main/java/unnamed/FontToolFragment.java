package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.mivilix.bannermaker.R;

/**
 * The landscape font page: FontFragment's list in the landscape row layout.
 */
public class FontToolFragment extends FontFragment {

    @Override
    public View fontRow(String name, Typeface typeface) {
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_landscap_font, fontList, false);
        item.setText(name);
        item.setTypeface(typeface);
        return item;
    }
}
