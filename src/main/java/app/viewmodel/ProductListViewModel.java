/*
 * Exposes a LiveData product list read through the shared AccountingAppDatabase instance; the
 * constructor sets up the database handle and reads the organisation id from preferences.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class ProductListViewModel extends AndroidViewModel {
    Application application;
    AccountingAppDatabase database;
    private long organisationId;

    public ProductListViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0L when no organisation_id preference is stored.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    public LiveData<List<ProductEntity>> getProducts() {
        // The DAO is queried with the argument 0, and the LiveData it returns is handed back
        // directly, so observers get the updates the DAO publishes.
        return database.productDao().getProductList(0);
    }
}
