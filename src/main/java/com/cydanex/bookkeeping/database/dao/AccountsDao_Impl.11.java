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
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for accounts: reads account lists with balances, opening
 * balances, unique keys and accounts filtered by type.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<AccountListModel>> getAllAccountListWithClosingAndAmountBalanceLiveData(final long org_id,
      final String start_date) {
    // Credits are ledger entries with drCrType 2 and debits those with drCrType 1, each summed per
    // account and rounded to two decimals, counting only ledgers whose createDate is on or before
    // start_date. The LEFT JOINs keep accounts that have no entries or no opening balance, and
    // those accounts get NULL in the joined columns.
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE LEC.createDate <= ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE LED.createDate <= ? AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same start_date fills both subquery placeholders, so the credit and debit totals always
    // share one cut-off. A null date is bound as NULL, which makes createDate <= NULL never true
    // and leaves both totals empty.
    if (start_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start_date);
    }
    _argIndex = 2;
    if (start_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start_date);
    }
    _argIndex = 3;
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
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable,AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate,  0 AS creditAmount, 0 AS debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE  LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount WHERE orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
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
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND accountType =? OR defaultAccount =? ORDER BY accountType DESC, nameOfAccount ASC";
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

}
