/*
 * Connects a RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter so items can be reordered
 * by dragging up or down, but not swiped. A long press starts a drag only when the adapter allows
 * it. Each drag step is forwarded as a position move, and onMoveFinish is called once the dragged
 * view is released and cleared.
 */
package com.cydanex.bookkeeping.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.viewInterfaces.ItemTouchHelperAdapter;

public class RecyclerItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter itemTouchHelperAdapter;

    public RecyclerItemTouchCallback(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.itemTouchHelperAdapter = itemTouchHelperAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Checked by ItemTouchHelper on each long press, so the adapter can turn dragging on or
        // off at runtime.
        return itemTouchHelperAdapter.shouldEnableDrag();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are zero, so ItemTouchHelper never starts a swipe and onSwiped is not
        // called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        if (itemTouchHelperAdapter != null) {
            itemTouchHelperAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the target position.
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (itemTouchHelperAdapter != null) {
            itemTouchHelperAdapter.onMoveFinish();
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
