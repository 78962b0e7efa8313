/*
 * Lets the user add sale and purchase accounts during onboarding and shows each kind in its own
 * list. onCreateView binds the views and takes the activity-scoped OnBoardingViewModel. It resets
 * both forms' state, subscribes to the two account lists and an action stream, starts a background
 * read of the device setting, and then wires the lists and the balance watchers. The add buttons
 * check the name, parse the optional opening balance with the organisation's currency format and
 * pass the result to the view model. When the view model reports an add, the matching form is
 * cleared, and tapping a list row forwards that account's key and type to the view model.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.AccountListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodels.OnBoardingViewModel;

import java.util.List;

public class OnBoardingSalesPurchaseFragment extends Fragment {
    /**
     * Filled in from R.id.saleAccountRv by OnBoardingSalesPurchaseFragment_ViewBinding, and set
     * back to null by its unbind; the other bound view fields follow the same rule.
     */
    @BindView
    RecyclerView saleAccountRv;
    @BindView
    EditText saleAccNameEdt;
    @BindView
    DecimalEditText saleAccOpeningBalanceEdt;
    @BindView
    EditText purAccountNameEdt;
    @BindView
    DecimalEditText purOpeningBalanceEdt;
    @BindView
    RecyclerView purchaseAccountRv;

    /**
     * Created in setupAccountRecyclerViews after the observers are registered in onCreateView;
     * LiveData delivers values to a lifecycle-bound observer only once the view lifecycle is
     * started, which is after onCreateView returns.
     */
    private AccountListAdapter saleAccountAdapter;
    private AccountListAdapter purchaseAccountAdapter;
    private OnBoardingViewModel viewModel;
    /**
     * Written by loadDeviceSetting on a background thread, and null until that finishes or when no
     * setting exists for the organisation; the add handlers read its currency format.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Separator that the balance watchers accept; it stays "." unless a loaded device setting
     * supplies another.
     */
    private String decimalSeparator = ".";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_sale_purchase, container, false);
        ButterKnife.bind(this, rootView);
        // Scoped to the activity, so this fragment shares one view model instance with anything
        // else in that activity that requests OnBoardingViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
        viewModel.clearSaleState();
        viewModel.clearPurchaseState();
        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // a recreated view subscribes afresh.
        viewModel.getSaleAccounts().observe(getViewLifecycleOwner(), saleAccountsObserver);
        viewModel.getPurchaseAccounts().observe(getViewLifecycleOwner(), purchaseAccountsObserver);
        viewModel.getActions().observe(getViewLifecycleOwner(), actionObserver);
        // Starts the load without waiting for it; deviceSetting and decimalSeparator are set
        // whenever the thread completes.
        loadAccountsInBackground();
        setupAccountRecyclerViews();
        addBalanceTextWatchers();
        return rootView;
    }

    /**
     * One handler serves both add buttons, which are told apart by view id; a blank name shows a
     * toast and nothing is added.
     */
    @OnClick
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.addSaleAccBtn:
                if (!validateSaleAccountName()) {
                    return;
                }
                // The opening balance is optional: a blank field keeps 0.0, otherwise the trimmed
                // text is parsed with the currency format from deviceSetting.
                double saleOpeningBalance = 0.0;
                if (Utils.isStringNotNull(saleAccOpeningBalanceEdt.getText().toString().trim()))
                    saleOpeningBalance = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), saleAccOpeningBalanceEdt.getText().toString().trim(), 11);
                // Sale accounts are added with type 1
                viewModel.addAccount(saleAccNameEdt.getText().toString().trim(), 1, 1, saleOpeningBalance);
                break;
            case R.id.addPurchaseAccBtn:
                if (!validatePurchaseAccountName()) {
                    return;
                }
                // Same optional-balance parsing as the sale branch, applied to the purchase field.
                double purchaseOpeningBalance = 0.0;
                if (Utils.isStringNotNull(purOpeningBalanceEdt.getText().toString().trim()))
                    purchaseOpeningBalance = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), purOpeningBalanceEdt.getText().toString().trim(), 11);
                // Purchase accounts are added with type 3
                viewModel.addAccount(purAccountNameEdt.getText().toString().trim(), 3, 3, purchaseOpeningBalance);
                break;
        }
    }

    /**
     * Pushes each new sale-account list from the view model into the sale adapter.
     */
    private Observer<List<AccountsEntity>> saleAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            saleAccountAdapter.setAccounts(accountsEntities);
        }
    };

    private Observer<List<AccountsEntity>> purchaseAccountsObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            purchaseAccountAdapter.setAccounts(accountsEntities);
        }
    };

    /**
     * Reacts to the view model's action codes; a null value, or any code other than 1 or 3, does
     * nothing.
     */
    private Observer<Integer> actionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer action) {
            if (action == null) {
                return;
            }
            // 1: a sale account was added, 3: a purchase account was added
            if (action.intValue() == 1) {
                // Resets the view model's sale state and then empties the name and balance fields,
                // so the form is ready for the next account.
                viewModel.clearSaleState();
                clearSaleFields();
            } else if (action.intValue() == 3) {
                viewModel.clearPurchaseState();
                clearPurchaseFields();
            }
        }
    };

    /**
     * Runs the device-setting database query off the main thread; the lambda keeps a reference to
     * this fragment until the query finishes.
     */
    private void loadAccountsInBackground() {
        Thread thread = new Thread(() -> refreshDeviceSetting(this));
        thread.start();
    }

    private void clearSaleFields() {
        saleAccNameEdt.setText("");
        saleAccOpeningBalanceEdt.setText("");
    }

    private void clearPurchaseFields() {
        purAccountNameEdt.setText("");
        purOpeningBalanceEdt.setText("");
    }

    /**
     * Loads only once: after deviceSetting is set, later calls return at once, but a null result
     * leaves it null so a later call would query again.
     */
    private void loadDeviceSetting() {
        if (Utils.isObjNotNull(deviceSetting)) {
            return;
        }
        // Organisation id comes from preferences, with 0 as the default when none is stored.
        long organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0l);
        deviceSetting = Utils.getDeviceSetting(AccountingAppDatabase.getInstance(getContext()).deviceSettingDao()
                .getDeviceSettingByOrganisationId(organisationId));
        // When no setting is found, the separator keeps its default ".".
        if (deviceSetting != null) {
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        }
    }

    /**
     * Valid when the trimmed name is non-empty; for example "   " trims to "", which shows the
     * add-name toast and returns false.
     */
    private boolean validateSaleAccountName() {
        boolean isValid = true;
        String accName = saleAccNameEdt.getText().toString().trim();
        if (!Utils.isStringNotNull(accName)) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_account_name));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Same check as validateSaleAccountName, applied to the purchase name field.
     */
    private boolean validatePurchaseAccountName() {
        boolean isValid = true;
        String accName = purAccountNameEdt.getText().toString().trim();
        if (!Utils.isStringNotNull(accName)) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_add_account_name));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Each list gets its own vertical LinearLayoutManager and its own adapter, and row taps go
     * through the static bridges to the matching select method.
     */
    private void setupAccountRecyclerViews() {
        LinearLayoutManager saleLayoutManager = new LinearLayoutManager(getActivity());
        saleAccountRv.setLayoutManager(saleLayoutManager);
        LinearLayoutManager purchaseLayoutManager = new LinearLayoutManager(getActivity());
        purchaseAccountRv.setLayoutManager(purchaseLayoutManager);
        saleAccountAdapter = new AccountListAdapter(getActivity(),
                (accountsEntity, position) -> onSaleAccountSelected(this, accountsEntity, position));
        saleAccountRv.setAdapter(saleAccountAdapter);
        purchaseAccountAdapter = new AccountListAdapter(getActivity(),
                (accountsEntity, position) -> onPurchaseAccountSelected(this, accountsEntity, position));
        purchaseAccountRv.setAdapter(purchaseAccountAdapter);
    }

    /**
     * Both watchers work the same way: beforeTextChanged keeps the old text, onTextChanged asks
     * Utils.getValidArgumentsToEnter to check the new text against that old text and the current
     * decimalSeparator, and a non-null result replaces the field text and moves the cursor to the
     * end.
     */
    private void addBalanceTextWatchers() {
        saleAccOpeningBalanceEdt.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validStr = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (validStr != null) {
                    // setText fires this watcher again, so the replacement passes through the same
                    // check; the re-entry stops only when the check returns null.
                    saleAccOpeningBalanceEdt.setText(validStr);
                    saleAccOpeningBalanceEdt.setSelection(validStr.length());
                }
            }
        });
        purOpeningBalanceEdt.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validStr = Utils.getValidArgumentsToEnter(s.toString(), previousString, decimalSeparator);
                if (validStr != null) {
                    purOpeningBalanceEdt.setText(validStr);
                    purOpeningBalanceEdt.setSelection(validStr.length());
                }
            }
        });
    }

    /**
     * Static bridge from the sale adapter's row callback to selectSaleAccount.
     */
    public static void onSaleAccountSelected(OnBoardingSalesPurchaseFragment fragment, AccountsEntity accountsEntity, int position) {
        fragment.selectSaleAccount(accountsEntity, position);
    }

    /**
     * Selects by the account's unique key with type 1, the same type used when adding a sale
     * account.
     */
    private void selectSaleAccount(AccountsEntity accountsEntity, int position) {
        viewModel.selectAccount(accountsEntity.getUniqueKeyOfAccount(), 1);
    }

    public static void onPurchaseAccountSelected(OnBoardingSalesPurchaseFragment fragment, AccountsEntity accountsEntity, int position) {
        fragment.selectPurchaseAccount(accountsEntity, position);
    }

    /**
     * Type 3 matches the type used when adding purchase accounts.
     */
    private void selectPurchaseAccount(AccountsEntity accountsEntity, int position) {
        viewModel.selectAccount(accountsEntity.getUniqueKeyOfAccount(), 3);
    }

    /**
     * Static entry point that the thread in loadAccountsInBackground uses to run
     * loadDeviceSetting.
     */
    public static void refreshDeviceSetting(OnBoardingSalesPurchaseFragment fragment) {
        fragment.loadDeviceSetting();
    }
}
