// Stand-in for AndroidX's FragmentTransaction under the name StickerImageActivity uses: delegates to it.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class qc {
    public final FragmentTransaction transaction;

    public qc(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public qc d(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public qc b(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public int e() {
        return transaction.commit();
    }

    public int f() {
        return transaction.commitAllowingStateLoss();
    }
}
