/*
 * Records a transfer of an amount from one account to another. On view creation it takes the
 * payment view model shared with the activity and reads the device settings. It then asks the view
 * model to load two account lists: all accounts feed the "from" field and the second accounts feed
 * the "to" field. Text watchers copy the narration into the view model and pass each amount edit
 * through Utils.getValidArgumentsToEnter, which may replace it. When the view model reports
 * isReady, the selected first and second accounts are also observed to prefill both fields. The
 * pay button validates that both accounts are chosen and both amounts are equal and non-zero. It
 * then stores the amounts on the selected accounts and calls refreshPaymentGiven when isReady,
 * otherwise savePaymentReceived.
 */
package app.invoice2;

import app.viewmodel.PaymentViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.List;
import java.util.Objects;

public class TransferFragment extends Fragment implements View.OnClickListener {

    /**
     * Device settings supply the currency format used to parse and format every amount. They may
     * be null, and each use is checked.
     */
    private DeviceSettingEntity settings;
    private PaymentViewModel viewModel;
    LinearLayout fromLayout, toLayout;
    AccountAutoCompleteView fromAccountView, toAccountView;
    DecimalEditText fromAmountView, toAmountView;
 EditText descriptionView;
    public TransferFragment() {
        // Required empty public constructor
    }

    /**
     * The latest second-account list. The "to" field's click and focus handlers only open the
     * drop-down when this list is non-null and non-empty.
     */
    private List<AccountsEntity> accounts;
    private void setupClickListeners(View view) {
        View payButton = view.findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
    }

    /**
     * Falls back to "." as the decimal separator when settings are missing.
     */
    private void setupTextWatchers() {
        String decimalSeparator = ".";
        if (Utils.isObjNotNull(settings)) {
            decimalSeparator = Utils.getdecimalSeparator(settings.getCurrencyFormat());
        }
        // The stored narration is restored before the watcher is attached, so this initial fill is
        // not echoed back through setNarration.
        descriptionView.setText(viewModel.getNarration());
        descriptionView.addTextChangedListener(new TextWatcher() {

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
        // Copied into an effectively final local because the anonymous watchers below capture it.
        String finalDecimalSeparator = decimalSeparator;
        toAmountView.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was just before the current edit, so the validator can compare
            // the old text with the new one.
            String prevText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prevText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A non-null result is the corrected text. Setting it re-enters this watcher with
                // that text, and the cursor is then moved to its end. A null result keeps the edit
                // as typed.
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(s.toString(), prevText, finalDecimalSeparator);
                if (validArgumentsToEnter != null) {
                    toAmountView.setText(validArgumentsToEnter);
                    toAmountView.setSelection(validArgumentsToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        fromAmountView.addTextChangedListener(new TextWatcher() {
            String prevText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prevText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same filtering as the "to" amount, applied to the "from" field.
                String validArgumentsToEnter = Utils.getValidArgumentsToEnter(s.toString(), prevText, finalDecimalSeparator);
                if (validArgumentsToEnter != null) {
                    fromAmountView.setText(validArgumentsToEnter);
                    fromAmountView.setSelection(validArgumentsToEnter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void bindViews(View view) {
        fromLayout = view.findViewById(R.id.amount_layout);
        toLayout = view.findViewById(R.id.to_layout);
        fromAccountView = view.findViewById(R.id.from_account);
        fromAmountView = view.findViewById(R.id.from_amount);
        descriptionView = view.findViewById(R.id.description);
        toAccountView = view.findViewById(R.id.to_account);
        toAmountView = view.findViewById(R.id.to_amount);
    }

    /**
     * Replaces each account's name in place with the value from Utils.getAccountName before the
     * list is given to the "from" drop-down.
     */
    private void onAccountsLoaded(List<AccountsEntity> accountsEntities) {
        if (Utils.isObjNotNull(accountsEntities)) {
            for (AccountsEntity entity : accountsEntities) {
                entity.setNameOfAccount(Utils.getAccountName(getActivity(), entity.getNameOfAccount()));
            }
            setupFromAccountInput(accountsEntities);
        }
    }

    /**
     * Any exception while opening the drop-down is printed and then swallowed.
     */
    private void onToAccountClick(View view) {
        try {
            if (Utils.isObjNotNull(accounts) && accounts.size() > 0)
                toAccountView.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToAccountFocusChanged(View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accounts) && accounts.size() > 0)
                toAccountView.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picking an account also puts that account's amount into the "to" amount field. The field is
     * left blank when settings are missing.
     */
    private void onToAccountItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setCounterAccount(account);
        toAmountView.setText(Utils.isObjNotNull(settings) ? Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), account.getAmount(), 11) : "");
    }

    /**
     * Ignores null emissions. It fills the amount, the name and the view model's counter account
     * from the observed second account.
     */
    private void fillToAccount(AccountsEntity account) {
        if (account != null) {
            String amount = "";
            if (Utils.isObjNotNull(settings)) {
                amount = Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), account.getAmount(), 11);
            }
            toAmountView.setText(amount);
            toAccountView.setText(account.getNameOfAccount());
            viewModel.setCounterAccount(account);
        }
    }

    private void onFromAccountClick(List<AccountsEntity> accountsEntities, View view) {
        try {
            if (Utils.isObjNotNull(accountsEntities) && accountsEntities.size() > 0)
                fromAccountView.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFromAccountFocusChanged(List<AccountsEntity> accountsEntities, View view, boolean hasFocus) {
        try {
            if (hasFocus && Utils.isObjNotNull(accountsEntities) && accountsEntities.size() > 0)
                fromAccountView.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the "to" side, this only sets the primary account and leaves the "from" amount field
     * unchanged.
     */
    private void onFromAccountItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AccountsEntity account = (AccountsEntity) parent.getAdapter().getItem(position);
        viewModel.setPrimaryAccount(account);
    }

    /**
     * Ignores null emissions. It fills the amount, the name and the primary account from the
     * observed first account.
     */
    private void fillFromAccount(AccountsEntity account) {
        if (account != null) {
            String amount = "";
            if (Utils.isObjNotNull(settings)) {
                amount = Utils.convertDoubleToStringEdit(settings.getCurrencyFormat(), account.getAmount(), 11);
            }
            fromAmountView.setText(amount);
            fromAccountView.setText(account.getNameOfAccount());
            viewModel.setPrimaryAccount(account);
        }
    }

    /**
     * Kept as fields so that each observe call in onCreateView registers the same observer
     * instance.
     */
    private final Observer<List<AccountsEntity>> accountsLoadedObserver = this::onAccountsLoaded;
    private final Observer<List<AccountsEntity>> accountsChangedObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities)) {
                for (AccountsEntity entity : accountsEntities) {
                    entity.setNameOfAccount(Utils.getAccountName(getActivity(), entity.getNameOfAccount()));
                }
                // Must be stored before setupToAccountInput, which builds its adapter from this
                // field.
                accounts = accountsEntities;
                setupToAccountInput();
            }
        }
    };

    /**
     * A threshold of 1 shows suggestions after one typed character. Each emission of the
     * second-account list rebuilds the adapter and registers the listeners again.
     */
    private void setupToAccountInput() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ArrayAdapter<AccountsEntity> toAdapter = new
                ArrayAdapter<>(activity, R.layout.drop_down_layout, accounts);
        toAccountView.setThreshold(1);
        toAccountView.setAdapter(toAdapter);
        toAccountView.setDropDownHeight(360);
        toAccountView.setDropDownVerticalOffset(3);
        toAccountView.setEnabled(true);
        toAccountView.setOnClickListener(this::onToAccountClick);
        toAccountView.setOnFocusChangeListener(this::onToAccountFocusChanged);
        toAccountView.setOnItemClickListener(this::onToAccountItemSelected);
        if (viewModel.isReady()) {
            viewModel.refreshSecondAccountAmount();
            viewModel.getSecondAccount().observe(getViewLifecycleOwner(), this::fillToAccount);
        }
    }

    /**
     * The list is captured by the click and focus lambdas, so those handlers check the list from
     * the emission that set them up.
     */
    private void setupFromAccountInput(List<AccountsEntity> accountsEntities) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ArrayAdapter<AccountsEntity> adapter = new
                ArrayAdapter<>(activity, R.layout.drop_down_layout, accountsEntities);
        fromAccountView.setThreshold(1);
        fromAccountView.setAdapter(adapter);
        fromAccountView.setDropDownHeight(360);
        fromAccountView.setDropDownVerticalOffset(3);
        fromAccountView.setEnabled(true);
        fromAccountView.setOnClickListener(v -> onFromAccountClick(accountsEntities, v));
        fromAccountView.setOnFocusChangeListener((v, hasFocus) -> onFromAccountFocusChanged(accountsEntities, v, hasFocus));
        fromAccountView.setOnItemClickListener((parent, v, position, id) -> onFromAccountItemSelected(parent, v, position, id));
        if (viewModel.isReady()) {
            viewModel.refreshAllAccountAmount(1);
            viewModel.getFirstAccount().observe(getViewLifecycleOwner(), this::fillFromAccount);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. The
     * order is: "to" amount empty, settings missing, "from" amount empty, no counter account, "to"
     * amount zero, no primary account, "from" amount zero, amounts unequal. For example, "100.00"
     * and "100" both parse to 100.0 and pass, while 100 against 99.5 fails with total_mismatch.
     * The comparison is exact equality on doubles.
     */
    private boolean validateInput() {
        String amountString = toAmountView.getText().toString().trim();

        if (!TextUtils.isEmpty(amountString)) {
            double amount = 0;
            if (Utils.isObjNotNull(settings)) {
                amount = Utils.convertStringToDouble(settings.getCurrencyFormat(), toAmountView.getText().toString().trim(), 11);
            } else {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.invalid_setting));
                return false;
            }
            String totalAmountString = fromAmountView.getText().toString().trim();
            if (TextUtils.isEmpty(totalAmountString)) {
                Utils.showToastMsg(getActivity(), getString(R.string.please_enter_total_amount));
                return false;
            }
            double totalAmount = 0;
            if (Utils.isObjNotNull(settings)) {
                totalAmount = Utils.convertStringToDouble(settings.getCurrencyFormat(), fromAmountView.getText().toString().trim(), 11);
            } else {
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.invalid_setting));
                return false;
            }
            if (!Utils.isObjNotNull(viewModel.getCounterAccount())) {
                Utils.showToastMsg(getActivity(), getString(R.string.please_select_account1));
                return false;
            }
            if (amount == 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.invalid_amount));
                return false;
            }
            if (!Utils.isObjNotNull(viewModel.getPrimaryAccount())) {
                Utils.showToastMsg(getActivity(), getString(R.string.select_from_account));
                return false;
            }
            if (totalAmount == 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.please_enter_total_amount));
                return false;
            }
            if (amount != totalAmount) {
                Utils.showToastMsg(getActivity(), getString(R.string.total_mismatch));
                return false;
            }
            return true;
        } else {
            Utils.showToastMsg(getActivity(), getString(R.string.invalid_amount));
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_button) {
            if (validateInput()) {
                // Settings are non-null here because validateInput returned true. Both amounts are
                // parsed again and written onto the selected account entities before the view
                // model saves them.
                double amount = Utils.convertStringToDouble(settings.getCurrencyFormat(), toAmountView.getText().toString().trim(), 11);
                viewModel.getCounterAccount().setAmount(amount);
                double totalAmount = Utils.convertStringToDouble(settings.getCurrencyFormat(), fromAmountView.getText().toString().trim(), 11);
                viewModel.getPrimaryAccount().setAmount(totalAmount);
                // isReady chooses between refreshPaymentGiven and savePaymentReceived, the same
                // flag that controls prefilling of the selected accounts.
                if (viewModel.isReady()) {
                    viewModel.refreshPaymentGiven();
                } else {
                    viewModel.savePaymentReceived();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        bindViews(view);
        setupClickListeners(view);
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        settings = AccountingApplication.getInstance().getDeviceSetting();
        // Both loads are requested before their results are observed. The observers are bound to
        // the view lifecycle.
        viewModel.loadAllAccounts();
        viewModel.loadSecondAccounts();
        viewModel.getAllAccounts().observe(getViewLifecycleOwner(), accountsLoadedObserver);
        viewModel.getSecondAccounts().observe(getViewLifecycleOwner(), accountsChangedObserver);
        // Runs last because it needs the bound views, the view model and the settings.
        setupTextWatchers();
        return view;
    }
}
