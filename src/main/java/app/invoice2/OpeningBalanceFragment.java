/*
 * Edits an account's name, narration, opening balance amount and credit/debit side, pushing each
 * edit into the activity-scoped AccountViewModel. On view creation it reads the device setting,
 * sets the opening balance date to the bookkeeping start date, presets the credit/debit side from
 * the account type in the "data" argument, and then attaches watchers. When the view model is
 * already loaded, the loaded LiveData triggers populateFields to fill the inputs from the stored
 * account and opening balance. Save either calls saveTaxAccount or submitEdit, depending on
 * isLoaded.
 */
package app.invoice2;

import app.viewmodel.AccountViewModel;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Date;
import java.util.Objects;

public class OpeningBalanceFragment extends Fragment implements View.OnClickListener {

    EditText accountNameInput;
    EditText narrationInput;
    TextView accountLabel;
    TextView saveButton;
    DecimalEditText amountInput;
    TextView infoText;

    RadioButton creditButton;
    RadioButton debitButton;
    /**
     * Taken from the application in onCreateView and may be null; formatBookStartDate,
     * initBookStartDate and populateFields dereference it without a check, so they are reached
     * only after a non-null check.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Defaults to "." and is replaced in initBookStartDate with the separator for the device
     * currency format; the amount watcher uses it to judge each keystroke.
     */
    private String decimalSeparator = ".";
    RadioGroup crDrGroup;

    private String accountName = "";
    private AccountViewModel viewModel;
    /**
     * Created once in the constructor, so the same observer instance is the one registered on the
     * loaded LiveData.
     */
    private Observer<Integer> openingBalanceObserver;

    public OpeningBalanceFragment() {
        openingBalanceObserver = integer -> onOpeningBalanceChanged(integer);
    }

    /**
     * Runs last in onCreateView, after the credit/debit preset, so that preset does not pass
     * through these listeners. Later setText calls in populateFields do fire them, which copies
     * the loaded name, narration and amount into the view model.
     */
    private void setupTextWatchers() {

        crDrGroup.setOnCheckedChangeListener((group, checkedId) -> onCrDrChanged(group, checkedId));

        accountNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setAccountName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the current change, so the validator can compare the
            // old and new text.
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result is a replacement text. Setting it re-enters this method with
                // the new text, and the cursor is moved to its end.
                String amount = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                if (amount != null) {
                    amountInput.setText(amount);
                    amountInput.setSelection(amount.length());
                } else {
                    try {
                        // A non-empty amount that parses to zero disables the credit/debit
                        // buttons. An empty field, a missing device setting or any non-zero amount
                        // enables them, so for example typing "0" disables them and then "05"
                        // enables them.
                        if (Utils.isStringNotNull(s.toString()) && Utils.isObjNotNull(deviceSetting) && Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11) == 0d) {
                            Utils.disableEnableRadioButton(crDrGroup, false);
                        } else {
                            Utils.disableEnableRadioButton(crDrGroup, true);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    // The parsed amount reaches the view model only when a device setting exists,
                    // because parsing needs its currency format.
                    if (Utils.isObjNotNull(deviceSetting))
                        viewModel.setOpeningBalanceAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), s.toString(), 11));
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
    }

    private void bindClickListeners(View view) {
        saveButton.setOnClickListener(this);
        view.findViewById(R.id.back_button_container).setOnClickListener(this);
        infoText.setOnClickListener(this);
    }

    private void bindViews(View view) {
        accountNameInput = view.findViewById(R.id.account_name);
        accountLabel = view.findViewById(R.id.account_label_tv);
        saveButton = view.findViewById(R.id.save_btn);
        amountInput = view.findViewById(R.id.amount);
        infoText = view.findViewById(R.id.opening_balance_info_tv);
        narrationInput = view.findViewById(R.id.narration);
        crDrGroup = view.findViewById(R.id.cr_dr_group);
        creditButton = view.findViewById(R.id.radio_credit);
        debitButton = view.findViewById(R.id.radio_debit);

    }

    /**
     * Formats a date with the device date format flag; deviceSetting must not be null.
     */
    private String formatBookStartDate(Date date) {

        return DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);

    }

    /**
     * Called only when deviceSetting is non-null. The separator is set here, before
     * setupTextWatchers attaches the amount watcher. The loaded LiveData is observed only in edit
     * mode, so a new account never has its fields filled from stored data.
     */
    private void initBookStartDate() {
        viewModel.setOpeningBalanceDate(deviceSetting.getBookKeepingStartInDate());
        infoText.setText(formatBookStartDate(deviceSetting.getBookKeepingStartInDate()));
        decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
        if (viewModel.isLoaded())
            viewModel.getLoaded().observe(getViewLifecycleOwner(), openingBalanceObserver);
    }

    /**
     * Credit is stored as 2 and debit as 1, the same codes that selectCrDrType and populateFields
     * use.
     */
    private void onCrDrChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_credit:
                viewModel.setCrDrType(2);
                break;
            case R.id.radio_debit:
                viewModel.setCrDrType(1);
                break;
        }
    }

    private void onOpeningBalanceChanged(Integer integer) {
        populateFields();

    }

    /**
     * Maps an account type code to a default side. The listed codes select debit (1) and every
     * other code selects credit (2). For example, type 7 gives debit, and the argument default of
     * 1 falls to credit. It writes the view model directly because the group listener is not
     * attached yet when onCreateView calls this.
     */
    private void selectCrDrType(int type) {
        switch (type) {
            // dr types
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
                debitButton.setChecked(true);
                break;
            // cr types
            default:
                viewModel.setCrDrType(2);
                creditButton.setChecked(true);
                break;

        }

    }

    /**
     * Requires viewModel.getAccount() to be non-null, since its name is read without a check. The
     * resolved name is stored as the original name in the view model. Balance, side and button
     * state are set only when an opening balance entity exists, and a stored side other than 2
     * means debit.
     */
    private void populateFields() {
        AccountsEntity accountsEntity = viewModel.getAccount();
        OpeningBalanceEntity entity = viewModel.getOpeningBalance();
        accountNameInput.setText(Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount()));
        accountName = Utils.getAccountName(getActivity(), accountsEntity.getNameOfAccount());
        viewModel.setOriginalName(accountName);
        narrationInput.setText(accountsEntity.getNarration());
        saveButton.setText(getString(R.string.save));
        if (Utils.isObjNotNull(entity)) {
            // Setting this text runs the amount watcher, which may enable or disable the buttons;
            // the check on the stored amount below runs afterwards and sets the final state.
            amountInput.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), entity.getOpeningBalance(), 11));
            if (entity.getCrDrType() == 2) {
                creditButton.setChecked(true);
                viewModel.setCrDrType(2);
            } else {
                debitButton.setChecked(true);
                viewModel.setCrDrType(1);
            }
            if (entity.getAmount() == 0) {
                Utils.disableEnableRadioButton(crDrGroup, false);
            } else {
                Utils.disableEnableRadioButton(crDrGroup, true);
            }

        }
        // When saving should navigate onward, the name becomes read-only with a disabled
        // background, and the save button is relabelled as next.
        if (viewModel.isNavigateOnSave()) {
            accountNameInput.setEnabled(false);
            accountNameInput.setClickable(false);
            accountNameInput.setFocusable(false);
            accountLabel.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_input_field_bg_disabled));
            accountNameInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_input_field_bg_disabled));
            saveButton.setText(getString(R.string.next));
        }
    }


    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            case R.id.back_button_container:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.opening_balance_info_tv:
                Utils.showToastMsg(getActivity(), getActivity().getString(R.string.book_date_tip));
                break;
            case R.id.save_btn:
                // A view model that is not loaded means a new account, which is created through
                // saveTaxAccount; otherwise the loaded one is submitted as an edit.
                if (!viewModel.isLoaded()) {
                    viewModel.saveTaxAccount();
                } else {
                    viewModel.submitEdit();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_opening_balance, container, false);
        bindViews(view);
        bindClickListeners(view);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (Utils.isObjNotNull(deviceSetting))
            initBookStartDate();
        if (getArguments() != null) {
            // With no "data" key the type is 1, which selectCrDrType treats as credit.
            int type = getArguments().getInt("data", 1);
            viewModel.setAccountType(type);
            selectCrDrType(type);
        }
        // The buttons always start disabled, whatever side was preset. They are enabled later by
        // the amount watcher when a non-zero amount is typed, or by populateFields when the stored
        // amount is non-zero.
        Utils.disableEnableRadioButton(crDrGroup, false);
        setupTextWatchers();

        return view;
    }

}
