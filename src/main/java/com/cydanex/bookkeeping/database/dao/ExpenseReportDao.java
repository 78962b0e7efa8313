package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;

import java.util.Date;
import java.util.List;

/**
 * The expense detail report's rows: expense entries with their account, voucher and date. Empty or
 * null dates leave that end of the range open; entries before the bookkeeping start are left out.
 * groupBy 1 buckets by day, 2 by week and 3 by month; it sets the date of the by-date rows.
 */
public interface ExpenseReportDao {

    List<ExpenseDetailReportModel> getExpensesByAccount(long orgId, int groupBy, String fromDate, String toDate, Date bookKeepingStartDate);

    List<ExpenseDetailReportModel> getTotalsByAccount(long orgId, int groupBy, String fromDate, String toDate, Date bookKeepingStartDate);

    List<ExpenseDetailReportModel> getExpensesByDate(long orgId, int groupBy, String fromDate, String toDate, Date bookKeepingStartDate);

    List<ExpenseDetailReportModel> getTotalsByDate(long orgId, int groupBy, String fromDate, String toDate, Date bookKeepingStartDate);

    List<ExpenseDetailReportModel> getExpensesByVoucher(long orgId, String fromDate, String toDate, Date bookKeepingStartDate);

    List<ExpenseDetailReportModel> getTotalsByVoucher(long orgId, String fromDate, String toDate, Date bookKeepingStartDate);
}
