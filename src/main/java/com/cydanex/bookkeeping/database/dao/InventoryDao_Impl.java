/*
 * Reads stock movements and stock counts through Room and turns them into inventory lists, totals,
 * ledgers and report cursors. Most queries read InventoryEntity through INVENTORY_ROWS, which
 * folds every source into stock in (type 1) or stock out (type 2). The remaining-stock queries use
 * INVENTORY_AND_LOSS_ROWS instead, so losses count as stock out. Stock counts enter either as
 * UNION ALL rows typed 99 or as each product's latest count date, after which only later movements
 * count. Most methods bind a pooled statement, map the cursor, then release both; the LiveData
 * methods keep their statement for re-runs when the tables change.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.InventoryDetailsModel;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryAndReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InventoryWithReconcileEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.InventoryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Besides the two SQL-building constants it holds only the database handle, so calls share no
 * state except the database itself. Synchronous methods run their query on the calling thread and
 * return finished objects. The three cursor methods return an open cursor that the caller owns.
 * The LiveData methods return at once and query later, while the LiveData is active.
 */
public final class InventoryDao_Impl implements InventoryDao {
  /**
   * The InventoryEntity view as these queries read it (version 42): type 1 for stock in (opening,
   * purchase, sale return) and 2 for stock out, isOpeningStock 1 only for opening stock,
   * productReturned 1 for the two returns. Version 74 rebuilt the view with a type per source
   * (0 opening, 1 purchase, 2 sale, 3 sale return, 4 purchase return, 99 and 88 reconcile), which
   * these rows map back; the reconcile rows are left out, as the queries add them themselves.
   */
  private static final String INVENTORY_ROWS = "(SELECT invoiceNo AS invoiceName, productUnit, uniqueKeyProduct, "
      + "productName AS productInvoiceName, uniqueKeyTransaction, uniqueKeyTransaction AS getUniqueKeyForeignKeyOther, "
      + "quantity, CASE WHEN type = 0 THEN 1 ELSE 0 END AS isOpeningStock, rate, productRate, "
      + "CASE WHEN type IN (0, 1, 3) THEN 1 ELSE 2 END AS type, createdDate, deviceCreateDate, enable, orgId, "
      + "CASE WHEN type IN (3, 4) THEN 1 ELSE 0 END AS productReturned, uniqueKeyLineItemProduct "
      + "FROM InventoryEntity WHERE type NOT IN (88, 99))";
  /** The same rows with the stock losses (type 88) as outgoing rows; the counts (99) stay out. */
  private static final String INVENTORY_AND_LOSS_ROWS = INVENTORY_ROWS.replace("type NOT IN (88, 99)", "type != 99");

  /**
   * The database every query runs against. getProductInventory casts it to AccountingAppDatabase
   * to reach the product DAO, so that method needs the handle to be of that class or the cast
   * throws ClassCastException.
   */
  private final RoomDatabase __db;

  /**
   * Stores the handle only; no query runs and nothing is checked until a method is called.
   */
  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Lists every inventory row of one product in one organisation as InventoryEntity objects, in
   * the form INVENTORY_ROWS gives them: direction folded into type 1 or 2, opening and return
   * flags derived from the raw type, and counts and losses absent. There is no ORDER BY, so a
   * caller that needs a sequence must sort the list itself.
   */
  @Override
  public List<InventoryEntity> getInventoryByProductId(long orgId, String uniqueKeyProduct) {
    // Aliasing the subquery as InventoryEntity lets the WHERE clause and the mapper below use the
    // column names the table would have, even though some values are derived; orgId and
    // uniqueKeyProduct pass through unchanged.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? AND uniqueKeyProduct = ?";
    // The 2 must equal the number of ? marks in the SQL. acquire hands out a statement from Room's
    // shared pool, which is why release() in the finally block has to run on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder indexes are 1-based and follow the order of the ? marks in the SQL text, so
    // orgId is 1 and the product key is 2; reordering the WHERE clause means renumbering these
    // binds.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key is bound as SQL NULL, and uniqueKeyProduct = NULL is never true in SQL, so a null
    // key returns an empty list rather than every product.
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    // Room throws here when the calling thread is inside a suspending transaction, where a
    // blocking query is not allowed; otherwise the query runs on this thread.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means the query has no
    // cancellation signal, so it runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, by name, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing name, so renaming one of the sixteen aliases in
      // INVENTORY_ROWS breaks this mapper on its first call instead of silently leaving a field
      // unset.
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      // Sized to the row count up front; with no matching rows the method returns an empty list,
      // never null.
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and the
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        // invoiceName holds the raw invoiceNo column under the name INVENTORY_ROWS gives it.
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        // productInvoiceName is the productName stored on the movement itself; no product table is
        // joined here, so it shows the name the row was written with.
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        // getUniqueKeyForeignKeyOther is uniqueKeyTransaction under a second name, so all rows
        // written for one transaction share this value.
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        // quantity is passed through as stored; the direction lives in type, and the sum queries
        // below negate type 2 quantities themselves.
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        // SQLite has no boolean column type: the derived flag is 1 or 0, and any non-zero value
        // becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        // After INVENTORY_ROWS, type is only 1 (in) or 2 (out); the raw source, such as purchase
        // versus sale return, cannot be read from this field alone.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        // createdDate and deviceCreateDate are text columns with separate converters,
        // DateConverterYMD for the first and DateConverterYMDHSMS for the second, and every mapper
        // here that converts these columns keeps that pairing.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        // enable is copied as stored; none of the INVENTORY_ROWS queries filters on it, so rows
        // with any enable value are included.
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        // Set only for raw returns: a raw purchase return arrives as type 2 with productReturned
        // true, a raw sale return as type 1 with productReturned true, and a plain sale as type 2
        // with it false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      // The list is returned from inside try and the finally block still runs afterwards; the
      // returned objects hold copied values and do not depend on the closed cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same rows as the two-argument overload, cut off at endDate: only movements with
   * createdDate on or before it, still in no defined order. endDate arrives as preformatted text,
   * unlike getInventoryByDate, which takes a Date and converts it.
   */
  @Override
  public List<InventoryEntity> getInventoryByProductId(long orgId, String uniqueKeyProduct,
      String endDate) {
    // The <= is a text comparison in SQLite, so endDate must be written in the same format as the
    // stored createdDate values for the cut-off to fall where intended.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? AND uniqueKeyProduct = ? AND createdDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    // endDate is the third placeholder; a null binds NULL, createdDate <= NULL is never true, and
    // the list comes back empty rather than unbounded.
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // A mapped type of 1 may be an opening stock, a purchase or a sale return, and the two
        // flags tell them apart: opening has isOpeningStock true, a sale return has
        // productReturned true, and a purchase has neither.
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the net quantity of one product over every organisation: mapped type 1 rows add their
   * quantity and type 2 rows subtract it. Opening stock 10, a purchase of 5, a sale of 3 and a
   * purchase return of 2 map to types 1, 1, 2 and 2 and give 10 + 5 - 3 - 2 = 10. Counts and
   * losses are outside INVENTORY_ROWS, so neither moves this figure.
   */
  @Override
  public double getSumOfProduct(String uniqueKeyProduct) {
    // There is no orgId test, unlike the list queries, so equal product keys in different
    // organisations are summed together. The CASE has no ELSE, yet INVENTORY_ROWS yields only
    // types 1 and 2, so every row contributes a value.
    final String _sql = "SELECT SUM(CASE WHEN IA.type = 1 THEN quantity WHEN IA.type = 2 THEN -(quantity) END) FROM " + INVENTORY_ROWS + " AS IA WHERE IA.uniqueKeyProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and matches no row, so the sum falls back to 0 as handled below.
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY returns one row even when nothing matches; its value is then
      // NULL, which Android's SQLite cursor reads as 0.0 through getDouble, so an unknown product
      // sums to 0. The else branch handles a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
   * Returns the same signed sum as getSumOfProduct, restricted to rows created on or before date,
   * again across every organisation. With +10 on the 1st, -3 on the 5th and +5 on the 9th, a date
   * of the 5th returns 7.
   */
  @Override
  public double getSumOfProductByDate(String uniqueKeyProduct, Date date) {
    // createdDate <= ? compares text, which is why the Date is first converted with the same
    // converter the mappers use to read createdDate back.
    final String _sql = "SELECT SUM(CASE WHEN IA.type = 1 THEN quantity WHEN IA.type = 2 THEN -(quantity) END) FROM " + INVENTORY_ROWS + " AS IA WHERE IA.uniqueKeyProduct = ? AND IA.createdDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 2;
    // If the converter returns null, NULL is bound, createdDate <= NULL holds for no row and the
    // result is 0.
    String _tmp = DateConverterYMD.toStringDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The single aggregate column has no alias, so it is read by position 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
   * Lists one organisation's movements across all products created on or before date, in no
   * defined order; it differs from getInventoryByBetweenDate(orgId, endDate) in taking a Date
   * rather than text and in not sorting.
   */
  @Override
  public List<InventoryEntity> getInventoryByDate(long orgId, Date date) {
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? AND createdDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The Date is turned into text with DateConverterYMD; a null result binds NULL and leaves the
    // list empty.
    String _tmp = DateConverterYMD.toStringDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        // The temporaries shift by one in this method, _tmp_1 for the opening flag up to _tmp_4,
        // because _tmp already holds the converted date argument.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp_1 != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_3);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_4 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one organisation's movements up to endDate inclusive, oldest date first. Within one
   * date, isOpeningStock DESC puts opening rows (1) before the rest (0): an opening of 10 and a
   * sale of 4 on the same day come out as the opening then the sale, so a caller summing in list
   * order reads 10 and then 6. Rows equal on both keys have no fixed order.
   */
  @Override
  public List<InventoryEntity> getInventoryByBetweenDate(long orgId, String endDate) {
    // endDate is compared with createdDate as text, so it must use the stored format; the ORDER BY
    // is what sets this query apart from getInventoryByDate.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? AND createdDate <= ? ORDER BY createdDate ASC, isOpeningStock DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null endDate binds NULL and every <= test fails, so the result is empty rather than
    // unbounded.
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one organisation's movements between startDate and endDate, both inclusive, in the same
   * date-then-opening-first order as the one-bound overload. A null for either bound binds NULL,
   * makes its comparison false for every row and so returns an empty list.
   */
  @Override
  public List<InventoryEntity> getInventoryByBetweenDate(long orgId, String startDate,
      String endDate) {
    // startDate is placeholder 2 and endDate placeholder 3, in the order they appear; a start
    // later than the end matches no row.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? AND createdDate >= ? AND createdDate <= ? ORDER BY createdDate ASC, isOpeningStock DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every movement of one organisation with no date bound, oldest first and opening rows
   * first within a date; counts are not part of INVENTORY_ROWS and never appear here.
   */
  @Override
  public List<InventoryEntity> getAllInventory(long orgId) {
    // Only orgId is bound, so this is the one-parameter form of the ordered queries above and the
    // list grows with the organisation's whole history.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE orgId = ? ORDER BY createdDate ASC, isOpeningStock DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first opening-stock row found for a product, or null when it has none. There is no
   * orgId test and no ORDER BY, so when several entries hold opening stock under the same key,
   * which one comes back is not fixed by the query.
   */
  @Override
  public InventoryEntity getInventoryOpeningStockByProductId(String uniqueKeyProduct) {
    // == is SQLite's equality operator, the same as =; INVENTORY_ROWS sets isOpeningStock to 1
    // only for raw type 0 rows.
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE uniqueKeyProduct = ? AND isOpeningStock == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      // A single object rather than a list: the mapping below runs for the first row only and any
      // further rows are never read.
      final InventoryEntity _result;
      // moveToFirst returns false for an empty cursor, which leads to the null result below
      // instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _result.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _result.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _result.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _result.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _result.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _result.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _result.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _result.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
      } else {
        // null tells the caller that the product has no opening stock, so callers have to check
        // for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every opening-stock row of every organisation and product, in no defined order; each
   * arrives as type 1 with isOpeningStock true, because INVENTORY_ROWS maps raw type 0 to both.
   */
  @Override
  public List<InventoryEntity> getInventoryOpeningStock() {
    final String _sql = "SELECT * FROM " + INVENTORY_ROWS + " AS InventoryEntity WHERE isOpeningStock == 1";
    // Zero placeholders, so nothing is bound before the statement runs; it is still taken from and
    // returned to the pool like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one organisation's stock-in rows (mapped type 1: opening stock, purchases and sale
   * returns) of products with enableInvoice = 1, newest date first and, within a date, non-opening
   * rows before opening ones. productInvoiceName carries the name from productentity, not the one
   * stored on the movement. endDate with isEqual sets the date bound and eStatus selects products
   * by their enable flag.
   */
  @Override
  public List<InventoryEntity> getInventoryWhoseInventoryEnabled(long orgId, String endDate,
      boolean isEqual, int eStatus) {
    // The LEFT JOIN behaves as an inner join, because PE.enableInvoice = 1 is never true for a
    // missing product, so movements without a product row drop out. The date CASE keeps every row
    // when endDate is null or empty, keeps createdDate < endDate when isEqual is true and
    // createdDate <= endDate when it is false: a row dated exactly endDate appears only when
    // isEqual is false.
    final String _sql = "SELECT PE.productName AS productInvoiceName, IE.productUnit, IE.invoiceName, IE.uniqueKeyProduct, IE.getUniqueKeyForeignKeyOther, IE.quantity, IE.orgId, IE.isOpeningStock,IE.rate, IE.createdDate, IE.deviceCreateDate, IE.type, IE.productRate,   IE.enable, IE.productReturned AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " IE LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct WHERE IE.orgId = ? AND PE.enableInvoice = 1 AND IE.type = 1 AND CASE  WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ?=1 AND IE.createdDate < ? THEN 1  WHEN ? IS NOT NULL AND ?=0 AND IE.createdDate <= ? THEN 1 ELSE 0 END  AND CASE WHEN ? = 0 AND PE.enable = 0 THEN 1  WHEN ? = 1 AND PE.enable = 1 THEN 1   WHEN ? = 3 THEN 1 ELSE 0 END \n"
            + " ORDER BY IE.createdDate DESC, IE.isOpeningStock ASC";
    // Twelve placeholders in order: orgId; endDate for the null and empty tests; endDate, isEqual
    // and endDate for the strict branch; endDate, isEqual and endDate for the inclusive branch;
    // eStatus three times. Editing the SQL means redoing this sequence.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    // true becomes 1, which selects the ?=1 branch and its strict createdDate < endDate test.
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    // The same isEqual value again, compared with ?=0 to reach the inclusive branch; since the
    // value is either 1 or 0, exactly one of the two branches can apply.
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // eStatus picks products: 0 keeps those with PE.enable = 0, 1 keeps those with PE.enable = 1
    // and 3 keeps all; any other value, such as 2, matches no CASE branch and yields an empty
    // list.
    _argIndex = 10;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 11;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 12;
    _statement.bindLong(_argIndex, eStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This mapper reads the SELECT's own aliases; productUnit and invoiceName still come from
      // the movement, only the product name is taken from productentity.
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one organisation's opening-stock entries created strictly before endDate, or all of them
   * when endDate is null or empty, for products with enableInvoice = 1. Each row is a
   * RemainingStockEntity whose remainingQuantity is the opening quantity and whose amount is
   * quantity times rate rounded to two decimals: 2 units at 1.234 give 2.47. The bound is always
   * strict and products are not filtered by enable.
   */
  @Override
  public List<RemainingStockEntity> getOpeningStockWhoseInventoryEnabled(long orgId, String endDate) {
    // The four placeholders after orgId all take endDate: two for the null-and-empty test, one for
    // IS NOT NULL and one for the strict < comparison. Sorting by isOpeningStock after the date
    // changes nothing, since every row kept has isOpeningStock 1.
    final String _sql = "SELECT PE.productName , PE.unit , PE.description, IE.uniqueKeyProduct,IE.quantity AS remainingQuantity , round(IE.quantity * IE.rate,2) AS amount, PE.minStockQty FROM " + INVENTORY_ROWS + " IE LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct WHERE IE.orgId = ? AND PE.enableInvoice = 1 AND IE.isOpeningStock = 1 AND CASE  WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL  AND IE.createdDate < ? THEN 1 ELSE 0 END ORDER BY  IE.createdDate  DESC, IE.isOpeningStock  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The product columns come from productentity; rows without a product row are already gone
      // through the enableInvoice test, so these names always refer to a joined product.
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemainingStockEntity _item;
        _item = new RemainingStockEntity();
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final double _tmpRemainingQuantity;
        _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
        _item.setRemainingQuantity(_tmpRemainingQuantity);
        final double _tmpAmount;
        // amount is the rounded opening value computed in SQL, so no rate is carried into the
        // entity.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same opening-stock projection for entries dated from startDate to endDate, with
   * BETWEEN including both ends. Here a null bound is not read as no bound: BETWEEN with NULL is
   * never true, so the list is empty.
   */
  @Override
  public List<RemainingStockEntity> getOpeningStockEntryBetweenTwoDate(long orgId, String startDate,
      String endDate) {
    // BETWEEN ? AND ? is createdDate >= startDate AND createdDate <= endDate as text comparisons;
    // the placeholders are startDate then endDate.
    final String _sql = "SELECT PE.productName , PE.unit , PE.description, IE.uniqueKeyProduct,IE.quantity AS remainingQuantity , round(IE.quantity * IE.rate,2) AS amount, PE.minStockQty FROM " + INVENTORY_ROWS + " IE LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct WHERE IE.orgId = ?  AND PE.enableInvoice = 1 AND IE.isOpeningStock = 1 AND IE.createdDate BETWEEN ? AND ?  ORDER BY  IE.createdDate  DESC, IE.isOpeningStock  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemainingStockEntity _item;
        _item = new RemainingStockEntity();
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final double _tmpRemainingQuantity;
        _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
        _item.setRemainingQuantity(_tmpRemainingQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the opening-stock projection for entries strictly before endDate, without the
   * null-or-empty escape of getOpeningStockWhoseInventoryEnabled: a null endDate returns nothing
   * rather than everything.
   */
  @Override
  public List<RemainingStockEntity> getOpeningStockEntryBeforeDate(long orgId, String endDate) {
    final String _sql = "SELECT PE.productName , PE.unit , PE.description, IE.uniqueKeyProduct,IE.quantity AS remainingQuantity , round(IE.quantity * IE.rate,2) AS amount, PE.minStockQty FROM " + INVENTORY_ROWS + " IE LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct WHERE IE.orgId = ?  AND PE.enableInvoice = 1 AND IE.isOpeningStock = 1 AND IE.createdDate < ?  ORDER BY  IE.createdDate  DESC, IE.isOpeningStock  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null binds NULL, and createdDate < NULL holds for no row.
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemainingStockEntity _item;
        _item = new RemainingStockEntity();
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final double _tmpRemainingQuantity;
        _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
        _item.setRemainingQuantity(_tmpRemainingQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes one remaining-quantity row per product from movements and stock counts. The inner
   * UNION ALL lists each movement with its product's latest count date (reconcileDate) and adds
   * one type 99 row per product carrying that count's physicalStock; the outer SUM then ignores
   * movements dated before the count. Products need enableInvoice = 1 and must pass the eStatus
   * test used by getInventoryWhoseInventoryEnabled, and endDate with isEqual bounds movements and
   * counts alike. Amount is always 0 and rows are sorted by product name, ignoring case.
   */
  @Override
  public List<RemainingStockEntity> getRemainingStockList(String endDate, boolean isEqual,
      int eStatus) {
    // One product: purchase 10 on D1, sale 3 on D2, count of 8 on D3, sale 2 on D3, purchase 5 on
    // D4. reconcileDate is D3, so the D1 and D2 rows hit reconcileDate > createdDate and add 0,
    // the type 99 row adds 8, and the D3 sale matches no WHEN because its date equals
    // reconcileDate, so the CASE yields NULL and SUM skips it; the D4 purchase adds 5, giving 13.
    // Without the count the first two branches give 10 - 3 - 2 + 5 = 10.
    final String _sql = "SELECT SUM(CASE \n"
            + "WHEN (reconcileDate IS NULL AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate IS NULL AND type = 2) THEN -quantity\n"
            + "WHEN (reconcileDate > createdDate) THEN 0\n"
            + "WHEN (reconcileDate <= createdDate AND type = 99) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 2) THEN -quantity\n"
            + "END) AS remainingQuantity, productName,unit, uniqueKeyProduct,description,  0 AS amount,minStockQty FROM (SELECT IE.createdDate,IE.quantity,IE.uniqueKeyProduct, IE.type, RE.reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty FROM " + INVENTORY_AND_LOSS_ROWS + " IE\n"
            + "LEFT JOIN ProductEntity AS PE ON IE.uniqueKeyProduct= PE.uniqueKeyProduct \n"
            + "LEFT JOIN (SELECT  MAX(createdDate) as reconcileDate, physicalStock ,uniqueKeyProductEntity   FROM ReconciliationEntity WHERE type != 88 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) AS RE\n"
            + "ON IE.uniqueKeyProduct = RE.uniqueKeyProductEntity WHERE PE.enableInvoice= 1 AND CASE WHEN ? = 0 AND PE.enable = 0 THEN 1 WHEN ? = 1 AND PE.enable = 1 THEN 1  WHEN ? = 3 THEN 1 ELSE 0 END \n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND IE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND IE.createdDate <= ? THEN 1 ELSE 0 END UNION ALL\n"
            + "SELECT  MAX(RE.createdDate) AS createdDate, RE.physicalStock AS quantity ,RE.uniqueKeyProductEntity AS uniqueKeyProduct ,99 AS type,MAX(RE.createdDate) AS reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty  FROM ReconciliationEntity RE\n"
            + "LEFT JOIN ProductEntity AS PE ON RE.uniqueKeyProductEntity= PE.uniqueKeyProduct WHERE RE.type != 88 AND PE.enableInvoice = 1 AND CASE WHEN ? = 0 AND PE.enable = 0 THEN 1 WHEN ? = 1 AND PE.enable = 1 THEN 1  WHEN ? = 3 THEN 1 ELSE 0 END \n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND RE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND RE.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) GROUP BY uniqueKeyProduct ORDER BY productName COLLATE NOCASE ASC";
    // In the count branch, physicalStock and the product columns sit beside MAX(RE.createdDate)
    // without being grouped; SQLite takes such bare columns from the row holding the maximum, so
    // the quantity used is the latest count's. Reconciliation rows of type 88 are left out in both
    // places that table is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    // Thirty placeholders in five groups: 1-8 bound the count subquery's dates, 9-11 are eStatus
    // for the movements, 12-19 bound the movement dates, 20-22 are eStatus for the count branch
    // and 23-30 bound its dates. Each date group repeats endDate, endDate, endDate, isEqual,
    // endDate, endDate, isEqual, endDate, as the CASE text reads.
    int _argIndex = 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    // eStatus for the movement branch; the same three-slot test is repeated for the count branch,
    // so both branches keep the same set of products.
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 10;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 11;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 12;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 16;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 19;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 21;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 22;
    _statement.bindLong(_argIndex, eStatus);
    _argIndex = 23;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 24;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 25;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 26;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 27;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 28;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 30;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // No orgId appears anywhere in this query, so every organisation's products are summed, each
    // under its own key; callers that need one organisation filter afterwards, as getAllStock
    // does.
    __db.assertNotSuspendingTransaction();
    // The type 99 row's createdDate and reconcileDate are the same MAX value, so it always meets
    // reconcileDate <= createdDate and adds its physicalStock to the sum.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      // One entity per product group; a product with a count but no movements still gets a row
      // through the type 99 branch, while one with neither never appears.
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemainingStockEntity _item;
        _item = new RemainingStockEntity();
        final double _tmpRemainingQuantity;
        _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
        _item.setRemainingQuantity(_tmpRemainingQuantity);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpAmount;
        // amount is the constant 0 from the SELECT; any value figure has to come from elsewhere.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a per-movement ledger, observed through LiveData, for products with enableInvoice = 1.
   * The first branch lists one organisation's movements with a signed quantity (+ for type 1, -
   * for type 2) and the unsigned entryQty; the second appends stock counts as inOrOut 99,
   * entryType -1 and salePurchaseRef 'MAP'. isEqual false drops both opening rows and counts, true
   * keeps both. A null or empty uniqueKeyProduct means all products.
   */
  @Override
  public LiveData<List<InventoryWithReconcileEntity>> getAllEnabledInventoryWithReconcile(
      long orgId, boolean isEqual, String uniqueKeyProduct) {
    // Count rows come from ReconciliationEntity with no orgId test, so only the movement branch is
    // limited to the organisation. A count's comment fills productDesc, its createdDate doubles as
    // deviceCreateDate and its own key fills both key columns. Rows sort by date, then entryType
    // descending, so on one date opening rows (1) precede other movements (0), which precede
    // counts (-1), and then by device time.
    final String _sql = "SELECT  IE.uniqueKeyProduct AS uniqueKeyProduct,IE.getUniqueKeyForeignKeyOther AS uniqueKeyInventoryReconcile, PE.productName AS productName, PE.description AS productDesc, PE.unit AS unit, CASE WHEN IE.type= 1 THEN  IE.quantity WHEN IE.type= 2 THEN  -IE.quantity END  AS quantity , IE.rate AS rate,IE.createdDate AS createdDate,IE.quantity AS entryQty,IE.deviceCreateDate AS deviceCreateDate ,IE.type AS inOrOut,IE.isOpeningStock AS entryType,IE.invoiceName AS salePurchaseRef,  IE.productReturned  AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " IE\n"
            + "LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct\n"
            + "WHERE IE.orgId = ? AND PE.enableInvoice = 1 AND CASE WHEN ? = 0 AND IE.isOpeningStock = 1 THEN 0 ELSE 1 END \n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND IE.uniqueKeyProduct =?  THEN 1 ELSE 0 END UNION ALL \n"
            + "SELECT RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity AS uniqueKeyInventoryReconcile, PE.productName AS productName,RE.comment AS productDesc, PE.unit AS unit, RE.physicalStock, RE.rate,RE.createdDate AS createdDate, RE.physicalStock AS entryQty, RE.createdDate AS deviceCreateDate,99 AS inOrOut, -1 AS entryType, 'MAP' AS salePurchaseRef,  0 AS productReturned,RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct FROM ReconciliationEntity RE\n"
            + "LEFT JOIN productentity PE ON RE.uniqueKeyProductEntity=PE.uniqueKeyProduct\n"
            + "WHERE PE.enableInvoice = 1 AND CASE WHEN ? = 1 THEN 1 ELSE 0 END\n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND RE.uniqueKeyProductEntity =? THEN 1 ELSE 0 END ORDER BY IE.createdDate ASC, entryType DESC, IE.deviceCreateDate ASC";
    // Eleven placeholders: orgId, isEqual for the opening test, uniqueKeyProduct four times for
    // the movement filter, isEqual again for including counts, then uniqueKeyProduct four times
    // for the count filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // isEqual false (0) drops opening-stock rows from the movement branch; placeholder 7 takes the
    // same value to decide whether counts are appended, so opening rows and counts come and go
    // together.
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 3;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 4;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 5;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 6;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 9;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 10;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 11;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    // The statement is bound once, here, and reused for every refresh. createLiveData runs the
    // Callable whenever InventoryEntity, productentity or ReconciliationEntity is invalidated
    // while the LiveData is active; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryEntity","productentity","ReconciliationEntity"}, false, new Callable<List<InventoryWithReconcileEntity>>() {
      @Override
      public List<InventoryWithReconcileEntity> call() throws Exception {
        // This runs inside Room's LiveData refresh rather than on the caller's thread, which is
        // why no assertNotSuspendingTransaction call precedes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
          final int _cursorIndexOfUniqueKeyInventoryReconcile = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInventoryReconcile");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productDesc");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfEntryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "entryQty");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfInOrOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOrOut");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
          final int _cursorIndexOfSalePurchaseRef = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseRef");
          final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
          final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
          final List<InventoryWithReconcileEntity> _result = new ArrayList<InventoryWithReconcileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryWithReconcileEntity _item;
            _item = new InventoryWithReconcileEntity();
            final String _tmpUniqueKeyProduct;
            _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final String _tmpUniqueKeyInventoryReconcile;
            _tmpUniqueKeyInventoryReconcile = _cursor.getString(_cursorIndexOfUniqueKeyInventoryReconcile);
            _item.setUniqueKeyInventoryReconcile(_tmpUniqueKeyInventoryReconcile);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpProductDesc;
            _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
            _item.setProductDesc(_tmpProductDesc);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            _item.setUnit(_tmpUnit);
            final double _tmpQuantity;
            // For movements this is the signed quantity; for counts it is the counted stock,
            // unsigned, so a consumer must check inOrOut before adding it to a balance.
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final Date _tmpCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
            _item.setCreatedDate(_tmpCreatedDate);
            final double _tmpEntryQty;
            _tmpEntryQty = _cursor.getDouble(_cursorIndexOfEntryQty);
            // entryQty is unsigned in both branches: a sale of 3 has quantity -3 and entryQty 3.
            _item.setEntryQty(_tmpEntryQty);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final int _tmpInOrOut;
            // inOrOut is 1 or 2 for movements and 99 for counts.
            _tmpInOrOut = _cursor.getInt(_cursorIndexOfInOrOut);
            _item.setInOrOut(_tmpInOrOut);
            final int _tmpEntryType;
            // entryType is 1 for opening stock, 0 for other movements and -1 for counts; these
            // values drive the order within a date.
            _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
            _item.setEntryType(_tmpEntryType);
            final String _tmpSalePurchaseRef;
            _tmpSalePurchaseRef = _cursor.getString(_cursorIndexOfSalePurchaseRef);
            _item.setSalePurchaseRef(_tmpSalePurchaseRef);
            final boolean _tmpProductReturned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
            _tmpProductReturned = _tmp_2 != 0;
            _item.setProductReturned(_tmpProductReturned);
            final String _tmpUniqueKeyLineItemProduct;
            _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
            _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound because the next
          // invalidation reuses it.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this Callable is garbage-collected, which
      // follows the LiveData holding it being dropped.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the ledger query of getAllEnabledInventoryWithReconcile once, on the calling thread, and
   * returns the list; SQL, bindings and mapping are the same, and nothing re-runs when the tables
   * change.
   */
  @Override
  public List<InventoryWithReconcileEntity> getEnabledInventoryWithReconcile(long orgId,
      boolean isEqual, String uniqueKeyProduct) {
    // The SQL matches the LiveData variant except for whitespace inside the string, so a change to
    // either should be made to both.
    final String _sql = "SELECT  IE.uniqueKeyProduct AS uniqueKeyProduct,IE.getUniqueKeyForeignKeyOther AS uniqueKeyInventoryReconcile, PE.productName AS productName, PE.description AS productDesc, PE.unit AS unit, CASE WHEN IE.type= 1 THEN  IE.quantity WHEN IE.type= 2 THEN  -IE.quantity END  AS quantity , IE.rate AS rate,IE.createdDate AS createdDate,IE.quantity AS entryQty,IE.deviceCreateDate AS deviceCreateDate ,IE.type AS inOrOut,IE.isOpeningStock AS entryType,IE.invoiceName AS salePurchaseRef, "
            + " IE.productReturned AS productReturned,  IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " IE\n"
            + "LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct\n"
            + "WHERE IE.orgId = ? AND PE.enableInvoice = 1 AND CASE WHEN ? = 0 AND IE.isOpeningStock = 1 THEN 0 ELSE 1 END \n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND IE.uniqueKeyProduct =?  THEN 1 ELSE 0 END UNION ALL \n"
            + "SELECT RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity AS uniqueKeyInventoryReconcile, PE.productName AS productName,RE.comment AS productDesc, PE.unit AS unit, RE.physicalStock, RE.rate,RE.createdDate AS createdDate, RE.physicalStock AS entryQty, RE.createdDate AS deviceCreateDate,99 AS inOrOut, -1 AS entryType, 'MAP' AS salePurchaseRef, "
            + " 0 AS productReturned, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct FROM ReconciliationEntity RE\n"
            + "LEFT JOIN productentity PE ON RE.uniqueKeyProductEntity=PE.uniqueKeyProduct\n"
            + "WHERE PE.enableInvoice = 1 AND CASE WHEN ? = 1 THEN 1 ELSE 0 END\n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND RE.uniqueKeyProductEntity =? THEN 1 ELSE 0 END ORDER BY IE.createdDate ASC, entryType DESC, IE.deviceCreateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 3;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 4;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 5;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 6;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 9;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 10;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 11;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyInventoryReconcile = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInventoryReconcile");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productDesc");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEntryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "entryQty");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfInOrOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOrOut");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
      final int _cursorIndexOfSalePurchaseRef = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseRef");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryWithReconcileEntity> _result = new ArrayList<InventoryWithReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryWithReconcileEntity _item;
        _item = new InventoryWithReconcileEntity();
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyInventoryReconcile;
        _tmpUniqueKeyInventoryReconcile = _cursor.getString(_cursorIndexOfUniqueKeyInventoryReconcile);
        _item.setUniqueKeyInventoryReconcile(_tmpUniqueKeyInventoryReconcile);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductDesc;
        _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
        _item.setProductDesc(_tmpProductDesc);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final double _tmpEntryQty;
        _tmpEntryQty = _cursor.getDouble(_cursorIndexOfEntryQty);
        _item.setEntryQty(_tmpEntryQty);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpInOrOut;
        _tmpInOrOut = _cursor.getInt(_cursorIndexOfInOrOut);
        _item.setInOrOut(_tmpInOrOut);
        final int _tmpEntryType;
        _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
        _item.setEntryType(_tmpEntryType);
        final String _tmpSalePurchaseRef;
        _tmpSalePurchaseRef = _cursor.getString(_cursorIndexOfSalePurchaseRef);
        // salePurchaseRef holds the movement's invoiceNo, or the literal 'MAP' on count rows.
        _item.setSalePurchaseRef(_tmpSalePurchaseRef);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same ledger rows as getEnabledInventoryWithReconcile with the same eleven
   * bindings; only the ORDER BY differs, with createdDate ascending as its first key.
   */
  @Override
  public List<InventoryWithReconcileEntity> getAllEnabledInventoryWithReconcileByList(long orgId,
      boolean isEqual, String uniqueKeyProduct) {
    // The signed quantity CASE has no ELSE, but mapped types are only 1 or 2, so each movement
    // gets a value; count rows put physicalStock, unsigned, in the same column.
    final String _sql = "SELECT  IE.uniqueKeyProduct AS uniqueKeyProduct,IE.getUniqueKeyForeignKeyOther AS uniqueKeyInventoryReconcile, PE.productName AS productName, PE.description AS productDesc, PE.unit AS unit, CASE WHEN IE.type= 1 THEN  IE.quantity WHEN IE.type= 2 THEN  -IE.quantity END  AS quantity , IE.rate AS rate,IE.createdDate AS createdDate,IE.quantity AS entryQty,IE.deviceCreateDate AS deviceCreateDate ,IE.type AS inOrOut,IE.isOpeningStock AS entryType,IE.invoiceName AS salePurchaseRef, IE.productReturned  AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " IE\n"
            + "LEFT JOIN productentity PE ON IE.uniqueKeyProduct=PE.uniqueKeyProduct\n"
            + "WHERE IE.orgId = ? AND PE.enableInvoice = 1 AND CASE WHEN ? = 0 AND IE.isOpeningStock = 1 THEN 0 ELSE 1 END \n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND IE.uniqueKeyProduct =?  THEN 1 ELSE 0 END UNION ALL \n"
            + "SELECT RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity AS uniqueKeyInventoryReconcile, PE.productName AS productName,RE.comment AS productDesc, PE.unit AS unit, RE.physicalStock, RE.rate,RE.createdDate AS createdDate, RE.physicalStock AS entryQty, RE.createdDate AS deviceCreateDate,99 AS inOrOut, -1 AS entryType, 'MAP' AS salePurchaseRef, 0 AS productReturned, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct FROM ReconciliationEntity RE\n"
            + "LEFT JOIN productentity PE ON RE.uniqueKeyProductEntity=PE.uniqueKeyProduct\n"
            + "WHERE PE.enableInvoice = 1 AND CASE WHEN ? = 1 THEN 1 ELSE 0 END\n"
            + "AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND RE.uniqueKeyProductEntity =? THEN 1 ELSE 0 END ORDER BY createdDate ASC, type ASC,entryType DESC";
    // Eleven placeholders, bound as in the other two ledger queries: orgId, isEqual, the key four
    // times, isEqual, the key four times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 3;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 4;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 5;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 6;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 9;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 10;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    _argIndex = 11;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyInventoryReconcile = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInventoryReconcile");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productDesc");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEntryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "entryQty");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfInOrOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOrOut");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
      final int _cursorIndexOfSalePurchaseRef = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseRef");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryWithReconcileEntity> _result = new ArrayList<InventoryWithReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryWithReconcileEntity _item;
        _item = new InventoryWithReconcileEntity();
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyInventoryReconcile;
        _tmpUniqueKeyInventoryReconcile = _cursor.getString(_cursorIndexOfUniqueKeyInventoryReconcile);
        _item.setUniqueKeyInventoryReconcile(_tmpUniqueKeyInventoryReconcile);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductDesc;
        _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
        _item.setProductDesc(_tmpProductDesc);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final double _tmpEntryQty;
        _tmpEntryQty = _cursor.getDouble(_cursorIndexOfEntryQty);
        _item.setEntryQty(_tmpEntryQty);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpInOrOut;
        _tmpInOrOut = _cursor.getInt(_cursorIndexOfInOrOut);
        _item.setInOrOut(_tmpInOrOut);
        final int _tmpEntryType;
        _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
        _item.setEntryType(_tmpEntryType);
        final String _tmpSalePurchaseRef;
        _tmpSalePurchaseRef = _cursor.getString(_cursorIndexOfSalePurchaseRef);
        _item.setSalePurchaseRef(_tmpSalePurchaseRef);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes the products whose remaining quantity, computed with the same count-aware SUM as
   * getRemainingStockList, is below their minStockQty. The product filter is fixed at PE.enable =
   * 0 instead of taking eStatus, and HAVING drops every other product: remaining 3 against a
   * minimum of 5 is kept, 5 against 5 is not. The LiveData re-runs when InventoryEntity,
   * ProductEntity or ReconciliationEntity changes.
   */
  @Override
  public LiveData<List<RemainingStockEntity>> getLiveDataProductListWhoseStockBelowMinStock(
      String endDate, boolean isEqual) {
    // The SUM CASE is the one in getRemainingStockList, so counts reset the quantity in the same
    // way; only the product filter and the HAVING clause differ. A product whose sum is NULL fails
    // NULL < minStockQty and is left out.
    final String _sql = "SELECT SUM(CASE \n"
            + "WHEN (reconcileDate IS NULL AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate IS NULL AND type = 2) THEN -quantity\n"
            + "WHEN (reconcileDate > createdDate) THEN 0\n"
            + "WHEN (reconcileDate <= createdDate AND type = 99) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 2) THEN -quantity\n"
            + "END) AS remainingQuantity, productName,unit, uniqueKeyProduct, description,  0 AS amount, minStockQty FROM (SELECT IE.createdDate,IE.quantity,IE.uniqueKeyProduct, IE.type, RE.reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty FROM " + INVENTORY_AND_LOSS_ROWS + " IE\n"
            + "LEFT JOIN ProductEntity AS PE ON IE.uniqueKeyProduct= PE.uniqueKeyProduct \n"
            + "LEFT JOIN (SELECT  MAX(createdDate) as reconcileDate, physicalStock ,uniqueKeyProductEntity   FROM ReconciliationEntity WHERE type != 88 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) AS RE\n"
            + "ON IE.uniqueKeyProduct = RE.uniqueKeyProductEntity WHERE PE.enableInvoice= 1 AND PE.enable = 0 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND IE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND IE.createdDate <= ? THEN 1 ELSE 0 END UNION ALL\n"
            + "SELECT  MAX(RE.createdDate) AS createdDate, RE.physicalStock AS quantity ,RE.uniqueKeyProductEntity AS uniqueKeyProduct ,99 AS type,MAX(RE.createdDate) AS reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty FROM ReconciliationEntity RE\n"
            + "LEFT JOIN ProductEntity AS PE ON RE.uniqueKeyProductEntity= PE.uniqueKeyProduct WHERE RE.type != 88 AND PE.enable = 0 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND RE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND RE.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) GROUP BY uniqueKeyProduct HAVING remainingQuantity < minStockQty ORDER BY productName COLLATE NOCASE ASC ";
    // Twenty-four placeholders in three date groups of eight, for the count subquery, the
    // movements and the count branch, each endDate, endDate, endDate, isEqual, endDate, endDate,
    // isEqual, endDate; no eStatus is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 24);
    int _argIndex = 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    // isEqual chooses strict (< endDate) or inclusive (<= endDate) bounds for counts and movements
    // alike, so a count dated exactly endDate is ignored when isEqual is true.
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 11;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 12;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 16;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 19;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 21;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 22;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 24;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Room re-runs the Callable whenever one of these three tables changes while the LiveData is
    // active, so the below-minimum list follows new sales, purchases and counts without another
    // call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryEntity","ProductEntity","ReconciliationEntity"}, false, new Callable<List<RemainingStockEntity>>() {
      @Override
      public List<RemainingStockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
          final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemainingStockEntity _item;
            _item = new RemainingStockEntity();
            final double _tmpRemainingQuantity;
            _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
            _item.setRemainingQuantity(_tmpRemainingQuantity);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            _item.setUnit(_tmpUnit);
            final String _tmpUniqueKeyProduct;
            _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final double _tmpMinStockQty;
            _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
            _item.setMinStockQty(_tmpMinStockQty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // The statement returns to Room's pool only when the Callable is garbage-collected, after
      // the LiveData is dropped.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of getLiveDataProductListWhoseStockBelowMinStock: same SQL and bindings, run
   * once on the calling thread, returning the products whose remaining quantity is below
   * minStockQty.
   */
  @Override
  public List<RemainingStockEntity> getProductListWhoseStockBelowMinStock(String endDate,
      boolean isEqual) {
    // The string matches the LiveData variant, so a change to the stock rule has to be made in
    // both, and in getRemainingStockList, to keep the three in agreement.
    final String _sql = "SELECT SUM(CASE \n"
            + "WHEN (reconcileDate IS NULL AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate IS NULL AND type = 2) THEN -quantity\n"
            + "WHEN (reconcileDate > createdDate) THEN 0\n"
            + "WHEN (reconcileDate <= createdDate AND type = 99) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 1) THEN quantity\n"
            + "WHEN (reconcileDate < createdDate AND type = 2) THEN -quantity\n"
            + "END) AS remainingQuantity, productName,unit, uniqueKeyProduct,description,  0 AS amount,minStockQty FROM (SELECT IE.createdDate,IE.quantity,IE.uniqueKeyProduct, IE.type, RE.reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty FROM " + INVENTORY_AND_LOSS_ROWS + " IE\n"
            + "LEFT JOIN ProductEntity AS PE ON IE.uniqueKeyProduct= PE.uniqueKeyProduct \n"
            + "LEFT JOIN (SELECT  MAX(createdDate) as reconcileDate, physicalStock ,uniqueKeyProductEntity   FROM ReconciliationEntity WHERE type != 88 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) AS RE\n"
            + "ON IE.uniqueKeyProduct = RE.uniqueKeyProductEntity WHERE PE.enableInvoice= 1 AND PE.enable = 0 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND IE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND IE.createdDate <= ? THEN 1 ELSE 0 END UNION ALL\n"
            + "SELECT  MAX(RE.createdDate) AS createdDate, RE.physicalStock AS quantity ,RE.uniqueKeyProductEntity AS uniqueKeyProduct ,99 AS type,MAX(RE.createdDate) AS reconcileDate, PE.productName,PE.unit, PE.description, PE.minStockQty FROM ReconciliationEntity RE\n"
            + "LEFT JOIN ProductEntity AS PE ON RE.uniqueKeyProductEntity= PE.uniqueKeyProduct WHERE RE.type != 88 AND PE.enable = 0 AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ?=1 AND RE.createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ?=0 AND RE.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyProductEntity) GROUP BY uniqueKeyProduct HAVING remainingQuantity < minStockQty ORDER BY productName COLLATE NOCASE ASC ";
    // The same twenty-four placeholders in three groups of eight date slots; no eStatus, because
    // the product filter is fixed at enable = 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 24);
    int _argIndex = 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 10;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 11;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 12;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 16;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 19;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 21;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 22;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 24;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQuantity");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemainingStockEntity _item;
        _item = new RemainingStockEntity();
        final double _tmpRemainingQuantity;
        _tmpRemainingQuantity = _cursor.getDouble(_cursorIndexOfRemainingQuantity);
        _item.setRemainingQuantity(_tmpRemainingQuantity);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one product's stock-in rows across every organisation, newest first; within a date,
   * isOpeningStock ASC puts other rows before the opening row, the reverse of the order used by
   * getInventoryByBetweenDate.
   */
  @Override
  public List<InventoryEntity> getInventoryByUniqueKeyProduct(String uniqueKeyProduct) {
    // IE.type = 1 keeps opening stock, purchases and sale returns, so a sale return appears here
    // with productReturned true.
    final String _sql = "SELECT* FROM " + INVENTORY_ROWS + " AS IE  WHERE IE.uniqueKeyProduct = ? AND IE.type = 1 ORDER BY IE.createdDate DESC, IE.isOpeningStock ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which no row equals, so the list is empty.
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceName");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfProductRate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryEntity> _result = new ArrayList<InventoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryEntity _item;
        _item = new InventoryEntity();
        final String _tmpInvoiceName;
        _tmpInvoiceName = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoiceName(_tmpInvoiceName);
        final String _tmpProductUnit;
        _tmpProductUnit = _cursor.getString(_cursorIndexOfProductUnit);
        _item.setProductUnit(_tmpProductUnit);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpOpeningStock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOpeningStock);
        _tmpOpeningStock = _tmp != 0;
        _item.setOpeningStock(_tmpOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpProductRate;
        _tmpProductRate = _cursor.getDouble(_cursorIndexOfProductRate);
        _item.setProductRate(_tmpProductRate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpProductReturned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_3 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Merges one organisation's movements with its stock counts into one list ordered for replay: by
   * date, then isOpeningStock descending (opening 1, movements 0, counts -1), then device time.
   * Count rows are labelled productInvoiceName 'RECONCILE', type 99 and seqNo 1, and carry
   * physicalStock as quantity; movements get seqNo 0. endDate and isEqual bound the dates as in
   * getInventoryWhoseInventoryEnabled, and a null or empty endDate keeps all.
   */
  @Override
  public List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String endDate,
      boolean isEqual) {
    // The WHERE sits outside the UNION ALL, so orgId and the date test apply to both branches
    // through the first branch's column names. A count's own key lands in
    // getUniqueKeyForeignKeyOther and uniqueKeyLineItemProduct, its product key in
    // uniqueKeyProduct and its createdDate in both date columns.
    final String _sql = "SELECT * FROM (SELECT IE.productInvoiceName, IE.uniqueKeyProduct, IE.getUniqueKeyForeignKeyOther, IE.quantity, IE.orgId, IE.isOpeningStock, IE.rate, IE.createdDate, IE.deviceCreateDate, IE.type, 0 AS seqNo, IE.productReturned  AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " AS IE  UNION ALL SELECT 'RECONCILE' AS productInvoiceName, RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity, RE.physicalStock AS quantity, RE.orgId, -1 AS isOpeningStock, RE.rate, RE.createdDate, RE.createdDate AS deviceCreateDate, 99 AS type, 1 AS seqNo, 0 AS productReturned, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct FROM ReconciliationEntity AS RE) WHERE orgId =? AND CASE  WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? = 1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ? = 0 AND createdDate <= ? THEN 1 ELSE 0 END ORDER BY createdDate ASC, isOpeningStock DESC, seqNo ASC, deviceCreateDate ASC";
    // Nine placeholders: orgId, then the eight date slots endDate, endDate, endDate, isEqual,
    // endDate, endDate, isEqual, endDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNo");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryAndReconcileEntity> _result = new ArrayList<InventoryAndReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryAndReconcileEntity _item;
        _item = new InventoryAndReconcileEntity();
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpIsOpeningStock;
        // Read as an int, not a boolean, so a count's -1 survives; converting with != 0 as the
        // entity mappers do would make counts look like opening stock.
        _tmpIsOpeningStock = _cursor.getInt(_cursorIndexOfIsOpeningStock);
        _item.setIsOpeningStock(_tmpIsOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // type is 1 or 2 for movements and 99 for counts, so it alone separates the two kinds of
        // row.
        _item.setType(_tmpType);
        final int _tmpSeqNo;
        _tmpSeqNo = _cursor.getInt(_cursorIndexOfSeqNo);
        // seqNo is 0 for movements and 1 for counts; counts also carry isOpeningStock -1, so
        // within one date the isOpeningStock key already places them after movements.
        _item.setSeqNo(_tmpSeqNo);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of the merged list of getAllInventoryWithReconcile: LIMIT keeps limit rows
   * after OFFSET skips fromValue rows of the ordered result, so limit 50 with fromValue 100
   * returns rows 101 to 150. A negative limit means no limit in SQLite.
   */
  @Override
  public List<InventoryAndReconcileEntity> getAllInventoryWithReconcile(long orgId, String endDate,
      boolean isEqual, int limit, long fromValue) {
    final String _sql = "SELECT * FROM (SELECT IE.productInvoiceName, IE.uniqueKeyProduct, IE.getUniqueKeyForeignKeyOther, IE.quantity, IE.orgId, IE.isOpeningStock, IE.rate, IE.createdDate, IE.deviceCreateDate, IE.type, 0 AS seqNo, IE.productReturned  AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " AS IE  UNION ALL SELECT 'RECONCILE' AS productInvoiceName, RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity, RE.physicalStock AS quantity, RE.orgId, -1 AS isOpeningStock, RE.rate, RE.createdDate, RE.createdDate AS deviceCreateDate, 99 AS type, 1 AS seqNo, 0 AS productReturned, RE.uniqueKeyReconcileEntity AS uniqueKeyLineItemProduct FROM ReconciliationEntity AS RE) WHERE orgId =? AND CASE  WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? = 1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ? = 0 AND createdDate <= ? THEN 1 ELSE 0 END ORDER BY createdDate ASC, isOpeningStock DESC, seqNo ASC, deviceCreateDate ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // LIMIT and OFFSET take the tenth and eleventh placeholders, after the nine shared with the
    // unpaged form.
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 11;
    // fromValue is the number of rows skipped, not a page number: page p of size n, counting from
    // 0, needs fromValue = p times n.
    _statement.bindLong(_argIndex, fromValue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNo");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryAndReconcileEntity> _result = new ArrayList<InventoryAndReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryAndReconcileEntity _item;
        _item = new InventoryAndReconcileEntity();
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpIsOpeningStock;
        _tmpIsOpeningStock = _cursor.getInt(_cursorIndexOfIsOpeningStock);
        _item.setIsOpeningStock(_tmpIsOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSeqNo;
        _tmpSeqNo = _cursor.getInt(_cursorIndexOfSeqNo);
        _item.setSeqNo(_tmpSeqNo);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the merged movement-and-count list for a set of product keys, over every organisation
   * and date, in the replay order of getAllInventoryWithReconcile. The IN list gets one
   * placeholder per key at run time, so the SQL text changes with the list size.
   */
  @Override
  public List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByProducts(
      List<String> uniqueKeyProductList) {
    // The SQL is assembled piece by piece because the number of placeholders is not known until
    // the list is seen.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Count rows here put RE.uniqueKeyProductEntity into uniqueKeyLineItemProduct, while
    // getAllInventoryWithReconcile puts the count's own key there; getUniqueKeyForeignKeyOther
    // still holds the count's key.
    _stringBuilder.append(" FROM (SELECT IE.productInvoiceName, IE.uniqueKeyProduct, IE.getUniqueKeyForeignKeyOther, IE.quantity, IE.orgId, IE.isOpeningStock, IE.rate, IE.createdDate, IE.deviceCreateDate, IE.type, 0 AS seqNo , IE.productReturned  AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " AS IE  UNION ALL SELECT 'RECONCILE' AS productInvoiceName, RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity, RE.physicalStock AS quantity, RE.orgId, -1 AS isOpeningStock, RE.rate, RE.createdDate, RE.createdDate AS deviceCreateDate, 99 AS type, 1 AS seqNo, 0 AS productReturned, RE.uniqueKeyProductEntity AS uniqueKeyLineItemProduct  FROM ReconciliationEntity AS RE) WHERE uniqueKeyProduct IN(");
    final int _inputSize = uniqueKeyProductList.size();
    // appendPlaceholders writes one ? per key, separated by commas: three keys give IN(?,?,?). An
    // empty list gives IN(), which SQLite accepts and which matches no row, so the result is
    // empty. The key count is bounded by SQLite's limit on host parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("ORDER BY");
    _stringBuilder.append(" createdDate ASC, isOpeningStock DESC, seqNo ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count is the key count alone, as no fixed placeholder precedes the list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind to placeholders 1 to n in list order; a null key binds NULL and matches nothing,
    // and a duplicate key only repeats a value inside IN, so no row is returned twice.
    for (String _item : uniqueKeyProductList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNo");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryAndReconcileEntity> _result = new ArrayList<InventoryAndReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryAndReconcileEntity _item_1;
        _item_1 = new InventoryAndReconcileEntity();
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item_1.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item_1.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item_1.setQuantity(_tmpQuantity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpIsOpeningStock;
        _tmpIsOpeningStock = _cursor.getInt(_cursorIndexOfIsOpeningStock);
        _item_1.setIsOpeningStock(_tmpIsOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item_1.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final int _tmpSeqNo;
        _tmpSeqNo = _cursor.getInt(_cursorIndexOfSeqNo);
        _item_1.setSeqNo(_tmpSeqNo);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item_1.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item_1.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the merged list filtered by getUniqueKeyForeignKeyOther: a movement matches on its
   * transaction key, and a count on its own reconcile key, since that is what the count branch
   * puts in that column. orgId and the endDate and isEqual bound apply as in
   * getAllInventoryWithReconcile.
   */
  @Override
  public List<InventoryAndReconcileEntity> getAllInventoryWithReconcileByFKOtherUK(long orgId,
      String forginKeyOtherUniqueKey, String endDate, boolean isEqual) {
    // getUniqueKeyForeignKeyOther is the first branch's name for the third column, so for count
    // rows it holds RE.uniqueKeyReconcileEntity.
    final String _sql = "SELECT * FROM (SELECT IE.productInvoiceName, IE.uniqueKeyProduct, IE.getUniqueKeyForeignKeyOther, IE.quantity, IE.orgId, IE.isOpeningStock, IE.rate, IE.createdDate, IE.deviceCreateDate, IE.type, 0 AS seqNo, IE.productReturned AS productReturned, IE.uniqueKeyLineItemProduct AS uniqueKeyLineItemProduct FROM " + INVENTORY_ROWS + " AS IE  UNION ALL SELECT 'RECONCILE' AS productInvoiceName, RE.uniqueKeyProductEntity, RE.uniqueKeyReconcileEntity, RE.physicalStock AS quantity, RE.orgId, -1 AS isOpeningStock, RE.rate, RE.createdDate, RE.createdDate AS deviceCreateDate, 99 AS type, 1 AS seqNo , 0 AS productReturned, RE.uniqueKeyProductEntity AS uniqueKeyLineItemProduct  FROM ReconciliationEntity AS RE) WHERE orgId =? AND getUniqueKeyForeignKeyOther =? AND CASE  WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? = 1 AND createdDate < ? THEN 1 WHEN ? IS NOT NULL AND ? = 0 AND createdDate <= ? THEN 1 ELSE 0 END ORDER BY createdDate ASC, isOpeningStock DESC, seqNo ASC, deviceCreateDate ASC";
    // Ten placeholders: orgId, the key, then the eight date slots endDate, endDate, endDate,
    // isEqual, endDate, endDate, isEqual, endDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key binds NULL, which no row equals, so the list is empty.
    if (forginKeyOtherUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, forginKeyOtherUniqueKey);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, isEqual ? 1L : 0L);
    _argIndex = 10;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductInvoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "productInvoiceName");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfGetUniqueKeyForeignKeyOther = CursorUtil.getColumnIndexOrThrow(_cursor, "getUniqueKeyForeignKeyOther");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpeningStock");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNo");
      final int _cursorIndexOfProductReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturned");
      final int _cursorIndexOfUniqueKeyLineItemProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemProduct");
      final List<InventoryAndReconcileEntity> _result = new ArrayList<InventoryAndReconcileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryAndReconcileEntity _item;
        _item = new InventoryAndReconcileEntity();
        final String _tmpProductInvoiceName;
        _tmpProductInvoiceName = _cursor.getString(_cursorIndexOfProductInvoiceName);
        _item.setProductInvoiceName(_tmpProductInvoiceName);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpGetUniqueKeyForeignKeyOther;
        _tmpGetUniqueKeyForeignKeyOther = _cursor.getString(_cursorIndexOfGetUniqueKeyForeignKeyOther);
        _item.setGetUniqueKeyForeignKeyOther(_tmpGetUniqueKeyForeignKeyOther);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpIsOpeningStock;
        _tmpIsOpeningStock = _cursor.getInt(_cursorIndexOfIsOpeningStock);
        _item.setIsOpeningStock(_tmpIsOpeningStock);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSeqNo;
        _tmpSeqNo = _cursor.getInt(_cursorIndexOfSeqNo);
        _item.setSeqNo(_tmpSeqNo);
        final boolean _tmpProductReturned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfProductReturned);
        _tmpProductReturned = _tmp_2 != 0;
        _item.setProductReturned(_tmpProductReturned);
        final String _tmpUniqueKeyLineItemProduct;
        _tmpUniqueKeyLineItemProduct = _cursor.getString(_cursorIndexOfUniqueKeyLineItemProduct);
        _item.setUniqueKeyLineItemProduct(_tmpUniqueKeyLineItemProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals each product's purchases per financial year of one organisation. Every product of orgId
   * is paired with every year of that organisation, and lines of purchases with enable = 0 dated
   * on or after bookOpeningDate are summed into the year whose startDate to endDate range holds
   * them. A line adds qty to totalPurchaseQty and round(qty * baseRate, 2) to totalPurchaseAmount;
   * a year without lines gets 0 for both through coalesce. Rows are ordered by product key, then
   * year start.
   */
  @Override
  public List<ProductAverageEntity> getProductAverageTotals(final String bookOpeningDate, final long orgId) {
    // The inner JOIN to FinancialYearEntity gives a product no row at all when its organisation
    // has no year defined, while the LEFT JOIN keeps years without purchases.
    // productFinancialYearUniqueKey is the product key followed directly by the year label. Lines
    // of 2 at 1.234 and 3 at 4 in one year give quantity 5 and amount 2.47 + 12 = 14.47.
    final String _sql = "SELECT PE.uniqueKeyProduct, PE.productName, PE.unit AS productUnit, FY.financialYearLabel AS financialYear, PE.uniqueKeyProduct || FY.financialYearLabel AS productFinancialYearUniqueKey, PE.orgId, coalesce(SUM(PU.qty), 0) AS totalPurchaseQty, coalesce(SUM(PU.amount), 0) AS totalPurchaseAmount FROM ProductEntity AS PE JOIN FinancialYearEntity AS FY ON FY.orgId = PE.orgId LEFT JOIN (SELECT PPE.uniqueKeyProduct, PPE.qty, round(PPE.qty * PPE.baseRate, 2) AS amount, PUR.createDate FROM PurchaseProductEntity AS PPE JOIN PurchaseEntity AS PUR ON PPE.uniqueKeyPurchase = PUR.uniqueKeyPurchase WHERE PUR.orgId = ? AND PUR.enable = 0 AND PUR.createDate >= ?) AS PU ON PU.uniqueKeyProduct = PE.uniqueKeyProduct AND PU.createDate BETWEEN FY.startDate AND FY.endDate WHERE PE.orgId = ? GROUP BY PE.uniqueKeyProduct, FY.financialYearLabel ORDER BY PE.uniqueKeyProduct ASC, FY.startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows placeholder order: PUR.orgId, then PUR.createDate >= bookOpeningDate, then
    // PE.orgId. A null bookOpeningDate binds NULL, the >= test then fails for every purchase, and
    // all totals come out 0.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (bookOpeningDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookOpeningDate);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing, and every setter below checks for it. This
      // SELECT yields only the product key, name and unit, the year label, the combined key, orgId
      // and the two purchase totals, so the opening, sale, average, closing, COGS and
      // negative-count fields keep the values a new ProductAverageEntity starts with.
      final int _cursorIndexOfFinancialYear = CursorUtil.getColumnIndex(_cursor, "financialYear");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndex(_cursor, "openingStockQty");
      final int _cursorIndexOfOpeningStockAmount = CursorUtil.getColumnIndex(_cursor, "openingStockAmount");
      final int _cursorIndexOfTotalPurchaseQty = CursorUtil.getColumnIndex(_cursor, "totalPurchaseQty");
      final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "totalPurchaseAmount");
      final int _cursorIndexOfTotalSaleAmount = CursorUtil.getColumnIndex(_cursor, "totalSaleAmount");
      final int _cursorIndexOfTotalSaleQty = CursorUtil.getColumnIndex(_cursor, "totalSaleQty");
      final int _cursorIndexOfProductAverageRate = CursorUtil.getColumnIndex(_cursor, "productAverageRate");
      final int _cursorIndexOfClosingStockQty = CursorUtil.getColumnIndex(_cursor, "closingStockQty");
      final int _cursorIndexOfClosingStockAmount = CursorUtil.getColumnIndex(_cursor, "closingStockAmount");
      final int _cursorIndexOfTotalCOGSAmount = CursorUtil.getColumnIndex(_cursor, "totalCOGSAmount");
      final int _cursorIndexOfNegativeClosingStockCount = CursorUtil.getColumnIndex(_cursor, "negativeClosingStockCount");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndex(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductFinancialYearUniqueKey = CursorUtil.getColumnIndex(_cursor, "productFinancialYearUniqueKey");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      // One entity per product and year pair: with distinct keys and labels, an organisation with
      // P products and Y years yields P times Y entities.
      final List<ProductAverageEntity> _result = new ArrayList<ProductAverageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductAverageEntity _item = new ProductAverageEntity();
        if (_cursorIndexOfFinancialYear != -1) {
          _item.setFinancialYear(_cursor.isNull(_cursorIndexOfFinancialYear) ? null : _cursor.getString(_cursorIndexOfFinancialYear));
        }
        if (_cursorIndexOfOpeningStockQty != -1) {
          _item.setOpeningStockQty(_cursor.getDouble(_cursorIndexOfOpeningStockQty));
        }
        if (_cursorIndexOfOpeningStockAmount != -1) {
          _item.setOpeningStockAmount(_cursor.getDouble(_cursorIndexOfOpeningStockAmount));
        }
        if (_cursorIndexOfTotalPurchaseQty != -1) {
          _item.setTotalPurchaseQty(_cursor.getDouble(_cursorIndexOfTotalPurchaseQty));
        }
        if (_cursorIndexOfTotalPurchaseAmount != -1) {
          _item.setTotalPurchaseAmount(_cursor.getDouble(_cursorIndexOfTotalPurchaseAmount));
        }
        if (_cursorIndexOfTotalSaleAmount != -1) {
          _item.setTotalSaleAmount(_cursor.getDouble(_cursorIndexOfTotalSaleAmount));
        }
        if (_cursorIndexOfTotalSaleQty != -1) {
          _item.setTotalSaleQty(_cursor.getDouble(_cursorIndexOfTotalSaleQty));
        }
        if (_cursorIndexOfProductAverageRate != -1) {
          _item.setProductAverageRate(_cursor.getDouble(_cursorIndexOfProductAverageRate));
        }
        if (_cursorIndexOfClosingStockQty != -1) {
          _item.setClosingStockQty(_cursor.getDouble(_cursorIndexOfClosingStockQty));
        }
        if (_cursorIndexOfClosingStockAmount != -1) {
          _item.setClosingStockAmount(_cursor.getDouble(_cursorIndexOfClosingStockAmount));
        }
        if (_cursorIndexOfTotalCOGSAmount != -1) {
          _item.setTotalCOGSAmount(_cursor.getDouble(_cursorIndexOfTotalCOGSAmount));
        }
        if (_cursorIndexOfNegativeClosingStockCount != -1) {
          _item.setNegativeClosingStockCount(_cursor.isNull(_cursorIndexOfNegativeClosingStockCount) ? null : _cursor.getDouble(_cursorIndexOfNegativeClosingStockCount));
        }
        if (_cursorIndexOfProductUnit != -1) {
          _item.setProductUnit(_cursor.isNull(_cursorIndexOfProductUnit) ? null : _cursor.getString(_cursorIndexOfProductUnit));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfProductFinancialYearUniqueKey != -1) {
          _item.setProductFinancialYearUniqueKey(_cursor.isNull(_cursorIndexOfProductFinancialYearUniqueKey) ? null : _cursor.getString(_cursorIndexOfProductFinancialYearUniqueKey));
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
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
   * Observes the remaining stock of one organisation's products. Each run loads the organisation's
   * product keys, computes getRemainingStockList over all organisations with no date bound,
   * isEqual false and eStatus 0, so only products with PE.enable = 0, and keeps the rows whose key
   * is in that set.
   */
  @Override
  public LiveData<List<RemainingStockEntity>> getAllStock(final long orgId) {
    // The lambda runs when the LiveData becomes active and again after any change to the three
    // tables; false means it is not wrapped in a transaction, so the key lookup and the stock
    // query read the database separately.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryEntity","ProductEntity","ReconciliationEntity"}, false, () -> {
      // The key set is reloaded on every run, so products added to the organisation are picked up
      // the next time one of the three tables changes.
      final Set<String> _keys = productKeysOf(orgId);
      final List<RemainingStockEntity> _result = new ArrayList<RemainingStockEntity>();
      // A null endDate switches off every date test inside getRemainingStockList; that list has no
      // organisation filter, which is why its rows are checked against the keys here.
      for (RemainingStockEntity _stock : getRemainingStockList(null, false, 0)) {
        // The stock list arrives sorted by product name, and this loop keeps that order while
        // dropping other organisations' products.
        if (_keys.contains(_stock.getUniqueKeyProduct())) {
          _result.add(_stock);
        }
      }
      return _result;
    });
  }

  // The keys of the products that belong to one organisation.
  private Set<String> productKeysOf(final long orgId) {
    // A plain key lookup on its own pooled statement; only the first column is read, by position,
    // and the statement is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyProduct FROM ProductEntity WHERE orgId = ?", 1);
    _statement.bindLong(1, orgId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A HashSet makes each contains check in getAllStock constant-time on average, and keys that
      // occur twice collapse into one entry.
      final Set<String> _keys = new HashSet<String>();
      while (_cursor.moveToNext()) {
        _keys.add(_cursor.getString(0));
      }
      return _keys;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Built from the remaining stock list, so the quantity follows the same reconciliation rules;
  // the closing value comes from the inventory report's product rows.
  @Override
  public List<InventoryAllProduct> getProductInventory(final long orgId, final String productKey,
      final String startDate, final String endDate) {
    // Returns at most one item, because getRemainingStockList groups by uniqueKeyProduct and only
    // one group can equal productKey. A null productKey fails the equals test on every row and
    // gives an empty list, as does a product the stock list leaves out: it needs enableInvoice =
    // 1, enable = 0 and a movement or count up to endDate.
    final List<InventoryAllProduct> _result = new ArrayList<InventoryAllProduct>();
    // endDate bounds movements and counts inclusively (isEqual false) and eStatus 0 keeps products
    // with PE.enable = 0; the stock list ignores organisations, so orgId only reaches the product
    // DAO call below.
    for (RemainingStockEntity _stock : getRemainingStockList(endDate, false, 0)) {
      if (_stock.getUniqueKeyProduct() != null && _stock.getUniqueKeyProduct().equals(productKey)) {
        final InventoryAllProduct _item = new InventoryAllProduct();
        _item.uniqueKeyProduct = _stock.getUniqueKeyProduct();
        _item.productName = _stock.getProductName();
        _item.productDesc = _stock.getDescription();
        _item.productUnit = _stock.getUnit();
        // closingStock is the count-aware remaining quantity: after the latest count up to
        // endDate, only movements dated later are added.
        _item.closingStock = _stock.getRemainingQuantity();
        // The stock list's amount is always 0: the value is the inventory report's, at the movements' rates.
        for (InventoryAllProduct _value : ((com.cydanex.bookkeeping.database.AccountingAppDatabase) __db).productDao().getAllProducts(orgId, null, endDate == null ? null : DateConverterYMD.toDate(endDate))) {
          // If several returned rows carry productKey, the last one's closingStockValue wins; if
          // none does, closingStockValue keeps the value a new InventoryAllProduct starts with.
          if (productKey.equals(_value.uniqueKeyProduct)) {
            _item.closingStockValue = _value.closingStockValue;
          }
        }
        _result.add(_item);
      }
    }
    return _result;
  }

  /**
   * Lists one product's rows from the raw InventoryEntity table for one organisation between
   * startDate and endDate inclusive, ordered by date and device time, each paired with the latest
   * InventoryDetailsEntity stored for its line item. Unlike most queries here it reads the table
   * directly, so type holds the raw source code and count and loss rows are included.
   */
  @Override
  public List<InventoryDetailsModel> fetchInventoryDetails(final long orgId, final String productKey,
      final String startDate, final String endDate) {
    // The correlated subquery picks the highest rowId among details rows whose uniqueKeyLineItemId
    // equals the movement's uniqueKeyLineItemProduct, so when several were written for one line
    // only that one is joined; when none exists the LEFT JOIN leaves the details columns NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IE.invoiceNo, IE.productName, IE.productDesc, IE.productUnit, IE.quantity, IE.rate, IE.productRate, IE.type, IE.isOpeningStock, IE.createdDate, IE.deviceCreateDate, IE.uniqueKeyLineItemProduct, IDE.openingStock, IDE.openingStockValue, IDE.closingStock, IDE.closingStockValue, IDE.purchasePriceList, IDE.availableStockPriceList FROM InventoryEntity IE LEFT JOIN InventoryDetailsEntity IDE ON IDE.rowId = (SELECT MAX(rowId) FROM InventoryDetailsEntity WHERE uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct) WHERE IE.orgId = ? AND IE.uniqueKeyProduct = ? AND IE.createdDate >= ? AND IE.createdDate <= ? ORDER BY IE.createdDate, IE.deviceCreateDate", 4);
    _statement.bindLong(1, orgId);
    // Null arguments are bound as empty strings rather than SQL NULL.
    _statement.bindString(2, productKey == null ? "" : productKey);
    _statement.bindString(3, startDate == null ? "" : startDate);
    _statement.bindString(4, endDate == null ? "" : endDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; the details converter below is created once and reused for every
      // row.
      final List<InventoryDetailsModel> _result = new ArrayList<InventoryDetailsModel>(_cursor.getCount());
      final com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity.ArrayDequeConverters _lots = new com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity.ArrayDequeConverters();
      int _sequence = 0;
      while (_cursor.moveToNext()) {
        final InventoryDetailsModel _item = new InventoryDetailsModel();
        // Columns are read by position, so these indexes must stay aligned with the SELECT: 0 is
        // invoiceNo through 11 uniqueKeyLineItemProduct, and 12 to 17 are the details columns.
        _item.invoiceNo = _cursor.getString(0);
        _item.productName = _cursor.getString(1);
        _item.productDesc = _cursor.getString(2);
        _item.productUnit = _cursor.getString(3);
        _item.quantity = _cursor.getDouble(4);
        _item.rate = _cursor.getDouble(5);
        // avgRate takes the row's productRate column.
        _item.avgRate = _cursor.getDouble(6);
        // type is the raw source code listed on INVENTORY_ROWS, not the folded 1 or 2, and rows of
        // types 88 and 99 are included.
        _item.type = _cursor.getInt(7);
        _item.isOpeningStock = _cursor.getInt(8);
        _item.createdDate = _cursor.getString(9);
        _item.deviceCreateDate = _cursor.getString(10);
        _item.uniqueKeyLineItemProduct = _cursor.getString(11);
        // The stock before and after the row and its FIFO lots, as the inventory calculation stored them.
        _item.openingStock = _cursor.getDouble(12);
        _item.openingStockValue = _cursor.getDouble(13);
        _item.closingStock = _cursor.getDouble(14);
        _item.closingStockValue = _cursor.getDouble(15);
        // The stored lot lists are text decoded by InventoryDetailsEntity's converter, one
        // instance serving every row.
        _item.purchasePriceList = _lots.toOptionValuesList(_cursor.getString(16));
        _item.availableStockPriceList = _lots.toOptionValuesList(_cursor.getString(17));
        // sequence numbers the rows from 1 in result order, so the first movement is 1 and the
        // tenth is 10.
        _item.sequence = ++_sequence;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Returns an open cursor of stock-in rows with their rates: raw types 0 (opening) and 1
   * (purchase) with enable = 0, up to endDate inclusive, or every date when the converted endDate
   * is null. quantity is exposed under the alias finalQty.
   */
  @Override
  public Cursor getPurchaseRateCursor(final long orgId, final Date endDate) {
    // ORDER BY createdDate, type puts a date's opening row (type 0) before its purchases (type 1).
    return dateBoundCursor("SELECT uniqueKeyProduct, quantity AS finalQty, rate FROM InventoryEntity WHERE orgId = ? AND enable = 0 AND type IN (0, 1) AND (? IS NULL OR createdDate <= ?) ORDER BY createdDate, type", orgId, endDate);
  }

  /**
   * Returns an open cursor with one row per sale, sale return or loss (raw types 2, 3 and 88) with
   * enable = 0, up to the end date, oldest first, each tied to an invoice. A sale of 5 at
   * productRate 20 gives saleAmt 100, finalQty 5 and returnedAmt 0; a return of 2 at 20 gives
   * saleAmt 0, finalQty -2 and returnedAmt 40; a loss gives finalQty equal to its quantity and
   * both amounts 0.
   */
  @Override
  public Cursor getInvoiceWiseSaleCursor(final long orgId, final Date endDate) {
    // A return is joined to its SalesReturnEntity by transaction key and reaches its sale through
    // the same salesFormatNumber within the same organisation; a sale joins SalesEntity directly
    // by transaction key. When no sale is joined, invoiceNo and uniqueKeyInvoice fall back to the
    // movement's own invoiceNo and uniqueKeyTransaction.
    return dateBoundCursor("SELECT coalesce(SE.salesFormatNumber, IE.invoiceNo) AS invoiceNo, CASE WHEN IE.type = 2 THEN IE.quantity * IE.productRate ELSE 0 END AS saleAmt, CASE WHEN IE.type = 3 THEN -IE.quantity ELSE IE.quantity END AS finalQty, CASE WHEN IE.type = 3 THEN IE.quantity * IE.productRate ELSE 0 END AS returnedAmt, IE.uniqueKeyProduct, coalesce(SE.uniqueKeySales, IE.uniqueKeyTransaction) AS uniqueKeyInvoice, IE.type, IE.createdDate FROM InventoryEntity IE LEFT JOIN SalesReturnEntity SRE ON IE.type = 3 AND SRE.uniqueKeySalesReturn = IE.uniqueKeyTransaction LEFT JOIN SalesEntity SE ON SE.uniqueKeySales = IE.uniqueKeyTransaction OR (SRE.salesFormatNumber IS NOT NULL AND SE.salesFormatNumber = SRE.salesFormatNumber AND SE.organizationId = SRE.orgId) WHERE IE.orgId = ? AND IE.enable = 0 AND IE.type IN (2, 3, 88) AND (? IS NULL OR IE.createdDate <= ?) ORDER BY IE.createdDate", orgId, endDate);
  }

  /**
   * Returns the same sale, return and loss rows as getInvoiceWiseSaleCursor, with the same amount
   * columns, keyed by client instead of invoice: a sale takes the client of its SalesEntity, a
   * return that of its SalesReturnEntity.
   */
  @Override
  public Cursor getClientWiseSaleCursor(final long orgId, final Date endDate) {
    // Each of the two joins is limited to its own type, so loss rows match neither: their
    // uniqueKeyClient is NULL and orgName falls back to an empty string through coalesce.
    return dateBoundCursor("SELECT coalesce(CE.orgName, '') AS orgName, CASE WHEN IE.type = 2 THEN IE.quantity * IE.productRate ELSE 0 END AS saleAmt, CASE WHEN IE.type = 3 THEN -IE.quantity ELSE IE.quantity END AS finalQty, CASE WHEN IE.type = 3 THEN IE.quantity * IE.productRate ELSE 0 END AS returnedAmt, IE.uniqueKeyProduct, coalesce(SE.uniqueKeyFKClient, SRE.uniqueKeyFKClient) AS uniqueKeyClient, IE.type, IE.createdDate FROM InventoryEntity IE LEFT JOIN SalesEntity SE ON IE.type = 2 AND SE.uniqueKeySales = IE.uniqueKeyTransaction LEFT JOIN SalesReturnEntity SRE ON IE.type = 3 AND SRE.uniqueKeySalesReturn = IE.uniqueKeyTransaction LEFT JOIN ClientEntity CE ON CE.uniqueKeyClient = coalesce(SE.uniqueKeyFKClient, SRE.uniqueKeyFKClient) WHERE IE.orgId = ? AND IE.enable = 0 AND IE.type IN (2, 3, 88) AND (? IS NULL OR IE.createdDate <= ?) ORDER BY IE.createdDate", orgId, endDate);
  }

  // Binds the organisation, then the end date twice; the caller closes the cursor.
  private Cursor dateBoundCursor(final String _sql, final long orgId, final Date endDate) {
    // Every SQL passed here has exactly three placeholders in the order orgId, date, date; the
    // date appears twice so that ? IS NULL can switch the bound off.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, orgId);
    // The Date becomes text with DateConverterYMD, the converter used for createdDate throughout
    // this class.
    final String _tmp = DateConverterYMD.toStringDate(endDate);
    // Slots 2 and 3 get the same value: NULL when the converter returns null, which makes ? IS
    // NULL true and keeps every date.
    for (int _i = 2; _i <= 3; _i++) {
      if (_tmp == null) {
        _statement.bindNull(_i);
      } else {
        _statement.bindString(_i, _tmp);
      }
    }
    // RoomDatabase.query returns the cursor still open, and there is no finally block here, so the
    // cursor outlives this call and stays with the caller.
    return __db.query(_statement);
  }
}
