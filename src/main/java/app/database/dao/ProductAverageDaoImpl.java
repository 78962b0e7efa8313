/*
 * Implements ProductAverageDao against a RoomDatabase. Writes go through statement holders built
 * once in the constructor: an insert adapter that binds all sixteen entity columns, and shared
 * DELETE and UPDATE statements. Each write runs in a transaction that commits only if no exception
 * escapes. Reads take a pooled RoomSQLiteQuery, bind arguments by position, map the cursor to
 * entities or to a ProductAverageModel, and close the cursor and release the query in finally
 * blocks. The date-range report unions seven inventory, sale, return and reconciliation branches
 * into one summed row.
 */
package app.database.dao;

import com.cydanex.bookkeeping.models.ProductAverageModel;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductAverageDaoImpl implements ProductAverageDao {
  // The database that every statement and transaction in this class runs against; it is set once
  // by the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE used by insertAll, so each call reuses one compiled statement and
  // one binding routine.
  private final EntityInsertionAdapter<ProductAverageEntity> __insertionAdapterOfProductAverageEntity;

  // One reusable DELETE statement. acquire hands out the compiled statement, and a matching
  // release is needed so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Same reuse pattern for the orgId reassignment; its single parameter is rebound on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  // Only creates the statement holders. Their SQL is compiled when a statement is first acquired,
  // not here.
  public ProductAverageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's SQL and its bind method must agree: the column list order defines parameter
    // positions 1 to 16 used below.
    this.__insertionAdapterOfProductAverageEntity = new EntityInsertionAdapter<ProductAverageEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a uniqueness conflict delete the existing row and insert this one,
        // matching the REPLACE strategy declared on insertAll.
        return "INSERT OR REPLACE INTO `ProductAverageEntity` (`productFinancialYearUniqueKey`,`productName`,`financialYear`,`productAverageRate`,`openingStockQty`,`openingStockAmount`,`totalPurchaseQty`,`totalPurchaseAmount`,`totalSaleQty`,`totalSaleAmount`,`totalCOGSAmount`,`closingStockQty`,`closingStockAmount`,`uniqueKeyProduct`,`productUnit`,`orgId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductAverageEntity value) {
        // Text columns are checked for null because bindString does not accept null; a null field
        // is stored as SQL NULL.
        if (value.getProductFinancialYearUniqueKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductFinancialYearUniqueKey());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getFinancialYear() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinancialYear());
        }
        // Positions 4 to 13 hold the ten rate, quantity and amount columns, bound as doubles in
        // the same order as the column list.
        stmt.bindDouble(4, value.getProductAverageRate());
        stmt.bindDouble(5, value.getOpeningStockQty());
        stmt.bindDouble(6, value.getOpeningStockAmount());
        stmt.bindDouble(7, value.getTotalPurchaseQty());
        stmt.bindDouble(8, value.getTotalPurchaseAmount());
        stmt.bindDouble(9, value.getTotalSaleQty());
        stmt.bindDouble(10, value.getTotalSaleAmount());
        stmt.bindDouble(11, value.getTotalCOGSAmount());
        stmt.bindDouble(12, value.getClosingStockQty());
        stmt.bindDouble(13, value.getClosingStockAmount());
        if (value.getUniqueKeyProduct() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyProduct());
        }
        // Positions 14 and 15 follow the same null rule as the first three text columns.
        if (value.getProductUnit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductUnit());
        }
        // orgId is the 16th parameter. A value of 0 is stored as-is, and updateOrgId later
        // reassigns such rows.
        stmt.bindLong(16, value.getOrgId());
      }
    };
    // There is no WHERE clause, so this clears the rows of every organization, not only the
    // current one.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductAverageEntity";
        return _query;
      }
    };
    // The 0 in the WHERE clause is fixed; only the new orgId is a parameter, bound at position 1.
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ProductAverageEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Returns an empty list, since every value this class binds or reads is a string, double or
  // long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateOrgId(long newOrgId) {
    // Throws if called on the main thread, unless the database allows main-thread queries, and
    // does so before any statement is acquired.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newOrgId);
    // The inner try commits only if executeUpdateDelete returns normally. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the update back. The outer finally
    // releases the statement in both cases.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded; zero matching rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next call reuse the compiled statement. Without it, each later acquire
      // would compile a fresh one.
      __preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  @Override
  public ProductAverageEntity getByKeyAndOrg(String string, long orgCode) {
    final String _sql = "Select * from ProductAverageEntity where productFinancialYearUniqueKey =? AND orgId=? ";
    // Takes a query object for two arguments from Room's pool. The finally block releases it only
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key is bound as SQL NULL; since NULL = NULL is not true, no row matches and the
    // method returns null.
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgCode);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name on every call. A missing column throws here instead of
      // silently reading the wrong index, so schema renames surface at this point.
      final int _cursorIndexOfProductFinancialYearUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productFinancialYearUniqueKey");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfFinancialYear = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYear");
      final int _cursorIndexOfProductAverageRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productAverageRate");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockQty");
      final int _cursorIndexOfOpeningStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockAmount");
      final int _cursorIndexOfTotalPurchaseQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseQty");
      final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseAmount");
      final int _cursorIndexOfTotalSaleQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleQty");
      final int _cursorIndexOfTotalSaleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleAmount");
      final int _cursorIndexOfTotalCOGSAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCOGSAmount");
      final int _cursorIndexOfClosingStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockQty");
      final int _cursorIndexOfClosingStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockAmount");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final ProductAverageEntity _result;
      // Only the first row is mapped; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ProductAverageEntity();
        final String _tmpProductFinancialYearUniqueKey;
        // Text columns map SQL NULL to a Java null explicitly, while the double and long columns
        // below are read directly.
        if (_cursor.isNull(_cursorIndexOfProductFinancialYearUniqueKey)) {
          _tmpProductFinancialYearUniqueKey = null;
        } else {
          _tmpProductFinancialYearUniqueKey = _cursor.getString(_cursorIndexOfProductFinancialYearUniqueKey);
        }
        _result.setProductFinancialYearUniqueKey(_tmpProductFinancialYearUniqueKey);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpFinancialYear;
        if (_cursor.isNull(_cursorIndexOfFinancialYear)) {
          _tmpFinancialYear = null;
        } else {
          _tmpFinancialYear = _cursor.getString(_cursorIndexOfFinancialYear);
        }
        _result.setFinancialYear(_tmpFinancialYear);
        final double _tmpProductAverageRate;
        _tmpProductAverageRate = _cursor.getDouble(_cursorIndexOfProductAverageRate);
        _result.setProductAverageRate(_tmpProductAverageRate);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockAmount;
        _tmpOpeningStockAmount = _cursor.getDouble(_cursorIndexOfOpeningStockAmount);
        _result.setOpeningStockAmount(_tmpOpeningStockAmount);
        final double _tmpTotalPurchaseQty;
        _tmpTotalPurchaseQty = _cursor.getDouble(_cursorIndexOfTotalPurchaseQty);
        _result.setTotalPurchaseQty(_tmpTotalPurchaseQty);
        final double _tmpTotalPurchaseAmount;
        _tmpTotalPurchaseAmount = _cursor.getDouble(_cursorIndexOfTotalPurchaseAmount);
        _result.setTotalPurchaseAmount(_tmpTotalPurchaseAmount);
        final double _tmpTotalSaleQty;
        _tmpTotalSaleQty = _cursor.getDouble(_cursorIndexOfTotalSaleQty);
        _result.setTotalSaleQty(_tmpTotalSaleQty);
        final double _tmpTotalSaleAmount;
        _tmpTotalSaleAmount = _cursor.getDouble(_cursorIndexOfTotalSaleAmount);
        _result.setTotalSaleAmount(_tmpTotalSaleAmount);
        final double _tmpTotalCOGSAmount;
        _tmpTotalCOGSAmount = _cursor.getDouble(_cursorIndexOfTotalCOGSAmount);
        _result.setTotalCOGSAmount(_tmpTotalCOGSAmount);
        final double _tmpClosingStockQty;
        _tmpClosingStockQty = _cursor.getDouble(_cursorIndexOfClosingStockQty);
        _result.setClosingStockQty(_tmpClosingStockQty);
        final double _tmpClosingStockAmount;
        _tmpClosingStockAmount = _cursor.getDouble(_cursorIndexOfClosingStockAmount);
        _result.setClosingStockAmount(_tmpClosingStockAmount);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductUnit;
        if (_cursor.isNull(_cursorIndexOfProductUnit)) {
          _tmpProductUnit = null;
        } else {
          _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        }
        _result.setProductUnit(_tmpProductUnit);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        // No matching row yields null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so the pooled object is never
      // reused while its results are still being read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductAverageEntity> getByFinancialYear(String fiancialYear, long ordCode) {
    final String _sql = "Select * from ProductAverageEntity where financialYear =? AND orgId=?";
    // Same pooled-query lifecycle as getByKeyAndOrg. A null year binds NULL and matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fiancialYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fiancialYear);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ordCode);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductFinancialYearUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productFinancialYearUniqueKey");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfFinancialYear = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYear");
      final int _cursorIndexOfProductAverageRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productAverageRate");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockQty");
      final int _cursorIndexOfOpeningStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockAmount");
      final int _cursorIndexOfTotalPurchaseQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseQty");
      final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseAmount");
      final int _cursorIndexOfTotalSaleQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleQty");
      final int _cursorIndexOfTotalSaleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleAmount");
      final int _cursorIndexOfTotalCOGSAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCOGSAmount");
      final int _cursorIndexOfClosingStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockQty");
      final int _cursorIndexOfClosingStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockAmount");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Sizing the list with getCount avoids regrowth. With no rows the method returns this empty
      // list, not null.
      final List<ProductAverageEntity> _result = new ArrayList<ProductAverageEntity>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext visits every row, including the
      // first.
      while (_cursor.moveToNext()) {
        final ProductAverageEntity _item;
        _item = new ProductAverageEntity();
        final String _tmpProductFinancialYearUniqueKey;
        if (_cursor.isNull(_cursorIndexOfProductFinancialYearUniqueKey)) {
          _tmpProductFinancialYearUniqueKey = null;
        } else {
          _tmpProductFinancialYearUniqueKey = _cursor.getString(_cursorIndexOfProductFinancialYearUniqueKey);
        }
        _item.setProductFinancialYearUniqueKey(_tmpProductFinancialYearUniqueKey);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpFinancialYear;
        if (_cursor.isNull(_cursorIndexOfFinancialYear)) {
          _tmpFinancialYear = null;
        } else {
          _tmpFinancialYear = _cursor.getString(_cursorIndexOfFinancialYear);
        }
        _item.setFinancialYear(_tmpFinancialYear);
        final double _tmpProductAverageRate;
        _tmpProductAverageRate = _cursor.getDouble(_cursorIndexOfProductAverageRate);
        _item.setProductAverageRate(_tmpProductAverageRate);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockAmount;
        _tmpOpeningStockAmount = _cursor.getDouble(_cursorIndexOfOpeningStockAmount);
        _item.setOpeningStockAmount(_tmpOpeningStockAmount);
        final double _tmpTotalPurchaseQty;
        _tmpTotalPurchaseQty = _cursor.getDouble(_cursorIndexOfTotalPurchaseQty);
        _item.setTotalPurchaseQty(_tmpTotalPurchaseQty);
        final double _tmpTotalPurchaseAmount;
        _tmpTotalPurchaseAmount = _cursor.getDouble(_cursorIndexOfTotalPurchaseAmount);
        _item.setTotalPurchaseAmount(_tmpTotalPurchaseAmount);
        final double _tmpTotalSaleQty;
        _tmpTotalSaleQty = _cursor.getDouble(_cursorIndexOfTotalSaleQty);
        _item.setTotalSaleQty(_tmpTotalSaleQty);
        final double _tmpTotalSaleAmount;
        _tmpTotalSaleAmount = _cursor.getDouble(_cursorIndexOfTotalSaleAmount);
        _item.setTotalSaleAmount(_tmpTotalSaleAmount);
        final double _tmpTotalCOGSAmount;
        _tmpTotalCOGSAmount = _cursor.getDouble(_cursorIndexOfTotalCOGSAmount);
        _item.setTotalCOGSAmount(_tmpTotalCOGSAmount);
        final double _tmpClosingStockQty;
        _tmpClosingStockQty = _cursor.getDouble(_cursorIndexOfClosingStockQty);
        _item.setClosingStockQty(_tmpClosingStockQty);
        final double _tmpClosingStockAmount;
        _tmpClosingStockAmount = _cursor.getDouble(_cursorIndexOfClosingStockAmount);
        _item.setClosingStockAmount(_tmpClosingStockAmount);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductUnit;
        if (_cursor.isNull(_cursorIndexOfProductUnit)) {
          _tmpProductUnit = null;
        } else {
          _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        }
        _item.setProductUnit(_tmpProductUnit);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        // Each row becomes its own entity. List order is whatever SQLite returns, because the
        // query has no ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    __db.assertNotMainThread();
    // Acquires the shared DELETE statement; the outer finally releases it whether or not the
    // delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      // If the caller already holds a transaction, this one nests inside it, and the outer
      // transaction decides whether the delete is kept.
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
  public void insertAll(List<ProductAverageEntity> entityList) {
    __db.assertNotMainThread();
    // All rows are written in one transaction, so if any insert throws, none of the list is kept.
    // An empty list commits without writing anything.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one compiled statement once per list element.
      __insertionAdapterOfProductAverageEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // s and e are the report's start and end dates, as the bindings below show, and key is the
  // product key. The sixth argument, named bookKeepingStartDate in the interface, arrives here as
  // uniqueKeyClient and acts as a lower bound on the transaction dates of four branches.
  @Override
  public ProductAverageModel getProductAverageByDateRange(final long orgId, final String s, final String e,
      final String key, final int enableInvoice, final String uniqueKeyClient) {
    // An outer SUM runs over seven UNION ALL branches with the same eleven columns. Branches one
    // and two take opening stock as closingStock times closingStockAvgRate and subtract that row's
    // running purchase totals. Branch one needs enableInvoice 1; branch two needs 0 and rows dated
    // before s. Branch three adds the running purchase totals and closing stock up to e. The rest
    // add sales, reconciliation rows of type 88, negated sale returns, and stock drops on
    // inventory rows of type 99 as sale quantity.
    final String _sql = "SELECT SUM(openingStockValue) AS openingStockAmount, SUM(openingStock) AS  openingStockQty, SUM(purchaseQty) AS totalPurchaseQty , SUM(purchaseAmt) AS totalPurchaseAmount , (SUM(purchaseAmt)+SUM(openingStockValue))/(SUM(openingStock)+SUM(purchaseQty)) AS productAverageRate, SUM(currentStock) AS closingStockQty, productName,productUnit, SUM(saleQty) AS totalSaleQty, SUM(saleAmount) AS totalSaleAmount FROM (SELECT  closingStock AS openingStock,closingStock*closingStockAvgRate AS openingStockValue, IE.productName AS productName,productUnit,-totalPurchaseQty AS purchaseQty , -totalPurchaseAmount AS purchaseAmt, 0 AS closingAvgRate,0 AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND ? =1 AND IE.type =0 AND IE.uniqueKeyProduct = ? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MIN(rowId) UNION ALL SELECT closingStock AS openingStock,closingStock*closingStockAvgRate AS openingStockValue, IE.productName AS productName,productUnit,-totalPurchaseQty AS purchaseQty, -totalPurchaseAmount AS purchaseAmt, 0 AS closingAvgRate,0 AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND ?=0 AND IE.uniqueKeyProduct = ? AND IE.createdDate <? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MAX(rowId)UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, IE.productName AS productName,productUnit,totalPurchaseQty AS purchaseQty, totalPurchaseAmount AS purchaseAmt, closingStockAvgRate AS closingAvgRate, closingStock AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND IE.uniqueKeyProduct = ? AND  IE.createdDate <=? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MAX(rowId) UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, SPE.productName AS productName,SPE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,SPE.uniqueKeyFKProduct ,SUM(SPE.qty) AS saleQty , SUM(SPE.qty * SPE.rate) AS saleAmount FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE SE.organizationId =? AND SPE.uniqueKeyFKProduct=? AND PE.enableInvoice =1 AND  SE.createDate BETWEEN ? AND ? AND SE.createDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, PE.productName AS productName,PE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,RE.uniqueKeyProductEntity As uniqueKeyFKProduct ,SUM(Re.physicalStock) AS saleQty , 0 AS saleAmount FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE RE.orgId =? AND RE.type = 88 AND RE.uniqueKeyProductEntity=? AND PE.enableInvoice =1 AND  RE.createdDate BETWEEN ? AND ? AND RE.createdDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, SRPE.productName AS productName,SRPE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,SRPE.uniqueKeyFKProduct ,-SUM(SRPE.qty) AS saleQty , -SUM(SRPE.qty * SRPE.rate) AS saleAmount FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN ProductEntity PRE ON SRPE.uniqueKeyFKProduct = PRE.uniqueKeyProduct WHERE SRE.orgId =? AND SRPE.uniqueKeyFKProduct=? AND PRE.enableInvoice =1 AND  SRE.createDate BETWEEN ? AND ? AND SRE.createDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, PE.productName AS productName,PE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,IDE.uniqueKeyProduct AS  uniqueKeyProduct ,SUM(IDE.openingStock-IDE.closingStock) AS saleQty , 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN ProductEntity PE ON IDE.uniqueKeyProduct = PE.uniqueKeyProduct WHERE PE.orgId =? AND IDE.uniqueKeyProduct=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 ELSE IDE.createdDate BETWEEN ? AND ? END AND IDE.openingStock> IDE.closingStock AND IDE.inventoryType = 99 AND IDE.createdDate >=? ) WHERE productName IS NOT NULL OR productName !='' ORDER BY productName COLLATE NOCASE";
    // There are 34 placeholders, bound strictly in textual order. Adding or moving a ? in the SQL
    // shifts every index below it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 34);
    // Positions 1 to 3 belong to branch one: orgId, enableInvoice compared with 1, and the product
    // key.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enableInvoice);
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    // Positions 4 to 7 belong to branch two, where enableInvoice is compared with 0. Any value
    // other than 0 or 1 therefore drops both opening-stock branches, and the report starts from
    // zero opening stock.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, enableInvoice);
    _argIndex = 6;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // s bounds branch two strictly: only inventory rows created before the start date count toward
    // opening stock.
    _argIndex = 7;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 8;
    // Positions 8 to 10 feed branch three, whose createdDate <= e makes the end date inclusive.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 10;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    // Positions 11 to 15 filter sales: the sale must fall between s and e inclusive and also on or
    // after uniqueKeyClient, so sales before that date are left out even inside the range.
    _argIndex = 11;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 12;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 13;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 14;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    // If uniqueKeyClient is null, every >= comparison against it is NULL. This branch and the
    // three after it then match no rows.
    _argIndex = 15;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    // Positions 16 to 20 filter reconciliation rows with the same range and start-date rules as
    // sales.
    _argIndex = 16;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 17;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 18;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 19;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 20;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    // Positions 21 to 25 filter sale returns with the same rules. Their quantities and amounts are
    // negated in the SQL, so they reduce the sale totals.
    _argIndex = 21;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 22;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 23;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 24;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 25;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    // Positions 26 to 34 feed the inventory-adjustment branch, whose CASE reads s twice and e
    // twice before the BETWEEN pair.
    _argIndex = 26;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 27;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Positions 28 and 29 test s for NULL and for the empty string; 30 and 31 do the same for e.
    // If any of these holds, the date range is skipped, and only the start-date check at position
    // 34 still filters.
    _argIndex = 28;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 29;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 30;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 31;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    // Positions 32 and 33 are the BETWEEN bounds, used only when both dates are non-empty.
    _argIndex = 32;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 33;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 34;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are fixed positions in the outer SELECT list rather than looked up by name.
      // Reordering or inserting a column there silently misaligns every field below.
      final int _cursorIndexOfOpeningstockamount = 0;
      final int _cursorIndexOfOpeningstockqty = 1;
      final int _cursorIndexOfTotalpurchaseqty = 2;
      final int _cursorIndexOfTotalpurchaseamount = 3;
      // Worked example: 10 opening units at rate 10 give 100. Running purchase totals of 10 units
      // and 100 at the opening row and 30 units and 320 at e net to 20 units and 220. The rate is
      // (220 + 100) / (10 + 20) = 320 / 30, about 10.67.
      final int _cursorIndexOfProductaveragerate = 4;
      final int _cursorIndexOfClosingstockqty = 5;
      final int _cursorIndexOfProductname = 6;
      final int _cursorIndexOfProductunit = 7;
      final int _cursorIndexOfTotalsaleqty = 8;
      final int _cursorIndexOfTotalsaleamount = 9;
      final ProductAverageModel _result;
      // The outer SELECT aggregates without GROUP BY, so SQLite returns one row even when every
      // branch is empty; its sums and productName are then NULL. The sale-type branches likewise
      // yield a row with a NULL productName when nothing matches, and the outer WHERE drops those
      // rows.
      if (_cursor.moveToFirst()) {
        _result = new ProductAverageModel();
        _result.setOpeningStockAmount(_cursor.getDouble(_cursorIndexOfOpeningstockamount));
        _result.setOpeningStockQty(_cursor.getDouble(_cursorIndexOfOpeningstockqty));
        _result.setTotalPurchaseQty(_cursor.getDouble(_cursorIndexOfTotalpurchaseqty));
        _result.setTotalPurchaseAmount(_cursor.getDouble(_cursorIndexOfTotalpurchaseamount));
        // The rate is NULL when opening plus net purchase quantity is zero, since SQLite returns
        // NULL for division by zero.
        _result.setProductAverageRate(_cursor.getDouble(_cursorIndexOfProductaveragerate));
        _result.setClosingStockQty(_cursor.getDouble(_cursorIndexOfClosingstockqty));
        // productName and productUnit are not aggregated, so SQLite takes them from one of the
        // input rows; the ORDER BY has no effect on the single output row.
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductname)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductname);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductUnit;
        if (_cursor.isNull(_cursorIndexOfProductunit)) {
          _tmpProductUnit = null;
        } else {
          _tmpProductUnit = _cursor.getString(_cursorIndexOfProductunit);
        }
        _result.setProductUnit(_tmpProductUnit);
        _result.setTotalSaleQty(_cursor.getDouble(_cursorIndexOfTotalsaleqty));
        _result.setTotalSaleAmount(_cursor.getDouble(_cursorIndexOfTotalsaleamount));
      } else {
        // Covers a cursor that comes back with no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNegativeClosingStockCount(String uniqueKeyProduct, String financialYear) {
    // Only the product key and the year are filtered, so rows of every orgId are counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ProductAverageEntity WHERE uniqueKeyProduct = ? AND financialYear = ? AND closingStockQty < 0", 2);
    if (uniqueKeyProduct == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyProduct);
    }
    if (financialYear == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, financialYear);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so moveToFirst succeeds; the 0 fallback covers only an
      // empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
