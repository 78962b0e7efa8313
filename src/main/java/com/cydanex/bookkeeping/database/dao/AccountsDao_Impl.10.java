package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.List;

// Room DAO implementation that runs account queries against the local database.
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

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
    _stringBuilder.append(" THEN 1 ELSE 0 END  AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ");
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
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND LEC.createDate <= ? THEN 1 ELSE 0 END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND LED.createDate <= ? THEN 1 ELSE 0 END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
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
}
