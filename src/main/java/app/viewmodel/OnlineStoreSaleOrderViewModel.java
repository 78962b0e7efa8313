/*
 * Holds the state behind an online-store sale order screen: a date range, a selected order or set
 * of keys, a search text, a type, a sort choice and a message listener. Callers set these before
 * the load, delete or status-update calls that read them. Database work runs on a new thread per
 * call. Results come back either through postValue on a LiveData or as a success message posted to
 * the Handler and passed to the LifecycleListener. The order list for a tab is a switchMap over
 * the date range, so each setDateRange call swaps in a fresh DAO query.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class OnlineStoreSaleOrderViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    private final MutableLiveData<DateRange> dateRange = new MutableLiveData<>();
    private final MutableLiveData<Integer> pendingCount = new MutableLiveData<>();
    private String  searchText = "";
    private MutableLiveData<OnlineStoreSaleOrderEntity> saleOrder = new MutableLiveData<>();
    private final MutableLiveData<List<OnlineStoreSaleOrderEntity>> saleOrders = new MutableLiveData<>();

    private Set<String> selectedKeys;
    private OnlineStoreSaleOrderEntity selectedSaleOrder;
    private int selectedType;
    /**
     * Newest created date first, because o2 is compared to o1; byAmount below is likewise highest
     * first, byOrgName is A to Z ignoring case by lowercasing both names, and byDeviceCreatedDate
     * is newest first.
     */
    private final Comparator<OnlineStoreSaleOrderEntity> byCreatedDate = (o1, o2) -> o2.getCreatedDate().compareTo(o1.getCreatedDate());
    private final Comparator<OnlineStoreSaleOrderEntity> byAmount = (o1, o2) -> Double.compare(o2.getAmount(), o1.getAmount());
    private final Comparator<OnlineStoreSaleOrderEntity> byOrgName = (o1, o2) -> o1.getOrgName().toLowerCase().compareTo(o2.getOrgName().toLowerCase());
    private final Comparator<OnlineStoreSaleOrderEntity> byDeviceCreatedDate = (o1, o2) -> o2.getDeviceCreatedDate().compareTo(o1.getDeviceCreatedDate());
    Application application;
    private final Handler handler;
    private LifecycleListener messageDisplay;
    /**
     * Read once at construction from preferences, defaulting to 0, and passed to every
     * organisation-scoped query below.
     */
    private final long organisationId;
    private Boolean enabled;
    private final AccountingAppDatabase database;

    public OnlineStoreSaleOrderViewModel(@NonNull Application app){
        super(app);
        this.application = app;
        // Bound to the looper of the thread that builds the view model; background threads post
        // listener callbacks through it.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(app);
        organisationId = PreferenceUtils.readFromPreferences(app, "organisation_id",0L);
    }

    private void showDeleteSuccessMessage() {
        messageDisplay.onSelect(R.string.delete_success_msg);
    }

    /**
     * Runs inside the transaction opened by deleteSelectedInTransaction; the key set is copied
     * into a list because the DAO call takes a List.
     */
    private void deleteSelectedOrders() {
        List<String> keys = new ArrayList<>(selectedKeys);
        database.onlineStoreSaleOrderDao().markPushedEnableByKeys(keys);
        // messageDisplay is used without a null check on this path, so setMessageDisplay must be
        // called before any delete.
        handler.post(this::showDeleteSuccessMessage);
    }

    private void deleteSelectedInTransaction(){
        database.runInTransaction(this::deleteSelectedOrders);
    }

    private void showSingleDeleteSuccessMessage() {
        messageDisplay.onSelect(R.string.delete_success_msg);
    }

    /**
     * The success message is posted even when no order is selected and nothing was deleted.
     */
    private void deleteSelectedOrder() {
        if (Utils.isObjNotNull(selectedSaleOrder)) {
            database.onlineStoreSaleOrderDao().deleteByUniqueKey(selectedSaleOrder.getUniqueKeyEcomSaleOrder());
        }
        handler.post(this::showSingleDeleteSuccessMessage);
    }

    private void deleteOrderInTransaction(){
        database.runInTransaction(this::deleteSelectedOrder);
    }

    /**
     * Re-reads the selected order by unique key and organisation; if selectedSaleOrder is null or
     * the query throws, the exception is printed and sent to Crashlytics, and saleOrder keeps its
     * previous value.
     */
    private void loadSaleOrder() {
        try {
            OnlineStoreSaleOrderEntity order = database.onlineStoreSaleOrderDao()
                    .findByUniqueKeyAndOrgId(selectedSaleOrder.getUniqueKeyEcomSaleOrder(),organisationId);
            saleOrder.postValue(order);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * One DAO lookup per key, in key order, then the list is sorted newest device-created date
     * first before posting; a null key list posts nothing.
     */
    private void loadSelectedOrders(List<String> keys) {
        if (Utils.isObjNotNull(keys)) {
            List<OnlineStoreSaleOrderEntity> list = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                list.add(database.onlineStoreSaleOrderDao()
                        .findByUniqueKeyAndOrgId(keys.get(i),organisationId));
            }
            Collections.sort(list, byDeviceCreatedDate);
            saleOrders.postValue(list);
        }
    }

    /**
     * A null range sends null start and end dates to the DAO, and the first argument is always 0.
     */
    private LiveData<List<OnlineStoreSaleOrderEntity>> queryOrdersByRange(int selectedTab, DateRange range) {
        String startDate = range == null ? null : DateUtil.convertDateToString(range.getStart());
        String endDate = range == null ? null : DateUtil.convertDateToString(range.getEnd());
        return database.onlineStoreSaleOrderDao()
                .getFilteredOrdersLive(0, selectedTab, startDate, endDate,organisationId);
    }

    private void showStatusUpdatedMessage() {
        messageDisplay.onSelect(R.string.status_updated_successfully);
    }

    /**
     * Wraps the single selected key in a list to reuse the by-keys update; the message is shown
     * only when a listener is set and the DAO result is not -1.
     */
    private void updateSyncStatus(int selectedOption) {
        if (selectedSaleOrder != null) {
            List<String> keys = Collections.singletonList(selectedSaleOrder.getUniqueKeyEcomSaleOrder());
            int result = database.onlineStoreSaleOrderDao()
                    .updateOrderStatusByKeys(keys, selectedOption);
            if (messageDisplay != null && result != -1) {
                handler.post(this::showStatusUpdatedMessage);
            }
        }
    }

    public void fetchSaleOrderAsync() {
        new Thread(this::loadSaleOrder).start();
    }

    /**
     * Each call builds a new LiveData that emits nothing until dateRange has a value; every later
     * setDateRange drops the previous query source and observes a new one for the same tab.
     */
    public LiveData<List<OnlineStoreSaleOrderEntity>> getOrdersByRange(int selectedTab) {
        return Transformations.switchMap(dateRange, range -> queryOrdersByRange(selectedTab, range));
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void loadOrdersByKeysAsync(List<String> keys) {
        new Thread(() -> loadSelectedOrders(keys)).start();
    }

    public MutableLiveData<OnlineStoreSaleOrderEntity> getSaleOrder() {
        return saleOrder;
    }

    public MutableLiveData<List<OnlineStoreSaleOrderEntity>> getSaleOrders() {
        return saleOrders;
    }

    // Setter methods
    public void setSelectedKeys(Set<String> keys) {
        this.selectedKeys = keys;
    }
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
    public void setMessageDisplay(LifecycleListener listener) {
        this.messageDisplay = listener;
    }
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }
    /**
     * setValue is the synchronous LiveData setter, so this and setDateRange must be called on the
     * main thread.
     */
    public void setProgress(Boolean value) {
        progress.setValue(value);
    }
    public void setSelectedSaleOrder(OnlineStoreSaleOrderEntity order) {
        this.selectedSaleOrder = order;
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
    public void setDateRange(DateRange range) {
        dateRange.setValue(range);
    }

    /**
     * Sorts the given list in place: option 1 by org name A to Z, option 2 by amount high to low
     * (amounts 5, 20, 12 become 20, 12, 5), and any other value newest created date first.
     */
    public void sortSaleOrders(List<OnlineStoreSaleOrderEntity> saleOrders, int sortOption) {
        switch (sortOption) {
            case 1:
                Collections.sort(saleOrders, byOrgName);
                break;
            case 2:
                Collections.sort(saleOrders, byAmount);
                break;
            default:
                Collections.sort(saleOrders, byCreatedDate);
                break;
        }
    }

    public void updateSyncStatusAsync(int selectedOption) {
        new Thread(() -> updateSyncStatus(selectedOption)).start();
    }

    /**
     * With a null or empty key set no thread starts and no message is shown.
     */
    public void deleteSelectedAsync() {
        if (selectedKeys != null && !selectedKeys.isEmpty()){
            new Thread(this::deleteSelectedInTransaction).start();
        }
    }

    /**
     * No selection check here; deleteSelectedOrder handles a null order by skipping the delete but
     * still posting the message.
     */
    public void deleteSelectedOrderAsync() {
        new Thread(this::deleteOrderInTransaction).start();
    }

    public String getSearchText() {
        return searchText;
    }
    /**
     * Live setting row for the organisation read at construction.
     */
    public LiveData<AppSettingEntity> getAppSetting(){
        return database.appSettingDao()
                .getDeviceSettingEntityLiveData(organisationId);
    }
    public int getSelectedType() {
        return selectedType;
    }

    public MutableLiveData<Boolean> getProgress() {
        return progress;
    }
}
