/*
 * Runs one form screen for entering or editing a transaction between accounts, whose kind comes
 * from the integer transaction_type intent extra. onCreate reads that kind and sets the toolbar
 * title. It then calls one setup method, which picks the account-type codes for the first (from)
 * and second (to) account fields, fills the format number and attaches LiveData observers for the
 * account lists. Text watchers, drop-down picks and dialog callbacks push each edit into
 * CapitalTransactionViewModel, while balance and amount-type observers feed the limits maxAmount
 * and selectedBalance back. Saving checks the from account, then the to account, then
 * validateTransaction, before calling viewModel.handleAction; in edit mode a view-model LiveData
 * triggers loadTransactionData to refill the form.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.listeners.LifecycleListener;

import app.viewmodel.CapitalTransactionViewModel;

import app.adapters.AccountsAdapter2;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The implemented interfaces let dialogs, the date picker, view clicks and the view model call
 * back into this activity; onCreate hands the activity to the view model through setListener and
 * setNameProvider.
 */
public class CapitalAccountTransactionActivity extends EdgeToEdgeActivity implements
        LifecycleListener,
        DatePickerDialog.OnDateSetListener,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        TransactionSettingTypeDialog.TransactionNoTypeClick,
        FormatNoDialog.SaveCallback,
        CapitalTransactionViewModel.NameProvider,
        View.OnClickListener {

    public static Date startDate, endDate;

    private CapitalTransactionViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Kind of transaction, read from the transaction_type extra in onCreate. It selects the setup
     * method, the toolbar title, the validation rules and which format-number fields are read or
     * written. It stays 0 when the extra is absent, and onCreate's final else then finishes the
     * activity.
     */
    private int transactionType;

    /**
     * Latest AmountTypeModel from amountTypeObserver; isSpecialType is true only when its
     * getType() is 2, and while true the edit-mode comparisons against originalAmount and the
     * new-entry hint update in onCheckBoxChanged are skipped.
     */
    private AmountTypeModel selectedAmountType;
    private boolean isSpecialType;

    /**
     * Account-type codes for the two fields. setupAccountAdapter uses them to label the
     * add-account row, and they go to AddAccountActivity as manual_account. They stay 0 when a
     * setup method doesn't assign one.
     */
    private int fromAccountType = 0;
    private int toAccountType = 0;

    /**
     * Last non-empty text of each field that doesn't contain one fixed resource string; written
     * back into the field after the add-account row is picked, replacing the text the pick put
     * there.
     */
    private String lastFromText = "", lastToText = "";
    /**
     * Accounts currently resolved from the two fields, or null while the typed text matches no
     * loaded entry; assigned by the text watchers, drop-down picks, AddAccountActivity results and
     * loadTransactionData.
     */
    private AccountsEntity fromAccount = null, toAccount = null;

    double balance = 0d;

    /**
     * Replaced by the list each LiveData emission carries; setupAccountAdapter then inserts the
     * add-account row at index 0 of that same list, so findFromAccount and findToAccount scan that
     * row too.
     */
    private List<AccountsEntity> fromAccountList = new ArrayList<>();
    private List<AccountsEntity> toAccountList = new ArrayList<>();

    /**
     * Starts as "." and is replaced in onCreate from the device currency format; the amount
     * watchers pass it to Utils.getValidArgumentsToEnter and treat a field holding only this
     * separator as zero.
     */
    private String decimalSeparator = ".";

    /**
     * Balance from balanceObserver for types 24 and 25, used by validateTransaction as the upper
     * limit for the amount; reset to 0 when AddAccountActivity returns a new from account.
     */
    private double maxAmount = 0d;
    /**
     * Amount of the latest AmountTypeModel; validateTransaction uses it as the limit for types 30
     * and 31, and amountTypeObserver shows it in textBalance.
     */
    private double selectedBalance = 0d;
    /**
     * Amount of the transaction being edited, captured in loadTransactionData. When the from
     * account is unchanged it is added back to the limit, so a balance of 100 with a stored amount
     * of 40 accepts up to 140.
     */
    private double previousAmount = 0d;
    /**
     * Second amount stored with an edited type-31 transaction, taken from viewModel.getAdjustment
     * in loadTransactionData and compared in the mode-change handler and the second-amount
     * watcher.
     */
    private double originalAmount = 0;
    private boolean isAdjustable = true;

    /**
     * From account at the start of an edit; validateTransaction compares its unique key with
     * fromAccount's to decide whether previousAmount is added to the limit.
     */
    private AccountsEntity originalAccount = null;
    /**
     * True while radioDefault is checked and false after radioAlternate; false switches on the
     * tighter limits for types 30 and 31 in validateTransaction and the alternate hint texts.
     */
    private boolean isIncreaseMode = true;
    /**
     * Mirrors checkBoxToggle through onCheckBoxChanged, which also passes it to
     * viewModel.setReady; when false, type 31 requires the amount to stay within selectedBalance.
     */
    private boolean isSecondaryEnabled = false;

    /**
     * Forwards each emission of a from-account list LiveData to onFromAccountsLoaded; the setup
     * methods attach it with this activity as lifecycle owner.
     */
    Observer<List<AccountsEntity>> fromAccountsObserver = accounts -> {
        onFromAccountsLoaded(accounts);
    };

    /**
     * Forwards each emission of a to-account list LiveData, requested with type 11, to
     * onToAccountsLoaded.
     */
    Observer<List<AccountsEntity>> toAccountsObserver = accounts -> {
        onToAccountsLoaded(accounts);
    };
    /**
     * Attached to viewModel.getDepositLive by setupDepositTransaction and setupDepositSimple,
     * which serve types 23, 24 and 25.
     */
    private Observer<? super Double> balanceObserver = new Observer<Double>() {
        @Override
        public void onChanged(Double balance) {
            // Only types 24 and 25 keep the balance as their limit and show it with the device
            // currency; type 23 also attaches this observer but lands in the else branch, which
            // clears and hides the info row.
            if (transactionType == 25 || transactionType == 24) {
                maxAmount = balance;
                textBalance.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        balance,
                        false)
                );

                layoutAmountInfo.setVisibility(View.VISIBLE);
            } else {
                textBalance.setText("");
                layoutAmountInfo.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Attached to viewModel.getAmountTypeLive by setupInvestment, which serves types 29, 30 and
     * 31.
     */
    private Observer<? super AmountTypeModel> amountTypeObserver = new Observer<AmountTypeModel>() {
        @Override
        public void onChanged(AmountTypeModel amountType) {
            selectedAmountType = amountType;
            selectedBalance = amountType.getAmount();
            // The special flag is recomputed on every emission, so an emission of another type
            // clears it again.
            if (selectedAmountType.getType() == 2) {
                isSpecialType = true;
            } else {
                isSpecialType = false;
            }
            // Types 30 and 31 show the selected amount. validateTransaction checks against
            // selectedBalance, the value shown.
            if (transactionType == 30) {
                layoutAmountInfo.setVisibility(View.VISIBLE);
                labelAmountTitle.setText(getString(2131888890));
                textBalance.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        selectedBalance, false)
                );
            } else if (transactionType == 31) {
                layoutAmountInfo.setVisibility(View.VISIBLE);
                labelAmountTitle.setText(getString(2131888890));
                textBalance.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        selectedBalance, false)
                );
            } else {
                // Type 29 also receives amount types but shows no amount row.
                textBalance.setText("");
                layoutAmountInfo.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Passes the single account from getInterestPayableAccount or getWriteOffAccount to
     * onFromAccountObserved, which forwards it to viewModel.setOtherAccount.
     */
    Observer<AccountsEntity> fromAccountObserver = account -> {
        onFromAccountObserved(account);
    };

    /**
     * Passes the single account from getInterestReceivedAccount to onToAccountObserved, which
     * forwards it to viewModel.setExtraAccount.
     */
    Observer<AccountsEntity> toAccountObserver = account -> {
        onToAccountObserved(account);
    };

    /**
     * Gaining focus opens the suggestions; losing focus runs validateFromAccount(false), which
     * resolves the typed name silently or opens the add-account prompt for an unknown name.
     * Exceptions here are swallowed without recording.
     */
    private View.OnFocusChangeListener fromFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    editFromAccount.showDropDown();
                } else {
                    validateFromAccount(false);
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Same behaviour for the to field, except exceptions are recorded to Crashlytics instead of
     * being swallowed.
     */
    private View.OnFocusChangeListener toFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                if (hasFocus) {
                    editToAccount.showDropDown();
                } else {
                    validateToAccount(false);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };


    /**
     * Wires the from field: text changes, drop-down picks, focus, clicks and touches. Setup
     * methods for types without a from field don't call it, so in those types the field gets no
     * listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpFromAccountInput() {

        Handler resetHandler = new Handler(Looper.getMainLooper());
        editFromAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers the typed text so onFromAccountItemSelected can restore it after the
                // add-account row is picked.
                if (!s.toString().contains(getString(2131886192)) && !TextUtils.isEmpty(s.toString())) {
                    lastFromText = s.toString();
                }

                // Every keystroke re-resolves the account by exact name, so a partly typed name
                // sets fromAccount and the view model's account to null until it matches an entry.
                if (!TextUtils.isEmpty(s.toString())) {
                    fromAccount = findFromAccount();
                    viewModel.setAccount(fromAccount);
                } else {
                    fromAccount = null;
                    viewModel.setAccount(null);
                }

                // These run after setAccount on every text change, including changes made by
                // setText elsewhere, so they run against the account just set from the current
                // text.
                viewModel.refreshDeposit();
                viewModel.loadAccountKey();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A drop-down pick goes to onFromAccountItemSelected, which also handles the add-account
        // row.
        editFromAccount.setOnItemClickListener((parent, view, position, id) -> {
            onFromAccountItemSelected(parent, view, position, id);
        });
        editFromAccount.setOnFocusChangeListener(fromFocusListener);
        editFromAccount.setOnClickListener(v -> {
            showFromDropDown(v);
        });
        // The handler always returns false, so the touch still reaches the field's own handling
        // after focusability is turned back on.
        editFromAccount.setOnTouchListener((view, event) -> {
            return makeFromFieldFocusable(view, event);
        });
    }

    /**
     * Wires the to field the same way, but a text match is only kept in toAccount; the view
     * model's secondary account changes only when the field is emptied, an entry is picked, or
     * validateToAccount runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpToAccountInput() {
        editToAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(2131886192)) && !TextUtils.isEmpty(s.toString())) {
                    lastToText = s.toString();
                }

                if (!TextUtils.isEmpty(s.toString())) {
                    // Unlike the from watcher, no refresh call follows, since nothing shown
                    // depends on the to account.
                    toAccount = findToAccount();
                } else {
                    toAccount = null;
                    viewModel.setSecondaryAccount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editToAccount.setOnItemClickListener((parent, view, position, id) -> {
            onToAccountItemSelected(parent, view, position, id);
        });
        editToAccount.setOnFocusChangeListener(toFocusListener);
        editToAccount.setOnClickListener(v -> {
            showToDropDown(v);
        });
        editToAccount.setOnTouchListener((view, event) -> {
            return makeToFieldFocusable(view, event);
        });
    }

    /**
     * Setup for type 34: the format number comes from the payment-receive fields, and only the to
     * field is wired. That field takes type-11 accounts and its layout is hidden. The
     * interest-received account feeds setExtraAccount. onClick skips from-account checks for this
     * type.
     */
    private void setupPaymentReceive() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentReceiveFormatName() + formatNoEntity.getPaymentReceiveFormatNo();
        textFormatNo.setText(formatNo);
        // The format number is also stored as the view model's remarks, which loadTransactionData
        // later puts back into textFormatNo.
        viewModel.setRemarks(formatNo);

        toAccountType = 11;

        layoutToAccount.setVisibility(View.GONE);
        labelToAccount.setText(getString(2131889018));
        editToAccount.setHint(getString(2131889018));

        // A null LiveData attaches no observer, so the to list stays empty and showToDropDown
        // shows nothing.
        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (liveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestReceivedAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, toAccountObserver);
        }

        setUpToAccountInput();
    }

    /**
     * Setup for type 32: from field lists type-21 accounts, to field type-11 accounts, both fields
     * wired, format number from the loan-advance fields.
     */
    private void setupLoanAdvance() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getLoanAdvanceFormatName() + formatNoEntity.getLoanAdvanceFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 21;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889033));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(21, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 17: from field lists type-17 accounts, to field type-11 accounts, format
     * number from the loan-liability fields.
     */
    private void setupLoanLiability() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getLoanLiabilityFormatName() + formatNoEntity.getLoanLiabilityFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 17;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889034));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(17, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 12: from field lists type-15 accounts, to field type-11 accounts, format
     * number from the owner-add-money fields.
     */
    private void setupOwnerAddMoney() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getOwnerAddMoneyFormatName() + formatNoEntity.getOwnerAddMoneyFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 15;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889017));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(15, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 13: the same account types as type 12 but the format number comes from the
     * owner-withdraw-money fields, which onFormatSaved also updates for this type.
     */
    private void setupOwnerWithdrawMoney() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getOwnerWithdrawMoneyFormatName() + formatNoEntity.getOwnerWithdrawMoneyFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 15;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889017));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(15, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 18: like type 17 but shows layoutRow, feeds the interest-payable account to
     * setOtherAccount, and adds a watcher for the rate field.
     */
    private void setupPaymentGivenWithRow() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentGivenFormatName() + formatNoEntity.getPaymentGivenFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 17;
        toAccountType = 11;

        layoutRow.setVisibility(View.VISIBLE);

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889034));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(17, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestPayableAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, fromAccountObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();

        // Rate watcher: beforeTextChanged keeps the old text so Utils.getValidArgumentsToEnter can
        // compare the two; a non-null result replaces the text and moves the cursor to the end,
        // which fires this watcher again with that text.
        editRate.addTextChangedListener(new TextWatcher() {
            String sPrevious = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                sPrevious = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence sRemaining, int start, int before, int count) {
                String s = Utils.getValidArgumentsToEnter(sRemaining.toString(), sPrevious, decimalSeparator);
                if (s != null) {
                    editRate.setText(s);
                    editRate.setSelection(s.length());
                } else {
                    // Empty text or a lone separator stores 0; any other accepted text is parsed
                    // with the device currency format and stored with setAmount.
                    if (!sRemaining.toString().equals("") && !sRemaining.toString().equals(decimalSeparator)) {
                        viewModel.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), sRemaining.toString(), 11));
                    } else {
                        viewModel.setAmount(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Setup for type 19: only the to field is wired, with type-11 accounts and a hidden layout;
     * the interest-payable account goes to setOtherAccount, and onClick skips from-account checks
     * for this type.
     */
    private void setupPaymentGiven() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentGivenFormatName() + formatNoEntity.getPaymentGivenFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        toAccountType = 11;

        layoutToAccount.setVisibility(View.GONE);
        labelToAccount.setText(getString(2131889018));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (liveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestPayableAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, fromAccountObserver);
        }

        setUpToAccountInput();
    }

    /**
     * Setup for type 21: the same account types as type 17, but the format number comes from the
     * payment-given fields, matching onFormatSaved and resetTransactionSetting for type 21.
     */
    private void setupLoanLiabilityPayment() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentGivenFormatName() + formatNoEntity.getPaymentGivenFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 17;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889034));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(17, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }


    /**
     * Setup for type 36: the same account types as type 32, but the format number comes from the
     * payment-receive fields.
     */
    private void setupPaymentReceiveSimple() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentReceiveFormatName() + formatNoEntity.getPaymentReceiveFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 21;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889033));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(21, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Asks whether to create an account for a typed name that matched nothing; type 1 means the
     * from field and any other value the to field. The dialog can't be dismissed by tapping
     * outside, so one of its two buttons must be used.
     */
    private void showAddAccountPrompt(int type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String message;
        if(type == 1){
            message = editFromAccount.getText().toString().trim() + " " + getString(2131888137);
        }else{
            message = editToAccount.getText().toString().trim() + " " + getString(2131888137);
        }
        // The positive button goes to onAddAccountConfirmed, which starts AddAccountActivity; the
        // result comes back through onActivityResult.
        alertDialogBuilder.setMessage(message).
                setCancelable(false)
                .setPositiveButton(getString(2131889516), (dialog, id) -> {
                    onAddAccountConfirmed(type, dialog, id);
                }).setNegativeButton(getString(2131888369), (dialog, id) -> {
                    onDialogCancelled(dialog, id);
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(2131888115));
        alertDialog.show();
    }

    /**
     * View references bound by generateIds; they are null until it runs, so it must come before
     * any setup method or listener touches them.
     */
    AutoCompleteTextView editFromAccount, editToAccount;

    TextView textFormatNo, textBalance, textDate, labelToAccount, labelSubtitle;
    TextView buttonSave, labelTitle, labelAmountTitle, labelAmountHint;

    DecimalEditText editAmount, editRate, editSecondAmount;
    EditText editNote;

    RelativeLayout layoutToAccount, layoutRow, panelSecondary;
    LinearLayout layoutAmountInfo, layoutInterest;

    Toolbar toolbar;
    RelativeLayout layoutExtra;
    CheckBox checkBoxToggle;

    RadioGroup radioGroupType;
    RadioButton radioDefault, radioAlternate;
    TextView labelHeader;

    /**
     * Inserts an add-account row, marked by account type -1, at index 0 of the given list and
     * attaches it as the field's adapter. The row's label is chosen by account type: 15, 17, 21,
     * 18 and 20 each have their own string, and any other type, such as 11, gets the default one.
     */
    private void setupAccountAdapter(AutoCompleteTextView autoComplete, List<AccountsEntity> entities, int type) {
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setAccountType(-1);
        if (type == 15) {
            accountsEntity.setNameOfAccount(getString(2131886195));
        } else if (type == 17) {
            accountsEntity.setNameOfAccount(getString(2131886207));
        } else if (type == 21) {
            accountsEntity.setNameOfAccount(getString(2131886206));
        } else if (type == 18) {
            accountsEntity.setNameOfAccount(getString(2131886201));
        } else if (type == 20) {
            accountsEntity.setNameOfAccount(getString(2131886205));
        } else {
            accountsEntity.setNameOfAccount(getString(2131886196));
        }
        // The insert changes the caller's list, which is the same object held in fromAccountList
        // or toAccountList, so the drop-down position matches the list index.
        entities.add(0, accountsEntity);
        AccountsAdapter2 adapter = new AccountsAdapter2(this, entities, false);
        // Threshold 0 lets the drop-down open with an empty field; the height is in pixels, so its
        // physical size depends on screen density.
        autoComplete.setThreshold(0);
        autoComplete.setAdapter(adapter);
        autoComplete.setDropDownHeight(380);
        autoComplete.setDropDownVerticalOffset(1);
    }

    /**
     * Copies the edited transaction from the view model into the form; onEditModeLoaded calls it
     * when the enabled LiveData emits true. Any exception is recorded and leaves the remaining
     * fields unfilled.
     */
    private void loadTransactionData() {
        try {
            textFormatNo.setText(viewModel.getRemarks());
            editNote.setText(viewModel.getTitle());
            textDate.setText(Utils.getDateText(deviceSetting, viewModel.getDate()));
            // Types 12, 13, 17, 21, 23, 24, 32 and 36 tolerate a null stored account by writing an
            // empty name. The other cases call getNameOfAccount directly, so a null account there
            // throws into the catch below.
            switch (transactionType) {
                case 12:
                case 13:
                case 17:
                case 21:
                case 23:
                case 24:
                case 32:
                case 36:
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    // This setText fires the from watcher, which replaces fromAccount and the view
                    // model's account with the list entry matching the name, or null when the
                    // lists haven't loaded yet.
                    editFromAccount.setText(
                            Utils.getAccountName(this, Utils.isObjNotNull(fromAccount) && Utils.isStringNotNull(fromAccount.getNameOfAccount()) ? fromAccount.getNameOfAccount() : "")
                    );
                    editToAccount.setText(
                            Utils.getAccountName(this, Utils.isObjNotNull(toAccount) && Utils.isStringNotNull(toAccount.getNameOfAccount()) ? toAccount.getNameOfAccount() : "")
                    );
                    viewModel.refreshDeposit();
                    // previousAmount and originalAccount are taken after the watcher ran, so
                    // originalAccount is the matched list entry or null rather than the stored
                    // account.
                    previousAmount = viewModel.getAccrued();
                    originalAccount = viewModel.getAccount();
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 18:
                case 33:
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    editToAccount.setText(Utils.getAccountName(this, viewModel.getSecondaryAccount().getNameOfAccount()));
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    // Types 18 and 33 also restore the rate field from getAmount2; setting it
                    // fires the rate watcher, which stores the parsed value back through
                    // setAmount.
                    editRate.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAmount2(), 11));
                    break;
                case 19:
                case 34:
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    editToAccount.setText(Utils.getAccountName(this, viewModel.getSecondaryAccount().getNameOfAccount()));
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 20:
                case 35:
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 25:
                    fromAccount = viewModel.getAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    viewModel.refreshDeposit();
                    previousAmount = viewModel.getAccrued();
                    originalAccount = viewModel.getAccount();
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 29:
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    editToAccount.setText(Utils.getAccountName(this, viewModel.getSecondaryAccount().getNameOfAccount()));
                    previousAmount = viewModel.getAccrued();
                    originalAccount = viewModel.getAccount();
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 30:
                    // Type 30 locks the from field during an edit, and type 31 also locks the
                    // checkbox, so the account and second-amount option can't change.
                    editFromAccount.setEnabled(false);
                    fromAccount = viewModel.getAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    viewModel.loadAccountKey();
                    previousAmount = viewModel.getAccrued();
                    isAdjustable = viewModel.isEnabled();
                    originalAccount = viewModel.getAccount();
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    break;
                case 31:
                    checkBoxToggle.setEnabled(false);
                    editFromAccount.setEnabled(false);
                    fromAccount = viewModel.getAccount();
                    toAccount = viewModel.getSecondaryAccount();
                    editFromAccount.setText(Utils.getAccountName(this, viewModel.getAccount().getNameOfAccount()));
                    editToAccount.setText(Utils.getAccountName(this, viewModel.getSecondaryAccount().getNameOfAccount()));
                    viewModel.loadAccountKey();
                    previousAmount = viewModel.getAccrued();
                    // originalAmount keeps the stored second amount so later edits can be compared
                    // with it.
                    originalAmount = viewModel.getAdjustment();
                    isAdjustable = viewModel.isEnabled();
                    originalAccount = viewModel.getAccount();
                    editAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAccrued(), 11));
                    editSecondAmount.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), viewModel.getAdjustment(), 11));
                    // Hides the extra row when the edited transaction was not stored with the
                    // second-amount option on.
                    if (!viewModel.isReady()) {
                        layoutExtra.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // If no account was resolved but the field has text, the lookup is retried by name and
            // the result becomes the edit's original account. onFromAccountsLoaded does the same
            // when the lists arrive later.
            if (fromAccount == null) {
                if (!editFromAccount.getText().toString().trim().isEmpty()) {
                    fromAccount = findFromAccount();
                    originalAccount = fromAccount;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setFromAccountInViewModel(AccountsEntity entity) {
        viewModel.setAccount(entity);
    }

    private void setToAccountInViewModel(AccountsEntity entity) {
        viewModel.setSecondaryAccount(entity);
    }

    /**
     * Checks amounts against the account limits after the account checks in onClick and shows the
     * first failing rule as a toast. Exactly one of three branches runs: from account missing, to
     * account missing, or both present.
     */
    private boolean validateTransaction() {
        // Types 19 and 34 have no from account; for the other types onClick has already required
        // one, so this branch only guards calls made without it.
        if ((transactionType != 19 && transactionType != 34) && fromAccount == null) {
            if (transactionType == 12 || transactionType == 13) {
                Utils.showToastMsg(this, getString(2131889017));
                return false;
            }
        } else if (toAccount == null) {
            if (transactionType == 19 || transactionType == 34 || transactionType == 12 || transactionType == 13) {
                Utils.showToastMsg(this, getString(2131889018));
                return false;
            }
            // Type 25: a new entry needs an amount above 0 and at most maxAmount. An edit on the
            // same account allows maxAmount + previousAmount (balance 100, stored 40: 140 passes,
            // 141 fails); an edit that moved to another account allows only maxAmount.
            if (transactionType == 25) {
                if (viewModel.isEditMode()) {
                    if (fromAccount.getUniqueKeyOfAccount().equals(originalAccount.getUniqueKeyOfAccount())) {
                        if (viewModel.getAccrued() > (maxAmount + previousAmount)) {
                            Utils.showToastMsg(this, getString(2131888644));
                            return false;
                        }
                    } else {
                        if (viewModel.getAccrued() > maxAmount) {
                            Utils.showToastMsg(this, getString(2131888644));
                            return false;
                        }
                    }
                } else {
                    if (viewModel.getAccrued() <= 0) {
                        Utils.showToastMsg(this, getString(2131887953));
                        return false;
                    }

                    if (viewModel.getAccrued() > maxAmount) {
                        Utils.showToastMsg(this, getString(2131888644));
                        return false;
                    }
                }
            } else if (transactionType == 30) {
                // The amount compared is selectedBalance, the value the displayed text was built
                // from, so the device currency format does not affect it.
                double adjAmount = selectedBalance;
                // Type 30 needs a positive amount, and in decrease mode the amount may not exceed
                // selectedBalance: with 50 shown, 60 fails and 50 passes.
                if (viewModel.getAccrued() <= 0) {
                    Utils.showToastMsg(this, getString(2131887953));
                    return false;
                }
                if (!isIncreaseMode) {
                    if (adjAmount < viewModel.getAccrued()) {
                        Utils.showToastMsg(this, getString(2131888645));
                        return false;
                    }
                }
            }
        } else {
            // With both accounts set, every type needs a positive amount before any type-specific
            // rule runs.
            if (viewModel.getAccrued() <= 0) {
                Utils.showToastMsg(this, getString(2131887953));
                return false;
            }

            // Types 18 and 33 also need a positive second value from getAmount2, which the rate
            // field feeds.
            if (transactionType == 18 || transactionType == 33) {
                if (viewModel.getAmount2() <= 0) {
                    Utils.showToastMsg(this, getString(2131887957));
                    return false;
                }
            } else if (transactionType == 24) {
                if (viewModel.isEditMode()) {
                    if (fromAccount.getUniqueKeyOfAccount().equals(originalAccount.getUniqueKeyOfAccount())) {
                        if (viewModel.getAccrued() > (maxAmount + previousAmount)) {
                            Utils.showToastMsg(this, getString(2131888644));
                            return false;
                        }
                    } else {
                        if (viewModel.getAccrued() > maxAmount) {
                            Utils.showToastMsg(this, getString(2131888644));
                            return false;
                        }
                    }
                } else {
                    if (viewModel.getAccrued() <= 0) {
                        Utils.showToastMsg(this, getString(2131887953));
                        return false;
                    }

                    if (viewModel.getAccrued() > maxAmount) {
                        Utils.showToastMsg(this, getString(2131888644));
                        return false;
                    }
                }
            } else if (transactionType == 31) {
                if (Utils.isObjNotNull(textBalance.getText().toString().trim())) {
                    String text = textBalance.getText().toString().trim();
                    boolean isAdjNegative = false;
                    if (text.contains("-")) {
                        isAdjNegative = true;
                    }
                    // As for type 30, the displayed amount is taken from selectedBalance rather
                    // than parsed from the formatted text.
                    double adjAmount = selectedBalance;

                    if (viewModel.getAccrued() <= 0) {
                        Utils.showToastMsg(this, getString(2131887953));
                        return false;
                    }
                    // isReady reflects the checkbox, because onCheckBoxChanged passes the checkbox
                    // state to viewModel.setReady.
                    if (viewModel.isReady() && !isIncreaseMode) {
                        if (viewModel.getAdjustment() > adjAmount) {
                            Utils.showToastMsg(this, getString(2131887832));
                            return false;
                        }
                    }
                    if (viewModel.isReady() && !isIncreaseMode) {
                        if (viewModel.getAccrued() > adjAmount) {
                            Utils.showToastMsg(this, getString(2131888645));
                            return false;
                        }
                    }
                    if (!isSecondaryEnabled) {
                        if (viewModel.getAccrued() > adjAmount) {
                            Utils.showToastMsg(this, getString(2131888645));
                            return false;
                        }
                    }
                    if (!viewModel.isEditMode() && !isIncreaseMode) {
                        if (selectedBalance == 0) {
                            Utils.showToastMsg(this, getString(2131888645));
                            return false;
                        }
                    }
                    if ((viewModel.getAdjustment() + adjAmount) < viewModel.getAccrued()) {
                        Utils.showToastMsg(this, getString(2131888645));
                        return false;
                    }
                    if (viewModel.isEditMode() && isIncreaseMode) {
                        if ((viewModel.getAdjustment() + adjAmount) < viewModel.getAccrued()) {
                            Utils.showToastMsg(this, getString(2131888645));
                            return false;
                        }
                    }
                    if (viewModel.isEditMode() && !isIncreaseMode) {
                        if (adjAmount < viewModel.getAccrued()) {
                            Utils.showToastMsg(this, getString(2131888645));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Every one of these views routes to onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        buttonSave.setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        textDate.setOnClickListener(this);
        findViewById(R.id.sideImage).setOnClickListener(this);
    }

    /**
     * Resolves the from account for saving or on focus loss and pushes it into the view model. It
     * returns true once an account is set. A typed name with no match opens the add-account prompt
     * and returns false. An empty field returns false, with a type-specific toast only when
     * showError is true, so focus loss stays silent.
     */
    private boolean validateFromAccount(boolean showError) {
        if (fromAccount == null) {
            fromAccount = findFromAccount();
            if (Utils.isObjNotNull(fromAccount)) {
                setFromAccountInViewModel(fromAccount);
                return true;
            } else if (!TextUtils.isEmpty(editFromAccount.getText().toString().trim())) {
                showAddAccountPrompt(1);
                return false;
            } else {
                if (showError) {
                    switch (transactionType) {
                        case 12:
                        case 13:
                            Utils.showToastMsg(this, getString(2131886160));
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                            Utils.showToastMsg(this, getString(2131889034));
                            break;
                        case 23:
                        case 24:
                        case 25:
                            Utils.showToastMsg(this, getString(2131886174));
                            break;
                        case 29:
                        case 31:
                            Utils.showToastMsg(this, getString(2131886182));
                            break;
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                            Utils.showToastMsg(this, getString(2131889033));
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }

        } else {
            setFromAccountInViewModel(fromAccount);
            return true;
        }
    }

    /**
     * Same rules as validateFromAccount for the to field, with request type 2 for the prompt and a
     * single message for every transaction type.
     */
    private boolean validateToAccount(boolean showError) {
        if (toAccount == null) {
            toAccount = findToAccount();
            if (Utils.isObjNotNull(toAccount)) {
                setToAccountInViewModel(toAccount);
                return true;
            } else if (!TextUtils.isEmpty(editToAccount.getText().toString().trim())) {
                showAddAccountPrompt(2);
                return false;
            } else {
                if (showError) {
                    Utils.showToastMsg(this, getString(2131889018));
                }
                return false;
            }

        } else {
            setToAccountInViewModel(toAccount);
            return true;
        }
    }

    /**
     * Linear scan comparing trimmed names without regard to case, so " Cash " matches "cash"; the
     * first match wins when names repeat. A null name or other exception yields null, the same as
     * no match.
     */
    private AccountsEntity findFromAccount() {
        try {
            for (int i = 0; i < fromAccountList.size(); i++) {
                if (fromAccountList.get(i).getNameOfAccount().trim().equalsIgnoreCase(editFromAccount.getText().toString().trim())) {
                    return fromAccountList.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private AccountsEntity findToAccount() {
        try {
            for (int i = 0; i < toAccountList.size(); i++) {
                if (toAccountList.get(i).getNameOfAccount().trim().equalsIgnoreCase(editToAccount.getText().toString().trim())) {
                    return toAccountList.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Handles a drop-down pick in the from field. Types 20 and 25 move focus to the amount, since
     * they have no to field to fill. Other types move focus to the to field.
     */
    private void onFromAccountItemSelected(AdapterView<?> parent, View view, int position, long viewId) {
        if (transactionType == 20 || transactionType == 25) {
            editAmount.requestFocus();
        } else {
            editToAccount.requestFocus();
        }
        fromAccount = (AccountsEntity) parent.getAdapter().getItem(position);
        // The first entry of the list opens the screen for adding a new account
        if (fromAccount.getAccountType() == -1) {
            // The add-account row starts AddAccountActivity with request code 1888, the field's
            // account type, and a cash/bank flag for types 11 and 7.
            Intent intent = new Intent(this, AddAccountActivity.class);
            intent.putExtra("manual_account", fromAccountType);
            intent.putExtra("get_result", true);
            if (fromAccountType == 11 || fromAccountType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(intent, 1888);
            // Putting back lastFromText removes the row's label from the field. The setText also
            // fires the watcher, which replaces the row held in fromAccount with the match for
            // that text, or null.
            editFromAccount.setText(Utils.getAccountName(this, lastFromText));
        } else {
            // Clearing focus fires fromFocusListener; since fromAccount is already set,
            // validateFromAccount only pushes it again.
            editFromAccount.clearFocus();
            if (Utils.isObjNotNull(fromAccount)) {
                setFromAccountInViewModel(fromAccount);
                viewModel.refreshDeposit();
                viewModel.loadAccountKey();
            }
        }
    }

    /**
     * The list is empty only until the first emission, because setupAccountAdapter adds the
     * add-account row; before that, a click shows nothing.
     */
    private void showFromDropDown(View view) {
        if (!fromAccountList.isEmpty()) {
            editFromAccount.showDropDown();
        }
    }

    private static boolean makeFromFieldFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Must run after setContentView in onCreate and before anything that touches these views.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        layoutAmountInfo = findViewById(R.id.layoutAmountInfo);
        editFromAccount = findViewById(R.id.editFromAccount);
        textBalance = findViewById(R.id.textBalance);
        layoutInterest = findViewById(R.id.layoutInterest);
        editToAccount = findViewById(R.id.editToAccount);
        editAmount = findViewById(R.id.editAmount);
        editNote = findViewById(R.id.editNote);
        editRate = findViewById(R.id.editRate);
        layoutRow = findViewById(R.id.layoutRow);
        labelToAccount = findViewById(R.id.labelToAccount);
        labelTitle = findViewById(R.id.labelTitle);
        textFormatNo = findViewById(R.id.textFormatNo);
        buttonSave = findViewById(R.id.buttonSave);
        layoutToAccount = findViewById(R.id.layoutToAccount);
        textDate = findViewById(R.id.textDate);
        labelSubtitle = findViewById(R.id.labelSubTitle);
        layoutExtra = findViewById(R.id.layoutExtra);
        labelAmountTitle = findViewById(R.id.labelAmountTitle);
        checkBoxToggle = findViewById(R.id.checkboxToggle);
        radioGroupType = findViewById(R.id.radioGroupTransType);
        radioDefault = findViewById(R.id.radioDefault);
        radioAlternate = findViewById(R.id.radioAlternate);
        labelHeader = findViewById(R.id.labelHeaderType);
        panelSecondary = findViewById(R.id.layoutSecondary);
        labelAmountHint = findViewById(R.id.labelAmountHint);
        editSecondAmount = findViewById(R.id.editSecondAmount);
    }

    /**
     * Handles a to-field pick; focus always moves to the amount, and the add-account row uses
     * request code 1889 with toAccountType.
     */
    private void onToAccountItemSelected(AdapterView<?> parent, View view, int position, long viewId) {
        editAmount.requestFocus();
        toAccount = (AccountsEntity) parent.getAdapter().getItem(position);
        if (toAccount.getAccountType() == -1) {
            Intent intent = new Intent(this, AddAccountActivity.class);
            intent.putExtra("manual_account", toAccountType);
            intent.putExtra("get_result", true);
            if (toAccountType == 11 || toAccountType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            startActivityForResult(intent, 1889);
            // The restore fires the to watcher, which replaces the row in toAccount with the match
            // for lastToText, or null.
            editToAccount.setText(Utils.getAccountName(this, lastToText));
        } else {
            editToAccount.clearFocus();
            if (Utils.isObjNotNull(toAccount)) {
                setToAccountInViewModel(toAccount);
            }
        }
    }

    private void showToDropDown(View view) {
        if (!toAccountList.isEmpty()) {
            editToAccount.showDropDown();
        }
    }

    private static boolean makeToFieldFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Takes a newly loaded from list and passes every name through Utils.getAccountName in place,
     * which changes the emitted entities themselves. It then retries resolving a from account
     * whose text was filled before the list arrived. Finally it rebuilds the adapter, which adds
     * the add-account row.
     */
    private void onFromAccountsLoaded(List<AccountsEntity> list) {
        fromAccountList = list;
        int size = fromAccountList.size();
        for (int i = 0; i < size; i++) {
            fromAccountList.get(i).setNameOfAccount(
                    Utils.getAccountName(this, fromAccountList.get(i).getNameOfAccount()));
        }
        // This retry is what resolves the account for an edit whose fields were filled by
        // loadTransactionData before the list emitted.
        if (fromAccount == null) {
            if (!editFromAccount.getText().toString().trim().isEmpty()) {
                fromAccount = findFromAccount();
                originalAccount = fromAccount;
            }
        }
        setupAccountAdapter(editFromAccount, fromAccountList, fromAccountType);
    }

    /**
     * Same as onFromAccountsLoaded for the to list, but it doesn't retry resolving toAccount; that
     * happens on focus loss or save through validateToAccount.
     */
    private void onToAccountsLoaded(List<AccountsEntity> accounts) {
        toAccountList = accounts;
        int size = toAccountList.size();
        for (int i = 0; i < size; i++) {
            toAccountList.get(i).setNameOfAccount(
                    Utils.getAccountName(this, toAccountList.get(i).getNameOfAccount()));
        }

        setupAccountAdapter(editToAccount, toAccountList, toAccountType);
    }

    /**
     * A null account calls viewModel.notifyListener, the same call the cancel button makes;
     * otherwise the account goes to setOtherAccount.
     */
    private void onFromAccountObserved(AccountsEntity account) {
        if (account == null) {
            viewModel.notifyListener();
        } else {
            viewModel.setOtherAccount(account);
        }
    }

    /**
     * A null account calls viewModel.notifyListener; otherwise the account goes to
     * setExtraAccount.
     */
    private void onToAccountObserved(AccountsEntity account) {
        if (account == null) {
            viewModel.notifyListener();
        } else {
            viewModel.setExtraAccount(account);
        }
    }

    /**
     * Radio-group handler: radioDefault sets increase mode and setEnabled(true), radioAlternate
     * sets decrease mode and setEnabled(false). In edit mode, getProgressLive checks one of the
     * buttons, which also runs this handler.
     */
    private void onTransactionModeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioDefault) {
            isIncreaseMode = true;
            viewModel.setEnabled(true);
            if (!isSpecialType) {
                if (viewModel.isEditMode() && isSecondaryEnabled) {
                    if (viewModel.getAdjustment() != originalAmount) {
                        if (viewModel.getAdjustment() < originalAmount) {
                            viewModel.getAdjustment();
                        } else {
                            viewModel.getAdjustment();
                        }
                    }
                }
            }

            // The amount hint and the second-amount hint follow isIncreaseMode, using the same
            // pairs of strings as onCheckBoxChanged.
            if (isIncreaseMode) {
                labelAmountHint.setText(2131887189);
                editSecondAmount.setHint(2131887335);
            } else {
                labelAmountHint.setText(2131887191);
                editSecondAmount.setHint(2131887831);
            }
        } else if (checkedId == R.id.radioAlternate) {
            isIncreaseMode = false;
            viewModel.setEnabled(false);
            if (!isSpecialType) {
                if (viewModel.isEditMode() && isSecondaryEnabled) {
                    if (viewModel.getAdjustment() != originalAmount
                            && !(viewModel.getAdjustment() < originalAmount)
                            && viewModel.getAdjustment() > originalAmount) {
                        viewModel.getAdjustment();
                    }
                }
            }

            if (isIncreaseMode) {
                labelAmountHint.setText(2131887189);
                editSecondAmount.setHint(2131887335);
            } else {
                labelAmountHint.setText(2131887191);
                editSecondAmount.setHint(2131887831);
            }
        }
    }

    /**
     * Checkbox handler: shows or hides the second-amount panel together with the mode radio group
     * and passes the state to viewModel.setReady, which type 31 validation reads through isReady.
     */
    private void onCheckBoxChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isSecondaryEnabled = true;
            panelSecondary.setVisibility(View.VISIBLE);
            viewModel.setReady(isSecondaryEnabled);
            radioGroupType.setVisibility(View.VISIBLE);
            // Hints are only set here for new entries of a non-special amount type; in edit mode
            // onTransactionModeChanged sets them once the radio state is restored.
            if (!isSpecialType && !viewModel.isEditMode()) {
                if (isIncreaseMode) {
                    labelAmountHint.setText(2131887189);
                    editSecondAmount.setHint(2131887335);
                } else {
                    labelAmountHint.setText(2131887191);
                    editSecondAmount.setHint(2131887831);
                }
            }
        } else {
            isSecondaryEnabled = false;
            panelSecondary.setVisibility(View.GONE);
            viewModel.setReady(isSecondaryEnabled);
            radioGroupType.setVisibility(View.GONE);
        }
    }

    /**
     * Only a true emission refills the form; a false one leaves it unchanged.
     */
    private void onEditModeLoaded(Boolean aBoolean) {
        if (aBoolean) {
            loadTransactionData();
        }
    }

    /**
     * Starts AddAccountActivity for the field named by type, 1 for from and any other value for
     * to, with request code 1888 or 1889 so onActivityResult knows which field to fill.
     */
    private void onAddAccountConfirmed(int type, DialogInterface dialog, int id) {
        Intent intent = new Intent(this, AddAccountActivity.class);
        intent.putExtra("get_result", true);
        if (type == 1) {
            if (fromAccountType == 11 || fromAccountType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            intent.putExtra("manual_account", fromAccountType);
            startActivityForResult(intent, 1888);
        } else {
            if (toAccountType == 11 || toAccountType == 7) {
                intent.putExtra("is_cash_bank_selection", true);
            }
            intent.putExtra("manual_account", toAccountType);
            startActivityForResult(intent, 1889);
        }
        dialog.cancel();
    }

    private static void onDialogCancelled(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Installs the toolbar with a tinted up arrow that goes to onBackPressed, and sets a title for
     * each known type. Any other value finishes the activity, though onCreate keeps running after
     * this returns.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        Objects.requireNonNull(mActionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(2131099730),
                PorterDuff.Mode.SRC_ATOP);
        switch (transactionType) {
            case 12:
                toolbar.setTitle(getString(2131887580));
                break;

            case 13:
                toolbar.setTitle(getString(2131887581));
                break;

            case 17:
                toolbar.setTitle(getString(2131887573));
                break;

            case 18:
                toolbar.setTitle(getString(2131887553));
                break;

            case 19:
                toolbar.setTitle(getString(2131887585));
                break;

            case 20:
                toolbar.setTitle(getString(2131887493));
                break;

            case 21:
                toolbar.setTitle(getString(2131887586));
                break;

            case 23:
                toolbar.setTitle(getString(2131887492));
                break;

            case 24:
                toolbar.setTitle(getString(2131887603));
                break;

            case 25:
                toolbar.setTitle(getString(2131887638));
                break;

            case 29:
                toolbar.setTitle(getString(2131887494));
                break;

            case 30:
                toolbar.setTitle(getString(2131886386));
                break;

            case 31:
                toolbar.setTitle(getString(2131887604));
                break;

            case 32:
                toolbar.setTitle(getString(2131887572));
                break;

            case 33:
                toolbar.setTitle(getString(2131887590));
                break;

            case 34:
                toolbar.setTitle(getString(2131887554));
                break;

            case 35:
                toolbar.setTitle(getString(2131887493));
                break;

            case 36:
                toolbar.setTitle(getString(2131887591));
                break;

            default:
                finish();
                break;
        }
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }
    /**
     * Setup for types 23 and 24: the balance observer is attached, the from field lists type-18
     * accounts and the to field type-11 accounts. The format number is read from the application
     * object, not from viewModel.getFormatNo.
     */
    private void setupDepositTransaction() {
        viewModel.getDepositLive().observe(this, balanceObserver);
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        String formatNo = formatNoEntity.getDepositFormatName() + formatNoEntity.getDepositFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 18;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889026));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(18, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 35: only the from field is wired, with type-21 accounts. The interest row is
     * hidden, and the interest-received account goes to setExtraAccount. onClick skips the
     * to-account check for this type.
     */
    private void setupInterestOnLoan() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getInterestOnLoanFormatName() + formatNoEntity.getInterestOnLoanFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 21;

        layoutInterest.setVisibility(View.GONE);
        editFromAccount.setHint(getString(2131889033));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(21, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestReceivedAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, toAccountObserver);
        }

        setUpFromAccountInput();
    }

    /**
     * Setup for type 20: only the from field is wired, with type-17 accounts. The interest row is
     * hidden, and the interest-payable account goes to setOtherAccount.
     */
    private void setupInterestOnLoanLiability() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getInterestOnLoanFormatName() + formatNoEntity.getInterestOnLoanFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 17;

        layoutInterest.setVisibility(View.GONE);
        editFromAccount.setHint(getString(2131889034));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(17, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestPayableAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, fromAccountObserver);
        }

        setUpFromAccountInput();
    }

    /**
     * Setup shared by types 29, 30 and 31: the amount-type observer is attached, the from field
     * lists type-20 accounts and the to field type-11 accounts. The format number comes from the
     * application's investment fields.
     */
    private void setupInvestment() {
        viewModel.getAmountTypeLive().observe(this, amountTypeObserver);
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        String formatNo = formatNoEntity.getInvestmentFormatName() + formatNoEntity.getInvestmentFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 20;
        toAccountType = 11;

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889031));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(20, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();
    }

    /**
     * Setup for type 25: the balance observer is attached and only the from field is wired, with
     * type-18 accounts. The write-off account goes to setOtherAccount.
     */
    private void setupDepositSimple() {
        viewModel.getDepositLive().observe(this, balanceObserver);
        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        String formatNo = formatNoEntity.getDepositFormatName() + formatNoEntity.getDepositFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 18;

        layoutInterest.setVisibility(View.GONE);
        editFromAccount.setHint(getString(2131889026));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(18, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getWriteOffAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, fromAccountObserver);
        }

        setUpFromAccountInput();
    }

    /**
     * Setup for type 33: like type 36 but shows layoutRow with its own header text, feeds the
     * interest-received account to setExtraAccount, and adds the same rate watcher as type 18.
     */
    private void setupPaymentReceiveWithRow() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        String formatNo = formatNoEntity.getPaymentReceiveFormatName() + formatNoEntity.getPaymentReceiveFormatNo();
        textFormatNo.setText(formatNo);
        viewModel.setRemarks(formatNo);

        fromAccountType = 21;
        toAccountType = 11;

        layoutRow.setVisibility(View.VISIBLE);
        labelHeader.setText(2131887423);

        labelToAccount.setText(getString(2131889018));
        editFromAccount.setHint(getString(2131889033));
        editToAccount.setHint(getString(2131889018));

        LiveData<List<AccountsEntity>> accountLiveData = viewModel.getAccountsByType(21, 1);
        if (accountLiveData != null) {
            accountLiveData.observe(this, fromAccountsObserver);
        }

        LiveData<List<AccountsEntity>> liveData = viewModel.getAccountsByType(11, 2);
        if (accountLiveData != null) {
            liveData.observe(this, toAccountsObserver);
        }

        LiveData<AccountsEntity> entityLiveData = viewModel.getInterestReceivedAccount();
        if (entityLiveData != null) {
            entityLiveData.observe(this, toAccountObserver);
        }

        setUpFromAccountInput();
        setUpToAccountInput();

        editRate.addTextChangedListener(new TextWatcher() {
            String sPrevious = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                sPrevious = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence sRemaining, int start, int before, int count) {
                String s = Utils.getValidArgumentsToEnter(sRemaining.toString(), sPrevious, decimalSeparator);
                if (s != null) {
                    editRate.setText(s);
                    editRate.setSelection(s.length());
                } else {
                    if (!sRemaining.toString().equals("") && !sRemaining.toString().equals(decimalSeparator)) {
                        viewModel.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), sRemaining.toString(), 11));
                    } else {
                        viewModel.setAmount(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called with a one-off prefix and number; the two are joined, so prefix "R" and 7 give "R7".
     * That text becomes both the remarks and the shown number, and the pending-save flag is set to
     * true.
     */
    @Override
    public void onOneTimeTransactionNoChange(String s, long l) {
        viewModel.setPendingSave(true);
        viewModel.setRemarks(s.concat(String.valueOf(l)));
        textFormatNo.setText(s.concat(String.valueOf(l)));
    }

    /**
     * Stores a saved prefix and number in the format entity fields of this type's group;
     * categoryType isn't read. Types 18, 19 and 21 share the payment-given fields, and 33, 34 and
     * 36 share the payment-receive fields. The pending-save flag is then cleared and the joined
     * text shown.
     */
    @Override
    public void onFormatSaved(String prefix, long value, int categoryType) {
        switch (transactionType) {
            case 12:
                viewModel.getFormatNo().setOwnerAddMoneyFormatName(prefix);
                viewModel.getFormatNo().setOwnerAddMoneyFormatNo(value);
                break;
            case 13:
                viewModel.getFormatNo().setOwnerWithdrawMoneyFormatName(prefix);
                viewModel.getFormatNo().setOwnerWithdrawMoneyFormatNo(value);
                break;
            case 17:
                viewModel.getFormatNo().setLoanLiabilityFormatName(prefix);
                viewModel.getFormatNo().setLoanLiabilityFormatNo(value);
                break;
            case 18:
            case 19:
            case 21:
                viewModel.getFormatNo().setPaymentGivenFormatName(prefix);
                viewModel.getFormatNo().setPaymentGivenFormatNo(value);
                break;
            case 20:
            case 35:
                viewModel.getFormatNo().setInterestOnLoanFormatName(prefix);
                viewModel.getFormatNo().setInterestOnLoanFormatNo(value);
                break;
            case 23:
            case 24:
            case 25:
                viewModel.getFormatNo().setDepositFormatName(prefix);
                viewModel.getFormatNo().setDepositFormatNo(value);
                break;
            case 29:
            case 30:
            case 31:
                viewModel.getFormatNo().setInvestmentFormatName(prefix);
                viewModel.getFormatNo().setInvestmentFormatNo(value);
                break;
            case 32:
                viewModel.getFormatNo().setLoanAdvanceFormatName(prefix);
                viewModel.getFormatNo().setLoanAdvanceFormatNo(value);
                break;
            case 33:
            case 34:
            case 36:
                viewModel.getFormatNo().setPaymentReceiveFormatName(prefix);
                viewModel.getFormatNo().setPaymentReceiveFormatNo(value);
                break;
            default:
                break;
        }

        viewModel.setPendingSave(false);
        viewModel.setRemarks(prefix.concat(String.valueOf(value)));
        textFormatNo.setText(prefix.concat(String.valueOf(value)));
    }

    /**
     * Opens the format-number dialog seeded with the current number; its result comes back through
     * onOneTimeTransactionNoChange or onFormatSaved.
     */
    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        formatNoDialog.initialization(textFormatNo.getText().toString().trim(), this);
        formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
    }

    /**
     * The given int is used directly as a string resource id for the toast.
     */
    @Override
    public void onSelect(int type) {
        Utils.showToastMsg(this, getString(type));
    }

    @Override
    public void onReset() {
        finish();
    }

    /**
     * Handles results from AddAccountActivity. Only RESULT_OK with non-null data is used. The new
     * account arrives as the serializable extra account_data: code 1888 fills the from field and
     * code 1889 fills the to field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            AccountsEntity entity;
            switch (requestCode) {
                case 1888:
                    entity = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (entity != null) {
                        fromAccount = entity;
                        // Setting the text fires the from watcher, which re-resolves fromAccount
                        // by name against the current list; the push below then sets the view
                        // model's account to the returned entity, even if that is null.
                        editFromAccount.setText(Utils.getAccountName(this, entity.getNameOfAccount()));
                        viewModel.refreshDeposit();
                        viewModel.loadAccountKey();
                    }
                    // The focus listener is detached around the push and attached again
                    // afterwards.
                    editFromAccount.setOnFocusChangeListener(null);
                    setFromAccountInViewModel(entity);
                    editFromAccount.setOnFocusChangeListener(fromFocusListener);
                    // All three limits drop to 0 and stay there until balanceObserver or
                    // amountTypeObserver emits again for the new account.
                    maxAmount = 0d;
                    selectedBalance = 0d;
                    previousAmount = 0d;
                    break;
                case 1889:
                    entity = (AccountsEntity) data.getSerializableExtra("account_data");
                    if (entity != null) {
                        toAccount = entity;
                        // Setting the text fires the to watcher, which re-resolves toAccount by
                        // name; the view model still receives the returned entity directly.
                        editToAccount.setText(Utils.getAccountName(this, entity.getNameOfAccount()));
                    }
                    editToAccount.setOnFocusChangeListener(null);
                    setToAccountInViewModel(entity);
                    editToAccount.setOnFocusChangeListener(toFocusListener);
                    break;
            }
        }
    }

    /**
     * Single click handler for the views registered in setClickListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                // Cancel calls viewModel.notifyListener instead of finishing here.
                viewModel.notifyListener();
                break;
            case R.id.buttonSave:
                // Save runs in a fixed order: the from check (except types 19 and 34), the to
                // check, then validateTransaction. Each failing step shows its own toast or prompt
                // and stops the save.
                if (transactionType != 19 && transactionType != 34) {
                    if (!validateFromAccount(true)) {
                        break;
                    }
                }

                // These types have no second account to validate
                if (transactionType != 20 && transactionType != 25
                        && transactionType != 30 && transactionType != 35) {
                    if (!validateToAccount(true)) {
                        break;
                    }
                }

                if (validateTransaction()) {
                    // handleAction receives the transaction type only after every check has
                    // passed.
                    viewModel.handleAction(transactionType);
                }
                break;
            case R.id.textDate:
                // Opens the date picker seeded with the shown date text; the picked date returns
                // through onDateSet.
                DatePickerFragment2 datePickerFragment = new DatePickerFragment2();
                datePickerFragment.initialize(textDate.getText().toString(), deviceSetting, this);
                datePickerFragment.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.sideImage:
                // In edit mode the side image opens the format-number dialog directly; for new
                // entries it opens the transaction-setting dialog.
                if(viewModel.isEditMode()){
                    com.cydanex.bookkeeping.dialog.FormatNoDialog formatNoDialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    formatNoDialog.initialization(textFormatNo.getText().toString().trim(),
                            CapitalAccountTransactionActivity.this);
                    formatNoDialog.show(getSupportFragmentManager(), "FormatNoDlg");
                    break;
                }
                TransactionSettingTypeDialog transactionSettingDialog = new TransactionSettingTypeDialog();
                transactionSettingDialog.initialization(this);
                transactionSettingDialog.show(getSupportFragmentManager(), "TransactionSettingTypeDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen in a fixed order. The layout and views come first, then the view model
     * with its callbacks and the device setting. Next come the type, decimal separator, date and
     * format number. The per-type setup follows, then the shared listeners, and finally the
     * edit-mode load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492919);
        generateIds();
        setClickListeners();
        Utils.logInCrashlatics(getClass().getSimpleName());

        viewModel = new ViewModelProvider(this).get(CapitalTransactionViewModel.class);
        viewModel.setListener(this);
        viewModel.setNameProvider(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Without a device setting the activity finishes and returns before anything reads
        // currency or date settings.
        if (deviceSetting == null) {
            finish();
            return;
        }

        // Without the extra, transactionType stays 0, the toolbar isn't set up, and the setup
        // chain below finishes the activity.
        if (getIntent().hasExtra("transaction_type")) {
            transactionType = getIntent().getIntExtra("transaction_type", 0);
            viewModel.setMode(transactionType);
            setUpToolbar();
        }


        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        // New entries start on the date from DateUtil.getValidatedDate; the same date is stored in
        // the view model and shown.
        Date currentDate = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setDate(currentDate);
        textDate.setText(Utils.getDateText(deviceSetting, currentDate));

        // Must come before the setup methods, most of which read viewModel.getFormatNo to build
        // the number they show.
        FormatNoEntity mFormatNo = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNo(mFormatNo);

        // Maps each type to its setup method. Types 23 and 24 share one, and 29, 30 and 31 share
        // setupInvestment. Type 30 also hides the checkbox and shows the radio group straight
        // away, while type 31 shows the extra row. Any unlisted type finishes the activity.
        if (transactionType == 12) {
            setupOwnerAddMoney();
            labelSubtitle.setText(getString(2131886827));
        } else if (transactionType == 13) {
            setupOwnerWithdrawMoney();
            labelSubtitle.setText(getString(2131886828));
        } else if (transactionType == 17) {
            setupLoanLiability();
            labelSubtitle.setText(getString(2131886826));
        } else if (transactionType == 21) {
            setupLoanLiabilityPayment();
            labelSubtitle.setText(getString(2131886831));
        } else if (transactionType == 18) {
            setupPaymentGivenWithRow();
            labelSubtitle.setText(getString(2131886830));
            labelTitle.setText(getString(2131887744));
        } else if (transactionType == 19) {
            setupPaymentGiven();
            labelSubtitle.setText(getString(2131886829));
        } else if (transactionType == 20) {
            setupInterestOnLoanLiability();
            labelTitle.setText(getString(2131887694));
            labelSubtitle.setText(getString(2131886824));
        } else if (transactionType == 25) {
            setupDepositSimple();
            labelTitle.setText(getString(2131887185));
            labelSubtitle.setText("");
        } else if (transactionType == 23 || transactionType == 24) {
            setupDepositTransaction();
            labelTitle.setText(getString(2131887185));
            labelSubtitle.setText("");
        } else if (transactionType == 29) {
            setupInvestment();
            labelTitle.setText(getString(2131887185));
            labelSubtitle.setText("");
        } else if (transactionType == 30) {
            setupInvestment();
            labelTitle.setText(getString(2131887185));
            labelSubtitle.setText("");
            layoutExtra.setVisibility(View.VISIBLE);
            layoutInterest.setVisibility(View.GONE);
            checkBoxToggle.setVisibility(View.GONE);
            viewModel.loadOtherIncomeKey();
            radioGroupType.setVisibility(View.VISIBLE);
        } else if (transactionType == 31) {
            setupInvestment();
            viewModel.loadOtherIncomeKey();
            labelTitle.setText(getString(2131887185));
            labelSubtitle.setText("");
            layoutExtra.setVisibility(View.VISIBLE);
        } else if (transactionType == 32) {
            setupLoanAdvance();
            labelSubtitle.setText("");
        } else if (transactionType == 34) {
            setupPaymentReceive();
            labelSubtitle.setText("");
        } else if (transactionType == 36) {
            setupPaymentReceiveSimple();
            labelSubtitle.setText("");
        } else if (transactionType == 33) {
            setupPaymentReceiveWithRow();
            labelSubtitle.setText("");
        } else if (transactionType == 35) {
            setupInterestOnLoan();
            labelTitle.setText(getString(2131887694));
            labelSubtitle.setText("");
        } else {
            finish();
        }
        // Restricts the amount field to the characters Utils.getValidNumbersDigitsForQtyAmount
        // returns for the device setting.
        editAmount.setKeyListener(DigitsKeyListener.getInstance(Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        radioGroupType.setOnCheckedChangeListener((group, checkedId) -> {
            onTransactionModeChanged(group, checkedId);
        });
        checkBoxToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckBoxChanged(buttonView, isChecked);
        });

        // Amount watcher: the same accept-or-replace pattern as the rate watcher, storing the
        // parsed value with setAccrued, which validateTransaction reads through getAccrued.
        editAmount.addTextChangedListener(new TextWatcher() {
            String sPrevious = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                sPrevious = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence sRemaining, int start, int before, int count) {
                String s = Utils.getValidArgumentsToEnter(sRemaining.toString(), sPrevious, decimalSeparator);
                if (s != null) {
                    editAmount.setText(s);
                    editAmount.setSelection(s.length());
                } else {
                    if (!sRemaining.toString().equals("") && !sRemaining.toString().equals(decimalSeparator)) {
                        viewModel.setAccrued(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), sRemaining.toString(), 11));
                    } else {
                        viewModel.setAccrued(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Second-amount watcher: the same pattern, storing the value with setAdjustment; getName
        // returns this field's trimmed text to the view model.
        editSecondAmount.addTextChangedListener(new TextWatcher() {
            String sPrevious = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                sPrevious = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence sRemaining, int start, int before, int count) {
                String s = Utils.getValidArgumentsToEnter(sRemaining.toString(), sPrevious, decimalSeparator);
                if (s != null) {
                    editSecondAmount.setText(s);
                    editSecondAmount.setSelection(s.length());
                } else {
                    if (!sRemaining.toString().equals("") && !sRemaining.toString().equals(decimalSeparator)) {
                        viewModel.setAdjustment(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), sRemaining.toString(), 11));
                    } else {
                        viewModel.setAdjustment(0);
                    }
                }
                if (!isSpecialType) {
                    if (viewModel.isEditMode()) {
                        if (isSecondaryEnabled) {
                            if (isIncreaseMode) {
                                if (viewModel.getAdjustment() != originalAmount
                                        && viewModel.getAdjustment() < originalAmount) {
                                    viewModel.getAdjustment();
                                }
                            } else if (viewModel.getAdjustment() != originalAmount
                                    && !(viewModel.getAdjustment() < originalAmount)
                                    && viewModel.getAdjustment() > originalAmount) {
                                viewModel.getAdjustment();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The note is copied to the view model on every keystroke, so the saved title always
        // matches the field.
        editNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setTitle(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Edit mode: the save button label changes and the view model searches for the stored
        // transaction by the uniqueKeyCapitalTransaction extra. These observers are attached after
        // the setup methods, so all text watchers are already in place when loadTransactionData
        // fills the fields.
        if (getIntent().hasExtra("isEditMode")) {
            viewModel.setEditMode(true);
            buttonSave.setText(getString(2131889431));
            String uniqueKey = getIntent().getStringExtra("uniqueKeyCapitalTransaction");
            viewModel.applySearch(uniqueKey);

            viewModel.getEnabledLive().observe(this,aBoolean ->  {
                onEditModeLoaded(aBoolean);
            });

            // Restoring the checkbox fires onCheckBoxChanged, which shows or hides the
            // second-amount panel and updates setReady.
            viewModel.getVisibleLive().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(aBoolean){
                        checkBoxToggle.setChecked(true);
                    }else{
                        checkBoxToggle.setChecked(false);
                    }
                }
            });

            // Restoring the radio fires onTransactionModeChanged, which sets isIncreaseMode and
            // the hints to match.
            viewModel.getProgressLive().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(aBoolean){
                        radioDefault.setChecked(true);
                    }else{
                        radioAlternate.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * A cleared Calendar leaves hour, minute, second and millisecond at zero, so the stored date
     * is local midnight of the picked day. The month index is zero-based in both DatePicker and
     * Calendar, so it is passed unchanged.
     */
    @Override
    public void onDateSet(DatePicker dP, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setDate(calendar.getTime());
        textDate.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }

    @Override
    public void onRemove(int type) {

    }

    /**
     * Supplies the trimmed text of the second-amount field when the view model asks for a name.
     */
    @Override
    public String getName() {
        return editSecondAmount.getText().toString().trim();
    }

    /**
     * Opens the app.dialogs FormatNoDialog, configured with the current prefix, the current number
     * and an integer code for this type's group. Its save comes back through onFormatSaved. An
     * unlisted type still shows the dialog, just without configure being called.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        switch (transactionType) {
            case 12:
                formatNoDialog.configure(
                        formatNoEntity.getOwnerAddMoneyFormatName(),
                        formatNoEntity.getOwnerAddMoneyFormatNo(),
                        13,
                        0,
                        true,
                        this
                );
                break;

            case 13:
                formatNoDialog.configure(
                        formatNoEntity.getOwnerWithdrawMoneyFormatName(),
                        formatNoEntity.getOwnerWithdrawMoneyFormatNo(),
                        14,
                        0,
                        true,
                        this
                );
                break;

            case 17:
                formatNoDialog.configure(
                        formatNoEntity.getLoanLiabilityFormatName(),
                        formatNoEntity.getLoanLiabilityFormatNo(),
                        18,
                        0,
                        true,
                        this
                );
                break;

            case 18:
            case 19:
            case 21:
                formatNoDialog.configure(
                        formatNoEntity.getPaymentGivenFormatName(),
                        formatNoEntity.getPaymentGivenFormatNo(),
                        6,
                        0,
                        true,
                        this
                );
                break;

            case 20:
            case 35:
                formatNoDialog.configure(
                        formatNoEntity.getInterestOnLoanFormatName(),
                        formatNoEntity.getInterestOnLoanFormatNo(),
                        19,
                        0,
                        true,
                        this
                );
                break;

            case 23:
            case 24:
            case 25:
                formatNoDialog.configure(
                        formatNoEntity.getDepositFormatName(),
                        formatNoEntity.getDepositFormatNo(),
                        22,
                        0,
                        true,
                        this
                );
                break;

            case 29:
            case 30:
            case 31:
                formatNoDialog.configure(
                        formatNoEntity.getInvestmentFormatName(),
                        formatNoEntity.getInvestmentFormatNo(),
                        27,
                        0,
                        true,
                        this
                );
                break;

            case 32:
                formatNoDialog.configure(
                        formatNoEntity.getLoanAdvanceFormatName(),
                        formatNoEntity.getLoanAdvanceFormatNo(),
                        28,
                        0,
                        true,
                        this
                );
                break;

            case 33:
            case 34:
            case 36:
                formatNoDialog.configure(
                        formatNoEntity.getPaymentReceiveFormatName(),
                        formatNoEntity.getPaymentReceiveFormatNo(),
                        5,
                        0,
                        true,
                        this
                );
                break;

            default:
                break;
        }
        formatNoDialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }
}
