/*
 * Reads and writes client rows in a Room-backed SQLite database, and computes signed per-client
 * account balances from the ledger, opening-balance and account tables. Writes go through insert,
 * update and delete adapters or shared prepared statements, all built in the constructor; each
 * write runs in its own transaction and refuses main-thread calls. One-shot reads bind their
 * arguments, run the query on the calling thread, map each cursor row into a ClientEntity or
 * ClientAmountEntity, and release the cursor and statement in finally blocks. The observe methods
 * instead return LiveData whose callable reruns one bound statement whenever a listed table
 * changes, and release that statement only when the callable is garbage collected.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ClientAmountEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;

/**
 * Implements ClientDao against a single RoomDatabase. Every field is final and set in the
 * constructor, so one instance serves all calls. Each shared statement is taken with acquire and
 * handed back with release around a single execution, which lets methods that use the same
 * statement share its compiled form.
 */
public final class ClientDaoImpl implements ClientDao {
  /**
   * The database that every adapter, statement and query here runs against. It also supplies the
   * transactions, the main-thread check and the invalidation tracker that reruns the LiveData
   * queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full ClientEntity with INSERT OR REPLACE, binding all nineteen columns; insertClient
   * uses it and gets back the row id.
   */
  private final EntityInsertionAdapter<ClientEntity> __insertionAdapterOfClientEntity;

  /**
   * Deletes by clientId alone; every other field of the entity passed in is ignored when the
   * statement is bound.
   */
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __deletionAdapterOfClientEntity;

  /**
   * Rewrites all nineteen columns of the row whose clientId equals the entity's clientId;
   * updateClient is the method that drives it.
   */
  private final EntityDeletionOrUpdateAdapter<ClientEntity> __updateAdapterOfClientEntity;

  /**
   * Shared by updateEnableAndPushFlag and updateClientSyncState, so both methods acquire and
   * release this same cached statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableAndPushFlag;

  /**
   * Deletes by uniqueKeyClient with no orgId term, so matching rows in every org are removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

  /**
   * Writes the literal pushFlag value 3 into the SQL, so only the key is bound and enable stays as
   * it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPushFlagByUniqueKey;

  /**
   * Moves rows that still have orgId 0 to a given orgId and sets their pushFlag to 2 in the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * Sets openingBalanceAmount and pushFlag together for the rows matched by uniqueKeyClient;
   * placeholder order is amount, pushFlag, key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpeningBalanceAmount;

  /**
   * Clears the whole client table with no orgId filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClients;

  /**
   * Keeps one row per uniqueKeyClient, the one with the lowest clientId, and deletes every other
   * row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicateClients;

  /**
   * Builds every adapter and shared statement without touching the database. Each createQuery body
   * only runs when its statement is first compiled on acquire, so an error in one of these SQL
   * strings shows up at the first call that uses it, not while this object is built.
   */
  public ClientDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientEntity = new EntityInsertionAdapter<ClientEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a clientId of 0 into NULL before it reaches the clientId column, so
        // an entity whose id was never set is not stored with id 0. INSERT OR REPLACE deletes an
        // existing row that clashes on a key or unique constraint and inserts this one instead of
        // failing. The column list fixes the placeholder order that bind below must follow.
        return "INSERT OR REPLACE INTO `ClientEntity` (`clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        // Positions 1 to 19 follow the column list in createQuery exactly, so inserting or moving
        // a column means renumbering every later bind call. The id is bound as a plain long; the
        // nullif in the SQL handles the 0 case.
        statement.bindLong(1, entity.getClientId());
        // Each nullable String column gets a null check, so a missing value is stored as SQL NULL
        // instead of being passed to bindString.
        if (entity.getOrgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrgName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getContactPersonName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContactPersonName());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBusinessId());
        }
        if (entity.getBusinessDetail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBusinessDetail());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getShippingAddress());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUniqueKeyClient());
        }
        // orgId, enable and pushFlag come from numeric getters and are bound directly, with no
        // null branch.
        statement.bindLong(11, entity.getOrgId());
        statement.bindLong(12, entity.getEnable());
        statement.bindLong(13, entity.getPushFlag());
        // modifiedDate is stored as the string DateConverter produces, and a null result is stored
        // as NULL. Each reader in this class parses it back with DateConverter.stringToDate, so
        // changing the converter on only one side breaks the round trip.
        final String _tmp = DateConverter.dateToString(entity.getModifiedDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        // deviceCreatedDate is the only column that goes through DeviceDateConverter, and every
        // reader here uses that same converter for it.
        final String _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        statement.bindLong(16, entity.getClientType());
        // openingBalanceDate uses DateConverter, like modifiedDate, before the double amount at 18
        // and narration at 19 close the list.
        final String _tmp_2 = DateConverter.dateToString(entity.getOpeningBalanceDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        statement.bindDouble(18, entity.getOpeningBalanceAmount());
        if (entity.getNarration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNarration());
        }
      }
    };
    this.__deletionAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      protected String createQuery() {
        // A single placeholder for clientId, so deleting an entity only needs its id to be set.
        return "DELETE FROM `ClientEntity` WHERE `clientId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        statement.bindLong(1, entity.getClientId());
      }
    };
    this.__updateAdapterOfClientEntity = new EntityDeletionOrUpdateAdapter<ClientEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint clash abort the statement with an error. The error
        // leaves updateClient before setTransactionSuccessful, so the transaction rolls back.
        // Placeholders 1 to 19 set every column and placeholder 20 is the WHERE key.
        return "UPDATE OR ABORT `ClientEntity` SET `clientId` = ?,`orgName` = ?,`address` = ?,`number` = ?,`email` = ?,`contactPersonName` = ?,`businessId` = ?,`businessDetail` = ?,`shippingAddress` = ?,`uniqueKeyClient` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`modifiedDate` = ?,`deviceCreatedDate` = ?,`clientType` = ?,`openingBalanceDate` = ?,`openingBalanceAmount` = ?,`narration` = ? WHERE `clientId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ClientEntity entity) {
        // The SET list is bound in the same order and with the same null handling as the insert
        // adapter; placeholder 20 comes last.
        statement.bindLong(1, entity.getClientId());
        if (entity.getOrgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrgName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNumber());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getContactPersonName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContactPersonName());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBusinessId());
        }
        if (entity.getBusinessDetail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBusinessDetail());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getShippingAddress());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUniqueKeyClient());
        }
        statement.bindLong(11, entity.getOrgId());
        statement.bindLong(12, entity.getEnable());
        statement.bindLong(13, entity.getPushFlag());
        final String _tmp = DateConverter.dateToString(entity.getModifiedDate());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        final String _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        statement.bindLong(16, entity.getClientType());
        final String _tmp_2 = DateConverter.dateToString(entity.getOpeningBalanceDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        statement.bindDouble(18, entity.getOpeningBalanceAmount());
        if (entity.getNarration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNarration());
        }
        // Position 20 repeats the id for the WHERE clause. Position 1 writes that same id back, so
        // an update never moves a row to a different clientId.
        statement.bindLong(20, entity.getClientId());
      }
    };
    this.__preparedStmtOfUpdateEnableAndPushFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is enable, then pushFlag, then the key. Both callers take pushFlag
        // before enable in their parameters and swap the two while binding.
        final String _query = "UPDATE ClientEntity SET enable = ?, pushFlag = ? WHERE uniqueKeyClient = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null key this becomes uniqueKeyClient = NULL, which matches no row, so deleting
        // with a null key does nothing.
        final String _query = "DELETE FROM ClientEntity WHERE uniqueKeyClient =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPushFlagByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only one placeholder, for the key; the flag value is fixed in the SQL text.
        final String _query = "UPDATE ClientEntity SET pushFlag = 3 WHERE uniqueKeyClient =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds only the new orgId. The WHERE clause is fixed to orgId = 0, so rows with any other
        // orgId are left alone, and each row that changes also gets pushFlag 2.
        final String _query = "UPDATE ClientEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOpeningBalanceAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Amount binds first, then pushFlag, then the key, following the order in the SQL.
        final String _query = "UPDATE ClientEntity SET openingBalanceAmount = ?, pushFlag = ? WHERE uniqueKeyClient = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllClients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause at all: the delete removes rows for every orgId.
        final String _query = "DELETE FROM ClientEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDuplicateClients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the lowest clientId in each uniqueKeyClient group, and every row not
        // picked is deleted. For ids 4, 7 and 9 sharing one key, 4 survives and 7 and 9 are
        // removed. GROUP BY puts all NULL keys into one group, so only the lowest-id client with a
        // NULL key is kept.
        final String _query = "DELETE FROM ClientEntity WHERE clientId NOT IN (SELECT MIN(clientId) FROM ClientEntity GROUP BY uniqueKeyClient)";
        return _query;
      }
    };
  }

  /**
   * Runs the insertion adapter inside a transaction and returns the row id of the inserted row,
   * including when INSERT OR REPLACE replaced an older row. If the insert throws, endTransaction
   * runs without a success mark, nothing is committed, and the exception reaches the caller.
   */
  @Override
  public long insertClient(final ClientEntity client) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, so callers must run this on a background thread.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity onto the adapter's compiled statement, executes it and
      // returns the new row id.
      final long _result = __insertionAdapterOfClientEntity.insertAndReturnId(client);
      // The success mark must come before the return so that the finally block commits; an
      // exception before this point skips it and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates by clientId with every field of the entity, so fields left null or zero on the object
   * overwrite the stored values. If no row has that clientId, nothing changes and no error is
   * raised.
   */
  @Override
  public void updateClient(final ClientEntity client) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE; the count of changed rows is not passed back, so the
      // caller cannot tell whether a row matched.
      __updateAdapterOfClientEntity.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds all three arguments before opening the transaction, runs the UPDATE, then hands the
   * shared statement back in the outer finally, so it is released even when the update or the
   * transaction fails. Every row carrying the key is updated, in any org, so duplicate keys change
   * together.
   */
  @Override
  public void updateEnableAndPushFlag(final String uniqueKey, final int pushFlag, final int enable) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableAndPushFlag.acquire();
    int _argIndex = 1;
    // enable goes to placeholder 1 and pushFlag to 2, the reverse of the parameter order. For a
    // call with pushFlag 2 and enable 1, the row ends up with enable 1 and pushFlag 2.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    // A null key binds NULL, and the WHERE clause then matches no row, so the call changes
    // nothing.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    // The transaction sits inside the try whose finally releases the statement. If
    // beginTransaction or the update throws, the statement is still returned.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows; this method discards it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEnableAndPushFlag.release(_stmt);
    }
  }

  // Runs through the same enable/pushFlag statement as updateEnableAndPushFlag.
  @Override
  public void updateClientSyncState(final String uniqueKeyClient, final int pushFlag,
      final int enable) {
    // Follows the same binding rule as updateEnableAndPushFlag: enable is bound first, pushFlag
    // second and the key third, whatever order the caller passes them in.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableAndPushFlag.acquire();
    int _argIndex = 1;
    // Placeholder 1 is enable here too, so swapping the two int arguments at a call site silently
    // swaps which column each value lands in.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    if (uniqueKeyClient == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyClient);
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
      // Handing the statement back here is what lets updateEnableAndPushFlag reuse the same cached
      // compiled statement.
      __preparedStmtOfUpdateEnableAndPushFlag.release(_stmt);
    }
  }

  /**
   * Deletes every row whose uniqueKeyClient equals the key, in any orgId, inside its own
   * transaction. A null key deletes nothing.
   */
  @Override
  public void deleteByUniqueKey(final String uniqueKey) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete has no orgId term, so rows sharing the key in different orgs are all removed
        // together.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUniqueKey.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 on every row with the key, in any orgId, and leaves all other columns as
   * they were. A null key matches no row.
   */
  @Override
  public void markPushFlagByUniqueKey(final String uniqueKey) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPushFlagByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    try {
      __db.beginTransaction();
      try {
        // All matching rows change in one statement, so duplicates of the key all get the same
        // flag.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkPushFlagByUniqueKey.release(_stmt);
    }
  }

  /**
   * Gives every client still at orgId 0 the passed orgId and pushFlag 2 in one statement. With
   * three rows at orgId 0 and one at orgId 5, a call with 8 leaves three rows at 8 with pushFlag 2
   * and the fifth untouched. A second call with another value then finds no row at 0 and changes
   * nothing.
   */
  @Override
  public void updateOrgId(final long orgId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    // The new orgId is the only bound value. Passing 0 leaves the rows at 0, so they still match
    // on the next call, but their pushFlag is now 2.
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  /**
   * Counts rows whose orgId is 0 or NULL. Because it only reads, it opens no transaction.
   */
  @Override
  public long countClientsWithoutOrg() {
    final String _sql = "SELECT COUNT(*) FROM ClientEntity WHERE orgId = 0 OR orgId IS NULL";
    // acquire takes the number of placeholders, here 0. The query object comes from a shared pool
    // and must go back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // Runs synchronously on the calling thread, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0L branch only covers a cursor that unexpectedly
      // has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query cannot be reused
      // while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wipes the table for every org in one transaction. After the commit, LiveData from the observe
   * methods that watch ClientEntity reruns; the queries that read only this table then emit empty
   * lists.
   */
  @Override
  public void deleteAllClients() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClients.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllClients.release(_stmt);
    }
  }

  /**
   * Runs the deduplicating DELETE in its own transaction. When every key already appears once, the
   * subquery picks every row and nothing is deleted, so repeated calls change nothing further.
   */
  @Override
  public void deleteDuplicateClients() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicateClients.acquire();
    try {
      __db.beginTransaction();
      try {
        // The whole cleanup is one statement inside the transaction, so a failure part way through
        // leaves the table as it was.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDuplicateClients.release(_stmt);
    }
  }

  /**
   * Returns live rows for one orgId with enable 0, filtered and ordered by the clientType
   * argument. With clientType 1 the filter drops rows of type 12 and the sort runs 11, 1, 2. With
   * any other value it drops type 11 and the sort runs 12, 2, 1. A row of some other type gets a
   * NULL sort key, and SQLite sorts NULL first in ascending order, so such rows come first. Ties
   * break on orgName, ignoring case.
   */
  @Override
  public LiveData<List<ClientEntity>> observeSortedClients(final int clientType,
      final long orgId) {
    // The two CASE expressions test the same argument, one in WHERE and one in ORDER BY. In WHERE,
    // a CASE result of 0 removes the row and 1 keeps it.
    final String _sql = "SELECT * FROM ClientEntity WHERE orgId=? AND enable = 0 AND CASE WHEN ? = 1 THEN (CASE WHEN clientType = 12 THEN 0 ELSE 1 END) ELSE (CASE WHEN clientType = 11 THEN 0 ELSE 1 END) END ORDER BY  CASE WHEN ? = 1 THEN (CASE WHEN clientType = 11 THEN 0 WHEN clientType = 1 THEN 1 WHEN clientType = 12 THEN 2 WHEN clientType = 2 THEN 3 END) ELSE (CASE WHEN clientType = 12 THEN 0 WHEN clientType = 2 THEN 1 WHEN clientType = 11 THEN 2 WHEN clientType = 1 THEN 3 END) END, orgName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Three placeholders: orgId, then clientType for the filter, then clientType again for the
    // sort. The value must be bound twice because each question mark is a separate parameter.
    int _argIndex = 1;
    // Arguments are bound once, before the LiveData exists, so every rerun uses these same values;
    // new filter values need a new call.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientType);
    // The invalidation tracker reruns the callable off the main thread whenever ClientEntity
    // changes while the LiveData is active. The false argument means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity"}, false, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() {
        // Each rerun opens a fresh cursor over the same bound statement and closes it in finally;
        // the statement itself stays open for later reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *, so their order in the
          // table does not matter. A column missing from the result throws here instead of reading
          // the wrong field.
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
          // The list is sized to the cursor's row count, so an empty result gives an empty list,
          // never null.
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          // Each row becomes a new ClientEntity filled through setters; no object is reused, so
          // each emission holds fresh instances.
          while (_cursor.moveToNext()) {
            final ClientEntity _item;
            _item = new ClientEntity();
            final long _tmpClientId;
            // clientId, orgId, enable, pushFlag and clientType are read with primitive getters and
            // have no null branch; the String columns do.
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final Date _tmpModifiedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // Dates are read back with the converter that wrote each column: DateConverter for
            // modifiedDate and openingBalanceDate, DeviceDateConverter for deviceCreatedDate. A
            // NULL column reaches the converter as null.
            _tmpModifiedDate = DateConverter.stringToDate(_tmp);
            _item.setModifiedDate(_tmpModifiedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            }
            _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
            _item.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            final double _tmpOpeningBalanceAmount;
            _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
            _item.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item.setNarration(_tmpNarration);
            _result.add(_item);
          }
          // The finished list is what the LiveData emits to its observers for this run.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of call reuses this statement, so it cannot be released after one query. It
      // goes back to the pool only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the IN list at call time, one placeholder per type. For enable 0, types [1, 11] and
   * orgId 5, the SQL ends in clientType IN (?,?), the argument count is 4, and the positions bind
   * as 1 = 0, 2 = 5, 3 = 1 and 4 = 11. Results are live and sorted by orgName, ignoring case.
   */
  @Override
  public LiveData<List<ClientEntity>> observeClientsByEnableAndTypes(final int enable,
      final List<Integer> clientTypes, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ClientEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND clientType IN (");
    // A null list still reserves one placeholder, which is bound to NULL below. clientType IN
    // (NULL) is never true, so a null list yields no rows.
    final int _inputSize = clientTypes == null ? 1 : clientTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY orgName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The two fixed placeholders, enable and orgId, come before the list, so the list starts at
    // position 3.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    if (clientTypes == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Elements are bound in list order, and the index moves on even for a null element, so later
      // positions stay aligned. A null element becomes an IN member that matches nothing.
      for (Integer _item : clientTypes) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Watches only ClientEntity. The type list is fixed when this method is called, so a different
    // set of types needs a fresh LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity"}, false, new Callable<List<ClientEntity>>() {
      @Override
      public List<ClientEntity> call() {
        // The query reruns on each invalidation with the arguments bound above; only the cursor is
        // new each time.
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
          // The row mapping below is the same as in observeSortedClients, so a new ClientEntity
          // column has to be added to every copy of this block.
          final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item_1.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item_1.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item_1.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item_1.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item_1.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item_1.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item_1.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item_1.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final Date _tmpModifiedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // The same converter pairing applies: DateConverter for the modified and
            // opening-balance dates, DeviceDateConverter for the device creation date.
            _tmpModifiedDate = DateConverter.stringToDate(_tmp);
            _item_1.setModifiedDate(_tmpModifiedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            }
            _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
            _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            final double _tmpOpeningBalanceAmount;
            _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
            _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the other live queries: released only when the callable is
      // collected, because each rerun reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot version that puts the type list first and orgId last. For types [2, 12] and orgId 5,
   * the SQL reads clientType IN (?,?) AND orgId=?, positions 1 and 2 get 2 and 12, and orgId lands
   * at 1 + 2 = 3. Rows sort by clientType in descending order, then by orgName, ignoring case.
   */
  @Override
  public List<ClientEntity> getClientsByTypes(final List<Integer> clientTypes, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ClientEntity WHERE clientType IN (");
    // A null list still gets one placeholder bound to NULL, which matches no row, so the method
    // then returns an empty list.
    final int _inputSize = clientTypes == null ? 1 : clientTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY clientType DESC, orgName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (clientTypes == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : clientTypes) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The orgId position is recomputed here rather than taken from the loop. After a null list the
    // loop never runs and the index is still 1, yet orgId must go to position 2, which 1 +
    // _inputSize gives.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    // The main-thread check runs after binding but before any database access.
    __db.assertNotMainThread();
    // The query runs synchronously on the calling thread and returns the cursor directly.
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
      // Pre-sized to the row count; no match gives an empty list.
      final List<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientEntity _item_1;
        _item_1 = new ClientEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item_1.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item_1.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item_1.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item_1.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item_1.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item_1.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _item_1.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _item_1.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final Date _tmpModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.stringToDate(_tmp);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item_1.setClientType(_tmpClientType);
        final Date _tmpOpeningBalanceDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        }
        _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
        _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
        final double _tmpOpeningBalanceAmount;
        _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
        _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      // The returned list is never null; callers only need to check for emptiness.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor closes, so it can serve the next caller.
      _statement.release();
    }
  }

  /**
   * Looks up a client by key within one org and maps only the first row. There is no ORDER BY, so
   * if several rows share the key, which one comes back is not fixed. Returns null when nothing
   * matches, including for a null key, since = NULL matches no row.
   */
  @Override
  public ClientEntity getClientByUniqueKey(final String uniqueKey, final long orgId) {
    final String _sql = "SELECT * FROM ClientEntity WHERE uniqueKeyClient = ? AND orgId=?";
    // Two placeholders: the key first, then orgId, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Binding is complete before the main-thread check, and the check happens before the query
    // runs.
    __db.assertNotMainThread();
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
      // moveToFirst returns false when there is no row; the method then returns null rather than
      // an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new ClientEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _result.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _result.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _result.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _result.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        // Same converter pairing as the list readers, so a single row read here matches the
        // entities those methods produce.
        _tmpModifiedDate = DateConverter.stringToDate(_tmp);
        _result.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _result.setClientType(_tmpClientType);
        final Date _tmpOpeningBalanceDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        }
        _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
        _result.setOpeningBalanceDate(_tmpOpeningBalanceDate);
        final double _tmpOpeningBalanceAmount;
        _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
        _result.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        // null, not an empty entity, signals no match, so callers must check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a client in one org whose orgName equals name, ignoring case. NOCASE folds only ASCII
   * letters, so abc matches ABC but accented letters must match exactly. Only the first matching
   * row is mapped, and a null name returns null.
   */
  @Override
  public ClientEntity getClientByName(final String name, final long orgId) {
    // COLLATE NOCASE follows the placeholder, so it changes only the orgName comparison, not the
    // orgId test.
    final String _sql = "SELECT * FROM ClientEntity WHERE orgId=? AND orgName =? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId binds first here because orgId=? comes before orgName in this SQL, the reverse of
    // getClientByUniqueKey.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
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
      // With several names that differ only in case, whichever row SQLite returns first is the one
      // mapped.
      if (_cursor.moveToFirst()) {
        _result = new ClientEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _result.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _result.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _result.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _result.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.stringToDate(_tmp);
        _result.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _result.setClientType(_tmpClientType);
        final Date _tmpOpeningBalanceDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        }
        _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
        _result.setOpeningBalanceDate(_tmpOpeningBalanceDate);
        final double _tmpOpeningBalanceAmount;
        _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
        _result.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        // No row for this name in this org gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one ClientAmountEntity per account of type 12 or 13 linked to a client, carrying its
   * signed movement total, signed opening balance and their sum within a date window. The ledger
   * branch sums each entry amount, negating those with drCrType 2, and negates an opening balance
   * whose crDrType is 2. A second branch adds, with movement 0, accounts whose opening balance has
   * crDrType 1 and which have no ledger entries at all. The HAVING clause drops rows whose sum is
   * negative.
   */
  @Override
  public List<ClientAmountEntity> getCreditBalancesForDate(final String currentEndDate,
      final Date fromDate, final long orgId) {
    // currentEndDate caps LE.createDate from above unless it is null or empty; fromDate bounds it
    // from below unless it is null. An entry with no matching ledger has a NULL createDate and
    // fails whichever bound is set. Entries of 500 with drCrType 1 and 200 with drCrType 2 give
    // amountValue 300; an opening balance of 100 with crDrType 2 gives -100; the sum, 200, passes
    // HAVING.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress,  CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, CTE.amountValue AS totalAmount,CTE.openingValue AS accOpeningBalance, CTE.amountValue + CTE.openingValue AS finalClosingAmount ,  CTE.accountType, CTE.uniqueKeyFKOtherTable AS uniqueKeyClient,CTE.uniqueKeyOfAccount AS uniqueKeyOfAccount  FROM ClientEntity CE LEFT JOIN (SELECT SUM(CASE WHEN LEE.drCrType= 2 THEN -coalesce(LEE.amount,0) ELSE coalesce(LEE.amount,0) END) AS amountValue, AE.accountType, CASE WHEN OBE.crDrType= 2 THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS openingValue , AE.uniqueKeyOfAccount , AE. uniqueKeyFKOtherTable FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN OpeningBalanceEntity OBE ON  AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE AE.enable=0 AND AE.orgId=? AND AE.accountType IN (12,13) AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN LE.createDate <= ?  THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END GROUP BY AE.uniqueKeyOfAccount UNION ALL SELECT 0 AS amountValue,AE2.accountType AS accountType,OBE2.openingBalance AS openingValue,OBE2.uniqueKeyAccountEntity AS uniqueKeyOfAccount,   AE2.uniqueKeyFKOtherTable FROM OpeningBalanceEntity as OBE2   LEFT JOIN AccountsEntity AS AE2 ON OBE2.uniqueKeyAccountEntity=AE2.uniqueKeyOfAccount   WHERE AE2.enable=0 AND AE2.orgId=? AND AE2.accountType IN(12,13) AND OBE2.crDrType = 1 AND OBE2.uniqueKeyAccountEntity NOT IN(Select LEE2.uniqueKeyAccount from LedgerEntryEntity AS LEE2)   GROUP BY AE2.uniqueKeyOfAccount  ) AS CTE ON CE.uniqueKeyClient = CTE.uniqueKeyFKOtherTable WHERE CASE WHEN finalClosingAmount=0 THEN CTE.accountType=12 ELSE CTE.accountType IN (12,13) END GROUP BY uniqueKeyOfAccount HAVING finalClosingAmount >= 0";
    // Seven placeholders in all. The outer WHERE keeps a zero-sum row only for accountType 12, and
    // any nonzero row for type 12 or 13. A client with no matching account row has a NULL
    // accountType, so that test is not true and the client is left out even though the join is
    // LEFT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // orgId is bound twice: at 1 for the ledger branch and at 7 for the opening-balance-only
    // branch after UNION ALL.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // currentEndDate fills positions 2 to 4 for the IS NULL test, the empty-string test and the <=
    // comparison. It is bound as the caller's string, with no conversion.
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 3;
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 4;
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 5;
    // fromDate is turned into text with DateConverter and bound at 5 for the IS NULL test and at 6
    // for the >= test. A null Date gives no lower bound.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    final String _tmp_1 = DateConverter.dateToString(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are fixed positions in the explicit SELECT list, not name lookups, because several
      // result names come from aliases. Position 17 holds a second column named uniqueKeyClient
      // from the account side and is not read; the client key comes from the client table at 9.
      final int _cursorIndexOfClientId = 0;
      final int _cursorIndexOfOrgName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfContactPersonName = 5;
      final int _cursorIndexOfBusinessId = 6;
      final int _cursorIndexOfBusinessDetail = 7;
      final int _cursorIndexOfShippingAddress = 8;
      final int _cursorIndexOfUniqueKeyClient = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfClientType = 12;
      final int _cursorIndexOfTotalAmount = 13;
      final int _cursorIndexOfAccOpeningBalance = 14;
      final int _cursorIndexOfFinalClosingAmount = 15;
      final int _cursorIndexOfAccountType = 16;
      final int _cursorIndexOfUniqueKeyOfAccount = 18;
      final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientAmountEntity _item;
        _item = new ClientAmountEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _item.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _item.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        // totalAmount, accOpeningBalance and finalClosingAmount are the signed values computed in
        // SQL and are read as doubles.
        final double _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
        _item.setTotalAmount(_tmpTotalAmount);
        final double _tmpAccOpeningBalance;
        _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
        _item.setAccOpeningBalance(_tmpAccOpeningBalance);
        final double _tmpFinalClosingAmount;
        _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
        _item.setFinalClosingAmount(_tmpFinalClosingAmount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        // uniqueKeyOfAccount comes from position 18. The outer WHERE has already removed clients
        // without an account row, so each mapped row names a real account.
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirror of getCreditBalancesForDate with the signs flipped. Ledger amounts with drCrType 1 and
   * opening balances with crDrType 1 are negated, the opening-only branch takes crDrType 2
   * balances, and a zero sum survives only for accountType 13. Entries of 500 with drCrType 2 and
   * 200 with drCrType 1 give 300; an opening balance of 100 with crDrType 1 gives -100; the sum,
   * 200, is kept.
   */
  @Override
  public List<ClientAmountEntity> getDebitBalancesForDate(final String currentEndDate,
      final Date fromDate, final long orgId) {
    // The date window works exactly as in the credit query: an end bound on createDate unless the
    // end date is null or empty, and a start bound unless fromDate is null.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress,  CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, CTE.amountValue AS totalAmount,CTE.openingValue AS accOpeningBalance, CTE.amountValue + CTE.openingValue AS finalClosingAmount ,  CTE.accountType, CTE.uniqueKeyFKOtherTable AS uniqueKeyClient,CTE.uniqueKeyOfAccount AS uniqueKeyOfAccount FROM ClientEntity CE LEFT JOIN (SELECT SUM(CASE WHEN LEE.drCrType= 1 THEN -coalesce(LEE.amount,0) ELSE coalesce(LEE.amount,0) END) AS amountValue, AE.accountType, CASE WHEN OBE.crDrType= 1  THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS openingValue , AE.uniqueKeyOfAccount , AE. uniqueKeyFKOtherTable FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN OpeningBalanceEntity OBE ON  AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE AE.enable=0 AND AE.orgId=? AND AE.accountType IN (12,13) AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN LE.createDate <= ?  THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END GROUP BY AE.uniqueKeyOfAccount UNION ALL SELECT 0 AS amountValue,AE2.accountType AS accountType,OBE2.openingBalance AS openingValue,OBE2.uniqueKeyAccountEntity AS uniqueKeyOfAccount,   AE2.uniqueKeyFKOtherTable FROM OpeningBalanceEntity as OBE2   LEFT JOIN AccountsEntity AS AE2 ON OBE2.uniqueKeyAccountEntity=AE2.uniqueKeyOfAccount   WHERE AE2.enable=0 AND AE2.orgId=? AND AE2.accountType IN(12,13) AND OBE2.crDrType = 2 AND OBE2.uniqueKeyAccountEntity NOT IN(Select LEE2.uniqueKeyAccount from LedgerEntryEntity AS LEE2)   GROUP BY AE2.uniqueKeyOfAccount   ) AS CTE ON CE.uniqueKeyClient = CTE.uniqueKeyFKOtherTable WHERE CASE WHEN finalClosingAmount=0 THEN CTE.accountType=13 ELSE CTE.accountType IN (12,13) END GROUP BY uniqueKeyOfAccount HAVING finalClosingAmount >= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    // The seven positions mirror the credit query: orgId, three copies of the end date, two copies
    // of the converted fromDate, then orgId again.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 3;
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 4;
    if (currentEndDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentEndDate);
    }
    _argIndex = 5;
    // fromDate goes through DateConverter, while currentEndDate was bound as a raw string, so the
    // caller supplies the end date already formatted.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    final String _tmp_1 = DateConverter.dateToString(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = 0;
      final int _cursorIndexOfOrgName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfContactPersonName = 5;
      final int _cursorIndexOfBusinessId = 6;
      final int _cursorIndexOfBusinessDetail = 7;
      final int _cursorIndexOfShippingAddress = 8;
      final int _cursorIndexOfUniqueKeyClient = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfClientType = 12;
      final int _cursorIndexOfTotalAmount = 13;
      final int _cursorIndexOfAccOpeningBalance = 14;
      final int _cursorIndexOfFinalClosingAmount = 15;
      final int _cursorIndexOfAccountType = 16;
      // Position 17, the account-side uniqueKeyClient, is skipped here as well; the client key is
      // read from 9.
      final int _cursorIndexOfUniqueKeyOfAccount = 18;
      // An empty list means no account met the filters or every sum came out negative.
      final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientAmountEntity _item;
        _item = new ClientAmountEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _item.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _item.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final double _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
        _item.setTotalAmount(_tmpTotalAmount);
        final double _tmpAccOpeningBalance;
        _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
        _item.setAccOpeningBalance(_tmpAccOpeningBalance);
        final double _tmpFinalClosingAmount;
        _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
        _item.setFinalClosingAmount(_tmpFinalClosingAmount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live per-client balances over accounts of type 13 in one org with enable 0. OBEE sums each
   * account's opening balances, positive for crDrType 2 and negative for crDrType 1. LA sums
   * ledger amounts, positive for drCrType 2 and negative for drCrType 1, counting only ledgers
   * dated from fromDate on when it is set. finalClosingAmount adds the two per account, using
   * whichever is present and 0 when both are missing. An opening balance of 100 with crDrType 2
   * and an entry of 30 with drCrType 1 give 100 - 30 = 70.
   */
  @Override
  public LiveData<List<ClientAmountEntity>> observeClientBalances(final Date fromDate,
      final long orgId) {
    // finalClosingAmount appears twice in the SELECT list, and the mapping reads the first copy at
    // position 11. GROUP BY CE.uniqueKeyClient folds all of a client's type-13 accounts into one
    // row: the SUM covers all of them, while accountType, uniqueKeyOfAccount, totalAmount and
    // accOpeningBalance come from one of them. The inner join leaves out clients without such an
    // account.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount, LA.totalAmount, OBEE.accOpeningBalance,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 2 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.orgId=? AND AE.accountType = 13 AND AE.enable =0 GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // fromDate fills both placeholders inside LA, one for the IS NULL check and one for the >=
    // comparison. There is no upper date bound in this query.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.dateToString(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // orgId at position 3 filters the accounts, not the clients directly, so a client is scoped by
    // its accounts' org.
    _statement.bindLong(_argIndex, orgId);
    // Watches all five tables the query reads, so a new ledger entry or opening balance reruns the
    // query, not only a change to a client.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() {
        // Every rerun recomputes the sums from the current tables; nothing from an earlier
        // emission is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = 0;
          final int _cursorIndexOfOrgName = 1;
          final int _cursorIndexOfAddress = 2;
          final int _cursorIndexOfNumber = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfContactPersonName = 5;
          final int _cursorIndexOfBusinessId = 6;
          final int _cursorIndexOfBusinessDetail = 7;
          final int _cursorIndexOfShippingAddress = 8;
          final int _cursorIndexOfUniqueKeyClient = 9;
          final int _cursorIndexOfOrgId = 10;
          // Here position 11 holds finalClosingAmount, before enable, because of the SELECT order.
          // observeDebitBalances keeps it at 17, so the two index tables cannot be swapped.
          final int _cursorIndexOfFinalClosingAmount = 11;
          final int _cursorIndexOfEnable = 12;
          final int _cursorIndexOfClientType = 13;
          final int _cursorIndexOfAccountType = 14;
          final int _cursorIndexOfUniqueKeyOfAccount = 15;
          final int _cursorIndexOfTotalAmount = 16;
          final int _cursorIndexOfAccOpeningBalance = 17;
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final double _tmpFinalClosingAmount;
            _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
            _item.setFinalClosingAmount(_tmpFinalClosingAmount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _item.setTotalAmount(_tmpTotalAmount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for the whole life of the LiveData and is released only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same shape as observeClientBalances but over type-12 accounts, with the signs inverted:
   * opening balances with crDrType 1 and ledger amounts with drCrType 1 count as positive, those
   * with type 2 as negative. finalClosingAmount appears once, last in the SELECT list. An opening
   * balance of 100 with crDrType 1 and an entry of 40 with drCrType 2 give 100 - 40 = 60.
   */
  @Override
  public LiveData<List<ClientAmountEntity>> observeDebitBalances(final Date fromDate,
      final long orgId) {
    // Here the opening balance comes before the movement total in the SELECT list, the reverse of
    // observeClientBalances, and the fixed indices below follow that order. The fromDate lower
    // bound on LA applies as before.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount,   OBEE.accOpeningBalance, LA.totalAmount,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 1 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.orgId=? AND AE.accountType = 12 AND AE.enable =0 GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Both fromDate positions get the same converted string, so a null Date turns the date filter
    // off entirely.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.dateToString(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    // Same five watched tables as the type-13 variant, so ledger or opening-balance edits push a
    // new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = 0;
          final int _cursorIndexOfOrgName = 1;
          final int _cursorIndexOfAddress = 2;
          final int _cursorIndexOfNumber = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfContactPersonName = 5;
          final int _cursorIndexOfBusinessId = 6;
          final int _cursorIndexOfBusinessDetail = 7;
          final int _cursorIndexOfShippingAddress = 8;
          final int _cursorIndexOfUniqueKeyClient = 9;
          final int _cursorIndexOfOrgId = 10;
          final int _cursorIndexOfEnable = 11;
          final int _cursorIndexOfClientType = 12;
          final int _cursorIndexOfAccountType = 13;
          final int _cursorIndexOfUniqueKeyOfAccount = 14;
          final int _cursorIndexOfAccOpeningBalance = 15;
          final int _cursorIndexOfTotalAmount = 16;
          // finalClosingAmount is last at 17 here; the indices must be kept in step with the
          // SELECT list if columns are added.
          final int _cursorIndexOfFinalClosingAmount = 17;
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _item.setTotalAmount(_tmpTotalAmount);
            final double _tmpFinalClosingAmount;
            _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
            _item.setFinalClosingAmount(_tmpFinalClosingAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because each rerun reuses this bound
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-type lookup in one org, with no enable filter and no ORDER BY, so rows come back in
   * whatever order SQLite produces. getClientsByTypes sorts its result; this method does not.
   */
  @Override
  public List<ClientEntity> getClientsByType(final int clientType, final long orgId) {
    final String _sql = "SELECT * FROM ClientEntity WHERE clientType =? AND orgId=?";
    // Two placeholders, clientType then orgId, in the order of the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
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
      while (_cursor.moveToNext()) {
        final ClientEntity _item;
        _item = new ClientEntity();
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item.setContactPersonName(_tmpContactPersonName);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessDetail;
        if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
          _tmpBusinessDetail = null;
        } else {
          _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
        }
        _item.setBusinessDetail(_tmpBusinessDetail);
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        _item.setShippingAddress(_tmpShippingAddress);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.stringToDate(_tmp);
        _item.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.stringToDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final Date _tmpOpeningBalanceDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
        }
        _tmpOpeningBalanceDate = DateConverter.stringToDate(_tmp_2);
        _item.setOpeningBalanceDate(_tmpOpeningBalanceDate);
        final double _tmpOpeningBalanceAmount;
        _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
        _item.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor first, then the pooled query, the same cleanup order as every other one-shot read
      // here.
      _statement.release();
    }
  }

  /**
   * Live balances for type-13 accounts in one org, restricted to clients with outstanding
   * activity, and with no date filter on LA. A client passes if any of these holds: it has
   * uninvoiced sales; it has uninvoiced purchases; typeValue is 1002 and its sales' summed
   * remainingQty in SalesReturnMappingView is above 0; or typeValue is 1001 and its purchases'
   * summed remainingQty in PurchaseReturnMappingView is above 0. Unlike observeClientBalances,
   * there is no AE.enable filter.
   */
  @Override
  public LiveData<List<ClientAmountEntity>> observeClientBalancesWithReturns(final int typeValue,
      final long orgId) {
    // SUM over no rows is NULL, and NULL > 0 is not true, so a client with no sales or purchases
    // fails the quantity tests without an error. With typeValue 1001, the sales quantity test is
    // always false and only the purchase tests and the uninvoiced counts can admit a client.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount, LA.totalAmount, OBEE.accOpeningBalance,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 2 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 2 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.orgId=? AND AE.accountType = 13 AND ( ((SELECT SUM(SRM.remainingQty) FROM SalesEntity SE LEFT JOIN SalesReturnMappingView SRM ON SRM.uniqueKeySales = SE.uniqueKeySales WHERE SE.uniqueKeyFKClient = CE.uniqueKeyClient) > 0 AND  1002 = ?) OR ((SELECT COUNT(*) FROM SalesEntity SE WHERE SE.uniqueKeyFKClient = CE.uniqueKeyClient AND SE.invoiceGenerated = 0) > 0) OR ((SELECT COUNT(*) FROM PurchaseEntity PE WHERE PE.unqiueKeyFKClient = CE.uniqueKeyClient AND PE.invoiceGenerated = 0) > 0) OR ((SELECT SUM(PRM.remainingQty) FROM PurchaseEntity PE LEFT JOIN PurchaseReturnMappingView PRM ON PRM.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE.unqiueKeyFKClient = CE.uniqueKeyClient) > 0 AND 1001 = ?) ) GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // orgId binds first. typeValue is bound twice, at 2 for the 1002 test and at 3 for the 1001
    // test, because each question mark is separate.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeValue);
    _argIndex = 3;
    _statement.bindLong(_argIndex, typeValue);
    // Nine sources are watched, including the two return-mapping views, so changes to sales or
    // purchase data also rerun the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity","SalesEntity","SalesReturnMappingView","PurchaseEntity","PurchaseReturnMappingView"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = 0;
          final int _cursorIndexOfOrgName = 1;
          final int _cursorIndexOfAddress = 2;
          final int _cursorIndexOfNumber = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfContactPersonName = 5;
          final int _cursorIndexOfBusinessId = 6;
          final int _cursorIndexOfBusinessDetail = 7;
          final int _cursorIndexOfShippingAddress = 8;
          final int _cursorIndexOfUniqueKeyClient = 9;
          final int _cursorIndexOfOrgId = 10;
          // Column layout matches observeClientBalances, with finalClosingAmount at 11 and the
          // second copy left unread.
          final int _cursorIndexOfFinalClosingAmount = 11;
          final int _cursorIndexOfEnable = 12;
          final int _cursorIndexOfClientType = 13;
          final int _cursorIndexOfAccountType = 14;
          final int _cursorIndexOfUniqueKeyOfAccount = 15;
          final int _cursorIndexOfTotalAmount = 16;
          final int _cursorIndexOfAccOpeningBalance = 17;
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final double _tmpFinalClosingAmount;
            _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
            _item.setFinalClosingAmount(_tmpFinalClosingAmount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _item.setTotalAmount(_tmpTotalAmount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, since the bound statement serves every
      // rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counterpart of observeClientBalancesWithReturns for type-12 accounts, using the inverted
   * signs: opening balances with crDrType 1 and ledger amounts with drCrType 1 count as positive.
   * The same four activity tests and typeValue bindings decide which clients appear, and the
   * column layout matches observeDebitBalances, with finalClosingAmount last.
   */
  @Override
  public LiveData<List<ClientAmountEntity>> observeClientSummaries(final int typeValue,
      final long orgId) {
    // As in the type-13 variant, LA has no date filter and AE has no enable filter here, so every
    // ledger entry of an account counts towards its total.
    final String _sql = "SELECT CE.clientId, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, CE.businessId, CE.businessDetail, CE.shippingAddress, CE.uniqueKeyClient, CE.orgId, CE.enable, CE.clientType, AE.accountType, AE.uniqueKeyOfAccount,   OBEE.accOpeningBalance, LA.totalAmount,  SUM(CASE WHEN accOpeningBalance IS NOT NULL AND totalAmount IS NOT NULL THEN accOpeningBalance + totalAmount WHEN accOpeningBalance IS NULL AND totalAmount IS NULL THEN 0 WHEN accOpeningBalance IS NOT NULL THEN accOpeningBalance WHEN totalAmount IS NOT NULL THEN totalAmount END) AS finalClosingAmount FROM ClientEntity AS CE INNER JOIN AccountsEntity AS AE ON CE.uniqueKeyClient = AE.uniqueKeyFKOtherTable LEFT JOIN (SELECT OBE.uniqueKeyAccountEntity, OBE.createDate AS opCreatedDate, SUM(CASE WHEN  OBE.openingBalance IS NULL THEN 0 WHEN OBE.crDrType IS NULL THEN 1 WHEN OBE.crDrType = 1 THEN OBE.openingBalance ELSE -OBE.openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity AS OBE GROUP BY uniqueKeyAccountEntity) AS OBEE ON AE.uniqueKeyOfAccount = OBEE.uniqueKeyAccountEntity LEFT JOIN (SELECT LEE.uniqueKeyAccount, LE.createDate AS recCreatedDate, SUM(CASE WHEN LEE.amount IS NULL THEN 0 WHEN LEE.drCrType IS NULL THEN 1 WHEN LEE.drCrType = 1 THEN LEE.amount ELSE -amount END) AS totalAmount FROM LedgerEntity AS LE LEFT JOIN LedgerEntryEntity AS LEE On LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger GROUP BY LEE.uniqueKeyAccount) AS LA ON AE.uniqueKeyOfAccount = LA.uniqueKeyAccount WHERE AE.orgId=? AND AE.accountType = 12 AND ( ((SELECT SUM(SRM.remainingQty) FROM SalesEntity SE LEFT JOIN SalesReturnMappingView SRM ON SRM.uniqueKeySales = SE.uniqueKeySales WHERE SE.uniqueKeyFKClient = CE.uniqueKeyClient) > 0 AND  1002 = ?) OR ((SELECT COUNT(*) FROM SalesEntity SE WHERE SE.uniqueKeyFKClient = CE.uniqueKeyClient AND SE.invoiceGenerated = 0) > 0) OR ((SELECT COUNT(*) FROM PurchaseEntity PE WHERE PE.unqiueKeyFKClient = CE.uniqueKeyClient AND PE.invoiceGenerated = 0) > 0) OR ((SELECT SUM(PRM.remainingQty) FROM PurchaseEntity PE LEFT JOIN PurchaseReturnMappingView PRM ON PRM.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PE.unqiueKeyFKClient = CE.uniqueKeyClient) > 0 AND 1001 = ?) ) GROUP BY CE.uniqueKeyClient ORDER BY clientType DESC, AE.nameOfAccount COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order is orgId, then typeValue for the 1002 test, then typeValue again for the 1001
    // test.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeValue);
    _argIndex = 3;
    _statement.bindLong(_argIndex, typeValue);
    // Watches the same nine sources as observeClientBalancesWithReturns, so any sales, purchase or
    // ledger change reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientEntity","AccountsEntity","OpeningBalanceEntity","LedgerEntity","LedgerEntryEntity","SalesEntity","SalesReturnMappingView","PurchaseEntity","PurchaseReturnMappingView"}, false, new Callable<List<ClientAmountEntity>>() {
      @Override
      public List<ClientAmountEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = 0;
          final int _cursorIndexOfOrgName = 1;
          final int _cursorIndexOfAddress = 2;
          final int _cursorIndexOfNumber = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfContactPersonName = 5;
          final int _cursorIndexOfBusinessId = 6;
          final int _cursorIndexOfBusinessDetail = 7;
          final int _cursorIndexOfShippingAddress = 8;
          final int _cursorIndexOfUniqueKeyClient = 9;
          final int _cursorIndexOfOrgId = 10;
          final int _cursorIndexOfEnable = 11;
          final int _cursorIndexOfClientType = 12;
          final int _cursorIndexOfAccountType = 13;
          final int _cursorIndexOfUniqueKeyOfAccount = 14;
          final int _cursorIndexOfAccOpeningBalance = 15;
          final int _cursorIndexOfTotalAmount = 16;
          // finalClosingAmount is read from 17, the last column, matching this SELECT order rather
          // than the type-13 variant's.
          final int _cursorIndexOfFinalClosingAmount = 17;
          final List<ClientAmountEntity> _result = new ArrayList<ClientAmountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClientAmountEntity _item;
            _item = new ClientAmountEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item.setAccountType(_tmpAccountType);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final double _tmpAccOpeningBalance;
            _tmpAccOpeningBalance = _cursor.getDouble(_cursorIndexOfAccOpeningBalance);
            _item.setAccOpeningBalance(_tmpAccOpeningBalance);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _item.setTotalAmount(_tmpTotalAmount);
            final double _tmpFinalClosingAmount;
            _tmpFinalClosingAmount = _cursor.getDouble(_cursorIndexOfFinalClosingAmount);
            _item.setFinalClosingAmount(_tmpFinalClosingAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, for the same reason as the other live
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this class calls DateConverter and DeviceDateConverter as static
   * helpers rather than asking the database for converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
