package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO backed by the AccountsEntity table. Every read maps all fourteen columns into a new
 * AccountsEntity, so a column added to the entity has to be mapped in each method here.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;



  /**
   * Blocking lookup of one account by organisation and account type. Returns null when none exists
   * and must not be called on a thread that holds a suspending transaction.
   */
  @Override
  public AccountsEntity getAccountEntityByAccountType(long orgId, int accountType) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    // A blocking query is refused while a suspending transaction is open on this thread, which
    // keeps this call from deadlocking against it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is resolved by name before any row is read, so renaming or dropping a column
      // in AccountsEntity makes this throw, even when the cursor is empty.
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
      final AccountsEntity _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows match, which one
      // comes back is not defined. No match returns null.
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
        // Each date column is read with its own converter: deviceCreateDate with
        // DateConverterYMDHSMS and serverModifiedDate with DateConverterSync. Keep that pairing in
        // line with how the columns are written, or parsing will not round-trip.
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        final int _tmp;
        // The column is named isDefaultAccountFlag and stored as an integer. Any non-zero value
        // reads as true, so 2 is also true.
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _result.setDefaultAccountFlag(_tmp != 0);
        _result.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement is released even when mapping throws. The
      // statement must not be used after release, because the pool may hand it to another query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup by organisation and system account key, with the same null-on-miss and
   * first-row rules as the type lookup.
   */
  @Override
  public AccountsEntity getAccountEntityBySystemAccount(long orgId, String systemAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND systemAccountKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key is bound as NULL, and "systemAccountKey = NULL" is never true, so a null argument
    // always returns null.
    if (systemAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemAccount);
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
      final AccountsEntity _result;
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
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _result.setDefaultAccountFlag(_tmp != 0);
        _result.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of an organisation's accounts whose type is in the given list. The argument
   * list is bound once, so later changes to it have no effect on the LiveData.
   */
  @Override
  public LiveData<List<AccountsEntity>> getAccountEntityByAccountTypeLiveData(long orgId,
      List<Integer> accountType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // A null list throws here before any SQL is built. An empty list produces "IN ()", which
    // SQLite accepts and which matches no rows.
    final int _inputSize = accountType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Higher account types come first, then names A to Z within each type. Callers that group by
    // type may rely on this order.
    _stringBuilder.append(") ORDER BY accountType DESC, nameOfAccount ASC");
    final String _sql = _stringBuilder.toString();
    // Argument slot 1 is orgId and the list fills slots 2 onward. For example, accountType [1, 3,
    // 5] gives "IN (?,?,?)", four arguments, and items bound at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (Integer _item : accountType) {
      // A null item is bound as NULL, but "accountType IN (NULL)" never matches, so null entries
      // only take up a slot.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LiveData re-queries whenever the AccountsEntity table is invalidated; writes to other
    // tables do not refresh it. The false flag means call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        // No assertNotSuspendingTransaction here, unlike the blocking methods, because call() runs
        // when the LiveData refreshes rather than on the caller's thread. The cursor is closed
        // each run, but the statement stays open for the next refresh.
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
          // The list is presized from the row count, so it needs no growth while filling.
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            _item_1.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            _item_1.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item_1.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            _item_1.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _item_1.setDefaultAccountFlag(_tmp != 0);
            _item_1.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each query,
      // because the LiveData re-runs call() on every invalidation and needs the bound statement to
      // stay valid for its whole lifetime.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of the list query above. It builds the same SQL and ordering but releases the
   * statement as soon as the rows are read.
   */
  @Override
  public List<AccountsEntity> getAccountEntityByAccountType(long orgId, List<Integer> accountType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    final int _inputSize = accountType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY accountType DESC, nameOfAccount ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (Integer _item : accountType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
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
        final AccountsEntity _item_1;
        _item_1 = new AccountsEntity();
        _item_1.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _item_1.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item_1.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _item_1.setDefaultAccountFlag(_tmp != 0);
        _item_1.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable single account for an organisation and type. It emits null while no row matches and
   * re-emits after any write to AccountsEntity, even one that leaves this row unchanged.
   */
  @Override
  public LiveData<AccountsEntity> getAccountEntityByTypeLiveData(long orgId, int accountType) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    // The statement captured here is shared by every refresh of this LiveData, so it is bound once
    // above and never rebound.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<AccountsEntity>() {
      @Override
      public AccountsEntity call() throws Exception {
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
          final AccountsEntity _result;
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
            _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _result.setDefaultAccountFlag(_tmp != 0);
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
        _statement.release();
      }
    });
  }

}
