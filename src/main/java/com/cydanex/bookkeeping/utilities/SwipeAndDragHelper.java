/*
 * Turns vertical drag and swipe gestures on a RecyclerView into calls on an
 * ActionCompletionContract, by acting as the ItemTouchHelper callback. Section header rows get no
 * movement, and every other row can be dragged or swiped up and down. Long-press drag is off, so a
 * drag starts only when it is begun on the ItemTouchHelper itself. During a swipe the row fades as
 * it moves sideways.
 */
package com.cydanex.bookkeeping.utilities;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeAndDragHelper extends ItemTouchHelper.Callback {

    private ActionCompletionContract contract;

    public SwipeAndDragHelper(ActionCompletionContract contract) {
        this.contract = contract;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        if ((viewHolder instanceof SectionHeaderViewHolder)) {
            // Zero flags mean a header can be neither dragged nor swiped.
            return 0;
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // A move onto position 0 is not reported, so no row is placed above the first one; true is
        // still returned.
        if (target.getAdapterPosition() != 0) {
            contract.onViewMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        contract.onViewSwiped(viewHolder.getAdapterPosition());
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with horizontal offset: a shift of half the list width gives
            // alpha 0.5.
            float alpha = 1 - Math.abs(dX) / recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Receives the move and swipe results by adapter position, alongside adapter-style item count,
     * view type and view holder methods.
     */
    public interface ActionCompletionContract {
        void onViewMoved(int oldPosition, int newPosition);

        void onViewSwiped(int position);

        int getItemCount();

        int getItemViewType(int position);

        void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);
    }
}
