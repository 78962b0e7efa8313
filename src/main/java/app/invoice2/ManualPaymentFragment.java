/*
 * Collects and edits one manual payment to a client. Every entered value is mirrored into a
 * ManualPaymentViewModel shared through the host activity. onCreateView binds the views, takes the
 * view model and sets the screen up according to viewModel.getPaymentType(). The account list
 * arrives through LiveData, and each emission rebuilds the dropdown with an "add account" entry
 * first. Dialog callbacks for the date, the payment number format and the numbering type write
 * back into the view model and the labels. The save button only calls viewModel.savePayment(),
 * which works from the values already pushed there.
 */
package app.invoice2;

import app.dialogs.DatePickerFragment2;
import app.dialogs.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;

import app.viewmodel.ManualPaymentViewModel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.AccountsAdapter2;

/**
 * Implements the callback interfaces of the date picker, both FormatNoDialog classes and
 * TransactionSettingTypeDialog, so `this` can be handed to each dialog it opens.
 */
public class ManualPaymentFragment extends Fragment implements DatePickerDialog.OnDateSetListener, com.cydanex.bookkeeping.dialog.FormatNoDialog.FormatNoListenerInterface, TransactionSettingTypeDialog.TransactionNoTypeClick, FormatNoDialog.SaveCallback, View.OnClickListener {
    /**
     * View references filled by bindViews from the inflated layout; they are null until
     * onCreateView has run.
     */
    TextView dateText;
    DecimalEditText amountEdit;
    TextView placeholderText;
    AccountAutoCompleteView accountInput;
    EditText descriptionEdit;
    Button saveButton;
    TextView formatNoText;
    TextView currencySymbolText;
    TextView orgNameText;
    TextView labelText;
    TextView amountLabelText;
    TextView amountValueText;

    /**
     * Taken from the activity's ViewModelProvider, so any code asking with the same activity gets
     * this same instance and its state.
     */
    private ManualPaymentViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Set near the end of onCreateView from the payment type; it decides which dialog a click on
     * the payment number opens.
     */
    private boolean useFormatNoDialog;
    /**
     * Replaced on every emission of the account LiveData and null before the first one;
     * setupAccountDropdown puts the add-account entry into this same list at index 0.
     */
    private List<AccountsEntity> accountList;
    private AccountsEntity selectedAccount;
    AccountsAdapter2 accountAdapter;
    /**
     * Stays "." unless a device setting is present, in which case it is derived from its currency
     * format and used by the amount watcher.
     */
    private String decimalSeparator = ".";

    /**
     * Sends the save, payment number and date clicks to onClick, which tells them apart by view
     * id.
     */
    private void setClickListeners(View view) {

        saveButton.setOnClickListener(this);
        formatNoText.setOnClickListener(this);
        dateText.setOnClickListener(this);
    }
    private void bindViews(View view) {
        dateText=view.findViewById(R.id.manual_trs_date);
        amountEdit=view.findViewById(R.id.manual_receipt_amount);
        placeholderText=view.findViewById(R.id.text_placeholder);
        accountInput=view.findViewById(R.id.manual_input_account_autocomplete);
        descriptionEdit=view.findViewById(R.id.manual_receipt_description);
        saveButton=view.findViewById(R.id.btn_save);
        formatNoText=view.findViewById(R.id.manual_payment_format_no);
        currencySymbolText=view.findViewById(R.id.manual_receipt_currency_symbol);
        orgNameText=view.findViewById(R.id.org_name_text);
        labelText=view.findViewById(R.id.label_text);
        amountLabelText=view.findViewById(R.id.manual_receipt_balance_text);
        amountValueText=view.findViewById(R.id.manual_receipt_amount_text);
    }

    /**
     * Opens the suggestions only when there is at least one account; any exception is printed and
     * swallowed.
     */
    private void onAccountClick(View v) {
        try
        {
            if (Utils.isObjNotNull(accountList) && accountList.size()>0)
                accountInput.showDropDown();
        }catch(Exception ex) {ex.printStackTrace();}
    }
    /**
     * Same rule as a click, applied when the field gains focus, so the list appears without
     * typing.
     */
    private void onAccountFocusChanged(View view, boolean hasFocus) {
        try
        {
            if (hasFocus && Utils.isObjNotNull(accountList) && accountList.size()>0) {
                accountInput.showDropDown();

            }

        }catch(Exception ex) {ex.printStackTrace();}
    }
    /**
     * Runs from the account observer on each emission and builds a new adapter each time. With a
     * threshold of 1, filtering begins after one typed character.
     */
    private void setupAccountDropdown() {
        // Account type -1 marks the "add account" entry shown first in the list
        AccountsEntity data=new AccountsEntity();
        data.setAccountType(-1);
        data.setNameOfAccount(getString(R.string.lbl_add_cash_bank_account));
        accountList.add(0,data);
        accountAdapter = new AccountsAdapter2(getActivity(), accountList, false);
        accountInput.setThreshold(1);
        accountInput.setAdapter(accountAdapter);
        accountInput.setDropDownHeight(360);
        accountInput.setDropDownVerticalOffset(3);
        accountInput.setEnabled(true);
        accountInput.setOnClickListener(v -> onAccountClick(v));
        accountInput.setOnFocusChangeListener((view, hasFocus) -> onAccountFocusChanged(view, hasFocus)
        );

        accountInput.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes the adapter's items as shown, so the item is read from the
                // adapter rather than from accountList.
                selectedAccount=(AccountsEntity) parent.getAdapter().getItem(position);
                // The -1 entry is not a real account: the selection is cleared and
                // AddAccountActivity is started with request code 9995, which onActivityResult
                // answers.
                if (selectedAccount.getAccountType() == -1) {
                    viewModel.setAccount(null);
                    accountInput.setText("");
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(intent, 9995);

                }else {
                    selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                    viewModel.setAccount(selectedAccount);
                }

            }});
    }
    /**
     * Keeps a date already held by the view model, so a recreated view shows the same date.
     * Otherwise it takes a validated default and stores it, so a payment saved without opening the
     * picker still has a date.
     */
    private void initDate() {
        Date paymentDate = viewModel.getPaymentDate();
        if (Utils.isObjNotNull(paymentDate)) {
            dateText.setText(Utils.getDateText(deviceSetting, paymentDate));
        } else {
            Date date = DateUtil.getValidatedDate(deviceSetting);
            dateText.setText(Utils.getDateText(deviceSetting, date));
            viewModel.setPaymentDate(date);
        }
    }

    /**
     * Also initialises the date, then shows the stored account's name so the field matches the
     * view model after the view is rebuilt.
     */
    private void initAccount() {
        initDate();
        if (Utils.isObjNotNull(viewModel.getAccount())) {
            selectedAccount = viewModel.getAccount();
            accountInput.setText(Utils.getAccountName(getActivity(), selectedAccount.getNameOfAccount()));
        }
    }
    /**
     * Number is the prefix followed by the counter, e.g. name "PAY-" and value 12 give "PAY-12",
     * and it is marked as auto-numbered.
     */
    @Override
    public void onOneTimeTransactionNoChange(String name, long value) {
        viewModel.setAutoNumbering(true);
        viewModel.setPaymentNo(name.concat(String.valueOf(value)));
        formatNoText.setText(name.concat(String.valueOf(value)));
    }

    /**
     * Stores the prefix and counter in the view model's FormatNoEntity and turns auto numbering
     * off; the label shows the same concatenation as above.
     */
    @Override
    public void onFormatSaved(String name, long value, int type) {
        viewModel.getFormatNo().setPaymentGivenFormatName(name);
        viewModel.getFormatNo().setPaymentGivenFormatNo(value);
        viewModel.setAutoNumbering(false);
        viewModel.setPaymentNo(name.concat(String.valueOf(value)));
        formatNoText.setText(name.concat(String.valueOf(value)));
    }

    /**
     * Opens the same editor as a direct click in useFormatNoDialog modes, seeded with the number
     * currently shown.
     */
    @Override
    public void oneTimeTransaction() {
        com.cydanex.bookkeeping.dialog.FormatNoDialog dlg = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
        dlg.initialization(formatNoText.getText().toString().trim(), this);
        dlg.show(getChildFragmentManager(), "FormatNoDlg");
    }

    /**
     * Acts only on a successful result that carries data. The new account is appended to the
     * shared list so the adapter sees it, and then selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == 9995) {
                AccountsEntity account = (AccountsEntity) intent.getSerializableExtra("account_data");
                if (account != null) {
                    accountList.add(account);
                    accountAdapter.notifyDataSetChanged();
                    selectedAccount = account;
                    viewModel.setAccount(selectedAccount);
                    // Passing false sets the text without filtering, so the dropdown does not pop
                    // up over the chosen account. Removing the focus listener keeps later focus
                    // from reopening it.
                    accountInput.setText(Utils.getAccountName(getActivity(),account.getNameOfAccount()),false);
                    accountInput.setOnFocusChangeListener(null);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manual_payment_format_no:
                Utils.shouldClickButton(v);
                // These modes edit the number directly. The others first show the type dialog,
                // which reports back through oneTimeTransaction or resetTransactionSetting.
                if (useFormatNoDialog) {
                    com.cydanex.bookkeeping.dialog.FormatNoDialog dlg = new com.cydanex.bookkeeping.dialog.FormatNoDialog();
                    dlg.initialization(formatNoText.getText().toString().trim(), this);
                    dlg.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog ts = new TransactionSettingTypeDialog();
                    ts.initialization(this);
                    ts.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            case R.id.manual_trs_date:
                Utils.shouldClickButton(v);
                DatePickerFragment2 df = new DatePickerFragment2();
                // The picker is seeded from the displayed date text and reports back through
                // onDateSet.
                df.initialize(dateText.getText().toString(), deviceSetting, this);
                df.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;
            case R.id.btn_save:
                Utils.shouldClickButton(v);
                viewModel.savePayment();
                break;
        }
    }
    /**
     * Order matters: views are bound before listeners, and the view model is fetched before
     * anything reads it. All amount, account and number setup happens only when a device setting
     * exists, while the description is set up in every case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_manual_payment, container, false);
        bindViews(v);
        setClickListeners(v);
        viewModel=new ViewModelProvider(requireActivity()).get(ManualPaymentViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        orgNameText.setText(Utils.getAccountName(getActivity(),viewModel.getClient().getOrgName()));
        labelText.setText(getString(R.string.com_main_pay_to));

        if (Utils.isObjNotNull(deviceSetting)) {
            currencySymbolText.setText(deviceSetting.getCurrencySymbol());
            decimalSeparator= Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
            // Tied to the view lifecycle, so an observer registered by an earlier view of this
            // fragment stops with that view. Names are localised before the add-account entry is
            // inserted. In view-form mode the amount text is reapplied after the list arrives.
            viewModel.getAccountList().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
                @Override
                public void onChanged(List<AccountsEntity> type) {
                    accountList=type;
                    int size=accountList.size();
                    for (int i=0;i<size;i++)
                    {accountList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(),accountList.get(i).getNameOfAccount()));}
                    if (Utils.isObjNotNull(type))
                        setupAccountDropdown();
                    if (viewModel.getPaymentType()==ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM)
                        amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),viewModel.getPaymentAmount(),11));
                }
            });
            // Called after the observer is registered, so the loaded list is delivered to it.
            viewModel.loadAccountList();
            // Both view modes show the remaining balance from a second LiveData.
            if (viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT  || viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM)
            {
                amountValueText.setVisibility(View.VISIBLE);
                amountLabelText.setVisibility(View.VISIBLE);
                viewModel.getRemainingAmount().observe(getViewLifecycleOwner(), new Observer<Double>() {
                    @Override
                    public void onChanged(Double type) {
                        // The sign picks the label: 150.0 shows as balance due 150, while -40.0
                        // shows as credit surplus 40 through Math.abs.
                        if (type>=0.0)
                        {
                            amountLabelText.setText(getString(R.string.com_main_balance)+" ("+getString(R.string.com_main_due)+")");
                            amountValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),type,false));
                        }
                        else
                        {

                            amountLabelText.setText(getString(R.string.com_main_credit)+" ("+getString(R.string.com_main_surplus)+")");
                            amountValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),Math.abs(type),false));
                        }
                    }
                });
            }
            // New and edit modes show the stored amount read-only and greyed, and no watcher is
            // attached, so the view model amount cannot change here.
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT || viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                amountEdit.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), viewModel.getPaymentAmount(), 11));
                amountEdit.setEnabled(false);
                currencySymbolText.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
                amountEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray));
            }
            else
            {
                if (viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM)
                    amountEdit.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),viewModel.getPaymentAmount(),11));
                // previousText holds the text from just before each edit, so the validator can
                // compare the new input with it.
                amountEdit.addTextChangedListener(new TextWatcher() {
                    String previousText="";
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // A non-null result means the edit was replaced. Setting that text fires
                        // this watcher again, and the caret is moved to the end. A null result
                        // means the text is accepted as typed.
                        String modifiedText=Utils.getValidArgumentsToEnter(s.toString(),previousText,decimalSeparator);
                        if (modifiedText != null)
                        {
                            amountEdit.setText(modifiedText);
                            amountEdit.setSelection(modifiedText.length());
                        }
                        else
                        {
                            // An empty field or a lone separator stores 0.0, e.g. typing just "."
                            // with a "." separator. Other text is parsed with the currency format.
                            if (!s.toString().equals("") && !s.toString().equals(decimalSeparator))
                                viewModel.setPaymentAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),s.toString(),11));
                            else
                                viewModel.setPaymentAmount(0.0);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
            initAccount();
            // In advance, edit and view-form modes the number is edited directly; in the others
            // onClick shows the type dialog first.
            useFormatNoDialog = viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT || viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT || viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM;
            formatNoText.setText(viewModel.getPaymentNo());
            // These four modes label the button for receipts, and every other mode labels it for
            // payments.
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT || viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT || viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_CLIENT || viewModel.getPaymentType()== ManualPaymentReceiveActivity.MODE_VIEW_RECEIPT_FORM)
                saveButton.setText(getString(R.string.com_main_save_n_add_new_receipt));
            else
                saveButton.setText(getString(R.string.com_main_save_n_add_new_pay));

        }
        // Restored from the view model and mirrored on each change, whether or not a device
        // setting exists.
        descriptionEdit.setText(viewModel.getNarration());
        descriptionEdit.addTextChangedListener(new TextWatcher() {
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
        return v;
    }

    /**
     * clear() zeroes the time fields, so the stored date is at midnight. The month is zero-based
     * as the picker delivers it, with 0 meaning January. The same Date value goes to both the view
     * model and the label.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        viewModel.setPaymentDate(calendar.getTime());
        dateText.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
    }
    /**
     * Uses app.dialogs.FormatNoDialog, not the com.cydanex one, seeded with the stored prefix and
     * counter. Saving there comes back through onFormatSaved.
     */
    @Override
    public void resetTransactionSetting() {
        FormatNoEntity formatNo = viewModel.getFormatNo();
        FormatNoDialog fsd = new FormatNoDialog();
        fsd.configure(formatNo.getPaymentGivenFormatName(), formatNo.getPaymentGivenFormatNo(), 6, 0, true, this);
        fsd.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

}
