/*
 * Stores and reads receipt rows of the ReceiptEntity table through Room, turning each
 * ReceiptEntity into statement bindings and each cursor row back into an entity, a string or a
 * list projection. The constructor builds one insert adapter, one update adapter and five reusable
 * statements on the given database. The methods then either acquire and release those, or compile
 * a statement on the spot when an IN list needs as many placeholders as the caller passed. Writes
 * run inside a transaction that commits only if the statement finishes without throwing, so a
 * failure rolls the change back. Most methods first assert they are off the main thread, and
 * observeReceiptsForList instead returns LiveData that re-runs its query when ReceiptEntity or
 * PaymentEntity changes.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method maps one ReceiptDao operation onto SQL against the ReceiptEntity table, and one also
 * reads PaymentEntity. Several method names describe more or other than what the SQL does, so read
 * the query text of each before relying on a name. In particular, deleteByOrgId and
 * deleteByUniqueKeys update rows rather than delete them, and getLastId returns a count.
 */
public final class ReceiptDaoImpl implements ReceiptDao {
    /**
     * The single database that every adapter, shared statement and query below is bound to. Its
     * transaction calls bracket each write, and its main-thread assertion guards each blocking
     * read or write.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole ReceiptEntity with INSERT OR REPLACE. A row that clashes on a primary or
     * unique key is therefore removed and replaced rather than making the insert fail.
     */
    private final EntityInsertionAdapter<ReceiptEntity> insertionAdapterOfReceiptEntity;

    /**
     * Rewrites all sixteen columns of the row whose localReceiptId equals the entity's. It uses
     * UPDATE OR ABORT, so a constraint violation aborts the statement and throws.
     */
    private final EntityDeletionOrUpdateAdapter<ReceiptEntity> updateAdapterOfReceiptEntity;

    /**
     * Reusable compiled DELETE for one uniqueKeyReceipt, run by deleteByKey. The statement must be
     * released after each use so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteByUniqueKeyStatement;

    /**
     * Reusable UPDATE of six editable receipt columns, matched by uniqueKeyReceipt. It is bound
     * and run by updateReceiptFields.
     */
    private final SharedSQLiteStatement updateReceiptStatement;

    /**
     * Reusable UPDATE that stamps serverUpdatedTime and sets pushFlag to 3 for one receipt key. It
     * is run by updateDate.
     */
    private final SharedSQLiteStatement updateServerTimeStatement;

    /**
     * Reusable UPDATE that moves rows with orgId 0 to a given orgId and sets their pushFlag to 2.
     * It is run by deleteByOrgId.
     */
    private final SharedSQLiteStatement updateOrgIdStatement;

    /**
     * Reusable DELETE of every ReceiptEntity row, with no arguments. It is run by delete.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds only the adapters and statement holders, and each supplies its SQL text through
     * createQuery. Nothing is executed against the database here, so constructing this object
     * performs no disk work.
     */
    public ReceiptDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The insert adapter owns both the SQL and the mapping from entity getters to placeholder
        // indexes. insertReceipt only hands it an entity.
        this.insertionAdapterOfReceiptEntity = new EntityInsertionAdapter<ReceiptEntity>(__db) {
            @Override
            protected String createQuery() {
                // Sixteen placeholders follow the column list in order, so bind must set indexes 1
                // to 16 in that same order. nullif(?, 0) turns a localReceiptId of 0 into NULL,
                // and if that column is an auto-assigned integer key, SQLite then picks a fresh id
                // for the row. Any other id is kept, and under OR REPLACE an existing row with
                // that id is overwritten.
                return "INSERT OR REPLACE INTO `ReceiptEntity` (`localReceiptId`,`receiptNo`,`uniqueKeyReceipt`,`uniqueKeyFKClient`,`uniqueKeyFKAccount`,`uniqueKeyFKPayment`,`createDate`,`description`,`total`,`orgId`,`enabled`,`pushFlag`,`clientName`,`deviceCreatedDate`,`modifiedDate`,`serverUpdatedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReceiptEntity entity) {
                // Index 1 is bound even when the id is 0. The nullif in the SQL, not this code,
                // decides whether the id counts as unset.
                statement.bindLong(1, entity.getLocalReceiptId());
                // Each nullable string is bound as SQL NULL instead of being passed to bindString,
                // because the Android statement rejects a null string argument.
                if (entity.getReceiptNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getReceiptNo());
                }
                if (entity.getUniqueKeyReceipt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUniqueKeyReceipt());
                }
                if (entity.getUniqueKeyFKClient() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUniqueKeyFKClient());
                }
                if (entity.getUniqueKeyFKAccount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueKeyFKAccount());
                }
                if (entity.getUniqueKeyFKPayment() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUniqueKeyFKPayment());
                }
                final String _tmp;
                // Dates are turned into text before binding: YMD for createDate, YMDHSMS for
                // deviceCreatedDate and Sync for the two sync times. Each entity-reading method
                // below decodes a column with the same converter used for it here.
                _tmp = DateConverterYMD.toStringDate(entity.getCreateDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                // total, orgId, enabled and pushFlag are bound directly with no NULL branch.
                // pushFlag is the state that other methods here set to 2 or 3, and that
                // getReceiptsByOrgAndLimit filters on 0, 1 or 2.
                statement.bindDouble(9, entity.getTotal());
                statement.bindLong(10, entity.getOrgId());
                statement.bindLong(11, entity.getEnabled());
                statement.bindLong(12, entity.getPushFlag());
                if (entity.getClientName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getClientName());
                }
                final String _tmp_1;
                // deviceCreatedDate goes through its own converter, YMDHSMS, which is distinct
                // from the YMD converter used for createDate.
                _tmp_1 = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_1);
                }
                final String _tmp_2;
                // modifiedDate here, and serverUpdatedTime at index 16, both go through
                // DateConverterSync.
                _tmp_2 = DateConverterSync.toStringDate(entity.getModifiedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = DateConverterSync.toStringDate(entity.getServerUpdatedTime());
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_3);
                }
            }
        };
        // The update adapter locates its row by localReceiptId. An entity must therefore carry the
        // id the row already has, or handle matches nothing.
        this.updateAdapterOfReceiptEntity = new EntityDeletionOrUpdateAdapter<ReceiptEntity>(__db) {
            @Override
            protected String createQuery() {
                // Uses the same sixteen columns as the insert, plus a seventeenth placeholder in
                // the WHERE clause for the current localReceiptId. There is no nullif here, so an
                // entity with id 0 matches only a row stored with id 0.
                return "UPDATE OR ABORT `ReceiptEntity` SET `localReceiptId` = ?,`receiptNo` = ?,`uniqueKeyReceipt` = ?,`uniqueKeyFKClient` = ?,`uniqueKeyFKAccount` = ?,`uniqueKeyFKPayment` = ?,`createDate` = ?,`description` = ?,`total` = ?,`orgId` = ?,`enabled` = ?,`pushFlag` = ?,`clientName` = ?,`deviceCreatedDate` = ?,`modifiedDate` = ?,`serverUpdatedTime` = ? WHERE `localReceiptId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReceiptEntity entity) {
                // Indexes 1 to 16 are bound exactly as in the insert adapter. A column added to
                // one bind method must also be added to the other and to both SQL strings, or the
                // indexes shift.
                statement.bindLong(1, entity.getLocalReceiptId());
                if (entity.getReceiptNo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getReceiptNo());
                }
                if (entity.getUniqueKeyReceipt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUniqueKeyReceipt());
                }
                if (entity.getUniqueKeyFKClient() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUniqueKeyFKClient());
                }
                if (entity.getUniqueKeyFKAccount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueKeyFKAccount());
                }
                if (entity.getUniqueKeyFKPayment() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUniqueKeyFKPayment());
                }
                final String _tmp;
                _tmp = DateConverterYMD.toStringDate(entity.getCreateDate());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                statement.bindDouble(9, entity.getTotal());
                statement.bindLong(10, entity.getOrgId());
                statement.bindLong(11, entity.getEnabled());
                statement.bindLong(12, entity.getPushFlag());
                if (entity.getClientName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getClientName());
                }
                final String _tmp_1;
                _tmp_1 = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = DateConverterSync.toStringDate(entity.getModifiedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = DateConverterSync.toStringDate(entity.getServerUpdatedTime());
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_3);
                }
                // The WHERE placeholder gets the same id as index 1, so the row is found by its
                // own id and its id is rewritten to the same value.
                statement.bindLong(17, entity.getLocalReceiptId());
            }
        };
        this.deleteByUniqueKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL key is bound as NULL and deletes nothing, because NULL = NULL is not true
                // in SQL.
                final String query = "DELETE FROM ReceiptEntity WHERE uniqueKeyReceipt = ?";
                return query;
            }
        };
        this.updateReceiptStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders, in this order: description, createDate, modifiedDate,
                // pushFlag, receiptNo, total, then the key in the WHERE clause.
                // updateReceiptFields binds them in exactly this order.
                final String query = "UPDATE ReceiptEntity SET description = ?, createDate = ?,modifiedDate = ?,pushFlag = ?,receiptNo = ?,total = ? WHERE uniqueKeyReceipt =?";
                return query;
            }
        };
        this.updateServerTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // pushFlag is fixed at 3 in the SQL, so only the time and the key are bound.
                final String query = "UPDATE ReceiptEntity SET pushFlag = 3, serverUpdatedTime =? WHERE uniqueKeyReceipt =?";
                return query;
            }
        };
        this.updateOrgIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the new orgId is a placeholder, and the filter orgId = 0 is fixed. Rows
                // whose orgId is NULL are not matched, since NULL = 0 is not true.
                final String query = "UPDATE ReceiptEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table is removed in one statement.
                final String query = "DELETE FROM ReceiptEntity";
                return query;
            }
        };
    }

    // This DAO needs no type converter classes.
    public static List<Class<?>> getConverterClasses() {
        // Collections.emptyList is immutable, so a caller that tries to add to the returned list
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }


    /**
     * Inserts or replaces one entity and returns its row id.
     */
    @Override
    public long insertReceipt(final ReceiptEntity receipt) {
        // The call blocks the calling thread, so the assertion makes it throw on the main thread
        // unless the database was built to allow main-thread queries.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row. When OR REPLACE removed a clashing
            // row, this is the id of the new row that took its place.
            final long _result = insertionAdapterOfReceiptEntity.insertAndReturnId(receipt);
            // Marking success before endTransaction is what commits the insert. If the insert
            // throws, this line is skipped and endTransaction in finally rolls back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites a stored receipt from an entity that already carries its localReceiptId.
     */
    @Override
    public int updateReceipt(final ReceiptEntity receipt) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // handle binds the entity and returns the number of rows changed, which is 0 when no
            // row has the entity's localReceiptId. UPDATE OR ABORT makes a constraint violation
            // throw, and the transaction then rolls back.
            final int _total = updateAdapterOfReceiptEntity.handle(receipt);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the row or rows with this receipt key.
     */
    @Override
    public void deleteByKey(final String receiptKey) {
        database.assertNotMainThread();
        // acquire hands out the shared compiled DELETE, or a separate one if that statement is
        // already in use. Binding happens before the try, so the outer finally must release
        // whichever statement was handed out.
        final SupportSQLiteStatement _stmt = deleteByUniqueKeyStatement.acquire();
        if (receiptKey == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, receiptKey);
        }
        try {
            database.beginTransaction();
            try {
                // The row count this returns is discarded, so callers cannot tell whether the key
                // existed.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally even when the transaction throws, so the shared
            // statement is always returned for reuse.
            deleteByUniqueKeyStatement.release(_stmt);
        }
    }

    /**
     * It removes no rows. It runs updateOrgIdStatement, which assigns orgId to every row whose
     * orgId is 0 and sets their pushFlag to 2. For example, with orgId 5, two rows stored with
     * orgId 0 become orgId 5 with pushFlag 2, and rows already under another org are untouched.
     */
    @Override
    public void deleteByOrgId(final long orgId) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateOrgIdStatement.acquire();
        // orgId fills the SET placeholder, so it is the new value written into rows, not a filter.
        _stmt.bindLong(1, orgId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateOrgIdStatement.release(_stmt);
        }
    }

    /**
     * Empties the table.
     */
    @Override
    public void delete() {
        // Runs inside a transaction like the other writes. The shared statement has no arguments,
        // so nothing is bound before executing.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns the raw text of the largest serverUpdatedTime among the org's rows, not a key or an
     * id. The comparison is on the stored text. SQLite sorts NULLs last under DESC, so null comes
     * back only when the org has no rows or none of its rows has a time.
     */
    @Override
    public String getReceiptKeyById(final long orgId) {
        final String _sql = "SELECT serverUpdatedTime FROM ReceiptEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
        // The pooled query object is sized for one argument. It and the cursor are both released
        // in finally, whatever the outcome.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        // false means the cursor is used as returned rather than copied into memory first, and
        // null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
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
     * Returns a count, not an id: the number of rows whose orgId is 0 or NULL. That is the rows
     * deleteByOrgId would reassign, plus those with a NULL orgId, which it would not.
     */
    @Override
    public long getLastId() {
        final String _sql = "SELECT COUNT(*) FROM ReceiptEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) always yields exactly one row, so the 0 fallback is reached only if the
            // cursor is empty.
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

    @Override
    public int countByUniqueKey(final String key) {
        // This counts the rows with the given uniqueKeyReceipt. The count is 0 when none matched
        // or the key is null.
        final String _sql = "SELECT COUNT(*) FROM ReceiptEntity WHERE uniqueKeyReceipt = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Because COUNT(*) returns exactly one row, getInt(0) reads that row, and the 0 branch
            // only guards an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks the receipt up by its payment key, uniqueKeyFKPayment, within one org, not by
     * uniqueKeyReceipt; findReceipt is the lookup by receipt key. Only the first matching row is
     * mapped. With no ORDER BY, which row comes first is not fixed when several receipts share a
     * payment.
     */
    @Override
    public ReceiptEntity getReceiptByKey(final String key, final long orgId) {
        final String _sql = "SELECT * FROM ReceiptEntity WHERE uniqueKeyFKPayment = ? AND orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, because SELECT
            // * gives no fixed order. A column absent from the result throws
            // IllegalArgumentException here.
            final int _cursorIndexOfLocalReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "localReceiptId");
            final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNo");
            final int _cursorIndexOfUniqueKeyReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReceipt");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPayment");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
            final ReceiptEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new ReceiptEntity();
                _result.setLocalReceiptId(_cursor.getLong(_cursorIndexOfLocalReceiptId));
                // Each string column is checked with isNull first, so a SQL NULL becomes a null
                // field rather than whatever getString would return.
                if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
                    _result.setReceiptNo(null);
                } else {
                    _result.setReceiptNo(_cursor.getString(_cursorIndexOfReceiptNo));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyReceipt)) {
                    _result.setUniqueKeyReceipt(null);
                } else {
                    _result.setUniqueKeyReceipt(_cursor.getString(_cursorIndexOfUniqueKeyReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _result.setUniqueKeyFKClient(null);
                } else {
                    _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _result.setUniqueKeyFKAccount(null);
                } else {
                    _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPayment)) {
                    _result.setUniqueKeyFKPayment(null);
                } else {
                    _result.setUniqueKeyFKPayment(_cursor.getString(_cursorIndexOfUniqueKeyFKPayment));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                // The stored text is turned back into a Date with the same YMD converter used when
                // binding. A NULL column passes null to the converter.
                _result.setCreateDate(DateConverterYMD.toDate(_tmp));
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.setDescription(null);
                } else {
                    _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                // Numeric columns are read directly, with no isNull check.
                _result.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _result.setClientName(null);
                } else {
                    _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                // deviceCreatedDate is decoded with YMDHSMS here, and modifiedDate and
                // serverUpdatedTime with Sync just below, mirroring the insert bindings.
                _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(DateConverterSync.toDate(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
                }
                _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_3));
            } else {
                // No matching row yields null, so callers must check for it before using the
                // entity.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReceiptEntity> getReceiptsByOrgAndLimit(final long orgId, final int limit) {
        // The pushFlag tests are grouped, so only rows of the given org with pushFlag 1, 2 or 0
        // are returned. LIMIT caps the combined result, and no ORDER BY fixes which rows fill it.
        final String _sql = "SELECT * FROM ReceiptEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Rows that updateDate has set to pushFlag 3 fall outside the filter, so they are never
        // returned here.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        // limit is bound as a number. A value of 0 returns no rows, and in SQLite a negative value
        // removes the cap.
        _statement.bindLong(_argIndex, limit);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "localReceiptId");
            final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNo");
            final int _cursorIndexOfUniqueKeyReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReceipt");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPayment");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
            // getCount sizes the list to the number of result rows, so it does not grow while
            // being filled.
            final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and an
            // empty result leaves the list empty.
            while (_cursor.moveToNext()) {
                final ReceiptEntity _item;
                _item = new ReceiptEntity();
                _item.setLocalReceiptId(_cursor.getLong(_cursorIndexOfLocalReceiptId));
                if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
                    _item.setReceiptNo(null);
                } else {
                    _item.setReceiptNo(_cursor.getString(_cursorIndexOfReceiptNo));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyReceipt)) {
                    _item.setUniqueKeyReceipt(null);
                } else {
                    _item.setUniqueKeyReceipt(_cursor.getString(_cursorIndexOfUniqueKeyReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _item.setUniqueKeyFKClient(null);
                } else {
                    _item.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _item.setUniqueKeyFKAccount(null);
                } else {
                    _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPayment)) {
                    _item.setUniqueKeyFKPayment(null);
                } else {
                    _item.setUniqueKeyFKPayment(_cursor.getString(_cursorIndexOfUniqueKeyFKPayment));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _item.setCreateDate(DateConverterYMD.toDate(_tmp));
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.setDescription(null);
                } else {
                    _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _item.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
                _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _item.setClientName(null);
                } else {
                    _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(DateConverterSync.toDate(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
                }
                _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_3));
                // Each row gets a fresh entity, so no two list elements share state.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets serverUpdatedTime and pushFlag 3 on the receipt whose uniqueKeyReceipt is key.
     */
    @Override
    public void updateDate(final String key, final Date date) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateServerTimeStatement.acquire();
        final String _tmp;
        // The date text comes from DateConverterYMD and fills the first placeholder, with the key
        // in the second, matching their order in the SQL.
        _tmp = DateConverterYMD.toStringDate(date);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        if (key == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, key);
        }
        try {
            database.beginTransaction();
            try {
                // The affected-row count is discarded, so a key with no row changes nothing and
                // reports nothing.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateServerTimeStatement.release(_stmt);
        }
    }

    /**
     * Returns a live list of one org's receipts for display, each joined to its payment's number.
     * All binding happens once, in this call, so the dates and orgId stay fixed for the life of
     * the returned LiveData; new filter values need a new call.
     */
    @Override
    public LiveData<List<ReceiptObjForList>> observeReceiptsForList(final String startDate,
            final String endDate, final long orgId, final Date updatedTime) {
        // The LEFT JOIN keeps receipts with no matching PaymentEntity, leaving paymentNumber NULL,
        // and repeats a receipt once per matching payment. The first CASE drops the date range
        // when either bound is NULL or empty; otherwise createDate must lie BETWEEN them,
        // inclusive and compared as text. The second CASE adds createDate >= updatedTime unless
        // that value is NULL. For example, startDate '' with endDate set yields 1 for the range,
        // so only orgId and updatedTime filter.
        final String _sql = "SELECT RE.createDate AS createdDate,RE.receiptNo AS receiptNumber,RE.total,RE.description,RE.uniqueKeyReceipt AS uniqueId,RE.uniqueKeyFKClient AS uniqueKeyClient,RE.uniqueKeyFKAccount AS uniqueKeyAccount,RE.uniqueKeyFKPayment AS uniqueKeyPayment,PE.paymentNo AS paymentNumber FROM ReceiptEntity AS RE LEFT JOIN PaymentEntity AS PE ON RE.uniqueKeyFKPayment=PE.uniqueKeyPayment WHERE RE.orgId=? AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC , deviceCreatedDate DESC";
        // Eleven placeholders, all of which must be bound: 1 is orgId; 2 and 3 are startDate for
        // the NULL and empty tests; 4 and 5 are endDate for the same; 6 and 7 are the IS NOT NULL
        // tests; 8 and 9 are the BETWEEN bounds; 10 and 11 are updatedTime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 6;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 7;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 8;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 9;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 10;
        final String _tmp;
        // The same converter runs for both updatedTime placeholders. Index 10 feeds the IS NULL
        // test and index 11 the >= comparison.
        _tmp = DateConverterYMD.toStringDate(updatedTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 11;
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(updatedTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Watches both ReceiptEntity and PaymentEntity because the join reads both. false means
        // each re-run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"ReceiptEntity",
                "PaymentEntity"}, false, new Callable<List<ReceiptObjForList>>() {
            @Override
            public List<ReceiptObjForList> call() {
                // The statement bound above is reused on every re-run, so each run sees the same
                // arguments.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<ReceiptObjForList> _result = new ArrayList<ReceiptObjForList>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReceiptObjForList _item;
                        _item = new ReceiptObjForList();
                        final String _tmp_2;
                        // Columns are read by position, 0 to 8, in the order of the SELECT list.
                        // Reordering or inserting a selected column requires changing these
                        // indexes.
                        if (_cursor.isNull(0)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(0);
                        }
                        // createdDate is decoded with the YMD converter, the one the entity
                        // bindings use for createDate.
                        _item.createdDate = DateConverterYMD.toDate(_tmp_2);
                        if (_cursor.isNull(1)) {
                            _item.receiptNumber = null;
                        } else {
                            _item.receiptNumber = _cursor.getString(1);
                        }
                        // total is read with no NULL check, unlike the text columns around it.
                        _item.total = _cursor.getDouble(2);
                        if (_cursor.isNull(3)) {
                            _item.description = null;
                        } else {
                            _item.description = _cursor.getString(3);
                        }
                        if (_cursor.isNull(4)) {
                            _item.uniqueId = null;
                        } else {
                            _item.uniqueId = _cursor.getString(4);
                        }
                        if (_cursor.isNull(5)) {
                            _item.uniqueKeyClient = null;
                        } else {
                            _item.uniqueKeyClient = _cursor.getString(5);
                        }
                        if (_cursor.isNull(6)) {
                            _item.uniqueKeyAccount = null;
                        } else {
                            _item.uniqueKeyAccount = _cursor.getString(6);
                        }
                        if (_cursor.isNull(7)) {
                            _item.uniqueKeyPayment = null;
                        } else {
                            _item.uniqueKeyPayment = _cursor.getString(7);
                        }
                        if (_cursor.isNull(8)) {
                            _item.paymentNumber = null;
                        } else {
                            _item.paymentNumber = _cursor.getString(8);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query must outlive every re-run, so it is released only when the garbage
            // collector finalizes this callable, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the receipt keys whose payment key, uniqueKeyFKPayment, is in list, within one org.
     * A receipt key appears once per matching row, and the order of the result is not fixed.
     */
    @Override
    public List<String> filterUniqueKeys(final List<String> list, final long orgId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT uniqueKeyReceipt FROM ReceiptEntity WHERE uniqueKeyFKPayment " +
                " IN (");
        // A null list still gets one placeholder, bound to NULL, which matches nothing because IN
        // (NULL) is never true. An empty list produces IN (), which SQLite accepts and which also
        // matches nothing.
        final int _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        _stringBuilder.append("AND orgId=");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // orgId goes after all the list placeholders. For a list of three keys, placeholders 1 to
        // 3 hold the keys and placeholder 4 holds orgId.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : list) {
                // Null elements are bound as NULL, and they can never match a row.
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Both branches leave the next free index at 1 + _inputSize. For example, a null list
        // binds NULL at 1 and orgId at 2.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Edits description, createDate, modifiedDate, pushFlag, receiptNo and total of the row whose
     * uniqueKeyReceipt equals receiptKey, and returns the number of rows changed. definedId is the
     * value written into receiptNo.
     */
    @Override
    public int updateReceiptFields(final String description, final Date createDate,
            final Date modified, final int pushFlag, final String definedId, final double total,
            final String receiptKey) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateReceiptStatement.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        final String _tmp;
        // createDate and modified both go through DateConverterYMD before binding.
        _tmp = DateConverterYMD.toStringDate(createDate);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(modified);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // pushFlag is written exactly as passed, with no range check here.
        _stmt.bindLong(_argIndex, pushFlag);
        _argIndex = 5;
        if (definedId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, definedId);
        }
        _argIndex = 6;
        _stmt.bindDouble(_argIndex, total);
        _argIndex = 7;
        if (receiptKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, receiptKey);
        }
        try {
            database.beginTransaction();
            try {
                // The count is captured inside the transaction and returned after the finally
                // blocks run endTransaction and release the statement. If the update throws,
                // nothing is returned and the change rolls back.
                final int _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            updateReceiptStatement.release(_stmt);
        }
    }

    /**
     * It removes no rows. It sets pushFlag to 2 on every row whose uniqueKeyReceipt is in the
     * list, the same change as markPendingForPush, but a null list is accepted here.
     */
    @Override
    public void deleteByUniqueKeys(final List<String> uniqueKeys) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ReceiptEntity SET pushFlag = 2 WHERE uniqueKeyReceipt IN(");
        // A null list becomes one NULL placeholder, which matches no row, so the update changes
        // nothing.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled afresh on each call because the placeholder count depends on the list size. It
        // is not a shared statement, so nothing is released afterwards.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (uniqueKeys == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : uniqueKeys) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // The whole IN update runs in one transaction, so either all listed rows are flagged or,
        // on failure, none are.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads full entities for the given receipt keys within one org. Keys with no row are skipped
     * silently, and the result order is not fixed because there is no ORDER BY.
     */
    @Override
    public List<ReceiptEntity> getReceiptsByKeys(final List<String> list, final long orgId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM ReceiptEntity WHERE uniqueKeyReceipt  IN (");
        // A null list gets one NULL placeholder and so returns an empty list. An empty list gives
        // IN () and also returns nothing.
        final int _inputSize = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        _stringBuilder.append("AND orgId=");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (list == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : list) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Both binding branches leave the next index at 1 + _inputSize, where orgId belongs.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are resolved by name once, then reused for every row in the loop.
            final int _cursorIndexOfLocalReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "localReceiptId");
            final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNo");
            final int _cursorIndexOfUniqueKeyReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReceipt");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPayment");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
            final List<ReceiptEntity> _result = new ArrayList<ReceiptEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReceiptEntity _item_1;
                _item_1 = new ReceiptEntity();
                _item_1.setLocalReceiptId(_cursor.getLong(_cursorIndexOfLocalReceiptId));
                if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
                    _item_1.setReceiptNo(null);
                } else {
                    _item_1.setReceiptNo(_cursor.getString(_cursorIndexOfReceiptNo));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyReceipt)) {
                    _item_1.setUniqueKeyReceipt(null);
                } else {
                    _item_1.setUniqueKeyReceipt(_cursor.getString(_cursorIndexOfUniqueKeyReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _item_1.setUniqueKeyFKClient(null);
                } else {
                    _item_1.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _item_1.setUniqueKeyFKAccount(null);
                } else {
                    _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPayment)) {
                    _item_1.setUniqueKeyFKPayment(null);
                } else {
                    _item_1.setUniqueKeyFKPayment(_cursor.getString(_cursorIndexOfUniqueKeyFKPayment));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                // Dates are decoded per column with the converter used to bind them: YMD for
                // createDate, YMDHSMS for deviceCreatedDate, Sync for the two sync times.
                _item_1.setCreateDate(DateConverterYMD.toDate(_tmp));
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item_1.setDescription(null);
                } else {
                    _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _item_1.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
                _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _item_1.setClientName(null);
                } else {
                    _item_1.setClientName(_cursor.getString(_cursorIndexOfClientName));
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item_1.setModifiedDate(DateConverterSync.toDate(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
                }
                _item_1.setServerUpdatedTime(DateConverterSync.toDate(_tmp_3));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the rows whose uniqueKeyReceipt is in keys. A null list binds one NULL and deletes
     * nothing, and an empty list yields IN (), which also deletes nothing.
     */
    @Override
    public void deleteReceiptsByKeys(final List<String> keys) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ReceiptEntity WHERE uniqueKeyReceipt IN(");
        final int _inputSize = keys == null ? 1 : keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the number of placeholders depends on keys.size().
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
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
        // All matching rows are removed in one transaction, so a failure leaves every row in
        // place.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same DELETE as deleteReceiptsByKeys but takes a HashSet. The set's iteration order is
     * arbitrary, which does not matter because all keys sit in one IN list, and the set cannot
     * hold duplicates.
     */
    @Override
    public void deleteKeys(final HashSet<String> localDeleteReceipts) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ReceiptEntity WHERE uniqueKeyReceipt IN(");
        final int _inputSize = localDeleteReceipts == null ? 1 : localDeleteReceipts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (localDeleteReceipts == null) {
            _stmt.bindNull(_argIndex);
        } else {
            // _argIndex advances once per element, so the number of bound values equals the set
            // size used to build the placeholders.
            for (String _item : localDeleteReceipts) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up one receipt by org and receipt key. orgId is bound first and key second, the
     * reverse of getReceiptByKey. Returns null when no row matches.
     */
    @Override
    public ReceiptEntity findReceipt(final String key, final long orgId) {
        final String _sql = "SELECT * FROM ReceiptEntity WHERE orgId=? AND uniqueKeyReceipt = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "localReceiptId");
            final int _cursorIndexOfReceiptNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNo");
            final int _cursorIndexOfUniqueKeyReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReceipt");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPayment");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
            final ReceiptEntity _result;
            // Only the first row is mapped. If several rows share the key in this org, the rest
            // are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ReceiptEntity();
                _result.setLocalReceiptId(_cursor.getLong(_cursorIndexOfLocalReceiptId));
                if (_cursor.isNull(_cursorIndexOfReceiptNo)) {
                    _result.setReceiptNo(null);
                } else {
                    _result.setReceiptNo(_cursor.getString(_cursorIndexOfReceiptNo));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyReceipt)) {
                    _result.setUniqueKeyReceipt(null);
                } else {
                    _result.setUniqueKeyReceipt(_cursor.getString(_cursorIndexOfUniqueKeyReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _result.setUniqueKeyFKClient(null);
                } else {
                    _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _result.setUniqueKeyFKAccount(null);
                } else {
                    _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                }
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPayment)) {
                    _result.setUniqueKeyFKPayment(null);
                } else {
                    _result.setUniqueKeyFKPayment(_cursor.getString(_cursorIndexOfUniqueKeyFKPayment));
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _result.setCreateDate(DateConverterYMD.toDate(_tmp));
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.setDescription(null);
                } else {
                    _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                _result.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _result.setClientName(null);
                } else {
                    _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(DateConverterSync.toDate(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
                }
                _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_3));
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
     * Returns the uniqueKeyReceipt, not receiptNo, of the first receipt in the org whose payment
     * key matches. It returns null when no receipt matches or that column is NULL.
     */
    @Override
    public String getReceiptNumber(final String key, final long orgId) {
        final String _sql = "SELECT uniqueKeyReceipt FROM ReceiptEntity WHERE uniqueKeyFKPayment = ? AND orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // With no ORDER BY, which matching row comes first is not fixed when several receipts
            // share the payment key.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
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
     * Lists every receipt key stored for the org, with a null element for each row whose key is
     * NULL. The order is unspecified.
     */
    @Override
    public List<String> getUniqueKeysByOrgId(final long orgId) {
        final String _sql = "Select uniqueKeyReceipt from ReceiptEntity where orgId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The list is presized from the cursor count and filled in cursor order.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  /**
   * Runs the same query as getUniqueKeysByOrgId and returns the same list.
   */
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyReceipt FROM ReceiptEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    // Unlike most methods here, this checks only that no suspending transaction is open on this
    // thread; it makes no main-thread check.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key becomes a null element rather than being skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets pushFlag to 2 on every row whose key is in uniqueKeys. The list must not be null, because
   * size() is called on it directly and would throw NullPointerException before any SQL runs.
   */
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ReceiptEntity SET pushFlag = 2 WHERE uniqueKeyReceipt IN (");
    // An empty list gives IN (), which SQLite accepts and which updates no rows.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call, since the placeholder count follows the list size.
    final SupportSQLiteStatement _statement = database.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Binding starts at index 1 and advances once per element, which matches the placeholder count
    // taken from size().
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs in its own transaction, so all listed rows are flagged together or, on failure, none
    // are.
    database.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
