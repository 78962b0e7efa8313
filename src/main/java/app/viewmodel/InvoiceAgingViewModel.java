/*
 * Loads an invoice-aging report on a background thread and publishes it through LiveData. A type
 * of "Purchase" reads the supplier report and any other value reads the sales report. Rows whose
 * total balance is zero are removed before posting.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

public class InvoiceAgingViewModel extends AndroidViewModel {

    private MutableLiveData<List<InvoiceAgingModel>> agingList = new MutableLiveData<>();
    private AccountingAppDatabase database;

    private long organisationId;

    Context context;

    public InvoiceAgingViewModel(Application app) {
        super(app);
        context = app;
        database = AccountingAppDatabase.getInstance(app);
        organisationId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    DeviceSettingEntity deviceSetting;

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public MutableLiveData<List<InvoiceAgingModel>> getAgingList() {
        return agingList;
    }

    public void loadInvoiceAging(long id, String fromDate, String toDate, String invoiceNo, String type,boolean isPaymentReceives) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<InvoiceAgingModel> list;

                // Case-insensitive match; every other type string falls through to the sales
                // report.
                if (type.equalsIgnoreCase("Purchase")) {
                    list = database.purchaseDao().getInvoiceAgingSupplierReport(id, 0, fromDate, toDate, invoiceNo, isPaymentReceives);
                } else {
                    list = database.salesDao().getInvoiceAgingSalesReport(id, 0, fromDate, toDate, invoiceNo, isPaymentReceives);
                }

                // Removes rows in place. Stepping i back keeps the row that shifts into slot i
                // from being skipped: for balances [5, 0, 0, 3], both zeros go, leaving [5, 3].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTotalBalanceAmount() == 0) {
                        list.remove(i);
                        i--;
                    }

                }
                // postValue is required because this runs off the main thread.
                agingList.postValue(list);



            }
        }).start();


    }
}
