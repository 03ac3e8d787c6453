// Stand-in for androidx FragmentTransition (obfuscated xc; h = configureEnteringExitingViews).
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class xc {
    public static ArrayList<View> h(cd impl, Object transition, Fragment fragment, ArrayList<View> sharedViews,
            View nonExistentView) {
        return null;
    }
}
