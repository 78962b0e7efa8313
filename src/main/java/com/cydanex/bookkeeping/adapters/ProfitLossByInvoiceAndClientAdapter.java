/*
 * Shows a profit-and-loss report in a RecyclerView, with one row per invoice or client and a
 * totals row. The caller hands a list to updateData, and each entity's dataType picks the row
 * kind: 1 means a totals row, and any other value means a detail row. onCreateViewHolder and
 * onBindViewHolder switch on that same value, so it must not change while the list is shown. Both
 * holders read the adapter's shared state when they bind: the device currency format and the
 * purchaseVisible flag.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ProfitLossByInvoiceAndClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Starts empty so getItemCount returns 0 before the first updateData call; the list reference
     * is stored, not copied.
     */
    private List<ProfitAndLossEntity> profitLossEntities = new ArrayList<>();
    /**
     * Set by updateData together with the list.
     */
    private Double total = 0.0;

    public ProfitLossByInvoiceAndClientAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Swaps in the caller's list and redraws every row; the caller should not change that list
     * afterwards without calling this method again.
     */
    public void updateData(List<ProfitAndLossEntity> profitLossEntities, Double total) {
        this.profitLossEntities = profitLossEntities;
        this.total = total;
        notifyDataSetChanged();
    }

    /**
     * The row kind is taken again from getItemViewType, so the cast below matches the holder that
     * onCreateViewHolder built for the same dataType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfitAndLossEntity profitLossEntity = profitLossEntities.get(position);
        if (getItemViewType(position) == 1) {
            TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
            if (Utils.isObjNotNull(profitLossEntity)) {
                totalViewHolder.bindTotals(profitLossEntity);
            }
        } else {
            InvoicesViewHolder viewHolder = (InvoicesViewHolder) holder;
            // Detail rows alternate background by adapter position: positions 0, 2 and 4 get level
            // one, and 1, 3 and 5 get level two. Totals rows are counted too, so a totals row in
            // the middle shifts the pattern for the rows after it.
            if (position % 2 == 0) {
                viewHolder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
            } else {
                viewHolder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
            }
            if (Utils.isObjNotNull(profitLossEntity)) {
                viewHolder.bindInvoice(profitLossEntity);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only a viewType of exactly 1 gets the totals layout; every other value, including 0 or
        // any unknown code, falls through to the detail-row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_report_productwise_profit_loss, parent, false);
            return new InvoicesViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_pl_total, parent, false);
        return new TotalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return profitLossEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity at this position must be non-null here, because its dataType field is read
        // directly.
        return profitLossEntities.get(position).dataType;
    }

    class InvoicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemParentLayout)
        LinearLayout itemParentLayout;
        @BindView(R.id.productTv)
        TextView productTv;
        @BindView(R.id.saleTv)
        TextView saleTv;
        @BindView(R.id.purchaseTv)
        TextView purchaseTv;
        @BindView(R.id.netProfitTv)
        TextView netProfitTv;

        public InvoicesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one detail row: name, sale cell, cost cell, and a gross profit or loss figure
         * coloured by its sign.
         */
        public void bindInvoice(ProfitAndLossEntity profitLossEntity) {
            productTv.setText(profitLossEntity.name);

            double saleReturn = profitLossEntity.saleReturnAmount;
            String salesAmount;
            // Sale cell cases: with no return, only the sale amount is shown. With a return and a
            // sale of 0, only the return label and return amount are shown. With both, two lines
            // are shown, for example sale 100 and return 20 give the formatted 100, then a new
            // line, then the label and the formatted 20.
            if (saleReturn != 0) {
                if (profitLossEntity.saleAmount == 0) {
                    salesAmount = context.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), saleReturn, 11);
                } else {
                    salesAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), (profitLossEntity.saleAmount), 11) + "\n" + context.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), saleReturn, 11);
                }
            } else {
                salesAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.saleAmount, 11);
            }

            saleTv.setText(salesAmount);
            // When purchaseVisible is false, this row does not write its cost cell at all.
            if (purchaseVisible) {
                purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.cogsAmount, 11));
            }
            netProfitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.grossProfitLoss, 11));

            // A gross result of exactly 0 counts as profit and gets the profit colour.
            if (profitLossEntity.grossProfitLoss >= 0) {
                netProfitTv.setTextColor(context.getResources().getColor(R.color.color_profit));
            } else {
                netProfitTv.setTextColor(context.getResources().getColor(R.color.color_loss));
            }
        }
    }

    /**
     * Read each time a row binds, and the setter does not refresh the list; call it before
     * updateData, or rebind, for the change to show.
     */
    private boolean purchaseVisible = true;

    public void setPurchaseVisible(boolean purchaseVisible) {
        this.purchaseVisible = purchaseVisible;
    }

    public class TotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoiceTotalTv)
        TextView saleTotalTv;
        @BindView(R.id.purchaseTotalTv)
        TextView purchaseTotalTv;
        @BindView(R.id.grossProfitTotalTv)
        TextView grossProfitTotalTv;
        @BindView(R.id.totalGrossProfitValueTv)
        TextView totalGrossProfitValueTv;
        @BindView(R.id.totalGrossTitleTv)
        TextView totalGrossTitleTv;
        @BindView(R.id.expenseValueTv)
        TextView expenseValueTv;
        @BindView(R.id.otherIncomeValueTv)
        TextView otherIncomeValueTv;
        @BindView(R.id.otherExpenseValueTv)
        TextView otherExpenseValueTv;
        @BindView(R.id.netProfitTotalTv)
        TextView netProfitTotalTv;
        @BindView(R.id.otherIncomeTitleTv)
        TextView otherIncomeTitleTv;
        @BindView(R.id.otherExpenseTitleTv)
        TextView otherExpenseTitleTv;
        @BindView(R.id.expenseTitleTv)
        TextView expenseTitleTv;

        @BindView(R.id.totalGrossProfit)
        LinearLayout totalGrossProfit;
        @BindView(R.id.expenseLayout)
        LinearLayout expenseLayout;
        @BindView(R.id.otherIncomeLayout)
        LinearLayout otherIncomeLayout;
        @BindView(R.id.otherExpenseLayout)
        LinearLayout otherExpenseLayout;
        @BindView(R.id.netProfitLayout)
        LinearLayout netProfitLayout;
        @BindView(R.id.ll_negative_inventory)
        LinearLayout ll_negative_inventory;

        public TotalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the totals row from the summary entity. It hides the expense, other-income and
         * other-expense lines when they are zero, and shows net profit only when at least one of
         * them is nonzero.
         */
        public void bindTotals(ProfitAndLossEntity profitLossEntity) {
            try {
                // A null entity is replaced by a freshly constructed ProfitAndLossEntity, so the
                // fields read below come from that object's defaults.
                if (profitLossEntity == null) {
                    profitLossEntity = new ProfitAndLossEntity();
                }

                if (deviceSettingEntity.isInventoryEnable()) {
                    profitLossEntities.size();
                }

                String otherIncomeTitle = context.getString(R.string.other_income) + "(+)";
                String otherExpenseTitle = context.getString(R.string.other_expenses) + "(-)";
                String expenseTitle = context.getString(R.string.expenses) + "(-)";
                otherIncomeTitleTv.setText(otherIncomeTitle);
                otherExpenseTitleTv.setText(otherExpenseTitle);
                expenseTitleTv.setText(expenseTitle);

                saleTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.saleAmount, 11));


                // The cost total still shows when purchaseVisible is false if cogsAmount is
                // positive. For example, a hidden cost column with a cost of 50 still displays 50,
                // while a cost of 0 hides the view.
                if (purchaseVisible || profitLossEntity.cogsAmount > 0) {
                    purchaseTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.cogsAmount, 11));
                    purchaseTotalTv.setVisibility(View.VISIBLE);
                } else {
                    purchaseTotalTv.setVisibility(View.GONE);
                }

                // A negative gross result is shown as its absolute value with a "(-) " prefix and
                // a gross-loss title. For example, -25 is displayed as "(-) " followed by the
                // formatted 25 in both the summary cell and the gross row.
                if (profitLossEntity.grossProfitLoss < 0) {
                    double profit = Math.abs(profitLossEntity.grossProfitLoss);
                    grossProfitTotalTv.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profit, 11)));
                    totalGrossProfitValueTv.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profit, 11)));
                    totalGrossTitleTv.setText(R.string.gross_loss);
                } else {
                    grossProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.grossProfitLoss, 11));
                    totalGrossProfitValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.grossProfitLoss, 11));
                    totalGrossTitleTv.setText(R.string.gross_profit);
                }

                // When all three adjustments are exactly 0, the gross row and the net row are
                // hidden as well, leaving only the sale, cost and gross summary cells.
                if (profitLossEntity.otherIncome == 0 && profitLossEntity.expenseAmt == 0 && profitLossEntity.otherExpense == 0) {
                    otherIncomeLayout.setVisibility(View.GONE);
                    expenseLayout.setVisibility(View.GONE);
                    otherExpenseLayout.setVisibility(View.GONE);
                    totalGrossProfit.setVisibility(View.GONE);
                    netProfitLayout.setVisibility(View.GONE);
                } else {
                    if (profitLossEntity.expenseAmt != 0) {
                        expenseLayout.setVisibility(View.VISIBLE);
                        expenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.expenseAmt, 11));
                    } else {
                        expenseLayout.setVisibility(View.GONE);
                    }
                    if (profitLossEntity.otherIncome != 0) {
                        otherIncomeLayout.setVisibility(View.VISIBLE);
                        otherIncomeValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.otherIncome, 11));
                    } else {
                        otherIncomeLayout.setVisibility(View.GONE);
                    }
                    if (profitLossEntity.otherExpense != 0) {
                        otherExpenseLayout.setVisibility(View.VISIBLE);
                        otherExpenseValueTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitLossEntity.otherExpense, 11));
                    } else {
                        otherExpenseLayout.setVisibility(View.GONE);
                    }

                    // Income adds to the gross figure and both expense kinds subtract. For
                    // example, gross 100, other income 20, other expense 10 and expense 30 give
                    // 80. A result of -15 would be displayed as "(-) " followed by the formatted
                    // 15.
                    double netProfit = profitLossEntity.grossProfitLoss + profitLossEntity.otherIncome - profitLossEntity.otherExpense - profitLossEntity.expenseAmt;
                    if (netProfit < 0) {
                        netProfitTotalTv.setText(String.format("(-) %s", Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), Math.abs(netProfit), 11)));
                    } else {
                        netProfitTotalTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), netProfit, 11));
                    }

                    totalGrossProfit.setVisibility(View.VISIBLE);
                    netProfitLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure while binding is printed and reported to Crashlytics instead of
                // crashing the list; the row keeps whatever was set before the exception.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
