/*
 * Stores, removes and queries financial-year rows through Room, and runs two cross-table lookups
 * that count or list an organization's transactions dated before a given day. The constructor
 * builds one insertion adapter, one deletion adapter and three reusable statements, and the public
 * methods share them through the single RoomDatabase handle. Writes run inside a transaction that
 * is marked successful only after the statement finishes, so a failure rolls back. Reads bind
 * their arguments, pass a cursor through DBUtil and map rows to FinancialYearEntity objects, with
 * dates turned to and from strings by DateConverterYMD. Most methods assert they are off the main
 * thread before touching the database.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FinancialYearDao against a RoomDatabase; every method works through the same __db
 * handle, and the prepared statements below are built once per instance and reused.
 */
public final class FinancialYearDaoImpl implements FinancialYearDao {
  /**
   * Database handle shared by every method; it supplies the transactions, queries, main-thread
   * checks and invalidation tracker used throughout.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so a row that collides with an existing one on a
   * unique constraint replaces it instead of failing.
   */
  private final EntityInsertionAdapter<FinancialYearEntity> __insertionAdapterOfFinancialYearEntity;

  /**
   * Deletes entities one by one, matching only on financialYearLabel; the other fields of the
   * passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FinancialYearEntity> __deletionAdapterOfFinancialYearEntity;

  /**
   * Reusable statement that clears the whole table; it is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFrom;

  /**
   * Reusable statement that moves rows whose orgId is 0 onto the bound organization id; deleteById
   * binds that id before executing it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * A second reusable statement that also clears the whole table; delete uses this one, deleteAll
   * uses the other.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds each adapter and statement against the same database; the SQL text each returns is
   * compiled lazily when first acquired.
   */
  public FinancialYearDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinancialYearEntity = new EntityInsertionAdapter<FinancialYearEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indexes 1 to 5 used in bind below; adding a column
        // means changing both together.
        return "INSERT OR REPLACE INTO `FinancialYearEntity` (`financialYearLabel`,`startDate`,`endDate`,`orgId`,`isCurrent`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FinancialYearEntity entity) {
        // A null label is bound as SQL NULL instead of calling bindString, which does not accept
        // null.
        if (entity.getFinancialYearLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFinancialYearLabel());
        }
        final String _tmp;
        // Dates are stored as the strings DateConverterYMD produces; a null result from the
        // converter becomes SQL NULL in the column.
        _tmp = DateConverterYMD.toStringDate(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // orgId is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(4, entity.getOrgId());
        final int _tmp_2;
        // The boolean flag is stored as 1 for current and 0 otherwise; the readers below treat any
        // nonzero value as true.
        _tmp_2 = entity.isCurrent() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfFinancialYearEntity = new EntityDeletionOrUpdateAdapter<FinancialYearEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the label is bound, so two entities with the same label but different dates or
        // orgIds delete the same rows.
        return "DELETE FROM `FinancialYearEntity` WHERE `financialYearLabel` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FinancialYearEntity entity) {
        // Mirrors the insert binding so a null label is bound as NULL; with SQL equality against
        // NULL no row then matches and nothing is deleted.
        if (entity.getFinancialYearLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFinancialYearLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Runs with no WHERE clause, so every organization's financial years are removed.
        final String _query = "Delete From FinancialYearEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with orgId exactly 0 change; rows with NULL or any other orgId are left as
        // they are.
        final String _query = "UPDATE FinancialYearEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the statement behind deleteAll: every row in the table is removed.
        final String _query = "DELETE FROM FinancialYearEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FinancialYearEntity> list) {
    // Room throws here if called on the main thread, before any transaction is opened.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each list element is bound and executed in turn inside the one transaction, so either all
      // rows land or, on an exception, none do.
      __insertionAdapterOfFinancialYearEntity.insert(list);
      // Must come before endTransaction; if any insert threw, this line is skipped and
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given financial years, matched by label.
  @Override
  public void updateAll(final List<FinancialYearEntity> list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs the label-matched delete once per element inside one transaction; an empty list
      // commits with no change.
      __deletionAdapterOfFinancialYearEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquiring borrows the shared compiled statement; the outer finally returns it even when
    // execution or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFrom.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, which this method discards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in its own outer finally so the statement is handed back after the transaction
      // has ended, whether it committed or rolled back.
      __preparedStmtOfDeleteAllFrom.release(_stmt);
    }
  }

  @Override
  public void delete() {
    // Same acquire, transaction and release order as deleteAll, just using the other whole-table
    // statement.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long countAll() {
    // Counts only rows not yet tied to an organization, meaning orgId 0 or NULL; rows for any real
    // orgId are excluded.
    final String _sql = "SELECT COUNT(*) FROM FinancialYearEntity WHERE orgId = 0 OR orgId IS NULL";
    // No placeholders, so the query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0L fallback only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the pooled query object only
      // after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByDate(final Date mDate, final long orgId) {
    // Adds up one COUNT per table of records for orgId dated before the given day; for example 3
    // sales and 2 payments before it yield 5, and an organization with nothing earlier yields 0.
    final String _sql = "SELECT SUM(count) FROM (SELECT COUNT(*) AS count FROM SalesEntity WHERE organizationId=? AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM SalesReturnEntity WHERE orgId=? AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM PurchaseEntity WHERE orgId=? AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM PurchaseReturnEntity WHERE orgId=? AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM ExpensesEntity WHERE orgId=? AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM OtherIncomeEntity WHERE orgId=? AND createdDate < ? UNION ALL SELECT COUNT(*) AS count FROM productentity WHERE orgId=? AND createdDate < ? UNION ALL SELECT COUNT(*) AS count FROM CapitalTransactionEntity WHERE orgId=? AND createdDate < ? UNION ALL SELECT COUNT(*) AS count FROM PaymentEntity WHERE orgId=? AND dateOfPayment < ? UNION ALL SELECT COUNT(*) AS count FROM OpeningBalanceEntity WHERE orgId=?1 AND createDate < ? UNION ALL SELECT COUNT(*) AS count FROM ReconciliationEntity WHERE orgId=? AND createdDate < ? UNION ALL SELECT COUNT(*) AS count FROM TaxTransactionEntity WHERE orgId=? AND createdDate < ? UNION ALL SELECT COUNT(*) AS count FROM JournalEntity WHERE orgId=? AND createdDate < ? )";
    // Twelve tables take an orgId and a date, and OpeningBalanceEntity takes only a date (its orgId
    // reuses ?1), so 12 × 2 + 1 = 25 placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 25);
    int _argIndex = 1;
    // This first orgId binding is also the value used by every ?1 reference in the SQL.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp;
    // The date is converted once per placeholder; a null date turns each "< ?" test into a
    // comparison with NULL, which is never true, so every count becomes 0.
    _tmp = DateConverterYMD.toStringDate(mDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    final String _tmp_1;
    _tmp_1 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_2;
    _tmp_2 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_3;
    _tmp_3 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    final String _tmp_4;
    _tmp_4 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 12;
    final String _tmp_5;
    _tmp_5 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    final String _tmp_6;
    _tmp_6 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    final String _tmp_7;
    _tmp_7 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 17;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    final String _tmp_8;
    _tmp_8 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    // OpeningBalanceEntity is filtered by date only, so no orgId is bound here.
    _argIndex = 19;
    final String _tmp_9;
    _tmp_9 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 21;
    final String _tmp_10;
    _tmp_10 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 23;
    final String _tmp_11;
    _tmp_11 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 24;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 25;
    final String _tmp_12;
    _tmp_12 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    // The main-thread check comes after binding, so binding itself never touches the database.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The outer SELECT always returns one row; getInt reads the SUM, and the 0 fallback only
      // covers an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(0);
        _result = _tmp_13;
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
  public List<FinancialYearEntity> findByRange(final String startDate, final String endDate,
      final long orgId) {
    // Selects years overlapping the range: a year from S to E is returned for the range a to b
    // when E >= a and S <= b, so years that start inside it, end inside it or span it all match,
    // while one ending before a does not.
    final String _sql = "Select * from FinancialYearEntity where orgId=? AND endDate >= ? AND startDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Comparisons are on the stored date strings as text, so the caller's strings must use the
    // same form DateConverterYMD writes; a null bound here matches no rows.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query and throw if the table lacks a column, so a
      // schema change surfaces here and not as a silent default.
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      // The cursor's row count presizes the list; an empty result returns an empty list, never
      // null.
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FinancialYearEntity financialYearEntity;
        financialYearEntity = new FinancialYearEntity();
        final String _tmpFinancialYearLabel;
        if (_cursor.isNull(_cursorIndexOfFinancialYearLabel)) {
          _tmpFinancialYearLabel = null;
        } else {
          _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
        }
        financialYearEntity.setFinancialYearLabel(_tmpFinancialYearLabel);
        final Date _tmpStartDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
        }
        // A NULL column reaches the converter as null; whatever it returns for null is stored on
        // the entity unchanged.
        _tmpStartDate = DateConverterYMD.toDate(_tmp);
        financialYearEntity.setStartDate(_tmpStartDate);
        final Date _tmpEndDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
        financialYearEntity.setEndDate(_tmpEndDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        financialYearEntity.setOrgId(_tmpOrgId);
        final boolean _tmpIsCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrent);
        // Reads isCurrent back as a boolean: 0 means false and any other number true, undoing the
        // 1/0 written by the insert adapter.
        _tmpIsCurrent = _tmp_2 != 0;
        financialYearEntity.setCurrent(_tmpIsCurrent);
        _result.add(financialYearEntity);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FinancialYearEntity findByName(final String mDate, final long orgId) {
    // Binds the same day twice to find the year whose start is on or before it and whose end is on
    // or after it, with both boundary days included.
    final String _sql = "Select * from FinancialYearEntity where orgId=? AND startDate<=? AND ?<=endDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Passing a null date binds NULL to both placeholders, so neither comparison holds and the
    // method returns null.
    if (mDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mDate);
    }
    _argIndex = 3;
    if (mDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mDate);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      final FinancialYearEntity _result;
      // Only the first row is read; if several years for the organization contain the day, the one
      // SQLite returns first wins and the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new FinancialYearEntity();
        final String _tmpFinancialYearLabel;
        if (_cursor.isNull(_cursorIndexOfFinancialYearLabel)) {
          _tmpFinancialYearLabel = null;
        } else {
          _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
        }
        _result.setFinancialYearLabel(_tmpFinancialYearLabel);
        final Date _tmpStartDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverterYMD.toDate(_tmp);
        _result.setStartDate(_tmpStartDate);
        final Date _tmpEndDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
        _result.setEndDate(_tmpEndDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final boolean _tmpIsCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp_2 != 0;
        _result.setCurrent(_tmpIsCurrent);
      } else {
        // No containing year gives null, so callers must handle a missing result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FinancialYearEntity> findByLedger(final long orgId) {
    // Lists one organization's years in ascending startDate order, compared as stored text; rows
    // with orgId 0 or NULL are not included unless 0 is passed.
    final String _sql = "SELECT * FROM FinancialYearEntity WHERE orgId = ? ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "financialYearLabel");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FinancialYearEntity financialYearEntity;
        financialYearEntity = new FinancialYearEntity();
        final String _tmpFinancialYearLabel;
        if (_cursor.isNull(_cursorIndexOfFinancialYearLabel)) {
          _tmpFinancialYearLabel = null;
        } else {
          _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
        }
        financialYearEntity.setFinancialYearLabel(_tmpFinancialYearLabel);
        final Date _tmpStartDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverterYMD.toDate(_tmp);
        financialYearEntity.setStartDate(_tmpStartDate);
        final Date _tmpEndDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
        financialYearEntity.setEndDate(_tmpEndDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        financialYearEntity.setOrgId(_tmpOrgId);
        final boolean _tmpIsCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp_2 != 0;
        financialYearEntity.setCurrent(_tmpIsCurrent);
        _result.add(financialYearEntity);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Assigns the given organization id to financial years stored with orgId 0.
  @Override
  public void deleteById(final long orgId) {
    // Despite the method name, this runs the orgId UPDATE statement, reassigning rows stored with
    // orgId 0.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    // The organization id is bound before the transaction opens; the statement keeps that binding
    // until it is released.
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
      __preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  @Override
  public Cursor findCursorByDate(final Date mDate, final long orgId) {
    // Builds one combined list of transactions before the day, each row with uniqueKeyTransaction,
    // transactionNo, transactionDate, transactionAmount and a fixed transactionType code from 3 to
    // 20, ordered by that code; tax rows get 12, 13 or 14 depending on their ledger's ledgerType.
    final String _sql = "SELECT uniqueKeySales AS uniqueKeyTransaction, salesFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 3 AS transactionType  FROM SalesEntity AS SE WHERE SE.organizationId=? AND createDate < ? UNION ALL SELECT uniqueKeySalesReturn AS uniqueKeyTransaction, salesReturnFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 4 AS transactionType  FROM SalesReturnEntity AS SRE WHERE SRE.orgId=? AND createDate < ? UNION ALL SELECT uniqueKeyPurchase AS uniqueKeyTransaction, purchaseNo AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 5 AS transactionType  FROM PurchaseEntity AS PE WHERE PE.orgId=? AND createDate < ? UNION ALL SELECT uniqueKeyPurchaseReturn AS uniqueKeyTransaction, purchaseReturnFormatNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 6 AS transactionType  FROM PurchaseReturnEntity AS PRE WHERE PRE.orgId=? AND createDate < ? UNION ALL SELECT RE.uniqueKeyReconcileEntity AS uniqueKeyTransaction, PE.productName AS transactionNo, RE.createdDate AS transactionDate, 0 AS transactionAmount, 7 AS transactionType  FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct  WHERE RE.orgId=? AND RE.type IN (0, 99) AND RE.createdDate < ? UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyTransaction, expenseFormatNo AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 8 AS transactionType  FROM ExpensesEntity AS EE WHERE EE.orgId=? AND createDate < ? UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, transactionAmount AS transactionAmount, 9 AS transactionType  FROM OtherIncomeEntity AS OIE WHERE OIE.orgId=? AND createdDate < ? UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, transactionAmount AS transactionAmount, 10 AS transactionType  FROM CapitalTransactionEntity AS CTE WHERE CTE.orgId=? AND createdDate < ? UNION ALL SELECT uniqueKeyPayment AS uniqueKeyTransaction, paymentNo AS transactionNo, dateOfPayment AS transactionDate, amount AS transactionAmount, 11 AS transactionType  FROM PaymentEntity AS PE WHERE PE.orgId=? AND dateOfPayment < ? UNION ALL SELECT TTE.uniqueKeyTaxTransaction AS uniqueKeyTransaction ,TTE.formatNo AS transactionNo, TTE.createdDate AS transactionDate, amount AS transactionAmount,CASE WHEN LE.ledgerType = 12 THEN 12 WHEN LE.ledgerType =11 THEN 13 ELSE 14 END AS transactionType  FROM TaxTransactionEntity TTE LEFT JOIN LedgerEntity LE ON TTE.uniqueKeyLedgerEntry = LE.uniqueKeyLedger LEFT JOIN (SELECT SUM(amount) AS amount, LEE.uniqueKeyFKLedger FROM LedgerEntryEntity LEE WHERE LEE.orgId=? AND LEE.drCrType =1 GROUP BY LEE.uniqueKeyFKLedger) AS LEE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger WHERE TTE.orgId=?1 AND createdDate <? UNION ALL SELECT uniqueKeyJournalEntity AS uniqueKeyTransaction, journalNo AS transactionNo, createdDate AS transactionDate, SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount ELSE 0 END) AS transactionAmount, 15 AS transactionType  FROM JournalEntity JE LEFT JOIN LedgerEntity LE ON JE.uniqueKeyLedgerEntity = LE.uniqueKeyLedger  LEFT JOIN LedgerEntryEntity LEE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger  WHERE LE.orgId=? AND createdDate < ? GROUP BY uniqueKeyJournalEntity  UNION ALL SELECT uniqueSaleOrderId AS uniqueKeyTransaction, saleOrderNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 16 AS transactionType  FROM SaleOrderEntity AS SOE WHERE SOE.orgId=? AND createDate < ? UNION ALL SELECT uniquePurchaseOrderId AS uniqueKeyTransaction, purchaseOrderNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 17 AS transactionType  FROM PurchaseOrderEntity AS POE WHERE POE.orgId=? AND createDate < ? UNION ALL SELECT uniqueEstimateId AS uniqueKeyTransaction, estimateNumber AS transactionNo, createDate AS transactionDate, amount AS transactionAmount, 18 AS transactionType  FROM EstimateEntity AS EE WHERE EE.orgId=? AND createDate < ? UNION ALL SELECT uniqueKeyBankCashTransferEntity AS uniqueKeyTransaction, formatNo AS transactionNo, createdDate AS transactionDate, amount AS transactionAmount, 19 AS transactionType  FROM BankCashTransferEntity AS BTE WHERE BTE.orgId=? AND createdDate < ? UNION ALL SELECT RE.uniqueKeyReconcileEntity AS uniqueKeyTransaction, PE.productName AS transactionNo, RE.createdDate AS transactionDate, 0 AS transactionAmount, 20 AS transactionType  FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct  WHERE RE.orgId=? AND RE.type = 88 AND RE.createdDate < ? ORDER BY transactionType ";
    // The 16 UNION ALL branches take orgId then date, so 16 × 2 = 32 (TTE.orgId reuses ?1). Any
    // added or removed branch must change this count and the binding sequence below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 32);
    int _argIndex = 1;
    // Each orgId and date pair follows the branch order of the SQL; the tax branch's first
    // placeholder is its inner ledger-entry orgId, and its outer TTE.orgId reads ?1.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp;
    _tmp = DateConverterYMD.toStringDate(mDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    final String _tmp_1;
    _tmp_1 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_2;
    _tmp_2 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_3;
    _tmp_3 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    final String _tmp_4;
    _tmp_4 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 12;
    final String _tmp_5;
    _tmp_5 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    final String _tmp_6;
    _tmp_6 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 16;
    final String _tmp_7;
    _tmp_7 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 17;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    final String _tmp_8;
    _tmp_8 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 20;
    final String _tmp_9;
    _tmp_9 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 21;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 22;
    final String _tmp_10;
    _tmp_10 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 24;
    final String _tmp_11;
    _tmp_11 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 25;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    final String _tmp_12;
    _tmp_12 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 27;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 28;
    final String _tmp_13;
    _tmp_13 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 30;
    final String _tmp_14;
    _tmp_14 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 31;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 32;
    final String _tmp_15;
    _tmp_15 = DateConverterYMD.toStringDate(mDate);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    // Returns the open cursor without closing it or releasing the statement, so the caller owns
    // the cursor and must close it.
    return __db.query(_statement);
  }

  @Override
  public List<FinancialYearEntity> findByQuery(final SupportSQLiteQuery query) {
    // Runs a caller-built query; its columns need not match the table, because entityFromCursor
    // skips any it cannot find.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each row is mapped by entityFromCursor, which looks up the column indexes again on every
      // call.
      final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      // Only the cursor is closed here; this method does not release the caller's query object.
      _cursor.close();
    }
  }

  @Override
  public LiveData<List<FinancialYearEntity>> observeByQuery(final SupportSQLiteQuery query) {
    // Room re-runs the callable off the main thread whenever any of the named tables changes, and
    // only while the LiveData has active observers; changes to tables not in this array do not
    // trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntity","EstimateEntity","PurchaseOrderEntity","SaleOrderEntity","AppSettingEntity","ProductEntity"}, false, new Callable<List<FinancialYearEntity>>() {
      @Override
      public List<FinancialYearEntity> call() throws Exception {
        // No main-thread assertion here because Room's LiveData runs this callable on its own
        // background executor.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<FinancialYearEntity> _result = new ArrayList<FinancialYearEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Rows are mapped the same way as in findByQuery, so missing columns leave the
            // entity's defaults in place.
            _result.add(entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int applyUpdate(final SimpleSQLiteQuery query) {
    __db.assertNotMainThread();
    // The given statement is run as a query and read through a cursor; only its first column of
    // the first row is returned.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // If the statement yields no rows, the method returns 0; otherwise it returns the first
      // column as an int.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty because DateConverterYMD is called through static methods, so Room has no converter
   * instances to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row without moving it; getColumnIndex returns -1 for an absent
   * column instead of throwing, which lets partial projections from caller-built queries still
   * produce entities.
   */
  private FinancialYearEntity entityFromCursor(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfFinancialYearLabel = CursorUtil.getColumnIndex(_cursor, "financialYearLabel");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
    final int _cursorIndexOfCurrent = CursorUtil.getColumnIndex(_cursor, "isCurrent");
    final FinancialYearEntity _item;
    _item = new FinancialYearEntity();
    // Each field is set only when its column is present, so a projection without it leaves
    // whatever the FinancialYearEntity constructor assigned.
    if (_cursorIndexOfFinancialYearLabel != -1) {
      final String _tmpFinancialYearLabel;
      if (_cursor.isNull(_cursorIndexOfFinancialYearLabel)) {
        _tmpFinancialYearLabel = null;
      } else {
        _tmpFinancialYearLabel = _cursor.getString(_cursorIndexOfFinancialYearLabel);
      }
      _item.setFinancialYearLabel(_tmpFinancialYearLabel);
    }
    if (_cursorIndexOfStartDate != -1) {
      final java.util.Date _tmpStartDate;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfStartDate)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
      }
      // Dates go through the same string-to-Date conversion as the fixed queries, with a NULL
      // column passed to the converter as null.
      _tmpStartDate = DateConverterYMD.toDate(_tmp);
      _item.setStartDate(_tmpStartDate);
    }
    if (_cursorIndexOfEndDate != -1) {
      final java.util.Date _tmpEndDate;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfEndDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
      }
      _tmpEndDate = DateConverterYMD.toDate(_tmp_1);
      _item.setEndDate(_tmpEndDate);
    }
    if (_cursorIndexOfOrgId != -1) {
      final long _tmpOrgId;
      // getLong is called without a NULL check, so a NULL orgId is read as whatever the cursor
      // returns for NULL, not as a missing value.
      _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
      _item.setOrgId(_tmpOrgId);
    }
    if (_cursorIndexOfCurrent != -1) {
      final boolean _tmpIsCurrent;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfCurrent);
      // As in the fixed queries, any nonzero stored value becomes true and 0 becomes false.
      _tmpIsCurrent = _tmp_2 != 0;
      _item.setCurrent(_tmpIsCurrent);
    }
    return _item;
  }
}
