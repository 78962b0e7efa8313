/*
 * Backs an inventory report. It loads the movement rows of one selected product for a date range,
 * and when the device's valuation method is 1 it recomputes a running closing stock value across
 * those rows using average-cost figures. It also starts a per-product recalculation on a worker
 * thread that passes the product key to RecordDeleter, schedules background work and reports
 * completion through a navigation callback on the handler's thread. setSelectedProduct must be
 * called before loadInventoryDetails, because the background task reads the product key. Results
 * reach observers through a LiveData, and a null result from the task is posted as an empty list.
 */
package app.viewmodel;

import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.InventoryReport;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AverageInventoryCalculation;
import com.cydanex.bookkeeping.utilities.FYUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InventoryReportViewModel extends AndroidViewModel {
    private final MutableLiveData<List<InventoryDetailsModel>> inventoryDetailsLiveData = new MutableLiveData<>();
    private final AccountingAppDatabase database;
    private final long organisationId;
    private final Application application;
    /**
     * Captured once at construction; the valuation method and the bookkeeping start date are read
     * from it on each load.
     */
    private final DeviceSettingEntity deviceSetting;
    /**
     * Set after the first load that uses valuation method 1, so the financial year table is
     * updated at most once per view model instance.
     */
    boolean financialYearUpdated = false;
    private final InventoryReport inventoryReport = new InventoryReport();
    private InventoryAllProduct selectedProduct;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view model.
     */
    private final Handler handler;

    public InventoryReportViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        database = AccountingAppDatabase.getInstance(application);
        handler = new Handler();
    }

    private static void showRecalculatedMessage(NavigationActions navigationActions) {
        navigationActions.onTabSelected(R.string.recalculate_inventory_done);
    }

    /**
     * Stores false under the done flag, looks up the product row, calls RecordDeleter and
     * schedules work for this one key; the done message is shown only when findRowId did not
     * return -1.
     */
    private void recalculateInventory(String productKey, NavigationActions navigationActions) {
        PreferenceUtils.saveToPreferences(application, "is_recalculate_inventory_done", false);
        int rowId = database.productDao().findRowId(productKey);
        new RecordDeleter(application).deleterRecordEntry(productKey, 17);
        InventoryCalculationWorkManager.scheduleRecalculation(application, 333, Collections.singletonList(productKey), false, false);
        if (rowId != -1)
            handler.post(() -> showRecalculatedMessage(navigationActions));
    }

    public void startRecalculation(String productKey, NavigationActions navigationActions) {
        // The database lookup and the deletion run on a new thread so that none of this sequence
        // blocks the caller.
        new Thread(() -> recalculateInventory(productKey, navigationActions)).start();
    }

    public MutableLiveData<List<InventoryDetailsModel>> getInventoryDetails() {
        return inventoryDetailsLiveData;
    }

    public void loadInventoryDetails(Date startDate, Date endDate) {
        // params[0] is the start and params[1] the end of the range; both are formatted with
        // DateUtil for the query.
        new InventoryDetailsTask().execute(startDate, endDate);
    }

    public void setSelectedProduct(InventoryAllProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @SuppressLint("StaticFieldLeak")
    public class InventoryDetailsTask extends AsyncTask<Date, Void, List<InventoryDetailsModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<InventoryDetailsModel> doInBackground(Date... params) {
            List<InventoryDetailsModel> data = null;
                // Method 1 runs the average-cost pass below; any other value returns the DAO rows
                // unchanged.
                int method = deviceSetting.getInventoryValuationMethod();
                if (method == 1) {
                    if (!financialYearUpdated) {
                        FYUtils.updateFinancialYearTable(application, database);
                        financialYearUpdated = true;
                    }
                    try {
                        // Any exception in this block is printed and whatever data holds at that
                        // point is returned, which is null if the query itself failed.
                        data = database.inventoryDao().fetchInventoryDetails
                                (organisationId, selectedProduct.uniqueKeyProduct, DateUtil.getDateString(params[0]), DateUtil.getDateString(params[1]));
                        if (data != null) {
                            AverageInventoryCalculation averageInventoryCalculation = new AverageInventoryCalculation(application);
                            // A one-element list holding only the product key; after each
                            // calculator call the amount is read back from index 0.
                            List<RemainingStockEntity> remainingStockList = new ArrayList<>();
                            RemainingStockEntity stock = new RemainingStockEntity();
                            stock.setUniqueKeyProduct(selectedProduct.uniqueKeyProduct);
                            remainingStockList.add(stock);
                            averageInventoryCalculation.getAverageOpeningAmountNewMethod(remainingStockList, params[0], params[1], deviceSetting.getBookKeepingStartInDate());
                            // Only the first type-0 row whose sequence is not 1 takes the opening
                            // average amount; later rows are handled by the loop below.
                            for (InventoryDetailsModel model : data) {
                                if (model.sequence != 1 && model.type == 0) {
                                    model.closingStockValue = remainingStockList.get(0).getAmount();
                                    break;
                                }
                            }
                            // Running value: a type-0 row resets it to that row's closing value,
                            // types 1 and 3 add, and types 2, 88 and 4 subtract. Each affected row
                            // stores the result. For example, 1000, then type 1 with quantity 10
                            // and rate 5 gives 1050, then type 2 with quantity 4 and average rate
                            // 6 gives 1026.
                            double inventoryAmount = 0;
                            for (InventoryDetailsModel details : data) {
                                if (details.type == 0) {
                                    inventoryAmount = details.closingStockValue;
                                } else {
                                    if (details.type == 1) {
                                        inventoryAmount = inventoryAmount + (details.quantity * details.rate);
                                        details.closingStockValue = inventoryAmount;
                                    }
                                    if (details.type == 2 || details.type == 88) {
                                        inventoryAmount = inventoryAmount - (details.quantity * details.avgRate);
                                        details.closingStockValue = inventoryAmount;
                                    }
                                    if (details.type == 4) {
                                        inventoryAmount = inventoryAmount - (details.quantity * details.rate);
                                        details.closingStockValue = inventoryAmount;
                                    }
                                    if (details.type == 3) {
                                        inventoryAmount = inventoryAmount + (details.quantity * details.avgRate);
                                        details.closingStockValue = inventoryAmount;
                                    }
                                    // For type 99, only a quantity below the opening stock lowers
                                    // the value. For example, quantity 8 against opening 10 with
                                    // average rate 5 subtracts 10, while a quantity at or above
                                    // the opening stock keeps the value. Rows of any type not
                                    // listed keep their stored value and leave the running total
                                    // unchanged.
                                    if (details.type == 99) {
                                        double difference = Math.abs(details.quantity - details.openingStock);
                                        if (details.quantity < details.openingStock) {
                                            inventoryAmount = inventoryAmount - (difference * details.avgRate);
                                            details.closingStockValue = inventoryAmount;
                                        } else if (details.quantity >= details.openingStock) {
                                            details.closingStockValue = inventoryAmount;
                                        }
                                    }
                                }
                            }
                            // The calculator's closing amount replaces the running total on the
                            // last row and is also stored on the selected product. With an empty
                            // result list, the selected product is still updated, data.get(-1)
                            // throws, and the empty list is returned through the catch.
                            averageInventoryCalculation.getAverageClosingAmountNewMethod(remainingStockList, params[0], params[1], deviceSetting.getBookKeepingStartInDate());
                            selectedProduct.closingStockValue = remainingStockList.get(0).getAmount();
                            InventoryDetailsModel model = data.get(data.size() - 1);
                            model.closingStockValue = remainingStockList.get(0).getAmount();
                            data.set(data.size() - 1, model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Other valuation methods return the rows as the DAO gives them, and
                        // failures here are also passed to Utils.recordExceptionOnFirebase.
                        data = database.inventoryDao().fetchInventoryDetails(organisationId, selectedProduct.uniqueKeyProduct, DateUtil.getDateString(params[0]), DateUtil.getDateString(params[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.recordExceptionOnFirebase(e);
                    }
                }
            return data;
        }

        @Override
        protected void onPostExecute(List<InventoryDetailsModel> data) {
            // A null result is posted as an empty list so the previous range's rows are cleared.
            inventoryDetailsLiveData.postValue(data != null ? data : new ArrayList<>());
            super.onPostExecute(data);
        }
    }
}
