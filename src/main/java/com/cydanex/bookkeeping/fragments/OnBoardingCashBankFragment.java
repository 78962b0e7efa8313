/*
 * Onboarding screen where the user adds cash and bank accounts, each with a name and an optional
 * opening balance, and selects one from the lists of existing accounts. Account lists, the device
 * setting and add-button events arrive from the activity-scoped OnBoardingViewModel through
 * LiveData observers. New accounts and selections go back to it through addAccount and
 * selectAccount. In addAccount, selectAccount and the button events, 11 goes with the cash side
 * and 7 with the bank side. The device setting supplies the decimal separator for the amount
 * watchers and the currency format for parsing balances.
 */
package com.cydanex.bookkeeping.fragments;

import callbacks.BankAccountSelectListener;
import callbacks.CashAccountSelectListener;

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
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

import viewmodels.OnBoardingViewModel;

import java.util.List;

public class OnBoardingCashBankFragment extends Fragment {

  private OnBoardingViewModel viewModel;
  /**
   * Used until deviceSettingObserver derives a separator from the currency format; both amount
   * watchers read it on every edit.
   */
  private String decimalSeparator = ".";
  @BindView
  EditText cashAccountNameEdt;
  @BindView
  DecimalEditText cashOpeningBalanceEdt;
  @BindView
  EditText bankAccountNameEdt;
  @BindView
  DecimalEditText bankOpeningBalanceEdt;
  @BindView
  RecyclerView cashAccountRv;
  @BindView
  RecyclerView bankAccountRv;
  private AccountListAdapter cashAdapter;
  private AccountListAdapter bankAdapter;
  private DeviceSettingEntity deviceSetting;
  private Observer<List<AccountsEntity>> bankAccountsObserver =
      new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accounts) {
          bankAdapter.setAccounts(accounts);
        }
      };

  private Observer<List<AccountsEntity>> cashAccountsObserver =
      new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accounts) {
          cashAdapter.setAccounts(accounts);
        }
      };

  private Observer<Integer> buttonEventObserver =
      new Observer<Integer>() {
        @Override
        public void onChanged(Integer accountType) {
          if (accountType != null) {
            // An event of 11 resets the cash state and empties the cash form; 7 does the same for
            // the bank side; null or any other value is ignored.
            if (accountType.intValue() == 11) {
              viewModel.resetCashState();
              clearCashForm();
            } else if (accountType.intValue() == 7) {
              viewModel.resetBankState();
              clearBankForm();
            }
          }
        }
      };

  private Observer<DeviceSettingEntity> deviceSettingObserver =
      new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
          // A null setting is ignored. Otherwise the separator is recomputed and both balance
          // fields are emptied, so no amount typed under the old separator remains.
          if (deviceSettingEntity != null) {
            deviceSetting = deviceSettingEntity;
            decimalSeparator = Utils.getdecimalSeparator(deviceSetting.getCurrencyFormat());
            cashOpeningBalanceEdt.setText("");
            bankOpeningBalanceEdt.setText("");
          }
        }
      };

  /**
   * A name made only of whitespace counts as empty: a toast asks for a name, and returning false
   * stops the add in onButtonClick.
   */
  private boolean validateBankName() {
    if (bankAccountNameEdt.getText().toString().trim().equals("")) {
      Utils.showToastMsg(getActivity(),
          getString(R.string.msg_add_account_name));
      return false;
    }
    return true;
  }

  /**
   * Each watcher keeps its own previousText, captured in beforeTextChanged, so the validator sees
   * the text before and after the edit. When getValidArgumentsToEnter returns a string, that
   * string replaces the field text and the cursor moves to its end; null leaves the edit as typed.
   */
  private void attachAmountWatchers() {
    cashOpeningBalanceEdt.addTextChangedListener(new TextWatcher() {
      String previousText = "";
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
        if (text != null) {

          try {
            // This setText runs the watcher again on the replaced text, and any exception from
            // setText or setSelection is swallowed.
            cashOpeningBalanceEdt.setText(text);
            cashOpeningBalanceEdt.setSelection(text.length());
          } catch (Exception e) {
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
    // Same rule as the cash watcher, applied to the bank balance field with its own previousText.
    bankOpeningBalanceEdt.addTextChangedListener(new TextWatcher() {
      String previousText = "";
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = Utils.getValidArgumentsToEnter(s.toString(), previousText, decimalSeparator);
        if (text != null) {

          try {
            bankOpeningBalanceEdt.setText(text);
            bankOpeningBalanceEdt.setSelection(text.length());
          } catch (Exception e) {
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
  }

  /**
   * Same check as validateBankName, applied to the cash name field.
   */
  private boolean validateCashName() {
    if (cashAccountNameEdt.getText().toString().trim().equals("")) {
      Utils.showToastMsg(getActivity(),
          getString(R.string.msg_add_account_name));
      return false;
    }
    return true;
  }

  private void clearBankForm() {
    bankAccountNameEdt.setText("");
    bankOpeningBalanceEdt.setText("");
  }

  private void clearCashForm() {
    cashAccountNameEdt.setText("");
    cashOpeningBalanceEdt.setText("");
  }

  /**
   * Each list gets its own layout manager, because a RecyclerView cannot share one with another
   * RecyclerView.
   */
  private void setupRecyclerViews() {
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
    cashAccountRv.setLayoutManager(layoutManager1);
    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
    bankAccountRv.setLayoutManager(layoutManager2);

    cashAdapter =
        new AccountListAdapter(getActivity(), new CashAccountSelectListener(this));
    cashAccountRv.setAdapter(cashAdapter);
    bankAdapter =
        new AccountListAdapter(getActivity(), new BankAccountSelectListener(this));
    bankAccountRv.setAdapter(bankAdapter);
  }

  @OnClick({R.id.addBankBtn, R.id.addCashBtn})
  public void onButtonClick(View view) {
    // Stays 0 when the balance field is blank, so the account is added with a zero opening
    // balance.
    double balance = 0;
    switch (view.getId()) {
      case R.id.addBankBtn:
        if (validateBankName()) {
          if (Utils.isStringNotNull(bankOpeningBalanceEdt.getText().toString().trim())) {
            String value = bankOpeningBalanceEdt.getText().toString().trim();
            // Parsing uses the currency format from deviceSetting, which only
            // deviceSettingObserver assigns.
            balance = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), value,
                11);
          }
          // Only a name that passed validateBankName reaches this point; the bank side passes 7.
          viewModel.addAccount(bankAccountNameEdt.getText().toString().trim(), 7,
              7, balance);
        }
        break;
      case R.id.addCashBtn:
        if (validateCashName()) {
          if (Utils.isStringNotNull(cashOpeningBalanceEdt.getText().toString().trim())) {
            String value = cashOpeningBalanceEdt.getText().toString().trim();
            balance = Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), value,
                11);
          }
          // The cash side passes 11 where the bank side passes 7.
          viewModel.addAccount(cashAccountNameEdt.getText().toString().trim(), 11,
              11, balance);
        }
        break;
      default:
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_onboarding_cash_bank, container, false);
    ButterKnife.bind(this, view);
    // Activity-scoped, so the onboarding fragments of one activity share this view model's state.
    viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
    viewModel.deviceSettingLiveData().observe(getViewLifecycleOwner(), deviceSettingObserver);
    viewModel.cashAccounts().observe(getViewLifecycleOwner(), cashAccountsObserver);
    viewModel.bankAccounts().observe(getViewLifecycleOwner(), bankAccountsObserver);
    viewModel.buttonEvents().observe(getViewLifecycleOwner(), buttonEventObserver);
    // Both states are reset in the view model on every view creation, after the observers are
    // attached.
    viewModel.resetCashState();
    viewModel.resetBankState();

    // The adapters are created after the observers are attached. This works because LiveData
    // delivers only once the view lifecycle is started, which is after onCreateView returns.
    setupRecyclerViews();
    attachAmountWatchers();

    return view;
  }

  /**
   * Static entry points that let code outside this class report a tapped account; the selection
   * goes by the account's unique key.
   */
  public static void onCashAccountClicked(OnBoardingCashBankFragment fragment, AccountsEntity account,
                                          int position) {
    fragment.chooseCashAccount(account, position);
  }

  public static void onBankAccountClicked(OnBoardingCashBankFragment fragment, AccountsEntity account,
                                          int position) {
    fragment.chooseBankAccount(account, position);
  }

  private void chooseCashAccount(AccountsEntity account, int position) {
    // Selects by unique key with 11 for cash; chooseBankAccount does the same with 7.
    viewModel.selectAccount(account.getUniqueKeyOfAccount(), 11);
  }

  private void chooseBankAccount(AccountsEntity account, int position) {
    viewModel.selectAccount(account.getUniqueKeyOfAccount(), 7);
  }

}
