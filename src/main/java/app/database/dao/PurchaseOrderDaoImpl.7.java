package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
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
import java.util.Date;
import java.util.List;

/**
 * This class implements the PurchaseOrderDao queries on a RoomDatabase. Every write and the
 * relation read run inside a transaction that is marked successful only when the work completes,
 * so a thrown exception rolls the work back.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
    private final RoomDatabase __db;

    /**
     * The adapters below perform the inserts and the round-off update. Each one is only called
     * inside a transaction opened by the method that uses it.
     */
    private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

    private final EntityInsertionAdapter<PurchaseOrderProdEntity> __insertionAdapterOfPurchaseOrderProdEntity;

    private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

    private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

    private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

    /**
     * This adapter is used only by updateOrderRoundOff.
     */
    private final EntityDeletionOrUpdateAdapter<EstOrdRoundOffEntity> __updateAdapterOfEstOrdRoundOffEntity;

    /**
     * This returns the orders whose uniquePurchaseOrderId equals the argument, each with its
     * discount, client, products, taxes, other charges, attachments and round-off. A null argument
     * binds NULL, and since "= NULL" matches no row, the result is an empty list.
     */
    @Override
    public List<PurchaseOrderAllData> getPurchaseOrdersByParty(String uniquePurchaseOrderId) {
        final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniquePurchaseOrderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniquePurchaseOrderId);
        }
        // This fails fast when called from inside a suspending transaction, instead of opening a
        // blocking one alongside it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The read runs inside a transaction so the main query and the relation loads below
            // all see the same rows. Without it, a write between them could leave an order paired
            // with relations that no longer match it.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
                final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
                final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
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
                final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
                final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
                final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // Each map is keyed by the relation column of the order row. Single-valued
                // relations start with a null value, and list relations start with an empty list.
                // The load calls below only fill values for keys already present, so an order with
                // no related row keeps null or an empty list.
                final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
                // First pass: collect the relation keys so the related rows can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    // A null key is never added to a map. The second pass treats such rows
                    // separately instead of looking them up.
                    if (_tmpKey != null) {
                        // The same order key can appear on several rows. Putting null again is
                        // harmless because nothing has been loaded yet.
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
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check keeps one shared list per key, so duplicate rows
                        // never replace a list that already exists.
                        if (!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
                            _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
                        }
                    }
                    final String _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_3 != null) {
                        if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
                            _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
                        }
                    }
                    final String _tmpKey_4;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_4 = null;
                    } else {
                        _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_4 != null) {
                        if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
                            _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
                        }
                    }
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_5 != null) {
                        if (!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
                            _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
                        }
                    }
                    final String _tmpKey_6;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_6 = null;
                    } else {
                        _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    if (_tmpKey_6 != null) {
                        _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
                    }
                }
                // This rewinds the cursor to before the first row so the second pass reads every
                // row again. Without it, the second loop would find the cursor exhausted and
                // return an empty list.
                _cursor.moveToPosition(-1);
                // The loads must run after all keys are collected and before the second pass reads
                // the maps. Each one fills the map entries in place.
                loadEstDiscs(_collectionOrdDiscEntities);
                loadClients(_collectionOrdClientEntities);
                loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
                loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
                loadEstOtherCharges(_collectionOtherChargeEntitiesList);
                loadAttachments(_collectionOrdAttachmentList);
                loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
                // Second pass: build each order together with its loaded relations.
                final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchaseOrderAllData _item;
                    final PurchaseOrderEntity _tmpPurchaseOrderEntity;
                    // The order entity is left null only when every column of the row is NULL.
                    // Otherwise it is built even if some columns are null.
                    if (!(_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
                        _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
                        // The numeric columns here and below are read without a null check, unlike
                        // the text columns.
                        _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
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
                        _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        final String _tmpTermAndCondition;
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpTermAndCondition = null;
                        } else {
                            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
                        }
                        _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
                        _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Each date column has its own converter. The reader and the writer of a
                        // column must use the same one, or the stored text will not parse back to
                        // the same Date.
                        _tmpPurchaseOrderEntity.setCreateDate(DateConverter.stringToDate(_tmp));
                        _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
                        _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.stringToDate(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.stringToDate(_tmp_2));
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
                    } else {
                        _tmpPurchaseOrderEntity = null;
                    }
                    final String _tmpKey_7;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_7 = null;
                    } else {
                        _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    // For a null key, the single-valued relations stay null.
                    final EstDiscEntity _tmpOrdDiscEntitiesCollection = _tmpKey_7 != null ? _collectionOrdDiscEntities.get(_tmpKey_7) : null;
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
                    }
                    final ClientEntity _tmpOrdClientEntitiesCollection = _tmpKey_8 != null ? _collectionOrdClientEntities.get(_tmpKey_8) : null;
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    // For a null key, a fresh empty list is used, so the list fields of a result
                    // item are never null. For a non-null key, the list comes from the map seeded
                    // in the first pass.
                    final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _tmpKey_9 != null ? _collectionPurchaseOrderProdEntityList.get(_tmpKey_9) : new ArrayList<PurchaseOrderProdEntity>();
                    final String _tmpKey_10;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_10 = null;
                    } else {
                        _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _tmpKey_10 != null ? _collectionOrdTaxEntitiesList.get(_tmpKey_10) : new ArrayList<EstOrdTaxEntity>();
                    final String _tmpKey_11;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_11 = null;
                    } else {
                        _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection = _tmpKey_11 != null ? _collectionOtherChargeEntitiesList.get(_tmpKey_11) : new ArrayList<EstOtherChargeEntity>();
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _tmpKey_12 != null ? _collectionOrdAttachmentList.get(_tmpKey_12) : new ArrayList<AttachmentEntity>();
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                    }
                    final EstOrdRoundOffEntity _tmpOrdRoundOffEntityCollection = _tmpKey_13 != null ? _collectionOrdRoundOffEntity.get(_tmpKey_13) : null;
                    _item = new PurchaseOrderAllData();
                    _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
                    _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
                    _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
                    _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
                    _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
                    _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
                    _item.ordAttachmentList = _tmpOrdAttachmentListCollection;
                    _item.ordRoundOffEntity = _tmpOrdRoundOffEntityCollection;
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row is built. An exception
                // while mapping leaves it unmarked, and endTransaction then rolls it back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released before endTransaction runs in
                // the outer finally. The result list is already fully built by then, so no cursor
                // data is read after closing.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void cancelPurchaseOrders(List<String> uniquePOMappingIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM PurchaseOrderPurchaseMapping WHERE uniquePOMappingId IN(");
        // The IN list gets one placeholder per id. A null list still gets one placeholder, bound
        // to NULL, and since IN (NULL) matches no row, nothing is deleted. An empty list yields
        // IN(), which SQLite evaluates as false, so again nothing is deleted.
        final int _inputSize = uniquePOMappingIds == null ? 1 : uniquePOMappingIds.size();
        // A list longer than the host-parameter limit of the SQLite build makes this statement
        // fail to compile.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (uniquePOMappingIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : uniquePOMappingIds) {
                // A null element binds NULL. It matches no row but still takes its own position,
                // so the later ids stay aligned with their placeholders.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // The statement is compiled and bound before the transaction starts. Only the delete
        // itself runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertPurchaseOrder(PurchaseOrderEntity purchaseOrder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateOrderRoundOff(EstOrdRoundOffEntity ordRoundOffEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEstOrdRoundOffEntity.handle(ordRoundOffEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OrderReportData> getOrderReport(int grpTag, String startDate, String endDate,
            Date createDate, long orgId) {
        // The fifteen placeholders are bound by position, so the binding code below must follow
        // this text exactly. Positions 1, 2, 14 and 15 take grpTag, 3 takes orgId, 4 to 7 take
        // start, start, end, end, 8 to 11 take start, end, start, end, and 12 and 13 take
        // createDate. Adding or moving a placeholder means renumbering every bind after it.
        final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE POM.productName END AS name,POM.uniqueFKProduct AS uniqueKeyProduct,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil)AS fulfillQty, SUM(POM.pending) AS pendingQty,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue FROM PurchaseOrderMappingView POM \nLEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \nLEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CE.orgId=? AND CASE \nWHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \nWHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POM.uniqueFKProduct END ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, grpTag);
        _argIndex = 2;
        _statement.bindLong(_argIndex, grpTag);
        _argIndex = 3;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 4;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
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
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 8;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 9;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 10;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 11;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 12;
        // The same converter used when reading createDate formats this bound. That way the text
        // comparison in the query sees values in the stored format. A null date binds NULL, which
        // turns the lower-bound filter off.
        final String _tmp = DateConverter.dateToString(createDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 13;
        final String _tmp_1 = DateConverter.dateToString(createDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 14;
        _statement.bindLong(_argIndex, grpTag);
        _argIndex = 15;
        _statement.bindLong(_argIndex, grpTag);
        __db.assertNotSuspendingTransaction();
        // A single SELECT needs no explicit transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These fixed indexes follow the column order of the SELECT list. Reordering the
            // selected columns requires changing these indexes to match.
            final int _cursorIndexOfTmpName = 0;
            final int _cursorIndexOfUniqueKeyProduct = 1;
            final int _cursorIndexOfOrderNo = 2;
            final int _cursorIndexOfOrderDate = 3;
            final int _cursorIndexOfOrderQty = 4;
            final int _cursorIndexOfFulfillQty = 5;
            final int _cursorIndexOfPendingQty = 6;
            final int _cursorIndexOfUnit = 7;
            final int _cursorIndexOfOrderStatus = 8;
            final int _cursorIndexOfKeyValue = 9;
            // The list is sized to the row count so it never has to grow while it is filled.
            final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrderReportData _item;
                _item = new OrderReportData();
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfTmpName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfTmpName);
                }
                _item.setName(_tmpName);
                final String _tmpUniqueKeyProduct;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
                    _tmpUniqueKeyProduct = null;
                } else {
                    _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                }
                _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                final String _tmpOrderNo;
                if (_cursor.isNull(_cursorIndexOfOrderNo)) {
                    _tmpOrderNo = null;
                } else {
                    _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
                }
                _item.setOrderNo(_tmpOrderNo);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfOrderDate);
                }
                _item.setOrderDate(DateConverter.stringToDate(_tmp_2));
                _item.setOrderQty(_cursor.getDouble(_cursorIndexOfOrderQty));
                _item.setFulfillQty(_cursor.getDouble(_cursorIndexOfFulfillQty));
                _item.setPendingQty(_cursor.getDouble(_cursorIndexOfPendingQty));
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                _item.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
                final String _tmpKeyValue;
                if (_cursor.isNull(_cursorIndexOfKeyValue)) {
                    _tmpKeyValue = null;
                } else {
                    _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
                }
                _item.setKeyValue(_tmpKeyValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertPurchaseMappings(List<PurchaseOrderPurchaseMapping> maps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPurchaseOrderPurchaseMapping.insert(maps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PurchaseOrderEntity getPurchaseOrderByNumber(String uniquePurchaseOrderId, long orgId) {
        final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ? AND orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uniquePurchaseOrderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniquePurchaseOrderId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        // This single read needs no transaction, so none is opened here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderId");
            final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
            final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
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
            final PurchaseOrderEntity _result;
            // Any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                _result = new PurchaseOrderEntity();
                _result.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
                final String _tmpPurchaseOrderNumber;
                if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                    _tmpPurchaseOrderNumber = null;
                } else {
                    _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
                }
                _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
                final String _tmpUniquePurchaseOrderId;
                if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
                    _tmpUniquePurchaseOrderId = null;
                } else {
                    _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
                }
                _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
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
                _result.setCreateDate(DateConverter.stringToDate(_tmp));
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
                _result.setDeviceCreatedDate(DeviceDateConverter.stringToDate(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                _result.setServerModifiedDate(ServerDateConverter.stringToDate(_tmp_2));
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
     * The order and all its child rows are written in one transaction. An exception in any insert
     * skips setTransactionSuccessful, so endTransaction rolls back every row written here.
     */
    @Override
    public void insertPurchaseOrderDetails(PurchaseOrderEntity purchaseOrder,
            List<PurchaseOrderProdEntity> purchaseOrderProdEntities,
            List<EstOrdTaxEntity> ordTaxEntities,
            List<EstOtherChargeEntity> otherChargeEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The order row is inserted before its products, taxes and charges.
            __insertionAdapterOfPurchaseOrderEntity.insert(purchaseOrder);
            __insertionAdapterOfPurchaseOrderProdEntity.insert(purchaseOrderProdEntities);
            __insertionAdapterOfEstOrdTaxEntity.insert(ordTaxEntities);
            __insertionAdapterOfEstOtherChargeEntity.insert(otherChargeEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
