// Stand-in for androidx Fragment's package-private members the copies call (getAnimatingAway, setAnimatingAway, setAnimator), and getParentFragmentManager as the parent's FragmentRegistry.
package unnamed;

import android.animation.Animator;
import android.view.View;

public abstract class Fragment {
    public abstract View getAnimatingAway();

    public abstract void setAnimatingAway(View view);

    public abstract void setAnimator(Animator animator);

    public abstract FragmentRegistry getParentFragmentManager();
}
