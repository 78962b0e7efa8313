package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AccountDaoImpl - Data access layer for Account entities.
 */
public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AccountsEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AccountsEntity> deletionOrUpdateAdapter;
    private final SharedSQLiteStatement firstSharedStatement;
    private final SharedSQLiteStatement secondSharedStatement;
    private final SharedSQLiteStatement modifyByKeyStatement;
    private final SharedSQLiteStatement updateAccountsStatement;

    // -------------------------------------------------------------------------
    //  Fetch operations
    // -------------------------------------------------------------------------

    @Override
    public List<AccountsEntity> findByRange(long orgId, int minAccountTypeInc, int maxAccountTypeInc) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId =? AND accountType =? OR accountType =?", 3);
        query.bindLong(1, orgId);
        query.bindLong(2, minAccountTypeInc);
        query.bindLong(3, maxAccountTypeInc);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<AccountsEntity> list;
        try {
            int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
            int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
            int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
            int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
            int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
            int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
            int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AccountsEntity entity = new AccountsEntity();
                entity.setAccountId(cursor.getLong(accountIdColumn));
                entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
                entity.setAccountType(cursor.getInt(accountTypeColumn));
                entity.setOrgId(cursor.getLong(orgIdColumn));
                entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
                entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
                entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
                entity.setEnable(cursor.getInt(enableColumn));
                entity.setPushFlag(cursor.getInt(pushFlagColumn));
                entity.setIsDefault(cursor.getInt(isDefaultColumn));
                entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
                entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
                entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
                String systemAccountKey;
                if (cursor.isNull(systemAccountKeyColumn)) {
                    systemAccountKey = null;
                } else {
                    systemAccountKey = cursor.getString(systemAccountKeyColumn);
                }
                entity.setSystemAccountKey(systemAccountKey);
                String narration;
                if (cursor.isNull(narrationColumn)) {
                    narration = null;
                } else {
                    narration = cursor.getString(narrationColumn);
                }
                entity.setNarration(narration);
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void updateAccounts(int minAssetTypeInc, String assetType, int orgId, String uniqueKey) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateAccountsStatement.acquire();
        statement.bindLong(1, minAssetTypeInc);
        statement.bindLong(2, orgId);
        if (assetType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, assetType);
        }
        if (uniqueKey == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, uniqueKey);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateAccountsStatement.release(statement);
        }
    }

    /**
     * Accounts of an organization joined with their tax settings of the given tax type.
     */
    @Override
    public List<TaxAccountDetailEntity> getTaxAccountDetails(long orgId, int taxType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC",
                2);
        query.bindLong(1, taxType);
        query.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<TaxAccountDetailEntity> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TaxAccountDetailEntity entity = new TaxAccountDetailEntity();
                entity.setNameOfAccount(cursor.isNull(0) ? null : cursor.getString(0));
                entity.setEnable(cursor.getInt(1));
                entity.setOrgId(cursor.getLong(2));
                entity.setNarration(cursor.isNull(3) ? null : cursor.getString(3));
                entity.setAccountType(cursor.getInt(4));
                entity.setUniqueKeyOfAccount(cursor.isNull(5) ? null : cursor.getString(5));
                entity.setDeviceCreateDate(DateConverter.toDate(cursor.isNull(6) ? null : cursor.getString(6)));
                entity.setServerModifiedDate(DateConverter.toDate(cursor.isNull(7) ? null : cursor.getString(7)));
                entity.setPushFlag(cursor.getInt(8));
                entity.setUniqueKeyFKOtherTable(cursor.isNull(9) ? null : cursor.getString(9));
                entity.setDefaultAccount(cursor.getInt(10));
                entity.setTaxCredit(cursor.getInt(11) != 0);
                entity.setUnclaimedTax(cursor.getInt(12) != 0);
                entity.setTaxType(cursor.getInt(13));
                entity.setDefaultTaxes(cursor.isNull(14) ? null : cursor.getString(14));
                entity.setUniqueKeyAccountEntity(cursor.isNull(15) ? null : cursor.getString(15));
                entity.setUniqueKeyJoinAccountEntity(cursor.isNull(16) ? null : cursor.getString(16));
                entity.setUniqueKeyTaxAccountEntity(cursor.isNull(17) ? null : cursor.getString(17));
                entity.setInitiallyChecked(cursor.getInt(18) != 0);
                entity.setTaxApplicableOn(cursor.getInt(19));
                entity.setTaxInclExcl(cursor.getInt(20));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Finds another account of the organization with the same name (case-insensitive).
     */
    @Override
    public AccountsEntity findByNameAndCode(String name, String uniqueKey, long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE nameOfAccount = ? COLLATE NOCASE AND uniqueKeyOfAccount != ? AND orgId=?",
                3);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        if (uniqueKey == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uniqueKey);
        }
        query.bindLong(3, orgId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        AccountsEntity entity;
        try {
            int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
            int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
            int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
            int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
            int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
            int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
            int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            if (cursor.moveToFirst()) {
                entity = new AccountsEntity();
                entity.setAccountId(cursor.getLong(accountIdColumn));
                entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
                entity.setAccountType(cursor.getInt(accountTypeColumn));
                entity.setOrgId(cursor.getLong(orgIdColumn));
                entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
                entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
                entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
                entity.setEnable(cursor.getInt(enableColumn));
                entity.setPushFlag(cursor.getInt(pushFlagColumn));
                entity.setIsDefault(cursor.getInt(isDefaultColumn));
                entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
                entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
                entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
                entity.setSystemAccountKey(cursor.isNull(systemAccountKeyColumn) ? null : cursor.getString(systemAccountKeyColumn));
                entity.setNarration(cursor.isNull(narrationColumn) ? null : cursor.getString(narrationColumn));
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    /**
     * Observes the accounts of type 5 and 9 that have no system account key.
     */
    @Override
    public LiveData<List<AccountsEntity>> observeUnkeyedAccounts(long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND (accountType = 5 AND (systemAccountKey is null OR systemAccountKey ='')) OR ( accountType = 9 AND (systemAccountKey is null OR systemAccountKey ='')) ORDER BY accountType",
                1);
        query.bindLong(1, orgId);
        return database.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
            @Override
            public List<AccountsEntity> call() {
                Cursor cursor = DBUtil.query(AccountDaoImpl.this.database, query, false, null);
                List<AccountsEntity> list;
                try {
                    int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
                    int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
                    int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                    int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
                    int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
                    int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
                    int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                    int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                    int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                    int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
                    int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                    int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
                    int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
                    int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AccountsEntity entity = new AccountsEntity();
                        entity.setAccountId(cursor.getLong(accountIdColumn));
                        entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
                        entity.setAccountType(cursor.getInt(accountTypeColumn));
                        entity.setOrgId(cursor.getLong(orgIdColumn));
                        entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
                        entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
                        entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
                        entity.setEnable(cursor.getInt(enableColumn));
                        entity.setPushFlag(cursor.getInt(pushFlagColumn));
                        entity.setIsDefault(cursor.getInt(isDefaultColumn));
                        entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
                        String serverModifiedDate;
                        if (cursor.isNull(serverModifiedDateColumn)) {
                            serverModifiedDate = null;
                        } else {
                            serverModifiedDate = cursor.getString(serverModifiedDateColumn);
                        }
                        entity.setServerModifiedDate(ServerDateConverter.toDate(serverModifiedDate));
                        entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
                        String systemAccountKey;
                        if (cursor.isNull(systemAccountKeyColumn)) {
                            systemAccountKey = null;
                        } else {
                            systemAccountKey = cursor.getString(systemAccountKeyColumn);
                        }
                        entity.setSystemAccountKey(systemAccountKey);
                        String narration;
                        if (cursor.isNull(narrationColumn)) {
                            narration = null;
                        } else {
                            narration = cursor.getString(narrationColumn);
                        }
                        entity.setNarration(narration);
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Counts the accounts of an organization that carry the given system account key.
     * @param systemAccountKey system key of the account
     * @param orgId orgId
     * @return number of matching accounts, 0 when the cursor is empty
     */
    @Override
    public int countByName(String systemAccountKey, long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AccountsEntity WHERE systemAccountKey = ? AND orgId = ?", 2);
        if (systemAccountKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, systemAccountKey);
        }
        query.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateEntity(AccountsEntity accountsEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionOrUpdateAdapter.handle(accountsEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void modifyByKey(String key) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = modifyByKeyStatement.acquire();
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            modifyByKeyStatement.release(statement);
        }
    }

    /**
     * Returns the unique key of the account linked to the given record of another table, or null.
     */
    @Override
    public String findTitle(String uniqueKeyFKOtherTable, long orgId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?", 2);
        if (uniqueKeyFKOtherTable == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqueKeyFKOtherTable);
        }
        query.bindLong(2, orgId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public AccountsEntity findByYearAndCode(long orgId, int defKey, int isDefault) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND isDefault =?", 3);
        query.bindLong(1, defKey);
        query.bindLong(2, orgId);
        query.bindLong(3, isDefault);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        AccountsEntity entity;
        try {
            int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
            int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
            int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
            int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
            int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
            int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
            int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
            int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
            if (cursor.moveToFirst()) {
                entity = new AccountsEntity();
                entity.setAccountId(cursor.getLong(accountIdColumn));
                entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
                entity.setAccountType(cursor.getInt(accountTypeColumn));
                entity.setOrgId(cursor.getLong(orgIdColumn));
                entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
                entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
                entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
                entity.setEnable(cursor.getInt(enableColumn));
                entity.setPushFlag(cursor.getInt(pushFlagColumn));
                entity.setIsDefault(cursor.getInt(isDefaultColumn));
                entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
                entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
                entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
                entity.setSystemAccountKey(cursor.isNull(systemAccountKeyColumn) ? null : cursor.getString(systemAccountKeyColumn));
                entity.setNarration(cursor.isNull(narrationColumn) ? null : cursor.getString(narrationColumn));
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }
}
