/*
 * A dialog fragment for adding or editing an expense line: the user picks or types an expense
 * account, enters an amount and narration, and ticks taxes, and a running total is shown. Callers
 * must call initialization before the dialog is shown, because onCreateDialog reads the account
 * list, mode, selection, tax list and device settings stored there. Every edit to the amount
 * updates expenseAmount, which feeds the tax adapter and the total. On OK, the dialog uses the
 * selected account or one whose name matches, or inserts a new account and opening balance on a
 * worker thread. It then reports the result through IExpensesDialogCallback and dismisses itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.SalePurchaseTaxListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ISalePurchaseTaxListAdp;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ISalePurchaseTaxListAdp so the tax adapter can report percentage edits and toggles
 * back, and the total can be refreshed.
 */
public class AddExpenseDialog extends DialogFragment implements ISalePurchaseTaxListAdp {
    public static final String TAG = AddExpenseDialog.class.getSimpleName();

    @BindView(R.id.dialogExpenseNameEdt)
    AutoCompleteTextView dialogExpenseNameEdt;
    @BindView(R.id.dialogExpensePriceEdt)
    DecimalEditText dialogExpensePriceEdt;
    @BindView(R.id.dialogExpenseNarration)
    EditText dialogExpenseNarration;
    @BindView(R.id.dialogExpOk)
    Button dialogExpOk;
    private Handler handler;
    /**
     * Either "add_details" or "edit_details". It decides the button label, whether fields are
     * prefilled, and whether onExpenseAdd or onExpenseUpdate fires.
     */
    private String dialogMode = "add_details";
    private List<AccountsEntity> allExpenseAccountList;
    private AccountsEntity selectedExpenseAccount;
    /**
     * Not used for any calculation here; it is only handed back through onExpenseUpdate.
     */
    private int updatePosition;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Parsed value of the price field, kept current by the price watcher. It is 0 when the field
     * is empty or holds only the decimal separator, and it is the base for every tax and total.
     */
    private double expenseAmount;
    /**
     * Defaults to a dot; initialization replaces it with the separator derived from the device
     * currency format.
     */
    private String decimalSeparator = ".";
    @BindView(R.id.productTaxListRv)
    RecyclerView productTaxListRv;
    SalePurchaseTaxListAdapter lineItemTaxListAdapter;
    /**
     * Tax list saved from the last selected account before its name was edited.
     */
    List<TaxEntity> appliedTaxes = new ArrayList<>();
    /**
     * Shared with the adapter and changed in place (selection, percentage, calculated tax), so the
     * list passed to initialization sees these changes.
     */
    List<TaxEntity> lineItemTaxEntityList;
    @BindView(R.id.dialogTotalEdt)
    TextView dialogTotalEdt;

    private IExpensesDialogCallback iExpensesDialogCallback;
    private Dialog mDialog;



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new Dialog(getContext());
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_add_expenses);
        // Binding must follow setContentView, since ButterKnife looks the views up in the dialog's
        // inflated content.
        ButterKnife.bind(AddExpenseDialog.this, mDialog);
        handler = new Handler();
        if (deviceSettingEntity == null) {
            deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        }
        // Both adapters must exist before the edit-mode prefill below, because setting the price
        // text runs the watcher, which calls into lineItemTaxListAdapter.
        addExpenseAutoCompleteAdapter();
        setDataToProductTaxAdapter();
        dialogExpensePriceEdt.addTextChangedListener(new TextWatcher() {
            // Holds the text before each change so the validator can compare the new input with
            // the previous one.
            String oldTextValue = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validKey = null;
                // A non-null result is corrected text that replaces the input. The setText call
                // runs this watcher again with that text, and moving the selection keeps the
                // cursor at the end instead of the start.
                validKey = Utils.getValidArgumentsToEnter(s.toString(), oldTextValue, decimalSeparator);
                if (validKey != null) {
                    dialogExpensePriceEdt.setText(validKey);
                    dialogExpensePriceEdt.setSelection(validKey.length());
                } else if (!(s.toString().equals("") || s.toString().equals(decimalSeparator))) {
                    // Parsed here with precision 13, while the OK path stores the amount with
                    // precision 11.
                    expenseAmount = Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), s.toString(), 13);
                } else {
                    expenseAmount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the nested one caused by a correction, so the
                // tax rows and total always reflect expenseAmount.
                setExpenseCalculationView();
            }
        });
        if (dialogMode.equals("edit_details")) {
            dialogExpOk.setText(getString(R.string.update));
            if (Utils.isObjNotNull(selectedExpenseAccount)) {
                dialogExpenseNameEdt.setText(selectedExpenseAccount.getNameOfAccount());
                // This setText fires the price watcher, so expenseAmount is already set when the
                // total is recomputed a few lines below.
                dialogExpensePriceEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), selectedExpenseAccount.getAmount(), 11));
                dialogExpenseNarration.setText(selectedExpenseAccount.getNarration());
                // Setting text on the auto-complete field can open its suggestion list; it is
                // closed here so the prefilled name doesn't show a drop-down.
                dialogExpenseNameEdt.dismissDropDown();
                // Marks the account's saved taxes as selected in the shared list, then recomputes
                // the tax rows and total from them.
                if (selectedExpenseAccount.getAppliedTaxList() != null) {
                    getUpdatedSelectedTaxList(selectedExpenseAccount.getAppliedTaxList());
                    setExpenseCalculationView();
                }
            }
        }
        lineItemTaxListAdapter.setTaxItemList(lineItemTaxEntityList);
        // Attached last so the prefill setText above does not trigger the name watcher and clear
        // selectedExpenseAccount.
        dialogExpenseNameEdt.addTextChangedListener(new AccountNameTextChangeListner());
        return mDialog;
    }

    /**
     * Matches entries by unique tax-account key and copies the saved selection, percentage,
     * calculated tax, inclusive flag and applicability into the matching entry of the shared list.
     * When the saved list is non-empty, unmatched entries keep their current state. When it is
     * empty, every entry is deselected and zeroed.
     */
    private void getUpdatedSelectedTaxList(List<TaxEntity> appliedLineItemTaxEntityList) {
        for (int index = 0; index < lineItemTaxEntityList.size(); index++) {
            for (int j = 0; j < appliedLineItemTaxEntityList.size(); j++) {
                if (lineItemTaxEntityList.get(index).getUniqueKeyTaxAccountEntry().equals(appliedLineItemTaxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                    TaxEntity taxEntity = appliedLineItemTaxEntityList.get(j);
                    lineItemTaxEntityList.get(index).setTaxSelected(true);
                    lineItemTaxEntityList.get(index).setCalculateTax(taxEntity.getCalculateTax());
                    lineItemTaxEntityList.get(index).setPercentage(taxEntity.getPercentage());
                    lineItemTaxEntityList.get(index).setTaxInclExcl(taxEntity.getTaxInclExcl());
                    lineItemTaxEntityList.get(index).setTaxApplicableOn(taxEntity.getTaxApplicableOn());
                    break;
                }
            }
            // For example, with three taxes and an empty saved list, all three end with
            // taxSelected false, calculateTax 0.0 and percentage 0.0.
            if (appliedLineItemTaxEntityList.size() == 0) {
                lineItemTaxEntityList.get(index).setTaxSelected(false);
                lineItemTaxEntityList.get(index).setCalculateTax(0.0);
                lineItemTaxEntityList.get(index).setPercentage(0.0);
            }
        }
    }

    /**
     * Gives the adapter the base amount so each row can show its tax, then writes the rounded
     * grand total.
     */
    private void setExpenseCalculationView() {
        lineItemTaxListAdapter.setCalculatedProductTotal(expenseAmount);
        lineItemTaxListAdapter.notifyDataSetChanged();
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getFinalExpenseAmount(), 11));
    }

    private void setDataToProductTaxAdapter() {
        lineItemTaxListAdapter = new SalePurchaseTaxListAdapter(getActivity(), this, deviceSettingEntity);
        final LinearLayoutManager taxListLayoutManager = new LinearLayoutManager(getActivity());
        taxListLayoutManager.setOrientation(RecyclerView.VERTICAL);
        productTaxListRv.setLayoutManager(taxListLayoutManager);
        productTaxListRv.setNestedScrollingEnabled(false);
        productTaxListRv.setAdapter(lineItemTaxListAdapter);
    }

    private void addExpenseAutoCompleteAdapter() {
        // ArrayAdapter shows each AccountsEntity through its toString() in the suggestion rows.
        ArrayAdapter<AccountsEntity> accountsEntityArrayAdapter = new ArrayAdapter<>((Context) getActivity(), R.layout.list_item_auto_complete, allExpenseAccountList);
        dialogExpenseNameEdt.setThreshold(1);//will start working from first character
        dialogExpenseNameEdt.setAdapter(accountsEntityArrayAdapter);//setting the adapter data into the AutoCompleteTextView
        dialogExpenseNameEdt.setDropDownHeight(360);
        dialogExpenseNameEdt.setDropDownVerticalOffset(3);
        dialogExpenseNameEdt.setEnabled(true);
        // Tapping the field opens the full suggestion list, but only when there is at least one
        // account to show.
        dialogExpenseNameEdt.setOnClickListener(v -> {
            try {
                if (Utils.isObjNotNull(allExpenseAccountList) && allExpenseAccountList.size() > 0)
                    dialogExpenseNameEdt.showDropDown();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // AutoCompleteTextView replaces the text before calling this listener, so the name
        // watcher's clearing runs first and this assignment is the one that remains.
        dialogExpenseNameEdt.setOnItemClickListener((parent, view, position, id) ->
                selectedExpenseAccount = (AccountsEntity) parent.getAdapter().getItem(position));
    }

    @OnClick({R.id.dialogExpOk, R.id.dialogExpCancel})
    void onButtonClick(View view) {
        // OK has two paths: one for an account already chosen from the suggestions, and one for
        // text typed without a selection.
        switch (view.getId()) {
            case R.id.dialogExpCancel:
                mDialog.dismiss();
                break;
            case R.id.dialogExpOk:
                // In the chosen-account path, the amount must be non-blank and must not parse to
                // zero. On either failure, a toast is shown and the dialog stays open.
                if (Utils.isObjNotNull(selectedExpenseAccount)) {
                    String tempAmount = dialogExpensePriceEdt.getText().toString().trim();
                    if (Utils.isStringNotNull(tempAmount)) {
                        Log.d("myLog", tempAmount);
                         // For example, "0.00" parses to 0, so the zero-amount toast appears and
                         // nothing is saved.
                         if (Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), tempAmount, 10) != 0||Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), tempAmount, 10)!=0.0) {
                             {
                                 try {
                                     selectedExpenseAccount.setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), tempAmount, 11));
                                 } catch (NumberFormatException e) {
                                     e.printStackTrace();
                                 }
                             }
                        }else {
                             Toast.makeText(getActivity(), getActivity().getString(R.string.msg_expense_amount_should_not_be_zero), Toast.LENGTH_SHORT).show();
                             return;
                         }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.amount_nt_blank), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedExpenseAccount.setNarration(dialogExpenseNarration.getText().toString().trim());
                    // Stores cloned copies of the selected taxes and the tax-inclusive total on
                    // the account before handing it to the callback.
                    selectedExpenseAccount.setAppliedTaxList(getAppliedLineItemTax());
                    selectedExpenseAccount.setCalculatedAmount(getFinalExpenseAmount());
                    if (dialogMode.equals("add_details")) {
                        iExpensesDialogCallback.onExpenseAdd(selectedExpenseAccount);
                    } else {
                        iExpensesDialogCallback.onExpenseUpdate(selectedExpenseAccount, updatePosition);
                    }
                    mDialog.dismiss();

                } else {
                    // With no selection, the typed name is compared with each account name after
                    // trimming and lowering case, so " Rent " matches "rent". The loop does not
                    // stop at a match, so if several names match, the last one is used. This path
                    // does not reject a zero or blank amount.
                    boolean isFlagForCheckAccountAdd = false;
                    for (int i = 0; i < allExpenseAccountList.size(); i++) {
                        if (dialogExpenseNameEdt.getText().toString().trim().toLowerCase().equals(allExpenseAccountList.get(i).getNameOfAccount().trim().toLowerCase())) {
                            selectedExpenseAccount = allExpenseAccountList.get(i);
                            String tempAmount = dialogExpensePriceEdt.getText().toString().trim();
                            if (Utils.isStringNotNull(tempAmount)) {
                                try {
                                    selectedExpenseAccount.setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), tempAmount, 11));
                                    selectedExpenseAccount.setCalculatedAmount(getFinalExpenseAmount());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            selectedExpenseAccount.setNarration(dialogExpenseNarration.getText().toString().trim());
                            selectedExpenseAccount.setAppliedTaxList(getAppliedLineItemTax());
                            isFlagForCheckAccountAdd = true;
                        }
                    }
                    if (isFlagForCheckAccountAdd) {
                        if (dialogMode.equals("add_details")) {
                            iExpensesDialogCallback.onExpenseAdd(selectedExpenseAccount);
                        } else {
                            iExpensesDialogCallback.onExpenseUpdate(selectedExpenseAccount, updatePosition);
                        }
                        mDialog.dismiss();
                    } else {
                        // No account name matched, so a new account is created. Validation and the
                        // callback happen inside addNewExpenseAccount.
                        addNewExpenseAccount();
                    }

                }
                break;
        }

    }

    /**
     * A Gson round trip builds new objects, so the stored tax entries do not share state with the
     * adapter's list, and later toggles don't change saved accounts.
     */
    private TaxEntity getClonedTaxEntry(TaxEntity taxEntity) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(taxEntity);
        return new Gson().fromJson(jsonString, TaxEntity.class);
    }

    /**
     * Returns clones of only the selected entries. The result is an empty list when nothing is
     * selected or the tax list is null.
     */
    private List<TaxEntity> getAppliedLineItemTax() {
        List<TaxEntity> appliedLineItemTaxEntityList = new ArrayList<>();
        if (lineItemTaxEntityList != null) {
            for (int i = 0; i < lineItemTaxEntityList.size(); i++) {
                if (lineItemTaxEntityList.get(i).isTaxSelected()) {
                    appliedLineItemTaxEntityList.add(getClonedTaxEntry(lineItemTaxEntityList.get(i)));
                }
            }
        }
        return appliedLineItemTaxEntityList;
    }

    private void addNewExpenseAccount() {
        if (isValid()) {
            // The database inserts run on a new thread. The outcome is sent back to the main
            // thread through handler.
            new Thread(() -> {
                long current_organisation_id = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
                final String uniqueKeyAccount = Utils.getUniquekeyForTableRowId(getActivity(), "AccountsEntity");
                final String uniqueKeyForOpeningBalance = Utils.getUniquekeyForTableRowId(getActivity(), "OpeningBalanceEntity");
                String tempAmount = dialogExpensePriceEdt.getText().toString().trim();
                AccountsEntity accountsEntity=new AccountsEntity();
                accountsEntity.setNameOfAccount(dialogExpenseNameEdt.getText().toString().trim());
                accountsEntity.setAccountType(5);
                accountsEntity.setUniqueKeyOfAccount(uniqueKeyAccount);
                accountsEntity.setUniqueKeyFKOtherTable("");
                accountsEntity.setDeviceCreateDate(new Date());
                accountsEntity.setPushFlag(1);
                accountsEntity.setEnable(0);
                accountsEntity.setOrgId(current_organisation_id);
                if (Utils.isStringNotNull(tempAmount)) {
                    try {
                        accountsEntity.setAmount(Utils.convertStringToDouble(deviceSettingEntity.getCurrencyFormat(), tempAmount, 11));
                        accountsEntity.setCalculatedAmount(getFinalExpenseAmount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                accountsEntity.setNarration(dialogExpenseNarration.getText().toString().trim());
                // Insert returns the new row id, which is checked before the callback fires.
                final long accountsEntityId = AccountingAppDatabase.getInstance(getActivity()).accountsDao().insert(accountsEntity);
                selectedExpenseAccount = accountsEntity;
                // The new account gets the adapter's current tax selection.
                selectedExpenseAccount.setAppliedTaxList(getAppliedLineItemTax());
                Utils.printLogVerbose(TAG, "accountsEntityId : " + accountsEntityId);
                // Every new account gets a linked opening-balance row with a zero amount, tied to
                // it through uniqueKeyAccount.
                OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                openingBalanceEntity.setAmount(0.0);
                openingBalanceEntity.setCreateDate(new Date());
                openingBalanceEntity.setNarration("");
                openingBalanceEntity.setPushFlag(1);
                openingBalanceEntity.setEnable(0);
                openingBalanceEntity.setUniqueKeyOpeningBalance(uniqueKeyForOpeningBalance);
                openingBalanceEntity.setUniqueKeyAccountEntity(uniqueKeyAccount);
                openingBalanceEntity.setDeviceCreatedDate(new Date());
                openingBalanceEntity.setServerModifiedDate(new Date());

                AccountingAppDatabase.getInstance(getActivity()).openingBalanceDao().insert(openingBalanceEntity);

                // handler was created in onCreateDialog on the main thread, so the callback and
                // dismiss run there. The dialog is dismissed even when the insert id is not
                // positive, but then no callback fires.
                handler.post(() -> {
                    if (accountsEntityId > 0) {
                        if (dialogMode.equals("add_details")) {
                            iExpensesDialogCallback.onExpenseAdd(selectedExpenseAccount);
                        } else {
                            iExpensesDialogCallback.onExpenseUpdate(selectedExpenseAccount, updatePosition);
                        }
                    }
                    mDialog.dismiss();
                });
            }).start();
        }
    }

    /**
     * Checks the name first, then the amount. Only the first failing check shows a toast.
     */
    private boolean isValid() {
        if (!Utils.isStringNotNull(dialogExpenseNameEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_account_name));
            return false;
        } else if (!Utils.isStringNotNull(dialogExpensePriceEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_enter_amount));
            return false;
        }
        return true;
    }

    /**
     * Must run before the dialog is shown. deviceSettingEntity must be non-null here, since the
     * decimal separator is derived from its currency format.
     */
    public void initialization(List<AccountsEntity> allExpenseAccountList, String dialogMode, AccountsEntity selectedExpenseAccount, int updateRowPosition, List<TaxEntity> lineItemTaxEntityList, IExpensesDialogCallback iExpensesDialogCallback, DeviceSettingEntity deviceSettingEntity) {
        this.allExpenseAccountList = allExpenseAccountList;
        this.dialogMode = dialogMode;
        this.selectedExpenseAccount = selectedExpenseAccount;
        this.updatePosition = updateRowPosition;
        this.iExpensesDialogCallback = iExpensesDialogCallback;
        this.deviceSettingEntity = deviceSettingEntity;
        this.lineItemTaxEntityList = lineItemTaxEntityList;
        this.decimalSeparator = Utils.getdecimalSeparator(deviceSettingEntity.getCurrencyFormat());
    }

    /**
     * Both adapter callbacks ignore their arguments and only refresh the total.
     * getFinalExpenseAmount recomputes the taxes from the current list state.
     */
    @Override
    public void setTaxPercentage(String taxPercentage, int position) {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getFinalExpenseAmount(), 11));
    }

    @Override
    public void onTaxEnableToggle() {
        dialogTotalEdt.setText(Utils.convertDoubleToStringEdit(deviceSettingEntity.getCurrencyFormat(), getFinalExpenseAmount(), 11));
    }

    /**
     * Base amount plus summed taxes, rounded. For example, 100 with one selected 18% entry whose
     * taxInclExcl is 0 gives 100 + 18 = 118.
     */
    private double getFinalExpenseAmount() {
        return Utils.roundOffByType(expenseAmount + calculateItemTaxExclusive(), 11);
    }

    /**
     * Only selected entries whose taxInclExcl is 0 add to the sum. Each counted entry has its
     * calculateTax overwritten as a side effect. If an exception occurs, it is logged and the sum
     * so far is returned.
     */
    private double calculateItemTaxExclusive() {
        double totalTaxInclusive = 0.0;
        try {
            if (lineItemTaxEntityList != null)
                for (TaxEntity taxObj : lineItemTaxEntityList) {
                    if (taxObj.isTaxSelected()) {
                        if (taxObj.getTaxInclExcl() == 0) {
                            double taxAmount = Utils.roundOffByType(expenseAmount * taxObj.getPercentage() / 100, 11);
                            taxObj.setCalculateTax(taxAmount);
                            totalTaxInclusive += taxAmount;
                        }
                    }
                }
        } catch (Exception exception) {
            Utils.printLogVerbose("TaxListError", " Tax " + exception + " ==== " + exception.getMessage());
        }

        return Utils.roundOffByType(totalTaxInclusive, 11);
    }

    /**
     * Watches the name field so that any typed change makes the selection invalid, which forces OK
     * to match by name or create a new account.
     */
    private class AccountNameTextChangeListner implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit to the name drops the current selection, but its tax list is kept in
            // appliedTaxes first.
            if (selectedExpenseAccount != null) {
                appliedTaxes = selectedExpenseAccount.getAppliedTaxList();
            }
            selectedExpenseAccount = null;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * In add mode the dialog calls onExpenseAdd; otherwise it calls onExpenseUpdate with the row
     * position given to initialization.
     */
    public interface IExpensesDialogCallback {
        void onExpenseAdd(AccountsEntity newExpanseAccount);

        void onExpenseUpdate(AccountsEntity selectedExpenseAccount, int updateRowPosition);
    }

}
