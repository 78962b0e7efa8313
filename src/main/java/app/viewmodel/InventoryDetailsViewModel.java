/*
 * Loads inventory detail rows for one product between two dates. The caller sets the product and
 * then calls loadDetails. That starts an AsyncTask whose background step queries the inventory DAO
 * with the organisation id read at construction, and whose main-thread step publishes the list
 * through the details LiveData. If no product is set, loadDetails does nothing.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.Date;
import java.util.List;

public class InventoryDetailsViewModel extends AndroidViewModel {

    private final AccountingAppDatabase database;
    private final long organisationId;

    private InventoryAllProduct product;
    private final MutableLiveData<List<InventoryReport>> reports = new MutableLiveData<>();
    private final MutableLiveData<List<InventoryDetailsModel>> details = new MutableLiveData<>();

    public InventoryDetailsViewModel(Application application) {
        super(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Expects exactly two dates, start then end. Each is turned into a string with
     * DateUtil.getDateString before the query, and the product key comes from the product field at
     * the moment the query runs.
     */
    public class DetailsLoadTask extends AsyncTask<Date, Void, List<InventoryDetailsModel>> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<InventoryDetailsModel> doInBackground(Date... dates) {
            return database.inventoryDao().fetchInventoryDetails(organisationId,
                    product.uniqueKeyProduct,
                    DateUtil.getDateString(dates[0]),
                    DateUtil.getDateString(dates[1])
            );
        }

        @Override
        protected void onPostExecute(List<InventoryDetailsModel> list) {
            super.onPostExecute(list);
            details.setValue(list);
        }
    }

    public MutableLiveData<List<InventoryDetailsModel>> getDetails() {
        return details;
    }

    public void loadDetails(Date start, Date end) {
        if (Utils.isObjNotNull(product)) {
            new DetailsLoadTask().execute(start, end);
        }
    }

    public void setProduct(InventoryAllProduct product) {
        this.product = product;
    }
}
