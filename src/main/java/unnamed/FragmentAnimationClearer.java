/*
 * A cancellation listener that stops a fragment's animation. It first clears the fragment's
 * animating-away view reference and then that view's animation. The fragment's animator is dropped
 * whether or not such a view existed.
 */
package unnamed;

import android.view.View;

import androidx.core.os.CancellationSignal;

public final class FragmentAnimationClearer implements CancellationSignal.OnCancelListener {
    public final Fragment fragment;

    public FragmentAnimationClearer(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onCancel() {
        if (this.fragment.getAnimatingAway() != null) {
            View view = this.fragment.getAnimatingAway();
            this.fragment.setAnimatingAway(null);
            view.clearAnimation();
        }
        this.fragment.setAnimator(null);
    }
}
