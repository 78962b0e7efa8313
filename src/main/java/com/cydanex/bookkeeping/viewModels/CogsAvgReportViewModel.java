/*
 * Builds the list of ProductAverageModel rows for the report, reading them from the
 * application-wide map that goes from product key to date range to model. Callers set the mode
 * with setSortType, set the product with setInventoryReport when the mode is 0, and then call
 * getProductInventoryDetails, which runs InventoryDetailsTask in the background. Mode 0 lists
 * every period of one product. Mode 1 takes each inventory product from the database and keeps
 * only the period that contains the requested start date. The finished list is posted to the
 * LiveData returned by getInventoryListDetails.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CogsAvgReportViewModel extends AndroidViewModel {
    private Application application;
    private Date fromDate, toDate;
    private long orgId;
    private DeviceSettingEntity deviceSettingEntity;
    private AccountingAppDatabase database;

    private Handler handler;
    private InventoryReport inventoryReportDtl;
    private InventoryReport inventoryReportOpening = new InventoryReport();
    private MutableLiveData<List<ProductAverageModel>> inventoryReportListDetails = new MutableLiveData<>();
    /**
     * Mode 0 lists every period of the product given to setInventoryReport, and 1 lists one period
     * for each inventory product; any other value makes the task post an empty list.
     */
    private int sortType = 0;

    private LiveData<List<InventoryWithReconcileEntity>> inventoryEnabledListWithReconcile;

    public CogsAvgReportViewModel(Application application) {
        super(application);

        this.application = application;
        // Falls back to 0 when no organisation id has been saved.
        orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();

    }


    /**
     * Must be called before a mode 0 run, because the task reads the product key from this report.
     */
    public void setInventoryReport(InventoryReport i) {
        inventoryReportDtl = i;
    }


    /**
     * Passes the range start and end as the task's two varargs; only mode 1 reads them, and only
     * the start takes part in choosing a period.
     */
    public void getProductInventoryDetails(DateRange financialYear) {
        new InventoryDetailsTask().execute(financialYear.getStart(), financialYear.getEnd());
    }

    public MutableLiveData<List<ProductAverageModel>> getInventoryListDetails() {
        return inventoryReportListDetails;
    }

    public LiveData<List<InventoryWithReconcileEntity>> getInventoryEnabledListWithReconcile() {
        return inventoryEnabledListWithReconcile;
    }

    public class InventoryDetailsTask extends AsyncTask<Date, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Date... date) {

            // Any exception, including a null inventoryReportDtl in mode 0, is caught below and
            // nothing is posted, so observers keep the previous list.
            try {
                List<ProductAverageModel> resultList = new ArrayList<>();
                Map<String, HashMap<DateRange, ProductAverageModel>> cogsAvgRate = AccountingApplication.getInstance().getProductAverageRate();
                if (sortType == 0) {
                    String productKey = inventoryReportDtl.getUniqueKeyProduct();
                    // A product with no entry in the map gives an empty list rather than an error.
                    HashMap<DateRange, ProductAverageModel> dateRangeCogsAvg = cogsAvgRate.get(productKey);
                    if (dateRangeCogsAvg != null) {
                        List<DateRange> listDate = new ArrayList<>(dateRangeCogsAvg.keySet());
                        // The copied ranges are used as lookup keys below, so a hit depends on
                        // DateRange's equals and hashCode; a miss returns null and is skipped.
                        List<DateRange> sortedList = getClonedList(listDate);
                        Collections.sort(sortedList, sortByYear);
                        for (DateRange s : sortedList) {
                            ProductAverageModel dateRangeModel = dateRangeCogsAvg.get(s);
                            // Each bound is formatted as a two-digit day, a short month name and a
                            // two-digit year, joined by " To ".
                            String fin = DateUtil.getDateStringByDateFormat(s.getStart(), "dd MMM yy") + " To " + DateUtil.getDateStringByDateFormat(s.getEnd(), "dd MMM yy");
                            String financialYear = "FY " + fin;
                            if (dateRangeModel != null) {
                                ProductAverageModel dateRangeModelProductAverageModel = new ProductAverageModel();
                                // The label is written onto the model object taken from the map,
                                // not onto a new copy, and that same object is added to the
                                // result.
                                dateRangeModel.setDisplayFinancialYear(financialYear);
                                resultList.add(dateRangeModel);
                            }
                        }
                    }
                } else if (sortType == 1) {
                    Date firstDate = date[0];
                    Date lastDate = date[1];
                    dateWiseProductStockList(cogsAvgRate, firstDate, lastDate, resultList);

                }
                // postValue is used because this runs on the background thread; the list may be
                // empty.
                inventoryReportListDetails.postValue(resultList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    private void dateWiseProductStockList(Map<String, HashMap<DateRange, ProductAverageModel>> cogsAvgRate, Date firstDate, Date lastDate, List<ProductAverageModel> resultList) {
        // Called from the task's background thread, so the DAO query runs off the main thread.
        List<ProductEntity> prods = database.productDao().getInventoryProductList();
        for (ProductEntity pe : prods) {
            String productKey = pe.getUniqueKeyProduct();
            HashMap<DateRange, ProductAverageModel> dateRangeCogsAvg = cogsAvgRate.get(productKey);
            if (dateRangeCogsAvg != null) {
                List<DateRange> listDate = new ArrayList<>(dateRangeCogsAvg.keySet());
                List<DateRange> sortedList = getClonedList(listDate);
                Collections.sort(sortedList, sortByYear);

                // firstDate is passed through DateUtil.getDateString twice before it is compared
                // with the range bounds.
                Date startHere = DateUtil.getDateString(DateUtil.getDateString(firstDate));
                DateRange actualDateRange = null;
                for (int i = 0; i < sortedList.size(); i++) {
                    // Both bounds are inclusive. The list is in ascending start order, so when
                    // several ranges contain the date, the last match wins, which is the one with
                    // the latest start. Removing the match and stepping i back keeps the next
                    // element from being skipped.
                    if (startHere.getTime() >= sortedList.get(i).getStart().getTime() &&
                            startHere.getTime() <= sortedList.get(i).getEnd().getTime()) {
                        actualDateRange = sortedList.get(i);
                        sortedList.remove(i);
                        i--;
                    }
                }
                if (actualDateRange != null) {
                    ProductAverageModel dateRangeModel = dateRangeCogsAvg.get(actualDateRange);
                    if (dateRangeModel != null) {
                        String fin = DateUtil.getDateStringByDateFormat(actualDateRange.getStart(), "dd MMM yy") + " To " + DateUtil.getDateStringByDateFormat(actualDateRange.getEnd(), "dd MMM yy");
                        // Unlike mode 0, the label starts with the product name, so each row names
                        // its product.
                        String financialYear = pe.getProductName() + " FY " + fin;
                        ProductAverageModel dateRangeModelProductAverageModel = new ProductAverageModel();
                        dateRangeModel.setDisplayFinancialYear(financialYear);
                        resultList.add(dateRangeModel);
                    }

                }


            }
        }
    }

    /**
     * The first argument is bound to o2, so ranges sort in ascending order of start time: a range
     * that starts earlier gets -1 and comes first, and equal starts give 0. End dates are not
     * compared.
     */
    private Comparator<? super DateRange> sortByYear = (Comparator<DateRange>) (o2, o1) -> {
        Date endDate1 = o1.getStart();
        Date endDate2 = o2.getStart();
        long difference = endDate2.getTime() - endDate1.getTime();
        if (endDate2.getTime() < endDate1.getTime()) {
            return -1;
        } else if (difference == 0) {
            return 0;
        } else {
            return 1;
        }
    };

    // Deep copy of the date ranges through a Gson round trip
    private List<DateRange> getClonedList(List<DateRange> listDate) {
        // The TypeToken keeps the element type, so fromJson builds DateRange objects rather than
        // generic maps.
        Gson gson = new Gson();
        String json = gson.toJson(listDate);
        Type listType = new TypeToken<ArrayList<DateRange>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
