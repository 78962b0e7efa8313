/*
 * Turns product sale or purchase rows from the database into ordered maps that a product report
 * can show as parent rows and child rows. Each public method takes the same transaction-type
 * switch: any value other than the purchase marker reads the sale DAO, and the marker reads the
 * purchase DAO. The by-product pair keys both of its maps by product unique key, and the by-time
 * pair keys both of its maps by a period key built the same way, so a parent's key finds its child
 * list in the matching map. Each row gets a display title before it is stored, and each
 * LinkedHashMap keeps the DAO's row order.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ReportSalesProductViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    /**
     * Read once in the constructor; its date-format flag decides how daily titles are shown for
     * period type 1.
     */
    DeviceSettingEntity deviceSettingEntity;

    public ReportSalesProductViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    /**
     * Returns one entry per product unique key, titled with the product name. A null list gives an
     * empty map. Rows whose key fails Utils.isStringNotNull are left out, and a repeated key
     * replaces the earlier row while keeping the position where that key was first inserted.
     */
    public LinkedHashMap<String, ReportProductResult> getProductSalesByProductParent(long productId, String startDate,
                                                                                     String endDate, int transTye) {
        LinkedHashMap<String, ReportProductResult> productMap = new LinkedHashMap<>();
        List<ReportProductResult> salesList;
        // 888 selects purchase data instead of sales data
        if (transTye != 888)
            salesList = database.saleProductDao().getProductSalesByProductParent(productId, startDate, endDate);
        else
            salesList = database.purchaseProductDao().getProductPurchaseByProductParent(productId, startDate, endDate);
        if (Utils.isObjNotNull(salesList)) {
            for (ReportProductResult result : salesList) {
                String key = result.getProductUniqueKey();
                // The title is set before the key check, so it is also set on rows that are then
                // dropped.
                result.setTitleName(result.getName());
                if (Utils.isStringNotNull(key)) {
                    productMap.put(key, result);
                }
            }
        }
        return productMap;
    }

    /**
     * Groups rows into lists per product unique key, keeping DAO order inside each list. Each row
     * is titled by its period: type 1 uses the creation date in the device date format, type 2 a
     * week range and type 3 month and year. Any other type leaves the title as the DAO returned
     * it.
     */
    public LinkedHashMap<String, List<ReportProductResult>> getProductSalesByProductChild(long productId, int type, String startDate, String endDate, int transTye) {
        LinkedHashMap<String, List<ReportProductResult>> map = new LinkedHashMap<>();
        List<ReportProductResult> salesList;
        if (transTye != 888)
            salesList = database.saleProductDao().getProductSalesByProductChild(productId, type, startDate, endDate);
        else
            salesList = database.purchaseProductDao().getProductPurchaseByProductChild(productId, type, startDate, endDate);
        if (Utils.isObjNotNull(salesList)) {
            for (ReportProductResult result : salesList) {
                String key = result.getProductUniqueKey();
                Date startWeekDate, endWeekDate;
                // Each case sets a title only when its date strings pass the null check, so a row
                // with a missing date keeps whatever title it already had.
                switch (type) {
                    case 1:
                        if (Utils.isStringNotNull(result.getCreatedDate())) {
                            Date date = DateUtil.convertStringToDate(result.getCreatedDate());
                            result.setTitleName(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), date));
                        }
                        break;
                    case 2:
                        String weekStart = result.getWeekStart();
                        String weekEnd = result.getWeekEnd();
                        if (Utils.isStringNotNull(weekStart) && Utils.isStringNotNull(weekEnd)) {
                            startWeekDate = DateUtil.convertStringToDate(weekStart);
                            endWeekDate = DateUtil.convertStringToDate(weekEnd);
                            String start = DateUtil.convertDateToStringForDisplay("dd MMM", startWeekDate);
                            // The end date gets day and month, then an apostrophe and a two-digit
                            // year, so the range reads as "dd MMM - dd MMM'yy" with the year shown
                            // once.
                            String end = DateUtil.convertDateToStringForDisplay("dd MMM", endWeekDate) + "'" + DateUtil.convertDateToStringForDisplay("yy", endWeekDate);
                            result.setTitleName(start + " - " + end);
                        }
                        break;
                    case 3:
                        String created = result.getCreatedDate();
                        if (Utils.isStringNotNull(created))
                            result.setTitleName(DateUtil.convertDateToStringForDisplay("MMM-yyyy", DateUtil.convertStringToDate(created)));
                        break;
                }

                // The first row for a key creates its list and later rows with that key append to
                // it, so each list follows the DAO order.
                if (Utils.isStringNotNull(key)) {
                    if (map.containsKey(key)) {
                        List<ReportProductResult> mList = map.get(key);
                        mList.add(result);
                    } else {
                        List<ReportProductResult> mList = new ArrayList<>();
                        mList.add(result);
                        map.put(key, mList);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Returns one row per period, keyed as described below; a later row with the same key replaces
     * the earlier one but keeps its place in the order. Titles follow the same period rules as the
     * product child map.
     */
    public LinkedHashMap<String, ReportProductResult> getProductSalesByTimeParent(long productId, int type, String startDate, String endDate, int transTye) {
        LinkedHashMap<String, ReportProductResult> productMap = new LinkedHashMap<>();
        List<ReportProductResult> salesList;
        if (transTye != 888)
            salesList = database.saleProductDao().getProductSalesByTimeParent(productId, type, startDate, endDate);
        else {
            salesList = database.purchaseProductDao().getProductPurchaseByTimeParent(productId, type, startDate, endDate);
            Log.d("myLog", new Gson().toJson(salesList));
        }
        if (Utils.isObjNotNull(salesList)) {
            for (ReportProductResult result : salesList) {
                // Starts empty so that a type other than 1, 2 or 3 produces no key, and the row is
                // skipped at the put below.
                String key = "";
                Date startWeekDate, endWeekDate;
                switch (type) {
                    case 1:
                        key = result.getCreatedDate();
                        if (Utils.isStringNotNull(result.getCreatedDate())) {
                            Date date = DateUtil.convertStringToDate(result.getCreatedDate());
                            result.setTitleName(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), date));
                        }
                        break;
                    case 2:
                        String startDateWeek = result.getWeekStart();
                        String endDateWeek = result.getWeekEnd();
                        // Week rows are keyed by start and end joined with an underscore; the time
                        // child map builds the same key, which lets a parent week find its
                        // children.
                        key = startDateWeek + "_" + endDateWeek;
                        if (Utils.isStringNotNull(startDateWeek) && Utils.isStringNotNull(endDateWeek)) {
                            startWeekDate = DateUtil.convertStringToDate(startDateWeek);
                            endWeekDate = DateUtil.convertStringToDate(endDateWeek);
                            String start = DateUtil.convertDateToStringForDisplay("dd MMM", startWeekDate);
                            String end = DateUtil.convertDateToStringForDisplay("dd MMM", endWeekDate) + "'" + DateUtil.convertDateToStringForDisplay("yy", endWeekDate);
                            result.setTitleName(start + " - " + end);
                        }
                        break;
                    case 3:
                        // Monthly rows are keyed by the month_year field, while the title comes
                        // from the creation date.
                        key = result.getMonth_year();
                        String created = result.getCreatedDate();
                        if (Utils.isStringNotNull(created))
                            result.setTitleName(DateUtil.convertDateToStringForDisplay("MMM-yyyy", DateUtil.convertStringToDate(created)));
                        break;
                }

                if (Utils.isStringNotNull(key)) {
                    productMap.put(key, result);
                }

            }
        }
        return productMap;
    }

    /**
     * Groups rows into lists under the same period keys as the time parent map. Each child is
     * titled with its name rather than a date.
     */
    public LinkedHashMap<String, List<ReportProductResult>> getProductSalesByTimeChild(long productId, int type, String startDate, String endDate, int transTye) {
        LinkedHashMap<String, List<ReportProductResult>> map = new LinkedHashMap<>();
        List<ReportProductResult> salesList;
        if (transTye != 888)
            salesList = database.saleProductDao().getProductSalesByTimeChild(productId, type, startDate, endDate);
        else {
            salesList = database.purchaseProductDao().getProductPurchaseByTimeChild(productId, type, startDate, endDate);
            Log.d("myLogChild", new Gson().toJson(salesList));
        }
        if (Utils.isObjNotNull(salesList)) {
            for (ReportProductResult result : salesList) {
                result.setTitleName(result.getName());
                String key = "";
                switch (type) {
                    case 1:
                        key = result.getCreatedDate();
                        break;
                    case 2:
                        String startDateWeek = result.getWeekStart();
                        String endDateWeek = result.getWeekEnd();
                        key = startDateWeek + "_" + endDateWeek;
                        break;
                    case 3:
                        key = result.getMonth_year();
                        break;
                }
                // Rows without a usable key are left out of the map, and this includes every row
                // of a type other than 1, 2 or 3.
                if (Utils.isStringNotNull(key)) {
                    if (map.containsKey(key)) {
                        List<ReportProductResult> mList = map.get(key);
                        mList.add(result);
                    } else {
                        List<ReportProductResult> mList = new ArrayList<>();
                        mList.add(result);
                        map.put(key, mList);
                    }
                }
            }
        }
        return map;
    }
}
