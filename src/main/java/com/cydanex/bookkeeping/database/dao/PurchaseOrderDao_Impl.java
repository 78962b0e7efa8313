/*
 * Saves, changes, deletes and reads purchase orders in a Room database along with their product
 * lines, taxes, discounts and purchase-mapping rows, and runs the list, report, count and sync
 * queries over them. Writes go through adapters and shared statements compiled once in the
 * constructor, each inside its own transaction, so a multi-table save commits or rolls back whole.
 * Reads that return orders with children walk one cursor twice: the first pass gathers keys into
 * ArrayMaps, the private fetch helpers fill those maps with batched IN queries inside the open
 * transaction, and the second pass builds the results. Sync paging selects pushFlag 0, 1 or 2, and
 * the sync-status updates set 3.
 */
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
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import java.util.Date;
import java.util.List;
import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import java.util.Map;
import java.util.Set;

/**
 * The only state shared between calls is __db plus the adapters and shared statements built in the
 * constructor. These hold compiled SQL and no per-call data, so no method depends on another
 * having run first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  // The database that every adapter, statement and query here runs against. Its invalidation
  // tracker also drives the two LiveData queries, re-running them when the named tables change.
  private final RoomDatabase __db;

  // Upserts order headers with INSERT OR REPLACE: a header whose key or another unique column
  // clashes with a stored row replaces that row instead of failing. Both insert and the combined
  // header-lines-taxes save use it.
  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  // Upserting line insert, used only by the combined save, so re-saving an order overwrites stored
  // lines that keep their keys instead of throwing.
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

  // Upserting tax insert, likewise used only by the combined save.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  // INSERT OR ABORT for product lines: a key clash throws. Every caller holds a transaction that
  // then never reaches setTransactionSuccessful, so the whole list is rolled back rather than
  // partly stored. Used by insertPurchaseOrderProduct and insertOrderProduct.
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity_1;

  // INSERT OR ABORT for taxes, used by insertPurchaseOrderTax; a clash rolls back the whole list
  // the same way.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  // Upserts PurchaseOrderPurchaseMapping rows for both the single-row and the list entry point.
  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  // Upserts one discount row per insertDiscount call.
  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  // Deletion adapters bind only the integer id and run DELETE ... WHERE id = ?. Every other field
  // of the passed entity is ignored, and an entity with no matching row is skipped without error.
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __deletionAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  // Update adapters rewrite every column with UPDATE OR ABORT and match the row by the id the
  // entity carries. A unique-column clash aborts the statement instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __updateAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  // Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire and release.
  // Every method using one releases it in a finally, so the next caller can reuse it even after a
  // failure.
  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseOrderMappingById;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderProductByOrderUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Creates every adapter and shared statement eagerly. Each adapter's SQL lists the columns in
  // the order its bind method fills them, so adding a column means changing the string and the
  // bind positions together.
  public PurchaseOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOrderEntity = new EntityInsertionAdapter<PurchaseOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a header that was never saved inserts
        // without a key of its own and the database assigns one, while a nonzero id names the row
        // to replace.
        return "INSERT OR REPLACE INTO `PurchaseOrderEntity` (`purchaseOrderId`,`purchaseOrderNumber`,`uniquePurchaseOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity value) {
        // Positions run from 1 to 22 in the column order of the statement above. Position 1 takes
        // the id that nullif may turn into NULL.
        stmt.bindLong(1, value.getPurchaseOrderId());
        // Each nullable string is tested first because bindString does not accept null; a missing
        // value is stored as SQL NULL.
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
        // Amounts are bound as doubles in column-list order, productAmount before amount.
        stmt.bindDouble(5, value.getProductAmount());
        stmt.bindDouble(6, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTermAndCondition());
        }
        // taxOnFlag, discountOnFlag and taxType are ints widened for bindLong and stored
        // unchanged.
        stmt.bindLong(8, value.getTaxOnFlag());
        stmt.bindLong(9, value.getDiscountOnFlag());
        stmt.bindLong(10, value.getTaxType());
        // createDate is stored as year-month-day text. The list, report and total queries compare
        // this text with caller-supplied date strings, so those strings must use the same format
        // for the range tests to hold.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // orderStatus is stored as given. The list and count queries treat stored 4 and 5
        // specially and derive a status from the mapping view for every other value.
        stmt.bindLong(12, value.getOrderStatus());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getOrgId());
        // pushFlag comes from the entity, so a caller that re-saves a header decides whether sync
        // paging picks it up again; only 0, 1 and 2 are selected there.
        stmt.bindLong(15, value.getPushFlag());
        // deviceCreatedDate goes through the timestamp converter; a null converter result is
        // stored as NULL, like the strings.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        // serverModifiedDate is stored through the sync converter. getLastModifiedDateFromDb reads
        // this text back unparsed and orders by it, so the sync format decides which value counts
        // as latest.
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
        // Upsert for product lines, with the same nullif rule on purchaseOrderProdId.
        // uniqueFKPurchaseOrder ties each line to its header's uniquePurchaseOrderId, the key the
        // line fetch helper and the line deletes match on.
        return "INSERT OR REPLACE INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
        // qty and rate are doubles, so fractional quantities are stored without rounding.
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
        // The column named discount is filled from getDiscountPercentage. The line fetch helper
        // reads the same column back into setDiscountPercentage, so only the names differ.
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        stmt.bindLong(13, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppliedTax());
        }
        // total is stored as computed by the caller; nothing here checks it against qty, rate,
        // discount or tax.
        stmt.bindDouble(15, value.getTotal());
        stmt.bindLong(16, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        // The boolean is stored as 1 or 0. Readers turn it back with != 0, so any nonzero stored
        // value reads as true.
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
        // Tax rows link to their document through uniqueFKEstimate. For purchase orders the tax
        // fetch helper looks them up with the order's uniquePurchaseOrderId in that column.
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
        // accountType and orgId are stored as plain integers.
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTaxInclExcl());
        // This table keeps serverCreatedDate rather than serverModifiedDate, stored with the same
        // sync converter.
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
        // Same twenty columns and bindings as the upserting line adapter; only the conflict clause
        // differs, so a duplicate key throws instead of replacing.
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
        // Same as the upserting tax adapter except for INSERT OR ABORT.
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
        // No nullif here: the key is the text uniquePOMappingId, bound as given, and a row with
        // the same key is replaced.
        return "INSERT OR REPLACE INTO `PurchaseOrderPurchaseMapping` (`uniquePOMappingId`,`purchaseQuantity`,`comment`,`statusCode`,`uniquePurchaseOrderId`,`uniqueKeyPurchase`,`uniqueOrderLineItemId`,`uniquePurchaseLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderPurchaseMapping value) {
        if (value.getUniquePOMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniquePOMappingId());
        }
        // purchaseQuantity is a double, stored as is.
        stmt.bindDouble(2, value.getPurchaseQuantity());
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        // statusCode is stored as an int without any check of its range.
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
        // Only serverModifiedDate is kept as a date in this table, through the sync converter.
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
        // A discount row links to its order through uniqueFKEstimate. The discount fetch helper
        // keeps only one row per order key, so a second row for the same order hides the first on
        // read.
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
        return "DELETE FROM `PurchaseOrderEntity` WHERE `purchaseOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity value) {
        // Only the id is bound, so header fields changed since loading have no effect on which row
        // is removed.
        stmt.bindLong(1, value.getPurchaseOrderId());
      }
    };
    this.__deletionAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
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
        // Every column, the id included, is set, and the trailing WHERE placeholder receives the
        // same id, so the row is found and keeps its key.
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
        // Position 23 feeds the WHERE clause. An id with no stored row updates nothing and raises
        // no error, so an update can never create a header.
        stmt.bindLong(23, value.getPurchaseOrderId());
      }
    };
    this.__updateAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        // Line update by purchaseOrderProdId; the column order matches the insert adapters, with
        // the id bound again at the end.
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
        // The id is bound a second time, at 21, for the WHERE clause after the twenty column
        // values.
        stmt.bindLong(21, value.getPurchaseOrderProdId());
      }
    };
    this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Tax update by estOrdTaxId; the thirteenth placeholder repeats the id for the WHERE
        // clause.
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
        stmt.bindLong(13, value.getEstOrdTaxId());
      }
    };
    this.__preparedStmtOfDeletePurchaseOrderMappingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN(?) with one placeholder acts as equality, so this form removes every mapping row of a
        // single order. The list overload compiles one placeholder per key instead.
        final String _query = "DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseOrderSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks one order as synced: pushFlag becomes 3 and serverModifiedDate takes the given
        // date. Since 3 lies outside the 0 to 2 set that sync paging selects, the order drops out
        // of the next page.
        final String _query = "UPDATE PurchaseOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniquePurchaseOrderId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderProductByOrderUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every line of one order by its foreign key, whatever the line ids are.
        final String _query = "DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseOrderMappingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same marking for one mapping row, matched by uniquePOMappingId rather than by order.
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniquePOMappingId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets orgId only where it is still 0, so rows already assigned keep theirs. Example:
        // calling with 7 and then with 9 leaves the rows set by the first call at 7; the second
        // call finds none at 0 unless new ones were added.
        final String _query = "UPDATE PurchaseOrderEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }



  // Upserts one header in a transaction of its own. Inside a caller's transaction it nests and
  // commits only when the outer one does.
  @Override
  public void insert(PurchaseOrderEntity purchaseOrderEntity) {
    // Throws when the thread is inside a suspending Room transaction, which this blocking call
    // cannot join. The check comes before any statement runs, so nothing is left half done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics: a header whose unique key already exists is overwritten, not
      // duplicated.
      __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Saves a header with its lines and taxes in one transaction, all as upserts, header first. If
  // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back all three
  // tables. An empty list inserts nothing for that table.
  @Override
  public void insertPurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrderEntity);
      __insertionAdapterOfPurchaseOrderProdEntity.insert(purchaseOrderProdEntityList);
      __insertionAdapterOfEstOrdTaxEntity.insert(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Inserts lines with INSERT OR ABORT. A line whose key already exists throws, and the rollback
  // drops the lines already inserted earlier in this call.
  @Override
  public void insertPurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderProdEntity_1.insert(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Tax counterpart of the abort-on-conflict line insert; one conflicting tax rolls back the whole
  // list.
  @Override
  public void insertPurchaseOrderTax(List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdTaxEntity_1.insert(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Upserts many mapping rows in one transaction. A later row with the same key as an earlier one
  // in the list replaces it.
  @Override
  public void insertPurchaseOrderAndPurchaseMappingDetails(
      List<PurchaseOrderPurchaseMapping> recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Single-row form of the mapping upsert, with the same replace-on-conflict rule.
  @Override
  public void insertPurchaseOrderAndPurchaseMapping(
      PurchaseOrderPurchaseMapping recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Upserts one discount row. The read paths keep at most one discount per order, so the row read
  // last for an order is the one callers see.
  @Override
  public void insertDiscount(EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstDiscEntity.insert(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Runs the same abort-on-conflict line insert as insertPurchaseOrderProduct, with the same
  // rollback of the whole list on a clash.
  @Override
  public void insertOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseOrderProdEntity_1.insert(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes the header, then each listed line, then each listed tax, by integer id in one
  // transaction. Lines or taxes not in the lists stay even if they point at the removed header,
  // and discounts, attachments and mappings are not touched here.
  @Override
  public void deletePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The header goes first, but all three deletes commit together, so a failure in the tax list
      // also restores the header.
      __deletionAdapterOfPurchaseOrderEntity.handle(purchaseOrderEntity);
      __deletionAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes each listed line by its id; an entity whose id matches no row is skipped.
  @Override
  public void deletePurchaseOrderProduct(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes each listed tax by its id, in one transaction.
  @Override
  public void deletePurchaseOrderTaxList(List<EstOrdTaxEntity> estOrdTaxEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes one discount by its id; other discount rows of the same order stay.
  @Override
  public void deleteDiscount(EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstDiscEntity.handle(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Rewrites header, lines and taxes by id in one transaction. The adapters only update, so a line
  // or tax whose id is not stored is skipped silently, and new lines of an edited order need an
  // insert call as well.
  @Override
  public void updatePurchaseOrderProductDiscountTax(PurchaseOrderEntity purchaseOrderEntity,
      List<PurchaseOrderProdEntity> purchaseOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Header first, then lines and taxes; an UPDATE OR ABORT failure in any of them rolls back
      // all three.
      __updateAdapterOfPurchaseOrderEntity.handle(purchaseOrderEntity);
      __updateAdapterOfPurchaseOrderProdEntity.handleMultiple(purchaseOrderProdEntityList);
      __updateAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Binding happens before the transaction opens. The shared statement returns to its pool in the
  // finally after endTransaction, so it stays reusable even when the delete throws. A null key
  // matches nothing, since NULL never compares equal in SQL.
  @Override
  public void deletePurchaseOrderMappingById(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseOrderMappingById.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports a count, but this method returns nothing, so callers cannot
      // tell whether any mapping row went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchaseOrderMappingById.release(_stmt);
    }
  }


  // Marks one order synced. The date fills placeholder 1 and the key fills placeholder 2,
  // following the SET-then-WHERE order of the SQL rather than the method's parameter order.
  @Override
  public void updatePurchaseOrderSyncStatus(String orderUniqueKey, Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseOrderSyncStatus.acquire();
    int _argIndex = 1;

    // A null date, or one the converter maps to null, stores NULL in serverModifiedDate while
    // pushFlag still becomes 3.
    final String _tmp = DateConverterSync.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (orderUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseOrderSyncStatus.release(_stmt);
    }
  }


  // Deletes every line of one order; a null key matches no line and deletes nothing.
  @Override
  public void deleteOrderProductByOrderUniqueKey(final String orderUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderProductByOrderUniqueKey.acquire();
    int _argIndex = 1;
    if (orderUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderProductByOrderUniqueKey.release(_stmt);
    }
  }


  // Marks one mapping row synced by its own key; as with orders, the date binds first.
  @Override
  public void updatePurchaseOrderMappingSyncStatus(String purchaseUniqueKey,
      Date last_modified_date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus.acquire();
    int _argIndex = 1;

    final String _tmp = DateConverterSync.toStringDate(last_modified_date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (purchaseUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseOrderMappingSyncStatus.release(_stmt);
    }
  }


  // Assigns organisation_id to every header whose orgId is still 0, in one statement inside a
  // transaction. Lines, taxes and mappings are not changed here.
  @Override
  public void updateOrganisationId(long organisation_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisation_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }



  // This file is one piece of a larger class that implements the purchase order data access layer.
  // It builds the purchase order list query, binds its arguments, and maps result rows to entities.
  // Members used here but declared elsewhere in the class:
  //   private void __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(ArrayMap<String, ArrayList<SaleOrderMappingView>> map)
  //   private void __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(ArrayMap<String, ArrayList<PurchaseOrderMappingView>> map)
  @Override
  public LiveData<List<OrderClientEntity>> getAllPurchaseOrderListData(int enable, String startDate,
      String endDate, int[] status) {
    // The SQL is built per call because the IN list needs one placeholder per status value;
    // everything after it uses a fixed set of placeholders.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber,");
    _stringBuilder.append("POE.uniquePurchaseOrderId AS uniqueOrderId, POE.uniqueFKClient, POE.amount, POE.productAmount, POE.termAndCondition,");
    // finalOrderStatus replaces the stored status for orders not at 4 or 5: computed status 0
    // becomes 3, 1 stays 1, 2 stays 2. Orders stored at 4 or 5, and orders with no mapping rows
    // (status is NULL, so every WHEN fails), keep orderStatus. Example: an order stored at 0 whose
    // lines all have pending 0 shows as 3.
    _stringBuilder.append("POE.taxOnFlag,POE.discountOnFlag,POE.taxType, CASE WHEN POE.orderStatus NOT IN (4,5) AND status = 0 THEN 3 WHEN POE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN POE.orderStatus NOT IN (4,5) AND status = 2 THEN 2 ELSE POE.orderStatus END AS finalOrderStatus, POE.header, POE.footer,");
    // POP collapses each order's view rows to one status with MAX: pending above 0 with fulfil 0
    // scores 1, pending above 0 with fulfil above 0 scores 2, pending at or below 0 scores 0.
    // Lines scoring 1 and 0 give 1; one partly fulfilled line lifts the order to 2. poNumber and
    // poDate are constant empty text, and the WHERE filters on the finalOrderStatus alias.
    _stringBuilder.append("POE.notes,POE.refNo, POE.createDate, POE.deviceCreatedDate, POE.userCustomFields, '' AS poNumber, '' poDate, CE.orgName, CE.contactPersonName, CE.email AS clientEmail FROM PurchaseOrderEntity AS POE LEFT JOIN ClientEntity AS CE ON POE.uniqueFKClient == CE.uniqueKeyClient LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE finalOrderStatus IN(");
    // The length of status decides how many placeholders open the argument list; a null array
    // throws here before any query runs.
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Date filter: if either bound is null or empty the CASE yields 1 and every date passes. Only
    // with both set does it test createDate BETWEEN start AND end, a text comparison that includes
    // both ends.
    _stringBuilder.append(") AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1  WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND POE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    // enable is compared with equality after the date test, so disabled and enabled orders never
    // mix in one result.
    _stringBuilder.append(" THEN 1 ELSE 0 END AND POE.enable = ");
    _stringBuilder.append("?");
    // Newest create date first; orders from the same day fall back to deviceCreatedDate, newest
    // first. Both are compared as stored text.
    _stringBuilder.append(" ORDER BY POE.createDate DESC,POE.deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Status values plus nine fixed placeholders. Example: three statuses give 12 arguments,
    // statuses at 1 to 3, startDate at 4, 5, 8 and 10, endDate at 6, 7, 9 and 11, and enable at
    // 12.
    final int _argCount = _inputSize + 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses bind from position 1 in array order; duplicates are allowed and simply repeat a
    // value in the IN list.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Each later index is computed from _inputSize, so the fixed placeholders always follow the
    // variable status list.
    _argIndex = 1 + _inputSize;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2 + 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 3 + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 8;
    // enable binds last, matching the final placeholder after the date CASE.
    _statement.bindLong(_argIndex, enable);
    // The LiveData re-runs call() whenever any of the four named tables changes;
    // SaleOrderMappingView is listed because call() also loads sale mappings. The true argument
    // asks Room for a transaction, matching the beginTransaction inside call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderMappingView","PurchaseOrderMappingView","PurchaseOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      @Override
      public List<OrderClientEntity> call() throws Exception {
        // The transaction spans the main query and both relation fetches, so each re-run sees one
        // state of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at once if an alias in the SQL is renamed, instead of
            // reading a wrong column later.
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfUniqueOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderId");
            final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            // The entity's orderStatus is filled from finalOrderStatus, so observers see the
            // computed status, not the stored one.
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "finalOrderStatus");
            final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
            final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
            // Both maps are keyed by the order's unique id, each with an empty list. The sale-side
            // helper looks these purchase-order keys up in SaleOrderMappingView.uniqueFKSaleOrder.
            final ArrayMap<String, ArrayList<SaleOrderMappingView>> _collectionSaleOrderProductEntityList = new ArrayMap<String, ArrayList<SaleOrderMappingView>>();
            final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _collectionPurchaseOrderProductEntityList = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>();
            // First pass: register every non-null order id in both maps; a repeated id keeps the
            // list created the first time.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfUniqueOrderId);
                if (_collectionSaleOrderProductEntityList.get(_tmpKey) == null) {
                  _collectionSaleOrderProductEntityList.put(_tmpKey, new ArrayList<SaleOrderMappingView>());
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                if (_collectionPurchaseOrderProductEntityList.get(_tmpKey_1) == null) {
                  _collectionPurchaseOrderProductEntityList.put(_tmpKey_1, new ArrayList<PurchaseOrderMappingView>());
                }
              }
            }
            // Rewinds to before the first row so the second pass starts from the top.
            _cursor.moveToPosition(-1);
            // Both relation fetches run before any item is built, so each list is complete when
            // attached.
            __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_collectionSaleOrderProductEntityList);
            __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_collectionPurchaseOrderProductEntityList);
            // Presized to the row count; every row produces exactly one item.
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OrderClientEntity _item;
              final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection;
              final String _tmpKey_2;
              // A row with a NULL order id gets no list from the map, and the null is replaced by
              // an empty list further down.
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                _tmpSaleOrderProductEntityListCollection = _collectionSaleOrderProductEntityList.get(_tmpKey_2);
              } else {
                _tmpSaleOrderProductEntityListCollection = null;
              }
              final ArrayList<PurchaseOrderMappingView> _tmpPurchaseOrderProductEntityListCollection;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                _tmpPurchaseOrderProductEntityListCollection = _collectionPurchaseOrderProductEntityList.get(_tmpKey_3);
              } else {
                _tmpPurchaseOrderProductEntityListCollection = null;
              }
              _item = new OrderClientEntity();
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              _item.setOrderNumber(_tmpOrderNumber);
              final String _tmpUniqueOrderId;
              _tmpUniqueOrderId = _cursor.getString(_cursorIndexOfUniqueOrderId);
              _item.setUniqueOrderId(_tmpUniqueOrderId);
              final String _tmpUniqueFKClient;
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              _item.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _item.setProductAmount(_tmpProductAmount);
              final String _tmpTermAndCondition;
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              _item.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _item.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _item.setTaxType(_tmpTaxType);
              final int _tmpOrderStatus;
              _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
              _item.setOrderStatus(_tmpOrderStatus);
              final String _tmpHeader;
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              _item.setHeader(_tmpHeader);
              final String _tmpFooter;
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              _item.setFooter(_tmpFooter);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpRefNo;
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              _item.setRefNo(_tmpRefNo);
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              // createDate text is parsed with the year-month-day converter it was stored with.
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // deviceCreatedDate uses the timestamp converter, matching how the header adapters
              // store it.
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmpUserCustomFields;
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              _item.setUserCustomFields(_tmpUserCustomFields);
              final String _tmpPoNumber;
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              _item.setPoNumber(_tmpPoNumber);
              final Date _tmpPoDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfPoDate);
              // poDate is the empty literal from the SQL, parsed with the converter variant that
              // tolerates it.
              _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_2);
              _item.setPoDate(_tmpPoDate);
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
              _item.setClientEmail(_tmpClientEmail);
              // Observers always get a list, empty rather than null, for orders without sale
              // mappings.
              if (_tmpSaleOrderProductEntityListCollection == null) {
                final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection_1 = new ArrayList<SaleOrderMappingView>();
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection_1);
              } else {
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection);
              }
              // The same empty-list fallback applies to the purchase mappings.
              if (_tmpPurchaseOrderProductEntityListCollection == null) {
                final ArrayList<PurchaseOrderMappingView> _tmpPurchaseOrderProductEntityListCollection_1 = new ArrayList<PurchaseOrderMappingView>();
                _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection_1);
              } else {
                _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection);
              }
              _result.add(_item);
            }
            // Marked successful so endTransaction closes it normally; nothing was written.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query once the callable is garbage-collected, because the same _statement is
      // reused every time the LiveData re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  // Loads one order with its discount, client, lines, taxes, attachments and other charges, or
  // null when no header has that key. If several headers shared the key, relations would load for
  // all of them, but only the first row is returned.
  @Override
  public PurchaseOrderAllData getAllPurchaseOrderData(String uniquePurchaseOrderId) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniquePurchaseOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrderId);
    }
    // Binding happens before the transaction; the statement is released in the inner finally once
    // the cursor closes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole read, relation fetches included, runs in the transaction opened just above.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        // Discount and client maps start with null values that their helpers replace; the three
        // list maps get an empty list per order key.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // The order id is read once per relation; the client map alone is keyed by
          // uniqueFKClient instead.
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey != null) {
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          // Headers without a client key add nothing to the client map and later get a null
          // client.
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_2 != null) {
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_2);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_3 != null) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntityListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntityListCollection == null) {
              _tmpEstOrdTaxEntityListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntityListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_4 != null) {
            ArrayList<AttachmentEntity> _tmpAttachmentEntityListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpAttachmentEntityListCollection == null) {
              _tmpAttachmentEntityListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpAttachmentEntityListCollection);
            }
          }
        }
        // Rewinds so moveToFirst below starts a fresh read of the same rows.
        _cursor.moveToPosition(-1);
        // All five helpers run before the result is built, inside this method's transaction.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        final PurchaseOrderAllData _result;
        // No row means no header with that key, and the method returns null.
        if(_cursor.moveToFirst()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column of the row is NULL; any non-null column
          // builds it.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
            _tmpPurchaseOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseOrderEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpPurchaseOrderEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPurchaseOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpPurchaseOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpPurchaseOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          } else  {
            _tmpPurchaseOrderEntity = null;
          }
          // Stays null when the order has no discount row, since the helper leaves the key's value
          // at null.
          EstDiscEntity _tmpOrdDiscEntities = null;
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_5 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_5);
          }
          // Null when the header has no client key or no client row matched.
          ClientEntity _tmpOrdClientEntities = null;
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_6 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_6);
          }
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList = null;
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_7 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_7);
          }
          // An order without lines gets an empty list rather than null.
          if (_tmpPurchaseOrderProdEntityList == null) {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList = null;
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_8 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          // Taxes get the same empty-list fallback as lines.
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _tmpOrdTaxEntitiesList;
          if (_tmpOrdTaxEntitiesListCollection == null) {
            _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentList = null;
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_9 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          // Attachments get the same empty-list fallback.
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _tmpOrdAttachmentList;
          if (_tmpOrdAttachmentListCollection == null) {
            _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Assembles the result from the entity and the five relations found above.
          _result = new PurchaseOrderAllData();
          _result.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _result.ordDiscEntities = _tmpOrdDiscEntities;
          _result.ordClientEntities = _tmpOrdClientEntities;
          _result.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _result.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          _result.ordAttachmentList = _tmpOrdAttachmentListCollection;
          // The order's other charges (the rows an estimate keeps), fetched as the estimate DAO does; the edit's update reads them.
          final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
          // Seeds the map with an empty list under the order's unique id, the same key the get
          // below reads back.
          _collectionOtherChargeEntitiesList.put(_tmpKey_9, new ArrayList<EstOtherChargeEntity>());
          // A new EstimateDao_Impl over the same __db runs the fetch on this thread, so it reads
          // within this method's open transaction.
          new EstimateDao_Impl(__db).__fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
          // Whatever list sits under the order key after the fetch becomes
          // OtherChargeEntitiesList.
          _result.OtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_9);
        } else {
          _result = null;
        }
        // Marked successful so endTransaction closes it normally; nothing was written.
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


  // Returns the lines of the given orders in orgId that still have a positive pending quantity,
  // one OrderProdEntity per line, without a transaction since it is a single query.
  @Override
  public List<OrderProdEntity> getProductListUsingOrderIds(long orgId, List<String> purchaseOrderIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Line key and order key are exposed as uniqueKeySOProdEntity and uniqueFKOrder, the names the
    // setters below read. productName comes from ProductEntity, not the line, so a line whose
    // product row is missing gets a null name. PP supplies pending per line.
    _stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber ,POP.uniqueKeyPOProdEntity AS uniqueKeySOProdEntity, POP.appliedTax, POP.discountAmount, POP.discountFlag, POP.uniqueFKProduct, POP.uniqueFKPurchaseOrder AS uniqueFKOrder, PE.productName, POP.qty AS orderQty,PP.pending AS pendingQty, POP.rate, POP.unit, POP.description, POP.taxRate, POP.discount, POP.total, POE.createDate, POP.isRateAdded, POP.listItemCustomField FROM PurchaseOrderProdEntity POP LEFT JOIN ProductEntity PE ON POP.uniqueFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseOrderEntity POE ON POE.uniquePurchaseOrderId = POP.uniqueFKPurchaseOrder LEFT JOIN PurchaseOrderMappingView AS PP ON PP.uniqueKeyPOProdEntity = POP.uniqueKeyPOProdEntity WHERE POP.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND POP.uniqueFKPurchaseOrder IN(");
    final int _inputSize = purchaseOrderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // pendingQty > 0 drops fully received lines and also lines whose join found no view row, since
    // NULL > 0 is not true.
    _stringBuilder.append(") AND pendingQty > 0");
    final String _sql = _stringBuilder.toString();
    // orgId plus one placeholder per order id. Example: 3 ids make 4 arguments, orgId at 1 and the
    // ids at 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Ids bind from position 2 in list order; a null id is bound as NULL and matches no line.
    for (String _item : purchaseOrderIds) {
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
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySOProdEntity");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateAdded");
      final int _cursorIndexOfListItemCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "listItemCustomField");
      // Presized to the row count; each row becomes one item.
      final List<OrderProdEntity> _result = new ArrayList<OrderProdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderProdEntity _item_1;
        _item_1 = new OrderProdEntity();
        _item_1.setOrderNumber(_cursor.getString(_cursorIndexOfOrderNumber));
        _item_1.setUniqueKeySOProdEntity(_cursor.getString(_cursorIndexOfUniqueKeySOProdEntity));
        _item_1.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item_1.setUniqueFKProduct(_cursor.getString(_cursorIndexOfUniqueFKProduct));
        _item_1.setUniqueFKOrder(_cursor.getString(_cursorIndexOfUniqueFKOrder));
        _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item_1.setOrderQty(_cursor.getDouble(_cursorIndexOfOrderQty));
        _item_1.setPendingQty(_cursor.getDouble(_cursorIndexOfPendingQty));
        _item_1.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
        _item_1.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        // createDate comes from the header join; a line whose header is missing gets whatever the
        // converter makes of NULL.
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        final boolean _tmpIsRateAdded;
        // Stored 1 or 0 read back as a boolean, any nonzero value meaning true.
        _tmpIsRateAdded = _cursor.getInt(_cursorIndexOfIsRateAdded) != 0;
        _item_1.setRateAdded(_tmpIsRateAdded);
        _item_1.setListItemCustomField(_cursor.getString(_cursorIndexOfListItemCustomField));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room data access for purchase orders. It loads orders together with their discount, client,
   * product lines, taxes and attachments, and it runs the grouped order-quantity reports.
   */
  // Returns one PurchaseOrderAllData for each matching PurchaseOrderEntity row, in cursor order
  // rather than the order of ids. An id listed twice still matches its row only once, and an
  // unknown id adds nothing. The relations are read inside the same transaction as the orders, so
  // orders and children come from one consistent state.
  @Override
  public List<PurchaseOrderAllData> getAllPurchaseOrderDataByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // One placeholder per id; ids that match no header add nothing to the result.
    _stringBuilder.append(" FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed placeholders: 3 ids make 3 arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The read runs inside the transaction opened above, together with the relation fetches.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: order ids go into the discount, line, tax and attachment maps, client keys
        // into the client map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_2);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpOrdAttachmentListCollection);
            }
          }
        }
        // Rewinds to before the first row for the build pass.
        _cursor.moveToPosition(-1);
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        // Presized to the row count; every header row yields one PurchaseOrderAllData.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _item_1;
          final boolean _cursorIsNull;
          _cursorIsNull = _cursor.isNull(_cursorIndexOfPurchaseOrderId);
          final boolean _cursorIsNull_1;
          _cursorIsNull_1 = _cursor.isNull(_cursorIndexOfPurchaseOrderNumber);
          final boolean _cursorIsNull_2;
          _cursorIsNull_2 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId);
          final boolean _cursorIsNull_3;
          _cursorIsNull_3 = _cursor.isNull(_cursorIndexOfUniqueFKClient);
          final boolean _cursorIsNull_4;
          _cursorIsNull_4 = _cursor.isNull(_cursorIndexOfProductAmount);
          final boolean _cursorIsNull_5;
          _cursorIsNull_5 = _cursor.isNull(_cursorIndexOfAmount);
          final boolean _cursorIsNull_6;
          _cursorIsNull_6 = _cursor.isNull(_cursorIndexOfTermAndCondition);
          final boolean _cursorIsNull_7;
          _cursorIsNull_7 = _cursor.isNull(_cursorIndexOfTaxOnFlag);
          final boolean _cursorIsNull_8;
          _cursorIsNull_8 = _cursor.isNull(_cursorIndexOfDiscountOnFlag);
          final boolean _cursorIsNull_9;
          _cursorIsNull_9 = _cursor.isNull(_cursorIndexOfTaxType);
          final boolean _cursorIsNull_10;
          _cursorIsNull_10 = _cursor.isNull(_cursorIndexOfCreateDate);
          final boolean _cursorIsNull_11;
          _cursorIsNull_11 = _cursor.isNull(_cursorIndexOfOrderStatus);
          final boolean _cursorIsNull_12;
          _cursorIsNull_12 = _cursor.isNull(_cursorIndexOfEnable);
          final boolean _cursorIsNull_13;
          _cursorIsNull_13 = _cursor.isNull(_cursorIndexOfOrgId);
          final boolean _cursorIsNull_14;
          _cursorIsNull_14 = _cursor.isNull(_cursorIndexOfPushFlag);
          final boolean _cursorIsNull_15;
          _cursorIsNull_15 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate);
          final boolean _cursorIsNull_16;
          _cursorIsNull_16 = _cursor.isNull(_cursorIndexOfServerModifiedDate);
          final boolean _cursorIsNull_17;
          _cursorIsNull_17 = _cursor.isNull(_cursorIndexOfHeader);
          final boolean _cursorIsNull_18;
          _cursorIsNull_18 = _cursor.isNull(_cursorIndexOfFooter);
          final boolean _cursorIsNull_19;
          _cursorIsNull_19 = _cursor.isNull(_cursorIndexOfNotes);
          final boolean _cursorIsNull_20;
          _cursorIsNull_20 = _cursor.isNull(_cursorIndexOfRefNo);
          final boolean _cursorIsNull_21;
          _cursorIsNull_21 = _cursor.isNull(_cursorIndexOfUserCustomFields);
          // The entity is null only when all 22 columns are NULL; any value builds it.
          if (_cursorIsNull && _cursorIsNull_1 && _cursorIsNull_2 && _cursorIsNull_3 && _cursorIsNull_4 && _cursorIsNull_5 && _cursorIsNull_6 && _cursorIsNull_7 && _cursorIsNull_8 && _cursorIsNull_9 && _cursorIsNull_10 && _cursorIsNull_11 && _cursorIsNull_12 && _cursorIsNull_13 && _cursorIsNull_14 && _cursorIsNull_15 && _cursorIsNull_16 && _cursorIsNull_17 && _cursorIsNull_18 && _cursorIsNull_19 && _cursorIsNull_20 && _cursorIsNull_21) {
            _item_1 = null;
          } else {
            _item_1 = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _item_1.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            _item_1.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _item_1.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _item_1.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _item_1.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _item_1.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _item_1.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item_1.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item_1.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _item_1.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            _item_1.setHeader(_tmpHeader);
            final String _tmpFooter;
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            _item_1.setFooter(_tmpFooter);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item_1.setNotes(_tmpNotes);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _item_1.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item_1.setUserCustomFields(_tmpUserCustomFields);
          }
          // A header without a discount row keeps the null its key was seeded with.
          final EstDiscEntity _tmpOrdDiscEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdDiscEntitiesInitializedObj = _collectionOrdDiscEntities.get(_tmpKey_5);
          }  else {
            _tmpOrdDiscEntitiesInitializedObj = null;
          }
          final ClientEntity _tmpOrdClientEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpOrdClientEntitiesInitializedObj = _collectionOrdClientEntities.get(_tmpKey_6);
          }  else {
            _tmpOrdClientEntitiesInitializedObj = null;
          }
          // Missing or keyless lines, taxes and attachments below all fall back to empty lists.
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpPurchaseOrderProdEntityListInitializedObj = _collectionPurchaseOrderProdEntityList.get(_tmpKey_7);
          }
          if (_tmpPurchaseOrderProdEntityListInitializedObj == null) {
            _tmpPurchaseOrderProdEntityListInitializedObj = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdTaxEntitiesListInitializedObj = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          if (_tmpOrdTaxEntitiesListInitializedObj == null) {
            _tmpOrdTaxEntitiesListInitializedObj = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdAttachmentListInitializedObj = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          if (_tmpOrdAttachmentListInitializedObj == null) {
            _tmpOrdAttachmentListInitializedObj = new ArrayList<AttachmentEntity>();
          }
          final PurchaseOrderAllData _item_2 = new PurchaseOrderAllData();
          _item_2.purchaseOrderEntity = _item_1;
          _item_2.ordDiscEntities = _tmpOrdDiscEntitiesInitializedObj;
          _item_2.ordClientEntities = _tmpOrdClientEntitiesInitializedObj;
          _item_2.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListInitializedObj;
          _item_2.ordTaxEntitiesList = _tmpOrdTaxEntitiesListInitializedObj;
          _item_2.ordAttachmentList = _tmpOrdAttachmentListInitializedObj;
          _result.add(_item_2);
        }
        // Marked successful so endTransaction closes it normally; nothing was written.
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


  // Builds the top level of the order-quantity report from PurchaseOrderMappingView: one row per
  // client when reportType is 4 and one per product otherwise, with summed ordered, fulfilled and
  // pending quantities.
  @Override
  public List<OrderReportData> getPurchaseOrderReportParentData(final int reportType,
      final String fromDate, final String toDate) {
    // reportType 4 gives name and keyValue from the client, anything else from the product.
    // orderNo, orderDate, itemUnit and status are not aggregated, so SQLite takes them from one
    // row of each group. The date test follows the list query's null-or-empty-means-all rule, with
    // both ends inclusive.
    final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE POM.productName END AS name,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil)AS fulfillQty, SUM(POM.pending) AS pendingQty,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue, POM.uniqueFKProduct AS uniqueKeyProduct FROM PurchaseOrderMappingView POM \n" +
            "LEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \n" +
            "LEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
            "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
            "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POM.uniqueFKProduct END ASC";
    // Twelve placeholders in SQL order: 1 and 2 reportType for name and keyValue, 3 to 6 the null
    // or empty test (from, from, to, to), 7 and 8 the IS NOT NULL test, 9 and 10 the range bounds,
    // 11 the GROUP BY switch and 12 the ORDER BY switch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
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
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    // Plain single query, so no transaction is opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfFulfillQty = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "itemUnit");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderReportData _item;
        _item = new OrderReportData();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.setOrderNo(_tmpOrderNo);
        final Date _tmpOrderDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDate);
        // orderDate is the header's createDate, parsed as year-month-day text.
        _tmpOrderDate = DateConverterYMD.toDate(_tmp);
        _item.setOrderDate(_tmpOrderDate);
        final double _tmpOrderQty;
        _tmpOrderQty = _cursor.getDouble(_cursorIndexOfOrderQty);
        _item.setOrderQty(_tmpOrderQty);
        final double _tmpFulfillQty;
        _tmpFulfillQty = _cursor.getDouble(_cursorIndexOfFulfillQty);
        _item.setFulfillQty(_tmpFulfillQty);
        final double _tmpPendingQty;
        _tmpPendingQty = _cursor.getDouble(_cursorIndexOfPendingQty);
        _item.setPendingQty(_tmpPendingQty);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpKeyValue;
        _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
        _item.setKeyValue(_tmpKeyValue);
        // uniqueKeyProduct is located per row with the cursor's own getColumnIndexOrThrow, so a
        // missing column throws inside the loop. Under reportType 4 it comes from one line of the
        // client's group.
        _item.setUniqueKeyProduct(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueKeyProduct")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Second report level, grouped by two keys chosen from reportType and orderByProduct. With 4,
  // rows split by client, then by line (false) or by product (true). With 5 they split by line or
  // product first, then by client. Any other reportType makes both keys NULL, so all rows fall
  // into one group.
  @Override
  public List<OrderReportData> getPurchaseOrderReportChildData(final int reportType,
          final boolean orderByProduct, final String fromDate, final String toDate) {
      // name swaps relative to the parent query: 4 gives the product name and anything else the
      // client's orgName, while keyValue keeps the parent's choice, so a child row can be matched
      // to its parent row. Rows are ordered by orgName for 4 and by order number otherwise.
      final String _sql = "SELECT CASE WHEN ? = 4 THEN POM.productName  ELSE CE.orgName END AS name,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil) AS fulfillQty, SUM(POM.pending) AS pendingQty ,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue, POM.uniqueFKProduct AS uniqueKeyProduct FROM PurchaseOrderMappingView POM \n" +
              "LEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \n" +
              "LEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
              "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
              "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient WHEN ?=5 AND ? = 0 THEN POM.uniqueKeyPOProdEntity WHEN ?=5 AND ? = 1 THEN POM.uniqueFKProduct END ,CASE WHEN ?=4 AND ? = 0 THEN POM.uniqueKeyPOProdEntity WHEN ?=4 AND ? = 1 THEN POM.uniqueFKProduct WHEN ?=5 THEN POE.uniqueFKClient END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POE.purchaseOrderNumber END ASC";
    // Twenty-one placeholders in SQL order: 1 and 2 reportType, 3 to 10 the dates as in the parent
    // report, 11 reportType, then reportType and flag pairs at 12 and 13, 14 and 15, 16 and 17, 18
    // and 19, 20 reportType for the client branch of the second key and 21 for ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 21);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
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
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;
    // orderByProduct binds as 1 or 0 to meet the '= 0' and '= 1' tests; each odd flag position
    // from 13 to 19 pairs with the reportType just before it.
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 16;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 17;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 18;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 19;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 20;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 21;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfFulfillQty = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "itemUnit");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      // Presized to the row count; each group becomes one OrderReportData.
      final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderReportData _item;
        _item = new OrderReportData();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.setOrderNo(_tmpOrderNo);
        final Date _tmpOrderDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDate);
        _tmpOrderDate = DateConverterYMD.toDate(_tmp);
        _item.setOrderDate(_tmpOrderDate);
        final double _tmpOrderQty;
        _tmpOrderQty = _cursor.getDouble(_cursorIndexOfOrderQty);
        _item.setOrderQty(_tmpOrderQty);
        final double _tmpFulfillQty;
        _tmpFulfillQty = _cursor.getDouble(_cursorIndexOfFulfillQty);
        _item.setFulfillQty(_tmpFulfillQty);
        final double _tmpPendingQty;
        _tmpPendingQty = _cursor.getDouble(_cursorIndexOfPendingQty);
        _item.setPendingQty(_tmpPendingQty);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpKeyValue;
        _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
        _item.setKeyValue(_tmpKeyValue);
        // Read per row with the cursor's own lookup, as in the parent report.
        _item.setUniqueKeyProduct(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueKeyProduct")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Sums amount over every header whose createDate lies in the range, both ends inclusive; a null
  // or empty bound on either side takes every header. Status, enable and orgId are not filtered.
  @Override
  public double getTotalPurchaseOrderAmount(String startDate, String endDate) {
    final String _sql = "SELECT SUM(amount) FROM PurchaseOrderEntity WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n"
            + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END";
    // Eight placeholders: 1 and 2 startDate and 3 and 4 endDate for the null or empty test, 5 and
    // 6 for the IS NOT NULL test, 7 and 8 for the range.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY returns one row, so the else branch is not reached in
      // practice; when no header matches, SUM puts NULL in that row.
      if(_cursor.moveToFirst()) {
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


  // Live count of completed orders: those stored at 4, plus those not at 4 or 5 whose mapping
  // lines all score 0. Orders without mapping rows have a NULL status and count only when stored
  // at 4.
  @Override
  public LiveData<Long> getCompletedPurchaseOrderCountLive() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE (POE.orderStatus NOT IN (4,5) AND status = 0) OR POE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on changes to the header table or the mapping view, with no transaction since it is
    // a single query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseOrderEntity","PurchaseOrderMappingView"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // COUNT(*) without GROUP BY always yields one non-null row, so the value is a number
            // whenever the query succeeds.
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

      // Releases the query when the callable is collected, since every re-run reuses _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  // Same completed-order count as the live version, read once on the calling thread.
  @Override
  public long getCompletedPurchaseOrderCount() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE (POE.orderStatus NOT IN (4,5) AND status = 0) OR POE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Counts orders not stored at 4 or 5 whose highest line score is 1: quantity pending and no line
  // partly fulfilled. Example: lines scoring 1 and 0 count; lines scoring 1 and 2 do not, since
  // MAX gives 2.
  @Override
  public long getPendingPurchaseOrderCount() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE POE.orderStatus NOT IN (4,5) AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Counts lines that reference the product across all orders and organisations; a null key
  // matches no line and gives 0.
  @Override
  public long getProductAvailableCountByProductKey(String productKey) {
    final String _sql = "Select COUNT(*) FROM PurchaseOrderProdEntity WHERE uniqueFKProduct =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Counts headers pointing at the client across all organisations; a null key gives 0.
  @Override
  public long getPurchaseOrderTransactionCountByClient(String clientKey) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE uniqueFKClient = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns up to perPageSize headers of orgId whose pushFlag is 0, 1 or 2, each with its
  // relations. Without ORDER BY, which rows fill a page is up to SQLite; rows leave the set only
  // when their flag changes, as updatePurchaseOrderSyncStatus does by setting 3. A negative limit
  // means no limit in SQLite.
  @Override
  public List<PurchaseOrderAllData> getAllNewPurchaseOrderDataByPushFlag(long orgId, int perPageSize) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPageSize);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the page query and all five relation fetches.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        // Discount and client maps hold null values until their helpers fill them; the three list
        // maps get an empty list per order key.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _collectionOrdDiscEntities.put(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _collectionOrdClientEntities.put(_cursor.getString(_cursorIndexOfUniqueFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_1);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_1, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_2);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_2, _tmpOrdAttachmentListCollection);
            }
          }
        }
        // Rewinds to before the first row for the build pass.
        _cursor.moveToPosition(-1);
        // All five helpers run before the build pass, inside this method's transaction.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column of the row is NULL.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
            _tmpPurchaseOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpPurchaseOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpPurchaseOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }  else  {
            _tmpPurchaseOrderEntity = null;
          }
          // A header without a discount row keeps the null its key was seeded with; one without a
          // client key gets a null client.
          final EstDiscEntity _tmpOrdDiscEntities;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_cursor.getString(_cursorIndexOfUniqueFKClient));
          }  else  {
            _tmpOrdClientEntities = null;
          }
          // Lines, taxes and attachments fall back to empty lists, so sync code can iterate them
          // without null checks.
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpPurchaseOrderProdEntityListCollection_1 = _collectionPurchaseOrderProdEntityList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpPurchaseOrderProdEntityListCollection_1 = null;
          }
          if (_tmpPurchaseOrderProdEntityListCollection_1 == null) {
            _tmpPurchaseOrderProdEntityListCollection_1 = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdTaxEntitiesListCollection_1 = _collectionOrdTaxEntitiesList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdTaxEntitiesListCollection_1 = null;
          }
          if (_tmpOrdTaxEntitiesListCollection_1 == null) {
            _tmpOrdTaxEntitiesListCollection_1 = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdAttachmentListCollection_1 = _collectionOrdAttachmentList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdAttachmentListCollection_1 = null;
          }
          if (_tmpOrdAttachmentListCollection_1 == null) {
            _tmpOrdAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection_1;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection_1;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection_1;
          _result.add(_item);
        }
        // Marked successful so endTransaction closes it normally; nothing was written.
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


  // Reads a header by its unique key without relations, in one query and no transaction. Returns
  // null when nothing matches; if several rows share the key only the first is returned.
  @Override
  public PurchaseOrderEntity gePurchaseOrderByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ?";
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
      final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final PurchaseOrderEntity _result;
      // Only the first row is read; the cursor is closed in the finally either way.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseOrderEntity();
        final long _tmpPurchaseOrderId;
        _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
        _result.setPurchaseOrderId(_tmpPurchaseOrderId);
        final String _tmpPurchaseOrderNumber;
        _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueFKClient;
        _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _result.setOrderStatus(_tmpOrderStatus);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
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
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        _result.setHeader(_tmpHeader);
        final String _tmpFooter;
        _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        _result.setFooter(_tmpFooter);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.setRefNo(_tmpRefNo);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns the largest stored serverModifiedDate text for orgId, compared as text. SQLite sorts
  // NULL lowest, so NULL comes back only when every row of orgId lacks a date; no rows at all also
  // gives null.
  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM PurchaseOrderEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // The raw stored text is returned without parsing, so it keeps the sync converter's
        // format; a NULL cell reads as null.
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Mapping counterpart of the header sync page: up to limit rows of orgId with pushFlag 0, 1 or
  // 2, with no ORDER BY.
  @Override
  public List<PurchaseOrderPurchaseMapping> getAllNewPurchaseOrderMappingDataByPushFlag(long orgId,
      int limit) {
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Presized to the row count; each row becomes one mapping entity.
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item;
        _item = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _item.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _item.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate text is parsed with the sync converter it was stored with.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Reads one mapping row by uniquePOMappingId, or null when none matches.
  @Override
  public PurchaseOrderPurchaseMapping gePurchaseOrderMappingByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId =?";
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
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final PurchaseOrderPurchaseMapping _result;
      if(_cursor.moveToFirst()) {
        _result = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _result.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _result.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _result.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _result.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _result.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Latest mapping serverModifiedDate text for orgId, with the same NULL ordering as the header
  // version.
  @Override
  public String getOrderMappingLastModifiedDateFromDb(long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM PurchaseOrderPurchaseMapping WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Deletes headers by a list of unique keys. The statement is compiled for this call because its
  // placeholder count follows the list size, so it cannot be a shared statement. Lines, taxes and
  // mappings stay unless their own delete methods run.
  @Override
  public void deletePurchaseOrderById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind in list order from position 1; a null key is bound as NULL and removes nothing.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; compiling and binding happen before it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes the mapping rows of several orders, matched on uniquePurchaseOrderId; the single-key
  // overload does the same for one order.
  @Override
  public void deletePurchaseOrderMappingById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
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


  // Deletes every line of the listed orders, matched on uniqueFKPurchaseOrder.
  @Override
  public void deletePOProductByPurchaseOrderId(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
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


  // Deletes mapping rows by their own uniquePOMappingId, unlike deletePurchaseOrderMappingById,
  // which matches the order key.
  @Override
  public void deletePurchaseeOrderMappingByUniqueKey(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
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


  // Sets orderStatus on the listed headers and flags them 2 for the next sync page, returning the
  // number of rows changed. status binds at 1 and keys from 2, so 3 keys make 4 arguments.
  @Override
  public int updateOrderStatusOfSelectedIds(List<String> selectedIdsPerPage, int status) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderEntity SET orderStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pushFlag = 2 WHERE uniquePurchaseOrderId IN(");
    final int _inputSize = selectedIdsPerPage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    for (String _item : selectedIdsPerPage) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows changed; unknown keys simply do not add to
      // it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }


  /*
   * Implements PurchaseOrderDao against __db. The private helpers below batch-load related rows for
   * many parent keys at once, using one IN query per batch of keys.
   */
  // Appends to each list in _map the SaleOrderMappingView rows whose uniqueFKSaleOrder equals that
  // list's key. Every value must be a non-null list, and rows already in a list are kept. An empty
  // map issues no query.
  private void __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches, since each key takes one bind parameter. The
    // inner maps carry the same list objects as _map, so rows appended per batch land in the
    // caller's lists without a copy-back. Example: 2500 keys run batches of 999, 999 and 502.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<SaleOrderMappingView>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderMappingView>>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), _map.valueAt(_mapIndex_1));
        _mapIndex_1++;
        _tmpIndex++;
        // A full batch is fetched at once and a fresh inner map started for the next keys.
        if (_tmpIndex == 999) {
          __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderMappingView>>(999);
        }
      }
      // The last partial batch is fetched here; when the count is an exact multiple of 999 nothing
      // is left over.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the thirteen view columns SaleOrderMappingView is filled from; the keys bind in
    // key-set order.
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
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
      // getColumnIndex returns -1 for a missing column. Without the key column no row can be
      // matched, so the method returns and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeySOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKSaleOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfFulfil = CursorUtil.getColumnIndex(_cursor, "fulfil");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndex(_cursor, "pending");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndex(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndex(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndex(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndex(_cursor, "uniqueSaleLineItemId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Rows with a NULL key cannot belong to any list and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // get returns null for a key outside the map, and such rows are dropped.
        final ArrayList<SaleOrderMappingView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SaleOrderMappingView _item_1;
          _item_1 = new SaleOrderMappingView();
          // Each field is copied only when its column exists; a missing column leaves the field at
          // its default.
          if (_cursorIndexOfUniqueKeySOProdEntity != -1) {
            _item_1.uniqueKeySOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeySOProdEntity);
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
          }
          if (_cursorIndexOfUniqueFKSaleOrder != -1) {
            _item_1.uniqueFKSaleOrder = _cursor.getString(_cursorIndexOfUniqueFKSaleOrder);
          }
          if (_cursorIndexOfProductName != -1) {
            _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
          }
          if (_cursorIndexOfFulfil != -1) {
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
          }
          if (_cursorIndexOfPending != -1) {
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
          }
          if (_cursorIndexOfUnit != -1) {
            _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
          }
          if (_cursorIndexOfComment != -1) {
            _item_1.comment = _cursor.getString(_cursorIndexOfComment);
          }
          if (_cursorIndexOfStatusCode != -1) {
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          if (_cursorIndexOfUniqueSOMappingId != -1) {
            _item_1.uniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
          }
          if (_cursorIndexOfUniqueKeySales != -1) {
            _item_1.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_cursorIndexOfUniqueSaleLineItemId != -1) {
            _item_1.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Loads PurchaseOrderMappingView rows for the order keys in _map and appends each to the list
  // under its uniqueFKPurchaseOrder. Values must be non-null lists and are not cleared; an empty
  // map returns before any query.
  private void __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(
      final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches of at most 999 keys, with inner maps sharing _map's lists so appended rows reach the
    // caller directly.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), _map.valueAt(_mapIndex_1));
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the view's quantity columns qty, fulfil and pending per line; the list query's status
    // logic works from the same view.
    _stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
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
      // With no key column the method returns, and the finally closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUniqueKeyPOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfFulfil = CursorUtil.getColumnIndex(_cursor, "fulfil");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndex(_cursor, "pending");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndex(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndex(_cursor, "statusCode");
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndex(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseLineItemId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // NULL keys are skipped and keys outside the map are dropped, as in the sale-side helper.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PurchaseOrderMappingView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PurchaseOrderMappingView _item_1;
          _item_1 = new PurchaseOrderMappingView();
          // Fields whose column is absent keep their defaults; only present columns are copied.
          if (_cursorIndexOfUniqueKeyPOProdEntity != -1) {
            _item_1.uniqueKeyPOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity);
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
          }
          if (_cursorIndexOfUniqueFKPurchaseOrder != -1) {
            _item_1.uniqueFKPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder);
          }
          if (_cursorIndexOfProductName != -1) {
            _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
          }
          if (_cursorIndexOfFulfil != -1) {
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
          }
          if (_cursorIndexOfPending != -1) {
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
          }
          if (_cursorIndexOfUnit != -1) {
            _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
          }
          if (_cursorIndexOfComment != -1) {
            _item_1.comment = _cursor.getString(_cursorIndexOfComment);
          }
          if (_cursorIndexOfStatusCode != -1) {
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          }
          if (_cursorIndexOfUniquePOMappingId != -1) {
            _item_1.uniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
          }
          if (_cursorIndexOfUniqueKeyPurchase != -1) {
            _item_1.uniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          }
          if (_cursorIndexOfUniquePurchaseLineItemId != -1) {
            _item_1.uniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each key of _map with the EstDiscEntity whose uniqueFKEstimate equals it. Keys arrive
  // with null values, and a key without a discount row keeps null. When several rows share a key,
  // each put overwrites the previous one, so the last row read wins.
  private void __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(
      final ArrayMap<String, EstDiscEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, EstDiscEntity> _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        // The inner maps start with null values instead of sharing _map's values, because results
        // are stored as new map values rather than appended to lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), null);
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
          // putAll copies each batch's results back into _map; otherwise the caller would see only
          // nulls.
          _map.putAll((Map) _tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
        // The remainder batch is copied back the same way.
        _map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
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
      // With no key column the method returns, leaving every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstDiscId = CursorUtil.getColumnIndex(_cursor, "estDiscId");
      final int _cursorIndexOfUniqueKeyDiscId = CursorUtil.getColumnIndex(_cursor, "uniqueKeyDiscId");
      final int _cursorIndexOfDiscPercentage = CursorUtil.getColumnIndex(_cursor, "discPercentage");
      final int _cursorIndexOfDiscAmount = CursorUtil.getColumnIndex(_cursor, "discAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndex(_cursor, "calculatedDiscount");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfDiscFlag = CursorUtil.getColumnIndex(_cursor, "discFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used rather than get because every value is still null here, so get could
        // not tell a requested key from an unknown one.
        if (_map.containsKey(_tmpKey)) {
          final EstDiscEntity _item_1;
          _item_1 = new EstDiscEntity();
          if (_cursorIndexOfEstDiscId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfEstDiscId);
            _item_1.setEstDiscId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyDiscId != -1) {
            _item_1.setUniqueKeyDiscId(_cursor.getString(_cursorIndexOfUniqueKeyDiscId));
          }
          if (_cursorIndexOfDiscPercentage != -1) {
            _item_1.setDiscPercentage(_cursor.getDouble(_cursorIndexOfDiscPercentage));
          }
          if (_cursorIndexOfDiscAmount != -1) {
            _item_1.setDiscAmount(_cursor.getDouble(_cursorIndexOfDiscAmount));
          }
          if (_cursorIndexOfCalculatedDiscount != -1) {
            _item_1.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            _item_1.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
          }
          if (_cursorIndexOfDiscFlag != -1) {
            _item_1.setDiscFlag(_cursor.getInt(_cursorIndexOfDiscFlag));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          // Each put replaces the null seed, or an earlier row for the same order.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each client key of _map with its ClientEntity, matched on uniqueKeyClient. Keys without
  // a client keep null, and when rows repeat a key the last one read is kept.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {
        // Batches above 999 keys seed null values and copy results back with putAll, as the
        // discount helper does.
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), null);
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          _map.putAll((Map) _tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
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
      // With no key column the method returns, leaving every client null.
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
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey again, since the seeded values are all null.
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
          if (_cursorIndexOfClientId != -1) {
            _item_1.setClientId(_cursor.getLong(_cursorIndexOfClientId));
          }
          if (_cursorIndexOfOrgName != -1) {
            _item_1.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
          }
          if (_cursorIndexOfAddress != -1) {
            _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
          }
          if (_cursorIndexOfNumber != -1) {
            _item_1.setNumber(_cursor.getString(_cursorIndexOfNumber));
          }
          if (_cursorIndexOfEmail != -1) {
            _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
          }
          if (_cursorIndexOfContactPersonName != -1) {
            _item_1.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
          }
          if (_cursorIndexOfBusinessId != -1) {
            _item_1.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
          }
          if (_cursorIndexOfBusinessDetail != -1) {
            _item_1.setBusinessDetail(_cursor.getString(_cursorIndexOfBusinessDetail));
          }
          if (_cursorIndexOfShippingAddress != -1) {
            _item_1.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          }
          if (_cursorIndexOfUniqueKeyClient != -1) {
            _item_1.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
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
          if (_cursorIndexOfModifiedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            // modifiedDate and openingBalanceDate are parsed as year-month-day text and
            // deviceCreatedDate as a timestamp, matching how each is stored.
            _item_1.setModifiedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          }
          if (_cursorIndexOfClientType != -1) {
            _item_1.setClientType(_cursor.getInt(_cursorIndexOfClientType));
          }
          if (_cursorIndexOfOpeningBalanceDate != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _item_1.setOpeningBalanceDate(DateConverterYMD.toDate(_tmp_2));
          }
          if (_cursorIndexOfOpeningBalanceAmount != -1) {
            _item_1.setOpeningBalanceAmount(_cursor.getDouble(_cursorIndexOfOpeningBalanceAmount));
          }
          if (_cursorIndexOfNarration != -1) {
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
          }
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Private helpers that load child rows for purchase orders, estimate taxes and attachments,
  // and attach them to their parent keys in the given maps, splitting large key sets into batches.
  // Fills each list in _map with the PurchaseOrderProdEntity rows whose uniqueFKPurchaseOrder
  // equals that list's key. Matching rows are appended and lists are never cleared, so filling the
  // same map twice duplicates the children. An empty map runs no query.
  private void __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(
      final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares _map's list objects, so lines appended per batch reach the caller's
        // lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag` FROM `PurchaseOrderProdEntity` WHERE `uniqueFKPurchaseOrder` IN (");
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
      // With no key column the method returns and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseOrderProdId = CursorUtil.getColumnIndex(_cursor, "purchaseOrderProdId");
      final int _cursorIndexOfUniqueKeyPOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      // The discount column is read back into setDiscountPercentage, mirroring how the adapters
      // bind it.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndex(_cursor, "isRateAdded");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        // NULL foreign keys are skipped; rows whose key has no list in _map are dropped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PurchaseOrderProdEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PurchaseOrderProdEntity _item_1;
          _item_1 = new PurchaseOrderProdEntity();
          if (_cursorIndexOfPurchaseOrderProdId != -1) {
            _item_1.setPurchaseOrderProdId(_cursor.getLong(_cursorIndexOfPurchaseOrderProdId));
          }
          if (_cursorIndexOfUniqueKeyPOProdEntity != -1) {
            _item_1.setUniqueKeyPOProdEntity(_cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity));
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.setUniqueFKProduct(_cursor.getString(_cursorIndexOfUniqueFKProduct));
          }
          if (_cursorIndexOfUniqueFKPurchaseOrder != -1) {
            _item_1.setUniqueFKPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder));
          }
          if (_cursorIndexOfProductName != -1) {
            _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.setQty(_cursor.getDouble(_cursorIndexOfQty));
          }
          if (_cursorIndexOfRate != -1) {
            _item_1.setRate(_cursor.getDouble(_cursorIndexOfRate));
          }
          if (_cursorIndexOfUnit != -1) {
            _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
          }
          if (_cursorIndexOfDescription != -1) {
            _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
          }
          if (_cursorIndexOfTaxRate != -1) {
            _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
          }
          if (_cursorIndexOfDiscountPercentage != -1) {
            _item_1.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          }
          if (_cursorIndexOfDiscountAmount != -1) {
            _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
          }
          if (_cursorIndexOfDiscountFlag != -1) {
            _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
          }
          if (_cursorIndexOfAppliedTax != -1) {
            _item_1.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
          }
          if (_cursorIndexOfTotal != -1) {
            _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfIsRateAdded != -1) {
            // Stored 1 or 0 turned back into a boolean.
            _item_1.setRateAdded(_cursor.getInt(_cursorIndexOfIsRateAdded) != 0);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends to each order's list the EstOrdTaxEntity rows whose uniqueFKEstimate equals the key.
  // Lists must be non-null and are not cleared; a key with no taxes leaves its list as it was, and
  // an empty map runs no query.
  private void __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(
      final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<EstOrdTaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Shares _map's lists with the batch maps, so no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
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
      // With no key column the method returns and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstOrdTaxId = CursorUtil.getColumnIndex(_cursor, "estOrdTaxId");
      final int _cursorIndexOfUniqueKeyEstOrdTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyEstOrdTax");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfCalculatedTaxAmt = CursorUtil.getColumnIndex(_cursor, "calculatedTaxAmt");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfUniqueFKTaxAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueFKTaxAccountEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Keys outside the map yield null here, so their rows are dropped.
        final ArrayList<EstOrdTaxEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EstOrdTaxEntity _item_1;
          _item_1 = new EstOrdTaxEntity();
          if (_cursorIndexOfEstOrdTaxId != -1) {
            _item_1.setEstOrdTaxId(_cursor.getLong(_cursorIndexOfEstOrdTaxId));
          }
          if (_cursorIndexOfUniqueKeyEstOrdTax != -1) {
            _item_1.setUniqueKeyEstOrdTax(_cursor.getString(_cursorIndexOfUniqueKeyEstOrdTax));
          }
          if (_cursorIndexOfPercentage != -1) {
            _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
          }
          if (_cursorIndexOfCalculatedTaxAmt != -1) {
            _item_1.setCalculatedTaxAmt(_cursor.getDouble(_cursorIndexOfCalculatedTaxAmt));
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            _item_1.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
          }
          if (_cursorIndexOfUniqueFKTaxAccountEntry != -1) {
            _item_1.setUniqueFKTaxAccountEntry(_cursor.getString(_cursorIndexOfUniqueFKTaxAccountEntry));
          }
          if (_cursorIndexOfAccountType != -1) {
            _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfTaxInclExcl != -1) {
            _item_1.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            // serverCreatedDate is parsed with the sync converter it was stored with.
            _item_1.setServerCreatedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends to each list the AttachmentEntity rows whose uniqueFKeyHolder equals the key. Lists
  // must be non-null and are not cleared; batching above the bind-parameter cap shares the lists,
  // and an empty map runs no query.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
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
      // With no key column the method returns and the lists stay as they were.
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
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        // NULL holder keys are skipped and unknown keys dropped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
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
          if (_cursorIndexOfEnabled != -1) {
            // isEnabled is stored as an integer; any nonzero value reads as true.
            _item_1.setEnabled(_cursor.getInt(_cursorIndexOfEnabled) != 0);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            // modifiedDate here uses the timestamp converter, unlike client rows, where it is
            // year-month-day text.
            _item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            _item_1.setDriveSyncedFileId(_cursor.getString(_cursorIndexOfDriveSyncedFileId));
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            _item_1.setDropBoxSyncedFileId(_cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns every header key of orgId in table order, without relations. NULL keys come back as
  // null entries rather than being skipped.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniquePurchaseOrderId FROM PurchaseOrderEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL cell is added as null, so the list length equals the number of headers in orgId.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 on the listed headers so sync paging, which selects 0 to 2, picks them up
  // again; the row count is not returned.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderEntity SET pushFlag = 2 WHERE uniquePurchaseOrderId IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Keys bind from position 1 in list order; a null key is bound as NULL and changes nothing.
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

  // Returns every mapping key of orgId, keeping NULL keys as null entries.
  @Override
  public List<String> getPurchaseMappingUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniquePOMappingId FROM PurchaseOrderPurchaseMapping WHERE orgId = ?";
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

  // Sets pushFlag to 2 on the listed mapping rows so the mapping sync page selects them again.
  @Override
  public void markPurchaseMappingPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 2 WHERE uniquePOMappingId IN (");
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

  // Loads every header in the table, across all organisations, with its relations, using the same
  // two passes and transaction as the sync paging query.
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrderDataList() {
    final String _sql = "SELECT * FROM PurchaseOrderEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: order ids seed the discount, line, tax and attachment maps, client keys the
        // client map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _collectionOrdDiscEntities.put(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _collectionOrdClientEntities.put(_cursor.getString(_cursorIndexOfUniqueFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_1);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_1, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_2);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_2, _tmpOrdAttachmentListCollection);
            }
          }
        }
        // Rewinds to before the first row for the build pass.
        _cursor.moveToPosition(-1);
        // All five helpers run before the build pass, inside this method's transaction.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column of the row is NULL.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
            _tmpPurchaseOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpPurchaseOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpPurchaseOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }  else  {
            _tmpPurchaseOrderEntity = null;
          }
          // Missing discounts and clients stay null; lines, taxes and attachments fall back to
          // empty lists below.
          final EstDiscEntity _tmpOrdDiscEntities;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_cursor.getString(_cursorIndexOfUniqueFKClient));
          }  else  {
            _tmpOrdClientEntities = null;
          }
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpPurchaseOrderProdEntityListCollection_1 = _collectionPurchaseOrderProdEntityList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpPurchaseOrderProdEntityListCollection_1 = null;
          }
          if (_tmpPurchaseOrderProdEntityListCollection_1 == null) {
            _tmpPurchaseOrderProdEntityListCollection_1 = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdTaxEntitiesListCollection_1 = _collectionOrdTaxEntitiesList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdTaxEntitiesListCollection_1 = null;
          }
          if (_tmpOrdTaxEntitiesListCollection_1 == null) {
            _tmpOrdTaxEntitiesListCollection_1 = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdAttachmentListCollection_1 = _collectionOrdAttachmentList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdAttachmentListCollection_1 = null;
          }
          if (_tmpOrdAttachmentListCollection_1 == null) {
            _tmpOrdAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection_1;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection_1;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection_1;
          _result.add(_item);
        }
        // Marked successful so endTransaction closes it normally; nothing was written.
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
}
