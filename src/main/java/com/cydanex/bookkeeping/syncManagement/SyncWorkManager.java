/*
 * Runs one background synchronization pass between the local accounting database and the server as
 * a WorkManager Worker. doWork reads its input flags and, for non-FCM runs, promotes itself to a
 * foreground notification and registers a progress receiver. It then builds one controller per
 * record type with this worker as their callback, and either refreshes the access token first or
 * calls startSyncing directly. startSyncing checks the organisation and the server-side DB
 * version, repairs duplicate payments, seeds first-sync watermarks, pushes local changes, fetches
 * the IDs to pull, pulls each record type and applies server deletions. Controllers report back
 * through onServerResponse, which sets the shared isSyncFailed flag that gates the push and pull
 * calls still to come, and through uniqueIdsForPullingData, which fills allPullIdList and the
 * progress totals that mReceiver turns into notification percentages.
 */
package com.cydanex.bookkeeping.syncManagement;

import response.AccountValidationResponse;
import response.AppVersionResponse;

import retrofit2.Call;
import retrofit2.Callback;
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

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network.ApiFactory;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.SyncRejectedEntity;
import com.cydanex.bookkeeping.inAppPurchase.AccessTokenUtils;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidInfo;
import com.cydanex.bookkeeping.network.requestModel.DeviceUuidWrapper;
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
import com.cydanex.bookkeeping.syncManagement.syncOnlineStore.OnlineStoreController;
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
import com.cydanex.bookkeeping.syncManagement.syncRejected.SyncRejectedController;
import com.cydanex.bookkeeping.syncManagement.syncSale.SaleController;
import com.cydanex.bookkeeping.syncManagement.syncSaleOrder.SaleOrdController;
import com.cydanex.bookkeeping.syncManagement.syncSaleReturn.SaleReturnController;
import com.cydanex.bookkeeping.syncManagement.syncTaxTransaction.TaxTransactionController;
import com.cydanex.bookkeeping.syncManagement.syncTermsAndCondition.TermsAndConditionController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.PullSyncIdsController;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.syncManagement.syncWriteOff.WriteOffController;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.prefereceData.FCMSharedPreference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the single callback for every controller built in createObject and for AccessTokenUtils,
 * so failures, pull IDs and token results from any of them land in the fields of this one
 * instance. isSyncFailed only ever changes to true here, so once any controller reports a stopping
 * status the guarded steps stay skipped for the rest of the run, including a rerun started from
 * inside startSyncing.
 */
public class SyncWorkManager extends Worker implements SyncPostCallback, AccessTokenUtils.AccessTokenResponse {

    private Context context;
    /**
     * Latched to true once the receive percentage reaches 100, after which mReceiver stops pushing
     * receive progress; showNotification resets it when a new notification is built.
     */
    private boolean isReceivingComplete = false;
    /**
     * Set by onServerResponse when a controller reports status 2, 403, 406 or 414. Each later push
     * and pull step in startSyncing checks it and is skipped once it is true, and it also keeps
     * the first-time-sync flag and the last-updated time from being written.
     */
    private boolean isSyncFailed;
    SyncPostCallback syncPostCallback;
    /**
     * Created in showNotification and mutated by updateNotification; for FCM-triggered runs
     * showNotification is not called, so it stays null and updateNotification does nothing.
     */
    private NotificationCompat.Builder builder;
    private final NotificationManager notificationManager;
    /**
     * True between showNotification and clearNotification; mReceiver ignores progress broadcasts
     * while it is false.
     */
    private boolean isNotificationShowing;
    /**
     * Used as the notification ID, the ForegroundInfo ID and, as text, the channel ID passed to
     * Utils.createNotificationChannel; clearNotification cancels the same number written as a
     * literal.
     */
    static final int SYNC_SERVICE_NOTIFICATION_ID = 101099889;
    /**
     * Read from the "is_manual" input only for non-FCM runs; together with isInForeground it
     * decides whether startSyncing broadcasts the update-app status when the version check or the
     * payment-worker check stops the pass.
     */
    boolean fromManualSync = false;
    /**
     * isInForeground is sampled once at the start of doWork and decides whether progress-count
     * broadcasts are sent; isSyncTriggeredFromFCM selects the organisation source, skips the
     * notification and receiver, and is forwarded to several pull calls and status broadcasts.
     */
    boolean isDataWiped = false, isInForeground = false, isSyncTriggeredFromFCM = false;
    DeviceRemovedResponse deviceRemovedResponse;
    PullSyncIdsController pullIdsController;
    /**
     * Set by uniqueIdsForPullingData while pullIdsController fetches keys; it stays null if that
     * call never delivers a response, and every pull step checks it for null before use.
     */
    PullIdResponse allPullIdList;
    private ServiceHandler serviceHandler;
    ProductController syncProductController;
    PaymentController paymentController;
    AccountController accountController;
    JournalController journalController;
    TaxTransactionController taxTransactionController;
    ExpenseController expenseController;
    SaleController saleController;
    PurchaseController purchaseController;
    FundTransferController fundTransferController;
    ReconcileController reconcileController;
    CapitalTransactionController capitalTransactionController;
    OtherIncomeController otherIncomeController;
    OrganisationController organisationController;
    WriteOffController writeOffController;
    AppSettingController appSettingController;
    TermsAndConditionController termsAndConditionController;
    EstimateController syncEstimateController;
    SaleOrdController syncSaleOrdController;
    PurchaseOrderController syncPurchaseOrderController;
    ProductCategoryController syncProductCategoryController;
    PaymentLinkController paymentLinkController;
    EmailTemplateController emailTemplateController;
    SaleReturnController saleReturnController;
    PurchaseReturnController purchaseReturnController;
    DeleteEntryController deleteEntryController;
    ReceiptController receiptController;
    BalanceSheetCategoryController balanceSheetCategoryController;
    BalanceSheetSubCategoryController balanceSheetSubCategoryController;
    SyncRejectedController syncRejectedController;
    private FCMSharedPreference fcmSharedPreference;
    private OrganizationEntity organizationEntity;
    OnlineStoreController onlineStoreController;
    OnlineStoreSaleOrdController syncOnlineStoreSaleOrdController;
    OnlineStoreProductController syncOnlineStoreProductController;
    DeviceSettingEntity deviceSettingEntity;

    /**
     * Organisation ID passed in the work input under "orgId" (0 when absent); only used to load
     * the organisation from the database when the run is FCM-triggered.
     */
    long orgIdFromFCM;

    /**
     * Zeroes the per-type modified-time watermarks at the end of a pass. The
     * setLastModifiedDateTime methods write only while the first-time-sync flag is set and the
     * stored value is 0. After a failed first sync, which leaves that flag set, the next run
     * reseeds these keys from local maxima; after a successful one the flag is cleared and they
     * stay 0. The app setting, purchase return and deleted entry keys are not reset here.
     */
    private void clearLastEpochTime() {
        SyncPreference.setModifiedTimePreferences(context, "account_client_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "organization_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "product_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "product_category_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "sale_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "purchase_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "expense_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "payment_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "journal_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "tax_transaction_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "capital_transaction_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "other_income_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "fund_transfer_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "estimate_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "sale_order_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "sale_order_mapping_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "purchase_order_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "purchase_order_mapping_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "reconcile_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "payment_link_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "terms_condition_entry_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "email_template_entry_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "sale_return_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "write_off_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "receipt_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "category_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "sub_category_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "online_store_sale_order_modified_time", 0L);
        SyncPreference.setModifiedTimePreferences(context, "online_store_product_modified_time", 0L);
    }

    /**
     * Handler that repeats the routing at the end of doWork on its looper. It reloads the
     * organisation, from the database by orgIdFromFCM for FCM runs and from the application
     * otherwise, then applies the same 48-hour rule to choose a token refresh or an immediate
     * startSyncing. It has no null check on the organisation, so a missing one is only rejected if
     * startSyncing runs checkOrgIdValidation.
     */
    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            // Difference in hours between the stored token expiry (0 if never saved) and now, as
            // computed by DateUtil; the comparison below uses it unchanged.
            long dateDiff = DateUtil.getDateDifferenceInHours(PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L), new Date().getTime());

            if (isSyncTriggeredFromFCM) {
                organizationEntity = AccountingAppDatabase.getInstance(context).organizationDao().getOrganizationEntityById(orgIdFromFCM);
            } else {
                organizationEntity = AccountingApplication.getInstance().getOrganization();
            }

            //if dateDiff is 48 hours or less than 48 hours
            if (dateDiff <= 48) {
                syncProcessInitialization();
            } else {
                startSyncing();
            }
        }
    }

    /**
     * Listener type accepted by init; its method has the same status-and-entity-flag shape as the
     * token callback.
     */
    public interface DeviceRemovedResponse {
        void onAccessTokenResponse(int serverResponseStatus, int entityFlag);
    }

    /**
     * The context given here is replaced by the application context in createObject; the
     * notification manager is fetched once and reused by showNotification, updateNotification and
     * clearNotification.
     */
    public SyncWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void init(SyncWorkManager.DeviceRemovedResponse deviceRemovedResponse) {
        this.deviceRemovedResponse = deviceRemovedResponse;
    }

    /**
     * Builds one controller per record type plus the pull-ID and rejected-data controllers, each
     * holding the application context and this worker as SyncPostCallback. It must run before
     * startSyncing, which calls them without null checks. If any constructor throws, the exception
     * is only recorded in Crashlytics, and the controllers after it stay null.
     */
    private void createObject() {
        try {
            this.context = getApplicationContext();
            syncPostCallback = this;
            appSettingController = new AppSettingController(context, syncPostCallback);
            organisationController = new OrganisationController(context, syncPostCallback);
            accountController = new AccountController(context, syncPostCallback);
            syncProductController = new ProductController(context, syncPostCallback);
            syncProductCategoryController = new ProductCategoryController(context, syncPostCallback);
            saleController = new SaleController(context, syncPostCallback);
            purchaseController = new PurchaseController(context, syncPostCallback);
            expenseController = new ExpenseController(context, syncPostCallback);
            paymentController = new PaymentController(context, syncPostCallback);
            fundTransferController = new FundTransferController(context, syncPostCallback);
            journalController = new JournalController(context, syncPostCallback);
            capitalTransactionController = new CapitalTransactionController(context, syncPostCallback);
            otherIncomeController = new OtherIncomeController(context, syncPostCallback);
            taxTransactionController = new TaxTransactionController(context, syncPostCallback);
            writeOffController = new WriteOffController(context, syncPostCallback);
            reconcileController = new ReconcileController(context, syncPostCallback);
            paymentLinkController = new PaymentLinkController(context, syncPostCallback);
            syncEstimateController = new EstimateController(context, syncPostCallback);
            syncSaleOrdController = new SaleOrdController(context, syncPostCallback);
            syncPurchaseOrderController = new PurchaseOrderController(context, syncPostCallback);
            deleteEntryController = new DeleteEntryController(context, syncPostCallback);
            termsAndConditionController = new TermsAndConditionController(context, syncPostCallback);
            emailTemplateController = new EmailTemplateController(context, syncPostCallback);
            saleReturnController = new SaleReturnController(context, syncPostCallback);
            purchaseReturnController = new PurchaseReturnController(context, syncPostCallback);
            pullIdsController = new PullSyncIdsController(context, syncPostCallback);
            receiptController = new ReceiptController(context, syncPostCallback);
            balanceSheetCategoryController = new BalanceSheetCategoryController(context, syncPostCallback);
            balanceSheetSubCategoryController = new BalanceSheetSubCategoryController(context, syncPostCallback);
            onlineStoreController = new OnlineStoreController(context, syncPostCallback);
            syncOnlineStoreSaleOrdController = new OnlineStoreSaleOrdController(context, syncPostCallback);
            syncOnlineStoreProductController = new OnlineStoreProductController(context, syncPostCallback);
            syncRejectedController = new SyncRejectedController(context, syncPostCallback);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Allows syncing only when the organisation loaded for this run has the same ID as the
     * "organisation_id" preference. For example, preference 12 and entity 12 give true; a missing
     * preference reads as 0 and fails against any nonzero entity ID, and a null entity always
     * gives false.
     */
    boolean checkOrgIdValidation() {
        boolean allowSync = false;
        long orgId;
        orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        if (organizationEntity == null) {
            return false;
        }

        long organizationID = organizationEntity.getOrgId();

        if (orgId == organizationID) {
            allowSync = true;
        }
        return allowSync;
    }

    /**
     * Reports the app version, DB version, device UUID, FCM token and a registration timestamp to
     * the server with a blocking Retrofit call, and returns whether the local DB version matches
     * the server's. Only a 200 body status with a different DB version returns false, after saving
     * the server's app and DB versions. Any other outcome, including a thrown exception or an
     * unsuccessful HTTP response, returns true so syncing proceeds.
     */
    private boolean getAppDBVersionSyncCall() {
        boolean isLatest = true;
        try {
            String accessToken = PreferenceUtils.readFromPreferences(this.context, "app_access_token", "");
            String uuid = PreferenceUtils.readFromPreferences(this.context, "uuid", "");
            fcmSharedPreference = new FCMSharedPreference(this.context);
            String fcmToken = fcmSharedPreference.readFromPreferences("fcm_key", "");
            if (!Utils.isStringNotNull(fcmToken)) {
                try {
                    // The token comes later and is kept for the next pass; this one sends none.
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> fcmSharedPreference.saveToPreferences("fcm_key", token));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int appVersion = Utils.getAppVersionNumber(this.context);
            int dbVersion = Utils.getDBVersionNumber(this.context);
            // Drops every character outside printable ASCII (0x20 to 0x7E) before the value goes
            // into the request; for example a non-breaking space in the formatted time would
            // simply be removed, not replaced.
            String regDate = DateUtil.getDateTimeAccordingToSettingTimeZone().trim().replaceAll("[^\\x20-\\x7E]", "");// Removing all non ascii chars
            // execute() runs the request synchronously on the worker thread, so startSyncing waits
            // here before any repair or push starts.
            Response<AppVersionResponse> versionResponse = ApiFactory.createService().addAppDbVersion(accessToken, appVersion, dbVersion,
                    uuid,
                    fcmToken,
                    regDate)
                    .execute();
            if (versionResponse.isSuccessful()) {
                AppVersionResponse versionRes = versionResponse.body();
                if (Utils.isObjNotNull(versionRes)) {
                    if (versionRes.getStatusCode() == 200) {
                        // Only the DB version decides the result; the server's app version is
                        // saved alongside it but not compared. Example: local 14 and server 14
                        // return true; local 14 and server 15 store both server values and return
                        // false.
                        if (dbVersion == versionRes.getDbVersion()) {
                            isLatest = true;
                        } else {
                            PreferenceUtils.saveUserDevicesUpdatedVersion(this.context, versionRes.getAppVersion());
                            PreferenceUtils.saveUserDevicesUpdatedDBVersion(this.context, versionRes.getDbVersion());
                            isLatest = false;
                        }
                    } else if (Utils.isObjNotNull(versionRes) && versionRes.getStatusCode() == 403) {
                        if (!isSyncTriggeredFromFCM) {
                            new AccessTokenUtils(this).callAccessToken(this.context, 111);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLatest;
    }

    /**
     * Same pattern as getAppDBVersionSyncCall but sends only the app version and compares only app
     * versions: a 200 reply with a different app version saves it and returns false, and
     * everything else returns true.
     */
    private boolean getAppVersionSyncCall() {
        boolean isLatest = true;
        try {
            String accessToken = PreferenceUtils.readFromPreferences(this.context, "app_access_token", "");
            int appVersion = Utils.getAppVersionNumber(this.context);
            Response<AppVersionResponse> versionResponse = ApiFactory.createService().addAppVersion(accessToken, appVersion)
                    .execute();
            if (versionResponse.isSuccessful()) {
                AppVersionResponse versionRes = versionResponse.body();
                if (versionRes != null) {
                    if (versionRes.getStatusCode() == 200) {
                        if (appVersion == versionRes.getAppVersion()) {
                            isLatest = true;
                        } else {
                            PreferenceUtils.saveUserDevicesUpdatedVersion(this.context, versionRes.getAppVersion());
                            isLatest = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLatest;
    }

    /**
     * Revalidates the stored access token against the server with device details and, on success,
     * stores the new token, its expiry, the server date, purchase status, purchase expiry and
     * UUID. The call is enqueued, so its result is handled on Retrofit's callback after this
     * method has returned. Both the failure and response paths end in setUsageValidity, but
     * nothing is sent and setUsageValidity is not run when no token is stored.
     */
    private void getUpdatedAccessToken() {
        try {
            long accessTokenExpireDate = PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L);
            int retryCount = PreferenceUtils.readFromPreferencesInt(context, "access_token_retry_count", 0);
            long keyMaxDate = InAppSettingSharePref.getKeyMaxDate(context);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(keyMaxDate);
            Date currentMaxDate = calendar.getTime();
            // Compared with the in-app key max date after a successful validation to decide
            // whether the retry counter grows or resets.
            Date expiryMaxDate = DateUtil.getTokenExpiryMaxDate(accessTokenExpireDate);
            // Falls back to 1, not 0 as elsewhere in this class, when no organisation ID has been
            // saved.
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 1L);
            String accessToken = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
            String androidId = Utils.getAndroidId(context);
            String osVersion = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            int appVersion = Utils.getAppVersionNumber(context);
            String timeZoneId = TimeZone.getDefault().getID();
            int languageCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
            String language;
            // Codes other than 2, 7 and 17 are all sent as English; hideSyncProgress maps the same
            // codes to locale tags.
            switch (languageCode) {
                case 2:
                    language = "Spanish";
                    break;
                case 7:
                    language = "Portuguese";
                    break;
                case 17:
                    language = "Hindi";
                    break;
                default:
                    language = "English";
                    break;
            }

            DeviceUuidWrapper deviceUuidWrapper = new DeviceUuidWrapper();
            DeviceUuidInfo deviceUuidInfo = new DeviceUuidInfo();
            String uuid = PreferenceUtils.readFromPreferences(context, "uuid", "");
            if (Utils.isObjNotNull(uuid)) {
                deviceUuidInfo.setUuid(uuid);
            }
            deviceUuidInfo.setDeviceBrand(brand);
            deviceUuidInfo.setTimeZone(timeZoneId);
            deviceUuidInfo.setLanguage(language);
            deviceUuidInfo.setDeviceModel(model);
            deviceUuidInfo.setDeviceBrand(brand);
            deviceUuidInfo.setDeviceType(2);
            deviceUuidInfo.setDeviceMarketName(Utils.getDeviceNameMarket(context));
            deviceUuidInfo.setAppVersion(appVersion);
            deviceUuidInfo.setOperatingSystem("Android");
            deviceUuidInfo.setOsVersion(osVersion);
            deviceUuidWrapper.setDeviceUuidInfo(deviceUuidInfo);

            if (Utils.isStringNotNull(accessToken)) {
                ApiFactory.createService().validateTokenWeb(accessToken, orgId, androidId, androidId, deviceUuidWrapper)
                        .enqueue(new Callback<AccountValidationResponse>() {
                            @Override
                            public void onFailure(Call<AccountValidationResponse> call, Throwable t) {
                                Utils.printLogVerbose("api_error", t.getMessage() + t.getCause());
                                setUsageValidity();
                            }

                            @Override
                            public void onResponse(Call<AccountValidationResponse> call, Response<AccountValidationResponse> response) {
                                if (response.isSuccessful()) {
                                    AccountValidationResponse tokenResponse = response.body();
                                    if (Utils.isObjNotNull(tokenResponse)) {
                                        if (tokenResponse.getStatusCode() == 200) {
                                            PreferenceUtils.saveToPreferences(context, "app_access_token", tokenResponse.getAccessToken());
                                            PreferenceUtils.saveToPreferences(context, "app_access_token_expire_date", tokenResponse.getAccessTokenExpiry());
                                            PreferenceUtils.saveToPreferences(context, "date_from_accounting_server", tokenResponse.getDateFromAccountingServer());
                                            PreferenceUtils.saveToPreferencesInt(context, "purchase_status", tokenResponse.getPurchaseStatus());
                                            PreferenceUtils.saveToPreferences(context, "purchase_expire_time", tokenResponse.getPurchaseExpiryTime());
                                            if (Utils.isObjNotNull(tokenResponse) && Utils.isObjNotNull(tokenResponse.getUuid())) {
                                                PreferenceUtils.saveToPreferences(context, "uuid", tokenResponse.getUuid());
                                            }
                                            // When the key max date is later than the token's
                                            // expiry max date the counter is incremented (a stored
                                            // 2 becomes 3); when it is earlier or equal the
                                            // counter resets to 0. The two conditions cover every
                                            // case without overlap, so exactly one write happens.
                                            if (currentMaxDate.after(expiryMaxDate)) {
                                                PreferenceUtils.saveToPreferencesInt(context, "access_token_retry_count", retryCount + 1);
                                            }
                                            if (currentMaxDate.before(expiryMaxDate) || currentMaxDate.equals(expiryMaxDate)) {
                                                PreferenceUtils.saveToPreferencesInt(context, "access_token_retry_count", 0);
                                            }
                                        } else if (tokenResponse.getStatusCode() == 402 && Utils.isObjNotNull(organizationEntity)
                                                && !PreferenceUtils.readFromPreferences(context, "skip_registration", false)) {
                                            Utils.onReLogin(context, organizationEntity.getOrganizationName());
                                        }
                                    }
                                }
                                // Runs after any HTTP response, including non-2xx ones and bodies
                                // with other status codes, so the usage flag is recalculated from
                                // whatever is stored at that moment.
                                setUsageValidity();
                            }
                        });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Recomputes the usage-validity flag from the stored purchase status (3 when none is stored),
     * the in-app key max date and the token expiry. It reads preferences only, so it reflects
     * values the token callback saved just before calling it.
     */
    private void setUsageValidity() {
        int purchaseStatus = PreferenceUtils.readFromPreferencesInt(context, "purchase_status", 3);
        long keyMaxDate = InAppSettingSharePref.getKeyMaxDate(context);
        long accessTokenExpireDate = PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L);
        Utils.setUsageValidityFlag(context, keyMaxDate, accessTokenExpireDate, purchaseStatus);
    }

    /**
     * Starts the token-refresh path only for a logged-in user; AccessTokenUtils reports back
     * through onAccessTokenResponse, which is what actually calls startSyncing. When "is_login" is
     * false nothing is sent and no sync status is broadcast.
     */
    private void syncProcessInitialization() {
        boolean isUserLoggedIn = PreferenceUtils.readFromPreferences(context, "is_login", false);
        if (isUserLoggedIn) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---START---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            AccessTokenUtils accessTokenUtils = new AccessTokenUtils(this);
            accessTokenUtils.callSyncAccessToken(context);
        }
    }

    /**
     * Resumes the sync after a token refresh. Status 200 starts syncing. Status 402 sends the user
     * to re-login unless registration was skipped, and ends the pass without further status
     * broadcasts. Any other status ends the pass as a failure.
     */
    @Override
    public void onAccessTokenResponse(int accessTokenStatus, int entityFlag) {
        if (accessTokenStatus == 200) {
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 1 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            startSyncing();
        } else if (accessTokenStatus == 402) {
            if (!PreferenceUtils.readFromPreferences(context, "skip_registration", false))
                Utils.onReLogin(context, organizationEntity.getOrganizationName());
        } else {
            // Any other status broadcasts status 6 and hides progress with the generic failure
            // message, since 1 falls to the default branch of hideSyncProgress. It then reports
            // status 2 to onServerResponse, which sets isSyncFailed and calls hideSyncProgress(1)
            // again.
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
            hideSyncProgress(1);
            syncPostCallback.onServerResponse(2, entityFlag);
        }
    }

    /**
     * Runs one full pass in a fixed order: version and worker checks, duplicate-payment repair,
     * first-sync watermarks, pushes, pull-ID fetch, pulls, deletions, then cleanup. The
     * isSyncFailed checks between calls stop the remaining steps only if a controller reports
     * through onServerResponse before its call returns. If a new-event flag was set meanwhile, the
     * method calls itself again instead of finishing, so the finishing broadcasts in the last else
     * branch run only in the final pass.
     */
    private void startSyncing() {
        SyncUtils.callSyncStatusReceiver(getApplicationContext(), 1, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
        SyncUtils.setTotalSyncCount(context);
        // Marks the receive phase as not started, so mReceiver reports send progress until the
        // flag is set true again.
        SyncPreference.setIsDataReceivingStart(context, false);
        Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 2 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
        // A mismatch between the loaded organisation and the stored organisation ID ends the pass
        // in the outer else branch with a toast.
        boolean isOrgIdValid = checkOrgIdValidation();
        if (isOrgIdValid) {
            boolean allowOrgId = getAppDBVersionSyncCall();
            // While a worker with that tag is running, this pass skips all data exchange and ends
            // through the else branch below.
            boolean noInconsistentPaymentDataWorkerRunning = !Utils.isMyWorkerRunning(context, "SyncInconsistentPaymentDataWorkManager");
            Log.d("SwitchUserIssue", "check allow orgId validation : " + allowOrgId);
            Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 3 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
            // First of three send-count events in a foreground pass.
            if (isInForeground) {
                updateTotalSendEvent();
            }

            // Both conditions must hold; otherwise no data is exchanged, the watermarks are not
            // touched, and the pass ends through the else branch.
            if (allowOrgId && noInconsistentPaymentDataWorkerRunning) {
                // Sends already-flagged fixable rejected rows first, then detects, deletes and
                // reports new duplicate payments before any push reads the payment table.
                getDuplicatePaymentScenariosFixables();
                getDuplicatePaymentScenarios();

                ////////////////////////// SETTING LAST MODIFIED TIME FOR PULLING DATA /////////////////////////////

                setLastModifiedDateTimeAppSetting();

                // Each seeder writes a watermark only during a first-time sync and only if its key
                // is still 0, so on later passes these calls just read two preferences and return.
                setLastModifiedDateTimeTransactionNoSetting();

                setLastModifiedDateTimeOrganization();

                setLastModifiedDateTimeAccount();

                setLastModifiedDateTimeProduct();

                setLastModifiedDateTimeProductCategory();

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

                ///////////////////////////// SENDING SYNC DATA TO SERVER  /////////////////////////////

                if (isInForeground) {
                    // Second send-count event, marking the start of the push phase.
                    updateTotalSendEvent();
                }

                if (!isSyncFailed) {
                    // Organisation, settings and deleted entries go out before accounts, products
                    // and transactions; each call is skipped once an earlier one has set
                    // isSyncFailed.
                    organisationController.postOrganisationCall();
                }

                if (!isSyncFailed) {
                    appSettingController.postAppSettingCall();
                }

                if (!isSyncFailed) {
                    appSettingController.postTransactionNoSettingCall();
                }

                if (!isSyncFailed) {
                    deleteEntryController.postDeletedEntryCall();
                }

                if (!isSyncFailed) {
                    accountController.postAccountAndClientCall();
                }

                if (!isSyncFailed) {
                    syncProductController.postProductCall();
                }

                if (!isSyncFailed) {
                    syncOnlineStoreProductController.postOnlineStoreProductCall();
                }

                if (!isSyncFailed) {
                    syncProductCategoryController.postProductCategoryCall();
                }

                if (!isSyncFailed) {
                    paymentLinkController.postPaymentLinksCall();
                }

                if (!isSyncFailed) {
                    saleController.postSaleCall();
                }

                if (!isSyncFailed) {
                    saleReturnController.postSaleReturnCall();
                }

                if (!isSyncFailed) {
                    purchaseController.postPurchaseCall();
                }

                if (!isSyncFailed) {
                    purchaseReturnController.postPurchaseReturnCall();
                }

                if (!isSyncFailed) {
                    expenseController.postExpenseCall();
                }

                if (!isSyncFailed) {
                    capitalTransactionController.postCapitalTransactionCall();
                }

                if (!isSyncFailed) {
                    paymentController.postPaymentCall();
                }

                if (!isSyncFailed) {
                    fundTransferController.postFundTransferCall();
                }

                if (!isSyncFailed) {
                    otherIncomeController.postOtherIncomeCall();
                }

                if (!isSyncFailed) {
                    journalController.postJournalCall();
                }

                if (!isSyncFailed) {
                    taxTransactionController.postTaxTransactionCall();
                }

                if (!isSyncFailed) {
                    writeOffController.postWriteOffCall();
                }

                if (!isSyncFailed) {
                    reconcileController.postReconcileCall();
                }

                if (!isSyncFailed) {
                    termsAndConditionController.postTermsAndConditionCall();
                }

                if (!isSyncFailed) {
                    syncEstimateController.postEstimateCall();
                }

                if (!isSyncFailed) {
                    syncSaleOrdController.postSaleOrderCall();
                }

                if (!isSyncFailed) {
                    syncOnlineStoreSaleOrdController.postOnlineStoreSaleOrderCall();
                }

                if (!isSyncFailed) {
                    syncPurchaseOrderController.postPurchaseOrderCall();
                }

                if (!isSyncFailed) {
                    syncSaleOrdController.postSaleOrderMappingCall();
                }

                if (!isSyncFailed) {
                    syncPurchaseOrderController.postPurchaseOrderMappingCall();
                }

                if (!isSyncFailed) {
                    emailTemplateController.postEmailTemplateCall();
                }

                if (!isSyncFailed) {
                    receiptController.postReceiptCall();
                }

                if (!isSyncFailed) {
                    balanceSheetCategoryController.postBalanceSheetCategoryCall();
                }

                if (!isSyncFailed) {
                    balanceSheetSubCategoryController.postBalanceSheetSubCategoryCall();
                }

                if (!isSyncFailed) {
                    try {
                        // Only this push is wrapped, so an exception thrown while sending rejected
                        // data is logged and the pass continues instead of escaping to doWork,
                        // where it would make the worker return failure.
                        syncRejectedController.postSyncRejectedDataToServer();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                /////////////////////////// GETTING PULL ID FROM SERVER  /////////////////////////////
                if (isInForeground) {
                    // Third and last send-count event.
                    updateTotalSendEvent();
                }
                if (!isSyncFailed) {
                    // Delivers its result through uniqueIdsForPullingData, which sets
                    // allPullIdList, trims deleted IDs and stores the receive totals; the pull
                    // steps below read allPullIdList.
                    pullIdsController.getPullUniqueKeysFromServer();
                }

                if (!isSyncFailed) {
                    // These two pulls do not use allPullIdList, so they run even when no ID list
                    // arrived.
                    appSettingController.pullAppTransactionAndOrganisation();
                }

                if (!isSyncFailed) {
                    onlineStoreController.pullEcommSettings();
                }
                ////////////////////////// GETTING SYNC DATA FROM SERVER /////////////////////////////
                if (isInForeground) {
                    // First of three receive-count events; the three together match the constant 3
                    // added to totalRecordsToReceive in uniqueIdsForPullingData.
                    updateTotalReceiveEvent();
                }
                // Stores the bulk-or-single inventory mode after the ID list is known and before
                // the product, sale, purchase and reconcile pulls run.
                shouldPerformBulkInventoryUpdate(allPullIdList);
                if (!isSyncFailed) {
                    // Without an ID list every pull is skipped, yet the pass still reaches the
                    // success path below unless isSyncFailed is set.
                    if (Utils.isObjNotNull(allPullIdList))
                        accountController.pullAccountAndClientApi(allPullIdList.getAccountIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncProductController.pullProductData(allPullIdList.getProductIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncOnlineStoreProductController.pullOnlineStoreProductData(allPullIdList.getEcommProductIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncProductCategoryController.pullProductCategoryData(allPullIdList.getProductCategoryIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        paymentLinkController.pullPaymentLinksCall(allPullIdList.getPaymentLinkIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        purchaseController.pullPurchaseData(allPullIdList.getPurchaseIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        purchaseReturnController.pullPurchaseReturnData(allPullIdList.getPurchaseReturnIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        saleController.pullSaleData(allPullIdList.getSaleIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        saleReturnController.pullSaleReturnData(allPullIdList.getSaleReturnIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        expenseController.pullExpenseData(allPullIdList.getExpenseIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        capitalTransactionController.pullCapitalTransactionData(allPullIdList.getCapitalTransactionIds());
                }
                // Second receive-count event, between the capital transaction and payment pulls.
                if (isInForeground) {
                    updateTotalReceiveEvent();
                }
                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        paymentController.pullPaymentData(allPullIdList.getPaymentIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        fundTransferController.pullFundTransferData(allPullIdList.getFundTransferIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        otherIncomeController.pullOtherIncomeData(allPullIdList.getOtherIncomeIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        termsAndConditionController.pullTermsConditionCall(allPullIdList.getTermsConditionIds());
                }
                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        journalController.pullJournalData(allPullIdList.getJournalIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        taxTransactionController.pullTaxTransactionCall(allPullIdList.getTaxTransactionIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        writeOffController.pullWriteOffData(allPullIdList.getWriteOffIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        reconcileController.pullReconcileCall(allPullIdList.getReconcileIds(), isSyncTriggeredFromFCM);
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncEstimateController.pullEstimateData(allPullIdList.getEstimateIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncSaleOrdController.pullSaleOrderData(allPullIdList.getSaleOrderIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncOnlineStoreSaleOrdController.pullOnlineStoreSaleOrderData(allPullIdList.getEcommSaleOrderIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncSaleOrdController.pullSaleOrderMappingData(allPullIdList.getOrderSaleMappingIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncPurchaseOrderController.pullPurchaseOrderData(allPullIdList.getPurchaseOrderIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        syncPurchaseOrderController.pullPurchaseOrderMappingData(allPullIdList.getOrderPurchaseMappingIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        emailTemplateController.pullEmailTemplateData(allPullIdList.getEmailTemplateIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        receiptController.pullReceiptsData(allPullIdList.getReceiptIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        balanceSheetCategoryController.pullBalanceSheetCategoryData(allPullIdList.getBalanceSheetCategoryIds());
                }

                if (!isSyncFailed) {
                    if (Utils.isObjNotNull(allPullIdList))
                        balanceSheetSubCategoryController.pullBalanceSheetSubCategoryData(allPullIdList.getBalanceSheetSubCategoryChildIds());
                }

                // Local deletion of records removed on the server runs without an isSyncFailed
                // check, so it also happens after a failure as long as an ID list arrived.
                if (Utils.isObjNotNull(allPullIdList) && Utils.isObjNotNull(allPullIdList.getDeletedIds()))
                    deleteEntryController.deleteRecordsFromDb(allPullIdList.getDeletedIds());
                Utils.printLogVerbose("SYNC_PROCESS_TEST", "---STEP 8 END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
                if (isInForeground) {
                    updateTotalReceiveEvent();
                }

                /////////////////////////////// GETTING DATA FROM SERVER ENDS /////////////////////////////////
                clearLastEpochTime();

                // Only a pass without failures marks the first sync as done, which stops the
                // seeders from writing on later passes.
                if (!isSyncFailed)
                    SyncPreference.setFirstTimeSync(context, false);
                //Case : After apis response and action performed, if flag is true(means response of new event came),
                //sync process should start again to get latest data.
                boolean newEventReceived = SyncPreference.getSyncRequestFlag(context);
                // A new event that arrived during the pass resets the flag and reruns the whole
                // pass. The flag is cleared before each rerun, so every rerun answers one newly
                // set flag rather than looping on a stale one.
                if (newEventReceived) {
                    SyncPreference.setSyncRequestFlag(context, false);
                    startSyncing();
                } else {
                    // The last-updated time is stored only for passes without failures, but the
                    // finishing broadcasts and hideSyncProgress(0) run either way.
                    if (!isSyncFailed)
                        SyncPreference.setSyncLastUpdatedTime(getApplicationContext(), Calendar.getInstance().getTimeInMillis());
                    SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
                    hideSyncProgress(0);
                    Utils.printLogVerbose("SYNC_PROCESS_TEST", "---SYNC PROCESS END---" + DateUtil.convertDateToStringForDisplay("yyyy-MM-dd HH:mm:ss.SSS", new Date()));
                }
            } else {
                // Either the version check or the running payment worker blocked the pass; only a
                // manual sync with the app in the foreground gets the update-app broadcast before
                // the usual finish.
                if (fromManualSync && isInForeground) {
                    SyncUtils.callSyncStatusReceiver(getApplicationContext(), 2, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_UPDATE_APP", isSyncTriggeredFromFCM);
                }
                SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
                hideSyncProgress(0);
            }
        } else {
            // On an organisation mismatch, a toast from a string resource is shown and the pass
            // finishes without touching data.
            Utils.showToastOnUIThread(context, context.getString(2131888480));
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 6, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
            hideSyncProgress(0);
        }
    }

    /**
     * Seeds the tax transaction watermark on a first-time sync from the newest server-modified
     * date in local data, only if nothing is stored yet. Example: first-time flag true, stored 0,
     * controller returns 9000, so 9000 is stored; a later call with the same flag sees 9000 and
     * writes nothing.
     */
    private void setLastModifiedDateTimeTaxTransaction() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "tax_transaction_modified_time") == 0)) {
            long serverModifiedDate = taxTransactionController.getMaxTaxTransactionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "tax_transaction_modified_time", serverModifiedDate);
        }
    }

    /**
     * If the controller returns 0, the key stays 0 and the seeder tries again on the next
     * first-time pass.
     */
    private void setLastModifiedDateTimeWriteOff() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "write_off_modified_time") == 0)) {
            long serverModifiedDate = writeOffController.getMaxWriteOffServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "write_off_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeJournal() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "journal_modified_time") == 0)) {
            long serverModifiedDate = journalController.getMaxJournalServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "journal_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeCapitalTransaction() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "capital_transaction_modified_time") == 0)) {
            long serverModifiedDate = capitalTransactionController.getMaxCapitalTransactionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "capital_transaction_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeOtherIncome() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "other_income_modified_time") == 0)) {
            long serverModifiedDate = otherIncomeController.getMaxOtherIncomeServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "other_income_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeFundTransfer() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "fund_transfer_modified_time") == 0)) {
            long serverModifiedDate = fundTransferController.getMaxFundTransferServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "fund_transfer_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimePayment() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "payment_modified_time") == 0)) {
            long serverModifiedDate = paymentController.getMaxPaymentServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "payment_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeEstimate() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "estimate_modified_time") == 0)) {
            long serverModifiedDate = syncEstimateController.getMaxEstimateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "estimate_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeExpense() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "expense_modified_time") == 0)) {
            long serverModifiedDate = expenseController.getMaxExpenseServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "expense_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimePurchase() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "purchase_modified_time") == 0)) {
            long serverModifiedDate = purchaseController.getMaxPurchaseServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeSale() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "sale_modified_time") == 0)) {
            long serverModifiedDate = saleController.getMaxSaleServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeProductCategory() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "product_category_modified_time") == 0)) {
            long serverModifiedDate = syncProductCategoryController.getMaxProductCategoryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "product_category_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeProduct() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "product_modified_time") == 0)) {
            long serverModifiedDate = syncProductController.getMaxProductServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "product_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeAccount() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "account_client_modified_time") == 0)) {
            long serverModifiedDate = accountController.getMaxAccountServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "account_client_modified_time", serverModifiedDate);
        }
    }

    /**
     * "app_setting_modified_time" is not among the keys clearLastEpochTime resets, so once written
     * during a first sync it keeps its value across passes in this class.
     */
    private void setLastModifiedDateTimeAppSetting() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "app_setting_modified_time") == 0)) {
            long serverModifiedDate = appSettingController.getMaxAppSettingModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "app_setting_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeOrganization() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "organization_modified_time") == 0)) {
            long serverModifiedDate = organisationController.getMaxOrganisationModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "organization_modified_time", serverModifiedDate);
        }
    }

    /**
     * Uses the app setting controller, which also supplies the app setting watermark; the two keys
     * are seeded and checked independently.
     */
    private void setLastModifiedDateTimeTransactionNoSetting() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time") == 0)) {
            long serverModifiedDate = appSettingController.getMaxTransactionNoSettingModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "transaction_no_setting_entry_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeSaleOrder() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "sale_order_modified_time") == 0)) {
            long serverModifiedDate = syncSaleOrdController.getMaxSaleOrderServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_order_modified_time", serverModifiedDate);
        }
    }

    /**
     * The only seeder that logs the value it stores.
     */
    private void setLastModifiedDateTimeOnlineStoreSaleOrder() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "online_store_sale_order_modified_time") == 0)) {
            long serverModifiedDate = syncOnlineStoreSaleOrdController.getMaxOnlineStoreSaleOrderServerModifiedDate();
            Log.d("TAG", "setLastModifiedDateTimeOnlineStoreSaleOrder: " + serverModifiedDate);
            SyncPreference.setModifiedTimePreferences(context, "online_store_sale_order_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeOnlineStoreProduct() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "online_store_product_modified_time") == 0)) {
            long serverModifiedDate = syncOnlineStoreProductController.getMaxOnlineStoreProductServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "online_store_product_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimePurchaseOrder() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "purchase_order_modified_time") == 0)) {
            long serverModifiedDate = syncPurchaseOrderController.getMaxPurchaseOrderServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_order_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimePaymentLink() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "payment_link_modified_time") == 0)) {
            long serverModifiedDate = paymentLinkController.getMaxPaymentLinkServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "payment_link_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeReconcile() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "reconcile_modified_time") == 0)) {
            // The reconcile controller's maximum comes from its getMaxModifiedDate method rather
            // than a server-specific one.
            long serverModifiedDate = reconcileController.getMaxModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "reconcile_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeSaleOrderMapping() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "sale_order_mapping_modified_time") == 0)) {
            long serverModifiedDate = syncSaleOrdController.getMaxSaleOrderMappingServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_order_mapping_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimePurchaseOrderMapping() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "purchase_order_mapping_modified_time") == 0)) {
            long serverModifiedDate = syncPurchaseOrderController.getMaxPurchaseOrderMappingServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_order_mapping_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeTermsCondition() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "terms_condition_entry_modified_time") == 0)) {
            long serverModifiedDate = termsAndConditionController.getMaxTermsConditionServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "terms_condition_entry_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeEmailTemplate() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "email_template_entry_modified_time") == 0)) {
            long serverModifiedDate = emailTemplateController.getMaxEmailTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "email_template_entry_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeSaleReturn() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "sale_return_modified_time") == 0)) {
            long serverModifiedDate = saleReturnController.getMaxSaleReturnTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sale_return_modified_time", serverModifiedDate);
        }
    }

    /**
     * Reads the purchase return controller's getMaxSaleReturnTemplateServerModifiedDate;
     * "purchase_return_modified_time" is not reset by clearLastEpochTime.
     */
    private void setLastModifiedDateTimePurchaseReturn() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "purchase_return_modified_time") == 0)) {
            long serverModifiedDate = purchaseReturnController.getMaxSaleReturnTemplateServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "purchase_return_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeReceipt() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "receipt_modified_time") == 0)) {
            long serverModifiedDate = receiptController.getMaxReceiptServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "receipt_modified_time", serverModifiedDate);
        }
    }

    /**
     * The category watermark comes from balanceSheetCategoryController's
     * getMaxSubcategoryServerModifiedDate, the same method name the subcategory seeder calls on
     * its own controller.
     */
    private void setLastModifiedDateTimeBalanceSheetCategory() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "category_modified_time") == 0)) {
            long serverModifiedDate = balanceSheetCategoryController.getMaxSubcategoryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "category_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeBalanceSheetSubCategory() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "sub_category_modified_time") == 0)) {
            long serverModifiedDate = balanceSheetSubCategoryController.getMaxSubcategoryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "sub_category_modified_time", serverModifiedDate);
        }
    }

    private void setLastModifiedDateTimeDeletedEntry() {
        if (SyncPreference.getFirstTimeSync(context) && (SyncPreference.getModifiedTimePreferences(context, "deleted_entry_modified_time") == 0)) {
            long serverModifiedDate = deleteEntryController.getMaxDeletedEntryServerModifiedDate();
            SyncPreference.setModifiedTimePreferences(context, "deleted_entry_modified_time", serverModifiedDate);
        }
    }

    /**
     * Adds one to the stored received count and broadcasts the count action, which mReceiver turns
     * into a receive percentage once receiving has started.
     */
    private void updateTotalReceiveEvent() {
        SyncPreference.updateReceivedCountTotal(context, 1);
        Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        context.sendBroadcast(intent);
    }

    /**
     * Adds one to the stored send count and broadcasts the same count action, which mReceiver
     * shows as send progress while receiving has not started.
     */
    private void updateTotalSendEvent() {
        SyncPreference.updateSendCountTotal(context, 1);
        Intent intent = new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
        context.sendBroadcast(intent);
    }

    /**
     * Turns count broadcasts into notification progress. While receiving has started it shows
     * received over total-to-receive, otherwise sent over total-to-send, each as an integer
     * percentage capped at 100. Example: 30 of 120 received gives 25%, and 130 of 120 gives 108,
     * which is capped to 100.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isNotificationShowing) {
                    boolean isReceiving = SyncPreference.getIsDataReceivingStart(context);
                    int totalRecordsToReceive = SyncPreference.getTotalRecordsToReceive(context);
                    int totalRecordToSend = SyncPreference.getTotalRecordToSend(context);
                    if (isReceiving) {
                        int receivePercentage = 0;
                        // A zero or negative total leaves the percentage at 0 instead of dividing
                        // by zero.
                        if (totalRecordsToReceive > 0) {
                            int receiveCount = SyncPreference.getReceivedCountTotal(context);
                            receivePercentage = (receiveCount * 100) / totalRecordsToReceive;
                        }
                        receivePercentage = receivePercentage > 100 ? 100 : receivePercentage;
                        // Once 100% has been shown, further receive broadcasts leave the
                        // notification unchanged.
                        if (!isReceivingComplete)
                            updateNotification(SYNC_SERVICE_NOTIFICATION_ID, receivePercentage, context.getString(2131889224));
                        if (receivePercentage == 100)
                            isReceivingComplete = true;

                    } else {
                        int sendPercentage = 0;
                        if (totalRecordToSend > 0) {
                            int sendCount = SyncPreference.getSendCountTotal(context);
                            sendPercentage = (sendCount * 100) / totalRecordToSend;
                        }
                        sendPercentage = sendPercentage > 100 ? 100 : sendPercentage;
                        // Send progress has no latch and is redrawn on every broadcast.
                        updateNotification(SYNC_SERVICE_NOTIFICATION_ID, sendPercentage, context.getString(2131889225));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * Ends a pass in the UI. It maps the stored language code to a locale and shows either the
     * finished status (0) or a localized toast for the failure kind. It then sets running status
     * 6, broadcasts status 2, clears the post count and removes notifications. Statuses 2, 406 and
     * 414 each have their own message; 1 and any other value use the generic one.
     */
    private void hideSyncProgress(int status) {
        int languageCode = PreferenceUtils.readFromPreferencesInt(context, "language_code", 0);
        String language;
        switch (languageCode) {
            // Codes 0, 1 and any unknown code use English.
            case 0:
            case 1:
            default:
                language = "en";
                break;
            case 2:
                language = "es";
                break;
            case 17:
                language = "hi";
                break;
            case 7:
                language = "pt";
                break;
        }

        // Status 0 is the success path and sends status 3 instead of showing a toast.
        if (status == 0) {
            SyncUtils.callSyncStatusReceiver(getApplicationContext(), 3, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
        } else if (status == 2) {
            try {
                Locale locale = new Locale(language);
                String title = Utils.getLocaleStringResource(locale, 2131887427, context);
                Utils.showToastOnUIThread(context, title);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (status == 406) {
            try {
                Locale locale = new Locale(language);
                String title = Utils.getLocaleStringResource(locale, 2131886123, context);
                Utils.showToastOnUIThread(context, title);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (status == 414) {
            try {
                Locale locale = new Locale(language);
                String title = Utils.getLocaleStringResource(locale, 2131889060, context);
                Utils.showToastOnUIThread(context, title);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                Locale locale = new Locale(language);
                String title = Utils.getLocaleStringResource(locale, 2131888225, context);
                Utils.showToastOnUIThread(context, title);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // These closing steps run for every status, so calling this method twice repeats the
        // broadcasts and the notification cancel.
        SyncPreference.setSyncRunningStatus(context, 6);
        SyncUtils.callSyncStatusReceiver(getApplicationContext(), 2, "com.cydanex.bookkeeping.syncManagement.action.SYNC_STATUS_RECEIVER", isSyncTriggeredFromFCM);
        SyncUtils.clearPostCount(context);
        clearNotification();
    }

    /**
     * Builds the ongoing sync notification at 20%, posts it and returns it as ForegroundInfo for
     * setForegroundAsync. Setting isNotificationShowing lets mReceiver start updating it, and
     * clearing isReceivingComplete re-enables receive progress.
     */
    public ForegroundInfo showNotification(Context context, int notificationId, String message) {
        isNotificationShowing = true;
        isReceivingComplete = false;
        builder = new NotificationCompat.Builder(this.context, Utils.createNotificationChannel(context, String.valueOf(SYNC_SERVICE_NOTIFICATION_ID)))
                .setOngoing(true)
                .setSmallIcon(2131231104)
                .setColor(ContextCompat.getColor(this.context, 2131100777))
                .setContentTitle(context.getString(2131887767)).setAutoCancel(false).setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // Starting value before any count broadcast arrives; the first mReceiver update replaces
        // it.
        int progress = 20;

        builder.setProgress(100, progress, false);

        this.notificationManager.notify(notificationId, builder.build());

        // From Android 14 (API 34) foreground work must declare a foreground service type, so the
        // data-sync type is passed there; older levels use the two-argument constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new ForegroundInfo(SYNC_SERVICE_NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        return new ForegroundInfo(SYNC_SERVICE_NOTIFICATION_ID, builder.build());
    }

    /**
     * Applies each update on a new thread that changes the shared builder and reposts the
     * notification under the same ID, with a title such as "<title> : 40%" for progress 40.
     * Nothing is done before showNotification has created the builder.
     */
    private void updateNotification(int notificationId, int progress, String message) {
        if (builder != null && notificationManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("syncing", message + " " + progress);
                        builder.setContentText(message).setProgress(100, progress, false);
                        builder.setContentTitle(context.getString(2131886286) + " : " + progress + "%");
                        notificationManager.notify(notificationId, builder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Rejection reports from controllers are ignored by this worker.
     */
    @Override
    public void onServerResponseWhenRejected(int serverResponseStatus) {
        // Not implemented here
    }

    /**
     * Only statuses 2, 403, 406 and 414 stop the pass; any other status is logged and ignored.
     * Each is mapped to a hideSyncProgress code: 2 becomes 1 for the generic message, 403 becomes
     * 2, and 406 and 414 keep their values. The last three also start an asynchronous token
     * revalidation.
     */
    @Override
    public void onServerResponse(int serverResponseStatus, int entityFlag) {
        Utils.printLogVerbose("sync_error_log", "<<<serverStatus>>> " + serverResponseStatus + " <<<entityFlag>>> " + entityFlag);
        int syncFailedToastForDevice = 0;
        if (serverResponseStatus == 2
                || serverResponseStatus == 403
                || serverResponseStatus == 406
                || serverResponseStatus == 414) {
            switch (serverResponseStatus) {
                case 2:
                    syncFailedToastForDevice = 1;
                    break;
                case 403:
                    getUpdatedAccessToken();
                    syncFailedToastForDevice = 2;
                    break;
                case 406:
                    getUpdatedAccessToken();
                    syncFailedToastForDevice = 406;
                    break;
                case 414:
                    getUpdatedAccessToken();
                    syncFailedToastForDevice = 414;
                    break;
            }

            hideSyncProgress(syncFailedToastForDevice);
            // Set after hideSyncProgress, so the remaining guarded steps in startSyncing are
            // skipped once the controller call returns.
            isSyncFailed = true;
            // Resets the stored inventory mode to one-by-one updates.
            SyncPreference.setInventoryUpdateStatus(context, false);
        }
    }

    @Override
    public void onServerResponseWhenReported(int entityFlag) {
        // Not implemented here
    }

    /**
     * Receives the IDs to pull from pullIdsController, removes IDs the server also reports as
     * deleted, and stores per-endpoint counts and the receive total used for progress. A null
     * response leaves allPullIdList null, so startSyncing skips all pulls and deletions.
     */
    @Override
    public void uniqueIdsForPullingData(PullIdResponse allPullIdsList) {
        allPullIdList = allPullIdsList;

        if (!Utils.isObjNotNull(allPullIdList)) return;
        // Runs before counting so that deleted IDs neither count toward progress nor get pulled.
        removingDeletedIdFromFetchRecordList();

        int salesIDCount = 0, purchaseIDCount = 0, expenseIDCount = 0, accountsIDCount = 0,
                journalIDCount = 0, paymentIDCount = 0, estimateIDCount = 0, capitalTransactionIDCount = 0,
                otherIncomeIDCount = 0, fundTransferIDCount = 0, productIDCount = 0,
                paymentLinkIDCount = 0, taxTransactionIDCount = 0, reconcileIDCount = 0, orderSaleMappingIDCount = 0,
                writeOffIDsCount = 0, receiptIDsCount = 0, balanceSheetCategoryIDsCount = 0,
                orderPurchaseMappingIDCount = 0,
                termsAndConditionIdCount = 0, saleOrderIdCount = 0, purchaseOrderIdCount = 0, productCategoryIdCount = 0,
                emailTemplateIdCount = 0, saleReturnIdCount = 0, purchaseReturnIdCount = 0, balanceSheetSubCategoryCount = 0,
                ecommSaleOrderCount = 0, ecommProductCount = 0;

        // Each count stays 0 when its list is null or fails Utils.isListNotNull.
        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getSaleIds()))
            salesIDCount = allPullIdList.getSaleIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getPurchaseIds()))
            purchaseIDCount = allPullIdList.getPurchaseIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getExpenseIds()))
            expenseIDCount = allPullIdList.getExpenseIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getAccountIds()))
            accountsIDCount = allPullIdList.getAccountIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getJournalIds()))
            journalIDCount = allPullIdList.getJournalIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getPaymentIds()))
            paymentIDCount = allPullIdList.getPaymentIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getEstimateIds()))
            estimateIDCount = allPullIdList.getEstimateIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getCapitalTransactionIds()))
            capitalTransactionIDCount = allPullIdList.getCapitalTransactionIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getOtherIncomeIds()))
            otherIncomeIDCount = allPullIdList.getOtherIncomeIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getFundTransferIds()))
            fundTransferIDCount = allPullIdList.getFundTransferIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getProductIds()))
            productIDCount = allPullIdList.getProductIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getProductCategoryIds()))
            productCategoryIdCount = allPullIdList.getProductCategoryIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getSaleOrderIds()))
            saleOrderIdCount = allPullIdList.getSaleOrderIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getPurchaseOrderIds()))
            purchaseOrderIdCount = allPullIdList.getPurchaseOrderIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getTaxTransactionIds()))
            taxTransactionIDCount = allPullIdList.getTaxTransactionIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getReconcileIds()))
            reconcileIDCount = allPullIdList.getReconcileIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getOrderSaleMappingIds()))
            orderSaleMappingIDCount = allPullIdList.getOrderSaleMappingIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getOrderPurchaseMappingIds()))
            orderPurchaseMappingIDCount = allPullIdList.getOrderPurchaseMappingIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getPaymentLinkIds()))
            paymentLinkIDCount = allPullIdList.getPaymentLinkIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getTermsConditionIds()))
            termsAndConditionIdCount = allPullIdList.getTermsConditionIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getEmailTemplateIds()))
            emailTemplateIdCount = allPullIdList.getEmailTemplateIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getSaleReturnIds()))
            saleReturnIdCount = allPullIdList.getSaleReturnIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getPurchaseReturnIds()))
            purchaseReturnIdCount = allPullIdList.getPurchaseReturnIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getWriteOffIds()))
            writeOffIDsCount = allPullIdList.getWriteOffIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getReceiptIds()))
            receiptIDsCount = allPullIdList.getReceiptIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getBalanceSheetCategoryIds()))
            balanceSheetCategoryIDsCount = allPullIdList.getBalanceSheetCategoryIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getBalanceSheetSubCategoryChildIds()))
            balanceSheetSubCategoryCount = allPullIdList.getBalanceSheetSubCategoryChildIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getEcommSaleOrderIds()))
            ecommSaleOrderCount = allPullIdList.getEcommSaleOrderIds().size();

        if (Utils.isObjNotNull(allPullIdList) && Utils.isListNotNull(allPullIdList.getEcommProductIds()))
            ecommProductCount = allPullIdList.getEcommProductIds().size();

        // Sum of the counted lists plus 3 for the receive-count events in startSyncing. Example:
        // 10 sales and 5 products with every other list empty give 10 + 5 + 3 = 18.
        int totalRecordsToReceive = salesIDCount
                + purchaseIDCount
                + expenseIDCount
                + accountsIDCount
                + journalIDCount
                + paymentIDCount
                + termsAndConditionIdCount
                + estimateIDCount
                + capitalTransactionIDCount
                + otherIncomeIDCount
                + fundTransferIDCount
                + productIDCount
                + saleOrderIdCount
                + purchaseOrderIdCount
                + taxTransactionIDCount
                + reconcileIDCount
                + orderSaleMappingIDCount
                + orderPurchaseMappingIDCount
                + emailTemplateIdCount
                + saleReturnIdCount
                + purchaseReturnIdCount
                + 3 // steps counted by updateTotalReceiveEvent()
                + writeOffIDsCount
                + receiptIDsCount
                + balanceSheetCategoryIDsCount
                + productCategoryIdCount
                + ecommSaleOrderCount
                + ecommProductCount;

        // Per-endpoint pull counts saved together through setSyncPullCount; each value is the
        // count after deleted IDs were removed.
        HashMap<String, Integer> mappedData = new HashMap<>();
        mappedData.put("get_sync_product", productIDCount);
        mappedData.put("get_sync_product_category", productCategoryIdCount);
        mappedData.put("get_sync_account", accountsIDCount);
        mappedData.put("get_sync_sale", salesIDCount);
        mappedData.put("get_sync_purchase", purchaseIDCount);
        mappedData.put("get_sync_expense", expenseIDCount);
        mappedData.put("get_sync_payment", paymentIDCount);
        mappedData.put("get_sync_transfer", fundTransferIDCount);
        mappedData.put("get_sync_journal", journalIDCount);
        mappedData.put("get_sync_capital_transaction", capitalTransactionIDCount);
        mappedData.put("get_sync_other_income", otherIncomeIDCount);
        mappedData.put("get_sync_tax_transaction", taxTransactionIDCount);
        mappedData.put("get_sync_estimate", estimateIDCount);
        mappedData.put("get_sync_sale_order", saleOrderIdCount);
        mappedData.put("get_sync_purchase_order", purchaseOrderIdCount);
        mappedData.put("get_sync_reconcile", reconcileIDCount);
        mappedData.put("get_sync_payment_mapping", paymentLinkIDCount);
        mappedData.put("get_sync_sale_ord_mapping", orderSaleMappingIDCount);
        mappedData.put("get_sync_purchase_ord_mapping", orderPurchaseMappingIDCount);
        mappedData.put("get_sync_terms_and_condition", termsAndConditionIdCount);
        mappedData.put("get_sync_email_template", emailTemplateIdCount);
        mappedData.put("get_sync_sale_return", saleReturnIdCount);
        mappedData.put("get_sync_purchase_return", purchaseReturnIdCount);

        mappedData.put("get_sync_write_off", writeOffIDsCount);
        mappedData.put("get_sync_receipt", receiptIDsCount);
        mappedData.put("get_sync_category", balanceSheetCategoryIDsCount);
        mappedData.put("get_sync_sub_category", balanceSheetSubCategoryCount);
        mappedData.put("get_sync_os_sale_order", ecommSaleOrderCount);
        mappedData.put("get_sync_os_product", ecommProductCount);
        SyncPreference.setSyncPullCount(context, mappedData);

        // Read by mReceiver as the denominator of the receive percentage.
        SyncPreference.setTotalRecordsToReceive(context, totalRecordsToReceive);
        // Foreground runs broadcast once so the notification can pick up the new total.
        if (isInForeground) context.sendBroadcast(new Intent("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT"));
    }


    /**
     * Removes, in place, IDs the server lists as deleted from the matching pull lists, from sales
     * through balance sheet categories; the balance sheet subcategory and online store lists are
     * left as they are. Does nothing when no deleted-ID object came back.
     */
    private void removingDeletedIdFromFetchRecordList() {
        DeletedRecordResponse deletedIds = allPullIdList.getDeletedIds();
        if (Utils.isObjNotNull(deletedIds)) {
            removeDeletedIdFromPullList(allPullIdList.getSaleIds(), deletedIds.getSaleIds());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseIds(), deletedIds.getPurchaseIdList());
            removeDeletedIdFromPullList(allPullIdList.getExpenseIds(), deletedIds.getExpenseIdList());
            removeDeletedIdFromPullList(allPullIdList.getAccountIds(), deletedIds.getAccountIdList());
            removeDeletedIdFromPullList(allPullIdList.getJournalIds(), deletedIds.getJournalIdList());
            removeDeletedIdFromPullList(allPullIdList.getPaymentIds(), deletedIds.getPaymentIdList());
            removeDeletedIdFromPullList(allPullIdList.getEstimateIds(), deletedIds.getEstimateIdList());
            removeDeletedIdFromPullList(allPullIdList.getCapitalTransactionIds(), deletedIds.getCapitalTransactionIdList());
            removeDeletedIdFromPullList(allPullIdList.getOtherIncomeIds(), deletedIds.getOtherIncomeIdList());
            removeDeletedIdFromPullList(allPullIdList.getFundTransferIds(), deletedIds.getFundTransferIdList());
            removeDeletedIdFromPullList(allPullIdList.getProductIds(), deletedIds.getProductIdList());
            removeDeletedIdFromPullList(allPullIdList.getProductCategoryIds(), deletedIds.getProductCategoryIdList());
            removeDeletedIdFromPullList(allPullIdList.getSaleOrderIds(), deletedIds.getSaleOrderIdList());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseOrderIds(), deletedIds.getPurchaseOrderIdList());
            removeDeletedIdFromPullList(allPullIdList.getTaxTransactionIds(), deletedIds.getTaxTransactionIdList());
            removeDeletedIdFromPullList(allPullIdList.getReconcileIds(), deletedIds.getReconcileIdList());
            removeDeletedIdFromPullList(allPullIdList.getOrderSaleMappingIds(), deletedIds.getOrderSaleMappingIdList());
            removeDeletedIdFromPullList(allPullIdList.getOrderPurchaseMappingIds(), deletedIds.getOrderPurchaseMappingIdList());
            removeDeletedIdFromPullList(allPullIdList.getPaymentLinkIds(), deletedIds.getPaymentLinkIdList());
            removeDeletedIdFromPullList(allPullIdList.getTermsConditionIds(), deletedIds.getTermsAndConditionIdList());
            removeDeletedIdFromPullList(allPullIdList.getEmailTemplateIds(), deletedIds.getEmailTemplateIdList());

            removeDeletedIdFromPullList(allPullIdList.getSaleReturnIds(), deletedIds.getSaleReturnIdList());
            removeDeletedIdFromPullList(allPullIdList.getPurchaseReturnIds(), deletedIds.getPurchaseReturnIdList());

            removeDeletedIdFromPullList(allPullIdList.getWriteOffIds(), deletedIds.getWriteOffIdList());
            removeDeletedIdFromPullList(allPullIdList.getReceiptIds(), deletedIds.getReceiptIdList());
            removeDeletedIdFromPullList(allPullIdList.getBalanceSheetCategoryIds(), deletedIds.getBalanceSheetCategoryIdList());
        }
    }

    /**
     * Mutates pullIds in place through removeAll, which drops every occurrence of each deleted ID:
     * ["a","b","b","c"] minus ["b"] becomes ["a","c"]. Skipped when either list is null or empty;
     * if the getter returns a list that does not support removal, removeAll throws out of
     * uniqueIdsForPullingData.
     */
    private void removeDeletedIdFromPullList(List<String> pullIds, List<String> deletedIds) {
        if (Utils.isListNotNull(pullIds) && !pullIds.isEmpty() && Utils.isListNotNull(deletedIds) && !deletedIds.isEmpty()) {
            pullIds.removeAll(deletedIds);
        }
    }

    /**
     * Loads every payment and payment link stored under the given unique key and deletes each
     * payment along with the links. The link list is the same for every payment, so the link
     * deletions repeat once per payment. Any exception ends the loop and is only printed.
     */
    public void fixDuplicatePayments(String uniqueKey) {
        try {
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
            List<PaymentEntity> payments = database.paymentDao().getPaymentsByUniqueKey(uniqueKey);
            List<LinkWithPaymentEntity> linkedPayments = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKey);
            if (Utils.isListNotNull(payments)) {
                for (PaymentEntity payment : payments) {
                    deleteDuplicatePayment(payment, linkedPayments);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes the links first, each with the sync-rejected row keyed by the payment key the link
     * points to. It then deletes the payment's ledger, its ledger entries, the payment's
     * sync-rejected row and the payment itself; a null payment skips that second part.
     */
    public void deleteDuplicatePayment(PaymentEntity payment, List<LinkWithPaymentEntity> linkedPayments) {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);

        if (Utils.isListNotNull(linkedPayments)) {
            for (LinkWithPaymentEntity linkedPayment : linkedPayments) {
                database.linkWithPaymentDao().deleteLinkWithPaymentForPayment(linkedPayment.getUniqueKeyFKPaymentEntity(), linkedPayment.getLinkWithPaymentId());
                //delete sync rejected entity for payments from link with payment too if exists
                database.syncRejectedDao().delete(linkedPayment.getUniqueKeyFKPaymentEntity());
            }
        }

        if (Utils.isObjNotNull(payment)) {
            // Delete ledgers of payment here

            database.ledgerDao().deleteLedgerByLedgerId(payment.getUniqueKeyFKLedger());
            // Ledger and ledger entries are both removed by the payment's ledger key, so the
            // ledger header and its lines go together.
            database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(payment.getUniqueKeyFKLedger());

            //delete sync rejected entity for payment
            database.syncRejectedDao().delete(payment.getUniqueKeyPayment());
            database.paymentDao().deletePaymentByUniqueKeyAndFKLedger(payment.getUniqueKeyPayment(), payment.getUniqueKeyFKLedger());
        }
    }

    /**
     * Deletes each payment link stored under the given key; exceptions are printed and end the
     * loop.
     */
    public void fixDuplicateLinkPayments(String uniqueKey) {
        try {
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
            List<LinkWithPaymentEntity> linkedPayments = database.linkWithPaymentDao().getLinkWithPaymentsByKey(uniqueKey);
            if (Utils.isListNotNull(linkedPayments)) {
                for (LinkWithPaymentEntity linkedPayment : linkedPayments) {
                    deleteDuplicateLinkPayment(linkedPayment);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes one link by its link key and link ID, then the sync-rejected row keyed by the
     * payment it points to; a null link is ignored.
     */
    public void deleteDuplicateLinkPayment(LinkWithPaymentEntity linkedPayment) {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        if (Utils.isObjNotNull(linkedPayment)) {
            // delete linked payment here
            database.linkWithPaymentDao().deleteLinkWithPaymentById(linkedPayment.getUniqueKeyLink(), linkedPayment.getLinkWithPaymentId());
            // delete sync rejected entity for linked payment
            database.syncRejectedDao().delete(linkedPayment.getUniqueKeyFKPaymentEntity());
        }
    }

    /**
     * Posts the sync-rejected rows the DAO marks as fixable for the current organisation, with the
     * flag true; startSyncing runs it before duplicate detection.
     */
    private void getDuplicatePaymentScenariosFixables() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<SyncRejectedDataModel> rejectedDataModels = database.syncRejectedDao().getFixableRejectedDataModels(orgId);
        if (Utils.isListNotNull(rejectedDataModels)) {
            syncRejectedController.postInconsistentDataToServer(rejectedDataModels, true);
        }
    }

    /**
     * The order matters: both detectors insert sync-rejected rows first, and
     * fixAndSendAllDataToServer then reads those rows to decide what to delete and report.
     */
    private void getDuplicatePaymentScenarios() {
        getDuplicatePaymentUniqueKeys();
        getDuplicateLinkWithPayments();
        fixAndSendAllDataToServer();
    }

    /**
     * Flags each payment the DAO returns as having a duplicate key by inserting a sync-rejected
     * row, unless a row for that payment key already exists, so repeated passes do not add more.
     * The reason text must equal the string matched in fixAndSendAllDataToServer.
     */
    private void getDuplicatePaymentUniqueKeys() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<PaymentEntity> payments = database.paymentDao().getPaymentsWithDuplicateKeys(orgId);
        if (Utils.isListNotNull(payments)) {
            for (PaymentEntity payment : payments) {
                if (!Utils.isStringNotNull(database.syncRejectedDao().findRejectedKey(payment.getUniqueKeyPayment()))) {
                    SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                    syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                    syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_DUPLICATE_PAYMENTS);
                    syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    syncRejectedEntity.setOtherUniqueKeyFK(payment.getUniqueKeyPayment());
                    syncRejectedEntity.setRejectedReason("Duplicate payments");
                    syncRejectedEntity.setReportedFlag(0);
                    syncRejectedEntity.setOrgId(orgId);
                    database.syncRejectedDao().insertRejected(syncRejectedEntity);
                }
            }
        }
    }

    /**
     * Same flagging for the payment links the DAO returns for this organisation, keyed by the
     * payment each link points to and marked "Duplicate payment links".
     */
    private void getDuplicateLinkWithPayments() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<LinkWithPaymentEntity> payments = database.linkWithPaymentDao().getLinkWithPaymentsByOrg(orgId);
        if (Utils.isListNotNull(payments)) {
            for (LinkWithPaymentEntity payment : payments) {
                if (!Utils.isStringNotNull(database.syncRejectedDao().findRejectedKey(payment.getUniqueKeyFKPaymentEntity()))) {
                    SyncRejectedEntity syncRejectedEntity = new SyncRejectedEntity();
                    syncRejectedEntity.setUniqueKeySyncReject(Utils.getUniquekeyForTableRowId(context, "SyncRejectedEntity"));
                    syncRejectedEntity.setEntityType(Constance.ENTITY_TYPE_DUPLICATE_LINK_PAYMENT);
                    syncRejectedEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
                    syncRejectedEntity.setOtherUniqueKeyFK(payment.getUniqueKeyFKPaymentEntity());
                    syncRejectedEntity.setRejectedReason("Duplicate payment links");
                    syncRejectedEntity.setReportedFlag(0);
                    syncRejectedEntity.setOrgId(orgId);
                    database.syncRejectedDao().insertRejected(syncRejectedEntity);
                }
            }
        }
    }


    /**
     * For each sync-rejected row of this organisation, deletes the local duplicates named by its
     * reason, then posts all rows to the server. While the post reports data, the list is
     * non-empty and the network is up, it calls itself again, so it stops only when the post
     * returns false, the DAO returns no rows or the network drops. A null reason throws and ends
     * the pass through the catch.
     */
    private void fixAndSendAllDataToServer() {
        try {
            boolean doesHaveData = false;
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            List<SyncRejectedDataModel> rejectedDataModels = new ArrayList<>();
            rejectedDataModels = database.syncRejectedDao().getRejectedDataModels(orgId);
            if (Utils.isListNotNull(rejectedDataModels)) {
                for (SyncRejectedDataModel rejectedDataModel : rejectedDataModels) {
                    if (rejectedDataModel.getRejectedReason().equals("Duplicate payments")) {
                        fixDuplicatePayments(rejectedDataModel.getUniqueKey());
                    } else if (rejectedDataModel.getRejectedReason().equals("Duplicate payment links")) {
                        fixDuplicateLinkPayments(rejectedDataModel.getUniqueKey());
                    }
                }
                // Sent with false, unlike the fixable rows posted in
                // getDuplicatePaymentScenariosFixables.
                doesHaveData = syncRejectedController.postInconsistentDataToServer(rejectedDataModels, false);
            }

            // If the DAO returned null, doesHaveData stays false and the check stops before the
            // size call.
            if (doesHaveData && rejectedDataModels.size() > 0 && Utils.isNetworkAvailable(context)) {
                fixAndSendAllDataToServer();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the sync notification by ID, then every notification this app has posted, and marks
     * the notification as gone so mReceiver stops updating it.
     */
    public void clearNotification() {
        if (Utils.isObjNotNull(notificationManager)) {
            notificationManager.cancel(101099889);
            isNotificationShowing = false;
        }

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Utils.isObjNotNull(manager)) {
                manager.cancelAll();
            }

            isNotificationShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses bulk inventory updates when the sale, sale return, purchase, purchase return,
     * reconcile and product lists hold more than 50 IDs together. Example: 30 sales and 25
     * products give 55 and select bulk; exactly 50 selects one-by-one. A null list throws inside
     * the try, leaving the stored mode as it was, and a null response does nothing.
     */
    private void shouldPerformBulkInventoryUpdate(PullIdResponse idResponseClass) {
        if (idResponseClass != null) {
            try {
                int saleIds = idResponseClass.getSaleIds().size();
                int saleReturnIds = idResponseClass.getSaleReturnIds().size();
                int purchaseIds = idResponseClass.getPurchaseIds().size();
                int purchaseReturnIds = idResponseClass.getPurchaseReturnIds().size();
                int reconcileIds = idResponseClass.getReconcileIds().size();
                int productIds = idResponseClass.getProductIds().size();

                int totalIdNumber = saleIds + saleReturnIds + purchaseIds + purchaseReturnIds + reconcileIds + productIds;

                if (totalIdNumber > 50) {
                    //TRUE means perform stock update in bulk
                    SyncPreference.setInventoryUpdateStatus(context, true);
                } else {
                    //FALSE means perform one by one stock updates
                    SyncPreference.setInventoryUpdateStatus(context, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point that WorkManager calls on a background thread. It reads the input data, sets up
     * the notification and receiver for non-FCM runs, builds the controllers, loads the
     * organisation and starts the pass. Result.failure is returned for too many attempts, setup
     * exceptions or a missing organisation.
     */
    @NonNull
    @Override
    public Result doWork() {
        // getRunAttemptCount starts at 0, so attempts 0 to 3 run and the fifth attempt fails at
        // once.
        if (getRunAttemptCount() > 3) {
            return Result.failure();
        }
        boolean isBroadcastListenerRegistered = false;
        try {
            // Sampled once; moving to or from the foreground during the pass does not change which
            // count broadcasts are sent.
            isInForeground = Utils.isAppInForeground(context);

            orgIdFromFCM = getInputData().getLong("orgId", 0L);
            isSyncTriggeredFromFCM = getInputData().getBoolean("isSyncTriggeredFromFCM", false);
            // FCM-triggered runs skip the notification and the foreground request, and their
            // progress receiver is not registered below.
            if (!isSyncTriggeredFromFCM) {
                fromManualSync = getInputData().getBoolean("is_manual", false);
                Utils.logInCrashlatics(getClass().getSimpleName());
                // The notification is posted by showNotification before
                // setForegroundAsyncIfAllowed is asked to use it; an exception anywhere in this
                // block fails the work.
                Utils.setForegroundAsyncIfAllowed(context, this, showNotification(context, SYNC_SERVICE_NOTIFICATION_ID, "Syncing......."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return Result.failure();
        }
        try {
            // Must come before any sync step, because startSyncing and the token callback call the
            // controllers it creates.
            createObject();
            if (!isSyncTriggeredFromFCM) {
                IntentFilter commandResultFilter = new IntentFilter();
                commandResultFilter.addAction("com.cydanex.bookkeeping.receiver.ACTION_SYNC_SERVICE_COUNT");
                commandResultFilter.addAction("com.cydanex.bookkeeping.syncManagement.action.SYNC_PROGRESS_RECEIVER");
                // From API 34 registerReceiver needs an explicit exported flag for receivers of
                // non-system broadcasts; older levels use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Use API level >= 34 (Android 14) setup
                    context.registerReceiver(mReceiver, commandResultFilter, Context.RECEIVER_EXPORTED);
                } else {
                    // Use safe call for early API Levels
                    context.registerReceiver(mReceiver, commandResultFilter);
                }
                isBroadcastListenerRegistered = true;
            }

            // Same 48-hour routing as ServiceHandler: a difference of 30 goes through
            // syncProcessInitialization and a token refresh, while 72 calls startSyncing with the
            // stored token.
            long dateDiff = DateUtil.getDateDifferenceInHours(PreferenceUtils.readFromPreferences(context, "app_access_token_expire_date", 0L), new Date().getTime());
            if (isSyncTriggeredFromFCM) {
                organizationEntity = AccountingAppDatabase.getInstance(context).organizationDao().getOrganizationEntityById(orgIdFromFCM);
            } else {
                organizationEntity = AccountingApplication.getInstance().getOrganization();
            }

            // Without an organisation the worker fails before any network call; the finally block
            // still unregisters the receiver.
            if (!Utils.isObjNotNull(organizationEntity)) {
                return Result.failure();
            }

            //if dateDiff is 48 hours or less than 48 hours
            if (dateDiff <= 48) {
                syncProcessInitialization();
            } else {
                startSyncing();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        } finally {
            // Unregistered only after a successful registration, since unregistering a receiver
            // that was never registered throws IllegalArgumentException.
            if (isBroadcastListenerRegistered) {
                context.unregisterReceiver(mReceiver);
            }
        }

        // Returned whenever the steps above did not throw, including passes that ended with
        // isSyncFailed set.
        return Result.success();
    }
}
