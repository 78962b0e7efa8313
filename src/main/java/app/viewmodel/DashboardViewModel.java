/*
 * Backs the dashboard screen. It keeps a selected date range and exposes many database-backed
 * counts and totals that re-query whenever that range is posted. It also publishes the output of a
 * WorkManager balance-sheet and P&L job, and a separately computed inventory snapshot. A refresh
 * enqueues the work request and watches its WorkInfo; once the request finishes, it publishes the
 * output data and starts the inventory load, which values opening stock, closing stock and cost of
 * goods sold for the same range. On construction it reads the organisation id, database and device
 * setting, then uses background threads to seed missing system accounts and walk-in clients and to
 * update the financial-year table. Other methods repair or apply device settings, seed default
 * accounts, move old attachment files, call account web services and build the home, drawer and
 * section menus from feature flags.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.accounting.account.FormatNoStore;
import app.listeners.LifecycleListener;
import app.listeners.ScreenCallback;
import app.network.ApiFactory;
import response.ApiResponse;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.MenuModel;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.models.skip_registration.SkipRegistartionResponse;
import com.cydanex.bookkeeping.models.webVersionTrialUser.EmailVerificationResponse;
import com.cydanex.bookkeeping.services.DashboardBalanceSheetPLWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.DeviceSettingPreference;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends AndroidViewModel, so the Application arrives in the constructor; it is kept in its own
 * field and used wherever a Context must outlive the screen.
 */
public class DashboardViewModel extends AndroidViewModel {

    /**
     * Screen context supplied by setContext and null until then. The inventory averaging, the
     * account initialisation, the default-account check and one preference read in getMenuSections
     * all use it.
     */
    private Context context;
    /**
     * Receives the message ids chosen by showResetError and showVerifyError, so setView must be
     * called before either web call returns.
     */
    private LifecycleListener view;
    private final Application application;

    private AccountingAppDatabase database;
    /**
     * Taken from the application at construction and replaceable through setDeviceSetting.
     * refreshDashboard, the inventory valuation and getCostOfGoodsSold call methods on it, so they
     * need it non-null.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Organisation id read once in initFields, 0 when none is stored. Every dashboard query and
     * every seeded row uses this copy, so a later change of the stored id is not picked up by this
     * instance.
     */
    private long orgId;
    /**
     * Copied from the device setting in the constructor and in setDeviceSetting. The range helpers
     * read it when dateRange emits, so LiveData already built keep the value they were queried
     * with until the next range is posted.
     */
    private Date bookKeepingStartDate;

    // outputs
    private final MutableLiveData<Data> balanceSheetWorkInfo = new MutableLiveData<>();
    /**
     * Filled only by fetchNameAmounts; it is separate from the switchMap stream returned by
     * getNameAmountList.
     */
    private final MutableLiveData<List<NameAmountModel>> nameAmountList = new MutableLiveData<>();
    /**
     * Receives the same output Data object as balanceSheetWorkInfo; onSyncResult posts both
     * together.
     */
    private final MutableLiveData<Data> plWorkInfo = new MutableLiveData<>();
    /**
     * Source of every switchMap getter. It has no initial value, so none of those queries runs
     * until setSelectedRange posts a range, and each post re-runs all of them.
     */
    private final MutableLiveData<DateRange> dateRange = new MutableLiveData<>();
    /**
     * Posted true when a refresh starts; no method in this class posts false.
     */
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /**
     * Posted true on every setSelectedRange call, including one with a null argument.
     */
    private final MutableLiveData<Boolean> dateRangeChanged = new MutableLiveData<>();
    /**
     * Range used by the work request, the name-amount query and the inventory task. It starts as a
     * fresh DateRange and is replaced only by a non-null argument to setSelectedRange.
     */
    private DateRange selectedRange = new DateRange();

    private final MutableLiveData<InventoryAllProduct> inventoryProduct = new MutableLiveData<>();

    /**
     * Posted true by notifyIfSyncIdle when neither sync worker is running and the stored sync
     * status is not 1; it is never posted false here.
     */
    private final MutableLiveData<Boolean> syncIdle = new MutableLiveData<>();

    /**
     * Single-thread executor, so applyDefaultSettings, notifyIfSyncIdle and clearTempClients run
     * one at a time in submission order; onCleared shuts it down.
     */
    private ExecutorService executor;

    /**
     * Stops scheduleSync from queueing a second idle check while one is pending. It is volatile
     * because it is set on the caller's thread and cleared on the executor thread.
     */
    private volatile boolean syncInProgress = false;

    /**
     * WorkInfo stream and forever-observer of the latest refresh request. They are kept so the
     * observer can be removed on the next refresh or in onCleared, because observeForever has no
     * lifecycle to end it.
     */
    private LiveData<WorkInfo> refreshWorkInfo;
    private Observer<WorkInfo> refreshObserver;

    /**
     * Fields must be initialised first, because the seeding thread and the financial-year thread
     * started below read database and orgId.
     */
    public DashboardViewModel(Application application) {
        super(application);
        this.application = application;

        initFields();

        // The application's device setting may be null; the start date then stays null and the
        // range queries receive null for it.
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }

        // Seeding and the financial-year update below each run on their own thread, with no
        // ordering between them or against what the screen does next.
        createDefaultAccountsAsync();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An exception here is only recorded to Crashlytics, so creating the view
                    // model still succeeds.
                    FYUtils.updateFinancialYearTable(application, database);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }).start();


    }

    /**
     * Each call builds a new switchMap chain, so the screen should call a getter once and keep the
     * returned LiveData; the chain emits only after dateRange has a value.
     */
    public LiveData<Integer> getPaymentCount() {
        return Transformations.switchMap(dateRange, this::paymentCountInRange);
    }

    public LiveData<Integer> getUnpaidCount() {
        return Transformations.switchMap(dateRange, this::unpaidCountInRange);
    }

    /**
     * Must run on the main thread, because LiveData's observeForever and removeObserver are
     * main-thread only; it also needs deviceSetting non-null.
     */
    public void refreshDashboard() {

        Log.v("DashboardCall", "dashboard calculation update");
        refreshing.postValue(true);
        deviceSetting.getInventoryValuationMethod();

        Log.v("DashboardCall", "dashboard calculation update");

        // The request is built from the current selectedRange, so setSelectedRange must come
        // before the refresh for the figures to cover a new range.
        OneTimeWorkRequest request = DashboardBalanceSheetPLWorkManager.createWorkRequest(selectedRange);
        DashboardBalanceSheetPLWorkManager.enqueueWork(application, request);

        // Every refresh enqueues a new request and replaces the previous forever-observer with one
        // for its id. onSyncResult acts only once that request finishes.
        if (refreshWorkInfo != null && refreshObserver != null) {
            refreshWorkInfo.removeObserver(refreshObserver);
        }
        refreshWorkInfo = WorkManager.getInstance(application)
                .getWorkInfoByIdLiveData(request.getId());
        // WorkManager reports every state change of the request, and onSyncResult ignores all but
        // the finished ones.
        refreshObserver = info -> {
            onSyncResult(info);

        };
        refreshWorkInfo.observeForever(refreshObserver);
    }

    /**
     * Adds the amount of each entry, and an empty list gives 0. For amounts 120.5 and 79.5 the
     * total is 200.0.
     */
    private double sumRemainingStock(List<RemainingStockEntity> list) {
        double total = 0;
        for (RemainingStockEntity r : list) total += r.getAmount();
        return total;
    }

    /**
     * A null argument keeps the previous range but still re-posts it, which re-runs every
     * switchMap query. postValue makes the value visible to getValue only after the main thread
     * applies it.
     */
    public void setSelectedRange(DateRange selectedRange) {
        if (selectedRange != null) {
            this.selectedRange = selectedRange;

        }
        dateRange.postValue(this.selectedRange);
        dateRangeChanged.postValue(true);
    }

    /**
     * Sums the entries' amounts; amounts 300 and -50 give 250, and an empty list gives 0.
     */
    private double sumProfitAndLoss(List<ProfitAndLossEntityNew> list) {
        double total = 0;
        for (ProfitAndLossEntityNew p : list) total += p.getAmount();
        return total;
    }

    /**
     * Writes the setting through the given store. It is static, so it touches no field of this
     * instance and can run on any thread.
     */
    private static void saveDeviceSetting(FormatNoStore settings,
                                          DeviceSettingEntity deviceSettingEntity) {

        settings.insertUpdateAppSetting(deviceSettingEntity);

    }

    /**
     * WorkInfo.State.isFinished is true for succeeded, failed and cancelled, so all three publish
     * the output data; enqueued, running and blocked states are dropped. The inventory load starts
     * only after both outputs are posted.
     */
    private void onSyncResult(WorkInfo workInfo) {

        if (workInfo != null && workInfo.getState().isFinished()) {

            Data wi = workInfo.getOutputData();
            balanceSheetWorkInfo.postValue(wi);
            plWorkInfo.postValue(wi);

            fetchInventoryProductAsync();

        }
    }

    /**
     * Runs on the executor. It posts idle only when both named workers are not running and the
     * stored status differs from 1. For example, status 1 with no worker running posts nothing.
     */
    private void notifyIfSyncIdle() {

        try {
            if (!Utils.isMyWorkerRunning(application, "SyncWorkManager")
                    && !Utils.isMyWorkerRunning(application, "ThoroughSyncingWorkManager")) {

                if (SyncPreference.getSyncRunningStatus(application) != 1) {
                    syncIdle.postValue(true);
                }
            }
        } catch (Exception ex) {
            Utils.recordExceptionOnFirebase(ex);
        } finally {
            // syncInProgress is cleared whatever happens above, even after an exception, so
            // scheduleSync can queue the next check.
            syncInProgress = false;
        }
    }

    /**
     * Called first in the constructor; the executor created here is the one onCleared shuts down.
     */
    private void initFields() {

        orgId = PreferenceUtils.readFromPreferences(
                application, "organisation_id", 0L);
        database = AccountingAppDatabase.getInstance(application);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Reads the stored map through context1 but writes it back through the application. An entry
     * with the same product id is replaced, so each product keeps only its latest purchase, and a
     * null stored map starts a new one.
     */
    public void saveInAppPurchase(InAppPurchaseModel inAppPurchaseModel, Context context1) {
        HashMap<String, InAppPurchaseModel> inAppPurchaseModelHashMap = InAppSettingSharePref.getHashMapInappPurchase(context1);
        if (inAppPurchaseModelHashMap == null) {
            inAppPurchaseModelHashMap = new HashMap<>();
        }
        inAppPurchaseModelHashMap.put(inAppPurchaseModel.getProductId(), inAppPurchaseModel);
        InAppSettingSharePref.setHashMapInAppPurchase(application, inAppPurchaseModelHashMap);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(LifecycleListener view) {
        this.view = view;
    }

    /**
     * Only a non-null setting updates bookKeepingStartDate, so passing null clears deviceSetting
     * but keeps the old start date. Queries already built keep their start date until dateRange
     * posts again.
     */
    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
        if (deviceSetting != null) {
            bookKeepingStartDate = deviceSetting.getBookKeepingStartInDate();
        }
    }

    /**
     * Each call starts a new AsyncTask. On the default serial executor these run one after
     * another, and each reads selectedRange and deviceSetting when it starts.
     */
    public void fetchInventoryProductAsync() {
        new InventoryLoadTask().execute();
    }

    /**
     * Method 0 takes a single value from getCogsValue. Any other method loads remaining-stock rows
     * for the range, hands them to AverageInventoryCalculation, then sums each row's amount as
     * read after that call; rows read as 40 and 60 give 100.
     */
    private double getInventoryValue(Date start, Date end) {

        int method = deviceSetting.getInventoryValuationMethod();

        if (method == 0)
            return database.dashboardDao().getCogsValue(orgId, start, end, method);

        List<RemainingStockEntity> remainingStockEntities = new ArrayList<>();
        remainingStockEntities = database.dashboardDao().getRemainingStockForCogs(start, end, method, orgId);
        new AverageInventoryCalculation(context).getAverageCOGSValueNewMethod(remainingStockEntities,start,end,bookKeepingStartDate);
        double closingAmount = 0;
        for(int i=0;i<remainingStockEntities.size();i++){
            closingAmount=closingAmount+remainingStockEntities.get(i).getAmount();
        }

        return closingAmount;
    }

    /**
     * Adds the P&L list total, queried with the flag true, to getInventoryValue for the same
     * dates; entries of 300 and 200 plus an inventory value of 150 give 650. It is called from
     * InventoryLoadTask.doInBackground, off the main thread.
     */
    private double getCostOfGoodsSold(Date start, Date end) {

        // Reads the start date straight from deviceSetting rather than from the cached
        // bookKeepingStartDate field.
        List<ProfitAndLossEntityNew> cogsList =
                database.dashboardDao().getProfitAndLossList(orgId, start, end,deviceSetting.getBookKeepingStartInDate(), true);

        double cogs = sumProfitAndLoss(cogsList);

        double stock = getInventoryValue(start, end);

        return cogs + stock;
    }

    /**
     * When the executor is missing or already shut down, the settings are dropped with no error
     * and no settingsLoaded signal.
     */
    public void applyDeviceSettingsAsync(DeviceSettingEntity settings) {
        if (Utils.isObjNotNull(executor) && !executor.isShutdown()) {
            executor.execute(() -> applyDefaultSettings(settings));
        }
    }

    /**
     * Custom fields and format numbers are read first and passed together to the Sri Lanka
     * defaults step. The custom fields are then serialised back into settings before settings are
     * stored, so whatever that step leaves in them is saved. settingsLoaded is posted true only
     * when every step succeeded; on an exception, the error is recorded and nothing is posted.
     */
    private void applyDefaultSettings(DeviceSettingEntity settings) {

        try {
            FormatNoStore store = new FormatNoStore();

            CustomFieldEntity customFieldEntity =
                    new Gson().fromJson(settings.getCustomFields(), CustomFieldEntity.class);
            // Gson returns null for null input, so a setting without custom fields starts from a
            // new CustomFieldEntity.
            if (customFieldEntity == null) customFieldEntity = new CustomFieldEntity();

            FormatNoEntity formatNoEntity = store.getFormatNoSettings();

            SriLankaTaxInvoiceUtils.applySriLankaDefaults(application, settings, customFieldEntity, formatNoEntity);
            settings.setCustomFields(new Gson().toJson(customFieldEntity));
            store.insertUpdateAppSetting(settings);
            // The transaction-number update is skipped when no format-number settings exist.
            if (formatNoEntity != null) {
                store.updateTransactionNumber(new Gson().toJson(formatNoEntity), false);
            }
            // Posted from the executor thread; observers receive it on the main thread afterwards.
            AccountingApplication.getInstance().getSettingsLoaded().postValue(true);
        } catch (Exception ex) {
            Utils.recordExceptionOnFirebase(ex);
        }
    }

    public LiveData<Double> getSalesTotal() {
        return Transformations.switchMap(dateRange, this::salesTotalInRange);
    }

    public LiveData<Integer> getSalesCount() {
        return Transformations.switchMap(dateRange, this::salesCountInRange);
    }

    /**
     * This chain queries with only the range end. distinctUntilChanged drops an emission whose
     * list equals the previous one.
     */
    public LiveData<List<NameAmountModel>> getNameAmountList() {
        return Transformations.switchMap(dateRange, this::nameAmountInRange);
    }

    /**
     * Runs on a new thread for each call, with no ordering between overlapping calls.
     */
    public void fetchNameAmountsAsync() {
        new Thread(this::fetchNameAmounts).start();
    }

    private void fetchNameAmounts() {

        // getValue on a background thread sees only values the main thread has already applied.
        // Right after the first setSelectedRange this may still be null, and the call then returns
        // without querying. The query itself reads selectedRange, not the value held by dateRange.
        if (dateRange.getValue() == null) return;

        List<NameAmountModel> list =
                database.dashboardDao().getNameAmountList(orgId,
                        selectedRange.getStart(),
                        selectedRange.getEnd(),
                        bookKeepingStartDate);

        nameAmountList.postValue(list);
    }

    /**
     * Removes the forever-observer so WorkManager's LiveData stops calling into this instance,
     * then shuts down the executor. Tasks already queued still run, and new ones are rejected.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (refreshWorkInfo != null && refreshObserver != null) {
            refreshWorkInfo.removeObserver(refreshObserver);
            refreshWorkInfo = null;
            refreshObserver = null;
        }
        try {
            if (Utils.isObjNotNull(executor) && !executor.isShutdown()) {
                executor.shutdown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts ensureDeviceSetting on a new thread; exceptions there are only printed.
     */
    public void loadDeviceSettingAsync() {


        new Thread(this::ensureDeviceSetting).start();
    }
    /**
     * Drops the call while an earlier idle check is pending, otherwise marks one pending and
     * queues it. If the executor is shut down, nothing is queued and the flag stays false.
     */
    public void scheduleSync() {
        if (syncInProgress) return;
        if (Utils.isObjNotNull(executor) && !executor.isShutdown()) {
            syncInProgress = true;
            executor.execute(this::notifyIfSyncIdle);
        }
    }

    /**
     * Moves files from the old Attachment folder under filesDir to the locations StorageUtils
     * writes, doing database and file work on the calling thread. A missing folder ends the method
     * at once. Each file's failure is caught, so the others still move, and already-deleted files
     * fail the exists check, so a second run handles only what is left.
     */
    public void migrateAttachments() {
        try {
            File oldRoot = new File(application.getFilesDir().getAbsolutePath(), "Attachment");
            if (!oldRoot.exists()) return;

            List<AttachmentEntity> entities = database.attachmentDao().getAllAttachmentList();
            if (entities == null) return;
            for (AttachmentEntity entity : entities) {
                try {
                    File oldFile = new File(oldRoot, entity.getFileName());
                    if (!oldFile.exists()) continue;
                    byte[] bytes = StorageUtils.readFileToBytes(oldFile.getAbsolutePath());
                    // Attachment type 9 is written with createClientSignature and every other type
                    // with createInvoiceAttachment.
                    if (entity.getAttachmentType() == 9) {
                        StorageUtils.createClientSignature(application, entity.getFileName(), bytes, null);
                    } else {
                        StorageUtils.createInvoiceAttachment(application, entity.getFileName(), bytes, null);
                    }
                    // The old copy is deleted only after its bytes were read and the new-file call
                    // returned without throwing.
                    oldFile.delete();
                } catch (Exception inner) {
                    inner.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps a stored device setting whose JSON parses to an object. Otherwise it builds one from
     * the preference copy or the defaults, replaces the stored rows with it and saves
     * isDeviceSettingNull as false. It reads the organisation id from preferences again rather
     * than using the orgId field.
     */
    private void ensureDeviceSetting() {

        try {
            long org = PreferenceUtils.readFromPreferences(
                    application,
                    "organisation_id",
                    0L);

            AppSettingEntity dbSetting = database.appSettingDao().getDeviceSettingEntity(org);

            // When the first read finds no row, the same query runs once more before the method
            // falls through to create a setting.
            if (dbSetting == null) {

                dbSetting = database.appSettingDao().getDeviceSettingEntity(org);

                if (dbSetting != null) {

                    DeviceSettingEntity deviceSettingEntity =
                            new Gson().fromJson(
                                    dbSetting.getDeviceSettings(),
                                    DeviceSettingEntity.class
                            );

                    // A row whose JSON parses returns without writing; a row whose JSON is null
                    // makes Gson return null, and that row is replaced below.
                    if (deviceSettingEntity != null) return;
                }

            } else {

                DeviceSettingEntity deviceSettingEntity =
                        new Gson().fromJson(
                                dbSetting.getDeviceSettings(),
                                DeviceSettingEntity.class
                        );

                if (deviceSettingEntity != null) return;
            }

            FirebaseCrashlytics.getInstance().log("NewDeviceSettingCreated");

            DeviceSettingEntity setting =
                    DeviceSettingPreference.getCurrentDeviceSetting(application);

            // The preference copy is preferred, and defaults are built only when it is null.
            if (setting == null) {
                setting = Utils.getDefaultDeviceSetting(application);
            }

            AppSettingEntity settings = new AppSettingEntity();

            settings.setDeviceSettings(new Gson().toJson(setting));
            settings.setPushFlag(1);
            settings.setOrgId(org);
            settings.setServerModifiedDate(new Date());
            settings.setDeviceModifiedDate(new Date());

            // The old rows are deleted before the new row is inserted. An exception between the
            // two steps is only printed, leaving no row.
            database.appSettingDao().delete();
            database.appSettingDao().insert(settings);

            PreferenceUtils.saveToPreferences(
                    application,
                    "isDeviceSettingNull",
                    false
            );

            Utils.printLogVerbose("Called_null_setting", "true");

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Sends the device's Android id to skipLogin. Only a successful response with status 200 and a
     * non-null result stores the three preferences; any other reply stores nothing, and a network
     * failure is only printed.
     */
    public void requestSkipRegistration() {

        String androidId =
                Utils.getAndroidId(application);

        Callback<SkipRegistartionResponse> callback =
                new Callback<SkipRegistartionResponse>() {

                    @Override
                    public void onFailure(Call<SkipRegistartionResponse> call, Throwable t) {

                        t.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call<SkipRegistartionResponse> call,
                                           Response<SkipRegistartionResponse> response) {

                        SkipRegistartionResponse skipRegistartionResponse =
                                response.body();

                        // isSuccessful is checked first, so the body's status is read only for a
                        // successful HTTP response.
                        if (response.isSuccessful()
                                && skipRegistartionResponse.getStatus() == 200
                                && Utils.isObjNotNull(skipRegistartionResponse.getRes())) {

                            /* ================= SAVE DATA ================= */

                            PreferenceUtils.saveToPreferences(
                                    application,
                                    "skip_registration_api",
                                    true
                            );

                            PreferenceUtils.saveToPreferences(
                                    application,
                                    "unique_id",
                                    skipRegistartionResponse.getRes().getUniqueId()
                            );

                            // The expiry is stored as a long, taken from the boxed number with
                            // longValue().
                            PreferenceUtils.saveToPreferences(
                                    application,
                                    "app_access_token_expire_date",
                                    skipRegistartionResponse.getRes().getOrgExpiryDate().longValue()
                            );

                        }

                    }

                };

        ApiFactory.createService()
                .skipLogin(androidId)
                .enqueue(callback);

    }

    /**
     * Same pattern as the other range getters: a new chain per call, fed by the matching helper
     * below.
     */
    public LiveData<Integer> getInvoiceCount() {
        return Transformations.switchMap(dateRange, this::invoiceCountInRange);
    }

    public LiveData<Integer> getReceiptCount() {
        return Transformations.switchMap(dateRange, this::receiptCountInRange);
    }

    public LiveData<Double> getBankBalance() {
        return Transformations.switchMap(dateRange, this::bankBalanceInRange);
    }

    public LiveData<Integer> getOverdueCount() {
        return Transformations.switchMap(dateRange, this::overdueCountInRange);
    }

    public LiveData<Double> getExpenseTotal() {
        return Transformations.switchMap(dateRange, this::expenseTotalInRange);
    }

    public LiveData<Integer> getDraftCount() {
        return Transformations.switchMap(dateRange, this::draftCountInRange);
    }

    public MutableLiveData<Data> getPlWorkInfo() {
        return plWorkInfo;
    }

    public LiveData<Double> getPayableTotal() {
        return Transformations.switchMap(dateRange, this::payableTotalInRange);
    }

    public LiveData<Double> getReceivableTotal() {
        return Transformations.switchMap(dateRange, this::receivableTotalInRange);
    }

    /**
     * Not tied to the range: the DAO's LiveData is returned directly, so it does not re-query when
     * dateRange changes.
     */
    public LiveData<Integer> getPendingCount() {
        return database.dashboardDao().getPendingCount();
    }

    /**
     * Returned as the mutable object, so a caller can set a range on it directly. In that case
     * selectedRange and dateRangeChanged are not updated.
     */
    public MutableLiveData<DateRange> getDateRange() {
        return dateRange;
    }

    public LiveData<Integer> getQuotationCount() {
        return Transformations.switchMap(dateRange, this::quotationCountInRange);
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public LiveData<Integer> getReturnCount() {
        return Transformations.switchMap(dateRange, this::returnCountInRange);
    }

    public MutableLiveData<List<NameAmountModel>> getNameAmountListLive() {
        return nameAmountList;
    }

    public LiveData<Integer> getOrderCount() {
        return Transformations.switchMap(dateRange, this::orderCountInRange);
    }

    public LiveData<Double> getTaxTotal() {
        return Transformations.switchMap(dateRange, this::taxTotalInRange);
    }

    /**
     * Posted by InventoryLoadTask. It holds opening, closing and cost-of-goods values for the
     * range in effect when the task ran.
     */
    public MutableLiveData<InventoryAllProduct> getInventoryProduct() {
        return inventoryProduct;
    }

    public LiveData<Double> getProfitTotal() {
        return Transformations.switchMap(dateRange, this::profitTotalInRange);
    }

    public MutableLiveData<Boolean> getDateRangeChanged() {
        return dateRangeChanged;
    }

    public LiveData<Double> getStockTotal() {
        return Transformations.switchMap(dateRange, this::stockTotalInRange);
    }

    /**
     * Runs on the executor. A failure is printed and recorded to Crashlytics, not thrown.
     */
    private void clearTempClients() {
        try {
            database.dashboardDao().deleteTempClients();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Must not be called after onCleared. It does not make the shutdown check the other executor
     * methods make, and execute on a shut-down executor throws RejectedExecutionException.
     */
    public void clearTempClientsAsync() {
        executor.execute(this::clearTempClients);
    }

    /**
     * Builds and inserts a client with blank text fields, a zero opening balance and the current
     * time as its opening date. The returned object is the one inserted, so the caller can link
     * its unique key.
     */
    private ClientEntity createWalkInClient(long orgId, String name, int type) {
        ClientEntity c = new ClientEntity();
        c.setOrgName(name);
        c.setContactPersonName(name);
        c.setAddress("");
        c.setBusinessDetail("");
        c.setEmail("");
        c.setBusinessId("");
        c.setShippingAddress("");
        c.setNumber("");
        // Type 11 takes the WLK_IN_CUST system key and any other type takes WLK_IN_SUPL.
        // createDefaultAccounts passes 11 for the customer and 12 for the supplier, so 12 lands in
        // the else branch.
        if (type == 11) {
            c.setUniqueKeyClient(Utils.getSystemAccountKeys("WLK_IN_CUST"));
        } else {
            c.setUniqueKeyClient(Utils.getSystemAccountKeys("WLK_IN_SUPL"));
        }
        c.setClientType(type);
        c.setOpeningBalanceAmount(0.0);
        c.setNarration("");
        c.setOpeningBalanceDate(new Date());
        c.setOrgId(orgId);
        c.setEnable(0);
        // Client rows get pushFlag 2, while the accounts seeded in createDefaultAccounts get 1.
        c.setPushFlag(2);
        c.setModifiedDate(new Date());
        c.setDeviceCreatedDate(new Date());
        database.clientsDao().insert(c);
        return c;
    }

    /**
     * Inlined form of the range helpers at the end of the class: the DAO query gets the cached
     * start date and the range ends, and repeated equal values are filtered.
     */
    public LiveData<Integer> getPaidSaleCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().paidSaleCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Double> getPurchaseAmount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().purchaseTotal(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getPaidPurchaseCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().paidPurchaseCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getUnpaidPurchaseCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().unpaidPurchaseCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Double> getSaleOrderAmount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().saleOrderTotal(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getPendingSaleOrderCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().pendingSaleOrderCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getCompletedSaleOrderCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().completedSaleOrderCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Double> getPurchaseOrderAmount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().purchaseOrderTotal(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getPendingPurchaseOrderCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().pendingPurchaseOrderCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Integer> getCompletedPurchaseOrderCount() {
        return Transformations.switchMap(dateRange, r -> Transformations.distinctUntilChanged(database.dashboardDao().completedPurchaseOrderCount(bookKeepingStartDate, r.getStart(), r.getEnd(), orgId)));
    }

    public LiveData<Double> getCreditTotal() {
        return Transformations.switchMap(dateRange, this::creditTotalInRange);
    }

    public LiveData<Double> getDebitTotal() {
        return Transformations.switchMap(dateRange, this::debitTotalInRange);
    }

    public MutableLiveData<Boolean> getSyncIdle() {
        return syncIdle;
    }

    public MutableLiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<Double> getIncomeTotal() {
        return Transformations.switchMap(dateRange, this::incomeTotalInRange);
    }

    public LiveData<Double> getCostTotal() {
        return Transformations.switchMap(dateRange, this::costTotalInRange);
    }

    public LiveData<Double> getLoanTotal() {
        return Transformations.switchMap(dateRange, this::loanTotalInRange);
    }

    public MutableLiveData<Data> getBalanceSheetWorkInfo() {
        return balanceSheetWorkInfo;
    }

    /**
     * The store is created on the calling thread; only the write runs on the new thread.
     */
    public void saveDeviceSettingAsync(DeviceSettingEntity deviceSetting) {
        FormatNoStore store = new FormatNoStore();
        new Thread(() -> {
            saveDeviceSetting(store, deviceSetting);
        }).start();
    }

    /**
     * Needs setContext and setView called first, because context supplies the title text and view
     * receives the result. Both callbacks call onRefresh, but only a response reaches
     * showResetError, so a transport failure selects no message.
     */
    public void resetPassword(String email, ScreenCallback callback) {
        callback.showTitle(context.getString(2131888672));
        ApiFactory.createService().forgotPassword(email).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onRefresh();
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse emailVerificationResponse = response.body();
                callback.onRefresh();
                // A missing body, which Retrofit gives for a non-2xx response, is treated as
                // status 413; for example, an HTTP 500 reply takes the 413 branch.
                showResetError(emailVerificationResponse != null ?
                        emailVerificationResponse.getStatusCode() : 413);
            }
        });
    }

    /**
     * Maps a service status to a message id for view.onSelect. Only 200, 413, 402 and 502 select a
     * message; any other status, such as 408, shows nothing, because this switch has no default
     * message unlike showResetError.
     */
    private void showVerifyError(int status) {
        switch (status) {
            case 200:
                view.onSelect(2131889465);
                break;

            case 413:
                view.onSelect(2131887141);
                break;

            case 402:
                view.onSelect(2131887143);
                break;

            case 502:
                view.onSelect(2131887138);
                break;

            default:
                break;
        }
    }

    /**
     * Uses the context passed in for the title rather than the stored field. A null body maps to
     * 413, as in resetPassword.
     */
    public void verifyEmail(Context context, String ownerEmail, ScreenCallback callback) {
        callback.showTitle(context.getString(2131888672));
        ApiFactory.createService().resendEmail(ownerEmail).enqueue(new Callback<EmailVerificationResponse>() {
            @Override
            public void onFailure(Call<EmailVerificationResponse> call, Throwable t) {
                callback.onRefresh();
            }

            @Override
            public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                EmailVerificationResponse emailVerificationResponse = response.body();
                callback.onRefresh();
                showVerifyError(emailVerificationResponse != null ?
                        emailVerificationResponse.getStatus() : 413);

            }
        });

    }

    /**
     * Statuses 200, 413, 408 and 409 each pick their own message; every other status, such as 500,
     * falls to the default message.
     */
    private void showResetError(int status) {
        switch (status) {
            case 200:
                view.onSelect(2131889058);
                break;

            case 413:
                view.onSelect(2131889059);
                break;

            case 408:
                view.onSelect(2131889061);
                break;

            case 409:
                view.onSelect(2131889057);
                break;

            default:
                view.onSelect(2131888110);
                break;
        }
    }

    /**
     * Returns an empty list for a null setting. Fixed entries always appear; 102, 105, 106, 107
     * and 108 appear only when getFeatureSetting has an entry for that id with isShow true, and a
     * missing entry counts as hidden. With only 105 shown, the ids are 101, 103, 111, 112, 104,
     * 113, 105, 120: eight entries in that order.
     */
    public List<MenuModel> getHomeMenu(DeviceSettingEntity deviceSettingEntity) {
        List<MenuModel> menuItems = new ArrayList<>();
        if (deviceSettingEntity != null) {
            HashMap<Integer, CustomDashboardModel> customFeature = Utils.getFeatureSetting(deviceSettingEntity);

            menuItems.add(new MenuModel(101, 2131888945, 2131231287, 2131099794));
            menuItems.add(new MenuModel(103, 2131887241, 2131231285, 2131100709));
            menuItems.add(new MenuModel(111, 2131886304, 2131231182, 2131100707));
            menuItems.add(new MenuModel(112, 2131888761, 2131231294, 2131100711));

            if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                menuItems.add(new MenuModel(102, 2131888780, 2131231296, 2131100712));
            }

            menuItems.add(new MenuModel(104, 2131889389, 2131231299, 2131100714));
            menuItems.add(new MenuModel(113, 2131888555, 2131231291, 2131100619));
            if (customFeature.get(105) != null && customFeature.get(105).isShow()) {
                menuItems.add(new MenuModel(105, 2131887483, 2131231288, 2131100710));
            }

            if (customFeature.get(106) != null && customFeature.get(106).isShow()) {
                menuItems.add(new MenuModel(106, 2131888951, 2131231364, 2131100618));
            }
            if (customFeature.get(107) != null && customFeature.get(107).isShow()) {
                menuItems.add(new MenuModel(107, 2131888796, 2131231338, 2131100713));
            }
            if (customFeature.get(108) != null && customFeature.get(108).isShow()) {
                menuItems.add(new MenuModel(108, 2131887226, 2131231214, 2131100708));
            }

            menuItems.add(new MenuModel(120, 2131888853, 2131231344, 2131099794));

        }
        return menuItems;

    }

    /**
     * Builds the submenu for each parent id that getDrawerMenu uses, and gives an empty map for a
     * null setting. Parents 109, 105 and 115 are put only when their conditions hold, so get
     * returns null for them otherwise. Parents 116 to 119, 121 and 124 always map to an empty
     * list.
     */
    public HashMap<Integer, List<MenuModel>> getMenuSections(DeviceSettingEntity deviceSettingEntity) {
        HashMap<Integer, List<MenuModel>> menuHashMap = new HashMap<>();
        if (deviceSettingEntity != null) {
            HashMap<Integer, CustomDashboardModel> customFeature = Utils.getFeatureSetting(deviceSettingEntity);

            List<MenuModel> menuItems = new ArrayList<>();
            menuItems.add(new MenuModel(1001, 2131889221, 0, 0));
            // The skip_registration preference is read again for each entry. When it is false the
            // section holds 1001, 1002, 1003, 1006 and 1005, five entries. When it is true it
            // holds 1001, a 1002 with a different title, and 1004, three entries.
            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(1002, 2131887062, 0, 0));
            } else {
                menuItems.add(new MenuModel(1002, 2131887504, 0, 0));
            }
            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(1003, 2131887314, 0, 0));
            }

            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(1006, 2131886857, 0, 0));
            }
            if (PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(1004, 2131888881, 0, 0));
            }
            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(1005, 2131889216, 0, 0));
            }
            menuHashMap.put(100, menuItems);

            // Section 101 has four fixed entries plus two optional pairs. With features 108 and
            // 106 both shown it holds eight: 1011, 1012, 1013, 1014, 1015, 1016, 1168, 1017.
            menuItems = new ArrayList<>();
            menuItems.add(new MenuModel(1011, 2131888353, 0, 0));
            menuItems.add(new MenuModel(1012, 2131889110, 0, 0));

            if (customFeature.get(108) != null && customFeature.get(108).isShow()) {
                menuItems.add(new MenuModel(1013, 2131888349, 0, 0));
                menuItems.add(new MenuModel(1014, 2131889104, 0, 0));
            }

            if (customFeature.get(106) != null && customFeature.get(106).isShow()) {
                menuItems.add(new MenuModel(1015, 2131888354, 0, 0));
                menuItems.add(new MenuModel(1016, 2131889111, 0, 0));
            }

            menuItems.add(new MenuModel(1168, 2131888447, 0, 0));
            menuItems.add(new MenuModel(1017, 2131888979, 0, 0));

            menuHashMap.put(101, menuItems);

            menuItems = new ArrayList<>();

            // Feature 102 adds two entries here and one more after the 107 pair. With 102 hidden
            // and 107 shown the section holds only 1023 and 1024. With both hidden it is an empty
            // list rather than absent.
            if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                menuItems.add(new MenuModel(1021, 2131888792, 0, 0));
                menuItems.add(new MenuModel(1022, 2131889108, 0, 0));
            }

            if (customFeature.get(107) != null && customFeature.get(107).isShow()) {
                menuItems.add(new MenuModel(1023, 2131888352, 0, 0));
                menuItems.add(new MenuModel(1024, 2131889109, 0, 0));
            }

            if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                menuItems.add(new MenuModel(1025, 2131888808, 0, 0));
            }

            menuHashMap.put(102, menuItems);

            menuItems = new ArrayList<>(2);
            menuItems.add(new MenuModel(1031, 2131887247, 0, 0));
            menuItems.add(new MenuModel(1032, 2131889105, 0, 0));
            menuHashMap.put(103, menuItems);

            menuItems = new ArrayList<>();
            menuItems.add(new MenuModel(1131, 2131888579, 0, 0));
            menuItems.add(new MenuModel(1132, 2131889107, 0, 0));
            menuItems.add(new MenuModel(1133, 2131889391, 0, 0));
            menuItems.add(new MenuModel(1134, 2131889106, 0, 0));
            menuItems.add(new MenuModel(1135, 2131889091, 0, 0));
            menuHashMap.put(113, menuItems);

            if (customFeature.get(109) != null && customFeature.get(109).isShow()) {
                menuItems = new ArrayList<>(2);
                menuItems.add(new MenuModel(1091, 2131886161, 0, 0));
                menuItems.add(new MenuModel(1092, 2131889103, 0, 0));
                menuHashMap.put(109, menuItems);
            }

            menuItems = new ArrayList<>(3);
            menuItems.add(new MenuModel(1141, 2131886937, 0, 0));
            menuItems.add(new MenuModel(1142, 2131889100, 0, 0));
            menuItems.add(new MenuModel(1143, 2131887870, 0, 0));
            menuHashMap.put(114, menuItems);

            if (customFeature.get(105) != null && customFeature.get(105).isShow()) {
                menuItems = new ArrayList<>(2);
                menuItems.add(new MenuModel(1051, 2131887486, 0, 0));
                menuItems.add(new MenuModel(1052, 2131889098, 0, 0));
                menuHashMap.put(105, menuItems);
            }

            // Section 115 needs both inventory enabled and feature 102 shown, the same test
            // getDrawerMenu uses for drawer entry 115.
            if (deviceSettingEntity.isInventoryEnable()) {
                if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                    menuItems = new ArrayList<>(5);
                    menuItems.add(new MenuModel(1151, 2131887449, 0, 0));
                    menuItems.add(new MenuModel(1152, 2131887883, 0, 0));
                    menuItems.add(new MenuModel(1155, 2131888867, 0, 0));
                    menuItems.add(new MenuModel(1153, 2131887869, 0, 0));
                    menuItems.add(new MenuModel(1154, 2131889168, 0, 0));
                    menuHashMap.put(115, menuItems);
                }
            }

            menuItems = new ArrayList<>(3);
            menuItems.add(new MenuModel(1111, 2131886305, 0, 0));
            menuItems.add(new MenuModel(1112, 2131889089, 0, 0));
            menuItems.add(new MenuModel(1113, 2131889118, 0, 0));
            menuHashMap.put(111, menuItems);

            menuItems = new ArrayList<>(2);
            menuItems.add(new MenuModel(1121, 2131888751, 0, 0));
            menuItems.add(new MenuModel(1122, 2131889115, 0, 0));
            menuHashMap.put(112, menuItems);

            // The number passed to ArrayList is only an initial capacity, and the list grows to
            // hold all five entries.
            menuItems = new ArrayList<>(1);
            menuItems.add(new MenuModel(1161, 2131889324, 0, 0));
            menuItems.add(new MenuModel(1162, 2131887295, 0, 0));
            menuItems.add(new MenuModel(1163, 2131887298, 0, 0));
            menuItems.add(new MenuModel(1164, 2131887001, 0, 0));
            menuItems.add(new MenuModel(1167, 2131889226, 0, 0));
            menuHashMap.put(122, menuItems);

            menuItems = new ArrayList<>(2);
            // Entry 1169 is added when the online store enable flag is true or the first-time flag
            // is still false; first-time true with enable false leaves only 1170. The enable flag
            // is read through the context field and the first-time flag through the application.
            boolean enableFirst=PreferenceUtils.readFromPreferences(getApplication(), "online_store_enable_first_time",false);
            if(PreferenceUtils.readFromPreferences(context, "online_store_enable_disable",false)
                    || !enableFirst)
            menuItems.add(new MenuModel(1169, 2131888760, 0, 0));
            menuItems.add(new MenuModel(1170, 2131889139, 0, 0));

            menuHashMap.put(125, menuItems);

            menuHashMap.put(116, new ArrayList<>(0));
            menuHashMap.put(117, new ArrayList<>(0));
            menuHashMap.put(118, new ArrayList<>(0));
            menuHashMap.put(119, new ArrayList<>(0));
            menuHashMap.put(121, new ArrayList<>(0));
            menuHashMap.put(124, new ArrayList<>(0));

            menuItems = new ArrayList<>(1);
            menuItems.add(new MenuModel(1165, 2131889113, 0, 0));
            menuItems.add(new MenuModel(1166, 2131889114, 0, 0));

            menuHashMap.put(123, menuItems);

        }
        return menuHashMap;
    }

    /**
     * Empty for a null setting. Entries 102, 109 and 105 follow their feature flags, 115 needs
     * inventory enabled and feature 102, and 124 appears only when skip_registration is false. The
     * rest are always present, in the fixed order below.
     */
    public List<MenuModel> getDrawerMenu(DeviceSettingEntity deviceSettingEntity) {
        List<MenuModel> menuItems = new ArrayList<>();
        if (deviceSettingEntity != null) {
            HashMap<Integer, CustomDashboardModel> customFeature = Utils.getFeatureSetting(deviceSettingEntity);

            menuItems.add(new MenuModel(100, 2131886888, 2131231281, 2131100022));
            menuItems.add(new MenuModel(101, 2131888945, 2131231287, 2131100022));

            if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                menuItems.add(new MenuModel(102, 2131888780, 2131231296, 2131100022));
            }

            menuItems.add(new MenuModel(103, 2131887241, 2131231285, 2131100022));
            menuItems.add(new MenuModel(113, 2131888567, 2131231291, 2131100022));

            if (customFeature.get(109) != null && customFeature.get(109).isShow()) {
                menuItems.add(new MenuModel(109, 2131886836, 2131231156, 2131100022));
            }

            menuItems.add(new MenuModel(114, 2131886154, 2131231278, 2131100022));

            if (customFeature.get(105) != null && customFeature.get(105).isShow()) {
                menuItems.add(new MenuModel(105, 2131887483, 2131231288, 2131100022));
            }

            if (deviceSettingEntity.isInventoryEnable()) {
                if (customFeature.get(102) != null && customFeature.get(102).isShow()) {
                    menuItems.add(new MenuModel(115, 2131887432, 2131231286, 2131100022));
                }

            }

            menuItems.add(new MenuModel(111, 2131886304, 2131231182, 2131100022));

            menuItems.add(new MenuModel(112, 2131888761, 2131231294, 2131100022));

            menuItems.add(new MenuModel(116, 2131888910, 2131231349, 2131100022));

            menuItems.add(new MenuModel(117, 2131889070, 2131231372, 2131100022));

            if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
                menuItems.add(new MenuModel(124, 2131887068, 2131231069, 2131100022));
            }

            menuItems.add(new MenuModel(125, 2131888443, 2131231511, 2131100022));

            menuItems.add(new MenuModel(122, 2131887861, 2131231276, 2131100022));

            menuItems.add(new MenuModel(118, 2131887267, 2131231220, 2131100022));

            menuItems.add(new MenuModel(119, 2131889193, 2131231392, 2131100022));

            menuItems.add(new MenuModel(121, 2131887366, 2131231221, 2131100022));

            menuItems.add(new MenuModel(123, 2131888707, 2131231332, 2131100022));


        }
        return menuItems;
    }

    /**
     * Loads the inventory snapshot for selectedRange off the main thread and posts it to
     * inventoryProduct.
     */
    @SuppressLint("StaticFieldLeak")
    private class InventoryLoadTask extends AsyncTask<Void, Void, InventoryAllProduct> {

        @Override
        protected InventoryAllProduct doInBackground(Void... voids) {

            // The values returned here stand unless the valuation method is 1, in which case the
            // opening and closing stock values below overwrite them.
            InventoryAllProduct inventoryAllProduct =database.dashboardDao().getInventoryAllProduct(orgId, selectedRange.getStart() , selectedRange.getEnd());
            Log.d("InventoryDashBoard"," Inventory List :"+inventoryAllProduct.openingStock);

            if (deviceSetting.getInventoryValuationMethod() == 1) {
                int method = deviceSetting.getInventoryValuationMethod();
                AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(context);
                // The opening query starts from an adjusted date. When the range starts on or
                // before the bookkeeping start and ends after it, DateUtil.getMaxDate of the two
                // is used; otherwise the range start is used. A range starting ten days before
                // bookkeeping began and ending after it qualifies, while a range wholly after it
                // keeps its own start. A non-null range start needs bookKeepingStartDate set.
                Date newStartDate =  (selectedRange.getStart()!=null && selectedRange.getStart().getTime()<=bookKeepingStartDate.getTime() && selectedRange.getEnd().after(bookKeepingStartDate))?
                        DateUtil.getMaxDate(bookKeepingStartDate,selectedRange.getStart()) : selectedRange.getStart();
                List<RemainingStockEntity> remainingStockEntities = new ArrayList<>();
                remainingStockEntities = database.dashboardDao().getOpeningRemainingStock(newStartDate, method, orgId);
                // The averaging step gets the original range, not the adjusted start, and the
                // opening value is summed from the rows after that step.
                averageInventoryCalculation.getAverageOpeningAmountNewMethod(remainingStockEntities,selectedRange.getStart(), selectedRange.getEnd(),bookKeepingStartDate);
                double openingAmount = sumRemainingStock(remainingStockEntities);
                Log.d("TimeTakenByAverage", "Start CLOSING Stock in P&L reprt");

                List<RemainingStockEntity> remainingStockEntities1 = new ArrayList<>();
                // Closing stock is queried as of the range end only.
                remainingStockEntities1 = database.dashboardDao().getClosingRemainingStock(selectedRange.getEnd(), method, orgId);
                averageInventoryCalculation.getAverageClosingAmountNewMethod(remainingStockEntities1, selectedRange.getStart(), selectedRange.getEnd(),bookKeepingStartDate);

                double closingAmount = sumRemainingStock(remainingStockEntities1);

                inventoryAllProduct.openingStockValue = openingAmount;
                inventoryAllProduct.closingStockValue = closingAmount;

            }
            // Set for every valuation method, after any opening and closing values.
            inventoryAllProduct.cogsAmount = getCostOfGoodsSold(selectedRange.getStart(), selectedRange.getEnd());
            return inventoryAllProduct;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread, where postValue schedules the value. The snapshot is published
         * only when doInBackground returned normally.
         */
        @Override
        protected void onPostExecute(InventoryAllProduct inventoryAllProduct) {
            inventoryProduct.postValue(inventoryAllProduct);

            super.onPostExecute(inventoryAllProduct);
        }

    }

    /**
     * Each call starts a new task, queued after any earlier AsyncTask on the default serial
     * executor.
     */
    public void initAccountsAsync() {
        new AccountsInitTask().execute();
    }

    /**
     * Makes sure four accounts, looked up by types 1, 7, 11 and 3, exist and are flagged default.
     * An existing one whose isDefault is not 1 is rewritten through updateAccount. A missing one
     * is inserted with that type as both account type and default account, and with isDefault 1.
     * Any change sets syncLogs, so manual syncing starts once at the end; an exception stops the
     * remaining steps and starts no sync.
     */
    private class AccountsInitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                boolean syncLogs = false;

                AccountsEntity cashAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 1);
                AccountsEntity bankAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 7);
                AccountsEntity sCrAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 11);
                AccountsEntity pCrAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 3);

                // When a lookup came back null, the same type is queried once more before the code
                // decides to insert.
                if (!Utils.isObjNotNull(pCrAcc)) {
                    pCrAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 3);
                }
                if (!Utils.isObjNotNull(sCrAcc)) {
                    sCrAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 11);
                }
                if (!Utils.isObjNotNull(bankAcc)) {
                    bankAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 7);
                }
                if (!Utils.isObjNotNull(cashAcc)) {
                    cashAcc = database.accountsDao().getAccountEntityByAccountType(orgId, 1);
                }

                // The cash account is handled first, then pCrAcc, sCrAcc and bankAcc. The order
                // decides which inserts already exist if a later step throws.
                if (Utils.isObjNotNull(cashAcc)) {
                    if (!(cashAcc.getIsDefault() == 1)) {
                        database.accountsDao().updateAccount(1, cashAcc.getNameOfAccount(), 2, cashAcc.getUniqueKeyOfAccount());
                        syncLogs = true;
                    }
                } else {

                    // Needs the context field set, for both the account name and the unique key.
                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(context.getString(2131888973));
                    accountsEntity.setAccountType(1);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    // The key comes from getUniquekeyForTableRowId for AccountsEntity, whereas the
                    // system accounts in createDefaultAccounts use fixed system keys.
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(context, "AccountsEntity"));
                    accountsEntity.setDefaultAccount(1);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setIsDefault(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);

                    syncLogs = true;
                }
                if (Utils.isObjNotNull(pCrAcc)) {
                    if (!(pCrAcc.getIsDefault() == 1)) {
                        database.accountsDao().updateAccount(1, pCrAcc.getNameOfAccount(), 2, pCrAcc.getUniqueKeyOfAccount());
                        syncLogs = true;
                        // This branch starts manual syncing itself as well, so when pCrAcc was
                        // rewritten, syncing is started here and again at the end.
                        SyncUtils.startManualSyncing(context, false, false, false);
                    }
                } else {

                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(context.getString(2131888781));
                    accountsEntity.setAccountType(3);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(context, "AccountsEntity"));
                    accountsEntity.setDefaultAccount(3);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setIsDefault(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);
                    syncLogs = true;
                }
                if (Utils.isObjNotNull(sCrAcc)) {
                    if (!(sCrAcc.getIsDefault() == 1)) {
                        database.accountsDao().updateAccount(1, sCrAcc.getNameOfAccount(), 2, sCrAcc.getUniqueKeyOfAccount());
                        syncLogs = true;
                    }
                } else {

                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(context.getString(2131887534));
                    accountsEntity.setAccountType(11);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(context, "AccountsEntity"));
                    accountsEntity.setDefaultAccount(11);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setIsDefault(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);
                    syncLogs = true;
                }
                if (Utils.isObjNotNull(bankAcc)) {
                    if (!(bankAcc.getIsDefault() == 1)) {
                        database.accountsDao().updateAccount(1, bankAcc.getNameOfAccount(), 2, bankAcc.getUniqueKeyOfAccount());
                        syncLogs = true;
                    }
                } else {

                    AccountsEntity accountsEntity = new AccountsEntity();
                    accountsEntity.setNameOfAccount(context.getString(2131886364));
                    accountsEntity.setAccountType(7);
                    accountsEntity.setOrgId(orgId);
                    accountsEntity.setUniqueKeyFKOtherTable("");
                    accountsEntity.setUniqueKeyOfAccount(Utils.getUniquekeyForTableRowId(context, "AccountsEntity"));
                    accountsEntity.setDefaultAccount(7);
                    accountsEntity.setEnable(0);
                    accountsEntity.setPushFlag(1);
                    accountsEntity.setIsDefault(1);
                    accountsEntity.setDeviceCreateDate(new Date());
                    database.accountsDao().insert(accountsEntity);
                    syncLogs = true;
                }

                if (syncLogs) {
                    SyncUtils.startManualSyncing(context, false, false, false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Each helper wraps one DAO LiveData in distinctUntilChanged, so an unchanged count or total
     * does not re-notify observers. The start date passed is the field value at the moment
     * dateRange emitted.
     */
    private LiveData paymentCountInRange(DateRange r) {
        return Transformations.distinctUntilChanged(database.dashboardDao().paymentCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));    }


        private LiveData invoiceCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().invoiceCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData receiptCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().receiptCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        /**
         * The DAO methods differ in argument order: orgId comes first for this and the other total
         * helpers but last for the counts. A new helper must follow its DAO signature, not its
         * neighbours.
         */
        private LiveData bankBalanceInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().bankBalance(orgId,r.getStart(), r.getEnd(), bookKeepingStartDate));
        }

        private LiveData overdueCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().overdueCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData expenseTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().expenseTotal(orgId,r.getStart(), r.getEnd(),bookKeepingStartDate));
        }

    private LiveData unpaidCountInRange(DateRange r) {
        return Transformations.distinctUntilChanged(database.dashboardDao().unpaidCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
    }

        private LiveData draftCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().draftCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        /**
         * This helper, creditTotalInRange and nameAmountInRange pass only the range end, so two
         * ranges with the same end query the same values.
         */
        private LiveData payableTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().payableTotal(orgId,r.getEnd(),bookKeepingStartDate));
        }

        private LiveData quotationCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().quotationCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData returnCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().returnCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData orderCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().orderCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData taxTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().taxTotal(orgId,r.getStart(), r.getEnd(),bookKeepingStartDate));
        }

        private LiveData profitTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().profitTotal(r.getStart(), r.getEnd(),bookKeepingStartDate, orgId));

        }

        private LiveData receivableTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().receivableTotal(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData stockTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().stockTotal(orgId,r.getStart(), r.getEnd(), bookKeepingStartDate));
        }

        private LiveData creditTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().creditTotal(orgId, r.getEnd(),bookKeepingStartDate));
        }

        private LiveData debitTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().debitTotal(orgId,r.getStart(), r.getEnd(), bookKeepingStartDate));
        }


        private LiveData incomeTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().incomeTotal(orgId,r.getStart(), r.getEnd(), bookKeepingStartDate));
        }

        private LiveData costTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().costTotal(r.getStart(), r.getEnd(),bookKeepingStartDate, orgId));
        }
        private LiveData salesTotalInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().salesTotal(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }

        private LiveData salesCountInRange(DateRange r) {
            return Transformations.distinctUntilChanged(database.dashboardDao().salesCount(bookKeepingStartDate,r.getStart(), r.getEnd(), orgId));
        }



    private LiveData loanTotalInRange(DateRange r) {
        return Transformations.distinctUntilChanged(database.dashboardDao().loanTotal(orgId,r.getStart(), r.getEnd(), bookKeepingStartDate));
    }

    private LiveData nameAmountInRange(DateRange r) {
        return Transformations.distinctUntilChanged(database.dashboardDao().nameAmounts(orgId, r.getEnd(),bookKeepingStartDate));
    }

    /**
     * Runs on its own thread, started from the constructor. An exception ends the thread at that
     * point, and the rows inserted before it stay.
     */
    private void createDefaultAccountsAsync() {
        new Thread(this::createDefaultAccounts).start();
    }

    // Creates every missing system account of the organisation
    private void createDefaultAccounts() {
        // Every count is read before any insert, and each query gets only the system key, not
        // orgId. A count of 0 makes the matching block below insert one account; any other count,
        // including more than one, skips it.
        int discExists =
                database.accountsDao().getSystemAccountRecordCount("AC_DISC");

        int walkinCustomerCt =
                database.accountsDao().getSystemAccountRecordCount("AC_WLK_CST");

        int walkinSupplierCt =
                database.accountsDao().getSystemAccountRecordCount("AC_WLK_SPL");

        int deposite =
                database.accountsDao().getSystemAccountRecordCount("AC_DEP");

        int interestPayable =
                database.accountsDao().getSystemAccountRecordCount("AC_INT_P");

        int dividendpaid =
                database.accountsDao().getSystemAccountRecordCount("AC_ONR_CBT");

        int rfa =
                database.accountsDao().getSystemAccountRecordCount("AC_RFA");

        int rounding =
                database.accountsDao().getSystemAccountRecordCount("AC_RNF");

        int written =
                database.accountsDao().getSystemAccountRecordCount("AC_WROF");

        int sale_return_account =
                database.accountsDao().getSystemAccountRecordCount("AC_SALE_RET");

        int purchase_return_account =
                database.accountsDao().getSystemAccountRecordCount("AC_PURCHASE_RET");

        int other_income_account =
                database.accountsDao().getSystemAccountRecordCount("AC_OTHER_INC");

        int interestReceived =
                database.accountsDao().getSystemAccountRecordCount("AC_INT_RECVD");

        /* ---------- WALK-IN CUSTOMER ---------- */
        if (walkinCustomerCt == 0) {
            // The walk-in customer gets a client row first, with type 11, and the account links to
            // it through the client's unique key; the account type and default account are both
            // 12.
            ClientEntity client = createWalkInClient(
                    orgId,
                    application.getString(2131889477),
                    11);

            AccountsEntity walkInCustomer = new AccountsEntity();
            walkInCustomer.setNameOfAccount(application.getString(2131889477));
            walkInCustomer.setAccountType(12);
            walkInCustomer.setOrgId(orgId);
            walkInCustomer.setUniqueKeyFKOtherTable(client.getUniqueKeyClient());
            walkInCustomer.setUniqueKeyOfAccount(
                    Utils.getSystemAccountKeys("AC_WLK_CST"));
            walkInCustomer.setDefaultAccount(12);
            walkInCustomer.setEnable(0);
            walkInCustomer.setPushFlag(1);
            walkInCustomer.setDeviceCreateDate(new Date());
            walkInCustomer.setSystemAccountKey("AC_WLK_CST");
            walkInCustomer.setDefaultAccountFlag(true);

            database.accountsDao().insert(walkInCustomer);
        }

        /* ---------- WALK-IN SUPPLIER ---------- */
        if (walkinSupplierCt == 0) {
            // Follows the same steps as the customer, with client type 12 and account type 13.
            ClientEntity client = createWalkInClient(
                    orgId,
                    application.getString(2131889480),
                    12);

            AccountsEntity walkInSupplier = new AccountsEntity();
            walkInSupplier.setNameOfAccount(application.getString(2131889480));
            walkInSupplier.setAccountType(13);
            walkInSupplier.setOrgId(orgId);
            walkInSupplier.setUniqueKeyFKOtherTable(client.getUniqueKeyClient());
            walkInSupplier.setUniqueKeyOfAccount(
                    Utils.getSystemAccountKeys("AC_WLK_SPL"));
            walkInSupplier.setDefaultAccount(13);
            walkInSupplier.setEnable(0);
            walkInSupplier.setPushFlag(1);
            walkInSupplier.setDeviceCreateDate(new Date());
            walkInSupplier.setSystemAccountKey("AC_WLK_SPL");
            walkInSupplier.setDefaultAccountFlag(true);

            database.accountsDao().insert(walkInSupplier);
        }

        /* ---------- DISCOUNT ACCOUNT ---------- */
        if (discExists == 0) {
            // This name, the round-off name and the gain-loss name are fixed text; the other
            // seeded accounts take their names from resources.
            AccountsEntity disc = new AccountsEntity();
            disc.setNameOfAccount("Discount Account");
            disc.setAccountType(9);
            disc.setOrgId(orgId);
            disc.setUniqueKeyFKOtherTable("");
            disc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_DISC"));
            disc.setDefaultAccount(9);
            disc.setEnable(0);
            disc.setPushFlag(1);
            disc.setDeviceCreateDate(new Date());
            disc.setSystemAccountKey("AC_DISC");
            disc.setDefaultAccountFlag(true);
            database.accountsDao().insert(disc);
        }

        /* ---------- ROUNDING OFF ACCOUNT ---------- */
        if (rounding == 0) {
            AccountsEntity rnd = new AccountsEntity();
            rnd.setNameOfAccount("Round Off Account");
            rnd.setAccountType(9);
            rnd.setOrgId(orgId);
            rnd.setUniqueKeyFKOtherTable("");
            rnd.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_RNF"));
            rnd.setDefaultAccount(9);
            rnd.setEnable(0);
            rnd.setPushFlag(1);
            rnd.setDeviceCreateDate(new Date());
            rnd.setSystemAccountKey("AC_RNF");
            rnd.setDefaultAccountFlag(true);
            database.accountsDao().insert(rnd);
        }

        if (dividendpaid == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131888514));
            acc.setAccountType(15);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(
                    Utils.getSystemAccountKeys("AC_ONR_CBT"));
            acc.setDefaultAccount(15);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_ONR_CBT");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        if (deposite == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131887053));
            acc.setAccountType(9);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_DEP"));
            acc.setDefaultAccount(9);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_DEP");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- INTEREST PAYABLE ACCOUNT ---------- */
        if (interestPayable == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131887417));
            acc.setAccountType(9);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(
                    Utils.getSystemAccountKeys("AC_INT_P"));
            acc.setDefaultAccount(9);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_INT_P");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        if (rfa == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131888937));
            acc.setAccountType(6);
            acc.setDefaultAccountFlag(true);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_RFA"));
            acc.setDefaultAccount(6);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_RFA");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- WRITTEN OFF ACCOUNT ---------- */
        if (written == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131889509));
            acc.setAccountType(5);
            acc.setDefaultAccountFlag(true);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_WROF"));
            acc.setDefaultAccount(5);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_WROF");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- SALE RETURN ACCOUNT ---------- */
        if (sale_return_account == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131888979));
            acc.setAccountType(1);
            acc.setDefaultAccountFlag(true);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_SALE_RET"));
            acc.setDefaultAccount(1);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_SALE_RET");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- PURCHASE RETURN ACCOUNT ---------- */
        if (purchase_return_account == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131888808));
            acc.setAccountType(3);
            acc.setDefaultAccountFlag(true);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_PURCHASE_RET"));
            acc.setDefaultAccount(3);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_PURCHASE_RET");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- OTHER INCOME ACCOUNT ---------- */
        if (other_income_account == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount("Gain Loss Account");
            acc.setAccountType(6);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_OTHER_INC"));
            acc.setDefaultAccount(6);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_OTHER_INC");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        /* ---------- INTEREST RECEIVED ACCOUNT ---------- */
        if (interestReceived == 0) {
            AccountsEntity acc = new AccountsEntity();
            acc.setNameOfAccount(application.getString(2131887554));
            acc.setAccountType(6);
            acc.setDefaultAccountFlag(true);
            acc.setOrgId(orgId);
            acc.setUniqueKeyFKOtherTable("");
            acc.setUniqueKeyOfAccount(Utils.getSystemAccountKeys("AC_INT_RECVD"));
            acc.setDefaultAccount(6);
            acc.setEnable(0);
            acc.setPushFlag(1);
            acc.setDeviceCreateDate(new Date());
            acc.setSystemAccountKey("AC_INT_RECVD");
            acc.setDefaultAccountFlag(true);
            database.accountsDao().insert(acc);
        }

        // Runs after all seeding, and only when skip_registration is false; it receives the
        // context field set through setContext.
        if (!PreferenceUtils.readFromPreferences(application, "skip_registration", false)) {
            Utils.checkAndSetDefaultAccount(database, orgId, context);

        }


    }
}
