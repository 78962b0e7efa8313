/*
 * Runs the first step of a fixed-asset capital transaction form and pushes every input into an
 * activity-scoped CapitalTransactionViewModel: the fixed asset, cash or credit, a cash/bank
 * account or client, the amounts, date, narration and format number. onCreateView wires the screen
 * in a fixed order: it binds views, reads device settings and the transaction type, observes the
 * account, client and total LiveData, then installs text watchers and input handlers. Type 14 gets
 * supplier labels and a purchase format number; type 15 gets customer labels, a book-value title
 * and a profit/loss row. Each drop-down list gets an "add new" entry at index 0 that opens
 * AddAccountActivity for a result, and onActivityResult feeds the new account back into the
 * selection. In edit mode the saved transaction is replayed into the fields once the view model
 * reports it restored, and payment links can lock the payment type and party.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import viewmodels.CapitalTransactionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapters.AccountDropDownAdapter;
import adapters.ClientDropDownAdapter;

import dialogs.TransactionDatePickerDialog;

/**
 * Acts as the listener for the date picker and the format-number dialogs, so choices made in those
 * dialogs come back through onDateSet and the onFormatNo and onTransactionNoReset callbacks near
 * the end of the class.
 */
public class CapitalTransactionStepOneFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TransactionSettingTypeDialog.TransactionSettingTypeListener,
        FormatNoDialog.FormatNoListener, TransactionNoResetDialog.TransactionNoResetListener {

    @BindView
    AutoCompleteTextView accountNameOneAutoEdt;

    @BindView
    LinearLayout accountSelectionTwoLayout;

    @BindView
    AutoCompleteTextView accountNameTwoAutoEdt;

    @BindView
    DecimalEditText amountEdt;

    @BindView
    TextView formatNoTv;

    @BindView
    TextView capitalTransactionDateTv;

    @BindView
    LinearLayout accoutSelectionCashBankLayout;

    @BindView
    AutoCompleteTextView selectCashBankTv;

    /**
     * paymentLinksObserver makes this visible when the edited transaction has payment links;
     * tapping it goes through the editCustomer case of OnViewClick.
     */
    @BindView
    LinearLayout editCustomer;

    @BindView
    TextView revenueFromFixedAssetValueTitle;

    @BindView
    TextView nextClick;

    @BindView
    TextView saveClick;

    @BindView
    TextView amountTitleTv;

    @BindView
    LinearLayout revenueFromFixedAssetLayout;

    @BindView
    TextView revenueFromFixedAssetValueTv;

    @BindView
    TextView transactionDescription;

    @BindView
    RadioGroup rgGroup;

    @BindView
    RadioButton rbCredit;

    @BindView
    RadioButton rbCash;

    @BindView
    EditText narrationEdt;

    /**
     * The watcher on this field writes its value through viewModel.setAmount, and
     * updateProfitOrLoss reads it back as the book value.
     */
    @BindView
    DecimalEditText sellingPriceEdt;

    @BindView
    RelativeLayout accountSelectionOneLayout;

    @BindView
    TextView accountTypeTwoTitle;

    @BindView
    TextView assetTotalValueTv;

    /**
     * Read from preferences and 0 when the key is missing; loadClientForAccount uses it to scope
     * the client lookup.
     */
    private long organisationId;

    /**
     * Supplies the currency symbol and format, the date text and the payment-tracking flag;
     * onCreateView dereferences it at once, so the view model must return a non-null setting.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * Filled asynchronously by the observer registered at the end of onCreateView;
     * selectDefaultCashBank compares it against the loaded cash/bank names.
     */
    private String defaultCashBankName;

    private CapitalTransactionViewModel viewModel;

    /**
     * Read once from the view model. Only 14 and 15 change labels, format numbers and watcher
     * routing; any other value keeps the layout defaults.
     */
    private int transactionType;

    /**
     * Both stay 0 unless the type is 14 or 15. They are passed as "manual_account" to
     * AddAccountActivity, and accountOneManualType also selects which accounts getAccounts
     * returns.
     */
    private int accountOneManualType = 0;
    private int accountTwoManualType = 0;

    /**
     * These hold the last text typed by the user, skipping text that contains an add-new label.
     * After the add-new entry is picked, the query is written back so the field does not keep the
     * label.
     */
    private String accountOneQuery = "";
    private String accountTwoQuery = "";

    /**
     * Mirrors the cash/credit toggle. It decides the save path, the wording of the no-account
     * dialog and whether payment tracking is enabled.
     */
    boolean isCredit = false;


    /**
     * A null value means nothing has been resolved yet. Text watchers re-resolve these on every
     * keystroke, and the validate methods resolve them again from the field text.
     */
    private AccountsEntity selectedFixedAsset = null;
    private ClientEntity selectedClient = null;
    /**
     * Only validateCashBank assigns this, and validateTransaction reads it. selectedCashBank below
     * is set instead by the drop-down and restore paths.
     */
    private AccountsEntity selectedCashBankAccount = null;
    private AccountsEntity selectedCashBank;

    /**
     * Each list is replaced by the list the LiveData delivers. The adapter setup then inserts the
     * add-new entry at index 0 of that same list, so name lookups also see that entry.
     */
    private List<AccountsEntity> cashBankAccounts = new ArrayList<>();
    private List<AccountsEntity> fixedAssetAccounts = new ArrayList<>();
    private List<ClientEntity> clients = new ArrayList<>();

    private final Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            // A null delivery is ignored. Any non-null list first clears the view model's
            // payment-link state, and only then is the UI updated.
            if (Utils.isObjNotNull(paymentLinks)) {
                viewModel.clearPaymentLinkState();

                // A non-empty list locks the cash/credit toggle and the party field, dims the
                // group and shows editCustomer. An empty list undoes each of these steps.
                if (Utils.isObjNotNull(paymentLinks) && !paymentLinks.isEmpty()) {
                    rbCash.setEnabled(false);
                    rbCredit.setEnabled(false);
                    editCustomer.setVisibility(View.VISIBLE);
                    accountNameTwoAutoEdt.setEnabled(false);
                    rgGroup.setAlpha(0.5f);
                } else {
                    accountNameTwoAutoEdt.setEnabled(true);
                    rbCash.setEnabled(true);
                    editCustomer.setVisibility(View.GONE);
                    rbCredit.setEnabled(true);
                    rgGroup.setAlpha(1.0f);
                }
            }
        }
    };


    /**
     * Formats the running asset total with the device currency. Nothing changes when the value or
     * deviceSetting is null.
     */
    private Observer<? super Double> assetTotalObserver = new Observer<Double>() {
        @Override
        public void onChanged(Double aDouble) {
            if (aDouble != null) {
                double totalValue = aDouble;
                if (deviceSetting != null) {
                    assetTotalValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalValue, false));
                }
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capital_transaction_step_one, container, false);
        // Binding must come first, because every later step reads or configures bound views.
        ButterKnife.bind(this, view);
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        Utils.hideSoftKeyboard(getContext());
        // The view model is scoped to the activity, so the same instance outlives this fragment's
        // view and is shared with any fragment of that activity that asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(CapitalTransactionViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        // new Handler() binds to the looper of the thread running onCreateView, the main thread,
        // and loadClientForAccount posts its result back through this handler.
        handler = new Handler();

        // Totals are refreshed before the observer attaches; LiveData delivers the latest value
        // when observation begins.
        viewModel.refreshTotals();

        // In edit mode the credit flag comes from the stored transaction and is pushed with
        // setCreditState. A new transaction pushes the default false through setCreditMode.
        if (viewModel.isEditMode()) {
            saveClick.setText(getString(R.string.update));
            isCredit = viewModel.getCreditFromTransaction();
            viewModel.setCreditState(isCredit);
            observePaymentLinks();
        } else {
            viewModel.setCreditMode(isCredit);
        }

        // This is the default date for a new transaction; loadSavedTransaction later overwrites it
        // with the stored date in edit mode.
        Date curDate = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setTransactionDate(curDate);
        capitalTransactionDateTv.setText(Utils.getDateText(deviceSetting, curDate));
        // The amount watchers use this separator to treat a field holding only the separator as
        // zero.
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        // Shows a zero total until assetTotalObserver delivers the first value.
        assetTotalValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), 0.0, false));
        transactionType = viewModel.getTransactionType();

        // Type 14 loads the purchase format number, uses supplier wording and asks getAccounts for
        // manual type 16 with 13 on the party side.
        if (transactionType == 14) {
            setPurchaseFormatNumber();
            accountOneManualType = 16;
            accountTwoManualType = 13;
            accountTypeTwoTitle.setText(getString(R.string.mxg_select_supplier));
            rbCredit.setText(getResources().getString(R.string.in_credit));
            rbCash.setText(getResources().getString(R.string.in_cash));
            accountNameOneAutoEdt.setHint(getString(R.string.select_fixed_asset));
            accountNameTwoAutoEdt.setHint(getString(R.string.mxg_select_supplier));
            transactionDescription.setText(getString(R.string.capital_purchase_of_fixed_asset));
        } else if (transactionType == 15) {
            setSaleFormatNumber();
            accountOneManualType = 16;
            accountTwoManualType = 12;
            accountTypeTwoTitle.setText(getString(R.string.msg_select_customer));
            rbCredit.setText(getResources().getString(R.string.in_credit));
            rbCash.setText(getResources().getString(R.string.in_cash));
            accountNameOneAutoEdt.setHint(getString(R.string.select_fixed_asset));
            accountNameTwoAutoEdt.setHint(getString(R.string.msg_select_customer));
            amountTitleTv.setText(getString(R.string.book_value_of_asset_sold));
            updateProfitOrLoss();
            revenueFromFixedAssetLayout.setVisibility(View.VISIBLE);
            transactionDescription.setText(getString(R.string.capital_sale_of_fixed_asset));
        }


        // This observer's owner is the activity, not getViewLifecycleOwner(), so it follows the
        // activity's lifecycle.
        viewModel.getCashBankAccounts().observe(getActivity(), cashBankObserver);

        // The toggle listeners go in before loadSavedTransaction checks a radio button, so that
        // programmatic check also switches the layout and the credit flag.
        setupPaymentTypeToggle();


        LiveData<List<AccountsEntity>> accountLiveData;

        // getAccounts can return null, and then no fixed-asset list is observed and the drop-down
        // stays empty.
        accountLiveData = viewModel.getAccounts(accountOneManualType, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(getViewLifecycleOwner(), fixedAssetsObserver);
        }

        // This local main-looper handler shadows the handler field and is only used for the
        // delayed dismiss below.
        Handler handler = new Handler(Looper.getMainLooper());

        // After 100 ms, closes any fixed-asset drop-down that focus or the adapter opened while
        // the screen was first shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                accountNameOneAutoEdt.dismissDropDown();
            }
        }, 100);

        LiveData<List<ClientEntity>> clientLiveData = viewModel.getClients(transactionType);
        if (accountLiveData != null) {
            clientLiveData.observe(getViewLifecycleOwner(), clientsObserver);
        }

        // The key listener limits typing to the characters allowed by the device number settings
        // before the watcher sees any text.
        amountEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        amountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before the edit is kept so the validation helper can compare it with
                // the new text.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The helper returns a replacement string when the new text must be corrected, and
                // null when the text is accepted as typed.
                String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (text != null) {
                    // This setText re-enters the watcher with the corrected text. Moving the
                    // cursor to the end keeps typing at the tail.
                    amountEdt.setText(text);
                    amountEdt.setSelection(text.length());
                } else {
                    // Type 15 routes this field to setSellingPrice and other types to setAmount.
                    // An empty field or one holding only the separator, such as ".", stores 0.
                    if (transactionType == 15) {
                        if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                            viewModel.setSellingPrice(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                        } else {
                            viewModel.setSellingPrice(0);
                        }

                    } else {
                        if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                            viewModel.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                        } else {
                            viewModel.setAmount(0);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged has stored the value, so the profit
                // row uses the new figure.
                if (transactionType == 15) {
                    updateProfitOrLoss();
                }
            }
        });

        sellingPriceEdt.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        // This watcher follows the same correction and zero rules as the amount field, but always
        // stores through setAmount.
        sellingPriceEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (text != null) {
                    sellingPriceEdt.setText(text);
                    sellingPriceEdt.setSelection(text.length());
                } else {
                    if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                        viewModel.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
                    } else {
                        viewModel.setAmount(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProfitOrLoss();
            }
        });

        // The narration is pushed on every character, so the view model always holds the current
        // text.
        narrationEdt.addTextChangedListener(new TextWatcher() {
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

        viewModel.getAssetTotal().observe(getViewLifecycleOwner(), assetTotalObserver);

        // The restore observer is registered only in edit mode, and a true value replays the
        // stored transaction into the form.
        if (viewModel.isEditMode()) {
            viewModel.getTransactionRestored().observe(getViewLifecycleOwner(), this::onTransactionRestored);
        }

        viewModel.getDefaultCashBankName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                defaultCashBankName = name;
            }
        });

        // The account inputs are wired last, after the data observers, so their listeners find the
        // lists and the view model ready.
        setupAccountOneInput();

        setupAccountTwoInput();

        return view;
    }

    private Observer<List<AccountsEntity>> fixedAssetsObserver = this::onFixedAssetsLoaded;

    /**
     * Account names are localized in place on the delivered entities before the adapter adds the
     * add-new entry.
     */
    private void onFixedAssetsLoaded(List<AccountsEntity> accounts) {
        fixedAssetAccounts = accounts;
        int iSize = fixedAssetAccounts.size();
        for (int i = 0; i < iSize; i++) {
            fixedAssetAccounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), fixedAssetAccounts.get(i).getNameOfAccount()));
        }
        setupFixedAssetAdapter(accountNameOneAutoEdt, fixedAssetAccounts, 1);
    }

    /**
     * No drop-down is shown while the list is empty, for example before the first LiveData
     * delivery.
     */
    private void showFixedAssetDropDown(View view) {
        if (!fixedAssetAccounts.isEmpty()) {
            accountNameOneAutoEdt.showDropDown();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the normal click and text-cursor handling
     * still runs after focusability is restored.
     */
    private static boolean enableFocusOnTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);

        return false;
    }

    private static boolean enableFocusOnTouchForClient(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Focus moves to the amount in edit mode and to the party field for a new transaction, before
     * the picked item is inspected.
     */
    private void onFixedAssetSelected(AdapterView<?> parent, View view, int position, long id) {

        if (viewModel.isEditMode()) {
            amountEdt.requestFocus();
        } else {
            accountNameTwoAutoEdt.requestFocus();
        }

        // The item comes from the adapter at the clicked position, so it is the entry shown in the
        // current list.
        AccountsEntity fixedAsset = (AccountsEntity) parent.getAdapter().getItem(position);
        selectedFixedAsset = fixedAsset;
        // Account type -1 marks the "add new" entry at the top of the list
        if (selectedFixedAsset.getAccountType() == -1) {
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            intent.putExtra("manual_account", accountOneManualType);
            intent.putExtra("get_result", true);
            startActivityForResult(intent, 1888);
            // Clicking the add-new entry filled the field with its label, so the last typed query
            // is restored while AddAccountActivity is open.
            accountNameOneAutoEdt.setText(Utils.getAccountName(getActivity(), accountOneQuery));
        } else {
            // clearFocus fires accountOneFocusListener, which runs validateFixedAsset(false)
            // before the explicit save below.
            accountNameOneAutoEdt.clearFocus();
            if (Utils.isObjNotNull(selectedFixedAsset)) {
                saveFixedAssetSelection(selectedFixedAsset);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    @OnClick
    void OnViewClick(View v) {
        // One handler serves several views and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.capitalTransactionDateTv:
                TransactionDatePickerDialog datePickerFragment = new TransactionDatePickerDialog();

                // The picker is seeded with the date text currently shown, so it opens on the
                // chosen date.
                datePickerFragment.setup(capitalTransactionDateTv.getText().toString(), deviceSetting, this);

                datePickerFragment.show(getChildFragmentManager(), "DatePickerDialog");

                break;

            case R.id.cancelClick:
                viewModel.cancelTransaction();
                break;

            case R.id.formatNoLayout:
                // Edit mode opens the format dialog directly. A new transaction first opens the
                // setting-type dialog, and the onFormatNoSelected and onTransactionNoResetSelected
                // callbacks below open the follow-up dialogs.
                if (viewModel.isEditMode()) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.setup(formatNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.setup(this);
                    transactionSettingTypeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }

                break;

            case R.id.nextClick:
                // Next requires both a fixed asset and a client. Because && short-circuits,
                // validateClient and validateTransaction run only when the earlier checks pass, so
                // at most one dialog or toast comes from the failing step.
                if (validateFixedAsset(true) && validateClient(true)) {
                    if (validateTransaction()) {
                        viewModel.goToNextStep();
                    }
                }
                break;

            // Save checks the client when credit is selected and the cash/bank account when cash
            // is selected; the transaction check runs only after that party check passes.
            case R.id.saveClick:
                if (validateFixedAsset(true)) {
                    if (isCredit) {
                        if (validateClient(true) && validateTransaction()) {
                            viewModel.saveTransactionOfType(transactionType);
                        }
                    } else {
                        if (validateCashBank(true) && validateTransaction()) {
                            viewModel.saveTransactionOfType(transactionType);
                        }
                    }
                }
                break;

            case R.id.editCustomer:
                // When payment tracking is on, the party can be unlocked only if the remaining
                // balance is 0. Otherwise the toast names a customer for types 15 and 28 and a
                // supplier for other types.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (viewModel.getRemainingBalance() == 0) {
                        accountNameTwoAutoEdt.setEnabled(true);
                        editCustomer.setVisibility(View.GONE);
                    } else {
                        if (transactionType == 15 || transactionType == 28) {
                            Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_customer));
                        } else {
                            Utils.showToastMsg(getActivity(), getString(R.string.msg_cant_remove_supplier));
                        }
                    }
                } else {
                    // Without payment tracking, the party field is always unlocked and the edit
                    // control is hidden.
                    accountNameTwoAutoEdt.setEnabled(true);
                    editCustomer.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Organisation names are localized in place, then setupClientAdapter prepends the add-new
     * entry to the same list.
     */
    private void onClientsLoaded(List<ClientEntity> clientList) {
        clients = clientList;
        int iSize = clients.size();
        for (int i = 0; i < iSize; i++) {
            clients.get(i).setOrgName(Utils.getAccountName(getActivity(), clients.get(i).getOrgName()));
        }
        setupClientAdapter(clients);

    }

    private void showClientDropDown(View view) {
        if (!clients.isEmpty()) {
            accountNameTwoAutoEdt.showDropDown();
        }
    }

    /**
     * Focus and the keyboard move to the amount first; the keyboard is hidden again at the end of
     * the method.
     */
    private void onClientSelected(AdapterView<?> parent, View view, int position, long id) {
        amountEdt.requestFocus();
        Utils.openKeyboard(getActivity(), amountEdt);
        ClientEntity client = (ClientEntity) parent.getAdapter().getItem(position);
        selectedClient = client;
        // Client type 5 marks the "add new" entry at the top of the list
        if (selectedClient.getClientType() == 5) {
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            intent.putExtra("manual_account", accountTwoManualType);
            intent.putExtra("get_result", true);
            // The cash/bank flag is added only when the party-side manual type is 11 or 7.
            if (accountTwoManualType == 11 || accountTwoManualType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(intent, 1889);
            // The typed query replaces the add-new label in the field while AddAccountActivity is
            // open.
            accountNameTwoAutoEdt.setText(accountTwoQuery);
        } else {
            // clearFocus fires accountTwoFocusListener, which validates the now-set client before
            // the explicit save.
            accountNameTwoAutoEdt.clearFocus();
            if (Utils.isObjNotNull(selectedClient)) {
                saveClientSelection(selectedClient);
            }
        }
        Utils.hideKeyboard(getActivity());
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the stored date carries no time of day; the month is
        // already zero-based, as Calendar expects.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        viewModel.setTransactionDate(calendar.getTime());
        capitalTransactionDateTv.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled add, leave the current selection
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1888:
                    if (Utils.isObjNotNull(data)) {
                        AccountsEntity account = (AccountsEntity) data.getSerializableExtra("account_data");
                        if (account != null) {
                            selectedFixedAsset = account;
                            accountNameOneAutoEdt.setText(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                        }
                        // The focus listener is detached while the new account is saved and then
                        // reattached. The reattached object must be the same
                        // accountOneFocusListener that setupAccountOneInput installs.
                        accountNameOneAutoEdt.setOnFocusChangeListener(null);
                        saveFixedAssetSelection(account);
                        accountNameOneAutoEdt.setOnFocusChangeListener(accountOneFocusListener);
                    }
                    break;

                case 1889:
                    if (data != null) {
                        AccountsEntity accountsEntity = (AccountsEntity) data.getSerializableExtra("account_data");
                        if (accountsEntity != null) {
                            // The client lookup queries the database, so it runs on a new thread
                            // and returns its result through the handler.
                            new Thread(() -> loadClientForAccount(accountsEntity)).start();
                        }

                    }
                    break;
            }

        }
    }

    /**
     * Created in onCreateView on the main thread; background work posts UI updates through it.
     */
    private Handler handler;

    /**
     * Stays "." until onCreateView replaces it with the separator of the device currency format.
     */
    private String decimalSeparator = ".";

    private Observer<List<ClientEntity>> clientsObserver = this::onClientsLoaded;

    private final Observer<List<AccountsEntity>> cashBankObserver = this::onCashBankAccountsLoaded;

    /**
     * Names are localized in place before setupCashBankAdapter adds the add-new entry at index 0.
     */
    private void onCashBankAccountsLoaded(List<AccountsEntity> accounts) {
        cashBankAccounts = accounts;
        int iSize = cashBankAccounts.size();
        for (int i = 0; i < iSize; i++) {
            cashBankAccounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), cashBankAccounts.get(i).getNameOfAccount()));
        }

        setupCashBankAdapter();

    }

    /**
     * Drop-down errors are printed and swallowed, so a tap never propagates an exception out of
     * the listener.
     */
    private void showCashBankDropDown(View view) {
        try {
            if (Utils.isObjNotNull(cashBankAccounts) && cashBankAccounts.size() > 0) {
                selectCashBankTv.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gaining focus opens the list when it has items; losing focus does nothing here.
     */
    private void onCashBankFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(cashBankAccounts) && cashBankAccounts.size() > 0) {
                    selectCashBankTv.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every fixed-asset choice goes to the view model through this one method.
     */
    private void saveFixedAssetSelection(final AccountsEntity account) {
        viewModel.setFixedAssetAccount(account);
    }

    /**
     * The negative button for every showNoAccountDialog type: it clears the fixed-asset field and
     * closes the dialog.
     */
    private void onFixedAssetDialogCancel(DialogInterface dialog, int which) {
        accountNameOneAutoEdt.setText("");
        dialog.cancel();
    }

    /**
     * The message is the trimmed typed text plus a suffix. Type 1 uses the fixed-asset field; any
     * other type uses the party field when credit is on and the cash/bank field when it is off,
     * with customer wording for type 15 and supplier wording otherwise.
     */
    private void showNoAccountDialog(int fragmentType) {
        String title;
        String message;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());

        if (fragmentType == 1) {
            title = getString(R.string.msg_no_account);
            message = accountNameOneAutoEdt.getText().toString().trim() + " " + getString(R.string.msg_not_account);
        } else {
            if (isCredit) {
                String saveTempName = accountNameTwoAutoEdt.getText().toString().trim();

                if (transactionType == 15) {
                    message = saveTempName + " " + getString(R.string.msg_not_customer);
                    title = getString(R.string.msg_no_customer);
                } else {
                    message = saveTempName + " " + getString(R.string.msg_not_supplier);
                    title = getString(R.string.msg_no_supplier);
                }
            } else {
                message = selectCashBankTv.getText().toString().trim() + " " + getString(R.string.msg_not_account);
                title = getString(R.string.msg_no_account);
            }


        }

        // The dialog cannot be dismissed by tapping outside it, so one of the two buttons must be
        // chosen.
        alertDialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> onAddAccountDialogConfirm(fragmentType, dialog, which))
                .setNegativeButton(getString(R.string.no), this::onFixedAssetDialogCancel);
        AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Type 1 requests 1888 with the fixed-asset manual type; any other type requests 1889 with the
     * party manual type, whose result runs through loadClientForAccount.
     */
    private void onAddAccountDialogConfirm(int fragmentType, DialogInterface dialog, int which) {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("get_result", true);
        if (fragmentType == 1) {
            intent.putExtra("manual_account", accountOneManualType);
            startActivityForResult(intent, 1888);
        } else {
            intent.putExtra("manual_account", accountTwoManualType);
            startActivityForResult(intent, 1889);
        }

        dialog.cancel();
    }

    // Runs on a background thread; the result is applied on the handler's thread
    private void loadClientForAccount(final AccountsEntity account) {
        // The client is looked up by the account's linked key within organisationId; a null result
        // means the account has no client.
        ClientEntity client = AccountingAppDatabase.getDatabase(getActivity()).getClientDao().findClientByKey(account.getUniqueKeyFKOtherTable(), organisationId);
        // Posting to the main-thread handler keeps all view updates off the background thread.
        handler.post(() -> restoreSelection(client, account));
    }

    private void restoreSelection(ClientEntity client, AccountsEntity account) {
        // When a client is linked, the account counts as a party: its name fills the party field
        // and it is saved with the focus listener detached.
        if (client != null) {
            accountNameTwoAutoEdt.setText(client.getOrgName());
            selectedClient = client;
            accountNameTwoAutoEdt.setOnFocusChangeListener(null);
            saveClientSelection(client);
            accountNameTwoAutoEdt.setOnFocusChangeListener(accountTwoFocusListener);
        } else {

            // With no linked client, the account is taken as a cash/bank selection, and the totals
            // are refreshed after it is saved.
            selectCashBankTv.setOnFocusChangeListener(null);
            selectedCashBank = account;
            selectCashBankTv.setText(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            saveCashBankSelection(account);
            viewModel.refreshTotals();
        }
    }

    private void onTransactionRestored(Boolean isRestored) {
        // Only true replays the stored transaction; unboxing means a null value here would throw.
        if (isRestored) {
            loadSavedTransaction();
        }
    }

    private void loadSavedTransaction() {
        try {
            CapitalTransactionEntity transactionEntity = viewModel.getTransactionEntity();
            // The stored format number is written into the view model first, then shown as the
            // view model returns it.
            viewModel.setFormatNo(transactionEntity.getFormatNo());
            formatNoTv.setText(viewModel.getFormatNo());
            narrationEdt.setText(viewModel.getNarration());
            selectedFixedAsset = viewModel.getSelectedAccount();
            selectedClient = viewModel.getSelectedClient();
            accountNameOneAutoEdt.setText(Utils.getAccountName(requireContext(), selectedFixedAsset.getNameOfAccount()));
            // A stored client means the transaction was on credit; without one, the default
            // cash/bank account is selected and cash is checked.
            if (selectedClient != null) {
                accountSelectionTwoLayout.setVisibility(View.VISIBLE);
                accoutSelectionCashBankLayout.setVisibility(View.GONE);
                accountNameTwoAutoEdt.setText(Utils.getAccountName(getActivity(), selectedClient.getOrgName()));
                // setChecked fires the toggle listener, which switches the layouts and sets
                // isCredit and the view model's credit mode.
                rbCredit.setChecked(true);
            } else {
                accoutSelectionCashBankLayout.setVisibility(View.VISIBLE);
                accountSelectionTwoLayout.setVisibility(View.GONE);
                selectDefaultCashBank();
                rbCash.setChecked(true);
            }

            viewModel.setTransactionDate(transactionEntity.getCreatedDate());
            capitalTransactionDateTv.setText(Utils.getDateText(deviceSetting, viewModel.getTransactionDate()));

            // For type 14 the amount field shows the total. Other types show the amount in the
            // amount field and the total in the selling-price field, and each setText also runs
            // that field's watcher.
            if (transactionType == 14) {
                amountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), 11));

            } else {
                amountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAmount(), 11));
                sellingPriceEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), 11));
            }

            // Payment tracking is switched on only when the device tracks invoice payments and the
            // transaction is on credit.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (isCredit) {
                    viewModel.enablePaymentTracking();
                }
            }
        } catch (Exception e) {
            // Any failure is recorded with Crashlytics, and the fields filled before it keep their
            // values.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    private void setupCashBankAdapter() {
        AccountsEntity addNewCashBank = new AccountsEntity();
        addNewCashBank.setAccountType(-1);
        addNewCashBank.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
        // The add-new entry is inserted into the delivered list itself, ahead of the loaded
        // accounts.
        cashBankAccounts.add(0, addNewCashBank);

        AccountDropDownAdapter accountDropDownAdapter = new AccountDropDownAdapter(getActivity(), cashBankAccounts, false);
        // Filtering starts after one typed character; the drop-down height and offset are in
        // pixels.
        selectCashBankTv.setThreshold(1);
        selectCashBankTv.setAdapter(accountDropDownAdapter);
        selectCashBankTv.setDropDownHeight(360);
        selectCashBankTv.setDropDownVerticalOffset(3);

        selectCashBankTv.setEnabled(true);
        selectCashBankTv.setOnClickListener(this::showCashBankDropDown);

        selectCashBankTv.setOnFocusChangeListener(this::onCashBankFocusChanged);

        selectCashBankTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCashBank = (AccountsEntity) adapterView.getAdapter().getItem(i);
                // Account type -1 marks the add-new entry; the field is cleared and
                // AddAccountActivity opens with manual type 11 and the cash/bank flag, returning
                // through request 1889.
                if (selectedCashBank.getAccountType() == -1) {
                    selectCashBankTv.setText("");
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(intent, 1889);
                } else {
                    if (Utils.isObjNotNull(selectedCashBank)) {
                        saveCashBankSelection(selectedCashBank);
                    }

                }
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    private void saveCashBankSelection(AccountsEntity accountsEntity) {
        viewModel.setCashBankAccount(accountsEntity);
    }

    private void setupClientAdapter(List<ClientEntity> clients) {
        ClientEntity addNewClient = new ClientEntity();
        // Client type 5 marks this entry; accountTwoFocusListener and onClientSelected both test
        // for that value.
        addNewClient.setClientType(5);
        if (transactionType == 14) {
            addNewClient.setOrgName(getString(R.string.add_new_supplier));
        } else {
            addNewClient.setOrgName(getString(R.string.add_new_customer));
        }

        clients.add(0, addNewClient);
        ClientDropDownAdapter clientAdapter = new ClientDropDownAdapter(getActivity(), clients);
        accountNameTwoAutoEdt.setThreshold(0);
        accountNameTwoAutoEdt.setAdapter(clientAdapter);
        accountNameTwoAutoEdt.setDropDownHeight(380);
        accountNameTwoAutoEdt.setDropDownVerticalOffset(1);
    }

    /**
     * Within this class it is called with id 1 only, so the fixed-asset add-new label is used; the
     * other branches pick the supplier or customer label by type.
     */
    private void setupFixedAssetAdapter(AutoCompleteTextView autoCompleteTextView, List<AccountsEntity> accountsEntities, int id) {
        AccountsEntity addNewClient = new AccountsEntity();
        addNewClient.setAccountType(-1);

        if (id == 1) {
            addNewClient.setNameOfAccount(getString(R.string.add_new_fixed_asset));
        } else if (transactionType == 14) {
            addNewClient.setNameOfAccount(getString(R.string.add_new_supplier));
        } else {
            addNewClient.setNameOfAccount(getString(R.string.add_new_customer));
        }

        accountsEntities.add(0, addNewClient);
        AccountDropDownAdapter clientAdapter = new AccountDropDownAdapter(getActivity(), accountsEntities, false);
        autoCompleteTextView.setThreshold(0);
        autoCompleteTextView.setAdapter(clientAdapter);
        autoCompleteTextView.setDropDownHeight(380);
        autoCompleteTextView.setDropDownVerticalOffset(1);
    }

    private void selectDefaultCashBank() {
        // Checks the cash button through the group, which also fires the toggle listeners.
        rgGroup.check(R.id.rb_purchase_cash);
        for (int i = 0; i < cashBankAccounts.size(); i++) {
            // The comparison is exact and case-sensitive against the localized names, and the
            // first match wins; with no match, selectedCashBank keeps its previous value.
            if (defaultCashBankName.equals(cashBankAccounts.get(i).getNameOfAccount())) {
                selectedCashBank = cashBankAccounts.get(i);
                break;
            }
        }

        selectCashBankTv.setText(Utils.getAccountName(getActivity(), defaultCashBankName));
        // Credit is forced off both locally and in the view model, whatever the toggle held
        // before.
        isCredit = false;
        viewModel.setCreditMode(false);
    }

    private void setPurchaseFormatNumber() {
        AccountingApplication accountingApplication = AccountingApplication.getInstance();
        FormatNoEntity formatNoEntity = accountingApplication.getFormatNoEntity();
        viewModel.setFormatNoEntity(formatNoEntity);
        // The displayed number is the format name followed by the counter, for example "FA" and 7
        // give "FA7".
        String formatNo = formatNoEntity.getPurchaseFixedAssetFormatName() + formatNoEntity.getPurchaseFixedAssetFormatNo();
        formatNoTv.setText(formatNo);
        viewModel.setFormatNo(formatNo);
    }

    private void observePaymentLinks() {
        // The payment-link observer shares this view's lifecycle; tracking starts only for credit
        // transactions when the device tracks invoice payments.
        viewModel.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (isCredit) {
                viewModel.enablePaymentTracking();
            }
        }
    }

    private void setSaleFormatNumber() {
        AccountingApplication accountingApplication = AccountingApplication.getInstance();
        FormatNoEntity formatNoEntity = accountingApplication.getFormatNoEntity();
        viewModel.setFormatNoEntity(formatNoEntity);
        // Same as the purchase version but built from the sale name and counter.
        String formatNo = formatNoEntity.getSaleFixedAssetFormatName() + formatNoEntity.getSaleFixedAssetFormatNo();
        formatNoTv.setText(formatNo);
        viewModel.setFormatNo(formatNo);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAccountOneInput() {
        accountNameOneAutoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing the add-new label, or empty text, leaves the saved query
                // unchanged.
                if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {

                    accountOneQuery = s.toString();
                }

                // Every change re-resolves the asset by exact name. Only an empty field also
                // clears the view model's account; an unmatched name just sets the local field to
                // null.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedFixedAsset = findFixedAssetByName();
                } else {
                    selectedFixedAsset = null;
                    viewModel.setFixedAssetAccount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountNameOneAutoEdt.setOnItemClickListener(this::onFixedAssetSelected);

        accountNameOneAutoEdt.setOnFocusChangeListener(accountOneFocusListener);
        accountNameOneAutoEdt.setOnClickListener(this::showFixedAssetDropDown);
        accountNameOneAutoEdt.setOnTouchListener(CapitalTransactionStepOneFragment::enableFocusOnTouch);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAccountTwoInput() {

        accountNameTwoAutoEdt.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the stored language code is 17, the query filter tests for the full
                // add-new-supplier label instead of the shorter add-new text.
                if (PreferenceUtils.readFromPreferencesInt(getActivity(), "language_code", 1) == 17) {
                    if (!s.toString().contains(getString(R.string.add_new_supplier)) && !TextUtils.isEmpty(s.toString())) {

                        accountTwoQuery = s.toString();
                    }
                } else {
                    if (!s.toString().contains(getString(R.string.add_new)) && !TextUtils.isEmpty(s.toString())) {

                        accountTwoQuery = s.toString();
                    }
                }


                // Mirrors the fixed-asset watcher: an empty field clears the client in the view
                // model, and any other text re-resolves it by name.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedClient = findClientByName();
                } else {
                    selectedClient = null;
                    viewModel.setClient(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountNameTwoAutoEdt.setOnItemClickListener(this::onClientSelected);

        accountNameTwoAutoEdt.setOnFocusChangeListener(accountTwoFocusListener);
        accountNameTwoAutoEdt.setOnClickListener(this::showClientDropDown);
        accountNameTwoAutoEdt.setOnTouchListener(CapitalTransactionStepOneFragment::enableFocusOnTouchForClient);
    }

    private void setupPaymentTypeToggle() {
        // Only the checked side acts. RadioGroup unchecks the other button, and that call with
        // false is ignored.
        rbCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    accountSelectionTwoLayout.setVisibility(View.VISIBLE);
                    accoutSelectionCashBankLayout.setVisibility(View.GONE);

                    rbCredit.setTextColor(getResources().getColor(R.color.white));
                    rbCredit.setBackground(getResources().getDrawable(R.drawable.background_toggle_blue));
                    rbCash.setTextColor(getResources().getColor(R.color.blue_text_colour));
                    rbCash.setBackground(getResources().getDrawable(R.drawable.background_toggle_white));
                    // Next is visible only in credit mode, because that step needs a client.
                    nextClick.setVisibility(View.VISIBLE);
                    isCredit = true;
                    viewModel.setCreditMode(isCredit);

                }

            }
        });

        rbCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    accountSelectionTwoLayout.setVisibility(View.GONE);
                    accoutSelectionCashBankLayout.setVisibility(View.VISIBLE);

                    rbCredit.setTextColor(getResources().getColor(R.color.blue_text_colour));
                    rbCash.setTextColor(getResources().getColor(R.color.white));
                    rbCredit.setBackground(getResources().getDrawable(R.drawable.background_toggle_white));
                    rbCash.setBackground(getResources().getDrawable(R.drawable.background_toggle_blue));
                    nextClick.setVisibility(View.GONE);
                    isCredit = false;
                    viewModel.setCreditMode(isCredit);
                }
            }
        });
    }

    private View.OnFocusChangeListener accountOneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    accountNameOneAutoEdt.showDropDown();
                } else {
                    // Losing focus validates without a toast, but an unmatched non-empty name
                    // still opens the add-account dialog.
                    validateFixedAsset(false);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    private View.OnFocusChangeListener accountTwoFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                accountNameTwoAutoEdt.showDropDown();
            } else {
                // Validation is skipped when nothing is selected or the add-new entry is selected,
                // so leaving the field after picking add-new opens no dialog.
                if (selectedClient != null && selectedClient.getClientType() != 5) {
                    validateClient(false);
                }
            }
        }
    };

    /**
     * A held selection is re-saved and passes. Otherwise the typed name is matched: a match is
     * saved, unmatched text opens the dialog, and an empty field fails, with a toast only when
     * isCourse is true.
     */
    private boolean validateFixedAsset(boolean isCourse) {
        if (selectedFixedAsset == null) {
            selectedFixedAsset = findFixedAssetByName();
            if (Utils.isObjNotNull(selectedFixedAsset)) {
                saveFixedAssetSelection(selectedFixedAsset);
                return true;
            } else if (!TextUtils.isEmpty(accountNameOneAutoEdt.getText().toString().trim())) {
                showNoAccountDialog(1);
                return false;
            } else {
                if (isCourse) {
                    Utils.showToastMsg(getActivity(), getString(R.string.select_fixed_asset));
                }
                return false;
            }
        } else {
            saveFixedAssetSelection(selectedFixedAsset);
            return true;
        }
    }

    /**
     * Same resolution as validateFixedAsset, using the party field; the empty-field toast asks for
     * a customer for type 15 and a supplier otherwise.
     */
    private boolean validateClient(boolean isCourse) {
        if (selectedClient == null) {
            selectedClient = findClientByName();
            if (Utils.isObjNotNull(selectedClient)) {
                saveClientSelection(selectedClient);
                return true;
            } else if (!TextUtils.isEmpty(accountNameTwoAutoEdt.getText().toString().trim())) {
                showNoAccountDialog(2);
                return false;
            } else {
                if (isCourse) {
                    if (transactionType == 15) {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_add_customer));
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_add_supplier));
                    }

                }

                return false;
            }
        } else {
            saveClientSelection(selectedClient);
            return true;
        }
    }

    private void saveClientSelection(ClientEntity client) {
        viewModel.setClient(client);
    }

    /**
     * This resolves selectedCashBankAccount afresh on every call: the typed text is matched against
     * the loaded cash/bank list, and a non-empty unmatched name opens the add-account dialog.
     */
    private boolean validateCashBank(boolean isCourse) {
        selectedCashBankAccount = null;
        if (selectedCashBankAccount == null) {
            selectedCashBankAccount = findCashBankByName();
            if (Utils.isObjNotNull(selectedCashBankAccount)) {
                viewModel.setCashBankAccount(selectedCashBankAccount);
                return true;
            } else if (!TextUtils.isEmpty(selectCashBankTv.getText().toString().trim())) {
                // Dialog type 2 with credit off produces the cash/bank wording of
                // showNoAccountDialog.
                showNoAccountDialog(2);
                return false;
            } else {
                if (isCourse) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_cash_bank_account));
                }
                return false;
            }
        } else {
            viewModel.setCashBankAccount(selectedCashBankAccount);
            return true;
        }
    }

    private boolean validateTransaction() {

        // The asset is checked first, then the party, then the amounts, and the first failure
        // stops the check with its toast.
        if (selectedFixedAsset == null) {
            if (transactionType == 14 || transactionType == 15) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_fixed_asset));
            }
            return false;
        }

        // Either a client or a cash/bank account found by validateCashBank satisfies the party
        // check.
        if (selectedClient == null && selectedCashBankAccount == null) {
            if (transactionType == 14) {
                Utils.showToastMsg(getActivity(), getString(R.string.mxg_select_supplier));
            } else if (transactionType == 15) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_select_customer));
            }
            return false;
        }

        // Type 15 needs a positive amount and a positive total; type 14 needs only a positive
        // total, and other types skip the amount checks.
        if (transactionType == 15) {
            if (viewModel.getAmount() <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                return false;
            }

            if (viewModel.getTotalAmount() <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_selling_price));
                return false;
            }
        } else if (transactionType == 14) {
            if (viewModel.getTotalAmount() <= 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.msg_add_amount));
                return false;
            }
        }

        return true;
    }

    private AccountsEntity findFixedAssetByName() {
        try {
            int fixedAccountSize = fixedAssetAccounts.size();
            for (int i = 0; i < fixedAccountSize; i++) {
                // The match is a trimmed, case-insensitive full-name comparison, and the first
                // match wins. An exception, such as a null name, makes the lookup return null.
                if (fixedAssetAccounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(accountNameOneAutoEdt.getText().toString().trim())) {
                    return fixedAssetAccounts.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private ClientEntity findClientByName() {
        try {
            int clientSize = clients.size();
            for (int i = 0; i < clientSize; i++) {
                // Same matching as the fixed-asset lookup, but the keyboard is hidden once a
                // client matches.
                if (clients.get(i).getOrgName().trim().equalsIgnoreCase(accountNameTwoAutoEdt.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return clients.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private AccountsEntity findCashBankByName() {
        try {
            int cashBankSize = cashBankAccounts.size();
            for (int i = 0; i < cashBankSize; i++) {
                // Same matching against the cash/bank list, which also holds the add-new entry at
                // index 0.
                if (cashBankAccounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(selectCashBankTv.getText().toString().trim())) {
                    Utils.hideKeyboard(getActivity());
                    return cashBankAccounts.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private void updateProfitOrLoss() {
        double bookValue = viewModel.getAmount();
        double sellingPrice = viewModel.getTotalAmount();
        // The row shows the total minus the amount. For example, 1000 and 800 show 200 as profit,
        // 700 and 800 show -100 as loss, and equal values show 0 as profit.
        revenueFromFixedAssetValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), sellingPrice - bookValue, false));
        if (sellingPrice - bookValue >= 0) {
            revenueFromFixedAssetValueTitle.setText(getString(R.string.profit));
        } else {
            revenueFromFixedAssetValueTitle.setText(getString(R.string.loss));
        }

    }

    @Override
    public void onFormatNoChanged(String format, long size, int separator) {

        // The new name and counter are stored in the view model's FormatNoEntity for the current
        // type, with the purchase fields for 14 and the sale fields otherwise.
        if (transactionType == 14) {
            viewModel.getFormatNoEntity().setPurchaseFixedAssetFormatName(format);
            viewModel.getFormatNoEntity().setPurchaseFixedAssetFormatNo(size);
        } else {
            viewModel.getFormatNoEntity().setSaleFixedAssetFormatName(format);
            viewModel.getFormatNoEntity().setSaleFixedAssetFormatNo(size);
        }
        // A changed format is marked not manual; the shown number is the format followed by the
        // counter, such as "FA" and 12 giving "FA12".
        viewModel.setFormatNoManual(false);
        viewModel.setFormatNo(format + size);
        formatNoTv.setText(format + size);
    }

    @Override
    public void onFormatNoSelected() {
        // Opens the format dialog seeded with the number currently shown.
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.setup(formatNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onTransactionNoReset(String format, long size) {
        // Unlike onFormatNoChanged, this marks the number manual and leaves the FormatNoEntity
        // unchanged.
        viewModel.setFormatNoManual(true);
        viewModel.setFormatNo(format + size);
        formatNoTv.setText(format + size);
    }

    @Override
    public void onTransactionNoResetSelected() {
        // The reset dialog is seeded with the current name and counter for the type: the purchase
        // fields for 14 and the sale fields otherwise.
        FormatNoEntity formatNoEntity = viewModel.getFormatNoEntity();
        TransactionNoResetDialog transactionNoResetDialog = new TransactionNoResetDialog();
        if (transactionType == 14) {
            transactionNoResetDialog.setup(formatNoEntity.getPurchaseFixedAssetFormatName(), formatNoEntity.getPurchaseFixedAssetFormatNo(), 16, 0, true, this);
        } else {
            transactionNoResetDialog.setup(formatNoEntity.getSaleFixedAssetFormatName(), formatNoEntity.getSaleFixedAssetFormatNo(), 15, 0, true, this);
        }
        transactionNoResetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }


}
