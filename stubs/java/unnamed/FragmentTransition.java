// Stand-in for androidx FragmentTransition (package-private there): configureEnteringExitingViews.
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

/**
 * Always null, unlike androidx for non-null transitions.
 */
public class FragmentTransition {
    public static ArrayList<View> configureEnteringExitingViews(FragmentTransitionImpl impl, Object transition, Fragment fragment, ArrayList<View> sharedViews,
            View nonExistentView) {
        return null;
    }
}
