/*
 * Lists ProfitAndLossEntityNew rows in a RecyclerView, formatting each according to an integer
 * view mode held by the adapter. The list is given once in the constructor and never replaced. A
 * null device setting falls back to the application's own. The non-static inner holder's bind
 * reads viewMode, reportType, context and deviceSetting from the adapter. It switches on viewMode
 * to decide what goes into the name, quantity and amount columns.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ProfitLossAdapter extends RecyclerView.Adapter<ProfitLossAdapter.SectionViewHolder> {

    private List<ProfitAndLossEntityNew> entities;
    /**
     * Defaults to 3. bind handles only 1, 2 and 3; any other value leaves a row's text unchanged.
     * setViewMode does not redraw, so rows pick up a new mode only when next bound.
     */
    private int viewMode = 3;
    private Context context;
    private DeviceSettingEntity deviceSetting;
    /**
     * Read only in mode 3, where 333 and 444 blank the quantity column.
     */
    private int reportType;

    public ProfitLossAdapter(Context context,DeviceSettingEntity deviceSetting, List<ProfitAndLossEntityNew> entities,
                             int reportType) {
        this.context = context;
        this.deviceSetting = deviceSetting;
        this.entities = entities;
        this.reportType = reportType;
        // After this fallback, bind still checks deviceSetting for null before writing quantity
        // and amount, but not before its inventory check.
        if(!Utils.isObjNotNull(deviceSetting)){
            this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // entities comes straight from the constructor and must not be null, since getItemCount
        // calls size() on it; null entries are skipped.
        ProfitAndLossEntityNew palen = entities.get(position);
        if(Utils.isObjNotNull(palen))
            holder.bind(palen);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profit_loss, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.quantityTv)
        TextView quantityTv;
        @BindView(R.id.amountTv)
        TextView amountTv;

        private SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bind(ProfitAndLossEntityNew palen) {
            try {
                switch (viewMode) {
                    // Full mode: name with an optional warning icon, quantity with unit, and
                    // amount.
                    case 3:
                        if (Utils.isStringNotNull(palen.getName())) {
                            nameTv.setText(Utils.getAccountName(context, palen.getName()));
                            // With inventory disabled, the compound drawables are not touched at
                            // all.
                            if(deviceSetting.isInventoryEnable()){
                                // setCompoundDrawables needs explicit bounds, unlike the
                                // WithIntrinsicBounds variant, so the icon is set to 28 by 28
                                // pixels on every bind.
                                Drawable d_warn = context.getResources().getDrawable(R.drawable.negative_inventory_symbol);
                                d_warn.setBounds(0, 0, Math.round(28f), Math.round(28f));
                                if(Utils.isObjNotNull(palen.getNegativeClosingStockCount()) && palen.getNegativeClosingStockCount()<0) {
                                    nameTv.setCompoundDrawables(d_warn, null, null, null);
                                    nameTv.setCompoundDrawablePadding(5);
                                }else {
                                    nameTv.setCompoundDrawables(null, null, null, null);
                                    nameTv.setCompoundDrawablePadding(0);
                                }
                            }
                        }
                        if (Utils.isObjNotNull(deviceSetting)) {
                            // Report types 333 and 444 show an empty quantity column.
                            if(reportType == 333 || reportType == 444){
                                quantityTv.setText("");
                            }else {
                                String unit = "";
                                if (Utils.isStringNotNull(palen.getUnit()))
                                    unit = palen.getUnit();
                                // A quantity of -1 is shown as "-" instead of a number.
                                if(palen.getQuantity() != -1){
                                    String qtyStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), palen.getQuantity(), 12) + " " +
                                            unit;
                                    SpannableString spannableString = new SpannableString(qtyStr);
                                    // The span covers only the trailing unit, drawn at 80% size.
                                    // If formatting gives "12.00" and the unit is "kg", the text
                                    // "12.00 kg" has length 8 and the span runs from 6 to 8. With
                                    // no unit the span is empty.
                                    spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - unit.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    quantityTv.setText(spannableString);
                                }else {
                                    quantityTv.setText("-");
                                }
                            }
                        }
                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), palen.getAmount(), false));
                        }
                        break;
                    // Name and amount only; the quantity column is cleared.
                    case 1:
                        if (Utils.isStringNotNull(palen.getName())) {
                            nameTv.setText(Utils.getAccountName(context, palen.getName()));
                        }
                        quantityTv.setText("");
                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), palen.getAmount(), false));
                        }
                        break;
                    // The name column shows getInvExpNo() passed through getAccountName, and the
                    // quantity column holds the entry's name.
                    case 2:
                        if (Utils.isStringNotNull(palen.getInvExpNo())) {
                            nameTv.setText(Utils.getAccountName(context, palen.getInvExpNo()));
                        }
                        quantityTv.setText(palen.getName());
                        if (Utils.isObjNotNull(deviceSetting)) {
                            amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), palen.getAmount(), false));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
