/*
 * Builds the data behind a trial-balance screen and an opening-balance editor by reading accounts
 * and products from the Room database, turning them into display models and publishing them
 * through LiveData. Reading runs setDate, then getAccountList, a switchMap over the account query;
 * the view then passes the emitted list to loadTrialBalance, which on a new thread totals each
 * group, adds a balancing row and posts a group list and two keyed maps. loadOpeningStock posts a
 * sorted editor list, and saveOpeningStock writes edits back in one transaction. setContext must
 * precede loadTrialBalance, and setView must precede saveOpeningStock.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.NewTrailBalanceModel;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Extends AndroidViewModel so the default factory can build it from the Application alone and so
 * it outlives configuration changes of the screen that owns it. All heavy work below runs on plain
 * threads it starts itself, and results come back through postValue or the handler.
 */
public class TrialBalanceViewModel extends AndroidViewModel {
    /**
     * Room database singleton; every DAO call in this class goes through it, and runInTransaction
     * on it wraps the whole save path.
     */
    private final AccountingAppDatabase database;
    private final Application application;
    /**
     * Read once at construction; the methods below re-read the same preference into locals instead
     * of using this field, so they see the current organisation even if the preference changes
     * after the ViewModel was created.
     */
    private long organisationId;
    /**
     * Used for every getString call in loadCalcsTrialBalance and getAccountTypeName; it stays null
     * until setContext is called, so loading the trial balance before that would fail on the
     * worker thread.
     */
    private Context context;
    /**
     * Created in the constructor without a Looper argument, so it posts to the Looper of the
     * constructing thread; the save path uses it to run ViewRefreshTask on that thread after the
     * worker finishes.
     */
    Handler handler;
    /**
     * Package-private so ViewRefreshTask can call onSelect and onReset on it; it is set only
     * through setView and must be non-null before a save completes.
     */
    LifecycleListener view;
    /**
     * Holds the flat editor list of account and product opening rows, sorted by group type;
     * written only by calculateOpeningStock with postValue from a worker thread.
     */
    private final MutableLiveData<java.util.List<OpeningBalanceStockModel>> openingStockLiveData =
            new MutableLiveData<>();
    /**
     * Holds the group rows from buildTrialBalance after sorting, plus the difference row when
     * debits and credits do not match.
     */
    private final MutableLiveData<java.util.List<NewTrailBalanceModel>> newTrialBalanceLiveData =
            new MutableLiveData<>();
    /**
     * Maps String.valueOf(groupType) to one summary row per group; because it is a LinkedHashMap
     * filled in sorted order, iteration follows the group order.
     */
    private final MutableLiveData<java.util.LinkedHashMap<String,TrialBalanceModel>>
            trialBalanceMapLiveData = new MutableLiveData<>();
    /**
     * Maps the same group-type keys to that group's account rows; groups with no accounts get no
     * key at all rather than an empty list.
     */
    private final MutableLiveData<java.util.LinkedHashMap<String,List<TrialBalanceModel>>>
            trialBalanceChildMapLiveData = new MutableLiveData<>();
    /**
     * Source for the switchMap in getAccountList; each new date swaps the account query being
     * observed.
     */
    private final MutableLiveData<Date> dateLiveData = new MutableLiveData<>();

    /**
     * Runs on whatever thread the ViewModel provider is called from; because new Handler() with no
     * Looper throws on a thread without one, construction has to happen on a Looper thread such as
     * the main thread.
     */
    public TrialBalanceViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0L when no organisation id has been stored.
        organisationId = PreferenceUtils.readFromPreferences(application,
                                                             "organisation_id",
                                                             0L
        );
        // Binding here fixes which thread later receives ViewRefreshTask.
        handler = new Handler();
    }

    /**
     * Builds the account query for one as-of date: the organisation id is read from preferences on
     * each call, the book-keeping start date comes from the application's cached device setting,
     * and the selected date is passed as a string from DateUtil. The DAO returns a LiveData, so
     * Room re-runs the query and re-emits when the underlying tables change.
     */
    private LiveData<java.util.List<AccountListModel>> fetchAccountsByDate(Date date)
    {
        long orgId = PreferenceUtils.readFromPreferences(application,"organisation_id",0L);
        Date serverDate= AccountingApplication
                .getInstance()
                .getDeviceSetting()
                .getBookKeepingStartInDate();
        return database.accountsDao().getAllAccountListWithClosingAndAmountBalanceLiveData(orgId,
                DateUtil.convertDateToString(date),serverDate
        );
    }

    /**
     * Builds the editable opening list on the worker thread started by loadOpeningStock. Each
     * account becomes one row on the credit or debit side of its opening balance with a sort group
     * derived from its account type; when inventory is enabled, products created on or after the
     * book-keeping start date are added as debit rows valued at quantity times rate. The list is
     * sorted by group type and posted to openingStockLiveData.
     */
    private void calculateOpeningStock()
    {
        long organisationId = PreferenceUtils.readFromPreferences(application,
                                                                  "organisation_id",
                                                                  0L
        );
        // Loaded from the DAO here rather than from the application cache used in
        // fetchAccountsByDate.
        DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(
                database.appSettingDao().getDeviceSettingEntity(organisationId)
        );
        // Lower bound for which products count as opening stock in the inventory loop below.
        Date date = deviceSettingEntity.getBookKeepingStartInDate();

        java.util.List<AccountListModel> accountListModels =
                database.accountsDao().getAllAccountListOpeningBalance(organisationId);
        java.util.List<OpeningBalanceStockModel> openingBalanceStockModels = new ArrayList<>();
        // Running totals used only in the two verbose log lines; they do not affect what is
        // posted.
        double openingAmountCr=0,openingAmountDr=0;

        for (int i=0; i<accountListModels.size(); i++)
        {
            // Account types with no case below keep group 0 and therefore sort ahead of every
            // mapped group.
            int    groupType=0;

            // maps the account type to the group type used for sorting
            switch (accountListModels.get(i).getAccountType())
            {
                case 1 -> groupType=1;
                case 3 -> groupType=2;
                case 5 -> groupType=3;
                case 6 -> groupType=11;
                // Types 7 and 11 share group 6, the same merge buildTrialBalance makes into one
                // current-liability group.
                case 7, 11 -> groupType=6;
                case 8 -> groupType=7;
                case 9 -> groupType=12;
                // Group numbers 4 and 5 from types 12 and 13 are the ones addPaymentLinkedModel
                // checks when deciding which saved rows need their payment links removed.
                case 12 -> groupType=4;
                case 13 -> groupType=5;
                case 15 -> groupType=8;
                case 16 -> groupType=9;
                case 17 -> groupType=10;
                case 18 -> groupType=13;
                case 19 -> groupType=14;
                case 20 -> groupType=15;
                // The mapping here matches the group types buildTrialBalance assigns to its group
                // rows, so both screens order groups the same way.
                case 21 -> groupType=17;
            }

            OpeningBalanceStockModel openingBalanceStockModel=new OpeningBalanceStockModel();
            openingBalanceStockModel.
                    setNameOfAccount(accountListModels.get(i).getNameOfAccount());
            openingBalanceStockModel.
                    setUniqueKeyAccount(accountListModels.get(i).getUniqueKeyOfAccount());
            // Opening side value 2 puts the amount in the credit column; any other value,
            // including 0, is treated as debit.
            if (accountListModels.get(i).getOpeningCrDrType()==2)
            {
                openingBalanceStockModel
                        .setCreditAmount(accountListModels.get(i).getOpeningBalance());
                openingBalanceStockModel.setDebitAmount(0);
                openingAmountCr+=accountListModels.get(i).getOpeningBalance();
            }
            else
            {
                openingBalanceStockModel.setCreditAmount(0);
                openingBalanceStockModel
                        .setDebitAmount(accountListModels.get(i).getOpeningBalance());
                openingAmountDr+=accountListModels.get(i).getOpeningBalance();
            }
            // Because && binds tighter than ||, this means (type is neither 12 nor 13) or (system
            // account key is empty): accounts of types 12 and 13 are editable only when they have
            // no system key, and every other account is editable.
            openingBalanceStockModel.
                    setEditable(accountListModels.get(i).getAccountType()!=12
                            && accountListModels.get(i).getAccountType()!=13
                            || TextUtils.isEmpty(accountListModels.get(i).getSystemAccountKey()));
            // saveOpeningStock routes rows by this flag, so account rows reach the opening-balance
            // table and product rows reach the product table.
            openingBalanceStockModel.setIsAccount(true);
            openingBalanceStockModel.setGroupType(groupType);
            openingBalanceStockModels.add(openingBalanceStockModel);
        }

        Log.v("CalculationUpdate","crAmt3 "+openingAmountCr+" drAmt4 "+openingAmountDr);

        // Product rows are added only when inventory is switched on in the device setting;
        // otherwise the list holds accounts only.
        if (deviceSettingEntity.isInventoryEnable())
        {
            java.util.List<ProductEntity> productEntities =
                    database.productDao().getAllProductEntity(0
            );

            for (int i=0; i<productEntities.size(); i++)
            {
                ProductEntity productEntity = productEntities.get(i);
                // Inclusive check: a product created exactly at the start date counts, one created
                // earlier is left out of the opening list.
                if (productEntity.getCreatedDate().equals(date)
                    || productEntity.getCreatedDate().after(date))
                {
                    // For example, 4 units at rate 12.5 give 50.0 before rounding; the result goes
                    // to the debit column and into the debit log total.
                    double totalAmount=productEntity.getOpeningStockQty()
                            *productEntity.getOpeningStockRate();
                    // Rounded with the same roundOffByType argument used for every amount in this
                    // class, so editor values match those in the trial balance.
                    totalAmount = Utils.roundOffByType(totalAmount,11);

                    // Formatted with the device setting so the date string follows the user's
                    // chosen format.
                    String createdDate = Utils.getDateText(deviceSettingEntity,productEntity.getCreatedDate());

                    OpeningBalanceStockModel openingBalanceStockModel=new OpeningBalanceStockModel();
                    openingBalanceStockModel.setNameOfAccount(productEntity.getProductName());
                    openingBalanceStockModel.setUniqueKeyAccount(productEntity.getUniqueKeyProduct());
                    openingBalanceStockModel.setCreditAmount(0);
                    openingBalanceStockModel.setDebitAmount(totalAmount);
                    openingBalanceStockModel.setEditable(true);
                    openingBalanceStockModel.setIsAccount(false);
                    // Group 200 is higher than every account group produced by the mapping above
                    // (the largest is 17), so all products sort after all accounts.
                    openingBalanceStockModel.setGroupType(200);
                    openingBalanceStockModel.setOpeningStockDate(createdDate);
                    // Rate and quantity are kept on the row because the save path writes these two
                    // fields back to the product, not the amount.
                    openingBalanceStockModel.setStockRate(productEntity.getOpeningStockRate());
                    openingBalanceStockModel.setStockQty(productEntity.getOpeningStockQty());
                    openingBalanceStockModel.setProductUnit(productEntity.getUnit());
                    openingBalanceStockModels.add(openingBalanceStockModel);
                    openingAmountDr+=totalAmount;
                }
            }
        }

        Log.v("CalculationUpdate","crAmt5 "+openingAmountCr+" drAmt6 "+openingAmountDr);

        // Collections.sort is stable, so rows within one group keep the order the DAO returned
        // them in.
        Collections.sort(openingBalanceStockModels,groupTypeComparator);
        // postValue is used because this runs off the main thread; observers receive the list on
        // the main thread.
        openingStockLiveData.postValue(openingBalanceStockModels);
    }

    /**
     * Reconciles the edited rows with stored data; called only inside the transaction wrapper.
     * Existing opening-balance rows are matched to account models by account key and deleted,
     * updated or kept; unmatched models with a positive amount become new rows. Touched accounts
     * get their push flag updated, payment links of changed customer or supplier groups are
     * removed, matching products get new opening quantity and rate, an inventory recalculation is
     * scheduled and a view refresh is posted. Both lists are raw, so each element is cast to
     * OpeningBalanceStockModel.
     */
    private void saveOpeningBalances(final java.util.List accountModelList,
                                     final java.util.List stockModelList)
    {
        long organisationId = PreferenceUtils.readFromPreferences(application,
                                                                  "organisation_id",
                                                                  0L
        );
        DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(
                database.appSettingDao().getDeviceSettingEntity(organisationId)
        );

        // Loads every stored opening balance through the DAO; the call passes no organisation id.
        java.util.List<OpeningBalanceEntity> listOfBalanceEntities =
                database.openingBalanceDao().getAllOpeningBalanceEntity();

        // Collects models from groups 4 and 5 whose stored row is deleted or changed; newly
        // inserted rows never enter this list.
        java.util.List<OpeningBalanceStockModel> newPaymentLinkedActivityForDraftWithExistingList =
                new ArrayList<>();

        java.util.List<OpeningBalanceEntity> deletedBalanceEntityList = new ArrayList<>();
        java.util.List<OpeningBalanceEntity> updatedBalanceEntityList = new ArrayList<>();
        java.util.List<OpeningBalanceEntity> newBalanceEntityList = new ArrayList<>();

        // Nested scan: for each stored row, look for the model with the same account key; cost
        // grows with stored rows times models.
        for (int i=0; i<listOfBalanceEntities.size(); i++)
        {
            for (int j=0; j<accountModelList.size(); j++)
            {
                if (listOfBalanceEntities.get(i).getUniqueKeyAccountEntity()
                        .equals(
                                ((OpeningBalanceStockModel) accountModelList.get(j)).getUniqueKeyAccount()
                        ))
                {
                    // Both columns zero means the user cleared the balance, so the stored row is
                    // queued for deletion instead of being saved as a zero amount.
                    if (((OpeningBalanceStockModel) accountModelList.get(j)).getCreditAmount() == 0 &&
                            ((OpeningBalanceStockModel) accountModelList.get(j)).getDebitAmount() == 0)
                    {
                        deletedBalanceEntityList.add(listOfBalanceEntities.get(i));
                        addPaymentLinkedModel(newPaymentLinkedActivityForDraftWithExistingList,
                                              ((OpeningBalanceStockModel) accountModelList.get(j))
                        );
                    }
                    else
                    {
                        int crDrType=listOfBalanceEntities.get(i).getCrDrType();
                        double amount=listOfBalanceEntities.get(i).getOpeningBalance();
                        int newCrDrType;
                        double newAmount;

                        // The larger column wins and the tie goes to debit: credit 0 and debit 450
                        // give debit 450; credit 450 and debit 450 also give debit 450.
                        if (((OpeningBalanceStockModel) accountModelList.get(j)).getCreditAmount()>
                                ((OpeningBalanceStockModel) accountModelList.get(j)).getDebitAmount())
                        {
                            newAmount=((OpeningBalanceStockModel) accountModelList.get(j)).getCreditAmount();
                            newCrDrType=2;
                        }
                        else
                        {
                            newAmount=((OpeningBalanceStockModel) accountModelList.get(j)).getDebitAmount();
                            newCrDrType=1;
                        }
                        // A stored debit of 300 edited to debit 450 changes the amount and is
                        // queued; a stored debit of 450 edited to debit 450 matches on both fields
                        // and is not written.
                        if (crDrType !=newCrDrType || amount !=newAmount)
                        {
                            listOfBalanceEntities.get(i).setCrDrType(newCrDrType);
                            // The entity's amount is read with getOpeningBalance and written with
                            // setAmount.
                            listOfBalanceEntities.get(i).setAmount(newAmount);
                            updatedBalanceEntityList.add(listOfBalanceEntities.get(i));
                            addPaymentLinkedModel(newPaymentLinkedActivityForDraftWithExistingList,
                                                  ((OpeningBalanceStockModel) accountModelList.get(j))
                            );
                        }
                    }
                    // Removing the matched model and stepping j back keeps the next element from
                    // being skipped; it also means each model is matched at most once, and
                    // whatever remains afterwards has no stored row.
                    accountModelList.remove(j);
                    j--;
                }
            }
        }

        // Only models that matched no stored row reach this loop; those with both columns zero are
        // skipped because there is nothing to delete and nothing to insert.
        for (int i=0; i<accountModelList.size(); i++)
        {
            if (((OpeningBalanceStockModel) accountModelList.get(i)).getCreditAmount()>0
                    || ((OpeningBalanceStockModel) accountModelList.get(i)).getDebitAmount()>0)
            {
                double newAmount;
                int newCrDrType;

                // Same rule as for updates: credit when credit is strictly larger, debit
                // otherwise.
                if (((OpeningBalanceStockModel) accountModelList.get(i)).getCreditAmount()>
                        ((OpeningBalanceStockModel) accountModelList.get(i)).getDebitAmount())
                {
                    newAmount=((OpeningBalanceStockModel) accountModelList.get(i)).getCreditAmount();
                    newCrDrType=2;
                } else
                {
                    newAmount=((OpeningBalanceStockModel) accountModelList.get(i)).getDebitAmount();
                    newCrDrType=1;
                }

                OpeningBalanceEntity openingBalanceEntity =new OpeningBalanceEntity();
                openingBalanceEntity.setAmount(newAmount);
                openingBalanceEntity.setCrDrType(newCrDrType);
                // New rows are dated at the book-keeping start date, not at the time of the edit.
                openingBalanceEntity.setCreateDate(deviceSettingEntity.getBookKeepingStartInDate());
                openingBalanceEntity.setNarration("");
                openingBalanceEntity.setPushFlag(1);
                openingBalanceEntity.setEnable(0);
                // A fresh unique key is requested from Utils for each new row, with the table name
                // passed along.
                openingBalanceEntity.setUniqueKeyOpeningBalance(Utils.getUniquekeyForTableRowId(application,
                                                                                          "OpeningBalanceEntity"
                ));
                openingBalanceEntity.setUniqueKeyAccountEntity(
                        ((OpeningBalanceStockModel) accountModelList.get(i)).getUniqueKeyAccount()
                );
                // Both device-created and server-modified dates are stamped with the current time
                // of this save.
                openingBalanceEntity.setDeviceCreatedDate(new Date());
                openingBalanceEntity.setServerModifiedDate(new Date());
                openingBalanceEntity.setOrgId(organisationId);
                newBalanceEntityList.add(openingBalanceEntity);
            }
        }

        // Delete, update and insert all run inside the surrounding Room transaction, so an
        // exception later in this method rolls all three back.
        database.openingBalanceDao().deleteOpeningBalance(deletedBalanceEntityList);
        database.openingBalanceDao().update(updatedBalanceEntityList);
        database.openingBalanceDao().insert(newBalanceEntityList);

        // Despite its name, deleteOpeningBalances only updates the push flag of the accounts
        // touched by the three lists; it removes no rows.
        deleteOpeningBalances(deletedBalanceEntityList, updatedBalanceEntityList, newBalanceEntityList);

        // Link cleanup is skipped entirely when no customer or supplier balance was deleted or
        // changed.
        if (!newPaymentLinkedActivityForDraftWithExistingList.isEmpty())
        {
            final java.util.List<LinkWithPaymentEntity> linkWithPaymentEntitiesToDelete=new ArrayList<>();
            for (int i=0; i<newPaymentLinkedActivityForDraftWithExistingList.size(); i++)
            {
                // Single-key form of updatePushFlag, called once per model; deleteOpeningBalances
                // calls the list form.
                database.accountsDao().updatePushFlag(newPaymentLinkedActivityForDraftWithExistingList.get(i).getUniqueKeyAccount());
                // Group 4 (account type 12) collects links found by customer key; group 5 (type
                // 13) collects links found by supplier key.
                if (newPaymentLinkedActivityForDraftWithExistingList.get(i).getGroupType()==4)
                {
                    linkWithPaymentEntitiesToDelete.addAll(
                            database.linkWithPaymentDao()
                                    .getOpeningBalanceLinkByCustomerUniqueKey(
                                            newPaymentLinkedActivityForDraftWithExistingList.get(i).getUniqueKeyAccount()
                                    )
                    );
                }

                if (newPaymentLinkedActivityForDraftWithExistingList.get(i).getGroupType()==5)
                {
                    linkWithPaymentEntitiesToDelete.addAll(
                            database.linkWithPaymentDao()
                                    .getOpeningBalanceLinkBySupplierUniqueKey(
                                            newPaymentLinkedActivityForDraftWithExistingList.get(i).getUniqueKeyAccount()
                                    )
                    );
                }
            }
            Utils.printLogVerbose("client_to_delete_links====>>", "" + linkWithPaymentEntitiesToDelete.size());
            // deleteLinks removes all the collected links in one call after the loop.
            deleteLinks(linkWithPaymentEntitiesToDelete);
        }

        // Products are reloaded after the balance writes so the matching below works on current
        // rows.
        java.util.List<ProductEntity> productEntities=database
                .productDao().getAllProductEntity(0);

        java.util.List<ProductEntity> productEntitiesList=new ArrayList<>();
        java.util.List<String> productEntityUniqueKeyList=new ArrayList<>();
        // For each stock row, find the product with the same key and copy quantity and rate onto
        // it; the stored value is recalculated from these two fields whenever the lists are built
        // again.
        for (int i=0;i<stockModelList.size();i++)
        {
            for (int j=0;j<productEntities.size();j++)
            {
                if (((OpeningBalanceStockModel)stockModelList.get(i)).getUniqueKeyAccount()
                        .equals(productEntities.get(j).getUniqueKeyProduct()))
                {
                    productEntities.get(j)
                            .setOpeningStockQty(
                                    (((OpeningBalanceStockModel)stockModelList.get(i)).getStockQty())
                            );
                    productEntities.get(j)
                            .setOpeningStockRate(
                                    (((OpeningBalanceStockModel)stockModelList.get(i)).getStockRate())
                            );

                    // Every matched product is flagged and gathered for one batch update and for
                    // the recalculation request.
                    productEntities.get(j).setPushFlag(2);
                    productEntitiesList.add(productEntities.get(j));
                    productEntityUniqueKeyList.add(productEntities.get(j).getUniqueKeyProduct());
                    // Removing the matched product and stepping j back means each product is
                    // updated at most once; a second stock row with the same key finds nothing.
                    productEntities.remove(j);
                    j--;
                }
            }
        }
        // Updates all matched products in one call; an empty list is passed when no stock row
        // matched.
        database.productDao().updateProductList(productEntitiesList);
        // Scheduled with the keys of the products just changed; the request is made even when that
        // list is empty.
        InventoryCalculationWorkManager.scheduleRecalculation(application,
                                                              222,
                                                              productEntityUniqueKeyList, false, false
        );
        // Runs ViewRefreshTask on the handler's thread, so view must already be set through
        // setView, or the refresh fails there.
        handler.post(new ViewRefreshTask(this));
    }

    /**
     * Wraps the whole save in Room's runInTransaction, so any exception thrown while saving rolls
     * back every database write made in it. It runs on the thread started by saveOpeningStock,
     * because Room by default rejects database access on the main thread.
     */
    private void saveOpeningBalancesInTransaction(final java.util.List accountModelList,
                                                  final java.util.List stockModelList)
    {
        database.runInTransaction(() -> saveOpeningBalances(accountModelList, stockModelList));
    }

    /**
     * Returns the mutable instance itself, so whoever holds it can also set values on it.
     */
    public MutableLiveData<java.util.LinkedHashMap<String,TrialBalanceModel>> getTrialBalanceMapLiveData() {
        return trialBalanceMapLiveData;
    }

    public MutableLiveData<java.util.List<NewTrailBalanceModel>> getNewTrialBalanceLiveData() {
        return newTrialBalanceLiveData;
    }

    public MutableLiveData<java.util.List<OpeningBalanceStockModel>> getOpeningStockLiveData() {
        return openingStockLiveData;
    }

    /**
     * Sorts group rows ascending by account type; the ints are compared through Double.compare,
     * which gives the same order.
     */
    private static final java.util.Comparator<NewTrailBalanceModel> accountTypeComparator = (obj1, obj2) ->
            Double.compare(obj1.getAccountType(), obj2.getAccountType());

    /**
     * Sorts editor rows ascending by group type, placing unmapped accounts (0) first and products
     * (200) last.
     */
    private static final java.util.Comparator<OpeningBalanceStockModel> groupTypeComparator = (obj1, obj2) ->
            Double.compare(obj1.getGroupType(), obj2.getGroupType());

    /**
     * Groups the account list into one row per account category. For each account, its movement
     * columns are added to the group totals, its opening balance goes to the group's opening
     * credit when its side is 2 and to opening debit otherwise, and a TrialBalanceModel child row
     * is added. Example: capital accounts A (credit opening 1000, credit 200) and B (debit opening
     * 300, debit 50) give TotalCr 200, TotalDr 50, OpeningCr 1000, OpeningDr 300. Account types
     * with no case are left out. When inventory is enabled, a product group is appended.
     */
    private List<NewTrailBalanceModel> buildTrialBalance(long orgId,
                                                         java.util.List<AccountListModel> trialBalance,
                                                         DeviceSettingEntity deviceSettingEntity) {
        NewTrailBalanceModel capitalAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel liabilityAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel incomeAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel sundryDebtorAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel sundryCreditorAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel currentLiabilityAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel cashAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel fixedAssetsAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel insurancePaidAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel investmentAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel expenseAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel bankAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel currentAsset = new NewTrailBalanceModel();
        NewTrailBalanceModel fixedNonCurrentAsset = new NewTrailBalanceModel();
        NewTrailBalanceModel gstLiabilityAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel additionalAccount = new NewTrailBalanceModel();
        NewTrailBalanceModel productStockAccount = new NewTrailBalanceModel();

        java.util.List<TrialBalanceModel> capitalAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> liabilityAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> incomeAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> sundryDebtorAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> sundryCreditorAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> currentLiabilityAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> cashAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> fixedAssetsAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> insurancePaidAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> investmentAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> expenseAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> bankAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> currentAssetList = new ArrayList<>();
        java.util.List<TrialBalanceModel> fixedNonCurrentAssetList = new ArrayList<>();
        java.util.List<TrialBalanceModel> gstLiabilityAccountList = new ArrayList<>();
        java.util.List<TrialBalanceModel> additionalAccountList = new ArrayList<>();

        // Every account from the query is visited once; it lands in at most one group.
        for (int i = 0; i < trialBalance.size(); i++)
        {
            // The switch uses the raw account type from the query; the group type written on each
            // group row after the loop is a different number.
            switch (trialBalance.get(i).getAccountType())
            {
                case 1 ->
                {
                    capitalAccount.setTotalCr(capitalAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                    capitalAccount.setTotalDr(capitalAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    // Adding 0 to the other side leaves it unchanged; only the side named by the
                    // opening type grows.
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                        capitalAccount.setOpeningCr(capitalAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                        capitalAccount.setOpeningDr(capitalAccount.getOpeningDr() + 0);
                    } else
                    {
                        capitalAccount.setOpeningCr(capitalAccount.getOpeningCr() + 0);
                        capitalAccount.setOpeningDr(capitalAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    // loadCalcsTrialBalance keys each child row by its group's type, not by this
                    // child value, so this value does not decide which list a row appears under.
                    accountModel.setAccountType(1);

                    capitalAccountList.add(accountModel);
                }
                case 3 ->
                {
                    liabilityAccount.setTotalCr(liabilityAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                    liabilityAccount.setTotalDr(liabilityAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                        liabilityAccount.setOpeningCr(liabilityAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                        liabilityAccount.setOpeningDr(liabilityAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                        liabilityAccount.setOpeningCr(liabilityAccount.getOpeningCr() + 0);
                        liabilityAccount.setOpeningDr(liabilityAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(2);

                    liabilityAccountList.add(accountModel);
                }
                case 5 ->
                {
                     incomeAccount.setTotalCr(incomeAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     incomeAccount.setTotalDr(incomeAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         incomeAccount.setOpeningCr(incomeAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         incomeAccount.setOpeningDr(incomeAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         incomeAccount.setOpeningCr(incomeAccount.getOpeningCr() + 0);
                         incomeAccount.setOpeningDr(incomeAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(3);

                    incomeAccountList.add(accountModel);
                }
                case 6 ->
                {
                     expenseAccount.setTotalCr(expenseAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     expenseAccount.setTotalDr(expenseAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         expenseAccount.setOpeningCr(expenseAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         expenseAccount.setOpeningDr(expenseAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         expenseAccount.setOpeningCr(expenseAccount.getOpeningCr() + 0);
                         expenseAccount.setOpeningDr(expenseAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(1);

                    expenseAccountList.add(accountModel);
                }
                // Types 7 and 11 are summed into one current-liability group and one child list.
                case 7, 11 ->
                {
                    currentLiabilityAccount.setTotalCr(currentLiabilityAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                    currentLiabilityAccount.setTotalDr(currentLiabilityAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                        currentLiabilityAccount.setOpeningCr(currentLiabilityAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                        currentLiabilityAccount.setOpeningDr(currentLiabilityAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                        currentLiabilityAccount.setOpeningCr(currentLiabilityAccount.getOpeningCr() + 0);
                        currentLiabilityAccount.setOpeningDr(currentLiabilityAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }

                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(6);

                    currentLiabilityAccountList.add(accountModel);
                }
                case 8 ->
                {
                     cashAccount.setTotalCr(cashAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     cashAccount.setTotalDr(cashAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         cashAccount.setOpeningCr(cashAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         cashAccount.setOpeningDr(cashAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         cashAccount.setOpeningCr(cashAccount.getOpeningCr() + 0);
                         cashAccount.setOpeningDr(cashAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(7);

                    cashAccountList.add(accountModel);
                }
                // Bank accounts (type 9) end up in a group typed 12 after the loop, so they sort
                // after the expense group typed 11.
                case 9 ->
                {
                     bankAccount.setTotalCr(bankAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     bankAccount.setTotalDr(bankAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         bankAccount.setOpeningCr(bankAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         bankAccount.setOpeningDr(bankAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         bankAccount.setOpeningCr(bankAccount.getOpeningCr() + 0);
                         bankAccount.setOpeningDr(bankAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(12);

                    bankAccountList.add(accountModel);
                }
                // Debtor accounts (type 12) form group 4, matching the customer branch of the save
                // path.
                case 12 ->
                {
                     sundryDebtorAccount.setTotalCr(sundryDebtorAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     sundryDebtorAccount.setTotalDr(sundryDebtorAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         sundryDebtorAccount.setOpeningCr(sundryDebtorAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         sundryDebtorAccount.setOpeningDr(sundryDebtorAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         sundryDebtorAccount.setOpeningCr(sundryDebtorAccount.getOpeningCr() + 0);
                         sundryDebtorAccount.setOpeningDr(sundryDebtorAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(4);

                    sundryDebtorAccountList.add(accountModel);
                }
                // Creditor accounts (type 13) form group 5, matching the supplier branch of the
                // save path.
                case 13 ->
                {
                     sundryCreditorAccount.setTotalCr(sundryCreditorAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     sundryCreditorAccount.setTotalDr(sundryCreditorAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         sundryCreditorAccount.setOpeningCr(sundryCreditorAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         sundryCreditorAccount.setOpeningDr(sundryCreditorAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         sundryCreditorAccount.setOpeningCr(sundryCreditorAccount.getOpeningCr() + 0);
                         sundryCreditorAccount.setOpeningDr(sundryCreditorAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(5);

                    sundryCreditorAccountList.add(accountModel);
                }
                case 15 ->
                {
                     fixedAssetsAccount.setTotalCr(fixedAssetsAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     fixedAssetsAccount.setTotalDr(fixedAssetsAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         fixedAssetsAccount.setOpeningCr(fixedAssetsAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         fixedAssetsAccount.setOpeningDr(fixedAssetsAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         fixedAssetsAccount.setOpeningCr(fixedAssetsAccount.getOpeningCr() + 0);
                         fixedAssetsAccount.setOpeningDr(fixedAssetsAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(8);

                    fixedAssetsAccountList.add(accountModel);
                }
                case 16 ->
                {
                     insurancePaidAccount.setTotalCr(insurancePaidAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     insurancePaidAccount.setTotalDr(insurancePaidAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         insurancePaidAccount.setOpeningCr(insurancePaidAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         insurancePaidAccount.setOpeningDr(insurancePaidAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         insurancePaidAccount.setOpeningCr(insurancePaidAccount.getOpeningCr() + 0);
                         insurancePaidAccount.setOpeningDr(insurancePaidAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(9);

                    insurancePaidAccountList.add(accountModel);
                }
                case 17 ->
                {
                     investmentAccount.setTotalCr(investmentAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     investmentAccount.setTotalDr(investmentAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         investmentAccount.setOpeningCr(investmentAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         investmentAccount.setOpeningDr(investmentAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         investmentAccount.setOpeningCr(investmentAccount.getOpeningCr() + 0);
                         investmentAccount.setOpeningDr(investmentAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(10);

                    investmentAccountList.add(accountModel);
                }
                case 18 ->
                {
                     currentAsset.setTotalCr(currentAsset.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     currentAsset.setTotalDr(currentAsset.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         currentAsset.setOpeningCr(currentAsset.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         currentAsset.setOpeningDr(currentAsset.getOpeningDr() + 0);
                    }
                    else
                    {
                         currentAsset.setOpeningCr(currentAsset.getOpeningCr() + 0);
                         currentAsset.setOpeningDr(currentAsset.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(12);

                    currentAssetList.add(accountModel);
                }
                case 19 ->
                {
                     fixedNonCurrentAsset.setTotalCr(fixedNonCurrentAsset.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     fixedNonCurrentAsset.setTotalDr(fixedNonCurrentAsset.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         fixedNonCurrentAsset.setOpeningCr(fixedNonCurrentAsset.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         fixedNonCurrentAsset.setOpeningDr(fixedNonCurrentAsset.getOpeningDr() + 0);
                    }
                    else
                    {
                         fixedNonCurrentAsset.setOpeningCr(fixedNonCurrentAsset.getOpeningCr() + 0);
                         fixedNonCurrentAsset.setOpeningDr(fixedNonCurrentAsset.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(14);

                    fixedNonCurrentAssetList.add(accountModel);
                }
                case 20 ->
                {
                     gstLiabilityAccount.setTotalCr(gstLiabilityAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     gstLiabilityAccount.setTotalDr(gstLiabilityAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         gstLiabilityAccount.setOpeningCr(gstLiabilityAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         gstLiabilityAccount.setOpeningDr(gstLiabilityAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         gstLiabilityAccount.setOpeningCr(gstLiabilityAccount.getOpeningCr() + 0);
                         gstLiabilityAccount.setOpeningDr(gstLiabilityAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(20);

                    gstLiabilityAccountList.add(accountModel);
                }
                case 21 ->
                {
                     additionalAccount.setTotalCr(additionalAccount.getTotalCr() + trialBalance.get(i).getCreditAmount());
                     additionalAccount.setTotalDr(additionalAccount.getTotalDr() + trialBalance.get(i).getDebitAmount());
                    if (trialBalance.get(i).getOpeningCrDrType() == 2)
                    {
                         additionalAccount.setOpeningCr(additionalAccount.getOpeningCr() + trialBalance.get(i).getOpeningBalance());
                         additionalAccount.setOpeningDr(additionalAccount.getOpeningDr() + 0);
                    }
                    else
                    {
                         additionalAccount.setOpeningCr(additionalAccount.getOpeningCr() + 0);
                         additionalAccount.setOpeningDr(additionalAccount.getOpeningDr() + trialBalance.get(i).getOpeningBalance());
                    }
                    TrialBalanceModel accountModel = new TrialBalanceModel();
                    accountModel.setAccountName(trialBalance.get(i).getNameOfAccount());
                    accountModel.setUniqueKeyAccount(trialBalance.get(i).getUniqueKeyOfAccount());
                    accountModel.setOpeningBalanceCrDrType(trialBalance.get(i).getOpeningCrDrType());
                    accountModel.setOpeningBalanceAmount(trialBalance.get(i).getOpeningBalance());
                    accountModel.setDebitAmount(trialBalance.get(i).getDebitAmount());
                    accountModel.setCreditAmount(trialBalance.get(i).getCreditAmount());
                    accountModel.setAccountType(17);

                    additionalAccountList.add(accountModel);
                }
            }
        }

        // Group types are assigned after the loop; they decide sort order, the keys of both posted
        // maps and the name returned by getAccountTypeName.
        capitalAccount.setAccountType(1);
        capitalAccount.setTrialBalanceChildList(capitalAccountList);
        liabilityAccount.setAccountType(2);
        liabilityAccount.setTrialBalanceChildList(liabilityAccountList);
        incomeAccount.setAccountType(3);
        incomeAccount.setTrialBalanceChildList(incomeAccountList);
        sundryDebtorAccount.setAccountType(4);
        sundryDebtorAccount.setTrialBalanceChildList(sundryDebtorAccountList);
        sundryCreditorAccount.setAccountType(5);
        sundryCreditorAccount.setTrialBalanceChildList(sundryCreditorAccountList);
        currentLiabilityAccount.setAccountType(6);
        currentLiabilityAccount.setTrialBalanceChildList(currentLiabilityAccountList);
        cashAccount.setAccountType(7);
        cashAccount.setTrialBalanceChildList(cashAccountList);
        fixedAssetsAccount.setAccountType(8);
        fixedAssetsAccount.setTrialBalanceChildList(fixedAssetsAccountList);
        insurancePaidAccount.setAccountType(9);
        insurancePaidAccount.setTrialBalanceChildList(insurancePaidAccountList);
        investmentAccount.setAccountType(10);
        investmentAccount.setTrialBalanceChildList(investmentAccountList);
        expenseAccount.setAccountType(11);
        expenseAccount.setTrialBalanceChildList(expenseAccountList);
        bankAccount.setAccountType(12);
        bankAccount.setTrialBalanceChildList(bankAccountList);
        currentAsset.setAccountType(13);
        currentAsset.setTrialBalanceChildList(currentAssetList);
        fixedNonCurrentAsset.setAccountType(14);
        fixedNonCurrentAsset.setTrialBalanceChildList(fixedNonCurrentAssetList);
        gstLiabilityAccount.setAccountType(15);
        gstLiabilityAccount.setTrialBalanceChildList(gstLiabilityAccountList);
        additionalAccount.setAccountType(17);
        additionalAccount.setTrialBalanceChildList(additionalAccountList);

        // All sixteen groups are added even when no account fell into them, so empty groups still
        // get a summary row with a dash for opening and closing.
        List<NewTrailBalanceModel> accountModels = new ArrayList<>();
        accountModels.add(capitalAccount);
        accountModels.add(liabilityAccount);
        accountModels.add(incomeAccount);
        accountModels.add(sundryDebtorAccount);
        accountModels.add(sundryCreditorAccount);
        accountModels.add(currentLiabilityAccount);
        accountModels.add(cashAccount);
        accountModels.add(fixedAssetsAccount);
        accountModels.add(insurancePaidAccount);
        accountModels.add(investmentAccount);
        accountModels.add(expenseAccount);
        accountModels.add(fixedNonCurrentAsset);
        accountModels.add(additionalAccount);
        accountModels.add(bankAccount);
        accountModels.add(currentAsset);
        accountModels.add(gstLiabilityAccount);

        //----add product stock in trial balance----------
        java.util.List<TrialBalanceModel> productEntityArrayList = new ArrayList<>();

        // Unlike calculateOpeningStock, this path tolerates a null device setting by skipping the
        // product group.
        if (deviceSettingEntity!=null && deviceSettingEntity.isInventoryEnable())
        {
            // This product query has no created-date filter, unlike the opening editor, which
            // drops products created before the start date.
            java.util.List<ProductEntity> productEntities = database.productDao()
                    .getInventoryProductList(0
            );

            // First pass sums quantity times rate per product, rounded per product, to get the
            // group's opening debit.
            double totalProductStockAmount=0;
            for (int i=0; i<productEntities.size(); i++)
            {
                double avgAmount=Utils.roundOffByType(productEntities.get(i).getOpeningStockQty()
                        *productEntities.get(i).getOpeningStockRate(),11);

                totalProductStockAmount+=avgAmount;
            }

            // Second pass builds one child per product with the same rounded value as a debit
            // opening and zero movement.
            for (int i = 0; i < productEntities.size(); i++)
            {

                double stockAmount= Utils.roundOffByType(productEntities.get(i).getOpeningStockQty()
                        *productEntities.get(i).getOpeningStockRate(),11);

                TrialBalanceModel model=new TrialBalanceModel();
                model.setAccountName(productEntities.get(i).getProductName());
                model.setUniqueKeyAccount(productEntities.get(i).getUniqueKeyProduct());
                model.setOpeningBalanceAmount(stockAmount);
                model.setOpeningBalanceCrDrType(1);
                model.setDebitAmount(0);
                model.setCreditAmount(0);
                model.setAccountType(200);

                productEntityArrayList.add(model);
            }

            // Only opening debit is set; movement totals stay at the model's defaults.
            productStockAccount.setOpeningDr(totalProductStockAmount);
            productStockAccount.setAccountType(200);
            productStockAccount.setTrialBalanceChildList(productEntityArrayList);
            // The product group (type 200) is appended last, but the caller sorts the list anyway.
            accountModels.add(productStockAccount);
        }
        return accountModels;
    }

    /**
     * Updates the push flag of every account whose opening balance was deleted, updated or
     * inserted. The account keys of the three lists are gathered into one list, split by
     * Utils.listPartition with size 800, and updatePushFlag is called once per returned sublist,
     * so no single DAO call receives an unbounded key list.
     */
    private void deleteOpeningBalances(java.util.List<OpeningBalanceEntity> deletedBalanceEntityList,
                                       java.util.List<OpeningBalanceEntity> updatedBalanceEntityList,
                                       java.util.List<OpeningBalanceEntity> newBalanceEntityList) {

        java.util.List<String> uniqueKeyAccountEntityList = new ArrayList<>();
        for (int i = 0; i < deletedBalanceEntityList.size(); i++) {
            uniqueKeyAccountEntityList.add(deletedBalanceEntityList.get(i).getUniqueKeyAccountEntity());
        }

        for (int i = 0; i < updatedBalanceEntityList.size(); i++) {
            uniqueKeyAccountEntityList.add(updatedBalanceEntityList.get(i).getUniqueKeyAccountEntity());
        }

        for (int i = 0; i < newBalanceEntityList.size(); i++) {
            uniqueKeyAccountEntityList.add(newBalanceEntityList.get(i).getUniqueKeyAccountEntity());
        }

        java.util.List<java.util.List<String>> tempAccountKeysList =
                Utils.listPartition(uniqueKeyAccountEntityList, 800);
        for (int i = 0; i < tempAccountKeysList.size(); i++) {
            database.accountsDao().updatePushFlag(tempAccountKeysList.get(i));
        }
    }

    /**
     * Keeps only models in groups 4 or 5, which calculateOpeningStock derives from account types
     * 12 and 13; all other models are ignored.
     */
    private void addPaymentLinkedModel(java.util.List<OpeningBalanceStockModel> list, OpeningBalanceStockModel openingBalanceStockModel) {
        if (openingBalanceStockModel.getGroupType() == 4
            || openingBalanceStockModel.getGroupType() == 5)
            list.add(openingBalanceStockModel);
    }

    /**
     * Passes the records to RecordDeleter first and then deletes the same rows through the DAO;
     * the caller always passes a list, which may be empty.
     */
    private void deleteLinks(final java.util.List<LinkWithPaymentEntity> records) {
        new RecordDeleter(application).deleterPaymentLinkByObject(records);

        database.linkWithPaymentDao().deletePaymentLinks(records);
    }

    /**
     * Runs on the thread started by loadTrialBalance. It builds and sorts the group rows, adds a
     * difference row when total debits and credits differ, then formats one summary row per group
     * and the strings for every child row. Results are posted as the group list, a map of
     * summaries keyed by group type, and a map of child lists under the same keys.
     */
    private void loadCalcsTrialBalance(java.util.List<AccountListModel> trialBalance) {
        final LinkedHashMap<String, TrialBalanceModel> accountTypemodeltrial = new LinkedHashMap<>();
        final LinkedHashMap<String, java.util.List<TrialBalanceModel>> accountTypemodeltrialchild = new LinkedHashMap<>();

        long organisationId = PreferenceUtils.readFromPreferences(application,
                                                                  "organisation_id",
                                                                  0L
        );
        DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(
                database.appSettingDao().getDeviceSettingEntity(organisationId)
        );

        // The device setting loaded here also supplies the currency format used in every amount
        // string below.
        java.util.List<NewTrailBalanceModel> accountModels = buildTrialBalance(organisationId, trialBalance, deviceSettingEntity);

        // sort the groups by account type
        Collections.sort(accountModels, accountTypeComparator);

        // Grand totals combine each group's movement with its opening amounts on the same side.
        double totalCreditAmount = 0, totalDebitAmount = 0;
        for (int i = 0; i < accountModels.size(); i++) {
            totalCreditAmount = totalCreditAmount + accountModels.get(i).getTotalCr() + accountModels.get(i).getOpeningCr();
            totalDebitAmount = totalDebitAmount + accountModels.get(i).getTotalDr() + accountModels.get(i).getOpeningDr();
        }

        // difference between total debit and total credit
        NewTrailBalanceModel differenceInOpening = new NewTrailBalanceModel();
        differenceInOpening.setTotalDr(0);
        differenceInOpening.setTotalCr(0);
        differenceInOpening.setDifferenceInOpening(true);
        double differenceAmount=0;
        // Type 201 is above the product group's 200, and getAccountTypeName has a separate case
        // for it.
        differenceInOpening.setAccountType(201);

        // Debits 1500 and credits 1200 give a difference of 300 as opening debit; credits 1500 and
        // debits 1200 put 300 in opening credit; equal totals give 0.
        if (totalDebitAmount >= totalCreditAmount) {
            differenceAmount = totalDebitAmount - totalCreditAmount;
            differenceInOpening.setOpeningDr(Utils.roundOffByType(differenceAmount, 11));
        } else {
            differenceAmount = totalCreditAmount - totalDebitAmount;
            differenceInOpening.setOpeningCr(Utils.roundOffByType(differenceAmount, 11));
        }
        // An exact difference of 0 adds no row, so a balanced trial balance has no difference
        // line.
        if (differenceAmount!=0) accountModels.add(differenceInOpening);

        for (NewTrailBalanceModel accountModel : accountModels) {
            TrialBalanceModel trialBalanceModel = new TrialBalanceModel();
            // The map key is the group type as a string, for example "12" for the bank group.
            String accountGroupType = String.valueOf(accountModel.getAccountType());

            trialBalanceModel.setAccountName(getAccountTypeName(accountModel.getAccountType()));
            //---duplicate check---
            if (Utils.isStringNotNull(accountGroupType)) {
                // If two groups share a type, the first in sorted order keeps the summary and
                // later ones are skipped.
                if (accountTypemodeltrial.containsKey(accountGroupType))
                    continue;

                double openingBalAmount, crAmount, drAmount;
                double openingCr = accountModel.getOpeningCr();
                double openingDBal = accountModel.getOpeningDr();
                String openingBalCrDrType;

                crAmount = accountModel.getTotalCr();
                drAmount = accountModel.getTotalDr();
                double closingBalDrAmount;
                double closingBalCrAmount;

                // Opening net: OpeningCr 1000 and OpeningDr 300 give 700 with the credit-side
                // suffix; both zero give "-" and an amount of 0.
                if (openingCr == 0 && openingDBal == 0) {
                    openingBalCrDrType = "-";
                    openingBalAmount = 0;
                } else if (openingCr > openingDBal) {
                    openingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),openingCr - openingDBal, 11).concat( context.getString(
                            2131886935));
                    openingBalAmount = openingCr - openingDBal;
                } else {
                    openingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),openingDBal - openingCr, 11).concat( context.getString(
                            2131887107));
                    openingBalAmount = openingDBal - openingCr;
                }

                // Closing = opening + movement per side: opening debit 500 and credit 0, movement
                // debit 200 and credit 900 give debit 700 and credit 900, shown as 200 with the
                // credit-side suffix.
                closingBalDrAmount = openingDBal + drAmount;
                closingBalCrAmount = openingCr + crAmount;
                String closingBalCrDrType1;
                // Closing shows "-" only when both sides are zero; equal non-zero sides fall to
                // the else branch and show a zero debit amount.
                if (closingBalCrAmount == 0 && closingBalDrAmount == 0) {
                    closingBalCrDrType1 = "-";
                } else if (closingBalCrAmount > closingBalDrAmount) {
                    closingBalCrDrType1 = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),closingBalCrAmount - closingBalDrAmount, 11).concat( context.getString(
                            2131886935));
                } else {
                    closingBalCrDrType1 = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),closingBalDrAmount - closingBalCrAmount, 11).concat(context.getString(
                                     2131887107));
                }
                // Numeric fields are rounded here; the closing balance exists only as the
                // formatted string.
                trialBalanceModel.setOpeningBalanceAmount(Utils.roundOffByType(openingBalAmount, 11));
                trialBalanceModel.setStringOpeningBalanceAmount(openingBalCrDrType);
                trialBalanceModel.setDebitAmount(Utils.roundOffByType(drAmount, 11));
                trialBalanceModel.setCreditAmount(Utils.roundOffByType(crAmount, 11));
                trialBalanceModel.setStringClosingBalanceAmount(closingBalCrDrType1);

                accountTypemodeltrial.put(accountGroupType, trialBalanceModel);
            }
        }
        //-----accounts of trial balance
        for (NewTrailBalanceModel accountModel : accountModels) {
            String accountTypeKey = String.valueOf(accountModel.getAccountType());

            // Groups whose getTrialBalanceChildList returns null are skipped.
            final java.util.List<TrialBalanceModel> accountsList = accountModel.getTrialBalanceChildList();
            if (accountsList!=null) {
                for (TrialBalanceModel accountForList : accountsList) {
                    double closedCrAmt, closedDrAmt;
                    String openingBalCrDrType, closingBalCrDrType;

                    // A child's closing starts from its movement, and its opening is then added to
                    // the side named by its opening type.
                    closedCrAmt = accountForList.getCreditAmount();
                    closedDrAmt = accountForList.getDebitAmount();

                    // Type 2 is credit and type 1 is debit; any other value shows "-" for opening
                    // and leaves the opening out of the closing.
                    if (accountForList.getOpeningBalanceCrDrType() == 2) {
                        closedCrAmt = closedCrAmt + accountForList.getOpeningBalanceAmount();
                        openingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),accountForList.getOpeningBalanceAmount(), 11)
                                .concat(context.getString(
                                        2131886935));
                    } else if (accountForList.getOpeningBalanceCrDrType() == 1) {
                        closedDrAmt = closedDrAmt + accountForList.getOpeningBalanceAmount();
                        openingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),accountForList.getOpeningBalanceAmount(), 11)
                                .concat(context.getString(
                                        2131887107));
                    } else {
                        openingBalCrDrType = "-";
                    }


                    // Net side of the closing; equal sides, including both zero, show "-".
                    if (closedCrAmt > closedDrAmt) {
                        closingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),closedCrAmt - closedDrAmt, 11).concat( context.getString(
                                2131886935));
                    } else if (closedDrAmt > closedCrAmt) {
                        closingBalCrDrType = Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),closedDrAmt - closedCrAmt, 11).concat( context.getString(
                                2131887107));
                    } else {
                        closingBalCrDrType = "-";
                    }

                    // These setters change the child objects in place; the same objects are in the
                    // group rows' child lists, so observers of newTrialBalanceLiveData see the
                    // formatted strings and the renamed names too.
                    accountForList.setStringOpeningBalanceAmount(openingBalCrDrType);
                    accountForList.setStringClosingBalanceAmount(closingBalCrDrType);
                    // The stored name is passed through Utils.getAccountName with the context
                    // before display.
                    accountForList.setAccountName(Utils.getAccountName(context,
                                                                 accountForList.getAccountName()
                    ));

                    // Children are grouped under their group's key; the first child creates the
                    // list, and later ones append to it.
                    if (Utils.isStringNotNull(accountTypeKey)) {
                        if (accountTypemodeltrialchild.containsKey(accountTypeKey)) {
                            Objects.requireNonNull(accountTypemodeltrialchild.get(accountTypeKey)).add(accountForList);
                        } else {
                            java.util.List<TrialBalanceModel> trialBalanceModelList = new ArrayList<>();
                            trialBalanceModelList.add(accountForList);
                            accountTypemodeltrialchild.put(accountTypeKey, trialBalanceModelList);
                        }
                    }
                }
            }

        }
        // All three values are posted from this worker thread; if another run posts again before
        // the main thread dispatches, observers receive only the latest value.
        newTrialBalanceLiveData.postValue(accountModels);
        trialBalanceMapLiveData.postValue(accountTypemodeltrial);
        trialBalanceChildMapLiveData.postValue(accountTypemodeltrialchild);
    }

    /**
     * Looks up a display name for a group type through context.getString. Types without a case,
     * including 13 for the current-asset group, use the default resource, and context must already
     * be set.
     */
    private String getAccountTypeName(int accountType) {

        String name;
        name = switch (accountType) {
            case 1 -> context.getString(2131888945);
            case 2 -> context.getString(2131888780);
            case 3 -> context.getString(2131887241);
            case 4 -> context.getString(2131886981);
            case 5 -> context.getString(2131889204);
            case 6 -> context.getString(2131886842);
            case 7 -> context.getString(2131889233);
            case 8 -> context.getString(2131886823);
            case 9 -> context.getString(2131887300);
            case 10 -> context.getString(2131887824);
            case 11 -> context.getString(2131888496);
            case 12 -> context.getString(2131888495);
            case 14 -> context.getString(2131886960);
            case 15 -> context.getString(2131887458);
            case 17 -> context.getString(2131887822);
            case 200 -> context.getString(2131887432);
            case 201 -> context.getString(2131887073);
            default -> context.getString(2131888487);
        };

        return name;
    }

    /**
     * Starts a new thread for each call with no cancellation, so overlapping calls run in parallel
     * and the last one to post wins.
     */
    public void loadTrialBalance(final java.util.List<AccountListModel> accountListModels)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                loadCalcsTrialBalance(accountListModels);
            }
        }).start();
    }

    /**
     * Each call starts a new thread; results arrive only through openingStockLiveData.
     */
    public void loadOpeningStock()
    {
        new Thread(() -> calculateOpeningStock()).start();
    }

    /**
     * Splits the edited rows by isAccount into two new lists, so the removals made during saving
     * never touch the caller's list, although the row objects are shared.
     */
    public void saveOpeningStock(java.util.List<OpeningBalanceStockModel> openingBalanceStockModels)
    {
        java.util.List accountList=new ArrayList();
        java.util.List stockList=new ArrayList();

        for (int i=0; i<openingBalanceStockModels.size(); i++)
        {
            if (openingBalanceStockModels.get(i).isAccount())
            {
                accountList.add(openingBalanceStockModels.get(i));
            }
            else
            {
                stockList.add(openingBalanceStockModels.get(i));
            }
        }
        // The save runs on its own thread; the view is told it has finished only through the
        // handler post at the end of saveOpeningBalances.
        new Thread(() -> saveOpeningBalancesInTransaction(accountList,stockList)).start();
    }


    /**
     * The context set here is the one used by every getString call; call this before
     * loadTrialBalance.
     */
    public void setContext(Context context)
    {
        this.context=context;
    }

    /**
     * Must be set before saveOpeningStock finishes, because ViewRefreshTask calls onSelect and
     * onReset on it.
     */
    public void setView(LifecycleListener lifecycleListener)
    {
        this.view =lifecycleListener;
    }


    /**
     * Uses setValue, which LiveData allows only on the main thread; each new date makes
     * getAccountList switch to a fresh query.
     */
    public  void  setDate (Date date){
        dateLiveData.setValue(date);

    }
    /**
     * Each call builds a new switchMap LiveData, so callers should observe one returned instance;
     * on every date emission the previous query LiveData is dropped and the one for the new date
     * is observed.
     */
    public LiveData<java.util.List<AccountListModel>>  getAccountList (){
        return Transformations.switchMap(dateLiveData,date -> {
            return fetchAccountsByDate(date);

        });
    }



    /**
     * Returns the mutable child map holder; keys match those in getTrialBalanceMapLiveData, but
     * only for groups with child rows.
     */
    public MutableLiveData<java.util.LinkedHashMap<String,List<TrialBalanceModel>>>
    getTrialBalanceChildMapLiveData() {
        return trialBalanceChildMapLiveData;
    }
}
