/*
 * Loads accounts of two fixed type codes for the organisation saved in preferences, filtered by a
 * search query, and reduces each account's opening balance and debit and credit totals to one net
 * side with formatted strings. The work runs on a new thread, and the finished list is posted to
 * accountListLiveData for the screen to observe. Formatting depends on the DeviceSettingEntity
 * given through setDeviceSetting.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<AccountListModel>> accountListLiveData = new MutableLiveData<>();
    private final Application application;
    private final AccountingAppDatabase database;
    /**
     * Starts as an empty entity, so loadAccounts can format before the caller supplies one;
     * setting it to null makes loadAccounts skip all formatting.
     */
    private DeviceSettingEntity deviceSetting = new DeviceSettingEntity();
    private long organisationId;

    public AccountListViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    /**
     * Each call starts its own thread, so overlapping calls may post their lists in either order.
     */
    public void loadAccounts(String query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Integer> accountTypeList = new ArrayList<>();
                List<AccountListModel> accountListsSection = new ArrayList<>();
                accountTypeList.add(11);
                accountTypeList.add(7);
                // The organisation id is read again here with 1 as fallback, and query goes
                // straight to the DAO with the type list.
                List<AccountListModel> accountLists = database.accountsDao().getAllAccountListWithClosingAmountByType(PreferenceUtils.readFromPreferences(application,
                        "organisation_id", 1L), accountTypeList, query);
                // With no device setting, the models are posted as the DAO returned them, with raw
                // amounts and no string fields set.
                if (deviceSetting != null) {
                    for (AccountListModel model : accountLists) {
                        String openingBal, amount;
                        double credit = model.getCreditAmount(),
                                debit = model.getDebitAmount();
                        // Opening type 1 adds the opening balance to debit and tags it Dr, and
                        // type 2 adds it to credit tagged Cr; any other value shows it untagged
                        // and changes neither total.
                        if (model.getOpeningCrDrType() == 1) {
                            openingBal = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), model.getOpeningBalance(), 11) + " Dr";
                            debit = debit + model.getOpeningBalance();
                        } else if (model.getOpeningCrDrType() == 2) {
                            openingBal = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), model.getOpeningBalance(), 11) + " Cr";
                            credit = credit + model.getOpeningBalance();
                        } else {
                            openingBal = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), model.getOpeningBalance(), 11);
                        }
                        // Nets the two sides so at most one stays non-zero: with opening 100 Dr,
                        // debit 50 and credit 300, debit becomes 150, credit wins, credit is set
                        // to 150, debit to 0, and the text is 150 plus the credit suffix string.
                        if (credit > debit) {
                            amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), credit - debit, 11) + application.getString(2131886935);
                            model.setCreditAmount(credit - debit);
                            model.setDebitAmount(0);
                        } else if (debit > credit) {
                            amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debit - credit, 11) + application.getString(2131887107);
                            model.setDebitAmount(debit - credit);
                            model.setCreditAmount(0);
                        } else {
                            model.setDebitAmount(0);
                            model.setCreditAmount(0);
                            amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), debit - credit, 11);
                        }
                        model.setOpeningBalanceInString(openingBal);
                        model.setAmountInString(amount);
                    }
                }
                // postValue is needed because this runs off the main thread; observers receive
                // this same list, with its models changed in place.
                accountListLiveData.postValue(accountLists);
            }
        }).start();
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public LiveData<Long> getOrganisationLiveData() {
        return database.ledgerDao().getLedgerEntryEvent();
    }

    public MutableLiveData<List<AccountListModel>> getAccountListLiveData() {
        return accountListLiveData;
    }
}
