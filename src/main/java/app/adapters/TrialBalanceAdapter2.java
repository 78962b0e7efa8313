/*
 * Shows a trial balance as one RecyclerView row per account, with debit, credit, opening and
 * closing amounts. The list starts empty and is replaced whole by setTrialBalances, which redraws
 * all rows. bindItem folds the opening balance into the credit or debit side and nets the two
 * sides into a closing balance. It formats each amount with the device currency format, the cr_s
 * or dr_s suffix string and a colour: green for credit, red for debit, and gray for a "--"
 * placeholder.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TrialBalanceAdapter2 extends RecyclerView.Adapter<TrialBalanceAdapter2.TrialBalanceViewHolder> {

    private Context context;
    private List<TrialBalanceModel> trialBalances;
    private DeviceSettingEntity deviceSetting;
    private HashSet<Integer> selectedPositions;

    /**
     * The device setting comes from the caller rather than being read here. Every bindItem formats
     * with it, so it must not be null.
     */
    public TrialBalanceAdapter2(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.trialBalances = new ArrayList<>();
        this.selectedPositions = new HashSet<>();
        this.deviceSetting = deviceSetting;
    }

    @Override
    public int getItemCount() {
        return trialBalances.size();
    }

    @Override
    public void onBindViewHolder(TrialBalanceViewHolder holder, int position) {
        holder.bindItem(trialBalances.get(position));
    }


    @Override
    public TrialBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trial_balance_rv_item, parent, false);
        return new TrialBalanceViewHolder(view);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setTrialBalances(List<TrialBalanceModel> trialBalances) {
        this.trialBalances = trialBalances;
        notifyDataSetChanged();
    }


    class TrialBalanceViewHolder extends RecyclerView.ViewHolder {
        TextView accountNameText, debitText, creditText, openingBalanceText, closingBalanceText;

        private TrialBalanceViewHolder(View view) {
            super(view);
            initViews(view);
        }


        private void initViews(View view) {
            accountNameText = view.findViewById(R.id.tv_account_name);
            debitText = view.findViewById(R.id.tv_debit_amount);
            creditText = view.findViewById(R.id.tv_credit_amount);
            openingBalanceText = view.findViewById(R.id.tv_opening_balance);
            closingBalanceText = view.findViewById(R.id.tv_balance);
        }

        private void bindItem(TrialBalanceModel item) {
            accountNameText.setText(item.getAccountName());
            // The closing sides start from the period's credit and debit amounts, and the opening
            // balance is then added to one of them.
            double closingCreditBalance = item.getCreditAmount();
            double closingDebitBalance = item.getDebitAmount();


            //setting account opening balance (type 2 is credit)
            if (item.getOpeningBalanceCrDrType() == 2) {
                // Example: credit 500, debit 200 and an opening balance of 100 with type 2 give a
                // credit side of 600 against a debit side of 200.
                closingCreditBalance = closingCreditBalance + item.getOpeningBalanceAmount();
                if (item.getOpeningBalanceAmount() > 0.0) {
                    openingBalanceText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getOpeningBalanceAmount(), 11).concat(context.getString(R.string.cr_s)));
                    openingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.green_500));
                } else {
                    openingBalanceText.setText("--");
                    openingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                }
            } else {
                // Any type other than 2 is treated as debit. A zero opening amount still adds
                // nothing and shows "--".
                closingDebitBalance = closingDebitBalance + item.getOpeningBalanceAmount();
                if (item.getOpeningBalanceAmount() > 0.0) {
                    openingBalanceText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getOpeningBalanceAmount(), 11).concat(context.getString(R.string.dr_s)));
                    openingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.red_500));
                } else {
                    openingBalanceText.setText("--");
                    openingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                }
            }


            //setting account closing balance
            if ((closingCreditBalance > closingDebitBalance)) {
                // The larger side wins and only the difference is shown. With credit 600 and debit
                // 200, this shows 400 with the credit suffix in green. Equal sides show a gray
                // "--".
                closingBalanceText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (closingCreditBalance - closingDebitBalance), 11).concat(context.getString(R.string.cr_s)));
                closingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.green_500));
            } else if ((closingDebitBalance > closingCreditBalance)) {
                closingBalanceText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), (closingDebitBalance - closingCreditBalance), 11).concat(context.getString(R.string.dr_s)));
                closingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.red_500));
            } else {
                closingBalanceText.setText("--");
                closingBalanceText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
            }


            // setting debit credit text
            if (item.getCreditAmount() > 0.0 || item.getDebitAmount() > 0.0) {
                // When either amount is positive, a side that is zero is hidden. The branches
                // below override these VISIBLE calls for that side.
                creditText.setVisibility(View.VISIBLE);
                debitText.setVisibility(View.VISIBLE);
                if (item.getCreditAmount() > 0.0) {
                    creditText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getCreditAmount(), 11).concat(context.getString(R.string.cr_s)));
                    creditText.setTextColor(ContextCompat.getColor(context, R.color.green_500));
                    creditText.setVisibility(View.VISIBLE);
                } else {
                    creditText.setText("--");
                    creditText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                    creditText.setVisibility(View.GONE);
                }

                if (item.getDebitAmount() > 0.0) {
                    debitText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), item.getDebitAmount(), 11).concat(context.getString(R.string.dr_s)));
                    debitText.setTextColor(ContextCompat.getColor(context, R.color.red_500));
                    debitText.setVisibility(View.VISIBLE);
                } else {
                    debitText.setText("--");
                    debitText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                    debitText.setVisibility(View.GONE);
                }
            } else {
                // With both amounts zero, the debit view stays visible as a gray "--" and the
                // credit view is hidden, so the row keeps a single placeholder.
                creditText.setText("--");
                debitText.setText("--");
                debitText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                creditText.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
                debitText.setVisibility(View.VISIBLE);
                creditText.setVisibility(View.GONE);

            }
        }
    }
}
