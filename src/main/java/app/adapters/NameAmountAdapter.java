/*
 * Shows a fixed list of name and amount pairs as RecyclerView rows, formatting each amount with
 * the device setting's currency symbol and format. The list is passed once to the package-private
 * constructor and there is no setter, so showing different rows means building a new adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class NameAmountAdapter extends RecyclerView.Adapter<NameAmountAdapter.NameAmountViewHolder> {

    private Context context;
    /**
     * The empty list set here is replaced in the constructor, and the list passed there is used
     * directly.
     */
    private List<NameAmountModel> items = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;

    NameAmountAdapter(Context context, List<NameAmountModel> items, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.items = items;
        this.deviceSetting = deviceSetting;
    }

    @NonNull
    @Override
    public NameAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.record_list_item_name_amount, parent, false);
        return new NameAmountViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull NameAmountViewHolder holder, int position) {
        NameAmountModel entry = items.get(position);
        // Null entries are skipped, leaving a recycled row with its previous name and amount.
        if (Utils.isObjNotNull(entry)) {
            holder.bind(entry);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class NameAmountViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView amountView;

        private void findViews(View row) {
            nameView = row.findViewById(R.id.name);
            amountView = row.findViewById(R.id.amount);
        }

        private NameAmountViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void bind(NameAmountModel entry) {
            nameView.setText(entry.getName());
            // Amount text comes from the shared currency formatter, so these rows follow the same
            // symbol and format settings as the other adapters.
            String amountText = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), entry.getAmount(), false);
            amountView.setText(amountText);
        }
    }
}
