/*
 * Exposes the inventory DAO's below-minimum-stock product list as LiveData for observers.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;

import java.util.List;

public class StockAlertViewModel extends AndroidViewModel {
	private AccountingAppDatabase database;
	public StockAlertViewModel(Application application) {
		super(application);
		database=AccountingAppDatabase.getInstance(application);
	}
	/**
	 * Passes null and false to the DAO query unchanged; the database instance comes from the
	 * constructor.
	 */
	public LiveData<List<RemainingStockEntity>> getLowStockProductList(){
		return database.inventoryDao().getLiveDataProductListWhoseStockBelowMinStock(null,false);
	}
}
