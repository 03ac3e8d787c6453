// Stand-in for androidx.core's ViewPropertyAnimatorListener.
package unnamed;

import android.view.View;

public interface ViewAnimationListener {
    void onStart(View view);

    void onEnd(View view);

    void onCancel(View view);
}
