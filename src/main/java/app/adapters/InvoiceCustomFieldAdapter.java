/*
 * Shows invoice custom fields as a name label and an editable value, and writes each edit straight
 * back into the model at that row's position. The list is empty until setFields swaps one in and
 * redraws. That list is the caller's own reference, so reading its models after editing gives the
 * entered values.
 */
package app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCustomFieldAdapter extends RecyclerView.Adapter<InvoiceCustomFieldAdapter.InvoiceCustomFieldViewHolder> {

    private List<InvoiceCustomFieldModel> fields = new ArrayList<>();
    private Context context;

    public InvoiceCustomFieldAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceCustomFieldViewHolder holder, int position) {
        holder.bind(fields.get(position));
    }

    @NonNull
    @Override
    public InvoiceCustomFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_field_list_item, parent, false);
        InvoiceCustomFieldViewHolder holder = new InvoiceCustomFieldViewHolder(view);
        return holder;
    }

    public void setFields(List<InvoiceCustomFieldModel> fields) {
        this.fields = fields;
        this.notifyDataSetChanged();
    }

    public class InvoiceCustomFieldViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        EditText valueEdit;

        public InvoiceCustomFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            nameText = itemView.findViewById(R.id.field_name);
            valueEdit = itemView.findViewById(R.id.value);
        }

        public void bind(InvoiceCustomFieldModel model) {
            nameText.setText(model.getFieldName());
            // The watcher is attached before setText, so setting the model's value also fires it
            // and writes that same value back to the model at the current position.
            valueEdit.addTextChangedListener(valueWatcher);
            valueEdit.setHint(model.getFieldName());
            valueEdit.setText(model.getFieldValue());
        }

        /**
         * There is one watcher per holder, so an edit always goes to whichever item the holder is
         * bound to at that moment.
         */
        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // -1 is RecyclerView's NO_POSITION, reported when the holder has no current
                // position; edits made then are dropped.
                if (getAdapterPosition() != -1) {
                    fields.get(getAdapterPosition()).setFieldValue(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
