/*
 * Lists remaining stock entries in a RecyclerView, one row per RemainingStockEntity, showing name,
 * amount with currency, and quantity with unit. The list is fixed at construction, because the
 * adapter offers no way to replace it. Each row binds from the device settings, which decide the
 * currency symbol and format and whether a warning icon is drawn for negative closing stock.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ProfitLossSectionAdapter extends RecyclerView.Adapter<ProfitLossSectionAdapter.SectionViewHolder> {
    private final Context context;
    /**
     * Kept by reference from the constructor; changes made by the caller appear only when the
     * RecyclerView rebinds.
     */
    private final List<RemainingStockEntity> stocks;
    private final DeviceSettingEntity deviceSetting;

    public ProfitLossSectionAdapter(Context context, DeviceSettingEntity deviceSettingEntity, List<RemainingStockEntity> stocks) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
        this.stocks = stocks;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        // A null entry leaves its recycled row showing whatever it held before, because bindStock
        // is skipped.
        RemainingStockEntity stock = stocks.get(position);
        if (Utils.isObjNotNull(stock)) {
            holder.bindStock(stock);
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profit_loss_section, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountTwoTv)
        TextView itemNameTv;
        @BindView(R.id.itemAmountTv)
        TextView itemAmountTv;
        @BindView(R.id.itemQuantityTv)
        TextView itemQuantityTv;

        private SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one stock row. Any exception is printed and reported to Crashlytics rather than
         * thrown.
         */
        private void bindStock(RemainingStockEntity stockEntity) {
            try {
                itemNameTv.setText(stockEntity.getProductName());
                // The icon is cleared first, because a recycled holder may still carry the icon
                // from a negative-stock row.
                itemNameTv.setCompoundDrawables(null, null, null, null);

                if (deviceSetting.isInventoryEnable()) {
                    Drawable image = context.getResources().getDrawable(R.drawable.negative_inventory_symbol);
                    // The icon is sized to 28 by 28 pixels; setBounds works in pixels, so it does
                    // not scale with screen density.
                    int h = Math.round(28.0F);
                    int w = Math.round(28.0F);
                    image.setBounds(0, 0, w, h);
                    // The icon appears only when inventory is enabled and the negative closing
                    // stock count is present and below 0; a count of 0 shows no icon.
                    if (Utils.isObjNotNull(stockEntity.getNegativeClosingStockCount())) {
                        if(stockEntity.getNegativeClosingStockCount() < 0) {
                            itemNameTv.setCompoundDrawables(image, null, null, null);
                            itemNameTv.setCompoundDrawablePadding(5);
                        }
                    }
                }

                String currency = deviceSetting.getCurrencySymbol();

                itemAmountTv.setText(Utils.convertDoubleToStringWithCurrency(currency, deviceSetting.getCurrencyFormat(), stockEntity.getAmount(), false));
                itemNameTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                itemAmountTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
                String unit = "";
                if (Utils.isStringNotNull(stockEntity.getUnit())) {
                    unit = stockEntity.getUnit();
                }

                // The quantity is shown as an absolute value, so a remaining quantity of -5 and
                // one of 5 both display as the formatted 5 followed by the unit.
                String qtyText = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(stockEntity.getRemainingQuantity()), 12) + " " + unit;
                SpannableString spannableString = new SpannableString(qtyText);
                float proportion = (float) 0.8;
                // The span covers only the trailing unit text at 80% size. For example, with unit
                // "kg" the last two characters shrink; with an empty unit the span has zero length
                // and nothing changes.
                spannableString.setSpan(new RelativeSizeSpan(proportion), spannableString.length() - unit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemQuantityTv.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
