/*
 * Displays custom fields read-only as rows of a name and a value. It uses the
 * list_item_edit_custom_field layout but attaches no text watcher. The list given to the
 * constructor or to setFieldModels is held directly. onBindViewHolder passes the holder's layout
 * position to bindField, which sets the label, uses the field name as the value's hint and shows a
 * divider under every row but the last.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListItemCustomFieldModel> fieldModels = new ArrayList<>();
    private Context context;

    public CustomFieldAdapter2(Context context, List<ListItemCustomFieldModel> fieldList) {
        this.context = context;
        // Unless Utils.isListNotNull accepts the given list, the adapter keeps its own empty list,
        // so getItemCount can call size without a null check.
        if (Utils.isListNotNull(fieldList)) this.fieldModels = fieldList;
    }

    @Override
    public int getItemCount() {
        return fieldModels.size();
    }

    public void setFieldModels(List<ListItemCustomFieldModel> fields) {
        // A rejected list is ignored and the rows already shown stay as they are; an accepted one
        // is held by reference and every row is rebound.
        if (Utils.isListNotNull(fields)) {
            this.fieldModels = fields;
            notifyDataSetChanged();
        }
    }

    private void bindField(CustomFieldViewHolder holder, int position) {
        try {
            if (Utils.isObjNotNull(fieldModels)) {
                ListItemCustomFieldModel field = fieldModels.get(position);
                if (Utils.isObjNotNull(field)) {
                    holder.nameView.setText(field.getFieldName());
                    holder.valueView.setHint(field.getFieldName());
                    if (Utils.isStringNotNull(field.getFieldValue())) {
                        holder.valueView.setText(field.getFieldValue());
                    } else {
                        holder.valueView.setText("");
                    }
                    // Comparing with the last index hides the divider only on the final row: with
                    // three fields, rows 0 and 1 show it and row 2 does not.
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindField((CustomFieldViewHolder) holder, holder.getLayoutPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_custom_field, parent, false);
        return new CustomFieldViewHolder(view);
    }

    private static class CustomFieldViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;
        private final View dividerView;

        private CustomFieldViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.text_label);
            valueView = view.findViewById(R.id.edit_value);
            dividerView = view.findViewById(R.id.divider_view);
        }
    }
}
