/*
 * Stores, removes and reads opening balance rows in a Room database, and computes balance totals
 * from them, often by joining AccountsEntity, ClientEntity and TaxAccountEntity. The constructor
 * builds insert, delete and update adapters and several shared statements, all tied to one
 * RoomDatabase. Every write method runs inside a transaction that is committed only if no
 * exception escapes the statement. Most read methods bind their arguments into a pooled
 * RoomSQLiteQuery, map cursor columns onto entity setters by name, and then close the cursor and
 * release the query in a finally block. Each of the three date columns goes through its own
 * converter on both write and read, so each column keeps its own string format.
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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one RoomDatabase and creates its adapters and fixed-text statements once in the
 * constructor. Every later call reuses them instead of rebuilding their SQL; only
 * updatePushFlagAndEnable and resetOpeningEntries compile a statement per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OpeningBalanceDao_Impl implements OpeningBalanceDao {
  // Database that every adapter, shared statement and query of this object runs against; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Its SQL uses INSERT OR REPLACE, so a row that clashes on the primary key or a unique
  // constraint is replaced instead of rejected.
  private final EntityInsertionAdapter<OpeningBalanceEntity> __insertionAdapterOfOpeningBalanceEntity;

  // Matches rows by openingBalanceEntityId alone, so every other field of the entity passed in is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<OpeningBalanceEntity> __deletionAdapterOfOpeningBalanceEntity;

  // UPDATE OR ABORT rewrites every column of the row whose id equals the entity's id, and aborts
  // the statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<OpeningBalanceEntity> __updateAdapterOfOpeningBalanceEntity;

  // Reusable DELETE keyed by account key. acquire() hands out the compiled statement and release()
  // must give it back after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOpeningBalanceByUniqueKeyAccount;

  // Reusable UPDATE with no WHERE clause, so every row in the table gets the new createDate and
  // pushFlag 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllOpeningDate;

  // Reusable UPDATE that sets pushFlag to 3 only on rows whose uniqueKeyOpeningBalance equals the
  // bound key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpeningBalanceSyncStatus;

  // Only builds objects here. A shared statement compiles its SQL the first time it is acquired,
  // so constructing this DAO runs no SQL.
  public OpeningBalanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpeningBalanceEntity = new EntityInsertionAdapter<OpeningBalanceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is stored
        // as a new row and does not replace a row with key 0. The eleven placeholders follow the
        // column list in the same order bind() fills them.
        return "INSERT OR REPLACE INTO `OpeningBalanceEntity` (`openingBalanceEntityId`,`createDate`,`openingBalance`,`narration`,`uniqueKeyAccountEntity`,`uniqueKeyOpeningBalance`,`crDrType`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningBalanceEntity value) {
        // Position 1 is the id. Because of the nullif in the SQL, a value of 0 here means the
        // entity has no id yet.
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
        final String _tmp;
        // createDate goes through the year-month-day converter. Whenever the converter returns
        // null, SQL NULL is bound instead of a string.
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Primitive fields bind directly and can never be NULL: the balance as a double at 3, and
        // crDrType, enable and pushFlag as integers at 7 to 9.
        stmt.bindDouble(3, value.getOpeningBalance());
        if (value.getNarration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNarration());
        }
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyAccountEntity());
        }
        if (value.getUniqueKeyOpeningBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOpeningBalance());
        }
        stmt.bindLong(7, value.getCrDrType());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1;
        // deviceCreatedDate uses a different converter from createDate, so the two columns can
        // hold strings of different shapes. Every read must decode each column with its matching
        // converter.
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        // serverModifiedDate is written with DateConverterSync, and every read method decodes it
        // with the same class.
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    // The delete adapter needs only the key, so bind() fills a single slot.
    this.__deletionAdapterOfOpeningBalanceEntity = new EntityDeletionOrUpdateAdapter<OpeningBalanceEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OpeningBalanceEntity` WHERE `openingBalanceEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningBalanceEntity value) {
        // Only the id is bound. An entity whose id matches no stored row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
      }
    };
    // The update adapter binds the same eleven columns as the insert adapter, plus a twelfth slot
    // for the WHERE clause.
    this.__updateAdapterOfOpeningBalanceEntity = new EntityDeletionOrUpdateAdapter<OpeningBalanceEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once as a new value in the SET list and once in the WHERE clause.
        // Because bind() passes the same id to both, this adapter never changes a row's key.
        return "UPDATE OR ABORT `OpeningBalanceEntity` SET `openingBalanceEntityId` = ?,`createDate` = ?,`openingBalance` = ?,`narration` = ?,`uniqueKeyAccountEntity` = ?,`uniqueKeyOpeningBalance` = ?,`crDrType` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ? WHERE `openingBalanceEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningBalanceEntity value) {
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getOpeningBalance());
        if (value.getNarration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNarration());
        }
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyAccountEntity());
        }
        if (value.getUniqueKeyOpeningBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOpeningBalance());
        }
        stmt.bindLong(7, value.getCrDrType());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // Position 12 feeds the WHERE clause and repeats the value at position 1, so the row is
        // located by its current id.
        stmt.bindLong(12, value.getOpeningBalanceEntityId());
      }
    };
    // The shared statements keep the parameter count fixed, which lets each compiled statement be
    // reused with only new bindings.
    this.__preparedStmtOfDeleteOpeningBalanceByUniqueKeyAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every opening balance of one account key. A null key binds NULL, and = NULL
        // matches no row.
        final String _query = "DELETE FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity = ?";
        return _query;
      }
    };
    // No arguments here except the date, which updateAllOpeningDate binds at position 1.
    this.__preparedStmtOfUpdateAllOpeningDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpeningBalanceEntity SET createDate = ?, pushFlag = 2";
        return _query;
      }
    };
    // The only placeholder is the opening-balance key, bound by updateOpeningBalanceSyncStatus.
    this.__preparedStmtOfUpdateOpeningBalanceSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpeningBalanceEntity SET pushFlag = 3 WHERE uniqueKeyOpeningBalance =?";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity in its own transaction and returns the row id from
  // insertAndReturnId.
  @Override
  public long insert(final OpeningBalanceEntity openingBalanceEntity) {
    // Room's guard against a blocking DAO call made from inside a suspending transaction. It runs
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the transaction back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpeningBalanceEntity.insertAndReturnId(openingBalanceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. Either every row is written or, if any insert
  // throws, none of them is. An empty list commits an empty transaction.
  @Override
  public void insert(final List<OpeningBalanceEntity> openingBalanceEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOpeningBalanceEntity.insert(openingBalanceEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the entity. handle() returns the number of rows affected, and
  // this method discards that count.
  @Override
  public void deleteOpeningBalance(final OpeningBalanceEntity openingBalanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpeningBalanceEntity.handle(openingBalanceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by id inside one transaction. A failure partway through rolls back the
  // earlier deletes in the batch as well.
  @Override
  public void deleteOpeningBalance(final List<OpeningBalanceEntity> openingBalanceEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpeningBalanceEntity.handleMultiple(openingBalanceEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with the entity's fields. If no row has that id, nothing changes and
  // no error is raised.
  @Override
  public void update(final OpeningBalanceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOpeningBalanceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the entities one after another under a single transaction. An abort on any of them
  // propagates the exception, and endTransaction then rolls back the whole batch.
  @Override
  public void update(final List<OpeningBalanceEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOpeningBalanceEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed for the account key, as reported by executeUpdateDelete.
  @Override
  public int deleteOpeningBalanceByUniqueKeyAccount(final String uniqueKeyAccount) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. release() in the
    // finally block returns it even when the delete throws, so later calls can still reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOpeningBalanceByUniqueKeyAccount.acquire();
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccount);
    }
    __db.beginTransaction();
    try {
      // The count is read inside the try block so that it can be returned after the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOpeningBalanceByUniqueKeyAccount.release(_stmt);
    }
  }

  // Stamps every row with the given date, converted by the year-month-day converter, and sets
  // pushFlag 2 on each of them. If the converter returns null, createDate becomes NULL on every
  // row.
  @Override
  public void updateAllOpeningDate(final Date currentDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllOpeningDate.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The same converter that writes createDate through the adapters is used here, so the new
    // value has the same format as existing rows.
    _tmp = DateConverterYMD.toStringDate(currentDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is not kept, so callers cannot tell how
      // many rows changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllOpeningDate.release(_stmt);
    }
  }

  // Sets pushFlag 3 on the rows with the given opening-balance key. A null key matches nothing and
  // leaves the table unchanged.
  @Override
  public void updateOpeningBalanceSyncStatus(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpeningBalanceSyncStatus.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfUpdateOpeningBalanceSyncStatus.release(_stmt);
    }
  }

  // Returns the first row that matches both the enable flag and the account key, or null when none
  // does. The query has no ORDER BY, so when several rows match, SQLite decides which one comes
  // first.
  @Override
  public OpeningBalanceEntity getOpeningBalanceEntity(final int enable,
      final String accountUniqueKey) {
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE enable = ? AND uniqueKeyAccountEntity = ?";
    // Takes a pooled query object sized for two arguments. It must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (accountUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false for maybeCopy and null for the cancellation signal means the cursor is read in
    // place and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks a column, so a schema that differs from the entity fails here
      // and never reads the wrong column.
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final OpeningBalanceEntity _result;
      // moveToFirst returns false on an empty result, and that is the path by which the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Stored strings are turned back into Date with the same converter used to write
        // createDate, and deviceCreatedDate and serverModifiedDate below follow the same pattern.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like getOpeningBalanceEntity but also requires createDate <= the selected date. If the
  // selected date converts to null, NULL is bound, the comparison is never true, and the method
  // returns null.
  @Override
  public OpeningBalanceEntity getOpeningBalanceEntityUnderDate(final int enable,
      final String accountUniqueKey, final Date selectedDate) {
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE enable = ? AND uniqueKeyAccountEntity = ? AND createDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (accountUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountUniqueKey);
    }
    _argIndex = 3;
    final String _tmp;
    // The selected date is converted with the same converter that writes createDate, so both sides
    // of <= are strings in one format.
    _tmp = DateConverterYMD.toStringDate(selectedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final OpeningBalanceEntity _result;
      // Only the first matching row is mapped. Any later rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row with no filter and no ORDER BY. An empty table gives an empty list, never
  // null.
  @Override
  public List<OpeningBalanceEntity> getAllOpeningBalanceEntity() {
    final String _sql = "SELECT * FROM OpeningBalanceEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs after the query object is acquired but before the cursor is opened, so no
    // database work happens if it throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The list is pre-sized to the cursor's row count, so adding items in the loop never has to
      // grow it.
      final List<OpeningBalanceEntity> _result = new ArrayList<OpeningBalanceEntity>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits each row exactly once and
      // stops after the last one.
      while(_cursor.moveToNext()) {
        final OpeningBalanceEntity _item;
        _item = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _item.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the opening balances whose account key belongs to an AccountsEntity row with
  // accountType 7 or 11. Balances of other accounts, and balances with no account row, are left
  // out.
  @Override
  public List<OpeningBalanceEntity> getCashBankOpeningBalanceEntity() {
    final String _sql = "SELECT * FROM OpeningBalanceEntity AS OB WHERE OB.uniqueKeyAccountEntity IN(SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE accountType IN(7,11))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Each row becomes a fresh entity through the same column-to-setter mapping that the
      // single-row readers use.
      final List<OpeningBalanceEntity> _result = new ArrayList<OpeningBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceEntity _item;
        _item = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _item.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the balances whose account key is both in the given list and present in
  // AccountsEntity. A key with no account row is dropped even if balances exist for it.
  @Override
  public List<OpeningBalanceEntity> getCashBankOpeningBalanceEntityByAccountIds(
      final List<String> uniqueKeyOfAccountList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM OpeningBalanceEntity AS OB WHERE OB.uniqueKeyAccountEntity IN(SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyOfAccount IN(");
    // A null list throws NullPointerException at size(), before any SQL is built or run.
    final int _inputSize = uniqueKeyOfAccountList.size();
    // appendPlaceholders writes one comma-separated ? per element. For three keys the SQL ends in
    // IN(?,?,?)) and _argCount is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in list order to positions 1 to n. A null element binds NULL, which no IN test
    // matches.
    for (String _item : uniqueKeyOfAccountList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Rows are returned in whatever order SQLite produces, because the query has no ORDER BY.
      final List<OpeningBalanceEntity> _result = new ArrayList<OpeningBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceEntity _item_1;
        _item_1 = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item_1.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item_1.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _item_1.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums the opening balances of the listed accounts whose crDrType equals the argument. For a row
  // with a different crDrType the CASE yields NULL, and SUM skips that row.
  @Override
  public double getOpeningBalanceByAccountId(final List<String> accountUniqueKeys,
      final int crDrType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN OBE.openingBalance END) FROM OpeningBalanceEntity AS OBE WHERE uniqueKeyAccountEntity IN(");
    // The list size sets how many key placeholders follow the crDrType slot. A null list throws
    // here.
    final int _inputSize = accountUniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for crDrType plus one per key. With keys [a, b] the count is 3: crDrType binds at 1
    // and the keys at 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    for (String _item : accountUniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate with no GROUP BY always returns exactly one row, so moveToFirst succeeds.
      // When no rows qualify, that row holds the NULL that SUM gives.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Computes the same sum as the two-argument overload, limited by a date range. If either bound
  // is null or empty, every row counts; otherwise createDate must lie between fromDate and toDate,
  // inclusive.
  @Override
  public double getOpeningBalanceByAccountId(final List<String> accountUniqueKeys,
      final int crDrType, final String fromDate, final String toDate) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN OBE.openingBalance END) FROM OpeningBalanceEntity AS OBE ");
    _stringBuilder.append(" WHERE uniqueKeyAccountEntity IN(");
    final int _inputSize = accountUniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The CASE checks for null or empty bounds first, so a missing bound turns the date filter off
    // instead of comparing against NULL or ''.
    _stringBuilder.append(") AND CASE ");
    _stringBuilder.append(" WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 ");
    _stringBuilder.append(" WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND OBE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append("  THEN 1 ELSE 0 END");
    final String _sql = _stringBuilder.toString();
    // Eight extra slots, because the SQL names the dates eight times. With two keys, crDrType sits
    // at 1, the keys at 2 and 3, and the dates fill 4 to 11.
    final int _argCount = 1 + _inputSize + 8;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    for (String _item : accountUniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Date slots start right after the keys, in the order the SQL text uses them: from, from, to,
    // to, from, to, from, to. Any reordering of the SQL must be matched here.
    _argIndex = 1 + _inputSize + 1;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 1 + _inputSize + 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 1 + _inputSize + 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 1 + _inputSize + 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 1 + _inputSize + 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 1 + _inputSize + 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 1 + _inputSize + 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the balance of the first row for one account that has the given crDrType and a
  // createDate on or before the date, or 0.0 when no row matches. Rows are not summed, so extra
  // matches are ignored.
  @Override
  public double getOpeningBalanceByAccountIdByDate(final String accountUniqueKey,
      final int crDrType, final String date) {
    // IN(?) with a single placeholder acts as an equality test against one key. A null or empty
    // date turns the date test off.
    final String _sql = "SELECT OBE.openingBalance FROM OpeningBalanceEntity AS OBE  WHERE OBE.crDrType = ? AND OBE.uniqueKeyAccountEntity IN(?) AND CASE  WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND OBE.createDate <= ?  THEN 1 ELSE 0 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    if (accountUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountUniqueKey);
    }
    _argIndex = 3;
    // The same date string fills all four date slots.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // This query can return zero rows, so the 0.0 fallback is what callers get when the account
      // has no matching balance.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums balances with the given crDrType over every account of one accountType. It can be limited
  // to a createDate range, using the same null-or-empty rule as the list overload.
  @Override
  public double getOpeningBalanceByAccountType(final int accountType, final int crDrType,
      final String fromDate, final String toDate) {
    final String _sql = "SELECT SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = ? THEN OBE.openingBalance END) FROM OpeningBalanceEntity AS OBE  WHERE uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE WHERE accountType = ?)  AND CASE  WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ? IS NOT NULL AND OBE.createDate BETWEEN ? AND ?  THEN 1 ELSE 0 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // crDrType binds at 1 and accountType at 2, in the order their ? marks appear in the SQL. The
    // eight date slots follow at 3 to 10.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums balances with the given crDrType for accounts of one accountType whose TaxAccountEntity
  // row has the given taxType. The WHERE test on TAE.taxType removes accounts that have no tax
  // row, even though the join is a LEFT JOIN.
  @Override
  public double getOpeningBalanceByAccountAndTaxType(final int accountType, final int taxType,
      final int crDrType, final String fromDate, final String toDate) {
    final String _sql = "SELECT SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = ? THEN OBE.openingBalance END) FROM OpeningBalanceEntity AS OBE  WHERE uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType =? AND accountType = ? )  AND CASE  WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ? IS NOT NULL AND OBE.createDate BETWEEN ? AND ?  THEN 1 ELSE 0 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // Binding follows the SQL: crDrType at 1, taxType at 2, accountType at 3, then the dates at 4
    // to 11 in the from, from, to, to, from, to, from, to pattern.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountType);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Joins each balance to its account, and then to the client named by the account's
  // uniqueKeyFKOtherTable, keeping clients of the given type. clientType 1 keeps rows with
  // crDrType 2; any other value keeps rows with crDrType 1.
  @Override
  public List<OpeningBalanceClientEntity> getOpeningBalanceByClientType(final int clientType) {
    final String _sql = "SELECT OBE.crDrType, OBE.uniqueKeyAccountEntity, OBE.openingBalance, OBE.createDate, OBE.deviceCreatedDate, OBE.openingBalanceEntityId, OBE.uniqueKeyOpeningBalance, CE.uniqueKeyClient, CE.clientType, CE.orgName FROM OpeningBalanceEntity AS OBE INNER JOIN AccountsEntity AS AE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount INNER JOIN ClientEntity AS CE ON AE.uniqueKeyFKOtherTable = CE.uniqueKeyClient WHERE CASE WHEN ? = 1 THEN OBE.crDrType = 2 ELSE OBE.crDrType = 1 END AND CE.clientType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // clientType fills both slots. The first drives the CASE that picks which crDrType to keep,
    // and the second filters CE.clientType.
    _statement.bindLong(_argIndex, clientType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the ten selected columns are mapped. narration, enable, pushFlag and
      // serverModifiedDate are left unset on each item.
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final List<OpeningBalanceClientEntity> _result = new ArrayList<OpeningBalanceClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceClientEntity _item;
        _item = new OpeningBalanceClientEntity();
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _item.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpClientType;
        // clientType is read as text with getString, so the item receives a string form of
        // whatever the column stores.
        _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the client's account key with a scalar subquery and returns the first balance row for
  // that key, or null.
  @Override
  public OpeningBalanceEntity getOpeningBalanceByClientUniqueKey(final String uniqueKeyClient) {
    // The scalar subquery uses only the first account key it finds. No such client, or a client
    // with no account, makes the subquery NULL, and = NULL selects no row.
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity = (SELECT AE.uniqueKeyOfAccount FROM ClientEntity AS CE LEFT JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable WHERE CE.uniqueKeyClient =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final OpeningBalanceEntity _result;
      // An empty result falls through to null, just as in getOpeningBalanceEntity.
      if(_cursor.moveToFirst()) {
        _result = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums openingBalance over rows with crDrType 2, limited to createDate on or before the given
  // string unless that string is null or empty.
  @Override
  public double getCreditTotalAmount(final String currentFinYear) {
    final String _sql = "SELECT SUM(openingBalance) FROM OpeningBalanceEntity WHERE crDrType = 2 AND CASE WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND createDate <= ? THEN 1 ELSE 0 END";
    // Four slots, all filled with the same currentFinYear value: two for the null and empty
    // checks, one for IS NOT NULL, and one for the comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 2;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 3;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 4;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // SUM with no GROUP BY always returns one row, so the 0.0 branch is taken only if the cursor
      // somehow has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getCreditTotalAmount but over rows with crDrType 1. The same value fills all four
  // slots, and null or empty means no date limit.
  @Override
  public double getDebitTotalAmount(final String currentFinYear) {
    final String _sql = "SELECT SUM(openingBalance) FROM OpeningBalanceEntity WHERE crDrType = 1 AND CASE WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND createDate <= ? THEN 1 ELSE 0 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 2;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 3;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    _argIndex = 4;
    if (currentFinYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentFinYear);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns openingBalance from the first row with the given account and crDrType, or 0.0 when
  // none matches. This is a plain select, so zero rows really can occur, unlike the SUM queries.
  @Override
  public double getOpeningBalanceByAccountKey(final String uniqueKeyAccount, final int crDrType) {
    final String _sql = "SELECT openingBalance FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity =? AND crDrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, crDrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag and enable on every balance of one account in a single UPDATE. The statement is
  // compiled on each call instead of being taken from a shared statement.
  @Override
  public void updatePushFlagAndEnable(final String uniqueKeyAccountEntity, final int pushFlag, final int enable) {
    __db.assertNotSuspendingTransaction();
    // Binding follows the SQL: pushFlag at 1, enable at 2, then the account key. A null key
    // matches no row.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OpeningBalanceEntity SET pushFlag = ?, enable = ? WHERE uniqueKeyAccountEntity = ?");
    _stmt.bindLong(1, pushFlag);
    _stmt.bindLong(2, enable);
    if (uniqueKeyAccountEntity == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uniqueKeyAccountEntity);
    }
    // Binding happens before the transaction begins; only the execution and its commit are inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** One SELECT per kind of record; each takes the start date and the organisation. */
  private static final String PRE_BOOK_RECORDS = "SELECT uniqueKeyProduct AS uniqueKeyTransaction, productName AS transactionNo, createdDate AS transactionDate, OpeningStockQty * OpeningStockRate AS transactionAmount, 1 AS transactionType FROM ProductEntity WHERE createdDate < ? AND orgId = ? AND enable = 0 AND enableInvoice = 1 AND OpeningStockQty != 0"
        + " UNION ALL "
        + "SELECT uniqueKeyOpeningBalance AS uniqueKeyTransaction, narration AS transactionNo, createDate AS transactionDate, openingBalance AS transactionAmount, 2 AS transactionType FROM OpeningBalanceEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeySales AS uniqueKeyTransaction, salesFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 3 AS transactionType FROM SalesEntity WHERE createDate < ? AND organizationId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeySalesReturn AS uniqueKeyTransaction, salesReturnFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 4 AS transactionType FROM SalesReturnEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyPurchase AS uniqueKeyTransaction, purchaseNo AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 5 AS transactionType FROM PurchaseEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyPurchaseReturn AS uniqueKeyTransaction, purchaseReturnFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 6 AS transactionType FROM PurchaseReturnEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyReconcileEntity AS uniqueKeyTransaction, comment AS transactionNo, createdDate AS transactionDate, SUM(physicalStock * rate) AS transactionAmount, 7 AS transactionType FROM ReconciliationEntity WHERE createdDate < ? AND orgId = ? AND enable = 0 AND type != 88 GROUP BY uniqueKeyReconcileEntity"
        + " UNION ALL "
        + "SELECT uniqueKeyExpensesEntity AS uniqueKeyTransaction, expenseFormatNo AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 8 AS transactionType FROM ExpensesEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, transactionAmount AS transactionAmount, 9 AS transactionType FROM OtherIncomeEntity WHERE createdDate < ? AND orgId = ? AND 1"
        + " UNION ALL "
        + "SELECT uniqueKeyCapitalTransaction AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, transactionAmount AS transactionAmount, 10 AS transactionType FROM CapitalTransactionEntity WHERE createdDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyPayment AS uniqueKeyTransaction, paymentNo AS transactionNo, dateOfPayment AS transactionDate, amount AS transactionAmount, 11 AS transactionType FROM PaymentEntity WHERE dateOfPayment < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyTaxTransaction AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, 0 AS transactionAmount, CASE taxTransactionType WHEN 9 THEN 12 WHEN 10 THEN 13 ELSE 14 END AS transactionType FROM TaxTransactionEntity WHERE createdDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyJournalEntity AS uniqueKeyTransaction, journalNo AS transactionNo, createdDate AS transactionDate, 0 AS transactionAmount, 15 AS transactionType FROM JournalEntity WHERE createdDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueSaleOrderId AS uniqueKeyTransaction, saleOrderNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 16 AS transactionType FROM SaleOrderEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniquePurchaseOrderId AS uniqueKeyTransaction, purchaseOrderNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 17 AS transactionType FROM PurchaseOrderEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueEstimateId AS uniqueKeyTransaction, estimateNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 18 AS transactionType FROM EstimateEntity WHERE createDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyBankCashTransferEntity AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, amount AS transactionAmount, 19 AS transactionType FROM BankCashTransferEntity WHERE createdDate < ? AND orgId = ? AND enable = 0"
        + " UNION ALL "
        + "SELECT uniqueKeyReconcileEntity AS uniqueKeyTransaction, lossComment AS transactionNo, createdDate AS transactionDate, SUM(physicalStock * rate) AS transactionAmount, 20 AS transactionType FROM ReconciliationEntity WHERE createdDate < ? AND orgId = ? AND enable = 0 AND type = 88 GROUP BY uniqueKeyReconcileEntity"
        + " ORDER BY transactionType, transactionDate";

  // Runs the eighteen-branch UNION ALL in PRE_BOOK_RECORDS for records dated before the book start
  // and belonging to orgId, sorted by transactionType and then transactionDate. Each branch
  // renames its columns to one common set and tags its rows with its own transactionType number.
  @Override
  public Cursor getPreBookOpeningRecords(final Date bookStartDate, final long orgId) {
    // _selects must equal the number of SELECT branches in PRE_BOOK_RECORDS, which is 18, because
    // each branch adds two placeholders. Any other value would misalign the bindings.
    final int _selects = 18;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(PRE_BOOK_RECORDS, _selects * 2);
    // The start date is converted once and reused for every branch. It is compared as the
    // year-month-day string against each table's date column.
    final String _start = DateConverterYMD.toStringDate(bookStartDate);
    // Each branch takes the date first and then the organisation, so branch i uses slots 2i+1 and
    // 2i+2. Branch 0 fills 1 and 2, and branch 17 fills 35 and 36.
    for (int i = 0; i < _selects; i++) {
      // A null start date binds NULL to every date slot. A comparison with NULL is never true, so
      // the cursor comes back empty.
      if (_start == null) {
        _statement.bindNull(2 * i + 1);
      } else {
        _statement.bindString(2 * i + 1, _start);
      }
      _statement.bindLong(2 * i + 2, orgId);
    }
    // The cursor is returned open, and this method never closes it, so the caller must close it.
    return __db.query(_statement);
  }

  // Moves every balance dated before the book start onto the start date and sets pushFlag 2 on
  // those rows only. Rows dated on or after the start are untouched.
  @Override
  public void resetOpeningEntries(final Date bookStartDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OpeningBalanceEntity SET createDate = ?, pushFlag = 2 WHERE createDate < ?");
    final String _start = DateConverterYMD.toStringDate(bookStartDate);
    // The converted start date fills both slots. If it is null, both slots are NULL, createDate <
    // NULL is never true, and no row changes.
    if (_start == null) {
      _stmt.bindNull(1);
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(1, _start);
      _stmt.bindString(2, _start);
    }
    // The update runs in its own transaction and is rolled back if executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
