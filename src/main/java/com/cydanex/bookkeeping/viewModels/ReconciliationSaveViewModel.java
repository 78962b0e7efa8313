/*
 * Turns products with entered physical quantities into reconciliation records and stores them.
 * setCreatedDate must be called first: setReconciliationEntity computes each product's expected
 * stock as of that date on a worker thread, builds one unsaved entity per product holding the
 * difference, and posts the list for review. saveReconciliation then inserts the non-null entries,
 * starts a sync and closes the screen through the callback given to setActivityCallBack, which
 * must be registered beforehand.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReconciliationSaveViewModel extends AndroidViewModel {
    Application application;
    Handler handler;
    AccountingAppDatabase database;
    private MutableLiveData<List<ReconciliationEntity>> reconciliationListLiveData = new MutableLiveData<>();
    private Date createdDate;
    private DeviceSettingEntity deviceSettingEntity;
    private DefaultCallbacks defaultCallbacks;

    public ReconciliationSaveViewModel(Application application1) {
        super(application1);
        this.application = application1;
        // Bound to the constructing thread's looper; saveReconciliation uses it to run the sync
        // start and closeModule back on that thread.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application1);
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public MutableLiveData<List<ReconciliationEntity>> getReconciliationLiveData() {
        return reconciliationListLiveData;
    }

    public void setReconciliationEntity(List<ProductEntity> selectedProducts) {
        new Thread(() -> {
            List<ReconciliationEntity> reconciliationList = new ArrayList<>();
            // A null product list still posts an empty list, so observers always receive a value.
            if (Utils.isObjNotNull(selectedProducts)) {
                for (int i = 0; i < selectedProducts.size(); i++) {
                    // getCalculatedStock runs database queries, which is why the whole loop stays
                    // on a worker thread.
                    double calculatedStock = this.getCalculatedStock(selectedProducts.get(i));
                    double physicalStock = selectedProducts.get(i).getQty();
                    ReconciliationEntity entity = new ReconciliationEntity();
                    entity.setComment("");
                    entity.setOrgId(PreferenceUtils.readFromPreferences(application, "organisation_id", 1L));
                    entity.setCreatedDate(this.createdDate);
                    // Each entity gets its own unique key from Utils, separate from the product
                    // key set on the next line.
                    entity.setUniqueKeyReconcileEntity(Utils.getUniquekeyForTableRowId(application, "ReconciliationEntity"));
                    entity.setUniqueKeyProductEntity(selectedProducts.get(i).getUniqueKeyProduct());
                    entity.setStockUnit(selectedProducts.get(i).getUnit());
                    entity.setProductName(selectedProducts.get(i).getProductName());
                    entity.setPhysicalStock(physicalStock);
                    // Physical minus calculated: a count of 8 against an expected 10 gives -2, so
                    // a shortfall shows as negative.
                    entity.setStockDifference(physicalStock - calculatedStock);
                    entity.setCalculatedStock(calculatedStock);
                    entity.setEnable(0);
                    entity.setPushFlag(1);
                    reconciliationList.add(entity);
                }
            }
            this.reconciliationListLiveData.postValue(reconciliationList);
        }).start();
    }

    // Starts from the last reconciled physical stock (if any) and applies later inventory movements:
    // type 1 adds to stock, every other type reduces it.
    private double getCalculatedStock(ProductEntity productEntity) {
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        // Both queries take createdDate as a date string plus this product's key and the
        // organisation id, which defaults to 0 here.
        List<ReconciliationEntity> reconcileList = database.reconciliationDao().getProductReconcileListByDate(orgId, DateUtil.getDateString(createdDate), productEntity.getUniqueKeyProduct());
        List<InventoryEntity> inventoryEntities = database.inventoryDao().getInventoryByProductId(orgId, productEntity.getUniqueKeyProduct(), DateUtil.getDateString(createdDate));
        double calculatedQty = 0.0;
        if (!reconcileList.isEmpty()) {
            // The list's last element is the baseline, and its physical stock replaces the zero
            // start.
            ReconciliationEntity reconcileEntity = reconcileList.get(reconcileList.size() - 1);
            calculatedQty = calculatedQty + reconcileEntity.getPhysicalStock();
            for (int i = 0; i < inventoryEntities.size(); i++) {
                // Only movements strictly after the baseline's timestamp count. Example: baseline
                // 10, a later type 1 of 5 and a later type 2 of 3 give 10 + 5 - 3 = 12; a movement
                // at the same instant is ignored.
                if (reconcileEntity.getCreatedDate().before(inventoryEntities.get(i).getCreatedDate())) {
                    if (inventoryEntities.get(i).getType() == 1) {
                        calculatedQty = calculatedQty + inventoryEntities.get(i).getQuantity();
                    } else {
                        calculatedQty = calculatedQty - inventoryEntities.get(i).getQuantity();
                    }
                }
            }
        } else {
            // With no prior reconciliation, every returned movement counts from zero: type 1 of 7
            // and type 3 of 2 give 5.
            for (int i = 0; i < inventoryEntities.size(); i++) {
                if (inventoryEntities.get(i).getType() == 1) {
                    calculatedQty = calculatedQty + inventoryEntities.get(i).getQuantity();
                } else {
                    calculatedQty = calculatedQty - inventoryEntities.get(i).getQuantity();
                }
            }
        }
        return calculatedQty;
    }

    public void saveReconciliation(List<ReconciliationEntity> entityList) {
        new Thread(new Runnable() {
            public void run() {
                List<ReconciliationEntity> insertEntityList = new ArrayList<>();
                for (int i = 0; i < entityList.size(); i++) {
                    // Null entries are dropped so that only real rows reach the insert.
                    if (entityList.get(i) != null) {
                        insertEntityList.add(entityList.get(i));
                    }
                }
                database.reconciliationDao().insertReconciliationEntry(insertEntityList);
                // Posted only after the insert returns, so the rows are stored before syncing
                // starts and the screen closes; defaultCallbacks must already be set via
                // setActivityCallBack.
                handler.post(new Runnable() {
                    public void run() {
                        SyncUtils.startSyncing(application, false);
                        defaultCallbacks.closeModule();
                    }
                });
            }
        }).start();
    }

    public void setActivityCallBack(DefaultCallbacks defaultCallbacks) {
        this.defaultCallbacks = defaultCallbacks;
    }
}
