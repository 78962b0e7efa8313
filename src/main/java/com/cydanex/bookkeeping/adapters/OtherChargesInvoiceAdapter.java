/*
 * Lists an invoice's other charges in a RecyclerView, each row showing the charge name and an
 * editable amount. The owner passes in the list through setCharges, and the device settings
 * through the constructor. Text typed into an amount field is validated, parsed and written into
 * that list entry. After each accepted change, listener.setOtherCharge is called so that the owner
 * can react to the new amounts.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import com.cydanex.bookkeeping.viewInterfaces.IOtherChargeListAdp;

import java.util.ArrayList;
import java.util.List;

public class OtherChargesInvoiceAdapter extends RecyclerView.Adapter<OtherChargesInvoiceAdapter.OtherChargesViewHolder> {

    /**
     * Starts as an empty list, so the adapter shows no rows until setCharges is called.
     */
    private List<OtherChargeEntity> charges = new ArrayList<>();
    private IOtherChargeListAdp listener;
    private DeviceSettingEntity deviceSetting;
    private String decimalSeparator = ".";
    Context context;

    public OtherChargesInvoiceAdapter(Context context, IOtherChargeListAdp listener, DeviceSettingEntity deviceSetting) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null)
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
    }

    @NonNull
    @Override
    public OtherChargesViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new OtherChargesViewHolder(inflater.inflate(R.layout.item_other_charge, parent, false));
    }

    /**
     * Keeps the caller's list itself, so amounts typed into the rows are written into the caller's
     * entities.
     */
    public void setCharges(List<OtherChargeEntity> charges) {
        this.charges = charges;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OtherChargesInvoiceAdapter.OtherChargesViewHolder holder, int position) {
        holder.bind(charges.get(position));
    }


    public class OtherChargesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chargeTypeTitle)
        TextView chargeTypeTitle;
        @BindView(R.id.otherChargeTypeAmountDET)
        DecimalEditText otherChargeTypeAmountDET;

        public OtherChargesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(OtherChargeEntity entity) {

            chargeTypeTitle.setText(Utils.getAccountName(context, entity.getOtherChargeName()));

            // Remove-then-add leaves exactly one watcher on a recycled holder. Because the watcher
            // is attached before the setText below, binding itself runs it: the shown amount is
            // parsed back into the charge and the listener is notified.
            otherChargeTypeAmountDET.removeTextChangedListener(amountWatcher);
            otherChargeTypeAmountDET.addTextChangedListener(amountWatcher);
            otherChargeTypeAmountDET.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));

            // Amounts of zero or below show an empty field with the hint "0.0" instead of a
            // formatted value.
            if (entity.getChargeAmount() > 0.0) {
                otherChargeTypeAmountDET.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), entity.getChargeAmount(), false));
            } else {
                otherChargeTypeAmountDET.setText("");
                otherChargeTypeAmountDET.setHint("0.0");
            }
        }

        /**
         * Kept in a field so that bind can remove and re-add the same instance.
         */
        TextWatcher amountWatcher = new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("checkkk", getAdapterPosition() +":"+ s);
                String newPrice = s.toString();
                String tempStr1 = Utils.getValidArgumentsToEnter(newPrice, previousText, decimalSeparator);

                // A corrected text replaces the field, with the cursor placed at its end. The
                // return skips storing the rejected text; setText runs the watcher again with the
                // corrected value.
                if (tempStr1 != null) {
                    otherChargeTypeAmountDET.setText(tempStr1);
                    otherChargeTypeAmountDET.setSelection(tempStr1.length());
                    return;
                }
                double amount = 0;
                // An empty field stores 0.0, and the listener is still told, so clearing a field
                // also reaches the owner.
                if (s.toString().equals("")) {
                    charges.get(getAdapterPosition()).setChargeAmount(0.0);
                } else {
                    if (Utils.isStringNotNull(s.toString())) {
                        // Parsed with the device currency format. amount stays 0 if the helper
                        // treats the text as empty.
                        amount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11);
                    }
                    charges.get(getAdapterPosition()).setChargeAmount(amount);
                }
                if (Utils.isObjNotNull(listener)) {
                    listener.setOtherCharge();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
