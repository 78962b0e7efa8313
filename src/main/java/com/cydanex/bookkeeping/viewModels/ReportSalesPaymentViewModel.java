/*
 * Shapes sales, purchase or expense report rows into maps for a two-level list, either by time
 * period or by client. Each method picks the DAO query by orderType. It then keys the rows by
 * period (created date, week start and end, or month-year) or by unique id, and sets a display
 * title on each row. The parent and child methods of the same view build the same key, so a child
 * list is found by its parent's key. Day titles use the date format from the device settings read
 * at construction.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ReportSalesPaymentViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    /**
     * Read once at construction; its date format flag drives the day titles in both the time
     * parent and the client child methods.
     */
    DeviceSettingEntity deviceSettingEntity;

    public ReportSalesPaymentViewModel(@NonNull Application application) {
        super(application);
        this.database = AccountingAppDatabase.getInstance(application);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Returns one summary row per period key, in query order. When two rows share a key, put keeps
     * the later one. If groupType is not 1, 2 or 3, every row gets the key "", so only the last
     * row survives.
     */
    public LinkedHashMap<String, ReportSalesPaymentExpenseEntity> getSalesPaymentReportByTimeParent(long fromDate, int groupType, boolean isNonInventory, boolean isInvoice, boolean isPayment, String startDate, String endDate, int orderType, boolean isNA) {
        List<ReportSalesPaymentExpenseEntity> dataList;
        LinkedHashMap<String, ReportSalesPaymentExpenseEntity> parentDataList = new LinkedHashMap<>();
        // 222 = purchase, 666 = expenses, otherwise sales
        switch (orderType) {
            case 222:
                dataList = database.purchaseProductDao().getPurchasePaymentReportByTimeParent(fromDate, groupType, startDate, endDate, isNA);
                break;
            case 666:
                dataList = database.expensesDao().getExpenseReportByTimeParent(fromDate, groupType, startDate, endDate);
                break;
            default:
                dataList = database.saleProductDao().getSalesPaymentReportByTimeParent(fromDate, groupType, startDate, endDate, isNA);
                break;
        }
        if (Utils.isObjNotNull(dataList)) {
            for (ReportSalesPaymentExpenseEntity entity : dataList) {
                String key = "";
                // 1 = day, 2 = week, 3 = month
                switch (groupType) {
                    case 1:
                        key = entity.getCreateDate();
                        if (Utils.isStringNotNull(entity.getCreateDate()))
                            entity.setTitleName(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), DateUtil.convertStringToDate(entity.getCreateDate())));
                        break;
                    case 2:
                        // The key is always non-empty here, even when a week bound is null,
                        // because of the "_" separator.
                        key = entity.getWeekStart() + "_" + entity.getWeekEnd();
                        if (Utils.isStringNotNull(entity.getWeekStart()) && Utils.isStringNotNull(entity.getWeekEnd())) {
                            Date fromdate = DateUtil.convertStringToDate(entity.getWeekStart());
                            Date todate = DateUtil.convertStringToDate(entity.getWeekEnd());

                            String dfrom = DateUtil.convertDateToStringForDisplay("dd MMM", fromdate);
                            String dto = DateUtil.convertDateToStringForDisplay("dd MMM", todate);
                            String dtoy = DateUtil.convertDateToStringForDisplay("yy", todate);

                            // Gives a title of the form "dd MMM - dd MMM'yy", where the year is
                            // taken from the week end only.
                            entity.setTitleName(dfrom + " - " + dto + "'" + dtoy);
                        }
                        break;
                    case 3:
                        // The key comes from getMonth_year, but the title is formatted from
                        // getCreateDate, so a row with a month-year and no created date keeps its
                        // old title.
                        key = entity.getMonth_year();
                        if (Utils.isStringNotNull(entity.getCreateDate()))
                            entity.setTitleName(DateUtil.convertDateToStringForDisplay("MMM-yyyy", DateUtil.convertStringToDate(entity.getCreateDate())));
                        break;
                }
                // Unlike the child methods, this stores the row even when the key is empty.
                parentDataList.put(key, entity);
            }
        }
        return parentDataList;
    }

    /**
     * Groups the detail rows under the same period keys that getSalesPaymentReportByTimeParent
     * produces. Each row's title is its name, since the period is already shown by the parent.
     */
    public LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> getSalesPaymentReportByTimeChild(long fromDate, int groupType, boolean isNonInventory, boolean isInvoice, boolean isPayment, String startDate, String endDate, int orderType, boolean isNA) {
        List<ReportSalesPaymentExpenseEntity> dataList;
        LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childDataList = new LinkedHashMap<>();

        switch (orderType) {
            case 222:
                dataList = database.purchaseProductDao().getPurchasePaymentReportByTimeChild(fromDate, groupType, startDate, endDate, isNA);
                break;
            case 666:
                dataList = database.expensesDao().getExpenseReportByTimeChild(fromDate, groupType, startDate, endDate);
                break;
            default:
                dataList = database.saleProductDao().getSalesPaymentReportByTimeChild(fromDate, groupType, startDate, endDate, isNA);
                break;
        }
        if (Utils.isObjNotNull(dataList)) {
            for (ReportSalesPaymentExpenseEntity entity : dataList) {
                entity.setTitleName(entity.getName());
                String key = "";
                switch (groupType) {
                    case 1:
                        key = entity.getCreateDate();
                        break;
                    case 2:
                        key = entity.getWeekStart() + "_" + entity.getWeekEnd();
                        break;
                    case 3:
                        key = entity.getMonth_year();
                        break;
                }
                // Rows with an empty key, including every row when groupType is not 1, 2 or 3, are
                // left out of the map.
                if (Utils.isStringNotNull(key)) {
                    if (childDataList.containsKey(key)) {
                        childDataList.get(key).add(entity);
                    } else {
                        List<ReportSalesPaymentExpenseEntity> tempList = new ArrayList<>();
                        tempList.add(entity);
                        childDataList.put(key, tempList);
                    }
                }
            }
        }
        return childDataList;
    }

    /**
     * Returns one summary row per client unique id, titled with the row's name, in query order. A
     * repeated id keeps the last row, and rows whose id fails Utils.isStringNotNull are skipped.
     */
    public LinkedHashMap<String, ReportSalesPaymentExpenseEntity> getSalesPaymentReportByClientParent(long fromDate, int groupType, boolean isNonInventory, boolean isInvoice, boolean isPayment, String startDate, String endDate, int orderType, boolean isNA) {
        List<ReportSalesPaymentExpenseEntity> dataList;
        LinkedHashMap<String, ReportSalesPaymentExpenseEntity> parentDataList = new LinkedHashMap<>();
        switch (orderType) {
            case 222:
                dataList = database.purchaseProductDao().getPurchasePaymentReportByClientParent(fromDate, groupType, startDate, endDate, isNA);
                break;
            case 666:
                dataList = database.expensesDao().getExpenseReportByClientParent(fromDate, groupType, startDate, endDate);
                break;
            default:
                dataList = database.saleProductDao().getSalesPaymentReportByClientParent(fromDate, groupType, startDate, endDate, isNA);

                break;
        }
        if (Utils.isObjNotNull(dataList)) {
            for (ReportSalesPaymentExpenseEntity entity : dataList) {
                entity.setTitleName(entity.getName());
                String us = entity.getUniqueId();
                if (Utils.isStringNotNull(us)) {
                    parentDataList.put(us, entity);
                }
            }
        }
        return parentDataList;
    }

    /**
     * Does the reverse of the time view: rows are grouped under the client unique id, and each
     * row's title is its period, formatted as in getSalesPaymentReportByTimeParent. Example: a
     * client with rows for two months gives one key holding two rows, titled in MMM-yyyy form.
     */
    public LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> getSalesPaymentReportByClientChild(long fromDate, int groupType, boolean isNonInventory, boolean isInvoice, boolean isPayment, String startDate, String endDate, int orderType, boolean isNA) {
        List<ReportSalesPaymentExpenseEntity> dataList;
        LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childDataList = new LinkedHashMap<>();
        switch (orderType) {
            case 222:
                dataList = database.purchaseProductDao().getPurchasePaymentReportByClientChild(fromDate, groupType, startDate, endDate, isNA);
                break;
            case 666:
                dataList = database.expensesDao().getExpenseReportByClientChild(fromDate, groupType, startDate, endDate);
                break;
            default:
                dataList = database.saleProductDao().getSalesPaymentReportByClientChild(fromDate, groupType, startDate, endDate, isNA);
                break;
        }
        if (Utils.isObjNotNull(dataList)) {
            for (ReportSalesPaymentExpenseEntity entity : dataList) {
                // The key ignores groupType; groupType only decides how the title below is
                // formatted.
                String key = entity.getUniqueId();
                switch (groupType) {
                    case 1:
                        if (Utils.isStringNotNull(entity.getCreateDate())) {
                            entity.setTitleName(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), DateUtil.convertStringToDate(entity.getCreateDate())));
                        }
                        break;
                    case 2:
                        if (Utils.isStringNotNull(entity.getWeekStart()) && Utils.isStringNotNull(entity.getWeekEnd())) {
                            Date fromdate = DateUtil.convertStringToDate(entity.getWeekStart());
                            Date todate = DateUtil.convertStringToDate(entity.getWeekEnd());

                            String dfrom = DateUtil.convertDateToStringForDisplay("dd MMM", fromdate);
                            String dto = DateUtil.convertDateToStringForDisplay("dd MMM", todate);
                            String dtoy = DateUtil.convertDateToStringForDisplay("yy", todate);

                            entity.setTitleName(dfrom + " - " + dto + "'" + dtoy);
                        }
                        break;
                    case 3:
                        if (Utils.isStringNotNull(entity.getCreateDate())) {
                            entity.setTitleName(DateUtil.convertDateToStringForDisplay("MMM-yyyy", DateUtil.convertStringToDate(entity.getCreateDate())));
                        }
                        break;
                }
                // Rows without a usable unique id are dropped even though their title was already
                // set.
                if (Utils.isStringNotNull(key)) {
                    if (childDataList.containsKey(key)) {
                        childDataList.get(key).add(entity);
                    } else {
                        List<ReportSalesPaymentExpenseEntity> tempList = new ArrayList<>();
                        tempList.add(entity);
                        childDataList.put(key, tempList);
                    }
                }
            }
        }
        return childDataList;
    }
}
