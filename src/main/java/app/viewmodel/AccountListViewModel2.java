/*
 * Builds the account list with balances. On a worker thread it reads each account's credit, debit
 * and opening balance for the organisation stored in preferences, adds the opening balance to the
 * matching side, and nets the two sides into one Cr or Dr figure. It formats both figures and
 * posts the list to a LiveData, which observers read through getAccountList. setDeviceSetting must
 * be called before loadAccountList, because the device setting supplies the currency format, and
 * while it is null an empty list is posted.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountListViewModel2 extends AndroidViewModel {

    private final Application application;
    private long organisationId;
    private final AccountingAppDatabase database;
    /**
     * Written only through postValue from the worker thread, so observers receive each list on the
     * main thread.
     */
    private final MutableLiveData<List<AccountListModel>> accountList = new MutableLiveData<>();
    /**
     * Stays null until setDeviceSetting is called; while null, loadAccountList skips the query and
     * posts an empty list.
     */
    private DeviceSettingEntity deviceSetting;

    public AccountListViewModel2(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Read once here with a default of 0; loadAccountList reads the same preference again at
        // run time with a default of 1.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public void loadAccountList() {
        // Each call starts its own thread, so overlapping calls may finish in any order and the
        // last postValue decides what observers see.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO query runs only when a device setting is present, and its second
                // argument is passed as null.
                List<AccountListModel> accountList = deviceSetting != null ? database.accountsDao().getAllAccountListWithClosingAndAmountBalance(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L), null) : new ArrayList<>();
                List<AccountListModel> accountListModels = new ArrayList<>();
                if (deviceSetting != null) {
                    for (AccountListModel accountListModel : accountList) {
                        // Working copies of the period totals; the opening balance is added to one
                        // of them before the two are netted.
                        double creditAmount = accountListModel.getCreditAmount();
                        double debitAmount = accountListModel.getDebitAmount();
                        String openingBalanceStr;
                        // Opening type 1 is added to debit and 2 to credit; any other value
                        // changes neither total and the opening string gets no suffix.
                        if (accountListModel.getOpeningCrDrType() == 1) {
                            openingBalanceStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), accountListModel.getOpeningBalance(), 11) + " Dr";
                            debitAmount = debitAmount + accountListModel.getOpeningBalance();
                            accountListModel.setDebitOpeningBalance(accountListModel.getOpeningBalance());
                        } else if (accountListModel.getOpeningCrDrType() == 2) {
                            openingBalanceStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), accountListModel.getOpeningBalance(), 11) + " Cr";
                            creditAmount = creditAmount + accountListModel.getOpeningBalance();
                            accountListModel.setCreditOpeningBalance(accountListModel.getOpeningBalance());
                        } else {
                            openingBalanceStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), accountListModel.getOpeningBalance(), 11);
                        }
                        String amountStr;
                        // Netting leaves only one side non-zero. For example, credit 500 and debit
                        // 200 with a 100 Dr opening gives debit 300, so credit is set to 200,
                        // debit to 0, and the Cr string is appended.
                        if (creditAmount > debitAmount) {
                            double amount = creditAmount - debitAmount;
                            accountListModel.setCreditAmount(amount);
                            accountListModel.setDebitAmount(0);
                            amountStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), amount, 11) + application.getString(R.string.cr);
                        } else if (debitAmount > creditAmount) {
                            double amount = debitAmount - creditAmount;
                            accountListModel.setDebitAmount(amount);
                            accountListModel.setCreditAmount(0);
                            amountStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), amount, 11) + application.getString(R.string.dr);
                        } else {
                            accountListModel.setDebitAmount(0.0);
                            accountListModel.setCreditAmount(0.0);
                            amountStr = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debitAmount - creditAmount, 11);
                        }
                        // The models returned by the DAO are changed in place and then collected
                        // into the result list.
                        accountListModel.setOpeningBalanceInString(openingBalanceStr);
                        accountListModel.setAmountInString(amountStr);
                        accountListModels.add(accountListModel);
                    }
                }
                AccountListViewModel2.this.accountList.postValue(accountListModels);
            }
        }).start();
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public LiveData<List<AccountListModel>> getAccountList() {
        return accountList;
    }
}
