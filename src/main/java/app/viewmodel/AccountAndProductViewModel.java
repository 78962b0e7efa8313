/*
 * Finds accounts, products and product categories whose names clash within the organisation, and
 * lets the user merge or rename them. The screen observes getAccounts, getProducts or
 * getCategories and hands each emitted list to the matching submit method. It then watches the
 * group LiveData, which receives lists of rows that share a name when case is ignored. Each merge
 * or rename runs on a new thread per call, and its outcome comes back as a string resource id
 * passed to the LifecycleListener set by setMessenger, posted through the Handler. setMessenger
 * must be called before any merge or rename finishes, since every result path calls it.
 */
package app.viewmodel;

import com.cydanex.bookkeeping.database.repository.MergeAccountRepository;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AccountAndProductViewModel extends AndroidViewModel {
    /**
     * Holds one inner list per lower-cased account name; after updateGroupFlags only groups of two
     * or more rows remain.
     */
    MutableLiveData<List<List<AccountDetailModel>>> accountGroups = new MutableLiveData<>();
    MutableLiveData<List<List<ProductEntity>>> productGroups = new MutableLiveData<>();
    /**
     * Unlike accountGroups, this and productGroups keep single-row groups, because their grouping
     * methods do not filter.
     */
    MutableLiveData<List<List<ProductCategoryEntity>>> categoryGroups = new MutableLiveData<>();
    MergeAccountRepository repository;
    Handler handler;
    private Application application;
    private AccountingAppDatabase database;
    LifecycleListener messenger;
    /**
     * Read once at construction with a default of 0; the product and category rename checks use
     * this value, while the getters below read the preference again on every call.
     */
    private long organisationId;

    public AccountAndProductViewModel(Application application) {
        super(application);
        this.application = application;
        // The no-argument Handler binds to the Looper of the thread that builds the view model, so
        // every messenger call posted here runs on that thread rather than on the worker thread.
        handler = new Handler();
        repository = new MergeAccountRepository(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private void showAccountUpdated() {
        messenger.onSelect(R.string.account_updated);
    }

    /**
     * Runs on the worker thread started by updateAccount; only a repository result of exactly 1
     * counts as success, and any other value posts nothing, so the user sees no message.
     */
    private void applyAccountUpdate(AccountsEntity updateTo, AccountDetailModel updateFrom) {

        int result = repository.mergeAccounts(updateTo, updateFrom);

        if (result == 1) {
            handler.post(this::showAccountUpdated);
        }
    }

    public void updateAccount(AccountsEntity updateTo, AccountDetailModel updateFrom) {


        // The merge touches the database, so it runs on a fresh thread and returns nothing to the
        // caller; completion is reported only through the messenger.
        new Thread(() -> applyAccountUpdate(updateTo, updateFrom)).start();

    }

    public void mergeCategories(ProductCategoryEntity updateTo, ProductCategoryEntity updateFrom) {

        // The notifier is a method of the anonymous Runnable, so this::notifySaved below refers to
        // that Runnable and not to the view model.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = repository.renameProductCategory(updateTo, updateFrom);

                if (result == 1) {
                    handler.post(this::notifySaved);
                }
            }

            private void notifySaved() {


                messenger.onSelect(R.string.category_is_merged);
            }
        }).start();

    }

    public void mergeProducts(ProductEntity updateTo, ProductEntity updateFrom) {

        // Follows the same pattern as mergeCategories, with the product merge and its own message;
        // only a result of 1 is reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = repository.mergeProduct(updateTo, updateFrom);

                if (result == 1) {
                    handler.post(this::notifySaved);
                }
            }

            private void notifySaved() {


                messenger.onSelect(R.string.product_is_merged);
            }
        }).start();

    }

    /**
     * Each rename gets its own thread; the save helpers take the new name first and the entity
     * second, the reverse of these public methods.
     */
    public void renameAccount(AccountDetailModel accountEntity, String newName) {
        new Thread(() -> saveAccountName(newName, accountEntity)).start();
    }

    public void renameProduct(ProductEntity productEntity, String newName) {
        new Thread(() -> saveProductName(newName, productEntity)).start();
    }

    public void renameCategory(ProductCategoryEntity accountEntity, String newName) {
        new Thread(() -> saveCategoryName(newName, accountEntity)).start();
    }

    private void showAccountSaved() {
        messenger.onSelect(R.string.account_saved);
    }

    private void showAccountNameExists() {
        messenger.onSelect(R.string.account_name_exists);
    }

    /**
     * Any account returned for newName blocks the rename and posts the name-exists message
     * instead; otherwise the account row is renamed through its unique key.
     */
    private void saveAccountName(String newName, AccountDetailModel accountEntity) {


        List<AccountsEntity> list = database.accountsDao().getAccountByName(newName);

        if (list.size() == 0) {
            // Accounts of types 13 and 12 also have a client record under the same unique key, so
            // both are renamed to keep them in step; every other type renames only the account
            // row.
            if (accountEntity.getAccountType() == 13 || accountEntity.getAccountType() == 12) {
                database.accountMergeDao().renameAccountEntity(accountEntity.getUniqueKeyOfAccount(), newName);
                database.accountMergeDao().renameClientEntity(accountEntity.getUniqueKeyOfAccount(), newName);
            } else {
                database.accountMergeDao().renameAccountEntity(accountEntity.getUniqueKeyOfAccount(), newName);
            }

            handler.post(this::showAccountSaved);
        } else {
            handler.post(this::showAccountNameExists);
        }
    }

    private void showProductSaved() {
        messenger.onSelect(R.string.product_saved);
    }

    private void showProductNameExists() {
        messenger.onSelect(R.string.product_name_exists);
    }

    private void saveProductName(String newName, ProductEntity accountEntity) {

        // The rename goes ahead only when no other product of the organisation has this name.
        ProductEntity sameName = database.productDao().findProductByCodeAndName(newName, accountEntity.getUniqueKeyProduct(), organisationId);
        if (sameName == null) {
            database.accountMergeDao().renameProductEntity(accountEntity.getUniqueKeyProduct(), newName);
            handler.post(this::showProductSaved);
        } else {
            handler.post(this::showProductNameExists);
        }
    }


    private void saveCategoryName(String newName, ProductCategoryEntity accountEntity) {
        // The clash check is limited to the organisation read at construction: any category
        // returned for newName blocks the rename.
        List<ProductCategoryEntity> list = database.productCategoryDao().findListByKeyAndOrg(newName, organisationId);

        if (list.size() == 0) {
            database.productCategoryDao().updateCategoryName(accountEntity.getUniqueKeyProductCategory(), newName);
            // Products carry their own copy of the category name, so they are updated by category
            // key straight after the category row itself.
            database.productDao().updateCategoryNameOfProducts(accountEntity.getUniqueKeyProductCategory(), newName);
            handler.post(this::showCategorySaved);
        } else {
            handler.post(this::showCategoryNameExists);
        }
    }

    private void showCategorySaved() {
        messenger.onSelect(R.string.category_saved);
    }

    private void showCategoryNameExists() {
        messenger.onSelect(R.string.category_name_exists);
    }

    /**
     * A null list is ignored and leaves accountGroups unchanged; grouping runs on the calling
     * thread and ends with postValue, so this may be called from any thread.
     */
    public void submitAccounts(List<AccountDetailModel> accountEntities) {
        if (accountEntities != null)
            groupAccountsByName(accountEntities);
    }

    public void setMessenger(LifecycleListener messenger) {

        this.messenger = messenger;
    }

    public void submitCategories(List<ProductCategoryEntity> categoryEntities) {
        if (categoryEntities != null)
            groupCategoriesByName(categoryEntities);
    }

    public void submitProducts(List<ProductEntity> productEntities) {
        if (productEntities != null)
            groupProductsByName(productEntities);
    }

    /**
     * Returns the DAO's observable list of conflicted accounts for the organisation id stored at
     * the moment of the call.
     */
    public LiveData<List<AccountDetailModel>> getAccounts() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        return database.accountMergeDao().getConflictedAccounts(organisationId);
    }

    public MutableLiveData<List<List<AccountDetailModel>>> getAccountGroups() {
        return accountGroups;
    }

    public LiveData<List<ProductCategoryEntity>> getCategories() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        return database.productCategoryDao().observeByOrgId(organisationId);
    }

    public MutableLiveData<List<List<ProductCategoryEntity>>> getCategoryGroups() {
        return categoryGroups;
    }

    public LiveData<List<ProductEntity>> getProducts() {
        long organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        return database.accountMergeDao().getConflictedProducts(organisationId);
    }

    public MutableLiveData<List<List<ProductEntity>>> getProductGroups() {
        return productGroups;
    }

    /**
     * The account types must match. For types 9 and 6 where both accounts have a system key, the
     * keys must also be equal. For type 8 the tax type and tax credit must also be equal.
     * Otherwise a matching type is enough.
     */
    private boolean isSameAccountType(AccountDetailModel accountEntity, AccountDetailModel accountEntity2) {

        if (accountEntity.getAccountType() == accountEntity2.getAccountType()) {
            if (accountEntity.getAccountType() == 9 || accountEntity.getAccountType() == 6) {

                // Example: two type 9 accounts with keys K1 and K2 give false; if either key is
                // empty, a matching type alone is enough.
                if (!TextUtils.isEmpty(accountEntity.getSystemAccountKey()) && !TextUtils.isEmpty(accountEntity2.getSystemAccountKey())) {
                    return accountEntity.getSystemAccountKey().equals(accountEntity2.getSystemAccountKey());
                } else {
                    if (accountEntity.getAccountType() == 8) {
                        return accountEntity.getTaxType() == accountEntity2.getTaxType() && (accountEntity.isTaxCredit() == accountEntity2.isTaxCredit());
                    }
                    return true;
                }


            } else {
                if (accountEntity.getAccountType() == 8) {
                    return accountEntity.getTaxType() == accountEntity2.getTaxType() && (accountEntity.isTaxCredit() == accountEntity2.isTaxCredit());
                }
                return true;
            }


        } else
            return false;

    }

    /**
     * Only the first two rows of each group are compared and flagged, so a third or later row
     * keeps whatever flags it already had. A group of one has no clash and is removed.
     */
    private void updateGroupFlags(List<List<AccountDetailModel>> listList) {
        for (int i = 0; i < listList.size(); i++) {
            if (listList.get(i).size() >= 2) {
                boolean isSame = false;
                AccountDetailModel model1 = listList.get(i).get(0);
                AccountDetailModel model2 = listList.get(i).get(1);
                isSame = isSameAccountType(model1, model2);
                model1.setSameAccount(isSame);
                model2.setSameAccount(isSame);

                // Each row of the pair is flagged on its own, so one may allow renaming while the
                // other does not.
                boolean disableRename1 = hasSystemAccountKey(model1);
                boolean disableRename2 = hasSystemAccountKey(model2);

                model1.setDisableRename(disableRename1);
                model2.setDisableRename(disableRename2);

            } else {
                listList.remove(i);
                // Stepping back one keeps the loop on the group that shifted into slot i. Example:
                // with group sizes [1, 2], at i = 0 the single is removed, i becomes -1, the loop
                // raises it to 0 and then checks the pair.
                i = i - 1;
            }

        }
    }

    private boolean hasSystemAccountKey(AccountDetailModel model) {
        return !TextUtils.isEmpty(model.getSystemAccountKey());
    }

    /**
     * Example: names "Cash", "cash" and "Bank" give the key "cash" with two rows and the key
     * "bank" with one. LinkedHashMap keeps the groups in first-seen order, and updateGroupFlags
     * then drops the bank group. Lower-casing uses the default locale.
     */
    private void groupAccountsByName(List<AccountDetailModel> accountEntities) {
        List<List<AccountDetailModel>> listList = new ArrayList<>();
        LinkedHashMap<String, List<AccountDetailModel>> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < accountEntities.size(); i++) {
            String name = accountEntities.get(i).getNameOfAccount().toLowerCase();

            if (linkedHashMap.containsKey(name.toLowerCase())) {
                Objects.requireNonNull(linkedHashMap.get(name)).add(accountEntities.get(i));
            } else {
                List<AccountDetailModel> list = new ArrayList<>();
                list.add(accountEntities.get(i));
                linkedHashMap.put(accountEntities.get(i).getNameOfAccount().toLowerCase(), list);
            }
        }
        for (String key : linkedHashMap.keySet()) {
            listList.add(linkedHashMap.get(key));
        }
        updateGroupFlags(listList);

        accountGroups.postValue(listList);
    }

    /**
     * Groups by lower-cased category name in first-seen order, but sets no flags and removes
     * nothing, so the observer receives every name, including names without a clash.
     */
    private void groupCategoriesByName(List<ProductCategoryEntity> accountEntities) {
        List<List<ProductCategoryEntity>> listList = new ArrayList<>();
        LinkedHashMap<String, List<ProductCategoryEntity>> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < accountEntities.size(); i++) {

            String name = accountEntities.get(i).getProductCategoryName().toLowerCase();
            if (linkedHashMap.containsKey(name.toLowerCase())) {
                Objects.requireNonNull(linkedHashMap.get(name)).add(accountEntities.get(i));
            } else {
                List<ProductCategoryEntity> list = new ArrayList<>();
                list.add(accountEntities.get(i));
                linkedHashMap.put(accountEntities.get(i).getProductCategoryName().toLowerCase(), list);
            }

        }
        for (String key : linkedHashMap.keySet()) {
            listList.add(linkedHashMap.get(key));
        }

        categoryGroups.postValue(listList);
    }

    /**
     * Uses the same grouping by lower-cased product name; single-row groups also stay in the
     * posted list.
     */
    private void groupProductsByName(List<ProductEntity> productEntities) {
        List<List<ProductEntity>> listList = new ArrayList<>();
        LinkedHashMap<String, List<ProductEntity>> linkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < productEntities.size(); i++) {

            String name = productEntities.get(i).getProductName().toLowerCase();
            if (linkedHashMap.containsKey(name.toLowerCase())) {
                Objects.requireNonNull(linkedHashMap.get(name)).add(productEntities.get(i));
            } else {
                List<ProductEntity> list = new ArrayList<>();
                list.add(productEntities.get(i));
                linkedHashMap.put(productEntities.get(i).getProductName().toLowerCase(), list);
            }
        }
        for (String key : linkedHashMap.keySet()) {
            listList.add(linkedHashMap.get(key));
        }

        productGroups.postValue(listList);
    }

}
