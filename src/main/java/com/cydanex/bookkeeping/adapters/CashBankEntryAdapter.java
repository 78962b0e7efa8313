/*
 * Shows an editable list of payment lines; each line pairs an account picked from an auto-complete
 * drop-down with an amount typed into a text field. The account list comes in the constructor. The
 * payment list, currency settings and listener come through setListItemEntity,
 * setDeviceSettingEntity and setOnDeleteClick. Binding reads the currency format, and events call
 * the listener directly, so these need to be set before rows are bound or edited. Edits are
 * written straight into the shared PaymentEntity objects and also reported to the listener with
 * the row position. Delete taps are only forwarded by position.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ICashBankAccountListener;

import java.util.ArrayList;
import java.util.List;

public class CashBankEntryAdapter extends RecyclerView.Adapter<CashBankEntryAdapter.ContraViewHandler> {

    private Context mContext;
    /**
     * Starts empty so getItemCount is 0 before setListItemEntity. The list is later replaced by
     * reference, so the rows edit the caller's own entities.
     */
    private List<PaymentEntity> accountAmountModels = new ArrayList<>();
    private List<AccountsEntity> allAccountList;
    private FormatNoEntity formatNoEntity;
    private ICashBankAccountListener iCashBankAccountListener;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Default until setDeviceSettingEntity derives a separator from the currency format. The
     * amount watcher passes it to input validation.
     */
    private String decimalSeparator = ".";
    /**
     * When true, every bound row hides its delete icon.
     */
    private boolean isHideDelete;

    public CashBankEntryAdapter(Context context, List<AccountsEntity> cashBankAccEntityList) {
        mContext = context;
        allAccountList = cashBankAccEntityList;
    }

    public CashBankEntryAdapter(Context context, List<AccountsEntity> cashBankAccEntityList, FormatNoEntity formatNoEntity) {
        mContext = context;
        allAccountList = cashBankAccEntityList;
        this.formatNoEntity = formatNoEntity;
    }

    public void setListItemEntity(List<PaymentEntity> listItemEntity) {
        accountAmountModels = listItemEntity;
        notifyDataSetChanged();
    }

    public void setOnDeleteClick(ICashBankAccountListener iCashBankAccountListener) {
        this.iCashBankAccountListener = iCashBankAccountListener;
    }

    @Override
    public @NonNull ContraViewHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cash_bank_entry_list, parent, false);
        return new ContraViewHandler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContraViewHandler holder, int position) {
        final PaymentEntity itemEntity = accountAmountModels.get(position);
        // Amount, payment number and delete icon are bound first. The account field below is set
        // up again on every bind because its listeners capture this row's itemEntity and holder.
        holder.toBind(itemEntity, position);
        if (Utils.isObjNotNull(itemEntity)) {

            // A new ArrayAdapter over the shared account list is built on each bind. Each
            // account's toString gives the drop-down text.
            ArrayAdapter<AccountsEntity> allAccountAdapter = new ArrayAdapter<>(mContext,
                    R.layout.list_item_auto_complete_white, allAccountList);
            // Threshold 1 shows suggestions after one typed character. The click and focus
            // listeners below open the full list with nothing typed.
            holder.itemAccountName.setThreshold(1);
            holder.itemAccountName.setAdapter(allAccountAdapter);
            holder.itemAccountName.setDropDownHeight(360);
            holder.itemAccountName.setDropDownVerticalOffset(3);
            holder.itemAccountName.setEnabled(true);
            holder.itemAccountName.setOnClickListener(v -> {
                try {
                    if (Utils.isObjNotNull(allAccountList) && allAccountList.size() > 0) {
                        holder.itemAccountName.showDropDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            holder.itemAccountName.setOnFocusChangeListener((v, hasFocus) -> {
                try {
                    if (hasFocus) {
                        if (Utils.isObjNotNull(allAccountList) && allAccountList.size() > 0) {
                            holder.itemAccountName.showDropDown();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Choosing an account copies its key and name into the payment and re-reads the amount
            // field, storing an empty field as 0.0. The listener then gets the updated entity and
            // the holder's current adapter position.
            holder.itemAccountName.setOnItemClickListener((parent, view, pos, id) -> {
                AccountsEntity selectedAccEntity = (AccountsEntity) parent.getAdapter().getItem(pos);
                itemEntity.setUniqueKeyFKAccount(selectedAccEntity.getUniqueKeyOfAccount());
                itemEntity.setBankName(selectedAccEntity.getNameOfAccount());
                if (TextUtils.isEmpty(holder.itemAmount.getText().toString())) {
                    itemEntity.setAmount(0.0);
                } else {
                    itemEntity.setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),
                            holder.itemAmount.getText().toString(),
                            11));
                }
                iCashBankAccountListener.onPaymentItemChange(itemEntity, holder.getAdapterPosition());
            });

            // Restores the saved account name, or clears text left over from a recycled row.
            if (!TextUtils.isEmpty(itemEntity.getBankName()))
                holder.itemAccountName.setText(itemEntity.getBankName());
            else
                holder.itemAccountName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return accountAmountModels.size();
    }

    /**
     * Only a non-null entity updates the separator; null keeps the previous one.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
        if (deviceSettingEntity != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
        }
    }

    /**
     * Rebinds every row so delete icon visibility follows the new flag.
     */
    public void hideDeleteOption(boolean hideDelete) {
        isHideDelete = hideDelete;
        notifyDataSetChanged();
    }

    /**
     * Its delete click and amount watcher use getAdapterPosition at event time, not the position
     * the row was bound at.
     */
    class ContraViewHandler extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAccountName)
        AppCompatAutoCompleteTextView itemAccountName;
        @BindView(R.id.itemAmount)
        EditText itemAmount;
        @BindView(R.id.itemDelete)
        ImageView itemDelete;
        @BindView(R.id.paymentNoTv)
        TextView paymentNoTv;

        ContraViewHandler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only passes the current position to the listener; this adapter does not remove the
            // item itself.
            itemDelete.setOnClickListener(v -> {
                iCashBankAccountListener.onRemoveContra(getAdapterPosition());
            });
        }

        void toBind(PaymentEntity mItemEntity, int position) {
            // The watcher is detached while setText fills the field and attached again afterwards.
            // This stops rebinding a recycled row from being reported as a user edit.
            itemAmount.removeTextChangedListener(textWatcher);
            // Zero or negative amounts show an empty field instead of a formatted number.
            if (mItemEntity.getAmount() > 0) {
                itemAmount.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(),
                        mItemEntity.getAmount(), 11));
            } else
                itemAmount.setText("");
            String paymentNoStr = "";
            if (Utils.isStringNotNull(mItemEntity.getPaymentNo())) {
                paymentNoStr = mItemEntity.getPaymentNo();
            }
            paymentNoTv.setText(paymentNoStr);
            itemAmount.addTextChangedListener(textWatcher);
            if (isHideDelete) {
                itemDelete.setVisibility(View.GONE);
            } else {
                itemDelete.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Created once per holder, so the same instance can be removed and re-added across binds.
         */
        TextWatcher textWatcher = new TextWatcher() {
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is replacement text. Setting it fires this watcher again with
                // the corrected value, and the cursor moves to its end. A null result means the
                // input is accepted, then stored and reported.
                String validArg = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (validArg != null) {
                    itemAmount.setText(validArg);
                    itemAmount.setSelection(validArg.length());
                } else {
                    // A cleared field stores "0" parsed with the currency format and reports "0"
                    // rather than an empty string. The model changes only when a listener is set.
                    if (s.toString().equals("")) {
                        if (Utils.isObjNotNull(iCashBankAccountListener)) {
                            accountAmountModels.get(getAdapterPosition()).setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), "0",
                                    11));
                            iCashBankAccountListener.onAmountChange("0", getAdapterPosition());
                        }
                    } else {
                        // The raw typed string, not the parsed double, goes to onAmountChange.
                        if (Utils.isObjNotNull(iCashBankAccountListener)) {
                            accountAmountModels.get(getAdapterPosition()).setAmount(
                                    Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(),
                                            11));
                            iCashBankAccountListener.onAmountChange(s.toString(), getAdapterPosition());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
