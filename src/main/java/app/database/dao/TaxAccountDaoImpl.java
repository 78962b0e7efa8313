/*
 * Reads and writes tax account settings through Room, binding each method's arguments by position
 * onto a statement that runs against the shared RoomDatabase. Writes use one transaction per call
 * and commit only after setTransactionSuccessful; the fixed-text updates and deletes reuse
 * SharedSQLiteStatement instances built once in the constructor and released after each call.
 * Entities are written through one INSERT OR REPLACE adapter, which serves both the batch insert
 * and the single update. They are read back by a SELECT * that maps columns by name, with booleans
 * stored as 1 or 0. One statement writes the enable column of AccountsEntity instead of
 * TaxAccountEntity.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxAccountDaoImpl implements TaxAccountDao {
    // Shared database handle; every method asserts it is not inside a suspending transaction
    // before using it.
    private final RoomDatabase __db;

    // Both insertTaxAccounts and updateTaxAccount write through this adapter, so an update is an
    // INSERT OR REPLACE of the whole row.
    private final EntityInsertionAdapter<TaxAccountEntity> __insertionAdapterOfTaxAccountEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTaxAccountByKey;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTaxAccountSettings;

    // Targets AccountsEntity; deleteTaxAccountsByType is the method that uses it.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAccountName;

    public TaxAccountDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaxAccountEntity =
                new EntityInsertionAdapter<TaxAccountEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. For example,
                // taxAccountId 0 inserts a new row, while taxAccountId 5 replaces row 5 if it
                // exists.
                return "INSERT OR REPLACE INTO `TaxAccountEntity` (`taxAccountId`,`uniqueKeyAccountEntity`,`uniqueKeyTaxAccountEntity`,`uniqueKeyJoinAccountEntity`,`taxType`,`isTaxCredit`,`isUnclaimedTax`,`defaultTaxes`,`isInitiallyChecked`,`taxApplicableOn`,`taxInclExcl`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final TaxAccountEntity entity) {
                // Positions 1 to 12 mirror the column list above. Booleans are written as 1 or 0,
                // and findTaxAccount reads them back with != 0.
                statement.bindLong(1, entity.getTaxAccountId());
                if (entity.getUniqueKeyAccountEntity() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUniqueKeyAccountEntity());
                }
                if (entity.getUniqueKeyTaxAccountEntity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUniqueKeyTaxAccountEntity());
                }
                if (entity.getUniqueKeyJoinAccountEntity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUniqueKeyJoinAccountEntity());
                }
                // Primitive fields are always bound, so taxType, the three flags, taxApplicableOn,
                // taxInclExcl and orgId are never NULL from this path.
                statement.bindLong(5, entity.getTaxType());
                final int _tmp;
                _tmp = entity.isTaxCredit() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUnclaimedTax() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getDefaultTaxes() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDefaultTaxes());
                }
                final int _tmp_2;
                _tmp_2 = entity.isInitiallyChecked() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                statement.bindLong(10, entity.getTaxApplicableOn());
                statement.bindLong(11, entity.getTaxInclExcl());
                statement.bindLong(12, entity.getOrgId());
            }
        };
        this.__preparedStmtOfDeleteTaxAccountByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause has no org condition, so this removes the tax account rows for
                // the account key in every org.
                final String _query = "DELETE FROM TaxAccountEntity WHERE uniqueKeyAccountEntity = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTaxAccountSettings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The SQL expects taxInclExcl, isInitiallyChecked, defaultTaxes, taxApplicableOn
                // and then the key, which differs from the order of updateTaxAccountSettings'
                // parameters.
                final String _query = "UPDATE TaxAccountEntity SET taxInclExcl = ?, isInitiallyChecked = ?, defaultTaxes = ?, taxApplicableOn = ?  WHERE uniqueKeyAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAccountName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets enable on an AccountsEntity row; TaxAccountEntity is not touched.
                final String _query = "UPDATE AccountsEntity SET enable =? WHERE uniqueKeyOfAccount =?";
                return _query;
            }
        };
    }

    // Arguments arrive as taxInclExcl, taxApplicableOn, isInitiallyChecked, defaultTaxes and the
    // key, but are bound by SQL position, so taxApplicableOn goes to slot 4. Reordering the SQL
    // means remapping these indices. The update reaches every row with that account key across all
    // orgs.
    @Override
    public void updateTaxAccountSettings(final int taxInclExcl, final int taxApplicableOn,
            final boolean isInitiallyChecked, final String defaultTaxes,
            final String uniqueKeyAccountEntity) {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTaxAccountSettings.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, taxInclExcl);
        _argIndex = 2;
        final int _tmp;
        // Stored as 1 or 0, matching how the insert adapter writes the same column.
        _tmp = isInitiallyChecked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (defaultTaxes == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defaultTaxes);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, taxApplicableOn);
        _argIndex = 5;
        // A null key binds NULL and updates nothing, since = NULL never matches.
        if (uniqueKeyAccountEntity == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyAccountEntity);
        }
        try {
            this.__db.beginTransaction();
            try {
                            _stmt.executeUpdateDelete();
                                this.__db.setTransactionSuccessful();
                        } finally {
                                this.__db.endTransaction();
                        }
        } finally {
            this.__preparedStmtOfUpdateTaxAccountSettings.release(_stmt);
                    }
    }

    // Removes every row for the account key in one transaction; a null key binds NULL and matches
    // none.
    @Override
    public void deleteTaxAccountByKey(final String uniqueKeyAccountEntity) {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTaxAccountByKey.acquire();
        int _argIndex = 1;
        if (uniqueKeyAccountEntity == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyAccountEntity);
        }
        try {
            this.__db.beginTransaction();
            try {
                            _stmt.executeUpdateDelete();
                                this.__db.setTransactionSuccessful();
                        } finally {
                                this.__db.endTransaction();
                        }
        } finally {
            this.__preparedStmtOfDeleteTaxAccountByKey.release(_stmt);
                    }
    }

    @Override
    public TaxAccountEntity findTaxAccount(final String uniqueKeyTaxAccount, final long orgId) {
        // Matches the parameter uniqueKeyTaxAccount against the uniqueKeyAccountEntity column,
        // together with orgId.
        final String _sql = "SELECT * FROM TaxAccountEntity WHERE uniqueKeyAccountEntity = ? AND orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uniqueKeyTaxAccount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyTaxAccount);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        this.__db.assertNotSuspendingTransaction();
                final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // SELECT * leaves column order to the table, so each index is looked up by name;
            // getColumnIndexOrThrow throws if a column is missing.
            final int _cursorIndexOfTaxAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxAccountId");
            final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
            final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxAccountEntity");
            final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyJoinAccountEntity");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
            final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
            final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxes");
            final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isInitiallyChecked");
            final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndexOrThrow(_cursor, "taxApplicableOn");
            final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndexOrThrow(_cursor, "taxInclExcl");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final TaxAccountEntity _result;
            // Only the first row is mapped; when nothing matches, the method returns null, so
            // callers must check for it.
            if (_cursor.moveToFirst()) {
                _result = new TaxAccountEntity();
                _result.setTaxAccountId(_cursor.getLong(_cursorIndexOfTaxAccountId));
                if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
                    _result.setUniqueKeyAccountEntity(null);
                } else {
                    _result.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
                    _result.setUniqueKeyTaxAccountEntity(null);
                } else {
                    _result.setUniqueKeyTaxAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
                    _result.setUniqueKeyJoinAccountEntity(null);
                } else {
                    _result.setUniqueKeyJoinAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity));
                }
                _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                final int _tmp;
                // Stored flags become booleans through != 0, so any nonzero value reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsTaxCredit);
                _result.setTaxCredit(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
                _result.setUnclaimedTax(_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfDefaultTaxes)) {
                    _result.setDefaultTaxes(null);
                } else {
                    _result.setDefaultTaxes(_cursor.getString(_cursorIndexOfDefaultTaxes));
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
                _result.setInitiallyChecked(_tmp_2 != 0);
                _result.setTaxApplicableOn(_cursor.getInt(_cursorIndexOfTaxApplicableOn));
                _result.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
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
    public List<TypeWiseTaxModel> getTypeWiseTaxes(final int taxType, final int enable,
            final long orgId) {
        // Although the join is LEFT, AE.enable=? in the WHERE clause drops tax rows with no
        // matching account, since their enable is NULL and fails the comparison. For example,
        // enable 1 returns only tax accounts whose account is enabled.
        final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.nameOfAccount FROM TaxAccountEntity AS TAE LEFT JOIN AccountsEntity AS AE ON TAE.uniqueKeyAccountEntity =AE.uniqueKeyOfAccount WHERE TAE.taxType =? AND AE.enable=? AND TAE.orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taxType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, enable);
        _argIndex = 3;
        _statement.bindLong(_argIndex, orgId);
        this.__db.assertNotSuspendingTransaction();
                final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Only the key and name are mapped, from positions 0 and 1; no match gives an empty
            // list.
            final List<TypeWiseTaxModel> _result = new ArrayList<TypeWiseTaxModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TypeWiseTaxModel _item;
                _item = new TypeWiseTaxModel();
                if (_cursor.isNull(0)) {
                    _item.setUniqueKeyOfAccount(null);
                } else {
                    _item.setUniqueKeyOfAccount(_cursor.getString(0));
                }
                if (_cursor.isNull(1)) {
                    _item.setNameOfAccount(null);
                } else {
                    _item.setNameOfAccount(_cursor.getString(1));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
                _statement.release();
                }
    }

    @Override
    public boolean hasTaxAccount(final String uniqueKeyAccountEntity) {
        // Returns the isInitiallyChecked flag of the first matching row, not whether a row exists:
        // a row stored with 0 yields false, as does no row. There is no orgId filter and no ORDER
        // BY, so with several matches the row SQLite returns first decides.
        final String _sql = "SELECT isInitiallyChecked FROM TaxAccountEntity WHERE uniqueKeyAccountEntity=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueKeyAccountEntity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyAccountEntity);
        }
        this.__db.assertNotSuspendingTransaction();
                final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
                _statement.release();
                }
    }

    @Override
    public long[] insertTaxAccounts(final List<TaxAccountEntity> taxAccounts) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one id per entity in list order; the batch commits together, or rolls back
            // entirely if any insert throws.
            final long[] _result = this.__insertionAdapterOfTaxAccountEntity.insertAndReturnIdsArray(taxAccounts);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    // Binds enable and the key onto the AccountsEntity update, so it changes that account's enable
    // flag and removes no TaxAccountEntity row.
    @Override
    public void deleteTaxAccountsByType(final int enable, final String uniqueKeyOfAccount) {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateAccountName.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, enable);
        _argIndex = 2;
        if (uniqueKeyOfAccount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyOfAccount);
        }
        try {
            this.__db.beginTransaction();
            try {
                            _stmt.executeUpdateDelete();
                                this.__db.setTransactionSuccessful();
                        } finally {
                                this.__db.endTransaction();
                        }
        } finally {
            this.__preparedStmtOfUpdateAccountName.release(_stmt);
                    }
    }

    @Override
    public void updateTaxAccount(final TaxAccountEntity taxAccountEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Goes through the INSERT OR REPLACE adapter: an entity with taxAccountId 0 becomes a
            // new row, and an existing row is replaced only when its id or another unique key
            // clashes.
            this.__insertionAdapterOfTaxAccountEntity.insert(taxAccountEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Returns an empty list; this class converts its booleans inline and names no converter class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
