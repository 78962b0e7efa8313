/*
 * Shows one row per profit/loss entry with its name, sale, purchase and net amounts, each
 * formatted with the device's currency format. The list, the device settings and the purchase
 * visibility arrive through setters. Rows alternate between two background colours by position.
 * bindTo reads the device setting without a null check, so a setting must be present before any
 * row binds.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

// List adapter for presenting invoice-level profit/loss rows on report screens.
public class InvoicewiseProfitLossAdapter extends RecyclerView.Adapter<InvoicewiseProfitLossAdapter.InvoicewiseViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until a list is set.
     */
    private List<ProfitAndLossEntityNew> productListFiltered = new ArrayList<>();
    private Context mContext;
    /**
     * When false, bindTo leaves the purchase text as it is.
     */
    private boolean isShowPurchase = true;
    private DeviceSettingEntity deviceSettingEntity;


    public InvoicewiseProfitLossAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        mContext = context;
        this.deviceSettingEntity = deviceSettingEntity;
    }

    // Set data
    public void setProductListEntity(List<ProfitAndLossEntityNew> profitAndLossEntityNewList) {
        // Only the reference is replaced, and no notify call is made here. The caller must refresh
        // the adapter for new rows to appear.
        this.productListFiltered = profitAndLossEntityNewList;
    }

    public void setDeviceSettings(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void isShowPurchase(boolean isShowPurchase) {
        this.isShowPurchase = isShowPurchase;
    }

    @NonNull
    @Override
    public InvoicewiseProfitLossAdapter.InvoicewiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The false argument inflates the row without attaching it, as RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_report_productwise_profit_loss, parent, false);
        return new InvoicewiseProfitLossAdapter.InvoicewiseViewHolder(view);
    }

    // Bind and display viewHolder
    @Override
    public void onBindViewHolder(@NonNull InvoicewiseProfitLossAdapter.InvoicewiseViewHolder holder, int position) {
        ProfitAndLossEntityNew model = productListFiltered.get(position);
        // Background of Items
        if (position % 2 == 0) {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_level_one));
        } else {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_level_two));
        }

        // Binding data to Views
        if (Utils.isObjNotNull(model)) {
            holder.bindTo(model);
        }
    }

    // Number of rows
    @Override
    public int getItemCount() {
        return productListFiltered.size();
    }

    // Item view holder
    class InvoicewiseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productTv)
        TextView productTv;
        @BindView(R.id.saleTv)
        TextView saleTv;
        @BindView(R.id.purchaseTv)
        TextView purchaseTv;
        @BindView(R.id.netProfitTv)
        TextView netProfitTv;
        @BindView(R.id.itemParentLayout)
        LinearLayout itemParentLayout;


        public InvoicewiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Bind data to view Holder
        public void bindTo(ProfitAndLossEntityNew profitAndLossEntityNew) {
            productTv.setText(profitAndLossEntityNew.getName());
            String saleAmount;
            // With returns available, a zero sale shows only the return label and amount.
            // Otherwise the sale and return appear on two lines: a sale of 100 with a return of 20
            // gives the 100 line, then the return label with 20.
            if (profitAndLossEntityNew.isReturnAvailable()) {
                double tempSaleAmount = profitAndLossEntityNew.getSaleAmount();
                double tempReturnAmount = profitAndLossEntityNew.getReturnAmount();
                if (tempSaleAmount == 0) {
                    saleAmount = mContext.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            tempReturnAmount, 11);
                } else {
                    saleAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            tempSaleAmount, 11) + "\n" + mContext.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            tempReturnAmount, 11);
                }
            } else {
                double amount = profitAndLossEntityNew.getSaleAmount();
                saleAmount = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), amount, 11);
            }
            saleTv.setText(saleAmount);
            if (isShowPurchase) {
                purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitAndLossEntityNew.getPurchaseAmount(), 11));
            }
            netProfitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), profitAndLossEntityNew.getAmount(), 11));
            // A net amount of exactly zero counts as profit and gets the profit colour; only
            // negative amounts get the loss colour.
            if (profitAndLossEntityNew.getAmount() >= 0) {
                netProfitTv.setTextColor(mContext.getResources().getColor(R.color.color_profit));
            } else {
                netProfitTv.setTextColor(mContext.getResources().getColor(R.color.color_loss));
            }
        }

    }
}
