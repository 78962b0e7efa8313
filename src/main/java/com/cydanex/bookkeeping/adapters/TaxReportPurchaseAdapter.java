/*
 * Lists purchase tax report lines grouped by account, each row showing an account name and the
 * total of the ledger amounts filed under it. The caller passes a map from account name to
 * entries. The adapter keeps the map for lookups and copies its keys, in insertion order, as the
 * row order. Binding looks up a row's entries by name, totals them, and formats the total with the
 * device's currency symbol and format.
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
import java.util.LinkedHashMap;
import java.util.List;

public class TaxReportPurchaseAdapter extends RecyclerView.Adapter<TaxReportPurchaseAdapter.AccViewHolder> {

    private Context context;
    private DeviceSettingEntity deviceSetting;
    private List<LedgerEntryLedgerEntityAccountModel> entries = new ArrayList<>();
    /**
     * LinkedHashMap keeps the caller's insertion order, which becomes the row order once the keys
     * are copied into accountNames.
     */
    private LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> entriesByAccount = new LinkedHashMap<>();
    /**
     * Maps row index to account name. getItemCount and onBindViewHolder read this list rather than
     * the map.
     */
    private List<String> accountNames = new ArrayList<>();

    public TaxReportPurchaseAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }


    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_purchase_list, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccViewHolder viewHolder, int position) {
        String name = accountNames.get(position);
        viewHolder.bindAccount(name);
    }

    public void setEntriesByAccount(LinkedHashMap<String, List<LedgerEntryLedgerEntityAccountModel>> entriesByAccount) {
        this.entriesByAccount = entriesByAccount;
        // No change notification is sent here. Rows redraw only once the RecyclerView is told of
        // the change elsewhere.
        accountNames = new ArrayList(entriesByAccount.keySet());
    }

    @Override
    public int getItemCount() {
        return accountNames.size();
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

        private void bindAccount(String name) {
            taxAccountNameTv.setText(name);
            taxAccountAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), sumAmounts(entriesByAccount.get(name)), false));
        }
    }

    /**
     * Adds up getAmount across the list. A null list, which is what a name absent from the map
     * gives, and an empty list both total 0. For example, amounts 10.5 and 4.5 give 15.0.
     */
    private double sumAmounts(List<LedgerEntryLedgerEntityAccountModel> entries) {
        double amount = 0;
        if (entries != null) {
            for (LedgerEntryLedgerEntityAccountModel entity : entries) {
                amount += entity.getAmount();
            }
        }
        return amount;
    }
}
