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
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
import java.util.concurrent.Callable;

// Sets up the insert, delete and update adapters and the shared statements
// that the estimate queries use.
@SuppressWarnings({"unchecked", "deprecation"})
public final class EstimateDaoImpl implements EstimateDao {

        private final RoomDatabase __db;

        private final EntityInsertionAdapter<EstimateEntity> __insertAdapterEstimateEntity;

        private final EntityInsertionAdapter<EstProdEntity> __insertAdapterEstProdEntity;

        private final EntityInsertionAdapter<EstOrdTaxEntity> __insertAdapterEstOrdTaxEntity;

        private final EntityInsertionAdapter<EstOtherChargeEntity> __insertAdapterEstOtherChargeEntity;

        private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertAdapterEstOrdRoundOffEntity;

        private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

        private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

        private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

        private final EntityDeletionOrUpdateAdapter<EstimateEntity> __deletionAdapterOfEstimateEntity;

        private final EntityDeletionOrUpdateAdapter<EstProdEntity> __deletionAdapterOfEstProdEntity;

        private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

        private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

        private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

        private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

        private final EntityDeletionOrUpdateAdapter<EstimateEntity> __updateAdapterOfEstimateEntity;

        private final EntityDeletionOrUpdateAdapter<EstProdEntity> __updateAdapterOfEstProdEntity;

        private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

        private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstDisc;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdRoundOff;

        /**
         * Shared statements are reused across calls. Each caller acquires, binds and releases the
         * statement in a finally block, so it goes back to the pool even when execution throws.
         */
        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdTax;

        private final SharedSQLiteStatement __preparedStmtOfDeleteEstDisc;

        private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueId;

        private final SharedSQLiteStatement __preparedStmtOfDeleteEstProd;

        private final SharedSQLiteStatement __preparedStmtOfDeleteEstOrdRoundOff;

        private final SharedSQLiteStatement __preparedStmtOfDeleteById;

        private final SharedSQLiteStatement __preparedStmtOfDeleteEstOrdTax;

        private final SharedSQLiteStatement __preparedStmtOfDeleteByOrg;

        private final SharedSQLiteStatement __preparedStmtOfDeleteEstimate;

        private final SharedSQLiteStatement __preparedStmtOfClearSales;

        private final SharedSQLiteStatement __preparedStmtOfClearEstimateSales;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstimates;

        private final SharedSQLiteStatement __preparedStmtOfCountOrdTax;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstDiscs;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdTaxes;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOtherCharges;

        private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoundOffs;

        private final SharedSQLiteStatement __preparedStmtOfClear;

        public EstimateDaoImpl(RoomDatabase __db) {
                this.__db = __db;
                // Insert for estimates. nullif(?, 0) turns an estimateId of 0 into NULL, so an
                // estimate whose id was never set is not stored under key 0. OR REPLACE means that
                // when a row clashes on the key or on a unique constraint, the old row is deleted
                // and this one is written in its place. The 25 placeholders follow the column list
                // in order, from estimateId at 1 to poDate at 25. The indexes in the binding
                // method below must keep that order whenever a column is added or moved.
                this.__insertAdapterEstimateEntity = new EntityInsertionAdapter<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                return "INSERT OR REPLACE INTO `EstimateEntity` (`estimateId`,`estimateNumber`,`uniqueEstimateId`,`uniqueFKClient`,`uniqueFKSales`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`estimateStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`headerEstimate`,`footerEstimate`,`notes`,`estimateRefNo`,`userCustomFields`,`poNumber`,`poDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstimateEntity value) {
                                // The id is passed as it is, even when it is 0. The nullif in the
                                // SQL decides that 0 means no id.
                                stmt.A(1, value.getEstimateId());
                                // Every text column is checked for null first and goes through the
                                // other branch when it is null. A new text column needs the same
                                // check.
                                if (value.getEstimateNumber() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getEstimateNumber());
                                }
                                if (value.getUniqueEstimateId() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueEstimateId());
                                }
                                if (value.getUniqueFKClient() == null) {
                                        stmt.g0(4);
                                } else {
                                        stmt.l(4, value.getUniqueFKClient());
                                }
                                if (value.getUniqueFKSales() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKSales());
                                }
                                stmt.t(6, value.getProductAmount());
                                stmt.t(7, value.getAmount());
                                if (value.getTermAndCondition() == null) {
                                        stmt.g0(8);
                                } else {
                                        stmt.l(8, value.getTermAndCondition());
                                }
                                stmt.A(9, value.getTaxOnFlag());
                                stmt.A(10, value.getDiscountOnFlag());
                                stmt.A(11, value.getTaxType());
                                final String _tmp;
                                // createDate goes through DateConverter, deviceCreatedDate through
                                // DeviceDateConverter and serverModifiedDate through
                                // ServerDateConverter. The estimate update uses the same three for
                                // the same columns, so a row reads back the same whichever
                                // statement wrote it.
                                _tmp = DateConverter.convert(value.getCreateDate());
                                // A null from the converter takes the same branch as a null text
                                // field.
                                if (_tmp == null) {
                                        stmt.g0(12);
                                } else {
                                        stmt.l(12, _tmp);
                                }
                                stmt.A(13, value.getEstimateStatus());
                                stmt.A(14, value.getEnable());
                                stmt.A(15, value.getOrgId());
                                stmt.A(16, value.getPushFlag());
                                final String _tmp_1;
                                _tmp_1 = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(17);
                                } else {
                                        stmt.l(17, _tmp_1);
                                }
                                final String _tmp_2;
                                _tmp_2 = ServerDateConverter.convert(value.getServerModifiedDate());
                                if (_tmp_2 == null) {
                                        stmt.g0(18);
                                } else {
                                        stmt.l(18, _tmp_2);
                                }
                                if (value.getHeaderEstimate() == null) {
                                        stmt.g0(19);
                                } else {
                                        stmt.l(19, value.getHeaderEstimate());
                                }
                                if (value.getFooterEstimate() == null) {
                                        stmt.g0(20);
                                } else {
                                        stmt.l(20, value.getFooterEstimate());
                                }
                                if (value.getNotes() == null) {
                                        stmt.g0(21);
                                } else {
                                        stmt.l(21, value.getNotes());
                                }
                                if (value.getEstimateRefNo() == null) {
                                        stmt.g0(22);
                                } else {
                                        stmt.l(22, value.getEstimateRefNo());
                                }
                                if (value.getUserCustomFields() == null) {
                                        stmt.g0(23);
                                } else {
                                        stmt.l(23, value.getUserCustomFields());
                                }
                                if (value.getPoNumber() == null) {
                                        stmt.g0(24);
                                } else {
                                        stmt.l(24, value.getPoNumber());
                                }
                                final String _tmp_3;
                                // poDate goes through DueDateConverter, not the DateConverter used
                                // for createDate. Both the insert and the update rely on this, so
                                // changing it in one place and not the other would give the column
                                // two formats.
                                _tmp_3 = DueDateConverter.convert(value.getPoDate());
                                if (_tmp_3 == null) {
                                        stmt.g0(25);
                                } else {
                                        stmt.l(25, _tmp_3);
                                }
                        }
                };
                // Insert for estimate product lines, with the same nullif rule on estProdEntityId
                // and the same replace-on-conflict behaviour as the estimate insert.
                this.__insertAdapterEstProdEntity = new EntityInsertionAdapter<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 21 placeholders. The `discount` column is filled from
                                // getDiscountPercentage(). The amount goes separately into
                                // `discountAmount` at index 16.
                                return "INSERT OR REPLACE INTO `EstProdEntity` (`estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstProdEntity value) {
                                stmt.A(1, value.getEstProdEntityId());
                                if (value.getUniqueKeyEstProdEntity() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyEstProdEntity());
                                }
                                if (value.getUniqueFKProduct() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueFKProduct());
                                }
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(4);
                                } else {
                                        stmt.l(4, value.getUniqueFKEstimate());
                                }
                                if (value.getProductName() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getProductName());
                                }
                                stmt.t(6, value.getQty());
                                stmt.t(7, value.getRate());
                                if (value.getUnit() == null) {
                                        stmt.g0(8);
                                } else {
                                        stmt.l(8, value.getUnit());
                                }
                                if (value.getDescription() == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, value.getDescription());
                                }
                                if (value.getProductCode() == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, value.getProductCode());
                                }
                                stmt.t(11, value.getTaxRate());
                                // Index 12 is the `discount` column, and it receives the
                                // percentage, not an amount.
                                stmt.t(12, value.getDiscountPercentage());
                                stmt.t(13, value.getTotal());
                                stmt.A(14, value.getOrgId());
                                if (value.getAppliedTax() == null) {
                                        stmt.g0(15);
                                } else {
                                        stmt.l(15, value.getAppliedTax());
                                }
                                stmt.t(16, value.getDiscountAmount());
                                stmt.A(17, value.getDiscountFlag());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(18);
                                } else {
                                        stmt.l(18, _tmp);
                                }
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerModifiedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(19);
                                } else {
                                        stmt.l(19, _tmp_1);
                                }
                                stmt.A(20, value.getPushFlag());
                                if (value.getListItemCustomField() == null) {
                                        stmt.g0(21);
                                } else {
                                        stmt.l(21, value.getListItemCustomField());
                                }
                        }
                };
                // Replacing insert for order taxes. __insertionAdapterOfEstOrdTaxEntity further
                // down targets the same table with the same columns but aborts on conflict. Which
                // of the two a caller uses decides whether an existing row is overwritten or the
                // insert fails.
                this.__insertAdapterEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 12 placeholders. deviceCreatedDate goes through
                                // DeviceDateConverter and serverCreatedDate through
                                // ServerDateConverter. The update for this table uses the same
                                // pair.
                                return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                                stmt.A(1, value.getEstOrdTaxId());
                                if (value.getUniqueKeyEstOrdTax() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyEstOrdTax());
                                }
                                stmt.t(3, value.getPercentage());
                                stmt.t(4, value.getCalculatedTaxAmt());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKTaxAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKTaxAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, _tmp);
                                }
                                stmt.A(10, value.getTaxInclExcl());
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                                stmt.A(12, value.getPushFlag());
                        }
                };
                // Replacing insert for other charges. __insertionAdapterOfEstOtherChargeEntity is
                // its aborting counterpart, with an identical column list.
                this.__insertAdapterEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 11 placeholders. pushFlag sits at 9 here, before the
                                // two dates, which differs from the order-tax table, where it
                                // comes last.
                                return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                                stmt.A(1, value.getEstOtherChargeId());
                                if (value.getOtherChargeName() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getOtherChargeName());
                                }
                                if (value.getUniqueKeyOtherCharge() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueKeyOtherCharge());
                                }
                                stmt.t(4, value.getChargeAmount());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKOtherChargeAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKOtherChargeAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                stmt.A(9, value.getPushFlag());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, _tmp);
                                }
                                final String _tmp_1;
                                // In this table serverCreatedDate goes through DateConverter,
                                // whereas the order-tax table uses ServerDateConverter for its
                                // column of the same name. The insert, the aborting insert and the
                                // update for this table all use DateConverter, so rows keep one
                                // format.
                                _tmp_1 = DateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                        }
                };
                // Replacing insert for round-offs. This is the only insert for that table, and
                // there is no update adapter for it.
                this.__insertAdapterEstOrdRoundOffEntity = new EntityInsertionAdapter<EstOrdRoundOffEntity>(__db) {
                        @Override
                        protected String e() {
                                // Round-off rows have no uniqueFKEstimate column. They carry the
                                // related key in uniqueKeyOtherTable, and the delete-by-key
                                // statement for this table matches on that column. There are 10
                                // placeholders.
                                return "INSERT OR REPLACE INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdRoundOffEntity value) {
                                stmt.A(1, value.getLocal_RoundOff_Id());
                                if (value.getUniqueKeyRoundOff() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyRoundOff());
                                }
                                if (value.getUniqueKeyOtherTable() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueKeyOtherTable());
                                }
                                stmt.t(4, value.getAmount());
                                stmt.A(5, value.getCrDrType());
                                stmt.A(6, value.getEstOrdType());
                                stmt.A(7, value.getEnable());
                                final String _tmp;
                                // deviceCreatedDate in this table goes through DateConverter, not
                                // DeviceDateConverter as in the other tables.
                                _tmp = DateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(8);
                                } else {
                                        stmt.l(8, _tmp);
                                }
                                stmt.A(9, value.getOrgId());
                                stmt.A(10, value.getPushFlag());
                        }
                };
                // Second insert for order taxes. It has the same columns, converters and bind
                // order as __insertAdapterEstOrdTaxEntity, and only the conflict clause differs.
                this.__insertionAdapterOfEstOrdTaxEntity = new EntityInsertionAdapter<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                // With OR ABORT, a clash on the key or a unique constraint makes
                                // this statement fail and undoes its own changes, leaving the
                                // existing row as it was. The replacing insert would delete that
                                // row instead.
                                return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                                stmt.A(1, value.getEstOrdTaxId());
                                if (value.getUniqueKeyEstOrdTax() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyEstOrdTax());
                                }
                                stmt.t(3, value.getPercentage());
                                stmt.t(4, value.getCalculatedTaxAmt());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKTaxAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKTaxAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, _tmp);
                                }
                                stmt.A(10, value.getTaxInclExcl());
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                                stmt.A(12, value.getPushFlag());
                        }
                };
                // Aborting counterpart of __insertAdapterEstOtherChargeEntity. Its bindings,
                // including DateConverter for serverCreatedDate, match the replacing version one
                // for one, so a column change has to be made in both.
                this.__insertionAdapterOfEstOtherChargeEntity = new EntityInsertionAdapter<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                                stmt.A(1, value.getEstOtherChargeId());
                                if (value.getOtherChargeName() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getOtherChargeName());
                                }
                                if (value.getUniqueKeyOtherCharge() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueKeyOtherCharge());
                                }
                                stmt.t(4, value.getChargeAmount());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKOtherChargeAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKOtherChargeAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                stmt.A(9, value.getPushFlag());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, _tmp);
                                }
                                final String _tmp_1;
                                _tmp_1 = DateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                        }
                };
                // The only insert for discounts, and it replaces on conflict. This table has no
                // aborting variant and no update adapter.
                this.__insertionAdapterOfEstDiscEntity = new EntityInsertionAdapter<EstDiscEntity>(__db) {
                        @Override
                        protected String e() {
                                // discPercentage, discAmount and calculatedDiscount are three
                                // separate columns at indexes 3, 4 and 5. Swapping their bind
                                // order would store one value in another's column without any
                                // error.
                                return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstDiscEntity value) {
                                stmt.A(1, value.getEstDiscId());
                                if (value.getUniqueKeyDiscId() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyDiscId());
                                }
                                stmt.t(3, value.getDiscPercentage());
                                stmt.t(4, value.getDiscAmount());
                                stmt.t(5, value.getCalculatedDiscount());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKEstimate());
                                }
                                stmt.A(7, value.getDiscFlag());
                                stmt.A(8, value.getOrgId());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, _tmp);
                                }
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerModifiedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, _tmp_1);
                                }
                                stmt.A(11, value.getPushFlag());
                        }
                };
                // Deletes by estimateId alone. Every other field of the passed entity is ignored.
                // The estimate's products, taxes, charges, discounts and round-offs are not
                // removed by this statement; each has its own delete-by-key statement below.
                this.__deletionAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstimateEntity` WHERE `estimateId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstimateEntity value) {
                                stmt.A(1, value.getEstimateId());
                        }
                };
                // Each delete adapter from here on likewise matches only the entity's own integer
                // id.
                this.__deletionAdapterOfEstProdEntity = new EntityDeletionOrUpdateAdapter<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstProdEntity` WHERE `estProdEntityId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstProdEntity value) {
                                stmt.A(1, value.getEstProdEntityId());
                        }
                };
                this.__deletionAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                                stmt.A(1, value.getEstOrdTaxId());
                        }
                };
                this.__deletionAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                                stmt.A(1, value.getEstOtherChargeId());
                        }
                };
                this.__deletionAdapterOfEstDiscEntity = new EntityDeletionOrUpdateAdapter<EstDiscEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstDiscEntity value) {
                                stmt.A(1, value.getEstDiscId());
                        }
                };
                // Round-offs are deleted by local_RoundOff_Id, the column the round-off insert
                // binds first.
                this.__deletionAdapterOfEstOrdRoundOffEntity = new EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOrdRoundOffEntity` WHERE `local_RoundOff_Id` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdRoundOffEntity value) {
                                stmt.A(1, value.getLocal_RoundOff_Id());
                        }
                };
                // Update for estimates. Rows are matched on estimateId only. If no row has that
                // id, nothing changes and no row is added.
                this.__updateAdapterOfEstimateEntity = new EntityDeletionOrUpdateAdapter<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                // estimateId appears both in SET and in WHERE. With the same value
                                // bound at 1 and 26, the key stays as it was. OR ABORT makes a
                                // unique clash fail the statement instead of removing the other
                                // row, unlike the replacing insert.
                                return "UPDATE OR ABORT `EstimateEntity` SET `estimateId` = ?,`estimateNumber` = ?,`uniqueEstimateId` = ?,`uniqueFKClient` = ?,`uniqueFKSales` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`estimateStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`headerEstimate` = ?,`footerEstimate` = ?,`notes` = ?,`estimateRefNo` = ?,`userCustomFields` = ?,`poNumber` = ?,`poDate` = ? WHERE `estimateId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstimateEntity value) {
                                stmt.A(1, value.getEstimateId());
                                if (value.getEstimateNumber() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getEstimateNumber());
                                }
                                if (value.getUniqueEstimateId() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueEstimateId());
                                }
                                if (value.getUniqueFKClient() == null) {
                                        stmt.g0(4);
                                } else {
                                        stmt.l(4, value.getUniqueFKClient());
                                }
                                if (value.getUniqueFKSales() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKSales());
                                }
                                stmt.t(6, value.getProductAmount());
                                stmt.t(7, value.getAmount());
                                if (value.getTermAndCondition() == null) {
                                        stmt.g0(8);
                                } else {
                                        stmt.l(8, value.getTermAndCondition());
                                }
                                stmt.A(9, value.getTaxOnFlag());
                                stmt.A(10, value.getDiscountOnFlag());
                                stmt.A(11, value.getTaxType());
                                final String _tmp;
                                _tmp = DateConverter.convert(value.getCreateDate());
                                if (_tmp == null) {
                                        stmt.g0(12);
                                } else {
                                        stmt.l(12, _tmp);
                                }
                                stmt.A(13, value.getEstimateStatus());
                                stmt.A(14, value.getEnable());
                                stmt.A(15, value.getOrgId());
                                stmt.A(16, value.getPushFlag());
                                final String _tmp_1;
                                _tmp_1 = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(17);
                                } else {
                                        stmt.l(17, _tmp_1);
                                }
                                final String _tmp_2;
                                _tmp_2 = ServerDateConverter.convert(value.getServerModifiedDate());
                                if (_tmp_2 == null) {
                                        stmt.g0(18);
                                } else {
                                        stmt.l(18, _tmp_2);
                                }
                                if (value.getHeaderEstimate() == null) {
                                        stmt.g0(19);
                                } else {
                                        stmt.l(19, value.getHeaderEstimate());
                                }
                                if (value.getFooterEstimate() == null) {
                                        stmt.g0(20);
                                } else {
                                        stmt.l(20, value.getFooterEstimate());
                                }
                                if (value.getNotes() == null) {
                                        stmt.g0(21);
                                } else {
                                        stmt.l(21, value.getNotes());
                                }
                                if (value.getEstimateRefNo() == null) {
                                        stmt.g0(22);
                                } else {
                                        stmt.l(22, value.getEstimateRefNo());
                                }
                                if (value.getUserCustomFields() == null) {
                                        stmt.g0(23);
                                } else {
                                        stmt.l(23, value.getUserCustomFields());
                                }
                                if (value.getPoNumber() == null) {
                                        stmt.g0(24);
                                } else {
                                        stmt.l(24, value.getPoNumber());
                                }
                                final String _tmp_3;
                                _tmp_3 = DueDateConverter.convert(value.getPoDate());
                                if (_tmp_3 == null) {
                                        stmt.g0(25);
                                } else {
                                        stmt.l(25, _tmp_3);
                                }
                                // Index 26 feeds the WHERE clause. It must carry the same id as
                                // index 1, because if the two differed, the matched row's key
                                // would be rewritten.
                                stmt.A(26, value.getEstimateId());
                        }
                };
                // Update for product lines. It uses the same column order as the product insert,
                // with the key bound again as the 22nd placeholder for WHERE.
                this.__updateAdapterOfEstProdEntity = new EntityDeletionOrUpdateAdapter<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstProdEntity` SET `estProdEntityId` = ?,`uniqueKeyEstProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKEstimate` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`productCode` = ?,`taxRate` = ?,`discount` = ?,`total` = ?,`orgId` = ?,`appliedTax` = ?,`discountAmount` = ?,`discountFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`pushFlag` = ?,`listItemCustomField` = ? WHERE `estProdEntityId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstProdEntity value) {
                                stmt.A(1, value.getEstProdEntityId());
                                if (value.getUniqueKeyEstProdEntity() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyEstProdEntity());
                                }
                                if (value.getUniqueFKProduct() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueFKProduct());
                                }
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(4);
                                } else {
                                        stmt.l(4, value.getUniqueFKEstimate());
                                }
                                if (value.getProductName() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getProductName());
                                }
                                stmt.t(6, value.getQty());
                                stmt.t(7, value.getRate());
                                if (value.getUnit() == null) {
                                        stmt.g0(8);
                                } else {
                                        stmt.l(8, value.getUnit());
                                }
                                if (value.getDescription() == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, value.getDescription());
                                }
                                if (value.getProductCode() == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, value.getProductCode());
                                }
                                stmt.t(11, value.getTaxRate());
                                // As in the insert, the `discount` column takes the percentage.
                                stmt.t(12, value.getDiscountPercentage());
                                stmt.t(13, value.getTotal());
                                stmt.A(14, value.getOrgId());
                                if (value.getAppliedTax() == null) {
                                        stmt.g0(15);
                                } else {
                                        stmt.l(15, value.getAppliedTax());
                                }
                                stmt.t(16, value.getDiscountAmount());
                                stmt.A(17, value.getDiscountFlag());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(18);
                                } else {
                                        stmt.l(18, _tmp);
                                }
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerModifiedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(19);
                                } else {
                                        stmt.l(19, _tmp_1);
                                }
                                stmt.A(20, value.getPushFlag());
                                if (value.getListItemCustomField() == null) {
                                        stmt.g0(21);
                                } else {
                                        stmt.l(21, value.getListItemCustomField());
                                }
                                // This must equal the value bound at index 1 so that the row keeps
                                // its key.
                                stmt.A(22, value.getEstProdEntityId());
                        }
                };
                // Update for order taxes. It has 13 placeholders, and the 13th repeats estOrdTaxId
                // for the WHERE clause.
                this.__updateAdapterOfEstOrdTaxEntity = new EntityDeletionOrUpdateAdapter<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOrdTaxEntity value) {
                                stmt.A(1, value.getEstOrdTaxId());
                                if (value.getUniqueKeyEstOrdTax() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getUniqueKeyEstOrdTax());
                                }
                                stmt.t(3, value.getPercentage());
                                stmt.t(4, value.getCalculatedTaxAmt());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKTaxAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKTaxAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(9);
                                } else {
                                        stmt.l(9, _tmp);
                                }
                                stmt.A(10, value.getTaxInclExcl());
                                final String _tmp_1;
                                _tmp_1 = ServerDateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                                stmt.A(12, value.getPushFlag());
                                // This must equal the value at index 1.
                                stmt.A(13, value.getEstOrdTaxId());
                        }
                };
                // Update for other charges. It has 12 placeholders, and the 12th repeats
                // estOtherChargeId for the WHERE clause.
                this.__updateAdapterOfEstOtherChargeEntity = new EntityDeletionOrUpdateAdapter<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstOtherChargeEntity` SET `estOtherChargeId` = ?,`otherChargeName` = ?,`uniqueKeyOtherCharge` = ?,`chargeAmount` = ?,`uniqueFKEstimate` = ?,`uniqueFKOtherChargeAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverCreatedDate` = ? WHERE `estOtherChargeId` = ?";
                        }

                        @Override
                        protected void i(SupportSQLiteStatement stmt, EstOtherChargeEntity value) {
                                stmt.A(1, value.getEstOtherChargeId());
                                if (value.getOtherChargeName() == null) {
                                        stmt.g0(2);
                                } else {
                                        stmt.l(2, value.getOtherChargeName());
                                }
                                if (value.getUniqueKeyOtherCharge() == null) {
                                        stmt.g0(3);
                                } else {
                                        stmt.l(3, value.getUniqueKeyOtherCharge());
                                }
                                stmt.t(4, value.getChargeAmount());
                                if (value.getUniqueFKEstimate() == null) {
                                        stmt.g0(5);
                                } else {
                                        stmt.l(5, value.getUniqueFKEstimate());
                                }
                                if (value.getUniqueFKOtherChargeAccountEntry() == null) {
                                        stmt.g0(6);
                                } else {
                                        stmt.l(6, value.getUniqueFKOtherChargeAccountEntry());
                                }
                                stmt.A(7, value.getAccountType());
                                stmt.A(8, value.getOrgId());
                                stmt.A(9, value.getPushFlag());
                                final String _tmp;
                                _tmp = DeviceDateConverter.convert(value.getDeviceCreatedDate());
                                if (_tmp == null) {
                                        stmt.g0(10);
                                } else {
                                        stmt.l(10, _tmp);
                                }
                                final String _tmp_1;
                                // DateConverter here matches both inserts for this table.
                                _tmp_1 = DateConverter.convert(value.getServerCreatedDate());
                                if (_tmp_1 == null) {
                                        stmt.g0(11);
                                } else {
                                        stmt.l(11, _tmp_1);
                                }
                                stmt.A(12, value.getEstOtherChargeId());
                        }
                };
                // Sets uniqueFKSales on the one estimate whose uniqueEstimateId matches, and sets
                // pushFlag to 2 in the same statement.
                this.__preparedStmtOfDeleteAllEstDisc = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                // The first parameter is the new uniqueFKSales value and the
                                // second the estimate's uniqueEstimateId. Passing them the other
                                // way round matches no row or the wrong one.
                                final String _query = "UPDATE EstimateEntity SET uniqueFKSales =?, pushFlag = 2 WHERE uniqueEstimateId =?";
                                return _query;
                        }
                };
                // Leaves the estimate row in place. It changes only pushFlag, to 3, and
                // serverModifiedDate. This is the only statement here that writes 3 to pushFlag.
                this.__preparedStmtOfDeleteAllEstOrdRoundOff = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                // The first parameter is stored as the date text without any
                                // converter. The caller must pass it in the same form
                                // ServerDateConverter gives the other writes to this column. The
                                // second parameter is the uniqueEstimateId.
                                final String _query = "UPDATE EstimateEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueEstimateId =?";
                                return _query;
                        }
                };
                // Removes every product line whose uniqueFKEstimate equals the passed key. The
                // estimate row itself stays. If no line matches, nothing happens.
                this.__preparedStmtOfDeleteAllEstOrdTax = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstProdEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Removes the order-tax rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteEstDisc = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Removes the discount rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteByUniqueId = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstDiscEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Round-offs are matched on uniqueKeyOtherTable, since that table has no
                // uniqueFKEstimate column. Any round-off row holding the passed key in that column
                // is removed.
                this.__preparedStmtOfDeleteEstProd = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdRoundOffEntity WHERE uniqueKeyOtherTable = ?";
                                return _query;
                        }
                };
                // Removes the other-charge rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteEstOrdRoundOff = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOtherChargeEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Gives every estimate that still has orgId 0 the passed orgId and sets pushFlag 2
                // on those rows. Rows already under another orgId are untouched. Running it again
                // only catches rows written with orgId 0 since the last run. If 0 itself is
                // passed, the rows keep orgId 0 but still get pushFlag 2.
                this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstimateEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for product lines. Only rows with orgId 0 are changed, and
                // each of them also gets pushFlag 2.
                this.__preparedStmtOfDeleteEstOrdTax = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstProdEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for discounts.
                this.__preparedStmtOfDeleteByOrg = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstDiscEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for order taxes.
                this.__preparedStmtOfDeleteEstimate = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstOrdTaxEntity SET orgId =? , pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for other charges.
                this.__preparedStmtOfClearSales = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstOtherChargeEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Detaches every estimate that points at the given sale, not just one estimate.
                // uniqueFKSales becomes an empty string rather than NULL, so a test for NULL alone
                // will not find these rows afterwards. pushFlag is set to 2, as in the other
                // reassignments.
                this.__preparedStmtOfClearEstimateSales = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstimateEntity SET uniqueFKSales = '', pushFlag = 2  WHERE uniqueFKSales =?";
                                return _query;
                        }
                };
                // Deletes every estimate with no orgId filter. Product, tax, charge, discount and
                // round-off rows are not touched and are cleared only by their own statements
                // below.
                this.__preparedStmtOfDeleteAllEstimates = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstimateEntity";
                                return _query;
                        }
                };
                // Deletes every product line in the table, across all estimates and all orgIds.
                this.__preparedStmtOfCountOrdTax = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstProdEntity";
                                return _query;
                        }
                };
                // Deletes every discount row, across all estimates.
                this.__preparedStmtOfDeleteAllEstDiscs = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstDiscEntity";
                                return _query;
                        }
                };
                // Deletes every order-tax row, across all estimates.
                this.__preparedStmtOfDeleteAllEstOrdTaxes = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdTaxEntity";
                                return _query;
                        }
                };
                // Deletes every other-charge row, across all estimates.
                this.__preparedStmtOfDeleteAllEstOtherCharges = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOtherChargeEntity";
                                return _query;
                        }
                };
                // Deletes every round-off row, whatever key is held in uniqueKeyOtherTable.
                this.__preparedStmtOfDeleteAllRoundOffs = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdRoundOffEntity";
                                return _query;
                        }
                };
                // Same orgId reassignment for round-offs. Only rows with orgId 0 change, and they
                // also get pushFlag 2. Together with the five similar statements above, this
                // covers each table in this class.
                this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstOrdRoundOffEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
        }


        /*
         * Reads estimate child rows into maps the caller supplies, one method per child type, keyed by
         * each estimate's string key. Each SELECT column list is paired with hard-coded cursor positions
         * further down, so the two must change together. The date columns are stored as text and read
         * through three different converters; which converter a column uses decides how its stored text is
         * parsed, so keep each column on the converter it uses now.
         */
        private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

        private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionOrUpdateAdapterOfEstOrdTaxEntity;


        /**
         * Fills each list in the map with the AttachmentEntity rows whose uniqueFKeyHolder equals the
         * list's key. Keys larger in number than the bind-parameter limit are split into batches.
         */
        private void __fetchRelationshipEstimateEntityAsAttachmentEntity(
                final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
            final Set<String> _keySet = _map.keySet();
            // An empty map returns at once, with no statement built or run.
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // The boolean tells the batching helper that each value is a list (true here, false
                // for the single-entity maps). Each batch re-enters this method with a smaller map
                // that stays under the limit. If the limit is 999, for example, 2,500 keys need at
                // least three statements.
                RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                    __fetchRelationshipEstimateEntityAsAttachmentEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
            final int _inputSize = _keySet.size();
            // One placeholder is emitted per key, so the statement text varies with the batch size.
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            // No other parameters appear in the SQL, so the argument count equals the key count. For
            // example, 3 keys produce "IN (?,?,?)" with bind indexes 1 to 3.
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            // SQLite bind indexes start at 1, not 0, and each key takes the next index in key-set
            // iteration order.
            int _argIndex = 1;
            for (String _item : _keySet) {
                // A null key is bound as SQL NULL. `IN` never matches NULL, so such a key gets no
                // rows.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
            // The cursor is opened before the try, and the finally block closes it on every path out,
            // including the early return when the key column is missing.
            final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
            try {
                // The key column is looked up by name, while every other column uses a fixed offset. A
                // missing key column means no row can be matched to a parent.
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
                // With no key column, nothing is filled in. Lists stay as the caller supplied them,
                // and the finally block still closes the cursor.
                if (_itemKeyIndex == -1) {
                    return;
                }
                // These positions are fixed offsets into the SELECT list above, so attachmentId must
                // stay first and serverModifiedDate nineteenth (index 18). Reordering or inserting a
                // column in the SQL without updating these numbers reads values into the wrong fields.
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
                    if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_itemKeyIndex);
                    }
                    // Rows whose key column is NULL can't be attached to any estimate and are skipped.
                    if (_tmpKey != null) {
                        // Only keys the caller put into the map get rows. A missing key, or a key
                        // whose list is null, silently drops the row. The caller must therefore place
                        // an empty list under each key before calling.
                        final ArrayList<AttachmentEntity> _relation = _map.get(_tmpKey);
                        if (_relation != null) {
                            final AttachmentEntity _item_1;
                            _item_1 = new AttachmentEntity();
                            final long _tmpAttachmentId;
                            // Numeric and flag columns are read without a NULL check, so a NULL in the
                            // database still produces a primitive value rather than null.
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
                            final int _tmpIsEnabledValue;
                            _tmpIsEnabledValue = _cursor.getInt(_cursorIndexOfIsEnabled);
                            // Any nonzero stored value counts as enabled. For example, 1 and 2 both
                            // give true, and 0 gives false.
                            _tmpIsEnabled = _tmpIsEnabledValue != 0;
                            _item_1.setEnabled(_tmpIsEnabled);
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            // A NULL column passes null to the converter. Whatever the converter
                            // returns for null is stored unchanged.
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final Date _tmpModifiedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                            }
                            _tmpModifiedDate = DeviceDateConverter.toDate(_tmp_1);
                            _item_1.setModifiedDate(_tmpModifiedDate);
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
                            final Date _tmpServerModifiedDate;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                            }
                            // The server-side date uses ServerDateConverter, unlike the two device
                            // dates above, which use DeviceDateConverter.
                            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                            // Rows are appended in cursor order. The SQL has no ORDER BY, so
                            // attachment order in the list is not guaranteed, even though sequenceNo
                            // is read.
                            _relation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Replaces each requested key's value with the ClientEntity whose uniqueKeyClient equals that
         * key. Keys larger in number than the bind-parameter limit are split into batches.
         */
        private void __fetchRelationshipEstimateEntityAsClientEntity(final ArrayMap<String, ClientEntity> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // false here because each key maps to one ClientEntity, not a list. The batching
                // helper has to carry results from each sub-map back into this map.
                RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                    __fetchRelationshipEstimateEntityAsClientEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Fixed offsets matching the column order of the ClientEntity SELECT. A change to
                // either one must be mirrored in the other.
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
                    if (_tmpKey != null) {
                        // Only requested keys are filled. A key with no matching row keeps whatever
                        // value the caller left under it.
                        if (_map.containsKey(_tmpKey)) {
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
                            // The enable column stays an int here; unlike AttachmentEntity's
                            // isEnabled, it is not turned into a boolean.
                            _item_1.setEnable(_tmpEnable);
                            final int _tmpPushFlag;
                            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                            _item_1.setPushFlag(_tmpPushFlag);
                            final Date _tmpModifiedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
                            }
                            // ClientEntity's modifiedDate is parsed with DateConverter, while the
                            // deviceCreatedDate just below uses DeviceDateConverter. Switching either
                            // one changes the Date read back from text that is already stored.
                            _tmpModifiedDate = DateConverter.toDate(_tmp);
                            _item_1.setModifiedDate(_tmpModifiedDate);
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final int _tmpClientType;
                            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                            _item_1.setClientType(_tmpClientType);
                            final Date _tmpOpeningBalanceDate;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
                            }
                            // openingBalanceDate also goes through DateConverter rather than
                            // DeviceDateConverter, matching modifiedDate above.
                            _tmpOpeningBalanceDate = DateConverter.toDate(_tmp_2);
                            _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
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
                            // put replaces the value for this key. If more than one client row carries
                            // the same uniqueKeyClient, the row the cursor returns last is the one
                            // kept. The query has no ORDER BY, so which row that is can't be relied
                            // on.
                            _map.put(_tmpKey, _item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Sets each requested estimate key to the EstDiscEntity whose uniqueFKEstimate matches it. At
         * most one entity is kept per key.
         */
        private void __fetchRelationshipEstimateEntityAsEstDiscEntity(final ArrayMap<String, EstDiscEntity> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                    __fetchRelationshipEstimateEntityAsEstDiscEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag` FROM `EstDiscEntity` WHERE `uniqueFKEstimate` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Offsets 0 to 10 follow the eleven columns of the EstDiscEntity SELECT, in order.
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
                    if (_tmpKey != null) {
                        if (_map.containsKey(_tmpKey)) {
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
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final Date _tmpServerModifiedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                            }
                            // The discount's serverModifiedDate uses ServerDateConverter, and its
                            // deviceCreatedDate uses DeviceDateConverter.
                            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                            final int _tmpPushFlag;
                            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                            _item_1.setPushFlag(_tmpPushFlag);
                            // Single-value relation: a second discount row for the same estimate key
                            // overwrites the first, and only the last row in cursor order survives.
                            _map.put(_tmpKey, _item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Sets each requested key to the EstOrdRoundOffEntity whose uniqueKeyOtherTable matches it. At
         * most one entity is kept per key.
         */
        private void __fetchRelationshipEstimateEntityAsEstOrdRoundOffEntity(
                final ArrayMap<String, EstOrdRoundOffEntity> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                    __fetchRelationshipEstimateEntityAsEstOrdRoundOffEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // Rows match on uniqueKeyOtherTable alone. estOrdType is read into the entity but is not
            // part of the filter, so any round-off row whose key matches is returned, whatever its
            // type.
            _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `EstOrdRoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Offsets 0 to 9 follow the ten columns of the round-off SELECT, in order.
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
                    if (_tmpKey != null) {
                        if (_map.containsKey(_tmpKey)) {
                            final EstOrdRoundOffEntity _item_1;
                            _item_1 = new EstOrdRoundOffEntity();
                            final long _tmpLocal_RoundOff_Id;
                            _tmpLocal_RoundOff_Id = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
                            _item_1.setLocal_RoundOff_Id(_tmpLocal_RoundOff_Id);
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
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            // This round-off deviceCreatedDate is parsed with DateConverter. The
                            // deviceCreatedDate columns of the other estimate tables in this class use
                            // DeviceDateConverter. Keep this one as it is, or existing round-off rows
                            // will be read with a different parser.
                            _tmpDeviceCreatedDate = DateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final long _tmpOrgId;
                            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                            _item_1.setOrgId(_tmpOrgId);
                            final int _tmpPushFlag;
                            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                            _item_1.setPushFlag(_tmpPushFlag);
                            // Single-value relation: if several round-off rows share
                            // uniqueKeyOtherTable, only the last row in cursor order remains in the
                            // map.
                            _map.put(_tmpKey, _item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Appends to each key's list every EstOrdTaxEntity whose uniqueFKEstimate matches the key.
         */
        private void __fetchRelationshipEstimateEntityAsEstOrdTaxEntity(
                final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                    __fetchRelationshipEstimateEntityAsEstOrdTaxEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag` FROM `EstOrdTaxEntity` WHERE `uniqueFKEstimate` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Offsets 0 to 11 follow the twelve columns of the EstOrdTaxEntity SELECT, in order.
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
                        final ArrayList<EstOrdTaxEntity> _relation = _map.get(_tmpKey);
                        if (_relation != null) {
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
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final int _tmpTaxInclExcl;
                            _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
                            _item_1.setTaxInclExcl(_tmpTaxInclExcl);
                            final Date _tmpServerCreatedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
                            }
                            // The tax row's serverCreatedDate uses ServerDateConverter, and its
                            // deviceCreatedDate uses DeviceDateConverter.
                            _tmpServerCreatedDate = ServerDateConverter.toDate(_tmp_1);
                            _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                            final int _tmpPushFlag;
                            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                            _item_1.setPushFlag(_tmpPushFlag);
                            // Tax rows are appended in cursor order, which the query does not fix.
                            _relation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Appends to each key's list every EstOtherChargeEntity whose uniqueFKEstimate matches the
         * key.
         */
        private void __fetchRelationshipEstimateEntityAsEstOtherChargeEntity(
                final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                    __fetchRelationshipEstimateEntityAsEstOtherChargeEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `EstOtherChargeEntity` WHERE `uniqueFKEstimate` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Offsets 0 to 10 follow the eleven columns of the other-charge SELECT, in order.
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
                        final ArrayList<EstOtherChargeEntity> _relation = _map.get(_tmpKey);
                        if (_relation != null) {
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
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final Date _tmpServerCreatedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
                            }
                            // serverCreatedDate for other charges is parsed with DateConverter. The
                            // serverCreatedDate of EstOrdTaxEntity uses ServerDateConverter. The two
                            // columns share a name but are not read the same way.
                            _tmpServerCreatedDate = DateConverter.toDate(_tmp_1);
                            _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                            // Other-charge rows are appended in cursor order, which the query does not
                            // fix.
                            _relation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * Appends to each key's list every EstProdEntity line whose uniqueFKEstimate matches the key.
         * The lists must already exist in the map.
         */
        private void __fetchRelationshipEstimateEntityAsEstProdEntity(
                final ArrayMap<String, ArrayList<EstProdEntity>> _map) {
            final Set<String> _keySet = _map.keySet();
            if(_keySet.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in batches
            if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                    __fetchRelationshipEstimateEntityAsEstProdEntity(map);
                    return Unit.INSTANCE;
                });
                return;
            }
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`,`listItemCustomField` FROM `EstProdEntity` WHERE `uniqueFKEstimate` IN (");
            final int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            for (String _item : _keySet) {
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
                // Offsets 0 to 20 follow the twenty-one columns of the EstProdEntity SELECT, in order.
                final int _cursorIndexOfEstProdEntityId = 0;
                final int _cursorIndexOfUniqueKeyEstProdEntity = 1;
                final int _cursorIndexOfUniqueFKProduct = 2;
                final int _cursorIndexOfUniqueFKEstimate = 3;
                final int _cursorIndexOfProductName = 4;
                final int _cursorIndexOfQty = 5;
                final int _cursorIndexOfRate = 6;
                final int _cursorIndexOfUnit = 7;
                final int _cursorIndexOfDescription = 8;
                final int _cursorIndexOfProductCode = 9;
                final int _cursorIndexOfTaxRate = 10;
                // Position 11 holds the `discount` column from the SELECT, but the value is stored as
                // the discount percentage. Renaming either side must keep this pairing.
                final int _cursorIndexOfDiscountPercentage = 11;
                final int _cursorIndexOfTotal = 12;
                final int _cursorIndexOfOrgId = 13;
                final int _cursorIndexOfAppliedTax = 14;
                final int _cursorIndexOfDiscountAmount = 15;
                final int _cursorIndexOfDiscountFlag = 16;
                final int _cursorIndexOfDeviceCreatedDate = 17;
                final int _cursorIndexOfServerModifiedDate = 18;
                final int _cursorIndexOfPushFlag = 19;
                final int _cursorIndexOfListItemCustomField = 20;
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_itemKeyIndex);
                    }
                    if (_tmpKey != null) {
                        final ArrayList<EstProdEntity> _relation = _map.get(_tmpKey);
                        if (_relation != null) {
                            final EstProdEntity _item_1;
                            _item_1 = new EstProdEntity();
                            final long _tmpEstProdEntityId;
                            _tmpEstProdEntityId = _cursor.getLong(_cursorIndexOfEstProdEntityId);
                            _item_1.setEstProdEntityId(_tmpEstProdEntityId);
                            final String _tmpUniqueKeyEstProdEntity;
                            if (_cursor.isNull(_cursorIndexOfUniqueKeyEstProdEntity)) {
                                _tmpUniqueKeyEstProdEntity = null;
                            } else {
                                _tmpUniqueKeyEstProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyEstProdEntity);
                            }
                            _item_1.setUniqueKeyEstProdEntity(_tmpUniqueKeyEstProdEntity);
                            final String _tmpUniqueFKProduct;
                            if (_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
                                _tmpUniqueFKProduct = null;
                            } else {
                                _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
                            }
                            _item_1.setUniqueFKProduct(_tmpUniqueFKProduct);
                            final String _tmpUniqueFKEstimate;
                            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                                _tmpUniqueFKEstimate = null;
                            } else {
                                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                            }
                            _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                            final String _tmpProductName;
                            if (_cursor.isNull(_cursorIndexOfProductName)) {
                                _tmpProductName = null;
                            } else {
                                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                            }
                            _item_1.setProductName(_tmpProductName);
                            final double _tmpQty;
                            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                            _item_1.setQty(_tmpQty);
                            final double _tmpRate;
                            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                            _item_1.setRate(_tmpRate);
                            final String _tmpUnit;
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit = null;
                            } else {
                                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                            }
                            _item_1.setUnit(_tmpUnit);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            _item_1.setDescription(_tmpDescription);
                            final String _tmpProductCode;
                            if (_cursor.isNull(_cursorIndexOfProductCode)) {
                                _tmpProductCode = null;
                            } else {
                                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                            }
                            _item_1.setProductCode(_tmpProductCode);
                            final double _tmpTaxRate;
                            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                            _item_1.setTaxRate(_tmpTaxRate);
                            final double _tmpDiscountPercentage;
                            // The value of the `discount` column becomes discountPercentage. The
                            // separate `discountAmount` column at position 15 holds the amount.
                            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                            final double _tmpTotal;
                            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                            _item_1.setTotal(_tmpTotal);
                            final long _tmpOrgId;
                            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                            _item_1.setOrgId(_tmpOrgId);
                            final String _tmpAppliedTax;
                            if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
                                _tmpAppliedTax = null;
                            } else {
                                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                            }
                            _item_1.setAppliedTax(_tmpAppliedTax);
                            final double _tmpDiscountAmount;
                            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                            _item_1.setDiscountAmount(_tmpDiscountAmount);
                            final int _tmpDiscountFlag;
                            _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                            _item_1.setDiscountFlag(_tmpDiscountFlag);
                            final Date _tmpDeviceCreatedDate;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                            }
                            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                            final Date _tmpServerModifiedDate;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                            }
                            // A product line's serverModifiedDate uses ServerDateConverter, and its
                            // deviceCreatedDate uses DeviceDateConverter.
                            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                            final int _tmpPushFlag;
                            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                            _item_1.setPushFlag(_tmpPushFlag);
                            final String _tmpListItemCustomField;
                            if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
                                _tmpListItemCustomField = null;
                            } else {
                                _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
                            }
                            _item_1.setListItemCustomField(_tmpListItemCustomField);
                            // Line items are added in cursor order. No ORDER BY is given, so the order
                            // of lines in an estimate is not guaranteed by the query.
                            _relation.add(_item_1);
                        }
                    }
                }
            } finally {
                _cursor.close();
            }
        }


        /**
         * No converter instances need to be provided for this DAO. Every date conversion in this class
         * is a static call on a converter class.
         */
        public static List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }

        private void loadEstDiscs(final ArrayMap<String, EstDiscEntity> _map) {
            __fetchRelationshipEstimateEntityAsEstDiscEntity(_map);
        }

        private void loadClients(final ArrayMap<String, ClientEntity> _map) {
            __fetchRelationshipEstimateEntityAsClientEntity(_map);
        }

        private void loadEstProds(final ArrayMap<String, ArrayList<EstProdEntity>> _map) {
            __fetchRelationshipEstimateEntityAsEstProdEntity(_map);
        }

        private void loadEstOrdTaxes(final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
            __fetchRelationshipEstimateEntityAsEstOrdTaxEntity(_map);
        }

        private void loadEstOtherCharges(final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
            __fetchRelationshipEstimateEntityAsEstOtherChargeEntity(_map);
        }

        private void loadAttachments(final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
            __fetchRelationshipEstimateEntityAsAttachmentEntity(_map);
        }

        private void loadEstOrdRoundOffs(final ArrayMap<String, EstOrdRoundOffEntity> _map) {
            __fetchRelationshipEstimateEntityAsEstOrdRoundOffEntity(_map);
        }


        /*
         * Data access for estimates. Every query binds its arguments by position, so each ? in a SQL
         * string must be matched by exactly one bind call at the same index.
         */
        private final SharedSQLiteStatement __preparedStmtOfUpdateByKey;


        private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;


        // Watches one organisation's estimates together with their client's name, email and contact
        // person. The returned LiveData re-runs the query whenever EstimateEntity or ClientEntity
        // changes. startDate and endDate bound an inclusive createDate range, and syncLastUpdated sets a
        // lower bound on createDate.
        @Override
        public LiveData<List<EstimateClientEntity>> observeEstimateClients(int enable, String startDate,
            String endDate, Date syncLastUpdated, long orgId) {
          // Twelve placeholders: 1 orgId, 2 enable, 3-4 startDate, 5-6 endDate, 7 startDate, 8 endDate,
          // 9-10 startDate and endDate for BETWEEN, 11-12 syncLastUpdated. If either date is null or
          // empty, the range CASE yields 1 and does not filter. Dates are compared as stored text, so
          // the bounds only order correctly when written in the same format as createDate. The LEFT JOIN
          // keeps estimates with no matching client. Rows come newest createDate first, with ties broken
          // by deviceCreatedDate.
          final String _sql = "SELECT EE.* , CE.orgName, CE.email AS clientEmail, CE.contactPersonName FROM EstimateEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient == CE.uniqueKeyClient WHERE EE.orgId=? AND EE.enable = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND EE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE EE.createDate >= ? END ORDER BY EE.createDate DESC, EE.deviceCreatedDate DESC";
          // This count must equal the number of ? in _sql. Adding a condition means raising it and
          // binding the new slot.
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
          int _argIndex = 1;
          _statement.bindLong(_argIndex, orgId);
          _argIndex = 2;
          _statement.bindLong(_argIndex, enable);
          _argIndex = 3;
          // A null date is bound as SQL NULL so that the IS NULL branch of the range CASE turns the
          // filter off.
          if (startDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, startDate);
          }
          _argIndex = 4;
          if (startDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, startDate);
          }
          _argIndex = 5;
          if (endDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, endDate);
          }
          _argIndex = 6;
          if (endDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, endDate);
          }
          // Slots 7 to 10 repeat the same two dates. Each ? is a separate parameter even when it carries
          // the same value.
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
          _argIndex = 9;
          if (startDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, startDate);
          }
          _argIndex = 10;
          if (endDate == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, endDate);
          }
          _argIndex = 11;
          // When the formatted value is null, slot 11 makes the second CASE yield 1, so no lower bound
          // applies.
          final String _tmp = DateConverter.format(syncLastUpdated);
          if (_tmp == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _tmp);
          }
          _argIndex = 12;
          // Formatted again for slot 12. Both slots must hold the same value, since slot 11 only decides
          // whether slot 12 is compared.
          final String _tmp_1 = DateConverter.format(syncLastUpdated);
          if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _tmp_1);
          }
          // The listed tables decide what triggers a re-query. A query that joins another table must
          // list it here too, or changes there will not reach observers. With false, the callable runs
          // outside a transaction.
          return __db.getInvalidationTracker().createLiveData(new String[]{"EstimateEntity","ClientEntity"}, false, new Callable<List<EstimateClientEntity>>() {
            @Override
            public List<EstimateClientEntity> call() throws Exception {
              // A fresh cursor is opened on each re-run. The same bound statement is reused across runs,
              // so it must not be released here.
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
                // orgName, clientEmail and contactPersonName come from the joined client and are null
                // when no client matched.
                final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
                // Looked up by the alias clientEmail from the SELECT. Renaming the alias there without
                // changing it here makes this lookup throw.
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
                final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
                // A new list is built on every run, so observers never see an earlier result change
                // under them.
                final List<EstimateClientEntity> _result = new ArrayList<EstimateClientEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final EstimateClientEntity _item;
                  _item = new EstimateClientEntity();
                  final long _tmpEstimateId;
                  _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
                  _item.setEstimateId(_tmpEstimateId);
                  final String _tmpEstimateNumber;
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateNumber = null;
                  } else {
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                  }
                  _item.setEstimateNumber(_tmpEstimateNumber);
                  final String _tmpUniqueEstimateId;
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpUniqueEstimateId = null;
                  } else {
                    _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                  }
                  _item.setUniqueEstimateId(_tmpUniqueEstimateId);
                  final String _tmpUniqueFKClient;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpUniqueFKClient = null;
                  } else {
                    _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  _item.setUniqueFKClient(_tmpUniqueFKClient);
                  final String _tmpUniqueFKSales;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpUniqueFKSales = null;
                  } else {
                    _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
                  }
                  _item.setUniqueFKSales(_tmpUniqueFKSales);
                  final double _tmpProductAmount;
                  _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                  _item.setProductAmount(_tmpProductAmount);
                  final double _tmpAmount;
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  _item.setAmount(_tmpAmount);
                  final String _tmpTermAndCondition;
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                  } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                  }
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
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  _tmpCreateDate = DateConverter.parse(_tmp);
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
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  _tmpDeviceCreatedDate = DeviceDateConverter.parse(_tmp_1);
                  _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                  final Date _tmpServerModifiedDate;
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  _tmpServerModifiedDate = ServerDateConverter.parse(_tmp_2);
                  _item.setServerModifiedDate(_tmpServerModifiedDate);
                  final String _tmpHeaderEstimate;
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpHeaderEstimate = null;
                  } else {
                    _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
                  }
                  _item.setHeaderEstimate(_tmpHeaderEstimate);
                  final String _tmpFooterEstimate;
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpFooterEstimate = null;
                  } else {
                    _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
                  }
                  _item.setFooterEstimate(_tmpFooterEstimate);
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                  }
                  _item.setNotes(_tmpNotes);
                  final String _tmpEstimateRefNo;
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateRefNo = null;
                  } else {
                    _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
                  }
                  _item.setEstimateRefNo(_tmpEstimateRefNo);
                  final String _tmpUserCustomFields;
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                  } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                  }
                  _item.setUserCustomFields(_tmpUserCustomFields);
                  final String _tmpPoNumber;
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                  } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                  }
                  _item.setPoNumber(_tmpPoNumber);
                  final Date _tmpPoDate;
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  _tmpPoDate = DueDateConverter.parse(_tmp_3);
                  _item.setPoDate(_tmpPoDate);
                  final String _tmpOrgName;
                  if (_cursor.isNull(_cursorIndexOfOrgName)) {
                    _tmpOrgName = null;
                  } else {
                    _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                  }
                  _item.setOrgName(_tmpOrgName);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  _item.setClientEmail(_tmpEmail);
                  final String _tmpContactPersonName;
                  if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                    _tmpContactPersonName = null;
                  } else {
                    _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
                  }
                  _item.setContactPersonName(_tmpContactPersonName);
                  _result.add(_item);
                }
                return _result;
              } finally {
                _cursor.close();
              }
            }

            // The statement outlives single runs because the LiveData can re-query many times. It goes
            // back to Room's pool only when this callable is collected.
            @Override
            protected void finalize() {
              _statement.release();
            }
          });
        }


        // Counts one organisation's estimates that point at a given client key. A null key is bound as
        // NULL, and "uniqueFKClient = NULL" is never true in SQL, so the result is then 0.
        @Override
        public long countEstimatesByKey(String clientKey, long orgId) {
          final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE uniqueFKClient = ? AND orgId=?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
          int _argIndex = 1;
          if (clientKey == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, clientKey);
          }
          _argIndex = 2;
          _statement.bindLong(_argIndex, orgId);
          // Room throws here if this blocking call is made from inside a suspending transaction.
          __db.assertNotSuspendingTransaction();
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final long _result;
            // COUNT(*) always returns one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
              _result = _cursor.getLong(0);
            } else {
              _result = 0L;
            }
            return _result;
          } finally {
            _cursor.close();
            // Released after the cursor is closed. The statement must not be used after release.
            _statement.release();
          }
        }


        @Override
        public void insertDiscount(final EstDiscEntity estDiscEntity) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertionAdapterOfEstDiscEntity.insert(estDiscEntity);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        // Loads estimates by uniqueEstimateId together with their discount, client, products, taxes,
        // other charges, attachments and round-off. The work runs in three steps over one cursor: gather
        // keys, load each relation with its own call, then build the results. A null list yields no
        // rows, because its single slot is bound to NULL and IN (NULL) matches nothing. Result order
        // follows the query, not the input list. Keys with no estimate are absent, and duplicate keys do
        // not duplicate rows.
        @Override
        public List<EstimateAllData> getEstimateDataByKeys(List<String> estimateUKey) {
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("SELECT * FROM EstimateEntity WHERE uniqueEstimateId IN(");
          // One placeholder per key, so three keys give "IN(?,?,?)" and three binds. A null list still
          // gets one slot so that the SQL stays well formed.
          final int _inputSize = estimateUKey == null ? 1 : estimateUKey.size();
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
          int _argIndex = 1;
          if (estimateUKey == null) {
            _statement.bindNull(_argIndex);
          } else {
            // A null entry is bound as NULL and matches no row.
            for (String _item : estimateUKey) {
              if (_item == null) {
                _statement.bindNull(_argIndex);
              } else {
                _statement.bindString(_argIndex, _item);
              }
              _argIndex++;
            }
          }
          __db.assertNotSuspendingTransaction();
          // The main query and the seven relation loads share one transaction so they read the same
          // state of the database. Without it, a write between them could pair an estimate with children
          // that no longer match it.
          __db.beginTransaction();
          try {
            // Passing true allows DBUtil to copy the cursor into memory. This matters because the cursor
            // is walked twice below.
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
              // These maps are keyed by parent key. Single-valued relations start as null and list
              // relations as empty lists, and the load calls fill them. Because they are maps, a key
              // shared by several rows is gathered only once.
              final ArrayMap<String, EstDiscEntity> _collectionestDisc = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionestClient = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<EstProdEntity>> _collectionestProd = new ArrayMap<String, ArrayList<EstProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionestTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionestOtherCharges = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionestAttachments = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionestRenOff = new ArrayMap<String, EstOrdRoundOffEntity>();
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                // Null keys are left out. Rows with a null key get a null or empty relation in the
                // second pass.
                if (_tmpKey != null) {
                  _collectionestDisc.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_1 != null) {
                  _collectionestClient.put(_tmpKey_1, null);
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_2 != null) {
                  // Only the first row with a key creates its list. Later rows with the same key reuse
                  // it, so those results share one list instance.
                  if(!_collectionestProd.containsKey(_tmpKey_2)) {
                    _collectionestProd.put(_tmpKey_2, new ArrayList<EstProdEntity>());
                  }
                }
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_3 != null) {
                  if(!_collectionestTax.containsKey(_tmpKey_3)) {
                    _collectionestTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                  }
                }
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_4 = null;
                } else {
                  _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_4 != null) {
                  if(!_collectionestOtherCharges.containsKey(_tmpKey_4)) {
                    _collectionestOtherCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                  }
                }
                final String _tmpKey_5;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_5 = null;
                } else {
                  _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_5 != null) {
                  if(!_collectionestAttachments.containsKey(_tmpKey_5)) {
                    _collectionestAttachments.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                  }
                }
                final String _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_6 = null;
                } else {
                  _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_6 != null) {
                  _collectionestRenOff.put(_tmpKey_6, null);
                }
              }
              // Rewinds so the second loop starts at the first row again: moveToNext from -1 lands on
              // row 0.
              _cursor.moveToPosition(-1);
              // Every relation must be loaded before the second pass reads the maps.
              loadEstDiscs(_collectionestDisc);
              loadClients(_collectionestClient);
              loadEstProds(_collectionestProd);
              loadEstOrdTaxes(_collectionestTax);
              loadEstOtherCharges(_collectionestOtherCharges);
              loadAttachments(_collectionestAttachments);
              loadEstOrdRoundOffs(_collectionestRenOff);
              final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final EstimateEntity _tmpEstimateEntity;
                final boolean _cursorIndexOfEstimateIdIsNull = _cursor.isNull(_cursorIndexOfEstimateId);
                final boolean _cursorIndexOfEstimateNumberIsNull = _cursor.isNull(_cursorIndexOfEstimateNumber);
                final boolean _cursorIndexOfUniqueEstimateIdIsNull = _cursor.isNull(_cursorIndexOfUniqueEstimateId);
                final boolean _cursorIndexOfUniqueFKClientIsNull = _cursor.isNull(_cursorIndexOfUniqueFKClient);
                final boolean _cursorIndexOfUniqueFKSalesIsNull = _cursor.isNull(_cursorIndexOfUniqueFKSales);
                final boolean _cursorIndexOfProductAmountIsNull = _cursor.isNull(_cursorIndexOfProductAmount);
                final boolean _cursorIndexOfAmountIsNull = _cursor.isNull(_cursorIndexOfAmount);
                final boolean _cursorIndexOfTermAndConditionIsNull = _cursor.isNull(_cursorIndexOfTermAndCondition);
                final boolean _cursorIndexOfTaxOnFlagIsNull = _cursor.isNull(_cursorIndexOfTaxOnFlag);
                final boolean _cursorIndexOfDiscountOnFlagIsNull = _cursor.isNull(_cursorIndexOfDiscountOnFlag);
                final boolean _cursorIndexOfTaxTypeIsNull = _cursor.isNull(_cursorIndexOfTaxType);
                final boolean _cursorIndexOfCreateDateIsNull = _cursor.isNull(_cursorIndexOfCreateDate);
                final boolean _cursorIndexOfEstimateStatusIsNull = _cursor.isNull(_cursorIndexOfEstimateStatus);
                final boolean _cursorIndexOfEnableIsNull = _cursor.isNull(_cursorIndexOfEnable);
                final boolean _cursorIndexOfOrgIdIsNull = _cursor.isNull(_cursorIndexOfOrgId);
                final boolean _cursorIndexOfPushFlagIsNull = _cursor.isNull(_cursorIndexOfPushFlag);
                final boolean _cursorIndexOfDeviceCreatedDateIsNull = _cursor.isNull(_cursorIndexOfDeviceCreatedDate);
                final boolean _cursorIndexOfServerModifiedDateIsNull = _cursor.isNull(_cursorIndexOfServerModifiedDate);
                final boolean _cursorIndexOfHeaderEstimateIsNull = _cursor.isNull(_cursorIndexOfHeaderEstimate);
                final boolean _cursorIndexOfFooterEstimateIsNull = _cursor.isNull(_cursorIndexOfFooterEstimate);
                final boolean _cursorIndexOfNotesIsNull = _cursor.isNull(_cursorIndexOfNotes);
                final boolean _cursorIndexOfEstimateRefNoIsNull = _cursor.isNull(_cursorIndexOfEstimateRefNo);
                final boolean _cursorIndexOfUserCustomFieldsIsNull = _cursor.isNull(_cursorIndexOfUserCustomFields);
                final boolean _cursorIndexOfPoNumberIsNull = _cursor.isNull(_cursorIndexOfPoNumber);
                final boolean _cursorIndexOfPoDateIsNull = _cursor.isNull(_cursorIndexOfPoDate);
                // An estimate entity is only built when at least one column is non-null. A row of all
                // nulls leaves estimateEntity null, while its relations are still looked up.
                if (_cursorIndexOfEstimateIdIsNull && _cursorIndexOfEstimateNumberIsNull && _cursorIndexOfUniqueEstimateIdIsNull && _cursorIndexOfUniqueFKClientIsNull && _cursorIndexOfUniqueFKSalesIsNull && _cursorIndexOfProductAmountIsNull && _cursorIndexOfAmountIsNull && _cursorIndexOfTermAndConditionIsNull && _cursorIndexOfTaxOnFlagIsNull && _cursorIndexOfDiscountOnFlagIsNull && _cursorIndexOfTaxTypeIsNull && _cursorIndexOfCreateDateIsNull && _cursorIndexOfEstimateStatusIsNull && _cursorIndexOfEnableIsNull && _cursorIndexOfOrgIdIsNull && _cursorIndexOfPushFlagIsNull && _cursorIndexOfDeviceCreatedDateIsNull && _cursorIndexOfServerModifiedDateIsNull && _cursorIndexOfHeaderEstimateIsNull && _cursorIndexOfFooterEstimateIsNull && _cursorIndexOfNotesIsNull && _cursorIndexOfEstimateRefNoIsNull && _cursorIndexOfUserCustomFieldsIsNull && _cursorIndexOfPoNumberIsNull && _cursorIndexOfPoDateIsNull) {
                  _tmpEstimateEntity = null;
                } else {
                  _tmpEstimateEntity = new EstimateEntity();
                  final long _tmpEstimateId;
                  _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
                  _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
                  final String _tmpEstimateNumber;
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateNumber = null;
                  } else {
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                  }
                  _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
                  final String _tmpUniqueEstimateId;
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpUniqueEstimateId = null;
                  } else {
                    _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                  }
                  _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
                  final String _tmpUniqueFKClient;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpUniqueFKClient = null;
                  } else {
                    _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
                  final String _tmpUniqueFKSales;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpUniqueFKSales = null;
                  } else {
                    _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
                  }
                  _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
                  final double _tmpProductAmount;
                  _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                  _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
                  final double _tmpAmount;
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  _tmpEstimateEntity.setAmount(_tmpAmount);
                  final String _tmpTermAndCondition;
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                  } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                  }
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
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp_7 = null;
                  } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  _tmpCreateDate = DateConverter.parse(_tmp_7);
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
                  final String _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_8 = null;
                  } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  _tmpDeviceCreatedDate = DeviceDateConverter.parse(_tmp_8);
                  _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                  final Date _tmpServerModifiedDate;
                  final String _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_9 = null;
                  } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  _tmpServerModifiedDate = ServerDateConverter.parse(_tmp_9);
                  _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
                  final String _tmpHeaderEstimate;
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpHeaderEstimate = null;
                  } else {
                    _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
                  }
                  _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
                  final String _tmpFooterEstimate;
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpFooterEstimate = null;
                  } else {
                    _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
                  }
                  _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                  }
                  _tmpEstimateEntity.setNotes(_tmpNotes);
                  final String _tmpEstimateRefNo;
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateRefNo = null;
                  } else {
                    _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
                  }
                  _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
                  final String _tmpUserCustomFields;
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                  } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                  }
                  _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
                  final String _tmpPoNumber;
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                  } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                  }
                  _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
                  final Date _tmpPoDate;
                  final String _tmp_10;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_10 = null;
                  } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  _tmpPoDate = DueDateConverter.parse(_tmp_10);
                  _tmpEstimateEntity.setPoDate(_tmpPoDate);
                }
                final EstDiscEntity _tmpEstDiscEntity;
                final String _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_7 = null;
                } else {
                  _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_7 != null) {
                  // Stays null unless loadEstDiscs stored an entity under this key.
                  _tmpEstDiscEntity = _collectionestDisc.get(_tmpKey_7);
                } else {
                  _tmpEstDiscEntity = null;
                }
                final ClientEntity _tmpClientEntity;
                final String _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_8 = null;
                } else {
                  _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_8 != null) {
                  // Stays null unless loadClients stored an entity under this client key.
                  _tmpClientEntity = _collectionestClient.get(_tmpKey_8);
                } else {
                  _tmpClientEntity = null;
                }
                final ArrayList<EstProdEntity> _tmpEstProdEntitiesList;
                final String _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_9 = null;
                } else {
                  _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_9 != null) {
                  // The first pass put a list under every non-null key, so this is the shared list for
                  // that key.
                  _tmpEstProdEntitiesList = _collectionestProd.get(_tmpKey_9);
                } else {
                  // A null key gets its own empty list, so products are never a null list for such rows.
                  _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
                }
                final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
                final String _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_10 = null;
                } else {
                  _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_10 != null) {
                  _tmpEstOrdTaxEntitiesList = _collectionestTax.get(_tmpKey_10);
                } else {
                  _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
                }
                final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
                final String _tmpKey_11;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_11 = null;
                } else {
                  _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_11 != null) {
                  _tmpEstOtherChargeEntitiesList = _collectionestOtherCharges.get(_tmpKey_11);
                } else {
                  _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
                }
                final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentList;
                final String _tmpKey_12;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_12 = null;
                } else {
                  _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_12 != null) {
                  _tmpEstOrdAttachmentList = _collectionestAttachments.get(_tmpKey_12);
                } else {
                  _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
                }
                final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
                final String _tmpKey_13;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_13 = null;
                } else {
                  _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_13 != null) {
                  // Stays null unless loadEstOrdRoundOffs stored an entity under this key.
                  _tmpEstOrdRoundOffEntity = _collectionestRenOff.get(_tmpKey_13);
                } else {
                  _tmpEstOrdRoundOffEntity = null;
                }
                final EstimateAllData _item_1;
                _item_1 = new EstimateAllData();
                _item_1.estimateEntity = _tmpEstimateEntity;
                _item_1.estDiscEntities = _tmpEstDiscEntity;
                _item_1.estClientEntities = _tmpClientEntity;
                _item_1.estProdEntitiesList = _tmpEstProdEntitiesList;
                _item_1.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
                _item_1.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
                _item_1.estOrdAttachmentList = _tmpEstOrdAttachmentList;
                _item_1.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
                _result.add(_item_1);
              }
              // Marked successful before returning. The finally blocks then close the cursor, release
              // the statement and end the transaction, in that order. If anything throws first, the
              // transaction ends without being marked successful.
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


        /*
         * Room-backed implementation of EstimateDao. Each write runs in its own transaction, and the
         * estimate read assembles the estimate rows plus their related rows in two passes over one cursor.
         */
        @Override
        public void clearEstimates() {
          // Fails fast if this blocking call is made while a suspending transaction is in progress,
          // instead of running on the wrong connection.
          __db.assertNotSuspendingTransaction();
          // The shared statement is acquired from a pool and must be returned through release whatever
          // happens.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoundOffs.acquire();
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              // Without this mark endTransaction rolls the delete back.
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            // Release sits in the outer finally so the statement goes back to the pool even if
            // beginTransaction or the delete throws.
            __preparedStmtOfDeleteAllRoundOffs.release(_stmt);
          }
        }


        /**
         * Inserts the whole list in one transaction. If any row fails, none of the list is kept.
         */
        @Override
        public void insertOtherCharges(final List<EstOtherChargeEntity> estOtherCharges) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertionAdapterOfEstOtherChargeEntity.insert(estOtherCharges);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        /**
         * Returns the row id the adapter reports for the inserted estimate.
         */
        @Override
        public long insertEstimate(final EstimateEntity estimateEntity) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            final long _result = __insertionAdapterOfEstimateEntity.insertAndReturnId(estimateEntity);
            // The id is taken before the commit, but it is returned only if endTransaction completes
            // without throwing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        }


        @Override
        public List<EstimateAllData> getEstimateDataByLedger(final String uniqueEstimateId) {
          final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId=?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
          // A null id is bound as NULL, and uniqueEstimateId=NULL is never true in SQL, so the result is
          // then an empty list.
          if (uniqueEstimateId == null) {
            _statement.bindNull(1);
          } else {
            _statement.bindString(1, uniqueEstimateId);
          }
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            // Every read in this method, the parent query and the seven relation loads, runs inside one
            // transaction, so the estimate rows and their child rows come from the same database state.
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
              final ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new ArrayMap<String, EstDiscEntity>();
              // The client map is keyed by uniqueFKClient, while every other relation is keyed by
              // uniqueEstimateId.
              final ArrayMap<String, ClientEntity> _collectionEstClientEntities = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntities = new ArrayMap<String, ArrayList<EstProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntities = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntities = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOffEntities = new ArrayMap<String, EstOrdRoundOffEntity>();
              // First pass over the rows: it only collects relation keys, so each distinct key is
              // fetched once by the loaders below, however many rows share it.
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey != null) {
                  // The null value is a placeholder that loadEstDiscs is expected to fill in. A key with
                  // no matching discount row keeps null, which then lands on the result item.
                  _collectionEstDiscEntities.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_1 != null) {
                  _collectionEstClientEntities.put(_tmpKey_1, null);
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_2 != null) {
                  // The containsKey check keeps one list per key. Two rows with the same
                  // uniqueEstimateId share one list instance instead of one list replacing the other.
                  if (!_collectionEstProdEntities.containsKey(_tmpKey_2)) {
                    _collectionEstProdEntities.put(_tmpKey_2, new ArrayList<EstProdEntity>());
                  }
                }
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_3 != null) {
                  if (!_collectionEstOrdTaxEntities.containsKey(_tmpKey_3)) {
                    _collectionEstOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                  }
                }
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_4 = null;
                } else {
                  _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_4 != null) {
                  if (!_collectionEstOtherChargeEntities.containsKey(_tmpKey_4)) {
                    _collectionEstOtherChargeEntities.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                  }
                }
                final String _tmpKey_5;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_5 = null;
                } else {
                  _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_5 != null) {
                  if (!_collectionEstOrdAttachmentList.containsKey(_tmpKey_5)) {
                    _collectionEstOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                  }
                }
                final String _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_6 = null;
                } else {
                  _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_6 != null) {
                  // As with the discount map, the loader replaces this null placeholder with the
                  // matching round-off row.
                  _collectionEstOrdRoundOffEntities.put(_tmpKey_6, null);
                }
              }
              // Rewind to before the first row so the moveToNext loop below starts again at row one.
              // Without this the second pass would see no rows.
              _cursor.moveToPosition(-1);
              // The loaders fill the maps in place, so they must run after the key pass and before the
              // build pass reads from the maps.
              loadEstDiscs(_collectionEstDiscEntities);
              loadClients(_collectionEstClientEntities);
              loadEstProds(_collectionEstProdEntities);
              loadEstOrdTaxes(_collectionEstOrdTaxEntities);
              loadEstOtherCharges(_collectionEstOtherChargeEntities);
              loadAttachments(_collectionEstOrdAttachmentList);
              loadEstOrdRoundOffs(_collectionEstOrdRoundOffEntities);
              // Sized to the row count, since each cursor row produces exactly one result item.
              final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final EstimateAllData _item;
                final EstimateEntity _tmpEstimateEntity;
                // The entity is null only when every column of the row is NULL. A row with any non-null
                // column yields an entity, and its missing primitive fields read as 0.
                if (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate)) {
                  _tmpEstimateEntity = null;
                } else {
                  _tmpEstimateEntity = new EstimateEntity();
                  _tmpEstimateEntity.setEstimateId(_cursor.getLong(_cursorIndexOfEstimateId));
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateEntity.setEstimateNumber(null);
                  } else {
                    _tmpEstimateEntity.setEstimateNumber(_cursor.getString(_cursorIndexOfEstimateNumber));
                  }
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpEstimateEntity.setUniqueEstimateId(null);
                  } else {
                    _tmpEstimateEntity.setUniqueEstimateId(_cursor.getString(_cursorIndexOfUniqueEstimateId));
                  }
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpEstimateEntity.setUniqueFKClient(null);
                  } else {
                    _tmpEstimateEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
                  }
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpEstimateEntity.setUniqueFKSales(null);
                  } else {
                    _tmpEstimateEntity.setUniqueFKSales(_cursor.getString(_cursorIndexOfUniqueFKSales));
                  }
                  // These columns map to primitives, so a NULL in them reaches the entity as 0 rather
                  // than null.
                  _tmpEstimateEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                  _tmpEstimateEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpEstimateEntity.setTermAndCondition(null);
                  } else {
                    _tmpEstimateEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                  }
                  _tmpEstimateEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                  _tmpEstimateEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                  _tmpEstimateEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  _tmpEstimateEntity.setCreateDate(DateConverter.fromString(_tmp));
                  _tmpEstimateEntity.setEstimateStatus(_cursor.getInt(_cursorIndexOfEstimateStatus));
                  _tmpEstimateEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                  _tmpEstimateEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                  _tmpEstimateEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  _tmpEstimateEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_1));
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  _tmpEstimateEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpEstimateEntity.setHeaderEstimate(null);
                  } else {
                    _tmpEstimateEntity.setHeaderEstimate(_cursor.getString(_cursorIndexOfHeaderEstimate));
                  }
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpEstimateEntity.setFooterEstimate(null);
                  } else {
                    _tmpEstimateEntity.setFooterEstimate(_cursor.getString(_cursorIndexOfFooterEstimate));
                  }
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpEstimateEntity.setNotes(null);
                  } else {
                    _tmpEstimateEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
                  }
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateEntity.setEstimateRefNo(null);
                  } else {
                    _tmpEstimateEntity.setEstimateRefNo(_cursor.getString(_cursorIndexOfEstimateRefNo));
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpEstimateEntity.setUserCustomFields(null);
                  } else {
                    _tmpEstimateEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                  }
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpEstimateEntity.setPoNumber(null);
                  } else {
                    _tmpEstimateEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
                  }
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  _tmpEstimateEntity.setPoDate(DueDateConverter.fromString(_tmp_3));
                }
                final EstDiscEntity _tmpEstDiscEntity;
                final String _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_7 = null;
                } else {
                  _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_7 != null) {
                  // Single-valued relations give null for a null key or an unfilled placeholder. The
                  // list relations below give an empty list for a null key instead.
                  _tmpEstDiscEntity = _collectionEstDiscEntities.get(_tmpKey_7);
                } else {
                  _tmpEstDiscEntity = null;
                }
                final ClientEntity _tmpClientEntity;
                final String _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_8 = null;
                } else {
                  _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_8 != null) {
                  _tmpClientEntity = _collectionEstClientEntities.get(_tmpKey_8);
                } else {
                  _tmpClientEntity = null;
                }
                final ArrayList<EstProdEntity> _tmpEstProdEntitiesCollection;
                final String _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_9 = null;
                } else {
                  _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_9 != null) {
                  _tmpEstProdEntitiesCollection = _collectionEstProdEntities.get(_tmpKey_9);
                } else {
                  // A row with a null uniqueEstimateId was never added to the map, so it gets a fresh
                  // empty list rather than null.
                  _tmpEstProdEntitiesCollection = new ArrayList<EstProdEntity>();
                }
                final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesCollection;
                final String _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_10 = null;
                } else {
                  _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_10 != null) {
                  _tmpEstOrdTaxEntitiesCollection = _collectionEstOrdTaxEntities.get(_tmpKey_10);
                } else {
                  _tmpEstOrdTaxEntitiesCollection = new ArrayList<EstOrdTaxEntity>();
                }
                final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesCollection;
                final String _tmpKey_11;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_11 = null;
                } else {
                  _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_11 != null) {
                  _tmpEstOtherChargeEntitiesCollection = _collectionEstOtherChargeEntities.get(_tmpKey_11);
                } else {
                  _tmpEstOtherChargeEntitiesCollection = new ArrayList<EstOtherChargeEntity>();
                }
                final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
                final String _tmpKey_12;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_12 = null;
                } else {
                  _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_12 != null) {
                  _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_12);
                } else {
                  _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
                }
                final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
                final String _tmpKey_13;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_13 = null;
                } else {
                  _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_13 != null) {
                  _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOffEntities.get(_tmpKey_13);
                } else {
                  _tmpEstOrdRoundOffEntity = null;
                }
                // Items keep cursor order. The list fields may be the same instances held by another
                // item with the same key.
                _item = new EstimateAllData();
                _item.estimateEntity = _tmpEstimateEntity;
                _item.estDiscEntities = _tmpEstDiscEntity;
                _item.estClientEntities = _tmpClientEntity;
                _item.estProdEntitiesList = _tmpEstProdEntitiesCollection;
                _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesCollection;
                _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesCollection;
                _item.estOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
                _item.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
                _result.add(_item);
              }
              // The transaction only reads. Marking it successful lets endTransaction commit instead of
              // roll back, and the result is returned either way.
              __db.setTransactionSuccessful();
              return _result;
            } finally {
              // Close the cursor before the query object is released back to the pool it was acquired
              // from.
              _cursor.close();
              _statement.release();
            }
          } finally {
            __db.endTransaction();
          }
        }


        @Override
        public void deleteOtherChargesByEstimates(final List<String> estimateIds) {
          __db.assertNotSuspendingTransaction();
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("DELETE FROM EstOtherChargeEntity WHERE uniqueFKEstimate IN (");
          // A null list still gets one placeholder, so the SQL stays valid. That placeholder is bound to
          // NULL below and matches no row.
          final int _inputSize = estimateIds == null ? 1 : estimateIds.size();
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          // The statement is compiled per call because the number of placeholders follows the list size.
          final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
          int _argIndex = 1;
          // Arguments are bound in list order starting at index 1, matching the placeholders appended
          // above one for one.
          if (estimateIds == null) {
            _stmt.bindNull(_argIndex);
          } else {
            for (String _item : estimateIds) {
              // A null element binds NULL, which IN never matches, so it deletes nothing for that slot.
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, _item);
              }
              _argIndex++;
            }
          }
          // The delete runs in its own transaction, so either all matching other-charge rows are removed
          // or none are.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        /*
         * Maps joined estimate rows into EstimateAllData. Related records are fetched in bulk between two
         * passes over the same cursor, not with one query per row.
         */
        // Loads the estimates rejected by sync for the given entity type, together with their related records.
        @Override
        public List<EstimateAllData> getEstimateDataByStatus(final int entityType) {
          // The WHERE test on SyncRejectedEntity drops every estimate that has no rejected row of this
          // entity type, so the LEFT JOIN acts as an inner join. An estimate with several matching
          // rejected rows comes back once per row.
          final String _sql = "SELECT * FROM EstimateEntity AS EE LEFT JOIN SyncRejectedEntity SRE ON EE.uniqueEstimateId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
          int _argIndex = 1;
          // Placeholder indexes start at 1; this query has exactly one, bound to entityType.
          _statement.A(_argIndex, entityType);
          // d() and e() both run before the query. j() in the outer finally runs on every exit path that
          // gets past e().
          __db.d();
          __db.e();
          try {
            final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
            try {
              // Columns are looked up by name once, before the loops. SELECT * also returns the
              // SyncRejectedEntity columns, which are never read here.
              final int _cursorIndexOfEstimateId = CursorUtil.e(_cursor, "estimateId");
              final int _cursorIndexOfEstimateNumber = CursorUtil.e(_cursor, "estimateNumber");
              final int _cursorIndexOfUniqueEstimateId = CursorUtil.e(_cursor, "uniqueEstimateId");
              final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
              final int _cursorIndexOfUniqueFKSales = CursorUtil.e(_cursor, "uniqueFKSales");
              final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
              final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
              final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
              final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
              final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
              final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
              final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
              final int _cursorIndexOfEstimateStatus = CursorUtil.e(_cursor, "estimateStatus");
              final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
              final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
              final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
              final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
              final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
              final int _cursorIndexOfHeaderEstimate = CursorUtil.e(_cursor, "headerEstimate");
              final int _cursorIndexOfFooterEstimate = CursorUtil.e(_cursor, "footerEstimate");
              final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
              final int _cursorIndexOfEstimateRefNo = CursorUtil.e(_cursor, "estimateRefNo");
              final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
              final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
              final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
              // Discount, client and round-off hold at most one record per key. Products, taxes, other
              // charges and attachments hold a list per key.
              final ArrayMap<String, EstDiscEntity> _collectionEstDisc = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionEstClient = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdList = new ArrayMap<String, ArrayList<EstProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOff = new ArrayMap<String, EstOrdRoundOffEntity>();
              // First pass: collect the keys of the related records so they can be loaded in bulk.
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey != null) {
                  // Null is only a placeholder. The value the second pass reads is whatever loadEstDiscs
                  // leaves under this key, so it can still be null when no discount matches.
                  _collectionEstDisc.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_1 != null) {
                  // This map is keyed by the client foreign key, not by the estimate. Estimates that
                  // share a client collapse to one key, and each of them gets the entry loaded for that
                  // key.
                  _collectionEstClient.put(_tmpKey_1, null);
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_2 != null) {
                  // The containsKey check keeps one list per estimate key. Duplicate rows for the same
                  // estimate, which the join can produce, therefore share one list.
                  if (!_collectionEstProdList.containsKey(_tmpKey_2)) {
                    _collectionEstProdList.put(_tmpKey_2, new ArrayList<EstProdEntity>());
                  }
                }
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_3 != null) {
                  if (!_collectionEstOrdTaxList.containsKey(_tmpKey_3)) {
                    _collectionEstOrdTaxList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                  }
                }
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_4 = null;
                } else {
                  _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_4 != null) {
                  if (!_collectionEstOtherChargeList.containsKey(_tmpKey_4)) {
                    _collectionEstOtherChargeList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                  }
                }
                final String _tmpKey_5;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_5 = null;
                } else {
                  _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_5 != null) {
                  if (!_collectionEstOrdAttachmentList.containsKey(_tmpKey_5)) {
                    _collectionEstOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                  }
                }
                final String _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_6 = null;
                } else {
                  _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_6 != null) {
                  _collectionEstOrdRoundOff.put(_tmpKey_6, null);
                }
              }
              // Rewinds to before the first row so the second pass sees every row again, starting from
              // the first.
              _cursor.moveToPosition(-1);
              // The loaders run once, after all keys are collected and before any row is mapped. Moving
              // them into either loop would query per row or leave the maps still holding placeholders.
              loadEstDiscs(_collectionEstDisc);
              loadClients(_collectionEstClient);
              loadEstProds(_collectionEstProdList);
              loadEstOrdTaxes(_collectionEstOrdTaxList);
              loadEstOtherCharges(_collectionEstOtherChargeList);
              loadAttachments(_collectionEstOrdAttachmentList);
              loadEstOrdRoundOffs(_collectionEstOrdRoundOff);
              // Presized to the row count, because exactly one result is added per cursor row.
              final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final EstimateEntity _item;
                final boolean _tmp;
                // The estimate object is built only if at least one estimate column is non-null. A row
                // with every estimate column null still yields an EstimateAllData, but its
                // estimateEntity is null.
                _tmp = !(_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate));
                if (_tmp) {
                  _item = new EstimateEntity();
                  final long _tmpEstimateId;
                  // Primitive columns are read without a null check, unlike the string and date columns.
                  _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
                  _item.setEstimateId(_tmpEstimateId);
                  final String _tmpEstimateNumber;
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateNumber = null;
                  } else {
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                  }
                  _item.setEstimateNumber(_tmpEstimateNumber);
                  final String _tmpUniqueEstimateId;
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpUniqueEstimateId = null;
                  } else {
                    _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                  }
                  _item.setUniqueEstimateId(_tmpUniqueEstimateId);
                  final String _tmpUniqueFKClient;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpUniqueFKClient = null;
                  } else {
                    _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  _item.setUniqueFKClient(_tmpUniqueFKClient);
                  final String _tmpUniqueFKSales;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpUniqueFKSales = null;
                  } else {
                    _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
                  }
                  _item.setUniqueFKSales(_tmpUniqueFKSales);
                  final double _tmpProductAmount;
                  _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                  _item.setProductAmount(_tmpProductAmount);
                  final double _tmpAmount;
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  _item.setAmount(_tmpAmount);
                  final String _tmpTermAndCondition;
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                  } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                  }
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
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  // Each date column is stored as a string and passes through its own converter.
                  // Swapping converters between columns changes how the stored text is parsed.
                  _tmpCreateDate = DateConverter.toDate(_tmp_1);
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
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
                  _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                  final Date _tmpServerModifiedDate;
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                  _item.setServerModifiedDate(_tmpServerModifiedDate);
                  final String _tmpHeaderEstimate;
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpHeaderEstimate = null;
                  } else {
                    _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
                  }
                  _item.setHeaderEstimate(_tmpHeaderEstimate);
                  final String _tmpFooterEstimate;
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpFooterEstimate = null;
                  } else {
                    _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
                  }
                  _item.setFooterEstimate(_tmpFooterEstimate);
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                  }
                  _item.setNotes(_tmpNotes);
                  final String _tmpEstimateRefNo;
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateRefNo = null;
                  } else {
                    _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
                  }
                  _item.setEstimateRefNo(_tmpEstimateRefNo);
                  final String _tmpUserCustomFields;
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                  } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                  }
                  _item.setUserCustomFields(_tmpUserCustomFields);
                  final String _tmpPoNumber;
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                  } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                  }
                  _item.setPoNumber(_tmpPoNumber);
                  final Date _tmpPoDate;
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  // poDate is parsed with DueDateConverter, not DateConverter.
                  _tmpPoDate = DueDateConverter.toDate(_tmp_4);
                  _item.setPoDate(_tmpPoDate);
                } else {
                  _item = null;
                }
                final EstDiscEntity _tmpEstimateDiscEntity;
                final String _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_7 = null;
                } else {
                  _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_7 != null) {
                  // Null here means no discount was loaded for this estimate.
                  _tmpEstimateDiscEntity = _collectionEstDisc.get(_tmpKey_7);
                } else {
                  _tmpEstimateDiscEntity = null;
                }
                final ClientEntity _tmpEstimateClientEntity;
                final String _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_8 = null;
                } else {
                  _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_8 != null) {
                  // Several results may refer to the same ClientEntity instance when their estimates
                  // share a client key.
                  _tmpEstimateClientEntity = _collectionEstClient.get(_tmpKey_8);
                } else {
                  _tmpEstimateClientEntity = null;
                }
                final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
                final String _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_9 = null;
                } else {
                  _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_9 != null) {
                  // The first pass put a list under every non-null estimate key, so this lookup finds
                  // that list, empty if nothing was loaded. A null key gets a fresh empty list, so list
                  // fields are never null, while the single-record fields may be.
                  _tmpEstProdEntitiesListCollection = _collectionEstProdList.get(_tmpKey_9);
                } else {
                  _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
                }
                final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
                final String _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_10 = null;
                } else {
                  _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_10 != null) {
                  _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxList.get(_tmpKey_10);
                } else {
                  _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
                }
                final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
                final String _tmpKey_11;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_11 = null;
                } else {
                  _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_11 != null) {
                  _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeList.get(_tmpKey_11);
                } else {
                  _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
                }
                final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
                final String _tmpKey_12;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_12 = null;
                } else {
                  _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_12 != null) {
                  _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_12);
                } else {
                  _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
                }
                final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
                final String _tmpKey_13;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_13 = null;
                } else {
                  _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_13 != null) {
                  _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOff.get(_tmpKey_13);
                } else {
                  _tmpEstOrdRoundOffEntity = null;
                }
                // One wrapper is created per cursor row, so duplicate join rows give duplicate wrappers
                // that share the same related lists.
                final EstimateAllData _item_1 = new EstimateAllData();
                _item_1.estimateEntity = _item;
                _item_1.estDiscEntities = _tmpEstimateDiscEntity;
                _item_1.estClientEntities = _tmpEstimateClientEntity;
                _item_1.estProdEntitiesList = _tmpEstProdEntitiesListCollection;
                _item_1.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
                _item_1.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
                _item_1.estOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
                _item_1.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
                _result.add(_item_1);
              }
              // F() is reached only after every row is mapped. Any exception before this skips it and
              // goes straight to the finally blocks.
              __db.F();
              return _result;
            } finally {
              // The cursor is closed and the statement released even when mapping throws. The statement
              // is not used again after this.
              _cursor.close();
              _statement.release();
            }
          } finally {
            // j() runs last, after the cursor is closed, whether the method returns or throws.
            __db.j();
          }
        }


        // Reads a single estimate with all of its related rows from the database. It relies on
        // these loaders, which are declared elsewhere in this class:
        //   private void loadEstDiscs(ArrayMap<String, EstDiscEntity> map)
        //   private void loadClients(ArrayMap<String, ClientEntity> map)
        //   private void loadEstProds(ArrayMap<String, ArrayList<EstProdEntity>> map)
        //   private void loadEstOrdTaxes(ArrayMap<String, ArrayList<EstOrdTaxEntity>> map)
        //   private void loadEstOtherCharges(ArrayMap<String, ArrayList<EstOtherChargeEntity>> map)
        //   private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> map)
        //   private void loadEstOrdRoundOffs(ArrayMap<String, EstOrdRoundOffEntity> map)
        @Override
        public EstimateAllData getEstimateData(final String uniqueId, final long orgId) {
          // A NULL uniqueId is bound as NULL, and "uniqueEstimateId = NULL" is never true in SQL, so a
          // null uniqueId matches no row and the method returns null.
          final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId=? AND orgId=?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
          // SQLite parameter indexes start at 1. Index 1 is uniqueEstimateId and index 2 is orgId, in
          // the order of the placeholders in _sql.
          int _argIndex = 1;
          if (uniqueId == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, uniqueId);
          }
          _argIndex = 2;
          _statement.bindLong(_argIndex, orgId);
          // Both calls run before the outer try, so j() in the outer finally runs only when both have
          // returned.
          __db.d();
          __db.e();
          try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
              // Each position resolved here is reused in both passes over the cursor.
              final int _cursorIndexOfEstimateId = CursorUtil.e(_cursor, "estimateId");
              final int _cursorIndexOfEstimateNumber = CursorUtil.e(_cursor, "estimateNumber");
              final int _cursorIndexOfUniqueEstimateId = CursorUtil.e(_cursor, "uniqueEstimateId");
              final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
              final int _cursorIndexOfUniqueFKSales = CursorUtil.e(_cursor, "uniqueFKSales");
              final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
              final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
              final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
              final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
              final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
              final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
              final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
              final int _cursorIndexOfEstimateStatus = CursorUtil.e(_cursor, "estimateStatus");
              final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
              final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
              final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
              final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
              final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
              final int _cursorIndexOfHeaderEstimate = CursorUtil.e(_cursor, "headerEstimate");
              final int _cursorIndexOfFooterEstimate = CursorUtil.e(_cursor, "footerEstimate");
              final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
              final int _cursorIndexOfEstimateRefNo = CursorUtil.e(_cursor, "estimateRefNo");
              final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
              final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
              final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
              // Six maps are keyed by uniqueEstimateId; the client map is keyed by uniqueFKClient. For
              // one row with uniqueEstimateId "E1" and uniqueFKClient "C7", the scan leaves the discount
              // map as {E1: null}, the client map as {C7: null} and the product map as {E1: []}.
              final ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionEstClientEntities = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntities = new ArrayMap<String, ArrayList<EstProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntities = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntities = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOffEntities = new ArrayMap<String, EstOrdRoundOffEntity>();
              // The first pass only gathers keys, and it takes them from every row even though only the
              // first row becomes the result. Map keys collapse duplicates, so each key appears once
              // however many rows share it.
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                // A row with a NULL key adds nothing, so no related rows are fetched for it.
                if (_tmpKey != null) {
                  // Single-valued relations start as null under their key and stay null unless the
                  // loader stores an entity.
                  _collectionEstDiscEntities.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_1 != null) {
                  _collectionEstClientEntities.put(_tmpKey_1, null);
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_2 != null) {
                  // The containsKey check keeps one list per key when several rows share an id, so a
                  // later row never replaces a list already placed.
                  if (!_collectionEstProdEntities.containsKey(_tmpKey_2)) {
                    _collectionEstProdEntities.put(_tmpKey_2, new ArrayList<EstProdEntity>());
                  }
                }
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_3 != null) {
                  if (!_collectionEstOrdTaxEntities.containsKey(_tmpKey_3)) {
                    _collectionEstOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                  }
                }
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_4 = null;
                } else {
                  _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_4 != null) {
                  if (!_collectionEstOtherChargeEntities.containsKey(_tmpKey_4)) {
                    _collectionEstOtherChargeEntities.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                  }
                }
                final String _tmpKey_5;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_5 = null;
                } else {
                  _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_5 != null) {
                  if (!_collectionEstOrdAttachmentList.containsKey(_tmpKey_5)) {
                    _collectionEstOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                  }
                }
                final String _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_6 = null;
                } else {
                  _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_6 != null) {
                  _collectionEstOrdRoundOffEntities.put(_tmpKey_6, null);
                }
              }
              // The first pass left the cursor past the last row. It is moved back to before the first
              // row so it can be read a second time.
              _cursor.moveToPosition(-1);
              // The loaders must run after the scan has collected every key and before the first row is
              // read. The lookups below only see what the loaders left in the maps.
              loadEstDiscs(_collectionEstDiscEntities);
              loadClients(_collectionEstClientEntities);
              loadEstProds(_collectionEstProdEntities);
              loadEstOrdTaxes(_collectionEstOrdTaxEntities);
              loadEstOtherCharges(_collectionEstOtherChargeEntities);
              loadAttachments(_collectionEstOrdAttachmentList);
              loadEstOrdRoundOffs(_collectionEstOrdRoundOffEntities);
              final EstimateAllData _result;
              // With no matching row, for example a wrong orgId, the result is null rather than an empty
              // EstimateAllData.
              if (_cursor.moveToFirst()) {
                final EstimateEntity _tmpEstimate;
                // The estimate entity is left null only if every column is NULL. Any row this query
                // returns has a non-null uniqueEstimateId and orgId, because both were matched by
                // equality. So for these rows the entity is always built.
                if (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate)) {
                  _tmpEstimate = null;
                } else {
                  final EstimateEntity _tmpEstimateEntity;
                  _tmpEstimateEntity = new EstimateEntity();
                  final long _tmpEstimateId;
                  // Numeric columns are read without an isNull check because the setters take
                  // primitives. Only text and date columns keep NULL as null.
                  _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
                  _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
                  final String _tmpEstimateNumber;
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateNumber = null;
                  } else {
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                  }
                  _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
                  final String _tmpUniqueEstimateId;
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpUniqueEstimateId = null;
                  } else {
                    _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                  }
                  _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
                  final String _tmpUniqueFKClient;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpUniqueFKClient = null;
                  } else {
                    _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
                  final String _tmpUniqueFKSales;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpUniqueFKSales = null;
                  } else {
                    _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
                  }
                  _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
                  final double _tmpProductAmount;
                  _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                  _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
                  final double _tmpAmount;
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  _tmpEstimateEntity.setAmount(_tmpAmount);
                  final String _tmpTermAndCondition;
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                  } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                  }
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
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  // Each date column is parsed by its own converter. The text stored in a column must be
                  // in the form its converter reads, so the converters cannot be swapped between
                  // columns.
                  _tmpCreateDate = DateConverter.toDate(_tmp);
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
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                  _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                  final Date _tmpServerModifiedDate;
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                  _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
                  final String _tmpHeaderEstimate;
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpHeaderEstimate = null;
                  } else {
                    _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
                  }
                  _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
                  final String _tmpFooterEstimate;
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpFooterEstimate = null;
                  } else {
                    _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
                  }
                  _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                  }
                  _tmpEstimateEntity.setNotes(_tmpNotes);
                  final String _tmpEstimateRefNo;
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateRefNo = null;
                  } else {
                    _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
                  }
                  _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
                  final String _tmpUserCustomFields;
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                  } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                  }
                  _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
                  final String _tmpPoNumber;
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                  } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                  }
                  _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
                  final Date _tmpPoDate;
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  _tmpPoDate = DueDateConverter.toDate(_tmp_3);
                  _tmpEstimateEntity.setPoDate(_tmpPoDate);
                  _tmpEstimate = _tmpEstimateEntity;
                }
                final EstDiscEntity _tmpEstDiscEntity;
                final String _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_7 = null;
                } else {
                  _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_7 != null) {
                  // A get on a key with no loaded entity returns null, so the discount may be null while
                  // the estimate is present.
                  _tmpEstDiscEntity = _collectionEstDiscEntities.get(_tmpKey_7);
                } else {
                  _tmpEstDiscEntity = null;
                }
                final ClientEntity _tmpEstClientEntity;
                final String _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_8 = null;
                } else {
                  _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_8 != null) {
                  // The client is found through uniqueFKClient, not the estimate id. A NULL foreign key
                  // leaves the client null even when the estimate exists.
                  _tmpEstClientEntity = _collectionEstClientEntities.get(_tmpKey_8);
                } else {
                  _tmpEstClientEntity = null;
                }
                final ArrayList<EstProdEntity> _tmpEstProdEntitiesList;
                final String _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_9 = null;
                } else {
                  _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_9 != null) {
                  // With a non-null key, this holds whatever list the map has under that key after
                  // loading; the scan placed an empty list there. With a null key, a fresh empty list is
                  // used, so a missing id gives an empty list, not null.
                  _tmpEstProdEntitiesList = _collectionEstProdEntities.get(_tmpKey_9);
                } else {
                  _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
                }
                final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
                final String _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_10 = null;
                } else {
                  _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_10 != null) {
                  _tmpEstOrdTaxEntitiesList = _collectionEstOrdTaxEntities.get(_tmpKey_10);
                } else {
                  _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
                }
                final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
                final String _tmpKey_11;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_11 = null;
                } else {
                  _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_11 != null) {
                  _tmpEstOtherChargeEntitiesList = _collectionEstOtherChargeEntities.get(_tmpKey_11);
                } else {
                  _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
                }
                final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentList;
                final String _tmpKey_12;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_12 = null;
                } else {
                  _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_12 != null) {
                  _tmpEstOrdAttachmentList = _collectionEstOrdAttachmentList.get(_tmpKey_12);
                } else {
                  _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
                }
                final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
                final String _tmpKey_13;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_13 = null;
                } else {
                  _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_13 != null) {
                  // The round-off is single-valued like the discount and may be null in the result.
                  _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOffEntities.get(_tmpKey_13);
                } else {
                  _tmpEstOrdRoundOffEntity = null;
                }
                _result = new EstimateAllData();
                _result.estimateEntity = _tmpEstimate;
                _result.estDiscEntities = _tmpEstDiscEntity;
                _result.estClientEntities = _tmpEstClientEntity;
                _result.estProdEntitiesList = _tmpEstProdEntitiesList;
                _result.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
                _result.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
                _result.estOrdAttachmentList = _tmpEstOrdAttachmentList;
                _result.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
              } else {
                _result = null;
              }
              // F() is reached only when the result was built without an exception. It is skipped if
              // anything above threw.
              __db.F();
              return _result;
            } finally {
              // The inner finally closes the cursor and releases the statement before the outer finally
              // calls j(). After release the statement must not be bound or read again.
              _cursor.close();
              _statement.release();
            }
          } finally {
            // j() runs on every path once d() and e() have returned, whether a result, null or an
            // exception leaves the method.
            __db.j();
          }
        }


        /*
         * Data access for estimates and their child rows. Every write runs in its own transaction, begun
         * after assertNotSuspendingTransaction, with endTransaction in a finally block, so an exception
         * rolls the write back.
         */
        private final EntityInsertionAdapter<EstProdEntity> __insertionAdapterOfEstProdEntity;


        /**
         * A second insertion adapter for the same entity; insertTaxes uses this one, not the adapter
         * above.
         */
        private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;


        /**
         * Returns estimates whose pushFlag is 0, 1 or 2, each with its discount, client, products,
         * taxes, other charges, attachments and round-off. It reads the estimate rows once to collect
         * keys, loads every relation in bulk, then reads the rows again to assemble the results.
         */
        @Override
        public List<EstimateAllData> getEstimateDataByType(final int noofItem) {
          // With no ORDER BY, which rows fall inside the LIMIT is not fixed. A noofItem of 0 returns an
          // empty list; a negative value means no upper bound in SQLite.
          final String _sql = "SELECT * FROM EstimateEntity WHERE  pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
          int _argIndex = 1;
          _statement.bindLong(_argIndex, noofItem);
          __db.assertNotSuspendingTransaction();
          // The main query and the seven relation loads share one transaction, so they all see the same
          // database state. Without it, a write between two loads could pair an estimate with children
          // from a different moment.
          __db.beginTransaction();
          try {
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
              // Every map except the client map is keyed by uniqueEstimateId. The client map is keyed by
              // uniqueFKClient, so several estimates for one client share a single client entry.
              final ArrayMap<String, EstDiscEntity> _collectionDiscount = new ArrayMap<String, EstDiscEntity>();
              final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<EstProdEntity>> _collectionProducts = new ArrayMap<String, ArrayList<EstProdEntity>>();
              final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
              final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionCharges = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
              final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrderRoundedOff = new ArrayMap<String, EstOrdRoundOffEntity>();
              // First pass: collect the keys of all related rows
              while (_cursor.moveToNext()) {
                final String _tmpKey;
                // A NULL key is skipped here. That row gets no related rows in the second pass.
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey = null;
                } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey != null) {
                  // Single-valued relations are seeded with a null placeholder for the loader to fill.
                  // If no matching row exists, the value stays null.
                  _collectionDiscount.put(_tmpKey, null);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_1 = null;
                } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_1 != null) {
                  _collectionClient.put(_tmpKey_1, null);
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_2 != null) {
                  // The containsKey guard keeps one list per key. Two estimate rows with the same
                  // uniqueEstimateId end up holding the same list instance, so changing it through one
                  // item changes it for the other.
                  if (!_collectionProducts.containsKey(_tmpKey_2)) {
                    _collectionProducts.put(_tmpKey_2, new ArrayList<EstProdEntity>());
                  }
                }
                final String _tmpKey_3;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_3 = null;
                } else {
                  _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_3 != null) {
                  if (!_collectionTax.containsKey(_tmpKey_3)) {
                    _collectionTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                  }
                }
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_4 = null;
                } else {
                  _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_4 != null) {
                  if (!_collectionCharges.containsKey(_tmpKey_4)) {
                    _collectionCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                  }
                }
                final String _tmpKey_5;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_5 = null;
                } else {
                  _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_5 != null) {
                  if (!_collectionEstOrdAttachment.containsKey(_tmpKey_5)) {
                    _collectionEstOrdAttachment.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                  }
                }
                final String _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_6 = null;
                } else {
                  _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_6 != null) {
                  _collectionEstOrderRoundedOff.put(_tmpKey_6, null);
                }
              }
              // Rewinds to before the first row so the second moveToNext loop starts at row 0. Without
              // this the second loop would read nothing and the result would be empty.
              _cursor.moveToPosition(-1);
              // Fill the related rows into the collected maps
              loadEstDiscs(_collectionDiscount);
              loadClients(_collectionClient);
              loadEstProds(_collectionProducts);
              loadEstOrdTaxes(_collectionTax);
              loadEstOtherCharges(_collectionCharges);
              loadAttachments(_collectionEstOrdAttachment);
              loadEstOrdRoundOffs(_collectionEstOrderRoundedOff);
              final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final EstimateAllData _item;
                final EstimateEntity _tmpEstimateEntity;
                // The entity is null only when every column of the row is NULL. A row with just pushFlag
                // set still produces an entity, with the other fields read from NULL columns.
                if (!(_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
                  _tmpEstimateEntity = new EstimateEntity();
                  final long _tmpEstimateId;
                  _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
                  _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
                  final String _tmpEstimateNumber;
                  if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                    _tmpEstimateNumber = null;
                  } else {
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                  }
                  _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
                  final String _tmpUniqueEstimateId;
                  if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                    _tmpUniqueEstimateId = null;
                  } else {
                    _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                  }
                  _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
                  final String _tmpUniqueFKClient;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                    _tmpUniqueFKClient = null;
                  } else {
                    _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                  }
                  _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
                  final String _tmpUniqueFKSales;
                  if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                    _tmpUniqueFKSales = null;
                  } else {
                    _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
                  }
                  _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
                  final double _tmpProductAmount;
                  _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                  _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
                  final double _tmpAmount;
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  _tmpEstimateEntity.setAmount(_tmpAmount);
                  final String _tmpTermAndCondition;
                  if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                    _tmpTermAndCondition = null;
                  } else {
                    _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                  }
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
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                  }
                  final Date _tmpCreateDate;
                  // createDate, deviceCreatedDate, serverModifiedDate and poDate each go through a
                  // different converter. Keep each column paired with its own converter when adding or
                  // moving fields.
                  _tmpCreateDate = DateConverter.toDate(_tmp);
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
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                  }
                  final Date _tmpDeviceCreatedDate;
                  _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
                  _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }
                  final Date _tmpServerModifiedDate;
                  _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
                  _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
                  final String _tmpHeaderEstimate;
                  if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                    _tmpHeaderEstimate = null;
                  } else {
                    _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
                  }
                  _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
                  final String _tmpFooterEstimate;
                  if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                    _tmpFooterEstimate = null;
                  } else {
                    _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
                  }
                  _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
                  final String _tmpNotes;
                  if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                  } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                  }
                  _tmpEstimateEntity.setNotes(_tmpNotes);
                  final String _tmpEstimateRefNo;
                  if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                    _tmpEstimateRefNo = null;
                  } else {
                    _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
                  }
                  _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
                  final String _tmpUserCustomFields;
                  if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                  } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                  }
                  _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
                  final String _tmpPoNumber;
                  if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                  } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                  }
                  _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
                  }
                  final Date _tmpPoDate;
                  _tmpPoDate = DueDateConverter.toDate(_tmp_3);
                  _tmpEstimateEntity.setPoDate(_tmpPoDate);
                } else {
                  _tmpEstimateEntity = null;
                }
                final EstDiscEntity _tmpEstDiscEntitiesCollection;
                final String _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_7 = null;
                } else {
                  _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                // A NULL uniqueEstimateId gives a null discount. The client below follows the same rule
                // for a NULL uniqueFKClient.
                if (_tmpKey_7 != null) {
                  _tmpEstDiscEntitiesCollection = _collectionDiscount.get(_tmpKey_7);
                } else {
                  _tmpEstDiscEntitiesCollection = null;
                }
                final ClientEntity _tmpEstClientEntitiesCollection;
                final String _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                  _tmpKey_8 = null;
                } else {
                  _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                }
                if (_tmpKey_8 != null) {
                  _tmpEstClientEntitiesCollection = _collectionClient.get(_tmpKey_8);
                } else {
                  _tmpEstClientEntitiesCollection = null;
                }
                final ArrayList<EstProdEntity> _tmpEstProdEntitiesCollection;
                final String _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_9 = null;
                } else {
                  _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_9 != null) {
                  _tmpEstProdEntitiesCollection = _collectionProducts.get(_tmpKey_9);
                } else {
                  // A NULL key gets a fresh empty list. A non-null key gets the list seeded for it in
                  // the first pass, so an estimate with no products still carries a list rather than
                  // null.
                  _tmpEstProdEntitiesCollection = new ArrayList<EstProdEntity>();
                }
                final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesCollection;
                final String _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_10 = null;
                } else {
                  _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_10 != null) {
                  _tmpEstOrdTaxEntitiesCollection = _collectionTax.get(_tmpKey_10);
                } else {
                  _tmpEstOrdTaxEntitiesCollection = new ArrayList<EstOrdTaxEntity>();
                }
                final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesCollection;
                final String _tmpKey_11;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_11 = null;
                } else {
                  _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_11 != null) {
                  _tmpEstOtherChargeEntitiesCollection = _collectionCharges.get(_tmpKey_11);
                } else {
                  _tmpEstOtherChargeEntitiesCollection = new ArrayList<EstOtherChargeEntity>();
                }
                final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentCollection;
                final String _tmpKey_12;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_12 = null;
                } else {
                  _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_12 != null) {
                  _tmpEstOrdAttachmentCollection = _collectionEstOrdAttachment.get(_tmpKey_12);
                } else {
                  _tmpEstOrdAttachmentCollection = new ArrayList<AttachmentEntity>();
                }
                final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
                final String _tmpKey_13;
                if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                  _tmpKey_13 = null;
                } else {
                  _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
                }
                if (_tmpKey_13 != null) {
                  _tmpEstOrdRoundOffEntity = _collectionEstOrderRoundedOff.get(_tmpKey_13);
                } else {
                  _tmpEstOrdRoundOffEntity = null;
                }
                // An item is added for every cursor row, even when its estimate entity is null. The
                // result size therefore equals the number of rows the query returned.
                _item = new EstimateAllData();
                _item.estimateEntity = _tmpEstimateEntity;
                _item.estDiscEntities = _tmpEstDiscEntitiesCollection;
                _item.estClientEntities = _tmpEstClientEntitiesCollection;
                _item.estProdEntitiesList = _tmpEstProdEntitiesCollection;
                _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesCollection;
                _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesCollection;
                _item.estOrdAttachmentList = _tmpEstOrdAttachmentCollection;
                _item.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
                _result.add(_item);
              }
              // Marked successful before returning. The outer finally then ends the transaction; an
              // exception anywhere before this line skips it and rolls back.
              __db.setTransactionSuccessful();
              return _result;
            } finally {
              // The cursor is closed and the statement released before the transaction ends, whether or
              // not reading succeeded.
              _cursor.close();
              _statement.release();
            }
          } finally {
            __db.endTransaction();
          }
        }


        /**
         * All rows are written in one transaction, so a failure on any row leaves none of the list
         * applied.
         */
        @Override
        public void insertTaxes(final List<EstOrdTaxEntity> taxes) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertionAdapterOfEstOrdTaxEntity_1.insert(taxes);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        /**
         * Returns the first estimate whose uniqueEstimateId matches, or null when none does.
         */
        @Override
        public EstimateEntity getEstimateByKey(final String uniqueEstimateId) {
          final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId =?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
          int _argIndex = 1;
          // A null key binds NULL. "= NULL" is never true in SQL, so a null key always returns null.
          if (uniqueEstimateId == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, uniqueEstimateId);
          }
          __db.assertNotSuspendingTransaction();
          // A single statement, so no explicit transaction is opened here.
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
            // Only the first row is read; any further rows with the same key are ignored.
            if (_cursor.moveToFirst()) {
              _result = new EstimateEntity();
              final long _tmpEstimateId;
              _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
              _result.setEstimateId(_tmpEstimateId);
              final String _tmpEstimateNumber;
              if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                _tmpEstimateNumber = null;
              } else {
                _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
              }
              _result.setEstimateNumber(_tmpEstimateNumber);
              final String _tmpUniqueEstimateId;
              if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                _tmpUniqueEstimateId = null;
              } else {
                _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
              }
              _result.setUniqueEstimateId(_tmpUniqueEstimateId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              }
              _result.setUniqueFKClient(_tmpUniqueFKClient);
              final String _tmpUniqueFKSales;
              if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                _tmpUniqueFKSales = null;
              } else {
                _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
              }
              _result.setUniqueFKSales(_tmpUniqueFKSales);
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
              final Date _tmpCreateDate;
              _tmpCreateDate = DateConverter.toDate(_tmp);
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
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
              _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpHeaderEstimate;
              if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                _tmpHeaderEstimate = null;
              } else {
                _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
              }
              _result.setHeaderEstimate(_tmpHeaderEstimate);
              final String _tmpFooterEstimate;
              if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                _tmpFooterEstimate = null;
              } else {
                _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
              }
              _result.setFooterEstimate(_tmpFooterEstimate);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _result.setNotes(_tmpNotes);
              final String _tmpEstimateRefNo;
              if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                _tmpEstimateRefNo = null;
              } else {
                _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
              }
              _result.setEstimateRefNo(_tmpEstimateRefNo);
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
              final Date _tmpPoDate;
              _tmpPoDate = DueDateConverter.toDate(_tmp_3);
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


        /**
         * The four handler calls run in one transaction in this order: estimate, products, taxes,
         * charges. If any call throws, none of their effects are kept.
         */
        @Override
        public void insertEstimateBundle(final EstimateEntity estimate,
            final List<EstProdEntity> products, final List<EstOrdTaxEntity> taxes,
            final List<EstOtherChargeEntity> charges) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertAdapterEstimateEntity.insert(estimate);
            __insertAdapterEstProdEntity.insert(products);
            __insertAdapterEstOrdTaxEntity.insert(taxes);
            __insertAdapterEstOtherChargeEntity.insert(charges);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        @Override
        public void deleteAllEstimates() {
          __db.assertNotSuspendingTransaction();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstimates.acquire();
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteAllEstimates.release(_stmt);
          }
        }


        /**
         * Deletes EstDiscEntity rows whose uniqueFKEstimate is in the given list.
         */
        @Override
        public void deleteByKeyList(final List<String> uniqueFkEstimate) {
          __db.assertNotSuspendingTransaction();
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("DELETE FROM EstDiscEntity WHERE uniqueFKEstimate IN (");
          // One placeholder per key; for example, three keys give "IN (?,?,?)". A null list gets one
          // placeholder bound to NULL, and IN (NULL) matches no row. An empty list gives "IN ()", which
          // SQLite treats as matching nothing. A list longer than SQLite's host-parameter limit fails
          // when the statement is compiled.
          final int _inputSize = uniqueFkEstimate == null ? 1 : uniqueFkEstimate.size();
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          // The placeholder count changes with the input, so this statement is compiled on every call
          // instead of using a shared statement.
          final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
          int _argIndex = 1;
          if (uniqueFkEstimate == null) {
            _stmt.bindNull(_argIndex);
          } else {
            for (String _item : uniqueFkEstimate) {
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, _item);
              }
              // Bind indexes start at 1 and advance once per element, null elements included, so they
              // stay aligned with the placeholders.
              _argIndex ++;
            }
          }
          // Compiling and binding happen before the transaction starts; only the execution is inside it.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        @Override
        public void updateOrgId(final long organizationId) {
          __db.assertNotSuspendingTransaction();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, organizationId);
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteById.release(_stmt);
          }
        }


        @Override
        public void clearStaleEstimates() {
          __db.assertNotSuspendingTransaction();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstOrdTaxes.acquire();
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteAllEstOrdTaxes.release(_stmt);
          }
        }


        /**
         * Counts EstProdEntity rows whose orgId is 0 or NULL. Both tests are needed, because a NULL
         * orgId does not satisfy "orgId = 0".
         */
        @Override
        public long countUnsynced() {
          final String _sql = "SELECT COUNT(*) FROM EstProdEntity WHERE orgId = 0 OR orgId IS NULL";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
          __db.assertNotSuspendingTransaction();
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final long _result;
            // COUNT(*) always yields one row, so the fallback to 0 applies only if the cursor comes back
            // empty.
            if (_cursor.moveToFirst()) {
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


        /**
         * A single discount row, written in its own transaction.
         */
        @Override
        public void insertEstDisc(final EstDiscEntity discount) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertionAdapterOfEstDiscEntity.insert(discount);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        /**
         * Returns the uniqueEstimateId of every estimate with the given orgId, or an empty list when
         * there are none.
         */
        @Override
        public List<String> getEstimateIdsByOrgId(final long orgId) {
          // No ORDER BY, so the order of ids is not fixed. Rows with a NULL id are kept as null entries
          // rather than skipped.
          final String _sql = "Select uniqueEstimateId from EstimateEntity where orgId=?";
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


        /**
         * A null key binds NULL to the shared statement instead of throwing.
         */
        @Override
        public void deleteByKey(final String uniqueKey) {
          __db.assertNotSuspendingTransaction();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstOrdTax.acquire();
          int _argIndex = 1;
          if (uniqueKey == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, uniqueKey);
          }
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteAllEstOrdTax.release(_stmt);
          }
        }


        /**
         * Sets pushFlag to 2 for the listed estimates. Rows with flag 2 are still returned by
         * getEstimateDataByType, which selects flags 0, 1 and 2.
         */
        @Override
        public void updatePushFlag(final List<String> uniqueEstimateIds) {
          __db.assertNotSuspendingTransaction();
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("UPDATE EstimateEntity SET pushFlag = 2 WHERE uniqueEstimateId IN(");
          // Same placeholder rules as deleteByKeyList. A null list binds a single NULL, and an empty
          // list gives "IN ()"; both update no row.
          final int _inputSize = uniqueEstimateIds == null ? 1 : uniqueEstimateIds.size();
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
          int _argIndex = 1;
          if (uniqueEstimateIds == null) {
            _stmt.bindNull(_argIndex);
          } else {
            for (String _item : uniqueEstimateIds) {
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, _item);
              }
              _argIndex ++;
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


        /**
         * The whole product list is written in one transaction, so a failure on any row leaves none
         * applied.
         */
        @Override
        public void insertProducts(final List<EstProdEntity> products) {
          __db.assertNotSuspendingTransaction();
          __db.beginTransaction();
          try {
            __insertionAdapterOfEstProdEntity.insert(products);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        }


        /**
         * A shared statement with no arguments. It is released in the finally block even when execution
         * fails.
         */
        @Override
        public void delete() {
          __db.assertNotSuspendingTransaction();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstimates.acquire();
          try {
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteAllEstimates.release(_stmt);
          }
        }


        /*
         * Implements EstimateDao over __db. Every write runs between __db.e() and a finally that calls
         * __db.j(), and calls __db.F() only after its statement returns. Every read closes its cursor and
         * releases its statement in a finally block.
         */
        private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;


        /**
         * Each SharedSQLiteStatement field holds one reusable statement. A caller takes it with b() and gives it back with
         * h() in an outer finally, so it returns even when binding or execution throws.
         */
        private final SharedSQLiteStatement __preparedStmtOfDeleteEstOrdTaxList;


        private final SharedSQLiteStatement __preparedStmtOfDeleteOtherCharge;


        private final SharedSQLiteStatement __preparedStmtOfDeleteOtherChargeList;


        private final SharedSQLiteStatement __preparedStmtOfDeleteEstProdList;


        private final SharedSQLiteStatement __preparedStmtOfDeleteEstimateKey;


        private final SharedSQLiteStatement __preparedStmtOfDeleteEstOrdRoundOffList;


        private final SharedSQLiteStatement __preparedStmtOfDeleteEstOrdTaxByEstId;


        private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoundOff;


        private final SharedSQLiteStatement __preparedStmtOfToImpSetEstimateEnable;


        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdTaxList;


        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstProdByKey;


        private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstProd;


        @Override
        public String getEstimateUniqueKey(final long orgId) {
          // Returns the newest serverModifiedDate text for the org, not a generated key. DESC with LIMIT
          // 1 keeps a single row. The result is null when the org has no estimates or that row's date is
          // NULL.
          final String _sql = "SELECT serverModifiedDate FROM EstimateEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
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


        @Override
        public void deleteByUniqueKey(final String uniqueId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstimateKey.b();
          int _argIndex = 1;
          if (uniqueId == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, uniqueId);
          }
          // The inner finally calls __db.j() before the outer one returns the statement, so the
          // statement is handed back only after the bracket is closed.
          try {
            __db.e();
            try {
              // __db.F() on the next line runs only if o() returns. A throw skips it and goes straight
              // to __db.j().
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteEstimateKey.h(_stmt);
          }
        }


        @Override
        public void updateEstimateStatus(final String uniqueId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfToImpSetEstimateEnable.b();
          int _argIndex = 1;
          if (uniqueId == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, uniqueId);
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
            __preparedStmtOfToImpSetEstimateEnable.h(_stmt);
          }
        }


        @Override
        public void insertRoundOff(final EstOrdRoundOffEntity roundOff) {
          __db.d();
          __db.e();
          try {
            __insertAdapterEstOrdRoundOffEntity.k(roundOff);
            __db.F();
          } finally {
            __db.j();
          }
        }


        @Override
        public void deleteEstimateKeyList(final List<String> uniqueIds) {
          __db.d();
          final StringBuilder _stringBuilder = StringUtil.b();
          _stringBuilder.append("DELETE FROM EstProdEntity WHERE uniqueFKEstimate IN (");
          // A null list still gets one placeholder, and the null branch below binds it, so the
          // placeholder count always equals the number of bound indices. For example, ["a", null, "c"]
          // gets 3 placeholders. The null keeps index 2, so "c" stays at 3.
          final int _inputSize = uniqueIds == null ? 1 : uniqueIds.size();
          StringUtil.a(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          // The SQL text changes with the list length, so this statement is built for each call instead
          // of coming from a SharedSQLiteStatement field. It is not given back through h().
          final SupportSQLiteStatement _stmt = __db.g(_sql);
          int _argIndex = 1;
          if (uniqueIds == null) {
            _stmt.g0(_argIndex);
          } else {
            // _argIndex rises once per item, null or not, in list order. Reordering or skipping items
            // would shift every later binding.
            for (String _item : uniqueIds) {
              if (_item == null) {
                _stmt.g0(_argIndex);
              } else {
                _stmt.l(_argIndex, _item);
              }
              _argIndex++;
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
        public long countAllEstimates() {
          // Only rows whose orgId is 0 or NULL are counted, and rows of any other org are left out.
          // COUNT(*) always yields a row, so the 0L branch is only a fallback for an empty cursor.
          final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE orgId = 0 OR orgId IS NULL";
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


        @Override
        public long countActiveEstimates() {
          // Counts EstDiscEntity rows, not EstimateEntity rows, with the same orgId 0 or NULL filter.
          final String _sql = "SELECT COUNT(*) FROM EstDiscEntity WHERE orgId = 0 OR orgId IS NULL";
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


        @Override
        public long countEstimatesByLedger(final String ledgerId, final long orgId) {
          // ledgerId is matched against uniqueFKProduct in EstProdEntity, and the count is limited to
          // the given orgId.
          final String _sql = "Select COUNT(*) FROM EstProdEntity WHERE uniqueFKProduct =? AND orgId=?";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
          int _argIndex = 1;
          if (ledgerId == null) {
            _statement.g0(_argIndex);
          } else {
            _statement.l(_argIndex, ledgerId);
          }
          _argIndex = 2;
          _statement.A(_argIndex, orgId);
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


        @Override
        public void deleteProductsByKey(final String uniqueKey) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstProdList.b();
          int _argIndex = 1;
          if (uniqueKey == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, uniqueKey);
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
            __preparedStmtOfDeleteEstProdList.h(_stmt);
          }
        }


        @Override
        public void deleteProductsByEstimate(final String uniqueEstimateId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstOrdRoundOffList.b();
          int _argIndex = 1;
          if (uniqueEstimateId == null) {
            _stmt.g0(_argIndex);
          } else {
            _stmt.l(_argIndex, uniqueEstimateId);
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
            __preparedStmtOfDeleteEstOrdRoundOffList.h(_stmt);
          }
        }


        @Override
        public EstimateClientEntity getEstimateClient(final String id, final long orgId) {
          // The LEFT JOIN keeps an estimate that has no matching client. In that case orgName,
          // clientEmail and contactPersonName come back NULL and are set as null. CE.email is aliased so
          // it is read back under the name clientEmail.
          final String _sql = "SELECT EE.* , CE.orgName, CE.email AS clientEmail, CE.contactPersonName FROM EstimateEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient == CE.uniqueKeyClient WHERE EE.uniqueEstimateId = ? AND EE.orgId=? ORDER BY EE.createDate DESC, EE.deviceCreatedDate DESC";
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
          int _argIndex = 1;
          if (id == null) {
            _statement.g0(_argIndex);
          } else {
            _statement.l(_argIndex, id);
          }
          _argIndex = 2;
          _statement.A(_argIndex, orgId);
          __db.d();
          final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
          try {
            // Indexes are looked up by name because EE.* decides the column order. A column renamed in
            // the entity must be renamed in these lookups too.
            final int _cursorIndexOfEstimateId = CursorUtil.e(_cursor, "estimateId");
            final int _cursorIndexOfEstimateNumber = CursorUtil.e(_cursor, "estimateNumber");
            final int _cursorIndexOfUniqueEstimateId = CursorUtil.e(_cursor, "uniqueEstimateId");
            final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
            final int _cursorIndexOfUniqueFKSales = CursorUtil.e(_cursor, "uniqueFKSales");
            final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
            final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
            final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
            final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
            final int _cursorIndexOfEstimateStatus = CursorUtil.e(_cursor, "estimateStatus");
            final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
            final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
            final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
            final int _cursorIndexOfHeaderEstimate = CursorUtil.e(_cursor, "headerEstimate");
            final int _cursorIndexOfFooterEstimate = CursorUtil.e(_cursor, "footerEstimate");
            final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
            final int _cursorIndexOfEstimateRefNo = CursorUtil.e(_cursor, "estimateRefNo");
            final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
            final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
            final int _cursorIndexOfClientEmail = CursorUtil.e(_cursor, "clientEmail");
            final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
            final EstimateClientEntity _result;
            // Only the first row is read. When several rows share the id and org, the ORDER BY makes
            // that the newest by createDate, then by deviceCreatedDate. No match gives null.
            if (_cursor.moveToFirst()) {
              _result = new EstimateClientEntity();
              _result.setEstimateId(_cursor.getLong(_cursorIndexOfEstimateId));
              final String _tmpEstimateNumber;
              if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
                _tmpEstimateNumber = null;
              } else {
                _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
              }
              _result.setEstimateNumber(_tmpEstimateNumber);
              final String _tmpUniqueEstimateId;
              if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
                _tmpUniqueEstimateId = null;
              } else {
                _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
              }
              _result.setUniqueEstimateId(_tmpUniqueEstimateId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              }
              _result.setUniqueFKClient(_tmpUniqueFKClient);
              final String _tmpUniqueFKSales;
              if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
                _tmpUniqueFKSales = null;
              } else {
                _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
              }
              _result.setUniqueFKSales(_tmpUniqueFKSales);
              // Numeric columns are read with no isNull check, unlike the text columns around them.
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
              // createDate uses DateConverter, serverModifiedDate uses ServerDateConverter,
              // deviceCreatedDate uses DeviceDateConverter, and poDate uses DueDateConverter. Each
              // column must keep the
              // converter that matches how its text was stored.
              _result.setCreateDate(DateConverter.toDate(_tmp));
              _result.setEstimateStatus(_cursor.getInt(_cursorIndexOfEstimateStatus));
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
              final String _tmpHeaderEstimate;
              if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
                _tmpHeaderEstimate = null;
              } else {
                _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
              }
              _result.setHeaderEstimate(_tmpHeaderEstimate);
              final String _tmpFooterEstimate;
              if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
                _tmpFooterEstimate = null;
              } else {
                _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
              }
              _result.setFooterEstimate(_tmpFooterEstimate);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _result.setNotes(_tmpNotes);
              final String _tmpEstimateRefNo;
              if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
                _tmpEstimateRefNo = null;
              } else {
                _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
              }
              _result.setEstimateRefNo(_tmpEstimateRefNo);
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
              _result.setPoDate(DueDateConverter.toDate(_tmp_3));
              final String _tmpOrgName;
              if (_cursor.isNull(_cursorIndexOfOrgName)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              }
              _result.setOrgName(_tmpOrgName);
              final String _tmpClientEmail;
              if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                _tmpClientEmail = null;
              } else {
                _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
              }
              _result.setClientEmail(_tmpClientEmail);
              final String _tmpContactPersonName;
              if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              }
              _result.setContactPersonName(_tmpContactPersonName);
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
        public void insertEstimateWithRoundOff(final EstimateEntity invoice,
            final List<EstProdEntity> products, final List<EstOrdTaxEntity> taxes,
            final List<EstOtherChargeEntity> charges, final EstOrdRoundOffEntity roundOff) {
          __db.d();
          // All five writes sit inside one __db.e() and __db.j() bracket, and __db.F() follows only the
          // last one. An exception from any adapter skips __db.F() for the whole group.
          __db.e();
          try {
            __insertionAdapterOfEstimateEntity.k(invoice);
            __insertionAdapterOfEstProdEntity.j(products);
            __insertionAdapterOfEstOrdTaxEntity.j(taxes);
            __insertionAdapterOfEstOtherChargeEntity.j(charges);
            __insertionAdapterOfEstOrdRoundOffEntity.k(roundOff);
            __db.F();
          } finally {
            __db.j();
          }
        }


        @Override
        public void deleteTaxesById(final long taxId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstOrdTaxByEstId.b();
          int _argIndex = 1;
          _stmt.A(_argIndex, taxId);
          try {
            __db.e();
            try {
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteEstOrdTaxByEstId.h(_stmt);
          }
        }


        @Override
        public void clearAllEstimateData() {
          __db.d();
          // This statement takes no arguments, so nothing is bound before o().
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstProdByKey.b();
          try {
            __db.e();
            try {
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteAllEstProdByKey.h(_stmt);
          }
        }


        @Override
        public void deleteTaxesByKeys(final List<String> uniqueKey) {
          __db.d();
          final StringBuilder _stringBuilder = StringUtil.b();
          // Removes EstOrdTaxEntity rows by uniqueFKEstimate. It binds a null or mixed list the same way
          // as deleteEstimateKeyList.
          _stringBuilder.append("DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate IN (");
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
              _argIndex++;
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
        public void clearTaxes() {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstOrdTaxList.b();
          try {
            __db.e();
            try {
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteAllEstOrdTaxList.h(_stmt);
          }
        }


        @Override
        public int countEstimatesByKeys(final List<String> invoiceKey) {
          __db.d();
          final StringBuilder _stringBuilder = StringUtil.b();
          // Despite the method name, this builds and runs a DELETE on EstimateEntity. The int returned
          // is the value of _stmt.o().
          _stringBuilder.append("DELETE FROM EstimateEntity WHERE uniqueEstimateId IN (");
          final int _inputSize = invoiceKey == null ? 1 : invoiceKey.size();
          StringUtil.a(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          final SupportSQLiteStatement _stmt = __db.g(_sql);
          int _argIndex = 1;
          if (invoiceKey == null) {
            _stmt.g0(_argIndex);
          } else {
            for (String _item : invoiceKey) {
              if (_item == null) {
                _stmt.g0(_argIndex);
              } else {
                _stmt.l(_argIndex, _item);
              }
              _argIndex++;
            }
          }
          __db.e();
          try {
            // The result is captured before __db.F(). If __db.F() throws, __db.j() still runs and no
            // value is returned.
            final int _result = _stmt.o();
            __db.F();
            return _result;
          } finally {
            __db.j();
          }
        }


        @Override
        public void deleteRoundOffById(final long paymentId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoundOff.b();
          int _argIndex = 1;
          _stmt.A(_argIndex, paymentId);
          try {
            __db.e();
            try {
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteAllRoundOff.h(_stmt);
          }
        }


        @Override
        public void updateRoundOff(final EstOrdRoundOffEntity entity) {
          __db.d();
          __db.e();
          try {
            // Passes the entity through the round-off insertion adapter, the same call
            // insertEstimateWithRoundOff uses for its last write.
            __insertionAdapterOfEstOrdRoundOffEntity.k(entity);
            __db.F();
          } finally {
            __db.j();
          }
        }


        @Override
        public void deleteChargesById(final long paymentId) {
          __db.d();
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstProd.b();
          int _argIndex = 1;
          _stmt.A(_argIndex, paymentId);
          try {
            __db.e();
            try {
              _stmt.o();
              __db.F();
            } finally {
              __db.j();
            }
          } finally {
            __preparedStmtOfDeleteAllEstProd.h(_stmt);
          }
        }


        @Override
        public void deleteChargesByKeys(final List<String> uniqueKey) {
          __db.d();
          final StringBuilder _stringBuilder = StringUtil.b();
          // Removes EstOrdRoundOffEntity rows matched on uniqueKeyOtherTable, not EstOtherChargeEntity
          // rows. Placeholders are built and bound as in the other list deletes.
          _stringBuilder.append("DELETE FROM EstOrdRoundOffEntity WHERE uniqueKeyOtherTable IN (");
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
              _argIndex++;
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
}
