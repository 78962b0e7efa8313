/*
 * Drives a form that records one transaction: a bank or cash account, then either a client or
 * another account chosen with a radio pair, one or two amounts, notes, a date and a format number.
 * Each input writes straight into an activity-scoped PaymentEntryViewModel, and LiveData observers
 * feed the account and client lists into AutoCompleteTextView adapters. Typed names are matched
 * case-insensitively against those lists. A -1 account row or a type-5 client row opens
 * AddAccountActivity, and its result comes back through onActivityResult. Saving goes through
 * resolveAccount, then resolveClient or resolveOtherAccount, then validateBeforeSave, before the
 * view model is asked to save or refresh.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment2;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.PaymentEntryViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapters.AccountsAdapter2;
import app.adapters.ClientArrayAdapter;

/**
 * Receives results from the date picker, the format-number dialogs and the reset dialog through
 * the implemented callbacks, and routes every click registered in bindClickListeners through
 * onClick. All view fields below are null until bindViews runs in onCreateView.
 */
public class AddTransactionFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.FormatNoListenerInterface, TransactionNoResetDialog.TransactionResetCallBack, View.OnClickListener {

    AutoCompleteTextView accountInput;
    TextView formatNoText;
    RelativeLayout toolbarLayout;
    LinearLayout clientInputLayout;
    AutoCompleteTextView clientInput;
    DecimalEditText amountInput;
    DecimalEditText totalInput;
    TextView labelText;
    LinearLayout extraSection;
    TextView balanceText;
    EditText notesInput;
    AutoCompleteTextView selectedAccountInput;
    TextView totalText;
    TextView dateText;
    TextView titleText;
    TextView balanceLabel;
    TextView captionText;
    TextView editHeaderText;
    RadioButton clientRadio;
    RadioButton accountRadio;
    RadioGroup typeRadioGroup;
    LinearLayout trackingLayout;
    TextView headerText;
    LinearLayout accountSection;
    Handler uiHandler;

    /**
     * Sent as the "manual_account" extra when AddAccountActivity is opened. onCreateView sets them
     * for transaction types 27 and 28; for any other type they stay 0.
     */
    private int manualAccountType = 0;
    private int manualClientType = 0;
    /**
     * Text last typed into the account and client fields. Text containing string resource
     * 2131886192 is not recorded. After the add-entry row is picked, this text is put back into
     * the field.
     */
    private String lastAccountName = "";
    private String lastClientName = "";

    /**
     * Copied from the view model once in onCreateView. It picks labels, which amount field maps to
     * which view-model value, the format-number branch and the validation rules.
     */
    private int transactionType;
    /**
     * True while the client radio is checked. The save click then requires a client instead of
     * another account; it also picks the request path in onAddAccountConfirm and the message in
     * showMissingEntityDialog.
     */
    boolean clientMode = false;

    /**
     * Resolved selections. Null means the field text has not matched any list entry. The text
     * watchers, item clicks and activity results overwrite them, and validateBeforeSave checks
     * them.
     */
    private AccountsEntity cashAccount = null;
    private ClientEntity selectedClient = null;
    private AccountsEntity otherAccount = null;
    /**
     * Filled by the view model's account-name LiveData. It stays null until that emits, and
     * selectDefaultAccount calls equals on it.
     */
    private String defaultAccountName;

    /**
     * Each list is replaced by the list object a LiveData emits. The adapter setup then inserts an
     * add-entry placeholder at index 0 of that same object.
     */
    private List<AccountsEntity> accountList = new ArrayList<>();
    private List<AccountsEntity> cashAccountList = new ArrayList<>();
    private List<ClientEntity> clientList = new ArrayList<>();

    private PaymentEntryViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    private long organisationId;
    private String decimalSeparator = ".";
    private AccountsEntity selectedAccount;

    /**
     * The three list observers hand each emission to setCashAccounts, setClients or setAccounts,
     * which rename the entries and rebuild the matching adapter.
     */
    private Observer<List<AccountsEntity>> cashAccountsObserver =
            list -> setCashAccounts(list);
    private Observer<List<ClientEntity>> clientsObserver =
            list -> setClients(list);
    private final Observer<List<AccountsEntity>> accountsObserver = list -> setAccounts(list);

    /**
     * Reacts to the view model's linked-payment list. Any non-null emission triggers
     * recalculateValues. A non-empty list then locks the client/account choice.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver =
            new Observer<List<PaymentLinkModel>>() {
                @Override
                public void onChanged(List<PaymentLinkModel> paymentLinks) {
                    if (Utils.isObjNotNull(paymentLinks)) {
                        viewModel.recalculateValues();
                        // Linked invoice payments lock the client selection
                        if (Utils.isObjNotNull(paymentLinks) && !paymentLinks.isEmpty()) {
                            accountRadio.setEnabled(false);
                            clientRadio.setEnabled(false);
                            trackingLayout.setVisibility(View.VISIBLE);
                            clientInput.setEnabled(false);
                            typeRadioGroup.setAlpha(0.5f);
                        } else {
                            clientInput.setEnabled(true);
                            accountRadio.setEnabled(true);
                            trackingLayout.setVisibility(View.GONE);
                            clientRadio.setEnabled(true);
                            typeRadioGroup.setAlpha(1.0f);
                        }
                    }
                }
            };

    /**
     * Shows the view model's balance in totalText with the device currency. It does nothing when
     * the value or deviceSetting is null, so the zero written in onCreateView stays.
     */
    private Observer<? super Double> balanceObserver =
            new Observer<Double>() {
                @Override
                public void onChanged(Double balance) {
                    if (balance != null) {
                        double value = balance;
                        if (deviceSetting != null) {
                            totalText.setText(Utils.convertDoubleToStringWithCurrency(
                                    deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    value, false));
                        }
                    }
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(2131493207, container, false);

        bindViews(view);
        bindClickListeners(view);
        Utils.hideSoftKeyboard(getContext());

        // Falls back to 0L when no organisation id is stored.
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Scoped to the activity, so this fragment shares one instance with anything else in the
        // activity that asks the same provider.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentEntryViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();

        // Created on the main thread, so loadAccountFromResult's posts run there even though its
        // lookup runs on a worker thread.
        uiHandler = new Handler();
        viewModel.loadAccountsAsync();
        // In advance mode the header takes a different label and client mode is copied from the
        // view model. Linked payments are also observed. Otherwise the fragment's default client
        // mode, false, is pushed into the view model.
        if (viewModel.isAdvanceMode()) {
            editHeaderText.setText(getString(2131889431));
            boolean isClientMode = viewModel.isClientMode();
            this.clientMode = isClientMode;
            viewModel.setEditing(clientMode);
            observeInvoicePayments();
        } else {
            viewModel.setClientMode(this.clientMode);
        }
        // The validated date is stored in the view model first, then the same Date is formatted
        // for display. onDateSet and loadTransactionData later replace both.
        Date toDateValue = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setDate(toDateValue);
        dateText.setText(Utils.getDateText(deviceSetting, toDateValue));
        // Read by the amount watchers: input that is empty or only this separator counts as 0.0.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        // Starts the total at a formatted zero; balanceObserver overwrites it when the view model
        // emits.
        totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), 0.0, false));
        transactionType = viewModel.getTransactionType();
        // Type 27 uses the purchase format number and leaves extraSection hidden, so only
        // amountInput is used and it maps to the payment amount.
        if (transactionType == 27) {
            applyPurchaseFormatNo();
            manualAccountType = 19;
            manualClientType = 13;
            titleText.setText(getString(2131888323));
            clientRadio.setText(this.getResources().getString(2131887390));
            accountRadio.setText(this.getResources().getString(2131887389));
            accountInput.setHint(getString(2131889021));
            clientInput.setHint(getString(2131888323));
            captionText.setText(getString(2131886832));
        } else if (transactionType == 28) {
            applySaleFormatNo();
            manualAccountType = 19;
            manualClientType = 12;
            titleText.setText(getString(2131888210));
            clientRadio.setText(this.getResources().getString(2131887390));
            accountRadio.setText(this.getResources().getString(2131887389));
            accountInput.setHint(getString(2131889021));
            clientInput.setHint(getString(2131888210));
            labelText.setText(getString(2131886389));
            updateBalance();
            extraSection.setVisibility(View.VISIBLE);
            captionText.setText(getString(2131886834));
        }
        // Observed with the activity as owner, not the view lifecycle owner. Every emission runs
        // setAccounts, which rebuilds the other-account adapter and its listeners.
        viewModel.getAccountsLiveData().observe(getActivity(), accountsObserver);
        setupTypeRadios();
        // Uses manualAccountType, so this must run after the type branch above. For a type other
        // than 27 or 28 it asks for type 0.
        LiveData<List<AccountsEntity>> cashAccountsLiveData =
                viewModel.getAccountsForType(manualAccountType, 1);
        if (cashAccountsLiveData != null) {
            cashAccountsLiveData.observe(this.getViewLifecycleOwner(), this.cashAccountsObserver);
        }
        LiveData<List<ClientEntity>> clientsLiveData = viewModel.getClientsForType(transactionType);
        if (cashAccountsLiveData != null) {
            clientsLiveData.observe(this.getViewLifecycleOwner(), this.clientsObserver);
        }
        // Limits the accepted characters to the set the device setting allows for amounts.
        amountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        // previousText holds the text before each edit, so getValidArgumentsToEnter can compare
        // old and new input.
        amountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is a replacement for disallowed input. Writing it back runs
                // this same watcher again, and the cursor is moved to the end. Only a null result
                // lets the parsed value reach the view model.
                String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (validInput != null) {
                    amountInput.setText(validInput);
                    amountInput.setSelection(validInput.length());
                } else {
                    // For type 28 this field is the other amount; for every other type it is the
                    // payment amount. Empty text or text that is only the separator stores 0.0
                    // instead of being parsed.
                    if (transactionType == 28) {
                        if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                            viewModel.setOtherAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                        } else {
                            viewModel.setOtherAmount(0.0);
                        }
                    } else {
                        if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                            viewModel.setPaymentAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                        } else {
                            viewModel.setPaymentAmount(0.0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only type 28 shows the balance row, so only then is it refreshed after each
                // edit.
                if (transactionType == 28) {
                    updateBalance();
                }
            }
        });

        // Always maps to the payment amount. With type 28, totalInput 100 and amountInput 30,
        // updateBalance shows 70.
        totalInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        totalInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validInput = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (validInput != null) {
                    totalInput.setText(validInput);
                    totalInput.setSelection(validInput.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        viewModel.setPaymentAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    } else {
                        viewModel.setPaymentAmount(0.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for any type, but totalInput is only visible in extraSection, which is
                // shown for type 28.
                updateBalance();
            }
        });

        // Every keystroke overwrites the narration in the view model, so no separate read is
        // needed at save time.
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
        viewModel.getBalance().observe(this.getViewLifecycleOwner(), balanceObserver);
        // Only advance mode listens for the save-success flag. A true value reloads the fields
        // from the stored transaction.
        if (viewModel.isAdvanceMode()) {
            viewModel.getSaveSuccess().observe(this.getViewLifecycleOwner(),
                    flag -> onInvoiceFlagChanged(flag));
        }
        // Only caches the name; selectDefaultAccount is what uses it.
        viewModel.getAccountName().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                defaultAccountName = name;
            }
        });
        setupCashAccountInput();
        setupClientInput();

        return view;
    }

    /**
     * Every registered view shares this fragment as its listener and is told apart by id in
     * onClick. The cancel and format-number views are looked up here and not kept in fields.
     */
    private void bindClickListeners(View view) {
        editHeaderText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        headerText.setOnClickListener(this);
        trackingLayout.setOnClickListener(this);
        view.findViewById(R.id.cancelAction).setOnClickListener(this);
        view.findViewById(R.id.formatNoSetting).setOnClickListener(this);
    }

    /**
     * The balance is the payment amount minus the other amount. Payment 50 and other 80 give -30,
     * shown with label 2131887830. Any result of zero or more uses 2131888763.
     */
    private void updateBalance() {
        double otherAmount = viewModel.getOtherAmount();
        double paymentAmount = viewModel.getPaymentAmount();
        balanceText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(),
                paymentAmount - otherAmount, false));
        if ((paymentAmount - otherAmount) >= 0) {
            balanceLabel.setText(getString(2131888763));
        } else {
            balanceLabel.setText(getString(2131887830));
        }
    }

    /**
     * Has three outcomes. An already set cashAccount is pushed again and true is returned.
     * Otherwise the typed text is searched: a match is stored and pushed; non-empty text without a
     * match opens the add-account dialog; empty text only toasts when showToast is true. Every
     * failure returns false.
     */
    private boolean resolveAccount(boolean showToast) {
        if (cashAccount == null) {
            cashAccount = findCashAccountByName();
            if (Utils.isObjNotNull(cashAccount)) {
                setCashAccount(cashAccount);
                return true;
            }
            // Reached when cashAccount is still null after the search, because
            // findCashAccountByName's result was assigned first.
            if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                showMissingEntityDialog(1);
                return false;
            }
            if (showToast) {
                Utils.showToastMsg(getActivity(), getString(2131889021));
            }
            return false;
        } else {
            setCashAccount(cashAccount);
            return true;
        }
    }

    /**
     * Works like resolveAccount but against the client list. The empty-text toast differs for type
     * 28.
     */
    private boolean resolveClient(boolean showToast) {
        if (selectedClient == null) {
            selectedClient = findClientByName();
            if (Utils.isObjNotNull(selectedClient)) {
                setCurrentClient(selectedClient);
                return true;
            }
            if (!TextUtils.isEmpty(clientInput.getText().toString().trim())) {
                showMissingEntityDialog(2);
                return false;
            }
            if (showToast) {
                if (transactionType == 28) {
                    Utils.showToastMsg(getActivity(), getString(2131887955));
                } else {
                    Utils.showToastMsg(getActivity(), getString(2131887970));
                }
            }
            return false;
        } else {
            setCurrentClient(selectedClient);
            return true;
        }
    }

    /**
     * Matches the other-account field text against accountList and pushes the result. It passes 2
     * to showMissingEntityDialog; outside client mode that builds the message from
     * selectedAccountInput.
     */
    private boolean resolveOtherAccount(boolean showToast) {
        if (otherAccount == null) {
            otherAccount = findAccountByName();
            if (Utils.isObjNotNull(otherAccount)) {
                // The found account is already in otherAccount, so the view model is updated
                // directly instead of through setSelectedAccount.
                viewModel.setSelectedAccount(otherAccount);
                return true;
            }
            if (!TextUtils.isEmpty(selectedAccountInput.getText().toString().trim())) {
                showMissingEntityDialog(2);
                return false;
            }
            if (showToast) {
                Utils.showToastMsg(getActivity(), getString(2131888158));
            }
            return false;
        } else {
            viewModel.setSelectedAccount(otherAccount);
            return true;
        }
    }

    /**
     * Must run before anything else in onCreateView, since every listener and formatter below
     * reads these fields.
     */
    private void bindViews(View view) {
        accountInput = view.findViewById(R.id.autoCompleteBankOrCash);
        formatNoText = view.findViewById(R.id.transactionNo);
        toolbarLayout = view.findViewById(R.id.headerLayout);
        clientInputLayout = view.findViewById(R.id.clientInputLayout);
        clientInput = view.findViewById(R.id.autoCompleteTextView);
        amountInput = view.findViewById(R.id.amount);
        totalInput = view.findViewById(R.id.total);
        labelText = view.findViewById(R.id.label);
        extraSection = view.findViewById(R.id.extraSection);
        balanceText = view.findViewById(R.id.remainingAmount);
        notesInput = view.findViewById(R.id.notes);
        selectedAccountInput = view.findViewById(R.id.selectedAccount);
        totalText = view.findViewById(R.id.totalAmount);
        dateText = view.findViewById(R.id.datePicker);
        titleText = view.findViewById(R.id.toolbar_title);
        balanceLabel = view.findViewById(R.id.balanceLabel);
        captionText = view.findViewById(R.id.caption);
        editHeaderText = view.findViewById(R.id.headerText2);
        clientRadio = view.findViewById(R.id.clientRadio);
        accountRadio = view.findViewById(R.id.accountRadio);
        typeRadioGroup = view.findViewById(R.id.radioGroup);
        trackingLayout = view.findViewById(R.id.trackingLayout);
        headerText = view.findViewById(R.id.headerText);
        accountSection = view.findViewById(R.id.accountSection);
    }

    /**
     * Returns the first entry whose trimmed name equals the trimmed field text, ignoring case.
     * With duplicates the earliest wins. A match hides the keyboard. Any exception during the
     * scan, such as a null name, yields null like no match.
     */
    private AccountsEntity findCashAccountByName() {
        try {
            for (int i = 0; i < cashAccountList.size(); i++) {
                if (cashAccountList.get(i).getNameOfAccount().trim().equalsIgnoreCase(accountInput.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return cashAccountList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same matching as findCashAccountByName, applied to client org names and clientInput.
     */
    private ClientEntity findClientByName() {
        try {
            for (int i = 0; i < clientList.size(); i++) {
                if (clientList.get(i).getOrgName().trim().equalsIgnoreCase(clientInput.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return clientList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Same matching as findCashAccountByName, applied to accountList and the other-account field.
     */
    private AccountsEntity findAccountByName() {
        try {
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getNameOfAccount().trim().equalsIgnoreCase(selectedAccountInput.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return accountList.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * The link list is always observed in advance mode, but it is only loaded when device payment
     * tracking is 1 and client mode is on.
     */
    private void observeInvoicePayments() {
        viewModel.getOtherLinks().observe(this.getViewLifecycleOwner(), paymentLinksObserver);
        if (deviceSetting.getInvoicePaymentTracking() == 1 && clientMode) {
            viewModel.loadLinkedPaymentsAsync();
        }
    }

    /**
     * Reads the item from the adapter, so the position matches the filtered drop-down. The -1
     * placeholder opens AddAccountActivity with request 1888 and puts the last typed name back
     * over the placeholder text. A real account clears focus, which runs accountFocusListener's
     * blur branch, and is pushed to the view model.
     */
    private void onCashAccountSelected(AdapterView parent, View view, final int position, long id) {
        cashAccount = (AccountsEntity) parent.getAdapter().getItem(position);
        if (cashAccount.getAccountType() == -1) {
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            intent.putExtra("manual_account", manualAccountType);
            intent.putExtra("get_result", true);
            startActivityForResult(intent, 1888);
            accountInput.setText(Utils.getAccountName(getActivity(), lastAccountName));
        } else {
            accountInput.clearFocus();
            if (Utils.isObjNotNull(cashAccount)) {
                setCashAccount(cashAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Only opens the drop-down when there are entries and the view is attached to a window.
     */
    private void showCashAccountDropDown(View view) {
        if (!cashAccountList.isEmpty() && accountInput.isAttachedToWindow()) {
            accountInput.showDropDown();
        }
    }

    /**
     * Returning false leaves the touch to the view's normal handling, so the field still gets
     * focus and its click listener.
     */
    private static boolean enableCashFocusOnTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * The type-5 placeholder opens AddAccountActivity with request 1889. The cash-bank flag is
     * added only when manualClientType is 11 or 7. The last typed client name is then restored. A
     * real client clears focus and is pushed to the view model.
     */
    private void onClientSelected(AdapterView parent, View view, final int position, long id) {
        selectedClient = (ClientEntity) parent.getAdapter().getItem(position);
        if (selectedClient.getClientType() == 5) {
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            intent.putExtra("manual_account", this.manualClientType);
            intent.putExtra("get_result", true);
            if (this.manualClientType == 11 || this.manualClientType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(intent, 1889);
            clientInput.setText(lastClientName);
        } else {
            clientInput.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                setCurrentClient(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Same guard as showCashAccountDropDown: entries must exist and the view must be attached.
     */
    private void showClientDropDown(View view) {
        if (!clientList.isEmpty() && clientInput.isAttachedToWindow()) {
            clientInput.showDropDown();
        }
    }

    private static boolean enableClientFocusOnTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Each name is rewritten in place through Utils.getAccountName, so the emitted list object
     * itself changes. The adapter step then adds the placeholder to it.
     */
    private void setCashAccounts(List list) {
        cashAccountList = list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            cashAccountList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), cashAccountList.get(i).getNameOfAccount()));
        }
        setupCashAccountAdapter(accountInput, cashAccountList, 1);
    }

    /**
     * Same as setCashAccounts for clients, renaming orgName and rebuilding the client adapter.
     */
    private void setClients(List list) {
        clientList = list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            clientList.get(i).setOrgName(Utils.getAccountName(getActivity(), clientList.get(i).getOrgName()));
        }
        setupClientAdapter(clientList);
    }

    /**
     * Same renaming. setupAccountAdapter then adds the placeholder only when index 0 lacks one.
     */
    private void setAccounts(List list) {
        accountList = list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            accountList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accountList.get(i).getNameOfAccount()));
        }
        setupAccountAdapter();
    }

    /**
     * Runs on the UI thread after the worker lookup. A found client fills the client field, with
     * the focus listener detached while it is pushed. Otherwise the returned account becomes the
     * other account. The account field's focus listener is cleared here and is set again only when
     * setupAccountAdapter runs on the next accounts emission, requested by loadAccountsAsync.
     */
    private void applyResolvedEntity(ClientEntity client, AccountsEntity account) {
        if (client != null) {
            clientInput.setText(client.getOrgName());
            selectedClient = client;
            clientInput.setOnFocusChangeListener(null);
            setCurrentClient(client);
            clientInput.setOnFocusChangeListener(clientFocusListener);
        } else {
            selectedAccountInput.setOnFocusChangeListener(null);
            selectedAccount = account;
            selectedAccountInput.setText(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            setSelectedAccount(selectedAccount);
            viewModel.loadAccountsAsync();
        }
    }

    // Runs off the main thread; the result is applied on the UI handler
    private void loadAccountFromResult(AccountsEntity account) {
        // This lookup uses the account's unique key. A null result is handled
        // in applyResolvedEntity, not here.
        ClientEntity client = AccountingAppDatabase.getInstance(getActivity()).clientsDao()
                .getClientEntityByUniqueKeyClient(account.getUniqueKeyFKOtherTable());
        // uiHandler is created in onCreateView, so this must not run before the view exists.
        uiHandler.post(() -> applyResolvedEntity(client, account));
    }

    /**
     * The LiveData value is unboxed, so a null emission would throw instead of being ignored.
     */
    private void onInvoiceFlagChanged(Boolean flag) {
        if (flag) {
            loadTransactionData();
        }
    }

    /**
     * Clears only the bank/cash field. Its watcher then sets cashAccount and the view model's
     * account to null, and the dialog is closed.
     */
    private void onClearAccountCancel(DialogInterface dialog, int which) {
        accountInput.setText("");
        dialog.cancel();
    }

    /**
     * Type 1 requests a bank/cash account with code 1888. Otherwise client mode requests a client
     * of manualClientType with code 1889, and account mode asks for type 11 with the cash-bank
     * flag, also code 1889. Both 1889 paths end in loadAccountFromResult, which decides by lookup
     * whether the result is a client.
     */
    private void onAddAccountConfirm(int type, DialogInterface dialog, int id) {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("get_result", true);
        if (type == 1) {
            intent.putExtra("manual_account", this.manualAccountType);
            startActivityForResult(intent, 1888);
        } else if (this.clientMode) {
            intent.putExtra("manual_account", this.manualClientType);
            startActivityForResult(intent, 1889);
        } else {
            intent.putExtra("manual_account", 11);
            intent.putExtra("is_cash_bank_selection", true);
            startActivityForResult(intent, 1889);
        }
        dialog.cancel();
    }

    /**
     * Shows the other-account list when it is non-empty and attached. Any exception is printed and
     * swallowed.
     */
    private void onOtherAccountClick(View view) {
        try {
            if (Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                if (selectedAccountInput.isAttachedToWindow()) {
                    selectedAccountInput.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onOtherAccountClick, but only when focus is gained.
     */
    private void onOtherAccountFocus(View view, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                    if (selectedAccountInput.isAttachedToWindow()) {
                        selectedAccountInput.showDropDown();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 1 is the bank/cash account, any other value the client or other account
    private void showMissingEntityDialog(final int type) {
        Context context = getActivity();
        // Throws if the fragment has no activity, before any dialog is built.
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = "";
        String message = "";

        // The title and message follow the type, the mode and the transaction type. The message is
        // the trimmed field text followed by a localized suffix.
        if (type == 1) {
            title = getString(2131888115);
            message = accountInput.getText().toString().trim() + " " + getString(2131888137);
        } else if (this.clientMode) {
            final String inputText = clientInput.getText().toString().trim();
            if (transactionType == 28) {
                message = inputText + " " + getString(2131888138);
                title = getString(2131888117);
            } else {
                message = inputText + " " + getString(2131888140);
                title = getString(2131888136);
            }
        } else {
            title = getString(2131888115);
            message = selectedAccountInput.getText().toString().trim() + " " + getString(2131888137);
        }

        // The dialog cannot be cancelled, so it closes only through one of the two buttons.
        // Positive opens the add screen; negative clears the bank/cash field.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(2131889516), (dialog, id) -> onAddAccountConfirm(type, dialog, id))
                .setNegativeButton(getString(2131888369), (dialog, id) -> onClearAccountCancel(dialog, id));
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    // The first entry, with account type -1, opens the add screen
    private void setupCashAccountAdapter(AutoCompleteTextView autoCompleteTextview, List<AccountsEntity> cashAccounts, final int type) {
        // A fresh placeholder is built on each call and put at index 0 of the passed list. In this
        // class the only call passes 1, which picks label 2131886199.
        AccountsEntity accounts = new AccountsEntity();
        accounts.setAccountType(-1);
        if (type == 1) {
            accounts.setNameOfAccount(getString(2131886199));
        } else if (transactionType == 27) {
            accounts.setNameOfAccount(getString(2131886208));
        } else {
            accounts.setNameOfAccount(getString(2131886200));
        }
        cashAccounts.add(0, accounts);
        AccountsAdapter2 accountsAdapter = new AccountsAdapter2(getActivity(), cashAccounts, false);
        // With threshold 0 the list can open on an empty field, which the click and focus handlers
        // rely on.
        autoCompleteTextview.setThreshold(0);
        autoCompleteTextview.setAdapter(accountsAdapter);
        autoCompleteTextview.setDropDownHeight(380);
        autoCompleteTextview.setDropDownVerticalOffset(1);
    }

    /**
     * Each call replaces the adapter and reinstalls the click, focus and item listeners. That is
     * also how the focus listener cleared in applyResolvedEntity comes back.
     */
    private void setupAccountAdapter() {
        // The check keeps a second placeholder out when the same list object passes through here
        // again.
        if (accountList.isEmpty() || accountList.get(0).getAccountType() != -1) {
            AccountsEntity accounts = new AccountsEntity();
            accounts.setAccountType(-1);
            accounts.setNameOfAccount(getString(2131886196));
            accountList.add(0, accounts);
        }
        AccountsAdapter2 accountsAdapter = new AccountsAdapter2(getActivity(), accountList, false);
        // Threshold 1 means typing filters from the first character. Unlike the other two fields,
        // the list can still open on click or focus through the handlers below.
        selectedAccountInput.setThreshold(1);
        selectedAccountInput.setAdapter(accountsAdapter);
        selectedAccountInput.setDropDownHeight(360);
        selectedAccountInput.setDropDownVerticalOffset(3);
        selectedAccountInput.setEnabled(true);
        selectedAccountInput.setOnClickListener(view -> onOtherAccountClick(view));
        selectedAccountInput.setOnFocusChangeListener((view, hasFocus) -> onOtherAccountFocus(view, hasFocus));
        selectedAccountInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The item is read from the adapter, like the cash and client handlers, so the
                // position matches the filtered list. The -1 entry clears the text and opens the
                // add screen with fixed values.
                selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                if (selectedAccount.getAccountType() == -1) {
                    selectedAccountInput.setText("");
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(intent, 1889);
                } else if (Utils.isObjNotNull(selectedAccount)) {
                    setSelectedAccount(selectedAccount);
                }
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    // The first entry, with client type 5, opens the add screen
    private void setupClientAdapter(List<ClientEntity> clients) {
        // A fresh type-5 placeholder is added on each call. Its label follows the transaction
        // type: 2131886208 for 27, 2131886200 for others.
        ClientEntity client = new ClientEntity();
        client.setClientType(5);
        if (transactionType == 27) {
            client.setOrgName(getString(2131886208));
        } else {
            client.setOrgName(getString(2131886200));
        }
        clients.add(0, client);
        ClientArrayAdapter clientArrayAdapter = new ClientArrayAdapter(getActivity(), clients);
        clientInput.setThreshold(0);
        clientInput.setAdapter(clientArrayAdapter);
        clientInput.setDropDownHeight(380);
        clientInput.setDropDownVerticalOffset(1);
    }

    /**
     * Fills the form from the transaction held in the view model. cashAccount must be non-null
     * here, since its name is read without a check. A saved client switches to client mode;
     * without one the default account is selected.
     */
    private void loadTransactionData() {
        CapitalTransactionEntity transactionEntity = viewModel.getCapitalTransaction();
        viewModel.setFormatNo(transactionEntity.getFormatNo());
        formatNoText.setText(viewModel.getFormatNo());
        notesInput.setText(viewModel.getNarration());
        cashAccount = viewModel.getAccount();
        selectedClient = viewModel.getClient();
        accountInput.setText(Utils.getAccountName(getActivity(), cashAccount.getNameOfAccount()));
        if (selectedClient != null) {
            clientInputLayout.setVisibility(View.VISIBLE);
            accountSection.setVisibility(View.GONE);
            clientInput.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
            clientRadio.setChecked(true);
        } else {
            accountSection.setVisibility(View.VISIBLE);
            clientInputLayout.setVisibility(View.GONE);
            selectDefaultAccount();
            accountRadio.setChecked(true);
        }
        viewModel.setDate(transactionEntity.getCreatedDate());
        dateText.setText(Utils.getDateText(deviceSetting, viewModel.getDate()));
        // Each setText runs the matching watcher, which parses the text and writes the amount back
        // into the view model. The values round-trip through the format and the parser.
        if (transactionType == 27) {
            amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getPaymentAmount(), 11));
        } else {
            amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getOtherAmount(), 11));
            totalInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getPaymentAmount(), 11));
        }
        // Reloads the linked payments only for a client-mode transaction with tracking set to 1,
        // as in observeInvoicePayments.
        if (deviceSetting.getInvoicePaymentTracking() == 1 && clientMode) {
            viewModel.loadLinkedPaymentsAsync();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupCashAccountInput() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(2131886192))
                        && !TextUtils.isEmpty(s.toString())) {
                    lastAccountName = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    cashAccount = findCashAccountByName();
                } else {
                    cashAccount = null;
                    viewModel.setAccount(cashAccount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        accountInput.setOnItemClickListener((parent, view, position, id) ->
                onCashAccountSelected(parent, view, position, id));
        accountInput.setOnFocusChangeListener(accountFocusListener);
        accountInput.setOnClickListener(view -> showCashAccountDropDown(view));
        accountInput.setOnTouchListener((view, event) -> {
            return enableCashFocusOnTouch(view, event);
        });
    }

    private void selectDefaultAccount() {
        // Checking the radio runs its listener, which switches the layout to account mode. The
        // name compare is case-sensitive and needs defaultAccountName to be non-null. Only
        // selectedAccount is set; otherAccount comes later from resolveOtherAccount, which matches
        // the field text.
        typeRadioGroup.check(R.id.accountRadio);
        for (int i = 0; i < accountList.size(); i++) {
            if (defaultAccountName.equals(accountList.get(i).getNameOfAccount())) {
                selectedAccount = accountList.get(i);
                break;
            }
        }
        selectedAccountInput.setText(Utils.getAccountName(getActivity(), defaultAccountName));
        clientMode = false;
        viewModel.setClientMode(clientMode);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClientInput() {
        clientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(2131886192))
                        && !TextUtils.isEmpty(s.toString())) {
                    lastClientName = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    viewModel.setClient(selectedClient);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clientInput.setOnItemClickListener((parent, view, position, id) ->
                onClientSelected(parent, view, position, id));
        clientInput.setOnFocusChangeListener(clientFocusListener);
        clientInput.setOnClickListener(view -> showClientDropDown(view));
        clientInput.setOnTouchListener((view, event) ->
                enableClientFocusOnTouch(view, event));
    }

    /**
     * Builds the shown number by plain concatenation: name "A-" and number 12 give "A-12". The
     * entity is stored in the view model so that onTransactionNoReset and resetTransactionSetting
     * can change it later.
     */
    private void applyPurchaseFormatNo() {
        FormatNoEntity formatEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNoEntity(formatEntity);
        String formatTitle = formatEntity.getPurchaseCurrentAssetFormatName()
                + formatEntity.getPurchaseCurrentAssetFormatNo();
        formatNoText.setText(formatTitle);
        viewModel.setFormatNo(formatTitle);
    }

    /**
     * Opens the list when focus is gained. Any other call, mainly losing focus, runs
     * resolveAccount without a toast, which can still open the add-account dialog for unmatched
     * text.
     */
    private final View.OnFocusChangeListener accountFocusListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && accountInput.isAttachedToWindow()) {
                        accountInput.showDropDown();
                    } else {
                        resolveAccount(false);
                    }
                }
            };

    /**
     * On blur it resolves only when a real client is already set. Typed text that matched nothing
     * therefore does not open the dialog when the field loses focus; it waits for the save click.
     */
    private final View.OnFocusChangeListener clientFocusListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && clientInput.isAttachedToWindow()) {
                        clientInput.showDropDown();
                    } else if (selectedClient != null && selectedClient.getClientType() != 5) {
                        resolveClient(false);
                    }
                }
            };

    /**
     * Same as applyPurchaseFormatNo but uses the sale name and number.
     */
    private void applySaleFormatNo() {
        FormatNoEntity formatEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNoEntity(formatEntity);
        String formatTitle = formatEntity.getSaleCurrentAssetFormatName()
                + formatEntity.getSaleCurrentAssetFormatNo();
        formatNoText.setText(formatTitle);
        viewModel.setFormatNo(formatTitle);
    }

    /**
     * Only the branch for the button being checked acts; the button losing its check does nothing.
     * Each side swaps visibility, colours and backgrounds. Only client mode shows headerText,
     * whose click runs the refresh path.
     */
    private void setupTypeRadios() {
        clientRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clientInputLayout.setVisibility(View.VISIBLE);
                    accountSection.setVisibility(View.GONE);
                    clientRadio.setTextColor(getResources().getColor(2131100941));
                    clientRadio.setBackground(getResources().getDrawable(2131230853));
                    accountRadio.setTextColor(getResources().getColor(2131099761));
                    accountRadio.setBackground(getResources().getDrawable(2131230854));
                    headerText.setVisibility(View.VISIBLE);
                    clientMode = true;
                    viewModel.setClientMode(clientMode);
                }
            }
        });
        accountRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clientInputLayout.setVisibility(View.GONE);
                    accountSection.setVisibility(View.VISIBLE);
                    clientRadio.setTextColor(getResources().getColor(2131099761));
                    accountRadio.setTextColor(getResources().getColor(2131100941));
                    clientRadio.setBackground(getResources().getDrawable(2131230854));
                    accountRadio.setBackground(getResources().getDrawable(2131230853));
                    headerText.setVisibility(View.GONE);
                    clientMode = false;
                    viewModel.setClientMode(clientMode);
                }
            }
        });
    }

    /**
     * The only helper that also updates a fragment field. setCashAccount and setCurrentClient rely
     * on callers to set cashAccount and selectedClient themselves.
     */
    private void setSelectedAccount(AccountsEntity account) {
        otherAccount = account;
        viewModel.setSelectedAccount(account);
    }

    private void setCashAccount(AccountsEntity account) {
        viewModel.setAccount(account);
    }

    private void setCurrentClient(ClientEntity client) {
        viewModel.setClient(client);
    }

    /**
     * Checks in this order: a bank/cash account, then a client or other account, then the amounts.
     * Type 28 needs both the other amount and the payment amount above zero; type 27 only the
     * payment amount. For other types the failures return false without a toast.
     */
    private boolean validateBeforeSave() {
        if (cashAccount == null) {
            if (transactionType == 27 || transactionType == 28) {
                Utils.showToastMsg(getActivity(), getString(2131889021));
            }
            return false;
        }
        if (selectedClient == null && otherAccount == null) {
            if (transactionType == 27) {
                Utils.showToastMsg(getActivity(), getString(2131888323));
            } else if (transactionType == 28) {
                Utils.showToastMsg(getActivity(), getString(2131888210));
            }
            return false;
        }
        if (transactionType == 28) {
            // Other amount 0 with payment 50 fails here with toast 2131887953 before the payment
            // check runs.
            if (viewModel.getOtherAmount() <= 0) {
                Utils.showToastMsg(getActivity(), getString(2131887953));
                return false;
            }
            if (viewModel.getPaymentAmount() <= 0) {
                Utils.showToastMsg(getActivity(), getString(2131887969));
                return false;
            }
        } else {
            if (transactionType == 27) {
                if (viewModel.getPaymentAmount() <= 0) {
                    Utils.showToastMsg(getActivity(), getString(2131887953));
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void onOneTimeTransactionNoChange(String text, long number) {
        // A number typed in the dialog is flagged to skip the format update. onTransactionNoReset clears
        // the flag after writing the prefix and number into the format entity.
        viewModel.setSkipFormatUpdate(true);
        // The prefix and number are joined as text: "A-" with 12 gives "A-12", stored and shown.
        viewModel.setFormatNo(text.concat(String.valueOf(number)));
        formatNoText.setText(text.concat(String.valueOf(number)));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Clearing first zeroes the time fields, so the stored date is midnight local time. The
        // month is zero-based, as DatePicker delivers it.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setDate(calendar.getTime());
        dateText.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }

    @Override
    public void oneTimeTransaction() {
        // Seeds the dialog with the current number. Its result returns through
        // onOneTimeTransactionNoChange.
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.initialization(formatNoText.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onTransactionNoReset(String prefix, long number, int type) {
        // The view model's format entity must already be set by applyPurchaseFormatNo or
        // applySaleFormatNo. Type 27 updates the purchase pair; any other type updates the sale
        // pair.
        if (transactionType == 27) {
            viewModel.getFormatNoEntity().setPurchaseCurrentAssetFormatName(prefix);
            viewModel.getFormatNoEntity().setPurchaseCurrentAssetFormatNo(number);
        } else {
            viewModel.getFormatNoEntity().setSaleCurrentAssetFormatName(prefix);
            viewModel.getFormatNoEntity().setSaleCurrentAssetFormatNo(number);
        }
        viewModel.setSkipFormatUpdate(false);
        viewModel.setFormatNo(prefix.concat(String.valueOf(number)));
        formatNoText.setText(prefix.concat(String.valueOf(number)));
    }

    @Override
    public void resetTransactionSetting() {
        // The dialog opens with the current prefix and number for this transaction type. The 24 or
        // 25 argument and the fixed 0 and true are passed as given, and the result returns through
        // onTransactionNoReset.
        FormatNoEntity formatEntity = viewModel.getFormatNoEntity();
        TransactionNoResetDialog formatNoDialog = new TransactionNoResetDialog();
        if (transactionType == 27) {
            formatNoDialog.initialization(
                    formatEntity.getPurchaseCurrentAssetFormatName(),
                    formatEntity.getPurchaseCurrentAssetFormatNo(),
                    24,
                    0,
                    true, this);
        } else {
            formatNoDialog.initialization(
                    formatEntity.getSaleCurrentAssetFormatName(),
                    formatEntity.getSaleCurrentAssetFormatNo(),
                    25,
                    0,
                    true, this);
        }
        formatNoDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, or that carry no data, are ignored, so the fields keep their
        // values.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1888:
                    AccountsEntity accountsEntity =
                            (AccountsEntity) data.getSerializableExtra("account_data");
                    if (accountsEntity != null) {
                        // setText runs the watcher, which re-searches cashAccount by name. The
                        // entity from the result is pushed to the view model afterwards, with the
                        // focus listener detached. If the extra is missing, setCashAccount
                        // receives null.
                        cashAccount = accountsEntity;
                        accountInput.setText(Utils.getAccountName(getActivity(), cashAccount.getNameOfAccount()));
                    }
                    accountInput.setOnFocusChangeListener(null);
                    setCashAccount(accountsEntity);
                    accountInput.setOnFocusChangeListener(accountFocusListener);
                    break;
                case 1889:
                    final AccountsEntity accounts =
                            (AccountsEntity) data.getSerializableExtra("account_data");
                    // The database lookup runs on a new thread. loadAccountFromResult posts the
                    // result back through uiHandler.
                    if (accounts != null) {
                        new Thread(() -> loadAccountFromResult(accounts)).start();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only notifies the view model; closing the screen is left to whatever observes it.
            case R.id.cancelAction: {
                viewModel.notifyFinished();
                break;
            }
            case R.id.datePicker: {
                // The picker opens at the shown date, and the chosen date returns through
                // onDateSet.
                DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                datePickerFragment.initialize(dateText.getText().toString(), deviceSetting, this);
                datePickerFragment.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            }
            case R.id.formatNoSetting: {
                // Advance mode goes straight to the one-time number dialog. Otherwise the type
                // dialog lets the user choose, and calls back oneTimeTransaction or
                // resetTransactionSetting.
                if (viewModel.isAdvanceMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.initialization(formatNoText.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog =
                            new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.initialization(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(),
                            "TransactionSettingTypeDialog");
                }
                break;
            }
            case R.id.headerText: {
                // Shown only in client mode. resolveClient runs only if resolveAccount succeeds. A
                // passing validation asks the view model to refresh instead of starting a save.
                if (resolveAccount(true) && resolveClient(true)) {
                    if (validateBeforeSave()) {
                        viewModel.notifyRefresh();
                    }
                }
                break;
            }
            case R.id.headerText2: {
                // The save path. The bank/cash account must resolve first. Client mode then needs
                // a client, and account mode needs the other account, before validateBeforeSave
                // lets startSave run with the transaction type.
                if (this.resolveAccount(true)) {
                    if (this.clientMode) {
                        if (this.resolveClient(true) && this.validateBeforeSave()) {
                            this.viewModel.startSave(this.transactionType);
                        }
                    } else {
                        if (!this.resolveOtherAccount(true)) {
                            return;
                        }
                        if (this.validateBeforeSave()) {
                            this.viewModel.startSave(this.transactionType);
                        }
                    }
                }
                break;
            }
            case R.id.trackingLayout: {
                // With tracking on, the client field unlocks only when the linked invoice total is
                // exactly 0.0; otherwise a toast chosen by transaction type explains the lock.
                // With tracking off it always unlocks.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (viewModel.getLinkedInvoiceTotal() == 0.0) {
                        clientInput.setEnabled(true);
                        trackingLayout.setVisibility(View.GONE);
                    } else {
                        if (transactionType != 28 && transactionType != 28) {
                            Utils.showToastMsg(getActivity(), getString(2131888004));
                        } else {
                            Utils.showToastMsg(getActivity(), getString(2131888002));
                        }
                    }
                } else {
                    clientInput.setEnabled(true);
                    trackingLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
