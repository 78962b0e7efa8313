/*
 * Runs the given SupportSQLiteQuery through DBUtil on the Room database passed to the constructor
 * and reads a single int from the cursor.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;


@SuppressWarnings({"unchecked", "deprecation"})
public final class RawQueryDao_Impl implements RawQueryDao {
  private final RoomDatabase __db;

  public RawQueryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int runQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query object stays with the caller.
      _cursor.close();
    }
  }
}
