package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

/**
 * Room DAO implementation over the accounts table. Each query method acquires a RoomSQLiteQuery
 * and releases it, together with its cursor, in a finally block.
 */
public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase db;
    /**
     * Reused compiled statement for update. Every acquire has to be paired with a release.
     */
    private final SharedSQLiteStatement updateStatement;

    @Override
    public List<AccountAllData> getAccountsToPush(int limit) {
        // Selects rows whose pushFlag is 0, 1 or 2, at most `limit` of them. In SQLite a negative
        // LIMIT means no upper bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?", 1);
        query.bindLong(1, (long) limit);
        // Checked before the transaction starts, so this blocking call is refused inside a
        // suspending transaction.
        this.db.assertNotSuspendingTransaction();
        // The transaction covers the account query and the related-row fetches, so all of them
        // read one consistent state.
        this.db.beginTransaction();
        List<AccountAllData> list;
        try {
            // The cursor is walked twice, once to gather keys and once to build results, so it has
            // to support rewinding.
            Cursor cursor = DbUtil.query(this.db, query, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
                // Each map starts with keys mapped to null and is filled by the fetch calls below.
                // A key read twice collapses into one entry, so each related row is looked up once
                // per distinct key.
                ArrayMap<String, ClientEntity> arrayMap = new ArrayMap<>();
                ArrayMap<String, OpeningBalanceEntity> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, TaxAccountEntity> arrayMap3 = new ArrayMap<>();
                // First pass: collect the keys of the related rows
                while (cursor.moveToNext()) {
                    String clientKey;
                    if (cursor.isNull(columnIndexOrThrow5)) {
                        clientKey = null;
                    } else {
                        clientKey = cursor.getString(columnIndexOrThrow5);
                    }
                    if (clientKey != null) {
                        arrayMap.put(clientKey, null);
                    }
                    String openingBalanceKey;
                    if (cursor.isNull(columnIndexOrThrow6)) {
                        openingBalanceKey = null;
                    } else {
                        openingBalanceKey = cursor.getString(columnIndexOrThrow6);
                    }
                    if (openingBalanceKey != null) {
                        arrayMap2.put(openingBalanceKey, null);
                    }
                    // The tax-account key comes from the same column as the opening-balance key,
                    // uniqueKeyOfAccount, so both maps hold the same keys.
                    String taxAccountKey;
                    if (cursor.isNull(columnIndexOrThrow6)) {
                        taxAccountKey = null;
                    } else {
                        taxAccountKey = cursor.getString(columnIndexOrThrow6);
                    }
                    if (taxAccountKey != null) {
                        arrayMap3.put(taxAccountKey, null);
                    }
                }
                // Rewinds to before the first row so the second loop sees every row again. Without
                // it the second moveToNext returns false at once and the list comes back empty.
                cursor.moveToPosition(-1);
                // These lookups run inside the same transaction as the main query, so the related
                // rows are read from the same state as the accounts above. A key still mapped to
                // null afterwards leaves that entity null in the result.
                fetchClientEntities(arrayMap);
                fetchOpeningBalanceEntities(arrayMap2);
                fetchTaxAccountEntities(arrayMap3);
                ArrayList<AccountAllData> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    AccountsEntity accountsEntity = null;
                    // An AccountsEntity is built only if at least one column is non-null.
                    // Otherwise it stays null, yet an AccountAllData is still added for the row.
                    if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7) || !cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) || !cursor.isNull(columnIndexOrThrow10) || !cursor.isNull(columnIndexOrThrow11) || !cursor.isNull(columnIndexOrThrow12) || !cursor.isNull(columnIndexOrThrow13) || !cursor.isNull(columnIndexOrThrow14) || !cursor.isNull(columnIndexOrThrow15)) {
                        accountsEntity = new AccountsEntity();
                        accountsEntity.setAccountId(cursor.getLong(columnIndexOrThrow));
                        accountsEntity.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                        accountsEntity.setAccountType(cursor.getInt(columnIndexOrThrow3));
                        accountsEntity.setOrgId(cursor.getLong(columnIndexOrThrow4));
                        accountsEntity.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                        accountsEntity.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                        accountsEntity.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
                        accountsEntity.setEnable(cursor.getInt(columnIndexOrThrow8));
                        accountsEntity.setPushFlag(cursor.getInt(columnIndexOrThrow9));
                        accountsEntity.setIsDefault(cursor.getInt(columnIndexOrThrow10));
                        accountsEntity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
                        accountsEntity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
                        boolean defaultAccountFlag = false;
                        // Any non-zero stored value counts as true.
                        if (cursor.getInt(columnIndexOrThrow13) != 0) {
                            defaultAccountFlag = true;
                        }
                        accountsEntity.setDefaultAccountFlag(defaultAccountFlag);
                        accountsEntity.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
                        accountsEntity.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                    }
                    String clientKey;
                    if (cursor.isNull(columnIndexOrThrow5)) {
                        clientKey = null;
                    } else {
                        clientKey = cursor.getString(columnIndexOrThrow5);
                    }
                    ClientEntity clientEntity = clientKey != null ? arrayMap.get(clientKey) : null;
                    String accountKey;
                    if (cursor.isNull(columnIndexOrThrow6)) {
                        accountKey = null;
                    } else {
                        accountKey = cursor.getString(columnIndexOrThrow6);
                    }
                    OpeningBalanceEntity openingBalanceEntity = accountKey != null ? arrayMap2.get(accountKey) : null;
                    if (cursor.isNull(columnIndexOrThrow6)) {
                        accountKey = null;
                    } else {
                        accountKey = cursor.getString(columnIndexOrThrow6);
                    }
                    TaxAccountEntity taxAccountEntity = accountKey != null ? arrayMap3.get(accountKey) : null;
                    AccountAllData allData = new AccountAllData();
                    allData.setAccountsEntity(accountsEntity);
                    allData.setClientEntity(clientEntity);
                    allData.setOpeningBalanceEntity(openingBalanceEntity);
                    allData.setTaxAccountEntity(taxAccountEntity);
                    arrayList.add(allData);
                }
                // Marked successful only after every row is mapped. An exception skips this and
                // endTransaction rolls back, which changes nothing since only reads ran.
                this.db.setTransactionSuccessful();
                list = arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.db.endTransaction();
        }
        return list;
    }

    /**
     * Returns the accounts of one org that have a tax row with taxType 2. The WHERE on TAE.taxType
     * drops accounts without a tax row, because NULL = 2 is never true, so the LEFT JOIN acts as
     * an inner join. An account with several matching tax rows appears once per row.
     */
    @Override
    public List<AccountsEntity> getTaxAccounts(long orgId) {
        // Columns are read by fixed position, so the indexes below follow this SELECT list.
        // Reordering it means renumbering the reads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.accountType,AE.isDefaultAccountFlag, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = 2 AND AE.orgId = ?", 1);
        query.bindLong(1, orgId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(this.db, query, false, null);
        try {
            ArrayList<AccountsEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AccountsEntity accountsEntity = new AccountsEntity();
                String nameOfAccount;
                if (cursor.isNull(0)) {
                    nameOfAccount = null;
                } else {
                    nameOfAccount = cursor.getString(0);
                }
                accountsEntity.setNameOfAccount(nameOfAccount);
                String systemAccountKey;
                if (cursor.isNull(1)) {
                    systemAccountKey = null;
                } else {
                    systemAccountKey = cursor.getString(1);
                }
                accountsEntity.setSystemAccountKey(systemAccountKey);
                accountsEntity.setEnable(cursor.getInt(2));
                accountsEntity.setOrgId(cursor.getLong(3));
                accountsEntity.setAccountType(cursor.getInt(4));
                accountsEntity.setDefaultAccountFlag(cursor.getInt(5) != 0);
                String uniqueKeyOfAccount;
                if (cursor.isNull(6)) {
                    uniqueKeyOfAccount = null;
                } else {
                    uniqueKeyOfAccount = cursor.getString(6);
                }
                accountsEntity.setUniqueKeyOfAccount(uniqueKeyOfAccount);
                accountsEntity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(7) ? null : cursor.getString(7)));
                accountsEntity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(8) ? null : cursor.getString(8)));
                accountsEntity.setPushFlag(cursor.getInt(9));
                String narration;
                if (cursor.isNull(10)) {
                    narration = null;
                } else {
                    narration = cursor.getString(10);
                }
                accountsEntity.setNarration(narration);
                accountsEntity.setAccountId(cursor.getLong(11));
                accountsEntity.setUniqueKeyFKOtherTable(cursor.isNull(12) ? null : cursor.getString(12));
                accountsEntity.setDefaultAccount(cursor.getInt(13));
                accountsEntity.setIsDefault(cursor.getInt(14));
                arrayList.add(accountsEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the name from the first matching row only, and null when no row matches or the name
     * is NULL. A null key binds NULL, and "= NULL" never matches in SQL, so a null key always
     * yields null.
     */
    @Override
    public String getAccountName(String uniqueKeyOfAccount, long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nameOfAccount FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId =?", 2);
        if (uniqueKeyOfAccount == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyOfAccount);
        }
        query.bindLong(2, orgId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(this.db, query, false, null);
        String name = null;
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            }
            return name;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists accounts with credit and debit totals from ledger entries inside the date range, plus
     * the opening balance. Opening balances are joined by uniqueKeyOfAccount, so an account with
     * several opening-balance rows on or after the lower bound appears once per such row.
     */
    @Override
    public List<AccountListModel> getAccountListWithBalances(long orgId, Date date, Date date2) {
        // Placeholder order: 1 is the opening-balance lower bound. 2 and 3 are the credit upper
        // bound and 4 the credit lower bound. 5 and 6 are the debit upper bound and 7 the debit
        // lower bound. 8 is orgId. Each upper bound is skipped when its first copy is NULL. Only
        // accounts with enable = 0 are listed, ordered by accountType and then by name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, AE.isDefault, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN (SELECT openingBalance, crDrType,uniqueKeyAccountEntity FROM OpeningBalanceEntity WHERE createDate>= ?)  AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL THEN 1 ELSE LEC.createDate <= ? END AND LEC.createDate>= ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL THEN 1 ELSE LED.createDate <= ? END AND LED.createDate>= ?  AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? AND AE.enable = 0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC", 8);
        // date2 fills every lower-bound placeholder (1, 4, 7) and date fills every upper-bound one
        // (2, 3, 5, 6). A null date removes the upper bound. A null date2 binds NULL to the >=
        // comparisons, which are never true, so no opening balance and no ledger sums are found.
        String date1Text = DateConverter.fromDate(date2);
        if (date1Text == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date1Text);
        }
        String date2Text = DateConverter.fromDate(date);
        if (date2Text == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date2Text);
        }
        String date3Text = DateConverter.fromDate(date);
        if (date3Text == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, date3Text);
        }
        String date4Text = DateConverter.fromDate(date2);
        if (date4Text == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, date4Text);
        }
        String date5Text = DateConverter.fromDate(date);
        if (date5Text == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, date5Text);
        }
        String date6Text = DateConverter.fromDate(date);
        if (date6Text == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, date6Text);
        }
        String date7Text = DateConverter.fromDate(date2);
        if (date7Text == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, date7Text);
        }
        query.bindLong(8, orgId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(this.db, query, false, null);
        try {
            ArrayList<AccountListModel> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AccountListModel accountListModel = new AccountListModel();
                String uniqueKeyOfAccount;
                if (cursor.isNull(0)) {
                    uniqueKeyOfAccount = null;
                } else {
                    uniqueKeyOfAccount = cursor.getString(0);
                }
                accountListModel.setUniqueKeyOfAccount(uniqueKeyOfAccount);
                String systemAccountKey;
                if (cursor.isNull(1)) {
                    systemAccountKey = null;
                } else {
                    systemAccountKey = cursor.getString(1);
                }
                accountListModel.setSystemAccountKey(systemAccountKey);
                accountListModel.setDefaultAccountFlag(cursor.getInt(2) != 0);
                String nameOfAccount;
                if (cursor.isNull(3)) {
                    nameOfAccount = null;
                } else {
                    nameOfAccount = cursor.getString(3);
                }
                accountListModel.setNameOfAccount(nameOfAccount);
                accountListModel.setAccountType(cursor.getInt(4));
                accountListModel.setOrgId(cursor.getLong(5));
                String uniqueKeyFKOtherTable;
                if (cursor.isNull(6)) {
                    uniqueKeyFKOtherTable = null;
                } else {
                    uniqueKeyFKOtherTable = cursor.getString(6);
                }
                accountListModel.setUniqueKeyFKOtherTable(uniqueKeyFKOtherTable);
                // Column 7 repeats uniqueKeyOfAccount and is not read, so reading jumps from index
                // 6 to 8. All indexes here follow the SELECT list, and reordering it means
                // renumbering every read.
                accountListModel.setDefaultAccount(cursor.getInt(8));
                accountListModel.setEnable(cursor.getInt(9));
                String narration;
                if (cursor.isNull(10)) {
                    narration = null;
                } else {
                    narration = cursor.getString(10);
                }
                accountListModel.setNarration(narration);
                accountListModel.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(11) ? null : cursor.getString(11)));
                accountListModel.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(12) ? null : cursor.getString(12)));
                // getDouble returns 0 for a NULL column, so an account with no entries of that
                // side in range gets 0 rather than null. For example, two credit entries (drCrType
                // 2) of 100 and 50 in range give creditAmount 150. With none, the LEFT JOIN yields
                // NULL and this reads 0.
                accountListModel.setCreditAmount(cursor.getDouble(13));
                accountListModel.setDebitAmount(cursor.getDouble(14));
                accountListModel.setIsDefault(cursor.getInt(15));
                // With no opening-balance row, the balance reads 0 and the type reads 0, so a
                // missing balance looks the same as a zero one.
                accountListModel.setOpeningBalance(cursor.getDouble(16));
                accountListModel.setOpeningCrDrType(cursor.getInt(17));
                arrayList.add(accountListModel);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Only the first matching row is mapped, and null means no match. A null key never matches,
     * since "= NULL" is never true.
     */
    @Override
    public AccountsEntity getAccountByOtherTableKey(String uniqueKeyFKOtherTable, long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?", 2);
        if (uniqueKeyFKOtherTable == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyFKOtherTable);
        }
        query.bindLong(2, orgId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(this.db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            AccountsEntity accountsEntity = null;
            if (cursor.moveToFirst()) {
                AccountsEntity accountsEntity2 = new AccountsEntity();
                accountsEntity2.setAccountId(cursor.getLong(columnIndexOrThrow));
                accountsEntity2.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                accountsEntity2.setAccountType(cursor.getInt(columnIndexOrThrow3));
                accountsEntity2.setOrgId(cursor.getLong(columnIndexOrThrow4));
                accountsEntity2.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                accountsEntity2.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                accountsEntity2.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
                accountsEntity2.setEnable(cursor.getInt(columnIndexOrThrow8));
                accountsEntity2.setPushFlag(cursor.getInt(columnIndexOrThrow9));
                accountsEntity2.setIsDefault(cursor.getInt(columnIndexOrThrow10));
                accountsEntity2.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
                accountsEntity2.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
                accountsEntity2.setDefaultAccountFlag(cursor.getInt(columnIndexOrThrow13) != 0);
                accountsEntity2.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
                accountsEntity2.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                accountsEntity = accountsEntity2;
            }
            return accountsEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * firstValue is bound to placeholder 1 and secondValue to 2, the reverse of the parameter
     * order, and key goes to 3. Returns the number of rows changed, which is 0 when none match.
     */
    @Override
    public int update(String key, int secondValue, int firstValue) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        statement.bindLong(1, (long) firstValue);
        statement.bindLong(2, (long) secondValue);
        if (key == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, key);
        }
        int updatedRows;
        try {
            this.db.beginTransaction();
            try {
                updatedRows = statement.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement goes back even when the update
            // or the transaction throws.
            this.updateStatement.release(statement);
        }
        return updatedRows;
    }

    /**
     * Same mapping as getAccountByOtherTableKey, but here orgId is placeholder 1 and the key is
     * placeholder 2. A null systemAccountKey never matches.
     */
    @Override
    public AccountsEntity getAccountBySystemKey(long orgId, String systemAccountKey) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND systemAccountKey = ?", 2);
        query.bindLong(1, orgId);
        if (systemAccountKey == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, systemAccountKey);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(this.db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            AccountsEntity accountsEntity = null;
            if (cursor.moveToFirst()) {
                AccountsEntity accountsEntity2 = new AccountsEntity();
                accountsEntity2.setAccountId(cursor.getLong(columnIndexOrThrow));
                accountsEntity2.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                accountsEntity2.setAccountType(cursor.getInt(columnIndexOrThrow3));
                accountsEntity2.setOrgId(cursor.getLong(columnIndexOrThrow4));
                accountsEntity2.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                accountsEntity2.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                accountsEntity2.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
                accountsEntity2.setEnable(cursor.getInt(columnIndexOrThrow8));
                accountsEntity2.setPushFlag(cursor.getInt(columnIndexOrThrow9));
                accountsEntity2.setIsDefault(cursor.getInt(columnIndexOrThrow10));
                accountsEntity2.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
                accountsEntity2.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
                accountsEntity2.setDefaultAccountFlag(cursor.getInt(columnIndexOrThrow13) != 0);
                accountsEntity2.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
                accountsEntity2.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                accountsEntity = accountsEntity2;
            }
            return accountsEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
