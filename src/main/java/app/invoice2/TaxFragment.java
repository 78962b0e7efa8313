/*
 * Builds a list of tax account entries and a list of payments, and keeps both in a
 * PaymentViewModel shared through the hosting activity. onCreateView binds the views, wires the
 * buttons, gets the view model, sets up the two recyclers and starts the account loads. It then
 * observes three LiveData streams, which fill the tax spinner, the payment account auto-complete
 * and the payment list. Tax entries are kept in selectedTaxAccounts, and payments in
 * addedPayments; each local list is handed back to the view model after it changes. Amount fields
 * are filtered as the user types, using the device decimal separator, and are parsed with the
 * device currency format.
 */
package app.invoice2;

import app.adapters.AccountEntryAdapter;
import app.adapters.PaymentAdapter;
import com.cydanex.bookkeeping.dialog.UpdatePaymentDialog;
import app.viewmodel.PaymentViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the tax row listener for AccountEntryAdapter, the callback target of
 * UpdatePaymentDialog and the single click handler for every button wired in setClickListeners.
 */
public class TaxFragment extends Fragment implements AccountEntryAdapter.AccountEntryListener, UpdatePaymentDialog.IUpdatePayment, View.OnClickListener {

    LinearLayout paymentsContainer;
    RecyclerView taxList;
    DecimalEditText taxAmountField;
    Spinner taxAccountSpinner;
    EditText searchField;
    Button addAccountButton;
    LinearLayout paymentSection;
    DecimalEditText paymentAmountField;
    RecyclerView paymentList;
    AutoCompleteTextView paymentAccountInput;

    private PaymentViewModel viewModel;

    private AccountEntryAdapter taxAdapter;
    private PaymentAdapter paymentAdapter;

    /**
     * The chosen tax entries in the order they were added; this same list is given to taxAdapter,
     * so adapter positions index it directly.
     */
    private List<AccountsEntity> selectedTaxAccounts = new ArrayList<>();
    /**
     * A copy of the loaded tax accounts with a "Select Tax" placeholder inserted at index 0, so
     * spinner position 0 means nothing is chosen.
     */
    private List<AccountsEntity> taxAccounts;
    /**
     * Stays null until paymentAccountsObserver first receives a non-null list; onClick checks it
     * before showing the payment section.
     */
    private List<AccountsEntity> paymentAccounts;
    /**
     * Replaced by a fresh copy whenever the payments LiveData emits a non-null list, so local add,
     * set and remove work on this fragment's own list.
     */
    private List<PaymentEntity> addedPayments = new ArrayList<>();

    private DeviceSettingEntity deviceSetting;
    /**
     * Defaults to "." until setupTextWatchers derives the separator from the device setting.
     */
    private String decimalSeparator = ".";

    @Override
    public void onAmountChanged(String amountStr, int position) {

    }

    @Override
    public void onRemoveClicked(int position) {
        // The position comes from the adapter row and indexes selectedTaxAccounts because the
        // adapter was given that list.
        selectedTaxAccounts.remove(position);
        taxAdapter.setAccounts(selectedTaxAccounts);
    }

    @Override
    public void onAccountSelected(AccountsEntity account, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tax, container, false);

        // bindViews must run first, because setClickListeners reads the addAccountButton field
        // that bindViews assigns.
        bindViews(view);
        setClickListeners(view);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);

        // Read before the recyclers and text watchers are built, since all of them take
        // deviceSetting or the separator derived from it.
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        setupTaxRecycler();
        setupPaymentRecycler();
        // The loads are started before observing; each observer gets the latest value once the
        // view lifecycle is active.
        viewModel.loadSecondAccounts();
        viewModel.loadFilteredAccounts();
        viewModel.getSecondAccounts().observe(getViewLifecycleOwner(), taxAccountsObserver);
        viewModel.getFilteredAccounts().observe(getViewLifecycleOwner(), paymentAccountsObserver);
        // Registered after setupPaymentRecycler, because paymentsObserver calls paymentAdapter.
        viewModel.getPayments().observe(getViewLifecycleOwner(), paymentsObserver);

        setupTextWatchers();

        return view;
    }

    private Observer<List<AccountsEntity>> taxAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> data) {
            // Account names are rewritten in place on the emitted entities, so the view model's
            // objects carry the display names too.
            for (AccountsEntity account : data) {
                account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            // Copying keeps the placeholder inserted by setupTaxSpinner out of the view model's
            // list; each emission starts from a fresh copy, so only one placeholder is added.
            taxAccounts = new ArrayList<>(data);
            setupTaxSpinner();
        }
    };

    private Observer<List<AccountsEntity>> paymentAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> data) {
            // A null list is ignored and leaves paymentAccounts and the auto-complete as they
            // were.
            if (Utils.isObjNotNull(data)) {

                for (AccountsEntity account : data) {
                    account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }

                // Holds the emitted list itself, not a copy.
                paymentAccounts = data;

                if (!paymentAccounts.isEmpty()) {
                    setupAccountAutoComplete(data);
                } else {
                    paymentSection.setVisibility(View.GONE);
                }
            }
        }
    };

    private Observer<List<PaymentEntity>> paymentsObserver = new Observer<List<PaymentEntity>>() {
        @Override
        public void onChanged(List<PaymentEntity> data) {
            if (data != null) {
                addedPayments = new ArrayList<>(data);
            }
            // The adapter is given the emitted list even when it is null, while addedPayments
            // keeps its last value.
            paymentAdapter.setPayments(data);
        }
    };

    private void setupTextWatchers() {

        decimalSeparator = Utils.isObjNotNull(deviceSetting) ? Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat()) : ".";

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The view model's narration follows the search field on every keystroke.
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        taxAmountField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before each edit is recorded so that the validator can compare it with
                // the new text.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                // A non-null result replaces the field text and moves the cursor to the end; the
                // setText call fires this watcher again with the replaced text as input.
                string = Utils.getValidArgumentsToEnter(string, previousText, decimalSeparator);
                if (string != null) {
                    taxAmountField.setText(string);
                    taxAmountField.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Applies the same filtering as the tax amount field, with its own previousText.
        paymentAmountField.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                string = Utils.getValidArgumentsToEnter(string, previousText, decimalSeparator);
                if (string != null) {
                    paymentAmountField.setText(string);
                    paymentAmountField.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void addTaxEntry() {

        // Position 0 is the "Select Tax" placeholder, so a real account must be picked first.
        if (taxAccountSpinner.getSelectedItemPosition() == 0) {
            Utils.showToastMsg(getActivity(), "Select Tax Account");
            return;
        }

        if (!Utils.isStringNotNull(taxAmountField.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), "Please add Tax Amount");
            return;
        }

        // The spinner listener sets this account only for a real account that is not yet in
        // selectedTaxAccounts.
        AccountsEntity account = viewModel.getSelectedAccount();
        double amount = parseAmount(taxAmountField.getText().toString());
        // The amount is stored on the account entity itself, which is the same object held in
        // taxAccounts; the spinner later reads it back to pre-fill the field.
        account.setAmount(amount);

        selectedTaxAccounts.add(account);
        taxAdapter.setAccounts(selectedTaxAccounts);
        // The adapter and the view model both receive the updated list, so the new row shows and
        // is kept for saving.
        viewModel.setAccountEntries(selectedTaxAccounts);

        resetTaxInputs();
    }

    private void addPayment() {
        // The pending account is set only by picking an item from the auto-complete drop-down;
        // text typed without picking leaves any earlier choice in place.
        if (!Utils.isObjNotNull(viewModel.getPendingAccount()) || paymentAccountInput.getText().toString().trim().equals("")) {
            Utils.showToastMsg(getActivity(), "Select account");
            return;
        }

        if (paymentAmountField.getText().toString().trim().equals("")) {
            Utils.showToastMsg(getActivity(), "Enter amount");
            return;
        }

        AccountsEntity account = viewModel.getPendingAccount();

        PaymentEntity paymentEntity = new PaymentEntity();
        // The payment stores the account's display name as the bank name and links back through
        // the account's unique key.
        paymentEntity.setBankName(account.getNameOfAccount());
        paymentEntity.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
        double amount = parseAmount(paymentAmountField.getText().toString().trim());
        paymentEntity.setAmount(amount);
        paymentEntity.setDateOfPayment(new Date());
        paymentEntity.setNote("Payment of Tax");

        addedPayments.add(paymentEntity);
        // Only the view model is updated here; the adapter refreshes when paymentsObserver
        // receives the new list.
        viewModel.setPayments(addedPayments);

        resetPaymentInputs();
    }

    private double parseAmount(String text) {
        if (Utils.isObjNotNull(deviceSetting)) {
            // Uses the device currency format when settings are loaded, and format 0 otherwise; 11
            // is passed as the final argument in both cases.
            return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), text, 11);
        }
        return Utils.convertStringToDouble(0, text, 11);
    }

    private void resetTaxInputs() {
        viewModel.setSelectedAccount(null);
        // Selecting position 0 fires the spinner listener. isAccountAlreadyAdded returns true for
        // the placeholder, and the else branch clears the field and the selected account again.
        taxAccountSpinner.setSelection(0);
        taxAmountField.setText("");
    }

    private void resetPaymentInputs() {
        // Clearing the pending account means the next payment needs a fresh pick from the
        // drop-down.
        viewModel.setPendingAccount(null);
        paymentAccountInput.setText("");
        paymentAmountField.setText("");
    }

    private void bindViews(View view) {
        paymentsContainer = view.findViewById(R.id.paymentsContainer);
        taxList = view.findViewById(R.id.taxList);
        taxAmountField = view.findViewById(R.id.taxAmountField);
        taxAccountSpinner = view.findViewById(R.id.taxAccountSpinner);
        searchField = view.findViewById(R.id.searchField);
        addAccountButton = view.findViewById(R.id.addAccountButton);
        paymentSection = view.findViewById(R.id.paymentSection);
        paymentAmountField = view.findViewById(R.id.paymentAmountField);
        paymentList = view.findViewById(R.id.paymentList);
        paymentAccountInput = view.findViewById(R.id.paymentAccountInput);
    }

    /**
     * Six views are routed to onClick, which tells them apart by view id.
     */
    private void setClickListeners(View view) {
        addAccountButton.setOnClickListener(this);
        view.findViewById(R.id.addTaxButton).setOnClickListener(this);
        view.findViewById(R.id.addPaymentButton).setOnClickListener(this);
        view.findViewById(R.id.toggleCollapseButton).setOnClickListener(this);
        view.findViewById(R.id.addPaymentLabel).setOnClickListener(this);
        view.findViewById(R.id.addPaymentAmountButton).setOnClickListener(this);
    }

    private void setupTaxRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        taxList.setLayoutManager(layoutManager);

        taxAdapter = new AccountEntryAdapter(getActivity(), deviceSetting, null);
        taxList.setAdapter(taxAdapter);
        // Registers this fragment so that row removals reach onRemoveClicked.
        taxAdapter.setListener(this);
    }

    private void setupTaxSpinner() {

        //Add Select Tax
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount("Select Tax");
        accountsEntity.setAmount(0);
        // Index 0 is the placeholder, which addTaxEntry and isAccountAlreadyAdded both treat as
        // "nothing chosen".
        taxAccounts.add(0, accountsEntity);

        ArrayAdapter<AccountsEntity> accountAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, taxAccounts);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        taxAccountSpinner.setAdapter(accountAdapter);

        taxAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                AccountsEntity accountsEntity = (AccountsEntity) parent.getAdapter().getItem(position);
                // A true result means either that the placeholder is selected or that no duplicate
                // was found. A false result has already reset the spinner to 0, and that reset
                // fires this listener again for the placeholder.
                if (isAccountAlreadyAdded(accountsEntity)) {
                    if (taxAccountSpinner.getSelectedItemPosition() != 0 && Utils.isObjNotNull(deviceSetting)) {
                        // Example: choosing an account that holds a stored amount fills the field
                        // with that amount formatted for the device currency format, and marks the
                        // account as selected for addTaxEntry.
                        taxAmountField.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), accountsEntity.getAmount(), 11));
                        viewModel.setSelectedAccount(accountsEntity);
                    } else {
                        taxAmountField.setText("");
                        viewModel.setSelectedAccount(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setupPaymentRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        paymentList.setLayoutManager(layoutManager);

        paymentAdapter = new PaymentAdapter(getActivity());
        paymentAdapter.setDeviceSetting(deviceSetting);
        paymentList.setAdapter(paymentAdapter);
        paymentAdapter.setActionListener(new PaymentAdapter.PaymentActionListener() {
            @Override
            public void onDeleteClicked(int position) {
                // Removes by adapter position and pushes the list to the view model; the list
                // shown on screen updates through paymentsObserver.
                addedPayments.remove(position);
                viewModel.setPayments(addedPayments);
            }

            @Override
            public void onItemClicked(PaymentEntity payment, int position) {

                UpdatePaymentDialog paymentEditDialog = new UpdatePaymentDialog();
                // The dialog is given this fragment as its IUpdatePayment callback, so edits come
                // back through onPaymentUpdate and onPaymentRemove together with the same
                // position.
                paymentEditDialog.initialization(payment, position, paymentAccounts, null, viewModel.getFormatNo(), deviceSetting, viewModel.getDate(), 0.0, TaxFragment.this);
                paymentEditDialog.show(getChildFragmentManager(), "editPaymentDialog");
            }
        });
    }

    private void setupAccountAutoComplete(List<AccountsEntity> filteredAccounts) {
        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.accounts_spinner_list_item, filteredAccounts);

        // A threshold of 1 starts filtering after one character; the click and focus handlers
        // below open the full list without any typing.
        paymentAccountInput.setThreshold(1);
        paymentAccountInput.setAdapter(adapter);
        paymentAccountInput.setDropDownHeight(360);
        paymentAccountInput.setDropDownVerticalOffset(3);
        paymentAccountInput.setEnabled(true);
        paymentAccountInput.setOnClickListener(view -> showAccountDropDown(filteredAccounts, view));
        paymentAccountInput.setOnFocusChangeListener((view, hasFocus) -> showDropDownOnFocus(filteredAccounts, view, hasFocus));
        // Picking an item is the only place in this fragment that sets a non-null pending account
        // for addPayment.
        paymentAccountInput.setOnItemClickListener((parent, view, position, id) -> onAccountItemSelected(parent, view, position, id));
    }

    private void onAccountItemSelected(AdapterView<?> parent, View view, int position, long id) {
        viewModel.setPendingAccount((AccountsEntity) parent.getAdapter().getItem(position));
    }

    private void showDropDownOnFocus(List<AccountsEntity> filteredAccounts, View view, boolean hasFocus) {
        try {
            // The drop-down is opened only when there is at least one account to show; any
            // exception is printed and otherwise ignored.
            if (hasFocus && Utils.isObjNotNull(filteredAccounts) && filteredAccounts.size() > 0) {
                paymentAccountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAccountDropDown(List<AccountsEntity> filteredAccounts, View view) {
        try {
            if (Utils.isObjNotNull(filteredAccounts) && filteredAccounts.size() > 0) {
                paymentAccountInput.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAccountAlreadyAdded(AccountsEntity accountsEntity) {
            // The check is skipped for the placeholder at position 0, which returns true.
            if (taxAccountSpinner.getSelectedItemPosition()!=0){
            for (int i = 0; i < selectedTaxAccounts.size(); i++) {
                // Accounts are matched by unique key. Example: if selectedTaxAccounts already
                // holds an account with key K and the user picks K again, a toast is shown, the
                // spinner goes back to 0 and the method returns false.
                if (accountsEntity.getUniqueKeyOfAccount().equals(selectedTaxAccounts.get(i).getUniqueKeyOfAccount())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.account_already_added));
                    taxAccountSpinner.setSelection(0);
                    return false;
                }
            }
            }

        return true;
    }

    @Override
    public void onPaymentUpdate(PaymentEntity payment, int position) {

        // The date and note are stamped again, just as in addPayment, and the edited payment
        // overwrites the entry at the dialog's position.
        payment.setDateOfPayment(new Date());
        payment.setNote("Payment of Tax");

        addedPayments.set(position, payment);
        viewModel.setPayments(addedPayments);
        // The payment entry inputs are cleared after an edit as well.
        resetPaymentInputs();
    }

    @Override
    public void onPaymentRemove(int position) {
        // Removes by the position the dialog was opened with, then pushes the list to the view
        // model.
        addedPayments.remove(position);
        viewModel.setPayments(addedPayments);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addAccountButton:
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                // AddAccountActivity is started with both extras set to 8.
                intent.putExtra("manual_account", 8);
                intent.putExtra("is_unclaimed", 8);
                startActivity(intent);
                break;
            case R.id.addTaxButton:
                addTaxEntry();
                break;
            case R.id.toggleCollapseButton:
                // Toggles the payments container between visible and gone.
                if (paymentsContainer.getVisibility() == View.GONE) {
                    paymentsContainer.setVisibility(View.VISIBLE);
                } else {
                    paymentsContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.addPaymentLabel:
                if (paymentSection.getVisibility() == View.GONE) {
                    // The payment section opens only once payment accounts have loaded and the
                    // list is not empty; otherwise a toast asks the user to add a bank account
                    // first.
                    if (paymentAccounts != null && !paymentAccounts.isEmpty()) {
                        paymentSection.setVisibility(View.VISIBLE);
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.no_bank_accounts_first_add_a_bank_in_accounts));
                    }
                } else {
                    paymentSection.setVisibility(View.GONE);
                }

                break;
            case R.id.addPaymentButton:
                // Saving is handed to the view model, which holds the entries and payments pushed
                // from this fragment.
                viewModel.saveInputCreditPayment();
                break;
            case R.id.addPaymentAmountButton:
                // Adds one payment row from the account and amount fields, which is separate from
                // saving through the view model.
                addPayment();
                break;
        }
    }
}
