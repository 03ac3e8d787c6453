/*
 * Pairs a fixed Context with a mutable enabled flag, initially false, and a label.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {

    public final Context context;
    public boolean enabled = false;
    public String label;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
