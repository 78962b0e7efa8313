/*
 * Lets the user edit custom field values in a list and reports each change as one JSON array
 * string. The values array holds one object per field, keyed by the field name, at the same index
 * as that field in fieldModels. Before each bind, onBindViewHolder prunes entries that no longer
 * match their field and rebuilds the array when its length differs from the field count. Only then
 * does it bind the row, so bindField can read and write the entry at its position. Each row's
 * TextWatcher writes typed text into that entry and sends the whole array to
 * CustomFieldValueListener.
 */
package app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomFieldEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private JSONArray values = new JSONArray();
    private List<ListItemCustomFieldModel> fieldModels;
    private CustomFieldValueListener listener;

    public CustomFieldEditAdapter(Context context, List<ListItemCustomFieldModel> fieldList, CustomFieldValueListener listener) {
        // With a null context both fields stay null, and getItemCount treats the null list as zero
        // rows, so nothing is ever bound.
        if (context == null) {
            return;
        }
        this.fieldModels = fieldList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fieldModels == null ? 0 : fieldModels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, and RecyclerView
        // only reuses a holder for a row of the same type.
        return position;
    }

    private void bindField(CustomFieldEditViewHolder holder, int position) {
        try {
            if (Utils.isListNotNull(fieldModels)) {
                ListItemCustomFieldModel field = fieldModels.get(position);
                if (Utils.isObjNotNull(field)) {
                    holder.nameView.setText(field.getFieldName());
                    holder.valueView.setHint(field.getFieldName());
                    // The previous watcher is removed before setText; otherwise setting the text
                    // would fire it and write this text into the entry of the position that
                    // watcher was created for.
                    if (holder.watcher != null) {
                        holder.valueView.removeTextChangedListener(holder.watcher);
                    }
                    // A value already typed and stored in the array takes precedence over the
                    // model's value, so edits survive the row being rebound.
                    JSONObject stored = values.optJSONObject(position);
                    if (stored != null && stored.has(field.getFieldName())) {
                        holder.valueView.setText(stored.optString(field.getFieldName()));
                    } else if (Utils.isStringNotNull(field.getFieldValue())) {
                        holder.valueView.setText(field.getFieldValue());
                    } else {
                        holder.valueView.setText("");
                    }

                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // getJSONObject throws when no object sits at this position; the
                                // exception is caught here and the listener is not called.
                                values.getJSONObject(position).put(field.getFieldName(), s.toString());
                                listener.onValuesChanged(values.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    holder.valueView.addTextChangedListener(holder.watcher);

                    if (position != fieldModels.size() - 1) {
                        holder.dividerView.setVisibility(View.VISIBLE);
                    } else {
                        holder.dividerView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the array from the model values, keeping a value already held in the array for the same
     * field name and storing a null value as "". For example, A="x" and
     * B=null give [{"A":"x"},{"B":""}].
     */
    private void updateCustomFieldArray() {
        JSONArray previous = values;
        values = new JSONArray();
        for (ListItemCustomFieldModel model : fieldModels) {
            JSONObject object = new JSONObject();
            try {
                String value = "";
                if (model.getFieldValue() != null) {
                    value = model.getFieldValue();
                }
                // The first previous object that has this field name supplies the value, so two
                // models with the same name both get that one value.
                for (int i = 0; i < previous.length(); i++) {
                    JSONObject old = previous.optJSONObject(i);
                    if (old != null && old.has(model.getFieldName())) {
                        value = old.optString(model.getFieldName());
                        break;
                    }
                }
                object.put(model.getFieldName(), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put(object);
        }

    }

    private void removeValueFromArray(int position) {
        for (int i = 0; i < values.length(); i++) {
            try {
                // An entry is dropped when its index is past the last field or when it lacks the
                // field name at that index. i-- re-examines the same index after a removal because
                // later entries shift down. With fields A and B and entries {A}, {C}, {B}, the
                // entry {C} is removed and {B} then matches at index 1.
                if (i >= fieldModels.size() || !values.getJSONObject(i).has(fieldModels.get(i).getFieldName())) {
                    values.remove(i--);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        removeValueFromArray(holder.getLayoutPosition());
        // After pruning, a length that differs from the field count means fields were added or
        // removed, so the array is rebuilt from the models while keeping values found by name.
        if (fieldModels.size() != values.length()) {
            updateCustomFieldArray();
        }
        bindField((CustomFieldEditViewHolder) holder, holder.getLayoutPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_custom_field, parent, false);
        return new CustomFieldEditViewHolder(view);
    }

    public interface CustomFieldValueListener {
        void onValuesChanged(String values);
    }

    private static class CustomFieldEditViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;
        private final View dividerView;
        private TextWatcher watcher;

        private CustomFieldEditViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.text_label);
            valueView = view.findViewById(R.id.edit_value);
            dividerView = view.findViewById(R.id.divider_view);
        }
    }
}
