package com.cydanex.bookkeeping.database.dao;
import com.cydanex.bookkeeping.models.ReturnProductsModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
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
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import java.util.ArrayList;
import java.util.Date;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import java.util.Iterator;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnProductWithPurchase;
import java.util.Map;
import java.util.Set;
import androidx.annotation.NonNull;

/**
 * Room DAO for purchase returns, their product lines and the mapping rows that tie returned
 * quantities to purchase line items. Every write runs in its own transaction on the given
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDao_Impl implements PurchaseReturnDao {
  /**
   * The database every query and delete in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseReturnEntity> __insertionAdapterOfPurchaseReturnEntity;

  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertionAdapterOfPurchaseReturnProductEntity;

  private final EntityInsertionAdapter<PurchaseReturnMapping> __insertionAdapterOfPurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturnProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseReturnMapping;

  /**
   * Each shared statement must be acquired and released in pairs. Parameters are rebound on every
   * call, so no binding carries over between calls.
   */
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



  /*
   * Every write reuses a shared prepared statement, acquired and released around a single
   * transaction. Every read binds a pooled query and closes its cursor in finally.
   */
  @Override
  public void updateBalanceByPurchaseReturnUniqueKey(String purchaseUniqueKey) {
    // Guards against issuing this blocking call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey.acquire();
    int _argIndex = 1;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    // The statement has two placeholders, and both take the same purchase key. A null key binds
    // NULL to both, and no "=" comparison can match that, so no row changes.
    _argIndex = 2;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    // The single statement runs in its own transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement is released in finally so that the shared instance is returned even when
      // execution fails. Without this, the next acquire could not reuse it.
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseReturnUniqueKey.release(_stmt);
    }
  }


  @Override
  public void deleteProduct(String uniqueKeyPurchaseProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }


  @Override
  public void deleteProductMapping(String uniqueKeyPurchaseProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductMapping.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductMapping.release(_stmt);
    }
  }


  @Override
  public void updatePurchaseReturnSyncStatus(String uniquekey, Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseReturnSyncStatus.acquire();
    int _argIndex = 1;
    // The date is stored in the format produced by DateConverterSync. If the converter gives null,
    // the column is set to NULL.
    final String _tmp = DateConverterSync.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Binding order follows the placeholders: the date fills 1 and the key fills 2.
    _argIndex = 2;
    if (uniquekey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquekey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseReturnSyncStatus.release(_stmt);
    }
  }


  @Override
  public void updateOrganisationId(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // Every row of the table is updated to this organisation, because the statement binds only the
    // id.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }


  @Override
  public void updateOrganisationIdPurchaseReturnMapping(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseReturnMapping.release(_stmt);
    }
  }


  @Override
  public void updateOrganisationIdPurchaseReturnProductEntity(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseReturnProductEntity.release(_stmt);
    }
  }


  @Override
  public List<ReturnProductEntity> getProductListUsingPurchaseIds(long orgId,
      ArrayList<String> uniqueKeyPurchaseIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one returnable row per purchase line. qty and availableQty both start at the line's
    // remainingQty, and maxPrice repeats the purchase rate as the upper bound for a return price.
    // Product and purchase columns come from LEFT JOINs, so they read as null when the referenced
    // row is missing.
    _stringBuilder.append("SELECT PCE.purchaseNo AS invoiceNo, SPE.uniqueKeyPurchaseProduct AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice  FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct  WHERE SPE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SPE.uniqueKeyPurchase IN(");
    // A null list throws here. An empty list yields "IN()", which SQLite treats as matching
    // nothing, so the result is an empty list.
    final int _inputSize = uniqueKeyPurchaseIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The availableQty filter drops any line with no PurchaseReturnMappingView row, because
    // remainingQty is then NULL and NULL > 0 is never true. Such lines are left out even though
    // the view is LEFT JOINed. Grouping by the mapping id then gives one row per purchase line
    // that has stock left to return.
    _stringBuilder.append(") AND availableQty > 0 GROUP BY PRM.uniquePurchaseLineItemId");
    final String _sql = _stringBuilder.toString();
    // orgId takes placeholder 1 and the keys fill 2 onward in list order. For example, 3 keys give
    // "IN(?,?,?)" and 4 arguments in all.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (String _item : uniqueKeyPurchaseIds) {
      // A null key is bound as NULL, which never equals anything inside IN, so it matches no
      // purchase.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs without cancellation support and without copying the cursor. The cursor must be closed
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfUniqueKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
      final int _cursorIndexOfAvailableQty = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQty");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
      // Sizing the list by the cursor count avoids regrowing it. Column indexes are resolved once,
      // before the loop, and reused for every row.
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item_1;
        _item_1 = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item_1.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        _item_1.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item_1.setAppliedTax(_tmpAppliedTax);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item_1.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item_1.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item_1.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item_1.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item_1.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item_1.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item_1.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item_1.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item_1.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item_1.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item_1.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item_1.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // createDate is parsed with the YMD converter, so it must be stored in that format. A
        // missing purchase row gives a null string here.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item_1.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item_1.setMaxPrice(_tmpMaxPrice);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool. It must come after the cursor is no
      // longer read.
      _statement.release();
    }
  }


  @Override
  public double getPurchaseReturnValueByPurchaseId(String captureKeyOfPDE) {
    // The CASE makes NULL amounts count as 0 instead of being skipped. For example, amounts 10,
    // NULL and 5 sum to 15.
    final String _sql = "SELECT SUM(CASE WHEN amount IS NULL THEN 0 ELSE amount END) FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (captureKeyOfPDE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, captureKeyOfPDE);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate always returns one row. When no return matches, SUM is NULL and getDouble
      // reads it as 0.0, so the else branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PurchaseReturnEntity getPurchaseReturnByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every listed column must exist in PurchaseReturnEntity, otherwise this throws before any
      // row is read.
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final PurchaseReturnEntity _result;
      // Only the first matching row is read, and null is returned when no row matches. Callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        // A NULL numeric column reads as 0 through getDouble and getLong, so a missing value looks
        // the same as zero.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // Each date column has its own converter (YMD, YMDHSMS, Sync). A value written in another
        // column's format will not parse back the same way.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // Stored as an integer, and any nonzero value counts as true.
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PurchaseReturnAllData getAllPurchaseReturnData(String purchaseReturnKey) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" never matches in SQL, so a null key always gives a
    // null result.
    if (purchaseReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseReturnKey);
    }
    // Throws if called on a thread that is inside a suspending (coroutine) transaction. This
    // method must be used from a blocking context.
    __db.assertNotSuspendingTransaction();
    // The main query and all the relation loads below run in one transaction, so they all see the
    // same database state. endTransaction is called in the outer finally, so the transaction is
    // closed even if reading the cursor throws.
    __db.beginTransaction();
    try {
      // null here means the query has no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing from the result. A column renamed or removed
        // in PurchaseReturnEntity fails here, not later when the value is read.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the column that links it to this row. The first cursor
        // pass fills the keys, the loads fill the values, and the second pass reads them back.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntries = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // Collect relation keys first so related rows can be loaded in bulk
        while(_cursor.moveToNext()) {
          // A null foreign key is never collected, so no lookup is made for it and the relation
          // stays null for that row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          // To-many relations are seeded with an empty list per key, so related rows can be
          // appended to it. Single relations above are seeded with a null value instead. ArrayMap
          // keeps one entry per key even if several rows repeat it.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductsCollection = _collectionPurchaseProductEntity.get(_tmpKey_2);
            if (_tmpPurchaseProductsCollection == null) {
              _tmpPurchaseProductsCollection = new ArrayList<PurchaseReturnProductEntity>();
              _collectionPurchaseProductEntity.put(_tmpKey_2, _tmpPurchaseProductsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<TaxEntity> _tmpTaxesCollection = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpTaxesCollection == null) {
              _tmpTaxesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpTaxesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<OtherChargeEntity> _tmpOtherChargesCollection = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpOtherChargesCollection == null) {
              _tmpOtherChargesCollection = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpOtherChargesCollection);
            }
          }
          // The ledger key feeds two relations: the ledger itself and its ledger entries. Both are
          // skipped when the row has no ledger key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntriesCollection = _collectionLedgerEntries.get(_tmpKey_6);
            if (_tmpLedgerEntriesCollection == null) {
              _tmpLedgerEntriesCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntries.put(_tmpKey_6, _tmpLedgerEntriesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpLinkWithPaymentCollection == null) {
              _tmpLinkWithPaymentCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpLinkWithPaymentCollection);
            }
          }
          // Discount and round-off are single relations, but they are keyed by the purchase
          // return's own key, not by a foreign key column.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_10);
            if (_tmpAttachmentEntityCollection == null) {
              _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_10, _tmpAttachmentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            ArrayList<PurchaseReturnMapping> _tmpProductMappingsCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_11);
            if (_tmpProductMappingsCollection == null) {
              _tmpProductMappingsCollection = new ArrayList<PurchaseReturnMapping>();
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, _tmpProductMappingsCollection);
            }
          }
        }
        // Rewinds the cursor so the keys can be read again after the relation loads. moveToFirst
        // below also positions the cursor on row 0.
        _cursor.moveToPosition(-1);
        // The maps are read back when the result is built below, so these loads must run after key
        // collection and before the cursor is read again. Each load receives the keys gathered in
        // its map.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntries);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        PurchaseReturnAllData _result;
        // If the key matches more than one row, rows after the first are ignored. Relations for
        // their keys were still collected and loaded above.
        if(_cursor.moveToFirst()) {
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          final boolean _tmp;
          // The entity is left null only when every column of the row is null. If any column has a
          // value, a PurchaseReturnEntity is built and every column is copied into it.
          if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            // Three different converters are used for the three date columns (createDate,
            // deviceCreatedDate, serverModifiedDate). Each column must be stored in the text
            // format its own converter reads, and swapping converters between columns would
            // misparse the dates.
            _tmpPurchaseReturnEntity.setCreateDate(DateConverterYMD.toDate(_tmp_1));
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpPurchaseReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any nonzero stored value counts as true. For example, 1 or 2 gives true and 0 gives
            // false.
            _tmp = _tmp_4 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmp);
          }
          // get returns null both when the key is absent from the map and when the load found no
          // client for it. The caller cannot tell these two cases apart.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionAccountsEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntityCollection = _collectionPurchaseProductEntity.get(_tmpKey_14);
          } else {
            _tmpPurchaseProductEntityCollection = null;
          }
          // The relation lists fall back to a fresh empty list, so callers can iterate over them
          // without a null check.
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntities;
          if(_tmpPurchaseProductEntityCollection != null) {
            _tmpPurchaseProductEntities = _tmpPurchaseProductEntityCollection;
          } else {
            _tmpPurchaseProductEntities = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntityCollection = null;
          }
          final ArrayList<TaxEntity> _tmpTaxEntities;
          if(_tmpTaxEntityCollection != null) {
            _tmpTaxEntities = _tmpTaxEntityCollection;
          } else {
            _tmpTaxEntities = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntityCollection = null;
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
          if(_tmpOtherChargeEntityCollection != null) {
            _tmpOtherChargeEntities = _tmpOtherChargeEntityCollection;
          } else {
            _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          // Ledger entries are looked up by the ledger key, not by the purchase return key. A
          // purchase return without a ledger therefore gets an empty entries list.
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntries.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity;
          if(_tmpLedgerEntryEntityCollection != null) {
            _tmpLedgerEntryEntity = _tmpLedgerEntryEntityCollection;
          } else {
            _tmpLedgerEntryEntity = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntityCollection = null;
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities;
          if(_tmpLinkWithPaymentEntityCollection != null) {
            _tmpLinkWithPaymentEntities = _tmpLinkWithPaymentEntityCollection;
          } else {
            _tmpLinkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_22);
          } else {
            _tmpAttachmentEntityCollection = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntity;
          if(_tmpAttachmentEntityCollection != null) {
            _tmpAttachmentEntity = _tmpAttachmentEntityCollection;
          } else {
            _tmpAttachmentEntity = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpProductMappingsCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpProductMappingsCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpProductMappingsCollection = null;
          }
          final ArrayList<PurchaseReturnMapping> _tmpProductMappings;
          if(_tmpProductMappingsCollection != null) {
            _tmpProductMappings = _tmpProductMappingsCollection;
          } else {
            _tmpProductMappings = new ArrayList<PurchaseReturnMapping>();
          }
          _result = new PurchaseReturnAllData();
          _result.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _result.setPurchaseProductEntities(_tmpPurchaseProductEntities);
          _result.setTaxEntities(_tmpTaxEntities);
          _result.setOtherChargeEntities(_tmpOtherChargeEntities);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntity);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments and product mappings are assigned to public fields directly, while the
          // other relations go through setters.
          _result.purchaseAttachmentList = _tmpAttachmentEntity;
          _result.purchaseReturnProductMapping = _tmpProductMappings;
        } else {
          _result = null;
        }
        // Marks the transaction successful only after the result is fully built. Any exception
        // before this point skips the call, and endTransaction then rolls the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs before the outer one, so the cursor is closed and the statement
        // released before the transaction ends. The statement came from acquire and must be
        // released exactly once.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  /*
   * Room implementation of PurchaseReturnDao. Every method is a blocking read that binds its
   * arguments as parameters rather than splicing them into the SQL text.
   */
  @Override
  public double getRemainingQtyByReturnProductKey(String key) {
    // This yields totalSaleProductQty minus remainingQty, so 10 and 4 give 6. If several sale line
    // items map to the key, only the first row is read, and with no ORDER BY, which row comes
    // first is not fixed.
    final String _sql = "SELECT totalSaleProductQty - remainingQty AS qty FROM SalesReturnMappingView WHERE uniqueSaleLineItemId IN (SELECT ISRM.uniqueSaleLineItemId FROM SalesReturnMapping AS ISRM WHERE ISRM.uniqueSalesReturnLineItemId =? GROUP BY ISRM.uniqueSaleLineItemId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room throws here if the call happens inside a suspending transaction. The query itself is
    // blocking and must run off the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // When no mapped row exists, the result is 0. A null key always lands here, because NULL
        // never equals anything in SQL.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PurchaseReturnAccountEntity getPurchaseReturnAccountByUniqueKey(String key) {
    // LEFT JOIN keeps the return even without a matching account, leaving accountType,
    // uniqueKeyOfAccount and nameOfAccount NULL. Only the first matching row is mapped.
    final String _sql = "SELECT SRE.orgId, SRE.purchaseReturnFormatNumber, SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeyFKLedger, SRE.uniqueKeyFKPurchaseReturnAccountKey, SRE.createDate, SRE.amount, SRE.productAmount, SRE.balance, SRE.enable, SRE.pushFlag, SRE.deviceCreatedDate, SRE.userCustomFields, SRE.serverModifiedDate,SRE.headerInvoice, SRE.footerInvoice, SRE.notes, SRE.discountOnFlag, SRE.invoiceProductAvailable, SRE.termAndCondition,SRE.invoiceProductAvailable, AE.accountType, AE.uniqueKeyOfAccount, AE.nameOfAccount FROM PurchaseReturnEntity SRE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = SRE.uniqueKeyFKPurchaseReturnAccountKey WHERE SRE.uniqueKeyPurchaseReturn =?";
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
      // Each lookup throws if the column is absent from the SELECT, so renaming or dropping a
      // selected column fails here at runtime.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final PurchaseReturnAccountEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnAccountEntity();
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
        _result.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _result.setInvoiceProductAvailable(_tmp != 0);
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable_1) != 0;
        _result.setInvoiceProductAvailable(_tmp_1);
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setUniqueKeyOfAccount(_cursor.getLong(_cursorIndexOfUniqueKeyOfAccount));
        _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
      } else {
        // When no return has this key, or the key is null, the result is null and callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getFilteredPurchaseReturnIds(List<String> purchaseReturnIdLists) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize = purchaseReturnIdLists.size();
    // One placeholder is added per list entry. An empty list yields IN (), which SQLite accepts
    // and which matches nothing, so the result is empty. Every id counts against SQLite's limit on
    // bound variables. A null list throws at size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : purchaseReturnIdLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount runs the query to the end, so the list can be sized once up front.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getAllLedgerListByPurchaseReturnId(List<String> purchaseReturnIdLists) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize = purchaseReturnIdLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : purchaseReturnIdLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * The client key is matched with LIKE, so % and _ inside it act as wildcards, and ASCII letters
   * match regardless of case.
   */
  @Override
  public int getUnpaidPurchaseReturnCountByClient(String uniqueKeyClient) {
    // LEFT JOIN keeps returns that have no payment rows, and the CASE turns their missing amount
    // into 0. A return is counted only while its amount minus payments stays above zero. For
    // example, 500 with payments of 200 and 300 leaves 0 and is skipped, but 500 with one payment
    // of 200 leaves 300 and is counted. Overpaid returns are skipped as well.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeyPurchaseReturn HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always returns exactly one row, so this read always runs and the 0 branch is
        // not reached in practice.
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


  @Override
  public List<InvoiceBalanceEntity> getAllPurchaseReturnBalanceAvailableListByClient(
      String cuniqueKeyClient) {
    // Unlike the unpaid count, HAVING here keeps any nonzero balance, so overpaid returns appear
    // with a negative balanceAmount. For example, an amount of 1000 with payments of 400 gives
    // balanceAmount 600. linkType and invoiceAccountType are fixed literals, the same on every
    // row. Only the outer ORDER BY decides the order of the returned list.
    final String _sql = "SELECT * FROM " + 
            "(SELECT uniqueKeyPurchaseReturn AS uniqueKeyInvoice, purchaseReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKClient, SRE.purchaseReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity GROUP BY SRE.uniqueKeyPurchaseReturn HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // There are two placeholders, and both are bound to the same client key. The count passed here
    // must equal the number of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cuniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cuniqueKeyClient);
    }
    _argIndex = 2;
    if (cuniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cuniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item.setInvoiceNo(_tmpInvoiceNo);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final Date _tmpInvoiceCreatedDate;
        _tmpInvoiceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate));
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final double _tmpInvoiceAmount;
        _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
        _item.setInvoiceAmount(_tmpInvoiceAmount);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final double _tmpBalanceAmount;
        _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
        _item.setBalanceAmount(_tmpBalanceAmount);
        final int _tmpInvoiceAccountType;
        _tmpInvoiceAccountType = _cursor.getInt(_cursorIndexOfInvoiceAccountType);
        _item.setInvoiceAccountType(_tmpInvoiceAccountType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Implements PurchaseReturnDao by running each query right away on the calling thread. Every
   * method takes a pooled RoomSQLiteQuery and hands it back in a finally block, so no statement
   * outlives its call.
   */
  @Override
  public List<PurchaseReturnEntity> getAllPurchaseReturnListByIds(List<String> Ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // One placeholder per id is placed inside the IN list. SQLite accepts an empty list, so an
    // empty Ids gives no rows. The size of Ids is bounded by SQLite's limit on host parameters.
    _stringBuilder.append(" FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize = Ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the number of placeholders appended above, or the binds below
    // go out of range.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1, in list order. Duplicate ids do not duplicate rows, and
    // rows do not come back in the order of Ids.
    for (String _item : Ids) {
      // A null id is bound as NULL. NULL never equals a key under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room rejects this blocking read while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given, so the query cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a renamed entity field fails here rather
      // than reading the wrong column.
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      // Sized from the row count, so one read pass fills the list without growing it.
      final List<PurchaseReturnEntity> _result = new ArrayList<PurchaseReturnEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseReturnEntity _item_1;
        _item_1 = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _item_1.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _item_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _item_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _item_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _item_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        // The three date columns use three different converters: YMD here, YMDHSMS and Sync below.
        // Each column's stored format must match its own converter.
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item_1.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _item_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _item_1.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _item_1.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_1.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // Any nonzero stored value reads as true, not only 1.
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _item_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PurchaseReturnEntity getPurchaseReturnByUniqueKeyLedger(String key) {
    // A null key binds NULL, and "= NULL" matches nothing, so the method then returns null.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ?";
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
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final PurchaseReturnEntity _result;
      // Only the first matching row is read. With several returns on one ledger key, which one
      // comes first is not defined.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
      } else {
        // No matching row gives null rather than an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public double getPurchaseReturnBalanceByUniqueKey(String uniqueKey) {
    // The LEFT JOIN keeps the return even when InvoiceBalanceView has no row for it. In that case
    // paidAmount is NULL, so the subtraction and round() also give NULL, not the full amount. With
    // a row, amount 120.456 and paidAmount 20.0 give round(100.456, 2) = 100.46.
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseReturnEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchaseReturn = IBV.uniqueInvoiceKey WHERE PE.uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the rounded balance. A NULL balance from the join reaches getDouble as NULL,
        // and what a Cursor returns for NULL depends on its implementation.
        _result = _cursor.getDouble(0);
      } else {
        // An unknown key and a fully paid return both give 0.0 here, so the caller cannot tell
        // them apart from this value.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeyLinkWithAccountEntity) {
    // UNION ALL keeps duplicate rows, and there is no ORDER BY, so row order is not fixed. The
    // first half reads PaymentEntity rows (isAdjusted 0). The second half matches the same
    // uniqueKeyFKPaymentEntity column against PurchaseEntity (isAdjusted 1). The IS NOT NULL
    // checks drop links that hit neither table. Result column names come from the first SELECT, so
    // both halves must keep the same column order.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPayment IS NOT NULL UNION ALL SELECT LE.amount, PE.createDate AS paymentDate, PE.purchaseNo AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPurchase IS NOT NULL ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    // The query has two placeholders, one per UNION half, and both carry the same key. If the
    // second is left unbound it acts as NULL, and the purchase half returns nothing.
    _argIndex = 2;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfInvNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invNo");
      final int _cursorIndexOfIsAdjusted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdjusted");
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        final Date _tmpPaymentDate;
        // Both dateOfPayment and createDate feed this one DateConverterYMD call, so both columns
        // must be stored in the format that converter reads.
        _tmpPaymentDate = DateConverterYMD.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Only the literal 0 or 1 from the SELECT ever arrives here. 1 marks a row that came from
        // PurchaseEntity.
        _tmpIsAdjusted = _tmp_1 != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // serverModifiedDate is compared as stored text, so the newest date comes first only if its
    // stored format sorts in time order. The raw string is returned without going through
    // DateConverterSync.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orgId is a primitive long, so this query never binds NULL.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // An org with no purchase returns gives null, not an empty string.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Loads purchase returns awaiting push together with their related rows, grouped by key.
  @Override
  public List<PurchaseReturnAllData> getAllNewPurchaseReturnDataByPushFlag(final long orgId,
      final int pushSize) {
    // Only rows with pushFlag 0, 1 or 2 are picked up; any other value is left out. LIMIT caps
    // only the parent rows of this statement. Under SQLite a negative pushSize removes the cap,
    // and zero returns no rows. There is no ORDER BY, so which rows fall inside the limit, and
    // their order in the result, is left to SQLite.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // The argument count of 2 must match the number of ? placeholders. The pooled statement is
    // handed back in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indices are 1-based: orgId fills the first placeholder and pushSize fills the LIMIT.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The int pushSize is widened to long for binding, so a value such as 50 binds as 50L.
    _statement.bindLong(_argIndex, pushSize);
    // Fails fast if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction covers the parent query and every relation load below. This keeps the
    // related rows consistent with the parent rows they are matched to.
    __db.beginTransaction();
    try {
      // Passing true lets the cursor be copied into memory, since it is walked twice below. The
      // null means there is no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name and the lookup throws when a column is absent. A schema
        // change that drops or renames a column fails here instead of reading the wrong data.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // Each map is keyed by the column that links a parent row to its related rows.
        // Single-object relations start as key to null, and list relations start as key to an
        // empty list. The fetch calls below fill them in. Parent rows with the same key share one
        // entry.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // The first pass only gathers keys. A row whose key column is null adds nothing, and that
        // relation ends up null or as an empty list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            // Checking for an existing list keeps the one already created when several parent rows
            // carry the same key.
            if (_collectionPurchaseProductEntities.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // Ledger and ledger-entry relations are keyed by uniqueKeyFKLedger, not by the purchase
          // return key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off are single objects per return, so they are seeded with null
          // rather than a list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseAttachmentList.get(_tmpKey_10) == null) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseReturnProductMapping.get(_tmpKey_11) == null) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row so the second loop starts again at row 0. Without it the
        // second pass would see no rows.
        _cursor.moveToPosition(-1);
        // The relation maps can be filled only once all keys are known. They must be filled before
        // the second pass reads from them.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        // The capacity is the row count, which is at most pushSize when pushSize is positive.
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is null only when every column is null. A row with any non-null column
          // yields an entity, and its null numeric columns read back as 0 through getLong,
          // getDouble and getInt.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final Date _tmpCreateDate;
            // Each date column has its own converter. It must stay paired with the converter used
            // when that column is written.
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp;
            // Stored as an integer: any non-zero value reads as true, and a null column reads as 0
            // and so as false.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpInvoiceProductAvailable = _tmp != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          // A null uniqueKeyFKClient gives a null client. Otherwise the value is whatever the
          // fetch left in the map for that key.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          // The account comes from uniqueKeyFKPurchaseReturnAccountKey, not from
          // uniqueKeyFKAccount.
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          }
          // List relations are never null in the result. A null key or a missing map entry falls
          // back to a fresh empty list.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // The ledger and its entries share the same key, so a null uniqueKeyFKLedger gives a
          // null ledger and an empty entry list together.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          }
          if (_tmpPurchaseReturnProductMappingCollection == null) {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          // One item is built per cursor row, so the result has exactly as many items as parent
          // rows returned.
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are assigned straight to fields instead of through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // The transaction is marked successful only after the whole result is built. An exception
        // before this point skips the mark, and endTransaction then rolls the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, both on
        // normal return and on exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This always runs last, after the inner finally has closed the cursor.
      __db.endTransaction();
    }
  }


  /*
   * Room-backed queries that turn purchase and purchase-return rows into ReturnProductEntity lists
   * or key lists. Each method blocks the calling thread until the cursor is fully read.
   */
  @Override
  public List<ReturnProductEntity> getPurchaseReturnProductAssociatedWithReturn(
          final String uniqueKeyReturn) {
      // One row per purchase line item inside the given return. The WHERE on a PRM column drops
      // purchase lines that have no mapping row, so this LEFT JOIN acts like an inner join.
      // remainingQty fills both availableQty and qty, so a new return line starts at the full
      // remaining amount. maxPrice caps the price at the original purchase rate.
      final String _sql = "SELECT PCE.purchaseNo AS invoiceNo, PRM.uniquePurchaseReturnLineItemId AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag, "
              + " PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty, "
              + " SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, "
              + "PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice "
              + " FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct"
              + " LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase "
              + " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct "
              + " WHERE PRM.uniqueKeyPurchaseReturn = ? GROUP BY PRM.uniquePurchaseLineItemId";
      // The argument count must equal the number of "?" placeholders in the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Binding null makes "= ?" never true in SQL, so a null key returns an empty list rather
      // than all rows.
      if (uniqueKeyReturn == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyReturn);
      }
      // This blocking query must not run inside a suspending transaction, and Room throws if it
      // does.
      __db.assertNotSuspendingTransaction();
      // No cancellation signal is passed, so the query runs to completion once started.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Lookups use the SQL aliases. Renaming an alias in the query without changing it here
          // throws IllegalArgumentException.
          final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
          final int _cursorIndexOfKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
          final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfAvailableQty = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQty");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
          final int _cursorIndexOfKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          // getCount walks the whole result once, which sizes the list exactly.
          final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final ReturnProductEntity _item = new ReturnProductEntity();
              _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
              _item.setUniqueKeyReturnProduct(_cursor.getString(_cursorIndexOfKeyReturnProduct));
              _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
              // SQLite cursors return 0 for NULL numeric columns. Rows with no matching product
              // or purchase therefore get 0 for these fields and null for the string fields.
              _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
              _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
              _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setTotalQty(_cursor.getDouble(_cursorIndexOfTotalQty));
              _item.setAvailableQty(_cursor.getDouble(_cursorIndexOfAvailableQty));
              _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
              _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
              _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
              _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
              _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
              _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
              _item.setCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate)));
              _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfKeyInvoice));
              _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfKeyFKProduct));
              _item.setMaxPrice(_cursor.getDouble(_cursorIndexOfMaxPrice));
              _result.add(_item);
          }
          return _result;
      } finally {
          // The cursor is closed before the statement goes back to Room's pool, and this happens
          // on every path, including exceptions. The statement must not be touched after
          // release.
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public List<ReturnProductEntity> getProductListUsingPurchaseId(final String uniqueKeyPurchase) {
      // This works like the return-keyed query but filters by purchase, and invoiceNo carries
      // the return's format number. uniqueKeyReturnProduct here holds the purchase line item id,
      // not the return line id. When several return lines map to one purchase line, GROUP BY
      // keeps a single row whose non-grouped columns come from one of them. discountPercentage
      // is always 0.
      final String _sql = "SELECT PRE.purchaseReturnFormatNumber AS invoiceNo, PRM.uniquePurchaseLineItemId AS uniqueKeyReturnProduct, PRPE.appliedTax, PRPE.discountAmount, PRPE.discountFlag, "
              + " PE.productName,PE.productCode,PRE.orgId AS orgId, "
              + " PRM.totalPurchaseProductQty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty, "
              + " PRPE.rate, PRPE.baseRate, PRPE.unit, PRPE.description, 0 AS discountPercentage, PRPE.total, PRE.createDate AS createdDate, "
              + "PRE.uniqueKeyPurchaseReturn AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, PRPE.rate AS maxPrice  "
              + " FROM PurchaseReturnProductEntity PRPE LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct"
              + " LEFT JOIN PurchaseReturnEntity PRE ON PRE.uniqueKeyPurchaseReturn = PRPE.uniqueKeyFKPurchaseReturn "
              + " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct "
              + " WHERE PRM.uniqueKeyPurchase = ? GROUP BY PRM.uniquePurchaseLineItemId";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
          final int _cursorIndexOfKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
          final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfAvailableQty = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQty");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
          final int _cursorIndexOfKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final ReturnProductEntity _item = new ReturnProductEntity();
              _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
              _item.setUniqueKeyReturnProduct(_cursor.getString(_cursorIndexOfKeyReturnProduct));
              _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
              _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
              _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
              _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setTotalQty(_cursor.getDouble(_cursorIndexOfTotalQty));
              _item.setAvailableQty(_cursor.getDouble(_cursorIndexOfAvailableQty));
              _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
              _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
              _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
              _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
              _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
              _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
              _item.setCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreatedDate)));
              _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfKeyInvoice));
              _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfKeyFKProduct));
              _item.setMaxPrice(_cursor.getDouble(_cursorIndexOfMaxPrice));
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          // The statement returns to the shared pool here and must not be reused afterwards.
          _statement.release();
      }
  }


  @Override
  public List<String> getPurchaseReturnMappingAvailableByPurchase(final String uniqueKeyPurchase) {
      // UNION ALL keeps duplicates, so a return listed in both tables appears twice. The same
      // purchase key fills both placeholders.
      final String _sql = "SELECT uniquePurchaseReturnId AS unikeyKeyPurchaseReturn FROM PurchaseReturnMapping WHERE uniqueKeyPurchase =? UNION ALL "
              + "SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (uniqueKeyPurchase == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      // The second placeholder gets the same key as the first.
      _argIndex = 2;
      if (uniqueKeyPurchase == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyPurchase);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final String _item;
              // The column is read by position, so the alias spelling has no effect here.
              _item = _cursor.getString(0);
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          // Closing happens even if reading throws, and the pooled statement is released only
          // after the cursor closes.
          _statement.release();
      }
  }


  @Override
  public List<String> getPurchaseReturnMappingAvailableByPurchase(final List<String> purchaseUniqueKeys,
                                                                  final List<String> purchaseReturnKeys) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ");
      _stringBuilder.append(" uniquePurchaseReturnId AS unikeyKeyPurchaseReturn ");
      _stringBuilder.append("FROM PurchaseReturnMapping WHERE uniqueKeyPurchase IN (");
      // Both lists must be non-null because their sizes are read here. An empty purchase list
      // yields "IN ()", which SQLite accepts as never matching, so the result is empty. An empty
      // return-key list yields "NOT IN ()", which excludes nothing.
      final int _inputSize = purchaseUniqueKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      // The NOT IN filter applies only to the mapping branch, so every return in
      // PurchaseReturnEntity for the purchases comes back regardless of purchaseReturnKeys. A
      // null inside purchaseReturnKeys makes NOT IN never true, which empties the mapping
      // branch.
      _stringBuilder.append(") AND uniquePurchaseReturnId NOT IN (");
      final int _inputSize_1 = purchaseReturnKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
      _stringBuilder.append(" ) UNION ALL ");
      _stringBuilder.append("SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn ");
      _stringBuilder.append("FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity IN (");
      final int _inputSize_2 = purchaseUniqueKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Every placeholder needs one slot, and the purchase keys appear twice. For example, 3
      // purchase keys and 2 return keys give 3 + 2 + 3 = 8 slots: purchase keys at 1-3, return
      // keys at 4-5, purchase keys again at 6-8. SQLite caps the number of bound parameters, so
      // very large lists can make the statement fail.
      final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : purchaseUniqueKeys) {
          if (_item == null) {
              _statement.bindNull(_argIndex);
          } else {
              _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
      }
      // This restarts at the first slot after the purchase keys so the return keys line up with
      // the NOT IN placeholders.
      _argIndex = 1 + _inputSize;
      Iterator<String> _iterator = purchaseReturnKeys.iterator();
      while (_iterator.hasNext()) {
          String _item_1 = _iterator.next();
          if (_item_1 == null) {
              _statement.bindNull(_argIndex);
          } else {
              _statement.bindString(_argIndex, _item_1);
          }
          _argIndex++;
      }
      // The second purchase-key block starts after both earlier blocks. Its order must match the
      // order the placeholders were appended in.
      _argIndex = 1 + _inputSize + _inputSize_1;
      for (String _item_2 : purchaseUniqueKeys) {
          if (_item_2 == null) {
              _statement.bindNull(_argIndex);
          } else {
              _statement.bindString(_argIndex, _item_2);
          }
          _argIndex++;
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final String _item_3;
              _item_3 = _cursor.getString(0);
              _result.add(_item_3);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /*
   * Room DAO implementation for purchase returns. Every method asserts it is not inside a suspending
   * transaction before touching the database.
   */
  /**
   * Lists purchase-return line items for one organisation, optionally limited by return date. A
   * null or empty date returns every line for the org. With a date, reval true keeps returns
   * created strictly before it, and reval false also keeps those created on it. The comparison is
   * textual on the stored createDate, so the date must use the same string format as that column.
   */
  @Override
  public List<PurchaseReturnProductWithPurchase> getPurchaseReturnProductWithPurchaseKey(long orgId,
      String date, boolean reval) {
    // Placeholders 1, 2, 3, 5, 6 and 8 all take the date, 4 and 7 take reval, and 9 takes orgId.
    // Changing the CASE text means renumbering every bind below. Rows with no matching
    // PurchaseReturnEntity get a NULL orgId, which never equals the bound value, so the first LEFT
    // JOIN acts as an inner join. GROUP BY keeps one row per return line even when several mapping
    // rows match, and SQLite takes uniqueKeyPurchaseProduct from one of them.
    final String _sql = "SELECT PRP.uniqueKeyFKProduct, PRP.uniqueKeyFKPurchaseReturn, PRP.uniqueKeyPurchaseReturnProduct, PRP.productName, PRP.qty, PRP.rate, PRP.unit, PRP.description, PRP.productCode, PRP.discountPercentage, PRP.discountAmount, PRP.discountFlag, PRP.appliedTax, PRP.total, PRP.baseRate, PRE.orgId, PRM.uniquePurchaseLineItemId AS uniqueKeyPurchaseProduct, PRE.createDate AS uniqueReturnDate FROM PurchaseReturnProductEntity AS PRP LEFT JOIN PurchaseReturnEntity AS PRE ON PRE.uniqueKeyPurchaseReturn = PRP.uniqueKeyFKPurchaseReturn LEFT JOIN PurchaseReturnMapping PRM ON PRM.uniquePurchaseReturnLineItemId = PRP.uniqueKeyPurchaseReturnProduct WHERE  CASE WHEN ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? = 1 AND createDate < ? THEN 1 WHEN ? IS NOT NULL AND ? = 0 AND createDate <= ? THEN 1 ELSE 0 END AND PRE.orgId = ? GROUP BY PRP.uniqueKeyPurchaseReturnProduct";
    // The count of 9 must equal the number of ? marks in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    if (date == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, date);
    }
    if (date == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, date);
    }
    int _tmp;
    // reval is bound as 1 or 0 so the "? = 1" and "? = 0" tests in the CASE can pick the strict or
    // inclusive comparison.
    _tmp = reval ? 1 : 0;
    _statement.bindLong(4, _tmp);
    if (date == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, date);
    }
    if (date == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, date);
    }
    _tmp = reval ? 1 : 0;
    _statement.bindLong(7, _tmp);
    if (date == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, date);
    }
    // orgId is bound last because its placeholder comes after the whole CASE expression.
    _statement.bindLong(9, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if a column is missing from the result. Any alias in the SELECT must
      // keep these exact names.
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturn");
      final int _cursorIndexOfUniqueKeyPurchaseReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturnProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseProduct");
      final int _cursorIndexOfUniqueReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueReturnDate");
      // The list is pre-sized to the row count; an empty result gives an empty list, not null.
      final List<PurchaseReturnProductWithPurchase> _result = new ArrayList<PurchaseReturnProductWithPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseReturnProductWithPurchase _item;
        _item = new PurchaseReturnProductWithPurchase();
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKPurchaseReturn;
        _tmpUniqueKeyFKPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturn);
        _item.setUniqueKeyFKPurchaseReturn(_tmpUniqueKeyFKPurchaseReturn);
        final String _tmpUniqueKeyPurchaseReturnProduct;
        _tmpUniqueKeyPurchaseReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturnProduct);
        _item.setUniqueKeyPurchaseReturnProduct(_tmpUniqueKeyPurchaseReturnProduct);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
        // On Android, a NULL numeric column reads as 0, so lines with no qty, rate, discount or
        // total come back as zero.
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPurchaseProduct;
        // This is null when no mapping row matched, because of the LEFT JOIN on
        // PurchaseReturnMapping.
        _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
        _item.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
        final String _tmpUniqueReturnDate;
        _tmpUniqueReturnDate = _cursor.getString(_cursorIndexOfUniqueReturnDate);
        // createDate is parsed with the year-month-day converter. It must stay paired with how
        // that column is written.
        _item.setUniqueReturnDate(DateConverterYMD.toDate(_tmpUniqueReturnDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Deletes return headers by key. Their product lines and mappings are left alone, and callers
   * remove those with the product and mapping deletes.
   */
  @Override
  public void deletePurchaseReturn(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, so the list must fit within SQLite's bind-parameter limit. An empty
    // list produces "IN ()", which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, and "IN (NULL)" matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction. If it throws, endTransaction is reached without
    // setTransactionSuccessful and the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Deletes every product line belonging to the given return headers. It matches
   * uniqueKeyFKPurchaseReturn, not the line's own key. deleteProduct and deleteProductBulk run the
   * same statement.
   */
  @Override
  public void deletePurchaseReturnProduct(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Ids are matched against uniquePurchaseReturnId, the return-level key, whatever the parameter
   * name suggests. deleteProductMapping runs the same statement.
   */
  @Override
  public void deletePurchaseReturnMapping(List<String> returnProductIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId IN (");
    final int _inputSize = returnProductIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : returnProductIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Same SQL as deletePurchaseReturnProduct, so ids here are return-header keys.
   */
  @Override
  public void deleteProduct(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Same SQL as deletePurchaseReturnMapping: ids are compared with uniquePurchaseReturnId.
   */
  @Override
  public void deleteProductMapping(List<String> returnProductIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId IN (");
    final int _inputSize = returnProductIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : returnProductIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Same statement as deletePurchaseReturnProduct: removes all lines of the listed returns.
   */
  @Override
  public void deleteProductBulk(List<String> purchaseReturnIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    final int _inputSize = purchaseReturnIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : purchaseReturnIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Fills a map of client keys to ClientEntity in place. Keys with no matching client, or with a
   * NULL key, keep their null value. An empty map issues no query.
   */
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks to stay under SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied into batches of at most MAX_BIND_PARAMETER_CNT. Each batch is filled by a
      // recursive call and merged back. With Room's limit of 999, 2100 keys run as batches of 999,
      // 999 and 102.
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys are copied. The values stay null until the recursive call fills them.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch; it is skipped when the key count is an exact multiple of
      // the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      // The outer call returns here because every key has already been resolved through the
      // batches.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key: the IN list is the only bound part of this query.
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
      // getColumnIndex returns -1 rather than throwing. Without the key column no row can be
      // matched, so the map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndex(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndex(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while(_cursor.moveToNext()) {
        // Rows with a NULL uniqueKeyClient are skipped, so they cannot overwrite a map entry.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys that were requested are filled. If two rows share a key, the later one
          // overwrites the earlier.
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            // Each field is set only when its column is present. Absent columns leave the
            // ClientEntity default in place.
            if (_cursorIndexOfClientId != -1) {
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _item_1.setClientId(_tmpClientId);
            }
            if (_cursorIndexOfOrgName != -1) {
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item_1.setOrgName(_tmpOrgName);
            }
            if (_cursorIndexOfAddress != -1) {
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              _item_1.setAddress(_tmpAddress);
            }
            if (_cursorIndexOfNumber != -1) {
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              _item_1.setNumber(_tmpNumber);
            }
            if (_cursorIndexOfEmail != -1) {
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _item_1.setEmail(_tmpEmail);
            }
            if (_cursorIndexOfContactPersonName != -1) {
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item_1.setContactPersonName(_tmpContactPersonName);
            }
            if (_cursorIndexOfBusinessId != -1) {
              final String _tmpBusinessId;
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              _item_1.setBusinessId(_tmpBusinessId);
            }
            if (_cursorIndexOfBusinessDetail != -1) {
              final String _tmpBusinessDetail;
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
              _item_1.setBusinessDetail(_tmpBusinessDetail);
            }
            if (_cursorIndexOfShippingAddress != -1) {
              final String _tmpShippingAddress;
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
              _item_1.setShippingAddress(_tmpShippingAddress);
            }
            if (_cursorIndexOfUniqueKeyClient != -1) {
              final String _tmpUniqueKeyClient;
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
              // modifiedDate and openingBalanceDate use the year-month-day converter and
              // deviceCreatedDate uses the other one. Keep each converter matched to how its
              // column is written.
              _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            }
            if (_cursorIndexOfClientType != -1) {
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
              _item_1.setClientType(_tmpClientType);
            }
            if (_cursorIndexOfOpeningBalanceDate != -1) {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
              _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
            }
            if (_cursorIndexOfOpeningBalanceAmount != -1) {
              final double _tmpOpeningBalanceAmount;
              _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
              _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Private helpers that load related accounts, purchase return products and taxes from the
  // database into maps, in batches of at most 999 keys per query.
  /**
   * Fills a map from account unique key to the AccountsEntity whose uniqueKeyOfAccount equals that
   * key. The caller supplies the keys, and values are overwritten in place. A key with no matching
   * row keeps the value it already had, which is null when the batching branch seeded it. If
   * several rows share one key, the last row read wins.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> _keySet = _map.keySet();
    // With no keys there is nothing to load, so no query is issued and the map is left unchanged.
    if (_keySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so larger maps are split into
    // chunks of at most MAX_BIND_PARAMETER_CNT keys. With a cap of 999, 2500 keys give chunks of
    // 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // _limit is read once. The putAll below only replaces values of keys already in _map, so the
      // size and key positions stay fixed while keyAt walks the map.
      while (_mapIndex < _limit) {
        // Only the key is copied. The chunk map starts with null values, and the recursive call
        // fills them.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A chunk never exceeds the cap, so this call takes the single-query path and the
          // recursion goes only one level deep.
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // The chunk is a separate map, so loaded accounts must be copied back into the caller's
          // map. Without this step the caller would see none of them.
          _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remainder chunk, which is smaller than the cap. It is skipped when the key
      // count is an exact multiple of the cap.
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per key and no others, so the count equals the number of
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions are 1-based. Keys are bound in keySet iteration order, from the same
    // set whose size produced the placeholders.
    int _argIndex = 1;
    for (String _item : _keySet) {
      // A null key is bound as NULL. Under SQL comparison rules IN never matches NULL, so such a
      // key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      // Without the key column, rows cannot be matched to map entries, so nothing is loaded and
      // the map stays as given.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndex(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndex(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndex(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // A row whose key is NULL cannot belong to any map entry, so it is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys already present in the map receive an entity.
          if (_map.containsKey(_tmpKey)) {
            final AccountsEntity _item_1 = new AccountsEntity();
            // A column missing from the cursor leaves the matching field at whatever the
            // AccountsEntity constructor set.
            if (_cursorIndexOfAccountId != -1) {
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _item_1.setAccountId(_tmpAccountId);
            }
            if (_cursorIndexOfNameOfAccount != -1) {
              final String _tmpNameOfAccount;
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              _item_1.setNameOfAccount(_tmpNameOfAccount);
            }
            if (_cursorIndexOfAccountType != -1) {
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyFKOtherTable != -1) {
              final String _tmpUniqueKeyFKOtherTable;
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            }
            if (_cursorIndexOfUniqueKeyOfAccount != -1) {
              final String _tmpUniqueKeyOfAccount;
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            }
            if (_cursorIndexOfDefaultAccount != -1) {
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item_1.setDefaultAccount(_tmpDefaultAccount);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            // deviceCreateDate and serverModifiedDate are read with different converters. Each
            // column's stored text must be in the format its own converter parses.
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfIsDefaultAccountFlag != -1) {
              final boolean _tmpIsDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
              // Any non-zero stored value reads as true, not only 1.
              _tmpIsDefaultAccountFlag = _tmp_2 != 0;
              _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            }
            if (_cursorIndexOfSystemAccountKey != -1) {
              final String _tmpSystemAccountKey;
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              _item_1.setSystemAccountKey(_tmpSystemAccountKey);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor on the early return and on any exception thrown
      // while reading.
      _cursor.close();
    }
  }


  /**
   * Appends to each list in the map every PurchaseReturnProductEntity whose
   * uniqueKeyFKPurchaseReturn equals that list's key. The caller supplies keys mapped to non-null
   * lists. Lists are appended to, never cleared, so passing the same lists twice adds each row
   * twice. A key with no matching rows keeps its list unchanged.
   */
  private void __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(
      final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking as the account loader. For example, 1000 keys become one query of 999 keys and
    // one of 1.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map shares the caller's list objects, so rows added during the recursive call
        // land directly in the caller's lists. Unlike the account loader, no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `PurchaseReturnProductEntity` WHERE `uniqueKeyFKPurchaseReturn` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound by index in map order. The placeholder count came from the same map size, so
    // every placeholder gets exactly one value.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPurchaseReturn");
      // Without the foreign-key column, rows cannot be assigned to lists, so all lists stay as
      // given.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseReturnProductId = CursorUtil.getColumnIndex(_cursor, "purchaseReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturn = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPurchaseReturn");
      final int _cursorIndexOfUniqueKeyPurchaseReturnProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchaseReturnProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key absent from the map, or mapped to a null list, yields null here, and the row is
          // dropped.
          final ArrayList<PurchaseReturnProductEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseReturnProductEntity _item_1 = new PurchaseReturnProductEntity();
            // A missing column leaves the field at the PurchaseReturnProductEntity constructor
            // default.
            if (_cursorIndexOfPurchaseReturnProductId != -1) {
              final long _tmpPurchaseReturnProductId;
              _tmpPurchaseReturnProductId = _cursor.getLong(_cursorIndexOfPurchaseReturnProductId);
              _item_1.setPurchaseReturnProductId(_tmpPurchaseReturnProductId);
            }
            if (_cursorIndexOfUniqueKeyFKProduct != -1) {
              final String _tmpUniqueKeyFKProduct;
              _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
              _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
            }
            if (_cursorIndexOfUniqueKeyFKPurchaseReturn != -1) {
              final String _tmpUniqueKeyFKPurchaseReturn;
              _tmpUniqueKeyFKPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturn);
              _item_1.setUniqueKeyFKPurchaseReturn(_tmpUniqueKeyFKPurchaseReturn);
            }
            if (_cursorIndexOfUniqueKeyPurchaseReturnProduct != -1) {
              final String _tmpUniqueKeyPurchaseReturnProduct;
              _tmpUniqueKeyPurchaseReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturnProduct);
              _item_1.setUniqueKeyPurchaseReturnProduct(_tmpUniqueKeyPurchaseReturnProduct);
            }
            if (_cursorIndexOfProductName != -1) {
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              _item_1.setProductName(_tmpProductName);
            }
            if (_cursorIndexOfQty != -1) {
              final double _tmpQty;
              _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
              _item_1.setQty(_tmpQty);
            }
            if (_cursorIndexOfRate != -1) {
              final double _tmpRate;
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
              _item_1.setRate(_tmpRate);
            }
            if (_cursorIndexOfUnit != -1) {
              final String _tmpUnit;
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              _item_1.setUnit(_tmpUnit);
            }
            if (_cursorIndexOfDescription != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item_1.setDescription(_tmpDescription);
            }
            if (_cursorIndexOfProductCode != -1) {
              final String _tmpProductCode;
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
              _item_1.setProductCode(_tmpProductCode);
            }
            if (_cursorIndexOfDiscountPercentage != -1) {
              final double _tmpDiscountPercentage;
              _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
              _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            }
            if (_cursorIndexOfDiscountAmount != -1) {
              final double _tmpDiscountAmount;
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
              _item_1.setDiscountAmount(_tmpDiscountAmount);
            }
            if (_cursorIndexOfDiscountFlag != -1) {
              final int _tmpDiscountFlag;
              _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
              _item_1.setDiscountFlag(_tmpDiscountFlag);
            }
            if (_cursorIndexOfAppliedTax != -1) {
              final String _tmpAppliedTax;
              _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
              _item_1.setAppliedTax(_tmpAppliedTax);
            }
            if (_cursorIndexOfTotal != -1) {
              final double _tmpTotal;
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
              _item_1.setTotal(_tmpTotal);
            }
            if (_cursorIndexOfBaseRate != -1) {
              final double _tmpBaseRate;
              _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
              _item_1.setBaseRate(_tmpBaseRate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            // Each matching row adds one element in cursor order. A purchase return with three
            // product rows gets three entries.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Appends to each list every TaxEntity whose uniqueKeyOtherTable equals that list's key. The
   * rules match the product loader: non-null lists are expected, lists are appended to rather than
   * cleared, and keys without rows keep their lists unchanged.
   */
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Maps larger than the bind-parameter cap are queried in chunks of at most
    // MAX_BIND_PARAMETER_CNT keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Biggest map supported by the query
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the caller's lists, so results reach the caller without being copied
        // back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in map index order, matching the number of placeholders appended from the same map
    // size.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // Without the uniqueKeyOtherTable column, rows cannot be assigned to lists, so nothing is
      // loaded.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndex(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTaxAccountEntry");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndex(_cursor, "calculateTax");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows for keys not in the map, or mapped to a null list, are ignored.
          final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaxEntity _item_1 = new TaxEntity();
            if (_cursorIndexOfLocalTaxId != -1) {
              final long _tmpLocalTaxId;
              _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
              _item_1.setLocalTaxId(_tmpLocalTaxId);
            }
            if (_cursorIndexOfUniqueKeyTax != -1) {
              final String _tmpUniqueKeyTax;
              _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
              _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
            }
            if (_cursorIndexOfUniqueKeyOtherTable != -1) {
              final String _tmpUniqueKeyOtherTable;
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyTaxAccountEntry != -1) {
              final String _tmpUniqueKeyTaxAccountEntry;
              _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
              _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
            }
            if (_cursorIndexOfPercentage != -1) {
              final double _tmpPercentage;
              _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
              _item_1.setPercentage(_tmpPercentage);
            }
            if (_cursorIndexOfCalculateTax != -1) {
              final double _tmpCalculateTax;
              _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
              _item_1.setCalculateTax(_tmpCalculateTax);
            }
            if (_cursorIndexOfTransactionType != -1) {
              final int _tmpTransactionType;
              _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
              _item_1.setTransactionType(_tmpTransactionType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfTaxInclExcl != -1) {
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            }
            // deviceCreatedDate and serverCreatedDate use different converters, so each column's
            // stored text must match the format its converter parses.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              final Date _tmpServerCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerCreatedDate(_tmpServerCreatedDate);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally releases the cursor on the early return and on any exception thrown
      // while reading.
      _cursor.close();
    }
  }


  /*
   * Data access for purchase returns over __db; the helpers below load related rows into
   * caller-supplied maps, keyed by the string unique-key columns.
   */
  // Appends to each key's list every OtherChargeEntity whose uniqueKeyOtherTable equals that key.
  // The caller creates the lists beforehand; rows for a key mapped to null are dropped, and an
  // empty map runs no query.
  void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(
      @NonNull final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key becomes one bind placeholder, and SQLite rejects a statement with more than
    // MAX_BIND_PARAMETER_CNT of them. Larger maps are queried in chunks of that size: with a limit
    // of 999, 2100 keys give chunks of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<OtherChargeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so rows added by the recursive call are
        // already visible to the caller and nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk; without it the keys after the final full chunk would get
      // no rows.
      if(_tmpIndex > 0) {
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
      }
      // Returns so the oversized key set is never bound in a single statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key. Bind indices start at 1, so the last key binds at index _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but `IN (NULL)` matches no row in SQL, so that key receives
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return when the
    // key column is absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_cursorIndexOfUniqueKeyOtherTable == -1) {
        return;
      }
      final int _cursorIndexOfOtherChargeId = CursorUtil.getColumnIndex(_cursor, "otherChargeId");
      final int _cursorIndexOfOtherChargeName = CursorUtil.getColumnIndex(_cursor, "otherChargeName");
      final int _cursorIndexOfUniqueKeyOtherCharge = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherCharge");
      // The same column is read again to fill the entity's own field; it resolves to the same
      // index as the lookup above.
      final int _cursorIndexOfUniqueKeyOtherTable_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyOtherChargeAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherChargeAccountEntry");
      final int _cursorIndexOfChargeAmount = CursorUtil.getColumnIndex(_cursor, "chargeAmount");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key cannot be matched to any requested key and are skipped.
        if (!(_cursorIndexOfUniqueKeyOtherTable != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyOtherTable))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          // Several rows can share one key; each is appended, so a list grows by one entry per
          // matching row.
          final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OtherChargeEntity _item_1;
            _item_1 = new OtherChargeEntity();
            // A column missing from the cursor leaves that field at the entity's default.
            if (_cursorIndexOfOtherChargeId != -1) {
              _item_1.setOtherChargeId(_cursor.getLong(_cursorIndexOfOtherChargeId));
            }
            if (_cursorIndexOfOtherChargeName != -1) {
              _item_1.setOtherChargeName(_cursor.getString(_cursorIndexOfOtherChargeName));
            }
            if (_cursorIndexOfUniqueKeyOtherCharge != -1) {
              _item_1.setUniqueKeyOtherCharge(_cursor.getString(_cursorIndexOfUniqueKeyOtherCharge));
            }
            if (_cursorIndexOfUniqueKeyOtherTable_1 != -1) {
              _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable_1));
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            }
            if (_cursorIndexOfUniqueKeyOtherChargeAccountEntry != -1) {
              _item_1.setUniqueKeyOtherChargeAccountEntry(_cursor.getString(_cursorIndexOfUniqueKeyOtherChargeAccountEntry));
            }
            if (_cursorIndexOfChargeAmount != -1) {
              _item_1.setChargeAmount(_cursor.getDouble(_cursorIndexOfChargeAmount));
            }
            if (_cursorIndexOfTransactionType != -1) {
              _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              // Each date column goes through its own converter: deviceCreatedDate is parsed as
              // YMDHSMS, serverCreatedDate as YMD. Swapping converters changes how the stored text
              // is parsed.
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              _item_1.setServerCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Sets each key's value to the LedgerEntity whose uniqueKeyLedger equals that key. The values
  // are results rather than lists, so the chunked path has to write them back.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys go into the chunk with null values, and the recursive call fills the chunk rather
        // than _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // Copies the chunk's results into _map, including null for keys that matched no row. It
          // only replaces values of keys already present, so _map's size and keyAt positions stay
          // fixed while the loop runs. The cast selects the Map overload of putAll.
          _map.putAll((Map<? extends String, ? extends LedgerEntity>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk also needs its results copied back, or those keys would keep their
      // old values.
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends LedgerEntity>)_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_cursorIndexOfUniqueKeyLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        if (!(_cursorIndexOfUniqueKeyLedger != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyLedger))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          // containsKey is used rather than get, because values are still null before they are
          // filled in.
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            if (_cursorIndexOfLedgerId != -1) {
              _item_1.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
            }
            if (_cursorIndexOfNarration != -1) {
              _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            }
            if (_cursorIndexOfCreateDate != -1) {
              _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfUniqueKeyLedger_1 != -1) {
              _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger_1));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            }
            if (_cursorIndexOfEnable != -1) {
              _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfLedgerType != -1) {
              _item_1.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
            }
            if (_cursorIndexOfTransactionNo != -1) {
              _item_1.setTransactionNo(_cursor.getString(_cursorIndexOfTransactionNo));
            }
            // If several rows share a uniqueKeyLedger, the last one read replaces the earlier
            // ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends to each key's list every LedgerEntryEntity whose uniqueKeyFKLedger equals that key.
  // The lists must exist beforehand; rows for a key mapped to null are dropped.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the caller's lists, so no copy back is needed after each chunk query.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the keys left over after the last full chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // The key column is looked up first; without it no row can be matched.
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_cursorIndexOfUniqueKeyFKLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        // Entries with a NULL uniqueKeyFKLedger belong to no ledger and are skipped.
        if (!(_cursorIndexOfUniqueKeyFKLedger != -1 && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger))) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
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
            if (_cursorIndexOfUniqueKeyFKLedger_1 != -1) {
              _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger_1));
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
            // deviceCreatedDate is read as YMDHSMS and modifiedDate as YMD; each column keeps its
            // own format.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // The relationship helpers below load related rows for a set of keys, splitting key sets larger
  // than the bind parameter limit into batches, and fill in entities from the database cursor.
  // Appends to each key's list every payment link whose uniqueKeyLinkWithAccountEntity equals that
  // key. Lists are changed in place and never replaced.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set runs no query and leaves the map untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets larger than the bind parameter limit are split into batches of exactly that size,
    // and each batch is fetched by a recursive call. With a limit of 999, 2,500 keys go as 999,
    // 999 and 502. A map of exactly the limit takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the caller's map, so rows added during the
        // recursive call already appear in _map and nothing has to be copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. It is skipped when the key count is an exact multiple of
      // the limit, because the loop has already sent every key.
      if(_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Payment links are matched through uniqueKeyLinkWithAccountEntity. The map's keys must be
    // values of that column.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key. The binding loop below must walk the same key set, so placeholders
    // and values stay paired by position.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. IN never matches NULL, so that key gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and has no cancellation signal. It stays open until the finally
    // block, which also runs on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // If the result has no key column, no row can be matched to a map entry, so the map is left
      // as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndex(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      while(_cursor.moveToNext()) {
        // Rows with a NULL key cannot be looked up in the map and are ignored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key that maps to a null list is skipped, so its rows are dropped. Callers must put
          // an empty list for every key they want filled.
          ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1;
            _item_1 = new LinkWithPaymentEntity();
            // Each column is read only if the result contains it. A missing column leaves that
            // field at whatever the new entity starts with.
            if (_cursorIndexOflinkWithPaymentId != -1) {
              final int _tmpLinkWithPaymentId;
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOflinkWithPaymentId);
              _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
            }
            if (_cursorIndexOfUniqueKeyLink != -1) {
              final String _tmpUniqueKeyLink;
              _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
              _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
            }
            if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
              final String _tmpUniqueKeyLinkWithAccountEntity;
              _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
              _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
              final String _tmpUniqueKeyFKPaymentEntity;
              _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
              _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
            }
            if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
              final String _tmpUniqueKeyClientAccountEntity;
              _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
              _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
              // Server modified dates are parsed with the sync converter. The text must have been
              // stored by the matching converter, or the parsed date will not match.
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              // The device creation date uses a different converter from the server date, because
              // the two columns are stored in different text formats.
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfTransactionLinkType != -1) {
              final int _tmpTransactionLinkType;
              _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
              _item_1.setTransactionLinkType(_tmpTransactionLinkType);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              // The amount is read as a double, so it carries binary floating-point rounding.
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfLinkType != -1) {
              final int _tmpLinkType;
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
              _item_1.setLinkType(_tmpLinkType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            }
            // This is one-to-many: every matching row is appended, in cursor order, to the list
            // already held by the map.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each key's value with the discount whose uniqueKeyOtherTable equals the key. This is
  // one-to-one, unlike the list-based payment links.
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      @NonNull final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches are handled as for the payment links, but here each value is a single entity rather
    // than a shared list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Values start as null because the recursive call fills the inner map itself. Any value
        // already in _map for this key is replaced by what the batch returns.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // This copy-back is the only way batch results reach the caller, since the inner map
          // holds its own entries. Keys with no matching row come back as null and overwrite the
          // earlier value in _map.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch and copies its results back, as in the loop.
      if(_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Discounts are matched to their owner through uniqueKeyOtherTable, which is also the map key.
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_discount_Id = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
      final int _cursorIndexOfUniqueKeyDiscount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyDiscount");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndex(_cursor, "calculatedDiscount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // containsKey is used instead of get, because on entry every value may still be null and
          // get could not tell a requested key from an unknown one.
          if (_map.containsKey(_tmpKey)) {
            final DiscountEntity _item_1;
            _item_1 = new DiscountEntity();
            if (_cursorIndexOflocal_discount_Id != -1) {
              final long _tmplocal_discount_Id;
              _tmplocal_discount_Id = _cursor.getLong(_cursorIndexOflocal_discount_Id);
              _item_1.setLocal_discount_Id(_tmplocal_discount_Id);
            }
            if (_cursorIndexOfUniqueKeyDiscount != -1) {
              final String _tmpUniqueKeyDiscount;
              _tmpUniqueKeyDiscount = _cursor.getString(_cursorIndexOfUniqueKeyDiscount);
              _item_1.setUniqueKeyDiscount(_tmpUniqueKeyDiscount);
            }
            if (_cursorIndexOfUniqueKeyOtherTable != -1) {
              final String _tmpUniqueKeyOtherTable;
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfUniqueLedgerEntry != -1) {
              final String _tmpUniqueLedgerEntry;
              _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
              _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfPercentage != -1) {
              final double _tmpPercentage;
              _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
              _item_1.setPercentage(_tmpPercentage);
            }
            if (_cursorIndexOfDiscountAmount != -1) {
              final double _tmpDiscountAmount;
              _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
              _item_1.setDiscountAmount(_tmpDiscountAmount);
            }
            if (_cursorIndexOfCalculatedDiscount != -1) {
              final double _tmpCalculatedDiscount;
              _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
              _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
            }
            if (_cursorIndexOfDiscountFlag != -1) {
              final int _tmpDiscountFlag;
              _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
              _item_1.setDiscountFlag(_tmpDiscountFlag);
            }
            if (_cursorIndexOfTransactionType != -1) {
              final int _tmpTransactionType;
              _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
              _item_1.setTransactionType(_tmpTransactionType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Device dates here use the year-month-day converter, unlike the payment link's
              // device date. Swapping converters between columns would misread stored values.
              _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              final Date _tmpServerCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              // Server created dates share the sync converter used for server dates on payment
              // links.
              _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerCreatedDate(_tmpServerCreatedDate);
            }
            // When several rows share one key, each put replaces the previous one, so the last row
            // the cursor returns wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each key's value with the round-off row whose uniqueKeyOtherTable equals the key, with
  // the same one-to-one rules as the discount fetch.
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      @NonNull final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches are split and copied back exactly as for the discounts, so keys with no round-off
    // row end up null in _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch and copies its results back.
      if(_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Round-offs are matched to their owner through uniqueKeyOtherTable in the same way as
    // discounts.
    _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_RoundOff_Id = CursorUtil.getColumnIndex(_cursor, "local_RoundOff_Id");
      final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndex(_cursor, "uniqueKeyRoundOff");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor, "crDrType");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final RoundOffEntity _item_1;
            _item_1 = new RoundOffEntity();
            if (_cursorIndexOflocal_RoundOff_Id != -1) {
              final long _tmplocal_RoundOff_Id;
              _tmplocal_RoundOff_Id = _cursor.getLong(_cursorIndexOflocal_RoundOff_Id);
              _item_1.setLocal_RoundOff_Id(_tmplocal_RoundOff_Id);
            }
            if (_cursorIndexOfUniqueKeyRoundOff != -1) {
              final String _tmpUniqueKeyRoundOff;
              _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
              _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
            }
            if (_cursorIndexOfUniqueKeyOtherTable != -1) {
              final String _tmpUniqueKeyOtherTable;
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
              _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              final String _tmpUniqueKeyLedger;
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
              _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            }
            if (_cursorIndexOfUniqueLedgerEntry != -1) {
              final String _tmpUniqueLedgerEntry;
              _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
              _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfCrDrType != -1) {
              final int _tmpCrDrType;
              _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
              _item_1.setCrDrType(_tmpCrDrType);
            }
            if (_cursorIndexOfTransactionType != -1) {
              final int _tmpTransactionType;
              _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
              _item_1.setTransactionType(_tmpTransactionType);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Round-off device dates use the same year-month-day converter as discount device
              // dates.
              _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            // One entity per key: with duplicate keys the last row read replaces the earlier ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each list in _map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. An empty map returns without running a query.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so one IN list with more keys than
    // the cap would fail.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit and fetch each batch.
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so rows that a batch adds end up in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A full batch has exactly MAX_BIND_PARAMETER_CNT keys, so this call takes the
          // single-query path and the recursion never goes deeper than one level.
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Worked example: with a limit L and 2L+1 keys, the loop sends two full batches and this
      // sends the one key left over. When the key count is an exact multiple of L, nothing is left
      // and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    // The binding order does not matter, because rows are matched back to lists by their key
    // column, not by position.
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but `IN (NULL)` never matches a row, so a null key's list
      // gets nothing added.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the entityColumn (i.e. uniqueFKeyHolder) is absent from currently queried columns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL foreign key belongs to no list and is skipped.
        if (_tmpKey != null) {
          final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
          // A row whose key is not in _map is skipped.
          if (_tmpRelation != null) {
            final AttachmentEntity _item_1;
            _item_1 = new AttachmentEntity();
            // When a column is missing from the cursor, its setter is not called and the field
            // keeps the entity's default value.
            if (_cursorIndexOfAttachmentId != -1) {
              _item_1.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
            }
            if (_cursorIndexOfSequenceNo != -1) {
              _item_1.setSequenceNo(_cursor.getInt(_cursorIndexOfSequenceNo));
            }
            if (_cursorIndexOfFileName != -1) {
              _item_1.setFileName(_cursor.getString(_cursorIndexOfFileName));
            }
            if (_cursorIndexOfAttachmentDesc != -1) {
              _item_1.setAttachmentDesc(_cursor.getString(_cursorIndexOfAttachmentDesc));
            }
            if (_cursorIndexOfSizeInKb != -1) {
              _item_1.setSizeInKb(_cursor.getDouble(_cursorIndexOfSizeInKb));
            }
            if (_cursorIndexOfExtension != -1) {
              _item_1.setExtension(_cursor.getString(_cursorIndexOfExtension));
            }
            if (_cursorIndexOfAttachmentType != -1) {
              _item_1.setAttachmentType(_cursor.getInt(_cursorIndexOfAttachmentType));
            }
            if (_cursorIndexOfFileType != -1) {
              _item_1.setFileType(_cursor.getInt(_cursorIndexOfFileType));
            }
            if (_cursorIndexOfAttachmentPushFlag != -1) {
              _item_1.setAttachmentPushFlag(_cursor.getInt(_cursorIndexOfAttachmentPushFlag));
            }
            if (_cursorIndexOfFetchFlag != -1) {
              _item_1.setFetchFlag(_cursor.getInt(_cursorIndexOfFetchFlag));
            }
            if (_cursorIndexOfUniqueFKeyHolder != -1) {
              _item_1.setUniqueFKeyHolder(_cursor.getString(_cursorIndexOfUniqueFKeyHolder));
            }
            if (_cursorIndexOfAttachmentUniqueKey != -1) {
              _item_1.setAttachmentUniqueKey(_cursor.getString(_cursorIndexOfAttachmentUniqueKey));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfIsEnabled != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
              // The flag is stored as an integer, and any nonzero value reads as true.
              _item_1.setEnabled(_tmp != 0);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // Dates are stored as text and parsed here with DateConverterYMDHSMS.
              // serverModifiedDate below uses DateConverterSync instead.
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
              _item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_tmp_2));
            }
            if (_cursorIndexOfDriveSyncedFileId != -1) {
              _item_1.setDriveSyncedFileId(_cursor.getString(_cursorIndexOfDriveSyncedFileId));
            }
            if (_cursorIndexOfDropBoxSyncedFileId != -1) {
              _item_1.setDropBoxSyncedFileId(_cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
            }
            // Rows are appended and nothing is replaced, so a list that was not empty keeps its
            // old entries. The query has no ORDER BY, so the order within a list is whatever
            // SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // This closes the cursor on every exit path, including the early return when the key column
      // is absent.
      _cursor.close();
    }
  }


  // Fills each list in _map with the PurchaseReturnMapping rows whose uniquePurchaseReturnId
  // equals that list's key. It uses the same batching, null handling and append rules as the
  // attachment loader.
  private void __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(
      final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit and fetch each batch.
      ArrayMap<String, ArrayList<PurchaseReturnMapping>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId` FROM `PurchaseReturnMapping` WHERE `uniquePurchaseReturnId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL and never matches, so its list stays as it was.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex == -1 means the entityColumn (i.e. uniquePurchaseReturnId) is absent from currently queried columns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniquePRMappingId = CursorUtil.getColumnIndex(_cursor, "uniquePRMappingId");
      final int _cursorIndexOfReturnedQuantity = CursorUtil.getColumnIndex(_cursor, "returnedQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfUniquePurchaseReturnId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniquePurchaseReturnLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL uniquePurchaseReturnId is skipped.
        if (_tmpKey != null) {
          final ArrayList<PurchaseReturnMapping> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseReturnMapping _item_1;
            _item_1 = new PurchaseReturnMapping();
            if (_cursorIndexOfUniquePRMappingId != -1) {
              _item_1.setUniquePRMappingId(_cursor.getString(_cursorIndexOfUniquePRMappingId));
            }
            if (_cursorIndexOfReturnedQuantity != -1) {
              _item_1.setReturnedQuantity(_cursor.getDouble(_cursorIndexOfReturnedQuantity));
            }
            if (_cursorIndexOfComment != -1) {
              _item_1.setComment(_cursor.getString(_cursorIndexOfComment));
            }
            if (_cursorIndexOfUniquePurchaseReturnId != -1) {
              _item_1.setUniquePurchaseReturnId(_cursor.getString(_cursorIndexOfUniquePurchaseReturnId));
            }
            if (_cursorIndexOfUniqueKeyPurchase != -1) {
              _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            }
            if (_cursorIndexOfUniquePurchaseReturnLineItemId != -1) {
              _item_1.setUniquePurchaseReturnLineItemId(_cursor.getString(_cursorIndexOfUniquePurchaseReturnLineItemId));
            }
            if (_cursorIndexOfUniquePurchaseLineItemId != -1) {
              _item_1.setUniquePurchaseLineItemId(_cursor.getString(_cursorIndexOfUniquePurchaseLineItemId));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            // Rows are appended to the caller's list, in no set order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // This closes the cursor on every exit, including the early return above.
      _cursor.close();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity WHERE orgId = ?";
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

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseReturnEntity SET pushFlag = 2 WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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

  @Override
  public List<PurchaseReturnDetailData> getPurchaseReturnDetailList(final String fromDate, final String toDate, final Date startDate,
      final long orgId) {
    // The date range is ignored when either bound is NULL or empty; the start date bound only
    // when it is NULL.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE orgId = ? AND CASE WHEN ? IS NULL OR ? = '' OR ? IS NULL OR ? = '' THEN 1 WHEN createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    _statement.bindLong(1, orgId);
    for (int _argIndex : new int[] {2, 3, 6}) {
      if (fromDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fromDate);
      }
    }
    for (int _argIndex : new int[] {4, 5, 7}) {
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
    }
    final String _tmpStartDate = DateConverterYMD.toStringDate(startDate);
    for (int _argIndex : new int[] {8, 9}) {
      if (_tmpStartDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmpStartDate);
      }
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers the parent query and every relation load below. This keeps the
    // related rows consistent with the parent rows they are matched to.
    __db.beginTransaction();
    try {
      // Passing true lets the cursor be copied into memory, since it is walked twice below. The
      // null means there is no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name and the lookup throws when a column is absent. A schema
        // change that drops or renames a column fails here instead of reading the wrong data.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // Each map is keyed by the column that links a parent row to its related rows.
        // Single-object relations start as key to null, and list relations start as key to an
        // empty list. The fetch calls below fill them in. Parent rows with the same key share one
        // entry.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // The first pass only gathers keys. A row whose key column is null adds nothing, and that
        // relation ends up null or as an empty list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            // Checking for an existing list keeps the one already created when several parent rows
            // carry the same key.
            if (_collectionPurchaseProductEntities.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // Ledger and ledger-entry relations are keyed by uniqueKeyFKLedger, not by the purchase
          // return key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off are single objects per return, so they are seeded with null
          // rather than a list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseAttachmentList.get(_tmpKey_10) == null) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseReturnProductMapping.get(_tmpKey_11) == null) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row so the second loop starts again at row 0. Without it the
        // second pass would see no rows.
        _cursor.moveToPosition(-1);
        // The relation maps can be filled only once all keys are known. They must be filled before
        // the second pass reads from them.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        // The capacity is the row count, which is at most pushSize when pushSize is positive.
        final List<PurchaseReturnDetailData> _result = new ArrayList<PurchaseReturnDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnDetailData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is null only when every column is null. A row with any non-null column
          // yields an entity, and its null numeric columns read back as 0 through getLong,
          // getDouble and getInt.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final Date _tmpCreateDate;
            // Each date column has its own converter. It must stay paired with the converter used
            // when that column is written.
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp;
            // Stored as an integer: any non-zero value reads as true, and a null column reads as 0
            // and so as false.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpInvoiceProductAvailable = _tmp != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          // A null uniqueKeyFKClient gives a null client. Otherwise the value is whatever the
          // fetch left in the map for that key.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          // The account comes from uniqueKeyFKPurchaseReturnAccountKey, not from
          // uniqueKeyFKAccount.
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          }
          // List relations are never null in the result. A null key or a missing map entry falls
          // back to a fresh empty list.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // The ledger and its entries share the same key, so a null uniqueKeyFKLedger gives a
          // null ledger and an empty entry list together.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          }
          if (_tmpPurchaseReturnProductMappingCollection == null) {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          // One item is built per cursor row, so the result has exactly as many items as parent
          // rows returned.
          _item = new PurchaseReturnDetailData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseReturnProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // The transaction is marked successful only after the whole result is built. An exception
        // before this point skips the mark, and endTransaction then rolls the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, both on
        // normal return and on exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This always runs last, after the inner finally has closed the cursor.
      __db.endTransaction();
    }
  }

  @Override
  public List<ReturnProductsModel> getReturnProductDetails(final String uniqueKeyPurchaseReturn, final long orgId) {
    final String _sql = "SELECT 0 AS salePurchaseQty, 0 AS salePurchaseRate, PE.purchaseNo AS formatNumber, '' AS uniqueKeyProduct, '' AS uniqueKeyReturnProduct, PE.createDate AS createdDate FROM PurchaseReturnEntity AS PRE LEFT JOIN PurchaseEntity AS PE ON PRE.uniqueFKPurchaseEntity = PE.uniqueKeyPurchase WHERE PRE.uniqueKeyPurchaseReturn = ? AND PRE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeyPurchaseReturn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyPurchaseReturn);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalePurchaseQty = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseQty");
      final int _cursorIndexOfSalePurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseRate");
      final int _cursorIndexOfFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumber");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item = new ReturnProductsModel();
        _item.setSalePurchaseQty(_cursor.getDouble(_cursorIndexOfSalePurchaseQty));
        _item.setSalePurchaseRate(_cursor.getDouble(_cursorIndexOfSalePurchaseRate));
        _item.setFormatNumber(_cursor.isNull(_cursorIndexOfFormatNumber) ? null : _cursor.getString(_cursorIndexOfFormatNumber));
        _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        _item.setUniqueKeyReturnProduct(_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct));
        _item.setCreatedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReturnProductsModel> getLinkedReturnProductDetails(final String uniqueKeyPurchaseReturn, final long orgId) {
    final String _sql = "SELECT PPE.qty AS salePurchaseQty, PPE.rate AS salePurchaseRate, PE.purchaseNo AS formatNumber, PPE.uniqueKeyProduct AS uniqueKeyProduct, PRM.uniquePurchaseReturnLineItemId AS uniqueKeyReturnProduct, PE.createDate AS createdDate FROM PurchaseReturnMapping AS PRM LEFT JOIN PurchaseProductEntity AS PPE ON PPE.uniqueKeyPurchaseProduct = PRM.uniquePurchaseLineItemId LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = PPE.uniqueKeyPurchase WHERE PRM.uniquePurchaseReturnId = ? AND PPE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeyPurchaseReturn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyPurchaseReturn);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalePurchaseQty = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseQty");
      final int _cursorIndexOfSalePurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "salePurchaseRate");
      final int _cursorIndexOfFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumber");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnProduct");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final List<ReturnProductsModel> _result = new ArrayList<ReturnProductsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductsModel _item = new ReturnProductsModel();
        _item.setSalePurchaseQty(_cursor.getDouble(_cursorIndexOfSalePurchaseQty));
        _item.setSalePurchaseRate(_cursor.getDouble(_cursorIndexOfSalePurchaseRate));
        _item.setFormatNumber(_cursor.isNull(_cursorIndexOfFormatNumber) ? null : _cursor.getString(_cursorIndexOfFormatNumber));
        _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        _item.setUniqueKeyReturnProduct(_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct));
        _item.setCreatedDate(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseReturnAllData> getPurchaseReturnDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseProductEntities.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseAttachmentList.get(_tmpKey_10) == null) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseReturnProductMapping.get(_tmpKey_11) == null) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpInvoiceProductAvailable = _tmp != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          }
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          }
          if (_tmpPurchaseReturnProductMappingCollection == null) {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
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

  @Override
  public List<PurchaseReturnAllData> getPurchaseReturnDataList() {
    final String _sql = "SELECT * FROM PurchaseReturnEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseProductEntities.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseAttachmentList.get(_tmpKey_10) == null) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            if (_collectionPurchaseReturnProductMapping.get(_tmpKey_11) == null) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountEntity);
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        __fetchRelationshipPurchaseReturnMappingAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnMapping(_collectionPurchaseReturnProductMapping);
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseReturnEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseReturnEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpInvoiceProductAvailable = _tmp != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          }
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          }
          if (_tmpPurchaseReturnProductMappingCollection == null) {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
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

  // Writes the product's new name into this table's lines of the product, within the organisation.
  @Override
  public void updateProductName(final String uniqueKeyProduct, final String productName,
      final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE PurchaseReturnProductEntity SET productName = ? WHERE uniqueKeyFKProduct = ? AND orgId = ?");
    if (productName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productName);
    }
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uniqueKeyProduct);
    }
    _stmt.bindLong(3, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts the lines that reference the product key. A null key matches nothing and returns 0.
  @Override
  public long getProductAvailableCountByProductKey(final String productKey) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnProductEntity WHERE uniqueKeyFKProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (productKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
