/*
 * Maps the OpeningBalanceEntity table to and from Room, and joins it with the account and client
 * tables for lookups and sums. Three adapters built in the constructor bind every entity column in
 * a fixed order, and each date column always passes through its own converter both when written
 * and when read. Six shared statements are also built there, and five of them are used for the
 * bulk flag, date and delete updates. Each write method acquires a statement, binds its values,
 * runs it inside a transaction on the one RoomDatabase, and then releases the statement. Each read
 * method acquires a pooled query, copies the cursor rows into new entities, and closes the cursor
 * before it releases the query.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OpeningBalanceClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of the opening balance DAO.
 */
public final  class OpeningBalanceDao2 implements OpeningBalanceDao {
  /**
   * The single database handle for this class. Every adapter, shared statement and query is bound
   * to it, and every transaction here is begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that writes whole entities with INSERT OR REPLACE. Both replaceAll and insert go
   * through it.
   */
  private final EntityInsertionAdapter<OpeningBalanceEntity> __insertionAdapterOfOpeningBalanceEntity;

  /**
   * Adapter that deletes by primary key only. Both updateAll and deleteBalance go through it.
   */
  private final EntityDeletionOrUpdateAdapter<OpeningBalanceEntity> __deletionAdapterOfOpeningBalanceEntity;

  /**
   * Adapter that rewrites every column of the row whose id matches the entity's id. insertAll goes
   * through it.
   */
  private final EntityDeletionOrUpdateAdapter<OpeningBalanceEntity> __updateAdapterOfOpeningBalanceEntity;

  /**
   * Statement that rewrites createDate and sets pushFlag to 2. It is run by deleteOlderThan.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  /**
   * Statement that empties the whole table. It is run by deleteAllBalances.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBalances;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedBalance;

  /**
   * Statement that deletes by account key. It is run by countByKey, which returns the number of
   * rows removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBalance;

  /**
   * Statement that sets enable and pushFlag for one account key. It is run by markPushed.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPushed;

  /**
   * Statement with the same SQL as the markPushed statement, held as a separate instance. It is
   * run by updateFlag.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleartOpeningBalanceData;

  /**
   * Instantiates a new opening balance dao impl.
   *
   * @param __db the db
   */
  public OpeningBalanceDao2(final RoomDatabase __db) {
    this.__db = __db;
    // Room calls each createQuery when the statement is first needed. bind then fills the
    // placeholders in the same order as the column list.
    this.__insertionAdapterOfOpeningBalanceEntity = new EntityInsertionAdapter<OpeningBalanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is not
        // stored under key 0. A nonzero id instead replaces any existing row that has the same id.
        return "INSERT OR REPLACE INTO `OpeningBalanceEntity` (`openingBalanceEntityId`,`createDate`,`openingBalance`,`narration`,`uniqueKeyAccountEntity`,`uniqueKeyOpeningBalance`,`crDrType`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          OpeningBalanceEntity value) {
        // Placeholders 1 to 12 must follow the column list exactly. Adding or moving a column
        // means changing the SQL text and these indices together.
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
        final String _tmp;
        // createDate is written with DateConverterYMD. Every read of this column in the class uses
        // the same converter, so the stored text round-trips.
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Primitive fields such as the balance, crDrType, enable, pushFlag and orgId are bound
        // directly and never as NULL. Only object-typed values get a null check first.
        stmt.bindDouble(3, value.getOpeningBalance());
        if (value.getNarration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNarration());
        }
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyAccountEntity());
        }
        if (value.getUniqueKeyOpeningBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOpeningBalance());
        }
        stmt.bindLong(7, value.getCrDrType());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1;
        // deviceCreatedDate uses DateConverterYMDHSMS on both write and read. Mixing it up with
        // the createDate converter would store text in a different format.
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        // serverModifiedDate uses DateConverterSync, a third converter, kept the same on read.
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // orgId is bound last and matches the final column in the list.
        stmt.bindLong(12, value.getOrgId());
      }
    };
    this.__deletionAdapterOfOpeningBalanceEntity = new EntityDeletionOrUpdateAdapter<OpeningBalanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id identifies the row to delete. All other fields of the entity are ignored.
        return "DELETE FROM `OpeningBalanceEntity` WHERE `openingBalanceEntityId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          OpeningBalanceEntity value) {
        // An entity whose id is 0, or whose id matches no row, deletes nothing.
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
      }
    };
    this.__updateAdapterOfOpeningBalanceEntity = new EntityDeletionOrUpdateAdapter<OpeningBalanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice in this query: once in SET and once in WHERE. OR ABORT makes a
        // constraint conflict fail the statement instead of replacing another row.
        return "UPDATE OR ABORT `OpeningBalanceEntity` SET `openingBalanceEntityId` = ?,`createDate` = ?,`openingBalance` = ?,`narration` = ?,`uniqueKeyAccountEntity` = ?,`uniqueKeyOpeningBalance` = ?,`crDrType` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`orgId` = ? WHERE `openingBalanceEntityId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          OpeningBalanceEntity value) {
        // This bind order is the same as the insertion adapter's for placeholders 1 to 12.
        stmt.bindLong(1, value.getOpeningBalanceEntityId());
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getOpeningBalance());
        if (value.getNarration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNarration());
        }
        if (value.getUniqueKeyAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyAccountEntity());
        }
        if (value.getUniqueKeyOpeningBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyOpeningBalance());
        }
        stmt.bindLong(7, value.getCrDrType());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        stmt.bindLong(12, value.getOrgId());
        // Placeholder 13 is the WHERE id. Because it equals the SET id, the key of the row never
        // changes.
        stmt.bindLong(13, value.getOpeningBalanceEntityId());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same cutoff text, so every row whose createDate differs
        // from the cutoff gets the cutoff as its new date and pushFlag 2. Rows with a NULL
        // createDate are left unchanged, because a comparison with NULL is never true.
        final String _query = "UPDATE OpeningBalanceEntity SET createDate = ?, pushFlag = 2 WHERE createDate != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBalances = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no orgId filter, so rows of every organisation are removed.
        final String _query = "DELETE FROM OpeningBalanceEntity";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpeningBalanceEntity SET pushFlag = 3 WHERE uniqueKeyOpeningBalance =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by account key, not by primary id, so all balances of that account go at once.
        final String _query = "DELETE FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPushed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL order is enable first and pushFlag second, which is the reverse of the method
        // parameters.
        final String _query = "UPDATE OpeningBalanceEntity SET enable = ?, pushFlag = ? WHERE uniqueKeyAccountEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleartOpeningBalanceData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This SQL is identical to the markPushed statement. Each SharedSQLiteStatement caches its
        // own compiled statement.
        final String _query = "UPDATE OpeningBalanceEntity SET enable = ?, pushFlag = ? WHERE uniqueKeyAccountEntity = ?";
        return _query;
      }
    };
  }

  /**
   * Gets the required converters.
   *
   * @return the required converters
   */
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no converter classes from Room; the date converters are called directly.
    return Collections.emptyList();
  }

  /**
   * Updates all given balances.
   *
   * @param balances the balances
   */
  @Override
  public void insertAll(final List<OpeningBalanceEntity> balances) {
    // This Room check fails when the call is made from inside a coroutine-based transaction on
    // this thread. Every method here starts with it.
    this.__db.assertNotSuspendingTransaction();
    // Running the whole list in one transaction means either every update applies or none does.
    __db.beginTransaction();
    try {
      // Each entity updates only the row with its id. An entity with no matching row changes
      // nothing and is not inserted.
      __updateAdapterOfOpeningBalanceEntity.handleMultiple(balances);
      __db.setTransactionSuccessful();
    } finally {
      // If an update throws, setTransactionSuccessful is skipped, so endTransaction rolls back
      // every update made so far.
      __db.endTransaction();
    }
  }

  /**
   * Replace all.
   *
   * @param balances the balances
   */
  @Override
  public void replaceAll(final List<OpeningBalanceEntity> balances) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is inserted in turn, and a row that hits a uniqueness conflict is replaced.
      // All of it runs in the one transaction.
      __insertionAdapterOfOpeningBalanceEntity.insert(balances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the create date of every balance with another create date and marks it with push flag 2.
   *
   * @param cutoff the cutoff
   */
  @Override
  public void deleteOlderThan(final Date cutoff) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. It must be released in the outer finally,
    // even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The cutoff is converted with the createDate converter so that it compares as the same text
    // format. Example: with the cutoff bound to both placeholders, a row whose stored date equals
    // the cutoff text stays as it is.
    _tmp = DateConverterYMD.toStringDate(cutoff);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    // The same conversion is done a second time for the WHERE placeholder. A null cutoff binds
    // NULL to both, so no row matches and nothing changes.
    _tmp_1 = DateConverterYMD.toStringDate(cutoff);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // The transaction is nested inside the statement's try block, so a rollback still lets the
    // statement be released afterwards.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing the statement lets the next caller reuse the compiled statement.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  /**
   * Deletes all given balances.
   *
   * @param balances the balances
   */
  @Override
  public void updateAll(final List<OpeningBalanceEntity> balances) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id, all inside one transaction, so a failure partway through
      // keeps every row.
      __deletionAdapterOfOpeningBalanceEntity.handleMultiple(balances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delete all balances.
   */
  @Override
  public void deleteAllBalances() {
    this.__db.assertNotSuspendingTransaction();
    // The statement takes no arguments, so it is executed straight after it is acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBalances.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBalances.release(_stmt);
    }
  }

  /**
   * Gets the client balances.
   *
   * @param crDrType the cr dr type
   * @param orgId the org id
   * @return the client balances
   */
  @Override
  public List<OpeningBalanceClientEntity> getClientBalances(final int crDrType, final long orgId) {
    // Joins each balance to its account and then to the account's client. With crDrType 1 the
    // query keeps balances whose crDrType is 2; with any other value it keeps those whose crDrType
    // is 1. The client's clientType is compared with the same integer. Example: crDrType 1 selects
    // type-2 balances of clients whose clientType is 1.
    final String _sql = "SELECT OBE.crDrType, OBE.uniqueKeyAccountEntity, OBE.openingBalance, OBE.createDate, OBE.deviceCreatedDate, OBE.openingBalanceEntityId, OBE.uniqueKeyOpeningBalance, CE.uniqueKeyClient, CE.clientType, CE.orgName FROM OpeningBalanceEntity AS OBE INNER JOIN AccountsEntity AS AE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount INNER JOIN ClientEntity AS CE ON AE.uniqueKeyFKOtherTable = CE.uniqueKeyClient WHERE OBE.orgId=? AND CASE WHEN ? = 1 THEN OBE.crDrType = 2 ELSE OBE.crDrType = 1 END AND CE.clientType = ?";
    // Three placeholders, all filled from the two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The CASE placeholder receives crDrType to pick which type of balance is kept.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 3;
    // The clientType placeholder also receives crDrType, not a separate argument.
    _statement.bindLong(_argIndex, crDrType);
    this.__db.assertNotSuspendingTransaction();
    // The query runs outside any transaction, and the cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count presizes the list. With no matches an empty list is returned, never
      // null.
      final List<OpeningBalanceClientEntity> _result = new ArrayList<OpeningBalanceClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceClientEntity _item;
        _item = new OpeningBalanceClientEntity();
        final int _tmpCrDrType;
        // Columns are read by position 0 to 9 in SELECT-list order, with no lookup by name.
        // Reordering the select list would silently shift every field.
        _tmpCrDrType = _cursor.getInt(0);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(1)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(1);
        }
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(2);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(3)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(3);
        }
        // createDate text is parsed back with the same converter it was written with.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(4)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(4);
        }
        // deviceCreatedDate is read here with DeviceDateConverter, the same converter used when
        // binding it in the adapters.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final long _tmpOpeningBalanceEntityId;
        // The balance id sits at position 5 in the select list, after the two dates.
        _tmpOpeningBalanceEntityId = _cursor.getLong(5);
        _item.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(6)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(6);
        }
        _item.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(7)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(7);
        }
        // Positions 7 to 9 come from ClientEntity. Because inner joins are used, a balance without
        // both an account and a client never appears.
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpClientType;
        if (_cursor.isNull(8)) {
          _tmpClientType = null;
        } else {
          _tmpClientType = _cursor.getString(8);
        }
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        if (_cursor.isNull(9)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(9);
        }
        _item.setOrgName(_tmpOrgName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released back to Room.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gets the by org id.
   *
   * @param orgId the org id
   * @return the by org id
   */
  @Override
  public List<OpeningBalanceEntity> getByOrgId(final long orgId) {
    // Returns every balance of one organisation with no ordering clause, so the row order is
    // whatever SQLite produces.
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * requires lookup by name. Each lookup throws if the column is missing, which
      // catches schema drift at the first read.
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // The list is presized from the cursor; an organisation with no rows gives an empty list.
      final List<OpeningBalanceEntity> _result = new ArrayList<OpeningBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceEntity _item;
        _item = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // Each date column is decoded with the converter that wrote it; a NULL column is passed to
        // the converter as null.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        }
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        }
        _item.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        // deviceCreatedDate is decoded with DateConverterYMDHSMS, which matches the adapters.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // serverModifiedDate is decoded with DateConverterSync, which matches the adapters.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Find by client and date.
   *
   * @param crDrType the value matched against the enable column
   * @param uniqueKey the unique key
   * @param transactionDate the transaction date
   * @param orgId the org id
   * @return the opening balance entity
   */
  @Override
  public OpeningBalanceEntity findByClientAndDate(final int crDrType, final String uniqueKey,
      final Date transactionDate, final long orgId) {
    // Returns a balance of the account whose createDate text is at or before the given date's
    // text. The comparison is on strings, so it follows the text order of the converter's format.
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE enable = ? AND uniqueKeyAccountEntity = ? AND createDate <= ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The first argument fills the enable placeholder.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    // A null key binds NULL, and "= NULL" matches no row, so the method then returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 3;
    final String _tmp;
    // The transaction date uses the createDate converter, so both sides of the <= comparison have
    // the same format.
    _tmp = DateConverterYMD.toStringDate(transactionDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    // No ORDER BY is given, so if several rows qualify, which one is returned is not fixed by the
    // query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final OpeningBalanceEntity _result;
      // Only the first row is mapped, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        }
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        }
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        // No matching row yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Find by unique key.
   *
   * @param uniqueKey the unique key
   * @param orgId the org id
   * @return the opening balance entity
   */
  @Override
  public OpeningBalanceEntity findByUniqueKey(final String uniqueKey, final long orgId) {
    // The subquery finds the account key for a client within an organisation. Because AE.orgId is
    // in the WHERE clause, clients with no account drop out. If the subquery returns no row, the
    // comparison is with NULL and nothing matches.
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity = (SELECT AE.uniqueKeyOfAccount FROM ClientEntity AS CE LEFT JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable WHERE CE.uniqueKeyClient =? AND AE.orgId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null client key binds NULL, which gives no subquery row and a null result.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    // The outer query has no orgId filter of its own; it relies on the account key found by the
    // subquery.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final OpeningBalanceEntity _result;
      // As with the other single-entity finders, only the first row is turned into an entity.
      if(_cursor.moveToFirst()) {
        _result = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        }
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        }
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        // Returns null when no balance matches the resolved account.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Insert.
   *
   * @param balance the balance
   * @return the long
   */
  @Override
  public long insert(final OpeningBalanceEntity balance) {
    // The insert runs in its own transaction so the returned id reflects a committed row.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the rowid of the inserted or replacing row. With nullif, an entity whose id was 0
      // gets the value the database chose.
      long _result = __insertionAdapterOfOpeningBalanceEntity.insertAndReturnId(balance);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, so the finally block still ends the transaction
      // before the caller sees it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delete balance.
   *
   * @param balance the balance
   */
  @Override
  public void deleteBalance(final OpeningBalanceEntity balance) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches the entity's id. The entity's other fields and its
      // account key play no part.
      __deletionAdapterOfOpeningBalanceEntity.handle(balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the enable and push flag values of an account's opening balance.
   *
   * @param uniqueKey the unique key
   * @param pushFlag the push flag
   * @param enable the enable
   */
  @Override
  public void markPushed(final String uniqueKey, final int pushFlag, final int enable) {
    // Applies to every row of the account key across all organisations, because the statement has
    // no orgId condition.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPushed.acquire();
    int _argIndex = 1;
    // enable is bound first even though it is the last parameter, because the SQL sets enable
    // before pushFlag.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    // A null key binds NULL, which matches no row, so nothing is updated.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkPushed.release(_stmt);
    }
  }

  /**
   * Deletes the balances of an account.
   *
   * @param uniqueKeyAccount the unique key account
   * @return the number of deleted rows
   */
  @Override
  public int countByKey(final String uniqueKeyAccount) {
    // Despite its name, this method runs the delete-by-account statement and returns the number of
    // rows it removed.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBalance.acquire();
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      // A null account key binds NULL, which deletes nothing and returns 0.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccount);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows the DELETE affected; that count is captured
        // before the commit.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBalance.release(_stmt);
    }
  }

  /**
   * Gets the balances of the given accounts.
   *
   * @param uniqueKeys the unique keys
   * @param orgId the org id
   * @return the list
   */
  @Override
  public List<OpeningBalanceEntity> getByKeys(final List<String> uniqueKeys, final long orgId) {
    // The IN list is built at call time because its length depends on how many keys are passed.
    final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OpeningBalanceEntity AS OB WHERE OB.uniqueKeyAccountEntity IN(SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyOfAccount IN(");
    // A null list still gets one placeholder, bound to NULL below, so the query stays valid and
    // matches nothing.
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    // Example: three keys give "IN(?,?,?) AND orgId=?" with four arguments in total.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // orgId takes the last index, which is one past the keys.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys fill indices 1 to n in list order, and null entries are bound as NULL.
    if (uniqueKeys == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : uniqueKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // With three keys, orgId goes to index 4.
    _statement.bindLong(_argCount, orgId);
    this.__db.assertNotSuspendingTransaction();
    // The orgId filter applies inside the subquery on AccountsEntity, not to the balance rows
    // directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // One entity is produced per matching balance, and an account with several balances yields
      // several entries.
      final List<OpeningBalanceEntity> _result = new ArrayList<OpeningBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceEntity _item_1;
        _item_1 = new OpeningBalanceEntity();
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _item_1.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item_1.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        }
        _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        }
        _item_1.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        _result.add(_item_1);
      }
      // Returns the filled list, which is empty when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the enable and push flag values of an account's opening balance.
   *
   * @param uniqueKeys the unique key of the account
   * @param pushFlag the push flag
   * @param enable the enable
   */
  @Override
  public void updateFlag(final String uniqueKeys, final int pushFlag, final int enable) {
    // This does the same work as markPushed but through its own shared statement instance.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleartOpeningBalanceData.acquire();
    int _argIndex = 1;
    // enable is bound to the first placeholder and pushFlag to the second, following the SQL
    // order, not the parameter order.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    // A null key binds NULL, so no row is updated.
    if (uniqueKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeys);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCleartOpeningBalanceData.release(_stmt);
    }
  }

  /**
   * Finds the first balance with the given enable value, account key and organisation, mapping the
   * row like the other finders and returning null when none matches. No ORDER BY is given, so with
   * several matches which one is returned is not fixed.
   */
  @Override
  public OpeningBalanceEntity findOpeningBalance(int enable, String uniqueKeyAccount, long orgId) {
    // This is the same lookup as findByClientAndDate without the date condition.
    final String _sql = "SELECT * FROM OpeningBalanceEntity WHERE enable = ? AND uniqueKeyAccountEntity = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    // A null account key binds NULL and so yields a null result.
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final OpeningBalanceEntity _result;
      if(_cursor.moveToFirst()) {
        // The id is read before the entity is built, but the mapping still fills every column the
        // same way as in the other finders.
        final long _tmpOpeningBalanceEntityId;
        _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
        _result = new OpeningBalanceEntity();
        _result.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // createDate uses DateConverterYMD here, as in every other read.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
        }
        _result.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
          _tmpUniqueKeyOpeningBalance = null;
        } else {
          _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
        }
        _result.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // serverModifiedDate is again decoded with DateConverterSync.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        // With no matching row, null is returned.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the opening balance of the first matching row, or 0 when none matches.
   */
  @Override
  public double sumAmount(String uniqueKeyAccountEntity, int crDrType, long orgId) {
    // No SUM is used: only the openingBalance of the first matching row is read. If an account has
    // several rows of this type, the others are ignored.
    final String _sql = "SELECT openingBalance FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity =? AND crDrType = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uniqueKeyAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccountEntity);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // A NULL openingBalance in that first row is read through getDouble.
        _result = _cursor.getDouble(0);
      } else {
        // When no row matches, the result is 0.0 rather than null.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the opening balances of the given accounts that have the given cr/dr type.
   */
  @Override
  public double sumBalances(List<String> uniqueKeyAccountEntity, int crDrType, long orgId) {
    final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For each row, the CASE gives 0 when the balance is NULL and 1 when crDrType is NULL. It
    // gives the balance when crDrType equals the argument, and otherwise NULL, which SUM skips.
    // Example with crDrType 1 over rows (100, type 1), (50, type 2) and (NULL, type 1): 100 +
    // skipped + 0 = 100.
    _stringBuilder.append("SELECT SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = ");
    _stringBuilder.append("?");
    // The IN list follows the CASE placeholder, so the key indices start at 2.
    _stringBuilder.append(" THEN OBE.openingBalance END) FROM OpeningBalanceEntity AS OBE WHERE uniqueKeyAccountEntity IN(");
    // A null list gets one placeholder bound to NULL, which matches no row.
    final int _inputSize = uniqueKeyAccountEntity == null ? 1 : uniqueKeyAccountEntity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The count is crDrType plus the keys plus orgId. Example: two keys give indices 1, 2–3 and 4.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // crDrType comes first because its placeholder sits in the SELECT clause, before the WHERE.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    // Keys are bound from index 2 upwards in list order, with null entries as NULL.
    if (uniqueKeyAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeyAccountEntity) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The index is recomputed instead of reusing the loop counter, so a null list still puts orgId
    // at position 3.
    _argIndex = 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY always returns one row, so the first row always exists. The
      // else branch covers an empty cursor.
      if(_cursor.moveToFirst()) {
        // If no row matches or every CASE value is NULL, SUM yields NULL, and that value is read
        // through getDouble.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
