/*
 * Binds profit-and-loss rows into three text columns: name, quantity and amount. displayMode,
 * which defaults to 3, picks what each column shows, and in mode 3 a reportType of 333 or 444
 * blanks the quantity column. Quantities and amounts are formatted with the DeviceSettingEntity's
 * currency format and symbol, and those columns are not set at all when no setting is held. Any
 * exception thrown while binding a row is printed and recorded with Firebase Crashlytics instead
 * of propagating.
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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ProfitAndLossAdapter2 extends RecyclerView.Adapter<ProfitAndLossAdapter2.ProfitAndLossViewHolder> {

    private Context context;
    private List<ProfitAndLossEntityNew> items;
    private DeviceSettingEntity deviceSetting;
    private int reportType;
    /**
     * Modes 1, 2 and 3 each fill the columns differently; any other value matches no case and
     * leaves the row's views unchanged.
     */
    private int displayMode = 3;

    public ProfitAndLossAdapter2(Context context, DeviceSettingEntity setting, List<ProfitAndLossEntityNew> items, int reportType) {
        this.context = context;
        this.deviceSetting = setting;
        this.items = items;
        this.reportType = reportType;
        // A non-null setting passed in is replaced by the one from AccountingApplication. A null
        // one stays null, in which case bind skips the inventory icon, the quantity and the
        // amount.
        if (Utils.isObjNotNull(deviceSetting)) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @Override
    public int getItemCount() {
        // items is used without a null check, so the list passed in must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitAndLossViewHolder holder, int position) {
        ProfitAndLossEntityNew profitAndLossEntityNew = items.get(position);
        // A null entry is not bound, so its view keeps whatever it showed before.
        if (Utils.isObjNotNull(profitAndLossEntityNew)) {
            holder.bind(profitAndLossEntityNew);
        }
    }

    @NonNull
    @Override
    public ProfitAndLossViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_profit_and_loss, parent, false);
        return new ProfitAndLossViewHolder(view);
    }

    /**
     * No notification is sent, so the new mode applies only to rows bound afterwards unless the
     * caller refreshes.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    class ProfitAndLossViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, quantityView, amountView;

        private ProfitAndLossViewHolder(@NonNull View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(@NonNull View itemView) {
            nameView = itemView.findViewById(R.id.rc_pandl_name);
            quantityView = itemView.findViewById(R.id.rc_pandl_quantity);
            amountView = itemView.findViewById(R.id.rc_pandl_amount);
        }

        private void bind(ProfitAndLossEntityNew profitAndLossEntityNew) {
            try {
                switch (displayMode) {
                    case 3:
                        // Mode 3 shows the account name, the quantity with its unit, and the
                        // amount.
                        if (Utils.isStringNotNull(profitAndLossEntityNew.getName())) {
                            nameView.setText(Utils.getAccountName(context, profitAndLossEntityNew.getName()));

                            // The icon is shown only when inventory is enabled and the negative
                            // closing stock count is present and below zero. It is drawn at 28 by
                            // 28 pixels with 5 pixels of padding. When inventory is disabled, the
                            // compound drawables are not touched.
                            if (Utils.isObjNotNull(deviceSetting) && deviceSetting.isInventoryEnable()) {
                                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_diamond);
                                drawable.setBounds(0, 0, Math.round(28), Math.round(28));
                                if (Utils.isObjNotNull(profitAndLossEntityNew.getNegativeClosingStockCount()) && profitAndLossEntityNew.getNegativeClosingStockCount() < 0) {
                                    nameView.setCompoundDrawables(drawable, null, null, null);
                                    nameView.setCompoundDrawablePadding(5);
                                } else {
                                    nameView.setCompoundDrawables(null, null, null, null);
                                    nameView.setCompoundDrawablePadding(0);
                                }
                            }
                        }

                        if (Utils.isObjNotNull(deviceSetting)) {
                            // Report types 333 and 444 leave the quantity column empty.
                            if (reportType == 333 || reportType == 444) {
                                quantityView.setText("");
                            } else {
                                String unit = "";
                                if (Utils.isStringNotNull(profitAndLossEntityNew.getUnit()))
                                    unit = profitAndLossEntityNew.getUnit();
                                // A quantity of -1 is shown as "-".
                                if (profitAndLossEntityNew.getQuantity() != -1) {

                                    // The unit, which is the last unit.length() characters, is
                                    // drawn at 80% size. For a formatted quantity "5.00" and unit
                                    // "kg", the text is "5.00 kg" (length 7) and the span covers
                                    // indices 5 to 7. With no unit, the span is empty and the
                                    // trailing space stays at full size.
                                    String quantityWithUnit = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), profitAndLossEntityNew.getQuantity(), 12) + " " + unit;
                                    SpannableString spannableString = new SpannableString(quantityWithUnit);
                                    spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - unit.length(), quantityWithUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    quantityView.setText(spannableString);
                                } else {
                                    quantityView.setText("-");
                                }
                            }
                        }

                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), profitAndLossEntityNew.getAmount(), false));
                        }


                        break;
                    case 2:
                        // Mode 2 puts getInvExpNo, passed through Utils.getAccountName, in the
                        // name column and the raw name in the quantity column; a missing
                        // getInvExpNo leaves the name column unchanged.
                        if (Utils.isStringNotNull(profitAndLossEntityNew.getInvExpNo())) {
                            nameView.setText(Utils.getAccountName(context, profitAndLossEntityNew.getInvExpNo()));
                        }
                        quantityView.setText(profitAndLossEntityNew.getName());
                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), profitAndLossEntityNew.getAmount(), false));
                        }
                        break;
                    case 1:
                        // Mode 1 shows the name and amount and always clears the quantity column.
                        if (Utils.isStringNotNull(profitAndLossEntityNew.getName())) {
                            nameView.setText(Utils.getAccountName(context, profitAndLossEntityNew.getName()));
                        }
                        quantityView.setText("");
                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountView.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), profitAndLossEntityNew.getAmount(), false));
                        }
                        break;

                }
            } catch (Exception e) {
                // Reached for any exception in the switch; views set before the failure keep their
                // new text.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
