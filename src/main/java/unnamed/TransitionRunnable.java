/*
 * A deferred step that finishes wiring fragment transitions around one view. When a transition
 * exists, it targets the view, and the entering or exiting views from
 * FragmentTransition.configureEnteringExitingViews are appended to targetViews, which must then be
 * non-null. When replacedViews is given, otherTransition's targets are swapped from those views to
 * the view, and replacedViews is reset to hold only the view.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public final class TransitionRunnable implements Runnable {
    public final ArrayList sourceViews;
    public final ArrayList targetViews;
    public final ArrayList replacedViews;
    public final Object otherTransition;
    public final Object transition;
    public final FragmentTransitionImpl transitionImpl;
    public final View view;
    public final Fragment fragment;

    public TransitionRunnable(Object transition, FragmentTransitionImpl transitionImpl, View view, Fragment fragment, ArrayList sourceViews, ArrayList targetViews, ArrayList replacedViews, Object otherTransition) {
        this.transition = transition;
        this.transitionImpl = transitionImpl;
        this.view = view;
        this.fragment = fragment;
        this.sourceViews = sourceViews;
        this.targetViews = targetViews;
        this.replacedViews = replacedViews;
        this.otherTransition = otherTransition;
    }

    @Override
    public final void run() {
        Object transition = this.transition;
        if (transition != null) {
            this.transitionImpl.addTarget(transition, this.view);
            this.targetViews.addAll(FragmentTransition.configureEnteringExitingViews(this.transitionImpl, this.transition, this.fragment, this.sourceViews, this.view));
        }
        // replaceTargets runs before replacedViews is cleared because it needs the old contents to
        // know which targets to swap out.
        if (this.replacedViews != null) {
            if (this.otherTransition != null) {
                ArrayList<View> newTargets = new ArrayList<>();
                newTargets.add(this.view);
                this.transitionImpl.replaceTargets(this.otherTransition, this.replacedViews, newTargets);
            }
            // Clearing and re-adding leaves the view as the only entry, whether or not
            // otherTransition exists.
            this.replacedViews.clear();
            this.replacedViews.add(this.view);
        }
    }
}
