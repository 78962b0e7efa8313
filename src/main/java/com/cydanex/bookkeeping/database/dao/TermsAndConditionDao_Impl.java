/*
 * Stores and reads TermsAndConditionEntity rows through Room for the TermsAndConditionDao
 * interface. The constructor builds the insert and update adapters and three reusable statements
 * once. Each write method then runs its statement inside its own begin, successful and end
 * transaction, so a thrown error rolls the change back. Read methods bind their arguments, query,
 * and map each cursor row onto a new entity column by column, turning the three date columns back
 * through the same converter that wrote them. pushFlag links the sync methods: markPendingForPush
 * sets 2, updateTermsConditionSyncStatus sets 3, and getAllNewTermsConditionByPushFlag picks rows
 * with 0, 1 or 2.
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
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TermsAndConditionDao_Impl implements TermsAndConditionDao {
  // Every method goes through this handle for transactions, queries and compiling the list-sized
  // statements.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so an entity that clashes with an existing row on a uniqueness
  // constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<TermsAndConditionEntity> __insertionAdapterOfTermsAndConditionEntity;

  // Matches rows by termsAndConditionId, so an entity whose id has no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<TermsAndConditionEntity> __updateAdapterOfTermsAndConditionEntity;

  // The three shared statements are handed out by acquire and must be given back with release in a
  // finally block, so that later calls can reuse them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTermAndConByUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTermsConditionSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only creates the adapters and statement holders; no SQL runs until a method uses them.
  public TermsAndConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermsAndConditionEntity = new EntityInsertionAdapter<TermsAndConditionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that still has id 0 is written
        // with a NULL termsAndConditionId; any other id is written as given.
        return "INSERT OR REPLACE INTO `TermsAndConditionEntity` (`serverCreatedDate`,`deviceCreatedDate`,`isDefault`,`termsAndConditionId`,`termsAndCondition`,`createdDate`,`uniqueKeyTermsAndCondition`,`orgId`,`pushFlag`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditionEntity value) {
        // Each date column has its own converter: serverCreatedDate uses DateConverterSync,
        // deviceCreatedDate uses DateConverterYMDHSMS and createdDate uses DateConverterYMD. The
        // readers parse each column with the matching converter, so a change here must be mirrored
        // there.
        final String _tmp = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
        final int _tmp_2 = value.isDefault() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        stmt.bindLong(4, value.getTermsAndConditionId());
        // A null string is bound as SQL NULL because Android's bindString rejects null.
        if (value.getTermsAndCondition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTermsAndCondition());
        }
        final String _tmp_3 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getUniqueKeyTermsAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTermsAndCondition());
        }
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
      }
    };
    this.__updateAdapterOfTermsAndConditionEntity = new EntityDeletionOrUpdateAdapter<TermsAndConditionEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement on a constraint clash and throws, and the
        // exception then rolls back the enclosing transaction in update().
        return "UPDATE OR ABORT `TermsAndConditionEntity` SET `serverCreatedDate` = ?,`deviceCreatedDate` = ?,`isDefault` = ?,`termsAndConditionId` = ?,`termsAndCondition` = ?,`createdDate` = ?,`uniqueKeyTermsAndCondition` = ?,`orgId` = ?,`pushFlag` = ? WHERE `termsAndConditionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditionEntity value) {
        final String _tmp = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final int _tmp_2 = value.isDefault() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        stmt.bindLong(4, value.getTermsAndConditionId());
        if (value.getTermsAndCondition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTermsAndCondition());
        }
        final String _tmp_3 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getUniqueKeyTermsAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTermsAndCondition());
        }
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        // The tenth parameter is the WHERE key. It is the same id bound at position 4, so the row
        // keeps its id.
        stmt.bindLong(10, value.getTermsAndConditionId());
      }
    };
    this.__preparedStmtOfDeleteTermAndConByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTermsConditionSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets pushFlag to 3, a value getAllNewTermsConditionByPushFlag does not select, so a row
        // updated here drops out of that query until its flag changes again.
        final String _query = "UPDATE TermsAndConditionEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyTermsAndCondition =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that still carry orgId 0 are changed. For rows with orgIds 0, 0 and 5, a call
        // with 7 leaves 7, 7 and 5.
        final String _query = "UPDATE TermsAndConditionEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TermsAndConditionEntity termsAndConditionEntity) {
    // Room's check that this blocking call is not made inside a suspending transaction, where the
    // transaction below could not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the written row; for a replaced row that is
      // the rowid of the new row.
      long _result = __insertionAdapterOfTermsAndConditionEntity.insertAndReturnId(termsAndConditionEntity);
      // Reached only when the insert did not throw; otherwise endTransaction in finally rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<TermsAndConditionEntity> termsAndConditionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure partway through leaves none of
      // them written.
      __insertionAdapterOfTermsAndConditionEntity.insert(termsAndConditionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TermsAndConditionEntity termsAndConditionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE for this one entity; the count of changed rows is
      // dropped.
      __updateAdapterOfTermsAndConditionEntity.handle(termsAndConditionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTermAndConByUniqueKey(final String uniqueKeyTermsAndCondition) {
    __db.assertNotSuspendingTransaction();
    // The shared compiled DELETE is acquired, bound and run, then released after the transaction
    // ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTermAndConByUniqueKey.acquire();
    // A null key binds NULL, and NULL = NULL is not true in SQL, so no row is deleted.
    if (uniqueKeyTermsAndCondition == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKeyTermsAndCondition);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTermAndConByUniqueKey.release(_stmt);
    }
  }

  @Override
  public void updateTermsConditionSyncStatus(final String uniqueKeyTermsAndCondition,
      final Date serverCreatedDate) {
    // Both parameters are bound before the transaction opens. A null date binds an empty string,
    // a null key binds SQL NULL and matches no row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTermsConditionSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp = DateConverterSync.toStringDate(serverCreatedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyTermsAndCondition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyTermsAndCondition);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement is returned to the holder whether or
      // not the update succeeded.
      __preparedStmtOfUpdateTermsConditionSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    // Runs the shared UPDATE under its own transaction. Passing 0 rewrites the zero rows to 0,
    // which leaves them unchanged.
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
  public List<TermsAndConditionEntity> getAllTermsAndCondition(final long orgId) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ?";
    // acquire takes a pooled query object sized for one argument; the release in finally returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * still maps
      // correctly whatever the column order; getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfTermsAndConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionId");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndCondition");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTermsAndCondition");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      // The list is presized to the row count. An organisation with no rows gets an empty list,
      // not null.
      final List<TermsAndConditionEntity> _result = new ArrayList<TermsAndConditionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsAndConditionEntity _item;
        _item = new TermsAndConditionEntity();
        final Date _tmp;
        // Each date is read as text and parsed by the converter that wrote that column.
        _tmp = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _item.setServerCreatedDate(_tmp);
        final Date _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmp_1);
        final boolean _tmpIsDefault;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        // Any non-zero stored value reads as true, so both 1 and 2 give true.
        _tmpIsDefault = _tmp_2 != 0;
        _item.setDefault(_tmpIsDefault);
        final long _tmpTermsAndConditionId;
        _tmpTermsAndConditionId = _cursor.getLong(_cursorIndexOfTermsAndConditionId);
        _item.setTermsAndConditionId(_tmpTermsAndConditionId);
        final String _tmpTermsAndCondition;
        _tmpTermsAndCondition = _cursor.getString(_cursorIndexOfTermsAndCondition);
        _item.setTermsAndCondition(_tmpTermsAndCondition);
        final Date _tmp_3;
        _tmp_3 = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_3);
        final String _tmpUniqueKeyTermsAndCondition;
        _tmpUniqueKeyTermsAndCondition = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        _item.setUniqueKeyTermsAndCondition(_tmpUniqueKeyTermsAndCondition);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the database resources on every path,
      // including a mapping exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TermsAndConditionEntity> getDefaultTermsAndCondition(final long orgId,
      final boolean isDefault) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ? AND isDefault = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // isDefault is bound as 1 or 0, matching how the adapters store it, so true selects rows
    // stored with 1.
    final int _tmp = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfTermsAndConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionId");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndCondition");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTermsAndCondition");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final List<TermsAndConditionEntity> _result = new ArrayList<TermsAndConditionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsAndConditionEntity _item;
        _item = new TermsAndConditionEntity();
        final Date _tmp_1;
        _tmp_1 = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _item.setServerCreatedDate(_tmp_1);
        final Date _tmp_2;
        _tmp_2 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmp_2);
        final boolean _tmpIsDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_3 != 0;
        _item.setDefault(_tmpIsDefault);
        final long _tmpTermsAndConditionId;
        _tmpTermsAndConditionId = _cursor.getLong(_cursorIndexOfTermsAndConditionId);
        _item.setTermsAndConditionId(_tmpTermsAndConditionId);
        final String _tmpTermsAndCondition;
        _tmpTermsAndCondition = _cursor.getString(_cursorIndexOfTermsAndCondition);
        _item.setTermsAndCondition(_tmpTermsAndCondition);
        final Date _tmp_4;
        _tmp_4 = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_4);
        final String _tmpUniqueKeyTermsAndCondition;
        _tmpUniqueKeyTermsAndCondition = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        _item.setUniqueKeyTermsAndCondition(_tmpUniqueKeyTermsAndCondition);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    // Returns the stored text, not a Date. The ordering compares that text, and SQLite sorts NULLs
    // last under DESC, so NULL comes back only when no row for the organisation has a value.
    final String _sql = "SELECT serverCreatedDate FROM TermsAndConditionEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An organisation with no rows gives null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<TermsAndConditionEntity> getAllNewTermsConditionByPushFlag(final long orgId,
      final int limit) {
    // Rows with pushFlag 0, 1 or 2 are picked and rows with 3 are left out. With no ORDER BY,
    // SQLite decides which rows fill the limit, and a negative limit means no limit.
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfTermsAndConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionId");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndCondition");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTermsAndCondition");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final List<TermsAndConditionEntity> _result = new ArrayList<TermsAndConditionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsAndConditionEntity _item;
        _item = new TermsAndConditionEntity();
        final Date _tmp;
        _tmp = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _item.setServerCreatedDate(_tmp);
        final Date _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmp_1);
        final boolean _tmpIsDefault;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_2 != 0;
        _item.setDefault(_tmpIsDefault);
        final long _tmpTermsAndConditionId;
        _tmpTermsAndConditionId = _cursor.getLong(_cursorIndexOfTermsAndConditionId);
        _item.setTermsAndConditionId(_tmpTermsAndConditionId);
        final String _tmpTermsAndCondition;
        _tmpTermsAndCondition = _cursor.getString(_cursorIndexOfTermsAndCondition);
        _item.setTermsAndCondition(_tmpTermsAndCondition);
        final Date _tmp_3;
        _tmp_3 = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_3);
        final String _tmpUniqueKeyTermsAndCondition;
        _tmpUniqueKeyTermsAndCondition = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        _item.setUniqueKeyTermsAndCondition(_tmpUniqueKeyTermsAndCondition);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TermsAndConditionEntity getTermsAndConditionByUniqueKey(
      final String uniqueKeyTermsAndCondition) {
    // A key held by several rows still yields one entity, the first row the cursor returns.
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyTermsAndCondition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyTermsAndCondition);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfTermsAndConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionId");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndCondition");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTermsAndCondition");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final TermsAndConditionEntity _result;
      // No match, including a null key, returns null.
      if (_cursor.moveToFirst()) {
        _result = new TermsAndConditionEntity();
        final Date _tmp;
        _tmp = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate));
        _result.setServerCreatedDate(_tmp);
        final Date _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _result.setDeviceCreatedDate(_tmp_1);
        final boolean _tmpIsDefault;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_2 != 0;
        _result.setDefault(_tmpIsDefault);
        final long _tmpTermsAndConditionId;
        _tmpTermsAndConditionId = _cursor.getLong(_cursorIndexOfTermsAndConditionId);
        _result.setTermsAndConditionId(_tmpTermsAndConditionId);
        final String _tmpTermsAndCondition;
        _tmpTermsAndCondition = _cursor.getString(_cursorIndexOfTermsAndCondition);
        _result.setTermsAndCondition(_tmpTermsAndCondition);
        final Date _tmp_3;
        _tmp_3 = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmp_3);
        final String _tmpUniqueKeyTermsAndCondition;
        _tmpUniqueKeyTermsAndCondition = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        _result.setUniqueKeyTermsAndCondition(_tmpUniqueKeyTermsAndCondition);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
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
  public void deleteTermAndConByUniqueKey(final List<String> uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per key, so three keys give IN (?,?,?). A very long list
    // can exceed SQLite's limit on bound parameters and fail to compile.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition IN (");
    final int _inputSize = uniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the SQL text depends on the list size, unlike the shared
    // single-key statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind in list order from position 1. A null key binds NULL and matches nothing, and
    // duplicate keys do no harm.
    for (String _item : uniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All listed rows are deleted in one transaction, so a failure removes none of them.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    // Only the key column is selected, so the cursor's column 0 is the key.
    final String _sql = "SELECT uniqueKeyTermsAndCondition FROM TermsAndConditionEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Null keys are kept as null entries, so the list has one entry per row of the
        // organisation.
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
    // pushFlag 2 is one of the values getAllNewTermsConditionByPushFlag selects, so marked rows
    // come back in its next call.
    _stringBuilder.append("UPDATE TermsAndConditionEntity SET pushFlag = 2 WHERE uniqueKeyTermsAndCondition IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Each key binds in list order from position 1, and a null key matches no row.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Every listed row is updated in one transaction, so the marking is all or nothing.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
