/*
 * Stores, finds and changes the rows of the ProductCategoryEntity table through a Room database,
 * implementing ProductCategoryDao. Every write runs in its own blocking transaction. Whole-entity
 * writes in insert, insertAll and update all use one INSERT OR REPLACE adapter, so each of them
 * creates or overwrites rows. Reads bind their arguments into a pooled query, walk a cursor and
 * copy each row field by field into a new entity. The two date columns pass through two different
 * converter classes, and the same class is used for a column when it is written and when it is
 * read. Rows are matched across calls by uniqueKeyProductCategory. deleteByKeys,
 * markPendingForPush and updateCategoryName set pushFlag to 2 and keep the row, while
 * removeByKeys, deleteByKey and delete remove rows.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Holds one database and five statement helpers, all built once in the constructor and reused by
 * later calls rather than rebuilt, so one instance can serve many callers.
 */
public final class ProductCategoryDao_Impl implements ProductCategoryDao {
    /**
     * Every query, transaction and compiled statement in this class goes through this database,
     * and the invalidation tracker used by observeByOrgId comes from it too.
     */
    private final RoomDatabase database;

    /**
     * Writes use INSERT OR REPLACE. Callers reach it through update(), insert() and insertAll().
     */
    private final EntityInsertionAdapter<ProductCategoryEntity> insertAdapter;

    /**
     * Updates one row keyed by productCategoryId. No method in this class currently calls it.
     */
    private final EntityDeletionOrUpdateAdapter<ProductCategoryEntity> updateAdapter;

    /**
     * Reusable statement that writes an orgId onto rows whose orgId is still 0. Only updateOrgId
     * acquires and releases it.
     */
    private final SharedSQLiteStatement updateOrgIdQuery;

    /**
     * Reusable single-key delete, used only by deleteByKey. removeByKeys builds its own statement
     * because its placeholder count changes with the list.
     */
    private final SharedSQLiteStatement deleteByUniqueKeyQuery;

    /**
     * Reusable statement with no WHERE clause, used only by delete(). It removes every row in the
     * table, whatever its orgId or pushFlag.
     */
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Builds the adapters and shared statements but compiles none of them here.
     * SharedSQLiteStatement, which the adapters extend, compiles its SQL the first time a
     * statement is acquired.
     */
    public ProductCategoryDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binds entity fields in the same order as the column list in createQuery. Reordering one
        // side without the other would write values into the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<ProductCategoryEntity>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on the key or on another unique
                // constraint and then writes the new one, so sending an entity again overwrites it
                // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so an entity whose
                // productCategoryId is still 0 is written without an explicit id rather than as
                // row 0.
                return "INSERT OR REPLACE INTO `ProductCategoryEntity` (`productCategoryId`,`productCategoryName`,`unit`,`unitForgedFlag`,`pushFlag`,`orgId`,`uniqueKeyProductCategory`,`deviceCreatedDate`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    SupportSQLiteStatement statement,
                    ProductCategoryEntity value) {
                // The key is always bound as a number. The nullif in the SQL, not this line,
                // decides whether a 0 reaches the table.
                statement.bindLong(1, value.getProductCategoryId());
                if ((value.getProductCategoryName() == null)) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProductCategoryName());
                }
                if ((value.getUnit() == null)) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUnit());
                }
                // unitForgedFlag, pushFlag and orgId come from primitive getters, so they are
                // bound directly with no NULL branch.
                statement.bindLong(4, value.getUnitForgedFlag());
                statement.bindLong(5, value.getPushFlag());
                statement.bindLong(6, value.getOrgId());
                if ((value.getUniqueKeyProductCategory() == null)) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUniqueKeyProductCategory());
                }
                // deviceCreatedDate is stored as the text that DateConverterYMDHSMS produces, and
                // a null string from the converter becomes SQL NULL. Every read path below calls
                // toDate on the same converter for this column, so values written here read back
                // as dates.
                String tmp;
                tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
                if (tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp);
                }
                // serverModifiedDate uses a different converter, DateConverterSync, so the two
                // date columns may hold text in different forms. getLastModifiedDate returns this
                // column's stored text without converting it.
                String tmp_1;
                tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
                if (tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmp_1);
                }
            }
        };
        // Binds the same nine values as the insert adapter and then the key again as a tenth
        // argument for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProductCategoryEntity>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT stops the statement and backs out its change if a constraint
                // fails. It matches the row by productCategoryId, so an entity whose id is not in
                // the table changes nothing.
                return "UPDATE OR ABORT `ProductCategoryEntity` SET `productCategoryId` = ?,`productCategoryName` = ?,`unit` = ?,`unitForgedFlag` = ?,`pushFlag` = ?,`orgId` = ?,`uniqueKeyProductCategory` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ? WHERE `productCategoryId` = ?";
            }

            @Override
            protected void bind(
                    SupportSQLiteStatement statement,
                    ProductCategoryEntity value) {
                statement.bindLong(1, value.getProductCategoryId());
                if ((value.getProductCategoryName() == null)) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProductCategoryName());
                }
                if ((value.getUnit() == null)) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUnit());
                }
                statement.bindLong(4, value.getUnitForgedFlag());
                statement.bindLong(5, value.getPushFlag());
                statement.bindLong(6, value.getOrgId());
                if ((value.getUniqueKeyProductCategory() == null)) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUniqueKeyProductCategory());
                }
                String tmp;
                tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
                if (tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp);
                }
                String tmp_1;
                tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
                if (tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmp_1);
                }
                // Argument 10 feeds the WHERE clause and repeats argument 1. The row is matched by
                // its current id, and the SET of productCategoryId writes the same value back.
                statement.bindLong(10, value.getProductCategoryId());
            }
        };
        // Shared statements hold SQL whose shape never changes, so one compiled copy is kept.
        // While one caller holds that copy, another acquire compiles a fresh statement instead of
        // waiting, so every acquire must be paired with a release.
        this.updateOrgIdQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows whose orgId equals 0 change, and rows already tied to another org keep
                // theirs. Example: rows with orgId 0, 0 and 9, updated with 4, end with orgIds 4,
                // 4 and 9.
                final String _query = "UPDATE ProductCategoryEntity SET orgId =?  WHERE orgId = 0";
                return _query;
            }
        };
        // An equality test against a bound NULL is never true, so deleteByKey(null) removes
        // nothing.
        this.deleteByUniqueKeyQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ProductCategoryEntity WHERE uniqueKeyProductCategory = ?";
                return _query;
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ProductCategoryEntity";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because this class asks Room for no converter instances. Both date
     * columns are converted with static calls inside the binding and mapping code.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void updateOrgId(final long orgId) {
        // Each blocking method starts with this check, which throws if the call is made from
        // inside a suspending transaction started from coroutine code.
        this.database.assertNotSuspendingTransaction();
        // The argument is bound right after acquire, and the outer finally returns the statement
        // to its holder even if the update or the transaction fails.
        final SupportSQLiteStatement _stmt = this.updateOrgIdQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        // The transaction sits inside the acquire/release block, so endTransaction always runs
        // before release. If executeUpdateDelete throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the change back.
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateOrgIdQuery.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<ProductCategoryEntity> entity) {
        // insertAll and update run the same body. Each writes the whole list in one transaction,
        // so either every entity is written or, if any insert throws, none is.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity goes through INSERT OR REPLACE in list order, so when two entries share
            // an id only the later one remains. An empty list writes nothing and still commits.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> getKeysByOrgId(final long orgId) {
        // Reads the key column for every row of the org, including rows whose key is NULL.
        final String _sql = "Select uniqueKeyProductCategory from ProductCategoryEntity where orgId=?";
        // RoomSQLiteQuery.acquire takes a query object from a shared pool grouped by argument
        // count. The release in finally hands it back, after which this method must not touch it
        // again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.database.assertNotSuspendingTransaction();
        // The third argument, false, leaves the cursor as returned instead of copying it into
        // memory, and the null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // getCount is used to presize the list. The loop then copies each row's only column,
            // and a NULL becomes a null entry rather than being skipped.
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

    @Override
    public void deleteByKeys(final List<String> uniqueKeys) {
        // Rows are not removed. The statement sets pushFlag to 2 on each row whose key is in the
        // list, the same change markPendingForPush makes.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ProductCategoryEntity SET pushFlag = 2 WHERE uniqueKeyProductCategory IN(");
        // A null list counts as one argument, giving IN(?) bound to NULL, which matches no row
        // because a comparison with NULL is never true. An empty list gives IN() with no
        // arguments, which SQLite accepts and which also matches nothing.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        // appendPlaceholders writes one ? per key, separated by commas. For keys a, b and c the
        // SQL ends in IN(?,?,?), and arguments 1 to 3 receive a, b and c in list order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the size of the list, so it cannot use a shared statement and is
        // compiled again on every call.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Argument positions start at 1 and move forward once per key, null keys included, so each
        // value stays lined up with its placeholder.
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
        // Binding happens before the transaction opens and only the execution runs inside it, so a
        // failed update rolls back and leaves pushFlag unchanged.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete() {
        this.database.assertNotSuspendingTransaction();
        // Uses the shared delete-all statement. The acquire/release and transaction nesting follow
        // the same pattern as updateOrgId.
        final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllQuery.release(_stmt);
        }
    }

    @Override
    public String getLastModifiedDate(final long orgId) {
        // Only the first row of the org, sorted by serverModifiedDate descending, is read. The
        // sort compares the stored text, not converted dates, and SQLite places NULL lowest, so
        // NULL comes back only when every row of the org has NULL in this column.
        final String _sql = "SELECT serverModifiedDate FROM ProductCategoryEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // An org with no rows gives null, and so does a top row whose value is NULL, so a
            // caller cannot tell these two cases apart from the result.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    // The value is returned as the stored text, and DateConverterSync is not
                    // applied on this path.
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

    @Override
    public void update(final List<ProductCategoryEntity> productCategoryEntities) {
        // An entity whose row does not exist yet is created, not skipped, because the write is
        // INSERT OR REPLACE. A row that clashes is deleted and written again rather than changed
        // in place.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(productCategoryEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProductCategoryEntity> findListByKeyAndOrg(final String keyWord, final long orgId) {
        // Both conditions must hold. COLLATE NOCASE makes the name test ignore case for ASCII
        // letters only, so 'Rice' matches 'rice', but letters outside ASCII must match exactly.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE orgId =? AND productCategoryName = ? COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // orgId is argument 1 and the name is argument 2, matching the order of the ? marks in the
        // SQL.
        _argIndex = 2;
        // A null keyWord binds NULL, and an equality with NULL is never true, so the result is an
        // empty list.
        if (keyWord == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyWord);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing from the result, so a schema change fails here instead
            // of producing wrong data.
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            // Each row yields a new entity with all nine columns copied. The text columns are
            // checked for NULL first, and the numeric ones are read directly.
            final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductCategoryEntity _item;
                _item = new ProductCategoryEntity();
                final long _tmpProductCategoryId;
                // productCategoryId is read with getLong and no NULL check. It is the column the
                // update adapter matches on.
                _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                _item.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _item.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                final int _tmpUnitForgedFlag;
                // getInt reads the two flag columns. findByStatus filters on pushFlag, and several
                // writers in this class set it to 2.
                _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyProductCategory;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                    _tmpUniqueKeyProductCategory = null;
                } else {
                    _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                }
                _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                // DateConverterYMDHSMS.toDate is called even when the column is NULL, in which
                // case it receives null, and the entity gets whatever the converter returns for
                // null.
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                // serverModifiedDate is read back through DateConverterSync, the same converter
                // both adapters use when they bind this column.
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductCategoryEntity> findByKeys(final List<String> uniqueKeys) {
        // Builds the IN list the same way as deleteByKeys, but wraps the SQL in a pooled
        // RoomSQLiteQuery sized by the placeholder count instead of compiling a statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM ProductCategoryEntity WHERE uniqueKeyProductCategory IN(");
        // For a null list the count is 1, so the single placeholder can hold NULL and the query
        // returns an empty list.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The pool groups queries by argument count, so the query can only be acquired once
        // _inputSize is known. It is released in the inner finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        if (uniqueKeys == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A key listed twice is bound twice, but IN only tests membership, so each matching
            // row is still returned once.
            for (String _item : uniqueKeys) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.assertNotSuspendingTransaction();
        // The transaction opens before the cursor and ends after the cursor closes, so all rows
        // come from one view of the table. Nothing is written, so committing or rolling back
        // changes no data.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductCategoryEntity _item_1;
                    _item_1 = new ProductCategoryEntity();
                    final long _tmpProductCategoryId;
                    _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                    _item_1.setProductCategoryId(_tmpProductCategoryId);
                    final String _tmpProductCategoryName;
                    if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                        _tmpProductCategoryName = null;
                    } else {
                        _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                    }
                    _item_1.setProductCategoryName(_tmpProductCategoryName);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _item_1.setUnit(_tmpUnit);
                    final int _tmpUnitForgedFlag;
                    _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                    _item_1.setUnitForgedFlag(_tmpUnitForgedFlag);
                    final int _tmpPushFlag;
                    _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item_1.setPushFlag(_tmpPushFlag);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                    _item_1.setOrgId(_tmpOrgId);
                    final String _tmpUniqueKeyProductCategory;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                        _tmpUniqueKeyProductCategory = null;
                    } else {
                        _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                    }
                    _item_1.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                    final Date _tmpDeviceCreatedDate;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                    }
                    _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                    _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                    final Date _tmpServerModifiedDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                    }
                    _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                    _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                    _result.add(_item_1);
                }
                // The transaction is marked successful only after every row is mapped. If mapping
                // throws, endTransaction ends it without that mark.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the query, so the
            // transaction outlasts every use of the cursor.
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProductCategoryEntity> findByType(final int entityTypeProductCategory) {
        // Joins each category to the SyncRejectedEntity rows whose otherUniqueKeyFK equals its
        // key. The WHERE clause tests a column of the joined table, so a category with no match
        // has NULL there and is dropped. Only categories with a rejection of the given type come
        // back, and a category with two such rejections appears twice.
        final String _sql = "SELECT * FROM ProductCategoryEntity AS PCE LEFT JOIN SyncRejectedEntity SRE ON PCE.uniqueKeyProductCategory=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int parameter is bound as a long into the only placeholder.
        _statement.bindLong(_argIndex, entityTypeProductCategory);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                // Columns are found by name in the joined result, so the category columns must
                // keep the names looked up above for the mapping to read them.
                final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductCategoryEntity _item;
                    _item = new ProductCategoryEntity();
                    final long _tmpProductCategoryId;
                    _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                    _item.setProductCategoryId(_tmpProductCategoryId);
                    final String _tmpProductCategoryName;
                    if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                        _tmpProductCategoryName = null;
                    } else {
                        _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                    }
                    _item.setProductCategoryName(_tmpProductCategoryName);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _item.setUnit(_tmpUnit);
                    final int _tmpUnitForgedFlag;
                    _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                    _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                    final int _tmpPushFlag;
                    _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item.setPushFlag(_tmpPushFlag);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final String _tmpUniqueKeyProductCategory;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                        _tmpUniqueKeyProductCategory = null;
                    } else {
                        _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                    }
                    _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                    final Date _tmpDeviceCreatedDate;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                    }
                    _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                    _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                    final Date _tmpServerModifiedDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                    }
                    _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                    _item.setServerModifiedDate(_tmpServerModifiedDate);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ProductCategoryEntity findByKey(final String uniqueKey) {
        // Reads only the first row and has no ORDER BY. If several rows share the key, the one
        // returned is whichever SQLite yields first.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE uniqueKeyProductCategory = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final ProductCategoryEntity _result;
            // An empty result returns null rather than an empty entity, so callers must check for
            // null.
            if (_cursor.moveToFirst()) {
                _result = new ProductCategoryEntity();
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                _result.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _result.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _result.setUnit(_tmpUnit);
                final int _tmpUnitForgedFlag;
                _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                _result.setUnitForgedFlag(_tmpUnitForgedFlag);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyProductCategory;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                    _tmpUniqueKeyProductCategory = null;
                } else {
                    _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                }
                _result.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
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
    public void removeByKeys(final List<String> uniqueKeys) {
        // Unlike deleteByKeys, this removes the rows outright. The IN list is built in the same
        // way.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ProductCategoryEntity WHERE uniqueKeyProductCategory IN (");
        // A null list yields IN (NULL) and an empty list IN (), and neither removes a row.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call because the number of placeholders varies with the list.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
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
        // The delete runs as one transaction, so either every listed row is removed or, on
        // failure, none is.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProductCategoryEntity> findByParentKey(final String uniqueKey) {
        // Same filter as findByKey, but every matching row is returned in a list and the read is
        // wrapped in a transaction. A null key gives an empty list.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE uniqueKeyProductCategory=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKey);
        }
        this.database.assertNotSuspendingTransaction();
        // Opened before the cursor is created and ended in the outer finally, so the transaction
        // still closes if the query itself throws.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductCategoryEntity _item;
                    _item = new ProductCategoryEntity();
                    final long _tmpProductCategoryId;
                    _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                    _item.setProductCategoryId(_tmpProductCategoryId);
                    final String _tmpProductCategoryName;
                    if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                        _tmpProductCategoryName = null;
                    } else {
                        _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                    }
                    _item.setProductCategoryName(_tmpProductCategoryName);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _item.setUnit(_tmpUnit);
                    final int _tmpUnitForgedFlag;
                    _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                    _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                    final int _tmpPushFlag;
                    _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item.setPushFlag(_tmpPushFlag);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final String _tmpUniqueKeyProductCategory;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                        _tmpUniqueKeyProductCategory = null;
                    } else {
                        _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                    }
                    _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                    final Date _tmpDeviceCreatedDate;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                    }
                    _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                    _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                    final Date _tmpServerModifiedDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                    }
                    _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                    _item.setServerModifiedDate(_tmpServerModifiedDate);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(final ProductCategoryEntity productCategoryEntity) {
        this.database.assertNotSuspendingTransaction();
        long _result;
        this.database.beginTransaction();
        try {
            // insertAndReturnId returns the rowid of the row this insert wrote. For an input id of
            // 0 that is the id the database assigned, and after a REPLACE it belongs to the newly
            // written row.
            _result = this.insertAdapter.insertAndReturnId(productCategoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // The id is returned only after the transaction has committed. If the insert throws, the
        // exception passes to the caller and nothing is returned.
        return _result;
    }

    @Override
    public List<ProductCategoryEntity> findAll() {
        // There is no org filter, so rows from every org can come back, but only those whose
        // uniqueKeyProductCategory is NULL or empty text. Any row holding a key is excluded.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE uniqueKeyProductCategory IS NULL OR uniqueKeyProductCategory = ''";
        // The query has zero arguments, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductCategoryEntity _item;
                    _item = new ProductCategoryEntity();
                    final long _tmpProductCategoryId;
                    _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                    _item.setProductCategoryId(_tmpProductCategoryId);
                    final String _tmpProductCategoryName;
                    if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                        _tmpProductCategoryName = null;
                    } else {
                        _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                    }
                    _item.setProductCategoryName(_tmpProductCategoryName);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _item.setUnit(_tmpUnit);
                    final int _tmpUnitForgedFlag;
                    _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                    _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                    final int _tmpPushFlag;
                    _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item.setPushFlag(_tmpPushFlag);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final String _tmpUniqueKeyProductCategory;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                        _tmpUniqueKeyProductCategory = null;
                    } else {
                        _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                    }
                    _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                    final Date _tmpDeviceCreatedDate;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                    }
                    _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                    _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                    final Date _tmpServerModifiedDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                    }
                    _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                    _item.setServerModifiedDate(_tmpServerModifiedDate);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ProductCategoryEntity> findByStatus(final int status) {
        // The three pushFlag tests keep rows whose flag is 0, 1 or 2, in no stated order. The
        // status argument is never compared with pushFlag; it fills LIMIT, so findByStatus(50)
        // returns at most 50 rows, and in SQLite a negative limit means no limit.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE  pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductCategoryEntity _item;
                    _item = new ProductCategoryEntity();
                    final long _tmpProductCategoryId;
                    _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                    _item.setProductCategoryId(_tmpProductCategoryId);
                    final String _tmpProductCategoryName;
                    if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                        _tmpProductCategoryName = null;
                    } else {
                        _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                    }
                    _item.setProductCategoryName(_tmpProductCategoryName);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _item.setUnit(_tmpUnit);
                    final int _tmpUnitForgedFlag;
                    _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                    _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                    final int _tmpPushFlag;
                    _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                    _item.setPushFlag(_tmpPushFlag);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final String _tmpUniqueKeyProductCategory;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                        _tmpUniqueKeyProductCategory = null;
                    } else {
                        _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                    }
                    _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                    final Date _tmpDeviceCreatedDate;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                    }
                    _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                    _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                    final Date _tmpServerModifiedDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                    }
                    _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                    _item.setServerModifiedDate(_tmpServerModifiedDate);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByKey(final String uniqueKey) {
        // Binds into the shared delete statement. A null key binds NULL and deletes nothing.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByUniqueKeyQuery.acquire();
        int _argIndex = 1;
        if (uniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKey);
        }
        // Uses the same nesting as updateOrgId, with endTransaction inside and release outside, so
        // the statement returns to its holder even when the delete fails.
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByUniqueKeyQuery.release(_stmt);
        }
    }

    @Override
    public ProductCategoryEntity findByKeyAndOrg(final String keyWord, final long orgId) {
        // Runs the same query as findListByKeyAndOrg, but this method keeps only the first row.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE orgId =? AND productCategoryName = ? COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (keyWord == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyWord);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final ProductCategoryEntity _result;
            // When several names differ only in case, just one entity is returned, and with no
            // ORDER BY which one is not fixed. getDuplicateCategories lists such groups.
            if (_cursor.moveToFirst()) {
                _result = new ProductCategoryEntity();
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                _result.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _result.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _result.setUnit(_tmpUnit);
                final int _tmpUnitForgedFlag;
                _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                _result.setUnitForgedFlag(_tmpUnitForgedFlag);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _result.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _result.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyProductCategory;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                    _tmpUniqueKeyProductCategory = null;
                } else {
                    _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                }
                _result.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _result.setServerModifiedDate(_tmpServerModifiedDate);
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
    public List<ProductCategoryEntity> findByOrgId(final long orgId) {
        // Sorts by name ignoring ASCII case, so 'apple', 'Banana' and 'cherry' come back in that
        // order. Rows with a NULL name sort first.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE orgId = ? ORDER BY productCategoryName COLLATE NOCASE ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            // Runs without a transaction, unlike findAll or findByKeys. The single SELECT is read
            // through one cursor.
            final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductCategoryEntity _item;
                _item = new ProductCategoryEntity();
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                _item.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _item.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                final int _tmpUnitForgedFlag;
                _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyProductCategory;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                    _tmpUniqueKeyProductCategory = null;
                } else {
                    _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                }
                _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductCategoryEntity> getDuplicateCategories(final long orgId) {
        // The inner SELECT groups the org's names ignoring case and keeps groups with more than
        // one row. The outer SELECT returns every row of the org whose name falls in such a group.
        // Example: names 'Rice', 'rice' and 'Oil' in org 5 return both rice rows and not Oil. NULL
        // names are never returned, since NULL IN (...) is not true.
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE orgId = ? AND productCategoryName COLLATE NOCASE IN (SELECT productCategoryName FROM ProductCategoryEntity WHERE orgId = ? GROUP BY productCategoryName COLLATE NOCASE HAVING COUNT(*) > 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        // orgId is bound twice because the SQL uses it in the outer and the inner SELECT. Leaving
        // the second one unbound would make the inner test compare with NULL and the result empty.
        _statement.bindLong(_argIndex, orgId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductCategoryEntity _item;
                _item = new ProductCategoryEntity();
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                _item.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _item.setProductCategoryName(_tmpProductCategoryName);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                final int _tmpUnitForgedFlag;
                _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyProductCategory;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                    _tmpUniqueKeyProductCategory = null;
                } else {
                    _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                }
                _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                final Date _tmpDeviceCreatedDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final Date _tmpServerModifiedDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData tied to the ProductCategoryEntity table. The Callable runs on Room's
     * background executor when the LiveData becomes active, and again whenever a write invalidates
     * that table, so observers see each change. The false argument means the query is not run
     * inside a transaction.
     */
    @Override
    public LiveData<List<ProductCategoryEntity>> observeByOrgId(final long orgId) {
        final String _sql = "SELECT * FROM ProductCategoryEntity WHERE orgId = ? ORDER BY productCategoryName COLLATE NOCASE ASC";
        // The statement is bound once here and reused by every run of the Callable, so the orgId
        // is fixed for this LiveData, and a different org needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"ProductCategoryEntity"}, false, new Callable<List<ProductCategoryEntity>>() {
            @Override
            public List<ProductCategoryEntity> call() {
                // Names the outer class's database field explicitly because this code runs inside
                // an anonymous Callable.
                final Cursor _cursor = DBUtil.query(ProductCategoryDao_Impl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
                    final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfUnitForgedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "unitForgedFlag");
                    final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfUniqueKeyProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProductCategory");
                    final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                    final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                    final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
                    // Mapping matches findByOrgId. Each run builds a fresh list, so observers
                    // receive a new list object on every change.
                    while (_cursor.moveToNext()) {
                        final ProductCategoryEntity _item;
                        _item = new ProductCategoryEntity();
                        final long _tmpProductCategoryId;
                        _tmpProductCategoryId = _cursor.getLong(_cursorIndexOfProductCategoryId);
                        _item.setProductCategoryId(_tmpProductCategoryId);
                        final String _tmpProductCategoryName;
                        if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                            _tmpProductCategoryName = null;
                        } else {
                            _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                        }
                        _item.setProductCategoryName(_tmpProductCategoryName);
                        final String _tmpUnit;
                        if (_cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        }
                        _item.setUnit(_tmpUnit);
                        final int _tmpUnitForgedFlag;
                        _tmpUnitForgedFlag = _cursor.getInt(_cursorIndexOfUnitForgedFlag);
                        _item.setUnitForgedFlag(_tmpUnitForgedFlag);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item.setPushFlag(_tmpPushFlag);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _item.setOrgId(_tmpOrgId);
                        final String _tmpUniqueKeyProductCategory;
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyProductCategory)) {
                            _tmpUniqueKeyProductCategory = null;
                        } else {
                            _tmpUniqueKeyProductCategory = _cursor.getString(_cursorIndexOfUniqueKeyProductCategory);
                        }
                        _item.setUniqueKeyProductCategory(_tmpUniqueKeyProductCategory);
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                        _item.setServerModifiedDate(_tmpServerModifiedDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for later
                    // runs.
                    _cursor.close();
                }
            }

            // Returns the pooled statement when the Callable is garbage-collected, which can only
            // happen after nothing holds the LiveData. Until then the statement stays out of the
            // pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    // Same query and result as getKeysByOrgId, including null entries for rows whose key is NULL.
    final String _sql = "SELECT uniqueKeyProductCategory FROM ProductCategoryEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // NULL keys are added as null, so the list length equals the number of rows for the org.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ProductCategoryEntity SET pushFlag = 2 WHERE uniqueKeyProductCategory IN (");
    // uniqueKeys.size() is called directly, so a null list throws NullPointerException before any
    // SQL runs. An empty list produces IN () and updates nothing.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = database.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Each key takes the next position from 1 upward, with null keys binding NULL. Matching rows
    // get pushFlag 2, exactly as in deleteByKeys.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update commits only if executeUpdateDelete returns. Otherwise endTransaction rolls it
    // back.
    database.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    @Override
    public void updateCategoryName(final String uniqueKey, final String name) {
        this.database.assertNotSuspendingTransaction();
        // One statement changes the name and sets pushFlag to 2 together, so a renamed row is also
        // flagged the way markPendingForPush flags rows. The SQL has a fixed shape, yet it is
        // compiled on each call rather than taken from a shared statement.
        final SupportSQLiteStatement _stmt = this.database.compileStatement("UPDATE ProductCategoryEntity SET productCategoryName = ?, pushFlag = 2 WHERE uniqueKeyProductCategory = ?");
        // name is argument 1 and uniqueKey is argument 2, following the order of the ? marks. A
        // null name writes NULL into productCategoryName.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        // A null key binds NULL, so no row matches and nothing changes.
        if (uniqueKey == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, uniqueKey);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
