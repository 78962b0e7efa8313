/*
 * Shows one trial balance row per model. Each row has a header giving the account type's name and
 * its opening, credit, debit and closing balances, above a nested list of child entries. Expanded
 * types are kept as a set of account type codes, so the state follows the type rather than the row
 * position; tapping a header adds or removes its type and refreshes every row. Each bind builds a
 * fresh child adapter and fills it with the model's child list only when the type is expanded.
 * Amounts use the device setting's currency format, credit sides in red with the cr text and debit
 * sides in green with the dr text.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NewTrailBalanceModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewTrialBalanceListAdapter extends RecyclerView.Adapter<NewTrialBalanceListAdapter.TrailBalanceViewHolder> {
    private DeviceSettingEntity deviceSetting;
    private List<NewTrailBalanceModel> models = new ArrayList<>();
    /**
     * After setExpandedTypes this is the caller's own set, because that method stores the given
     * set and toggleExpanded then changes that same set.
     */
    private HashSet<Integer> expandedTypes = new HashSet<>();
    private Context context;

    public NewTrialBalanceListAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    /**
     * Rebinding every row is what redraws the arrow and fills or empties the nested list for the
     * toggled type.
     */
    private void toggleExpanded(int accountType) {
        if (expandedTypes.contains(accountType)) expandedTypes.remove(accountType);
        else expandedTypes.add(accountType);

        notifyDataSetChanged();
    }

    /**
     * Maps account type codes to display names. Codes not listed fall to the generic other label,
     * including 16 and anything above 17 except 200 and 201.
     */
    private String getAccountTypeName(int accountType) {
        switch (accountType) {
            case 1:
                return context.getString(R.string.sale);
            case 2:
                return context.getString(R.string.purchase);
            case 3:
                return context.getString(R.string.expense);
            case 4:
                return context.getString(R.string.customer);
            case 5:
                return context.getString(R.string.supplier);
            case 6:
                return context.getString(R.string.cash_bank);
            case 7:
                return context.getString(R.string.tax);
            case 8:
                return context.getString(R.string.capital_account);
            case 10:
                return context.getString(R.string.loans_and_liabilities);
            case 15:
                return context.getString(R.string.investment);
            case 11:
                return context.getString(R.string.other_income);
            case 13:
                return context.getString(R.string.deposits);
            case 9:
                return context.getString(R.string.fixed_asset);
            case 14:
                return context.getString(R.string.current_asset);
            case 17:
                return context.getString(R.string.loan_and_advances_given);
            case 12:
                return context.getString(R.string.other_expenses);
            case 200:
                return context.getString(R.string.inventory);
            case 201:
                return context.getString(R.string.difference_in_opening_balance);
            default:
                return context.getString(R.string.other);
        }
    }

    @Override
    public void onBindViewHolder(TrailBalanceViewHolder holder, int position) {
        holder.bindModel(models.get(position));
    }

    @Override
    public TrailBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trial_balance_list, parent, false);
        return new TrailBalanceViewHolder(view);
    }

    /**
     * Replaces the rows and refreshes everything; expanded types are kept, so a type still present
     * stays open.
     */
    public void setModels(List<NewTrailBalanceModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole expansion state and rebinds every row to match it.
     */
    public void setExpandedTypes(HashSet<Integer> expandedTypes) {
        this.expandedTypes = expandedTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class TrailBalanceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountTypeNameTv)
        TextView accountTypeNameTv;

        @BindView(R.id.headerView)
        LinearLayout headerView;

        @BindView(R.id.childTrailRv)
        RecyclerView childRv;

        @BindView(R.id.totalOpeningBalanceTv)
        TextView totalOpeningBalanceTv;

        @BindView(R.id.totalClosingBalanceTv)
        TextView totalClosingBalanceTv;

        @BindView(R.id.totalAccountCreditTv)
        TextView totalAccountCreditTv;

        @BindView(R.id.totalAccountDebitTv)
        TextView totalAccountDebitTv;

        @BindView(R.id.arrowMark)
        ImageView arrowMark;

        private TrailBalanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is attached once per holder, and the model is looked up from the
            // position at click time.
            headerView.setOnClickListener(view -> onHeaderClick(view));
        }

        private void bindModel(NewTrailBalanceModel model) {
            accountTypeNameTv.setText(getAccountTypeName(model.getAccountType()));
            // A new child adapter is attached on every bind, so a recycled holder never keeps
            // another type's child entries.
            TrialBalanceChildListAdapter adapter = new TrialBalanceChildListAdapter(context, deviceSetting);
            childRv.setAdapter(adapter);
            if (expandedTypes.contains(model.getAccountType())){
                adapter.setItems(model.getTrialBalanceChildList());
                arrowMark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_filled_arrow_up));
            }else {
                arrowMark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_filled_arrow_down));
                // A collapsed type still gets its nested list, only with no items.
                adapter.setItems(new ArrayList<>());
            }

            double openingCr = model.getOpeningCr();
            double openingDr = model.getOpeningDr();

            double totalCr = model.getTotalCr();
            double totalDr = model.getTotalDr();

            // Only the net opening side is shown: openingCr 500 and openingDr 200 give 300
            // formatted with the cr text in red. Equal non-zero sides reach the last branch and
            // show a zero debit.
            if (openingCr == 0 && openingDr == 0) {
                totalOpeningBalanceTv.setText("--");
                totalOpeningBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            } else if (openingCr > openingDr) {
                totalOpeningBalanceTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), openingCr - openingDr, 11).concat(context.getString(R.string.cr)));
                totalOpeningBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
            } else {
                totalOpeningBalanceTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), openingDr - openingCr, 11).concat(context.getString(R.string.dr)));
                totalOpeningBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
            }

            // With no activity the debit view shows the placeholder and the credit view is hidden.
            // Otherwise each side is shown only when positive and hidden when zero or less, so a
            // row can show both, one or neither.
            if (totalDr == 0 && totalCr == 0) {
                totalAccountDebitTv.setText("--");
                totalAccountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                totalAccountCreditTv.setVisibility(View.GONE);
                totalAccountDebitTv.setVisibility(View.VISIBLE);
            } else {
                if (totalCr > 0) {
                    totalAccountCreditTv.setVisibility(View.VISIBLE);
                    totalAccountCreditTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalCr, 11).concat(context.getString(R.string.cr)));
                    totalAccountCreditTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
                }else {
                    totalAccountCreditTv.setText("--");
                    totalAccountCreditTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    totalAccountCreditTv.setVisibility(View.GONE);
                }

                if (totalDr > 0) {
                    totalAccountDebitTv.setVisibility(View.VISIBLE);
                    totalAccountDebitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), totalDr, 11).concat(context.getString(R.string.dr)));
                    totalAccountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
                }else {
                    totalAccountDebitTv.setText("--");
                    totalAccountDebitTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                    totalAccountDebitTv.setVisibility(View.GONE);
                }
            }

            // Each closing side adds its period total to its opening side, then the two are netted
            // like the opening balance. Opening 500 Cr and 200 Dr with totals 100 Cr and 600 Dr
            // give 600 Cr against 800 Dr, shown as 200 with the dr text in green.
            double closingCr = openingCr + totalCr;
            double closingDr = openingDr + totalDr;

            if (closingCr == 0 && closingDr == 0) {
                totalClosingBalanceTv.setText("--");
                totalClosingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            } else if (closingCr > closingDr) {
                totalClosingBalanceTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), closingCr - closingDr, 11).concat(context.getString(R.string.cr)));
                totalClosingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.google_red));
            } else {
                totalClosingBalanceTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), closingDr - closingCr, 11).concat(context.getString(R.string.dr)));
                totalClosingBalanceTv.setTextColor(ContextCompat.getColor(context, R.color.material_green_500));
            }
        }

        private void onHeaderClick(View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not tied to a current
            // row; returning here avoids calling models.get(-1).
            if (getAdapterPosition() == -1) return;

            // The toggle is keyed by account type, so it affects every row whose model has that
            // type.
            int accountType = models.get(getAdapterPosition()).getAccountType();
            toggleExpanded(accountType);
        }
    }
}
