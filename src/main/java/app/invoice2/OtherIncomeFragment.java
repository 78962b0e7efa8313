/*
 * Drives an entry form for other income: an income account, a cash or bank deposit account, an
 * amount, a narration, a date and a voucher number, all mirrored into an InvoicePaymentViewModel
 * shared at activity scope. Account lists arrive as LiveData, get an "add account" placeholder at
 * index 0, and feed two autocomplete fields. Typed text is matched by name into the local account
 * fields, and the resolve methods push a match into the view model or offer to create the account.
 * The save and progress clicks resolve both accounts, then validate, then call the view model. In
 * edit mode a successful save result refills the form from the stored entity.
 */
package app.invoice2;

import app.dialogs.FormatNoDialog;
import app.dialogs.DatePickerFragment2;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.InvoicePaymentViewModel;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.AccountsAdapter2;

public class OtherIncomeFragment
        extends Fragment
        implements DatePickerDialog.OnDateSetListener,
        com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface,
        FormatNoDialog.SaveCallback,
        TransactionSettingTypeDialog.TransactionNoTypeClick,
        View.OnClickListener {

    /**
     * Read from the view model in onCreateView; every date, currency and tracking check reads it,
     * so nothing that uses it may run before that.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this view and is shared with
     * anything else scoped to the same activity.
     */
    private InvoicePaymentViewModel viewModel;

    TextView dateView;
    TextView formatNoView;
    EditText narrationInput;
    TextView saveButton;
    DecimalEditText amountInput;
    AutoCompleteTextView incomeAccountInput;
    AutoCompleteTextView depositAccountInput;
    RadioGroup paymentTypeGroup;
    RadioButton cashRadio;
    RadioButton bankRadio;
    TextView depositLabel;
    LinearLayout depositLayout;
    LinearLayout linkedPaymentLayout;
    LinearLayout containerLayout;

    /**
     * Local matches for the two autocomplete fields. They are null until text matches a loaded
     * account or a pick is made, and they are pushed into the view model only through
     * selectIncomeAccount and selectDepositAccount.
     */
    private AccountsEntity incomeAccount;
    private AccountsEntity depositAccount;

    /**
     * Request code for creating an income account; 1889 is used inline for the deposit-account
     * flow, and onActivityResult tells the two apart by these values.
     */
    private final int accountRequestCode = 1888;
    /**
     * Fallback until onCreateView reads the separator for the device's currency format; the amount
     * watcher compares against it.
     */
    private String decimalSeparator = ".";

    /**
     * These fields end up pointing at the same list objects that the adapters show, so after a
     * load each also holds the placeholder entry at index 0.
     */
    private List<AccountsEntity> incomeAccounts = new ArrayList<>();
    private List<AccountsEntity> depositAccounts = new ArrayList<>();

    /**
     * The last non-empty text in each field that does not contain the add_text string. Picking the
     * placeholder uses it to put the previous name back.
     */
    private String lastIncomeAccountText = "";
    private String lastDepositAccountText = "";

    // Linked invoices lock the payment type and deposit account
    private Observer<List<PaymentLinkModel>> paymentLinkObserver =
            new Observer<List<PaymentLinkModel>>() {
                @Override
                public void onChanged(List<PaymentLinkModel> linkedInvoices) {
                    // A null list is ignored. Any non-null list, including an empty one, makes the
                    // view model recalculate before the lock state is applied.
                    if (Utils.isObjNotNull(linkedInvoices)) {
                        viewModel.recalculate();
                        if (linkedInvoices.isEmpty()) {
                            cashRadio.setEnabled(true);
                            bankRadio.setEnabled(true);
                            linkedPaymentLayout.setVisibility(View.GONE);
                            depositAccountInput.setEnabled(true);
                            paymentTypeGroup.setAlpha(1f);
                        } else {
                            cashRadio.setEnabled(false);
                            bankRadio.setEnabled(false);
                            linkedPaymentLayout.setVisibility(View.VISIBLE);
                            depositAccountInput.setEnabled(false);
                            paymentTypeGroup.setAlpha(0.5f);
                        }
                    }
                }
            };

    Observer<List<AccountsEntity>> depositAccountsObserver = accounts ->
            onDepositAccountsLoaded(accounts);

    Observer<List<AccountsEntity>> allAccountsObserver = accounts ->
            onIncomeAccountsLoaded(accounts);

    /**
     * Rewrites each account's name in place through Utils.getAccountName, then builds the adapter.
     * This mutates the entities the LiveData delivered, and the adapter inserts its placeholder
     * into this same list.
     */
    private void onDepositAccountsLoaded(List<AccountsEntity> accounts) {
        depositAccounts = accounts;
        int size = accounts.size();
        for (int i = 0; i < size; i++) {
            depositAccounts.get(i).setNameOfAccount(
                    Utils.getAccountName(getActivity(), depositAccounts.get(i).getNameOfAccount()));
        }
        setupDepositAdapter(depositAccounts);
    }

    /**
     * Mirrors onDepositAccountsLoaded for the income list; setupIncomeAdapter also wires the
     * income field's listeners.
     */
    private void onIncomeAccountsLoaded(List<AccountsEntity> accounts) {
        incomeAccounts = accounts;
        int size = accounts.size();
        for (int i = 0; i < size; i++) {
            incomeAccounts.get(i).setNameOfAccount(
                    Utils.getAccountName(getActivity(), incomeAccounts.get(i).getNameOfAccount()));
        }
        setupIncomeAdapter(incomeAccounts);
    }

    /**
     * The attachment check avoids showing a popup for a field that is not in a window.
     */
    private void showDepositDropDown(View view) {
        if (!depositAccounts.isEmpty() && depositAccountInput.isAttachedToWindow()) {
            depositAccountInput.showDropDown();
        }
    }

    private void showIncomeDropDown(View view) {
        if (!incomeAccounts.isEmpty() && incomeAccountInput.isAttachedToWindow()) {
            incomeAccountInput.showDropDown();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the widget's own click and focus handling
     * still run after focusability is switched on.
     */
    private static boolean makeDepositFieldFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    private static boolean makeIncomeFieldFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    private View.OnFocusChangeListener depositFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On losing focus, only a non-placeholder account already held is pushed to the view
            // model. Unmatched text is left alone here and is caught later by
            // resolveDepositAccount(true) on save.
            if (hasFocus && depositAccountInput.isAttachedToWindow()) {
                depositAccountInput.showDropDown();
            } else if (depositAccount != null && depositAccount.getAccountType() != -1) {
                resolveDepositAccount(false);
            }
        }
    };

    private View.OnFocusChangeListener incomeFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Unlike the deposit listener, losing focus always resolves. Unmatched non-empty text
            // therefore pops the add-income-account dialog as soon as the field loses focus.
            if (hasFocus && incomeAccountInput.isAttachedToWindow()) {
                incomeAccountInput.showDropDown();
            } else {
                resolveIncomeAccount(false);
            }
        }
    };

    private void onDepositAccountItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Moving focus to the amount field first makes the deposit field lose focus, so its focus
        // listener runs with the previously held account before the new pick is assigned below.
        amountInput.requestFocus();
        depositAccount = (AccountsEntity) adapterView.getAdapter().getItem(i);
        // Account type -1 marks the "add account" entry at the top of the list
        if (depositAccount.getAccountType() == -1) {
            // The add screen is asked for a different account kind depending on the radio button.
            // The cash branch also sets is_cash_bank_selection, and both return through request
            // code 1889 into onActivityResult.
            if (cashRadio.isChecked()) {
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                intent.putExtra("manual_account", 11);
                intent.putExtra("get_result", true);
                intent.putExtra("is_cash_bank_selection", true);
                startActivityForResult(intent, 1889);
            } else {
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                intent.putExtra("manual_account", 12);
                intent.putExtra("get_result", true);
                startActivityForResult(intent, 1889);
            }
            // The autocomplete widget has already written the placeholder's label into the field,
            // so the last real name is put back. Its text watcher then looks that name up again.
            depositAccountInput.setText(
                    Utils.getAccountName(getActivity(), lastDepositAccountText));
        } else {
            depositAccountInput.clearFocus();
            if (Utils.isObjNotNull(depositAccount)) {
                selectDepositAccount(depositAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    private void onIncomeAccountItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Focus moves on to the deposit field, which triggers the income field's focus listener
        // before the pick is stored.
        depositAccountInput.requestFocus();
        AccountsEntity selected = (AccountsEntity) adapterView.getAdapter().getItem(i);
        if (selected.getAccountType() == -1) {
            // Clearing the text makes the income text watcher null both the local account and the
            // view model's income account while the add screen is open.
            incomeAccountInput.setText("");
            Intent intent = new Intent(getActivity(), AddAccountActivity.class);
            intent.putExtra("manual_account", 6);
            intent.putExtra("get_result", true);
            startActivityForResult(intent, accountRequestCode);
        } else {
            incomeAccount = selected;
            incomeAccountInput.clearFocus();
            if (Utils.isObjNotNull(incomeAccount)) {
                selectIncomeAccount(incomeAccount);
            }
        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Positive button of the deposit "not registered" dialog; it opens the same add screen, with
     * the same extras, as picking the placeholder.
     */
    private void onAddDepositAccountConfirmed(DialogInterface dialog, int which) {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("get_result", true);
        if (cashRadio.isChecked()) {
            intent.putExtra("manual_account", 11);
            intent.putExtra("is_cash_bank_selection", true);
            startActivityForResult(intent, 1889);
        } else {
            intent.putExtra("manual_account", 12);
            startActivityForResult(intent, 1889);
        }
        dialog.cancel();
    }

    /**
     * Clearing the text lets the text watcher null the deposit account in both places.
     */
    private void onClearDepositAccount(DialogInterface dialog, int which) {
        depositAccountInput.setText("");
        dialog.cancel();
    }

    private void onAddIncomeAccountConfirmed(DialogInterface dialog, int which) {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("manual_account", 6);
        intent.putExtra("get_result", true);
        startActivityForResult(intent, accountRequestCode);
        dialog.cancel();
    }

    private void onClearIncomeAccount(DialogInterface dialog, int which) {
        incomeAccountInput.setText("");
        dialog.cancel();
    }

    private void showAddDepositAccountDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this.getActivity());
        // The typed text is put in front of the not-registered string. The title and string change
        // with the cash or bank radio so the prompt matches the list being searched.
        String inputText = depositAccountInput.getText().toString().trim();
        String title;
        String message;
        if (cashRadio.isChecked()) {
            title = this.getString(R.string.add_account_title);
            message = inputText + " " + this.getString(R.string.is_not_registered);
        } else {
            title = this.getString(R.string.add_bank_account_title);
            message = inputText + " " + this.getString(R.string.is_not_registered_bank);
        }
        // setCancelable(false) means the user must choose yes or no, and each choice leads to an
        // add screen or a cleared field.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        this.getString(R.string.yes),
                        (dialog, which) -> onAddDepositAccountConfirmed(dialog, which))
                .setNegativeButton(
                        this.getString(R.string.no),
                        (dialog, which) -> onClearDepositAccount(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    private void showAddIncomeAccountDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this.getActivity());
        String inputText = incomeAccountInput.getText().toString().trim();
        builder.setMessage(inputText + " " + this.getString(R.string.is_not_registered))
                .setCancelable(false)
                .setPositiveButton(
                        this.getString(R.string.yes),
                        (dialog, which) -> onAddIncomeAccountConfirmed(dialog, which))
                .setNegativeButton(
                        this.getString(R.string.no),
                        (dialog, which) -> onClearIncomeAccount(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.getString(R.string.add_account_title));
        alertDialog.show();
    }

    /**
     * Inserts an unsaved entity with type -1 at index 0 of the given list. This changes the
     * caller's list, so the stored depositAccounts list gains it too. The label and the adapter's
     * bank flag follow the radio button checked at build time.
     */
    private void setupDepositAdapter(List<AccountsEntity> accounts) {
        boolean isBankType;
        AccountsEntity addAccount = new AccountsEntity();
        addAccount.setAccountType(-1);
        if (cashRadio.isChecked()) {
            addAccount.setNameOfAccount(getString(R.string.add_cash_account));
            isBankType = false;
        } else {
            addAccount.setNameOfAccount(getString(R.string.add_bank_account));
            isBankType = true;
        }
        accounts.add(0, addAccount);
        AccountsAdapter2 accountsAdapter =
                new AccountsAdapter2(getActivity(), accounts, isBankType);
        // A threshold of zero lets the list open with no typed characters. The drop-down height is
        // in pixels.
        depositAccountInput.setThreshold(0);
        depositAccountInput.setAdapter(accountsAdapter);
        depositAccountInput.setDropDownHeight(380);
        depositAccountInput.setDropDownVerticalOffset(1);
    }

    /**
     * Same placeholder scheme as the deposit adapter, with the bank flag always false. It then
     * attaches the income field's watcher and listeners, which therefore exist only once an income
     * list has loaded.
     */
    private void setupIncomeAdapter(List<AccountsEntity> accounts) {
        AccountsEntity addAccount = new AccountsEntity();
        addAccount.setAccountType(-1);
        addAccount.setNameOfAccount(getString(R.string.add_income_account));
        accounts.add(0, addAccount);
        AccountsAdapter2 accountsAdapter =
                new AccountsAdapter2(getActivity(), accounts, false);
        incomeAccountInput.setThreshold(0);
        incomeAccountInput.setAdapter(accountsAdapter);
        incomeAccountInput.setDropDownHeight(380);
        incomeAccountInput.setDropDownVerticalOffset(1);
        setupIncomeAccountInput();
    }

    /**
     * Runs when an edit's save result reports success. It copies voucher number, date and
     * narration from the stored entity into the view model, then renders them and the amount and
     * accounts from the view model, so the view model is the single source for the form.
     */
    private void populateFromEntity() {
        OtherIncomeEntity entity = viewModel.getOtherIncome();
        this.viewModel.setVoucherNo(entity.getFormatNo());
        this.viewModel.setVoucherDate(entity.getCreatedDate());
        this.viewModel.setNarration(entity.getNarration());
        narrationInput.setText(viewModel.getNarration());
        formatNoView.setText(viewModel.getVoucherNo());
        dateView.setText(
                Utils.getDateText(deviceSetting, viewModel.getVoucherDate()));
        // The amount goes through the same Utils conversion, with the same currency format and
        // argument 11, that the amount watcher uses in reverse.
        amountInput.setText(
                Utils.convertDoubleToStringEdit(
                        deviceSetting.getCurrencyFormat(),
                        viewModel.getTotalAmount(),
                        11));
        incomeAccount = viewModel.getIncomeAccount();
        depositAccount = viewModel.getPartyAccount();
        // getIncomeAccount and getPartyAccount are dereferenced here without a check, so an edited
        // entity is expected to carry both accounts.
        incomeAccountInput
                .setText(Utils.getAccountName(getActivity(), viewModel.getIncomeAccount().getNameOfAccount()));
        depositAccountInput
                .setText(Utils.getAccountName(getActivity(), viewModel.getPartyAccount().getNameOfAccount()));
        // Existing payment links are loaded only when invoice payment tracking is 1 and the entry
        // is not in cash. The observer then locks or unlocks the payment type and deposit field.
        viewModel.getExistingLinks().observe(getViewLifecycleOwner(), paymentLinkObserver);
        if (deviceSetting.getInvoicePaymentTracking() == 1 && !entity.isInCash()) {
            viewModel.loadExistingLinks();
        }
        // Detach the listener so restoring the payment type does not clear the account
        paymentTypeGroup.setOnCheckedChangeListener(null);
        if (entity.isInCash()) {
            cashRadio.setChecked(true);
            depositLabel.setText(getString(R.string.cash_account));
            depositAccountInput.setHint(getString(R.string.cash_account));
            viewModel.setInCash(true);
            // The deposit list is reloaded for the restored payment type, with 11 for cash and 12
            // for bank, the same pairing used by the radio listener and after adding an account.
            viewModel.loadAccountsByType(11)
                    .observe(getViewLifecycleOwner(), depositAccountsObserver);
            depositLayout.setVisibility(View.GONE);
        } else {
            bankRadio.setChecked(true);
            depositLabel.setText(getString(R.string.bank_account));
            depositAccountInput.setHint(getString(R.string.bank_account));
            viewModel.setInCash(false);
            viewModel.loadAccountsByType(12)
                    .observe(getViewLifecycleOwner(), depositAccountsObserver);
            depositLayout.setVisibility(View.VISIBLE);
        }
        paymentTypeGroup.setOnCheckedChangeListener(paymentTypeListener);
    }

    /**
     * Switching the payment type discards the chosen deposit account, locally, in the view model
     * and in the field, because an account from the other list would no longer fit. The deposit
     * row is hidden for cash and shown for bank.
     */
    RadioGroup.OnCheckedChangeListener paymentTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the group's checked id rather than the checkedId argument. Both name the newly
            // checked button.
            if (paymentTypeGroup.getCheckedRadioButtonId() == R.id.cashRadioBtn) {
                depositLabel.setText(getString(R.string.cash_account));
                depositAccountInput.setHint(getString(R.string.cash_account));
                viewModel.setInCash(true);
                viewModel.loadAccountsByType(11)
                        .observe(getViewLifecycleOwner(), depositAccountsObserver);
                depositAccount = null;
                viewModel.setPartyAccount(null);
                depositAccountInput.setText("");
                depositLayout.setVisibility(View.GONE);
            } else {
                depositLabel.setText(getString(R.string.bank_account));
                depositAccountInput.setHint(getString(R.string.bank_account));
                viewModel.setInCash(false);
                viewModel.loadAccountsByType(12)
                        .observe(getViewLifecycleOwner(), depositAccountsObserver);
                depositAccount = null;
                viewModel.setPartyAccount(null);
                depositAccountInput.setText("");
                depositLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Listeners here work with the focus listener and item-click handler: typing resolves by name,
     * a pick resolves by the clicked item, and the touch listener restores focusability before
     * each touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDepositAccountInput() {
        depositAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text holding the add_text string, such as the placeholder label, is not
                // recorded, so lastDepositAccountText keeps the last real name.
                if (!s.toString().contains(getString(R.string.add_text)) && !TextUtils.isEmpty(s.toString())) {
                    lastDepositAccountText = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // Each keystroke re-runs the lookup. Typing "cash" matches an account named "
                    // Cash " after trimming and ignoring case, and a partial name yields null.
                    depositAccount = findDepositAccountByName();
                } else {
                    depositAccount = null;
                    viewModel.setPartyAccount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        depositAccountInput.setOnItemClickListener((parent, view, position, id) ->
                onDepositAccountItemClick(parent, view, position, id));
        depositAccountInput.setOnFocusChangeListener(depositFocusListener);
        depositAccountInput.setOnClickListener(view -> showDepositDropDown(view));
        depositAccountInput.setOnTouchListener((v, event) -> makeDepositFieldFocusable(v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupIncomeAccountInput() {
        incomeAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains(getString(R.string.add_text)) && !TextUtils.isEmpty(s.toString())) {
                    lastIncomeAccountText = s.toString();
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    incomeAccount = findIncomeAccountByName();
                } else {
                    incomeAccount = null;
                    viewModel.setIncomeAccount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        incomeAccountInput.setOnItemClickListener((parent, view, position, id) ->
                onIncomeAccountItemClick(parent, view, position, id));
        incomeAccountInput.setOnFocusChangeListener(incomeFocusListener);
        incomeAccountInput.setOnClickListener(view -> showIncomeDropDown(view));
        incomeAccountInput.setOnTouchListener((v, event) -> makeIncomeFieldFocusable(v, event));
    }

    /**
     * Returns the first account whose trimmed name equals the field's trimmed text, ignoring case.
     * Any exception during the scan, such as a null account name, gives null, the same as no
     * match.
     */
    private AccountsEntity findDepositAccountByName() {
        try {
            for (int i = 0; i < depositAccounts.size(); i++) {
                if (depositAccounts.get(i).getNameOfAccount().trim()
                        .equalsIgnoreCase(depositAccountInput.getText().toString().trim())) {
                    return depositAccounts.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private AccountsEntity findIncomeAccountByName() {
        try {
            for (int i = 0; i < incomeAccounts.size(); i++) {
                if (incomeAccounts.get(i).getNameOfAccount().trim()
                        .equalsIgnoreCase(incomeAccountInput.getText().toString().trim())) {
                    return incomeAccounts.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Returns true only when an account ends up pushed to the view model. With none held, a name
     * match is pushed. Unmatched non-empty text opens the add dialog. An empty field shows a toast
     * only when notify is true. Every other path returns false.
     */
    private boolean resolveDepositAccount(boolean notify) {
        if (depositAccount == null) {
            depositAccount = findDepositAccountByName();
            if (Utils.isObjNotNull(depositAccount)) {
                selectDepositAccount(depositAccount);
                return true;
            }
            if (!TextUtils.isEmpty(depositAccountInput.getText().toString().trim())) {
                showAddDepositAccountDialog();
                return false;
            } else if (notify) {
                if (cashRadio.isChecked()) {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_select_cash_account));
                } else {
                    Utils.showToastMsg(getActivity(), getString(R.string.please_select_bank_account));
                }
                return false;
            }
            return false;
        } else {
            selectDepositAccount(depositAccount);
            return true;
        }
    }

    /**
     * Same decision order as resolveDepositAccount, with a single income-account toast. onClick
     * calls it first, so an unresolved income account stops the save before the deposit account is
     * checked.
     */
    private boolean resolveIncomeAccount(boolean notify) {
        if (this.incomeAccount == null) {
            this.incomeAccount = findIncomeAccountByName();
            if (Utils.isObjNotNull(this.incomeAccount)) {
                selectIncomeAccount(this.incomeAccount);
                return true;
            }
            if (!TextUtils.isEmpty(incomeAccountInput.getText().toString().trim())) {
                showAddIncomeAccountDialog();
                return false;
            } else if (notify) {
                Utils.showToastMsg(getActivity(), getString(R.string.please_select_income_account));
                return false;
            }
            return false;
        } else {
            selectIncomeAccount(incomeAccount);
            return true;
        }
    }

    private void selectDepositAccount(AccountsEntity account) {
        viewModel.setPartyAccount(account);
    }

    private void selectIncomeAccount(AccountsEntity account) {
        viewModel.setIncomeAccount(account);
    }

    /**
     * Checks run in order: income account, deposit account, then an amount above zero. The first
     * failure shows a toast and returns false. For example, an amount of 0.0 from an empty field
     * stops the save here.
     */
    private boolean validateForm() {
        if (this.incomeAccount == null) {
            Utils.showToastMsg(getActivity(), getString(R.string.select_income_account));
            return false;
        }
        if (this.depositAccount == null) {
            if (cashRadio.isChecked()) {
                Utils.showToastMsg(getActivity(), getString(R.string.cash_account));
            } else {
                Utils.showToastMsg(getActivity(), getString(R.string.bank_account));
            }
            return false;
        }
        if (viewModel.getTotalAmount() <= 0) {
            Utils.showToastMsg(getActivity(), getString(R.string.please_enter_amount));
            return false;
        }
        // A mismatching account type only shows a warning
        if (viewModel.isInCash()) {
            if (this.depositAccount.getAccountType() != 11
                    && this.depositAccount.getAccountType() != 7) {
                Utils.showToastMsg(getActivity(), getString(R.string.cash_account));
            }
        } else if (this.depositAccount.getAccountType() != 12
                && this.depositAccount.getDefaultAccount() != 12) {
            Utils.showToastMsg(getActivity(), getString(R.string.bank_account));
        }
        return true;
    }

    private void setPaymentTypeListener () {
        paymentTypeGroup.setOnCheckedChangeListener(paymentTypeListener);
    }

    /**
     * A one-off number: the voucher number becomes the text with the number appended, so "OI" and
     * 15 give "OI15". Skip-numbering is set so the stored sequence is not advanced.
     */
    @Override
    public void onOneTimeTransactionNoChange(String text, long number) {
        viewModel.setSkipNumbering(true);
        viewModel.setVoucherNo(text.concat(String.valueOf(number)));
        formatNoView.setText(text.concat(String.valueOf(number)));
    }

    /**
     * Unlike the one-off path, this writes the new name and number into the shared format entity
     * and turns skip-numbering off, so the saved sequence continues from the new value.
     */
    @Override
    public void onFormatSaved(String text, long number, int type) {
        viewModel.getFormatNo().setOtherIncomeFormatName(text);
        viewModel.getFormatNo().setOtherIncomeFormatNo(number);
        viewModel.setSkipNumbering(false);
        viewModel.setVoucherNo(text.concat(String.valueOf(number)));
        formatNoView.setText(text.concat(String.valueOf(number)));
    }

    /**
     * Reached from TransactionSettingTypeDialog. It opens the one-off number dialog seeded with
     * the number currently shown, and its result arrives in onOneTimeTransactionNoChange.
     */
    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dialog.initialization(formatNoView.getText().toString().trim(), this);
        dialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the placeholder choice leaves
        // the fields as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == accountRequestCode) {
            AccountsEntity account = (AccountsEntity) data.getSerializableExtra("account_data");
            // The focus listener is detached while the returned account is written in and pushed
            // to the view model, then reattached.
            incomeAccountInput.setOnFocusChangeListener(null);
            if (account != null) {
                incomeAccount = account;
                incomeAccountInput.setText(
                        Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            selectIncomeAccount(account);
            incomeAccountInput.setOnFocusChangeListener(incomeFocusListener);
        } else if (requestCode == 1889) {
            AccountsEntity account = (AccountsEntity) data.getSerializableExtra("account_data");
            depositAccountInput.setOnFocusChangeListener(null);
            if (account != null) {
                depositAccount = account;
                depositAccountInput.setText(
                        Utils.getAccountName(getActivity(), depositAccount.getNameOfAccount()));
            }
            selectDepositAccount(account);
            depositAccountInput.setOnFocusChangeListener(depositFocusListener);
            // Reload the deposit accounts so the new account shows in the list
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bankRadio.isChecked()) {
                        viewModel.loadAccountsByType(12)
                                .observe(getViewLifecycleOwner(), depositAccountsObserver);
                    } else {
                        viewModel.loadAccountsByType(11)
                                .observe(getViewLifecycleOwner(), depositAccountsObserver);
                    }
                }
            }, 100L);
        }
    }

    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            // With invoice payment tracking on, the deposit field is unlocked only when the linked
            // invoice amounts sum to zero, and otherwise a toast is shown. With tracking off it is
            // always unlocked.
            case R.id.addInvoiceBtn:
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (viewModel.sumLinkedInvoiceAmounts() == 0) {
                        depositAccountInput.setEnabled(true);
                        linkedPaymentLayout.setVisibility(View.GONE);
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.linked_link));
                    }
                } else {
                    depositAccountInput.setEnabled(true);
                    linkedPaymentLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.cancelViewBtn:
                viewModel.closeView();
                break;
            case R.id.dateInput:
                DatePickerFragment2 datePicker = new DatePickerFragment2();
                String dateText = dateView.getText().toString();
                datePicker.initialize(dateText, deviceSetting, this);
                datePicker.show(getChildFragmentManager(), "DatePickerDialog");
                break;
            case R.id.formatNoLayout:
                Utils.shouldClickButton(v);
                // When editing, the number dialog opens directly. Otherwise the setting-type
                // dialog lets the user choose, and calls back into oneTimeTransaction or
                // resetTransactionSetting.
                if (viewModel.isEditing()) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog dialog = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    dialog.initialization(formatNoView.getText().toString().trim(), this);
                    dialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog dialog = new TransactionSettingTypeDialog();
                    dialog.initialization(this);
                    dialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            // This id is the row holding the deposit field. Clicking it runs the same checks as
            // saving but only asks the view model to show progress.
            case R.id.bankAccountLayout:
                if (!resolveIncomeAccount(true) || !resolveDepositAccount(true) || !validateForm()) {
                    return;
                }
                viewModel.showProgress();
                break;
            case R.id.saveTransactionBtn:
                // The three checks short-circuit left to right. An unresolved income account stops
                // the chain before the deposit account is looked at, and validateForm runs only
                // once both resolve.
                if (!resolveIncomeAccount(true) || !resolveDepositAccount(true) || !validateForm()) {
                    return;
                }
                viewModel.save();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before listeners, and the view model and device
        // setting must exist before the date, separator, format number and amount watcher use
        // them.
        View view = inflater.inflate(R.layout.fragment_other_income_form, container, false);
        bindViews(view);
        setupClickListeners(view);
        Utils.hideSoftKeyboard(getActivity());

        viewModel = new ViewModelProvider(requireActivity()).get(InvoicePaymentViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();

        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        // A new entry starts with the validated date from DateUtil and the app's current format
        // name and number. In edit mode populateFromEntity later overwrites these.
        Date currentDate = DateUtil.getValidatedDate(deviceSetting);
        viewModel.setVoucherDate(currentDate);
        dateView.setText(Utils.getDateText(deviceSetting, currentDate));

        FormatNoEntity formatNoEntity = AccountingApplication.getInstance().getFormatNo();
        viewModel.setFormatNo(formatNoEntity);

        String currentFormatNo = formatNoEntity.getOtherIncomeFormatName() + formatNoEntity.getOtherIncomeFormatNo();
        formatNoView.setText(currentFormatNo);
        viewModel.setVoucherNo(currentFormatNo);

        viewModel.loadAccounts();
        setPaymentTypeListener();

        // The key listener limits input to the characters Utils allows for the device's format.
        // The watcher then handles what those characters alone cannot.
        amountInput.setKeyListener(DigitsKeyListener.getInstance(
                Utils.getValidNumbersDigitsForQtyAmount(deviceSetting)));
        amountInput.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is a corrected string. Setting it fires this watcher again
                // with the corrected text, and the cursor is moved to its end. Otherwise, text
                // that is empty or only the separator, such as "." with a "." separator, sets the
                // amount to 0.0 instead of being parsed.
                String result = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (result != null) {
                    amountInput.setText(result);
                    amountInput.setSelection(result.length());
                } else if (!s.toString().equals("") && !s.toString().equals(decimalSeparator)) {
                    viewModel.setTotalAmount(
                            Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                    s.toString(), 11));
                } else {
                    viewModel.setTotalAmount(0.0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        narrationInput.addTextChangedListener(new TextWatcher() {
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
        // The income list comes from loadCashAccounts and may be null, hence the check. The
        // deposit list starts with type 11, the list used when cash is checked.
        LiveData<List<AccountsEntity>> allAccounts = viewModel.loadCashAccounts();
        if (allAccounts != null) {
            allAccounts.observe(getViewLifecycleOwner(), allAccountsObserver);
        }
        viewModel.loadAccountsByType(11).observe(getViewLifecycleOwner(), depositAccountsObserver);
        // Only the deposit field is wired here; the income field is wired when its adapter is
        // first built.
        setupDepositAccountInput();
        if (viewModel.isEditing()) {
            saveButton.setText(getString(R.string.save_voucher));
            // Only edit mode observes the save result. A true value refills the form from the
            // stored entity.
            viewModel.getSaveResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    if (success) {
                        populateFromEntity();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clear() zeroes every field first, so the voucher date carries the picked day at midnight
        // with no leftover time. The month is zero-based in both DatePicker and Calendar and is
        // passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(calendar.YEAR, year);
        calendar.set(calendar.MONTH, month);
        calendar.set(calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setVoucherDate(calendar.getTime());
        dateView.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }

    @Override
    public void resetTransactionSetting() {
        FormatNoEntity format = viewModel.getFormatNo();
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(
                format.getOtherIncomeFormatName(),
                format.getOtherIncomeFormatNo(),
                11, 0, true, this);
        dialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * The field names differ from the layout ids: the deposit field is bankAccountInput, the
     * deposit row is bankAccountLayout, and linkedPaymentLayout is the addInvoiceBtn view that
     * onClick handles.
     */
    private void bindViews(View view) {
        incomeAccountInput = view.findViewById(R.id.incomeAccountInput);
        depositAccountInput = view.findViewById(R.id.bankAccountInput);
        amountInput = view.findViewById(R.id.paymentInput);
        narrationInput = view.findViewById(R.id.narrationInput);
        dateView = view.findViewById(R.id.dateInput);
        formatNoView = view.findViewById(R.id.formatNoInput);
        paymentTypeGroup = view.findViewById(R.id.paymentTypeGroup);
        depositLabel = view.findViewById(R.id.bankAccountLabel);
        cashRadio = view.findViewById(R.id.cashRadioBtn);
        bankRadio = view.findViewById(R.id.bankAccountRadioBtn);
        depositLayout = view.findViewById(R.id.bankAccountLayout);
        linkedPaymentLayout = view.findViewById(R.id.addInvoiceBtn);
        containerLayout = view.findViewById(R.id.formContainerLayout);
        saveButton = view.findViewById(R.id.saveTransactionBtn);
    }

    /**
     * All six click targets go to onClick, which tells them apart by view id, so a new clickable
     * view needs both a registration here and a case there.
     */
    private void setupClickListeners(View view) {
        depositLayout.setOnClickListener(this);
        linkedPaymentLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        view.findViewById(R.id.cancelViewBtn).setOnClickListener(this);
        view.findViewById(R.id.formatNoLayout).setOnClickListener(this);
    }
}
