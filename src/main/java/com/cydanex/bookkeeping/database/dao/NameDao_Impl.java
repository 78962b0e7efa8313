/*
 * Exposes as observable data the product keys whose net stock across active inventory rows is
 * below zero; the query reruns whenever InventoryEntity changes, the callable copies each key into
 * a list and closes its cursor.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NameDao_Impl implements NameDao {
  private final RoomDatabase __db;

  public NameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<String>> getNameList() {
    // Types 2 and 4 subtract quantity, types 0, 1 and 3 add; e.g. a type 1 row of 5 and a type 2
    // row of 7 sum to -2, so that key is listed.
    final String _sql = "SELECT uniqueKeyProduct FROM InventoryEntity WHERE enable = 0 AND type IN (0, 1, 2, 3, 4) GROUP BY uniqueKeyProduct HAVING SUM(CASE WHEN type IN (2, 4) THEN -quantity ELSE quantity END) < 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"InventoryEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A null key stays null in the list rather than being skipped.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
