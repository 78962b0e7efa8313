package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;

import java.util.Date;
import java.util.List;

/**
 * The P&L report by period (ProfitLossViewModel2). A null date leaves that bound open.
 */
public interface ProfitLossDao {

    /**
     * One row per period with activity: groupBy 1 by day, 2 by week (Monday to Sunday), any other
     * value by month; createDate is the period's first day. saleAmount is credit less debit on the
     * sale accounts (type 1), returns taken off; returnAmount is the part of that taken off by sale
     * returns; purchaseAmount and expenseAmount are debit less credit on types 3 and 5. With
     * inventory enabled, openingStock and closingStock are the stock's value (quantity times rate
     * of its movements) before the period's first day and on its last day; the average method's
     * values are worked out by the caller, so valuationMethod does not change the query.
     */
    List<ProfitLossReportEntity> getProfitLossReportList(long orgId, Date startDate, Date endDate, int groupBy, boolean inventoryEnabled, int valuationMethod, Date bookKeepingStartDate);
}
