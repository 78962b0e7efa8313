package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;
import a0.e_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import java.util.ArrayList;
import java.util.List;

import c0.k_2;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Reads and writes sale orders and their related rows. Every write calls database.e() before the
 * work and database.j() in a finally block, and database.F() is reached only when the work
 * finished without throwing.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    private final r_2 database;

    private final j_2<EstDiscEntity> estDiscInsertAbort;

    private final j_2<EstOrdTaxEntity> estOrdTaxInsertAbort2;

    private final j_2<EstOtherChargeEntity>
            estOtherChargeInsertAbort3;

    private final j_2<EstOrdRoundOffEntity>
            estOrdRoundOffInsertAbort4;

    private final j_2<SaleOrderSaleMapping> saleOrderSaleMappingInsertionAdapter;

    private final i_2<SaleOrderEntity> saleOrderDeleteAdapter;

    private final i_2<SaleOrderProdEntity>
            saleOrderProdDeletionAdapter2;

    private final i_2<EstDiscEntity>
            estDiscUpdateAdapter;

    private final i_2<EstOrdTaxEntity>
            estOrdTaxDeletionAdapter;

    private final i_2<EstOtherChargeEntity>
            estOtherChargeDeletionAdapter;

    private final i_2<EstOrdRoundOffEntity>
            estOrdRoundOffDeletionAdapter;

    private final z_2 deleteSaleOrderMappingStatement;

    private final z_2 deleteByOrgStatement;

    @Override
    public SaleOrderAllData getSaleOrderAllData(String uniqueKey, long orgId) {
        final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId=? AND orgId =?";
        // Two parameters: uniqueKey at position 1 and orgId at position 2, in the order they
        // appear in the SQL.
        final u_2 _statement = u_2.d(_sql, 2);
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
            final Cursor _cursor = b_2.b(database, _statement, true, null);
            try {
                // Column positions come from the row's column names rather than fixed numbers, so
                // a change in the table's column order does not break these reads.
                final int _cursorIndexOfSaleOrderId = a_2.e(_cursor, "saleOrderId");
                final int _cursorIndexOfSaleOrderNumber = a_2.e(_cursor, "saleOrderNumber");
                final int _cursorIndexOfUniqueSaleOrderId = a_2.e(_cursor, "uniqueSaleOrderId");
                final int _cursorIndexOfUniqueFKClient = a_2.e(_cursor, "uniqueFKClient");
                final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
                final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
                final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
                final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
                final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
                final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
                final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                final int _cursorIndexOfOrderStatus = a_2.e(_cursor, "orderStatus");
                final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
                final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
                final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
                final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
                final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
                final int _cursorIndexOfHeader = a_2.e(_cursor, "header");
                final int _cursorIndexOfFooter = a_2.e(_cursor, "footer");
                final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
                final int _cursorIndexOfRefNo = a_2.e(_cursor, "refNo");
                final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
                final int _cursorIndexOfPoNumber = a_2.e(_cursor, "poNumber");
                final int _cursorIndexOfPoDate = a_2.e(_cursor, "poDate");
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
        final StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("DELETE FROM saleorderentity WHERE uniqueSaleOrderId IN(");
        // One placeholder per key. For example, three keys give "IN(?,?,?)", bound at positions 1
        // to 3.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the key count, so the statement is compiled per call instead of
        // being held in a field like the fixed statements.
        final k_2 _stmt = this.database.g(_sql);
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
        final u_2 _statement = u_2.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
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
        final k_2 _stmt = this.deleteSaleOrderMappingStatement.b();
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
        final u_2 _statement = u_2.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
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
        final u_2 _statement = u_2.d(_sql, 2);
        if (key == null) {
            _statement.g0(1);
        } else {
            _statement.l(1, key);
        }
        _statement.A(2, orgId);
        this.database.d();
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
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
        final k_2 _stmt = this.deleteByOrgStatement.b();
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
        final StringBuilder _stringBuilder = e_2.b();
        // SP is LEFT JOINed, but the filter "pendingQty > 0" rejects rows where SP.pending is
        // NULL, because NULL > 0 is not true in SQL. Lines with no SaleOrderMappingView match are
        // therefore dropped, as with an inner join.
        _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber ,SOP.uniqueKeySOProdEntity,  SOP.appliedTax, SOP.listItemCustomField, SOP.discountAmount, SOP.discountFlag, SOP.uniqueFKProduct, SOP.uniqueFKSaleOrder AS uniqueFKOrder, PE.productName, SOP.qty AS orderQty,SP.pending AS pendingQty, SOP.rate, SOP.unit, SOP.description, SOP.taxRate, SOP.discount, SOP.total, SOE.createDate, SOP.isRateAdded FROM SaleOrderProdEntity SOP LEFT JOIN ProductEntity PE ON SOP.uniqueFKProduct = PE.uniqueKeyProduct LEFT JOIN SaleOrderEntity SOE ON SOE.uniqueSaleOrderId = SOP.uniqueFKSaleOrder LEFT JOIN SaleOrderMappingView AS SP ON SP.uniqueKeySOProdEntity = SOP.uniqueKeySOProdEntity WHERE SOP.orgId =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND SOP.uniqueFKSaleOrder IN(");
        // A null list still produces one placeholder, bound to NULL, so no order key matches and
        // the result is empty.
        final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND pendingQty > 0");
        final String _sql = _stringBuilder.toString();
        // orgId takes position 1 and the keys follow from position 2. For example, three keys give
        // 4 arguments, with the keys at positions 2, 3 and 4.
        final int _argCount = 1 + _inputSize;
        final u_2 _statement = u_2.d(_sql, _argCount);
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
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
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
}
