/*
 * Prepares and saves stock reconciliation rows. prepareReconciliations fills in each row on a
 * background thread and publishes the list through reconciliationsLiveData. saveReconciliations
 * writes rows inside a Room transaction and schedules an inventory recalculation. It then posts to
 * the handler to start a sync and call callback.onReset. With isSingle set, the list passes
 * through unchanged and saving only updates the first row's date. setCallback must be called
 * before saving, and setCreatedDate before preparing.
 */
package app.viewmodel;

import app.listeners.LifecycleListener;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReconciliationViewModel2 extends AndroidViewModel {

    private final MutableLiveData<List<ReconciliationEntity>> reconciliationsLiveData = new MutableLiveData<>();
    private LifecycleListener callback;
    private AccountingAppDatabase database;
    private long orgId;
    private DeviceSettingEntity deviceSetting;
    /**
     * Used only by single saves; while null, a single save neither updates the date nor schedules
     * a recalculation.
     */
    private Date recalcDate;
    private Application application;
    /**
     * Bound to the constructing thread's looper, so sync start and callbacks run there.
     */
    private Handler handler;
    private Date createdDate;

    public ReconciliationViewModel2(Application application) {
        super(application);
        this.application = application;
        this.handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);

        this.orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }


    /**
     * A single list is published as given. Otherwise each entity is changed in place, so the
     * caller's objects are altered too, and collected into a new list. A null list publishes an
     * empty list.
     */
    private void buildReconciliations(boolean isSingle, List dialogReconciliations, long organization) {
        List<ReconciliationEntity> reconciliationEntityList;
        if (isSingle) {
            reconciliationsLiveData.postValue(dialogReconciliations);
        } else {
            reconciliationEntityList = new ArrayList<>();
            if (Utils.isObjNotNull(dialogReconciliations)) {
                for (int i = 0; i < dialogReconciliations.size(); i++) {

                    double physicalStock = ((ReconciliationEntity) dialogReconciliations.get(i)).getPhysicalStock();
                    double calculatedStock = ((ReconciliationEntity) dialogReconciliations.get(i)).getCalculatedStock();
                    // Example: physical 8 and calculated 10 give a difference of -2.
                    double stockDifference = physicalStock - calculatedStock;

                    ReconciliationEntity reconciliationEntity = ((ReconciliationEntity) dialogReconciliations.get(i));
                    reconciliationEntity.setComment("");
                    reconciliationEntity.setOrgId(organization);
                    // Stays null when setCreatedDate was not called.
                    reconciliationEntity.setCreatedDate(createdDate);
                    // Every row gets a fresh key, so preparing the same list twice gives the rows
                    // new keys.
                    reconciliationEntity.setUniqueKeyReconcileEntity(
                            Utils.getUniquekeyForTableRowId(application, "ReconciliationEntity"));
                    reconciliationEntity.setPhysicalStock(physicalStock);
                    reconciliationEntity.setType(99);
                    reconciliationEntity.setStockDifference(stockDifference);
                    reconciliationEntity.setEnable(0);
                    reconciliationEntity.setPushFlag(1);
                    reconciliationEntityList.add(reconciliationEntity);
                }
            }

            reconciliationsLiveData.postValue(reconciliationEntityList);
        }
    }


    /**
     * Runs inside the Room transaction started by runInTransaction.
     */
    private void processSavedReconciliations(boolean isSingle, List dialogReconciliations) {
        try {

            if (isSingle) {
                // Clears the recalculation-done flag before the new recalculation is scheduled.
                PreferenceUtils.saveToPreferences(application,
                        "is_recalculate_inventory_done", false);

                // The list must hold at least one row here, because only the first row is read.
                if (recalcDate != null) {

                    database.reconciliationDao().updateReconciliationDate(recalcDate, ((ReconciliationEntity) dialogReconciliations.get(0)).getUniqueKeyReconcileEntity());
                    InventoryCalculationWorkManager.scheduleRecalculation(application,
                            222,
                            Collections.singletonList(((ReconciliationEntity) dialogReconciliations.get(0)).getUniqueKeyReconcileEntity())
                            , false, false);
                }
            } else {

                List<ReconciliationEntity> reconciliationEntityList = new ArrayList<>();
                List<String> keys = new ArrayList<>();
                for (int i = 0; i < dialogReconciliations.size(); i++) {
                    // Null rows are skipped, so the insert and the key list stay in step.
                    if (dialogReconciliations.get(i) != null) {
                        reconciliationEntityList.add(((ReconciliationEntity) dialogReconciliations.get(i)));
                        keys.add(((ReconciliationEntity) dialogReconciliations.get(i)).getUniqueKeyReconcileEntity());

                    }
                }

                database.reconciliationDao().insertReconciliationEntry(reconciliationEntityList);

                // An empty list inserts nothing and schedules no recalculation, but the sync and
                // callback below still run.
                if (!reconciliationEntityList.isEmpty()) {
                    InventoryCalculationWorkManager.scheduleRecalculation(application,
                            111,
                            keys
                            , false, false);
                }
            }
            // Queued to the handler's thread, so the sync starts and the callback runs outside
            // this background thread.
            handler.post(() -> startSyncAndNotify());

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
            // Rethrowing makes Room roll back the transaction and lets runInTransaction below
            // handle the failure.
            throw new RuntimeException(exception);
        }
    }
    public MutableLiveData<List<ReconciliationEntity>> getReconciliations() {
        return reconciliationsLiveData;
    }

    /**
     * On failure the callback is still reset on the handler's thread, but no sync is started.
     */
    private void runInTransaction(boolean isSingle, List dialogReconciliations) {
        try {
            database.runInTransaction(() -> processSavedReconciliations(isSingle, dialogReconciliations));
        } catch (RuntimeException exception) {
            handler.post(() -> callback.onReset());
        }
    }
    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    public void saveReconciliations(List<ReconciliationEntity> dialogReconciliations, boolean isSingle) {

        // Runs on a new thread so the transaction stays off the caller's thread.
        new Thread(()->runInTransaction(isSingle, dialogReconciliations)).start();
    }

    private void startSyncAndNotify() {
        SyncUtils.startSyncing(application, false);
        callback.onReset();
    }


    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

    public void setRecalcDate(Date recalcDate) {
        this.recalcDate = recalcDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void prepareReconciliations(List<ReconciliationEntity> dialogReconciliations, boolean isSingle) {

      // Read on the caller's thread before the worker starts, and falls back to 1 when no id is
      // stored.
      long  organization   = PreferenceUtils.readFromPreferences(application,
                "organisation_id",
                1L);

        new Thread(()->buildReconciliations(isSingle, dialogReconciliations, organization)).start();
    }
}
