/*
 * Loads an invoice aging report on a worker thread, from purchase or sales data depending on the
 * requested type. It drops invoices with no outstanding balance and posts the rest to a LiveData,
 * which the no-argument getInvoiceAgingRecords exposes for observing.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.List;

public class ReportInvoiceAgingViewModel extends AndroidViewModel {
    Context application;
    private MutableLiveData<List<InvoiceAgingModel>> invoiceAgingListLiveData = new MutableLiveData<>();
    DeviceSettingEntity deviceSettingEntity;
    private AccountingAppDatabase database;

    public ReportInvoiceAgingViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public void getInvoiceAgingRecords(long orgId, String currentDate, String overdue, String longOverdue, String invoiceAgingReportFor, boolean isShowAssets) {

        new Thread(new Runnable() {
            public void run() {
                List<InvoiceAgingModel> getReportInvoiceAgingData;
                // Case-insensitive match on "Purchase"; any other value, such as "Sales" or a
                // misspelling, uses the sales report.
                if (invoiceAgingReportFor.equalsIgnoreCase("Purchase")) {
                    getReportInvoiceAgingData = database.purchaseDao().getInvoiceAgingSupplierReport(orgId, 0, currentDate, overdue, longOverdue, isShowAssets);
                } else {
                    getReportInvoiceAgingData = database.salesDao().getInvoiceAgingSalesReport(orgId, 0, currentDate, overdue, longOverdue, isShowAssets);
                }
                //Remove zero outstanding balance value invoices
                for (int i = 0; i < getReportInvoiceAgingData.size(); i++) {
                    // Only an exact 0 is removed; a residue such as 0.001 stays.
                    if (getReportInvoiceAgingData.get(i).getTotalBalanceAmount() == 0) {
                        getReportInvoiceAgingData.remove(i);
                        // Stepping back keeps the element that shifted into index i from being
                        // skipped: with balances [0, 0, 50], both zeros go and 50 remains.
                        i--;
                    }
                }
                // Posted from the worker thread; observers receive it on the main thread.
                invoiceAgingListLiveData.postValue(getReportInvoiceAgingData);
            }
        }).start();
    }

    public MutableLiveData<List<InvoiceAgingModel>> getInvoiceAgingRecords() {
        return invoiceAgingListLiveData;
    }
}
