/*
 * Shows a list of accounts, with each row giving its running number, a readable account type and
 * its opening balance formatted with the device's currency format. The caller supplies the list
 * through setAccountList, which replaces the held list and redraws every row; until then the list
 * is empty and no rows are shown. A tap on a row passes the entry at the tapped position, read
 * from the current list, and that position to the listener given at construction.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountOpeningEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountTypeMergeAdapter extends RecyclerView.Adapter<AccountTypeMergeAdapter.AccViewHolder> {

    private Context mContext;
    private List<AccountOpeningEntity> accountsEntityList = new ArrayList<>();
    private AccTypeMergeItemListener accItemSelectedListener;
    private DeviceSettingEntity deviceSettingEntity;

    public AccountTypeMergeAdapter(Context context, DeviceSettingEntity deviceSettingEntity, AccTypeMergeItemListener accItemSelectedListener) {
        this.mContext = context;
        this.accItemSelectedListener = accItemSelectedListener;
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * The given list is held, not copied, so later changes the caller makes to it appear only
     * after the next notify call.
     */
    public void setAccountList(List<AccountOpeningEntity> accountsEntityList) {
        this.accountsEntityList = accountsEntityList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AccViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_type_details, parent, false);
        return new AccViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccViewHolder holder, int position) {
        AccountOpeningEntity accountsEntity = accountsEntityList.get(position);
        if (Utils.isObjNotNull(accountsEntity)) {
            // Numbering is one-based: the row at position 0 shows the account_colon text followed
            // by 1.
            holder.accountCount.setText(mContext.getString(R.string.account_colon)
               .concat(String.valueOf(position + 1)));
            holder.bindTo(accountsEntity);
        }
    }


    @Override
    public int getItemCount() {
        return accountsEntityList.size();
    }

    /**
     * Maps a stored account type code to its localized label; codes not listed here, such as 2 or
     * 4, fall back to the 'other' label.
     */
    private String getAccountType(int accountType) {
        switch (accountType) {
            case 1:
                return mContext.getString(R.string.sale_account);
            case 12:
                return mContext.getString(R.string.customer_account);
            case 3:
                return mContext.getString(R.string.purchase_account);
            case 13:
                return mContext.getString(R.string.supplier_account);
            case 8:
                return mContext.getString(R.string.tax_account);
            case 5:
                return mContext.getString(R.string.expense_account);
            case 6:
                return mContext.getString(R.string.other_income);
            case 9:
                return mContext.getString(R.string.other_expenses);
            case 7:
                return mContext.getString(R.string.bank_account);
            case 11:
                return mContext.getString(R.string.cash_account);
            case 16:
                return mContext.getString(R.string.fixed_asset_account);
            case 19:
                return mContext.getString(R.string.current_asset_account);
            case 15:
                return mContext.getString(R.string.capital_account);
            case 17:
                return mContext.getString(R.string.loans_and_liabilities);
            default:
                return mContext.getString(R.string.other);
        }
    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountCount)
        TextView accountCount;
        @BindView(R.id.accountType)
        TextView accountType;
        @BindView(R.id.accountOpening)
        TextView accountOpening;

        /**
         * Binding the annotated fields here, once per holder, lets bindTo set text without looking
         * the views up again.
         */
        private AccViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder that is being removed or is not yet laid out reports NO_POSITION (-1);
                // returning here avoids reading index -1 from the list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Utils.shouldClickButton(v);
                // The entry is read from the list at click time, so it comes from whatever list
                // was set most recently.
                accItemSelectedListener.onAccountTypeItemClick(accountsEntityList.get(position), position);
            });
        }

        private void bindTo(AccountOpeningEntity accountOpeningEntity) {
            accountType.setText("Type: " + getAccountType(accountOpeningEntity.getAccountType()));
            String openingBalance;
            String creditDebit;
            // Only a positive balance is formatted; zero or a negative value shows "0" with an
            // empty credit/debit suffix.
            if (accountOpeningEntity.getOpeningBalance() > 0) {
                openingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), accountOpeningEntity.getOpeningBalance(), 11);
                // Entry type 2 is credit
                if (accountOpeningEntity.getCrDrType() == 2) {
                    creditDebit = " CR";
                } else {
                    // Any type other than 2 is shown as debit.
                    creditDebit = "DR";
                }
                accountOpening.setText(mContext.getString(R.string.opening_balance_colon, openingBalance, creditDebit));
            } else {
                accountOpening.setText(mContext.getString(R.string.opening_balance_colon, "0", ""));
            }
        }
    }

    /**
     * Implemented by the screen that reacts to a row tap; it receives the tapped entry and its
     * adapter position.
     */
    public interface AccTypeMergeItemListener {
        void onAccountTypeItemClick(AccountOpeningEntity accountOpening, int position);
    }
}
