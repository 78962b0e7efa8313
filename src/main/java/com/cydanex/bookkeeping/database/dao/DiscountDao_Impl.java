/*
 * Stores and reads DiscountEntity rows on one RoomDatabase. Each row is keyed by local_discount_Id
 * and linked through string keys to a ledger and a parent row. Inserts go through an insertion
 * adapter that returns the new id. Deletes by entity go through a deletion adapter that matches on
 * the id alone. Deletes by ledger or parent key, and the org id backfill, use reusable prepared
 * statements; the bulk ledger delete compiles its SQL per call. Every write runs in its own
 * transaction that commits only when setTransactionSuccessful is reached. The lookup by ledger key
 * rebuilds an entity from the first matching row, using the same two date converters as the
 * insert.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;

import java.util.List;

public final class DiscountDao_Impl implements DiscountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscountEntity> __insertionAdapterOfDiscountEntity;

  /**
   * Deletes match on local_discount_Id alone, so the other fields of the passed entity are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DiscountEntity> __deletionAdapterOfDiscountEntity;

  /**
   * Shared statements are compiled once and handed out by acquire; each caller releases its
   * statement in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDiscountByUniqueKeyLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscountByParentKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public DiscountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscountEntity = new EntityInsertionAdapter<DiscountEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is not stored with
        // the literal id 0. A nonzero id is written as given, and with OR REPLACE it overwrites
        // any row it clashes with.
        return "INSERT OR REPLACE INTO `DiscountEntity` (`local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscountEntity value) {
        stmt.bindLong(1, value.getLocal_discount_Id());
        if (value.getUniqueKeyDiscount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyDiscount());
        }
        if (value.getUniqueKeyOtherTable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyOtherTable());
        }
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyLedger());
        }
        if (value.getUniqueLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueLedgerEntry());
        }
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyAccountEntity());
        }
        stmt.bindDouble(7, value.getPercentage());
        stmt.bindDouble(8, value.getDiscountAmount());
        stmt.bindDouble(9, value.getCalculatedDiscount());
        stmt.bindLong(10, value.getDiscountFlag());
        stmt.bindLong(11, value.getTransactionType());
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        // deviceCreatedDate uses DateConverterYMD while serverCreatedDate uses DateConverterSync.
        // getDiscountByUniqueFKLedger reads each column back with the same converter, and the two
        // must stay paired or the stored strings will not convert back.
        final String _tmp = DateConverterYMD.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDiscountEntity = new EntityDeletionOrUpdateAdapter<DiscountEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes only the row whose local_discount_Id equals the entity's id; an entity that was
        // never inserted matches nothing.
        return "DELETE FROM `DiscountEntity` WHERE `local_discount_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscountEntity value) {
        stmt.bindLong(1, value.getLocal_discount_Id());
      }
    };
    this.__preparedStmtOfDeleteAllDiscountByUniqueKeyLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DiscountEntity WHERE uniqueKeyLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDiscountByParentKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DiscountEntity WHERE uniqueKeyOtherTable = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Backfills only rows still at orgId 0, so rows that already have an organisation keep it.
        final String _query = "UPDATE DiscountEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insertDiscount(final DiscountEntity discountEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id produced by the insert, which under OR REPLACE is the id of the row that
      // replaced any clashing one.
      final long _result = __insertionAdapterOfDiscountEntity.insertAndReturnId(discountEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDiscount(final DiscountEntity discountEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiscountEntity.handle(discountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDiscountByUniqueKeyLedger(final String uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDiscountByUniqueKeyLedger.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" is never true in SQL, so a null argument deletes
    // nothing.
    if (uniqueKeyLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLedger);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens after endTransaction, in finally, so the statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteAllDiscountByUniqueKeyLedger.release(_stmt);
    }
  }

  @Override
  public void deleteDiscountByParentKey(final String uniqueKeyOtherTable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscountByParentKey.acquire();
    int _argIndex = 1;
    // Same null rule as above: a null parent key matches no row.
    if (uniqueKeyOtherTable == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOtherTable);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDiscountByParentKey.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // Example: passing 42 sets every row at orgId 0 to 42.
    _stmt.bindLong(_argIndex, orgId);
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
  public DiscountEntity getDiscountByUniqueFKLedger(final String uniqueKeyLedger) {
    // There is no LIMIT, so when several discounts share a ledger key only the first row the
    // cursor returns is mapped. A null key matches nothing, and the method then returns null.
    final String _sql = "SELECT * FROM DiscountEntity WHERE uniqueKeyLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so the mapping does not depend on column order in
      // SELECT *. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfLocalDiscountId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_discount_Id");
      final int _cursorIndexOfUniqueKeyDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDiscount");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedDiscount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final DiscountEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new DiscountEntity();
        _result.setLocal_discount_Id(_cursor.getLong(_cursorIndexOfLocalDiscountId));
        _result.setUniqueKeyDiscount(_cursor.getString(_cursorIndexOfUniqueKeyDiscount));
        _result.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
        _result.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
        _result.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
        _result.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
        _result.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
        _result.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _result.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
        _result.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        // The dates are parsed back with the same converters used by the insertion adapter.
        _result.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerCreatedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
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
  public void deleteAllDiscountByUniqueKeyLedgerBulk(final List<String> uniqueKeyLedgers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per key. For example, 2 keys give "IN (?,?)", bound at
    // indexes 1 and 2. A null element binds NULL, which matches no row, and an empty list appends
    // no placeholders.
    _stringBuilder.append("DELETE FROM DiscountEntity WHERE uniqueKeyLedger IN (");
    final int _inputSize = uniqueKeyLedgers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the SQL text varies with the list size, so it is not one of the
    // shared statements above.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyLedgers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
