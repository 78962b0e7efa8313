/*
 * Loads sale order or purchase order report data for a date range and grouping, choosing the DAO
 * by reportType. Child rows are bucketed by their key value so each parent row can find its
 * children. Queries run on the calling thread.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ReportOrderViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;

    public ReportOrderViewModel(@NonNull Application application) {
        super(application);
        this.database = AccountingAppDatabase.getInstance(application);
    }

    public List<OrderReportData> getOrderReportParentData(int reportType, int GroupType, String startDate, String endDate) {
        // 555 selects the purchase order report
        if (reportType == 555) {
            return database.purchaseOrderDao().getPurchaseOrderReportParentData(GroupType, startDate, endDate);
        } else {
            return database.getSaleOrderDao().getSaleOrderReportParentData(GroupType, startDate, endDate);
        }
    }

    /**
     * Groups the child rows by getKeyValue in a LinkedHashMap, so keys keep the order in which the
     * query first returns them. Example: rows keyed A, B, A give {A: [row1, row3], B: [row2]}.
     */
    public HashMap<String, List<OrderReportData>> getOrderReportChildData(int reportType, int GroupType, boolean isPending, String startDate, String endDate) {
        HashMap<String, List<OrderReportData>> childDataList = new LinkedHashMap<>();
        List<OrderReportData> directoryModelList;
        if (reportType == 555) {
            directoryModelList = database.purchaseOrderDao().getPurchaseOrderReportChildData(GroupType, isPending, startDate, endDate);
        } else {
            directoryModelList = database.getSaleOrderDao().getSaleOrderReportChildData(GroupType, isPending, startDate, endDate);
        }
        if (Utils.isObjNotNull(directoryModelList)) {
            for (OrderReportData model : directoryModelList) {
                String key = model.getKeyValue();
                // Rows whose key fails Utils.isStringNotNull are dropped and never appear under
                // any parent.
                if (Utils.isStringNotNull(key)) {
                    if (childDataList.containsKey(key)) {
                        childDataList.get(key).add(model);
                    } else {
                        List<OrderReportData> tempList = new ArrayList<>();
                        tempList.add(model);
                        childDataList.put(key, tempList);
                    }
                }
            }
        }
        return childDataList;
    }
}
