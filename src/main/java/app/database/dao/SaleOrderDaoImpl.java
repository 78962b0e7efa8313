package app.database.dao;

import X.EntityDeletionOrUpdateAdapter;
import X.EntityInsertionAdapter;
import X.RoomDatabase;
import X.SharedSQLiteStatement;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import c0.SupportSQLiteStatement;
import z0.DateConverter;
import z0.DeviceDateConverter;
import z0.DueDateConverter;
import z0.ServerDateConverter;

/**
 * This DAO reads and writes sale orders and their linked rows: line items, taxes, other charges,
 * round-offs, order-to-sale mappings and discounts. Every bind method must list values in exactly
 * the order of its SQL column list, because positions are matched by number and not by name.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    /**
     * Every adapter and shared statement below is bound to this one database instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;
    private final EntityInsertionAdapter<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity;
    private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;
    private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;
    /**
     * The _1 adapters write the same columns with the same bind order as their REPLACE twins, but
     * use OR ABORT. A conflicting key makes the insert throw instead of replacing the row. Any
     * change to a column list or bind order has to be made in both copies.
     */
    private final EntityInsertionAdapter<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity_1;
    private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;
    private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity_1;
    private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;
    private final EntityInsertionAdapter<SaleOrderSaleMapping> __insertionAdapterOfSaleOrderSaleMapping;
    private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;
    /**
     * Deletion adapters use only the entity's local id. They ignore every other field.
     */
    private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __deletionAdapterOfSaleOrderEntity;
    private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __deletionAdapterOfSaleOrderProdEntity;
    private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;
    private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;
    private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;
    private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;
    /**
     * Update adapters rewrite every column of the row whose local id matches, so a partly filled
     * entity overwrites stored values with whatever it holds.
     */
    private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __updateAdapterOfSaleOrderEntity;
    private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __updateAdapterOfSaleOrderProdEntity;
    private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;
    private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;
    /**
     * Each shared statement holds one fixed SQL string that is compiled once and reused. Values
     * that vary are passed only through its placeholders.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderPush;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrg;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDate;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrgQuery;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuery;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaleOrderProds;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaleOrderSaleMappings;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderMapping;

    /**
     * The constructor only builds the SQL text and bind rules. No statement runs until one of the
     * adapters or shared statements is used.
     */
    public SaleOrderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSaleOrderEntity = new EntityInsertionAdapter<SaleOrderEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the database picks the key rather
                // than storing 0. A non-zero id is written as given, and under OR REPLACE it
                // overwrites any row that conflicts with it.
                return "INSERT OR REPLACE INTO `SaleOrderEntity` (`saleOrderId`,`saleOrderNumber`,`uniqueSaleOrderId`,`uniqueFKClient`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`orderStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`header`,`footer`,`notes`,`refNo`,`userCustomFields`,`poNumber`,`poDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {
                // Position 1 feeds nullif in the SQL, so binding 0 here asks the database to
                // assign the key.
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
                final String _tmp;
                // When the converter yields null, the column is stored as NULL. Every date column
                // in this class follows this null check.
                _tmp = DateConverter.dateToString(value.getCreateDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                stmt.bindLong(12, value.getOrderStatus());
                stmt.bindLong(13, value.getEnable());
                stmt.bindLong(14, value.getOrgId());
                stmt.bindLong(15, value.getPushFlag());
                final String _tmp_1;
                _tmp_1 = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = ServerDateConverter.dateToString(value.getServerModifiedDate());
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
                final String _tmp_3;
                // poDate goes through DueDateConverter rather than the converter used for
                // createDate. The update binding below uses the same one, so both paths store the
                // same format.
                _tmp_3 = DueDateConverter.dateToString(value.getPoDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_3);
                }
            }
        };
        this.__insertionAdapterOfSaleOrderProdEntity = new EntityInsertionAdapter<SaleOrderProdEntity>(__db) {
            @Override
            protected String createQuery() {
                // This is 21 columns, with saleOrderProdId first through nullif. A line item is
                // tied to its order by the text key uniqueFKSaleOrder.
                return "INSERT OR REPLACE INTO `SaleOrderProdEntity` (`saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`pushFlag`,`serverModifiedDate`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
                // Position 1 feeds nullif, so a line item with id 0 receives a new key on insert.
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
                // getDiscountPercentage fills the column `discount`. The property and the column
                // have different names, so renaming either side means checking every insert and
                // update that pairs them.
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                final int _tmp_1;
                // The boolean is stored as 1 or 0, so SQL filters on isRateAdded must compare
                // against those integers.
                _tmp_1 = value.isRateAdded() ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                stmt.bindLong(19, value.getPushFlag());
                final String _tmp_2;
                _tmp_2 = ServerDateConverter.dateToString(value.getServerModifiedDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }
                if (value.getListItemCustomField() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getListItemCustomField());
                }
            }
        };
        this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
            @Override
            protected String createQuery() {
                // Tax rows point to their parent through uniqueFKEstimate, a text key, and not
                // through a local id. Under OR REPLACE, a non-zero estOrdTaxId overwrites the row
                // with that key.
                return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                stmt.bindLong(10, value.getTaxInclExcl());
                final String _tmp_1;
                _tmp_1 = ServerDateConverter.dateToString(value.getServerCreatedDate());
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
            protected String createQuery() {
                // Charge rows also link through the text key uniqueFKEstimate. Here pushFlag comes
                // before the two date columns, so the bind order differs from the tax table's.
                return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1;
                // In this table serverCreatedDate is written by DateConverter, while in
                // EstOrdTaxEntity it is written by ServerDateConverter. Any read of this column
                // must parse it with DateConverter.
                _tmp_1 = DateConverter.dateToString(value.getServerCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfSaleOrderProdEntity_1 = new EntityInsertionAdapter<SaleOrderProdEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `SaleOrderProdEntity` (`saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`pushFlag`,`serverModifiedDate`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
                // Under OR ABORT, a non-zero id that already exists makes this insert throw.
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
                // This keeps the same discount-percentage-to-`discount` pairing as the REPLACE
                // insert above.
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.isRateAdded() ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                stmt.bindLong(19, value.getPushFlag());
                final String _tmp_2;
                _tmp_2 = ServerDateConverter.dateToString(value.getServerModifiedDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }
                if (value.getListItemCustomField() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getListItemCustomField());
                }
            }
        };
        this.__insertionAdapterOfEstOrdTaxEntity_1 = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                // Under OR ABORT, a non-zero estOrdTaxId that already exists makes this insert
                // throw.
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                stmt.bindLong(10, value.getTaxInclExcl());
                final String _tmp_1;
                _tmp_1 = ServerDateConverter.dateToString(value.getServerCreatedDate());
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
            protected String createQuery() {
                return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                // Under OR ABORT, a non-zero estOtherChargeId that already exists makes this
                // insert throw.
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = DateConverter.dateToString(value.getServerCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfEstOrdRoundOffEntity = new EntityInsertionAdapter<EstOrdRoundOffEntity>(__db) {
            @Override
            protected String createQuery() {
                // Round-offs have only an OR ABORT insert. Inserting a key that already exists
                // throws instead of replacing, so a row has to be deleted before it is re-inserted
                // with the same key.
                return "INSERT OR ABORT INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity value) {
                // Position 1 feeds nullif, so a round-off with id 0 receives a new key.
                stmt.bindLong(1, value.getLocal_RoundOff_Id());
                if (value.getUniqueKeyRoundOff() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueKeyRoundOff());
                }
                if (value.getUniqueKeyOtherTable() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUniqueKeyOtherTable());
                }
                stmt.bindDouble(4, value.getAmount());
                stmt.bindLong(5, value.getCrDrType());
                stmt.bindLong(6, value.getEstOrdType());
                stmt.bindLong(7, value.getEnable());
                final String _tmp;
                // Round-offs write deviceCreatedDate through DateConverter, while the other tables
                // here use DeviceDateConverter for that column. A read must use the converter that
                // wrote the column.
                _tmp = DateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                stmt.bindLong(9, value.getOrgId());
                stmt.bindLong(10, value.getPushFlag());
            }
        };
        this.__insertionAdapterOfSaleOrderSaleMapping = new EntityInsertionAdapter<SaleOrderSaleMapping>(__db) {
            @Override
            protected String createQuery() {
                // There is no nullif here. The key is the text uniqueSOMappingId, bound as given,
                // and a null id binds NULL. Under OR REPLACE, a row that conflicts with it is
                // removed and this row is inserted in its place.
                return "INSERT OR REPLACE INTO `SaleOrderSaleMapping` (`uniqueSOMappingId`,`soldQuantity`,`comment`,`statusCode`,`uniqueSaleOrderId`,`uniqueKeySales`,`uniqueOrderLineItemId`,`uniqueSaleLineItemId`,`pushFlag`,`orgId`,`serverModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderSaleMapping value) {
                if (value.getUniqueSOMappingId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUniqueSOMappingId());
                }
                stmt.bindDouble(2, value.getSoldQuantity());
                if (value.getComment() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getComment());
                }
                stmt.bindLong(4, value.getStatusCode());
                if (value.getUniqueSaleOrderId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUniqueSaleOrderId());
                }
                if (value.getUniqueKeySales() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUniqueKeySales());
                }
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
                stmt.bindLong(9, value.getPushFlag());
                stmt.bindLong(10, value.getOrgId());
                final String _tmp;
                _tmp = ServerDateConverter.dateToString(value.getServerModifiedDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
            }
        };
        this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif applies to estDiscId as in the other tables, so a discount with id 0
                // receives a new key. pushFlag is the last of 11 columns.
                return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = ServerDateConverter.dateToString(value.getServerModifiedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }
                stmt.bindLong(11, value.getPushFlag());
            }
        };
        this.__deletionAdapterOfSaleOrderEntity = new EntityDeletionOrUpdateAdapter<SaleOrderEntity>(__db) {
            @Override
            protected String createQuery() {
                // The delete matches on the local saleOrderId alone, and every other field of the
                // entity is ignored. An entity loaded without its local id deletes nothing, even
                // if its unique keys match a row.
                return "DELETE FROM `SaleOrderEntity` WHERE `saleOrderId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {
                stmt.bindLong(1, value.getSaleOrderId());
            }
        };
        this.__deletionAdapterOfSaleOrderProdEntity = new EntityDeletionOrUpdateAdapter<SaleOrderProdEntity>(__db) {
            @Override
            protected String createQuery() {
                // Line items are deleted by the local saleOrderProdId alone, not by
                // uniqueKeySOProdEntity.
                return "DELETE FROM `SaleOrderProdEntity` WHERE `saleOrderProdId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
                stmt.bindLong(1, value.getSaleOrderProdId());
            }
        };
        this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
            @Override
            protected String createQuery() {
                // Tax rows are deleted by the local estOrdTaxId alone.
                return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                stmt.bindLong(1, value.getEstOrdTaxId());
            }
        };
        this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
            @Override
            protected String createQuery() {
                // Charge rows are deleted by the local estOtherChargeId alone.
                return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                stmt.bindLong(1, value.getEstOtherChargeId());
            }
        };
        this.__deletionAdapterOfEstOrdRoundOffEntity = new EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity>(__db) {
            @Override
            protected String createQuery() {
                // Round-off rows are deleted by the local local_RoundOff_Id alone.
                return "DELETE FROM `EstOrdRoundOffEntity` WHERE `local_RoundOff_Id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdRoundOffEntity value) {
                stmt.bindLong(1, value.getLocal_RoundOff_Id());
            }
        };
        this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
            @Override
            protected String createQuery() {
                // Discount rows are deleted by the local estDiscId alone.
                return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstDiscEntity value) {
                stmt.bindLong(1, value.getEstDiscId());
            }
        };
        this.__updateAdapterOfSaleOrderEntity = new EntityDeletionOrUpdateAdapter<SaleOrderEntity>(__db) {
            @Override
            protected String createQuery() {
                // The key appears twice. Position 1 sets saleOrderId and position 25 matches it in
                // the WHERE, and both come from getSaleOrderId, so an update never moves a row to
                // another key. 24 SET columns plus 1 WHERE gives 25 placeholders.
                return "UPDATE OR ABORT `SaleOrderEntity` SET `saleOrderId` = ?,`saleOrderNumber` = ?,`uniqueSaleOrderId` = ?,`uniqueFKClient` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`orderStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`header` = ?,`footer` = ?,`notes` = ?,`refNo` = ?,`userCustomFields` = ?,`poNumber` = ?,`poDate` = ? WHERE `saleOrderId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderEntity value) {
                // Every column is rewritten from the entity, including nullable text. A field left
                // null on the entity clears the stored value.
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
                final String _tmp;
                _tmp = DateConverter.dateToString(value.getCreateDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                stmt.bindLong(12, value.getOrderStatus());
                stmt.bindLong(13, value.getEnable());
                stmt.bindLong(14, value.getOrgId());
                stmt.bindLong(15, value.getPushFlag());
                final String _tmp_1;
                _tmp_1 = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = ServerDateConverter.dateToString(value.getServerModifiedDate());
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
                final String _tmp_3;
                _tmp_3 = DueDateConverter.dateToString(value.getPoDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_3);
                }
                // If no row has this saleOrderId, the update changes nothing and raises no error.
                // Under OR ABORT, a constraint conflict fails the whole statement.
                stmt.bindLong(25, value.getSaleOrderId());
            }
        };
        this.__updateAdapterOfSaleOrderProdEntity = new EntityDeletionOrUpdateAdapter<SaleOrderProdEntity>(__db) {
            @Override
            protected String createQuery() {
                // 21 SET columns plus the key in the WHERE makes 22 placeholders. The key is bound
                // from the same getter at positions 1 and 22.
                return "UPDATE OR ABORT `SaleOrderProdEntity` SET `saleOrderProdId` = ?,`uniqueKeySOProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKSaleOrder` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`taxRate` = ?,`discount` = ?,`discountAmount` = ?,`discountFlag` = ?,`appliedTax` = ?,`total` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`isRateAdded` = ?,`pushFlag` = ?,`serverModifiedDate` = ?,`listItemCustomField` = ? WHERE `saleOrderProdId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SaleOrderProdEntity value) {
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
                // This keeps the same discount-percentage-to-`discount` pairing used by both
                // line-item inserts.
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.isRateAdded() ? 1 : 0;
                stmt.bindLong(18, _tmp_1);
                stmt.bindLong(19, value.getPushFlag());
                final String _tmp_2;
                _tmp_2 = ServerDateConverter.dateToString(value.getServerModifiedDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_2);
                }
                if (value.getListItemCustomField() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getListItemCustomField());
                }
                // If no line item has this saleOrderProdId, nothing changes.
                stmt.bindLong(22, value.getSaleOrderProdId());
            }
        };
        this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
            @Override
            protected String createQuery() {
                // 12 SET columns plus the key in the WHERE makes 13 placeholders, with estOrdTaxId
                // at positions 1 and 13.
                return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                stmt.bindLong(10, value.getTaxInclExcl());
                final String _tmp_1;
                _tmp_1 = ServerDateConverter.dateToString(value.getServerCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                stmt.bindLong(12, value.getPushFlag());
                // If no tax row has this estOrdTaxId, nothing changes.
                stmt.bindLong(13, value.getEstOrdTaxId());
            }
        };
        this.__updateAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
            @Override
            protected String createQuery() {
                // 11 SET columns plus the key in the WHERE makes 12 placeholders, with
                // estOtherChargeId at positions 1 and 12.
                return "UPDATE OR ABORT `EstOtherChargeEntity` SET `estOtherChargeId` = ?,`otherChargeName` = ?,`uniqueKeyOtherCharge` = ?,`chargeAmount` = ?,`uniqueFKEstimate` = ?,`uniqueFKOtherChargeAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverCreatedDate` = ? WHERE `estOtherChargeId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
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
                final String _tmp;
                _tmp = DeviceDateConverter.dateToString(value.getDeviceCreatedDate());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                final String _tmp_1;
                // This matches the insert: serverCreatedDate here goes through DateConverter, so
                // update and insert store the same text format.
                _tmp_1 = DateConverter.dateToString(value.getServerCreatedDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                // If no charge row has this estOtherChargeId, nothing changes.
                stmt.bindLong(12, value.getEstOtherChargeId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With a single placeholder inside IN, each run matches exactly one
                // uniqueSaleOrderId. A comma-joined string would be compared as one whole value,
                // so several orders need one run each.
                final String _query = "DELETE FROM saleordersalemapping WHERE uniqueSaleOrderId IN(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleOrderPush = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The SQL fixes pushFlag at 3. Callers bind only serverModifiedDate, then
                // uniqueSaleOrderId, in that order. An unknown uniqueSaleOrderId changes zero
                // rows.
                final String _query = "UPDATE SaleOrderEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueSaleOrderId =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByOrg = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This removes every line item whose uniqueFKSaleOrder equals the bound key. It
                // matches on the order's unique text key, not its local id, and the order row
                // itself stays.
                final String _query = "DELETE FROM SaleOrderProdEntity WHERE uniqueFKSaleOrder =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This applies the same fixed pushFlag 3 to mappings. Callers bind
                // serverModifiedDate first and uniqueSOMappingId second, and an unknown id changes
                // no row.
                final String _query = "UPDATE SaleOrderSaleMapping SET pushFlag = 3, serverModifiedDate =? WHERE uniqueSOMappingId =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByOrgQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still holding orgId 0 are changed. Each one takes the bound org id and
                // pushFlag 2. For example, with three rows at orgId 0 and one at 5, a call with 7
                // leaves three rows at 7 and does not touch the row at 5. A second call with 9
                // then changes nothing, because no row holds 0 any more.
                final String _query = "UPDATE SaleOrderEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This applies the same rule to line items. Only orgId 0 rows take the bound org
                // id and pushFlag 2, so calls after the first find nothing to change.
                final String _query = "UPDATE SaleOrderProdEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This applies the same rule to order-to-sale mapping rows. Mappings that already
                // have a non-zero orgId keep both their orgId and their pushFlag.
                final String _query = "UPDATE SaleOrderSaleMapping SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This deletes every order row in every org, with no filter. Line items and
                // mappings sit in their own tables and remain until their own delete runs.
                final String _query = "DELETE FROM SaleOrderEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllSaleOrderProds = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This deletes every line item in every org. Order rows and mappings are not
                // touched.
                final String _query = "DELETE FROM SaleOrderProdEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllSaleOrderSaleMappings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This deletes every order-to-sale mapping in every org. Orders and line items are
                // not touched.
                final String _query = "DELETE FROM SaleOrderSaleMapping";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSaleOrderMapping = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This copies the bound name onto every line item that references the product
                // within one org. Rows for the same product key in other orgs keep their name.
                // Bind order is name, product key, org id.
                final String _query = "UPDATE SaleOrderProdEntity SET productName =? WHERE uniqueFKProduct=? AND orgId =?";
                return _query;
            }
        };
    }
}
