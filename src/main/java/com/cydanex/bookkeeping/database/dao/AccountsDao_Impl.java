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
import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountOpeningEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AccountsDao. Sets up the insert, update, delete and statement
 * adapters, and provides query and write methods that operate on accounts.
 */
@SuppressWarnings("unchecked")
public final class AccountsDao_Impl implements AccountsDao {
  /**
   * Every query in this class runs through this database. The LiveData query also registers with
   * its invalidation tracker.
   */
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
    _tmp = DateConverterSync.toStringDate(serverModifiedDate);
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





  /*
   * Room DAO backed by the AccountsEntity table. Every read maps all fourteen columns into a new
   * AccountsEntity, so a column added to the entity has to be mapped in each method here.
   */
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


  /*
   * This is a Room DAO over the AccountsEntity table. Every query filters by orgId, so rows from
   * other organisations are never returned. The list methods run synchronously on the calling
   * thread.
   */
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


  // Room DAO implementation for accounts. These query methods read account rows from the database
  // and map them to AccountsEntity objects.
  /**
   * Returns an observable list of one organisation's accounts of one account type. The query does
   * not run here. It runs when the LiveData is observed and again whenever the AccountsEntity
   * table is invalidated, so observers see inserts, updates and deletes without polling. Rows come
   * back in no declared order.
   */
  @Override
  public LiveData<List<AccountsEntity>> getLiveAccountsListByAccountType(final long orgId, final int accountType) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ?";
    // The statement is acquired once and reused for every re-run of the callable below. For that
    // reason it is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    // The table array lists every table whose changes trigger a re-query, so a query that reads
    // another table would need that table added here. The false flag means the re-query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement. The finally block closes it,
        // so repeated invalidations do not leave cursors open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than once per row. A renamed
          // or dropped column makes this throw before any row is read.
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
          // The column is named isDefaultAccountFlag while the setter is setDefaultAccountFlag, so
          // renaming one side means updating this lookup too.
          final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          // The list is presized to the row count so it does not regrow. A query with no matching
          // rows yields an empty list, never null.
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
            // The device creation date and the server modification date are stored as text and
            // each is parsed by its own converter. Swapping the converters would misread the
            // value.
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
            // The flag is stored as an integer, and any non-zero value reads as true. For example,
            // 1 maps to true and 0 maps to false.
            final boolean _tmpDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _tmpDefaultAccountFlag = _tmp_2 != 0;
            _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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
        }
      }

      // The statement goes back to Room's pool only when the callable is garbage collected,
      // because the LiveData may re-run the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Looks up one account by the key that links it to a row of another table. The match uses LIKE,
   * so percent and underscore characters in the key act as wildcards and ASCII letters compare
   * case-insensitively. When several rows match, only the first one the cursor returns is mapped.
   * Returns null when nothing matches, which includes a null key, because a comparison with NULL
   * is never true.
   */
  @Override
  public AccountsEntity getAccountsEntityByClientId(final String uniqueKeyFK) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFK);
    }
    // Throws if called from inside a suspending transaction, where this blocking query could not
    // use that transaction's connection.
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
      // Only the first row is read, and an empty result leaves the result null.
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
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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


  /**
   * Returns every account of one organisation whose type equals either of the two given types, in
   * no declared order. Passing the same type twice is allowed and still lists each row once.
   */
  @Override
  public List<AccountsEntity> getBankAndCashEntity(final long orgId, final int bankTypeOne,
      final int bankTypeTwo) {
    // The parentheses keep the OR inside the orgId filter. Without them, rows of bankTypeTwo from
    // every organisation would match.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND (accountType =? OR accountType =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bankTypeOne);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bankTypeTwo);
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
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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


  /**
   * Looks up one account by its own unique key using an exact match, with no wildcards. Returns
   * null when no row matches or when the key is null, since NULL never compares equal. If more
   * than one row carries the key, only the first row returned is mapped.
   */
  @Override
  public AccountsEntity getAccountEntityByAccountUniqueKey(final String accountUniqueKey) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountUniqueKey);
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
      // An empty result leaves the result null instead of throwing.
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
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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


  /**
   * Returns the accounts of one organisation whose type is in the given list, sorted by type in
   * ascending order. Rows that share a type come back in no defined order. Duplicate types in the
   * list still return each row once. The list must not be null, since its size is read to build
   * the SQL.
   */
  @Override
  public List<AccountsEntity> getAccountListByType(final long orgId, final List<Integer> accountTypeList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // The SQL is built per call because the number of placeholders depends on the list size. For
    // example, a list of three types gives "IN (?,?,?)" and four bound arguments: orgId at index 1
    // and the types at 2, 3 and 4.
    final int _inputSize = accountTypeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY accountType ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written above: one for orgId plus
    // one per list element.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (Integer _item : accountTypeList) {
      // A null element binds NULL, which matches no row inside the IN list, so it adds nothing to
      // the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Indexes advance in list order, so each element lands on the placeholder written for it.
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
      // The list is presized to the row count. When nothing matches, the caller gets an empty
      // list, not null.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item_1;
        _item_1 = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _item_1.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item_1.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<AccountOpeningEntity> getAllAccountOpeningList(long orgId) {
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.accountType, AE.accountId , AE.defaultAccount, AE.orgId, AE.deviceCreateDate, AE.serverModifiedDate, AE.uniqueKeyFKOtherTable, OBE.openingBalance , OBE.crDrType" +
            " FROM AccountsEntity AS AE  LEFT JOIN OpeningBalanceEntity AS OBE" +
            " ON AE.uniqueKeyOfAccount == OBE.uniqueKeyAccountEntity WHERE AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final List<AccountOpeningEntity> _result = new ArrayList<AccountOpeningEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountOpeningEntity _item;
        _item = new AccountOpeningEntity();
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public AccountsEntity getAccuntByClientUniqueKey(String uniqueKeyFKOtherTable) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKOtherTable == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKOtherTable);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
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
  public AccountsEntity getAccountByAccountUniqueKey(String uniqueKeyOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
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
  public AccountsEntity getAccountEntityByUniqueKey(String uniqueKeyOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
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
  public List<AccountsEntity> getAccountEntityByUniqueKey(List<String> uniqueKeys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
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
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item_1.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room DAO implementation that answers tax-account lookups by joining AccountsEntity to
   * TaxAccountEntity on the account's unique key. Every method blocks until the whole result has
   * been read and returns a fully built list, never a live cursor.
   */
  /**
   * Returns the accounts of one organisation that have a tax link of the given taxType. The list
   * is empty when nothing matches, never null.
   */
  @Override
  public List<AccountsEntity> getTaxList(final long orgId, final int taxType) {
    // The WHERE clause tests TAE.taxType, so accounts with no tax row are dropped even though the
    // join is LEFT. An account linked to several matching tax rows appears once per row. There is
    // no ORDER BY, so row order is whatever SQLite yields.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.nameOfAccount, AE.isDefaultAccountFlag, AE.enable, AE.orgId, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId,AE.narration, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ?";
    // The argument count passed to acquire must equal the number of "?" placeholders in the SQL
    // (two here), or binding past it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1 in the order they appear in the SQL, so taxType takes slot
    // 1 and orgId slot 2. Swapping them compares each value against the other column.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned rather than copying it into memory first, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The try starts right after the cursor opens, so a failed column lookup or conversion still
    // closes the cursor and releases the statement.
    try {
      // Each index is resolved once, before the loop, and throws if the name is absent from the
      // SELECT list. Any field read below must therefore also be selected in the SQL.
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNameOfAccount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // Sized from the row count up front. With zero rows the loop never runs and an empty list is
      // returned.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only the selected columns are copied in. Any other AccountsEntity field keeps whatever
        // the no-argument constructor gives it.
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNameOfAccount_1;
        _tmpNameOfAccount_1 = _cursor.getString(_cursorIndexOfNameOfAccount_1);
        _item.setNameOfAccount(_tmpNameOfAccount_1);
        // SQLite has no boolean type, so the flag is read as an integer and any nonzero value
        // becomes true, 0 becomes false.
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        // orgId and accountId are read with getLong to keep the full 64-bit value; getInt would
        // truncate ids above 2,147,483,647.
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        // The two date columns are stored as text and go through different converters. Each column
        // must keep its own converter, because text written for one is parsed by that one only.
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Like getTaxList, but also narrowed by the credit flag and limited to tax rows whose
   * isUnclaimedTax is 0.
   */
  @Override
  public List<AccountsEntity> getTaxPurchaseTrueFalseList(final long orgId, final int taxType,
      final boolean isTaxCredit) {
    // isUnclaimedTax = 0 is fixed in the SQL and takes no argument, so unclaimed tax rows are
    // never returned here whatever isTaxCredit is.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.isDefaultAccountFlag, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ? AND TAE.isTaxCredit = ? AND TAE.isUnclaimedTax = 0";
    // Three placeholders: taxType, orgId and isTaxCredit, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    // The boolean is bound as 1 or 0 because SQLite compares it against an integer column; true
    // binds 1, false binds 0.
    final int _tmp;
    _tmp = isTaxCredit ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // An empty match gives an empty list, not null.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        // Any nonzero stored value maps to true.
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_1 != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        // deviceCreateDate and serverModifiedDate use different converters and must not be
        // swapped.
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the accounts of one organisation whose tax link has taxType 1. The type is a literal
   * in the SQL, so only orgId is bound.
   */
  @Override
  public List<AccountsEntity> getSaleTaxAccountList(final long orgId) {
    // Same join and filter as getTaxList with taxType fixed at 1. Changing that literal changes
    // which accounts every caller of this method sees.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.accountType,AE.isDefaultAccountFlag, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = 1 AND AE.orgId = ?";
    // One placeholder, for orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // Zero matching rows yield an empty list.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        // Integer flag converted to boolean: nonzero is true.
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        // Each date column keeps its own converter.
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the accounts of one organisation whose tax link has taxType 2, fixed in the SQL. It is
   * otherwise identical to getSaleTaxAccountList.
   */
  @Override
  public List<AccountsEntity> getPurchaseTaxAccountList(final long orgId) {
    // The literal 2 is the only difference from the query in getSaleTaxAccountList.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.accountType,AE.isDefaultAccountFlag, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = 2 AND AE.orgId = ?";
    // One placeholder, for orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // Zero matching rows yield an empty list.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        // Integer flag converted to boolean: nonzero is true.
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        // Each date column keeps its own converter.
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Same filter as getTaxList (taxType bound first, then orgId), with a different column order in
   * the SELECT. Columns are looked up by name, so that order does not affect the mapping.
   */
  @Override
  public List<AccountsEntity> getTaxByTaxType(final long orgId, final int taxType) {
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.narration, AE.isDefaultAccountFlag, AE.orgId, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ?";
    // Two placeholders: taxType in slot 1, orgId in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      // Indexes come from column names, so reordering the SELECT list needs no change here as long
      // as every name stays present.
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // Zero matching rows yield an empty list.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        // Integer flag converted to boolean: nonzero is true.
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        // Each date column keeps its own converter.
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Reads accounts and their tax links from the Room database. Each query's column names must match
   * the getColumnIndexOrThrow lookups below, or reading the rows throws.
   */
  /**
   * Runs the query synchronously on the calling thread and returns a list, which is empty rather
   * than null when nothing matches.
   */
  @Override
  public List<AccountsEntity> getUnclaimableAccountEntityList() {
    // The WHERE test on TAE makes this act like an inner join. Accounts with no TaxAccountEntity
    // row have null TAE columns, so they are dropped, just like accounts whose link has
    // isUnclaimedTax other than 1.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.isDefaultAccountFlag, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.isUnclaimedTax = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call is made inside a suspending transaction, since it
    // would bypass that transaction's connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      // The capacity is only a size hint taken from the row count. An empty cursor still yields an
      // empty list.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        // Any nonzero stored value counts as true, and a null column reads as 0, so it becomes
        // false.
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final Date _tmpDeviceCreateDate;
        // This column and serverModifiedDate are read with different converters. Each converter
        // must match the format its column is stored in, or the parse gives a wrong or missing
        // date.
        _tmpDeviceCreateDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is released only after the cursor is closed, because the cursor reads
      // through it until then. Both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns one row per account linked to a tax account of the given taxType. Each row carries a
   * signed ledger total and an opening balance. The result is observable and is recomputed when
   * any of the four listed tables change.
   */
  @Override
  public LiveData<List<AccountTaxLedgerEntity>> getSalesTaxList(final int taxType) {
    // In sales, drCrType 2 adds and drCrType 1 subtracts. For example, entries of 100 (type 2) and
    // 30 (type 1) give an amount of 70. Entries with any other drCrType give NULL in the CASE and
    // are skipped by SUM. The opening balances are summed per account inside the subquery before
    // joining. Joining the raw rows would repeat each ledger entry once per opening-balance row
    // and inflate the SUM. With balances of 500 (type 2) and 200 (type 1), accOpeningBalance is
    // 300.
    final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity,  SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount WHEN LEE.drCrType = 1 THEN -(amount) END) AS  amount, OBE.accOpeningBalance  FROM AccountsEntity AS AE INNER JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN LedgerEntryEntity AS LEE ON AE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN (SELECT uniqueKeyAccountEntity, SUM(CASE WHEN openingBalance IS NULL THEN 0 WHEN crDrType IS NULL THEN 1 WHEN crDrType = 2 THEN openingBalance ELSE - openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity GROUP BY uniqueKeyAccountEntity) AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE TAE.taxType = ? GROUP BY AE.uniqueKeyOfAccount";
    // The 1 is the number of ? placeholders. It must change if a parameter is added to the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    // This table list drives re-querying. A table joined in the SQL but left out here would not
    // refresh observers when it changes. The false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","TaxAccountEntity","LedgerEntryEntity","OpeningBalanceEntity"}, false, new Callable<List<AccountTaxLedgerEntity>>() {
      @Override
      public List<AccountTaxLedgerEntity> call() throws Exception {
        // The same bound statement is reused every time the LiveData re-runs this query, so it
        // must not be released inside call().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
          final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
          final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
          final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
          // This alias comes from the SUM expression. An account with no ledger entries gets a
          // NULL amount, which getDouble on Android's SQLite cursor reads as 0.0.
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          // A NULL here comes from an account with no opening-balance rows, and it also reads as
          // 0.0. The value cannot be told apart from a real zero balance.
          final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
          final List<AccountTaxLedgerEntity> _result = new ArrayList<AccountTaxLedgerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTaxLedgerEntity _item;
            _item = new AccountTaxLedgerEntity();
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _item.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _item.setNarration(_tmpNarration);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final Date _tmpDeviceCreateDate;
            // Both dates in this query are parsed with DateConverterYMD, unlike the converters
            // used by getUnclaimableAccountEntityList for the same AccountsEntity columns.
            _tmpDeviceCreateDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _item.setDefaultAccount(_tmpDefaultAccount);
            final boolean _tmpIsTaxCredit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTaxCredit);
            // Stored as an integer, with nonzero meaning true.
            _tmpIsTaxCredit = _tmp != 0;
            _item.setTaxCredit(_tmpIsTaxCredit);
            final boolean _tmpIsUnclaimedTax;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
            _tmpIsUnclaimedTax = _tmp_1 != 0;
            _item.setUnclaimedTax(_tmpIsUnclaimedTax);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item.setTaxType(_tmpTaxType);
            final String _tmpUniqueKeyAccountEntity;
            _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final String _tmpUniqueKeyJoinAccountEntity;
            _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
            _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
            final String _tmpUniqueKeyTaxAccountEntity;
            _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
            _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays alive for later re-runs.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, which happens once
      // the LiveData no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Mirrors getSalesTaxList with the debit and credit signs swapped. Here drCrType 1 adds and
   * drCrType 2 subtracts, in both the ledger sum and the opening balance.
   */
  @Override
  public LiveData<List<AccountTaxLedgerEntity>> getPurchaseTaxList(final int taxType) {
    // For example, entries of 100 (type 1) and 30 (type 2) give an amount of 70. Opening balances
    // of 500 (type 1) and 200 (type 2) give 300. The subquery sums opening balances per account
    // first, so joining ledger entries does not repeat them.
    final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity,  SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount WHEN LEE.drCrType = 2 THEN -(amount) END) AS  amount, OBE.accOpeningBalance FROM AccountsEntity AS AE INNER JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN LedgerEntryEntity AS LEE ON AE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN (SELECT uniqueKeyAccountEntity, SUM(CASE WHEN openingBalance IS NULL THEN 0 WHEN crDrType IS NULL THEN 1 WHEN crDrType = 1 THEN openingBalance ELSE - openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity GROUP BY uniqueKeyAccountEntity) AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE TAE.taxType = ? GROUP BY AE.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    // This table list must stay in step with the tables the SQL reads, so that observers see
    // changes to any of them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","TaxAccountEntity","LedgerEntryEntity","OpeningBalanceEntity"}, false, new Callable<List<AccountTaxLedgerEntity>>() {
      @Override
      public List<AccountTaxLedgerEntity> call() throws Exception {
        // This can run many times on the same bound statement, once for each table invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
          final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
          final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
          final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
          // An account with no ledger entries has a NULL sum here, which is read as 0.0.
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
          final List<AccountTaxLedgerEntity> _result = new ArrayList<AccountTaxLedgerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTaxLedgerEntity _item;
            _item = new AccountTaxLedgerEntity();
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _item.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _item.setNarration(_tmpNarration);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _item.setDefaultAccount(_tmpDefaultAccount);
            final boolean _tmpIsTaxCredit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTaxCredit);
            _tmpIsTaxCredit = _tmp != 0;
            _item.setTaxCredit(_tmpIsTaxCredit);
            final boolean _tmpIsUnclaimedTax;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
            _tmpIsUnclaimedTax = _tmp_1 != 0;
            _item.setUnclaimedTax(_tmpIsUnclaimedTax);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item.setTaxType(_tmpTaxType);
            final String _tmpUniqueKeyAccountEntity;
            _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final String _tmpUniqueKeyJoinAccountEntity;
            _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
            _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
            final String _tmpUniqueKeyTaxAccountEntity;
            _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
            _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because later invalidations query it again.
          _cursor.close();
        }
      }

      // Releasing happens only here, once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /*
   * Room data access for accounts joined with their tax settings. Each query reads AccountsEntity
   * left-joined to TaxAccountEntity on uniqueKeyOfAccount and maps every row into a
   * TaxAccountDetailEntity, one item per account.
   */
  /**
   * Observable list of the organisation's accounts whose accountType is 8, with their tax
   * columns. The query is re-run whenever AccountsEntity or TaxAccountEntity changes.
   */
  public LiveData<List<TaxAccountDetailEntity>> getTaxAccountDetailList(long orgId) {
      // The LEFT JOIN keeps an accountType 8 account even when it has no TaxAccountEntity row.
      // Its TAE columns then come back as SQL NULL. GROUP BY collapses several tax rows for one
      // account into a single row, and SQLite takes the TAE values for that row from one of the
      // grouped rows without a fixed choice. Because of the grouping, the taxType sort key only
      // orders accounts that share the same name.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE " +
              "LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity " +
              "WHERE AE.orgId = ? AND AE.accountType = 8 GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
      // The second argument is the number of ? placeholders in the SQL. It must stay equal to
      // the count there, which is 1 in this query.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Placeholders are numbered from 1, not 0.
      _statement.bindLong(_argIndex, orgId);
      // The table names listed here decide which writes trigger a re-query. A table added to the
      // SQL but left out of this list would not refresh observers. The false flag means the
      // query is not wrapped in a transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity", "TaxAccountEntity"}, false, new Callable<List<TaxAccountDetailEntity>>() {
          @Override
          public List<TaxAccountDetailEntity> call() throws Exception {
              // Runs on each (re)evaluation of the LiveData. The bound statement is reused every
              // time, so its arguments must not be rebound here.
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                  // Column positions are looked up by name once, before the loop. A column
                  // renamed or dropped in the SELECT makes this throw before any row is read,
                  // and it does not yield a partial list.
                  final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
                  final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                  final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                  final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
                  final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                  final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
                  final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
                  final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                  final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                  final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
                  final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
                  final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
                  final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
                  final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                  final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
                  final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
                  final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
                  final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
                  final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
                  final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
                  final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
                  // The list is presized to the row count. With no matching rows it stays empty,
                  // and null is never returned.
                  final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                  // Row order is the SQL ORDER BY order, and each row becomes a new item.
                  while (_cursor.moveToNext()) {
                      final TaxAccountDetailEntity _item;
                      _item = new TaxAccountDetailEntity();
                      final String _tmpNameOfAccount;
                      // Text columns may be null, for example for a TAE column on an account
                      // with no tax row. The null is passed to the setter unchanged.
                      _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                      _item.setEnable(_tmpEnable);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                      _item.setOrgId(_tmpOrgId);
                      final String _tmpNarration;
                      _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      _item.setNarration(_tmpNarration);
                      final int _tmpAccountType;
                      _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
                      _item.setAccountType(_tmpAccountType);
                      final String _tmpUniqueKeyOfAccount;
                      _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final Date _tmpDeviceCreateDate;
                      final String _tmp;
                      // Dates are stored as text and turned into Date by DateConverterYMD.
                      // Whatever it returns for a null or malformed string is what the item
                      // receives.
                      _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
                      _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                      final Date _tmpServerModifiedDate;
                      final String _tmp_1;
                      _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
                      _item.setServerModifiedDate(_tmpServerModifiedDate);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                      _item.setPushFlag(_tmpPushFlag);
                      final String _tmpUniqueKeyFKOtherTable;
                      _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      final int _tmpDefaultAccount;
                      _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
                      _item.setDefaultAccount(_tmpDefaultAccount);
                      // Booleans are stored as integers: 0 maps to false and any other value
                      // maps to true, so 1 and 2 both give true. A NULL tax column, from an
                      // account with no tax row, is read as 0 by SQLite cursors and so becomes
                      // false.
                      final boolean _tmpIsTaxCredit;
                      final int _tmp_2;
                      _tmp_2 = _cursor.getInt(_cursorIndexOfIsTaxCredit);
                      _tmpIsTaxCredit = _tmp_2 != 0;
                      _item.setTaxCredit(_tmpIsTaxCredit);
                      final boolean _tmpIsUnclaimedTax;
                      final int _tmp_3;
                      _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
                      _tmpIsUnclaimedTax = _tmp_3 != 0;
                      _item.setUnclaimedTax(_tmpIsUnclaimedTax);
                      final int _tmpTaxType;
                      _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                      _item.setTaxType(_tmpTaxType);
                      final String _tmpDefaultTaxes;
                      _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
                      _item.setDefaultTaxes(_tmpDefaultTaxes);
                      final String _tmpUniqueKeyAccountEntity;
                      _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                      _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                      final String _tmpUniqueKeyJoinAccountEntity;
                      _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                      _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                      final String _tmpUniqueKeyTaxAccountEntity;
                      _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                      _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                      final boolean _tmpIsInitiallyChecked;
                      final int _tmp_4;
                      _tmp_4 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
                      _tmpIsInitiallyChecked = _tmp_4 != 0;
                      _item.setInitiallyChecked(_tmpIsInitiallyChecked);
                      final int _tmpTaxApplicableOn;
                      _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
                      _item.setTaxApplicableOn(_tmpTaxApplicableOn);
                      final int _tmpTaxInclExcl;
                      _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
                      _item.setTaxInclExcl(_tmpTaxInclExcl);
                      // Each row becomes exactly one item; no rows are merged or filtered after
                      // the SQL.
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  // Closing in finally frees the cursor even when a column lookup or a converter
                  // throws.
                  _cursor.close();
              }
          }

          // The statement is released only when the callable is collected, not after each call.
          // The LiveData can re-run call() many times on the same bound statement.
          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }


  /**
   * Blocking one-shot read of the organisation's accounts whose tax row has the given taxType.
   * It must run off the main thread.
   */
  public List<TaxAccountDetailEntity> getTaxTypeDetailList(long orgId, int taxType) {
      // The taxType condition in WHERE is on the joined table. Accounts with no TaxAccountEntity
      // row have a NULL taxType there, so they never match and drop out despite the LEFT JOIN.
      // The result is not limited by accountType.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE " +
              "LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity " +
              "WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
      // Two placeholders, numbered in the order they appear in the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // Binding order follows the SQL, not the Java parameter order. taxType goes in slot 1 and
      // orgId in slot 2. Swapping them would give no error and would silently filter on the
      // wrong values.
      _statement.bindLong(_argIndex, taxType);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      // Room throws here if the call is made inside a suspending (coroutine) transaction, where
      // a blocking query is not allowed.
      __db.assertNotSuspendingTransaction();
      // No cancellation signal is passed, so the query runs to completion once started.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Same name-based column mapping as the LiveData query above. Both methods must be
          // changed together with the SELECT list.
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
          final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
          final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
          final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
          final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
          final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
          final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
          final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
          final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final TaxAccountDetailEntity _item;
              _item = new TaxAccountDetailEntity();
              final String _tmpNameOfAccount;
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              _item.setNameOfAccount(_tmpNameOfAccount);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item.setEnable(_tmpEnable);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item.setNarration(_tmpNarration);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item.setAccountType(_tmpAccountType);
              final String _tmpUniqueKeyOfAccount;
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              final Date _tmpDeviceCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final String _tmpUniqueKeyFKOtherTable;
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item.setDefaultAccount(_tmpDefaultAccount);
              final boolean _tmpIsTaxCredit;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTaxCredit);
              _tmpIsTaxCredit = _tmp_2 != 0;
              _item.setTaxCredit(_tmpIsTaxCredit);
              final boolean _tmpIsUnclaimedTax;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
              _tmpIsUnclaimedTax = _tmp_3 != 0;
              _item.setUnclaimedTax(_tmpIsUnclaimedTax);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _item.setTaxType(_tmpTaxType);
              final String _tmpDefaultTaxes;
              _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
              _item.setDefaultTaxes(_tmpDefaultTaxes);
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
              final String _tmpUniqueKeyJoinAccountEntity;
              _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
              _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
              final String _tmpUniqueKeyTaxAccountEntity;
              _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
              _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
              final boolean _tmpIsInitiallyChecked;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
              _tmpIsInitiallyChecked = _tmp_4 != 0;
              _item.setInitiallyChecked(_tmpIsInitiallyChecked);
              final int _tmpTaxApplicableOn;
              _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
              _item.setTaxApplicableOn(_tmpTaxApplicableOn);
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item.setTaxInclExcl(_tmpTaxInclExcl);
              _result.add(_item);
          }
          return _result;
      } finally {
          // The cursor is closed before the statement is released. This statement is used once,
          // so it is returned to Room's pool right away, unlike the LiveData variants.
          _cursor.close();
          _statement.release();
      }
  }



  /**
   * Observable form of getTaxTypeDetailList with the same filter and binding order. It re-runs
   * when either table changes.
   */
  public LiveData<List<TaxAccountDetailEntity>> getTaxTypeDetailListLiveData(long orgId,
                                                                             int taxType) {
      // The SQL text is identical to getTaxTypeDetailList, so accounts without a tax row are
      // also excluded here.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE " +
              "LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity " +
              "WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // Slot 1 is taxType and slot 2 is orgId, matching the order of the placeholders in the
      // SQL.
      _statement.bindLong(_argIndex, taxType);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      // The same two tables are observed as in getTaxAccountDetailList. A write to either one
      // re-runs the query below.
      return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity", "TaxAccountEntity"}, false, new Callable<List<TaxAccountDetailEntity>>() {
          @Override
          public List<TaxAccountDetailEntity> call() throws Exception {
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                  final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
                  final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                  final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                  final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
                  final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                  final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
                  final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
                  final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                  final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                  final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
                  final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
                  final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
                  final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
                  final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                  final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
                  final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
                  final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
                  final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
                  final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
                  final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
                  final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
                  final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                      final TaxAccountDetailEntity _item;
                      _item = new TaxAccountDetailEntity();
                      final String _tmpNameOfAccount;
                      _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                      _item.setEnable(_tmpEnable);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                      _item.setOrgId(_tmpOrgId);
                      final String _tmpNarration;
                      _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      _item.setNarration(_tmpNarration);
                      final int _tmpAccountType;
                      _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
                      _item.setAccountType(_tmpAccountType);
                      final String _tmpUniqueKeyOfAccount;
                      _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final Date _tmpDeviceCreateDate;
                      final String _tmp;
                      _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
                      _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                      final Date _tmpServerModifiedDate;
                      final String _tmp_1;
                      _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
                      _item.setServerModifiedDate(_tmpServerModifiedDate);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                      _item.setPushFlag(_tmpPushFlag);
                      final String _tmpUniqueKeyFKOtherTable;
                      _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      final int _tmpDefaultAccount;
                      _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
                      _item.setDefaultAccount(_tmpDefaultAccount);
                      final boolean _tmpIsTaxCredit;
                      final int _tmp_2;
                      _tmp_2 = _cursor.getInt(_cursorIndexOfIsTaxCredit);
                      _tmpIsTaxCredit = _tmp_2 != 0;
                      _item.setTaxCredit(_tmpIsTaxCredit);
                      final boolean _tmpIsUnclaimedTax;
                      final int _tmp_3;
                      _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
                      _tmpIsUnclaimedTax = _tmp_3 != 0;
                      _item.setUnclaimedTax(_tmpIsUnclaimedTax);
                      final int _tmpTaxType;
                      _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                      _item.setTaxType(_tmpTaxType);
                      final String _tmpDefaultTaxes;
                      _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
                      _item.setDefaultTaxes(_tmpDefaultTaxes);
                      final String _tmpUniqueKeyAccountEntity;
                      _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                      _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                      final String _tmpUniqueKeyJoinAccountEntity;
                      _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                      _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                      final String _tmpUniqueKeyTaxAccountEntity;
                      _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                      _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                      final boolean _tmpIsInitiallyChecked;
                      final int _tmp_4;
                      _tmp_4 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
                      _tmpIsInitiallyChecked = _tmp_4 != 0;
                      _item.setInitiallyChecked(_tmpIsInitiallyChecked);
                      final int _tmpTaxApplicableOn;
                      _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
                      _item.setTaxApplicableOn(_tmpTaxApplicableOn);
                      final int _tmpTaxInclExcl;
                      _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
                      _item.setTaxInclExcl(_tmpTaxInclExcl);
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          // Release is tied to collection of the callable, because the bound statement must
          // outlive every re-query.
          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }


  /*
   * Query methods that read accounts from the database, either as a single
   * entity or as account list models with closing and opening balance figures.
   */
  @Override
  public AccountsEntity getAccountsEntityByUniqueKeyAccount(String uniqueKeyOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL "= NULL" is never true, so a null key matches no row and the method returns null.
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and gets no cancellation signal, so the query runs to completion on
    // the calling thread.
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
      // Only the first matching row is read. If no row matches, the result is null rather than an
      // exception.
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
        // The two date columns go through different converters. Swapping them would parse each
        // value with the wrong one.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        // Any nonzero value counts as true. A NULL column reads as 0 and therefore as false.
        _tmpDefaultAccountFlag = _tmp != 0;
        _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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
  public LiveData<List<AccountListModel>> getAllAccountListWithClosingAmount(long orgId) {
    // Credits are the sum of ledger amounts with drCrType 2, and debits are the sum of those with
    // drCrType 1. Each total is summed per account in its own subquery. Joining the ledger table
    // twice directly would repeat every entry once for each entry of the other kind and inflate
    // both sums.
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable,AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, " + 
            " CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType" +
            " FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount" +
            " FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount" +
            " WHERE LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount" +
            " LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount " +
            " LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount" +
            " FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount" +
            " WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount" +
            " WHERE AE.orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The query re-runs and posts a new list whenever any of these three tables changes. A table
    // the SQL reads but that is missing from this array would not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","LedgerEntryEntity","OpeningBalanceEntity"}, false, new Callable<List<AccountListModel>>() {
      @Override
      public List<AccountListModel> call() throws Exception {
        // This callable may run many times, so each run opens and closes its own cursor. The bound
        // statement is kept for reuse.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of the SELECT list may change freely.
          // Renaming or dropping a column, or its alias, makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          // uniqueKeyOfAccount is selected twice, and both copies come from AE. Both lookups
          // therefore yield the same value, and the second setter call stores what the first
          // already set.
          final int _cursorIndexOfUniqueKeyOfAccount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
          final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
          final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
          final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
          // The capacity comes from the row count, so an empty result gives an empty list, never
          // null.
          final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountListModel _item;
            _item = new AccountListModel();
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _item.setNameOfAccount(_tmpNameOfAccount);
            final boolean _tmpDefaultAccountFlag;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _tmpDefaultAccountFlag = _tmp != 0;
            _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount_1;
            _tmpUniqueKeyOfAccount_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount_1);
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount_1);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _item.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final String _tmpSystemAccountKey;
            _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            _item.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _item.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            // When an account has no credit entries, the left join yields NULL and getDouble reads
            // it as 0.0. Such an account shows a zero credit instead of being left out.
            final double _tmpCreditAmount;
            _tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
            _item.setCreditAmount(_tmpCreditAmount);
            // Same as credit: no debit entries reads as 0.0.
            final double _tmpDebitAmount;
            _tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
            _item.setDebitAmount(_tmpDebitAmount);
            // With no opening balance row, both the balance and its type read as 0. A type of 0
            // therefore also means that no opening balance exists.
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _item.setOpeningBalance(_tmpOpeningBalance);
            final int _tmpOpeningCrDrType;
            _tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
            _item.setOpeningCrDrType(_tmpOpeningCrDrType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because every refresh binds
      // through it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * This runs the same query as the LiveData variant but returns a single snapshot. It does not
   * refresh when the tables change.
   */
  @Override
  public List<AccountListModel> getAllAccountListWithClosingOpeningAmount(long orgId) {
    // Same joins and sums as the observed query, with the SELECT list in a different order.
    // Missing credit, debit and opening values read as 0, and accounts are ordered by type, then
    // name.
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType"
        +
        ", AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey,"
        +
        " AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate,  CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity "
        +
        "AS AE "
        + "LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount "
        + "LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  "
        + "LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The query blocks the calling thread, so this call is checked against an open suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
      final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
      // An organisation with no accounts yields an empty list.
      final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountListModel _item;
        _item = new AccountListModel();
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount_1;
        _tmpUniqueKeyOfAccount_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount_1);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount_1);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final double _tmpCreditAmount;
        _tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
        _item.setCreditAmount(_tmpCreditAmount);
        final double _tmpDebitAmount;
        _tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
        _item.setDebitAmount(_tmpDebitAmount);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final int _tmpOpeningCrDrType;
        _tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
        _item.setOpeningCrDrType(_tmpOpeningCrDrType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is released here because, unlike the LiveData variant, it is never run
      // again.
      _cursor.close();
      _statement.release();
    }
  }


  // Room DAO implementation that runs account queries against the local database.
  @Override
  public List<AccountListModel> getAllAccountListWithClosingAmountByType(long orgId,
      List<Integer> accountType, String date) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each account row carries its credit total (CA, entries with drCrType 2), its debit total
    // (DA, entries with drCrType 1) and its opening balance. All joins are LEFT, so accounts with
    // no ledger entries or no opening balance still appear, with NULL in those columns. If an
    // account has more than one OpeningBalanceEntity row, it appears once per such row.
    _stringBuilder.append("SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType ");
    _stringBuilder.append(" FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM ");
    _stringBuilder.append("LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE CASE WHEN ");
    // The five placeholders in each subquery all take the same date. A NULL or empty date counts
    // every entry. Otherwise only entries whose ledger createDate is <= date are counted. An entry
    // with no matching ledger has a NULL createDate, falls to ELSE 0 and is left out.
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND LEC.createDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("THEN 1 ELSE 0 END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount ");
    _stringBuilder.append("LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND LED.createDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN 1 ELSE 0 END  AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("  AND AE.accountType IN (");
    final int _inputSize = accountType.size();
    // One "?" is added per list element. An empty list leaves "IN ()", which SQLite treats as an
    // empty set, so the query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(" ORDER BY AE.accountType ASC, AE.nameOfAccount ASC");
    final String _sql = _stringBuilder.toString();
    // The fixed slots are ten date slots (five per subquery) plus orgId, followed by the type
    // list. For example, three account types give 11 + 3 = 14 arguments, with the types bound at
    // positions 12 to 14.
    final int _argCount = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding order must follow the placeholder order in the SQL text: the credit subquery's
    // dates, then the debit subquery's dates, then orgId, then the types. Moving any appended
    // fragment shifts every later index.
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Position 11 is the outer "orgId = ?", which comes after both subqueries in the SQL.
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    // A null element binds NULL. IN never matches NULL, so that element selects nothing.
    for (Integer _item : accountType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex ++;
    }
    // Room rejects this blocking query when it runs inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      // This looks up the same column name as the first index, so both setters below receive the
      // same key.
      final int _cursorIndexOfUniqueKeyOfAccount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
      final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
      final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountListModel _item_1;
        _item_1 = new AccountListModel();
        _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item_1.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        // The flag is stored as an integer, and any nonzero value reads as true.
        _item_1.setDefaultAccountFlag(_tmp != 0);
        _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount_1));
        _item_1.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item_1.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        // The credit, debit and opening-balance columns are NULL for accounts with no matching
        // rows. They read back here as 0, so a missing total and a zero total look the same.
        _item_1.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
        _item_1.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
        _item_1.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
        _item_1.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the accountType of one account, or 0 if the key matches no row.
   */
  @Override
  public int getAccountTypeByAccountType(String uniqueKeyOfAccount) {
    final String _sql = "SELECT accountType FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" matches nothing, so the result is then 0.
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A result of 0 cannot tell a missing account from a stored type of 0.
      if(_cursor.moveToFirst()) {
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


  /**
   * Maps a client key to the key of the account that references it through uniqueKeyFKOtherTable.
   * Returns null if there is no match.
   */
  @Override
  public String getAccountUniqueKeyByClientId(String uniqueKeyOfClient) {
    final String _sql = "SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // If several accounts share the same uniqueKeyFKOtherTable, only the first row is used.
      // Without an ORDER BY, which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Returns the uniqueKeyFKOtherTable of one account. The result is null either when no account
   * has that key or when the column itself is NULL.
   */
  @Override
  public String getClientUniqueKeyByAccountId(String uniqueKeyOfAccount) {
    final String _sql = "SELECT uniqueKeyFKOtherTable FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Same totals as the type-filtered query above, for every account of the organisation. The
   * result is ordered by accountType and then by name.
   */
  @Override
  public List<AccountListModel> getAllAccountListWithClosingAndAmountBalance(long orgId,
      String date) {
    // The SQL text is constant here, so there are exactly 11 slots: five date slots for the credit
    // subquery, five for the debit subquery, then orgId.
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND LEC.createDate <= ? THEN 1 ELSE 0 END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND LED.createDate <= ? THEN 1 ELSE 0 END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // The date is repeated into every date slot. A null date binds NULL and an empty string binds
    // '', and both make the subqueries count every ledger entry.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 10;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Slot 11 is the outer orgId filter. Adding a placeholder before it in the SQL would require
    // renumbering this slot and the count passed to acquire.
    _argIndex = 11;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
      final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
      final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountListModel _item;
        _item = new AccountListModel();
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _item.setDefaultAccountFlag(_tmp != 0);
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount_1));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        // Accounts with no credit entries, no debit entries or no opening balance receive 0 here,
        // because the LEFT JOIN leaves those columns NULL.
        _item.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
        _item.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
        _item.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
        _item.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room DAO implementation for accounts: reads account lists with balances, opening
   * balances, unique keys and accounts filtered by type.
   */
  @Override
  public LiveData<List<AccountListModel>> getAllAccountListWithClosingAndAmountBalanceLiveData(final long org_id,
      final String start_date) {
    return getAllAccountListWithClosingAndAmountBalanceLiveData(org_id, start_date, null);
  }

  @Override
  public LiveData<List<AccountListModel>> getAllAccountListWithClosingAndAmountBalanceLiveData(final long org_id,
      final String start_date, final Date bookKeepingStartDate) {
    // Credits are ledger entries with drCrType 2 and debits those with drCrType 1, each summed per
    // account and rounded to two decimals, counting only ledgers whose createDate is on or before
    // start_date and, with a bookKeepingStartDate, not before it. The LEFT JOINs keep accounts
    // that have no entries or no opening balance, and those accounts get NULL in the joined columns.
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE LEC.createDate <= ? AND (? IS NULL OR LEC.createDate >= ?) AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE LED.createDate <= ? AND (? IS NULL OR LED.createDate >= ?) AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // The same start_date fills both subqueries' cut-off, and the same bookKeepingStartDate their
    // lower bound, so the credit and debit totals always share one period. A null start_date is
    // bound as NULL, which makes createDate <= NULL never true and leaves both totals empty; a
    // null bookKeepingStartDate leaves the lower bound off.
    final String _tmpStart = DateConverterYMD.toStringDate(bookKeepingStartDate);
    for (int _i = 0; _i < 2; _i++) {
      if (start_date == null) {
        _statement.bindNull(_argIndex++);
      } else {
        _statement.bindString(_argIndex++, start_date);
      }
      for (int _j = 0; _j < 2; _j++) {
        if (_tmpStart == null) {
          _statement.bindNull(_argIndex++);
        } else {
          _statement.bindString(_argIndex++, _tmpStart);
        }
      }
    }
    _statement.bindLong(_argIndex, org_id);
    // The LiveData queries again whenever any of these four tables changes. A table that the SQL
    // reads but that is left out of this list would not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","OpeningBalanceEntity","LedgerEntryEntity","LedgerEntity"}, false, new Callable<List<AccountListModel>>() {
      @Override
      public List<AccountListModel> call() throws Exception {
        // Runs on Room's query executor each time the LiveData becomes active or is invalidated.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
          final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
          final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
          final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
          // Sized to the row count so the list does not grow while the rows are copied.
          final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountListModel _item;
            _item = new AccountListModel();
            _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            final int _tmp;
            // The flag is stored as an integer, and any nonzero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _item.setDefaultAccountFlag(_tmp != 0);
            _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount2));
            _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
            // The two date columns are parsed by different converters, so each column must be
            // stored in the string format its own converter reads.
            _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            // On the SQLite cursor a NULL credit, debit or opening balance is read as 0.0. Because
            // of this, an account with no entries in range looks the same as one whose sums are
            // zero.
            _item.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
            _item.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
            _item.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
            _item.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every re-query, so it is released only when the callable is
      // collected and not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  public List<AccountListModel> getAllAccountListOpeningBalance(final long id) {
    // Only opening balances are read here. The credit and debit amounts are the constant 0, so
    // that AccountListModel is filled the same way as in the balance query.
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable,AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate,  0 AS creditAmount, 0 AS debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE  LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount WHERE AE.orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This is a blocking read on the calling thread. It must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
      final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
      final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountListModel _item;
        _item = new AccountListModel();
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        final boolean _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmp = _tmp_1 != 0;
        _item.setDefaultAccountFlag(_tmp);
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount2));
        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
        _item.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
        _item.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
        _item.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to Room's pool even when mapping
      // throws. After this point neither may be used.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getUniqueKeyClientByAccountList(final List<String> accountEntityList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyFKOtherTable FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
    final int _inputSize = accountEntityList.size();
    // Each key gets one placeholder. An empty list produces IN (), which SQLite accepts and which
    // matches no rows. A very long list can exceed SQLite's host parameter limit and then fail to
    // prepare.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order, matching the placeholders one to one. A null key is bound as
    // NULL and never matches under IN.
    for (String _item : accountEntityList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows come back in no guaranteed order and do not line up with the input list. A key given
      // twice still yields its row once, and an account whose uniqueKeyFKOtherTable is NULL adds a
      // null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // The query selects a single column, so it is read by position.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public LiveData<List<AccountsEntity>> getClientAccountByType(final long org_id, final int type) {
    // Results are sorted by account type descending, then by name.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND (accountType =? OR defaultAccount =?) ORDER BY accountType DESC, nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, org_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    // Only AccountsEntity is observed, which is the only table this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * maps every column by name. A column missing from AccountsEntity makes
          // getColumnIndexOrThrow throw before any row is read.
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
            _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final boolean _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            _tmp = _tmp_1 != 0;
            _item.setDefaultAccountFlag(_tmp);
            _item.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, because the LiveData may run the
      // query any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /*
   * Implements AccountsDao with blocking queries on the calling thread. Every method closes its
   * cursor and then releases its pooled statement in a finally block, so both are freed even when
   * mapping a row throws.
   */
  @Override
  public AccountListModel getAllAccountWithClosingAndAmountBalance(String accountKey) {
    // Credits are summed where drCrType = 2 and debits where drCrType = 1, each grouped per
    // account. For example, credit entries of 100 and 50 give creditAmount 150. The LEFT JOINs
    // keep accounts with no entries or no opening balance, and those columns come back NULL.
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.uniqueKeyOfAccount = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    // The second argument must equal the number of ? placeholders in the SQL, which is one here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL. Since "= NULL" never matches, the method then returns null.
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
    // Fails fast if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
      final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
      final AccountListModel _result;
      // Only the first row is read, and any further rows are ignored. The method returns null when
      // no account has the key.
      if(_cursor.moveToFirst()) {
        _result = new AccountListModel();
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // The flag is stored as an integer, and any non-zero value counts as true.
        _tmpIsDefaultAccountFlag = _tmp != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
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
        final String _tmpUniqueKeyOfAccount1;
        _tmpUniqueKeyOfAccount1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount1);
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount1);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _result.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        // deviceCreateDate and serverModifiedDate go through different converters. Each converter
        // must match the one used when that column is written, or parsing will not round-trip.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final double _tmpCreditAmount;
        // A NULL sum from an account with no matching entries reads as 0.0 here, so "no entries"
        // and "entries totalling zero" look the same to the caller.
        _tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
        _result.setCreditAmount(_tmpCreditAmount);
        final double _tmpDebitAmount;
        _tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
        _result.setDebitAmount(_tmpDebitAmount);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final int _tmpOpeningCrDrType;
        // openingCrDrType is the alias given to OBE.crDrType in the query. It reads 0 when the
        // account has no opening balance row.
        _tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
        _result.setOpeningCrDrType(_tmpOpeningCrDrType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public AccountsEntity getRevenueAccountType(long orgId) {
    // Only the first matching row is mapped. The method returns null when the organisation has no
    // such default account.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND accountType = 6 AND isDefaultAccountFlag = 1";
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // An empty result returns null rather than an empty entity, so callers must check for null.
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
  public String getAccountNameByAccountId(String uniqueKeyOfAccount) {
    // The method returns the first matching name, or null when the key matches no account. A null
    // argument also returns null, because it binds SQL NULL.
    final String _sql = "SELECT nameOfAccount FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, nameOfAccount.
        _result = _cursor.getString(0);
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
  public List<AccountAllData> getAccountDetailForSync(final long orgId, final int limit) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // Two placeholders are bound in order: the organisation id first, then the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The row count is capped by limit. SQLite treats a negative LIMIT as no cap.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The main query and the three relation lookups share one transaction, so accounts and their
    // client, opening balance and tax rows come from the same state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        // The first pass over the cursor collects each distinct non-null key once. The maps start
        // with null values, and the relation lookups below fill them in place.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new ArrayMap<String, OpeningBalanceEntity>();
        final ArrayMap<String, TaxAccountEntity> _collectionTaxAccountEntity = new ArrayMap<String, TaxAccountEntity>();
        while(_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          if (_tmpKey != null && !_collectionClientEntity.containsKey(_tmpKey)) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          // The opening balance and tax account maps are both keyed by uniqueKeyOfAccount. The
          // client map is keyed by uniqueKeyFKOtherTable.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_1 != null && !_collectionOpeningBalanceEntity.containsKey(_tmpKey_1)) {
            _collectionOpeningBalanceEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_2 != null && !_collectionTaxAccountEntity.containsKey(_tmpKey_2)) {
            _collectionTaxAccountEntity.put(_tmpKey_2, null);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop sees every row again.
        // Without this, the second loop would find the cursor already at its end and return an
        // empty list.
        _cursor.moveToPosition(-1);
        // These calls write the fetched entities into the maps. A key with no matching row keeps
        // its null value, so that relation on the item stays null.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_collectionOpeningBalanceEntity);
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_collectionTaxAccountEntity);
        // The list is sized to the row count because each cursor row adds exactly one item.
        final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AccountAllData _item;
          final AccountsEntity _tmpAccountsEntity;
          // The account entity is set to null only when every one of its columns is null. A row
          // with even one non-null column still builds an entity, and columns that are null read
          // as 0, false or null.
          if (! (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
            _tmpAccountsEntity = new AccountsEntity();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpAccountsEntity.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountsEntity.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpAccountsEntity.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpAccountsEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpAccountsEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
            _tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
            _tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            _tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _tmpAccountsEntity.setNarration(_tmpNarration);
          } else {
            _tmpAccountsEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          // A row whose key was null never got a map entry, so the lookup gives a null relation
          // rather than a wrong match.
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          _tmpClientEntity = _collectionClientEntity.get(_tmpKey_3);
          final OpeningBalanceEntity _tmpOpeningBalanceEntity;
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
          final TaxAccountEntity _tmpTaxAccountEntity;
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
          _item = new AccountAllData();
          _item.setAccountsEntity(_tmpAccountsEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
          _item.setTaxAccountEntity(_tmpTaxAccountEntity);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped. An exception thrown
        // earlier skips this line, and endTransaction in the outer finally then ends it without
        // success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // serverModifiedDate is compared as text. This returns the newest date only while the stored
    // format sorts in time order as a string.
    final String _sql = "SELECT serverModifiedDate FROM AccountsEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The method returns null when the organisation has no accounts. It also returns null when
        // the newest row's date column is NULL.
        _result = _cursor.getString(0);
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
  public List<AccountOpeningEntity> getConflictedAccountsOld() {
    // Returns every account whose name appears more than once, ignoring case, across all
    // organisations. For example, "Cash" and "cash" are both returned. Accounts without an opening
    // balance still appear because of the LEFT JOIN.
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.accountType, AE.accountId , AE.defaultAccount, AE.orgId, AE.deviceCreateDate,  AE.serverModifiedDate, AE.uniqueKeyFKOtherTable, OBE.openingBalance , OBE.crDrType FROM AccountsEntity AS AE   LEFT JOIN OpeningBalanceEntity AS OBE ON AE.uniqueKeyOfAccount == OBE.uniqueKeyAccountEntity WHERE nameOfAccount COLLATE NOCASE IN (SELECT nameOfAccount FROM AccountsEntity GROUP BY nameOfAccount COLLATE NOCASE HAVING Count(nameOfAccount)> 1)";
    // The query has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      // The list is sized to the row count. When no names clash, it is returned empty, never null.
      final List<AccountOpeningEntity> _result = new ArrayList<AccountOpeningEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountOpeningEntity _item;
        _item = new AccountOpeningEntity();
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        // Both dates here go through DateConverterYMD, while the other queries in this class read
        // these columns with DateConverterYMDHSMS and DateConverterSync.
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final double _tmpOpeningBalance;
        // With no opening balance row, openingBalance reads 0.0 and crDrType reads 0.
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Reads and updates AccountsEntity rows on the given RoomDatabase. Every method runs its SQL
   * synchronously on the calling thread.
   */
  /**
   * Returns every account whose name matches, ignoring case, as a list that may be empty but is
   * never null. SQLite's NOCASE folds only ASCII letters, so names that differ in case outside
   * ASCII are treated as different. A null name binds SQL NULL, and "= NULL" matches no row, so
   * the result is then an empty list.
   */
  @Override
  public List<AccountsEntity> getAccountByName(String nameOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE nameOfAccount = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nameOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameOfAccount);
    }
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The query is run without cancellation, and the cursor is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These throw if a column is missing from SELECT *, so a renamed or dropped column in
      // AccountsEntity fails here, before any row is read.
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
      // The initial capacity is the row count, so the list never has to grow while the loop fills
      // it.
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
        // deviceCreateDate and serverModifiedDate are stored as strings and parsed by two
        // different converters. Swapping the converters would misread the stored text.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        // The column is stored as an integer. Any nonzero value means true: 1 and 5 are both true,
        // and only 0 is false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp != 0;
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


  /**
   * Returns the name from the first matching row only, ordered as SQLite returns rows. It returns
   * null when no row matches, when the key is null (NULL never equals anything) or when the stored
   * name itself is NULL.
   */
  @Override
  public String getAccountName(final String uniqueKeyOfAccount) {
    final String _sql = "SELECT AE.nameOfAccount FROM AccountsEntity AS AE WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Sets pushFlag to 2 on every account whose key is in the list. The list must not be null,
   * because size() is called on it without a check. An empty list produces "IN ()", which SQLite
   * accepts and which matches nothing. Null entries bind NULL, which never matches in IN.
   */
  @Override
  public void updatePushFlag(final List<String> accountKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount IN (");
    final int _inputSize = accountKeys.size();
    // One "?" placeholder is added per key. For 3 keys the SQL ends "IN (?,?,?)", and the loop
    // below binds positions 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : accountKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update is committed only if setTransactionSuccessful runs. If executeUpdateDelete
    // throws, endTransaction rolls it back, so no row is left half-updated.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Fills a map whose keys are client keys (uniqueKeyClient) with the ClientEntity rows that carry
   * those keys. The caller puts each key in with a null value. After the call, a key with a
   * matching row maps to that entity, and a key with no match stays null. An empty map returns at
   * once without a query.
   */
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many "?" parameters one statement may bind, and 999 is the long-standing
    // default. Larger maps are split into batches of at most 999 keys. For example, 2500 keys are
    // fetched as 999, 999 and then 502.
    if (_map.size() > 999) {
      final ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch starts with null values, so the recursive call sees at most 999 keys and takes
        // the single-query path below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // The batch's results are copied back into the caller's map before the batch is cleared
          // for reuse. Clearing first would lose them.
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch. It runs only when the key count is not an exact multiple
      // of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key placeholders are the statement's only arguments, so the argument count equals the
    // key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up leniently. If it is absent, no row can be matched to a key, so
      // the method returns and leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A column that is missing gives -1, and each guarded setter below is then skipped, so that
      // field keeps the default from the entity's constructor.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndex(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndex(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key are skipped because they cannot belong to any requested key.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys already in the map are filled, so the map's key set never grows during the
          // loop. If several rows share a key, the last row read is the one kept.
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            if (_cursorIndexOfClientId != -1) {
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _item_1.setClientId(_tmpClientId);
            }
            if (_cursorIndexOfOrgName != -1) {
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item_1.setOrgName(_tmpOrgName);
            }
            if (_cursorIndexOfAddress != -1) {
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              _item_1.setAddress(_tmpAddress);
            }
            if (_cursorIndexOfNumber != -1) {
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              _item_1.setNumber(_tmpNumber);
            }
            if (_cursorIndexOfEmail != -1) {
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _item_1.setEmail(_tmpEmail);
            }
            if (_cursorIndexOfContactPersonName != -1) {
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item_1.setContactPersonName(_tmpContactPersonName);
            }
            if (_cursorIndexOfBusinessId != -1) {
              final String _tmpBusinessId;
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              _item_1.setBusinessId(_tmpBusinessId);
            }
            if (_cursorIndexOfBusinessDetail != -1) {
              final String _tmpBusinessDetail;
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
              _item_1.setBusinessDetail(_tmpBusinessDetail);
            }
            if (_cursorIndexOfShippingAddress != -1) {
              final String _tmpShippingAddress;
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
              _item_1.setShippingAddress(_tmpShippingAddress);
            }
            if (_cursorIndexOfUniqueKeyClient != -1) {
              final String _tmpUniqueKeyClient;
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              // modifiedDate and openingBalanceDate use a different converter than
              // deviceCreatedDate, so each column must stay paired with its own converter.
              _tmpModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate));
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfClientType != -1) {
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
              _item_1.setClientType(_tmpClientType);
            }
            if (_cursorIndexOfOpeningBalanceDate != -1) {
              final Date _tmpOpeningBalanceDate;
              _tmpOpeningBalanceDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfOpeningBalanceDate));
              _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            }
            if (_cursorIndexOfOpeningBalanceAmount != -1) {
              final double _tmpOpeningBalanceAmount;
              _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
              _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills a map keyed by account key (uniqueKeyAccountEntity) with the OpeningBalanceEntity row
   * for each key. It follows the same contract as the client fetch: keys start as null and stay
   * null when nothing matches, and an empty map returns without a query.
   */
  private void __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(
      final ArrayMap<String, OpeningBalanceEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same batching as the client fetch: maps over 999 keys are queried in batches of at most 999,
    // and each batch's results are merged back before the batch is cleared.
    if (_map.size() > 999) {
      final ArrayMap<String, OpeningBalanceEntity> _tmpInnerMap = new ArrayMap<String, OpeningBalanceEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_tmpInnerMap);
          _map.putAll((Map<String, OpeningBalanceEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_tmpInnerMap);
        _map.putAll((Map<String, OpeningBalanceEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `openingBalanceEntityId`,`createDate`,`openingBalance`,`narration`,`uniqueKeyAccountEntity`,`uniqueKeyOpeningBalance`,`crDrType`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate` FROM `OpeningBalanceEntity` WHERE `uniqueKeyAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the account-key column no row can be matched, so nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndex(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndex(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // An account with several opening-balance rows ends up mapped to whichever row the
          // cursor returns last.
          if (_map.containsKey(_tmpKey)) {
            final OpeningBalanceEntity _item_1;
            _item_1 = new OpeningBalanceEntity();
            if (_cursorIndexOfOpeningBalanceEntityId != -1) {
              final long _tmpOpeningBalanceEntityId;
              _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
              _item_1.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
            }
            if (_cursorIndexOfCreateDate != -1) {
              final Date _tmpCreateDate;
              // createDate is parsed with the same converter as the client dates, while
              // deviceCreatedDate and serverModifiedDate each use their own converter.
              _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
              _item_1.setCreateDate(_tmpCreateDate);
            }
            if (_cursorIndexOfOpeningBalance != -1) {
              final double _tmpOpeningBalance;
              _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
              _item_1.setOpeningBalance(_tmpOpeningBalance);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyOpeningBalance != -1) {
              final String _tmpUniqueKeyOpeningBalance;
              _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
              _item_1.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
            }
            if (_cursorIndexOfCrDrType != -1) {
              final int _tmpCrDrType;
              _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
              _item_1.setCrDrType(_tmpCrDrType);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills a map keyed by account key (uniqueKeyAccountEntity) with a TaxAccountEntity for each
   * key, following the same null-initialised contract as the other two fetch methods.
   */
  private void __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(
      final ArrayMap<String, TaxAccountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches of at most 999 keys keep each query within SQLite's parameter limit. For example,
    // 1000 keys become one batch of 999 and one of 1.
    if (_map.size() > 999) {
      final ArrayMap<String, TaxAccountEntity> _tmpInnerMap = new ArrayMap<String, TaxAccountEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_tmpInnerMap);
          _map.putAll((Map<String, TaxAccountEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_tmpInnerMap);
        _map.putAll((Map<String, TaxAccountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `taxAccountId`,`uniqueKeyAccountEntity`,`uniqueKeyTaxAccountEntity`,`uniqueKeyJoinAccountEntity`,`taxType`,`isTaxCredit`,`isUnclaimedTax`,`defaultTaxes`,`isInitiallyChecked`,`taxApplicableOn`,`taxInclExcl` FROM `TaxAccountEntity` WHERE `uniqueKeyAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the method returns without filling anything.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTaxAccountId = CursorUtil.getColumnIndex(_cursor, "taxAccountId");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTaxAccountEntity");
      final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyJoinAccountEntity");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
      final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndex(_cursor, "isTaxCredit");
      final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndex(_cursor, "isUnclaimedTax");
      final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndex(_cursor, "defaultTaxes");
      final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndex(_cursor, "isInitiallyChecked");
      final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndex(_cursor, "taxApplicableOn");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // If several tax rows share an account key, the last one read replaces the earlier ones
          // in the map.
          if (_map.containsKey(_tmpKey)) {
            final TaxAccountEntity _item_1;
            _item_1 = new TaxAccountEntity();
            if (_cursorIndexOfTaxAccountId != -1) {
              final long _tmpTaxAccountId;
              _tmpTaxAccountId = _cursor.getLong(_cursorIndexOfTaxAccountId);
              _item_1.setTaxAccountId(_tmpTaxAccountId);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyTaxAccountEntity != -1) {
              final String _tmpUniqueKeyTaxAccountEntity;
              _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
              _item_1.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyJoinAccountEntity != -1) {
              final String _tmpUniqueKeyJoinAccountEntity;
              _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
              _item_1.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
            }
            if (_cursorIndexOfTaxType != -1) {
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _item_1.setTaxType(_tmpTaxType);
            }
            if (_cursorIndexOfIsTaxCredit != -1) {
              final boolean _tmpIsTaxCredit;
              // isTaxCredit, isUnclaimedTax and isInitiallyChecked are stored as integers. Any
              // nonzero value reads as true.
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsTaxCredit);
              _tmpIsTaxCredit = _tmp != 0;
              _item_1.setTaxCredit(_tmpIsTaxCredit);
            }
            if (_cursorIndexOfIsUnclaimedTax != -1) {
              final boolean _tmpIsUnclaimedTax;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
              _tmpIsUnclaimedTax = _tmp_1 != 0;
              _item_1.setUnclaimedTax(_tmpIsUnclaimedTax);
            }
            if (_cursorIndexOfDefaultTaxes != -1) {
              final String _tmpDefaultTaxes;
              _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
              _item_1.setDefaultTaxes(_tmpDefaultTaxes);
            }
            if (_cursorIndexOfIsInitiallyChecked != -1) {
              final boolean _tmpIsInitiallyChecked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
              _tmpIsInitiallyChecked = _tmp_2 != 0;
              _item_1.setInitiallyChecked(_tmpIsInitiallyChecked);
            }
            if (_cursorIndexOfTaxApplicableOn != -1) {
              final int _tmpTaxApplicableOn;
              _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
              _item_1.setTaxApplicableOn(_tmpTaxApplicableOn);
            }
            if (_cursorIndexOfTaxInclExcl != -1) {
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDefaultAccount(final int pushFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE AccountsEntity SET pushFlag = ? WHERE isDefault = 1");
    _stmt.bindLong(1, pushFlag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSkipAccount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM AccountsEntity WHERE orgId = 0");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccount(final int isDefault, final String nameOfAccount, final int pushFlag, final String uniqueKeyOfAccount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE AccountsEntity SET isDefault = ?, nameOfAccount = ?, pushFlag = ? WHERE uniqueKeyOfAccount = ?");
    _stmt.bindLong(1, isDefault);
    if (nameOfAccount == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, nameOfAccount);
    }
    _stmt.bindLong(3, pushFlag);
    if (uniqueKeyOfAccount == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, uniqueKeyOfAccount);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AccountsEntity getOtherAccountWithName(final String nameOfAccount, final String uniqueKeyOfAccount, final long orgId) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE nameOfAccount = ? COLLATE NOCASE AND uniqueKeyOfAccount != ? AND orgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (nameOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameOfAccount);
    }
    _argIndex = 2;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    _argIndex = 3;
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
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
  public void updatePushFlagAndEnable(final String uniqueKeyOfAccount, final int pushFlag, final int enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE AccountsEntity SET pushFlag = ?, enable = ? WHERE uniqueKeyOfAccount = ?");
    _stmt.bindLong(1, pushFlag);
    _stmt.bindLong(2, enable);
    if (uniqueKeyOfAccount == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uniqueKeyOfAccount);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AccountAllData> getAccountDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new ArrayMap<String, OpeningBalanceEntity>();
        final ArrayMap<String, TaxAccountEntity> _collectionTaxAccountEntity = new ArrayMap<String, TaxAccountEntity>();
        while(_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          if (_tmpKey != null && !_collectionClientEntity.containsKey(_tmpKey)) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_1 != null && !_collectionOpeningBalanceEntity.containsKey(_tmpKey_1)) {
            _collectionOpeningBalanceEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_2 != null && !_collectionTaxAccountEntity.containsKey(_tmpKey_2)) {
            _collectionTaxAccountEntity.put(_tmpKey_2, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_collectionOpeningBalanceEntity);
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_collectionTaxAccountEntity);
        final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AccountAllData _item;
          final AccountsEntity _tmpAccountsEntity;
          if (! (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
            _tmpAccountsEntity = new AccountsEntity();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpAccountsEntity.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountsEntity.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpAccountsEntity.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpAccountsEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpAccountsEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
            _tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
            _tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            _tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _tmpAccountsEntity.setNarration(_tmpNarration);
          } else {
            _tmpAccountsEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          _tmpClientEntity = _collectionClientEntity.get(_tmpKey_3);
          final OpeningBalanceEntity _tmpOpeningBalanceEntity;
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
          final TaxAccountEntity _tmpTaxAccountEntity;
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
          _item = new AccountAllData();
          _item.setAccountsEntity(_tmpAccountsEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
          _item.setTaxAccountEntity(_tmpTaxAccountEntity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AccountAllData> getAccountDataList() {
    final String _sql = "SELECT * FROM AccountsEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new ArrayMap<String, OpeningBalanceEntity>();
        final ArrayMap<String, TaxAccountEntity> _collectionTaxAccountEntity = new ArrayMap<String, TaxAccountEntity>();
        while(_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          if (_tmpKey != null && !_collectionClientEntity.containsKey(_tmpKey)) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_1 != null && !_collectionOpeningBalanceEntity.containsKey(_tmpKey_1)) {
            _collectionOpeningBalanceEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          if (_tmpKey_2 != null && !_collectionTaxAccountEntity.containsKey(_tmpKey_2)) {
            _collectionTaxAccountEntity.put(_tmpKey_2, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_collectionOpeningBalanceEntity);
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_collectionTaxAccountEntity);
        final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AccountAllData _item;
          final AccountsEntity _tmpAccountsEntity;
          if (! (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
            _tmpAccountsEntity = new AccountsEntity();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpAccountsEntity.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            _tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountsEntity.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpAccountsEntity.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            _tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            _tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpAccountsEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpAccountsEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
            _tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
            _tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            _tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _tmpAccountsEntity.setNarration(_tmpNarration);
          } else {
            _tmpAccountsEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          _tmpClientEntity = _collectionClientEntity.get(_tmpKey_3);
          final OpeningBalanceEntity _tmpOpeningBalanceEntity;
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
          final TaxAccountEntity _tmpTaxAccountEntity;
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          _tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
          _item = new AccountAllData();
          _item.setAccountsEntity(_tmpAccountsEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
          _item.setTaxAccountEntity(_tmpTaxAccountEntity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaxAccountDetailEntity> getTaxGroupAccountDetails(long orgId, int enable, int taxType) {
    // The same rows as getTaxTypeDetailList, kept where the account's enable flag matches.
    final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>();
    for (TaxAccountDetailEntity _item : getTaxTypeDetailList(orgId, taxType)) {
      if (_item.getEnable() == enable) {
        _result.add(_item);
      }
    }
    return _result;
  }

  @Override
  public LiveData<List<AccountsEntity>> getAccountsLive(final long organisationId) {
    // Reads through getAccountList each time AccountsEntity is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        return getAccountList(organisationId);
      }
    });
  }

  @Override
  public void resetOpeningBalance(final int pushFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE AccountsEntity SET pushFlag = ? WHERE uniqueKeyOfAccount IN (SELECT uniqueKeyAccountEntity FROM OpeningBalanceEntity)");
    _stmt.bindLong(1, pushFlag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
