/*
 * Builds order report rows, reading purchase orders when reportType is 555 and sale orders
 * otherwise. loadCurrentStock fills a per-product stock map that both report methods read. It must
 * run before them for stock to appear; while the map is empty, no current stock is set.
 * getOrderReports returns flat parent rows, and groupOrderReports returns child rows grouped by
 * key. Every method queries the database on the calling thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class OrderReportViewModel extends AndroidViewModel {

    DeviceSettingEntity deviceSetting;
    private final AccountingAppDatabase database;
    private long organisationId;
    private final Application application;


    /**
     * Maps each product's unique key to its remaining quantity. Only loadCurrentStock fills it,
     * and every report call reuses it until the next load.
     */
    private final HashMap<String, Double> currentStockByProduct =
            new HashMap<>();


    public OrderReportViewModel(@NonNull Application application) {

        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);

        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id",0L);

        deviceSetting=AccountingApplication.getInstance().getDeviceSetting();

    }

    /**
     * Returns early, leaving the map unchanged, when settings are missing or inventory is off.
     * Otherwise it clears the map first so products absent from the new stock data lose their old
     * quantities. A product listed twice keeps the last quantity read.
     */
    public void loadCurrentStock() {
        if (!Utils.isObjNotNull(deviceSetting)||
               !deviceSetting.isInventoryEnable()) return;

        currentStockByProduct.clear();

        for (RemainingStockEntity stock :
                database.inventoryDao().getRemainingStockList(null, false, 0)) {
            currentStockByProduct.put(
                    stock.getUniqueKeyProduct(),
                    stock.getRemainingQuantity());
        }
    }

    /**
     * reportType 555 reads purchase orders, and any other value sale orders. The settings must
     * be non-null here. LinkedHashMap keeps each group in the order its key first appears in the
     * query result. Rows with an empty or null key are left out.
     */
    public HashMap<String, List<OrderReportData>> groupOrderReports(
            int reportType,
            int orderType,
            boolean isTransfer,
            String fromDate,
            String toDate) {

        HashMap<String, List<OrderReportData>> recyclerDataItems = new LinkedHashMap<>();
        List<OrderReportData> result;
        if (reportType == 555)
            result = database.purchaseOrderDao().getPurchaseOrderReportChildData(orderType, isTransfer, fromDate, toDate);
        else
            result = database.getSaleOrderDao().getSaleOrderReportChildData(orderType, isTransfer, fromDate, toDate);

        // Names are replaced through Utils.getAccountName before grouping, so the groups hold
        // display names.
        for (OrderReportData orderReportData : result){
            orderReportData.setName(Utils.getAccountName(application,orderReportData.getName()));
        }
        // Stock is attached to child rows only for orderType 4. A product missing from the map
        // gets a formatted 0.0 rather than no value.
        if (!currentStockByProduct.isEmpty() &&
                orderType == 4) {
            for (OrderReportData r : result) {
                try {
                    if (currentStockByProduct.get(
                            r.getUniqueKeyProduct()) != null )
                    {
                        r.setCurrentStock(Utils.convertDoubleToStringNoCurrency(
                                deviceSetting.getCurrencyFormat(),
                                currentStockByProduct.get(
                                        r.getUniqueKeyProduct()), 12));
                    }
                    else
                        r.setCurrentStock(
                                Utils.convertDoubleToStringNoCurrency(
                                        deviceSetting.getCurrencyFormat(),
                                        0.0,
                                        12));
                }
                catch (Exception e){
                    // A row that fails to format is logged and keeps its previous current stock,
                    // and the loop moves on to the next row.
                    Utils.printLogVerbose("clientVerbose2", e.getLocalizedMessage());
                }
            }
        }

        if (Utils.isObjNotNull(result)) {
            for (OrderReportData r : result) {
                // Example: rows with keys A, B, A give A mapped to the first and third rows and B
                // to the second.
                String key = r.getKeyValue();

                if (!Utils.isStringNotNull(key)) continue;

                if (recyclerDataItems.containsKey(key))
                    Objects.requireNonNull(
                            recyclerDataItems.get(key)).add(r);
                else {
                    List<OrderReportData> list = new ArrayList<>();
                    list.add(r);
                    recyclerDataItems.put(key, list);
                }
            }
        }

        return recyclerDataItems;
    }
    public List<OrderReportData> getOrderReports(
            int reportType,
            int orderType,
            String fromDate,
            String toDate) {

        // Same source choice as groupOrderReports, but the parent queries take no transfer flag.
        List<OrderReportData> result;
        if (reportType == 555)
           result= database.purchaseOrderDao().getPurchaseOrderReportParentData(orderType, fromDate, toDate);
        else
            result = database.getSaleOrderDao().getSaleOrderReportParentData(orderType, fromDate, toDate);

        for (OrderReportData orderReportData : result){
            orderReportData.setName(Utils.getAccountName(application,orderReportData.getName()));
        }
        // Here stock is attached only for orderType 5, so order type 4 gets stock on child rows
        // and type 5 on parent rows.
        if (!currentStockByProduct.isEmpty() &&
                orderType == 5) {
            for (OrderReportData r : result) {
                try {
                    if (currentStockByProduct.get(
                            r.getUniqueKeyProduct()) != null) {
                        r.setCurrentStock(
                                Utils.convertDoubleToStringNoCurrency(
                                        deviceSetting.getCurrencyFormat(),
                                        currentStockByProduct.get(
                                                r.getUniqueKeyProduct()),
                                        12));
                    } else
                        r.setCurrentStock(
                                Utils.convertDoubleToStringNoCurrency(
                                        deviceSetting.getCurrencyFormat(),
                                        0.0,
                                        12));
                }
                catch (Exception e){
                    // As with the child rows, a failing row is logged and skipped.
                    Utils.printLogVerbose("clientVerbose1", e.getLocalizedMessage());

                }
            }
        }

        return result;
    }

}
