/*
 * Runs hand-written SQL over InventoryEntity, InventoryDetailsEntity and the sale and purchase
 * return mapping tables of a Room database, and every query is scoped to one orgId. Most
 * cursor-returning methods build UNION ALL ledgers sorted by createdDate, isOpeningStock and
 * deviceCreateDate. They hand the open cursor to the caller, who must close it. The list and
 * scalar methods read every row, then close the cursor and release the statement themselves. Date
 * arguments are turned into text by DateConverterYMD before binding, while String dates are bound
 * unchanged. Each method hard-codes its placeholder count, so any SQL edit must keep that count
 * and the binding order in step.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;


import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.views.InventoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements InventoryViewDao against the RoomDatabase it is given. It holds no other state, so
 * each method runs its own independent query.
 */
public final class InventoryDaoImpl implements InventoryViewDao {

  /**
   * Database that every query in this class runs against. It is set once in the constructor and
   * never reassigned.
   */
  private final RoomDatabase __db;

  public InventoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Reports no type converters for Room to supply. The date columns are converted by direct static
   * calls to DateConverterYMD and DateConverterYMDHSMS instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns an open cursor over the organisation's posted type-0 InventoryEntity rows whose
   * uniqueKeyProduct never appears in InventoryDetailsEntity with inventoryType 0. There is no
   * ORDER BY, so rows come back in whatever order SQLite produces, and the caller must close the
   * cursor.
   */
  @Override
  public Cursor queryInventoryCursor(final long orgId) {
    // Under SQL NOT IN rules, a NULL uniqueKeyProduct returned by the subquery makes the condition
    // never true, so the cursor is then empty.
    final String _sql = "SELECT * FROM InventoryEntity IE WHERE orgId =? AND type = 0 AND IE.isPostCreatedDate=1 AND uniqueKeyProduct NOT IN (SELECT IDE.uniqueKeyProduct FROM InventoryDetailsEntity IDE WHERE inventoryType = 0)";
    // The single placeholder is orgId at index 1. Unlike the other cursor methods, this one runs
    // without an explicit transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    return __db.query(_statement);
  }

  /**
   * Returns an open cursor over four row sets, all limited to createdDate on or before the given
   * date. These are posted type-2 rows net of their linked type-3 quantities, 'RECONCILE' rows for
   * inventoryType 99 details and 'INVENTORY LOSS' rows for inventoryType 88 details. Despite its
   * name, startDate acts as an upper bound, and a null converted date removes the date filter
   * entirely. The caller must close the cursor.
   */
  @Override
  public Cursor queryInventoryCursorBefore(final long orgId, final Date startDate) {
    // Type-3 rows are summed per uniqueSaleLineItemId through SalesReturnMapping and left-joined
    // back on uniqueKeyLineItemProduct. Example: a line with rate 5 and quantity 10, whose returns
    // sum to quantity 3, gives saleAmt 50 and finalQty 7, with returnedAmt being the summed
    // quantity*rate of those returns. With no return row, coalesce gives finalQty 10 and
    // returnedAmt 0. saleAmt is never reduced by returns.
    final String _sql = "SELECT IE.isOpeningStock AS isOpeningStock,IE.deviceCreateDate AS deviceCreateDate, "
        + " IE.invoiceNo AS invoiceNo, IE.rate * IE.quantity AS saleAmt ,IE.quantity-coalesce(SRE.quantity,0) as finalQty "
        + " ,coalesce(SRE.returnedAmt,0) AS returnedAmt  ,  IE.createdDate AS createdDate,IE.uniqueKeyProduct AS uniqueKeyProduct, IE.uniqueKeyTransaction AS uniqueKeyInvoice, IE.type AS type FROM inventoryEntity IE \n"
        + "LEFT JOIN (SELECT  SUM(quantity * rate) AS returnedAmt , SUM(quantity) AS quantity ,SRM.uniqueKeySales AS uniqueKeyInvoice, SRM.uniqueSaleLineItemId as uniqueSaleLineItemId  FROM inventoryEntity IE  LEFT JOIN SalesReturnMapping SRM ON IE.uniqueKeyLineItemProduct = SRM.uniqueSalesReturnLineItemId  WHERE IE.type = 3 AND IE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? END AND IE.isPostCreatedDate =1 GROUP BY uniqueSaleLineItemId) AS SRE ON IE.uniqueKeyLineItemProduct = SRE.uniqueSaleLineItemId\n"
        + "WHERE IE.type = 2 AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? END AND IE.isPostCreatedDate =1 UNION ALL SELECT IE.isOpeningStock,IE.deviceCreateDate,'RECONCILE' AS invoiceNo,0 AS saleAmt, IDE.openingStock-IDE.closingStock AS finalQty, 0 AS returnedAmt,IDE.createdDate AS createdDate,IDE.uniqueKeyProduct AS uniqueKeyProduct,IDE.uniqueKeyTransaction AS uniqueKeyInvoice, IDE.inventoryType AS type FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  WHERE IDE.inventoryType = 99 AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IDE.createdDate <= ? END AND IE.isPostCreatedDate =1 UNION ALL SELECT IE.isOpeningStock,IE.deviceCreateDate,'INVENTORY LOSS' AS invoiceNo,0 AS saleAmt, IDE.openingStock-IDE.closingStock AS finalQty, 0 AS returnedAmt,IDE.createdDate AS createdDate,IDE.uniqueKeyProduct AS uniqueKeyProduct,IDE.uniqueKeyTransaction AS uniqueKeyInvoice, IDE.inventoryType AS type FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  WHERE IDE.inventoryType = 88 AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IDE.createdDate <= ? END AND IE.isPostCreatedDate =1 ORDER BY createdDate ASC, isOpeningStock ASC,  IE.deviceCreateDate ASC ";
    // The twelve placeholders come in four (orgId, date, date) groups, bound below in this order:
    // the return subquery at 1-3, the type-2 branch at 4-6, the 'RECONCILE' branch at 7-9 and the
    // 'INVENTORY LOSS' branch at 10-12.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The date is converted again for each slot. When the converted text is null, NULL is bound
    // and CASE WHEN ? IS NULL THEN 1 lets every row pass. Otherwise createdDate is compared with
    // the text.
    String _tmp = DateConverterYMD.toStringDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    String _tmp_1 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Index 4 starts the outer type-2 branch group, which filters the sale rows themselves rather
    // than their returns.
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    String _tmp_2 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    String _tmp_3 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    // Index 7 starts the 'RECONCILE' group. Its finalQty is openingStock - closingStock, and only
    // rows where closingStock is below openingStock are kept, so opening 20 and closing 15 give 5.
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    String _tmp_4 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 9;
    String _tmp_5 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    // Index 10 starts the 'INVENTORY LOSS' group. That branch has no closingStock check, so its
    // finalQty of openingStock - closingStock can be zero or negative.
    _argIndex = 10;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    String _tmp_6 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 12;
    String _tmp_7 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // The transaction is marked successful right after the cursor is obtained. endTransaction sits
    // in finally, so the transaction is closed even if query throws, and the cursor is returned
    // still open.
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds the same four-part ledger as queryInventoryCursorBefore, bounded by createdDate on or
   * before endDate. Here each type-2 row is joined through SalesEntity to ClientEntity, so it
   * carries orgName and uniqueKeyClient instead of invoiceNo and uniqueKeyInvoice. In the two
   * InventoryDetailsEntity branches those columns hold the literal 'RECONCILE' or 'INVENTORY LOSS'
   * and IDE.uniqueKeyTransaction. The caller must close the cursor.
   */
  @Override
  public Cursor queryInventoryCursorOn(final long orgId, final Date endDate) {
    // Result column names come from the first SELECT, so every union branch must list its values
    // in this same order. Both joins to SalesEntity and ClientEntity are LEFT JOINs, so a type-2
    // row without a matching sale or client still appears, with null orgName and uniqueKeyClient.
    final String _sql = "SELECT IE.isOpeningStock AS isOpeningStock,IE.deviceCreateDate AS deviceCreateDate, "
        + " CE.orgName AS orgName, IE.rate * IE.quantity AS saleAmt ,IE.quantity-coalesce(SRE.quantity,0) as finalQty "
        + " ,coalesce(SRE.returnedAmt,0) AS returnedAmt  ,  IE.createdDate AS createdDate,IE.uniqueKeyProduct AS uniqueKeyProduct,CE.uniqueKeyClient AS uniqueKeyClient, IE.type AS type FROM inventoryEntity IE \n"
        + "LEFT JOIN (SELECT  SUM(quantity * rate) AS returnedAmt , SUM(quantity) AS quantity ,SRM.uniqueKeySales AS uniqueKeyInvoice, SRM.uniqueSaleLineItemId as uniqueSaleLineItemId  FROM inventoryEntity IE  LEFT JOIN SalesReturnMapping SRM ON IE.uniqueKeyLineItemProduct = SRM.uniqueSalesReturnLineItemId  WHERE IE.type = 3 AND IE.orgId =? AND IE.isPostCreatedDate=1 AND CASE WHEN ? IS NULL  THEN 1 ELSE  IE.createdDate <= ?  END GROUP BY uniqueSaleLineItemId) AS SRE ON IE.uniqueKeyLineItemProduct = SRE.uniqueSaleLineItemId\n"
        + "LEFT JOIN SalesEntity SE ON IE.uniqueKeyTransaction = SE.uniqueKeySales LEFT JOIN ClientEntity CE ON SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE IE.type = 2 AND IE.orgId = ? AND IE.isPostCreatedDate =1  AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? END UNION ALL SELECT IE.isOpeningStock,IE.deviceCreateDate,'RECONCILE' AS orgName,0 AS saleAmt, IDE.openingStock-IDE.closingStock AS finalQty, 0 AS returnedAmt,IDE.createdDate AS createdDate,IDE.uniqueKeyProduct AS uniqueKeyProduct,IDE.uniqueKeyTransaction AS uniqueKeyClient, IDE.inventoryType AS type FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  WHERE IDE.inventoryType = 99  AND IDE.closingStock < IDE.openingStock AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IDE.createdDate <= ? END AND IE.isPostCreatedDate =1 UNION ALL SELECT IE.isOpeningStock,IE.deviceCreateDate,'INVENTORY LOSS' AS orgName,0 AS saleAmt, IDE.openingStock-IDE.closingStock AS finalQty, 0 AS returnedAmt,IDE.createdDate AS createdDate,IDE.uniqueKeyProduct AS uniqueKeyProduct,IDE.uniqueKeyTransaction AS uniqueKeyClient, IDE.inventoryType AS type FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct  WHERE IDE.inventoryType = 88  AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IDE.createdDate <= ? END AND IE.isPostCreatedDate =1 ORDER BY createdDate ASC, isOpeningStock ASC,  IE.deviceCreateDate ASC ";
    // Uses the same twelve-slot layout: an (orgId, date, date) group each for the return subquery,
    // the type-2 branch, the 'RECONCILE' branch and the 'INVENTORY LOSS' branch, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // When the converted endDate text is null, NULL goes into every date slot, which turns off all
    // four date filters at once.
    String _tmp = DateConverterYMD.toStringDate(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    String _tmp_1 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    String _tmp_2 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    String _tmp_3 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    String _tmp_4 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 9;
    String _tmp_5 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    String _tmp_6 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 12;
    String _tmp_7 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // The query runs in a transaction ended in finally, and the cursor is returned open for the
    // caller to close.
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every type-1 InventoryEntity row of the organisation whose uniqueKeyProduct equals the
   * productName argument, in ledger order. There is no isPostCreatedDate filter. The cursor is
   * read fully into a list and closed before the method returns.
   */
  @Override
  public List<InventoryEntity> getInventoryByName(final String productName,
      final long orgId) {
    final String _sql = "SELECT * FROM InventoryEntity AS IE  WHERE IE.uniqueKeyProduct = ? AND IE.orgId=? AND IE.type = 1 ORDER BY createdDate ASC, isOpeningStock ASC, deviceCreateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null productName binds NULL, and uniqueKeyProduct = NULL is never true, so the result is
    // then an empty list.
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Room's check that this blocking read is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses SELECT *. If any of these columns is
      // missing from the result, getColumnIndexOrThrow throws before a single row is read.
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIsInventoryEnableDeletedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isInventoryEnableDeletedProduct");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productDesc");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransaction");
      final int _cursorIndexOfIsPostCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPostCreatedDate");
      // The list is pre-sized to the cursor's row count, and one InventoryEntity is created per
      // row.
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        // Text columns are checked with isNull so that SQL NULL becomes Java null. Numeric columns
        // are read directly with getInt, getDouble or getLong.
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _item.invoiceNo = null;
        } else {
          _item.invoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.productName = null;
        } else {
          _item.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.isInventoryEnableDeletedProduct = _cursor.getInt(_cursorIndexOfIsInventoryEnableDeletedProduct);
        if (_cursor.isNull(_cursorIndexOfProductUnit)) {
          _item.productUnit = null;
        } else {
          _item.productUnit = _cursor.getString(_cursorIndexOfProductUnit);
        }
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _item.productDesc = null;
        } else {
          _item.productDesc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.rate = _cursor.getDouble(_cursorIndexOfRate);
        _item.productRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // Stored as an integer, and any non-zero value maps to true.
        _item.isOpeningStock = _cursor.getInt(_cursorIndexOfIsOpeningStock) != 0;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // The text, null included, is passed to DateConverterYMD. deviceCreateDate below goes
        // through DateConverterYMDHSMS instead, so the two date columns are parsed by different
        // converters.
        _item.createdDate = DateConverterYMD.toDate(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _item.deviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.enable = _cursor.getInt(_cursorIndexOfEnable);
        _item.orgId = _cursor.getLong(_cursorIndexOfOrgId);
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLineItemProduct)) {
          _item.uniqueKeyLineItemProduct = null;
        } else {
          _item.uniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _item.uniqueKeyProduct = null;
        } else {
          _item.uniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransaction)) {
          _item.uniqueKeyTransaction = null;
        } else {
          _item.uniqueKeyTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTransaction);
        }
        final boolean _tmp_2;
        final int _tmp_3;
        // Maps isPostCreatedDate with the same non-zero-is-true rule as isOpeningStock.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPostCreatedDate);
        _tmp_2 = _tmp_3 != 0;
        _item.isPostCreatedDate = _tmp_2;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so both happen even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, returns a flag rather than a count. It gives 1 when the organisation has at
   * least one SalesEntity row and at least one PurchaseEntity row, otherwise 0. Example: 3 sales
   * and 0 purchases give 0, and 1 of each gives 1.
   */
  @Override
  public int countInventory(final long orgId) {
    // The two subqueries filter on differently named columns, organizationId and orgId, so the
    // same orgId value is bound to both placeholders.
    final String _sql = "SELECT CASE WHEN (SELECT COUNT(*) FROM SalesEntity WHERE organizationId=?)>0 AND (SELECT COUNT(*) FROM PurchaseEntity WHERE orgId =?) > 0 THEN 1 ELSE 0 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A SELECT with no FROM clause yields exactly one row. The fallback to 0 only covers a
      // cursor that has no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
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
   * Returns uniqueKeyProduct for every posted InventoryEntity row of the given transaction and
   * organisation, one entry per row and in no set order. A product on several rows therefore
   * appears several times, and NULL keys become null entries. A null transactionKey binds NULL and
   * yields an empty list.
   */
  @Override
  public List<String> getInventoryNames(final String transactionKey, final long orgId) {
    final String _sql = "SELECT uniqueKeyProduct FROM InventoryEntity  WHERE isPostCreatedDate = 1 AND uniqueKeyTransaction = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (transactionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, returns the raw createdDate text of one posted row for the transaction,
   * without date conversion. It returns null when no row matches or when that row's createdDate is
   * NULL. LIMIT 1 with no ORDER BY leaves the choice among several matching rows to SQLite.
   */
  @Override
  public String getInventoryName(final String transactionKey, final long orgId) {
    final String _sql = "SELECT IE.createdDate AS createdDate FROM InventoryEntity IE WHERE uniqueKeyTransaction =? AND IE.orgId=? AND IE.isPostCreatedDate =1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (transactionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an open cursor over the organisation's posted InventoryEntity rows for the given
   * product keys. The rows come from five UNION ALL branches split by type: 0 and 99, 3, 4, 2 and
   * 88, and 1. The outer query keeps rows dated from startDate onward and orders them by
   * createdDate, isOpeningStock and deviceCreateDate. The caller must close the cursor.
   */
  @Override
  public Cursor queryInventoryCursorByCodes(final long orgId, final String startDate,
      final List<String> arrList) {
    // The SQL is assembled at run time because the IN list needs one placeholder per key in
    // arrList.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM ");
    _sb.append("(SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, ");
    _sb.append(" IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, ");
    // Every branch must select the same thirteen columns in the same order, because UNION ALL
    // pairs them by position. Branches without a purchase link fill uniqueKeyPurchaseProduct with
    // ''.
    _sb.append(" IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct ");
    _sb.append(" FROM InventoryEntity AS IE WHERE ");
    _sb.append(" IE.type ");
    _sb.append(" IN (0, 99) AND orgId =");
    _sb.append("?");
    _sb.append(" AND IE.isPostCreatedDate =1");
    _sb.append(" ");
    _sb.append("UNION ALL ");
    _sb.append("SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, ");
    _sb.append(" IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, ");
    _sb.append(" IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct");
    _sb.append(" FROM InventoryEntity AS IE LEFT JOIN ");
    // The type-3 branch left-joins SalesReturnMappingView but selects none of its columns, and its
    // returnedQty is fixed at 0.
    _sb.append(" SalesReturnMappingView SRV ON IE.uniqueKeyLineItemProduct = SRV.uniqueSalesReturnLineItemId ");
    _sb.append(" WHERE type=3 AND ");
    _sb.append(" IE.orgId =");
    _sb.append("?");
    _sb.append(" AND IE.isPostCreatedDate =1");
    _sb.append(" ");
    _sb.append("UNION ALL ");
    _sb.append("SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, ");
    _sb.append(" IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, ");
    // Only the type-4 branch fills uniqueKeyPurchaseProduct. It follows PurchaseReturnMapping from
    // the row's uniqueKeyLineItemProduct to PurchaseProductEntity, giving null when no mapping
    // matches.
    _sb.append(" IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, PPE.uniqueKeyPurchaseProduct AS uniqueKeyPurchaseProduct");
    _sb.append(" FROM InventoryEntity AS IE LEFT JOIN PurchaseReturnMapping PRM ON IE.uniqueKeyLineItemProduct = PRM.uniquePurchaseReturnLineItemId LEFT JOIN PurchaseProductEntity PPE ON PRM.uniquePurchaseLineItemId= PPE.uniqueKeyPurchaseProduct WHERE IE.type = 4 AND IE.orgId =");
    _sb.append("?");
    _sb.append(" AND IE.isPostCreatedDate =1");
    _sb.append(" ");
    _sb.append("UNION ALL ");
    // For types 2 and 88, returnedQty is coalesce(returnedQuantity, 0) from the SRMV subquery
    // joined on uniqueSaleLineItemId, so a line with no matching subquery row reports 0.
    _sb.append("SELECT IE.productName,IE.invoiceNo, IE.quantity,coalesce(returnedQuantity,0) AS returnedQty,IE.rate, IE.type, ");
    _sb.append(" IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, ");
    _sb.append(" IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct");
    _sb.append(" FROM InventoryEntity AS IE LEFT JOIN ");
    _sb.append("(SELECT SUM(SRM.returnedQuantity) AS returnedQuantity, SRM.uniqueSaleLineItemId");
    _sb.append(" FROM SalesReturnMapping SRM LEFT JOIN SaleReturnProductEntity SRP ON SRM.uniqueSalesReturnLineItemId = SRP.uniqueKeySaleReturnProduct LEFT JOIN SalesReturnEntity SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRE.orgId =");
    _sb.append("?");
    // All four slots here carry startDate. When it is null or '', the CASE yields 1 and every
    // sales return passes. Otherwise only returns whose SRE.createDate is on or before startDate
    // are summed.
    _sb.append(" AND  CASE  WHEN ");
    _sb.append("?");
    _sb.append(" IS NULL OR ");
    _sb.append("?");
    _sb.append(" ='' THEN 1 WHEN ");
    _sb.append("?");
    _sb.append(" IS NOT NULL  AND SRE.createDate<= ");
    _sb.append("?");
    _sb.append(" THEN 1 ELSE 0 END) SRMV ON IE.uniqueKeyLineItemProduct = SRMV.uniqueSaleLineItemId ");
    _sb.append(" WHERE ");
    _sb.append(" type IN (2, 88) AND ");
    _sb.append(" IE.orgId =");
    _sb.append("?");
    _sb.append(" AND IE.isPostCreatedDate =1");
    _sb.append(" ");
    _sb.append("UNION ALL ");
    _sb.append("SELECT IE.productName,IE.invoiceNo, IE.quantity,coalesce(returnedQuantity,0) AS returnedQty,IE.rate, IE.type, ");
    _sb.append(" IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, ");
    _sb.append(" IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct");
    _sb.append(" FROM InventoryEntity AS IE LEFT JOIN ");
    // The type-1 branch mirrors the sales-return branch, using PurchaseReturnMapping,
    // PurchaseReturnProductEntity and PurchaseReturnEntity, with PRE.createDate checked against
    // startDate by the same null-or-empty rule.
    _sb.append("(SELECT SUM(PRM.returnedQuantity) AS returnedQuantity, PRM.uniquePurchaseLineItemId");
    _sb.append(" FROM PurchaseReturnMapping PRM LEFT JOIN PurchaseReturnProductEntity PRP ON PRM.uniquePurchaseReturnLineItemId = PRP.uniqueKeyPurchaseReturnProduct LEFT JOIN PurchaseReturnEntity PRE ON PRP.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE ");
    _sb.append(" PRE.orgId =");
    _sb.append("?");
    _sb.append(" AND CASE WHEN ");
    _sb.append("?");
    _sb.append(" IS NULL OR ");
    _sb.append("?");
    _sb.append(" ='' THEN 1 WHEN ");
    _sb.append("?");
    _sb.append(" IS NOT NULL  AND PRE.createDate<= ");
    _sb.append("?");
    _sb.append(" THEN 1 ELSE 0 END) PRMV ON IE.uniqueKeyLineItemProduct = PRMV.uniquePurchaseLineItemId");
    _sb.append(" WHERE IE.type = 1 AND IE.orgId =");
    _sb.append("?");
    _sb.append(" AND IE.isPostCreatedDate =1 ");
    _sb.append(")");
    // The outer filter also treats a null or '' startDate as no filter. Otherwise it keeps rows
    // whose createdDate is on or after startDate, while the return subqueries above count returns
    // only up to startDate.
    _sb.append(" WHERE CASE  WHEN ");
    _sb.append("?");
    _sb.append(" IS NULL OR ");
    _sb.append("?");
    _sb.append(" ='' THEN 1 WHEN ");
    _sb.append("?");
    _sb.append(" IS NOT NULL  AND createdDate >= ");
    _sb.append("?");
    _sb.append(" THEN 1 ELSE 0 END");
    _sb.append(" AND uniqueKeyProduct IN(");
    // A null arrList still gets one placeholder, later bound NULL, so IN (NULL) matches no row.
    // Example: three keys produce three placeholders.
    final int _inputSize = arrList == null ? 1 : arrList.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append("  ORDER BY createdDate ASC,isOpeningStock ASC,  deviceCreateDate ASC");
    final String _sql = _sb.toString();
    // Nineteen fixed placeholders precede the key list. Example: three keys give 22 arguments,
    // with the keys at indexes 20-22.
    final int _inputSizeNew = _inputSize +19;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeNew);
    // Binding follows the placeholders' textual order. orgId goes at 1-4 (types 0/99, type 3, type
    // 4, sales-return subquery), startDate at 5-8, orgId at 9 (types 2/88) and 10 (purchase-return
    // subquery). startDate then fills 11-14, orgId 15 (type 1), and startDate 16-19 for the outer
    // filter.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 13;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 18;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 19;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    // Keys are bound from index 20 upward, the index advancing once per key. Null keys are bound
    // as NULL.
    _argIndex = 20;
    if (arrList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : arrList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Runs in a transaction ended in finally, returning the cursor open to the caller.
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same five-branch union and startDate rules as queryInventoryCursorByCodes, but covers
   * every product of the organisation. Results are sorted by uniqueKeyProduct first, so each
   * product's rows are contiguous and in ledger order within it. The caller must close the cursor.
   */
  @Override
  public Cursor queryInventoryCursorByType(final long orgId, final String startDate) {
    final String _sql = "SELECT * FROM "
            + "(SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, "
            + " IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, "
            + " IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct "
            + " FROM InventoryEntity AS IE WHERE  IE.type  IN (0, 99 ) AND orgId =? AND IE.isPostCreatedDate =1"
            + " UNION ALL SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, "
            + " IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, "
            + " IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct"
            + " FROM InventoryEntity AS IE LEFT JOIN "
            + " SalesReturnMappingView SRV ON IE.uniqueKeyLineItemProduct = SRV.uniqueSalesReturnLineItemId "
            + " WHERE  type=3 AND  IE.orgId =? AND IE.isPostCreatedDate =1"
            + " UNION ALL SELECT IE.productName,IE.invoiceNo, IE.quantity, 0 AS returnedQty, IE.rate, IE.type, "
            + " IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, "
            + " IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, PPE.uniqueKeyPurchaseProduct AS uniqueKeyPurchaseProduct"
            + " FROM InventoryEntity AS IE LEFT JOIN PurchaseReturnMapping PRM ON IE.uniqueKeyLineItemProduct = PRM.uniquePurchaseReturnLineItemId"
            + " LEFT JOIN PurchaseProductEntity PPE ON PRM.uniquePurchaseLineItemId= PPE.uniqueKeyPurchaseProduct"
            + " WHERE IE.type = 4 AND IE.orgId =? AND IE.isPostCreatedDate =1"
            + " UNION ALL SELECT IE.productName,IE.invoiceNo, IE.quantity,coalesce(returnedQuantity,0) AS returnedQty,IE.rate, IE.type, "
            + " IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, "
            + " IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct"
            + " FROM InventoryEntity AS IE LEFT JOIN "
            + "(SELECT SUM(SRM.returnedQuantity) AS returnedQuantity, SRM.uniqueSaleLineItemId"
            + " FROM SalesReturnMapping SRM LEFT JOIN SaleReturnProductEntity SRP ON SRM.uniqueSalesReturnLineItemId = SRP.uniqueKeySaleReturnProduct "
            + "LEFT JOIN SalesReturnEntity SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRE.orgId =? AND  CASE  WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL  AND SRE.createDate<= ? THEN 1 ELSE 0 END) SRMV ON IE.uniqueKeyLineItemProduct = SRMV.uniqueSaleLineItemId "
            + " WHERE type IN (2, 88) AND  IE.orgId =? AND IE.isPostCreatedDate =1"
            + " UNION ALL SELECT IE.productName,IE.invoiceNo, IE.quantity,coalesce(returnedQuantity,0) AS returnedQty,IE.rate, IE.type, "
            + " IE.uniqueKeyProduct, IE.uniqueKeyTransaction, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, "
            + " IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct, '' AS uniqueKeyPurchaseProduct"
            + " FROM InventoryEntity AS IE LEFT JOIN "
            + "(SELECT SUM(PRM.returnedQuantity) AS returnedQuantity, PRM.uniquePurchaseLineItemId"
            + " FROM PurchaseReturnMapping PRM LEFT JOIN PurchaseReturnProductEntity PRP ON PRM.uniquePurchaseReturnLineItemId = PRP.uniqueKeyPurchaseReturnProduct "
            + "LEFT JOIN PurchaseReturnEntity PRE ON PRP.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE  PRE.orgId =? AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL  AND PRE.createDate<= ? THEN 1 ELSE 0 END) PRMV ON IE.uniqueKeyLineItemProduct = PRMV.uniquePurchaseLineItemId"
            + " WHERE IE.type = 1 AND IE.orgId =? AND IE.isPostCreatedDate =1 "
            + ")"
            + " WHERE CASE  WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL  AND createdDate >= ? THEN 1 ELSE 0 END ORDER BY uniqueKeyProduct ASC, createdDate ASC,isOpeningStock ASC,  deviceCreateDate ASC";
    // The nineteen slots match queryInventoryCursorByCodes without the trailing key list. orgId is
    // at 1-4, 9, 10 and 15, and startDate at 5-8, 11-14 and 16-19.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    // A null startDate binds NULL in every date slot. '' is bound as text, but the CASE
    // expressions treat it like NULL, so both values disable the return-date and createdDate
    // filters.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 13;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 18;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 19;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    // The transaction is ended in finally, and the cursor is returned open.
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an open cursor over three row sets dated on or before the given date. These are type-0
   * rows at their own quantity, type-1 rows net of linked type-4 quantities, and inventoryType 99
   * details where closingStock exceeds openingStock. Each row carries rate, finalQty,
   * uniqueKeyProduct, isOpeningStock, createdDate and deviceCreateDate. The caller must close the
   * cursor.
   */
  @Override
  public Cursor queryInventoryCursorFrom(final long orgId, final Date startDate) {
    // Type-4 quantities are summed per uniquePurchaseLineItemId and joined on
    // uniqueKeyLineItemProduct. Example: a type-1 row of quantity 12 with linked type-4 quantities
    // summing to 2 gives finalQty 10. An inventoryType 99 detail with openingStock 5 and
    // closingStock 8 gives finalQty 3 at rate 0.
    final String _sql = "SELECT IE.rate AS rate, IE.quantity as finalQty ,IE.uniqueKeyProduct AS uniqueKeyProduct,IE.isOpeningStock AS isOpeningStock , IE.createdDate AS createdDate,IE.deviceCreateDate AS deviceCreateDate "
            + " FROM inventoryEntity IE WHERE IE.type = 0 AND IE.orgId = ? AND CASE WHEN ? IS NULL  THEN 1 ELSE  IE.createdDate <= ? END AND IE.isPostCreatedDate =1 UNION ALL SELECT IE.rate AS rate, IE.quantity-coalesce(PRE.quantity,0) as finalQty ,IE.uniqueKeyProduct AS uniqueKeyProduct ,IE.isOpeningStock,  IE.createdDate AS createdDate,IE.deviceCreateDate FROM inventoryEntity IE \n"
            + "LEFT JOIN (SELECT SUM(quantity) AS quantity ,PRM.uniqueKeyPurchase AS uniqueKeyPurchase, PRM.uniquePurchaseLineItemId as uniquePurchaseLineItemId  FROM inventoryEntity IE  LEFT JOIN PurchaseReturnMapping PRM ON IE.uniqueKeyLineItemProduct = PRM.uniquePurchaseReturnLineItemId  WHERE IE.type = 4 AND IE.orgId =? AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? AND IE.isPostCreatedDate =1 END GROUP BY uniquePurchaseLineItemId) AS PRE ON IE.uniqueKeyLineItemProduct = PRE.uniquePurchaseLineItemId WHERE IE.type = 1 AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IE.createdDate <= ? END AND IE.isPostCreatedDate =1 UNION ALL SELECT 0 AS rate,IDE.closingStock-IDE.openingStock AS finalQty,IDE.uniqueKeyProduct AS uniqueKeyProduct, IE.isOpeningStock,IDE.createdDate AS createdDate,IE.deviceCreateDate FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct "
            + " WHERE IE.isPostCreatedDate =1 AND IDE.inventoryType= 99 "
            + " AND IDE.closingStock > IDE.openingStock AND IE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE  IDE.createdDate <= ? END ORDER BY createdDate ASC,isOpeningStock ASC,  IE.deviceCreateDate ASC";
    // Four (orgId, date, date) groups are bound in order: the type-0 branch at 1-3, the type-4
    // subquery at 4-6, the type-1 branch at 7-9 and the inventoryType 99 branch at 10-12.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // When the converted date text is null, every date slot gets NULL and all the CASE date
    // filters pass every row.
    String _tmp = DateConverterYMD.toStringDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    String _tmp_1 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    String _tmp_2 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    String _tmp_3 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    String _tmp_4 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 9;
    String _tmp_5 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    String _tmp_6 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 12;
    String _tmp_7 = DateConverterYMD.toStringDate(startDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // The transaction is ended in finally, and the cursor is returned open.
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every InventoryEntity row of the organisation whose uniqueKeyProduct is in the list, of
   * any type and posted or not. Rows are mapped to InventoryAndReconcileEntity objects in ledger
   * order. All rows are read inside one transaction before the method returns.
   */
  @Override
  public List<InventoryAndReconcileEntity> getInventoryWithReconcile(
      final List<String> uniqueKeyProduct, final long orgId) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // seqNo is selected as the constant 0, so every returned entity has seqNo 0 and that ORDER BY
    // term never separates rows.
    _sb.append("SELECT IE.productName AS productName, IE.uniqueKeyProduct AS uniqueKeyProduct, IE.uniqueKeyTransaction AS uniqueKeyTransaction, IE.quantity AS quantity, IE.orgId AS orgId, IE.isOpeningStock AS isOpeningStock "
            + ", IE.rate AS rate, IE.createdDate AS createdDate, IE.deviceCreateDate AS deviceCreateDate, IE.type AS type, 0 AS seqNo "
            + ", IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM InventoryEntity AS IE WHERE uniqueKeyProduct IN(");
    // A null list still gets one placeholder, bound NULL, so IN (NULL) matches nothing and the
    // list is empty.
    final int _inputSize = uniqueKeyProduct == null ? 1 : uniqueKeyProduct.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND IE.orgId=").append("?").append(" ORDER BY createdDate ASC, isOpeningStock ASC, seqNo ASC, deviceCreateDate ASC");
    final String _sql = _sb.toString();
    // Keys take indexes 1 to n and orgId takes n+1. Example: two keys give 3 arguments with orgId
    // at 3, and a null list gives 2 arguments with orgId at 2.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeyProduct) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Set explicitly to n+1 rather than left from the loop. For a null list the loop never runs,
    // so this line is what moves orgId to index 2.
    _argIndex = _inputSize + 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is called only after the last row is read. The outer finally ends
    // the transaction after the inner finally has closed the cursor and released the statement.
    __db.beginTransaction();
    try {
       final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<InventoryAndReconcileEntity> _result = new ArrayList<InventoryAndReconcileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InventoryAndReconcileEntity _item_1;
                _item_1 = new InventoryAndReconcileEntity();
                // Columns are read by position 0-11 in SELECT order, so any change to the select
                // list must update these indexes.
                if (_cursor.isNull(0)) {
                    _item_1.setProductName(null);
                } else {
                    _item_1.setProductName(_cursor.getString(0));
                }
                if (_cursor.isNull(1)) {
                    _item_1.setUniqueKeyProduct(null);
                } else {
                    _item_1.setUniqueKeyProduct(_cursor.getString(1));
                }
                if (_cursor.isNull(2)) {
                    _item_1.setUniqueKeyTransaction(null);
                } else {
                    _item_1.setUniqueKeyTransaction(_cursor.getString(2));
                }
                _item_1.setQuantity(_cursor.getDouble(3));
                _item_1.setOrgId(_cursor.getLong(4));
                // isOpeningStock is passed on as the raw integer here, unlike the boolean mapping
                // in getInventoryByName.
                _item_1.setIsOpeningStock(_cursor.getInt(5));
                _item_1.setRate(_cursor.getDouble(6));
                // Follows the same converter split as getInventoryByName: DateConverterYMD for
                // createdDate and DateConverterYMDHSMS for deviceCreateDate.
                final String _tmp = _cursor.isNull(7) ? null : _cursor.getString(7);
                _item_1.setCreatedDate(DateConverterYMD.toDate(_tmp));
                final String _tmp_1 = _cursor.isNull(8) ? null : _cursor.getString(8);
                _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp_1));
                _item_1.setType(_cursor.getInt(9));
                _item_1.setSeqNo(_cursor.getInt(10));
                if (_cursor.isNull(11)) {
                    _item_1.setUniqueKeyLineItemProduct(null);
                } else {
                    _item_1.setUniqueKeyLineItemProduct(_cursor.getString(11));
                }
                _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    } finally {
        __db.endTransaction();
    }
  }
}
