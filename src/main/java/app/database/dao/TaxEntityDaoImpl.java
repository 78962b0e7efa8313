/*
 * Stores and removes TaxEntity rows through Room's SQLite layer. The constructor prepares one
 * insert-or-replace adapter, a delete-by-local-id adapter and reusable shared statements; each
 * public write method then runs its statement inside its own transaction. It first asserts that no
 * suspending transaction is active. Shared statements are acquired per call and released in a
 * finally block so they can be reused. The only read is a count of rows still missing an
 * organization id, which pairs with the orgId backfill.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.Collections;
import java.util.List;

public final class TaxEntityDaoImpl implements TaxEntityDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<TaxEntity> insertTaxAdapter;

    private final EntityDeletionOrUpdateAdapter<TaxEntity> deleteTaxAdapter;

    private final SharedSQLiteStatement deleteByLedgerStatement;

    private final SharedSQLiteStatement deleteByOtherTableStatement;

    private final SharedSQLiteStatement updateOrgIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public TaxEntityDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertTaxAdapter = new EntityInsertionAdapter<TaxEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns a localTaxId of 0 into NULL, so an entity that has not been saved
                // yet gets a generated key. OR REPLACE overwrites any existing row whose key
                // conflicts.
                return "INSERT OR REPLACE INTO `TaxEntity` (`localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                final TaxEntity entity) {
                // Bind indexes 1 to 13 must follow the column order in the INSERT text above;
                // adding a column means updating both places.
                statement.bindLong(1, entity.getLocalTaxId());
                // Null strings are bound with bindNull because SupportSQLiteStatement.bindString
                // does not accept null.
                if (entity.getUniqueKeyTax() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUniqueKeyTax());
                }
                if (entity.getUniqueKeyOtherTable() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUniqueKeyOtherTable());
                }
                if (entity.getUniqueKeyLedger() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUniqueKeyLedger());
                }
                if (entity.getUniqueKeyLedgerEntry() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueKeyLedgerEntry());
                }
                if (entity.getUniqueKeyTaxAccountEntry() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUniqueKeyTaxAccountEntry());
                }
                statement.bindDouble(7, entity.getPercentage());
                statement.bindDouble(8, entity.getCalculateTax());
                statement.bindLong(9, entity.getTransactionType());
                statement.bindLong(10, entity.getOrgId());
                statement.bindLong(11, entity.getTaxInclExcl());
                // Device and server dates go through different converters into strings; a null
                // string from either converter is stored as SQL NULL.
                final String _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                final String _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_1);
                }
            }
        };
        this.deleteTaxAdapter = new EntityDeletionOrUpdateAdapter<TaxEntity>(__db) {
            @Override
            protected String createQuery() {
                // Deletion matches only the local primary key, so every other field of the passed
                // entity is ignored.
                return "DELETE FROM `TaxEntity` WHERE `localTaxId` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                final TaxEntity entity) {
                statement.bindLong(1, entity.getLocalTaxId());
            }
        };
        this.deleteByLedgerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TaxEntity WHERE uniqueKeyLedger = ?";
                return _query;
            }
        };
        this.deleteByOtherTableStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TaxEntity WHERE uniqueKeyOtherTable = ?";
                return _query;
            }
        };
        this.updateOrgIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with orgId exactly 0 are rewritten; rows whose orgId is NULL are left
                // as they are.
                final String _query = "UPDATE TaxEntity SET orgId =?  WHERE orgId = 0";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TaxEntity";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so this DAO declares no type converters to the database; dates are
     * converted by direct static calls instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertTax(final TaxEntity tax) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns the rowid of the written row; with OR REPLACE, a replaced row gets the id of
            // its new version.
            long _result = insertTaxAdapter.insertAndReturnId(tax);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertTaxes(final List<TaxEntity> taxes) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is inserted in one transaction. If any row fails, endTransaction runs
            // without setTransactionSuccessful and all rows in the batch are rolled back.
            insertTaxAdapter.insert(taxes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Assigns the given orgId to all rows that still have orgId 0
    @Override
    public void updateOrgId(final long orgId) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrgIdStatement.acquire();
        int _argIndex = 1;
        // The id is bound before the try, and the statement is released in the outer finally
        // whether or not the update succeeds.
        _stmt.bindLong(_argIndex, orgId);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateOrgIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteTaxByKey(final String uniqueKeyTax) {
        db.assertNotSuspendingTransaction();
        // Despite the parameter name, the key is matched against the uniqueKeyOtherTable column.
        // This deletes every tax row attached to that other record.
        final SupportSQLiteStatement _stmt = deleteByOtherTableStatement.acquire();
        int _argIndex = 1;
        // A null key binds NULL, and "= NULL" matches no row, so nothing is deleted.
        if (uniqueKeyTax == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyTax);
        }
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByOtherTableStatement.release(_stmt);
        }
    }

    @Override
    public void deleteTaxesByKeys(final List<String> uniqueKeysTax) {
        db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TaxEntity WHERE uniqueKeyOtherTable IN(");
        // The placeholder count follows the list size, so the SQL is rebuilt and compiled on each
        // call. For example, three keys give "IN(?,?,?)". A null list becomes a single NULL
        // placeholder, which matches nothing, and an empty list yields "IN()", which SQLite treats
        // as matching nothing.
        final int _inputSize = uniqueKeysTax == null ? 1 : uniqueKeysTax.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        if (uniqueKeysTax == null) {
            _stmt.bindNull(_argIndex);
        } else {
            // _argIndex advances for every item, including null ones, so each key keeps its own
            // placeholder position.
            for (String _item : uniqueKeysTax) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Binding is done before the transaction starts; only executeUpdateDelete runs inside it.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears the whole TaxEntity table across all organizations in one statement.
     */
    @Override
    public void delete() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public long countTaxes() {
        // Counts rows not yet tied to an organization, either orgId 0 or NULL. updateOrgId
        // rewrites only the orgId 0 rows, so NULL rows stay in this count after a backfill.
        final String _sql = "SELECT COUNT(*) FROM TaxEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) normally yields one row; the fallback of 0 covers a cursor that has no
            // first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled RoomSQLiteQuery are released even if reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
