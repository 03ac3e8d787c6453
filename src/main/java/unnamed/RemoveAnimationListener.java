package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final ItemAnimatorImpl itemAnimator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimationListener(ItemAnimatorImpl itemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaches first so the reused animator does not call this listener again.
        this.animation.setListener(null);
        // Restores full opacity because the view may be reused after its alpha animation.
        this.view.setAlpha(1.0f);
        this.itemAnimator.dispatchRemoveFinished(this.holder);
        // Removed from the running set before the idle check, so this animation no longer counts
        // as active.
        this.itemAnimator.removeAnimations.remove(this.holder);
        this.itemAnimator.dispatchWhenIdle();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.itemAnimator == null) {
            throw null;
        }
    }
}
