/*
 * Loads the stock reconciliation rows for a chosen date and saves the user's reconciliation
 * entries. startLoading records the requested date and queries the database on a new thread.
 * loadReconciliations keeps only products with positive calculated stock and posts the list only
 * if no newer date was requested in the meantime. saveAsync either updates one existing
 * reconciliation's date or inserts new rows, then schedules an inventory recalculation. Afterwards
 * it starts a sync and calls onReset on the handler's thread. setUpdate, setReconciliationDate and
 * setListener must come before saveAsync, because saving reads them.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReconciliationViewModel3 extends AndroidViewModel {

    private AccountingAppDatabase database;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * this ViewModel.
     */
    private Handler handler;
    private long organisationId;
    /**
     * Must be set before any save finishes, because syncAndNotify calls it without a null check.
     */
    private LifecycleListener listener;
    private Date reconciliationDate;
    /**
     * volatile so the load thread sees the latest value written by startLoading;
     * loadReconciliations compares it by reference.
     */
    private volatile Date requestedDate;

    private MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ReconciliationEntity>> reconciliationList = new MutableLiveData<>();

    private boolean isUpdate = false;

    /**
     * Lets loadingStatus change to true only once, after the first load that gets a cursor.
     */
    private boolean initialLoaded = false;
    private HashMap<String, Double> productPrices = new HashMap<>();

    public ReconciliationViewModel3(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        context = application;
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

        loadingStatus.postValue(false);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Loading for today starts right away.
        startLoading(new Date());
    }

    Context context;
    DeviceSettingEntity deviceSetting;

    private void loadReconciliations(Date createdDate) {
        // Runs on a worker thread. A null cursor leaves both LiveData values unchanged.
        Cursor cursor = database.reconciliationDao().getReconciliationCursor(DateUtil.convertDateToString(createdDate), organisationId);
        if (cursor != null) {
            int productNameIdx = cursor.getColumnIndex("productName");
            int uniqueKeyProductIdx = cursor.getColumnIndex("uniqueKeyProduct");
            int stockUnitIdx = cursor.getColumnIndex("unit");
            int physicalStockIdx = cursor.getColumnIndex("reconcileQty");
            int productCreatedDateIdx = cursor.getColumnIndex("createdDate");
            int calculatedStockIdx = cursor.getColumnIndex("calculatedStock");
            int alreadyReconciledIdx = cursor.getColumnIndex("alreadyReconciled");

            ArrayList<ReconciliationEntity> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String productName = cursor.getString(productNameIdx);
                String productKey = cursor.getString(uniqueKeyProductIdx);
                String stockUnit = cursor.getString(stockUnitIdx);
                String productCreatedDate = cursor.getString(productCreatedDateIdx);
                double physicalStock = cursor.getDouble(physicalStockIdx);
                double calculatedStock = cursor.getDouble(calculatedStockIdx);
                // Rows with zero or negative calculated stock are dropped. For example, rows with
                // calculated stock 5, 0 and -2 give a one-item list.
                if (calculatedStock > 0) {
                    boolean alreadyReconciled = cursor.getInt(alreadyReconciledIdx) == 1;
                    ReconciliationEntity reconcile = new ReconciliationEntity();
                    reconcile.setProductName(productName);
                    reconcile.setUniqueKeyProductEntity(productKey);
                    reconcile.setStockUnit(stockUnit);
                    // Every entry gets the requested date; the product's own date goes into
                    // productCreatedDate.
                    reconcile.setCreatedDate(createdDate);
                    reconcile.setPhysicalStock(physicalStock);
                    reconcile.setAlreadyReconciled(alreadyReconciled);
                    reconcile.setCalculatedStock(calculatedStock);
                    reconcile.setProductCreatedDate(productCreatedDate);
                    items.add(reconcile);
                }
            }
            cursor.close();
            // Each load for the most recently requested date replaces the whole list. It is empty
            // when no product qualifies.
            synchronized (this) {
                // If startLoading ran again before this load finished, requestedDate holds a
                // different Date object and this stale result is discarded, even when the two
                // dates are equal in value.
                if (createdDate == requestedDate) {
                    reconciliationList.postValue(items);
                }
            }

            // This runs even for a stale, discarded load.
            if (!initialLoaded) {
                loadingStatus.postValue(true);
                initialLoaded = true;
            }
        }

    }

    private void syncAndNotify() {
        SyncUtils.startSyncing(context, false);
        listener.onReset();
    }

    /**
     * Update mode uses only the first item, so the list must not be empty. If reconciliationDate
     * is null there, nothing is written, but the sync and onReset still run. Insert mode changes
     * the caller's objects in place, giving each a new key, the org id, enable 0 and push flag 1.
     */
    private void saveReconciliations(List<ReconciliationEntity> items) {
        if (isUpdate) {
            if (reconciliationDate != null) {
                database.reconciliationDao().updateReconciliationDate(reconciliationDate, items.get(0).getUniqueKeyReconcileEntity());
                InventoryCalculationWorkManager.scheduleRecalculation(context, 222, Collections.singletonList(items.get(0).getUniqueKeyReconcileEntity()), false, false);
            }
        } else {
            List<ReconciliationEntity> toInserted = new ArrayList<>();
            List<String> updateIds = new ArrayList<>();
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            for (ReconciliationEntity reconcile : items) {
                reconcile.setUniqueKeyReconcileEntity(Utils.getUniquekeyForTableRowId(context, "ReconciliationEntity"));
                reconcile.setOrgId(orgId);
                reconcile.setEnable(0);
                reconcile.setPushFlag(1);
                toInserted.add(reconcile);
                updateIds.add(reconcile.getUniqueKeyReconcileEntity());
            }
            database.reconciliationDao().insertReconciliationEntry(toInserted);
            // The insert runs even for an empty list. Recalculation is scheduled only when
            // something was inserted.
            if (!toInserted.isEmpty()) {
                InventoryCalculationWorkManager.scheduleRecalculation(context, 111, updateIds, false, false);
            }
        }
        // Trigger sync and notify listener
        handler.post(this::syncAndNotify);
    }

    public void startLoading(Date createdDate) {

        if (createdDate == null) {
            createdDate = new Date();
        }

        Date finalCreatedDate = createdDate;
        // The same Date object is passed to the loader, so the reference check in
        // loadReconciliations matches only for the latest call.
        requestedDate = finalCreatedDate;
        new Thread(() -> loadReconciliations(finalCreatedDate)).start();
    }


    // Getters for LiveData
    public MutableLiveData<Boolean> getLoadingStatus() {
        return loadingStatus;
    }

    public MutableLiveData<ArrayList<ReconciliationEntity>> getReconciliationList() {
        return reconciliationList;
    }

    public void saveAsync(List<ReconciliationEntity> items) {
        new Thread(() -> saveReconciliations(items)).start();
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public void setReconciliationDate(Date reconciliationDate) {
        this.reconciliationDate = reconciliationDate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
