/*
 * Drives a form for entering a fixed-asset transaction whose kind comes from the shared
 * PaymentEntryViewModel. When transactionType is 14 it uses the purchase fixed-asset number
 * series; when it is 15 it uses the sale series, plus an extra total box and an in-hand or to-pay
 * balance. The user picks an account, then either a client or an other account through a radio
 * pair, and types amounts and notes, while text watchers and selection listeners push each value
 * into the view model as it changes. LiveData observers refill the three autocomplete lists, each
 * headed by an add-new entry that opens AddAccountActivity, whose result returns through
 * onActivityResult. The save buttons run the validate methods in order before asking the view
 * model to save or refresh.
 */
package app.invoice2;

import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import app.dialogs.DatePickerFragment2;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.PaymentEntryViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.ClientArrayAdapter;
import app.adapters.AccountsAdapter2;

/**
 * Acts as its own listener for the date picker, the transaction-number dialogs and view clicks, so
 * those dialogs call back into this fragment to change the date or the number held by the view
 * model.
 */
public class FixedAssetTransactionFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.FormatNoListenerInterface, TransactionNoResetDialog.TransactionResetCallBack, View.OnClickListener {

    AutoCompleteTextView accountInput,clientInput,otherAccountInput;
    TextView balanceText,currencyAmountText,dateText,titleText,statusText,formatNoText,headingText,labelText,submitButton;
    EditText notesInput;
    DecimalEditText amountInput,totalInput;
    RelativeLayout relativeContainer;
    LinearLayout extraSection;
    LinearLayout accountContainer;
    LinearLayout clientContainer;
    RadioButton clientRadio;
    RadioButton accountRadio;
    RadioGroup typeRadioGroup;
    LinearLayout paymentLinkContainer;
    TextView saveButton;
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the thread that ran
     * onCreateView; loadAccountFromResult hands its database result through it so views are
     * updated there and not on the worker thread.
     */
    Handler uiHandler;

    private PaymentEntryViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    private long organisationId;
    /**
     * Codes passed as the manual_account extra to AddAccountActivity; manualAccountCode also
     * selects the account list in onCreateView. onCreateView sets them from transactionType (16
     * for accounts, 13 or 12 for clients), and for any other type they stay 0.
     */
    private int manualAccountCode = 0;
    private int manualClientCode = 0;

    /**
     * Last text typed into the account and client boxes that was not an add-new label; it is put
     * back into the box when the user picks the add-new entry, so the label does not stay as the
     * input text.
     */
    private String lastAccountName="";
    private String lastClientName="";
    /**
     * True while the client radio is checked. It decides whether Save validates a client or an
     * other account and whether linked payments are loaded, and it is copied into the view model
     * through setClientMode.
     */
    boolean clientSelected = false;
    /**
     * Entities matched to the current box text, either by a dropdown pick or by the exact-name
     * lookup run in the text watchers; null means the typed text matches nothing yet.
     */
    private AccountsEntity matchedAccount = null;
    private ClientEntity matchedClient = null;

    /**
     * Read from the view model in onCreateView and compared with 14 and 15 throughout to pick the
     * number series, labels, amount fields and validation.
     */
    private int transactionType;
    /**
     * Set by dropdown picks, the default-account lookup and add-screen results.
     * matchedOtherAccount below is separate: only validateOtherAccount fills it, from the box
     * text, and it is what validateBeforeSave checks.
     */
    private AccountsEntity selectedOtherAccount;
    /**
     * Updated by the view model's account-name LiveData and read by selectDefaultAccount when a
     * reloaded transaction has no client.
     */
    private String defaultAccountName;
    private AccountsEntity matchedOtherAccount = null;
    private List<AccountsEntity> otherAccounts = new ArrayList<>();
    private List<AccountsEntity> accounts = new ArrayList<>();
    private List<ClientEntity> clients = new ArrayList<>();
    /**
     * Replaced in onCreateView with the separator for the device currency format; the amount
     * watchers treat a box holding only this character as zero.
     */
    private String decimalSeparator = ".";

    /**
     * Kept as fields so the same observer instance is passed to each observe call.
     */
    private Observer<List<AccountsEntity>> accountsObserver = list -> setAccountList(list);
    private Observer<List<ClientEntity>> clientsObserver = list -> setClientList(list);
    private final Observer<List<AccountsEntity>> otherAccountsObserver = accounts -> setOtherAccountList(accounts);
    /**
     * A null list leaves the totals and the controls untouched. Otherwise totals are recalculated,
     * and the client or other choice is locked while any link exists and unlocked when the list is
     * empty.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver =
            new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> links) {
            if (Utils.isObjNotNull(links)) {
                viewModel.recalculateValues();
                // Linked payments lock the client/other-account choice
                if (Utils.isObjNotNull(links) && !links.isEmpty()) {
                    accountRadio.setEnabled(false);
                    clientRadio.setEnabled(false);
                    paymentLinkContainer.setVisibility(View.VISIBLE);
                    clientInput.setEnabled(false);
                    // Half alpha shows that the radio group is locked; the else branch restores
                    // full alpha.
                    typeRadioGroup.setAlpha(0.5F);
                } else {
                    clientInput.setEnabled(true);
                    accountRadio.setEnabled(true);
                    paymentLinkContainer.setVisibility(View.GONE);
                    clientRadio.setEnabled(true);
                    typeRadioGroup.setAlpha(1F);
                }
            }
        }
    };
    /**
     * Shows the view model's balance figure as currency text once device settings are known; a
     * null value leaves the previous text in place.
     */
    private Observer<? super Double> balanceObserver = new Observer<Double>() {
        @Override
        public void onChanged(Double totalSales) {
            if (totalSales != null && FixedAssetTransactionFragment.this.deviceSetting != null) {
                double due = totalSales.doubleValue();
                FixedAssetTransactionFragment.this.currencyAmountText.setText(Utils.convertDoubleToStringWithCurrency(FixedAssetTransactionFragment.this.deviceSetting.getCurrencySymbol(), FixedAssetTransactionFragment.this.deviceSetting.getCurrencyFormat(), due, false));
            }
        }
    };

    /**
     * Losing focus, or holding focus while detached from the window, validates the typed account
     * without a toast; gaining focus while attached opens the dropdown. Any exception here is
     * recorded to Crashlytics instead of being thrown out of the focus event.
     */
    private View.OnFocusChangeListener accountFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (!hasFocus || !FixedAssetTransactionFragment.this.accountInput.isAttachedToWindow()) {
                    FixedAssetTransactionFragment.this.validateAccount(false);
                } else {
                    FixedAssetTransactionFragment.this.accountInput.showDropDown();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * On focus loss, validation runs only when a real client is already matched. A null match or
     * the add-new entry (client type 5) skips it, so leaving an empty or unknown client box raises
     * no dialog here, and a real match only re-sends the client to the view model.
     */
    private View.OnFocusChangeListener clientFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus || !FixedAssetTransactionFragment.this.clientInput.isAttachedToWindow()) {
                if (FixedAssetTransactionFragment.this.matchedClient != null && FixedAssetTransactionFragment.this.matchedClient.getClientType() != 5) {
                    FixedAssetTransactionFragment.this.validateClient(false);
                }
            } else {
                FixedAssetTransactionFragment.this.clientInput.showDropDown();
            }
        }
    };

    /**
     * Linear scan for the first account whose trimmed name equals the trimmed box text, ignoring
     * case; for example, box text " cash " matches an account named "Cash". The add-new entry is
     * in this list too, so text equal to its label matches that entry. Returns null on no match
     * and on any exception during the scan, such as a null name.
     */
    private AccountsEntity findMatchingAccount() {
        try {
            for (int i = 0; i < this.accounts.size(); i++) {
                if (this.accounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(this.accountInput.getText().toString().trim())) {
                    return this.accounts.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same exact-name scan over clients, ignoring case and outer spaces. Because the text watcher
     * calls it on every edit, the keyboard is hidden as soon as the typed text equals a client
     * name.
     */
    private  ClientEntity findMatchingClient() {
        try {
            for (int i = 0; i < this.clients.size(); i++) {
                if (this.clients.get(i).getOrgName().trim().equalsIgnoreCase(this.clientInput.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return this.clients.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same exact-name scan over other accounts, hiding the keyboard on a hit and returning null on
     * a miss or an exception.
     */
    private  AccountsEntity findMatchingOtherAccount() {
        try {
            for (int i = 0; i < this.otherAccounts.size(); i++) {
                if (this.otherAccounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(this.otherAccountInput.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return this.otherAccounts.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registers the link observer against the view lifecycle. When invoice payment tracking is 1
     * and client mode is on, it asks the view model to load linked payments, and the observer
     * reacts when the list arrives. deviceSetting must already be set.
     */
    private void observePaymentLinks() {
        viewModel.getOtherLinks()
                .observe(getViewLifecycleOwner(), paymentLinksObserver);
        if (deviceSetting.getInvoicePaymentTracking() == 1 && clientSelected) {
            viewModel.loadLinkedPaymentsAsync();
        }
    }

    /**
     * Moves focus first: in advance mode to the amount box, otherwise to the client box. The
     * picked item is read from the adapter rather than the backing list, so the position refers to
     * the filtered dropdown.
     */
    private void onAccountSelected(AdapterView<?> parent, View view, int position, long id) {
        if (viewModel.isAdvanceMode()) {
            amountInput.requestFocus();
        } else {
            clientInput.requestFocus();
        }

        AccountsEntity selected = (AccountsEntity) parent.getAdapter().getItem(position);
        matchedAccount = selected;
        // Account type -1 marks the "add new" entry at the top of the list
        if (selected.getAccountType() == -1) {
            Intent newAccount = new Intent(getActivity(), AddAccountActivity.class);
            newAccount.putExtra("manual_account", manualAccountCode);
            newAccount.putExtra("get_result", true);
            startActivityForResult(newAccount, 1888);
            // setText fires the account text watcher, which recomputes matchedAccount from the
            // restored text and replaces the add-new entry assigned above; the created account
            // arrives later under request code 1888.
            accountInput.setText(Utils.getAccountName(getActivity(), lastAccountName));
        } else {
            accountInput.clearFocus();
            if (Utils.isObjNotNull(matchedAccount)) {
                setAccountOnViewModel(matchedAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * A click opens the list only when accounts have loaded and the box is attached to a window.
     */
    private void showAccountDropDown(View v) {
        if (!accounts.isEmpty() && accountInput.isAttachedToWindow()) {
            accountInput.showDropDown();
        }
    }

    /**
     * Makes the view focusable on each touch and returns false, so the touch is not consumed and
     * normal click and focus handling still run.
     */
    private static boolean allowAccountFocusOnTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Focus goes to the amount box for either kind of pick. The item is taken from the adapter so
     * the position matches the filtered list.
     */
    private void onClientSelected(AdapterView<?> parent, View view, int position, long id) {
        amountInput.requestFocus();
        Utils.openKeyboard(getActivity(), amountInput);
        ClientEntity selected = (ClientEntity) parent.getAdapter().getItem(position);
        matchedClient = selected;
        // Client type 5 marks the "add new" entry at the top of the list
        if (selected.getClientType() == 5) {
            Intent newClient = new Intent(getActivity(), AddAccountActivity.class);
            int i = manualClientCode;
            newClient.putExtra("manual_account", i);
            newClient.putExtra("get_result", true);
            // Manual codes 11 and 7 also set is_cash_bank_selection, as the other-account add
            // entry does.
            if (i == 11 || i == 7) {
                newClient.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(newClient, 1889);
            // Puts the last typed client name back in place of the add-new label, and the watcher
            // rematches it. The new client comes back under request code 1889 through
            // loadAccountFromResult.
            clientInput.setText(lastClientName);
        } else {
            clientInput.clearFocus();
            if (Utils.isObjNotNull(matchedClient)) {
                setClientOnViewModel(matchedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void showClientDropDown(View v) {
        if (!clients.isEmpty() && clientInput.isAttachedToWindow()) {
            clientInput.showDropDown();
        }
    }

    /**
     * Same as allowAccountFocusOnTouch, for the client box.
     */
    private static boolean allowClientFocusOnTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Keeps the delivered list itself and rewrites each name in place through Utils.getAccountName
     * before building the adapter. The adapter setup then inserts the add-new entry at index 0 of
     * this same list.
     */
    private void setAccountList(List<AccountsEntity> data) {
        accounts = data;
        int max = accounts.size();
        for (int i = 0; i < max; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accounts.get(i).getNameOfAccount()));
        }
        setupAccountAdapter(accountInput, accounts, 1);
    }

    /**
     * Same in-place renaming for clients. setupClientAdapter then prepends the add-new client to
     * this list.
     */
    private void setClientList(List<ClientEntity> data) {
        clients = data;
        int max = clients.size();
        for (int i = 0; i < max; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
        }
        setupClientAdapter(clients);
    }

    /**
     * Same renaming for other accounts. Unlike the other two lists, setupOtherAccountAdapter
     * prepends an add-new entry only when one is not already at the top.
     */
    private void setOtherAccountList(List<AccountsEntity> data) {
        otherAccounts = data;
        int max = otherAccounts.size();
        for (int i = 0; i < max; i++) {
            otherAccounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), otherAccounts.get(i).getNameOfAccount()));
        }
        setupOtherAccountAdapter();
    }

    /**
     * Applies an add-screen result from request 1889. If the new account is tied to a client, that
     * client fills the client box and is sent to the view model with the focus listener detached
     * and then reattached. Otherwise the account itself becomes the selected other account and the
     * account lists are reloaded.
     */
    private void applyLinkedEntity(ClientEntity linkedClient, AccountsEntity linkedAccount) {
        if (linkedClient != null) {
            clientInput.setText(linkedClient.getOrgName());
            matchedClient = linkedClient;
            clientInput.setOnFocusChangeListener(null);
            setClientOnViewModel(linkedClient);
            clientInput.setOnFocusChangeListener(clientFocusListener);
        } else {
            // The other-account focus listener is removed here; setupOtherAccountAdapter installs
            // it again each time it runs.
            otherAccountInput.setOnFocusChangeListener(null);
            selectedOtherAccount = linkedAccount;
            otherAccountInput.setText(Utils.getAccountName(getActivity(), linkedAccount.getNameOfAccount()));
            selectOtherAccount(linkedAccount);
            viewModel.loadAccountsAsync();
        }
    }

    /**
     * Runs on the worker thread started in onActivityResult, because the client lookup by the
     * account's foreign unique key is a blocking database call. The result is posted to uiHandler
     * so views are touched only on its thread. A null client means none is linked, and
     * applyLinkedEntity then treats the account as the other account.
     */
    private void loadAccountFromResult(AccountsEntity result) {
        ClientEntity linkedClient = AccountingAppDatabase.getInstance(getActivity())
                .clientsDao()
                .getClientEntityByUniqueKeyClient(result.getUniqueKeyFKOtherTable());
        uiHandler.post(() -> applyLinkedEntity(linkedClient, result));
    }

    /**
     * Fed by the save-success LiveData in advance mode; true reloads the form from the transaction
     * now held by the view model.
     */
    private void onPaymentsChanged(Boolean refreshList) {
        if (refreshList) {
            loadTransaction();
        }
    }

    /**
     * Clears the account box and closes the dialog; the emptied text makes the account watcher set
     * matchedAccount and the view model's account to null.
     */
    private void onCancelAccountDialog(DialogInterface dialog, int id) {
        accountInput.setText("");
        dialog.cancel();
    }

    /**
     * Type 1 opens the add screen with the account code under request 1888. Any other type uses
     * the client code under request 1889, whose result is resolved by loadAccountFromResult.
     */
    private void onAddAccountConfirmed(int type, DialogInterface dialog, int id) {
        Intent newAccount = new Intent(getActivity(), AddAccountActivity.class);
        newAccount.putExtra("get_result", true);
        if (type == 1) {
            newAccount.putExtra("manual_account", manualAccountCode);
            startActivityForResult(newAccount, 1888);
        } else {
            newAccount.putExtra("manual_account", manualClientCode);
            startActivityForResult(newAccount, 1889);
        }
        dialog.cancel();
    }

    /**
     * Opens the other-account list on click only when it has entries and the box is attached;
     * exceptions are printed, not rethrown.
     */
    private void showOtherAccountDropDown(View v) {
        try {
            if (Utils.isObjNotNull(otherAccounts) && otherAccounts.size() > 0 && otherAccountInput.isAttachedToWindow()) {
                otherAccountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the list when the box gains focus, under the same conditions as the click handler.
     */
    private void onOtherAccountFocus(View v, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(otherAccounts) && otherAccounts.size() > 0 && otherAccountInput.isAttachedToWindow()) {
                otherAccountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any listener setup or text update, since every later method reads these view
     * fields.
     */
    private void bindViews(View rootView) {
        accountInput = rootView.findViewById(R.id.actv_account);
        formatNoText =  rootView.findViewById(R.id.text_trans_id);
        relativeContainer =  rootView.findViewById(R.id.rl_top);
        clientContainer =  rootView.findViewById(R.id.balance_parent);
        clientInput =  rootView.findViewById(R.id.actv_client);
        amountInput =  rootView.findViewById(R.id.edt_amount);
        totalInput =  rootView.findViewById(R.id.edt_total);
        labelText =  rootView.findViewById(R.id.text_amount_label);
        extraSection =  rootView.findViewById(R.id.linear_extra);
        balanceText =  rootView.findViewById(R.id.balance_due);
        notesInput =  rootView.findViewById(R.id.edt_description);
        otherAccountInput =  rootView.findViewById(R.id.actv_other_account);
        currencyAmountText =  rootView.findViewById(R.id.edt_amount2);
        dateText =  rootView.findViewById(R.id.text_trans_date);
        titleText =  rootView.findViewById(R.id.text_account_title);
        statusText =  rootView.findViewById(R.id.balance_due_text);
        headingText =  rootView.findViewById(R.id.text_heading_payment);
        submitButton =  rootView.findViewById(R.id.btnSave);
        clientRadio =  rootView.findViewById(R.id.rb_client);
        accountRadio =  rootView.findViewById(R.id.rb_other_account);
        typeRadioGroup =  rootView.findViewById(R.id.capital_type);
        paymentLinkContainer =  rootView.findViewById(R.id.ll_add_payments);
        saveButton =  rootView.findViewById(R.id.btnSaveExit);
        accountContainer =  rootView.findViewById(R.id.l_account_layout);
    }

    /**
     * Routes these clicks to onClick, which switches on the view id.
     */
    private void bindClickListeners(View rootView) {
        submitButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        paymentLinkContainer.setOnClickListener(this);
        rootView.findViewById(R.id.img_close_transaction).setOnClickListener(this);
        rootView.findViewById(R.id.iv_transaction_no).setOnClickListener(this);
    }

    /**
     * The balance is the payment amount minus the other amount. Zero or more shows the in-hand
     * label and below zero the to-pay label; for example, total 1000 and depreciation 250 give 750
     * in hand, while total 200 and 250 give -50 to pay. deviceSetting must be set.
     */
    private void updateBalance() {
        double otherAmount = viewModel.getOtherAmount();
        double paymentAmount = viewModel.getPaymentAmount();
        TextView textView = FixedAssetTransactionFragment.this.balanceText;
        String currencySymbol = FixedAssetTransactionFragment.this.deviceSetting.getCurrencySymbol();
        int currencyFormat = FixedAssetTransactionFragment.this.deviceSetting.getCurrencyFormat();
        double d = paymentAmount - otherAmount;
        textView.setText(Utils.convertDoubleToStringWithCurrency(currencySymbol, currencyFormat, d, false));
        if (d >= 0) {
            FixedAssetTransactionFragment.this.statusText.setText(FixedAssetTransactionFragment.this.getString(R.string.text_in_hand));
        } else {
            FixedAssetTransactionFragment.this.statusText.setText(FixedAssetTransactionFragment.this.getString(R.string.text_to_pay));
        }
    }

    /**
     * If nothing is matched yet, retries the name lookup. On a miss with text present it offers to
     * create the account, and with empty text it shows a toast only when showMsg is set. Either
     * success branch pushes the match to the view model, so a passing call also syncs the view
     * model.
     */
    private boolean validateAccount(boolean showMsg) {
        if (matchedAccount == null) {
            matchedAccount = findMatchingAccount();
            if (!Utils.isObjNotNull(matchedAccount)) {
                if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    showAccountMissingDialog(1);
                } else if (showMsg) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_add_account_to_proceed));
                }
                return false;
            }
            setAccountOnViewModel(matchedAccount);
            return true;
        }
        setAccountOnViewModel(matchedAccount);
        return true;
    }

    /**
     * Same flow for the client box. The empty-text toast asks for a borrowing when transactionType
     * is 15 and for a lender otherwise, and a miss with text passes 2 to the dialog.
     */
    private boolean validateClient(boolean showMsg) {
        if (matchedClient == null) {
            matchedClient = findMatchingClient();
            if (!Utils.isObjNotNull(matchedClient)) {
                if (!TextUtils.isEmpty(clientInput.getText().toString().trim())) {
                    showAccountMissingDialog(2);
                } else if (showMsg) {
                    if (transactionType == 15) {
                        Utils.showToastMsg(getActivity(), getString(R.string.please_add_borrowings_to_proceed));
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.please_add_lender_to_proceed));
                    }
                }
                return false;
            }
            setClientOnViewModel(matchedClient);
            return true;
        }
        setClientOnViewModel(matchedClient);
        return true;
    }

    /**
     * On success the match is stored in matchedOtherAccount, which validateBeforeSave accepts in
     * place of a client. A miss with text also passes 2 to the dialog, which picks its wording
     * from clientSelected.
     */
    private boolean validateOtherAccount(boolean showMsg) {
        if (matchedOtherAccount == null) {
            matchedOtherAccount = findMatchingOtherAccount();
            if (!Utils.isObjNotNull(matchedOtherAccount)) {
                if (!TextUtils.isEmpty(otherAccountInput.getText().toString().trim())) {
                    showAccountMissingDialog(2);
                } else if (showMsg) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_select_other_account_to_proceed));
                }
                return false;
            }
            viewModel.setSelectedAccount(matchedOtherAccount);
            return true;
        }
        viewModel.setSelectedAccount(matchedOtherAccount);
        return true;
    }

    /**
     * Type 1 words the dialog for the account box. Any other type uses the client wording when
     * client mode is on, split by transactionType 15, and the other-account wording otherwise. The
     * dialog cannot be cancelled, so the user must answer Yes to open the add screen or No to
     * clear the account box.
     */
    private void showAccountMissingDialog(final int accountType) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        String message;
        String title;
        if (accountType == 1) {
            title = getString(R.string.text_other_account);
            message = accountInput.getText().toString().trim()+" "+getString(R.string.ask_to_add_account);
        } else if (clientSelected) {
            String clientName = clientInput.getText().toString().trim();
            if (transactionType == 15) {
                message = clientName+" "+ getString(R.string.ask_to_add_borrowings);
                title = getString(R.string.text_borrowings);
            } else {
                message = clientName+" "+ getString(R.string.ask_to_add_lender);
                title = getString(R.string.text_lender);
            }
        } else {
            message = otherAccountInput.getText().toString().trim()+" "+getString(R.string.ask_to_add_account);
            title = getString(R.string.text_other_account);
        }
        alertDialogBuilder.
                setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Yes), (dialog, id) -> onAddAccountConfirmed(accountType, dialog, id))
                .setNegativeButton(getString(R.string.No), (dialog, id) -> onCancelAccountDialog(dialog, id));

        AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Inserts an add-new entry with account type -1 at index 0 of the given list, which is changed
     * in place. Type 1 labels it add account; other types take a supplier or client label by
     * transactionType. The dropdown height and offset are in pixels.
     */
    private void setupAccountAdapter(AutoCompleteTextView actv, List<AccountsEntity> list, int type) {
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setAccountType(-1);
        if (type == 1) {
            accountsEntity.setNameOfAccount(getString(R.string.add_account));
        } else if (transactionType == 14) {
            accountsEntity.setNameOfAccount(getString(R.string.add_supplier));
        } else {
            accountsEntity.setNameOfAccount(getString(R.string.add_client));
        }
        list.add(0, accountsEntity);
        AccountsAdapter2 accountsAdapter = new AccountsAdapter2(getActivity(), list, false);
        actv.setThreshold(0);
        actv.setAdapter(accountsAdapter);
        actv.setDropDownHeight(380);
        actv.setDropDownVerticalOffset(1);

    }

    /**
     * Adds the add-new entry only when the list is empty or does not already start with one, so
     * repeated calls on the same list keep a single entry. Threshold 1 starts filtering after one
     * typed character. The click, focus and item listeners are reinstalled on every call.
     */
    private void setupOtherAccountAdapter() {
        if (otherAccounts.isEmpty() || otherAccounts.get(0).getAccountType() != -1) {
            AccountsEntity accountsEntity = new AccountsEntity();
            accountsEntity.setAccountType(-1);
            accountsEntity.setNameOfAccount(getString(R.string.add_other_account));
            otherAccounts.add(0, accountsEntity);
        }
        AccountsAdapter2 accountsAdapter = new AccountsAdapter2(getActivity(), otherAccounts, false);
        otherAccountInput.setThreshold(1);
        otherAccountInput.setAdapter(accountsAdapter);
        otherAccountInput.setDropDownHeight(360);
        otherAccountInput.setDropDownVerticalOffset(3);
        otherAccountInput.setEnabled(true);
        otherAccountInput.setOnClickListener(this::showOtherAccountDropDown);
        otherAccountInput.setOnFocusChangeListener(this::onOtherAccountFocus);
        otherAccountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The entry is read from the adapter, so the position matches the filtered list.
                FixedAssetTransactionFragment.this.selectedOtherAccount = (AccountsEntity) adapterView.getAdapter().getItem(position);
                // The add-new entry clears the box and opens the add screen with manual code 11 as
                // a cash/bank selection under request 1889, the same result path as new clients.
                if (FixedAssetTransactionFragment.this.selectedOtherAccount.getAccountType() == -1) {
                    FixedAssetTransactionFragment.this.otherAccountInput.setText("");
                    Intent intent = new Intent(FixedAssetTransactionFragment.this.getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    FixedAssetTransactionFragment.this.startActivityForResult(intent, 1889);
                } else if (Utils.isObjNotNull(FixedAssetTransactionFragment.this.selectedOtherAccount)) {
                    FixedAssetTransactionFragment.this.selectOtherAccount(FixedAssetTransactionFragment.this.selectedOtherAccount);
                }
                Utils.hideKeyboard(FixedAssetTransactionFragment.this.getActivity());
            }
        });
    }

    /**
     * Prepends an add-new client marked with client type 5, labelled for suppliers when
     * transactionType is 14 and for clients otherwise, to the given list before wrapping it in the
     * adapter.
     */
    private void setupClientAdapter(List<ClientEntity> list) {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientType(5);
        if (transactionType == 14) {
            clientEntity.setOrgName(getString(R.string.add_supplier));
        } else {
            clientEntity.setOrgName(getString(R.string.add_client));
        }
        list.add(0, clientEntity);
        ClientArrayAdapter accountsAdapter = new ClientArrayAdapter(getActivity(), list);
        clientInput.setThreshold(0);
        clientInput.setAdapter(accountsAdapter);
        clientInput.setDropDownHeight(380);
        clientInput.setDropDownVerticalOffset(1);
    }

    /**
     * Refills the form from the transaction held by the view model, which is used after a save in
     * advance mode. A stored client shows the client section; no client switches to the
     * other-account section with the default account. Any exception, such as a missing account, is
     * recorded, and the rest of the refill is skipped.
     */
    private void loadTransaction() {
        try {
            CapitalTransactionEntity capitalTransactionEntity = viewModel.getCapitalTransaction();
            viewModel.setFormatNo(capitalTransactionEntity.getFormatNo());
            formatNoText.setText(viewModel.getFormatNo());
            notesInput.setText(viewModel.getNarration());
            matchedAccount = viewModel.getAccount();
            matchedClient = viewModel.getClient();
            accountInput.setText(Utils.getAccountName(requireContext(), matchedAccount.getNameOfAccount()));
            if (matchedClient != null) {
                clientContainer.setVisibility(View.VISIBLE);
                accountContainer.setVisibility(View.GONE);
                clientInput.setText(Utils.getAccountName(getActivity(), matchedClient.getOrgName()));
                clientRadio.setChecked(true);
            } else {
                accountContainer.setVisibility(View.VISIBLE);
                clientContainer.setVisibility(View.GONE);
                selectDefaultAccount();
                accountRadio.setChecked(true);
            }
            viewModel.setDate(capitalTransactionEntity.getCreatedDate());
            dateText.setText(Utils.getDateText(deviceSetting, viewModel.getDate()));
            // For type 14 the amount box shows the payment amount; otherwise it shows the other
            // amount and the total box shows the payment amount. Setting these texts runs the
            // amount watchers, which write the parsed values back into the view model.
            if (transactionType == 14) {
                amountInput.setText(Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), viewModel.getPaymentAmount(), 11));
            } else {
                amountInput.setText(Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), viewModel.getOtherAmount(), 11));
                totalInput.setText(Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(), viewModel.getPaymentAmount(), 11));
            }
            // Same condition as observePaymentLinks: linked payments are reloaded only with
            // tracking on and client mode active.
            if (deviceSetting.getInvoicePaymentTracking() == 1
                    && clientSelected) {
                viewModel.loadLinkedPaymentsAsync();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAccountListeners() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing the add-new label is not remembered, so picking that entry does
                // not overwrite the last real name.
                if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {
                    lastAccountName = s.toString();
                }
                // Each edit rematches by exact name; clearing the box also clears the view model's
                // account.
                if (!TextUtils.isEmpty(s.toString())) {
                    matchedAccount = findMatchingAccount();
                } else {
                    matchedAccount = null;
                    viewModel.setAccount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        accountInput.setOnItemClickListener((parent, v, position, id) -> onAccountSelected(parent, v, position, id));
        accountInput.setOnFocusChangeListener(accountFocusListener);
        accountInput.setOnClickListener(v -> showAccountDropDown(v));
        // The touch listener returns false, so the click listener above still opens the dropdown.
        accountInput.setOnTouchListener((v, ev) -> allowAccountFocusOnTouch(v, ev));
    }

    /**
     * Checks the other-account radio, whose listener also hides the client section. It then looks
     * for an account whose name equals defaultAccountName exactly, with case counting, unlike the
     * find methods. The box text is set even when no account matches.
     */
    private void selectDefaultAccount() {
        typeRadioGroup.check(R.id.rb_other_account);
        for (int i = 0; i < otherAccounts.size(); i++) {
            if (defaultAccountName.equals(otherAccounts.get(i).getNameOfAccount())) {
                selectedOtherAccount = otherAccounts.get(i);
                break;
            }
        }
        otherAccountInput.setText(Utils.getAccountName(getActivity(), defaultAccountName));
        clientSelected = false;
        viewModel.setClientMode(clientSelected);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientListeners() {
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the stored language_code preference is 17, the add-supplier label is the
                // one kept out of lastClientName instead of the add-new label.
                if (PreferenceUtils.readFromPreferencesInt(getActivity(),
                        "language_code", 1) == 17) {
                    if (!s.toString().contains(getString(R.string.add_supplier)) && !TextUtils.isEmpty(s.toString())) {
                        lastClientName = s.toString();
                    }
                } else if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {
                    lastClientName = s.toString();
                }
                // An empty box clears both matchedClient and the view model's client.
                if (!TextUtils.isEmpty(s.toString())) {
                    matchedClient = findMatchingClient();
                } else {
                    matchedClient = null;
                    viewModel.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        clientInput.setOnItemClickListener((parent, v, position, id) -> onClientSelected(parent, v, position, id));
        clientInput.setOnFocusChangeListener(clientFocusListener);
        clientInput.setOnClickListener(v -> showClientDropDown(v));
        clientInput.setOnTouchListener((v, ev) -> allowClientFocusOnTouch(v, ev));
    }

    /**
     * Shows the purchase format name followed by its number; for example, name "FA-" and number 12
     * give "FA-12". The entity is kept in the view model so that a reset edits the same object.
     */
    private void loadPurchaseFormatNo() {
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNoEntity(formatNoEntity);
        String purchaseFormatNo = formatNoEntity.getPurchaseFixedAssetFormatName()+formatNoEntity.getPurchaseFixedAssetFormatNo();
        formatNoText.setText(purchaseFormatNo);
        viewModel.setFormatNo(purchaseFormatNo);
    }
    /**
     * Same as loadPurchaseFormatNo, for the sale fixed-asset series.
     */
    private void loadSaleFormatNo() {
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNoEntity(formatNoEntity);
        String saleFormatNo = formatNoEntity.getSaleFixedAssetFormatName()+(formatNoEntity.getSaleFixedAssetFormatNo());
        formatNoText.setText(saleFormatNo);
        viewModel.setFormatNo(saleFormatNo);
    }

    /**
     * Only the side that becomes checked reacts. In a radio group, checking one button unchecks
     * the other, and the listener of the new choice does the work. Client mode shows the
     * save-and-exit button, and other-account mode hides it.
     */
    private void setupTypeRadioListeners() {
        clientRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clientContainer.setVisibility(View.VISIBLE);
                    accountContainer.setVisibility(View.GONE);
                    clientRadio.setTextColor(getResources().getColor(R.color.white));
                    clientRadio.setBackground(getResources().getDrawable(R.drawable.bg_capital_selected));
                    accountRadio.setTextColor(getResources().getColor(R.color.md_black));
                    accountRadio.setBackground(getResources().getDrawable(R.drawable.bg_capital_type_non_selected));
                    saveButton.setVisibility(View.VISIBLE);
                    clientSelected = true;
                    viewModel.setClientMode(clientSelected);
                }
            }
        });
        accountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clientContainer.setVisibility(View.GONE);
                    accountContainer.setVisibility(View.VISIBLE);
                    clientRadio.setTextColor(getResources().getColor(R.color.md_black));
                    accountRadio.setTextColor(getResources().getColor(R.color.white));
                    clientRadio.setBackground(getResources().getDrawable(R.drawable.bg_capital_type_non_selected));
                    accountRadio.setBackground(getResources().getDrawable(R.drawable.bg_capital_selected));
                    saveButton.setVisibility(View.GONE);
                    clientSelected = false;
                    viewModel.setClientMode(clientSelected);
                }
            }
        });
    }

    private void selectOtherAccount(AccountsEntity selected) {
        viewModel.setSelectedAccount(selected);
    }

    /**
     * Thin wrappers through which selection, validation and result handling hand the chosen
     * account or client to the view model.
     */
    private void setAccountOnViewModel(AccountsEntity account) {
        viewModel.setAccount(account);
    }

    private void setClientOnViewModel(ClientEntity client) {
        viewModel.setClient(client);
    }

    /**
     * Final check after the name validations. An account is required, then either a client or an
     * other account must be matched. For type 15 both the other amount (amount box) and the
     * payment amount (total box) must be above zero, and for type 14 the payment amount must be.
     * Other types pass with any amounts, and only 14 and 15 show a toast on failure.
     */
    private boolean validateBeforeSave() {
        if (matchedAccount == null) {
            if (transactionType == 14 || transactionType == 15) {
                Utils.showToastMsg(getActivity(), getString(R.string.please_add_account_to_proceed));
            }
            return false;
        } else if (matchedClient != null || matchedOtherAccount != null) {
            double amount;
            if (transactionType == 15) {
                amount = viewModel.getOtherAmount();
                if (amount <= 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_add_other_amount_to_proceed));
                    return false;
                }
                amount = viewModel.getPaymentAmount();
                if (amount <= 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_add_amount));
                    return false;
                }
            } else if (this.transactionType == 14) {
                amount = viewModel.getPaymentAmount();
                if (amount <= 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_add_other_amount_to_proceed));
                    return false;
                }
            }
            return true;
        } else {
            if (transactionType == 14) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_supplier));
            } else if (transactionType == 15) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_borrowings));
            }
            return false;
        }
    }

    @Override
    public void onOneTimeTransactionNoChange(String formatName, long formatNo) {
        // A number edited by hand is marked manual. onTransactionNoReset clears the flag after updating
        // the stored format.
        viewModel.setSkipFormatUpdate(true);
        viewModel.setFormatNo(formatName.concat(String.valueOf(formatNo)));
        formatNoText.setText(formatName.concat(String.valueOf(formatNo)));
    }

    /**
     * Writes the new name and number into the series chosen by transactionType: 14 updates the
     * purchase series and any other type the sale series. It then clears the manual flag and shows
     * the combined text, for example "FA-" with 20 giving "FA-20".
     */
    @Override
    public void onTransactionNoReset(String formatName, long formatNumber, int originalNo) {
        if (transactionType == 14) {
            viewModel.getFormatNoEntity().setPurchaseFixedAssetFormatName(formatName);
            viewModel.getFormatNoEntity().setPurchaseFixedAssetFormatNo(formatNumber);
        } else {
            viewModel.getFormatNoEntity().setSaleFixedAssetFormatName(formatName);
            viewModel.getFormatNoEntity().setSaleFixedAssetFormatNo(formatNumber);
        }
        viewModel.setSkipFormatUpdate(false);
        viewModel.setFormatNo(formatName.concat(String.valueOf(formatNumber)));
        formatNoText.setText(formatName.concat(String.valueOf(formatNumber)));
    }

    /**
     * Opens the number dialog filled with the current number text, passing this fragment as its
     * listener.
     */
    @Override
    public void oneTimeTransaction() {
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.initialization(formatNoText.getText().toString().trim(), this);
        dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    /**
     * Handles only successful results that carry data. Request 1888 puts the new account into the
     * account box. Request 1889 resolves a linked client on a worker thread before any view is
     * updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1888: {
                    AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (accountsEntity != null) {
                        matchedAccount = accountsEntity;
                        accountInput.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
                    }
                    // The focus listener is detached while the account is sent to the view model
                    // and reattached afterwards.
                    accountInput.setOnFocusChangeListener(null);
                    setAccountOnViewModel(accountsEntity);
                    accountInput.setOnFocusChangeListener(accountFocusListener);
                    return;
                }
                case 1889: {
                    AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (accountsEntity != null) {
                        new Thread(() -> loadAccountFromResult(accountsEntity)).start();
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean isValid;

        switch (v.getId()) {
            // Save validates in order: the account, then a client or an other account depending on
            // the radio choice, then the amounts. Each failing step stops the chain and may show
            // its own message, and the view model saves only when all of them pass.
            case R.id.btnSave:
                isValid = validateAccount(true);
                if (isValid) {
                    if (clientSelected) {
                        isValid = validateClient(true);
                        if (isValid) {
                            isValid = validateBeforeSave();
                            if (isValid) {
                                viewModel.startSave(transactionType);
                            }
                        }
                    } else {
                        isValid = validateOtherAccount(true);
                        if (isValid) {
                            isValid = validateBeforeSave();
                            if (isValid) {
                                viewModel.startSave(transactionType);
                            }
                        }
                    }
                }
                break;
            // Save-and-exit checks a client rather than an other account; the radio listeners show
            // this button only while client mode is checked. On success the view model is asked to
            // refresh instead of saving here.
            case R.id.btnSaveExit:
                isValid = validateAccount(true);
                if (isValid) {
                    isValid = validateClient(true);
                    if (isValid) {
                        isValid = validateBeforeSave();
                        if (isValid) {
                            viewModel.notifyRefresh();
                        }
                    }
                }
                break;
            case R.id.img_close_transaction:
                viewModel.notifyFinished();
                break;
            // In advance mode the number dialog opens directly; otherwise
            // TransactionSettingTypeDialog opens with this fragment as its callback.
            case R.id.iv_transaction_no: {
                if (viewModel.isAdvanceMode()) {
                    FormatNoDialog dialog = new FormatNoDialog();
                    dialog.initialization(formatNoText.getText().toString().trim(), this);
                    dialog.show(getChildFragmentManager(), "FormatNoDlg");
                    break;
                }
                TransactionSettingTypeDialog entityDialog = new TransactionSettingTypeDialog();
                entityDialog.initialization(this);
                entityDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                break;
            }
            case R.id.text_trans_date: {
                // The current date text seeds the picker, and this fragment receives the chosen
                // date in onDateSet.
                DatePickerFragment2 dialog = new DatePickerFragment2();
                dialog.initialize(dateText.getText().toString(), deviceSetting, this);
                dialog.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            }
            case R.id.ll_add_payments:
                // With payment tracking on, the link section can be dismissed only when the linked
                // invoice total is zero; otherwise a toast, worded by transaction type, asks the
                // user to delete first. With tracking off it is dismissed directly.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (viewModel.getLinkedInvoiceTotal() == 0) {
                        clientInput.setEnabled(true);
                        paymentLinkContainer.setVisibility(View.GONE);
                    } else if (transactionType == 15 || transactionType == 28) {
                        Utils.showToastMsg(getActivity(), getString(R.string.please_delete_invoice_firstly));
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.please_delete_borrowings_firstly));
                    }
                } else {
                    clientInput.setEnabled(true);
                    paymentLinkContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of steps matters. Views are bound before listeners, the view model and device
        // settings are read before any amount or date is formatted, and transactionType is read
        // before the labels, codes and list queries that depend on it.
        View view = inflater.inflate(R.layout.fragment_add_fixed_asset, container, false);
        bindViews(view);
        bindClickListeners(view);
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        Utils.hideSoftKeyboard(getContext());
        viewModel = new ViewModelProvider(requireActivity())
                .get(PaymentEntryViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        uiHandler = new Handler();
        viewModel.loadAccountsAsync();
        // Advance mode restores client mode from the view model and starts watching linked
        // payments. Otherwise the fragment's own starting value, false, is written to the view
        // model.
        if (viewModel.isAdvanceMode()) {
            submitButton.setText(getString(R.string.txt_Save_Continue));
            clientSelected = viewModel.isClientMode();
            viewModel.setEditing(clientSelected);
            observePaymentLinks();
        } else {
            viewModel.setClientMode(clientSelected);
        }
        // The starting date comes from DateUtil, adjusted against the device settings, and is
        // stored in the view model and shown.
        Date currentDate = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setDate(currentDate);
        dateText.setText(Utils.getDateText(deviceSetting, currentDate));
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        currencyAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), 0, false));
        transactionType = viewModel.getTransactionType();
        if (transactionType == 14) {
            loadPurchaseFormatNo();
            // These codes feed the add-screen extras and the account list query below; types other
            // than 14 and 15 leave them at 0.
            manualAccountCode = 16;
            manualClientCode = 13;
            titleText.setText(getString(R.string.select_supplier));
            clientRadio.setText(getResources().getString(R.string.text_party));
            accountRadio.setText(getResources().getString(R.string.text_other));
            accountInput.setHint(getString(R.string.please_add_account_to_proceed));
            clientInput.setHint(getString(R.string.select_supplier));
            headingText.setText(getString(R.string.bill_details));
        } else if (transactionType == 15) {
            loadSaleFormatNo();
            manualAccountCode = 16;
            manualClientCode = 12;
            titleText.setText(getString(R.string.select_borrowings));
            clientRadio.setText(getResources().getString(R.string.text_party));
            accountRadio.setText(getResources().getString(R.string.text_other));
            accountInput.setHint(getString(R.string.please_add_account_to_proceed));
            clientInput.setHint(getString(R.string.select_borrowings));
            labelText.setText(getString(R.string.depreciation_amount));
            // Draws the starting balance before any amount is typed, since only type 15 shows the
            // balance.
            updateBalance();
            extraSection.setVisibility(View.VISIBLE);
            headingText.setText(getString(R.string.depriciation_details));
        }
        // Observed with the activity as owner, unlike the view-scoped observers below, so this
        // registration lasts for the activity's lifetime.
        viewModel.getAccountsLiveData().observe(getActivity(), otherAccountsObserver);
        setupTypeRadioListeners();
        // The account list is queried by manualAccountCode; a null LiveData means nothing is
        // observed.
        LiveData<List<AccountsEntity>> accounts = viewModel.getAccountsForType(manualAccountCode, 1);
        if (accounts != null) {
            accounts.observe(getViewLifecycleOwner(), accountsObserver);
        }
        // Dismisses any account dropdown showing 100 ms later, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> accountInput.dismissDropDown(), 100);
        LiveData<List<ClientEntity>> clients = viewModel.getClientsForType(transactionType);
        if (accounts != null) {
            clients.observe(getViewLifecycleOwner(), clientsObserver);
        }
        // Restricts the keys accepted by the amount box to the digit set Utils builds from the
        // device settings.
        amountInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        // previousText holds the text from before each edit, so the helper can compare old and
        // new. When the helper returns a replacement, the text is reset and the cursor moved to
        // the end, which runs this watcher again with the corrected text. Otherwise the value goes
        // to the other amount for type 15 and to the payment amount for the rest, with empty text
        // or a lone separator counting as zero.
        amountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (newText != null) {
                    amountInput.setText(newText);
                    amountInput.setSelection(newText.length());
                } else if (transactionType == 15) {
                    if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                        viewModel.setOtherAmount(0);
                    } else {
                        viewModel.setOtherAmount(
                                Utils.convertStringToDouble(
                                        deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    }
                } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                    viewModel.setPaymentAmount(0);
                } else {
                    viewModel.setPaymentAmount(
                            Utils.convertStringToDouble(
                                    deviceSetting.getCurrencyFormat(), s.toString(), 11));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only type 15 shows the balance, so only then is it redrawn after an amount edit.
                if (transactionType == 15) {
                    updateBalance();
                }
            }
        });
        totalInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        // The total box follows the same replace-or-parse rule but always feeds the payment
        // amount, and it redraws the balance after each change.
        totalInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (newText != null) {
                    totalInput.setText(newText);
                    totalInput.setSelection(newText.length());
                } else if (s.toString().equals("") || s.toString().equals(decimalSeparator)) {
                    viewModel.setPaymentAmount(0);
                } else {
                    viewModel.setPaymentAmount(
                            Utils.convertStringToDouble(
                                    deviceSetting.getCurrencyFormat(), s.toString(), 11));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBalance();
            }
        });
        // Each edit to the notes is copied straight into the view model's narration.
        notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewModel.getBalance().observe(getViewLifecycleOwner(), balanceObserver);
        if (viewModel.isAdvanceMode()) {
            // Only advance mode reloads the form after a successful save.
            viewModel.getSaveSuccess().observe(getViewLifecycleOwner(),
                    success -> onPaymentsChanged(success));
        }
        viewModel.getAccountName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                defaultAccountName = s;
            }
        });
        // The account and client watchers and listeners are attached last, after the lists,
        // amounts and observers are set up.
        setupAccountListeners();
        setupClientListeners();
        return view;
    }

    /**
     * clear() first drops the current time of day, so the stored date is midnight of the chosen
     * day. month is zero-based, as DatePicker supplies it and Calendar expects.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.clear();
        selectedDate.set(java.util.Calendar.YEAR, year);
        selectedDate.set(java.util.Calendar.MONTH, month);
        selectedDate.set(java.util.Calendar.DAY_OF_MONTH, day);
        viewModel.setDate(selectedDate.getTime());
        dateText.setText(Utils.getDateText(deviceSetting, selectedDate.getTime()));
    }

    /**
     * Opens the reset dialog with the series chosen by transactionType: purchase for 14 and sale
     * otherwise. This fragment is passed as the callback, and onTransactionNoReset writes the
     * result into the same format entity.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        TransactionNoResetDialog dialog = new TransactionNoResetDialog();
        if (transactionType == 14) {
            dialog.initialization(formatNoEntity.getPurchaseFixedAssetFormatName(),
                    formatNoEntity.getPurchaseFixedAssetFormatNo(),
                    16, 0, true, this);
        } else {
            dialog.initialization(formatNoEntity.getSaleFixedAssetFormatName(),
                    formatNoEntity.getSaleFixedAssetFormatNo(),
                    15, 0, true, this);
        }
        dialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }
}
