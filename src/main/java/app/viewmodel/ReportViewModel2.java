/*
 * Builds report rows for display. Each of the four public methods picks a purchase, sales or
 * expense query by detailAccountType and replaces each row's name through Utils.getAccountName. It
 * then sets a display title and keys the rows in a LinkedHashMap that keeps the order of first
 * appearance. groupByUniqueId and groupByPeriod read child queries and return a list per key;
 * mapByUniqueId and mapByPeriod read parent queries and keep one row per key. The UniqueId pair
 * keys rows by their unique id, and the Period pair keys them by date, month or week. Every query
 * runs synchronously on the calling thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Loads report rows from the purchase, sales or expense payment report queries and keys them for display.
 * The device setting object is read once, at construction, and every query and date title below
 * uses it.
 */
public class ReportViewModel2 extends AndroidViewModel {
    private AccountingAppDatabase database;
    private Application application;
    /**
     * Read at construction, but the report methods pass their own organisationId argument to the
     * queries instead.
     */
    private long organisationId;
    /**
     * Only its date format is read, to format by-date titles in groupByUniqueId and mapByPeriod.
     */
    DeviceSettingEntity deviceSetting;

    public ReportViewModel2(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

    }

    /**
     * Reads the ByClientChild query picked by detailAccountType and groups the rows under each
     * row's unique id, so rows sharing an id stay together in query order.
     */
    public LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> groupByUniqueId(long organisationId,
                                                                                        int groupByFlag,
                                                                                        boolean isReportCustomized,
                                                                                        boolean firstReport,
                                                                                        boolean isShowTax,
                                                                                        String calenderStatus,
                                                                                        String startDate,
                                                                                        String endDate,
                                                                                        int detailAccountType,
                                                                                        boolean isSelectedDateList
    ) {
        LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> map = new LinkedHashMap<>();
        List<ReportSalesPaymentExpenseEntity> list;

        // 222 reads purchase data and 666 reads expense data. Every other value, including
        // unknown ones, reads sales data. Each branch breaks, so placing default before case 666
        // does not change which branch runs.
        switch (detailAccountType) {
            case 222:
                list = database.purchaseProductDao().getPurchasePaymentReportByClientChild(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            default:
                list = database.saleProductDao().getSalesPaymentReportByClientChild(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            // The expense query does not take isSelectedDateList.
            case 666:
                list = database.expensesDao().getExpenseReportByClientChild(organisationId, groupByFlag, startDate, endDate);
                break;

        }


        //retrieve with name

        for (ReportSalesPaymentExpenseEntity model : list) {
            // Each stored name is replaced with the value Utils.getAccountName returns for it,
            // before any key or title is built.
            model.setName(Utils.getAccountName(application, model.getName()));
        }

        if (Utils.isObjNotNull(list)) {
            String uniqueKey = "";

            for (ReportSalesPaymentExpenseEntity model : list) {
                uniqueKey = model.getUniqueId();
                // The title here is the row's period, not its name: by date uses the device's
                // chosen date format, by month gives "MMM-yyyy", and by week gives "dd MMM - dd
                // MMM'yy" from the week start and end. Any other groupByFlag leaves the title
                // unchanged.
                switch (groupByFlag) {
                    case 1: { // by date
                        if (Utils.isStringNotNull(model.getCreateDate())) {
                            Date date = DateUtil.convertStringToDate(model.getCreateDate());
                            String dateString = (DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date));
                            model.setTitleName(dateString);
                        }

                        break;
                    }

                    case 3: { // by month
                        String dateString = model.getCreateDate();
                        if (Utils.isStringNotNull(dateString)) {
                            Date date = DateUtil.convertStringToDate(dateString);
                            dateString = DateUtil.convertDateToStringForDisplay("MMM-yyyy", date);
                            model.setTitleName(dateString);
                        }
                        break;
                    }
                    case 2: { // by week
                        String startWeek = model.getWeekStart();
                        String endWeek = model.getWeekEnd();
                        if (Utils.isStringNotNull(startWeek) && Utils.isStringNotNull(endWeek)) {
                            Date startDate1 = DateUtil.convertStringToDate(startWeek);
                            Date endDate1 = DateUtil.convertStringToDate(endWeek);
                            String startText = DateUtil.convertDateToStringForDisplay("dd MMM", startDate1);
                            // The apostrophe is literal text placed between the end day and the
                            // two-digit year of the week's last day.
                            String endText = DateUtil.convertDateToStringForDisplay("dd MMM", endDate1) + "'" + DateUtil.convertDateToStringForDisplay("yy", endDate1);
                            model.setTitleName(startText + " - " + endText);
                        }
                        break;
                    }

                }


                // Rows whose unique id fails Utils.isStringNotNull are left out of the map. The
                // first row for a key creates its list, and later rows append to it.
                if (Utils.isStringNotNull(uniqueKey)) {
                    if (map.containsKey(uniqueKey)) {
                        Objects.requireNonNull(map.get(uniqueKey)).add(model);
                    } else {
                        List<ReportSalesPaymentExpenseEntity> newList = new ArrayList<>();
                        newList.add(model);
                        map.put(uniqueKey, newList);
                    }
                }
            }

        }

        return map;
    }

    /**
     * Reads the ByClientParent query and keeps one row per unique id, titled with its resolved
     * name. If two rows share an id, put replaces the earlier row with the later one, while the
     * key keeps its first position in the LinkedHashMap.
     */
    public LinkedHashMap<String, ReportSalesPaymentExpenseEntity> mapByUniqueId(long organisationId,
                                                                                int groupByFlag,
                                                                                boolean isReportCustomized,
                                                                                boolean firstReport,
                                                                                boolean isShowTax,
                                                                                String calenderStatus,
                                                                                String startDate,
                                                                                String endDate,
                                                                                int detailAccountType,
                                                                                boolean isSelectedDateList
    ) {
        LinkedHashMap<String, ReportSalesPaymentExpenseEntity> map = new LinkedHashMap<>();
        List<ReportSalesPaymentExpenseEntity> list;

        switch (detailAccountType) {

            // Makes the same query choice as groupByUniqueId: 222 for purchases, 666 for expenses,
            // and sales for everything else.
            case 222:
                list = database.purchaseProductDao().getPurchasePaymentReportByClientParent(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            default:
                list = database.saleProductDao().getSalesPaymentReportByClientParent(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            case 666:
                list = database.expensesDao().getExpenseReportByClientParent(organisationId, groupByFlag, startDate, endDate);
                break;

        }

        //retrieve with name

        for (ReportSalesPaymentExpenseEntity model : list) {
            model.setName(Utils.getAccountName(application, model.getName()));
        }

        if (Utils.isObjNotNull(list)) {
            String uniqueKey = "";

            for (ReportSalesPaymentExpenseEntity model : list) {
                model.setTitleName(model.getName());

                uniqueKey = model.getUniqueId();

                if (Utils.isStringNotNull(uniqueKey)) {
                    map.put(uniqueKey, model);
                }
            }
        }

        return map;
    }

    /**
     * Reads the ByTimeChild query and groups rows by period. The key is createDate for by date,
     * month_year for by month, and weekStart_weekEnd for by week. Each row's title is its resolved
     * name.
     */
    public LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> groupByPeriod(long organisationId,
                                                                                      int groupByFlag,
                                                                                      boolean isReportCustomized,
                                                                                      boolean firstReport,
                                                                                      boolean isShowTax,
                                                                                      String calenderStatus,
                                                                                      String startDate,
                                                                                      String endDate,
                                                                                      int detailAccountType,
                                                                                      boolean isSelectedDateList) {
        LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> map = new LinkedHashMap<>();
        List<ReportSalesPaymentExpenseEntity> list;

        switch (detailAccountType) {

            case 222:
                list = database.purchaseProductDao().getPurchasePaymentReportByTimeChild(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            default:
                list = database.saleProductDao().getSalesPaymentReportByTimeChild(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            case 666:
                list = database.expensesDao().getExpenseReportByTimeChild(organisationId, groupByFlag, startDate, endDate);
                break;

        }

        //retrieve with name

        for (ReportSalesPaymentExpenseEntity model : list) {
            model.setName(Utils.getAccountName(application, model.getName()));
        }

        if (Utils.isObjNotNull(list)) {
            String uniqueKey = "";

            for (ReportSalesPaymentExpenseEntity model : list) {
                model.setTitleName(model.getName());

                switch (groupByFlag) {
                    case 1: { // by date
                        String createDate = model.getCreateDate();
                        uniqueKey = createDate;

                        break;
                    }

                    case 3: { // by month
                        String monthyear = model.getMonth_year();
                        uniqueKey = monthyear;
                        break;
                    }
                    case 2: { // by week
                        String weekstart = model.getWeekStart();
                        String weekend = model.getWeekEnd();
                        // Example: a week with start S and end E gives the key "S_E", the same key
                        // mapByPeriod builds. For date and month the two methods also share their
                        // keys, so a parent row and its child list line up under one key.
                        uniqueKey = weekstart + "_" + weekend;

                        break;
                    }

                }

                // As in groupByUniqueId, keys that fail Utils.isStringNotNull are skipped, and
                // repeated keys append to the existing list.
                if (Utils.isStringNotNull(uniqueKey)) {
                    if (map.containsKey(uniqueKey)) {
                        Objects.requireNonNull(map.get(uniqueKey)).add(model);
                    } else {
                        List<ReportSalesPaymentExpenseEntity> newList = new ArrayList<>();
                        newList.add(model);
                        map.put(uniqueKey, newList);
                    }
                }
            }

        }

        return map;
    }

    /**
     * Reads the ByTimeParent query and keys rows by period like groupByPeriod, while titling them
     * with the formatted period like groupByUniqueId. Each key keeps only the last row put for it.
     */
    public LinkedHashMap<String, ReportSalesPaymentExpenseEntity> mapByPeriod(long organisationId,
                                                                              int groupByFlag,
                                                                              boolean isReportCustomized,
                                                                              boolean firstReport,
                                                                              boolean isShowTax,
                                                                              String calenderStatus,
                                                                              String startDate,
                                                                              String endDate,
                                                                              int detailAccountType,
                                                                              boolean isSelectedDateList) {
        LinkedHashMap<String, ReportSalesPaymentExpenseEntity> map = new LinkedHashMap<>();
        List<ReportSalesPaymentExpenseEntity> list;


        switch (detailAccountType) {

            case 222:
                list = database.purchaseProductDao().getPurchasePaymentReportByTimeParent(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            default:
                list = database.saleProductDao().getSalesPaymentReportByTimeParent(organisationId, groupByFlag, startDate, endDate, isSelectedDateList);
                break;
            case 666:
                list = database.expensesDao().getExpenseReportByTimeParent(organisationId, groupByFlag, startDate, endDate);
                break;

        }

        //retrieve with name

        for (ReportSalesPaymentExpenseEntity model : list) {
            model.setName(Utils.getAccountName(application, model.getName()));
        }


        if (Utils.isObjNotNull(list)) {
            String uniqueKey = "";

            for (ReportSalesPaymentExpenseEntity model : list) {

                switch (groupByFlag) {

                    case 1: { // by date
                        String createDate = model.getCreateDate();
                        uniqueKey = createDate;
                        // The key is the raw createDate, while the title is that date reformatted
                        // with the device's date format.
                        if (Utils.isStringNotNull(model.getCreateDate())) {
                            Date date = DateUtil.convertStringToDate(model.getCreateDate());
                            String dateString = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), date);
                            model.setTitleName(dateString);
                        }
                        break;
                    }

                    case 3: { // by month
                        String monthyear = model.getMonth_year();
                        uniqueKey = monthyear;
                        // The month key comes from month_year, but the title is formatted as
                        // "MMM-yyyy" from createDate.
                        String dateString = model.getCreateDate();
                        if (Utils.isStringNotNull(dateString)) {
                            Date date = DateUtil.convertStringToDate(dateString);
                            dateString = DateUtil.convertDateToStringForDisplay("MMM-yyyy", date);
                            model.setTitleName(dateString);
                        }
                        break;
                    }
                    case 2: { // by week
                        String startWeek = model.getWeekStart();
                        String endWeek = model.getWeekEnd();
                        // The week key is built even when either end is missing, while the title
                        // is set only when both ends are present.
                        uniqueKey = startWeek + "_" + endWeek;
                        if (Utils.isStringNotNull(startWeek) && Utils.isStringNotNull(endWeek)) {

                            Date startDate1 = DateUtil.convertStringToDate(startWeek);
                            Date endDate1 = DateUtil.convertStringToDate(endWeek);
                            String startText = DateUtil.convertDateToStringForDisplay("dd MMM", startDate1);
                            String endText = DateUtil.convertDateToStringForDisplay("dd MMM", endDate1) + "'" + DateUtil.convertDateToStringForDisplay("yy", endDate1);
                            model.setTitleName(startText + " - " + endText);
                        }
                        break;
                    }

                }

                // The row is put under its period key without the Utils.isStringNotNull check the
                // other three methods apply.
                map.put(uniqueKey, model);
            }
        }

        return map;
    }
}
