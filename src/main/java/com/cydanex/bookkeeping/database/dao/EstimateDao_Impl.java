/*
 * Implements EstimateDao on Room by turning each method into SQLite statements over EstimateEntity
 * and its child tables: product lines, order taxes, other charges and discounts. It also reads
 * from ClientEntity, SalesEntity and AttachmentEntity, and writes to EstOrdRoundOffEntity. The
 * constructor builds insert, delete and update adapters plus shared single-statement writes, all
 * tied to the one RoomDatabase held in __db, and reuses them across calls. Every write method runs
 * inside a begin, setTransactionSuccessful, end sequence, so an exception part way through rolls
 * back everything that call wrote. The methods that return EstimateAllData walk the estimate rows
 * twice: the first pass collects parent and client keys, the private __fetchRelationship helpers
 * then fill keyed maps with related rows in batches, and the second pass builds one object per
 * row. Dates cross the boundary as strings made by four converter classes, and each column must be
 * read back with the same converter that wrote it.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import android.database.Cursor;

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

import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The unchecked warning covers the raw Map casts that the single-entity relationship helpers use
 * when copying chunk results back with putAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EstimateDao_Impl implements EstimateDao {
  // The one database that every adapter, shared statement and ad-hoc query here is compiled
  // against; transactions begun on it cover all of them.
  private final RoomDatabase __db;

  // Writes a whole estimate row with INSERT OR REPLACE. A row that clashes on its key or on a
  // unique column is deleted, and the new values take its place.
  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

  // Replace-on-conflict writer for estimate product lines, used by both the four-table insert and
  // insertEstimateProduct.
  private final EntityInsertionAdapter<EstProdEntity> __insertionAdapterOfEstProdEntity;

  // Replace-on-conflict writer for order taxes. It is used only by
  // insertEstimateProductDiscountTax.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  // Replace-on-conflict writer for other charges. It is used only by
  // insertEstimateProductDiscountTax.
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  // Same columns and binding as the tax writer above, but with INSERT OR ABORT, so a clash throws
  // instead of replacing. insertEstimateTax uses this one.
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  // ABORT variant of the other-charge writer, used by insertEstimateOtherCharge. A duplicate key
  // throws instead of overwriting.
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity_1;

  // Replace-on-conflict writer for the discount row of an estimate.
  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  // Deletes one estimate row matched by its local estimateId only. Child rows are left to their
  // own adapters or statements.
  private final EntityDeletionOrUpdateAdapter<EstimateEntity> __deletionAdapterOfEstimateEntity;

  // Deletes one product line by its local estProdEntityId.
  private final EntityDeletionOrUpdateAdapter<EstProdEntity> __deletionAdapterOfEstProdEntity;

  // Deletes one tax row by its local estOrdTaxId.
  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  // Deletes one other-charge row by its local estOtherChargeId.
  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

  // Deletes one discount row by its local estDiscId.
  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  // Rewrites all 25 estimate columns of the row whose estimateId matches, with UPDATE OR ABORT, so
  // a constraint clash throws rather than being skipped.
  private final EntityDeletionOrUpdateAdapter<EstimateEntity> __updateAdapterOfEstimateEntity;

  // Full-row update of a product line, matched by estProdEntityId.
  private final EntityDeletionOrUpdateAdapter<EstProdEntity> __updateAdapterOfEstProdEntity;

  // Full-row update of a tax row, matched by estOrdTaxId.
  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  // Full-row update of an other-charge row, matched by estOtherChargeId. Discounts have no update
  // adapter here.
  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

  // Links an estimate to a sale key and sets its pushFlag to 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneratedSaleIdToEstimate;

  // Marks one estimate with pushFlag 3 and stores the server's modification date.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEstimateSyncStatus;

  // This statement and the next three each remove all rows of one child table whose
  // uniqueFKEstimate equals the given estimate key.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEstimateProductByEstimateKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaxFromParent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscountFromParent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOtherChargeFromParent;

  // This statement and the next four stamp an organisation id onto rows that still carry orgId 0,
  // one statement per table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdEstProd;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdEstDisc;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdEstOrdTax;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdEstOtherCharge;

  // Builds each adapter and shared statement once per DAO instance, so their SQL text is set here
  // and not rebuilt on each method call.
  public EstimateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEstimateEntity = new EntityInsertionAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an estimateId of 0 into NULL so that SQLite assigns a fresh key. For
        // example, an entity with id 0 inserts a new row, while one with id 12 replaces row 12.
        // The column order here fixes the bind indexes 1 to 25 below.
        return "INSERT OR REPLACE INTO `EstimateEntity` (`estimateId`,`estimateNumber`,`uniqueEstimateId`,`uniqueFKClient`,`uniqueFKSales`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`estimateStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`headerEstimate`,`footerEstimate`,`notes`,`estimateRefNo`,`userCustomFields`,`poNumber`,`poDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Index 1 is the local key fed to nullif, so a not-yet-saved entity should carry 0 here.
        stmt.bindLong(1, value.getEstimateId());
        // bindString does not accept null, so each nullable text column goes through this explicit
        // null check and binds NULL instead.
        if (value.getEstimateNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEstimateNumber());
        }
        if (value.getUniqueEstimateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueEstimateId());
        }
        if (value.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKClient());
        }
        if (value.getUniqueFKSales() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKSales());
        }
        // productAmount and amount are stored as REAL. Values such as 0.1 are kept in binary
        // floating point, not as exact decimals.
        stmt.bindDouble(6, value.getProductAmount());
        stmt.bindDouble(7, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTermAndCondition());
        }
        // Flags and type codes are Java ints widened to long for binding. Their meanings are
        // defined by the callers, not here.
        stmt.bindLong(9, value.getTaxOnFlag());
        stmt.bindLong(10, value.getDiscountOnFlag());
        stmt.bindLong(11, value.getTaxType());
        // createDate goes through DateConverterYMD, which the readers also use.
        // getAllEstimateListData compares these strings with BETWEEN, so this format decides what
        // its date filter matches.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // estimateStatus and enable are stored as plain integers. enable is the value
        // getAllEstimateListData filters on.
        stmt.bindLong(13, value.getEstimateStatus());
        stmt.bindLong(14, value.getEnable());
        // orgId is bound as given. Rows inserted with 0 are the ones the updateOrganisationId
        // statements later fill in.
        stmt.bindLong(15, value.getOrgId());
        // pushFlag is written exactly as the entity holds it. getAllNewEstimateDataByPushFlag
        // picks rows at 0, 1 or 2.
        stmt.bindLong(16, value.getPushFlag());
        // deviceCreatedDate uses the YMDHSMS converter. It is the second sort key of the estimate
        // list after createDate.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        // serverModifiedDate uses the sync converter. getLastModifiedDateFromDb sorts these stored
        // strings, so this format sets that order.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        // headerEstimate, footerEstimate, notes, estimateRefNo, userCustomFields and poNumber are
        // free text, each nullable.
        if (value.getHeaderEstimate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeaderEstimate());
        }
        if (value.getFooterEstimate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFooterEstimate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getEstimateRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEstimateRefNo());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserCustomFields());
        }
        if (value.getPoNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPoNumber());
        }
        // poDate uses the WithNULL variant of the YMD converter and is read back with that same
        // converter.
        final String _tmp_3 = DateConverterYMDWithNULL.toStringDate(value.getPoDate());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfEstProdEntity = new EntityInsertionAdapter<EstProdEntity>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule applies to estProdEntityId. Note that the entity property
        // discountPercentage is stored in a column named discount.
        return "INSERT OR REPLACE INTO `EstProdEntity` (`estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstProdEntity value) {
        // Local key of the line. With 0 a new row is created, and with an existing id that row is
        // replaced.
        stmt.bindLong(1, value.getEstProdEntityId());
        if (value.getUniqueKeyEstProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        // uniqueFKEstimate holds the parent estimate's uniqueEstimateId string. The relationship
        // reader and the delete-by-estimate statements match lines by it.
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKEstimate());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        // qty and rate are doubles, so fractional quantities are allowed and stored as REAL.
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
        stmt.bindDouble(11, value.getTaxRate());
        // Property discountPercentage goes to column discount at index 12. The relationship reader
        // maps discount back to setDiscountPercentage.
        stmt.bindDouble(12, value.getDiscountPercentage());
        // total is stored as the entity carries it. This adapter does not recompute it from qty,
        // rate or discount.
        stmt.bindDouble(13, value.getTotal());
        stmt.bindLong(14, value.getOrgId());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppliedTax());
        }
        // discountAmount is stored alongside the percentage, and discountFlag at index 17 is
        // stored as given. Both are kept exactly as the caller set them.
        stmt.bindDouble(16, value.getDiscountAmount());
        stmt.bindLong(17, value.getDiscountFlag());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // pushFlag is last in this table but sits at index 16 for estimates. Column order differs
        // per table, so bind indexes cannot be copied between adapters.
        stmt.bindLong(20, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Tax rows follow the same nullif key rule. With REPLACE, a resent row with the same key
        // or unique value overwrites the stored one.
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
        // percentage and calculatedTaxAmt are both stored. The amount is not derived here from the
        // percentage.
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
        // accountType and orgId are integers bound directly.
        stmt.bindLong(7, value.getAccountType());
        stmt.bindLong(8, value.getOrgId());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // taxInclExcl sits between the two dates, at index 10.
        stmt.bindLong(10, value.getTaxInclExcl());
        // For taxes, serverCreatedDate goes through the sync converter, while other charges use
        // YMD for a field of the same name. Each reader mirrors its own table's choice.
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getPushFlag());
      }
    };
    this.__insertionAdapterOfEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // Other-charge rows use the same nullif key rule, and REPLACE overwrites a clashing row.
        return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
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
        // chargeAmount is a double stored as REAL.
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
        // In this table pushFlag comes before the two dates, at index 9.
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Here serverCreatedDate goes through DateConverterYMD, which matches the reader in the
        // other-charge relationship fetch.
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Binding is identical to the REPLACE tax adapter; only the conflict clause differs. A
        // duplicate key makes insertEstimateTax throw and roll back the whole list.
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
    this.__insertionAdapterOfEstOtherChargeEntity_1 = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // ABORT twin of the other-charge writer. A clash throws inside insertEstimateOtherCharge
        // and nothing from that list is kept.
        return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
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
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
      @Override
      public String createQuery() {
        // Discount rows follow the same nullif key rule. Both a percentage and an amount are
        // stored, along with the computed calculatedDiscount.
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
        // discPercentage, discAmount and calculatedDiscount are all stored as given. The adapter
        // does not reconcile them.
        stmt.bindDouble(3, value.getDiscPercentage());
        stmt.bindDouble(4, value.getDiscAmount());
        stmt.bindDouble(5, value.getCalculatedDiscount());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueFKEstimate());
        }
        // discFlag is stored as an integer, next to orgId.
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
    this.__deletionAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the local primary key only, so the passed entity must carry the id it was
        // stored with.
        return "DELETE FROM `EstimateEntity` WHERE `estimateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // Only the key is bound, and every other field of the passed entity is ignored.
        stmt.bindLong(1, value.getEstimateId());
      }
    };
    this.__deletionAdapterOfEstProdEntity = new EntityDeletionOrUpdateAdapter<EstProdEntity>(__db) {
      @Override
      public String createQuery() {
        // Line deletion by local id. An entity whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `EstProdEntity` WHERE `estProdEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstProdEntity value) {
        stmt.bindLong(1, value.getEstProdEntityId());
      }
    };
    this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Tax row deletion by local id.
        return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
        stmt.bindLong(1, value.getEstOrdTaxId());
      }
    };
    this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // Other-charge deletion by local id.
        return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
        stmt.bindLong(1, value.getEstOtherChargeId());
      }
    };
    this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
      @Override
      public String createQuery() {
        // Discount deletion by local id.
        return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
        stmt.bindLong(1, value.getEstDiscId());
      }
    };
    this.__updateAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes estimateId itself, and both index 1 and the WHERE index 26 take
        // getEstimateId. The key is therefore rewritten to its own value, and the row is found by
        // that same value.
        return "UPDATE OR ABORT `EstimateEntity` SET `estimateId` = ?,`estimateNumber` = ?,`uniqueEstimateId` = ?,`uniqueFKClient` = ?,`uniqueFKSales` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`estimateStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`headerEstimate` = ?,`footerEstimate` = ?,`notes` = ?,`estimateRefNo` = ?,`userCustomFields` = ?,`poNumber` = ?,`poDate` = ? WHERE `estimateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // The bind order repeats the insert adapter's order for indexes 1 to 25.
        stmt.bindLong(1, value.getEstimateId());
        if (value.getEstimateNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEstimateNumber());
        }
        if (value.getUniqueEstimateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueEstimateId());
        }
        if (value.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKClient());
        }
        if (value.getUniqueFKSales() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueFKSales());
        }
        stmt.bindDouble(6, value.getProductAmount());
        stmt.bindDouble(7, value.getAmount());
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTermAndCondition());
        }
        stmt.bindLong(9, value.getTaxOnFlag());
        stmt.bindLong(10, value.getDiscountOnFlag());
        stmt.bindLong(11, value.getTaxType());
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        stmt.bindLong(13, value.getEstimateStatus());
        stmt.bindLong(14, value.getEnable());
        stmt.bindLong(15, value.getOrgId());
        stmt.bindLong(16, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        if (value.getHeaderEstimate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeaderEstimate());
        }
        if (value.getFooterEstimate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFooterEstimate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getEstimateRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEstimateRefNo());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserCustomFields());
        }
        if (value.getPoNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPoNumber());
        }
        final String _tmp_3 = DateConverterYMDWithNULL.toStringDate(value.getPoDate());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        // Index 26 feeds the WHERE clause. An entity whose estimateId matches no row updates
        // nothing and raises no error.
        stmt.bindLong(26, value.getEstimateId());
      }
    };
    this.__updateAdapterOfEstProdEntity = new EntityDeletionOrUpdateAdapter<EstProdEntity>(__db) {
      @Override
      public String createQuery() {
        // Full rewrite of a product line, keyed by estProdEntityId at index 21.
        return "UPDATE OR ABORT `EstProdEntity` SET `estProdEntityId` = ?,`uniqueKeyEstProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKEstimate` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`productCode` = ?,`taxRate` = ?,`discount` = ?,`total` = ?,`orgId` = ?,`appliedTax` = ?,`discountAmount` = ?,`discountFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`pushFlag` = ? WHERE `estProdEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstProdEntity value) {
        stmt.bindLong(1, value.getEstProdEntityId());
        if (value.getUniqueKeyEstProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEstProdEntity());
        }
        if (value.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueFKProduct());
        }
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueFKEstimate());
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
        stmt.bindDouble(11, value.getTaxRate());
        stmt.bindDouble(12, value.getDiscountPercentage());
        stmt.bindDouble(13, value.getTotal());
        stmt.bindLong(14, value.getOrgId());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppliedTax());
        }
        stmt.bindDouble(16, value.getDiscountAmount());
        stmt.bindLong(17, value.getDiscountFlag());
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        final String _tmp_1 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        stmt.bindLong(20, value.getPushFlag());
        // The WHERE key at index 21 comes from the same getter as index 1.
        stmt.bindLong(21, value.getEstProdEntityId());
      }
    };
    this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      public String createQuery() {
        // Full rewrite of a tax row, keyed by estOrdTaxId at index 13.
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
        // The WHERE key at index 13 selects the row to rewrite.
        stmt.bindLong(13, value.getEstOrdTaxId());
      }
    };
    this.__updateAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // Full rewrite of an other-charge row, keyed by estOtherChargeId at index 12.
        return "UPDATE OR ABORT `EstOtherChargeEntity` SET `estOtherChargeId` = ?,`otherChargeName` = ?,`uniqueKeyOtherCharge` = ?,`chargeAmount` = ?,`uniqueFKEstimate` = ?,`uniqueFKOtherChargeAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverCreatedDate` = ? WHERE `estOtherChargeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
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
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The WHERE key at index 12 selects the row to rewrite.
        stmt.bindLong(12, value.getEstOtherChargeId());
      }
    };
    this.__preparedStmtOfUpdateGeneratedSaleIdToEstimate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the sale key and placeholder 2 the estimate key, the reverse of the
        // method's parameter order. pushFlag 2 puts the row back among those read by
        // getAllNewEstimateDataByPushFlag.
        final String _query = "UPDATE EstimateEntity SET uniqueFKSales =?, pushFlag = 2 WHERE uniqueEstimateId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEstimateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the estimate row changes here; its child rows keep their own pushFlag values.
        final String _query = "UPDATE EstimateEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueEstimateId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEstimateProductByEstimateKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the product lines of one estimate by the estimate's unique key, not by local ids.
        final String _query = "DELETE FROM EstProdEntity WHERE uniqueFKEstimate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTaxFromParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all tax rows of one estimate.
        final String _query = "DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDiscountFromParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the discount rows of one estimate. If there are several, all of them go.
        final String _query = "DELETE FROM EstDiscEntity WHERE uniqueFKEstimate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOtherChargeFromParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all other-charge rows of one estimate.
        final String _query = "DELETE FROM EstOtherChargeEntity WHERE uniqueFKEstimate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 change. For example, with rows at orgId 0 and 5,
        // binding 9 turns the first into 9 and leaves the second, and a second call then finds
        // nothing to change.
        final String _query = "UPDATE EstimateEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdEstProd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same orgId 0 backfill for product lines.
        final String _query = "UPDATE EstProdEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdEstDisc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same orgId 0 backfill for discounts.
        final String _query = "UPDATE EstDiscEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdEstOrdTax = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same orgId 0 backfill for tax rows.
        final String _query = "UPDATE EstOrdTaxEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdEstOtherCharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same orgId 0 backfill for other charges.
        final String _query = "UPDATE EstOtherChargeEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final EstimateEntity estimateEntity) {
    // Room's guard against running this blocking call inside a suspending transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the id of the written row. For a new entity with id 0, that is
      // the key SQLite chose, which the caller needs to address the row later.
      final long _result = __insertionAdapterOfEstimateEntity.insertAndReturnId(estimateEntity);
      // Marking success before endTransaction makes the write commit. An exception skips this
      // line, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes an estimate and its lines, taxes and other charges in one transaction, so either all
  // four tables change or none do. Discounts are not part of this call and go through
  // insertEstimateDiscount.
  @Override
  public void insertEstimateProductDiscountTax(final EstimateEntity insertEstimate,
      final List<EstProdEntity> insertEstProd, final List<EstOrdTaxEntity> insertEstOrdTax,
      final List<EstOtherChargeEntity> insertEstOtherCharge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The parent row is written first. The children refer to it through the uniqueFKEstimate
      // values the caller set on them; this method does not fill those in.
      __insertionAdapterOfEstimateEntity.insert(insertEstimate);
      // Each list is walked in order, and each element is inserted with REPLACE.
      __insertionAdapterOfEstProdEntity.insert(insertEstProd);
      // These two use the REPLACE adapters, unlike insertEstimateTax and
      // insertEstimateOtherCharge. Resubmitting the same estimate therefore overwrites tax and
      // charge rows with matching keys instead of throwing.
      __insertionAdapterOfEstOrdTaxEntity.insert(insertEstOrdTax);
      __insertionAdapterOfEstOtherChargeEntity.insert(insertEstOtherCharge);
      // One success mark covers all four writes. A failure on any list undoes the parent row as
      // well.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces a batch of product lines in one transaction. An empty list writes nothing
  // but still opens and commits a transaction.
  @Override
  public void insertEstimateProduct(final List<EstProdEntity> insertEstProdList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstProdEntity.insert(insertEstProdList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter: one clashing row throws, and the transaction rolls back the rows
  // already inserted from the same list.
  @Override
  public void insertEstimateTax(final List<EstOrdTaxEntity> insertEstimateTax) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdTaxEntity_1.insert(insertEstimateTax);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter as well, so a duplicate other-charge key fails the whole list.
  @Override
  public void insertEstimateOtherCharge(final List<EstOtherChargeEntity> insertEstOtherChargeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOtherChargeEntity_1.insert(insertEstOtherChargeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one discount with REPLACE. The readers keep a single EstDiscEntity per estimate, so if
  // several discount rows share one uniqueFKEstimate, only the last one the cursor returns is
  // kept.
  @Override
  public void insertEstimateDiscount(final EstDiscEntity insertEstimateDiscount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstDiscEntity.insert(insertEstimateDiscount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the estimate and the given children by their local ids in one transaction. Entities
  // whose ids match no row are skipped, and discounts are not touched here.
  @Override
  public void deleteEstimateProductDiscountTax(final EstimateEntity deleteEstimate,
      final List<EstProdEntity> deleteEstProdList, final List<EstOrdTaxEntity> deleteEstTaxList,
      final List<EstOtherChargeEntity> deleteEstOtherChargeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes one row, and handleMultiple loops over the list. The affected-row counts
      // they return are not used.
      __deletionAdapterOfEstimateEntity.handle(deleteEstimate);
      __deletionAdapterOfEstProdEntity.handleMultiple(deleteEstProdList);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(deleteEstTaxList);
      __deletionAdapterOfEstOtherChargeEntity.handleMultiple(deleteEstOtherChargeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given lines by local id in one transaction, with all or none removed.
  @Override
  public void deleteEstimateProduct(final List<EstProdEntity> deleteEstProdList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstProdEntity.handleMultiple(deleteEstProdList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given tax rows by local id in one transaction.
  @Override
  public void deleteEstimateTaxList(final List<EstOrdTaxEntity> deleteEstOrdTaxList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(deleteEstOrdTaxList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given other-charge rows by local id in one transaction.
  @Override
  public void deleteEstimateOtherChargeList(
      final List<EstOtherChargeEntity> deleteEstOtherChargeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstOtherChargeEntity.handleMultiple(deleteEstOtherChargeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one discount row by its local id.
  @Override
  public void deleteEstimateDiscount(final EstDiscEntity deleteEstDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstDiscEntity.handle(deleteEstDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the parent and the given children by local id in one transaction. A child whose id
  // has no row is not inserted, so new lines must go through the insert methods.
  @Override
  public void updateEstimateProductDiscountTax(final EstimateEntity updateEstimate,
      final List<EstProdEntity> updateEstProdList,
      final List<EstOrdTaxEntity> updateEstScrOtlProdTaxList,
      final List<EstOtherChargeEntity> updateESTOtlCharList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The parent is updated first, then each list in turn. Any ABORT raised by a constraint
      // rolls back all four.
      __updateAdapterOfEstimateEntity.handle(updateEstimate);
      __updateAdapterOfEstProdEntity.handleMultiple(updateEstProdList);
      __updateAdapterOfEstOrdTaxEntity.handleMultiple(updateEstScrOtlProdTaxList);
      __updateAdapterOfEstOtherChargeEntity.handleMultiple(updateESTOtlCharList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGeneratedSaleIdToEstimate(final String uniqueEstimateId,
      final String uniqueInvoiceKey) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in the finally returns it for
    // reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneratedSaleIdToEstimate.acquire();
    int _argIndex = 1;
    // Placeholder 1 takes the sale key (uniqueInvoiceKey) and placeholder 2 the estimate key,
    // following the SQL rather than the parameter order.
    if (uniqueInvoiceKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueInvoiceKey);
    }
    _argIndex = 2;
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows matched. The count is discarded, so an unknown
      // estimate key passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGeneratedSaleIdToEstimate.release(_stmt);
    }
  }

  // Sets pushFlag to 3 and stores serverModifiedDate in DateConverterSync form. Rows at 3 are never
  // returned by getAllNewEstimateDataByPushFlag, which takes only 0, 1 and 2. A null date binds
  // an empty string.
  @Override
  public void updateEstimateSyncStatus(final String uniqueEstimateId,
      final Date serverModifiedDate) {
    // Same guard, transaction and release pattern as the other shared-statement writers.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEstimateSyncStatus.acquire();
    int _argIndex = 1;
    // The date is converted before binding, with the same converter that reads serverModifiedDate
    // back.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null estimate key binds NULL. Since = NULL is never true in SQL, no row is changed then.
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEstimateSyncStatus.release(_stmt);
    }
  }

  @Override
  public void deleteEstimateProductByEstimateKey(final String uniqueEstimateId) {
    // Deletes every product line of one estimate in a single statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstimateProductByEstimateKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so nothing is deleted.
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEstimateProductByEstimateKey.release(_stmt);
    }
  }

  @Override
  public void deleteAllTaxFromParent(final String uniqueEstimateId) {
    // Deletes every tax row of one estimate. A null key deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaxFromParent.acquire();
    int _argIndex = 1;
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaxFromParent.release(_stmt);
    }
  }

  @Override
  public void deleteDiscountFromParent(final String uniqueEstimateId) {
    // Deletes every discount row of one estimate. A null key deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscountFromParent.acquire();
    int _argIndex = 1;
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDiscountFromParent.release(_stmt);
    }
  }

  @Override
  public void deleteAllOtherChargeFromParent(final String uniqueEstimateId) {
    // Deletes every other-charge row of one estimate. A null key deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOtherChargeFromParent.acquire();
    int _argIndex = 1;
    if (uniqueEstimateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueEstimateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOtherChargeFromParent.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // orgId is bound directly. Passing 0 rewrites 0 to 0 and changes nothing visible.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      // Affects any number of estimate rows in one statement, all inside this transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdEstProd(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdEstProd.acquire();
    int _argIndex = 1;
    // Fills orgId on product lines still at 0.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdEstProd.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdEstDisc(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdEstDisc.acquire();
    int _argIndex = 1;
    // Fills orgId on discount rows still at 0.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdEstDisc.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdEstOrdTax(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdEstOrdTax.acquire();
    int _argIndex = 1;
    // Fills orgId on tax rows still at 0.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdEstOrdTax.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationIdEstOtherCharge(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdEstOtherCharge.acquire();
    int _argIndex = 1;
    // Fills orgId on other-charge rows still at 0.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdEstOtherCharge.release(_stmt);
    }
  }

  // Returns a LiveData list of estimates, each with its client's name, email and contact person.
  // The list is filtered by enable and an optional createDate range and sorted newest first.
  @Override
  public LiveData<List<EstimateClientEntity>> getAllEstimateListData(final int enable,
      final String fromDate, final String endDate) {
    // The LEFT JOIN keeps estimates without a client, leaving the three client columns NULL. The
    // CASE is the date filter: if either bound is NULL or empty it yields 1 and no dates are
    // filtered; otherwise a row passes only when createDate lies between the two strings,
    // inclusive. For example, fromDate set and endDate empty gives no date filter at all.
    final String _sql = "SELECT EE.* , CE.orgName, CE.email AS clientEmail, CE.contactPersonName FROM EstimateEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient == CE.uniqueKeyClient WHERE EE.enable = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND EE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY EE.createDate DESC, EE.deviceCreatedDate DESC";
    // Nine placeholders: 1 is enable, 2 to 5 test the two bounds for NULL or empty, 6 and 7 test
    // them again for NULL, and 8 and 9 are the BETWEEN limits.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // enable is matched exactly, so one value picks either enabled or disabled rows.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    // fromDate is bound into placeholders 2, 6 and 8, and endDate into 4, 7 and 9; placeholders 3
    // and 5 repeat them for the empty-string tests.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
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
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Placeholders 8 and 9 are compared as text against createDate, so both bounds must be in the
    // format DateConverterYMD writes.
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Observing both tables makes a client rename show up in the list without any estimate change.
    // The false flag runs the query without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EstimateEntity","ClientEntity"}, false, new Callable<List<EstimateClientEntity>>() {
      @Override
      public List<EstimateClientEntity> call() throws Exception {
        // The same bound _statement is reused on every rerun, which is why it is released only in
        // finalize and not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow makes a missing column fail the query at once instead of
          // yielding half-filled items.
          final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
          final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
          final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
          final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
          final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
          final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
          final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
          final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          // orgName, clientEmail and contactPersonName come from the joined client. For an
          // estimate without a client they read as null.
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          // Presizing to getCount avoids regrowing the list as rows are added.
          final List<EstimateClientEntity> _result = new ArrayList<EstimateClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EstimateClientEntity _item;
            _item = new EstimateClientEntity();
            final long _tmpEstimateId;
            // getLong and getInt on a NULL column return 0, so a NULL number in storage shows up
            // as 0 on the item.
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _item.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            _item.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _item.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _item.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            _item.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _item.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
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
            final Date _tmpCreateDate;
            final String _tmp;
            // createDate text is parsed back with DateConverterYMD, the converter that wrote it.
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _item.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate is read with YMDHSMS and serverModifiedDate with the sync
            // converter, mirroring the insert adapter.
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            _item.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            _item.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            _item.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _item.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            // poDate is read with the WithNULL converter that wrote it.
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
            _item.setPoDate(_tmpPoDate);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpClientEmail;
            _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
            _item.setClientEmail(_tmpClientEmail);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.setContactPersonName(_tmpContactPersonName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected. Releasing it earlier would let
      // other queries reuse the bound statement while reruns of this LiveData still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one estimate with its discount, client, product lines, taxes, other charges and
  // attachments, or returns null when no row has that key. All the queries run in one transaction,
  // so the parent and child reads see the same state.
  @Override
  public EstimateAllData getAlldataOfEstimate(final String uniqueEstimateId) {
    // Only the first matching row is assembled below. Any further rows with the same
    // uniqueEstimateId are ignored.
    final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueEstimateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueEstimateId);
    }
    // The guard runs before the transaction opens, since this method blocks until all related
    // tables are read.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // True is passed here, where the cursor is walked twice; the single-pass reads pass false.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are looked up once and used in both passes.
        final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        // Six keyed maps gather the related rows. Discount and client map a key to one entity, and
        // the other four map a key to a list. The first pass fills them with placeholder values,
        // and the fetch helpers complete them.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionEstClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: only keys are collected here, and no entity is built yet.
        while (_cursor.moveToNext()) {
          // The discount map is keyed by the estimate's own uniqueEstimateId, matched against
          // uniqueFKEstimate in EstDiscEntity. A NULL key is skipped, so such an estimate gets no
          // discount.
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _collectionEstDiscEntities.put(_tmpKey, null);
          }
          // The client map is keyed by uniqueFKClient, matched against uniqueKeyClient in
          // ClientEntity.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _collectionEstClientEntities.put(_tmpKey_1, null);
          }
          // For list relations the empty ArrayList is created now and stored in the map. The fetch
          // helper appends into this same object, which is later handed out unchanged.
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_2);
            if (_tmpEstProdEntitiesListCollection == null) {
              _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
              _collectionEstProdEntitiesList.put(_tmpKey_2, _tmpEstProdEntitiesListCollection);
            }
          }
          // Taxes use the same estimate key and the same create-once list rule.
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntitiesListCollection == null) {
              _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionEstOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntitiesListCollection);
            }
          }
          // Other charges use the same estimate key and list rule.
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_4);
            if (_tmpEstOtherChargeEntitiesListCollection == null) {
              _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
              _collectionEstOtherChargeEntitiesList.put(_tmpKey_4, _tmpEstOtherChargeEntitiesListCollection);
            }
          }
          // Attachments are also keyed by the estimate's unique id, matched against
          // AttachmentEntity.uniqueFKeyHolder.
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_5);
            if (_tmpEstOrdAttachmentListCollection == null) {
              _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionEstOrdAttachmentList.put(_tmpKey_5, _tmpEstOrdAttachmentListCollection);
            }
          }
        }
        // Rewinds to before the first row so the assembly pass can start again with moveToFirst.
        _cursor.moveToPosition(-1);
        // Each helper runs its own IN query on its table and fills only its own map, so their
        // order does not change the result.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionEstDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionEstClientEntities);
        __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_collectionEstProdEntitiesList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionEstOrdTaxEntitiesList);
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionEstOtherChargeEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionEstOrdAttachmentList);
        final EstimateAllData _result;
        // If moveToFirst fails, no estimate matched, and the method returns null rather than an
        // empty EstimateAllData.
        if (_cursor.moveToFirst()) {
          final EstimateEntity _tmpEstimateEntity;
          // The entity is set to null only if all 25 columns are NULL. Any single non-null column
          // is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpEstimateEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpEstimateEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpEstimateEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpEstimateEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpEstimateEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpEstimateEntity.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _tmpEstimateEntity.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEstimateEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpEstimateEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpEstimateEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpEstimateEntity.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          } else {
            _tmpEstimateEntity = null;
          }
          final EstDiscEntity _tmpEstDiscEntities;
          // Lookups reuse the maps filled above. An estimate whose key had no discount row gets
          // null, because the map still holds the placeholder null.
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstDiscEntities = _collectionEstDiscEntities.get(_tmpKey_6);
          }  else {
            _tmpEstDiscEntities = null;
          }
          final ClientEntity _tmpEstClientEntities;
          // A client key that names no ClientEntity row likewise yields null.
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstClientEntities = _collectionEstClientEntities.get(_tmpKey_7);
          }  else {
            _tmpEstClientEntities = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_8);
          } else {
            _tmpEstProdEntitiesListCollection = null;
          }
          final List<EstProdEntity> _tmpEstProdEntitiesList;
          // An estimate with a NULL unique id has no list in the map. It gets a fresh empty list
          // instead of null, so callers can iterate without a null check.
          if(_tmpEstProdEntitiesListCollection != null) {
            _tmpEstProdEntitiesList = _tmpEstProdEntitiesListCollection;
          } else {
            _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_9);
          } else {
            _tmpEstOrdTaxEntitiesListCollection = null;
          }
          final List<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
          if(_tmpEstOrdTaxEntitiesListCollection != null) {
            _tmpEstOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
          } else {
            _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_10);
          } else {
            _tmpEstOtherChargeEntitiesListCollection = null;
          }
          final List<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
          if(_tmpEstOtherChargeEntitiesListCollection != null) {
            _tmpEstOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
          } else {
            _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_11);
          } else {
            _tmpEstOrdAttachmentListCollection = null;
          }
          final List<AttachmentEntity> _tmpEstOrdAttachmentList;
          if(_tmpEstOrdAttachmentListCollection != null) {
            _tmpEstOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          } else {
            _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          // EstimateAllData fields are public and assigned directly.
          _result = new EstimateAllData();
          _result.estimateEntity = _tmpEstimateEntity;
          _result.estDiscEntities = _tmpEstDiscEntities;
          _result.estClientEntities = _tmpEstClientEntities;
          _result.estProdEntitiesList = _tmpEstProdEntitiesList;
          _result.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _result.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _result.estOrdAttachmentList = _tmpEstOrdAttachmentList;
        } else {
          _result = null;
        }
        // Success is marked before returning. The inner finally then closes the cursor and
        // releases the query, and the outer finally ends the transaction.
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

  // Reads from SalesEntity rather than estimates. It returns the salesFormatNumber of the sale
  // with this key, or null when there is none.
  @Override
  public String getInvoiceNoByUniqueInvoiceKey(final String uniqueInvoiceKey) {
    final String _sql = "SELECT salesFormatNumber FROM SalesEntity WHERE uniqueKeySales =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueInvoiceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueInvoiceKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column. A stored NULL number also comes back as null.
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

  // Counts estimate lines that refer to a product key.
  @Override
  public long getProductAvailableCountByProductKey(final String uniqueProductKey) {
    final String _sql = "Select COUNT(*) FROM EstProdEntity WHERE uniqueFKProduct =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueProductKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueProductKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row even when nothing matches, so a product on no estimate gives 0
      // here.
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

  // Counts estimates that have no sale key yet.
  @Override
  public long getPendingEstimateCount() {
    // An estimate counts as pending while uniqueFKSales is NULL or the empty string. Either form
    // leaves the row pending.
    final String _sql = "SELECT COUNT(*) AS pendingEstimate FROM EstimateEntity WHERE uniqueFKSales IS NULL OR  uniqueFKSales =''";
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

  // Counts estimates whose uniqueFKSales holds a non-empty string. Rows with a NULL key are not
  // counted.
  @Override
  public long getApprovedEstimateCount() {
    final String _sql = "SELECT COUNT(*) AS approvedEstimate FROM EstimateEntity WHERE uniqueFKSales != NULL OR  uniqueFKSales !=''";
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

  // LiveData form of the approved count, rerun whenever EstimateEntity changes.
  @Override
  public LiveData<Long> getApprovedEstimateCountLive() {
    final String _sql = "SELECT COUNT(*) AS approvedEstimate FROM EstimateEntity WHERE uniqueFKSales != NULL OR  uniqueFKSales !=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"EstimateEntity"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // The value would be null only if the count column were NULL, which COUNT does not
            // produce.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is collected, because reruns keep using it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sums amount over estimates still without a sale key.
  @Override
  public double getPendingEstimateAmount() {
    final String _sql = "SELECT SUM(amount) AS pendingEstimateAmt FROM EstimateEntity WHERE uniqueFKSales IS NULL OR  uniqueFKSales =''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // SUM over no rows is NULL, which getDouble reads as 0.0, so an empty set yields 0.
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

  // Sums amount over estimates with a non-empty sale key. As with the pending total, no matches
  // gives 0.
  @Override
  public double getApprovedEstimateAmount() {
    final String _sql = "SELECT SUM(amount) AS approvedEstimateAmt FROM EstimateEntity WHERE uniqueFKSales != NULL OR  uniqueFKSales !=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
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

  // Counts estimates linked to one client key. A null key binds NULL and counts none.
  @Override
  public long getEstimateTransactionCountByClient(final String uniqueClientKey) {
    final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE uniqueFKClient = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueClientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueClientKey);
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

  // Returns up to batchSize estimates of one organisation whose pushFlag is 0, 1 or 2, each with
  // all its related rows. The query has no ORDER BY, so which rows fill a batch is left to SQLite.
  @Override
  public List<EstimateAllData> getAllNewEstimateDataByPushFlag(final long orgId,
      final int batchSize) {
    final String _sql = "SELECT * FROM EstimateEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // LIMIT takes the batch size as a parameter. In SQLite a negative value means no limit, and 0
    // returns an empty list.
    _statement.bindLong(_argIndex, batchSize);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the estimate query and the six relation queries that follow.
    __db.beginTransaction();
    try {
      // True is passed since the cursor is walked twice below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        // The same six keyed maps as the single-estimate loader. Here they collect keys from the
        // whole batch, so each fetch helper runs a single IN query (or a few chunks) for all
        // estimates at once.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionEstClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // Only estimates with a non-null unique id join the discount lookup.
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _collectionEstDiscEntities.put(_tmpKey, null);
          }
          // Estimates sharing a client put that client's key in once, since the map holds each key
          // a single time.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _collectionEstClientEntities.put(_tmpKey_1, null);
          }
          // The list is created once per key. If two rows share a uniqueEstimateId, both later
          // receive the same list object.
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_2);
            if (_tmpEstProdEntitiesListCollection == null) {
              _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
              _collectionEstProdEntitiesList.put(_tmpKey_2, _tmpEstProdEntitiesListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntitiesListCollection == null) {
              _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionEstOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntitiesListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_4);
            if (_tmpEstOtherChargeEntitiesListCollection == null) {
              _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
              _collectionEstOtherChargeEntitiesList.put(_tmpKey_4, _tmpEstOtherChargeEntitiesListCollection);
            }
          }
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_5);
            if (_tmpEstOrdAttachmentListCollection == null) {
              _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionEstOrdAttachmentList.put(_tmpKey_5, _tmpEstOrdAttachmentListCollection);
            }
          }
        }
        // Rewind before the assembly pass.
        _cursor.moveToPosition(-1);
        // Relation maps are filled here, before any EstimateAllData exists.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionEstDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionEstClientEntities);
        __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_collectionEstProdEntitiesList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionEstOrdTaxEntitiesList);
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionEstOtherChargeEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionEstOrdAttachmentList);
        // Sized to the number of estimate rows, one EstimateAllData per row.
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        // Second pass: one item per estimate row, in cursor order.
        while(_cursor.moveToNext()) {
          final EstimateAllData _item;
          final EstimateEntity _tmpEstimateEntity;
          // The entity is null only when all 25 columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpEstimateEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpEstimateEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpEstimateEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpEstimateEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpEstimateEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpEstimateEntity.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _tmpEstimateEntity.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEstimateEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpEstimateEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpEstimateEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpEstimateEntity.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          } else {
            _tmpEstimateEntity = null;
          }
          final EstDiscEntity _tmpEstDiscEntities;
          // Discount lookup by the estimate's own key, or null if it has none.
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstDiscEntities = _collectionEstDiscEntities.get(_tmpKey_6);
          }  else {
            _tmpEstDiscEntities = null;
          }
          final ClientEntity _tmpEstClientEntities;
          // Client lookup by uniqueFKClient. Estimates of the same client receive the same
          // ClientEntity object.
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstClientEntities = _collectionEstClientEntities.get(_tmpKey_7);
          }  else {
            _tmpEstClientEntities = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_8);
          } else {
            _tmpEstProdEntitiesListCollection = null;
          }
          final List<EstProdEntity> _tmpEstProdEntitiesList;
          // Never null: a missing list becomes a new empty one.
          if(_tmpEstProdEntitiesListCollection != null) {
            _tmpEstProdEntitiesList = _tmpEstProdEntitiesListCollection;
          } else {
            _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_9);
          } else {
            _tmpEstOrdTaxEntitiesListCollection = null;
          }
          final List<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
          if(_tmpEstOrdTaxEntitiesListCollection != null) {
            _tmpEstOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
          } else {
            _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_10);
          } else {
            _tmpEstOtherChargeEntitiesListCollection = null;
          }
          final List<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
          if(_tmpEstOtherChargeEntitiesListCollection != null) {
            _tmpEstOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
          } else {
            _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_11);
          } else {
            _tmpEstOrdAttachmentListCollection = null;
          }
          final List<AttachmentEntity> _tmpEstOrdAttachmentList;
          if(_tmpEstOrdAttachmentListCollection != null) {
            _tmpEstOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          } else {
            _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          // Each item bundles the estimate with the six related values looked up above.
          _item = new EstimateAllData();
          _item.estimateEntity = _tmpEstimateEntity;
          _item.estDiscEntities = _tmpEstDiscEntities;
          _item.estClientEntities = _tmpEstClientEntities;
          _item.estProdEntitiesList = _tmpEstProdEntitiesList;
          _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _item.estOrdAttachmentList = _tmpEstOrdAttachmentList;
          _result.add(_item);
        }
        // Success is marked before returning so that the outer finally commits the read
        // transaction.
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

  // Returns just the estimate row without its children, or null when the key is unknown.
  // getEstimateClient builds on it.
  @Override
  public EstimateEntity getEstimateByEstimateUniqueId(final String estimateUniqueId) {
    final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (estimateUniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estimateUniqueId);
    }
    __db.assertNotSuspendingTransaction();
    // A single read with no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
      final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
      final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
      final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
      final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
      final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final EstimateEntity _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new EstimateEntity();
        final long _tmpEstimateId;
        _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
        _result.setEstimateId(_tmpEstimateId);
        final String _tmpEstimateNumber;
        _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
        _result.setEstimateNumber(_tmpEstimateNumber);
        final String _tmpUniqueEstimateId;
        _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
        _result.setUniqueEstimateId(_tmpUniqueEstimateId);
        final String _tmpUniqueFKClient;
        _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final String _tmpUniqueFKSales;
        _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
        _result.setUniqueFKSales(_tmpUniqueFKSales);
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
        final int _tmpEstimateStatus;
        _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
        _result.setEstimateStatus(_tmpEstimateStatus);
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
        final String _tmpHeaderEstimate;
        _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
        _result.setHeaderEstimate(_tmpHeaderEstimate);
        final String _tmpFooterEstimate;
        _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
        _result.setFooterEstimate(_tmpFooterEstimate);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpEstimateRefNo;
        _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
        _result.setEstimateRefNo(_tmpEstimateRefNo);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _result.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
        _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
        _result.setPoDate(_tmpPoDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the raw serverModifiedDate string of one organisation's most recent estimate, without
  // parsing it. The result is null when the organisation has no estimates.
  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    // ORDER BY compares the stored strings, so the row picked is the latest only as far as the
    // sync converter's text sorts in time order. NULL sorts lowest in SQLite, so rows never
    // stamped come last in this descending order.
    final String _sql = "SELECT serverModifiedDate FROM EstimateEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Despite the parameter name, the list holds estimate keys: it deletes every discount whose
  // uniqueFKEstimate appears in it.
  @Override
  public void deleteAllDiscountByUniqueKeyBulk(final List<String> uniqueKeyDiscount) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per element, so this statement is built and compiled on
    // every call instead of being shared.
    _stringBuilder.append("DELETE FROM EstDiscEntity WHERE uniqueFKEstimate IN (");
    // size() fails on a null list. An empty list gives IN (), which SQLite accepts and which
    // matches nothing.
    final int _inputSize = uniqueKeyDiscount.size();
    // Every key becomes a host parameter of this one statement, so the list must fit within
    // SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind in list order starting at index 1. A null element binds NULL and matches no row.
    for (String _item : uniqueKeyDiscount) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Keys are bound before the transaction opens, so only the execution sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every product line whose parent estimate key is in the list. The parameter holds
  // estimate keys, not line keys.
  @Override
  public void deleteAllEstProdByUniqueKeyBulk(final List<String> uniqueKeyEstProdEntity) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstProdEntity WHERE uniqueFKEstimate IN (");
    final int _inputSize = uniqueKeyEstProdEntity.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyEstProdEntity) {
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

  // Deletes every tax row whose parent estimate key is in the list.
  @Override
  public void deleteAllEstOrdTaxByUniqueKeyBulk(final List<String> uniqueKeyEstOrdTax) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate IN (");
    final int _inputSize = uniqueKeyEstOrdTax.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyEstOrdTax) {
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

  // Deletes every other-charge row whose parent estimate key is in the list.
  @Override
  public void deleteAllEstOtherChargeByUniqueKeyBulk(
      final List<String> uniqueKeyEstOtherCharges) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstOtherChargeEntity WHERE uniqueFKEstimate IN (");
    final int _inputSize = uniqueKeyEstOtherCharges.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyEstOtherCharges) {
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

  // Deletes the listed estimate rows and returns how many were removed. Their child rows are not
  // touched by this statement.
  @Override
  public int deleteAllEstimateByUniqueKeyBulk(final List<String> uniqueKeyEstimate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstimateEntity WHERE uniqueEstimateId IN (");
    final int _inputSize = uniqueKeyEstimate.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyEstimate) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete's count is the return value. For example, three keys of which two
      // exist gives 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Completes a map from estimate key to discount: afterwards each key whose estimate has a
  // discount row maps to it, and the rest stay null. Key sets above
  // RoomDatabase.MAX_BIND_PARAMETER_CNT are split into chunks to stay within SQLite's parameter
  // limit.
  private void __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(
      final androidx.collection.ArrayMap<String, EstDiscEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns early so that no IN () query runs when the estimates yielded no keys.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Over the limit, the keys are copied into inner maps of at most MAX_BIND_PARAMETER_CNT
    // entries, and each is fetched by a recursive call that takes the direct path. For example,
    // with a limit of 999 and 2100 keys, the chunks hold 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, EstDiscEntity> _tmpInnerMap = new androidx.collection.ArrayMap<String, EstDiscEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys are copied, because the values are still placeholder nulls at this stage.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
          // The recursive call puts new entity objects into the inner map, so they must be copied
          // back into the caller's map.
          _map.putAll((Map<String, EstDiscEntity>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, EstDiscEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the final partial chunk, such as the 102 leftover keys in the example above.
      if (_tmpIndex > 0) {
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_tmpInnerMap);
        _map.putAll((Map<String, EstDiscEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 11 discount columns explicitly, filtered by the parent key.
    _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only arguments are the keys themselves.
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
    // This query opens no transaction of its own. When called from the EstimateAllData methods, it
    // runs inside theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // an _itemKeyIndex of -1 means the join column is missing, abort
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Plain getColumnIndex returns -1 for an absent column. Each field below is set only when
      // its column exists; otherwise it keeps the entity's default.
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
      while(_cursor.moveToNext()) {
        // Rows whose key is not in the map are ignored. For keys it holds, a later row with the
        // same key overwrites an earlier one, leaving one discount per estimate.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final EstDiscEntity _item_1;
          _item_1 = new EstDiscEntity();
          if (_cursorIndexOfEstDiscId != -1) {
            final long _tmpEstDiscId;
            _tmpEstDiscId = _cursor.getLong(_cursorIndexOfEstDiscId);
            _item_1.setEstDiscId(_tmpEstDiscId);
          }
          if (_cursorIndexOfUniqueKeyDiscId != -1) {
            final String _tmpUniqueKeyDiscId;
            _tmpUniqueKeyDiscId = _cursor.getString(_cursorIndexOfUniqueKeyDiscId);
            _item_1.setUniqueKeyDiscId(_tmpUniqueKeyDiscId);
          }
          if (_cursorIndexOfDiscPercentage != -1) {
            final double _tmpDiscPercentage;
            _tmpDiscPercentage = _cursor.getDouble(_cursorIndexOfDiscPercentage);
            _item_1.setDiscPercentage(_tmpDiscPercentage);
          }
          if (_cursorIndexOfDiscAmount != -1) {
            final double _tmpDiscAmount;
            _tmpDiscAmount = _cursor.getDouble(_cursorIndexOfDiscAmount);
            _item_1.setDiscAmount(_tmpDiscAmount);
          }
          if (_cursorIndexOfCalculatedDiscount != -1) {
            final double _tmpCalculatedDiscount;
            _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
            _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            final String _tmpUniqueFKEstimate;
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
          }
          if (_cursorIndexOfDiscFlag != -1) {
            final int _tmpDiscFlag;
            _tmpDiscFlag = _cursor.getInt(_cursorIndexOfDiscFlag);
            _item_1.setDiscFlag(_tmpDiscFlag);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate is parsed with YMDHSMS and serverModifiedDate with the sync
            // converter, the same pair the discount adapter writes.
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
          // Replaces the placeholder null with the built discount.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Completes a map from client key to client row, with the same chunking and copy-back rules as
  // the discount helper. Keys with no matching client stay null.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      final androidx.collection.ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ClientEntity> _tmpInnerMap = new androidx.collection.ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // The clients found for a chunk are copied back into the caller's map, as with
          // discounts.
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all 19 client columns explicitly, matched on uniqueKeyClient.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // an _itemKeyIndex of -1 means the join column is missing, abort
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
        // Several estimates may share one client key, but the map holds it once. Each client is
        // therefore queried and built once, and the same object is shared by those estimates.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ClientEntity _item_1;
          _item_1 = new ClientEntity();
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
            // modifiedDate and openingBalanceDate are parsed with the YMD converter, and
            // deviceCreatedDate with YMDHSMS.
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
          // Stores the built client under its key, replacing the placeholder null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends product lines to the lists already present as map values, so the caller's lists are
  // filled in place.
  private void __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(
      final androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final String _item = _map.keyAt(_mapIndex);
        // The value copied into the chunk map is the caller's own ArrayList. Appending inside the
        // recursive call fills it directly, so no copy back is needed, unlike the single-entity
        // helpers.
        final ArrayList<EstProdEntity> _newItem = _map.valueAt(_mapIndex);
        _tmpInnerMap.put(_item, _newItem);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 20 line columns, matched on uniqueFKEstimate.
    _stringBuilder.append("SELECT `estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstProdEntity` WHERE `uniqueFKEstimate` IN (");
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
      // an _itemKeyIndex of -1 means the join column is missing, abort
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstProdEntityId = CursorUtil.getColumnIndex(_cursor, "estProdEntityId");
      final int _cursorIndexOfUniqueKeyEstProdEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyEstProdEntity");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      // Column discount is read into discountPercentage, mirroring the adapters' binding.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A null from get means the row's key is not among the requested estimates, and the row is
        // skipped. Lines keep cursor order within each list, and this query does not sort them.
        final ArrayList<EstProdEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EstProdEntity _item_1;
          _item_1 = new EstProdEntity();
          if (_cursorIndexOfEstProdEntityId != -1) {
            final long _tmpEstProdEntityId;
            _tmpEstProdEntityId = _cursor.getLong(_cursorIndexOfEstProdEntityId);
            _item_1.setEstProdEntityId(_tmpEstProdEntityId);
          }
          if (_cursorIndexOfUniqueKeyEstProdEntity != -1) {
            final String _tmpUniqueKeyEstProdEntity;
            _tmpUniqueKeyEstProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyEstProdEntity);
            _item_1.setUniqueKeyEstProdEntity(_tmpUniqueKeyEstProdEntity);
          }
          if (_cursorIndexOfUniqueFKProduct != -1) {
            final String _tmpUniqueFKProduct;
            _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
            _item_1.setUniqueFKProduct(_tmpUniqueFKProduct);
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            final String _tmpUniqueFKEstimate;
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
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
          if (_cursorIndexOfTaxRate != -1) {
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
          }
          if (_cursorIndexOfDiscountPercentage != -1) {
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
          }
          if (_cursorIndexOfTotal != -1) {
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfAppliedTax != -1) {
            final String _tmpAppliedTax;
            _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
            _item_1.setAppliedTax(_tmpAppliedTax);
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
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // Dates are parsed with the converters that the line adapters write with: YMDHSMS for
            // device time and sync for server time.
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
          // Adds the line to the list that the caller's EstimateAllData will hold.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the caller's per-estimate tax lists in place, in chunks when there are more keys than
  // the parameter limit.
  private void __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(
      final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final String _item = _map.keyAt(_mapIndex);
        // As with lines, the caller's list object itself goes into the chunk map, so no copy back
        // follows.
        final ArrayList<EstOrdTaxEntity> _newItem = _map.valueAt(_mapIndex);
        _tmpInnerMap.put(_item, _newItem);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 12 tax columns, matched on uniqueFKEstimate.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // an _itemKeyIndex of -1 means the join column is missing, abort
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
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows for requested estimates are kept, appended in cursor order.
        final ArrayList<EstOrdTaxEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EstOrdTaxEntity _item_1;
          _item_1 = new EstOrdTaxEntity();
          if (_cursorIndexOfEstOrdTaxId != -1) {
            final long _tmpEstOrdTaxId;
            _tmpEstOrdTaxId = _cursor.getLong(_cursorIndexOfEstOrdTaxId);
            _item_1.setEstOrdTaxId(_tmpEstOrdTaxId);
          }
          if (_cursorIndexOfUniqueKeyEstOrdTax != -1) {
            final String _tmpUniqueKeyEstOrdTax;
            _tmpUniqueKeyEstOrdTax = _cursor.getString(_cursorIndexOfUniqueKeyEstOrdTax);
            _item_1.setUniqueKeyEstOrdTax(_tmpUniqueKeyEstOrdTax);
          }
          if (_cursorIndexOfPercentage != -1) {
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item_1.setPercentage(_tmpPercentage);
          }
          if (_cursorIndexOfCalculatedTaxAmt != -1) {
            final double _tmpCalculatedTaxAmt;
            _tmpCalculatedTaxAmt = _cursor.getDouble(_cursorIndexOfCalculatedTaxAmt);
            _item_1.setCalculatedTaxAmt(_tmpCalculatedTaxAmt);
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            final String _tmpUniqueFKEstimate;
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
          }
          if (_cursorIndexOfUniqueFKTaxAccountEntry != -1) {
            final String _tmpUniqueFKTaxAccountEntry;
            _tmpUniqueFKTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKTaxAccountEntry);
            _item_1.setUniqueFKTaxAccountEntry(_tmpUniqueFKTaxAccountEntry);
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
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfTaxInclExcl != -1) {
            final int _tmpTaxInclExcl;
            _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
            _item_1.setTaxInclExcl(_tmpTaxInclExcl);
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final Date _tmpServerCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            // serverCreatedDate of taxes is parsed with the sync converter, matching the tax
            // adapters.
            _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
            _item_1.setServerCreatedDate(_tmpServerCreatedDate);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the caller's per-estimate other-charge lists in place, with the same chunking as the
  // other list helpers.
  void __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(
      final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final String _item = _map.keyAt(_mapIndex);
        // The caller's list is passed through to the chunk, so results land where the caller reads
        // them.
        final ArrayList<EstOtherChargeEntity> _newItem = _map.valueAt(_mapIndex);
        _tmpInnerMap.put(_item, _newItem);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 11 other-charge columns, matched on uniqueFKEstimate.
    _stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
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
      // an _itemKeyIndex of -1 means the join column is missing, abort
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEstOtherChargeId = CursorUtil.getColumnIndex(_cursor, "estOtherChargeId");
      final int _cursorIndexOfOtherChargeName = CursorUtil.getColumnIndex(_cursor, "otherChargeName");
      final int _cursorIndexOfUniqueKeyOtherCharge = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherCharge");
      final int _cursorIndexOfChargeAmount = CursorUtil.getColumnIndex(_cursor, "chargeAmount");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfUniqueFKOtherChargeAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueFKOtherChargeAccountEntry");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for keys outside the map are skipped.
        final ArrayList<EstOtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final EstOtherChargeEntity _item_1;
          _item_1 = new EstOtherChargeEntity();
          if (_cursorIndexOfEstOtherChargeId != -1) {
            final long _tmpEstOtherChargeId;
            _tmpEstOtherChargeId = _cursor.getLong(_cursorIndexOfEstOtherChargeId);
            _item_1.setEstOtherChargeId(_tmpEstOtherChargeId);
          }
          if (_cursorIndexOfOtherChargeName != -1) {
            final String _tmpOtherChargeName;
            _tmpOtherChargeName = _cursor.getString(_cursorIndexOfOtherChargeName);
            _item_1.setOtherChargeName(_tmpOtherChargeName);
          }
          if (_cursorIndexOfUniqueKeyOtherCharge != -1) {
            final String _tmpUniqueKeyOtherCharge;
            _tmpUniqueKeyOtherCharge = _cursor.getString(_cursorIndexOfUniqueKeyOtherCharge);
            _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
          }
          if (_cursorIndexOfChargeAmount != -1) {
            final double _tmpChargeAmount;
            _tmpChargeAmount = _cursor.getDouble(_cursorIndexOfChargeAmount);
            _item_1.setChargeAmount(_tmpChargeAmount);
          }
          if (_cursorIndexOfUniqueFKEstimate != -1) {
            final String _tmpUniqueFKEstimate;
            _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
          }
          if (_cursorIndexOfUniqueFKOtherChargeAccountEntry != -1) {
            final String _tmpUniqueFKOtherChargeAccountEntry;
            _tmpUniqueFKOtherChargeAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKOtherChargeAccountEntry);
            _item_1.setUniqueFKOtherChargeAccountEntry(_tmpUniqueFKOtherChargeAccountEntry);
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
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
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
            // Other charges parse serverCreatedDate with YMD, unlike taxes, matching the
            // other-charge adapters.
            _tmpServerCreatedDate = DateConverterYMD.toDate(_tmp_1);
            _item_1.setServerCreatedDate(_tmpServerCreatedDate);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills per-estimate attachment lists in place. The attachments are matched on uniqueFKeyHolder
  // against the estimate's unique id.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        final String _item = _map.keyAt(_mapIndex);
        // The caller's list is reused inside the chunk, so no copy back is needed.
        final ArrayList<AttachmentEntity> _newItem = _map.valueAt(_mapIndex);
        _tmpInnerMap.put(_item, _newItem);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 19 attachment columns. Only estimate keys are bound, so attachments held by
    // other owners never match.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // an _itemKeyIndex of -1 means the join column is missing, abort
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
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Attachments whose holder key was not requested are skipped.
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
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
            // isEnabled is stored as an integer, and any non-zero value reads as true.
            _tmpIsEnabled = _tmp != 0;
            _item_1.setEnabled(_tmpIsEnabled);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
            // Both deviceCreatedDate and modifiedDate are parsed with YMDHSMS here, and
            // serverModifiedDate with the sync converter.
            _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item_1.setModifiedDate(_tmpModifiedDate);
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
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lists every uniqueEstimateId of one organisation, in no fixed order.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueEstimateId FROM EstimateEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key comes through as a null entry rather than being dropped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag 2 on each listed estimate so the next getAllNewEstimateDataByPushFlag batch
  // includes it again. Child rows are not flagged.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The statement is built per call with one placeholder per key. An empty list yields IN () and
    // changes nothing.
    _stringBuilder.append("UPDATE EstimateEntity SET pushFlag = 2 WHERE uniqueEstimateId IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Keys bind in list order from index 1, and a null key matches no row.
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

  // Loads full EstimateAllData for a chosen set of estimate keys. Keys with no row are simply
  // absent from the result, and the order follows SQLite's scan rather than the input list.
  @Override
  public List<EstimateAllData> getEstimateDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EstimateEntity WHERE uniqueEstimateId IN (");
    // All keys go into one IN list, so their count must fit SQLite's parameter limit. The related
    // rows, by contrast, are fetched in chunks.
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
    // One transaction covers the estimate read and all six relation reads.
    __db.beginTransaction();
    try {
      // The cursor is walked twice, so true is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        // Fresh maps per call collect relation keys from all returned estimates.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionEstClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // Keys are taken only from non-null columns, as in the other loaders.
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _collectionEstDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _collectionEstClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_2);
            if (_tmpEstProdEntitiesListCollection == null) {
              _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
              _collectionEstProdEntitiesList.put(_tmpKey_2, _tmpEstProdEntitiesListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntitiesListCollection == null) {
              _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionEstOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntitiesListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_4);
            if (_tmpEstOtherChargeEntitiesListCollection == null) {
              _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
              _collectionEstOtherChargeEntitiesList.put(_tmpKey_4, _tmpEstOtherChargeEntitiesListCollection);
            }
          }
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_5);
            if (_tmpEstOrdAttachmentListCollection == null) {
              _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionEstOrdAttachmentList.put(_tmpKey_5, _tmpEstOrdAttachmentListCollection);
            }
          }
        }
        // Rewind before the assembly pass.
        _cursor.moveToPosition(-1);
        // The relation fetches run once for the whole set, not once per estimate.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionEstDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionEstClientEntities);
        __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_collectionEstProdEntitiesList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionEstOrdTaxEntitiesList);
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionEstOtherChargeEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionEstOrdAttachmentList);
        // One result entry per estimate row.
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final EstimateAllData _item;
          final EstimateEntity _tmpEstimateEntity;
          // The entity is null only if every estimate column is NULL.
          if (! (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpEstimateEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpEstimateEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpEstimateEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpEstimateEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpEstimateEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpEstimateEntity.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _tmpEstimateEntity.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEstimateEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpEstimateEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpEstimateEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpEstimateEntity.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          } else {
            _tmpEstimateEntity = null;
          }
          final EstDiscEntity _tmpEstDiscEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            // A missing discount leaves null, and a missing list becomes an empty list.
            _tmpEstDiscEntities = _collectionEstDiscEntities.get(_tmpKey_6);
          }  else {
            _tmpEstDiscEntities = null;
          }
          final ClientEntity _tmpEstClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstClientEntities = _collectionEstClientEntities.get(_tmpKey_7);
          }  else {
            _tmpEstClientEntities = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_8);
          } else {
            _tmpEstProdEntitiesListCollection = null;
          }
          final List<EstProdEntity> _tmpEstProdEntitiesList;
          // The list object the helper filled is handed out as-is.
          if(_tmpEstProdEntitiesListCollection != null) {
            _tmpEstProdEntitiesList = _tmpEstProdEntitiesListCollection;
          } else {
            _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_9);
          } else {
            _tmpEstOrdTaxEntitiesListCollection = null;
          }
          final List<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
          if(_tmpEstOrdTaxEntitiesListCollection != null) {
            _tmpEstOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
          } else {
            _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_10);
          } else {
            _tmpEstOtherChargeEntitiesListCollection = null;
          }
          final List<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
          if(_tmpEstOtherChargeEntitiesListCollection != null) {
            _tmpEstOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
          } else {
            _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_11);
          } else {
            _tmpEstOrdAttachmentListCollection = null;
          }
          final List<AttachmentEntity> _tmpEstOrdAttachmentList;
          if(_tmpEstOrdAttachmentListCollection != null) {
            _tmpEstOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          } else {
            _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          // Each EstimateAllData carries the row plus its six related values.
          _item = new EstimateAllData();
          _item.estimateEntity = _tmpEstimateEntity;
          _item.estDiscEntities = _tmpEstDiscEntities;
          _item.estClientEntities = _tmpEstClientEntities;
          _item.estProdEntitiesList = _tmpEstProdEntitiesList;
          _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _item.estOrdAttachmentList = _tmpEstOrdAttachmentList;
          _result.add(_item);
        }
        // Marks the read transaction successful before returning the list.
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

  // Loads every estimate of every organisation with all its related rows in one transaction. The
  // related rows are fetched in chunks, but the whole table is held in memory at once.
  @Override
  public List<EstimateAllData> getEstimateDataList() {
    final String _sql = "SELECT * FROM EstimateEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The unfiltered scan is walked twice, so true is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        // Relation maps here span the entire estimate table.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionEstClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // Estimates with a NULL unique id get no discount, lines, taxes, charges or attachments,
          // only empty lists.
          final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _collectionEstDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _collectionEstClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_2);
            if (_tmpEstProdEntitiesListCollection == null) {
              _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
              _collectionEstProdEntitiesList.put(_tmpKey_2, _tmpEstProdEntitiesListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntitiesListCollection == null) {
              _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionEstOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntitiesListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_4);
            if (_tmpEstOtherChargeEntitiesListCollection == null) {
              _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
              _collectionEstOtherChargeEntitiesList.put(_tmpKey_4, _tmpEstOtherChargeEntitiesListCollection);
            }
          }
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_5);
            if (_tmpEstOrdAttachmentListCollection == null) {
              _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionEstOrdAttachmentList.put(_tmpKey_5, _tmpEstOrdAttachmentListCollection);
            }
          }
        }
        // Rewind for the assembly pass.
        _cursor.moveToPosition(-1);
        // With more than MAX_BIND_PARAMETER_CNT estimates, each helper splits its keys into
        // chunks.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionEstDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionEstClientEntities);
        __fetchRelationshipEstProdEntityAscomAccountingBookkeepingDatabaseEntitiesEstProdEntity(_collectionEstProdEntitiesList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionEstOrdTaxEntitiesList);
        __fetchRelationshipEstOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesEstOtherChargeEntity(_collectionEstOtherChargeEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionEstOrdAttachmentList);
        // Sized to the full table row count.
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final EstimateAllData _item;
          final EstimateEntity _tmpEstimateEntity;
          // The same all-NULL test as the other loaders decides whether an entity is built.
          if (! (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpEstimateEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpEstimateEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpEstimateEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpEstimateEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpEstimateEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpEstimateEntity.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _tmpEstimateEntity.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEstimateEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpEstimateEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpEstimateEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpEstimateEntity.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          } else {
            _tmpEstimateEntity = null;
          }
          final EstDiscEntity _tmpEstDiscEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstDiscEntities = _collectionEstDiscEntities.get(_tmpKey_6);
          }  else {
            _tmpEstDiscEntities = null;
          }
          final ClientEntity _tmpEstClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpEstClientEntities = _collectionEstClientEntities.get(_tmpKey_7);
          }  else {
            _tmpEstClientEntities = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstProdEntitiesListCollection = _collectionEstProdEntitiesList.get(_tmpKey_8);
          } else {
            _tmpEstProdEntitiesListCollection = null;
          }
          final List<EstProdEntity> _tmpEstProdEntitiesList;
          // An estimate with no lines still gets an empty list, never null.
          if(_tmpEstProdEntitiesListCollection != null) {
            _tmpEstProdEntitiesList = _tmpEstProdEntitiesListCollection;
          } else {
            _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxEntitiesList.get(_tmpKey_9);
          } else {
            _tmpEstOrdTaxEntitiesListCollection = null;
          }
          final List<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
          if(_tmpEstOrdTaxEntitiesListCollection != null) {
            _tmpEstOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
          } else {
            _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeEntitiesList.get(_tmpKey_10);
          } else {
            _tmpEstOtherChargeEntitiesListCollection = null;
          }
          final List<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
          if(_tmpEstOtherChargeEntitiesListCollection != null) {
            _tmpEstOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
          } else {
            _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_11);
          } else {
            _tmpEstOrdAttachmentListCollection = null;
          }
          final List<AttachmentEntity> _tmpEstOrdAttachmentList;
          if(_tmpEstOrdAttachmentListCollection != null) {
            _tmpEstOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          } else {
            _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          // Assembles the item from the row and the prefetched relations.
          _item = new EstimateAllData();
          _item.estimateEntity = _tmpEstimateEntity;
          _item.estDiscEntities = _tmpEstDiscEntities;
          _item.estClientEntities = _tmpEstClientEntities;
          _item.estProdEntitiesList = _tmpEstProdEntitiesList;
          _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _item.estOrdAttachmentList = _tmpEstOrdAttachmentList;
          _result.add(_item);
        }
        // The read transaction is marked successful before returning.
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

  // Deletes round-off rows whose uniqueKeyOtherTable equals the given key. This statement is
  // compiled on each call rather than shared.
  @Override
  public void deleteEstimateRoundOff(final String uniqueKeyOtherTable) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM EstOrdRoundOffEntity WHERE uniqueKeyOtherTable = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row.
    if (uniqueKeyOtherTable == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOtherTable);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one round-off row, with nullif turning a local_RoundOff_Id of 0 into a
  // newly assigned key. The statement is compiled on each call and bound by hand in column order.
  @Override
  public void insertEstimateRoundOff(final EstOrdRoundOffEntity roundOffEntity) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "INSERT OR REPLACE INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`pushFlag`,`deviceCreatedDate`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    // Index 1 is the local id. With 0, SQLite picks the key.
    _statement.bindLong(1, roundOffEntity.getLocal_RoundOff_Id());
    if (roundOffEntity.getUniqueKeyRoundOff() == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, roundOffEntity.getUniqueKeyRoundOff());
    }
    if (roundOffEntity.getUniqueKeyOtherTable() == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, roundOffEntity.getUniqueKeyOtherTable());
    }
    // amount is a double. crDrType, estOrdType, enable and pushFlag follow as integers at indexes
    // 5 to 8.
    _statement.bindDouble(4, roundOffEntity.getAmount());
    _statement.bindLong(5, roundOffEntity.getCrDrType());
    _statement.bindLong(6, roundOffEntity.getEstOrdType());
    _statement.bindLong(7, roundOffEntity.getEnable());
    _statement.bindLong(8, roundOffEntity.getPushFlag());
    // deviceCreatedDate goes through YMDHSMS, like the other tables' device timestamps.
    final String _tmp = DateConverterYMDHSMS.toStringDate(roundOffEntity.getDeviceCreatedDate());
    if (_tmp == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, _tmp);
    }
    // orgId is the last column, at index 10.
    _statement.bindLong(10, roundOffEntity.getOrgId());
    __db.beginTransaction();
    try {
      // executeInsert returns the new row id, which this void method drops.
      _statement.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the product's new name into this table's lines of the product, within the organisation.
  @Override
  public void updateProductName(final String uniqueKeyProduct, final String productName,
      final long orgId) {
    __db.assertNotSuspendingTransaction();
    // Compiled on each call. The bind order is name, then product key, then organisation.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE EstProdEntity SET productName = ? WHERE uniqueFKProduct = ? AND orgId = ?");
    // A null name binds NULL and clears the stored name on matching lines.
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
    // orgId limits the change to one organisation's lines. Lines with orgId 0 are not matched
    // unless 0 is passed.
    _stmt.bindLong(3, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds the same shape that getAllEstimateListData returns, for one estimate, from two plain
  // reads: the estimate row, then the client's name, email and contact person. No transaction
  // spans the two reads. It returns null when the estimate does not exist.
  @Override
  public EstimateClientEntity getEstimateClient(final String uniqueEstimateId) {
    // Reuses the single-row lookup, so only the first row with this key is used.
    final EstimateEntity _estimate = getEstimateByEstimateUniqueId(uniqueEstimateId);
    if (_estimate == null) {
      return null;
    }
    // Copies each of the estimate's 25 columns onto the combined item.
    final EstimateClientEntity _item = new EstimateClientEntity();
    _item.setAmount(_estimate.getAmount());
    _item.setCreateDate(_estimate.getCreateDate());
    _item.setDeviceCreatedDate(_estimate.getDeviceCreatedDate());
    _item.setDiscountOnFlag(_estimate.getDiscountOnFlag());
    _item.setEnable(_estimate.getEnable());
    _item.setEstimateId(_estimate.getEstimateId());
    _item.setEstimateNumber(_estimate.getEstimateNumber());
    _item.setEstimateRefNo(_estimate.getEstimateRefNo());
    _item.setEstimateStatus(_estimate.getEstimateStatus());
    _item.setFooterEstimate(_estimate.getFooterEstimate());
    _item.setHeaderEstimate(_estimate.getHeaderEstimate());
    _item.setNotes(_estimate.getNotes());
    _item.setOrgId(_estimate.getOrgId());
    _item.setPoDate(_estimate.getPoDate());
    _item.setPoNumber(_estimate.getPoNumber());
    _item.setProductAmount(_estimate.getProductAmount());
    _item.setPushFlag(_estimate.getPushFlag());
    _item.setServerModifiedDate(_estimate.getServerModifiedDate());
    _item.setTaxOnFlag(_estimate.getTaxOnFlag());
    _item.setTaxType(_estimate.getTaxType());
    _item.setTermAndCondition(_estimate.getTermAndCondition());
    _item.setUniqueEstimateId(_estimate.getUniqueEstimateId());
    _item.setUniqueFKClient(_estimate.getUniqueFKClient());
    _item.setUniqueFKSales(_estimate.getUniqueFKSales());
    _item.setUserCustomFields(_estimate.getUserCustomFields());
    // The client's email column is read into clientEmail, as the list query does through its
    // alias.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT orgName, email, contactPersonName FROM ClientEntity WHERE uniqueKeyClient = ?", 1);
    // An estimate with no client key binds NULL, which matches no client.
    if (_estimate.getUniqueFKClient() == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _estimate.getUniqueFKClient());
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first client row is used. If there is none, the three client fields stay unset
      // while the estimate fields are still returned.
      if (_cursor.moveToFirst()) {
        _item.setOrgName(_cursor.getString(0));
        _item.setClientEmail(_cursor.getString(1));
        _item.setContactPersonName(_cursor.getString(2));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _item;
  }
}
