package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.z_2;
import c0.k_2;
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

// Sets up the insert, delete and update adapters and the shared statements
// that the estimate queries use.
public final class EstimateDaoImpl implements EstimateDao {

        private final r_2 __db;

        private final j_2<EstimateEntity> __insertAdapterEstimateEntity;

        private final j_2<EstProdEntity> __insertAdapterEstProdEntity;

        private final j_2<EstOrdTaxEntity> __insertAdapterEstOrdTaxEntity;

        private final j_2<EstOtherChargeEntity> __insertAdapterEstOtherChargeEntity;

        private final j_2<EstOrdRoundOffEntity> __insertAdapterEstOrdRoundOffEntity;

        private final j_2<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

        private final j_2<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

        private final j_2<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

        private final i_2<EstimateEntity> __deletionAdapterOfEstimateEntity;

        private final i_2<EstProdEntity> __deletionAdapterOfEstProdEntity;

        private final i_2<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

        private final i_2<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

        private final i_2<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

        private final i_2<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

        private final i_2<EstimateEntity> __updateAdapterOfEstimateEntity;

        private final i_2<EstProdEntity> __updateAdapterOfEstProdEntity;

        private final i_2<EstOrdTaxEntity> __updateAdapterOfEstOrdTaxEntity;

        private final i_2<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

        private final z_2 __preparedStmtOfDeleteAllEstDisc;

        private final z_2 __preparedStmtOfDeleteAllEstOrdRoundOff;

        private final z_2 __preparedStmtOfDeleteAllEstOrdTax;

        private final z_2 __preparedStmtOfDeleteEstDisc;

        private final z_2 __preparedStmtOfDeleteByUniqueId;

        private final z_2 __preparedStmtOfDeleteEstProd;

        private final z_2 __preparedStmtOfDeleteEstOrdRoundOff;

        private final z_2 __preparedStmtOfDeleteById;

        private final z_2 __preparedStmtOfDeleteEstOrdTax;

        private final z_2 __preparedStmtOfDeleteByOrg;

        private final z_2 __preparedStmtOfDeleteEstimate;

        private final z_2 __preparedStmtOfClearSales;

        private final z_2 __preparedStmtOfClearEstimateSales;

        private final z_2 __preparedStmtOfDeleteAllEstimates;

        private final z_2 __preparedStmtOfCountOrdTax;

        private final z_2 __preparedStmtOfDeleteAllEstDiscs;

        private final z_2 __preparedStmtOfDeleteAllEstOrdTaxes;

        private final z_2 __preparedStmtOfDeleteAllEstOtherCharges;

        private final z_2 __preparedStmtOfDeleteAllRoundOffs;

        private final z_2 __preparedStmtOfClear;

        public EstimateDaoImpl(r_2 __db) {
                this.__db = __db;
                // Insert for estimates. nullif(?, 0) turns an estimateId of 0 into NULL, so an
                // estimate whose id was never set is not stored under key 0. OR REPLACE means that
                // when a row clashes on the key or on a unique constraint, the old row is deleted
                // and this one is written in its place. The 25 placeholders follow the column list
                // in order, from estimateId at 1 to poDate at 25. The indexes in the binding
                // method below must keep that order whenever a column is added or moved.
                this.__insertAdapterEstimateEntity = new j_2<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                return "INSERT OR REPLACE INTO `EstimateEntity` (`estimateId`,`estimateNumber`,`uniqueEstimateId`,`uniqueFKClient`,`uniqueFKSales`,`productAmount`,`amount`,`termAndCondition`,`taxOnFlag`,`discountOnFlag`,`taxType`,`createDate`,`estimateStatus`,`enable`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`headerEstimate`,`footerEstimate`,`notes`,`estimateRefNo`,`userCustomFields`,`poNumber`,`poDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstimateEntity value) {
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
                this.__insertAdapterEstProdEntity = new j_2<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 21 placeholders. The `discount` column is filled from
                                // getDiscountPercentage(). The amount goes separately into
                                // `discountAmount` at index 16.
                                return "INSERT OR REPLACE INTO `EstProdEntity` (`estProdEntityId`,`uniqueKeyEstProdEntity`,`uniqueFKProduct`,`uniqueFKEstimate`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`total`,`orgId`,`appliedTax`,`discountAmount`,`discountFlag`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstProdEntity value) {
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
                this.__insertAdapterEstOrdTaxEntity = new j_2<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 12 placeholders. deviceCreatedDate goes through
                                // DeviceDateConverter and serverCreatedDate through
                                // ServerDateConverter. The update for this table uses the same
                                // pair.
                                return "INSERT OR REPLACE INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdTaxEntity value) {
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
                this.__insertAdapterEstOtherChargeEntity = new j_2<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                // There are 11 placeholders. pushFlag sits at 9 here, before the
                                // two dates, which differs from the order-tax table, where it
                                // comes last.
                                return "INSERT OR REPLACE INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOtherChargeEntity value) {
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
                this.__insertAdapterEstOrdRoundOffEntity = new j_2<EstOrdRoundOffEntity>(__db) {
                        @Override
                        protected String e() {
                                // Round-off rows have no uniqueFKEstimate column. They carry the
                                // related key in uniqueKeyOtherTable, and the delete-by-key
                                // statement for this table matches on that column. There are 10
                                // placeholders.
                                return "INSERT OR REPLACE INTO `EstOrdRoundOffEntity` (`local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`amount`,`crDrType`,`estOrdType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdRoundOffEntity value) {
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
                this.__insertionAdapterOfEstOrdTaxEntity = new j_2<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                // With OR ABORT, a clash on the key or a unique constraint makes
                                // this statement fail and undoes its own changes, leaving the
                                // existing row as it was. The replacing insert would delete that
                                // row instead.
                                return "INSERT OR ABORT INTO `EstOrdTaxEntity` (`estOrdTaxId`,`uniqueKeyEstOrdTax`,`percentage`,`calculatedTaxAmt`,`uniqueFKEstimate`,`uniqueFKTaxAccountEntry`,`accountType`,`orgId`,`deviceCreatedDate`,`taxInclExcl`,`serverCreatedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdTaxEntity value) {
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
                this.__insertionAdapterOfEstOtherChargeEntity = new j_2<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "INSERT OR ABORT INTO `EstOtherChargeEntity` (`estOtherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`chargeAmount`,`uniqueFKEstimate`,`uniqueFKOtherChargeAccountEntry`,`accountType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOtherChargeEntity value) {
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
                this.__insertionAdapterOfEstDiscEntity = new j_2<EstDiscEntity>(__db) {
                        @Override
                        protected String e() {
                                // discPercentage, discAmount and calculatedDiscount are three
                                // separate columns at indexes 3, 4 and 5. Swapping their bind
                                // order would store one value in another's column without any
                                // error.
                                return "INSERT OR REPLACE INTO `EstDiscEntity` (`estDiscId`,`uniqueKeyDiscId`,`discPercentage`,`discAmount`,`calculatedDiscount`,`uniqueFKEstimate`,`discFlag`,`orgId`,`deviceCreatedDate`,`serverModifiedDate`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        protected void i(k_2 stmt, EstDiscEntity value) {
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
                this.__deletionAdapterOfEstimateEntity = new i_2<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstimateEntity` WHERE `estimateId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstimateEntity value) {
                                stmt.A(1, value.getEstimateId());
                        }
                };
                // Each delete adapter from here on likewise matches only the entity's own integer
                // id.
                this.__deletionAdapterOfEstProdEntity = new i_2<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstProdEntity` WHERE `estProdEntityId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstProdEntity value) {
                                stmt.A(1, value.getEstProdEntityId());
                        }
                };
                this.__deletionAdapterOfEstOrdTaxEntity = new i_2<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOrdTaxEntity` WHERE `estOrdTaxId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdTaxEntity value) {
                                stmt.A(1, value.getEstOrdTaxId());
                        }
                };
                this.__deletionAdapterOfEstOtherChargeEntity = new i_2<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOtherChargeEntity` WHERE `estOtherChargeId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOtherChargeEntity value) {
                                stmt.A(1, value.getEstOtherChargeId());
                        }
                };
                this.__deletionAdapterOfEstDiscEntity = new i_2<EstDiscEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstDiscEntity` WHERE `estDiscId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstDiscEntity value) {
                                stmt.A(1, value.getEstDiscId());
                        }
                };
                // Round-offs are deleted by local_RoundOff_Id, the column the round-off insert
                // binds first.
                this.__deletionAdapterOfEstOrdRoundOffEntity = new i_2<EstOrdRoundOffEntity>(__db) {
                        @Override
                        protected String e() {
                                return "DELETE FROM `EstOrdRoundOffEntity` WHERE `local_RoundOff_Id` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdRoundOffEntity value) {
                                stmt.A(1, value.getLocal_RoundOff_Id());
                        }
                };
                // Update for estimates. Rows are matched on estimateId only. If no row has that
                // id, nothing changes and no row is added.
                this.__updateAdapterOfEstimateEntity = new i_2<EstimateEntity>(__db) {
                        @Override
                        protected String e() {
                                // estimateId appears both in SET and in WHERE. With the same value
                                // bound at 1 and 26, the key stays as it was. OR ABORT makes a
                                // unique clash fail the statement instead of removing the other
                                // row, unlike the replacing insert.
                                return "UPDATE OR ABORT `EstimateEntity` SET `estimateId` = ?,`estimateNumber` = ?,`uniqueEstimateId` = ?,`uniqueFKClient` = ?,`uniqueFKSales` = ?,`productAmount` = ?,`amount` = ?,`termAndCondition` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`createDate` = ?,`estimateStatus` = ?,`enable` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`headerEstimate` = ?,`footerEstimate` = ?,`notes` = ?,`estimateRefNo` = ?,`userCustomFields` = ?,`poNumber` = ?,`poDate` = ? WHERE `estimateId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstimateEntity value) {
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
                this.__updateAdapterOfEstProdEntity = new i_2<EstProdEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstProdEntity` SET `estProdEntityId` = ?,`uniqueKeyEstProdEntity` = ?,`uniqueFKProduct` = ?,`uniqueFKEstimate` = ?,`productName` = ?,`qty` = ?,`rate` = ?,`unit` = ?,`description` = ?,`productCode` = ?,`taxRate` = ?,`discount` = ?,`total` = ?,`orgId` = ?,`appliedTax` = ?,`discountAmount` = ?,`discountFlag` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`pushFlag` = ?,`listItemCustomField` = ? WHERE `estProdEntityId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstProdEntity value) {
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
                this.__updateAdapterOfEstOrdTaxEntity = new i_2<EstOrdTaxEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstOrdTaxEntity` SET `estOrdTaxId` = ?,`uniqueKeyEstOrdTax` = ?,`percentage` = ?,`calculatedTaxAmt` = ?,`uniqueFKEstimate` = ?,`uniqueFKTaxAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`deviceCreatedDate` = ?,`taxInclExcl` = ?,`serverCreatedDate` = ?,`pushFlag` = ? WHERE `estOrdTaxId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOrdTaxEntity value) {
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
                this.__updateAdapterOfEstOtherChargeEntity = new i_2<EstOtherChargeEntity>(__db) {
                        @Override
                        protected String e() {
                                return "UPDATE OR ABORT `EstOtherChargeEntity` SET `estOtherChargeId` = ?,`otherChargeName` = ?,`uniqueKeyOtherCharge` = ?,`chargeAmount` = ?,`uniqueFKEstimate` = ?,`uniqueFKOtherChargeAccountEntry` = ?,`accountType` = ?,`orgId` = ?,`pushFlag` = ?,`deviceCreatedDate` = ?,`serverCreatedDate` = ? WHERE `estOtherChargeId` = ?";
                        }

                        @Override
                        protected void i(k_2 stmt, EstOtherChargeEntity value) {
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
                this.__preparedStmtOfDeleteAllEstDisc = new z_2(__db) {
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
                this.__preparedStmtOfDeleteAllEstOrdRoundOff = new z_2(__db) {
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
                this.__preparedStmtOfDeleteAllEstOrdTax = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstProdEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Removes the order-tax rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteEstDisc = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdTaxEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Removes the discount rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteByUniqueId = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstDiscEntity WHERE uniqueFKEstimate = ?";
                                return _query;
                        }
                };
                // Round-offs are matched on uniqueKeyOtherTable, since that table has no
                // uniqueFKEstimate column. Any round-off row holding the passed key in that column
                // is removed.
                this.__preparedStmtOfDeleteEstProd = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdRoundOffEntity WHERE uniqueKeyOtherTable = ?";
                                return _query;
                        }
                };
                // Removes the other-charge rows of one estimate by its unique key.
                this.__preparedStmtOfDeleteEstOrdRoundOff = new z_2(__db) {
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
                this.__preparedStmtOfDeleteById = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstimateEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for product lines. Only rows with orgId 0 are changed, and
                // each of them also gets pushFlag 2.
                this.__preparedStmtOfDeleteEstOrdTax = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstProdEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for discounts.
                this.__preparedStmtOfDeleteByOrg = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstDiscEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for order taxes.
                this.__preparedStmtOfDeleteEstimate = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstOrdTaxEntity SET orgId =? , pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
                // Same reassignment for other charges.
                this.__preparedStmtOfClearSales = new z_2(__db) {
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
                this.__preparedStmtOfClearEstimateSales = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstimateEntity SET uniqueFKSales = '', pushFlag = 2  WHERE uniqueFKSales =?";
                                return _query;
                        }
                };
                // Deletes every estimate with no orgId filter. Product, tax, charge, discount and
                // round-off rows are not touched and are cleared only by their own statements
                // below.
                this.__preparedStmtOfDeleteAllEstimates = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstimateEntity";
                                return _query;
                        }
                };
                // Deletes every product line in the table, across all estimates and all orgIds.
                this.__preparedStmtOfCountOrdTax = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstProdEntity";
                                return _query;
                        }
                };
                // Deletes every discount row, across all estimates.
                this.__preparedStmtOfDeleteAllEstDiscs = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstDiscEntity";
                                return _query;
                        }
                };
                // Deletes every order-tax row, across all estimates.
                this.__preparedStmtOfDeleteAllEstOrdTaxes = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdTaxEntity";
                                return _query;
                        }
                };
                // Deletes every other-charge row, across all estimates.
                this.__preparedStmtOfDeleteAllEstOtherCharges = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOtherChargeEntity";
                                return _query;
                        }
                };
                // Deletes every round-off row, whatever key is held in uniqueKeyOtherTable.
                this.__preparedStmtOfDeleteAllRoundOffs = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "DELETE FROM EstOrdRoundOffEntity";
                                return _query;
                        }
                };
                // Same orgId reassignment for round-offs. Only rows with orgId 0 change, and they
                // also get pushFlag 2. Together with the five similar statements above, this
                // covers each table in this class.
                this.__preparedStmtOfClear = new z_2(__db) {
                        @Override
                        public String e() {
                                final String _query = "UPDATE EstOrdRoundOffEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
                                return _query;
                        }
                };
        }

}
