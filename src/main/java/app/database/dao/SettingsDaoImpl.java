/*
 * Maps AppSettingEntity and TransactionSettingEntity to and from a Room database by hand: entities
 * become bound SQLite statements, and cursor rows become entities again. The constructor builds
 * reusable insert and update adapters and fixed-SQL statements once. Each statement-backed write
 * acquires its statement, binds arguments, runs it inside a transaction and releases it in a
 * finally block. Reads build a pooled query per call, map only the first cursor row and release
 * both cursor and query, while the observe methods return LiveData that reruns the query whenever
 * the named tables change. pushFlag links writes and reads: several updates set it to 2 or 3, and
 * the filtered lookups accept only rows whose flag is 0, 1 or 2.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.TransactionSettingEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDaoImpl implements AppSettingDao {
    // Database every statement runs against; it also supplies the transactions and the
    // invalidation tracker behind the LiveData methods.
    private final RoomDatabase db;

    // OR REPLACE adapter: a row that conflicts on a key is deleted and written anew, so
    // insertSetting does not fail on a duplicate appSettingId.
    private final EntityInsertionAdapter<AppSettingEntity> appSettingInsertAdapter;

    // Same columns and binding as the replace adapter but OR ABORT, so a conflicting key throws
    // and the surrounding transaction rolls back; only updateSetting uses it.
    private final EntityInsertionAdapter<AppSettingEntity> appSettingInsertAbortAdapter;

    // OR REPLACE adapter for TransactionSettingEntity; unlike the AppSettingEntity adapters, it
    // binds the id as given.
    private final EntityInsertionAdapter<TransactionSettingEntity> transactionSettingInsertAdapter;

    // Full-row update matched on appSettingId; backs updateSettingRow.
    private final EntityDeletionOrUpdateAdapter<AppSettingEntity> appSettingUpdateAdapter;

    // Each SharedSQLiteStatement wraps one fixed SQL string that is compiled once and reused.
    // acquire hands the statement out and release returns it, so callers pair them in try/finally.
    private final SharedSQLiteStatement resetDeviceSettingsQuery;

    private final SharedSQLiteStatement deleteNonDefaultAppSettingsQuery;

    private final SharedSQLiteStatement markAppSettingsServerModifiedQuery;

    private final SharedSQLiteStatement markTransactionSettingsServerModifiedQuery;

    private final SharedSQLiteStatement markTransactionSettingsPushedQuery;

    private final SharedSQLiteStatement reassignOrgIdQuery;

    private final SharedSQLiteStatement deleteAllAppSettingsQuery;

    // Only builds the adapters and statements; Room compiles each SQL string when the statement is
    // first acquired.
    public SettingsDaoImpl(@NonNull RoomDatabase __db) {
        this.db = __db;
        this.appSettingInsertAdapter = new EntityInsertionAdapter<AppSettingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an appSettingId of 0 into NULL so SQLite assigns the key. An
                // entity with id 0 therefore inserts a new row, while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `AppSettingEntity` (`appSettingId`,`orgId`,`pushFlag`,`deviceSettings`,`serverModifiedDate`,`deviceModifiedDate`,`webSettings`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppSettingEntity entity) {
                // Binding positions 1 to 7 must follow the column order in createQuery; a new
                // column needs a new placeholder and a new bind in the same slot.
                statement.bindLong(1, entity.getAppSettingId());
                statement.bindLong(2, entity.getOrgId());
                statement.bindLong(3, entity.getPushFlag());
                // Nullable strings are bound as SQL NULL explicitly because bindString does not
                // accept null.
                if (entity.getDeviceSettings() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceSettings());
                }
                // serverModifiedDate goes through ServerDateConverter and deviceModifiedDate
                // through DeviceDateConverter. The AppSettingEntity readers parse with the same
                // pair, so a value round-trips only while both directions stay matched.
                final String _tmp = ServerDateConverter.fromDate(entity.getServerModifiedDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (entity.getWebSettings() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getWebSettings());
                }
            }
        };
        this.appSettingInsertAbortAdapter = new EntityInsertionAdapter<AppSettingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR ABORT INTO `AppSettingEntity` (`appSettingId`,`orgId`,`pushFlag`,`deviceSettings`,`serverModifiedDate`,`deviceModifiedDate`,`webSettings`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, AppSettingEntity entity) {
                // Identical to the replace adapter's binding; a column change must be made here,
                // there, and in the update adapter.
                statement.bindLong(1, entity.getAppSettingId());
                statement.bindLong(2, entity.getOrgId());
                statement.bindLong(3, entity.getPushFlag());
                if (entity.getDeviceSettings() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceSettings());
                }
                final String _tmp = ServerDateConverter.fromDate(entity.getServerModifiedDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (entity.getWebSettings() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getWebSettings());
                }
            }
        };
        this.transactionSettingInsertAdapter = new EntityInsertionAdapter<TransactionSettingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // No nullif here, so a transactionSettingId of 0 is stored as key 0. With OR
                // REPLACE, a second entity that also has id 0 overwrites that same row.
                return "INSERT OR REPLACE INTO `TransactionSettingEntity` (`transactionSettingId`,`orgId`,`pushFlag`,`formatNameSettings`,`serverModifiedDate`,`deviceModifiedDate`,`recordVersion`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                                TransactionSettingEntity entity) {
                statement.bindLong(1, entity.getTransactionSettingId());
                statement.bindLong(2, entity.getOrgId());
                statement.bindLong(3, entity.getPushFlag());
                if (entity.getFormatNameSettings() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFormatNameSettings());
                }
                // Both dates use ServerDateConverter for this entity, unlike AppSettingEntity,
                // where the device date uses DeviceDateConverter; the TransactionSettingEntity
                // readers mirror this.
                final String _tmp = ServerDateConverter.fromDate(entity.getServerModifiedDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1 = ServerDateConverter.fromDate(entity.getDeviceModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // recordVersion is bound unconditionally, so it is never stored as NULL.
                statement.bindLong(7, entity.getRecordVersion());
            }
        };
        this.appSettingUpdateAdapter = new EntityDeletionOrUpdateAdapter<AppSettingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Both the SET key and the WHERE key come from getAppSettingId, so this statement
                // rewrites every other column but never moves a row to a new id.
                return "UPDATE OR ABORT `AppSettingEntity` SET `appSettingId` = ?,`orgId` = ?,`pushFlag` = ?,`deviceSettings` = ?,`serverModifiedDate` = ?,`deviceModifiedDate` = ?,`webSettings` = ? WHERE `appSettingId` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                                AppSettingEntity entity) {
                statement.bindLong(1, entity.getAppSettingId());
                statement.bindLong(2, entity.getOrgId());
                statement.bindLong(3, entity.getPushFlag());
                if (entity.getDeviceSettings() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDeviceSettings());
                }
                final String _tmp = ServerDateConverter.fromDate(entity.getServerModifiedDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (entity.getWebSettings() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getWebSettings());
                }
                // Parameter 8 feeds the WHERE clause; an id that matches no row changes nothing.
                statement.bindLong(8, entity.getAppSettingId());
            }
        };
        this.resetDeviceSettingsQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause: this rewrites deviceSettings and deviceModifiedDate on every
                // AppSettingEntity row and sets each flag to 2. Parameter 1 is the settings text
                // and parameter 2 the date.
                final String _query = "UPDATE AppSettingEntity SET deviceSettings = ? , pushFlag = 2, deviceModifiedDate = ?";
                return _query;
            }
        };
        this.deleteNonDefaultAppSettingsQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Keeps only default rows. A row with NULL orgId also survives, because NULL != 0
                // does not evaluate true in SQL.
                final String _query = "DELETE FROM AppSettingEntity WHERE orgId != 0";
                return _query;
            }
        };
        this.markAppSettingsServerModifiedQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets flag 3 and a server date for one org; after this, getSetting no longer
                // returns those rows, because it accepts flags 0 to 2 only.
                final String _query = "UPDATE AppSettingEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
                return _query;
            }
        };
        this.markTransactionSettingsServerModifiedQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same marking for TransactionSettingEntity; afterwards getTransactionSetting
                // skips those rows.
                final String _query = "UPDATE TransactionSettingEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
                return _query;
            }
        };
        this.markTransactionSettingsPushedQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets flag 3 only and leaves serverModifiedDate as it was.
                final String _query = "UPDATE TransactionSettingEntity SET pushFlag = 3 WHERE orgId =?";
                return _query;
            }
        };
        this.reassignOrgIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Moves rows with orgId 0 to the bound org and sets their flag to 2; rows whose
                // orgId is NULL are not matched.
                final String _query = "UPDATE AppSettingEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                return _query;
            }
        };
        this.deleteAllAppSettingsQuery = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Empties AppSettingEntity only; TransactionSettingEntity rows remain.
                final String _query = "DELETE FROM AppSettingEntity";
                return _query;
            }
        };
    }

    // Empty because the date converters are called here as static methods, so the database has no
    // converter instances to supply for this class.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Returns the row id SQLite reports for the insert. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
    @Override
    public long insertSetting(AppSettingEntity appSettings) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            final long _result = this.appSettingInsertAdapter.insertAndReturnId(appSettings);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    // Inserts through the OR ABORT adapter. It succeeds for an appSettingId of 0 or for an id not
    // yet in the table; an existing id throws a constraint exception and nothing is written.
    @Override
    public void updateSetting(AppSettingEntity appSettings) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.appSettingInsertAbortAdapter.insert(appSettings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Returns the number of rows the update changed; this is 0 when no row has the entity's
    // appSettingId.
    @Override
    public int updateSettingRow(AppSettingEntity appSettings) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            final int _total = this.appSettingUpdateAdapter.handle(appSettings);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    // A conflicting transactionSettingId replaces the existing row instead of failing.
    @Override
    public void insertTransactionSetting(TransactionSettingEntity transactionSetting) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.transactionSettingInsertAdapter.insert(transactionSetting);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Removes every AppSettingEntity row except those whose orgId is 0 or NULL.
    @Override
    public void delete() {
        this.db.assertNotMainThread();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the pool even when execution or the transaction fails.
        final SupportSQLiteStatement _stmt = this.deleteNonDefaultAppSettingsQuery.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteNonDefaultAppSettingsQuery.release(_stmt);
        }
    }

    // Unlike delete, this also removes the orgId 0 rows; afterwards getLatestSettingId reports 0.
    @Override
    public void clearSettings() {
        this.db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deleteAllAppSettingsQuery.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllAppSettingsQuery.release(_stmt);
        }
    }

    // Works on TransactionSettingEntity only. For the given org it sets the flag to 3 and stores
    // the date as serverModifiedDate.
    @Override
    public void setSettingStartDate(long orgId, @NonNull Date date) {
        this.db.assertNotMainThread();
        final SupportSQLiteStatement _stmt =
                this.markTransactionSettingsServerModifiedQuery.acquire();
        int _argIndex = 1;
        // Formats with DateConverter, while the readers of this column parse it with
        // ServerDateConverter; both must agree on the text format for the date to be read back. A
        // null result is bound as SQL NULL.
        final String _tmp = DateConverter.fromDate(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // The date is placeholder 1 and orgId is placeholder 2, matching their order in the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orgId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markTransactionSettingsServerModifiedQuery.release(_stmt);
        }
    }

    // Same as setSettingStartDate but for AppSettingEntity rows of the org: flag 3 plus the date
    // as serverModifiedDate. getSetting then stops returning them, while getSettingByAccount still
    // does.
    @Override
    public void setSettingEndDate(long orgId, @NonNull Date date) {
        this.db.assertNotMainThread();
        final SupportSQLiteStatement _stmt =
                this.markAppSettingsServerModifiedQuery.acquire();
        int _argIndex = 1;
        final String _tmp = DateConverter.fromDate(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orgId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markAppSettingsServerModifiedQuery.release(_stmt);
        }
    }

    // Removes nothing. It sets flag 3 on the org's TransactionSettingEntity rows, which hides them
    // from getTransactionSetting but not from getTransactionSettingById or
    // observeTransactionSetting.
    @Override
    public void deleteSettingsByAccount(long orgId) {
        this.db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.markTransactionSettingsPushedQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markTransactionSettingsPushedQuery.release(_stmt);
        }
    }

    // Removes nothing. The argument becomes the orgId of every AppSettingEntity row whose orgId is
    // 0, and those rows get flag 2. Example: rows with orgId 0, 0 and 7 plus an argument of 7 end
    // as 7, 7 and 7.
    @Override
    public void deleteSettingById(long orgId) {
        this.db.assertNotMainThread();
        final SupportSQLiteStatement _stmt =
                this.reassignOrgIdQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.reassignOrgIdQuery.release(_stmt);
        }
    }

    // Returns null when no row matches the org, or when every match has a flag outside 0 to 2,
    // such as the 3 set by setSettingEndDate.
    @Override
    @Nullable
    public AppSettingEntity getSetting(long orgId) {
        // Columns are read by position 0 to 5, so this SELECT order is the contract for the
        // getters below. webSettings is not selected, so the returned entity's webSettings does
        // not come from the row.
        final String _sql = "SELECT appSettingId,orgId,pushFlag,serverModifiedDate,deviceModifiedDate,deviceSettings FROM AppSettingEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            AppSettingEntity _result = null;
            // Only the first matching row is mapped; any further rows for the same org are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new AppSettingEntity();
                _result.setAppSettingId(_cursor.getLong(0));
                _result.setOrgId(_cursor.getLong(1));
                _result.setPushFlag(_cursor.getInt(2));
                final String _tmp;
                if (_cursor.isNull(3)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(3);
                }
                // Parsed with ServerDateConverter, the same converter the adapters use to write
                // this column.
                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(4)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(4);
                }
                _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(5)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(5);
                }
                _result.setDeviceSettings(_tmp_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as getSetting but without the flag filter, so rows marked 3 are returned too.
    @Override
    @Nullable
    public AppSettingEntity getSettingByAccount(long orgId) {
        final String _sql = "SELECT appSettingId,orgId,pushFlag,serverModifiedDate,deviceModifiedDate,deviceSettings FROM AppSettingEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            AppSettingEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new AppSettingEntity();
                _result.setAppSettingId(_cursor.getLong(0));
                _result.setOrgId(_cursor.getLong(1));
                _result.setPushFlag(_cursor.getInt(2));
                final String _tmp;
                if (_cursor.isNull(3)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(3);
                }
                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(4)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(4);
                }
                _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(5)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(5);
                }
                _result.setDeviceSettings(_tmp_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a count, not an id: the number of AppSettingEntity rows whose orgId is 0 or NULL,
    // which is the set delete leaves behind. COUNT(*) always yields one row, so the 0L default
    // stays only if the cursor has none.
    @Override
    public long getLatestSettingId() {
        final String _sql = "SELECT COUNT(*) FROM AppSettingEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            long _result = 0L;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // orgId is bound once, when this method runs. The LiveData reruns the same statement whenever
    // AppSettingEntity changes and emits null when no row matches; it has no flag filter, so it
    // can emit rows that getSetting hides.
    @Override
    public LiveData<AppSettingEntity> observeSetting(long orgId) {
        final String _sql =
                "SELECT appSettingId,orgId,pushFlag,serverModifiedDate,deviceModifiedDate,deviceSettings FROM AppSettingEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // The false argument means the query does not run inside a transaction. The table array
        // sets which writes trigger a rerun.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"AppSettingEntity"},
                false, new Callable<AppSettingEntity>() {
                    @Override
                    @Nullable
                    public AppSettingEntity call() {
                        // Runs on Room's query executor while the LiveData is observed, which is
                        // why there is no main-thread assertion here.
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            AppSettingEntity _result = null;
                            if (_cursor.moveToFirst()) {
                                _result = new AppSettingEntity();
                                _result.setAppSettingId(_cursor.getLong(0));
                                _result.setOrgId(_cursor.getLong(1));
                                _result.setPushFlag(_cursor.getInt(2));
                                final String _tmp;
                                if (_cursor.isNull(3)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(3);
                                }
                                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp));
                                final String _tmp_1;
                                if (_cursor.isNull(4)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(4);
                                }
                                _result.setDeviceModifiedDate(DeviceDateConverter.toDate(_tmp_1));
                                final String _tmp_2;
                                if (_cursor.isNull(5)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(5);
                                }
                                _result.setDeviceSettings(_tmp_2);
                            }
                            return _result;
                        } finally {
                            // Only the cursor is closed per run; the statement stays bound so
                            // later reruns can reuse it.
                            _cursor.close();
                        }
                    }

                    // The pooled statement is released only when the callable is garbage
                    // collected, because every rerun reuses it.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    // Filters flags to 0, 1 or 2 like getSetting, so rows marked 3 by setSettingStartDate or
    // deleteSettingsByAccount yield null.
    @Override
    @Nullable
    public TransactionSettingEntity getTransactionSetting(long orgId) {
        // SELECT * gives no fixed column order, so the indexes below are resolved by name.
        final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // renamed column fails here at runtime instead of being read from the wrong slot.
            final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor
                    , "transactionSettingId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "pushFlag");
            final int _cursorIndexOfFormatNameSettings =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "formatNameSettings");
            final int _cursorIndexOfServerModifiedDate =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "serverModifiedDate");
            final int _cursorIndexOfDeviceModifiedDate =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "deviceModifiedDate");
            final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
            TransactionSettingEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new TransactionSettingEntity();
                _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFormatNameSettings)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFormatNameSettings);
                }
                _result.setFormatNameSettings(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
                }
                // The device date is parsed with ServerDateConverter, matching how the transaction
                // adapter wrote it.
                _result.setDeviceModifiedDate(ServerDateConverter.toDate(_tmp_2));
                _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up by orgId, not by transactionSettingId, and has no flag filter; only the first
    // matching row is mapped.
    @Override
    @Nullable
    public TransactionSettingEntity getTransactionSettingById(long orgId) {
        final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor
                    , "transactionSettingId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "pushFlag");
            final int _cursorIndexOfFormatNameSettings =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "formatNameSettings");
            final int _cursorIndexOfServerModifiedDate =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "serverModifiedDate");
            final int _cursorIndexOfDeviceModifiedDate =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "deviceModifiedDate");
            final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
            TransactionSettingEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new TransactionSettingEntity();
                _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFormatNameSettings)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFormatNameSettings);
                }
                _result.setFormatNameSettings(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
                }
                _result.setDeviceModifiedDate(ServerDateConverter.toDate(_tmp_2));
                _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the org's largest serverModifiedDate string. ORDER BY compares the stored text, so
    // this is the newest date only while the format sorts chronologically.
    @Override
    public String getSettingValue(long orgId) {
        final String _sql = "SELECT serverModifiedDate FROM AppSettingEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                // SQLite sorts NULL last under DESC, so null is returned only when every matching
                // date is NULL or when no row matches.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same lookup as getSettingValue, applied to TransactionSettingEntity.
    @Override
    public String getSettingName(long orgId) {
        final String _sql = "SELECT serverModifiedDate FROM TransactionSettingEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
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
    public LiveData<Long> observeSettingId(long orgId) {
        // orgId filters only the PurchaseProductEntity count; the SaleProductEntity count covers
        // every row. UNION merges equal counts into one row, LIMIT 1 keeps a single row, and the
        // LiveData emits that value.
        final String _sql = "SELECT COUNT(*) FROM SaleProductEntity UNION SELECT COUNT(*) FROM PurchaseProductEntity WHERE orgId=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // Reruns when either product table changes; settings tables do not trigger it.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"SaleProductEntity", "PurchaseProductEntity"}, false, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    Long _result = null;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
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

    // Emits the orgId of the first AppSettingEntity row that has matching FinancialYearEntity and
    // OrganizationEntity rows, or null when the join is empty.
    @Override
    public LiveData<Long> observeLatestSettingId() {
        final String _sql = "SELECT DE.orgId FROM AppSettingEntity AS DE INNER JOIN FinancialYearEntity AS FY ON DE.orgId = FY.orgId INNER JOIN OrganizationEntity AS OE ON DE.orgId = OE.orgId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // All three joined tables are listed, so a change to any of them reruns the join.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"AppSettingEntity", "FinancialYearEntity", "OrganizationEntity"}, false, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    Long _result = null;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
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

    // No flag filter, so rows that deleteSettingsByAccount marked 3 are still emitted; reruns on
    // any TransactionSettingEntity change.
    @Override
    public LiveData<TransactionSettingEntity> observeTransactionSetting(long orgId) {
        final String _sql = "SELECT * FROM TransactionSettingEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"TransactionSettingEntity"}, false, new Callable<TransactionSettingEntity>() {
            @Override
            @Nullable
            public TransactionSettingEntity call() {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfTransactionSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionSettingId");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                    final int _cursorIndexOfFormatNameSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNameSettings");
                    final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                    final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
                    final int _cursorIndexOfRecordVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recordVersion");
                    TransactionSettingEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new TransactionSettingEntity();
                        _result.setTransactionSettingId(_cursor.getLong(_cursorIndexOfTransactionSettingId));
                        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFormatNameSettings)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFormatNameSettings);
                        }
                        _result.setFormatNameSettings(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
                        }
                        _result.setDeviceModifiedDate(ServerDateConverter.toDate(_tmp_2));
                        _result.setRecordVersion(_cursor.getInt(_cursorIndexOfRecordVersion));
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

    // Runs the caller's query as given, outside any transaction, and returns the integer in the
    // first column of the first result row, or 0 when the query yields no rows.
    @Override
    public int updateSettingsByQuery(SupportSQLiteQuery query) {
        this.db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.db, query, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
