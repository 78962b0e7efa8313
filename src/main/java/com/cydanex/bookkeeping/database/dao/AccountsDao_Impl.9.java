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
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * Query methods that read accounts from the database, either as a single
 * entity or as account list models with closing and opening balance figures.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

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
            " WHERE orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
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
        + "LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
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
}
