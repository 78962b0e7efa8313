package com.cydanex.bookkeeping.database.dao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import java.util.Date;

/**
 * Data access for PurchaseEntity rows. Every write runs in its own transaction, and the shared
 * statements are reused between calls, so each is released in a finally block.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseEntity> __updateAdapterOfPurchaseEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchase;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public PurchaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique constraint and writes this
        // one in its place. nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id
        // yet gets one from the table's key instead of being stored with 0.
        return "INSERT OR REPLACE INTO `PurchaseEntity` (`purchaseId`,`purchaseNo`,`uniqueKeyPurchase`,`uniqueKeyFKAccount`,`uniqueKeyFKLedger`,`unqiueKeyFKClient`,`uniqueKeyTransactionFKAccountKey`,`createDate`,`amount`,`balance`,`productAmount`,`orgId`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`invoiceGenerated`,`taxOnFlag`,`discountOnFlag`,`taxType`,`notes`,`refNo`,`headerInvoice`,`footerInvoice`,`termAndCondition`,`userCustomFields`,`dueDate`,`dueDateFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PurchaseEntity value) {
        // Bind indexes must follow the column order in the query above: 28 values, with purchaseId
        // first and dueDateFlag last.
        stmt.bindLong(1, value.getPurchaseId());
        if (value.getPurchaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseNo());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyPurchase());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKLedger());
        }
        if (value.getUnqiueKeyFKClient() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnqiueKeyFKClient());
        }
        if (value.getUniqueKeyTransactionFKAccountKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTransactionFKAccountKey());
        }
        // Each date column has its own converter: createDate, deviceCreateDate, serverModifiedDate
        // and dueDate are each formatted differently. Changing one converter changes how that
        // column is stored and compared.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindDouble(9, value.getAmount());
        stmt.bindDouble(10, value.getBalance());
        stmt.bindDouble(11, value.getProductAmount());
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // invoiceGenerated is stored as 1 or 0.
        final int _tmp_3 = value.isInvoiceGenerated() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        stmt.bindLong(18, value.getTaxOnFlag());
        stmt.bindLong(19, value.getDiscountOnFlag());
        stmt.bindLong(20, value.getTaxType());
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRefNo());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFooterInvoice());
        }
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTermAndCondition());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserCustomFields());
        }
        final String _tmp_4 = DateConverterYMDWithNULL.toStringDate(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        stmt.bindLong(28, value.getDueDateFlag());
      }
    };
    this.__updateAdapterOfPurchaseEntity = new EntityDeletionOrUpdateAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by purchaseId, not by uniqueKeyPurchase. An entity whose id is not in
        // the table updates nothing. OR ABORT undoes this statement if it breaks a constraint.
        return "UPDATE OR ABORT `PurchaseEntity` SET `purchaseId` = ?,`purchaseNo` = ?,`uniqueKeyPurchase` = ?,`uniqueKeyFKAccount` = ?,`uniqueKeyFKLedger` = ?,`unqiueKeyFKClient` = ?,`uniqueKeyTransactionFKAccountKey` = ?,`createDate` = ?,`amount` = ?,`balance` = ?,`productAmount` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`invoiceGenerated` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`notes` = ?,`refNo` = ?,`headerInvoice` = ?,`footerInvoice` = ?,`termAndCondition` = ?,`userCustomFields` = ?,`dueDate` = ?,`dueDateFlag` = ? WHERE `purchaseId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PurchaseEntity value) {
        stmt.bindLong(1, value.getPurchaseId());
        if (value.getPurchaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseNo());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyPurchase());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKLedger());
        }
        if (value.getUnqiueKeyFKClient() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnqiueKeyFKClient());
        }
        if (value.getUniqueKeyTransactionFKAccountKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTransactionFKAccountKey());
        }
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindDouble(9, value.getAmount());
        stmt.bindDouble(10, value.getBalance());
        stmt.bindDouble(11, value.getProductAmount());
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3 = value.isInvoiceGenerated() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        stmt.bindLong(18, value.getTaxOnFlag());
        stmt.bindLong(19, value.getDiscountOnFlag());
        stmt.bindLong(20, value.getTaxType());
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRefNo());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFooterInvoice());
        }
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTermAndCondition());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserCustomFields());
        }
        final String _tmp_4 = DateConverterYMDWithNULL.toStringDate(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        stmt.bindLong(28, value.getDueDateFlag());
        // The 29th value fills the WHERE clause. It is the same id that was bound as the first
        // value.
        stmt.bindLong(29, value.getPurchaseId());
      }
    };
    this.__preparedStmtOfDeletePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceByPurchaseUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseEntity SET balance =? WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Recomputes balance as the purchase amount minus all linked payments, rounded to 2
        // places. It also sets pushFlag to 2. The LEFT JOIN counts a purchase with no payments as
        // paid 0. For example, amount 150 with payments of 40.5 and 35.25 gives a balance of
        // 74.25.
        final String _query = "UPDATE PurchaseEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT PE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity WHERE PE.uniqueKeyPurchase = ? GROUP BY PE.uniqueKeyPurchase)), 2) , pushFlag = 2 WHERE uniqueKeyPurchase =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPurchase =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 are changed. Rows that already have an organisation keep
        // it.
        final String _query = "UPDATE PurchaseEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted or replacing row.
   */
  @Override
  public long insertPurchaseDao(final PurchaseEntity purchaseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPurchaseEntity.insertAndReturnId(purchaseEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of updated rows is not returned, so a missing purchaseId passes silently.
   */
  @Override
  public void updatePurchase(final PurchaseEntity purchaseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseEntity.handle(purchaseEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted. A null key binds NULL, and "= NULL" never matches, so
   * nothing is deleted.
   */
  @Override
  public int deletePurchase(final String uniqKey) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction starts. The statement goes back to the shared
    // pool only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchase.acquire();
    int _argIndex = 1;
    if (uniqKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqKey);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchase.release(_stmt);
    }
  }

  /**
   * Writes the given balance as it is, without rounding. Unlike the one-argument form, this leaves
   * pushFlag unchanged.
   */
  @Override
  public void updateBalanceByPurchaseUniqueKey(final double balance, final String uniqKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseUniqueKey.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, balance);
    _argIndex = 2;
    if (uniqKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseUniqueKey.release(_stmt);
    }
  }

  /**
   * The balance is derived from the table's own amount and the LinkWithPaymentEntity rows, so any
   * payment links must be written before this runs.
   */
  @Override
  public void updateBalanceByPurchaseUniqueKey(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The key appears twice in the query, once in the subquery and once in the outer WHERE, so it
    // is bound to both parameters.
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 and stores the given time in serverModifiedDate for one purchase. A null
   * time stores NULL.
   */
  @Override
  public void updatePurchaseSyncStatus(final String uniqueKeyPurchase,
      final Date syncDateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseSyncStatus.acquire();
    int _argIndex = 1;
    // The time is formatted with DateConverterYMD here, whereas inserts and updates format this
    // column with DateConverterSync.
    final String _tmp = DateConverterYMD.toStringDate(syncDateTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyPurchase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchase);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseSyncStatus.release(_stmt);
    }
  }

  /**
   * Assigns orgId to every row that was saved before an organisation was known. Calling it again
   * with another id does not move rows that were already assigned.
   */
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

}
