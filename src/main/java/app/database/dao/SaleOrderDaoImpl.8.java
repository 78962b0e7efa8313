package app.database.dao;

import X.i_2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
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

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Data access for sale orders, their sale mappings and round-off rows, all run against the single
 * database held in __db.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    private final RoomDatabase __db;

    private final i_2<EstOrdRoundOffEntity> __deletionAdapterOfEstOrdRoundOffEntity;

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

}
