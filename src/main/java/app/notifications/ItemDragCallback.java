/*
 * Connects RecyclerView drag gestures to a ValidationListener. Items can be dragged only up or
 * down, and only by long press while the listener's isValid returns true. Each move reports the
 * source and target adapter positions through onRangeChanged. onValidationReset fires when the
 * drag ends and the view is cleared. Swiping is turned off.
 */
package app.notifications;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ValidationListener;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final ValidationListener listener;


    public ItemDragCallback(ValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        if (listener != null)
            listener.onRangeChanged(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, even when there is no
        // listener to reorder the data.
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return listener != null && listener.isValid();
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (listener != null)
            listener.onValidationReset();
    }
}
