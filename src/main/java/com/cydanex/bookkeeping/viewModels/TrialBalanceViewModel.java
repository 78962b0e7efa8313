/*
 * Backs the trial balance and opening balance screens. It reads per-account balances from the app
 * database, groups them into typed parent rows that hold child account rows, formats opening and
 * closing amounts as Cr/Dr strings, and publishes the results through LiveData. A date posted with
 * setFilterDate drives the query in getAllAccountTrialBalanceCalculation; the account list it
 * emits has the type getTrialBalanceDetails takes, and that method groups rows through
 * setParentCalculationInList and posts a flat list plus parent and child maps. Separately,
 * getTrialClosingBalanceDetailList posts editable opening-balance and opening-stock rows, and
 * saveOpeningBalance diffs edited rows against stored data inside one transaction. Database work
 * runs on new background threads; results return through postValue or, after a save, through the
 * Handler and the callbacks set with setDefaultCallback.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.dao.ProductDao;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.AccountListModel;
import com.cydanex.bookkeeping.models.NewTrailBalanceModel;
import com.cydanex.bookkeeping.models.OpeningBalanceStockModel;
import com.cydanex.bookkeeping.models.TrialBalanceModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Extends AndroidViewModel so it can hold the Application, which it uses for string resources,
 * preferences, unique-key generation and the database singleton.
 */
public class TrialBalanceViewModel extends AndroidViewModel {

    private Application application;
    private AccountingAppDatabase database;
    /**
     * Set only through setDefaultCallback. saveOpeningBalance dereferences it without a null check
     * once the save work is done, so it must be set before a save finishes.
     */
    DefaultCallbacks activityCallbacks;
    /**
     * Group codes that getTrialClosingBalanceDetailList gives to raw account types 12 and 13.
     * saveOpeningBalance compares against them to decide which changed accounts lose their
     * opening-balance payment links. They equal the parent codes setParentCalculationInList gives
     * to the same raw types.
     */
    private static final int CUSTOMER_GROUP = 4;
    private static final int SUPPLIER_GROUP = 5;

    /**
     * Orders parent models by their integer type code. Collections.sort is stable, so models with
     * equal codes keep the order in which they were built. Double.compare on int values gives the
     * same order as an integer comparison.
     */
    private static Comparator<NewTrailBalanceModel> getSortedList = (o1, o2) -> Double.compare(o1.getAccountType(),
            o2.getAccountType());
    /**
     * Orders opening rows by group code. Account groups get codes 0 to 14 and products get 200, so
     * every product row follows all account rows. Because the sort is stable, rows within one
     * group keep the order the DAO returned.
     */
    private static Comparator<OpeningBalanceStockModel> getSortedOpeningStockList = (o1, o2) -> Double.compare(o1.getGroupType(),
            o2.getGroupType());

    /**
     * Created in the constructor and used only by saveOpeningBalance, which posts the completion
     * callbacks back to the handler's looper thread.
     */
    Handler handler;
    /**
     * Filled by getTrialClosingBalanceDetailList with account rows and optional product rows,
     * sorted by group code.
     */
    private MutableLiveData<List<OpeningBalanceStockModel>> openingBalanceDetailList = new MutableLiveData<>();
    /**
     * Flat list of parent models sorted by code. When the grand totals differ, the difference row
     * with code 201 is appended last.
     */
    private MutableLiveData<List<NewTrailBalanceModel>> trailBalanceAccountListLiveData = new MutableLiveData<>();
    /**
     * Parent rows keyed by the type code as a string. Insertion follows the sorted flat list, so
     * keys come in ascending code order.
     */
    private MutableLiveData<LinkedHashMap<String, TrialBalanceModel>> parentTrailBalanceAccountListLiveData = new MutableLiveData<>();
    /**
     * Child rows grouped under the same string keys as the parent map. A group with no child rows,
     * such as the difference row, gets no key here.
     */
    private MutableLiveData<LinkedHashMap<String, List<TrialBalanceModel>>> childTrailBalanceAccountListLiveData =
            new MutableLiveData<>();
    /**
     * Trigger for getAllAccountTrialBalanceCalculation. Each posted date reruns the account query.
     */
    private MutableLiveData<Date> filterDateRangeEvent = new MutableLiveData<>();

    public TrialBalanceViewModel(Application application) {
        super(application);
        this.application = application;
        // Fetches the shared database instance once. Every DAO call and the transaction in this
        // class go through it.
        database = AccountingAppDatabase.getInstance(application);
        // A Handler built with no Looper argument binds to the constructing thread's looper. The
        // view model must therefore be created on a thread that has one, normally the main thread.
        handler = new Handler();
    }


    /**
     * Get all account balance from the bookkeeping start up to the filter date
     */
    public LiveData<List<AccountListModel>> getAllAccountTrialBalanceCalculation() {
        // switchMap drops the previous query's LiveData when a new date arrives, so observers only
        // see rows for the latest filter date. Nothing is emitted until setFilterDate has posted a
        // first date.
        return Transformations.switchMap(filterDateRangeEvent, date -> {
            // The organisation id is read again on each date change rather than cached, so a
            // changed preference takes effect on the next filter. When nothing is stored, 0 is
            // used.
            long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
            // The query range runs from the book-keeping start date in the application's device
            // setting up to the filter date, which DateUtil converts to the string form the DAO
            // takes.
            return database.accountsDao()
                    .getAllAccountListWithClosingAndAmountBalanceLiveData(orgId,
                            DateUtil.convertDateToString(date),
                            com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate());
        });
    }

    /**
     * Sums the opening amounts of the rows whose account type equals accountType and whose own
     * opening side matches the requested side. A crDrType of 2 counts rows with side 2; any other
     * value counts rows with side 1, so rows with any other side are never counted. Example:
     * type-4 rows (100, side 2), (40, side 1) and (60, side 2) give 160 for crDrType 2 and 40 for
     * crDrType 1. An empty list gives 0.0.
     */
    private double getOpeningBalanceCalculation(int accountType, int crDrType, List<TrialBalanceModel>
            trailBalanceList) {
        double totalAmount = 0.0;
        // Both branches filter on account type first, so rows of other types never affect the
        // total whatever their side.
        if (crDrType == 2) {
            for (int i = 0; i < trailBalanceList.size(); i++) {
                if (trailBalanceList.get(i).getAccountType() == accountType) {
                    if (trailBalanceList.get(i).getOpeningBalanceCrDrType() == 2) {
                        totalAmount = totalAmount + trailBalanceList.get(i).getOpeningBalanceAmount();
                    }
                }
            }
        } else {
            for (int i = 0; i < trailBalanceList.size(); i++) {
                if (trailBalanceList.get(i).getAccountType() == accountType) {
                    if (trailBalanceList.get(i).getOpeningBalanceCrDrType() == 1) {
                        totalAmount = totalAmount + trailBalanceList.get(i).getOpeningBalanceAmount();
                    }
                }
            }
        }
        return totalAmount;
    }

    /**
     * Totals period credit amounts (crDrType 2) or debit amounts (any other value) over the rows
     * of one account type, and ignores opening balances. Example: two type-3 rows with credits 10
     * and 5 and debits 0 and 20 give 15 for crDrType 2 and 20 for crDrType 1.
     */
    private double getDrCrCalculation(int accountType, int crDrType, List<TrialBalanceModel> trailBalanceList) {
        double crdrAmount = 0.0;
        if (crDrType == 2) {
            for (int i = 0; i < trailBalanceList.size(); i++) {
                if (trailBalanceList.get(i).getAccountType() == accountType) {
                    crdrAmount = crdrAmount + trailBalanceList.get(i).getCreditAmount();
                }
            }
        } else {
            for (int i = 0; i < trailBalanceList.size(); i++) {
                if (trailBalanceList.get(i).getAccountType() == accountType) {
                    crdrAmount = crdrAmount + trailBalanceList.get(i).getDebitAmount();
                }
            }
        }
        return crdrAmount;
    }

    /**
     * Turns a parent code into a display label. It covers the codes setParentCalculationInList
     * assigns, plus 200 for inventory and 201 for the opening difference row. Codes 12 and 13 have
     * no case, so both groups built from raw types 9 and 18 fall to the default label, as does any
     * unknown code.
     */
    private String getAccountType(int type) {
        switch (type) {
            case 1:
                return application.getString(R.string.sale);
            case 2:
                return application.getString(R.string.purchase);
            case 3:
                return application.getString(R.string.expense);
            case 4:
                return application.getString(R.string.customer);
            case 5:
                return application.getString(R.string.supplier);
            case 6:
                return application.getString(R.string.cash_bank);
            case 7:
                return application.getString(R.string.tax);
            case 8:
                return application.getString(R.string.capital_account);
            case 9:
                return application.getString(R.string.fixed_asset);
            case 10:
                return application.getString(R.string.loans_and_liabilities);
            case 11:
                return application.getString(R.string.other_income);
            case 14:
                return application.getString(R.string.current_asset);
            case 200:
                return application.getString(R.string.inventory);
            case 201:
                return application.getString(R.string.difference_in_opening_balance);
            default:
                return application.getString(R.string.other);
        }
    }

    /**
     * Loads the opening balances of all accounts and, when inventory is enabled, the opening stock of the products
     */
    public void getTrialClosingBalanceDetailList() {
        // The work runs on a fresh thread because the DAO calls are synchronous. Each call starts
        // its own thread, and the result is delivered with postValue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The organisation id is read on each call. The same id scopes both the account
                // query and the device-setting lookup.
                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", 0L);
                // Returns one row per account, with the stored opening amount and its side.
                List<AccountListModel> trialCloseBalanceList =
                        database.accountsDao().getAllAccountListOpeningBalance(orgId);
                // The device setting is read for the current organisation. A null result skips the
                // product rows further down.
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao()
                        .getDeviceSettingEntity(orgId));
                List<OpeningBalanceStockModel> openingBalanceList = new ArrayList<>();
                for (int i = 0; i < trialCloseBalanceList.size(); i++) {
                    int groupType;
                    // Maps the raw account type to a group code. The mapping is the same one
                    // setParentCalculationInList applies, so group codes here line up with parent
                    // codes there: raw 12 becomes 4, raw 13 becomes 5, and raw 7 and 11 both
                    // become 6. Raw types without a case, such as 2, 4, 10 or 14, get 0 and sort
                    // before every other group.
                    switch (trialCloseBalanceList.get(i).getAccountType()) {
                        case 1:
                            groupType = 1;
                            break;
                        case 3:
                            groupType = 2;
                            break;
                        case 5:
                            groupType = 3;
                            break;
                        case 6:
                            groupType = 11;
                            break;
                        case 7:
                        case 11:
                            groupType = 6;
                            break;
                        case 8:
                            groupType = 7;
                            break;
                        case 9:
                            groupType = 12;
                            break;
                        case 12:
                            groupType = CUSTOMER_GROUP;
                            break;
                        case 13:
                            groupType = SUPPLIER_GROUP;
                            break;
                        case 15:
                            groupType = 8;
                            break;
                        case 16:
                            groupType = 9;
                            break;
                        case 17:
                            groupType = 10;
                            break;
                        case 18:
                            groupType = 13;
                            break;
                        case 19:
                            groupType = 14;
                            break;
                        default:
                            groupType = 0;
                            break;
                    }
                    OpeningBalanceStockModel stockModel = new OpeningBalanceStockModel();
                    stockModel.setNameOfAccount(trialCloseBalanceList.get(i).getNameOfAccount());
                    stockModel.setUniqueKeyAccount(trialCloseBalanceList.get(i).getUniqueKeyOfAccount());
                    // Only side 2 counts as credit. Side 1, 0 or any other value puts the whole
                    // opening amount on the debit side, so each row has at most one non-zero
                    // column. Example: an opening of 500 on side 2 gives credit 500 and debit 0.0.
                    if (trialCloseBalanceList.get(i).getOpeningCrDrType() == 2) {
                        stockModel.setCreditAmount(trialCloseBalanceList.get(i).getOpeningBalance());
                        stockModel.setDebitAmount(0.0);
                    } else {
                        stockModel.setCreditAmount(0.0);
                        stockModel.setDebitAmount(trialCloseBalanceList.get(i).getOpeningBalance());
                    }
                    //accounts of type 12 and 13 that carry a system account key are not editable
                    if (trialCloseBalanceList.get(i).getAccountType() != 12 &&
                            trialCloseBalanceList.get(i).getAccountType() != 13 ||
                            TextUtils.isEmpty(trialCloseBalanceList.get(i).getSystemAccountKey())) {
                        // The condition reads as (not 12 and not 13) or empty key, because &&
                        // binds tighter than ||. A type-12 account with an empty system key stays
                        // editable, while a type-5 account is editable whatever its key holds.
                        stockModel.setEditable(true);
                    } else {
                        stockModel.setEditable(false);
                    }
                    // The isAccount flag decides where saveOpeningBalance sends the row: true rows
                    // go to the opening balance table, and false rows, the products, update the
                    // product record instead.
                    stockModel.setIsAccount(true);
                    stockModel.setGroupType(groupType);
                    openingBalanceList.add(stockModel);

                }

                // Product rows are added only when a device setting exists and inventory is
                // enabled in it.
                if (deviceSettingEntity != null) {
                    if (deviceSettingEntity.isInventoryEnable()) {
                        List<ProductEntity> productEntitiesList = database.productDao()
                                .getInventoryProductList(0);
                        for (int i = 0; i < productEntitiesList.size(); i++) {
                            // The opening stock value is quantity times rate, rounded with the
                            // same roundOffByType mode used elsewhere in this class. For example,
                            // 3 units at 12.5 give 37.5 before rounding. Products always go on the
                            // debit side.
                            double amount = productEntitiesList.get(i).getOpeningStockQty() * productEntitiesList.get(i).getOpeningStockRate();
                            amount = Utils.roundOffByType(amount, 11);
                            // The product's creation date is formatted through the device setting
                            // and shown as its opening stock date.
                            String openingStockDate = Utils.getDateText(deviceSettingEntity, productEntitiesList.get(i).getCreatedDate());
                            OpeningBalanceStockModel stockModel = new OpeningBalanceStockModel();
                            stockModel.setNameOfAccount(productEntitiesList.get(i).getProductName());
                            stockModel.setUniqueKeyAccount(productEntitiesList.get(i).getUniqueKeyProduct());
                            stockModel.setCreditAmount(0.0);
                            stockModel.setDebitAmount(amount);
                            stockModel.setEditable(true);
                            stockModel.setIsAccount(false);
                            // Code 200 sorts products after every account group and matches the
                            // inventory label in getAccountType.
                            stockModel.setGroupType(200);
                            stockModel.setOpeningStockDate(openingStockDate);
                            // Rate and quantity are kept separately because saveOpeningBalance
                            // writes those two fields back to the product. The computed amount is
                            // not saved.
                            stockModel.setStockRate(productEntitiesList.get(i).getOpeningStockRate());
                            stockModel.setStockQty(productEntitiesList.get(i).getOpeningStockQty());
                            stockModel.setProductUnit(productEntitiesList.get(i).getUnit());
                            openingBalanceList.add(stockModel);
                        }
                    }
                }
                // Sorting happens after both loops, so group order does not depend on the order in
                // which rows were added.
                Collections.sort(openingBalanceList, getSortedOpeningStockList);
                // postValue hands the list to the main thread. If two posts land before it runs,
                // observers receive only the later list.
                openingBalanceDetailList.postValue(openingBalanceList);

            }
        }).start();

    }


    /**
     * Returned as MutableLiveData, so a caller can observe it and also set values. This class
     * writes to it only from getTrialClosingBalanceDetailList.
     */
    public MutableLiveData<List<OpeningBalanceStockModel>> getTrailClosingBalanceLiveData() {
        return openingBalanceDetailList;
    }

    /**
     * Observed for the flat, sorted parent list that getTrialBalanceDetails posts.
     */
    public MutableLiveData<List<NewTrailBalanceModel>> getTrailBalanceAccountListLiveData() {
        return trailBalanceAccountListLiveData;
    }

    /**
     * Observed for the formatted parent rows keyed by type code.
     */
    public MutableLiveData<LinkedHashMap<String, TrialBalanceModel>> getParentTrailBalanceAccountListLiveData() {
        return parentTrailBalanceAccountListLiveData;
    }

    /**
     * Observed for the child rows grouped under the same keys as the parent map.
     */
    public MutableLiveData<LinkedHashMap<String, List<TrialBalanceModel>>> getChildTrailBalanceAccountListLiveData() {
        return childTrailBalanceAccountListLiveData;
    }

    /**
     * Persists edited opening rows. Account rows are diffed against the stored opening balance
     * entities and become deletes, updates or inserts. Product rows update opening stock quantity
     * and rate. Customer and supplier accounts whose balance was cleared or changed lose their
     * opening-balance payment links. All database writes happen inside one transaction on a new
     * thread, and afterwards the callbacks show a message and close the screen.
     */
    public void saveOpeningBalance(List<OpeningBalanceStockModel> openingBalanceStockModelList) {
        List<OpeningBalanceStockModel> accountList = new ArrayList<>();
        List<OpeningBalanceStockModel> inventoryList = new ArrayList<>();

        // The split runs on the calling thread into new lists. Later removals from accountList
        // therefore change only this local copy, never the caller's list.
        for (int i = 0; i < openingBalanceStockModelList.size(); i++) {
            if (openingBalanceStockModelList.get(i).isAccount()) {
                accountList.add(openingBalanceStockModelList.get(i));
            } else {
                inventoryList.add(openingBalanceStockModelList.get(i));
            }
        }
        // runInTransaction groups the deletes, updates, inserts, sync flags, payment-link removal
        // and product updates, so an exception thrown inside rolls all of them back.
        new Thread(() -> database.runInTransaction(() -> {
            long orgId = PreferenceUtils.readFromPreferences(application,
                    "organisation_id", 0L);
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao()
                    .getDeviceSettingEntity(orgId));

            // Loads the stored opening balance entities. Matching by account key below decides
            // which of them change; an entity whose account is not in the edited list is left
            // untouched.
            List<OpeningBalanceEntity> openingBalanceEntityList =
                    database.openingBalanceDao().getAllOpeningBalanceEntity();
            List<OpeningBalanceStockModel> clientTrailBalanceStockModelList = new ArrayList<>();
            List<OpeningBalanceEntity> openingBalanceEntityListToInsert = new ArrayList<>();
            List<OpeningBalanceEntity> openingBalanceEntityListToUpdate = new ArrayList<>();
            List<OpeningBalanceEntity> openingBalanceEntityListToDelete = new ArrayList<>();
            /*This for loop has two section 1) user delete the opening balance that means opening balance value is
             * zero 2) user update the opening balance also sub transaction type either -ve to +ve or
             * +ve to -ve*/
            for (int i = 0; i < openingBalanceEntityList.size(); i++) {
                // Each matched account is removed from accountList. Whatever remains after both
                // loops has no stored entity and is a candidate for insertion.
                for (int j = 0; j < accountList.size(); j++) {
                    if (openingBalanceEntityList.get(i).getUniqueKeyAccountEntity().equals(accountList.get(j).getUniqueKeyAccount())) {
                        // Both columns at zero means the balance was cleared, so the entity is
                        // deleted. A customer or supplier row is also queued for payment-link
                        // removal.
                        if (accountList.get(j).getCreditAmount() == 0.0 && accountList.get(j).getDebitAmount() == 0.0) {
                            openingBalanceEntityListToDelete.add(openingBalanceEntityList.get(i));
                            addClientListToUpdatePaymentTracking(clientTrailBalanceStockModelList, accountList.get(j));
                        } else {
                            // The stored side and amount are captured before the entity is
                            // changed, so the comparison below uses the old values.
                            int crDr = openingBalanceEntityList.get(i).getCrDrType();
                            double amount = openingBalanceEntityList.get(i).getOpeningBalance();
                            double newAmount;
                            int newCrDr;
                            // The larger column decides the side. When two equal non-zero values
                            // tie, the debit side wins. Examples: credit 0 and debit 250 give side
                            // 1 with 250; credit 80 and debit 80 give side 1 with 80; credit 90
                            // and debit 10 give side 2 with 90.
                            if (accountList.get(j).getCreditAmount() > accountList.get(j).getDebitAmount()) {
                                newCrDr = 2;
                                newAmount = accountList.get(j).getCreditAmount();

                            } else {
                                newCrDr = 1;
                                newAmount = accountList.get(j).getDebitAmount();
                            }
                            // The entity is written only when the side or the amount changed. An
                            // unchanged balance is neither updated nor flagged for syncing, and
                            // its payment links stay.
                            if (crDr != newCrDr || amount != newAmount) {
                                openingBalanceEntityList.get(i).setCrDrType(newCrDr);
                                openingBalanceEntityList.get(i).setAmount(newAmount);
                                openingBalanceEntityListToUpdate.add(openingBalanceEntityList.get(i));
                                addClientListToUpdatePaymentTracking(clientTrailBalanceStockModelList,
                                        accountList.get(j));
                            }

                        }
                        // The matched account is removed and j steps back, so the element that
                        // shifted into position j is still checked. Once removed, the account
                        // cannot match a later entity.
                        accountList.remove(j);
                        j--;
                    }
                }
            }
            // Accounts left here had no stored entity. Only those with a positive amount in either
            // column get a new one, so all-zero rows never create an empty balance.
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getCreditAmount() > 0.0 || accountList.get(i).getDebitAmount() > 0.0) {
                    int crDR;
                    double amount;
                    if (accountList.get(i).getCreditAmount() > accountList.get(i).getDebitAmount()) {
                        crDR = 2;
                        amount = accountList.get(i).getCreditAmount();
                    } else {
                        crDR = 1;
                        amount = accountList.get(i).getDebitAmount();
                    }

                    // The new entity uses the same side rule as updates: credit wins only when it
                    // is strictly larger than debit.
                    OpeningBalanceEntity openingBalanceEntity = new OpeningBalanceEntity();
                    openingBalanceEntity.setAmount(amount);
                    openingBalanceEntity.setCrDrType(crDR);
                    // The entity is dated at the book-keeping start date from the organisation's
                    // device setting, not at the current date.
                    openingBalanceEntity.setCreateDate(deviceSettingEntity.getBookKeepingStartInDate());
                    openingBalanceEntity.setNarration("");
                    // New rows get push flag 1, enable 0 and a unique key generated for the
                    // OpeningBalanceEntity table. Updated rows keep their existing key and flags.
                    openingBalanceEntity.setPushFlag(1);
                    openingBalanceEntity.setEnable(0);
                    openingBalanceEntity.setUniqueKeyOpeningBalance(Utils
                            .getUniquekeyForTableRowId(application, "OpeningBalanceEntity"));
                    openingBalanceEntity.setUniqueKeyAccountEntity(accountList.get(i).getUniqueKeyAccount());
                    openingBalanceEntity.setDeviceCreatedDate(new Date());
                    openingBalanceEntity.setServerModifiedDate(new Date());
                    openingBalanceEntityListToInsert.add(openingBalanceEntity);
                }
            }
            // Each list is written in a single DAO call, in the order delete, update, insert.
            database.openingBalanceDao().deleteOpeningBalance(openingBalanceEntityListToDelete);
            database.openingBalanceDao().update(openingBalanceEntityListToUpdate);
            database.openingBalanceDao().insert(openingBalanceEntityListToInsert);

            // Every touched account is flagged for syncing, including accounts whose opening
            // balance was deleted.
            updateAccountSyncing(openingBalanceEntityListToDelete, openingBalanceEntityListToUpdate,
                    openingBalanceEntityListToInsert);
            // Only rows queued by addClientListToUpdatePaymentTracking reach this block, which
            // means rows with group code 4 or 5.
            if (!clientTrailBalanceStockModelList.isEmpty()) {
                List<LinkWithPaymentEntity> clientToDeleteLinks = new ArrayList<>();
                for (int i = 0; i < clientTrailBalanceStockModelList.size(); i++) {
                    database.accountsDao().getClientUniqueKeyByAccountId(clientTrailBalanceStockModelList.get(i)
                            .getUniqueKeyAccount());
                    // Customer rows look up links by customer key and supplier rows by supplier
                    // key, both using the account's unique key. The two codes differ, so a row
                    // matches at most one branch.
                    if (clientTrailBalanceStockModelList.get(i).getGroupType() == CUSTOMER_GROUP) {
                        List<LinkWithPaymentEntity> linkList =
                                database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(
                                        clientTrailBalanceStockModelList.get(i).getUniqueKeyAccount());
                        clientToDeleteLinks.addAll(linkList);
                    }
                    if (clientTrailBalanceStockModelList.get(i).getGroupType() == SUPPLIER_GROUP) {
                        List<LinkWithPaymentEntity> linkList =
                                database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(
                                        clientTrailBalanceStockModelList.get(i).getUniqueKeyAccount());
                        clientToDeleteLinks.addAll(linkList);
                    }

                }
                // Logs only the count of links about to be removed.
                Utils.printLogVerbose("client_to_delete_links====>>", "" + clientToDeleteLinks.size());
                // All links collected across the queued accounts are removed in one call after the
                // loop.
                deletePaymentLinks(clientToDeleteLinks);

            }

            // Products are matched by unique key against the product rows from the edited list.
            // Products absent from the list are not changed, and a product row without a matching
            // product is ignored.
            List<ProductEntity> productEntityList =
                    database.productDao().getInventoryProductList(0);
            List<ProductEntity> productEntitiesListToUpdate = new ArrayList<>();
            // The extra braces inside this loop only form a block and do not change behaviour.
            for (int i = 0; i < inventoryList.size(); i++) {
                {
                    for (int j = 0; j < productEntityList.size(); j++) {
                        if (inventoryList.get(i).getUniqueKeyAccount().equals(productEntityList.get(j)
                                .getUniqueKeyProduct())) {
                            productEntityList.get(j).setOpeningStockQty(inventoryList.get(i).getStockQty());
                            productEntityList.get(j).setOpeningStockRate(inventoryList.get(i).getStockRate());
                            // Push flag 2 is set on every matched product whether or not its
                            // quantity or rate changed, unlike the account branch, which skips
                            // unchanged balances.
                            productEntityList.get(j).setPushFlag(2);
                            productEntitiesListToUpdate.add(productEntityList.get(j));
                            // Removing the matched product stops a later row with the same key
                            // from updating it a second time. j-- keeps the scan aligned after the
                            // shift.
                            productEntityList.remove(j);
                            j--;
                        }
                    }
                }
            }
            database.productDao().updateProductList(productEntitiesListToUpdate);
            // The callbacks are posted through the handler, so they run on its looper thread
            // rather than this worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activityCallbacks.showMessage(R.string.opening_balance_updated);
                    activityCallbacks.closeModule();
                }
            });

        })).start();
    }

    /**
     * Marks the accounts of the deleted, updated and inserted opening balances for syncing.
     *
     * @param openingBalanceEntityListToDelete deleted opening balances
     * @param openingBalanceEntityListToUpdate updated opening balances
     * @param openingBalanceEntityListToInsert inserted opening balances
     */
    private void updateAccountSyncing(List<OpeningBalanceEntity> openingBalanceEntityListToDelete,
                                      List<OpeningBalanceEntity> openingBalanceEntityListToUpdate,
                                      List<OpeningBalanceEntity> openingBalanceEntityListToInsert) {
        // Account keys are gathered from all three lists. A key appears once for each list that
        // holds its entity, and no de-duplication is done.
        List<String> uniqueKeyAccountList = new ArrayList<>();
        for (int i = 0; i < openingBalanceEntityListToDelete.size(); i++) {
            uniqueKeyAccountList.add(openingBalanceEntityListToDelete.get(i).getUniqueKeyAccountEntity());
        }
        for (int i = 0; i < openingBalanceEntityListToUpdate.size(); i++) {
            uniqueKeyAccountList.add(openingBalanceEntityListToUpdate.get(i).getUniqueKeyAccountEntity());
        }
        for (int i = 0; i < openingBalanceEntityListToInsert.size(); i++) {
            uniqueKeyAccountList.add(openingBalanceEntityListToInsert.get(i).getUniqueKeyAccountEntity());
        }
        // The keys are split into groups sized by 800, and each group goes to updatePushFlag in
        // its own call, so one call never receives the whole list.
        List<List<String>> uniqueKeyAccountListMain = Utils.listPartition(uniqueKeyAccountList,
                800);
        for (int i = 0; i < uniqueKeyAccountListMain.size(); i++) {
            database.accountsDao().updatePushFlag(uniqueKeyAccountListMain.get(i));
        }
    }

    /**
     * Deletes the given payment links locally and records their deletion through EntityDeleteRepository.
     *
     * @param clientToDeleteLinks links to delete
     */

    private void deletePaymentLinks(List<LinkWithPaymentEntity> clientToDeleteLinks) {
        // The repository handles the link objects before the local DAO delete removes the rows.
        // Both calls receive the same list.
        EntityDeleteRepository deleteRepository = new EntityDeleteRepository(application);
        deleteRepository.deleterPaymentLinkByObject(clientToDeleteLinks);
        database.linkWithPaymentDao().deletePaymentLinks(clientToDeleteLinks);

    }

    /**
     * Queues only rows whose group code is customer (4) or supplier (5). Other rows need no
     * payment-link cleanup.
     */
    private void addClientListToUpdatePaymentTracking(List<OpeningBalanceStockModel> clientTrailBalanceStockModelList
            , OpeningBalanceStockModel stockModel) {
        if (stockModel.getGroupType() == CUSTOMER_GROUP || stockModel.getGroupType() == SUPPLIER_GROUP) {
            clientTrailBalanceStockModelList.add(stockModel);
        }
    }


    /**
     * Stores the callbacks that saveOpeningBalance invokes after saving. They are kept until
     * replaced by another call.
     */
    public void setDefaultCallback(DefaultCallbacks activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

    /**
     * Builds the trial balance in this order: group the accounts into parent models, sort by code,
     * append a difference row when the grand totals disagree, derive the parent and child maps,
     * then post all three. Each call starts its own thread, so overlapping calls post in whichever
     * order they finish.
     */
    public void getTrialBalanceDetails(final List<AccountListModel> allAccountBalanceList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long orgId = PreferenceUtils.readFromPreferences(application,
                        "organisation_id", 0L);
                // The device setting supplies the feature flags and inventory switch for grouping,
                // and the currency format for every formatted amount below.
                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao()
                        .getDeviceSettingEntity(orgId));
                // Gets one model per visible group, each already holding its child rows and its
                // summed period and opening totals.
                List<NewTrailBalanceModel> trailBalanceList = setParentCalculationInList(allAccountBalanceList,
                        deviceSettingEntity);

                //Arrange list on basis of account type

                Collections.sort(trailBalanceList, getSortedList);

                // The grand totals add period movements and opening amounts of every parent,
                // inventory included. They are taken before the difference row exists, so that row
                // does not count itself.
                double openingDrTotal = 0.0, openingCrTotal = 0.0;
                for (int i = 0; i < trailBalanceList.size(); i++) {

                    openingCrTotal = openingCrTotal + trailBalanceList.get(i).getTotalCr();
                    openingDrTotal = openingDrTotal + trailBalanceList.get(i).getTotalDr();
                    openingCrTotal = openingCrTotal + trailBalanceList.get(i).getOpeningCr();
                    openingDrTotal = openingDrTotal + trailBalanceList.get(i).getOpeningDr();
                }

                // Row 201 carries only an opening amount; its period totals are set to zero.
                NewTrailBalanceModel trialBalanceDifferenceModelChild = new NewTrailBalanceModel();
                trialBalanceDifferenceModelChild.setTotalDr(0.0);
                trialBalanceDifferenceModelChild.setTotalCr(0.0);
                trialBalanceDifferenceModelChild.setDifferenceInOpening(true);
                trialBalanceDifferenceModelChild.setAccountType(201);
                double differenceAmount;
                // The excess of the larger side goes on that same side of row 201. Example: a Dr
                // total of 1000 and a Cr total of 950 give 50, stored as opening Dr; reversed, 50
                // is stored as opening Cr. Equal totals give 0, and the row is dropped.
                if (openingDrTotal >= openingCrTotal) {
                    differenceAmount = openingDrTotal - openingCrTotal;
                    trialBalanceDifferenceModelChild.setOpeningDr(Utils.roundOffByType(differenceAmount, 11));
                } else {
                    differenceAmount = openingCrTotal - openingDrTotal;
                    trialBalanceDifferenceModelChild.setOpeningCr(Utils.roundOffByType(differenceAmount, 11));
                }

                // The test uses the unrounded difference, so any non-zero value, however small,
                // adds the row. The stored amount is the rounded one.
                if (differenceAmount != 0.0) {
                    // The row is added after sorting, so it always ends up last in the flat list
                    // and, through insertion order, last in the parent map.
                    trailBalanceList.add(trialBalanceDifferenceModelChild);
                }


                // LinkedHashMaps keep insertion order, which follows the sorted list, so consumers
                // iterate groups by ascending code.
                LinkedHashMap<String, TrialBalanceModel> parentTrialBalance = new LinkedHashMap<>();
                LinkedHashMap<String, List<TrialBalanceModel>> childTrialBalance = new LinkedHashMap<>();

                // Builds one parent row per code. The containsKey check keeps the first model if a
                // code ever repeats; the codes produced by setParentCalculationInList and the
                // difference row are all distinct.
                for (NewTrailBalanceModel newBalanceModel : trailBalanceList) {
                    TrialBalanceModel circleModel = new TrialBalanceModel();
                    String groupName = String.valueOf(newBalanceModel.getAccountType());
                    // The parent label comes from getAccountType, so codes 12 and 13 share the
                    // default label.
                    circleModel.setAccountName(getAccountType(newBalanceModel.getAccountType()));
                    if (Utils.isStringNotNull(groupName) && !parentTrialBalance.containsKey(groupName)) {
                        double openingBalanceAmount = 0.0;
                        double openingDrAmount = newBalanceModel.getOpeningDr();
                        double openingCrAmount = newBalanceModel.getOpeningCr();
                        double totalDrAmount = newBalanceModel.getTotalDr();
                        double totalCrAmount = newBalanceModel.getTotalCr();
                        // The opening amount is shown net. Both sides at zero show a dash. Equal
                        // non-zero sides take the last branch and show 0 with the Dr suffix.
                        // Example: opening Cr 300 and Dr 120 give 180 followed by the Cr string.
                        String stringOpeningAmount;
                        String stringClosingAmount;
                        //For opening balance
                        if (openingCrAmount == 0.0 && openingDrAmount == 0.0) {
                            stringOpeningAmount = "-";
                        } else if (openingCrAmount > openingDrAmount) {
                            openingBalanceAmount = openingCrAmount - openingDrAmount;
                            stringOpeningAmount =
                                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                            openingBalanceAmount, 11)
                                            .concat(application.getString(R.string.cr));
                        } else {
                            openingBalanceAmount = openingDrAmount - openingCrAmount;
                            stringOpeningAmount =
                                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                            openingBalanceAmount, 11)
                                            .concat(application.getString(R.string.dr));
                        }

                        //for closing balance
                        double closingCrAmount = openingCrAmount + totalCrAmount;
                        // The closing balance adds opening and period amounts on each side, then
                        // nets them. Example: opening Cr 100, period Cr 50, opening Dr 0 and
                        // period Dr 30 give 150 against 30, shown as 120 with the Cr suffix.
                        double closingDrAmount = openingDrAmount + totalDrAmount;
                        if (closingCrAmount == 0.0 && closingDrAmount == 0.0) {
                            stringClosingAmount = "-";
                        } else if (closingCrAmount > closingDrAmount) {
                            stringClosingAmount =
                                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                            (closingCrAmount - closingDrAmount), 11)
                                            .concat(application.getString(R.string.cr));
                        } else {
                            stringClosingAmount =
                                    Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                            (closingDrAmount - closingCrAmount), 11)
                                            .concat(application.getString(R.string.dr));
                        }
                        // The stored numbers are the rounded net opening and the rounded period
                        // debit and credit. The closing balance is kept only as formatted text.
                        circleModel.setOpeningBalanceAmount(Utils.roundOffByType(openingBalanceAmount,
                                11));
                        circleModel.setStringOpeningBalanceAmount(stringOpeningAmount);
                        circleModel.setDebitAmount(Utils.roundOffByType(totalDrAmount, 11));
                        circleModel.setCreditAmount(Utils.roundOffByType(totalCrAmount, 11));
                        circleModel.setStringClosingBalanceAmount(stringClosingAmount);
                        parentTrialBalance.put(groupName, circleModel);
                    }
                }

                // A second pass over the same sorted list formats each child's own opening and
                // closing text and files the child under its parent's code.
                for (NewTrailBalanceModel newBalanceModel : trailBalanceList) {
                    String groupName = String.valueOf(newBalanceModel.getAccountType());
                    List<TrialBalanceModel> childTrialBalanceChild = newBalanceModel.getTrialBalanceChildList();
                    double closingCrAmount;
                    double closingDrAmount;
                    String childStringOpeningAmount;
                    String childStringClosingAmount;
                    // A model whose child list is unset is skipped. The difference row is never
                    // given a child list here.
                    if (childTrialBalanceChild != null) {
                        for (TrialBalanceModel trialBalanceChildModel : childTrialBalanceChild) {

                            // Side 2 adds the opening amount to the credit side and side 1 adds it
                            // to the debit side. Any other side shows a dash and leaves the
                            // opening out of the closing figure.
                            closingCrAmount = trialBalanceChildModel.getCreditAmount();
                            closingDrAmount = trialBalanceChildModel.getDebitAmount();
                            if (trialBalanceChildModel.getOpeningBalanceCrDrType() == 2) {
                                closingCrAmount = closingCrAmount + trialBalanceChildModel.getOpeningBalanceAmount();
                                childStringOpeningAmount =
                                        Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                                trialBalanceChildModel.getOpeningBalanceAmount(), 11)
                                                .concat(application.getString(R.string.cr));
                            } else if (trialBalanceChildModel.getOpeningBalanceCrDrType() == 1) {
                                childStringOpeningAmount =
                                        Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                                trialBalanceChildModel.getOpeningBalanceAmount(), 11)
                                                .concat(application.getString(R.string.dr));
                                closingDrAmount = closingDrAmount + trialBalanceChildModel.getOpeningBalanceAmount();
                            } else {
                                childStringOpeningAmount = "-";
                            }
                            // Example: period credit 200, period debit 50 and an opening of 100 on
                            // side 1 give a closing Dr of 150 against Cr 200, shown as 50 with the
                            // Cr suffix. Equal sides show a dash, which also covers an account
                            // with no amounts at all.
                            if (closingCrAmount > closingDrAmount) {
                                childStringClosingAmount =
                                        Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                                (closingCrAmount - closingDrAmount), 11)
                                                .concat(application.getString(R.string.cr));
                            } else if (closingDrAmount > closingCrAmount) {
                                childStringClosingAmount =
                                        Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                                                (closingDrAmount - closingCrAmount), 11)
                                                .concat(application.getString(R.string.dr));
                            } else {
                                childStringClosingAmount = "-";
                            }
                            // These setters change the child objects in place. The same objects
                            // are referenced from the models in the flat list, so the posted list
                            // carries the same strings.
                            trialBalanceChildModel.setStringOpeningBalanceAmount(childStringOpeningAmount);
                            trialBalanceChildModel.setStringClosingBalanceAmount(childStringClosingAmount);
                            if (Utils.isStringNotNull(groupName)) {
                                // Children are appended in list order. The first model with a code
                                // creates that key, and a later model with the same code would
                                // extend its list.
                                if (childTrialBalance.containsKey(groupName)) {
                                    List<TrialBalanceModel> childList = childTrialBalance.get(groupName);
                                    childList.add(trialBalanceChildModel);
                                } else {
                                    List<TrialBalanceModel> childList = new ArrayList<>();
                                    childList.add(trialBalanceChildModel);
                                    childTrialBalance.put(groupName, childList);
                                }
                            }
                        }
                    }
                }

                //Post list of account
                trailBalanceAccountListLiveData.postValue(trailBalanceList);
                //Post parent value in parent account
                parentTrailBalanceAccountListLiveData.postValue(parentTrialBalance);
                //Post child list in child account
                childTrailBalanceAccountListLiveData.postValue(childTrialBalance);

            }
        }).start();

    }

    /**
     * Groups the accounts by type and sums their credit, debit and opening balances per group,
     * so the parent totals are calculated later from this list.
     *
     * @param allAccountBalanceList list of accounts
     * @param deviceSettingEntity   device setting of organisation
     */
    private List<NewTrailBalanceModel> setParentCalculationInList(List<AccountListModel> allAccountBalanceList,
                                                                  DeviceSettingEntity deviceSettingEntity) {
        // Feature settings are keyed by number. Entries 102, 109 and 110 decide which groups are
        // summed and listed, and a missing entry counts the same as a hidden one.
        HashMap<Integer, CustomDashboardModel> dashboardModelHashMap =
                Utils.getFeatureSetting(deviceSettingEntity);

        // One accumulator per parent group. Each matching account reads its group's totals back
        // and writes them increased by that account's amounts.
        NewTrailBalanceModel saleModel = new NewTrailBalanceModel();
        NewTrailBalanceModel purchaseModel = new NewTrailBalanceModel();
        NewTrailBalanceModel expenseModel = new NewTrailBalanceModel();
        NewTrailBalanceModel customerModel = new NewTrailBalanceModel();
        NewTrailBalanceModel supplierModel = new NewTrailBalanceModel();
        NewTrailBalanceModel cashAndBankModel = new NewTrailBalanceModel();
        NewTrailBalanceModel taxModel = new NewTrailBalanceModel();
        NewTrailBalanceModel capitalAccountModel = new NewTrailBalanceModel();
        NewTrailBalanceModel fixedAssetModel = new NewTrailBalanceModel();
        NewTrailBalanceModel loanModel = new NewTrailBalanceModel();
        NewTrailBalanceModel otherIncomeModel = new NewTrailBalanceModel();
        NewTrailBalanceModel otherGroupModel = new NewTrailBalanceModel();
        NewTrailBalanceModel secondOtherGroupModel = new NewTrailBalanceModel();
        NewTrailBalanceModel currentAssetModel = new NewTrailBalanceModel();
        NewTrailBalanceModel inventoryModel = new NewTrailBalanceModel();

        // Each group gets its own child list of per-account rows. Inventory builds its list
        // separately further down.
        List<TrialBalanceModel> saleChildList = new ArrayList<>();
        List<TrialBalanceModel> purchaseChildList = new ArrayList<>();
        List<TrialBalanceModel> expenseChildList = new ArrayList<>();
        List<TrialBalanceModel> customerChildList = new ArrayList<>();
        List<TrialBalanceModel> supplierChildList = new ArrayList<>();
        List<TrialBalanceModel> cashAndBankChildList = new ArrayList<>();
        List<TrialBalanceModel> taxChildList = new ArrayList<>();
        List<TrialBalanceModel> capitalAccountChildList = new ArrayList<>();
        List<TrialBalanceModel> fixedAssetChildList = new ArrayList<>();
        List<TrialBalanceModel> loanChildList = new ArrayList<>();
        List<TrialBalanceModel> otherIncomeChildList = new ArrayList<>();
        List<TrialBalanceModel> otherGroupChildList = new ArrayList<>();
        List<TrialBalanceModel> secondOtherGroupChildList = new ArrayList<>();
        List<TrialBalanceModel> currentAssetChildList = new ArrayList<>();


        // Dispatches on the raw account type. Raw types without a case, such as 2, 4, 10 and 14,
        // are dropped entirely. A gated group skips both its totals and its child rows while its
        // feature entry is off.
        for (int i = 0; i < allAccountBalanceList.size(); i++) {
            switch (allAccountBalanceList.get(i).getAccountType()) {
                case 1:
                    saleModel.setTotalCr(saleModel.getTotalCr() + allAccountBalanceList.get(i).getCreditAmount());
                    saleModel.setTotalDr(saleModel.getTotalDr() + allAccountBalanceList.get(i).getDebitAmount());


                    //opening
                    if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                        // Same side rule as the opening list: side 2 adds to the opening credit,
                        // and any other side adds to the opening debit.
                        saleModel.setOpeningCr(saleModel.getOpeningCr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                        saleModel.setOpeningDr(saleModel.getOpeningDr() + 0.0);
                    } else {
                        saleModel.setOpeningCr(saleModel.getOpeningCr() + 0.0);
                        saleModel.setOpeningDr(saleModel.getOpeningDr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                    }

                    // The child copies the account's name, key, opening side and amount, and
                    // period amounts. Its account type is set to the sale parent code.
                    TrialBalanceModel sale = new TrialBalanceModel();
                    sale.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                    sale.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                    sale.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                    sale.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                    sale.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                    sale.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                    sale.setAccountType(1);
                    saleChildList.add(sale);
                    break;
                case 3:
                    // Raw type 3 feeds the parent with code 2 and counts only while entry 102 is
                    // shown. The same check later decides whether that parent is listed.
                    if (dashboardModelHashMap.get(102) != null &&
                            dashboardModelHashMap.get(102).isShow()) {

                        purchaseModel.setTotalCr(purchaseModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        purchaseModel.setTotalDr(purchaseModel.getTotalDr() +
                                allAccountBalanceList.get(i).getDebitAmount());

                        //opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            purchaseModel.setOpeningCr(purchaseModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            purchaseModel.setOpeningDr(purchaseModel.getOpeningDr() + 0.0);
                        } else {
                            purchaseModel.setOpeningCr(purchaseModel.getOpeningCr() + 0.0);
                            purchaseModel.setOpeningDr(purchaseModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel purchase = new TrialBalanceModel();
                        purchase.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        purchase.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        purchase.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        purchase.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        purchase.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        purchase.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        purchase.setAccountType(2);
                        purchaseChildList.add(purchase);
                    }
                    break;
                case 5:
                    expenseModel.setTotalCr(expenseModel.getTotalCr() +
                            allAccountBalanceList.get(i).getCreditAmount());
                    expenseModel.setTotalDr(expenseModel.getTotalDr() +
                            allAccountBalanceList.get(i).getDebitAmount());

                    //for opening balance
                    if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                        expenseModel.setOpeningCr(expenseModel.getOpeningCr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                        expenseModel.setOpeningDr(expenseModel.getOpeningDr() + 0.0);
                    } else {
                        expenseModel.setOpeningCr(expenseModel.getOpeningCr() + 0.0);
                        expenseModel.setOpeningDr(expenseModel.getOpeningDr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                    }

                    TrialBalanceModel expense = new TrialBalanceModel();
                    expense.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                    expense.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                    expense.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                    expense.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                    expense.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                    expense.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                    expense.setAccountType(3);
                    expenseChildList.add(expense);
                    break;

                case 6:
                    // Raw type 6 feeds the model given code 11 while entry 109 is shown. Its child
                    // rows carry type 1.
                    if (dashboardModelHashMap.get(109) != null &&
                            dashboardModelHashMap.get(109).isShow()) {

                        otherIncomeModel.setTotalCr(otherIncomeModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        otherIncomeModel.setTotalDr(otherIncomeModel.getTotalDr() +
                                allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            otherIncomeModel.setOpeningCr(otherIncomeModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            otherIncomeModel.setOpeningDr(otherIncomeModel.getOpeningDr() + 0.0);
                        } else {
                            otherIncomeModel.setOpeningCr(otherIncomeModel.getOpeningCr() + 0.0);
                            otherIncomeModel.setOpeningDr(otherIncomeModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel otherIncome = new TrialBalanceModel();
                        otherIncome.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        otherIncome.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        otherIncome.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        otherIncome.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        otherIncome.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        otherIncome.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        otherIncome.setAccountType(1);
                        otherIncomeChildList.add(otherIncome);
                    }
                    break;

                // Raw types 7 and 11 share the model given code 6, so their totals are combined.
                case 7:
                case 11:
                    cashAndBankModel.setTotalCr(cashAndBankModel.getTotalCr() +
                            allAccountBalanceList.get(i).getCreditAmount());
                    cashAndBankModel.setTotalDr(cashAndBankModel.getTotalDr() +
                            allAccountBalanceList.get(i).getDebitAmount());

                    //for opening balance
                    if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                        cashAndBankModel.setOpeningCr(cashAndBankModel.getOpeningCr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                        cashAndBankModel.setOpeningDr(cashAndBankModel.getOpeningDr() + 0.0);
                    } else {
                        cashAndBankModel.setOpeningCr(cashAndBankModel.getOpeningCr() + 0.0);
                        cashAndBankModel.setOpeningDr(cashAndBankModel.getOpeningDr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                    }

                    TrialBalanceModel cashAndBank = new TrialBalanceModel();
                    cashAndBank.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                    cashAndBank.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                    cashAndBank.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                    cashAndBank.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                    cashAndBank.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                    cashAndBank.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                    cashAndBank.setAccountType(6);
                    cashAndBankChildList.add(cashAndBank);
                    break;

                case 8:
                    if (dashboardModelHashMap.get(110) != null &&
                            dashboardModelHashMap.get(110).isShow()) {

                        taxModel.setTotalCr(taxModel.getTotalCr() + allAccountBalanceList.get(i).getCreditAmount());
                        taxModel.setTotalDr(taxModel.getTotalDr() + allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            taxModel.setOpeningCr(taxModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            taxModel.setOpeningDr(taxModel.getOpeningDr() + 0.0);
                        } else {
                            taxModel.setOpeningCr(taxModel.getOpeningCr() + 0.0);
                            taxModel.setOpeningDr(taxModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel tax = new TrialBalanceModel();
                        tax.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        tax.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        tax.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        tax.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        tax.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        tax.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        tax.setAccountType(7);
                        taxChildList.add(tax);
                    }
                    break;

                // Raw type 9 is not gated and feeds the model given code 12.
                case 9:
                    otherGroupModel.setTotalCr(otherGroupModel.getTotalCr() +
                            allAccountBalanceList.get(i).getCreditAmount());
                    otherGroupModel.setTotalDr(otherGroupModel.getTotalDr() +
                            allAccountBalanceList.get(i).getDebitAmount());

                    //for opening balance
                    if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                        otherGroupModel.setOpeningCr(otherGroupModel.getOpeningCr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                        otherGroupModel.setOpeningDr(otherGroupModel.getOpeningDr() + 0.0);
                    } else {
                        otherGroupModel.setOpeningCr(otherGroupModel.getOpeningCr() + 0.0);
                        otherGroupModel.setOpeningDr(otherGroupModel.getOpeningDr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                    }

                    TrialBalanceModel otherGroupAccount = new TrialBalanceModel();
                    otherGroupAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                    otherGroupAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                    otherGroupAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                    otherGroupAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                    otherGroupAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                    otherGroupAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                    otherGroupAccount.setAccountType(12);
                    otherGroupChildList.add(otherGroupAccount);
                    break;

                // Raw types 12 and 13 share a case label and then split: 12 feeds the code-4 model
                // and 13 the code-5 model, matching CUSTOMER_GROUP and SUPPLIER_GROUP.
                case 12:
                case 13:
                    if (allAccountBalanceList.get(i).getAccountType() == 12) {
                        customerModel.setTotalCr(customerModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        customerModel.setTotalDr(customerModel.getTotalDr() +
                                allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            customerModel.setOpeningCr(customerModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            customerModel.setOpeningDr(customerModel.getOpeningDr() + 0.0);
                        } else {
                            customerModel.setOpeningCr(customerModel.getOpeningCr() + 0.0);
                            customerModel.setOpeningDr(customerModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel customer = new TrialBalanceModel();
                        customer.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        customer.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        customer.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        customer.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        customer.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        customer.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        customer.setAccountType(4);
                        customerChildList.add(customer);
                    } else {
                        supplierModel.setTotalCr(supplierModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        supplierModel.setTotalDr(supplierModel.getTotalDr() +
                                allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            supplierModel.setOpeningCr(supplierModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            supplierModel.setOpeningDr(supplierModel.getOpeningDr() + 0.0);
                        } else {
                            supplierModel.setOpeningCr(supplierModel.getOpeningCr() + 0.0);
                            supplierModel.setOpeningDr(supplierModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel supplier = new TrialBalanceModel();
                        supplier.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        supplier.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        supplier.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        supplier.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        supplier.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        supplier.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        supplier.setAccountType(5);
                        supplierChildList.add(supplier);
                    }
                    break;

                case 15:
                    // Raw types 15, 16, 17 and 19 are all gated by entry 109, the same entry that
                    // gates raw type 6.
                    if (dashboardModelHashMap.get(109) != null &&
                            dashboardModelHashMap.get(109).isShow()) {
                        capitalAccountModel.setTotalCr(capitalAccountModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        capitalAccountModel.setTotalDr(capitalAccountModel.getTotalDr() + allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            capitalAccountModel.setOpeningCr(capitalAccountModel.getOpeningCr() + allAccountBalanceList.get(i).getOpeningBalance());
                            capitalAccountModel.setOpeningDr(capitalAccountModel.getOpeningDr() + 0.0);
                        } else {
                            capitalAccountModel.setOpeningCr(capitalAccountModel.getOpeningCr() + 0.0);
                            capitalAccountModel.setOpeningDr(capitalAccountModel.getOpeningDr() + allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel capitalAccount = new TrialBalanceModel();
                        capitalAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        capitalAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        capitalAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        capitalAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        capitalAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        capitalAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        capitalAccount.setAccountType(8);
                        capitalAccountChildList.add(capitalAccount);
                    }
                    break;

                case 16:
                    if (dashboardModelHashMap.get(109) != null &&
                            dashboardModelHashMap.get(109).isShow()) {
                        fixedAssetModel.setTotalCr(fixedAssetModel.getTotalCr() +
                                allAccountBalanceList.get(i).getCreditAmount());
                        fixedAssetModel.setTotalDr(fixedAssetModel.getTotalDr() +
                                allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            fixedAssetModel.setOpeningCr(fixedAssetModel.getOpeningCr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                            fixedAssetModel.setOpeningDr(fixedAssetModel.getOpeningDr() + 0.0);
                        } else {
                            fixedAssetModel.setOpeningCr(fixedAssetModel.getOpeningCr() + 0.0);
                            fixedAssetModel.setOpeningDr(fixedAssetModel.getOpeningDr() +
                                    allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel fixedAssetAccount = new TrialBalanceModel();
                        fixedAssetAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        fixedAssetAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        fixedAssetAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        fixedAssetAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        fixedAssetAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        fixedAssetAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        fixedAssetAccount.setAccountType(9);
                        fixedAssetChildList.add(fixedAssetAccount);
                    }
                    break;

                case 17:

                    if (dashboardModelHashMap.get(109) != null &&
                            dashboardModelHashMap.get(109).isShow()) {

                        loanModel.setTotalCr(loanModel.getTotalCr() + allAccountBalanceList.get(i).getCreditAmount());
                        loanModel.setTotalDr(loanModel.getTotalDr() + allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            loanModel.setOpeningCr(loanModel.getOpeningCr() + allAccountBalanceList.get(i).getOpeningBalance());
                            loanModel.setOpeningDr(loanModel.getOpeningDr() + 0.0);
                        } else {
                            loanModel.setOpeningCr(loanModel.getOpeningCr() + 0.0);
                            loanModel.setOpeningDr(loanModel.getOpeningDr() + allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel loanAccount = new TrialBalanceModel();
                        loanAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        loanAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        loanAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        loanAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        loanAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        loanAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        loanAccount.setAccountType(10);
                        loanChildList.add(loanAccount);
                    }
                    break;

                // Raw type 18 is not gated and feeds the model given code 13. Its child rows carry
                // type 12.
                case 18:
                    secondOtherGroupModel.setTotalCr(secondOtherGroupModel.getTotalCr() +
                            allAccountBalanceList.get(i).getCreditAmount());
                    secondOtherGroupModel.setTotalDr(secondOtherGroupModel.getTotalDr() +
                            allAccountBalanceList.get(i).getDebitAmount());

                    //for opening balance
                    if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                        secondOtherGroupModel.setOpeningCr(secondOtherGroupModel.getOpeningCr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                        secondOtherGroupModel.setOpeningDr(secondOtherGroupModel.getOpeningDr() + 0.0);
                    } else {
                        secondOtherGroupModel.setOpeningCr(secondOtherGroupModel.getOpeningCr() + 0.0);
                        secondOtherGroupModel.setOpeningDr(secondOtherGroupModel.getOpeningDr() +
                                allAccountBalanceList.get(i).getOpeningBalance());
                    }

                    TrialBalanceModel secondOtherGroupAccount = new TrialBalanceModel();
                    secondOtherGroupAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                    secondOtherGroupAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                    secondOtherGroupAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                    secondOtherGroupAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                    secondOtherGroupAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                    secondOtherGroupAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                    secondOtherGroupAccount.setAccountType(12);
                    secondOtherGroupChildList.add(secondOtherGroupAccount);
                    break;

                case 19:
                    if (dashboardModelHashMap.get(109) != null &&
                            dashboardModelHashMap.get(109).isShow()) {
                        currentAssetModel.setTotalCr(currentAssetModel.getTotalCr() + allAccountBalanceList.get(i).getCreditAmount());
                        currentAssetModel.setTotalDr(currentAssetModel.getTotalDr() + allAccountBalanceList.get(i).getDebitAmount());

                        //for opening balance
                        if (allAccountBalanceList.get(i).getOpeningCrDrType() == 2) {
                            currentAssetModel.setOpeningCr(currentAssetModel.getOpeningCr() + allAccountBalanceList.get(i).getOpeningBalance());
                            currentAssetModel.setOpeningDr(currentAssetModel.getOpeningDr() + 0.0);
                        } else {
                            currentAssetModel.setOpeningCr(currentAssetModel.getOpeningCr() + 0.0);
                            currentAssetModel.setOpeningDr(currentAssetModel.getOpeningDr() + allAccountBalanceList.get(i).getOpeningBalance());
                        }

                        TrialBalanceModel currentAssetAccount = new TrialBalanceModel();
                        currentAssetAccount.setAccountName(allAccountBalanceList.get(i).getNameOfAccount());
                        currentAssetAccount.setUniqueKeyAccount(allAccountBalanceList.get(i).getUniqueKeyOfAccount());
                        currentAssetAccount.setOpeningBalanceCrDrType(allAccountBalanceList.get(i).getOpeningCrDrType());
                        currentAssetAccount.setOpeningBalanceAmount(allAccountBalanceList.get(i).getOpeningBalance());
                        currentAssetAccount.setDebitAmount(allAccountBalanceList.get(i).getDebitAmount());
                        currentAssetAccount.setCreditAmount(allAccountBalanceList.get(i).getCreditAmount());
                        currentAssetAccount.setAccountType(14);
                        currentAssetChildList.add(currentAssetAccount);
                    }
                    break;

                default:
                    break;
            }

        }
        // Codes and child lists are set after the loop, so every model carries its code even when
        // no account matched it.
        saleModel.setAccountType(1);
        saleModel.setTrialBalanceChildList(saleChildList);
        purchaseModel.setAccountType(2);
        purchaseModel.setTrialBalanceChildList(purchaseChildList);
        expenseModel.setAccountType(3);
        expenseModel.setTrialBalanceChildList(expenseChildList);
        customerModel.setAccountType(4);
        customerModel.setTrialBalanceChildList(customerChildList);
        supplierModel.setAccountType(5);
        supplierModel.setTrialBalanceChildList(supplierChildList);
        cashAndBankModel.setAccountType(6);
        cashAndBankModel.setTrialBalanceChildList(cashAndBankChildList);
        taxModel.setAccountType(7);
        taxModel.setTrialBalanceChildList(taxChildList);
        capitalAccountModel.setAccountType(8);
        capitalAccountModel.setTrialBalanceChildList(capitalAccountChildList);
        fixedAssetModel.setAccountType(9);
        fixedAssetModel.setTrialBalanceChildList(fixedAssetChildList);
        loanModel.setAccountType(10);
        loanModel.setTrialBalanceChildList(loanChildList);
        otherIncomeModel.setAccountType(11);
        otherIncomeModel.setTrialBalanceChildList(otherIncomeChildList);
        otherGroupModel.setAccountType(12);
        otherGroupModel.setTrialBalanceChildList(otherGroupChildList);
        secondOtherGroupModel.setAccountType(13);
        secondOtherGroupModel.setTrialBalanceChildList(secondOtherGroupChildList);
        currentAssetModel.setAccountType(14);
        currentAssetModel.setTrialBalanceChildList(currentAssetChildList);

        // Order in this list does not matter for display, because getTrialBalanceDetails sorts by
        // code. Membership does matter: sale, expense, customer, supplier, cash and bank, and both
        // other groups are always added, even with no accounts, while the gated groups follow
        // their feature entries.
        List<NewTrailBalanceModel> list = new ArrayList<>();
        list.add(saleModel);
        if (dashboardModelHashMap.get(102) != null &&
                dashboardModelHashMap.get(102).isShow()) {
            list.add(purchaseModel);
        }
        list.add(expenseModel);
        list.add(customerModel);
        list.add(supplierModel);
        list.add(cashAndBankModel);
        if (dashboardModelHashMap.get(110) != null &&
                dashboardModelHashMap.get(110).isShow()) {
            list.add(taxModel);
        }
        if (dashboardModelHashMap.get(109) != null &&
                dashboardModelHashMap.get(109).isShow()) {
            list.add(capitalAccountModel);
            list.add(fixedAssetModel);
            list.add(loanModel);
            list.add(otherIncomeModel);
            list.add(currentAssetModel);
        }
        list.add(otherGroupModel);
        list.add(secondOtherGroupModel);

        List<TrialBalanceModel> inventoryChildList = new ArrayList<>();
        // Inventory is added only when a device setting exists, inventory is enabled and entry 102
        // is shown.
        if (deviceSettingEntity != null) {
            if (deviceSettingEntity.isInventoryEnable()) {
                if (dashboardModelHashMap.get(102) != null &&
                        dashboardModelHashMap.get(102).isShow()) {
                    // Products come from the same DAO query getTrialClosingBalanceDetailList uses,
                    // so both screens value the same products.
                    ProductDao productDao = database.productDao();
                    List<ProductEntity> productEntitiesList = productDao.getInventoryProductList(0);
                    double amount = 0.0;
                    // Total opening stock is the sum of each product's rounded quantity times
                    // rate, so the parent equals the sum of its children. Example: 2 units at 10
                    // and 3 units at 4.5 give 20 + 13.5 = 33.5.
                    for (int i = 0; i < productEntitiesList.size(); i++) {
                        amount = amount + (Utils.roundOffByType(productEntitiesList.get(i).getOpeningStockQty() * productEntitiesList.get(i).getOpeningStockRate(), 11));
                    }

                    for (int i = 0; i < productEntitiesList.size(); i++) {
                        double productAmount = Utils.roundOffByType(productEntitiesList.get(i).getOpeningStockQty() * productEntitiesList.get(i).getOpeningStockRate(), 11);
                        TrialBalanceModel inventoryChildModel = new TrialBalanceModel();
                        inventoryChildModel.setAccountName(productEntitiesList.get(i).getProductName());
                        inventoryChildModel.setUniqueKeyAccount(productEntitiesList.get(i).getUniqueKeyProduct());
                        inventoryChildModel.setOpeningBalanceAmount(productAmount);
                        // Each product row is an opening debit with no period movement.
                        inventoryChildModel.setOpeningBalanceCrDrType(1);
                        inventoryChildModel.setDebitAmount(0.0);
                        inventoryChildModel.setCreditAmount(0.0);
                        inventoryChildModel.setAccountType(200);
                        inventoryChildList.add(inventoryChildModel);
                    }
                    // The inventory parent gets only an opening debit; this method sets no period
                    // totals on it.
                    inventoryModel.setOpeningDr(amount);
                    inventoryModel.setAccountType(200);
                    inventoryModel.setTrialBalanceChildList(inventoryChildList);
                    list.add(inventoryModel);
                }
            }
        }


        return list;
    }

    /**
     * postValue lets this be called from any thread. The switchMap in
     * getAllAccountTrialBalanceCalculation then swaps to a query for this date. Calls made in
     * quick succession may coalesce, so only the last date gets queried.
     */
    public void setFilterDate(Date filterDate) {
        filterDateRangeEvent.postValue(filterDate);
    }
}
