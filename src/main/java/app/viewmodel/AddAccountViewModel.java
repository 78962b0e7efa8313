/*
 * Backs a form that creates a new account for the organisation stored under the "organisation_id"
 * preference. The constructor loads that organisation's accounts on a background thread into
 * existingAccounts, and saveAccount checks the entered name against them. loadAvailableNames
 * publishes, through accountNamesLive, preset names from a string-array resource, minus names
 * already in use; accountType (111 or 222) picks the preset list. Callers set accountType,
 * accountName and listener before saving. Results reach the listener as string resource ids, and
 * existingAccounts is reloaded after each insert.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AddAccountViewModel extends AndroidViewModel {

    private Application application;
    private LifecycleListener listener;
    private AccountingAppDatabase database;
    private Handler handler;
    private long organisationId;
    /**
     * Written from worker threads through postValue, so observers on the main thread receive the
     * list safely.
     */
    MutableLiveData<List<String>> accountNamesLive = new MutableLiveData<>();
    /**
     * Only 111 and 222 are handled. Any other value leaves the preset list empty, so an empty list
     * is posted, and a saved account gets neither its type nor its default account set.
     */
    private int accountType;
    private String accountName = "";
    private List<AccountsEntity> existingAccounts = new ArrayList<>();

    public AddAccountViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
        // This field is read once here, but the other methods read the preference again on each
        // call, so they pick up a change made after construction.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        loadExistingAccounts();

    }

    private void loadExistingAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole list is replaced on the worker thread. Until this assignment runs, the
                // list is the empty initial one, and isNameUnique accepts every name.
                existingAccounts = database.accountsDao().getAccountList(PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
            }
        }).start();
    }

    private boolean isNameUnique(){
        for(int i = 0; i< existingAccounts.size(); i++){
            // Both sides are lowercased and trimmed, so " Cash " matches "cash". Only the first
            // match is reported, and the method returns at once.
            if(accountName.toLowerCase().trim().equals(existingAccounts.get(i).getNameOfAccount().trim().toLowerCase())){
                listener.onSelect(R.string.account_name_already_exists);
                return false;
            }
        }
        return true;
    }

    // Offers the predefined names that are not yet used by an account of the selected type
    private void computeAvailableNames(){
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        List<String> allAccounts = new ArrayList<>();
        List<String> finalAccounts = new ArrayList<>();
        List<AccountsEntity> filteredAccounts = null;

        switch (accountType){
            case 111:
                allAccounts.addAll(Arrays.asList(application.getResources().getStringArray(R.array.account_fixed_assets_list)));
                // Presets for 111 are checked against the accounts this query returns for
                // arguments 6 and "AC_RFA".
                filteredAccounts = database.accountsDao().getOtherChargeAccountsEntityByAccountType(organisationId, 6, "AC_RFA");
                break;
            case 222:
                allAccounts.addAll(Arrays.asList(application.getResources().getStringArray(R.array.account_revenue_expenses_list)));
                // Presets for 222 are checked against the accounts this query returns for argument
                // 22.
                filteredAccounts = database.accountsDao().getAccountsEntityByAccountType(organisationId, 22);
                break;
        }

        // When the query finds nothing, null or empty, every preset is offered unchanged.
        if(filteredAccounts != null && filteredAccounts.size() > 0){
            for(String s : allAccounts){
                boolean found = false;
                for(int i=0;i<filteredAccounts.size();i++){
                    // The match ignores case but not spaces. For example, presets [Land, Tools]
                    // with an existing account "land" leave [Tools]. The loop keeps going after a
                    // match; only the flag matters.
                    if(s.equalsIgnoreCase(filteredAccounts.get(i).getNameOfAccount())){
                        found = true;
                    }
                }
                if(!found){
                    finalAccounts.add(s);
                }
            }
        }else{
            finalAccounts.addAll(allAccounts);
        }

        accountNamesLive.postValue(finalAccounts);

    }

    public void loadAvailableNames(){
        // DAO queries run off the main thread, so the computation runs on a new thread each call.
        new Thread(() -> computeAvailableNames()).start();
    }

    private boolean isNameFilled(){
        // Only the exact empty string triggers the message; a whitespace-only name passes this
        // check.
        if(accountName.equals("") && accountName != null){
            listener.onSelect(R.string.please_enter_account_name);
            return false;
        }
        return true;
    }

    public MutableLiveData<List<String>> getAccountNamesLive() {
        return accountNamesLive;
    }

    public void saveAccount(){
        // The && short-circuits, so uniqueness is checked only for a non-empty name, and the user
        // gets at most one error message per attempt.
        if(isNameFilled() && isNameUnique()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                    String uniquekeyOfAccount = Utils.getUniquekeyForTableRowId(application,"AccountsEntity");
                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(accountName);
                    // Maps the form's selection to stored values: 111 is saved as type 6; 222 is
                    // saved as type 9 with default account 22.
                    if(accountType == 111){
                        accountsEntity.setAccountType(6);
                    }else if(accountType == 222){
                        accountsEntity.setAccountType(9);
                        accountsEntity.setDefaultAccount(22);
                    }
                    accountsEntity.setUniqueKeyOfAccount(uniquekeyOfAccount);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setDeviceCreateDate(new Date());
                    accountsEntity.setServerModifiedDate(new Date());
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setOrgId(organisationId);
                    accountsEntity.setNarration("");
                    long id = database.accountsDao().insert(accountsEntity);
                    // Reloaded after the insert, so a second save of the same name from this
                    // screen is rejected by isNameUnique.
                    existingAccounts = database.accountsDao().getAccountList(organisationId);
                    // The handler was created in the constructor and is bound to that thread's
                    // Looper. Posting to it moves the listener callbacks back off the worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // insert returns the new row id. Only a positive id leads to the
                            // success message and form reset; otherwise nothing is reported.
                            if(id > 0){
                                if(Utils.isObjNotNull(listener)){
                                    listener.onSelect(R.string.account_saved_success);
                                    listener.onReset();
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
