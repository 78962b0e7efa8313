/*
 * Stores and reads money transfers between bank and cash accounts in the BankCashTransferEntity
 * table of one RoomDatabase. Each write goes through a reusable insert or update adapter or a
 * shared statement and runs in its own transaction, so a throw before setTransactionSuccessful
 * rolls the change back. Each read binds its arguments into a RoomSQLiteQuery and maps cursor rows
 * by column name into entities, turning date text into Date values through DateConverterSync,
 * DateConverterYMD and DateConverterYMDHSMS. The pushFlag column ties several methods together:
 * markPendingForPush writes 2, updateTransferSyncStatus writes 3, and
 * getAllNewTransfersDataByPushFlag picks rows flagged 0, 1 or 2, together with their ledger and
 * ledger entries. Two LiveData methods re-run their query whenever the table is written.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.FundTransferAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TransferPaymentAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements BankCashTransferEntityDao. Synchronous reads release their RoomSQLiteQuery in a
 * finally block. The two LiveData reads keep their query bound for every re-run and release it
 * only when the callable is finalized.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankCashTransferEntityDao_Impl implements BankCashTransferEntityDao {
  // The single database that every adapter, statement and query here runs against. Its transaction
  // methods make each write atomic, and its invalidation tracker drives the LiveData results.
  private final RoomDatabase __db;

  // Writes a full row with INSERT OR REPLACE. It is kept for the life of this object and compiles
  // its SQL from createQuery the first time it is used.
  private final EntityInsertionAdapter<BankCashTransferEntity> __insertionAdapterOfBankCashTransferEntity;

  // Rewrites every column of the row whose bankCashTransferEntityId equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<BankCashTransferEntity> __updateAdapterOfBankCashTransferEntity;

  // A compiled DELETE that callers acquire, bind, execute and release. A concurrent caller that
  // finds it in use gets a fresh statement instead of the cached one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBankCashTransferByLedgerUniqueId;

  // A reusable UPDATE that moves one transfer, found by unique key, to pushFlag 3 and stores its
  // server date.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTransferSyncStatus;

  // A reusable UPDATE that gives the bound orgId to every row still holding orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only stores the database and builds the adapter and statement objects. No SQL is compiled
  // until a statement is first acquired, so construction is cheap.
  public BankCashTransferEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankCashTransferEntity = new EntityInsertionAdapter<BankCashTransferEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so when the id column is an integer primary key
        // an unsaved entity gets a key chosen by SQLite. A non-zero id targets that exact row
        // instead. OR REPLACE deletes any row that clashes on a primary or unique key before
        // inserting, so re-inserting an entity with an existing id overwrites that row rather than
        // failing.
        return "INSERT OR REPLACE INTO `BankCashTransferEntity` (`bankCashTransferEntityId`,`uniqueKeyBankCashTransferEntity`,`formatNo`,`uniqueKeyLedgerEntity`,`orgId`,`enable`,`pushFlag`,`serverCreatedDate`,`createdDate`,`deviceCreatedDate`,`narration`,`amount`,`uniqueKeyFKAccountKeyDR`,`uniqueKeyFKAccountKeyCR`,`accountTypeDR`,`accountTypeCR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankCashTransferEntity value) {
        // Bind positions 1 to 16 follow the column list in createQuery exactly. If a column moves
        // in the SQL without its bind moving, values are written into the wrong columns, because
        // SQLite accepts most types in any column.
        stmt.bindLong(1, value.getBankCashTransferEntityId());
        // A nullable text field is bound as SQL NULL, not as an empty string, so a read gives back
        // null for it.
        if (value.getUniqueKeyBankCashTransferEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyBankCashTransferEntity());
        }
        if (value.getFormatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormatNo());
        }
        if (value.getUniqueKeyLedgerEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyLedgerEntity());
        }
        // orgId, enable and pushFlag are primitives, so they are always bound. A row saved with
        // orgId 0 stays so until updateOrganisationId fills it in.
        stmt.bindLong(5, value.getOrgId());
        stmt.bindLong(6, value.getEnable());
        stmt.bindLong(7, value.getPushFlag());
        final String _tmp;
        // Each date column has its own converter: serverCreatedDate uses DateConverterSync,
        // createdDate uses DateConverterYMD and deviceCreatedDate uses DateConverterYMDHSMS. A
        // null string from a converter is stored as NULL. The methods below that rebuild whole
        // BankCashTransferEntity objects parse each column with the same converter that wrote it.
        _tmp = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getNarration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNarration());
        }
        // amount is bound as a double, so it is stored as a floating-point value with ordinary
        // binary rounding.
        stmt.bindDouble(12, value.getAmount());
        // The debit and credit account keys may be null. getTransferAccountEntity joins them to
        // AccountsEntity with outer joins, so a null or unknown key yields only a null account
        // name and never drops the transfer.
        if (value.getUniqueKeyFKAccountKeyDR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueKeyFKAccountKeyDR());
        }
        if (value.getUniqueKeyFKAccountKeyCR() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKAccountKeyCR());
        }
        // The account types are stored as plain integers and are not interpreted anywhere in this
        // class.
        stmt.bindLong(15, value.getAccountTypeDR());
        stmt.bindLong(16, value.getAccountTypeCR());
      }
    };
    this.__updateAdapterOfBankCashTransferEntity = new EntityDeletionOrUpdateAdapter<BankCashTransferEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement and throws. The throw leaves
        // updateBankCashTransferEntity before setTransactionSuccessful, which rolls the
        // transaction back. If no row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `BankCashTransferEntity` SET `bankCashTransferEntityId` = ?,`uniqueKeyBankCashTransferEntity` = ?,`formatNo` = ?,`uniqueKeyLedgerEntity` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`serverCreatedDate` = ?,`createdDate` = ?,`deviceCreatedDate` = ?,`narration` = ?,`amount` = ?,`uniqueKeyFKAccountKeyDR` = ?,`uniqueKeyFKAccountKeyCR` = ?,`accountTypeDR` = ?,`accountTypeCR` = ? WHERE `bankCashTransferEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankCashTransferEntity value) {
        // Positions 1 to 16 mirror the insert adapter, so the two bind methods must change
        // together whenever a column is added or reordered.
        stmt.bindLong(1, value.getBankCashTransferEntityId());
        if (value.getUniqueKeyBankCashTransferEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyBankCashTransferEntity());
        }
        if (value.getFormatNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormatNo());
        }
        if (value.getUniqueKeyLedgerEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyLedgerEntity());
        }
        stmt.bindLong(5, value.getOrgId());
        stmt.bindLong(6, value.getEnable());
        stmt.bindLong(7, value.getPushFlag());
        final String _tmp;
        _tmp = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getNarration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNarration());
        }
        stmt.bindDouble(12, value.getAmount());
        if (value.getUniqueKeyFKAccountKeyDR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueKeyFKAccountKeyDR());
        }
        if (value.getUniqueKeyFKAccountKeyCR() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKAccountKeyCR());
        }
        stmt.bindLong(15, value.getAccountTypeDR());
        stmt.bindLong(16, value.getAccountTypeCR());
        // Position 17 is the WHERE key and gets the same id as position 1, so an update rewrites
        // the id to itself and can't move a row to another id.
        stmt.bindLong(17, value.getBankCashTransferEntityId());
      }
    };
    this.__preparedStmtOfDeleteBankCashTransferByLedgerUniqueId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every transfer linked to one ledger key. Binding NULL matches nothing, because =
        // NULL is never true in SQL.
        final String _query = "DELETE FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransferSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets pushFlag to 3 on the one row with this unique key and stores the server date. 3
        // lies outside the 0, 1, 2 set that getAllNewTransfersDataByPushFlag selects, so after
        // this the row is no longer returned there.
        final String _query = "UPDATE BankCashTransferEntity SET pushFlag = 3, serverCreatedDate =? WHERE uniqueKeyBankCashTransferEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at orgId 0 are touched, so rows already tied to an organisation keep
        // their value. For example, rows with orgId 0, 0 and 7, updated with 5, become 5, 5 and 7.
        final String _query = "UPDATE BankCashTransferEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Runs the insert adapter in its own transaction and returns the SQLite row id of the written
  // row. With OR REPLACE, this is the id of the new row that replaced any clashing one.
  @Override
  public long insertBankCashTransferEntity(final BankCashTransferEntity bankCashEntity) {
    // Throws if the calling thread is inside a suspending Room transaction, because this blocking
    // call must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId fills the statement through bind() above, executes it and yields the row
      // id of the inserted row.
      final long _result = __insertionAdapterOfBankCashTransferEntity.insertAndReturnId(bankCashEntity);
      // This line is reached only if the insert did not throw. endTransaction in the finally block
      // then commits. If an exception skipped this line, endTransaction rolls the transaction back
      // instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the entity's row in one transaction. The row is found by
  // bankCashTransferEntityId, so an entity whose id is not yet in the table is not inserted, and
  // the call ends with no effect.
  @Override
  public void updateBankCashTransferEntity(final BankCashTransferEntity bankCashEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were updated, but the count is dropped here, so a missing row
      // goes unreported.
      __updateAdapterOfBankCashTransferEntity.handle(bankCashEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBankCashTransferByLedgerUniqueId(final String ledgerId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in the finally block below. Otherwise the cached
    // instance stays marked as in use, and every later call compiles a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBankCashTransferByLedgerUniqueId.acquire();
    int _argIndex = 1;
    if (ledgerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows. That number is handed back after
      // the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBankCashTransferByLedgerUniqueId.release(_stmt);
    }
  }

  // Moves one transfer, found by its unique key, to pushFlag 3 and records its serverCreatedDate.
  // A null or unknown key changes no row, and nothing reports it.
  @Override
  public void updateTransferSyncStatus(final String uniqueKeyBankCashTransferEntity,
      final Date serverCreatedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransferSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The date goes through DateConverterSync, the converter the entity reads use for
    // serverCreatedDate. getLastModifiedDateFromDb later returns it in this stored text form.
    _tmp = DateConverterSync.toStringDate(serverCreatedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The arguments follow the order of the SQL: the date placeholder comes before the key
    // placeholder.
    _argIndex = 2;
    if (uniqueKeyBankCashTransferEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyBankCashTransferEntity);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so the caller can't tell whether the key existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransferSyncStatus.release(_stmt);
    }
  }

  // Fills in orgId for every row still at 0, in one transaction. Calling it with 0 rewrites 0 to 0
  // and changes nothing visible.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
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

  // Lists the transfers with a given enable value, newest createdDate first, with
  // deviceCreatedDate breaking ties. Each result carries the debit and credit account names looked
  // up in AccountsEntity.
  @Override
  public List<TransferPaymentAccountEntity> getTransferAccountEntity(final int enable,
      final String fromDate, final String toDate) {
    // The CASE turns the date filter off when either bound is null or empty. Otherwise it keeps
    // rows whose createdDate lies between fromDate and toDate inclusive, compared as stored text.
    // For example, with fromDate empty and toDate set, the first branch gives 1 and every row with
    // the given enable passes. With both set, the second branch applies BETWEEN. The LEFT OUTER
    // JOINs keep transfers whose account keys match nothing, with null names.
    final String _sql = "SELECT BCT.formatNo, BCT.orgId, BCT.pushFlag, BCT.deviceCreatedDate, BCT.createdDate, BCT.bankCashTransferEntityId, BCT.serverCreatedDate, BCT.uniqueKeyLedgerEntity, BCT.uniqueKeyBankCashTransferEntity, BCT.uniqueKeyFKAccountKeyCR,  BCT.uniqueKeyFKAccountKeyDR, BCT.amount, BCT.accountTypeCR, BCT.accountTypeDR ,BCT.narration, AEDR.nameOfAccount AS nameOfAccountDr , AECR.nameOfAccount AS nameOfAccountCr FROM  BankCashTransferEntity AS BCT LEFT OUTER JOIN AccountsEntity AS AECR ON BCT.uniqueKeyFKAccountKeyCR == AECR.uniqueKeyOfAccount LEFT OUTER JOIN AccountsEntity AS AEDR ON BCT.uniqueKeyFKAccountKeyDR == AEDR.uniqueKeyOfAccount WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND BCT.createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND BCT.enable = ? ORDER BY BCT.createdDate DESC, BCT.deviceCreatedDate DESC";
    // There are nine placeholders. The date bounds are bound in the order the SQL uses them: from,
    // from, to, to, from, to, from, to, and then enable last. Each bind must stay paired with its
    // spot in the CASE text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    // enable fills the placeholder in the AND after the CASE, so it filters whatever rows the date
    // branch let through.
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    // The cursor is read outside any transaction. Closing it and releasing the query in finally
    // returns the pooled query even when a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, including the aliases nameOfAccountDr and nameOfAccountCr.
      // getColumnIndexOrThrow throws if the SELECT list and these names drift apart.
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfBankCashTransferEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCashTransferEntityId");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedDate");
      final int _cursorIndexOfUniqueKeyLedgerEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntity");
      final int _cursorIndexOfUniqueKeyBankCashTransferEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBankCashTransferEntity");
      final int _cursorIndexOfUniqueKeyFKAccountKeyCR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyCR");
      final int _cursorIndexOfUniqueKeyFKAccountKeyDR = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccountKeyDR");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfAccountTypeCR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeCR");
      final int _cursorIndexOfAccountTypeDR = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeDR");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfNameOfAccountDR = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccountDr");
      final int _cursorIndexOfNameOfAccountCR = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccountCr");
      // The list is sized from the row count so it doesn't regrow while rows are added. An empty
      // result gives an empty list, never null.
      final List<TransferPaymentAccountEntity> _result = new ArrayList<TransferPaymentAccountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferPaymentAccountEntity _item;
        _item = new TransferPaymentAccountEntity();
        final String _tmpFormatNo;
        _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        _item.setFormatNo(_tmpFormatNo);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _item.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final Date _tmpServerCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        final String _tmpUniqueKeyLedgerEntity;
        _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        _item.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final String _tmpUniqueKeyBankCashTransferEntity;
        _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        _item.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpUniqueKeyFKAccountKeyCR;
        _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        _item.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final String _tmpUniqueKeyFKAccountKeyDR;
        _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        _item.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _item.setAccountTypeCR(_tmpAccountTypeCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _item.setAccountTypeDR(_tmpAccountTypeDR);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final String _tmpNameOfAccountDR;
        // Both account names come from the outer joins and are null when the matching account key
        // has no AccountsEntity row.
        _tmpNameOfAccountDR = _cursor.getString(_cursorIndexOfNameOfAccountDR);
        _item.setNameOfAccountDR(_tmpNameOfAccountDR);
        final String _tmpNameOfAccountCR;
        _tmpNameOfAccountCR = _cursor.getString(_cursorIndexOfNameOfAccountCR);
        _item.setNameOfAccountCR(_tmpNameOfAccountCR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this unique key, or null when no row matches or the key is null.
  @Override
  public BankCashTransferEntity getTransferAccountEntityByUniqueKey(
      final String uniqueKeyBankCashTransferEntity) {
    // SELECT * relies on the table's column names matching the ones looked up below. A missing
    // column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyBankCashTransferEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyBankCashTransferEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyBankCashTransferEntity);
    }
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
      // Only the first row is mapped. If several rows share the key, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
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
        _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        // serverCreatedDate is parsed with DateConverterSync, createdDate with DateConverterYMD
        // and deviceCreatedDate with DateConverterYMDHSMS, matching the bind code of the adapters.
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        _result.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _result.setAccountTypeDR(_tmpAccountTypeDR);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _result.setAccountTypeCR(_tmpAccountTypeCR);
      } else {
        // An empty cursor yields null rather than an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first transfer tied to a ledger key. It runs the same query and mapping as
  // getTransferEntityByLedgerId, so both give the same result for the same key.
  @Override
  public BankCashTransferEntity getTransferAccountEntityByFKLegder(final String ledgerUniquId) {
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ledgerUniquId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerUniquId);
    }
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
      // moveToFirst returns false for an empty cursor, which leads to the null case below.
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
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
        _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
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

  // Maps transfer unique keys to their ledger keys in one query. The output follows the database's
  // row order, not the input order, and a key with no row adds nothing to the result.
  @Override
  public List<String> getAllLedgerListByBankCashTransferId(
      final List<String> idbankCashTransferEntity) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyLedgerEntity FROM BankCashTransferEntity WHERE uniqueKeyBankCashTransferEntity IN (");
    // Each input element gets one placeholder. For example, three keys build IN (?,?,?) and are
    // bound at positions 1 to 3. An empty list gives IN (), which SQLite accepts and which matches
    // no row.
    final int _inputSize = idbankCashTransferEntity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : idbankCashTransferEntity) {
      // A null element binds NULL, which never matches inside IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the only selected column. A NULL ledger key comes back from getString as
        // null and is added as such.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every transfer row regardless of orgId, enable or pushFlag, and maps each one to a full
  // entity.
  @Override
  public List<BankCashTransferEntity> getAllCashBankTransfer() {
    final String _sql = "SELECT * FROM BankCashTransferEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // An empty table gives an empty list.
      final List<BankCashTransferEntity> _result = new ArrayList<BankCashTransferEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BankCashTransferEntity _item;
        _item = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _item.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        _item.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        _item.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
        _item.setUniqueKeyLedgerEntity(_tmpUniqueKeyLedgerEntity);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpServerCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp);
        _item.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        _item.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
        _item.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
        final int _tmpAccountTypeDR;
        _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
        _item.setAccountTypeDR(_tmpAccountTypeDR);
        final int _tmpAccountTypeCR;
        _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
        _item.setAccountTypeCR(_tmpAccountTypeCR);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query as getTransferAccountEntityByFKLegder and returns the first matching
  // transfer, or null.
  @Override
  public BankCashTransferEntity getTransferEntityByLedgerId(final String uniqueKeyLedgerEntity) {
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyLedgerEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedgerEntity);
    }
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
      if (_cursor.moveToFirst()) {
        _result = new BankCashTransferEntity();
        final long _tmpBankCashTransferEntityId;
        _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
        _result.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
        final String _tmpUniqueKeyBankCashTransferEntity;
        _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
        _result.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
        final String _tmpFormatNo;
        _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyLedgerEntity;
        _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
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
        _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
        _tmpServerCreatedDate = DateConverterSync.toDate(_tmp);
        _result.setServerCreatedDate(_tmpServerCreatedDate);
        final Date _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpUniqueKeyFKAccountKeyDR;
        _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
        _result.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
        final String _tmpUniqueKeyFKAccountKeyCR;
        _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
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

  // While at least one transfer exists for the given organisation, emits that orgId; otherwise
  // emits null. The value is re-evaluated whenever BankCashTransferEntity changes, so observers
  // see every write to the table, even writes for other organisations.
  @Override
  public LiveData<Long> getCashBankTransferEvent(final long orgId) {
    // GROUP BY orgId collapses all rows of that organisation into one, so the cursor has zero or
    // one row however many transfers exist.
    final String _sql = "SELECT orgId FROM BankCashTransferEntity WHERE orgId = ? GROUP BY orgId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The invalidation tracker re-runs the callable whenever the named table is written, and false
    // means the callable is not wrapped in a transaction. The query is bound once here and reused
    // for every re-run, which is why it is not released after each call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BankCashTransferEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // isNull is checked first because getLong can't express NULL. This keeps the null
            // result apart from a real value.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize returns the query to the pool only after the callable is garbage-collected, that
      // is, once the LiveData no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Collects up to limit transfers of one organisation whose pushFlag is 0, 1 or 2. Each comes
  // with its LedgerEntity and the LedgerEntryEntity rows of the same ledger key. Rows set to 3 by
  // updateTransferSyncStatus are left out, and rows reset to 2 by markPendingForPush come back.
  @Override
  public List<FundTransferAllData> getAllNewTransfersDataByPushFlag(final long orgId,
      final int limit) {
    // With no ORDER BY, which rows fall within the limit follows SQLite's scan order. In SQLite, a
    // negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM BankCashTransferEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The main query and both relation loads run in one transaction, so the ledgers and entries
    // read match the transfers read.
    __db.beginTransaction();
    try {
      // true lets Room copy a large windowed cursor into memory before it is walked twice below.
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
        // Both maps are keyed by ledger key. The first pass only adds keys: LedgerEntity values
        // start as null and entry lists start empty. The loaders below then fill them in.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          // A transfer with a null ledger key adds nothing here, so it later gets no ledger and an
          // empty entry list. Duplicate keys collapse into one map entry, so each ledger is
          // fetched once even when several transfers share it.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntryEntity.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // The relation loads must sit between the two passes: the first pass supplies the keys,
        // and the second pass reads the filled maps.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<FundTransferAllData> _result = new ArrayList<FundTransferAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FundTransferAllData _item;
          final BankCashTransferEntity _tmpBankCashTransferEntity;
          // A transfer object is built unless every one of its columns is NULL. In that case the
          // slot stays null.
          if (! (_cursor.isNull(_cursorIndexOfBankCashTransferEntityId) && _cursor.isNull(_cursorIndexOfUniqueKeyBankCashTransferEntity) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfServerCreatedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyDR) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccountKeyCR) && _cursor.isNull(_cursorIndexOfAccountTypeDR) && _cursor.isNull(_cursorIndexOfAccountTypeCR))) {
            _tmpBankCashTransferEntity = new BankCashTransferEntity();
            final long _tmpBankCashTransferEntityId;
            _tmpBankCashTransferEntityId = _cursor.getLong(_cursorIndexOfBankCashTransferEntityId);
            _tmpBankCashTransferEntity.setBankCashTransferEntityId(_tmpBankCashTransferEntityId);
            final String _tmpUniqueKeyBankCashTransferEntity;
            _tmpUniqueKeyBankCashTransferEntity = _cursor.getString(_cursorIndexOfUniqueKeyBankCashTransferEntity);
            _tmpBankCashTransferEntity.setUniqueKeyBankCashTransferEntity(_tmpUniqueKeyBankCashTransferEntity);
            final String _tmpFormatNo;
            _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            _tmpBankCashTransferEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyLedgerEntity;
            _tmpUniqueKeyLedgerEntity = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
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
            _tmp = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _tmpServerCreatedDate = DateConverterSync.toDate(_tmp);
            _tmpBankCashTransferEntity.setServerCreatedDate(_tmpServerCreatedDate);
            final Date _tmpCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateConverterYMD.toDate(_tmp_1);
            _tmpBankCashTransferEntity.setCreatedDate(_tmpCreatedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _tmpBankCashTransferEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _tmpBankCashTransferEntity.setNarration(_tmpNarration);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpBankCashTransferEntity.setAmount(_tmpAmount);
            final String _tmpUniqueKeyFKAccountKeyDR;
            _tmpUniqueKeyFKAccountKeyDR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyDR);
            _tmpBankCashTransferEntity.setUniqueKeyFKAccountKeyDR(_tmpUniqueKeyFKAccountKeyDR);
            final String _tmpUniqueKeyFKAccountKeyCR;
            _tmpUniqueKeyFKAccountKeyCR = _cursor.getString(_cursorIndexOfUniqueKeyFKAccountKeyCR);
            _tmpBankCashTransferEntity.setUniqueKeyFKAccountKeyCR(_tmpUniqueKeyFKAccountKeyCR);
            final int _tmpAccountTypeDR;
            _tmpAccountTypeDR = _cursor.getInt(_cursorIndexOfAccountTypeDR);
            _tmpBankCashTransferEntity.setAccountTypeDR(_tmpAccountTypeDR);
            final int _tmpAccountTypeCR;
            _tmpAccountTypeCR = _cursor.getInt(_cursorIndexOfAccountTypeCR);
            _tmpBankCashTransferEntity.setAccountTypeCR(_tmpAccountTypeCR);
          }  else  {
            _tmpBankCashTransferEntity = null;
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            // Null when the ledger key has no LedgerEntity row, since the placeholder value from
            // the first pass is never replaced.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntity)) {
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntity);
            _tmpLedgerEntryCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryCollection_1 = null;
          }
          // The entry list is never null: a missing key, or a ledger without entries, gives an
          // empty list.
          if (_tmpLedgerEntryCollection_1 == null) {
            _tmpLedgerEntryCollection_1 = new ArrayList<LedgerEntryEntity>();
          }
          _item = new FundTransferAllData();
          _item.setBankCashTransferEntity(_tmpBankCashTransferEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryCollection_1);
          _result.add(_item);
        }
        // Commits only after every row has been built. An exception above skips this line, and
        // endTransaction then rolls the read transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs first, so the cursor and query are freed before the transaction
        // ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the stored text of the highest serverCreatedDate for an organisation, or null when it
  // has no transfers. The ordering compares stored strings. Because SQLite sorts NULL lowest, a
  // row without a server date comes out only when no row has one.
  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    final String _sql = "SELECT serverCreatedDate FROM BankCashTransferEntity WHERE orgId = ? ORDER BY serverCreatedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The value is returned as raw text without conversion. For rows saved through this class,
        // that text is in the form DateConverterSync wrote.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every transfer whose ledger key is in the list and returns the number removed. For
  // example, keys A and B with two and one matching rows return 3.
  @Override
  public int deleteBankCashTransferByLedgerUniqueId(final List<String> ledgerIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BankCashTransferEntity WHERE uniqueKeyLedgerEntity IN (");
    final int _inputSize = ledgerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL depends on the list size, so it is compiled on each call instead of using a shared
    // statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ledgerIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction, so it takes effect for all listed keys or, if it
    // throws, for none.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets each key's LedgerEntity value from the LedgerEntity row whose uniqueKeyLedger matches.
  // Keys with no row keep the null they had.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once rather than building a query with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into batches so the bind parameter limit is not exceeded
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Above the bind limit, keys are copied into a fresh map in chunks of
      // MAX_BIND_PARAMETER_CNT. Each chunk is loaded recursively, then copied back with putAll,
      // because the chunk map holds its own values. For example, with a limit of 999 and 2100
      // keys, the chunks are 999, 999 and 102, and the last is handled after the loop.
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remainder smaller than a full chunk. When the key count is an exact multiple
      // of the limit, _tmpIndex is 0 and this step is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The keys come from the map's key set and are bound in its iteration order. Map keys are
    // unique, so no key is bound twice.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched, so the method returns and leaves every value
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are optional: an index of -1 leaves that field at its default in the new
      // entity.
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys that were requested are stored. Any row with a key outside the map is
          // ignored.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item;
            _item = new LedgerEntity();
            if (_cursorIndexOfLedgerId != -1) {
              _item.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
            }
            if (_cursorIndexOfNarration != -1) {
              _item.setNarration(_cursor.getString(_cursorIndexOfNarration));
            }
            if (_cursorIndexOfCreateDate != -1) {
              // The ledger's date columns are parsed as follows: createDate and modifiedDate with
              // DateConverterYMD, deviceCreateDate with DateConverterYMDHSMS, and
              // serverModifiedDate with DateConverterSync.
              _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              _item.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              _item.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            }
            if (_cursorIndexOfEnable != -1) {
              _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfLedgerType != -1) {
              _item.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
            }
            if (_cursorIndexOfTransactionNo != -1) {
              _item.setTransactionNo(_cursor.getString(_cursorIndexOfTransactionNo));
            }
            // If two LedgerEntity rows share a key, the later one replaces the earlier one.
            _map.put(_tmpKey, _item);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every LedgerEntryEntity whose uniqueKeyFKLedger matches a key to that key's list. Keys
  // with no entries keep their empty list.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into batches so the bind parameter limit is not exceeded
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk maps reuse the caller's list objects as values. Entries added during each
      // recursive call therefore land straight in the outer lists, so no copy-back is needed,
      // unlike in the ledger loader.
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Keys are bound in key-set order, one placeholder each. Because a key may own several
    // entries, the cursor can hold more rows than there are keys.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key not in this map gives null, and the row is skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            if (_cursorIndexOfLedgerEntryId != -1) {
              _item_1.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
            }
            if (_cursorIndexOfAmount != -1) {
              _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            }
            if (_cursorIndexOfDrCrType != -1) {
              _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
            }
            if (_cursorIndexOfUniqueKeyAccount != -1) {
              _item_1.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfEnable != -1) {
              _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
            }
            // Within one ledger, entries are appended in whatever order SQLite returns them, since
            // the query has no ORDER BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lists the unique key of every transfer of one organisation, keeping null keys as null entries.
  // The list is empty when the organisation has none.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyBankCashTransferEntity FROM BankCashTransferEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag 2 on each listed transfer in one transaction, so
  // getAllNewTransfersDataByPushFlag picks them up again. Unknown keys are ignored. For example,
  // two keys build IN (?,?) bound at positions 1 and 2.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE BankCashTransferEntity SET pushFlag = 2 WHERE uniqueKeyBankCashTransferEntity IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count depends on the list, so the statement is compiled on each call.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Watches the unique keys of one organisation's transfers whose formatNo or narration contains
  // filter. The query re-runs on any change to the table.
  @Override
  public LiveData<List<String>> getTransferKeys(final String filter, final long orgId) {
    // '%' || ? || '%' wraps the filter for a substring match. An empty filter gives '%%', which
    // matches every non-null formatNo or narration. A null filter makes the pattern NULL, so
    // nothing matches. % or _ inside the filter act as wildcards, and SQLite's LIKE ignores case
    // for ASCII letters by default.
    final String _sql = "SELECT uniqueKeyBankCashTransferEntity FROM BankCashTransferEntity WHERE orgId = ? AND (formatNo LIKE '%' || ? || '%' OR narration LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, orgId);
    // Positions 2 and 3 both take the filter: one for the formatNo test and one for the narration
    // test.
    for (int _argIndex = 2; _argIndex <= 3; _argIndex++) {
      if (filter == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, filter);
      }
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"BankCashTransferEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getCashBankTransferEvent, the bound query stays alive for all re-runs and is
      // released only on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
