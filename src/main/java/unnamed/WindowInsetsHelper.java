package unnamed;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * Keeps a screen's content clear of the system bars by padding it with their insets.
 */
public class WindowInsetsHelper {
    public static void applyInsets(ViewGroup root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }
}
