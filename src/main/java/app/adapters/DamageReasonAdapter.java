/*
 * Adapts an array of damage reason keys for a list or dropdown. getItem returns the raw key, while
 * getView shows the display name that Utils.getDamageReasonName derives from the key and the
 * context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

public class DamageReasonAdapter extends ArrayAdapter {

    String[] damageReasons;
    private Context context;

    public DamageReasonAdapter(Context context, String[] damageReasons) {
        super(context, android.R.layout.simple_list_item_1, damageReasons);
        this.damageReasons = damageReasons;
        this.context = context;
    }

    /**
     * Reads the held array directly, so the item is the key as passed in, not the text shown on
     * screen.
     */
    @Override
    public String getItem(int position) {
        return this.damageReasons[position];
    }

    @Override
    public int getCount() {
        return this.damageReasons.length;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates its own layout instead of the simple layout given to the superclass; the null
        // check below skips the text when that layout has no reason_name view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.text_view_layout, parent, false);
        }

        TextView reasonTxt = convertView.findViewById(R.id.reason_name);
        if (reasonTxt != null) {
            reasonTxt.setText(Utils.getDamageReasonName(context, damageReasons[position]));
        }
        return convertView;
    }
}
