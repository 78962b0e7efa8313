package com.cydanex.bookkeeping.database.dao;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import java.util.List;

/**
 * Room DAO for purchase returns, their product lines and the mapping rows that tie returned
 * quantities to purchase line items. Every write runs in its own transaction on the given
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseReturnEntity> __insertionAdapterOfPurchaseReturnEntity;

  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertionAdapterOfPurchaseReturnProductEntity;

  private final EntityInsertionAdapter<PurchaseReturnMapping> __insertionAdapterOfPurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturnProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseReturnSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity;

  public PurchaseReturnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseReturnEntity = new EntityInsertionAdapter<PurchaseReturnEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id instead of
        // storing 0. OR REPLACE deletes any row that conflicts on a uniqueness constraint and then
        // inserts this one.
        return "INSERT OR REPLACE INTO `PurchaseReturnEntity` (`purchaseReturnId`,`purchaseFormatNumber`,`purchaseReturnFormatNumber`,`uniqueKeyPurchaseReturn`,`uniqueKeyFKAccount`,`uniqueKeyFKClient`,`uniqueKeyFKLedger`,`uniqueKeyFKPurchaseReturnAccountKey`,`createDate`,`amount`,`productAmount`,`balance`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`uniqueFKPurchaseEntity`,`userCustomFields`,`headerInvoice`,`footerInvoice`,`notes`,`discountOnFlag`,`termAndCondition`,`invoiceProductAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseReturnEntity value) {
        // Each bind index must match the position of its column in the list above. Inserting or
        // reordering a column means shifting every later index.
        stmt.bindLong(1, value.getPurchaseReturnId());
        if (value.getPurchaseFormatNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseFormatNumber());
        }
        if (value.getPurchaseReturnFormatNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPurchaseReturnFormatNumber());
        }
        if (value.getUniqueKeyPurchaseReturn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyPurchaseReturn());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKClient() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKClient());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyFKPurchaseReturnAccountKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKPurchaseReturnAccountKey());
        }
        // The three date columns each use a different converter, so their stored text formats
        // differ. A null converter result is stored as NULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindDouble(10, value.getAmount());
        stmt.bindDouble(11, value.getProductAmount());
        stmt.bindDouble(12, value.getBalance());
        stmt.bindLong(13, value.getOrgId());
        stmt.bindLong(14, value.getEnable());
        stmt.bindLong(15, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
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
        if (value.getUniqueFKPurchaseEntity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUniqueFKPurchaseEntity());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserCustomFields());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFooterInvoice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNotes());
        }
        stmt.bindLong(23, value.getDiscountOnFlag());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTermAndCondition());
        }
        // The boolean is stored as 1 for true and 0 for false.
        final int _tmp_3 = value.isInvoiceProductAvailable() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
      }
    };
    this.__insertionAdapterOfPurchaseReturnProductEntity = new EntityInsertionAdapter<PurchaseReturnProductEntity>(__db) {
      @Override
      public String createQuery() {
        // As with the return header, an id of 0 becomes NULL so a new row id is assigned.
        return "INSERT OR REPLACE INTO `PurchaseReturnProductEntity` (`purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseReturnProductEntity value) {
        stmt.bindLong(1, value.getPurchaseReturnProductId());
        if (value.getUniqueKeyFKProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyFKProduct());
        }
        if (value.getUniqueKeyFKPurchaseReturn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyFKPurchaseReturn());
        }
        if (value.getUniqueKeyPurchaseReturnProduct() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyPurchaseReturnProduct());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        stmt.bindDouble(6, value.getQty());
        stmt.bindDouble(7, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductCode());
        }
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        stmt.bindLong(13, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppliedTax());
        }
        stmt.bindDouble(15, value.getTotal());
        stmt.bindDouble(16, value.getBaseRate());
        stmt.bindLong(17, value.getOrgId());
      }
    };
    this.__insertionAdapterOfPurchaseReturnMapping = new EntityInsertionAdapter<PurchaseReturnMapping>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here; the mapping id is stored exactly as supplied, including NULL.
        return "INSERT OR REPLACE INTO `PurchaseReturnMapping` (`uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseReturnMapping value) {
        if (value.getUniquePRMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniquePRMappingId());
        }
        stmt.bindDouble(2, value.getReturnedQuantity());
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        if (value.getUniquePurchaseReturnId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniquePurchaseReturnId());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyPurchase());
        }
        if (value.getUniquePurchaseReturnLineItemId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniquePurchaseReturnLineItemId());
        }
        if (value.getUniquePurchaseLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniquePurchaseLineItemId());
        }
        stmt.bindLong(8, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeletePurchaseReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePurchaseReturnProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePurchaseReturnMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Recomputes balance as the return amount minus all linked payments, rounded to two
        // places, and sets pushFlag to 2. Both placeholders take the same return key. LEFT JOIN
        // keeps a return with no payments, and the CASE turns their NULL amounts into 0, so
        // balance equals amount. Example: amount 150, payments 40 and 35.5 give 150 - 75.5 = 74.5.
        final String _query = "UPDATE PurchaseReturnEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity  WHERE SRE.uniqueKeyPurchaseReturn = ? GROUP BY SRE.uniqueKeyPurchaseReturn)), 2) ,pushFlag = 2 WHERE uniqueKeyPurchaseReturn =?";
        return _query;
      }
    };
    // Same statement text as the product delete above. Each SharedSQLiteStatement reuses its own
    // compiled statement, so the two do not share one.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn =?";
        return _query;
      }
    };
    // Same statement text as the mapping delete above, kept as a separate shared statement.
    this.__preparedStmtOfDeleteProductMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseReturnSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets pushFlag to 3 and records the server-side modification date for one return.
        final String _query = "UPDATE PurchaseReturnEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPurchaseReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 receive the new id. Rows that already have an
        // organisation keep it, so running this again changes only rows added with 0 since.
        final String _query = "UPDATE PurchaseReturnEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnMapping SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PurchaseReturnEntity purchaseReturnEntity) {
    // Room rejects a blocking DAO call made while a coroutine-based transaction is active on this
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. When OR REPLACE removes a conflicting row, this is
      // the id of the newly inserted one.
      final long _result = __insertionAdapterOfPurchaseReturnEntity.insertAndReturnId(purchaseReturnEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertProduct(final PurchaseReturnProductEntity purchaseReturnProductEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPurchaseReturnProductEntity.insertAndReturnId(purchaseReturnProductEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProduct(final List<PurchaseReturnProductEntity> listPR) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element rolls back every
      // row in it. An empty list inserts nothing and still commits.
      __insertionAdapterOfPurchaseReturnProductEntity.insert(listPR);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchaseReturnAndPurchaseMappingDetails(
      final List<PurchaseReturnMapping> purchaseReturnMappingList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All mappings in the list commit together or not at all.
      __insertionAdapterOfPurchaseReturnMapping.insert(purchaseReturnMappingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchaseReturnAndPurchaseMappingDetails(
      final PurchaseReturnMapping purchaseReturnMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseReturnMapping.insert(purchaseReturnMapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePurchaseReturn(final String purchaseReturnId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in the finally
    // block so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseReturn.acquire();
    int _argIndex = 1;
    // A null key binds NULL. Because "= NULL" never matches in SQL, nothing is deleted and the
    // result is 0.
    if (purchaseReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseReturnId);
    }
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 when no return has this key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchaseReturn.release(_stmt);
    }
  }

  @Override
  public void deletePurchaseReturnProduct(final String purchaseReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseReturnProduct.acquire();
    int _argIndex = 1;
    if (purchaseReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseReturnId);
    }
    __db.beginTransaction();
    try {
      // The row count is discarded. A key with no product lines is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchaseReturnProduct.release(_stmt);
    }
  }

  @Override
  public void deletePurchaseReturnMapping(final String purchaseReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseReturnMapping.acquire();
    int _argIndex = 1;
    if (purchaseReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseReturnId);
    }
    __db.beginTransaction();
    try {
      // Deletes every mapping row of this return. An unknown key removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchaseReturnMapping.release(_stmt);
    }
  }

}
