package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;
import a0.a_2;
import a0.b_2;
import androidx.lifecycle.LiveData;
import c0.k_2;
import converters.DateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.EcommSettings;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes for the EcommSettings table. Every write runs between __db.e() and __db.j(),
 * and j() sits in a finally block so it is reached even if the write throws. F() is reached only
 * after the write finishes without throwing.
 */
public final class EcommSettingsDaoImpl implements EcommSettingsDao {
  private final r_2 __db;

  private final j_2<EcommSettings> __insertionAdapterOfEcommSettings;

  private final i_2<EcommSettings> __updateAdapterOfEcommSettings;

  private final z_2 __preparedStmtOfUpdateSettings;

  private final z_2 __preparedStmtOfUpdateSiteSettings;

  private final z_2 __preparedStmtOfUpdateEnableOnlineStore;

  private final z_2 __preparedStmtOfDeleteAll;

  private final z_2 __preparedStmtOfUpdateOrgId;

  public EcommSettingsDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEcommSettings = new j_2<EcommSettings>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through unchanged. For
        // example, id 0 is stored as NULL and id 7 is stored as 7. The column list must stay in
        // step with the binding indexes 1 to 14 in i().
        return "INSERT OR REPLACE INTO `EcommSettings` (`id`,`siteSettings`,`enableOnlineStore`,`storeName`,`createTime`,`deviceModifiedDate`,`deviceModifiedOn`,`ecomSaleOrderPrefix`,`productSettings`,`pushFlag`,`serverUpdatedTime`,`transactionNumber`,`uniqueKey`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, EcommSettings entity) {
        statement.A(1, entity.getId());
        if (entity.getSiteSettings() == null) {
          statement.g0(2);
        } else {
          statement.l(2, entity.getSiteSettings());
        }
        statement.A(3, entity.getEnableOnlineStore());
        if (entity.getStoreName() == null) {
          statement.g0(4);
        } else {
          statement.l(4, entity.getStoreName());
        }
        // A date whose converted text is null takes the g0 branch, the same way as any null String
        // field.
        final String _tmp = ServerDateConverter.b(entity.getCreateTime());
        if (_tmp == null) {
          statement.g0(5);
        } else {
          statement.l(5, _tmp);
        }
        final String _tmp_1 = ServerDateConverter.b(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.g0(6);
        } else {
          statement.l(6, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.b(entity.getDeviceModifiedOn());
        if (_tmp_2 == null) {
          statement.g0(7);
        } else {
          statement.l(7, _tmp_2);
        }
        if (entity.getEcomSaleOrderPrefix() == null) {
          statement.g0(8);
        } else {
          statement.l(8, entity.getEcomSaleOrderPrefix());
        }
        if (entity.getProductSettings() == null) {
          statement.g0(9);
        } else {
          statement.l(9, entity.getProductSettings());
        }
        statement.A(10, entity.getPushFlag());
        final String _tmp_3 = ServerDateConverter.b(entity.getServerUpdatedTime());
        if (_tmp_3 == null) {
          statement.g0(11);
        } else {
          statement.l(11, _tmp_3);
        }
        statement.A(12, entity.getTransactionNumber());
        if (entity.getUniqueKey() == null) {
          statement.g0(13);
        } else {
          statement.l(13, entity.getUniqueKey());
        }
        statement.A(14, entity.getOrgId());
      }
    };
    this.__updateAdapterOfEcommSettings = new i_2<EcommSettings>(__db) {
      @Override
      protected String e() {
        // Matches on id, and the fifteenth placeholder is the WHERE value. UPDATE OR REPLACE lets
        // SQLite delete another row that would clash on a unique column.
        return "UPDATE OR REPLACE `EcommSettings` SET `id` = ?,`siteSettings` = ?,`enableOnlineStore` = ?,`storeName` = ?,`createTime` = ?,`deviceModifiedDate` = ?,`deviceModifiedOn` = ?,`ecomSaleOrderPrefix` = ?,`productSettings` = ?,`pushFlag` = ?,`serverUpdatedTime` = ?,`transactionNumber` = ?,`uniqueKey` = ?,`orgId` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, EcommSettings entity) {
        statement.A(1, entity.getId());
        if (entity.getSiteSettings() == null) {
          statement.g0(2);
        } else {
          statement.l(2, entity.getSiteSettings());
        }
        statement.A(3, entity.getEnableOnlineStore());
        if (entity.getStoreName() == null) {
          statement.g0(4);
        } else {
          statement.l(4, entity.getStoreName());
        }
        final String _tmp = ServerDateConverter.b(entity.getCreateTime());
        if (_tmp == null) {
          statement.g0(5);
        } else {
          statement.l(5, _tmp);
        }
        final String _tmp_1 = ServerDateConverter.b(entity.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          statement.g0(6);
        } else {
          statement.l(6, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.b(entity.getDeviceModifiedOn());
        if (_tmp_2 == null) {
          statement.g0(7);
        } else {
          statement.l(7, _tmp_2);
        }
        if (entity.getEcomSaleOrderPrefix() == null) {
          statement.g0(8);
        } else {
          statement.l(8, entity.getEcomSaleOrderPrefix());
        }
        if (entity.getProductSettings() == null) {
          statement.g0(9);
        } else {
          statement.l(9, entity.getProductSettings());
        }
        statement.A(10, entity.getPushFlag());
        final String _tmp_3 = ServerDateConverter.b(entity.getServerUpdatedTime());
        if (_tmp_3 == null) {
          statement.g0(11);
        } else {
          statement.l(11, _tmp_3);
        }
        statement.A(12, entity.getTransactionNumber());
        if (entity.getUniqueKey() == null) {
          statement.g0(13);
        } else {
          statement.l(13, entity.getUniqueKey());
        }
        statement.A(14, entity.getOrgId());
        // This binds the same id as position 1, so the update rewrites the row's fields without
        // changing its id.
        statement.A(15, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateSettings = new z_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every row in the table receives these values, whatever its
        // orgId. The seven placeholders are bound in this order by updateSettings.
        final String _query = "UPDATE EcommSettings set siteSettings=?,deviceModifiedDate=?,ecomSaleOrderPrefix=?,serverUpdatedTime=?,pushFlag=?,enableOnlineStore=?,storeName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSiteSettings = new z_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every row gets the new siteSettings.
        final String _query = "UPDATE EcommSettings set siteSettings=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableOnlineStore = new z_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every row gets the new enableOnlineStore value.
        final String _query = "UPDATE EcommSettings set enableOnlineStore=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new z_2(__db) {
      @Override
      public String e() {
        // Removes the rows of every organisation, not just one.
        final String _query = "DELETE FROM EcommSettings";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new z_2(__db) {
      @Override
      public String e() {
        // Only rows still at orgId 0 are reassigned. For example, with rows at orgId 0 and 5, a
        // call with 9 changes the first row to 9 and leaves the second at 5.
        final String _query = "UPDATE EcommSettings SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final EcommSettings mEcommSettings) {
    this.__db.d();
    this.__db.e();
    try {
      // The insert and F() both happen inside the try block, so a failed insert never reaches F().
      // The finally block still runs j().
      final long _result = this.__insertionAdapterOfEcommSettings.l(mEcommSettings);
      this.__db.F();
      return _result;
    } finally {
      this.__db.j();
    }
  }

  @Override
  public LiveData<EcommSettings> observeByOrgId(final long orgId) {
    // Several rows could match this orgId, but only the first one is turned into an entity.
    final String _sql = "SELECT * FROM EcommSettings where orgId=?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    // The orgId is bound once, when the LiveData is built. Each run of call() reuses that bound
    // statement, which is released only in finalize().
    return __db.n().e(new String[] {"EcommSettings"}, false, new Callable<EcommSettings>() {
      @Override
      public EcommSettings call() {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfSiteSettings = a_2.e(_cursor, "siteSettings");
          final int _cursorIndexOfEnableOnlineStore = a_2.e(_cursor, "enableOnlineStore");
          final int _cursorIndexOfStoreName = a_2.e(_cursor, "storeName");
          final int _cursorIndexOfCreateTime = a_2.e(_cursor, "createTime");
          final int _cursorIndexOfDeviceModifiedDate = a_2.e(_cursor, "deviceModifiedDate");
          final int _cursorIndexOfDeviceModifiedOn = a_2.e(_cursor, "deviceModifiedOn");
          final int _cursorIndexOfEcomSaleOrderPrefix = a_2.e(_cursor, "ecomSaleOrderPrefix");
          final int _cursorIndexOfProductSettings = a_2.e(_cursor, "productSettings");
          final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
          final int _cursorIndexOfServerUpdatedTime = a_2.e(_cursor, "serverUpdatedTime");
          final int _cursorIndexOfTransactionNumber = a_2.e(_cursor, "transactionNumber");
          final int _cursorIndexOfUniqueKey = a_2.e(_cursor, "uniqueKey");
          final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
          final EcommSettings _result;
          // When no row matches, the observed value is null.
          if (_cursor.moveToFirst()) {
            _result = new EcommSettings();
            final long _tmpId;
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
            // Stored text is turned back into a Date by ServerDateConverter.a. A NULL column
            // passes null into the converter.
            _tmpCreateTime = ServerDateConverter.a(_tmp);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            }
            final Date _tmpDeviceModifiedDate;
            _tmpDeviceModifiedDate = ServerDateConverter.a(_tmp_1);
            _result.setDeviceModifiedDate(_tmpDeviceModifiedDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceModifiedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedOn);
            }
            final Date _tmpDeviceModifiedOn;
            _tmpDeviceModifiedOn = ServerDateConverter.a(_tmp_2);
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
            _tmpServerUpdatedTime = ServerDateConverter.a(_tmp_3);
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

  @Override
  public void updateSettings(final String siteSettings, final Date deviceModifiedDate,
      final String ecomSaleOrderPrefix, final Date serverUpdatedTime, final int pushFlag,
      final int enableOnlineStore, final String storeName) {
    this.__db.d();
    // The statement taken here is handed back through h() in the outer finally block, so it is
    // returned even when the transaction throws.
    final k_2 _stmt = this.__preparedStmtOfUpdateSettings.b();
    // All values are bound before the transaction starts. Nullable text goes through g0 and
    // non-null text through l.
    int _argIndex = 1;
    if (siteSettings == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, siteSettings);
    }
    _argIndex = 2;
    final String _tmp = DateConverter.b(deviceModifiedDate);
    if (_tmp == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (ecomSaleOrderPrefix == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, ecomSaleOrderPrefix);
    }
    _argIndex = 4;
    final String _tmp_1 = DateConverter.b(serverUpdatedTime);
    if (_tmp_1 == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    _stmt.A(_argIndex, pushFlag);
    _argIndex = 6;
    _stmt.A(_argIndex, enableOnlineStore);
    _argIndex = 7;
    if (storeName == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, storeName);
    }
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateSettings.h(_stmt);
    }
  }

  @Override
  public void updateSiteSettings(final String siteSettings) {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfUpdateSiteSettings.b();
    int _argIndex = 1;
    if (siteSettings == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, siteSettings);
    }
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateSiteSettings.h(_stmt);
    }
  }

  @Override
  public LiveData<Integer> observeEnableOnlineStore() {
    // There is no WHERE clause, so only the first row's value is reported.
    final String _sql = "Select enableOnlineStore from EcommSettings";
    final u_2 _statement = u_2.d(_sql, 0);
    return __db.n().e(new String[] {"EcommSettings"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is null when the table is empty or when the first row's column is NULL, so
          // observers must allow for null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public void updateEnableOnlineStore(final int enableOnlineStore) {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfUpdateEnableOnlineStore.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, enableOnlineStore);
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateEnableOnlineStore.h(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfDeleteAll.b();
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void updateOrgId(final long orgId) {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfUpdateOrgId.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, orgId);
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateOrgId.h(_stmt);
    }
  }

  @Override
  public LiveData<String> observeStoreName(final long orgId) {
    final String _sql = "SELECT storeName FROM EcommSettings WHERE orgId = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    return __db.n().e(new String[] {"EcommSettings"}, false, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final String _result;
          // The result is null both when no row has this orgId and when the row's storeName is
          // NULL.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int existsByOrgId(final long orgId) {
    // EXISTS always yields one row holding 0 or 1. For example, no matching orgId gives 0 and one
    // or more matches give 1.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM EcommSettings where orgId=?) AS result";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    this.__db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // This fallback of 0 is used only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This is a one-shot query, so the statement is released alongside the cursor.
      _statement.release();
    }
  }
}
