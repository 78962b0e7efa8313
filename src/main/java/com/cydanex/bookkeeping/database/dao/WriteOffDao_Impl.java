/*
 * Stores, updates and reads WriteOffEntity rows through a RoomDatabase, turning each row into a
 * WriteOffEntity whose dates are kept as text by the date converter classes. Writes use one
 * insertion adapter and five shared statements set up in the constructor, and each write runs
 * inside a transaction that commits only if the statement finishes without throwing. Public reads
 * bind their arguments into a pooled RoomSQLiteQuery, walk the cursor into entities or key
 * strings, and close the cursor and release the query in a finally block. getAllWriteOffByPushFlag
 * also attaches to each write-off its LedgerEntity and its LedgerEntryEntity list, loading both in
 * bulk through two private helpers keyed by uniqueKeyFKLedger. pushFlag is set to 2 by the amount
 * update and markPendingForPush and to 3 by the sync-status update, and the push query returns
 * only rows whose flag is 0, 1 or 2.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.WriteOffAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked warnings come from the (Map) casts used when the ledger relation loader copies
 * chunk results back into the caller's ArrayMap.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WriteOffDao_Impl implements WriteOffDao {
  // Every statement, query and transaction in this class runs against this database, and the
  // insertion adapter and shared statements are tied to it in the constructor.
  private final RoomDatabase __db;

  // Writes whole WriteOffEntity objects with INSERT OR REPLACE, and both insert overloads go
  // through it so the column binding lives in one place.
  private final EntityInsertionAdapter<WriteOffEntity> __insertionAdapterOfWriteOffEntity;

  // Reusable delete keyed on uniqueKeyOtherFK; callers must acquire it, bind, execute and then
  // release it so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWriteOffByUniqueKeyOtherFK;

  // Reusable delete keyed on uniqueKeyWriteOff, handled with the same acquire and release sequence
  // as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWriteOffByUniqueKeyWriteOff;

  // Reusable update that sets pushFlag to 3 and stores the server timestamp for one write-off.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWriteOffSyncStatus;

  // Reusable update that sets pushFlag to 2 and replaces the amount for one write-off.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWriteOffAmountStatus;

  // Reusable update that gives an organisation id to rows still holding orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only builds objects here: each createQuery supplies the SQL text that its
  // SharedSQLiteStatement compiles when the statement is acquired.
  public WriteOffDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWriteOffEntity = new EntityInsertionAdapter<WriteOffEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a writeOffId of 0 into NULL, so an entity that still carries 0 is stored
        // with NULL in that column instead of 0. OR REPLACE means that a row which clashes on a
        // unique or primary key is removed and replaced by this one instead of making the insert
        // fail.
        return "INSERT OR REPLACE INTO `WriteOffEntity` (`writeOffId`,`uniqueKeyWriteOff`,`uniqueKeyFKLedger`,`uniqueKeyClientAccountEntity`,`uniqueKeyOtherFK`,`amount`,`orgId`,`pushFlag`,`enable`,`serverModifiedDate`,`deviceCreateDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WriteOffEntity value) {
        // Bind positions 1 to 11 follow the column list in createQuery in order, so a new column
        // must be added to both the SQL and this method with every later index shifted.
        stmt.bindLong(1, value.getWriteOffId());
        // The string key columns may be null, and bindString does not take null, so each one has
        // an explicit bindNull branch.
        if (value.getUniqueKeyWriteOff() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyWriteOff());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyClientAccountEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyClientAccountEntity());
        }
        if (value.getUniqueKeyOtherFK() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyOtherFK());
        }
        // amount, orgId, pushFlag and enable are primitives with no null path and are always bound
        // as values.
        stmt.bindDouble(6, value.getAmount());
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getPushFlag());
        stmt.bindLong(9, value.getEnable());
        // serverModifiedDate is written as text through DateConverterSync, and every read in this
        // class turns it back with DateConverterSync.toDate, so the two converters must stay
        // paired.
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // deviceCreateDate uses DateConverterYMDHSMS in both directions, a different text format
        // from serverModifiedDate.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteWriteOffByUniqueKeyOtherFK = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Can remove many rows at once, because every write-off sharing the given uniqueKeyOtherFK
        // matches.
        final String _query = "DELETE FROM WriteOffEntity WHERE uniqueKeyOtherFK = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWriteOffByUniqueKeyWriteOff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WriteOffEntity WHERE uniqueKeyWriteOff = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWriteOffSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row's new server date is bound at the first placeholder and the key at the second.
        // Once pushFlag becomes 3 the row falls outside getAllWriteOffByPushFlag's 0, 1 or 2
        // filter.
        final String _query = "UPDATE WriteOffEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyWriteOff =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWriteOffAmountStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Putting pushFlag back to 2 places the changed row in getAllWriteOffByPushFlag's set
        // again.
        final String _query = "UPDATE WriteOffEntity SET pushFlag = 2, amount =? WHERE uniqueKeyWriteOff =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 are touched, so rows already tied to an organisation
        // keep their id.
        final String _query = "UPDATE WriteOffEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final WriteOffEntity writeOffEntity) {
    long _result;
    // Room's guard against running this blocking call inside a coroutine-held transaction, where
    // it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfWriteOffEntity.insertAndReturnId(writeOffEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<WriteOffEntity> writeOffEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWriteOffEntity.insert(writeOffEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWriteOffByUniqueKeyOtherFK(final String uniqueKeyOtherFK) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWriteOffByUniqueKeyOtherFK.acquire();
    int _argIndex = 1;
    if (uniqueKeyOtherFK == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOtherFK);
    }
    // Binding happens before the transaction begins, and release in the finally block returns the
    // statement for reuse whether or not the delete throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWriteOffByUniqueKeyOtherFK.release(_stmt);
    }
  }

  @Override
  public int deleteWriteOffByUniqueKeyWriteOff(final String uniqueKeyWriteOff) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWriteOffByUniqueKeyWriteOff.acquire();
    int _argIndex = 1;
    if (uniqueKeyWriteOff == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyWriteOff);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWriteOffByUniqueKeyWriteOff.release(_stmt);
    }
  }

  @Override
  public void updateWriteOffSyncStatus(final String uniqueKeyWriteOff, final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWriteOffSyncStatus.acquire();
    int _argIndex = 1;
    // The date goes through the same DateConverterSync format used by the insert adapter, so
    // stored values stay comparable.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyWriteOff == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyWriteOff);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWriteOffSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateWriteOffAmountStatus(final String uniqueKeyWriteOff, final double amount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWriteOffAmountStatus.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 2;
    if (uniqueKeyWriteOff == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyWriteOff);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWriteOffAmountStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long currentOrganisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentOrganisationId);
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
  public List<WriteOffEntity> getWriteOffByUniqueKeyWriteOff(int enable, String uniqueKeySale) {
    final String _sql = "SELECT * FROM WriteOffEntity WHERE enable = ? AND uniqueKeyOtherFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
    }
    __db.assertNotSuspendingTransaction();
    // getColumnIndexOrThrow makes a missing column fail loudly here instead of silently filling
    // entities with defaults.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
      final int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      // Sizing the list from getCount avoids regrowth while it fills, one entity per cursor row.
      final List<WriteOffEntity> _result = new ArrayList<WriteOffEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WriteOffEntity _item;
        _item = new WriteOffEntity();
        final int _tmpWriteOffId;
        // Primitive columns are read with getInt, getLong or getDouble, which return 0 for a NULL
        // cell, while string columns read NULL back as null.
        _tmpWriteOffId = _cursor.getInt(_cursorIndexOfWriteOffId);
        _item.setWriteOffId(_tmpWriteOffId);
        final String _tmpUniqueKeyWriteOff;
        _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
        _item.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final String _tmpUniqueKeyOtherFK;
        _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
        _item.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        // Text from serverModifiedDate is turned back into a Date by the same converter that wrote
        // it.
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps them from leaking when
      // a converter or column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WriteOffEntity getWriteOffByUniqueKeyWriteOff(String uniqueKeyWriteOff) {
    final String _sql = "SELECT * FROM WriteOffEntity WHERE uniqueKeyWriteOff = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyWriteOff == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyWriteOff);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
      final int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final WriteOffEntity _result;
      // Only the first row is mapped, so if several rows shared a key the rest would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new WriteOffEntity();
        final int _tmpWriteOffId;
        _tmpWriteOffId = _cursor.getInt(_cursorIndexOfWriteOffId);
        _result.setWriteOffId(_tmpWriteOffId);
        final String _tmpUniqueKeyWriteOff;
        _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
        _result.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _result.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final String _tmpUniqueKeyOtherFK;
        _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
        _result.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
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
  public double getWriteOffAmountByUniqueKeySale(String uniqueKeySale) {
    final String _sql = "SELECT sum(amount) FROM WriteOffEntity WHERE uniqueKeyOtherFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public List<String> getWriteOffLedgerUKListByUniqueKeyOtherFK(int enable, List<String> uniqueKeyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM WriteOffEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyOtherFK  IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    // A null element is bound as NULL, which IN never matches, so it adds nothing to the result.
    for (String _item : uniqueKeyList) {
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A row with no ledger key is kept as a null element instead of being skipped, so the list
        // size equals the number of matched rows.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getWriteOffLedgerUKListByUniqueKeyOtherFK(int enable, String uniqueKey) {
    final String _sql = "SELECT uniqueKeyFKLedger FROM WriteOffEntity WHERE enable = ? AND uniqueKeyOtherFK  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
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

  @Override
  public List<String> getWriteOffUKListByUniqueKeyOtherFK(int enable, List<String> uniqueKeyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyOtherFK  IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    for (String _item : uniqueKeyList) {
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getWriteOffUKListByUniqueKeyOtherFK(int enable, String uniqueKey) {
    final String _sql = "SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE enable = ? AND uniqueKeyOtherFK  IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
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

  @Override
  public List<WriteOffEntity> getWriteOffListByUniqueKey(List<String> uniqueKeyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM WriteOffEntity WHERE uniqueKeyWriteOff  IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyList) {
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
      final int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
      final int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final List<WriteOffEntity> _result = new ArrayList<WriteOffEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WriteOffEntity _item_1;
        _item_1 = new WriteOffEntity();
        final int _tmpWriteOffId;
        _tmpWriteOffId = _cursor.getInt(_cursorIndexOfWriteOffId);
        _item_1.setWriteOffId(_tmpWriteOffId);
        final String _tmpUniqueKeyWriteOff;
        _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
        _item_1.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final String _tmpUniqueKeyOtherFK;
        _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
        _item_1.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WriteOffAllData> getAllWriteOffByPushFlag(long orgId, int limit) {
    final String _sql = "SELECT * FROM WriteOffEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The write-off rows and the two follow-up ledger queries run inside one transaction, so all
    // three reads see the same database state and the result is committed only after every object
    // is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
        final int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
        final int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        // Both maps are keyed by uniqueKeyFKLedger. ArrayMap keeps one entry per distinct key, so
        // the helpers bind each ledger key once no matter how many write-offs point to it.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass: collect the ledger keys so the relations can be loaded in bulk
        while (_cursor.moveToNext()) {
          // Example: write-off rows with ledger keys A, A and B leave the maps with keys {A, B},
          // and rows with a null key add nothing.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            // Only the first sighting of a key creates a list, so every write-off on the same
            // ledger ends up sharing one list object.
            if (_collectionLedgerEntryEntity.get(_tmpKey_1) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second pass can start over with moveToNext.
        _cursor.moveToPosition(-1);
        // Both relation maps must be filled before the second pass, which only looks up values and
        // issues no further queries.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<WriteOffAllData> _result = new ArrayList<WriteOffAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final WriteOffEntity _tmpWriteOffEntity;
          // A null WriteOffEntity is produced only when every one of its eleven columns is NULL;
          // any non-null cell yields a populated entity.
          if (_cursor.isNull(_cursorIndexOfWriteOffId) && _cursor.isNull(_cursorIndexOfUniqueKeyWriteOff) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyOtherFK) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmpWriteOffEntity = null;
          } else {
            _tmpWriteOffEntity = new WriteOffEntity();
            final int _tmpWriteOffId;
            _tmpWriteOffId = _cursor.getInt(_cursorIndexOfWriteOffId);
            _tmpWriteOffEntity.setWriteOffId(_tmpWriteOffId);
            final String _tmpUniqueKeyWriteOff;
            _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
            _tmpWriteOffEntity.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpWriteOffEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyClientAccountEntity;
            _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _tmpWriteOffEntity.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            final String _tmpUniqueKeyOtherFK;
            _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
            _tmpWriteOffEntity.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpWriteOffEntity.setAmount(_tmpAmount);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpWriteOffEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpWriteOffEntity.setPushFlag(_tmpPushFlag);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpWriteOffEntity.setEnable(_tmpEnable);
            final Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
            _tmpWriteOffEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpWriteOffEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // The LedgerEntity is null when the row has no ledger key or when no LedgerEntity row
            // matched the key, because the helper then leaves the map value null.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          // Callers always get a non-null entry list, empty when the write-off has no ledger key
          // or the ledger has no entries.
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final WriteOffAllData _item = new WriteOffAllData();
          _item.setWriteOffEntity(_tmpWriteOffEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        // Committed only after all rows are mapped; an exception in either pass skips this line,
        // and endTransaction then rolls back.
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

  @Override
  public String getWriteOffLastModifiedDateFromDb(long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM WriteOffEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  @Override
  public WriteOffEntity getWriteOffEntityByLedgerId(String uniqueKeyLedger) {
    final String _sql = "SELECT * FROM WriteOffEntity WHERE uniqueKeyFKLedger =?";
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
      final int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
      final int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final WriteOffEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new WriteOffEntity();
        final int _tmpWriteOffId;
        _tmpWriteOffId = _cursor.getInt(_cursorIndexOfWriteOffId);
        _result.setWriteOffId(_tmpWriteOffId);
        final String _tmpUniqueKeyWriteOff;
        _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
        _result.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _result.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final String _tmpUniqueKeyOtherFK;
        _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
        _result.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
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
  public int deleteWriteOffByUniqueKeyOtherFK(List<String> uniqueKeyOtherFKList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM WriteOffEntity WHERE uniqueKeyOtherFK IN (");
    final int _inputSize = uniqueKeyOtherFKList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyOtherFKList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding is done before the transaction opens, and the delete commits only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWriteOffByUniqueKeyWriteOff(List<String> uniqueKeyWriteOff) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM WriteOffEntity WHERE uniqueKeyWriteOff IN (");
    final int _inputSize = uniqueKeyWriteOff.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyWriteOff) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each value of the map with the LedgerEntity whose uniqueKeyLedger equals the entry's
  // key. Keys with no match keep a null value, which getAllWriteOffByPushFlag passes on as a
  // missing ledger.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map would produce "IN ()", so the method returns before building any SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied in batches of MAX_BIND_PARAMETER_CNT. If that limit is 999, 2500 keys are
      // handled as calls of 999, 999 and 502, each small enough to bind in one query.
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // The recursive call fills the chunk's own map, so its values are copied back. Every key
          // already exists in _map, so putAll only replaces values and keyAt indices stay valid
          // for the rest of the loop.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk, such as the final 502 in the
      // example above.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // When called from getAllWriteOffByPushFlag the keys are never null, because the first pass
    // skips NULL ledger keys, so the bindNull branch does not run there.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own and relies on the caller's transaction for consistency with
    // the write-off rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column rows cannot be matched to map entries, so the method returns and
      // leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each remaining column is looked up with getColumnIndex and set only when present, so a
      // missing column leaves that field at its default instead of throwing.
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys that were asked for are stored, so a row that does not match any key in the
          // map is skipped.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            if (_cursorIndexOfLedgerId != -1) {
              final long _tmpLedgerId;
              _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
              _item_1.setLedgerId(_tmpLedgerId);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            if (_cursorIndexOfCreateDate != -1) {
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              // Ledger createDate and modifiedDate are read with DateConverterYMD, a different
              // format from the write-off's date fields.
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item_1.setCreateDate(_tmpCreateDate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfLedgerType != -1) {
              final int _tmpLedgerType;
              _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
              _item_1.setLedgerType(_tmpLedgerType);
            }
            if (_cursorIndexOfTransactionNo != -1) {
              final String _tmpTransactionNo;
              _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
              _item_1.setTransactionNo(_tmpTransactionNo);
            }
            // If two LedgerEntity rows share a uniqueKeyLedger, the one read later overwrites the
            // earlier in the map.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every LedgerEntryEntity whose uniqueKeyFKLedger matches a map key to that key's list.
  // It relies on each list already being present and non-null, as set up in the first pass of
  // getAllWriteOffByPushFlag.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to fetch for an empty key set, and returning early avoids running a query with an
    // empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same ArrayList objects as _map, so the recursive call appends
        // straight into the caller's lists and no copy-back step is needed here, unlike the ledger
        // helper.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects entries by their foreign ledger key, so one ledger key can contribute many rows to
    // the same list.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without uniqueKeyFKLedger in the result, entries cannot be grouped by ledger, so every
      // list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the key was not requested in this chunk, and the row is skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            if (_cursorIndexOfLedgerEntryId != -1) {
              final long _tmpLedgerEntryId;
              _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
              _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfDrCrType != -1) {
              final int _tmpDrCrType;
              _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
              _item_1.setDrCrType(_tmpDrCrType);
            }
            if (_cursorIndexOfUniqueKeyAccount != -1) {
              final String _tmpUniqueKeyAccount;
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // deviceCreatedDate uses DateConverterYMDHSMS and modifiedDate uses
              // DateConverterYMD, matching the formats of the other entities' fields.
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            // Entries are added in cursor order; with no ORDER BY in the SQL, the order within a
            // ledger's list is not fixed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key is kept as a null element, so the list size equals the organisation's row
        // count.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE WriteOffEntity SET pushFlag = 2 WHERE uniqueKeyWriteOff IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the number of placeholders follows the size of the list.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update commits only if executeUpdateDelete returns normally, and the number of rows
    // changed is not reported to the caller.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
