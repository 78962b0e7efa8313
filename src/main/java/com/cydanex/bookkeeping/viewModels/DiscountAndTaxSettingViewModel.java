/*
 * Backs the discount and tax settings screen. It exposes the current organisation's sale and
 * purchase tax accounts as LiveData, sorts a list of them for display, and writes edited settings
 * back on a background thread. The organisation id is read from preferences on each call, so a
 * change of organisation applies to the next query. saveDiscountAndTaxSetting reports through the
 * DefaultCallbacks given to setDefaultActivityCallback, so that setter must run before a save.
 * enableDisableFeature caches a feature map from the device setting, and getEnableDisableHashMap
 * reads it back.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DiscountAndTaxSettingViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private DefaultCallbacks defaultActivityCallback;
    private HashMap<Integer, CustomDashboardModel> enableDisableHashMap;
    private Handler handler;

    //Sort the list by tax type and then account name
    private Comparator<TaxAccountDetailEntity> accountComparator = (taxAccountDetailEntity, t1) -> {
        // Accounts of different tax types are ordered by the numeric type, so type 1 comes before
        // type 2; the account name decides only within one type.
        if (taxAccountDetailEntity.getTaxType() != t1.getTaxType())
            return Integer.compare(taxAccountDetailEntity.getTaxType(), t1.getTaxType());
        // Both names are lower-cased before comparing, so letter case does not change the order.
        return taxAccountDetailEntity.getNameOfAccount().toLowerCase().compareTo(t1.getNameOfAccount().toLowerCase());
    };

    /**
     * Constructor
     */
    public DiscountAndTaxSettingViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // A Handler built without a Looper binds to the constructing thread's looper, which is the
        // main thread here, so posts from worker threads run the UI callbacks there.
        handler = new Handler();
    }

    /**
     * Method to get the list of tax accounts (type sale) of the current organisation
     */
    public LiveData<List<TaxAccountDetailEntity>> getSaleTaxList() {
        // Falls back to 0L when no organisation id has been stored.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The trailing 1 selects sale tax accounts; getPurchaseTaxList passes 2 for purchase
        // accounts.
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId, 1);
    }

    /**
     * Method to get the list of tax accounts (type purchase) of the current organisation
     */
    public LiveData<List<TaxAccountDetailEntity>> getPurchaseTaxList() {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountsDao().getTaxTypeDetailListLiveData(orgId, 2);
    }

    /**
     * Method to sort the account list
     */
    public List<TaxAccountDetailEntity> getSortedTaxAccountList(List<TaxAccountDetailEntity> list){
        // Sorts the caller's list in place and returns that same instance, so anyone holding the
        // list sees the new order.
        Collections.sort(list, accountComparator);
        return list;
    }

    /**
     * Method to save discount and tax setting data
     */
    public void saveDiscountAndTaxSetting(int discType, List<TaxAccountDetailEntity> discTaxAccList) {

        // The database work runs on a new thread, and the account updates run inside one Room
        // transaction so they are rolled back together if one throws.
        new Thread(() -> database.runInTransaction(() -> {
            long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            new DeviceSettingRepository().updateDiscountType(discType);
            for (int i = 0; i < discTaxAccList.size(); i++) {
                String taxAccUniqueKey = discTaxAccList.get(i).getUniqueKeyOfAccount();
                int taxApplicableType = discTaxAccList.get(i).getTaxInclExcl();
                int taxApplicableOn = discTaxAccList.get(i).getTaxApplicableOn();
                String defaultTax = discTaxAccList.get(i).getDefaultTaxes();
                boolean isChecked = discTaxAccList.get(i).isInitiallyChecked();
                int isEnableInt = discTaxAccList.get(i).getEnable();

                //Update default taxes and tax applicable type
                database.taxAccountDao().updateTaxSettingDetails(taxApplicableType, taxApplicableOn, isChecked, defaultTax, taxAccUniqueKey);
                //update isEnable in database
                database.taxAccountDao().updateTaxEnabled(isEnableInt, taxAccUniqueKey);
                database.accountsDao().updatePushFlag(taxAccUniqueKey);
            }
            // Queued from inside the transaction body; the save message and module close then run
            // on the main thread.
            handler.post(() -> {
                defaultActivityCallback.showMessage(R.string.settings_save);
                defaultActivityCallback.closeModule();
            });
        })).start();
    }

    /**
     * Method to set callback
     */
    public void setDefaultActivityCallback(DefaultCallbacks callback) {
        defaultActivityCallback = callback;
    }

    /**
     * Method to set the enabled features from the device setting
     */
    public void enableDisableFeature(DeviceSettingEntity deviceSettingEntity){
        enableDisableHashMap  = Utils.getFeatureSetting(deviceSettingEntity);
    }

    /**
     * Method to return hashmap
     */
    public HashMap<Integer, CustomDashboardModel> getEnableDisableHashMap(){
        // Returns an empty map instead of null before enableDisableFeature has run; that empty map
        // is not stored, so entries put into it are lost.
        return enableDisableHashMap == null ? new HashMap<>() : enableDisableHashMap;
    }
}
