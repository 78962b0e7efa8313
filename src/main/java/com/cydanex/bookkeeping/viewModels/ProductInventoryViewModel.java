/*
 * Gives a product inventory screen the product list as LiveData straight from the database; it
 * keeps no state of its own beyond the database handle.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;

import java.util.List;

public class ProductInventoryViewModel extends AndroidViewModel {
    Application application;
    AccountingAppDatabase database;
    DeviceSettingEntity deviceSettingEntity;

    public ProductInventoryViewModel(@NonNull Application application) {
        super(application);
        this.application = application;

        database = AccountingAppDatabase.getInstance(application);
    }

    public LiveData<List<ProductEntity>> getLiveDataProductEntity() {
        // Passes 0 to the DAO query as it stands; the returned LiveData is not kept in a field, so
        // each call gets whatever the DAO returns for that call.
        return database.productDao().getProductList(0);
    }


}
