/*
 * Gets the chosen font's asset file name and its loaded typeface.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontChangeListener {
    void onFontChanged(String fontName, Typeface typeface);
}
