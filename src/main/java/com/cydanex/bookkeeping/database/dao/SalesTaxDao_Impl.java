/*
 * Stores and reads SaleTaxEntity rows through Room: it inserts single rows, deletes or lists every
 * tax row for a sale key, and stamps an organisation id onto rows still holding 0. Each write
 * opens its own transaction on the shared RoomDatabase. The delete and the update reuse one
 * compiled statement apiece, while the list query takes a pooled RoomSQLiteQuery. Every statement,
 * cursor and query is released in a finally block, so a failure does not leave them held.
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

import com.cydanex.bookkeeping.database.entities.SaleTaxEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SalesTaxDao_Impl implements SalesTaxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaleTaxEntity> __insertionAdapterOfSaleTaxEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSalesTaxEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public SalesTaxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleTaxEntity = new EntityInsertionAdapter<SaleTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so SQLite can assign one when the id column is
        // auto-assigned; OR ABORT makes a key clash throw instead of overwriting the row.
        return "INSERT OR ABORT INTO `SaleTaxEntity` (`saleTaxId`,`salesId`,`percentage`,`calculatedValue`,`uniqueKeyTaxEntity`,`uniqueKeyFKSales`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleTaxEntity value) {
        stmt.bindLong(1, value.getSaleTaxId());
        stmt.bindLong(2, value.getSalesId());
        stmt.bindDouble(3, value.getPercentage());
        stmt.bindDouble(4, value.getCalculatedValue());
        // Null text keys must use bindNull, because bindString does not accept null.
        if (value.getUniqueKeyTaxEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyTaxEntity());
        }
        if (value.getUniqueKeyFKSales() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKSales());
        }
        stmt.bindLong(7, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeleteSalesTaxEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all tax rows of one sale; a null key matches nothing, because comparing with
        // NULL is never true.
        final String _query = "DELETE FROM SaleTaxEntity WHERE uniqueKeyFKSales = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Backfill: rows at orgId 0, 0 and 3 with an argument of 9 become 9, 9 and 3.
        final String _query = "UPDATE SaleTaxEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(SaleTaxEntity payment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the insert; on an exception the transaction ends without being marked
      // successful, so the insert rolls back.
      long _result = __insertionAdapterOfSaleTaxEntity.insertAndReturnId(payment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSalesTaxEntity(String uniqueKeyFKSales) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSalesTaxEntity.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKSales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKSales);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to Room for reuse only after endTransaction, on both success and failure.
      __preparedStmtOfDeleteSalesTaxEntity.release(_stmt);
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
  public List<SaleTaxEntity> getListSaleTaxEntity(String uniqueKeyFKSales) {
    final String _sql = "SELECT * FROM SaleTaxEntity WHERE uniqueKeyFKSales = ?";
    // Pooled query with one argument slot, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKSales == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSales);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSaleTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleTaxId");
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfCalculatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedValue");
      final int _cursorIndexOfUniqueKeyTaxEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxEntity");
      final int _cursorIndexOfUniqueKeyFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSales");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Presized from the row count; when no row matches, the method returns an empty list, not
      // null.
      final List<SaleTaxEntity> _result = new ArrayList<SaleTaxEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each matching row becomes one entity, kept in
      // cursor order, which the query leaves unordered.
      while(_cursor.moveToNext()) {
        final SaleTaxEntity _item;
        _item = new SaleTaxEntity();
        _item.setSaleTaxId(_cursor.getLong(_cursorIndexOfSaleTaxId));
        _item.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _item.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
        _item.setCalculatedValue(_cursor.getDouble(_cursorIndexOfCalculatedValue));
        _item.setUniqueKeyTaxEntity(_cursor.getString(_cursorIndexOfUniqueKeyTaxEntity));
        _item.setUniqueKeyFKSales(_cursor.getString(_cursorIndexOfUniqueKeyFKSales));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
