/*
 * Screen for entering a capital depreciation against an account picked from a drop-down, either as
 * a percentage of the asset's cost or as a fixed amount. onCreate loads device settings and the
 * depreciation number format. It then observes CapitalTransactionViewModel for the cost, the
 * account list and a deposit account, and attaches text watchers that push typed values into the
 * view model. Amount and account changes end in updateAmounts, which recomputes depreciation and
 * net value from the observed cost. Saving resolves the typed account name, validates the entry
 * and calls viewModel.handleAction; in edit mode the stored transaction is looked up and loaded
 * into the form once the view model signals it.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.listeners.LifecycleListener;
import app.adapters.AccountsAdapter2;
import app.viewmodel.CapitalTransactionViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity itself implements the date picker and number-format dialog callbacks, so each
 * dialog it opens is handed this activity as its listener; LifecycleListener is registered on the
 * view model in onCreate.
 */
public class CapitalDepreciationActivity extends BaseActivity implements LifecycleListener, DatePickerDialog.OnDateSetListener, TransactionSettingTypeDialog.TransactionNoTypeClick, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, FormatNoDialog.SaveCallback, View.OnClickListener {
    Toolbar toolbar;
    AutoCompleteTextView accountInput;
    DecimalEditText amountInput;
    EditText noteInput;
    TextView dateText;
    TextView costText;
    TextView depreciationText;
    TextView netValueText;
    RadioGroup typeGroup;
    RadioButton typeRadio;
    TextView formatNoText;
    TextView currencyLabel;
    TextView saveButton;
    private CapitalTransactionViewModel viewModel;
    private DeviceSettingEntity settings;
    /**
     * Read from the intent only when the extra is present; otherwise it stays 0. It is passed
     * unchanged to viewModel.handleAction on save.
     */
    private int transactionType;
    /**
     * Set to 16 in onCreate before it is used to query accounts and to tell AddAccountActivity
     * which kind of account to create.
     */
    private int accountType = 0;
    /**
     * Last non-empty field text that is not the add-account entry; it is written back into the
     * field after the add-account entry is picked.
     */
    private String lastAccountName = "";
    /**
     * Cost received from the view model's amount LiveData; it is the base for the percentage
     * calculation and the net value.
     */
    private double amount = 0.0;
    /**
     * Account that matches the account field text; it is recomputed on every edit of that text,
     * and validateInput requires it.
     */
    private AccountsEntity selectedAccount = null;
    /**
     * Display-ready account list from the view model; setupAccountDropDown inserts the add-account
     * sentinel into it at index 0.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Replaced in onCreate with the separator for the device currency format; a field holding only
     * this separator counts as zero.
     */
    private String decimalSeparator = ".";

    Observer<List<AccountsEntity>> accountsObserver = this::setAccounts;
    Observer<AccountsEntity> selectedAccountObserver = this::onSelectedAccountChanged;

    /**
     * Null emissions are ignored, so amount keeps its last value; each real value refreshes the
     * three summary texts.
     */
    private Observer<? super Double> amountObserver = new Observer<Double>() {
        @Override
        public void onChanged(Double aDouble) {
            if (aDouble != null) {
                amount = aDouble;
                updateAmounts();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_dep);

        // Views must be bound before setUpClickListeners, which registers on the saveButton and
        // dateText fields and would otherwise hit null references.
        generateIds();
        setUpClickListeners();

        Utils.logInCrashlatics(CapitalDepreciationActivity.class.getSimpleName());

        viewModel = new ViewModelProvider(this).get(CapitalTransactionViewModel.class);
        viewModel.setListener(this);

        settings = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings nothing can be formatted, so the screen closes and the rest of
        // the setup is skipped.
        if (settings == null) {
            finish();
        } else {
            decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
            if (getIntent().hasExtra("transaction_type")) {
                // The toolbar is only set up when this extra exists; without it transactionType
                // stays 0.
                transactionType = getIntent().getIntExtra("transaction_type", 11);
                setUpToolbar();
            }

            Date date = DateUtil.getValidatedDate(settings);
            viewModel.setDate(date);
            dateText.setText(Utils.getDateText(settings, date));

            // The shown number is the depreciation prefix followed by its counter, e.g. prefix DEP
            // and counter 7 give DEP7; the same string becomes the view model remarks.
            FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
            viewModel.setFormatNo(formatNoEntity);
            String formatNo = formatNoEntity.getDepreciationFormatName();
            formatNo+=formatNoEntity.getDepreciationFormatNo();
            formatNoText.setText(formatNo);
            viewModel.setRemarks(formatNo);
            accountType = 16;

            accountInput.setHint(getString(R.string.select_account));
            // The deposit account LiveData may be null, so observing it is guarded; emissions go
            // to onSelectedAccountChanged.
            LiveData<AccountsEntity> depositAccountLive = viewModel.getDepositAccount();
            if (depositAccountLive != null) {
                depositAccountLive.observe(this, selectedAccountObserver);
            }

            // Besides installing the radio listener, this puts the view model into percentage mode
            // before any amount is typed.
            setupTransactionTypeListener();

            viewModel.getAmountLive().observe(this,amountObserver);

            // Each emitted list goes through setAccounts, which rebuilds the drop-down.
            LiveData<List<AccountsEntity>> accountsLive = viewModel.getAccountsByType(accountType, 1);
            if (accountsLive != null) {
                accountsLive.observe(this, accountsObserver);
            }

            setupAccountInput();

            amountInput.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(settings)));
            amountInput.addTextChangedListener(new TextWatcher() {
                // Text before the current edit, kept so the validators can compare the old and the
                // new input.
                String previousText = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String arguments;
                    // Percentage mode uses the percentage validator, fixed mode the plain amount
                    // validator; a non-null result is corrected text to put back into the field.
                    if(viewModel.isSaved()) {
                        arguments = Utils.getValidPercentageArgumentsToEnter(s.toString(), previousText, decimalSeparator, settings.getCurrencyFormat());
                    }
                    else {
                        arguments = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                    }

                    if(arguments != null) {
                        // Replacing the text re-enters this watcher with the corrected value,
                        // which then reaches the parse branch unless it is corrected again; the
                        // cursor is moved to the end.
                        amountInput.setText(arguments);
                        amountInput.setSelection(arguments.length());
                    }
                    else{
                        // Empty text or a bare decimal separator counts as zero for whichever
                        // value the current mode uses.
                        if(s.toString().equals("") || s.toString().equals(decimalSeparator)){
                            if(viewModel.isSaved()){
                                viewModel.setTotal(0);
                            }
                            else {
                                viewModel.setAccrued(0);
                            }
                        }
                        else{
                            // Percentage mode stores the parsed value as the view model total,
                            // fixed mode stores it as the accrued amount.
                            if(viewModel.isSaved()) {
                                double total = Utils.convertStringToDouble(settings.getCurrencyFormat(), s.toString(), 11);
                                viewModel.setTotal(total);
                            }
                            else{
                                viewModel.setAccrued(Utils.convertStringToDouble(settings.getCurrencyFormat(), s.toString(),11));
                            }
                        }

                        updateAmounts();
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            noteInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The note text is stored as the view model title on every keystroke.
                    viewModel.setTitle(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // In edit mode the button text changes and the transaction with the given unique key
            // is searched for; the form is filled only when the enabled LiveData reports true.
            if (getIntent().hasExtra("isEditMode")) {
                viewModel.setEditMode(true);

                saveButton.setText(getString(R.string.update_transaction));

                String uniqueKey = getIntent().getStringExtra("uniqueKeyCapitalTransaction");
                viewModel.applySearch(uniqueKey);

                viewModel.getEnabledLive().observe(this, this::onTransactionLoaded);

            }

            // LiveData delivers only once the activity is started, so amount is still 0 here and
            // the summary starts at zero values.
            updateAmounts();
        }
    }

    private void setUpClickListeners() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
    }

    /**
     * Percentage mode: depreciation = cost × total / 100, e.g. cost 2000 at 10 gives 200 and a net
     * value of 1800. Fixed mode uses the accrued amount directly, e.g. cost 2000 with 350 accrued
     * gives a net value of 1650. All three texts use the device currency symbol and format.
     */
    private void updateAmounts(){
        double depreciationAmount = 0;

        if(viewModel.isSaved()) {
            depreciationAmount = (amount * viewModel.getTotal()) / 100;
        }
        else{
            depreciationAmount = viewModel.getAccrued();
        }

        costText.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),settings.getCurrencyFormat(),amount,false));
        depreciationText.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),settings.getCurrencyFormat(),depreciationAmount,false));
         netValueText.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(),settings.getCurrencyFormat(),amount-depreciationAmount,false));
    }

    /**
     * Returns true only after an account has been applied to the view model. With no current match
     * it looks the typed name up. Unknown non-empty text opens the add-account dialog; empty text
     * shows a toast only when showToast is set.
     */
    private boolean resolveAccount(boolean showToast) {
        if (selectedAccount == null) {
            selectedAccount = findAccountByName();
            if (Utils.isObjNotNull(selectedAccount)) {
                applySelectedAccount(selectedAccount);
                return true;
            } else {
                if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    showAddAccountDialog();
                    return false;
                } else {
                    if (showToast) {
                        Utils.showToastMsg(this, getString(R.string.depreciation_account_error));
                    }
                    return false;
                }
            }
        } else {
            applySelectedAccount(selectedAccount);
            return true;
        }
    }

    /**
     * Case-insensitive, whitespace-trimmed comparison of the field text with each account name;
     * the first match wins, and any exception during the scan yields null, the same as no match.
     */
    private AccountsEntity findAccountByName() {
        try {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getNameOfAccount().trim().equalsIgnoreCase(accountInput.getText().toString().trim())) {
                    return accounts.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Picking the sentinel entry (type -1) opens AddAccountActivity for a result under request
     * 1888 and puts the last real name back, because selecting an item writes the sentinel label
     * into the field; any other entry is applied at once.
     */
    private void onAccountSelected(AdapterView<?> parent, View view, int position, long id) {
        amountInput.requestFocus();
        selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
        if (selectedAccount.getAccountType() == -1) {
            Intent intent = new Intent(CapitalDepreciationActivity.this, AddAccountActivity.class);
            intent.putExtra("manual_account", accountType);
            intent.putExtra("get_result", true);
            if (accountType == 11 || accountType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(intent, 1888);
            accountInput.setText(Utils.getAccountName(this, lastAccountName));
        } else {
            accountInput.clearFocus();
            if (Utils.isObjNotNull(selectedAccount)) {
                applySelectedAccount(selectedAccount);
            }
        }
    }

    /**
     * Gaining focus opens the drop-down when the field is attached to a window and otherwise
     * resolves the account; losing focus resolves silently, which can still open the add-account
     * dialog for an unknown name.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    if (!accountInput.isAttachedToWindow()){
                        resolveAccount(false);
                    } else{
                        accountInput.showDropDown();
                    }

                } else {
                    resolveAccount(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * The list is shown only when accounts exist and the field is attached, since showDropDown
     * needs a window.
     */
    private void showAccountDropDown(View view) {
        try {
            if (!accounts.isEmpty() && accountInput.isAttachedToWindow()) {
                accountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the field focusable on touch; returning false leaves the event to normal handling, so
     * clicks and focus changes still happen.
     */
    private static boolean enableFocusOnTouch(View view, MotionEvent motionEvent) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        return false;
    }

    /**
     * Names are converted by Utils.getAccountName before any matching, so findAccountByName
     * compares against the display names. setupAccountDropDown then inserts into this same list.
     */
    private void setAccounts(List accountsEntities) {
        accounts = accountsEntities;
        for (int i = 0, count = accounts.size(); i < count; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(this, accounts.get(i).getNameOfAccount()));
        }

        setupAccountDropDown(accountInput, accounts, accountType);
    }

    /**
     * A missing deposit account makes the view model notify its listener; a present one is stored
     * as the fixed account.
     */
    private void onSelectedAccountChanged(AccountsEntity accountsEntity) {
        if (accountsEntity == null) {
            viewModel.notifyListener();
        } else {
            viewModel.setFixedAccount(accountsEntity);
        }
    }

    /**
     * Only a true value loads the form; false emissions are ignored.
     */
    private void onTransactionLoaded(Boolean loaded) {
        if (loaded) {
            loadTransactionForEdit();
        }
    }

    /**
     * Same launch as picking the sentinel entry; the new account comes back through
     * onActivityResult under request 1888.
     */
    private void onAddAccountConfirmed(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(CapitalDepreciationActivity.this, AddAccountActivity.class);
        intent.putExtra("manual_account", accountType);
        intent.putExtra("get_result", true);
        if (accountType == 11 || accountType == 7) {
            intent.putExtra("is_cash_bank_selection", true);
        }
        startActivityForResult(intent, 1888);
        dialogInterface.cancel();
    }

    /**
     * Clearing the field goes through the account text watcher, which also clears selectedAccount
     * and the view model account.
     */
    private void onAddAccountCancelled(DialogInterface dialogInterface, int i) {
        accountInput.setText("");
        dialogInterface.cancel();
    }

    private void onNavigateBack(View view) {
        CapitalDepreciationActivity.this.onBackPressed();
    }

    /**
     * The dialog cannot be cancelled, so the user must either go on to add the typed name as an
     * account or have the field cleared.
     */
    private void showAddAccountDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(accountInput.getText().toString().trim() + " " + getString(R.string.add_account_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.go_to_add_account), this::onAddAccountConfirmed)
                .setNegativeButton(getString(R.string.no), this::onAddAccountCancelled);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.add_account));
        alertDialog.show();
    }

    /**
     * Inserts a sentinel entry of type -1, labelled with the add-account text, at the head of the
     * given list so the first row offers to create an account; onAccountSelected recognises it by
     * that type.
     */
    private void setupAccountDropDown(AutoCompleteTextView accountInput, List<AccountsEntity> accounts, int type) {
        AccountsEntity newAccountEntity = new AccountsEntity();
        newAccountEntity.setAccountType(-1);
        newAccountEntity.setNameOfAccount(getString(R.string.add_account_cap));
        accounts.add(0, newAccountEntity);//add at the start of the list

        AccountsAdapter2 adapter = new AccountsAdapter2(this, accounts, false);
        accountInput.setThreshold(0);
        accountInput.setAdapter(adapter);
        accountInput.setDropDownHeight(380);
        accountInput.setDropDownVerticalOffset(1);
    }

    /**
     * Checking type_in switches to percentage mode with a percentage label; any other button
     * switches to fixed mode with the currency symbol. Both clear the amount field, and through
     * the amount watcher that zeroes the value for the new mode. The listener reacts only to later
     * changes, so the starting mode is set directly below.
     */
    private void setupTransactionTypeListener() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.type_in) {
                   currencyLabel.setText(getString(R.string.dep_percentage));
                   viewModel.setSaved(true);

                   amountInput.setText("");
                }
                else{
                    currencyLabel.setText(settings.getCurrencySymbol());
                    viewModel.setSaved(false);

                   amountInput.setText("");
                }
            }
        });

        viewModel.setSaved(true);
    }

    /**
     * Fixed mode is set first, then checking the type button fires the mode listener, which clears
     * the amount field. The stored amount is written 150 ms later on the main thread, after that
     * clearing, and the amount watcher records it as the accrued value.
     */
    private void loadTransactionForEdit() {
        CapitalTransactionEntity transactionEntity = viewModel.getCapitalTransaction();

        viewModel.setSaved(false);

        selectedAccount = viewModel.getAccount();
        typeRadio.setChecked(true);

        formatNoText.setText(viewModel.getRemarks());
        noteInput.setText(viewModel.getTitle());
        dateText.setText(Utils.getDateText(settings, viewModel.getDate()));

        accountInput.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                amountInput.setText( Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), transactionEntity.getTransactionAmount(),11));
                transactionEntity.setTransactionAmount(Utils.roundOffByType(transactionEntity.getTransactionAmount(), 11));
            }
        }, 150);
    }

    /**
     * Every path that settles on an account goes through here, so the summary texts are refreshed
     * right away.
     */
    private void applySelectedAccount(AccountsEntity accountEntity) {
        viewModel.setAccount(accountEntity);
        updateAmounts();
    }

    /**
     * Fixed mode: the accrued amount must be positive and not above the cost, e.g. with cost 500
     * an amount of 600 is rejected and 500 is accepted. Percentage mode: here only a positive
     * percentage is required.
     */
    private boolean validateInput() {
        if(selectedAccount==null){
            Utils.showToastMsg(this, getString(R.string.select_account));
            return false;
        }

        if(!viewModel.isSaved()){
            double minVal = viewModel.getAccrued();
            if(minVal<= 0){
                Utils.showToastMsg(this, getString(R.string.depreciation_perc_error));
                return false;
            }
            if(amount<minVal){
                Utils.showToastMsg(this, getString(R.string.depreciation_val_error));
                return false;
            }
        }
        else{
            if(viewModel.getTotal() <= 0){
                Utils.showToastMsg(this, getString(R.string.depreciation_per_error));
                return false;
            }
        }

        return true;
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        accountInput = findViewById(R.id.account);
        amountInput = findViewById(R.id.amount);
        noteInput = findViewById(R.id.note);
        dateText = findViewById(R.id.date);
        costText = findViewById(R.id.cost);
        depreciationText = findViewById(R.id.depreciation);
        netValueText = findViewById(R.id.net_value);
        typeGroup = findViewById(R.id.radioGroup);
        typeRadio = findViewById(R.id.type);
        formatNoText = findViewById(R.id.format);
        currencyLabel = findViewById(R.id.currencyTv);
        saveButton = findViewById(R.id.save);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAccountInput() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and any text containing the add-account label are skipped, so
                // lastAccountName holds the last real name.
                if (!s.toString().contains(getString(R.string.add_account_cap)))
                    if (!TextUtils.isEmpty(s.toString()))
                        lastAccountName = s.toString();
                // Every edit repeats the name lookup, so a selection lasts only while the text
                // still matches an account; an empty field also removes the account from the view
                // model.
                if (!TextUtils.isEmpty(s.toString())) {
                    selectedAccount = findAccountByName();
                } else {
                    selectedAccount = null;
                    viewModel.setAccount(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accountInput.setOnItemClickListener((parent, view, position, id) -> onAccountSelected(parent, view, position, id));
        accountInput.setOnFocusChangeListener(focusListener);

        accountInput.setOnClickListener(view -> showAccountDropDown(view));
        accountInput.setOnTouchListener((view, motionEvent) -> enableFocusOnTouch(view, motionEvent));
    }

    /**
     * Tints the navigation icon white and sets the title; the toolbar arrow goes through
     * onBackPressed, while back_btn calls finish.
     */
    private void setUpToolbar(){
        //Set the toolbar.
        setSupportActionBar(this.toolbar);
        // Show the back button in the action bar.
        //noinspection ConstantConditions
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));

        Drawable navDrawable = this.toolbar.getNavigationIcon();
        navDrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        this.toolbar.setTitle(getString(R.string.transaction_capital_dep));
    }

    /**
     * Only an OK result for request 1888 with data is handled. A non-null returned account becomes
     * the selection and its display name fills the field; the returned value is applied with the
     * focus listener detached, then the listener is reattached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1888) {
            AccountsEntity account = (AccountsEntity) data.getSerializableExtra("account_data");
            if(account != null){
                selectedAccount = account;
                accountInput.setText(Utils.getAccountName(this, account.getNameOfAccount()));
            }
            accountInput.setOnFocusChangeListener(null);
            applySelectedAccount(account);
            accountInput.setOnFocusChangeListener(focusListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset: {
                Utils.shouldClickButton(view);
                // In edit mode the reset button opens the number editor directly; otherwise it
                // opens the transaction-setting dialog with this activity as listener.
                if (viewModel.isEditMode()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    dialog.initialization(formatNoText.getText().toString().trim(), this);
                    dialog.show(getSupportFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog transactionSettingTypeDialog = new TransactionSettingTypeDialog();
                    transactionSettingTypeDialog.initialization(this);
                    transactionSettingTypeDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            }
            case R.id.back_btn: {
                finish();
                break;
            }
            case R.id.date: {
                DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                datePickerFragment.initialize(dateText.getText().toString(), settings,this);
                datePickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            }
            case R.id.save: {
                // The account is resolved first and this may open the add-account dialog;
                // validation runs only after an account is applied, and then the view model saves
                // with transactionType.
                if(!resolveAccount(true))
                    return;

                if(!validateInput())
                    return;

                viewModel.handleAction(transactionType);
                break;
            }
            default: break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clear() zeroes every field, so the stored date has a midnight time; the zero-based month
        // from DatePicker matches Calendar.MONTH.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, dayOfMonth);

        viewModel.setDate(c.getTime());

        dateText.setText(Utils.getDateText(settings, c.getTime()));
    }

    @Override
    public void onSelect(int TransactionType) {
        // The int is used as a string resource id for the toast text.
        Utils.showToastMsg(this, getString(TransactionType));
    }

    @Override
    public void onRemove(int TransactionType) {

    }

    @Override
    public void onReset() {
        finish();
    }

    @Override
    public void onOneTimeTransactionNoChange(String format, long no) {
        // A one-time number changes only the remarks and the shown number and sets the
        // pending-save flag; the stored depreciation format is left as it is.
        viewModel.setPendingSave(true);
        viewModel.setRemarks(format.concat(String.valueOf(no)));
        formatNoText.setText(format.concat(String.valueOf(no)));
    }

    @Override
    public void onFormatSaved(String format, long no, int type) {
        //update format
        viewModel.getFormatNo().setDepreciationFormatName(format);
        // Unlike a one-time change, this writes the new prefix and counter into the shared
        // FormatNoEntity and clears the pending-save flag.
        viewModel.getFormatNo().setDepreciationFormatNo(no);
        viewModel.setPendingSave(false);
        viewModel.setRemarks(format.concat(String.valueOf(no)));
        formatNoText.setText(format.concat(String.valueOf(no)));
    }

    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dialog.initialization(formatNoText.getText().toString().trim(),this);
        dialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void resetTransactionSetting() {
        // Opens the reset dialog prefilled with the current depreciation prefix and counter, with
        // this activity as its callback.
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(formatNoEntity.getDepreciationFormatName(), formatNoEntity.getDepreciationFormatNo(), 17, 0, true, this);
        dialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }
}
