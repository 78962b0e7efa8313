/*
 * Persists and queries expense entry detail rows through Room, binding each method's arguments by
 * position onto a statement that runs against the shared RoomDatabase. Writes run between
 * beginTransaction and endTransaction and commit only after setTransactionSuccessful, so a thrown
 * exception rolls the whole write back. Reads run a RoomSQLiteQuery through DBUtil.query and map
 * cursor columns by fixed position onto ExpenseEntryAccountEntity. Fixed-text writes reuse
 * SharedSQLiteStatement instances built once in the constructor and released after each call,
 * while the key-list delete compiles new SQL per call because its placeholder count varies.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ExpenseEntryAccountEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.converter.DateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseEntryDetailsDaoImpl implements ExpenseEntryDao {
    // The database that every statement and query runs against; each method first asserts it is
    // not being called inside a suspending transaction.
    private final RoomDatabase __db;

    // Binds one ExpenseEntryDetailsEntity per insert; the SQL is INSERT OR REPLACE, so a row that
    // clashes with an existing key replaces it instead of failing.
    private final EntityInsertionAdapter<ExpenseEntryDetailsEntity> __insertionAdapterOfExpenseEntryDetailsEntity;

    // Reusable statements with fixed SQL: acquire() lends one out, and release() runs in a finally
    // block so the next caller can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByExpenseKey;

    private final SharedSQLiteStatement __preparedStmtOfUpdateExpensesAccount;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ExpenseEntryDetailsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExpenseEntryDetailsEntity =
                new EntityInsertionAdapter<ExpenseEntryDetailsEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For
                // example, id 0 inserts a new row, while id 12 replaces row 12 if it exists.
                return "INSERT OR REPLACE INTO `ExpenseEntryDetailsEntity` (`expensesDetailEntityId`,`createDate`,`uniqueKeyExpensesDetailEntity`,`uniqueKeyExpensesAccountEntity`,`uniqueKeyExpensesEntity`,`narration`,`amount`,`calculatedAmount`,`orgId`,`appliedTax`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final ExpenseEntryDetailsEntity entity) {
                // Bind positions follow the column list above: 1 id, 2 createDate, 3 to 5 the
                // three keys, 6 narration, 7 and 8 the amounts, 9 orgId, 10 appliedTax. Shifting
                // either side misaligns every later column.
                statement.bindLong(1, entity.getExpensesDetailEntityId());
                final String _tmp;
                // The Date is stored as text through DateConverter; a null string from the
                // converter is bound as SQL NULL.
                _tmp = DateConverter.dateToString(entity.getCreateDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getUniqueKeyExpensesDetailEntity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUniqueKeyExpensesDetailEntity());
                }
                if (entity.getUniqueKeyExpensesAccountEntity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUniqueKeyExpensesAccountEntity());
                }
                if (entity.getUniqueKeyExpensesEntity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueKeyExpensesEntity());
                }
                if (entity.getNarration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNarration());
                }
                // Primitive columns are always bound, so the amounts and orgId are never NULL from
                // this path, and an unset orgId is stored as 0.
                statement.bindDouble(7, entity.getAmount());
                statement.bindDouble(8, entity.getCalculatedAmount());
                statement.bindLong(9, entity.getOrgId());
                if (entity.getAppliedTax() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getAppliedTax());
                }
            }
        };
        this.__preparedStmtOfDeleteByExpenseKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateExpensesAccount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes the given org id onto every row whose orgId is 0. Rows whose orgId is
                // NULL stay as they are, because NULL = 0 is not true in SQL.
                final String _query = "UPDATE ExpenseEntryDetailsEntity SET orgId =?  WHERE orgId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ExpenseEntryDetailsEntity";
                return _query;
            }
        };
    }

    @Override
    public long insertExpenseEntryDetails(final ExpenseEntryDetailsEntity expenseEntryDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid SQLite used for this row, which the caller
            // receives as the result.
            final long _result = this.__insertionAdapterOfExpenseEntryDetailsEntity.insertAndReturnId(expenseEntryDetails);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertExpenseEntryDetailsList(
            final List<ExpenseEntryDetailsEntity> expenseEntryDetailsEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // batch.
            this.__insertionAdapterOfExpenseEntryDetailsEntity.insert(expenseEntryDetailsEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ExpenseEntryAccountEntity> getExpenseAccountsByKey(
            final String uniqueKeyExpensesEntity, final long orgId) {
        // The LEFT JOIN keeps entries whose account key matches no AccountsEntity row; for those,
        // nameOfAccount comes back NULL and accountType, read with getInt, as 0.
        final String _sql = "SELECT EED.uniqueKeyExpensesEntity, EED.narration,EED.appliedTax, EED.calculatedAmount, EED.uniqueKeyExpensesDetailEntity, EED.uniqueKeyExpensesAccountEntity, EED.amount, EED.uniqueKeyExpensesDetailEntity, AE.nameOfAccount, AE.accountType FROM ExpenseEntryDetailsEntity AS EED LEFT JOIN AccountsEntity AS AE ON EED.uniqueKeyExpensesAccountEntity == AE.uniqueKeyOfAccount WHERE EED.uniqueKeyExpensesEntity == ? AND EED.orgId=?";
        // acquire takes the argument count, 2; the query is released in finally so it goes back to
        // Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uniqueKeyExpensesEntity == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyExpensesEntity);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        this.__db.assertNotSuspendingTransaction();
                final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getCount sizes the list up front; a key with no match yields an empty list, never
            // null.
            final List<ExpenseEntryAccountEntity> _result = new ArrayList<ExpenseEntryAccountEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpenseEntryAccountEntity _item;
                _item = new ExpenseEntryAccountEntity();
                if (_cursor.isNull(0)) {
                    _item.setUniqueKeyExpensesEntity(null);
                } else {
                    _item.setUniqueKeyExpensesEntity(_cursor.getString(0));
                }
                if (_cursor.isNull(1)) {
                    _item.setNarration(null);
                } else {
                    _item.setNarration(_cursor.getString(1));
                }
                if (_cursor.isNull(2)) {
                    _item.setAppliedTax(null);
                } else {
                    _item.setAppliedTax(_cursor.getString(2));
                }
                _item.setCalculatedAmount(_cursor.getDouble(3));
                if (_cursor.isNull(4)) {
                    _item.setUniqueKeyExpensesDetailEntity(null);
                } else {
                    _item.setUniqueKeyExpensesDetailEntity(_cursor.getString(4));
                }
                if (_cursor.isNull(5)) {
                    _item.setUniqueKeyExpensesAccountEntity(null);
                } else {
                    _item.setUniqueKeyExpensesAccountEntity(_cursor.getString(5));
                }
                _item.setAmount(_cursor.getDouble(6));
                // Column 7 repeats uniqueKeyExpensesDetailEntity and is skipped, so the name and
                // type come from positions 8 and 9. Adding or moving a SELECT column shifts these
                // indices.
                if (_cursor.isNull(8)) {
                    _item.setNameOfAccount(null);
                } else {
                    _item.setNameOfAccount(_cursor.getString(8));
                }
                _item.setAccountType(_cursor.getInt(9));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
                _statement.release();
                }
    }

    @Override
    public void deleteExpenseEntryByKey(final String expensesEntityUniqueKey) {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByExpenseKey.acquire();
        int _argIndex = 1;
        // A null key is bound as NULL, and since = NULL never matches, the delete then removes
        // nothing.
        if (expensesEntityUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, expensesEntityUniqueKey);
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
            this.__preparedStmtOfDeleteByExpenseKey.release(_stmt);
                    }
    }

    @Override
    public void deleteExpenseEntriesByKeys(final List<String> keys) {
        this.__db.assertNotSuspendingTransaction();
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesEntity IN (");
        // The placeholder count follows the list size, so three keys build IN (?,?,?). A null list
        // still gets one placeholder bound to NULL, which matches no row; an empty list gets zero
        // placeholders.
        final int _inputSize = keys == null ? 1 : keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the SQL text changes with the number of keys, so it cannot
        // be one of the shared statements.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        if (keys == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : keys) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long countExpensesForOrg() {
        // Counts rows whose orgId is 0 or NULL. After updateExpensesAccount runs with, say, orgId
        // 7, the 0 rows become 7 and drop out of this count, but NULL rows stay counted. COUNT
        // always returns one row, so the 0L branch is reached only if the cursor is empty.
        final String _sql = "SELECT COUNT(*) FROM ExpenseEntryDetailsEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
                final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
                _statement.release();
                }
    }

    // Binds orgId as the single argument of the shared update. Passing 0 rewrites 0 to 0 and so
    // changes no values.
    @Override
    public void updateExpensesAccount(final long orgId) {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateExpensesAccount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        try {
            this.__db.beginTransaction();
            try {
                            _stmt.executeUpdateDelete();
                                this.__db.setTransactionSuccessful();
                        } finally {
                                this.__db.endTransaction();
                        }
        } finally {
            this.__preparedStmtOfUpdateExpensesAccount.release(_stmt);
                    }
    }

    @Override
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
                final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        try {
            this.__db.beginTransaction();
            try {
                            _stmt.executeUpdateDelete();
                                this.__db.setTransactionSuccessful();
                        } finally {
                                this.__db.endTransaction();
                        }
        } finally {
            this.__preparedStmtOfDelete.release(_stmt);
                    }
    }

    // Returns an empty list, so no converter class is declared as required here; DateConverter is
    // called statically in bind instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
