/*
 * Records a payment against one linked record and can optionally write off the rest of its
 * balance, writing double-entry ledger rows for each. The host calls initData first, and
 * onCreateDialog then builds the UI from that state. The save button runs validateInput, then
 * starts a worker thread for recordPayment, which branches to saveReceivePayment or
 * saveGivenPayment, and possibly a second thread for writeOffAndRefresh. Results come back to the
 * main thread through handler. formatNo, writeOffAmount, selectedAccount and paymentDate are
 * shared between the UI callbacks and the save methods.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.AccountsAdapter2;
import app.accounting.account.FormatNoStore;

/**
 * Implements OnDateSetListener so the TransactionalDatePickerDialog opened from paymentDateTv can
 * report the chosen day back to onDateSet.
 */
public class MarkAsPaidPaymentDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * recordPayment sends MODE_CUSTOMER and MODE_CASH to the receive path and every other mode to
     * the given path. Inside the given path, MODE_SUPPLIER and MODE_BANK pick their own account
     * and link types, and all remaining modes share the else branch.
     */
    public static int MODE_CUSTOMER = 101, MODE_SUPPLIER = 102, MODE_OTHER = 103, MODE_BANK = 104, MODE_CASH = 105;
    TextView clientNameTv;
    TextView displayDateTv, displayMonthTv, invoiceNoDisplayTv, totalAmountBalanceTv, paymentDateTv, paymentNoTv;
    EditText paymentNotesEdt;
    DecimalEditText paymentAmountEdt;
    AutoCompleteTextView selectCashBankTv;
    Button saveBtn;
    CheckBox writeOffCb;
    TextView amountWriteOffTv;


    RelativeLayout writeOffRl;
    AccountsAdapter2 accountsAdapter;
    AccountingAppDatabase database;
    FormatNoStore settingsStore;
    Handler handler;
    /**
     * transactionDate only fills the day and month header. paymentDate is the date stored on the
     * ledger, payment and write-off rows; onCreateDialog sets it from DateUtil.getValidatedDate
     * and onDateSet replaces it.
     */
    private Date transactionDate, paymentDate;
    private Dialog dialog;
    private DeviceSettingEntity deviceSetting;
    private String invoiceNo;
    private ClientEntity client;
    private double balance;
    private AccountsEntity selectedAccount;
    /**
     * Key of the record this payment settles. It is stored as the payment's other FK, the link's
     * UniqueKeyLinkWithAccountEntity and the write-off's other FK, and saveWriteOff passes it to
     * salesDao.updateBalanceBySaleUniqueKey.
     */
    private String linkedUniqueKey;
    /**
     * initData replaces this with the caller's list itself, not a copy. setupAccountSelector then
     * inserts its header at index 0 of that same list, and onActivityResult appends new accounts
     * to it.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private int paymentMode;
    /**
     * Holds a name and a running counter for received, given and write-off numbers. Each save
     * method builds name plus current counter, writes its rows, then increments that counter and
     * persists the whole object as JSON.
     */
    private FormatNoEntity formatNo;
    private String decimalSeparator = ".";
    PaymentCallback callback;
    /**
     * Computed only by updateWriteOffAmount as balance minus the entered amount. It stays 0 until
     * the amount text first changes, and it goes negative when the amount exceeds the balance.
     */
    private double writeOffAmount;

    /**
     * Runs on the handler's thread after a payment save. It leaves the dialog open when the
     * write-off box is checked, because writeOffAndRefresh dismisses it once the write-off rows
     * are saved.
     */
    private void finishAndSync() {
        SyncUtils.startSyncing(getActivity(),false);
        Utils.hideKeyboard(getActivity());

        if (!writeOffCb.isChecked())
            dismissDialog();
    }

    /**
     * Called on a worker thread from the save button. finishAndSync is posted even when the save
     * method returned early for a missing client.
     */
    private void recordPayment(double amount) {
        if (paymentMode == MODE_CUSTOMER || paymentMode == MODE_CASH)
            saveReceivePayment(amount);
        else
            saveGivenPayment(amount);

        handler.post(() -> finishAndSync());
    }

    /**
     * Also runs on its own worker thread. saveWriteOff is synchronized on this dialog like the
     * payment savers, so when both threads start, their inserts and counter updates run one after
     * the other.
     */
    private void writeOffAndRefresh() {
        saveWriteOff();
        handler.post(() -> dismissDialog());
    }

    /**
     * The check guards the drop-down call, but once setupAccountSelector has run, the list always
     * holds at least the "add new" header entry.
     */
    private void showDropDownOnClick(View view) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0)
                selectCashBankTv.showDropDown();
        } catch (Exception e)  {
            e.printStackTrace();
             }  }
    /**
     * Same as the click handler, but only when focus is gained; onActivityResult removes this
     * listener after an account is created.
     */
    private void showDropDownOnFocus(View view, boolean isFocused) {
        try {
            if (isFocused && Utils.isObjNotNull(accounts) && accounts.size() > 0)
                selectCashBankTv.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
         }
    }

    /**
     * Both toasts are reached through runOnUiThread, because the save methods that need them run
     * off the main thread.
     */
    private void showNoCustomerMessage() { Utils.showToastMsg(getContext(), requireContext().getString(R.string.title_you_have_no_customer_supplier));}

    private void showAddSupplierMessage() { Utils.showToastMsg(getContext(), requireContext().getString(R.string.msg_add_supplier));}

    /**
     * dialog is the instance created in onCreateDialog, so this must not run before that method
     * has executed.
     */
    private void dismissDialog() {
        dialog.dismiss();
    }

    //Add payment
    private synchronized void saveReceivePayment(double amount) {
        // Writes one ledger of type 5 with two equal entries: a credit to the client's own account
        // and a debit to the chosen cash or bank account. For example, 250 received gives credit
        // 250 on the client account and debit 250 on the selected account.
        if (client == null) {
            requireActivity().runOnUiThread(this::showNoCustomerMessage);
            return;
        }

        // Falls back to organisation id 0 when the preference is missing.
        long organisationId = PreferenceUtils.readFromPreferences(getContext(), "organisation_id", 0L);


        // The ledger key is generated first because both entries, the payment and the link all
        // point back to it through UniqueKeyFKLedger.
        String uniqueKeyForLedgerEntity = Utils.getUniquekeyForTableRowId(getContext(), LedgerEntity.class.getSimpleName());
        //Make ledger and ledger entry for particular payment

        String paymentTransactionNo = formatNo.getPaymentReceiveFormatName() + formatNo.getPaymentReceiveFormatNo();
        LedgerEntity ledgerEntityToSavePayment = new LedgerEntity();
        ledgerEntityToSavePayment.setUniqueKeyLedger(uniqueKeyForLedgerEntity);
        ledgerEntityToSavePayment.setNarration(paymentNotesEdt.getText().toString().trim());
        ledgerEntityToSavePayment.setCreateDate(paymentDate);
        ledgerEntityToSavePayment.setOrgId(organisationId);
        ledgerEntityToSavePayment.setDeviceCreateDate(new Date());
        ledgerEntityToSavePayment.setModifiedDate(new Date());
        ledgerEntityToSavePayment.setPushFlag(1);
        ledgerEntityToSavePayment.setEnable(0);
        ledgerEntityToSavePayment.setLedgerType(5);
        // Uses the counter value before the increment at the end of this method. For example,
        // counter 12 gives the name followed by 12 here, and 13 is stored afterwards.
        ledgerEntityToSavePayment.setTransactionNo(paymentTransactionNo);

        // The client's account key is used twice: for the credit entry and as the link's client
        // account reference.
        String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
        LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(amount);
        // Throughout this class, 2 marks the entry named credit and 1 the entry named debit.
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyAccount(accountKey);
        creditLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setDeviceCreatedDate(new Date());
        creditLedgerEntry.setModifiedDate(new Date());

        //Save payment

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setNote(paymentNotesEdt.getText().toString().trim());
        paymentEntity.setAmount(amount);
        // selectedAccount is dereferenced here without a check; validateInput only returns true
        // when an account has been picked from the list.
        paymentEntity.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
        paymentEntity.setDateOfPayment(paymentDate);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setServerModifiedDate(new Date());
        paymentEntity.setAccountType(1);
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(0);
        // The receive path stores payment CrDrType 1 and account type 1; the given path stores
        // CrDrType 2 and a mode-dependent account type.
        paymentEntity.setCrDrType(1);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        paymentEntity.setOtherUniqueKeyFK(linkedUniqueKey);
        paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), PaymentEntity.class.getSimpleName()));
        paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
        paymentEntity.setPaymentNo(paymentTransactionNo);
        paymentEntity.setPushFlag(1);

        //Debit ACCOUNT
        LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setAmount(amount);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyAccount(selectedAccount.getUniqueKeyOfAccount());
        debitLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        debitLedgerEntry.setOrgId(organisationId);
        debitLedgerEntry.setPushFlag(1);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setDeviceCreatedDate(new Date());
        debitLedgerEntry.setModifiedDate(new Date());

        //Link payment with invoice

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(1);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), LinkWithPaymentEntity.class.getSimpleName()));
        linkWithPaymentEntity.setAmount(amount);
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(linkedUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountKey);

        // Inserts the ledger first and the rows that reference its key afterwards.
        database.ledgerDao().insert(ledgerEntityToSavePayment);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);
        database.paymentDao().insert(paymentEntity);
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // The counter is advanced only after all five inserts; if any insert throws, the stored
        // number is not consumed. The name is written back unchanged.
        String formatName = formatNo.getPaymentReceiveFormatName();
        long formatNumber = formatNo.getPaymentReceiveFormatNo() + 1;
        formatNo.setPaymentReceiveFormatName(formatName);
        formatNo.setPaymentReceiveFormatNo(formatNumber);
        settingsStore.updateTransactionNumber(new Gson().toJson(formatNo), false);
    }

    //Add given
    private synchronized void saveGivenPayment(double amount) {
        // Mirror of the receive path with ledger type 6: it debits the client's account and
        // credits the selected cash or bank account for the same amount.
        if (client == null) {
            requireActivity().runOnUiThread(this::showAddSupplierMessage);
            return;
        }
        long organisationId = PreferenceUtils.readFromPreferences(getContext(), "organisation_id", 0L);
        String uniqueKeyForLedgerEntity = Utils.getUniquekeyForTableRowId(getContext(), LedgerEntity.class.getSimpleName());

        //Make ledger and ledger entry for particular payment
        String paymentTransactionNo = formatNo.getPaymentGivenFormatName() + formatNo.getPaymentGivenFormatNo();
        LedgerEntity ledgerEntityToSavePayment = new LedgerEntity();
        ledgerEntityToSavePayment.setUniqueKeyLedger(uniqueKeyForLedgerEntity);
        ledgerEntityToSavePayment.setNarration(paymentNotesEdt.getText().toString().trim());
        ledgerEntityToSavePayment.setCreateDate(paymentDate);
        ledgerEntityToSavePayment.setOrgId(organisationId);
        ledgerEntityToSavePayment.setDeviceCreateDate(new Date());
        ledgerEntityToSavePayment.setModifiedDate(new Date());
        ledgerEntityToSavePayment.setPushFlag(1);
        ledgerEntityToSavePayment.setEnable(0);
        ledgerEntityToSavePayment.setLedgerType(6);
        ledgerEntityToSavePayment.setTransactionNo(paymentTransactionNo);

        String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
        LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setAmount(amount);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyAccount(accountKey);
        debitLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        debitLedgerEntry.setOrgId(organisationId);
        debitLedgerEntry.setPushFlag(1);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setDeviceCreatedDate(new Date());
        debitLedgerEntry.setModifiedDate(new Date());

        //Save payment

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setNote(paymentNotesEdt.getText().toString().trim());
        paymentEntity.setAmount(amount);
        // Unlike the receive path, the payment's account FK is set only when both the account and
        // its key are present.
        if (Utils.isObjNotNull(selectedAccount) && Utils.isObjNotNull(selectedAccount.getUniqueKeyOfAccount()))
            paymentEntity.setUniqueKeyFKAccount(selectedAccount.getUniqueKeyOfAccount());
        paymentEntity.setDateOfPayment(paymentDate);
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setServerModifiedDate(new Date());
        // MODE_CASH never reaches this method because recordPayment routes it to the receive path,
        // so the else branch covers MODE_OTHER and any unlisted mode.
        if (paymentMode == MODE_SUPPLIER) {
            paymentEntity.setAccountType(3);
        } else if (paymentMode == MODE_BANK) {
            paymentEntity.setAccountType(1);
        } else {
            paymentEntity.setAccountType(5);
        }
        paymentEntity.setOrgId(organisationId);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(0);
        paymentEntity.setCrDrType(2);
        paymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        paymentEntity.setOtherUniqueKeyFK(linkedUniqueKey);
        paymentEntity.setUniqueKeyPayment(Utils.getUniquekeyForTableRowId(getActivity(), PaymentEntity.class.getSimpleName()));
        paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
        paymentEntity.setPaymentNo(paymentTransactionNo);
        paymentEntity.setPushFlag(1);

        //Credit ACCOUNT
        LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(amount);
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyAccount(selectedAccount.getUniqueKeyOfAccount());
        creditLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setDeviceCreatedDate(new Date());
        creditLedgerEntry.setModifiedDate(new Date());

        //Link payment with invoice

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        // The link type follows the same three-way split as the account type above: supplier 3,
        // bank 2, anything else 7.
        if (paymentMode == MODE_SUPPLIER) {
            linkWithPaymentEntity.setTransactionLinkType(3);
        } else if (paymentMode == MODE_BANK) {
            linkWithPaymentEntity.setTransactionLinkType(2);
        } else {
            linkWithPaymentEntity.setTransactionLinkType(7);
        }
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), LinkWithPaymentEntity.class.getSimpleName()));
        linkWithPaymentEntity.setAmount(amount);
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentEntity.getUniqueKeyPayment());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(linkedUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountKey);
        // Same insert order as the receive path, except the debit entry is inserted before the
        // credit entry.
        database.ledgerDao().insert(ledgerEntityToSavePayment);
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);
        database.paymentDao().insert(paymentEntity);
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        // Advances the given-payment counter, which is separate from the received and write-off
        // counters.
        String formatName = formatNo.getPaymentGivenFormatName();
        long formatNumber = formatNo.getPaymentGivenFormatNo() + 1;
        formatNo.setPaymentGivenFormatName(formatName);
        formatNo.setPaymentGivenFormatNo(formatNumber);
        settingsStore.updateTransactionNumber(new Gson().toJson(formatNo), false);
    }

    /**
     * The header row with account type -1 opens AddAccountActivity instead of selecting an
     * account. Threshold 1 starts filtering after a single typed character.
     */
    private void setupAccountSelector() {
        //Add a special header in accounts list; account type -1 marks the "add new" entry
        AccountsEntity addNewAccount = new AccountsEntity();
        addNewAccount.setAccountType(-1);
        addNewAccount.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
        this.accounts.add(0, addNewAccount);
        accountsAdapter = new AccountsAdapter2(getActivity(), accounts, false);
        selectCashBankTv.setThreshold(1);
        selectCashBankTv.setAdapter(accountsAdapter);
        // The drop-down height is in pixels.
        selectCashBankTv.setDropDownHeight(360);
        selectCashBankTv.setDropDownVerticalOffset(3);
        selectCashBankTv.setEnabled(true);
        selectCashBankTv.setOnClickListener(this::showDropDownOnClick);
        selectCashBankTv.setOnFocusChangeListener(this::showDropDownOnFocus);
        selectCashBankTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the header clears the text and the selection, so validateInput keeps
                // failing until a real account is chosen or onActivityResult supplies one under
                // request code 9995.
                selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                if (selectedAccount.getAccountType() == -1) {
                    selectCashBankTv.setText("");
                    selectedAccount = null;
                    Intent addItemIntent = new Intent(getActivity(), AddAccountActivity.class);
                    addItemIntent.putExtra("manual_account", 11);
                    addItemIntent.putExtra("get_result", true);
                    addItemIntent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(addItemIntent, 9995);

                } else {
                    // Assigns the same item already read above.
                    selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                }
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * The header shows transactionDate rather than paymentDate. A null client shows the
     * not-available text. Any failure, such as a missing deviceSetting, is logged to Crashlytics
     * and leaves the fields as they were.
     */
    private void updateDisplayFields() {
        try {
            displayDateTv.setText(DateUtil.convertDateToStringForDisplay("dd", transactionDate));
            displayMonthTv.setText(DateUtil.convertDateToStringForDisplay("MMM", transactionDate));

            if (Utils.isObjNotNull(client))
                clientNameTv.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
            else
                clientNameTv.setText(getString(R.string.not_available));
            invoiceNoDisplayTv.setText(invoiceNo);
            totalAmountBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs the checks in order, and the first one that fails decides the result. When the
     * write-off box is checked, most toasts are held back so that a write-off-only save, with the
     * amount emptied by the checkbox, fails quietly. For example, box checked, account picked and
     * empty amount hits the second branch: the result is false with no toast, and onButtonClick
     * still goes on to the write-off.
     */
    private boolean validateInput() {
        boolean isValidate = true;
        String paymentAmount = paymentAmountEdt.getText().toString().trim();
        double paymentAmountAsDouble = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
        try {
            // Both conditions are needed, because typing text without picking from the list leaves
            // selectedAccount null.
            if (TextUtils.isEmpty(selectCashBankTv.getText().toString().trim()) || selectedAccount == null) {
                // With the box checked, the missing-account toast still appears when a positive
                // amount was entered, since that amount could not be saved.
                if (!writeOffCb.isChecked() || paymentAmountAsDouble > 0)
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                isValidate = false;
            } else if (TextUtils.isEmpty(paymentAmount)) {
                if(!writeOffCb.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                isValidate = false;
            } else if (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmount, 11) <= 0) {
                if(!writeOffCb.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.amount_for_payment_zero));
                isValidate = false;
            } else if (TextUtils.isEmpty(paymentDateTv.getText().toString().trim())) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_payment_date));
                isValidate = false;
            } else if (paymentAmountAsDouble > balance) {
                if(!writeOffCb.isChecked())
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_amount_greater_than_balance));
                isValidate = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return isValidate;
    }

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads deviceSetting,
     * formatNo, paymentMode and balance. Account names are rewritten in place on the caller's own
     * objects.
     */
    public void initData(List<AccountsEntity> accountsList, String key, ClientEntity clientEntity, String invNo, double balanceAmount, DeviceSettingEntity settingEntity, FormatNoEntity formatNoEntity, Date transactionDate, double paymentAmount, int paymentMode) {
        this.formatNo = formatNoEntity;
        this.linkedUniqueKey = key;
        this.transactionDate = transactionDate;
        this.invoiceNo = invNo;
        this.deviceSetting = settingEntity;
        this.paymentMode = paymentMode;
        this.client = clientEntity;
        for ( AccountsEntity account : accountsList ) {
            account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
        }
        this.accounts = accountsList;
        this.balance = balanceAmount;
        // The separator drives the amount text watcher's input filtering.
        decimalSeparator = Utils.getdecimalSeparator(settingEntity.getCurrencyFormat());
    }

    public synchronized void saveWriteOff(){
        // Writes a ledger of type 28 for writeOffAmount, read from the field rather than passed
        // in. It credits the client's account and debits the organisation's system account with
        // code "AC_WROF". It then stores a write-off row, links it with type 26, advances the
        // write-off counter and updates the linked sale's balance. Narration and date are shared
        // with the payment.
        if (client == null) {
            requireActivity().runOnUiThread(this::showNoCustomerMessage);
            return;
        }
        long organisationId = PreferenceUtils.readFromPreferences(getContext(), "organisation_id", 0L);

        String uniqueKeyForLedgerEntity = Utils.getUniquekeyForTableRowId(getContext(), LedgerEntity.class.getSimpleName());
        //Make ledger and ledger entry for the write-off

        String paymentTransactionNo = formatNo.getWriteOffFormatName() + formatNo.getWriteOffFormatNo();
        LedgerEntity ledgerEntityToSavePayment = new LedgerEntity();
        ledgerEntityToSavePayment.setUniqueKeyLedger(uniqueKeyForLedgerEntity);
        ledgerEntityToSavePayment.setNarration(paymentNotesEdt.getText().toString().trim());
        ledgerEntityToSavePayment.setCreateDate(paymentDate);
        ledgerEntityToSavePayment.setOrgId(organisationId);
        ledgerEntityToSavePayment.setDeviceCreateDate(new Date());
        ledgerEntityToSavePayment.setModifiedDate(new Date());
        ledgerEntityToSavePayment.setPushFlag(1);
        ledgerEntityToSavePayment.setEnable(0);
        ledgerEntityToSavePayment.setLedgerType(28);
        ledgerEntityToSavePayment.setTransactionNo(paymentTransactionNo);

        String accountKey = database.accountsDao().getAccountUniqueKeyByClientId(client.getUniqueKeyClient());
        LedgerEntryEntity creditLedgerEntry = new LedgerEntryEntity();
        creditLedgerEntry.setAmount(writeOffAmount);
        creditLedgerEntry.setDrCrType(2);
        creditLedgerEntry.setUniqueKeyAccount(accountKey);
        creditLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        creditLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        creditLedgerEntry.setOrgId(organisationId);
        creditLedgerEntry.setPushFlag(1);
        creditLedgerEntry.setEnable(0);
        creditLedgerEntry.setDeviceCreatedDate(new Date());
        creditLedgerEntry.setModifiedDate(new Date());

        AccountsEntity writeOffAccountEntity = database.accountsDao().getAccountEntityBySystemAccount(organisationId, "AC_WROF");

        LedgerEntryEntity debitLedgerEntry = new LedgerEntryEntity();
        debitLedgerEntry.setAmount(writeOffAmount);
        debitLedgerEntry.setDrCrType(1);
        debitLedgerEntry.setUniqueKeyAccount(writeOffAccountEntity.getUniqueKeyOfAccount());
        debitLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(getContext(), LedgerEntryEntity.class.getSimpleName()));
        debitLedgerEntry.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        debitLedgerEntry.setOrgId(organisationId);
        debitLedgerEntry.setPushFlag(1);
        debitLedgerEntry.setEnable(0);
        debitLedgerEntry.setDeviceCreatedDate(new Date());
        debitLedgerEntry.setModifiedDate(new Date());


        WriteOffEntity writeOffEntity = new WriteOffEntity();
        writeOffEntity.setUniqueKeyWriteOff(Utils.getUniquekeyForTableRowId(getActivity(), WriteOffEntity.class.getSimpleName()));
        writeOffEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        writeOffEntity.setUniqueKeyClientAccountEntity(accountKey);
        writeOffEntity.setUniqueKeyOtherFK(linkedUniqueKey);
        writeOffEntity.setAmount(writeOffAmount);
        writeOffEntity.setPushFlag(1);
        writeOffEntity.setEnable(0);
        writeOffEntity.setOrgId(organisationId);
        writeOffEntity.setDeviceCreateDate(new Date());

        //Link write-off with invoice

        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
        linkWithPaymentEntity.setEnable(0);
        linkWithPaymentEntity.setDeviceCreateDate(new Date());
        linkWithPaymentEntity.setOrgId(organisationId);
        linkWithPaymentEntity.setTransactionLinkType(26);
        linkWithPaymentEntity.setPushFlag(1);
        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyForLedgerEntity);
        linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(getActivity(), LinkWithPaymentEntity.class.getSimpleName()));
        linkWithPaymentEntity.setAmount(writeOffAmount);
        // The link's payment-entity FK holds the write-off key here, so the same link table serves
        // both payments and write-offs.
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(writeOffEntity.getUniqueKeyWriteOff());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(linkedUniqueKey);
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(accountKey);


        database.ledgerDao().insert(ledgerEntityToSavePayment);
        database.ledgerEntryDao().insertLedgerEntry(creditLedgerEntry);
        database.ledgerEntryDao().insertLedgerEntry(debitLedgerEntry);
        database.writeOffDao().insert(writeOffEntity);
        database.linkWithPaymentDao().insert(linkWithPaymentEntity);

        String formatName = formatNo.getWriteOffFormatName();
        long formatNumber = formatNo.getWriteOffFormatNo() + 1;
        formatNo.setWriteOffFormatName(formatName);
        formatNo.setWriteOffFormatNo(formatNumber);
        settingsStore.updateTransactionNumber(new Gson().toJson(formatNo), false);

        // Only this write-off path calls the sale balance update; the two payment savers do not.
        database.salesDao().updateBalanceBySaleUniqueKey(linkedUniqueKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 9995) {
            AccountsEntity account = (AccountsEntity) data.getSerializableExtra("account_data");
            if (account != null) {
                accounts.add(account);
                accountsAdapter.notifyDataSetChanged();
                selectedAccount = account;
                // Passing false to setText keeps the drop-down from filtering or opening for the
                // inserted text.
                selectCashBankTv.setText(Utils.getAccountName(getActivity(), account.getNameOfAccount()), false);
                // Removing the focus listener stops the drop-down from reopening when the field
                // regains focus.
                selectCashBankTv.setOnFocusChangeListener(null);
            }
        }
    }

    @OnClick
    void onButtonClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.saveBtn:
                    Utils.shouldClickButton(v);
                    boolean isValidInput = validateInput();
                    double paymentAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
                    if (isValidInput)
                        new Thread(() -> recordPayment(paymentAmount)).start();

                    if(isValidInput || paymentAmount ==0) {
                        if (writeOffCb.isChecked() && writeOffAmount > 0)
                            new Thread(() -> writeOffAndRefresh()).start();
                        else if (writeOffCb.isChecked() && writeOffAmount <= 0) {
                            // A zero remainder just closes the dialog. A negative remainder means
                            // the amount exceeded the balance, so the over-balance toast is shown.
                            if (writeOffAmount == 0)
                                dismissDialog();
                            else
                                Utils.showToastMsg(getActivity(),getString(R.string.msg_amount_greater_than_balance));
                        }
                    }

                    // The callback fires on the main thread right after the worker thread starts,
                    // so the rows may not be written yet.
                    if (callback != null && isValidInput) {
                        try {
                            callback.onPaymentRequested();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    break;
                case R.id.cancelBtn:
                    Utils.shouldClickButton(v);
                    dismissDialog();
                    break;
                case R.id.paymentDateTv:
                    // The picker receives the currently shown date text and this dialog as its
                    // listener, which leads to onDateSet.
                    TransactionalDatePickerDialog datePickerDialog = new TransactionalDatePickerDialog();
                    datePickerDialog.setDateListener(paymentDateTv.getText().toString().trim(), deviceSetting, MarkAsPaidPaymentDialog.this);
                    datePickerDialog.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                    break;
                case R.id.writeOffRl:
                    // Toggling the row flips the checkbox, which fires its listener and clears the
                    // amount field.
                    writeOffCb.setChecked(!writeOffCb.isChecked());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            dialog = new Dialog(requireContext());
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_mark_as_paid);
            dialog.setCancelable(false);
            ButterKnife.bind(this, dialog);
            this.database = AccountingAppDatabase.getInstance(getContext());
            // A Handler with no Looper argument binds to the calling thread, here the main thread,
            // which is where the posted finishAndSync and dismissDialog then run.
            this.handler = new Handler();
            settingsStore = new FormatNoStore();
            if(paymentMode == MODE_CUSTOMER || paymentMode == MODE_CASH) {
                if (formatNo != null) {
                    String formatName = formatNo.getPaymentReceiveFormatName();
                    long formatNumber = formatNo.getPaymentReceiveFormatNo();
                    paymentNoTv.setText(formatName + formatNumber);
                }
                writeOffRl.setVisibility(View.VISIBLE);
            }else{
                if (formatNo != null) {
                    String formatName = formatNo.getPaymentGivenFormatName();
                    long formatNumber = formatNo.getPaymentGivenFormatNo();
                    paymentNoTv.setText(formatName + formatNumber);
                }
                writeOffRl.setVisibility(View.GONE);
            }
            updateDisplayFields();
            // paymentDate must be set here, because the save methods store it and would otherwise
            // store null when the date is never picked.
            paymentDate = DateUtil.getValidatedDate(deviceSetting);
            paymentDateTv.setText(formatDisplayDate(paymentDate));
            paymentAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), balance, 11));
            paymentAmountEdt.addTextChangedListener(new TextWatcher() {
                // previousText holds the text before each edit, so getValidArgumentsToEnter can
                // return a replacement or null to accept the edit.
                String previousText = "";

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String processedString = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    if (processedString != null) {
                        // setText here fires this watcher again with the replaced text, and the
                        // selection call moves the cursor to the end.
                        paymentAmountEdt.setText(processedString);
                        paymentAmountEdt.setSelection(processedString.length());
                    }
                    updateWriteOffAmount();
                }
            });
            // Checking or unchecking clears the amount, which also fires the text watcher, so the
            // write-off label is refreshed twice.
            writeOffCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    paymentAmountEdt.setText("");
                    updateWriteOffAmount();
                }
            });
            setupAccountSelector();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.clear();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            paymentDate = myCalendar.getTime();
            paymentDateTv.setText(formatDisplayDate(myCalendar.getTime()));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * For example, balance 100 and amount 60 gives 40, and amount 120 gives -20. The save button
     * turns a negative value into the over-balance toast.
     */
    public void updateWriteOffAmount(){
        double paymentAmount = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), paymentAmountEdt.getText().toString().trim(), 11);
        if((balance-paymentAmount) == 0)
            writeOffAmount = 0;
        else
            writeOffAmount = balance-paymentAmount;
        amountWriteOffTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), writeOffAmount, false));

    }

    /**
     * The display pattern comes from the device settings' date format flag.
     */
    private String formatDisplayDate(Date date) {
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
    }

    /**
     * The host registers this callback to hear about valid save requests; a null callback is
     * skipped.
     */
    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * onPaymentRequested is called once per valid save press, before the background save threads
     * finish.
     */
    public interface PaymentCallback {
        void onPaymentRequested();
    }
}
