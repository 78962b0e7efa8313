/*
 * Drag-to-reorder callbacks: each move reports from and to positions; dragging is enabled by
 * default and the finish hook does nothing.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ItemTouchHelperAdapter {

    default boolean shouldEnableDrag(){
        return true;
    }

    void onItemMove(int fromPosition, int toPosition);
    default void onMoveFinish() {

    }
}
