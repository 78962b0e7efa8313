package com.cydanex.bookkeeping.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import java.util.Date;
import java.util.List;

/**
 * Sales return data access class: it holds the database handle and the
 * prepared statements, builds the insert adapters, and runs the insert, delete and update
 * operations for sales returns, their products and their mappings.
 */
public final class SalesReturnDao_Impl implements SalesReturnDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SalesReturnEntity> __insertionAdapterOfSalesReturnEntity;

  private final EntityInsertionAdapter<SaleReturnProductEntity> __insertionAdapterOfSaleReturnProductEntity;

  private final EntityInsertionAdapter<SalesReturnMapping> __insertionAdapterOfSalesReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleReturnProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSalesReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceBySaleReturnUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleReturnSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdSaleReturnProductEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdSalesReturnMapping;

  public SalesReturnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalesReturnEntity = new EntityInsertionAdapter<SalesReturnEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so the database chooses the key; a nonzero id
        // is written as given. OR REPLACE means a row that conflicts on a key is deleted and the
        // new row takes its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `SalesReturnEntity` (`salesReturnId`,`salesFormatNumber`,`salesReturnFormatNumber`,`uniqueKeySalesReturn`,`uniqueKeyFKAccount`,`uniqueKeyFKClient`,`uniqueKeyFKLedger`,`uniqueKeyFKSaleReturnAccountKey`,`createDate`,`amount`,`productAmount`,`balance`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`uniqueFKSaleEntity`,`headerInvoice`,`footerInvoice`,`notes`,`userCustomFields`,`discountOnFlag`,`termAndCondition`,`invoiceProductAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalesReturnEntity value) {
        // Bound as a plain long. The nullif in the query, not this line, is what turns 0 into a
        // generated id.
        stmt.bindLong(1, value.getSalesReturnId());
        if (value.getSalesFormatNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSalesFormatNumber());
        }
        if (value.getSalesReturnFormatNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSalesReturnFormatNumber());
        }
        if (value.getUniqueKeySalesReturn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeySalesReturn());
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
        if (value.getUniqueKeyFKSaleReturnAccountKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKSaleReturnAccountKey());
        }
        // createDate, deviceCreatedDate and serverModifiedDate each go through a different
        // converter, so the three columns hold different text formats. A null result is stored as
        // SQL NULL.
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
        if (value.getUniqueFKSaleEntity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUniqueFKSaleEntity());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFooterInvoice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserCustomFields());
        }
        stmt.bindLong(23, value.getDiscountOnFlag());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTermAndCondition());
        }
        // The boolean is stored as 1 or 0.
        final int _tmp_3 = value.isInvoiceProductAvailable() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
      }
    };
    this.__insertionAdapterOfSaleReturnProductEntity = new EntityInsertionAdapter<SaleReturnProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses the same rules as the return insert: an id of 0 becomes NULL through nullif, and a
        // row that conflicts on a key is replaced.
        return "INSERT OR REPLACE INTO `SaleReturnProductEntity` (`salesReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKSaleReturn`,`uniqueKeySaleReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`cogsValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleReturnProductEntity value) {
        stmt.bindLong(1, value.getSalesReturnProductId());
        if (value.getUniqueKeyFKProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyFKProduct());
        }
        if (value.getUniqueKeyFKSaleReturn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyFKSaleReturn());
        }
        if (value.getUniqueKeySaleReturnProduct() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeySaleReturnProduct());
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
        stmt.bindDouble(18, value.getCogsValue());
      }
    };
    this.__insertionAdapterOfSalesReturnMapping = new EntityInsertionAdapter<SalesReturnMapping>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so the mapping id is stored exactly as given. A row whose key
        // matches an existing row replaces it.
        return "INSERT OR REPLACE INTO `SalesReturnMapping` (`uniqueSRMappingId`,`returnedQuantity`,`comment`,`uniqueSaleReturnId`,`uniqueKeySales`,`uniqueSalesReturnLineItemId`,`uniqueSaleLineItemId`,`orgId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalesReturnMapping value) {
        if (value.getUniqueSRMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueSRMappingId());
        }
        stmt.bindDouble(2, value.getReturnedQuantity());
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        if (value.getUniqueSaleReturnId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueSaleReturnId());
        }
        if (value.getUniqueKeySales() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeySales());
        }
        if (value.getUniqueSalesReturnLineItemId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueSalesReturnLineItemId());
        }
        if (value.getUniqueSaleLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueSaleLineItemId());
        }
        stmt.bindLong(8, value.getOrgId());
      }
    };
    // Prepared once here; each method below acquires the statement, binds to it and releases it
    // after use.
    this.__preparedStmtOfDeleteSaleReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesReturnEntity WHERE uniqueKeySalesReturn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSaleReturnProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSalesReturnMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesReturnMapping WHERE uniqueSaleReturnId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceBySaleReturnUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Recomputes the stored balance as the return amount minus the sum of all
        // LinkWithPaymentEntity amounts linked to it, rounded to two decimals, and sets pushFlag
        // to 2. For example, an amount of 100.00 with linked payments of 30.50 and 20.25 gives
        // 49.25. The LEFT JOIN keeps the return row when nothing is linked; LPE.amount is then
        // NULL, the CASE turns it into 0, and the balance equals the amount. Both placeholders
        // take the same key.
        final String _query = "UPDATE SalesReturnEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity  WHERE SRE.uniqueKeySalesReturn = ? GROUP BY SRE.uniqueKeySalesReturn)), 2) ,pushFlag = 2 WHERE uniqueKeySalesReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesReturnMapping WHERE uniqueSaleReturnId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaleReturnSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag 3 is written together with the server time for the matching return.
        final String _query = "UPDATE SalesReturnEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeySalesReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 are changed. Rows that already carry an organisation
        // keep it, so calling this again changes nothing.
        final String _query = "UPDATE SalesReturnEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdSaleReturnProductEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SaleReturnProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdSalesReturnMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SalesReturnMapping SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SalesReturnEntity salesReturnEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfSalesReturnEntity.insertAndReturnId(salesReturnEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertProduct(final SaleReturnProductEntity salesReturnProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSaleReturnProductEntity.insertAndReturnId(salesReturnProduct);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProduct(final List<SaleReturnProductEntity> salesReturnProductEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure part-way leaves none of
      // these rows written.
      __insertionAdapterOfSaleReturnProductEntity.insert(salesReturnProductEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSalesReturnAndSaleMappingDetails(
      final List<SalesReturnMapping> salesReturnMappingList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written inside one transaction; if any row fails, none of the list is kept.
      __insertionAdapterOfSalesReturnMapping.insert(salesReturnMappingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSalesReturnAndSaleMappingDetails(final SalesReturnMapping salesReturnMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSalesReturnMapping.insert(salesReturnMapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSaleReturn(final String uniqueKeySalesReturn) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. It is released in the finally block,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleReturn.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL. Since "= NULL" is never true in SQL, no row is deleted.
    if (uniqueKeySalesReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySalesReturn);
    }
    __db.beginTransaction();
    try {
      // This is the number of rows deleted, 0 when no return has the key. It is the only delete
      // here that reports its count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSaleReturn.release(_stmt);
    }
  }

  @Override
  public void deleteSaleReturnProduct(final String uniqueKeyFKSaleReturn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleReturnProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKSaleReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKSaleReturn);
    }
    __db.beginTransaction();
    try {
      // Every product row with this return key is removed. The count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSaleReturnProduct.release(_stmt);
    }
  }

  @Override
  public void deleteSalesReturnMapping(final String uniqueSaleReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSalesReturnMapping.acquire();
    int _argIndex = 1;
    if (uniqueSaleReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueSaleReturnId);
    }
    __db.beginTransaction();
    try {
      // Removes every mapping row whose uniqueSaleReturnId equals the key. A null key matches
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSalesReturnMapping.release(_stmt);
    }
  }

  @Override
  public void updateBalanceBySaleReturnUniqueKey(final String uniqueKeyLinkWithAccountEntity) {
    __db.assertNotSuspendingTransaction();
    // The parameter is used as the sales return key in both places of the query.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceBySaleReturnUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    // The second placeholder is the outer WHERE. If no return has this key, no row is updated, and
    // the subquery result is never written.
    _argIndex = 2;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    __db.beginTransaction();
    try {
      // The recalculation and the pushFlag change happen in one statement, so a return never gets
      // one without the other.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceBySaleReturnUniqueKey.release(_stmt);
    }
  }

  @Override
  public void deleteProduct(final String uniqueKeyFKSaleReturn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKSaleReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKSaleReturn);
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
  public void deleteProductMapping(final String uniqueSaleReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductMapping.acquire();
    int _argIndex = 1;
    if (uniqueSaleReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueSaleReturnId);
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
  public void updateSaleReturnSyncStatus(final String uniqueKeySalesReturn,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleReturnSyncStatus.acquire();
    int _argIndex = 1;
    // The date is formatted with DateConverterYMD. A null date is stored as NULL.
    final String _tmp = DateConverterYMD.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The key fills the WHERE placeholder. A null key updates no row.
    _argIndex = 2;
    if (uniqueKeySalesReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySalesReturn);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaleReturnSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The id is bound as given, with no check. If the id is 0, the affected rows keep orgId 0.
    _stmt.bindLong(_argIndex, organisationId);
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
  public void updateOrganisationIdSaleReturnProductEntity(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdSaleReturnProductEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdSaleReturnProductEntity.release(_stmt);
    }
  }
}
