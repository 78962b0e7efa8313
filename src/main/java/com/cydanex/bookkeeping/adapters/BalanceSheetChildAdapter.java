/*
 * Shows the innermost balance sheet level: one row per NameAmountModel, with its name and the
 * amount formatted with the device's currency symbol and format. BalanceSheetListAdapter creates
 * one of these for each row it binds, passing that row's child list.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetChildAdapter extends RecyclerView.Adapter<BalanceSheetChildAdapter.BalanceSheetChildViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, which must not be null because getItemCount calls
     * size() on it without the null check that BalanceSheetListAdapter has.
     */
    private List<NameAmountModel> items = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;

    BalanceSheetChildAdapter(Context context, List<NameAmountModel> items, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.items = items;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public BalanceSheetChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance_sheet_child_list, parent, false);
        return new BalanceSheetChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalanceSheetChildViewHolder holder, int position) {
        NameAmountModel nameAmountModel = items.get(position);
        // A null entry is skipped, and the holder keeps its earlier text.
        if (Utils.isObjNotNull(nameAmountModel)) {
            holder.bindModel(nameAmountModel);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BalanceSheetChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountNameTv)
        TextView accountNameTv;
        @BindView(R.id.amountTv)
        TextView amountTv;

        private BalanceSheetChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindModel(NameAmountModel model) {
            accountNameTv.setText(model.getName());
            // The same formatting call with the same arguments is used at each balance sheet
            // level, so amounts read alike in all three nested lists.
            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getAmount(), false));
        }
    }
}
