package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of AccountsDao. Sets up the insert, update, delete and statement
 * adapters, and provides query and write methods that operate on accounts.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountsEntity> __insertionAdapterOfAccountsEntity;

  private final EntityDeletionOrUpdateAdapter<AccountsEntity> __updateAdapterOfAccountsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePushFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * Every adapter and shared statement is built once here. Each statement's SQL is compiled when
   * it is first used and then reused across calls.
   */
  public AccountsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountsEntity = new EntityInsertionAdapter<AccountsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an accountId of 0 into NULL, so an entity whose id is still 0 is not
        // stored under a key of 0. INSERT OR REPLACE means a row that clashes on the key or on a
        // unique column is deleted and replaced by this one, and the insert does not fail.
        return "INSERT OR REPLACE INTO `AccountsEntity` (`accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountsEntity value) {
        // Bind indexes follow the column order in createQuery. Adding or moving a column means
        // renumbering every bind below it.
        stmt.bindLong(1, value.getAccountId());
        if (value.getNameOfAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameOfAccount());
        }
        stmt.bindLong(3, value.getAccountType());
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyFKOtherTable() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKOtherTable());
        }
        if (value.getUniqueKeyOfAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOfAccount());
        }
        stmt.bindLong(7, value.getDefaultAccount());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp;
        // The two date columns use different converters, and the readers below parse each column
        // with the same converter it was written with. A change to either format must be made on
        // both the write and the read side.
        _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2;
        // Stored as 1 or 0. The readers treat any non-zero value as true.
        _tmp_2 = value.isDefaultAccountFlag() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getSystemAccountKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSystemAccountKey());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNarration());
        }
      }
    };
    this.__updateAdapterOfAccountsEntity = new EntityDeletionOrUpdateAdapter<AccountsEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on accountId, which is bound twice: once among the SET values and
        // again, at index 15, for the WHERE. An entity whose accountId matches no row changes
        // nothing and raises no error. OR ABORT makes a constraint clash throw instead of
        // replacing rows.
        return "UPDATE OR ABORT `AccountsEntity` SET `accountId` = ?,`nameOfAccount` = ?,`accountType` = ?,`orgId` = ?,`uniqueKeyFKOtherTable` = ?,`uniqueKeyOfAccount` = ?,`defaultAccount` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`isDefaultAccountFlag` = ?,`systemAccountKey` = ?,`narration` = ? WHERE `accountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountsEntity value) {
        stmt.bindLong(1, value.getAccountId());
        if (value.getNameOfAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameOfAccount());
        }
        stmt.bindLong(3, value.getAccountType());
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyFKOtherTable() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKOtherTable());
        }
        if (value.getUniqueKeyOfAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOfAccount());
        }
        stmt.bindLong(7, value.getDefaultAccount());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp;
        _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isDefaultAccountFlag() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getSystemAccountKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSystemAccountKey());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNarration());
        }
        // This is the WHERE value, so it must stay the last binding, after the fourteen SET values
        // in column order.
        stmt.bindLong(15, value.getAccountId());
      }
    };
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AccountsEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePushFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only pushFlag changes; serverModifiedDate and every other column keep their values.
        final String _query = "UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 are filled in. Rows that already carry an id are left
        // alone, so calling this again with a different id does not move accounts assigned
        // earlier.
        final String _query = "UPDATE AccountsEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AccountsEntity account) {
    // Room fails fast here if a suspending transaction is active, because a blocking call made
    // then could deadlock.
    __db.assertNotSuspendingTransaction();
    // If setTransactionSuccessful is not reached, endTransaction rolls back. An exception from the
    // insert then leaves the table unchanged and propagates to the caller.
    __db.beginTransaction();
    try {
      // The row id of the row just inserted, or of the row that replaced a clashing one.
      final long _result = __insertionAdapterOfAccountsEntity.insertAndReturnId(account);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<AccountsEntity> account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so if any one fails, none are kept. The ids come
      // back in list order.
      final long[] _result = __insertionAdapterOfAccountsEntity.insertAndReturnIdsArray(account);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AccountsEntity account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no matching accountId is not an error; nothing changes.
      __updateAdapterOfAccountsEntity.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAccount(final String uniqueKeyOfAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    int _argIndex = 1;
    // A null key matches no row for the same reason, so nothing is deleted and 0 is returned.
    if (uniqueKeyOfAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.beginTransaction();
    try {
      // The number of rows removed. It is 0 when the key matches nothing, and it can exceed 1
      // unless uniqueKeyOfAccount is unique in the schema.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the next call
      // can reuse the compiled statement.
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 and stores serverModifiedDate on rows whose uniqueKeyOfAccount equals
   * uniqueKeyOfTransaction. The other columns are kept as they are.
   */
  @Override
  public void updateAccountSyncStatus(final String uniqueKeyOfTransaction,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = DateConverterYMD.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null key matches no row, so the call then changes nothing, and being void it gives no sign
    // of that.
    if (uniqueKeyOfTransaction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOfTransaction);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccountSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updatePushFlag(final String uniqueKeyOfTransaction) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushFlag.acquire();
    int _argIndex = 1;
    // A null key binds NULL and so updates nothing.
    if (uniqueKeyOfTransaction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOfTransaction);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePushFlag.release(_stmt);
    }
  }

  /**
   * Gives organisationId to accounts that have none yet (orgId 0). It returns nothing, so callers
   * cannot tell how many rows changed.
   */
  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public AccountsEntity getAccountsEntity(final String organisationKey) {
    // The filter is on uniqueKeyFKOtherTable, not on the account's own uniqueKeyOfAccount.
    final String _sql = " SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organisationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organisationKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if SELECT * no longer yields one of these columns.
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
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // Only the first matching row is read. With no ORDER BY, which of several matching rows
      // comes first is not defined. No match, or a null key, gives null.
      if(_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        // Through Android's SQLite cursor, a NULL in an integer column reads as 0 and a NULL in a
        // text column reads as null.
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // Any non-zero value counts as true, not only 1.
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so they are returned even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountsEntity getAllClientAccountsEntity(final String organisationKey) {
    final String _sql = " SELECT * FROM AccountsEntity  WHERE uniqueKeyFKOtherTable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organisationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organisationKey);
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
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // This uses the same filter and mapping as getAccountsEntity, and it likewise returns at
      // most one entity: the first row SQLite yields, or null.
      if(_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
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
  public List<AccountsEntity> getAccountList(final long organisationId) {
    // Rows are sorted by accountType only, so accounts of the same type come back in no defined
    // order. No match gives an empty list, never null.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? ORDER BY accountType ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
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
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // getCount only sizes the list up front; the loop decides how many items are added.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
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
  public int getAccountRecordCount(final int isDefaultAccount) {
    // Counts by the integer defaultAccount column, not by isDefaultAccountFlag.
    final String _sql = "SELECT COUNT(*) FROM AccountsEntity WHERE defaultAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isDefaultAccount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch is only a guard for an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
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
  public int getSystemAccountRecordCount(final String systemAccountKey) {
    final String _sql = "SELECT COUNT(*) FROM AccountsEntity WHERE systemAccountKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and = NULL is never true in SQL. The count is then 0, even if
    // some rows hold a NULL systemAccountKey.
    if (systemAccountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemAccountKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
