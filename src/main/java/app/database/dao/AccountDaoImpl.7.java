package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is the AccountDao implementation over a RoomDatabase. Every entity read fills all
 * AccountsEntity fields from one row: text columns keep NULL as null, and integer columns read
 * NULL as 0.
 */
public final class AccountDaoImpl implements AccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountsEntity> __insertionAdapterOfAccountsEntity;

  /**
   * This is a shared compiled statement reused across calls. Each acquire must be paired with a
   * release, or the statement stays held.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFlags;

  private final SharedSQLiteStatement __secondSharedStatement;

  private final SharedSQLiteStatement __thirdSharedStatement;

  private final SharedSQLiteStatement __fourthSharedStatement;

  private final SharedSQLiteStatement __fifthSharedStatement;

  private final SharedSQLiteStatement __sixthSharedStatement;

  @Override
  public AccountsEntity findOneByName(final String name, final long orgId) {
    // The name argument is compared with uniqueKeyFKOtherTable, not with nameOfAccount. A null
    // name binds NULL, "= NULL" is never true, and the method then returns null.
    final String _sql = " SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // This throws when called from inside a suspending transaction, because this query blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // The final null argument passes no cancellation signal, so once started the query cannot be
    // cancelled from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a rename in AccountsEntity fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // Only the first row is mapped when several match; no row gives null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _result.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        // The date is stored as text and converted by DeviceDateConverter. The string is null when
        // the column is NULL, and the converter receives it as is.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        // The server date uses a different converter from the device date, so the two columns are
        // not interchangeable in storage format.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // Any nonzero stored value maps to true, and NULL reads as 0 and therefore false.
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release the pooled statement
      // may be rebound by another query, so it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AccountsEntity>> observeByIds(final long orgId, final List<Integer> name) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // A null list still needs one placeholder, bound to NULL below, and accountType IN (NULL)
    // matches no row, so the result is empty. An empty list gives zero placeholders and an empty
    // IN list. Example: a list of 3 yields "IN (?,?,?)" and 4 arguments in total.
    final int _inputSize = name == null ? 1 : name.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are ordered by accountType descending, then nameOfAccount ascending. findByIds uses
    // ascending accountType alone.
    _stringBuilder.append(") ORDER BY accountType DESC, nameOfAccount ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The list values take indexes 2 and up because index 1 is orgId. A null element binds NULL,
    // which never equals any accountType, so it adds no rows.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : name) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The query runs on each invalidation of the AccountsEntity table, not at this point, so the
    // thread check used by the blocking methods is absent here. Writes to other tables do not
    // refresh the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        // This reuses the same bound statement on every run. Only the cursor is closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          // The list is presized to the row count. It is never null, and it is empty when nothing
          // matches.
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item_1.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
              _tmpNameOfAccount = null;
            } else {
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            }
            _item_1.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item_1.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
              _tmpUniqueKeyFKOtherTable = null;
            } else {
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            }
            _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _item_1.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _item_1.setIsDefault(_tmpIsDefault);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
            _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
              _tmpSystemAccountKey = null;
            } else {
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            }
            _item_1.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each call,
      // because the LiveData reruns call() on every invalidation of AccountsEntity and needs the
      // same bound statement each time. Releasing it in the finally below would hand a pooled,
      // rebound statement to the next run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AccountsEntity> findAllByCode(final String name, final long orgId) {
    // COLLATE NOCASE makes the name match ignore case, but it folds only ASCII letters. No ORDER
    // BY is given, so the row order is whatever SQLite returns. A null name binds NULL and yields
    // an empty list.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND nameOfAccount = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The statement is bound before this call, and both the cursor and the statement are released
    // in the finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountsEntity> findByYearAndFlag(final long orgId, final int value) {
    // The columns are read by the fixed positions 0 to 14 assigned below, not by name, so
    // reordering, adding or removing a column in this select list silently shifts every field.
    // Because the WHERE clause tests TAE.taxType, accounts with no matching TaxAccountEntity row
    // are dropped. An account linked to several matching TaxAccountEntity rows appears once per
    // row.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.narration, AE.isDefaultAccountFlag, AE.orgId, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The binding order follows the placeholders: value fills taxType first and orgId second, the
    // reverse of the parameter order.
    _statement.bindLong(_argIndex, value);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These positions mirror the select list above: nameOfAccount is 0, isDefault is 14.
      final int _cursorIndexOfNameOfAccount = 0;
      final int _cursorIndexOfSystemAccountKey = 1;
      final int _cursorIndexOfEnable = 2;
      final int _cursorIndexOfNarration = 3;
      final int _cursorIndexOfIsDefaultAccountFlag = 4;
      final int _cursorIndexOfOrgId = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfUniqueKeyOfAccount = 7;
      final int _cursorIndexOfDeviceCreateDate = 8;
      final int _cursorIndexOfServerModifiedDate = 9;
      final int _cursorIndexOfPushFlag = 10;
      final int _cursorIndexOfAccountId = 11;
      final int _cursorIndexOfUniqueKeyFKOtherTable = 12;
      final int _cursorIndexOfDefaultAccount = 13;
      final int _cursorIndexOfIsDefault = 14;
      // Rows are mapped in SQLite's order, because the query has no ORDER BY.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // A nonzero value maps to true, and a NULL value reads as 0.
        _tmpIsDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountsEntity> findAllByYear(final long orgId) {
    // Only orgId filters the rows. They are ordered by accountType ascending, and ties keep
    // SQLite's order.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? ORDER BY accountType ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findCodeById(final long orgId, final String key) {
    final String _sql = "SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE orgId = ? AND systemAccountKey= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null comes back both when no row matches and when the matching row stores NULL, so callers
      // cannot tell the two apart. With several matches only the first row's key is returned.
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
  public List<AccountsEntity> findByIds(final long orgId, final List<Integer> name) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // A null list still needs one placeholder, bound to NULL below, so the result is empty.
    // Example: a list of 2 yields "IN (?,?)" and an argument count of 3.
    final int _inputSize = name == null ? 1 : name.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are ordered by accountType ascending only, so equal types keep SQLite's order.
    _stringBuilder.append(") ORDER BY accountType ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The list values start at index 2 after orgId. A null element binds NULL and matches nothing.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : name) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The thread check comes after binding and before the query, the same as in the other blocking
    // reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item_1;
        _item_1 = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item_1.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item_1.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item_1.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binding order is previous, pushFlag, key. The positions must match the placeholder order in
   * the SQL held by __preparedStmtOfUpdateFlags, not the order of the parameters.
   */
  @Override
  public void updateFlags(final String key, final int pushFlag, final int previous) {
    __db.assertNotSuspendingTransaction();
    // This acquires the single shared update statement. It must be released below before another
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlags.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, previous);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // Binding happens before the transaction opens. The outer finally returns the shared statement
    // even if beginTransaction or the update throws, so later callers can acquire it again.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The update is committed only if executeUpdateDelete returns without throwing. Otherwise
        // endTransaction rolls it back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFlags.release(_stmt);
    }
  }
}
