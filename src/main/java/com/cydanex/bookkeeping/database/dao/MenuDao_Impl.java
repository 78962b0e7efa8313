/*
 * Keeps favourite reports in the ReportFavEntity table through Room, with each row addressed by
 * reportUniqueId. The constructor builds one insert, one delete and one update adapter on the
 * shared database. Each write method wraps its adapter call in a transaction, so a batch either
 * commits whole or not at all. Both reads run the same query sorted by sequenceNo ascending and
 * map each row into a new entity. One read returns the list at once; the other returns a LiveData
 * that reruns the query whenever the table changes.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.ReportFavEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MenuDao_Impl implements MenuDao {
  /**
   * The shared database; every adapter, transaction and query in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes on a key overwrites the stored row
   * instead of failing the batch.
   */
  private final EntityInsertionAdapter<ReportFavEntity> __insertionAdapterOfReportFavEntity;

  /**
   * Deletes by reportUniqueId alone; the other fields of the passed entity play no part in which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter<ReportFavEntity> __deletionAdapterOfReportFavEntity;

  /**
   * Rewrites a row found by its reportUniqueId, using OR REPLACE so a key clash replaces rather
   * than aborts.
   */
  private final EntityDeletionOrUpdateAdapter<ReportFavEntity> __updateAdapterOfReportFavEntity;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportFavEntity = new EntityInsertionAdapter<ReportFavEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ReportFavEntity` (`reportUniqueId`,`customReportName`,`sequenceNo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFavEntity value) {
        stmt.bindLong(1, value.getReportUniqueId());
        // A missing custom name is bound as SQL NULL instead of being passed to bindString, and
        // the column then reads back as null.
        if (value.getCustomReportName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomReportName());
        }
        stmt.bindLong(3, value.getSequenceNo());
      }
    };
    this.__deletionAdapterOfReportFavEntity = new EntityDeletionOrUpdateAdapter<ReportFavEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReportFavEntity` WHERE `reportUniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFavEntity value) {
        stmt.bindLong(1, value.getReportUniqueId());
      }
    };
    this.__updateAdapterOfReportFavEntity = new EntityDeletionOrUpdateAdapter<ReportFavEntity>(__db) {
      @Override
      public String createQuery() {
        // The same reportUniqueId fills both SET and WHERE, so an update can change the name and
        // the sequence number but never the id. An entity whose id has no row updates nothing.
        return "UPDATE OR REPLACE `ReportFavEntity` SET `reportUniqueId` = ?,`customReportName` = ?,`sequenceNo` = ? WHERE `reportUniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFavEntity value) {
        stmt.bindLong(1, value.getReportUniqueId());
        if (value.getCustomReportName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomReportName());
        }
        stmt.bindLong(3, value.getSequenceNo());
        // Parameter 4 feeds the WHERE clause and repeats parameter 1.
        stmt.bindLong(4, value.getReportUniqueId());
      }
    };
  }

  @Override
  public void insert(final List<ReportFavEntity> reportFavEntities) {
    // Room's check that this blocking write is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Everything between begin and end is one transaction; if the adapter throws before
    // setTransactionSuccessful, endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportFavEntity.insert(reportFavEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportFavEntity reportFavEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row matching this entity's reportUniqueId; the affected-row count
      // is dropped.
      __deletionAdapterOfReportFavEntity.handle(reportFavEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ReportFavEntity> reportFavEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the update once per entity in list order, all within this single
      // transaction.
      __updateAdapterOfReportFavEntity.handleMultiple(reportFavEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReportFavEntity>> getFavouriteReportListLive() {
    final String _sql = "SELECT * FROM ReportFavEntity ORDER BY sequenceNo ASC";
    // Takes a pooled query object with zero arguments; it must be released, which here happens
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the ReportFavEntity table and reruns the callable after each change to
    // it; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReportFavEntity"}, false, new Callable<List<ReportFavEntity>>() {
      @Override
      public List<ReportFavEntity> call() throws Exception {
        // A fresh cursor is opened on every rerun and closed in the finally block, so no cursor
        // outlives a single emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfReportUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportUniqueId");
          final int _cursorIndexOfCustomReportName = CursorUtil.getColumnIndexOrThrow(_cursor, "customReportName");
          final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<ReportFavEntity> _result = new ArrayList<ReportFavEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportFavEntity _item;
            _item = new ReportFavEntity();
            final int _tmpReportUniqueId;
            _tmpReportUniqueId = _cursor.getInt(_cursorIndexOfReportUniqueId);
            _item.setReportUniqueId(_tmpReportUniqueId);
            final String _tmpCustomReportName;
            _tmpCustomReportName = _cursor.getString(_cursorIndexOfCustomReportName);
            _item.setCustomReportName(_tmpCustomReportName);
            final int _tmpSequenceNo;
            _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item.setSequenceNo(_tmpSequenceNo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is reused by every rerun, so it can only go back to the pool once the
      // callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReportFavEntity> getFavouriteReportList() {
    final String _sql = "SELECT * FROM ReportFavEntity ORDER BY sequenceNo ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writes: this read blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportUniqueId");
      final int _cursorIndexOfCustomReportName = CursorUtil.getColumnIndexOrThrow(_cursor, "customReportName");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final List<ReportFavEntity> _result = new ArrayList<ReportFavEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportFavEntity _item;
        _item = new ReportFavEntity();
        final int _tmpReportUniqueId;
        _tmpReportUniqueId = _cursor.getInt(_cursorIndexOfReportUniqueId);
        _item.setReportUniqueId(_tmpReportUniqueId);
        final String _tmpCustomReportName;
        _tmpCustomReportName = _cursor.getString(_cursorIndexOfCustomReportName);
        _item.setCustomReportName(_tmpCustomReportName);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement is released, in a finally block, so both are freed
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
