/*
 * Stores and reads ReportFavEntity rows, each holding a reportUniqueId, an optional custom name
 * and a sequence number. The constructor builds three adapters: insert-or-replace, delete by
 * reportUniqueId, and update by reportUniqueId. Each write method calls d() and then e(), passes
 * its entities to one adapter, calls F() only if that returns normally, and calls j() in a finally
 * block. Reads return rows in ascending sequenceNo order, either as a list from getAllReportFavs
 * or as LiveData from observeReportFavs; both map the cursor the same way.
 */
package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import a0.a_2;
import a0.b_2;
import androidx.lifecycle.LiveData;
import c0.k_2;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.ReportFavEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportFavDaoImpl implements ReportFavDao {
  /**
   * The database object behind every statement, query and write bracket in this class.
   */
  private final r_2 __db;

  private final j_2<ReportFavEntity> __insertionAdapterOfReportFavEntity;

  private final i_2<ReportFavEntity> __deletionAdapterOfReportFavEntity;

  private final i_2<ReportFavEntity> __updateAdapterOfReportFavEntity;

  public ReportFavDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportFavEntity = new j_2<ReportFavEntity>(__db) {
      @Override
      protected String e() {
        // OR REPLACE makes a row that conflicts on a unique key be replaced rather than make the
        // insert fail.
        return "INSERT OR REPLACE INTO `ReportFavEntity` (`reportUniqueId`,`customReportName`,`sequenceNo`) VALUES (?,?,?)";
      }

      @Override
      protected void i(k_2 statement, ReportFavEntity entity) {
        // Positions 1 to 3 follow the column list: reportUniqueId, customReportName, sequenceNo. A
        // null custom name takes the g0 branch instead of l.
        statement.A(1, entity.getReportUniqueId());
        if (entity.getCustomReportName() == null) {
          statement.g0(2);
        } else {
          statement.l(2, entity.getCustomReportName());
        }
        statement.A(3, entity.getSequenceNo());
      }
    };
    this.__deletionAdapterOfReportFavEntity = new i_2<ReportFavEntity>(__db) {
      @Override
      protected String e() {
        // Rows are matched by reportUniqueId alone, so no other field of the entity affects which
        // row is deleted.
        return "DELETE FROM `ReportFavEntity` WHERE `reportUniqueId` = ?";
      }

      @Override
      protected void i(k_2 statement, ReportFavEntity entity) {
        statement.A(1, entity.getReportUniqueId());
      }
    };
    this.__updateAdapterOfReportFavEntity = new i_2<ReportFavEntity>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `ReportFavEntity` SET `reportUniqueId` = ?,`customReportName` = ?,`sequenceNo` = ? WHERE `reportUniqueId` = ?";
      }

      @Override
      protected void i(k_2 statement, ReportFavEntity entity) {
        statement.A(1, entity.getReportUniqueId());
        if (entity.getCustomReportName() == null) {
          statement.g0(2);
        } else {
          statement.l(2, entity.getCustomReportName());
        }
        statement.A(3, entity.getSequenceNo());
        // Position 4 fills the WHERE clause with the same reportUniqueId bound at position 1.
        statement.A(4, entity.getReportUniqueId());
      }
    };
  }

  /**
   * Empty because this class uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The whole list goes through one adapter call between e() and j(), not one bracket per entity.
   */
  @Override
  public void insertAll(final List<ReportFavEntity> list) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfReportFavEntity.j(list);
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public List<ReportFavEntity> getAllReportFavs() {
    // Sorted by sequenceNo ascending. Rows with equal sequenceNo come back in whatever order the
    // database returns them.
    final String _sql = "SELECT * FROM ReportFavEntity ORDER BY sequenceNo ASC";
    final u_2 _statement = u_2.d(_sql, 0);
    this.__db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportUniqueId = a_2.e(_cursor, "reportUniqueId");
      final int _cursorIndexOfCustomReportName = a_2.e(_cursor, "customReportName");
      final int _cursorIndexOfSequenceNo = a_2.e(_cursor, "sequenceNo");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<ReportFavEntity> _result = new ArrayList<ReportFavEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportFavEntity _item;
        _item = new ReportFavEntity();
        final int _tmpReportUniqueId;
        // reportUniqueId and sequenceNo are read straight into ints. Only customReportName is
        // checked for NULL.
        _tmpReportUniqueId = _cursor.getInt(_cursorIndexOfReportUniqueId);
        _item.setReportUniqueId(_tmpReportUniqueId);
        final String _tmpCustomReportName;
        if (_cursor.isNull(_cursorIndexOfCustomReportName)) {
          _tmpCustomReportName = null;
        } else {
          _tmpCustomReportName = _cursor.getString(_cursorIndexOfCustomReportName);
        }
        _item.setCustomReportName(_tmpCustomReportName);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after this single read.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReportFavEntity>> observeReportFavs() {
    final String _sql = "SELECT * FROM ReportFavEntity ORDER BY sequenceNo ASC";
    final u_2 _statement = u_2.d(_sql, 0);
    // Only the ReportFavEntity table is listed for this LiveData. The Callable below repeats the
    // mapping used in getAllReportFavs.
    return __db.n().e(new String[] {"ReportFavEntity"}, false, new Callable<List<ReportFavEntity>>() {
      @Override
      public List<ReportFavEntity> call() {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportUniqueId = a_2.e(_cursor, "reportUniqueId");
          final int _cursorIndexOfCustomReportName = a_2.e(_cursor, "customReportName");
          final int _cursorIndexOfSequenceNo = a_2.e(_cursor, "sequenceNo");
          final List<ReportFavEntity> _result = new ArrayList<ReportFavEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportFavEntity _item;
            _item = new ReportFavEntity();
            final int _tmpReportUniqueId;
            _tmpReportUniqueId = _cursor.getInt(_cursorIndexOfReportUniqueId);
            _item.setReportUniqueId(_tmpReportUniqueId);
            final String _tmpCustomReportName;
            if (_cursor.isNull(_cursorIndexOfCustomReportName)) {
              _tmpCustomReportName = null;
            } else {
              _tmpCustomReportName = _cursor.getString(_cursorIndexOfCustomReportName);
            }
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

      @Override
      protected void finalize() {
        // The query object is released only when the Callable is finalized, because each call()
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertReportFav(final ReportFavEntity reportFav) {
    this.__db.d();
    this.__db.e();
    try {
      // The single entity is wrapped in a one-element list so it goes through the same adapter
      // method that insertAll uses.
      this.__insertionAdapterOfReportFavEntity.j(Collections.singletonList(reportFav));
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  @Override
  public void deleteReportFavs(final List<ReportFavEntity> list) {
    this.__db.d();
    this.__db.e();
    try {
      // Each entity in the list is matched by its reportUniqueId only.
      this.__deletionAdapterOfReportFavEntity.k(list);
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }
}
