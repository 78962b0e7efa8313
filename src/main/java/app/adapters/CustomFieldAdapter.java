/*
 * Shows a reorderable list of custom form fields, each with a placeholder, a label, a move button
 * and a delete button. Row button taps are passed by adapter position to the QuantityListener
 * given at construction. Reorders arrive through onRangeChanged, which moves the item in the
 * backing list and animates the move. The adapter keeps the RecyclerView it is attached to, so a
 * validation reset refreshes rows only when that view is idle.
 */
package app.adapters;

import app.listeners.QuantityListener;
import app.listeners.ValidationListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.CustomFormFields;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomFieldAdapter extends RecyclerView.Adapter<CustomFieldAdapter.CustomFieldViewHolder> implements ValidationListener {

    private final Context context;
    private List<CustomFormFields> fields = new ArrayList<>();
    private final QuantityListener actionListener;
    private RecyclerView recyclerView;
    private final boolean dragEnabled = true;

    public CustomFieldAdapter(Context context, List<CustomFormFields> fields, QuantityListener actionListener) {
        this.context = context;
        this.fields = fields;
        this.actionListener = actionListener;
    }

    /**
     * Always reports the list as valid; no field is checked.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * A reset while the RecyclerView is computing layout or scrolling is skipped, so rows keep
     * their current content until their next bind.
     */
    @Override
    public void onValidationReset() {
        if (recyclerView != null && !recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRangeChanged(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition shifts the items in between: moving
        // index 0 to 2 in [A, B, C] gives [B, C, A], which matches the move reported by
        // notifyItemMoved.
        fields.add(toPosition, fields.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return fields != null ? fields.size() : 0;
    }

    /**
     * Returns the live list, so the caller sees reorders made by onRangeChanged.
     */
    public List<CustomFormFields> getFields() {
        return fields;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldViewHolder holder, int position) {
        CustomFormFields field = fields.get(position);
        // Null entries are not bound, so a recycled row keeps its previous text.
        if (Utils.isObjNotNull(field)) {
            holder.bind(field);
        }
    }

    @NonNull
    @Override
    public CustomFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_field_list_item, parent, false);
        return new CustomFieldViewHolder(view);
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setFields(List<CustomFormFields> fields) {
        this.fields = fields;
        this.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    class CustomFieldViewHolder extends RecyclerView.ViewHolder {

        TextView placeholderText;
        TextView labelText;
        ImageView moveButton;
        ImageView deleteButton;

        public CustomFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            this.placeholderText = itemView.findViewById(R.id.placeholder_text);
            this.labelText = itemView.findViewById(R.id.label);
            this.moveButton = itemView.findViewById(R.id.move);
            this.deleteButton = itemView.findViewById(R.id.delete_field);
            this.moveButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the button's click listener
                    // still runs.
                    return false;
                }
            });
        }

        public void bind(CustomFormFields field) {
            placeholderText.setText(field.getPlaceholder());
            labelText.setText(field.getLabel());

            // The listeners read the adapter position at tap time, so they stay correct after
            // moves. The move button reports through onDecrement and the delete button through
            // onIncrement.
            moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDecrement(getAdapterPosition());
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onIncrement(getAdapterPosition());
                }
            });
        }
    }
}
