/*
 * Implements SaleOrderDao on a RoomDatabase for sale orders with their lines, taxes, other charges
 * and discount, and the mapping rows that tie order lines to sales. Writes go through adapters or
 * shared statements built once in the constructor, and each write method runs inside one
 * transaction that rolls back if any step throws. Reads bind arguments into pooled RoomSQLiteQuery
 * objects and parse dates with the DateConverter class the writer used for that column.
 * SaleOrderAllData loaders walk the order rows twice: a first pass collects keys, the
 * __fetchRelationship helpers fill them with batched IN queries, and a second pass attaches the
 * results.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO for sale orders, with their products, taxes, other charges and discount, and the mapping of
 * ordered lines to the sales that fulfil them. Written in the committed *_Impl style, after the
 * purchase order DAO, whose tables and views have the same shape.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleOrderDao_Impl implements SaleOrderDao {

  // The database that every adapter, shared statement and query in this class runs on. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write and
  // each read that issues more than one query, so those reads see one consistent state of the
  // tables.
  private final RoomDatabase __db;

  // Order writer in INSERT OR REPLACE mode: a new row that clashes with a stored one on a unique
  // or primary key replaces it rather than failing. Both insert and
  // insertSaleOrderProductDiscountTax write orders through it.
  private final EntityInsertionAdapter<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;

  // REPLACE-mode line writer, used by insertSaleOrderProductDiscountTax. The field with the _1
  // suffix has the same columns and binding but aborts on a key clash instead of replacing.
  private final EntityInsertionAdapter<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity;

  // REPLACE-mode tax writer, used by insertSaleOrderProductDiscountTax; its ABORT-mode twin is the
  // tax field with the _1 suffix.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  // ABORT-mode line writer behind insertSalesOrderProduct and insertOrderProduct. A key clash
  // throws instead of overwriting the stored line, and because the calling method then never marks
  // its transaction successful, every line of that call is rolled back, not just the clashing one.
  private final EntityInsertionAdapter<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity_1;

  // ABORT-mode tax writer behind insertSalesOrderTax; one clashing tax row throws and rolls back
  // the whole batch of that call.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  // Writer for the order-to-sale mapping rows in REPLACE mode. Their key is the string
  // uniqueSOMappingId, so it is bound exactly as given, with none of the nullif handling that the
  // numeric ids of the other tables receive.
  private final EntityInsertionAdapter<SaleOrderSaleMapping> __insertionAdapterOfSaleOrderSaleMapping;

  // REPLACE-mode writer for the order-level discount row, shared by insertDiscount and
  // insertSalesOrderDiscount.
  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  // The deletion adapters key on the numeric row id alone, so an entity passed in must carry the
  // id it was stored with; all its other fields play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __deletionAdapterOfSaleOrderEntity;

  private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __deletionAdapterOfSaleOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  // The update adapters rewrite every column of the row whose numeric id matches, binding that id
  // twice: once as a SET value and once in the WHERE clause. OR ABORT makes a unique-key clash
  // throw, and an id that matches no row simply changes nothing.
  private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __updateAdapterOfSaleOrderEntity;

  private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __updateAdapterOfSaleOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  // Reusable statements: each is compiled on first acquire, handed out by acquire and given back
  // by release in the calling method's finally block, so the next call reuses the compiled SQL
  // instead of compiling it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderMappingById;

  // Backs updateSaleOrderSyncStatus: sets pushFlag to 3 and stamps serverModifiedDate on the order
  // with the given uniqueSaleOrderId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderSyncStatus;

  // Backs deleteOrderProductByOrderUniqueKey, removing every line whose uniqueFKSaleOrder equals
  // one order key.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderProductByOrderUniqueKey;

  // Backs updateSaleOrderMappingSyncStatus, the mapping-row counterpart of the order sync stamp,
  // matched on uniqueSOMappingId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderMappingSyncStatus;

  // Backs updateOrganisationId: only orders whose orgId is still 0 take the bound id; the others
  // keep theirs.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Other-charge writer in REPLACE mode, used by the combined order insert and by
  // insertSalesOrderOtherCharge.
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;
  // Deletes other-charge rows by estOtherChargeId, for the combined order delete and
  // deleteSalesOrderOtherChargeList.
  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;
  // Rewrites other-charge rows by estOtherChargeId, for the combined order update.
  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

  // Builds every adapter and shared statement against the given database. They hold the SQL text
  // and the binding code; each method call supplies the entity or the arguments, so one instance
  // serves all later calls.
  public SaleOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Other charges of an order are written to the EstOtherChargeEntity table; the bind method
    // below must fill the eleven placeholders in exactly the column order of createQuery.
    this.__insertionAdapterOfEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // Other-charge rows use the same nullif and OR REPLACE rule as the estimate table.
        return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // bind fills placeholders left to right in the column order of createQuery. Adding a column
      // means adding its name, its placeholder and its bind call, and shifting every later index
      // by one.
      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
        // Position 1 feeds nullif(?, 0): an estOtherChargeId of 0 reaches the table as NULL, so an
        // entity that was never stored does not write 0 into the id column, while a non-zero id is
        // written as given and, with OR REPLACE, replaces a stored row holding the same id.
        stmt.bindLong(1, value.getEstOtherChargeId());
        // Nullable strings are tested first because bindString does not accept null; a null field
        // is stored as SQL NULL instead.
        if (value.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOtherChargeName());
        }
        if (value.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyOtherCharge());
        }
        // Numeric fields are bound without a null test, so a zero charge is stored as 0 rather
        // than as NULL.
        stmt.bindDouble(4, value.getChargeAmount());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        if (value.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKOtherChargeAccountEntry());
        }
        // accountType, orgId and pushFlag go in as plain integers with no conversion.
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        // The converter turns the Date into text, and a null result stores SQL NULL. Any reader of
        // this column must parse it with DateConverterYMDHSMS too, or the stored text will not
        // turn back into the same Date.
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // serverCreatedDate for other charges is written with DateConverterYMD, the same converter
        // the relation loader uses to read it back.
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Deletion by estOtherChargeId: an entity still holding id 0 removes only a row whose id is 0,
    // never the row it was meant to stand for.
    this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
        // Only the id is bound; no other field of the entity is compared.
        stmt.bindLong(1, value.getEstOtherChargeId());
      }
    };
    // Rewrites the eleven columns of the row matched by estOtherChargeId. When no row has that id
    // the statement changes nothing and raises no error, so a charge that was never inserted is
    // not created by an update.
    this.__updateAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EstOtherChargeEntity` SET `estOtherChargeId` = ?,`otherChargeName` = ?,`uniqueKeyOtherCharge` = ?,`chargeAmount` = ?,`uniqueFKEstimate` = ?,`uniqueFKOtherChargeAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverCreatedDate` = ? WHERE `estOtherChargeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
        // The SET value for the id comes from the same getter as the WHERE key, so the row keeps
        // its id.
        stmt.bindLong(1, value.getEstOtherChargeId());
        if (value.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOtherChargeName());
        }
        if (value.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyOtherCharge());
        }
        stmt.bindDouble(4, value.getChargeAmount());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        if (value.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKOtherChargeAccountEntry());
        }
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // serverCreatedDate for other charges is written with DateConverterYMD, the same converter
        // the relation loader uses to read it back.
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // WHERE key in position 12, after the eleven SET values.
        stmt.bindLong(12, value.getEstOtherChargeId());
      }
    };
    // Order writer over 24 columns; bind must fill positions 1 to 24 in this same order, and the
    // update adapter's SET list must stay in step with it.
    this.__insertionAdapterOfSaleOrderEntity = new EntityInsertionAdapter<SaleOrderEntity>(__db) {
      @Override
      public String createQuery() {

        return "INSERT OR REPLACE INTO `SaleOrderEntity` (`saleOrderId`,`saleOrderNumber`,`uniqueSaleOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`,`poNumber`,`poDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {

        // An order whose saleOrderId is 0 goes in as NULL through nullif, so 0 never lands in the
        // id column; a real id replaces any stored order with that id under OR REPLACE.
        stmt.bindLong(1, value.getSaleOrderId());
        if (value.getSaleOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSaleOrderNumber());
        }
        // uniqueSaleOrderId is the key that the lines, taxes, discount, attachments and mapping
        // rows point back to, and the key that the lookups, deletes, sync stamps and status
        // updates in this class filter on.
        if (value.getUniqueSaleOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueSaleOrderId());
        }
        // uniqueFKClient points at ClientEntity.uniqueKeyClient; the list query joins on it and
        // the client relation fetch looks clients up by it.
        if (value.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKClient());
        }

        // productAmount and amount are two separate totals bound as doubles;
        // getTotalSaleOrderAmount sums the amount column only.
        stmt.bindDouble(5, value.getProductAmount());
        stmt.bindDouble(6, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTermAndCondition());
        }
        // Flag and type fields are ints stored without conversion.
        stmt.bindLong(8, value.getTaxOnFlag());
        stmt.bindLong(9, value.getDiscountOnFlag());
        stmt.bindLong(10, value.getTaxType());

        // createDate uses DateConverterYMD, unlike deviceCreatedDate (DateConverterYMDHSMS) and
        // serverModifiedDate (DateConverterSync). Every reader here uses the same converter per
        // column, and the list, report and total queries compare createDate's stored text directly
        // with the date strings their callers pass.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // orderStatus is stored as given; the list and count queries treat stored values 4 and 5
        // apart from all others.
        stmt.bindLong(12, value.getOrderStatus());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getOrgId());
        stmt.bindLong(15, value.getPushFlag());

        // deviceCreatedDate is written as DateConverterYMDHSMS text; the list query uses it to
        // order orders that share a createDate.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }

        // serverModifiedDate is kept as DateConverterSync text, and getLastModifiedDateFromDb
        // hands that text back without parsing it.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // header, footer, notes, refNo and userCustomFields are free text, each null-checked
        // before binding.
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
        // poNumber is free text bound like the others.
        if (value.getPoNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPoNumber());
        }
        // poDate uses DateConverterYMDWithNULL, and the list query and getAllSalesOrderData parse
        // it back with that same converter.
        final String _tmpPoDate = DateConverterYMDWithNULL.toStringDate(value.getPoDate());
        if (_tmpPoDate == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpPoDate);
        }
      }
    };
    // Line writer in REPLACE mode over twenty columns. The ABORT-mode line writer further down
    // must keep the same column list and bind order, because the update adapter and the line
    // relation fetch read and write the same columns.
    this.__insertionAdapterOfSaleOrderProdEntity = new EntityInsertionAdapter<SaleOrderProdEntity>(__db) {
      @Override
      public String createQuery() {

        return "INSERT OR REPLACE INTO `SaleOrderProdEntity` (`saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {

        // A line id of 0 goes in as NULL through nullif.
        stmt.bindLong(1, value.getSaleOrderProdId());
        if (value.getUniqueKeySOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeySOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }

        // uniqueFKSaleOrder carries the owning order's uniqueSaleOrderId; the line relation fetch,
        // deleteOrderProductByOrderUniqueKey and deleteSOProductBySaleOrderId all filter on it, so
        // a line with a NULL here belongs to no order.
        if (value.getUniqueFKSaleOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKSaleOrder());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        // qty and rate are doubles bound directly; a zero quantity is stored as 0.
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
        // taxRate is a double stored as given.
        stmt.bindDouble(10, value.getTaxRate());

        // The column is named discount but receives getDiscountPercentage. The line relation fetch
        // maps the discount column back to setDiscountPercentage and the update adapter writes the
        // same getter, so the name difference is consistent on every path.
        stmt.bindDouble(11, value.getDiscountPercentage());
        stmt.bindDouble(12, value.getDiscountAmount());
        // discountFlag is an int stored as given.
        stmt.bindLong(13, value.getDiscountFlag());
        // appliedTax is text, null-checked like the other strings.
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

        // SQLite has no boolean column type, so isRateAdded is stored as 1 or 0; every reader here
        // turns any non-zero value back into true.
        final int _tmp_1 = value.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // pushFlag is the last line column, unlike the order row where it sits fifteenth.
        stmt.bindLong(20, value.getPushFlag());
      }
    };
    // Tax writer in REPLACE mode. Tax rows reach their order through uniqueFKEstimate, which the
    // tax relation fetch matches against the order's uniqueSaleOrderId, so for sale-order taxes
    // that column must hold the order key.
    this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {

        return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        // A tax id of 0 goes in as NULL through nullif.
        stmt.bindLong(1, value.getEstOrdTaxId());
        if (value.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstOrdTax());
        }
        // percentage and calculatedTaxAmt are stored as doubles.
        stmt.bindDouble(3, value.getPercentage());
        stmt.bindDouble(4, value.getCalculatedTaxAmt());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKEstimate());
        }
        // uniqueFKTaxAccountEntry is text, null-checked before binding.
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
        // taxInclExcl is an int flag stored as given.
        stmt.bindLong(10, value.getTaxInclExcl());

        // For tax rows serverCreatedDate is written with DateConverterSync, and the tax relation
        // fetch parses it with the same converter.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getPushFlag());
      }
    };
    // ABORT-mode line writer: columns and binding match the REPLACE line writer exactly, so any
    // change to one bind method must be copied to the other; only the conflict clause differs.
    this.__insertionAdapterOfSaleOrderProdEntity_1 = new EntityInsertionAdapter<SaleOrderProdEntity>(__db) {
      @Override
      public String createQuery() {

        // INSERT OR ABORT makes a unique or primary key clash throw, leaving the stored line
        // untouched.
        return "INSERT OR ABORT INTO `SaleOrderProdEntity` (`saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
        stmt.bindLong(1, value.getSaleOrderProdId());
        if (value.getUniqueKeySOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeySOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        if (value.getUniqueFKSaleOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKSaleOrder());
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
        // Same 1-or-0 encoding of isRateAdded as the REPLACE writer.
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
    // ABORT-mode tax writer, the twin of the REPLACE one with the same twelve columns and bind
    // order.
    this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {

        // A key clash throws here where the REPLACE writer would overwrite.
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
    // Mapping writer over eleven columns; there is no nullif because the key is a string, not a
    // numeric id.
    this.__insertionAdapterOfSaleOrderSaleMapping = new EntityInsertionAdapter<SaleOrderSaleMapping>(__db) {
      @Override
      public String createQuery() {

        // With OR REPLACE, writing a mapping whose key already exists replaces the stored row,
        // provided uniqueSOMappingId carries a unique or primary key in the table.
        return "INSERT OR REPLACE INTO `SaleOrderSaleMapping` (`uniqueSOMappingId`,`soldQuantity`,`comment`,`statusCode`,`uniqueSaleOrderId`,`uniqueKeySales`,`uniqueOrderLineItemId`,`uniqueSaleLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderSaleMapping value) {
        // A null uniqueSOMappingId is stored as SQL NULL.
        if (value.getUniqueSOMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueSOMappingId());
        }
        // soldQuantity is bound as a double.
        stmt.bindDouble(2, value.getSoldQuantity());
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        // statusCode is an int stored as given.
        stmt.bindLong(4, value.getStatusCode());
        // uniqueSaleOrderId ties the mapping to its order; deleteSaleOrderMappingById and
        // getSaleOrderMappingByOrderId filter on it.
        if (value.getUniqueSaleOrderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueSaleOrderId());
        }
        // uniqueKeySales holds the sale side of the mapping as text.
        if (value.getUniqueKeySales() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeySales());
        }
        // uniqueOrderLineItemId and uniqueSaleLineItemId hold the line keys on each side of the
        // mapping.
        if (value.getUniqueOrderLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueOrderLineItemId());
        }
        if (value.getUniqueSaleLineItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueSaleLineItemId());
        }
        // pushFlag then orgId, the reverse of their order in the order table.
        stmt.bindLong(9, value.getPushFlag());
        stmt.bindLong(10, value.getOrgId());
        // serverModifiedDate via DateConverterSync, the converter the mapping readers parse with.
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
      }
    };
    // Discount writer in REPLACE mode; the discount relation fetch matches uniqueFKEstimate
    // against the order's uniqueSaleOrderId, so the discount row must carry the order key there.
    this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
      @Override
      public String createQuery() {

        return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
        // A discount id of 0 goes in as NULL through nullif.
        stmt.bindLong(1, value.getEstDiscId());
        if (value.getUniqueKeyDiscId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyDiscId());
        }
        // discPercentage, discAmount and calculatedDiscount are three doubles stored side by side.
        stmt.bindDouble(3, value.getDiscPercentage());
        stmt.bindDouble(4, value.getDiscAmount());
        stmt.bindDouble(5, value.getCalculatedDiscount());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKEstimate());
        }
        // discFlag is an int stored as given.
        stmt.bindLong(7, value.getDiscFlag());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // serverModifiedDate via DateConverterSync, matching the discount relation fetch.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getPushFlag());
      }
    };
    // Deletes an order row by saleOrderId alone; its lines, taxes, charges and mappings are not
    // touched by this statement.
    this.__deletionAdapterOfSaleOrderEntity = new EntityDeletionOrUpdateAdapter<SaleOrderEntity>(__db) {
      @Override
      public String createQuery() {

        return "DELETE FROM `SaleOrderEntity` WHERE `saleOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {
        // Only the id is bound.
        stmt.bindLong(1, value.getSaleOrderId());
      }
    };
    // Deletes one line by saleOrderProdId.
    this.__deletionAdapterOfSaleOrderProdEntity = new EntityDeletionOrUpdateAdapter<SaleOrderProdEntity>(__db) {
      @Override
      public String createQuery() {

        return "DELETE FROM `SaleOrderProdEntity` WHERE `saleOrderProdId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
        stmt.bindLong(1, value.getSaleOrderProdId());
      }
    };
    // Deletes one tax row by estOrdTaxId.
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
    // Deletes the discount row by estDiscId.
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
    // Order update: 24 SET values and then the WHERE key, 25 placeholders in all.
    this.__updateAdapterOfSaleOrderEntity = new EntityDeletionOrUpdateAdapter<SaleOrderEntity>(__db) {
      @Override
      public String createQuery() {

        return "UPDATE OR ABORT `SaleOrderEntity` SET `saleOrderId` = ?,`saleOrderNumber` = ?,`uniqueSaleOrderId` = ?,`uniqueFKClient` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`orderStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`header` = ?,`footer` = ?,`notes` = ?,`refNo` = ?,`userCustomFields` = ?,`poNumber` = ?,`poDate` = ? WHERE `saleOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {
        // SET value for the id, from the same getter as the WHERE key, so the order keeps its id.
        stmt.bindLong(1, value.getSaleOrderId());
        if (value.getSaleOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSaleOrderNumber());
        }
        if (value.getUniqueSaleOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueSaleOrderId());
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
        // createDate is written with DateConverterYMD, as in the insert.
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

        if (value.getPoNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPoNumber());
        }
        // poDate is written with DateConverterYMDWithNULL, as in the insert.
        final String _tmpPoDate = DateConverterYMDWithNULL.toStringDate(value.getPoDate());
        if (_tmpPoDate == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpPoDate);
        }
        // WHERE key in position 25; an order whose saleOrderId matches no stored row is not
        // written and no error is raised.
        stmt.bindLong(25, value.getSaleOrderId());
      }
    };
    // Line update: 20 SET values and the key, 21 placeholders.
    this.__updateAdapterOfSaleOrderProdEntity = new EntityDeletionOrUpdateAdapter<SaleOrderProdEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SaleOrderProdEntity` SET `saleOrderProdId` = ?,`uniqueKeySOProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKSaleOrder` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`taxRate` = ?,`discount` = ?,`discountAmount` = ?,`discountFlag` = ?,`appliedTax` = ?,`total` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`isRateAdded` = ?,`serverModifiedDate` = ?,`pushFlag` = ? WHERE `saleOrderProdId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
        stmt.bindLong(1, value.getSaleOrderProdId());
        if (value.getUniqueKeySOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeySOProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        if (value.getUniqueFKSaleOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKSaleOrder());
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
        // The discount column again takes the percentage, as in both line inserts.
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

        // WHERE key in position 21.
        stmt.bindLong(21, value.getSaleOrderProdId());
      }
    };
    // Tax update: 12 SET values and the key, 13 placeholders.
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

        // WHERE key in position 13.
        stmt.bindLong(13, value.getEstOrdTaxId());
      }
    };
    // IN(?) with a single placeholder behaves like uniqueSaleOrderId = ?; the List overload of
    // deleteSaleOrderMappingById builds one placeholder per key instead.
    this.__preparedStmtOfDeleteSaleOrderMappingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {

        final String _query = "DELETE FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId IN(?)";
        return _query;
      }
    };
    // Placeholder 1 is the date and placeholder 2 the order key, so the method binds in that order
    // whatever its own parameter order is.
    this.__preparedStmtOfUpdateSaleOrderSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {

        final String _query = "UPDATE SaleOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueSaleOrderId =?";
        return _query;
      }
    };
    // Removes every line whose uniqueFKSaleOrder equals the bound key.
    this.__preparedStmtOfDeleteOrderProductByOrderUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {

        final String _query = "DELETE FROM SaleOrderProdEntity WHERE uniqueFKSaleOrder =?";
        return _query;
      }
    };
    // Placeholder 1 is the date, placeholder 2 the mapping key.
    this.__preparedStmtOfUpdateSaleOrderMappingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {

        final String _query = "UPDATE SaleOrderSaleMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniqueSOMappingId =?";
        return _query;
      }
    };
    // Backfill of orgId: binding 17 turns every order still at orgId 0 into orgId 17, and an order
    // already holding another orgId is left as it is.
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {

        final String _query = "UPDATE SaleOrderEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Writes one order row in its own transaction.
  @Override
  public void insert(SaleOrderEntity saleOrderEntity) {

    // Room's guard against calling this blocking method while a suspending transaction is open; it
    // throws before any database work starts.
    __db.assertNotSuspendingTransaction();
    // beginTransaction, then setTransactionSuccessful, then endTransaction in finally: if the
    // insert throws, success is never marked and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderEntity.insert(saleOrderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes an order with its lines, taxes and other charges in a single transaction.
  @Override
  public void insertSaleOrderProductDiscountTax(SaleOrderEntity saleOrderEntity,
      List<SaleOrderProdEntity> saleOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList,
      final List<EstOtherChargeEntity> estOtherChargeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The order row goes in first. If any later list throws, endTransaction rolls back the order
      // row as well, so no half-written order is left behind; an empty list inserts nothing.
      __insertionAdapterOfSaleOrderEntity.insert(saleOrderEntity);
      __insertionAdapterOfSaleOrderProdEntity.insert(saleOrderProdEntityList);
      __insertionAdapterOfEstOrdTaxEntity.insert(estOrdTaxEntityArrayList);
      __insertionAdapterOfEstOtherChargeEntity.insert(estOtherChargeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts lines in ABORT mode: one line whose key clashes throws, and because success is never
  // marked every line of the list is rolled back.
  @Override
  public void insertSalesOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderProdEntity_1.insert(saleOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts tax rows in ABORT mode, all of them or none.
  @Override
  public void insertSalesOrderTax(List<EstOrdTaxEntity> estOrdTaxEntityArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdTaxEntity_1.insert(estOrdTaxEntityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts many mapping rows in REPLACE mode inside one transaction.
  @Override
  public void insertSalesOrderAndSaleMappingDetails(
      List<SaleOrderSaleMapping> recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderSaleMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row overload: the parameter holds one mapping despite its name.
  @Override
  public void insertSalesOrderAndSaleMappingDetails(
      SaleOrderSaleMapping recordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderSaleMapping.insert(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the discount row, replacing one that clashes on a key.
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

  // The same ABORT-mode line insert as insertSalesOrderProduct, through the same adapter.
  @Override
  public void insertOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderProdEntity_1.insert(saleOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes an order and the given lines, taxes and other charges by their numeric ids in one
  // transaction; mapping rows and attachments are not deleted here.
  @Override
  public void deleteSalesOrderProductDiscountTax(SaleOrderEntity saleOrderEntity,
      List<SaleOrderProdEntity> saleOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList,
      final List<EstOtherChargeEntity> estOtherChargeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes one entity; handleMultiple deletes each entity of the list by id, and an
      // empty list deletes nothing.
      __deletionAdapterOfSaleOrderEntity.handle(saleOrderEntity);
      __deletionAdapterOfSaleOrderProdEntity.handleMultiple(saleOrderProdEntityList);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __deletionAdapterOfEstOtherChargeEntity.handleMultiple(estOtherChargeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given lines by id.
  @Override
  public void deleteSalesOrderProduct(List<SaleOrderProdEntity> saleOrderProdEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSaleOrderProdEntity.handleMultiple(saleOrderProdEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given tax rows by id.
  @Override
  public void deleteSalesOrderTaxList(List<EstOrdTaxEntity> estOrdTaxEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the discount row by id.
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

  // Updates an order and the given lines, taxes and other charges by id in one transaction.
  @Override
  public void updateSalesOrderProductDiscountTax(SaleOrderEntity saleOrderEntity,
      List<SaleOrderProdEntity> saleOrderProdEntityList,
      List<EstOrdTaxEntity> estOrdTaxEntityArrayList,
      final List<EstOtherChargeEntity> estOtherChargeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE changes only rows that already exist: a line, tax or charge whose id matches no
      // stored row is skipped without error, so children added while editing an order are not
      // created by this call and have to go through the insert methods.
      __updateAdapterOfSaleOrderEntity.handle(saleOrderEntity);
      __updateAdapterOfSaleOrderProdEntity.handleMultiple(saleOrderProdEntityList);
      __updateAdapterOfEstOrdTaxEntity.handleMultiple(estOrdTaxEntityArrayList);
      __updateAdapterOfEstOtherChargeEntity.handleMultiple(estOtherChargeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the mapping rows of one order through the shared statement.
  @Override
  public void deleteSaleOrderMappingById(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();

    // acquire hands back the shared compiled statement; release in finally gives it back only
    // after the transaction has ended, so it is not handed to another call while still bound for
    // this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleOrderMappingById.acquire();
    int _argIndex = 1;

    // A null key binds NULL, and IN(NULL) matches no row, so nothing is deleted.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    // The statement is bound before the transaction starts and executed inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();

      __preparedStmtOfDeleteSaleOrderMappingById.release(_stmt);
    }
  }

  // Stamps an order after sync: pushFlag becomes 3 and serverModifiedDate the given date.
  @Override
  public void updateSaleOrderSyncStatus(String orderUniqueKey, Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleOrderSyncStatus.acquire();
    int _argIndex = 1;

    // The date is stored as DateConverterSync text, the same form getLastModifiedDateFromDb
    // returns; a null date stores NULL.
    final String _tmp = DateConverterSync.toStringDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Position 2 is the key because it is the second placeholder in the SQL; a null key matches no
    // order.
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
      __preparedStmtOfUpdateSaleOrderSyncStatus.release(_stmt);
    }
  }

  // Deletes every line of one order, matched by its uniqueSaleOrderId.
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

  // Stamps a mapping row: pushFlag 3 and the given date, matched on uniqueSOMappingId.
  @Override
  public void updateSaleOrderMappingSyncStatus(String purchaseUniqueKey,
      Date last_modified_date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleOrderMappingSyncStatus.acquire();
    int _argIndex = 1;

    final String _tmp = DateConverterSync.toStringDate(last_modified_date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The first parameter is bound against uniqueSOMappingId, the mapping row's own key.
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
      __preparedStmtOfUpdateSaleOrderMappingSyncStatus.release(_stmt);
    }
  }

  // Backfills orgId on orders still at 0.
  @Override
  public void updateOrganisationId(long organisation_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The only placeholder is the new orgId; the 0 in the WHERE clause is fixed text.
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

  // Live list of orders with client details and each order's SaleOrderMappingView rows, filtered
  // by derived status, an optional createDate range and the enable flag.
  @Override
  public LiveData<List<OrderClientEntity>> getAllSaleOrderListData(int enable, String startDate,
      String endDate, int[] status) {
    // The SQL is assembled on each call because the IN list needs one placeholder per status
    // value.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber,");
    _stringBuilder.append("SOE.uniqueSaleOrderId AS uniqueOrderId, SOE.uniqueFKClient, SOE.amount, SOE.productAmount, SOE.termAndCondition,");

    // finalOrderStatus: an order stored with status 4 or 5 keeps it; otherwise an SOP status of 0,
    // 1 or 2 becomes 3, 1 or 2. Example: stored 1 with SOP status 0 gives 3. An order with no view
    // rows gets SOP status NULL from the LEFT JOIN, no WHEN branch matches, and it keeps its
    // stored status.
    _stringBuilder.append("SOE.taxOnFlag,SOE.discountOnFlag,SOE.taxType, CASE WHEN SOE.orderStatus NOT IN (4,5) AND status = 0 THEN 3 WHEN SOE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN SOE.orderStatus NOT IN (4,5) AND status = 2 THEN 2 ELSE SOE.orderStatus END AS finalOrderStatus, SOE.header, SOE.footer,");

    // SOP grades each view row (pending above 0 with fulfil 0 gives 1, pending and fulfil both
    // above 0 gives 2, pending 0 or below gives 0) and keeps the highest grade per order. Example:
    // rows graded 1 and 0 give 1; rows graded 2 and 1 give 2. A row with NULL pending grades NULL,
    // which MAX ignores. The WHERE clause then filters on the finalOrderStatus alias.
    _stringBuilder.append("SOE.notes,SOE.refNo, SOE.createDate, SOE.deviceCreatedDate, SOE.userCustomFields, SOE.poNumber, SOE.poDate, CE.orgName, CE.contactPersonName, CE.email AS clientEmail FROM SaleOrderEntity AS SOE LEFT JOIN ClientEntity AS CE ON SOE.uniqueFKClient == CE.uniqueKeyClient LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder = SOE.uniqueSaleOrderId WHERE finalOrderStatus IN(");

    // appendPlaceholders writes one "?" per status, comma separated; an empty array leaves IN(),
    // which matches nothing.
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);

    // Date filter: if either bound is NULL or empty text the CASE yields 1 and every date passes;
    // otherwise createDate must lie BETWEEN start and end, both ends included, compared as text.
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
    _stringBuilder.append(" IS NOT NULL AND SOE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    // enable must equal the bound value exactly.
    _stringBuilder.append(" THEN 1 ELSE 0 END AND SOE.enable = ");
    _stringBuilder.append("?");
    // Newest createDate first, with deviceCreatedDate ordering orders that share a createDate.
    _stringBuilder.append(" ORDER BY SOE.createDate DESC,SOE.deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();

    // Nine fixed placeholders follow the status list: eight date slots and enable. Example: status
    // {1, 2} gives 2 + 9 = 11 placeholders.
    final int _argCount = _inputSize + 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Status values fill positions 1 to n in array order.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }

    // From here each index is an offset past the status list. With two statuses, startDate fills 3
    // and 4 and endDate 5 and 6 for the NULL and empty tests, then start 7 and end 8 for the NOT
    // NULL tests, start 9 and end 10 for BETWEEN, matching the placeholder order in the SQL.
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
    // enable fills the last placeholder, position n + 9.
    _argIndex = 1 + _inputSize + 8;
    _statement.bindLong(_argIndex, enable);

    // The invalidation tracker re-runs the Callable when any listed table changes, and the true
    // flag runs each evaluation inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderMappingView","SaleOrderMappingView","SaleOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      @Override
      public List<OrderClientEntity> call() throws Exception {

        // One transaction, so the order rows and the mapping view rows fetched for them come from
        // the same state of the database.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy a windowed cursor whose rows do not fit its window, so
          // the cursor can still be walked a second time after the relation query.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {

            // getColumnIndexOrThrow throws if an alias such as orderNumber is missing from the
            // SQL, so these names must match the AS names of the query.
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfUniqueOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderId");
            final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            // The item's orderStatus is read from the derived finalOrderStatus, not from the
            // stored column.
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

            // Map from order key to that order's mapping view rows; each key starts with an empty
            // list, and the fetch appends to it.
            final ArrayMap<String, ArrayList<SaleOrderMappingView>> _collectionSaleOrderProductEntityList = new ArrayMap<String, ArrayList<SaleOrderMappingView>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // Orders whose uniqueSaleOrderId is NULL add no key and later receive an empty list.
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfUniqueOrderId);
                if (_collectionSaleOrderProductEntityList.get(_tmpKey) == null) {
                  _collectionSaleOrderProductEntityList.put(_tmpKey, new ArrayList<SaleOrderMappingView>());
                }
              }
            }

            // Rewinds to before the first row so the second pass can walk from the start.
            _cursor.moveToPosition(-1);
            // Fills the lists, with one IN query per batch of up to 999 keys.
            __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_collectionSaleOrderProductEntityList);
            // Capacity is taken from the row count; the list still grows if needed.
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {

              final OrderClientEntity _item;
              final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                // Same key as in the first pass, so this is the very list the fetch filled.
                _tmpSaleOrderProductEntityListCollection = _collectionSaleOrderProductEntityList.get(_tmpKey_2);
              } else {
                _tmpSaleOrderProductEntityListCollection = null;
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
              // createDate parses with DateConverterYMD, the converter its writer used.
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // deviceCreatedDate parses with DateConverterYMDHSMS.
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
              // poDate parses with DateConverterYMDWithNULL.
              _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_2);
              _item.setPoDate(_tmpPoDate);
              final String _tmpOrgName;
              // orgName, contactPersonName and clientEmail come through the LEFT JOIN and are null
              // when no client row matches.
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
              _item.setClientEmail(_tmpClientEmail);

              // A missing list is replaced by an empty one, so no item carries a null list.
              if (_tmpSaleOrderProductEntityListCollection == null) {
                final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection_1 = new ArrayList<SaleOrderMappingView>();
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection_1);
              } else {
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection);
              }
              _result.add(_item);
            }
            // Marking success lets endTransaction close the read transaction normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is reused on every re-run of the Callable, so it returns to the pool only
      // when the Callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one order with its discount, client, lines, taxes, attachments and other charges, or
  // returns null when no order has the key.
  @Override
  public SaleOrderAllData getAllSalesOrderData(String uniqueSaleOrderId) {
    // Equality with a bound NULL matches nothing, so a null key returns null.
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;

    if (uniqueSaleOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueSaleOrderId);
    }

    // The guard runs after binding and before any query.
    __db.assertNotSuspendingTransaction();

    // One transaction, so the order row and all the relation queries see the same data.
    __db.beginTransaction();
    try {
      // Same cursor copy flag as the list query, because this cursor is walked again after the
      // relation queries.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {

        // These lookups throw if a column is missing; poNumber and poDate are looked up later,
        // when the entity is built.
        final int _cursorIndexOfSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderId");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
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

        // One map per relation, keyed by the value the child rows store: the order key for
        // discount, lines, taxes and attachments, uniqueFKClient for the client.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();

        while (_cursor.moveToNext()) {

          // NULL keys are skipped, since no child row could match them.
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey != null) {

            // Single-valued relations start with a null placeholder; the fetch replaces it with
            // the row found and leaves it null when there is none.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_2 != null) {

            // List relations get one empty list per key, created once even when several rows share
            // the key.
            ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection = _collectionSaleOrderProdEntityList.get(_tmpKey_2);
            if (_tmpSaleOrderProdEntityListCollection == null) {
              _tmpSaleOrderProdEntityListCollection = new ArrayList<SaleOrderProdEntity>();
              _collectionSaleOrderProdEntityList.put(_tmpKey_2, _tmpSaleOrderProdEntityListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_3 != null) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntityListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntityListCollection == null) {
              _tmpEstOrdTaxEntityListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntityListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_4 != null) {
            ArrayList<AttachmentEntity> _tmpAttachmentEntityListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpAttachmentEntityListCollection == null) {
              _tmpAttachmentEntityListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpAttachmentEntityListCollection);
            }
          }
        }

        // Rewind for the building pass.
        _cursor.moveToPosition(-1);

        // Each fetch is independent and fills only its own map.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        final SaleOrderAllData _result;

        // Only the first row becomes the result; a later row with the same key is ignored.
        if(_cursor.moveToFirst()) {
          final SaleOrderEntity _tmpSaleOrderEntity;

          // SaleOrderEntity is null only when every listed column is NULL. The row matched
          // uniqueSaleOrderId = ?, so that column is not NULL and the entity is always built here.
          if (! (_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpSaleOrderEntity = new SaleOrderEntity();
            _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
            _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.getString(_cursorIndexOfSaleOrderNumber));
            _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
            _tmpSaleOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSaleOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSaleOrderEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSaleOrderEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSaleOrderEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSaleOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpSaleOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpSaleOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSaleOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpSaleOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            // poNumber and poDate are resolved by name at this point, and the call throws if
            // either column is missing.
            _tmpSaleOrderEntity.setPoNumber(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber")));
            _tmpSaleOrderEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "poDate"))));
          } else  {
            _tmpSaleOrderEntity = null;
          }

          // The discount stays null when the order has no discount row.
          EstDiscEntity _tmpOrdDiscEntities = null;
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_5 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_5);
          }
          // The client stays null when uniqueFKClient is NULL or names no stored client.
          ClientEntity _tmpOrdClientEntities = null;
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_6 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_6);
          }
          ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList = null;
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_7 != null) {
            _tmpSaleOrderProdEntityList = _collectionSaleOrderProdEntityList.get(_tmpKey_7);
          }

          // An empty list rather than null when no lines were found.
          if (_tmpSaleOrderProdEntityList == null) {
            _tmpSaleOrderProdEntityList = new ArrayList<SaleOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList = null;
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_8 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _tmpOrdTaxEntitiesList;
          // The same empty fallback for taxes.
          if (_tmpOrdTaxEntitiesListCollection == null) {
            _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentList = null;
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          if (_tmpKey_9 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _tmpOrdAttachmentList;
          // And for attachments.
          if (_tmpOrdAttachmentListCollection == null) {
            _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // SaleOrderAllData's fields are assigned directly.
          _result = new SaleOrderAllData();
          _result.saleOrderEntity = _tmpSaleOrderEntity;
          _result.ordDiscEntities = _tmpOrdDiscEntities;
          _result.ordClientEntities = _tmpOrdClientEntities;
          _result.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
          _result.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          _result.ordAttachmentList = _tmpOrdAttachmentListCollection;
          // The order's other charges, fetched as getAllSalesOrderDataByIds does (the edit's update reads them).
          final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
          // _tmpKey_9 is the matched order's key, which the '=' filter keeps from being NULL, so
          // the map holds one real key and the fetch runs one query for it.
          _collectionOtherChargeEntitiesList.put(_tmpKey_9, new ArrayList<EstOtherChargeEntity>());
          __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
          // The list read back is the one put in just above, now filled by the fetch.
          _result.OtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_9);
        } else {
          // No matching order: the result is null and every relation map is dropped.
          _result = null;
        }

        // Success lets endTransaction close the read transaction normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {

        _cursor.close();
        // The statement goes back to the pool after the cursor closes, whether or not an exception
        // occurred.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Lists the lines of the given orders in one organisation that still have a pending quantity
  // above zero.
  @Override
  public List<OrderProdEntity> getProductListUsingOrderIds(long orgId, List<String> saleOrderIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    // The product name comes from ProductEntity rather than the line's own productName, pendingQty
    // from SaleOrderMappingView matched by line key, and order number and date from the order row.
    _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber ,SOP.uniqueKeySOProdEntity AS uniqueKeySOProdEntity, SOP.appliedTax, SOP.discountAmount, SOP.discountFlag, SOP.uniqueFKProduct, SOP.uniqueFKSaleOrder AS uniqueFKOrder, PE.productName, SOP.qty AS orderQty,PP.pending AS pendingQty, SOP.rate, SOP.unit, SOP.description, SOP.taxRate, SOP.discount, SOP.total, SOE.createDate, SOP.isRateAdded, SOP.listItemCustomField FROM SaleOrderProdEntity SOP LEFT JOIN ProductEntity PE ON SOP.uniqueFKProduct = PE.uniqueKeyProduct LEFT JOIN SaleOrderEntity SOE ON SOE.uniqueSaleOrderId = SOP.uniqueFKSaleOrder LEFT JOIN SaleOrderMappingView AS PP ON PP.uniqueKeySOProdEntity = SOP.uniqueKeySOProdEntity WHERE SOP.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SOP.uniqueFKSaleOrder IN(");
    final int _inputSize = saleOrderIds.size();

    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);

    // pendingQty > 0 drops fully fulfilled lines, and also lines with no view row, whose
    // pendingQty is NULL.
    _stringBuilder.append(") AND pendingQty > 0");
    final String _sql = _stringBuilder.toString();

    // One orgId placeholder plus one per order key: three keys give four.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // orgId fills position 1 and the keys fill 2 onward in list order.
    _statement.bindLong(_argIndex, orgId);

    _argIndex = 2;
    for (String _item : saleOrderIds) {

      // A null key binds NULL and matches no line.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();

    // No relations follow, so the cursor needs no copy and no transaction.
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
      // listItemCustomField is read from the line side of the join.
      final int _cursorIndexOfListItemCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "listItemCustomField");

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
        // createDate parses with DateConverterYMD.
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        final boolean _tmpIsRateAdded;

        // Any non-zero isRateAdded reads as true.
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

  // Loads SaleOrderAllData for each order whose key is in ids, including other charges.
  @Override
  public List<SaleOrderAllData> getAllSalesOrderDataByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // IN matches each row at most once, so a key repeated in ids does not duplicate an order; an
    // empty ids list gives IN (), which matches no row.
    _stringBuilder.append(" FROM SaleOrderEntity WHERE uniqueSaleOrderId IN (");
    final int _inputSize = ids.size();

    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key and nothing else.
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
    // The guard runs after binding.
    __db.assertNotSuspendingTransaction();

    __db.beginTransaction();
    try {
      // Same copy flag as the other loaders, since the cursor is walked twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderId");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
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
        final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // Other charges get their own map, keyed by order key like the lines.
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            // Each row puts a fresh empty list; if two rows shared a key, the later list would
            // stay in the map and both rows would read that one back.
            _collectionOtherChargeEntitiesList.put(_cursor.getString(_cursorIndexOfUniqueSaleOrderId), new ArrayList<EstOtherChargeEntity>());
          }

          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            // Null placeholder, replaced by the fetch when a discount row exists.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            // Client placeholder keyed by uniqueFKClient.
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }

          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection = _collectionSaleOrderProdEntityList.get(_tmpKey_2);
            if (_tmpSaleOrderProdEntityListCollection == null) {
              _tmpSaleOrderProdEntityListCollection = new ArrayList<SaleOrderProdEntity>();
              _collectionSaleOrderProdEntityList.put(_tmpKey_2, _tmpSaleOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpOrdAttachmentListCollection);
            }
          }
        }

        // Rewind for the building pass.
        _cursor.moveToPosition(-1);

        // Six independent fetches, each filling only its own map.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionOtherChargeEntitiesList);

        // One SaleOrderAllData per cursor row, in whatever order SQLite returns them, since the
        // query has no ORDER BY.
        final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderEntity _item_1;
          final boolean _cursorIsNull;
          _cursorIsNull = _cursor.isNull(_cursorIndexOfSaleOrderId);
          final boolean _cursorIsNull_1;
          _cursorIsNull_1 = _cursor.isNull(_cursorIndexOfSaleOrderNumber);
          final boolean _cursorIsNull_2;
          _cursorIsNull_2 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId);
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

          // The entity is null only if every column is NULL; rows matched by IN have a non-NULL
          // uniqueSaleOrderId, so here the entity is always built.
          if (_cursorIsNull && _cursorIsNull_1 && _cursorIsNull_2 && _cursorIsNull_3 && _cursorIsNull_4 && _cursorIsNull_5 && _cursorIsNull_6 && _cursorIsNull_7 && _cursorIsNull_8 && _cursorIsNull_9 && _cursorIsNull_10 && _cursorIsNull_11 && _cursorIsNull_12 && _cursorIsNull_13 && _cursorIsNull_14 && _cursorIsNull_15 && _cursorIsNull_16 && _cursorIsNull_17 && _cursorIsNull_18 && _cursorIsNull_19 && _cursorIsNull_20 && _cursorIsNull_21) {
            _item_1 = null;
          } else {
            _item_1 = new SaleOrderEntity();
            final long _tmpSaleOrderId;
            _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
            _item_1.setSaleOrderId(_tmpSaleOrderId);
            final String _tmpSaleOrderNumber;
            _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
            _item_1.setSaleOrderNumber(_tmpSaleOrderNumber);
            final String _tmpUniqueSaleOrderId;
            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _item_1.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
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
            // createDate parses with DateConverterYMD, matching its writer.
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
            // serverModifiedDate parses with DateConverterSync.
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

          // Discount looked up by order key; null when the order has none.
          final EstDiscEntity _tmpOrdDiscEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdDiscEntitiesInitializedObj = _collectionOrdDiscEntities.get(_tmpKey_5);
          }  else {
            _tmpOrdDiscEntitiesInitializedObj = null;
          }
          // Client looked up by uniqueFKClient; null when that column is NULL or names no client.
          final ClientEntity _tmpOrdClientEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpOrdClientEntitiesInitializedObj = _collectionOrdClientEntities.get(_tmpKey_6);
          }  else {
            _tmpOrdClientEntitiesInitializedObj = null;
          }
          ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpSaleOrderProdEntityListInitializedObj = _collectionSaleOrderProdEntityList.get(_tmpKey_7);
          }

          // Empty list fallback for lines.
          if (_tmpSaleOrderProdEntityListInitializedObj == null) {
            _tmpSaleOrderProdEntityListInitializedObj = new ArrayList<SaleOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdTaxEntitiesListInitializedObj = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          if (_tmpOrdTaxEntitiesListInitializedObj == null) {
            _tmpOrdTaxEntitiesListInitializedObj = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdAttachmentListInitializedObj = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          if (_tmpOrdAttachmentListInitializedObj == null) {
            _tmpOrdAttachmentListInitializedObj = new ArrayList<AttachmentEntity>();
          }
          final SaleOrderAllData _item_2 = new SaleOrderAllData();
          _item_2.saleOrderEntity = _item_1;
          _item_2.ordDiscEntities = _tmpOrdDiscEntitiesInitializedObj;
          _item_2.ordClientEntities = _tmpOrdClientEntitiesInitializedObj;
          _item_2.saleOrderProdEntityList = _tmpSaleOrderProdEntityListInitializedObj;
          _item_2.ordTaxEntitiesList = _tmpOrdTaxEntitiesListInitializedObj;
          _item_2.ordAttachmentList = _tmpOrdAttachmentListInitializedObj;
          // Other charges: an empty list when the key is NULL, otherwise the list the fetch filled
          // for that key.
          _item_2.OtherChargeEntitiesList = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? new ArrayList<EstOtherChargeEntity>() : _collectionOtherChargeEntitiesList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          _result.add(_item_2);
        }

        // Success closes the read transaction normally.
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

  // Report rows from SaleOrderMappingView summed per client when reportType is 4 and per product
  // for any other value, limited to an optional createDate range.
  @Override
  public List<OrderReportData> getSaleOrderReportParentData(final int reportType,
      final String fromDate, final String toDate) {

    // name and keyValue switch on reportType: 4 gives the client's orgName and key, any other
    // value the product's name and key. The sums add qty, fulfil and pending across the group,
    // while orderNo, orderDate, unit and status are bare columns that SQLite takes from one row of
    // the group. The date CASE passes every row when either bound is NULL or empty.
    final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE SOM.productName END AS name,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil)AS fulfillQty, SUM(SOM.pending) AS pendingQty,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue, SOM.uniqueFKProduct AS uniqueKeyProduct FROM SaleOrderMappingView SOM \n" +
            "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" +
            "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
            "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
            "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOM.uniqueFKProduct END ASC";

    // Twelve placeholders: reportType twice, eight date slots, then reportType for GROUP BY and
    // for ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // Positions 1 and 2 are the name and keyValue CASEs.
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportType);
    // Positions 3 to 6 feed the NULL and empty tests (from, from, to, to), 7 and 8 the NOT NULL
    // tests, and 9 and 10 the >= and <= bounds.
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
    // Positions 11 and 12 switch GROUP BY and ORDER BY between client and product.
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();

    // No relations, so no cursor copy and no transaction.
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
        // orderDate parses with DateConverterYMD, since it is the order's createDate.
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
        // uniqueKeyProduct is resolved by name on each row; it throws if the alias is missing.
        _item.setUniqueKeyProduct(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueKeyProduct")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Detail rows for the report, grouped by two keys chosen by reportType and orderByProduct,
  // within an optional date range.
  @Override
  public List<OrderReportData> getSaleOrderReportChildData(final int reportType,
          final boolean orderByProduct, final String fromDate, final String toDate) {

      // name is the product for reportType 4 and the client otherwise, the reverse of the parent
      // report. GROUP BY takes two CASE keys. With 4: the client, then the line key
      // (orderByProduct false) or the product (true). With 5: the line key or product first, then
      // the client. Any other reportType makes both keys NULL, so every row falls into one group.
      final String _sql = "SELECT CASE WHEN ? = 4 THEN SOM.productName  ELSE CE.orgName END AS name,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil) AS fulfillQty, SUM(SOM.pending) AS pendingQty ,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue, SOM.uniqueFKProduct AS uniqueKeyProduct FROM SaleOrderMappingView SOM \n" +
              "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" +
              "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
              "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
              "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient WHEN ?=5 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=5 AND ? = 1 THEN SOM.uniqueFKProduct END ,CASE WHEN ?=4 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=4 AND ? = 1 THEN SOM.uniqueFKProduct WHEN ?=5 THEN SOE.uniqueFKClient END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOE.saleOrderNumber END ASC";

    // Twenty-one placeholders, bound in the order they appear in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 21);
    // 1 and 2 are name and keyValue; 3 to 10 are the date slots in the same pattern as the parent
    // report.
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
    // 11 and 12 are reportType for the first GROUP BY CASE, and 13 is orderByProduct as 1 or 0.
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;

    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    // 14 and 15 finish the first key; 16 to 19 are the two reportType and flag pairs of the second
    // key, and 20 is its last branch.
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
    // 21 is the ORDER BY switch: client name for 4, order number otherwise.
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
        // uniqueKeyProduct is resolved by name on each row, as in the parent report.
        _item.setUniqueKeyProduct(_cursor.getString(_cursor.getColumnIndexOrThrow("uniqueKeyProduct")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums amount over orders whose createDate falls in the optional range; no orgId or enable
  // filter applies.
  @Override
  public double getTotalSaleOrderAmount(String startDate, String endDate) {

    // The same date CASE as the reports: either bound NULL or empty passes every row, otherwise
    // both ends are inclusive and compared as text.
    final String _sql = "SELECT SUM(amount) FROM SaleOrderEntity WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n"
            + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END";

    // Eight placeholders: start, start, end, end for the NULL and empty tests, start and end for
    // NOT NULL, start and end for the bounds.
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
      // An aggregate without GROUP BY returns one row even when nothing matches, with SUM NULL in
      // that case; the 0 branch covers only an empty cursor.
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

  // Live count of orders that the query treats as completed, re-run when either listed table
  // changes.
  @Override
  public LiveData<Long> getCompletedSaleOrderCountLive() {

    // Counted: orders stored with status 4, plus orders not in 4 or 5 whose SOP grade is 0.
    // Example: stored 1 with view rows graded 0 and 0 is counted; stored 1 with no view rows has
    // SOP status NULL and is not counted; stored 5 is never counted.
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity SOE LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder = SOE.uniqueSaleOrderId WHERE (SOE.orderStatus NOT IN (4,5) AND status = 0) OR SOE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The false flag runs the count outside a transaction, since it is a single query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderEntity","SaleOrderMappingView"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {

            // COUNT(*) never yields NULL, so the null branches only cover an empty cursor.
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

      // The query is released when the Callable is collected, since every re-run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the live count, with the same SQL.
  @Override
  public long getCompletedSaleOrderCount() {

    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity SOE LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder = SOE.uniqueSaleOrderId WHERE (SOE.orderStatus NOT IN (4,5) AND status = 0) OR SOE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // COUNT(*) always returns one row, so 0 here covers only an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts orders not stored as 4 or 5 whose highest grade is 1: some view row has pending above 0
  // with fulfil 0, and none has pending and fulfil both above 0.
  @Override
  public long getPendingSaleOrderCount() {

    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity SOE LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder = SOE.uniqueSaleOrderId WHERE SOE.orderStatus NOT IN (4,5) AND status = 1";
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

  // Number of order lines that reference the product.
  @Override
  public long getProductAvailableCountByProductKey(String productKey) {
    final String _sql = "Select COUNT(*) FROM SaleOrderProdEntity WHERE uniqueFKProduct =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;

    // A null key matches nothing and counts 0.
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

  // Number of orders for the client; a null key counts 0.
  @Override
  public long getSaleOrderTransactionCountByClient(String clientKey) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE uniqueFKClient = ?";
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

  // Loads up to perPageSize orders of one organisation whose pushFlag is 0, 1 or 2, with their
  // relations.
  @Override
  public List<SaleOrderAllData> getAllNewSaleOrderDataByPushFlag(long orgId, int perPageSize) {

    // No ORDER BY, so which rows make up a page is left to SQLite. A row keeps matching until its
    // pushFlag leaves 0, 1 and 2, for example when updateSaleOrderSyncStatus sets it to 3. A
    // negative limit means no limit in SQLite.
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPageSize);
    __db.assertNotSuspendingTransaction();

    // One transaction around the read and its relation queries.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderId");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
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

        // The same five relations as getAllSalesOrderDataByIds; this loader fetches no other
        // charges.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();

        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {

              _collectionOrdDiscEntities.put(_cursor.getString(_cursorIndexOfUniqueSaleOrderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _collectionOrdClientEntities.put(_cursor.getString(_cursorIndexOfUniqueFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);

            ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection = _collectionSaleOrderProdEntityList.get(_tmpKey);
            if (_tmpSaleOrderProdEntityListCollection == null) {
              _tmpSaleOrderProdEntityListCollection = new ArrayList<SaleOrderProdEntity>();
              _collectionSaleOrderProdEntityList.put(_tmpKey, _tmpSaleOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_1);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_1, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_2);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_2, _tmpOrdAttachmentListCollection);
            }
          }
        }

        // Rewind for the building pass.
        _cursor.moveToPosition(-1);

        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);

        final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderAllData _item;
          final SaleOrderEntity _tmpSaleOrderEntity;

          // The entity is null only if every column is NULL.
          if (! (_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpSaleOrderEntity = new SaleOrderEntity();
            _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
            _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.getString(_cursorIndexOfSaleOrderNumber));
            _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
            _tmpSaleOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSaleOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final Date _tmpCreateDate;
            final String _tmp;

            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            // createDate parses with DateConverterYMD.
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpSaleOrderEntity.setCreateDate(_tmpCreateDate);
            _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpSaleOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpSaleOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpSaleOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpSaleOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpSaleOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSaleOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpSaleOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }  else  {
            _tmpSaleOrderEntity = null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;

          // Discount by order key, null when absent.
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_cursor.getString(_cursorIndexOfUniqueFKClient));
          }  else  {
            _tmpOrdClientEntities = null;
          }
          ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpSaleOrderProdEntityListCollection_1 = _collectionSaleOrderProdEntityList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpSaleOrderProdEntityListCollection_1 = null;
          }

          // Empty list fallback, so no item carries a null list.
          if (_tmpSaleOrderProdEntityListCollection_1 == null) {
            _tmpSaleOrderProdEntityListCollection_1 = new ArrayList<SaleOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdTaxEntitiesListCollection_1 = _collectionOrdTaxEntitiesList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdTaxEntitiesListCollection_1 = null;
          }
          if (_tmpOrdTaxEntitiesListCollection_1 == null) {
            _tmpOrdTaxEntitiesListCollection_1 = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdAttachmentListCollection_1 = _collectionOrdAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdAttachmentListCollection_1 = null;
          }
          if (_tmpOrdAttachmentListCollection_1 == null) {
            _tmpOrdAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item = new SaleOrderAllData();
          _item.saleOrderEntity = _tmpSaleOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityListCollection_1;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection_1;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection_1;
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

  // Returns the first order with the key, without relations, or null.
  @Override
  public SaleOrderEntity getSaleOrderByUniqueKey(String uniqueKey) {
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId = ?";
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

      final int _cursorIndexOfSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderId");
      final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
      final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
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
      final SaleOrderEntity _result;

      // Only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new SaleOrderEntity();
        final long _tmpSaleOrderId;

        _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
        _result.setSaleOrderId(_tmpSaleOrderId);
        final String _tmpSaleOrderNumber;
        _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
        _result.setSaleOrderNumber(_tmpSaleOrderNumber);
        final String _tmpUniqueSaleOrderId;
        _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        _result.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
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
        // null when no order has the key.
        _result = null;
      }
      return _result;
    } finally {

      _cursor.close();
      _statement.release();
    }
  }

  // Latest serverModifiedDate of the organisation's orders, as stored text.
  @Override
  public String getLastModifiedDateFromDb(long orgId) {

    // Ordering is by the stored text, so it yields the latest date only as far as that text sorts
    // in time order. NULL sorts lowest in SQLite, so NULL comes back only when every row holds
    // NULL.
    final String _sql = "SELECT serverModifiedDate FROM SaleOrderEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Returned as stored, with no DateConverterSync parsing.
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        // null when the organisation has no orders.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mapping counterpart of the pushFlag page.
  @Override
  public List<SaleOrderSaleMapping> getAllNewSaleOrderMappingByPushFlag(long orgId,
      int limit) {

    // Same selection rule: pushFlag 0, 1 or 2, up to limit rows, in no fixed order.
    final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;

    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfSoldQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "soldQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");

      final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaleOrderSaleMapping _item;
        _item = new SaleOrderSaleMapping();
        final String _tmpUniqueSOMappingId;
        _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
        _item.setUniqueSOMappingId(_tmpUniqueSOMappingId);
        final double _tmpSoldQuantity;
        _tmpSoldQuantity = _cursor.getDouble(_cursorIndexOfSoldQuantity);
        _item.setSoldQuantity(_tmpSoldQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniqueSaleOrderId;
        _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        _item.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniqueSaleLineItemId;
        _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        _item.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate parses with DateConverterSync.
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

  // One mapping row by its own key, or null.
  @Override
  public SaleOrderSaleMapping getSaleOrderMappingByUniqueKey(String uniqueKey) {

    final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE uniqueSOMappingId =?";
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
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfSoldQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "soldQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final SaleOrderSaleMapping _result;

      // Only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new SaleOrderSaleMapping();
        final String _tmpUniqueSOMappingId;
        _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
        _result.setUniqueSOMappingId(_tmpUniqueSOMappingId);
        final double _tmpSoldQuantity;
        _tmpSoldQuantity = _cursor.getDouble(_cursorIndexOfSoldQuantity);
        _result.setSoldQuantity(_tmpSoldQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _result.setStatusCode(_tmpStatusCode);
        final String _tmpUniqueSaleOrderId;
        _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        _result.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _result.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _result.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniqueSaleLineItemId;
        _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        _result.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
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

  // Latest mapping serverModifiedDate as stored text, or null when the organisation has none.
  @Override
  public String getOrderMappingLastModifiedDateFromDb(long orgId) {

    final String _sql = "SELECT serverModifiedDate FROM SaleOrderSaleMapping WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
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

  // Deletes the orders whose keys are listed; their lines and mappings are left for
  // deleteSOProductBySaleOrderId and deleteSaleOrderMappingById.
  @Override
  public void deleteSaleOrderById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count varies, so the statement is compiled on each call rather than shared.
    _stringBuilder.append("DELETE FROM SaleOrderEntity WHERE uniqueSaleOrderId IN(");

    final int _inputSize = uniqueKeys.size();

    // All keys are bound into one statement, so the list must stay within SQLite's bound-parameter
    // limit, which the relation helpers respect by batching at 999; an empty list gives IN() and
    // deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);

    // Keys fill positions 1 to n; a null key binds NULL and matches nothing.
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

  // Deletes every mapping of the listed orders, matched on uniqueSaleOrderId.
  @Override
  public void deleteSaleOrderMappingById(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    _stringBuilder.append("DELETE FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId IN(");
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

  // Deletes every line of the listed orders.
  @Override
  public void deleteSOProductBySaleOrderId(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    _stringBuilder.append("DELETE FROM SaleOrderProdEntity WHERE uniqueFKSaleOrder IN(");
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

  // Deletes mappings by their own keys, not by order.
  @Override
  public void deleteSaleOrderMappingByUniqueKey(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    _stringBuilder.append("DELETE FROM SaleOrderSaleMapping WHERE uniqueSOMappingId IN(");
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

  // Sets one status on the listed orders and marks them pushFlag 2, returning how many rows
  // changed.
  @Override
  public int updateOrderStatusOfSelectedIds(List<String> selectedIdsPerPage, int status) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE SaleOrderEntity SET orderStatus = ");
    _stringBuilder.append("?");

    // pushFlag 2 makes these rows match the pushFlag page queries again.
    _stringBuilder.append(", pushFlag = 2 WHERE uniqueSaleOrderId IN(");
    final int _inputSize = selectedIdsPerPage.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;

    // status fills position 1 and the keys 2 onward.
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
      // executeUpdateDelete returns the changed row count: three keys of which two exist give 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each order's list in the map with its SaleOrderMappingView rows.
  private void __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to fetch for an empty map.
    if (__mapKeySet.isEmpty()) {
      return;
    }

    // Over 999 keys the map is split: keys and their existing lists are copied into inner maps of
    // 999 and the method calls itself. The lists are shared objects, so rows added in the inner
    // call land in the caller's lists with no copy back. Example: 2100 keys run batches of 999,
    // 999 and 102.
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
        // A full batch is fetched and a new inner map started.
        if (_tmpIndex == 999) {

          __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderMappingView>>(999);
        }
      }

      // The remainder under 999 is fetched last.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the view's columns for every key of this batch in one IN query.
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize = __mapKeySet.size();

    // At most 999 placeholders reach this point.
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

    // No transaction of its own; it runs inside the caller's.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");

      // getColumnIndex returns -1 for a missing column; without the key column no row can be
      // matched, so it returns.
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

        // Rows with a NULL key are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SaleOrderMappingView> _tmpRelation = _map.get(_tmpKey);

        // Rows whose key has no list in the map are skipped.
        if (_tmpRelation != null) {
          final SaleOrderMappingView _item_1;
          _item_1 = new SaleOrderMappingView();

          // Each column is copied only when present, so a missing column leaves the field at its
          // default.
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

  // Fills each key's discount placeholder with the EstDiscEntity row whose uniqueFKEstimate equals
  // the key.
  private void __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(
      final ArrayMap<String, EstDiscEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same 999 split, but values here are entities rather than shared lists, so each inner map
    // is copied back with putAll after its fetch.
    if (_map.size() > 999) {
      ArrayMap<String, EstDiscEntity> _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
      final int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex_1 = _mapIndex;
      int _limit_1 = _limit;
      while (_mapIndex_1 < _limit_1) {

        // Inner maps start with null placeholders, not the caller's values.
        _tmpInnerMap.put(_map.keyAt(_mapIndex_1), null);
        _mapIndex_1++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);

          // putAll writes the fetched entities, and any still-null placeholders, back into the
          // caller's map; the raw Map cast only loosens the generic types.
          _map.putAll((Map) _tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, EstDiscEntity>(999);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
        _map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Discount rows link to orders through uniqueFKEstimate.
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

        // containsKey rather than get, since a present key still holds a null placeholder.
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

            // deviceCreatedDate parses with DateConverterYMDHSMS, matching the discount writer.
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

          // When several discount rows share a key, the last one read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each client key with its ClientEntity by uniqueKeyClient, with the same batching and
  // copy back as the discount fetch.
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
    // Selects the nineteen client columns for this batch.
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

        // containsKey, because values are null placeholders.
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

            // modifiedDate and openingBalanceDate parse with DateConverterYMD, deviceCreatedDate
            // with DateConverterYMDHSMS.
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

          // The last row read wins if two clients share the key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each order's lines to its list, matched by uniqueFKSaleOrder.
  private void __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(
      final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }

    // MAX_BIND_PARAMETER_CNT is Room's 999 cap; the lists are shared, so no copy back is needed.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {

      ArrayMap<String, ArrayList<SaleOrderProdEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {

        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;

        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }

      if(_tmpIndex > 0) {
        __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the twenty line columns for this batch.
    _stringBuilder.append("SELECT `saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag` FROM `SaleOrderProdEntity` WHERE `uniqueFKSaleOrder` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");

      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSaleOrderProdId = CursorUtil.getColumnIndex(_cursor, "saleOrderProdId");
      final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeySOProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKSaleOrder = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");

      // The discount column feeds the percentage field, mirroring the writers.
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

        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);

        final ArrayList<SaleOrderProdEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SaleOrderProdEntity _item_1;
          _item_1 = new SaleOrderProdEntity();

          if (_cursorIndexOfSaleOrderProdId != -1) {
            _item_1.setSaleOrderProdId(_cursor.getLong(_cursorIndexOfSaleOrderProdId));
          }
          if (_cursorIndexOfUniqueKeySOProdEntity != -1) {
            _item_1.setUniqueKeySOProdEntity(_cursor.getString(_cursorIndexOfUniqueKeySOProdEntity));
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            _item_1.setUniqueFKProduct(_cursor.getString(_cursorIndexOfUniqueFKProduct));
          }
          if (_cursorIndexOfUniqueFKSaleOrder != -1) {
            _item_1.setUniqueFKSaleOrder(_cursor.getString(_cursorIndexOfUniqueFKSaleOrder));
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
            // deviceCreatedDate parses with DateConverterYMDHSMS.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfIsRateAdded != -1) {

            // Any non-zero value reads as true.
            _item_1.setRateAdded(_cursor.getInt(_cursorIndexOfIsRateAdded) != 0);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            // serverModifiedDate parses with DateConverterSync.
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

  // Appends each order's tax rows, matched by uniqueFKEstimate.
  private void __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(
      final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }

    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {

      ArrayMap<String, ArrayList<EstOrdTaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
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
            // serverCreatedDate parses with DateConverterSync, matching the tax writer.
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

  // Appends attachments whose uniqueFKeyHolder equals an order key.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }

    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {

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
    // Selects the attachment columns for this batch.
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

            // isEnabled is stored as an int; any non-zero value reads as true.
            _item_1.setEnabled(_cursor.getInt(_cursorIndexOfEnabled) != 0);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {

            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            // modifiedDate parses with DateConverterYMDHSMS here, whereas the client fetch parses
            // its modifiedDate with DateConverterYMD.
            _item_1.setModifiedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            _item_1.setDriveSyncedFileId(_cursor.getString(_cursorIndexOfDriveSyncedFileId));
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            _item_1.setDropBoxSyncedFileId(_cursor.getString(_cursorIndexOfDropBoxSyncedFileId));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            // serverModifiedDate parses with DateConverterSync.
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The same REPLACE-mode discount insert as insertDiscount.
  @Override
  public void insertSalesOrderDiscount(final EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstDiscEntity.insert(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts other charges in REPLACE mode within one transaction.
  @Override
  public void insertSalesOrderOtherCharge(final List<EstOtherChargeEntity> estOtherChargeEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOtherChargeEntity.insert(estOtherChargeEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the listed other charges by estOtherChargeId.
  @Override
  public void deleteSalesOrderOtherChargeList(final List<EstOtherChargeEntity> estOtherChargeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOtherChargeEntity.handleMultiple(estOtherChargeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All mappings of one order; an empty list when there are none or when the key is null.
  @Override
  public List<SaleOrderSaleMapping> getSaleOrderMappingByOrderId(final String uniqueKeyOrderId) {
    final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOrderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfSoldQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "soldQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaleOrderSaleMapping _item = new SaleOrderSaleMapping();
        // Nullable text columns are tested so that NULL comes back as null.
        _item.setUniqueSOMappingId(_cursor.isNull(_cursorIndexOfUniqueSOMappingId) ? null : _cursor.getString(_cursorIndexOfUniqueSOMappingId));
        _item.setSoldQuantity(_cursor.getDouble(_cursorIndexOfSoldQuantity));
        _item.setComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setUniqueSaleOrderId(_cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId));
        _item.setUniqueKeySales(_cursor.isNull(_cursorIndexOfUniqueKeySales) ? null : _cursor.getString(_cursorIndexOfUniqueKeySales));
        _item.setUniqueOrderLineItemId(_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueOrderLineItemId));
        _item.setUniqueSaleLineItemId(_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleLineItemId));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        // serverModifiedDate parses with DateConverterSync; a NULL column passes null to the
        // converter.
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mappings of many orders at once; an empty key list gives IN() and no rows.
  @Override
  public List<SaleOrderSaleMapping> getSaleOrderMappingByOrderId(final List<String> uniqueKeyOrderIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId IN (");
    final int _inputSize_uniqueKeyOrderIds = uniqueKeyOrderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeyOrderIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_uniqueKeyOrderIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    int _argIndex_uniqueKeyOrderIds = _argIndex;
    for (String _item : uniqueKeyOrderIds) {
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
      final int _cursorIndexOfUniqueSOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSOMappingId");
      final int _cursorIndexOfSoldQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "soldQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaleOrderSaleMapping _item = new SaleOrderSaleMapping();
        _item.setUniqueSOMappingId(_cursor.isNull(_cursorIndexOfUniqueSOMappingId) ? null : _cursor.getString(_cursorIndexOfUniqueSOMappingId));
        _item.setSoldQuantity(_cursor.getDouble(_cursorIndexOfSoldQuantity));
        _item.setComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
        _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        _item.setUniqueSaleOrderId(_cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId));
        _item.setUniqueKeySales(_cursor.isNull(_cursorIndexOfUniqueKeySales) ? null : _cursor.getString(_cursorIndexOfUniqueKeySales));
        _item.setUniqueOrderLineItemId(_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueOrderLineItemId));
        _item.setUniqueSaleLineItemId(_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleLineItemId));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Backfills orgId on lines still at 0, compiling the statement on each call.
  @Override
  public void updateOrganisationIdSaleOrderProdEntity(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE SaleOrderProdEntity SET orgId = ? WHERE orgId = 0";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The same backfill for mapping rows.
  @Override
  public void updateOrganisationIdSaleOrderSaleMapping(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE SaleOrderSaleMapping SET orgId = ? WHERE orgId = 0";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Keys of every order in the organisation, nulls included.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueSaleOrderId FROM SaleOrderEntity WHERE orgId = ?";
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

  // Sets pushFlag 2 on the listed orders, so the pushFlag page query picks them up again.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE SaleOrderEntity SET pushFlag = 2 WHERE uniqueSaleOrderId IN (");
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

  // Mapping keys of the organisation, nulls included.
  @Override
  public List<String> getSaleMappingUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueSOMappingId FROM SaleOrderSaleMapping WHERE orgId = ?";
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

  // Sets pushFlag 2 on the listed mappings.
  @Override
  public void markSaleMappingPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE SaleOrderSaleMapping SET pushFlag = 2 WHERE uniqueSOMappingId IN (");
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

  // Loads every order of every organisation with its five relations; other charges are not
  // fetched.
  @Override
  public List<SaleOrderAllData> getSaleOrderDataList() {
    final String _sql = "SELECT * FROM SaleOrderEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();

    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderId");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueSaleOrderId");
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
        final androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();

        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {

              _collectionOrdDiscEntities.put(_cursor.getString(_cursorIndexOfUniqueSaleOrderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _collectionOrdClientEntities.put(_cursor.getString(_cursorIndexOfUniqueFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);

            ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection = _collectionSaleOrderProdEntityList.get(_tmpKey);
            if (_tmpSaleOrderProdEntityListCollection == null) {
              _tmpSaleOrderProdEntityListCollection = new ArrayList<SaleOrderProdEntity>();
              _collectionSaleOrderProdEntityList.put(_tmpKey, _tmpSaleOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_1);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_1, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_2);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_2, _tmpOrdAttachmentListCollection);
            }
          }
        }

        _cursor.moveToPosition(-1);

        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipSaleOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);

        final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
        // One item per row, in the order SQLite returns them.
        while (_cursor.moveToNext()) {
          final SaleOrderAllData _item;
          final SaleOrderEntity _tmpSaleOrderEntity;

          if (! (_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpSaleOrderEntity = new SaleOrderEntity();
            _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
            _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.getString(_cursorIndexOfSaleOrderNumber));
            _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
            _tmpSaleOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSaleOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final Date _tmpCreateDate;
            final String _tmp;

            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpSaleOrderEntity.setCreateDate(_tmpCreateDate);
            _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpSaleOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpSaleOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpSaleOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpSaleOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpSaleOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSaleOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpSaleOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }  else  {
            _tmpSaleOrderEntity = null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;

          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_cursor.getString(_cursorIndexOfUniqueFKClient));
          }  else  {
            _tmpOrdClientEntities = null;
          }
          ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpSaleOrderProdEntityListCollection_1 = _collectionSaleOrderProdEntityList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpSaleOrderProdEntityListCollection_1 = null;
          }

          if (_tmpSaleOrderProdEntityListCollection_1 == null) {
            _tmpSaleOrderProdEntityListCollection_1 = new ArrayList<SaleOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdTaxEntitiesListCollection_1 = _collectionOrdTaxEntitiesList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdTaxEntitiesListCollection_1 = null;
          }
          if (_tmpOrdTaxEntitiesListCollection_1 == null) {
            _tmpOrdTaxEntitiesListCollection_1 = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpOrdAttachmentListCollection_1 = _collectionOrdAttachmentList.get(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          }  else  {
            _tmpOrdAttachmentListCollection_1 = null;
          }
          if (_tmpOrdAttachmentListCollection_1 == null) {
            _tmpOrdAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item = new SaleOrderAllData();
          _item.saleOrderEntity = _tmpSaleOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityListCollection_1;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection_1;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection_1;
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
    // Placeholder 1 is the new name, 2 the product key and 3 orgId; a null key matches no line.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE SaleOrderProdEntity SET productName = ? WHERE uniqueFKProduct = ? AND orgId = ?");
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

  // The other charges of the orders that getAllSalesOrderDataByIds loads (the same rows an estimate keeps)
  private void __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(
      final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    // The same relation fetch as EstimateDao_Impl's.
    new EstimateDao_Impl(__db).__fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_map);
  }
}
