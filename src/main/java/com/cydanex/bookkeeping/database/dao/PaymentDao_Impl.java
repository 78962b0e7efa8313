package com.cydanex.bookkeeping.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import java.util.List;

/**
 * Room-generated DAO implementation for payments. It wires up the insert, update and
 * delete adapters and prepared statements used by the data-access methods.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentEntity> __insertionAdapterOfPaymentEntity;

  private final EntityInsertionAdapter<LedgerEntity> __insertionAdapterOfLedgerEntity;

  private final EntityInsertionAdapter<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;

  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

  private final EntityDeletionOrUpdateAdapter<PaymentEntity> __updateAdapterOfPaymentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentReceiptDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClientUniqueKeyForExpense;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * The adapters and statements only hold SQL text here. Each is compiled on first use and then
   * reused.
   */
  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentEntity = new EntityInsertionAdapter<PaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // A paymentId of 0 is bound as NULL through nullif, so SQLite assigns a fresh row id. Any
        // other value, e.g. 7, targets row 7 and, under OR REPLACE, overwrites an existing row 7
        // instead of failing.
        return "INSERT OR REPLACE INTO `PaymentEntity` (`paymentId`,`paymentNo`,`accountType`,`otherUniqueKeyFK`,`uniqueKeyClient`,`orgId`,`uniqueKeyPayment`,`uniqueKeyFKLedger`,`uniqueKeyFKAccount`,`amount`,`dateOfPayment`,`note`,`enable`,`pushFlag`,`paymentAdjustmentFlag`,`deviceCreateDate`,`serverModifiedDate`,`transactionType`,`crDrType`,`receiptNote`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentEntity value) {
        // Bind positions follow the column order in createQuery. Adding or moving a column means
        // changing both together.
        stmt.bindLong(1, value.getPaymentId());
        if (value.getPaymentNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentNo());
        }
        stmt.bindLong(3, value.getAccountType());
        if (value.getOtherUniqueKeyFK() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherUniqueKeyFK());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClient());
        }
        stmt.bindLong(6, value.getOrgId());
        if (value.getUniqueKeyPayment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyPayment());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUniqueKeyFKAccount());
        }
        stmt.bindDouble(10, value.getAmount());
        // Each date column uses its own converter, and each converter has its own text format. A
        // null from a converter is stored as NULL. Switching a column to another converter changes
        // the text written for it.
        final String _tmp = DateConverterYMD.toStringDate(value.getDateOfPayment());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        stmt.bindLong(15, value.getPaymentAdjustmentFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        stmt.bindLong(18, value.getTransactionType());
        stmt.bindLong(19, value.getCrDrType());
        if (value.getReceiptNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReceiptNote());
        }
      }
    };
    // The ledger, link and ledger-entry adapters follow the same rule. An id of 0 yields a new row
    // id, and an existing row with the given id is replaced.
    this.__insertionAdapterOfLedgerEntity = new EntityInsertionAdapter<LedgerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LedgerEntity` (`ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntity value) {
        stmt.bindLong(1, value.getLedgerId());
        if (value.getNarration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNarration());
        }
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedger());
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        stmt.bindLong(9, value.getEnable());
        stmt.bindLong(10, value.getPushFlag());
        stmt.bindLong(11, value.getLedgerType());
        if (value.getTransactionNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransactionNo());
        }
      }
    };
    this.__insertionAdapterOfLinkWithPaymentEntity = new EntityInsertionAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LinkWithPaymentEntity` (`linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkWithPaymentEntity value) {
        stmt.bindLong(1, value.getLinkWithPaymentId());
        if (value.getUniqueKeyLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyLink());
        }
        if (value.getUniqueKeyLinkWithAccountEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyLinkWithAccountEntity());
        }
        if (value.getUniqueKeyFKPaymentEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKPaymentEntity());
        }
        if (value.getUniqueKeyClientAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClientAccountEntity());
        }
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getTransactionLinkType());
        stmt.bindDouble(9, value.getAmount());
        stmt.bindLong(10, value.getLinkType());
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKLedger());
        }
      }
    };
    this.__insertionAdapterOfLedgerEntryEntity = new EntityInsertionAdapter<LedgerEntryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LedgerEntryEntity` (`ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntryEntity value) {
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
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Unlike the insertion adapter, this never creates a row. It only rewrites the row whose
    // paymentId matches.
    this.__updateAdapterOfPaymentEntity = new EntityDeletionOrUpdateAdapter<PaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // The paymentId is bound twice: position 1 rewrites the column and position 21 picks the
        // row, so both come from the same value. A paymentId with no matching row changes nothing
        // and raises no error. OR ABORT undoes only this statement on a constraint violation.
        return "UPDATE OR ABORT `PaymentEntity` SET `paymentId` = ?,`paymentNo` = ?,`accountType` = ?,`otherUniqueKeyFK` = ?,`uniqueKeyClient` = ?,`orgId` = ?,`uniqueKeyPayment` = ?,`uniqueKeyFKLedger` = ?,`uniqueKeyFKAccount` = ?,`amount` = ?,`dateOfPayment` = ?,`note` = ?,`enable` = ?,`pushFlag` = ?,`paymentAdjustmentFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`transactionType` = ?,`crDrType` = ?,`receiptNote` = ? WHERE `paymentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentEntity value) {
        stmt.bindLong(1, value.getPaymentId());
        if (value.getPaymentNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentNo());
        }
        stmt.bindLong(3, value.getAccountType());
        if (value.getOtherUniqueKeyFK() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherUniqueKeyFK());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClient());
        }
        stmt.bindLong(6, value.getOrgId());
        if (value.getUniqueKeyPayment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyPayment());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUniqueKeyFKAccount());
        }
        stmt.bindDouble(10, value.getAmount());
        final String _tmp = DateConverterYMD.toStringDate(value.getDateOfPayment());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        stmt.bindLong(15, value.getPaymentAdjustmentFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        stmt.bindLong(18, value.getTransactionType());
        stmt.bindLong(19, value.getCrDrType());
        if (value.getReceiptNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReceiptNote());
        }
        // Position 21 feeds the WHERE clause and must stay the last binding to match the query
        // text.
        stmt.bindLong(21, value.getPaymentId());
      }
    };
    this.__preparedStmtOfDeletePaymentByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentReceiptDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides the note, pushFlag is forced to 2 on every row with this key, whatever it held
        // before.
        final String _query = "UPDATE PaymentEntity SET receiptNote = ?, pushFlag = 2 WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClientUniqueKeyForExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update PaymentEntity SET uniqueKeyClient =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second argument is matched against uniqueKeyFKAccount, not uniqueKeyClient.
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This sets pushFlag to 3, a different value from the 2 written by the receipt update, and
        // stores the given serverModifiedDate text as is.
        final String _query = "UPDATE PaymentEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 are assigned. Rows already holding a non-zero orgId,
        // e.g. 5, are left untouched, so running this again does not move them.
        final String _query = "UPDATE PaymentEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(PaymentEntity paymentEntity) {
    // This fails fast when called from inside a suspending Room transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the row id SQLite reports for the written row. For a paymentId of 0, that is
      // the newly assigned id.
      long _result = __insertionAdapterOfPaymentEntity.insertAndReturnId(paymentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<PaymentEntity> paymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted one after another inside a single transaction. A failure partway
      // discards the rows of this list already written.
      __insertionAdapterOfPaymentEntity.insert(paymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllPaymentEntry(List<PaymentEntity> paymentEntity,
      List<LedgerEntity> ledgerEntities, List<LinkWithPaymentEntity> linkWithPaymentEntities,
      List<LedgerEntryEntity> ledgerEntryEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All four lists go in one transaction. If any insert throws, endTransaction runs without the
    // success mark, and rows from the earlier lists are rolled back too. An empty list inserts
    // nothing, and the rest still commits.
    try {
      __insertionAdapterOfPaymentEntity.insert(paymentEntity);
      __insertionAdapterOfLedgerEntity.insert(ledgerEntities);
      __insertionAdapterOfLinkWithPaymentEntity.insert(linkWithPaymentEntities);
      __insertionAdapterOfLedgerEntryEntity.insert(ledgerEntryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PaymentEntity paymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentEntity.handle(paymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentByUniqueKey(String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared across calls, and acquire must be paired with the release below. The
    // key is bound before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByUniqueKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL. Since uniqueKeyPayment = NULL is never true in SQL, the delete then
    // removes no rows.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally, after endTransaction, so the shared statement is handed back for
      // reuse even when the delete throws.
      __preparedStmtOfDeletePaymentByUniqueKey.release(_stmt);
    }
  }

}
