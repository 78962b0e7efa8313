package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import converters.ServerDateConverter;
import converters.DateConverter;
import converters.DeviceDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for accounts. Each query binds its arguments into a pooled
 * RoomSQLiteQuery. One-shot reads release it in a finally block. The LiveData readers keep it for
 * the life of their callable.
 */
public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase database;

    private final X.j_2<AccountsEntity> insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Emits one organisation's accounts whose accountType is 8, each with its tax settings,
     * ordered by account name and then tax type. It re-emits whenever AccountsEntity or
     * TaxAccountEntity changes.
     */
    @Override
    public LiveData<List<TaxAccountDetailEntity>> observeTaxDetails(final long orgId) {
        // The LEFT JOIN keeps accounts that have no TaxAccountEntity row, and for those every TAE
        // column comes back NULL. GROUP BY on the account key folds an account with several tax
        // rows into one row, and SQLite picks which joined row supplies the TAE values. So taxType
        // in ORDER BY only orders accounts that share a name.
        final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId = ? AND AE.accountType = 8 GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
        // The statement is acquired and bound once here, and every re-run of the callable reuses
        // it, so orgId is fixed for the life of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        final String[] _tablesNames = new String[]{"AccountsEntity", "TaxAccountEntity"};
        // The false flag runs the query outside a transaction. The listed table names decide which
        // writes trigger a re-query.
        return database.getInvalidationTracker().createLiveData(_tablesNames, false, new Callable<List<TaxAccountDetailEntity>>() {
            @Override
            public List<TaxAccountDetailEntity> call() {
                // Columns are read by position, so the indices below must follow the SELECT list
                // exactly: 0 is nameOfAccount, 11 is isTaxCredit and 20 is taxInclExcl. Adding or
                // moving a column in the SQL shifts every later index.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaxAccountDetailEntity _item;
                        _item = new TaxAccountDetailEntity();
                        final String _tmpNameOfAccount;
                        if (_cursor.isNull(0)) {
                            _tmpNameOfAccount = null;
                        } else {
                            _tmpNameOfAccount = _cursor.getString(0);
                        }
                        _item.setNameOfAccount(_tmpNameOfAccount);
                        final int _tmpEnable;
                        // enable, orgId, accountType, pushFlag and defaultAccount are read without
                        // a null check, and on Android's SQLite cursor a NULL reads as 0.
                        _tmpEnable = _cursor.getInt(1);
                        _item.setEnable(_tmpEnable);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(2);
                        _item.setOrgId(_tmpOrgId);
                        final String _tmpNarration;
                        if (_cursor.isNull(3)) {
                            _tmpNarration = null;
                        } else {
                            _tmpNarration = _cursor.getString(3);
                        }
                        _item.setNarration(_tmpNarration);
                        final int _tmpAccountType;
                        _tmpAccountType = _cursor.getInt(4);
                        _item.setAccountType(_tmpAccountType);
                        final String _tmpUniqueKeyOfAccount;
                        if (_cursor.isNull(5)) {
                            _tmpUniqueKeyOfAccount = null;
                        } else {
                            _tmpUniqueKeyOfAccount = _cursor.getString(5);
                        }
                        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                        final String _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(6);
                        }
                        final Date _tmpDeviceCreateDate;
                        // Both stored dates in this query are parsed with DateConverter.toDate.
                        _tmpDeviceCreateDate = DateConverter.toDate(_tmp);
                        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final String _tmp_1;
                        if (_cursor.isNull(7)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(7);
                        }
                        final Date _tmpServerModifiedDate;
                        _tmpServerModifiedDate = DateConverter.toDate(_tmp_1);
                        _item.setServerModifiedDate(_tmpServerModifiedDate);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(8);
                        _item.setPushFlag(_tmpPushFlag);
                        final String _tmpUniqueKeyFKOtherTable;
                        if (_cursor.isNull(9)) {
                            _tmpUniqueKeyFKOtherTable = null;
                        } else {
                            _tmpUniqueKeyFKOtherTable = _cursor.getString(9);
                        }
                        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                        final int _tmpDefaultAccount;
                        _tmpDefaultAccount = _cursor.getInt(10);
                        _item.setDefaultAccount(_tmpDefaultAccount);
                        // For an account with no tax row, the three flags read as false and
                        // taxType, taxApplicableOn and taxInclExcl read as 0. These cannot be told
                        // apart from stored zeros.
                        final boolean _tmpTaxCredit;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(11);
                        // Any non-zero integer maps to true, not only 1.
                        _tmpTaxCredit = _tmp_2 != 0;
                        _item.setTaxCredit(_tmpTaxCredit);
                        final boolean _tmpUnclaimedTax;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(12);
                        _tmpUnclaimedTax = _tmp_3 != 0;
                        _item.setUnclaimedTax(_tmpUnclaimedTax);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(13);
                        _item.setTaxType(_tmpTaxType);
                        final String _tmpDefaultTaxes;
                        if (_cursor.isNull(14)) {
                            _tmpDefaultTaxes = null;
                        } else {
                            _tmpDefaultTaxes = _cursor.getString(14);
                        }
                        _item.setDefaultTaxes(_tmpDefaultTaxes);
                        final String _tmpUniqueKeyAccountEntity;
                        if (_cursor.isNull(15)) {
                            _tmpUniqueKeyAccountEntity = null;
                        } else {
                            _tmpUniqueKeyAccountEntity = _cursor.getString(15);
                        }
                        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                        final String _tmpUniqueKeyJoinAccountEntity;
                        if (_cursor.isNull(16)) {
                            _tmpUniqueKeyJoinAccountEntity = null;
                        } else {
                            _tmpUniqueKeyJoinAccountEntity = _cursor.getString(16);
                        }
                        _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                        final String _tmpUniqueKeyTaxAccountEntity;
                        if (_cursor.isNull(17)) {
                            _tmpUniqueKeyTaxAccountEntity = null;
                        } else {
                            _tmpUniqueKeyTaxAccountEntity = _cursor.getString(17);
                        }
                        _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                        final boolean _tmpInitiallyChecked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(18);
                        _tmpInitiallyChecked = _tmp_4 != 0;
                        _item.setInitiallyChecked(_tmpInitiallyChecked);
                        final int _tmpTaxApplicableOn;
                        _tmpTaxApplicableOn = _cursor.getInt(19);
                        _item.setTaxApplicableOn(_tmpTaxApplicableOn);
                        final int _tmpTaxInclExcl;
                        _tmpTaxInclExcl = _cursor.getInt(20);
                        _item.setTaxInclExcl(_tmpTaxInclExcl);
                        _result.add(_item);
                    }
                    // An empty result gives an empty list, never null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every run of this callable, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists one organisation's accounts with enable equal to 0, each with any opening balance
     * whose createDate is on or after date. This call blocks, and Room throws if it runs inside a
     * suspending transaction.
     */
    @Override
    public List<AccountListModel> findModelsByDate(final long orgId, final Date date) {
        // The derived table exposes only openingBalance, crDrType and uniqueKeyAccountEntity, so
        // the bare orgId and enable in the outer WHERE resolve to AccountsEntity. creditAmount and
        // debitAmount are the constant 0 in every row. An account with several qualifying
        // opening-balance rows appears once per row.
        final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable,AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault,  0 AS creditAmount, 0 AS debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE  LEFT JOIN (SELECT openingBalance, crDrType,uniqueKeyAccountEntity FROM OpeningBalanceEntity WHERE createDate>= ? AND orgId=?) OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount WHERE orgId = ? AND enable=0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final String _tmp;
        // The date is bound as the text DateConverter produces, so createDate is compared against
        // that text. A null date binds NULL, and because createDate >= NULL is never true, no
        // opening balance joins.
        _tmp = DateConverter.fromDate(date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // orgId fills both the subquery placeholder and the outer one. The indices follow the
        // order of the question marks in the SQL.
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, orgId);
        // Room throws IllegalStateException here if the caller is inside a suspending transaction,
        // since this read would block that transaction's thread.
        database.assertNotSuspendingTransaction();
        // Columns are read by position. Index 6 is the repeated uniqueKeyOfAccount and is skipped,
        // so defaultAccount comes from 7 and every later field is one past its place among the
        // mapped fields.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AccountListModel _item;
                _item = new AccountListModel();
                final String _tmpUniqueKeyOfAccount;
                if (_cursor.isNull(0)) {
                    _tmpUniqueKeyOfAccount = null;
                } else {
                    _tmpUniqueKeyOfAccount = _cursor.getString(0);
                }
                _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                final boolean _tmpDefaultAccountFlag;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(1);
                _tmpDefaultAccountFlag = _tmp_1 != 0;
                _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
                final String _tmpNameOfAccount;
                if (_cursor.isNull(2)) {
                    _tmpNameOfAccount = null;
                } else {
                    _tmpNameOfAccount = _cursor.getString(2);
                }
                _item.setNameOfAccount(_tmpNameOfAccount);
                final int _tmpAccountType;
                _tmpAccountType = _cursor.getInt(3);
                _item.setAccountType(_tmpAccountType);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(4);
                _item.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyFKOtherTable;
                if (_cursor.isNull(5)) {
                    _tmpUniqueKeyFKOtherTable = null;
                } else {
                    _tmpUniqueKeyFKOtherTable = _cursor.getString(5);
                }
                _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                final int _tmpDefaultAccount;
                _tmpDefaultAccount = _cursor.getInt(7);
                _item.setDefaultAccount(_tmpDefaultAccount);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(8);
                _item.setEnable(_tmpEnable);
                final String _tmpSystemAccountKey;
                if (_cursor.isNull(9)) {
                    _tmpSystemAccountKey = null;
                } else {
                    _tmpSystemAccountKey = _cursor.getString(9);
                }
                _item.setSystemAccountKey(_tmpSystemAccountKey);
                final String _tmpNarration;
                if (_cursor.isNull(10)) {
                    _tmpNarration = null;
                } else {
                    _tmpNarration = _cursor.getString(10);
                }
                _item.setNarration(_tmpNarration);
                final String _tmp_2;
                if (_cursor.isNull(11)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(11);
                }
                final Date _tmpDeviceCreateDate;
                _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_2);
                _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                final String _tmp_3;
                if (_cursor.isNull(12)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(12);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(13);
                _item.setIsDefault(_tmpIsDefault);
                final double _tmpCreditAmount;
                _tmpCreditAmount = _cursor.getDouble(14);
                _item.setCreditAmount(_tmpCreditAmount);
                final double _tmpDebitAmount;
                _tmpDebitAmount = _cursor.getDouble(15);
                _item.setDebitAmount(_tmpDebitAmount);
                final double _tmpOpeningBalance;
                // An account without a matching opening balance has NULL here. It reads as 0.0,
                // and openingCrDrType reads as 0.
                _tmpOpeningBalance = _cursor.getDouble(16);
                _item.setOpeningBalance(_tmpOpeningBalance);
                final int _tmpOpeningCrDrType;
                _tmpOpeningCrDrType = _cursor.getInt(17);
                _item.setOpeningCrDrType(_tmpOpeningCrDrType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released only after the cursor closes. It returns to Room's shared
            // pool and must not be touched afterwards.
            _statement.release();
        }
    }

    /**
     * Fetches one organisation's accounts whose key is in the given list. A key repeated in the
     * list still yields its row once, keys with no row are simply absent, and with no ORDER BY the
     * row order is not fixed.
     */
    @Override
    public List<AccountsEntity> findByNumbers(final List<String> uniqueKeyOfAccount, final long orgId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
        // A null list still gets one placeholder, bound to NULL below.
        final int _inputSize = uniqueKeyOfAccount == null ? 1 : uniqueKeyOfAccount.size();
        // One ? is appended per key, so three keys give "IN (?,?,?) AND orgId = ?" with orgId
        // bound at index 4. An empty list gives "IN ()", which SQLite accepts and matches nothing.
        // A list longer than SQLite's host-parameter limit makes the statement fail to compile.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND orgId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        final String _sql = _stringBuilder.toString();
        // _argCount must equal the number of placeholders in _sql, or binding the last index
        // fails.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (uniqueKeyOfAccount == null) {
            // IN (NULL) is never true, so a null list returns an empty result.
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : uniqueKeyOfAccount) {
                // A null key binds NULL, which matches no row, so null entries add nothing to the
                // result.
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // orgId's index is recomputed from _inputSize because the null-list branch does not
        // advance _argIndex.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // SELECT * has no fixed column order in code, so each column is looked up by name. A
            // column missing from the table throws IllegalArgumentException before any row is
            // read.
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
            while (_cursor.moveToNext()) {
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                final Date _tmpDeviceCreateDate;
                // deviceCreateDate is parsed with DeviceDateConverter and serverModifiedDate with
                // ServerDateConverter, the same pair findModelsByDate uses.
                _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
                _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                final boolean _tmpDefaultAccountFlag;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
                // As with the other flags, any non-zero value maps to true.
                _tmpDefaultAccountFlag = _tmp_2 != 0;
                _item_1.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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
     * Lists an organisation's accounts whose defaultAccount column equals the given value, in
     * ascending deviceCreateDate order. This call blocks and must not run inside a suspending
     * transaction.
     */
    @Override
    public List<AccountsEntity> findByLedgerType(final long orgId, final int defaultAccount) {
        // The sort is on the stored deviceCreateDate value, not on the Date parsed from it, so the
        // order is only chronological if the stored form sorts that way.
        final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND defaultAccount = ? ORDER BY deviceCreateDate ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, defaultAccount);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            while (_cursor.moveToNext()) {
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                final Date _tmpDeviceCreateDate;
                _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
                _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final boolean _tmpDefaultAccountFlag;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
                _tmpDefaultAccountFlag = _tmp_2 != 0;
                _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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

    /**
     * Returns the account with the earliest deviceCreateDate among an organisation's accounts that
     * have the given defaultAccount and whose name does not contain "Return". Returns null when no
     * account qualifies.
     */
    @Override
    public AccountsEntity findOneByType(final long orgId, final int defaultAccount) {
        // The subquery repeats the outer filters so MIN is taken over the same rows. SQLite's LIKE
        // ignores ASCII case, so "return" and "RETURN" are excluded too. A NULL name makes NOT
        // LIKE yield NULL, so those rows are excluded as well.
        final String _sql = "SELECT * FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND nameOfAccount NOT LIKE '%Return%' AND deviceCreateDate = (SELECT MIN(deviceCreateDate) FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND nameOfAccount NOT LIKE '%Return%')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The bind order follows the four placeholders: defaultAccount and orgId for the outer
        // query, then the same pair for the subquery.
        _statement.bindLong(_argIndex, defaultAccount);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, defaultAccount);
        _argIndex = 4;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            final AccountsEntity _result;
            // Several accounts sharing the earliest date all match the query. Only the first row
            // the cursor returns is mapped, and with no ORDER BY which one that is is not fixed.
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                final Date _tmpDeviceCreateDate;
                _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
                _result.setDeviceCreateDate(_tmpDeviceCreateDate);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                final Date _tmpServerModifiedDate;
                _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
                final boolean _tmpDefaultAccountFlag;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
                _tmpDefaultAccountFlag = _tmp_2 != 0;
                _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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
                // No qualifying account, including an organisation with no accounts at all, gives
                // null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits accounts matching the filter below, sorted by accountType descending and then by name.
     * It re-queries whenever AccountsEntity changes.
     */
    @Override
    public LiveData<List<AccountsEntity>> observeByType(final long orgId, final int accountType) {
        // AND binds tighter than OR, so the filter reads as (orgId = ? AND accountType = ?) OR
        // defaultAccount = ?. Rows whose defaultAccount equals the value are therefore included
        // from every organisation and with any accountType.
        final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND accountType =? OR defaultAccount =? ORDER BY accountType DESC, nameOfAccount ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, accountType);
        _argIndex = 3;
        // The same accountType argument fills both the accountType and the defaultAccount
        // placeholders.
        _statement.bindLong(_argIndex, accountType);
        final String[] _tablesNames = new String[]{"AccountsEntity"};
        // Only AccountsEntity is tracked, so writes to other tables never re-run this query.
        return database.getInvalidationTracker().createLiveData(_tablesNames, false, new Callable<List<AccountsEntity>>() {
            @Override
            public List<AccountsEntity> call() {
                // Each emission builds a fresh list from a new cursor, while the bound statement
                // itself is reused across emissions.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                    while (_cursor.moveToNext()) {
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        final Date _tmpDeviceCreateDate;
                        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
                        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        final Date _tmpServerModifiedDate;
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                        _item.setServerModifiedDate(_tmpServerModifiedDate);
                        final boolean _tmpDefaultAccountFlag;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
                        _tmpDefaultAccountFlag = _tmp_2 != 0;
                        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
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
                }
            }

            // The query is shared by every run of this callable, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
