/*
 * Stores TermsAndConditionEntity rows in a Room database and maps them back into entities. Inserts
 * and the full-row update use adapters built in the constructor, fixed single-row statements are
 * pooled SharedSQLiteStatement objects, and IN-list statements are compiled per call to fit the
 * list size. Each write runs in its own transaction, marked successful only after the statement
 * runs, so a failure rolls back. Reads map columns by name into new entities, converting the three
 * dates through their converters and isDefault between boolean and 0/1. Status statements set
 * pushFlag to 2 or 3, and getByOrgIdWithLimit picks rows flagged 0, 1 or 2.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class TermsAndConditionDaoImpl implements TermsAndConditionDao {
  /**
   * Database that every statement compiles against and every transaction begins on; shared by all
   * methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that conflicts with an existing one
   * replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<TermsAndConditionEntity> __insertionAdapterOfTermsAndConditionEntity;

  /**
   * Rewrites all nine columns of the row whose termsAndConditionId equals the entity's; UPDATE OR
   * ABORT stops the statement on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<TermsAndConditionEntity> __updateAdapterOfTermsAndConditionEntity;

  /**
   * Each SharedSQLiteStatement holds one reusable compiled statement. A caller acquires it, binds,
   * runs it and releases it in a finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

  /**
   * Backs updateDeletedDate: sets pushFlag to 3 and a new serverCreatedDate for the row with the
   * given unique key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateServerCreatedDate;

  /**
   * Backs deleteByOrgId; its statement is an UPDATE that touches only rows whose orgId is 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrgId;

  /**
   * Backs delete(): removes every row in the table, across all organisations.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the adapters and statement holders. The SQL is supplied through createQuery when a
   * statement is first needed, so no statement is compiled here.
   */
  public TermsAndConditionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermsAndConditionEntity = new EntityInsertionAdapter<TermsAndConditionEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. When termsAndConditionId is the integer primary
        // key, an entity with id 0 gets a database-assigned id, while an id such as 7 is written
        // as 7 and replaces any row already holding it.
        return "INSERT OR REPLACE INTO `TermsAndConditionEntity` (`serverCreatedDate`,`deviceCreatedDate`,`isDefault`,`termsAndConditionId`,`termsAndCondition`,`createdDate`,`uniqueKeyTermsAndCondition`,`orgId`,`pushFlag`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          TermsAndConditionEntity value) {
        // Placeholders are bound in the INSERT's column order: 1 serverCreatedDate, 2
        // deviceCreatedDate, 3 isDefault, 4 id, 5 text, 6 createdDate, 7 unique key, 8 orgId, 9
        // pushFlag. Reordering either side puts values in the wrong columns.
        final String _tmp;
        // Each date column goes through its own converter; a null converted value is stored as SQL
        // NULL rather than as a string.
        _tmp = ServerDateConverter.toDbValue(value.getServerCreatedDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.toDbValue(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final int _tmp_2;
        // The boolean is stored as 1 or 0, which is the value getByOrgIdAndStatus compares
        // against.
        _tmp_2 = value.isDefault() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        // Bound as the raw id; the nullif in the SQL, not this code, maps 0 to NULL.
        statement.bindLong(4, value.getTermsAndConditionId());
        if (value.getTermsAndCondition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTermsAndCondition());
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.toDbValue(value.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        if (value.getUniqueKeyTermsAndCondition() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUniqueKeyTermsAndCondition());
        }
        // orgId and pushFlag are bound with bindLong, so they are never stored as NULL by this
        // adapter.
        statement.bindLong(8, value.getOrgId());
        statement.bindLong(9, value.getPushFlag());
      }
    };
    this.__updateAdapterOfTermsAndConditionEntity = new EntityDeletionOrUpdateAdapter<TermsAndConditionEntity>(__db) {
      @Override
      protected String createQuery() {
        // Unlike the insert, the id is bound as is (no nullif), and placeholder 10 repeats it for
        // the WHERE clause. An entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `TermsAndConditionEntity` SET `serverCreatedDate` = ?,`deviceCreatedDate` = ?,`isDefault` = ?,`termsAndConditionId` = ?,`termsAndCondition` = ?,`createdDate` = ?,`uniqueKeyTermsAndCondition` = ?,`orgId` = ?,`pushFlag` = ? WHERE `termsAndConditionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          TermsAndConditionEntity value) {
        final String _tmp;
        _tmp = ServerDateConverter.toDbValue(value.getServerCreatedDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.toDbValue(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isDefault() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        statement.bindLong(4, value.getTermsAndConditionId());
        if (value.getTermsAndCondition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTermsAndCondition());
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.toDbValue(value.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        if (value.getUniqueKeyTermsAndCondition() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUniqueKeyTermsAndCondition());
        }
        statement.bindLong(8, value.getOrgId());
        statement.bindLong(9, value.getPushFlag());
        // Tenth placeholder is the WHERE id, so the row is located by the entity's current
        // termsAndConditionId.
        statement.bindLong(10, value.getTermsAndConditionId());
      }
    };
    this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServerCreatedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TermsAndConditionEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyTermsAndCondition =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows whose orgId is exactly 0. Rows with a NULL orgId, which countTerms
        // also counts, are left untouched.
        final String _query = "UPDATE TermsAndConditionEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TermsAndConditionEntity";
        return _query;
      }
    };
  }

  @Override
  public long insertTerm(final TermsAndConditionEntity term) {
    // Throws if called inside a suspending transaction; this blocking method must run outside one.
    __db.assertNotSuspendingTransaction();
    // This pattern is used by every write: endTransaction in the finally commits only if
    // setTransactionSuccessful was reached, so an exception from the adapter rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTermsAndConditionEntity.insertAndReturnId(term);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTerms(final List<TermsAndConditionEntity> terms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTermsAndConditionEntity.insert(terms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTerm(final TermsAndConditionEntity term) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTermsAndConditionEntity.handle(term);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUniqueKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts, and the outer finally returns the statement
    // to its holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL; "= NULL" is never true in SQL, so nothing is deleted.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUniqueKey.release(_stmt);
    }
  }

  @Override
  public void deleteByLocalIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list at run time with one ? per id. For example, three ids give "IN (?,?,?)",
    // bound at indexes 1 to 3. A null list gets a single placeholder bound to NULL, which matches
    // no row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count depends on the list size, so it
    // cannot be a shared pooled statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // Null entries are bound as NULL and match no row, but still use up their index, so later
        // ids stay aligned with their placeholders.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePushFlagByUniqueKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE TermsAndConditionEntity SET pushFlag = 2 WHERE uniqueKeyTermsAndCondition IN(");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (keys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeletedDate(final String key, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerCreatedDate.acquire();
    int _argIndex = 1;
    final String _tmp;
    // If the converter yields null for the given date, the column is set to NULL.
    _tmp = DateConverter.toDbValue(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateServerCreatedDate.release(_stmt);
    }
  }

  // Assigns rows without an organisation (orgId = 0) to orgId and flags them for push.
  @Override
  public void deleteByOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrgId.acquire();
    int _argIndex = 1;
    // Binds only the value to assign; the WHERE's 0 is fixed in the SQL. For example, calling with
    // 42 moves every orgId-0 row to 42, while calling with 0 leaves orgId as 0 and only sets
    // pushFlag to 2.
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByOrgId.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TermsAndConditionEntity> getAllByOrgId(final long orgId) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ?";
    // Takes a pooled query sized for one argument; the finally returns it to the pool only after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, and getColumnIndexOrThrow fails
      // if the result lacks a column the entity needs.
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfTermsAndConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionId");
      final int _cursorIndexOfTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndCondition");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyTermsAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTermsAndCondition");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      // Presized to the row count; an organisation with no rows yields an empty list, never null.
      final List<TermsAndConditionEntity> _result = new ArrayList<TermsAndConditionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsAndConditionEntity _item;
        _item = new TermsAndConditionEntity();
        final String _tmp;
        // Each string column is checked with isNull first so NULL stays null, and each date string
        // is then parsed by the same converter the adapters use to write that column.
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _item.setServerCreatedDate(ServerDateConverter.fromDbValue(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_tmp_1));
        final int _tmp_2;
        // isDefault is read as an int, and any nonzero value, not only 1, becomes true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp_2 != 0);
        _item.setTermsAndConditionId(_cursor.getLong(_cursorIndexOfTermsAndConditionId));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTermsAndCondition)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTermsAndCondition);
        }
        _item.setTermsAndCondition(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverter.fromDbValue(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTermsAndCondition)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        }
        _item.setUniqueKeyTermsAndCondition(_tmp_5);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TermsAndConditionEntity findByUniqueKey(final String key, final long orgId) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE uniqueKeyTermsAndCondition = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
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
      // moveToFirst returns false on an empty result, which leads to the null returned below.
      if (_cursor.moveToFirst()) {
        _result = new TermsAndConditionEntity();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _result.setServerCreatedDate(ServerDateConverter.fromDbValue(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp_2 != 0);
        _result.setTermsAndConditionId(_cursor.getLong(_cursorIndexOfTermsAndConditionId));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTermsAndCondition)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTermsAndCondition);
        }
        _result.setTermsAndCondition(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.fromDbValue(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTermsAndCondition)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        }
        _result.setUniqueKeyTermsAndCondition(_tmp_5);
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

  // Returns the latest serverCreatedDate of the organisation.
  @Override
  public String getUniqueKeyByLocalId(final long localOrgId) {
    // Ordering compares the stored text, so the top row is the latest only if the date format
    // sorts chronologically as a string. NULL dates sort last in DESC order, so null comes back
    // only when the organisation has no rows or all its dates are NULL.
    final String _sql = "SELECT serverCreatedDate FROM TermsAndConditionEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localOrgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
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
  public List<TermsAndConditionEntity> getByOrgIdWithLimit(final long orgId, final int limit) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _item.setServerCreatedDate(ServerDateConverter.fromDbValue(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp_2 != 0);
        _item.setTermsAndConditionId(_cursor.getLong(_cursorIndexOfTermsAndConditionId));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTermsAndCondition)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTermsAndCondition);
        }
        _item.setTermsAndCondition(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverter.fromDbValue(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTermsAndCondition)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        }
        _item.setUniqueKeyTermsAndCondition(_tmp_5);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countTerms() {
    final String _sql = "SELECT COUNT(*) FROM TermsAndConditionEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUniqueKeys(final long orgId) {
    final String _sql = "Select uniqueKeyTermsAndCondition from TermsAndConditionEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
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
  public List<TermsAndConditionEntity> getByOrgIdAndStatus(final long orgId,
      final boolean isDefault) {
    final String _sql = "SELECT * FROM TermsAndConditionEntity WHERE orgId = ? AND isDefault = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final int _tmp;
    _tmp = isDefault ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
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
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _item.setServerCreatedDate(ServerDateConverter.fromDbValue(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp_3 != 0);
        _item.setTermsAndConditionId(_cursor.getLong(_cursorIndexOfTermsAndConditionId));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTermsAndCondition)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTermsAndCondition);
        }
        _item.setTermsAndCondition(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverter.fromDbValue(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTermsAndCondition)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUniqueKeyTermsAndCondition);
        }
        _item.setUniqueKeyTermsAndCondition(_tmp_6);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes for the database to supply, since the date converters are called
   * directly as static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
