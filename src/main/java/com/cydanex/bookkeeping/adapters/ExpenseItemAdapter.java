/*
 * Shows a list of expense account entries in a RecyclerView, one row each with name,
 * currency-formatted amount, an optional tax summary line and narration. setAccountList swaps in
 * the caller's list and redraws every row. onCreateViewHolder inflates a row whose holder binds
 * its views through ButterKnife. onBindViewHolder then passes the entry at that position to the
 * holder's bindData. Currency symbol and format for every amount come from the device setting
 * given to the constructor. Row taps and delete-icon taps are reported to ItemActionListener with
 * the holder's current adapter position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExpenseItemAdapter extends RecyclerView.Adapter<ExpenseItemAdapter.AccViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any list is supplied. The list must be
     * non-null, since getItemCount calls size on it.
     */
    private List<AccountsEntity> accountList = new ArrayList<>();
    private ItemActionListener listener;
    private Context context;
    private DeviceSettingEntity deviceSetting;

    public ExpenseItemAdapter(Context context, DeviceSettingEntity deviceSettingEntity, ItemActionListener listener) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AccViewHolder holder, int i) {
        AccountsEntity accountsEntity = accountList.get(i);
        // Null entries are skipped rather than bound.
        if (Utils.isObjNotNull(accountsEntity)) {
            holder.bindData(accountsEntity);
        }
    }

    @Override
    public AccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_expense_list, parent, false);
        return new AccViewHolder(view);
    }

    public void setAccountList(List<AccountsEntity> accountList) {
        // Stores the caller's list reference rather than a copy, so notifyItemSelected later reads
        // from that same list.
        this.accountList = accountList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    class AccViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemAccountNameTv)
        TextView itemAccountNameTv;

        @BindView(R.id.itemExpenseNarration)
        TextView itemExpenseNarration;

        @BindView(R.id.itemAccountAmountTv)
        TextView itemAccountAmountTv;

        @BindView(R.id.itemDeleteAcc)
        ImageView itemDeleteAcc;

        @BindView(R.id.taxDiscountValue)
        TextView taxDiscountValue;

        private AccViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are set once per holder. They look up the position at click time, so they
            // stay correct after the holder is recycled for another row.
            itemDeleteAcc.setOnClickListener(v -> notifyDeleteRequested(v));
            view.setOnClickListener(v -> notifyItemSelected(v));
        }

        /**
         * Adds getCalculateTax of each entry whose inclusive/exclusive flag equals taxType; an
         * empty list gives 0. Example: entries (exclusive, 5.0) and (inclusive, 2.0) summed for
         * the exclusive type give 5.0.
         */
        private double sumTaxByType(List<TaxEntity> taxEntityList, int taxType) {
            double total = 0;
            for (int i = 0; i < taxEntityList.size(); i++) {
                if (taxEntityList.get(i).getTaxInclExcl() == taxType) {
                    total = total + taxEntityList.get(i).getCalculateTax();
                }

            }
            return total;
        }

        /**
         * Returns an empty builder for a null or empty list. Otherwise it returns a label, the
         * summed percentage and a formatted amount in parentheses. Example: two exclusive taxes of
         * 5% and 3% with calculated amounts 5.0 and 3.0 give "<taxes>: 8.0 <percent> (<8.0
         * formatted>)".
         */
        private StringBuilder buildTaxText(List<TaxEntity> appliedTaxList) {
            StringBuilder taxString = new StringBuilder();
            if (appliedTaxList == null || appliedTaxList.isEmpty()) {
                taxString.append("");
            } else {
                // tax type 1 = inclusive, 0 = exclusive
                double totalInclusiveTax = sumTaxByType(appliedTaxList, Constance.TYPE_INCLUSIVE);
                double totalTax = sumTaxByType(appliedTaxList, Constance.TYPE_EXCLUSIVE);
                // Percentages are summed over every entry regardless of type. Because this is a
                // double, it prints as 8.0 rather than 8.
                double cumulativePercentage = 0;

                for (int i = 0; i < appliedTaxList.size(); i++) {
                    cumulativePercentage = cumulativePercentage + appliedTaxList.get(i).getPercentage();
                }

                String totalTaxValue;
                // When both kinds are present, the label is the multiple-tax string and the amount
                // shown is the exclusive total only.
                if (totalInclusiveTax > 0 && totalTax > 0) {
                    taxString.append(context.getString(R.string.multiple_tax)).append(": ");
                    totalTaxValue = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), totalTax, false);
                } else if (totalInclusiveTax > 0) {
                    taxString.append(context.getString(R.string.inclusive_taxes)).append(": ");
                    totalTaxValue = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), totalInclusiveTax, false);
                } else {
                    // Reached whenever the inclusive total is not positive. The exclusive total is
                    // shown, which can be 0 if every calculated tax is zero.
                    taxString.append(context.getString(R.string.taxes)).append(": ");
                    totalTaxValue = Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), totalTax, false);
                }
                taxString.append(cumulativePercentage).append(" ").append(context.getString(R.string.percent_symbol))
                        .append(" (").append(totalTaxValue).append(")");
            }
            return taxString;
        }

        private void notifyDeleteRequested(View view) {
            // Only the position is reported; the listener resolves which entry it refers to.
            listener.onDeleteClick(getAdapterPosition());
        }

        private void notifyItemSelected(View view) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) comes back when the holder's item was removed or a data change is
            // still awaiting layout. Returning here avoids calling accountList.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(accountList.get(position), position);
        }

        private void bindData(AccountsEntity accountsEntity) {
            itemAccountNameTv.setText(accountsEntity.getNameOfAccount());
            itemAccountAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), accountsEntity.getCalculatedAmount(), false));
            StringBuilder taxDiscountValueString = buildTaxText(accountsEntity.getAppliedTaxList());
            // An empty tax string hides the view with GONE so the row collapses. The text is
            // cleared too, so a recycled holder never keeps an earlier row's tax line.
            if (!TextUtils.isEmpty(taxDiscountValueString.toString())) {
                taxDiscountValue.setText(taxDiscountValueString.toString());
                taxDiscountValue.setVisibility(View.VISIBLE);
            } else {
                taxDiscountValue.setText("");
                taxDiscountValue.setVisibility(View.GONE);
            }
            // A null narration shows the placeholder "--" instead.
            if (Utils.isObjNotNull(accountsEntity.getNarration())) {
                itemExpenseNarration.setText(accountsEntity.getNarration());
            } else {
                itemExpenseNarration.setText("--");
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. Both callbacks receive the adapter position at
     * tap time.
     */
    public interface ItemActionListener {
        void onDeleteClick(int pos);

        void onItemClick(AccountsEntity accountsEntity, int pos);
    }
}
