/*
 * Shows a profit and loss report as a list with one row per ProfitLossReportEntity, formatting
 * every amount with the currency format from the device setting. onCreateViewHolder inflates a
 * row. onBindViewHolder colours it by row parity and passes any non-null entity to the holder's
 * bindData, which fills in the columns and decides which ones are visible. The reportType given to
 * the constructor and the showPurchase and showExpense flags shape every row. The flags are read
 * only at bind time, so a change affects rows bound after it.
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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class ReportProfitLossOpeningClosingAdapter extends RecyclerView.Adapter<ReportProfitLossOpeningClosingAdapter.ProfitLossOpeningClosing> {
    /**
     * Both flags start true, so the purchase and expense columns appear unless a caller turns them
     * off.
     */
    private boolean showPurchase = true;
    private boolean showExpense = true;
    private Context context;
    private List<ProfitLossReportEntity> entities;
    private DeviceSettingEntity deviceSetting;
    private String reportType;

    public ReportProfitLossOpeningClosingAdapter(Context context, List<ProfitLossReportEntity> entities, String reportType) {
        this.context = context;
        this.entities = entities;
        this.reportType = reportType;
        // The device setting is read once here; when it is null, each row shows only its date.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @NonNull
    @Override
    public ProfitLossOpeningClosing onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_report_profit_loss_opening_closing, parent, false);
        return new ProfitLossOpeningClosing(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitLossOpeningClosing holder, int position) {
        ProfitLossReportEntity entity = entities.get(position);
        // Even positions use level one and odd positions use level two, so position 0 gets
        // color_level_one and position 1 gets color_level_two.
        if (position % 2 == 0) {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
        }
        // A null entry gets only the stripe colour.
        if (Utils.isObjNotNull(entity)) {
            holder.bindData(entity);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Neither setter calls notify, so callers must refresh the adapter or set the flags before
     * rows are bound.
     */
    public void setShowExpense(boolean showExpense) {
        this.showExpense = showExpense;
    }

    public void setShowPurchase(boolean showPurchase) {
        this.showPurchase = showPurchase;
    }

    class ProfitLossOpeningClosing extends RecyclerView.ViewHolder {
        @BindView(R.id.displayDateTv)
        TextView displayDateTv;
        @BindView(R.id.saleTv)
        TextView saleTv;

        @BindView(R.id.saleReturnTv)
        TextView saleReturnTv;
        @BindView(R.id.purchaseTv)
        TextView purchaseTv;
        @BindView(R.id.changeInStockTv)
        TextView changeInStockTv;
        @BindView(R.id.expenseTV)
        TextView expenseTV;
        @BindView(R.id.netProfitTv)
        TextView netProfitTv;
        @BindView(R.id.itemParentLayout)
        LinearLayout itemParentLayout;

        @BindView(R.id.viewBeforeChangeInStock)
        View viewBeforeChangeInStock;

        private ProfitLossOpeningClosing(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(ProfitLossReportEntity entity) {
            displayDateTv.setText(entity.getDisplayDate());
            // Without a device setting there is no currency format, so everything after the date
            // is left untouched.
            if (!Utils.isObjNotNull(deviceSetting))return;
            // The sale shown is sale plus return, and the return line shows the absolute value.
            // For example, a sale of 1000 with a return of -200 shows 800 in the sale column and
            // 200 on the return line.
            if (entity.getReturnAmount()!= 0.0) {
                double saleReturn = Math.abs(entity.getReturnAmount());
                double saleAmount = entity.getSaleAmount() + entity.getReturnAmount();
                saleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        saleAmount, 11));
                saleReturnTv.setText(context.getString(R.string.label_return).concat(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        saleReturn, 11)));
                saleReturnTv.setVisibility(View.VISIBLE);
            }else {
                // A zero return hides the return line and shows the sale amount unchanged.
                saleReturnTv.setVisibility(View.GONE);
                saleTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        entity.getSaleAmount(), 11));
            }
            if (showExpense) {
                expenseTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        entity.getExpenseAmount(), 11));
                expenseTV.setVisibility(View.VISIBLE);
            } else {
                expenseTV.setVisibility(View.GONE);
            }
            // The switch on a String needs reportType to be non-null, or Java throws a
            // NullPointerException.
            switch (reportType) {
                // For COGS the change-in-stock cell and the divider before it are hidden. The
                // purchase column shows the COGS amount when inventory is enabled and the purchase
                // amount otherwise.
                case "COGS":
                    changeInStockTv.setVisibility(View.GONE);
                    viewBeforeChangeInStock.setVisibility(View.GONE);
                    // When showPurchase is false, neither the text nor the visibility of
                    // purchaseTv is changed in either branch.
                    if (showPurchase) {
                        if (deviceSetting.isInventoryEnable())
                            purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    entity.getCogsAmount(), 11));
                        else purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                entity.getPurchaseAmount(), 11));
                    }
                    break;
                case "OpeningClosing":
                // Any reportType other than COGS is treated the same as OpeningClosing.
                default:
                    if (showPurchase) {
                        purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                entity.getPurchaseAmount(), 11));
                    }
                    // The change-in-stock cell and its divider are shown or hidden together,
                    // depending on whether inventory is enabled.
                    if (deviceSetting.isInventoryEnable()) {
                        changeInStockTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                entity.getChangeInStock(), 11));
                        changeInStockTv.setVisibility(View.VISIBLE);
                        viewBeforeChangeInStock.setVisibility(View.VISIBLE);
                    } else {
                        changeInStockTv.setVisibility(View.GONE);
                        viewBeforeChangeInStock.setVisibility(View.GONE);
                    }
                    break;
            }
            // A negative result is shown as "(-) " followed by its absolute value in the loss
            // colour, so -350 shows "(-) " and then 350 formatted. Zero counts as profit.
            if (entity.getNetProfitLoss() < 0) {
                double amount = Math.abs(entity.getNetProfitLoss());
                netProfitTv.setText("(-) " + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        amount, 11));
                netProfitTv.setTextColor(ContextCompat.getColor(context, R.color.color_loss));
            } else {
                netProfitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        entity.getNetProfitLoss(), 11));
                netProfitTv.setTextColor(ContextCompat.getColor(context, R.color.color_profit));
            }

        }

    }
}
