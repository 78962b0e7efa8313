/*
 * Shows a reorderable list of form fields, where each row puts a field's label both as its text
 * and as the hint of its input view. The adapter is also a ValidationListener. onRangeChanged
 * moves one entry inside the backing list and animates the move. onValidationReset rebinds every
 * row, but only once onAttachedToRecyclerView has stored the RecyclerView and that view is idle.
 * isValid reports the dragEnabled flag, which this class never changes from true.
 */
package app.adapters;

import app.listeners.ValidationListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.models.DefaultFormFields;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultFormFieldsAdapter
        extends RecyclerView.Adapter<DefaultFormFieldsAdapter.FormFieldViewHolder>
        implements ValidationListener {

    private final Context context;
    /**
     * The constructor and setFields replace this empty list with the caller's list, which may be
     * null, so getItemCount checks for null.
     */
    private List<DefaultFormFields> fields = new ArrayList<>();
    /**
     * Stays null until onAttachedToRecyclerView runs, and onValidationReset does nothing while it
     * is null.
     */
    private RecyclerView recyclerView;
    private boolean dragEnabled = true;

    public DefaultFormFieldsAdapter(Context context, List<DefaultFormFields> fields) {
        this.context = context;
        this.fields = fields;
    }

    @Override
    public boolean isValid() {
        return dragEnabled;
    }

    @Override
    public void onValidationReset() {
        // RecyclerView rejects a data-change notification made during a layout pass, so the reset
        // is skipped at that point. A reset that arrives while the list is scrolling is dropped,
        // not deferred.
        if (recyclerView != null && !recyclerView.isComputingLayout()
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRangeChanged(int fromPosition, int toPosition) {
        // Moves the row as notifyItemMoved reports it, also for positions that are not adjacent.
        fields.add(toPosition, fields.remove(fromPosition));
        // Example: [A,B,C,D] moved from 0 to 2 removes A to give [B,C,D], then inserts it at index
        // 2 to give [B,C,A,D].
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Returns the live list, so the caller sees any reordering done by onRangeChanged.
     */
    public List<DefaultFormFields> getFields() {
        return fields;
    }

    @Override
    public int getItemCount() {
        return fields != null ? fields.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FormFieldViewHolder holder, int position) {
        DefaultFormFields field = fields.get(position);
        // A null entry is not bound, so a recycled holder keeps the texts of whatever row it
        // showed before.
        if (Utils.isObjNotNull(field)) {
            holder.bind(field);
        }

    }

    @NonNull
    @Override
    public FormFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(2131493309, parent, false);
        return new FormFieldViewHolder(itemView);
    }

    public void setFields(List<DefaultFormFields> fields) {
        // Keeps the caller's list by reference and redraws every row.
        this.fields = fields;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    class FormFieldViewHolder extends RecyclerView.ViewHolder {
        TextView labelText, inputText;

        public FormFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(2131297172);
            inputText = itemView.findViewById(2131297173);
        }

        public void bind(@NonNull DefaultFormFields field) {
            labelText.setText(field.getLabel());
            inputText.setHint(field.getLabel());
        }
    }
}
