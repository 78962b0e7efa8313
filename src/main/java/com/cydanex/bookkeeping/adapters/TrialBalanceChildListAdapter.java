/*
 * Shows one trial balance row per account in a RecyclerView: the account name, its opening
 * balance, its debit and credit totals, and a closing balance netted from them. setItems swaps in
 * a new list and redraws every row. onCreateViewHolder inflates a row whose views are bound by
 * ButterKnife, and onBindViewHolder hands the model at that position to the holder's bind. Every
 * amount is formatted with the currency format from the device setting given at construction, with
 * debit figures in green, credit figures in red and empty figures shown as -- in the default text
 * colour.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <h>TrialBalanceChildListAdapter</h>
 * <p>
 * For setting the data for the trial balance child list
 */
public class TrialBalanceChildListAdapter extends RecyclerView.Adapter<TrialBalanceChildListAdapter.TrailBalanceViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is first called.
     */
    private List<TrialBalanceModel> items = new ArrayList<>();
    private Context context;
    private HashSet<Integer> selectedPositions = new HashSet<>();
    /**
     * Supplies the currency format for every amount. It is dereferenced in bind, so it has to be
     * non-null by the time rows are bound.
     */
    private DeviceSettingEntity deviceSetting;

    public TrialBalanceChildListAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(TrailBalanceViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public TrailBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trial_balance_child_list, parent, false);
        return new TrailBalanceViewHolder(view);
    }

    /**
     * Keeps the caller's list reference as is and refreshes all rows. The list must not be null,
     * since getItemCount calls size on it.
     */
    public void setItems(List<TrialBalanceModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the five text views of one row. Because holders are recycled, each bind rewrites text,
     * colour and visibility for every view it touches.
     */
    class TrailBalanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountOneTv)
        TextView accountNamesTv;
        @BindView(R.id.accountDebitTv)
        TextView accountDebitTv;
        @BindView(R.id.accountCreditTv)
        TextView accountCreditTv;
        @BindView(R.id.openingBalanceTv)
        TextView openingBalanceTv;
        @BindView(R.id.closingBalanceTv)
        TextView closingBalanceTv;

        private TrailBalanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Adds the opening balance to the debit or credit side according to its type, then nets
         * the two sides into the closing balance. Example: credit 500, debit 200 and opening 100
         * of type 2 gives credit 600 against debit 200, so the closing view shows 400 with the cr
         * suffix in red.
         */
        private void bind(TrialBalanceModel item) {
            accountNamesTv.setText(item.getAccountName());
            double accountCredit = item.getCreditAmount();
            double accountDebit = item.getDebitAmount();
            // Type 2 puts the opening amount on the credit side, and every other type puts it on
            // the debit side. The addition is made even for a zero or negative amount, but a
            // figure is only displayed when the amount is above zero.
            if (item.getOpeningBalanceCrDrType() == 2) {
                accountCredit = accountCredit + item.getOpeningBalanceAmount();
                if (item.getOpeningBalanceAmount() > 0) {
                    openingBalanceTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            item.getOpeningBalanceAmount(), 11).concat(context.getString(R.string.cr)));
                    openingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
                } else {
                    openingBalanceTv.setText(new StringBuilder().append("--").toString());
                    openingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                }
            } else {
                accountDebit = accountDebit + item.getOpeningBalanceAmount();
                if (item.getOpeningBalanceAmount() > 0) {
                    openingBalanceTv.setText(
                            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    item.getOpeningBalanceAmount(),
                                    11).concat(context.getString(R.string.dr)));
                    openingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
                } else {
                    openingBalanceTv.setText(new StringBuilder().append("--").toString());
                    openingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                }
            }

            // When both sides are equal, including both zero, the closing view shows -- in the
            // default colour instead of a zero balance.
            if (accountCredit > accountDebit) {
                closingBalanceTv.setText(
                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (accountCredit
                                - accountDebit), 11).concat(context.getString(R.string.cr)));
                closingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
            } else if (accountDebit > accountCredit) {
                closingBalanceTv.setText(
                        Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (
                                accountDebit - accountCredit), 11).concat(context.getString(R.string.dr)));
                closingBalanceTv
                        .setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
            } else {
                closingBalanceTv.setText(new StringBuilder().append("--").toString());
                closingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }

            // The debit and credit views show only the account's own movement, without the opening
            // balance. With movement, each side is visible only if it is above zero: credit 0 and
            // debit 50 hides the credit view and shows 50 with dr. With no movement at all, the
            // debit view stays visible showing -- and the credit view is hidden.
            if (item.getCreditAmount() > 0 || item.getDebitAmount() > 0) {
                accountCreditTv.setVisibility(View.VISIBLE);
                accountDebitTv.setVisibility(View.VISIBLE);

                if (item.getCreditAmount() > 0) {
                    accountCreditTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            item.getCreditAmount(), 11).concat(context.getString(R.string.cr)));
                    accountCreditTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
                    accountCreditTv.setVisibility(View.VISIBLE);
                } else {
                    accountCreditTv.setText(new StringBuilder().append("--").toString());
                    accountCreditTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    accountCreditTv.setVisibility(View.GONE);
                }

                if (item.getDebitAmount() > 0) {
                    accountDebitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            item.getDebitAmount(), 11).concat(context.getString(R.string.dr)));
                    accountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
                    accountDebitTv.setVisibility(View.VISIBLE);
                } else {
                    accountDebitTv.setText(new StringBuilder().append("--").toString());
                    accountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    accountDebitTv.setVisibility(View.GONE);
                }
            } else {
                accountCreditTv.setText(new StringBuilder().append("--").toString());
                accountDebitTv.setText(new StringBuilder().append("--").toString());
                accountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                accountCreditTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                accountDebitTv.setVisibility(View.VISIBLE);
                accountCreditTv.setVisibility(View.GONE);
            }
        }
    }
}
