package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.ServerDateConverter;

// Sets up the database handle, the insert, delete and update adapters for the purchase order
// tables, and the prepared statements those tables use.
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  /**
   * Every adapter and shared statement below is built on this same handle, so they all write to
   * one database and share its connection and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Purchase orders have only a REPLACE insert adapter. An order saved again with the same id, or
   * clashing on any UNIQUE column, replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  /**
   * This and the next two `_1` adapters write the same tables as the REPLACE adapters above, but
   * with INSERT OR ABORT. A clashing key throws a constraint exception instead of overwriting. The
   * adapter chosen decides whether a duplicate is an error or an overwrite.
   */
  private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity_1;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity_1;

  private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;

  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  /**
   * The delete adapters match rows only by the numeric primary key. The other fields of the passed
   * entity are ignored, so an entity whose id is still 0 deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __deletionAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __deletionAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  /**
   * Only orders, order lines and order taxes have update adapters. Other charges, round-offs,
   * discounts and mappings can only be changed by re-inserting them or through the shared
   * statements.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity> __updateAdapterOfPurchaseOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

  /**
   * Each shared statement is compiled once and reused. Its placeholders are rebound on every call,
   * so the parameter order in each query below is part of the contract.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrdersByOrg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingById;

  private final SharedSQLiteStatement __preparedStmtOfMarkPurchaseMappingsPushed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsByOrg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMappings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProd;

  /**
   * All adapters and statements are created here, with no database access. The SQL text is only
   * compiled on first use.
   */
  public PurchaseOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // In every bind method the index passed to bindX is the 1-based position of the column in the
    // INSERT list. Adding, removing or reordering a column means renumbering every later bind to
    // match, or values land in the wrong columns.
    this.__insertionAdapterOfPurchaseOrderEntity = new EntityInsertionAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example,
        // an order with purchaseOrderId 0 may be stored as 42, while one with id 7 inserts or
        // replaces row 7.
        return "INSERT OR REPLACE INTO `PurchaseOrderEntity` (`purchaseOrderId`,`purchaseOrderNumber`,`uniquePurchaseOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderId());
        // Nullable strings must go through bindNull, because bindString does not accept null on
        // Android's SQLite statements. This same check repeats for every nullable text column
        // below.
        if (entity.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKClient());
        }
        // Primitive getters such as the amounts and flags below can never be null, so they are
        // bound directly with no null check.
        stmt.bindDouble(5, entity.getProductAmount());
        stmt.bindDouble(6, entity.getAmount());
        if (entity.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTermAndCondition());
        }
        stmt.bindLong(8, entity.getTaxOnFlag());
        stmt.bindLong(9, entity.getDiscountOnFlag());
        stmt.bindLong(10, entity.getTaxType());
        final String _tmp;
        // Dates are stored as text from the converter. When it returns null, the column is written
        // as NULL rather than as an empty string.
        _tmp = DateConverter.dateToString(entity.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, entity.getOrderStatus());
        stmt.bindLong(13, entity.getEnable());
        stmt.bindLong(14, entity.getOrgId());
        stmt.bindLong(15, entity.getPushFlag());
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (entity.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getHeader());
        }
        if (entity.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getFooter());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getNotes());
        }
        if (entity.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getRefNo());
        }
        if (entity.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getUserCustomFields());
        }
      }
    };
    // Line items are tied to their order through uniqueFKPurchaseOrder, a string key, not the
    // numeric purchaseOrderId.
    this.__insertionAdapterOfPurchaseOrderProdEntity = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same nullif(?, 0) rule as for orders: a purchaseOrderProdId of 0 gets a new rowid, while
        // a non-zero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        // The `discount` column is filled from getDiscountPercentage, so it holds the percentage.
        // The absolute value goes into `discountAmount`.
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so isRateAdded is stored as 1 for true and 0 for false.
        // Whatever reads the column must map it back the same way.
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
      }
    };
    // Order tax rows point to their parent through uniqueFKEstimate, not through a purchase order
    // column.
    this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        // A tax row with estOrdTaxId 0 gets a generated id. A non-zero id replaces the existing
        // row.
        return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
      }
    };
    // Other-charge rows also point to their parent through uniqueFKEstimate.
    this.__insertionAdapterOfEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
        if (entity.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getOtherChargeName());
        }
        if (entity.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherCharge());
        }
        stmt.bindDouble(4, entity.getChargeAmount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKOtherChargeAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        stmt.bindLong(9, entity.getPushFlag());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        // serverCreatedDate here is written through DateConverter, while the tax rows use
        // ServerDateConverter for the same column name. Code that reads this column must parse it
        // with the matching converter.
        _tmp_1 = DateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Identical in columns and binding to the REPLACE line-item adapter. Only the conflict clause
    // differs, so both must change together when a column is added.
    this.__insertionAdapterOfPurchaseOrderProdEntity_1 = new EntityInsertionAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT rolls back only this statement on a key clash. Rows already written earlier in
        // an enclosing transaction stay in place unless that transaction is also rolled back.
        return "INSERT OR ABORT INTO `PurchaseOrderProdEntity` (`purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
      }
    };
    // ABORT variant of the tax insert. Its binds must stay in step with the REPLACE tax adapter
    // and the tax update adapter.
    this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
      }
    };
    // ABORT variant of the other-charge insert. Its binds must stay in step with the REPLACE
    // other-charge adapter.
    this.__insertionAdapterOfEstOtherChargeEntity_1 = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
        if (entity.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getOtherChargeName());
        }
        if (entity.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherCharge());
        }
        stmt.bindDouble(4, entity.getChargeAmount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKOtherChargeAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKOtherChargeAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        stmt.bindLong(9, entity.getPushFlag());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Round-offs have only this ABORT adapter. Re-inserting a round-off with an existing non-zero
    // local_RoundOff_Id throws instead of replacing the row.
    this.__insertionAdapterOfEstOrdRoundOffEntity = new EntityInsertionAdapter<EstOrdRoundOffEntity>(__db) {
      @Override
      protected String createQuery() {
        // uniqueKeyOtherTable is a plain string key, and estOrdType is stored beside it. Nothing
        // in this statement checks which table the key refers to.
        return "INSERT OR ABORT INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity entity) {
        stmt.bindLong(1, entity.getLocal_RoundOff_Id());
        if (entity.getUniqueKeyRoundOff() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyRoundOff());
        }
        if (entity.getUniqueKeyOtherTable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueKeyOtherTable());
        }
        stmt.bindDouble(4, entity.getAmount());
        stmt.bindLong(5, entity.getCrDrType());
        stmt.bindLong(6, entity.getEstOrdType());
        stmt.bindLong(7, entity.getEnable());
        final String _tmp;
        // deviceCreatedDate for round-offs goes through DateConverter, not DeviceDateConverter as
        // in the other tables. Readers of this column must use the same converter.
        _tmp = DateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, entity.getOrgId());
        stmt.bindLong(10, entity.getPushFlag());
      }
    };
    // Mappings link a purchase order line to a purchase line by string keys. The quantity and
    // status are kept per link.
    this.__insertionAdapterOfPurchaseOrderPurchaseMapping = new EntityInsertionAdapter<PurchaseOrderPurchaseMapping>(__db) {
      @Override
      protected String createQuery() {
        // There is no nullif here: the first column is a string id bound as given. The caller must
        // supply uniquePOMappingId, because no id is generated from 0.
        return "INSERT OR REPLACE INTO `PurchaseOrderPurchaseMapping` (`uniquePOMappingId`,`purchaseQuantity`,`comment`,`statusCode`,`uniquePurchaseOrderId`,`uniqueKeyPurchase`,`uniqueOrderLineItemId`,`uniquePurchaseLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderPurchaseMapping entity) {
        // A null mapping id is bound as NULL, not rejected. Whether that row is accepted depends
        // on the table's constraints.
        if (entity.getUniquePOMappingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUniquePOMappingId());
        }
        stmt.bindDouble(2, entity.getPurchaseQuantity());
        if (entity.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getComment());
        }
        stmt.bindLong(4, entity.getStatusCode());
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueKeyPurchase() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueKeyPurchase());
        }
        if (entity.getUniqueOrderLineItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getUniqueOrderLineItemId());
        }
        if (entity.getUniquePurchaseLineItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUniquePurchaseLineItemId());
        }
        stmt.bindLong(9, entity.getPushFlag());
        stmt.bindLong(10, entity.getOrgId());
        final String _tmp;
        _tmp = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
      }
    };
    // Discount rows use the same nullif(?, 0) id rule and hang off uniqueFKEstimate, like tax and
    // other-charge rows.
    this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstDiscEntity entity) {
        stmt.bindLong(1, entity.getEstDiscId());
        if (entity.getUniqueKeyDiscId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyDiscId());
        }
        stmt.bindDouble(3, entity.getDiscPercentage());
        stmt.bindDouble(4, entity.getDiscAmount());
        stmt.bindDouble(5, entity.getCalculatedDiscount());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKEstimate());
        }
        stmt.bindLong(7, entity.getDiscFlag());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, entity.getPushFlag());
      }
    };
    this.__deletionAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deleting an order row here leaves its lines, taxes, charges and mappings in place. Those
        // are removed separately through their own adapters or statements.
        return "DELETE FROM `PurchaseOrderEntity` WHERE `purchaseOrderId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        // Only the primary key is bound. A caller with only uniquePurchaseOrderId must load the
        // row first to get this id.
        stmt.bindLong(1, entity.getPurchaseOrderId());
      }
    };
    this.__deletionAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PurchaseOrderProdEntity` WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
      }
    };
    this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
      }
    };
    this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity entity) {
        stmt.bindLong(1, entity.getEstOtherChargeId());
      }
    };
    this.__deletionAdapterOfEstOrdRoundOffEntity = new EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstOrdRoundOffEntity` WHERE `local_RoundOff_Id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity entity) {
        stmt.bindLong(1, entity.getLocal_RoundOff_Id());
      }
    };
    this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstDiscEntity entity) {
        stmt.bindLong(1, entity.getEstDiscId());
      }
    };
    // The update writes every column, not just the changed ones. Passing an entity with stale
    // fields overwrites newer values in the stored row.
    this.__updateAdapterOfPurchaseOrderEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // The primary key appears both in SET and in WHERE. It is bound twice, at positions 1 and
        // 23. No row matches an unknown id, and then nothing changes.
        return "UPDATE OR ABORT `PurchaseOrderEntity` SET `purchaseOrderId` = ?,`purchaseOrderNumber` = ?,`uniquePurchaseOrderId` = ?,`uniqueFKClient` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`orderStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`header` = ?,`footer` = ?,`notes` = ?,`refNo` = ?,`userCustomFields` = ? WHERE `purchaseOrderId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderEntity entity) {
        // Positions 1 to 22 follow the SET list in the same order as the insert adapter. Position
        // 23 is the WHERE id.
        stmt.bindLong(1, entity.getPurchaseOrderId());
        if (entity.getPurchaseOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getUniquePurchaseOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniquePurchaseOrderId());
        }
        if (entity.getUniqueFKClient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKClient());
        }
        stmt.bindDouble(5, entity.getProductAmount());
        stmt.bindDouble(6, entity.getAmount());
        if (entity.getTermAndCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTermAndCondition());
        }
        stmt.bindLong(8, entity.getTaxOnFlag());
        stmt.bindLong(9, entity.getDiscountOnFlag());
        stmt.bindLong(10, entity.getTaxType());
        final String _tmp;
        _tmp = DateConverter.dateToString(entity.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, entity.getOrderStatus());
        stmt.bindLong(13, entity.getEnable());
        stmt.bindLong(14, entity.getOrgId());
        stmt.bindLong(15, entity.getPushFlag());
        final String _tmp_1;
        _tmp_1 = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        if (entity.getHeader() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getHeader());
        }
        if (entity.getFooter() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getFooter());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getNotes());
        }
        if (entity.getRefNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getRefNo());
        }
        if (entity.getUserCustomFields() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getUserCustomFields());
        }
        // The WHERE id comes from the same getter as position 1, so this update never moves a row
        // to a different key.
        stmt.bindLong(23, entity.getPurchaseOrderId());
      }
    };
    // Same full-row rule as the order update. Here the id is bound at position 1 and again at 22
    // for the WHERE clause.
    this.__updateAdapterOfPurchaseOrderProdEntity = new EntityDeletionOrUpdateAdapter<PurchaseOrderProdEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PurchaseOrderProdEntity` SET `purchaseOrderProdId` = ?,`uniqueKeyPOProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKPurchaseOrder` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`taxRate` = ?,`discount` = ?,`discountAmount` = ?,`discountFlag` = ?,`appliedTax` = ?,`total` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`isRateAdded` = ?,`serverModifiedDate` = ?,`pushFlag` = ?,`listItemCustomField` = ? WHERE `purchaseOrderProdId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseOrderProdEntity entity) {
        stmt.bindLong(1, entity.getPurchaseOrderProdId());
        if (entity.getUniqueKeyPOProdEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyPOProdEntity());
        }
        if (entity.getUniqueFKProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUniqueFKProduct());
        }
        if (entity.getUniqueFKPurchaseOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUniqueFKPurchaseOrder());
        }
        if (entity.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getProductName());
        }
        stmt.bindDouble(6, entity.getQty());
        stmt.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        stmt.bindDouble(10, entity.getTaxRate());
        stmt.bindDouble(11, entity.getDiscountPercentage());
        stmt.bindDouble(12, entity.getDiscountAmount());
        stmt.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppliedTax());
        }
        stmt.bindDouble(15, entity.getTotal());
        stmt.bindLong(16, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRateAdded() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ServerDateConverter.dateToString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        stmt.bindLong(20, entity.getPushFlag());
        if (entity.getListItemCustomField() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getListItemCustomField());
        }
        // If no line item has this purchaseOrderProdId, the update affects zero rows and raises no
        // error.
        stmt.bindLong(22, entity.getPurchaseOrderProdId());
      }
    };
    // Thirteen placeholders: twelve columns in SET, then estOrdTaxId again for WHERE.
    this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity entity) {
        stmt.bindLong(1, entity.getEstOrdTaxId());
        if (entity.getUniqueKeyEstOrdTax() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUniqueKeyEstOrdTax());
        }
        stmt.bindDouble(3, entity.getPercentage());
        stmt.bindDouble(4, entity.getCalculatedTaxAmt());
        if (entity.getUniqueFKEstimate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUniqueFKEstimate());
        }
        if (entity.getUniqueFKTaxAccountEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUniqueFKTaxAccountEntry());
        }
        stmt.bindLong(7, entity.getAccountType());
        stmt.bindLong(8, entity.getOrgId());
        final String _tmp;
        _tmp = DeviceDateConverter.dateToString(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, entity.getTaxInclExcl());
        final String _tmp_1;
        _tmp_1 = ServerDateConverter.dateToString(entity.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, entity.getPushFlag());
        // This must stay the last bind, matching the single placeholder after WHERE.
        stmt.bindLong(13, entity.getEstOrdTaxId());
      }
    };
    // Despite its name, this statement deletes mapping rows that belong to one purchase order, not
    // order rows filtered by org.
    this.__preparedStmtOfDeleteOrdersByOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN(?) has a single placeholder, so it matches exactly one id. A comma-joined string
        // bound here is compared as one value and is not split.
        final String _query = "DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN(?)";
        return _query;
      }
    };
    // This does not delete the order. It keeps the row, sets pushFlag to 3 and stamps
    // serverModifiedDate. Parameter 1 is the date and parameter 2 is uniquePurchaseOrderId.
    this.__preparedStmtOfDeleteOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the order row is flagged. Its lines and mappings are not changed by this statement.
        final String _query = "UPDATE PurchaseOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniquePurchaseOrderId =?";
        return _query;
      }
    };
    // This removes every line item of one purchase order, matched by the uniqueFKPurchaseOrder
    // string key. It does not delete a mapping row.
    this.__preparedStmtOfDeleteMappingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder =?";
        return _query;
      }
    };
    // This keeps the mapping row and sets pushFlag to 3 with a new serverModifiedDate. Parameter 1
    // is the date and parameter 2 is uniquePOMappingId.
    this.__preparedStmtOfMarkPurchaseMappingsPushed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniquePOMappingId =?";
        return _query;
      }
    };
    // This assigns an org to orders stored with orgId 0 and sets their pushFlag to 2. It deletes
    // nothing.
    this.__preparedStmtOfDeleteMappingsByOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the new orgId. For example, binding 15 moves every order whose
        // orgId is 0 to org 15. Orders that already have another org are untouched.
        final String _query = "UPDATE PurchaseOrderEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    // This clears the whole order table, for every org, and touches no mapping rows.
    this.__preparedStmtOfDeleteAllMappings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause. Line items, taxes, charges and mappings that refer to the
        // removed orders are left as they are.
        final String _query = "DELETE FROM PurchaseOrderEntity";
        return _query;
      }
    };
    // This does not delete lines. It renames the product on every line that uses it within one
    // org.
    this.__preparedStmtOfDeleteProd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new productName, 2 is the uniqueFKProduct key and 3 is orgId. Lines
        // of the same product in other orgs keep their old name.
        final String _query = "UPDATE PurchaseOrderProdEntity SET productName =? WHERE uniqueFKProduct=? AND orgId =?";
        return _query;
      }
    };
  }

}
