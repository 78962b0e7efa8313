/*
 * Stores and reads client rows in the ClientEntity table of a Room database, and joins them with
 * account, opening-balance and ledger tables to compute signed balances per client. Writes go
 * through three entity adapters and four shared prepared statements, all built once in the
 * constructor. Each write runs inside a transaction begun and ended on the RoomDatabase held in
 * __db. Reads bind their arguments to a pooled RoomSQLiteQuery, run it through DBUtil.query, and
 * map each cursor row to a ClientEntity or ClientAmountEntity, turning date text back into dates
 * with the two converters. LiveData and paging reads defer the query until it is observed, and
 * re-run it when a table they watch changes.
 */
package com.cydanex.bookkeeping.database.dao;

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
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned once in the constructor. One instance therefore stays tied to
 * the RoomDatabase it was given, and reuses the same adapters and shared statements for its whole
 * life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientsDao_Impl implements ClientsDao {
  // Source of every transaction, query and invalidation tracker used below. Each method that runs
  // its query on the calling thread first asserts through it that no suspending transaction is
  // active.
  private final RoomDatabase __db;

  // Writes all 19 columns with INSERT OR REPLACE, so a row that clashes on a primary or unique key
  // is removed and the new one takes its place, instead of the insert failing.
  private final EntityInsertionAdapter<ClientEntity> __insertionAdapterOfClientEntity;

  // Deletes by clientId alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __deletionAdapterOfClientEntity;

  // Rewrites all 19 columns of the row whose clientId equals the entity's. OR ABORT makes a
  // constraint clash fail the statement rather than replace another row.
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __updateAdapterOfClientEntity;

  // Sets caller-given enable and pushFlag values on the row matched by uniqueKeyClient while
  // keeping the row in the table, unlike the two delete paths.
  private final SharedSQLiteStatement __preparedStmtOfClientSoftDelete;

  // Removes rows by the text key uniqueKeyClient, not by the numeric clientId used by the delete
  // adapter.
  private final SharedSQLiteStatement __preparedStmtOfClientDeleteByAccount;

  // Sets pushFlag to the fixed value 3 for one uniqueKeyClient; the 3 is written into the SQL and
  // is not a parameter.
  private final SharedSQLiteStatement __preparedStmtOfUpdateClientSyncStatus;

  // Fills in orgId only where it is still 0, leaving rows that already carry a nonzero orgId
  // untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Builds the three entity adapters and four shared statements against the given database. Here
  // each one only supplies its SQL text and bindings; a statement is compiled when it is first
  // acquired.
  public ClientsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientEntity = new EntityInsertionAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 19 used in bind below, so adding or
        // moving a column means changing both together. nullif(?, 0) turns a clientId of 0 into
        // NULL, so an entity whose id is still 0 does not store 0 as its key.
        return "INSERT OR REPLACE INTO `ClientEntity` (`clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientEntity value) {
        stmt.bindLong(1, value.getClientId());
        // Each nullable text column gets an explicit bindNull when its getter returns null,
        // because bindString expects a non-null string. The same pattern repeats for indexes 3 to
        // 10 and for 19.
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getContactPersonName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactPersonName());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessId());
        }
        if (value.getBusinessDetail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessDetail());
        }
        if (value.getShippingAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShippingAddress());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKeyClient());
        }
        // orgId, enable and pushFlag are bound directly with bindLong, with no null branch, so
        // these three columns always receive a number from this adapter.
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        // Dates are stored as text: the converter's string is bound, and a null string becomes
        // NULL. modifiedDate uses the YMD converter, the same one the read methods below use to
        // parse it back.
        final String _tmp = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // deviceCreatedDate uses the YMDHSMS converter instead, so this column holds a different
        // text form from the other two date columns. Reads must use the matching converter.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // clientType is bound as a number; the list and filter queries below select on values such
        // as 1, 2, 11 and 12 in this column.
        stmt.bindLong(16, value.getClientType());
        final String _tmp_2 = DateConverterYMD.toStringDate(value.getOpeningBalanceDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // The opening balance is bound with bindDouble, so it is stored as a floating-point value
        // with the usual rounding of binary fractions.
        stmt.bindDouble(18, value.getOpeningBalanceAmount());
        if (value.getNarration() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNarration());
        }
      }
    };
    // Used by delete. handle binds the key and runs the statement, so only the row whose clientId
    // matches is removed, and a missing row removes nothing.
    this.__deletionAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ClientEntity` WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientEntity value) {
        stmt.bindLong(1, value.getClientId());
      }
    };
    this.__updateAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 20 is the WHERE key, and it is bound from the same getter as parameter 1. An
        // update therefore never moves a row to a new clientId; it only overwrites the row that
        // already holds that id.
        return "UPDATE OR ABORT `ClientEntity` SET `clientId` = ?,`orgName` = ?,`address` = ?,`number` = ?,`email` = ?,`contactPersonName` = ?,`businessId` = ?,`businessDetail` = ?,`shippingAddress` = ?,`uniqueKeyClient` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`modifiedDate` = ?,`deviceCreatedDate` = ?,`clientType` = ?,`openingBalanceDate` = ?,`openingBalanceAmount` = ?,`narration` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientEntity value) {
        // Bindings 1 to 19 follow the same order, null checks and date converters as the insert
        // adapter; keep the two in step when columns change.
        stmt.bindLong(1, value.getClientId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getContactPersonName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactPersonName());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessId());
        }
        if (value.getBusinessDetail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessDetail());
        }
        if (value.getShippingAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShippingAddress());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKeyClient());
        }
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        final String _tmp = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        stmt.bindLong(16, value.getClientType());
        final String _tmp_2 = DateConverterYMD.toStringDate(value.getOpeningBalanceDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        stmt.bindDouble(18, value.getOpeningBalanceAmount());
        if (value.getNarration() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNarration());
        }
        // The WHERE key is bound last because it follows the SET list. Example: an entity with
        // clientId 42 binds 42 at both 1 and 20, so only row 42 changes and its id stays 42.
        stmt.bindLong(20, value.getClientId());
      }
    };
    this.__preparedStmtOfClientSoftDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters appear in the SQL in the order enable, pushFlag, uniqueKeyClient, which
        // differs from the argument order of clientSoftDelete. That method binds each argument by
        // its SQL position.
        final String _query = "UPDATE ClientEntity SET enable = ?, pushFlag = ? WHERE uniqueKeyClient = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClientDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClientEntity WHERE uniqueKeyClient =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClientSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ClientEntity SET pushFlag = 3 WHERE uniqueKeyClient =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The fixed condition orgId = 0 means that after one call with a nonzero id, a second call
        // changes nothing unless new rows with orgId 0 have been written since.
        final String _query = "UPDATE ClientEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Runs the insertion adapter inside its own transaction and returns the row id reported for the
  // inserted row. setTransactionSuccessful is called before the return so that the finally block
  // commits; if the insert throws, endTransaction rolls the write back.
  @Override
  public long insert(final ClientEntity clients) {
    // Room's guard that throws if the caller is inside a suspending transaction. The synchronous
    // methods here all begin with it, before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId fills the statement through the adapter's bind method and executes it.
      // The result is held in a local so the transaction can be marked successful before
      // returning.
      final long _result = __insertionAdapterOfClientEntity.insertAndReturnId(clients);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching the entity's clientId, in a transaction. The affected-row count from
  // handle is dropped, so deleting a row that does not exist is silent.
  @Override
  public void delete(final ClientEntity client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClientEntity.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with every field of the entity, in a transaction. A field left null
  // on the entity is written as NULL, so the entity passed in must be fully loaded, not partial.
  // If no row has that clientId, nothing changes and no error is raised.
  @Override
  public void update(final ClientEntity client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClientEntity.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks a client without removing its row, binding each argument by its SQL position rather than
  // its declaration order. Example: clientSoftDelete("k1", 1, 0) binds enable 0 at 1, pushFlag 1
  // at 2 and "k1" at 3. A null key binds NULL, and uniqueKeyClient = NULL is never true, so no row
  // changes.
  @Override
  public void clientSoftDelete(final String uniqueKey, final int pushFlag, final int enable) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which is reused across calls. It must be
    // returned with release, which the finally block does after the transaction ends, even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClientSoftDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    // Parameters are bound before the transaction begins; only the execution is inside it, and it
    // commits once setTransactionSuccessful has run.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is discarded here, so
      // callers get no signal whether the key existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClientSoftDelete.release(_stmt);
    }
  }

  // Deletes every row whose uniqueKeyClient equals the argument; the numeric clientId column is
  // not consulted. All rows sharing that key are removed, and a null argument removes nothing.
  @Override
  public void clientDeleteByAccount(final String clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClientDeleteByAccount.acquire();
    int _argIndex = 1;
    if (clientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClientDeleteByAccount.release(_stmt);
    }
  }

  // Sets pushFlag to 3 on rows with the given uniqueKeyClient; other columns, including enable,
  // keep their values. A null or unknown key updates zero rows without error.
  @Override
  public void updateClientSyncStatus(final String clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientSyncStatus.acquire();
    int _argIndex = 1;
    if (clientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClientSyncStatus.release(_stmt);
    }
  }

  // Stamps the given orgId onto rows still holding orgId 0. Example: rows with orgId 0, 0 and 5
  // and a call with 7 end as 7, 7 and 5. Passing 0 leaves every row as it was.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // orgId is a long bound directly, so this method has no null case.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  // Reads the whole table into memory. With no ORDER BY, rows come in whatever order SQLite
  // returns them; an empty table yields an empty list, never null.
  @Override
  public List<ClientEntity> getLstClientEntity() {
    final String _sql = "SELECT * FROM ClientEntity";
    // The 0 is the number of bind arguments. RoomSQLiteQuery.acquire takes a pooled query object,
    // which release in the finally block hands back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor and null passes no cancellation signal. The cursor reads
    // directly from the database and must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop. getColumnIndexOrThrow
      // throws if a column is missing from the result, so a renamed column fails here instead of
      // reading wrong data.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // getCount sizes the list up front; it equals the number of rows the loop will add.
      final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // on an empty cursor.
      while(_cursor.moveToNext()) {
        final ClientEntity _item;
        _item = new ClientEntity();
        // Numeric columns are read with getLong, getInt and getDouble, which yield 0 for a NULL
        // cell in SQLite; getString returns null for NULL text.
        _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp;
        // Date text is turned back into a Date with the same converter used to write this column;
        // using the other converter would misread the stored text.
        _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        _item.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
        _item.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
        _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with this clientId, or null when none matches; if several rows matched, only
  // the first is mapped.
  @Override
  public ClientEntity getClientEntity(final long clientId) {
    final String _sql = "SELECT * FROM ClientEntity WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null branch as in the text-key lookups.
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final ClientEntity _result;
      // moveToFirst is false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new ClientEntity();
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _result.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _result.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        _result.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
        _result.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one client by its text key. A null key is bound as NULL, and uniqueKeyClient = NULL
  // matches no row, so the method then returns null.
  @Override
  public ClientEntity getClientEntityByUniqueKeyClient(final String key) {
    final String _sql = "SELECT * FROM ClientEntity WHERE uniqueKeyClient = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final ClientEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ClientEntity();
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _result.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _result.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        _result.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
        _result.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a factory for paged loading of clients with the given enable value, sorted by orgName.
  // The statement is bound once here and shared by every DataSource the factory creates. The sort
  // uses the default binary collation, unlike the NOCASE sorts elsewhere, so for example "Zeta"
  // sorts before "apple".
  @Override
  public DataSource.Factory<Integer, ClientEntity> getClientsList(final int enable) {
    final String _sql = "SELECT * FROM ClientEntity WHERE enable = ?  ORDER BY orgName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // enable is compared as an integer, so only rows holding exactly this value are paged; for
    // example 1 leaves out rows holding 0.
    _statement.bindLong(_argIndex, enable);
    return new DataSource.Factory<Integer, ClientEntity>() {
      @Override
      public LimitOffsetDataSource<ClientEntity> create() {
        // LimitOffsetDataSource runs the statement wrapped with LIMIT and OFFSET for each page,
        // and is invalidated when ClientEntity changes. The false argument keeps page loads
        // outside a transaction.
        return new LimitOffsetDataSource<ClientEntity>(__db, _statement, false, "ClientEntity") {
          @Override
          protected List<ClientEntity> convertRows(Cursor _cursor) {
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
            final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
            final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
            // The list is sized to the page's row count, since the cursor handed in covers only
            // one page.
            final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ClientEntity _item;
              _item = new ClientEntity();
              _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
              _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
              _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
              _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
              _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
              _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
              _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
              _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
              _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
              _item.setModifiedDate(DateConverterYMD.toDate(_tmp));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
              _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
              _item.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
              _item.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
              _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns clients whose clientType is in the given list: highest type first, then by orgName
  // ignoring case. The IN list gets one placeholder per element; for [11, 1] the SQL becomes
  // clientType IN (?,?), with 11 and 1 bound at 1 and 2. A null list throws at size(). An empty
  // list produces IN (), which SQLite evaluates as false, giving an empty result.
  @Override
  public List<ClientEntity> getClientListByType(final List<Integer> type) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ClientEntity WHERE clientType IN (");
    // size() is taken once and used both for the placeholders and for the argument count, so the
    // list must not change while the query is being built.
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // clientType DESC puts higher type values first; COLLATE NOCASE then sorts names within a type
    // without regard to ASCII case.
    _stringBuilder.append(") ORDER BY clientType DESC, orgName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above; otherwise the
    // indexes bound in the loop would not line up with the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : type) {
      // A null element binds NULL, which never equals any clientType, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientEntity _item_1;
        _item_1 = new ClientEntity();
        _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _item_1.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item_1.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item_1.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _item_1.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item_1.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _item_1.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _item_1.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
        _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
        _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one client by orgName ignoring ASCII case, so "acme" matches "ACME". Only the first
  // matching row is returned, and with no ORDER BY it is not fixed which duplicate comes first. No
  // match, or a null name, gives null.
  @Override
  public ClientEntity getClientListByName(final String name) {
    final String _sql = "SELECT * FROM ClientEntity WHERE orgName =? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final ClientEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ClientEntity();
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _result.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _result.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        _result.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
        _result.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
        _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter and order as getClientListByType, delivered as LiveData instead. The query is
  // bound now and run later by Room on a background executor. It runs again each time the LiveData
  // is active and ClientEntity is invalidated, producing a fresh list each time.
  @Override
  public LiveData<List<ClientEntity>> getClientLiveListByType(final List<Integer> type) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ClientEntity WHERE clientType IN (");
    // The IN list is built and bound once, at call time; changing the caller's list afterwards
    // does not change what the LiveData queries.
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY clientType DESC, orgName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only ClientEntity is observed, so changes to other tables do not re-run this query. The
    // Callable reuses the same bound statement on every run, so the statement must stay alive as
    // long as the LiveData does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity"}, false, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        // No transaction is opened around this read, matching the false passed to createLiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
          final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
          final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _item_1.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
            _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item_1.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item_1.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
            _item_1.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _item_1.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
            _item_1.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _item_1.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
            _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Each run closes its own cursor but keeps the statement, because later invalidations
          // run it again.
          _cursor.close();
        }
      }

      // The shared statement is released only when the Callable is garbage-collected, since no
      // earlier point marks its last run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Both placeholders take the same mode value. With mode 1, rows with clientType 12 are dropped
  // and the rest are ordered 11, 1, 2; any other mode drops 11 and orders 12, 2, 1. Other
  // clientType values get a NULL sort key, which SQLite puts first in ascending order. Example:
  // mode 1 over types 2, 11, 5, 1 yields 5, 11, 1, 2, each block sorted by orgName ignoring case.
  @Override
  public LiveData<List<ClientEntity>> getClientLiveListByType(final int type) {
    final String _sql = "SELECT * FROM ClientEntity WHERE CASE WHEN ? = 1 THEN (CASE WHEN clientType = 12 THEN 0 ELSE 1 END) ELSE (CASE WHEN clientType = 11 THEN 0 ELSE 1 END) END ORDER BY  CASE WHEN ? = 1 THEN (CASE WHEN clientType = 11 THEN 0 WHEN clientType = 1 THEN 1 WHEN clientType = 12 THEN 2 WHEN clientType = 2 THEN 3 END) ELSE (CASE WHEN clientType = 12 THEN 0 WHEN clientType = 2 THEN 1 WHEN clientType = 11 THEN 2 WHEN clientType = 1 THEN 3 END) END, orgName COLLATE NOCASE ASC";
    // Two bind arguments are needed because the mode appears once in the WHERE clause and once in
    // the ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity"}, false, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
          final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
          final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClientEntity _item;
            _item = new ClientEntity();
            _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
            _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
            _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            _item.setModifiedDate(DateConverterYMD.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _item.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
            _item.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
            _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
            _result.add(_item);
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

  // Returns the whole filtered list as LiveData, with no LIMIT applied. enable fills placeholder 1
  // and the types fill 2 onward. Example: enable 1 with types [11, 12] builds enable = ? AND
  // clientType IN (?,?) and binds 1, 11, 12, sorted by orgName ignoring case.
  @Override
  public LiveData<List<ClientEntity>> getPagedClientsList(final int enable,
      final List<Integer> clientType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ClientEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND clientType IN (");
    final int _inputSize = clientType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY orgName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // One argument for enable plus one per type. An empty type list leaves only enable bound, and
    // the empty IN makes the query match no rows.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    for (Integer _item : clientType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity"}, false, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
          final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceDate");
          final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalanceAmount");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _item_1.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
            _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item_1.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item_1.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
            _item_1.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _item_1.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
            _item_1.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _item_1.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
            _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            _result.add(_item_1);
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

  // COUNT(*) always returns exactly one row, so the fallback of 0 below is only a guard; a type
  // with no clients gets 0 from the count itself.
  @Override
  public int getClientCountByType(final int clientType) {
    final String _sql = "SELECT COUNT(*) FROM ClientEntity WHERE clientType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the receivable list. Each client is joined to its accounts through
  // uniqueKeyFKOtherTable, with a signed opening balance and a signed ledger total per account.
  // The result keeps clients whose combined balance is positive, plus those with a zero or NULL
  // balance when the account type is 12, largest balance first. Clients with no account row are
  // dropped by the inner join.
  @Override
  public List<ClientAmountEntity> getClientReceivableList(final String date) {
    // Opening balances count positive when crDrType is 1 and negative otherwise; ledger amounts
    // count positive when drCrType is 1 and negative otherwise. A NULL amount adds 0 and a NULL
    // type adds the literal 1. finalClosingAmount adds both parts, a missing part counting as 0,
    // summed over the client's accounts. Example: opening 500 with crDrType 1 plus ledger entries
    // 200 (type 1) and 50 (type 2) gives 500 + 150 = 650, so the client is kept.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount,   accOpeningBalance, LA.totalAmount, SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 1 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN OBE.createDate IS NULL THEN 1  WHEN ? IS NOT NULL AND  OBE.createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger  WHERE CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN recCreatedDate IS NULL THEN 1  WHEN ? IS NOT NULL AND recCreatedDate <= ? THEN 1 ELSE 0 END GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount GROUP BY CE.uniqueKeyClient HAVING CASE WHEN finalClosingAmount > 0 THEN 1 WHEN AE.accountType = 12 AND (finalClosingAmount = 0 OR finalClosingAmount IS NULL) THEN 1 ELSE 0 END ORDER BY finalClosingAmount DESC";
    // Eight placeholders, all bound to the same date: 1 to 4 filter opening balances and 5 to 8
    // filter ledger records. Records with no createDate are always included. Otherwise createDate
    // <= date is compared as stored values, so date must use the same sortable text form as the
    // stored dates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null date binds NULL at every position, which makes the ? IS NULL test true and turns off
    // both date filters; an empty string does the same through the = '' test.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor holds the selected client columns plus account and amount columns. pushFlag and
      // the date columns of ClientEntity are not selected, so they are not loaded into
      // ClientAmountEntity.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfFinalClosingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "finalClosingAmount");
      // One ClientAmountEntity is added per client group, in descending finalClosingAmount order.
      final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientAmountEntity _item;
        _item = new ClientAmountEntity();
        _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        // Rows are grouped per client. When a client has several accounts, accountType,
        // uniqueKeyOfAccount and the two part amounts come from one arbitrary account row of the
        // group, while finalClosingAmount covers all of them.
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        // accOpeningBalance and totalAmount are NULL when an account has no matching
        // opening-balance or ledger rows; getDouble reads those as 0.
        _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
        _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        _item.setFinalClosingAmount(_cursor.getDouble(_cursorIndexOfFinalClosingAmount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query shape and date handling as getClientReceivableList, with the signs flipped:
  // crDrType and drCrType 2 count positive and any other type negative. Zero or NULL balances are
  // kept for account type 13 instead of 12. Example: opening 300 with crDrType 2 and a ledger
  // entry of 100 with drCrType 1 give 300 - 100 = 200, so the client is listed.
  @Override
  public List<ClientAmountEntity> getClientPayableList(final String date) {
    // HAVING keeps positive totals and, for account type 13 only, zero or NULL totals. Negative
    // totals are dropped, so a client whose balance under this sign rule is below 0 does not
    // appear.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount,   accOpeningBalance, LA.totalAmount, SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 2 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE WHERE CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN OBE.createDate IS NULL THEN 1  WHEN ? IS NOT NULL AND  OBE.createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger WHERE CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN recCreatedDate IS NULL THEN 1  WHEN ? IS NOT NULL AND recCreatedDate <= ? THEN 1 ELSE 0 END GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount GROUP BY CE.uniqueKeyClient HAVING CASE WHEN finalClosingAmount > 0 THEN 1 WHEN AE.accountType = 13 AND (finalClosingAmount = 0 OR finalClosingAmount IS NULL) THEN 1 ELSE 0 END ORDER BY finalClosingAmount DESC";
    // The same date value is bound at all eight positions, in the same order as the receivable
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfFinalClosingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "finalClosingAmount");
      final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientAmountEntity _item;
        _item = new ClientAmountEntity();
        _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
        _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
        _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        _item.setFinalClosingAmount(_cursor.getDouble(_cursorIndexOfFinalClosingAmount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Live customer balances with no date cut-off. The WHERE clause keeps only accounts of type 12,
  // before grouping. With no HAVING, zero and negative balances stay in the list. Signs follow the
  // receivable rule, type 1 positive. Rows are ordered by clientType descending, then by account
  // name ignoring case.
  @Override
  public LiveData<List<ClientAmountEntity>> getCustomerList() {
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount,   OBEE.accOpeningBalance, LA.totalAmount,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 1 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.accountType = 12 GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes all five tables the query reads, so a change to clients, accounts,
    // opening balances, ledgers or ledger entries re-runs it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
          final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
          final int _cursorIndexOfFinalClosingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "finalClosingAmount");
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
            _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
            _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
            _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
            _item.setFinalClosingAmount(_cursor.getDouble(_cursorIndexOfFinalClosingAmount));
            _result.add(_item);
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

  // Live supplier balances with no date cut-off: only accounts of type 13 are kept, and type 2
  // counts positive for both opening balances and ledger entries. finalClosingAmount appears twice
  // in the select list with identical expressions, so both lookups below read the same value,
  // whichever index the name resolves to.
  @Override
  public LiveData<List<ClientAmountEntity>> getSupplierList() {
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount, LA.totalAmount, OBEE.accOpeningBalance,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 2 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.accountType = 13 GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDetail");
          final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfFinalClosingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "finalClosingAmount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
          final int _cursorIndexOfAccOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "accOpeningBalance");
          final int _cursorIndexOfFinalClosingAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "finalClosingAmount");
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            _item.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
            _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _item.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
            _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setFinalClosingAmount(_cursor.getDouble(_cursorIndexOfFinalClosingAmount));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _item.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
            _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
            // This later setter call overwrites the earlier one with the same value, because the
            // two columns compute the same sum.
            _item.setFinalClosingAmount(_cursor.getDouble(_cursorIndexOfFinalClosingAmount_1));
            _result.add(_item);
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

  // Returns the uniqueKeyClient of each client whose summed PurchaseEntity balance or summed
  // ExpensesEntity balance is above 0. Clients with no purchases or expenses get NULL sums from
  // the left joins, and NULL > 0 is not true, so they are left out. Example: purchase balances 100
  // and -100 sum to 0, so with no expenses that client is excluded.
  @Override
  public List<String> getSupplierInvoiceBalance() {
    final String _sql = "SELECT uniqueKeyClient FROM ClientEntity AS CE LEFT JOIN (SELECT SUM(PE.balance) AS balanceAmount, PE.unqiueKeyFKClient FROM PurchaseEntity AS PE GROUP BY PE.unqiueKeyFKClient) AS PB ON CE.uniqueKeyClient = PB.unqiueKeyFKClient LEFT JOIN (SELECT SUM(EE.balance) AS balanceAmount, EE.uniqueKeyClientEntity FROM ExpensesEntity AS EE  GROUP BY EE.uniqueKeyClientEntity) AS EE ON CE.uniqueKeyClient = EE.uniqueKeyClientEntity WHERE PB.balanceAmount > 0 OR EE.balanceAmount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The only selected column is read at position 0; a NULL key would be added to the list as
        // null.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the orgName of the client linked to a payment through uniqueKeyClient, matching both
  // the payment key and the orgId. LIMIT 1 gives at most one row. The result is null when no
  // payment matches, when the join finds no client, or when orgName is NULL.
  @Override
  public String getOrgNameByPaymentKey(final String uniqueKeyPayment, final long orgId) {
    // The join uses PaymentEntity's uniqueKeyClient, so a payment whose client key has no
    // ClientEntity row produces no result.
    final String _sql = "SELECT CE.orgName FROM ClientEntity AS CE INNER JOIN PaymentEntity AS PE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.uniqueKeyPayment = ? AND PE.orgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeyPayment == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyPayment);
    }
    // orgId is bound at position 2 as a long; both conditions must hold for a payment row to
    // count.
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If moveToFirst is false the expression short-circuits to null; otherwise isNull is checked
      // before getString, so a NULL name also returns null.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
