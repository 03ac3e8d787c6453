package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TransitionRunnable implements Runnable {
    public final ArrayList sourceViews;
    public final ArrayList targetViews;
    public final ArrayList replacedViews;
    public final Object otherTransition;
    public final Object transition;
    public final cd transitionImpl;
    public final View view;
    public final Fragment fragment;

    public TransitionRunnable(Object obj, cd cdVar, View view, Fragment fragment, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Object obj2) {
        this.transition = obj;
        this.transitionImpl = cdVar;
        this.view = view;
        this.fragment = fragment;
        this.sourceViews = arrayList;
        this.targetViews = arrayList2;
        this.replacedViews = arrayList3;
        this.otherTransition = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.transition;
        if (obj != null) {
            this.transitionImpl.n(obj, this.view);
            this.targetViews.addAll(xc.h(this.transitionImpl, this.transition, this.fragment, this.sourceViews, this.view));
        }
        if (this.replacedViews != null) {
            if (this.otherTransition != null) {
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(this.view);
                this.transitionImpl.o(this.otherTransition, this.replacedViews, arrayList);
            }
            this.replacedViews.clear();
            this.replacedViews.add(this.view);
        }
    }
}
