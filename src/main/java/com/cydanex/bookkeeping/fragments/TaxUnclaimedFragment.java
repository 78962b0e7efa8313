/*
 * Collects the tax part of an entry: tax accounts with amounts from a spinner, unclaimed-tax
 * payments from an autocomplete field, and a narration. onCreateView binds views, takes a
 * TaxInputViewModel scoped to the host activity, builds both lists and observes three LiveData
 * streams, so account lists and payments arrive later through observers. The local lists
 * addedTaxEntries and unclaimedPayments hold what the user added and are pushed back to the view
 * model after adds, edits and deletes. The save button leaves the persisting to
 * viewModel.saveTaxAndUnclaimed, and amounts are parsed and formatted with the device currency
 * format.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.adapters.ContraAccountAmountAdapter;
import com.cydanex.bookkeeping.adapters.TaxAmountDetailAdapter;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.dialog.PaymentAmountDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodel.TaxInputViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Receives delete callbacks from the tax list adapter and edit results from PaymentAmountDialog;
 * the two amount/account change callbacks are accepted but ignored.
 */
public class TaxUnclaimedFragment extends Fragment
        implements TaxAmountDetailAdapter.TaxAmountActionListener, PaymentAmountDialog.PaymentEditListener {

    @BindView(R.id.taxSelectionLayout)
    LinearLayout taxSelectionLayout;
    @BindView(R.id.taxListRv)
    RecyclerView taxListRv;
    @BindView(R.id.taxAmountEdt)
    DecimalEditText taxAmountEdt;
    @BindView(R.id.taxReceivableSpinner)
    Spinner taxReceivableSpinner;
    @BindView(R.id.narrationEdt)
    EditText narrationEdt;
    @BindView(R.id.createUnclaimedTaxAccBtn)
    Button createUnclaimedTaxAccBtn;
    @BindView(R.id.taxUnclaimedLayout)
    LinearLayout taxUnclaimedLayout;
    @BindView(R.id.taxUnclaimedAmountEdt)
    DecimalEditText taxUnclaimedAmountEdt;
    @BindView(R.id.taxUnclaimedListRv)
    RecyclerView taxUnclaimedListRv;
    @BindView(R.id.taxUnclaimedSpinner)
    AutoCompleteTextView taxUnclaimedAutoEdt;

    /**
     * Obtained from the activity's ViewModelProvider, so this instance is shared with anything
     * else in the same activity that asks for TaxInputViewModel.
     */
    private TaxInputViewModel viewModel;
    private TaxAmountDetailAdapter taxAmountAdapter;
    private ContraAccountAmountAdapter contraAccountAdapter;
    /**
     * May be null; setupTextWatchers and the spinner listener check it, but addTaxEntry and
     * addUnclaimedPayment read its currency format directly.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Tax accounts the user has added, each carrying its entered amount; also used by
     * isTaxAccountSelectable to reject the same account twice.
     */
    private List<AccountsEntity> addedTaxEntries = new ArrayList<>();
    /**
     * Replaced on each emission of the view model's tax accounts, then given a placeholder at
     * index 0 by setupTaxSpinner, so list index equals spinner position.
     */
    private List<AccountsEntity> taxAccounts;
    /**
     * Stays null until the first non-null emission; the unclaimed section will not open while it
     * is null or empty.
     */
    private List<AccountsEntity> unclaimedAccounts;
    /**
     * A copy of the latest payments from the view model, edited locally and sent back whole
     * through viewModel.setPayments.
     */
    private List<PaymentEntity> unclaimedPayments = new ArrayList<>();
    /**
     * Default until setupTextWatchers reads the device currency format; passed to the input filter
     * for both amount fields.
     */
    private String decimalSeparator = ".";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tax_unclaimed, container, false);
        ButterKnife.bind(this, rootView);
        // Reading the device setting here, before the setup calls, matters because both adapters
        // and the text watchers receive it.
        viewModel = new ViewModelProvider(requireActivity()).get(TaxInputViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        setupTaxList();
        // Must run before observing getPayments, because paymentsObserver calls
        // contraAccountAdapter.setPayments and would hit a null adapter otherwise.
        setupUnclaimedList();
        viewModel.loadTaxAccounts();
        viewModel.loadUnclaimedAccounts();
        // Observers use the view lifecycle, so they stop when the view is destroyed and are
        // attached afresh if the view is recreated.
        viewModel.getTaxAccounts().observe(getViewLifecycleOwner(), taxAccountsObserver);
        viewModel.getUnclaimedAccounts().observe(getViewLifecycleOwner(), unclaimedAccountsObserver);
        viewModel.getPayments().observe(getViewLifecycleOwner(), paymentsObserver);
        setupTextWatchers();

        return rootView;
    }

    @OnClick({R.id.createUnclaimedTaxAccBtn, R.id.taxUnclaimedBtn, R.id.addTaxBtn, R.id.taxReceivableTitle,
            R.id.taxUnclaimedTitle, R.id.addTaxUnclaimedBtn})
    void onItemClick(View v) {
        // One handler serves all six clickable views; the ids are wired to it by the binding
        // class.
        switch (v.getId()) {
            case R.id.taxReceivableTitle:
                // Toggles the tax selection panel; nothing else here changes its visibility.
                if (taxSelectionLayout.getVisibility() == View.GONE) {
                    taxSelectionLayout.setVisibility(View.VISIBLE);
                } else {
                    taxSelectionLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.addTaxBtn:
                addTaxEntry();
                break;
            case R.id.taxUnclaimedTitle:
                if (taxUnclaimedLayout.getVisibility() == View.GONE) {
                    // Opens the unclaimed panel only when at least one unclaimed account has
                    // loaded; otherwise it shows a hint to create one first.
                    if (unclaimedAccounts != null && !unclaimedAccounts.isEmpty()) {
                        taxUnclaimedLayout.setVisibility(View.VISIBLE);
                    } else {
                        Utils.showToastMsg(getActivity(), getString(R.string.msg_add_unclaimed_tax_account));
                    }
                } else {
                    taxUnclaimedLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.addTaxUnclaimedBtn:
                addUnclaimedPayment();
                break;
            case R.id.createUnclaimedTaxAccBtn:
                // Opens the account creation screen with two extras; the unclaimed list here is
                // refreshed only by the view model's LiveData, not by a result from that screen.
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                intent.putExtra("manual_account", 8);
                intent.putExtra("is_unclaimed", 8);
                startActivity(intent);
                break;
            case R.id.taxUnclaimedBtn:
                // The fragment's inputs to the save are the narration, tax entries and payments it
                // has already pushed to the view model.
                viewModel.saveTaxAndUnclaimed();
                break;
        }
    }

    /**
     * Converts each account name through Utils.getAccountName in place, then rebuilds the spinner;
     * a null list would throw in the loop.
     */
    private Observer<List<AccountsEntity>> taxAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            for (AccountsEntity account : accountsEntities) {
                account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
            }
            taxAccounts = accountsEntities;
            setupTaxSpinner();
        }
    };

    private Observer<List<AccountsEntity>> unclaimedAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            // Ignores null emissions, keeping the last list; an empty list hides the unclaimed
            // panel instead of building an empty dropdown.
            if (Utils.isObjNotNull(accountsEntities)) {
                for (AccountsEntity account : accountsEntities) {
                    account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }
                unclaimedAccounts = accountsEntities;
                if (!unclaimedAccounts.isEmpty()) {
                    // The adapter is built over this same list instance, so the name rewrite above
                    // is what the dropdown shows.
                    setupUnclaimedAutoComplete(accountsEntities);
                } else {
                    taxUnclaimedLayout.setVisibility(View.GONE);
                }
            }
        }
    };


    private Observer<List<PaymentEntity>> paymentsObserver = new Observer<List<PaymentEntity>>() {
        @Override
        public void onChanged(List<PaymentEntity> paymentEntities) {
            if (paymentEntities != null) {
                // Copied so local add/remove/set calls do not change the list object held by the
                // view model; a null emission keeps the previous copy.
                unclaimedPayments = new ArrayList<>(paymentEntities);
            }
            // The displayed list is updated only here; the add, edit and delete paths just call
            // viewModel.setPayments.
            contraAccountAdapter.setPayments(paymentEntities);
        }
    };

    private void setupTextWatchers() {
        // Falls back to a dot when no device setting exists, e.g. currency format unavailable.
        decimalSeparator = Utils.isObjNotNull(deviceSetting) ? Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat()) : ".";

        narrationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Pushes the narration on every keystroke, so the view model always holds the
                // current text without a separate read at save time.
                viewModel.setNarration(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        taxAmountEdt.addTextChangedListener(new TextWatcher() {
            // Text before the current edit, captured in beforeTextChanged so the filter can
            // compare the new text with it.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-null result means the text must be replaced; setText then re-enters this
                // watcher, and the cursor is moved to the end because setText resets it.
                String resultString = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (resultString != null) {
                    taxAmountEdt.setText(resultString);
                    taxAmountEdt.setSelection(resultString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        taxUnclaimedAmountEdt.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same filtering as the tax amount field, with its own previousText so the two
                // fields do not share state.
                String resultString = Utils.getValidArgumentsToEnter(charSequence.toString(), previousText, decimalSeparator);
                if (resultString != null) {
                    taxUnclaimedAmountEdt.setText(resultString);
                    taxUnclaimedAmountEdt.setSelection(resultString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Adds the chosen tax account with the typed amount. Example: account at position 2 selected
     * and "150" typed → amount parsed with the currency format, account appended, adapter and view
     * model updated, inputs cleared.
     */
    private void addTaxEntry() {
        // Position 0 is the "Select Tax" placeholder. The spinner's listener also keeps no
        // selected account when the device settings are missing.
        if (taxReceivableSpinner.getSelectedItemPosition() == 0
                || !Utils.isObjNotNull(viewModel.getSelectedTaxAccount())) {
            Utils.showToastMsg(getActivity(), "Select Tax Account");
        } else if (!Utils.isStringNotNull(taxAmountEdt.getText().toString().trim())) {
            Utils.showToastMsg(getActivity(), "Please add Tax Amount");
        } else {
            AccountsEntity tax = viewModel.getSelectedTaxAccount();
            // The amount is written onto the selected AccountsEntity object itself, which is then
            // stored in the list.
            tax.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                    taxAmountEdt.getText().toString(), 11));
            addedTaxEntries.add(tax);
            taxAmountAdapter.setAccounts(addedTaxEntries);
            // The view model receives the same list instance that this fragment keeps appending
            // to.
            viewModel.setTaxEntries(addedTaxEntries);
            // Clearing returns the spinner to the placeholder so the next add needs a fresh
            // selection.
            resetTaxInputs();
        }
    }

    private void addUnclaimedPayment() {
        // Needs both a stored selection and non-blank text; the text check catches the field being
        // cleared, since the selection is only set when a dropdown item is clicked.
        if (!Utils.isObjNotNull(viewModel.getSelectedUnclaimedAccount()) ||
                taxUnclaimedAutoEdt.getText().toString().trim().equals("")) {
            Utils.showToastMsg(getActivity(), "Select account");
        } else if (taxUnclaimedAmountEdt.getText().toString().trim().equals("")) {
            Utils.showToastMsg(getActivity(), "Enter amount");
        } else {
            AccountsEntity account = viewModel.getSelectedUnclaimedAccount();
            PaymentEntity payment = new PaymentEntity();
            // The account name goes into the payment's bank name field and the account's unique
            // key into its account reference.
            payment.setBankName(account.getNameOfAccount());
            payment.setUniqueKeyFKAccount(account.getUniqueKeyOfAccount());
            payment.setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                    taxUnclaimedAmountEdt.getText().toString().trim(), 11));
            // Each new payment is stamped with the current time and a fixed note; onPaymentEdited
            // applies the same two values.
            payment.setDateOfPayment(new Date());
            payment.setNote("Payment of Tax");
            unclaimedPayments.add(payment);
            // The whole list is pushed; the RecyclerView changes only once paymentsObserver
            // receives it.
            viewModel.setPayments(unclaimedPayments);
            resetUnclaimedInputs();
        }

    }

    private void resetTaxInputs() {
        viewModel.setSelectedTaxAccount(null);
        // Moving to position 0 also fires the spinner listener, whose placeholder branch clears
        // the amount and selection again.
        taxReceivableSpinner.setSelection(0);
        taxAmountEdt.setText("");
    }

    private void resetUnclaimedInputs() {
        viewModel.setSelectedUnclaimedAccount(null);
        taxUnclaimedAutoEdt.setText("");
        taxUnclaimedAmountEdt.setText("");
    }

    /**
     * Despite the name, this handles the unclaimed autocomplete: the clicked item comes from the
     * adapter at pos and becomes the selected unclaimed account.
     */
    private void onTaxAccountSelected(AdapterView<?> adapterView, View view, int pos, long rowId) {
        AccountsEntity accounts = (AccountsEntity) adapterView.getAdapter().getItem(pos);
        viewModel.setSelectedUnclaimedAccount(accounts);
    }

    /**
     * Lets a click show the full list without typing, as long as the data set is not empty.
     */
    private void showDropDownOnClick(List list, View view) {
        try {
            if (Utils.isObjNotNull(list) && list.size() > 0) {
                taxUnclaimedAutoEdt.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the click case but on gaining focus; losing focus does nothing.
     */
    private void showDropDownOnFocus(List list, View view, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (Utils.isObjNotNull(list) && list.size() > 0) {
                    taxUnclaimedAutoEdt.showDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on every non-empty emission, replacing the adapter and all listeners; the lambdas
     * capture this particular dataSet.
     */
    private void setupUnclaimedAutoComplete(List<AccountsEntity> dataSet) {
        ArrayAdapter<AccountsEntity> adapter = new ArrayAdapter(Objects.requireNonNull(getActivity()),
                R.layout.list_item_auto_complete, dataSet);
        // With threshold 1 the list filters after one typed character; click and focus show it
        // with none.
        taxUnclaimedAutoEdt.setThreshold(1);
        taxUnclaimedAutoEdt.setAdapter(adapter);
        // Height and offset are in pixels, so the visible height differs between screen densities.
        taxUnclaimedAutoEdt.setDropDownHeight(360);
        taxUnclaimedAutoEdt.setDropDownVerticalOffset(3);
        taxUnclaimedAutoEdt.setEnabled(true);
        taxUnclaimedAutoEdt.setOnClickListener(view -> showDropDownOnClick(dataSet, view));
        taxUnclaimedAutoEdt.setOnFocusChangeListener((view, hasFocus) -> showDropDownOnFocus(dataSet, view, hasFocus));
        taxUnclaimedAutoEdt.setOnItemClickListener(
                (parent, view, position, id) -> onTaxAccountSelected(parent, view, position, id));
    }

    private void setupTaxList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        taxListRv.setLayoutManager(mLayoutManager);
        // The adapter is given the device setting here and updated only through setAccounts; this
        // fragment receives its delete callbacks.
        taxAmountAdapter = new TaxAmountDetailAdapter(getActivity(), deviceSetting, null);
        taxListRv.setAdapter(taxAmountAdapter);
        taxAmountAdapter.setListener(this);
    }

    private void setupTaxSpinner() {
        // Placeholder entry at position 0 stands for "no tax selected"
        AccountsEntity select = new AccountsEntity();
        select.setNameOfAccount("Select Tax");
        select.setAmount(0);
        // Mutates the list received from the view model; later emissions are handled the same way,
        // each getting one placeholder at index 0.
        taxAccounts.add(0, select);
        ArrayAdapter<AccountsEntity> dataAdapter = new ArrayAdapter<>(
                Objects.requireNonNull(getActivity()),
                android.R.layout.simple_spinner_item,
                taxAccounts);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        taxReceivableSpinner.setAdapter(dataAdapter);
        taxReceivableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Duplicate check first; if it fails the spinner is already back at 0 and nothing
                // else happens for this event.
                AccountsEntity selected = (AccountsEntity) parent.getAdapter().getItem(position);
                if (isTaxAccountSelectable(selected)) {
                    // Reads the spinner position rather than the callback's position; a missing
                    // device setting takes the clearing branch, so no account can be selected
                    // then.
                    if (taxReceivableSpinner.getSelectedItemPosition() != 0 && Utils.isObjNotNull(deviceSetting)) {
                        // Pre-fills the amount field with the account's stored amount, formatted
                        // for editing with the device currency format.
                        String tax = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                selected.getAmount(), 11);
                        taxAmountEdt.setText(tax);
                        viewModel.setSelectedTaxAccount(selected);
                    } else {
                        taxAmountEdt.setText("");
                        viewModel.setSelectedTaxAccount(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupUnclaimedList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        taxUnclaimedListRv.setLayoutManager(mLayoutManager);
        contraAccountAdapter = new ContraAccountAmountAdapter(getActivity());
        contraAccountAdapter.setDeviceSetting(deviceSetting);
        taxUnclaimedListRv.setAdapter(contraAccountAdapter);
        contraAccountAdapter.setOnItemActionListener(new ContraAccountAmountAdapter.OnItemActionListener() {
            @Override
            public void onItemDelete(int position) {
                // The position refers to the local copy, which matches the adapter as long as both
                // came from the same emission.
                unclaimedPayments.remove(position);
                viewModel.setPayments(unclaimedPayments);
            }

            @Override
            public void onItemClick(PaymentEntity payment, int position) {
                PaymentAmountDialog paymentAmountDialog = new PaymentAmountDialog();
                // The dialog gets the unclaimed accounts for re-selection and reports back through
                // onPaymentEdited with the same position.
                paymentAmountDialog.initialize(unclaimedAccounts, deviceSetting, payment, position, 0, TaxUnclaimedFragment.this);
                paymentAmountDialog.show(getChildFragmentManager(), "editPaymentDialog");
            }
        });
    }

    /**
     * Returns false only for a real account whose unique key already exists in addedTaxEntries,
     * after showing a toast and resetting the spinner.
     */
    private boolean isTaxAccountSelectable(AccountsEntity account) {
        boolean isSelectable = true;
        // Position 0 skips the comparison, because the placeholder built in setupTaxSpinner has no
        // unique key set.
        if (taxReceivableSpinner.getSelectedItemPosition() != 0) {
            for (int i = 0; i < addedTaxEntries.size(); i++) {
                if (account.getUniqueKeyOfAccount().equals(addedTaxEntries.get(i).getUniqueKeyOfAccount())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_account_already_added));
                    // Resetting triggers onItemSelected for position 0, which clears the amount
                    // field and the stored selection.
                    taxReceivableSpinner.setSelection(0);
                    return false;
                }
            }
        }
        return isSelectable;
    }

    @Override
    public void onDeleteRequested(int pos) {
        // Only the local list and adapter are updated here; the view model keeps the list instance
        // it was given in addTaxEntry.
        addedTaxEntries.remove(pos);
        taxAmountAdapter.setAccounts(addedTaxEntries);
    }

    @Override
    public void onAmountChanged(String amount, int position) {

    }

    @Override
    public void onAccountChanged(AccountsEntity account, int position) {

    }

    @Override
    public void onPaymentEdited(PaymentEntity payment, int position) {
        // Re-stamps the edited payment with the current time and the fixed note, matching how new
        // payments are created.
        payment.setDateOfPayment(new Date());
        payment.setNote("Payment of Tax");
        // Replaces in place so the row keeps its position, then pushes the whole list and clears
        // the unclaimed inputs.
        unclaimedPayments.set(position, payment);
        viewModel.setPayments(unclaimedPayments);
        resetUnclaimedInputs();
    }
}
