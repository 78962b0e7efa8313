/*
 * Room queries that build profit-and-loss style reports. They read BalanceSheetModel ledger rows,
 * joined twice to ClientEntity to name each account and its group, and stock valuation rows from
 * StockDataReports. In most queries a null fromDate, toDate or asOfToDate switches that bound off;
 * asOfToDate is exclusive and the other two are inclusive. Account totals get their sign from an
 * EXISTS test per account, and HAVING amount <> 0 drops accounts that net to zero.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface ProfitLossDao {
    /**
     * Each TransTypeID 1 amount is added as it is when the account's key appears in
     * ExpenseEntityParty for the organisation, and negated otherwise. Example: rows of 100 and 50
     * on a listed account give 150; on an unlisted account they give -150.
     */
    @Query("SELECT c2.Name AS groupName,  c.Name AS AccountName, " +
            "SUM(CASE WHEN EXISTS (SELECT 1 FROM ExpenseEntityParty WHERE accountKey = c.uniqueKeyClient AND orgId = :orgId) " +
            "THEN amount ELSE -amount END) AS amount " +
            "FROM BalanceSheetModel e " +
            "INNER JOIN ClientEntity c ON e.AccountKey = c.uniqueKeyClient " +
            "INNER JOIN ClientEntity c2 ON c.GroupKey = c2.uniqueKeyClient " +
            "WHERE e.orgId = :orgId " +
            "AND e.TransTypeID = 1 " +
            "AND (:fromDate IS NULL OR date >= :fromDate) " +
            "AND (:toDate IS NULL OR date <= :toDate) " +
            "AND (:asOfToDate IS NULL OR date < :asOfToDate) " +
            "GROUP BY AccountKey, c2.Name, c.Name " +
            "HAVING amount <> 0")
    List<ProfitAndLossEntity> getProfitAndLoss(long orgId, Date fromDate, Date toDate, Date asOfToDate);


    /**
     * Uses the same sign rule as getProfitAndLoss, but sums door when it is not null and quantity
     * otherwise, and splits the total further per item and HSN code.
     */
    @Query("SELECT c2.Name AS groupName,  c.Name AS AccountName, " +
            "e.itemName, e.hsnCode,  " +
            "SUM(CASE WHEN EXISTS (SELECT 1 FROM ExpenseEntityParty WHERE accountKey = c.uniqueKeyClient AND orgId = :orgId) " +
            "THEN ifnull(door,quantity) ELSE -ifnull(door,quantity) END) AS amount " +
            "FROM BalanceSheetModel e " +
            "INNER JOIN ClientEntity c ON e.AccountKey = c.uniqueKeyClient " +
            "INNER JOIN ClientEntity c2 ON c.GroupKey = c2.uniqueKeyClient " +
            "WHERE e.orgId = :orgId " +
            "AND (:fromDate IS NULL OR date >= :fromDate) " +
            "AND e.TransTypeID = 1 " +
            "AND (:toDate IS NULL OR date <= :toDate) " +
            "AND (:asOfToDate IS NULL OR date < :asOfToDate) " +
            "GROUP BY AccountKey, c2.Name, c.Name, item_name, hsn_code " +
            "HAVING amount <> 0")
    List<ProfitAndLossEntity> getProfitAndLossDetails(long orgId, Date fromDate, Date toDate, Date asOfToDate);


    /**
     * Reads Expenses and Client instead of the ledger, with blank names and one row per month
     * labelled in month-year form. Every joined row is itself an Expenses row of the organisation
     * with that expenseMode, so its EXISTS test holds and amounts are always added without
     * negation.
     */
    @Query("SELECT '' AS groupName, '' AS AccountName,  " +
            "strftime('%m-%Y', date) AS date, " +
            "SUM(CASE WHEN EXISTS (SELECT 1 FROM Expenses WHERE expenseMode = c.uniqueKeyClient AND orgId = :orgId) " +
            "THEN amount ELSE -amount END) AS amount " +
            "FROM Expenses e " +
            "INNER JOIN Client c ON e.expenseMode = c.uniqueKeyClient " +
            "WHERE e.orgId = :orgId " +
            "AND (:fromDate IS NULL OR date >= :fromDate) " +
            "AND (:toDate IS NULL OR date <= :toDate) " +
            "AND (:asOfToDate IS NULL OR date < :asOfToDate) " +
            "GROUP BY strftime('%Y-%m', date) " +
            "HAVING amount <> 0")
    List<ProfitAndLossEntity> getProfitAndLossByDate(long orgId, Date fromDate, Date toDate, Date asOfToDate);

    /**
     * Sums TransTypeID 3 rows with no sign change.
     */
    @Query("SELECT c2.Name AS groupName, c.Name AS AccountName, " +
            "SUM(amount) AS amount " +
            "FROM BalanceSheetModel e " +
            "INNER JOIN ClientEntity c ON e.AccountKey = c.uniqueKeyClient " +
            "INNER JOIN ClientEntity c2 ON c.GroupKey = c2.uniqueKeyClient " +
            "WHERE e.orgId = :orgId " +
            "AND e.TransTypeID = 3 " +
            "AND (:fromDate IS NULL OR date >= :fromDate) " +
            "AND (:toDate IS NULL OR date <= :toDate) " +
            "AND (:asOfToDate IS NULL OR date < :asOfToDate) " +
            "GROUP BY AccountKey, c2.Name, c.Name " +
            "HAVING amount <> 0")
    List<ProfitAndLossEntity> getProfitAndLossSummary(long orgId, Date fromDate, Date toDate, Date asOfToDate);

    /**
     * Four UNION ALL blocks, sorted together by groupName, AccountName and cgst. Block one sums
     * TransTypeID 1 and 8 rows and negates accounts whose groupKey is that of a 'Discount' expense
     * account or a 'Discount Received' sales account. In block one, type false keeps only orderId
     * 0, and a nonzero execType keeps just that TransTypeID. Blocks two and three value type 2
     * stock rows, within the range and before fromDate, as qty × rate + tax − discount + other:
     * for example 3 × 10 + 5 − 2 + 1 = 34. Block four adds each account's openingBal to its
     * TransTypeID 3 total before asOfToDate.
     */
    @Query("""
              SELECT 
            c2.Name AS groupName, 
            c.Name AS AccountName, 
              0 as  cgst ,
            0 as sgst ,
            0 as igst,
            SUM(CASE WHEN EXISTS (SELECT 1 FROM (SELECT groupKey, description FROM ExpenseEntryAccountEntity WHERE description = 'Discount' AND orgId = :orgId UNION ALL
            SELECT groupKey, description FROM SalesAccountEntity WHERE description = 'Discount Received' AND orgId = :orgId) d
            WHERE d.groupKey = c.groupKey)
            THEN -amount ELSE amount END) AS amount
            FROM BalanceSheetModel e
            INNER JOIN ClientEntity c ON e.AccountKey = c.uniqueKeyClient
            INNER JOIN ClientEntity c2 ON c.GroupKey = c2.uniqueKeyClient
            WHERE e.orgId = :orgId
            AND (:fromDate IS NULL OR date >= :fromDate)
            AND (:toDate IS NULL OR date <= :toDate)
            AND (:asOfToDate IS NULL OR date < :asOfToDate)
            AND e.TransTypeID  IN (1,8)
            AND (:type OR e.orderId = 0)
            AND (:execType = 0 OR e.TransTypeID = :execType)
            GROUP BY AccountKey, c2.Name, c.Name
            HAVING amount <> 0
            
            UNION ALL 
            
            SELECT '' AS groupName, 'Closing Stock' AS AccountName, 
            ifnull(cgst,0) as  cgst ,
            ifnull(sgst,0) as sgst ,
            ifnull(igst,0) as igst, 
            SUM(cast((qty * rate) as REAL) + ifnull(taxAmount, 0) - ifnull(discountAmount, 0) + ifnull(otherAmount, 0))  AS amount 
            FROM StockDataReports d 
            WHERE d.orgId = :orgId 
            AND (:fromDate IS NULL OR date >= :fromDate) 
            AND (:toDate IS NULL OR date <= :toDate) 
            AND type = 2  
            AND section not in(15) and complexStatus = 0 and isDeleted =0 
            
            UNION ALL 
            
            SELECT '' AS groupName, 'Opening Stock' AS AccountName,  
            ifnull(cgst, 0) as  cgst ,
            ifnull(sgst, 0) as sgst ,
            ifnull(igst, 0) as igst, 
            SUM(cast((qty * rate) as REAL) + ifnull(taxAmount, 0) - ifnull(discountAmount, 0) + ifnull(otherAmount, 0))  AS amount 
            FROM StockDataReports d 
            WHERE d.orgId = :orgId 
            AND (:fromDate IS NULL OR date < :fromDate) 
            AND (:toDate IS NULL OR date <= :toDate) 
            AND type = 2  
            AND section not in(15) and complexStatus = 0   and isDeleted =0
             GROUP BY orgId 
            
            UNION ALL 
            SELECT   '' AS groupName, cs.Name AS AccountName,
             g1.cgst,g1.sgst,g1.igst,
             (g1.amount + cs.openingBal )as amount
            FROM
            (
            SELECT c2.Name AS groupName, c.Name AS AccountName, 
            0 as  cgst ,
            0 as sgst ,
            0 as igst,
            SUM(CASE WHEN EXISTS (SELECT 1 FROM (SELECT groupKey, description FROM ExpenseEntryAccountEntity WHERE description = 'Discount' AND orgId = :orgId UNION ALL
            SELECT groupKey, description FROM SalesAccountEntity WHERE description = 'Discount Received' AND orgId = :orgId) d
            WHERE d.groupKey = c.groupKey)
            THEN -amount ELSE amount END) AS amount
            FROM BalanceSheetModel e
            INNER JOIN ClientEntity c ON e.AccountKey = c.uniqueKeyClient
            INNER JOIN ClientEntity c2 ON c.GroupKey = c2.uniqueKeyClient
            WHERE e.orgId = :orgId
            AND (:asOfToDate IS NULL OR date < :asOfToDate)
            AND e.TransTypeID = 3 and e.orderId =0 
            GROUP BY AccountKey, c2.Name, c.Name
            HAVING amount <> 0
            ) g1 inner join ClientEntity cs on g1.AccountName = cs.Name
                order by groupName, AccountName,cgst

""")
    List<ProfitAndLossEntity> getProfitAndLossWithTax(long orgId, Date fromDate, Date toDate, Date asOfToDate, boolean type, int execType);



    /**
     * Returns opening stock as in getProfitAndLossWithTax, except that isTax false keeps only rows
     * without tax. It adds TransTypeID 8 account totals dated before revDate plus openingBal. Type
     * 8 rows are left-joined to type 15 rows of the same TransMasKey, so rows without a match stay
     * in. groupId 0 keeps all groups and level 0 keeps zero totals. Accounts found in
     * ExpenseEntryDetails add their amounts while others subtract them, with a null amount
     * counting as 0. GROUP BY orgId yields no opening-stock row when no stock rows match.
     */
    @Query("""
      SELECT '' AS groupName, 'Opening Stock' AS AccountName, 
            ifnull(cgst, 0) as  cgst ,
            ifnull(sgst, 0) as sgst ,
            ifnull(igst, 0) as igst, 
            SUM(cast((qty * rate) as REAL) + ifnull(taxAmount, 0) - ifnull(discountAmount, 0) + ifnull(otherAmount, 0))  AS amount 
            FROM StockDataReports d 
            WHERE d.orgId = :orgId 
            AND (:fromDate IS NULL OR date < :fromDate) 
            AND (:toDate IS NULL OR date <= :toDate) 
            AND (:isTax OR ifnull(taxAmount, 0) = 0)
            AND type = 2  
            AND section not in(15) and complexStatus = 0   and isDeleted =0
             GROUP BY orgId 
              UNION ALL 
            SELECT   '' AS groupName, cs.Name AS AccountName,
             g1.cgst,g1.sgst,g1.igst,
             (g1.amount + cs.openingBal )as amount
            FROM
            (
            SELECT c2.Name AS groupName, c.Name AS AccountName, 
            0 as  cgst ,
            0 as sgst ,
            0 as igst,
            SUM(CASE WHEN EXISTS (SELECT 1 FROM ExpenseEntryDetails WHERE accountKey = c.uniqueKeyClient AND orgId = :orgId)
            THEN e.amount ELSE - ifnull(e.amount, 0) END) AS amount
            FROM (SELECT * FROM BalanceSheetModel WHERE org_id = :orgId AND TransTypeID = 8) e
            LEFT JOIN (SELECT * FROM BalanceSheetModel WHERE org_id = :orgId AND TransTypeID = 15 AND (:revDate IS NULL OR Date < :revDate)) e2
            ON e.TransMasKey = e2.TransMasKey
            INNER JOIN Client c ON e.AccountKey = c.uniqueKeyClient
            INNER JOIN Client c2 ON c.GroupKey = c2.uniqueKeyClient
            WHERE e.org_id = :orgId
            AND (:revDate IS NULL OR e.Date < :revDate)
            AND (:groupId = 0 OR c.GroupKey = :groupId)
            AND e.TransTypeID = 8 and e.orderId =0 
            GROUP BY e.AccountKey, c2.Name, c.Name
            HAVING :level = 0 OR amount <> 0
            ) g1 inner join ClientEntity cs on g1.AccountName = cs.Name
                order by groupName, AccountName,cgst

""")
    List<ProfitLossReportEntity> getProfitLossReport(long orgId, Date fromDate, Date toDate, int groupId, boolean isTax, int level,Date revDate);



}
