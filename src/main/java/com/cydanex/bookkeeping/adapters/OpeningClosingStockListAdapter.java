/*
 * Shows the remaining stock for each product as rows of name, quantity with unit and amount,
 * formatted with the device's currency settings. The list and device setting are fixed at
 * construction. onCreateViewHolder inflates a row, and onBindViewHolder passes each non-null entry
 * to the holder. When inventory is enabled, a product whose negative closing stock count is below
 * zero gets a warning symbol before its name. Any exception while binding a row is printed and
 * reported to Crashlytics so the rest of the list keeps drawing.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class OpeningClosingStockListAdapter extends RecyclerView.Adapter<OpeningClosingStockListAdapter.SectionViewHolder> {

    private List<RemainingStockEntity> remainingStocks;
    private Context context;
    private DeviceSettingEntity deviceSetting;

    public OpeningClosingStockListAdapter(Context context,
                                          DeviceSettingEntity deviceSetting,
                                          List<RemainingStockEntity> remainingStocks) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.remainingStocks = remainingStocks;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        RemainingStockEntity remainingStockEntity = remainingStocks.get(position);
        if (Utils.isObjNotNull(remainingStockEntity)) {
            holder.bind(remainingStockEntity);
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profit_loss, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return remainingStocks.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;

        @BindView(R.id.quantityTv)
        TextView quantityTv;

        @BindView(R.id.amountTv)
        TextView amountTv;

        private SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(RemainingStockEntity remainingStockEntity) {
            try {
                nameTv.setText(remainingStockEntity.getProductName());
                // Drawables are cleared first because a recycled row may still show the symbol
                // from a product that had negative stock.
                nameTv.setCompoundDrawables(null, null, null, null);
                if (deviceSetting.isInventoryEnable()) {
                    Drawable img = context.getResources().getDrawable(R.drawable.negative_inventory_symbol);
                    // setCompoundDrawables needs explicit bounds. Math.round(28 * 1.0f) gives 28,
                    // so the symbol is drawn 28 by 28 pixels.
                    img.setBounds(0, 0, Math.round(28 * 1.0f), Math.round(28 * 1.0f));
                    // A null, zero or positive count leaves the name without the symbol. Only a
                    // value below zero adds it, with 5 pixels of padding.
                    if(Utils.isObjNotNull(remainingStockEntity.getNegativeClosingStockCount())
                            && remainingStockEntity.getNegativeClosingStockCount() < 0.0) {
                        nameTv.setCompoundDrawables(img, null, null, null);
                        nameTv.setCompoundDrawablePadding(5);
                    }
                }
                if (Utils.isObjNotNull(deviceSetting)) {
                    // A missing unit becomes an empty string so the concatenation and the span
                    // below still work.
                    String unit = Utils.isStringNotNull(remainingStockEntity.getUnit()) ? remainingStockEntity.getUnit() : "";
                    String str =
                            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                                    remainingStockEntity.getRemainingQuantity(),
                                    12) + " " + unit;
                    Spannable spannable = new SpannableString(str);
                    // Shrinks only the trailing unit to 80% size. For "12.5 kg", the span covers
                    // the last two characters. With an empty unit, the span is empty and the text
                    // keeps its full size.
                    spannable.setSpan(new RelativeSizeSpan(0.8f), spannable.length() - unit.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    quantityTv.setText(spannable);
                    amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), remainingStockEntity.getAmount(), false));
                }
            } catch (Exception e) {
                // Only this row is affected, and its views may be partly filled when the exception
                // is caught.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
