/*
 * Maps the LedgerEntity table, and the entry, account and document tables around it, to Java
 * objects for a Room database, implementing LedgerDao. The constructor prepares one insert
 * adapter, one update adapter and four fixed SQL statements and keeps them in final fields, which
 * most write methods reuse. Read methods build a query on each call, bind parameters by position
 * in the order the ? marks appear, read a cursor into LedgerEntity or
 * LedgerEntryEntityAccountModel objects, and close the cursor and release the query in finally
 * blocks. Dates are stored as strings through three converters chosen per column, and each
 * LedgerEntity date column is read back with the same converter that wrote it. Two methods return
 * LiveData built around a Callable and one returns a paging factory, so those queries run after
 * the method returns rather than during the call.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access implementation for ledger entities.
 */
public final class LedgerEntityDaoImpl implements LedgerDao {

    /** Field for database */
    private final RoomDatabase db;

    /** Field for insertion adapter */
    private final EntityInsertionAdapter<LedgerEntity> insertionAdapter;

    /** Field for update adapter */
    private final EntityDeletionOrUpdateAdapter<LedgerEntity> updateAdapter;

    /** Field for delete by unique key query */
    private final SharedSQLiteStatement deleteByUniqueKeyQuery;

    /** Field for mark push flag pending query */
    private final SharedSQLiteStatement markPushFlagPendingQuery;

    /** Field for update organization identifier query */
    private final SharedSQLiteStatement updateOrgIdQuery;

    /** Field for delete all query */
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Instantiates a new Ledger entity database implementation.
     * @param __db The database
     */
    public LedgerEntityDaoImpl(RoomDatabase __db) {

        // Every method reaches the database through this one instance, including the Callables and
        // the paging source that run after their creating method has returned.
        this.db = __db;

        // Insert adapter shared by insertLedger and updateLedgers, so both send entities through
        // the SQL and binding below; a row whose key already exists is replaced rather than
        // rejected.
        this.insertionAdapter = new EntityInsertionAdapter<LedgerEntity>(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            protected String e() {

                // OR REPLACE deletes any existing row that clashes on a unique or primary key
                // before inserting, so saving a ledger with an existing ledgerId overwrites that
                // row. nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the id
                // when ledgerId is the integer primary key; any other id is stored as given.
                return "INSERT OR REPLACE INTO `LedgerEntity` (`ledgerId`,`narration`"
                        + ",`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`"
                        + ",`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo`) VALUES (nullif(?, 0"
                        + "),?,?,?,?,?,?,?,?,?,?,?)";
            }

            /**
             * Binds the entity model into the prepared statement
             * @param stmt {@inheritDoc}
             * @param model {@inheritDoc}
             */
            @Override
            protected void i(SupportSQLiteStatement stmt, LedgerEntity model) {

                // Positions 1 to 12 follow the column order in the SQL above, so adding or moving
                // a column means changing both the string and every index here. ledgerId, orgId,
                // enable, pushFlag and ledgerType are passed without a null check, while the text
                // and date columns branch on null first.
                stmt.A(1, model.getLedgerId());

                // A null narration takes its own branch, so the call used for text values never
                // receives null.
                if (model.getNarration() == null) {

                    stmt.g0(2);
                } else {

                    stmt.l(2, model.getNarration());
                }

                // createDate is turned into a string by DateConverter before binding, and every
                // reader in this class turns it back with DateConverter.toDate, so both sides must
                // keep the same converter for this column.
                final String _tmpCreateDate = DateConverter.fromDate(model.getCreateDate());

                // The converter's result is tested, not the Date itself, so whatever DateConverter
                // returns for a null Date decides which branch runs.
                if (_tmpCreateDate == null) {

                    stmt.g0(3);
                } else {

                    stmt.l(3, _tmpCreateDate);
                }

                // orgId has no null branch; rows saved with orgId 0 are the ones deleteByOrgId
                // later moves to a real organization and getLedgerCount counts.
                stmt.A(4, model.getOrgId());

                // uniqueKeyLedger is what the find and delete methods match on with = or IN; a row
                // stored with NULL here can never be matched by them, because neither comparison
                // succeeds against NULL.
                if (model.getUniqueKeyLedger() == null) {

                    stmt.g0(5);
                } else {

                    stmt.l(5, model.getUniqueKeyLedger());
                }

                // modifiedDate shares DateConverter with createDate on both write and read.
                final String _tmpModifiedDate = DateConverter.fromDate(model.getModifiedDate());

                if (_tmpModifiedDate == null) {

                    stmt.g0(6);
                } else {

                    stmt.l(6, _tmpModifiedDate);
                }

                // deviceCreateDate uses DeviceDateConverter, a different converter from
                // createDate; the entity readers decode it with DeviceDateConverter.toDate to
                // match.
                final String _tmpDeviceCreateDate = DeviceDateConverter.fromDate(model.getDeviceCreateDate());

                if (_tmpDeviceCreateDate == null) {

                    stmt.g0(7);
                } else {

                    stmt.l(7, _tmpDeviceCreateDate);
                }

                // serverModifiedDate has its own converter, ServerDateConverter, used for both
                // writing and reading this column.
                final String _tmpServerModifiedDate = ServerDateConverter.fromDate(model.getServerModifiedDate());

                if (_tmpServerModifiedDate == null) {

                    stmt.g0(8);
                } else {

                    stmt.l(8, _tmpServerModifiedDate);
                }

                // enable is the column that findLedgerByTypeAndKey and getLedgerPagingSource
                // compare their ledgerType argument against.
                stmt.A(9, model.getEnable());

                // pushFlag is stored exactly as the model holds it; deleteByOrgId later overwrites
                // it with 2 for the rows it reassigns.
                stmt.A(10, model.getPushFlag());

                // ledgerType is its own column, separate from enable, and no query in this class
                // filters on it.
                stmt.A(11, model.getLedgerType());

                // transactionNo fills position 12, the last of the twelve ? marks in the VALUES
                // list.
                if (model.getTransactionNo() == null) {

                    stmt.g0(12);
                } else {

                    stmt.l(12, model.getTransactionNo());
                }
            }
        };

        // Update adapter used only by updateLedger; it finds the target row by ledgerId, so the
        // entity must carry the id of a row that already exists for anything to change.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LedgerEntity>(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            protected String e() {

                // UPDATE OR ABORT stops this statement and undoes its change if a constraint
                // fails. ledgerId appears both in SET and in WHERE, and both receive the model's
                // id, so this statement can never change a row's id.
                return "UPDATE OR ABORT `LedgerEntity` SET `ledgerId` = ?,`narration` = ?,`createDate` = ?"
                        + ",`orgId` = ?,`uniqueKeyLedger` = ?,`modifiedDate` = ?,`deviceCreateDate` = ?"
                        + ",`serverModifiedDate` = ?,`enable` = ?,`pushFlag` = ?,`ledgerType` = ?,`transactionNo` = ? WHERE `ledgerId` = ?";
            }

            /**
             * Binds the entity model into the prepared statement
             * @param stmt {@inheritDoc}
             * @param model {@inheritDoc}
             */
            @Override
            protected void i(SupportSQLiteStatement stmt, LedgerEntity model) {

                // Positions 1 to 12 bind the same values in the same order as the insert adapter;
                // only position 13, for the WHERE clause, is extra.
                stmt.A(1, model.getLedgerId());

                if (model.getNarration() == null) {

                    stmt.g0(2);
                } else {

                    stmt.l(2, model.getNarration());
                }

                final String _tmpCreateDate = DateConverter.fromDate(model.getCreateDate());

                if (_tmpCreateDate == null) {

                    stmt.g0(3);
                } else {

                    stmt.l(3, _tmpCreateDate);
                }

                stmt.A(4, model.getOrgId());

                if (model.getUniqueKeyLedger() == null) {

                    stmt.g0(5);
                } else {

                    stmt.l(5, model.getUniqueKeyLedger());
                }

                final String _tmpModifiedDate = DateConverter.fromDate(model.getModifiedDate());

                if (_tmpModifiedDate == null) {

                    stmt.g0(6);
                } else {

                    stmt.l(6, _tmpModifiedDate);
                }

                final String _tmpDeviceCreateDate = DeviceDateConverter.fromDate(model.getDeviceCreateDate());

                if (_tmpDeviceCreateDate == null) {

                    stmt.g0(7);
                } else {

                    stmt.l(7, _tmpDeviceCreateDate);
                }

                final String _tmpServerModifiedDate = ServerDateConverter.fromDate(model.getServerModifiedDate());

                if (_tmpServerModifiedDate == null) {

                    stmt.g0(8);
                } else {

                    stmt.l(8, _tmpServerModifiedDate);
                }

                stmt.A(9, model.getEnable());

                stmt.A(10, model.getPushFlag());

                stmt.A(11, model.getLedgerType());

                if (model.getTransactionNo() == null) {

                    stmt.g0(12);
                } else {

                    stmt.l(12, model.getTransactionNo());
                }

                // The 13th placeholder is WHERE ledgerId = ?; binding the same id that SET writes
                // means a model with id 42 updates only the row whose ledgerId is 42 and leaves
                // its id at 42, while an id found in no row matches nothing.
                stmt.A(13, model.getLedgerId());
            }
        };

        // Shared statement for deleteLedgersByKey; it removes every row whose uniqueKeyLedger
        // equals the bound key, so rows sharing a key are deleted together.
        this.deleteByUniqueKeyQuery = new SharedSQLiteStatement(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            public String e() {

                return "DELETE FROM LedgerEntity WHERE uniqueKeyLedger = ?";
            }
        };

        // Sets pushFlag to 3 on every row carrying the bound uniqueKeyLedger and leaves all other
        // columns unchanged.
        this.markPushFlagPendingQuery = new SharedSQLiteStatement(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            public String e() {

                return "UPDATE LedgerEntity SET pushFlag = 3 WHERE uniqueKeyLedger =?";
            }
        };

        // Shared statement for deleteByOrgId; it rewrites rows rather than deleting them, moving
        // every row with orgId 0 to the bound id and setting pushFlag to 2. Rows whose orgId is
        // NULL are untouched, since NULL = 0 is not true, unlike getLedgerCount, which counts
        // both.
        this.updateOrgIdQuery = new SharedSQLiteStatement(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            public String e() {

                return "UPDATE LedgerEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
            }
        };

        // Shared statement for delete(); with no WHERE clause it clears the whole LedgerEntity
        // table for every organization.
        this.deleteAllQuery = new SharedSQLiteStatement(__db) {

            /**
             * Creates the prepared statement SQL
             * @return The SQL
             */
            @Override
            public String e() {

                return "DELETE FROM LedgerEntity";
            }
        };
    }

    /**
     * Retrieves a class types for the required converters
     * @return The required converters
     */
    public static List<Class<?>> getRequiredConverters() {

        // Returns an immutable empty list; the converters this class uses are called directly as
        // static methods in the bind and read code rather than listed here.
        return Collections.emptyList();
    }

    /**
     * Assigns the organization id to the ledgers that have none and flags them for push
     * @param orgId The organization id
     */
    @Override
    public void deleteByOrgId(long orgId) {

        // Uses the shared updateOrgIdQuery: the statement is taken from it, given one parameter,
        // run, and passed back to it in the outer finally, so it goes back on every path,
        // including a failed run.
        this.db.d();

        final SupportSQLiteStatement stmt = this.updateOrgIdQuery.b();

        // The counter starts at 0 and is pre-incremented, so the one parameter lands on position
        // 1, the only ? in that SQL.
        int _Result = 0;

        stmt.A(++_Result, orgId);

        // The outer try pairs with handing the statement back and the inner try with the call just
        // before the run, so each closing call runs once even if the run throws; the call right
        // after the run is reached only when the run succeeds.
        try {

            this.db.e();

            try {

                stmt.o();

                this.db.F();
            } finally {

                this.db.j();
            }
        } finally {

            this.updateOrgIdQuery.h(stmt);
        }
    }

    /**
     * Counts the ledgers that have no organization
     * @return The ledger count
     */
    @Override
    public long getLedgerCount() {

        // Counts rows with orgId 0 or NULL, the two ways a ledger lacks an organization here;
        // deleteByOrgId rewrites only the 0 rows, so NULL rows are still counted after it runs.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT COUNT(*) "
                + "FROM LedgerEntity WHERE orgId = 0 OR orgId IS NULL", 0);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            // COUNT(*) without GROUP BY always yields exactly one row, so the 0 fallback covers
            // only a cursor with no first row; with three unassigned ledgers the row holds 3.
            return !_Cursor.moveToFirst() ? 0 : _Cursor.getLong(0);
        } finally {

            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // reading throws.
            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Retrieves the ledger entry models of the organization's ledgers that touch any of the given accounts
     * @param dateString The upper bound of the create date, ignored when null or empty
     * @param ledgerKeys The account keys
     * @param orgId The organization id
     * @return The ledger entry account models
     */
    @Override
    public List<LedgerEntryEntityAccountModel> getEntryModelsByKeys(List<String> ledgerKeys, String dateString, long orgId) {

        // The SQL is built at run time because the IN list needs one ? per key. The result is
        // every entry row of each matching ledger, joined to its account name, not only the
        // entries on the listed accounts: the innermost subquery picks ledgers with at least one
        // entry on a listed account, and the outer filter then takes all entries of those ledgers.
        final StringBuilder _Builder = StringUtil.b();

        _Builder.append("SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,");
        _Builder.append("LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate, ");
        _Builder.append(" LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount");
        _Builder.append(" FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount");
        // Placeholders 1 to 5 are fixed: orgId first, then dateString four times, because the CASE
        // expression reads the date in four places.
        _Builder.append(" WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger FROM LedgerEntity AS LE WHERE LE.orgId=");
        _Builder.append("?");
        // The CASE gives 1 when the date is NULL or an empty string, letting every ledger of the
        // organization through; otherwise it keeps only ledgers whose createDate string compares
        // less than the date string. For an empty dateString the first WHEN already matches, so
        // the createDate test is never evaluated.
        _Builder.append(" AND CASE WHEN ");
        _Builder.append("?");
        _Builder.append(" IS NULL OR ");
        _Builder.append("?");
        _Builder.append(" ='' THEN 1 WHEN ");
        _Builder.append("?");
        _Builder.append(" IS NOT NULL AND createDate < ");
        _Builder.append("?");
        _Builder.append(" THEN 1 ELSE 0 END  AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount in(");

        // _InputSize is the key count, or 1 when the list is null; it is passed to StringUtil.a
        // while building the IN list and is also added into _ArgCount, so the placeholders written
        // and the parameters bound stay equal.
        final int _InputSize = ledgerKeys == null ? 1 : ledgerKeys.size();

        StringUtil.a(_Builder, _InputSize);

        _Builder.append(")))");

        // Parameters are the five fixed ones plus the key count: for three keys 5 + 3 = 8, with
        // orgId at 1, the date at 2 to 5 and the keys at 6 to 8.
        final int _ArgCount = 5 + _InputSize;

        final RoomSQLiteQuery _Sql = RoomSQLiteQuery.d(_Builder.toString(), _ArgCount);

        // Each bind pre-increments this index, so each value goes to the next ? in text order; the
        // orgId bind, the four date binds and the key loop must stay in exactly this sequence.
        int _Result = 0;

        _Sql.A(++_Result, orgId);

        if (dateString == null) {

            _Sql.g0(++_Result);
        } else {

            _Sql.l(++_Result, dateString);
        }

        if (dateString == null) {

            _Sql.g0(++_Result);
        } else {

            _Sql.l(++_Result, dateString);
        }

        if (dateString == null) {

            _Sql.g0(++_Result);
        } else {

            _Sql.l(++_Result, dateString);
        }

        if (dateString == null) {

            _Sql.g0(++_Result);
        } else {

            _Sql.l(++_Result, dateString);
        }

        // A null list fills its single position from the first branch rather than the loop, so the
        // number of bound positions still equals _ArgCount.
        if (ledgerKeys == null) {

            _Sql.g0(++_Result);
        } else {

            // Keys bind in list order; since IN only tests membership, a repeated key repeats a
            // parameter value but adds no extra ledger or entry to the result.
            for (final String _Key : ledgerKeys) {

                if (_Key == null) {

                    _Sql.g0(++_Result);
                } else {

                    _Sql.l(++_Result, _Key);
                }
            }
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Sql, false, null);

        try {

            // The list is sized from the row count up front. Rows are then read by fixed positions
            // 0 to 10 that follow the SELECT list, so reordering the selected columns means
            // changing these indexes too.
            final List<LedgerEntryEntityAccountModel> _Models = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntryEntityAccountModel _Model = new LedgerEntryEntityAccountModel();

                // Text columns check for NULL first; nameOfAccount at position 10 is NULL whenever
                // the LEFT JOIN finds no account with that key, and the entry is still returned.
                _Model.setUniqueKeyAccount(_Cursor.isNull(0) ? null : _Cursor.getString(0));
                _Model.setUniqueKeyFKLedger(_Cursor.isNull(1) ? null : _Cursor.getString(1));
                // enable, orgId, amount, drCrType and pushFlag are read without a NULL check.
                _Model.setEnable(_Cursor.getInt(2));
                _Model.setOrgId(_Cursor.getLong(3));
                _Model.setAmount(_Cursor.getDouble(4));
                _Model.setDrCrType(_Cursor.getInt(5));

                // deviceCreatedDate at position 6 is decoded with DeviceDateConverter and
                // modifiedDate at position 7 with DateConverter, the same pairing the LedgerEntity
                // date columns use.
                final String _TmpLedgerDate = _Cursor.isNull(6) ? null : _Cursor.getString(6);

                _Model.setDeviceCreatedDate(DeviceDateConverter.toDate(_TmpLedgerDate));

                final String _TempDeviceDate = _Cursor.isNull(7) ? null : _Cursor.getString(7);

                _Model.setModifiedDate(DateConverter.toDate(_TempDeviceDate));

                _Model.setPushFlag(_Cursor.getInt(8));
                _Model.setUniqueKeyLedgerEntry(_Cursor.isNull(9) ? null : _Cursor.getString(9));
                _Model.setNameOfAccount(_Cursor.isNull(10) ? null : _Cursor.getString(10));

                _Models.add(_Model);
            }

            return _Models;
        } finally {

            _Cursor.close();
            _Sql.release();
        }
    }

    /**
     * Inserts a ledger in a table
     * @param ledger The ledger
     * @return The ledger identifier
     */
    @Override
    public long insertLedger(LedgerEntity ledger) {

        // Goes through the insertion adapter's INSERT OR REPLACE SQL, so a ledger whose ledgerId
        // already exists replaces that row and one with ledgerId 0 is stored with a NULL id that
        // nullif produced.
        this.db.d();

        this.db.e();

        try {

            // The result is held in a local so the following call can run before the return; if
            // the insert throws, that call is skipped and only the finally call runs.
            final long _Identifier = this.insertionAdapter.l(ledger);

            this.db.F();

            return _Identifier;
        } finally {

            this.db.j();
        }
    }

    /**
     * Deletes all ledgers
     */
    @Override
    public void delete() {

        // Runs the shared deleteAllQuery with no parameters, in the same nesting as deleteByOrgId,
        // with the statement passed back in the outer finally.
        this.db.d();

        final SupportSQLiteStatement stmt = this.deleteAllQuery.b();

        try {

            this.db.e();

            try {

                stmt.o();

                this.db.F();
            } finally {

                this.db.j();
            }
        } finally {

            this.deleteAllQuery.h(stmt);
        }
    }

    /**
     * Retrieves the ledger entry models of the ledgers created before a date that touch an account
     * @param deviceDate The upper bound of the create date
     * @param accountKey The account key
     * @return The ledger entry account models
     */
    @Override
    public List<LedgerEntryEntityAccountModel> getEntryModelsByAccount(String accountKey, String deviceDate) {

        // Like getEntryModelsByKeys, returns every entry of each ledger that has an entry on the
        // account, not only that account's lines. There is no orgId test, so ledgers of every
        // organization qualify, and createDate must compare strictly less than deviceDate as a
        // string.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT LEE.uniqueKeyAccount, "
                + "LEE.uniqueKeyFKLedger,LEE.enable, "
                + "LEE.orgId, LEE.amount, LEE.drCrType, "
                + "LEE.deviceCreatedDate,  LEE.modifiedDate, "
                + "LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount "
                + "FROM LedgerEntryEntity AS LEE "
                + "LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount "
                + "WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger "
                + "FROM LedgerEntity AS LE WHERE createDate < ? "
                + "AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity WHERE uniqueKeyAccount =?))", 2);

        // If position 1 holds NULL, createDate < NULL is never true and no rows come back.
        if (deviceDate == null) {

            sql.g0(1);
        } else {

            sql.l(1, deviceDate);
        }

        // Position 2 is the account key in the innermost subquery; the date is bound first because
        // its ? comes first in the SQL.
        if (accountKey == null) {

            sql.g0(2);
        } else {

            sql.l(2, accountKey);
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            // Rows map to the same eleven positions as in getEntryModelsByKeys, with the same
            // converters for the two date columns.
            final List<LedgerEntryEntityAccountModel> _Models = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntryEntityAccountModel _Model = new LedgerEntryEntityAccountModel();

                _Model.setUniqueKeyAccount(_Cursor.isNull(0) ? null : _Cursor.getString(0));
                _Model.setUniqueKeyFKLedger(_Cursor.isNull(1) ? null : _Cursor.getString(1));
                _Model.setEnable(_Cursor.getInt(2));
                _Model.setOrgId(_Cursor.getLong(3));
                _Model.setAmount(_Cursor.getDouble(4));
                _Model.setDrCrType(_Cursor.getInt(5));

                final String _TmpLedgerDate = _Cursor.isNull(6) ? null : _Cursor.getString(6);

                _Model.setDeviceCreatedDate(DeviceDateConverter.toDate(_TmpLedgerDate));

                final String _TempDeviceDate = _Cursor.isNull(7) ? null : _Cursor.getString(7);

                _Model.setModifiedDate(DateConverter.toDate(_TempDeviceDate));

                _Model.setPushFlag(_Cursor.getInt(8));
                _Model.setUniqueKeyLedgerEntry(_Cursor.isNull(9) ? null : _Cursor.getString(9));
                _Model.setNameOfAccount(_Cursor.isNull(10) ? null : _Cursor.getString(10));

                _Models.add(_Model);
            }

            return _Models;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Inserts or replaces the list of ledgers
     * @param ledgers The ledgers
     */
    @Override
    public void updateLedgers(List<LedgerEntity> ledgers) {

        // Writes through the insertion adapter's INSERT OR REPLACE SQL, so each ledger either
        // replaces the row with its key or is added; every entity in the list goes through the
        // same enclosing pair of calls, so an exception from one skips the call after the write.
        this.db.d();

        this.db.e();

        try {

            this.insertionAdapter.j(ledgers);

            this.db.F();
        } finally {

            this.db.j();
        }
    }

    /**
     * Retrieves the ledger entry model based on date period
     * @param minDate The minimum date, ignored when null
     * @param orgId The organization id
     * @param toDate The to date
     * @param fromDate The from date
     * @return The ledger entry account models
     */
    @Override
    public List<LedgerEntryEntityAccountModel> getEntryModelsByPeriod(Date fromDate, Date toDate, Date minDate, long orgId) {

        // Selects entries of the organization's ledgers whose createDate lies from fromDate to
        // toDate, both ends included, with minDate as an optional extra lower bound; the last IN
        // keeps only ledgers that have at least one entry row. The parameters are orgId, fromDate,
        // toDate, and minDate twice because the CASE names it twice.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT LEE.uniqueKeyAccount, "
                + "LEE.uniqueKeyFKLedger,LEE.enable, "
                + "LEE.orgId, LEE.amount, LEE.drCrType, "
                + "LEE.deviceCreatedDate,  LEE.modifiedDate, "
                + "LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount "
                + "FROM LedgerEntryEntity AS LEE "
                + "LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount "
                + "WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger "
                + "FROM LedgerEntity AS LE WHERE LE.orgId=? "
                + "AND createDate >= ? "
                + "AND createDate <= ? "
                + "AND CASE WHEN ? IS NULL THEN 1 "
                + "ELSE createDate >= ? END "
                + "AND uniqueKeyLedger IN (SELECT uniqueKeyFKLedger FROM LedgerEntryEntity))", 5);

        // Position 1 is orgId, and each later bind pre-increments, so positions 2 to 5 receive
        // fromDate, toDate, minDate and minDate in that order.
        int _Result = 0;

        sql.A(++_Result, orgId);

        // fromDate goes through DateConverter, the converter createDate was written with, so both
        // sides of the >= come from one converter; a NULL here makes createDate >= NULL never true
        // and empties the result.
        final String _TmpLedgerDate3 = DateConverter.fromDate(fromDate);

        if (_TmpLedgerDate3 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate3);
        }

        final String _TmpLedgerDate9 = DateConverter.fromDate(toDate);

        if (_TmpLedgerDate9 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate9);
        }

        // minDate is converted twice, once for the IS NULL test and once for the comparison. When
        // fromDate is earlier than minDate, minDate becomes the real lower bound, since both >=
        // tests must hold; when minDate is earlier, fromDate decides.
        final String _TmpLedgerDate10 = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate10 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate10);
        }

        final String _TmpLedgerDate11 = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate11 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate11);
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            // Same positional mapping and converters as the other entry-model readers.
            final List<LedgerEntryEntityAccountModel> _Models = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntryEntityAccountModel _Model = new LedgerEntryEntityAccountModel();

                _Model.setUniqueKeyAccount(_Cursor.isNull(0) ? null : _Cursor.getString(0));
                _Model.setUniqueKeyFKLedger(_Cursor.isNull(1) ? null : _Cursor.getString(1));
                _Model.setEnable(_Cursor.getInt(2));
                _Model.setOrgId(_Cursor.getLong(3));
                _Model.setAmount(_Cursor.getDouble(4));
                _Model.setDrCrType(_Cursor.getInt(5));

                final String _TmpLedgerDate = _Cursor.isNull(6) ? null : _Cursor.getString(6);

                _Model.setDeviceCreatedDate(DeviceDateConverter.toDate(_TmpLedgerDate));

                final String _TempDeviceDate = _Cursor.isNull(7) ? null : _Cursor.getString(7);

                _Model.setModifiedDate(DateConverter.toDate(_TempDeviceDate));

                _Model.setPushFlag(_Cursor.getInt(8));
                _Model.setUniqueKeyLedgerEntry(_Cursor.isNull(9) ? null : _Cursor.getString(9));
                _Model.setNameOfAccount(_Cursor.isNull(10) ? null : _Cursor.getString(10));

                _Models.add(_Model);
            }

            return _Models;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Observes whether the organization has ledgers
     * @param orgId The organization id
     * @return The live organization id, or null when it has no ledgers
     */
    @Override
    public LiveData<Long> observeLedgerCount(long orgId) {

        // The query returns the organization's own id, once because of GROUP BY, when at least one
        // ledger has that orgId, and no row otherwise; the Callable turns no row into null, so the
        // observed value is the orgId or null and carries no count.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT orgId FROM LedgerEntity WHERE orgId=? GROUP BY orgId", 1);

        int _Result = 0;

        // The orgId is bound now, before any value is computed, so every later run of the Callable
        // reuses this one bound query.
        sql.A(++_Result, orgId);

        // The array names LedgerEntity, the only table the query reads, and the Callable below
        // computes each value.
        return this.db.n().e(new String[]{"LedgerEntity"}, false, new Callable<Long>() {

            // Runs the query each time a value is needed, opening and closing its own cursor; the
            // shared query is not released here because later runs still need it.
            @Override
            public Long call() {

                final Cursor _Cursor = DbUtil.b(LedgerEntityDaoImpl.this.db, sql, false, null);

                try {

                    Long _Result1 = null;

                    // A first row with a non-NULL value yields that orgId; an organization with no
                    // ledgers leaves _Result1 null.
                    if (_Cursor.moveToFirst() && !_Cursor.isNull(0)) {

                        _Result1 = _Cursor.getLong(0);
                    }

                    return _Result1;
                } finally {

                    _Cursor.close();
                }
            }

            // The query is released only when this Callable is finalized, so its lifetime follows
            // the Callable's rather than any single run.
            @Override
            protected void finalize() {

                sql.release();
            }
        });
    }

    /**
     * Finds a ledger by key
     * @param ledgerKey The ledger key
     * @param orgId The organization id
     * @return The ledger entity
     */
    @Override
    public LedgerEntity findLedgerByKey(String ledgerKey, long orgId) {

        // Matches both the key and the organization, so a key that exists only under another orgId
        // gives null.
        final String _Sql = "SELECT * FROM LedgerEntity WHERE uniqueKeyLedger = ? AND orgId = ?";

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Sql, 2);

        // A NULL at position 1 can never equal any uniqueKeyLedger, so that lookup returns null.
        if (ledgerKey == null) {

            _Statement.g0(1);
        } else {

            _Statement.l(1, ledgerKey);
        }

        _Statement.A(2, orgId);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Statement, false, null);

        try {

            // Indexes are looked up by column name once before reading, because SELECT * gives no
            // fixed positions; the row reader then works whatever order the table's columns are
            // in.
            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            // _Result stays null when no row matches; if several rows share the key and orgId,
            // only the cursor's first row is used, and with no ORDER BY which row that is isn't
            // fixed.
            LedgerEntity _Result = null;

            if (_Cursor.moveToFirst()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration2 = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration2);

                final String _TmpLedgerDate3 = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                // Each date column is decoded with the converter that wrote it: createDate and
                // modifiedDate with DateConverter, deviceCreateDate with DeviceDateConverter,
                // serverModifiedDate with ServerDateConverter.
                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate3));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger);

                final String _TmpLedgerDate6 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate6));

                final String _TmpLedgerDate7 = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate7));

                final String _TmpLedgerDate8 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate8));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo1 = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo1);

                _Result = _Entity;
            }

            return _Result;
        } finally {

            _Cursor.close();
            _Statement.release();
        }
    }

    /**
     * Retrieves the ledger entry models by account and date period
     * @param minDate The minimum date, ignored when null
     * @param accountKey The account key
     * @param orgId The organization id
     * @return The ledger entry account models
     */
    @Override
    public List<LedgerEntryEntityAccountModel> getEntryModelsByAccountAndDate(String accountKey, Date minDate, long orgId) {

        // Returns every entry of the organization's ledgers that have an entry on accountKey,
        // optionally limited to ledgers created on or after minDate. The GROUP BY inside the IN
        // subquery does not change which ledgers match, since IN only tests membership. Binds
        // follow the ? order: account key, orgId, then minDate for the IS NULL test and again for
        // the comparison.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,"
                + "LEE.enable, LEE.orgId, "
                + "LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  "
                + "LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, "
                + "AE.nameOfAccount FROM LedgerEntryEntity AS LEE "
                + "LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount "
                + "WHERE  uniqueKeyFKLedger IN (SELECT uniqueKeyLedger "
                + "FROM LedgerEntity AS LE "
                + "WHERE uniqueKeyLedger IN (SELECT uniqueKeyFKLedger "
                + "FROM LedgerEntryEntity WHERE uniqueKeyAccount =? "
                + "GROUP BY uniqueKeyFKLedger) AND LE.orgId=? "
                + "AND CASE WHEN ? IS NULL THEN 1 "
                + "ELSE createDate >= ? END )", 4);

        if (accountKey == null) {

            sql.g0(1);
        } else {

            sql.l(1, accountKey);
        }

        sql.A(2, orgId);

        // minDate is converted twice, for positions 3 and 4; when position 3 is NULL the CASE
        // gives 1 and no date limit applies.
        final String _TmpLedgerDate = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate == null) {

            sql.g0(3);
        } else {

            sql.l(3, _TmpLedgerDate);
        }

        final String _TmpLedgerDate1 = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate1 == null) {

            sql.g0(4);
        } else {

            sql.l(4, _TmpLedgerDate1);
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            // Rows map to the same eleven positions as the other entry-model readers.
            final List<LedgerEntryEntityAccountModel> _Models = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntryEntityAccountModel _Model = new LedgerEntryEntityAccountModel();

                _Model.setUniqueKeyAccount(_Cursor.isNull(0) ? null : _Cursor.getString(0));
                _Model.setUniqueKeyFKLedger(_Cursor.isNull(1) ? null : _Cursor.getString(1));
                _Model.setEnable(_Cursor.getInt(2));
                _Model.setOrgId(_Cursor.getLong(3));
                _Model.setAmount(_Cursor.getDouble(4));
                _Model.setDrCrType(_Cursor.getInt(5));

                final String _TmpLedgerDate2 = _Cursor.isNull(6) ? null : _Cursor.getString(6);

                _Model.setDeviceCreatedDate(DeviceDateConverter.toDate(_TmpLedgerDate2));

                final String _TmpLedgerDate3 = _Cursor.isNull(7) ? null : _Cursor.getString(7);

                _Model.setModifiedDate(DateConverter.toDate(_TmpLedgerDate3));

                _Model.setPushFlag(_Cursor.getInt(8));
                _Model.setUniqueKeyLedgerEntry(_Cursor.isNull(9) ? null : _Cursor.getString(9));
                _Model.setNameOfAccount(_Cursor.isNull(10) ? null : _Cursor.getString(10));

                _Models.add(_Model);
            }

            return _Models;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Retrieves the latest create date across ledgers, estimates, purchase orders, receipts and sale orders
     * @return The date
     */
    @Override
    public Date getLatestLedgerDate() {

        // Each inner SELECT yields one row, NULL for an empty table, and the outer MAX skips
        // NULLs, so the result is the largest createDate string across the five tables with no
        // organization filter. UNION also merges equal inner values, which cannot change a
        // maximum; if every table is empty the outer MAX is NULL and the converter receives null.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT MAX(createdDate) "
                + "FROM ("
                + "SELECT MAX(createDate) AS createdDate FROM LedgerEntity "
                + "UNION "
                + "SELECT MAX(createDate) AS createdDate FROM EstimateEntity "
                + "UNION "
                + "SELECT MAX(createDate) AS createdDate FROM PurchaseOrderEntity "
                + "UNION "
                + "SELECT MAX(createDate) AS createdDate FROM ReceiptEntity "
                + "UNION "
                + "SELECT MAX(createDate) AS createdDate FROM SaleOrderEntity"
                + ")", 0);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            Date _ReturnDate = null;

            // An aggregate without GROUP BY returns one row, so the cursor has a first row; the
            // NULL check decides whether the converter gets a string or null.
            if (_Cursor.moveToFirst()) {

                final String _TmpLedgerDate;

                if (_Cursor.isNull(0)) {

                    _TmpLedgerDate = null;
                } else {

                    _TmpLedgerDate = _Cursor.getString(0);
                }

                _ReturnDate = DateConverter.toDate(_TmpLedgerDate);
            }

            return _ReturnDate;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Updates a ledger in a table
     * @param ledger The ledger
     * @return The number of rows affected
     */
    @Override
    public int updateLedger(LedgerEntity ledger) {

        // Uses the update adapter, which matches by ledgerId as described there. The result is
        // captured before the call that follows the update and returned after the finally, so an
        // exception from the update skips that call and reaches only the finally.
        this.db.d();

        this.db.e();

        try {

            final int _Result = this.updateAdapter.j(ledger);

            this.db.F();

            return _Result;
        } finally {

            this.db.j();
        }
    }

    /**
     * Retrieves the ledger list based on organization
     * @param orgId The organization identifier
     * @return The list of ledger entity
     */
    @Override
    public List<LedgerEntity> getLedgersByOrg(long orgId) {

        // Returns every ledger with the given orgId, in no set order since there is no ORDER BY;
        // passing 0 returns ledgers saved without an organization but not those whose orgId is
        // NULL.
        final String _Sql = "SELECT * FROM LedgerEntity WHERE orgId =?";

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Sql, 1);

        _Statement.A(1, orgId);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Statement, false, null);

        try {

            // Indexes are resolved once, then reused for every row in the loop below.
            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            final List<LedgerEntity> _Entities = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration2 = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration2);

                // Each date column is decoded with the converter matching the one used when the
                // row was written.
                final String _TmpLedgerDate3 = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate3));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger);

                final String _TmpLedgerDate6 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate6));

                final String _TmpLedgerDate7 = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate7));

                final String _TmpLedgerDate8 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate8));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo1 = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo1);

                _Entities.add(_Entity);
            }

            return _Entities;
        } finally {

            _Cursor.close();
            _Statement.release();
        }
    }

    /**
     * Retrieves the ledger list by account and organization
     * @param toDate The minimum create date, ignored when null
     * @param accountKey The account key
     * @param orgId The organization identifier
     * @return The list of ledger entity
     */
    @Override
    public List<LedgerEntity> getLedgersByAccountAndDate(String accountKey, Date toDate, long orgId) {

        // The orgId test sits inside the subquery on LedgerEntryEntity, so it is checked against
        // the entry rows' orgId column, and the outer query over LedgerEntity has no orgId test of
        // its own. The CASE then keeps only ledgers whose createDate is on or after the given
        // date, unless that date is NULL.
        final String _Sql = "SELECT * FROM LedgerEntity WHERE uniqueKeyLedger IN "
                + "(SELECT uniqueKeyFKLedger FROM LedgerEntryEntity "
                + "WHERE uniqueKeyAccount =? AND orgId=? GROUP BY uniqueKeyFKLedger) "
                + "AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END";

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Sql, 4);

        if (accountKey == null) {

            _Statement.g0(1);
        } else {

            _Statement.l(1, accountKey);
        }

        _Statement.A(2, orgId);

        // toDate is converted twice, for the IS NULL check at position 3 and the >= comparison at
        // position 4; with NULL at position 3 the CASE gives 1 and every ledger found by the
        // subquery is kept.
        final String _TmpLedgerDate = DateConverter.fromDate(toDate);

        if (_TmpLedgerDate == null) {

            _Statement.g0(3);
        } else {

            _Statement.l(3, _TmpLedgerDate);
        }

        final String _TmpLedgerDate1 = DateConverter.fromDate(toDate);

        if (_TmpLedgerDate1 == null) {

            _Statement.g0(4);
        } else {

            _Statement.l(4, _TmpLedgerDate1);
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Statement, false, null);

        try {

            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            // With no ORDER BY the ledgers come back in no guaranteed order.
            final List<LedgerEntity> _Entities = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration17 = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration17);

                final String _TmpLedgerDate18 = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate18));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger19 = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger19);

                final String _TmpLedgerDate21 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate21));

                final String _TmpLedgerDate22 = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate22));

                final String _TmpLedgerDate23 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate23));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo24 = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo24);

                _Entities.add(_Entity);
            }

            return _Entities;
        } finally {

            _Cursor.close();
            _Statement.release();
        }
    }

    /**
     * Retrieves the ledger list based on date period
     * @param minDate The minimum date, ignored when null
     * @param orgId The organization identifier
     * @param toDate The to date
     * @param fromDate The from date
     * @return The list of ledger entity
     */
    @Override
    public List<LedgerEntity> getLedgersByPeriod(Date fromDate, Date toDate, Date minDate, long orgId) {

        // Applies the same date filter as getEntryModelsByPeriod but returns the ledgers
        // themselves, ordered by createDate ascending as strings. There is no entry subquery here,
        // so ledgers with no entry rows are included.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT * FROM LedgerEntity WHERE orgId = ? "
                + "AND createDate >= ? "
                + "AND createDate <= ? "
                + "AND CASE WHEN ? IS NULL THEN 1 ELSE "
                + "createDate >= ? END ORDER BY createDate ASC", 5);

        // Positions are filled in ? order: orgId at 1, fromDate at 2, toDate at 3, minDate at 4
        // and 5.
        int _Result = 0;

        sql.A(++_Result, orgId);

        final String _TmpLedgerDate3 = DateConverter.fromDate(fromDate);

        if (_TmpLedgerDate3 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate3);
        }

        final String _TmpLedgerDate9 = DateConverter.fromDate(toDate);

        if (_TmpLedgerDate9 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate9);
        }

        // minDate fills both CASE positions; when it is NULL the CASE gives 1, and fromDate alone
        // bounds the range from below.
        final String _TmpLedgerDate10 = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate10 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate10);
        }

        final String _TmpLedgerDate11 = DateConverter.fromDate(minDate);

        if (_TmpLedgerDate11 == null) {

            sql.g0(++_Result);
        } else {

            sql.l(++_Result, _TmpLedgerDate11);
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            // Rows are added in cursor order, which the ORDER BY makes ascending createDate.
            final List<LedgerEntity> _Entities = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration);

                final String _TmpLedgerDate = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger1 = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger1);

                final String _TmpLedgerDate2 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate2));

                final String _TmpDeviceDate = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpDeviceDate));

                final String _TmpLedgerDate4 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate4));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo);

                _Entities.add(_Entity);
            }

            return _Entities;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Retrieves the latest ledger create date of an organization
     * @param orgId The organization identifier
     * @return The date
     */
    @Override
    public Date getEarliestLedgerDate(long orgId) {

        // Computes MAX, the largest createDate string for the organization, and returns it
        // decoded; an organization with no ledgers gives a NULL aggregate and the converter
        // receives null.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT MAX(createDate) AS createdDate FROM LedgerEntity WHERE orgId=?", 1);

        sql.A(1, orgId);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            Date _ReturnDate = null;

            if (_Cursor.moveToFirst()) {

                final String _TmpLedgerDate;

                if (_Cursor.isNull(0)) {

                    _TmpLedgerDate = null;
                } else {

                    _TmpLedgerDate = _Cursor.getString(0);
                }

                _ReturnDate = DateConverter.toDate(_TmpLedgerDate);
            }

            return _ReturnDate;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Finds a ledger entity based on enable flag, key and organization
     * @param ledgerKey The ledger key
     * @param orgId The organization identifier
     * @param ledgerType The enable flag to match
     * @return The ledger entity
     */
    @Override
    public LedgerEntity findLedgerByTypeAndKey(int ledgerType, String ledgerKey, long orgId) {

        // All three conditions must hold, so a row with the right key and orgId but a different
        // enable value still gives null.
        final String _Sql = "SELECT * "
                + "FROM LedgerEntity "
                + "WHERE enable = ? AND uniqueKeyLedger = ? AND orgId = ?";

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Sql, 3);

        _Statement.A(1, ledgerType);

        if (ledgerKey == null) {

            _Statement.g0(2);
        } else {

            _Statement.l(2, ledgerKey);
        }

        _Statement.A(3, orgId);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Statement, false, null);

        try {

            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            // Only the first matching row is used; further matches are ignored and no ORDER BY
            // fixes which comes first.
            LedgerEntity _Result = null;

            if (_Cursor.moveToFirst()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration2 = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration2);

                final String _TmpLedgerDate3 = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate3));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger);

                final String _TmpLedgerDate6 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate6));

                final String _TmpLedgerDate7 = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate7));

                final String _TmpLedgerDate8 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate8));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo1 = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo1);

                _Result = _Entity;
            }

            return _Result;
        } finally {

            _Cursor.close();
            _Statement.release();
        }
    }

    /**
     * Deletes the list of ledger entities
     * @param ledgerKeys The ledger keys
     */
    @Override
    public void deleteLedgersByKeys(List<String> ledgerKeys) {

        // Builds its SQL on each call because the IN list needs one ? per key, so unlike the other
        // deletes it uses no shared statement from the constructor. The count passed while
        // building is the key count, or 1 for a null list, and the loop below fills that many
        // positions.
        this.db.d();

        final StringBuilder _Builder = StringUtil.b();

        _Builder.append("DELETE FROM LedgerEntity WHERE uniqueKeyLedger IN(");

        StringUtil.a(_Builder, ledgerKeys == null ? 1 : ledgerKeys.size());

        _Builder.append(")");

        final String _Sql = _Builder.toString();

        final SupportSQLiteStatement _Statement = this.db.g(_Sql);

        int _Result = 0;

        // A null list fills its single position from the first branch; otherwise keys bind in list
        // order from position 1, and a repeated key removes no additional rows.
        if (ledgerKeys == null) {

            _Statement.g0(++_Result);
        } else {

            for (final String _Key : ledgerKeys) {

                if (_Key == null) {

                    _Statement.g0(++_Result);
                } else {

                    _Statement.l(++_Result, _Key);
                }
            }
        }

        // Binding finishes before this try opens, so only the run sits inside it; a failure while
        // binding happens before the enclosing pair of calls starts.
        this.db.e();

        try {

            _Statement.o();

            this.db.F();
        } finally {

            this.db.j();
        }
    }

    /**
     * Deletes a ledger by its key
     * @param key The ledger key
     */
    @Override
    public void deleteLedgersByKey(String key) {

        // Same nesting as deleteByOrgId with deleteByUniqueKeyQuery: take the statement, bind the
        // key at position 1, run it in the inner try, and pass the statement back in the outer
        // finally.
        this.db.d();

        final SupportSQLiteStatement _Statement = this.deleteByUniqueKeyQuery.b();

        // If position 1 holds NULL, no uniqueKeyLedger equals it and nothing is deleted.
        if (key == null) {

            _Statement.g0(1);
        } else {

            _Statement.l(1, key);
        }

        try {

            this.db.e();

            try {

                _Statement.o();

                this.db.F();
            } finally {

                this.db.j();
            }
        } finally {

            this.deleteByUniqueKeyQuery.h(_Statement);
        }
    }

    /**
     * Retrieves the earliest create date across ledgers, estimates, purchase orders, receipts and sale orders
     * @return The date
     */
    @Override
    public Date getMaxLedgerDate() {

        // Mirrors getLatestLedgerDate with MIN in place of MAX: each inner MIN is NULL for an
        // empty table and the outer MIN skips NULLs, so the result is the smallest createDate
        // string across the five tables, for all organizations.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT MIN(createdDate) "
                + "FROM ("
                + "SELECT MIN(createDate) AS createdDate FROM LedgerEntity "
                + "UNION "
                + "SELECT MIN(createDate) AS createdDate FROM EstimateEntity "
                + "UNION "
                + "SELECT MIN(createDate) AS createdDate FROM PurchaseOrderEntity "
                + "UNION "
                + "SELECT MIN(createDate) AS createdDate FROM ReceiptEntity "
                + "UNION "
                + "SELECT MIN(createDate) AS createdDate FROM SaleOrderEntity"
                + ")", 0);

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, sql, false, null);

        try {

            Date _ReturnDate = null;

            if (_Cursor.moveToFirst()) {

                final String _TmpLedgerDate;

                if (_Cursor.isNull(0)) {

                    _TmpLedgerDate = null;
                } else {

                    _TmpLedgerDate = _Cursor.getString(0);
                }

                _ReturnDate = DateConverter.toDate(_TmpLedgerDate);
            }

            return _ReturnDate;
        } finally {

            _Cursor.close();
            sql.release();
        }
    }

    /**
     * Observes a row count from the opening balance, capital transaction, journal, tax account,
     * tax transaction and other income tables
     * @param orgId The organization identifier
     * @return The live count
     */
    @Override
    public LiveData<Long> observeLedgerTotal(long orgId) {

        // Six COUNT(*) selects are joined with UNION, which drops equal counts, and the final
        // LIMIT 1 applies to the whole compound, so the Callable reads one of the distinct counts
        // with no ORDER BY deciding which. For counts 0, 0, 5, 0, 2, 0 the compound holds the rows
        // 0, 2 and 5 before the limit. OpeningBalanceEntity and TaxAccountEntity are counted
        // across all organizations; the other four filter on orgId.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d("SELECT COUNT(*) "
                + "FROM OpeningBalanceEntity "
                + "UNION "
                + "SELECT COUNT(*) "
                + "FROM CapitalTransactionEntity AS CTE "
                + "WHERE CTE.orgId=? "
                + "UNION "
                + "SELECT COUNT(*) "
                + "FROM JournalEntity AS JE "
                + "WHERE JE.orgId=? "
                + "UNION "
                + "SELECT COUNT(*) "
                + "FROM TaxAccountEntity "
                + "UNION "
                + "SELECT COUNT(*) "
                + "FROM TaxTransactionEntity AS TTE "
                + "WHERE TTE.orgId=? "
                + "UNION "
                + "SELECT COUNT(*) "
                + "FROM OtherIncomeEntity AS OIE "
                + "WHERE OIE.orgId=? LIMIT 1", 4);

        // All four ? marks take the same orgId, in the order CapitalTransactionEntity,
        // JournalEntity, TaxTransactionEntity, OtherIncomeEntity.
        int _Result = 0;

        sql.A(++_Result, orgId);
        sql.A(++_Result, orgId);
        sql.A(++_Result, orgId);
        sql.A(++_Result, orgId);

        // The array lists the same six tables the query reads; the two must be changed together
        // when the SQL changes.
        return this.db.n().e(new String[]{

                "OpeningBalanceEntity",
                "CapitalTransactionEntity",
                "JournalEntity",
                "TaxAccountEntity",
                "TaxTransactionEntity",
                "OtherIncomeEntity"
        }, false, new Callable<Long>() {

            // Each run opens and closes its own cursor over the shared, already bound query.
            @Override
            public Long call() {

                final Cursor _Cursor = DbUtil.b(LedgerEntityDaoImpl.this.db, sql, false, null);

                try {

                    Long _Result1 = null;

                    if (_Cursor.moveToFirst() && !_Cursor.isNull(0)) {

                        _Result1 = _Cursor.getLong(0);
                    }

                    return _Result1;
                } finally {

                    _Cursor.close();
                }
            }

            // Release is deferred to finalize so the query stays usable for every run of call().
            @Override
            protected void finalize() {

                sql.release();
            }
        });
    }

    /**
     * Retrieves the list of ledgers by keys
     * @param ledgerKeys The ledger keys
     * @return The ledgers
     */
    @Override
    public List<LedgerEntity> getLedgersByKeys(List<String> ledgerKeys) {

        // Builds the IN list on each call; _InputSize is the key count, or 1 for a null list, and
        // it also sets the query's parameter count.
        final StringBuilder _Builder = StringUtil.b();

        _Builder.append("SELECT * FROM LedgerEntity WHERE uniqueKeyLedger IN (");

        final int _InputSize = ledgerKeys == null ? 1 : ledgerKeys.size();

        StringUtil.a(_Builder, _InputSize);

        _Builder.append(")");

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Builder.toString(), _InputSize);

        int _Result = 0;

        // For a null list the single position is filled from the first branch using _InputSize,
        // which is 1 there; for a list, positions start at 1 and follow list order. A repeated key
        // still returns each matching ledger once, since IN only tests membership.
        if (ledgerKeys == null) {

            _Statement.g0(_InputSize);
        } else {

            for (final String _Key : ledgerKeys) {

                if (_Key == null) {

                    _Statement.g0(++_Result);
                } else {

                    _Statement.l(++_Result, _Key);
                }
            }
        }

        this.db.d();

        final Cursor _Cursor = DbUtil.b(this.db, _Statement, false, null);

        try {

            final int _IndexLedgerId = CursorUtil.e(_Cursor, "ledgerId");
            final int _IndexNarration = CursorUtil.e(_Cursor, "narration");
            final int _IndexCreateDate = CursorUtil.e(_Cursor, "createDate");
            final int _IndexOrgId = CursorUtil.e(_Cursor, "orgId");
            final int _IndexUniqueKeyLedger = CursorUtil.e(_Cursor, "uniqueKeyLedger");
            final int _IndexModifiedDate = CursorUtil.e(_Cursor, "modifiedDate");
            final int _IndexDeviceCreateDate = CursorUtil.e(_Cursor, "deviceCreateDate");
            final int _IndexServerModifiedDate = CursorUtil.e(_Cursor, "serverModifiedDate");
            final int _IndexEnable = CursorUtil.e(_Cursor, "enable");
            final int _IndexPushFlag = CursorUtil.e(_Cursor, "pushFlag");
            final int _IndexLedgerType = CursorUtil.e(_Cursor, "ledgerType");
            final int _IndexTransactionNo = CursorUtil.e(_Cursor, "transactionNo");

            // With no ORDER BY the result is not tied to the order of the keys.
            final List<LedgerEntity> _Entities = new ArrayList<>(_Cursor.getCount());

            while (_Cursor.moveToNext()) {

                final LedgerEntity _Entity = new LedgerEntity();

                _Entity.setLedgerId(_Cursor.getLong(_IndexLedgerId));

                final String _TmpNarration = _Cursor.isNull(_IndexNarration) ? null : _Cursor.getString(_IndexNarration);

                _Entity.setNarration(_TmpNarration);

                final String _TmpLedgerDate = _Cursor.isNull(_IndexCreateDate) ? null : _Cursor.getString(_IndexCreateDate);

                _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate));

                _Entity.setOrgId(_Cursor.getLong(_IndexOrgId));

                final String _TempUniqueKeyLedger = _Cursor.isNull(_IndexUniqueKeyLedger) ? null : _Cursor.getString(_IndexUniqueKeyLedger);

                _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger);

                final String _TmpLedgerDate1 = _Cursor.isNull(_IndexModifiedDate) ? null : _Cursor.getString(_IndexModifiedDate);

                _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate1));

                final String _TmpLedgerDate2 = _Cursor.isNull(_IndexDeviceCreateDate) ? null : _Cursor.getString(_IndexDeviceCreateDate);

                _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate2));

                final String _TmpLedgerDate3 = _Cursor.isNull(_IndexServerModifiedDate) ? null : _Cursor.getString(_IndexServerModifiedDate);

                _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate3));

                _Entity.setEnable(_Cursor.getInt(_IndexEnable));

                _Entity.setPushFlag(_Cursor.getInt(_IndexPushFlag));

                _Entity.setLedgerType(_Cursor.getInt(_IndexLedgerType));

                final String _TmpTransactionNo = _Cursor.isNull(_IndexTransactionNo) ? null : _Cursor.getString(_IndexTransactionNo);

                _Entity.setTransactionNo(_TmpTransactionNo);

                _Entities.add(_Entity);
            }

            return _Entities;
        } finally {

            _Cursor.close();
            _Statement.release();
        }
    }

    /**
     * Retrieves the ledger data source factory
     * @param ledgerType The enable flag to match
     * @param orgId The organization identifier
     * @return The ledger data source factory
     */
    @Override
    public DataSource.Factory<Integer, LedgerEntity> getLedgerPagingSource(int ledgerType, long orgId) {

        // The bound query is created once and shared by every data source the factory makes; each
        // source pages through it in ascending createDate order.
        final String _Sql = "SELECT * "
                + "FROM LedgerEntity "
                + "WHERE enable = ? "
                + "AND orgId = ? "
                + "ORDER BY createDate ASC";

        final RoomSQLiteQuery _Statement = RoomSQLiteQuery.d(_Sql, 2);

        // Position 1 takes the ledgerType argument for the enable test and position 2 takes orgId,
        // matching the order of the ? marks.
        _Statement.A(1, ledgerType);
        _Statement.A(2, orgId);

        return new DataSource.Factory<Integer, LedgerEntity>() {

            // Each call builds a new LimitOffsetDataSource over the same bound query, which is
            // what the paging library needs after a data source is invalidated.
            @Override
            public LimitOffsetDataSource<LedgerEntity> a() {

                // The "LedgerEntity" argument names the table whose changes invalidate the source.
                return new LimitOffsetDataSource<LedgerEntity>(LedgerEntityDaoImpl.this.db, _Statement, false, true, "LedgerEntity") {

                    // Converts the rows of one page into entities; indexes are looked up by name
                    // for each page because every page arrives as its own cursor, and this method
                    // does not close the cursor.
                    @Override
                    protected List<LedgerEntity> m(Cursor cursor) {

                        final int _IndexLedgerId = CursorUtil.e(cursor, "ledgerId");
                        final int _IndexNarration = CursorUtil.e(cursor, "narration");
                        final int _IndexCreateDate = CursorUtil.e(cursor, "createDate");
                        final int _IndexOrgId = CursorUtil.e(cursor, "orgId");
                        final int _IndexUniqueKeyLedger = CursorUtil.e(cursor, "uniqueKeyLedger");
                        final int _IndexModifiedDate = CursorUtil.e(cursor, "modifiedDate");
                        final int _IndexDeviceCreateDate = CursorUtil.e(cursor, "deviceCreateDate");
                        final int _IndexServerModifiedDate = CursorUtil.e(cursor, "serverModifiedDate");
                        final int _IndexEnable = CursorUtil.e(cursor, "enable");
                        final int _IndexPushFlag = CursorUtil.e(cursor, "pushFlag");
                        final int _IndexLedgerType = CursorUtil.e(cursor, "ledgerType");
                        final int _IndexTransactionNo = CursorUtil.e(cursor, "transactionNo");

                        // Rows keep the cursor's order, ascending createDate, with the same date
                        // converters as the other entity readers.
                        final List<LedgerEntity> _Entities = new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {

                            final LedgerEntity _Entity = new LedgerEntity();

                            _Entity.setLedgerId(cursor.getLong(_IndexLedgerId));
                            final String _TmpNarration = cursor.isNull(_IndexNarration) ? null : cursor.getString(_IndexNarration);
                            _Entity.setNarration(_TmpNarration);
                            final String _TmpLedgerDate = cursor.isNull(_IndexCreateDate) ? null : cursor.getString(_IndexCreateDate);
                            _Entity.setCreateDate(DateConverter.toDate(_TmpLedgerDate));
                            _Entity.setOrgId(cursor.getLong(_IndexOrgId));
                            final String _TempUniqueKeyLedger = cursor.isNull(_IndexUniqueKeyLedger) ? null : cursor.getString(_IndexUniqueKeyLedger);
                            _Entity.setUniqueKeyLedger(_TempUniqueKeyLedger);
                            final String _TmpLedgerDate1 = cursor.isNull(_IndexModifiedDate) ? null : cursor.getString(_IndexModifiedDate);
                            _Entity.setModifiedDate(DateConverter.toDate(_TmpLedgerDate1));
                            final String _TmpLedgerDate2 = cursor.isNull(_IndexDeviceCreateDate) ? null : cursor.getString(_IndexDeviceCreateDate);
                            _Entity.setDeviceCreateDate(DeviceDateConverter.toDate(_TmpLedgerDate2));
                            final String _TmpLedgerDate3 = cursor.isNull(_IndexServerModifiedDate) ? null : cursor.getString(_IndexServerModifiedDate);
                            _Entity.setServerModifiedDate(ServerDateConverter.toDate(_TmpLedgerDate3));
                            _Entity.setEnable(cursor.getInt(_IndexEnable));
                            _Entity.setPushFlag(cursor.getInt(_IndexPushFlag));
                            _Entity.setLedgerType(cursor.getInt(_IndexLedgerType));
                            final String _TmpTransactionNo = cursor.isNull(_IndexTransactionNo) ? null : cursor.getString(_IndexTransactionNo);
                            _Entity.setTransactionNo(_TmpTransactionNo);

                            _Entities.add(_Entity);
                        }

                        return _Entities;
                    }
                };
            }
        };
    }
}
