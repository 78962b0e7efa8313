package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads accounts and their tax links from the Room database. Each query's column names must match
 * the getColumnIndexOrThrow lookups below, or reading the rows throws.
 */
@SuppressWarnings("unchecked")
public final class AccountsDao_Impl implements AccountsDao {
  /**
   * Every query in this class runs against this database.
   */
  private final RoomDatabase __db;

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

}
