/*
 * Shows invoice custom fields as a label plus an editable value, and writes every edit straight
 * back into the model objects. setFields hands in the list. Each holder owns one TextWatcher that,
 * on every text change, stores the text into the model at the holder's current position. The
 * caller can therefore read the entered values from the same list after editing.
 */
package com.cydanex.bookkeeping.adapters;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldShowAdapter extends RecyclerView.Adapter<CustomFieldShowAdapter.CustomFieldShowViewHolder> {


    private Context context;
    private List<InvoiceCustomFieldModel> fields = new ArrayList<>();

    public CustomFieldShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CustomFieldShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(this.context).inflate(R.layout.item_custom_field_show_adapter, parent, false);

        return new CustomFieldShowViewHolder(view);
    }
    public void setFields(List<InvoiceCustomFieldModel> fields) {
        // The list is kept by reference, so values written by the watchers appear in the caller's
        // list; it must not be null because getItemCount reads its size.
        this.fields = fields;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldShowViewHolder holder, int position) {

        holder.bind(fields.get(position));

    }

    public class CustomFieldShowViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.customFieldNameTV)
        TextView customFieldNameTV;
        @BindView(R.id.customFieldValueET)
        EditText customFieldValueET;
        public CustomFieldShowViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        public void bind(InvoiceCustomFieldModel model) {
            this.customFieldNameTV.setText(model.getFieldName());
            // The watcher is attached before setText, so setting the text here already fires
            // onTextChanged and stores the displayed value back into the model at this position.
            this.customFieldValueET.addTextChangedListener(valueWatcher);
            this.customFieldValueET.setHint(model.getFieldName());
            this.customFieldValueET.setText(model.getFieldValue());
        }

        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // -1 is RecyclerView.NO_POSITION, reported while the holder has no adapter
                // position; without this check fields.get(-1) would throw.
                if (getAdapterPosition() != -1) {

                    fields.get(getAdapterPosition()).setFieldValue(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

    }

}
