package com.cydanex.bookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Runs a statement given as text, such as "pragma wal_checkpoint(full)" before a backup file is
 * copied or replaced.
 */
@Dao
public interface RawQueryDao {
    /** The first column of the first row as an int, or 0 when the statement returns no row. */
    @RawQuery
    int runQuery(SupportSQLiteQuery query);
}
