/*
 * A fluent wrapper over a view's ViewPropertyAnimator that holds the view only through a weak
 * reference, so it does not keep the view alive. Each setter fetches the view, does nothing once
 * the view has been collected, and returns this for chaining. Because View.animate() returns the
 * same animator each time, successive calls build up one animation on it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
    public int layerType = -1;
    public Runnable startAction = null;
    public Runnable endAction = null;
    public WeakReference<View> viewRef;

    public ViewAnimatorHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Adapts platform Animator callbacks to the androidx listener, passing the view rather than
     * the animator; a null listener clears any earlier one. The view must be non-null, which
     * setListener checks.
     */
    public final void applyListener(View view, ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public final ViewAnimatorHelper setAlpha(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
        return this;
    }

    /**
     * Stops any running animation on the view; unlike the setters it returns nothing, so it ends a
     * chain.
     */
    public final void cancelAnimation() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final ViewAnimatorHelper setDuration(long duration) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public final ViewAnimatorHelper setListener(ViewPropertyAnimatorListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            applyListener(view, listener);
        }
        return this;
    }

    public final ViewAnimatorHelper setUpdateListener(ViewPropertyAnimatorUpdateListener listener) {
        View view = this.viewRef.get();
        // ViewPropertyAnimator.setUpdateListener exists only from API 19, so on older devices the
        // listener is dropped without error; a null listener clears an earlier one.
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
            if (listener != null) {
                animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // The callback reports the view, not the ValueAnimator, matching the
                        // androidx listener signature.
                        listener.onAnimationUpdate(view);
                    }
                };
            } else {
                animatorUpdateListener = null;
            }
            view.animate().setUpdateListener(animatorUpdateListener);
        }
        return this;
    }

    public final ViewAnimatorHelper setTranslationY(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
        return this;
    }
}
