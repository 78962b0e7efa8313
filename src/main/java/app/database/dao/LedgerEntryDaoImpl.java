/*
 * Reads and writes the LedgerEntryEntity table, and runs the ledger, tax, profit-and-loss and
 * stock reports built on it by joining ledgers, accounts, opening balances, tax accounts, sales,
 * purchases and inventory tables. Writes run in explicit transactions, either through the
 * insertion adapter or through shared compiled statements that the constructor creates once. Each
 * read takes a pooled RoomSQLiteQuery, binds the placeholders in the order they appear in the SQL
 * text, maps the cursor into entities or report models, and closes the cursor and releases the
 * query in a finally block. The one exception is observeEntryKeys, which keeps its query until its
 * Callable is collected. Dates reach SQL as strings made by DateConverter or DeviceDateConverter,
 * so every date comparison here is a comparison of those strings. A list parameter expands to one
 * placeholder per element, and every index after the list moves with its size.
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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityDrCrModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryLedgerEntityAccountModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxWiseLedgerData;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.models.ProductAverageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;

/**
 * One instance serves one RoomDatabase. Every field is final and is set in the constructor, so the
 * adapters and shared statements are built once and reused by every call on this DAO.
 */
public final class LedgerEntryDaoImpl implements LedgerEntryDao {
  /**
   * The database every method runs on. It opens and ends transactions, compiles statements, runs
   * the cursors, and owns the invalidation tracker that drives observeEntryKeys.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole LedgerEntryEntity rows with INSERT OR REPLACE. Both insertEntry and updateEntries
   * go through it, so an "update" through this DAO replaces the row whenever a primary-key or
   * unique-key conflict occurs.
   */
  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

  /**
   * Deletes one row matched on ledgerEntryId alone. Every other field of the entity passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LedgerEntryEntity> __deletionAdapterOfLedgerEntryEntity;

  /**
   * Rewrites all eleven columns of the row whose ledgerEntryId matches the entity, and aborts the
   * statement if a constraint fails.
   */
  private final EntityDeletionOrUpdateAdapter<LedgerEntryEntity> __updateAdapterOfLedgerEntryEntity;

  /**
   * Cached compiled DELETE keyed on uniqueKeyFKLedger. deleteEntriesByKey uses it, so a single-key
   * delete does not have to recompile its SQL on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntriesByKey;

  /**
   * Cached compiled UPDATE behind deleteByOrgId. Despite that method's name, it rewrites orgId and
   * pushFlag and removes no rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrgId;

  /**
   * Cached compiled statement that empties the whole table. It backs delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Creates every adapter and shared statement against the given database. Each createQuery only
   * supplies SQL text, which is compiled when the statement is first acquired, not here.
   */
  public LedgerEntryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The eleven bind calls below must follow the column list in createQuery position for
    // position. Adding a column means changing the SQL and every index after the new column.
    this.__insertionAdapterOfLedgerEntryEntity = new EntityInsertionAdapter<LedgerEntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL when the id is 0, so an entity whose id was never set gets a key
        // assigned by the database instead of being stored with id 0. OR REPLACE deletes a
        // conflicting row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `LedgerEntryEntity` (`ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity written. The index of each bind call is the position of its
      // column in the INSERT list above.
      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final LedgerEntryEntity value) {
        // The raw id is bound here, and the nullif in the SQL decides whether it becomes NULL. An
        // entity with id 15 is stored under 15; an entity with id 0 gets a fresh key.
        stmt.bindLong(1, value.getLedgerEntryId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindLong(3, value.getDrCrType());
        // On Android, bindString does not accept a null Java string, so each nullable text column
        // has a separate bindNull branch. The same pattern repeats for every String and every
        // converted date in this class.
        if (value.getUniqueKeyAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyAccount());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        // orgId, enable and pushFlag are primitives, so they are bound as integers with no null
        // check.
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        // deviceCreatedDate goes through DeviceDateConverter, while modifiedDate below goes
        // through DateConverter. Every read path in this class uses the same pairing, so each
        // stored value is parsed by the converter that wrote it.
        final String _tmp = DeviceDateConverter.toTimestamp(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The string DateConverter returns is stored as it is. A null return binds SQL NULL.
        final String _tmp_1 = DateConverter.toTimestamp(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Delete adapter. Only the primary key reaches SQL, so an entity whose other fields are stale
    // still removes the current row with that id.
    this.__deletionAdapterOfLedgerEntryEntity = new EntityDeletionOrUpdateAdapter<LedgerEntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on ledgerEntryId only. If no row has that id, nothing is deleted and SQLite
        // raises no error.
        return "DELETE FROM `LedgerEntryEntity` WHERE `ledgerEntryId` = ?";
      }

      // Only the id is bound, because the WHERE clause has a single placeholder.
      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final LedgerEntryEntity value) {
        stmt.bindLong(1, value.getLedgerEntryId());
      }
    };
    // Update adapter that sets every column from the entity, including ledgerEntryId itself.
    this.__updateAdapterOfLedgerEntryEntity = new EntityDeletionOrUpdateAdapter<LedgerEntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT stops this one statement, undoes its change and throws when a constraint fails.
        // Unlike the insertion adapter, it never replaces another row.
        return "UPDATE OR ABORT `LedgerEntryEntity` SET `ledgerEntryId` = ?,`amount` = ?,`drCrType` = ?,`uniqueKeyAccount` = ?,`uniqueKeyLedgerEntry` = ?,`uniqueKeyFKLedger` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`modifiedDate` = ? WHERE `ledgerEntryId` = ?";
      }

      // Uses the same column order as the insertion bind, plus a twelfth placeholder for the WHERE
      // clause.
      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final LedgerEntryEntity value) {
        // Placeholder 1 writes the id into the SET list, and placeholder 12 repeats it in the
        // WHERE clause. Because both come from the same getter, an update never changes the row's
        // id.
        stmt.bindLong(1, value.getLedgerEntryId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindLong(3, value.getDrCrType());
        if (value.getUniqueKeyAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyAccount());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp = DeviceDateConverter.toTimestamp(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = DateConverter.toTimestamp(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The WHERE key. If the entity's id matches no row, the update changes nothing.
        stmt.bindLong(12, value.getLedgerEntryId());
      }
    };
    // Shared statement for deleteEntriesByKey. Its only placeholder is the ledger key.
    this.__preparedStmtOfDeleteEntriesByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every entry that belongs to one ledger, whatever the entry's orgId.
        final String _query = "DELETE FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    // Shared statement for deleteByOrgId.
    this.__preparedStmtOfDeleteByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is exactly 0 are changed; each gets the bound orgId and pushFlag
        // 2. A NULL orgId does not satisfy orgId = 0, so those rows are left unchanged.
        final String _query = "UPDATE LedgerEntryEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    // Shared statement for delete().
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered DELETE, so the rows of every organisation are removed.
        final String _query = "DELETE FROM LedgerEntryEntity";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list. Both converters are called directly as static methods inside each
   * method, so none is supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one entry and returns the row id that SQLite reports for it. The write
   * runs in its own transaction, or joins the caller's transaction if one is already open on this
   * thread.
   */
  @Override
  public long insertEntry(final LedgerEntryEntity entry) {
    // Fails fast when called inside a suspending transaction, which this blocking call must not
    // join.
    __db.assertNotSuspendingTransaction();
    // begin, setTransactionSuccessful and end bracket the write. setTransactionSuccessful is
    // reached only if the insert returns, so when the insert throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // With OR REPLACE, a conflict removes the old row before inserting, so the returned id
      // belongs to the row now stored.
      final long _result = __insertionAdapterOfLedgerEntryEntity.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite its name, this writes through the insertion adapter, so each entity is inserted or
   * replaced. The whole list commits together: if any row throws, no row of the list is kept. An
   * empty list opens and commits an empty transaction.
   */
  @Override
  public void updateEntries(final List<LedgerEntryEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and rebinds it for each element of the list.
      __insertionAdapterOfLedgerEntryEntity.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the entries of every ledger whose key is in the list. The SQL is rebuilt on each call
   * because the number of placeholders equals the list size.
   */
  @Override
  public void deleteEntriesByKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LedgerEntryEntity WHERE uniqueKeyFKLedger IN(");
    // A null list still gets one placeholder, which is bound to NULL below. uniqueKeyFKLedger IN
    // (NULL) is never true, so nothing is deleted. An empty list produces IN (), which SQLite
    // accepts and which matches no row.
    final int _inputSize = keys == null ? 1 : keys.size();
    // appendPlaceholders writes n comma-separated question marks; for three keys that is "?,?,?".
    // A list longer than SQLite's bound-parameter limit fails when the statement is compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, because the SQL text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are numbered from 1 in list order. A null element binds NULL, and that element
    // matches no row.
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
    // All binding happens before the transaction starts and only the execution is inside it, so a
    // failed delete is rolled back.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all entries of one ledger. A null key binds NULL, and uniqueKeyFKLedger = NULL is
   * never true, so nothing is deleted.
   */
  @Override
  public void deleteEntriesByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a new one if the cached statement is in
    // use. The outer finally must release it so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntriesByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // Two nested try blocks: the inner one ends the transaction and the outer one releases the
    // statement, so both happen even when the delete throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEntriesByKey.release(_stmt);
    }
  }

  /**
   * Reassigns entries stored with orgId 0 to the given orgId and sets their pushFlag to 2; no row
   * is removed. Given rows with orgId 0 and orgId 7, a call with 42 changes only the first row, to
   * 42. A call with 0 leaves those rows at orgId 0 but still sets their pushFlag to 2.
   */
  @Override
  public void deleteByOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrgId.acquire();
    int _argIndex = 1;
    // orgId fills the SET clause. The 0 in the WHERE clause is fixed in the SQL and cannot be
    // chosen by the caller.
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
      __preparedStmtOfDeleteByOrgId.release(_stmt);
    }
  }

  /**
   * Empties the table for every organisation inside one transaction, using the shared statement,
   * which has no placeholders.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the cache even when the transaction throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Loads every entry of one ledger, in whatever order SQLite returns them, since the query has no
   * ORDER BY. A null key matches no row and gives an empty list.
   */
  @Override
  public List<LedgerEntryEntity> getEntriesByKey(final String key) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger=?";
    // acquire takes a pooled query object sized for exactly one argument. The count passed must
    // equal the number of ? in the SQL, and release in the finally returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The same guard as the write methods. It sits after binding and before any database access.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database's own cursor without copying it, and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if one of these columns is missing, so a renamed column fails here instead of reading the
      // wrong data.
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item;
        _item = new LedgerEntryEntity();
        // Primitive columns are read without a null check. The string columns below map SQL NULL
        // to a Java null.
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        // Each stored date string is parsed back with the converter that wrote it:
        // DeviceDateConverter for deviceCreatedDate, DateConverter for modifiedDate.
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getEntriesByKey, narrowed to one organisation. key binds to placeholder 1 and
   * orgId to placeholder 2.
   */
  @Override
  public List<LedgerEntryEntity> getEntriesByKeyAndOrg(final String key, final long orgId) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item;
        _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first entry of the ledger with the given drCrType in the organisation, or null
   * when none matches. Because there is no ORDER BY, SQLite decides which of several matches comes
   * first.
   */
  @Override
  public LedgerEntryEntity findEntryByKey(final String ledgerKey, final int drCrType,
      final long orgId) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ? AND drCrType =? AND orgId=?";
    // Three placeholders, in SQL order: ledger key, drCrType, orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, drCrType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final LedgerEntryEntity _result;
      // moveToFirst decides between a mapped entity and null. Any later matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new LedgerEntryEntity();
        _result.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _result.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _result.setModifiedDate(_tmpModifiedDate);
      } else {
        // No match yields null rather than an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same WHERE clause and bindings as findEntryByKey, but every match is returned as a list, which
   * is empty when nothing matches.
   */
  @Override
  public List<LedgerEntryEntity> getEntriesByTypeAndKey(final String ledgerKey, final int drCrType,
      final long orgId) {
    final String _sql = "SELECT * FROM LedgerEntryEntity WHERE uniqueKeyFKLedger = ? AND drCrType =? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, drCrType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item;
        _item = new LedgerEntryEntity();
        _item.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _item.setModifiedDate(_tmpModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts entries posted to one account within an organisation. The filter is on
   * uniqueKeyAccount, not on the ledger key that getEntriesByKey uses.
   */
  @Override
  public long countEntriesByKey(final String key, final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM LedgerEntryEntity WHERE uniqueKeyAccount = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so this reads the count. The 0L branch only covers a
      // cursor with no row at all.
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

  /**
   * Net sales value of one product: qty times rate summed over its sale lines, minus the same over
   * its sale-return lines, counting only products whose enableInvoice is 1. For sales of 3 × 10
   * and 2 × 10 and one return of 1 × 10, the branches give 50 and -10, and the result is 40.
   */
  @Override
  public double sumAmountByKeys(final long orgId, final String s1, final String s2, final String key,
      final String s3) {
    // Each branch's SUM yields one row, which is NULL when the branch has no lines. The outer SUM
    // skips NULLs, so an empty branch does not blank out the other. Each branch's placeholders
    // run: orgId, product key, BETWEEN low, BETWEEN high, >= bound.
    final String _sql = "SELECT SUM(saleAmount) AS totalSaleAmount FROM (SELECT  SUM(SPE.qty * SPE.rate) AS saleAmount FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE SE.organizationId =? AND SPE.uniqueKeyFKProduct=? AND PE.enableInvoice =1 AND  SE.createDate BETWEEN ? AND ? AND SE.createDate >=? UNION ALL SELECT -SUM(SRPE.qty * SRPE.rate) AS saleAmount FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN ProductEntity PRE ON SRPE.uniqueKeyFKProduct = PRE.uniqueKeyProduct WHERE SRE.orgId =? AND SRPE.uniqueKeyFKProduct=? AND PRE.enableInvoice =1 AND  SRE.createDate BETWEEN ? AND ? AND SRE.createDate >=? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Java parameter order differs from placeholder order. key is the fourth argument but fills
    // placeholder 2; s1 and s2 fill the BETWEEN at 3 and 4, and s3 fills the >= bound at 5.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    _argIndex = 4;
    if (s2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s2);
    }
    _argIndex = 5;
    if (s3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s3);
    }
    // Placeholders 6 to 10 repeat the same five values, in the same order, for the sale-return
    // branch.
    _argIndex = 6;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 7;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 8;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    _argIndex = 9;
    if (s2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s2);
    }
    _argIndex = 10;
    if (s3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s3);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        // Column 0 holds the outer SUM, the only selected column.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total of the account-type-1 entries with enable = 0 in one organisation. drCrType 1
   * amounts are subtracted and every other drCrType is added. Entries of 100 with drCrType 1 and
   * 30 with drCrType 2 give -70.
   */
  @Override
  public double sumAmountByPeriod(final long orgId, final Date s, final Date e, final Date createDate) {
    // The LEFT JOINs act as inner joins here, because a missing account or ledger leaves
    // AE.accountType or LE.createDate NULL, which fails the WHERE. The CASE drops the s–e window
    // when either bound is NULL, leaving only the createDate floor.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END) AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (1) AND LEE.enable = 0  AND LEE.orgId= ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // orgId filters on the entry's own orgId, not on the ledger's or the account's.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // createDate fills placeholder 2, the floor that every entry's ledger date must reach.
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // s and e are each converted and bound twice. Placeholders 3 and 4 only test for NULL; 5 and 6
    // are the inclusive window.
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total from two sets of rows, with drCrType 2 subtracted in both. The first set is
   * account-type-5 entries. The second is account-type-8 entries in ledgerType 3 ledgers whose
   * account is listed in TaxAccountEntity with taxType 2 and both tax flags 0. A type-5 entry of
   * 200 with drCrType 1 plus a matching tax entry of 20 with drCrType 2 gives 180.
   */
  @Override
  public double sumCreditsByPeriod(final long orgId, final Date s, final Date e, final Date createDate) {
    // UNION ALL keeps duplicate amounts; a plain UNION would merge equal rows and lose postings.
    // Each branch carries its own orgId, window and floor placeholders.
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (5) AND LEE.orgId= ? AND LE.createDate>= ? AND LEE.enable = 0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT CASE  WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType = 8 AND LEE.enable = 0 AND LE.ledgerType IN(3) AND AE.uniqueKeyOfAccount IN(SELECT uniqueKeyAccountEntity FROM TaxAccountEntity TAE WHERE  TAE.taxType = 2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) AND LEE.orgId= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END AND LE.createDate>= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // Placeholders 1–6 serve the first branch: orgId, floor, two NULL tests, and the window.
    // Placeholders 7–12 serve the second branch, whose floor comes last, which is why createDate
    // is bound at both 2 and 12.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(s);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(e);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(s);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(e);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(createDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    __db.assertNotSuspendingTransaction();
    // Reads the outer SUM. It is NULL when neither branch has a row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total over account type 5 from three sources, with drCrType or crDrType 2 subtracted:
   * ledger entries, opening balances of type-5 accounts, and the same type-8 tax entries as
   * sumCreditsByPeriod. Here s is the inclusive upper bound and e is the lower bound.
   */
  @Override
  public double sumBalanceBetween(final long orgId, final Date s, final Date e) {
    // coalesce turns a missing openingBalance into 0, so that row adds nothing instead of NULL.
    // When s is NULL, only the lower bound applies. When e is NULL, createDate >= NULL is never
    // true, so every branch is empty and the sum is NULL.
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (5) AND LEE.orgId= ? AND LEE.enable = 0 AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate <= ? END AND LE.createDate>= ? UNION ALL SELECT CASE WHEN OBE.crDrType= 2 THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS amount FROM OpeningBalanceEntity OBE WHERE OBE.uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE WHERE accountType = 5) AND CASE WHEN ? IS NULL THEN 1 ELSE OBE.createDate <=? END AND OBE.createDate >= ? UNION ALL SELECT CASE  WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType = 8 AND LEE.enable = 0 AND LE.ledgerType IN(3) AND AE.uniqueKeyOfAccount IN(SELECT uniqueKeyAccountEntity FROM TaxAccountEntity TAE WHERE  TAE.taxType = 2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) AND LEE.orgId= ? AND CASE WHEN ? IS NULL THEN 1 ELSE  LE.createDate <= ? END AND LE.createDate>= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // In each branch the order is: NULL test on s, upper bound s, lower bound e. The first and
    // third branches also take orgId first, at 1 and 8.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // Placeholders 5–7 belong to the opening-balance branch, which has no orgId placeholder of its
    // own.
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(s);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    final String _tmp_5 = DateConverter.toTimestamp(e);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(s);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(s);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(e);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total over account type 9: ledger entries with enable = 0, plus opening balances of
   * type-9 accounts in the organisation, with drCrType or crDrType 2 subtracted. An opening
   * balance of 500 with crDrType 1 and an entry of 120 with drCrType 2 give 380.
   */
  @Override
  public double sumDebitBetween(final long orgId, final Date s, final Date e) {
    // In the opening-balance branch, orgId filters through the AccountsEntity subquery. In both
    // branches, s is the optional inclusive upper bound and e is the lower bound.
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (9) AND LEE.enable = 0  AND LEE.orgId= ? AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate <= ? END AND LE.createDate>= ? UNION ALL SELECT CASE WHEN OBE.crDrType= 2 THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS amount FROM OpeningBalanceEntity OBE WHERE OBE.uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE WHERE accountType = 9 AND orgId =?) AND CASE WHEN ? IS NULL THEN 1 ELSE OBE.createDate <=? END AND OBE.createDate>= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Binding order: orgId, s as NULL test, s as bound, e for the entries; then orgId, s, s, e for
    // the opening balances.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 7;
    final String _tmp_4 = DateConverter.toTimestamp(s);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(e);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total over account type 6 from enabled entries and opening balances, with drCrType or
   * crDrType 1 subtracted. It mirrors sumDebitBetween with the sign flipped and type 6 in place of
   * 9.
   */
  @Override
  public double sumTotalAmount(final long orgId, final Date s, final Date e) {
    // The first branch skips the upper bound when s converts to NULL or to an empty string; the
    // opening-balance branch only tests for NULL. e is the lower bound in both branches.
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (6) AND LEE.enable = 0  AND LEE.orgId= ? AND CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN LE.createDate <= ?  THEN 1 ELSE 0 END AND LE.createDate>= ? UNION ALL SELECT CASE WHEN OBE.crDrType= 1 THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS amount FROM OpeningBalanceEntity OBE WHERE OBE.uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE WHERE accountType = 6 AND orgId =?) AND CASE WHEN ? IS NULL THEN 1 ELSE OBE.createDate <=? END AND OBE.createDate>= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Placeholders 2, 3 and 4 all take s, as the NULL test, the empty-string test and the upper
    // bound. e follows at 5.
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(e);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    // orgId at 6 filters the opening balances through their account's orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 7;
    final String _tmp_4 = DateConverter.toTimestamp(s);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(s);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(e);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total over account type 1 from enabled entries and opening balances of type-1 accounts,
   * with drCrType or crDrType 1 subtracted. e is the lower bound and s is the optional upper
   * bound.
   */
  @Override
  public double sumBalanceUntil(final long orgId, final Date s, final Date e) {
    // The entry branch puts its floor before the CASE, so e is bound first, at 2. The
    // opening-balance branch puts its floor last, so e also closes the list at 7.
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 1 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (1) AND LEE.enable = 0  AND LEE.orgId= ? AND LE.createDate >= ? AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate <= ? END UNION ALL SELECT CASE WHEN OBE.crDrType= 1 THEN -coalesce(OBE.openingBalance,0) ELSE coalesce(OBE.openingBalance,0) END AS amount FROM OpeningBalanceEntity OBE WHERE OBE.uniqueKeyAccountEntity IN (SELECT AE.uniqueKeyOfAccount FROM AccountsEntity AS AE WHERE accountType = 1) AND CASE WHEN ? IS NULL THEN 1 ELSE OBE.createDate <=? END AND OBE.createDate >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(e);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(s);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    final String _tmp_5 = DateConverter.toTimestamp(e);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Signed total of the enabled entries of one account type, where the caller chooses which
   * drCrType is subtracted. With drCrType 2, entries of 50 (drCrType 1) and 20 (drCrType 2) give
   * 30. The organisation filter uses the ledger's orgId, not the entry's.
   */
  @Override
  public double sumAmountByFilter(final long orgId, final int accountType, final Date s,
      final Date createDate, final int drCrType) {
    // The drCrType placeholder comes first because it sits in the SELECT list. The order of the
    // SQL text, not the Java parameter order, fixes the numbering.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType= ? THEN -LEE.amount ELSE LEE.amount END) AS amount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.enable = 0 AND AE.accountType = ? AND LE.orgId = ? AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate <= ? END AND LE.createDate >= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // drCrType, accountType and orgId are bound first, in the order they appear in the SQL.
    _statement.bindLong(_argIndex, drCrType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    // s fills both the NULL test and the inclusive upper bound. createDate is the lower bound, at
    // 6.
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 6;
    final String _tmp_2 = DateConverter.toTimestamp(createDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like sumAmountByFilter, but filtered on the entry's orgId and windowed by BETWEEN s AND e,
   * which is inclusive at both ends. The window is dropped if either s or e is NULL; the
   * createDate floor always applies.
   */
  @Override
  public double sumAmountByTypeAndPeriod(final int drCrType, final Date s, final Date e,
      final Date createDate, final int accountType, final long orgId) {
    // Placeholder order: drCrType, orgId, accountType, floor, s and e as NULL tests, then s and e
    // as the BETWEEN bounds.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType= ? THEN -LEE.amount ELSE LEE.amount END) AS amount FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId=? AND LEE.enable = 0 AND AE.accountType = ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, drCrType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 4;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 6;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 7;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 8;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums raw amounts, with no sign flip, over entries whose account key is in the list. The list
   * expands to one placeholder per key, so every position after it moves with the list size.
   */
  @Override
  public double sumAmountByTypeAndKeys(final int drCrType, final List<String> keys,
      final int accountType, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(LEE.amount) FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON  LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger  WHERE LEE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.uniqueKeyAccount IN (");
    // A null list keeps one placeholder, bound to NULL, which matches no account.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  AND LEE.drCrType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument count is one placeholder before the list, the list itself, and two after it. For
    // three keys that is 1 + 3 + 1 + 1 = 6: position 1, positions 2–4, then 5 and 6.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, drCrType);
    _argIndex = 2;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index is recomputed from _inputSize rather than taken from the loop counter, so a null
    // list (one NULL at 2) still puts the next two values at 3 and 4.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 2 + _inputSize + 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // SUM over no rows still returns one row, holding NULL. The 0 fallback only covers a cursor
      // with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads entries with the given enable value that are posted to any account in the list, within
   * one organisation.
   */
  @Override
  public List<LedgerEntryEntity> getEntriesByTypeAndKeys(final int enable, final List<String> keys,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LedgerEntryEntity WHERE enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyAccount IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Arguments are 1 + list + 1. For two keys: enable at 1, keys at 2 and 3, orgId at 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Recomputed from _inputSize, so with a null list the single NULL sits at 2 and orgId lands at
    // 3.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final List<LedgerEntryEntity> _result = new ArrayList<LedgerEntryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntity _item_1;
        _item_1 = new LedgerEntryEntity();
        _item_1.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _item_1.setModifiedDate(_tmpModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that re-runs the query whenever LedgerEntryEntity changes while the
   * LiveData is observed. WHERE fixes uniqueKeyAccount and GROUP BY merges equal values, so the
   * list holds at most one element, the account key itself; an empty list means the account has no
   * entries in that organisation. A null accountKey always gives an empty list.
   */
  @Override
  public LiveData<List<String>> observeEntryKeys(final String accountKey, final long orgId) {
    final String _sql = "SELECT uniqueKeyAccount FROM LedgerEntryEntity WHERE uniqueKeyAccount =? AND orgId=? GROUP BY uniqueKeyAccount";
    // The arguments are bound once, here. Every re-run reuses the same bound query, so later
    // changes to the caller's variables have no effect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // The table array names what to watch, and false means the query is not wrapped in a
    // transaction. The Callable runs off the calling thread each time the data is recomputed, not
    // when this method returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LedgerEntryEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // Each run opens a new cursor and closes it in finally; the statement is kept for later
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // WHERE requires equality with a non-null key, so no returned row reaches this NULL
            // branch.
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
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because it has
      // to outlive every re-run of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One row per account of type 9 in the organisation, holding the net amount with drCrType 1
   * added and 2 subtracted. Only positive totals are kept, ordered by account name ignoring case.
   * An account with entries of 300 (drCrType 1) and 100 (drCrType 2) shows 200; one with 100 and
   * 300 is dropped.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossTotals(final long orgId, final Date s,
      final Date e, final Date createDate) {
    // orderNo, invExpNo, invPurcExpUniqueId, quantity and unit are constants, so the rows fit the
    // shared ProfitAndLossEntityNew shape. drCrType, uniqueKeyLedgerEntry and the dates are not
    // aggregated, so SQLite takes them from one row of each account's group.
    final String _sql = "SELECT 1 AS orderNo, SUM(CASE WHEN LEE.drCrType= 1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount, \n LEE.drCrType AS drCrType, LEE.uniqueKeyLedgerEntry AS uniqueKeyLedgerEntry,LE.createDate AS createDate,LE.deviceCreateDate AS deviceCreateDate, AE.accountType AS accountType ,'' AS invExpNo, '' AS invPurcExpUniqueId , AE.nameOfAccount AS name, 0 AS quantity,'' AS unit FROM LedgerEntryEntity AS LEE \n LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger  \n LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount \n WHERE CASE  WHEN ? IS NULL OR ? IS NULL THEN 1  ELSE LE.createDate BETWEEN ? AND ? END  AND AE.orgId= ? AND LE.createDate >= ? AND AE.accountType = 9 GROUP BY AE.uniqueKeyOfAccount HAVING amount > 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The date test opens the WHERE clause, so s and e fill placeholders 1–4. orgId comes at 5 and
    // the createDate floor at 6.
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.toTimestamp(e);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.toTimestamp(e);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(createDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are fixed numbers that follow the order of the SELECT list, not name
      // lookups. Reordering or inserting a selected column means renumbering these.
      final int _cursorIndexOfOrderNo = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 3;
      final int _cursorIndexOfCreateDate = 4;
      final int _cursorIndexOfDeviceCreateDate = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfInvExpNo = 7;
      final int _cursorIndexOfInvPurcExpUniqueId = 8;
      final int _cursorIndexOfName = 9;
      final int _cursorIndexOfQuantity = 10;
      final int _cursorIndexOfUnit = 11;
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        // Each field is read from its fixed position. Text columns become null on SQL NULL,
        // numeric ones are read directly.
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final Date _tmpCreateDate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_5);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_6);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every entry of each ledger that has at least one entry on any listed account, with the
   * account name, ledger type and ledger date joined in. An entry is kept when its enable matches,
   * its ledger belongs to orgId, and the ledger's type differs from ledgerType. Asking for one
   * account therefore also returns the other entries of the same ledgers.
   */
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getEntryAccountModels(final int enable,
      final List<String> keys, final int ledgerType, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount,LE.ledgerType,LE.createDate,AE.accountType, 0 as percentage FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount  LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE  LEE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LE.orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LE.ledgerType NOT IN(");
    _stringBuilder.append("?");
    // The subquery finds ledger keys from the account list. The outer query then returns all
    // entries of those ledgers, not only those of the listed accounts.
    _stringBuilder.append(") AND uniqueKeyFKLedger IN (select LEE.uniqueKeyFKLedger from LedgerEntryEntity AS LEE where LEE.uniqueKeyAccount IN(");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // Three scalar placeholders come before the list, so keys start at 4. For two keys, argCount
    // is 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    // ledgerType fills the single value of NOT IN(?), so exactly one ledger type is excluded.
    _statement.bindLong(_argIndex, ledgerType);
    _argIndex = 4;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow the SELECT order. Column 14, percentage, is always 0; it is
      // selected but never read.
      final int _cursorIndexOfUniqueKeyAccount = 0;
      final int _cursorIndexOfUniqueKeyFKLedger = 1;
      final int _cursorIndexOfEnable = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfDrCrType = 5;
      final int _cursorIndexOfDeviceCreatedDate = 6;
      final int _cursorIndexOfModifiedDate = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 9;
      final int _cursorIndexOfNameOfAccount = 10;
      final int _cursorIndexOfLedgerType = 11;
      final int _cursorIndexOfCreateDate = 12;
      final int _cursorIndexOfAccountType = 13;
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item_1;
        _item_1 = new LedgerEntryLedgerEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_1);
        _item_1.setModifiedDate(_tmpModifiedDate);
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        _item_1.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        final Date _tmpCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_2);
        _item_1.setCreateDate(_tmpCreateDate);
        _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every entry of each ledger that touches the account key, ordered by ledger date newest
   * first, then by device date newest first. s and e are strings compared directly with
   * LE.createDate, so they must be in the stored format; if either is NULL or empty, the window is
   * dropped. A NULL createDate drops the floor.
   */
  @Override
  public List<LedgerEntryLedgerEntityAccountModel> getEntryAccountModelsByAccount(final String key,
      final String s, final String e, final Date createDate, final long orgId) {
    final String _sql = "SELECT LEE.uniqueKeyAccount, LEE.uniqueKeyFKLedger,LEE.enable, LEE.orgId, LEE.amount, LEE.drCrType, LEE.deviceCreatedDate,  LEE.modifiedDate, LEE.pushFlag, LEE.uniqueKeyLedgerEntry, AE.nameOfAccount, LE.createDate, LE.ledgerType, AE.accountType, 0 as percentage FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger  LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND LE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END AND uniqueKeyFKLedger IN (SELECT LEE.uniqueKeyFKLedger FROM LedgerEntryEntity AS LEE WHERE LEE.uniqueKeyAccount = ?) ORDER BY LE.createDate DESC, LE.deviceCreateDate DESC";
    // Twelve placeholders: orgId; then s and e four times each, in the order of the CASE;
    // createDate twice, for its NULL test and the floor; and the account key last, in the
    // subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 3;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 4;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 5;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 6;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 7;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 8;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 9;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 10;
    // createDate goes through DateConverter, while s and e are bound exactly as the caller passed
    // them.
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(createDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 12;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This SELECT lists createDate before ledgerType, so their positions (11 and 12) are swapped
      // compared with getEntryAccountModels.
      final int _cursorIndexOfUniqueKeyAccount = 0;
      final int _cursorIndexOfUniqueKeyFKLedger = 1;
      final int _cursorIndexOfEnable = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfDrCrType = 5;
      final int _cursorIndexOfDeviceCreatedDate = 6;
      final int _cursorIndexOfModifiedDate = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 9;
      final int _cursorIndexOfNameOfAccount = 10;
      final int _cursorIndexOfCreateDate = 11;
      final int _cursorIndexOfLedgerType = 12;
      final int _cursorIndexOfAccountType = 13;
      final List<LedgerEntryLedgerEntityAccountModel> _result = new ArrayList<LedgerEntryLedgerEntityAccountModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryLedgerEntityAccountModel _item;
        _item = new LedgerEntryLedgerEntityAccountModel();
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_3);
        _item.setModifiedDate(_tmpModifiedDate);
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final Date _tmpCreateDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_4);
        _item.setCreateDate(_tmpCreateDate);
        _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One row per distinct ledger date. totalDr sums the amounts with drCrType 1 and totalCr those
   * with drCrType 2, over entries on the listed accounts whose ledger is in the organisation and
   * not of type ledgerType. On a date with entries (1, 100), (2, 40) and (1, 10), totalDr is 110
   * and totalCr is 40.
   */
  @Override
  public List<LedgerEntryEntityDrCrModel> getDrCrModels(final String s, final String e,
      final List<String> keys, final int ledgerType, final Date createDate, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SELECT * after the sums pulls in every entry column and every ledger column. Only
    // LE.createDate is grouped, so SQLite fills the other columns from one row of each date's
    // group.
    _stringBuilder.append("SELECT  sum(CASE WHEN drCrType =1   THEN amount ELSE 0 END) as totalDr, sum(CASE WHEN drCrType =2   THEN amount ELSE 0 END) as totalCr,LE.createDate,* FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger WHERE LE.orgId=");
    _stringBuilder.append("?");
    // The date window follows the same rule as getEntryAccountModelsByAccount: it is skipped when
    // s or e is NULL or empty, and is otherwise an inclusive BETWEEN on the string values.
    _stringBuilder.append(" AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND LE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN 1 ELSE 0 END AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE LE.createDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND uniqueKeyAccount IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND LE.ledgerType NOT IN (");
    _stringBuilder.append("?");
    // GROUP BY LE.createDate gives one row per distinct ledger date string. The LE.orgId test has
    // already excluded entries whose ledger is missing.
    _stringBuilder.append(") group by LE.createDate");
    final String _sql = _stringBuilder.toString();
    // Eleven scalar placeholders come before the list and one follows it. With three keys: orgId
    // at 1, dates at 2–11, keys at 12–14, ledgerType at 15, and argCount 15.
    final int _argCount = 11 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 3;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 4;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 5;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 6;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 7;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 8;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 9;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(createDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The list starts right after the eleventh scalar placeholder.
    _argIndex = 1 + 11;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Recomputed from _inputSize, so a null list (one NULL at 12) still puts ledgerType at 13.
    _argIndex = 1 + 11 + _inputSize;
    _statement.bindLong(_argIndex, ledgerType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name here, because SELECT * makes their positions depend on both
      // tables' schemas.
      final int _cursorIndexOfTotalDr = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDr");
      final int _cursorIndexOfTotalCr = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCr");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionNo");
      final List<LedgerEntryEntityDrCrModel> _result = new ArrayList<LedgerEntryEntityDrCrModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LedgerEntryEntityDrCrModel _item_1;
        _item_1 = new LedgerEntryEntityDrCrModel();
        // The two sums are read as doubles; each group holds at least one row.
        _item_1.setTotalDr(_cursor.getDouble(_cursorIndexOfTotalDr));
        _item_1.setTotalCr(_cursor.getDouble(_cursorIndexOfTotalCr));
        final Date _tmpCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_2);
        _item_1.setCreateDate(_tmpCreateDate);
        // In this model, ledgerEntryId is read as text, not as the long used in LedgerEntryEntity.
        final String _tmpLedgerEntryId;
        if (_cursor.isNull(_cursorIndexOfLedgerEntryId)) {
          _tmpLedgerEntryId = null;
        } else {
          _tmpLedgerEntryId = _cursor.getString(_cursorIndexOfLedgerEntryId);
        }
        _item_1.setLedgerEntryId(_tmpLedgerEntryId);
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final Date _tmpDeviceCreatedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.fromTimestamp(_tmp_3);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.fromTimestamp(_tmp_4);
        _item_1.setModifiedDate(_tmpModifiedDate);
        // From here on, the fields come from LedgerEntity through SELECT *, taken from the same
        // representative row as the entry fields.
        _item_1.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final String _tmpUniqueKeyLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
          _tmpUniqueKeyLedger = null;
        } else {
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        }
        _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        final Date _tmpDeviceCreateDate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_5);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.fromTimestamp(_tmp_6);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _item_1.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
        final String _tmpTransactionNo;
        if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
          _tmpTransactionNo = null;
        } else {
          _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        }
        _item_1.setTransactionNo(_tmpTransactionNo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals one account's entries per bucket chosen by groupType: 1 per ledger date, 2 per week, 3
   * per month. drCrType 1 adds and 2 subtracts, so two entries in one week of 100 (drCrType 1) and
   * 30 (drCrType 2) give one weekly row of 70. Any other groupType makes the grouping expression
   * NULL for every row, so all entries fall into one row.
   */
  @Override
  public List<TaxWiseLedgerData> getTaxWiseLedger(final String s, final String e,
      final int groupType, final String key, final Date createDate, final long orgId) {
    // weekStart moves each date forward to the next Sunday ('weekday 0' leaves a Sunday
    // unchanged), then back six days to that week's Monday; weekEnd is the Sunday itself. Months
    // are grouped by a month-year label but sorted by a year-month label, so the order is
    // chronological across years.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType=1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS totalAmount,LE.createDate,date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd  FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE LEE.orgId=? AND CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END AND uniqueKeyAccount = ? GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%m-%Y\", createDate) END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    // s and e are bound as strings at 2–9, in the order of the CASE. createDate goes at 10 and 11,
    // the account key at 12, and groupType six times at 13–18: three for GROUP BY and three for
    // ORDER BY.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 3;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 4;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 5;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 6;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 7;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 8;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 9;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(createDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 12;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // All six groupType copies must hold the same value so that GROUP BY and ORDER BY pick the
    // same bucket expression.
    _argIndex = 13;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 16;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 17;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 18;
    _statement.bindLong(_argIndex, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions: totalAmount, createDate, weekStart, weekEnd. The week columns come from
      // SQLite's date() and are parsed with the same converter as createDate.
      final int _cursorIndexOfTotalAmount = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfWeekStart = 2;
      final int _cursorIndexOfWeekEnd = 3;
      final List<TaxWiseLedgerData> _result = new ArrayList<TaxWiseLedgerData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxWiseLedgerData _item;
        _item = new TaxWiseLedgerData();
        _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        final Date _tmpCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_2);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpWeekStart;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _tmpWeekStart = DateConverter.fromTimestamp(_tmp_3);
        _item.setWeekStart(_tmpWeekStart);
        final Date _tmpWeekEnd;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _tmpWeekEnd = DateConverter.fromTimestamp(_tmp_4);
        _item.setWeekEnd(_tmpWeekEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same buckets and filters as getTaxWiseLedger with the sign reversed: drCrType 2 adds and 1
   * subtracts. The weekly example there (100 with drCrType 1, 30 with drCrType 2) gives -70 here.
   */
  @Override
  public List<TaxWiseLedgerData> getTaxWiseLedgerSummary(final String s, final String e,
      final int groupType, final String key, final Date createDate, final long orgId) {
    // Apart from the sign CASE, this SQL and its 18 placeholders are identical to those of
    // getTaxWiseLedger.
    final String _sql = "SELECT SUM(CASE WHEN LEE.drCrType=2 THEN (LEE.amount) WHEN LEE.drCrType= 1 THEN (-LEE.amount) ELSE (LEE.amount) END) AS totalAmount,LE.createDate,date(LE.createDate,'weekday 0', '-6 day') AS weekStart, date(LE.createDate,'weekday 0', '0 day') AS weekEnd  FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE LEE.orgId=? AND CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END AND uniqueKeyAccount = ? GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%m-%Y\", createDate) END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 3;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 4;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 5;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 6;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 7;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 8;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 9;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 10;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = DateConverter.toTimestamp(createDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 12;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 13;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 14;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 16;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 17;
    _statement.bindLong(_argIndex, groupType);
    _argIndex = 18;
    _statement.bindLong(_argIndex, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalAmount = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfWeekStart = 2;
      final int _cursorIndexOfWeekEnd = 3;
      final List<TaxWiseLedgerData> _result = new ArrayList<TaxWiseLedgerData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxWiseLedgerData _item;
        _item = new TaxWiseLedgerData();
        _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        final Date _tmpCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_2);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpWeekStart;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWeekStart)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfWeekStart);
        }
        _tmpWeekStart = DateConverter.fromTimestamp(_tmp_3);
        _item.setWeekStart(_tmpWeekStart);
        final Date _tmpWeekEnd;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfWeekEnd)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfWeekEnd);
        }
        _tmpWeekEnd = DateConverter.fromTimestamp(_tmp_4);
        _item.setWeekEnd(_tmpWeekEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one stock-and-sales summary row for a product by summing seven UNION ALL branches. They
   * cover opening stock, earlier and current purchase totals from the inventory tables, sales,
   * reconciliations of type 88, sale returns, and inventoryType 99 stock reductions.
   * productAverageRate divides purchase value plus opening value by opening quantity plus
   * purchased quantity.
   */
  @Override
  public ProductAverageModel getProductAverage(final long orgId, final String s, final String e,
      final String key, final int enableInvoice, final String uniqueKeyClient) {
    // Purchases enter twice: the opening branch subtracts an earlier running total and the current
    // branch adds a later one, so their sum is the purchases in between. With an earlier total of
    // 20 units worth 200, a later total of 25 worth 260, and an opening stock of 10 at rate 10,
    // the rate is (60 + 100) / (10 + 5) ≈ 10.67.
    final String _sql = "SELECT SUM(openingStockValue) AS openingStockAmount, SUM(openingStock) AS  openingStockQty, SUM(purchaseQty) AS totalPurchaseQty , SUM(purchaseAmt) AS totalPurchaseAmount , (SUM(purchaseAmt)+SUM(openingStockValue))/(SUM(openingStock)+SUM(purchaseQty)) AS productAverageRate, SUM(currentStock) AS closingStockQty, productName,productUnit, SUM(saleQty) AS totalSaleQty, SUM(saleAmount) AS totalSaleAmount FROM (SELECT  closingStock AS openingStock,closingStock*closingStockAvgRate AS openingStockValue, IE.productName AS productName,productUnit,-totalPurchaseQty AS purchaseQty , -totalPurchaseAmount AS purchaseAmt, 0 AS closingAvgRate,0 AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND ? =1 AND IE.type =0 AND IE.uniqueKeyProduct = ? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MIN(rowId) UNION ALL SELECT closingStock AS openingStock,closingStock*closingStockAvgRate AS openingStockValue, IE.productName AS productName,productUnit,-totalPurchaseQty AS purchaseQty, -totalPurchaseAmount AS purchaseAmt, 0 AS closingAvgRate,0 AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND ?=0 AND IE.uniqueKeyProduct = ? AND IE.createdDate <? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MAX(rowId)UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, IE.productName AS productName,productUnit,totalPurchaseQty AS purchaseQty, totalPurchaseAmount AS purchaseAmt, closingStockAvgRate AS closingAvgRate, closingStock AS currentStock,IE.uniqueKeyProduct, 0 AS saleQty, 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN InventoryEntity IE ON IDE.uniqueKeyLineItemId = IE.uniqueKeyLineItemProduct WHERE IE.orgId =? AND IE.uniqueKeyProduct = ? AND  IE.createdDate <=? AND IE.isPostCreatedDate =1 GROUP BY IE.uniqueKeyProduct HAVING MAX(rowId) UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, SPE.productName AS productName,SPE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,SPE.uniqueKeyFKProduct ,SUM(SPE.qty) AS saleQty , SUM(SPE.qty * SPE.rate) AS saleAmount FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct WHERE SE.organizationId =? AND SPE.uniqueKeyFKProduct=? AND PE.enableInvoice =1 AND  SE.createDate BETWEEN ? AND ? AND SE.createDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, PE.productName AS productName,PE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,RE.uniqueKeyProductEntity As uniqueKeyFKProduct ,SUM(Re.physicalStock) AS saleQty , 0 AS saleAmount FROM ReconciliationEntity RE LEFT JOIN ProductEntity PE ON RE.uniqueKeyProductEntity = PE.uniqueKeyProduct WHERE RE.orgId =? AND RE.type = 88 AND RE.uniqueKeyProductEntity=? AND PE.enableInvoice =1 AND  RE.createdDate BETWEEN ? AND ? AND RE.createdDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, SRPE.productName AS productName,SRPE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,SRPE.uniqueKeyFKProduct ,-SUM(SRPE.qty) AS saleQty , -SUM(SRPE.qty * SRPE.rate) AS saleAmount FROM SaleReturnProductEntity SRPE LEFT JOIN SalesReturnEntity SRE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN ProductEntity PRE ON SRPE.uniqueKeyFKProduct = PRE.uniqueKeyProduct WHERE SRE.orgId =? AND SRPE.uniqueKeyFKProduct=? AND PRE.enableInvoice =1 AND  SRE.createDate BETWEEN ? AND ? AND SRE.createDate >=? UNION ALL SELECT 0 AS openingStock,0 AS openingStockValue, PE.productName AS productName,PE.unit AS productUnit,0 AS purchaseQty, 0 AS purchaseAmt, 0 AS closingAvgRate, 0 AS currentStock,IDE.uniqueKeyProduct AS  uniqueKeyProduct ,SUM(IDE.openingStock-IDE.closingStock) AS saleQty , 0 AS saleAmount FROM InventoryDetailsEntity IDE LEFT JOIN ProductEntity PE ON IDE.uniqueKeyProduct = PE.uniqueKeyProduct WHERE PE.orgId =? AND IDE.uniqueKeyProduct=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 ELSE IDE.createdDate BETWEEN ? AND ? END AND IDE.openingStock> IDE.closingStock AND IDE.inventoryType = 99 AND IDE.createdDate >=? ) WHERE productName IS NOT NULL OR productName !='' ORDER BY productName COLLATE NOCASE";
    // enableInvoice selects the opening branch: 1 enables the first branch, which has no date
    // limit, and 0 enables the second, which takes rows dated before s; any other value disables
    // both. An aggregate without GROUP BY yields one row even when nothing matches, with NULL
    // sums. A zero denominator makes the rate NULL in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 34);
    int _argIndex = 1;
    // Binding order per branch: orgId, enableInvoice, key (1–3); orgId, enableInvoice, key, s
    // (4–7); orgId, key, e (8–10); then orgId, key, s, e, uniqueKeyClient for each of sales,
    // reconciliations and returns (11–25); finally orgId, key, s twice, e twice, s, e,
    // uniqueKeyClient (26–34).
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enableInvoice);
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, enableInvoice);
    _argIndex = 6;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // s is the exclusive upper limit for the earlier running total; e, at 10, is the inclusive
    // limit for the current one.
    _argIndex = 7;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 8;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 10;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 12;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 13;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 14;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    // uniqueKeyClient fills each trailing >= placeholder on the sales, reconciliation, sale-return
    // and inventory-detail dates, at 15, 20, 25 and 34.
    _argIndex = 15;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 16;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 17;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 18;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 19;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 20;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 21;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 22;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 23;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 24;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 25;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 26;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 27;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 28;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    // In the last branch, s and e are each bound twice for the NULL and empty tests, then once
    // more as the BETWEEN bounds.
    _argIndex = 29;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 30;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 31;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 32;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 33;
    if (e == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, e);
    }
    _argIndex = 34;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions follow the outer SELECT: stock and purchase sums at 0–3, the rate at 4, closing
      // quantity at 5, name and unit at 6–7, and sale sums at 8–9.
      final int _cursorIndexOfOpeningstockamount = 0;
      final int _cursorIndexOfOpeningstockqty = 1;
      final int _cursorIndexOfTotalpurchaseqty = 2;
      final int _cursorIndexOfTotalpurchaseamount = 3;
      final int _cursorIndexOfProductaveragerate = 4;
      final int _cursorIndexOfClosingstockqty = 5;
      final int _cursorIndexOfProductname = 6;
      final int _cursorIndexOfProductunit = 7;
      final int _cursorIndexOfTotalsaleqty = 8;
      final int _cursorIndexOfTotalsaleamount = 9;
      final ProductAverageModel _result;
      // The aggregate row is present whenever the query runs, so the null branch only covers a
      // cursor with no row. The outer WHERE drops rows whose productName is NULL before summing,
      // and name and unit come from one of the kept rows.
      if (_cursor.moveToFirst()) {
        _result = new ProductAverageModel();
        _result.setOpeningStockAmount(_cursor.getDouble(_cursorIndexOfOpeningstockamount));
        _result.setOpeningStockQty(_cursor.getDouble(_cursorIndexOfOpeningstockqty));
        _result.setTotalPurchaseQty(_cursor.getDouble(_cursorIndexOfTotalpurchaseqty));
        _result.setTotalPurchaseAmount(_cursor.getDouble(_cursorIndexOfTotalpurchaseamount));
        _result.setProductAverageRate(_cursor.getDouble(_cursorIndexOfProductaveragerate));
        _result.setClosingStockQty(_cursor.getDouble(_cursorIndexOfClosingstockqty));
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductname)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductname);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductUnit;
        if (_cursor.isNull(_cursorIndexOfProductunit)) {
          _tmpProductUnit = null;
        } else {
          _tmpProductUnit = _cursor.getString(_cursorIndexOfProductunit);
        }
        _result.setProductUnit(_tmpProductUnit);
        _result.setTotalSaleQty(_cursor.getDouble(_cursorIndexOfTotalsaleqty));
        _result.setTotalSaleAmount(_cursor.getDouble(_cursorIndexOfTotalsaleamount));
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
   * Loads the entries of the listed ledgers with account name and opening balance, ordered by
   * ledger key and then by amount, largest first. Each opening-balance row matching an account
   * produces its own output row, so an account with two such rows appears twice.
   */
  @Override
  public List<DrCrEntity> getDrCrByKeys(final int enable, final List<String> keys,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT LEE.drCrType, LEE.amount, LEE.uniqueKeyFKLedger, LEE.orgId, AE.nameOfAccount, OBE.openingBalance FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE LEE.uniqueKeyFKLedger IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND LEE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND LEE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY LEE.uniqueKeyFKLedger, LEE.amount DESC");
    final String _sql = _stringBuilder.toString();
    // Here the list comes first and the scalars follow it. For two keys: keys at 1–2, orgId at 3,
    // enable at 4.
    final int _argCount = _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Recomputed from _inputSize, so with a null list the single NULL sits at 1 and orgId at 2.
    _argIndex = _inputSize + 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrCrType = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfUniqueKeyFKLedger = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfNameOfAccount = 4;
      final int _cursorIndexOfOpeningBalance = 5;
      final List<DrCrEntity> _result = new ArrayList<DrCrEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrCrEntity _item_1;
        _item_1 = new DrCrEntity();
        // Fixed positions follow the six selected columns, drCrType first.
        _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        // openingBalance comes through the LEFT JOIN and is NULL in SQL for accounts that have no
        // opening-balance row.
        _item_1.setOpeningBalance(_cursor.getLong(_cursorIndexOfOpeningBalance));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the entries of one ledger (key s) in one organisation, with the ledger's narration and
   * date and each account's name and opening balance. As in getDrCrByKeys, several opening-balance
   * rows for one account repeat that entry.
   */
  @Override
  public List<DrCrEntity> getDrCrByType(final int drCrType, final String s, final long orgId) {
    // No ORDER BY, so entries come back in SQLite's order. s fills placeholder 1 and orgId
    // placeholder 2.
    final String _sql = "SELECT LE.narration, LE.createDate, LEE.drCrType, LEE.amount, LEE.uniqueKeyAccount , LEE.uniqueKeyLedgerEntry,  LEE.uniqueKeyFKLedger , LEE.orgId, AE.nameOfAccount, OBE.openingBalance  FROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger  LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN  OpeningBalanceEntity AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity  where LEE.uniqueKeyFKLedger = ? AND LEE.orgId=? AND LEE.enable = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, drCrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow the SELECT order, narration first.
      final int _cursorIndexOfNarration = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfAmount = 3;
      final int _cursorIndexOfUniqueKeyAccount = 4;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 5;
      final int _cursorIndexOfUniqueKeyFKLedger = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfNameOfAccount = 8;
      final int _cursorIndexOfOpeningBalance = 9;
      final List<DrCrEntity> _result = new ArrayList<DrCrEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrCrEntity _item;
        _item = new DrCrEntity();
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmpUniqueKeyAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
          _tmpUniqueKeyAccount = null;
        } else {
          _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
        }
        _item.setUniqueKeyAccount(_tmpUniqueKeyAccount);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        _item.setOpeningBalance(_cursor.getLong(_cursorIndexOfOpeningBalance));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-account totals for two groups of rows, each with drCrType 2 subtracted: orderNo 1 for
   * account type 5, and orderNo 2 for the type-8 tax accounts also used by sumCreditsByPeriod. The
   * final ORDER BY is on name only, so rows of both groups are interleaved alphabetically.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossReport(final long orgId, final Date s,
      final Date e, final Date createDate) {
    // Here uniqueKeyLedgerEntry carries LE.uniqueKeyLedger, the ledger key rather than the entry
    // key that other methods put in that field.
    final String _sql = "SELECT 1 AS orderNo, SUM(CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END) AS amount, LEE.drCrType AS drCrType, AE.accountType AS accountType , '' AS invExpNo, AE.nameOfAccount AS name, LE.createDate AS createDate, LE.deviceCreateDate AS deviceCreateDate, LE.uniqueKeyLedger AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId, 0 AS quantity, '' AS unit FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (5) AND LEE.orgId= ? AND LE.createDate>= ? AND LEE.enable = 0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END GROUP BY AE.uniqueKeyOfAccount UNION ALL SELECT 2 AS orderNo, SUM(CASE  WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END) AS amount , LEE.drCrType AS drCrType, AE.accountType AS accountType , '' AS invExpNo, AE.nameOfAccount AS name, LE.createDate AS createDate, LE.deviceCreateDate AS deviceCreateDate, LE.uniqueKeyLedger AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId, 0 AS quantity, '' AS unit FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType = 8 AND LEE.enable = 0 AND LE.ledgerType IN(3) AND AE.uniqueKeyOfAccount IN(SELECT uniqueKeyAccountEntity FROM TaxAccountEntity TAE WHERE  TAE.taxType = 2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) AND LEE.orgId= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END AND LE.createDate>= ? GROUP BY AE.uniqueKeyOfAccount ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // Placeholders: orgId, createDate floor, s, e, s, e for the first group (1–6); orgId, s, e, s,
    // e, createDate floor for the second (7–12).
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(s);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(e);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(s);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(e);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(createDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions match this SELECT's order, which differs from that of getProfitAndLossTotals;
      // each method keeps its own numbering.
      final int _cursorIndexOfOrderNo = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfAccountType = 3;
      final int _cursorIndexOfInvExpNo = 4;
      final int _cursorIndexOfName = 5;
      final int _cursorIndexOfCreateDate = 6;
      final int _cursorIndexOfDeviceCreateDate = 7;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 8;
      final int _cursorIndexOfInvPurcExpUniqueId = 9;
      final int _cursorIndexOfQuantity = 10;
      final int _cursorIndexOfUnit = 11;
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpCreateDate;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_10);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_11);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Two groups of rows. orderNo 1 gives each sold product's quantity and value, with each line
   * rounded to 2 places before summing. orderNo 2 is one '-Not Mentioned-' row that adds
   * ledgerType 10 entries on type-1 accounts (drCrType 1 subtracted, 2 added) and type-1 entries
   * of sales with invoiceGenerated = 0. Two lines of 3 × 2.333 each round to 7.00, giving 14.00
   * rather than 13.998.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossItems(final long orgId, final Date s,
      final Date e, final Date createDate) {
    // The orderNo 2 row aggregates a subquery with no GROUP BY, so it appears once, with a NULL
    // amount, even when its sources are empty. Rows sort by orderNo, then by name ignoring case.
    final String _sql = "SELECT 1 AS orderNo, PE.productName AS name, SUM(SPE.qty) AS quantity, PE.unit AS unit, SUM(round(SPE.qty * SPE.baseRate, 2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo,NULL AS createDate, NULL AS deviceCreateDate, PE.uniqueKeyProduct AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SE.organizationId = ?  AND SE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END GROUP BY SPE.uniqueKeyFKProduct UNION ALL SELECT 2 AS orderNo,'-Not Mentioned-' AS name, -1 AS quantity,'' AS unit, SUM(amount) AS amount, -1 AS drCrType, 1 AS accountType, '' AS invExpNo,\nNULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId   FROM(SELECT SUM(CASE  WHEN LEE.drCrType= 1 THEN (-LEE.amount) WHEN LEE.drCrType= 2 THEN (LEE.amount) ELSE (LEE.amount) END) AS amount, LEE.drCrType,AE.accountType,LE.createDate,LE.deviceCreateDate, LEE.uniqueKeyLedgerEntry\nFROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >=? AND AE.accountType = 1 AND LE.ledgerType = 10 AND CASE  \nWHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END UNION ALL SELECT SUM(LEE.amount) AS amount, -1 AS drCrType,1 AS accountType,NULL AS createDate, NULL AS deviceCreateDate,'' AS uniqueKeyLedgerEntry\nFROM SalesEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.accountType = 1 AND SE.invoiceGenerated =0 AND SE.createDate >=? AND CASE  \nWHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END) ORDER BY  orderNo ASC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 17);
    int _argIndex = 1;
    // Placeholders: sales branch orgId, floor, s, e, s, e (1–6); ledger part orgId, floor, s, e,
    // s, e (7–12); uninvoiced sales floor, s, e, s, e (13–17).
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(createDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(s);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(e);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(s);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(e);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 13;
    final String _tmp_10 = DateConverter.toTimestamp(createDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 14;
    final String _tmp_11 = DateConverter.toTimestamp(s);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 15;
    final String _tmp_12 = DateConverter.toTimestamp(e);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 16;
    final String _tmp_13 = DateConverter.toTimestamp(s);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 17;
    final String _tmp_14 = DateConverter.toTimestamp(e);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow this SELECT, with name second and quantity third.
      final int _cursorIndexOfOrderNo = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfQuantity = 2;
      final int _cursorIndexOfUnit = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfDrCrType = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfInvExpNo = 7;
      final int _cursorIndexOfCreateDate = 8;
      final int _cursorIndexOfDeviceCreateDate = 9;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 10;
      final int _cursorIndexOfInvPurcExpUniqueId = 11;
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        // In the orderNo 2 row, quantity is the constant -1, not a count.
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final Date _tmpCreateDate;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_15);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_16);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Purchase-side report in three groups. orderNo 1: per product, purchases minus purchase
   * returns, as quantity and rounded value. orderNo 2: one '-Not Mentioned-' row from ledgerType
   * 10 entries on type-3 accounts, uninvoiced purchases, and purchase returns without invoice
   * products. orderNo 3: one row per type-8 tax account in ledgerType 2 or 27 ledgers. Buying 10
   * at 5 and returning 2 gives one row of 8 and 40.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossWithFlag(final long orgId, final Date s,
      final Date e, final Date createDate, final boolean isActiveInventory) {
    // isActiveInventory controls which products count: false lets every product through, true only
    // those with enableInvoice = 0. The inner UNION ALL is grouped again by uniqueKeyProduct, so
    // the purchases and returns of one product merge into a single row.
    final String _sql = "SELECT 1 AS orderNo, name, SUM(quantity) AS quantity, unit,SUM(amount) AS amount, drCrType, accountType, invExpNo, createDate, deviceCreateDate, uniqueKeyLedgerEntry, invPurcExpUniqueId FROM  (SELECT PE.productName AS name, SUM(PPE.qty) AS quantity, PE.unit AS unit, SUM(round(PPE.qty * PPE.baseRate,2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, PE.uniqueKeyProduct AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId , PE.uniqueKeyProduct FROM purchaseproductentity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PPE.uniqueKeyPurchase = PCE.uniqueKeyPurchase WHERE PE.orgId= ? AND PCE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PCE.createDate BETWEEN ? AND ? END AND CASE WHEN ? = 0 THEN 1 WHEN ? = 1 AND PE.enableInvoice = 0 THEN 1 ELSE 0 END GROUP BY PE.uniqueKeyProduct UNION ALL SELECT PE.productName AS name, -SUM(PPE.qty) AS quantity, PE.unit AS unit, -SUM(round(PPE.qty * PPE.baseRate,2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId , PE.uniqueKeyProduct FROM PurchaseReturnProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PCE ON PPE.uniqueKeyFKPurchaseReturn = PCE.uniqueKeyPurchaseReturn WHERE PE.orgId= ? AND PCE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PCE.createDate >= ? AND PCE.createDate <= ? END AND CASE WHEN ? = 0 THEN 1 WHEN ? = 1 AND PE.enableInvoice = 0 THEN 1 ELSE 0 END  GROUP BY PE.uniqueKeyProduct) WHERE name IS NOT NULL GROUP BY uniqueKeyProduct UNION ALL SELECT 2 AS orderNo,'-Not Mentioned-' AS name, -1 AS quantity,'' AS unit, SUM(amount) AS amount, -1 AS drCrType, 3 AS accountType, '' AS invExpNo,\nNULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId   FROM(SELECT SUM(CASE  WHEN LEE.drCrType= 1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount, LEE.drCrType,AE.accountType,LE.createDate,LE.deviceCreateDate, LEE.uniqueKeyLedgerEntry\nFROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate >= ? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END UNION ALL SELECT SUM(LEE.amount) AS amount, -1 AS drCrType, AE.accountType AS accountType,NULL AS createDate, NULL AS deviceCreateDate,'' AS uniqueKeyLedgerEntry FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount   WHERE PE.invoiceGenerated = 0 AND AE.accountType = 3 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END AND PE.createDate >= ? UNION ALL SELECT -SUM(LEE.amount) AS amount, -1 AS drCrType, AE.accountType AS accountType,NULL AS createDate, NULL AS deviceCreateDate,'' AS uniqueKeyLedgerEntry FROM PurchaseReturnEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount   WHERE PE.invoiceProductAvailable = 0 AND AE.accountType = 3 AND PE.createDate >= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate >= ? AND PE.createDate <= ? END)UNION ALL SELECT * FROM(SELECT 3 AS orderNo, AE.nameOfAccount AS name, -1 AS quantity, '' AS unit, SUM(CASE WHEN LEE.drCrType= 1 THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END) AS amount, LEE.drCrType AS drCrType, AE.accountType AS accountType,'' AS invExpNo,LE.createDate AS createDate, LE.deviceCreateDate AS deviceCreateDate, LEE.uniqueKeyLedgerEntry AS uniqueKeyLedgerEntry,'' AS invPurcExpUniqueId  FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate >= ? AND LE.createDate <= ? END AND AE.accountType = 8 AND TAE.taxType = 2 AND (LE.ledgerType=2 OR LE.ledgerType = 27) AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 GROUP BY AE.uniqueKeyOfAccount) ORDER BY orderNo ASC, name COLLATE NOCASE ASC ";
    // 38 placeholders. Each branch binds its date window as s and e for the NULL tests, then s and
    // e as the bounds, next to its orgId and createDate floor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 38);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    // The boolean is bound as 1 or 0, twice per product branch, once for each WHEN of the CASE.
    final int _tmp_5 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(createDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(s);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(e);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 13;
    final String _tmp_10 = DateConverter.toTimestamp(s);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 14;
    final String _tmp_11 = DateConverter.toTimestamp(e);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 15;
    final int _tmp_12 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_12);
    _argIndex = 16;
    final int _tmp_13 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_13);
    _argIndex = 17;
    // From 17 on, the ledger part of orderNo 2 takes orgId, floor and window (17–22). Uninvoiced
    // purchases take window then floor (23–27), purchase returns take floor then window (28–32),
    // and the tax group takes 33–38.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 18;
    final String _tmp_14 = DateConverter.toTimestamp(createDate);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 19;
    final String _tmp_15 = DateConverter.toTimestamp(s);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    _argIndex = 20;
    final String _tmp_16 = DateConverter.toTimestamp(e);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 21;
    final String _tmp_17 = DateConverter.toTimestamp(s);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 22;
    final String _tmp_18 = DateConverter.toTimestamp(e);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 23;
    final String _tmp_19 = DateConverter.toTimestamp(s);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_19);
    }
    _argIndex = 24;
    final String _tmp_20 = DateConverter.toTimestamp(e);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    _argIndex = 25;
    final String _tmp_21 = DateConverter.toTimestamp(s);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 26;
    final String _tmp_22 = DateConverter.toTimestamp(e);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    _argIndex = 27;
    final String _tmp_23 = DateConverter.toTimestamp(createDate);
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_23);
    }
    _argIndex = 28;
    final String _tmp_24 = DateConverter.toTimestamp(createDate);
    if (_tmp_24 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_24);
    }
    _argIndex = 29;
    final String _tmp_25 = DateConverter.toTimestamp(s);
    if (_tmp_25 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_25);
    }
    _argIndex = 30;
    final String _tmp_26 = DateConverter.toTimestamp(e);
    if (_tmp_26 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_26);
    }
    _argIndex = 31;
    final String _tmp_27 = DateConverter.toTimestamp(s);
    if (_tmp_27 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_27);
    }
    _argIndex = 32;
    final String _tmp_28 = DateConverter.toTimestamp(e);
    if (_tmp_28 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_28);
    }
    _argIndex = 33;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 34;
    final String _tmp_29 = DateConverter.toTimestamp(createDate);
    if (_tmp_29 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_29);
    }
    _argIndex = 35;
    final String _tmp_30 = DateConverter.toTimestamp(s);
    if (_tmp_30 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_30);
    }
    _argIndex = 36;
    final String _tmp_31 = DateConverter.toTimestamp(e);
    if (_tmp_31 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_31);
    }
    _argIndex = 37;
    final String _tmp_32 = DateConverter.toTimestamp(s);
    if (_tmp_32 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_32);
    }
    _argIndex = 38;
    final String _tmp_33 = DateConverter.toTimestamp(e);
    if (_tmp_33 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_33);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name. In a compound SELECT, the column names come from its
      // first SELECT.
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invExpNo");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "invPurcExpUniqueId");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        // Each row maps into the shared ProfitAndLossEntityNew, whichever group produced it.
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final Date _tmpCreateDate;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_34);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_35);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same three groups as getProfitAndLossWithFlag with a different date rule: e is the inclusive
   * lower bound and s an exclusive upper bound (createDate < s), dropped when s is NULL. There is
   * no separate createDate parameter, and an entry dated exactly at s is left out.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossByFlag(final long orgId, final Date s,
      final Date e, final boolean isActiveInventory) {
    // Here uniqueKeyLedgerEntry is '' in both product branches rather than the product key.
    final String _sql = "SELECT 1 AS orderNo, name, SUM(quantity) AS quantity, unit,SUM(amount) AS amount, drCrType, accountType, invExpNo, createDate, deviceCreateDate, uniqueKeyLedgerEntry, invPurcExpUniqueId FROM  (SELECT PE.productName AS name, SUM(PPE.qty) AS quantity, PE.unit AS unit, SUM(round(PPE.qty * PPE.baseRate,2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId , PE.uniqueKeyProduct FROM purchaseproductentity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PPE.uniqueKeyPurchase = PCE.uniqueKeyPurchase WHERE PE.orgId= ? AND PCE.createDate>= ? AND CASE WHEN ? IS NULL THEN 1 ELSE PCE.createDate < ? END AND CASE WHEN ? = 0 THEN 1 WHEN ? = 1 AND PE.enableInvoice = 0 THEN 1 ELSE 0 END GROUP BY PE.uniqueKeyProduct UNION ALL SELECT PE.productName AS name, -SUM(PPE.qty) AS quantity, PE.unit AS unit, -SUM(round(PPE.qty * PPE.baseRate,2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId , PE.uniqueKeyProduct FROM PurchaseReturnProductEntity PPE LEFT JOIN ProductEntity PE ON PPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseReturnEntity PCE ON PPE.uniqueKeyFKPurchaseReturn = PCE.uniqueKeyPurchaseReturn WHERE PE.orgId= ? AND PCE.createDate>= ? AND CASE WHEN ? IS NULL THEN 1 ELSE PCE.createDate < ? END AND CASE WHEN ? = 0 THEN 1 WHEN ? = 1 AND PE.enableInvoice = 0 THEN 1 ELSE 0 END  GROUP BY PE.uniqueKeyProduct) WHERE name IS NOT NULL GROUP BY uniqueKeyProduct UNION ALL SELECT 2 AS orderNo,'-Not Mentioned-' AS name, -1 AS quantity,'' AS unit, SUM(amount) AS amount, -1 AS drCrType, 3 AS accountType, '' AS invExpNo,\nNULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId   FROM(SELECT SUM(CASE  WHEN LEE.drCrType= 1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount, LEE.drCrType,AE.accountType,LE.createDate,LE.deviceCreateDate, LEE.uniqueKeyLedgerEntry\nFROM LedgerEntryEntity AS LEE LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE AE.orgId= ? AND LE.createDate>= ? AND AE.accountType = 3 AND LE.ledgerType =10 AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate < ? END UNION ALL SELECT SUM(LEE.amount) AS amount, -1 AS drCrType, AE.accountType AS accountType,NULL AS createDate, NULL AS deviceCreateDate,'' AS uniqueKeyLedgerEntry FROM PurchaseEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount   WHERE PE.invoiceGenerated = 0 AND AE.accountType = 3 AND PE.createDate>=? AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate < ? END UNION ALL SELECT -SUM(LEE.amount) AS amount, -1 AS drCrType, AE.accountType AS accountType,NULL AS createDate, NULL AS deviceCreateDate,'' AS uniqueKeyLedgerEntry FROM PurchaseReturnEntity PE LEFT JOIN LedgerEntryEntity AS LEE ON PE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount   WHERE PE.invoiceProductAvailable = 0 AND AE.accountType = 3 AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate < ? END AND PE.createDate>= ?)UNION ALL SELECT * FROM(SELECT 3 AS orderNo, AE.nameOfAccount AS name, -1 AS quantity, '' AS unit, SUM(CASE WHEN LEE.drCrType= 1 THEN LEE.amount WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END) AS amount, LEE.drCrType AS drCrType, AE.accountType AS accountType,'' AS invExpNo,LE.createDate AS createDate, LE.deviceCreateDate AS deviceCreateDate, LEE.uniqueKeyLedgerEntry AS uniqueKeyLedgerEntry,'' AS invPurcExpUniqueId  FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId= ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate < ? END AND AE.accountType = 8 AND TAE.taxType = 2 AND (LE.ledgerType=2 OR LE.ledgerType = 27) AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0 GROUP BY AE.uniqueKeyOfAccount) ORDER BY orderNo ASC, name COLLATE NOCASE ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 26);
    int _argIndex = 1;
    // Each product branch binds orgId, e, s, s, flag, flag (1–6 and 7–12). The ledger part binds
    // orgId, e, s, s (13–16), uninvoiced purchases e, s, s (17–19), purchase returns s, s, e
    // (20–22), and the tax group orgId, e, s, s (23–26).
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(e);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final int _tmp_3 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(e);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(s);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(s);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final int _tmp_8 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_8);
    _argIndex = 12;
    final int _tmp_9 = isActiveInventory ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_9);
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    final String _tmp_10 = DateConverter.toTimestamp(e);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 15;
    final String _tmp_11 = DateConverter.toTimestamp(s);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 16;
    final String _tmp_12 = DateConverter.toTimestamp(s);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 17;
    final String _tmp_13 = DateConverter.toTimestamp(e);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 18;
    final String _tmp_14 = DateConverter.toTimestamp(s);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 19;
    final String _tmp_15 = DateConverter.toTimestamp(s);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    _argIndex = 20;
    final String _tmp_16 = DateConverter.toTimestamp(s);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 21;
    final String _tmp_17 = DateConverter.toTimestamp(s);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 22;
    final String _tmp_18 = DateConverter.toTimestamp(e);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 24;
    final String _tmp_20 = DateConverter.toTimestamp(e);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    _argIndex = 25;
    final String _tmp_21 = DateConverter.toTimestamp(s);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 26;
    final String _tmp_22 = DateConverter.toTimestamp(s);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name, like getProfitAndLossWithFlag, since both share the compound layout.
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invExpNo");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "invPurcExpUniqueId");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final Date _tmpCreateDate;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_23);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_24);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sale-return report. orderNo 1 lists each returned product's quantity and value, with lines
   * rounded to 2 places before summing. orderNo 2 is one '-Not Mentioned-' row summing the type-1
   * entries of sale returns with invoiceProductAvailable = 0. Both apply the createDate floor and
   * an inclusive s–e window that is dropped when either bound is NULL.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossByPeriod(final long orgId, final Date s,
      final Date e, final Date createDate) {
    // The outer SELECT * wraps both groups so that one ORDER BY sorts them, by orderNo and then by
    // name ignoring case.
    final String _sql = "SELECT * FROM (SELECT 1 AS orderNo, PE.productName AS name, SUM(SRPE.qty) AS quantity, PE.unit AS unit, SUM(round(SRPE.qty * SRPE.baseRate, 2)) AS amount, -1 AS drCrType, -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId FROM SaleReturnProductEntity SRPE LEFT JOIN ProductEntity PE ON SRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity SE ON SRPE.uniqueKeyFKSaleReturn = SE.uniqueKeySalesReturn WHERE PE.orgId= ? AND SE.createDate >= ?  AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END GROUP BY SRPE.uniqueKeyFKProduct UNION All SELECT 2 AS orderNo, '-Not Mentioned-' AS name, -1 AS quantity, '' AS unit, SUM(LEE.amount) AS amount, -1 AS drCrType,  -1 AS accountType, '' AS invExpNo, NULL AS createDate, NULL AS deviceCreateDate, '' AS uniqueKeyLedgerEntry, '' AS invPurcExpUniqueId FROM SalesReturnEntity SRE LEFT JOIN LedgerEntryEntity AS LEE ON SRE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE SRE.orgId =? AND AE.accountType = 1 AND SRE.createDate >=? AND SRE.invoiceProductAvailable =0 AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END) ORDER BY orderNo ASC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // Placeholders: orgId, floor, s, e, s, e for each group, at 1–6 and 7–12.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(e);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(s);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    final String _tmp_5 = DateConverter.toTimestamp(createDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 9;
    final String _tmp_6 = DateConverter.toTimestamp(s);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(e);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(s);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(e);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name through the outer SELECT *.
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndexOrThrow(_cursor, "drCrType");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfInvExpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invExpNo");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfInvPurcExpUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "invPurcExpUniqueId");
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final Date _tmpCreateDate;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_10);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_11);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Per-account totals for account type 6, with drCrType 2 added and 1 subtracted; each row
   * carries the expense number and key from ExpensesEntity when the ledger has one. Unlike
   * getProfitAndLossTotals there is no HAVING, so zero and negative totals are kept.
   */
  @Override
  public List<ProfitAndLossEntityNew> getProfitAndLossSummary(final long orgId, final Date s,
      final Date e, final Date createDate) {
    // invExpNo and invPurcExpUniqueId come from ExpensesEntity through the ledger key and are NULL
    // when no expense row matches. Because they are not grouped, they are taken from one row of
    // each account's group.
    final String _sql = "SELECT 1 AS orderNo, SUM(CASE WHEN LEE.drCrType=2 THEN (LEE.amount) WHEN LEE.drCrType= 1 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount, LEE.drCrType AS drCrType, LEE.uniqueKeyLedgerEntry AS uniqueKeyLedgerEntry,LE.createDate AS createDate,LE.deviceCreateDate AS deviceCreateDate,AE.accountType AS accountType, EE.expenseFormatNo AS invExpNo,EE.uniqueKeyExpensesEntity AS invPurcExpUniqueId , AE.nameOfAccount  AS name, 0 AS quantity,'' AS unit  FROM LedgerEntryEntity AS LEE LEFT JOIN  LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN ExpensesEntity AS EE ON  LE.uniqueKeyLedger = EE.uniqueKeyFkLedgerEntity LEFT JOIN ClientEntity AS CE ON  EE.uniqueKeyClientEntity = CE.uniqueKeyClient WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE LE.createDate BETWEEN ? AND ? END AND AE.orgId= ? AND LE.createDate>= ? AND AE.accountType =6 GROUP BY AE.uniqueKeyOfAccount ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The date test comes first: s, e, s, e at 1–4, then orgId at 5 and the createDate floor at 6.
    final String _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.toTimestamp(e);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.toTimestamp(e);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(createDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow the same column order as getProfitAndLossTotals.
      final int _cursorIndexOfOrderNo = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 3;
      final int _cursorIndexOfCreateDate = 4;
      final int _cursorIndexOfDeviceCreateDate = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfInvExpNo = 7;
      final int _cursorIndexOfInvPurcExpUniqueId = 8;
      final int _cursorIndexOfName = 9;
      final int _cursorIndexOfQuantity = 10;
      final int _cursorIndexOfUnit = 11;
      final List<ProfitAndLossEntityNew> _result = new ArrayList<ProfitAndLossEntityNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfitAndLossEntityNew _item;
        _item = new ProfitAndLossEntityNew();
        _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final Date _tmpCreateDate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.fromTimestamp(_tmp_5);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromTimestamp(_tmp_6);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpInvExpNo;
        if (_cursor.isNull(_cursorIndexOfInvExpNo)) {
          _tmpInvExpNo = null;
        } else {
          _tmpInvExpNo = _cursor.getString(_cursorIndexOfInvExpNo);
        }
        _item.setInvExpNo(_tmpInvExpNo);
        final String _tmpInvPurcExpUniqueId;
        if (_cursor.isNull(_cursorIndexOfInvPurcExpUniqueId)) {
          _tmpInvPurcExpUniqueId = null;
        } else {
          _tmpInvPurcExpUniqueId = _cursor.getString(_cursorIndexOfInvPurcExpUniqueId);
        }
        _item.setInvPurcExpUniqueId(_tmpInvPurcExpUniqueId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts entries with orgId 0 or NULL across the whole table. deleteByOrgId reassigns only the
   * orgId 0 rows, so this count can stay above zero after that call when NULL rows exist.
   */
  @Override
  public long getEntryCount() {
    final String _sql = "SELECT COUNT(*) FROM LedgerEntryEntity WHERE orgId = 0 OR orgId IS NULL";
    // Zero arguments, but the query still comes from the pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row, so column 0 is the count.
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

  /**
   * Same two sources as sumCreditsByPeriod, namely type-5 entries and the qualifying type-8 tax
   * entries, with drCrType 2 subtracted. The first branch also drops its window when s or e
   * converts to an empty string; the tax branch only tests for NULL.
   */
  @Override
  public double sumAmountOnDate(final long orgId, final Date s, final Date e,
      final Date createDate) {
    // First branch: orgId, floor, s, s, e, e for the NULL and empty tests, then s and e as the
    // bounds (1–8). Second branch: orgId, floor, s, e, s, e (9–14).
    final String _sql = "SELECT  SUM(amount) AS amount  FROM (SELECT CASE WHEN LEE.drCrType= 2 THEN -LEE.amount ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType IN (5) AND LEE.orgId= ? AND LE.createDate>= ? AND LEE.enable = 0 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN  LE.createDate >= ? AND LE.createDate <= ?  THEN 1 ELSE 0 END UNION ALL SELECT CASE  WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE LEE.amount END AS amount FROM LedgerEntryEntity LEE LEFT JOIN AccountsEntity AE ON LEE.uniqueKeyAccount=AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE AE.accountType = 8 AND LEE.enable = 0 AND LE.ledgerType IN(3) AND AE.uniqueKeyOfAccount IN(SELECT uniqueKeyAccountEntity FROM TaxAccountEntity TAE WHERE  TAE.taxType = 2 AND TAE.isTaxCredit = 0 AND TAE.isUnclaimedTax = 0) AND LEE.orgId= ? AND LE.createDate>= ? AND CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE  LE.createDate >= ? AND LE.createDate <= ? END )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    final String _tmp = DateConverter.toTimestamp(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = DateConverter.toTimestamp(s);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = DateConverter.toTimestamp(s);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = DateConverter.toTimestamp(e);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = DateConverter.toTimestamp(e);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    final String _tmp_5 = DateConverter.toTimestamp(s);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 8;
    final String _tmp_6 = DateConverter.toTimestamp(e);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    final String _tmp_7 = DateConverter.toTimestamp(createDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.toTimestamp(s);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.toTimestamp(e);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 13;
    final String _tmp_10 = DateConverter.toTimestamp(s);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 14;
    final String _tmp_11 = DateConverter.toTimestamp(e);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Reads the outer SUM, which is NULL when both branches are empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
