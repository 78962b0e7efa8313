package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.models.ReturnProductsModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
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
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import java.util.ArrayList;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAccountEntity;
import com.cydanex.bookkeeping.database.views.SalesReturnMappingView;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import androidx.annotation.NonNull;
import java.util.Map;
import java.util.Set;

/**
 * Sales return data access class: it holds the database handle and the
 * prepared statements, builds the insert adapters, and runs the insert, delete and update
 * operations for sales returns, their products and their mappings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesReturnDao_Impl implements SalesReturnDao {
  // Database that every query and transaction in this class runs against.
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
    // The date is formatted with DateConverterSync. A null date is stored as an empty string.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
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


  /*
   * This is the Room implementation of SalesReturnDao. Each method acquires a statement or query and
   * releases it in a finally block, so a failed query still returns it to the pool.
   */
  @Override
  public void updateOrganisationIdSalesReturnMapping(final long orgId) {
    // This blocking call must not run inside a suspending Room transaction. Room checks that here
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdSalesReturnMapping.acquire();
    int _argIndex = 1;
    // orgId is the only argument this update binds.
    _stmt.bindLong(_argIndex, orgId);
    // The update runs in its own transaction. It commits only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released after the transaction ends, even on failure. Without
      // this, later calls could not reuse it.
      __preparedStmtOfUpdateOrganisationIdSalesReturnMapping.release(_stmt);
    }
  }


  @Override
  public List<ReturnProductEntity> getProductListUsingSalesIds(final long orgId,
      final ArrayList<String> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The aliases must match the names looked up from the cursor below. Renaming one makes
    // getColumnIndexOrThrow throw. availableQty and qty both read remainingQty, and maxPrice
    // repeats rate, so each returned line starts with its full remaining quantity at the sold
    // rate.
    _stringBuilder.append("SELECT SE.salesFormatNumber AS invoiceNo, SPE.uniqueKeySaleProduct AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode,SE.organizationId AS orgId,  SPE.qty AS totalQty, SRM.remainingQty AS availableQty, SRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, SE.createDate AS createdDate,SE.uniqueKeySales AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice ");
    // These are LEFT JOINs, so a sale line whose product or sale row is missing still appears,
    // with NULL product or sale columns.
    _stringBuilder.append("  FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SE.uniqueKeySales = SPE.uniqueKeyFKSale ");
    _stringBuilder.append(" LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueSaleLineItemId = SPE.uniqueKeySaleProduct ");
    _stringBuilder.append(" WHERE SPE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SPE.uniqueKeyFKSale IN(");
    final int _inputSize = list.size();
    // An empty list builds "IN()", so no sale matches and the result is empty. A null list fails
    // earlier, on list.size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite lets WHERE use the alias availableQty, which is SRM.remainingQty. A sale line with no
    // row in SalesReturnMappingView has a NULL there, and NULL > 0 is not true. So the LEFT JOIN
    // to the view works like an inner join: only lines with some quantity left to return come
    // back. GROUP BY on the view key gives one row per sale line item.
    _stringBuilder.append(") AND availableQty > 0 GROUP BY SRM.uniqueSaleLineItemId");
    final String _sql = _stringBuilder.toString();
    // There is one placeholder for orgId plus one per sale key. For example, orgId with three sale
    // keys needs 4 arguments: orgId at index 1 and the keys at indexes 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    for (String _item : list) {
      // A null key is bound as SQL NULL. NULL never matches inside IN, so that entry selects no
      // sale.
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
      // The list is sized from the row count so that adding rows does not have to grow it.
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item_1 = new ReturnProductEntity();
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
        // The sale's createDate is parsed with the YMD converter, the same converter used for
        // createDate in getSalesReturnByUniqueKey.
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
      // The cursor and the pooled query are both released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public double getSaleReturnValueBySaleId(final String uniqueFKSaleEntity) {
    // The CASE turns a NULL productAmount into 0. Without it, a sale whose matching rows all have
    // NULL amounts would sum to NULL. A sale with no return rows still gives one row holding NULL,
    // because SUM over no rows is NULL.
    final String _sql = "SELECT SUM(CASE WHEN productAmount IS NULL THEN 0 ELSE productAmount END) FROM SalesReturnEntity WHERE uniqueFKSaleEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and "= NULL" matches no row, so the sum covers no returns.
    if (uniqueFKSaleEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueFKSaleEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY always returns exactly one row, so this else branch is only
      // a fallback.
      if(_cursor.moveToFirst()) {
        final double _tmp;
        _tmp = _cursor.getDouble(0);
        _result = _tmp;
      } else {
        _result = 0.0d;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public SalesReturnEntity getSalesReturnByUniqueKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE uniqueKeySalesReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and "= NULL" never matches, so this path returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * must supply every column named here. A column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final SalesReturnEntity _result;
      // Only the first matching row is read. Any further rows with the same key are ignored. No
      // match returns null.
      if(_cursor.moveToFirst()) {
        _result = new SalesReturnEntity();
        final long _tmpSalesReturnId;
        _tmpSalesReturnId = _cursor.getLong(_cursorIndexOfSalesReturnId);
        _result.setSalesReturnId(_tmpSalesReturnId);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _result.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpSalesReturnFormatNumber;
        _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
        _result.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
        final String _tmpUniqueKeySalesReturn;
        _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
        _result.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleReturnAccountKey;
        _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
        _result.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
        // Each date column goes through its own converter: YMD for createDate, YMDHSMS for
        // deviceCreatedDate, Sync for serverModifiedDate. A column must be read with the converter
        // whose format it was stored in.
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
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
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKSaleEntity;
        _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
        _result.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // Any nonzero stored value counts as true. Only 0 gives false.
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


  /*
   * Room implementation of SalesReturnDao. Each query binds its arguments, reads the cursor by
   * column name, and always closes the cursor and releases the statement in finally blocks.
   */
  // Loads one sales return together with its client, account, ledger, ledger entries, products,
  // taxes, other charges, payment links, discount, round-off, attachments and sale-to-return
  // mappings. Returns null when no row matches the key.
  @Override
  public SalesReturnAllData getAllSaleReturnData(String salesReturnKey) {
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE uniqueKeySalesReturn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" never matches, so a null key always yields a null
    // result.
    if (salesReturnKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salesReturnKey);
    }
    // The main select and every relationship fetch run in one transaction, so all reads see the
    // same data. A write between them could otherwise leave the children out of step with the
    // parent row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // These maps are filled in two passes. The first pass over the cursor records each foreign
        // key. Single-valued relations get a null placeholder, and list relations get an empty
        // list. The fetch helpers then fill them in with one query per relation, not one per row.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        // This first pass only gathers keys and builds no objects. A row whose key column is NULL
        // adds nothing to that relation's map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          // Products, taxes, other charges, payment links, attachments and mappings are all keyed
          // by this return's own unique key. An empty list is created up front so the later lookup
          // finds a list even when the helper adds nothing.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntityCollection = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpSaleReturnProductEntityCollection == null) {
              _tmpSaleReturnProductEntityCollection = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpSaleReturnProductEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpTaxEntityCollection == null) {
              _tmpTaxEntityCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpTaxEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpOtherChargeEntityCollection == null) {
              _tmpOtherChargeEntityCollection = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpOtherChargeEntityCollection);
            }
          }
          // The ledger key feeds two relations: the single ledger and its list of ledger entries.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpLedgerEntryEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpLinkWithPaymentEntityCollection == null) {
              _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpLinkWithPaymentEntityCollection);
            }
          }
          // Discount and round-off are single-valued but keyed by the return's unique key, not by
          // a foreign-key column of the return.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_10);
            if (_tmpAttachmentEntityCollection == null) {
              _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_10, _tmpAttachmentEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpSalesReturnMappingCollection = _collectionSalesReturnMapping.get(_tmpKey_11);
            if (_tmpSalesReturnMappingCollection == null) {
              _tmpSalesReturnMappingCollection = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnMapping.put(_tmpKey_11, _tmpSalesReturnMappingCollection);
            }
          }
        }
        // Rewinds the cursor after the key pass. The rows are read again once the relationship
        // maps are filled.
        _cursor.moveToPosition(-1);
        // Each helper runs after the key pass and before the result is built. Moving a helper
        // after the build step would leave its relation null or empty.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnMapping);
        final SalesReturnAllData _result;
        // Only the first row becomes the result. If the key matched several rows, the later rows
        // only add keys to the maps, and their objects are never built. With no rows at all, the
        // method returns null.
        if (_cursor.moveToFirst()) {
          final SalesReturnEntity _tmpSalesReturn;
          // The entity is left null only when every one of its columns is NULL. A single non-null
          // column is enough to build it.
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturn = new SalesReturnEntity();
            _tmpSalesReturn.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturn.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturn.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturn.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturn.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturn.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturn.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturn.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            // The three date columns use three different converters: date only for createDate,
            // date-time for deviceCreatedDate, and the sync format for serverModifiedDate. Each
            // column must be read with the converter that matches its stored format.
            _tmpSalesReturn.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturn.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturn.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturn.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturn.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturn.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturn.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturn.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturn.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturn.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturn.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturn.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturn.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturn.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturn.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturn.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            // Stored as an integer. Any non-zero value reads as true.
            _tmpSalesReturn.setInvoiceProductAvailable(_cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0);
          } else  {
            _tmpSalesReturn = null;
          }
          final ClientEntity _tmpClientEntity;
          // Single-valued relations stay null when the key column is NULL or the helper found no
          // matching row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          // The account is looked up by uniqueKeyFKSaleReturnAccountKey, not by
          // uniqueKeyFKAccount.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
            _tmpAccountsEntity = _collectionAccountsEntity.get(_tmpKey_13);
          } else {
            _tmpAccountsEntity = null;
          }
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProduct;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpSaleReturnProduct = _collectionSaleReturnProductEntity.get(_tmpKey_14);
          } else {
            _tmpSaleReturnProduct = null;
          }
          // List relations are never null in the result. When the key is NULL or nothing was
          // found, they fall back to an empty list.
          if (_tmpSaleReturnProduct == null) {
            _tmpSaleReturnProduct = new ArrayList<SaleReturnProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpTaxEntities = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntities = null;
          }
          if (_tmpTaxEntities == null) {
            _tmpTaxEntities = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpOtherChargeEntities = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntities = null;
          }
          if (_tmpOtherChargeEntities == null) {
            _tmpOtherChargeEntities = new ArrayList<OtherChargeEntity>();
          }
          // Ledger and ledger entries come from uniqueKeyFKLedger, unlike the other relations,
          // which use the return's unique key.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntities = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntities = null;
          }
          if (_tmpLedgerEntryEntities == null) {
            _tmpLedgerEntryEntities = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpLinkWithPaymentEntities = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntities = null;
          }
          if (_tmpLinkWithPaymentEntities == null) {
            _tmpLinkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentList;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpAttachmentList = _collectionAttachmentEntity.get(_tmpKey_22);
          } else {
            _tmpAttachmentList = null;
          }
          if (_tmpAttachmentList == null) {
            _tmpAttachmentList = new ArrayList<AttachmentEntity>();
          }
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMapping;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            _tmpSalesReturnProductMapping = _collectionSalesReturnMapping.get(_tmpKey_23);
          } else {
            _tmpSalesReturnProductMapping = null;
          }
          if (_tmpSalesReturnProductMapping == null) {
            _tmpSalesReturnProductMapping = new ArrayList<SalesReturnMapping>();
          }
          // Every relation is set, even one that is null or empty, so callers always receive a
          // fully populated object.
          _result = new SalesReturnAllData();
          _result.setSalesReturnEntity(_tmpSalesReturn);
          _result.setClientEntity(_tmpClientEntity);
          _result.setSalesAccountEntity(_tmpAccountsEntity);
          _result.setSaleReturnProductEntities(_tmpSaleReturnProduct);
          _result.setTaxEntities(_tmpTaxEntities);
          _result.setOtherChargeEntities(_tmpOtherChargeEntities);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntities);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are set as fields directly rather than through setters.
          _result.saleAttachmentList = _tmpAttachmentList;
          _result.salesReturnProductMapping = _tmpSalesReturnProductMapping;
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning, so endTransaction commits it. The
        // inner finally closes the cursor and releases the statement before the outer finally ends
        // the transaction. An exception skips this call, so the transaction ends without being
        // marked successful.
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


  // Returns totalSaleProductQty minus remainingQty for the sale line item linked to the given
  // sales-return line item. Returns 0.0 when no row matches or the key is null.
  @Override
  public double getRemainingQtyByReturnProductKey(String saleReturnProductKey) {
    // The subquery finds the sale line items mapped to this return line, with GROUP BY collapsing
    // duplicate mappings to one id each. The outer query reads each line's quantities from
    // SalesReturnMappingView. For example, totalSaleProductQty 10 and remainingQty 4 give 6.
    final String _sql = "SELECT totalSaleProductQty - remainingQty AS qty FROM SalesReturnMappingView WHERE uniqueSaleLineItemId IN (SELECT ISRM.uniqueSaleLineItemId FROM SalesReturnMapping AS ISRM WHERE ISRM.uniqueSalesReturnLineItemId =? GROUP BY ISRM.uniqueSaleLineItemId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (saleReturnProductKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleReturnProductKey);
    }
    __db.assertNotSuspendingTransaction();
    // A single read-only statement, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first row is read. When the return line maps to several sale lines, the rest are
      // ignored, and without ORDER BY which row comes first is not defined.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0d;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Each method binds its arguments, runs one blocking query and maps columns by name. It then
   * closes the cursor and releases the pooled statement in a finally block, so neither leaks when
   * mapping throws.
   */
  @Override
  public SalesReturnAccountEntity getSalesReturnAccountByUniqueKey(final String uniqueKey) {
    // The LEFT JOIN keeps the return even when no account matches uniqueKeyFKSaleReturnAccountKey.
    // In that case accountType, uniqueKeyOfAccount and nameOfAccount come back NULL.
    final String _sql = "SELECT SRE.orgId, SRE.salesFormatNumber, SRE.salesReturnFormatNumber,SRE.uniqueKeySalesReturn ,SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient,SRE.uniqueKeyFKLedger,SRE.uniqueKeyFKSaleReturnAccountKey,SRE.createDate,SRE.amount,SRE.productAmount,SRE.balance,SRE.enable,SRE.pushFlag,SRE.deviceCreatedDate,SRE.serverModifiedDate,SRE.uniqueFKSaleEntity,SRE.headerInvoice,SRE.footerInvoice,SRE.notes,SRE.discountOnFlag,SRE.termAndCondition,SRE.invoiceProductAvailable, AE.accountType, AE.uniqueKeyOfAccount, AE.nameOfAccount FROM SalesReturnEntity SRE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = SRE.uniqueKeyFKSaleReturnAccountKey WHERE SRE.uniqueKeySalesReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and "= NULL" is never true in SQL, so a null key always yields
    // null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // This blocking query must not run inside a suspending transaction; Room throws here if it
    // does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is absent, so the select list above and these names
      // must change together.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final SalesReturnAccountEntity _result;
      // Only the first row is read, so extra rows with the same uniqueKeySalesReturn are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SalesReturnAccountEntity();
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
        _result.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
        // Each date column has its own stored text format: createDate goes through
        // DateConverterYMD, deviceCreatedDate through DateConverterYMDHSMS, and serverModifiedDate
        // through DateConverterSync. Swapping converters misreads the stored text.
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        // SQLite has no boolean type. Any non-zero integer maps to true, and NULL reads as 0 and
        // so false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _result.setInvoiceProductAvailable(_tmp != 0);
        // With no joined account this column is NULL, which getInt reads as 0 rather than failing.
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
      } else {
        // When no return matches, the method returns null rather than an empty object, so callers
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor closes. It returns to Room's pool and must
      // not be used afterwards.
      _statement.release();
    }
  }


  @Override
  public List<String> getFilteredSalesReturnIds(final List<String> uniqueKeys) {
    // One "?" is added per list element, so keys a, b, c give "IN (?,?,?)" and three bindings. A
    // null list fails at size(), and an empty list gives "IN ()", which SQLite accepts and which
    // matches nothing. A list longer than SQLite's host-parameter limit makes the statement fail
    // to prepare.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeySalesReturn FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      // Null elements are bound as NULL and never match, so they drop out of the result. Duplicate
      // keys still return each row once.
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
      // Rows come back in SQLite's order, not the input order, and only keys that exist are
      // returned.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
  public List<String> getAllLedgerListBySaleReturnId(final List<String> uniqueKeySaleReturnList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Returns one ledger key per matching return. Two returns sharing a ledger give the same key
    // twice, and a return without a ledger gives a null entry.
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeySaleReturnList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeySaleReturnList) {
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
      while (_cursor.moveToNext()) {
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
  public int getUnpaidSaleReturnCountByClient(final String uniqueKeyClient) {
    // Counts returns whose amount exceeds the sum of their linked payments. The LEFT JOIN keeps
    // returns with no payment, and the CASE turns their NULL payment into 0. For example, amount
    // 100 with links of 30 and 20 leaves 50 and is counted, while links summing to 100 or more are
    // not.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeySalesReturn FROM SalesReturnEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeySalesReturn HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The client key goes to LIKE, so "%" or "_" inside it act as wildcards and ASCII letters
    // compare case-insensitively. A null key matches nothing, so the count is 0.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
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
  public List<InvoiceBalanceEntity> getAllSalesReturnBalanceAvailableListByClient(
      final String uniqueKeyClient) {
    // Lists every return for the client whose balance is non-zero, oldest createDate first, then
    // deviceCreatedDate. Unlike the unpaid count, "!= 0" also keeps overpaid returns whose balance
    // is negative. For example, amount 500 with links of 200 and 100 gives paidAmount 300 and
    // balanceAmount 200, while links totalling 500 drop the row. In this result linkType is always
    // 0 and invoiceAccountType is always 1.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySalesReturn AS uniqueKeyInvoice, salesReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SRE.uniqueKeySalesReturn, SRE.uniqueKeyFKClient, SRE.salesReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity GROUP BY SRE.uniqueKeySalesReturn HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same client key fills both placeholders, because the inner and the outer select each
    // filter on uniqueKeyClient.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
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
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        // balanceAmount is negative when linked payments exceed the return amount.
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<SalesReturnEntity> getAllSaleReturnListByIds(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // "SELECT *" ties the mapping below to the table's current columns. Any column read here that
    // is dropped or renamed makes getColumnIndexOrThrow fail.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      // userCustomFields and salesReturnId are read only here; the joined account lookup does not
      // select them.
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      final List<SalesReturnEntity> _result = new ArrayList<SalesReturnEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesReturnEntity _item_1;
        _item_1 = new SalesReturnEntity();
        _item_1.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
        _item_1.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _item_1.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
        _item_1.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
        _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item_1.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item_1.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item_1.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
        _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _item_1.setInvoiceProductAvailable(_tmp != 0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Implements SalesReturnDao by running fixed SQL against __db and copying each result column into
   * entity setters by column name. Every query method blocks the calling thread until its cursor has
   * been read.
   */
  @Override
  public SalesReturnEntity getSaleReturnByLedgerKey(String uniqueKeyFKLedger) {
      // With a single bound value, IN (?) acts as an equality test on uniqueKeyFKLedger. There
      // is no ORDER BY, so if several rows share the ledger key, the one returned is whichever
      // SQLite yields first.
      final String _sql = "SELECT * FROM SalesReturnEntity WHERE uniqueKeyFKLedger IN (?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null key binds SQL NULL. NULL IN (NULL) is never true, so a null argument matches no
      // row and the method returns null.
      if (uniqueKeyFKLedger == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyFKLedger);
      }
      // Room check that throws if this blocking query is made inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // The false argument reads the cursor directly rather than copying it into memory first.
      // The null argument means the query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
          // renaming an entity field without matching the table fails here.
          final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
          final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
          final SalesReturnEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
              _result = new SalesReturnEntity();
              final long _tmpSalesReturnId;
              // On an Android SQLite cursor, the numeric getters return 0 for a NULL column, so
              // a missing number arrives as 0 or 0.0, not as an error.
              _tmpSalesReturnId = _cursor.getLong(_cursorIndexOfSalesReturnId);
              _result.setSalesReturnId(_tmpSalesReturnId);
              final String _tmpSalesFormatNumber;
              _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              _result.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpSalesReturnFormatNumber;
              _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
              _result.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
              final String _tmpUniqueKeySalesReturn;
              _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
              _result.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
              final String _tmpUniqueKeyFKAccount;
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleReturnAccountKey;
              _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
              _result.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
              final Date _tmpCreateDate;
              final String _tmp;
              // Dates are stored as text. Each date column uses its own converter: createDate
              // uses DateConverterYMD, deviceCreatedDate uses DateConverterYMDHSMS, and
              // serverModifiedDate uses DateConverterSync. Each must match the converter used
              // when the column was written, or parsing gives wrong or null dates.
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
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
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKSaleEntity;
              _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
              _result.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
              final String _tmpHeaderInvoice;
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              _result.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              _result.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              _result.setNotes(_tmpNotes);
              final String _tmpUserCustomFields;
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              _result.setUserCustomFields(_tmpUserCustomFields);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _result.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              _result.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              // The flag is stored as an integer; any nonzero value reads as true, and 0 or NULL
              // reads as false.
              _tmpInvoiceProductAvailable = _tmp_3 != 0;
              _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else {
              // Callers must handle null when no row has this ledger key.
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          // release() hands the statement back to Room's shared pool, so it must not be touched
          // after this line.
          _statement.release();
      }
  }


  @Override
  public List<SalesReturnEntity> getAllSalesReturnListDataByFKClient(int enable,
          String uniqueKeyFKClient, String startDate, String endDate) {
      // The CASE is a switchable date filter. If startDate or endDate is null or empty, the
      // first branch yields 1 and every date passes. Otherwise, createDate must fall BETWEEN
      // start and end, with both ends inclusive. createDate is text, so BETWEEN compares
      // strings. Bounds must therefore be in the same text form as the stored dates, or the
      // range test misses rows. Results are newest first by createDate; for the same createDate,
      // the higher salesReturnId comes first.
      final String _sql = "SELECT * FROM SalesReturnEntity AS SRE  WHERE SRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRE.enable = ? ORDER BY SRE.createDate DESC , SRE.salesReturnId DESC";
      // Must equal the number of ? marks in the SQL: 1 for the client key, 8 for the date filter
      // and 1 for enable, giving 10.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
      int _argIndex = 1;
      if (uniqueKeyFKClient == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyFKClient);
      }
      // Each ? needs its own binding, so the two dates are bound several times. startDate goes
      // to positions 2, 3, 6 and 8, and endDate goes to 4, 5, 7 and 9, matching their places in
      // the CASE. Reordering the SQL requires redoing these indexes.
      _argIndex = 2;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 3;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 4;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 5;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 6;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 7;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 8;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 9;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 10;
      // The int is widened to long; the row matches only when enable equals this value exactly.
      _statement.bindLong(_argIndex, enable);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
          final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
          // Sized to the row count to avoid regrowth while filling.
          final List<SalesReturnEntity> _result = new ArrayList<SalesReturnEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. With no
          // match, the loop never runs and an empty list is returned, never null.
          while(_cursor.moveToNext()) {
              final SalesReturnEntity _item;
              _item = new SalesReturnEntity();
              final long _tmpSalesReturnId;
              _tmpSalesReturnId = _cursor.getLong(_cursorIndexOfSalesReturnId);
              _item.setSalesReturnId(_tmpSalesReturnId);
              final String _tmpSalesFormatNumber;
              _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
              _item.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpSalesReturnFormatNumber;
              _tmpSalesReturnFormatNumber = _cursor.getString(_cursorIndexOfSalesReturnFormatNumber);
              _item.setSalesReturnFormatNumber(_tmpSalesReturnFormatNumber);
              final String _tmpUniqueKeySalesReturn;
              _tmpUniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
              _item.setUniqueKeySalesReturn(_tmpUniqueKeySalesReturn);
              final String _tmpUniqueKeyFKAccount;
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleReturnAccountKey;
              _tmpUniqueKeyFKSaleReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey);
              _item.setUniqueKeyFKSaleReturnAccountKey(_tmpUniqueKeyFKSaleReturnAccountKey);
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _item.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _item.setBalance(_tmpBalance);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKSaleEntity;
              _tmpUniqueFKSaleEntity = _cursor.getString(_cursorIndexOfUniqueFKSaleEntity);
              _item.setUniqueFKSaleEntity(_tmpUniqueFKSaleEntity);
              final String _tmpHeaderInvoice;
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
              _item.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
              _item.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpUserCustomFields;
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              _item.setUserCustomFields(_tmpUserCustomFields);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              _item.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              _tmpInvoiceProductAvailable = _tmp_3 != 0;
              _item.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
              // Rows are added in cursor order, which keeps the ORDER BY of the query.
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public List<SaleReturnProductEntity> getSaleReturnProductByProductKey(String uniqueKeyFKProduct,
          String startDate, String endDate) {
      // The LEFT JOIN keeps product rows whose uniqueKeyFKSaleReturn has no matching sales
      // return. For those rows SR.createDate is NULL, so BETWEEN yields NULL and the CASE falls
      // to ELSE 0. Such rows are returned when no date range is given but dropped when one is.
      // If several sales returns share a uniqueKeySalesReturn, each matching product row appears
      // once per match. Only SRP columns are selected, so the result carries no sales return
      // fields.
      final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SRP.uniqueKeyFKSaleReturn = SR.uniqueKeySalesReturn WHERE SRP.uniqueKeyFKProduct =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END";
      // Nine placeholders: 1 for the product key and 8 for the date filter, with no enable check
      // here.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
      int _argIndex = 1;
      if (uniqueKeyFKProduct == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyFKProduct);
      }
      // Same binding pattern as the client query: startDate goes to 2, 3, 6 and 8, and endDate
      // goes to 4, 5, 7 and 9.
      _argIndex = 2;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 3;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 4;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 5;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 6;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 7;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      _argIndex = 8;
      if (startDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, startDate);
      }
      _argIndex = 9;
      if (endDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, endDate);
      }
      // Room check that throws if this blocking query is made inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Indexes are looked up by name, so the SRP.* columns must keep these exact names.
          final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
          final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
          final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
          final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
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
          final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
          final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
          // An empty match gives an empty list, never null.
          while(_cursor.moveToNext()) {
              final SaleReturnProductEntity _item;
              _item = new SaleReturnProductEntity();
              final long _tmpSalesReturnProductId;
              _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
              _item.setSalesReturnProductId(_tmpSalesReturnProductId);
              final String _tmpUniqueKeyFKProduct;
              _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
              _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
              final String _tmpUniqueKeyFKSaleReturn;
              _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
              _item.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
              final String _tmpUniqueKeySaleReturnProduct;
              _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
              _item.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              _item.setProductName(_tmpProductName);
              final double _tmpQty;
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
              final double _tmpCogsValue;
              _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
              _item.setCogsValue(_tmpCogsValue);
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
      // Picks the greatest serverModifiedDate for the org by text ordering. This is the latest
      // moment only if the stored text sorts in time order. SQLite places NULLs last under DESC,
      // so a NULL is picked only when every row for the org has a NULL date.
      final String _sql = "SELECT serverModifiedDate FROM SalesReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // orgId is bound as a number, so rows match on exact numeric equality.
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final String _result;
          if(_cursor.moveToFirst()) {
              // Index 0 is the single selected column. A NULL date is returned as null rather
              // than as text.
              if (_cursor.isNull(0)) {
                  _result = null;
              } else {
                  _result = _cursor.getString(0);
              }
          } else {
              // No rows for this orgId also gives null, the same as a NULL date, so callers
              // cannot tell the two cases apart.
              _result = null;
          }
          return _result;
      } finally {
          // Closes the cursor and returns the statement to the pool even if reading throws.
          _cursor.close();
          _statement.release();
      }
  }


  // Loads at most limit sales returns selected by pushFlag, each with all of its related rows. The
  // main query and every relation lookup run in one transaction, so the related rows match the
  // parent rows read here.
  @Override
  public List<SalesReturnAllData> getAllNewSaleReturnDataByPushFlag(long orgId, int limit) {
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // Two placeholders, bound 1-based in order: orgId, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Room rejects this blocking call while a coroutine-held transaction is open on the database.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the outer finally always runs. If building the list throws, the
    // transaction is not marked successful and is rolled back.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: once to gather keys and once to build results. It must
      // therefore support rewinding with moveToPosition(-1).
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are resolved once before the loops. getColumnIndexOrThrow fails fast if a
        // column is missing from the table.
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the parent column that relation joins on. Single-valued
        // maps hold null until their fetch fills them. List maps get an empty list per key so the
        // fetch can append into it.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnProductMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        // First pass: collect the keys of all related rows
        while (_cursor.moveToNext()) {
          // A null foreign key adds no entry, so such a row later gets a null client. Repeated
          // keys collapse to one map entry, so each related row is fetched only once.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _collectionClientEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _collectionAccountsEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey), null);
          }
          // Products, taxes, other charges, payment links, discount, round-off, attachments and
          // mappings are all keyed by uniqueKeySalesReturn. Each relation still needs its own map
          // because each fetch fills a different element type.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpRelation = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_4);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_4, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_6);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_6, _tmpRelation_2);
            }
          }
          // Ledger and ledger entries are keyed by uniqueKeyFKLedger, not by the sales return key.
          // Returns sharing one ledger therefore share the same entry list instance.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_8);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_8, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_10);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_10, _tmpRelation_4);
            }
          }
          // Discount and round-off are single-valued per return. If the fetch finds no row, the
          // value stays null.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionDiscountEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionRoundOffEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpRelation_5 = _collectionSaleAttachmentList.get(_tmpKey_14);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachmentList.put(_tmpKey_14, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpRelation_6 = _collectionSalesReturnProductMapping.get(_tmpKey_16);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnProductMapping.put(_tmpKey_16, _tmpRelation_6);
            }
          }
        }
        // Rewinds to before the first row, so the second loop's first moveToNext lands on row 0.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place from the collected keys. All fetches must finish
        // before the second pass reads the maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnProductMapping);
        // Pre-sized from the row count. An empty cursor yields an empty list, never null.
        final List<SalesReturnAllData> _result = new ArrayList<SalesReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnAllData _item;
          final ClientEntity _tmpClientEntity;
          _item = new SalesReturnAllData();
          final SalesReturnEntity _tmpSalesReturnEntity;
          // The entity is set to null only when every column is null. A single non-null column is
          // enough to build it.
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturnEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            // The three date columns use three different converters. Each converter must match the
            // format its column was written in, or the date is misread.
            _tmpSalesReturnEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmp_3;
            // Stored as an integer; any non-zero value reads as true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmp_3);
          } else {
            _tmpSalesReturnEntity = null;
          }
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          // A non-null key can still yield null here when the fetch found no matching client row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientEntity = _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          } else {
            _tmpClientEntity = null;
          }
          _item.setClientEntity(_tmpClientEntity);
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
          } else {
            _tmpSalesAccountEntity = null;
          }
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleReturnProductEntitiesCollection = _collectionSaleReturnProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          // To-many relations are never null on the result. A null parent key or an absent map
          // entry gives an empty list.
          if (_tmpSaleReturnProductEntitiesCollection == null) {
            _tmpSaleReturnProductEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          _item.setSaleReturnProductEntities(_tmpSaleReturnProductEntitiesCollection);
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // Lookup uses the ledger key, matching how this map was filled in the first pass.
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpDiscountEntity = null;
          }
          _item.setDiscountEntity(_tmpDiscountEntity);
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpRoundOffEntity = null;
          }
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Assigned to the field directly rather than through a setter.
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSalesReturnProductMappingCollection = _collectionSalesReturnProductMapping.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSalesReturnProductMappingCollection == null) {
            _tmpSalesReturnProductMappingCollection = new ArrayList<SalesReturnMapping>();
          }
          _item.salesReturnProductMapping = _tmpSalesReturnProductMappingCollection;
          _result.add(_item);
        }
        // Marked successful only after every row is built. An exception before this point skips
        // it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  // Returns the outstanding balance of one sales return, identified by its unique key.
  @Override
  public double getSaleReturnBalanceByUniqueKey(String uniqueKey) {
    // The balance is amount minus paidAmount, rounded to two decimals; for example, 100 - 33.333 =
    // 66.667, which becomes 66.67. Because of the LEFT JOIN, a return with no row in
    // InvoiceBalanceView gets a NULL paidAmount, and the difference is NULL in SQL.
    final String _sql = "SELECT round(SE.amount - IBV.paidAmount, 2) AS balance FROM SalesReturnEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey WHERE SE.uniqueKeySalesReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" matches no row, so the method then returns 0.0.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // A single read statement, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first row is read. When no return matches, the result is 0.0, the same value as a
      // fully settled balance.
      if(_cursor.moveToFirst()) {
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


  /*
   * This implements SalesReturnDao on top of __db. Every method runs its query on the calling thread
   * and reads the whole cursor into the returned value before returning.
   */
  @Override
  public double getSaleReturnAmountIndividualSaleBySaleUniqueKey(String saleUniqueKey,
      String fromDate, String toDate) {
    // The CASE turns the date filter off when either bound is NULL or empty, so every matching
    // return line counts. Otherwise SR.createDate must fall between fromDate and toDate, with both
    // ends included. The join is a LEFT JOIN, so a return line with no SalesReturnEntity has a
    // NULL createDate. Such a line is dropped when both dates are given and kept when the filter
    // is off.
    final String _sql = "SELECT SUM(SRP.baseRate * SRP.qty) AS amount FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SR.uniqueKeySalesReturn = SRP.uniqueKeyFkSaleReturn WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRP.uniqueKeySaleReturnProduct IN(SELECT SRM.uniqueSalesReturnLineItemId FROM SalesReturnMapping AS SRM WHERE SRM.uniqueKeySales = ?) GROUP BY SRP.uniqueKeySaleReturnProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    // Binding is by position and must follow the placeholders in the SQL: 1 and 2 fromDate, 3 and
    // 4 toDate, 5 fromDate, 6 toDate, 7 fromDate, 8 toDate, 9 saleUniqueKey. If the SQL changes,
    // these indexes and the count of 9 given to acquire must change with it.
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
    // A null key binds NULL, and SRM.uniqueKeySales = NULL is never true. The query then yields no
    // rows and this method returns 0.0.
    if (saleUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleUniqueKey);
    }
    // Room checks here that the call is not made inside a suspending transaction. Such a call
    // fails instead of running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The amount is baseRate times qty, so the stored total, discounts and applied tax play no
      // part. For example, baseRate 12.5 and qty 4 give 50.0. When no row comes back, the result
      // is 0.0 rather than an error.
      if(_cursor.moveToFirst()) {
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
  public List<SaleReturnProductEntity> getSaleReturnAmountListIndividualSaleBySaleUniqueKey(
      String saleUniqueKey, String fromDate, String toDate) {
    // This is the same filter as the amount query above, with the same nine placeholders bound in
    // the same order. SRP.* limits the result to return-line columns, so the joined
    // SalesReturnEntity columns cannot clash with the names looked up below.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnEntity AS SR ON SR.uniqueKeySalesReturn = SRP.uniqueKeyFkSaleReturn WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SR.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRP.uniqueKeySaleReturnProduct IN(SELECT SRM.uniqueSalesReturnLineItemId FROM SalesReturnMapping AS SRM WHERE SRM.uniqueKeySales = ?)";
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
    if (saleUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing. The SaleReturnProductEntity
      // fields read here must therefore match the table's column names.
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      // getCount forces the whole result to be counted up front, which lets the list be sized
      // exactly.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_cursor.getLong(_cursorIndexOfSalesReturnProductId));
        _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfUniqueKeyFKProduct));
        _item.setUniqueKeyFKSaleReturn(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn));
        _item.setUniqueKeySaleReturnProduct(_cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct));
        _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
        _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
        _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setCogsValue(_cursor.getDouble(_cursorIndexOfCogsValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<SaleReturnProductEntity> getListSaleReturnProductBySaleEntity(
      String uniqueKeyFKSale) {
    // The given key is compared with uniqueKeyFKSaleReturn. A null key binds NULL and matches
    // nothing, so the list comes back empty.
    final String _sql = "SELECT * FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKSale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_cursor.getLong(_cursorIndexOfSalesReturnProductId));
        _item.setUniqueKeyFKProduct(_cursor.getString(_cursorIndexOfUniqueKeyFKProduct));
        _item.setUniqueKeyFKSaleReturn(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn));
        _item.setUniqueKeySaleReturnProduct(_cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct));
        _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item.setQty(_cursor.getDouble(_cursorIndexOfQty));
        _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
        _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _item.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _item.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setCogsValue(_cursor.getDouble(_cursorIndexOfCogsValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<SalesReturnMappingView> getSaleReturnByProductKey(String uniqueKeyFKProduct) {
    // View rows whose uniqueKeySalesReturn is NULL are left out. Only product lines that already
    // have a sales return are listed.
    final String _sql = "SELECT * FROM SalesReturnMappingView WHERE uniqueKeyFKProduct =? AND uniqueKeySalesReturn IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null product key matches no row and gives an empty list.
    if (uniqueKeyFKProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTotalSaleProductQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSaleProductQty");
      final int _cursorIndexOfReturnProductQty = CursorUtil.getColumnIndexOrThrow(_cursor, "returnProductQty");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfUniqueSRMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSRMappingId");
      final int _cursorIndexOfUniqueSalesReturnLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSalesReturnLineItemId");
      final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
      // The list has one SalesReturnMappingView per view row, filled field by field in the order
      // the columns are looked up.
      final List<SalesReturnMappingView> _result = new ArrayList<SalesReturnMappingView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesReturnMappingView _item;
        _item = new SalesReturnMappingView();
        _item.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.unit = _cursor.getString(_cursorIndexOfUnit);
        _item.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item.uniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.comment = _cursor.getString(_cursorIndexOfComment);
        _item.totalSaleProductQty = _cursor.getDouble(_cursorIndexOfTotalSaleProductQty);
        _item.returnProductQty = _cursor.getDouble(_cursorIndexOfReturnProductQty);
        _item.remainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.uniqueSRMappingId = _cursor.getString(_cursorIndexOfUniqueSRMappingId);
        _item.uniqueSalesReturnLineItemId = _cursor.getString(_cursorIndexOfUniqueSalesReturnLineItemId);
        _item.uniqueKeySalesReturn = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Each method runs one blocking query against __db on the calling thread and maps the rows by
   * column name. The prepared statement is returned to Room's pool when the method ends.
   */
  @Override
  public List<SaleReturnProductEntity> getSaleReturnProductWithNoSale(final String sDate,
      final String eDate) {
    // Each of the two date filters lets every row through when either bound date is NULL or empty,
    // so both ends are needed for a range. With sDate set and eDate NULL, no date filter applies
    // at all. Otherwise BETWEEN keeps createDate values from sDate to eDate, both ends included.
    // GROUP BY uniqueSalesReturnLineItemId folds rows repeated by the mapping join into one row
    // per return line item.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnMapping AS SRM ON SRP.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity AS SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRM.uniqueKeySales NOT IN (SELECT uniqueKeySales FROM SalesEntity AS SE WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END GROUP BY uniqueSalesReturnLineItemId";
    // Placeholders 1 to 8 belong to the SalesEntity subquery and 9 to 16 to the outer
    // SalesReturnEntity filter. Each block takes the order sDate, sDate, eDate, eDate, sDate,
    // eDate, sDate, eDate, and the bindings below must follow that exact order.
    final int _argCount = 16;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The SQL treats NULL and an empty string alike, so either one turns the matching date filter
    // off.
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 6;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 7;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 8;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 9;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 10;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 11;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 12;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 13;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 14;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 15;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 16;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    // Room throws here if the call is made while a suspending transaction is open, since this
    // query blocks its thread.
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied, and the null means no cancellation signal, so a
    // running query cannot be stopped from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the result makes this throw. Renaming a field of
      // SaleReturnProductEntity's table without changing these lookups fails at runtime, not at
      // build time.
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      // The list is sized to the row count up front. No matching rows give an empty list, never
      // null.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      // A NULL in a numeric column reads as 0 through getLong, getDouble and getInt. A NULL text
      // column stays null in the entity.
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        final long _tmpSalesReturnProductId;
        _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_tmpSalesReturnProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSaleReturn;
        _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
        _item.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
        final String _tmpUniqueKeySaleReturnProduct;
        _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
        _item.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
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
        final double _tmpCogsValue;
        _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
        _item.setCogsValue(_tmpCogsValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<SaleReturnProductEntity> getSaleReturnProductWithNoSaleByClient(final int enable,
      final String key, final String sDate, final String eDate) {
    // This is the query of getSaleReturnProductWithNoSale with a client and enable filter placed
    // between the two date blocks. That filter moves the outer date placeholders to 11 to 18. A
    // NULL key never equals uniqueKeyFKClient, so it yields an empty list.
    final String _sql = "SELECT SRP.* FROM SaleReturnProductEntity AS SRP LEFT JOIN SalesReturnMapping AS SRM ON SRP.uniqueKeySaleReturnProduct = SRM.uniqueSalesReturnLineItemId LEFT JOIN SalesReturnEntity AS SRE ON SRP.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SRM.uniqueKeySales NOT IN (SELECT uniqueKeySales FROM SalesEntity AS SE WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END) AND SRE.uniqueKeyFKClient =?  AND SRE.enable = ?"
            + " AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END GROUP BY uniqueSalesReturnLineItemId";
    // The order is 1 to 8 subquery dates, 9 key, 10 enable, then 11 to 18 outer dates. Any change
    // to the placeholders in the SQL text means renumbering every binding below.
    final int _argCount = 18;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 6;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 7;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 8;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 10;
    // enable is bound as an integer, so it matches only rows whose SRE.enable holds the same
    // number.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 11;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 12;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 13;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 14;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 15;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 16;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 17;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 18;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cogsValue");
      // This mapping repeats the one in getSaleReturnProductWithNoSale. A column added to the
      // entity has to be read in both places.
      final List<SaleReturnProductEntity> _result = new ArrayList<SaleReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleReturnProductEntity _item;
        final long _tmpSalesReturnProductId;
        _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
        _item = new SaleReturnProductEntity();
        _item.setSalesReturnProductId(_tmpSalesReturnProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSaleReturn;
        _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
        _item.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
        final String _tmpUniqueKeySaleReturnProduct;
        _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
        _item.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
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
        final double _tmpCogsValue;
        _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
        _item.setCogsValue(_tmpCogsValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public double getNotMentionedProductSaleReturnValue(final long orgId, final String sDate,
      final String eDate) {
    // SUM in a query with no GROUP BY always returns exactly one row. With no matching ledger
    // entries that row holds NULL, which getDouble reads as 0.0.
    final String _sql = "SELECT SUM(LEE.amount) AS amount FROM SalesReturnEntity SE LEFT JOIN LedgerEntryEntity AS LEE ON SE.uniqueKeyFKLedger = LEE.uniqueKeyFKLedger LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE SE.orgId =? AND AE.accountType = 1 AND SE.invoiceProductAvailable = 0 AND CASE  WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ?  THEN 1 ELSE 0 END";
    // Placeholder 1 is orgId. Placeholders 2 to 9 are the dates in the order sDate, sDate, eDate,
    // eDate, sDate, eDate, sDate, eDate.
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 3;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 4;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 5;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 6;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 7;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    _argIndex = 8;
    if (sDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sDate);
    }
    _argIndex = 9;
    if (eDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eDate);
    }
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block below, even if reading the result throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // moveToFirst fails only on a cursor with no rows, which this aggregate query does not
      // produce. The 0.0 there matches what a NULL sum already reads as.
      if(_cursor.moveToFirst()) {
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
  public List<PaymentDetailModel> getPaymentMappedDetails(final String key) {
    // UNION ALL keeps duplicate rows, and with no ORDER BY the row order is not fixed. The result
    // column names come from the aliases of the first SELECT. isAdjusted is 0 for links to a
    // PaymentEntity and 1 for links to a SalesEntity. The IS NOT NULL checks drop links whose LEFT
    // JOIN found no match on that side, so each link shows up only in the half that matches it.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND uniqueKeyPayment IS NOT NULL"
            + " UNION ALL SELECT LE.amount, SE.createDate AS paymentDate, SE.salesFormatNumber AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = LE.uniqueKeyFKPaymentEntity WHERE LE.uniqueKeyLinkWithAccountEntity = ? AND SE.uniqueKeySales IS NOT NULL ";
    // The same key fills the placeholder in both halves of the union.
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfInvNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invNo");
      final int _cursorIndexOfIsAdjusted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdjusted");
      // An amount of NULL reads as 0.0, and a NULL invNo stays null.
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpPaymentDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        // paymentDate arrives as text from either PaymentEntity.dateOfPayment or
        // SalesEntity.createDate. Both must be stored in the form DateConverterYMD.toDate parses.
        _tmpPaymentDate = DateConverterYMD.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Any nonzero value counts as adjusted, though the query only returns 0 or 1.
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


  /*
   * Room DAO for sales returns. Every method runs blocking on the caller's thread and opens its
   * cursor or statement against __db.
   */
  @Override
  public List<ReturnProductEntity> getSaleReturnProductAssociatedWithReturn(String salesReturnId) {
    // Filtering on an SRM column in WHERE drops rows where the left join to SalesReturnMappingView
    // found nothing, so only sale lines mapped to this return come back. IN(?) with one
    // placeholder acts as plain equality. GROUP BY keeps one row per sale line item even if the
    // view yields several. availableQty and qty both read remainingQty, so qty starts at the full
    // remaining amount, and maxPrice is the line's own rate.
    final String _sql = "SELECT SE.salesFormatNumber AS invoiceNo, SRM.uniqueSalesReturnLineItemId AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode,SE.organizationId AS orgId,  SPE.qty AS totalQty, SRM.remainingQty AS availableQty, SRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, SE.createDate AS createdDate,SE.uniqueKeySales AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice  FROM SaleProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesEntity SE ON SE.uniqueKeySales = SPE.uniqueKeyFKSale  LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueSaleLineItemId = SPE.uniqueKeySaleProduct  WHERE SRM.uniqueKeySalesReturn IN(?) GROUP BY SRM.uniqueSaleLineItemId";
    // The statement comes from Room's shared pool, sized for one argument, and must be released
    // exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (salesReturnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salesReturnId);
    }
    // This is Room's guard against running a blocking query while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name here must match an alias in the SQL. Renaming an alias on either side makes
      // getColumnIndexOrThrow throw IllegalArgumentException when the query runs.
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
      // getCount is only a capacity hint. An empty cursor yields an empty list, never null.
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpDiscountAmount;
        // Android cursors return 0 from getDouble, getInt and getLong for a NULL column. Numeric
        // fields of rows whose left joins found nothing therefore read as zero, while text fields
        // stay null.
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final java.util.Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // createDate is stored as text and turned into a Date by the YMD converter.
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<ReturnProductEntity> getProductListUsingSalesId(String saleId) {
    // totalQty comes from the view's totalSaleProductQty rather than the line's qty.
    // discountPercentage is the literal 0, so every item gets 0.0. The same rule holds as in the
    // query above: a WHERE on SRM discards unmatched rows, and GROUP BY leaves one row per sale
    // line item.
    final String _sql = "SELECT SE.salesFormatNumber AS invoiceNo, SRM.uniqueSaleLineItemId AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode,SE.orgId AS orgId,  SRM.totalSaleProductQty AS totalQty, SRM.remainingQty AS availableQty, SRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, 0 AS discountPercentage, SPE.total, SE.createDate AS createdDate,SE.uniqueKeySalesReturn AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice   FROM SaleReturnProductEntity AS SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyFKProduct = PE.uniqueKeyProduct LEFT JOIN SalesReturnEntity SE ON SE.uniqueKeySalesReturn = SPE.uniqueKeyFKSaleReturn  LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueKeySalesReturn = SPE.uniqueKeyFKSaleReturn  WHERE SRM.uniqueKeySales = ? GROUP BY SRM.uniqueSaleLineItemId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (saleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleId);
    }
    __db.assertNotSuspendingTransaction();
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
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final java.util.Date _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getSaleReturnMappingAvailableBySale(String saleId) {
    // The same saleId fills both placeholders. UNION ALL keeps duplicates, so an id present in
    // both SalesReturnMapping and SalesReturnEntity is listed twice.
    final String _sql = "SELECT uniqueSaleReturnId AS unikeyKeySaleReturn FROM SalesReturnMapping WHERE uniqueKeySales = ? UNION ALL SELECT uniqueKeySalesReturn AS unikeyKeySaleReturn FROM SalesReturnEntity WHERE uniqueFKSaleEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (saleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleId);
    }
    _argIndex = 2;
    if (saleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The single result column is read by position, so the alias name does not matter here.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getSaleReturnMappingAvailableBySale(List<String> saleId,
      List<String> salesReturnId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // An empty saleId produces IN () in both SELECTs. SQLite accepts this and matches no row, so
    // the whole result is empty.
    _stringBuilder.append("SELECT uniqueSaleReturnId AS unikeyKeySaleReturn FROM SalesReturnMapping WHERE uniqueKeySales IN (");
    final int _inputSize = saleId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // If salesReturnId contains a null, NOT IN evaluates to NULL for every row and the first
    // SELECT returns nothing. An empty list produces NOT IN (), which excludes nothing.
    _stringBuilder.append(") AND uniqueSaleReturnId NOT IN (");
    final int _inputSize_1 = salesReturnId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // UNION ALL keeps duplicates, so a return id present in both tables appears twice in the
    // result.
    _stringBuilder.append(") UNION ALL SELECT uniqueKeySalesReturn AS unikeyKeySaleReturn FROM SalesReturnEntity WHERE uniqueFKSaleEntity IN (");
    final int _inputSize_2 = saleId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total bound parameters: saleId twice plus salesReturnId once. For example, 2 sale ids and 3
    // return ids give 2 + 3 + 2 = 7, bound at positions 1–2, 3–5 and 6–7. The total must stay
    // within SQLite's limit on host parameters.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : saleId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The index jumps to the start of the second placeholder group. Binding order must follow the
    // order in which the groups were appended to the SQL.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : salesReturnId) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The saleId list is bound a second time for the third group, after the exclusion ids.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : saleId) {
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


  @Override
  public void deleteSaleReturn(List<String> uniqueKeySales) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
    final int _inputSize = uniqueKeySales.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeySales) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All binding happens before the transaction opens. setTransactionSuccessful is reached only
    // if the delete did not throw, so endTransaction rolls back on failure.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteSaleReturnProduct(List<String> uniqueKeySales) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn IN (");
    final int _inputSize = uniqueKeySales.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeySales) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteSalesReturnMapping(List<String> uniqueKeySales) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SalesReturnMapping WHERE uniqueSaleReturnId IN (");
    final int _inputSize = uniqueKeySales.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeySales) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteProductMapping(List<String> uniqueSaleReturnId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SalesReturnMapping WHERE uniqueSaleReturnId IN (");
    final int _inputSize = uniqueSaleReturnId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueSaleReturnId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteProductBulk(List<String> uniqueSaleReturnId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SaleReturnProductEntity WHERE uniqueKeyFKSaleReturn IN (");
    final int _inputSize = uniqueSaleReturnId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueSaleReturnId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /*
   * Room-backed implementation of SalesReturnDao. These helpers fill related client, account and
   * sale-return-product rows into maps keyed by unique key.
   */
  /**
   * Fills each value in _map with the ClientEntity whose uniqueKeyClient equals its key. The
   * caller supplies the keys. A key with no matching row keeps its previous value, normally null.
   * The map is changed in place, and an empty map returns without querying.
   */
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The key goes in with a null value. The recursive call replaces it only when a row
        // matches.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // Copies results back, including nulls. Every key is already in _map, so its size stays
          // at _limit and keyAt stays valid.
          _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
          // A fresh map per batch keeps each recursive query at or under 999 keys.
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch, e.g. the 502 leftover keys in the 2500-key case.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
      }
      // Returns here so the full key set is never bound in a single statement over the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN-list placeholders are bound; the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL. `IN (NULL)` never matches, so that key's value stays unchanged.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every path, including the early return and
    // exceptions.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no row can be matched to a map entry, so the map is left as passed.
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
      while (_cursor.moveToNext()) {
        // A row with a null key cannot match any map entry.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys asked for in this call are filled; ArrayMap compares keys with equals.
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
          // A column absent from the cursor leaves that field at the entity's own default.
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
            final Date _tmpModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            // modifiedDate and openingBalanceDate are parsed with DateConverterYMD, while
            // deviceCreatedDate uses DateConverterYMDHSMS. Stored text must match the converter
            // chosen for each column.
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfClientType != -1) {
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
          }
          if (_cursorIndexOfOpeningBalanceDate != -1) {
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _tmpOpeningBalanceDate = DateConverterYMD.toDate(_tmp_2);
            _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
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
          // If several rows share one key, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills each value in _map with the AccountsEntity whose uniqueKeyOfAccount equals its key. The
   * batching, null-key and missing-row rules are the same as for clients.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      @NonNull final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<String, AccountsEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The key goes in with a null value, to be replaced only if a row matches.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // The copy-back never adds new keys, so _limit and keyAt stay consistent.
          _map.putAll((Map<? extends String, ? extends AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AccountsEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends AccountsEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which never matches in an IN list.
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
      // Without the key column nothing can be matched, so the map is left unchanged.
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
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final AccountsEntity _item_1;
          _item_1 = new AccountsEntity();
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
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            // deviceCreateDate and serverModifiedDate use different converters,
            // DateConverterYMDHSMS and DateConverterSync. Stored text must match the converter for
            // each column.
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
            // Any nonzero stored value maps to true: 0 gives false, while 1 or 2 give true.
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
          // Duplicate keys across rows overwrite each other; the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Appends every SaleReturnProductEntity whose uniqueKeyFKSaleReturn equals a map key to that
   * key's list. Lists must already be present and non-null for rows to land. Existing list
   * contents are kept, so a second call on the same lists adds the rows again. An empty map
   * returns without querying.
   */
  private void __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(
      @NonNull final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<SaleReturnProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's list instances. Rows appended during the recursive
        // call land directly in _map's lists, so no copy-back is needed, unlike the single-entity
        // helpers.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_tmpInnerMap);
          // A fresh map per batch keeps each recursive query at or under 999 keys.
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `salesReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKSaleReturn`,`uniqueKeySaleReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`cogsValue` FROM `SaleReturnProductEntity` WHERE `uniqueKeyFKSaleReturn` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which never matches, so its list gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSaleReturn");
      // Without the foreign-key column rows cannot be grouped, so the lists stay as passed.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSalesReturnProductId = CursorUtil.getColumnIndex(_cursor, "salesReturnProductId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSaleReturn = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSaleReturn");
      final int _cursorIndexOfUniqueKeySaleReturnProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeySaleReturnProduct");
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
      final int _cursorIndexOfCogsValue = CursorUtil.getColumnIndex(_cursor, "cogsValue");
      while (_cursor.moveToNext()) {
        // A row with a null foreign key belongs to no list.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SaleReturnProductEntity> _tmpRelation = _map.get(_tmpKey);
        // A key with a null list, or a key not passed in, has its rows dropped.
        if (_tmpRelation != null) {
          final SaleReturnProductEntity _item_1;
          _item_1 = new SaleReturnProductEntity();
          // Absent columns leave the field at SaleReturnProductEntity's own default.
          if (_cursorIndexOfSalesReturnProductId != -1) {
            final long _tmpSalesReturnProductId;
            _tmpSalesReturnProductId = _cursor.getLong(_cursorIndexOfSalesReturnProductId);
            _item_1.setSalesReturnProductId(_tmpSalesReturnProductId);
          }
          if (_cursorIndexOfUniqueKeyFKProduct != -1) {
            final String _tmpUniqueKeyFKProduct;
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          }
          if (_cursorIndexOfUniqueKeyFKSaleReturn != -1) {
            final String _tmpUniqueKeyFKSaleReturn;
            _tmpUniqueKeyFKSaleReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturn);
            _item_1.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
          }
          if (_cursorIndexOfUniqueKeySaleReturnProduct != -1) {
            final String _tmpUniqueKeySaleReturnProduct;
            _tmpUniqueKeySaleReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleReturnProduct);
            _item_1.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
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
          if (_cursorIndexOfCogsValue != -1) {
            final double _tmpCogsValue;
            _tmpCogsValue = _cursor.getDouble(_cursorIndexOfCogsValue);
            _item_1.setCogsValue(_tmpCogsValue);
          }
          // Rows arrive in the cursor's order. No ordering clause is given, so the order within a
          // list is not guaranteed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /*
   * Loads related tax, other-charge and ledger rows for sets of parent keys. Each query fills maps
   * supplied by the caller.
   */
  /**
   * Appends to each key's list every TaxEntity whose uniqueKeyOtherTable equals that key. Lists
   * must already be present in the map, and existing contents are kept.
   */
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(ArrayMap<String, ArrayList<TaxEntity>> map) {
      Set<String> keys = map.keySet();
      if (keys.isEmpty()) {
          return;
      }
      // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
      if (map.size() > 999) {
          // The batch holds the caller's own list objects, so entities added by the recursive
          // call land in the caller's lists. No copy-back is needed, unlike the ledger fetch.
          ArrayMap<String, ArrayList<TaxEntity>> batch = new ArrayMap<>(999);
          int mapSize = map.size();
          int position = 0;
          batches: while (true) {
              int batchCount = 0;
              while (position < mapSize) {
                  batch.put(map.keyAt(position), map.valueAt(position));
                  position++;
                  // A full batch of 999 is fetched at once. The recursive call then takes the
                  // single-query path because its map has at most 999 entries. For example, 2500
                  // keys run as 999, 999 and 502.
                  if (++batchCount == 999) {
                      __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(batch);
                      batch = new ArrayMap<>(999);
                      continue batches;
                  }
              }
              // Sends the leftover keys. With an exact multiple such as 1998 keys, the last pass
              // adds nothing and no empty query is run.
              if (batchCount > 0) {
                  __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(batch);
              }
              return;
          }
      }
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
      int keyCount = keys.size();
      StringUtil.appendPlaceholders(builder, keyCount);
      // One bound argument per key, and the query has no other parameters.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
      // SQLite bind indexes start at 1.
      int argIndex = 1;
      for (String key : keys) {
          // A null key binds NULL. In SQL, IN never matches NULL, so a null-keyed entry never
          // receives rows.
          if (key == null) {
              query.bindNull(argIndex);
          } else {
              query.bindString(argIndex, key);
          }
          argIndex++;
      }
      Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
          int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
          // Without the key column no row can be matched to a map entry, so nothing is added.
          // The finally block still closes the cursor.
          if (keyIndex == -1) {
              return;
          }
          int localTaxIdIndex = CursorUtil.getColumnIndex(cursor, "localTaxId");
          int uniqueKeyTaxIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyTax");
          int uniqueKeyOtherTableIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
          int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
          int uniqueKeyLedgerEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedgerEntry");
          int uniqueKeyTaxAccountEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyTaxAccountEntry");
          int percentageIndex = CursorUtil.getColumnIndex(cursor, "percentage");
          int calculateTaxIndex = CursorUtil.getColumnIndex(cursor, "calculateTax");
          int transactionTypeIndex = CursorUtil.getColumnIndex(cursor, "transactionType");
          int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
          int taxInclExclIndex = CursorUtil.getColumnIndex(cursor, "taxInclExcl");
          int deviceCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreatedDate");
          int serverCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "serverCreatedDate");
          while (cursor.moveToNext()) {
              // Rows with a null key cannot belong to any entry and are skipped.
              if (!cursor.isNull(keyIndex)) {
                  // A row whose key is not in this map is skipped.
                  ArrayList<TaxEntity> list = map.get(cursor.getString(keyIndex));
                  if (list != null) {
                      TaxEntity entity = new TaxEntity();
                      // Each column is read only if the cursor has it. A missing column leaves
                      // the entity's default value for that field.
                      if (localTaxIdIndex != -1) {
                          entity.setLocalTaxId(cursor.getLong(localTaxIdIndex));
                      }
                      if (uniqueKeyTaxIndex != -1) {
                          entity.setUniqueKeyTax(cursor.getString(uniqueKeyTaxIndex));
                      }
                      if (uniqueKeyOtherTableIndex != -1) {
                          entity.setUniqueKeyOtherTable(cursor.getString(uniqueKeyOtherTableIndex));
                      }
                      if (uniqueKeyLedgerIndex != -1) {
                          entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                      }
                      if (uniqueKeyLedgerEntryIndex != -1) {
                          entity.setUniqueKeyLedgerEntry(cursor.getString(uniqueKeyLedgerEntryIndex));
                      }
                      if (uniqueKeyTaxAccountEntryIndex != -1) {
                          entity.setUniqueKeyTaxAccountEntry(cursor.getString(uniqueKeyTaxAccountEntryIndex));
                      }
                      if (percentageIndex != -1) {
                          entity.setPercentage(cursor.getDouble(percentageIndex));
                      }
                      if (calculateTaxIndex != -1) {
                          entity.setCalculateTax(cursor.getDouble(calculateTaxIndex));
                      }
                      if (transactionTypeIndex != -1) {
                          entity.setTransactionType(cursor.getInt(transactionTypeIndex));
                      }
                      if (orgIdIndex != -1) {
                          entity.setOrgId(cursor.getLong(orgIdIndex));
                      }
                      if (taxInclExclIndex != -1) {
                          entity.setTaxInclExcl(cursor.getInt(taxInclExclIndex));
                      }
                      if (deviceCreatedDateIndex != -1) {
                          // Device and server dates are read as strings and converted by
                          // different date converters. The converter must stay paired with the
                          // format the column was written in.
                          entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreatedDateIndex)));
                      }
                      if (serverCreatedDateIndex != -1) {
                          entity.setServerCreatedDate(DateConverterSync.toDate(cursor.getString(serverCreatedDateIndex)));
                      }
                      // Rows are appended in cursor order. The query has no ORDER BY, so list
                      // order follows whatever order SQLite returns.
                      list.add(entity);
                  }
              }
          }
      } finally {
          cursor.close();
      }
  }


  /**
   * Appends to each key's list every OtherChargeEntity whose uniqueKeyOtherTable equals that
   * key. Lists must already be present in the map, and existing contents are kept.
   */
  private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(ArrayMap<String, ArrayList<OtherChargeEntity>> map) {
      Set<String> keys = map.keySet();
      if (keys.isEmpty()) {
          return;
      }
      // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
      if (map.size() > 999) {
          ArrayMap<String, ArrayList<OtherChargeEntity>> batch = new ArrayMap<>(999);
          int mapSize = map.size();
          int position = 0;
          batches: while (true) {
              int batchCount = 0;
              while (position < mapSize) {
                  batch.put(map.keyAt(position), map.valueAt(position));
                  position++;
                  // A full batch of 999 is fetched at once, and the recursive call runs as a
                  // single query. For example, 2500 keys run as 999, 999 and 502.
                  if (++batchCount == 999) {
                      __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(batch);
                      batch = new ArrayMap<>(999);
                      continue batches;
                  }
              }
              // Sends the leftover keys, if any. An exact multiple of 999 leaves none, so no
              // empty query is run.
              if (batchCount > 0) {
                  __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(batch);
              }
              return;
          }
      }
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
      int keyCount = keys.size();
      StringUtil.appendPlaceholders(builder, keyCount);
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
      int argIndex = 1;
      for (String key : keys) {
          if (key == null) {
              query.bindNull(argIndex);
          } else {
              query.bindString(argIndex, key);
          }
          argIndex++;
      }
      Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
          int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
          // Without the key column no row can be assigned to a list, so nothing is added. The
          // finally block still closes the cursor.
          if (keyIndex == -1) {
              return;
          }
          int otherChargeIdIndex = CursorUtil.getColumnIndex(cursor, "otherChargeId");
          int otherChargeNameIndex = CursorUtil.getColumnIndex(cursor, "otherChargeName");
          int uniqueKeyOtherChargeIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherCharge");
          int uniqueKeyOtherTableIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
          int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
          int uniqueKeyLedgerEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedgerEntry");
          int uniqueKeyOtherChargeAccountEntryIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherChargeAccountEntry");
          int chargeAmountIndex = CursorUtil.getColumnIndex(cursor, "chargeAmount");
          int transactionTypeIndex = CursorUtil.getColumnIndex(cursor, "transactionType");
          int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
          int pushFlagIndex = CursorUtil.getColumnIndex(cursor, "pushFlag");
          int deviceCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreatedDate");
          int serverCreatedDateIndex = CursorUtil.getColumnIndex(cursor, "serverCreatedDate");
          while (cursor.moveToNext()) {
              if (!cursor.isNull(keyIndex)) {
                  ArrayList<OtherChargeEntity> list = map.get(cursor.getString(keyIndex));
                  if (list != null) {
                      OtherChargeEntity entity = new OtherChargeEntity();
                      if (otherChargeIdIndex != -1) {
                          entity.setOtherChargeId(cursor.getLong(otherChargeIdIndex));
                      }
                      if (otherChargeNameIndex != -1) {
                          entity.setOtherChargeName(cursor.getString(otherChargeNameIndex));
                      }
                      if (uniqueKeyOtherChargeIndex != -1) {
                          entity.setUniqueKeyOtherCharge(cursor.getString(uniqueKeyOtherChargeIndex));
                      }
                      if (uniqueKeyOtherTableIndex != -1) {
                          entity.setUniqueKeyOtherTable(cursor.getString(uniqueKeyOtherTableIndex));
                      }
                      if (uniqueKeyLedgerIndex != -1) {
                          entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                      }
                      if (uniqueKeyLedgerEntryIndex != -1) {
                          entity.setUniqueKeyLedgerEntry(cursor.getString(uniqueKeyLedgerEntryIndex));
                      }
                      if (uniqueKeyOtherChargeAccountEntryIndex != -1) {
                          entity.setUniqueKeyOtherChargeAccountEntry(cursor.getString(uniqueKeyOtherChargeAccountEntryIndex));
                      }
                      if (chargeAmountIndex != -1) {
                          entity.setChargeAmount(cursor.getDouble(chargeAmountIndex));
                      }
                      if (transactionTypeIndex != -1) {
                          entity.setTransactionType(cursor.getInt(transactionTypeIndex));
                      }
                      if (orgIdIndex != -1) {
                          entity.setOrgId(cursor.getLong(orgIdIndex));
                      }
                      if (pushFlagIndex != -1) {
                          entity.setPushFlag(cursor.getInt(pushFlagIndex));
                      }
                      if (deviceCreatedDateIndex != -1) {
                          // Each date column uses its own converter. The choice must match how
                          // that column was stored.
                          entity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreatedDateIndex)));
                      }
                      if (serverCreatedDateIndex != -1) {
                          entity.setServerCreatedDate(DateConverterYMD.toDate(cursor.getString(serverCreatedDateIndex)));
                      }
                      list.add(entity);
                  }
              }
          }
      } finally {
          cursor.close();
      }
  }


  /**
   * Fills each key's value with the LedgerEntity whose uniqueKeyLedger equals that key. The
   * caller passes keys mapped to placeholders, and keys with no matching row keep their existing
   * value.
   */
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(ArrayMap<String, LedgerEntity> map) {
      Set<String> keys = map.keySet();
      if (keys.isEmpty()) {
          return;
      }
      // SQLite limits the number of bound variables, so large key sets are fetched in batches of 999.
      if (map.size() > 999) {
          ArrayMap<String, LedgerEntity> batch = new ArrayMap<>(999);
          int mapSize = map.size();
          int position = 0;
          batches: while (true) {
              int batchCount = 0;
              while (position < mapSize) {
                  // Keys are copied with null values because the recursive call fills in the
                  // values. Whatever it finds has to be copied back into the caller's map
                  // afterwards.
                  batch.put(map.keyAt(position), null);
                  position++;
                  // A full batch of 999 is fetched at once. For example, 2500 keys run as 999,
                  // 999 and 502.
                  if (++batchCount == 999) {
                      __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(batch);
                      // Copies this batch's results back into the full map. Keys with no
                      // matching row stay mapped to null.
                      map.putAll((Map<String, LedgerEntity>) batch);
                      batch = new ArrayMap<>(999);
                      continue batches;
                  }
              }
              if (batchCount > 0) {
                  __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(batch);
                  map.putAll((Map<String, LedgerEntity>) batch);
              }
              return;
          }
      }
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
      int keyCount = keys.size();
      StringUtil.appendPlaceholders(builder, keyCount);
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
      int argIndex = 1;
      for (String key : keys) {
          if (key == null) {
              query.bindNull(argIndex);
          } else {
              query.bindString(argIndex, key);
          }
          argIndex++;
      }
      Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
          int keyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
          // Without the key column no row can be matched to a map entry, so the values are left
          // as they are. The finally block still closes the cursor.
          if (keyIndex == -1) {
              return;
          }
          int ledgerIdIndex = CursorUtil.getColumnIndex(cursor, "ledgerId");
          int narrationIndex = CursorUtil.getColumnIndex(cursor, "narration");
          int createDateIndex = CursorUtil.getColumnIndex(cursor, "createDate");
          int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
          int uniqueKeyLedgerIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
          int modifiedDateIndex = CursorUtil.getColumnIndex(cursor, "modifiedDate");
          int deviceCreateDateIndex = CursorUtil.getColumnIndex(cursor, "deviceCreateDate");
          int serverModifiedDateIndex = CursorUtil.getColumnIndex(cursor, "serverModifiedDate");
          int enableIndex = CursorUtil.getColumnIndex(cursor, "enable");
          int pushFlagIndex = CursorUtil.getColumnIndex(cursor, "pushFlag");
          int ledgerTypeIndex = CursorUtil.getColumnIndex(cursor, "ledgerType");
          int transactionNoIndex = CursorUtil.getColumnIndex(cursor, "transactionNo");
          while (cursor.moveToNext()) {
              if (!cursor.isNull(keyIndex)) {
                  String key = cursor.getString(keyIndex);
                  // The map holds a key whose value is still null, so membership is checked
                  // rather than the value.
                  if (map.containsKey(key)) {
                      LedgerEntity entity = new LedgerEntity();
                      if (ledgerIdIndex != -1) {
                          entity.setLedgerId(cursor.getLong(ledgerIdIndex));
                      }
                      if (narrationIndex != -1) {
                          entity.setNarration(cursor.getString(narrationIndex));
                      }
                      // createDate and modifiedDate share DateConverterYMD. deviceCreateDate and
                      // serverModifiedDate each use their own converter.
                      if (createDateIndex != -1) {
                          entity.setCreateDate(DateConverterYMD.toDate(cursor.getString(createDateIndex)));
                      }
                      if (orgIdIndex != -1) {
                          entity.setOrgId(cursor.getLong(orgIdIndex));
                      }
                      if (uniqueKeyLedgerIndex != -1) {
                          entity.setUniqueKeyLedger(cursor.getString(uniqueKeyLedgerIndex));
                      }
                      if (modifiedDateIndex != -1) {
                          entity.setModifiedDate(DateConverterYMD.toDate(cursor.getString(modifiedDateIndex)));
                      }
                      if (deviceCreateDateIndex != -1) {
                          entity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(cursor.getString(deviceCreateDateIndex)));
                      }
                      if (serverModifiedDateIndex != -1) {
                          entity.setServerModifiedDate(DateConverterSync.toDate(cursor.getString(serverModifiedDateIndex)));
                      }
                      if (enableIndex != -1) {
                          entity.setEnable(cursor.getInt(enableIndex));
                      }
                      if (pushFlagIndex != -1) {
                          entity.setPushFlag(cursor.getInt(pushFlagIndex));
                      }
                      if (ledgerTypeIndex != -1) {
                          entity.setLedgerType(cursor.getInt(ledgerTypeIndex));
                      }
                      if (transactionNoIndex != -1) {
                          entity.setTransactionNo(cursor.getString(transactionNoIndex));
                      }
                      // Replaces the null placeholder for this key. If several rows share the
                      // same uniqueKeyLedger, the last row read wins.
                      map.put(key, entity);
                  }
              }
          }
      } finally {
          cursor.close();
      }
  }


  /*
   * Loads rows related to sales returns into maps supplied by the caller. Each loader takes a map
   * from parent key to a slot: a list for one-to-many, an entity for one-to-one. It queries the
   * child table once per batch of keys and writes the matches into those slots. No loader returns
   * anything; all results go into the map.
   */
  /**
   * Appends each LedgerEntryEntity whose uniqueKeyFKLedger matches a map key to that key's list.
   * The lists must already exist in the map. Rows whose key has no list are dropped. Lists are not
   * cleared first, so a second call with the same lists adds the rows again.
   */
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to look up; returning here also keeps the IN clause from being built with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      // The batch maps reuse the caller's list objects, so rows added by the recursive calls land
      // directly in the caller's lists and nothing needs to be copied back. Example: 2,500 keys
      // run as batches of 999, 999 and 502.
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends the last partial batch. It is skipped when the key count is an exact multiple of
      // 999, because the loop has already sent every batch.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so three keys give "IN (?,?,?)". The argument count below must
    // equal this number.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which never equals anything under IN, so that key gets no
      // rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Closed in the finally block below, including on the early return when the key column is
    // absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the key column no row can be matched to a parent, so every list is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // A column missing from the result gives -1. Its field is then never set and keeps the
      // entity's default value.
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
      while (_cursor.moveToNext()) {
        // Rows with a null foreign key belong to no parent and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          // Keys are compared with equals, so the stored value must be exactly the string used as
          // the map key.
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            if (_cursorIndexOfLedgerEntryId != -1) {
              final long _tmpLedgerEntryId;
              _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
              _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            }
            if (_cursorIndexOfAmount != -1) {
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfDrCrType != -1) {
              final int _tmpDrCrType;
              _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
              _item_1.setDrCrType(_tmpDrCrType);
            }
            if (_cursorIndexOfUniqueKeyAccount != -1) {
              final String _tmpUniqueKeyAccount;
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
              _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              final String _tmpUniqueKeyLedgerEntry;
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
              _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            }
            if (_cursorIndexOfUniqueKeyFKLedger != -1) {
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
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
              // deviceCreatedDate is parsed with DateConverterYMDHSMS and modifiedDate with
              // DateConverterYMD. Each converter must match the format its column was written in.
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Same contract as the ledger loader, keyed by uniqueKeyLinkWithAccountEntity: matching
   * LinkWithPaymentEntity rows are appended to the lists already in the map, and unmatched rows
   * are dropped.
   */
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      // As with the ledger entries, batches share the caller's lists, so no copy-back is needed.
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends the last partial batch. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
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
    // Closed in the finally block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // Without the key column no row can be matched, so the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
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
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1;
            _item_1 = new LinkWithPaymentEntity();
            if (_cursorIndexOfLinkWithPaymentId != -1) {
              final int _tmpLinkWithPaymentId;
              // linkWithPaymentId is read as an int, while the ids of the other two tables are
              // read as longs.
              _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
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
              // serverModifiedDate uses DateConverterSync and deviceCreateDate uses
              // DateConverterYMDHSMS. Each must match how its column is stored.
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * One-to-one loader: each key's value becomes the DiscountEntity whose uniqueKeyOtherTable
   * equals it. Keys must already be in the map. Without batching, a key with no match keeps
   * whatever value it had; with more than 999 keys it is set to null. If several rows share a key,
   * the last one read wins.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound arguments, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
      int _tmpKeyIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Slots here hold entities, not shared containers, so each batch map starts with null
        // values and its results have to be copied back into the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpKeyIndex++;
        if (_tmpKeyIndex == 999) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // Without this copy-back the recursive call's results would stay in the throwaway batch
          // map and the caller would see none of them. Because every batch slot starts as null,
          // putAll also writes null over the caller's value for each key that found no row in that
          // batch.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
          _tmpKeyIndex = 0;
        }
      }
      // Sends and copies back the last partial batch. It is skipped when the key count is an exact
      // multiple of 999.
      if (_tmpKeyIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
    // Closed in the finally block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // Without the key column no row can be matched, so every map value is left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalDiscountId = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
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
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Checks containsKey rather than the value, since slots may hold null before they are
          // filled.
          if (_map.containsKey(_tmpKey)) {
            final DiscountEntity _item_1;
            _item_1 = new DiscountEntity();
            if (_cursorIndexOfLocalDiscountId != -1) {
              final long _tmpLocal_discount_Id;
              _tmpLocal_discount_Id = _cursor.getLong(_cursorIndexOfLocalDiscountId);
              _item_1.setLocal_discount_Id(_tmpLocal_discount_Id);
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
              // Here deviceCreatedDate goes through DateConverterYMD, while the ledger loader
              // reads a column of the same name with DateConverterYMDHSMS. Each table's converter
              // must therefore be changed on its own.
              _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              final Date _tmpServerCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerCreatedDate(_tmpServerCreatedDate);
            }
            // Overwrites any entity already stored for this key, so with duplicate matches the
            // last row read is kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /*
   * Holds the relation loaders for sales returns. Each one takes a map keyed by parent unique key
   * and fills its values with child rows from one table, matched through a single foreign-key
   * column.
   */
  // Fills a one-to-one map so that each key gets the RoundOffEntity whose uniqueKeyOtherTable
  // equals it. Keys must already be in the map. A key with no matching row keeps its value in
  // the single-query path but ends up null in the chunked path.
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
  		final ArrayMap<String, RoundOffEntity> _map) {
  	final Set<String> __mapKeySet = _map.keySet();
  	// Nothing to look up, so no query is prepared or run.
  	if (__mapKeySet.isEmpty()) {
  		return;
  	}
  	// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
  	if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
  		// Sized for one full chunk. Since 999 is within the bind limit, each recursive call
  		// takes the single-query path. For example, 2500 keys run as chunks of 999, 999 and
  		// 502.
  		ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<>(
  				999);
  		int _tmpIndex = 0;
  		int _mapIndex = 0;
  		// Size is read once. putAll below only rewrites keys already present, so the map does
  		// not grow while this loop runs.
  		final int _limit = _map.size();
  		while (_mapIndex < _limit) {
  			// Values go in as null. The recursive call fills them, and putAll copies them back
  			// to the caller's map.
  			_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
  			_mapIndex++;
  			_tmpIndex++;
  			if (_tmpIndex == 999) {
  				__fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
  						_tmpInnerMap);
  				// The inner map is a separate object, so without this copy the chunk's results
  				// would never reach the caller.
  				_map.putAll((Map) _tmpInnerMap);
  				_tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
  				_tmpIndex = 0;
  			}
  		}
  		// Runs the last partial chunk, such as the 502 keys left over from 2500.
  		if (_tmpIndex > 0) {
  			__fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
  					_tmpInnerMap);
  			_map.putAll((Map) _tmpInnerMap);
  		}
  		return;
  	}
  	final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  	_stringBuilder.append("SELECT ");
  	_stringBuilder.append("`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
  	final int _inputSize = __mapKeySet.size();
  	// Adds one "?" per key. The keys are bound below in key-set order, so the count must match
  	// the loop.
  	StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
  	_stringBuilder.append(")");
  	final String _sql = _stringBuilder.toString();
  	final int _argCount = 0 + _inputSize;
  	final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
  	// SQLite bind indices start at 1.
  	int _argIndex = 1;
  	for (String _item : __mapKeySet) {
  		// A null key is bound as SQL NULL, which IN never matches, so that key receives no
  		// row.
  		if (_item == null) {
  			_stmt.bindNull(_argIndex);
  		} else {
  			_stmt.bindString(_argIndex, _item);
  		}
  		_argIndex++;
  	}
  	final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
  	try {
  		final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
  				"uniqueKeyOtherTable");
  		// If the key column is absent, the map is left as it is. The finally block still
  		// closes the cursor.
  		if (_itemKeyIndex == -1) {
  			return;
  		}
  		final int _cursorIndexOfLocalRoundOffId = CursorUtil.getColumnIndex(
  				_cursor, "local_RoundOff_Id");
  		final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndex(
  				_cursor, "uniqueKeyRoundOff");
  		final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(
  				_cursor, "uniqueKeyOtherTable");
  		final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(
  				_cursor, "uniqueKeyLedger");
  		final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(
  				_cursor, "uniqueLedgerEntry");
  		final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(
  				_cursor, "uniqueKeyAccountEntity");
  		final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor,
  				"amount");
  		final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor,
  				"crDrType");
  		final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(
  				_cursor, "transactionType");
  		final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor,
  				"enable");
  		final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(
  				_cursor, "deviceCreatedDate");
  		final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
  				"orgId");
  		final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor,
  				"pushFlag");
  		while (_cursor.moveToNext()) {
  			// A row with a null foreign key cannot match any entry and is skipped.
  			if (!_cursor.isNull(_itemKeyIndex)) {
  				final String _tmpKey = _cursor.getString(_itemKeyIndex);
  				// Only requested keys are filled. If several rows share a key, the last row
  				// read replaces the earlier ones.
  				if (_map.containsKey(_tmpKey)) {
  					final RoundOffEntity _item_1 = new RoundOffEntity();
  					// Each column is optional. A missing column leaves the field at the
  					// entity's default.
  					if (_cursorIndexOfLocalRoundOffId != -1) {
  						final long _tmpLocal_RoundOff_Id = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
  						_item_1.setLocal_RoundOff_Id(_tmpLocal_RoundOff_Id);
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
  						final String _tmp;
  						_tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
  						// This date is parsed with DateConverterYMD, unlike the attachment
  						// dates below. Changing the converter changes how stored strings are
  						// read.
  						_item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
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
  					_map.put(_tmpKey, _item_1);
  				}
  			}
  		}
  	} finally {
  		// Closing in finally releases the cursor on the early return and on exceptions.
  		_cursor.close();
  	}
  }


  // Fills a one-to-many map by appending each AttachmentEntity to the list under its
  // uniqueFKeyHolder. The caller must put a list under every key beforehand, because a key
  // mapped to null collects nothing.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
  		final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
  	final Set<String> __mapKeySet = _map.keySet();
  	if (__mapKeySet.isEmpty()) {
  		return;
  	}
  	// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
  	if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
  		ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<>(
  				999);
  		int _tmpIndex = 0;
  		int _mapIndex = 0;
  		final int _limit = _map.size();
  		while (_mapIndex < _limit) {
  			// The list objects are shared with the chunk, so results land directly in the
  			// caller's lists and no copy back is needed.
  			_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
  			_mapIndex++;
  			_tmpIndex++;
  			if (_tmpIndex == 999) {
  				__fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
  						_tmpInnerMap);
  				_tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(
  						999);
  				_tmpIndex = 0;
  			}
  		}
  		if (_tmpIndex > 0) {
  			__fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
  					_tmpInnerMap);
  		}
  		return;
  	}
  	final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  	_stringBuilder.append("SELECT ");
  	_stringBuilder.append("`attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
  		final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
  				"uniqueFKeyHolder");
  		if (_itemKeyIndex == -1) {
  			return;
  		}
  		final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(
  				_cursor, "attachmentId");
  		final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor,
  				"sequenceNo");
  		final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor,
  				"fileName");
  		final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(
  				_cursor, "attachmentDesc");
  		final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor,
  				"sizeInKb");
  		final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor,
  				"extension");
  		final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(
  				_cursor, "attachmentType");
  		final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor,
  				"fileType");
  		final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(
  				_cursor, "attachmentPushFlag");
  		final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor,
  				"fetchFlag");
  		final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(
  				_cursor, "uniqueFKeyHolder");
  		final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(
  				_cursor, "attachmentUniqueKey");
  		final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
  				"orgId");
  		final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor,
  				"isEnabled");
  		final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(
  				_cursor, "deviceCreatedDate");
  		final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(
  				_cursor, "modifiedDate");
  		final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(
  				_cursor, "driveSyncedFileId");
  		final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(
  				_cursor, "dropBoxSyncedFileId");
  		final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(
  				_cursor, "serverModifiedDate");
  		// The query has no ORDER BY, so entries are appended in whatever order SQLite returns
  		// rows. Items already in a list are kept.
  		while (_cursor.moveToNext()) {
  			if (!_cursor.isNull(_itemKeyIndex)) {
  				final String _tmpKey = _cursor.getString(_itemKeyIndex);
  				final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
  				if (_tmpRelation != null) {
  					final AttachmentEntity _item_1 = new AttachmentEntity();
  					if (_cursorIndexOfAttachmentId != -1) {
  						final long _tmpAttachmentId;
  						_tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
  						_item_1.setAttachmentId(_tmpAttachmentId);
  					}
  					if (_cursorIndexOfSequenceNo != -1) {
  						final int _tmpSequenceNo;
  						_tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
  						_item_1.setSequenceNo(_tmpSequenceNo);
  					}
  					if (_cursorIndexOfFileName != -1) {
  						final String _tmpFileName;
  						_tmpFileName = _cursor.getString(_cursorIndexOfFileName);
  						_item_1.setFileName(_tmpFileName);
  					}
  					if (_cursorIndexOfAttachmentDesc != -1) {
  						final String _tmpAttachmentDesc;
  						_tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
  						_item_1.setAttachmentDesc(_tmpAttachmentDesc);
  					}
  					if (_cursorIndexOfSizeInKb != -1) {
  						final double _tmpSizeInKb;
  						_tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
  						_item_1.setSizeInKb(_tmpSizeInKb);
  					}
  					if (_cursorIndexOfExtension != -1) {
  						final String _tmpExtension;
  						_tmpExtension = _cursor.getString(_cursorIndexOfExtension);
  						_item_1.setExtension(_tmpExtension);
  					}
  					if (_cursorIndexOfAttachmentType != -1) {
  						final int _tmpAttachmentType;
  						_tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
  						_item_1.setAttachmentType(_tmpAttachmentType);
  					}
  					if (_cursorIndexOfFileType != -1) {
  						final int _tmpFileType;
  						_tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
  						_item_1.setFileType(_tmpFileType);
  					}
  					if (_cursorIndexOfAttachmentPushFlag != -1) {
  						final int _tmpAttachmentPushFlag;
  						_tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
  						_item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
  					}
  					if (_cursorIndexOfFetchFlag != -1) {
  						final int _tmpFetchFlag;
  						_tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
  						_item_1.setFetchFlag(_tmpFetchFlag);
  					}
  					if (_cursorIndexOfUniqueFKeyHolder != -1) {
  						final String _tmpUniqueFKeyHolder;
  						_tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
  						_item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
  					}
  					if (_cursorIndexOfAttachmentUniqueKey != -1) {
  						final String _tmpAttachmentUniqueKey;
  						_tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
  						_item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
  					}
  					if (_cursorIndexOfOrgId != -1) {
  						final long _tmpOrgId;
  						_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  						_item_1.setOrgId(_tmpOrgId);
  					}
  					if (_cursorIndexOfIsEnabled != -1) {
  						final boolean _tmpIsEnabled;
  						final int _tmp;
  						_tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
  						// The flag is stored as an integer, and any nonzero value reads as
  						// true.
  						_tmpIsEnabled = _tmp != 0;
  						_item_1.setEnabled(_tmpIsEnabled);
  					}
  					if (_cursorIndexOfDeviceCreatedDate != -1) {
  						final String _tmp_1;
  						_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
  						_item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
  					}
  					if (_cursorIndexOfModifiedDate != -1) {
  						final String _tmp_2;
  						_tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
  						_item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_tmp_2));
  					}
  					if (_cursorIndexOfDriveSyncedFileId != -1) {
  						final String _tmpDriveSyncedFileId;
  						_tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
  						_item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
  					}
  					if (_cursorIndexOfDropBoxSyncedFileId != -1) {
  						final String _tmpDropBoxSyncedFileId;
  						_tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
  						_item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
  					}
  					if (_cursorIndexOfServerModifiedDate != -1) {
  						final String _tmp_3;
  						_tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
  						// serverModifiedDate is parsed with DateConverterSync, while the two
  						// local dates use DateConverterYMDHSMS. A column moved between these
  						// groups needs the matching converter.
  						_item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_3));
  					}
  					_tmpRelation.add(_item_1);
  				}
  			}
  		}
  	} finally {
  		_cursor.close();
  	}
  }


  // Follows the same one-to-many pattern as the attachment loader, keyed on
  // SalesReturnMapping.uniqueSaleReturnId. Each key needs a list in place before the call.
  private void __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
  		final ArrayMap<String, ArrayList<SalesReturnMapping>> _map) {
  	final Set<String> __mapKeySet = _map.keySet();
  	if (__mapKeySet.isEmpty()) {
  		return;
  	}
  	// Split large key sets into chunks of 999 to stay under SQLite's bind parameter limit.
  	if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
  		ArrayMap<String, ArrayList<SalesReturnMapping>> _tmpInnerMap = new ArrayMap<>(
  				999);
  		int _tmpIndex = 0;
  		int _mapIndex = 0;
  		final int _limit = _map.size();
  		while (_mapIndex < _limit) {
  			// List values are shared with the chunk, as in the attachment loader, so no putAll
  			// is needed after each chunk.
  			_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
  			_mapIndex++;
  			_tmpIndex++;
  			if (_tmpIndex == 999) {
  				__fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
  						_tmpInnerMap);
  				_tmpInnerMap = new ArrayMap<String, ArrayList<SalesReturnMapping>>(
  						999);
  				_tmpIndex = 0;
  			}
  		}
  		if (_tmpIndex > 0) {
  			__fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(
  					_tmpInnerMap);
  		}
  		return;
  	}
  	final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  	_stringBuilder.append("SELECT ");
  	_stringBuilder.append("`uniqueSRMappingId`,`returnedQuantity`,`comment`,`uniqueSaleReturnId`,`uniqueKeySales`,`uniqueSalesReturnLineItemId`,`uniqueSaleLineItemId`,`orgId` FROM `SalesReturnMapping` WHERE `uniqueSaleReturnId` IN (");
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
  		final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor,
  				"uniqueSaleReturnId");
  		if (_itemKeyIndex == -1) {
  			return;
  		}
  		final int _cursorIndexOfUniqueSRMappingId = CursorUtil.getColumnIndex(
  				_cursor, "uniqueSRMappingId");
  		final int _cursorIndexOfReturnedQuantity = CursorUtil.getColumnIndex(
  				_cursor, "returnedQuantity");
  		final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor,
  				"comment");
  		final int _cursorIndexOfUniqueSaleReturnId = CursorUtil.getColumnIndex(
  				_cursor, "uniqueSaleReturnId");
  		final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndex(
  				_cursor, "uniqueKeySales");
  		final int _cursorIndexOfUniqueSalesReturnLineItemId = CursorUtil.getColumnIndex(
  				_cursor, "uniqueSalesReturnLineItemId");
  		final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndex(
  				_cursor, "uniqueSaleLineItemId");
  		final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor,
  				"orgId");
  		while (_cursor.moveToNext()) {
  			if (!_cursor.isNull(_itemKeyIndex)) {
  				final String _tmpKey = _cursor.getString(_itemKeyIndex);
  				// A null here means the key was not requested or was given no list, so the row
  				// is dropped.
  				final ArrayList<SalesReturnMapping> _tmpRelation = _map.get(_tmpKey);
  				if (_tmpRelation != null) {
  					final SalesReturnMapping _item_1 = new SalesReturnMapping();
  					if (_cursorIndexOfUniqueSRMappingId != -1) {
  						final String _tmpUniqueSRMappingId;
  						_tmpUniqueSRMappingId = _cursor.getString(_cursorIndexOfUniqueSRMappingId);
  						_item_1.setUniqueSRMappingId(_tmpUniqueSRMappingId);
  					}
  					if (_cursorIndexOfReturnedQuantity != -1) {
  						final double _tmpReturnedQuantity;
  						// The quantity is read as a double, so fractional returned quantities
  						// are kept.
  						_tmpReturnedQuantity = _cursor.getDouble(_cursorIndexOfReturnedQuantity);
  						_item_1.setReturnedQuantity(_tmpReturnedQuantity);
  					}
  					if (_cursorIndexOfComment != -1) {
  						final String _tmpComment;
  						_tmpComment = _cursor.getString(_cursorIndexOfComment);
  						_item_1.setComment(_tmpComment);
  					}
  					if (_cursorIndexOfUniqueSaleReturnId != -1) {
  						final String _tmpUniqueSaleReturnId;
  						_tmpUniqueSaleReturnId = _cursor.getString(_cursorIndexOfUniqueSaleReturnId);
  						_item_1.setUniqueSaleReturnId(_tmpUniqueSaleReturnId);
  					}
  					if (_cursorIndexOfUniqueKeySales != -1) {
  						final String _tmpUniqueKeySales;
  						_tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
  						_item_1.setUniqueKeySales(_tmpUniqueKeySales);
  					}
  					if (_cursorIndexOfUniqueSalesReturnLineItemId != -1) {
  						final String _tmpUniqueSalesReturnLineItemId;
  						_tmpUniqueSalesReturnLineItemId = _cursor.getString(_cursorIndexOfUniqueSalesReturnLineItemId);
  						_item_1.setUniqueSalesReturnLineItemId(_tmpUniqueSalesReturnLineItemId);
  					}
  					if (_cursorIndexOfUniqueSaleLineItemId != -1) {
  						final String _tmpUniqueSaleLineItemId;
  						_tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
  						_item_1.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
  					}
  					if (_cursorIndexOfOrgId != -1) {
  						final long _tmpOrgId;
  						_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  						_item_1.setOrgId(_tmpOrgId);
  					}
  					_tmpRelation.add(_item_1);
  				}
  			}
  		}
  	} finally {
  		_cursor.close();
  	}
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeySalesReturn FROM SalesReturnEntity WHERE orgId = ?";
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
    _stringBuilder.append("UPDATE SalesReturnEntity SET pushFlag = 2 WHERE uniqueKeySalesReturn IN (");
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
  public List<SalesReturnDetailData> getSalesReturnDetailList(final String fromDate, final String toDate, final Date startDate,
      final long orgId) {
    // The date range is ignored when either bound is NULL or empty; the start date bound only
    // when it is NULL.
    final String _sql = "SELECT * FROM SalesReturnEntity WHERE orgId = ? AND CASE WHEN ? IS NULL OR ? = '' OR ? IS NULL OR ? = '' THEN 1 WHEN createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END ORDER BY createDate DESC";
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
    // endTransaction in the outer finally always runs. If building the list throws, the
    // transaction is not marked successful and is rolled back.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: once to gather keys and once to build results. It must
      // therefore support rewinding with moveToPosition(-1).
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are resolved once before the loops. getColumnIndexOrThrow fails fast if a
        // column is missing from the table.
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the parent column that relation joins on. Single-valued
        // maps hold null until their fetch fills them. List maps get an empty list per key so the
        // fetch can append into it.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnProductMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        // First pass: collect the keys of all related rows
        while (_cursor.moveToNext()) {
          // A null foreign key adds no entry, so such a row later gets a null client. Repeated
          // keys collapse to one map entry, so each related row is fetched only once.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _collectionClientEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _collectionAccountsEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey), null);
          }
          // Products, taxes, other charges, payment links, discount, round-off, attachments and
          // mappings are all keyed by uniqueKeySalesReturn. Each relation still needs its own map
          // because each fetch fills a different element type.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpRelation = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_4);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_4, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_6);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_6, _tmpRelation_2);
            }
          }
          // Ledger and ledger entries are keyed by uniqueKeyFKLedger, not by the sales return key.
          // Returns sharing one ledger therefore share the same entry list instance.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_8);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_8, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_10);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_10, _tmpRelation_4);
            }
          }
          // Discount and round-off are single-valued per return. If the fetch finds no row, the
          // value stays null.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionDiscountEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionRoundOffEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpRelation_5 = _collectionSaleAttachmentList.get(_tmpKey_14);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachmentList.put(_tmpKey_14, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpRelation_6 = _collectionSalesReturnProductMapping.get(_tmpKey_16);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnProductMapping.put(_tmpKey_16, _tmpRelation_6);
            }
          }
        }
        // Rewinds to before the first row, so the second loop's first moveToNext lands on row 0.
        _cursor.moveToPosition(-1);
        // Each fetch fills its map in place from the collected keys. All fetches must finish
        // before the second pass reads the maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        // Pre-sized from the row count. An empty cursor yields an empty list, never null.
        final List<SalesReturnDetailData> _result = new ArrayList<SalesReturnDetailData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnDetailData _item;
          final ClientEntity _tmpClientEntity;
          _item = new SalesReturnDetailData();
          final SalesReturnEntity _tmpSalesReturnEntity;
          // The entity is set to null only when every column is null. A single non-null column is
          // enough to build it.
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturnEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            // The three date columns use three different converters. Each converter must match the
            // format its column was written in, or the date is misread.
            _tmpSalesReturnEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmp_3;
            // Stored as an integer; any non-zero value reads as true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmp_3);
          } else {
            _tmpSalesReturnEntity = null;
          }
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          // A non-null key can still yield null here when the fetch found no matching client row.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientEntity = _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          } else {
            _tmpClientEntity = null;
          }
          _item.setClientEntity(_tmpClientEntity);
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
          } else {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleReturnProductEntitiesCollection = _collectionSaleReturnProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          // To-many relations are never null on the result. A null parent key or an absent map
          // entry gives an empty list.
          if (_tmpSaleReturnProductEntitiesCollection == null) {
            _tmpSaleReturnProductEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          _item.setSaleProductReturnEntities(_tmpSaleReturnProductEntitiesCollection);
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // Lookup uses the ledger key, matching how this map was filled in the first pass.
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpDiscountEntity = null;
          }
          _item.setDiscountEntity(_tmpDiscountEntity);
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpRoundOffEntity = null;
          }
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Assigned to the field directly rather than through a setter.
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSalesReturnProductMappingCollection = _collectionSalesReturnProductMapping.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSalesReturnProductMappingCollection == null) {
            _tmpSalesReturnProductMappingCollection = new ArrayList<SalesReturnMapping>();
          }
          _result.add(_item);
        }
        // Marked successful only after every row is built. An exception before this point skips
        // it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReturnProductsModel> getReturnProductDetails(final String uniqueKeySalesReturn, final long orgId) {
    final String _sql = "SELECT 0 AS salePurchaseQty, 0 AS salePurchaseRate, SE.salesFormatNumber AS formatNumber, '' AS uniqueKeyProduct, '' AS uniqueKeyReturnProduct, SE.createDate AS createdDate FROM SalesReturnEntity AS SRE LEFT JOIN SalesEntity AS SE ON SRE.uniqueFKSaleEntity = SE.uniqueKeySales WHERE SRE.uniqueKeySalesReturn = ? AND SRE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeySalesReturn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeySalesReturn);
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
  public List<ReturnProductsModel> getLinkedReturnProductDetails(final String uniqueKeySalesReturn, final long orgId) {
    final String _sql = "SELECT SPE.qty AS salePurchaseQty, SPE.rate AS salePurchaseRate, SE.salesFormatNumber AS formatNumber, SPE.uniqueKeyFKProduct AS uniqueKeyProduct, SRM.uniqueSalesReturnLineItemId AS uniqueKeyReturnProduct, SE.createDate AS createdDate FROM SalesReturnMapping AS SRM LEFT JOIN SaleProductEntity AS SPE ON SPE.uniqueKeySaleProduct = SRM.uniqueSaleLineItemId LEFT JOIN SalesEntity AS SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SRM.uniqueSaleReturnId = ? AND SRM.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeySalesReturn == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeySalesReturn);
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
  public List<SalesReturnAllData> getSaleReturnDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SalesReturnEntity WHERE uniqueKeySalesReturn IN (");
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
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnProductMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _collectionClientEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _collectionAccountsEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpRelation = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_4);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_4, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_6);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_6, _tmpRelation_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_8);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_8, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_10);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_10, _tmpRelation_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionDiscountEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionRoundOffEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpRelation_5 = _collectionSaleAttachmentList.get(_tmpKey_14);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachmentList.put(_tmpKey_14, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpRelation_6 = _collectionSalesReturnProductMapping.get(_tmpKey_16);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnProductMapping.put(_tmpKey_16, _tmpRelation_6);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnProductMapping);
        final List<SalesReturnAllData> _result = new ArrayList<SalesReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnAllData _item;
          final ClientEntity _tmpClientEntity;
          _item = new SalesReturnAllData();
          final SalesReturnEntity _tmpSalesReturnEntity;
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturnEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            _tmpSalesReturnEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmp_3);
          } else {
            _tmpSalesReturnEntity = null;
          }
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientEntity = _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          } else {
            _tmpClientEntity = null;
          }
          _item.setClientEntity(_tmpClientEntity);
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
          } else {
            _tmpSalesAccountEntity = null;
          }
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleReturnProductEntitiesCollection = _collectionSaleReturnProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleReturnProductEntitiesCollection == null) {
            _tmpSaleReturnProductEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          _item.setSaleReturnProductEntities(_tmpSaleReturnProductEntitiesCollection);
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpDiscountEntity = null;
          }
          _item.setDiscountEntity(_tmpDiscountEntity);
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpRoundOffEntity = null;
          }
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSalesReturnProductMappingCollection = _collectionSalesReturnProductMapping.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSalesReturnProductMappingCollection == null) {
            _tmpSalesReturnProductMappingCollection = new ArrayList<SalesReturnMapping>();
          }
          _item.salesReturnProductMapping = _tmpSalesReturnProductMappingCollection;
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
  public List<SalesReturnAllData> getSaleReturnDataList() {
    final String _sql = "SELECT * FROM SalesReturnEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSalesReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfSalesReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesReturnFormatNumber");
        final int _cursorIndexOfUniqueKeySalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySalesReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSaleReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKSaleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleEntity");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleReturnProductEntity>> _collectionSaleReturnProductEntity = new ArrayMap<String, ArrayList<SaleReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<SalesReturnMapping>> _collectionSalesReturnProductMapping = new ArrayMap<String, ArrayList<SalesReturnMapping>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _collectionClientEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _collectionAccountsEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SaleReturnProductEntity> _tmpRelation = _collectionSaleReturnProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleReturnProductEntity>();
              _collectionSaleReturnProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_4);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_4, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_6);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_6, _tmpRelation_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_8);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_8, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_10);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_10, _tmpRelation_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionDiscountEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _collectionRoundOffEntity.put(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<AttachmentEntity> _tmpRelation_5 = _collectionSaleAttachmentList.get(_tmpKey_14);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachmentList.put(_tmpKey_14, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySalesReturn);
            ArrayList<SalesReturnMapping> _tmpRelation_6 = _collectionSalesReturnProductMapping.get(_tmpKey_16);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<SalesReturnMapping>();
              _collectionSalesReturnProductMapping.put(_tmpKey_16, _tmpRelation_6);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleReturnProductEntity(_collectionSaleReturnProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        __fetchRelationshipSalesReturnMappingAscomAccountingBookkeepingDatabaseEntitiesSalesReturnMapping(_collectionSalesReturnProductMapping);
        final List<SalesReturnAllData> _result = new ArrayList<SalesReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesReturnAllData _item;
          final ClientEntity _tmpClientEntity;
          _item = new SalesReturnAllData();
          final SalesReturnEntity _tmpSalesReturnEntity;
          if (!(_cursor.isNull(_cursorIndexOfSalesReturnId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfSalesReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySalesReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKSaleEntity) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            _tmpSalesReturnEntity = new SalesReturnEntity();
            _tmpSalesReturnEntity.setSalesReturnId(_cursor.getLong(_cursorIndexOfSalesReturnId));
            _tmpSalesReturnEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesReturnEntity.setSalesReturnFormatNumber(_cursor.getString(_cursorIndexOfSalesReturnFormatNumber));
            _tmpSalesReturnEntity.setUniqueKeySalesReturn(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
            _tmpSalesReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesReturnEntity.setUniqueKeyFKSaleReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
            _tmpSalesReturnEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpSalesReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSalesReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesReturnEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesReturnEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesReturnEntity.setUniqueFKSaleEntity(_cursor.getString(_cursorIndexOfUniqueFKSaleEntity));
            _tmpSalesReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable) != 0;
            _tmpSalesReturnEntity.setInvoiceProductAvailable(_tmp_3);
          } else {
            _tmpSalesReturnEntity = null;
          }
          _item.setSalesReturnEntity(_tmpSalesReturnEntity);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpClientEntity = _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
          } else {
            _tmpClientEntity = null;
          }
          _item.setClientEntity(_tmpClientEntity);
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey)) {
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleReturnAccountKey));
          } else {
            _tmpSalesAccountEntity = null;
          }
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          ArrayList<SaleReturnProductEntity> _tmpSaleReturnProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleReturnProductEntitiesCollection = _collectionSaleReturnProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleReturnProductEntitiesCollection == null) {
            _tmpSaleReturnProductEntitiesCollection = new ArrayList<SaleReturnProductEntity>();
          }
          _item.setSaleReturnProductEntities(_tmpSaleReturnProductEntitiesCollection);
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          } else {
            _tmpLedgerEntity = null;
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpDiscountEntity = null;
          }
          _item.setDiscountEntity(_tmpDiscountEntity);
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          } else {
            _tmpRoundOffEntity = null;
          }
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          ArrayList<SalesReturnMapping> _tmpSalesReturnProductMappingCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySalesReturn)) {
            _tmpSalesReturnProductMappingCollection = _collectionSalesReturnProductMapping.get(_cursor.getString(_cursorIndexOfUniqueKeySalesReturn));
          }
          if (_tmpSalesReturnProductMappingCollection == null) {
            _tmpSalesReturnProductMappingCollection = new ArrayList<SalesReturnMapping>();
          }
          _item.salesReturnProductMapping = _tmpSalesReturnProductMappingCollection;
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
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE SaleReturnProductEntity SET productName = ? WHERE uniqueKeyFKProduct = ? AND orgId = ?");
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
    final String _sql = "SELECT COUNT(*) FROM SaleReturnProductEntity WHERE uniqueKeyFKProduct = ?";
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
