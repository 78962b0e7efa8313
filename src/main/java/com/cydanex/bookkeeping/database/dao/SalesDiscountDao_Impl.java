/*
 * Maps SaleDiscountEntity rows to SQLite through Room: one insert, a delete by the owning sale's
 * key, a backfill of organisation ids and a single-row lookup. Each write runs in its own
 * transaction on the shared RoomDatabase. The delete and the update each reuse one compiled
 * statement that is acquired, bound, executed and then released. The lookup binds a pooled query,
 * reads the first cursor row into a new entity, and releases both the cursor and the query whether
 * it returns or throws.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.SaleDiscountEntity;

@SuppressWarnings("unchecked")
public final class SalesDiscountDao_Impl implements SalesDiscountDao {
  /**
   * Database that every statement below runs against; its transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; binds the entity's nine fields in the same order as the column list
   * in its query.
   */
  private final EntityInsertionAdapter<SaleDiscountEntity> __insertionAdapterOfSaleDiscountEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleDiscount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public SalesDiscountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleDiscountEntity = new EntityInsertionAdapter<SaleDiscountEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a new entity with the default id lets SQLite
        // pick the key when that column is auto-assigned; with OR ABORT, a clash on a unique or
        // primary key throws instead of replacing the row.
        return "INSERT OR ABORT INTO `SaleDiscountEntity` (`saleDiscountId`,`salesId`,`discountPercentage`,`discountAmount`,`discountFlag`,`calculatedDiscount`,`uniqueKeyDiscountEntity`,`uniqueKeyFKSales`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleDiscountEntity value) {
        stmt.bindLong(1, value.getSaleDiscountId());
        stmt.bindLong(2, value.getSalesId());
        stmt.bindDouble(3, value.getDiscountPercentage());
        stmt.bindDouble(4, value.getDiscountAmount());
        stmt.bindLong(5, value.getDiscountFlag());
        stmt.bindDouble(6, value.getCalculatedDiscount());
        // Nullable text keys go through bindNull, since bindString rejects a null value.
        if (value.getUniqueKeyDiscountEntity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyDiscountEntity());
        }
        if (value.getUniqueKeyFKSales() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKSales());
        }
        stmt.bindLong(9, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeleteSaleDiscount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaleDiscountEntity WHERE uniqueKeyFKSales = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at orgId 0 are stamped: with rows at 0, 0 and 5 and an argument of 7,
        // the result is 7, 7 and 5.
        final String _query = "UPDATE SaleDiscountEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(SaleDiscountEntity payment) {
    // Refuses to run this blocking call inside a Room coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfSaleDiscountEntity.insertAndReturnId(payment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSaleDiscount(String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleDiscount.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and since NULL = NULL is not true in SQL, such a call deletes no
    // rows.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteSaleDiscount.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(long newOrganisation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newOrganisation);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public SaleDiscountEntity getListSaleDiscountEntity(long organizationId, String uniqueKeyFKSales) {
    final String _sql = "SELECT * FROM SaleDiscountEntity WHERE orgId = ? AND uniqueKeyFKSales = ?";
    // Pooled query sized for the two arguments bound below; it goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    if (uniqueKeyFKSales == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSales);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column.
      final int _cursorIndexOfSaleDiscountId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleDiscountId");
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedDiscount");
      final int _cursorIndexOfUniqueKeyDiscountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDiscountEntity");
      final int _cursorIndexOfUniqueKeyFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSales");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final SaleDiscountEntity _result;
      // Only the first row is read, and with no match the method returns null, so callers must
      // check for it; the query has no ORDER BY, so SQLite decides which of several matches comes
      // first.
      if(_cursor.moveToFirst()) {
        _result = new SaleDiscountEntity();
        _result.setSaleDiscountId(_cursor.getLong(_cursorIndexOfSaleDiscountId));
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _result.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _result.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _result.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _result.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
        // getString yields null for a NULL column, so both keys can come back null.
        _result.setUniqueKeyDiscountEntity(_cursor.getString(_cursorIndexOfUniqueKeyDiscountEntity));
        _result.setUniqueKeyFKSales(_cursor.getString(_cursorIndexOfUniqueKeyFKSales));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
