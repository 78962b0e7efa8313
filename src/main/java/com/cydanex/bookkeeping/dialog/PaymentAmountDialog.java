/*
 * Collects an account and an amount for one payment line, then passes a new PaymentEntity back
 * through IPaymentDialogCallback together with the list position it was given. The caller must
 * call initialization before showing the dialog, because onCreateDialog reads the account list,
 * device settings and any prefilled payment stored there. Picking a suggestion, or a typed name
 * that matches in isValid, sets selectedAccountEntity, and the OK handler reads it. Every edit of
 * the name clears that choice through AccountNameTextChangeListner. Amounts are shown and parsed
 * with the device currency format.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class PaymentAmountDialog extends DialogFragment {
    public static final String TAG = PaymentAmountDialog.class.getSimpleName();

    @BindView(R.id.dialogAccountNameEdt) AutoCompleteTextView dialogAccountNameEdt;
    @BindView(R.id.dialogAmountEdt) EditText dialogAmountEdt;

    @BindView(R.id.dialogOk) Button dialogExpOk;

    private Dialog mDialog;
    private PaymentEntity paymentEntity;
    private List<AccountsEntity> allAmountAccountList;
    private IPaymentDialogCallback iPaymentDialogCallback;
    /**
     * Returned unchanged to the callback, so the caller knows which row the result belongs to.
     */
    private int updatePosition;
    /**
     * Upper limit for the amount, applied only when it is above zero; zero or a negative value
     * means no limit.
     */
    private double balanceAmount;
    private AccountsEntity selectedAccountEntity;
    /**
     * Stays "." until initialization replaces it from the currency format; the amount watcher
     * passes it to Utils.getValidArgumentsToEnter.
     */
    private String decimalSeparator=".";
    private DeviceSettingEntity deviceSettingEntity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(requireContext());
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_add_acc_amount);
        // Back presses and outside touches do not close the dialog, so only Cancel or a valid OK
        // dismisses it.
        setCancelable(false);
        ButterKnife.bind(this, mDialog);
        adAmountAutoCompleteAdapter();

        // Editing an existing payment rebuilds an account from its bank name and account key, so
        // OK works without picking the account again.
        if (Utils.isObjNotNull(paymentEntity)) {
            dialogAccountNameEdt.setText(paymentEntity.getBankName());
            dialogAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(),paymentEntity.getAmount(), 11));
            selectedAccountEntity = new AccountsEntity();
            selectedAccountEntity.setNameOfAccount(paymentEntity.getBankName());
            selectedAccountEntity.setUniqueKeyOfAccount(paymentEntity.getUniqueKeyFKAccount());
            // Setting the text can filter the adapter and open the suggestion list; this closes it
            // again.
            dialogAccountNameEdt.dismissDropDown();
        }
        // The watchers are added only after the prefill, so the setText calls above do not fire
        // them and clear paymentEntity and selectedAccountEntity.
        dialogAccountNameEdt.addTextChangedListener(new AccountNameTextChangeListner());
        dialogAmountEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so getValidArgumentsToEnter can compare the
            // new input with the last accepted value.
            String oldTextValue="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String correctNumber=Utils.getValidArgumentsToEnter(s.toString(),oldTextValue,decimalSeparator);
                // A non-null result is replacement text. setText fires this watcher again with
                // that text, and the caret is moved to the end of it.
                if(correctNumber!=null) {
                    dialogAmountEdt.setText(correctNumber);
                    dialogAmountEdt.setSelection(correctNumber.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return mDialog;
    }

    /**
     * Suggestions appear after one typed character. Tapping the field shows the whole list when it
     * has entries. ArrayAdapter shows each AccountsEntity through its toString.
     */
    private void adAmountAutoCompleteAdapter() {
        ArrayAdapter<AccountsEntity> arrayAdapter = new ArrayAdapter<>(requireActivity(), R.layout.list_item_auto_complete, allAmountAccountList);
        dialogAccountNameEdt.setThreshold(1);
        dialogAccountNameEdt.setAdapter(arrayAdapter);
        dialogAccountNameEdt.setDropDownHeight(360);
        dialogAccountNameEdt.setDropDownVerticalOffset(3);
        dialogAccountNameEdt.setEnabled(true);
        dialogAccountNameEdt.setOnClickListener(v -> {
            try {
                if (Utils.isObjNotNull(allAmountAccountList) && allAmountAccountList.size() > 0) {
                    dialogAccountNameEdt.showDropDown();
                }
            } catch (Exception e) {
            }
        });
        // Picking from the list sets the account; typing clears selectedAccountEntity, so isValid
        // looks the typed name up.
        dialogAccountNameEdt.setOnItemClickListener((parent, view, position, id) -> {
            selectedAccountEntity = (AccountsEntity) parent.getAdapter().getItem(position);
        });

    }

    /**
     * OK builds a fresh PaymentEntity, reports it and closes. When validation fails, isValid has
     * already shown a toast and the dialog stays open.
     */
    @OnClick({R.id.dialogCancel,R.id.dialogOk})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.dialogOk:
                if (isValid()) {
                    paymentEntity = new PaymentEntity();
                    // selectedAccountEntity is non-null here, because isValid returns true only
                    // when it was already set or the name lookup has just set it.
                    paymentEntity.setUniqueKeyFKAccount(selectedAccountEntity.getUniqueKeyOfAccount());
                    paymentEntity.setBankName(selectedAccountEntity.getNameOfAccount());
                    paymentEntity.setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),dialogAmountEdt.getText().toString().trim(), 11));
                    iPaymentDialogCallback.onPaymentUpdate(paymentEntity, updatePosition);
                    mDialog.dismiss();
                }
                break;
            case R.id.dialogCancel:
                mDialog.dismiss();
                break;
        }

    }

    /**
     * Checks run in order: name present, amount present, amount within balanceAmount, then the
     * account. The first failure shows its toast and returns false.
     */
    private boolean isValid() {
        if (!Utils.isStringNotNull(dialogAccountNameEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_account_name));
            return false;
        } else if (!Utils.isStringNotNull(dialogAmountEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_amount));
            return false;
        } else if (balanceAmount > 0 && (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(),dialogAmountEdt.getText().toString(), 11)) > balanceAmount) {
            Utils.showToastMsg(getActivity(), "Enter amount is greater then product cost");
            return false;
        } else if (!Utils.isObjNotNull(selectedAccountEntity)) {
            boolean isValid = false;
            for (int i = 0; i < allAmountAccountList.size(); i++) {
                if (dialogAccountNameEdt.getText().toString().trim().toLowerCase().equals(allAmountAccountList.get(i).getNameOfAccount().trim().toLowerCase())) {
                    selectedAccountEntity = allAmountAccountList.get(i);
                    isValid = true;
                }
            }
            if (!isValid) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_account_name_invalid));
            }
            return isValid;
        } else {
            return true;
        }
    }

    /**
     * Any edit to the account name drops the prefilled payment and the chosen account.
     */
    private class AccountNameTextChangeListner implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            paymentEntity = null;
            selectedAccountEntity = null;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Must be called before the dialog is shown. deviceSettingEntity must be non-null because its
     * currency format is read here. paymentEntity may be null for a new entry.
     */
    public void initialization(List<AccountsEntity> allAmountAccountList, DeviceSettingEntity deviceSettingEntity, PaymentEntity paymentEntity, int updatePosition, double balanceAmount, IPaymentDialogCallback iPaymentDialogCallback) {
        this.allAmountAccountList = allAmountAccountList;
        this.paymentEntity = paymentEntity;
        this.updatePosition = updatePosition;
        this.balanceAmount = balanceAmount;
        this.iPaymentDialogCallback = iPaymentDialogCallback;
        this.deviceSettingEntity=deviceSettingEntity;
        this.decimalSeparator=Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
    }

    public interface IPaymentDialogCallback {
        void onPaymentUpdate(PaymentEntity paymentEntity, int updatePosition);
    }
}
