/*
 * Shows one row per other-charge entry, with its account name and an editable amount. Each edit is
 * checked by Utils.getValidArgumentsToEnter against the text before the change. If that returns a
 * replacement, the field is rewritten; otherwise the text is parsed and stored as the charge
 * amount of the entity at that row, and listener.onRefreshRequested is called. setCharges keeps
 * the given list by reference, so the caller's entities carry the edited amounts.
 */
package app.adapters;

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

import app.listeners.RefreshAction;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

public class OtherChargeAdapter extends RecyclerView.Adapter<OtherChargeAdapter.OtherChargeViewHolder> {

    Context context;
    /**
     * Starts empty, so the adapter shows no rows before setCharges is called.
     */
    private List<OtherChargeEntity> charges = new ArrayList<>();
    private DeviceSettingEntity deviceSetting;
    /**
     * Falls back to "." when no device setting is given; otherwise it comes from the currency
     * format and is passed to the input validator.
     */
    private String decimalSeparator = ".";
    private RefreshAction listener;

    public OtherChargeAdapter(Context context, RefreshAction listener, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSettingEntity;
        if (deviceSetting != null)
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OtherChargeViewHolder holder, int position) {
        holder.bind(charges.get(position));
    }

    @NonNull
    @Override
    public OtherChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_other_charges, parent, false);
        return new OtherChargeViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setCharges(List<OtherChargeEntity> charges) {
        this.charges = charges;
        notifyDataSetChanged();
    }

    public class OtherChargeViewHolder extends RecyclerView.ViewHolder {
        TextView accountNameView;
        DecimalEditText amountEdit;

        public OtherChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            accountNameView = itemView.findViewById(R.id.txtaccount);
            amountEdit = itemView.findViewById(R.id.addNewExpenseViewHolderAmount);
        }

        public void bind(OtherChargeEntity chargeEntity) {

            this.accountNameView.setText(Utils.getAccountName(context, chargeEntity.getOtherChargeName()));
            // The watcher is a field of this holder, so removing it before adding keeps exactly
            // one attached across rebinds. It is attached before the text is set below, so those
            // setText calls also run onTextChanged.
            amountEdit.removeTextChangedListener(amountWatcher);
            amountEdit.addTextChangedListener(amountWatcher);

            // Limits typed characters to the digit set Utils builds from the device setting.
            amountEdit.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));

            // Zero or negative amounts show an empty field with the hint "0.0".
            if (chargeEntity.getChargeAmount() > 0) {
                if (deviceSetting != null)
                    amountEdit.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), chargeEntity.getChargeAmount(), false));
                else
                    amountEdit.setText(String.valueOf(chargeEntity.getChargeAmount()));
            } else {
                amountEdit.setText("");
                amountEdit.setHint("0.0");
            }
        }

        TextWatcher amountWatcher = new TextWatcher() {
            // Captured before each change so the validator can compare the old and new text.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("checkkk",getAdapterPosition()+":"+charSequence);
                // A non-null value means the text must be replaced. Calling setText with it runs
                // this watcher again, and the cursor is then moved to the end.
                String value = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (value != null) {
                    amountEdit.setText(value);
                    amountEdit.setSelection(value.length());
                }
                else {
                    double amount;

                    // Clearing the field stores 0.0.
                    if(charSequence.toString().equals("")) {
                        charges.get(getAdapterPosition()).setChargeAmount(0.0);
                    } else {
                        if (Utils.isStringNotNull(charSequence.toString())) {
                            // With a device setting, the text is parsed using its currency format.
                            // Without one, plain Double.parseDouble is used, which expects "." as
                            // the decimal mark.
                            amount = deviceSetting != null
                                    ? Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), charSequence.toString(), 11)
                                    : Double.parseDouble(charSequence.toString());
                        } else {
                            amount = 0.0;
                        }
                        charges.get(getAdapterPosition()).setChargeAmount(amount);
                    }
                    // The listener is told only after an amount has been stored, not when the text
                    // was replaced.
                    if (Utils.isObjNotNull(listener))
                        listener.onRefreshRequested();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }
}
