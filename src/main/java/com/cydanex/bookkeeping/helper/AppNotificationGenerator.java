/*
 * Builds the in-app notification list for the current organisation and publishes it through
 * LiveData. On construction it runs eight checks: payment advances that could be matched against
 * open invoices, low stock, auto-backup setup, overdue sales, overdue purchases, duplicate
 * accounts, duplicate products and a newer suggested app version. Six checks do their database
 * work on their own new thread, while the backup and version checks run on the constructing
 * thread. A check that finds something appends one NotificationModel to the shared synchronized
 * notificationList and calls refreshNotifications, which posts a copy of the list and its size as
 * the badge count. Because threads finish in any order, the order of entries and the number of
 * intermediate posts can vary between runs.
 */
package com.cydanex.bookkeeping.helper;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;
import com.cydanex.bookkeeping.models.NotificationModel;
import com.cydanex.bookkeeping.models.PaymentLinkingAvailableModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Each instance does all its work once, from the constructor, so callers create a new instance to
 * get fresh results and observe the LiveData getters for the outcome. LiveData keeps its last
 * posted value, so an observer attached after a thread has finished still receives that value.
 */
public class AppNotificationGenerator {

    /**
     * Kept for string resources, preference reads and the installed-version lookup, including from
     * the background threads.
     */
    private Context context;
    /**
     * Receives snapshot copies of notificationList from refreshNotifications, never the shared
     * list itself, so observers cannot see it change under them.
     */
    private MutableLiveData<List<NotificationModel>> notificationModelList = new MutableLiveData<>();
    /**
     * Posted by getPaymentMappingDetailList with one entry per customer that has both a positive
     * advance total and a positive outstanding balance.
     */
    private MutableLiveData<List<PaymentLinkingAvailableModel>> customerLinkingListLiveData = new MutableLiveData<>();
    /**
     * Posted by getPaymentMappingDetailList with the supplier counterpart of the customer linking
     * list.
     */
    private MutableLiveData<List<PaymentLinkingAvailableModel>> supplierLinkingListLiveData = new MutableLiveData<>();
    /**
     * Badge count, posted by refreshNotifications as the size of the same snapshot it posts to
     * notificationModelList, so the badge and the list agree after each post.
     */
    private MutableLiveData<Integer> notificationCount = new MutableLiveData<>();
    /**
     * Event codes stored on each NotificationModel with setNotificationEvent, one code per kind of
     * check.
     */
    public static int NOTIFICATION_TYPE_PAYMENT_MAPPING = 1;
    public static int NOTIFICATION_TYPE_AUTO_BACKUP = 2;
    public static int NOTIFICATION_TYPE_STOCK_ALERT = 3;
    public static int NOTIFICATION_TYPE_SALE_OVERDUE_ALERT = 4;
    public static int NOTIFICATION_TYPE_PURCHASE_OVERDUE_ALERT = 5;
    public static int NOTIFICATION_TYPE_DUPLICATE_ACCOUNT = 6;
    public static int NOTIFICATION_TYPE_DUPLICATE_PRODUCT = 7;
    public static int NOTIFICATION_TYPE_SUGGESTED_APP_VERSION = 8;
    /**
     * Group labels stored with setNotificationGroupType. The last three are private, so only the
     * first five can be referenced from outside the class.
     */
    public static String GROUP_TYPE_PAY_ADVANCE_ALERT = "Payment Advance";
    public static String GROUP_TYPE_AUTO_BACKUP = "Auto Backup";
    public static String GROUP_TYPE_STOCK_ALERT = "Stock Alert";
    public static String GROUP_TYPE_SALE_OVERDUE = "Overdue Sales";
    public static String GROUP_TYPE_PURCHASE_OVERDUE = "Overdue Purchases";
    private static String GROUP_TYPE_DUPLICATE_ACCOUNT = "Duplicate Account";
    private static String GROUP_TYPE_DUPLICATE_PRODUCT = "Duplicate Product";
    private static String GROUP_TYPE_SUGGESTED_APP_VERSION = "Recommended App Version";
    /**
     * Overwritten on each run of getPaymentMappingDetailList with clients of type 1 (customers)
     * and type 2 (suppliers) loaded from clientsDao.
     */
    private List<ClientEntity> customerList = new ArrayList<>();
    private List<ClientEntity> supplierList = new ArrayList<>();
    private AccountingAppDatabase database;
    /**
     * Set from the mapping background thread, and only when invoice payment tracking is 1. It
     * stays false until that thread has run its query.
     */
    private boolean isMappingAvailable = false;
    /**
     * Device settings taken from the application once, at construction. The low-stock and overdue
     * checks and setNotificationBadge read this copy, while getMappingClientList reads a fresh
     * copy from the database.
     */
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Shared by every check thread. Single add calls are atomic on a synchronized list, but
     * copying it needs the list's own lock, which refreshNotifications holds.
     */
    List<NotificationModel> notificationList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Organisation id read once from preferences, defaulting to 0 when unset, and passed to the
     * settings and duplicate-detection DAO queries.
     */
    long orgId;

    /**
     * Stores the dependencies before getNotificationDetails runs, because the check threads
     * started there read database, deviceSettingEntity and orgId.
     */
    public AppNotificationGenerator(Context context) {
        this.context = context;
        database = AccountingAppDatabase.getInstance(context);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        getNotificationDetails();
    }

    /**
     * Replaces notificationList with an empty synchronized list, then starts every check in turn.
     * The try block catches only exceptions thrown on this thread: the mapping, stock, overdue and
     * duplicate checks only start their threads here, so failures inside those threads are not
     * recorded by this catch.
     */
    private void getNotificationDetails() {
        try {
            notificationList = Collections.synchronizedList(new ArrayList<>());
            getMappingClientList();
            getLowStockAlert();
            getAutoBackupAlert();
            getOverDueSale();
            getOverDuePurchase();
            getDuplicateAccountAlert();
            getDuplicateProductAlert();
            getSuggestedVersionAlert();
        }catch (Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Compares the installed version number from Utils.getAppVersionNumber with the suggested
     * version stored in preferences. A stored value of 0 means no suggestion, so no alert is
     * added. For example, installed 40 and suggested 42 give an alert whose description argument
     * is "42 (1.42)".
     */
    private void getSuggestedVersionAlert() {
        int playStoreVersion = Utils.getAppVersionNumber(context);
        int recentReleasedVersion = PreferenceUtils.getSuggestedAppVersion(context);
        if (recentReleasedVersion != 0 && playStoreVersion < recentReleasedVersion) {
            NotificationModel notificationModel = new NotificationModel();
            notificationModel.setNotificationEvent(NOTIFICATION_TYPE_SUGGESTED_APP_VERSION);
            notificationModel.setNotificationGroupType(GROUP_TYPE_SUGGESTED_APP_VERSION);
            notificationModel.setNotificationTitle(context.getString(R.string.app_update_available));
            notificationModel.setNotificationDescription(context.getString(R.string.label_updated_version_available, recentReleasedVersion + " (" + "1." + recentReleasedVersion + ")"));
            // Unlike the other checks, this one adds its entry without calling
            // refreshNotifications. The entry shows up only when a later check posts.
            notificationList.add(notificationModel);
        }
    }


    /**
     * Runs getConflictedProductsList for orgId on a new thread and adds a single alert only when
     * at least one row comes back. An empty or null result adds nothing and posts nothing.
     */
    private void getDuplicateProductAlert() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProductEntity> productEntities = database.accountMergeDao().getConflictedProductsList(orgId);
                if (productEntities != null && !productEntities.isEmpty()) {
                    try {
                        // The count is half the row count, using integer division. Six conflicting
                        // rows report 3 duplicates, and an odd count rounds down, so 5 rows report
                        // 2.
                        int duplicateProductCount = productEntities.size() / 2;
                        NotificationModel notificationModel = new NotificationModel();
                        notificationModel.setNotificationEvent(NOTIFICATION_TYPE_DUPLICATE_PRODUCT);
                        notificationModel.setNotificationGroupType(GROUP_TYPE_DUPLICATE_PRODUCT);
                        notificationModel.setNotificationTitle(context.getString(R.string.duplicate_product_detected));
                        notificationModel.setNotificationDescription(context.getString(R.string.duplicate_product_alert, duplicateProductCount));
                        notificationList.add(notificationModel);

                        // Runs inside the try, so a failure while building the strings or posting
                        // is recorded to Crashlytics and the thread ends quietly.
                        refreshNotifications();
                    }catch (Exception exception){
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            }
        }).start();

    }

    /**
     * Same flow as getDuplicateProductAlert, but it uses getConflictedAccountsList and the
     * duplicate-account strings.
     */
    private void getDuplicateAccountAlert() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AccountDetailModel> accountDetailModelList = database.accountMergeDao().getConflictedAccountsList(orgId);
                if (accountDetailModelList != null && !accountDetailModelList.isEmpty()) {
                    try {
                        // Integer halving, as for products: 4 conflicting account rows report 2
                        // and 3 rows report 1.
                        int duplicateAlertCount = accountDetailModelList.size() / 2;
                        NotificationModel notificationModel = new NotificationModel();
                        notificationModel.setNotificationEvent(NOTIFICATION_TYPE_DUPLICATE_ACCOUNT);
                        notificationModel.setNotificationGroupType(GROUP_TYPE_DUPLICATE_ACCOUNT);
                        notificationModel.setNotificationTitle(context.getString(R.string.duplicate_account_detected));
                        notificationModel.setNotificationDescription(context.getString(R.string.duplicate_accounts_alert, duplicateAlertCount));
                        notificationList.add(notificationModel);

                        refreshNotifications();
                    }catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        }).start();
    }

    /**
     * On a new thread, counts overdue purchases with getPurchaseOverdueListSize and adds an alert
     * only when invoice payment tracking is 1 and the count is positive.
     */
    private void getOverDuePurchase() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs before the tracking check, so it runs even when tracking is off.
                // A failed query counts as 0 (see getPurchaseOverdueListSize), so it adds no
                // alert.
                int overDuePurchaseEntity = getPurchaseOverdueListSize(context);
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (overDuePurchaseEntity > 0) {
                        // The description joins two resource strings around the count with spaces.
                        // A count of 4 gives "<you_have> 4 <overdue_purchases>".
                        String overdue = context.getResources().getString(R.string.you_have) + " " + overDuePurchaseEntity + " " + context.getResources().getString(R.string.overdue_purchases);
                        NotificationModel notificationModel = new NotificationModel();
                        notificationModel.setNotificationEvent(NOTIFICATION_TYPE_PURCHASE_OVERDUE_ALERT);
                        notificationModel.setNotificationGroupType(GROUP_TYPE_PURCHASE_OVERDUE);
                        notificationModel.setNotificationTitle("Overdue Purchases");
                        notificationModel.setNotificationDescription(overdue);
                        notificationList.add(notificationModel);

                        refreshNotifications();
                    }
                }
            }
        }).start();
    }

    /**
     * Mirror of getOverDuePurchase for sales. It uses getSaleOverdueListSize and the sale event
     * and group codes.
     */
    private void getOverDueSale() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // As with purchases, the count is fetched before the tracking flag is checked, and
                // any failure yields 0 and no alert.
                int overDueSalesEntity = getSaleOverdueListSize(context);
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (overDueSalesEntity > 0) {
                        String overdue = context.getResources().getString(R.string.you_have) + " " + overDueSalesEntity + " " + context.getResources().getString(R.string.overdue_sales);
                        NotificationModel notificationModel = new NotificationModel();
                        notificationModel.setNotificationEvent(NOTIFICATION_TYPE_SALE_OVERDUE_ALERT);
                        notificationModel.setNotificationGroupType(GROUP_TYPE_SALE_OVERDUE);
                        notificationModel.setNotificationTitle("Overdue Sales");
                        notificationModel.setNotificationDescription(overdue);
                        notificationList.add(notificationModel);

                        refreshNotifications();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the calling thread and adds at most one alert. It adds one when auto backup is off,
     * or when it is on but neither isLinkToDrive nor isLinkToDropBox is set. Both cases produce
     * the same title and description.
     */
    private void getAutoBackupAlert() {
        if (!PreferenceUtils.isAutoBackupFlag(context)) {
            NotificationModel notificationModel = new NotificationModel();
            notificationModel.setNotificationEvent(NOTIFICATION_TYPE_AUTO_BACKUP);
            notificationModel.setNotificationGroupType(GROUP_TYPE_AUTO_BACKUP);
            notificationModel.setNotificationTitle(context.getString(R.string.auto_backup));
            notificationModel.setNotificationDescription(context.getString(R.string.auto_backup_notification_alert));
            notificationList.add(notificationModel);

            // Posts at once, so this entry can appear before any of the threaded checks have added
            // theirs.
            refreshNotifications();
        } else {
            // Reached only when auto backup is on. The alert then depends only on whether either
            // storage link exists.
            if (!PreferenceUtils.isLinkToDrive(context) && !PreferenceUtils.isLinkToDropBox(context)) {
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.setNotificationEvent(NOTIFICATION_TYPE_AUTO_BACKUP);
                notificationModel.setNotificationGroupType(GROUP_TYPE_AUTO_BACKUP);
                notificationModel.setNotificationTitle(context.getString(R.string.auto_backup));
                notificationModel.setNotificationDescription(context.getString(R.string.auto_backup_notification_alert));
                notificationList.add(notificationModel);

                refreshNotifications();
            }
        }
    }

    /**
     * On a new thread, counts products whose stock is below their minimum. The query runs only
     * when the inventory stock alert setting is on, so with the setting off the list stays empty.
     */
    private void getLowStockAlert() {
        //get AlertList
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts from an empty list so that the size check below is safe when the setting
                // is off and no query runs.
                List<RemainingStockEntity> alertList = new ArrayList<>();
                if (deviceSettingEntity.isInventoryStockAlert()) {
                    // The list returned by the DAO replaces the empty default. Its size is used
                    // only for the count in the message.
                    alertList = database.inventoryDao().getProductListWhoseStockBelowMinStock(null, false);
                }
                // One notification covers all low-stock products. Its message is formatted with
                // the product count, so 7 such products give one alert with 7 as the argument.
                if (alertList.size() > 0) {
                    String alertMessage = context.getString(R.string.minimum_stock_alert_message, alertList.size());

                    NotificationModel notificationModel = new NotificationModel();
                    notificationModel.setNotificationEvent(NOTIFICATION_TYPE_STOCK_ALERT);
                    notificationModel.setNotificationGroupType(GROUP_TYPE_STOCK_ALERT);
                    notificationModel.setNotificationTitle(context.getString(R.string.minimum_stock));
                    notificationModel.setNotificationDescription(alertMessage);
                    notificationList.add(notificationModel);

                }
                //Post
                refreshNotifications();
            }
        }).start();
    }

    /**
     * Posts a copy of the shared list, taken under its lock, along with that copy's size as the badge count.
     * postValue lets background threads publish. When several posts arrive before the main thread
     * runs, observers may see only the latest value.
     */
    private void refreshNotifications() {
        // A local reference makes the lock and the copy use the same list object, even if the
        // field is later replaced.
        List<NotificationModel> list = notificationList;
        synchronized (list) {
            List<NotificationModel> snapshot = new ArrayList<>(list);
            notificationModelList.postValue(snapshot);
            notificationCount.postValue(snapshot.size());
        }

    }

    /**
     * On a new thread, reads fresh device settings for orgId. When invoice payment tracking is 1,
     * it builds the per-client linking lists and adds one summary alert counting the customers and
     * suppliers that have both an advance and an outstanding balance. It adds nothing when the
     * settings are null, when tracking is off, or when no client qualifies.
     */
    public void getMappingClientList() {
        new Thread(() -> {
            // The settings row comes straight from appSettingDao through Utils.getDeviceSetting,
            // so this check can differ from the cached deviceSettingEntity used by the other
            // checks.
            DeviceSettingEntity database1 = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(orgId));
            List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList = new ArrayList<>();
            if (database1 != null) {
                if (database1.getInvoicePaymentTracking() == 1) {
                    paymentLinkingAvailableModelList = getPaymentMappingDetailList();
                    // Set only inside the tracking branch, so with tracking off the flag keeps its
                    // previous value, false for a new instance.
                    isMappingAvailable = !paymentLinkingAvailableModelList.isEmpty();
                }

                // With tracking off the list is still the empty default, so this block is skipped
                // and no post happens.
                if (!paymentLinkingAvailableModelList.isEmpty()) {
                    int customerCount = 0;
                    int supplierCount = 0;
                    for (int i = 0; i < paymentLinkingAvailableModelList.size(); i++) {
                        // Client type 2 counts as a supplier. Every other type, in practice 1 from
                        // the customer query, counts as a customer.
                        if (paymentLinkingAvailableModelList.get(i).getClientType() == 2) {
                            supplierCount++;
                        } else {
                            customerCount++;
                        }
                    }
                    String description = "You have ";
                    // When both counts are positive, one combined sentence replaces the default
                    // prefix. For example, 3 customers and 2 suppliers give "You have 3 Customers
                    // and 2 Suppliers against whom…".
                    if (customerCount > 0 && supplierCount > 0) {
                        description = "You have " + customerCount + " Customers and " + supplierCount + " Suppliers against whom you have 'advance payment' as well as 'outstanding invoices'";
                    } else {
                        // Only one count is positive here, because the list is non-empty and the
                        // both-positive case was handled above, so exactly one of these appends
                        // runs. For example, 3 customers and 0 suppliers give "You have 3
                        // Customers against whom…".
                        if (customerCount > 0) {
                            description += customerCount + " Customers against whom you have 'advance payment' as well as 'outstanding invoices.";
                        }
                        if (supplierCount > 0) {
                            description += supplierCount + " Suppliers against whom you have 'advance payment' as well as 'outstanding invoices";
                        }
                    }

                    NotificationModel notificationModel = new NotificationModel();
                    notificationModel.setNotificationEvent(NOTIFICATION_TYPE_PAYMENT_MAPPING);
                    notificationModel.setNotificationGroupType(GROUP_TYPE_PAY_ADVANCE_ALERT);
                    notificationModel.setNotificationTitle("Payment Advance And Invoice Balance");
                    notificationModel.setNotificationDescription(description);
                    notificationList.add(notificationModel);
                    //Post
                    refreshNotifications();
                }
            }
        }).start();

    }

    /**
     * Runs synchronously on the mapping thread. It loads clients, available payments, payment
     * links and open sale and purchase balances, then for each customer and each supplier totals
     * the unlinked advance (opening balance plus payments) and the outstanding balance (opening
     * balance plus invoices). A client is kept only when both totals are positive. It posts the
     * customer and supplier lists to their LiveData and returns them joined, customers first.
     */
    private List<PaymentLinkingAvailableModel> getPaymentMappingDetailList() {
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntities = new ArrayList<>();
        List<Integer> customer = new ArrayList<>();
        customer.add(1);
        List<Integer> supplier = new ArrayList<>();
        supplier.add(2);
        // The list arguments select the client type: 1 for customers and 2 for suppliers. The
        // results are stored in the fields and then walked by the two loops below.
        customerList = database.clientsDao().getClientListByType(customer);
        supplierList = database.clientsDao().getClientListByType(supplier);
        List<String> availableCSTransactions = new ArrayList<>();
        // Payment keys for both client types go into one list, so the payment and link lists below
        // hold rows for all clients. Each client's loop then picks its own rows by client key.
        availableCSTransactions.addAll(database.paymentDao().getAvailablePaymentList(customer));
        availableCSTransactions.addAll(database.paymentDao().getAvailablePaymentList(supplier));
        // Payments and their links are fetched chunk by chunk over the partitioned key list
        // instead of in one query, and the results of every chunk are appended to the same two
        // lists.
        List<List<String>> listSalePartition = Utils.listPartition(availableCSTransactions, 900);
        for (int j = 0; j < listSalePartition.size(); j++) {
            paymentEntityList.addAll(database.paymentDao().getAllOrderedPaymentList(listSalePartition.get(j)));
            linkWithPaymentEntities.addAll(database.linkWithPaymentDao().getAllLinkWithPaymentEntity(listSalePartition.get(j)));
        }
        // Every sale and every purchase or expense with an open balance is loaded once here. The
        // loops then filter these rows by client key rather than querying once per client.
        List<InvoiceBalanceEntity> invoiceBalanceEntity1 = database.salesDao().getAllSalesBalanceAvailableList();
        List<InvoiceBalanceEntity> purchaseBalanceEntityList = database.purchaseDao().getAllPurchaseExpenseBalanceAvailableList();
        List<PaymentLinkingAvailableModel> customerLinkingList = new ArrayList<>();
        List<PaymentLinkingAvailableModel> supplierLinkingList = new ArrayList<>();

        // For each customer, the loop collects advance entries and balance entries along with
        // their totals and counts, and adds a model only when both totals end up positive.
        for (int i = 0; i < customerList.size(); i++) {
            PaymentLinkingAvailableModel paymentLinkingAvailableModel;
            List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
            List<InvoiceBalanceEntity> invoiceBalanceEntityList = new ArrayList<>();
            double totalAvailablePayment = 0;
            int availablePaymentCount = 0;
            //Sale Entity
            double totalInvoiceAmount = 0;
            int balanceInvoiceCount = 0;
            // The account key is used to find the opening balance and its links, and it is stored
            // on the resulting model.
            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(customerList.get(i).getUniqueKeyClient());
            //get openingBalance
            OpeningBalanceEntity openingBalanceByClientId = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);
            // A customer with no opening balance row skips straight to the payment and sales
            // matching below.
            if (openingBalanceByClientId != null) {
                // For a customer, an opening balance with CrDrType 2 is counted as an advance. Any
                // other type is counted as an outstanding balance.
                if (openingBalanceByClientId.getCrDrType() == 2) {
                    double paymentAmount = openingBalanceByClientId.getAmount();
                    // Links against the opening balance are found by account key and summed to
                    // give the part already applied.
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkByCustomerUniqueKey(accountUniqueKey));
                    double alreadyPaid = 0;
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        alreadyPaid = alreadyPaid + linkWithPaymentEntityList.get(j).getAmount();
                    }
                    //Calculate Available Payment/dueAdvance
                    double dueAdvance = paymentAmount - alreadyPaid;
                    // The signed remainder goes into the total even when it is zero or negative.
                    // For example, an opening balance of 1000 with 1200 linked lowers the total by
                    // 200 and creates no entry.
                    totalAvailablePayment = totalAvailablePayment + dueAdvance;
                    // An entry is created only for a positive remainder. An opening balance of
                    // 1000 with 300 linked gives an entry with an advance of 700 and 300 already
                    // paid.
                    if (dueAdvance > 0) {
                        availablePaymentCount = availablePaymentCount + 1;
                        //Set Payment Available
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        // Opening-balance advance entries have no payment row behind them. They
                        // carry empty payment, account and ledger keys and an empty link list, and
                        // their payment number is the opening-balance label.
                        paymentAvailableEntity.setUniqueKeyPayment("");
                        paymentAvailableEntity.setAmount(paymentAmount);
                        paymentAvailableEntity.setPaymentNo(context.getString(R.string.opening_balance));
                        paymentAvailableEntity.setAdvanceAvailable(dueAdvance);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                        paymentAvailableEntity.setCrDrType(1);
                        paymentAvailableEntity.setDateOfPayment(openingBalanceByClientId.getCreateDate());
                        paymentAvailableEntity.setDeviceCreateDate(openingBalanceByClientId.getDeviceCreatedDate());
                        // The organisation id is read again from preferences with the same key and
                        // default as the orgId field.
                        paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(context, "organisation_id", 0L));
                        paymentAvailableEntity.setServerModifiedDate(openingBalanceByClientId.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount("");
                        paymentAvailableEntity.setUniqueKeyClient(customerList.get(i).getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger("");
                        paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                        // Customer opening-balance advances use link type 1, and supplier ones
                        // below use 2.
                        paymentAvailableEntity.setLinkType(1);
                        paymentAvailableEntityList.add(paymentAvailableEntity);
                    }


                } else {
                    //Sale
                    InvoiceBalanceEntity invoiceBalanceEntity = new InvoiceBalanceEntity();
                    //get openingBalance
                    double paymentAmount = openingBalanceByClientId.getAmount();
                    //Get Already Linked Advance
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getOpeningBalanceLinkAdvanceCustomer(customerList.get(i).getUniqueKeyClient());
                    // In this branch the links are found by client key through
                    // getOpeningBalanceLinkAdvanceCustomer, not by the account key used in the
                    // advance branch.
                    double alreadyPaid = 0;
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        alreadyPaid = alreadyPaid + linkWithPaymentEntityList.get(j).getAmount();
                    }
                    //Get BalanceAmount
                    double balanceAmount = paymentAmount - alreadyPaid;
                    // As with advances, a zero or negative remainder is still added to the total,
                    // but only a positive one creates an entry and counts as a balance invoice.
                    totalInvoiceAmount += balanceAmount;
                    if (balanceAmount > 0) {
                        balanceInvoiceCount += 1;
                        //Set Entity
                        invoiceBalanceEntity.setBalanceAmount(balanceAmount);
                        invoiceBalanceEntity.setDeviceCreatedDate(openingBalanceByClientId.getDeviceCreatedDate());
                        invoiceBalanceEntity.setInvoiceCreatedDate(openingBalanceByClientId.getCreateDate());
                        invoiceBalanceEntity.setUniqueKeyInvoice("");
                        // Customer opening-balance invoice entries use link type 2 and account
                        // type 0, with an empty invoice key. The supplier branch uses link type 1.
                        invoiceBalanceEntity.setLinkType(2);
                        invoiceBalanceEntity.setInvoiceNo(context.getString(R.string.opening_balance));
                        invoiceBalanceEntity.setInvoiceAmount(openingBalanceByClientId.getAmount());
                        invoiceBalanceEntity.setUniqueKeyClient(customerList.get(i).getUniqueKeyClient());
                        invoiceBalanceEntity.setInvoiceAccountType(0);
                        invoiceBalanceEntityList.add(invoiceBalanceEntity);
                    }
                }
            }
            //Handle Payment
            for (int j = 0; j < paymentEntityList.size(); j++) {
                // Every payment row for this client counts toward availablePaymentCount and gets
                // an entry, even one that is already fully linked and leaves a zero advance.
                if (customerList.get(i).getUniqueKeyClient().equals(paymentEntityList.get(j).getUniqueKeyClient())) {
                    availablePaymentCount = availablePaymentCount + 1;
                    PaymentEntity paymentEntity = paymentEntityList.get(j);
                    double paymentAmount = paymentEntity.getAmount();
                    double alreadyPaid = 0;
                    // Scans all loaded links and sums the amounts that point at this payment's
                    // key. For example, a payment of 500 with links of 200 and 100 leaves an
                    // advance of 200.
                    for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                            alreadyPaid = alreadyPaid + linkWithPaymentEntities.get(k).getAmount();
                        }
                    }
                    //Calculate Available Payment/dueAdvance
                    double dueAdvance = paymentAmount - alreadyPaid;
                    //Set Payment Available
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    // The advance from each payment is added to the client's total, whatever its
                    // sign.
                    totalAvailablePayment += dueAdvance;
                    paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                    paymentAvailableEntity.setAdvanceAvailable(dueAdvance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setPaymentNo(paymentEntity.getPaymentNo());
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
            }
            //Handle Sales
            for (int j = 0; j < invoiceBalanceEntity1.size(); j++) {
                // Open sale rows for this client are added as they are and counted. Their stored
                // balance amounts are summed into the outstanding total.
                if (customerList.get(i).getUniqueKeyClient().equals(invoiceBalanceEntity1.get(j).getUniqueKeyClient())) {
                    invoiceBalanceEntityList.add(invoiceBalanceEntity1.get(j));
                    totalInvoiceAmount += invoiceBalanceEntity1.get(j).getBalanceAmount();
                    balanceInvoiceCount++;
                }
            }
            //Adding data if both advance and balance are positive
            if (totalAvailablePayment > 0 && totalInvoiceAmount > 0) {
                paymentLinkingAvailableModel = new PaymentLinkingAvailableModel();
                paymentLinkingAvailableModel.setPaymentAvailableEntityList(paymentAvailableEntityList);
                paymentLinkingAvailableModel.setAvailablePaymentAmount(totalAvailablePayment);
                paymentLinkingAvailableModel.setPaymentAvailableCount(availablePaymentCount);
                paymentLinkingAvailableModel.setUniqueKeyClientEntity(customerList.get(i).getUniqueKeyClient());
                paymentLinkingAvailableModel.setInvoiceBalanceEntityList(invoiceBalanceEntityList);
                paymentLinkingAvailableModel.setBalanceAmount(totalInvoiceAmount);
                paymentLinkingAvailableModel.setClientName(customerList.get(i).getOrgName());
                paymentLinkingAvailableModel.setBalanceInvoiceCount(balanceInvoiceCount);
                paymentLinkingAvailableModel.setClientType(customerList.get(i).getClientType());
                paymentLinkingAvailableModel.setUniqueKeyClientAccountEntity(accountUniqueKey);
                // Every qualifying client starts out selected.
                paymentLinkingAvailableModel.setSelected(true);
                customerLinkingList.add(paymentLinkingAvailableModel);
            }
        }

        // Mirror of the customer loop for suppliers. The opening-balance type roles swap and the
        // open purchase and expense balances are used.
        for (int i = 0; i < supplierList.size(); i++) {
            PaymentLinkingAvailableModel paymentLinkingAvailableModel;
            List<PaymentAvailableEntity> paymentAvailableEntityList = new ArrayList<>();
            List<InvoiceBalanceEntity> invoiceBalanceEntityList = new ArrayList<>();
            double totalAvailablePayment = 0;
            int availablePaymentCount = 0;
            //Purchase Entity
            double totalInvoiceAmount = 0;
            int balanceInvoiceCount = 0;
            String accountUniqueKey = database.accountsDao().getAccountUniqueKeyByClientId(supplierList.get(i).getUniqueKeyClient());
            OpeningBalanceEntity openingBalanceByClientId = database.openingBalanceDao().getOpeningBalanceEntity(0, accountUniqueKey);
            if (openingBalanceByClientId != null) {
                // For a supplier, an opening balance with CrDrType 1 is counted as an advance. Any
                // other type is counted as an outstanding purchase balance.
                if (openingBalanceByClientId.getCrDrType() == 1) {
                    double paymentAmount = openingBalanceByClientId.getAmount();
                    //Get Already Linked Payment
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>(database.linkWithPaymentDao().getOpeningBalanceLinkBySupplierUniqueKey(accountUniqueKey));
                    double alreadyPaid = 0;
                    if (Utils.isObjNotNull(linkWithPaymentEntityList)) {
                        for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                            alreadyPaid = alreadyPaid + linkWithPaymentEntityList.get(j).getAmount();
                        }
                    }
                    //Calculate Available Payment/dueAdvance
                    double dueAdvance = paymentAmount - alreadyPaid;
                    totalAvailablePayment = totalAvailablePayment + dueAdvance;
                    if (dueAdvance > 0) {
                        availablePaymentCount = availablePaymentCount + 1;
                        //Set Payment Available
                        PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                        paymentAvailableEntity.setUniqueKeyPayment("");
                        paymentAvailableEntity.setAmount(paymentAmount);
                        paymentAvailableEntity.setAdvanceAvailable(dueAdvance);
                        paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                        paymentAvailableEntity.setCrDrType(1);
                        paymentAvailableEntity.setPaymentNo(context.getString(R.string.opening_balance));
                        paymentAvailableEntity.setDateOfPayment(openingBalanceByClientId.getCreateDate());
                        paymentAvailableEntity.setDeviceCreateDate(openingBalanceByClientId.getDeviceCreatedDate());
                        paymentAvailableEntity.setOrgId(PreferenceUtils.readFromPreferences(context, "organisation_id", 0L));
                        paymentAvailableEntity.setServerModifiedDate(openingBalanceByClientId.getServerModifiedDate());
                        paymentAvailableEntity.setUniqueKeyFKAccount("");
                        paymentAvailableEntity.setUniqueKeyClient(supplierList.get(i).getUniqueKeyClient());
                        paymentAvailableEntity.setUniqueKeyFKLedger("");
                        paymentAvailableEntity.setAvailablePaymentLink(new ArrayList<>());
                        // Supplier opening-balance advances use link type 2.
                        paymentAvailableEntity.setLinkType(2);
                        paymentAvailableEntityList.add(paymentAvailableEntity);
                    }


                } else {
                    //Purchase
                    InvoiceBalanceEntity invoiceBalanceEntity = new InvoiceBalanceEntity();
                    //get openingBalance
                    double purchaseAmount = openingBalanceByClientId.getAmount();
                    //Get Already Linked Advance
                    List<LinkWithPaymentEntity> linkWithPaymentEntityList = database.linkWithPaymentDao().getOpeningBalanceLinkAdvancePurchaseSupplierId(supplierList.get(i).getUniqueKeyClient());
                    double alreadyPaid = 0;
                    for (int j = 0; j < linkWithPaymentEntityList.size(); j++) {
                        alreadyPaid = alreadyPaid + linkWithPaymentEntityList.get(j).getAmount();
                    }
                    //Get BalanceAmount
                    double balanceAmount = purchaseAmount - alreadyPaid;
                    totalInvoiceAmount += balanceAmount;
                    if (balanceAmount > 0) {
                        balanceInvoiceCount += 1;
                        //Set Entity
                        invoiceBalanceEntity.setBalanceAmount(balanceAmount);
                        invoiceBalanceEntity.setDeviceCreatedDate(openingBalanceByClientId.getDeviceCreatedDate());
                        invoiceBalanceEntity.setInvoiceCreatedDate(openingBalanceByClientId.getCreateDate());
                        invoiceBalanceEntity.setUniqueKeyInvoice("");
                        // Supplier opening-balance invoice entries use link type 1, the reverse of
                        // the customer case.
                        invoiceBalanceEntity.setLinkType(1);
                        invoiceBalanceEntity.setInvoiceNo(context.getString(R.string.opening_balance));
                        invoiceBalanceEntity.setInvoiceAmount(openingBalanceByClientId.getAmount());
                        invoiceBalanceEntity.setUniqueKeyClient(supplierList.get(i).getUniqueKeyClient());
                        invoiceBalanceEntity.setInvoiceAccountType(0);
                        invoiceBalanceEntityList.add(invoiceBalanceEntity);
                    }
                }
            }
            //Supplier
            //Handle Payment
            for (int j = 0; j < paymentEntityList.size(); j++) {
                // As for customers, every matching payment counts and gets an entry regardless of
                // how much remains.
                if (supplierList.get(i).getUniqueKeyClient().equals(paymentEntityList.get(j).getUniqueKeyClient())) {
                    availablePaymentCount = availablePaymentCount + 1;
                    PaymentEntity paymentEntity = paymentEntityList.get(j);
                    double paymentAmount = paymentEntity.getAmount();
                    double alreadyPaid = 0;
                    for (int k = 0; k < linkWithPaymentEntities.size(); k++) {
                        if (paymentEntity.getUniqueKeyPayment().equals(linkWithPaymentEntities.get(k).getUniqueKeyFKPaymentEntity())) {
                            alreadyPaid = alreadyPaid + linkWithPaymentEntities.get(k).getAmount();
                        }
                    }
                    //Calculate Available Payment/dueAdvance
                    double dueAdvance = paymentAmount - alreadyPaid;
                    //Set Payment Available
                    PaymentAvailableEntity paymentAvailableEntity = new PaymentAvailableEntity();
                    totalAvailablePayment += dueAdvance;
                    paymentAvailableEntity.setUniqueKeyPayment(paymentEntity.getUniqueKeyPayment());
                    paymentAvailableEntity.setAmount(paymentEntity.getAmount());
                    paymentAvailableEntity.setAdvanceAvailable(dueAdvance);
                    paymentAvailableEntity.setAlreadyPaidToOthers(alreadyPaid);
                    paymentAvailableEntity.setCrDrType(paymentEntity.getCrDrType());
                    paymentAvailableEntity.setDateOfPayment(paymentEntity.getDateOfPayment());
                    paymentAvailableEntity.setDeviceCreateDate(paymentEntity.getDeviceCreateDate());
                    paymentAvailableEntity.setOrgId(paymentEntity.getOrgId());
                    paymentAvailableEntity.setServerModifiedDate(paymentEntity.getServerModifiedDate());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setTransactionType(paymentEntity.getTransactionType());
                    paymentAvailableEntity.setUniqueKeyClient(paymentEntity.getUniqueKeyClient());
                    paymentAvailableEntity.setUniqueKeyFKAccount(paymentEntity.getUniqueKeyFKAccount());
                    paymentAvailableEntity.setUniqueKeyFKLedger(paymentEntity.getUniqueKeyFKLedger());
                    paymentAvailableEntity.setPaymentNo(paymentEntity.getPaymentNo());
                    paymentAvailableEntityList.add(paymentAvailableEntity);
                }
            }
            //Handle Purchases
            for (int j = 0; j < purchaseBalanceEntityList.size(); j++) {
                // Open purchase and expense rows for this supplier are added and counted, and
                // their balances are summed.
                if (supplierList.get(i).getUniqueKeyClient().equals(purchaseBalanceEntityList.get(j).getUniqueKeyClient())) {
                    invoiceBalanceEntityList.add(purchaseBalanceEntityList.get(j));
                    totalInvoiceAmount += purchaseBalanceEntityList.get(j).getBalanceAmount();
                    balanceInvoiceCount++;
                }
            }
            //Adding data if both advance and balance are positive
            if (totalAvailablePayment > 0 && totalInvoiceAmount > 0) {
                paymentLinkingAvailableModel = new PaymentLinkingAvailableModel();
                paymentLinkingAvailableModel.setPaymentAvailableEntityList(paymentAvailableEntityList);
                paymentLinkingAvailableModel.setAvailablePaymentAmount(totalAvailablePayment);
                paymentLinkingAvailableModel.setPaymentAvailableCount(availablePaymentCount);
                paymentLinkingAvailableModel.setUniqueKeyClientEntity(supplierList.get(i).getUniqueKeyClient());
                paymentLinkingAvailableModel.setInvoiceBalanceEntityList(invoiceBalanceEntityList);
                paymentLinkingAvailableModel.setBalanceAmount(totalInvoiceAmount);
                paymentLinkingAvailableModel.setClientName(supplierList.get(i).getOrgName());
                paymentLinkingAvailableModel.setBalanceInvoiceCount(balanceInvoiceCount);
                paymentLinkingAvailableModel.setClientType(supplierList.get(i).getClientType());
                paymentLinkingAvailableModel.setUniqueKeyClientAccountEntity(accountUniqueKey);
                paymentLinkingAvailableModel.setSelected(true);
                supplierLinkingList.add(paymentLinkingAvailableModel);
            }
        }
        // Both lists are posted even when empty, so observers of the linking LiveData receive a
        // value on every run.
        customerLinkingListLiveData.postValue(customerLinkingList);
        supplierLinkingListLiveData.postValue(supplierLinkingList);
        // Customers come before suppliers in the returned list. getMappingClientList counts the
        // entries by client type to build its alert.
        List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList = new ArrayList<>();
        paymentLinkingAvailableModelList.addAll(customerLinkingList);
        paymentLinkingAvailableModelList.addAll(supplierLinkingList);
        return paymentLinkingAvailableModelList;
    }

    /**
     * Observed for the customers that can have advances matched against open invoices.
     */
    public MutableLiveData<List<PaymentLinkingAvailableModel>> getMappingCustomerListLiveData() {
        return customerLinkingListLiveData;
    }

    public MutableLiveData<List<PaymentLinkingAvailableModel>> getMappingSupplierListLiveData() {
        return supplierLinkingListLiveData;
    }

    /**
     * Observers receive snapshot copies of the notification list, posted from whichever thread
     * finished last.
     */
    public MutableLiveData<List<NotificationModel>> getNotificationModelList() {
        return notificationModelList;
    }

    /**
     * Holds the count posted with each notification snapshot, or the value set by
     * setNotificationBadge.
     */
    public MutableLiveData<Integer> getNotificationBadge() {
        return notificationCount;
    }

    /**
     * Computes a badge as one point per alert category present, rather than one per entry. It
     * counts a non-empty mapping list, missing backup setup, a positive alertCount, and, when
     * tracking is 1, any overdue sales and any overdue purchases, so the maximum is 5. The overdue
     * counts run their DAO queries on the calling thread.
     */
    private void setNotificationBadge(List<PaymentLinkingAvailableModel> paymentLinkingAvailableModelList, int alertCount) {
        int notificationBadgeCount = 0;

        if (!paymentLinkingAvailableModelList.isEmpty()) {
            notificationBadgeCount = notificationBadgeCount + 1;
        }
        // Combines the two branches of getAutoBackupAlert into one condition, so missing backup
        // setup adds at most one point.
        if (!PreferenceUtils.isAutoBackupFlag(context) || (!PreferenceUtils.isLinkToDrive(context) && !PreferenceUtils.isLinkToDropBox(context))) {
            notificationBadgeCount = notificationBadgeCount + 1;
        }
        if (alertCount > 0) {
            notificationBadgeCount = notificationBadgeCount + 1;
        }
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            if (getSaleOverdueListSize(context) > 0) {
                notificationBadgeCount = notificationBadgeCount + 1;
            }
            if (getPurchaseOverdueListSize(context) > 0) {
                notificationBadgeCount = notificationBadgeCount + 1;
            }
        }

        notificationCount.postValue(notificationBadgeCount);
    }

    /**
     * Reflects only the last finished mapping run: false before the thread has set it, and
     * unchanged when tracking was off.
     */
    public boolean isMappingAvailable() {
        return isMappingAvailable;
    }

    /**
     * get Sale Overdue list size
     *
     * @param context context
     * @return size int
     */
    private int getSaleOverdueListSize(Context context) {
        // Today's date, formatted as yyyy-MM-dd, is passed with 0 to getSalesOverdueList. A null
        // list or any exception gives a count of 0, so callers never have to handle a failure.
        try {
            String currentDate = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
            List<SalesClientEntity> saleOverdueEntities = database.salesDao().getSalesOverdueList(0, currentDate);
            if (saleOverdueEntities != null) {
                return saleOverdueEntities.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * get Purchase Overdue list size
     *
     * @param context context
     * @return size int
     */
    private int getPurchaseOverdueListSize(Context context) {
        // Same as getSaleOverdueListSize but for purchases. A null result or an exception returns
        // 0.
        try {
            String currentDate = DateUtil.convertDateToStringForDisplay("yyyy-MM-dd", new Date());
            List<PurchaseClientEntity> purchaseOverdueEntities = database.purchaseDao().getPurchaseOverdueList(0, currentDate);
            if (purchaseOverdueEntities != null) {
                return purchaseOverdueEntities.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
