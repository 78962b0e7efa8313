/*
 * Shows a profit-and-loss list in which each LedgerDetailsModel picks its own row type through
 * getViewType. A header row (1) shows an account name and one amount. Any other type gets a child
 * row, and a child row (0) puts the amount in either the income or the expense column.
 * setLedgerDetailList replaces the whole list and refreshes every row. Amounts use the currency
 * symbol and format of the DeviceSettingEntity passed to the constructor.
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
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProfitAndLossAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ProfitAndLossAdapter.class.getSimpleName();

    private Context context;
    private List<LedgerDetailsModel> allAccountList;
    /**
     * These must match what LedgerDetailsModel.getViewType returns; any other value gets the child
     * layout but is not bound by onBindViewHolder.
     */
    private static final int CHILD = 0;
    private static final int HEADER = 1;
    private DeviceSettingEntity deviceSettingEntity;

    /**
     * Starts with an empty list so getItemCount is 0 until data arrives; deviceSettingEntity is
     * used unchecked when rows bind, so it must be non-null.
     */
    public ProfitAndLossAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSettingEntity = deviceSettingEntity;
        allAccountList = new ArrayList<>();
    }

    public void setLedgerDetailList(List<LedgerDetailsModel> ledgerDetailsModelList) {
        // Keeps the caller's list reference, so later changes to that list show only after another
        // notify call; a null list would fail in getItemCount.
        allAccountList = ledgerDetailsModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the header type gets the header layout, and every other type gets the child layout.
        if (viewType == HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_profit_loss_header, parent, false);
            return new ProfitAndLossAdapter.AccountHeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_profit_loss_child, parent, false);
            return new ProfitAndLossAdapter.AccountChildViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LedgerDetailsModel accountOverViewItem = allAccountList.get(position);
        // Uses the same view type that chose the layout in onCreateViewHolder, so each cast
        // matches the holder created for that position.
        switch (getItemViewType(position)) {
            case HEADER:
                ProfitAndLossAdapter.AccountHeaderViewHolder accountHeaderViewHolder = (ProfitAndLossAdapter.AccountHeaderViewHolder) holder;
                accountHeaderViewHolder.bindHeaderData(accountOverViewItem);
                break;
            case CHILD:
                ProfitAndLossAdapter.AccountChildViewHolder accountChildViewHolder = (ProfitAndLossAdapter.AccountChildViewHolder) holder;
                accountChildViewHolder.bindChildData(accountOverViewItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return allAccountList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return allAccountList.get(position).getViewType();
    }

    class AccountHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAccountNameTv)
        TextView itemAccountNameTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;

        private AccountHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The header shows one total amount, formatted with the currency symbol.
         */
        private void bindHeaderData(LedgerDetailsModel data) {
            itemAccountNameTv.setText(data.getAccountName());
            itemAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                    deviceSettingEntity.getCurrencyFormat(), data.getTransactionAmount(), false));
        }
    }

    class AccountChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAccountNameTv)
        TextView itemAccountNameTv;
        @BindView(R.id.itemExpenseExpenseTv)
        TextView itemExpenseExpenseTv;
        @BindView(R.id.itemIncomeTv)
        TextView itemIncomeTv;

        private AccountChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindChildData(LedgerDetailsModel data) {
            itemAccountNameTv.setText(data.getAccountName());

            // type 2 is shown in the income column
            if (data.getCrDrType() == 2) {
                itemIncomeTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                        deviceSettingEntity.getCurrencyFormat(), data.getTransactionAmount(), false));
                // The unused column is cleared so a recycled holder does not keep an amount from
                // its previous row.
                itemExpenseExpenseTv.setText("");
            } else {
                // Any crDrType other than 2 goes in the expense column.
                itemIncomeTv.setText("");
                itemExpenseExpenseTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                        deviceSettingEntity.getCurrencyFormat(), data.getTransactionAmount(), false));
            }
        }
    }

    public interface onAccountClickCallback {
        void onAccountCLick(AccountsEntity entity, int position);
    }
}
