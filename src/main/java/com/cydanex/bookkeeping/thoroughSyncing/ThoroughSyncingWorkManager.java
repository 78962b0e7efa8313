/*
 * Reconciles an organisation's local accounting records with the server as a WorkManager job shown
 * through a foreground progress notification. doWork builds one sync controller per entity type,
 * each reporting back through this worker's callbacks, registers a receiver for count broadcasts,
 * and then either refreshes the access token first or starts syncing directly. Syncing fetches
 * every key the server holds for the organisation. dataMatchProcess splits each entity's keys into
 * local-only keys to push and server-only keys to pull, stored in two shared PullIdResponse
 * fields, and a version check decides whether the push and pull run. hideSyncProgress closes each
 * run by resetting status, clearing counts and cancelling notifications.
 */
package com.cydanex.bookkeeping.thoroughSyncing;

import app.network.ApiFactory;

import response.AppVersionResponse;

import retrofit2.Response;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.syncManagement.SyncCapitalTrasaction.CapitalTransactionController;
import com.cydanex.bookkeeping.syncManagement.SyncJournal.JournalController;
import com.cydanex.bookkeeping.syncManagement.syncAccount.AccountController;
import com.cydanex.bookkeeping.syncManagement.syncApiResponse.PullIdResponse;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.BalanceSheetCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncBalanceSheetCategory.BalanceSheetSubCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncCallbacks.SyncPostCallback;
import com.cydanex.bookkeeping.syncManagement.syncDelete.DeleteEntryController;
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
import com.cydanex.bookkeeping.syncManagement.syncProductCategory.ProductCategoryController;
import com.cydanex.bookkeeping.syncManagement.syncPurchase.PurchaseController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder.PurchaseOrderController;
import com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn.PurchaseReturnController;
import com.cydanex.bookkeeping.syncManagement.syncReceipt.ReceiptController;
import com.cydanex.bookkeeping.syncManagement.syncSale.SaleController;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SaleOrdController;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SaleReturnController;
import com.cydanex.bookkeeping.syncManagement.syncTaxTransaction.TaxTransactionController;
import com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition.TermsAndConditionController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.syncManagement.syncWriteOff.WriteOffController;
import com.cydanex.bookkeeping.thoroughSyncing.commonModels.ThoroughSyncDataModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.prefereceData.FCMSharedPreference;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.work.ForegroundInfo;

/**
 * WorkManager's default factory builds a new worker instance for each run, so the fields below
 * hold the state of one run. The two callback interfaces are how AccessTokenUtils and the sync
 * controllers report their results back into that state.
 */
public class ThoroughSyncingWorkManager extends Worker implements AccessTokenUtils.AccessTokenResponse, SyncPostCallback {
    DeviceSettingEntity deviceSettingEntity;
    /**
     * Set to true by onServerResponse when a controller reports one of its failure statuses.
     * getAllUniqueIds reads it after the pull to decide whether to clear the first-time flag and
     * record the last sync time. Nothing in this class sets it back to false.
     */
    private boolean isSyncFailed;

    /**
     * The controllers below stay null until createObject builds them, each with this worker as its
     * SyncPostCallback. pushDataToServer and pullDataFromServer call into them, so createObject
     * has to run before either of them.
     */
    AppSettingController appSettingController;
    OrganisationController organisationController;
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
    TaxTransactionController taxTransactionController;
    WriteOffController writeOffController;
    ReconcileController reconcileController;
    PaymentLinkController paymentLinkController;
    EstimateController syncEstimateController;
    SaleOrdController syncSaleOrdController;
    PurchaseOrderController syncPurchaseOrderController;
    DeleteEntryController deleteEntryController;
    TermsAndConditionController termsAndConditionController;
    EmailTemplateController emailTemplateController;
    SaleReturnController saleReturnController;
    PurchaseReturnController purchaseReturnController;
    ReceiptController receiptController;
    BalanceSheetCategoryController balanceSheetCategoryController;
    BalanceSheetSubCategoryController balanceSheetSubCategoryController;
    ProductCategoryController syncProductCategoryController;
    OnlineStoreSaleOrdController onlineStoreSaleOrdController;
    OnlineStoreProductController onlineStoreProductController;
    /**
     * Database singleton fetched in createObject. Every key list, rejection lookup and
     * pending-for-push mark goes through its DAOs.
     */
    private AccountingAppDatabase database;
    /**
     * Latch for the receive phase of the progress notification. Once the receive percentage
     * reaches 100, the receiver stops posting receive updates. showNotification resets it to false
     * at the start of a run.
     */
    private boolean isReceivingComplete = false;
    /**
     * Starts as the context given to the constructor. createObject replaces it with the
     * application context, and the controllers, the database and the receiver registration then
     * use that context.
     */
    Context context;
    /**
     * For each entity, the keys that exist only in the local database, minus the keys the server
     * reports as deleted. dataMatchProcess writes it, and ThoroughSyncUtils.setTotalSyncCount and
     * pushDataToServer read it.
     */
    PullIdResponse allPushIdList = new PullIdResponse();
    /**
     * For each entity, the keys that exist only on the server, minus deleted and rejected keys,
     * plus the server's whole deleted-ids object. dataMatchProcess writes it and
     * pullDataFromServer consumes it.
     */
    PullIdResponse allPullIdList = new PullIdResponse();
    SyncPostCallback syncPostCallback;
    /**
     * Organisation id read from preferences in createObject, or 0 when none is stored. It scopes
     * every DAO key query and rejection lookup in dataMatchProcess. getAllUniqueIds reads its own
     * local copy for the server request.
     */
    private long orgId;
    /**
     * Gate for the receiver: progress broadcasts change the notification only while this is true.
     * showNotification sets it and clearNotification clears it.
     */
    private boolean isNotificationShowing;
    /**
     * The foreground notification, every progress update and the cancel in clearNotification all
     * use this one id, so they all act on the same notification.
     */
    public static int SYNC_THOROUGH_NOTIFICATION_ID = 1000001;
    /**
     * Created by showNotification and reused by every updateNotification call. While it is null,
     * progress updates are skipped.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private ServiceHandler serviceHandler;
    private OrganizationEntity organizationEntity;
    private FCMSharedPreference fcmSharedPreference;

    /**
     * Only light setup happens here: the context, the device setting from the application and the
     * notification manager. The controllers and the database are built later by createObject
     * inside doWork.
     */
    public ThoroughSyncingWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reports the app version, database version, device uuid, FCM token and current time to the
     * server in a blocking call, and returns whether syncing may go on. It returns false only for
     * a 200 body whose DB version differs from the local one, after saving the server's app and DB
     * versions. A failed response, a null body, another status or an exception all return true.
     * Example: local DB version 12 and server dbVersion 13 return false, so getAllUniqueIds skips
     * the push and pull and broadcasts the update-app action.
     */
    private boolean getAppDBVersionSyncCall() {
        try {
            String accessToken, uuid = "", fcmToken;
            Response<AppVersionResponse> appVersionResponse;
            AppVersionResponse versionResponse;
            int versionNumber = 0, databaseVersion = 0;
            // A missing token or uuid falls back to an empty string, which is sent as is.
            accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            fcmSharedPreference = new FCMSharedPreference(context);
            fcmToken = fcmSharedPreference.readFromPreferences("fcm_key", "");
            // A token is fetched only when none is cached. Tasks.await blocks this worker thread
            // until Firebase answers and throws if the task fails. The exception is printed and
            // the request still goes out with whatever token was read from preferences.
            if (!Utils.isStringNotNull(fcmToken)) {
                try {
                    fcmToken = Tasks.await(FirebaseMessaging.getInstance().getToken());
                    fcmSharedPreference.saveToPreferences("fcm_key", fcmToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            versionNumber = Utils.getAppVersionNumber(context);
            databaseVersion = Utils.getDBVersionNumber(context);

            // Removes every character outside printable ASCII 0x20 to 0x7E from the formatted
            // time. For example, a no-break space inserted by a locale's time format is dropped
            // before the value is sent.
            String currentDateTime = DateUtil.getDateTimeAccordingToSettingTimeZone().trim().replaceAll("[^\\x20-\\x7E]", "");
            // execute() runs the Retrofit call synchronously. This is allowed because a Worker's
            // doWork runs off the main thread.
            appVersionResponse = ApiFactory.createService().addAppDbVersion(accessToken, versionNumber, databaseVersion, uuid, fcmToken, currentDateTime).execute();
            // A non-2xx HTTP result skips this block and reaches the return true below, so the
            // sync still proceeds.
            if (appVersionResponse.isSuccessful()) {
                versionResponse = appVersionResponse.body();
                if (versionResponse != null && versionResponse.getStatusCode() == 200) {
                    // Only the DB version decides the result. The app version is stored on a
                    // mismatch but never compared.
                    if (databaseVersion == versionResponse.getDbVersion()) {
                        return true;
                    } else {
                        // Both server versions are written to preferences before returning false,
                        // so they are already stored when the pass stops for the update.
                        PreferenceUtils.saveUserDevicesUpdatedVersion(context, versionResponse.getAppVersion());
                        PreferenceUtils.saveUserDevicesUpdatedDBVersion(context, versionResponse.getDbVersion());
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Network and parsing exceptions are printed and, like other failures, are treated as
            // permission to sync.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Ends a run and reports its outcome. Success (0) broadcasts status 3 and shows no toast.
     * Results 2, 406 and 414 each show their own localized toast, and every other value, such as
     * 1, shows a generic toast. Each branch then sets the running status to 6, broadcasts status
     * 2, clears the post counters and cancels notifications, so callers use this method as the
     * teardown step for a run.
     */
    private void hideSyncProgress(int syncResult) {
        // syncResult: 0=Success, 1=Fail, 2=Logout,
        int language = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String locale = "en";

        // Maps the stored language code to a locale for the toast text: 0 and 1 give en, 2 gives
        // es, 7 gives pt and 17 gives hi, and any other code keeps the en default. The string is
        // then fetched for that locale rather than for the device's current one.
        if (language == 0 || language == 1) {
            locale = "en";
        } else if (language == 2) {
            locale = "es";
        } else if (language == 7) {
            locale = "pt";
        } else if (language == 17) {
            locale = "hi";
        }

        if (syncResult == 0) {
            // Status 3 is sent only on success, before the status 2 broadcast that every outcome
            // gets below.
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 3, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
        } else if (syncResult == 2) {
            try {
                String message = Utils.getLocaleStringResource(new Locale(locale), 2131887427, context);
                Utils.showToastOnUIThread(context, message);
            } catch (Exception e) {
                // A failed string lookup or toast is recorded to Crashlytics and does not stop the
                // teardown that follows.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (syncResult == 406) {
            try {
                String message = Utils.getLocaleStringResource(new Locale(locale), 2131886123, context);
                Utils.showToastOnUIThread(context, message);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (syncResult == 414) {
            try {
                String message = Utils.getLocaleStringResource(new Locale(locale), 2131889060, context);
                Utils.showToastOnUIThread(context, message);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                String message = Utils.getLocaleStringResource(new Locale(locale), 2131888225, context);
                Utils.showToastOnUIThread(context, message);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Runs for every result, including success, so the running status, counters and
        // notification are reset whatever happened in the pass.
        ThoroughSyncPreference.setThoroughSyncRunningStatus(context, 6);

        SyncUtils.callSyncStatusReceiver(getApplicationContext(), 2, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
        SyncUtils.clearPostCount(context);
        clearNotification();
    }


    /**
     * Refreshes the access token before syncing, but only when the is_login flag is set. Otherwise
     * nothing happens here and no sync pass starts. The result comes back through
     * onAccessTokenResponse, which starts syncing on status 200 and ends the run as failed
     * otherwise.
     */
    private void syncProcessInitialization() {
        boolean isLogin = PreferenceUtils.readFromPreferences(context, "is_login", false);
        if (isLogin) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---START---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            AccessTokenUtils accessTokenUtils;
            accessTokenUtils = new AccessTokenUtils(this);
            accessTokenUtils.callSyncAccessToken(context);
        }
    }

    /**
     * Applies a percentage to the shared builder and reposts the notification on a fresh thread
     * for each call. Example: percentage 40 gives a progress bar at 40 of 100 and a title ending
     * in ": 40%". Nothing happens while builder or notificationManager is null, such as before
     * showNotification has run.
     */
    private void updateNotification(int notificationId, int percentage, String s) {
        if (builder != null && notificationManager != null) {
            new Thread(new Runnable() {
                public void run() {
                    Log.d("ThoroughSyncing", "update Notification : " + percentage);
                    Log.d("ThoroughSyncing", s + " " + percentage);
                    builder.setContentText(s).setProgress(100, percentage, false);
                    builder.setContentTitle(context.getString(2131886286) + " : " + percentage + "%");
                    // Notifying with the same id replaces the earlier notification instead of
                    // adding a second one.
                    notificationManager.notify(notificationId, builder.build());
                }
            }).start();
        }
    }


    /**
     * Adds one to the received total in SyncPreference and broadcasts the count action. mReceiver,
     * registered in doWork, turns that broadcast into a new receive percentage.
     */
    private void updateTotalReceiveEvent() {
        SyncPreference.updateReceivedCountTotal(context, 1);
        context.sendBroadcast(new android.content.Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
    }

    /**
     * Same as updateTotalReceiveEvent, but for the send total, which the receiver uses while the
     * receiving flag is false.
     */
    private void updateTotalSendEvent() {
        SyncPreference.updateSendCountTotal(context, 1);
        context.sendBroadcast(new android.content.Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
    }

    /**
     * Cancels the sync notification by id, then cancels every notification this app has posted,
     * through a freshly fetched NotificationManager. The second step therefore works even if the
     * field was never set. Both steps mark the notification as not showing, which stops the
     * receiver from reposting progress.
     */
    public void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(SYNC_THOROUGH_NOTIFICATION_ID);
            isNotificationShowing = false;
        }
        try {
            NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager1 != null)
                notificationManager1.cancelAll();
            // Set again here so the flag is cleared even when the field manager was null and the
            // first block was skipped.
            isNotificationShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the state for one run. The assignment inside the getInstance call first switches
     * context to the application context, so the database, the orgId lookup and every controller
     * below use it. Each controller receives this worker as its callback. Any exception is
     * recorded to Crashlytics and swallowed, leaving the later controllers null, and doWork
     * carries on regardless.
     */
    public void createObject() {
        try {
            database = AccountingAppDatabase.getInstance(context = getApplicationContext());
            // Falls back to 0 when no organisation is saved, and every key query in this run then
            // uses 0.
            orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

            syncPostCallback = this;
            appSettingController = new AppSettingController(context, this);
            organisationController = new OrganisationController(context, this);
            accountController = new AccountController(context, this);
            syncProductController = new ProductController(context, this);
            saleController = new SaleController(context, this);
            purchaseController = new PurchaseController(context, this);
            expenseController = new ExpenseController(context, this);
            paymentController = new PaymentController(context, this);
            fundTransferController = new FundTransferController(context, this);
            journalController = new JournalController(context, this);
            capitalTransactionController = new CapitalTransactionController(context, this);
            otherIncomeController = new OtherIncomeController(context, this);
            taxTransactionController = new TaxTransactionController(context, this);
            writeOffController = new WriteOffController(context, this);
            reconcileController = new ReconcileController(context, this);
            paymentLinkController = new PaymentLinkController(context, this);
            syncEstimateController = new EstimateController(context, this);
            syncSaleOrdController = new SaleOrdController(context, this);
            syncPurchaseOrderController = new PurchaseOrderController(context, this);
            deleteEntryController = new DeleteEntryController(context, this);
            termsAndConditionController = new TermsAndConditionController(context, this);
            emailTemplateController = new EmailTemplateController(context, this);
            saleReturnController = new SaleReturnController(context, this);
            purchaseReturnController = new PurchaseReturnController(context, this);
            receiptController = new ReceiptController(context, this);
            balanceSheetCategoryController = new BalanceSheetCategoryController(context, this);
            balanceSheetSubCategoryController = new BalanceSheetSubCategoryController(context, this);
            syncProductCategoryController = new ProductCategoryController(context, this);
            onlineStoreSaleOrdController = new OnlineStoreSaleOrdController(context, this);
            onlineStoreProductController = new OnlineStoreProductController(context, this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fills allPushIdList and allPullIdList from one server snapshot, with one block per entity.
     * Example: local {a,b,c}, server {b,c,d,e,f}, deleted {a,e}, rejected {f}. The common set is
     * {b,c}. Push is {a}, and removing deleted keys leaves nothing. Pull is {d,e,f}, and removing
     * deleted and rejected keys leaves {d}. Building HashSets drops duplicate keys, so each stored
     * list holds each key once, in no set order.
     */
    void dataMatchProcess(ThoroughSyncDataModel serverAllUniqueData) {
        List<String> pushIdEntitySync, pullIdEntitySync, dbIdList;
        Set<String> dbIdSet, serverSyncSet, commonDbIdAndServerSyncSet, pushIdDifferenceDataSet, pullIdDifferenceDataSet;

        Log.d("ThoroughSyncing", "dataMatchProcess() : Start");

        // The server's deleted-ids object goes into the pull list whole, so pullDataFromServer can
        // hand it to DeleteEntryController. Every block below also reads it, so it must not be
        // null.
        allPullIdList.setDeletedIds(serverAllUniqueData.getDeletedIds());

        // For each entity: ids only in the local db are pushed, ids only on the server are pulled,
        // minus deleted ids and the ids listed for that entity type in the exclusion table.
        dbIdList = database.accountsDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getAccountList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getAccountList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        // Intersection of local and server keys. Removing it from both sides below leaves exactly
        // the keys that exist on one side only.
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getAccountIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getAccountIdList());
        // Rejected keys narrow only the pull, never the push. Each block passes its own type
        // number to getRejectedKeysByType, so a new entity needs the number its rejections are
        // stored under.
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(3, orgId));
        // Converted to ArrayList because the setters take lists. The order comes from HashSet
        // iteration, so the keys are not sorted.
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setAccountIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setAccountIds(pullIdEntitySync);

        // Sales follow the same steps. The log after this block reports common, push and pull
        // counts for sales only, for example common 40, push 2, pull 5.
        dbIdList = database.salesDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getSaleList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getSaleList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleIds());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleIds());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(5, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setSaleIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setSaleIds(pullIdEntitySync);
        Log.d("ThoroughSyncing", "Result- common Sales Ids = " + commonDbIdAndServerSyncSet.size() + ", sales ID for Push = " + pushIdDifferenceDataSet.size() + ", sales ID for Pull = " + pullIdDifferenceDataSet.size());

        dbIdList = database.journalDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getJournalList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getJournalList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getJournalIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getJournalIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(12, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setJournalIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setJournalIds(pullIdEntitySync);

        dbIdList = database.purchaseDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getPurchaseList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getPurchaseList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(6, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setPurchaseIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setPurchaseIds(pullIdEntitySync);

        dbIdList = database.expensesDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getExpenseList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getExpenseList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getExpenseIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getExpenseIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(7, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setExpenseIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setExpenseIds(pullIdEntitySync);

        // Fund transfer keys are read through the bank/cash transfer DAO and matched against the
        // server's fund transfer list and deleted list.
        dbIdList = database.bankCashTransferDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getFundTransferList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getFundTransferList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getFundTransferIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getFundTransferIdList());

        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(9, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setFundTransferIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setFundTransferIds(pullIdEntitySync);

        dbIdList = database.paymentDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getPaymentList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getPaymentList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPaymentIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPaymentIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(8, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setPaymentIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setPaymentIds(pullIdEntitySync);

        dbIdList = database.productDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getProductList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getProductList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getProductIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getProductIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(4, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setProductIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setProductIds(pullIdEntitySync);

        dbIdList = database.estimateDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getEstimateList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getEstimateList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEstimateIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEstimateIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(16, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setEstimateIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setEstimateIds(pullIdEntitySync);

        dbIdList = database.purchaseOrderDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getPurchaseOrderList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getPurchaseOrderList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseOrderIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseOrderIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(15, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setPurchaseOrderIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setPurchaseOrderIds(pullIdEntitySync);

        // Sale order keys come from getSaleOrderDao, and the same DAO supplies the order-to-sale
        // mapping keys further down.
        dbIdList = database.getSaleOrderDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getSaleOrderList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getSaleOrderList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleOrderIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleOrderIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(14, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setSaleOrderIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setSaleOrderIds(pullIdEntitySync);

        dbIdList = database.capitalTransactionDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getCapitalTransactionList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getCapitalTransactionList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getCapitalTransactionIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getCapitalTransactionIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(10, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setCapitalTransactionIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setCapitalTransactionIds(pullIdEntitySync);

        // Other income keys come from the capital transaction DAO through a separate query. They
        // are compared with the server's own other-income list, deleted list and type number, so
        // the two kinds of entry are reconciled separately even though they share a DAO.
        dbIdList = database.capitalTransactionDao().getOtherIncomeUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getOtherIncomeList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getOtherIncomeList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOtherIncomeIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOtherIncomeIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(11, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setOtherIncomeIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setOtherIncomeIds(pullIdEntitySync);


        dbIdList = database.taxTransactionDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getTaxTransactionList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getTaxTransactionList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getTaxTransactionIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getTaxTransactionIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(13, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setTaxTransactionIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setTaxTransactionIds(pullIdEntitySync);

        // Order-to-purchase mapping keys come from the purchase order DAO and are handled as an
        // entity of their own, with their own deleted list and type number.
        dbIdList = database.purchaseOrderDao().getPurchaseMappingUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getOrderPurchaseMappingList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getOrderPurchaseMappingList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOrderPurchaseMappingIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOrderPurchaseMappingIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(21, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setOrderPurchaseMappingIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setOrderPurchaseMappingIds(pullIdEntitySync);

        // Order-to-sale mapping keys likewise come from the sale order DAO, with their own deleted
        // list and type number.
        dbIdList = database.getSaleOrderDao().getSaleMappingUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getOrderSaleMappingList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getOrderSaleMappingList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOrderSaleMappingIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getOrderSaleMappingIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(20, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setOrderSaleMappingIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setOrderSaleMappingIds(pullIdEntitySync);

        // Payment link keys are read through linkWithPaymentDao and matched against the server's
        // payment link list.
        dbIdList = database.linkWithPaymentDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getPaymentLinkList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getPaymentLinkList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPaymentLinkIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPaymentLinkIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(19, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setPaymentLinkIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setPaymentLinkIds(pullIdEntitySync);

        dbIdList = database.reconciliationDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getReconcileList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getReconcileList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getReconcileIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getReconcileIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(17, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setReconcileIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setReconcileIds(pullIdEntitySync);

        dbIdList = database.termsAndConditionDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getTermsAndConditionList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getTermsAndConditionList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getTermsAndConditionIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getTermsAndConditionIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(18, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setTermsConditionIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setTermsConditionIds(pullIdEntitySync);

        dbIdList = database.emailTemplateDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getEmailTemplateList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getEmailTemplateList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEmailTemplateIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEmailTemplateIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(22, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setEmailTemplateIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setEmailTemplateIds(pullIdEntitySync);

        dbIdList = database.salesReturnDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getSaleReturnList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getSaleReturnList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleReturnIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getSaleReturnIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(23, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setSaleReturnIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setSaleReturnIds(pullIdEntitySync);

        dbIdList = database.purchaseReturnDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getPurchaseReturnList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getPurchaseReturnList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseReturnIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getPurchaseReturnIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(24, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setPurchaseReturnIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setPurchaseReturnIds(pullIdEntitySync);

        dbIdList = database.writeOffDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getWriteOffList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getWriteOffList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getWriteOffIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getWriteOffIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(25, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setWriteOffIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setWriteOffIds(pullIdEntitySync);

        dbIdList = database.receiptDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getReceiptList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getReceiptList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getReceiptIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getReceiptIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(26, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setReceiptIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setReceiptIds(pullIdEntitySync);

        dbIdList = database.balanceSheetCategoryDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getBalanceSheetCategoryList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getBalanceSheetCategoryList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getBalanceSheetCategoryIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getBalanceSheetCategoryIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(27, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setBalanceSheetCategoryIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setBalanceSheetCategoryIds(pullIdEntitySync);

        // Sub-category keys come from the balance sheet category DAO and are matched against the
        // server's sub-category child list, not its category list.
        dbIdList = database.balanceSheetCategoryDao().getSubCategoryUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getBalanceSheetSubCategoryChildList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getBalanceSheetSubCategoryChildList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getBalanceSheetSubCategoryChildIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getBalanceSheetSubCategoryChildIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(28, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setBalanceSheetSubCategoryChildIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setBalanceSheetSubCategoryChildIds(pullIdEntitySync);

        // Online store sale orders keep their own push and pull lists. pushDataToServer later
        // marks them together with orgId.
        dbIdList = database.onlineStoreSaleOrderDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getEcommSaleOrderList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getEcommSaleOrderList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEcommSaleOrderIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getEcommSaleOrderIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(31, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setEcommSaleOrderIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setEcommSaleOrderIds(pullIdEntitySync);

        dbIdList = database.productCategoryDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getProductCategoryList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getProductCategoryList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pushIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getProductCategoryIdList());
        pullIdDifferenceDataSet.removeAll(serverAllUniqueData.getDeletedIds().getProductCategoryIdList());
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(29, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setProductCategoryIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setProductCategoryIds(pullIdEntitySync);

        // Store products form the last block, so the end log that follows marks the end of
        // matching for every entity.
        dbIdList = database.onlineStoreProductDao().getUniqueKeyList(orgId);
        pushIdDifferenceDataSet = new HashSet<>(dbIdList);
        serverSyncSet = new HashSet<>(serverAllUniqueData.getEcommProductList());
        pullIdDifferenceDataSet = new HashSet<>(serverAllUniqueData.getEcommProductList());
        commonDbIdAndServerSyncSet = new HashSet<>(dbIdList);
        commonDbIdAndServerSyncSet.retainAll(serverSyncSet);
        pushIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        pullIdDifferenceDataSet.removeAll(commonDbIdAndServerSyncSet);
        // The server's deleted ids hold no list for store products. Rejected ones are left out of
        // the pull under the type the store product sync records them with.
        pullIdDifferenceDataSet.removeAll(database.syncRejectedDao().getRejectedKeysByType(Constance.ENTITY_TYPE_ECOMMERCE_PRODUCT, orgId));
        pushIdEntitySync = new ArrayList<>(pushIdDifferenceDataSet);
        allPushIdList.setEcommProductIds(pushIdEntitySync);
        pullIdEntitySync = new ArrayList<>(pullIdDifferenceDataSet);
        allPullIdList.setEcommProductIds(pullIdEntitySync);
        Log.d("ThoroughSyncing", "dataMatchProcess() : End");
    }

    /**
     * WorkManager calls this on a background thread. The run goes: foreground notification,
     * createObject, receiver registration, a stop check, then the token decision. Success is
     * returned whenever no exception escapes, including runs that failed inside getAllUniqueIds,
     * because that method catches its own errors and reports them through hideSyncProgress. The
     * finally block always tries to unregister the receiver.
     */
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("ThoroughSyncing", "onCreate");
        try {
            // Uses the ForegroundInfo built by showNotification. That call also posts the
            // notification and prepares the builder that later progress updates reuse.
            Utils.setForegroundAsyncIfAllowed(context, this, showNotification(context, SYNC_THOROUGH_NOTIFICATION_ID, "Thorough Syncing......."));
            createObject();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
            filter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER");
            // Apps targeting Android 14 (API 34) must pass an exported flag when registering a
            // receiver for non-system broadcasts from a context, hence the branch.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            else
                context.registerReceiver(mReceiver, filter);
            // Checked after setup, so a run cancelled during setup returns failure before any
            // network work starts.
            if (isStopped()) {
                return ListenableWorker.Result.failure();
            }
            Log.d("ThoroughSyncing", "handleMessage");
            // Hours between the stored token expiry time (0 when absent) and now. At 48 or less
            // the token is refreshed first; otherwise syncing starts with the current token.
            // Example: a difference of 30 takes the refresh path, while 72 goes straight to
            // startSyncing.
            long differenceTimeNowToExpire = DateUtil.getDateDifferenceInHours(PreferenceUtils.readFromPreferences(context,
                    "app_access_token_expire_date", 0L), new Date().getTime());
            organizationEntity = AccountingApplication.getInstance().getOrganization();
            if (differenceTimeNowToExpire <= 48L) {
                syncProcessInitialization();
            } else {
                startSyncing();
            }
            Log.d("ThoroughSyncing", "Result Success");
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return ListenableWorker.Result.failure();
        } finally {
            try {
                // onStopped may already have unregistered the receiver. Android throws
                // IllegalArgumentException for a receiver that is not registered, and that
                // exception is ignored here.
                context.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }

        }
    }


    /**
     * Runs one full sync pass: announce the start, fetch every server key for the organisation,
     * match, set totals, check versions, push, pull, then either rerun or finish. Each isStopped
     * check abandons the pass without calling hideSyncProgress. Any exception ends the pass
     * through status 6 and hideSyncProgress(1).
     */
    void getAllUniqueIds() {
        if (isStopped()) {
            return;
        }
        try {
            long orgId;
            Response<ThoroughSyncDataModel> thoroughSyncDataModelResponse;
            String accessToken, uuid = "";
            ThoroughSyncDataModel thorughSycModel;
            boolean appVersionStatus;

            // Status 1 tells listeners on the sync status action that a pass has started.
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 1, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);

            accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);

            // Blocking Retrofit call. The organisation id used here is read fresh from preferences
            // into a local variable, separate from the field set in createObject.
            thoroughSyncDataModelResponse = ApiFactory.createService().getThoroughSyncIds(accessToken, uuid, orgId).execute();
            if (thoroughSyncDataModelResponse.isSuccessful()) {
                Log.d("ThoroughSyncing", "Receive a All uniqueKey Data" + DateUtil.getCurrentSysTime());
                thorughSycModel = thoroughSyncDataModelResponse.body();
                if (thorughSycModel != null) {
                    if (thorughSycModel.getStatus() == 200) {
                        dataMatchProcess(thorughSycModel);

                        ThoroughSyncUtils.setTotalSyncCount(context, allPushIdList);

                        // With receiving off, the receiver shows send progress. It switches to
                        // receive progress only after the push.
                        SyncPreference.setIsDataReceivingStart(context, false);
                        if (isStopped()) {
                            return;
                        }
                        // The version check sits between matching and pushing. When it returns
                        // false, nothing is pushed or pulled, and the pass ends through the
                        // update-app branch below.
                        appVersionStatus = getAppDBVersionSyncCall();
                        // Each of these events adds exactly one to a counter, however many records
                        // were sent or received. The receiver's cap at 100% absorbs any overshoot.
                        updateTotalSendEvent();

                        if (appVersionStatus) {
                            // A stop between phases leaves the pass without teardown here;
                            // onStopped cancels the notification and unregisters the receiver
                            // instead.
                            if (isStopped()) {
                                return;
                            }
                            pushDataToServer();
                            updateTotalSendEvent();
                            updateTotalReceiveEvent();

                            if (isStopped()) {
                                return;
                            }

                            // Switching the flag first makes the receiver compute receive
                            // progress. uniqueIdsForPullingData then gets the pull list before
                            // pullDataFromServer runs.
                            SyncPreference.setIsDataReceivingStart(context, true);
                            ThoroughSyncUtils.uniqueIdsForPullingData(context, allPullIdList);
                            pullDataFromServer();
                            updateTotalReceiveEvent();
                            // The first-time flag is cleared only when no controller reported a
                            // failure status during this pass.
                            if (!isSyncFailed) {
                                SyncPreference.setFirstTimeSync(context, false);
                            }

                            // If another sync was requested while this pass ran, the flag is
                            // cleared and a new pass starts at once through startSyncing, nested
                            // inside this one. That pass recomputes both shared lists from a new
                            // server snapshot and does its own teardown, so this branch does not
                            // call hideSyncProgress.
                            if (SyncPreference.getSyncRequestFlag(context)) {
                                SyncPreference.setSyncRequestFlag(context, false);
                                startSyncing();
                            } else {
                                // The last-sync time is recorded only for a pass without reported
                                // failures, while the end broadcast and teardown happen either
                                // way.
                                if (!isSyncFailed) {
                                    SyncPreference.setSyncLastUpdatedTime(getApplicationContext(), Calendar.getInstance().getTimeInMillis());
                                }
                                SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
                                hideSyncProgress(0);
                                Utils.printLogVerbose("SYNC_PROCESS_TEST", "---SYNC PROCESS END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
                            }
                        } else {
                            // DB version mismatch: the update-app action is broadcast, then the
                            // pass is torn down with result 0, which shows no toast.
                            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 2, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_UPDATE_APP", false);
                            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
                            hideSyncProgress(0);
                        }
                    } else if (thorughSycModel.getStatus() == 428) {
                        // Status 428 and, just below, 403 hand control to Utils.onReLoginFailed.
                        // These and the logging-only failure branches end the pass without calling
                        // hideSyncProgress.
                        Utils.onReLoginFailed(context, 428, 2);
                    } else if (thorughSycModel.getStatus() == 403) {
                        Utils.onReLoginFailed(context, 428, 1);
                    } else {
                        Log.d("ThoroughSyncing", "response fail because thorughSycModel.getStatus() not 200");
                    }
                } else {
                    Log.d("ThoroughSyncing", "response fail because thorughSycModel null");
                }
            } else {
                Log.d("ThoroughSyncing", "response fail");
            }
        } catch (Exception e) {
            // Any exception thrown during the pass ends it as failed: status 6 and
            // hideSyncProgress(1), which shows the generic failure toast.
            e.printStackTrace();
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
            hideSyncProgress(1);
        }
    }


    /**
     * Callback from AccessTokenUtils after syncProcessInitialization. Status 200 starts the sync
     * pass; any other status ends the run as failed with the generic toast.
     */
    @Override
    public void onAccessTokenResponse(int serverStatus, int entityType) {
        if (serverStatus == 200) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 1 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            startSyncing();
        } else {
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", false);
            hideSyncProgress(1);
        }
    }


    /**
     * Every controller reports its status through this callback. Only 2, 403, 406 and 414 have an
     * effect. They map to hideSyncProgress results 1, 2, 406 and 414, the pass is marked failed,
     * and the inventory update status is set to false. Example: a controller reporting 403 shows
     * the logout toast and prevents the last sync time from being recorded. Any other status,
     * including 200, is only logged.
     */
    @Override
    public void onServerResponse(int serverStatus, int entityType) {
        int syncStatus = 0;
        Utils.printLogVerbose("ThoroughSyncing", "<<<serverStatus>>> " + serverStatus + " <<<entityFlag>>> " + entityType);
        if (serverStatus == 2 || serverStatus == 403 || serverStatus == 406 || serverStatus == 414) {
            if (serverStatus == 2) {
                syncStatus = 1;
            } else if (serverStatus == 403) {
                syncStatus = 2;
            } else if (serverStatus == 406) {
                syncStatus = 406;
            } else if (serverStatus == 414) {
                syncStatus = 414;
            }
            hideSyncProgress(syncStatus);
            isSyncFailed = true;
            SyncPreference.setInventoryUpdateStatus(context, false);
        }
    }

    @Override
    public void onServerResponseWhenRejected(int serverResponseCode) {

    }

    @Override
    public void onServerResponseWhenReported(int serverResponseCode) {
    }

    /**
     * The pull list comes from dataMatchProcess, so this callback has no work here.
     */
    @Override
    public void uniqueIdsForPullingData(PullIdResponse pullIdList) {

    }

    /**
     * WorkManager calls this when the work is cancelled or stopped. Both this method and doWork's
     * finally block unregister the receiver, so whichever runs second hits the ignored
     * IllegalArgumentException. Clearing the notification removes the progress bar even when no
     * teardown ran.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        try {
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        clearNotification();
    }

    /**
     * Pushes every local-only key list. For each non-empty list, the matching rows are first
     * marked pending, then the entity's controller is told to post. The post methods take no id
     * arguments, so the database mark is what ties each post to these keys. Entities run in a
     * fixed order, sales first and product categories last, and a null or empty list skips that
     * entity.
     */
    void pushDataToServer() {
        if (allPushIdList.getSaleIds() != null && allPushIdList.getSaleIds().size() > 0) {
            database.salesDao().markPendingForPush(allPushIdList.getSaleIds());
            saleController.postSaleCall();
        }

        if (allPushIdList.getAccountIds() != null && allPushIdList.getAccountIds().size() > 0) {
            database.accountsDao().markPendingForPush(allPushIdList.getAccountIds());
            accountController.postAccountAndClientCall();
        }

        if (allPushIdList.getJournalIds() != null && allPushIdList.getJournalIds().size() > 0) {
            database.journalDao().markPendingForPush(allPushIdList.getJournalIds());
            journalController.postJournalCall();
        }

        if (allPushIdList.getPurchaseIds() != null && allPushIdList.getPurchaseIds().size() > 0) {
            database.purchaseDao().markPendingForPush(allPushIdList.getPurchaseIds());
            purchaseController.postPurchaseCall();
        }

        if (allPushIdList.getExpenseIds() != null && allPushIdList.getExpenseIds().size() > 0) {
            database.expensesDao().markPendingForPush(allPushIdList.getExpenseIds());
            expenseController.postExpenseCall();
        }

        if (allPushIdList.getFundTransferIds() != null && allPushIdList.getFundTransferIds().size() > 0) {
            database.bankCashTransferDao().markPendingForPush(allPushIdList.getFundTransferIds());
            fundTransferController.postFundTransferCall();
        }

        if (allPushIdList.getPaymentIds() != null && allPushIdList.getPaymentIds().size() > 0) {
            database.paymentDao().markPendingForPush(allPushIdList.getPaymentIds());
            paymentController.postPaymentCall();
        }

        if (allPushIdList.getProductIds() != null && allPushIdList.getProductIds().size() > 0) {
            database.productDao().markPendingForPush(allPushIdList.getProductIds());
            syncProductController.postProductCall();
        }

        // Store products, store sale orders and, further down, balance sheet categories and
        // sub-categories pass orgId to their mark methods. The other DAOs take only the ids.
        if (allPushIdList.getEcommProductIds() != null && allPushIdList.getEcommProductIds().size() > 0) {
            database.onlineStoreProductDao().markPendingForPush(allPushIdList.getEcommProductIds(), orgId);
            onlineStoreProductController.postOnlineStoreProductCall();
        }
        if (allPushIdList.getEstimateIds() != null && allPushIdList.getEstimateIds().size() > 0) {
            database.estimateDao().markPendingForPush(allPushIdList.getEstimateIds());
            syncEstimateController.postEstimateCall();
        }

        if (allPushIdList.getPurchaseOrderIds() != null && allPushIdList.getPurchaseOrderIds().size() > 0) {
            database.purchaseOrderDao().markPendingForPush(allPushIdList.getPurchaseOrderIds());
            syncPurchaseOrderController.postPurchaseOrderCall();
        }
        if (allPushIdList.getSaleOrderIds() != null && allPushIdList.getSaleOrderIds().size() > 0) {
            database.getSaleOrderDao().markPendingForPush(allPushIdList.getSaleOrderIds());
            syncSaleOrdController.postSaleOrderCall();
        }

        if (allPushIdList.getEcommSaleOrderIds() != null && allPushIdList.getEcommSaleOrderIds().size() > 0) {
            database.onlineStoreSaleOrderDao().markPendingForPush(allPushIdList.getEcommSaleOrderIds(), orgId);
            onlineStoreSaleOrdController.postOnlineStoreSaleOrderCall();
        }

        if (allPushIdList.getCapitalTransactionIds() != null && allPushIdList.getCapitalTransactionIds().size() > 0) {
            database.capitalTransactionDao().markPendingForPush(allPushIdList.getCapitalTransactionIds());
            capitalTransactionController.postCapitalTransactionCall();
        }

        if (allPushIdList.getOtherIncomeIds() != null && allPushIdList.getOtherIncomeIds().size() > 0) {
            // Other income is marked through the capital transaction DAO's own method, matching
            // how its keys were read in dataMatchProcess.
            database.capitalTransactionDao().markOtherIncomePendingForPush(allPushIdList.getOtherIncomeIds());
            otherIncomeController.postOtherIncomeCall();
        }

        if (allPushIdList.getTaxTransactionIds() != null && allPushIdList.getTaxTransactionIds().size() > 0) {
            database.taxTransactionDao().markPendingForPush(allPushIdList.getTaxTransactionIds());
            taxTransactionController.postTaxTransactionCall();
        }

        // The two mapping kinds are pushed after the purchase orders and sale orders above.
        if (allPushIdList.getOrderPurchaseMappingIds() != null && allPushIdList.getOrderPurchaseMappingIds().size() > 0) {
            database.purchaseOrderDao().markPurchaseMappingPendingForPush(allPushIdList.getOrderPurchaseMappingIds());
            syncPurchaseOrderController.postPurchaseOrderMappingCall();
        }
        if (allPushIdList.getOrderSaleMappingIds() != null && allPushIdList.getOrderSaleMappingIds().size() > 0) {
            database.getSaleOrderDao().markSaleMappingPendingForPush(allPushIdList.getOrderSaleMappingIds());
            syncSaleOrdController.postSaleOrderMappingCall();
        }

        if (allPushIdList.getPaymentLinkIds() != null && allPushIdList.getPaymentLinkIds().size() > 0) {
            database.linkWithPaymentDao().markPendingForPush(allPushIdList.getPaymentLinkIds());
            paymentLinkController.postPaymentLinksCall();
        }

        if (allPushIdList.getReconcileIds() != null && allPushIdList.getReconcileIds().size() > 0) {
            database.reconciliationDao().markPendingForPush(allPushIdList.getReconcileIds());
            reconcileController.postReconcileCall();
        }

        if (allPushIdList.getTermsConditionIds() != null && allPushIdList.getTermsConditionIds().size() > 0) {
            database.termsAndConditionDao().markPendingForPush(allPushIdList.getTermsConditionIds());
            termsAndConditionController.postTermsAndConditionCall();
        }

        if (allPushIdList.getEmailTemplateIds() != null && allPushIdList.getEmailTemplateIds().size() > 0) {
            database.emailTemplateDao().markPendingForPush(allPushIdList.getEmailTemplateIds());
            emailTemplateController.postEmailTemplateCall();
        }

        if (allPushIdList.getSaleReturnIds() != null && allPushIdList.getSaleReturnIds().size() > 0) {
            database.salesReturnDao().markPendingForPush(allPushIdList.getSaleReturnIds());
            saleReturnController.postSaleReturnCall();
        }

        if (allPushIdList.getPurchaseReturnIds() != null && allPushIdList.getPurchaseReturnIds().size() > 0) {
            database.purchaseReturnDao().markPendingForPush(allPushIdList.getPurchaseReturnIds());
            purchaseReturnController.postPurchaseReturnCall();
        }

        if (allPushIdList.getWriteOffIds() != null && allPushIdList.getWriteOffIds().size() > 0) {
            database.writeOffDao().markPendingForPush(allPushIdList.getWriteOffIds());
            writeOffController.postWriteOffCall();
        }

        if (allPushIdList.getReceiptIds() != null && allPushIdList.getReceiptIds().size() > 0) {
            database.receiptDao().markPendingForPush(allPushIdList.getReceiptIds());
            receiptController.postReceiptCall();
        }

        if (allPushIdList.getBalanceSheetCategoryIds() != null && allPushIdList.getBalanceSheetCategoryIds().size() > 0) {
            database.balanceSheetCategoryDao().markPendingForPush(allPushIdList.getBalanceSheetCategoryIds(), orgId);
            balanceSheetCategoryController.postBalanceSheetCategoryCall();
        }

        if (allPushIdList.getBalanceSheetSubCategoryChildIds() != null && allPushIdList.getBalanceSheetSubCategoryChildIds().size() > 0) {
            database.balanceSheetCategoryDao().markSubCategoryPendingForPush(allPushIdList.getBalanceSheetSubCategoryChildIds(), orgId);
            balanceSheetSubCategoryController.postBalanceSheetSubCategoryCall();
        }


        if (allPushIdList.getProductCategoryIds() != null && allPushIdList.getProductCategoryIds().size() > 0) {
            database.productCategoryDao().markPendingForPush(allPushIdList.getProductCategoryIds());
            syncProductCategoryController.postProductCategoryCall();
        }


    }

    /**
     * Pulls every server-only key list through its controller, in the same entity order as the
     * push, skipping null or empty lists. Some pull methods also take false as a second argument.
     * Server deletions are applied near the end, after balance sheet sub-categories and before
     * product categories.
     */
    void pullDataFromServer() {

        if (allPullIdList.getSaleIds() != null && allPullIdList.getSaleIds().size() > 0) {
            saleController.pullSaleData(allPullIdList.getSaleIds(), false);
        }

        if (allPullIdList.getAccountIds() != null && allPullIdList.getAccountIds().size() > 0) {
            accountController.pullAccountAndClientApi(allPullIdList.getAccountIds());
        }

        if (allPullIdList.getJournalIds() != null && allPullIdList.getJournalIds().size() > 0) {
            journalController.pullJournalData(allPullIdList.getJournalIds());
        }

        if (allPullIdList.getPurchaseIds() != null && allPullIdList.getPurchaseIds().size() > 0) {
            purchaseController.pullPurchaseData(allPullIdList.getPurchaseIds(), false);
        }

        if (allPullIdList.getExpenseIds() != null && allPullIdList.getExpenseIds().size() > 0) {
            expenseController.pullExpenseData(allPullIdList.getExpenseIds());
        }

        if (allPullIdList.getFundTransferIds() != null && allPullIdList.getFundTransferIds().size() > 0) {
            fundTransferController.pullFundTransferData(allPullIdList.getFundTransferIds());
        }

        if (allPullIdList.getPaymentIds() != null && allPullIdList.getPaymentIds().size() > 0) {
            paymentController.pullPaymentData(allPullIdList.getPaymentIds());
        }
        if (allPullIdList.getProductIds() != null && allPullIdList.getProductIds().size() > 0) {
            syncProductController.pullProductData(allPullIdList.getProductIds(), false);
        }
        if (allPullIdList.getEcommProductIds() != null && allPullIdList.getEcommProductIds().size() > 0) {
            onlineStoreProductController.pullOnlineStoreProductData(allPullIdList.getEcommProductIds());
        }

        if (allPullIdList.getEstimateIds() != null && allPullIdList.getEstimateIds().size() > 0) {
            syncEstimateController.pullEstimateData(allPullIdList.getEstimateIds());
        }
        if (allPullIdList.getPurchaseOrderIds() != null && allPullIdList.getPurchaseOrderIds().size() > 0) {
            syncPurchaseOrderController.pullPurchaseOrderData(allPullIdList.getPurchaseOrderIds());
        }
        if (allPullIdList.getSaleOrderIds() != null && allPullIdList.getSaleOrderIds().size() > 0) {
            syncSaleOrdController.pullSaleOrderData(allPullIdList.getSaleOrderIds());
        }
        if (allPullIdList.getEcommSaleOrderIds() != null && allPullIdList.getEcommSaleOrderIds().size() > 0) {
            onlineStoreSaleOrdController.pullOnlineStoreSaleOrderData(allPullIdList.getEcommSaleOrderIds());
        }
        if (allPullIdList.getCapitalTransactionIds() != null && allPullIdList.getCapitalTransactionIds().size() > 0) {
            capitalTransactionController.pullCapitalTransactionData(allPullIdList.getCapitalTransactionIds());
        }
        if (allPullIdList.getOtherIncomeIds() != null && allPullIdList.getOtherIncomeIds().size() > 0) {
            otherIncomeController.pullOtherIncomeData(allPullIdList.getOtherIncomeIds());
        }
        if (allPullIdList.getTaxTransactionIds() != null && allPullIdList.getTaxTransactionIds().size() > 0) {
            taxTransactionController.pullTaxTransactionCall(allPullIdList.getTaxTransactionIds());
        }
        if (allPullIdList.getOrderPurchaseMappingIds() != null && allPullIdList.getOrderPurchaseMappingIds().size() > 0) {
            syncPurchaseOrderController.pullPurchaseOrderMappingData(allPullIdList.getOrderPurchaseMappingIds());
        }
        if (allPullIdList.getOrderSaleMappingIds() != null && allPullIdList.getOrderSaleMappingIds().size() > 0) {
            syncSaleOrdController.pullSaleOrderMappingData(allPullIdList.getOrderSaleMappingIds());
        }
        if (allPullIdList.getPaymentLinkIds() != null && allPullIdList.getPaymentLinkIds().size() > 0) {
            paymentLinkController.pullPaymentLinksCall(allPullIdList.getPaymentLinkIds());
        }

        if (allPullIdList.getReconcileIds() != null && allPullIdList.getReconcileIds().size() > 0) {
            reconcileController.pullReconcileCall(allPullIdList.getReconcileIds(), false);
        }

        if (allPullIdList.getTermsConditionIds() != null && allPullIdList.getTermsConditionIds().size() > 0) {
            termsAndConditionController.pullTermsConditionCall(allPullIdList.getTermsConditionIds());
        }

        if (allPullIdList.getEmailTemplateIds() != null && allPullIdList.getEmailTemplateIds().size() > 0) {
            emailTemplateController.pullEmailTemplateData(allPullIdList.getEmailTemplateIds());
        }

        if (allPullIdList.getSaleReturnIds() != null && allPullIdList.getSaleReturnIds().size() > 0) {
            saleReturnController.pullSaleReturnData(allPullIdList.getSaleReturnIds(), false);
        }

        if (allPullIdList.getPurchaseReturnIds() != null && allPullIdList.getPurchaseReturnIds().size() > 0) {
            purchaseReturnController.pullPurchaseReturnData(allPullIdList.getPurchaseReturnIds(), false);
        }

        if (allPullIdList.getWriteOffIds() != null && allPullIdList.getWriteOffIds().size() > 0) {
            writeOffController.pullWriteOffData(allPullIdList.getWriteOffIds());
        }

        if (allPullIdList.getReceiptIds() != null && allPullIdList.getReceiptIds().size() > 0) {
            receiptController.pullReceiptsData(allPullIdList.getReceiptIds());
        }

        if (allPullIdList.getBalanceSheetCategoryIds() != null && allPullIdList.getBalanceSheetCategoryIds().size() > 0) {
            balanceSheetCategoryController.pullBalanceSheetCategoryData(allPullIdList.getBalanceSheetCategoryIds());
        }

        if (allPullIdList.getBalanceSheetSubCategoryChildIds() != null && allPullIdList.getBalanceSheetSubCategoryChildIds().size() > 0) {
            balanceSheetSubCategoryController.pullBalanceSheetSubCategoryData(allPullIdList.getBalanceSheetSubCategoryChildIds());
        }

        // Runs whenever the deleted-ids object is non-null, even if every list inside it is empty,
        // and after the other pulls above it.
        if (allPullIdList.getDeletedIds() != null) {
            deleteEntryController.deleteRecordsFromDb(allPullIdList.getDeletedIds());
        }

        if (allPullIdList.getProductCategoryIds() != null && allPullIdList.getProductCategoryIds().size() > 0) {
            syncProductCategoryController.pullProductCategoryData(allPullIdList.getProductCategoryIds());
        }

    }

    /**
     * Marks the notification as showing and resets the receive latch. It then builds an ongoing,
     * non-auto-cancelling notification at 0 of 100 progress, posts it, and returns it as
     * ForegroundInfo for the worker. The builder is kept in the field so updateNotification can
     * change the same notification later.
     */
    public ForegroundInfo showNotification(Context context, int notificationId, String task) {
        isNotificationShowing = true;
        isReceivingComplete = false;
        // Replaces the manager fetched in the constructor with one from the context passed in.
        notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        String channelId = Utils.createNotificationChannel(context, "101099889");
        builder = new NotificationCompat.Builder(context, channelId)
                .setOngoing(true)
                .setSmallIcon(2131231104)
                .setColor(this.context.getResources().getColor(2131100777))
                .setContentTitle(context.getString(2131887767))
                .setAutoCancel(false)
                .setContentText(task)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setProgress(100, 0, false);

        notificationManager.notify(notificationId, builder.build());
        // From Android 14 (API 34), a foreground service must state its type, so the data-sync
        // type is passed there; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new ForegroundInfo(notificationId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            return new ForegroundInfo(notificationId, builder.build());
        }
    }

    /**
     * Entry to a sync pass, called by doWork, by onAccessTokenResponse after a token refresh, by
     * ServiceHandler, and by getAllUniqueIds when a rerun was requested.
     */
    void startSyncing() {
        Log.d("ThoroughSyncing", "startSyncing() method call." + DateUtil.getCurrentSysTime());
        getAllUniqueIds();
    }

    /**
     * Makes the same token-expiry decision as doWork, but on the Looper it is built with, whenever
     * it handles a message.
     */
    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long differenceTimeNowToExpire = DateUtil.getDateDifferenceInHours(PreferenceUtils.readFromPreferences(context,
                    "app_access_token_expire_date", 0L), new Date().getTime());
            organizationEntity = AccountingApplication.getInstance().getOrganization();
            if (differenceTimeNowToExpire <= 48L) {
                syncProcessInitialization();
            } else {
                startSyncing();
            }
        }
    }

    /**
     * Turns count broadcasts into notification progress while the notification is showing. In the
     * receive phase, progress is the received count times 100 divided by the records to receive.
     * For example, 30 of 120 gives 25, and 1 of 3 gives 33 because integer division rounds down; a
     * zero total gives 0. Once receiving reaches 100, no more receive updates are posted, while
     * the send phase has no such latch. Errors are recorded to Crashlytics.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.d("ThoroughSyncing", "BroadcastRceiver - onReceive");
                if (isNotificationShowing) {
                    // The phase shown depends on the receiving flag, which getAllUniqueIds
                    // switches between push and pull.
                    boolean isReceiving1 = SyncPreference.getIsDataReceivingStart(context);
                    int totalEntityToReceive = SyncPreference.getTotalRecordsToReceive(context);
                    int totalEntityToSend = SyncPreference.getTotalRecordToSend(context);
                    if (isReceiving1) {
                        int progress = 0;
                        if (totalEntityToReceive > 0) {
                            progress = (SyncPreference.getReceivedCountTotal(context) * 100) / totalEntityToReceive;
                        }
                        // Capped because nothing here keeps the counter from passing the total.
                        if (progress > 100) {
                            progress = 100;
                        }
                        if (!isReceivingComplete) {
                            updateNotification(SYNC_THOROUGH_NOTIFICATION_ID, progress, context.getString(2131889224));
                        }
                        // Set after posting, so the 100% update itself is shown once before later
                        // receive updates are skipped.
                        if (progress == 100) {
                            isReceivingComplete = true;
                        }
                    } else {
                        int progress = 0;
                        if (totalEntityToSend > 0) {
                            // Same formula for sending: the send count times 100 over the records
                            // to send, with 0 when no send total is stored.
                            progress = (SyncPreference.getSendCountTotal(context) * 100) / totalEntityToSend;
                        }
                        if (progress > 100) {
                            progress = 100;
                        }
                        updateNotification(SYNC_THOROUGH_NOTIFICATION_ID, progress, context.getString(2131889225));
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    };

}
