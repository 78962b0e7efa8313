/*
 * Lists name and amount pairs for cash and bank accounts in a RecyclerView, one row each, with a
 * divider line between rows. The list and the device settings are fixed by the constructor, and no
 * method replaces them. Each row shows the name through Utils.getAccountName and the amount
 * through the dashboard currency formatter.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class CashBankTotalAdapter extends RecyclerView.Adapter<CashBankTotalAdapter.CashBankAdpViewHolder> {

    private DeviceSettingEntity deviceSetting;
    /**
     * The constructor replaces this empty initial list with its argument and keeps that list by
     * reference.
     */
    private List<NameAmountModel> items = new ArrayList<>();
    private Context context;

    public CashBankTotalAdapter(Context context, DeviceSettingEntity deviceSetting, List<NameAmountModel> items) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull CashBankAdpViewHolder chargeSuggestionViewHolder, int i) {

        NameAmountModel obj = items.get(i);
        // Only the first row hides its divider, so lines appear between rows but not above the
        // list. This runs before the null check, so even a null item gets the right divider state.
        if(i == 0){
            chargeSuggestionViewHolder.dividerView.setVisibility(View.GONE);
        }else {
            chargeSuggestionViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        if (Utils.isObjNotNull(obj)) {
            chargeSuggestionViewHolder.bind(obj);
        }
    }

    @NonNull
    @Override
    public CashBankAdpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.item_cash_bank_dashboard, parent, false);
        return new CashBankAdpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CashBankAdpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemCashBankName)
        TextView itemCashBankName;

        @BindView(R.id.itemCashAmountTv)
        TextView itemCashAmountTv;

        @BindView(R.id.dividerView)
        View dividerView;

        CashBankAdpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bind(NameAmountModel obj) {
            itemCashBankName.setText(Utils.getAccountName(context, obj.getName()));
            // Formatted with the device settings' currency symbol and format. bind therefore needs
            // a non-null deviceSetting from the constructor.
            itemCashAmountTv.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), obj.getAmount()));
        }
    }

}
