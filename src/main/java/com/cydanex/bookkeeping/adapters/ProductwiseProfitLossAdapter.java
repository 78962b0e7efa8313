/*
 * Shows one row per ProfitAndLossEntity in a RecyclerView. setEntities replaces the whole list and
 * redraws every row. onCreateViewHolder inflates a row whose views ButterKnife binds, and
 * onBindViewHolder paints an alternating background before handing the entity to the holder's
 * bind. The holder is a non-static inner class, so bind reads the adapter's context, deviceSetting
 * and showPurchase directly. Changes to those fields appear only in rows bound afterwards.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ProductwiseProfitLossAdapter extends RecyclerView.Adapter<ProductwiseProfitLossAdapter.ProductwisePLViewHolder> {

    private final Context context;
    private DeviceSettingEntity deviceSetting;
    /**
     * Starts empty, so getItemCount returns 0 before setEntities is called; any list passed later
     * must not be null, because getItemCount calls size() on it.
     */
    private List<ProfitAndLossEntity> entities = new ArrayList<>();
    /**
     * While false, bind skips writing purchaseTv; setShowPurchase does not itself trigger a
     * redraw.
     */
    private boolean showPurchase = true;

    public ProductwiseProfitLossAdapter(Context context, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onBindViewHolder(ProductwisePLViewHolder holder, int position) {
        ProfitAndLossEntity entity = entities.get(position);
        // Positions 0, 2, 4 get the level-one colour and 1, 3, 5 the level-two colour; both
        // branches set a colour, so a recycled holder always gets the stripe of its new position.
        if (position % 2 == 0) {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.itemParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
        }
        // A null entry still gets its stripe, but bind is skipped for it.
        if (Utils.isObjNotNull(entity))
            holder.bind(entity);
    }

    @Override
    public ProductwisePLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed so layout params from the row XML apply, and attachToRoot is false
        // because RecyclerView adds the view itself.
        final View view = inflater.inflate(R.layout.item_report_productwise_profit_loss, parent, false);
        return new ProductwisePLViewHolder(view);
    }

    public void setEntities(List<ProfitAndLossEntity> entities) {
        this.entities = entities;
        // Keeps the caller's list reference rather than a copy, and redraws every row because no
        // finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setShowPurchase(boolean showPurchase) {
        this.showPurchase = showPurchase;
    }

    class ProductwisePLViewHolder extends RecyclerView.ViewHolder {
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

        public ProductwisePLViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

        public void bind(ProfitAndLossEntity entity) {
            try {
                productTv.setText(entity.name);
                // The icon appears only when inventory is enabled and the count is non-null and
                // below zero: a count of -3 shows it, while 0 or null takes the else branch and
                // clears it.
                if (deviceSetting.isInventoryEnable() && Utils.isObjNotNull(entity.getNegativeClosingStockCount()) && entity.getNegativeClosingStockCount() < 0) {
                    productTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.negative_inventory_symbol_12_dp, 0, 0, 0);
                    productTv.setCompoundDrawablePadding(10);
                } else {
                    // Clear the warning icon left over from a recycled view
                    productTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    productTv.setCompoundDrawablePadding(0);
                }
                String saleString = "";
                // Three cases. A return with no sale shows only the return label and amount. A
                // sale plus a return shows the sale on one line and the labelled return below it.
                // No return shows only the sale amount, even when it is 0.
                if (entity.saleReturnAmount != 0) {
                    if (entity.saleAmount == 0) {
                        saleString = context.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.saleReturnAmount, 11);
                    } else {
                        saleString = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.saleAmount, 11) + "\n" + context.getString(R.string.label_return) + Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.saleReturnAmount, 11);
                    }
                } else {
                    saleString = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.saleAmount, 11);
                }
                saleTv.setText(saleString);
                if (showPurchase)
                    purchaseTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.cogsAmount, 11));
                netProfitTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.grossProfitLoss, 11));
                // A gross result of exactly 0 is coloured as profit.
                if (entity.grossProfitLoss >= 0) {
                    netProfitTv.setTextColor(context.getResources().getColor(R.color.color_profit));
                } else {
                    netProfitTv.setTextColor(context.getResources().getColor(R.color.color_loss));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
