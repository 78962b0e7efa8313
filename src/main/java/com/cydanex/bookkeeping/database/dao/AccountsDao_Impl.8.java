package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for accounts joined with their tax settings. Each query reads AccountsEntity
 * left-joined to TaxAccountEntity on uniqueKeyOfAccount and maps every row into a
 * TaxAccountDetailEntity, one item per account.
 */
public final class AccountsDao_Impl implements AccountsDao {
    /**
     * Database that every query here runs against. The LiveData variants also use its invalidation
     * tracker to learn when to re-run.
     */
    private final RoomDatabase __db;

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
}
