/*
 * Supplies the stock list for the stock alert screen. When the stock alert setting is on, it lists
 * the products whose stock is below their minimum. Otherwise it lists all stock for the stored
 * organization. Both the setting and the organization id are read once, when the view model is
 * built.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class StockAlertViewModel extends AndroidViewModel {
    private final AccountingAppDatabase database;
    private long orgId;
    private DeviceSettingEntity deviceSetting;

    public StockAlertViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Needs a non-null deviceSetting; each call returns a new LiveData query.
     */
    public LiveData<List<RemainingStockEntity>> getStockAlerts() {
        if (deviceSetting.isInventoryStockAlert()) {
            return database.inventoryDao().getLiveDataProductListWhoseStockBelowMinStock(null, false);

        } else {
            // Uses the organization id read at construction, which is 0 when none was stored.
            return database.inventoryDao().getAllStock(orgId);
        }
    }
}
