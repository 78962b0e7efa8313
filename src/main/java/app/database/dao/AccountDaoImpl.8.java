package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

/**
 * Account queries against AccountsEntity and its joined tables. Single-row lookups return null
 * when nothing matches. List queries return LiveData built from a Callable that maps every cursor
 * row.
 */
public final class AccountDaoImpl implements AccountDao {

    private final r_2 database;

    private final j_2<AccountsEntity> insertionAdapter;

    private final z_2 deleteStatement;

    private final z_2 deleteAllStatement;

    private final z_2 clearStatement;

    @Override
    public AccountsEntity findOneByCode(final String code, final long orgId) {
        final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId =?";
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        // code may be null and takes its own branch instead of being bound as a string.
        if (code == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, code);
        }
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        database.d();
        final Cursor _cursor = b_2.b(database, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of columns returned by SELECT * does not
            // matter here.
            final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
            final int _cursorIndexOfNameOfAccount = a_2.e(_cursor, "nameOfAccount");
            final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
            final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyFKOtherTable = a_2.e(_cursor, "uniqueKeyFKOtherTable");
            final int _cursorIndexOfUniqueKeyOfAccount = a_2.e(_cursor, "uniqueKeyOfAccount");
            final int _cursorIndexOfDefaultAccount = a_2.e(_cursor, "defaultAccount");
            final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
            final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
            final int _cursorIndexOfIsDefault = a_2.e(_cursor, "isDefault");
            final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
            final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
            final int _cursorIndexOfDefaultAccountFlag = a_2.e(_cursor, "isDefaultAccountFlag");
            final int _cursorIndexOfSystemAccountKey = a_2.e(_cursor, "systemAccountKey");
            final int _cursorIndexOfNarration = a_2.e(_cursor, "narration");
            final AccountsEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new AccountsEntity();
                _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                final String _tmpNameOfAccount;
                if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                    _tmpNameOfAccount = null;
                } else {
                    _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                }
                _result.setNameOfAccount(_tmpNameOfAccount);
                _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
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
                _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                _result.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
                // The flag is stored as an integer. Any non-zero value maps to true.
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
                _result.setDefaultAccountFlag(_tmp_2 != 0);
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<AccountsEntity>> observeAllByYear(final long orgId) {
        final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND enable=0 AND accountType IN(12,13) ORDER BY accountType ASC, nameOfAccount ASC";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        // The statement is bound once, outside the Callable, so every run of call() reuses the
        // same bound values.
        return database.n().e(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {

            @Override
            public List<AccountsEntity> call() {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfNameOfAccount = a_2.e(_cursor, "nameOfAccount");
                    final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
                    final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
                    final int _cursorIndexOfUniqueKeyFKOtherTable = a_2.e(_cursor, "uniqueKeyFKOtherTable");
                    final int _cursorIndexOfUniqueKeyOfAccount = a_2.e(_cursor, "uniqueKeyOfAccount");
                    final int _cursorIndexOfDefaultAccount = a_2.e(_cursor, "defaultAccount");
                    final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
                    final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
                    final int _cursorIndexOfIsDefault = a_2.e(_cursor, "isDefault");
                    final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
                    final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
                    final int _cursorIndexOfDefaultAccountFlag = a_2.e(_cursor, "isDefaultAccountFlag");
                    final int _cursorIndexOfSystemAccountKey = a_2.e(_cursor, "systemAccountKey");
                    final int _cursorIndexOfNarration = a_2.e(_cursor, "narration");
                    // The list is presized to the row count. An empty cursor gives an empty list,
                    // never null.
                    final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AccountsEntity _item;
                        _item = new AccountsEntity();
                        _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                        final String _tmpNameOfAccount;
                        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                            _tmpNameOfAccount = null;
                        } else {
                            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                        }
                        _item.setNameOfAccount(_tmpNameOfAccount);
                        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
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
                        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        _item.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _item.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _item.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
                        _item.setDefaultAccountFlag(_tmp_2 != 0);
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

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public AccountListModel findModelByName(final String uniqueKeyOfAccount, final long orgId) {
        // Bind order follows the placeholders: positions 1 and 2 are the orgId filters of the
        // credit and debit subqueries, and position 3 is the account key. The outer query itself
        // has no orgId filter, so the org only limits which ledger sums are joined in.
        final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, AE.isDefault, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE AE.orgId = ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE AE.orgId = ? AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.uniqueKeyOfAccount = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
        final u_2 _statement = u_2.d(_sql, 3);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        _argIndex = 3;
        // A null key takes its own branch instead of being bound as a string.
        if (uniqueKeyOfAccount == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, uniqueKeyOfAccount);
        }
        database.d();
        final Cursor _cursor = b_2.b(database, _statement, false, null);
        try {
            // Columns are read by fixed position, not by name, so these numbers must match the
            // SELECT list order exactly.
            final int _cursorIndexOfUniqueKeyOfAccount = 0;
            final int _cursorIndexOfIsDefaultAccountFlag = 1;
            final int _cursorIndexOfNameOfAccount = 2;
            final int _cursorIndexOfAccountType = 3;
            final int _cursorIndexOfOrgId = 4;
            final int _cursorIndexOfUniqueKeyFKOtherTable = 5;
            final int _cursorIndexOfDefaultAccount = 7;
            final int _cursorIndexOfEnable = 8;
            final int _cursorIndexOfSystemAccountKey = 9;
            final int _cursorIndexOfNarration = 10;
            final int _cursorIndexOfDeviceCreateDate = 11;
            final int _cursorIndexOfServerModifiedDate = 12;
            final int _cursorIndexOfCreditAmount = 13;
            final int _cursorIndexOfDebitAmount = 14;
            final int _cursorIndexOfIsDefault = 15;
            final int _cursorIndexOfOpeningBalance = 16;
            final int _cursorIndexOfOpeningCrDrType = 17;
            final AccountListModel _result;
            // More than one opening balance row for the account would yield several result rows.
            // Only the first is mapped.
            if (_cursor.moveToFirst()) {
                _result = new AccountListModel();
                final String _tmpUniqueKeyOfAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                    _tmpUniqueKeyOfAccount = null;
                } else {
                    _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                }
                _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                // The flag is read from column 1 as an integer. Any non-zero value means true.
                final boolean _tmpDefaultAccountFlag;
                _tmpDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
                _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
                final String _tmpNameOfAccount;
                if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                    _tmpNameOfAccount = null;
                } else {
                    _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                }
                _result.setNameOfAccount(_tmpNameOfAccount);
                _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                final String _tmpUniqueKeyFKOtherTable;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                    _tmpUniqueKeyFKOtherTable = null;
                } else {
                    _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                }
                _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                }
                _result.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
                // The credit, debit and opening values come from LEFT JOINs and may be NULL. They
                // are read without an isNull check, unlike the string columns.
                _result.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
                _result.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
                _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
                _result.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
                _result.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
            } else {
                _result = null;
            }
            // null when the key matches no account.
            return _result;
        } finally {
            // Released in finally, so the statement does not stay allocated after an exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<TaxAccountDetailEntity>> observeTaxByType(final long orgId, final int tax) {
        // Filtering on TAE.taxType in WHERE drops accounts that have no matching TaxAccountEntity
        // row, so the LEFT JOIN keeps only matched accounts. The GROUP BY leaves one row per
        // account.
        final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
        // The tax type is bound at position 1 and orgId at position 2, matching the order of the
        // placeholders in the WHERE clause.
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        _statement.A(_argIndex, tax);
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        // Both tables are listed because the query reads from both.
        return database.n().e(new String[]{"AccountsEntity",  "TaxAccountEntity"}, false, new Callable<List<TaxAccountDetailEntity>>() {

            @Override
            public List<TaxAccountDetailEntity> call() {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    // Indices 0 to 20 follow the 21 selected columns in order. A change to the
                    // SELECT list must be mirrored here.
                    final int _cursorIndexOfNameOfAccount = 0;
                    final int _cursorIndexOfEnable = 1;
                    final int _cursorIndexOfOrgId = 2;
                    final int _cursorIndexOfNarration = 3;
                    final int _cursorIndexOfAccountType = 4;
                    final int _cursorIndexOfUniqueKeyOfAccount = 5;
                    final int _cursorIndexOfDeviceCreateDate = 6;
                    final int _cursorIndexOfServerModifiedDate = 7;
                    final int _cursorIndexOfPushFlag = 8;
                    final int _cursorIndexOfUniqueKeyFKOtherTable = 9;
                    final int _cursorIndexOfDefaultAccount = 10;
                    final int _cursorIndexOfIsTaxCredit = 11;
                    final int _cursorIndexOfIsUnclaimedTax = 12;
                    final int _cursorIndexOfTaxType = 13;
                    final int _cursorIndexOfDefaultTaxes = 14;
                    final int _cursorIndexOfUniqueKeyAccountEntity = 15;
                    final int _cursorIndexOfUniqueKeyJoinAccountEntity = 16;
                    final int _cursorIndexOfUniqueKeyTaxAccountEntity = 17;
                    final int _cursorIndexOfIsInitiallyChecked = 18;
                    final int _cursorIndexOfTaxApplicableOn = 19;
                    final int _cursorIndexOfTaxInclExcl = 20;
                    final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                    // An empty result yields an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final TaxAccountDetailEntity _item;
                        _item = new TaxAccountDetailEntity();
                        final String _tmpNameOfAccount;
                        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                            _tmpNameOfAccount = null;
                        } else {
                            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                        }
                        _item.setNameOfAccount(_tmpNameOfAccount);
                        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        final String _tmpNarration;
                        if (_cursor.isNull(_cursorIndexOfNarration)) {
                            _tmpNarration = null;
                        } else {
                            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                        }
                        _item.setNarration(_tmpNarration);
                        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                        final String _tmpUniqueKeyOfAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                            _tmpUniqueKeyOfAccount = null;
                        } else {
                            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                        }
                        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        // Both dates in this mapping go through DateConverter. The AccountsEntity
                        // reads go through DeviceDateConverter and ServerDateConverter instead.
                        _item.setDeviceCreateDate(DateConverter.a(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _item.setServerModifiedDate(DateConverter.a(_tmp_1));
                        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmpUniqueKeyFKOtherTable;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                            _tmpUniqueKeyFKOtherTable = null;
                        } else {
                            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                        }
                        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                        // The tax flags are integer columns. Any non-zero value means true.
                        final boolean _tmpTaxCredit;
                        _tmpTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
                        _item.setTaxCredit(_tmpTaxCredit);
                        final boolean _tmpUnclaimedTax;
                        _tmpUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
                        _item.setUnclaimedTax(_tmpUnclaimedTax);
                        _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmpDefaultTaxes;
                        if (_cursor.isNull(_cursorIndexOfDefaultTaxes)) {
                            _tmpDefaultTaxes = null;
                        } else {
                            _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
                        }
                        _item.setDefaultTaxes(_tmpDefaultTaxes);
                        final String _tmpUniqueKeyAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
                            _tmpUniqueKeyAccountEntity = null;
                        } else {
                            _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                        }
                        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                        final String _tmpUniqueKeyJoinAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
                            _tmpUniqueKeyJoinAccountEntity = null;
                        } else {
                            _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                        }
                        _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                        final String _tmpUniqueKeyTaxAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
                            _tmpUniqueKeyTaxAccountEntity = null;
                        } else {
                            _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                        }
                        _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                        final boolean _tmpInitiallyChecked;
                        _tmpInitiallyChecked = _cursor.getInt(_cursorIndexOfIsInitiallyChecked) != 0;
                        _item.setInitiallyChecked(_tmpInitiallyChecked);
                        _item.setTaxApplicableOn(_cursor.getInt(_cursorIndexOfTaxApplicableOn));
                        _item.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
                        _result.add(_item);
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

    @Override
    public LiveData<List<AccountTaxLedgerEntity>> observeLedger(final int taxType, final long orgId) {
        // Each account's tax rows and ledger entries are combined into one row per account by the
        // GROUP BY. Credits count as positive and debits as negative, so credits of 100 and 30
        // with a debit of 50 give an amount of 80. Entries whose drCrType is neither 1 nor 2 give
        // NULL, which SUM skips. An account with no ledger entries gets a NULL amount.
        final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity,  SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount WHEN LEE.drCrType = 1 THEN -(amount) END) AS  amount, OBE.accOpeningBalance  FROM AccountsEntity AS AE INNER JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN LedgerEntryEntity AS LEE ON AE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN (SELECT uniqueKeyAccountEntity, SUM(CASE WHEN openingBalance IS NULL THEN 0 WHEN crDrType IS NULL THEN 1 WHEN crDrType = 2 THEN openingBalance ELSE - openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity GROUP BY uniqueKeyAccountEntity) AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount";
        // The tax type is bound first and orgId second, in the order the placeholders appear in
        // the WHERE clause.
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        _statement.A(_argIndex, taxType);
        _argIndex = 2;
        _statement.A(_argIndex, orgId);
        // All four tables read by the query are listed, including those used only in joins or
        // subqueries.
        return database.n().e(new String[]{"AccountsEntity", "TaxAccountEntity", "LedgerEntryEntity", "OpeningBalanceEntity"}, false, new Callable<List<AccountTaxLedgerEntity>>() {

            @Override
            public List<AccountTaxLedgerEntity> call() {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    // Indices 0 to 18 follow the 19 selected columns in order. amount is column 17
                    // and accOpeningBalance is column 18.
                    final int _cursorIndexOfNameOfAccount = 0;
                    final int _cursorIndexOfEnable = 1;
                    final int _cursorIndexOfOrgId = 2;
                    final int _cursorIndexOfNarration = 3;
                    final int _cursorIndexOfAccountType = 4;
                    final int _cursorIndexOfUniqueKeyOfAccount = 5;
                    final int _cursorIndexOfDeviceCreateDate = 6;
                    final int _cursorIndexOfServerModifiedDate = 7;
                    final int _cursorIndexOfPushFlag = 8;
                    final int _cursorIndexOfUniqueKeyFKOtherTable = 9;
                    final int _cursorIndexOfDefaultAccount = 10;
                    final int _cursorIndexOfIsTaxCredit = 11;
                    final int _cursorIndexOfIsUnclaimedTax = 12;
                    final int _cursorIndexOfTaxType = 13;
                    final int _cursorIndexOfUniqueKeyAccountEntity = 14;
                    final int _cursorIndexOfUniqueKeyJoinAccountEntity = 15;
                    final int _cursorIndexOfUniqueKeyTaxAccountEntity = 16;
                    final int _cursorIndexOfAmount = 17;
                    final int _cursorIndexOfAccOpeningBalance = 18;
                    final List<AccountTaxLedgerEntity> _result = new ArrayList<AccountTaxLedgerEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AccountTaxLedgerEntity _item;
                        _item = new AccountTaxLedgerEntity();
                        final String _tmpNameOfAccount;
                        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                            _tmpNameOfAccount = null;
                        } else {
                            _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                        }
                        _item.setNameOfAccount(_tmpNameOfAccount);
                        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        final String _tmpNarration;
                        if (_cursor.isNull(_cursorIndexOfNarration)) {
                            _tmpNarration = null;
                        } else {
                            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                        }
                        _item.setNarration(_tmpNarration);
                        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                        final String _tmpUniqueKeyOfAccount;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                            _tmpUniqueKeyOfAccount = null;
                        } else {
                            _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                        }
                        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        }
                        _item.setDeviceCreateDate(DateConverter.a(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _item.setServerModifiedDate(DateConverter.a(_tmp_1));
                        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmpUniqueKeyFKOtherTable;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                            _tmpUniqueKeyFKOtherTable = null;
                        } else {
                            _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                        }
                        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                        _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                        // The tax flags are stored as integers. Any non-zero value maps to true.
                        final boolean _tmpTaxCredit;
                        _tmpTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
                        _item.setTaxCredit(_tmpTaxCredit);
                        final boolean _tmpUnclaimedTax;
                        _tmpUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
                        _item.setUnclaimedTax(_tmpUnclaimedTax);
                        _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmpUniqueKeyAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
                            _tmpUniqueKeyAccountEntity = null;
                        } else {
                            _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                        }
                        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                        final String _tmpUniqueKeyJoinAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
                            _tmpUniqueKeyJoinAccountEntity = null;
                        } else {
                            _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                        }
                        _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                        final String _tmpUniqueKeyTaxAccountEntity;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
                            _tmpUniqueKeyTaxAccountEntity = null;
                        } else {
                            _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                        }
                        _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                        // amount is NULL for an account without ledger entries, and
                        // accOpeningBalance is NULL without opening rows. Both are read with no
                        // isNull check.
                        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this Callable is finalized, because call()
                // reuses it on every run.
                _statement.release();
            }
        });
    }
}
