package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three stages per kind: pending entries, batches that are queued, and holders whose
 * animation is running.
 */
public class ItemAnimatorImpl extends yf {
    public ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();
    public ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    public ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * Ends everything queued or running for one holder: resets translation and alpha, calls d for
     * each entry, then reports idle when nothing is left.
     */
    @Override
    public void f(RecyclerView.ViewHolder item) {
        View view = item.b;
        // Cancelled first so a running animator cannot set the view again after the reset below.
        view.animate().cancel();
        int i;
        // Loops run backwards so removing by index does not skip the next entry.
        for (i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == item) {
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                d(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimationForHolder(pendingChanges, item);
        if (pendingRemovals.remove(item)) {
            view.setAlpha(1.0F);
            d(item);
        }
        if (pendingAdditions.remove(item)) {
            view.setAlpha(1.0F);
            d(item);
        }

        // Empty batches are dropped so h() can become false once all work is done.
        for (i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            endChangeAnimationForHolder(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(i);
            }
        }

        for (i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo3 = moves.get(j);
                if (moveInfo3.holder == item) {
                    view.setTranslationY(0.0F);
                    view.setTranslationX(0.0F);
                    d(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    // Only the first match in each batch is removed.
                    break;
                }
            }
        }
        for (i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            if (additions.remove(item)) {
                view.setAlpha(1.0F);
                d(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        removeAnimations.remove(item);
        addAnimations.remove(item);
        changeAnimations.remove(item);
        moveAnimations.remove(item);
        // Dispatches e() only when nothing is pending, queued or running.
        dispatchWhenIdle();
    }

    /**
     * Only cancels the view animators; the list itself is not changed.
     */
    public void cancelAnimations(List<RecyclerView.ViewHolder> viewHolders) {
        int i = viewHolders.size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            viewHolders.get(i2).b.animate().cancel();
            i = i2 - 1;
        }
    }

    public void dispatchWhenIdle() {
        if (!h()) {
            e();
        }
    }

    public final void endChangeAnimationForHolder(List<ChangeInfo> list, RecyclerView.ViewHolder item) {
        ChangeInfo changeInfo;
        for (int i = list.size() - 1; i >= 0; i--) {
            changeInfo = list.get(i);
            // The entry is removed only after both its old and new holder have been cleared.
            if (endChangeAnimation(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    @Override
    public void g() {
        // Pending entries are cleared without condition; queued batches and running animations are
        // handled only when h() is still true.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.b;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            d(item.holder);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            d(pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            View view = item.b;
            view.setAlpha(1.0F);
            d(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = pendingChanges.get(i);
            if (changeInfo.oldHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.oldHolder);
            }
            if (changeInfo.newHolder != null) {
                endChangeAnimation(changeInfo, changeInfo.newHolder);
            }
        }
        pendingChanges.clear();
        if (h()) {
            for (int i2 = movesList.size() - 1; i2 >= 0; i2--) {
                ArrayList<MoveInfo> arrayList2 = movesList.get(i2);
                for (int i3 = arrayList2.size() - 1; i3 >= 0; i3--) {
                    MoveInfo moveInfo = arrayList2.get(i3);
                    View view2 = moveInfo.holder.b;
                    view2.setTranslationY(0.0F);
                    view2.setTranslationX(0.0F);
                    d(moveInfo.holder);
                    arrayList2.remove(i3);
                    if (arrayList2.isEmpty()) {
                        movesList.remove(arrayList2);
                    }
                }
            }
            for (int i4 = additionsList.size() - 1; i4 >= 0; i4--) {
                ArrayList<RecyclerView.ViewHolder> list = additionsList.get(i4);
                for (int i5 = list.size() - 1; i5 >= 0; i5--) {
                    RecyclerView.ViewHolder item2 = list.get(i5);
                    View view3 = item2.b;
                    view3.setAlpha(1.0F);
                    d(item2);
                    list.remove(i5);
                    if (list.isEmpty()) {
                        additionsList.remove(list);
                    }
                }
            }
            for (int j = changesList.size() - 1; j >= 0; j--) {
                ArrayList<ChangeInfo> arrayList = changesList.get(j);
                for (int i6 = arrayList.size() - 1; i6 >= 0; i6--) {
                    ChangeInfo changeInfo2 = arrayList.get(i6);
                    if (changeInfo2.oldHolder != null) {
                        endChangeAnimation(changeInfo2, changeInfo2.oldHolder);
                    }
                    if (changeInfo2.newHolder != null) {
                        endChangeAnimation(changeInfo2, changeInfo2.newHolder);
                    }
                    if (arrayList.isEmpty()) {
                        changesList.remove(arrayList);
                    }
                }
            }
            cancelAnimations(removeAnimations);
            cancelAnimations(moveAnimations);
            cancelAnimations(addAnimations);
            cancelAnimations(changeAnimations);
            e();
        }
    }

    @Override
    public boolean j(RecyclerView.ViewHolder viewHolder, int i, int i2, int i3, int i4) {
        View itemView = viewHolder.b;
        // Current translation is added so an interrupted move starts from where the view appears.
        // Example: from 100, translation -20, to 150 gives start 80 and movedX 70.
        int translationX = i + ((int) itemView.getTranslationX());
        int translationY = i2 + ((int) viewHolder.b.getTranslationY());
        // Must come after reading the translation, since f() may reset it to 0.
        prepareAnimation(viewHolder);
        int movedX = i3 - translationX;
        int movedY = i4 - translationY;
        // No movement: the holder is finished at once and false is returned, so nothing is queued.
        if (movedX == 0 && movedY == 0) {
            d(viewHolder);
            return false;
        }
        if (movedX != 0) {
            // Offsets the view back to its old visual position; the queued move then brings the
            // translation to 0.
            itemView.setTranslationX(-movedX);
        }
        if (movedY != 0) {
            itemView.setTranslationY(-movedY);
        }
        pendingMoves.add(new MoveInfo(viewHolder, translationX, translationY, i3, i4));
        return true;
    }

    /**
     * Clears whichever slot holds this holder, checking newHolder first, and returns false when it
     * is in neither slot.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder holder2;
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
            holder2 = holder;
        } else if (changeInfo.oldHolder != holder) {
            return false;
        } else {
            changeInfo.oldHolder = null;
            holder2 = holder;
        }
        holder2.b.setAlpha(1.0F);
        holder2.b.setTranslationX(0.0F);
        holder2.b.setTranslationY(0.0F);
        d(holder);
        return true;
    }

    public final void prepareAnimation(RecyclerView.ViewHolder item) {
        View view = item.b;
        ValueAnimator valueAnimator;
        // Taken once from a fresh ValueAnimator and shared through a static field by all
        // instances.
        if (defaultInterpolator == null) {
            valueAnimator = new ValueAnimator();
            defaultInterpolator = valueAnimator.getInterpolator();
        }
        // Reset on every call so an interpolator set earlier on the view is not reused.
        view.animate().setInterpolator(defaultInterpolator);
        f(item);
    }

    public static TimeInterpolator defaultInterpolator;

    /**
     * Any payload makes this return true; an empty list defers to the base class.
     */
    @Override
    public boolean c(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        return !payloads.isEmpty() || super.c(viewHolder, payloads);
    }

    /**
     * True while any list, pending, queued or running, is non-empty.
     */
    @Override
    public boolean h() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesList.isEmpty() || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    /**
     * Old and new holders of one change; a slot becomes null once its animation has ended.
     */
    public static class ChangeInfo {
        public int fromX;
        public int fromY;
        public RecyclerView.ViewHolder newHolder;
        public RecyclerView.ViewHolder oldHolder;
        public int toX;
        public int toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        @Override
        public String toString() {
            return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + '}';
        }
    }

    /**
     * A queued move for one holder, with its start and end positions.
     */
    public static class MoveInfo {
        public int fromX;
        public int fromY;
        public RecyclerView.ViewHolder holder;
        public int toX;
        public int toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int i, int i2, int i3, int i4) {
            this.holder = holder;
            this.fromX = i;
            this.fromY = i2;
            this.toX = i3;
            this.toY = i4;
        }
    }
}
