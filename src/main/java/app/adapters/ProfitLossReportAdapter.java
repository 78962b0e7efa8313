/*
 * Renders profit and loss report rows, one per ProfitLossReportEntity, showing sale, return,
 * purchase or cost of goods, stock change, expense and net profit amounts in the device currency
 * format. The currency format and inventory flag come from device settings fetched in the
 * constructor. The purchase and expense toggles are read at bind time, and reportType picks which
 * purchase figure is shown and whether the stock change line appears. Row backgrounds alternate by
 * position.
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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class ProfitLossReportAdapter extends RecyclerView.Adapter<ProfitLossReportAdapter.ProfitLossViewHolder> {

    /**
     * Compared as a string in bind: "COGS" gets its own set of figures, and every other value,
     * including "OpeningClosing", takes the default branch.
     */
    private final String reportType;
    private final Context context;
    private final List<ProfitLossReportEntity> reports;
    private DeviceSettingEntity settings;
    /**
     * Both start as true; a change reaches only rows bound afterwards, since the setters do not
     * notify the adapter.
     */
    private boolean showPurchaseAmounts = true, showExpenses = true;

    public ProfitLossReportAdapter(Context context, List<ProfitLossReportEntity> reports, String reportType) {
        this.context = context;
        this.reports = reports;
        this.reportType = reportType;
        // Fetched once here and used for every bind.
        settings = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public void setShowExpenses(boolean showExpenses) {
        this.showExpenses = showExpenses;
    }

    public void setShowPurchaseAmounts(boolean showPurchaseAmounts) {
        this.showPurchaseAmounts = showPurchaseAmounts;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitLossViewHolder purchaseReturnViewHolder, int i) {
        ProfitLossReportEntity report = reports.get(i);
        // Alternate row background colors
        if (i % 2 == 0) {
            // Positions 0, 2 and 4 get report_item_bg; positions 1, 3 and 5 get list_bg_color.
            purchaseReturnViewHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.report_item_bg));
        } else {
            purchaseReturnViewHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.list_bg_color));
        }

        if (Utils.isObjNotNull(report)) {
            purchaseReturnViewHolder.bind(report);
        }
    }

    @NonNull
    @Override
    public ProfitLossViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_profit_loss_report, viewGroup, false);
        return new ProfitLossViewHolder(itemView);
    }

    /**
     * Holds the row's views; which of them are visible depends on the report's return amount, the
     * two toggles, reportType and the inventory setting.
     */
    class ProfitLossViewHolder extends RecyclerView.ViewHolder {
        TextView returnView, saleView, purchaseView, changeInStockView, expenseView, netProfitView, dateView;
        LinearLayout rowLayout;
        View stockRowDivider;

        private ProfitLossViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bind(ProfitLossReportEntity report) {
            dateView.setText(report.getDisplayDate());
            // When settings are missing, only the date is filled in and every amount view keeps
            // its previous text.
            if (Utils.isObjNotNull(settings)) {
                double returnAmount = 0;
                // A nonzero return is folded into the displayed sale. With sale 500 and return
                // -50, the sale line shows 450 and the return line shows 50, because Math.abs
                // drops the sign. With a zero return, the return line is hidden and the raw sale
                // is shown.
                if (report.getReturnAmount() != 0.0) {
                    returnAmount = Math.abs(report.getReturnAmount());
                    double saleAmount = report.getSaleAmount() + report.getReturnAmount();
                    saleView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), saleAmount, 11));
                    returnView.setText(context.getString(R.string.return_amount).concat(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), returnAmount, 11)));
                    returnView.setVisibility(View.VISIBLE);
                } else {
                    returnView.setVisibility(View.GONE);
                    saleView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getSaleAmount(), 11));
                }


                if (showExpenses) {
                    expenseView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getExpenseAmount(), 11));
                    expenseView.setVisibility(View.VISIBLE);
                } else {
                    expenseView.setVisibility(View.GONE);
                }

                // A switch on a String throws NullPointerException if reportType is null.
                switch (reportType) {
                    case "COGS": {
                        changeInStockView.setVisibility(View.GONE);
                        stockRowDivider.setVisibility(View.GONE);
                        // The unbraced if governs the whole inner if/else, so when
                        // showPurchaseAmounts is false the purchase text is not set at all. With
                        // inventory on, the purchase column shows cost of goods sold; otherwise it
                        // shows the plain purchase amount.
                        if (showPurchaseAmounts)
                            if (settings.isInventoryEnable()) {
                                purchaseView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getCogsAmount(), 11));

                            } else {
                                purchaseView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getPurchaseAmount(), 11));

                            }
                        break;
                    }
                    // OpeningClosing falls through into default, where the stock change line and
                    // its divider show only when inventory is enabled.
                    case "OpeningClosing":
                    default: {
                        if (showPurchaseAmounts)
                            purchaseView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getPurchaseAmount(), 11));
                        if (settings.isInventoryEnable()) {
                            changeInStockView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getChangeInStock(), 11));
                            changeInStockView.setVisibility(View.VISIBLE);
                            stockRowDivider.setVisibility(View.VISIBLE);
                        } else {
                            changeInStockView.setVisibility(View.GONE);
                            stockRowDivider.setVisibility(View.GONE);
                        }

                    }
                }

                // A loss is shown as its absolute value with a "(-) " prefix in almost_red, so
                // -120 shows as "(-) " followed by 120 in the currency format. Zero and profits
                // use color_accent.
                if (report.getNetProfitLoss() < 0.0) {
                    double dNetProfitLoss = Math.abs(report.getNetProfitLoss());
                    netProfitView.setText("(-) " + Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), dNetProfitLoss, 11));
                    netProfitView.setTextColor(ContextCompat.getColor(context, R.color.almost_red));
                } else {
                    netProfitView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), report.getNetProfitLoss(), 11));
                    netProfitView.setTextColor(ContextCompat.getColor(context, R.color.color_accent));
                }
            }
        }

        /**
         * Looks up every view once per holder, so bind avoids repeated findViewById calls.
         */
        private void bindViews(View view) {
            dateView = view.findViewById(R.id.date_value_id);
            saleView = view.findViewById(R.id.sale_amount_id);
            purchaseView = view.findViewById(R.id.purchase_amount_id);
            changeInStockView = view.findViewById(R.id.change_in_stock_id);
            expenseView = view.findViewById(R.id.expense_amount_id);
            netProfitView = view.findViewById(R.id.net_profit_amount_id);
            rowLayout = view.findViewById(R.id.row_linear_layout);
            stockRowDivider = view.findViewById(R.id.stock_row_view);
            returnView = view.findViewById(R.id.return_amount_id);
        }
    }
}
