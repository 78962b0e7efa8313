package app.invoice2;

import app.viewmodel.SetupViewModel;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;

import app.adapters.AccountsAdapter3;

/**
 * Setup screen for adding and deleting cash and bank accounts. Cash uses type code 11 and bank
 * uses 7 in addAccountAsync, deleteAccountAsync and actionObserver alike. If one of these codes
 * changes, the others must change with it.
 */
public class AccountEntryFragment
        extends Fragment
        implements View.OnClickListener {

    private SetupViewModel viewModel;
    /**
     * Assigned only by settingObserver. onClick reads it only when an amount was typed, so an
     * empty amount field never touches it.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * The amount TextWatchers use this default until settingObserver replaces it with the
     * separator of the device currency format.
     */
    private String decimalSeparator = ".";

    // view objects ;-
    EditText
            firstNameInput,
            secondNameInput;

    DecimalEditText
            firstAmountInput,
            secondAmountInput;

    RecyclerView
            firstRecyclerView,
            secondRecyclerView;

    private AccountsAdapter3
            firstAdapter,
            secondAdapter;

    // binding the views ;-
    private void bindViews(View view) {
        firstNameInput = view.findViewById(R.id.acc_name1nt);
        firstAmountInput = view.findViewById(R.id.obaltnt);
        secondNameInput = view.findViewById(R.id.acc_name2nt);
        secondAmountInput = view.findViewById(R.id.balTnt2);
        firstRecyclerView = view.findViewById(R.id.AstRy);
        secondRecyclerView = view.findViewById(R.id.LibRy);
    }

    // view click callback on CASH accounts list ;-
    private void onFirstAccountClicked(AccountsEntity account, int position) {
        // call the delete async call via viewModel ;-
        String longCode = account.getUniqueKeyOfAccount();
        // Clicking any row in the cash list deletes that account at once. The type sent must be
        // the cash code 11, the same code used when it was added.
        int type = 11; // cash type
        viewModel.deleteAccountAsync(longCode, type);
    }

    // view click callback on BANK accounts list ;-
    private void onSecondAccountClicked(AccountsEntity account, int position) {
        // call the delete async call via viewModel ;-
        String longCode = account.getUniqueKeyOfAccount();
        // Clicking any row in the bank list deletes that account at once. The type sent must be
        // the bank code 7, the same code used when it was added.
        int type = 7; // bank type
        viewModel.deleteAccountAsync(longCode, type);
    }

    // setting up adapters for RecyclerView ;-
    private void setupRecyclerViews() {
        // left column (cash list) ;-
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        firstRecyclerView.setLayoutManager(layoutManager);

        // right column (bank list) ;-
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        secondRecyclerView.setLayoutManager(layoutManager2);

        // set the adapter for left column (CASH)
        firstAdapter = new AccountsAdapter3(
                getActivity(),
                this::onFirstAccountClicked);
        firstRecyclerView.setAdapter(firstAdapter);


        // set the adapter for right column (BANK)
        secondAdapter = new AccountsAdapter3(
                getActivity(),
                this::onSecondAccountClicked);
        secondRecyclerView.setAdapter(secondAdapter);
    }

    // notify the user if the input name is invalid (first) ;-
    private boolean isFirstNameValid() {
        boolean result = true;
        // Trim makes a whitespace-only name count as empty. The toast is shown and false is
        // returned, so onClick adds nothing.
        String name = firstNameInput.getText().toString().trim();
        if (name.equals("")) {
            Utils.showToastMsg(
                    getActivity(),
                    getString(R.string.basic_txt_name_invalid));
            result = false;
        }
        return result;
    }


    // notify the user if the input name is invalid (second) ;-
    private boolean isSecondNameValid() {
        boolean result = true;
        String name = secondNameInput.getText().toString().trim();
        if (name.equals("")) {
            Utils.showToastMsg(
                    getActivity(),
                    getString(R.string.basic_txt_name_invalid));
            result = false;
        }
        return result;
    }

    // clear inputs after successful addition of cash account ;-
    private void clearFirstInputs() {
        firstNameInput.setText("");
        firstAmountInput.setText("");
    }

    // clear inputs (second section as its bank) ;-
    private void clearSecondInputs() {
        secondNameInput.setText("");
        secondAmountInput.setText("");
    }

    // when user wants to insert record ;-
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            // to add CASH account ;-
            case R.id.addButton1:
                if (isFirstNameValid()) {
                    double cashAmt = 0;
                    // An empty amount field leaves the opening balance at 0 without parsing. A
                    // non-empty one is parsed with the current currency format.
                    if (Utils.isStringNotNull(firstAmountInput.getText().toString().trim())) {
                        if (deviceSetting == null) break;
                        cashAmt = Utils.convertStringToDouble(
                                deviceSetting.getCurrencyFormat(),
                                firstAmountInput.getText().toString().trim(),
                                11
                        );
                    }
                    String cash = firstNameInput.getText().toString().trim();
                    // with and type are both the cash code 11. actionObserver reacts to 11 by
                    // reloading the cash list and clearing these inputs.
                    int with = 11;
                    int type = 11;

                    viewModel.addAccountAsync(cash, with, type, cashAmt);

                }
                break;

            // to add BANK account ;-
            case R.id.addBnbutton:
                if (isSecondNameValid()) {
                    double bankAmt = 0;
                    if (Utils.isStringNotNull(secondAmountInput.getText().toString().trim())) {
                        if (deviceSetting == null) break;
                        bankAmt = Utils.convertStringToDouble(
                                deviceSetting.getCurrencyFormat(),
                                secondAmountInput.getText().toString().trim(),
                                11
                        );
                    }
                    String bank = secondNameInput.getText().toString().trim();
                    // with and type are both the bank code 7. actionObserver reacts to 7 by
                    // reloading the bank list and clearing these inputs.
                    int with = 7;
                    int type = 7;
                    viewModel.addAccountAsync(bank, with, type, bankAmt);
                }
                break;
        }
    }

    // Observer to fetch the master account list which contains CASH accounts ;-
    private Observer<List<AccountsEntity>> firstAccountsObserver =
            new Observer<List<AccountsEntity>>() {
                @Override
                public void onChanged(List<AccountsEntity> accounts) {
                    firstAdapter.setAccounts(accounts);
                }
            };

    // Observer to fetch the master account list which contains BANK accounts ;-
    private Observer<List<AccountsEntity>> secondAccountsObserver =
            new Observer<List<AccountsEntity>>() {
                @Override
                public void onChanged(List<AccountsEntity> accounts) {
                    secondAdapter.setAccounts(accounts);
                }
            };


    // Observer to fetch whether the inserted record for cash or bank  ;-
    private Observer<Integer> actionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer action) {
            if (action == null) return;

            // A value other than 11 or 7 is ignored, and both input sections stay as typed.
            if (action == 11) {
                // trigger a reload of cash accounts only
                viewModel.reloadCashAccounts();
                clearFirstInputs();
            } else if (action == 7) {
                viewModel.reloadBankAccounts();
                clearSecondInputs();
            }
        }
    };

    // Observer to fetch the setting , we need this to convert the amount entered with decimals ;-
    private Observer<DeviceSettingEntity> settingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            // A null setting keeps the previous one. deviceSetting stays null until the first
            // non-null value arrives.
            if (deviceSettingEntity != null) {
                deviceSetting = deviceSettingEntity;
                // The separator comes from the currency format, and both amount fields are
                // emptied. This way text typed under the previous separator is never parsed with
                // the new format.
                decimalSeparator = Utils.getdecimalSeparator(
                        deviceSetting.getCurrencyFormat()
                );
                // Once setting loaded, clear the amount inputs
                firstAmountInput.setText("");
                secondAmountInput.setText("");
            }
        }
    };


    // disable any invalid characters entered by the user  ;-
    private void addTextWatchers() {
        // logic for Cash input ;-
        firstAmountInput.addTextChangedListener(new TextWatcher() {
            // Snapshot taken in beforeTextChanged, so getValidArgumentsToEnter can compare the new
            // text with the text before this edit.
            String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newString = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(
                        newString,
                        oldString,
                        decimalSeparator
                );
                // setText below fires this same watcher again. Returning on null is the only path
                // that stops the repeat, so getValidArgumentsToEnter must return null for text it
                // accepts unchanged.
                if (finalString == null) return;

                try {
                    firstAmountInput.setText(finalString);
                    // Replacing the text moves the cursor, so it is put back at the end of the
                    // corrected value.
                    firstAmountInput.setSelection(finalString.length());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* no op */
            }
        });

        // logic for Bank account input ;-
        secondAmountInput.addTextChangedListener(new TextWatcher() {
            String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newString = s.toString();
                String finalString = Utils.getValidArgumentsToEnter(newString, oldString, decimalSeparator);

                // Same rule as the cash field: only a null result ends the repeat caused by
                // setText.
                if (finalString == null) return;

                try {
                    secondAmountInput.setText(finalString);
                    secondAmountInput.setSelection(finalString.length());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) { /* no-op */ }
        });
    }




    // initializing the fragment view ;-
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_name, container, false);

        // bind the views ;-
        bindViews(view);

        // click listeners ;-
        bindClickListeners(view);

        // fetch the view model and observer ;-
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        // The view model is scoped to the activity, so its settings and account lists are shared
        // with any fragment of the same activity that asks for SetupViewModel.
        viewModel.getDeviceSettingLive().observe(getViewLifecycleOwner(), settingObserver);
        // The list observers call the adapters without a null check. setupRecyclerViews below must
        // have run before either list delivers a value.
        viewModel.getCashAccounts().observe(getViewLifecycleOwner(), firstAccountsObserver);
        viewModel.getBankAccounts().observe(getViewLifecycleOwner(), secondAccountsObserver);
        viewModel.getAccountTypeLive().observe(getViewLifecycleOwner(), actionObserver);

        // load the account lists ;-
        viewModel.reloadCashAccounts();
        viewModel.reloadBankAccounts();

        // recycler adapter setup ;-
        setupRecyclerViews();

        // if its a valid string for decimal/amount input? this helps showing the user "," or "."
        addTextWatchers();

        return view;
    }

    private void bindClickListeners(View view) {
        // These ids must match the cases in onClick, or a click is silently ignored.
        view.findViewById(R.id.addButton1).setOnClickListener(this);
        view.findViewById(R.id.addBnbutton).setOnClickListener(this);
    }
}
