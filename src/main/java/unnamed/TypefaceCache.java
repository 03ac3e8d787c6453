/*
 * Holds loaded Typeface objects in one static HashMap, keyed by string and shared across the
 * process.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    public static final Map<String, Typeface> typefaces = new HashMap<>();
}
