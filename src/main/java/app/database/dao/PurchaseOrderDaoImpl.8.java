package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import a0.a_2;
import a0.b_2;
import a0.e_2;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO that reads PurchaseOrderPurchaseMapping and PurchaseOrderEntity rows through
 * cursors. Column indexes are looked up by name once per query, so the column order of SELECT *
 * does not affect mapping.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
    private final r_2 __db;
    private final j_2<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

    /**
     * Returns up to countLimit mapping rows that match the WHERE clause, one object per row in
     * cursor order. Nullable text columns map to null, and numeric columns are read as primitives.
     */
    @Override
    public List<PurchaseOrderPurchaseMapping> getPurchaseMappings(final long orgId, final int countLimit) {
        final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
        final u_2 _statement = u_2.d(_sql, 2);
        int _argIndex = 1;
        _statement.A(_argIndex, orgId);
        _argIndex = 2;
        // countLimit fills the second placeholder, which is the LIMIT value.
        _statement.A(_argIndex, countLimit);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniquePOMappingId = a_2.e(_cursor, "uniquePOMappingId");
            final int _cursorIndexOfPurchaseQuantity = a_2.e(_cursor, "purchaseQuantity");
            final int _cursorIndexOfComment = a_2.e(_cursor, "comment");
            final int _cursorIndexOfStatusCode = a_2.e(_cursor, "statusCode");
            final int _cursorIndexOfUniquePurchaseOrderId = a_2.e(_cursor, "uniquePurchaseOrderId");
            final int _cursorIndexOfUniqueKeyPurchase = a_2.e(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueOrderLineItemId = a_2.e(_cursor, "uniqueOrderLineItemId");
            final int _cursorIndexOfUniquePurchaseLineItemId = a_2.e(_cursor, "uniquePurchaseLineItemId");
            final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
            final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
            final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
            // Capacity is set to the row count, so adding every row needs no resizing.
            final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseOrderPurchaseMapping _item;
                _item = new PurchaseOrderPurchaseMapping();
                final String _tmpUniquePOMappingId;
                if (_cursor.isNull(_cursorIndexOfUniquePOMappingId)) {
                    _tmpUniquePOMappingId = null;
                } else {
                    _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
                }
                _item.setUniquePOMappingId(_tmpUniquePOMappingId);
                final double _tmpPurchaseQuantity;
                _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
                _item.setPurchaseQuantity(_tmpPurchaseQuantity);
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
                final String _tmpUniquePurchaseOrderId;
                if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                    _tmpUniquePurchaseOrderId = null;
                } else {
                    _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                }
                _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
                final String _tmpUniqueKeyPurchase;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                    _tmpUniqueKeyPurchase = null;
                } else {
                    _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                }
                _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpUniqueOrderLineItemId;
                if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
                    _tmpUniqueOrderLineItemId = null;
                } else {
                    _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
                }
                _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
                final String _tmpUniquePurchaseLineItemId;
                if (_cursor.isNull(_cursorIndexOfUniquePurchaseLineItemId)) {
                    _tmpUniquePurchaseLineItemId = null;
                } else {
                    _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
                }
                _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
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
                // The stored text is passed to ServerDateConverter even when it is null.
                _item.setServerModifiedDate(ServerDateConverter.parse(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deletePurchaseMapping(final PurchaseOrderPurchaseMapping purchaseMapping) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPurchaseOrderPurchaseMapping.k(purchaseMapping);
            __db.F();
        } finally {
            __db.j();
        }
    }

    /**
     * Returns one PurchaseOrderAllData per matching order row, in cursor order. Each one carries
     * that order's discount, client, products, taxes, other charges, attachments and round-off,
     * filled from maps built before the rows are read.
     */
    @Override
    public List<PurchaseOrderAllData> getPurchaseOrdersByIdsAndAccount(
            final List<String> purchaseUnqIds, final long orgId) {
        final StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN (");
        // A null list still gets one placeholder, so the IN list and the bound values stay the
        // same length. An empty list gives _inputSize 0 and _argCount 1, leaving orgId as the only
        // bound value.
        final int _inputSize = purchaseUnqIds == null ? 1 : purchaseUnqIds.size();
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND orgId=");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot per id plus one for orgId, which is always bound last.
        final int _argCount = 1 + _inputSize;
        final u_2 _statement = u_2.d(_sql, _argCount);
        int _argIndex = 1;
        if (purchaseUnqIds == null) {
            _statement.g0(_argIndex);
        } else {
            for (String _item : purchaseUnqIds) {
                // A null element still takes its own slot, so each id's slot index stays equal to
                // its list position plus one.
                if (_item == null) {
                    _statement.g0(_argIndex);
                } else {
                    _statement.l(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Recomputed rather than reusing the loop counter, because a null list leaves _argIndex at
        // 1 while its single slot is already taken. With a null list orgId goes to slot 2; with
        // three ids they take slots 1 to 3 and orgId takes slot 4.
        _argIndex = 1 + _inputSize;
        _statement.A(_argIndex, orgId);
        __db.d();
        __db.e();
        try {


            // This cursor is read twice: once to gather keys and once to build results.
            final Cursor _cursor = b_2.b(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseOrderId = a_2.e(_cursor, "purchaseOrderId");
                final int _cursorIndexOfPurchaseOrderNumber = a_2.e(_cursor, "purchaseOrderNumber");
                final int _cursorIndexOfUniquePurchaseOrderId = a_2.e(_cursor, "uniquePurchaseOrderId");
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
                // The discount, product, tax, other-charge, attachment and round-off maps are
                // keyed by uniquePurchaseOrderId. The client map is keyed by uniqueFKClient.
                // Single-valued maps are seeded with null, and list maps are seeded with an empty
                // list per key.
                final ArrayMap<String, EstDiscEntity> _collectionDiscId = new ArrayMap<String, EstDiscEntity>();
                final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionProduct = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
                final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
                final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                final ArrayMap<String, EstOrdRoundOffEntity> _collectionRoundOff = new ArrayMap<String, EstOrdRoundOffEntity>();
                // First pass: collect the keys of all related rows so they can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    // Rows whose id is null add no key, so they never reach the loaders.
                    if (_tmpKey != null) {
                        _collectionDiscId.put(_tmpKey, null);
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
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps one list per id, even when the same id
                        // appears on several rows. Rows sharing an id therefore get the same list
                        // instance in the second pass.
                        if (!_collectionProduct.containsKey(_tmpKey_2)) {
                            _collectionProduct.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionTax.containsKey(_tmpKey_3)) {
                            _collectionTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherCharge.containsKey(_tmpKey_4)) {
                            _collectionOtherCharge.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_5 != null) {
                        if (!_collectionAttachment.containsKey(_tmpKey_5)) {
                            _collectionAttachment.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                        }
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_6 != null) {
                        _collectionRoundOff.put(_tmpKey_6, null);
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts again at
                // row 0; without it the cursor is already past the end after the first pass and
                // the result would be empty.
                _cursor.moveToPosition(-1);
                // All seven loaders run between the two passes, so every lookup in the second pass
                // reads the maps after loading. Moving a loader below the second loop would leave
                // its entries at the values seeded in the first pass.
                loadEstDiscs(_collectionDiscId);
                loadClients(_collectionClient);
                loadPurchaseOrderProds(_collectionProduct);
                loadEstOrdTaxes(_collectionTax);
                loadEstOtherCharges(_collectionOtherCharge);
                loadAttachments(_collectionAttachment);
                loadEstOrdRoundOffs(_collectionRoundOff);
                // Second pass: build each order and attach the loaded related rows.
                final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchaseOrderAllData _item_1;
                    final PurchaseOrderEntity _tmpPurchaseOrderEntity;
                    // The entity is left null only when every selected column is null. Otherwise
                    // it is built, and the primitive columns are read with no null check.
                    if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
                        _tmpPurchaseOrderEntity = null;
                    } else {
                        _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
                        final long _tmpPurchaseOrderId;
                        _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
                        _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
                        final String _tmpPurchaseOrderNumber;
                        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                            _tmpPurchaseOrderNumber = null;
                        } else {
                            _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
                        }
                        _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
                        final String _tmpUniquePurchaseOrderId;
                        if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                            _tmpUniquePurchaseOrderId = null;
                        } else {
                            _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                        }
                        _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
                        final String _tmpUniqueFKClient;
                        if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                            _tmpUniqueFKClient = null;
                        } else {
                            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
                        }
                        _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
                        final double _tmpProductAmount;
                        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
                        _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
                        final int _tmpTaxOnFlag;
                        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
                        _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
                        final int _tmpDiscountOnFlag;
                        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
                        _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // The three date columns go through three distinct converters:
                        // DateConverter here, then DeviceDateConverter and ServerDateConverter
                        // below.
                        _tmpPurchaseOrderEntity.setCreateDate(DateConverter.parse(_tmp_1));
                        final int _tmpOrderStatus;
                        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
                        _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                        _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
                        final long _tmpOrgId_1;
                        _tmpOrgId_1 = _cursor.getLong(_cursorIndexOfOrgId);
                        _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId_1);
                        final int _tmpPushFlag_1;
                        _tmpPushFlag_1 = _cursor.getInt(_cursorIndexOfPushFlag);
                        _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.parse(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.parse(_tmp_3));
                        final String _tmpHeader;
                        if (_cursor.isNull(_cursorIndexOfHeader)) {
                            _tmpHeader = null;
                        } else {
                            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
                        }
                        _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
                        final String _tmpFooter;
                        if (_cursor.isNull(_cursorIndexOfFooter)) {
                            _tmpFooter = null;
                        } else {
                            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
                        }
                        _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
                        final String _tmpRefNo;
                        if (_cursor.isNull(_cursorIndexOfRefNo)) {
                            _tmpRefNo = null;
                        } else {
                            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
                        }
                        _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
                        final String _tmpUserCustomFields;
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpUserCustomFields = null;
                        } else {
                            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                        }
                        _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
                    }
                    final EstDiscEntity _tmpOrdDiscEntities;
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_7 != null) {
                        _tmpOrdDiscEntities = _collectionDiscId.get(_tmpKey_7);
                    } else {
                        _tmpOrdDiscEntities = null;
                    }
                    final ClientEntity _tmpOrdClientEntities;
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    // The client is looked up by the row's uniqueFKClient, not by the order id.
                    if (_tmpKey_8 != null) {
                        _tmpOrdClientEntities = _collectionClient.get(_tmpKey_8);
                    } else {
                        _tmpOrdClientEntities = null;
                    }
                    final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    // A row with a null id gets a fresh empty list here instead of null. The
                    // single-valued relations for such a row are left null.
                    if (_tmpKey_9 != null) {
                        _tmpPurchaseOrderProdEntityList = _collectionProduct.get(_tmpKey_9);
                    } else {
                        _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
                    }
                    final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_10 != null) {
                        _tmpOrdTaxEntitiesList = _collectionTax.get(_tmpKey_10);
                    } else {
                        _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
                    }
                    final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_11 != null) {
                        _tmpOtherChargeEntitiesList = _collectionOtherCharge.get(_tmpKey_11);
                    } else {
                        _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
                    }
                    final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_12 != null) {
                        _tmpOrdAttachmentList = _collectionAttachment.get(_tmpKey_12);
                    } else {
                        _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
                    }
                    final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_13 != null) {
                        _tmpOrdRoundOffEntity = _collectionRoundOff.get(_tmpKey_13);
                    } else {
                        _tmpOrdRoundOffEntity = null;
                    }
                    // Fields are assigned directly, so list relations share the instances held in
                    // the maps.
                    _item_1 = new PurchaseOrderAllData();
                    _item_1.purchaseOrderEntity = _tmpPurchaseOrderEntity;
                    _item_1.ordDiscEntities = _tmpOrdDiscEntities;
                    _item_1.ordClientEntities = _tmpOrdClientEntities;
                    _item_1.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
                    _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
                    _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
                    _item_1.ordAttachmentList = _tmpOrdAttachmentList;
                    _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
                    _result.add(_item_1);
                }
                // F() runs only after every row has been built. If mapping throws, it is skipped
                // while j() in the outer finally still runs.
                __db.F();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.j();
        }
    }

}
