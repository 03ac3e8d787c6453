// Stand-in for woxthebox DragListView's DragItemAdapter (not served): a RecyclerView adapter over a list whose rows report clicks and long clicks; rows that drag on long press are moved by a long press and drag (an ItemTouchHelper on its list), and the listener hears of the drop.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DragItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public DragListListener dragListListener;
    public int dragFrom = -1;
    /**
     * Moves here come from an ItemTouchHelper on the list, with swiping off; in DragListView the
     * drag is run by its own DragItemRecyclerView instead.
     */
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            return makeMovementFlags(((ItemViewHolder) holder).dragOnLongPress ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            int from = holder.getAdapterPosition(), to = target.getAdapterPosition();
            if (dragFrom < 0) {
                dragFrom = from;
            }
            items.add(to, items.remove(from));
            notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            super.clearView(recyclerView, holder);
            if (dragFrom >= 0 && dragListListener != null) {
                dragListListener.onItemDragEnded(dragFrom, holder.getAdapterPosition());
            }
            dragFrom = -1;
        }
    });

    public interface DragListListener {
        void onItemDragEnded(int fromPosition, int toPosition);
    }

    public abstract long getUniqueItemId(int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(null);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public boolean dragOnLongPress;

        /**
         * handleResId is ignored in this stub, so a row moves only on long press; DragListView's
         * ItemViewHolder finds that handle view and starts a drag when it is touched.
         */
        public ItemViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            this.dragOnLongPress = dragOnLongPress;
            itemView.setOnClickListener(this::onItemClicked);
            itemView.setOnLongClickListener(this::onItemLongClicked);
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
