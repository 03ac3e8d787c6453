/*
 * Receives a finished gradient's type, orientation, colours, shape, radius and ratio.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public interface GradientCreatedListener {
    void onGradientCreated(String startType, String typeGradient, String srcColor, GradientDrawable.Orientation orientation, int[] colorArr, String shape, int prog_radious, String ratio);
}
