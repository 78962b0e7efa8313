/*
 * Shows balance sheet accounts in a RecyclerView, one row per account with its name and a
 * currency-formatted amount. Each row holds a nested RecyclerView whose NameAmountAdapter lists
 * that account's child entries, and the model's expand flag shows or hides that list. The list,
 * context and device setting are fixed at construction. The context inflates the rows, and the
 * device setting supplies the currency symbol and format for every amount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class BalanceSheetAdapter extends RecyclerView.Adapter<BalanceSheetAdapter.BalanceSheetViewHolder> {

    private List<BalanceSheetModel> balanceSheetItems;
    private Context context;
    private DeviceSettingEntity deviceSetting;
    private boolean expandAll = false;

    public BalanceSheetAdapter(Context context, DeviceSettingEntity deviceSetting, List<BalanceSheetModel> balanceSheetItems) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.balanceSheetItems = balanceSheetItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives; with a count
        // of 0, onBindViewHolder is never asked for a position.
        return balanceSheetItems != null ? balanceSheetItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(BalanceSheetAdapter.BalanceSheetViewHolder holder, int position) {
        BalanceSheetModel balanceSheetModel = balanceSheetItems.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (Utils.isObjNotNull(balanceSheetModel)) {
            holder.bind(balanceSheetModel);
        }
     }

    @Override
    public BalanceSheetAdapter.BalanceSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_balance_sheet, parent, false);
        return new BalanceSheetViewHolder(view);
    }

    class BalanceSheetViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, amountView;
        RecyclerView childList;

        private void bind(BalanceSheetModel balanceSheetModel) {
            titleView.setText(balanceSheetModel.getNameOfAccount());
            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balanceSheetModel.getAmount(),false));
            // A new child adapter is built on every bind, so a recycled row always lists the
            // current model's children rather than those of the row it showed before.
            NameAmountAdapter nameAmountAdapter = new NameAmountAdapter(context, balanceSheetModel.getBalanceSheetChildList(), deviceSetting);
            childList.setAdapter(nameAmountAdapter);
            // Both branches set visibility because holders are reused; setting only VISIBLE would
            // leave a collapsed model's row expanded after recycling.
            if (balanceSheetModel.isExpandAll()){
                childList.setVisibility(View.VISIBLE);
            }else {
                childList.setVisibility(View.GONE);
            }
        }

        private void bindViews(View view) {
            titleView = view.findViewById(R.id.text_view_title);
            amountView = view.findViewById(R.id.text_view_amount);
            childList = view.findViewById(R.id.recycler_view_child);
        }

        /**
         * Views are looked up once here and kept in fields, so bind does no findViewById while
         * scrolling.
         */
        private BalanceSheetViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }
    }
}
