// Stand-in for androidx FragmentTransitionImpl (obfuscated cd; n = addTarget, o = replaceTargets).
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class cd {
    public abstract void n(Object transition, View view);

    public abstract void o(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);
}
