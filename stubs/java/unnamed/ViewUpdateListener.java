// Stand-in for androidx.core's ViewPropertyAnimatorUpdateListener.
package unnamed;

import android.view.View;

public interface ViewUpdateListener {
    void onUpdate(View view);
}
