/*
 * Runs the SQL for the EcommSettings table on a Room database, with every statement written out as
 * a string in this class. The constructor builds the insertion adapter, the update adapter and
 * five shared statements once, and the methods reuse them. Each write acquires its statement,
 * binds arguments from index 1, runs it inside its own transaction and releases it in a finally
 * block. The three observe methods hand Room a Callable that maps the cursor, and Room wraps it in
 * LiveData tied to the EcommSettings table. existsByOrgId is the only read that queries once and
 * returns its answer directly on the calling thread.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.EcommSettings;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes for the EcommSettings table. Every write runs between __db.beginTransaction() and __db.endTransaction(),
 * and j() sits in a finally block so it is reached even if the write throws. F() is reached only
 * after the write finishes without throwing.
 */
public final class EcommSettingsDaoImpl implements EcommSettingsDao {
  /**
   * The single Room database behind every statement, transaction and invalidation-tracker lookup
   * in this class.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the INSERT OR REPLACE that insert uses.
   */
  private final EntityInsertionAdapter<EcommSettings> __insertionAdapterOfEcommSettings;

  /**
   * Binds all 14 columns and then the id again, for the UPDATE OR REPLACE keyed on id.
   */
  private final EntityDeletionOrUpdateAdapter<EcommSettings> __updateAdapterOfEcommSettings;

  /**
   * One shared statement per write method. Each is acquired, bound, run and released within a
   * single call, so two calls cannot hold it bound at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSiteSettings;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableOnlineStore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Backs updateOrgId. Its WHERE clause limits it to rows whose orgId is still 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * Each createQuery gives the SQL that the base class compiles. Each bind fills the placeholders
   * in the same column order as that SQL.
   */
  public EcommSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEcommSettings = new EntityInsertionAdapter<EcommSettings>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity's id is 0 and the id itself otherwise, so
        // a getId() of 7 is written as 7. With OR REPLACE, a row that conflicts with the new one
        // on a unique key is removed before the insert rather than making it fail.
        return "INSERT OR REPLACE INTO `EcommSettings` (`id`,`siteSettings`,`enableOnlineStore`,`storeName`,`createTime`,`deviceModifiedDate`,`deviceModifiedOn`,`ecomSaleOrderPrefix`,`productSettings`,`pushFlag`,`serverUpdatedTime`,`transactionNumber`,`uniqueKey`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EcommSettings entity) {
        // Positions 1 to 14 follow the column list in the INSERT. Adding or reordering a column
        // there means shifting every index here.
        statement.bindLong(1, entity.getId());
        // Each nullable string binds SQL NULL when absent, because bindString does not accept
        // null.
        if (entity.getSiteSettings() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSiteSettings());
        }
        statement.bindLong(3, entity.getEnableOnlineStore());
        if (entity.getStoreName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreName());
        }
        // Dates are stored as strings made by DateConverterSync. When the converter returns null,
        // the column gets SQL NULL.
        final String _tmp = DateConverterSync.toStringDate(entity.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(entity.getDeviceModifiedOn());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getEcomSaleOrderPrefix() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEcomSaleOrderPrefix());
        }
        if (entity.getProductSettings() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getProductSettings());
        }
        statement.bindLong(10, entity.getPushFlag());
        final String _tmp_3 = DateConverterSync.toStringDate(entity.getServerUpdatedTime());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        statement.bindLong(12, entity.getTransactionNumber());
        if (entity.getUniqueKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueKey());
        }
        statement.bindLong(14, entity.getOrgId());
      }
    };
    this.__updateAdapterOfEcommSettings = new EntityDeletionOrUpdateAdapter<EcommSettings>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE id = ? placeholder is the 15th argument, after the 14 SET values.
        return "UPDATE OR REPLACE `EcommSettings` SET `id` = ?,`siteSettings` = ?,`enableOnlineStore` = ?,`storeName` = ?,`createTime` = ?,`deviceModifiedDate` = ?,`deviceModifiedOn` = ?,`ecomSaleOrderPrefix` = ?,`productSettings` = ?,`pushFlag` = ?,`serverUpdatedTime` = ?,`transactionNumber` = ?,`uniqueKey` = ?,`orgId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EcommSettings entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSiteSettings() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSiteSettings());
        }
        statement.bindLong(3, entity.getEnableOnlineStore());
        if (entity.getStoreName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreName());
        }
        final String _tmp = DateConverterSync.toStringDate(entity.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(entity.getDeviceModifiedOn());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getEcomSaleOrderPrefix() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEcomSaleOrderPrefix());
        }
        if (entity.getProductSettings() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getProductSettings());
        }
        statement.bindLong(10, entity.getPushFlag());
        final String _tmp_3 = DateConverterSync.toStringDate(entity.getServerUpdatedTime());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        statement.bindLong(12, entity.getTransactionNumber());
        if (entity.getUniqueKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueKey());
        }
        statement.bindLong(14, entity.getOrgId());
        // The same id bound at position 1 fills the WHERE clause, so the row is found by the
        // entity's own id.
        statement.bindLong(15, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the seven columns are overwritten on every row of
        // EcommSettings, whatever its orgId.
        final String _query = "UPDATE EcommSettings set siteSettings=?,deviceModifiedDate=?,ecomSaleOrderPrefix=?,serverUpdatedTime=?,pushFlag=?,enableOnlineStore=?,storeName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSiteSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This also has no WHERE clause and applies to all rows.
        final String _query = "UPDATE EcommSettings set siteSettings=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableOnlineStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EcommSettings set enableOnlineStore=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EcommSettings";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 are reassigned. Rows already linked to an org are never
        // touched by this statement.
        final String _query = "UPDATE EcommSettings SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Empty because the date converters in this class are called through static methods, so no
   * converter instance is required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the id that insertAndReturnId reports for the written row. The insert runs in a
   * transaction of its own.
   */
  @Override
  public long insert(final EcommSettings mEcommSettings) {
    // This check fails when the call is made inside a suspending, coroutine-based transaction,
    // which this blocking write cannot join.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfEcommSettings.insertAndReturnId(mEcommSettings);
      // Marking success before endTransaction is what commits the row. If the insert throws, this
      // line is skipped and the finally block ends the transaction without committing.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Binds orgId once, when the LiveData is created, so each returned LiveData keeps the org it was
   * asked for.
   */
  @Override
  public LiveData<EcommSettings> observeByOrgId(final long orgId) {
    final String _sql = "SELECT * FROM EcommSettings where orgId=?";
    // Acquired from Room's query pool with exactly one argument slot, matching the single ? in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Room re-runs call() when the EcommSettings table changes. The false argument means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EcommSettings"}, false, new Callable<EcommSettings>() {
      @Override
      public EcommSettings call() {
        // Each run opens a new cursor and closes it in finally. The query object stays bound
        // because later runs reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
          // column that is missing from the result throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSiteSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "siteSettings");
          final int _cursorIndexOfEnableOnlineStore = CursorUtil.getColumnIndexOrThrow(_cursor, "enableOnlineStore");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
          final int _cursorIndexOfDeviceModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedOn");
          final int _cursorIndexOfEcomSaleOrderPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "ecomSaleOrderPrefix");
          final int _cursorIndexOfProductSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettings");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
          final int _cursorIndexOfTransactionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNumber");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final EcommSettings _result;
          // Only the first matching row is mapped. If several rows share the orgId the rest are
          // ignored, and if none match the LiveData holds null.
          if (_cursor.moveToFirst()) {
            _result = new EcommSettings();
            final long _tmpId;
            // id, enableOnlineStore, pushFlag, transactionNumber and orgId are read straight into
            // primitives. Only the string and date columns get an isNull check first.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSiteSettings;
            if (_cursor.isNull(_cursorIndexOfSiteSettings)) {
              _tmpSiteSettings = null;
            } else {
              _tmpSiteSettings = _cursor.getString(_cursorIndexOfSiteSettings);
            }
            _result.setSiteSettings(_tmpSiteSettings);
            final int _tmpEnableOnlineStore;
            _tmpEnableOnlineStore = _cursor.getInt(_cursorIndexOfEnableOnlineStore);
            _result.setEnableOnlineStore(_tmpEnableOnlineStore);
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            _result.setStoreName(_tmpStoreName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final Date _tmpCreateTime;
            // Each date column is read as a string and parsed by DateConverterSync, the same
            // converter the insertion adapter used to write it.
            _tmpCreateTime = DateConverterSync.toDate(_tmp);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            }
            final Date _tmpDeviceModifiedDate;
            _tmpDeviceModifiedDate = DateConverterSync.toDate(_tmp_1);
            _result.setDeviceModifiedDate(_tmpDeviceModifiedDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedOn);
            }
            final Date _tmpDeviceModifiedOn;
            _tmpDeviceModifiedOn = DateConverterSync.toDate(_tmp_2);
            _result.setDeviceModifiedOn(_tmpDeviceModifiedOn);
            final String _tmpEcomSaleOrderPrefix;
            if (_cursor.isNull(_cursorIndexOfEcomSaleOrderPrefix)) {
              _tmpEcomSaleOrderPrefix = null;
            } else {
              _tmpEcomSaleOrderPrefix = _cursor.getString(_cursorIndexOfEcomSaleOrderPrefix);
            }
            _result.setEcomSaleOrderPrefix(_tmpEcomSaleOrderPrefix);
            final String _tmpProductSettings;
            if (_cursor.isNull(_cursorIndexOfProductSettings)) {
              _tmpProductSettings = null;
            } else {
              _tmpProductSettings = _cursor.getString(_cursorIndexOfProductSettings);
            }
            _result.setProductSettings(_tmpProductSettings);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _result.setPushFlag(_tmpPushFlag);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
            }
            final Date _tmpServerUpdatedTime;
            _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
            _result.setServerUpdatedTime(_tmpServerUpdatedTime);
            final int _tmpTransactionNumber;
            _tmpTransactionNumber = _cursor.getInt(_cursorIndexOfTransactionNumber);
            _result.setTransactionNumber(_tmpTransactionNumber);
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            _result.setUniqueKey(_tmpUniqueKey);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result.setOrgId(_tmpOrgId);
          } else {
            // When no row matches, null is returned, not an empty EcommSettings.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this Callable is finalized, because every
        // re-run of call() needs it still bound.
        _statement.release();
      }
    });
  }

  /**
   * Writes the seven given values into every row in a single statement. id, orgId, createTime,
   * deviceModifiedOn, productSettings, transactionNumber and uniqueKey keep their current values.
   */
  @Override
  public void updateSettings(final String siteSettings, final Date deviceModifiedDate,
      final String ecomSaleOrderPrefix, final Date serverUpdatedTime, final int pushFlag,
      final int enableOnlineStore, final String storeName) {
    // Guards against being called inside a suspending transaction, as insert does.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSettings.acquire();
    // _argIndex follows the placeholder order of the UPDATE, from siteSettings at 1 to storeName
    // at 7. Binding happens before the transaction starts.
    int _argIndex = 1;
    if (siteSettings == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, siteSettings);
    }
    _argIndex = 2;
    // Both dates are formatted by DateConverterYMD. If it returns null, SQL NULL is bound.
    final String _tmp = DateConverterYMD.toStringDate(deviceModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (ecomSaleOrderPrefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ecomSaleOrderPrefix);
    }
    _argIndex = 4;
    final String _tmp_1 = DateConverterYMD.toStringDate(serverUpdatedTime);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    // pushFlag and enableOnlineStore are ints bound as longs. Zero is written as 0, not as NULL.
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, enableOnlineStore);
    _argIndex = 7;
    if (storeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeName);
    }
    // The outer finally releases the shared statement even when the transaction throws, so the
    // next caller can acquire it. The inner finally ends the transaction before that release.
    try {
      this.__db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, and this method discards it. On
        // an empty table the call succeeds and changes nothing.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateSettings.release(_stmt);
    }
  }

  /**
   * Sets siteSettings on every row, using the same acquire, bind, transaction and release order as
   * updateSettings. A null argument clears the column to SQL NULL.
   */
  @Override
  public void updateSiteSettings(final String siteSettings) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSiteSettings.acquire();
    int _argIndex = 1;
    if (siteSettings == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, siteSettings);
    }
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateSiteSettings.release(_stmt);
    }
  }

  /**
   * The query has no orgId filter, so the LiveData holds enableOnlineStore from whichever row the
   * cursor returns first.
   */
  @Override
  public LiveData<Integer> observeEnableOnlineStore() {
    final String _sql = "Select enableOnlineStore from EcommSettings";
    // Acquired with zero argument slots because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"EcommSettings"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL column gives null rather than 0, so observers can tell an unset flag from a
            // flag set to 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // An empty table also gives null.
            _result = null;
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

  /**
   * Binds the flag once and writes it to all rows, whatever their orgId.
   */
  @Override
  public void updateEnableOnlineStore(final int enableOnlineStore) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEnableOnlineStore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, enableOnlineStore);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateEnableOnlineStore.release(_stmt);
    }
  }

  /**
   * Empties the EcommSettings table. The shared statement needs no binding, so it is acquired and
   * run straight away.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Example: with rows at orgId 0 and orgId 5, calling updateOrgId(9) leaves them at 9 and 5. A
   * second call with 12 then changes nothing, because no row holds 0 any more.
   */
  @Override
  public void updateOrgId(final long orgId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  /**
   * Reads only the storeName column of the first row that matches orgId.
   */
  @Override
  public LiveData<String> observeStoreName(final long orgId) {
    final String _sql = "SELECT storeName FROM EcommSettings WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"EcommSettings"}, false, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A NULL storeName and a missing row both come out as null, so observers cannot tell
            // the two cases apart.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs once on the calling thread. It returns 1 when at least one row has this orgId and 0 when
   * none does.
   */
  @Override
  public int existsByOrgId(final long orgId) {
    // SELECT EXISTS always produces exactly one row holding 0 or 1, so the result is read from
    // column 0.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM EcommSettings where orgId=?) AS result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 if the cursor is empty. EXISTS always returns a row, so this is only a
        // fallback.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this query is released straight after its single use.
      _statement.release();
    }
  }
}
