/*
 * Stores and reads bank/cash transfer rows in SQLite through Room. An insertion adapter and an
 * update adapter bind all sixteen columns of a BankCashTransferEntity, and shared prepared
 * statements handle deletes and org reassignment. Query methods map cursor rows back to entities
 * or to projection types. Every method that touches the database, except observeTransferCount and
 * the private loaders, first asserts it is not inside a suspending transaction, and every write
 * runs between beginTransaction and endTransaction so a failure rolls back. getFundTransfersByType
 * reads transfers in two passes and fills ledger, ledger-entry and attachment relations through
 * three loaders, each keyed by string unique keys.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FundTransferAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements BankCashTransferDao against one RoomDatabase. The constructor only defines SQL text
 * and binding code; a statement is compiled when first acquired, so building this object does not
 * touch the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankCashTransferDaoImpl implements BankCashTransferDao {
  // The database that every query and transaction in this class runs against. The adapters and
  // shared statements below are built on it as well, so they share its connection and its
  // transaction state.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. Only insertTransfer uses it, and it returns the
  // rowid of the written row.
  private final EntityInsertionAdapter<BankCashTransferEntity> __insertionAdapterOfBankCashTransferEntity;

  // Rewrites every column of the row chosen by primary key. updateTransfer uses it.
  private final EntityDeletionOrUpdateAdapter<BankCashTransferEntity> __updateAdapterOfBankCashTransferEntity;

  // Shared DELETE by ledger key, used by countTransfersByKey. The acquire/release pair lets
  // repeated calls reuse one compiled statement instead of compiling the SQL again each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLedgerKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  // Shared statement that moves rows stored with orgId 0 to a given org and sets their pushFlag to
  // 2. deleteByOrgId uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared statement that empties the whole table. delete() uses it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Stores the database and defines each statement's SQL and binding. Nothing is compiled or
  // executed here.
  public BankCashTransferDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes the placeholder numbers used in bind: placeholder n is the
    // n-th column listed. Adding or reordering a column means changing both the SQL and every bind
    // index below.
    this.__insertionAdapterOfBankCashTransferEntity = new EntityInsertionAdapter<BankCashTransferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. Any other id
        // is kept, and OR REPLACE first deletes a row that conflicts with it, then inserts.
        // Example: id 0 inserts a new row; id 7 overwrites row 7 if it exists.
        return "INSERT OR REPLACE INTO `BankCashTransferEntity` (`bankCashTransferEntityId`,`uniqueKeyBankCashTransferEntity`,`formatNo`,`uniqueKeyLedgerEntity`,`orgId`,`enable`,`pushFlag`,`serverCreatedDate`,`createdDate`,`deviceCreatedDate`,`narration`,`amount`,`uniqueKeyFKAccountKeyDR`,`uniqueKeyFKAccountKeyCR`,`accountTypeDR`,`accountTypeCR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BankCashTransferEntity entity) {
        // Bound as a plain long; the nullif in the SQL decides whether it becomes a fresh id.
        statement.bindLong(1, entity.getBankCashTransferEntityId());
        // Nullable strings are bound as SQL NULL explicitly, since the platform's bindString
        // rejects a null value.
        if (entity.getUniqueKeyBankCashTransferEntity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeyBankCashTransferEntity());
        }
        if (entity.getFormatNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormatNo());
        }
        if (entity.getUniqueKeyLedgerEntity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntity());
        }
        // orgId, enable and pushFlag come from primitives, so they are always bound as numbers and
        // never as NULL.
        statement.bindLong(5, entity.getOrgId());
        statement.bindLong(6, entity.getEnable());
        statement.bindLong(7, entity.getPushFlag());
        // Each date column has its own converter, and the read mappers in this class parse the
        // column back with the same one. When the converter returns null, the column is stored as
        // NULL.
        final String _tmp = converter.ServerDateConverter.fromDate(entity.getServerCreatedDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = converter.DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converter.DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        if (entity.getNarration() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarration());
        }
        // amount is stored as a REAL through bindDouble, so it carries double precision rather
        // than fixed decimal places.
        statement.bindDouble(12, entity.getAmount());
        if (entity.getUniqueKeyFKAccountKeyDR() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueKeyFKAccountKeyDR());
        }
        if (entity.getUniqueKeyFKAccountKeyCR() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueKeyFKAccountKeyCR());
        }
        // The two account types are ints and are always bound. Of the account columns, only the
        // two account keys above can be NULL.
        statement.bindLong(15, entity.getAccountTypeDR());
        statement.bindLong(16, entity.getAccountTypeCR());
      }
    };
    // The SET list repeats the insert's sixteen columns in the same order, so bind indexes 1 to 16
    // line up. Index 17 is kept for the WHERE key.
    this.__updateAdapterOfBankCashTransferEntity = new EntityDeletionOrUpdateAdapter<BankCashTransferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes just this statement and throws on a constraint violation. An id that
        // matches no row changes nothing, with zero rows updated.
        return "UPDATE OR ABORT `BankCashTransferEntity` SET `bankCashTransferEntityId` = ?,`uniqueKeyBankCashTransferEntity` = ?,`formatNo` = ?,`uniqueKeyLedgerEntity` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`serverCreatedDate` = ?,`createdDate` = ?,`deviceCreatedDate` = ?,`narration` = ?,`amount` = ?,`uniqueKeyFKAccountKeyDR` = ?,`uniqueKeyFKAccountKeyCR` = ?,`accountTypeDR` = ?,`accountTypeCR` = ? WHERE `bankCashTransferEntityId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BankCashTransferEntity entity) {
        // Index 1 writes the id back unchanged. Index 17 below chooses which row is updated.
        statement.bindLong(1, entity.getBankCashTransferEntityId());
        if (entity.getUniqueKeyBankCashTransferEntity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeyBankCashTransferEntity());
        }
        if (entity.getFormatNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormatNo());
        }
        if (entity.getUniqueKeyLedgerEntity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntity());
        }
        statement.bindLong(5, entity.getOrgId());
        statement.bindLong(6, entity.getEnable());
        statement.bindLong(7, entity.getPushFlag());
        final String _tmp = converter.ServerDateConverter.fromDate(entity.getServerCreatedDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = converter.DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converter.DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        if (entity.getNarration() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarration());
        }
        statement.bindDouble(12, entity.getAmount());
        if (entity.getUniqueKeyFKAccountKeyDR() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUniqueKeyFKAccountKeyDR());
        }
        if (entity.getUniqueKeyFKAccountKeyCR() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueKeyFKAccountKeyCR());
        }
        statement.bindLong(15, entity.getAccountTypeDR());
        statement.bindLong(16, entity.getAccountTypeCR());
        // The WHERE key is the same id as index 1, so only the row with this entity's primary key
        // changes. Example: an entity with id 12 updates row 12 alone; id 0 matches no row unless
        // a row actually has id 0.
        statement.bindLong(17, entity.getBankCashTransferEntityId());
      }
    };
    // The single placeholder is bound per call with the ledger key. The statement is acquired and
    // released around each use.
    this.__preparedStmtOfDeleteByLedgerKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BankCashTransferEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyBankCashTransferEntity =?";
        return _query;
      }
    };
    // orgId = 0 matches only rows stored with 0. Rows whose orgId is NULL are skipped, because
    // NULL = 0 is not true in SQL.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BankCashTransferEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    // Has no placeholders, so no binding is needed between acquire and execution.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BankCashTransferEntity";
        return _query;
      }
    };
  }

  // Inserts or replaces one transfer in its own transaction and returns the rowid SQLite reports.
  // With id 0 this is the newly assigned id; with an explicit id it is that same id.
  @Override
  public long insertTransfer(@NonNull final BankCashTransferEntity transfer) {
    // Room throws here when the calling thread is inside a suspending transaction, because this
    // blocking call would run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBankCashTransferEntity.insertAndReturnId(transfer);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped and endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all columns of the row whose id equals the entity's id, in its own transaction. The
  // row count from handle is discarded, so a missing row is not reported to the caller.
  @Override
  public void updateTransfer(@NonNull final BankCashTransferEntity transfer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBankCashTransferEntity.handle(transfer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every transfer whose uniqueKeyLedgerEntity equals ledgerKey and returns how many rows
  // were removed. A null key binds NULL, and because = NULL is never true, nothing is deleted and
  // the result is 0.
  @Override
  public int countTransfersByKey(@NonNull final String ledgerKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and released in the outer
    // finally. It goes back to the pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLedgerKey.acquire();
    int _argIndex = 1;
    if (ledgerKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerKey);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the rows changed by this one statement. Example: three
        // transfers sharing the key give 3.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByLedgerKey.release(_stmt);
    }
  }

  // Deletes no rows. It assigns orgId to every row stored with orgId 0 and sets their pushFlag to
  // 2, in one transaction. Example: orgId 42 turns rows with (orgId 0, pushFlag 1) into (42, 2);
  // rows already in another org stay unchanged.
  @Override
  public void deleteByOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        // The affected row count is ignored, so the caller cannot tell how many rows moved.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Removes every row of BankCashTransferEntity, whatever its org, in one transaction.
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Counts rows not yet tied to an org, meaning orgId 0 or NULL. Of these, deleteByOrgId reassigns
  // only the rows with 0.
  @Override
  public long getTransferCount() {
    final String _sql = "SELECT COUNT(*) FROM BankCashTransferEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns exactly one row, so moveToFirst succeeds even on an empty table
      // and gives 0. The else branch only covers a cursor with no rows at all.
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

  // Returns the greatest serverCreatedDate text among the org's rows, not a key. Ordering compares
  // the stored strings, so it follows time order only as far as that text sorts that way. The
  // result is null when the org has no rows or all its values are NULL, since SQLite sorts NULL
  // lowest and DESC puts it last.
  @Override
  public String getTransferKeyById(final long orgId) {
    final String _sql = "SELECT serverCreatedDate FROM BankCashTransferEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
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

  // Returns formatNo from a row matching both org and ledger key. It is null when no row matches
  // or the value is NULL. With several matches the query has no ORDER BY, so SQLite decides which
  // row's value comes back.
  @Override
  public String getTransferKeyByRef(final String transferKey, final long orgId) {
    final String _sql = "SELECT formatNo FROM BankCashTransferEntity WHERE orgId=? AND uniqueKeyLedgerEntity=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Placeholders are numbered in SQL text order, so orgId is index 1 and the ledger key index 2,
    // the reverse of the parameter order.
    _argIndex = 2;
    if (transferKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transferKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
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

  // Loads the first full transfer row matching ledger key and org, or null when none matches;
  // further matches are ignored. The SQL and mapping are the same as in findTransferByKeyAndOrg.
  @Override
  public BankCashTransferEntity findTransferByKey(final String ledgerKey, final long orgId) {
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * follows the table's column order.
      // getColumnIndexOrThrow fails at once if a column is renamed or dropped.
      final int _cursorIndexOfBankCashTransferEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCashTransferEntityId");
      final int _cursorIndexOfUniqueKeyBankCashTransferEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBankCashTransferEntity");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyFKAccountKeyDR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyDR");
      final int _cursorIndexOfUniqueKeyFKAccountKeyCR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyCR");
      final int _cursorIndexOfAccountTypeDR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeDR");
      final int _cursorIndexOfAccountTypeCR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeCR");
      final BankCashTransferEntity _result;
      // Only the first row is mapped. moveToFirst is false on an empty result, which gives null
      // instead of an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        // Primitive columns are read without a null check, so a NULL stored there comes back from
        // the cursor as 0.
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
          _tmpUniqueKeyBankCashTransferEntity = null;
        } else {
          _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        }
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        // Text is turned back into a Date with the same ServerDateConverter used in bind, which
        // keeps the write/read round trip consistent.
        _tmpServerCreatedDate = converter.ServerDateConverter.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = converter.DateConverter.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR)) {
          _tmpUniqueKeyFKAccountKeyDR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        }
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR)) {
          _tmpUniqueKeyFKAccountKeyCR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        }
        _result.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _result.setAccountTypeDR(_tmpAccountTypeDR);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _result.setAccountTypeCR(_tmpAccountTypeCR);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL, bindings and mapping as findTransferByKey: the first row matching ledger key and
  // org, or null.
  @Override
  public BankCashTransferEntity findTransferByKeyAndOrg(final String ledgerKey, final long orgId) {
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBankCashTransferEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCashTransferEntityId");
      final int _cursorIndexOfUniqueKeyBankCashTransferEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBankCashTransferEntity");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyFKAccountKeyDR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyDR");
      final int _cursorIndexOfUniqueKeyFKAccountKeyCR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyCR");
      final int _cursorIndexOfAccountTypeDR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeDR");
      final int _cursorIndexOfAccountTypeCR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeCR");
      final BankCashTransferEntity _result;
      // With no matching row the method returns null rather than an entity with default fields.
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
          _tmpUniqueKeyBankCashTransferEntity = null;
        } else {
          _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        }
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _tmpServerCreatedDate = converter.ServerDateConverter.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = converter.DateConverter.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR)) {
          _tmpUniqueKeyFKAccountKeyDR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        }
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR)) {
          _tmpUniqueKeyFKAccountKeyCR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        }
        _result.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _result.setAccountTypeDR(_tmpAccountTypeDR);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _result.setAccountTypeCR(_tmpAccountTypeCR);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 on every row whose uniqueKeyBankCashTransferEntity is in the list, in one
  // transaction. The IN list gets one placeholder per element, so the SQL text depends on the list
  // size and is compiled on each call rather than shared.
  @Override
  public void updatePushFlagByKeys(final List<String> transferKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE BankCashTransferEntity SET pushFlag = 2 WHERE uniqueKeyBankCashTransferEntity IN(");
    // A null list still gets one placeholder, bound to NULL, so the SQL stays valid and matches no
    // row. Example: 3 keys give IN(?,?,?); null gives IN(?) bound to NULL.
    final int _inputSize = transferKeys == null ? 1 : transferKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (transferKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in list order starting at index 1. A null element binds NULL, which matches
      // nothing; a duplicate only repeats a value in the IN list.
      for (String _item : transferKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // The number of updated rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose uniqueKeyLedgerEntity, not the transfer key, is in the list, and
  // returns how many rows were deleted. Example: keys [A, B], where A has two transfers and B
  // none, returns 2.
  @Override
  public int countTransfersByKeys(@NonNull final List<String> transferKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity IN (");
    // A null list is covered by a single NULL placeholder, giving a delete that matches nothing
    // and returns 0.
    final int _inputSize = transferKeys == null ? 1 : transferKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (transferKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : transferKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData holding the orgId itself when at least one row has that org, and null
  // otherwise. The value signals existence, not a count. Example: orgId 5 with 40 rows emits 5;
  // with no rows it emits null.
  @Override
  public LiveData<Long> observeTransferCount(final long orgId) {
    // GROUP BY orgId folds all matching rows into one, so the cursor has at most one row.
    final String _sql = "SELECT orgId FROM BankCashTransferEntity WHERE orgId = ? GROUP BY orgId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The invalidation tracker runs the callable again after writes to BankCashTransferEntity
    // while the LiveData has active observers. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BankCashTransferEntity"}, false, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        // The same bound statement serves every rerun, which is why it is not released after each
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage-collected, since the LiveData
      // may run the query again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads up to limit transfers of the org whose pushFlag is 0, 1 or 2, each wrapped in
  // FundTransferAllData with its ledger, ledger entries and attachments. Everything runs in one
  // transaction, so the main rows and the three relation queries see the same database state.
  // There is no ORDER BY, so row order is whatever SQLite returns.
  @Nullable 
  @Override
  public List<FundTransferAllData> getFundTransfersByType(final long orgId, final int limit) {
    // Rows with any other pushFlag, such as 3, are left out. A limit of 0 returns an empty list,
    // and in SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true allows Room to copy the result into an in-memory cursor when needed, so the cursor
      // can safely be walked twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfBankCashTransferEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCashTransferEntityId");
        final int _cursorIndexOfUniqueKeyBankCashTransferEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBankCashTransferEntity");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfUniqueKeyFKAccountKeyDR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyDR");
        final int _cursorIndexOfUniqueKeyFKAccountKeyCR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyCR");
        final int _cursorIndexOfAccountTypeDR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeDR");
        final int _cursorIndexOfAccountTypeCR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeCR");
        // Ledger map: one entry per ledger key, with a null value until loadLedgers fills it. A
        // key with no LedgerEntity row stays null.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        // The entry and attachment maps start each key with an empty list, so a transfer without
        // related rows gets an empty list rather than null.
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntityList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of the related rows to load them in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_1 != null) {
            // put with null marks the key as wanted. Repeated keys fold into one map entry, so
            // each ledger is queried only once.
            _collectionLedgerEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_2)) {
              _collectionLedgerEntryEntity.put(_tmpKey_2, new ArrayList<LedgerEntryEntity>());
            }
          }
          // Attachments are keyed by the transfer's own unique key, while the ledger and its
          // entries use the transfer's ledger key.
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionAttachmentEntityList.containsKey(_tmpKey_3)) {
              _collectionAttachmentEntityList.put(_tmpKey_3, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewinds to before the first row so that moveToNext in the second loop starts again at
        // row 0.
        _cursor.moveToPosition(-1);
        // All three loads must finish before the second pass, which only reads from the maps they
        // fill.
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadAttachments(_collectionAttachmentEntityList);
        // getCount sizes the list to the number of rows, which is at most limit.
        final List<FundTransferAllData> _result = new ArrayList<FundTransferAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final FundTransferAllData _item;
          final BankCashTransferEntity _tmpBankCashTransferEntity;
          // The entity is null only when all sixteen columns are NULL. A row with just some NULLs
          // still yields an entity, with primitive fields read as 0.
          if (_cursor.isNull(_cursorIndexOfBankCashTransferEntityId) && _cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfServerCreatedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR) && _cursor.isNull(_cursorIndexOfAccountTypeDR) && _cursor.isNull(_cursorIndexOfAccountTypeCR)) {
            _tmpBankCashTransferEntity = null;
          } else {
            _tmpBankCashTransferEntity = new BankCashTransferEntity();
            final long _tmpBankCashTransferEntityId;
            _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
            _tmpBankCashTransferEntity.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
            final String _tmpUniqueKeyBankCashTransferEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
              _tmpUniqueKeyBankCashTransferEntity = null;
            } else {
              _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
            }
            _tmpBankCashTransferEntity.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpBankCashTransferEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyLedgerEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
              _tmpUniqueKeyLedgerEntity = null;
            } else {
              _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            }
            _tmpBankCashTransferEntity.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpBankCashTransferEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpBankCashTransferEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpBankCashTransferEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpServerCreatedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _tmpServerCreatedDate = converter.ServerDateConverter.toDate(_tmp);
            _tmpBankCashTransferEntity.setServerCreatedDate(_tmpServerCreatedDate);
            final Date _tmpCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = converter.DateConverter.toDate(_tmp_1);
            _tmpBankCashTransferEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp_2);
            _tmpBankCashTransferEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpBankCashTransferEntity.setNarration(_tmpNarration);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpBankCashTransferEntity.setAmount(_tmpAmount);
            final String _tmpUniqueKeyFKAccountKeyDR;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR)) {
              _tmpUniqueKeyFKAccountKeyDR = null;
            } else {
              _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
            }
            _tmpBankCashTransferEntity.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
            final String _tmpUniqueKeyFKAccountKeyCR;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR)) {
              _tmpUniqueKeyFKAccountKeyCR = null;
            } else {
              _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
            }
            _tmpBankCashTransferEntity.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
            final int _tmpAccountTypeDR;
            _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
            _tmpBankCashTransferEntity.setAccountTypeDR(_tmpAccountTypeDR);
            final int _tmpAccountTypeCR;
            _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
            _tmpBankCashTransferEntity.setAccountTypeCR(_tmpAccountTypeCR);
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          final LedgerEntity _tmpLedgerEntity_1;
          if (_tmpKey_5 != null) {
            // A ledger key that loadLedgers did not find gives a null ledger here.
            _tmpLedgerEntity_1 = _collectionLedgerEntity.get(_tmpKey_5);
          } else {
            _tmpLedgerEntity_1 = null;
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (_tmpKey_6 != null) {
            // Transfers that share a ledger key receive the same list instance from the map, so
            // changing one item's entry list also changes the other's.
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
          } else {
            // A row with a null ledger key gets its own new empty list instead of a shared one.
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntityListCollection;
          if (_tmpKey_7 != null) {
            _tmpAttachmentEntityListCollection = _collectionAttachmentEntityList.get(_tmpKey_7);
          } else {
            _tmpAttachmentEntityListCollection = new ArrayList<AttachmentEntity>();
          }
          _item = new FundTransferAllData();
          _item.setBankCashTransferEntity(_tmpBankCashTransferEntity);
          _item.setLedgerEntity(_tmpLedgerEntity_1);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          // attachmentEntityList is assigned as a field while the other three parts go through
          // setters; all four are set before the item is added.
          _item.attachmentEntityList = _tmpAttachmentEntityListCollection;
          _result.add(_item);
        }
        // Only reads happened, but success is marked so that endTransaction commits rather than
        // rolls back. An exception during loading skips this line.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Lists the uniqueKeyBankCashTransferEntity of each row in the org, one per row in database
  // order. A NULL key appears as a null element, and an org with no rows gives an empty list.
  @Override
  public List<String> getTransferKeysByOrg(final long orgId) {
    final String _sql = "Select uniqueKeyBankCashTransferEntity from BankCashTransferEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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

  // Maps transfer keys to ledger keys within one org. For each row of the org whose transfer key
  // is in the list, it returns that row's uniqueKeyLedgerEntity. Results come in database order,
  // not list order, and a key with no row contributes nothing.
  @Override
  public List<String> getTransferKeysByKeys(@NonNull final List<String> bankCashTransferKeys,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The orgId placeholder is written before the IN list, so it is always index 1 and the keys
    // start at index 2.
    _stringBuilder.append("SELECT uniqueKeyLedgerEntity FROM BankCashTransferEntity WHERE orgId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyBankCashTransferEntity IN (");
    final int _inputSize = bankCashTransferKeys == null ? 1 : bankCashTransferKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for orgId plus one per key. Example: 3 keys give 4 arguments, with orgId at index 1
    // and the keys at 2, 3 and 4. A null list still counts as one slot, bound to NULL.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (bankCashTransferKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : bankCashTransferKeys) {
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
      // The list is pre-sized to the row count. Null ledger keys are kept as null elements, so the
      // result can be shorter than the input but may contain nulls.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a transfer by its own unique key (uniqueKeyBankCashTransferEntity) within the org and
  // maps the first match, or returns null when nothing matches.
  @Override
  public BankCashTransferEntity findTransferByNumber(final String transferEntityKey,
      final long orgId) {
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyBankCashTransferEntity = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (transferEntityKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transferEntityKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBankCashTransferEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCashTransferEntityId");
      final int _cursorIndexOfUniqueKeyBankCashTransferEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBankCashTransferEntity");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyFKAccountKeyDR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyDR");
      final int _cursorIndexOfUniqueKeyFKAccountKeyCR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyCR");
      final int _cursorIndexOfAccountTypeDR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeDR");
      final int _cursorIndexOfAccountTypeCR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeCR");
      final BankCashTransferEntity _result;
      // Only the first row is mapped, as in the other single-row lookups; an empty result gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity)) {
          _tmpUniqueKeyBankCashTransferEntity = null;
        } else {
          _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        }
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        }
        _result.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        }
        _tmpServerCreatedDate = converter.ServerDateConverter.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = converter.DateConverter.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR)) {
          _tmpUniqueKeyFKAccountKeyDR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        }
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR)) {
          _tmpUniqueKeyFKAccountKeyCR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        }
        _result.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _result.setAccountTypeDR(_tmpAccountTypeDR);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _result.setAccountTypeCR(_tmpAccountTypeCR);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the org's transfers joined with the names of their debit and credit accounts, newest
  // createdDate first, with deviceCreatedDate breaking ties. Filtering has three parts: an
  // optional from/to range on createdDate, an optional lower bound from date, and an exact match
  // on the enable column.
  @Override
  public List<TransferPaymentAccountEntity> getTransferPaymentAccounts(final int limit,
      final String fromDate, final String toDate, final Date date, final long orgId) {
    // The range CASE keeps a row when either bound is NULL or empty; otherwise it keeps rows with
    // createdDate BETWEEN fromDate and toDate, inclusive and compared as text. Example: fromDate
    // '' keeps every row whatever toDate is, and both set keeps only rows inside the range. The
    // LEFT OUTER JOINs keep transfers whose account key has no AccountsEntity row, and give a null
    // name for it.
    final String _sql = "SELECT BCT.formatNo, BCT.orgId, BCT.pushFlag, BCT.deviceCreatedDate, BCT.createdDate, BCT.bankCashTransferEntityId, BCT.serverCreatedDate, BCT.uniqueKeyLedgerEntity, BCT.uniqueKeyBankCashTransferEntity, BCT.uniqueKeyFKAccountKeyCR,  BCT.uniqueKeyFKAccountKeyDR, BCT.amount, BCT.accountTypeCR, BCT.accountTypeDR ,BCT.narration, AEDR.nameOfAccount AS nameOfAccountDr , AECR.nameOfAccount AS nameOfAccountCr FROM  BankCashTransferEntity AS BCT LEFT OUTER JOIN AccountsEntity AS AECR ON BCT.uniqueKeyFKAccountKeyCR == AECR.uniqueKeyOfAccount LEFT OUTER JOIN AccountsEntity AS AEDR ON BCT.uniqueKeyFKAccountKeyDR == AEDR.uniqueKeyOfAccount WHERE BCT.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND BCT.createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE BCT.createdDate >= ? END AND BCT.enable = ? ORDER BY BCT.createdDate DESC, BCT.deviceCreatedDate DESC";
    // Twelve placeholders in SQL text order: orgId, then fromDate, fromDate, toDate, toDate,
    // fromDate, toDate, fromDate, toDate, then date, date, and finally the enable value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    // date goes through DateConverter, the same converter used for createdDate in bind, so the >=
    // comparison is between strings of the same form. A null result turns this lower bound off.
    final String _tmp = converter.DateConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 11;
    final String _tmp_1 = converter.DateConverter.fromDate(date);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The value passed as limit fills the enable comparison. The query has no LIMIT clause, so
    // this value selects rows with that enable value rather than capping how many come back.
    _argIndex = 12;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by fixed positions 0 to 16, which follow the SELECT list order. Changing
      // that list means renumbering every read below.
      final List<TransferPaymentAccountEntity> _result = new ArrayList<TransferPaymentAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransferPaymentAccountEntity _item;
        _item = new TransferPaymentAccountEntity();
        final String _tmpFormatNo;
        if (_cursor.isNull(0)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(0);
        }
        _item.setFormatNo(_tmpFormatNo);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(1);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(2);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(3);
        }
        _tmpDeviceCreatedDate = converter.DateConverter.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_3;
        if (_cursor.isNull(4)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(4);
        }
        _tmpCreatedDate = converter.DateConverter.toDate(_tmp_3);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(5);
        _item.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final Date _tmpServerCreatedDate;
        final String _tmp_4;
        if (_cursor.isNull(6)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(6);
        }
        _tmpServerCreatedDate = converter.DateConverter.toDate(_tmp_4);
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        final String _tmpUniqueKeyLedgerEntity;
        if (_cursor.isNull(7)) {
          _tmpUniqueKeyLedgerEntity = null;
        } else {
          _tmpUniqueKeyLedgerEntity = _cursor.getString(7);
        }
        _item.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final String _tmpUniqueKeyBankCashTransferEntity;
        if (_cursor.isNull(8)) {
          _tmpUniqueKeyBankCashTransferEntity = null;
        } else {
          _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(8);
        }
        _item.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpUniqueKeyFKAccountKeyCR;
        if (_cursor.isNull(9)) {
          _tmpUniqueKeyFKAccountKeyCR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(9);
        }
        _item.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final String _tmpUniqueKeyFKAccountKeyDR;
        if (_cursor.isNull(10)) {
          _tmpUniqueKeyFKAccountKeyDR = null;
        } else {
          _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(10);
        }
        _item.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(11);
        _item.setAmount(_tmpAmount);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(12);
        _item.setAccountTypeCR(_tmpAccountTypeCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(13);
        _item.setAccountTypeDR(_tmpAccountTypeDR);
        final String _tmpNarration;
        if (_cursor.isNull(14)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(14);
        }
        _item.setNarration(_tmpNarration);
        // Position 15 is the name from the AEDR join on the debit key and 16 the one from AECR on
        // the credit key, although the SELECT lists the credit key column before the debit key
        // column.
        final String _tmpNameOfAccountDR;
        if (_cursor.isNull(15)) {
          _tmpNameOfAccountDR = null;
        } else {
          _tmpNameOfAccountDR = _cursor.getString(15);
        }
        _item.setNameOfAccountDR(_tmpNameOfAccountDR);
        final String _tmpNameOfAccountCR;
        if (_cursor.isNull(16)) {
          _tmpNameOfAccountCR = null;
        } else {
          _tmpNameOfAccountCR = _cursor.getString(16);
        }
        _item.setNameOfAccountCR(_tmpNameOfAccountCR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for Room to supply, since every date conversion here calls the
  // converter classes' static methods directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs loadAttachments on one sub-map passed in by RelationUtil.recursiveFetchArrayMap. The Unit
  // return suits the Kotlin function shape that helper works with.
  private Unit loadAttachmentsChunk(@NonNull final ArrayMap<String, ArrayList<AttachmentEntity>> map) {
                      loadAttachments(map);
                      return Unit.INSTANCE;
                    }

  // Same wrapper, for one chunk of the ledger map.
  private Unit loadLedgersChunk(@NonNull final ArrayMap<String, LedgerEntity> map) {
                      loadLedgers(map);
                      return Unit.INSTANCE;
                    }

  // Same wrapper, for one chunk of the ledger-entry map.
  private Unit loadLedgerEntriesChunk(@NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> map) {
                      loadLedgerEntries(map);
                      return Unit.INSTANCE;
                    }

  // Fills each list in map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key, using one IN query over all keys. The lists are filled in place, so a caller
  // already holding them, as getFundTransfersByType does, sees the rows without a second lookup.
  // Keys with no attachments keep their empty lists.
  private void loadAttachments(@NonNull final ArrayMap<String, ArrayList<AttachmentEntity>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // An empty map has nothing to load. Returning early also avoids running a query with an empty
    // IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true tells the helper the values are lists, so each chunk carries the very lists held in
      // map and they are filled in place. Example: with the limit of 999, 2500 keys load as chunks
      // of 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(map, true, (map_1) -> {
                        loadAttachmentsChunk(map_1);
                        return Unit.INSTANCE;
                      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is spelled out rather than using *, which fixes the positions used below.
    // uniqueFKeyHolder is the column matched against the transfer keys.
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key and no other parameters, so the argument count equals the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No copy and no cancellation signal: this cursor is read once, front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it could not be found, no row could be matched to a
      // list, so the loader returns with every list left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are fixed positions that follow the column order of the SELECT text above.
      // Reordering that list means renumbering them.
      final int _cursorIndexOfAttachmentId = 0;
      final int _cursorIndexOfSequenceNo = 1;
      final int _cursorIndexOfFileName = 2;
      final int _cursorIndexOfAttachmentDesc = 3;
      final int _cursorIndexOfSizeInKb = 4;
      final int _cursorIndexOfExtension = 5;
      final int _cursorIndexOfAttachmentType = 6;
      final int _cursorIndexOfFileType = 7;
      final int _cursorIndexOfAttachmentPushFlag = 8;
      final int _cursorIndexOfFetchFlag = 9;
      final int _cursorIndexOfUniqueFKeyHolder = 10;
      final int _cursorIndexOfAttachmentUniqueKey = 11;
      final int _cursorIndexOfOrgId = 12;
      final int _cursorIndexOfEnabled = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfModifiedDate = 15;
      final int _cursorIndexOfDriveSyncedFileId = 16;
      final int _cursorIndexOfDropBoxSyncedFileId = 17;
      final int _cursorIndexOfServerModifiedDate = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL holder key belongs to no list and is skipped.
        if (_tmpKey == null) {
          continue;
        }
        // A row whose key has no list in map is dropped; no new entry is created.
        final ArrayList<AttachmentEntity> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          final long _tmpAttachmentId;
          _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
          _item_1.setAttachmentId(_tmpAttachmentId);
          final int _tmpSequenceNo;
          _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
          _item_1.setSequenceNo(_tmpSequenceNo);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item_1.setFileName(_tmpFileName);
          final String _tmpAttachmentDesc;
          if (_cursor.isNull(_cursorIndexOfAttachmentDesc)) {
            _tmpAttachmentDesc = null;
          } else {
            _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
          }
          _item_1.setAttachmentDesc(_tmpAttachmentDesc);
          final double _tmpSizeInKb;
          _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
          _item_1.setSizeInKb(_tmpSizeInKb);
          final String _tmpExtension;
          if (_cursor.isNull(_cursorIndexOfExtension)) {
            _tmpExtension = null;
          } else {
            _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
          }
          _item_1.setExtension(_tmpExtension);
          final int _tmpAttachmentType;
          _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
          _item_1.setAttachmentType(_tmpAttachmentType);
          final int _tmpFileType;
          _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
          _item_1.setFileType(_tmpFileType);
          final int _tmpAttachmentPushFlag;
          _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
          _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
          final int _tmpFetchFlag;
          _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
          _item_1.setFetchFlag(_tmpFetchFlag);
          final String _tmpUniqueFKeyHolder;
          if (_cursor.isNull(_cursorIndexOfUniqueFKeyHolder)) {
            _tmpUniqueFKeyHolder = null;
          } else {
            _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
          }
          _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
          final String _tmpAttachmentUniqueKey;
          if (_cursor.isNull(_cursorIndexOfAttachmentUniqueKey)) {
            _tmpAttachmentUniqueKey = null;
          } else {
            _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
          }
          _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final boolean _tmpEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
          // Stored as an integer, and any nonzero value reads as enabled. Example: 1 or 2 give
          // true and 0 gives false; NULL reads as 0, so false.
          _tmpEnabled = _tmp != 0;
          _item_1.setEnabled(_tmpEnabled);
          final Date _tmpDeviceCreatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp_1);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final Date _tmpModifiedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _tmpModifiedDate = converter.DeviceDateConverter.toDate(_tmp_2);
          _item_1.setModifiedDate(_tmpModifiedDate);
          final String _tmpDriveSyncedFileId;
          if (_cursor.isNull(_cursorIndexOfDriveSyncedFileId)) {
            _tmpDriveSyncedFileId = null;
          } else {
            _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
          }
          _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
          final String _tmpDropBoxSyncedFileId;
          if (_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId)) {
            _tmpDropBoxSyncedFileId = null;
          } else {
            _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
          }
          _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
          final Date _tmpServerModifiedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _tmpServerModifiedDate = converter.ServerDateConverter.toDate(_tmp_3);
          _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          // Rows are appended in cursor order. There is no ORDER BY, so the order within a list is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null value in map with the LedgerEntity whose uniqueKeyLedger equals the key,
  // using one IN query or several chunked ones. A key without a matching ledger keeps its null
  // value, which becomes a null ledger in FundTransferAllData.
  private void loadLedgers(@NonNull final ArrayMap<String, LedgerEntity> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false marks single values: after each chunk is loaded, the helper copies that chunk's
      // results back into map, because new objects are put into the sub-map rather than added to
      // shared lists.
      RelationUtil.recursiveFetchArrayMap(map, false, (map_1) -> {
                        loadLedgersChunk(map_1);
                        return Unit.INSTANCE;
                      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // uniqueKeyLedger is matched against the transfers' uniqueKeyLedgerEntity values collected in
    // the first pass. The explicit column list fixes the positions used below.
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column cannot be found, the loader returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT column order above; they must change together with
      // it.
      final int _cursorIndexOfLedgerId = 0;
      final int _cursorIndexOfNarration = 1;
      final int _cursorIndexOfCreateDate = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfUniqueKeyLedger = 4;
      final int _cursorIndexOfModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfServerModifiedDate = 7;
      final int _cursorIndexOfEnable = 8;
      final int _cursorIndexOfPushFlag = 9;
      final int _cursorIndexOfLedgerType = 10;
      final int _cursorIndexOfTransactionNo = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        // Skips rows whose key was not asked for, so map never gains keys beyond the caller's.
        if (!map.containsKey(_tmpKey)) {
          continue;
        }
        final LedgerEntity _item_1;
        _item_1 = new LedgerEntity();
        final long _tmpLedgerId;
        _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
        _item_1.setLedgerId(_tmpLedgerId);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = converter.DateConverter.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
          _tmpUniqueKeyLedger = null;
        } else {
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        }
        _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        final Date _tmpModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = converter.DateConverter.toDate(_tmp_1);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = converter.DeviceDateConverter.toDate(_tmp_2);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = converter.ServerDateConverter.toDate(_tmp_3);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpLedgerType;
        _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
        _item_1.setLedgerType(_tmpLedgerType);
        final String _tmpTransactionNo;
        if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
          _tmpTransactionNo = null;
        } else {
          _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
        }
        _item_1.setTransactionNo(_tmpTransactionNo);
        // put overwrites, so if two ledger rows share a unique key, the later row in cursor order
        // wins.
        map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list in map the LedgerEntryEntity rows whose uniqueKeyFKLedger equals that
  // list's key, in one IN query or chunked ones. Lists for keys without entries stay empty.
  private void loadLedgerEntries(@NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The values are lists again, so each chunk's lists are filled in place, as with
      // attachments.
      RelationUtil.recursiveFetchArrayMap(map, true, (map_1) -> {
                        loadLedgerEntriesChunk(map_1);
                        return Unit.INSTANCE;
                      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // uniqueKeyFKLedger is the entry column matched against the transfers' ledger keys. The
    // explicit column list fixes the positions used below.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT column order above; reordering that list requires
      // renumbering these.
      final int _cursorIndexOfLedgerEntryId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfOrgId = 6;
      final int _cursorIndexOfEnable = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfModifiedDate = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Entries with a NULL ledger key cannot belong to any list and are skipped.
        if (_tmpKey == null) {
          continue;
        }
        // Entries whose key has no list in map are ignored rather than added under a new key.
        final ArrayList<LedgerEntryEntity> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LedgerEntryEntity _item_1;
          _item_1 = new LedgerEntryEntity();
          final long _tmpLedgerEntryId;
          _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
          _item_1.setLedgerEntryId(_tmpLedgerEntryId);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
          final int _tmpDrCrType;
          _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
          _item_1.setDrCrType(_tmpDrCrType);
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
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final Date _tmpDeviceCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          // The two date columns use different converters: DeviceDateConverter here and
          // DateConverter for modifiedDate below. Switching a column to the other converter
          // changes how its text is parsed.
          _tmpDeviceCreatedDate = converter.DeviceDateConverter.toDate(_tmp);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          final Date _tmpModifiedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _tmpModifiedDate = converter.DateConverter.toDate(_tmp_1);
          _item_1.setModifiedDate(_tmpModifiedDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
