/*
 * Stores SaleProductEntity line rows and builds sales, payment and product reports over one
 * RoomDatabase, as the ReportDao implementation. Writes insert, delete, rename or re-own lines,
 * each in its own transaction, through one insertion adapter and four reusable statements that the
 * constructor prepares and each call acquires and releases. Reports net sales against negated
 * returns, adding payments and capital transactions for client ledgers, and roll rows up by
 * client, product or period. Date-filtered reports share an inclusive fromDate–toDate range,
 * ignored when either end is null or empty, plus an optional floatDate lower bound. Where present,
 * a reportType of 1, 2 or 3 buckets by create date, week or month.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.database.converters.DateConverter;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.ReturnProductsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Each instance method checks assertNotSuspendingTransaction before touching the database. Reads
 * use a pooled RoomSQLiteQuery whose slot count must equal the number of ? marks in its SQL, and
 * run through DBUtil.query. In every read the cursor column indexes are fixed numbers taken from
 * the order of the SELECT list. Reordering or adding a selected column therefore means renumbering
 * the matching _cursorIndexOf constants by hand.
 */
public final class SaleProductDaoImpl implements ReportDao {
  /**
   * The database that every statement, query and transaction here runs against. It is set once by
   * the constructor and shared by all calls.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE writer shared by insertSaleProduct and insertSaleProducts. It binds
   * one entity at a time through the bind method defined in the constructor.
   */
  private final EntityInsertionAdapter<SaleProductEntity> __insertionAdapterOfSaleProductEntity;

  /**
   * Prepared DELETE keyed on uniqueKeyFKSale, used by deleteBySaleId. Every acquire must be paired
   * with a release so the compiled statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySaleId;

  /**
   * Prepared UPDATE run by deleteByOrgId. Its single parameter is the orgId written into rows that
   * still carry 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrgId;

  /**
   * Prepared DELETE with no WHERE clause and no parameters, used by delete(). Nothing is bound
   * before it executes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Prepared rename used by updateSaleProduct. Parameter 1 is the new productName, 2 the
   * uniqueKeyFKProduct to match and 3 the orgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleProduct;

  /**
   * Only builds the writer and statement objects; no SQL runs here. Every createQuery string is
   * fixed text, and values reach the database only through the bind calls made by the individual
   * methods.
   */
  public SaleProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleProductEntity = new EntityInsertionAdapter<SaleProductEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE removes any row that collides on a unique or primary key and inserts
        // the new one, so saving an existing line overwrites all 21 columns instead of failing.
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign a fresh key when the id
        // column is an integer primary key. A nonzero id is stored as given and replaces the row
        // that already has it.
        return "INSERT OR REPLACE INTO `SaleProductEntity` (`saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SaleProductEntity value) {
        // Slots 1 to 21 follow the column list in createQuery one for one. Adding or moving a
        // column means changing the list and these indexes together, or values land in the wrong
        // columns. Slot 1 is the value the nullif above inspects.
        stmt.bindLong(1, value.getSaleProductEntityId());
        stmt.bindLong(2, value.getSaleId());
        stmt.bindLong(3, value.getProductId());
        // Each nullable String field is bound as NULL when absent, because bindString does not
        // accept null. Primitive fields such as ids, amounts and flags are bound directly and can
        // never be NULL in the row.
        if (value.getUniqueKeyFKProduct() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKProduct());
        }
        if (value.getUniqueKeyFKSale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKSale());
        }
        if (value.getUniqueKeySaleProduct() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeySaleProduct());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductName());
        }
        // Quantity and rate go in as REAL values through bindDouble, so a fractional quantity such
        // as 2.5 keeps its fraction.
        stmt.bindDouble(8, value.getQty());
        stmt.bindDouble(9, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnit());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProductCode());
        }
        stmt.bindDouble(13, value.getTaxRate());
        // Slot 14 fills the `discount` column from getDiscountPercentage, slot 15 the separate
        // discount amount and slot 16 the integer discountFlag. The column name and the getter
        // name differ, so keep this pairing when editing either side.
        stmt.bindDouble(14, value.getDiscountPercentage());
        stmt.bindDouble(15, value.getDiscountAmount());
        stmt.bindLong(16, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppliedTax());
        }
        stmt.bindDouble(18, value.getTotal());
        // baseRate goes into slot 19. orgId goes into slot 20 and is the value that the orgId
        // filters in every query below compare against.
        stmt.bindDouble(19, value.getBaseRate());
        stmt.bindLong(20, value.getOrgId());
        // listItemCustomField is the last slot, 21. It is stored as text when present and as NULL
        // otherwise.
        if (value.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getListItemCustomField());
        }
      }
    };
    // Matches lines by the sale's string key uniqueKeyFKSale, not by the numeric saleId column
    // that the insert also stores.
    this.__preparedStmtOfDeleteBySaleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaleProductEntity WHERE uniqueKeyFKSale = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE orgId = 0 clause matches only an exact 0. Rows whose orgId is NULL are left
        // unchanged, because NULL = 0 is not true in SQL.
        final String _query = "UPDATE SaleProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, executing this removes every SaleProductEntity row for every
        // orgId.
        final String _query = "DELETE FROM SaleProductEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaleProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames lines by product key within one orgId. productName is the only column changed on
        // the matched rows.
        final String _query = "UPDATE SaleProductEntity SET productName =? WHERE uniqueKeyFKProduct=? AND orgId =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed for this DAO. The Date values it handles are converted by
    // direct calls to DateConverter inside the query methods.
    return Collections.emptyList();
  }

  @Override
  public long insertSaleProduct(final SaleProductEntity saleProductEntity) {
    // The single insert runs in its own transaction so it commits as one unit. The id is captured
    // inside the transaction and returned only after the commit in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row. Under the REPLACE rule that
      // is the id of the new row, even when an older conflicting row was removed first.
      long _result = __insertionAdapterOfSaleProductEntity.insertAndReturnId(saleProductEntity);
      // Marking success before endTransaction is what makes the commit happen. If the insert
      // throws, this line is skipped, endTransaction in finally rolls back, and the exception
      // reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSaleProducts(final List<SaleProductEntity> saleProductEntities) {
    // All entities are written inside one transaction, so within it either the whole list is
    // stored or, if any insert throws, none of it is kept. An empty list opens and commits a
    // transaction that writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleProductEntity.insert(saleProductEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySaleId(final String uniqueKeyFKSale) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. The outer finally releases it for the next
    // caller even if beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySaleId.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL. Since uniqueKeyFKSale = NULL is never true in SQL, a null
    // argument deletes nothing rather than failing.
    if (uniqueKeyFKSale == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKSale);
    }
    // The two nested try blocks split the cleanup: the inner one always ends the transaction, the
    // outer one always returns the statement.
    try {
      __db.beginTransaction();
      try {
        // The affected-row count from executeUpdateDelete is not passed back, so the method
        // reports nothing about how many lines matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySaleId.release(_stmt);
    }
  }

  @Override
  public void deleteBySaleIds(final List<String> uniqueKeyFKSale) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because the number of ? marks must equal the list size. For
    // three keys the text becomes DELETE FROM SaleProductEntity WHERE uniqueKeyFKSale IN(?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SaleProductEntity WHERE uniqueKeyFKSale IN(");
    // a null list still gets one placeholder, bound to NULL below
    final int _inputSize = uniqueKeyFKSale == null ? 1 : uniqueKeyFKSale.size();
    // An empty list appends no placeholders and gives IN(), which SQLite accepts as an empty set,
    // so nothing is deleted. A very long list can exceed SQLite's limit on bound parameters and
    // fail when the statement is compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled per call instead of coming from a shared statement, since its
    // text varies with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeyFKSale == null) {
      // With that single NULL the test reads uniqueKeyFKSale IN (NULL), which is never true, so a
      // null list deletes nothing.
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in list order starting at slot 1. A null entry binds NULL and matches no
      // row, and a repeated key just matches the same rows again.
      for (String _item : uniqueKeyFKSale) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Lines of all listed sales are removed in one transaction, so a failure part-way leaves every
    // listed sale's lines in place.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Assigns the given orgId to every row whose orgId is still 0.
  @Override
  public void deleteByOrgId(final long orgId) {
    // Only rows still at 0 change. After a first call, a later call with another orgId affects
    // only rows written with 0 since then, and passing 0 itself leaves the table as it was.
    __db.assertNotSuspendingTransaction();
    // The prepared UPDATE is acquired here and released in the outer finally, whatever happens
    // inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByOrgId.release(_stmt);
    }
  }

  @Override
  public void delete() {
    // Clears the whole table for every organization in one transaction. The shared statement is
    // released even if the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public long getSaleProductCount(final String uniqueKeyFKProduct, final long orgId) {
    // Counts line rows, not distinct sales: a product on three lines spread over two sales gives
    // 3. Both the product key and the orgId must match.
    final String _sql = "Select COUNT(*) FROM SaleProductEntity WHERE uniqueKeyFKProduct =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null product key binds NULL, and uniqueKeyFKProduct = NULL is never true, so the result is
    // 0.
    if (uniqueKeyFKProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKProduct);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the read with no cancellation signal, and the false flag turns off cursor
    // copying.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns exactly one row, so the 0 fallback applies only if the cursor
      // comes back empty anyway.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both even when
      // reading throws. The released query object must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countSales() {
    // Counts line rows whose orgId is 0 or NULL. deleteByOrgId rewrites only the rows holding 0,
    // so rows with a NULL orgId remain in this count after it runs.
    final String _sql = "SELECT COUNT(*) FROM SaleProductEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a per-client ledger of payments received, sales and sales returns, plus capital
   * transactions when showAllAccounts is true, bucketed by the period that reportType selects.
   * Each output row sums netAmount, grossAmount and payment for one uniqueId in one period. Rows
   * come back ordered by period, then by name ignoring case. Example: in one period, a client with
   * sales of 500, a return of 120 and payments of 300 yields netAmount 380 and payment 300.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getCashPaymentReport(final long orgId,
      final int reportType, final String fromDate, final String toDate,
      final boolean showAllAccounts, final int accountType, final Date floatDate) {
    // Four SELECTs are joined with UNION ALL and re-summed by the outer query. Payment rows feed
    // only payment. Sales rows add amount and productAmount to netAmount and grossAmount, return
    // rows add those amounts negated, and capital rows add transactionAmount to netAmount.
    // weekStart moves to the next Sunday ('weekday 0', which keeps a Sunday as it is) and steps
    // back six days. So a Wednesday gets the Monday two days earlier as weekStart and the
    // following Sunday as weekEnd. month_year is strftime's month-then-year label.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM("
            + "SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart, date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year"
            + " FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient"
            + " WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 1 AND PE.transactionType IN(0)"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId"
            + " UNION ALL SELECT SE.uniqueKeyFKClient AS uniqueId, C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount, 0 AS payment, SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year"
            + " FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SE.organizationId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId"
            + " UNION ALL SELECT SRE.uniqueKeyFKClient AS uniqueId, C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount, 0 AS payment, SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year"
            + " FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SRE.orgId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId"
            + " UNION ALL SELECT  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,   CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment ,  CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year"
            + " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE"
            + " LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity"
            + " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP"
            + " LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo"
            + " WHERE CTP.capitalTransactionType= 15 AND ?=1"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END,uniqueId)"
            + "GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId"
            + " ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC, name COLLATE NOCASE ASC";
    // 64 slots, one per ? in the SQL above. The payment branch takes 16: orgId, accountType,
    // showAllAccounts, eight range slots, two floatDate slots and three grouping slots. The sales,
    // return and capital branches take 14 each, starting with one org or flag slot. The outer
    // GROUP BY and the ORDER BY take three each. Any change to the SQL means recounting and
    // renumbering every bind below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 64);
    // Slot 1 restricts payments to orgId. Slots 2 and 3 feed ( PE.accountType != 16 OR ? = 0 OR ?
    // = 1 ), so payments with accountType 16 are kept only when the accountType argument is 0 or
    // showAllAccounts is true. Other payments always pass that test. Only payments with crDrType 1
    // and transactionType 0 enter this branch at all.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    // Slots 4 to 11 fill the range test in the order from, from, to, to, from, to, from, to. If
    // either bound is null or empty, the first CASE arm yields 1 and the range is ignored.
    // Otherwise a row passes only when fromDate <= createDate <= toDate, both ends inclusive. A
    // row whose date is NULL fails once both bounds are set.
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 12 and 13 both carry floatDate converted by DateConverter.toTimestamp, converted again
    // for each slot. When the conversion gives null, this extra lower bound is off. Otherwise only
    // payments with dateOfPayment on or after it remain, in addition to the range test.
    _argIndex = 12;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 13;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 14 to 16 choose the payment branch's grouping key: 1 groups by the raw createDate
    // value, 2 by weekStart and 3 by month_year. Any other reportType makes the CASE NULL for
    // every row, so each uniqueId collapses into one group spanning the whole filtered range.
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 16;
    _statement.bindLong(_argIndex, reportType);
    // Slot 17 opens the sales branch, which filters SalesEntity on organizationId rather than an
    // orgId column. Slots 18 to 25 repeat the range pattern against the sale's createDate.
    _argIndex = 17;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 25;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 26 and 27 apply floatDate as a lower bound on the sale's createDate.
    _argIndex = 26;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 27;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slots 28 to 30 group the sales branch. They must carry the same reportType as every other
    // grouping slot, so that all branches are bucketed the same way before the outer merge.
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    // Slot 31 filters SalesReturnEntity by its orgId. This branch negates amount and
    // productAmount, so a return of 120 lowers the client's netAmount by 120 in the outer sum.
    _argIndex = 31;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 34;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 35;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 36;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 37;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 38;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 39;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 40 and 41 apply floatDate to the return's createDate.
    _argIndex = 40;
    final String _tmp_4 = DateConverter.toTimestamp(floatDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 41;
    final String _tmp_5 = DateConverter.toTimestamp(floatDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    // Slots 42 to 44 group the return branch by period and uniqueId.
    _argIndex = 42;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 43;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 44;
    _statement.bindLong(_argIndex, reportType);
    // Slot 45 fills the ?=1 in the capital branch, so capital transactions of
    // capitalTransactionType 15 appear only when showAllAccounts is true. Their uniqueId is the
    // account's uniqueKeyFKOtherTable when that is not empty, otherwise the account's own key.
    // Their payment is 0 in the first case and SUM(paymentAmt) in the second. The outer GROUP BY
    // merges such a row with any other branch row that has the same uniqueId and period.
    _argIndex = 45;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    _argIndex = 46;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 47;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 48;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 49;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 50;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 51;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 52;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 53;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 54 and 55 apply floatDate to the capital transaction's createdDate. Here the inner
    // subquery LEFT JOINs LINKWITHPAYMENTENTITY before grouping by transaction key. For a key held
    // by one row, paymentAmt is therefore transactionAmount times the number of matching link
    // rows, or transactionAmount alone when none match: a 200 transaction with three links gives
    // 600.
    _argIndex = 54;
    final String _tmp_6 = DateConverter.toTimestamp(floatDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 55;
    final String _tmp_7 = DateConverter.toTimestamp(floatDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // Slots 56 to 58 group the capital branch by period and uniqueId before it joins the union.
    _argIndex = 56;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 57;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 58;
    _statement.bindLong(_argIndex, reportType);
    // Slots 59 to 61 re-group the whole union by period and uniqueId. This is where one client's
    // payment, sale, return and capital rows for the same period merge into a single output row.
    _argIndex = 59;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 60;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 61;
    _statement.bindLong(_argIndex, reportType);
    // Slots 62 to 64 sort by period. In month mode the sort key is rebuilt year-first with
    // strftime, because month-first labels would sort January of a later year ahead of December of
    // an earlier one.
    _argIndex = 62;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 63;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 64;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    // The read starts only after every one of the 64 slots has been bound. The cursor is consumed
    // completely inside the try below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These fixed indexes match the outer SELECT order: uniqueId, name, netAmount, grossAmount,
      // payment, createDate, weekStart, weekEnd, month_year.
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // The list is presized to the cursor's row count. One entity is filled per result row in
      // cursor order, so the SQL ORDER BY is the order callers see.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        // String columns are null-checked first so NULL values pass through as null. name is NULL,
        // for example, when a payment or sale has no matching ClientEntity in the LEFT JOIN.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        // In week or month mode, createDate, weekStart and weekEnd come from whichever row SQLite
        // chose for the group. createDate may therefore be any date inside the period, while
        // weekStart and weekEnd agree for the whole week.
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the 64-slot query returned to the pool in finally, even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces the same four-branch client ledger as getCashPaymentReport, but groups by uniqueId
   * before period and orders by name first, so each client's periods appear together in period
   * order. The capital subquery here reads CapitalTransactionEntity without the link join.
   * paymentAmt is therefore just the summed transactionAmount for that transaction key.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getBankPaymentReport(final long orgId,
      final int reportType, final String fromDate, final String toDate,
      final boolean showAllAccounts, final int accountType, final Date floatDate) {
    // Branch filters and the week and month columns match the cash query. Three things differ:
    // uniqueId comes first in each GROUP BY, the payment branch's floatDate test is written
    // against createDate, and the capital subquery has no LINKWITHPAYMENTENTITY join.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM("
            + "SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year"
            + " FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient"
            + " WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 1 AND PE.transactionType IN(0)"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " UNION ALL SELECT SE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount, 0 AS payment, SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year"
            + " FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SE.organizationId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY uniqueId, CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " UNION ALL SELECT SRE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount, 0 AS payment, SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year"
            + " FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SRE.orgId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY uniqueId, CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " UNION ALL SELECT  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount, CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment , CTP.createdDate AS createDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year"
            + " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE "
            + " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP"
            + " LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo"
            + " WHERE CTP.capitalTransactionType= 15 AND ?=1"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END"
            + " GROUP BY uniqueId, CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)"
            + "GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " ORDER BY name COLLATE NOCASE ASC, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // 64 slots in the same order as the cash report, so the bind block below is slot-for-slot the
    // same. That is 16 for payments, 14 each for sales, returns and capital rows, then 3 outer
    // grouping and 3 ordering slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 64);
    // Slots 1 to 3: the payments' orgId, then the accountType argument and showAllAccounts flag
    // that decide whether payments with accountType 16 are kept.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    // Slots 4 to 11 hold the payment range test. An empty string for either bound switches the
    // range off exactly as null does.
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 12 and 13 set the floatDate lower bound for payments. A null conversion result
    // disables it.
    _argIndex = 12;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 13;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 14 to 16 finish the payment branch's GROUP BY uniqueId, period bucket.
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 16;
    _statement.bindLong(_argIndex, reportType);
    // Slot 17 is the sales branch's organizationId. Slots 18 to 27 repeat the range and floatDate
    // filters against the sale's createDate.
    _argIndex = 17;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 25;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 26;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 27;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slots 28 to 30 group sales per client and period.
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    // Slot 31 starts the return branch, whose negated amounts offset the same client's sales in
    // the outer sum.
    _argIndex = 31;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 34;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 35;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 36;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 37;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 38;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 39;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 40;
    final String _tmp_4 = DateConverter.toTimestamp(floatDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 41;
    final String _tmp_5 = DateConverter.toTimestamp(floatDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 42;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 43;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 44;
    _statement.bindLong(_argIndex, reportType);
    // Slot 45 gates the capital branch on showAllAccounts. With false, ?=1 fails and no capital
    // rows enter the union.
    _argIndex = 45;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    _argIndex = 46;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 47;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 48;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 49;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 50;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 51;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 52;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 53;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 54 and 55 bound the capital transactions' createdDate from below by floatDate.
    _argIndex = 54;
    final String _tmp_6 = DateConverter.toTimestamp(floatDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 55;
    final String _tmp_7 = DateConverter.toTimestamp(floatDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // Slots 56 to 58 group the capital branch by uniqueId and period.
    _argIndex = 56;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 57;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 58;
    _statement.bindLong(_argIndex, reportType);
    // Slots 59 to 61 merge all branches per uniqueId and period in the outer query.
    _argIndex = 59;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 60;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 61;
    _statement.bindLong(_argIndex, reportType);
    // Slots 62 to 64 give the period sort key that follows name. In month mode it is year-first,
    // so months stay chronological within each client.
    _argIndex = 62;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 63;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 64;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes follow the same nine-column outer SELECT as the cash report, so the same
      // mapping applies.
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // Rows arrive sorted by name ignoring case, with NULL names first as SQLite sorts them
      // ascending, then by period within each name.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces period totals across all clients. Branches group by period and uniqueId as in the
   * cash report, but the outer query groups by period only. Each result row therefore sums every
   * client's payments, sales and returns for one period, plus capital transactions when
   * showAllAccounts is true. uniqueId and name on each row come from whichever branch row SQLite
   * picks for that group.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReport(final long orgId,
      final int reportType, final String fromDate, final String toDate,
      final boolean showAllAccounts, final int accountType, final Date floatDate) {
    // Apart from the outer GROUP BY and an ORDER BY on the period alone, this SQL matches
    // getCashPaymentReport. That includes the link join that multiplies paymentAmt by the number
    // of matching link rows.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM("
            + "SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 AS netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year"
            + " FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient"
            + " WHERE PE.orgId = ? AND ( PE.accountType !=16 OR ? = 0 OR ?=1) AND PE.crDrType= 1 AND PE.transactionType IN(0)"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId"
            + " UNION ALL SELECT SE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount,0 AS payment,SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year"
            + " FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SE.organizationId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId"
            + " UNION ALL SELECT SRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount,0 AS payment,SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year"
            + " FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SRE.orgId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId"
            + " UNION ALL SELECT  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment ,  CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year"
            + " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE"
            + " LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity"
            + " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP"
            + " LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo"
            + " WHERE CTP.capitalTransactionType= 15 AND ?=1"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END,  uniqueId)"
            + "GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // Still 64 slots: the outer GROUP BY keeps three placeholders (59 to 61) and the ORDER BY
    // three (62 to 64), even though uniqueId is no longer part of the outer grouping.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 64);
    // Slots 1 to 3 filter payments by orgId and by the accountType and showAllAccounts pair.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    // Slots 4 to 11: the payment date range, inclusive at both ends and ignored if either bound is
    // null or empty.
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 12 and 13 compare floatDate directly with PE.dateOfPayment.
    _argIndex = 12;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 13;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 14 to 16 bucket payments per period and client before the outer merge.
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 16;
    _statement.bindLong(_argIndex, reportType);
    // Slot 17 opens the sales branch. Slots 18 to 27 repeat the range and floatDate filters for
    // the sale's createDate.
    _argIndex = 17;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 25;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 26;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 27;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    // Slot 31 opens the return branch, whose negated amounts reduce each period's net total.
    _argIndex = 31;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 34;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 35;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 36;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 37;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 38;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 39;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 40;
    final String _tmp_4 = DateConverter.toTimestamp(floatDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 41;
    final String _tmp_5 = DateConverter.toTimestamp(floatDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 42;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 43;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 44;
    _statement.bindLong(_argIndex, reportType);
    // Slot 45: capital rows enter only when showAllAccounts is true.
    _argIndex = 45;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    _argIndex = 46;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 47;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 48;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 49;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 50;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 51;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 52;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 53;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 54;
    final String _tmp_6 = DateConverter.toTimestamp(floatDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 55;
    final String _tmp_7 = DateConverter.toTimestamp(floatDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // Slots 56 to 58 group the capital branch by period and account.
    _argIndex = 56;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 57;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 58;
    _statement.bindLong(_argIndex, reportType);
    // Slots 59 to 61 collapse the union to one row per period. With a reportType outside 1 to 3
    // the key is NULL for every row, and the whole filtered range becomes a single row.
    _argIndex = 59;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 60;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 61;
    _statement.bindLong(_argIndex, reportType);
    // Slots 62 to 64 order the periods ascending, with month labels rebuilt year-first so they
    // sort chronologically.
    _argIndex = 62;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 63;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 64;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // One entity per period. Here netAmount is that period's sales minus returns plus capital
      // amounts, summed over all clients.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces whole-range totals per client. Every branch and the outer query group by uniqueId
   * only, so reportType buckets nothing and serves only as a secondary sort key. Example: a client
   * with sales of 500 and 250, one return of 120 and payments of 300 in range gets one row with
   * netAmount 630 and payment 300.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByName(final long orgId,
      final int reportType, final String fromDate, final String toDate,
      final boolean showAllAccounts, final int accountType, final Date floatDate) {
    // Branches mirror the bank report's SQL, including the capital subquery without the link join,
    // but drop the period from every GROUP BY. The createDate, weekStart, weekEnd and month_year
    // columns are still selected and come from one row SQLite picks per group.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM("
            + "SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year"
            + " FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient"
            + " WHERE PE.orgId = ? AND  ( PE.accountType !=16 OR ? = 0 OR ?=1) AND  PE.crDrType= 1 AND PE.transactionType IN(0)"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY uniqueId"
            + " UNION ALL SELECT SE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount,0 AS payment,SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year"
            + " FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SE.organizationId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY  uniqueId"
            + " UNION ALL SELECT SRE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount,0 AS payment,SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year"
            + " FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient"
            + " WHERE SRE.orgId = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END"
            + " GROUP BY  uniqueId"
            + " UNION ALL SELECT  CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN AE.uniqueKeyFKOtherTable ELSE AE.uniqueKeyOfAccount END AS uniqueId , AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount, CASE WHEN AE.uniqueKeyFKOtherTable IS NOT '' THEN 0 ELSE SUM(paymentAmt) END AS payment , CTP.createdDate AS createDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year"
            + " FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE"
            + " GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP"
            + " LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo"
            + " WHERE CTP.capitalTransactionType= 15 AND ?=1"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE CTP.createdDate >= ? END "
            + " GROUP BY uniqueId)"
            + "GROUP BY uniqueId"
            + " ORDER BY name COLLATE NOCASE ASC,  CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate)  END ASC";
    // 49 slots: 13 for payments, 11 each for sales, returns and capital rows, and 3 for the ORDER
    // BY period key. There are no grouping slots, which is why this numbering differs from the
    // period-based reports.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 49);
    // Slots 1 to 3: payment orgId and the accountType and showAllAccounts filter.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    // Slots 4 to 11: payment date range.
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 12 and 13: floatDate for payments. No grouping slots follow them.
    _argIndex = 12;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 13;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slot 14 is already the sales organizationId, because no reportType slots sit between
    // branches in this query. Slots 15 to 24 are its range and floatDate.
    _argIndex = 14;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 22;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 23;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 24;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slot 25 opens the return branch. Slots 26 to 35 filter returns by date.
    _argIndex = 25;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 28;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 29;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 30;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 31;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 34;
    final String _tmp_4 = DateConverter.toTimestamp(floatDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 35;
    final String _tmp_5 = DateConverter.toTimestamp(floatDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    // Slot 36 gates the capital branch on showAllAccounts. Slots 37 to 46 filter capital rows by
    // createdDate.
    _argIndex = 36;
    _statement.bindLong(_argIndex, showAllAccounts ? 1 : 0);
    _argIndex = 37;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 38;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 39;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 40;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 41;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 42;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 43;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 44;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 45;
    final String _tmp_6 = DateConverter.toTimestamp(floatDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 46;
    final String _tmp_7 = DateConverter.toTimestamp(floatDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // Slots 47 to 49 are the only reportType slots. They order rows by their representative date,
    // week start or year-month after the name. Since each client has one row, this only matters
    // between rows whose names are equal ignoring case.
    _argIndex = 47;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 48;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 49;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNetAmount = 2;
      final int _cursorIndexOfGrossAmount = 3;
      final int _cursorIndexOfPayment = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfWeekStart = 6;
      final int _cursorIndexOfWeekEnd = 7;
      final int _cursorIndexOfMonthYear = 8;
      // One entity per client or account uniqueId, in name order.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ranks products by net sales value: SaleProductEntity line totals minus SaleReturnProductEntity
   * line totals, summed per product key and sorted by amount descending. Example: a product sold
   * as 10 units worth 1000 and returned as 2 units worth 200 in range shows quantity 8 and amount
   * 800. Nothing is grouped by period, and name and unit come from one line per product.
   */
  @Override
  public List<ReportTopResult> getTopProductsReport(final String fromDate, final String toDate,
      final Date floatDate, final long orgId) {
    // Dates come from the parent sale or return header through LEFT JOINs. A line with no matching
    // header therefore has a NULL date. It passes when both the range and floatDate are unset, but
    // fails once a full range or a floatDate is given.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, uniqueProductKey"
            + " FROM"
            + " (SELECT SPE.productName as name , SUM(SPE.qty) as quantity, sum(SPE.total) as amount"
            + ",SPE.unit as units, uniqueKeyFKProduct AS uniqueProductKey"
            + " FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales"
            + " WHERE SPE.orgId =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate >= ? AND SE.createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END"
            + " GROUP BY SPE.uniqueKeyFKProduct"
            + " UNION ALL"
            + " SELECT SPE.productName as name , SUM(-SPE.qty) as quantity, sum(-SPE.total) as amount, SPE.unit as units, uniqueKeyFKProduct AS uniqueProductKey"
            + " FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn"
            + " WHERE SPE.orgId =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate >= ? AND SRE.createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END"
            + " GROUP BY SPE.uniqueKeyFKProduct)"
            + "GROUP BY uniqueProductKey"
            + " ORDER BY amount DESC";
    // 22 slots: 11 per branch, namely orgId, eight range slots and two floatDate slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 22);
    // Slot 1 filters sale lines by the line's own orgId column, not by the header's
    // organizationId.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 10 and 11 compare floatDate with the sale header's createDate.
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slot 12 opens the return-line branch, again filtered by the line's orgId. Its qty and total
    // enter negated.
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 13;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Slots 21 and 22 compare floatDate with the return header's createDate.
    _argIndex = 21;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 22;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfUniqueProductKey = 4;
      // Rows come back by descending amount. A product whose returns outweigh its sales has a
      // negative amount and sorts last.
      final List<ReportTopResult> _result = new ArrayList<ReportTopResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportTopResult _item;
        _item = new ReportTopResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpUniqueProductKey;
        if (_cursor.isNull(_cursorIndexOfUniqueProductKey)) {
          _tmpUniqueProductKey = null;
        } else {
          _tmpUniqueProductKey = _cursor.getString(_cursorIndexOfUniqueProductKey);
        }
        _item.setUniqueProductKey(_tmpUniqueProductKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces sales minus returns per period for all products together. Both branches and the outer
   * query group only by the reportType bucket, so each row totals quantity and amount across every
   * product in that period. name, units and productUniqueKey therefore come from one line per
   * group. Rows are ordered by period.
   */
  @Override
  public List<ReportProductResult> getProductSalesReport(final long orgId, final int reportType,
      final String fromDate, final String toDate, final Date floatDate) {
    // The range and floatDate tests compare createdDate, the selected alias for the header's
    // createDate. In the return branch that header is the SalesReturnEntity row.
    final String _sql = "SELECT name, SUM(quantity) as quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey"
            + " FROM"
            + " (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey"
            + " FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart, date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey"
            + " FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END "
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )"
            + "GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC ";
    // 34 slots: 14 per branch (orgId, eight range, two floatDate, three grouping) plus three outer
    // grouping and three ordering slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 34);
    // Slot 1: sale lines' orgId. Slots 2 to 11 filter by the sale's date.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 12 to 14 bucket the sales branch. With reportType 2, lines on a Tuesday and on the
    // following Sunday share one weekStart and land in the same group.
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    // Slot 15 opens the return branch. Slots 16 to 25 filter by the return header's date.
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 25;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slots 26 to 28 bucket the return lines by the same reportType.
    _argIndex = 26;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    // Slots 29 to 31 merge both branches per period, and slots 32 to 34 sort by period, year-first
    // in month mode.
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 31;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 32;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 33;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 34;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // One entity per period, in ascending period order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes net quantity and amount per product per period: SaleProductEntity lines minus
   * SaleReturnProductEntity lines. The branches and the outer query all group by product key and
   * then by the reportType bucket. Results are ordered by createdDate only, not by a computed week
   * or month key.
   */
  @Override
  public List<ReportProductResult> getProductPurchaseReport(final long orgId, final int reportType,
      final String fromDate, final String toDate, final Date floatDate) {
    // The return branch aliases SalesReturnEntity as SE, so its dates come from the return header.
    // ORDER BY uses each group's representative createdDate. In week or month mode the order
    // therefore follows that row's date rather than the period key.
    final String _sql = "SELECT  name,  SUM(quantity) quantity,  SUM(amount) AS amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey"
            + " FROM"
            + " (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey"
            + " FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " UNION ALL"
            + " SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey"
            + " FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SE ON SPE.uniqueKeyFKSaleReturn = SE.uniqueKeySalesReturn WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )"
            + "GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END"
            + " ORDER BY createdDate ASC";
    // 31 slots: 14 for each branch and 3 for the outer GROUP BY. The ORDER BY has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 31);
    // Slot 1: sale lines' orgId. Slots 2 to 11 filter by the sale's date.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 12 to 14 group sale lines by product, then by period.
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    // Slot 15: return lines' orgId. Slots 16 to 25 filter by the return header's date.
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 25;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slots 26 to 28 group return lines the same way, so each branch yields one row per product
    // and period.
    _argIndex = 26;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    // Slots 29 to 31 merge both branches per product and period, so a product's sales and returns
    // in the same week net into one row.
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 31;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // Entities follow createdDate order. A product appears once for each period in which it had
      // activity.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nets sale lines against return lines the same way as getProductPurchaseReport, but groups by
   * period first and product second. Rows are ordered by the period key instead of the raw date.
   */
  @Override
  public List<ReportProductResult> getProductReturnReport(final long orgId, final int reportType,
      final String fromDate, final String toDate, final Date floatDate) {
    // Unlike getProductSalesReport, productUniqueKey is in every GROUP BY, so each row is one
    // product within one period.
    final String _sql = "SELECT name, SUM(quantity) as quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey"
            + " FROM"
            + " (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey"
            + " FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY  CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ,productUniqueKey"
            + " UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart, date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey"
            + " FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END "
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END GROUP BY  CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey )"
            + "GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey"
            + " ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC ";
    // 34 slots: 14 per branch, 3 for the outer GROUP BY and 3 for the ORDER BY period key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 34);
    // Slot 1: sale lines' orgId. Slots 2 to 11 filter by the sale's date.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 12 to 14 group sale lines by period, then product.
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    // Slot 15: return lines' orgId. Slots 16 to 25 filter by the return header's date.
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 25;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slots 26 to 28 group return lines by period and product before the merge.
    _argIndex = 26;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 28;
    _statement.bindLong(_argIndex, reportType);
    // Slots 29 to 31 merge both branches per period and product.
    _argIndex = 29;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 31;
    _statement.bindLong(_argIndex, reportType);
    // Slots 32 to 34 order by period, year-first in month mode. Rows for different products within
    // one period follow no stated order.
    _argIndex = 32;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 33;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 34;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces whole-range net totals per product, like getTopProductsReport but returned as
   * ReportProductResult and sorted by product name ignoring case. Nothing groups by period, so the
   * date, week and month fields carry values from one line per product.
   */
  @Override
  public List<ReportProductResult> getProductReportByName(final long orgId, final String fromDate,
      final String toDate, final Date floatDate) {
    // The filters compare createdDate, the selected alias for the sale or return header's
    // createDate.
    final String _sql = "SELECT  name, SUM(quantity) quantity, SUM(amount) AS amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey"
            + " FROM "
            + " (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey"
            + " FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY SPE.uniqueKeyFKProduct"
            + " UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey"
            + " FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END"
            + " GROUP BY SPE.uniqueKeyFKProduct)"
            + "GROUP BY productUniqueKey"
            + " ORDER BY name COLLATE NOCASE ASC";
    // 22 slots: 11 per branch, with no grouping or ordering parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 22);
    // Slot 1: sale lines' orgId. Slots 2 to 11 are its range and floatDate.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slot 12: return lines' orgId. Slots 13 to 22 repeat the filters for the return header.
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 13;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 22;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfCreatedDate = 4;
      final int _cursorIndexOfWeekStart = 5;
      final int _cursorIndexOfWeekEnd = 6;
      final int _cursorIndexOfMonthYear = 7;
      final int _cursorIndexOfProductUniqueKey = 8;
      // Rows arrive in product-name order, NULL names first.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmpWeekStart = null;
        } else {
          _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmpWeekEnd = null;
        } else {
          _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        if (_cursor.isNull(_cursorIndexOfMonthYear)) {
          _tmpMonth_year = null;
        } else {
          _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        }
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductUniqueKey)) {
          _tmpProductUniqueKey = null;
        } else {
          _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        }
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Renames every line of one product within one orgId. pName is matched against
   * uniqueKeyFKProduct, and updatedName becomes the new productName. The update runs in its own
   * transaction, and the shared statement is released afterwards.
   */
  @Override
  public void updateSaleProduct(final String pName, final String updatedName, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleProduct.acquire();
    // Slot 1 is the SET value. A null updatedName sets productName to NULL on the matched rows.
    int _argIndex = 1;
    if (updatedName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedName);
    }
    // Slot 2 is the product key. A null pName matches no rows, so nothing is renamed.
    _argIndex = 2;
    if (pName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pName);
    }
    // Slot 3 keeps the rename inside one organization's lines.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSaleProduct.release(_stmt);
    }
  }

  /**
   * Lists the sale lines linked to one sales return through SalesReturnMapping. Each row carries
   * the original line's qty and rate, the mapped return line key, the product key, and the parent
   * sale's format number and create date. One entity is produced per mapping row matching the
   * return key and orgId.
   */
  @Override
  public List<ReturnProductsModel> getReturnProducts(final String salesReturnKey,
      final long orgId) {
    // Both joins are LEFT JOINs. A mapping whose sale line or sale has no match still yields a
    // row, with NULL product key, format number and date.
    final String _sql = "SELECT SPE.qty AS salePurchaseQty, SPE.rate AS salePurchaseRate, SRM.uniqueSalesReturnLineItemId AS uniqueKeyReturnProduct"
            + ", SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SE.salesFormatNumber AS formatNumber, SE.createDate AS createdDate FROM SalesReturnMapping SRM "
            + " LEFT JOIN SaleProductEntity AS SPE ON SPE.uniqueKeySaleProduct = SRM.uniqueSaleLineItemId LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales "
            + " WHERE SRM.uniqueSaleReturnId =? AND SRM.orgId=?";
    // Two slots: the return key, then the mapping's orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (salesReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salesReturnKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes follow this query's SELECT order, which differs from getReturnSaleDetails.
      // Here index 2 is the return line key and 4 the format number.
      final int _cursorIndexOfSalePurchaseQty = 0;
      final int _cursorIndexOfSalePurchaseRate = 1;
      final int _cursorIndexOfUniqueKeyReturnProduct = 2;
      final int _cursorIndexOfUniqueKeyProduct = 3;
      final int _cursorIndexOfFormatNumber = 4;
      final int _cursorIndexOfCreatedDate = 5;
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item;
        _item = new ReturnProductsModel();
        final double _tmpSalePurchaseQty;
        _tmpSalePurchaseQty = _cursor.getDouble(_cursorIndexOfSalePurchaseQty);
        _item.setSalePurchaseQty(_tmpSalePurchaseQty);
        final double _tmpSalePurchaseRate;
        _tmpSalePurchaseRate = _cursor.getDouble(_cursorIndexOfSalePurchaseRate);
        _item.setSalePurchaseRate(_tmpSalePurchaseRate);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpFormatNumber;
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _tmpFormatNumber = null;
        } else {
          _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
        }
        _item.setFormatNumber(_tmpFormatNumber);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // createdDate is read as text and passed through DateConverter.fromTimestamp, including
        // when it is null, before being set on the model.
        _tmpCreatedDate = DateConverter.fromTimestamp(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches header details for one sales return: the format number and create date of the sale it
   * references through uniqueFKSaleEntity. Quantity and rate are fixed at 0 and both keys at the
   * empty string, so the rows fit ReturnProductsModel without carrying line data.
   */
  @Override
  public List<ReturnProductsModel> getReturnSaleDetails(final String salesReturnKey,
      final long orgId) {
    // The LEFT JOIN keeps the return row even when no sale matches. The format number and date are
    // then NULL.
    final String _sql = "SELECT 0 AS salePurchaseQty, 0 AS salePurchaseRate,SE.salesFormatNumber AS formatNumber,'' AS uniqueKeyProduct,'' AS uniqueKeyReturnProduct, SE.createDate AS createdDate"
            + " FROM SalesReturnEntity AS SRE LEFT JOIN SalesEntity AS SE ON SRE.uniqueFKSaleEntity = SE.uniqueKeySales"
            + " WHERE SRE.uniqueKeySalesReturn =? AND SRE.orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (salesReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salesReturnKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column order here puts formatNumber at 2, the product key at 3 and the return line key at
      // 4, matching this SELECT rather than getReturnProducts'.
      final int _cursorIndexOfSalePurchaseQty = 0;
      final int _cursorIndexOfSalePurchaseRate = 1;
      final int _cursorIndexOfFormatNumber = 2;
      final int _cursorIndexOfUniqueKeyProduct = 3;
      final int _cursorIndexOfUniqueKeyReturnProduct = 4;
      final int _cursorIndexOfCreatedDate = 5;
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item;
        _item = new ReturnProductsModel();
        final double _tmpSalePurchaseQty;
        _tmpSalePurchaseQty = _cursor.getDouble(_cursorIndexOfSalePurchaseQty);
        _item.setSalePurchaseQty(_tmpSalePurchaseQty);
        final double _tmpSalePurchaseRate;
        _tmpSalePurchaseRate = _cursor.getDouble(_cursorIndexOfSalePurchaseRate);
        _item.setSalePurchaseRate(_tmpSalePurchaseRate);
        final String _tmpFormatNumber;
        if (_cursor.isNull(_cursorIndexOfFormatNumber)) {
          _tmpFormatNumber = null;
        } else {
          _tmpFormatNumber = _cursor.getString(_cursorIndexOfFormatNumber);
        }
        _item.setFormatNumber(_tmpFormatNumber);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // The sale's createDate text goes through DateConverter.fromTimestamp before being set on
        // the model.
        _tmpCreatedDate = DateConverter.fromTimestamp(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals sales minus sales returns per client or account name, plus capital transactions when
   * hideAccountSales is true, sorted by amount descending. Each ReportTopResult row has quantity
   * 0, one group row's format number in units, and an empty uniqueProductKey. Example: a client
   * with sales of 400 and 100 and a return of 50 gets amount 450.
   */
  @Override
  public List<ReportTopResult> getTopReturnedProducts(final String fromDate, final String toDate,
      final boolean hideAccountSales, final Date floatDate, final long orgId) {
    // Grouping is by name alone. Two clients with the same orgName are merged, and rows whose
    // client or account lookup finds no name form one NULL-name group. quantity is not summed, but
    // every branch sets it to 0.
    final String _sql = "SELECT name, quantity, SUM(amount) AS amount, units, '' AS uniqueProductKey "
            + " FROM (SELECT CE.orgName as name , 0 as quantity, SE.amount as amount, SE.salesFormatNumber as units, SE.uniqueKeyFKClient AS uniqueClientId"
            + " FROM SalesEntity SE LEFT JOIN ClientEntity CE ON  SE.uniqueKeyFKClient = CE.uniqueKeyClient"
            + " WHERE SE.organizationId =?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate >= ? AND SE.createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate >= ? END"
            + " UNION ALL SELECT CE.orgName as name , 0 as quantity, -SRE.amount as amount, SRE.salesFormatNumber as units, SRE.uniqueKeyFKClient AS uniqueClientId"
            + " FROM SalesReturnEntity SRE LEFT JOIN ClientEntity CE ON  SRE.uniqueKeyFKClient = CE.uniqueKeyClient"
            + " WHERE SRE.orgId =?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate >= ? AND SRE.createDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END"
            + " UNION ALL SELECT AE.nameOfAccount as name , 0 as quantity, CTE.transactionAmount as amount, CTE.formatNo as units, AE.uniqueKeyOfAccount AS uniqueClientId"
            + " FROM CapitalTransactionEntity CTE"
            + " LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo"
            + " WHERE CTE.orgId =?"
            + " AND CTE.capitalTransactionType= 15"
            + " AND ?=1"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTE.createdDate >= ? AND CTE.createdDate <= ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE CTE.createdDate >= ? END"
            + " )"
            + "GROUP BY name"
            + " ORDER BY amount DESC";
    // 34 slots: 11 for sales, 11 for returns and 12 for capital rows. The capital branch's extra
    // slot is the hideAccountSales flag that follows its orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 34);
    // Slot 1: sales organizationId. Slots 2 to 11 filter by the sale's createDate.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(floatDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(floatDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slot 12: returns orgId. Return amounts enter negated. Slots 13 to 22 filter by the return's
    // createDate.
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 13;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 20;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 21;
    final String _tmp_2 = DateConverter.toTimestamp(floatDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 22;
    final String _tmp_3 = DateConverter.toTimestamp(floatDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Slot 23 filters capital transactions by orgId. Only rows with capitalTransactionType 15
    // enter this branch.
    _argIndex = 23;
    _statement.bindLong(_argIndex, orgId);
    // Slot 24 fills ?=1, so capital rows are included only when hideAccountSales is true.
    _argIndex = 24;
    _statement.bindLong(_argIndex, hideAccountSales ?1 :0);
    // Slots 25 to 34 apply the range and floatDate to the transaction's createdDate.
    _argIndex = 25;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 26;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 28;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 29;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 30;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 31;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 32;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 33;
    final String _tmp_4 = DateConverter.toTimestamp(floatDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 34;
    final String _tmp_5 = DateConverter.toTimestamp(floatDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfAmount = 2;
      final int _cursorIndexOfUnits = 3;
      final int _cursorIndexOfUniqueProductKey = 4;
      // Rows follow amount descending. A name whose returns outweigh its sales has a negative
      // amount and sorts toward the end.
      final List<ReportTopResult> _result = new ArrayList<ReportTopResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportTopResult _item;
        _item = new ReportTopResult();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        if (_cursor.isNull(_cursorIndexOfUnits)) {
          _tmpUnits = null;
        } else {
          _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        }
        _item.setUnits(_tmpUnits);
        final String _tmpUniqueProductKey;
        if (_cursor.isNull(_cursorIndexOfUniqueProductKey)) {
          _tmpUniqueProductKey = null;
        } else {
          _tmpUniqueProductKey = _cursor.getString(_cursorIndexOfUniqueProductKey);
        }
        _item.setUniqueProductKey(_tmpUniqueProductKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
