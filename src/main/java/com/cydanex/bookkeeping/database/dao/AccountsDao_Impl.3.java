package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is a Room DAO over the AccountsEntity table. Every query filters by orgId, so rows from
 * other organisations are never returned. The list methods run synchronously on the calling
 * thread.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  /**
   * The value is observable and re-queries after any write to AccountsEntity. It binds orgId first
   * and the key second, matching the placeholder order.
   */
  @Override
  public LiveData<AccountsEntity> getAccountBySystemAccountLiveData(long orgId,
      String systemAccountKey) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND systemAccountKey = ? ";
    // The argument count 2 must equal the number of placeholders in the SQL, and binding indices
    // start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key is bound as SQL NULL, and "systemAccountKey = NULL" is never true in SQL. So a
    // null argument yields no row rather than the rows whose key is null.
    if (systemAccountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemAccountKey);
    }
    // The bindings above are made once and reused on every re-run, so the statement is released
    // only in finalize below rather than after the first query. The callable runs again each time
    // the AccountsEntity table is invalidated. Passing false means it is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<AccountsEntity>() {
      @Override
      public AccountsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so a renamed or dropped column fails here with
          // an exception at query time, not at compile time.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          // The column is named isDefaultAccountFlag while the setter is setDefaultAccountFlag.
          // Renaming either side breaks the mapping.
          final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final AccountsEntity _result;
          // Only the first matching row is mapped, even if several rows share the same orgId and
          // key. With no match, the LiveData emits null, so observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new AccountsEntity();
            _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            _result.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreateDate;
            // deviceCreateDate and serverModifiedDate go through different converters. Each column
            // must keep its own converter, or the stored text will be parsed with the wrong
            // format.
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _result.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _result.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpDefaultAccountFlag;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            // The flag is stored as an integer, and any non-zero value reads as true. For example,
            // 1 or 2 give true, and only 0 gives false.
            _tmpDefaultAccountFlag = _tmp != 0;
            _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
            _result.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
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
        // Release happens only when the callable is collected, because releasing earlier would
        // hand a pooled statement back to Room while the LiveData can still re-query with it.
        _statement.release();
      }
    });
  }

  /**
   * This returns all accounts of one organisation with the given system key, in the order SQLite
   * yields them, since there is no ORDER BY.
   */
  @Override
  public List<AccountsEntity> getAccountsEntityBySystemAccount(long orgId,
      final String systemAccountKey) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND systemAccountKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key binds NULL, which equality never matches, so the result is an empty list, not the
    // rows whose key is null.
    if (systemAccountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemAccountKey);
    }
    // Blocking reads are refused while a suspending transaction is open on this database, so this
    // method must not be called from inside one.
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // Capacity comes from the row count, so the list is never resized. No match gives an empty
      // list, never null.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This returns all accounts of one organisation with the given type, in unspecified order.
   */
  @Override
  public List<AccountsEntity> getAccountsEntityByAccountType(long orgId, final int accountType) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The int type is widened to long for binding, so every int value is kept exactly.
    _statement.bindLong(_argIndex, accountType);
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, this filters only by orgId and accountType, and the ordering is by system
   * key descending.
   */
  @Override
  public List<AccountsEntity> getSalesReturnAccountsEntityAccountType(long orgId,
      final int accountType) {
    // In SQLite, NULLs sort lowest, so with DESC the accounts that have no systemAccountKey come
    // after all keyed ones.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? ORDER BY systemAccountKey DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This returns accounts of one type whose system key differs from the given one, including
   * keyless accounts, oldest stored creation text first.
   */
  @Override
  public List<AccountsEntity> getOtherChargeAccountsEntityByAccountType(long orgId,
      final int accountType, final String systemAccountKey) {
    // The explicit "is null" branch is needed because "!= ?" is never true for a NULL column, so
    // without it accounts with no system key would be dropped. If the argument itself is null, "!=
    // NULL" matches nothing, leaving only the rows whose key is null. The ordering uses the stored
    // text of deviceCreateDate.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? AND ( systemAccountKey !=? OR (systemAccountKey is null )) ORDER BY deviceCreateDate ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    if (systemAccountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemAccountKey);
    }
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
