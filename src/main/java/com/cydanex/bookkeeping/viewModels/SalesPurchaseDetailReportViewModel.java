/*
 * Loads sales or purchase detail rows and the organization's tax list for a detail report, each on
 * a new thread, posting results into public LiveData fields. setReportType chooses which list
 * postFilterDateRange refreshes, so it must be called before a range is posted. The tax list is
 * loaded separately by getTaxList, using the organization entity fetched in the constructor.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class SalesPurchaseDetailReportViewModel extends AndroidViewModel {
    public MutableLiveData<List<SalesDetailData>> mSalesList = new MutableLiveData<>();
    public MutableLiveData<List<PurchaseDetailData>> mPurchaseList = new MutableLiveData<>();
    public MutableLiveData<List<TaxEntity>> mTaxList = new MutableLiveData<>();
    private OrganizationEntity organizationEntity;
    private Application mApplication;
    private AccountingAppDatabase database;
    // 1 = purchase report, anything else = sales report
    private int REPORT_TYPE;

    public SalesPurchaseDetailReportViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        database = AccountingAppDatabase.getInstance(application);
        organizationEntity = AccountingApplication.getInstance().getOrganization();
    }

    public MutableLiveData<List<SalesDetailData>> getmSalesList() {
        return mSalesList;
    }

    public MutableLiveData<List<PurchaseDetailData>> getmPurchaseList() {
        return mPurchaseList;
    }

    public void getTaxList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the organization id from the entity fetched once in the constructor.
                mTaxList.postValue(database.taxDao().getAllTax(organizationEntity.getOrgId()));
            }
        });
        thread.start();
    }

    public MutableLiveData<List<TaxEntity>> getmTaxList() {
        return mTaxList;
    }

    public void postFilterDateRange(DateRange dateRange) {
        // These are effectively final locals, which lets the anonymous Runnables below capture
        // them.
        String fromDate = DateUtil.getDateString(dateRange.getStart());
        String toDate = DateUtil.getDateString(dateRange.getEnd());

        // REPORT_TYPE starts at 0, so without setReportType every range goes to the sales query.
        // Each call starts a fresh thread without stopping an earlier one, so overlapping calls
        // can post their results in either order.
        if (REPORT_TYPE == 1) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mPurchaseList.postValue(database.purchaseDao().getAllPurchaseList(fromDate, toDate));
                }
            });
            thread.start();
        } else {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mSalesList.postValue(database.salesDao().getAllSalesList(fromDate, toDate));

                }
            });
            thread.start();
        }
    }

    /**
     * Only the value 1 selects the purchase branch in postFilterDateRange; any other value selects
     * sales.
     */
    public void setReportType(int REPORT_TYPE) {
        this.REPORT_TYPE = REPORT_TYPE;
    }
}
