/*
 * Builds the report menu for the report list screen and stores the user's favourite reports in the
 * database. Each call rebuilds the report catalogue in memory from the device settings captured at
 * construction. It then matches the catalogue against favourite rows by report unique id, either
 * to mark favourites or to pick out the favourite subset. Favourites are read through the DAO's
 * live query and through a one-off snapshot posted at construction. They are written back on
 * short-lived background threads that renumber sequence numbers from 1. Reordering needs
 * setUpdatedList before updateListItem, and the all-reports tab flag is a separate LiveData that
 * the screen both posts to and observes.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportListViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    /**
     * Created once in the constructor from the DAO's live favourite query; every caller of
     * getReportEntitiesLiveData gets this same instance.
     */
    private LiveData<List<ReportFavEntity>> reportEntitiesLiveData;
    /**
     * Filled once by getAllReportListFromDb during construction and never posted again here, so
     * later inserts, deletes and reorders do not reach its observers.
     */
    private MutableLiveData<List<ReportFavEntity>> menuEntitiesAllData = new MutableLiveData<>();
    /**
     * Working order handed in by setUpdatedList and persisted by updateListItem; while it is still
     * null, updateListItem writes nothing.
     */
    private List<ReportFavEntity> menuEntitiesList;
    /**
     * Read once at construction and used by every catalogue build; when it is null, every report
     * that depends on a setting or feature flag is left out of the catalogue.
     */
    private DeviceSettingEntity deviceSettingEntity;
    private MutableLiveData<Boolean> isShowAllReport = new MutableLiveData<>();

    public ReportListViewModel(@NonNull Application application) {
        super(application);
        this.database = AccountingAppDatabase.getInstance(application);
        this.reportEntitiesLiveData = database.reportFavDao().getFavouriteReportListLive();
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        // Must run after database is assigned, because the background thread reads that field.
        getAllReportListFromDb();
    }

    public MutableLiveData<List<ReportFavEntity>> observeMenuListList() {
        return menuEntitiesAllData;
    }

    public MutableLiveData<Boolean> isShowAllReportTab() {
        return isShowAllReport;
    }

    private void getAllReportListFromDb() {
        // Runs the blocking DAO read on a new thread; postValue hands the result to observers on
        // the main thread later, so observers see no value until the query finishes.
        new Thread(() -> menuEntitiesAllData.postValue(database.reportFavDao().getFavouriteReportList())).start();
    }

    public LiveData<List<ReportFavEntity>> getReportEntitiesLiveData() {
        return reportEntitiesLiveData;
    }


    /**
     * Returns the full catalogue in catalogue order with each report present in reportEntityList
     * marked favourite and given its custom name. Example: favourites with ids 5009 and 5001 mark
     * those two entries and leave the rest unmarked. Favourites whose id is not in the catalogue,
     * such as a report hidden by a feature flag, are ignored. With null input the unmarked
     * catalogue is returned. The entries are fresh objects, so marking them never touches earlier
     * results.
     */
    public List<ReportFavEntity> getAllReportList(List<ReportFavEntity> reportEntityList) {
        List<ReportFavEntity> reportEntities = getReportList();
        if (reportEntityList != null) {
            for (ReportFavEntity favES : reportEntityList) {
                for (ReportFavEntity report : reportEntities) {
                    if (favES.getReportUniqueId() == report.getReportUniqueId()) {
                        report.setFavourite(true);
                        report.setCustomReportName(favES.getCustomReportName());
                        break;
                    }
                }
            }
        }
        return reportEntities;
    }

    /**
     * Returns the catalogue entries that match reportEntityList, in the favourites' order rather
     * than the catalogue's. The added objects come from the catalogue, so they carry neither the
     * favourite flag nor the custom name. Favourites with no catalogue match are dropped, and null
     * input gives an empty list.
     */
    public ArrayList<ReportFavEntity> getFavReportList(List<ReportFavEntity> reportEntityList) {
        ArrayList<ReportFavEntity> reportEntities = getReportList();
        ArrayList<ReportFavEntity> favList = new ArrayList<>();
        if (reportEntityList != null) {
            for (ReportFavEntity favES : reportEntityList) {
                for (ReportFavEntity report : reportEntities) {
                    if (favES.getReportUniqueId() == report.getReportUniqueId()) {
                        favList.add(report);
                        break;
                    }
                }
            }
        }
        return favList;
    }

    /**
     * Builds a new list on each call, grouped by the second constructor argument (5000, 5100,
     * 5300, 5400, then 5200). Optional reports are added only when deviceSettingEntity exists and
     * the matching feature entry is present and shown, or when the matching device setting holds
     * the tested value.
     */
    private ArrayList<ReportFavEntity> getReportList() {
        ArrayList<ReportFavEntity> reportEntities = new ArrayList<>();
        // Feature entries are looked up by integer key below; a missing key counts the same as a
        // feature that is not shown.
        HashMap<Integer, CustomDashboardModel> featureSetting = Utils.getFeatureSetting(deviceSettingEntity);

        //Sale Report
        reportEntities.add(new ReportFavEntity(5001, 5000, false, false, 1, 0, getApplication().getString(R.string.sales_payment_report)));
        reportEntities.add(new ReportFavEntity(5002, 5000, false, false, 2, 0, getApplication().getString(R.string.product_sales_report)));
        reportEntities.add(new ReportFavEntity(5003, 5000, false, false, 3, 0, getApplication().getString(R.string.top_five_client)));
        reportEntities.add(new ReportFavEntity(5004, 5000, false, false, 4, 0, getApplication().getString(R.string.top_five_procduct)));
        // Feature 106 controls the sale order report; if the entry is absent or hidden, the sales
        // group has no such row.
        if (deviceSettingEntity != null && featureSetting.get(106) != null && featureSetting.get(106).isShow()) {
            reportEntities.add(new ReportFavEntity(5019, 5000, false, false, 6, 0, getApplication().getString(R.string.report_name, getApplication().getString(R.string.sale_order) + " ")));
        }

        // This sales report and the supplier report at 113 both need getInvoicePaymentTracking to
        // equal exactly 1.
        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            reportEntities.add(new ReportFavEntity(5005, 5000, false, false, 5, 0, getApplication().getString(R.string.invoice_aging_sales)));
        }

        reportEntities.add(new ReportFavEntity(5026, 5000, false, false, 7, 0, getApplication().getString(R.string.sale_detail_report)));

        //Purchase Report
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow()) {
            reportEntities.add(new ReportFavEntity(5006, 5100, false, false, 1, 0, getApplication().getString(R.string.product_purchase_report)));
            reportEntities.add(new ReportFavEntity(5007, 5100, false, false, 2, 0, getApplication().getString(R.string.purchase_report)));
            if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                reportEntities.add(new ReportFavEntity(5008, 5100, false, false, 3, 0, getApplication().getString(R.string.invoice_aging_supplier)));
            }
        }

        // Feature 107 is checked separately from 102, so the purchase order report can appear
        // while the other purchase reports are hidden.
        if (deviceSettingEntity != null && featureSetting.get(107) != null && featureSetting.get(107).isShow()) {
            reportEntities.add(new ReportFavEntity(5020, 5100, false, false, 4, 0, getApplication().getString(R.string.report_name, getApplication().getString(R.string.purchase_order) + " ")));
        }

        reportEntities.add(new ReportFavEntity(5027, 5100, false, false, 5, 0, getApplication().getString(R.string.purchase_detail_report)));


        //Profit Loss
        reportEntities.add(new ReportFavEntity(5011, 5300, false, false, 1, 0, getApplication().getString(R.string.profit_loss_Report_Cogs)));
        // Feature 102 also gates this profit and loss report and the one at 131; the reports at
        // 125, 129, 133, 134 and 135 are always added.
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow()) {
            reportEntities.add(new ReportFavEntity(5012, 5300, false, false, 2, 0, getApplication().getString(R.string.profit_loss_report_opening_closing)));
        }
        reportEntities.add(new ReportFavEntity(5013, 5300, false, false, 3, 0, getApplication().getString(R.string.profit_loss_report_cogs_by_product)));
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow()) {
            reportEntities.add(new ReportFavEntity(5014, 5300, false, false, 4, 0, getApplication().getString(R.string.profit_loss_report_opening_closing_by_product)));
        }
        reportEntities.add(new ReportFavEntity(5021, 5300, false, false, 5, 0, getApplication().getString(R.string.productwise_profit_loss)));
        reportEntities.add(new ReportFavEntity(5024, 5300, false, false, 6, 0, getApplication().getString(R.string.invoicewise_profit_loss)));
        reportEntities.add(new ReportFavEntity(5025, 5300, false, false, 7, 0, getApplication().getString(R.string.clientwise_profit_loss)));


        //Balance Sheet
        reportEntities.add(new ReportFavEntity(5016, 5400, false, false, 3, 0, getApplication().getString(R.string.balance_sheet)));
        reportEntities.add(new ReportFavEntity(5017, 5400, false, false, 4, 0, getApplication().getString(R.string.trial_balance)));

        //General Report
        reportEntities.add(new ReportFavEntity(5009, 5200, false, false, 1, 0, getApplication().getString(R.string.expense_report)));
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow()) {
            reportEntities.add(new ReportFavEntity(5010, 5200, false, false, 2, 0, getApplication().getString(R.string.inventory_report)));
        }

        // This check and the one at 151 split on getInventoryValuationMethod: 0 adds the FIFO
        // report and 1 adds the average report. Any other value adds neither, and both pass 3 as
        // the fifth argument.
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow() && deviceSettingEntity != null && deviceSettingEntity.getInventoryValuationMethod() == 0) {
            reportEntities.add(new ReportFavEntity(5022, 5200, false, false, 3, 0, getApplication().getString(R.string.inventory_fifo_report)));
        }
        if (deviceSettingEntity != null && featureSetting.get(102) != null && featureSetting.get(102).isShow() && deviceSettingEntity != null && deviceSettingEntity.getInventoryValuationMethod() == 1) {
            reportEntities.add(new ReportFavEntity(5023, 5200, false, false, 3, 0, getApplication().getString(R.string.inventory_avg_report)));
        }
        reportEntities.add(new ReportFavEntity(5015, 5200, false, false, 4, 0, getApplication().getString(R.string.day_book_report)));
        reportEntities.add(new ReportFavEntity(5018, 5200, false, false, 5, 0, getApplication().getString(R.string.cash_flow_statement)));
        reportEntities.add(new ReportFavEntity(5028, 5200, false, false, 6, 0, getApplication().getString(R.string.tax_reports)));
        return reportEntities;
    }


    /**
     * Stores the list reference without copying it; updateListItem later renumbers these same
     * objects, so the caller's items change too.
     */
    public void setUpdatedList(List<ReportFavEntity> menuEntitiesList) {
        this.menuEntitiesList = menuEntitiesList;
    }

    /**
     * Appends entity after the stored favourites and writes the whole list back. If
     * Utils.isObjNotNull rejects entity, nothing is started.
     */
    public void insertItem(ReportFavEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            new Thread(() -> {
                List<ReportFavEntity> entitiesList = database.reportFavDao().getFavouriteReportList();
                if (Utils.isObjNotNull(entitiesList)) {
                    int count = 0;
                    // Appending before the loop gives the new entry the last sequence number.
                    // Example: 3 stored favourites are renumbered 1, 2 and 3, and the new one gets
                    // 4.
                    entitiesList.add(entity);
                    for (ReportFavEntity menuEntity : entitiesList) {
                        menuEntity.setSequenceNo(++count);
                    }
                } else {
                    // When the DAO gives no list, the new favourite is stored alone with sequence
                    // 1.
                    entitiesList = new ArrayList<>();
                    entity.setSequenceNo(1);
                    entitiesList.add(entity);
                }
                // Writes every renumbered row, not just the new one, so gaps left by earlier
                // deletes are closed here.
                database.reportFavDao().insert(entitiesList);
            }).start();
        }
    }

    public void deleteItem(ReportFavEntity entity) {
        if (Utils.isObjNotNull(entity)) {
            // Removes one row on a background thread; the remaining favourites keep their sequence
            // numbers, so gaps can remain until the next insert or reorder.
            new Thread(() -> database.reportFavDao().delete(entity)).start();
        }
    }

    /**
     * Persists the order from setUpdatedList by numbering the entries 1..n in list position.
     * Example: [C, A, B] is saved as C=1, A=2, B=3.
     */
    public void updateListItem() {
        if (Utils.isObjNotNull(menuEntitiesList)) {
            new Thread(() -> {
                int count = 0;
                for (ReportFavEntity menuEntity : menuEntitiesList) {
                    menuEntity.setSequenceNo(++count);
                }
                database.reportFavDao().update(menuEntitiesList);
            }).start();
        }
    }

    public void changeTabAllReport(boolean isShowAllButton) {
        // postValue lets any thread call this; observers of isShowAllReportTab receive the flag on
        // the main thread.
        isShowAllReport.postValue(isShowAllButton);
    }
}
