// Stand-in for AndroidX's BackStackRecord (a FragmentManager's new transaction) under the name StickerImageActivity uses.
package unnamed;

import androidx.fragment.app.FragmentManager;

public class pb extends qc {
    public pb(FragmentManager fragmentManager) {
        super(fragmentManager.beginTransaction());
    }
}
