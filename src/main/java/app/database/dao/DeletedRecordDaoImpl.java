/*
 * Stores deletion markers in the DeletedRecordEntity table, one row per deleted entity with its
 * type, unique key, push flag, organization id and two dates. Rows enter through insert or
 * insertAll. updateOrgId gives rows still at orgId 0 an organization and flag 2. getUnsyncedKeys
 * reads keys with flag 0, 1 or 2, markSynced stamps them with flag 3 and a server time, and
 * deleteSynced prunes flag-3 rows. Every write runs in its own transaction, after asserting it is
 * not inside a suspending one.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeletedRecordDaoImpl implements DeletedRecordDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DeletedRecordEntity> insertionAdapter;
    /**
     * Prebuilt statements are reused through acquire and release, and each is handed back in a
     * finally block so a failed update cannot keep it checked out.
     */
    private final SharedSQLiteStatement deleteSyncedStatement;
    private final SharedSQLiteStatement reassignOrgIdStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public DeletedRecordDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DeletedRecordEntity>(__db) {
            @Override
            protected String createQuery() {
                // A row that conflicts on a key constraint is replaced rather than rejected, so
                // re-inserting an existing key overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `DeletedRecordEntity` (`entityType`,`uniqueKeyEntity`,`pushFlag`,`orgId`,`createdDate`,`serverUpdatedTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeletedRecordEntity value) {
                // Bind indexes follow the column order in the query: 1 entityType, 2
                // uniqueKeyEntity, 3 pushFlag, 4 orgId, 5 createdDate, 6 serverUpdatedTime.
                statement.bindLong(1, value.getEntityType());
                if (value.getUniqueKeyEntity() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUniqueKeyEntity());
                }
                statement.bindLong(3, value.getPushFlag());
                statement.bindLong(4, value.getOrgId());
                // Dates are stored as the text DateConverterSync produces, or NULL when it returns
                // null, so every ORDER BY on serverUpdatedTime sorts that text.
                String _tmp = DateConverterSync.toStringDate(value.getCreatedDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                String _tmp_1 = DateConverterSync.toStringDate(value.getServerUpdatedTime());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
            }
        };
        this.deleteSyncedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The 50 newest rows by serverUpdatedTime are kept whatever their flag, and every
                // other flag-3 row is deleted. For example, with 60 flag-3 rows and 10 unpushed
                // rows all among the newest 50, only 40 flag-3 rows survive. Under SQL NOT IN
                // rules, a NULL key among those 50 makes the test unknown for every row, so
                // nothing is deleted.
                return "DELETE FROM DeletedRecordEntity WHERE pushFlag = 3 AND uniqueKeyEntity NOT IN (SELECT uniqueKeyEntity FROM DeletedRecordEntity  ORDER BY serverUpdatedTime DESC LIMIT 50)";
            }
        };
        this.reassignOrgIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose orgId equals 0 match; rows with a NULL orgId keep their values.
                // Flag 2 puts the reassigned rows in the set getUnsyncedKeys returns.
                return "UPDATE DeletedRecordEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DeletedRecordEntity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateOrgId(long orgId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts. The outer finally releases
        // it even if the update or the commit throws.
        SupportSQLiteStatement _stmt = this.reassignOrgIdStatement.acquire();
        _stmt.bindLong(1, orgId);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.reassignOrgIdStatement.release(_stmt);
        }
    }

    @Override
    public long countUnsynced() {
        // Counts rows with orgId 0 or NULL. updateOrgId only reassigns orgId 0, so rows with a
        // NULL orgId stay in this count after it runs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DeletedRecordEntity WHERE orgId = 0 OR orgId IS NULL", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            long _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearAllStatement.release(_stmt);
        }
    }

    @Override
    public String getLastUpdatedTime(long organizationId) {
        // SQLite places NULLs last in a descending sort, so this returns null only when the
        // organization has no rows or all of its serverUpdatedTime values are NULL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT serverUpdatedTime FROM DeletedRecordEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1", 1);
        _statement.bindLong(1, organizationId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<DeletedRecordEntity> list) {
        // One transaction makes the batch all-or-nothing. If any element fails, endTransaction
        // runs without the success mark and none of the list is kept.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(DeletedRecordEntity obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> getUnsyncedKeys(int entityType, long organizationId) {
        // the push flag alternatives are grouped so the organization and entity type filters apply to all of them
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyEntity FROM DeletedRecordEntity WHERE orgId=? AND entityType =? AND  (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)", 2);
        // Argument 1 is the organization and argument 2 the entity type, matching the placeholder
        // order.
        _statement.bindLong(1, organizationId);
        _statement.bindLong(2, entityType);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // A NULL key is added as a null element rather than skipped, so the list length equals
            // the number of matching rows.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(0)) {
                    _result.add(null);
                } else {
                    _result.add(_cursor.getString(0));
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteSynced() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteSyncedStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteSyncedStatement.release(_stmt);
        }
    }

    @Override
    public void markSynced(List<String> uniqueKeys, String serverUpdatedTime) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is built on each call because the IN list needs one placeholder per key. For
        // example, three keys give "IN (?,?,?)", bound at indexes 2 to 4 after the time at index
        // 1.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE DeletedRecordEntity SET serverUpdatedTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", pushFlag = 3 WHERE uniqueKeyEntity IN (");
        // A null list still gets one placeholder, bound to NULL below. IN (NULL) is never true, so
        // no row is updated.
        StringUtil.appendPlaceholders(_stringBuilder, uniqueKeys == null ? 1 : uniqueKeys.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        if (serverUpdatedTime == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, serverUpdatedTime);
        }
        int _argIndex = 2;
        if (uniqueKeys == null) {
            _stmt.bindNull(2);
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
        // Flag 3 takes the matching rows out of getUnsyncedKeys and makes them eligible for
        // deleteSynced.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
