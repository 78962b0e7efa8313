/*
 * Renders a profit and loss report in a RecyclerView with two row kinds chosen by each entity's
 * dataType. The value 1 becomes a summary block and any other value becomes a per-item line.
 * setData replaces the row list, stores a total and redraws. setShowCogs only changes the flag
 * that both holder types read at bind time, so it takes effect on visible rows after the next
 * rebind. Item lines show sales with any sale return, cost of goods, and gross profit coloured by
 * sign. The summary adds expense, other income, other expense and a computed net profit, hiding
 * rows whose amounts are zero.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ProfitAndLossAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Replaced by setData with the caller's list itself, not a copy.
     */
    private List<ProfitAndLossEntity> items = new ArrayList<>();
    /**
     * Read by both holder types during bind; true by default, so cost of goods is shown.
     */
    private boolean showCogs = true;
    private Double totalAmount = 0.0;
    private DeviceSettingEntity deviceSettingEntity;

    public ProfitAndLossAdapter3(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSettingEntity = deviceSettingEntity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ProfitAndLossEntity item = items.get(position);
        // The view type is the raw dataType. onCreateViewHolder and onBindViewHolder both treat 1
        // as summary, and any other value, such as 0 or 2, gets the item layout.
        return item.dataType;
    }

    /**
     * No notify call follows, so rows already on screen keep their old cost of goods text until
     * they are bound again.
     */
    public void setShowCogs(boolean showCogs) {
        this.showCogs = showCogs;
    }

    public void setData(List<ProfitAndLossEntity> items, Double totalAmount) {
        this.items = items;
        this.totalAmount = totalAmount;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfitAndLossEntity item = items.get(position);
        // Uses the same view type that chose the holder class in onCreateViewHolder, which is why
        // the casts below match.
        if (getItemViewType(position) == 1) {
            SummaryViewHolder summary = (SummaryViewHolder) holder;
            if (Utils.isObjNotNull(item)) {
                summary.bind(item);
            }
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Item stripes use the adapter position, which counts summary rows too. Item lines at
            // positions 0, 2 and 4 share the first colour.
            if (position % 2 == 0) {
                itemViewHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                        2131099826));
            } else {
                itemViewHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(context,
                        2131099828));
            }
            if (Utils.isObjNotNull(item)) {
                itemViewHolder.bind(item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View summary = LayoutInflater.from(context).inflate(2131493362,
                    parent, false);
            return new SummaryViewHolder(summary);
        } else {
            View itemView = LayoutInflater.from(context).inflate(2131493382,
                    parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView saleText;
        TextView cogsText;
        TextView grossProfitText;
        LinearLayout rowLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rowLayout = view.findViewById(R.id.product_wise_profit_and_loss);
            nameText = view.findViewById(R.id.product_section_name);
            saleText = view.findViewById(R.id.item_sale_amount);
            cogsText = view.findViewById(R.id.item_cogs);
            grossProfitText = view.findViewById(R.id.item_gross_profit);
        }

        public void bind(ProfitAndLossEntity profitAndLossEntity) {
            nameText.setText(profitAndLossEntity.name);
            String saleAmountText;
            // The sale text takes one of three forms. With sale 0 and return 50, it is the prefix
            // string followed by 50. With both non-zero, it is the sale amount, a newline, then
            // the prefix string and the return amount. With no return, it is just the sale amount.
            if (profitAndLossEntity.saleReturnAmount != 0.0d) {
                if (profitAndLossEntity.saleAmount == 0.0d) {
                    saleAmountText = context.getString(2131887612) + Utils.
                            convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                    profitAndLossEntity.saleReturnAmount,
                                    11);
                } else {
                    saleAmountText = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            profitAndLossEntity.saleAmount, 11)
                            + "\n"
                            + context.getString(2131887612)
                            + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            profitAndLossEntity.saleReturnAmount, 11);
                }
            } else {
                saleAmountText = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        profitAndLossEntity.saleAmount, 11);
            }
            saleText.setText(saleAmountText);
            // Cost of goods text is filled only while showCogs is true and cleared otherwise.
            if (showCogs) {
                cogsText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        profitAndLossEntity.cogsAmount, 11));
            } else {
                cogsText.setText("");
            }
            grossProfitText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    profitAndLossEntity.grossProfitLoss, 11));

            // Zero counts with the positive colour. The item line passes the value to the
            // converter unchanged, whereas the summary strips the sign and writes a (-) prefix.
            if (profitAndLossEntity.grossProfitLoss >= 0) {
                grossProfitText.setTextColor(context.getResources().getColor(2131099836));
            } else
                grossProfitText.setTextColor(context.getResources().getColor(2131099829));
        }
    }

    /**
     * Fills the report's summary block. It chooses which total rows are visible from the expense,
     * other income and other expense amounts.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {

        TextView saleText, cogsText, grossProfitText, grossProfitTotalText, profitLabel, expenseText,
                otherIncomeText, otherExpenseText, netProfitText, saleLabel, cogsLabel, expenseLabel;
        LinearLayout grossProfitRow, expenseRow, otherIncomeRow, otherExpenseRow, netProfitRow, summaryRow;

        public SummaryViewHolder(@NonNull View summaryView) {
            super(summaryView);
            bindViews(summaryView);
        }

        private void bindViews(View view) {
            saleText = view.findViewById(R.id.summary_sale);
            cogsText = view.findViewById(R.id.summary_cogs);
            grossProfitText = view.findViewById(R.id.summary_gross_profit);
            grossProfitTotalText = view.findViewById(R.id.summary_gross_profit_total_appear_when_not_product_wise);
            profitLabel = view.findViewById(R.id.profit_text_label);
            expenseText = view.findViewById(R.id.summary_expense);
            otherIncomeText = view.findViewById(R.id.summary_other_income);
            otherExpenseText = view.findViewById(R.id.summary_other_expense);
            netProfitText = view.findViewById(R.id.summary_net_profit);
            saleLabel = view.findViewById(R.id.summary_sale_text);
            cogsLabel = view.findViewById(R.id.summary_cogs_text);
            expenseLabel = view.findViewById(R.id.summary_expense_text);
            grossProfitRow = view.findViewById(R.id.gross_profit_total_row_when_not_product_wise);
            expenseRow = view.findViewById(R.id.expense_total_row_when_not_product_wise);
            otherIncomeRow = view.findViewById(R.id.other_income_total_row_when_not_product_wise);
            otherExpenseRow = view.findViewById(R.id.other_expense_total_row_when_not_product_wise);
            netProfitRow = view.findViewById(R.id.net_profit_total_row_when_not_product_wise);
            summaryRow = view.findViewById(R.id.summary_data_rows_linear);
        }

        public void bind(ProfitAndLossEntity summary) {
            try {
                // A null argument is replaced by a new ProfitAndLossEntity, so the reads below use
                // that entity's field values instead of dereferencing null.
                ProfitAndLossEntity summaryCopy = summary == null ? new ProfitAndLossEntity() : summary;
                double expenseAmount = summaryCopy.expenseAmt;
                double otherIncome = summaryCopy.otherIncome;
                double otherExpense = summaryCopy.otherExpense;

                if (deviceSettingEntity.isInventoryEnable()) {
                    items.size();
                }
                // Each label is a string resource with a sign marker appended: (+) for sales and
                // (-) for cost of goods and expense. The markers show how the amounts combine into
                // profit.
                String saleLabelText = context.getString(2131888496) + "(+)";
                String cogsLabelText = context.getString(2131888495) + "(-)";
                String expenseLabelText;
                expenseLabelText = context.getString(2131887252) + "(-)";

                saleLabel.setText(saleLabelText);
                cogsLabel.setText(cogsLabelText);
                expenseLabel.setText(expenseLabelText);

                saleText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        summaryCopy.saleAmount,
                        11));

                // With showCogs off, a positive cost of goods still shows; only a zero or negative
                // amount is hidden. The summary hides the view with GONE, while the item line only
                // clears its text.
                if (showCogs || summaryCopy.cogsAmount > 0) {
                    cogsText(summaryCopy);
                    cogsText.setVisibility(View.VISIBLE);
                } else {
                    cogsText.setVisibility(View.GONE);
                }
                // A negative gross profit is written as (-) followed by its absolute value, so
                // -120 becomes (-) and the formatted 120. Both gross profit views get the same
                // text, and the profit label switches between two string resources by sign, with
                // zero treated as non-negative.
                if (summaryCopy.grossProfitLoss < 0) {
                    grossProfitText.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            Math.abs(summaryCopy.grossProfitLoss),
                            11)));
                    grossProfitTotalText.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            Math.abs(summaryCopy.grossProfitLoss),
                            11)));
                    profitLabel.setText(2131887355);
                } else {
                    grossProfitText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            summaryCopy.grossProfitLoss,
                            11));
                    grossProfitTotalText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            summaryCopy.grossProfitLoss,
                            11));
                    profitLabel.setText(2131887356);
                }
                // With no expense, other income or other expense, the gross and net profit total
                // rows are hidden as well, since net profit would only repeat gross profit.
                if (otherIncome == 0 && expenseAmount == 0 && otherExpense == 0) {
                    otherIncomeRow.setVisibility(View.GONE);
                    expenseRow.setVisibility(View.GONE);
                    otherExpenseRow.setVisibility(View.GONE);
                    grossProfitRow.setVisibility(View.GONE);
                    netProfitRow.setVisibility(View.GONE);
                } else {
                    // Each of the three optional rows appears for any non-zero amount, negative
                    // ones included.
                    if (expenseAmount != 0) {
                        expenseRow.setVisibility(View.VISIBLE);
                        expenseText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                expenseAmount, 11));
                    } else {
                        expenseRow.setVisibility(View.GONE);
                    }

                    if (otherIncome != 0) {
                        otherIncomeRow.setVisibility(View.VISIBLE);
                        otherIncomeText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                otherIncome, 11));
                    } else {
                        otherIncomeRow.setVisibility(View.GONE);
                    }

                    if (otherExpense != 0) {
                        otherExpenseRow.setVisibility(View.VISIBLE);
                        otherExpenseText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                otherExpense, 11));
                    } else {
                        otherExpenseRow.setVisibility(View.GONE);
                    }

                    // Gross profit 500, other income 50, other expense 30 and expense 200 give 500
                    // + 50 - 30 - 200 = 320.
                    double netProfit = summaryCopy.grossProfitLoss + otherIncome - otherExpense - expenseAmount;

                    // Same (-) prefix rule as gross profit: -80 is shown as (-) and the formatted
                    // 80.
                    if (netProfit < 0) {
                        String gprofit = String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                Math.abs(netProfit),
                                11));
                        netProfitText.setText(gprofit);
                    } else {
                        netProfitText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                netProfit, 11));
                    }
                    // Reached when at least one of the three amounts is non-zero.
                    grossProfitRow.setVisibility(View.VISIBLE);
                    netProfitRow.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception during bind is printed and sent to Firebase Crashlytics instead of
                // propagating. The summary may then be left partly filled, but the list keeps
                // running.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Writes only the text; the caller sets visibility afterwards.
         */
        private void cogsText(ProfitAndLossEntity itemViewModel) {
            double totalCogsAmount = itemViewModel.cogsAmount;
            this.cogsText.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                    totalCogsAmount, 11));
        }
    }
}
