/*
 * Builds the customer payment-receive form and keeps it in step with a
 * ManualPaymentReceiveViewModel shared with the hosting activity, which holds the form state
 * (amount, date, account, number, narration) and does the submit. onCreateView reads the payment
 * mode from the view model and uses it to decide which views show, whether the amount can be
 * edited, how a tap on the payment number behaves and what the submit button says. User edits
 * reach view model setters through text watchers, dialog callbacks and activity results. LiveData
 * observers for the account list and the outstanding balance push data back into the views. Most
 * of the setup runs only when a device setting is present.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.activities.WriteOffActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.FormatNoDialog;
import com.cydanex.bookkeeping.dialog.TransactionNoResetDialog;
import com.cydanex.bookkeeping.dialog.TransactionSettingTypeDialog;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.widgits.AccountAutoCompleteView;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodels.ManualPaymentReceiveViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapters.AccountDropDownAdapter;
import dialogs.TransactionDatePickerDialog;

public class ManualPayReceiveClientFragment extends Fragment implements
        DatePickerDialog.OnDateSetListener, FormatNoDialog.FormatNoListener,
TransactionSettingTypeDialog.TransactionSettingTypeListener, TransactionNoResetDialog.TransactionNoResetListener{

    /**
     * ButterKnife.bind in onCreateView assigns each view field, and unbind clears it again, so
     * none may be used before binding.
     */
    @BindView(R.id.paymentDateTv)
    TextView paymentDateTv;
    @BindView(R.id.paymentAmountEdt)
    DecimalEditText paymentAmountEdt;
    @BindView(R.id.amountTitleTv)
    TextView amountTitleTv;
    @BindView(R.id.advanceAmountCurrencyTv)
    TextView advanceAmountCurrencyTv;
    @BindView(R.id.paymentNarrationEdt)
    EditText paymentNarrationEdt;
    @BindView(R.id.accountNameTv)
    AccountAutoCompleteView accountNameTv;
    @BindView(R.id.currentOutstandingValueTv)
    TextView currentOutstandingValueTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientTypeTv)
    TextView clientTypeTv;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.paymentNoTv)
    TextView paymentNoTv;
    @BindView(R.id.writeOffBtn)
    Button writeOffBtn;

    /**
     * The amount watcher treats this character as the decimal point. It starts as a dot and is
     * replaced from the device currency format when a device setting exists.
     */
    private String decimalSeparator = ".";
    private ManualPaymentReceiveViewModel viewModel;

    /**
     * Read once from the view model in onCreateView. Date text, currency display and amount
     * parsing all read it.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Local copy of the account chosen in the dropdown. Each selection made here is also passed to
     * viewModel.setSelectedAccount.
     */
    private AccountsEntity selectedAccount;
    /**
     * True for the advance, locked and prefilled modes. In those modes a tap on the payment number
     * opens the format dialog directly instead of the setting-type dialog.
     */
    private boolean isFormatNoMode;

    /**
     * Holds the latest observed account list with localised names. setupAccountDropDown puts a
     * placeholder at its front, and onActivityResult appends newly created accounts.
     */
    private List<AccountsEntity> accountList;
    AccountDropDownAdapter accountAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manual_pay_client, container, false);
        ButterKnife.bind(this, rootView);
        // The view model is scoped to the activity, so this fragment and the activity share one
        // instance and its state outlives recreation of this view.
        viewModel = new ViewModelProvider(requireActivity()).get(ManualPaymentReceiveViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        clientNameTv.setText(Utils.getAccountName(getActivity(), viewModel.getClient().getOrgName()));
        clientTypeTv.setText(getString(R.string.customer));
        if(Utils.isObjNotNull(deviceSetting)) {

            advanceAmountCurrencyTv.setText(deviceSetting.getCurrencySymbol());
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
            // Each emission replaces accountList, rewrites every account name through
            // Utils.getAccountName and rebuilds the dropdown. In prefilled mode it also rewrites
            // the amount text from the view model's current amount.
            viewModel.getAccountList().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
                @Override
                public void onChanged(List<AccountsEntity> accountsEntities) {
                    accountList = accountsEntities;
                    int accountListSize = accountList.size();
                    for (int i = 0; i < accountListSize; i++) {
                        accountList.get(i).setNameOfAccount(Utils.getAccountName(getActivity(),accountList.get(i).getNameOfAccount()));
                    }
                    if(Utils.isObjNotNull(accountList)) {
                        setupAccountDropDown();
                    }
                    if(viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_PREFILLED) {
                        paymentAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                                viewModel.getPaymentAmount(), 11));
                    }
                }
            });
            // Called once the account observer is attached. onResume calls it again each time the
            // fragment resumes.
            viewModel.refresh();

            // The outstanding balance rows are shown only in outstanding and prefilled modes.
            if(viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_OUTSTANDING ||
                    viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_PREFILLED) {
                currentOutstandingValueTv.setVisibility(View.VISIBLE);
                currentOutstandingTv.setVisibility(View.VISIBLE);
                viewModel.getOutstandingAmount().observe(getViewLifecycleOwner(), new Observer<Double>() {
                    @Override
                    public void onChanged(Double amount) {
                        // The sign of the balance selects the label. Zero or a positive amount is
                        // shown as receivable outstanding, and a negative amount as an available
                        // advance shown by its absolute value. For example, -250.0 is displayed as
                        // the formatted 250.0 under the payable label.
                        if(amount >= 0) {
                            currentOutstandingTv.setText(getString(R.string.currency_outstanding) +
                                    " ("+getString(R.string.receivable)+")");
                            currentOutstandingValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), amount, false));
                            // The write-off button appears only for a non-negative balance, and
                            // only when invoice payment tracking is 0. This observer never hides
                            // it again.
                            if(deviceSetting.getInvoicePaymentTracking() == 0) {
                                writeOffBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            currentOutstandingTv.setText(getString(R.string.disable_advance_available) +
                                    " ("+getString(R.string.payable)+")");
                            currentOutstandingValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(), Math.abs(amount), false));
                        }
                    }
                });
            }

            // Fixed and locked modes show the view model amount read-only and greyed out, and no
            // amount watcher is attached.
            if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_FIXED ||
                    viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_LOCKED) {
                paymentAmountEdt.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                        viewModel.getPaymentAmount(), 11));
                paymentAmountEdt.setEnabled(false);
                advanceAmountCurrencyTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text_color));
                paymentAmountEdt.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text_color));
            } else {
                // The prefilled text is set before the watcher is added, so this first fill does
                // not pass through the watcher.
                if(viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_PREFILLED) {
                    paymentAmountEdt.setText(Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                            viewModel.getPaymentAmount(), 11));
                }
                paymentAmountEdt.addTextChangedListener(new TextWatcher() {
                    // Snapshot of the text before each edit, passed to
                    // Utils.getValidArgumentsToEnter so it can compare the old and new input.
                    String previousText = "";
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A non-null result is replacement text. Writing it back re-enters this
                        // watcher, and the cursor is moved to the end.
                        String newValue = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
                        if(newValue != null){
                            paymentAmountEdt.setText(newValue);
                            paymentAmountEdt.setSelection(newValue.length());
                        }else if(!s.toString().equals("") && !s.toString().equals(decimalSeparator)){
                            viewModel.setPaymentAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                                    s.toString(), 11));
                        } else {
                            viewModel.setPaymentAmount(0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            // This call also fills the payment date, so the date is set only when a device setting
            // exists.
            initSelectedAccount();

            isFormatNoMode = viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_ADVANCE || viewModel
                    .getPaymentMode() == ManualPaymentReceiveActivity.MODE_LOCKED || viewModel
                    .getPaymentMode() == ManualPaymentReceiveActivity.MODE_PREFILLED;
            paymentNoTv.setText(viewModel.getPaymentNo());

            // These four modes label the submit button with the done string, and every other mode,
            // such as advance, uses next.
            if(viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_FIXED ||
                    viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_LOCKED ||
                    viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_OUTSTANDING ||
                    viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_PREFILLED){
                submitBtn.setText(getString(R.string.done));
            }else {
                submitBtn.setText(getString(R.string.next));
            }
        }

        // The saved narration is restored before the watcher is attached, so restoring it does not
        // echo back into the view model. After that, every change is stored.
        paymentNarrationEdt.setText(viewModel.getNarration());
        paymentNarrationEdt.addTextChangedListener(new TextWatcher() {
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
        return rootView;
    }

    /**
     * Setup Account List for autocomplete and dropdown
     */
    private void setupAccountDropDown() {
        // Placeholder entry (type -1) that opens the add-account screen
        AccountsEntity emptyAccount = new AccountsEntity();
        emptyAccount.setAccountType(-1);
        emptyAccount.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
        // Inserted at index 0 so the add option heads the dropdown. It goes into accountList
        // itself, so the list now holds one entry more than the observed accounts.
        accountList.add(0, emptyAccount);

        accountAdapter = new AccountDropDownAdapter(getActivity(),
                accountList, false);
        // Filtering starts after one typed character, while taps and focus gains open the list
        // without any typing.
        accountNameTv.setThreshold(1);
        accountNameTv.setAdapter(accountAdapter);
        accountNameTv.setDropDownHeight(360);
        accountNameTv.setDropDownVerticalOffset(3);
        accountNameTv.setEnabled(true);

        accountNameTv.setOnClickListener(view -> showAccountDropDown());

        accountNameTv.setOnFocusChangeListener((view, b) -> showAccountDropDownOnFocus(b));

        accountNameTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The item is read from the adapter, which may be filtered, so position is
                // resolved against the adapter rather than against accountList.
                selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                if(selectedAccount.getAccountType() == -1)
                {
                    // Choosing the placeholder clears the selection and the field, then launches
                    // AddAccountActivity. The new account returns in onActivityResult under
                    // request code 9995.
                    viewModel.setSelectedAccount(null);
                    accountNameTv.setText("");
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("manual_account", 11);
                    intent.putExtra("get_result", true);
                    intent.putExtra("is_cash_bank_selection", true);
                    startActivityForResult(intent, 9995);
                } else {
                    selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
                    viewModel.setSelectedAccount(selectedAccount);
                }
            }
        });
    }

    private void showAccountDropDown(){
        try {
            // The dropdown opens only when accounts are loaded. Exceptions from showDropDown are
            // printed and caught here, so they do not propagate out of the tap.
            if(Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                accountNameTv.showDropDown();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showAccountDropDownOnFocus(boolean b){
        try {
            // Only a focus gain (b true) opens the list, and losing focus does nothing.
            if(b && Utils.isObjNotNull(accountList) && accountList.size() > 0) {
                accountNameTv.showDropDown();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the view model date. When none is set yet, it takes one from DateUtil.getValidatedDate
     * and stores it back, so later calls reuse the same date.
     */
    private void updatePaymentDate(){
        Date paymentDate = viewModel.getPaymentDate();
        if(Utils.isObjNotNull(paymentDate)){
            paymentDateTv.setText(Utils.getDateText(deviceSetting, paymentDate));
        } else {
            Date newDate = DateUtil.getValidatedDate(deviceSetting);
            paymentDateTv.setText(Utils.getDateText(deviceSetting, newDate));
            viewModel.setPaymentDate(newDate);
        }
    }

    /**
     * Called once from onCreateView. It restores the date and any account the view model already
     * holds, such as after the view is recreated.
     */
    private void initSelectedAccount(){
        updatePaymentDate();

        if(Utils.isObjNotNull(viewModel.getSelectedAccount())) {
            selectedAccount = viewModel.getSelectedAccount();
            accountNameTv.setText(Utils.getAccountName(getActivity(), selectedAccount.getNameOfAccount()));
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clear() resets the time fields, so the stored date is midnight local time of the picked
        // day. monthOfYear is zero-based, matching Calendar.MONTH.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DATE, dayOfMonth);
        viewModel.setPaymentDate(c.getTime());
        paymentDateTv.setText(Utils.getDateText(deviceSetting, c.getTime()));
    }

    /**
     * One handler serves the four clickable views, and each reaches it through a debouncing
     * listener set at bind time.
     */
    @OnClick({R.id.paymentDateTv, R.id.submitBtn, R.id.paymentNoTv, R.id.writeOffBtn})
    void OnItemClick(View view) {
        switch (view.getId()) {
            case R.id.paymentDateTv:
                Utils.shouldClickButton(view);
                TransactionDatePickerDialog dialog = new TransactionDatePickerDialog();
                dialog.setup(paymentDateTv.getText().toString(), deviceSetting, this);
                dialog.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
                break;
            case R.id.paymentNoTv:
                Utils.shouldClickButton(view);
                // In format mode the tap edits the numbering format directly. Otherwise
                // TransactionSettingTypeDialog is shown with this fragment as its listener.
                if(isFormatNoMode) {
                    FormatNoDialog formatNoDialog = new FormatNoDialog();
                    formatNoDialog.setup(paymentNoTv.getText().toString().trim(), this);
                    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
                } else {
                    TransactionSettingTypeDialog typeDialog = new TransactionSettingTypeDialog();
                    typeDialog.setup(this);
                    typeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
                }
                break;
            case R.id.writeOffBtn:
                // Write-off always opens in outstanding mode for the current client. A successful
                // result returns under request code 1123 and triggers viewModel.onWriteOffResult.
                Intent intent = new Intent(getActivity(), WriteOffActivity.class);
                intent.putExtra("payment_mode", ManualPaymentReceiveActivity.MODE_OUTSTANDING);
                intent.putExtra("client_entity", viewModel.getClient());
                startActivityForResult(intent, 1123);
                break;
            case R.id.submitBtn:
                Utils.shouldClickButton(view);
                // The view model does the submission, and this fragment only forwards the tap.
                viewModel.submit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add-account and write-off screens.
        viewModel.refresh();
    }

    @Override
    public void onTransactionNoReset() {
        // Opens the reset dialog seeded with the stored payment-receive prefix and counter.
        FormatNoEntity formatNoEntity = viewModel.getFormatNo();
        TransactionNoResetDialog prefixDialog = new TransactionNoResetDialog();
        prefixDialog.setup(formatNoEntity.getPaymentReceiveFormatName(), formatNoEntity.getPaymentReceiveFormatNo(),
                5, 0, true, this);
        prefixDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
    }

    @Override
    public void onFormatNoClick() {
        FormatNoDialog formatNoDialog = new FormatNoDialog();
        formatNoDialog.setup(paymentNoTv.getText().toString().trim(), this);
        formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
    }

    @Override
    public void onFormatNoSelected(String prefix, long value, int fromWhome) {
        // Saves the chosen prefix and counter into the view model's format entity and marks the
        // number as not edited. The shown number is the prefix followed by the value, so "PR" and
        // 42 give "PR42".
        viewModel.getFormatNo().setPaymentReceiveFormatName(prefix);
        viewModel.getFormatNo().setPaymentReceiveFormatNo(value);
        viewModel.setPaymentNoEdited(false);
        viewModel.setPaymentNo(prefix.concat(String.valueOf(value)));
        paymentNoTv.setText(prefix.concat(String.valueOf(value)));
    }

    @Override
    public void onTransactionNoSelected(String prefix, long value) {
        // Unlike onFormatNoSelected, this sets the number without touching the stored format
        // entity and marks it as edited.
        viewModel.setPaymentNoEdited(true);
        viewModel.setPaymentNo(prefix.concat(String.valueOf(value)));
        paymentNoTv.setText(prefix.concat(String.valueOf(value)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the launches in this fragment: 1123 for write-off and 9995 for
        // adding an account. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1123) {
            viewModel.onWriteOffResult();
        } else if(resultCode == Activity.RESULT_OK && data != null &&
                requestCode == 9995) {
            AccountsEntity entity = (AccountsEntity) data.getSerializableExtra("account_data");
            if(entity != null){
                // The new account is appended to the list and selected in both the fragment and
                // the view model. It is shown with filtering off (false) so the dropdown does not
                // filter on it. The focus listener is then removed, so regaining focus no longer
                // reopens the list.
                accountList.add(entity);
                accountAdapter.notifyDataSetChanged();
                selectedAccount = entity;
                viewModel.setSelectedAccount(selectedAccount);
                accountNameTv.setText(Utils.getAccountName(getActivity(),entity.getNameOfAccount()),false);
                accountNameTv.setOnFocusChangeListener(null);
            }
        }
    }
}
