/*
 * Keeps a table of DeletedRecordEntity rows, each holding an entity type, a unique key, a push
 * flag, an org id and two dates, all on one RoomDatabase. Writes use a shared insertion adapter,
 * two reusable prepared statements, or a statement compiled per call when the number of
 * placeholders varies. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached. updateServerUpdateTime sets pushFlag to 3 and stamps
 * serverUpdatedTime. getDeletedListByType then leaves those rows out, and
 * deleteAllSyncedEntryExceptMax prunes them. Reads bind their arguments, walk a cursor, and close
 * the cursor and release the query in finally.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;

import java.util.ArrayList;
import java.util.List;

public final class DeleteRecordDao_Impl implements DeleteRecordDao {
  /**
   * Shared by every adapter and statement below; each public method calls
   * assertNotSuspendingTransaction before it runs SQL on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeletedRecordEntity> __insertionAdapterOfDeletedRecordEntity;

  /**
   * Compiled once and reused through acquire/release; the release in each finally block returns it
   * so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSyncedEntryExceptMax;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public DeleteRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row clashing on a unique constraint is overwritten rather than
    // rejected. The bind positions 1 to 6 must follow the column order in this query.
    this.__insertionAdapterOfDeletedRecordEntity = new EntityInsertionAdapter<DeletedRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeletedRecordEntity` (`entityType`,`uniqueKeyEntity`,`pushFlag`,`orgId`,`createdDate`,`serverUpdatedTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeletedRecordEntity value) {
        stmt.bindLong(1, value.getEntityType());
        if (value.getUniqueKeyEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEntity());
        }
        stmt.bindLong(3, value.getPushFlag());
        stmt.bindLong(4, value.getOrgId());
        // Dates are stored as strings from DateConverterSync, and a null conversion is stored as
        // SQL NULL. getLastModifiedDateFromDb later returns this stored string as it is, without
        // converting it back.
        final String _tmp = DateConverterSync.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAllSyncedEntryExceptMax = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes pushFlag 3 rows unless their key is among the 50 rows with the latest
        // serverUpdatedTime, counted over the whole table with no flag or org filter. Example:
        // with 120 rows, 80 of them flagged 3, a flagged row outside those top 50 is deleted. If
        // any key in the subquery is NULL, NOT IN yields NULL for every row and nothing is
        // deleted.
        final String _query = "DELETE FROM DeletedRecordEntity WHERE pushFlag = 3 AND uniqueKeyEntity NOT IN (SELECT uniqueKeyEntity FROM DeletedRecordEntity  ORDER BY serverUpdatedTime DESC LIMIT 50)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at orgId 0 are touched. Calling this with 42 turns those rows into 42,
        // and a later call with 7 leaves them at 42.
        final String _query = "UPDATE DeletedRecordEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeletedRecordEntity deletedRecordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeletedRecordEntity.insert(deletedRecordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any element ends it uncommitted
   * and none of the rows are kept.
   */
  @Override
  public void insert(final List<DeletedRecordEntity> deletedRecordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeletedRecordEntity.insert(deletedRecordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSyncedEntryExceptMax() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is released only
    // after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSyncedEntryExceptMax.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSyncedEntryExceptMax.release(_stmt);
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
  public String getLastModifiedDateFromDb(final long orgId) {
    // Rows are ordered by the stored date string, so the order is textual. SQLite sorts NULL
    // lowest, so a NULL is returned only when every matching row has one; with no matching rows
    // the result is also null.
    final String _sql = "SELECT serverUpdatedTime FROM DeletedRecordEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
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
  public List<String> getDeletedListByType(final int type) {
    // The filter keeps pushFlag 0, 1 and 2 only, so rows marked 3 by updateServerUpdateTime, and
    // any other value, are left out.
    final String _sql = "SELECT uniqueKeyEntity FROM DeletedRecordEntity WHERE entityType =? AND  (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. A NULL key is added as a null element rather than
      // skipped.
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
  public List<String> getDeletedListOnlyByType(final int type) {
    // Same as getDeletedListByType but without the pushFlag filter, so rows of every flag value
    // are returned.
    final String _sql = "SELECT uniqueKeyEntity FROM DeletedRecordEntity WHERE entityType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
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
  public void updateServerUpdateTime(final List<String> uniqueKeys, final String serverUpdatedTime) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the IN list needs one placeholder per key. For example, 3
    // keys give "IN (?,?,?)", with the time bound at 1 and the keys at 2 to 4. An empty list
    // appends no placeholders, and SQLite then matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE DeletedRecordEntity SET serverUpdatedTime = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pushFlag = 3 WHERE uniqueKeyEntity IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, since its text depends on the list size, unlike the shared
    // statements above.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (serverUpdatedTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverUpdatedTime);
    }
    // Keys start at index 2 because index 1 holds serverUpdatedTime. A null key binds NULL, which
    // matches no row in IN.
    _argIndex = 2;
    for (String _item : uniqueKeys) {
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
