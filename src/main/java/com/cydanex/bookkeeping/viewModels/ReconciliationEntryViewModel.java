/*
 * Prepares a stock reconciliation: it loads inventory products for entry, then checks a gathered
 * selection against the reconciliation date before allowing it. setCreateDate must be called
 * before setReconcileQuantity, which flags products created after that date, looks up existing
 * reconciliations for the date on a worker thread, and finally posts a true or false verdict
 * through reconcileEvent on the handler's thread. The gathered list and the two error lists stay
 * readable through getters once the verdict arrives.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.ReconciliationEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReconciliationEntryViewModel extends AndroidViewModel {
    private Application application;
    private Handler handler;
    private AccountingAppDatabase database;
    private MutableLiveData<List<ProductEntity>> productListLiveData = new MutableLiveData<>();
    private Date createdDate;
    private MutableLiveData<Boolean> reconcileEvent = new MutableLiveData<>();
    private DeviceSettingEntity deviceSettingEntity;
    private List<ProductEntity> beforeCreatedDateReconcile;
    private List<ProductEntity> alreadyDoneReconcile;
    private List<ProductEntity> gatheredList;

    public ReconciliationEntryViewModel(Application application1) {
        super(application1);
        this.application = application1;
        // A no-argument Handler binds to the looper of the thread that builds the view model; the
        // verdict is posted through it because LiveData only allows setValue on the main thread.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application1);
    }

    public void getAllProductList() {
        new Thread(new Runnable() {
            public void run() {
                List<ProductEntity> data = database.productDao().getInventoryProductList(0);
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setQty(-1.0);
                }
                productListLiveData.postValue(data);
            }
        }).start();
    }

    public MutableLiveData<List<ProductEntity>> observeProductList() {
        return productListLiveData;
    }

    public Date getCreateDate() {
        return createdDate;
    }

    public void setCreateDate(Date date) {
        createdDate = date;
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void setReconcileQuantity(List<ProductEntity> gatheredList) {
        this.gatheredList = gatheredList;
        // Both error lists are replaced on each call, so the getters return the latest run;
        // alreadyDoneReconcile is filled on the worker thread, so read it only after
        // reconcileEvent fires.
        beforeCreatedDateReconcile = new ArrayList<>();
        alreadyDoneReconcile = new ArrayList<>();
        for (int i = 0; i < gatheredList.size(); i++) {
            // Flags products whose own created date is later than createdDate; createdDate must
            // already be set, as it is dereferenced here.
            if (createdDate.before(gatheredList.get(i).getCreatedDate())) {
                this.beforeCreatedDateReconcile.add(gatheredList.get(i));
            }
        }
        new Thread(new Runnable() {
            public void run() {
                // The organisation id falls back to 0 when none is stored.
                long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
                List<ReconciliationEntity> allReconcileList = database.reconciliationDao().getAllReconcileListByDate(orgId, DateUtil.convertDateToString(createdDate));
                for (int i = 0; i < gatheredList.size(); i++) {
                    for (int j = 0; j < allReconcileList.size(); j++) {
                        // A product matching several existing reconciliation rows for the date is
                        // added once per match, so this list can hold duplicates.
                        if (gatheredList.get(i).getUniqueKeyProduct().equals(allReconcileList.get(j).getUniqueKeyProductEntity())) {
                            alreadyDoneReconcile.add(gatheredList.get(i));
                        }
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        // True only when nothing was flagged and at least one product was
                        // gathered; an empty selection yields false with both error lists empty.
                        if (beforeCreatedDateReconcile.isEmpty() && alreadyDoneReconcile.isEmpty() && !gatheredList.isEmpty()) {
                            reconcileEvent.setValue(true);
                        } else {
                            reconcileEvent.setValue(false);
                        }
                    }
                });
            }
        }).start();
    }


    public List<ProductEntity> getReconcileProducts() {
        return gatheredList;
    }

    public List<ProductEntity> getErrorCreatedDate() {
        return beforeCreatedDateReconcile;
    }

    public List<ProductEntity> getErrorAlreadyDone() {
        return alreadyDoneReconcile;
    }

    public MutableLiveData<Boolean> observeErrorSuccess() {
        return reconcileEvent;
    }
}
