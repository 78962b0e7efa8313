/*
 * Implements RoundOffDao for the RoundOffEntity table on a Room database. The constructor builds
 * every statement once: an insert-or-replace adapter, a delete-by-id adapter and three shared
 * statements. Each write method binds its arguments, begins a transaction, executes, marks success
 * and ends the transaction in finally, and shared statements go back to their pool there. The
 * single read maps the first matching row, column by column, into a new entity and turns the
 * stored date string back into a date through DateConverterYMD. The bulk delete builds its SQL on
 * each call because its placeholder count depends on the list size.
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

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RoundOffDao_Impl implements RoundOffDao {
  /**
   * Database that every adapter and statement is bound to; it also opens and ends the transaction
   * around each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its column list and the bind indexes below must stay
   * in step.
   */
  private final EntityInsertionAdapter<RoundOffEntity> __insertionAdapterOfRoundOffEntity;

  /**
   * Deletes by primary key only, so no other field of the passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<RoundOffEntity> __deletionAdapterOfRoundOffEntity;

  /**
   * Shared statements are compiled once and reused: each call takes one with acquire() and must
   * hand it back with release(), which the write methods do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoundOffByUniqueKeyLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoundOffByParentKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public RoundOffDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundOffEntity = new EntityInsertionAdapter<RoundOffEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity that was never stored writes no
        // explicit id 0. OR REPLACE makes a row that clashes on a unique or primary key replace
        // the stored row instead of failing.
        return "INSERT OR REPLACE INTO `RoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Index N binds the Nth column named in createQuery, so adding or reordering a column means
      // changing both places together. Each String field is checked for null and bound as SQL NULL
      // instead of going to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, RoundOffEntity value) {
        stmt.bindLong(1, value.getLocal_RoundOff_Id());
        if (value.getUniqueKeyRoundOff() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyRoundOff());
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
        stmt.bindDouble(7, value.getAmount());
        stmt.bindLong(8, value.getCrDrType());
        stmt.bindLong(9, value.getTransactionType());
        stmt.bindLong(10, value.getEnable());
        // The date is stored in the converter's string form, and a null result from the converter
        // is written as NULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getPushFlag());
      }
    };
    this.__deletionAdapterOfRoundOffEntity = new EntityDeletionOrUpdateAdapter<RoundOffEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RoundOffEntity` WHERE `local_RoundOff_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoundOffEntity value) {
        stmt.bindLong(1, value.getLocal_RoundOff_Id());
      }
    };
    this.__preparedStmtOfDeleteAllRoundOffByUniqueKeyLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoundOffEntity WHERE uniqueKeyLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoundOffByParentKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoundOffEntity WHERE uniqueKeyOtherTable =?";
        return _query;
      }
    };
    // Only rows whose orgId is still 0 are changed. With stored orgIds 0, 0 and 5 and a call with
    // 7, the rows become 7, 7 and 5, so rows already tagged keep their organisation.
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RoundOffEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insertRoundOff(final RoundOffEntity roundOffEntity) {
    // Room's guard against running this blocking call inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. setTransactionSuccessful is reached only if the insert does not
      // throw; otherwise endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfRoundOffEntity.insertAndReturnId(roundOffEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRoundOff(final RoundOffEntity roundOffEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE, so an entity whose id is not stored
      // deletes nothing.
      __deletionAdapterOfRoundOffEntity.handle(roundOffEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRoundOffByUniqueKeyLedger(final String uniqueKeyLedger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoundOffByUniqueKeyLedger.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL, and because NULL = NULL is not true in SQL, the delete then
    // removes no rows.
    if (uniqueKeyLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLedger);
    }
    // Arguments are bound before the transaction begins, and the statement is released only after
    // endTransaction, even when execution throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRoundOffByUniqueKeyLedger.release(_stmt);
    }
  }

  @Override
  public void deleteRoundOffByParentKey(final String uniqueOtherTableKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoundOffByParentKey.acquire();
    int _argIndex = 1;
    // Same null rule as the ledger delete: a null parent key matches no rows.
    if (uniqueOtherTableKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueOtherTableKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoundOffByParentKey.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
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
  public RoundOffEntity getRoundOffByUniqueFKLedger(final String uniqueKeyLedger) {
    final String _sql = "SELECT * FROM RoundOffEntity WHERE uniqueKeyLedger = ?";
    // The pooled query is sized for one argument and is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedger);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction and passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * still maps correctly if the table's columns are
      // reordered; a missing column throws.
      final int _cursorIndexOfLocalRoundOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_RoundOff_Id");
      final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyRoundOff");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final RoundOffEntity _result;
      // Only the first row is read. If several rows share this ledger key the rest are ignored,
      // and with no rows the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new RoundOffEntity();
        _result.setLocal_RoundOff_Id(_cursor.getLong(_cursorIndexOfLocalRoundOffId));
        _result.setUniqueKeyRoundOff(_cursor.getString(_cursorIndexOfUniqueKeyRoundOff));
        _result.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
        _result.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
        _result.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
        _result.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        // Reverses the string form written by bind, using the same converter class.
        _result.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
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
  public void deleteAllRoundOffByUniqueKeyLedgerBulk(final List<String> uniqueKeyLedgerList) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per key, so the SQL is built and compiled on each call
    // instead of using a shared statement. Three keys give IN (?,?,?), bound at indexes 1 to 3. A
    // null list throws NullPointerException at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RoundOffEntity WHERE uniqueKeyLedger IN (");
    final int _inputSize = uniqueKeyLedgerList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys are bound in list order. A null entry is bound as NULL and matches no row, and a
    // duplicate key only repeats a value in the IN list.
    for (String _item : uniqueKeyLedgerList) {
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
