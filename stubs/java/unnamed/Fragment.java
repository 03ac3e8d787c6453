// Stand-in for androidx Fragment's minified members the copies call (e = getAnimatingAway, p0 = setAnimatingAway, r0 = setAnimator, n = the parent's FragmentManager).
package unnamed;

import android.animation.Animator;
import android.view.View;

public abstract class Fragment {
    public abstract View e();

    public abstract void p0(View view);

    public abstract void r0(Animator animator);

    public abstract FragmentRegistry n();
}
