package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.b_2;
import a0.e_2;

import c0.k_2;

import converter.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.DeletedRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every write runs inside its own transaction.
 */
public final class DeletedRecordDaoImpl implements DeletedRecordDao {
    private final r_2 database;
    private final j_2<DeletedRecordEntity> insertionAdapter;
    private final z_2 deleteSyncedStatement;
    private final z_2 reassignOrgIdStatement;
    private final z_2 clearAllStatement;

    public DeletedRecordDaoImpl(r_2 __db) {
        this.database = __db;
        this.insertionAdapter = new j_2<DeletedRecordEntity>(__db) {
            @Override
            protected String e() {
                // On a key conflict the existing row is replaced instead of the insert failing.
                return "INSERT OR REPLACE INTO `DeletedRecordEntity` (`entityType`,`uniqueKeyEntity`,`pushFlag`,`orgId`,`createdDate`,`serverUpdatedTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void i(k_2 statement, DeletedRecordEntity value) {
                // Parameters are 1-based and follow the column order of the INSERT.
                statement.A(1, value.getEntityType());
                if (value.getUniqueKeyEntity() == null) {
                    statement.g0(2);
                } else {
                    statement.l(2, value.getUniqueKeyEntity());
                }
                statement.A(3, value.getPushFlag());
                statement.A(4, value.getOrgId());
                // Dates are stored as strings produced by ServerDateConverter, so ordering by
                // these columns compares text.
                String _tmp = ServerDateConverter.format(value.getCreatedDate());
                if (_tmp == null) {
                    statement.g0(5);
                } else {
                    statement.l(5, _tmp);
                }
                String _tmp_1 = ServerDateConverter.format(value.getServerUpdatedTime());
                if (_tmp_1 == null) {
                    statement.g0(6);
                } else {
                    statement.l(6, _tmp_1);
                }
            }
        };
        this.deleteSyncedStatement = new z_2(__db) {
            @Override
            public String e() {
                // Deletes only rows with pushFlag 3. The 50 newest rows by serverUpdatedTime are
                // kept whatever their flag, so unsynced rows among those 50 can leave fewer than
                // 50 synced rows.
                return "DELETE FROM DeletedRecordEntity WHERE pushFlag = 3 AND uniqueKeyEntity NOT IN (SELECT uniqueKeyEntity FROM DeletedRecordEntity  ORDER BY serverUpdatedTime DESC LIMIT 50)";
            }
        };
        this.reassignOrgIdStatement = new z_2(__db) {
            @Override
            public String e() {
                // Only orgId 0 matches, and rows with NULL orgId stay unchanged. Adopted rows get
                // pushFlag 2 so they count as unsynced.
                return "UPDATE DeletedRecordEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
            }
        };
        this.clearAllStatement = new z_2(__db) {
            @Override
            public String e() {
                return "DELETE FROM DeletedRecordEntity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteByOrgId(long orgId) {
        this.database.d();
        k_2 _stmt = this.reassignOrgIdStatement.b();
        _stmt.A(1, orgId);
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.reassignOrgIdStatement.h(_stmt);
        }
    }

    @Override
    public long countUnsynced() {
        // Counts NULL orgId as well as 0, while reassignOrgIdStatement matches only 0.
        u_2 _statement = u_2.d("SELECT COUNT(*) FROM DeletedRecordEntity WHERE orgId = 0 OR orgId IS NULL", 0);
        this.database.d();
        Cursor _cursor = b_2.b(this.database, _statement, false, null);
        try {
            // Stays 0 when the cursor has no row.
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
        this.database.d();
        k_2 _stmt = this.clearAllStatement.b();
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.clearAllStatement.h(_stmt);
        }
    }

    @Override
    public String getLastUpdatedTime(long organizationId) {
        // In SQLite, NULLs sort last under DESC, so this returns null only when there are no rows
        // or every row's time is NULL.
        u_2 _statement = u_2.d("SELECT serverUpdatedTime FROM DeletedRecordEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1", 1);
        _statement.A(1, organizationId);
        this.database.d();
        Cursor _cursor = b_2.b(this.database, _statement, false, null);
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
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.j(list);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void insert(DeletedRecordEntity obj) {
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.k(obj);
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<String> getUnsyncedKeys(int entityType, long organizationId) {
        // the push flag alternatives are grouped so the organization and entity type filters apply to all of them
        u_2 _statement = u_2.d("SELECT uniqueKeyEntity FROM DeletedRecordEntity WHERE orgId=? AND entityType =? AND  (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)", 2);
        _statement.A(1, organizationId);
        _statement.A(2, entityType);
        this.database.d();
        Cursor _cursor = b_2.b(this.database, _statement, false, null);
        try {
            // Rows with a NULL key become null entries instead of being skipped.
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
        this.database.d();
        k_2 _stmt = this.deleteSyncedStatement.b();
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteSyncedStatement.h(_stmt);
        }
    }

    /**
     * Sets pushFlag 3, which deleteSynced later prunes.
     */
    @Override
    public void markSynced(List<String> uniqueKeys, String serverUpdatedTime) {
        this.database.d();
        StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("UPDATE DeletedRecordEntity SET serverUpdatedTime = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", pushFlag = 3 WHERE uniqueKeyEntity IN (");
        // The bind loop below fills one parameter per key from index 2, after serverUpdatedTime at
        // index 1. For example, 3 keys use indexes 2 to 4, and a null list still binds one
        // parameter.
        e_2.a(_stringBuilder, uniqueKeys == null ? 1 : uniqueKeys.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled on every call because the IN list length depends on the number of keys.
        k_2 _stmt = this.database.g(_sql);
        if (serverUpdatedTime == null) {
            _stmt.g0(1);
        } else {
            _stmt.l(1, serverUpdatedTime);
        }
        int _argIndex = 2;
        if (uniqueKeys == null) {
            _stmt.g0(2);
        } else {
            for (String _item : uniqueKeys) {
                if (_item == null) {
                    _stmt.g0(_argIndex);
                } else {
                    _stmt.l(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.e();
        try {
            _stmt.o();
            this.database.F();
        } finally {
            this.database.j();
        }
    }
}
