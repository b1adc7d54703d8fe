/*
 * Connects a RecyclerView's ItemTouchHelper to a listener that owns the list data. Vertical drags
 * and horizontal swipes are allowed, but long-press drag and swipe-by-gesture are turned off, so a
 * drag or swipe has to be started on the ItemTouchHelper itself. Each step of a move passes the
 * two adapter positions to the listener, and the end of any gesture is reported once.
 */
package com.mitefen.adbrowser.view_ui.main.item.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public interface ItemTouchHelperListener {
        void onItemMoved();
        boolean onItemMove(int _fromPosition, int _toPosition);
        void onItemRemove(int _position);
    }

    private ItemTouchHelperListener listener;

    public ItemTouchHelperCallback(ItemTouchHelperListener _listener) {
        listener = _listener;
    }

    @Override
    public int getMovementFlags(RecyclerView _recyclerView, RecyclerView.ViewHolder _viewHolder) {
        // UP|DOWN are the drag directions and START|END the swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView _recyclerView, @NonNull RecyclerView.ViewHolder _source, @NonNull RecyclerView.ViewHolder _target) {
        // The listener's return value tells ItemTouchHelper whether the move was applied, for
        // example after the adapter has swapped the two items.
        return listener.onItemMove(_source.getAdapterPosition(), _target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder _source, int _direction) {
        listener.onItemRemove(_source.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder _viewHolder, int _actionState) {
        super.onSelectedChanged(_viewHolder, _actionState);
        // The state turns idle when a drag or swipe is released, so onItemMoved fires once per
        // gesture, after any number of onItemMove calls.
        if (ItemTouchHelper.ACTION_STATE_IDLE == _actionState) {
            listener.onItemMoved();
        }
    }
}
