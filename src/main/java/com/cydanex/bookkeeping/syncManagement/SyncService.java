/*
 * Runs a two-way data sync between the local database and the server as a foreground service on
 * one background HandlerThread. Each start request queues a message, and handleMessage either
 * renews the access token first (its result arrives in onAccessTokenResponse) or goes straight to
 * startSyncing. startSyncing checks the app database version, repairs duplicate payments, posts
 * every entity type through its controller, then fetches server IDs and pulls each type.
 * Controllers report back through the SyncPostCallback methods: onServerResponse sets the shared
 * isSyncFailed flag that gates later steps, and uniqueIdsForPullingData fills allPullIdList.
 * Progress counters in SyncPreference are broadcast to mReceiver, which redraws the progress
 * notification.
 */
package com.cydanex.bookkeeping.syncManagement;

import app.network.ApiFactory;

import response.AppVersionResponse;

import retrofit2.Response;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.CapitalTransactionController;
import com.cydanex.bookkeeping.syncManagement.SyncJournal.JournalController;
import com.cydanex.bookkeeping.syncManagement.syncAccount.AccountController;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.BalanceSheetCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.BalanceSheetSubCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncDelete.DeleteEntryController;
import com.cydanex.bookkeeping.syncManagement.syncDelete.DeletedRecordResponse;
import com.cydanex.bookkeeping.syncManagement.syncDeviceSetting.AppSettingController;
import com.cydanex.bookkeeping.syncManagement.syncEmailTemplate.EmailTemplateController;
import com.cydanex.bookkeeping.syncManagement.syncEstimate.EstimateController;
import com.cydanex.bookkeeping.syncManagement.syncExpense.ExpenseController;
import com.cydanex.bookkeeping.syncManagement.syncFundTransfer.FundTransferController;
import com.cydanex.bookkeeping.syncManagement.syncInventory.ReconcileController;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.OnlineStoreProductController;
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.OnlineStoreSaleOrdController;
import com.cydanex.bookkeeping.syncManagement.syncOrganisation.OrganisationController;
import com.cydanex.bookkeeping.syncManagement.syncOtherIncome.OtherIncomeController;
import com.cydanex.bookkeeping.syncManagement.syncPayment.PaymentController;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.PaymentLinkController;
import com.cydanex.bookkeeping.syncManagement.syncProduct.ProductController;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.PurchaseController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.PurchaseOrderController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.PurchaseReturnController;
import com.cydanex.bookkeeping.syncManagement.syncReceipt.ReceiptController;
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.syncManagement.syncSale.SaleController;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SaleOrdController;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SaleReturnController;
import com.cydanex.bookkeeping.syncManagement.syncTaxTransaction.TaxTransactionController;
import com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition.TermsAndConditionController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.PullSyncIdsController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncConstant;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.syncManagement.syncWriteOff.WriteOffController;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.prefereceData.FCMSharedPreference;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The service is itself the callback target for every controller built in createObject and for
 * AccessTokenUtils, so all results and failures from the sync steps come back into this one
 * instance and its shared fields.
 */
public class SyncService extends Service implements SyncPostCallback, AccessTokenUtils.AccessTokenResponse {

    /**
     * The same ID is used to post, promote to foreground, update and cancel the notification, so
     * changing it in one place only would leave a stale ongoing notification; showNotification
     * also builds its channel ID from the same digits as a string.
     */
    static final int SYNC_SERVICE_NOTIFICATION_ID = 101099889;
    public static final int MAX_RETRY = 5;
    public static final int SYNC_POST_LIMIT = 100;
    /**
     * Threshold for shouldPerformBulkInventoryUpdate: when the combined count of sale, sale
     * return, purchase, purchase return, reconcile and product IDs to pull exceeds it, the
     * inventory-update flag is set to true.
     */
    public static final int SYNC_PULL_LIMIT = 50;
    /**
     * Built at the end of onCreate and used by onStartCommand, which Android always calls after
     * onCreate, so the handler exists before any message is queued.
     */
    private ServiceHandler serviceHandler;
    /**
     * Holds the application context assigned in createObject; it stays null until then, which is
     * why showNotification in onCreate uses its own Service parameter instead.
     */
    Context context;
    private NotificationCompat.Builder builder;
    DeleteEntryController deleteEntryController;
    OrganisationController organisationController;
    AppSettingController appSettingController;
    AccountController accountController;
    ProductController syncProductController;
    SaleController saleController;
    PurchaseController purchaseController;
    ExpenseController expenseController;
    PaymentController paymentController;
    FundTransferController fundTransferController;
    JournalController journalController;
    CapitalTransactionController capitalTransactionController;
    OtherIncomeController otherIncomeController;
    EstimateController syncEstimateController;
    SaleOrdController syncSaleOrdController;
    OnlineStoreSaleOrdController syncOnlineStoreSaleOrdController;
    PurchaseOrderController syncPurchaseOrderController;
    TaxTransactionController taxTransactionController;
    WriteOffController writeOffController;
    ReconcileController reconcileController;
    PaymentLinkController paymentLinkController;
    TermsAndConditionController termsAndConditionController;
    EmailTemplateController emailTemplateController;
    SaleReturnController saleReturnController;
    PurchaseReturnController purchaseReturnController;
    ReceiptController receiptController;
    BalanceSheetCategoryController syncbalanceSheetCategoryController;
    BalanceSheetSubCategoryController syncBalanceSheetSubCategoryController;
    /**
     * Points at this service; onAccessTokenResponse routes a failed token renewal through it into
     * onServerResponse so token failures take the same shutdown path as controller failures.
     */
    SyncPostCallback syncPostCallback;
    OnlineStoreProductController syncOnlineStoreProductController;

    private NotificationManager notificationManager;
    /**
     * Filled only by uniqueIdsForPullingData; every pull step in startSyncing checks it for null
     * and reads one ID list from it, so a missing or failed ID fetch skips the whole pull phase
     * except nothing else.
     */
    PullIdResponse allPullIdList;
    /**
     * Set once the receive percentage reaches 100 so mReceiver stops redrawing the notification;
     * showNotification resets it to false for each new start.
     */
    private boolean isReceivingComplete = false;
    /**
     * Taken from the "is_manual" extra; only a manual sync gets the extra update-app broadcast
     * when startSyncing's preconditions fail.
     */
    boolean fromManualSync = false;
    private FCMSharedPreference fcmSharedPreference;
    SyncRejectedController syncRejectedController;
    PullSyncIdsController pullIdsController;
    /**
     * Gate for mReceiver: true after showNotification, false after clearNotification, so count
     * broadcasts arriving after the notification is gone are ignored.
     */
    private boolean isNotificationShowing;
    /**
     * Set to true by onServerResponse on a fatal status; each post and pull step in startSyncing
     * checks it first, and it also decides whether the first-time-sync flag and last-updated time
     * get saved.
     */
    private boolean isSyncFailed;
    /**
     * Read in handleMessage before the token renewal so onAccessTokenResponse can pass the
     * organisation name to the re-login flow on a 402.
     */
    private OrganizationEntity organizationEntity;


    @Override
    public void onCreate() {
        // The notification is shown before anything else so the service is in the foreground as
        // early as possible; a failure there is recorded but does not stop setup.
        super.onCreate();

        try {
            Utils.logInCrashlatics(getClass().getSimpleName());
            showNotification(SyncService.this, SYNC_SERVICE_NOTIFICATION_ID, "Syncing.......");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Controllers must exist before the handler thread can run a sync, and createObject also
        // sets the context field the receiver and sync steps use.
        createObject();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        filter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER");
        // From API 34 a runtime-registered receiver must be given an export flag, so the
        // three-argument overload is used there and the older overload below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // Create and start a background HandlerThread since by default a Service runs in the UI Thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Thread.MAX_PRIORITY);
        // The thread must be started before getLooper, which waits until the looper exists; the
        // handler then runs every queued sync on this single thread, one after another.
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        Looper serviceLooper = thread.getLooper();
        serviceHandler = new ServiceHandler(serviceLooper);
    }

    private void createObject() {
        try {
            context = getApplicationContext();
            // Each controller is handed this service as its callback, so their server results land
            // in onServerResponse and uniqueIdsForPullingData.
            syncPostCallback = this;
            appSettingController = new AppSettingController(context, SyncService.this);
            organisationController = new OrganisationController(context, SyncService.this);
            accountController = new AccountController(context, SyncService.this);
            syncProductController = new ProductController(context, SyncService.this);
            saleController = new SaleController(context, SyncService.this);
            purchaseController = new PurchaseController(context, SyncService.this);
            expenseController = new ExpenseController(context, SyncService.this);
            paymentController = new PaymentController(context, SyncService.this);
            fundTransferController = new FundTransferController(context, SyncService.this);
            journalController = new JournalController(context, SyncService.this);
            capitalTransactionController = new CapitalTransactionController(context, SyncService.this);
            otherIncomeController = new OtherIncomeController(context, SyncService.this);
            taxTransactionController = new TaxTransactionController(context, SyncService.this);
            writeOffController = new WriteOffController(context, SyncService.this);
            reconcileController = new ReconcileController(context, SyncService.this);
            paymentLinkController = new PaymentLinkController(context, SyncService.this);
            syncEstimateController = new EstimateController(context, SyncService.this);
            syncSaleOrdController = new SaleOrdController(context, SyncService.this);
            syncOnlineStoreSaleOrdController = new OnlineStoreSaleOrdController(context, SyncService.this);
            syncPurchaseOrderController = new PurchaseOrderController(context, SyncService.this);
            deleteEntryController = new DeleteEntryController(context, SyncService.this);
            termsAndConditionController = new TermsAndConditionController(context, SyncService.this);
            emailTemplateController = new EmailTemplateController(context, SyncService.this);
            saleReturnController = new SaleReturnController(context, SyncService.this);
            purchaseReturnController = new PurchaseReturnController(context, SyncService.this);
            pullIdsController = new PullSyncIdsController(context, SyncService.this);
            receiptController = new ReceiptController(context, SyncService.this);
            syncbalanceSheetCategoryController = new BalanceSheetCategoryController(context, SyncService.this);
            syncBalanceSheetSubCategoryController = new BalanceSheetSubCategoryController(context, SyncService.this);
            syncOnlineStoreProductController = new OnlineStoreProductController(context, SyncService.this);
            // Unlike the others, this controller receives the service instance rather than the
            // application context as its first argument.
            syncRejectedController = new SyncRejectedController(SyncService.this, SyncService.this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Settings are refreshed once the service ends, after a sync may have pulled new app
        // settings from the server.
        super.onDestroy();
        AccountingApplication.getInstance().refreshSettings();
        // Pairs with the registration in onCreate; the receiver is only ever registered there, so
        // this unregister matches exactly one registration per service instance.
        unregisterReceiver(mReceiver);
        clearNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.logInCrashlatics(getClass().getSimpleName());
        try {
            // A sticky restart can deliver a null intent, in which case fromManualSync keeps its
            // previous value instead of being read from extras.
            if (intent != null) {
                fromManualSync = intent.hasExtra("is_manual") && intent.getBooleanExtra("is_manual", false);
            }

            // Re-shown on every start request, which also resets isReceivingComplete and puts the
            // notification back to 20 percent before the new run.
            showNotification(SyncService.this, SYNC_SERVICE_NOTIFICATION_ID, "Syncing........");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // The startId travels in arg1 so handleMessage can call stopSelf(startId), which only
        // stops the service if no newer start request has arrived since.
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        serviceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    private void syncProcessInitialization() {
        // When the "is_login" flag is false nothing is started, and handleMessage still calls
        // stopSelf, so the service ends without syncing.
        boolean isUserLogin = PreferenceUtils.readFromPreferences(SyncService.this, "is_login", false);
        if (isUserLogin) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---START---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            AccessTokenUtils accessTokenUtils = new AccessTokenUtils(SyncService.this);
            // The call's result comes back in onAccessTokenResponse, which starts startSyncing on
            // a 200 status.
            accessTokenUtils.callSyncAccessToken(SyncService.this);
        }
    }

    private void startSyncing() {
        // Status 1 tells listeners a sync has begun; the later status 6 and the calls in
        // hideSyncProgress mark its end.
        SyncUtils.callSyncStatusReceiver(getApplicationContext(), 1, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);

        SyncUtils.setTotalSyncCount(context);
        // Setting this to false makes mReceiver compute its percentage from the send counters
        // until the receive phase flips it.
        SyncPreference.setIsDataReceivingStart(context, false);

        Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 2 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));

        // This is a blocking network call, so it must stay on the handler thread; it returns false
        // only when the server answers with a different database version.
        boolean isSupportedVersion = getAppDBVersionSyncCall();
        // A sync is skipped while the named background worker is still running, so the two do not
        // touch the same payment data at once.
        boolean isExistingWorker = Utils.isMyWorkerRunning(context, "SyncInconsistentPaymentDataWorkManager");
        boolean shouldSync = !isExistingWorker;
        Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 3 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
        // Each updateTotalSendEvent adds one to the send counter and broadcasts, nudging the
        // notification forward between phases.
        updateTotalSendEvent();

        // ---------------------------------------------
// PRECONDITIONS: app version + previous worker not running
// ---------------------------------------------
        if (!isSupportedVersion || !shouldSync) {

            // Only a user-started sync gets the update-app broadcast; a background sync stops
            // quietly with just the status-6 and cleanup below.
            if (fromManualSync) {
                SyncUtils.callSyncStatusReceiver(
                        getApplicationContext(),
                        2,
                        "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_UPDATE_APP", false
                );
            }

            SyncUtils.callSyncStatusReceiver(
                    getApplicationContext(),
                    6,
                    "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false
            );

            // Passing 0 means no error toast, only the status broadcasts, counter reset and
            // notification removal.
            hideSyncProgress(0);
            return;
        }

        // ---------------------------------------------
// 1. Data Cleanup Before Sync
// ---------------------------------------------
        getDuplicatePaymentScenariosFixables();
        // Runs after the fixable rejected records above were posted, then records new duplicate
        // payments and links, deletes them locally and reports them.
        getDuplicatePaymentScenarios();

// ---------------------------------------------
// 2. SEND PHASE — last modified times
// ---------------------------------------------
        setLastModifiedDateTimeAppSetting();
        // These calls seed each entity's modified-time preference only during a first-time sync
        // and only where it is still 0; clearLastEpochTime resets them after the pull.
        setLastModifiedDateTimeTransactionNoSetting();
        setLastModifiedDateTimeOrganization();
        setLastModifiedDateTimeAccount();
        setLastModifiedDateTimeProduct();
        setLastModifiedDateTimeSale();
        setLastModifiedDateTimePurchase();
        setLastModifiedDateTimeExpense();
        setLastModifiedDateTimePayment();
        setLastModifiedDateTimeFundTransfer();
        setLastModifiedDateTimeCapitalTransaction();
        setLastModifiedDateTimeOtherIncome();
        setLastModifiedDateTimeJournal();
        setLastModifiedDateTimeTaxTransaction();
        setLastModifiedDateTimeWriteOff();
        setLastModifiedDateTimeEstimate();
        setLastModifiedDateTimeSaleOrder();
        setLastModifiedDateTimePurchaseOrder();
        setLastModifiedDateTimePaymentLink();
        setLastModifiedDateTimeReconcile();
        setLastModifiedDateTimeSaleOrderMapping();
        setLastModifiedDateTimePurchaseOrderMapping();
        setLastModifiedDateTimeTermsCondition();
        setLastModifiedDateTimeEmailTemplate();
        setLastModifiedDateTimeSaleReturn();
        setLastModifiedDateTimePurchaseReturn();
        setLastModifiedDateTimeReceipt();
        setLastModifiedDateTimeBalanceSheetCategory();
        setLastModifiedDateTimeBalanceSheetSubCategory();
        setLastModifiedDateTimeOnlineStoreSaleOrder();
        setLastModifiedDateTimeOnlineStoreProduct();

        updateTotalSendEvent();
        // ---------------------------------------------
// POST DATA — SEND TO SERVER
// ---------------------------------------------
        if (!isSyncFailed) organisationController.postOrganisationCall();
        if (!isSyncFailed) appSettingController.postAppSettingCall();
        if (!isSyncFailed) appSettingController.postTransactionNoSettingCall();
        if (!isSyncFailed) deleteEntryController.postDeletedEntryCall();
        if (!isSyncFailed) accountController.postAccountAndClientCall();
        if (!isSyncFailed) syncProductController.postProductCall();
        if (!isSyncFailed) syncOnlineStoreProductController.postOnlineStoreProductCall();
        if (!isSyncFailed) paymentLinkController.postPaymentLinksCall();
        if (!isSyncFailed) saleController.postSaleCall();
        if (!isSyncFailed) saleReturnController.postSaleReturnCall();
        if (!isSyncFailed) purchaseController.postPurchaseCall();
        if (!isSyncFailed) purchaseReturnController.postPurchaseReturnCall();
        if (!isSyncFailed) expenseController.postExpenseCall();
        if (!isSyncFailed) capitalTransactionController.postCapitalTransactionCall();
        if (!isSyncFailed) paymentController.postPaymentCall();
        if (!isSyncFailed) fundTransferController.postFundTransferCall();
        if (!isSyncFailed) otherIncomeController.postOtherIncomeCall();
        if (!isSyncFailed) journalController.postJournalCall();
        if (!isSyncFailed) taxTransactionController.postTaxTransactionCall();
        if (!isSyncFailed) writeOffController.postWriteOffCall();
        if (!isSyncFailed) reconcileController.postReconcileCall();
        if (!isSyncFailed) termsAndConditionController.postTermsAndConditionCall();
        if (!isSyncFailed) syncEstimateController.postEstimateCall();
        if (!isSyncFailed) syncSaleOrdController.postSaleOrderCall();
        if (!isSyncFailed) syncOnlineStoreSaleOrdController.postOnlineStoreSaleOrderCall();
        if (!isSyncFailed) syncPurchaseOrderController.postPurchaseOrderCall();
        if (!isSyncFailed) syncSaleOrdController.postSaleOrderMappingCall();
        if (!isSyncFailed) syncPurchaseOrderController.postPurchaseOrderMappingCall();
        if (!isSyncFailed) emailTemplateController.postEmailTemplateCall();
        if (!isSyncFailed) receiptController.postReceiptCall();
        if (!isSyncFailed) syncbalanceSheetCategoryController.postBalanceSheetCategoryCall();
        if (!isSyncFailed) syncBalanceSheetSubCategoryController.postBalanceSheetSubCategoryCall();
        // Rejected-data posting is wrapped separately so an exception in it is recorded without
        // ending the rest of startSyncing.
        if (!isSyncFailed) {
            try {
                syncRejectedController.postSyncRejectedDataToServer();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Marks the end of the send phase on the progress counter before the ID fetch and pulls
        // begin.
        updateTotalSendEvent();
// ---------------------------------------------
// PULL PHASE
// ---------------------------------------------
        if (!isSyncFailed) pullIdsController.getPullUniqueKeysFromServer();
// 1. App Settings & Org (Foundation)
        if (!isSyncFailed) appSettingController.pullAppTransactionAndOrganisation();

        // The ID fetch above is expected to reach uniqueIdsForPullingData, which sets
        // allPullIdList and the receive totals used by the progress percentage.
        updateTotalReceiveEvent();
        // ---------------------------------------------
// 2. BULK INVENTORY CHECK
// ---------------------------------------------
        shouldPerformBulkInventoryUpdate(allPullIdList);
        // Every pull below needs both no prior failure and a non-null allPullIdList; each passes
        // only the IDs of its own type, already stripped of deleted IDs by
        // removingDeletedIdFromFetchRecordList.
        if (!isSyncFailed && allPullIdList != null) accountController.pullAccountAndClientApi(allPullIdList.getAccountIds());
        if (!isSyncFailed && allPullIdList != null) syncProductController.pullProductData(allPullIdList.getProductIds(), false);
        if (!isSyncFailed && allPullIdList != null) syncOnlineStoreProductController.pullOnlineStoreProductData(allPullIdList.getEcommProductIds());
        if (!isSyncFailed && allPullIdList != null) paymentLinkController.pullPaymentLinksCall(allPullIdList.getPaymentLinkIds());
        if (!isSyncFailed && allPullIdList != null) purchaseController.pullPurchaseData(allPullIdList.getPurchaseIds(), false);
        if (!isSyncFailed && allPullIdList != null) purchaseReturnController.pullPurchaseReturnData(allPullIdList.getPurchaseReturnIds(), false);
        if (!isSyncFailed && allPullIdList != null) saleController.pullSaleData(allPullIdList.getSaleIds(), false);
        if (!isSyncFailed && allPullIdList != null) saleReturnController.pullSaleReturnData(allPullIdList.getSaleReturnIds(), false);
        if (!isSyncFailed && allPullIdList != null) expenseController.pullExpenseData(allPullIdList.getExpenseIds());
        if (!isSyncFailed && allPullIdList != null) capitalTransactionController.pullCapitalTransactionData(allPullIdList.getCapitalTransactionIds());
        updateTotalReceiveEvent();
// ---------------------------------------------
// 5. Financial Entities (Payment, Transfer, Income, Terms, Journal)
// ---------------------------------------------
        if (!isSyncFailed && allPullIdList != null) paymentController.pullPaymentData(allPullIdList.getPaymentIds());
        if (!isSyncFailed && allPullIdList != null)  fundTransferController.pullFundTransferData(allPullIdList.getFundTransferIds());
        if (!isSyncFailed && allPullIdList != null)  otherIncomeController.pullOtherIncomeData(allPullIdList.getOtherIncomeIds());
        if (!isSyncFailed && allPullIdList != null)  termsAndConditionController.pullTermsConditionCall(allPullIdList.getTermsConditionIds());
        if (!isSyncFailed && allPullIdList != null)  journalController.pullJournalData(allPullIdList.getJournalIds());

// ---------------------------------------------
// 6. Tax, Write Off, Reconcile
// ---------------------------------------------
        if (!isSyncFailed && allPullIdList != null)  taxTransactionController.pullTaxTransactionCall(allPullIdList.getTaxTransactionIds());
        // The false argument on reconcile, like on product, sale and purchase above, is forwarded
        // unchanged to the controller.
        if (!isSyncFailed && allPullIdList != null)  writeOffController.pullWriteOffData(allPullIdList.getWriteOffIds());
        if (!isSyncFailed && allPullIdList != null)  reconcileController.pullReconcileCall(allPullIdList.getReconcileIds(), false);

// ---------------------------------------------
// 7. Orders (Estimate, Sale/Purchase, Online Store) & Mappings
// ---------------------------------------------
        if (!isSyncFailed && allPullIdList != null) syncEstimateController.pullEstimateData(allPullIdList.getEstimateIds());
        // Sale orders are pulled before their sale mappings, and purchase orders before their
        // purchase mappings, matching the post order earlier in this method.
        if (!isSyncFailed && allPullIdList != null) syncSaleOrdController.pullSaleOrderData(allPullIdList.getSaleOrderIds());
        if (!isSyncFailed && allPullIdList != null) syncOnlineStoreSaleOrdController.pullOnlineStoreSaleOrderData(allPullIdList.getEcommSaleOrderIds());
        if (!isSyncFailed && allPullIdList != null) syncSaleOrdController.pullSaleOrderMappingData(allPullIdList.getOrderSaleMappingIds());
        if (!isSyncFailed && allPullIdList != null)  syncPurchaseOrderController.pullPurchaseOrderData(allPullIdList.getPurchaseOrderIds());
        if (!isSyncFailed && allPullIdList != null)  syncPurchaseOrderController.pullPurchaseOrderMappingData(allPullIdList.getOrderPurchaseMappingIds());

// ---------------------------------------------
// 8. Other Entities
// ---------------------------------------------
        if (!isSyncFailed && allPullIdList != null) emailTemplateController.pullEmailTemplateData(allPullIdList.getEmailTemplateIds()) ;
        // These are the last guarded pulls; the delete cleanup below runs without checking
        // isSyncFailed.
        if (!isSyncFailed && allPullIdList != null) receiptController.pullReceiptsData(allPullIdList.getReceiptIds());
        if (!isSyncFailed && allPullIdList != null) syncbalanceSheetCategoryController.pullBalanceSheetCategoryData(allPullIdList.getBalanceSheetCategoryIds());
        if (!isSyncFailed && allPullIdList != null) syncBalanceSheetSubCategoryController.pullBalanceSheetSubCategoryData(allPullIdList.getBalanceSheetSubCategoryChildIds());

// ---------------------------------------------
// 9. Delete Cleanup
// ---------------------------------------------
        if (allPullIdList != null && allPullIdList.getDeletedIds() != null) {
            // Deletions reported by the server are applied locally even if a pull failed, as long
            // as the ID response arrived.
            deleteEntryController.deleteRecordsFromDb(allPullIdList.getDeletedIds());
        }
        Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 8 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
        updateTotalReceiveEvent();
        // Resets every per-entity modified-time preference listed there to 0 after the pull, so a
        // later first-time sync seeds them afresh.
        clearLastEpochTime();

        // The first-time flag is cleared only after a run with no failure, so a failed first sync
        // is treated as a first sync again next time.
        if (!isSyncFailed) SyncPreference.setFirstTimeSync(context, false);

        // If another sync was requested while this one ran, the flag is cleared and a full new
        // pass runs at once on the same thread, recursing into startSyncing before any finish
        // steps of this pass.
        if (SyncPreference.getSyncRequestFlag(context)) {
            SyncPreference.setSyncRequestFlag(context, false);
            startSyncing();
        } else {

            // The last-updated time is saved only when no step failed, so a failed run leaves the
            // previous successful time in place.
            if (!isSyncFailed)
                SyncPreference.setSyncLastUpdatedTime(getApplicationContext(), Calendar.getInstance().getTimeInMillis());

            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);

            // The normal end path uses error type 0, so no toast is shown; hideSyncProgress also
            // clears the post counters and the notification.
            hideSyncProgress(0);
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---SYNC PROCESS END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
        }
    }

    /**
     * Each setLastModifiedDateTime method follows one rule: only while the first-time-sync flag is
     * set and the stored value for its key is 0 does it ask the controller for the largest
     * server-modified time and store it; a stored non-zero value is never overwritten here.
     */
    private void setLastModifiedDateTimeOnlineStoreProduct() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "online_store_product_modified_time") == 0) {
            // For example, with the key at 0 on a first sync and a controller maximum of
            // 1700000000000, the key is set to 1700000000000; a later call in the same sync sees a
            // non-zero value and leaves it.
            long lastModifiedTime = syncOnlineStoreProductController.getMaxOnlineStoreProductServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "online_store_product_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeOnlineStoreSaleOrder() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "online_store_sale_order_modified_time") == 0) {
            long lastModifiedTime = syncOnlineStoreSaleOrdController.getMaxOnlineStoreSaleOrderServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "online_store_sale_order_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeBalanceSheetSubCategory() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "sub_category_modified_time") == 0) {
            long lastModifiedTime = syncBalanceSheetSubCategoryController.getMaxSubcategoryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sub_category_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeBalanceSheetCategory() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "category_modified_time") == 0) {
            // The category key is filled from the category controller's method of this name; the
            // sub-category method above uses its own controller.
            long lastModifiedTime = syncbalanceSheetCategoryController.getMaxSubcategoryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "category_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeReceipt() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "receipt_modified_time") == 0) {
            long lastModifiedTime = receiptController.getMaxReceiptServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "receipt_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePurchaseReturn() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "purchase_return_modified_time") == 0) {
            // The purchase-return key is filled from the purchase-return controller, through a
            // method with the same name as the sale-return one below.
            long lastModifiedTime = purchaseReturnController.getMaxSaleReturnTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_return_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeSaleReturn() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "sale_return_modified_time") == 0) {
            long lastModifiedTime = saleReturnController.getMaxSaleReturnTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_return_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeWriteOff() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "write_off_modified_time") == 0) {
            long lastModifiedTime = writeOffController.getMaxWriteOffServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "write_off_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeEmailTemplate() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "email_template_entry_modified_time") == 0) {
            long lastModifiedTime = emailTemplateController.getMaxEmailTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "email_template_entry_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeTermsCondition() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "terms_condition_entry_modified_time") == 0) {
            long lastModifiedTime = termsAndConditionController.getMaxTermsConditionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "terms_condition_entry_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePurchaseOrderMapping() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "purchase_order_mapping_modified_time") == 0) {
            long lastModifiedTime = syncPurchaseOrderController.getMaxPurchaseOrderMappingServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_order_mapping_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeSaleOrderMapping() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "sale_order_mapping_modified_time") == 0) {
            long lastModifiedTime = syncSaleOrdController.getMaxSaleOrderMappingServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_order_mapping_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeReconcile() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "reconcile_modified_time") == 0) {
            long lastModifiedTime = reconcileController.getMaxModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "reconcile_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePaymentLink() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "payment_link_modified_time") == 0) {
            long lastModifiedTime = paymentLinkController.getMaxPaymentLinkServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "payment_link_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePurchaseOrder() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "purchase_order_modified_time") == 0) {
            long lastModifiedTime = syncPurchaseOrderController.getMaxPurchaseOrderServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_order_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeSaleOrder() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "sale_order_modified_time") == 0) {
            long lastModifiedTime = syncSaleOrdController.getMaxSaleOrderServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_order_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeEstimate() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "estimate_modified_time") == 0) {
            long lastModifiedTime = syncEstimateController.getMaxEstimateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "estimate_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeTaxTransaction() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "tax_transaction_modified_time") == 0) {
            long lastModifiedTime = taxTransactionController.getMaxTaxTransactionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "tax_transaction_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeJournal() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "journal_modified_time") == 0) {
            long lastModifiedTime = journalController.getMaxJournalServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "journal_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeOtherIncome() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "other_income_modified_time") == 0) {
            long lastModifiedTime = otherIncomeController.getMaxOtherIncomeServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "other_income_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeCapitalTransaction() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "capital_transaction_modified_time") == 0) {
            long lastModifiedTime = capitalTransactionController.getMaxCapitalTransactionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "capital_transaction_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeFundTransfer() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "fund_transfer_modified_time") == 0) {
            long lastModifiedTime = fundTransferController.getMaxFundTransferServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "fund_transfer_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePayment() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "payment_modified_time") == 0) {
            long lastModifiedTime = paymentController.getMaxPaymentServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "payment_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeExpense() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "expense_modified_time") == 0) {
            long lastModifiedTime = expenseController.getMaxExpenseServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "expense_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimePurchase() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "purchase_modified_time") == 0) {
            long lastModifiedTime = purchaseController.getMaxPurchaseServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeSale() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "sale_modified_time") == 0) {
            long lastModifiedTime = saleController.getMaxSaleServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeProduct() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "product_modified_time") == 0) {
            long lastModifiedTime = syncProductController.getMaxProductServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "product_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeAccount() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "account_client_modified_time") == 0) {
            long lastModifiedTime = accountController.getMaxAccountServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "account_client_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeOrganization() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "organization_modified_time") == 0) {
            long lastModifiedTime = organisationController.getMaxOrganisationModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "organization_modified_time", lastModifiedTime);
        }
    }

    private void setLastModifiedDateTimeTransactionNoSetting() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time") == 0) {
            long lastModifiedTime = appSettingController.getMaxTransactionNoSettingModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", lastModifiedTime);
        }
    }

    /**
     * App settings and transaction-number settings both come from appSettingController, but each
     * has its own key and its own maximum.
     */
    private void setLastModifiedDateTimeAppSetting() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "app_setting_modified_time") == 0) {
            long lastModifiedTime = appSettingController.getMaxAppSettingModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "app_setting_modified_time", lastModifiedTime);
        }
    }

    /**
     * Follows the same seeding rule for the deleted-entry key, using the delete controller's
     * maximum server-modified time.
     */
    private void setLastModifiedDateTimeDeletedEntry() {
        if (SyncPreference.getFirstTimeSync(context) && SyncPreference.getModifiedTimePreferences(context, "deleted_entry_modified_time") == 0) {
            long lastModifiedTime = deleteEntryController.getMaxDeletedEntryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "deleted_entry_modified_time", lastModifiedTime);
        }
    }

    /**
     * Each key listed is set back to 0, which lets the matching setLastModifiedDateTime method
     * seed it again on the next first-time sync.
     */
    private void clearLastEpochTime() {
        SyncPreference.setModifiedTimePreferences(context, "account_client_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "organization_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "product_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "sale_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "purchase_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "expense_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "payment_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "journal_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "tax_transaction_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "capital_transaction_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "other_income_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "fund_transfer_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "estimate_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "sale_order_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "sale_order_mapping_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "purchase_order_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "purchase_order_mapping_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "reconcile_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "payment_link_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "terms_condition_entry_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "email_template_entry_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "sale_return_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "write_off_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "receipt_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "category_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "sub_category_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "online_store_sale_order_modified_time", 0);
        SyncPreference.setModifiedTimePreferences(context, "online_store_product_modified_time", 0);
    }

    /**
     * Builds the ongoing sync notification, posts it and promotes the service to the foreground;
     * it also resets the flags mReceiver reads, so count broadcasts update the new notification.
     */
    public void showNotification(Service context, int mNotificationId, String message) {
        isNotificationShowing = true;
        isReceivingComplete = false;
        // The manager and builder are stored in fields because updateNotification reuses them and
        // returns early while either is still null.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created, or looked up, through Utils using the notification ID as a
        // string, and the channel ID it returns is passed to the builder.
        builder = new NotificationCompat.Builder(context, Utils.createNotificationChannel(context, "101099889"))
                .setOngoing(true)
                .setSmallIcon(2131231104)
                .setColor(getResources().getColor(2131100777))
                .setContentTitle(context.getString(2131887767))
                .setAutoCancel(false)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // Starts at a fixed 20 of 100 with a determinate bar; mReceiver replaces this with the
        // computed send or receive percentage.
        builder.setProgress(100, 20, false);
        notificationManager.notify(mNotificationId, builder.build());
        // Called on each show so the foreground state always matches the current notification
        // built from the same builder.
        context.startForeground(mNotificationId, builder.build());
    }

    // Runs the sync for each start request on the background thread.
    private final class ServiceHandler extends Handler {
        /**
         * Bound to the HandlerThread's looper, so handleMessage and every sync step it calls run
         * off the main thread.
         */
        ServiceHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs one whole sync per queued start request; messages are handled in order, so a second
         * request waits until the first finishes.
         */
        @Override
        public void handleMessage(Message msg) {

            // The stored token expiry date defaults to 0 when absent; DateUtil turns it and the
            // current time into an hour difference.
            long diff = DateUtil.getDateDifferenceInHours(PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L), new Date().getTime());
            // Read here so the re-login path in onAccessTokenResponse has the current
            // organisation.
            organizationEntity = AccountingApplication.getInstance().getOrganization();
            // At a difference of 48 hours or less the token is renewed first and startSyncing runs
            // from onAccessTokenResponse; above 48 the sync starts at once with the stored token.
            if (diff <= 48L) {
                syncProcessInitialization();
            } else {
                startSyncing();
            }

            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }
    }

    /**
     * Redraws the notification with a new percentage and message; the work runs on a new thread
     * each time, and the call does nothing before showNotification has set the builder and
     * manager.
     */
    private void updateNotification(Service context, int notifyId, int percentage, String message) {

        if (builder == null || notificationManager == null) return;
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                Log.d("syncing" , message + " " + percentage);
                builder.setContentText(message)
                        .setProgress(100, percentage, false);
                // The title joins a string resource with the percentage, so 40 gives that text
                // followed by " : 40%".
                builder.setContentTitle(context.getString(2131886286)+ " : " + percentage + "%");

                notificationManager.notify(notifyId, builder.build());
            }
        });

        thread.start();
    }

    /**
     * Ends a sync run: with error type 0 it sends status 3, otherwise it toasts a message chosen
     * by the error type, and in every case it sets the running status, broadcasts status 2, clears
     * post counters and removes the notification.
     */
    private void hideSyncProgress(int errorType) {
        // Language codes 0 and 1 map to English, 2 to Spanish, 7 to Portuguese and 17 to Hindi;
        // any other code keeps the English default.
        int languageCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String language = "en";
        if (languageCode == 0 || languageCode == 1) {
            language = "en";
        } else if (languageCode == 2) {
            language = "es";
        } else if (languageCode == 7) {
            language = "pt";
        } else if (languageCode == 17) {
            language = "hi";
        }
        if (errorType == 0) {
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 3, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
        } else {
            // Error type 2 comes from a 403 status through onServerResponse, 406 and 414 keep
            // their own values, and any other non-zero type, such as 1 from a status-2 failure,
            // uses the last message.
            if (errorType == 2) {
                try {
                    Locale locale = new Locale(language);
                    String msg = Utils.getLocaleStringResource(locale, 2131887427, context);
                    Utils.showToastOnUIThread(context, msg);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else if (errorType == 406) {
                try {
                    Locale locale = new Locale(language);
                    String msg = Utils.getLocaleStringResource(locale, 2131886123, context);
                    Utils.showToastOnUIThread(context, msg);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else if (errorType == 414) {
                try {
                    Locale locale = new Locale(language);
                    String msg = Utils.getLocaleStringResource(locale, 2131889060, context);
                    Utils.showToastOnUIThread(context, msg);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                try {
                    Locale locale = new Locale(language);
                    String msg = Utils.getLocaleStringResource(locale, 2131888225, context);
                    Utils.showToastOnUIThread(context, msg);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

        }
        // These steps run for both success and failure, so the running status and notification are
        // always reset when a run ends.
        SyncPreference.setSyncRunningStatus(SyncService.this, 6);
        SyncUtils.callSyncStatusReceiver(getApplicationContext(), 2, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
        SyncUtils.clearPostCount(context);
        clearNotification();
    }

    // Updates the progress notification whenever the sync counts change
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Turns the counters in SyncPreference into a percentage: receive counts once data
        // receiving has started, send counts before that, using integer division capped at 100.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Broadcasts that arrive after clearNotification are ignored, so a finished sync
                // does not bring the notification back.
                if (!isNotificationShowing) {
                    return;
                }
                boolean isDataReceivingStart = SyncPreference.getIsDataReceivingStart(context);
                int total = SyncPreference.getTotalRecordsToReceive(context);
                int sendTotal = SyncPreference.getTotalRecordToSend(context);
                int percentage = 0;
                if (isDataReceivingStart) {
                    if (total > 0) {
                        // For example, 50 received of 200 gives 5000 / 200 = 25 percent; a total
                        // of 0 leaves the percentage at 0 and avoids dividing by zero.
                        percentage = (SyncPreference.getReceivedCountTotal(context) * 100) / total;
                    }
                    if (percentage > 100) {
                        percentage = 100;
                    }
                    // Receive updates stop once 100 percent has been shown, so late count
                    // broadcasts cannot redraw a finished bar.
                    if (!isReceivingComplete) {
                        updateNotification(SyncService.this, SYNC_SERVICE_NOTIFICATION_ID, percentage, context.getString(2131889224));
                    }
                    if (percentage == 100) {
                        isReceivingComplete = true;
                    }
                } else {
                    if (sendTotal > 0) {
                        // For example, a send count of 3 against a total of 7 gives 300 / 7 = 42
                        // percent with integer division.
                        percentage = (SyncPreference.getSendCountTotal(context) * 100) / sendTotal;
                    }
                    if (percentage > 100) {
                        percentage = 100;
                    }
                    updateNotification(SyncService.this, SYNC_SERVICE_NOTIFICATION_ID, percentage, context.getString(2131889225));
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    };

    /**
     * Removes the sync notification, then cancels every notification this app has posted, and
     * marks it as hidden so mReceiver stops updating it.
     */
    public void clearNotification() {
        if (notificationManager != null) {
            // The targeted cancel only happens once showNotification has set the manager; the
            // cancelAll below runs regardless.
            notificationManager.cancel(SYNC_SERVICE_NOTIFICATION_ID);
            isNotificationShowing = false;
        }
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nMgr != null) nMgr.cancelAll();
            isNotificationShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the app's task is swiped away during a running sync, the running status is replaced
     * with the service-destroy value and broadcast, so listeners learn the sync was cut off.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (SyncPreference.getSyncRunningStatus(getApplicationContext()) == SyncConstant.VALUE_SYNCING_RUNNING) {
            SyncPreference.setSyncRunningServiceDestroy(getApplicationContext(), SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY);
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), SyncConstant.VALUE_SYNCING_RUNNING_SERVICE_DESTROY, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
        }
        clearNotification();
    }

    /**
     * Receives the token renewal result: 200 starts the sync, 402 sends the user to re-login
     * unless registration was skipped, and any other code ends the run as a failure.
     */
    @Override
    public void onAccessTokenResponse(int error, int entityFlag) {
        if (error == 200) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 1 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            startSyncing();
        } else if (error == 402) {
            // On a 402 with registration skipped, nothing else happens here: no sync runs and no
            // end-of-sync broadcast is sent.
            boolean skipRegistration = PreferenceUtils.readFromPreferences(context, "skip_registration", false);
            if (!skipRegistration) {
                Utils.onReLogin(context, organizationEntity.getOrganizationName());
            }
        } else {
            // This path calls hideSyncProgress(1), then onServerResponse(2), which maps 2 to
            // message code 1 and calls hideSyncProgress(1) again before stopping the service and
            // setting isSyncFailed.
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
            hideSyncProgress(1);
            syncPostCallback.onServerResponse(2, entityFlag);
        }
    }

    /**
     * Controllers report each server status here; only 2, 403, 406 and 414 are treated as fatal,
     * and any other status is logged and ignored.
     */
    @Override
    public void onServerResponse(int serverStatus, int entityFlag) {
        Utils.printLogVerbose("sync_error_log", "<<<serverStatus>>> " + serverStatus + " <<<entityFlag>>> " + entityFlag);
        if (serverStatus == 2
                || serverStatus == 403
                || serverStatus == 406
                || serverStatus == 414) {
            // The status is mapped to an error type for hideSyncProgress: 2 becomes 1, 403 becomes
            // 2, and 406 and 414 pass through unchanged.
            int msgCode = 0;
            if (serverStatus == 2) {
                msgCode = 1;
            } else if (serverStatus == 403) {
                msgCode = 2;
            } else if (serverStatus == 406) {
                msgCode = 406;
            } else if (serverStatus == 414) {
                msgCode = 414;
            }
            hideSyncProgress(msgCode);
            // stopSelf without an ID stops the service even if newer start requests are queued,
            // while the current run continues only as far as its isSyncFailed checks allow.
            stopSelf();
            isSyncFailed = true;
            // The inventory-update flag set by shouldPerformBulkInventoryUpdate is cleared on any
            // fatal failure.
            SyncPreference.setInventoryUpdateStatus(context, false);
        }
    }

    @Override
    public void onServerResponseWhenRejected(int entityFlag) {
    }

    @Override
    public void onServerResponseWhenReported(int entityFlag) {
    }

    /**
     * Reports the app and database versions to the server and decides whether syncing may go
     * ahead; it returns false only on a successful 200 reply whose database version differs from
     * the local one, and every other outcome, including exceptions, returns true.
     */
    private boolean getAppDBVersionSyncCall() {
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            fcmSharedPreference = new FCMSharedPreference(context);
            // The messaging token is sent with the version report; if none is stored it is fetched
            // with a blocking Tasks.await and saved for later runs.
            String key = fcmSharedPreference.readFromPreferences("fcm_key", "");

            if (!Utils.isStringNotNull(key)) {
                try {
                    // A failure to fetch the token is only printed, and the report is then sent
                    // with the empty or missing key.
                    key = Tasks.await(FirebaseMessaging.getInstance().getToken());
                    fcmSharedPreference.saveToPreferences("fcm_key", key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int appVersion = Utils.getAppVersionNumber(context);
            final int appDbVersion = Utils.getDBVersionNumber(context);
            String date = DateUtil.getDateTimeAccordingToSettingTimeZone();
            date = date.trim().replaceAll("[^\\x20-\\x7E]", "");

            // execute runs the request synchronously, which is why this must be called from the
            // handler thread rather than the main thread.
            Response<AppVersionResponse> response = ApiFactory.createService().addAppDbVersion(accessToken, appVersion, appDbVersion, uuid, key, date).execute();
            if (response.isSuccessful()) {
                final AppVersionResponse versionResponse = response.body();
                if (versionResponse != null && versionResponse.getStatusCode() == 200) {
                    // Only the database version decides the result; a different app version alone
                    // with a matching database version still allows the sync.
                    if (appDbVersion == versionResponse.getDbVersion()) {
                        return true;
                    } else {
                        // The server's app and database versions are saved so other screens can
                        // tell the user which update is needed.
                        PreferenceUtils.saveUserDevicesUpdatedVersion(context, versionResponse.getAppVersion());
                        PreferenceUtils.saveUserDevicesUpdatedDBVersion(context, versionResponse.getDbVersion());
                        return false;
                    }
                } else if (versionResponse != null && versionResponse.getStatusCode() == 403) {
                    // A 403 in the body starts a fresh token request with entity flag 111 but
                    // still lets this sync continue.
                    AccessTokenUtils accessTokenUtils = new AccessTokenUtils(this);
                    accessTokenUtils.callAccessToken(context, 111);
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Compares only the app version with the server's: a 200 reply with a different app version
     * saves it and returns false, and any other outcome returns true.
     */
    private boolean getAppVersionSyncCall() {
        try {
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            final int appVersion = Utils.getAppVersionNumber(context);
            // Like the database check, this is a synchronous network call and must run off the
            // main thread.
            Response<AppVersionResponse> response = ApiFactory.createService().addAppVersion(accessToken, appVersion).execute();
            if (response.isSuccessful()) {
                final AppVersionResponse versionResponse = response.body();
                if (versionResponse != null && versionResponse.getStatusCode() == 200) {
                    if (appVersion == versionResponse.getAppVersion()) {
                        return true;
                    } else {
                        PreferenceUtils.saveUserDevicesUpdatedVersion(context, versionResponse.getAppVersion());
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    private void shouldPerformBulkInventoryUpdate(PullIdResponse pullIdResponse) {
        if (pullIdResponse != null) {
            try {
                // For example, 30 sales, 5 sale returns, 10 purchases, 0 purchase returns, 2
                // reconciles and 8 products make 55, which is above 50, so the flag becomes true;
                // 40 in total would set it false.
                int count = pullIdResponse.getSaleIds().size()
                        + pullIdResponse.getSaleReturnIds().size()
                        + pullIdResponse.getPurchaseIds().size()
                        + pullIdResponse.getPurchaseReturnIds().size()
                        + pullIdResponse.getReconcileIds().size()
                        + pullIdResponse.getProductIds().size();
                // A null list in the response makes size throw, which is caught below, and the
                // flag then keeps its previous value.
                SyncPreference.setInventoryUpdateStatus(context, count > SYNC_PULL_LIMIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Record duplicate payment configurations, then fix them and report them to the server
    private void getDuplicatePaymentScenarios() {
        // The three steps run in order: record duplicate payments, record duplicate links, then
        // delete and report what was recorded.
        try {
            // Recording must come first, because fixAndSendAllDataToServer only works from rows
            // already in the rejected table.
            getDuplicatePaymentUniqueKeys();

            getDuplicateLinkWithPayments();

            // Fix and push all data to server
            fixAndSendAllDataToServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts rejected records the DAO returns as fixable for the stored organisation before the
     * duplicate scan; the true flag is passed to the controller to mark this fixable pass.
     */
    private void getDuplicatePaymentScenariosFixables() {
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        // The organisation ID defaults to 0 when not stored, and the query then runs with 0.
        List<SyncRejectedDataModel> rejectedDBDataList = appDatabase.syncRejectedDao().getFixableRejectedDataModels(orgId);

        if (Utils.isListNotNull(rejectedDBDataList)) {
            syncRejectedController.postInconsistentDataToServer(rejectedDBDataList, true);
        }
    }

    // push all bad payment configurations to server and delete
    private void fixAndSendAllDataToServer() {
        // Deletes each recorded duplicate locally, posts the whole list, and repeats while the
        // post succeeds, the list was non-empty and the network is up; the recursion ends once the
        // DAO returns an empty list or a post fails.
        try {
            AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            List<SyncRejectedDataModel> rejectedDBDataList = appDatabase.syncRejectedDao().getRejectedDataModels(orgId);
            boolean responseSuccess = false;

            if (Utils.isListNotNull(rejectedDBDataList)) {
                for (SyncRejectedDataModel syncRejectedDataModel : rejectedDBDataList) {
                    // The reason strings must match exactly those written by
                    // getDuplicatePaymentUniqueKeys and getDuplicateLinkWithPayments; any other
                    // reason is posted without a local fix.
                    if (syncRejectedDataModel.getRejectedReason().equals("Duplicate payments")) {
                        fixDuplicatePayments(syncRejectedDataModel.getUniqueKey());
                    } else if (syncRejectedDataModel.getRejectedReason().equals("Duplicate payment links")) {
                        fixDuplicateLinkPayments(syncRejectedDataModel.getUniqueKey());
                    }
                }
                // The result of this post drives the repeat check below; when the list is null or
                // empty nothing is posted and responseSuccess stays false.
                responseSuccess = syncRejectedController.postInconsistentDataToServer(rejectedDBDataList, false);
            }

            // Short-circuiting on responseSuccess keeps size from being called on a null list,
            // since responseSuccess is only true when the list was non-empty.
            if (responseSuccess && rejectedDBDataList.size() > 0 && Utils.isNetworkAvailable(context)) {
                fixAndSendAllDataToServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every payment sharing the given unique key and every link pointing at that key, then
     * deletes each payment together with those links; exceptions are printed and swallowed.
     */
    public void fixDuplicatePayments(String paymentUniqueKey) {
        // delete
        try {
            AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);

            List<PaymentEntity> paymentEntityList = appDatabase.paymentDao().getPaymentsByUniqueKey(paymentUniqueKey);
            List<LinkWithPaymentEntity> linkWithPaymentEntityList = appDatabase.linkWithPaymentDao().getLinkWithPaymentsByKey(paymentUniqueKey);

            if (Utils.isListNotNull(paymentEntityList)) {
                for (PaymentEntity paymentEntity : paymentEntityList) {
                    // The same link list is passed for each payment, so later iterations repeat
                    // deletes of links already removed by the first.
                    deleteDuplicatePayment(paymentEntity, linkWithPaymentEntityList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every link row found for the given payment key, one at a time through
     * deleteDuplicateLinkPayment.
     */
    public void fixDuplicateLinkPayments(String paymentUniqueKey) {
        // delete
        try {
            AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);

            List<LinkWithPaymentEntity> linkWithPaymentEntityList = appDatabase.linkWithPaymentDao().getLinkWithPaymentsByKey(paymentUniqueKey);

            if (Utils.isListNotNull(linkWithPaymentEntityList)) {
                for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList) {
                    deleteDuplicateLinkPayment(linkWithPaymentEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one link row by its link key and link ID, then removes the rejected record stored
     * under the link's payment key.
     */
    public void deleteDuplicateLinkPayment(LinkWithPaymentEntity linkWithPaymentEntity) {
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);

        if (Utils.isObjNotNull(linkWithPaymentEntity)) {
            appDatabase.linkWithPaymentDao().deleteLinkWithPaymentById(linkWithPaymentEntity.getUniqueKeyLink(), linkWithPaymentEntity.getLinkWithPaymentId());

            // The rejected record is deleted by the payment key that getDuplicateLinkWithPayments
            // stored as its foreign key.
            appDatabase.syncRejectedDao().delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Removes the links first, then the payment's ledger, its ledger entries, its rejected record
     * and finally the payment row itself.
     */
    public void deleteDuplicatePayment(PaymentEntity paymentEntity, List<LinkWithPaymentEntity> linkWithPaymentEntityList) {
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);

        if (Utils.isListNotNull(linkWithPaymentEntityList)) {
            for (LinkWithPaymentEntity linkWithPaymentEntity : linkWithPaymentEntityList) {

                // Links are deleted by their payment key and link ID, so only the listed link rows
                // for this payment key are touched.
                appDatabase.linkWithPaymentDao().deleteLinkWithPaymentForPayment(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity(), linkWithPaymentEntity.getLinkWithPaymentId());

                appDatabase.syncRejectedDao().delete(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
            }
        }

        if (Utils.isObjNotNull(paymentEntity)) {
            // The ledger and its entries are removed before the payment row so no ledger data is
            // left behind without its payment.
            appDatabase.ledgerDao().deleteLedgerByLedgerId(paymentEntity.getUniqueKeyFKLedger());

            appDatabase.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(paymentEntity.getUniqueKeyFKLedger());

            appDatabase.syncRejectedDao().delete(paymentEntity.getUniqueKeyPayment());

            // Matching on both the unique key and the ledger key selects one payment among rows
            // that share the same duplicate unique key.
            appDatabase.paymentDao().deletePaymentByUniqueKeyAndFKLedger(paymentEntity.getUniqueKeyPayment(), paymentEntity.getUniqueKeyFKLedger());
        }
    }

    /**
     * Writes one rejected record for each link the DAO returns for the organisation, unless a
     * rejected record already exists for that link's payment key.
     */
    private void getDuplicateLinkWithPayments() {
        // Selecting conflicts
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        List<LinkWithPaymentEntity> linkWithPaymentEntityList = appDatabase
                .linkWithPaymentDao()
                .getLinkWithPaymentsByOrg(orgId);

        if (Utils.isListNotNull(linkWithPaymentEntityList)) {
            for (LinkWithPaymentEntity linkWithPayment : linkWithPaymentEntityList) {
                // Checking for an existing record keeps repeated syncs from inserting a second
                // rejected row for the same payment key.
                String rejectedKey = appDatabase.syncRejectedDao().findRejectedKey(linkWithPayment.getUniqueKeyFKPaymentEntity());
                if (!Utils.isStringNotNull(rejectedKey)) {
                    SyncRejectedEntity rejectedEntity = new SyncRejectedEntity();
                    rejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                    rejectedEntity.setEntityType(Constance.ENTITY_TYPE_DUPLICATE_LINK_PAYMENT);
                    // The push flag is set to the synced value, and the reported flag starts at 0.
                    rejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    rejectedEntity.setOtherUniqueKeyFK(linkWithPayment.getUniqueKeyFKPaymentEntity());
                    // This exact text is what fixAndSendAllDataToServer compares to choose
                    // fixDuplicateLinkPayments.
                    rejectedEntity.setRejectedReason("Duplicate payment links");
                    rejectedEntity.setReportedFlag(0);
                    rejectedEntity.setOrgId(orgId);
                    appDatabase.syncRejectedDao().insertRejected(rejectedEntity);
                }
            }
        }
    }

    /**
     * Writes one rejected record for each payment the DAO returns as having a duplicate unique
     * key, skipping keys already recorded.
     */
    private void getDuplicatePaymentUniqueKeys() {
        AccountingAppDatabase appDatabase = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

        List<PaymentEntity> paymentEntityList = appDatabase
                .paymentDao()
                .getPaymentsWithDuplicateKeys(orgId);

        if (Utils.isListNotNull(paymentEntityList)) {
            for (PaymentEntity payment : paymentEntityList) {
                // One record per key is enough: fixDuplicatePayments later loads every payment
                // sharing that key, so all duplicates are handled from it.
                String rejectedKey = appDatabase.syncRejectedDao().findRejectedKey(payment.getUniqueKeyPayment());
                if (!Utils.isStringNotNull(rejectedKey)) {
                    SyncRejectedEntity rejectedEntity = new SyncRejectedEntity();
                    rejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                    rejectedEntity.setEntityType(Constance.ENTITY_TYPE_DUPLICATE_PAYMENTS);
                    rejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    rejectedEntity.setOtherUniqueKeyFK(payment.getUniqueKeyPayment());
                    // This exact text is what fixAndSendAllDataToServer compares to choose
                    // fixDuplicatePayments.
                    rejectedEntity.setRejectedReason("Duplicate payments");
                    rejectedEntity.setReportedFlag(0);
                    rejectedEntity.setOrgId(orgId);
                    appDatabase.syncRejectedDao().insertRejected(rejectedEntity);
                }
            }
        }
    }

    /**
     * Stores the server's ID lists for the pull phase, removes IDs the server also reports as
     * deleted, then saves per-type counts and the receive total and broadcasts so the notification
     * picks them up.
     */
    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdsResponse) {
        // Assigned even when null, which makes every pull step in startSyncing skip.
        allPullIdList = pullIdsResponse;

        if (allPullIdList != null) {
            // Deleted IDs are removed before counting, so the totals match what will actually be
            // pulled.
            removingDeletedIdFromFetchRecordList();
            // A null list counts as 0, so a type missing from the response adds nothing to the
            // total.
            int saleCount = Objects.nonNull(allPullIdList.getSaleIds()) ? allPullIdList.getSaleIds().size() : 0;
            int purchaseCount = Objects.nonNull(allPullIdList.getPurchaseIds()) ? allPullIdList.getPurchaseIds().size() : 0;
            int expenseCount = Objects.nonNull(allPullIdList.getExpenseIds()) ? allPullIdList.getExpenseIds().size() : 0;
            int accountCount = Objects.nonNull(allPullIdList.getAccountIds()) ? allPullIdList.getAccountIds().size() : 0;
            int journalCount = Objects.nonNull(allPullIdList.getJournalIds()) ? allPullIdList.getJournalIds().size() : 0;
            int paymentCount = Objects.nonNull(allPullIdList.getPaymentIds()) ? allPullIdList.getPaymentIds().size() : 0;
            int estimateCount = Objects.nonNull(allPullIdList.getEstimateIds()) ? allPullIdList.getEstimateIds().size() : 0;
            int capitalTransactionCount = Objects.nonNull(allPullIdList.getCapitalTransactionIds()) ? allPullIdList.getCapitalTransactionIds().size() : 0;
            int otherIncomeCount = Objects.nonNull(allPullIdList.getOtherIncomeIds()) ? allPullIdList.getOtherIncomeIds().size() : 0;
            int fundTransferCount = Objects.nonNull(allPullIdList.getFundTransferIds()) ? allPullIdList.getFundTransferIds().size() : 0;
            int productCount = Objects.nonNull(allPullIdList.getProductIds()) ? allPullIdList.getProductIds().size() : 0;
            int saleOrderCount = Objects.nonNull(allPullIdList.getSaleOrderIds()) ? allPullIdList.getSaleOrderIds().size() : 0;
            int purchaseOrderCount = Objects.nonNull(allPullIdList.getPurchaseOrderIds()) ? allPullIdList.getPurchaseOrderIds().size() : 0;
            int taxTransactionCount = Objects.nonNull(allPullIdList.getTaxTransactionIds()) ? allPullIdList.getTaxTransactionIds().size() : 0;
            int reconcileCount = Objects.nonNull(allPullIdList.getReconcileIds()) ? allPullIdList.getReconcileIds().size() : 0;
            int orderSaleMappingCount = Objects.nonNull(allPullIdList.getOrderSaleMappingIds()) ? allPullIdList.getOrderSaleMappingIds().size() : 0;
            int orderPurchaseMappingCount = Objects.nonNull(allPullIdList.getOrderPurchaseMappingIds()) ? allPullIdList.getOrderPurchaseMappingIds().size() : 0;
            int paymentLinkCount = Objects.nonNull(allPullIdList.getPaymentLinkIds()) ? allPullIdList.getPaymentLinkIds().size() : 0;
            int termsConditionCount = Objects.nonNull(allPullIdList.getTermsConditionIds()) ? allPullIdList.getTermsConditionIds().size() : 0;
            int emailTemplateCount = Objects.nonNull(allPullIdList.getEmailTemplateIds()) ? allPullIdList.getEmailTemplateIds().size() : 0;
            int saleReturnCount = Objects.nonNull(allPullIdList.getSaleReturnIds()) ? allPullIdList.getSaleReturnIds().size() : 0;
            int purchaseReturnCount = Objects.nonNull(allPullIdList.getPurchaseReturnIds()) ? allPullIdList.getPurchaseReturnIds().size() : 0;
            int writeOffCount = Objects.nonNull(allPullIdList.getWriteOffIds()) ? allPullIdList.getWriteOffIds().size() : 0;
            int receiptCount = Objects.nonNull(allPullIdList.getReceiptIds()) ? allPullIdList.getReceiptIds().size() : 0;
            int categoryCount = Objects.nonNull(allPullIdList.getBalanceSheetCategoryIds()) ? allPullIdList.getBalanceSheetCategoryIds().size() : 0;
            int subcategoryCount = Objects.nonNull(allPullIdList.getBalanceSheetSubCategoryChildIds()) ? allPullIdList.getBalanceSheetSubCategoryChildIds().size() : 0;
            int onlineSaleOrderCount = Objects.nonNull(allPullIdList.getEcommSaleOrderIds()) ? allPullIdList.getEcommSaleOrderIds().size() : 0;
            int onlineProductCount = Objects.nonNull(allPullIdList.getEcommProductIds()) ? allPullIdList.getEcommProductIds().size() : 0;
            // The total is the sum of the per-type counts shown plus a fixed 3; mReceiver divides
            // the received count by it, for example 25 received of 100 shows 25 percent.
            int totalRecords = saleCount + purchaseCount + expenseCount + accountCount + journalCount + paymentCount + termsConditionCount + estimateCount + capitalTransactionCount +
                    otherIncomeCount + fundTransferCount + productCount + saleOrderCount + purchaseOrderCount + taxTransactionCount + reconcileCount + orderSaleMappingCount +
                    orderPurchaseMappingCount + emailTemplateCount + saleReturnCount + purchaseReturnCount + 3 + writeOffCount + receiptCount +
                    categoryCount + subcategoryCount + onlineSaleOrderCount;

            // The map keys are the names SyncPreference stores the per-type counts under; the
            // values are the counts after deleted IDs were removed.
            HashMap<String, Integer> countHashMap = new HashMap<>();
            countHashMap.put("get_sync_product", productCount);
            countHashMap.put("get_sync_account", accountCount);
            countHashMap.put("get_sync_sale", saleCount);
            countHashMap.put("get_sync_purchase", purchaseCount);
            countHashMap.put("get_sync_expense", expenseCount);
            countHashMap.put("get_sync_payment", paymentCount);
            countHashMap.put("get_sync_transfer", fundTransferCount);
            countHashMap.put("get_sync_journal", journalCount);
            countHashMap.put("get_sync_capital_transaction", capitalTransactionCount);
            countHashMap.put("get_sync_other_income", otherIncomeCount);
            countHashMap.put("get_sync_tax_transaction", taxTransactionCount);
            countHashMap.put("get_sync_estimate", estimateCount);
            countHashMap.put("get_sync_sale_order", saleOrderCount);
            countHashMap.put("get_sync_purchase_order", purchaseOrderCount);
            countHashMap.put("get_sync_reconcile", reconcileCount);
            countHashMap.put("get_sync_payment_mapping", paymentLinkCount);
            countHashMap.put("get_sync_sale_ord_mapping", orderSaleMappingCount);
            countHashMap.put("get_sync_purchase_ord_mapping", orderPurchaseMappingCount);
            countHashMap.put("get_sync_terms_and_condition", termsConditionCount);
            countHashMap.put("get_sync_email_template", emailTemplateCount);
            countHashMap.put("get_sync_sale_return", saleReturnCount);
            countHashMap.put("get_sync_purchase_return", purchaseReturnCount);
            countHashMap.put("get_sync_write_off", writeOffCount);
            countHashMap.put("get_sync_receipt", receiptCount);
            countHashMap.put("get_sync_category", categoryCount);
            countHashMap.put("get_sync_sub_category", subcategoryCount);
            countHashMap.put("get_sync_os_sale_order", onlineSaleOrderCount);
            countHashMap.put("get_sync_os_product", onlineProductCount);

            SyncPreference.setSyncPullCount(context, countHashMap);

            // This total becomes the divisor in mReceiver's receive percentage, so a total of 0
            // keeps that percentage at 0.
            SyncPreference.setTotalRecordsToReceive(context, totalRecords);

            // The broadcast makes mReceiver recompute the percentage with the new totals right
            // away.
            sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
        }
    }

    /**
     * Removes each deleted ID from the matching pull list in place; it does nothing when the
     * response carries no deleted IDs.
     */
    private void removingDeletedIdFromFetchRecordList() {
        // The same deleted-ID object is later passed to deleteRecordsFromDb at the end of
        // startSyncing.
        DeletedRecordResponse deletedRecordResponse = allPullIdList.getDeletedIds();
        if (deletedRecordResponse != null) {
            removeDeletedIdFromPullList(allPullIdList.getSaleIds(), deletedRecordResponse.getSaleIds());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseIds(), deletedRecordResponse.getPurchaseIdList());
            removeDeletedIdFromPullList(allPullIdList.getExpenseIds(), deletedRecordResponse.getExpenseIdList());
            removeDeletedIdFromPullList(allPullIdList.getAccountIds(), deletedRecordResponse.getAccountIdList());
            removeDeletedIdFromPullList(allPullIdList.getJournalIds(), deletedRecordResponse.getJournalIdList());
            removeDeletedIdFromPullList(allPullIdList.getPaymentIds(), deletedRecordResponse.getPaymentIdList());
            removeDeletedIdFromPullList(allPullIdList.getEstimateIds(), deletedRecordResponse.getEstimateIdList());
            removeDeletedIdFromPullList(allPullIdList.getCapitalTransactionIds(), deletedRecordResponse.getCapitalTransactionIdList());
            removeDeletedIdFromPullList(allPullIdList.getOtherIncomeIds(), deletedRecordResponse.getOtherIncomeIdList());
            removeDeletedIdFromPullList(allPullIdList.getFundTransferIds(), deletedRecordResponse.getFundTransferIdList());
            removeDeletedIdFromPullList(allPullIdList.getProductIds(), deletedRecordResponse.getProductIdList());
            removeDeletedIdFromPullList(allPullIdList.getSaleOrderIds(), deletedRecordResponse.getSaleOrderIdList());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseOrderIds(), deletedRecordResponse.getPurchaseOrderIdList());
            removeDeletedIdFromPullList(allPullIdList.getTaxTransactionIds(), deletedRecordResponse.getTaxTransactionIdList());
            removeDeletedIdFromPullList(allPullIdList.getReconcileIds(), deletedRecordResponse.getReconcileIdList());
            removeDeletedIdFromPullList(allPullIdList.getOrderSaleMappingIds(), deletedRecordResponse.getOrderSaleMappingIdList());
            removeDeletedIdFromPullList(allPullIdList.getOrderPurchaseMappingIds(), deletedRecordResponse.getOrderPurchaseMappingIdList());
            removeDeletedIdFromPullList(allPullIdList.getPaymentLinkIds(), deletedRecordResponse.getPaymentLinkIdList());
            removeDeletedIdFromPullList(allPullIdList.getTermsConditionIds(), deletedRecordResponse.getTermsAndConditionIdList());
            removeDeletedIdFromPullList(allPullIdList.getEmailTemplateIds(), deletedRecordResponse.getEmailTemplateIdList());
            removeDeletedIdFromPullList(allPullIdList.getSaleReturnIds(), deletedRecordResponse.getSaleReturnIdList());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseReturnIds(), deletedRecordResponse.getPurchaseReturnIdList());
            removeDeletedIdFromPullList(allPullIdList.getWriteOffIds(), deletedRecordResponse.getWriteOffIdList());
            removeDeletedIdFromPullList(allPullIdList.getReceiptIds(), deletedRecordResponse.getReceiptIdList());
            removeDeletedIdFromPullList(allPullIdList.getBalanceSheetCategoryIds(), deletedRecordResponse.getBalanceSheetCategoryIdList());
        }
    }

    /**
     * Mutates actualList directly, so the list held by allPullIdList itself shrinks; a null or
     * empty list on either side leaves it untouched.
     */
    private void removeDeletedIdFromPullList(List<String> actualList, List<String> deletedList) {
        if (actualList != null && !actualList.isEmpty() && deletedList != null && !deletedList.isEmpty()) {
            // For example, pull IDs ["a","b","c"] with deleted IDs ["b","x"] leave ["a","c"]; IDs
            // only in the deleted list are ignored.
            actualList.removeAll(deletedList);
        }
    }

    /**
     * Adds one to the received counter and broadcasts, so mReceiver redraws the receive
     * percentage; startSyncing calls it between pull stages.
     */
    private void updateTotalReceiveEvent() {
        SyncPreference.updateReceivedCountTotal(context, 1);
        context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
    }

    /**
     * Adds one to the send counter and broadcasts, so mReceiver redraws the send percentage while
     * data receiving has not started.
     */
    private void updateTotalSendEvent() {
        SyncPreference.updateSendCountTotal(context, 1);
        context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
    }

}
