/*
 * Turns sale or purchase product report rows from the database into ordered maps for display,
 * keyed either by product or by time period. Each of the four query methods picks the sale DAO or
 * the purchase DAO from reportType and runs one query. It then walks the rows in query order, may
 * set each row's title, and inserts rows into a LinkedHashMap, so keys keep first-seen order. The
 * grouping methods collect every row under its key in a list, while the mapping methods keep one
 * row per key. Day titles rely on the device setting fetched once in the constructor.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ProductReportViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private long organisationId;
    /**
     * Fetched once from the application singleton; the day-period titles built below read its date
     * format flag, so it must be non-null before those paths run.
     */
    DeviceSettingEntity deviceSetting;

    public ProductReportViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        // Defaults to 0L when the preference is missing; the query methods below take their own
        // organisationId argument, which hides this field inside them.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }
    /**
     * Groups rows by product unique key, each list holding that product's per-period rows in query
     * order. timePeriod goes to the child query and also picks how each row's title is formatted;
     * startPeriod and endPeriod go to the query unchanged.
     */
    public LinkedHashMap<String, List<ReportProductResult>> groupResultsByProduct(long organisationId, int timePeriod, String startPeriod,
                                                                                                   String endPeriod, int reportType) {
        LinkedHashMap<String, List<ReportProductResult>> productData = new LinkedHashMap<>();
        List<ReportProductResult> productResult;
        // Only 888 switches to the purchase queries; every other reportType reads the sales queries.
        if (reportType != 888) {
            productResult = database.saleProductDao().getProductSalesByProductChild(organisationId, timePeriod, startPeriod, endPeriod);
        } else  {
            productResult = database.purchaseProductDao().getProductPurchaseByProductChild(organisationId, timePeriod, startPeriod, endPeriod);
        }
        // When the query result fails the not-null check, the still-empty map is returned.
        if (Utils.isObjNotNull(productResult)) {
            String productKey = "";
            for (ReportProductResult item : productResult) {
                // productKey is overwritten on every row, so nothing carries over between
                // iterations.
                productKey = item.getProductUniqueKey();
                // 1 = day, 2 = week, 3 = month
                switch (timePeriod) {
                    case 1:
                        String date = item.getCreatedDate();
                        if (Utils.isStringNotNull(date)) {
                            Date dt = DateUtil.convertStringToDate(date);
                            // Day titles use the pattern chosen by the device setting's date
                            // format flag, so the same date can render differently under different
                            // settings.
                            String displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dt);
                            item.setTitleName(displayDate);
                        }
                        break;
                    case 2:
                        String weekStart = item.getWeekStart();
                        String weekEnd = item.getWeekEnd();
                        // Both week bounds must pass the check; if either fails, the row keeps the
                        // title the query gave it but is still grouped below.
                        if (Utils.isStringNotNull(weekStart) && Utils.isStringNotNull(weekEnd)) {
                            Date startDate = DateUtil.convertStringToDate(weekStart);
                            Date endDate = DateUtil.convertStringToDate(weekEnd);
                            // Builds a title of the form dd MMM - dd MMM'yy, where the two-digit
                            // year comes from the week end only, so a week spanning a year
                            // boundary shows the end's year.
                            String displayDate = DateUtil.convertDateToStringForDisplay("dd MMM", startDate);
                            displayDate = displayDate + " - ";
                            displayDate = displayDate + DateUtil.convertDateToStringForDisplay("dd MMM", endDate);
                            displayDate = displayDate + "'";
                            displayDate = displayDate + DateUtil.convertDateToStringForDisplay("yy", endDate);
                            item.setTitleName(displayDate);
                        }
                        break;
                    case 3:
                        String createdDate = item.getCreatedDate();
                        if (Utils.isStringNotNull(createdDate)) {
                            // Month rows take their title from the created date, formatted with
                            // the pattern MMM-yyyy.
                            Date monthDate = DateUtil.convertStringToDate(createdDate);
                            item.setTitleName(DateUtil.convertDateToStringForDisplay("MMM-yyyy", monthDate));
                        }
                        break;
                    // Any other timePeriod leaves the title as the query returned it; the row is
                    // still grouped.
                    default:
                        break;
                }
                // Rows whose product key fails the string check are left out of the result
                // entirely.
                if (Utils.isStringNotNull(productKey)) {
                    List<ReportProductResult> productList = null;
                    if (productData.containsKey(productKey)) {
                        productList = productData.get(productKey);
                        // requireNonNull cannot throw here, because every stored value is a list
                        // created in the else branch.
                        Objects.requireNonNull(productList).add(item);
                    } else {
                        // A product key is inserted on its first row, which fixes its position in
                        // the LinkedHashMap's iteration order.
                        productList = new ArrayList<>();
                        productList.add(item);
                        productData.put(productKey, productList);
                    }
                }
            }
        }
        return productData;
    }

    /**
     * Builds one summary row per product from the parent query, titled with the row's name. There
     * is no timePeriod argument; the parent query takes only the organisation and the period
     * bounds.
     */
    public LinkedHashMap<String, ReportProductResult> mapResultsByProduct(long organisationId, String startPeriod,
                                                                          String endPeriod, int reportType) {
        LinkedHashMap<String, ReportProductResult> productData = new LinkedHashMap<>();
        List<ReportProductResult> productResult;
        if (reportType != 888) {
            productResult = database.saleProductDao().getProductSalesByProductParent(organisationId, startPeriod, endPeriod);
        } else  {
            productResult = database.purchaseProductDao().getProductPurchaseByProductParent(organisationId, startPeriod, endPeriod);
        }
        if (Utils.isObjNotNull(productResult)) {
            String productKey = "";
            for (ReportProductResult item : productResult) {
                productKey = item.getProductUniqueKey();
                item.setTitleName(item.getName());
                if (Utils.isStringNotNull(productKey)) {
                    // A repeated key replaces the earlier row, but LinkedHashMap keeps the key at
                    // its first position: rows A, B, A2 give keys A then B, with A2 as A's value.
                    productData.put(productKey, item);
                }
            }
        }
        return productData;
    }

    /**
     * Groups rows by period key, each list holding the rows for that day, week or month in query
     * order; every row's title is set to its name before grouping.
     */
    public LinkedHashMap<String, List<ReportProductResult>> groupResultsByPeriod(long organisationId, int timePeriod, String startPeriod,
                                                                                                  String endPeriod, int reportType) {
        LinkedHashMap<String, List<ReportProductResult>> productData = new LinkedHashMap<>();
        //products result
        List<ReportProductResult> productResult;
        if (reportType != 888) {
            productResult = database.saleProductDao().getProductSalesByTimeChild(organisationId, timePeriod, startPeriod, endPeriod);
        } else {
            productResult = database.purchaseProductDao().getProductPurchaseByTimeChild(organisationId, timePeriod, startPeriod, endPeriod);
            // Purchase results are also serialized with Gson and written to the debug log under
            // the tag myLogChild; the sale branch logs nothing.
            Log.d("myLogChild", new Gson().toJson(productResult));
        }
        if (Utils.isObjNotNull(productResult)) {
            // key lives outside the loop and the switch has no default, so for a timePeriod
            // outside 1 to 3 each row reuses the key left from before.
            String key = "";
            for (ReportProductResult item : productResult) {
                item.setTitleName(item.getName());
                // 1 = day, 2 = week, 3 = month
                switch (timePeriod) {
                    case 1:
                        key = item.getCreatedDate();
                        break;
                    case 2:
                        // Week keys join start and end with an underscore; by Java string
                        // concatenation, a null bound becomes the text null inside the key.
                        key = item.getWeekStart();
                        key += "_";
                        key += item.getWeekEnd();
                        break;
                    case 3:
                        // Month keys come from the row's month_year field exactly as the query
                        // returned it, with no reformatting.
                        key = item.getMonth_year();
                        break;
                }
                if (Utils.isStringNotNull(key)) {
                    List<ReportProductResult> productList = null;
                    // The list is either fetched or created and stored before the add, so
                    // requireNonNull never sees null below.
                    if (productData.containsKey(key)) {
                        productList = productData.get(key);
                    } else {
                        productList = new ArrayList<>();
                        productData.put(key, productList);
                    }
                    Objects.requireNonNull(productList).add(item);
                }
            }
        }
        return productData;
    }

    /**
     * Builds one total row per period from the parent time query, using the same key forms as
     * groupResultsByPeriod: created date, start_end, or month_year.
     */
    public LinkedHashMap<String, ReportProductResult> mapResultsByPeriod(long organisationId, int timePeriod, String startPeriod,
                                                                          String endPeriod, int reportType) {
        //product result
        List<ReportProductResult> productResult = null;
        LinkedHashMap<String, ReportProductResult> productData = new LinkedHashMap<>();

        if (reportType != 888) {
            productResult = database.saleProductDao().getProductSalesByTimeParent(organisationId, timePeriod, startPeriod, endPeriod);
        } else {
            productResult = database.purchaseProductDao().getProductPurchaseByTimeParent(organisationId, timePeriod, startPeriod, endPeriod);
            Log.d("myLog", new Gson().toJson(productResult));
        }
        if (Utils.isObjNotNull(productResult)) {
            // As in groupResultsByPeriod, the switch has no default, so an unknown timePeriod
            // reuses the previous key and leaves titles untouched.
            String key = "";
            for (ReportProductResult item : productResult) {
                // 1 = day, 2 = week, 3 = month
                switch (timePeriod) {
                    case 1:
                        key = item.getCreatedDate();
                        // The key is taken before the date check, so a row with an unusable date
                        // still keeps its key, and only its title is left unset.
                        String displayDate = "";
                        if (Utils.isStringNotNull(item.getCreatedDate())) {
                            Date dt = DateUtil.convertStringToDate(item.getCreatedDate());
                            displayDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), dt);
                            item.setTitleName(displayDate);
                        }
                        break;
                    case 2:
                        String weekStart = item.getWeekStart();
                        String weekEnd = item.getWeekEnd();
                        // The week key is built before the bounds are checked, so it is assigned
                        // even when the title is skipped.
                        key = weekStart;
                        key = key + "_";
                        key = key + weekEnd;
                        if (Utils.isStringNotNull(weekStart) && Utils.isStringNotNull(weekEnd)) {
                            Date startDate = DateUtil.convertStringToDate(weekStart);
                            Date endDate = DateUtil.convertStringToDate(weekEnd);
                            String displayDates = DateUtil.convertDateToStringForDisplay("dd MMM", startDate);
                            displayDates = displayDates + " - ";
                            displayDates = displayDates + DateUtil.convertDateToStringForDisplay("dd MMM", endDate);
                            displayDates = displayDates + "'";
                            displayDates = displayDates + DateUtil.convertDateToStringForDisplay("yy", endDate);
                            item.setTitleName(displayDates);
                        }
                        break;
                    case 3:
                        // The key comes from month_year, while the title below is formatted from
                        // the created date with the pattern MMM-yyyy, so key and title come from
                        // different fields.
                        key = item.getMonth_year();

                        String month_year = item.getCreatedDate();
                        if (Utils.isStringNotNull(month_year)) {
                            Date monthDate = DateUtil.convertStringToDate(month_year);
                            month_year = DateUtil.convertDateToStringForDisplay("MMM-yyyy", monthDate);
                            item.setTitleName(month_year);
                        }
                        break;
                }
                if (Utils.isStringNotNull(key)) {
                    // On a repeated key the later row replaces the earlier one, and the key keeps
                    // its first position in iteration order.
                    productData.put(key, item);
                }
            }
        }
        return productData;
    }
}
