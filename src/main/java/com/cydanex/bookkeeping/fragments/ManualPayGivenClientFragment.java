/*
 * Shows the screen for recording a payment given to a client labelled as a supplier, and keeps all
 * entered data in a PaymentViewModel taken from the host activity. onCreateView binds the views
 * and reads the device setting. Only when that setting exists does it observe the account list and
 * outstanding amount, set up the amount field for the current payment mode and choose the submit
 * label. Amount, narration, date, account and payment number changes are written to the view model
 * as they happen, and the submit button hands off to its submit(). The account dropdown and the
 * payment-number dialogs report back through the listener callbacks and onActivityResult
 * implemented here.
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

import h2.PaymentViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import s1.AccountDropDownAdapter;
import w1.TransactionDatePickerDialog;

/**
 * Implements the dialog listener interfaces so the date, format-number, setting-type and reset
 * dialogs, all shown through the child fragment manager with this as listener, can call straight
 * back into the fragment.
 */
public class ManualPayGivenClientFragment extends Fragment
    implements DatePickerDialog.OnDateSetListener, FormatNoDialog.FormatNoListener,
    TransactionSettingTypeDialog.TransactionSettingTypeListener,
    TransactionNoResetDialog.TransactionNoResetListener {

  @BindView(R.id.paymentDateTv)
  TextView paymentDateTv;
  @BindView(R.id.paymentAmountEdt)
  DecimalEditText paymentAmountEdt;
  @BindView(R.id.amountTitleTv)
  TextView amountTitleTv;
  @BindView(R.id.accountNameTv)
  AccountAutoCompleteView accountNameTv;
  @BindView(R.id.paymentNarrationEdt)
  EditText paymentNarrationEdt;
  @BindView(R.id.submitBtn)
  Button submitBtn;
  @BindView(R.id.paymentNoTv)
  TextView paymentNoTv;

  @BindView(R.id.advanceAmountCurrencyTv)
  TextView advanceAmountCurrencyTv;
  @BindView(R.id.clientNameTv)
  TextView clientNameTv;
  @BindView(R.id.clientTypeTv)
  TextView clientTypeTv;
  @BindView(R.id.currentOutstandingTv)
  TextView currentOutstandingTv;
  @BindView(R.id.currentOutstandingValueTv)
  TextView currentOutstandingValueTv;

  /**
   * Defaults to "." and is replaced from the device currency format when a device setting exists;
   * the amount watcher uses it to validate input and to treat a lone separator as zero.
   */
  private String decimalSeparator = ".";
  private AccountsEntity selectedAccount;
  /**
   * The same list instance is handed to the adapter, so the sentinel insert and the appended new
   * account both change what the dropdown shows.
   */
  private List<AccountsEntity> accountList;
  AccountDropDownAdapter accountAdapter;

  private PaymentViewModel paymentViewModel;
  private DeviceSettingEntity deviceSetting;
  /**
   * True only in the three edit modes; decides whether tapping the payment number opens the
   * format-number dialog directly or the setting-type dialog first.
   */
  private boolean formatNoEnabled;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_manual_pay_client, container, false);
    ButterKnife.bind(this, root);
    // Scoped to the host activity rather than the fragment, so every caller asking the activity's
    // provider for PaymentViewModel gets this same instance and its entered values.
    paymentViewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
    deviceSetting = paymentViewModel.getDeviceSetting();
    clientNameTv.setText(
        Utils.getAccountName(getActivity(), paymentViewModel.getClient().getOrgName()));
    clientTypeTv.setText(getString(R.string.supplier));

    // Currency formatting, account loading, amount handling, date setup and the submit label all
    // depend on the device setting; without it only the client name, type and narration are wired.
    if (Utils.isObjNotNull(deviceSetting)) {
      advanceAmountCurrencyTv.setText(deviceSetting.getCurrencySymbol());
      decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());

      paymentViewModel.getAccountList().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntity) {
          // Names are converted through Utils.getAccountName in place before the adapter is built,
          // so the dropdown shows the converted names.
          accountList = accountsEntity;
          int accountsetsize = accountList.size();
          for (int i = 0; i < accountsetsize; i++) {
            accountList.get(i).setNameOfAccount(
                Utils.getAccountName(getActivity(), accountList.get(i).getNameOfAccount()));
          }

          if (Utils.isObjNotNull(accountsEntity)) {
            setupAccountDropdown();
          }

          // In edit-outstanding mode the stored amount is written back into the field each time
          // the account list emits.
          if (paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_OUTSTANDING) {
            paymentAmountEdt.setText(
                Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                    paymentViewModel.getPaymentAmount(), 11));
          }
        }
      });

      // Called after the account-list observer is registered.
      paymentViewModel.fetchData();
      if (paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_OUTSTANDING
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_OUTSTANDING) {
        currentOutstandingValueTv.setVisibility(View.VISIBLE);
        currentOutstandingTv.setVisibility(View.VISIBLE);
        paymentViewModel.getOutstandingAmount().observe(getViewLifecycleOwner(), new Observer<Double>() {
          @Override
          public void onChanged(Double aDouble) {
            // A non-negative value is shown as payable outstanding; a negative one is shown as an
            // advance (receivable) using its absolute value, e.g. -250.0 is displayed as 250 under
            // the receivable label.
            if (aDouble >= 0) {
              currentOutstandingTv.setText(getString(R.string.currency_outstanding) +
                  " (" + getString(R.string.payable) + ")");
              currentOutstandingValueTv.setText(
                  Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                      deviceSetting.getCurrencyFormat(), aDouble, false));
            } else {
              currentOutstandingTv.setText(getString(R.string.disable_advance_available) +
                  " (" + getString(R.string.receivable) + ")");
              currentOutstandingValueTv.setText(
                  Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                      deviceSetting.getCurrencyFormat(), Math.abs(aDouble), false));
            }
          }
        });
      }

      // Fixed-amount modes show the preset amount in a disabled, greyed field and attach no
      // watcher, so the view model's amount is never changed from this screen.
      if ((paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_FIXED_AMOUNT) || (
          paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_FIXED_AMOUNT)) {
        paymentAmountEdt.setText(
            Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                paymentViewModel.getPaymentAmount(), 11));
        paymentAmountEdt.setEnabled(false);
        advanceAmountCurrencyTv
            .setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text_color));
        paymentAmountEdt
            .setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text_color));
      } else {
        if (paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_OUTSTANDING) {
          paymentAmountEdt.setText(
              Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(),
                  paymentViewModel.getPaymentAmount(), 11));
        }
        // The watcher saves the old text in beforeTextChanged. If Utils.getValidArgumentsToEnter
        // returns a replacement, the field is reset to it with the cursor at the end. Otherwise
        // the text is parsed into the view model, and empty text or a lone separator stores 0.0.
        paymentAmountEdt.addTextChangedListener(new TextWatcher() {
          String previousText = "";

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = Utils
                .getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
            if (s1 != null) {
              paymentAmountEdt.setText(s1);
              paymentAmountEdt.setSelection(s1.length());
            } else {
              if (!s.toString().equals("") && !s.toString()
                  .equals(decimalSeparator)) {
                paymentViewModel.setPaymentAmount(
                    Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(),
                        s.toString(), 11));
              } else {
                paymentViewModel.setPaymentAmount(0.0);
              }
            }
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
          }

          @Override
          public void afterTextChanged(Editable s) {

          }
        });

      }

      loadSelectedAccount();
      // Edit modes let the user change the format number directly; new payments go through the
      // setting-type dialog instead.
      formatNoEnabled = paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_FIXED_AMOUNT
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_OUTSTANDING;
      paymentNoTv.setText(paymentViewModel.getPaymentNo());

      // Modes that carry a fixed or outstanding amount label the button "done"; all other modes
      // label it "next".
      if (paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_FIXED_AMOUNT
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_FIXED_AMOUNT
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_OUTSTANDING
          || paymentViewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_OUTSTANDING) {
        submitBtn.setText(getString(R.string.done));
      } else {
        submitBtn.setText(getString(R.string.next));
      }

    }

    // Narration is restored from the view model and every keystroke is written back, whether or
    // not a device setting exists.
    paymentNarrationEdt.setText(paymentViewModel.getNarration());
    paymentNarrationEdt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        paymentViewModel.setNarration(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    return root;

  }

  /**
   * A sentinel entry with account type -1 is inserted at index 0. The click handler reads the
   * entry from the adapter, so its position matches the filtered dropdown.
   */
  private void setupAccountDropdown() {
    // The first entry (account type -1) opens the screen for adding a new cash/bank account
    AccountsEntity addAccountItem = new AccountsEntity();
    // Account type -1 marks the sentinel; the click handler checks this value to tell it apart
    // from real accounts.
    addAccountItem.setAccountType(-1);
    addAccountItem.setNameOfAccount(getString(R.string.add_new_cash_bank_account));
    accountList.add(0, addAccountItem);
    accountAdapter = new AccountDropDownAdapter(getActivity(), accountList, false);
    // Suggestions start after one typed character, while the click and focus listeners below open
    // the full list without typing.
    accountNameTv.setThreshold(1);
    accountNameTv.setAdapter(accountAdapter);
    accountNameTv.setDropDownHeight(360);
    accountNameTv.setDropDownVerticalOffset(3);
    accountNameTv.setEnabled(true);
    accountNameTv.setOnClickListener(view -> showAccountDropDown(view));
    accountNameTv.setOnFocusChangeListener((view, hasFocus) -> showAccountDropDownIfFocused(view, hasFocus));
    accountNameTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);

        // Choosing the sentinel clears any selection and the typed text, then opens
        // AddAccountActivity for a result under request code 9995, which onActivityResult matches.
        if (selectedAccount.getAccountType() == -1) {
          paymentViewModel.setSelectedAccount(null);
          accountNameTv.setText("");
          Intent accountIntent = new Intent(getActivity(), AddAccountActivity.class);
          accountIntent.putExtra("manual_account", 11);
          accountIntent.putExtra("get_result", true);
          accountIntent.putExtra("is_cash_bank_selection", true);
          startActivityForResult(accountIntent, 9995);
        } else {
          selectedAccount = (AccountsEntity) parent.getAdapter().getItem(position);
          // Only real accounts reach the view model; the sentinel never does.
          paymentViewModel.setSelectedAccount(selectedAccount);
        }
      }
    });
  }

  /**
   * Opens the dropdown only when the list is non-null and non-empty; any exception is printed and
   * swallowed so a click never crashes the screen.
   */
  private void showAccountDropDown(View v) {
    try {
      if (Utils.isObjNotNull(accountList) && accountList.size() > 0) {
        accountNameTv.showDropDown();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as showAccountDropDown but only on gaining focus; this listener is removed after a new
   * account is added.
   */
  private void showAccountDropDownIfFocused(View v, boolean hasFocus) {
    try {
      if (hasFocus && Utils.isObjNotNull(accountList) && accountList.size() > 0) {
        accountNameTv.showDropDown();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * When the view model has no date yet, a date from DateUtil.getValidatedDate is shown and also
   * stored, so the view model always holds a date after this runs.
   */
  private void updatePaymentDate() {
    Date paymentDate = paymentViewModel.getPaymentDate();
    if (Utils.isObjNotNull(paymentDate)) {
      paymentDateTv.setText(Utils.getDateText(deviceSetting, paymentDate));
    } else {
      paymentDate = DateUtil.getValidatedDate(deviceSetting);
      paymentDateTv.setText(Utils.getDateText(deviceSetting, paymentDate));
      paymentViewModel.setPaymentDate(paymentDate);
    }
  }

  /**
   * Also sets up the date, so both are restored from the view model after the view is recreated.
   */
  private void loadSelectedAccount() {
    updatePaymentDate();
    if (Utils.isObjNotNull(paymentViewModel.getSelectedAccount())) {
      selectedAccount = paymentViewModel.getSelectedAccount();
      accountNameTv.setText(
          Utils.getAccountName(getActivity(), selectedAccount.getNameOfAccount()));
    }

  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    final Calendar calendar = Calendar.getInstance();
    // clear() zeroes every field first, so the stored date falls at local midnight with no
    // leftover time from now; month is the 0-based value the picker delivers.
    calendar.clear();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    paymentViewModel.setPaymentDate(calendar.getTime());
    paymentDateTv.setText(Utils.getDateText(deviceSetting, calendar.getTime()));
  }

  /**
   * One handler serves the date, number and submit views; each case calls Utils.shouldClickButton
   * on the tapped view before acting.
   */
  @OnClick({R.id.paymentDateTv, R.id.paymentNoTv, R.id.submitBtn})
  void OnItemClick(View v) {

    switch (v.getId()) {

      case R.id.paymentDateTv:
        Utils.shouldClickButton(v);
        TransactionDatePickerDialog datePickerDialog = new TransactionDatePickerDialog();
        // The picker is seeded with the currently displayed date text and reports back through
        // onDateSet.
        datePickerDialog
            .setDateData(paymentDateTv.getText().toString(), deviceSetting, this);
        datePickerDialog.show(getChildFragmentManager(), "TransactionalDatePickerDialog");
        break;

      case R.id.paymentNoTv:
        Utils.shouldClickButton(v);
        if (formatNoEnabled) {
          FormatNoDialog formatNoDialog = new FormatNoDialog();
          formatNoDialog.setFormatNoData(paymentNoTv.getText().toString().trim(), this);
          formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
        } else {
          TransactionSettingTypeDialog typeDialog = new TransactionSettingTypeDialog();
          typeDialog.setListener(this);
          typeDialog.show(getChildFragmentManager(), "TransactionSettingTypeDialog");
        }
        break;

      case R.id.submitBtn:
        Utils.shouldClickButton(v);
        // Submission uses only the view model's state, which the watchers and callbacks keep
        // current.
        paymentViewModel.submit();
        break;
    }
  }

  @Override
  public void onFormatNoSet(String format, long no, int padding) {

    // Updates the shared format entity's payment-given prefix and counter, clears the reset flag,
    // and shows prefix plus number, e.g. "PG-" and 12 become "PG-12".
    FormatNoEntity formatNo = paymentViewModel.getFormatNoEntity();
    formatNo.setPaymentGivenFormatName(format);
    formatNo.setPaymentGivenFormatNo(no);
    paymentViewModel.setTransactionNoReset(false);
    paymentViewModel.setPaymentNo(format.concat(String.valueOf(no)));
    paymentNoTv.setText(format.concat(String.valueOf(no)));
  }

  /**
   * Called back from the setting-type dialog and opens the same dialog as the edit-mode path,
   * seeded with the displayed number.
   */
  @Override
  public void showFormatNoDialog() {
    FormatNoDialog formatNoDialog = new FormatNoDialog();
    formatNoDialog.setFormatNoData(paymentNoTv.getText().toString().trim(), this);
    formatNoDialog.show(getChildFragmentManager(), "FormatNoDlg");
  }

  @Override
  public void onTransactionNoSet(String format, long transactionNoVal) {
    // Unlike onFormatNoSet, this marks the number as reset and leaves the format entity unchanged.
    paymentViewModel.setTransactionNoReset(true);
    paymentViewModel.setPaymentNo(format.concat(String.valueOf(transactionNoVal)));
    paymentNoTv.setText(format.concat(String.valueOf(transactionNoVal)));
  }

  @Override
  public void onTransactionNoResetRequested() {
    FormatNoEntity formatNo = paymentViewModel.getFormatNoEntity();
    TransactionNoResetDialog resetDialog = new TransactionNoResetDialog();
    // The reset dialog is seeded with the current payment-given prefix and counter from the format
    // entity, plus fixed arguments 6, 0 and true.
    resetDialog.setResetData(formatNo.getPaymentGivenFormatName(), formatNo.getPaymentGivenFormatNo(),
        6, 0, true,
        this);
    resetDialog.show(getChildFragmentManager(), "TransactionNoResetDialog");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results or results without data are ignored, leaving the selection cleared by the
    // sentinel click.
    if (resultCode == Activity.RESULT_OK && data != null) {
      if (requestCode == 9995) {
        AccountsEntity newCashBankAccount =
            (AccountsEntity) data.getSerializableExtra("account_data");
        if (newCashBankAccount != null) {
          // The new account is appended to the shared list and the adapter refreshed, then it
          // becomes the selection in both fragment and view model.
          accountList.add(newCashBankAccount);
          accountAdapter.notifyDataSetChanged();

          selectedAccount = newCashBankAccount;
          paymentViewModel.setSelectedAccount(selectedAccount);
          // Passing false to setText skips filtering, so filling the name does not pop the
          // dropdown open.
          accountNameTv.setText(
              Utils.getAccountName(getActivity(), newCashBankAccount.getNameOfAccount()), false);
          // Removing the focus listener stops the dropdown from reopening when focus returns to
          // the field.
          accountNameTv.setOnFocusChangeListener(null);
        }
      }
    }
  }

}
