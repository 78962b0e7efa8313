/*
 * Runs six reporting queries for one organisation against a Room database and turns each result
 * row into a ProfitAndLossEntity or a ProfitLossReportEntity. Every method follows one path. It
 * binds orgId, the period start date, the range start and end dates and any mode integers to the
 * positional '?' slots of one large SELECT built from UNION branches. It then runs that SELECT
 * inside a transaction and copies each cursor row into a new entity. Dates are bound as text from
 * DateConverterYMD.toStringDate. A null conversion becomes SQL NULL, which switches off a branch's
 * range test but makes its `>= ?` period floor unknown, so the rows behind that floor are dropped.
 * The RoomDatabase given to the constructor is the only shared state, and the methods need no
 * particular call order.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitLossReportEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

/**
 * Every report is a single SELECT, so no method changes stored data. The transaction each method
 * opens only brackets the read and the loop that maps rows into entities. Amounts, names and keys
 * come from the query's aliased columns and are read by fixed position, never looked up by name.
 */
public final class ProfitAndLossDaoImpl implements ProfitLossDao{
    /**
     * The Room database that every query runs against. It supplies the connection used by
     * DBUtil.query and by the begin, mark and end transaction calls, and it is the only state an
     * instance holds.
     */
    private final RoomDatabase database;

    /**
     * Only stores the database reference. Nothing is opened or queried until a report method is
     * called, so creating the object has no effect on the database file.
     */
    public ProfitAndLossDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns an empty list, so Room registers no type converters for this class. Every Date
     * parameter is turned into text by an explicit DateConverterYMD call before binding, and
     * getProfitLossReport turns text columns back into Date the same way, so no converter is
     * needed for these queries.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds a per-product report. Product sale lines, product return lines and an inventory cost
     * block are keyed by product (or by account for tax rows) and summed. One extra row, keyed
     * '---Not Mentioned---', gathers ledger-only amounts. applyDateRangeFilter selects which cost
     * formula the inventory block uses, and inventoryValuationAlgorithm selects how stock is
     * priced. grossProfitLoss is the constant 0 in this query, so no profit figure is computed
     * here.
     */
    @Override
    public List<ProfitAndLossEntity> getProfitAndLossWithTax(long orgId, Date rangeStartDate,
            Date rangeEndDate, Date periodStartDate,
            boolean applyDateRangeFilter, int inventoryValuationAlgorithm) {
        // The outer SELECT groups one derived table by uniqueKeyProduct. That table holds product
        // sale lines and product return lines (orderNo 1, each line valued round(qty × baseRate,
        // 2)), the inventory block (orderNo 1, itself grouped by product) and the ledger-only
        // block (orderNo 3). The ledger-only block aggregates without GROUP BY, so it always
        // yields exactly one row, even when every inner select is empty. Results sort by orderNo
        // and then by product name, case-insensitively.
        final String _sql = "SELECT orderNo,productName AS name ,unit AS  unit, SUM(saleAmount) AS saleAmount, SUM(saleReturnAmount) AS saleReturnAmount,SUM(cogsAmt) AS cogsAmount, 0 AS grossProfitLoss, uniqueKeyProduct AS uniqueKey FROM (SELECT 1 AS orderNo, PE.productName AS productName, PE.unit AS unit, round(SPE.qty * SPE.baseRate, 2) AS saleAmount,0 AS saleReturnAmount,  0 AS cogsAmt , SPE.uniqueKeyFKProduct AS uniqueKeyProduct FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE PE.orgId= ? AND SE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT 1 AS orderNo , PE.productName AS productName, PE.unit AS unit,0 AS saleAmount, round(SRPE.qty * SRPE.baseRate, 2) AS saleReturnAmount, 0 AS cogsAmt , SRPE.uniqueKeyFKProduct AS uniqueKeyProduct FROM SaleReturnProductEntity SRPE LEFT JOIN ProductEntity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE PE.orgId= ? AND SRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END UNION ALL SELECT 1 AS orderNo, productName AS productName, productUnit AS unit,0 AS saleAmount,0 AS saleReturnAmount,CASE WHEN ? =1 THEN SUM(openingStockValue+totalPurchaseAmount-closingStockValue)  ELSE  SUM(totalPurchaseAmount) END  AS cogsAmt, uniqueKeyProduct AS uniqueKeyProduct FROM (SELECT MIN(rowId) as rowid, IE.productName AS productName, IE.productUnit AS productUnit,CASE WHEN ? = 1 THEN coalesce(closingStock * closingStockAvgRate,0) ELSE coalesce(closingStockValue,0) END AS  openingStockValue,-coalesce(totalPurchaseAmount,0) AS totalPurchaseAmount , 0 AS  closingStockValue , IE.uniqueKeyProduct FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId = ? AND ? IS NULL GROUP BY IE.uniqueKeyProduct UNION ALL SELECT MAX(rowId) as rowid, IE.productName AS productName, IE.productUnit AS productUnit,CASE WHEN ? = 1 THEN coalesce(closingStock * closingStockAvgRate,0) ELSE coalesce(closingStockValue,0) END AS  openingStockValue,-coalesce(totalPurchaseAmount,0) AS totalPurchaseAmount , 0 AS  closingStockValue , IE.uniqueKeyProduct FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId = ? AND ? IS NOT NULL AND  IE.createdDate < ? GROUP BY IE.uniqueKeyProduct UNION ALL SELECT MAX(rowId) as rowid , IE.productName AS productName, IE.productUnit AS productUnit,0 AS  openingStockValue, coalesce(totalPurchaseAmount,0) AS totalPurchaseAmount , CASE WHEN ? = 1 THEN coalesce(closingStock * closingStockAvgRate,0) ELSE  coalesce(closingStockValue,0) END AS  closingStockValue , IE.uniqueKeyProduct FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE  IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE IE.createdDate <= ? END GROUP BY IE.uniqueKeyProduct UNION ALL SELECT 0 AS rowid, PE.productName AS productName, PE.unit AS productUnit,0 AS  openingStockValue, round(PPE.qty * PPE.baseRate, 2) AS totalPurchaseAmount , 0 AS cogsAmt,  PPE.uniqueKeyProduct AS uniqueKeyProduct  FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PUE ON PUE.uniqueKeyPurchase = PPE.uniqueKeyPurchase LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct WHERE PE.enableInvoice =0 AND PUE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PUE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS rowid, PE.productName AS productName, PE.unit AS productUnit,0 AS  openingStockValue, -round(PPRE.qty * PPRE.baseRate, 2) AS totalPurchaseAmount , 0 AS cogsAmt,  PPRE.uniqueKeyFKProduct AS uniqueKeyProduct  FROM PurchaseReturnProductEntity PPRE LEFT JOIN PurchaseReturnEntity PRE ON PPRE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn LEFT JOIN ProductEntity PE ON PPRE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE PE.enableInvoice =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS rowid ,AE.nameOfAccount AS productName,'' AS productUnit,0 AS openingStockValue, (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS totalPurchaseAmount , 0 AS cogsAmt , AE.uniqueKeyOfAccount AS uniqueKeyProduct FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 ) GROUP BY uniqueKeyProduct  UNION ALL SELECT 3 AS orderNo,'-Not Mentioned-' AS productName, '' AS unit, SUM(saleAmount) AS saleAmount,SUM(saleReturnAmount) AS saleReturnAmount,SUM(cogsAmt) AS cogsAmt, '---Not Mentioned---' AS uniqueKeyProduct FROM( SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS saleAmount,0 AS saleReturnAmount,0 AS cogsAmt FROM LedgerEntryEntity AS LEE \n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND AE.accountType = 1 AND LE.ledgerType = 10 AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT LEE.amount AS saleAmount,0 AS saleReturnAmount, 0 AS cogsAmt FROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate>= ?  AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount,LEE.amount AS saleReturnAmount, 0 AS cogsAmt FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.accountType = 1 AND SRE.invoiceProductAvailable =0  AND SRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount,0 AS saleReturnAmount, CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS cogsAmt FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate>= ? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount,0 AS saleReturnAmount, LEE.amount AS cogsAmt FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PE.invoiceGenerated = 0 AND AE.accountType = 3 AND PE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount,0 AS saleReturnAmount ,-LEE.amount AS cogsAmt FROM PurchaseReturnEntity PRE LEFT JOIN LedgerEntryEntity AS LEE ON PRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PRE.orgId =? AND AE.accountType = 3 AND PRE.invoiceProductAvailable =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END )) GROUP BY uniqueKeyProduct ORDER BY orderNo ASC, productName COLLATE NOCASE ASC ";
        // This count must equal the number of '?' in _sql, which is 73 here. The slots are filled
        // by position, so the binds below follow the SQL from left to right. Adding or moving one
        // '?' shifts every later index, and an orgId could then land in a date slot without any
        // error.
        final int _argCount = 73;
        // Takes a pooled statement sized for 73 arguments. It is given back by release() in the
        // inner finally, after the cursor is closed, and must not be used after that point.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 6 serve the product-sale branch: orgId, the period floor on SE.createDate,
        // then rangeStart and rangeEnd for the two IS NULL tests, then rangeStart and rangeEnd
        // again for BETWEEN. Most later branches repeat this shape, which is why each Date is
        // converted many times.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        // periodStartDate fills `SE.createDate >= ?`. It is bound as text, so against text dates
        // the test is a text comparison, and it follows date order only when both sides use the
        // same year-month-day layout. If the converter yields null, the comparison is unknown and
        // this branch returns no rows.
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        // If rangeStart converts to null, `? IS NULL OR ? IS NULL` is true, so the CASE yields 1
        // and the branch ignores the range. Only the period floor still applies. For example, with
        // start null and end set, rows dated after rangeEnd are still counted.
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        // Indices 5 and 6 repeat start and end for the BETWEEN arm. BETWEEN includes both ends, so
        // a row dated exactly rangeStart or exactly rangeEnd is counted.
        _argIndex = 5;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 7;
        // Indices 7 to 12 repeat the orgId, period, start, end, start, end sequence for the
        // product-return branch. That branch puts round(qty × baseRate, 2) into saleReturnAmount
        // and 0 into saleAmount, so a product's sales and returns end up as separate sums in the
        // same group.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 8;
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 9;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 10;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 11;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 12;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 13;
        // Index 13 drives the outer CASE of the inventory block. With 1 the product cost is
        // SUM(openingStockValue + totalPurchaseAmount − closingStockValue); with 0 it is
        // SUM(totalPurchaseAmount) alone. Example with 1: an opening row with 100 and −40 and a
        // closing row with 90 and 60 give 100 + (−40 + 90) − 60 = 90. With 0, the same rows give
        // −40 + 90 = 50.
        _statement.bindLong(_argIndex, (long) (applyDateRangeFilter ? 1 : 0));
        _argIndex = 14;
        // Indices 14, 17 and 21 each choose a stock price. 1 uses closingStock ×
        // closingStockAvgRate, and any other value uses the stored closingStockValue; coalesce
        // turns a missing value into 0. All three are bound from the same parameter, so opening
        // and closing stock are always priced by the same rule.
        _statement.bindLong(_argIndex, (long) inventoryValuationAlgorithm);
        _argIndex = 15;
        // Indices 15 and 16 belong to the opening-stock select that runs only when rangeStart is
        // null, because of `? IS NULL`. It keeps one detail row per product, the one matched by
        // MIN(rowId), since SQLite fills bare columns from the row that met a lone MIN()
        // aggregate. Its totalPurchaseAmount is negated, so it offsets the positive amount carried
        // by the closing select.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 16;
        final String _tmp_10 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 17;
        _statement.bindLong(_argIndex, (long) inventoryValuationAlgorithm);
        _argIndex = 18;
        // Indices 18 to 20 drive the other opening select, which runs only when rangeStart is set
        // (`? IS NOT NULL`). It takes, per product, the MAX(rowId) row among rows created strictly
        // before rangeStart. Together with index 16, exactly one of the two opening selects can
        // return rows for any rangeStart value.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 19;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 20;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 21;
        // Indices 22 to 24 drive the closing select. It takes the MAX(rowId) row per product among
        // rows created on or before rangeEnd, or among all rows when rangeEnd is null. Its price
        // goes to closingStockValue and its totalPurchaseAmount is kept positive.
        _statement.bindLong(_argIndex, (long) inventoryValuationAlgorithm);
        _argIndex = 22;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 23;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 24;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 25;
        // Indices 25 to 29 filter purchase lines of products with enableInvoice = 0 by
        // PUE.createDate. Each line adds round(qty × baseRate, 2) to totalPurchaseAmount; for
        // example, 4 × 2.50 adds 10.00. The column in the closing-value position is written as `0
        // AS cogsAmt`, but UNION matches columns by position, so it feeds closingStockValue.
        final String _tmp_15 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 26;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 27;
        final String _tmp_17 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 28;
        final String _tmp_18 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 29;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 30;
        // Indices 30 to 34 do the same for purchase-return lines, whose rounded amount is negated.
        // A return of 2 × 5.00 therefore lowers the product's purchase total by 10.00 before the
        // product's costs are summed.
        final String _tmp_20 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 31;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 32;
        final String _tmp_22 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 33;
        final String _tmp_23 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 34;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 35;
        // Indices 35 to 40 filter ledger entries on accounts of type 8 that have a
        // TaxAccountEntity with taxType 2, isTaxCredit 0 and isUnclaimedTax 0, in ledgers of type
        // 2. drCrType 1 adds the amount and 2 subtracts it; any other value gives NULL, which SUM
        // skips. These rows are keyed by account, so each such account becomes its own line named
        // by nameOfAccount with an empty unit.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 36;
        final String _tmp_25 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 37;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 38;
        final String _tmp_27 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 39;
        final String _tmp_28 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 40;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 41;
        // Indices 41 to 46 open the '-Not Mentioned-' block. Ledger entries on type-1 accounts in
        // ledgers of type 10 feed saleAmount: drCrType 1 is negated and every other value is kept
        // positive. An entry of 30 with drCrType 1 therefore lowers the block's saleAmount by 30.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 42;
        final String _tmp_30 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 43;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 44;
        final String _tmp_32 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 45;
        final String _tmp_33 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 46;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        // Indices 47 to 51 add the ledger amounts of sales with invoiceGenerated = 0 to
        // saleAmount. This select has no orgId slot, so its group of five starts with the period
        // date.
        _argIndex = 47;
        final String _tmp_35 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 48;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 49;
        final String _tmp_37 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 50;
        final String _tmp_38 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 51;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        // Indices 52 to 56 add the ledger amounts of sale returns with invoiceProductAvailable = 0
        // to saleReturnAmount. Like the group before it, this group starts with the period date
        // and has no orgId slot.
        _argIndex = 52;
        final String _tmp_40 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 53;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 54;
        final String _tmp_42 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 55;
        final String _tmp_43 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_43 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_43);
        }
        _argIndex = 56;
        final String _tmp_44 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_44 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_44);
        }
        // Indices 57 to 62 send entries on type-3 accounts in ledgers of type 10 to cogsAmt, with
        // drCrType 2 negated. The range arm here is written as `>= ? AND <= ?` instead of BETWEEN.
        // That is the same inclusive test, so it still takes start and then end.
        _argIndex = 57;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 58;
        final String _tmp_45 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_45 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_45);
        }
        _argIndex = 59;
        final String _tmp_46 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_46 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_46);
        }
        _argIndex = 60;
        final String _tmp_47 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_47 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_47);
        }
        _argIndex = 61;
        final String _tmp_48 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_48 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_48);
        }
        _argIndex = 62;
        final String _tmp_49 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_49 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_49);
        }
        // Indices 63 to 67 add the ledger amounts of purchases with invoiceGenerated = 0 to
        // cogsAmt. The group begins with the period date.
        _argIndex = 63;
        final String _tmp_50 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_50 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_50);
        }
        _argIndex = 64;
        final String _tmp_51 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_51 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_51);
        }
        _argIndex = 65;
        final String _tmp_52 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_52 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_52);
        }
        _argIndex = 66;
        final String _tmp_53 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_53 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_53);
        }
        _argIndex = 67;
        final String _tmp_54 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_54 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_54);
        }
        _argIndex = 68;
        // Indices 68 to 73 close the sequence with purchase returns that have
        // invoiceProductAvailable = 0; their ledger amount is negated in cogsAmt. Index 73 must be
        // the last '?' in _sql, and it must match _argCount.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 69;
        final String _tmp_55 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_55 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_55);
        }
        _argIndex = 70;
        final String _tmp_56 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_56 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_56);
        }
        _argIndex = 71;
        final String _tmp_57 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_57 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_57);
        }
        _argIndex = 72;
        final String _tmp_58 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_58 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_58);
        }
        _argIndex = 73;
        final String _tmp_59 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_59 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_59);
        }
        // Room's check that this blocking read is not made from inside a suspending transaction.
        // It runs before beginTransaction, so a misuse fails before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // The query and the whole mapping loop run in one transaction. setTransactionSuccessful is
        // reached only after every row is mapped, and endTransaction in the outer finally runs
        // either way.
        this.database.beginTransaction();
        try {
            // Runs the bound statement. false asks DBUtil not to copy the cursor into memory, and
            // null passes no cancellation signal, so the read cannot be cancelled from outside
            // once it starts.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // These positions are fixed by the outer SELECT list: orderNo, name, unit,
                // saleAmount, saleReturnAmount, cogsAmount, grossProfitLoss, uniqueKey. They are
                // not looked up by column name, so reordering that list in _sql means changing
                // these constants too.
                final int _cursorIndexOforderNo = 0;
                final int _cursorIndexOfproductname = 1;
                final int _cursorIndexOfunit = 2;
                final int _cursorIndexOfsaleAmount = 3;
                final int _cursorIndexOfsaleReturnAmount = 4;
                final int _cursorIndexOfcogsAmount = 5;
                final int _cursorIndexOfgrossProfitLoss = 6;
                final int _cursorIndexOfuniqueKeyProduct = 7;
                // getCount() only sets the starting capacity. The loop adds exactly one entity per
                // cursor row, so an empty result gives an empty list, never null.
                final List<ProfitAndLossEntity> _result = new ArrayList<ProfitAndLossEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitAndLossEntity _item;
                    _item = new ProfitAndLossEntity();
                    final int _tmpOrderNo;
                    // orderNo is 1 for product, account and inventory rows and 3 for the '-Not
                    // Mentioned-' row. The outer GROUP BY is on uniqueKeyProduct, so orderNo, name
                    // and unit are bare columns that SQLite takes from one row of each group.
                    _tmpOrderNo = _cursor.getInt(_cursorIndexOforderNo);
                    _item.orderNo = _tmpOrderNo;
                    final String _tmpName;
                    // name is copied as null when the column is NULL, for example an inventory row
                    // whose InventoryEntity side of the LEFT JOIN did not match. No placeholder
                    // text is put in its place.
                    if (_cursor.isNull(_cursorIndexOfproductname)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfproductname);
                    }
                    _item.name = _tmpName;
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfunit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfunit);
                    }
                    _item.unit = _tmpUnit;
                    final double _tmpSaleAmount;
                    // The amount columns have no isNull branch. A sum made only of NULL values,
                    // such as a tax entry whose drCrType is neither 1 nor 2, is read through
                    // getDouble without any special handling.
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfsaleAmount);
                    _item.saleAmount = _tmpSaleAmount;
                    final double _tmpSaleReturnAmount;
                    _tmpSaleReturnAmount = _cursor.getDouble(_cursorIndexOfsaleReturnAmount);
                    _item.saleReturnAmount = _tmpSaleReturnAmount;
                    final double _tmpCogsAmount;
                    _tmpCogsAmount = _cursor.getDouble(_cursorIndexOfcogsAmount);
                    _item.cogsAmount = _tmpCogsAmount;
                    final double _tmpGrossProfitLoss;
                    // This column is the literal 0 in this method's query, so every returned
                    // entity carries grossProfitLoss 0.
                    _tmpGrossProfitLoss = _cursor.getDouble(_cursorIndexOfgrossProfitLoss);
                    _item.grossProfitLoss = _tmpGrossProfitLoss;
                    final String _tmpUniqueKey;
                    if (_cursor.isNull(_cursorIndexOfuniqueKeyProduct)) {
                        _tmpUniqueKey = null;
                    } else {
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfuniqueKeyProduct);
                    }
                    // uniqueKey holds the product key, the account key for tax rows, or the
                    // literal '---Not Mentioned---' for the ledger-only row. Callers can use that
                    // literal to pick out the extra row.
                    _item.uniqueKey = _tmpUniqueKey;
                    _result.add(_item);
                }
                // Marked successful only here, after the loop. An exception while mapping skips
                // this call, and endTransaction then closes the transaction without the success
                // mark.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before the statement is released and before endTransaction
                // runs, so the pooled statement is never reused while this cursor is still open.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds a per-client report. Product sales and returns, inventory movements of types 2 and 3,
     * and ledger-only sales and returns are summed by client key, with grossProfitLoss =
     * round(sale − return − cost, 2). Fixed rows follow for unmanaged purchases (orderNo 1),
     * reconciliation (2), inventory loss (3) and ledger-only amounts (4).
     */
    @Override
    public List<ProfitAndLossEntity> getProfitAndLoss(long orgId, Date rangeStartDate,
            Date rangeEndDate, Date periodStartDate) {
        // The CTE groups InventoryDetailsEntity rows by product and financial year label, taking
        // each row's year from startDate ≤ createdDate ≤ endDate. Its closingStockAvgRate is a
        // bare column taken from one row of that group. HAVING MAX(rowId) keeps a group only when
        // that maximum is non-zero and not NULL. Inventory rows join the CTE on product and on
        // their own createdDate lying inside that year. Without a match the rate is NULL, the cost
        // term is NULL, and SUM leaves it out.
        final String _sql = "WITH CTE AS (SELECT IDE.uniqueKeyProduct, IDE.closingStockAvgRate, FY.startDate, FY.endDate FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId= IE.uniqueKeyLineItemProduct  INNER JOIN FinancialYearEntity FY ON IDE.createdDate BETWEEN FY.startDate AND FY.endDate GROUP BY IDE.uniqueKeyProduct, FY.financialYearLabel HAVING MAX(rowId))SELECT 0 AS orderNo , name, '' AS unit , SUM(saleAmount) AS saleAmount , SUM(saleReturnAmount) AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,round(SUM(saleAmount)-SUM(saleReturnAmount)-SUM(cogsAmount),2) AS grossProfitLoss,uniqueKeyClient AS uniqueKey FROM(SELECT  CE.orgName AS name , round(SPE.qty * SPE.baseRate, 2) AS saleAmount, 0 AS saleReturnAmount,  0 AS cogsAmount , SE.uniqueKeyFKClient AS uniqueKeyClient FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE PE.orgId= ? AND PE.enableInvoice = 0 AND SE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ?  END  UNION ALL SELECT  CE.orgName AS name , 0 AS saleAmount, round(SRPE.qty * SRPE.baseRate, 2) AS saleReturnAmount,  0 AS cogsAmount , SRE.uniqueKeyFKClient AS uniqueKeyClient FROM SaleReturnProductEntity SRPE LEFT JOIN ProductEntity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN ClientEntity CE ON SRE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE PE.orgId= ? AND PE.enableInvoice = 0 AND SRE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ?  END  UNION ALL SELECT CE.orgName AS name, IE.rate * IE.quantity AS saleAmount ,0 AS saleReturnAmount ,(IE.quantity * CTE.closingStockAvgRate) AS cogsAmount, CE.uniqueKeyClient AS uniqueKeyClient FROM inventoryEntity IE \n" +
                "LEFT JOIN SalesEntity SE ON IE.uniqueKeyTransaction = SE.uniqueKeySales LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IE.type = 2 AND IE.orgId = ? AND IE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  IE.createdDate BETWEEN ? AND ? END UNION ALL SELECT CE.orgName AS name, 0 AS saleAmount , quantity * rate AS saleReturnAmount , -(IE.quantity * CTE.closingStockAvgRate) AS cogsAmount,CE.uniqueKeyClient AS uniqueKeyClient FROM inventoryEntity IE  LEFT JOIN SalesReturnMapping SRM ON IE.uniqueKeyLineItemProduct = SRM.uniqueSalesReturnLineItemId  LEFT JOIN SalesReturnEntity SRE ON IE.uniqueKeyTransaction = SRE.uniqueKeySalesReturn LEFT JOIN ClientEntity CE ON SRE.uniqueKeyFKClient = CE.uniqueKeyClient LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IE.type = 3 AND IE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? END AND IE.isPostCreatedDate=1 UNION ALL SELECT  CE.orgName AS name, LEE.amount AS saleAmount,0 AS saleReturnAmount, 0 AS cogsAmount, SE.uniqueKeyFKClient AS uniqueKeyClient FROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT CE.orgName AS name, 0 AS saleAmount ,LEE.amount  AS saleReturnAmount,0 AS cogsAmount, SRE.uniqueKeyFKClient AS uniqueKeyClient FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ClientEntity CE ON SRE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE SRE.orgId =? AND AE.accountType = 1 AND SRE.invoiceProductAvailable =0 AND SRE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END ) GROUP BY uniqueKeyClient UNION ALL SELECT 1 AS orderNo, 'Inventory Un-Managed Item' AS name, '' AS unit,  0 AS saleAmount , 0 AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,  0 AS grossProfitLoss, '---Inventory Un-Managed Item---' AS uniqueKey FROM(SELECT round(SUM(PPE.qty* PPE.rate),2) AS cogsAmount FROM PurchaseProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PRE ON PPE.uniqueKeyPurchase = PRE.uniqueKeyPurchase WHERE PE.enableInvoice =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END UNION ALL SELECT -round(SUM(PRPE.qty* PRPE.rate),2) AS cogsAmount FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END ) UNION ALL SELECT 2 AS orderNo , 'RECONCILE' AS name, '' AS unit,0 AS saleAmount, 0 AS saleReturnAmount, SUM((IDE.openingStock-IDE.closingStock) * CTE.closingStockAvgRate) AS cogsAmount , 0 AS grossProfitLoss , '----RECONCILE----' AS uniqueKey FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IDE.inventoryType =99 AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND IDE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  IDE.createdDate BETWEEN ? AND ? END UNION ALL SELECT 3 AS orderNo , 'INVENTORY LOSS' AS name, '' AS unit,0 AS saleAmount, 0 AS saleReturnAmount, SUM((IDE.openingStock-IDE.closingStock) * CTE.closingStockAvgRate) AS cogsAmount , 0 AS grossProfitLoss , '----RECONCILE----' AS uniqueKey FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IDE.inventoryType =88 AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND IDE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  IDE.createdDate BETWEEN ? AND ? END UNION ALL SELECT 4 AS orderNo,'-Not Mentioned-' AS name, '' AS unit, SUM(saleAmount) AS saleAmount,  0 AS saleReturnAmount,SUM(cogsAmount) AS cogsAmount,  SUM(saleAmount) -SUM(cogsAmount)  AS grossProfitLoss,'---Not Mentioned---' AS uniqueKey FROM( SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS saleAmount,0 AS cogsAmount FROM LedgerEntryEntity AS LEE \n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 1 AND LE.ledgerType = 10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount, CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount, LEE.amount AS cogsAmount FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PE.invoiceGenerated = 0 AND PE.createDate>= ? AND AE.accountType = 3 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount ,-LEE.amount AS cogsAmount FROM PurchaseReturnEntity PRE LEFT JOIN LedgerEntryEntity AS LEE ON PRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PRE.orgId =? AND AE.accountType = 3 AND PRE.invoiceProductAvailable =0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND PRE.createDate>= ? UNION ALL SELECT 0 AS saleAmount , (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount , (PRPE.qty*PPE.rate)-(PRPE.qty * PRPE.rate) AS cogsAmount from purchasereturnmapping PRM LEFT JOIN purchasereturnproductentity PRPE ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct LEFT JOIN purchaseproductentity PPE ON PRM.uniquePurchaseLineItemId = PPE.uniqueKeyPurchaseProduct LEFT JOIN PurchaseReturnEntity PRE ON PRM.uniquePurchaseReturnLineItemId = PRE.uniqueKeyPurchaseReturn WHERE PRE.createDate >= ? AND  CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END ) GROUP BY name ORDER BY orderNo, name COLLATE NOCASE ";
        // There are 88 placeholders. Besides the usual orgId, period, start and end groups,
        // indices 19 to 21 form a short group of three, and in the group at indices 72 to 77 the
        // period date comes last. When editing, check each select's WHERE rather than assuming the
        // common pattern.
        final int _argCount = 88;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 6 cover sale lines of products with enableInvoice = 0. Each line is valued
        // round(qty × baseRate, 2) and keyed by the sale's client. Example: qty 3 at 3.333 gives
        // round(9.999, 2) = 10.0 before the client sum.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 7;
        // Indices 7 to 12 cover return lines of the same products. They go into saleReturnAmount
        // and are keyed by the client on the return rather than by the original sale.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 8;
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 9;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 10;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 11;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 12;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 13;
        // Indices 13 to 18 cover inventory rows of type 2. They add rate × quantity to saleAmount
        // and quantity × the CTE rate to cogsAmount. Example: 4 units sold at 25 with a year rate
        // of 18 give sale 100 and cost 72.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 14;
        final String _tmp_10 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 15;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 16;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 17;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 18;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 19;
        // Indices 19 to 21 cover inventory rows of type 3 with isPostCreatedDate = 1: orgId, then
        // rangeEnd twice, for `? IS NULL` and `createdDate <= ?`. There is no period floor or
        // range start, so every such row up to rangeEnd counts, and all of them count when
        // rangeEnd is null. Each row adds quantity × rate to saleReturnAmount and subtracts
        // quantity × the CTE rate from cogsAmount.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 20;
        final String _tmp_15 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 21;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 22;
        // Indices 22 to 26 cover the ledger amounts of sales with invoiceGenerated = 0 on type-1
        // accounts, keyed by the sale's client. This group has no orgId slot and starts with the
        // period date.
        final String _tmp_17 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 23;
        final String _tmp_18 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 24;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 25;
        final String _tmp_20 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 26;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 27;
        // Indices 27 to 32 cover the ledger amounts of sale returns with invoiceProductAvailable =
        // 0, filtered by SRE.orgId. Summing per uniqueKeyClient follows this group. Example: sales
        // 500, returns 50 and cost 300.456 give grossProfitLoss round(149.544, 2) = 149.54.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 28;
        final String _tmp_22 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 29;
        final String _tmp_23 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 30;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 31;
        final String _tmp_25 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 32;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 33;
        // Indices 33 to 37 start the orderNo 1 row: purchase lines of enableInvoice = 0 products,
        // valued qty × rate and rounded once as a total. Indices 38 to 42 subtract purchase
        // returns in the same way. Both inner selects aggregate without GROUP BY, so each always
        // yields one row, which is NULL when nothing matched, and the outer SUM skips that NULL.
        final String _tmp_27 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 34;
        final String _tmp_28 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 35;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 36;
        final String _tmp_30 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 37;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 38;
        final String _tmp_32 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 39;
        final String _tmp_33 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 40;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        _argIndex = 41;
        final String _tmp_35 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 42;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 43;
        // Indices 43 to 48 cover the RECONCILE row. It sums (openingStock − closingStock) × the
        // CTE rate over details of inventoryType 99 where stock went down; for example, 10 to 7 at
        // rate 4 adds 12. It aggregates without GROUP BY, so the row is always present, with a
        // NULL cost when nothing matches.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 44;
        final String _tmp_37 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 45;
        final String _tmp_38 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 46;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        _argIndex = 47;
        final String _tmp_40 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 48;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 49;
        // Indices 49 to 54 cover the INVENTORY LOSS row, which uses the same formula for
        // inventoryType 88. It carries the same uniqueKey '----RECONCILE----', so only orderNo and
        // name tell the two rows apart.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 50;
        final String _tmp_42 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 51;
        final String _tmp_43 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_43 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_43);
        }
        _argIndex = 52;
        final String _tmp_44 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_44 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_44);
        }
        _argIndex = 53;
        final String _tmp_45 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_45 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_45);
        }
        _argIndex = 54;
        final String _tmp_46 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_46 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_46);
        }
        _argIndex = 55;
        // Indices 55 to 60 open the orderNo 4 row with entries on type-1 accounts in type-10
        // ledgers (drCrType 1 negated) feeding saleAmount. The GROUP BY name after this row's
        // union groups on a constant. When every inner select is empty there is no group, so the
        // row is absent instead of zero.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 56;
        final String _tmp_47 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_47 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_47);
        }
        _argIndex = 57;
        final String _tmp_48 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_48 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_48);
        }
        _argIndex = 58;
        final String _tmp_49 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_49 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_49);
        }
        _argIndex = 59;
        final String _tmp_50 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_50 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_50);
        }
        _argIndex = 60;
        final String _tmp_51 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_51 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_51);
        }
        _argIndex = 61;
        // Indices 61 to 66 send entries on type-3 accounts in type-10 ledgers to cogsAmount, with
        // drCrType 2 negated. The range arm is `>= ? AND <= ?`, still start and then end.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 62;
        final String _tmp_52 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_52 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_52);
        }
        _argIndex = 63;
        final String _tmp_53 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_53 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_53);
        }
        _argIndex = 64;
        final String _tmp_54 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_54 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_54);
        }
        _argIndex = 65;
        final String _tmp_55 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_55 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_55);
        }
        _argIndex = 66;
        final String _tmp_56 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_56 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_56);
        }
        _argIndex = 67;
        // Indices 67 to 71 add the ledger amounts of purchases with invoiceGenerated = 0 to
        // cogsAmount. This group has no orgId slot.
        final String _tmp_57 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_57 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_57);
        }
        _argIndex = 68;
        final String _tmp_58 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_58 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_58);
        }
        _argIndex = 69;
        final String _tmp_59 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_59 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_59);
        }
        _argIndex = 70;
        final String _tmp_60 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_60 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_60);
        }
        _argIndex = 71;
        final String _tmp_61 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_61 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_61);
        }
        _argIndex = 72;
        // Indices 72 to 77 cover purchase returns. In this select's WHERE the range CASE comes
        // before `PRE.createDate >= ?`, which is why index 77, not 73, carries periodStartDate.
        // Moving that clause in the SQL means moving this binding as well.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 73;
        final String _tmp_62 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_62 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_62);
        }
        _argIndex = 74;
        final String _tmp_63 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_63 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_63);
        }
        _argIndex = 75;
        final String _tmp_64 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_64 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_64);
        }
        _argIndex = 76;
        final String _tmp_65 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_65 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_65);
        }
        _argIndex = 77;
        final String _tmp_66 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_66 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_66);
        }
        _argIndex = 78;
        // Indices 78 to 83 cover tax entries: type-8 accounts with taxType 2 in ledgerType 2,
        // neither tax credit nor unclaimed. drCrType 1 adds and 2 subtracts. The orderNo 4 row's
        // grossProfitLoss is SUM(sale) − SUM(cost), without rounding and without returns.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 79;
        final String _tmp_67 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_67 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_67);
        }
        _argIndex = 80;
        final String _tmp_68 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_68 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_68);
        }
        _argIndex = 81;
        final String _tmp_69 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_69 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_69);
        }
        _argIndex = 82;
        final String _tmp_70 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_70 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_70);
        }
        _argIndex = 83;
        final String _tmp_71 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_71 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_71);
        }
        _argIndex = 84;
        // Indices 84 to 88 cover purchase-return mappings, which add (returned qty × purchase
        // rate) − (returned qty × return rate). Example: 2 units bought at 15 and returned at 12
        // add 6 to cogsAmount. This group has no orgId slot, and index 88 is the final '?'.
        final String _tmp_72 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_72 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_72);
        }
        _argIndex = 85;
        final String _tmp_73 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_73 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_73);
        }
        _argIndex = 86;
        final String _tmp_74 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_74 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_74);
        }
        _argIndex = 87;
        final String _tmp_75 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_75 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_75);
        }
        _argIndex = 88;
        final String _tmp_76 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_76 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_76);
        }
        this.database.assertNotSuspendingTransaction();
        // The same transaction bracket as the other report methods. The result is committed as
        // read only after the cursor has been fully mapped.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // These follow the outer SELECT list order. The client block and all four fixed
                // rows produce their columns in this same order, because UNION ALL matches columns
                // by position, not by alias.
                final int _cursorIndexOforderNo = 0;
                final int _cursorIndexOfname = 1;
                final int _cursorIndexOfunit = 2;
                final int _cursorIndexOfsaleAmount = 3;
                final int _cursorIndexOfsaleReturnAmount = 4;
                final int _cursorIndexOfcogsAmount = 5;
                final int _cursorIndexOfgrossProfitLoss = 6;
                final int _cursorIndexOfuniqueKey = 7;
                final List<ProfitAndLossEntity> _result = new ArrayList<ProfitAndLossEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitAndLossEntity _item;
                    _item = new ProfitAndLossEntity();
                    final int _tmpOrderNo;
                    // orderNo is 0 for client rows and 1 to 4 for the fixed rows, which is also
                    // the sort order, so client rows always come first. Within the same orderNo,
                    // names sort case-insensitively.
                    _tmpOrderNo = _cursor.getInt(_cursorIndexOforderNo);
                    _item.orderNo = _tmpOrderNo;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfname)) {
                        _tmpName = null;
                    } else {
                        // For client rows, name is ClientEntity.orgName from a LEFT JOIN. A sale
                        // whose client row does not match yields a NULL name, which is kept as
                        // null.
                        _tmpName = _cursor.getString(_cursorIndexOfname);
                    }
                    _item.name = _tmpName;
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfunit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfunit);
                    }
                    _item.unit = _tmpUnit;
                    final double _tmpSaleAmount;
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfsaleAmount);
                    _item.saleAmount = _tmpSaleAmount;
                    final double _tmpSaleReturnAmount;
                    _tmpSaleReturnAmount = _cursor.getDouble(_cursorIndexOfsaleReturnAmount);
                    _item.saleReturnAmount = _tmpSaleReturnAmount;
                    final double _tmpCogsAmount;
                    _tmpCogsAmount = _cursor.getDouble(_cursorIndexOfcogsAmount);
                    _item.cogsAmount = _tmpCogsAmount;
                    final double _tmpGrossProfitLoss;
                    _tmpGrossProfitLoss = _cursor.getDouble(_cursorIndexOfgrossProfitLoss);
                    // Only client rows and the orderNo 4 row carry a computed figure here. The
                    // unmanaged, RECONCILE and INVENTORY LOSS rows hold the literal 0.
                    _item.grossProfitLoss = _tmpGrossProfitLoss;
                    final String _tmpUniqueKey;
                    if (_cursor.isNull(_cursorIndexOfuniqueKey)) {
                        _tmpUniqueKey = null;
                    } else {
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfuniqueKey);
                    }
                    // The client key for client rows, or one of the fixed marker strings for the
                    // other rows. RECONCILE and INVENTORY LOSS share a marker, so this value alone
                    // does not tell those two rows apart.
                    _item.uniqueKey = _tmpUniqueKey;
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds a time-bucketed summary of sales, returns, purchases (including non-claimable tax),
     * expenses and, when applyDateRangeFilter is true, opening and closing stock values. Rows are
     * grouped by day, week or month according to reportFrequency and sorted in time order, with
     * one entity per bucket.
     */
    @Override
    public List<ProfitLossReportEntity> getProfitLossReport(long orgId,
            Date rangeStartDate, Date rangeEndDate, int reportFrequency,
            boolean applyDateRangeFilter, int inventoryValuationAlgorithm,
            Date periodStartDate) {
        // Every inner select emits the same nine columns, with zeros where it adds nothing, so the
        // outer SUMs simply add them per bucket. weekStart is date(createDate, 'weekday 0', '-6
        // day'): SQLite moves forward to the next Sunday (or stays on a Sunday) and steps back six
        // days to that week's Monday. weekEnd is that Sunday. A Wednesday, for instance, maps to
        // the Monday two days earlier and the Sunday four days later.
        final String _sql = "SELECT SUM(saleAmount) AS saleAmount, SUM(purchaseAmount) AS purchaseAmount, SUM(expenseAmount) AS expenseAmount, SUM(returnAmount) AS returnAmount, SUM(openingStockValue) AS openingStock, SUM(closingStockValue)  AS closingStock,  createDate, weekStart, weekEnd FROM (SELECT SUM(CASE  WHEN LEE.drCrType=1 THEN (-LEE.amount) WHEN LEE.drCrType=2 THEN  LEE.amount END) AS saleAmount,0 AS purchaseAmount,0 AS expenseAmount ,0 AS returnAmount, 0 AS openingStockValue, 0 AS closingStockValue,LE.createDate, date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd FROM LedgerEntryEntity AS LEE\n" +
                "LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId=? AND LE.createDate >= ? AND AE.accountType =  1 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END GROUP BY createDate UNION ALL SELECT 0 AS saleAmount,0 AS purchaseAmount,0 AS expenseAmount ,SUM(CASE  WHEN LEE.drCrType=1 THEN LEE.amount WHEN LEE.drCrType=2 THEN  -LEE.amount END) AS returnAmount , 0 AS openingStockValue, 0 AS closingStockValue, LE.createDate, date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd FROM LedgerEntryEntity AS LEE\n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger \n" +
                "LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount \n" +
                "WHERE AE.orgId=? AND  LE.createDate >= ?  AND AE.accountType =  1 AND LE.ledgerType = 26 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END GROUP BY createDate UNION ALL SELECT 0 AS saleAmount, 0 AS purchaseAmount, 0 AS expenseAmount,0 AS returnAmount,  SUM(openingStockValue) AS openingStockValue, SUM(closingStockValue) AS closingStockValue, createDate, weekStart, weekEnd FROM (SELECT MAX(rowId), 0 AS saleAmount, 0 AS purchaseAmount,0 AS expenseAmount,0 AS returnAmount, 0 AS openingStockValue,CASE WHEN ? = 1 THEN IDE.closingStock * IDE.closingStockAvgRate ELSE IDE.closingStockValue END AS closingStockValue, IE.createdDate AS createDate, date(IE.createdDate,'weekday 0', '-6 day') AS weekStart, date(IE.createdDate,'weekday 0', '0 day') AS weekEnd,IE.uniqueKeyProduct AS uniqueKeyProduct FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE IE.createdDate BETWEEN ? AND ? END GROUP BY IE.uniqueKeyProduct,createDate UNION ALL SELECT MIN(rowId), 0 AS saleAmount, 0 AS purchaseAmount,0 AS expenseAmount,0 AS returnAmount, CASE WHEN ? = 1 THEN IDE.openingStock * IDE.openingStockAvgRate ELSE IDE.openingStockValue END  AS openingStockValue, 0 AS closingStockValue, IE.createdDate AS createDate, date(IE.createdDate,'weekday 0', '-6 day') AS weekStart, date(IE.createdDate,'weekday 0', '0 day') AS weekEnd ,IE.uniqueKeyProduct AS uniqueKeyProduct FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE IE.createdDate BETWEEN ? AND ? END GROUP BY IE.uniqueKeyProduct,createDate) WHERE CASE WHEN ? =1 THEN 1 ELSE 0 END GROUP BY uniqueKeyProduct,createDate\n" +
                "UNION ALL SELECT 0 AS saleAmount, 0 AS purchaseAmount,0 AS expenseAmount,0 AS returnAmount, 0 AS openingStockValue, 0 AS closingStockValue, RE.createdDate AS createDate,date(RE.createdDate,'weekday 0', '-6 day') AS weekStart,\n" +
                "date(RE.createdDate,'weekday 0', '0 day') AS weekEnd FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE PE.enableInvoice = 1 AND CASE WHEN ? = 1 THEN 1 ELSE 0 END AND RE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE RE.createdDate BETWEEN ? AND ? END GROUP BY RE.createdDate UNION ALL\n" +
                "SELECT 0 AS saleAmount, SUM(amount) AS purchaseAmount,0 AS expenseAmount,0 AS returnAmount, 0 AS openingStockValue, 0 AS closingStockValue, createDate, weekStart, weekEnd FROM (SELECT (CASE  WHEN LEE.drCrType=2  THEN (-LEE.amount) WHEN LEE.drCrType=1  THEN  LEE.amount END) AS amount,LE.createDate, \n" +
                "date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd \n" +
                "FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId=? AND LE.createDate >= ? AND AE.accountType = 3  AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL\n" +
                "SELECT (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS amount,\n" +
                "LE.createDate AS createDate,  date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd \n" +
                "FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) GROUP BY createDate \n" +
                "UNION ALL SELECT 0 AS saleAmount, 0 AS purchaseAmount, SUM(amount) AS expenseAmount,0 AS returnAmount, 0 AS openingStockValue, 0 AS closingStockValue, createDate, weekStart, weekEnd FROM (SELECT (CASE WHEN LEE.drCrType=1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount ,LE.createDate AS createDate,date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd \n" +
                "FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ExpensesEntity AS EE ON  LE.uniqueKeyLedger = EE.uniqueKeyFkLedgerEntity LEFT JOIN ClientEntity AS CE ON  EE.uniqueKeyClientEntity = CE.uniqueKeyClient WHERE LE.orgId =? AND LE.createDate >= ? AND  CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END AND AE.orgId= ? AND AE.accountType = 5\n" +
                "UNION ALL SELECT (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS amount,\n" +
                "LE.createDate AS createDate,  date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd \n" +
                "FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END \n" +
                "AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=3 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) GROUP BY createDate) GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%m-%Y\", createDate) END  ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
        // There are 62 placeholders: ledger groups of six, two stock groups led by the valuation
        // mode, two flag slots, and six reportFrequency slots at the end that drive GROUP BY and
        // ORDER BY.
        final int _argCount = 62;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 6 cover sales from entries on type-1 accounts of any ledger type. drCrType
        // 1 is negated and 2 is kept positive, summed per createDate into saleAmount. Any other
        // drCrType gives NULL, which SUM skips.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 7;
        // Indices 7 to 12 cover the same accounts limited to ledgerType 26, with the signs
        // reversed (drCrType 1 positive), feeding returnAmount. Those entries also meet the sales
        // select's conditions, so they are counted there too, with the opposite sign.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 8;
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 9;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 10;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 11;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 12;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 13;
        // Index 13 chooses the closing price: 1 uses closingStock × closingStockAvgRate, and any
        // other value uses the stored closingStockValue. The select keeps, per product and
        // createdDate, the detail row with the largest rowId, because SQLite fills bare columns
        // from the row that met a lone MAX() aggregate.
        _statement.bindLong(_argIndex, (long) inventoryValuationAlgorithm);
        _argIndex = 14;
        // Indices 14 to 18 give orgId and the range for that closing select. The stock selects
        // have no period-date floor, so only the range limits them, and a null start or end lets
        // every date through.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 15;
        final String _tmp_10 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 16;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 17;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 18;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 19;
        // Indices 19 to 24 mirror indices 13 to 18 for opening stock. MIN(rowId) picks the first
        // detail row per product and day, and mode 1 uses openingStock × openingStockAvgRate.
        _statement.bindLong(_argIndex, (long) inventoryValuationAlgorithm);
        _argIndex = 20;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 21;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 22;
        final String _tmp_15 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 23;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 24;
        final String _tmp_17 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 25;
        // Index 25 gates the whole stock block. `CASE WHEN ? = 1 THEN 1 ELSE 0 END` used as a
        // WHERE keeps all its rows for true and none for false, so openingStock and closingStock
        // are 0 in every bucket when the flag is off. With it on, a product whose first row on a
        // day is valued 80 and last row 95 adds 80 and 95.
        _statement.bindLong(_argIndex, (long) (applyDateRangeFilter ? 1 : 0));
        _argIndex = 26;
        // Index 26 applies the same gate to the reconciliation select, which adds only zero
        // amounts plus its date and week bounds. With the flag on, a day with a reconciliation of
        // an enableInvoice = 1 product therefore still appears as a bucket even when it has no
        // other amounts.
        _statement.bindLong(_argIndex, (long) (applyDateRangeFilter ? 1 : 0));
        _argIndex = 27;
        // Indices 27 to 31 give the period floor and range on RE.createdDate for that
        // reconciliation select.
        final String _tmp_18 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 28;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 29;
        final String _tmp_20 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 30;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 31;
        final String _tmp_22 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 32;
        // Indices 32 to 37 cover purchases from type-3 account entries, with drCrType 1 positive
        // and 2 negated. They are summed per createDate into purchaseAmount together with the tax
        // group that follows.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 33;
        final String _tmp_23 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 34;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 35;
        final String _tmp_25 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 36;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 37;
        final String _tmp_27 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 38;
        // Indices 38 to 43 cover non-claimable tax entries on ledgerType 2, which are added to the
        // same purchase amounts before the per-date SUM. Example: a purchase entry of 100 and a
        // tax entry of 18 on one day give purchaseAmount 118.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 39;
        final String _tmp_28 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 40;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 41;
        final String _tmp_30 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 42;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 43;
        final String _tmp_32 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 44;
        // Indices 44 to 50 cover expense entries on type-5 accounts. This select tests both
        // LE.orgId (index 44) and AE.orgId (index 50), so orgId is bound on either side of the
        // five dates. drCrType 1 adds, 2 subtracts, and any other value adds.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 45;
        final String _tmp_33 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 46;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        _argIndex = 47;
        final String _tmp_35 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 48;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 49;
        final String _tmp_37 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 50;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 51;
        // Index 51 starts the non-claimable tax entries on ledgerType 3, which are added into
        // expenseAmount. Indices 52 to 56 are their period floor and range.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 52;
        final String _tmp_38 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 53;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        _argIndex = 54;
        final String _tmp_40 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 55;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 56;
        final String _tmp_42 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 57;
        // Indices 57 to 59 select the bucket key: 1 groups by createDate, 2 by weekStart, and 3 by
        // month as 'MM-YYYY' text from strftime. Any other value makes the CASE NULL for every
        // row, and GROUP BY puts all NULLs in one group, so the result collapses to a single row.
        _statement.bindLong(_argIndex, (long) reportFrequency);
        _argIndex = 58;
        _statement.bindLong(_argIndex, (long) reportFrequency);
        _argIndex = 59;
        _statement.bindLong(_argIndex, (long) reportFrequency);
        _argIndex = 60;
        // Indices 60 to 62 select the sort key. For 3 it uses 'YYYY-MM' rather than the grouping's
        // 'MM-YYYY', because only year-first text sorts in time order. createDate, weekStart and
        // weekEnd in the output are bare columns taken from one row of each bucket.
        _statement.bindLong(_argIndex, (long) reportFrequency);
        _argIndex = 61;
        _statement.bindLong(_argIndex, (long) reportFrequency);
        _argIndex = 62;
        _statement.bindLong(_argIndex, (long) reportFrequency);
        this.database.assertNotSuspendingTransaction();
        // The same transaction bracket as the other report methods. Nothing is written, and the
        // success mark is set only once every bucket has been mapped.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Nine columns in the outer SELECT order. openingStock and closingStock are the
                // aliased sums of the stock values, and the last three are text dates turned into
                // Date objects below.
                final int _cursorIndexOfSaleAmount = 0;
                final int _cursorIndexOfPurchaseAmount = 1;
                final int _cursorIndexOfExpenseAmount = 2;
                final int _cursorIndexOfReturnAmount = 3;
                final int _cursorIndexOfOpeningStock = 4;
                final int _cursorIndexOfClosingStock = 5;
                final int _cursorIndexOfCreateDate = 6;
                final int _cursorIndexOfWeekStart = 7;
                final int _cursorIndexOfWeekEnd = 8;
                final List<ProfitLossReportEntity> _result = new ArrayList<ProfitLossReportEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitLossReportEntity _item;
                    _item = new ProfitLossReportEntity();
                    final double _tmpSaleAmount;
                    // Each amount is the bucket's sum. A bucket made only of zero rows, such as
                    // one created by a reconciliation alone, maps to an entity whose amounts are
                    // all 0.
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfSaleAmount);
                    _item.setSaleAmount(_tmpSaleAmount);
                    final double _tmpPurchaseAmount;
                    _tmpPurchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
                    _item.setPurchaseAmount(_tmpPurchaseAmount);
                    final double _tmpExpenseAmount;
                    _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
                    _item.setExpenseAmount(_tmpExpenseAmount);
                    final double _tmpReturnAmount;
                    _tmpReturnAmount = _cursor.getDouble(_cursorIndexOfReturnAmount);
                    _item.setReturnAmount(_tmpReturnAmount);
                    final double _tmpOpeningStock;
                    _tmpOpeningStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
                    _item.setOpeningStock(_tmpOpeningStock);
                    final double _tmpClosingStock;
                    _tmpClosingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
                    _item.setClosingStock(_tmpClosingStock);
                    final Date _tmpCreateDate;
                    final String _tmp_43;
                    // createDate arrives as stored text, while weekStart and weekEnd are always
                    // 'YYYY-MM-DD' from date(). DateConverterYMD.toDate must accept both forms,
                    // and it receives null for a NULL column.
                    if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                        _tmp_43 = null;
                    } else {
                        _tmp_43 = _cursor.getString(_cursorIndexOfCreateDate);
                    }
                    _tmpCreateDate = DateConverterYMD.toDate(_tmp_43);
                    _item.setCreateDate(_tmpCreateDate);
                    final Date _tmpWeekStart;
                    final String _tmp_44;
                    if (_cursor.isNull(_cursorIndexOfWeekStart)) {
                        _tmp_44 = null;
                    } else {
                        _tmp_44 = _cursor.getString(_cursorIndexOfWeekStart);
                    }
                    // weekStart and weekEnd are filled for every frequency, not only the weekly
                    // one, so a daily or monthly bucket also carries the week bounds of whichever
                    // row SQLite kept for it.
                    _tmpWeekStart = DateConverterYMD.toDate(_tmp_44);
                    _item.setWeekStart(_tmpWeekStart);
                    final Date _tmpWeekEnd;
                    final String _tmp_45;
                    if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
                        _tmp_45 = null;
                    } else {
                        _tmp_45 = _cursor.getString(_cursorIndexOfWeekEnd);
                    }
                    _tmpWeekEnd = DateConverterYMD.toDate(_tmp_45);
                    _item.setWeekEnd(_tmpWeekEnd);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Lists sales invoice by invoice. Each sale with enableInvoice = 0 products gets its rounded
     * line total and the returns mapped to it. Then come one row per ledger-only sale entry, the
     * unmanaged purchase row (orderNo 1) and the ledger-only row (orderNo 3). The dates act only
     * as filters; rows are not bucketed by date.
     */
    @Override
    public List<ProfitAndLossEntity> getProfitAndLossByDate(long orgId,
            Date rangeStartDate, Date rangeEndDate,
            Date periodStartDate) {
        // The first select sums each invoice's lines and rounds once: lines of 10.004 and 10.004
        // give round(20.008, 2) = 20.01, where rounding each line would give 20.00. Its subquery,
        // aliased CTE but unrelated to any WITH clause, sums returned qty × baseRate per original
        // sale through SalesReturnMapping. An invoice with no matching returns gets NULL in
        // saleReturnAmount, because coalesce works only inside the subquery.
        final String _sql = "SELECT 0 AS orderNo, SE.salesFormatNumber AS name , PE.unit AS unit, round(SUM(SPE.qty * SPE.baseRate), 2) AS saleAmount,CTE.returnedAmt AS saleReturnAmount,  0 AS cogsAmount ,0 AS grossProfitLoss, SE.uniqueKeySales AS uniqueKey FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN (SELECT  coalesce(SUM(SRPE.qty * baseRate),0) AS returnedAmt , SRM.uniqueKeySales AS uniqueKeyInvoice  FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnMapping SRM ON SRPE.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn  LEFT JOIN productentity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE PE.enableInvoice =0 AND SRE.createDate >= ? AND CASE WHEN ? IS NULL  OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END GROUP BY uniqueKeySales) AS CTE ON SE.uniqueKeySales = CTE.uniqueKeyInvoice WHERE SE.createDate >= ? AND  PE.orgId= ? AND PE.enableInvoice = 0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END GROUP BY SE.uniqueKeySales UNION ALL SELECT 0 AS orderNo,SE.salesFormatNumber AS name, '' AS unit,LEE.amount AS saleAmount, SRE.saleReturnAmount AS saleReturnAmount, 0 AS cogsAmount ,0 AS grossProfitLoss, SE.uniqueKeySales AS uniqueKey FROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS saleReturnAmount, SRE.uniqueFKSaleEntity FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType = 1 AND LE.ledgerType = 26 AND SRE.invoiceProductAvailable =0 AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END GROUP BY SRE.uniqueFKSaleEntity ) AS SRE ON SE.uniqueKeySales = SRE.uniqueFKSaleEntity WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate>= ? AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT 1 AS orderNo , 'Inventory Un-Managed Item' AS name, '' AS unit , 0 AS saleAmount , 0 AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,0 AS grossProfitLoss, '---Inventory Un-Managed Item---' AS uniqueKey FROM(SELECT round(SUM(PPE.qty* PPE.baseRate),2) AS cogsAmount FROM PurchaseProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PRE ON PPE.uniqueKeyPurchase = PRE.uniqueKeyPurchase WHERE PRE.createDate >= ? AND  PE.enableInvoice =0 AND PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END UNION ALL SELECT -round(SUM(PRPE.qty* PRPE.baseRate),2) AS cogsAmount FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRE.createDate >= ? AND  PE.enableInvoice =0 AND PRE.orgId = ?  AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END )  UNION ALL SELECT 3 AS orderNo,'-Not Mentioned-' AS name, '' AS unit, SUM(saleAmount) AS saleAmount,  0 AS saleReturnAmount,SUM(cogsAmount) AS cogsAmount,  SUM(saleAmount) - SUM(cogsAmount) AS grossProfitLoss , '---Not Mentioned---' AS uniqueKey FROM( SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS saleAmount,0 AS cogsAmount FROM LedgerEntryEntity AS LEE \n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 1 AND LE.ledgerType = 10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount, CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount, LEE.amount AS cogsAmount FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PE.invoiceGenerated = 0 AND PE.createDate>= ? AND AE.accountType = 3 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount ,-LEE.amount AS cogsAmount FROM PurchaseReturnEntity PRE LEFT JOIN LedgerEntryEntity AS LEE ON PRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PRE.orgId =? AND AE.accountType = 3 AND PRE.invoiceProductAvailable =0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND PRE.createDate>= ? UNION ALL SELECT 0 AS saleAmount , (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END ) ORDER BY orderNo";
        // There are 62 placeholders. The return subquery's dates are bound before the outer
        // WHERE's because that subquery comes earlier in the statement.
        final int _argCount = 62;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 5 give the period floor and range on SRE.createDate for the per-invoice
        // return totals.
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        // Indices 6 to 11 give the period floor, orgId and range for the invoice lines themselves.
        // Here the period comes before orgId, the reverse of most groups, because `SE.createDate
        // >= ?` comes before `PE.orgId = ?` in this WHERE.
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 8;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 9;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 10;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 11;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 12;
        // Indices 12 to 16 feed the ledger-only return subquery, whose floor tests LE.createDate
        // while its range tests SRE.createDate. It sums ledger amounts of type-26 ledgers per
        // original sale. A ledger-only sale without such returns gets NULL in saleReturnAmount,
        // and there is one row per matching ledger entry, with no grouping.
        final String _tmp_10 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 13;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 14;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 15;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 16;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        // Arguments 17–21 fill `SE.createDate >= ?` and the range CASE in the WHERE of the
        // ledger-based invoice select, in period, start, end, start, end order.
        _argIndex = 17;
        final String _tmp_15 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 18;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 19;
        final String _tmp_17 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 20;
        final String _tmp_18 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 21;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 22;
        // Indices 22 to 27 cover unmanaged purchase lines valued qty × baseRate and rounded as one
        // total, filtered by PRE.orgId at index 23, which comes right after the floor.
        final String _tmp_20 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 23;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 24;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 25;
        final String _tmp_22 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 26;
        final String _tmp_23 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 27;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 28;
        // Indices 28 to 33 cover the matching purchase returns, which are subtracted. With
        // purchases of 120.50 and returns of 20.25, the orderNo 1 row shows 100.25. Both inner
        // selects always return one row, so the orderNo 1 row is always present.
        final String _tmp_25 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 29;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 30;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 31;
        final String _tmp_27 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 32;
        final String _tmp_28 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 33;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 34;
        // Indices 34 to 39 open the orderNo 3 row with ledger sales from type-1 accounts in
        // type-10 ledgers. Its grossProfitLoss is SUM(sale) − SUM(cost); for example, sales of 40
        // and costs of 15 give 25. It has no GROUP BY, so it appears even when nothing matches.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 35;
        final String _tmp_30 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 36;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 37;
        final String _tmp_32 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 38;
        final String _tmp_33 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 39;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        _argIndex = 40;
        // Indices 40 to 45 send entries on type-3 accounts in type-10 ledgers to cogsAmount, with
        // drCrType 2 negated and the range written as `>= ? AND <= ?`.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 41;
        final String _tmp_35 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 42;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 43;
        final String _tmp_37 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 44;
        final String _tmp_38 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 45;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        _argIndex = 46;
        // Indices 46 to 50 cover the ledger amounts of purchases with invoiceGenerated = 0. This
        // group has no orgId slot and starts with the period date.
        final String _tmp_40 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 47;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 48;
        final String _tmp_42 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 49;
        final String _tmp_43 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_43 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_43);
        }
        _argIndex = 50;
        final String _tmp_44 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_44 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_44);
        }
        _argIndex = 51;
        // Indices 51 to 56 cover purchase returns, with orgId first and the period date last
        // (index 56), because the floor follows the range CASE in this select's WHERE.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 52;
        final String _tmp_45 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_45 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_45);
        }
        _argIndex = 53;
        final String _tmp_46 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_46 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_46);
        }
        _argIndex = 54;
        final String _tmp_47 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_47 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_47);
        }
        _argIndex = 55;
        final String _tmp_48 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_48 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_48);
        }
        _argIndex = 56;
        final String _tmp_49 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_49 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_49);
        }
        _argIndex = 57;
        // Indices 57 to 62 cover non-claimable tax entries on ledgerType 2, the last group. Index
        // 62 is the final '?'.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 58;
        final String _tmp_50 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_50 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_50);
        }
        _argIndex = 59;
        final String _tmp_51 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_51 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_51);
        }
        _argIndex = 60;
        final String _tmp_52 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_52 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_52);
        }
        _argIndex = 61;
        final String _tmp_53 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_53 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_53);
        }
        _argIndex = 62;
        final String _tmp_54 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_54 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_54);
        }
        this.database.assertNotSuspendingTransaction();
        // The same transaction bracket as the other report methods. The list is returned only
        // after the success mark.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOforderNo = 0;
                final int _cursorIndexOfname = 1;
                final int _cursorIndexOfunit = 2;
                final int _cursorIndexOfsaleAmount = 3;
                final int _cursorIndexOfsaleReturnAmount = 4;
                final int _cursorIndexOfcogsAmount = 5;
                final int _cursorIndexOfgrossProfitLoss = 6;
                final int _cursorIndexOfuniqueKey = 7;
                final List<ProfitAndLossEntity> _result = new ArrayList<ProfitAndLossEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitAndLossEntity _item;
                    _item = new ProfitAndLossEntity();
                    final int _tmpOrderNo;
                    // Rows are ordered only by orderNo, so invoice rows (0) have no defined order
                    // among themselves, and the orderNo 1 and 3 rows come after them.
                    _tmpOrderNo = _cursor.getInt(_cursorIndexOforderNo);
                    _item.orderNo = _tmpOrderNo;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfname)) {
                        _tmpName = null;
                    } else {
                        // For invoice rows, name is the sale's salesFormatNumber. unit is a
                        // product unit taken from one line of a product invoice, and '' for
                        // ledger-only invoices and the fixed rows.
                        _tmpName = _cursor.getString(_cursorIndexOfname);
                    }
                    _item.name = _tmpName;
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfunit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfunit);
                    }
                    _item.unit = _tmpUnit;
                    final double _tmpSaleAmount;
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfsaleAmount);
                    _item.saleAmount = _tmpSaleAmount;
                    final double _tmpSaleReturnAmount;
                    // saleReturnAmount can be NULL for invoices without returns, because of the
                    // LEFT JOINed subqueries. It is read without a null check, like the other
                    // amounts.
                    _tmpSaleReturnAmount = _cursor.getDouble(_cursorIndexOfsaleReturnAmount);
                    _item.saleReturnAmount = _tmpSaleReturnAmount;
                    final double _tmpCogsAmount;
                    _tmpCogsAmount = _cursor.getDouble(_cursorIndexOfcogsAmount);
                    _item.cogsAmount = _tmpCogsAmount;
                    final double _tmpGrossProfitLoss;
                    _tmpGrossProfitLoss = _cursor.getDouble(_cursorIndexOfgrossProfitLoss);
                    _item.grossProfitLoss = _tmpGrossProfitLoss;
                    final String _tmpUniqueKey;
                    if (_cursor.isNull(_cursorIndexOfuniqueKey)) {
                        _tmpUniqueKey = null;
                    } else {
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfuniqueKey);
                    }
                    _item.uniqueKey = _tmpUniqueKey;
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Summarises sales per invoice key across inventory-managed products (enableInvoice = 1,
     * priced through the financial-year CTE), unmanaged product lines (enableInvoice = 0), and
     * ledger-only sales and returns. It then appends unmanaged purchases, reconciliation,
     * inventory loss and ledger-only rows. grossProfitLoss stays 0 on invoice rows, and HAVING
     * tests can drop the unmanaged and ledger-only rows.
     */
    @Override
    public List<ProfitAndLossEntity> getProfitAndLossSummary(long orgId,
            Date rangeStartDate, Date rangeEndDate,
            Date periodStartDate) {
        // Invoice rows are grouped by uniqueKey. That key is the transaction key for inventory
        // sales, the original sale key (via SalesReturnMapping or uniqueFKSaleEntity) for returns,
        // and uniqueKeySales for product and ledger sales. A return therefore lands on its sale's
        // row whenever those keys are equal. The last set operator is UNION, not UNION ALL, so
        // fully identical rows in the combined result are merged into one.
        final String _sql = "WITH CTE AS (SELECT IDE.uniqueKeyProduct, IDE.closingStockAvgRate, FY.startDate, FY.endDate FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId= IE.uniqueKeyLineItemProduct  INNER JOIN FinancialYearEntity FY ON IDE.createdDate BETWEEN FY.startDate AND FY.endDate GROUP BY IDE.uniqueKeyProduct, FY.financialYearLabel HAVING MAX(rowId))SELECT 0 AS orderNo , name , unit,SUM(saleAmount) AS saleAmount,SUM(returnedAmt) AS saleReturnAmount , SUM(cogsAmount) AS cogsAmount , 0 AS grossProfitLoss , uniqueKey FROM (SELECT IE.invoiceNo AS name, '' AS unit, IE.rate * IE.quantity AS saleAmount , 0 AS returnedAmt, IE.quantity * CTE.closingStockAvgRate  AS cogsAmount, 0 AS grossProfitLoss, IE.uniqueKeyTransaction AS uniqueKey FROM InventoryEntity IE\n" +
                "LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate \n" +
                "LEFT JOIN productentity PE ON IE.uniqueKeyProduct = PE.uniqueKeyProduct WHERE IE.type = 2 AND IE.createdDate>= ? AND PE.enableInvoice =1 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE IE.createdDate BETWEEN ? AND ? END  UNION ALL SELECT SE.salesFormatNumber AS name, '' AS unit, 0 AS saleAmount, quantity * IE.rate AS returnedAmt , -IE.quantity * CTE.closingStockAvgRate AS cogsAmount, 0 AS grossProfitLoss ,SRM.uniqueKeySales  AS uniqueKey FROM InventoryEntity IE LEFT JOIN SalesReturnMapping SRM ON IE.uniqueKeyLineItemProduct = SRM.uniqueSalesReturnLineItemId  LEFT JOIN productentity PE ON IE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SRM.uniqueKeySales = SE.uniqueKeySales LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IE.type = 3 AND IE.orgId =? AND IE.createdDate>= ? AND PE.enableInvoice =1 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE IE.createdDate BETWEEN ? AND ? END  UNION ALL SELECT SE.salesFormatNumber AS name , PE.unit AS unit, round(SPE.qty * SPE.baseRate, 2) AS saleAmount,0 AS returnedAmt,  0 AS cogsAmount ,0 AS grossProfitLoss, SE.uniqueKeySales AS uniqueKey FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SE.createDate >= ? AND  PE.orgId= ? AND PE.enableInvoice = 0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END  UNION ALL SELECT SE.salesFormatNumber AS name , PE.unit AS unit, 0 AS saleAmount, coalesce(SRPE.qty * baseRate,0) AS returnedAmt ,  0 AS cogsAmount ,0 AS grossProfitLoss, SRM.uniqueKeySales AS uniqueKey  FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnMapping SRM ON SRPE.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn  LEFT JOIN SalesEntity SE ON SRM.uniqueKeySales = SE.uniqueKeySales LEFT JOIN ProductEntity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE PE.enableInvoice =0 AND SRE.createDate >= ? AND CASE WHEN ? IS NULL  OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END UNION ALL SELECT SE.salesFormatNumber AS name, '' AS unit,LEE.amount AS saleAmount, 0 AS saleReturnAmount, 0 AS cogsAmount ,0 AS grossProfitLoss, SE.uniqueKeySales AS uniqueKey FROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate>= ? AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT SE.salesFormatNumber AS name, '' AS unit,0 AS saleAmount, LEE.amount AS saleReturnAmount, 0 AS cogsAmount ,0 AS grossProfitLoss, SRE.uniqueFKSaleEntity AS uniqueKey FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN SalesEntity AS SE ON SRE.uniqueFKSaleEntity = SE.uniqueKeySales WHERE AE.accountType = 1 AND LE.ledgerType = 26 AND SRE.invoiceProductAvailable =0 AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END )GROUP BY uniqueKey UNION ALL SELECT 1 AS orderNo , 'Inventory Un-Managed Item' AS name, '' AS unit , 0 AS saleAmount , 0 AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,0 AS grossProfitLoss, '---Inventory Un-Managed Item---' AS uniqueKey FROM(SELECT round(SUM(PPE.qty* PPE.rate),2) AS cogsAmount FROM PurchaseProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PRE ON PPE.uniqueKeyPurchase = PRE.uniqueKeyPurchase WHERE PE.enableInvoice =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END UNION ALL SELECT -round(SUM(PRPE.qty* PRPE.rate),2) AS cogsAmount FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PE.enableInvoice =0 AND PRE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END ) GROUP BY uniqueKey HAVING round(SUM(cogsAmount),2) !=0 UNION ALL SELECT 2 AS orderNo , 'RECONCILE' AS name, '' AS unit,0 AS saleAmount, 0 AS saleReturnAmount, SUM((IDE.openingStock-IDE.closingStock) * CTE.closingStockAvgRate) AS cogsAmount , 0 AS grossProfitLoss , '' AS uniqueKey FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IDE.inventoryType =99 AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND IDE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  IDE.createdDate BETWEEN ? AND ? END UNION ALL SELECT 3 AS orderNo , 'INVENTORY LOSS' AS name, '' AS unit,0 AS saleAmount, 0 AS saleReturnAmount, SUM((IDE.openingStock-IDE.closingStock) * CTE.closingStockAvgRate) AS cogsAmount , 0 AS grossProfitLoss , '' AS uniqueKey FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  LEFT JOIN CTE ON IE.uniqueKeyProduct = CTE.uniqueKeyProduct AND IE.createdDate BETWEEN CTE.startDate AND CTE.endDate WHERE IDE.inventoryType =88 AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND IDE.createdDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  IDE.createdDate BETWEEN ? AND ? END UNION SELECT 4 AS orderNo,'-Not Mentioned-' AS name, '' AS unit, SUM(saleAmount) AS saleAmount,  0 AS saleReturnAmount,SUM(cogsAmount) AS cogsAmount,  SUM(saleAmount) - SUM(cogsAmount) AS grossProfitLoss , '---Not Mentioned---' AS uniqueKey FROM( SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS saleAmount,0 AS cogsAmount FROM LedgerEntryEntity AS LEE \n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 1 AND LE.ledgerType = 10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount, CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount, LEE.amount AS cogsAmount FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PE.invoiceGenerated = 0 AND PE.createDate>= ? AND AE.accountType = 3 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount ,-LEE.amount AS cogsAmount FROM PurchaseReturnEntity PRE LEFT JOIN LedgerEntryEntity AS LEE ON PRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PRE.orgId =? AND AE.accountType = 3 AND PRE.invoiceProductAvailable =0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND PRE.createDate>= ? UNION ALL SELECT 0 AS saleAmount , (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END ) GROUP BY orderNo, uniqueKey HAVING saleAmount != 0 OR cogsAmount !=0 ORDER BY orderNo";
        // There are 83 placeholders. The first inventory group (indices 1 to 5) has no orgId slot,
        // so the first orgId binding is index 6.
        final int _argCount = 83;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 5 cover inventory rows of type 2 for enableInvoice = 1 products, valued
        // rate × quantity for sales and quantity × the CTE rate for cost. Example: 3 units at 20
        // with a year rate of 12 give sale 60 and cost 36.
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        // Indices 6 to 11 cover inventory rows of type 3 for the same products. quantity × rate
        // goes to returns and the CTE cost is negated, so returning one of those units at rate 12
        // lowers cost by 12. name comes from the original sale through SalesReturnMapping.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 7;
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 8;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 9;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 10;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 11;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 12;
        // Indices 12 to 17 cover sale lines of enableInvoice = 0 products. Each line is rounded to
        // two decimals before the invoice SUM, and the floor comes before orgId, as in the WHERE.
        final String _tmp_10 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 13;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 14;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 15;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 16;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 17;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 18;
        // Indices 18 to 22 cover return lines of those products, valued coalesce(qty × baseRate,
        // 0), so a missing rate counts as 0. They are keyed by the original sale through the
        // mapping.
        final String _tmp_15 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 19;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 20;
        final String _tmp_17 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 21;
        final String _tmp_18 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 22;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        // Arguments 23–27 fill `SE.createDate >= ?` and the range CASE of ledger-only sales.
        // Arguments 28–32 are ledger-only returns (ledgerType 26), whose first test is
        // LE.createDate and whose range is on SRE.createDate.
        _argIndex = 23;
        final String _tmp_20 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 24;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 25;
        final String _tmp_22 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 26;
        final String _tmp_23 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 27;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 28;
        final String _tmp_25 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 29;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 30;
        final String _tmp_27 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 31;
        final String _tmp_28 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 32;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 33;
        // Indices 33 to 42 cover the unmanaged row: purchases minus returns at qty × rate. Its
        // HAVING round(SUM(cogsAmount), 2) != 0 drops the row when the net rounds to zero or is
        // NULL. Example: purchases of 10.001 round to 10.00, returns of 10.00 subtract that, and
        // the net 0 produces no row.
        final String _tmp_30 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 34;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 35;
        final String _tmp_32 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 36;
        final String _tmp_33 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 37;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        _argIndex = 38;
        final String _tmp_35 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 39;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 40;
        final String _tmp_37 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 41;
        final String _tmp_38 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 42;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        _argIndex = 43;
        // Indices 43 to 48 cover the RECONCILE row for inventoryType 99. Its uniqueKey is '',
        // which it shares with the INVENTORY LOSS row. It has no GROUP BY or HAVING, so it is
        // always present, with a NULL cost when nothing matches.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 44;
        final String _tmp_40 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 45;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 46;
        final String _tmp_42 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 47;
        final String _tmp_43 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_43 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_43);
        }
        _argIndex = 48;
        final String _tmp_44 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_44 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_44);
        }
        _argIndex = 49;
        // Indices 49 to 54 cover the INVENTORY LOSS row for inventoryType 88, which uses the same
        // (opening − closing) × rate formula over details where stock fell.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 50;
        final String _tmp_45 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_45 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_45);
        }
        _argIndex = 51;
        final String _tmp_46 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_46 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_46);
        }
        _argIndex = 52;
        final String _tmp_47 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_47 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_47);
        }
        _argIndex = 53;
        final String _tmp_48 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_48 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_48);
        }
        _argIndex = 54;
        final String _tmp_49 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_49 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_49);
        }
        _argIndex = 55;
        // Indices 55 to 60 start the orderNo 4 row, which is grouped by its constant orderNo and
        // uniqueKey. When none of its inner selects returns a row there is no group, so the row is
        // absent. Its HAVING compares saleAmount and cogsAmount with zero, so a group where both
        // are zero is also not returned.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 56;
        final String _tmp_50 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_50 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_50);
        }
        _argIndex = 57;
        final String _tmp_51 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_51 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_51);
        }
        _argIndex = 58;
        final String _tmp_52 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_52 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_52);
        }
        _argIndex = 59;
        final String _tmp_53 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_53 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_53);
        }
        _argIndex = 60;
        final String _tmp_54 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_54 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_54);
        }
        _argIndex = 61;
        // Indices 61 to 66 cover type-3 accounts in type-10 ledgers, and indices 67 to 71 cover
        // purchases with invoiceGenerated = 0. Both feed the orderNo 4 row's cogsAmount.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 62;
        final String _tmp_55 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_55 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_55);
        }
        _argIndex = 63;
        final String _tmp_56 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_56 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_56);
        }
        _argIndex = 64;
        final String _tmp_57 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_57 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_57);
        }
        _argIndex = 65;
        final String _tmp_58 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_58 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_58);
        }
        _argIndex = 66;
        final String _tmp_59 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_59 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_59);
        }
        _argIndex = 67;
        final String _tmp_60 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_60 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_60);
        }
        _argIndex = 68;
        final String _tmp_61 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_61 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_61);
        }
        _argIndex = 69;
        final String _tmp_62 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_62 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_62);
        }
        _argIndex = 70;
        final String _tmp_63 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_63 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_63);
        }
        _argIndex = 71;
        final String _tmp_64 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_64 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_64);
        }
        _argIndex = 72;
        // Indices 72 to 77 cover purchase returns, with the period date last. Indices 78 to 83 are
        // the non-claimable tax entries that end the sequence.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 73;
        final String _tmp_65 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_65 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_65);
        }
        _argIndex = 74;
        final String _tmp_66 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_66 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_66);
        }
        _argIndex = 75;
        final String _tmp_67 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_67 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_67);
        }
        _argIndex = 76;
        final String _tmp_68 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_68 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_68);
        }
        _argIndex = 77;
        final String _tmp_69 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_69 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_69);
        }
        _argIndex = 78;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 79;
        final String _tmp_70 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_70 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_70);
        }
        _argIndex = 80;
        final String _tmp_71 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_71 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_71);
        }
        _argIndex = 81;
        final String _tmp_72 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_72 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_72);
        }
        _argIndex = 82;
        final String _tmp_73 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_73 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_73);
        }
        _argIndex = 83;
        final String _tmp_74 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_74 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_74);
        }
        this.database.assertNotSuspendingTransaction();
        // The same transaction bracket as the other report methods. The cursor is closed and the
        // statement released before the transaction ends.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOforderNo = 0;
                final int _cursorIndexOfname = 1;
                final int _cursorIndexOfunit = 2;
                final int _cursorIndexOfsaleAmount = 3;
                final int _cursorIndexOfsaleReturnAmount = 4;
                final int _cursorIndexOfcogsAmount = 5;
                final int _cursorIndexOfgrossProfitLoss = 6;
                final int _cursorIndexOfuniqueKey = 7;
                final List<ProfitAndLossEntity> _result = new ArrayList<ProfitAndLossEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitAndLossEntity _item;
                    _item = new ProfitAndLossEntity();
                    final int _tmpOrderNo;
                    // orderNo is 0 for invoice rows, 1 for unmanaged purchases, 2 for reconcile, 3
                    // for loss and 4 for ledger-only. ORDER BY orderNo alone leaves invoice rows
                    // in no set order.
                    _tmpOrderNo = _cursor.getInt(_cursorIndexOforderNo);
                    _item.orderNo = _tmpOrderNo;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfname)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfname);
                    }
                    _item.name = _tmpName;
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfunit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfunit);
                    }
                    _item.unit = _tmpUnit;
                    final double _tmpSaleAmount;
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfsaleAmount);
                    _item.saleAmount = _tmpSaleAmount;
                    final double _tmpSaleReturnAmount;
                    _tmpSaleReturnAmount = _cursor.getDouble(_cursorIndexOfsaleReturnAmount);
                    _item.saleReturnAmount = _tmpSaleReturnAmount;
                    final double _tmpCogsAmount;
                    _tmpCogsAmount = _cursor.getDouble(_cursorIndexOfcogsAmount);
                    _item.cogsAmount = _tmpCogsAmount;
                    final double _tmpGrossProfitLoss;
                    _tmpGrossProfitLoss = _cursor.getDouble(_cursorIndexOfgrossProfitLoss);
                    // This is 0 on every row except the orderNo 4 row, where it is SUM(saleAmount)
                    // − SUM(cogsAmount).
                    _item.grossProfitLoss = _tmpGrossProfitLoss;
                    final String _tmpUniqueKey;
                    if (_cursor.isNull(_cursorIndexOfuniqueKey)) {
                        _tmpUniqueKey = null;
                    } else {
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfuniqueKey);
                    }
                    _item.uniqueKey = _tmpUniqueKey;
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A per-client variant without inventory rows. Sales of enableInvoice = 0 products and
     * ledger-only sales and returns are summed per client, with grossProfitLoss = round(SUM(sale)
     * − SUM(cost), 2). The unmanaged purchase row (orderNo 1) and the ledger-only row (orderNo 3)
     * follow, sorted by orderNo and case-insensitive name.
     */
    @Override
    public List<ProfitAndLossEntity> getProfitAndLossDetails(long orgId,
            Date rangeStartDate, Date rangeEndDate,
            Date periodStartDate) {
        // The first select totals each client's sale lines and attaches that client's return total
        // from a subquery keyed by uniqueKeyFKClient. Every row in a client's group joins the same
        // subquery row, so the bare returnedAmt is that client's total. The client gross subtracts
        // only cost: sales 300, returns 40 and cost 180 give grossProfitLoss 120, while
        // saleReturnAmount still shows 40.
        final String _sql = "SELECT 0 AS orderNo , name, '' AS unit , SUM(saleAmount) AS saleAmount , SUM(saleReturnAmount) AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,round(SUM(saleAmount)-SUM(cogsAmount),2) AS grossProfitLoss,uniqueKeyClient AS uniqueKey FROM(SELECT  CE.orgName AS name , round(SUM(SPE.qty * SPE.baseRate), 2) AS saleAmount,CTE.returnedAmt AS saleReturnAmount,  0 AS cogsAmount , SE.uniqueKeyFKClient AS uniqueKeyClient FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN (SELECT coalesce(SUM(SRPE.qty * baseRate),0) AS returnedAmt , SRE.uniqueKeyFKClient AS uniqueKeyFKClient  FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnMapping SRM ON SRPE.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN productentity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE PE.enableInvoice =0 AND SRE.createDate >=? AND  CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END GROUP BY uniqueKeyFKClient) AS CTE ON SE.uniqueKeyFKClient = CTE.uniqueKeyFKClient LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE PE.orgId= ? AND SE.createDate >=? AND PE.enableInvoice = 0 AND CASE WHEN ? IS NULL OR ? IS NULL  THEN 1 ELSE SE.createDate BETWEEN ? AND ? END GROUP BY SE.uniqueKeyFKClient UNION ALL SELECT CE.orgName AS name, LEE.amount AS saleAmount,0 AS saleReturnAmount, 0 AS cogsAmount, SE.uniqueKeyFKClient AS uniqueKeyClient FROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate >=? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END UNION ALL SELECT CE.orgName AS name, 0 AS saleAmount ,LEE.amount AS saleReturnAmount,0 AS cogsAmount, SRE.uniqueKeyFKClient AS uniqueKeyClient FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ClientEntity CE ON SRE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE SRE.orgId =? AND AE.accountType = 1 AND SRE.invoiceProductAvailable =0 AND SRE.createDate >=? AND CASE WHEN ? IS NULL  OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END ) GROUP BY uniqueKeyClient UNION ALL SELECT 1 AS orderNo , 'Inventory Un-Managed Item' AS name, '' AS unit , 0 AS saleAmount , 0 AS saleReturnAmount,round(SUM(cogsAmount),2) AS cogsAmount,0 AS grossProfitLoss, '---Inventory Un-Managed Item---' AS uniqueKey FROM(SELECT round(SUM(PPE.qty* PPE.baseRate),2) AS cogsAmount FROM PurchaseProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PRE ON PPE.uniqueKeyPurchase = PRE.uniqueKeyPurchase WHERE PRE.createDate >= ? AND  PE.enableInvoice =0 AND PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END UNION ALL SELECT -round(SUM(PRPE.qty* PRPE.baseRate),2) AS cogsAmount FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRE.createDate >= ? AND  PE.enableInvoice =0 AND PRE.orgId = ?  AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END )  UNION ALL SELECT 3 AS orderNo,'-Not Mentioned-' AS name, '' AS unit, SUM(saleAmount) AS saleAmount,  0 AS saleReturnAmount,SUM(cogsAmount) AS cogsAmount,  0 AS grossProfitLoss,'---Not Mentioned---' AS uniqueKey FROM( SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS saleAmount,0 AS cogsAmount FROM LedgerEntryEntity AS LEE \n" +
                "LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 1 AND LE.ledgerType = 10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount, CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount, LEE.amount AS cogsAmount FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PE.invoiceGenerated = 0 AND PE.createDate>= ? AND AE.accountType = 3 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END UNION ALL SELECT 0 AS saleAmount ,-LEE.amount AS cogsAmount FROM PurchaseReturnEntity PRE LEFT JOIN LedgerEntryEntity AS LEE ON PRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE PRE.orgId =? AND AE.accountType = 3 AND PRE.invoiceProductAvailable =0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND PRE.createDate>= ? UNION ALL SELECT 0 AS saleAmount , (CASE WHEN LEE.drCrType= 1  THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) END) AS cogsAmount FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 8 AND TAE.taxType = 2 AND LE.ledgerType=2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 AND CASE \n" +
                "WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT 0 AS saleAmount , (PRPE.qty*PPE.rate)-(PRPE.qty * PRPE.rate) AS cogsAmount from purchasereturnmapping PRM LEFT JOIN purchasereturnproductentity PRPE ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct LEFT JOIN purchaseproductentity PPE ON PRM.uniquePurchaseLineItemId = PPE.uniqueKeyPurchaseProduct LEFT JOIN PurchaseReturnEntity PRE ON PRM.uniquePurchaseReturnLineItemId = PRE.uniqueKeyPurchaseReturn WHERE PRE.createDate >= ? AND  CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END ) ORDER BY orderNo, name COLLATE NOCASE ";
        // There are 68 placeholders. The last group (indices 64 to 68) belongs to the
        // purchase-return mapping select and has no orgId slot.
        final int _argCount = 68;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Indices 1 to 5 give the floor and range for the per-client return subquery, which comes
        // before the outer WHERE in the statement.
        final String _tmp = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        // Indices 6 to 11 give orgId, then the period floor and range on SE.createDate for the
        // client's sale lines. round(..., 2) is applied to each client's total, not to each line.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 7;
        final String _tmp_5 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 8;
        final String _tmp_6 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 9;
        final String _tmp_7 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_7 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 10;
        final String _tmp_8 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_8 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 11;
        final String _tmp_9 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_9 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 12;
        // Indices 12 to 16 cover ledger-only sales with invoiceGenerated = 0, one row per ledger
        // entry before the client grouping.
        final String _tmp_10 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_10 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 13;
        final String _tmp_11 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_11 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 14;
        final String _tmp_12 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_12 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 15;
        final String _tmp_13 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_13 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 16;
        final String _tmp_14 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_14 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 17;
        // Indices 17 to 22 cover ledger-only returns, filtered by SRE.orgId, feeding
        // saleReturnAmount for the return's client.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 18;
        final String _tmp_15 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_15 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 19;
        final String _tmp_16 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_16 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 20;
        final String _tmp_17 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_17 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 21;
        final String _tmp_18 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_18 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_18);
        }
        _argIndex = 22;
        final String _tmp_19 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_19 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex = 23;
        // Indices 23 to 28 and 29 to 34 cover unmanaged purchases and purchase returns at qty ×
        // baseRate, each with PRE.orgId after its floor. Both inner selects always return one row,
        // so the orderNo 1 row is always present, with a NULL cost when nothing matched.
        final String _tmp_20 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_20 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex = 24;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 25;
        final String _tmp_21 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_21 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex = 26;
        final String _tmp_22 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_22 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex = 27;
        final String _tmp_23 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_23 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex = 28;
        final String _tmp_24 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_24 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex = 29;
        final String _tmp_25 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_25 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex = 30;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 31;
        final String _tmp_26 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_26 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex = 32;
        final String _tmp_27 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_27 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_27);
        }
        _argIndex = 33;
        final String _tmp_28 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_28 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_28);
        }
        _argIndex = 34;
        final String _tmp_29 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_29 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_29);
        }
        _argIndex = 35;
        // Indices 35 to 40 start the orderNo 3 row, whose grossProfitLoss is the literal 0 here.
        // Its union has no GROUP BY above it, so the row is always present, even when every inner
        // select is empty.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 36;
        final String _tmp_30 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_30 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_30);
        }
        _argIndex = 37;
        final String _tmp_31 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_31 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_31);
        }
        _argIndex = 38;
        final String _tmp_32 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_32 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_32);
        }
        _argIndex = 39;
        final String _tmp_33 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_33 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_33);
        }
        _argIndex = 40;
        final String _tmp_34 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_34 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_34);
        }
        _argIndex = 41;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 42;
        final String _tmp_35 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_35 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_35);
        }
        _argIndex = 43;
        final String _tmp_36 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_36 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_36);
        }
        _argIndex = 44;
        final String _tmp_37 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_37 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_37);
        }
        _argIndex = 45;
        final String _tmp_38 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_38 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_38);
        }
        _argIndex = 46;
        final String _tmp_39 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_39 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_39);
        }
        _argIndex = 47;
        // Indices 47 to 51 cover purchases with invoiceGenerated = 0. Indices 52 to 57 cover
        // purchase returns, with the period date last at index 57.
        final String _tmp_40 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_40 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_40);
        }
        _argIndex = 48;
        final String _tmp_41 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_41 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_41);
        }
        _argIndex = 49;
        final String _tmp_42 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_42 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_42);
        }
        _argIndex = 50;
        final String _tmp_43 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_43 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_43);
        }
        _argIndex = 51;
        final String _tmp_44 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_44 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_44);
        }
        _argIndex = 52;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 53;
        final String _tmp_45 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_45 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_45);
        }
        _argIndex = 54;
        final String _tmp_46 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_46 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_46);
        }
        _argIndex = 55;
        final String _tmp_47 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_47 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_47);
        }
        _argIndex = 56;
        final String _tmp_48 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_48 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_48);
        }
        _argIndex = 57;
        final String _tmp_49 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_49 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_49);
        }
        _argIndex = 58;
        // Indices 58 to 63 cover non-claimable tax entries on ledgerType 2, feeding the orderNo 3
        // row's cogsAmount.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 59;
        final String _tmp_50 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_50 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_50);
        }
        _argIndex = 60;
        final String _tmp_51 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_51 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_51);
        }
        _argIndex = 61;
        final String _tmp_52 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_52 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_52);
        }
        _argIndex = 62;
        final String _tmp_53 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_53 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_53);
        }
        _argIndex = 63;
        final String _tmp_54 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_54 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_54);
        }
        _argIndex = 64;
        // Indices 64 to 68 cover purchase-return mappings, which add (qty × purchase rate) − (qty
        // × return rate); for example, 2 units at 15 returned at 12 add 6. Index 68 is the final
        // '?'.
        final String _tmp_55 = DateConverterYMD.toStringDate(periodStartDate);
        if (_tmp_55 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_55);
        }
        _argIndex = 65;
        final String _tmp_56 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_56 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_56);
        }
        _argIndex = 66;
        final String _tmp_57 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_57 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_57);
        }
        _argIndex = 67;
        final String _tmp_58 = DateConverterYMD.toStringDate(rangeStartDate);
        if (_tmp_58 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_58);
        }
        _argIndex = 68;
        final String _tmp_59 = DateConverterYMD.toStringDate(rangeEndDate);
        if (_tmp_59 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_59);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // The same transaction bracket as the other report methods. The success mark is set only
        // after the loop finishes.
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOforderNo = 0;
                final int _cursorIndexOfname = 1;
                final int _cursorIndexOfunit = 2;
                final int _cursorIndexOfsaleAmount = 3;
                final int _cursorIndexOfsaleReturnAmount = 4;
                final int _cursorIndexOfcogsAmount = 5;
                final int _cursorIndexOfgrossProfitLoss = 6;
                final int _cursorIndexOfuniqueKey = 7;
                final List<ProfitAndLossEntity> _result = new ArrayList<ProfitAndLossEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProfitAndLossEntity _item;
                    _item = new ProfitAndLossEntity();
                    final int _tmpOrderNo;
                    _tmpOrderNo = _cursor.getInt(_cursorIndexOforderNo);
                    // orderNo is 0 for client rows, 1 for unmanaged purchases and 3 for the
                    // ledger-only row. Names sort case-insensitively within each orderNo, so 'b'
                    // sorts before 'C', unlike a plain binary sort.
                    _item.orderNo = _tmpOrderNo;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfname)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfname);
                    }
                    _item.name = _tmpName;
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfunit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfunit);
                    }
                    _item.unit = _tmpUnit;
                    final double _tmpSaleAmount;
                    _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfsaleAmount);
                    _item.saleAmount = _tmpSaleAmount;
                    final double _tmpSaleReturnAmount;
                    _tmpSaleReturnAmount = _cursor.getDouble(_cursorIndexOfsaleReturnAmount);
                    _item.saleReturnAmount = _tmpSaleReturnAmount;
                    final double _tmpCogsAmount;
                    _tmpCogsAmount = _cursor.getDouble(_cursorIndexOfcogsAmount);
                    _item.cogsAmount = _tmpCogsAmount;
                    final double _tmpGrossProfitLoss;
                    _tmpGrossProfitLoss = _cursor.getDouble(_cursorIndexOfgrossProfitLoss);
                    // Computed per client as the rounded difference of sale and cost sums, and 0
                    // for both fixed rows.
                    _item.grossProfitLoss = _tmpGrossProfitLoss;
                    final String _tmpUniqueKey;
                    if (_cursor.isNull(_cursorIndexOfuniqueKey)) {
                        _tmpUniqueKey = null;
                    } else {
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfuniqueKey);
                    }
                    _item.uniqueKey = _tmpUniqueKey;
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
