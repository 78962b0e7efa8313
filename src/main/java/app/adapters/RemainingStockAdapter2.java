/*
 * Lists remaining stock in a RecyclerView, one row per RemainingStockEntity with product name,
 * currency amount, and quantity with its unit. The list, the Context and the DeviceSettingEntity
 * are fixed at construction. The settings supply the currency symbol, the format and the inventory
 * switch. When inventory is enabled, a row whose negative closing stock count is below zero gets
 * an icon before its name.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class RemainingStockAdapter2 extends RecyclerView.Adapter<RemainingStockAdapter2.RemainingStockViewHolder> {

    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Held by reference for the adapter's lifetime; the adapter never replaces it or notifies
     * about changes to it.
     */
    private final List<RemainingStockEntity> stocks;

    public RemainingStockAdapter2(Context context, DeviceSettingEntity deviceSetting, List<RemainingStockEntity> stocks) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.stocks = stocks;
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RemainingStockViewHolder holder, int position) {
        RemainingStockEntity item = stocks.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @NonNull
    @Override
    public RemainingStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(context).
                inflate(2131493376, parent, false);
        return new RemainingStockViewHolder(view);
    }

    class RemainingStockViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, amountText, quantityText;

        private RemainingStockViewHolder(@NonNull View v) {
            super(v);
            bindViews(v);
        }

        private void bind(RemainingStockEntity item) {
            try {
                nameText.setText(item.getProductName());
                // Clears the icon first, so a holder reused from a negative-stock row does not
                // carry the icon onto a row that does not qualify.
                nameText.setCompoundDrawables(null, null, null, null);
                if (deviceSetting.isInventoryEnable()) {
                    Drawable dr = context.getResources().getDrawable(2131231493);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds must
                    // be set first. They are 28 by 28 pixels with no density scaling.
                    dr.setBounds(0, 0, Math.round(28.0f), Math.round(28.0f));
                    if (Utils.isObjNotNull(item.getNegativeClosingStockCount())) {
                        // Only a count below zero adds the icon: -3 shows it, 0 does not.
                        if (item.getNegativeClosingStockCount() < 0) {
                            nameText.setCompoundDrawables(dr, null, null, null);
                            nameText.setCompoundDrawablePadding(5);
                        }
                    }
                }
                amountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        item.getAmount(), false));
                nameText.setTextColor(ContextCompat.getColor(context,
                        2131100874));
                amountText.setTextColor(ContextCompat.getColor(context,
                        2131100874));
                String unit;
                if (Utils.isStringNotNull(item.getUnit())) {
                    unit = item.getUnit();
                } else {
                    unit = "";
                }
                // The sign is dropped, so a remaining quantity of -5 with unit kg reads as the
                // formatted 5, a space, then kg. A missing unit leaves a trailing space.
                String stringValue = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        Math.abs(item.getRemainingQuantity()), 12) + " " + unit;
                SpannableString ss1 = new SpannableString(stringValue);
                // Shrinks only the trailing unit characters to 80 percent size. With an empty
                // unit, the span covers zero characters at the end.
                ss1.setSpan(new RelativeSizeSpan(0.80f), ss1.length() - unit.length(), ss1.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                quantityText.setText(ss1);

            } catch (Exception e) {
                // Any failure while filling the row is printed and reported to Firebase
                // Crashlytics, and the row is left partly filled.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        private void bindViews(View view) {
            nameText = view.findViewById(R.id.item_rs_item_name);
            amountText = view.findViewById(R.id.item_rs_item_price);
            quantityText = view.findViewById(R.id.item_rs_quantity);
        }
    }
}
