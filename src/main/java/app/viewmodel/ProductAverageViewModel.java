/*
 * Loads per-product average figures into the averages LiveData using an AsyncTask. loadAverages
 * cancels a running load, records the range and starts ProductAverageLoadTask. Its doInBackground
 * refreshes the financial-year table and then branches on mode. Mode 0 builds one entry per
 * financial year for the product set by setProduct, taken from averagesByKey. Any other mode reads
 * every product's entries for a single financial year chosen from the dates. Each entry gets its
 * total sale amount and negative closing-stock count from the DAO, and onPostExecute publishes the
 * list.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAverageViewModel extends AndroidViewModel {
    private final Application application;
    private final AccountingAppDatabase database;
    private final MutableLiveData<List<ProductAverageEntity>> averages;

    private int mode = 0;
    private long organisationId = 0;

    private InventoryAllProduct product;
    private DateRange dateRange;
    private ProductAverageLoadTask loadTask;

    /**
     * Stays null when no device setting exists at construction; it is then passed as-is to every
     * sale-amount query.
     */
    private String bookKeepingStartDate;

    /**
     * The initial empty map is replaced in the constructor by the one returned from
     * AccountingApplication.
     */
    Map<String, ProductAverageEntity> averagesByKey = new HashMap<>();

    public ProductAverageViewModel(Application application) {
        super(application);
        this.application = application;
        this.averages = new MutableLiveData<>();
        this.averagesByKey = AccountingApplication.getInstance().getProductAverages();
        this.organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        database = AccountingAppDatabase.getInstance(application);

        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        if (deviceSetting != null) {
            bookKeepingStartDate = DateUtil.convertDateToString(deviceSetting.getBookKeepingStartInDate());
        }
    }

    public MutableLiveData<List<ProductAverageEntity>> getAverages() {
        return averages;
    }

    public void loadAverages(DateRange dateRange) {
        // Only a RUNNING task is cancelled. cancel(true) makes AsyncTask call onCancelled instead
        // of onPostExecute, so the stale result is not published. A task that is still PENDING is
        // left alone.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new ProductAverageLoadTask();
        this.dateRange = dateRange;
        // The range's start and end become dates[0] and dates[1]. Either may be null, and the
        // non-zero mode then falls back to the current financial year.
        loadTask.execute(dateRange.getStart(), dateRange.getEnd());
    }

    public void setProduct(InventoryAllProduct product) {
        this.product = product;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * This is an inner, non-static class, so it reads the view model's mode, product, database and
     * averagesByKey at run time. Changing any of them while a load runs affects that load.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProductAverageLoadTask extends AsyncTask<Date, Void, List<ProductAverageEntity>> {
        @Override
        protected List<ProductAverageEntity> doInBackground(Date... dates) {
            List<ProductAverageEntity> avgList = new ArrayList<>();
            try {
                List<FinancialYearEntity> financialYears = FYUtils.updateFinancialYearTable(application, database);
                // Mode 0 requires product to be set. Otherwise building the key throws, the
                // exception is caught below, and an empty list is published.
                if (mode == 0) {
                    if (financialYears != null) {
                        for (FinancialYearEntity fy : financialYears) {
                            // The key is the product's unique key followed by the year label's
                            // string form; for example, key P1 with label FY1 gives P1FY1.
                            String product_fy_key = product.uniqueKeyProduct + fy.getFinancialYearLabel().toString();
                            // A key missing from the map yields null. The setter on the next line
                            // then throws, which ends the loop with only the entries added so far.
                            ProductAverageEntity productAverage = averagesByKey.get(product_fy_key);
                            double total_sale_amount = database.productAverageDao().getProductAverageByDateRange(organisationId, DateUtil.getDateString(fy.getStartDate()), DateUtil.getDateString(fy.getEndDate()), product.uniqueKeyProduct, 1, bookKeepingStartDate).getTotalSaleAmount();
                            productAverage.setTotalSaleAmount(total_sale_amount);
                            // The entry is added before its negative-stock count is set. Because
                            // the list holds the same object, it still sees the count.
                            avgList.add(productAverage);
                            int negativeStockCount = database.productAverageDao().getNegativeClosingStockCount(productAverage.getUniqueKeyProduct(), productAverage.getFinancialYear());
                            productAverage.setNegativeClosingStockCount((double) negativeStockCount);
                        }
                    }
                } else {
                    if (financialYears != null && !financialYears.isEmpty()) {
                        // The comparison result is not used
                        financialYears.get(0).getStartDate().equals(dates[0]);
                    }
                    // When either date is null, the years are reversed in place and the first one
                    // flagged current supplies both dates. If no year is current, the dates stay
                    // null.
                    if (!Utils.isObjNotNull(dates[0]) || !Utils.isObjNotNull(dates[1])) {
                        if (financialYears != null) {
                            Collections.reverse(financialYears);
                            FinancialYearEntity currentFy = null;
                            for (FinancialYearEntity fy : financialYears) {
                                if (fy.isCurrent()) {
                                    currentFy = fy;
                                    dates[0] = currentFy.getStartDate();
                                    dates[1] = currentFy.getEndDate();
                                    break;
                                }
                            }
                        }
                    }
                    // Finds the year containing dates[0] and loads every product average stored
                    // under that year's label. Sales figures are then summed over the whole
                    // financial year, not over the requested range.
                    FinancialYearEntity fy = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(dates[0]), organisationId);
                    avgList.addAll(database.productAverageDao().getByFinancialYear(fy.getFinancialYearLabel(), organisationId));
                    for (ProductAverageEntity avg : avgList) {
                        double total_sale_amount = database.productAverageDao().getProductAverageByDateRange(organisationId, DateUtil.getDateString(fy.getStartDate()), DateUtil.getDateString(fy.getEndDate()), avg.getUniqueKeyProduct(), 1, bookKeepingStartDate).getTotalSaleAmount();
                        avg.setTotalSaleAmount(total_sale_amount);
                        int negativeStockCount = database.productAverageDao().getNegativeClosingStockCount(avg.getUniqueKeyProduct(), avg.getFinancialYear());
                        avg.setNegativeClosingStockCount((double) negativeStockCount);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return avgList;
        }

        @Override
        protected void onPostExecute(List<ProductAverageEntity> avgList) {
            super.onPostExecute(avgList);
            // onPostExecute runs on the main thread, so setValue is allowed here.
            averages.setValue(avgList);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
