/*
 * Drives a form for creating or editing an account with an opening balance. onCreateView inflates
 * and binds the layout, takes the view model shared with the host activity, applies device
 * settings, preselects Dr or Cr from the "data" argument and disables the Dr/Cr group, then
 * attaches listeners. Each edit is pushed straight into the view model, and the save button
 * persists that state through saveAccount or updateAccount depending on edit mode. In edit mode
 * the form is filled when the view model's account-loaded event fires, which can re-enable the
 * Dr/Cr group.
 */
package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodel.AddClientViewModel;

import java.util.Date;

public class AddAccountsFragment extends Fragment {


    /**
     * Fields marked with BindView are assigned by ButterKnife.bind in onCreateView, so they are
     * null before that call and after the binding's unbind.
     */
    @BindView(R.id.accountNameEdt)
    EditText accountNameEdt;
    @BindView(R.id.accountNameTitle)
    TextView accountNameTitle;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.openingBalanceEdt)
    DecimalEditText openingBalanceEdt;
    @BindView(R.id.openingBalanceDateTv)
    TextView openingBalanceDateTv;
    @BindView(R.id.narrationTv)
    EditText narrationTv;
    @BindView(R.id.drCrGroup)
    RadioGroup drCrGroup;
    @BindView(R.id.crRb)
    RadioButton crRb;
    @BindView(R.id.drRb)
    RadioButton drRb;
    /**
     * Obtained with ViewModelProvider(requireActivity()), so every fragment of the same activity
     * works on the same account state.
     */
    private AddClientViewModel viewModel;
    /**
     * Starts as "." and is replaced from the currency format in setupViewModel; the
     * opening-balance watcher passes it to Utils.getValidArgumentsToEnter.
     */
    private String decimalSeparator = ".";
    /**
     * Holds the display name read in edit mode and is passed to the view model as the old account
     * name.
     */
    private String originalAccountName = "";

    /**
     * May stay null when the application has no device setting. populateAccountData uses it
     * unchecked, but it only runs through accountObserver, which is registered only after this
     * field was found non-null.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Method reference to onAccountChanged; it is registered only in edit mode, from
     * setupViewModel.
     */
    private Observer<Integer> accountObserver = this::onAccountChanged;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.saveBtn, R.id.openingBalanceDateTv, R.id.cancelBtn})
    void onCLickEvent(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            case R.id.saveBtn:
                // Both branches read what the listeners already pushed into the view model. Edit
                // mode decides whether a new account is inserted or the loaded one is updated.
                if (!viewModel.isEditMode()) {
                    viewModel.saveAccount();
                } else {
                    viewModel.updateAccount();
                }
                break;
            case R.id.openingBalanceDateTv:
                // The date is not editable in this form; tapping the field only shows a message,
                // and the date itself comes from device settings in setupViewModel.
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.opening_account_date_message));
                break;
            case R.id.cancelBtn:
                // Cancel finishes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assign the layout view to a variable
        View addAccounts = inflater.inflate(R.layout.fragment_add_new_account, container, false);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, addAccounts);
        // obtain a view model instance and set it to variable
        viewModel = new ViewModelProvider(requireActivity()).get(AddClientViewModel.class);

        // Obtain the device setting entity
        deviceSetting = AccountingApplication.getInstance().getDeviceSettingEntity();
        // If device setting entity is available handle to the view model
        if (Utils.isObjNotNull(deviceSetting)) {
            // When no device setting exists this is skipped: the date stays blank, the separator
            // stays ".", and no edit-mode observer is registered.
            setupViewModel();
        }
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to 1 when "data" is absent. For example, type 3 preselects Dr and type 1
            // preselects Cr (see selectDrCrByType).
            int accountType = args.getInt("data", 1);
            viewModel.setAccountType(accountType);
            selectDrCrByType(accountType);
        }
        // Runs after the preselection, so the preselected side is kept until an opening-balance
        // edit or a loaded balance re-enables the group.
        Utils.disableEnableRadioButton(drCrGroup, false);
        setupListeners();
        return addAccounts;
    }

    /**
     * Applies the device settings and, in edit mode, observes the account data
     */
    private void setupViewModel() {
        // Set the default opening balance date based on data retrieved
        viewModel.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
        // The view model and the label receive the same start date, so the date that is saved
        // matches the date shown.
        openingBalanceDateTv.setText(formatOpeningDate(deviceSetting.getBookKeepingStartInDate()));

        // Apply the decimal separator based on the currency format setting
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

        if (viewModel.isEditMode()) {
            // Registered with the view's lifecycle owner, so the observer is tied to this
            // fragment's view rather than to the fragment object.
            viewModel.getAccountLoadedEvent().observe(getViewLifecycleOwner(), accountObserver);
        }
    }

    private String formatOpeningDate(Date bookKeepingStartDate) {

        // The display pattern is chosen from the device date-format flag.
        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), bookKeepingStartDate);
    }

    /**
     * Initialize the UI events listeners
     */
    private void setupListeners() {
        // On Dr Cr tab change listener
        drCrGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onDrCrCheckedChanged(group, checkedId);
        });
        accountNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke overwrites the name held in the view model; nothing is validated
                // here.
                viewModel.setAccountName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        openingBalanceEdt.addTextChangedListener(new TextWatcher() {
            // Captured before each change so Utils.getValidArgumentsToEnter can compare the old
            // and new text.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // A non-null result is replacement text. That branch does not update the view
                // model; setText re-enters this watcher with the replacement text.
                String validArguments = Utils.getValidArgumentsToEnter(s.toString(),
                        previousText, decimalSeparator);

                if (validArguments != null) {
                    openingBalanceEdt.setText(validArguments);
                    // Moves the cursor to the end, because setText would otherwise reset its
                    // position.
                    openingBalanceEdt.setSelection(validArguments.length());

                } else {
                    try {
                        if (Utils.isStringNotNull(s.toString()) &&
                                Utils.isObjNotNull(deviceSetting) &&
                                (Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                        s.toString(), 11) == 0.00)) {
                            // For example, "0.00" parses to 0 and disables the group, while "12.5"
                            // enables it. Empty text also enables it, because the first check
                            // fails.
                            Utils.disableEnableRadioButton(drCrGroup, false);
                        } else {
                            Utils.disableEnableRadioButton(drCrGroup, true);
                        }
                    } catch (NumberFormatException numberFormatException) {
                        // A parse failure leaves the radio group in its current enabled state.
                        numberFormatException.printStackTrace();
                    }
                    // Without device settings the balance is never passed to the view model.
                    if (Utils.isObjNotNull(deviceSetting))
                        viewModel.setOpeningBalance(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                s.toString(), 11));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        narrationTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The narration is copied to the view model on every change, the same way as the
                // account name.
                viewModel.setNarration(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads the account data when the observed value changes
     */
    private void onAccountChanged(Integer accountId) {
        // The id argument is not used; the form is rebuilt from the entities held by the view
        // model.
        populateAccountData();
    }

    /**
     * Initialize the UI with the selected account data stored
     */
    private void populateAccountData() {
        AccountsEntity accEntity = viewModel.getAccountsEntity();
        OpeningBalanceEntity op = viewModel.getOpeningBalanceEntity();

        accountNameEdt.setText(Utils.getAccountName(getActivity(), accEntity.getNameOfAccount()));
        // Set to the same display form that is shown in the field, and passed to the view model as
        // the old name.
        originalAccountName = Utils.getAccountName(getActivity(), accEntity.getNameOfAccount());
        viewModel.setOldAccountName(originalAccountName);
        narrationTv.setText(accEntity.getNarration());
        // Edit mode labels the button Update; the locked-name branch below may replace this with
        // Done.
        saveBtn.setText(getString(R.string.update));

        // Without an opening-balance record, the balance field and the Dr/Cr choice keep the
        // values set in onCreateView.
        if (Utils.isObjNotNull(op)) {
            openingBalanceEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                    op.getOpeningBalance(), 11));
            // Type 2 selects Cr; any other value selects Dr and is stored as 1. Checking the
            // button also fires onDrCrCheckedChanged, which sets the same value.
            if (op.getCrDrType() == 2) {
                crRb.setChecked(true);
                viewModel.setCrDrType(2);
            } else {
                drRb.setChecked(true);
                viewModel.setCrDrType(1);
            }

            // A zero loaded amount keeps the group disabled; any other amount enables it.
            if (op.getAmount() == 0.00) {
                Utils.disableEnableRadioButton(drCrGroup, false);
            } else {
                Utils.disableEnableRadioButton(drCrGroup, true);
            }
        }

        // A locked name cannot be edited. The field is disabled and made non-focusable, and both
        // name views are restyled.
        if (viewModel.isAccountNameLocked()) {
            accountNameEdt.setEnabled(false);
            accountNameEdt.setClickable(false);
            accountNameEdt.setFocusable(false);

            accountNameTitle.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.bg_ripple_level_three));
            accountNameEdt.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.bg_ripple_level_three));
            saveBtn.setText(getString(R.string.done));
        }

    }


    /**
     * Any id other than the two radio buttons is ignored and leaves the view model unchanged.
     */
    private void onDrCrCheckedChanged(RadioGroup group, int checkedId) {
        // 2 is the Cr type, 1 the Dr type
        switch (checkedId) {
            case R.id.crRb:
                viewModel.setCrDrType(2);
                break;
            case R.id.drRb:
                viewModel.setCrDrType(1);
                break;
        }
    }


    /**
     * Only the listed types preselect Dr (1); every other type, including the default 1, selects
     * Cr (2). For example, 21 gives Dr and 4 gives Cr.
     */
    private void selectDrCrByType(int accountType) {
        switch (accountType) {
            //select dr type radio button based on selected account type
            case 3:
            case 16:
            case 19:
            case 6:
            case 11:
            case 7:
            case 5:
            case 9:
            case 18:
            case 21:
                viewModel.setCrDrType(1);
                drRb.setChecked(true);
                break;

            //default by cr type radio button for any other account type
            default:
                viewModel.setCrDrType(2);
                crRb.setChecked(true);
                break;

        }


    }
}
