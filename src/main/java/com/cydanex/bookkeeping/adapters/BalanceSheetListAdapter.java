/*
 * Shows the middle balance sheet level: one row per BalanceSheetModel, with the account name, its
 * formatted amount and an inner list of NameAmountModel rows from BalanceSheetChildAdapter. The
 * inner list is shown only when the model's expand flag is set.
 * BalanceSheetCategoryAdapter.setExpandAll writes that flag before re-binding the row that holds
 * this adapter.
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
import com.cydanex.bookkeeping.models.BalanceSheetModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class BalanceSheetListAdapter extends RecyclerView.Adapter<BalanceSheetListAdapter.BalanceSheetViewHolder> {
    private Context context;
    private DeviceSettingEntity deviceSetting;
    private List<BalanceSheetModel> items = new ArrayList<>();
    private boolean expandAll = false;

    public BalanceSheetListAdapter(Context context, DeviceSettingEntity deviceSetting, List<BalanceSheetModel> items) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.items = items;
    }

    @Override
    public BalanceSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance_sheet_list, parent, false);
        return new BalanceSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalanceSheetViewHolder holder, int position) {
        BalanceSheetModel balanceSheetModel = items.get(position);
        if (Utils.isObjNotNull(balanceSheetModel)) {
            holder.bindModel(balanceSheetModel);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, since BalanceSheetCategoryAdapter hands over
        // getBalanceSheetModelList, which it elsewhere treats as possibly null.
        return items != null ? items.size() : 0;
    }

    class BalanceSheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountNameTv)
        TextView accountNameTv;
        @BindView(R.id.amountTv)
        TextView amountTv;
        @BindView(R.id.balanceSheetChildRv)
        RecyclerView balanceSheetChildRv;

        private BalanceSheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindModel(BalanceSheetModel model) {
            accountNameTv.setText(model.getNameOfAccount());
            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getAmount(), false));
            // getBalanceSheetChildList must not return null, because BalanceSheetChildAdapter
            // calls size() on its list without a check.
            BalanceSheetChildAdapter adapter = new BalanceSheetChildAdapter(context, model.getBalanceSheetChildList(), deviceSetting);
            balanceSheetChildRv.setAdapter(adapter);
            // GONE rather than INVISIBLE, so a collapsed row takes no space; for example, a model
            // with isExpandAll false shows only the name and amount.
            if (model.isExpandAll()) {
                balanceSheetChildRv.setVisibility(View.VISIBLE);
            } else {
                balanceSheetChildRv.setVisibility(View.GONE);
            }
        }
    }
}
