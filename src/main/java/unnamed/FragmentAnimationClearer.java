package unnamed;

import android.view.View;


public final class FragmentAnimationClearer implements s8.a {
    public final Fragment fragment;

    public FragmentAnimationClearer(Fragment fragment) {
        this.fragment = fragment;
    }

    public void a() {
        if (this.fragment.e() != null) {
            View view = this.fragment.e();
            this.fragment.p0(null);
            view.clearAnimation();
        }
        this.fragment.r0(null);
    }
}
