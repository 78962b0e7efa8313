/*
 * Shows a day book report as a scrolling list, with one row per LedgerDetailsModel. Each row holds
 * the voucher type and number, an optional date, and the debit and credit account lines. Callers
 * pass the list and the date-visibility flag through setLedgerData and the device settings through
 * setDeviceSetting. A bound row reads those settings for its date and currency formats.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the model to the holder's bind and
 * then shades the row by whether its position is even or odd.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.LedgerDetailsModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DayBookReportAdapter extends RecyclerView.Adapter<DayBookReportAdapter.DayBookReportViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setLedgerData is called. Any list passed there
     * must not be null, since getItemCount calls size on it.
     */
    private List<LedgerDetailsModel> ledgerDetails;
    private final Context context;
    /**
     * Any non-zero value shows the transaction date in every row; 0 hides it.
     */
    private int dateVisible = 0;
    /**
     * Read by bind for the date format flag and the currency format whenever a date is shown or an
     * entry is listed, so it must be set before such rows are bound.
     */
    private DeviceSettingEntity deviceSetting;

    public DayBookReportAdapter(Context context) {
        this.context = context;
        ledgerDetails = new ArrayList<>();
    }

    /**
     * Holds one row's views. Because it is an inner class, it reads the adapter's context,
     * dateVisible and deviceSetting directly while binding.
     */
    public class DayBookReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLedgerType)
        TextView itemLedgerType;
        @BindView(R.id.itemLedgerDate)
        TextView itemLedgerDate;
        @BindView(R.id.itemLedgeDrTv)
        TextView itemLedgeDrTv;
        @BindView(R.id.itemLedgeTotalDrTv)
        TextView itemLedgeTotalDrTv;
        @BindView(R.id.itemLedgeCrTv)
        TextView itemLedgeCrTv;
        @BindView(R.id.itemLedgeTotalCrTv)
        TextView itemLedgeTotalCrTv;
        @BindView(R.id.detailsLayout)
        LinearLayout detailsLayout;
        @BindView(R.id.parentLayout)
        RelativeLayout parentLayout;

        public DayBookReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row's views from the model. Visibility of the date and both total lines is set
         * both ways each time, so a recycled row drops lines it showed for its previous item.
         */
        public void bind(final LedgerDetailsModel model) {
            if (dateVisible != 0) {
                itemLedgerDate.setVisibility(View.VISIBLE);
                // The date format flag from the device setting picks the pattern used to turn the
                // transaction date into display text.
                itemLedgerDate.setText(DateUtil.convertDateToStringForDisplay(
                        DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), model.getTransactionDate()));
            } else {
                itemLedgerDate.setVisibility(View.GONE);
            }
            // Maps the ledger type code to a localized label and puts the voucher or invoice
            // number on the next line. For example, type 2 with number P-5 shows the purchase
            // label with P-5 below it.
            switch (model.getLedgerType()) {
                case 1:
                    itemLedgerType.setText(context.getString(R.string.sale) + "\n" + model.getVoucherInvNo());
                    break;
                case 2:
                    itemLedgerType.setText(context.getString(R.string.purchase) + "\n" + model.getVoucherInvNo());
                    break;
                case 3:
                    itemLedgerType.setText(context.getString(R.string.expense) + "\n" + model.getVoucherInvNo());
                    break;
                case 4:
                    itemLedgerType.setText(context.getString(R.string.cash_bank_transfer) + "\n" + model.getVoucherInvNo());
                    break;
                case 5:
                    itemLedgerType.setText(context.getString(R.string.payment_receive) + "\n" + model.getVoucherInvNo());
                    break;
                case 6:
                    itemLedgerType.setText(context.getString(R.string.payment_given) + "\n" + model.getVoucherInvNo());
                    break;
                case 7:
                    itemLedgerType.setText(context.getString(R.string.fixed_asset_purchase) + "\n" + model.getVoucherInvNo());
                    break;
                case 8:
                    itemLedgerType.setText(context.getString(R.string.fixed_asset_sale) + "\n" + model.getVoucherInvNo());
                    break;
                case 9:
                    itemLedgerType.setText(context.getString(R.string.depreciation) + "\n" + model.getVoucherInvNo());
                    break;
                case 10:
                    itemLedgerType.setText(context.getString(R.string.journal) + "\n" + model.getVoucherInvNo());
                    break;
                case 11:
                    itemLedgerType.setText(context.getString(R.string.input_credit_tax) + "\n" + model.getVoucherInvNo());
                    break;
                case 12:
                    itemLedgerType.setText(context.getString(R.string.tax_payment) + "\n" + model.getVoucherInvNo());
                    break;
                case 13:
                    itemLedgerType.setText(context.getString(R.string.tax_un_claimed) + "\n" + model.getVoucherInvNo());
                    break;
                case 14:
                    itemLedgerType.setText(context.getString(R.string.tax_payment_received) + "\n" + model.getVoucherInvNo());
                    break;
                case 15:
                    itemLedgerType.setText(context.getString(R.string.owner_contribution) + "\n" + model.getVoucherInvNo());
                    break;
                case 16:
                    itemLedgerType.setText(context.getString(R.string.owner_withdraw) + "\n" + model.getVoucherInvNo());
                    break;
                case 17:
                    itemLedgerType.setText(context.getString(R.string.loan_received) + "\n" + model.getVoucherInvNo());
                    break;
                case 18:
                    itemLedgerType.setText(context.getString(R.string.paid_interest_and_principal) + "\n" + model.getVoucherInvNo());
                    break;
                case 19:
                    itemLedgerType.setText(context.getString(R.string.payment_of_interest) + "\n" + model.getVoucherInvNo());
                    break;
                case 20:
                    itemLedgerType.setText(context.getString(R.string.label_payment_of_principal) + "\n" + model.getVoucherInvNo());
                    break;
                case 21:
                    itemLedgerType.setText(context.getString(R.string.interest_accrued) + "\n" + model.getVoucherInvNo());
                    break;
                case 22:
                    itemLedgerType.setText(context.getString(R.string.other_income) + "\n" + model.getVoucherInvNo());
                    break;
                case 23:
                    itemLedgerType.setText(context.getString(R.string.deposit) + "\n" + model.getVoucherInvNo());
                    break;
                case 24:
                    itemLedgerType.setText(context.getString(R.string.label_redeem_deposit) + "\n" + model.getVoucherInvNo());
                    break;
                case 25:
                    itemLedgerType.setText(context.getString(R.string.label_write_off_deposit) + "\n" + model.getVoucherInvNo());
                    break;
                case 26:
                    itemLedgerType.setText(context.getString(R.string.sales_return) + "\n" + model.getVoucherInvNo());
                    break;
                case 27:
                    itemLedgerType.setText(context.getString(R.string.purchase_return) + "\n" + model.getVoucherInvNo());
                    break;
                case 28:
                    itemLedgerType.setText(context.getString(R.string.write_off) + "\n" + model.getVoucherInvNo());
                    break;
                case 29:
                    itemLedgerType.setText(context.getString(R.string.current_asset_purchase) + "\n" + model.getVoucherInvNo());
                    break;
                case 30:
                    itemLedgerType.setText(context.getString(R.string.current_asset_sale) + "\n" + model.getVoucherInvNo());
                    break;
                case 31:
                    itemLedgerType.setText(context.getString(R.string.investment) + "\n" + model.getVoucherInvNo());
                    break;
                case 32:
                    itemLedgerType.setText(context.getString(R.string.gain_and_loss_investment) + "\n" + model.getVoucherInvNo());
                    break;
                case 33:
                    itemLedgerType.setText(context.getString(R.string.label_redeem_investment) + "\n" + model.getVoucherInvNo());
                    break;
                case 34:
                    // Types 34 to 38 join the label and the number with a dash on the same line
                    // instead of a line break.
                    itemLedgerType.setText(context.getString(R.string.label_new_loan_and_advance_given) + "- " + model.getVoucherInvNo());
                    break;
                case 35:
                    itemLedgerType.setText(context.getString(R.string.label_interest_received) + "- " + model.getVoucherInvNo());
                    break;
                case 36:
                    itemLedgerType.setText(context.getString(R.string.label_principle_received) + "- " + model.getVoucherInvNo());
                    break;
                case 37:
                    itemLedgerType.setText(context.getString(R.string.label_principal_plus_interest_received) + "- " + model.getVoucherInvNo());
                    break;
                case 38:
                    itemLedgerType.setText(context.getString(R.string.interest_accrued) + "- " + model.getVoucherInvNo());
                    break;
            }
            // Each side builds one line per entry. The strings stay empty when a side has no
            // entries, which clears any text left on a recycled row.
            String drAccount = "";
            String crAccount = "";
            // The null and empty checks cover models with no debit entries; the else branch then
            // blanks the text and hides the total.
            if (model.getDebitChildEntityList() != null && !model.getDebitChildEntityList().isEmpty()) {
                for (int i = 0; i < model.getDebitChildEntityList().size(); i++) {
                    String _amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            model.getDebitChildEntityList().get(i).getAmount(), 11);
                    // Each line is the account name, a space, the amount formatted with the device
                    // currency format, and then the Dr or Cr label with no space before it. For
                    // example, an entry named Cash with formatted amount A becomes "Cash A"
                    // followed by the dr label and a newline.
                    drAccount += model.getDebitChildEntityList().get(i).getNameOfAccount() + " " + _amount + getDrCrLabel(model.getDebitChildEntityList().get(i)) + "\n";
                }
                // Cuts the newline added after the last entry, so two entries show as exactly two
                // lines with no empty third line.
                if (drAccount.length() >= 2) {
                    drAccount = drAccount.substring(0, drAccount.length() - 1);
                }
                itemLedgeDrTv.setText(drAccount);
                // A single entry already shows its full amount, so the total line appears only for
                // two or more entries. It shows the model's transaction amount, not a sum of the
                // listed amounts.
                if (model.getDebitChildEntityList().size() <= 1) {
                    itemLedgeTotalDrTv.setVisibility(View.GONE);
                } else {
                    itemLedgeTotalDrTv.setVisibility(View.VISIBLE);
                    itemLedgeTotalDrTv.setText("Total : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            model.getTransactionAmount(), 11) + " Dr");
                }
            } else {
                itemLedgeDrTv.setText(drAccount);
                itemLedgeTotalDrTv.setVisibility(View.GONE);
            }
            // The credit side follows the same steps, and its total ends in Cr.
            if (model.getCreditChildEntityList() != null && !model.getCreditChildEntityList().isEmpty()) {
                for (int i = 0; i < model.getCreditChildEntityList().size(); i++) {
                    String _amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                            model.getCreditChildEntityList().get(i).getAmount(), 11);
                    crAccount += model.getCreditChildEntityList().get(i).getNameOfAccount() + " " + _amount + getDrCrLabel(model.getCreditChildEntityList().get(i)) + "\n";
                }
                if (crAccount.length() >= 2) {
                    crAccount = crAccount.substring(0, crAccount.length() - 1);
                }
                itemLedgeCrTv.setText(crAccount);
                if (model.getCreditChildEntityList().size() <= 1) {
                    itemLedgeTotalCrTv.setVisibility(View.GONE);
                } else {
                    itemLedgeTotalCrTv.setVisibility(View.VISIBLE);
                    itemLedgeTotalCrTv.setText("Total : " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), model.getTransactionAmount(), 11) + " Cr");
                }
            } else {
                itemLedgeCrTv.setText(crAccount);
                itemLedgeTotalCrTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBindViewHolder(DayBookReportViewHolder holder, int position) {
        LedgerDetailsModel model = ledgerDetails.get(position);
        holder.bind(model);
        if (position % 2 == 0) {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
        }
    }

    @Override
    public DayBookReportAdapter.DayBookReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params resolve, but with attach set to false, because the
        // RecyclerView adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_day_book_report, parent, false);
        return new DayBookReportAdapter.DayBookReportViewHolder(view);
    }

    /**
     * Keeps the given list by reference without copying it. It then redraws all rows, since the
     * date flag affects every row.
     */
    public void setLedgerData(List<LedgerDetailsModel> ledgerDetails, int dateVisible) {
        this.ledgerDetails = ledgerDetails;
        this.dateVisible = dateVisible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count is the current list's size.
        return ledgerDetails.size();
    }

    /**
     * Does not refresh rows already shown; new settings appear only on rows bound afterwards, so
     * call this before setLedgerData.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * Any DrCr type other than 1 gets the credit label, including unexpected codes.
     */
    private String getDrCrLabel(LedgerEntryEntityAccountModel model) {
        String type;
        if (model.getDrCrType() == 1) {
            // Labels come from string resources, so they follow the device language.
            type = context.getString(R.string.dr);
        } else {
            type = context.getString(R.string.cr);
        }
        return type;
    }
}
