package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import androidx.sqlite.db.SupportSQLiteStatement;
import z0.DateConverter;
import z0.DeviceDateConverter;
import z0.DueDateConverter;
import z0.ServerDateConverter;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;
import java.util.Collections;
import java.util.List;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import java.util.Date;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;

/**
 * This DAO reads and writes sale orders and their linked rows: line items, taxes, other charges,
 * round-offs, order-to-sale mappings and discounts. Every bind method must list values in exactly
 * the order of its SQL column list, because positions are matched by number and not by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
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


    /*
     * Data access for sale orders on Room. Each fill* method takes a map keyed by parent keys and
     * loads the related rows for all keys at once with one IN query per chunk of keys. The results are
     * written back into that same map, so the caller supplies the keys and reads the results from one
     * object.
     */
    // Returning Unit lets this helper serve as the per-chunk callback in RelationUtil, whose Kotlin
    // function type expects a result.
    private Unit fillAttachmentsBatch(final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
      fillAttachments(_map);
      return Unit.INSTANCE;
    }


    // Per-chunk callback for fillClients. A chunk is never larger than the bind limit, so the inner
    // call goes straight to the query.
    private Unit fillClientsBatch(final ArrayMap<String, ClientEntity> _map) {
      fillClients(_map);
      return Unit.INSTANCE;
    }


    // Per-chunk callback for fillEstDiscs, shaped to return Unit for RelationUtil.
    private Unit fillEstDiscsBatch(final ArrayMap<String, EstDiscEntity> _map) {
      fillEstDiscs(_map);
      return Unit.INSTANCE;
    }


    // Per-chunk callback for fillEstOrdRoundOffs, shaped to return Unit for RelationUtil.
    private Unit fillEstOrdRoundOffsBatch(final ArrayMap<String, EstOrdRoundOffEntity> _map) {
      fillEstOrdRoundOffs(_map);
      return Unit.INSTANCE;
    }


    // Fills the list stored under each key of _map with every AttachmentEntity whose
    // uniqueFKeyHolder equals that key. The lists must already be in the map. An empty map returns
    // at once without touching the database.
    private void fillAttachments(final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      // With no keys there is nothing to match, so no query is run.
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // More than MAX_BIND_PARAMETER_CNT keys would exceed SQLite's limit on bound parameters in one
      // statement. So RelationUtil splits the map into smaller maps and this method runs once per
      // chunk. With a limit of 999, 2,500 keys go as 999, 999 and 502. The true flag marks list
      // values: each chunk holds the same list objects as _map, so rows added to them show up in
      // _map directly.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
          fillAttachmentsBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // No parameters come before the keys, so the bind count is exactly the key count. For example,
      // three keys give IN (?,?,?) and three bindings.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // SQLite bind positions start at 1. Each key in the set is bound once, in iteration order, one
      // per placeholder.
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        // A null key binds NULL. NULL never equals anything in an IN test, so that key fetches no
        // rows.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // The false and null arguments mean the cursor is used as returned, without copying, and the
      // query takes no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
        // If the result has no key column, rows cannot be matched to keys, so nothing is filled. The
        // lists stay as they were, and the finally block still closes the cursor.
        if (_itemKeyIndex == -1) {
          return;
        }
        // These fixed positions follow the column order of the SELECT string above. Adding, removing
        // or reordering a column there means renumbering every index below. Position 10 reads the
        // same column that _itemKeyIndex found by name.
        final int _cursorIndexOfAttachmentId = 0;
        final int _cursorIndexOfSequenceNo = 1;
        final int _cursorIndexOfFileName = 2;
        final int _cursorIndexOfAttachmentDesc = 3;
        final int _cursorIndexOfSizeInKb = 4;
        final int _cursorIndexOfExtension = 5;
        final int _cursorIndexOfAttachmentType = 6;
        final int _cursorIndexOfFileType = 7;
        final int _cursorIndexOfAttachmentPushFlag = 8;
        final int _cursorIndexOfFetchFlag = 9;
        final int _cursorIndexOfUniqueFKeyHolder = 10;
        final int _cursorIndexOfAttachmentUniqueKey = 11;
        final int _cursorIndexOfOrgId = 12;
        final int _cursorIndexOfIsEnabled = 13;
        final int _cursorIndexOfDeviceCreatedDate = 14;
        final int _cursorIndexOfModifiedDate = 15;
        final int _cursorIndexOfDriveSyncedFileId = 16;
        final int _cursorIndexOfDropBoxSyncedFileId = 17;
        final int _cursorIndexOfServerModifiedDate = 18;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // A row whose key column is NULL cannot match any entry and is dropped below.
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            // Only rows whose key already has a list in _map are kept. Each match is appended, so a
            // key with three attachment rows ends with three entities. They come in cursor order,
            // which the query does not fix with an ORDER BY.
            final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final AttachmentEntity _item_1;
              _item_1 = new AttachmentEntity();
              final long _tmpAttachmentId;
              // Numeric columns are read without the null check the text columns get, so they never
              // become null here.
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
              _item_1.setAttachmentId(_tmpAttachmentId);
              final int _tmpSequenceNo;
              _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
              _item_1.setSequenceNo(_tmpSequenceNo);
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              _item_1.setFileName(_tmpFileName);
              final String _tmpAttachmentDesc;
              if (_cursor.isNull(_cursorIndexOfAttachmentDesc)) {
                _tmpAttachmentDesc = null;
              } else {
                _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
              }
              _item_1.setAttachmentDesc(_tmpAttachmentDesc);
              final double _tmpSizeInKb;
              _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
              _item_1.setSizeInKb(_tmpSizeInKb);
              final String _tmpExtension;
              if (_cursor.isNull(_cursorIndexOfExtension)) {
                _tmpExtension = null;
              } else {
                _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
              }
              _item_1.setExtension(_tmpExtension);
              final int _tmpAttachmentType;
              _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
              _item_1.setAttachmentType(_tmpAttachmentType);
              final int _tmpFileType;
              _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
              _item_1.setFileType(_tmpFileType);
              final int _tmpAttachmentPushFlag;
              _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
              _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
              final int _tmpFetchFlag;
              _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
              _item_1.setFetchFlag(_tmpFetchFlag);
              final String _tmpUniqueFKeyHolder;
              if (_cursor.isNull(_cursorIndexOfUniqueFKeyHolder)) {
                _tmpUniqueFKeyHolder = null;
              } else {
                _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
              }
              _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
              final String _tmpAttachmentUniqueKey;
              if (_cursor.isNull(_cursorIndexOfAttachmentUniqueKey)) {
                _tmpAttachmentUniqueKey = null;
              } else {
                _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
              }
              _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
              // isEnabled is stored as an integer. Any non-zero value reads as true, so 2 counts as
              // enabled just as 1 does.
              _tmpIsEnabled = _tmp != 0;
              _item_1.setEnabled(_tmpIsEnabled);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              // Date columns are stored as text and pass through the converter chosen for that
              // column. Switching the converter changes how every stored value in the column is
              // parsed.
              _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              _item_1.setModifiedDate(DeviceDateConverter.toDate(_tmp_2));
              final String _tmpDriveSyncedFileId;
              if (_cursor.isNull(_cursorIndexOfDriveSyncedFileId)) {
                _tmpDriveSyncedFileId = null;
              } else {
                _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
              }
              _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
              final String _tmpDropBoxSyncedFileId;
              if (_cursor.isNull(_cursorIndexOfDropBoxSyncedFileId)) {
                _tmpDropBoxSyncedFileId = null;
              } else {
                _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
              }
              _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              // The server-side date goes through ServerDateConverter, unlike the two device dates
              // above.
              _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        // Closing in finally releases the cursor on the early return for a missing key column and on
        // any exception while mapping rows.
        _cursor.close();
      }
    }


    // Sets the value for each key of _map to the ClientEntity whose uniqueKeyClient equals that key.
    // The keys must already be present; their values are what gets replaced.
    private void fillClients(final ArrayMap<String, ClientEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Same chunking as for attachments, but false marks single-entity values. Each chunk's
        // results are put into the chunk map, and RelationUtil carries them back into _map. They
        // cannot arrive through shared list references.
        RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
          fillClientsBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
        // Without the key column no row can be assigned, so every value in _map is left as it was.
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions mirror the SELECT column list one to one; column 9 is uniqueKeyClient, the same
        // column as _itemKeyIndex.
        final int _cursorIndexOfClientId = 0;
        final int _cursorIndexOfOrgName = 1;
        final int _cursorIndexOfAddress = 2;
        final int _cursorIndexOfNumber = 3;
        final int _cursorIndexOfEmail = 4;
        final int _cursorIndexOfContactPersonName = 5;
        final int _cursorIndexOfBusinessId = 6;
        final int _cursorIndexOfBusinessDetail = 7;
        final int _cursorIndexOfShippingAddress = 8;
        final int _cursorIndexOfUniqueKeyClient = 9;
        final int _cursorIndexOfOrgId = 10;
        final int _cursorIndexOfEnable = 11;
        final int _cursorIndexOfPushFlag = 12;
        final int _cursorIndexOfModifiedDate = 13;
        final int _cursorIndexOfDeviceCreatedDate = 14;
        final int _cursorIndexOfClientType = 15;
        final int _cursorIndexOfOpeningBalanceDate = 16;
        final int _cursorIndexOfOpeningBalanceAmount = 17;
        final int _cursorIndexOfNarration = 18;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          // Skip rows with a null key or a key that was not asked for. Only keys already in _map
          // receive a value.
          if (_tmpKey != null && _map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item_1.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item_1.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item_1.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item_1.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item_1.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item_1.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item_1.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item_1.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // modifiedDate and openingBalanceDate go through DateConverter, and deviceCreatedDate
            // through DeviceDateConverter. Each column keeps its own converter.
            _item_1.setModifiedDate(DateConverter.toDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            }
            _item_1.setOpeningBalanceDate(DateConverter.toDate(_tmp_2));
            final double _tmpOpeningBalanceAmount;
            _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
            _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            // put replaces the value for this key. If several rows share one uniqueKeyClient, the
            // last row the cursor returns wins and the earlier ones are dropped. Keys with no
            // matching row keep whatever value they already held.
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Sets each key's value to the EstDiscEntity whose uniqueFKEstimate equals that key. An empty
    // map runs no query.
    private void fillEstDiscs(final ArrayMap<String, EstDiscEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
          fillEstDiscsBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions 0 to 10 match the eleven columns selected above, in order.
        final int _cursorIndexOfEstDiscId = 0;
        final int _cursorIndexOfUniqueKeyDiscId = 1;
        final int _cursorIndexOfDiscPercentage = 2;
        final int _cursorIndexOfDiscAmount = 3;
        final int _cursorIndexOfCalculatedDiscount = 4;
        final int _cursorIndexOfUniqueFKEstimate = 5;
        final int _cursorIndexOfDiscFlag = 6;
        final int _cursorIndexOfOrgId = 7;
        final int _cursorIndexOfDeviceCreatedDate = 8;
        final int _cursorIndexOfServerModifiedDate = 9;
        final int _cursorIndexOfPushFlag = 10;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null && _map.containsKey(_tmpKey)) {
            final EstDiscEntity _item_1;
            _item_1 = new EstDiscEntity();
            final long _tmpEstDiscId;
            _tmpEstDiscId = _cursor.getLong(_cursorIndexOfEstDiscId);
            _item_1.setEstDiscId(_tmpEstDiscId);
            final String _tmpUniqueKeyDiscId;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyDiscId)) {
              _tmpUniqueKeyDiscId = null;
            } else {
              _tmpUniqueKeyDiscId = _cursor.getString(_cursorIndexOfUniqueKeyDiscId);
            }
            _item_1.setUniqueKeyDiscId(_tmpUniqueKeyDiscId);
            final double _tmpDiscPercentage;
            _tmpDiscPercentage = _cursor.getDouble(_cursorIndexOfDiscPercentage);
            _item_1.setDiscPercentage(_tmpDiscPercentage);
            final double _tmpDiscAmount;
            _tmpDiscAmount = _cursor.getDouble(_cursorIndexOfDiscAmount);
            _item_1.setDiscAmount(_tmpDiscAmount);
            final double _tmpCalculatedDiscount;
            _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
            _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
            final String _tmpUniqueFKEstimate;
            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final int _tmpDiscFlag;
            _tmpDiscFlag = _cursor.getInt(_cursorIndexOfDiscFlag);
            _item_1.setDiscFlag(_tmpDiscFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_1));
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            // One discount per estimate key. When several rows carry the same uniqueFKEstimate, the
            // last one read overwrites the others.
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Sets each key's value to the EstOrdRoundOffEntity whose uniqueKeyOtherTable equals that key.
    // An empty map runs no query.
    private void fillEstOrdRoundOffs(final ArrayMap<String, EstOrdRoundOffEntity> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
          fillEstOrdRoundOffsBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions 0 to 9 match the ten selected columns, in order; column 2 is the key column.
        final int _cursorIndexOfLocalRoundOffId = 0;
        final int _cursorIndexOfUniqueKeyRoundOff = 1;
        final int _cursorIndexOfUniqueKeyOtherTable = 2;
        final int _cursorIndexOfAmount = 3;
        final int _cursorIndexOfCrDrType = 4;
        final int _cursorIndexOfEstOrdType = 5;
        final int _cursorIndexOfEnable = 6;
        final int _cursorIndexOfDeviceCreatedDate = 7;
        final int _cursorIndexOfOrgId = 8;
        final int _cursorIndexOfPushFlag = 9;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null && _map.containsKey(_tmpKey)) {
            final EstOrdRoundOffEntity _item_1;
            _item_1 = new EstOrdRoundOffEntity();
            final long _tmpLocalRoundOffId;
            _tmpLocalRoundOffId = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
            _item_1.setLocal_RoundOff_Id(_tmpLocalRoundOffId);
            final String _tmpUniqueKeyRoundOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyRoundOff)) {
              _tmpUniqueKeyRoundOff = null;
            } else {
              _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
            }
            _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpCrDrType;
            _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
            _item_1.setCrDrType(_tmpCrDrType);
            final int _tmpEstOrdType;
            _tmpEstOrdType = _cursor.getInt(_cursorIndexOfEstOrdType);
            _item_1.setEstOrdType(_tmpEstOrdType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // This table's deviceCreatedDate is parsed with DateConverter.
            _item_1.setDeviceCreatedDate(DateConverter.toDate(_tmp));
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            // As with discounts, a second round-off row for the same uniqueKeyOtherTable replaces
            // the first.
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Per-chunk callback for fillEstOrdTaxes. The chunk holds the same list objects as the full map,
    // so rows added here reach the caller.
    private Unit fillEstOrdTaxesBatch(final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
      fillEstOrdTaxes((ArrayMap<String, ArrayList<EstOrdTaxEntity>>)_map);
      return Unit.INSTANCE;
    }


    // Fills the list under each estimate key with every EstOrdTaxEntity whose uniqueFKEstimate
    // matches. The lists must be present beforehand.
    private void fillEstOrdTaxes(final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
          fillEstOrdTaxesBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions 0 to 11 match the twelve selected columns, in order; column 4 is
        // uniqueFKEstimate.
        final int _cursorIndexOfEstOrdTaxId = 0;
        final int _cursorIndexOfUniqueKeyEstOrdTax = 1;
        final int _cursorIndexOfPercentage = 2;
        final int _cursorIndexOfCalculatedTaxAmt = 3;
        final int _cursorIndexOfUniqueFKEstimate = 4;
        final int _cursorIndexOfUniqueFKTaxAccountEntry = 5;
        final int _cursorIndexOfAccountType = 6;
        final int _cursorIndexOfOrgId = 7;
        final int _cursorIndexOfDeviceCreatedDate = 8;
        final int _cursorIndexOfTaxInclExcl = 9;
        final int _cursorIndexOfServerCreatedDate = 10;
        final int _cursorIndexOfPushFlag = 11;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            // Each matching tax row is appended to its estimate's list. A key with no rows keeps an
            // empty list rather than null.
            final ArrayList<EstOrdTaxEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final EstOrdTaxEntity _item_1;
              _item_1 = new EstOrdTaxEntity();
              final long _tmpEstOrdTaxId;
              _tmpEstOrdTaxId = _cursor.getLong(_cursorIndexOfEstOrdTaxId);
              _item_1.setEstOrdTaxId(_tmpEstOrdTaxId);
              final String _tmpUniqueKeyEstOrdTax;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyEstOrdTax)) {
                _tmpUniqueKeyEstOrdTax = null;
              } else {
                _tmpUniqueKeyEstOrdTax = _cursor.getString(_cursorIndexOfUniqueKeyEstOrdTax);
              }
              _item_1.setUniqueKeyEstOrdTax(_tmpUniqueKeyEstOrdTax);
              final double _tmpPercentage;
              _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
              _item_1.setPercentage(_tmpPercentage);
              final double _tmpCalculatedTaxAmt;
              _tmpCalculatedTaxAmt = _cursor.getDouble(_cursorIndexOfCalculatedTaxAmt);
              _item_1.setCalculatedTaxAmt(_tmpCalculatedTaxAmt);
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpUniqueFKTaxAccountEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueFKTaxAccountEntry)) {
                _tmpUniqueFKTaxAccountEntry = null;
              } else {
                _tmpUniqueFKTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKTaxAccountEntry);
              }
              _item_1.setUniqueFKTaxAccountEntry(_tmpUniqueFKTaxAccountEntry);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item_1.setTaxInclExcl(_tmpTaxInclExcl);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              }
              _item_1.setServerCreatedDate(ServerDateConverter.toDate(_tmp_1));
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Per-chunk callback for fillEstOtherCharges. The lists filled here are the caller's own lists.
    private Unit fillEstOtherChargesBatch(
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
      fillEstOtherCharges((ArrayMap<String, ArrayList<EstOtherChargeEntity>>)_map);
      return Unit.INSTANCE;
    }


    // Fills the list under each estimate key with every EstOtherChargeEntity whose uniqueFKEstimate
    // matches. The lists must be present beforehand.
    private void fillEstOtherCharges(final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
          fillEstOtherChargesBatch(_tmpMap);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKEstimate");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Positions 0 to 10 match the eleven selected columns, in order; column 4 is
        // uniqueFKEstimate.
        final int _cursorIndexOfEstOtherChargeId = 0;
        final int _cursorIndexOfOtherChargeName = 1;
        final int _cursorIndexOfUniqueKeyOtherCharge = 2;
        final int _cursorIndexOfChargeAmount = 3;
        final int _cursorIndexOfUniqueFKEstimate = 4;
        final int _cursorIndexOfUniqueFKOtherChargeAccountEntry = 5;
        final int _cursorIndexOfAccountType = 6;
        final int _cursorIndexOfOrgId = 7;
        final int _cursorIndexOfPushFlag = 8;
        final int _cursorIndexOfDeviceCreatedDate = 9;
        final int _cursorIndexOfServerCreatedDate = 10;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            // Each matching charge row is appended. Rows whose key has no list in _map are skipped.
            final ArrayList<EstOtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final EstOtherChargeEntity _item_1;
              _item_1 = new EstOtherChargeEntity();
              final long _tmpEstOtherChargeId;
              _tmpEstOtherChargeId = _cursor.getLong(_cursorIndexOfEstOtherChargeId);
              _item_1.setEstOtherChargeId(_tmpEstOtherChargeId);
              final String _tmpOtherChargeName;
              if (_cursor.isNull(_cursorIndexOfOtherChargeName)) {
                _tmpOtherChargeName = null;
              } else {
                _tmpOtherChargeName = _cursor.getString(_cursorIndexOfOtherChargeName);
              }
              _item_1.setOtherChargeName(_tmpOtherChargeName);
              final String _tmpUniqueKeyOtherCharge;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherCharge)) {
                _tmpUniqueKeyOtherCharge = null;
              } else {
                _tmpUniqueKeyOtherCharge = _cursor.getString(_cursorIndexOfUniqueKeyOtherCharge);
              }
              _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
              final double _tmpChargeAmount;
              _tmpChargeAmount = _cursor.getDouble(_cursorIndexOfChargeAmount);
              _item_1.setChargeAmount(_tmpChargeAmount);
              final String _tmpUniqueFKEstimate;
              if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                _tmpUniqueFKEstimate = null;
              } else {
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
              }
              _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpUniqueFKOtherChargeAccountEntry;
              if (_cursor.isNull(_cursorIndexOfUniqueFKOtherChargeAccountEntry)) {
                _tmpUniqueFKOtherChargeAccountEntry = null;
              } else {
                _tmpUniqueFKOtherChargeAccountEntry = _cursor.getString(_cursorIndexOfUniqueFKOtherChargeAccountEntry);
              }
              _item_1.setUniqueFKOtherChargeAccountEntry(_tmpUniqueFKOtherChargeAccountEntry);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
              }
              _item_1.setServerCreatedDate(DateConverter.toDate(_tmp_1));
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    private Unit fillPurchaseOrderMappingsBatch(final ArrayMap _map) {
      fillPurchaseOrderMappings(_map);
      return Unit.INSTANCE;
    }


    private Unit fillSaleOrderMappingsBatch(final ArrayMap _map) {
      fillSaleOrderMappings(_map);
      return Unit.INSTANCE;
    }


    private Unit fillSaleOrderProductsBatch(final ArrayMap _map) {
      fillSaleOrderProducts(_map);
      return Unit.INSTANCE;
    }


    /*
     * Room DAO for sale orders and their lines, taxes, charges and sale mappings. Each query acquires
     * a statement and closes its cursor in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderMappingStatus;


    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderSaleMappingStatus;


    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderCharges;


    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaleOrders;


    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderTaxes;


    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderProdsByOrgId;


    // Fills the map in place: each key's list gets the PurchaseOrderMappingView rows whose
    // uniqueFKPurchaseOrder equals that key. Nothing is returned, and an empty map does no query.
    private void fetchPurchaseOrderMappingViews(
        final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
      if (_map.size() > 999) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillPurchaseOrderMappingsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        // A null key is bound as NULL, which IN never matches, so the list for that key stays as the
        // caller left it.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
        // If the key column is absent from the result, every list is left unchanged and no error is
        // raised.
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          // Rows with a NULL key, or a key whose map value is null, are dropped. A matching row is
          // appended to the list already stored for its key, so callers must put a list in for every
          // key beforehand.
          if (_tmpKey != null) {
            final ArrayList<PurchaseOrderMappingView> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final PurchaseOrderMappingView _item_1 = new PurchaseOrderMappingView();
              // Columns are read by position, so these indexes must follow the SELECT list above.
              // Reordering or adding a column there means renumbering every read here.
              if (_cursor.isNull(0)) {
                _item_1.uniqueKeyPOProdEntity = null;
              } else {
                _item_1.uniqueKeyPOProdEntity = _cursor.getString(0);
              }
              if (_cursor.isNull(1)) {
                _item_1.uniqueFKProduct = null;
              } else {
                _item_1.uniqueFKProduct = _cursor.getString(1);
              }
              if (_cursor.isNull(2)) {
                _item_1.uniqueFKPurchaseOrder = null;
              } else {
                _item_1.uniqueFKPurchaseOrder = _cursor.getString(2);
              }
              if (_cursor.isNull(3)) {
                _item_1.productName = null;
              } else {
                _item_1.productName = _cursor.getString(3);
              }
              // getDouble on a NULL column gives 0, so a missing quantity reads as zero rather than
              // null.
              _item_1.qty = _cursor.getDouble(4);
              _item_1.fulfil = _cursor.getDouble(5);
              _item_1.pending = _cursor.getDouble(6);
              if (_cursor.isNull(7)) {
                _item_1.unit = null;
              } else {
                _item_1.unit = _cursor.getString(7);
              }
              if (_cursor.isNull(8)) {
                _item_1.comment = null;
              } else {
                _item_1.comment = _cursor.getString(8);
              }
              _item_1.statusCode = _cursor.getInt(9);
              if (_cursor.isNull(10)) {
                _item_1.uniquePOMappingId = null;
              } else {
                _item_1.uniquePOMappingId = _cursor.getString(10);
              }
              if (_cursor.isNull(11)) {
                _item_1.uniqueKeyPurchase = null;
              } else {
                _item_1.uniqueKeyPurchase = _cursor.getString(11);
              }
              if (_cursor.isNull(12)) {
                _item_1.uniquePurchaseLineItemId = null;
              } else {
                _item_1.uniquePurchaseLineItemId = _cursor.getString(12);
              }
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        // The cursor is closed on every exit, including the early return when the key column is
        // absent.
        _cursor.close();
      }
    }


    // Fills the map in place: each key's list gets the SaleOrderMappingView rows whose
    // uniqueFKSaleOrder equals that key. Nothing is returned, and an empty map does no query.
    private void fetchSaleOrderMappingViews(
        final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
      if (_map.size() > 999) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillSaleOrderMappingsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<SaleOrderMappingView> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final SaleOrderMappingView _item_1 = new SaleOrderMappingView();
              if (_cursor.isNull(0)) {
                _item_1.uniqueKeySOProdEntity = null;
              } else {
                _item_1.uniqueKeySOProdEntity = _cursor.getString(0);
              }
              if (_cursor.isNull(1)) {
                _item_1.uniqueFKProduct = null;
              } else {
                _item_1.uniqueFKProduct = _cursor.getString(1);
              }
              if (_cursor.isNull(2)) {
                _item_1.uniqueFKSaleOrder = null;
              } else {
                _item_1.uniqueFKSaleOrder = _cursor.getString(2);
              }
              if (_cursor.isNull(3)) {
                _item_1.productName = null;
              } else {
                _item_1.productName = _cursor.getString(3);
              }
              _item_1.qty = _cursor.getDouble(4);
              _item_1.fulfil = _cursor.getDouble(5);
              _item_1.pending = _cursor.getDouble(6);
              if (_cursor.isNull(7)) {
                _item_1.unit = null;
              } else {
                _item_1.unit = _cursor.getString(7);
              }
              if (_cursor.isNull(8)) {
                _item_1.comment = null;
              } else {
                _item_1.comment = _cursor.getString(8);
              }
              _item_1.statusCode = _cursor.getInt(9);
              if (_cursor.isNull(10)) {
                _item_1.uniqueSOMappingId = null;
              } else {
                _item_1.uniqueSOMappingId = _cursor.getString(10);
              }
              if (_cursor.isNull(11)) {
                _item_1.uniqueKeySales = null;
              } else {
                _item_1.uniqueKeySales = _cursor.getString(11);
              }
              if (_cursor.isNull(12)) {
                _item_1.uniqueSaleLineItemId = null;
              } else {
                _item_1.uniqueSaleLineItemId = _cursor.getString(12);
              }
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // Fills the map in place: each key's list gets the SaleOrderProdEntity rows whose
    // uniqueFKSaleOrder equals that key.
    private void fetchSaleOrderProds(final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
      if (_map.size() > 999) {
        RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillSaleOrderProdsBatch(map));
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`pushFlag`,`serverModifiedDate`,`listItemCustomField` FROM `SaleOrderProdEntity` WHERE `uniqueFKSaleOrder` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_itemKeyIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_itemKeyIndex);
          }
          if (_tmpKey != null) {
            final ArrayList<SaleOrderProdEntity> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final SaleOrderProdEntity _item_1 = new SaleOrderProdEntity();
              // Positional reads follow the 21-column SELECT above, while the key lookup uses the
              // column name, so both must change together.
              _item_1.setSaleOrderProdId(_cursor.getLong(0));
              _item_1.setUniqueKeySOProdEntity(_cursor.isNull(1) ? null : _cursor.getString(1));
              _item_1.setUniqueFKProduct(_cursor.isNull(2) ? null : _cursor.getString(2));
              _item_1.setUniqueFKSaleOrder(_cursor.isNull(3) ? null : _cursor.getString(3));
              _item_1.setProductName(_cursor.isNull(4) ? null : _cursor.getString(4));
              _item_1.setQty(_cursor.getDouble(5));
              _item_1.setRate(_cursor.getDouble(6));
              _item_1.setUnit(_cursor.isNull(7) ? null : _cursor.getString(7));
              _item_1.setDescription(_cursor.isNull(8) ? null : _cursor.getString(8));
              _item_1.setTaxRate(_cursor.getDouble(9));
              // The `discount` column feeds the percentage setter. The amount comes from the
              // separate discountAmount column.
              _item_1.setDiscountPercentage(_cursor.getDouble(10));
              _item_1.setDiscountAmount(_cursor.getDouble(11));
              _item_1.setDiscountFlag(_cursor.getInt(12));
              _item_1.setAppliedTax(_cursor.isNull(13) ? null : _cursor.getString(13));
              _item_1.setTotal(_cursor.getDouble(14));
              _item_1.setOrgId(_cursor.getLong(15));
              // Each date column is read through its own converter class; keep that pairing when
              // changing a column.
              _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(16) ? null : _cursor.getString(16)));
              // isRateAdded is stored as an integer, and any nonzero value reads as true.
              _item_1.setRateAdded(_cursor.getInt(17) != 0);
              _item_1.setPushFlag(_cursor.getInt(18));
              _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(19) ? null : _cursor.getString(19)));
              _item_1.setListItemCustomField(_cursor.isNull(20) ? null : _cursor.getString(20));
              _tmpRelation.add(_item_1);
            }
          }
        }
      } finally {
        _cursor.close();
      }
    }


    // The date converters are called as static methods, so no converter instances have to be
    // supplied.
    public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }


    // The result is the number of orders for client `code` in `orgId`, not an id, and 0 when none
    // match.
    @Override
    public long getSaleOrderIdByCode(final String code, final long orgId) {
      final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE uniqueFKClient = ? AND orgId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // A null code binds NULL, and uniqueFKClient = NULL is never true, so the count comes back 0.
      if (code == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, code);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final long _result;
        // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          _result = 0L;
        }
        return _result;
      } finally {
        _cursor.close();
        // Releasing hands the query back to Room's shared pool, so it must not be used after this.
        _statement.release();
      }
    }


    @Override
    public void insertSaleOrderSaleMappings(final List<SaleOrderSaleMapping> rels) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfSaleOrderSaleMapping.insert(rels);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public SaleOrderEntity findSaleOrderByKey(final String uniqueId, final long orgId) {
      final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId = ? AND orgId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (uniqueId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueId);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if the table lacks a column, unlike the relation fetchers
        // above, which just return.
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
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        final SaleOrderEntity _result;
        if (_cursor.moveToFirst()) {
          _result = new SaleOrderEntity();
          _result.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
          final String _tmpSaleOrderNumber;
          if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
            _tmpSaleOrderNumber = null;
          } else {
            _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
          }
          _result.setSaleOrderNumber(_tmpSaleOrderNumber);
          final String _tmpUniqueSaleOrderId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpUniqueSaleOrderId = null;
          } else {
            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          _result.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
          final String _tmpUniqueFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpUniqueFKClient = null;
          } else {
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          _result.setUniqueFKClient(_tmpUniqueFKClient);
          _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
          _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
          _result.setTermAndCondition(_tmpTermAndCondition);
          _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
          _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
          _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _result.setCreateDate(DateConverter.toDate(_tmp));
          _result.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
          _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
          final String _tmpHeader;
          if (_cursor.isNull(_cursorIndexOfHeader)) {
            _tmpHeader = null;
          } else {
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
          }
          _result.setHeader(_tmpHeader);
          final String _tmpFooter;
          if (_cursor.isNull(_cursorIndexOfFooter)) {
            _tmpFooter = null;
          } else {
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
          }
          _result.setFooter(_tmpFooter);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _result.setRefNo(_tmpRefNo);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _result.setPoNumber(_tmpPoNumber);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
          }
          // poDate is read through the due-date converter, not the one used for createDate.
          _result.setPoDate(DueDateConverter.toDate(_tmp_3));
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
    public void clearSaleOrders() {
      __db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released in the outer finally, so it
      // goes back to the shared pool even when the delete or the transaction throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSaleOrders.acquire();
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAllSaleOrders.release(_stmt);
      }
    }


    @Override
    public List<SaleOrderSaleMapping> getSaleMappingsByKeys(final List<String> uniqueIds,
        final long orgId) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId IN (");
      // A null list still gets one placeholder, which is bound to NULL below. A comparison with NULL
      // is never true, so the result is an empty list rather than an error.
      final int _inputSize = uniqueIds == null ? 1 : uniqueIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId = ");
      _stringBuilder.append("?");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueIds == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : uniqueIds) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The orgId placeholder follows every list placeholder, so its index is the list size plus
      // one. With three ids the SQL reads IN (?,?,?) AND orgId = ? and orgId binds at 4.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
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
        // The list is presized to the row count so it is not regrown while rows are added.
        final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderSaleMapping _item_1;
          _item_1 = new SaleOrderSaleMapping();
          final String _tmpUniqueSOMappingId;
          if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
            _tmpUniqueSOMappingId = null;
          } else {
            _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
          }
          _item_1.setUniqueSOMappingId(_tmpUniqueSOMappingId);
          _item_1.setSoldQuantity(_cursor.getDouble(_cursorIndexOfSoldQuantity));
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _item_1.setComment(_tmpComment);
          _item_1.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
          final String _tmpUniqueSaleOrderId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpUniqueSaleOrderId = null;
          } else {
            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          _item_1.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _item_1.setUniqueKeySales(_tmpUniqueKeySales);
          final String _tmpUniqueOrderLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
            _tmpUniqueOrderLineItemId = null;
          } else {
            _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
          }
          _item_1.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
          final String _tmpUniqueSaleLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
            _tmpUniqueSaleLineItemId = null;
          } else {
            _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
          }
          _item_1.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
          _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public void insertSaleOrderWithDetails(final SaleOrderEntity order,
        final List<SaleOrderProdEntity> items, final List<EstOrdTaxEntity> taxes,
        final List<EstOtherChargeEntity> charges) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfSaleOrderEntity.insert(order);
        __insertionAdapterOfSaleOrderProdEntity.insert(items);
        __insertionAdapterOfEstOrdTaxEntity.insert(taxes);
        __insertionAdapterOfEstOtherChargeEntity.insert(charges);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    /*
     * Maps SQL rows into entities column by column. Text columns keep NULL as null; numeric columns
     * have no null branch because the fields they fill are primitives.
     */
    @Override
    public List<SaleOrderSaleMapping> getSaleMappingsForSaleOrder(final String uniqueSaleOrderId,
        final long orgId) {
      // A null id is bound as NULL. The condition "uniqueSaleOrderId = NULL" is never true in SQL,
      // so the result is an empty list rather than an error.
      final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId =? AND orgId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (uniqueSaleOrderId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueSaleOrderId);
      }
      _argIndex = 2;
      // orgId narrows the result to one organisation. Mappings with the same order id under another
      // orgId are left out.
      _statement.bindLong(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfUniqueSOMappingId = CursorUtil.e(_cursor, "uniqueSOMappingId");
        final int _cursorIndexOfSoldQuantity = CursorUtil.e(_cursor, "soldQuantity");
        final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
        final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
        final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.e(_cursor, "uniqueSaleLineItemId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        // Sized to the row count up front. No matching rows gives an empty list, never null.
        final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderSaleMapping _item;
          _item = new SaleOrderSaleMapping();
          final String _tmpUniqueSOMappingId;
          if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
            _tmpUniqueSOMappingId = null;
          } else {
            _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
          }
          _item.setUniqueSOMappingId(_tmpUniqueSOMappingId);
          // The field is a primitive double, so a NULL stored here cannot come back as null.
          final double _tmpSoldQuantity;
          _tmpSoldQuantity = _cursor.getDouble(_cursorIndexOfSoldQuantity);
          _item.setSoldQuantity(_tmpSoldQuantity);
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          _item.setComment(_tmpComment);
          final int _tmpStatusCode;
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          _item.setStatusCode(_tmpStatusCode);
          final String _tmpUniqueSaleOrderId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpUniqueSaleOrderId = null;
          } else {
            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          _item.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
          final String _tmpUniqueKeySales;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpUniqueKeySales = null;
          } else {
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          _item.setUniqueKeySales(_tmpUniqueKeySales);
          final String _tmpUniqueOrderLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
            _tmpUniqueOrderLineItemId = null;
          } else {
            _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
          }
          _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
          final String _tmpUniqueSaleLineItemId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
            _tmpUniqueSaleLineItemId = null;
          } else {
            _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
          }
          _item.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          // Each date column is read through its own converter: server, device, plain or due date.
          // Keep each column on the converter used here, because the four are different classes and
          // may parse text differently.
          _item.setServerModifiedDate(ServerDateConverter.fromString(_tmp));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public SaleOrderEntity findSaleOrderById(final String uniqueSaleOrderId) {
      final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (uniqueSaleOrderId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueSaleOrderId);
      }
      __db.d();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSaleOrderId = CursorUtil.e(_cursor, "saleOrderId");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.e(_cursor, "saleOrderNumber");
        final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
        final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final SaleOrderEntity _result;
        // Only the first row is mapped; any further rows with the same id are ignored.
        if (_cursor.moveToFirst()) {
          _result = new SaleOrderEntity();
          final long _tmpSaleOrderId;
          _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
          _result.setSaleOrderId(_tmpSaleOrderId);
          final String _tmpSaleOrderNumber;
          if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
            _tmpSaleOrderNumber = null;
          } else {
            _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
          }
          _result.setSaleOrderNumber(_tmpSaleOrderNumber);
          final String _tmpUniqueSaleOrderId;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpUniqueSaleOrderId = null;
          } else {
            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          _result.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
          final String _tmpUniqueFKClient;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpUniqueFKClient = null;
          } else {
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          _result.setUniqueFKClient(_tmpUniqueFKClient);
          final double _tmpProductAmount;
          _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
          _result.setProductAmount(_tmpProductAmount);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _result.setAmount(_tmpAmount);
          final String _tmpTermAndCondition;
          if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
            _tmpTermAndCondition = null;
          } else {
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
          }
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          // createDate uses DateConverter, while poDate below uses DueDateConverter. The pairing
          // must match the one used in the bulk query further down, so that both reads return the
          // same values.
          _result.setCreateDate(DateConverter.fromString(_tmp));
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
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _result.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
          final String _tmpHeader;
          if (_cursor.isNull(_cursorIndexOfHeader)) {
            _tmpHeader = null;
          } else {
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
          }
          _result.setHeader(_tmpHeader);
          final String _tmpFooter;
          if (_cursor.isNull(_cursorIndexOfFooter)) {
            _tmpFooter = null;
          } else {
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
          }
          _result.setFooter(_tmpFooter);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpRefNo;
          if (_cursor.isNull(_cursorIndexOfRefNo)) {
            _tmpRefNo = null;
          } else {
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
          }
          _result.setRefNo(_tmpRefNo);
          final String _tmpUserCustomFields;
          if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpUserCustomFields = null;
          } else {
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
          }
          _result.setUserCustomFields(_tmpUserCustomFields);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _result.setPoNumber(_tmpPoNumber);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPoDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
          }
          _result.setPoDate(DueDateConverter.fromString(_tmp_3));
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
    public void deleteSaleOrdersByKeys(final List<String> uniqueSaleOrderIds) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Only SaleOrderSaleMapping rows are removed; rows of SaleOrderEntity with these ids are left
      // in place. SQLite compares table names without regard to case, so the lowercase name refers
      // to that same table.
      _stringBuilder.append("DELETE FROM saleordersalemapping WHERE uniqueSaleOrderId IN(");
      // A null list still gets one placeholder, which is bound to NULL below. IN (NULL) matches no
      // row, so nothing is deleted. Any other list gets one placeholder per element, so its size is
      // bounded by SQLite's limit on host parameters.
      final int _inputSize = uniqueSaleOrderIds == null ? 1 : uniqueSaleOrderIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      // SQLite parameter indexes start at 1. With three ids the binds go to indexes 1, 2 and 3, so
      // the number of placeholders must equal the list size.
      int _argIndex = 1;
      if (uniqueSaleOrderIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : uniqueSaleOrderIds) {
          // A null element is bound as NULL and matches no row, because NULL never equals anything
          // in SQL. It still takes its own index, so the later ids stay lined up with their
          // placeholders.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // the delete runs inside a database transaction
      __db.e();
      // All binding is done before this point. An error while binding throws before the statement
      // runs.
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    }


    @Override
    public List<SaleOrderAllData> getSaleOrderAllDataByKeys(final List<String> uniqueSaleOrderIds) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId IN(");
      // Sized the same way as the delete. A null list becomes a single placeholder bound to NULL and
      // gives an empty result; otherwise there is one placeholder per id.
      final int _inputSize = uniqueSaleOrderIds == null ? 1 : uniqueSaleOrderIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The argument count equals the placeholder count: two ids give 2, and a null list gives 1.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueSaleOrderIds == null) {
        _statement.bindNull(_argIndex);
      } else {
        for (String _item : uniqueSaleOrderIds) {
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      __db.d();
      // the query and its related lookups run inside one database transaction
      __db.e();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSaleOrderId = CursorUtil.e(_cursor, "saleOrderId");
          final int _cursorIndexOfSaleOrderNumber = CursorUtil.e(_cursor, "saleOrderNumber");
          final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
          final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
          final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
          final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
          final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
          final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
          final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
          final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
          final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
          // The first pass only collects keys. Each non-null order id or client id becomes a map
          // entry, with null as a placeholder for single relations and an empty list for list
          // relations.
          while (_cursor.moveToNext()) {
            // The same non-null check guards every order-id key, so a NULL id never becomes a map
            // key.
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _collectionOrdDiscEntities.put(_tmpKey, null);
            }
            // Client entries are keyed by uniqueFKClient, not by order id. Orders of the same client
            // all point at one entry.
            if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
              _collectionOrdClientEntities.put(_tmpKey_1, null);
            }
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              // A list is created only for a key not seen yet. Rows that share an order id therefore
              // share one list instance, and do not each get their own copy.
              if (!_collectionSaleOrderProdEntityList.containsKey(_tmpKey_2)) {
                _collectionSaleOrderProdEntityList.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
              }
            }
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
                _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
              }
            }
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
              }
            }
            // Round-off, discount, tax, other-charge and attachment entries are all keyed by the
            // order id, like the product lists.
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _collectionOrdRoundOffEntity.put(_tmpKey_5, null);
            }
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              if (!_collectionOrdAttachmentList.containsKey(_tmpKey_6)) {
                _collectionOrdAttachmentList.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // Moves back to before the first row so the second pass starts again at row one. Without
          // it the cursor stays past the last row, the loop below never runs and the result is
          // always empty.
          _cursor.moveToPosition(-1);
          // Each key map is passed in after the first pass and before the second. These calls must
          // stay between the two loops, because the second pass takes whatever value each key holds
          // once they return.
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstDiscEntity(_collectionOrdDiscEntities);
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxClientEntity(_collectionOrdClientEntities);
          __fetchRelationshipSaleOrderEntityAsnewsaleproject2kiSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOrdRoundOffEntity(_collectionOrdRoundOffEntity);
          __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxAttachmentEntity(_collectionOrdAttachmentList);
          // The second pass builds one SaleOrderAllData per cursor row, in cursor order. An empty
          // cursor yields an empty list, not null.
          final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SaleOrderAllData _item_1;
            final SaleOrderEntity _tmpSaleOrderEntity;
            // The entity is null only when every column of the row is NULL. If any one column is
            // non-null the entity is built, and its numeric fields read NULL columns without a null
            // check.
            if (!(_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
              _tmpSaleOrderEntity = new SaleOrderEntity();
              final long _tmpSaleOrderId;
              _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
              _tmpSaleOrderEntity.setSaleOrderId(_tmpSaleOrderId);
              final String _tmpSaleOrderNumber;
              if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
                _tmpSaleOrderNumber = null;
              } else {
                _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
              }
              _tmpSaleOrderEntity.setSaleOrderNumber(_tmpSaleOrderNumber);
              final String _tmpUniqueSaleOrderId;
              if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                _tmpUniqueSaleOrderId = null;
              } else {
                _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              }
              _tmpSaleOrderEntity.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              }
              _tmpSaleOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _tmpSaleOrderEntity.setProductAmount(_tmpProductAmount);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _tmpSaleOrderEntity.setAmount(_tmpAmount);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _tmpSaleOrderEntity.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _tmpSaleOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _tmpSaleOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _tmpSaleOrderEntity.setTaxType(_tmpTaxType);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp_4));
              final int _tmpOrderStatus;
              _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
              _tmpSaleOrderEntity.setOrderStatus(_tmpOrderStatus);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _tmpSaleOrderEntity.setEnable(_tmpEnable);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpSaleOrderEntity.setOrgId(_tmpOrgId);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _tmpSaleOrderEntity.setPushFlag(_tmpPushFlag);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_5));
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_6));
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              }
              _tmpSaleOrderEntity.setHeader(_tmpHeader);
              final String _tmpFooter;
              if (_cursor.isNull(_cursorIndexOfFooter)) {
                _tmpFooter = null;
              } else {
                _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              }
              _tmpSaleOrderEntity.setFooter(_tmpFooter);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _tmpSaleOrderEntity.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              }
              _tmpSaleOrderEntity.setRefNo(_tmpRefNo);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpSaleOrderEntity.setUserCustomFields(_tmpUserCustomFields);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpSaleOrderEntity.setPoNumber(_tmpPoNumber);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfPoDate);
              }
              _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString(_tmp_7));
            } else {
              _tmpSaleOrderEntity = null;
            }
            final EstDiscEntity _tmpOrdDiscEntities;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_8);
            } else {
              _tmpOrdDiscEntities = null;
            }
            final ClientEntity _tmpOrdClientEntities;
            if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueFKClient);
              _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_9);
            } else {
              _tmpOrdClientEntities = null;
            }
            // A row whose order id is NULL had no key collected. It gets a fresh empty list for each
            // list relation here and null for each single relation.
            final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpSaleOrderProdEntityList = _collectionSaleOrderProdEntityList.get(_tmpKey_10);
            } else {
              _tmpSaleOrderProdEntityList = new ArrayList<SaleOrderProdEntity>();
            }
            final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_11);
            } else {
              _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
            }
            final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_12);
            } else {
              _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
            }
            final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
            } else {
              _tmpOrdRoundOffEntity = null;
            }
            final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
            if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
              _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_14);
            } else {
              _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
            }
            _item_1 = new SaleOrderAllData();
            _item_1.saleOrderEntity = _tmpSaleOrderEntity;
            _item_1.ordDiscEntities = _tmpOrdDiscEntities;
            _item_1.ordClientEntities = _tmpOrdClientEntities;
            _item_1.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
            _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
            _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
            _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
            _item_1.ordAttachmentList = _tmpOrdAttachmentList;
            _result.add(_item_1);
          }
          // Reached only when both passes finish. An exception skips this call, but the outer
          // finally still runs.
          __db.F();
          return _result;
        } finally {
          // The cursor is closed and the query released before the outer finally runs, so both
          // happen while the transaction is still open.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.j();
      }
    }

    /*
     * Room DAO implementation: every read and write runs inside a database transaction, and pooled
     * queries and statements are handed back in finally blocks.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<EstOrdTaxEntity> estOrdTaxInsertionAdapter;

    /**
     * Single compiled statement with one long parameter, reused across calls through acquire and
     * release.
     */
    private final SharedSQLiteStatement longArgStatement;


    // Reads the sale orders that the sync rejected for the given entity type, with their related rows.
    @Override
    public List<SaleOrderAllData> getRejectedSaleOrders(int entityType) {
        // The WHERE clause tests a SyncRejectedEntity column, so orders with no matching rejection
        // row are dropped despite the LEFT JOIN. The argument count 1 must match the single
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SaleOrderEntity AS SE LEFT JOIN SyncRejectedEntity SRE ON SE.uniqueSaleOrderId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?",
                1);
        query.bindLong(1, entityType);
        // The transaction makes the fill calls between the two passes read the same database state
        // as the main query.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<SaleOrderAllData> list;
        try {
            // The cursor is walked twice (collect keys, rewind, build rows), so it must support
            // repositioning.
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                int saleOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderId");
                int saleOrderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderNumber");
                int uniqueSaleOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueSaleOrderId");
                int uniqueFKClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKClient");
                int productAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
                int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int termAndConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
                int taxOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
                int discountOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
                int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                int orderStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
                int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
                int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                int headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header");
                int footerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "footer");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int refNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refNo");
                int userCustomFieldsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
                int poNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poNumber");
                int poDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poDate");
                // Every map except the client map is keyed by uniqueSaleOrderId; clients are keyed
                // by uniqueFKClient. Values put in the first pass are placeholders that the fill
                // calls replace or populate.
                ArrayMap<String, EstDiscEntity> estDiscsByKey = new ArrayMap<>();
                ArrayMap<String, ClientEntity> clientsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<SaleOrderProdEntity>> prodsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOrdTaxEntity>> taxesByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOtherChargeEntity>> chargesByKey = new ArrayMap<>();
                ArrayMap<String, EstOrdRoundOffEntity> roundOffsByKey = new ArrayMap<>();
                ArrayMap<String, ArrayList<AttachmentEntity>> attachmentsByKey = new ArrayMap<>();
                // First pass: collect the keys of the related rows.
                while (cursor.moveToNext()) {
                    // Single relations only record the key here. A key repeated on several rows
                    // just puts null again.
                    String discKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (discKey != null) {
                        estDiscsByKey.put(discKey, null);
                    }
                    String clientKey = cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex);
                    if (clientKey != null) {
                        clientsByKey.put(clientKey, null);
                    }
                    String prodKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    // The list is created once per key, so all rows with the same sale order id
                    // end up sharing one list instance.
                    if (prodKey != null && !prodsByKey.containsKey(prodKey)) {
                        prodsByKey.put(prodKey, new ArrayList<>());
                    }
                    String taxKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (taxKey != null && !taxesByKey.containsKey(taxKey)) {
                        taxesByKey.put(taxKey, new ArrayList<>());
                    }
                    String chargeKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (chargeKey != null && !chargesByKey.containsKey(chargeKey)) {
                        chargesByKey.put(chargeKey, new ArrayList<>());
                    }
                    String roundOffKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (roundOffKey != null) {
                        roundOffsByKey.put(roundOffKey, null);
                    }
                    String attachmentKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    if (attachmentKey != null && !attachmentsByKey.containsKey(attachmentKey)) {
                        attachmentsByKey.put(attachmentKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row. Without it the second loop's first moveToNext
                // would return false and the result would be empty.
                cursor.moveToPosition(-1);
                // The fills must run after every key is collected and before the second pass reads
                // the maps back.
                fillEstDiscs(estDiscsByKey);
                fillClients(clientsByKey);
                loadSaleOrderProds(prodsByKey);
                fillEstOrdTaxes(taxesByKey);
                fillEstOtherCharges(chargesByKey);
                fillEstOrdRoundOffs(roundOffsByKey);
                fillAttachments(attachmentsByKey);
                // One result is built per cursor row, so the row count is the exact capacity.
                list = new ArrayList<>(cursor.getCount());
                // Second pass: build the sale orders and attach the related rows.
                while (cursor.moveToNext()) {
                    SaleOrderEntity entity;
                    // The entity is null only when every mapped sale order column is NULL. Any
                    // single non-null column makes a full entity. Its numeric fields are then read
                    // with the primitive getters even when those columns are NULL.
                    if (cursor.isNull(saleOrderIdIndex) && cursor.isNull(saleOrderNumberIndex)
                            && cursor.isNull(uniqueSaleOrderIdIndex) && cursor.isNull(uniqueFKClientIndex)
                            && cursor.isNull(productAmountIndex) && cursor.isNull(amountIndex)
                            && cursor.isNull(termAndConditionIndex) && cursor.isNull(taxOnFlagIndex)
                            && cursor.isNull(discountOnFlagIndex) && cursor.isNull(taxTypeIndex)
                            && cursor.isNull(createDateIndex) && cursor.isNull(orderStatusIndex)
                            && cursor.isNull(enableIndex) && cursor.isNull(orgIdIndex)
                            && cursor.isNull(pushFlagIndex) && cursor.isNull(deviceCreatedDateIndex)
                            && cursor.isNull(serverModifiedDateIndex) && cursor.isNull(headerIndex)
                            && cursor.isNull(footerIndex) && cursor.isNull(notesIndex)
                            && cursor.isNull(refNoIndex) && cursor.isNull(userCustomFieldsIndex)
                            && cursor.isNull(poNumberIndex) && cursor.isNull(poDateIndex)) {
                        entity = null;
                    } else {
                        entity = new SaleOrderEntity();
                        entity.setSaleOrderId(cursor.getLong(saleOrderIdIndex));
                        entity.setSaleOrderNumber(cursor.isNull(saleOrderNumberIndex) ? null : cursor.getString(saleOrderNumberIndex));
                        entity.setUniqueSaleOrderId(cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex));
                        entity.setUniqueFKClient(cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex));
                        entity.setProductAmount(cursor.getDouble(productAmountIndex));
                        entity.setAmount(cursor.getDouble(amountIndex));
                        entity.setTermAndCondition(cursor.isNull(termAndConditionIndex) ? null : cursor.getString(termAndConditionIndex));
                        entity.setTaxOnFlag(cursor.getInt(taxOnFlagIndex));
                        entity.setDiscountOnFlag(cursor.getInt(discountOnFlagIndex));
                        entity.setTaxType(cursor.getInt(taxTypeIndex));
                        // Each date column is parsed with its own converter. A converter must stay
                        // paired with its column, or the stored text is read in the wrong format.
                        entity.setCreateDate(DateConverter.toDate(cursor.isNull(createDateIndex) ? null : cursor.getString(createDateIndex)));
                        entity.setOrderStatus(cursor.getInt(orderStatusIndex));
                        entity.setEnable(cursor.getInt(enableIndex));
                        entity.setOrgId(cursor.getLong(orgIdIndex));
                        entity.setPushFlag(cursor.getInt(pushFlagIndex));
                        String deviceCreatedDate = cursor.isNull(deviceCreatedDateIndex) ? null : cursor.getString(deviceCreatedDateIndex);
                        entity.setDeviceCreatedDate(DeviceDateConverter.toDate(deviceCreatedDate));
                        String serverModifiedDate = cursor.isNull(serverModifiedDateIndex) ? null : cursor.getString(serverModifiedDateIndex);
                        entity.setServerModifiedDate(ServerDateConverter.toDate(serverModifiedDate));
                        String header = cursor.isNull(headerIndex) ? null : cursor.getString(headerIndex);
                        entity.setHeader(header);
                        String footer = cursor.isNull(footerIndex) ? null : cursor.getString(footerIndex);
                        entity.setFooter(footer);
                        String notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                        entity.setNotes(notes);
                        String refNo = cursor.isNull(refNoIndex) ? null : cursor.getString(refNoIndex);
                        entity.setRefNo(refNo);
                        String userCustomFields = cursor.isNull(userCustomFieldsIndex) ? null : cursor.getString(userCustomFieldsIndex);
                        entity.setUserCustomFields(userCustomFields);
                        String poNumber = cursor.isNull(poNumberIndex) ? null : cursor.getString(poNumberIndex);
                        entity.setPoNumber(poNumber);
                        String poDate = cursor.isNull(poDateIndex) ? null : cursor.getString(poDateIndex);
                        entity.setPoDate(DueDateConverter.toDate(poDate));
                    }
                    // A null key gives a null single relation. A non-null key returns whatever the
                    // fill call left in the map for it.
                    String discKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    EstDiscEntity discEntity;
                    if (discKey != null) {
                        discEntity = estDiscsByKey.get(discKey);
                    } else {
                        discEntity = null;
                    }
                    String clientKey = cursor.isNull(uniqueFKClientIndex) ? null : cursor.getString(uniqueFKClientIndex);
                    ClientEntity clientEntity;
                    if (clientKey != null) {
                        clientEntity = clientsByKey.get(clientKey);
                    } else {
                        clientEntity = null;
                    }
                    String prodKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<SaleOrderProdEntity> prodList;
                    if (prodKey != null) {
                        // Rows with the same key receive the same list instance, so changing one
                        // result's list changes it for the others.
                        prodList = prodsByKey.get(prodKey);
                    } else {
                        // A null key yields a fresh empty list, so the list fields of a result are
                        // never null on this path.
                        prodList = new ArrayList<>();
                    }
                    String taxKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<EstOrdTaxEntity> taxList;
                    if (taxKey != null) {
                        taxList = taxesByKey.get(taxKey);
                    } else {
                        taxList = new ArrayList<>();
                    }
                    String chargeKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<EstOtherChargeEntity> chargeList;
                    if (chargeKey != null) {
                        chargeList = chargesByKey.get(chargeKey);
                    } else {
                        chargeList = new ArrayList<>();
                    }
                    String roundOffKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    EstOrdRoundOffEntity roundOffEntity;
                    if (roundOffKey != null) {
                        roundOffEntity = roundOffsByKey.get(roundOffKey);
                    } else {
                        roundOffEntity = null;
                    }
                    String attachmentKey = cursor.isNull(uniqueSaleOrderIdIndex) ? null : cursor.getString(uniqueSaleOrderIdIndex);
                    ArrayList<AttachmentEntity> attachmentList;
                    if (attachmentKey != null) {
                        attachmentList = attachmentsByKey.get(attachmentKey);
                    } else {
                        attachmentList = new ArrayList<>();
                    }
                    SaleOrderAllData data = new SaleOrderAllData();
                    data.saleOrderEntity = entity;
                    data.ordDiscEntities = discEntity;
                    data.ordClientEntities = clientEntity;
                    data.saleOrderProdEntityList = prodList;
                    data.ordTaxEntitiesList = taxList;
                    data.OtherChargeEntitiesList = chargeList;
                    data.ordRoundOffEntity = roundOffEntity;
                    data.ordAttachmentList = attachmentList;
                    list.add(data);
                }
                // Success is marked only after every row is built. An exception in either pass
                // ends the transaction without it.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Returns the query to Room's pool. It must not be touched after this.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }


    @Override
    public void insertEstOrdTaxEntities(List<EstOrdTaxEntity> list) {
        // All rows are inserted in one transaction, so a failure on any row rolls back the rows
        // inserted before it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            estOrdTaxInsertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    @Override
    public void executeWithId(long id) {
        database.assertNotSuspendingTransaction();
        // The statement is shared. The outer finally returns it even if beginning the transaction
        // or executing throws.
        SupportSQLiteStatement statement = longArgStatement.acquire();
        // Parameter index is 1-based. The id is bound before the transaction starts.
        statement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            longArgStatement.release(statement);
        }
    }


    /*
     * Room DAO implementation for sale orders. It reads each order together with its related rows,
     * loading each kind of related row in bulk rather than once per order.
     */
    @Override
    public List<SaleOrderAllData> getSaleOrderAllDataByUniqueId(String uniqueSaleOrderId) {
      final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId=?";
      // The statement comes from a shared pool sized for one argument. It must be released exactly
      // once, which the inner finally does, and must not be touched after that.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (uniqueSaleOrderId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uniqueSaleOrderId);
      }
      // Throws if called inside a suspending transaction, because the blocking transaction opened
      // below could otherwise deadlock against it.
      __db.assertNotSuspendingTransaction();
      // The main query and all the fill calls run in one transaction, so the related rows come from
      // the same database state as the orders they are attached to.
      __db.beginTransaction();
      try {
        // Passing true lets the result be copied into memory. The rows are walked twice below, so
        // the cursor has to survive a rewind.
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
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          // All maps except the client map are keyed by uniqueSaleOrderId; the client map is keyed
          // by uniqueFKClient. Single-object relations are seeded with null values and list
          // relations with empty lists. The fill calls then put in what they find.
          final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEtts = new androidx.collection.ArrayMap<String, EstDiscEntity>();
          final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEtts = new androidx.collection.ArrayMap<String, ClientEntity>();
          final androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEtts = new androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
          final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntities = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
          final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEttes = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
          final androidx.collection.ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffs = new androidx.collection.ArrayMap<String, EstOrdRoundOffEntity>();
          final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachments = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
          // First pass: collect the keys of all related rows so they can be loaded in bulk
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            // Rows with a null key get no entry, so nothing is looked up for them. In the second
            // pass they get null or an empty list.
            if (_tmpKey != null) {
              // The null value is only a placeholder. It stays null if fillEstDiscs finds no
              // matching row.
              _collectionOrdDiscEtts.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            if (_tmpKey_1 != null) {
              // Several orders can point at the same client; the map collapses them to one key, so
              // that client is loaded once.
              _collectionOrdClientEtts.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps exactly one list per key. Without it a repeated key
              // would replace the list with a fresh empty one. Rows that share a key end up holding
              // the same list instance.
              if (!_collectionSaleOrderProdEtts.containsKey(_tmpKey_2)) {
                _collectionSaleOrderProdEtts.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionOrdTaxEntities.containsKey(_tmpKey_3)) {
                _collectionOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionOtherChargeEttes.containsKey(_tmpKey_4)) {
                _collectionOtherChargeEttes.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_5 != null) {
              _collectionOrdRoundOffs.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionOrdAttachments.containsKey(_tmpKey_6)) {
                _collectionOrdAttachments.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // Rewinds to before the first row. Without this the second loop's moveToNext would return
          // false at once and the result would always be empty.
          _cursor.moveToPosition(-1);
          // These calls must come after every key has been collected and before the second pass
          // reads the maps back. Each call fills its map in place.
          fillEstDiscs(_collectionOrdDiscEtts);
          fillClients(_collectionOrdClientEtts);
          loadSaleOrderProds(_collectionSaleOrderProdEtts);
          fillEstOrdTaxes(_collectionOrdTaxEntities);
          fillEstOtherCharges(_collectionOtherChargeEttes);
          fillEstOrdRoundOffs(_collectionOrdRoundOffs);
          fillAttachments(_collectionOrdAttachments);
          // Sized to the row count because exactly one item is added per row.
          final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaleOrderEntity _tmpSaleOrderEntity;
            // An all-null row means there is no embedded sale order entity
            if (_cursor.isNull(_cursorIndexOfSaleOrderId)
                && _cursor.isNull(_cursorIndexOfSaleOrderNumber)
                && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId)
                && _cursor.isNull(_cursorIndexOfUniqueFKClient)
                && _cursor.isNull(_cursorIndexOfProductAmount)
                && _cursor.isNull(_cursorIndexOfAmount)
                && _cursor.isNull(_cursorIndexOfTermAndCondition)
                && _cursor.isNull(_cursorIndexOfTaxOnFlag)
                && _cursor.isNull(_cursorIndexOfDiscountOnFlag)
                && _cursor.isNull(_cursorIndexOfTaxType)
                && _cursor.isNull(_cursorIndexOfCreateDate)
                && _cursor.isNull(_cursorIndexOfOrderStatus)
                && _cursor.isNull(_cursorIndexOfEnable)
                && _cursor.isNull(_cursorIndexOfOrgId)
                && _cursor.isNull(_cursorIndexOfPushFlag)
                && _cursor.isNull(_cursorIndexOfDeviceCreatedDate)
                && _cursor.isNull(_cursorIndexOfServerModifiedDate)
                && _cursor.isNull(_cursorIndexOfHeader)
                && _cursor.isNull(_cursorIndexOfFooter)
                && _cursor.isNull(_cursorIndexOfNotes)
                && _cursor.isNull(_cursorIndexOfRefNo)
                && _cursor.isNull(_cursorIndexOfUserCustomFields)
                && _cursor.isNull(_cursorIndexOfPoNumber)
                && _cursor.isNull(_cursorIndexOfPoDate)) {
              _tmpSaleOrderEntity = null;
            } else {
              _tmpSaleOrderEntity = new SaleOrderEntity();
              // Primitive columns are read without a null check, unlike the String columns around
              // them.
              _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
              _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.isNull(_cursorIndexOfSaleOrderNumber) ? null : _cursor.getString(_cursorIndexOfSaleOrderNumber));
              _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId));
              _tmpSaleOrderEntity.setUniqueFKClient(_cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient));
              _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _tmpSaleOrderEntity.setTermAndCondition(_cursor.isNull(_cursorIndexOfTermAndCondition) ? null : _cursor.getString(_cursorIndexOfTermAndCondition));
              _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              // Dates are stored as text. A null column value is passed on to the converter as null.
              _tmpSaleOrderEntity.setCreateDate(DateConverter.convert(_cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate)));
              _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
              _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.convert(_tmp));
              final String _tmp_1;
              _tmp_1 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.convert(_tmp_1));
              _tmpSaleOrderEntity.setHeader(_cursor.isNull(_cursorIndexOfHeader) ? null : _cursor.getString(_cursorIndexOfHeader));
              _tmpSaleOrderEntity.setFooter(_cursor.isNull(_cursorIndexOfFooter) ? null : _cursor.getString(_cursorIndexOfFooter));
              _tmpSaleOrderEntity.setNotes(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
              _tmpSaleOrderEntity.setRefNo(_cursor.isNull(_cursorIndexOfRefNo) ? null : _cursor.getString(_cursorIndexOfRefNo));
              _tmpSaleOrderEntity.setUserCustomFields(_cursor.isNull(_cursorIndexOfUserCustomFields) ? null : _cursor.getString(_cursorIndexOfUserCustomFields));
              _tmpSaleOrderEntity.setPoNumber(_cursor.isNull(_cursorIndexOfPoNumber) ? null : _cursor.getString(_cursorIndexOfPoNumber));
              final String _tmp_2;
              _tmp_2 = _cursor.isNull(_cursorIndexOfPoDate) ? null : _cursor.getString(_cursorIndexOfPoDate);
              _tmpSaleOrderEntity.setPoDate(DueDateConverter.convert(_tmp_2));
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final EstDiscEntity _tmpOrdDiscEntitiesCollection;
            if (_tmpKey_7 != null) {
              // Gives null when fillEstDiscs found nothing for this key, as well as when the key
              // itself is null.
              _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEtts.get(_tmpKey_7);
            } else {
              _tmpOrdDiscEntitiesCollection = null;
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            final ClientEntity _tmpOrdClientEntitiesCollection;
            if (_tmpKey_8 != null) {
              // Looked up by uniqueFKClient, not by the order id, matching how the client map was
              // keyed in the first pass.
              _tmpOrdClientEntitiesCollection = _collectionOrdClientEtts.get(_tmpKey_8);
            } else {
              _tmpOrdClientEntitiesCollection = null;
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList;
            if (_tmpKey_9 != null) {
              // The key was always added with a list in the first pass, so this never returns null.
              // The list fields of the result are therefore never null, and a null key falls back to
              // a fresh empty list.
              _tmpSaleOrderProdEntityList = _collectionSaleOrderProdEtts.get(_tmpKey_9);
            } else {
              _tmpSaleOrderProdEntityList = new ArrayList<SaleOrderProdEntity>();
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
            if (_tmpKey_10 != null) {
              _tmpOrdTaxEntitiesList = _collectionOrdTaxEntities.get(_tmpKey_10);
            } else {
              _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
            if (_tmpKey_11 != null) {
              _tmpOtherChargeEntitiesList = _collectionOtherChargeEttes.get(_tmpKey_11);
            } else {
              _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
            }
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final EstOrdRoundOffEntity _tmpOrdRoundOffEntitiesCollection;
            if (_tmpKey_12 != null) {
              _tmpOrdRoundOffEntitiesCollection = _collectionOrdRoundOffs.get(_tmpKey_12);
            } else {
              _tmpOrdRoundOffEntitiesCollection = null;
            }
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<AttachmentEntity> _tmpOrdAttachments;
            if (_tmpKey_13 != null) {
              _tmpOrdAttachments = _collectionOrdAttachments.get(_tmpKey_13);
            } else {
              _tmpOrdAttachments = new ArrayList<AttachmentEntity>();
            }
            final SaleOrderAllData _item;
            _item = new SaleOrderAllData();
            _item.saleOrderEntity = _tmpSaleOrderEntity;
            _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
            _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
            _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
            _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
            // Sale order rows that share a uniqueSaleOrderId share these list instances, so changing
            // the list on one item changes it on the others.
            _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
            _item.ordRoundOffEntity = _tmpOrdRoundOffEntitiesCollection;
            _item.ordAttachmentList = _tmpOrdAttachments;
            _result.add(_item);
          }
          // Marked successful only after every row has been mapped. An exception before this point
          // ends the transaction without committing.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen on every exit path, including
          // exceptions thrown while mapping.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // Runs after the cursor is closed, so the transaction ends only once all reads are finished.
        __db.endTransaction();
      }
    }


    @Override
    public List<SaleOrderSaleMapping> getSaleMappingsByOrg(long orgId, int limit) {
      final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      // Argument indexes are 1-based and follow the order of the placeholders: orgId first, then
      // limit.
      _argIndex = 2;
      _statement.bindLong(_argIndex, limit);
      __db.assertNotSuspendingTransaction();
      // A single forward pass with no relations, so no copy and no transaction are needed.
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
          // A null uniqueSOMappingId is kept as null rather than skipped, so the item is still
          // returned.
          if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
            _tmpUniqueSOMappingId = null;
          } else {
            _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
          }
          _item.setUniqueSOMappingId(_tmpUniqueSOMappingId);
          // soldQuantity, statusCode, pushFlag and orgId are read as primitives with no null check.
          _item.setSoldQuantity(_cursor.getDouble(_cursorIndexOfSoldQuantity));
          _item.setComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
          _item.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
          _item.setUniqueSaleOrderId(_cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId));
          _item.setUniqueKeySales(_cursor.isNull(_cursorIndexOfUniqueKeySales) ? null : _cursor.getString(_cursorIndexOfUniqueKeySales));
          _item.setUniqueOrderLineItemId(_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueOrderLineItemId));
          _item.setUniqueSaleLineItemId(_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleLineItemId));
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          final String _tmp;
          _tmp = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
          // Only serverModifiedDate goes through a converter here. The stored text is passed on as
          // read, or as null.
          _item.setServerModifiedDate(ServerDateConverter.convert(_tmp));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    /*
     * Room-style DAO for sale orders. Each write runs between e() and j(); F() is reached only when
     * the body finishes without throwing, and j() runs in a finally block either way.
     */
    private final EntityInsertionAdapter<SaleOrderProdEntity> saleOrderProdDeletionAdapter;

    private final EntityInsertionAdapter<SaleOrderSaleMapping> saleOrderSaleMappingInsertionAdapter;

    private final EntityInsertionAdapter<EstDiscEntity> estDiscInsertionAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllSaleOrderSaleMappingsStatement;


    /**
     * Loads sale orders by unique key within one org. Child rows are loaded in bulk: a first
     * cursor pass collects keys, the fill methods load each relation once, and a second pass
     * builds the results.
     */
    @Override
    public List<SaleOrderAllData> getSaleOrderAllDataByKeysAndOrg(List<String> list, long orgId) {
        StringBuilder stringBuilder = StringUtil.b();
        stringBuilder.append("SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId IN (");
        // A null list still gets one placeholder, bound to NULL below. IN (NULL) is never true in
        // SQL, so a null list returns no rows. Example: 3 keys give "IN (?,?,?)" with orgId at
        // index 4.
        int i = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(") AND orgId =");
        stringBuilder.append("?");
        String sb2 = stringBuilder.toString();
        // orgId always takes the index right after the last key placeholder, so this must follow
        // the key count.
        int i2 = i + 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb2, i2);
        if (list == null) {
            query.bindNull(1);
        } else {
            int i3 = 1;
            // Null entries are bound as NULL. They match nothing but still use up a placeholder
            // index.
            for (String str : list) {
                if (str == null) {
                    query.bindNull(i3);
                } else {
                    query.bindString(i3, str);
                }
                i3++;
            }
        }
        query.bindLong(i2, orgId);
        this.database.d();
        this.database.e();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);
            try {
                int e1 = CursorUtil.e(cursor, "saleOrderId");
                int e2 = CursorUtil.e(cursor, "saleOrderNumber");
                int e3 = CursorUtil.e(cursor, "uniqueSaleOrderId");
                int e4 = CursorUtil.e(cursor, "uniqueFKClient");
                int e5 = CursorUtil.e(cursor, "productAmount");
                int e6 = CursorUtil.e(cursor, "amount");
                int e7 = CursorUtil.e(cursor, "termAndCondition");
                int e8 = CursorUtil.e(cursor, "taxOnFlag");
                int e9 = CursorUtil.e(cursor, "discountOnFlag");
                int e10 = CursorUtil.e(cursor, "taxType");
                int e11 = CursorUtil.e(cursor, "createDate");
                int e12 = CursorUtil.e(cursor, "orderStatus");
                int e13 = CursorUtil.e(cursor, "enable");
                int e14 = CursorUtil.e(cursor, "orgId");
                int e15 = CursorUtil.e(cursor, "pushFlag");
                int e16 = CursorUtil.e(cursor, "deviceCreatedDate");
                int e17 = CursorUtil.e(cursor, "serverModifiedDate");
                int e18 = CursorUtil.e(cursor, "header");
                int e19 = CursorUtil.e(cursor, "footer");
                int e20 = CursorUtil.e(cursor, "notes");
                int e21 = CursorUtil.e(cursor, "refNo");
                int e22 = CursorUtil.e(cursor, "userCustomFields");
                int e23 = CursorUtil.e(cursor, "poNumber");
                int e24 = CursorUtil.e(cursor, "poDate");
                // Every map is keyed by uniqueSaleOrderId except the client map, which is keyed by
                // uniqueFKClient. Values start as null or an empty list and are filled in by the
                // fill methods below.
                ArrayMap<String, EstDiscEntity> arrayMap = new ArrayMap<>();
                ArrayMap<String, ClientEntity> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<SaleOrderProdEntity>> arrayMap3 = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOrdTaxEntity>> arrayMap4 = new ArrayMap<>();
                ArrayMap<String, ArrayList<EstOtherChargeEntity>> arrayMap5 = new ArrayMap<>();
                ArrayMap<String, EstOrdRoundOffEntity> arrayMap6 = new ArrayMap<>();
                ArrayMap<String, ArrayList<AttachmentEntity>> arrayMap7 = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null) {
                        arrayMap.put(string, null);
                    }
                    string = cursor.isNull(e4) ? null : cursor.getString(e4);
                    if (string != null) {
                        arrayMap2.put(string, null);
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // containsKey keeps the first list, so rows that share a uniqueSaleOrderId end
                    // up sharing one list instance.
                    if (string != null && !arrayMap3.containsKey(string)) {
                        arrayMap3.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap4.containsKey(string)) {
                        arrayMap4.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap5.containsKey(string)) {
                        arrayMap5.put(string, new ArrayList<>());
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null) {
                        arrayMap6.put(string, null);
                    }
                    string = cursor.isNull(e3) ? null : cursor.getString(e3);
                    if (string != null && !arrayMap7.containsKey(string)) {
                        arrayMap7.put(string, new ArrayList<>());
                    }
                }
                // Rewind so the second pass starts at the first row again. Without this, the build
                // loop would add nothing.
                cursor.moveToPosition(-1);
                fillEstDiscs(arrayMap);
                fillClients(arrayMap2);
                loadSaleOrderProds(arrayMap3);
                fillEstOrdTaxes(arrayMap4);
                fillEstOtherCharges(arrayMap5);
                fillEstOrdRoundOffs(arrayMap6);
                fillAttachments(arrayMap7);
                List<SaleOrderAllData> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SaleOrderEntity saleOrderEntity;
                    String string2;
                    // The entity is left null only when every column is NULL. A row with any
                    // non-null column builds a full entity, with primitive fields read from NULL
                    // columns.
                    if (cursor.isNull(e1) && cursor.isNull(e2) && cursor.isNull(e3) && cursor.isNull(e4) && cursor.isNull(e5) && cursor.isNull(e6) && cursor.isNull(e7) && cursor.isNull(e8) && cursor.isNull(e9) && cursor.isNull(e10) && cursor.isNull(e11) && cursor.isNull(e12) && cursor.isNull(e13) && cursor.isNull(e14) && cursor.isNull(e15) && cursor.isNull(e16) && cursor.isNull(e17) && cursor.isNull(e18) && cursor.isNull(e19) && cursor.isNull(e20) && cursor.isNull(e21) && cursor.isNull(e22) && cursor.isNull(e23) && cursor.isNull(e24)) {
                        saleOrderEntity = null;
                    } else {
                        saleOrderEntity = new SaleOrderEntity();
                        saleOrderEntity.setSaleOrderId(cursor.getLong(e1));
                        saleOrderEntity.setSaleOrderNumber(cursor.isNull(e2) ? null : cursor.getString(e2));
                        saleOrderEntity.setUniqueSaleOrderId(cursor.isNull(e3) ? null : cursor.getString(e3));
                        saleOrderEntity.setUniqueFKClient(cursor.isNull(e4) ? null : cursor.getString(e4));
                        saleOrderEntity.setProductAmount(cursor.getDouble(e5));
                        saleOrderEntity.setAmount(cursor.getDouble(e6));
                        saleOrderEntity.setTermAndCondition(cursor.isNull(e7) ? null : cursor.getString(e7));
                        saleOrderEntity.setTaxOnFlag(cursor.getInt(e8));
                        saleOrderEntity.setDiscountOnFlag(cursor.getInt(e9));
                        saleOrderEntity.setTaxType(cursor.getInt(e10));
                        string2 = cursor.isNull(e11) ? null : cursor.getString(e11);
                        saleOrderEntity.setCreateDate(DateConverter.toDate(string2));
                        saleOrderEntity.setOrderStatus(cursor.getInt(e12));
                        saleOrderEntity.setEnable(cursor.getInt(e13));
                        saleOrderEntity.setOrgId(cursor.getLong(e14));
                        saleOrderEntity.setPushFlag(cursor.getInt(e15));
                        string2 = cursor.isNull(e16) ? null : cursor.getString(e16);
                        saleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(string2));
                        string2 = cursor.isNull(e17) ? null : cursor.getString(e17);
                        saleOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(string2));
                        saleOrderEntity.setHeader(cursor.isNull(e18) ? null : cursor.getString(e18));
                        saleOrderEntity.setFooter(cursor.isNull(e19) ? null : cursor.getString(e19));
                        saleOrderEntity.setNotes(cursor.isNull(e20) ? null : cursor.getString(e20));
                        saleOrderEntity.setRefNo(cursor.isNull(e21) ? null : cursor.getString(e21));
                        saleOrderEntity.setUserCustomFields(cursor.isNull(e22) ? null : cursor.getString(e22));
                        saleOrderEntity.setPoNumber(cursor.isNull(e23) ? null : cursor.getString(e23));
                        string2 = cursor.isNull(e24) ? null : cursor.getString(e24);
                        saleOrderEntity.setPoDate(DueDateConverter.toDate(string2));
                    }
                    // The key is read again for each relation, using the same columns as the first
                    // pass, so each lookup finds the entry seeded there.
                    String key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    EstDiscEntity estDiscEntities = key != null ? arrayMap.get(key) : null;
                    key = cursor.isNull(e4) ? null : cursor.getString(e4);
                    ClientEntity client = key != null ? arrayMap2.get(key) : null;
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // A row with a null uniqueSaleOrderId gets a fresh empty list instead of a map
                    // entry, because no entry was seeded for it.
                    ArrayList<SaleOrderProdEntity> saleOrderProducts = key != null ? arrayMap3.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<EstOrdTaxEntity> estOrdTaxes = key != null ? arrayMap4.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<EstOtherChargeEntity> estOtherCharges = key != null ? arrayMap5.get(key) : new ArrayList<>();
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    // Single-valued relations stay null when the fill step found no matching row.
                    EstOrdRoundOffEntity roundOff = key != null ? arrayMap6.get(key) : null;
                    key = cursor.isNull(e3) ? null : cursor.getString(e3);
                    ArrayList<AttachmentEntity> saleOrderAttachments = key != null ? arrayMap7.get(key) : new ArrayList<>();
                    SaleOrderAllData saleOrderAllData = new SaleOrderAllData();
                    saleOrderAllData.saleOrderEntity = saleOrderEntity;
                    saleOrderAllData.ordDiscEntities = estDiscEntities;
                    saleOrderAllData.ordClientEntities = client;
                    saleOrderAllData.saleOrderProdEntityList = saleOrderProducts;
                    saleOrderAllData.ordTaxEntitiesList = estOrdTaxes;
                    saleOrderAllData.OtherChargeEntitiesList = estOtherCharges;
                    saleOrderAllData.ordRoundOffEntity = roundOff;
                    saleOrderAllData.ordAttachmentList = saleOrderAttachments;
                    arrayList.add(saleOrderAllData);
                }
                // Reached only after the full result list is built. An exception while mapping
                // skips it.
                this.database.F();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.j();
        }
    }


    /**
     * Inserts one sale-to-order mapping inside its own transaction block.
     */
    @Override
    public void insertSaleMapping(SaleOrderSaleMapping saleOrderSaleMapping) {
        this.database.d();
        this.database.e();
        try {
            this.saleOrderSaleMappingInsertionAdapter.k(saleOrderSaleMapping);
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public void deleteSaleOrderProductsByList(List<SaleOrderProdEntity> list) {
        this.database.d();
        this.database.e();
        try {
            this.saleOrderProdDeletionAdapter.j(list);
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public void deleteAllSaleOrderProducts() {
        this.database.d();
        // The statement is taken before the transaction and released in the outer finally, so it
        // goes back to the shared pool even if executing or committing throws.
        SupportSQLiteStatement statement = this.deleteAllSaleOrderSaleMappingsStatement.b();
        try {
            this.database.e();
            try {
                statement.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteAllSaleOrderSaleMappingsStatement.release(statement);
        }
    }


    @Override
    public void deleteSaleOrderMappingsForOrg(long orgId) {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteByIdStatement.b();
        // Binding happens before the try. The release below still covers the whole transaction.
        statement.bindLong(1, orgId);
        try {
            this.database.e();
            try {
                statement.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteByIdStatement.release(statement);
        }
    }


    /**
     * Aggregated order report. reportType 4 groups first by client; 5 groups first by product line
     * or product. groupByProduct 0 splits by order-product row (uniqueKeySOProdEntity); 1 merges
     * by uniqueFKProduct.
     */
    @Override
    public List<OrderReportData> getSaleOrderReport(int reportType, boolean groupByProduct, String startDate, String endDate, Date date, long orgId) {
        // The 24 placeholders are bound strictly by position. Indices: 1–2 and 14, 15, 17, 19, 21,
        // 23, 24 are reportType; 3 is orgId; 4–11 are the start/end dates; 12–13 are date; 16, 18,
        // 20, 22 are groupByProduct. Any edit to the SQL must keep the bindings below in step.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CASE WHEN ? = 4 THEN SOM.productName  ELSE CE.orgName END AS name,SOM.uniqueFKProduct AS uniqueKeyProduct,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil) AS fulfillQty, SUM(SOM.pending) AS pendingQty ,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue FROM SaleOrderMappingView SOM \n" + "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" + "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE SOE.orgId =? AND CASE \n" + "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END" + " AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END" + " GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient WHEN ?=5 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=5 AND ? = 1 THEN SOM.uniqueFKProduct END ,CASE WHEN ?=4 AND ? = 0 THEN SOM.uniqueKeySOProdEntity WHEN ?=4 AND ? = 1 THEN SOM.uniqueFKProduct WHEN ?=5 THEN SOE.uniqueFKClient END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOE.saleOrderNumber END ASC", 24);
        // Any type other than 4 or 5 makes both GROUP BY expressions NULL, so all matching rows
        // collapse into one output row.
        long type = reportType;
        query.bindLong(1, type);
        query.bindLong(2, type);
        query.bindLong(3, orgId);
        // Indices 4–7 feed the "no range" test: if either date is null or empty, the range filter
        // is skipped entirely.
        if (startDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, startDate);
        }
        if (startDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, startDate);
        }
        if (endDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, endDate);
        }
        if (endDate == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, endDate);
        }
        // Indices 8–11 apply an inclusive createDate range. The comparison is on text, so the
        // bounds sort correctly only when they use the same format as the stored createDate.
        if (startDate == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, startDate);
        }
        if (endDate == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, endDate);
        }
        if (startDate == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, startDate);
        }
        if (endDate == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, endDate);
        }
        // The same converted value fills indices 12 and 13. A null date removes the lower bound;
        // otherwise createDate must be on or after it.
        String dateString = DateConverter.fromDate(date);
        if (dateString == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, dateString);
        }
        String dateString2 = DateConverter.fromDate(date);
        if (dateString2 == null) {
            query.bindNull(13);
        } else {
            query.bindString(13, dateString2);
        }
        // GROUP BY order: 14 and 15 pick the first key (4 → client, 5 → product row or product),
        // 16–18 pick the second. Example: type 5 with groupByProduct 1 groups by uniqueFKProduct
        // and then by client.
        query.bindLong(14, type);
        query.bindLong(15, type);
        query.bindLong(16, groupByProduct ? 1 : 0);
        query.bindLong(17, type);
        query.bindLong(18, groupByProduct ? 1 : 0);
        query.bindLong(19, type);
        query.bindLong(20, groupByProduct ? 1 : 0);
        query.bindLong(21, type);
        query.bindLong(22, groupByProduct ? 1 : 0);
        query.bindLong(23, type);
        query.bindLong(24, type);
        // This read runs without the transaction block used by the other query.
        this.database.d();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            List<OrderReportData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string;
                // Columns are read by position, 0 to 9, in SELECT order. orderNo, orderDate, unit
                // and status are not aggregated, so SQLite takes them from one row of each group.
                OrderReportData orderReportData = new OrderReportData();
                orderReportData.setName(cursor.isNull(0) ? null : cursor.getString(0));
                orderReportData.setUniqueKeyProduct(cursor.isNull(1) ? null : cursor.getString(1));
                orderReportData.setOrderNo(cursor.isNull(2) ? null : cursor.getString(2));
                if (cursor.isNull(3)) {
                    string = null;
                } else {
                    string = cursor.getString(3);
                }
                orderReportData.setOrderDate(DateConverter.toDate(string));
                orderReportData.setOrderQty(cursor.getDouble(4));
                orderReportData.setFulfillQty(cursor.getDouble(5));
                orderReportData.setPendingQty(cursor.getDouble(6));
                orderReportData.setUnit(cursor.isNull(7) ? null : cursor.getString(7));
                orderReportData.setOrderStatus(cursor.getInt(8));
                orderReportData.setKeyValue(cursor.isNull(9) ? null : cursor.getString(9));
                arrayList.add(orderReportData);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }


    /**
     * Inserts one discount row inside its own transaction block.
     */
    @Override
    public void insertEstimateDiscount(EstDiscEntity estDiscEntity) {
        this.database.d();
        this.database.e();
        try {
            this.estDiscInsertionAdapter.k(estDiscEntity);
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    /*
     * Data access for sale orders, their sale mappings and round-off rows, all run against the single
     * database held in __db.
     */
    /**
     * Returns the mapping row that matches both uniqueId and orgId, or null when no row matches.
     */
    @Override
    public SaleOrderSaleMapping findSaleMappingByKey(String uniqueId,
                                                     long orgId) {
        final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE uniqueSOMappingId = ? AND orgId = ?";
        // The argument count 2 must match the two placeholders in _sql. Adding a condition means
        // raising this count and binding the new argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null uniqueId is bound as SQL NULL. Because "= NULL" never matches in SQL, a null
        // uniqueId always makes this method return null.
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        _argIndex = 2;
        // orgId limits the match to one organisation, so the same uniqueSOMappingId under another
        // orgId is not returned.
        _statement.bindLong(_argIndex, orgId);
        __db.d();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, before any row is read, so the per-row reads
            // below only index into the cursor.
            final int _cursorIndexOfUniqueSOMappingId = CursorUtil.e(_cursor, "uniqueSOMappingId");
            final int _cursorIndexOfSoldQuantity = CursorUtil.e(_cursor, "soldQuantity");
            final int _cursorIndexOfComment = CursorUtil.e(_cursor, "comment");
            final int _cursorIndexOfStatusCode = CursorUtil.e(_cursor, "statusCode");
            final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.e(_cursor, "uniqueOrderLineItemId");
            final int _cursorIndexOfUniqueSaleLineItemId = CursorUtil.e(_cursor, "uniqueSaleLineItemId");
            final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
            final SaleOrderSaleMapping _result;
            // Only the first matching row is used. Any further rows for the same key are ignored,
            // and an empty result gives null.
            if (_cursor.moveToFirst()) {
                final SaleOrderSaleMapping saleOrderSaleMapping = new SaleOrderSaleMapping();
                final String _tmpUniqueSOMappingId;
                if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
                    _tmpUniqueSOMappingId = null;
                } else {
                    _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
                }
                saleOrderSaleMapping.setUniqueSOMappingId(_tmpUniqueSOMappingId);
                // Numeric columns are read without a null check, so a NULL soldQuantity,
                // statusCode, pushFlag or orgId comes back as 0 rather than null.
                final double _tmpSoldQuantity;
                _tmpSoldQuantity = _cursor.getDouble(_cursorIndexOfSoldQuantity);
                saleOrderSaleMapping.setSoldQuantity(_tmpSoldQuantity);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                saleOrderSaleMapping.setComment(_tmpComment);
                final int _tmpStatusCode;
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                saleOrderSaleMapping.setStatusCode(_tmpStatusCode);
                final String _tmpUniqueSaleOrderId;
                if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                    _tmpUniqueSaleOrderId = null;
                } else {
                    _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                }
                saleOrderSaleMapping.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                }
                saleOrderSaleMapping.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueOrderLineItemId;
                if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
                    _tmpUniqueOrderLineItemId = null;
                } else {
                    _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
                }
                saleOrderSaleMapping.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
                final String _tmpUniqueSaleLineItemId;
                if (_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
                    _tmpUniqueSaleLineItemId = null;
                } else {
                    _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
                }
                saleOrderSaleMapping.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                saleOrderSaleMapping.setPushFlag(_tmpPushFlag);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                saleOrderSaleMapping.setOrgId(_tmpOrgId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                // serverModifiedDate is handed to ServerDateConverter even when the column is
                // NULL, in which case the converter receives null.
                saleOrderSaleMapping.setServerModifiedDate(ServerDateConverter.fromString(_tmp));
                _result = saleOrderSaleMapping;
            } else {
                _result = null;
            }
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // on every path, including the null result.
            return _result;
        } finally {
            _cursor.close();
            // The statement is released only after the cursor is closed and must not be used once
            // released.
            _statement.release();
        }
    }


    /**
     * Loads every sale order whose uniqueSaleOrderId is NULL or empty, together with its discount,
     * client, products, taxes, other charges, round-off and attachments. This happens in two
     * passes over one cursor.
     */
    @Override
    public List<SaleOrderAllData> getAllSaleOrderData() {
        // A row with a NULL uniqueSaleOrderId skips every relation keyed on that id. It gets null
        // for discount and round-off and a fresh empty list for products, taxes, other charges and
        // attachments. A row with an empty id is looked up under the empty-string key like any
        // other id.
        final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId IS NULL OR uniqueSaleOrderId = ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.d();
        __db.e();
        try {
            // The query runs after the two calls above and inside the outer try, so the finally at
            // 500 runs even when the query itself throws.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfSaleOrderId = CursorUtil.e(_cursor, "saleOrderId");
                final int _cursorIndexOfSaleOrderNumber = CursorUtil.e(_cursor, "saleOrderNumber");
                final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
                final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
                final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
                final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
                final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
                final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
                final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
                final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
                final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
                final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
                final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
                final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
                final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
                final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
                final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
                // One map per relation. The client map is keyed by uniqueFKClient, and all the
                // others are keyed by uniqueSaleOrderId. Filling them before the second pass lets
                // each relation be loaded once for all rows rather than once per row.
                final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
                final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
                final androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
                final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
                final androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
                final androidx.collection.ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new androidx.collection.ArrayMap<String, EstOrdRoundOffEntity>();
                final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
                // First pass: collect the relation keys so related rows can be loaded in bulk
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey != null) {
                        // The single-valued maps only record the key here, with a null
                        // placeholder. Putting the same key twice is harmless because the value is
                        // still the placeholder.
                        _collectionOrdDiscEntities.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    if (_tmpKey_1 != null) {
                        // Client keys come from uniqueFKClient, not from the sale order id, so
                        // several orders for one client share one entry in this map.
                        _collectionOrdClientEntities.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps the first list for a key. Rows that share a
                        // uniqueSaleOrderId then share the same list instance instead of each
                        // replacing it with a new one.
                        if (!_collectionSaleOrderProdEntityList.containsKey(_tmpKey_2)) {
                            _collectionSaleOrderProdEntityList.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
                            _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
                            _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_5 != null) {
                        // Round-off is single-valued like discount: one placeholder per key, and
                        // null stays in place unless the fill call at 258 sets a value.
                        _collectionOrdRoundOffEntity.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionOrdAttachmentList.containsKey(_tmpKey_6)) {
                            _collectionOrdAttachmentList.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // Rewinds to before the first row so the second loop starts at row one. Without
                // this, moveToNext would return false straight away and the result would be empty.
                _cursor.moveToPosition(-1);
                // Every fill call must run after the first pass has collected all keys and before
                // the second pass reads the maps. Otherwise the second pass would see only
                // placeholders and empty lists.
                fillEstDiscs(_collectionOrdDiscEntities);
                fillClients(_collectionOrdClientEntities);
                loadSaleOrderProds(_collectionSaleOrderProdEntityList);
                fillEstOrdTaxes(_collectionOrdTaxEntitiesList);
                fillEstOtherCharges(_collectionOtherChargeEntitiesList);
                fillEstOrdRoundOffs(_collectionOrdRoundOffEntity);
                fillAttachments(_collectionOrdAttachmentList);
                // Second pass: build each sale order with its loaded relations
                final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SaleOrderAllData _item;
                    final SaleOrderEntity _tmpSaleOrderEntity;
                    // The entity is null only when every column of the row is NULL. If any single
                    // column has a value, the entity is built, and its other NULL columns fall
                    // back to null or 0.
                    if (_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate)) {
                        _tmpSaleOrderEntity = null;
                    } else {
                        _tmpSaleOrderEntity = new SaleOrderEntity();
                        // As in the mapping lookup, NULL numeric columns such as saleOrderId,
                        // amount, taxType, orderStatus, enable, orgId and pushFlag read as 0.
                        final long _tmpSaleOrderId;
                        _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
                        _tmpSaleOrderEntity.setSaleOrderId(_tmpSaleOrderId);
                        final String _tmpSaleOrderNumber;
                        if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
                            _tmpSaleOrderNumber = null;
                        } else {
                            _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                        }
                        _tmpSaleOrderEntity.setSaleOrderNumber(_tmpSaleOrderNumber);
                        final String _tmpUniqueSaleOrderId;
                        if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                            _tmpUniqueSaleOrderId = null;
                        } else {
                            _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                        }
                        _tmpSaleOrderEntity.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
                        final String _tmpUniqueFKClient;
                        if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                            _tmpUniqueFKClient = null;
                        } else {
                            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                        }
                        _tmpSaleOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
                        final double _tmpProductAmount;
                        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                        _tmpSaleOrderEntity.setProductAmount(_tmpProductAmount);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpSaleOrderEntity.setAmount(_tmpAmount);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpSaleOrderEntity.setTermAndCondition(_tmpTermAndCondition);
                        final int _tmpTaxOnFlag;
                        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                        _tmpSaleOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
                        final int _tmpDiscountOnFlag;
                        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                        _tmpSaleOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpSaleOrderEntity.setTaxType(_tmpTaxType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // createDate goes through DateConverter, deviceCreatedDate through
                        // DeviceDateConverter, serverModifiedDate through ServerDateConverter and
                        // poDate through DueDateConverter. Keep each column paired with its own
                        // converter when adding or moving fields.
                        _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp));
                        final int _tmpOrderStatus;
                        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
                        _tmpSaleOrderEntity.setOrderStatus(_tmpOrderStatus);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                        _tmpSaleOrderEntity.setEnable(_tmpEnable);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _tmpSaleOrderEntity.setOrgId(_tmpOrgId);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _tmpSaleOrderEntity.setPushFlag(_tmpPushFlag);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
                        final String _tmpHeader;
                        if (_cursor.isNull(_cursorIndexOfHeader)) {
                            _tmpHeader = null;
                        } else {
                            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
                        }
                        _tmpSaleOrderEntity.setHeader(_tmpHeader);
                        final String _tmpFooter;
                        if (_cursor.isNull(_cursorIndexOfFooter)) {
                            _tmpFooter = null;
                        } else {
                            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
                        }
                        _tmpSaleOrderEntity.setFooter(_tmpFooter);
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpSaleOrderEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpSaleOrderEntity.setRefNo(_tmpRefNo);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpSaleOrderEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmpPoNumber;
                        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                            _tmpPoNumber = null;
                        } else {
                            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                        }
                        _tmpSaleOrderEntity.setPoNumber(_tmpPoNumber);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfPoDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
                        }
                        // poDate uses DueDateConverter, unlike createDate on the line above it. A
                        // NULL column passes null to the converter.
                        _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString(_tmp_3));
                    }
                    final EstDiscEntity _tmpOrdDiscEntitiesCollection;
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_8 != null) {
                        // The value is whatever the fill call at 253 left under this key. That is
                        // null when nothing was set for it, and null when the row's id is NULL.
                        _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEntities.get(_tmpKey_8);
                    } else {
                        _tmpOrdDiscEntitiesCollection = null;
                    }
                    final ClientEntity _tmpOrdClientEntitiesCollection;
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    if (_tmpKey_9 != null) {
                        // The client is found through the row's uniqueFKClient, so orders that
                        // share a client get the same entry from this map.
                        _tmpOrdClientEntitiesCollection = _collectionOrdClientEntities.get(_tmpKey_9);
                    } else {
                        _tmpOrdClientEntitiesCollection = null;
                    }
                    final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollection;
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_10 != null) {
                        _tmpSaleOrderProdEntityListCollection = _collectionSaleOrderProdEntityList.get(_tmpKey_10);
                    } else {
                        // A row with a NULL id gets its own new empty list, so the list fields are
                        // never null on that path.
                        _tmpSaleOrderProdEntityListCollection = new ArrayList<SaleOrderProdEntity>();
                    }
                    final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection;
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_11 != null) {
                        _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_11);
                    } else {
                        _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
                    }
                    final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_12 != null) {
                        _tmpOtherChargeEntitiesListCollection = _collectionOtherChargeEntitiesList.get(_tmpKey_12);
                    } else {
                        _tmpOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
                    }
                    final EstOrdRoundOffEntity _tmpOrdRoundOffEntitiesCollection;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_13 != null) {
                        // As with the discount, this is the value stored by the fill call at 258,
                        // or null when the key was never set or the id is NULL.
                        _tmpOrdRoundOffEntitiesCollection = _collectionOrdRoundOffEntity.get(_tmpKey_13);
                    } else {
                        _tmpOrdRoundOffEntitiesCollection = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection;
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_14 != null) {
                        _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_14);
                    } else {
                        _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
                    }
                    // Each row yields exactly one item, even when its entity is null, so the
                    // result stays the same length as the cursor.
                    _item = new SaleOrderAllData();
                    _item.saleOrderEntity = _tmpSaleOrderEntity;
                    _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
                    _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
                    _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityListCollection;
                    _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
                    _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
                    _item.ordRoundOffEntity = _tmpOrdRoundOffEntitiesCollection;
                    _item.ordAttachmentList = _tmpOrdAttachmentListCollection;
                    _result.add(_item);
                }
                // This call is reached only after every row has been built. If any fill call or
                // row read throws, it is skipped and only the finally block at 500 runs.
                __db.F();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs on every exit from the method, whether it returns normally or throws, and
            // always after the inner finally has closed the cursor.
            __db.j();
        }
    }


    /**
     * The adapter call and the call at 510 sit inside a try whose finally block always runs. The
     * call at 510 runs only when the adapter call returns without throwing.
     */
    @Override
    public void insertEstimateRoundOff(EstOrdRoundOffEntity entities) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfEstOrdRoundOffEntity.j(entities);
            __db.F();
        } finally {
            // Runs even when the adapter call throws, matching the pattern at 500.
            __db.j();
        }
    }


    /*
     * Data access for sale orders, their product, tax and other-charge rows, and order-to-sale
     * mappings, scoped by orgId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderByKey;


    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderDetailsForOrg;


    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaleOrderDetails;


    private final SharedSQLiteStatement __preparedStmtOfDelete1;


    private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderSaleMappingByKey;


    @Override
    public LiveData<List<OrderClientEntity>> observeClientOrders(final int enabledStatus,
        final String fromDate, final String toDate, final int[] orderType, final Date date,
        final long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber,");
      _stringBuilder.append("SOE.uniqueSaleOrderId AS uniqueOrderId, SOE.uniqueFKClient, SOE.amount, SOE.productAmount, SOE.termAndCondition,");
      // finalOrderStatus derives from SOP.status unless the stored orderStatus is 4 or 5, which
      // always pass through unchanged. Otherwise status 0 becomes 3, 1 stays 1, 2 stays 2. A NULL
      // status (no mapping rows for the order) falls to ELSE and keeps orderStatus.
      _stringBuilder.append("SOE.taxOnFlag,SOE.discountOnFlag,SOE.taxType, CASE WHEN SOE.orderStatus NOT IN (4,5) AND");
      _stringBuilder.append(" status = 0 THEN 3 WHEN SOE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN SOE.orderStatus NOT IN (4,5) AND status = 2");
      _stringBuilder.append(" THEN 2 ELSE SOE.orderStatus END AS finalOrderStatus, SOE.header, SOE.footer,SOE.notes,SOE.refNo,");
      _stringBuilder.append(" SOE.createDate, SOE.deviceCreatedDate, SOE.userCustomFields,SOE.poNumber, SOE.poDate, CE.orgName, CE.contactPersonName, CE.email");
      _stringBuilder.append(" AS clientEmail FROM SaleOrderEntity AS SOE LEFT JOIN ClientEntity AS CE ON SOE.uniqueFKClient == CE.uniqueKeyClient");
      // Collapses each order's mapping rows to one status with MAX. A row with pending > 0 and
      // fulfil = 0 scores 1, pending > 0 and fulfil > 0 scores 2, and pending <= 0 scores 0. Rows
      // pending 5/fulfil 0 and pending 3/fulfil 2 give MAX(1,2) = 2, and finalOrderStatus is then 2.
      // All rows with pending 0 give 0, and finalOrderStatus is then 3. A row whose pending is NULL
      // matches no branch, yields NULL and is ignored by MAX.
      _stringBuilder.append(" LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE ");
      _stringBuilder.append(" WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN ");
      _stringBuilder.append("0 END) AS status");
      _stringBuilder.append("  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder =");
      _stringBuilder.append(" SOE.uniqueSaleOrderId WHERE SOE.orgId = ");
      _stringBuilder.append("?");
      // Filters on the computed alias rather than on SOE.orderStatus, so the orderType values are
      // compared against the derived status.
      _stringBuilder.append(" AND finalOrderStatus IN (");
      // A null orderType still reserves one placeholder and binds NULL to it. IN (NULL) is never
      // true, so no rows come back.
      final int _inputSize = orderType == null ? 1 : orderType.length;
      StringUtil.a(_stringBuilder, _inputSize);
      // If either bound is NULL or '', the range check yields 1 and every row passes. The BETWEEN
      // applies only when both bounds are present. Both ends are inclusive, and the comparison is on
      // the stored text values.
      _stringBuilder.append(") AND CASE WHEN ");
      _stringBuilder.append("?");
      _stringBuilder.append(" IS NULL OR ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ='' OR ");
      _stringBuilder.append("?");
      _stringBuilder.append(" IS NULL OR ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ='' THEN 1 ");
      _stringBuilder.append(" WHEN ");
      _stringBuilder.append("?");
      _stringBuilder.append(" IS NOT NULL AND ");
      _stringBuilder.append("?");
      _stringBuilder.append(" IS NOT NULL AND SOE.createDate BETWEEN ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND ");
      _stringBuilder.append("?");
      _stringBuilder.append(" THEN 1 ELSE 0 END AND ");
      // A NULL date means no lower bound. Otherwise createDate must be at or after the converted
      // date, on top of any fromDate/toDate range.
      _stringBuilder.append(" CASE WHEN ");
      _stringBuilder.append("?");
      _stringBuilder.append(" IS NULL THEN 1 ELSE SOE.createDate >= ");
      _stringBuilder.append("?");
      _stringBuilder.append(" END AND ");
      _stringBuilder.append(" SOE.enable = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ORDER BY SOE.createDate DESC,SOE.deviceCreatedDate DESC");
      final String _sql = _stringBuilder.toString();
      // 1 orgId + n orderType values + 4 empty checks + 2 not-null checks + 2 BETWEEN bounds + 2
      // date + 1 enable = n + 12. For orderType {1,2,3} that gives 15, with enabledStatus bound at
      // index 15.
      final int _argCount = _inputSize + 12;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      if (orderType == null) {
        _statement.g0(_argIndex);
      } else {
        for (int _item : orderType) {
          _statement.A(_argIndex, _item);
          _argIndex ++;
        }
      }
      // Indices from here on are offsets past the orderType block. They must follow the placeholder
      // order in the SQL: fromDate, fromDate, toDate, toDate, fromDate, toDate, fromDate, toDate,
      // date, date, enable.
      _argIndex = 2 + _inputSize;
      if (fromDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, fromDate);
      }
      _argIndex = 3 + _inputSize;
      if (fromDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, fromDate);
      }
      _argIndex = 4 + _inputSize;
      if (toDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, toDate);
      }
      _argIndex = 5 + _inputSize;
      if (toDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, toDate);
      }
      _argIndex = 6 + _inputSize;
      if (fromDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, fromDate);
      }
      _argIndex = 7 + _inputSize;
      if (toDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, toDate);
      }
      _argIndex = 8 + _inputSize;
      if (fromDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, fromDate);
      }
      _argIndex = 9 + _inputSize;
      if (toDate == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, toDate);
      }
      _argIndex = 10 + _inputSize;
      // The same date is converted twice because the SQL uses it twice, once for the IS NULL test
      // and once for the >= comparison.
      final String _tmp = DateConverter.fromDate(date);
      if (_tmp == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, _tmp);
      }
      _argIndex = 11 + _inputSize;
      final String _tmp_1 = DateConverter.fromDate(date);
      if (_tmp_1 == null) {
        _statement.g0(_argIndex);
      } else {
        _statement.l(_argIndex, _tmp_1);
      }
      _argIndex = 12 + _inputSize;
      _statement.A(_argIndex, enabledStatus);
      // Names both mapping views as well as the two joined tables, covering what the query and the
      // two relation loads read.
      return __db.n().e(new String[] {"SaleOrderMappingView",
          "PurchaseOrderMappingView","SaleOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
        @Override
        public List<OrderClientEntity> call() {
          __db.e();
          try {
            final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
            try {
              final ArrayMap _collectionSaleOrderMappingView = new ArrayMap<>();
              final ArrayMap _collectionPurchaseOrderMappingView = new ArrayMap<>();
              // Collect the order keys first so the related mapping rows can be loaded in bulk
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(1)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(1);
                }
                if (_tmpKey != null) {
                  if (!_collectionSaleOrderMappingView.containsKey(_tmpKey)) {
                    _collectionSaleOrderMappingView.put(_tmpKey, new ArrayList<>());
                  }
                }
                final String _tmpKey_1;
                if (_cursor.isNull(1)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(1);
                }
                if (_tmpKey_1 != null) {
                  if (!_collectionPurchaseOrderMappingView.containsKey(_tmpKey_1)) {
                    _collectionPurchaseOrderMappingView.put(_tmpKey_1, new ArrayList<>());
                  }
                }
              }
              // Rewinds before the first row so the second pass reads every row again after the
              // relation lists are filled.
              _cursor.moveToPosition(-1);
              __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseEntitiesSaleOrderMappingView(_collectionSaleOrderMappingView);
              __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderMappingView(_collectionPurchaseOrderMappingView);
              final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
              // Column indices follow the SELECT list order, 0 orderNumber through 21 clientEmail.
              // Reordering the SELECT means updating every index below.
              while (_cursor.moveToNext()) {
                final OrderClientEntity _item_1;
                _item_1 = new OrderClientEntity();
                final String _tmpOrderNumber;
                if (_cursor.isNull(0)) {
                  _tmpOrderNumber = null;
                } else {
                  _tmpOrderNumber = _cursor.getString(0);
                }
                _item_1.setOrderNumber(_tmpOrderNumber);
                final String _tmpUniqueOrderId;
                if (_cursor.isNull(1)) {
                  _tmpUniqueOrderId = null;
                } else {
                  _tmpUniqueOrderId = _cursor.getString(1);
                }
                _item_1.setUniqueOrderId(_tmpUniqueOrderId);
                final String _tmpUniqueFKClient;
                if (_cursor.isNull(2)) {
                  _tmpUniqueFKClient = null;
                } else {
                  _tmpUniqueFKClient = _cursor.getString(2);
                }
                _item_1.setUniqueFKClient(_tmpUniqueFKClient);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(3);
                _item_1.setAmount(_tmpAmount);
                final double _tmpProductAmount;
                _tmpProductAmount = _cursor.getDouble(4);
                _item_1.setProductAmount(_tmpProductAmount);
                final String _tmpTermAndCondition;
                if (_cursor.isNull(5)) {
                  _tmpTermAndCondition = null;
                } else {
                  _tmpTermAndCondition = _cursor.getString(5);
                }
                _item_1.setTermAndCondition(_tmpTermAndCondition);
                final int _tmpTaxOnFlag;
                _tmpTaxOnFlag = _cursor.getInt(6);
                _item_1.setTaxOnFlag(_tmpTaxOnFlag);
                final int _tmpDiscountOnFlag;
                _tmpDiscountOnFlag = _cursor.getInt(7);
                _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(8);
                _item_1.setTaxType(_tmpTaxType);
                final int _tmpOrderStatus;
                // Column 9 is the derived finalOrderStatus, not the stored SOE.orderStatus, so the
                // entity receives the mapped value.
                _tmpOrderStatus = _cursor.getInt(9);
                _item_1.setOrderStatus(_tmpOrderStatus);
                final String _tmpHeader;
                if (_cursor.isNull(10)) {
                  _tmpHeader = null;
                } else {
                  _tmpHeader = _cursor.getString(10);
                }
                _item_1.setHeader(_tmpHeader);
                final String _tmpFooter;
                if (_cursor.isNull(11)) {
                  _tmpFooter = null;
                } else {
                  _tmpFooter = _cursor.getString(11);
                }
                _item_1.setFooter(_tmpFooter);
                final String _tmpNotes;
                if (_cursor.isNull(12)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(12);
                }
                _item_1.setNotes(_tmpNotes);
                final String _tmpRefNo;
                if (_cursor.isNull(13)) {
                  _tmpRefNo = null;
                } else {
                  _tmpRefNo = _cursor.getString(13);
                }
                _item_1.setRefNo(_tmpRefNo);
                final String _tmp_2;
                if (_cursor.isNull(14)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(14);
                }
                // createDate, deviceCreatedDate and poDate each go through a different converter.
                // Swapping them would parse with the wrong format.
                _item_1.setCreateDate(DateConverter.toDate(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(15)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(15);
                }
                _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_3));
                final String _tmpUserCustomFields;
                if (_cursor.isNull(16)) {
                  _tmpUserCustomFields = null;
                } else {
                  _tmpUserCustomFields = _cursor.getString(16);
                }
                _item_1.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpPoNumber;
                if (_cursor.isNull(17)) {
                  _tmpPoNumber = null;
                } else {
                  _tmpPoNumber = _cursor.getString(17);
                }
                _item_1.setPoNumber(_tmpPoNumber);
                final String _tmp_4;
                if (_cursor.isNull(18)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(18);
                }
                _item_1.setPoDate(DueDateConverter.toDate(_tmp_4));
                final String _tmpOrgName;
                if (_cursor.isNull(19)) {
                  _tmpOrgName = null;
                } else {
                  _tmpOrgName = _cursor.getString(19);
                }
                _item_1.setOrgName(_tmpOrgName);
                final String _tmpContactPersonName;
                if (_cursor.isNull(20)) {
                  _tmpContactPersonName = null;
                } else {
                  _tmpContactPersonName = _cursor.getString(20);
                }
                _item_1.setContactPersonName(_tmpContactPersonName);
                final String _tmpClientEmail;
                if (_cursor.isNull(21)) {
                  _tmpClientEmail = null;
                } else {
                  _tmpClientEmail = _cursor.getString(21);
                }
                _item_1.setClientEmail(_tmpClientEmail);
                final ArrayList _tmpSaleOrderProductEntityListCollection;
                final String _tmpKey_2;
                if (_cursor.isNull(1)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(1);
                }
                // A row without an order key gets a fresh empty list rather than null. Keyed rows
                // take the list filled by the relation load.
                if (_tmpKey_2 != null) {
                  _tmpSaleOrderProductEntityListCollection = (ArrayList) _collectionSaleOrderMappingView.get(_tmpKey_2);
                } else {
                  _tmpSaleOrderProductEntityListCollection = new ArrayList<>();
                }
                _item_1.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection);
                final ArrayList _tmpPurchaseOrderProductEntityListCollection;
                final String _tmpKey_3;
                if (_cursor.isNull(1)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(1);
                }
                if (_tmpKey_3 != null) {
                  _tmpPurchaseOrderProductEntityListCollection = (ArrayList) _collectionPurchaseOrderMappingView.get(_tmpKey_3);
                } else {
                  _tmpPurchaseOrderProductEntityListCollection = new ArrayList<>();
                }
                _item_1.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection);
                _result.add(_item_1);
              }
              __db.F();
              return _result;
            } finally {
              _cursor.close();
            }
          } finally {
            __db.j();
          }
        }

        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }


    /**
     * Removes sale order details for one organisation using the prepared statement. The statement is
     * handed back in finally even if execution throws.
     */
    @Override
    public void deleteSaleOrderDetailsForOrg(final long orgId) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleOrderDetailsForOrg.b();
      int _argIndex = 1;
      _stmt.A(_argIndex, orgId);
      try {
        __db.e();
        try {
          _stmt.o();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfDeleteSaleOrderDetailsForOrg.h(_stmt);
      }
    }


    /**
     * Counts product rows whose orgId is 0 or NULL, not order rows. Returns 0 if the cursor has no
     * row.
     */
    @Override
    public long countSaleOrders() {
      final String _sql = "SELECT COUNT(*) FROM SaleOrderProdEntity WHERE orgId = 0 OR orgId IS NULL";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        final long _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          _result = 0L;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Binds the converted date first and the order key second, matching the prepared statement's
     * placeholder order. A null date or key is bound as NULL.
     */
    @Override
    public void updateSaleOrderDate(final String uniqueSaleOrderId, final Date date) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDate.b();
      int _argIndex = 1;
      final String _tmp = DateConverter.fromDate(date);
      if (_tmp == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (uniqueSaleOrderId == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, uniqueSaleOrderId);
      }
      try {
        __db.e();
        try {
          _stmt.o();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfUpdateDate.h(_stmt);
      }
    }


    /**
     * Entries may be null when a stored uniqueSaleOrderId is NULL.
     */
    @Override
    public List<String> getSaleOrderKeysForOrg(final long orgId) {
      final String _sql = "Select uniqueSaleOrderId from SaleOrderEntity where orgId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public void deleteSaleOrderByKey(final String saleOrderKey) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleOrderByKey.b();
      int _argIndex = 1;
      if (saleOrderKey == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, saleOrderKey);
      }
      try {
        __db.e();
        try {
          _stmt.o();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfDeleteSaleOrderByKey.h(_stmt);
      }
    }


    /**
     * Marks the listed orders with pushFlag 2. A null list binds a single NULL, and null items are
     * bound as NULL. Neither matches any row under IN.
     */
    @Override
    public void updatePushFlagForSaleOrders(final List<String> saleOrderkeys) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("UPDATE SaleOrderEntity SET pushFlag = 2 WHERE uniqueSaleOrderId IN(");
      final int _inputSize = saleOrderkeys == null ? 1 : saleOrderkeys.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.g(_sql);
      int _argIndex = 1;
      if (saleOrderkeys == null) {
        _stmt.g0(_argIndex);
      } else {
        for (String _item : saleOrderkeys) {
          if (_item == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, _item);
          }
          _argIndex ++;
        }
      }
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    }


    /**
     * Deletes only product rows for the given order keys. The order rows themselves stay. Null
     * handling is the same as in the other key-list methods.
     */
    @Override
    public void deleteSaleOrderDetailsByKeys(final List<String> uniqueKey) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("DELETE FROM SaleOrderProdEntity WHERE uniqueFKSaleOrder IN(");
      final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.g(_sql);
      int _argIndex = 1;
      if (uniqueKey == null) {
        _stmt.g0(_argIndex);
      } else {
        for (String _item : uniqueKey) {
          if (_item == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, _item);
          }
          _argIndex ++;
        }
      }
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    }


    @Override
    public void delete() {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete1.b();
      try {
        __db.e();
        try {
          _stmt.o();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfDelete1.h(_stmt);
      }
    }


    /**
     * Latest serverModifiedDate for the organisation by text ordering. Returns null when there are
     * no rows or when the top value is NULL.
     */
    @Override
    public String getLastServerModifiedDate(final long orgId) {
      final String _sql = "SELECT serverModifiedDate FROM SaleOrderEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    /**
     * Placeholder 1 is orderStatus and the key list starts at index 2. This also sets pushFlag to 2
     * on every matched order.
     */
    @Override
    public int updateSaleOrderStatus(final List<String> saleOrderKeys, final int orderStatus) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("UPDATE SaleOrderEntity SET orderStatus = ");
      _stringBuilder.append("?");
      _stringBuilder.append(", pushFlag = 2 WHERE uniqueSaleOrderId IN(");
      final int _inputSize = saleOrderKeys == null ? 1 : saleOrderKeys.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.g(_sql);
      int _argIndex = 1;
      _stmt.A(_argIndex, orderStatus);
      _argIndex = 2;
      if (saleOrderKeys == null) {
        _stmt.g0(_argIndex);
      } else {
        for (String _item : saleOrderKeys) {
          if (_item == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, _item);
          }
          _argIndex ++;
        }
      }
      __db.e();
      try {
        final int _result = _stmt.o();
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    }


    /*
     * Reads and writes sale orders and their related rows. Every write calls database.e() before the
     * work and database.j() in a finally block, and database.F() is reached only when the work
     * finished without throwing.
     */
    private final EntityInsertionAdapter<EstDiscEntity> estDiscInsertAbort;


    private final EntityInsertionAdapter<EstOrdTaxEntity> estOrdTaxInsertAbort2;


    private final EntityInsertionAdapter<EstOtherChargeEntity>
            estOtherChargeInsertAbort3;


    private final EntityInsertionAdapter<EstOrdRoundOffEntity>
            estOrdRoundOffInsertAbort4;


    private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> saleOrderDeleteAdapter;


    private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity>
            saleOrderProdDeletionAdapter2;


    private final EntityDeletionOrUpdateAdapter<EstDiscEntity>
            estDiscUpdateAdapter;


    private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>
            estOrdTaxDeletionAdapter;


    private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>
            estOtherChargeDeletionAdapter;


    private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity>
            estOrdRoundOffDeletionAdapter;


    private final SharedSQLiteStatement deleteSaleOrderMappingStatement;


    private final SharedSQLiteStatement deleteByOrgStatement;


    @Override
    public SaleOrderAllData getSaleOrderAllData(String uniqueKey, long orgId) {
        final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId=? AND orgId =?";
        // Two parameters: uniqueKey at position 1 and orgId at position 2, in the order they
        // appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
        if (uniqueKey == null) {
            _statement.g0(1);
        } else {
            _statement.l(1, uniqueKey);
        }
        _statement.A(2, orgId);
        this.database.d();
        this.database.e();
        try {
            SaleOrderAllData result = null;
            final Cursor _cursor = DBUtil.b(database, _statement, true, null);
            try {
                // Column positions come from the row's column names rather than fixed numbers, so
                // a change in the table's column order does not break these reads.
                final int _cursorIndexOfSaleOrderId = CursorUtil.e(_cursor, "saleOrderId");
                final int _cursorIndexOfSaleOrderNumber = CursorUtil.e(_cursor, "saleOrderNumber");
                final int _cursorIndexOfUniqueSaleOrderId = CursorUtil.e(_cursor, "uniqueSaleOrderId");
                final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
                final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
                final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
                final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
                final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
                final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
                final int _cursorIndexOfOrderStatus = CursorUtil.e(_cursor, "orderStatus");
                final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
                final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfHeader = CursorUtil.e(_cursor, "header");
                final int _cursorIndexOfFooter = CursorUtil.e(_cursor, "footer");
                final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
                final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
                final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
                final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
                // The client map is keyed by uniqueFKClient; every other map is keyed by
                // uniqueSaleOrderId. Single-valued relations get the key with a null value, and
                // list relations get an empty ArrayList.
                final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
                final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new ArrayMap<String, ArrayList<SaleOrderProdEntity>>();
                final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
                final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
                final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // Collect the relation keys of every row before loading the related entities in bulk
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    // A NULL order key adds nothing to any map, so such a row can only receive
                    // empty lists or nulls for its relations.
                    if (_tmpKey != null) {
                        _collectionOrdDiscEntities.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionOrdClientEntities.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps one list per key, so several rows with the
                        // same order key share a single list instead of replacing it.
                        if (!_collectionSaleOrderProdEntityList.containsKey(_tmpKey_2)) {
                            _collectionSaleOrderProdEntityList.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
                            _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
                            _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_5 != null) {
                        _collectionOrdRoundOffEntity.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_6 != null) {
                        if (!_collectionOrdAttachmentList.containsKey(_tmpKey_6)) {
                            _collectionOrdAttachmentList.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
                        }
                    }
                }
                // The key pass leaves the cursor past the last row. The read below repositions
                // with moveToFirst regardless.
                _cursor.moveToPosition(-1);
                // All maps are handed over only after the whole cursor has been scanned, so each
                // relation is fetched once for all keys rather than once per row.
                fillEstDiscs(_collectionOrdDiscEntities);
                fillClients(_collectionOrdClientEntities);
                loadSaleOrderProds(_collectionSaleOrderProdEntityList);
                fillEstOrdTaxes(_collectionOrdTaxEntitiesList);
                fillEstOtherCharges(_collectionOtherChargeEntitiesList);
                fillEstOrdRoundOffs(_collectionOrdRoundOffEntity);
                fillAttachments(_collectionOrdAttachmentList);
                // Only the first row is turned into the result; any further rows that match
                // contributed keys to the maps but are otherwise ignored. An empty cursor leaves
                // result null.
                if (_cursor.moveToFirst()) {
                    final SaleOrderEntity _tmpSaleOrderEntity;
                    // The embedded entity stays null when every one of its columns is null
                    if (!(_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
                        _tmpSaleOrderEntity = new SaleOrderEntity();
                        // The id and numeric columns are read without a null check, unlike the
                        // string columns, which become null when the column is NULL.
                        _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
                        final String _tmp;
                        _tmp = _cursor.isNull(_cursorIndexOfSaleOrderNumber) ? null : _cursor.getString(_cursorIndexOfSaleOrderNumber);
                        _tmpSaleOrderEntity.setSaleOrderNumber(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) ? null : _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                        _tmpSaleOrderEntity.setUniqueSaleOrderId(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
                        _tmpSaleOrderEntity.setUniqueFKClient(_tmp_2);
                        _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        final String _tmp_3;
                        _tmp_3 = _cursor.isNull(_cursorIndexOfTermAndCondition) ? null : _cursor.getString(_cursorIndexOfTermAndCondition);
                        _tmpSaleOrderEntity.setTermAndCondition(_tmp_3);
                        _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmp_4;
                        _tmp_4 = _cursor.isNull(_cursorIndexOfCreateDate) ? null : _cursor.getString(_cursorIndexOfCreateDate);
                        // Each date column goes through its own converter: createDate through
                        // DateConverter, deviceCreatedDate through DeviceDateConverter,
                        // serverModifiedDate through ServerDateConverter and poDate through
                        // DueDateConverter. Swapping them would change how the stored text is
                        // parsed.
                        _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp_4));
                        _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
                        _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp_5;
                        _tmp_5 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_5));
                        final String _tmp_6;
                        _tmp_6 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
                        _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_6));
                        final String _tmp_7;
                        _tmp_7 = _cursor.isNull(_cursorIndexOfHeader) ? null : _cursor.getString(_cursorIndexOfHeader);
                        _tmpSaleOrderEntity.setHeader(_tmp_7);
                        final String _tmp_8;
                        _tmp_8 = _cursor.isNull(_cursorIndexOfFooter) ? null : _cursor.getString(_cursorIndexOfFooter);
                        _tmpSaleOrderEntity.setFooter(_tmp_8);
                        final String _tmp_9;
                        _tmp_9 = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                        _tmpSaleOrderEntity.setNotes(_tmp_9);
                        final String _tmp_10;
                        _tmp_10 = _cursor.isNull(_cursorIndexOfRefNo) ? null : _cursor.getString(_cursorIndexOfRefNo);
                        _tmpSaleOrderEntity.setRefNo(_tmp_10);
                        final String _tmp_11;
                        _tmp_11 = _cursor.isNull(_cursorIndexOfUserCustomFields) ? null : _cursor.getString(_cursorIndexOfUserCustomFields);
                        _tmpSaleOrderEntity.setUserCustomFields(_tmp_11);
                        final String _tmp_12;
                        _tmp_12 = _cursor.isNull(_cursorIndexOfPoNumber) ? null : _cursor.getString(_cursorIndexOfPoNumber);
                        _tmpSaleOrderEntity.setPoNumber(_tmp_12);
                        final String _tmp_13;
                        _tmp_13 = _cursor.isNull(_cursorIndexOfPoDate) ? null : _cursor.getString(_cursorIndexOfPoDate);
                        _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString(_tmp_13));
                    } else {
                        _tmpSaleOrderEntity = null;
                    }
                    // Each relation is looked up again with the key read from this row, using the
                    // same null rule as the collecting pass.
                    final EstDiscEntity _tmpOrdDiscEntitiesCollectionItem;
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_7 != null) {
                        _tmpOrdDiscEntitiesCollectionItem = _collectionOrdDiscEntities.get(_tmpKey_7);
                    } else {
                        _tmpOrdDiscEntitiesCollectionItem = null;
                    }
                    final ClientEntity _tmpOrdClientEntitiesCollectionItem;
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    if (_tmpKey_8 != null) {
                        _tmpOrdClientEntitiesCollectionItem = _collectionOrdClientEntities.get(_tmpKey_8);
                    } else {
                        _tmpOrdClientEntitiesCollectionItem = null;
                    }
                    final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityListCollectionItem;
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_9 != null) {
                        _tmpSaleOrderProdEntityListCollectionItem = _collectionSaleOrderProdEntityList.get(_tmpKey_9);
                    } else {
                        // A row without an order key gets a fresh empty list here. The
                        // single-valued relations (discount, client, round-off) become null in
                        // that case instead.
                        _tmpSaleOrderProdEntityListCollectionItem = new ArrayList<SaleOrderProdEntity>();
                    }
                    final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollectionItem;
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_10 != null) {
                        _tmpOrdTaxEntitiesListCollectionItem = _collectionOrdTaxEntitiesList.get(_tmpKey_10);
                    } else {
                        _tmpOrdTaxEntitiesListCollectionItem = new ArrayList<EstOrdTaxEntity>();
                    }
                    final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollectionItem;
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_11 != null) {
                        _tmpOtherChargeEntitiesListCollectionItem = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
                    } else {
                        _tmpOtherChargeEntitiesListCollectionItem = new ArrayList<EstOtherChargeEntity>();
                    }
                    final EstOrdRoundOffEntity _tmpOrdRoundOffEntityCollectionItem;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_12 != null) {
                        _tmpOrdRoundOffEntityCollectionItem = _collectionOrdRoundOffEntity.get(_tmpKey_12);
                    } else {
                        _tmpOrdRoundOffEntityCollectionItem = null;
                    }
                    final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollectionItem;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpOrdAttachmentListCollectionItem = _collectionOrdAttachmentList.get(_tmpKey_13);
                    } else {
                        _tmpOrdAttachmentListCollectionItem = new ArrayList<AttachmentEntity>();
                    }
                    // A SaleOrderAllData is built even when the embedded SaleOrderEntity came out
                    // null, so callers must check saleOrderEntity separately from the result
                    // itself.
                    result = new SaleOrderAllData();
                    result.saleOrderEntity = _tmpSaleOrderEntity;
                    result.ordDiscEntities = _tmpOrdDiscEntitiesCollectionItem;
                    result.ordClientEntities = _tmpOrdClientEntitiesCollectionItem;
                    result.saleOrderProdEntityList = _tmpSaleOrderProdEntityListCollectionItem;
                    result.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollectionItem;
                    result.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollectionItem;
                    result.ordRoundOffEntity = _tmpOrdRoundOffEntityCollectionItem;
                    result.ordAttachmentList = _tmpOrdAttachmentListCollectionItem;
                } else {
                    result = null;
                }
                // F() sits after the result is built and before return, so an exception while
                // reading skips it. The outer finally still runs j() on every path.
                this.database.F();
                return result;
            } finally {
                // The cursor is closed and the statement released before the outer finally runs
                // j().
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.j();
        }
    }


    @Override
    public void deleteSaleOrderMappingsByKeys(List<String> uniqueKeys) {
        this.database.d();
        final StringBuilder _stringBuilder = StringUtil.b();
        _stringBuilder.append("DELETE FROM saleorderentity WHERE uniqueSaleOrderId IN(");
        // One placeholder per key. For example, three keys give "IN(?,?,?)", bound at positions 1
        // to 3.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the key count, so the statement is compiled per call instead of
        // being held in a field like the fixed statements.
        final SupportSQLiteStatement _stmt = this.database.g(_sql);
        int _argIndex = 1;
        if (uniqueKeys == null) {
            _stmt.g0(_argIndex);
        } else {
            for (String _item : uniqueKeys) {
                if (_item == null) {
                    _stmt.g0(_argIndex);
                } else {
                    _stmt.l(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Binding happens before e(); only the execution and F() run inside the try whose finally
        // calls j().
        this.database.e();
        try {
            _stmt.o();
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public long getMaxSaleOrderId() {
        // "orgId = 0 OR orgId IS NULL" is needed because a NULL orgId does not compare equal to 0.
        final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = DBUtil.b(this.database, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) returns exactly one row, so the 0 fallback is reached only if the cursor
            // comes back empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void updateSaleOrderStatus(String uniqueId, String orderStatus, long orgId) {
        this.database.d();
        final SupportSQLiteStatement _stmt = this.deleteSaleOrderMappingStatement.b();
        if (orderStatus == null) {
            _stmt.g0(1);
        } else {
            _stmt.l(1, orderStatus);
        }
        if (uniqueId == null) {
            _stmt.g0(2);
        } else {
            _stmt.l(2, uniqueId);
        }
        _stmt.A(3, orgId);
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            // h(_stmt) is in the outer finally, so it runs whether execution succeeds or throws,
            // and after j().
            this.deleteSaleOrderMappingStatement.h(_stmt);
        }
    }


    @Override
    public void updateEstimateDiscount(EstDiscEntity estimateDiscountEntity) {
        this.database.d();
        this.database.e();
        try {
            this.estDiscUpdateAdapter.j(estimateDiscountEntity);
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public long countPendingSaleOrders() {
        final String _sql = "SELECT COUNT(*) FROM SaleOrderSaleMapping WHERE orgId = 0 OR orgId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = DBUtil.b(this.database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public long getSaleOrderIdByKey(String key, long orgId) {
        final String _sql = "Select COUNT(*) FROM SaleOrderProdEntity WHERE uniqueFKProduct =? AND orgId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
        if (key == null) {
            _statement.g0(1);
        } else {
            _statement.l(1, key);
        }
        _statement.A(2, orgId);
        this.database.d();
        final Cursor _cursor = DBUtil.b(this.database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void deleteSaleOrderMappingsByKey(String key) {
        this.database.d();
        final SupportSQLiteStatement _stmt = this.deleteByOrgStatement.b();
        if (key == null) {
            _stmt.g0(1);
        } else {
            _stmt.l(1, key);
        }
        try {
            this.database.e();
            try {
                _stmt.o();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            // Runs after j() on every path, including when execution throws.
            this.deleteByOrgStatement.h(_stmt);
        }
    }


    @Override
    public void insertOrUpdateEstimateDiscount(EstDiscEntity estimateDiscountEntity) {
        this.database.d();
        this.database.e();
        try {
            this.estDiscInsertAbort.k(estimateDiscountEntity);
            this.database.F();
        } finally {
            this.database.j();
        }
    }


    @Override
    public List<OrderProdEntity> getOrderProductsByKeys(long orgId, List<String> uniqueKeys) {
        final StringBuilder _stringBuilder = StringUtil.b();
        // SP is LEFT JOINed, but the filter "pendingQty > 0" rejects rows where SP.pending is
        // NULL, because NULL > 0 is not true in SQL. Lines with no SaleOrderMappingView match are
        // therefore dropped, as with an inner join.
        _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber ,SOP.uniqueKeySOProdEntity,  SOP.appliedTax, SOP.listItemCustomField, SOP.discountAmount, SOP.discountFlag, SOP.uniqueFKProduct, SOP.uniqueFKSaleOrder AS uniqueFKOrder, PE.productName, SOP.qty AS orderQty,SP.pending AS pendingQty, SOP.rate, SOP.unit, SOP.description, SOP.taxRate, SOP.discount, SOP.total, SOE.createDate, SOP.isRateAdded FROM SaleOrderProdEntity SOP LEFT JOIN ProductEntity PE ON SOP.uniqueFKProduct = PE.uniqueKeyProduct LEFT JOIN SaleOrderEntity SOE ON SOE.uniqueSaleOrderId = SOP.uniqueFKSaleOrder LEFT JOIN SaleOrderMappingView AS SP ON SP.uniqueKeySOProdEntity = SOP.uniqueKeySOProdEntity WHERE SOP.orgId =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND SOP.uniqueFKSaleOrder IN(");
        // A null list still produces one placeholder, bound to NULL, so no order key matches and
        // the result is empty.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND pendingQty > 0");
        final String _sql = _stringBuilder.toString();
        // orgId takes position 1 and the keys follow from position 2. For example, three keys give
        // 4 arguments, with the keys at positions 2, 3 and 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
        _statement.A(1, orgId);
        int _argIndex = 2;
        if (uniqueKeys == null) {
            _statement.g0(_argIndex);
        } else {
            for (final String _item : uniqueKeys) {
                if (_item == null) {
                    _statement.g0(_argIndex);
                } else {
                    _statement.l(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.d();
        final Cursor _cursor = DBUtil.b(this.database, _statement, false, null);
        try {
            // The list is pre-sized from the row count, so adding every row causes no regrowth.
            final List<OrderProdEntity> _result = new ArrayList<OrderProdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrderProdEntity _item_1;
                _item_1 = new OrderProdEntity();
                final String _tmp;
                // Positions follow the SELECT list: 0 orderNumber, 1 uniqueKeySOProdEntity, 2
                // appliedTax, 3 listItemCustomField, 4 discountAmount, 5 discountFlag, 6
                // uniqueFKProduct, 7 uniqueFKOrder, 8 productName, 9 orderQty, 10 pendingQty, 11
                // rate, 12 unit, 13 description, 14 taxRate, 15 discount, 16 total, 17 createDate,
                // 18 isRateAdded.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _item_1.setOrderNumber(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(1)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(1);
                }
                _item_1.setUniqueKeySOProdEntity(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(2)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(2);
                }
                _item_1.setAppliedTax(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(3)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(3);
                }
                _item_1.setListItemCustomField(_tmp_3);
                final double _tmpDiscountAmount;
                // The numeric columns are read without a null check, unlike the string columns,
                // which map NULL to null.
                _tmpDiscountAmount = _cursor.getDouble(4);
                _item_1.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(5);
                _item_1.setDiscountFlag(_tmpDiscountFlag);
                final String _tmp_4;
                if (_cursor.isNull(6)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(6);
                }
                _item_1.setUniqueFKProduct(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(7)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(7);
                }
                _item_1.setUniqueFKOrder(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(8)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(8);
                }
                _item_1.setProductName(_tmp_6);
                final double _tmpOrderQty;
                _tmpOrderQty = _cursor.getDouble(9);
                _item_1.setOrderQty(_tmpOrderQty);
                final double _tmpPendingQty;
                _tmpPendingQty = _cursor.getDouble(10);
                _item_1.setPendingQty(_tmpPendingQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(11);
                _item_1.setRate(_tmpRate);
                final String _tmp_7;
                if (_cursor.isNull(12)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(12);
                }
                _item_1.setUnit(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(13)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(13);
                }
                _item_1.setDescription(_tmp_8);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(14);
                _item_1.setTaxRate(_tmpTaxRate);
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(15);
                _item_1.setDiscount(_tmpDiscount);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(16);
                _item_1.setTotal(_tmpTotal);
                final String _tmp_9;
                if (_cursor.isNull(17)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(17);
                }
                // createDate here is parsed with DeviceDateConverter, while the order entity read
                // above parses its createDate column with DateConverter.
                _item_1.setCreateDate(DeviceDateConverter.fromString(_tmp_9));
                final boolean _tmpIsRateAdded;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(18);
                // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives
                // false.
                _tmpIsRateAdded = _tmp_10 != 0;
                _item_1.setRateAdded(_tmpIsRateAdded);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * Room DAO for sale orders and their mapping rows. Each write runs in its own transaction so a
     * failed batch leaves no partial rows, and each read releases its cursor and pooled statement in a
     * finally block.
     */
    private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionOrUpdateAdapterOfEstDiscEntity;

    private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __deletionOrUpdateAdapterOfSaleOrderEntity;

    private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __deletionOrUpdateAdapterOfSaleOrderProdEntity;

    private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionOrUpdateAdapterOfEstOrdTaxEntity;

    private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionOrUpdateAdapterOfEstOtherChargeEntity;

    private final SharedSQLiteStatement __firstSharedStatement;

    private final SharedSQLiteStatement __secondSharedStatement;

    private final SharedSQLiteStatement __thirdSharedStatement;

    private final SharedSQLiteStatement __fourthSharedStatement;

    private final SharedSQLiteStatement __fifthSharedStatement;

    
    @Override
      public void updateSaleOrderProducts(List<SaleOrderProdEntity> saleOrderProdEntities) {
        // Room requires blocking DAO calls not to run inside a suspending transaction; this check
        // throws if one does.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: if one row fails, none of the list is kept.
          __insertionAdapterOfSaleOrderProdEntity.insert(saleOrderProdEntities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      }


    @Override
    public void deleteSaleOrderProductsByKeys(List<String> uniqueProdKeys) {
      __db.assertNotSuspendingTransaction();
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM SaleOrderSaleMapping WHERE uniqueSOMappingId IN(");
      // A null list still gets one placeholder bound to NULL. IN(NULL) matches no row, so nothing is
      // deleted. An empty list gives IN(), which SQLite accepts and which also matches nothing.
      final int _inputSize = uniqueProdKeys == null ? 1 : uniqueProdKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The placeholder count changes with the list size, so the SQL is compiled on each call and
      // not taken from a shared statement.
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      // SQLite binding indexes start at 1 and must run up to the placeholder count. Each list
      // element, null or not, uses exactly one slot.
      int _argIndex = 1;
      if (uniqueProdKeys == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : uniqueProdKeys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    // Marks the given mapping rows with pushFlag = 2 instead of removing them.
    @Override
    public void deleteSaleOrderTaxesByKeys(List<String> uniqueTaxKeys) {
      __db.assertNotSuspendingTransaction();
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("UPDATE SaleOrderSaleMapping SET pushFlag = 2 WHERE uniqueSOMappingId IN(");
      // The binding follows the same rules as the delete above: a null list binds one NULL and
      // matches nothing, and an empty list matches nothing.
      final int _inputSize = uniqueTaxKeys == null ? 1 : uniqueTaxKeys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      if (uniqueTaxKeys == null) {
        _stmt.bindNull(_argIndex);
      } else {
        for (String _item : uniqueTaxKeys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
      }
      // The statement is fully bound before the transaction opens, so only the execution itself
      // takes place inside it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public List<SaleOrderAllData> getSaleOrderAllDataOfType(final int limit) {
      // All three pushFlag values 0, 1 and 2 are selected. A negative limit removes the cap in
      // SQLite, so -1 returns every such order.
      final String _sql = "SELECT * FROM SaleOrderEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, limit);
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // This query and all the relation loads below run inside one transaction, so the parents and
        // the rows attached to them come from one consistent state of the database.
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
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          // ArrayMap keeps memory low for the small key sets one page of orders produces. Its values
          // start as null or as empty lists, and the fill calls below replace them.
          final ArrayMap<String, EstDiscEntity> _collectionDiscounts = new ArrayMap<>();
          final ArrayMap<String, ClientEntity> _collectionClients = new ArrayMap<>();
          final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionProducts = new ArrayMap<>();
          final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTaxes = new ArrayMap<>();
          final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionCharges = new ArrayMap<>();
          final ArrayMap<String, EstOrdRoundOffEntity> _collectionRoundOffs = new ArrayMap<>();
          final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachments = new ArrayMap<>();
          // First pass: collect the relation keys so related rows can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey != null) {
                // Single-valued relations get a null placeholder here. The fill call swaps in the
                // loaded row, so an order with no matching discount keeps null.
                _collectionDiscounts.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            if (_tmpKey_1 != null) {
                _collectionClients.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps one shared list per key. If two rows carry the same
              // uniqueSaleOrderId, they end up with the same list and not two separate ones.
              if (!_collectionProducts.containsKey(_tmpKey_2)) {
                  _collectionProducts.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
              }
            }
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                  _collectionTaxes.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
              }
            }
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_4 != null) {
              if (!_collectionCharges.containsKey(_tmpKey_4)) {
                  _collectionCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
              }
            }
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_5 != null) {
                _collectionRoundOffs.put(_tmpKey_5, null);
            }
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            if (_tmpKey_6 != null) {
              if (!_collectionAttachments.containsKey(_tmpKey_6)) {
                  _collectionAttachments.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
              }
            }
          }
          // The first pass leaves the cursor after the last row. Resetting it to -1 makes the next
          // moveToNext() start again at row 0.
          _cursor.moveToPosition(-1);
          // All relation maps must be filled before the second pass, which only reads from them.
          // Discounts, products, taxes, charges, round-offs and attachments are keyed by
          // uniqueSaleOrderId, while clients are keyed by uniqueFKClient.
          fillEstDiscs(_collectionDiscounts);
          fillClients(_collectionClients);
          loadSaleOrderProds(_collectionProducts);
          fillEstOrdTaxes(_collectionTaxes);
          fillEstOtherCharges(_collectionCharges);
          fillEstOrdRoundOffs(_collectionRoundOffs);
          fillAttachments(_collectionAttachments);
          final List<SaleOrderAllData> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SaleOrderAllData _item;
            final SaleOrderEntity _tmpSaleOrderEntity;
            // The entity is null only when every column of the row is null. A row with any value at
            // all yields an entity, and its primitive fields are read without a null check.
            if ((_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
              _tmpSaleOrderEntity = null;
            } else {
              _tmpSaleOrderEntity = new SaleOrderEntity();
              _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
              if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
                _tmpSaleOrderEntity.setSaleOrderNumber(null);
              } else {
                _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.getString(_cursorIndexOfSaleOrderNumber));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
                _tmpSaleOrderEntity.setUniqueSaleOrderId(null);
              } else {
                _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
              }
              if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                _tmpSaleOrderEntity.setUniqueFKClient(null);
              } else {
                _tmpSaleOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
              }
              _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
              _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                _tmpSaleOrderEntity.setTermAndCondition(null);
              } else {
                _tmpSaleOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
              }
              _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
              _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
              _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
              }
              _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp_7));
              _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
              _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_8));
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_9));
              if (_cursor.isNull(_cursorIndexOfHeader)) {
                _tmpSaleOrderEntity.setHeader(null);
              } else {
                _tmpSaleOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
              }
              if (_cursor.isNull(_cursorIndexOfFooter)) {
                _tmpSaleOrderEntity.setFooter(null);
              } else {
                _tmpSaleOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
              }
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpSaleOrderEntity.setNotes(null);
              } else {
                _tmpSaleOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
              }
              if (_cursor.isNull(_cursorIndexOfRefNo)) {
                _tmpSaleOrderEntity.setRefNo(null);
              } else {
                _tmpSaleOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
              }
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmpSaleOrderEntity.setUserCustomFields(null);
              } else {
                _tmpSaleOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
              }
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpSaleOrderEntity.setPoNumber(null);
              } else {
                _tmpSaleOrderEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
              }
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfPoDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfPoDate);
              }
              _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString( _tmp_10));
            }
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final EstDiscEntity _tmpOrdDiscEntities;
            if (_tmpKey_7 != null) {
              _tmpOrdDiscEntities = _collectionDiscounts.get(_tmpKey_7);
            } else {
              _tmpOrdDiscEntities = null;
            }
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            final ClientEntity _tmpOrdClientEntities;
            if (_tmpKey_8 != null) {
              _tmpOrdClientEntities = _collectionClients.get(_tmpKey_8);
            } else {
              _tmpOrdClientEntities = null;
            }
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList;
            if (_tmpKey_9 != null) {
              // The first pass created a list for every non-null key, so this lookup finds one. A
              // row whose key is null gets a fresh empty list, while its single-valued relations
              // stay null.
              _tmpSaleOrderProdEntityList = _collectionProducts.get(_tmpKey_9);
            } else {
              _tmpSaleOrderProdEntityList = new ArrayList<SaleOrderProdEntity>();
            }
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
            if (_tmpKey_10 != null) {
              _tmpOrdTaxEntitiesList = _collectionTaxes.get(_tmpKey_10);
            } else {
              _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
            }
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
            if (_tmpKey_11 != null) {
              _tmpOtherChargeEntitiesList = _collectionCharges.get(_tmpKey_11);
            } else {
              _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
            }
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
            if (_tmpKey_12 != null) {
              _tmpOrdRoundOffEntity = _collectionRoundOffs.get(_tmpKey_12);
            } else {
              _tmpOrdRoundOffEntity = null;
            }
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            }
            final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
            if (_tmpKey_13 != null) {
              _tmpOrdAttachmentList = _collectionAttachments.get(_tmpKey_13);
            } else {
              _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
            }
            _item = new SaleOrderAllData();
            _item.saleOrderEntity = _tmpSaleOrderEntity;
            _item.ordDiscEntities = _tmpOrdDiscEntities;
            _item.ordClientEntities = _tmpOrdClientEntities;
            _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
            _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
            _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
            _item.ordRoundOffEntity = _tmpOrdRoundOffEntity;
            _item.ordAttachmentList = _tmpOrdAttachmentList;
            _result.add(_item);
          }
          // The transaction is marked successful before returning. The inner finally then closes the
          // cursor and releases the statement before the outer finally ends the transaction.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool. It must not be used after this point.
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public List<String> getSaleOrderKeysPending(final long orgId) {
      final String _sql = "Select uniqueSOMappingId from SaleOrderSaleMapping where orgId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public String getSaleOrderKeyById(final long orgId) {
      final String _sql = "SELECT serverModifiedDate FROM SaleOrderSaleMapping WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // moveToFirst() is false on an empty result, which is then reported as null just like a null
        // column.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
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
    public List<OrderReportData> getSaleOrderReportData(final int type, final String fromDate,
        final String toDate, final Date filterDate, final long orgId) {
      // Fifteen placeholders are bound by position: 1-2 type, 3 orgId, 4-7 fromDate, fromDate,
      // toDate, toDate for the blank checks, 8-11 fromDate, toDate, fromDate, toDate, 12-13
      // filterDate, 14-15 type. Moving a "?" in this text shifts every later binding.
      final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE SOM.productName END AS name,SOM.uniqueFKProduct AS uniqueKeyProduct,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil)AS fulfillQty, SUM(SOM.pending) AS pendingQty,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue FROM SaleOrderMappingView SOM \n" +
              "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" +
              "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE SOE.orgId =? AND CASE \n" +
              "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
              "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOM.uniqueFKProduct END ASC";
      // This count must equal the number of "?" in the SQL above, which is 15.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, type);
      _argIndex = 2;
      _statement.bindLong(_argIndex, type);
      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 4;
      if (fromDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fromDate);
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
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 8;
      if (fromDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 9;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 10;
      if (fromDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 11;
      if (toDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 12;
      // filterDate is converted once for the IS NULL test and again for the comparison. Both
      // bindings must come from the same value, or the null check and the bound will disagree.
      final String _tmp = DateConverter.toDateString(filterDate);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex = 13;
      final String _tmp_1 = DateConverter.toDateString(filterDate);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex = 14;
      _statement.bindLong(_argIndex, type);
      _argIndex = 15;
      _statement.bindLong(_argIndex, type);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Presizing to getCount() does not change the result; the list still grows if needed.
        final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrderReportData _item;
          _item = new OrderReportData();
          if (_cursor.isNull(0)) {
            _item.setName(null);
          } else {
            _item.setName(_cursor.getString(0));
          }
          if (_cursor.isNull(1)) {
            _item.setUniqueKeyProduct(null);
          } else {
            _item.setUniqueKeyProduct(_cursor.getString(1));
          }
          if (_cursor.isNull(2)) {
            _item.setOrderNo(null);
          } else {
            _item.setOrderNo(_cursor.getString(2));
          }
          final String _tmp_2;
          if (_cursor.isNull(3)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(3);
          }
          _item.setOrderDate(DateConverter.fromString( _tmp_2));
          // The three quantities are sums over every mapping row in the group selected by type.
          _item.setOrderQty(_cursor.getDouble(4));
          _item.setFulfillQty(_cursor.getDouble(5));
          _item.setPendingQty(_cursor.getDouble(6));
          if (_cursor.isNull(7)) {
            _item.setUnit(null);
          } else {
            _item.setUnit(_cursor.getString(7));
          }
          _item.setOrderStatus(_cursor.getInt(8));
          if (_cursor.isNull(9)) {
            _item.setKeyValue(null);
          } else {
            _item.setKeyValue(_cursor.getString(9));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }


    @Override
    public void insertSaleOrder(final SaleOrderEntity mappingEntity) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // A single order is written in its own transaction, so its insert is not grouped with writes
        // to products, charges or round-offs made by other calls.
        __insertionAdapterOfSaleOrderEntity.insert(mappingEntity);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public void insertEstimateOtherCharges(final List<EstOtherChargeEntity> translation) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // The charges list is stored atomically: either every entry is written or none is.
        __insertionAdapterOfEstOtherChargeEntity.insert(translation);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }


    @Override
    public void updateEstimateRoundOff(final EstOrdRoundOffEntity roundOffEntity) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // This goes through the insertion adapter, not an update adapter. Whether an existing row is
        // replaced depends on that adapter's conflict strategy.
        __insertionAdapterOfEstOrdRoundOffEntity.insert(roundOffEntity);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }
}
