/*
 * Builds the account list with formatted opening and closing balances for a view to observe. A
 * caller first passes in the device settings with setDeviceSettingEntity, then calls
 * getAllAccountTypeList, which loads accounts for the stored organisation on a new background
 * thread, drops account types hidden by feature settings, formats both balances and posts the
 * result. Observers read it through getLiveDataAccountBalance; without device settings the posted
 * list is empty.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountModuleViewModel extends AndroidViewModel {
    /**
     * Database handle obtained once in the constructor and used from the worker thread.
     */
    private AccountingAppDatabase database;
    //creating a new variable for our list data
    private MutableLiveData<List<AccountListModel>> newAccListModel = new MutableLiveData<>();

    private Application application;
    /**
     * Source of both the feature settings and the currency format; it is read on the worker
     * thread, so it must be set before getAllAccountTypeList is called.
     */
    private DeviceSettingEntity deviceSettingEntity;
    public AccountModuleViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);

    }

    /**
     * Exposes the list read-only; values arrive through postValue, so observers receive them on
     * the main thread.
     */
    public LiveData<List<AccountListModel>> getLiveDataAccountBalance() {
        return newAccListModel;
    }


    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    /**
     * Each call starts its own thread and posts one list; concurrent calls are neither cancelled
     * nor ordered, so whichever finishes last decides what observers see.
     */
    public void getAllAccountTypeList() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The organisation id is read from preferences with 1 passed as the default.
                List<AccountListModel> accountList = database.accountsDao().getAllAccountListWithClosingOpeningAmount(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                List<AccountListModel> finalAccountListModels=new ArrayList<>();
                // With no device settings the loop is skipped and an empty list is posted.
                if (deviceSettingEntity != null) {
                    // Feature settings keyed by integer id; a key missing from the map hides the
                    // account type it gates.
                    HashMap<Integer, CustomDashboardModel> featurePermissionMap = Utils.getFeatureSetting(deviceSettingEntity);
                    for (AccountListModel model : accountList) {
                        // Starts hidden; each switch branch decides visibility.
                        boolean isOkToProceed=false;
                        // account types gated by a feature setting; all others are always shown
                        switch (model.getAccountType()){
                            case 3:
                                if(featurePermissionMap.get(102)!=null){
                                    isOkToProceed=featurePermissionMap.get(102).isShow();
                                }else{
                                    isOkToProceed=false;
                                }
                                break;
                            // Types 6 and 15 share the same feature id, 109.
                            case 6:
                            case 15:
                                if(featurePermissionMap.get(109)!=null){
                                    isOkToProceed=featurePermissionMap.get(109).isShow();
                                }else{
                                    isOkToProceed=false;
                                }
                                break;
                            case 8:
                                if(featurePermissionMap.get(110)!=null){
                                    isOkToProceed=featurePermissionMap.get(110).isShow();
                                }else{
                                    isOkToProceed=false;
                                }
                                break;
                            case 9:
                                // Type 9 is gated only for these two system keys and other type 9
                                // accounts always show; equals is called on the key, so it must
                                // not be null for type 9 accounts.
                                if(model.getSystemAccountKey().equals("AC_DEP")||model.getSystemAccountKey().equals("AC_INT_P")){
                                    if(featurePermissionMap.get(109)!=null){
                                        isOkToProceed=featurePermissionMap.get(109).isShow();
                                    }else{
                                        isOkToProceed=false;
                                    }
                                }else {
                                    isOkToProceed=true;
                                }

                                break;
                            default:
                                isOkToProceed=true;
                                break;
                        }

                        if(isOkToProceed) {
                            // Start from the movement totals; the opening balance is then added to
                            // the side named by its type.
                            double creAmount = model.getCreditAmount();
                            double druAmount = model.getDebitAmount();
                            // Type 1 gets the Dr suffix and adds to debit, type 2 gets Cr and adds
                            // to credit; any other value shows the opening amount with no suffix
                            // and adds it to neither side.
                            if (model.getOpeningCrDrType() == 1) {

                                model.setOpeningBalanceInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), model.getOpeningBalance(), 11) +
                                        " Dr");
                                //amount increase if opening type is DR
                                druAmount = druAmount + model.getOpeningBalance();
                            } else if (model.getOpeningCrDrType() == 2) {
                                model.setOpeningBalanceInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), model.getOpeningBalance(), 11) +
                                        " Cr");
                                creAmount = creAmount + model.getOpeningBalance();
                            } else {

                                model.setOpeningBalanceInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), model.getOpeningBalance(), 11));
                            }

                            // show calculation of Closing Balance
                            if (creAmount > druAmount) {
                                // Example: credit 500, debit 200 plus an opening 100 of type 1
                                // gives debit 300, so 200 is shown with the Cr suffix.
                                double totalCreAmount = creAmount - druAmount;
                                // The closing suffix comes from string resources, while the
                                // opening suffix uses literal " Dr" and " Cr" text.
                                model.setAmountInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalCreAmount, 11) + application.getString(R.string.cr));

                            } else if (druAmount > creAmount) {

                                double totalDruAmount = druAmount - creAmount;
                                model.setAmountInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), totalDruAmount, 11) + application.getString(R.string.dr));

                            } else {
                                // Equal sides give a zero difference, shown without a suffix.
                                model.setAmountInString(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(), druAmount - creAmount, 11));
                            }

                            //add model to final list which is filter by feature permission
                            finalAccountListModels.add(model);

                        }
                    }
                }
                // postValue rather than setValue because this runs off the main thread.
                newAccListModel.postValue(finalAccountListModels);
            }
        };
        // A plain thread per call; the anonymous runnable holds the view model, keeping it
        // reachable until the query finishes.
        Thread thread = new Thread(runnable);
        thread.start();
    }


}
