package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads purchase orders together with their discount, client, product lines, taxes and
 * attachments, and lists order product lines that still have quantity pending.
 */
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseOrderAllData getAllPurchaseOrderData(String uniquePurchaseOrderId) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "= NULL" never matches in SQL, so a null id always yields a null
    // result.
    if (uniquePurchaseOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrderId);
    }
    // Checks that this blocking read is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The order row and all relation lookups run in one transaction so they read the same database
    // state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // A renamed or dropped column fails here with an exception rather than returning a wrong
        // index.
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
        // Relation maps are keyed by the join value. Discounts, product lines, taxes and
        // attachments are keyed by uniquePurchaseOrderId, and the client by uniqueFKClient.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // The first pass only collects keys. Relations are looked up after every row is seen, so
        // each relation needs one lookup over its whole key set.
        while (_cursor.moveToNext()) {
          // Rows with a null key are left out, so that row later gets no discount and an empty
          // product, tax or attachment list.
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey != null) {
            // The value starts as a null placeholder. A duplicate key overwrites the same entry,
            // so each key is looked up once.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_2 != null) {
            // An existing list is reused, so rows sharing a key also share one list.
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_2);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_3 != null) {
            ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntityListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpEstOrdTaxEntityListCollection == null) {
              _tmpEstOrdTaxEntityListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpEstOrdTaxEntityListCollection);
            }
          }
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_4 != null) {
            ArrayList<AttachmentEntity> _tmpAttachmentEntityListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpAttachmentEntityListCollection == null) {
              _tmpAttachmentEntityListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpAttachmentEntityListCollection);
            }
          }
        }
        // Rewinds the cursor so the same rows can be read again after the relations are loaded.
        _cursor.moveToPosition(-1);
        // The maps must be filled in place, because the values read below come back out of these
        // same map objects.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        final PurchaseOrderAllData _result;
        // Only the first matching row is used. Any further rows with the same id are ignored.
        if(_cursor.moveToFirst()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column is null. The wrapper is still built, so a
          // caller can get a non-null result with a null purchaseOrderEntity.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
            _tmpPurchaseOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseOrderEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpPurchaseOrderEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPurchaseOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpPurchaseOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpPurchaseOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          } else  {
            _tmpPurchaseOrderEntity = null;
          }
          // The discount and the client stay null when the key is null or has no match.
          EstDiscEntity _tmpOrdDiscEntities = null;
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_5 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_5);
          }
          ClientEntity _tmpOrdClientEntities = null;
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueFKClient) ? null : _cursor.getString(_cursorIndexOfUniqueFKClient);
          if (_tmpKey_6 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_6);
          }
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList = null;
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_7 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_7);
          }
          // The product line, tax and attachment lists are never null. A missing entry becomes a
          // new empty list.
          if (_tmpPurchaseOrderProdEntityList == null) {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList = null;
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_8 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _tmpOrdTaxEntitiesList;
          if (_tmpOrdTaxEntitiesListCollection == null) {
            _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentList = null;
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) ? null : _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          if (_tmpKey_9 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _tmpOrdAttachmentList;
          if (_tmpOrdAttachmentListCollection == null) {
            _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          _result = new PurchaseOrderAllData();
          _result.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _result.ordDiscEntities = _tmpOrdDiscEntities;
          _result.ordClientEntities = _tmpOrdClientEntities;
          _result.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _result.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          _result.ordAttachmentList = _tmpOrdAttachmentListCollection;
        } else {
          _result = null;
        }
        // Marks the transaction successful before returning. Any exception above skips this, so
        // endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, on both the
        // normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OrderProdEntity> getProductListUsingOrderIds(long orgId, List<String> purchaseOrderIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The aliases (orderNumber, uniqueKeySOProdEntity, uniqueFKOrder, orderQty, pendingQty) must
    // match the column lookups below. Renaming one makes getColumnIndexOrThrow fail. With the LEFT
    // JOINs, a line that has no product or order row still appears, with those columns null.
    _stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber ,POP.uniqueKeyPOProdEntity AS uniqueKeySOProdEntity, POP.appliedTax, POP.discountAmount, POP.discountFlag, POP.uniqueFKProduct, POP.uniqueFKPurchaseOrder AS uniqueFKOrder, PE.productName, POP.qty AS orderQty,PP.pending AS pendingQty, POP.rate, POP.unit, POP.description, POP.taxRate, POP.discount, POP.total, POE.createDate, POP.isRateAdded FROM PurchaseOrderProdEntity POP LEFT JOIN ProductEntity PE ON POP.uniqueFKProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseOrderEntity POE ON POE.uniquePurchaseOrderId = POP.uniqueFKPurchaseOrder LEFT JOIN PurchaseOrderMappingView AS PP ON PP.uniqueKeyPOProdEntity = POP.uniqueKeyPOProdEntity WHERE POP.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND POP.uniqueFKPurchaseOrder IN(");
    final int _inputSize = purchaseOrderIds.size();
    // One "?" per id. An empty list gives "IN()", which SQLite accepts and which matches no rows.
    // The query fails once 1 + size goes past SQLite's host-parameter limit.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // This filter uses the pendingQty alias. A line with no row in PurchaseOrderMappingView has a
    // NULL pendingQty, and "NULL > 0" is not true, so such lines are dropped despite the LEFT
    // JOIN.
    _stringBuilder.append(") AND pendingQty > 0");
    final String _sql = _stringBuilder.toString();
    // For example, 3 ids give 4 arguments: orgId at index 1 and the ids at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Binding indexes are 1-based, and index 1 is taken by orgId, so the ids start at 2.
    _argIndex = 2;
    for (String _item : purchaseOrderIds) {
      // A null id binds NULL. IN never matches NULL, so that entry adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // A single read needs no explicit transaction, unlike the relation loading above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySOProdEntity");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKProduct");
      final int _cursorIndexOfUniqueFKOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKOrder");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateAdded");
      // Sized from the row count so the list does not grow while it is filled.
      final List<OrderProdEntity> _result = new ArrayList<OrderProdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderProdEntity _item_1;
        _item_1 = new OrderProdEntity();
        _item_1.setOrderNumber(_cursor.getString(_cursorIndexOfOrderNumber));
        _item_1.setUniqueKeySOProdEntity(_cursor.getString(_cursorIndexOfUniqueKeySOProdEntity));
        _item_1.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
        _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
        _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
        _item_1.setUniqueFKProduct(_cursor.getString(_cursorIndexOfUniqueFKProduct));
        _item_1.setUniqueFKOrder(_cursor.getString(_cursorIndexOfUniqueFKOrder));
        _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _item_1.setOrderQty(_cursor.getDouble(_cursorIndexOfOrderQty));
        _item_1.setPendingQty(_cursor.getDouble(_cursorIndexOfPendingQty));
        _item_1.setRate(_cursor.getDouble(_cursorIndexOfRate));
        _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
        _item_1.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _item_1.setCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        final boolean _tmpIsRateAdded;
        // SQLite has no boolean type. Any non-zero integer counts as true.
        _tmpIsRateAdded = _cursor.getInt(_cursorIndexOfIsRateAdded) != 0;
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
