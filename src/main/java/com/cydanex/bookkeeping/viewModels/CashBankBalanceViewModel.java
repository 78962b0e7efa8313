/*
 * Formats the organisation's accounts of types 11 and 7 with Dr/Cr opening and closing balance
 * strings, and publishes them as LiveData. getAllAccountTypeList queries the accounts DAO on a new
 * thread, up to the given date. For each row it adds the opening balance to the debit or credit
 * side, formats both balances with the currency format from deviceSettingEntity, and posts the
 * list. Set the device setting entity before calling it, because the worker thread reads that
 * field when it runs.
 */
package com.cydanex.bookkeeping.viewModels;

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

public class CashBankBalanceViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;

    private Application application;

    /**
     * Written only by getAllAccountTypeList through postValue; observers receive the rows after
     * their opening and closing strings have been set.
     */
    private MutableLiveData<List<AccountListModel>> allTypeAccountList = new MutableLiveData<>();

    /**
     * Starts as an empty entity, so formatting runs even if the setter is never called. If it is
     * set to null, the rows are posted without any formatted strings.
     */
    private DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity();

    public CashBankBalanceViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
    }

    public MutableLiveData<List<AccountListModel>> getLiveDataCashBankAccount() {
        return allTypeAccountList;
    }

    /**
     * Returns at once; the result arrives later through getLiveDataCashBankAccount. The
     * organisation id comes from preferences and defaults to 1, and dateTime is passed to the DAO
     * unchanged.
     */
    public void getAllAccountTypeList(String dateTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Integer> integerList = new ArrayList<>();
                List<String> stringNav = new ArrayList<>();
                integerList.add(11);
                integerList.add(7);
                List<AccountListModel> accountsEntityList = database.accountsDao().getAllAccountListWithClosingAmountByType
                        (PreferenceUtils.readFromPreferences(application, "organisation_id", 1L),
                                integerList, dateTime);
                if (deviceSettingEntity != null) {
                    for (AccountListModel accountsEntity : accountsEntityList) {
                        String openingBalance;
                        String closingBalance;
                        // Both totals start from the row's period amounts; the opening balance is
                        // added to one side below, so the closing balance includes it.
                        double credit = accountsEntity.getCreditAmount();
                        double debit = accountsEntity.getDebitAmount();
                        // 1 = debit opening balance, 2 = credit opening balance
                        if (accountsEntity.getOpeningCrDrType() == 1) {
                            openingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), accountsEntity.getOpeningBalance(),
                                    11) + " Dr";
                            debit += accountsEntity.getOpeningBalance();
                        } else if (accountsEntity.getOpeningCrDrType() == 2) {
                            openingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), accountsEntity.getOpeningBalance(),
                                    11) + " Cr";
                            credit += accountsEntity.getOpeningBalance();
                        } else {
                            // Any opening type other than 1 or 2 gets no suffix and is added to
                            // neither side, so only period movements decide the closing balance.
                            openingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), accountsEntity.getOpeningBalance(),
                                    11);
                        }
                        // Example: credit 500 and debit 200 with an opening balance of 100 Dr
                        // gives debit 300, so the closing balance is 200 formatted with the Cr
                        // resource string.
                        if (credit > debit) {
                            closingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), credit - debit,
                                    11) + application.getString(R.string.cr);
                        } else if (debit > credit) {
                            closingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), debit - credit,
                                    11) + application.getString(R.string.dr);
                        } else {
                            // Equal sides format a zero difference with no Cr or Dr suffix.
                            closingBalance = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), debit - credit,
                                    11);
                        }
                        // Mutates the DAO's models in place, so the same list objects are then
                        // posted.
                        accountsEntity.setOpeningBalanceInString(openingBalance);
                        accountsEntity.setAmountInString(closingBalance);
                    }
                }
                // postValue is used because this runs off the main thread; observers get the list
                // on the main thread.
                allTypeAccountList.postValue(accountsEntityList);
            }
        }).start();
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    /**
     * Read by the worker thread in getAllAccountTypeList, so changing it while a query runs
     * affects the rows that thread has not yet formatted.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public LiveData<Long> getLedgerChangeEvent() {
        return database.ledgerDao().getLedgerEntryEvent();
    }
}
