/*
 * Stores and reads the inventory detail rows. Inserts go through one insertion adapter inside a
 * transaction, while deletes and updates run as compiled statements, each in its own transaction.
 * Reads either map one row into an InventoryDetailsEntity, return plain strings, or hand back an
 * open cursor. The two price deques are stored as text through a single ArrayDequeConverters
 * instance, used both for binding and for reading. One method, resetAllValues, writes to
 * ProductEntity instead of this table.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.InventoryDetailsEntity;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for InventoryDetailsEntity, the running stock and value per product and movement that
 * the inventory recalculation writes. The price deques are stored as text through the entity's
 * ArrayDequeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDetailsDao_Impl implements InventoryDetailsDao {
  // Shared handle for every statement and transaction in this class.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertAll; it holds the INSERT text and the
  // binding for each entity.
  private final EntityInsertionAdapter<InventoryDetailsEntity> __insertionAdapterOfInventoryDetailsEntity;

  // The same converter instance encodes the deques when binding and decodes them when reading, so
  // writes and reads go through one converter.
  private final InventoryDetailsEntity.ArrayDequeConverters __arrayDequeConverters = new InventoryDetailsEntity.ArrayDequeConverters();

  public InventoryDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryDetailsEntity = new EntityInsertionAdapter<InventoryDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that collides with an existing unique key replaces that
        // row instead of failing. nullif(?, 0) binds NULL when rowId is 0, so an entity that was
        // never saved takes an id from the table's autoincrement sequence instead of storing 0.
        return "INSERT OR REPLACE INTO `InventoryDetailsEntity` (`rowId`,`inventoryType`,`openingStock`,`openingStockValue`,`closingStock`,`closingStockValue`,`openingStockAvgRate`,`closingStockAvgRate`,`totalPurchaseQty`,`totalPurchaseAmount`,`uniqueKeyLineItemId`,`uniqueKeyProduct`,`uniqueKeyTransaction`,`returnedQty`,`createdDate`,`purchasePriceList`,`availableStockPriceList`,`averageClosingStockValue`,`financialYearLabel`,`productFinancialYearUniqueKey`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetailsEntity value) {
        // Slots 1 to 21 match the column list in createQuery one for one, so a new column must go
        // into both at the same position. Primitive fields bind directly, and each nullable String
        // binds NULL when it is absent.
        stmt.bindLong(1, value.rowId);
        stmt.bindLong(2, value.inventoryType);
        stmt.bindDouble(3, value.openingStock);
        stmt.bindDouble(4, value.openingStockValue);
        stmt.bindDouble(5, value.closingStock);
        stmt.bindDouble(6, value.closingStockValue);
        stmt.bindDouble(7, value.openingStockAvgRate);
        stmt.bindDouble(8, value.closingStockAvgRate);
        stmt.bindDouble(9, value.totalPurchaseQty);
        stmt.bindDouble(10, value.totalPurchaseAmount);
        if (value.uniqueKeyLineItemId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.uniqueKeyLineItemId);
        }
        if (value.uniqueKeyProduct == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.uniqueKeyProduct);
        }
        if (value.uniqueKeyTransaction == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uniqueKeyTransaction);
        }
        stmt.bindDouble(14, value.returnedQty);
        if (value.createdDate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.createdDate);
        }
        // The deque is converted to text; if the converter returns null, the column stores NULL.
        final String _tmppurchasePriceList = __arrayDequeConverters.fromValuesToList(value.purchasePriceList);
        if (_tmppurchasePriceList == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmppurchasePriceList);
        }
        final String _tmpavailableStockPriceList = __arrayDequeConverters.fromValuesToList(value.availableStockPriceList);
        if (_tmpavailableStockPriceList == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpavailableStockPriceList);
        }
        stmt.bindDouble(18, value.averageClosingStockValue);
        if (value.financialYearLabel == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.financialYearLabel);
        }
        if (value.productFinancialYearUniqueKey == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.productFinancialYearUniqueKey);
        }
        stmt.bindLong(21, value.getOrgId());
      }
    };
  }

  // All the entities go in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole batch, so no partial set remains. An empty
  // collection commits an empty transaction.
  @Override
  public void insertAll(final Collection<InventoryDetailsEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryDetailsEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllInventoryDetails() {
    __db.assertNotSuspendingTransaction();
    // There is no WHERE clause, so the rows of every organisation are removed.
    final String _sql = "DELETE FROM InventoryDetailsEntity";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;

    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearInventoryDetails() {
    __db.assertNotSuspendingTransaction();
    // Removes this table's counter from sqlite_sequence. The next autoincrement id is then one
    // above the largest id still in the table, or 1 if the table is empty, which is why this runs
    // after deleteAllInventoryDetails. While rows remain, ids just carry on after the highest one.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'InventoryDetailsEntity'";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;

    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InventoryDetailsEntity getInventoryDetailByLineItem(final String uniqueKeyLineItem, final long orgId) {
    // Several rows can share a line item and organisation; rowId DESC LIMIT 1 takes the one
    // inserted last. A null key binds NULL, and since '= NULL' matches nothing, the method then
    // returns null.
    final String _sql = "SELECT * FROM InventoryDetailsEntity WHERE uniqueKeyLineItemId = ? AND orgId = ? ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyLineItem == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLineItem);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if SELECT * no longer returns a column that the entity
      // reads.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfInventoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryType");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
      final int _cursorIndexOfOpeningStockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockValue");
      final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
      final int _cursorIndexOfClosingStockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockValue");
      final int _cursorIndexOfOpeningStockAvgRate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockAvgRate");
      final int _cursorIndexOfClosingStockAvgRate = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStockAvgRate");
      final int _cursorIndexOfTotalPurchaseQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseQty");
      final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPurchaseAmount");
      final int _cursorIndexOfUniqueKeyLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLineItemId");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransaction");
      final int _cursorIndexOfReturnedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedQty");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfPurchasePriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePriceList");
      final int _cursorIndexOfAvailableStockPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStockPriceList");
      final int _cursorIndexOfAverageClosingStockValue = CursorUtil.getColumnIndexOrThrow(_cursor, "averageClosingStockValue");
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
      final int _cursorIndexOfProductFinancialYearUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productFinancialYearUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final InventoryDetailsEntity _result;
      // Only the first row is read; with no match the result is null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        final InventoryDetailsEntity _item = new InventoryDetailsEntity();
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.inventoryType = _cursor.getInt(_cursorIndexOfInventoryType);
        _item.openingStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
        _item.openingStockValue = _cursor.getDouble(_cursorIndexOfOpeningStockValue);
        _item.closingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
        _item.closingStockValue = _cursor.getDouble(_cursorIndexOfClosingStockValue);
        _item.openingStockAvgRate = _cursor.getDouble(_cursorIndexOfOpeningStockAvgRate);
        _item.closingStockAvgRate = _cursor.getDouble(_cursorIndexOfClosingStockAvgRate);
        _item.totalPurchaseQty = _cursor.getDouble(_cursorIndexOfTotalPurchaseQty);
        _item.totalPurchaseAmount = _cursor.getDouble(_cursorIndexOfTotalPurchaseAmount);
        _item.uniqueKeyLineItemId = _cursor.isNull(_cursorIndexOfUniqueKeyLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLineItemId);
        _item.uniqueKeyProduct = _cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.uniqueKeyTransaction = _cursor.isNull(_cursorIndexOfUniqueKeyTransaction) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransaction);
        _item.returnedQty = _cursor.getDouble(_cursorIndexOfReturnedQty);
        _item.createdDate = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
        // Decoded by the same converter that encoded it in bind; a NULL column reaches the
        // converter as null.
        _item.purchasePriceList = __arrayDequeConverters.toOptionValuesList(_cursor.isNull(_cursorIndexOfPurchasePriceList) ? null : _cursor.getString(_cursorIndexOfPurchasePriceList));
        _item.availableStockPriceList = __arrayDequeConverters.toOptionValuesList(_cursor.isNull(_cursorIndexOfAvailableStockPriceList) ? null : _cursor.getString(_cursorIndexOfAvailableStockPriceList));
        _item.averageClosingStockValue = _cursor.getDouble(_cursorIndexOfAverageClosingStockValue);
        _item.financialYearLabel = _cursor.isNull(_cursorIndexOfFinancialYearLabel) ? null : _cursor.getString(_cursorIndexOfFinancialYearLabel);
        _item.productFinancialYearUniqueKey = _cursor.isNull(_cursorIndexOfProductFinancialYearUniqueKey) ? null : _cursor.getString(_cursorIndexOfProductFinancialYearUniqueKey);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        // Marks the entity as loaded from storage rather than newly built.
        _item.isNew = false;
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getInventoryDetailsCursor(final String startTime, final List<String> uniqueKeys) {
    // The IN list gets one placeholder per key, so both the SQL text and the argument count (1 +
    // the number of keys) vary with the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM InventoryDetailsEntity WHERE createdDate < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyProduct IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    // Sorting by createdDate and then rowId gives an oldest-first order, and rows sharing a
    // createdDate come back by ascending rowId.
    _stringBuilder.append(") ORDER BY createdDate ASC, rowId ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null startTime binds NULL, and 'createdDate < NULL' is never true, so no rows come back.
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex++;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is returned open and is not closed here; the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public String getMaxCreatedDate(final String uniqueKey) {
    // The one key is tested against both the transaction column and the product column, so either
    // kind of key works. With no matching rows MAX still yields a single row holding NULL, and the
    // method returns null.
    final String _sql = "SELECT MAX(createdDate) FROM InventoryDetailsEntity WHERE uniqueKeyTransaction = ? OR uniqueKeyProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getProductKeysForTransaction(final String uniqueKey) {
    // DISTINCT removes repeats. Given a transaction key, the list holds every product that
    // transaction's rows name; given a product key, it holds that product if it has rows. A NULL
    // product column shows up as a null entry.
    final String _sql = "SELECT DISTINCT uniqueKeyProduct FROM InventoryDetailsEntity WHERE uniqueKeyTransaction = ? OR uniqueKeyProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetInventoryDetailsFromDate(final List<String> uniqueKeyProducts, final String fromDate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes every row of the listed products dated on or after fromDate, and leaves earlier rows
    // alone. The product placeholders come first and fromDate last, matching the binding order
    // below. A null fromDate makes the date test never true, so nothing is deleted.
    _stringBuilder.append("DELETE FROM InventoryDetailsEntity WHERE uniqueKeyProduct IN (");
    final int _inputSize_uniqueKeyProducts = uniqueKeyProducts.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeyProducts);
    _stringBuilder.append(") AND createdDate >= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeyProducts = _argIndex;
    for (String _item : uniqueKeyProducts) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex++;
    // The delete runs in its own transaction and is rolled back if it throws.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetAllValues(final Date bookKeepingStartDate) {
    __db.assertNotSuspendingTransaction();
    // Moves any product whose createdDate is missing or earlier than the start date up to the
    // start date, and leaves later ones unchanged. The < test compares stored text, so both sides
    // must use the same text form. If the converter returns null, both slots bind NULL: missing
    // dates are set to NULL again and '< NULL' matches nothing, so no value changes.
    final String _sql = "UPDATE ProductEntity SET createdDate = ? WHERE createdDate IS NULL OR createdDate < ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp_bookKeepingStartDate = DateConverterYMD.toStringDate(bookKeepingStartDate);
    if (_tmp_bookKeepingStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_bookKeepingStartDate);
    }
    _argIndex++;
    if (_tmp_bookKeepingStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_bookKeepingStartDate);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
