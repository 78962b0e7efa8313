/*
 * Keeps the organisation's financial year rows in the Room database in step with its device
 * settings and dated records. There are two paths. In the SQL path, getFinancialYearQuery builds a
 * raw query that derives the year rows, and updateFinancialYearTable or checkFinancialYearSettings
 * stores its results. In the Java path, checkFinancialYearSettingsOld gathers the ledger's
 * transaction dates and saveFinancialYearAndTitle merges the computed year ranges with the stored
 * rows. The instance methods do their database work on a new thread inside one transaction and
 * share the orgId field, which each run reads from preferences before the private helpers use it.
 */
package com.cydanex.bookkeeping.utilities;

import android.app.Application;
import android.content.Context;

import query.FinancialYearQuery;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FYUtils {
    private final Application application;
    /**
     * Written at the start of each background run and read by saveFinancialYearAndTitle in the
     * same thread, so it stays 0 until a check method has run.
     */
    private long orgId = 0;


    private final AccountingAppDatabase database;

    public FYUtils(Application application) {
        super();
        this.application = application;
        // The database singleton is resolved once, so every background run reuses the same
        // instance.
        this.database = AccountingAppDatabase.getInstance(application);
    }

    /**
     * Re-flags only when some row that is not marked current covers today. Every row's flag is
     * then recomputed from its own range and the whole list is written back. If a covering row is
     * already current, or no row covers today, nothing is written. The flags change on the
     * caller's objects in place.
     */
    private void checkFinancialYearIsCurrentYear(List<FinancialYearEntity> financialYearEntities) {
        Date currentDate = DateUtil.getCurrentDate();

        for (int i = 0; i < financialYearEntities.size(); i++) {
            // Today is inside a range when start <= today <= end, so both ends are inclusive and
            // compared as epoch millis.
            if (!financialYearEntities.get(i).isCurrent() && !(currentDate.getTime() < financialYearEntities.get(i).getStartDate().getTime() || currentDate.getTime() > financialYearEntities.get(i).getEndDate().getTime())) {
                for (int j = 0; j < financialYearEntities.size(); j++) {
                    financialYearEntities.get(j).setCurrent(false);
                    if (currentDate.getTime() >= financialYearEntities.get(j).getStartDate().getTime() && currentDate.getTime() <= financialYearEntities.get(j).getEndDate().getTime())
                        financialYearEntities.get(j).setCurrent(true);
                }
                database.financialYearDao().insert(financialYearEntities);
                // One pass has already rewritten every flag, so the scan stops at the first
                // trigger.
                break;
            }
        }
    }

    /**
     * Builds the label from the two calendar years. 1 Apr 2023 to 31 Mar 2024 gives "FY 2023-24",
     * while 1 Jan 2024 to 31 Dec 2024 gives "FY 2024". Any exception is printed and swallowed, so
     * the method never throws.
     */
    private String getFinancialYearName(Date startDate, Date endDate) {
        String financialYear = "";
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            int startYear = startCal.get(Calendar.YEAR);
            int endYear = endCal.get(Calendar.YEAR);

            if (startYear == endYear) {
                financialYear = "FY ".concat(DateUtil.convertDateToStringForDisplay("yyyy", startCal.getTime()));
            } else {
                financialYear = "FY ".concat(DateUtil.convertDateToStringForDisplay("yyyy", startCal.getTime()) + "-" + DateUtil.convertDateToStringForDisplay("yy", endCal.getTime()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return financialYear;
    }

    // Builds a raw query that derives one financial year row per label, from the book opening date up to today
    // and covering every dated record of the organisation.
    public static FinancialYearQuery getFinancialYearQuery(final long orgId, final DeviceSettingEntity deviceSettingEntity) {
        FinancialYearQuery finalQuery = null;
        if (deviceSettingEntity != null) {
            // The month of the financial year start is used as an offset N. Shifting a date back N
            // months puts its financial year on one calendar year, so 'start of year' followed by
            // '+N month' gives the year's first day.
            int fyDiffInMonths = DateUtil.getMonthFromDate(deviceSettingEntity.getFyYearFromDate());
            String bookOpeningDate = DateUtil.convertDateToString(deviceSettingEntity.getBookKeepingStartInDate());
            // With N = 3 and createdDate 2024-02-10, the shifted date is 2023-11-10, so the label
            // begins "FY 2023". The start is 2023-04-01, and the end is 2024-11-10 moved to
            // 2024-01-01, plus 3 months, minus one day, which is 2024-03-31.
            String query = " SELECT " + orgId + " AS orgId,  'FY ' || strftime('%Y', createdDate, '-" + fyDiffInMonths + " month')";
            // A zero offset means January-to-December years with a single-year label. Otherwise
            // the two last digits of the following year are appended, giving "FY 2023-24" in the
            // example.
            if (fyDiffInMonths != 0) {
                query = query + " || '-' || substr(strftime('%Y', createdDate,'-" + fyDiffInMonths + " month', '+1 year'),3, 2)";
            }
            // The candidate dates are the book opening date stepped by whole years until one
            // reaches today, plus each distinct create date of the organisation's ledger,
            // estimate, purchase order, sale order and reconciliation rows (a null date counts as
            // today), plus today and the opening date. UNION drops duplicates, the WHERE drops
            // years ending before the opening date, and grouping by label leaves one row per year.
            query = query + " AS financialYearLabel," +
                    "date(createdDate, '-" + fyDiffInMonths + " month', 'start of year', '+" + fyDiffInMonths + " month') AS startDate," +
                    "date(createdDate, '-" + fyDiffInMonths + " month', '+1 year', 'start of year', '+" + fyDiffInMonths + " month', '-1 day') AS endDate " +
                    "FROM ( " +
                    "WITH RECURSIVE dates(date) AS ( VALUES((SELECT '" + bookOpeningDate + "')) " +
                    "UNION ALL  " +
                    "SELECT date(date, '+1 year') " +
                    "FROM dates  " +
                    "WHERE date < (SELECT DATE()))  " +
                    "SELECT date AS createdDate " +
                    "FROM dates  " +
                    "UNION SELECT DISTINCT coalesce(createDate, DATE())  AS createdDate FROM LedgerEntity WHERE orgId =" + orgId + " UNION SELECT DISTINCT coalesce(createDate, DATE()) AS createdDate FROM EstimateEntity WHERE orgId =" + orgId +
                    " UNION SELECT DISTINCT coalesce(createDate, DATE()) AS createdDate FROM PurchaseOrderEntity WHERE orgId =" + orgId +
                    " UNION SELECT DISTINCT coalesce(createDate, DATE()) AS createdDate FROM SaleOrderEntity WHERE orgId =" + orgId +
                    " UNION SELECT DISTINCT coalesce(createdDate, DATE()) AS createdDate FROM ReconciliationEntity  WHERE orgId =" + orgId + " " +
                    "UNION " +
                    "SELECT DATE() AS createdDate  " +
                    "UNION " +
                    "SELECT '" + bookOpeningDate + "' AS createdDate " +
                    "GROUP BY createdDate " +
                    "ORDER BY createdDate) " +
                    "AS CTE " +
                    "WHERE endDate>='" + bookOpeningDate + "'  " +
                    "GROUP BY financialYearLabel";

            finalQuery = new FinancialYearQuery(query);
        }

        // Stays null when there are no device settings; both callers check for that.
        return finalQuery;
    }

    /**
     * Only the months are compared, so 2023-04-01 and 2024-04-15 count as unchanged. A null
     * argument on either side also gives false.
     */
    public static boolean isBookOpeningMonthChanged(Date oldBookOpeningDate, Date newBookOpeningDate) {
        boolean isChanged = false;
        if (oldBookOpeningDate != null && newBookOpeningDate != null) {
            int oldBOPMonth = DateUtil.getMonthFromDate(oldBookOpeningDate.getTime());
            int newBOPMonth = DateUtil.getMonthFromDate(newBookOpeningDate.getTime());

            if (oldBOPMonth != newBOPMonth) {
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * Merges year ranges computed in Java with the stored rows for orgId. Stored rows whose start
     * matches a range are kept, unmatched stored rows are deleted, unmatched ranges become new
     * rows, and the current flag goes to the year covering curDate. Exceptions are printed and
     * swallowed, so the surrounding transaction still ends normally with whatever was written
     * before the failure.
     */
    private void saveFinancialYearAndTitle(Date oldStartDate, Date boStartDate, Date fyStartDate, Date endDateOfTx, Date curDate) {
        try {
            // The earliest of the three dates opens the span, and the later of the last
            // transaction and today closes it.
            Date openingDate = DateUtil.getMinDate(DateUtil.getMinDate(oldStartDate, boStartDate), fyStartDate);
            Date maxDate = DateUtil.getMaxDate(endDateOfTx, curDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(openingDate);
            Calendar fyCal = Calendar.getInstance();
            fyCal.setTime(fyStartDate);

            // An opening month before the start month belongs to the previous financial year, so
            // the date moves back one year. With an April start, February 2023 becomes February
            // 2022, letting the year list reach the year that holds February 2023.
            if (cal.get(Calendar.MONTH) < fyCal.get(Calendar.MONTH)) {
                cal.add(Calendar.YEAR, -1);
                openingDate = cal.getTime();
            }

            List<Date> years = DateUtil.getYearsFromDates(openingDate, maxDate);
            List<DateRange> financialDate = new ArrayList<>();

            for (int i = 0; i < years.size(); i++) {
                // Each date from the year list yields one range, built by DateUtil from that date
                // and the financial year start.
                DateRange r = DateUtil.getFinancialYearRange(years.get(i), fyStartDate);
                financialDate.add(r);
            }

            List<FinancialYearEntity> oldFinancialYearEntities = database.financialYearDao().getAllFinancialYear(orgId);

            // Current flags on the stored rows are corrected before matching, which may already
            // write them back.
            checkFinancialYearIsCurrentYear(oldFinancialYearEntities);
            Utils.printLogVerbose("FY_available", new Gson().toJson(oldFinancialYearEntities));

            List<FinancialYearEntity> newFinancialYearEntities = new ArrayList<>();

            // Keep stored years that still match a computed range; what is left over gets deleted.
            for (int i = 0; i < financialDate.size(); i++) {
                boolean isAdded = false;
                for (int j = 0; j < oldFinancialYearEntities.size(); j++) {
                    // Starts must match as exact epoch millis, so a stored start that differs only
                    // by time of day counts as unmatched.
                    if (financialDate.get(i).getStart().getTime() == oldFinancialYearEntities.get(j).getStartDate().getTime()) {
                        newFinancialYearEntities.add(oldFinancialYearEntities.get(j));
                        oldFinancialYearEntities.remove(j);
                        // Removing at j shifts the later rows down, so j steps back to test the
                        // row that now sits at j. Every stored row with the same start is kept.
                        j--;
                        isAdded = true;
                    }
                }
                if (isAdded) {
                    // Matched ranges are dropped, so only ranges with no stored row are left to
                    // create below; i steps back for the same reason as j.
                    financialDate.remove(i);
                    i--;
                }
            }

            if (!oldFinancialYearEntities.isEmpty()) {
                Utils.printLogVerbose("delete_fy", "==== fy deleted");
                // Records in preferences that at least one stored year is being removed.
                PreferenceUtils.saveToPreferences(this.application, "is_fy_deleted", true);
            }
            database.financialYearDao().deleteFY(oldFinancialYearEntities);

            List<FinancialYearEntity> financialYearEntities = new ArrayList<>();

            for (int i = 0; i < financialDate.size(); i++) {
                Utils.printLogVerbose("FY_DATES--->> ", "Start--> " + DateUtil.getDateString(financialDate.get(i).getStart()) + "  ||   End--> " + DateUtil.getDateString(financialDate.get(i).getEnd()));

                FinancialYearEntity fyEntity = new FinancialYearEntity();

                // New rows start as not current; the flag is decided below from curDate.
                fyEntity.setCurrent(false);
                fyEntity.setOrgId(orgId);
                fyEntity.setStartDate(financialDate.get(i).getStart());
                fyEntity.setEndDate(financialDate.get(i).getEnd());
                fyEntity.setFinancialYearLabel(getFinancialYearName(financialDate.get(i).getStart(), financialDate.get(i).getEnd()));

                financialYearEntities.add(fyEntity);
            }

            if (!newFinancialYearEntities.isEmpty()) {
                Date endDate = DateUtil.getCurrentDate();
                boolean isCurrentMarked = false;
                // Only the first kept year flagged as current is checked against today.
                for (int i = 0; i < newFinancialYearEntities.size(); i++) {
                    if (newFinancialYearEntities.get(i).isCurrent()) {
                        // Stays false when no kept row is flagged, or when the flagged one no
                        // longer covers today.
                        isCurrentMarked = endDate.getTime() >= newFinancialYearEntities.get(i).getStartDate().getTime() && endDate.getTime() <= newFinancialYearEntities.get(i).getEndDate().getTime();
                        break;
                    }
                }

                // When a new row takes the flag, it is cleared on every kept row and those rows
                // are written at once, because kept rows are not inserted again below. If no new
                // row covers curDate, the kept flags stay as they are.
                if (!isCurrentMarked) {
                    for (int i = 0; i < financialYearEntities.size(); i++) {
                        if (curDate.getTime() >= financialYearEntities.get(i).getStartDate().getTime() && curDate.getTime() <= financialYearEntities.get(i).getEndDate().getTime()) {
                            financialYearEntities.get(i).setCurrent(true);
                            for (int j = 0; j < newFinancialYearEntities.size(); j++)
                                newFinancialYearEntities.get(j).setCurrent(false);
                            database.financialYearDao().insert(newFinancialYearEntities);
                        }
                    }
                }
            } else {
                // With nothing kept, any new row covering curDate becomes current.
                for (int i = 0; i < financialYearEntities.size(); i++) {
                    if (curDate.getTime() >= financialYearEntities.get(i).getStartDate().getTime() && curDate.getTime() <= financialYearEntities.get(i).getEndDate().getTime())
                        financialYearEntities.get(i).setCurrent(true);
                }
            }
            // Only new rows are inserted here; kept rows were already written wherever their flags
            // changed.
            if (!financialYearEntities.isEmpty()) {
                Utils.printLogVerbose("called_event_fysave", "");
                database.financialYearDao().insert(financialYearEntities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the rows with the SQL query for the organisation id saved in preferences (0 when
     * none is saved). It then clears the table through deleteAll, inserts the computed rows and
     * returns them. It runs on the calling thread. Missing settings, or any exception, give an
     * empty list.
     */
    public static List<FinancialYearEntity> updateFinancialYearTable(Context context, AccountingAppDatabase accountingAppDatabase) {
        try {
            long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
            DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(accountingAppDatabase.appSettingDao().getDeviceSettingEntity(orgId));

            if (deviceSettingEntity != null) {
                FinancialYearQuery query = getFinancialYearQuery(orgId, deviceSettingEntity);
                if (query != null) {
                    // The derived rows are read first, and the table is then replaced with them.
                    List<FinancialYearEntity> financialYearEntities = accountingAppDatabase.financialYearDao().getFinancialYears(query);
                    accountingAppDatabase.financialYearDao().deleteAll();
                    accountingAppDatabase.financialYearDao().insert(financialYearEntities);

                    return financialYearEntities;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Starts a new thread and returns at once, so the table may not be updated yet when the call
     * returns. Inside one transaction it reads the organisation id, loads the settings and inserts
     * the rows the SQL query derives, without deleting stored rows first. This catch covers only
     * creating and starting the thread, since the transaction's work runs on the new thread.
     */
    public void checkFinancialYearSettings() {
        try {
            Thread thread = new Thread(() -> database.runInTransaction(() -> {
                orgId = PreferenceUtils.readFromPreferences(this.application, "organisation_id", 0L);

                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(orgId));

                if (deviceSettingEntity != null) {
                    FinancialYearQuery query = getFinancialYearQuery(PreferenceUtils.readFromPreferences(this.application, "organisation_id", 0L), deviceSettingEntity);
                    if (query != null) {
                        List<FinancialYearEntity> financialYearEntities = database.financialYearDao().getFinancialYears(query);
                        database.financialYearDao().insert(financialYearEntities);
                    }
                }
            }));
            thread.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Background variant that uses the Java merge path. It takes the ledger's earliest and latest
     * transaction dates, substituting today for either one when the ledger has none. It passes
     * them, with the book-keeping start and the financial year start, to saveFinancialYearAndTitle
     * inside one transaction.
     */
    public void checkFinancialYearSettingsOld() {
        try {
            Thread thread = new Thread(() -> database.runInTransaction(() -> {
                // Must be set before saveFinancialYearAndTitle runs, since that method reads,
                // deletes and creates rows by this field.
                orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);

                DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(orgId));

                if (deviceSettingEntity == null || deviceSettingEntity.getFyYearStartInDate() == null) {
                    deviceSettingEntity = Utils.getDeviceSetting(database.appSettingDao().getDeviceSettingEntity(orgId));
                }

                // Without settings there are no start dates to build years from, so the run ends
                // with no changes.
                if (deviceSettingEntity == null) {
                    return;
                }

                Date openingDate = database.ledgerDao().getMinDateOfTransaction();
                Date maxDate = database.ledgerDao().getMaxDateOfTransaction();

                openingDate = (openingDate == null) ? new Date() : openingDate;
                maxDate = (maxDate == null) ? new Date() : maxDate;

                Date currentDate = DateUtil.getCurrentDate();

                Date boStartDate = deviceSettingEntity.getBookKeepingStartInDate();
                Date fyStartDate = deviceSettingEntity.getFyYearStartInDate();

                Utils.printLogVerbose("DateTime--->", "" + openingDate.getTime());
                Utils.printLogVerbose("DateTime--->", "" + maxDate.getTime());

                // The earliest transaction date is passed as oldStartDate, so the span opens at
                // the earliest of it, the book-keeping start and the financial year start.
                saveFinancialYearAndTitle(openingDate, boStartDate, fyStartDate, maxDate, currentDate);
            }));
            thread.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
