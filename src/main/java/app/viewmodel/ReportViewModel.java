/*
 * Loads sales or purchase detail rows for a date range on a background thread and publishes them
 * through LiveData. The caller sets the report type before calling loadReport; that type chooses
 * which DAO query runs. Each query posts its result to its own LiveData. DateUtil formats the
 * range's start and end as strings before they reach the query.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class ReportViewModel extends AndroidViewModel {

    public MutableLiveData<List<SalesDetailData>> salesDetails= new MutableLiveData<>();
    public MutableLiveData<List<PurchaseDetailData>> purchaseDetails= new MutableLiveData<>();
    public MutableLiveData<List<TaxEntity>> taxes= new MutableLiveData<>();
    private final AccountingAppDatabase database;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    /**
     * Defaults to 0, so loadReport loads sales until setReportType(1) is called.
     */
    private int reportType;
    private final OrganizationEntity organization;

    public ReportViewModel(Application application){
        super(application);
        database= AccountingAppDatabase.getInstance(application);
        organisationId= PreferenceUtils.readFromPreferences(application, "organisation_id",0L);
        organization= AccountingApplication.getInstance().getOrganization();
    }

    private void loadPurchases(String start,String end){
        List<PurchaseDetailData> details=database.purchaseDao().getAllPurchaseList(start, end);
        // postValue, not setValue, because this runs on a worker thread, and LiveData's setValue
        // must be called on the main thread.
        purchaseDetails.postValue(details);
    }


    private void loadSales(String start,String end){
        List<SalesDetailData> details=database.salesDao().getAllSalesList(start, end);
        salesDetails.postValue(details);
    }

    public MutableLiveData<List<PurchaseDetailData>> getPurchaseDetails() {
        return purchaseDetails;
    }

    public MutableLiveData<List<SalesDetailData>> getSalesDetails() {
        return salesDetails;
    }

    public MutableLiveData<List<TaxEntity>> getTaxes() {
        return taxes;
    }

    // Report type 1 loads purchases, anything else loads sales
    public void loadReport(DateRange dateRange){
        // Formatted on the calling thread and captured by the thread lambdas below.
        String start= DateUtil.getDateString(dateRange.getStart());
        String end= DateUtil.getDateString(dateRange.getEnd());
        if(reportType== 1){
            // Each call starts a fresh thread, so results of overlapping calls reach the LiveData
            // in whatever order their threads finish.
            new Thread(()->loadPurchases(start,end)).start();
        }else{
            new Thread(()->loadSales(start,end)).start();
        }
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
