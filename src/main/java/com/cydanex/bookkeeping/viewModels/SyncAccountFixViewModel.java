package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.repository.MergeAccountRepository;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Turns conflicting accounts and products into groups that share a case-insensitive name, so each
 * group can be merged or renamed from one screen.
 */
public class SyncAccountFixViewModel extends AndroidViewModel {
    /**
     * Each inner list holds accounts whose names differ only in letter case. After
     * checkAccountsCanMerge, only groups of two or more remain.
     */
    MutableLiveData<List<List<AccountDetailModel>>> accountGroups = new MutableLiveData<>();

    private AccountingAppDatabase database;
    private Application application;
    Handler handler;
    MergeAccountRepository mergeAccountRepository;
    DefaultCallbacks activityCallback;

    List<ProductEntity> productEntityList;
    MutableLiveData<List<List<ProductEntity>>> productGroups = new MutableLiveData<>();

    //Constructor
    public SyncAccountFixViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // The Handler binds to the looper of the thread that builds this ViewModel, so callbacks
        // posted from worker threads run on that thread.
        handler = new Handler();
        mergeAccountRepository = new MergeAccountRepository(application);

        database = AccountingAppDatabase.getInstance(application);
    }

    public LiveData<List<AccountDetailModel>> getAccountConflicts() {
        //get organisationId from SharedPreference
        long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // The query is scoped to the organisation id stored in preferences, which is 0 when none
        // is stored.
        return database.accountMergeDao().getConflictedAccounts(organisation_id);

    }

    public LiveData<List<ProductEntity>> getProductConflicts() {

        long organisation_id = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountMergeDao().getConflictedProducts(organisation_id);

    }


    /**
     * Groups products by lowercased name, e.g. "Soap", "soap", "Oil" gives [[Soap, soap], [Oil]].
     * Unlike accounts, single-product groups are kept and posted.
     */
    private void createProductGroupMerge(List<ProductEntity> conflictProducts) {
        List<List<ProductEntity>> productGroupList = new ArrayList<>();
        //linked hashmap for storing key value pair
        LinkedHashMap<String, List<ProductEntity>> productListMap = new LinkedHashMap<>();
        for (int i = 0; i < conflictProducts.size(); i++) {

            // A null product name throws here. Lowercasing uses the default locale.
            String key = conflictProducts.get(i).getProductName().toLowerCase();
            //if hashmap contain key-value pair
            if (productListMap.containsKey(key.toLowerCase())) {
                productListMap.get(key).add(conflictProducts.get(i));

            } else {
                //put a new key_value pair
                List<ProductEntity> productEntityList = new ArrayList<>();
                productEntityList.add(conflictProducts.get(i));
                productListMap.put(conflictProducts.get(i).getProductName().toLowerCase(), productEntityList);

            }
        }

        //getting key from received hashmap
        Set<String> keys = productListMap.keySet();
        // LinkedHashMap keeps groups in the order their first member appeared in the input.
        for (String key : keys) {
            //adding value(list) in group
            productGroupList.add(productListMap.get(key));
        }
        // postValue may be called from any thread; observers get the list on the main thread.
        productGroups.postValue(productGroupList);
    }

    /**
     * Groups accounts by lowercased name, e.g. "Cash", "cash", "Bank" gives [[Cash, cash],
     * [Bank]]. The Bank group is then dropped by checkAccountsCanMerge.
     */
    private void createAccountGroupMerge(List<AccountDetailModel> accountDetailModelList) {
        //logic to create Account Group Merge
        //list for creating  lists
        List<List<AccountDetailModel>> accountGroupList = new ArrayList<>();
        //linked hashmap for storing key value pair
        LinkedHashMap<String, List<AccountDetailModel>> accountListMap = new LinkedHashMap<>();
        for (int i = 0; i < accountDetailModelList.size(); i++) {

            String key = accountDetailModelList.get(i).getNameOfAccount().toLowerCase();
            //if hashmap contain key-value pair
            if (accountListMap.containsKey(key.toLowerCase())) {
                accountListMap.get(key).add(accountDetailModelList.get(i));

            } else {
                //put a new key_value pair
                List<AccountDetailModel> accounts = new ArrayList<>();
                accounts.add(accountDetailModelList.get(i));
                accountListMap.put(accountDetailModelList.get(i).getNameOfAccount().toLowerCase(), accounts);

            }
        }

        //getting key from received hashmap
        Set<String> keys = accountListMap.keySet();
        for (String key : keys) {
            //adding value(list) in group
            accountGroupList.add(accountListMap.get(key));
        }

        //check if accounts can be merged or not
        checkAccountsCanMerge(accountGroupList);

        //post the value to live data
        accountGroups.postValue(accountGroupList);
    }

    //check if accounts can be merged or not
    private void checkAccountsCanMerge(List<List<AccountDetailModel>> accountGroupList) {
        // Only the first two accounts of a group are compared and flagged. A third or later member
        // gets no flags set here.
        for (int i = 0; i < accountGroupList.size(); i++) {
            if (accountGroupList.get(i).size() >= 2) {
                //get the account fields from the array
                AccountDetailModel mainAccount = accountGroupList.get(i).get(0);
                AccountDetailModel accountToBeDeleted = accountGroupList.get(i).get(1);
                // Both accounts carry the same result, so either side of the pair shows the same
                // merge state.
                boolean checkResult = checkAccountMerge(mainAccount, accountToBeDeleted);
                mainAccount.setSameAccount(checkResult);
                accountToBeDeleted.setSameAccount(checkResult);

                boolean canRenameMainAccount = checkForRename(mainAccount);
                boolean canRenameMergeAccount = checkForRename(accountToBeDeleted);
                // True means rename is disabled, because the account has a system key.
                mainAccount.setDisableRename(canRenameMainAccount);
                accountToBeDeleted.setDisableRename(canRenameMergeAccount);

            } else {
                //remove the group if element count is less than 2
                accountGroupList.remove(i);
                // After removal the next group shifts into index i, so stepping back makes the
                // loop visit it.
                i--;
            }
        }
    }

    /**
     * Returns true when a system account key is present. Callers use this to disable renaming.
     */
    private boolean checkForRename(AccountDetailModel account) {
        /*if system key is not empty it is not a custom account
        so disable the rename option*/
        return !TextUtils.isEmpty(account.getSystemAccountKey());
    }

    //check for the accounts check if merge method or not
    private boolean checkAccountMerge(AccountDetailModel mainAccount, AccountDetailModel accountToBeMerged) {

        boolean checkSameAccountResult = false;
        // Accounts of different types are never reported as the same account.
        if (mainAccount.getAccountType() == accountToBeMerged.getAccountType()) {

            //check for account type and also check for system type
            if (mainAccount.getAccountType() == 9
                    || mainAccount.getAccountType() == 6) {
                //system account key checker
                if (!TextUtils.isEmpty(mainAccount.getSystemAccountKey())
                        && !TextUtils.isEmpty(accountToBeMerged.getSystemAccountKey())) {
                    //system account key of both account should be same
                    if (mainAccount.getSystemAccountKey().equals(accountToBeMerged.getSystemAccountKey())) {
                        // When both accounts of type 9 or 6 carry system keys, they match only if
                        // the keys are equal.
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    //for account type 8 tax type and tax credit of both account should be same
                    if (mainAccount.getAccountType() == 8) {
                        if (mainAccount.getTaxType() == accountToBeMerged.getTaxType()
                                && mainAccount.isTaxCredit() == accountToBeMerged.isTaxCredit()) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }

                }
            } else {
                //for account type 8 tax type and tax credit of both account should be same
                if (mainAccount.getAccountType() == 8) {
                    return mainAccount.getTaxType() == accountToBeMerged.getTaxType()
                            && mainAccount.isTaxCredit() == accountToBeMerged.isTaxCredit();
                }
                return true;
            }


        }
        return checkSameAccountResult;
    }

    //Getters
    public MutableLiveData<List<List<AccountDetailModel>>> getAccountGroupsEvent() {
        return accountGroups;
    }

    public MutableLiveData<List<List<ProductEntity>>> getProductGroupsEvent() {
        return productGroups;
    }


    //Setters
    /*Generates the Group List as per duplicate list of Accounts*/
    public void setAccountConflictList(List<AccountDetailModel> conflictedAccounts) {
        // A null list is ignored and nothing is posted.
        if (conflictedAccounts != null) {
            createAccountGroupMerge(conflictedAccounts);
        }
    }

    /*Generates the Group List as per duplicate list of Product*/
    public void setProductConflictList(List<ProductEntity> conflictedProducts) {
        if (conflictedProducts != null) {

            createProductGroupMerge(conflictedProducts);
        }

    }


    //Account Modify Methods
    public void renameAccountByName(AccountDetailModel accountDetailModel, String accountName) {

        // Database work runs on a new thread. setActivityDefaultCallback must have been called
        // first, or the posted message dereferences null.
        new Thread(() -> {

            //First get all the accounts with this name
            List<?> newAccount = database.accountsDao().getAccountByName(accountName);
            //if account not present proceed to action or show msg
            if (newAccount.size() == 0) {
                //only account types 13 and 12 also update the client entity
                if ((accountDetailModel.getAccountType() != 13
                        && accountDetailModel.getAccountType() != 12)) {
                    //for other ledger types
                    database.accountMergeDao().renameAccountEntity(accountDetailModel.getUniqueKeyOfAccount(), accountName);
                } else {
                    //update the account
                    database.accountMergeDao().renameAccountEntity(accountDetailModel.getUniqueKeyOfAccount(), accountName);
                    //update the client
                    database.accountMergeDao().renameClientEntity(accountDetailModel.getUniqueKeyOfAccount(), accountName);

                }

                // Callbacks go through the handler so the activity is touched on its own thread.
                handler.post(() -> activityCallback.showMessage(R.string.account_rename_successfully));
            } else {
                //show message already available
                handler.post(() -> activityCallback.showMessage(R.string.msg_account_already_available));

            }

        }).start();


    }


    //ViewModel init Method
    public void setActivityDefaultCallback(DefaultCallbacks callback) {
        // This must be set before any rename or merge call, since their results are reported only
        // through this callback.
        this.activityCallback = callback;
    }

    //Merge Account
    public void onMergeClick(AccountsEntity mergeTo, AccountDetailModel mergeFrom) {

        new Thread(() -> {
            // A result other than 1 posts no message.
            int mergeResult = mergeAccountRepository.mergeAccounts(mergeTo, mergeFrom);

            if (mergeResult == 1) {
                handler.post(() -> activityCallback.showMessage(R.string.account_merge_complete));
            }

        }).start();

    }

    public void renameProductByName(ProductEntity productEntity, String productName) {
        new Thread(() -> {

            // The rename goes ahead only when no other product of the organisation has this name.
            ProductEntity sameName = database.productDao().findProductByCodeAndName(productName, productEntity.getUniqueKeyProduct(), PreferenceUtils.readFromPreferences(application, "organisation_id", 0L));
            if (sameName == null) {

                //update product name
                database.accountMergeDao().renameProductEntity(productEntity.getUniqueKeyProduct(), productName);
                handler.post(() -> activityCallback.showMessage(R.string.product_rename_successfully));
            } else {
                //show msg for product already available
                handler.post(() -> activityCallback.showMessage(R.string.msg_product_already_avalable));
            }
        }).start();
    }

    public void onMergeProductClick(ProductEntity productMergeTo, ProductEntity productMergeFrom) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int mergeProducts = mergeAccountRepository.mergeProduct(productMergeTo, productMergeFrom);
                // As with accounts, only a result of 1 reports completion.
                if (mergeProducts == 1) {
                    handler.post(() -> activityCallback.showMessage(R.string.product_merge_complete));
                }
            }
        }).start();
    }
}
