/*
 * Backs a screen for adding an other-charge account: it offers name suggestions, checks the typed
 * name and inserts a new account of type 6 for the current organisation. The constructor starts a
 * thread that loads the organisation's accounts into allAccountList, which the duplicate-name
 * check later reads. setChargeSuggestionList filters a string-array resource against existing
 * type-6 accounts on its own thread and posts the result to suggestionList. Saving validates on
 * the calling thread, inserts on a new thread and reports back through the Handler, so
 * setActivityCallbacks must be called before onChargeAccountSaveClick.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OtherChargeViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    private DefaultCallbacks defaultActivityCallback;
    private DefaultCallbacks defaultCallbacks;
    private Handler handler;
    /**
     * Filled by postValue from the worker thread in setChargeSuggestionList, and holds no value
     * until that method has run.
     */
    MutableLiveData<List<String>> suggestionList = new MutableLiveData<>();
    /**
     * Starts as an empty string, which validateFields rejects, so a save without a prior
     * setChargeName fails validation.
     */
    private String chargeName = "";

    /**
     * Empty until the thread started in the constructor assigns the loaded list; the duplicate
     * check uses whichever list is assigned when it runs.
     */
    private List<AccountsEntity> allAccountList = new ArrayList<>();

    public MutableLiveData<List<String>> getChargeSuggestionList() {
        return suggestionList;
    }

    /**
     * Keeps a suggestion only when no type-6 account name equals it, ignoring case. For example,
     * suggestions [Alpha, Beta] with an existing account named "alpha" post [Beta]. The inner loop
     * goes on after a match, which does not change the result.
     */
    public void setChargeSuggestionList() {
        Thread thread = new Thread(() -> {
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            List<AccountsEntity> accountsEntityList;
            List<String> listSuggestion = new ArrayList<>();
            List<String> validatedList = new ArrayList<>();
            listSuggestion.addAll(Arrays.asList(application.getResources().getStringArray(R.array.arr_other_charge_suggestion)));
            // Other charge accounts (type 6) already created, so they are not suggested again
            accountsEntityList = database.accountsDao().getOtherChargeAccountsEntityByAccountType(orgId, 6, "AC_RFA");
            if (accountsEntityList != null && accountsEntityList.size() > 0) {
                for (String suggestion : listSuggestion) {
                    boolean validData = false;
                    for (int j = 0; j < accountsEntityList.size(); j++) {
                        if (suggestion.equalsIgnoreCase(accountsEntityList.get(j).getNameOfAccount())) {
                            validData = true;
                        }
                    }
                    if (!validData) {
                        validatedList.add(suggestion);
                    }
                }
            } else {
                // A null or empty query result leaves nothing to exclude, so every suggestion is
                // posted.
                validatedList.addAll(listSuggestion);
            }
            suggestionList.postValue(validatedList);
        });
        thread.start();
    }

    public OtherChargeViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = AccountingAppDatabase.getInstance(application);
        // new Handler() binds to the looper of the thread running the constructor, so the save
        // result is delivered on that thread.
        handler = new Handler();
        getAllAccountList();
    }

    public void setActivityCallbacks(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }

    public void onChargeAccountSaveClick() {
        // Both checks run on the calling thread and call defaultCallbacks.showMessage with no null
        // check, so setActivityCallbacks must have been called first.
        if (validateFields() && isAccountAvailableValidate()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long organizationId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);

                    String uniqueKeyAccount = Utils.getUniquekeyForTableRowId(application,"AccountsEntity");

                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(chargeName);
                    // Type 6 is the type that setChargeSuggestionList queries, so a saved charge
                    // whose name matches a suggestion drops out of later suggestion lists.
                    accountsEntity.setAccountType(6);
                    accountsEntity.setUniqueKeyOfAccount(uniqueKeyAccount);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setServerModifiedDate(new Date());
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setOrgId(organizationId);
                    accountsEntity.setNarration("");

                    // insert returns the new row id; a value above zero counts as success below.
                    long finalAccountsEntityId = database.accountsDao().insert(accountsEntity);
                    // Posted through the handler so the callbacks run on the handler's thread, not
                    // this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the validation paths, this path checks the callbacks first;
                            // on success the message is shown and the module is closed.
                            if (finalAccountsEntityId > 0 && Utils.isObjNotNull(defaultCallbacks)) {
                                defaultCallbacks.showMessage(R.string.msg_other_charge_added);
                                defaultCallbacks.closeModule();
                            }
                        }
                    });
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    private void getAllAccountList() {
        Runnable autoSuggestRunnable = new Runnable() {
            @Override
            public void run() {
                long organizationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                allAccountList = database.accountsDao().getAccountList(organizationId);
            }
        };
        Thread thread = new Thread(autoSuggestRunnable);
        thread.start();
    }

    private boolean validateFields() {
        // Only the exact empty string fails; the name is not trimmed here, so a name of only
        // spaces passes this check.
        if (chargeName.equals("") && chargeName != null) {
            defaultCallbacks.showMessage(R.string.please_enter_other_charge_name);
            return false;
        }
        return true;
    }

    private boolean isAccountAvailableValidate() {

        // Compares trimmed, lowercased names against every loaded account, whatever its type: "
        // Rent " matches an account named "rent", and the first match blocks the save.
        for (int i = 0; i < allAccountList.size(); i++) {
            if (chargeName.toLowerCase().trim().equals(allAccountList.get(i).getNameOfAccount().trim().toLowerCase())) {
                defaultCallbacks.showMessage(R.string.msg_account_already_available);
                return false;
            }
        }
        return true;
    }
}
