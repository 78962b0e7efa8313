/*
 * Implements financial-year data access on top of Room. Rows are tied to an organisation id, with
 * start and end dates stored as text through DateConverterYMD and the current flag stored as 0 or
 * 1. Writes go through an insert adapter, a delete adapter and a shared update statement, all
 * built once in the constructor, and each write runs in its own transaction. Reads bind the
 * organisation id or the caller's query, map cursor columns back onto new entities, and close the
 * cursor in a finally block. The LiveData query reruns whenever the FinancialYearEntity table
 * changes. Every synchronous method first asserts it is not inside a suspending transaction.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FinancialYearDao_Impl implements FinancialYearDao {
  // Database handle used by every method for transactions, queries and the invalidation tracker.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert call, single or list.
  private final EntityInsertionAdapter<FinancialYearEntity> __insertionAdapterOfFinancialYearEntity;

  private final EntityDeletionOrUpdateAdapter<FinancialYearEntity> __deletionAdapterOfFinancialYearEntity;

  // Reused across calls, so each acquire must be paired with a release; updateOrganisationId
  // releases it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public FinancialYearDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinancialYearEntity = new EntityInsertionAdapter<FinancialYearEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row whose key conflicts instead of failing. Inserting a
        // year with an existing label therefore overwrites that row's org, dates and flag.
        return "INSERT OR REPLACE INTO `FinancialYearEntity` (`financialYearLabel`,`orgId`,`startDate`,`endDate`,`isCurrent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinancialYearEntity value) {
        // Bind indexes are 1-based and follow the column list: 1 label, 2 orgId, 3 startDate, 4
        // endDate, 5 isCurrent.
        if (value.getFinancialYearLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFinancialYearLabel());
        }
        stmt.bindLong(2, value.getOrgId());
        final String _tmp;
        // A null string from the converter is bound as SQL NULL rather than as text.
        _tmp = DateConverterYMD.toStringDate(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final int _tmp_2;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side treats
        // any nonzero value as true.
        _tmp_2 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfFinancialYearEntity = new EntityDeletionOrUpdateAdapter<FinancialYearEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the label, the table's key, is matched, so the other fields of the passed entity
        // play no part in which row is removed.
        return "DELETE FROM `FinancialYearEntity` WHERE `financialYearLabel` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinancialYearEntity value) {
        if (value.getFinancialYearLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFinancialYearLabel());
        }
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 change. For example, newOrgId 42 turns every orgId-0 row
        // into 42 and leaves rows with orgId 7 untouched.
        final String _query = "UPDATE FinancialYearEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FinancialYearEntity liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the written row. The commit is marked only
      // after it succeeds; otherwise endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfFinancialYearEntity.insertAndReturnId(liveData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<FinancialYearEntity> liveData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list rows are written in one transaction, so a failure partway commits none of them.
      __insertionAdapterOfFinancialYearEntity.insert(liveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFY(final List<FinancialYearEntity> year) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its label, and the deletions commit together or not at all.
      __deletionAdapterOfFinancialYearEntity.handleMultiple(year);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrganisationId(final long newOrgId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The release in the finally
    // block returns it for reuse even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newOrgId);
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
  public List<FinancialYearEntity> getAllFinancialYear(final long orgId) {
    // Sorting is by startDate as stored text, so the order is chronological only while the
    // converter writes dates in a form that sorts that way.
    final String _sql = "SELECT * FROM FinancialYearEntity WHERE orgId = ? ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is absent; SELECT * on this table returns
      // all five.
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      // The list capacity is preset to the row count, so adding rows never grows it.
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FinancialYearEntity _item;
        _item = new FinancialYearEntity();
        final String _tmpFinancialYearLabel;
        _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
        _item.setFinancialYearLabel(_tmpFinancialYearLabel);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = DateConverterYMD.toDate(_tmp);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
        _item.setEndDate(_tmpEndDate);
        final boolean _tmpIsCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrent);
        // Any nonzero stored value reads as true.
        _tmpIsCurrent = _tmp_2 != 0;
        _item.setCurrent(_tmpIsCurrent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws; the returned
      // list is already filled by then.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FinancialYearEntity>> getAllFinancialYearLiveData(final long orgId) {
    // Unlike getAllFinancialYear there is no ORDER BY here, so rows come in whatever order SQLite
    // yields.
    final String _sql = "SELECT * FROM FinancialYearEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The invalidation tracker reruns call() after writes to the FinancialYearEntity table. The
    // false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FinancialYearEntity"}, false, new Callable<List<FinancialYearEntity>>() {
      @Override
      public List<FinancialYearEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
          final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinancialYearEntity _item;
            _item = new FinancialYearEntity();
            final String _tmpFinancialYearLabel;
            _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
            _item.setFinancialYearLabel(_tmpFinancialYearLabel);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final Date _tmpStartDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
            _tmpStartDate = DateConverterYMD.toDate(_tmp);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpEndDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
            _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
            _item.setEndDate(_tmpEndDate);
            final boolean _tmpIsCurrent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_2 != 0;
            _item.setCurrent(_tmpIsCurrent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of call() uses the same bound statement, so it is released only when the
        // callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public List<FinancialYearEntity> getFinancialYears(final SupportSQLiteQuery query) {
    // The caller builds and owns the query, so it is not released here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column missing from the caller's projection. The guards
      // below skip such fields, leaving the entity's defaults in place.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndex(_cursor, "financialYearLabel");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndex(_cursor, "isCurrent");
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FinancialYearEntity _item = new FinancialYearEntity();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfFinancialYearLabel != -1) {
          // The explicit isNull check passes null rather than reading a NULL column as text.
          _item.setFinancialYearLabel(_cursor.isNull(_cursorIndexOfFinancialYearLabel) ? null : _cursor.getString(_cursorIndexOfFinancialYearLabel));
        }
        if (_cursorIndexOfEndDate != -1) {
          _item.setEndDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate)));
        }
        if (_cursorIndexOfStartDate != -1) {
          _item.setStartDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
        }
        if (_cursorIndexOfIsCurrent != -1) {
          _item.setCurrent(_cursor.getInt(_cursorIndexOfIsCurrent) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public FinancialYearEntity getFinancialYearForDate(final String date, final long orgId) {
    // orgId binds first and date second. BETWEEN is inclusive at both ends and compares stored
    // text: with yyyy-MM-dd text, "2024-03-31" matches a year from "2023-04-01" to "2024-03-31".
    // LIMIT 1 yields at most one row.
    final String _sql = "SELECT * FROM FinancialYearEntity WHERE orgId = ? AND ? BETWEEN startDate AND endDate LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndex(_cursor, "financialYearLabel");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndex(_cursor, "isCurrent");
      final FinancialYearEntity _result;
      // moveToFirst is false on an empty result, so a date outside every year of the organisation
      // returns null.
      if (_cursor.moveToFirst()) {
        final FinancialYearEntity _item = new FinancialYearEntity();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfFinancialYearLabel != -1) {
          _item.setFinancialYearLabel(_cursor.isNull(_cursorIndexOfFinancialYearLabel) ? null : _cursor.getString(_cursorIndexOfFinancialYearLabel));
        }
        if (_cursorIndexOfEndDate != -1) {
          _item.setEndDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate)));
        }
        if (_cursorIndexOfStartDate != -1) {
          _item.setStartDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
        }
        if (_cursorIndexOfIsCurrent != -1) {
          _item.setCurrent(_cursor.getInt(_cursorIndexOfIsCurrent) != 0);
        }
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // This statement has no WHERE clause, so it removes every row for all organisations.
    final String _sql = "DELETE FROM FinancialYearEntity";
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
  public List<FinancialYearEntity> getFinancialYearsInRange(final String startDate, final String endDate, final long orgId) {
    // A year is kept when it ends on or after startDate and starts on or before endDate, so any
    // overlap counts. A range from 2023-01-01 to 2023-06-30 keeps both 2022-04-01..2023-03-31 and
    // 2023-04-01..2024-03-31. A null bound makes its comparison NULL, which matches no rows.
    final String _sql = "SELECT * FROM FinancialYearEntity WHERE orgId = ? AND endDate >= ? AND startDate <= ? ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex++;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndex(_cursor, "financialYearLabel");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndex(_cursor, "isCurrent");
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FinancialYearEntity _item = new FinancialYearEntity();
        if (_cursorIndexOfOrgId != -1) {
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        }
        if (_cursorIndexOfFinancialYearLabel != -1) {
          _item.setFinancialYearLabel(_cursor.isNull(_cursorIndexOfFinancialYearLabel) ? null : _cursor.getString(_cursorIndexOfFinancialYearLabel));
        }
        if (_cursorIndexOfEndDate != -1) {
          _item.setEndDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate)));
        }
        if (_cursorIndexOfStartDate != -1) {
          _item.setStartDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate)));
        }
        if (_cursorIndexOfIsCurrent != -1) {
          _item.setCurrent(_cursor.getInt(_cursorIndexOfIsCurrent) != 0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned for reuse only after the cursor is closed.
      _statement.release();
    }
  }
}
