/*
 * Lists sales tax report lines with one ledger entry per row, showing the entry's account name and
 * its amount formatted with the device's currency symbol and format. setEntries replaces the list
 * and refreshes every row. Unlike the purchase report, nothing is grouped or summed.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaxReportSalesAdapter extends RecyclerView.Adapter<TaxReportSalesAdapter.AccViewHolder> {

    private Context context;
    private DeviceSettingEntity deviceSetting;
    /**
     * Starts empty so getItemCount returns 0 before setEntries runs. Passing null to setEntries
     * later would make getItemCount throw.
     */
    private List<LedgerEntryLedgerEntityAccountModel> entries = new ArrayList<>();

    public TaxReportSalesAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }


    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_sales_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder viewHolder, int position) {
        LedgerEntryLedgerEntityAccountModel entity = entries.get(position);
        // A null entry is skipped, so that recycled row keeps the text it last showed.
        if (Utils.isObjNotNull(entity)) {
            viewHolder.bindEntry(entity);
        }
    }

    public void setEntries(List<LedgerEntryLedgerEntityAccountModel> entries) {
        this.entries = entries;
        // Full refresh with no diff, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }


    class AccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taxAccountNameTv)
        TextView taxAccountNameTv;

        @BindView(R.id.taxAccountAmountTv)
        TextView taxAccountAmountTv;

        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;

        private AccViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindEntry(LedgerEntryLedgerEntityAccountModel entity) {
            taxAccountNameTv.setText(entity.getNameOfAccount());
            // Shows the stored amount as is, with no opening balance added. The false flag goes
            // unchanged to the formatting helper.
            taxAccountAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), entity.getAmount(), false));
        }
    }
}
