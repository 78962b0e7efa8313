/*
 * Shows the remaining stock per product as a row with the product name, the quantity with a
 * smaller unit suffix, and the amount formatted with the device settings passed in. When inventory
 * is enabled, a product with a negative closing stock count gets a warning icon before its name.
 * Binding errors are logged and reported to Crashlytics instead of propagating.
 */
package app.adapters;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class RemainingStockAdapter extends RecyclerView.Adapter<RemainingStockAdapter.RemainingStockViewHolder> {

    private Context context;
    private DeviceSettingEntity deviceSettings;
    private List<RemainingStockEntity> stockItems;

    public RemainingStockAdapter(final Context context, final DeviceSettingEntity deviceSettings,
                                 final List<RemainingStockEntity> stockItems) {
        this.context = context;
        this.deviceSettings = deviceSettings;
        this.stockItems = stockItems;
    }

    class RemainingStockViewHolder extends RecyclerView.ViewHolder {
        TextView productNameText;
        TextView quantityText;
        TextView amountText;

        private RemainingStockViewHolder(@NonNull View view) {
            super(view);
            bindViews(view);
        }

        private void bind(final RemainingStockEntity item) {
            try {
                productNameText.setText(item.getProductName());
                if (deviceSettings.isInventoryEnable()) {
                    // setCompoundDrawables draws only within the bounds given, so the icon is
                    // sized here to 28 by 28 pixels before use.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_warning_fill);
                    drawable.setBounds(0, 0, Math.round(28), Math.round(28));
                    if (Utils.isObjNotNull(item.getNegativeClosingStockCount())
                            && item.getNegativeClosingStockCount() < 0) {
                        productNameText.setCompoundDrawables(drawable, null, null, null);
                        productNameText.setCompoundDrawablePadding(5);
                    } else {
                        // Clearing the icon matters because holders are reused: a row that showed
                        // a warning would otherwise keep it for a product without negative stock.
                        productNameText.setCompoundDrawables(null, null, null, null);
                    }
                }
                if (Utils.isObjNotNull(deviceSettings)) {
                    String unit = "";
                    if (Utils.isStringNotNull(item.getUnit())) {
                        unit = item.getUnit();
                    }
                    // The quantity text is the formatted number, a space and the unit, which may
                    // be empty.
                    SpannableString
                            quantityUnitSpanString = new SpannableString(Utils.convertDoubleToStringNoCurrency(
                            deviceSettings.getCurrencyFormat(), item.getRemainingQuantity(),
                            12)
                            + " " + unit);
                    // Only the trailing unit is shrunk to 80% size. For a formatted quantity 12.5
                    // and unit kg, the text 12.5 kg has length 7, so the span covers positions 5
                    // to 7.
                    quantityUnitSpanString.setSpan(new RelativeSizeSpan(0.8f),
                            quantityUnitSpanString.length() - unit.length(),
                            quantityUnitSpanString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    quantityText.setText(quantityUnitSpanString);
                    amountText.setText(Utils.convertDoubleToStringWithCurrency(
                            deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(),
                            item.getAmount(), false));
                }
            } catch (Exception e) {
                // Exceptions here are printed and also recorded as non-fatal in Crashlytics, and
                // the row stays as far as it was filled.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        private void bindViews(final View view) {
            productNameText = view.findViewById(R.id.product_name);
            quantityText = view.findViewById(R.id.quantity);
            amountText = view.findViewById(R.id.amount);
        }
    }

    @Override
    public int getItemCount() {
        return stockItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RemainingStockViewHolder holder, final int position) {
        // bind is not called for a null entry, so that holder keeps its previous content.
        RemainingStockEntity item = stockItems.get(position);
        if (Utils.isObjNotNull(item)) {
            holder.bind(item);
        }
    }

    @NonNull
    @Override
    public RemainingStockViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the parent and false applies the parent's layout parameters to the row
        // without attaching it, since RecyclerView attaches rows itself.
        return new RemainingStockViewHolder(inflater.inflate(R.layout.remaining_stock_item, parent, false));
    }
}
