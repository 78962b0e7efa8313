package com.cydanex.bookkeeping.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  // The _1 adapters write the same tables as their unsuffixed twins but use INSERT OR ABORT
  // instead of INSERT OR REPLACE.
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity_1;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __deletionAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __updateAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  // Each shared statement is compiled once and reused. Parameters are bound fresh on every
  // execution, so no value carries over between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseOrderMappingById;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderProductByOrderUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // All adapters share the one database passed in, so their writes join whatever transaction is
  // open on it.
  public PurchaseOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOrderEntity = new EntityInsertionAdapter<PurchaseOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Wrapping the id in nullif turns 0 into NULL, so SQLite assigns a new rowid. An entity
        // whose id is still 0 is therefore inserted as a new row. Any non-zero id is written as
        // given, and under OR REPLACE it overwrites the row that has that id or that clashes with
        // it on a unique constraint.
        return "INSERT OR REPLACE INTO `PurchaseOrderEntity` (`purchaseOrderId`,`purchaseOrderNumber`,`uniquePurchaseOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity value) {
        // Bind positions follow the column list of the query above: 22 columns, 22 placeholders.
        // Inserting a column means shifting every later index, here and in the update adapter.
        stmt.bindLong(1, value.getPurchaseOrderId());
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseOrderNumber());
        }
        if (value.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniquePurchaseOrderId());
        }
        if (value.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKClient());
        }
        // Numeric fields are bound with no null check, so these getters must yield a value. A
        // missing amount cannot be stored as NULL through this path.
        stmt.bindDouble(5, value.getProductAmount());
        stmt.bindDouble(6, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTermAndCondition());
        }
        stmt.bindLong(8, value.getTaxOnFlag());
        stmt.bindLong(9, value.getDiscountOnFlag());
        stmt.bindLong(10, value.getTaxType());
        // Three date columns use three converters: createDate through DateConverterYMD,
        // deviceCreatedDate through DateConverterYMDHSMS and serverModifiedDate through
        // DateConverterSync. Each column must be read back with the converter it was written with.
        // A null converter result is stored as NULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.getOrderStatus());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getOrgId());
        stmt.bindLong(15, value.getPushFlag());
        // deviceCreatedDate uses a different converter from createDate, even though both hold
        // dates.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        // serverModifiedDate goes through the sync converter, the same one the sync-status
        // statements rely on for their bound date.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (value.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHeader());
        }
        if (value.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFooter());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRefNo());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserCustomFields());
        }
      }
    };
    this.__insertionAdapterOfPurchaseOrderProdEntity = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        // This is the same nullif rule for line items: an id of 0 yields a new
        // purchaseOrderProdId, and a non-zero id replaces that row.
        return "INSERT OR REPLACE INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity value) {
        // The column list has 20 entries, so positions run from 1 to 20, and the update adapter
        // adds a 21st for its WHERE key.
        stmt.bindLong(1, value.getPurchaseOrderProdId());
        if (value.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyPOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        // Line items link to their order through the string key uniqueFKPurchaseOrder, not through
        // purchaseOrderId. A NULL here leaves the item unattached to any order.
        if (value.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKPurchaseOrder());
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
        stmt.bindDouble(10, value.getTaxRate());
        // getDiscountPercentage is stored in the column named `discount`, not in a column named
        // after the getter. Renaming either side must keep this pairing in the column list above.
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        stmt.bindLong(13, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppliedTax());
        }
        stmt.bindDouble(15, value.getTotal());
        stmt.bindLong(16, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        // isRateAdded is a boolean stored as 1 for true and 0 for false, never NULL.
        final int _tmp_1 = value.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Tax rows link to their parent through the string key uniqueFKEstimate. The id still
        // follows the nullif rule, where 0 yields a new row.
        return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        stmt.bindLong(1, value.getEstOrdTaxId());
        if (value.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, value.getPercentage());
        stmt.bindDouble(4, value.getCalculatedTaxAmt());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        if (value.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTaxInclExcl());
        // For this table the server-side date is serverCreatedDate, stored with the sync
        // converter.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfPurchaseOrderProdEntity_1 = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        // This query matches the REPLACE adapter for PurchaseOrderProdEntity except for the
        // conflict clause. A clash on the key or on a unique constraint aborts the statement with
        // an exception and leaves the existing row in place. The choice between the two adapters
        // decides whether a duplicate line item is an error or an overwrite.
        return "INSERT OR ABORT INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity value) {
        stmt.bindLong(1, value.getPurchaseOrderProdId());
        if (value.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyPOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        if (value.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKPurchaseOrder());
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
        stmt.bindDouble(10, value.getTaxRate());
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        stmt.bindLong(13, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppliedTax());
        }
        stmt.bindDouble(15, value.getTotal());
        stmt.bindLong(16, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1 = value.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // This is the ABORT twin of the EstOrdTaxEntity REPLACE adapter. A conflicting row raises
        // an exception instead of being deleted and rewritten.
        return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        stmt.bindLong(1, value.getEstOrdTaxId());
        if (value.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, value.getPercentage());
        stmt.bindDouble(4, value.getCalculatedTaxAmt());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        if (value.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTaxInclExcl());
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfPurchaseOrderPurchaseMapping = new EntityInsertionAdapter<PurchaseOrderPurchaseMapping>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other inserts, the first column is a string bound as given, with no nullif
        // wrapping, so no id is generated here. uniquePOMappingId must be set by the caller to
        // identify the row, and a row with the same key is replaced.
        return "INSERT OR REPLACE INTO `PurchaseOrderPurchaseMapping` (`uniquePOMappingId`,`purchaseQuantity`,`comment`,`statusCode`,`uniquePurchaseOrderId`,`uniqueKeyPurchase`,`uniqueOrderLineItemId`,`uniquePurchaseLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderPurchaseMapping value) {
        if (value.getUniquePOMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniquePOMappingId());
        }
        stmt.bindDouble(2, value.getPurchaseQuantity());
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        stmt.bindLong(4, value.getStatusCode());
        if (value.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniquePurchaseOrderId());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyPurchase());
        }
        if (value.getUniqueOrderLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueOrderLineItemId());
        }
        if (value.getUniquePurchaseLineItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniquePurchaseLineItemId());
        }
        stmt.bindLong(9, value.getPushFlag());
        stmt.bindLong(10, value.getOrgId());
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
      }
    };
    this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
      @Override
      public String createQuery() {
        // Discount rows follow the same nullif and REPLACE rules as the tax rows and hang off
        // uniqueFKEstimate.
        return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
        stmt.bindLong(1, value.getEstDiscId());
        if (value.getUniqueKeyDiscId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyDiscId());
        }
        stmt.bindDouble(3, value.getDiscPercentage());
        stmt.bindDouble(4, value.getDiscAmount());
        stmt.bindDouble(5, value.getCalculatedDiscount());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKEstimate());
        }
        stmt.bindLong(7, value.getDiscFlag());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getPushFlag());
      }
    };
    this.__deletionAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is matched by purchaseOrderId only, and every other field of the passed entity is
        // ignored. An entity whose id was never filled in as 0 deletes nothing unless a row really
        // has id 0.
        return "DELETE FROM `PurchaseOrderEntity` WHERE `purchaseOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity value) {
        stmt.bindLong(1, value.getPurchaseOrderId());
      }
    };
    this.__deletionAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        // A line item is deleted by its numeric id only. Tax and discount rows keyed to the same
        // order are left in place.
        return "DELETE FROM `PurchaseOrderProdEntity` WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity value) {
        stmt.bindLong(1, value.getPurchaseOrderProdId());
      }
    };
    this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        stmt.bindLong(1, value.getEstOrdTaxId());
      }
    };
    this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
        stmt.bindLong(1, value.getEstDiscId());
      }
    };
    this.__updateAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats every column, including the key. A row is matched only by
        // purchaseOrderId, and no match updates nothing; it never inserts.
        return "UPDATE OR ABORT `PurchaseOrderEntity` SET `purchaseOrderId` = ?,`purchaseOrderNumber` = ?,`uniquePurchaseOrderId` = ?,`uniqueFKClient` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`orderStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`header` = ?,`footer` = ?,`notes` = ?,`refNo` = ?,`userCustomFields` = ? WHERE `purchaseOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity value) {
        stmt.bindLong(1, value.getPurchaseOrderId());
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseOrderNumber());
        }
        if (value.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniquePurchaseOrderId());
        }
        if (value.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKClient());
        }
        stmt.bindDouble(5, value.getProductAmount());
        stmt.bindDouble(6, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTermAndCondition());
        }
        stmt.bindLong(8, value.getTaxOnFlag());
        stmt.bindLong(9, value.getDiscountOnFlag());
        stmt.bindLong(10, value.getTaxType());
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.getOrderStatus());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getOrgId());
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
        if (value.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHeader());
        }
        if (value.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFooter());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRefNo());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserCustomFields());
        }
        // The key is bound a second time for the WHERE clause, at position 23, one past the 22 SET
        // columns. Both bindings come from the same getter, so the key is written back unchanged.
        // Adding a column shifts this index too.
        stmt.bindLong(23, value.getPurchaseOrderId());
      }
    };
    this.__updateAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PurchaseOrderProdEntity` SET `purchaseOrderProdId` = ?,`uniqueKeyPOProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKPurchaseOrder` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`taxRate` = ?,`discount` = ?,`discountAmount` = ?,`discountFlag` = ?,`appliedTax` = ?,`total` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`isRateAdded` = ?,`serverModifiedDate` = ?,`pushFlag` = ? WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity value) {
        stmt.bindLong(1, value.getPurchaseOrderProdId());
        if (value.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyPOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        if (value.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKPurchaseOrder());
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
        stmt.bindDouble(10, value.getTaxRate());
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        stmt.bindLong(13, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppliedTax());
        }
        stmt.bindDouble(15, value.getTotal());
        stmt.bindLong(16, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1 = value.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, value.getPushFlag());
        // The WHERE key sits at position 21, after the 20 SET columns.
        stmt.bindLong(21, value.getPurchaseOrderProdId());
      }
    };
    this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        stmt.bindLong(1, value.getEstOrdTaxId());
        if (value.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, value.getPercentage());
        stmt.bindDouble(4, value.getCalculatedTaxAmt());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        if (value.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTaxInclExcl());
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getPushFlag());
        // The WHERE key sits at position 13, after the 12 SET columns.
        stmt.bindLong(13, value.getEstOrdTaxId());
      }
    };
    this.__preparedStmtOfDeletePurchaseOrderMappingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, IN(?) compares against exactly one bound value. Each
        // execution removes the mappings of one uniquePurchaseOrderId. A comma-joined string would
        // be matched as one literal.
        final String _query = "DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseOrderSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement sets pushFlag to the fixed value 3 and stamps serverModifiedDate.
        // Parameter 1 is the date and parameter 2 is uniquePurchaseOrderId. An unknown id changes
        // no row.
        final String _query = "UPDATE PurchaseOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniquePurchaseOrderId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderProductByOrderUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes every line item whose uniqueFKPurchaseOrder equals the bound key. Items
        // with a NULL key never match under =.
        final String _query = "DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseOrderMappingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same sync stamp as for orders: pushFlag becomes 3 and serverModifiedDate is
        // taken from parameter 1. Rows are matched by uniquePOMappingId, passed as parameter 2.
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniquePOMappingId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 take the bound id, and rows already assigned keep
        // theirs. Repeating the call touches only rows written with 0 since the last run.
        final String _query = "UPDATE PurchaseOrderEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

}
