package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  @Override
  public double getTotalPurchaseOrderAmount(String startDate, String endDate) {
    // Sums every order when either bound is null or empty, because the first CASE branch then
    // returns 1 for all rows. Otherwise createDate is compared with both bounds as stored,
    // inclusive at each end, so the bounds must use createDate's stored format. An aggregate with
    // no GROUP BY always returns one row, so the 0 fallback below runs only if the cursor is
    // empty.
    final String _sql = "SELECT SUM(amount) FROM PurchaseOrderEntity WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n"
            + "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END";
    // Eight placeholders bound in the order start, start, end, end, start, end, start, end.
    // Reordering the SQL means rebinding to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Long> getCompletedPurchaseOrderCountLive() {
    // Each order's status is the MAX over its mapping rows: 2 if any row has pending > 0 and
    // fulfil > 0, else 1 if any has pending > 0 and fulfil = 0, else 0. For example, rows with
    // (pending 0), (pending 3, fulfil 0) and (pending 2, fulfil 1) give MAX(0, 1, 2) = 2. An order
    // with no mapping rows gets a NULL status from the LEFT JOIN, so it counts here only when
    // orderStatus = 4.
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE (POE.orderStatus NOT IN (4,5) AND status = 0) OR POE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever either named table is invalidated. The statement is therefore kept
    // for the life of the LiveData and released only in finalize, not after each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseOrderEntity","PurchaseOrderMappingView"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // A null or empty result is passed on as null rather than 0, unlike the blocking
            // variant.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getCompletedPurchaseOrderCount() {
    // This uses the same rule as the LiveData variant: orderStatus 4 always counts, and status 0
    // counts unless orderStatus is 4 or 5.
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE (POE.orderStatus NOT IN (4,5) AND status = 0) OR POE.orderStatus = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This runs on the calling thread and blocks until the count is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public long getPendingPurchaseOrderCount() {
    // Status 1 means at least one mapping row has pending > 0 with fulfil = 0, and no row has both
    // above 0. Orders with orderStatus 4 or 5, or with no mapping rows, are never counted.
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity POE LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE POE.orderStatus NOT IN (4,5) AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public long getProductAvailableCountByProductKey(String productKey) {
    final String _sql = "Select COUNT(*) FROM PurchaseOrderProdEntity WHERE uniqueFKProduct =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" matches no row, so the count is 0.
    if (productKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public long getPurchaseOrderTransactionCountByClient(String clientKey) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE uniqueFKClient = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row and gives 0.
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<PurchaseOrderAllData> getAllNewPurchaseOrderDataByPushFlag(long orgId, int perPageSize) {
    // The second argument feeds LIMIT and caps the rows returned. A negative value means no limit
    // in SQLite.
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE orgId = ? AND pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPageSize);
    __db.assertNotSuspendingTransaction();
    // The main query and every relation lookup run in one transaction, so all of them read the
    // same database state.
    __db.beginTransaction();
    try {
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
        // The discount, product, tax and attachment maps are keyed by uniquePurchaseOrderId, and
        // the client map by uniqueFKClient. The maps keep one entry per key, so orders sharing a
        // client add that key only once.
        final androidx.collection.ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new androidx.collection.ArrayMap<String, EstDiscEntity>();
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new androidx.collection.ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new androidx.collection.ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              // A null value is a placeholder for the discount still to be looked up. A repeated
              // key overwrites it with the same placeholder.
              _collectionOrdDiscEntities.put(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _collectionOrdClientEntities.put(_cursor.getString(_cursorIndexOfUniqueFKClient), null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            // One list per order key is created before the lookups. A repeated order key reuses
            // its existing list instead of replacing it.
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_1);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_1, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_2);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_2, _tmpOrdAttachmentListCollection);
            }
          }
        }
        // This rewinds to before the first row, so the second pass's moveToNext starts again at
        // row 0.
        _cursor.moveToPosition(-1);
        // The second pass reads related rows only from these maps after the calls below. A key
        // still mapped to null yields a null discount or client.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        // Presized to the row count, since each row adds exactly one item.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is left null only when every one of its columns is null. A row with even
          // one non-null column builds a full entity.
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
            final Date _tmpCreateDate;
            final String _tmp;
            // The three date columns are stored as text, and each uses its own converter. Swapping
            // converters would parse a column with the wrong format.
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPurchaseOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            _tmpPurchaseOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            _tmpPurchaseOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          }  else  {
            _tmpPurchaseOrderEntity = null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          // The discount is null when the order key is null or no entry was found for it.
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_cursor.getString(_cursorIndexOfUniqueFKClient));
          }  else  {
            _tmpOrdClientEntities = null;
          }
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpPurchaseOrderProdEntityListCollection_1 = _collectionPurchaseOrderProdEntityList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpPurchaseOrderProdEntityListCollection_1 = null;
          }
          // The product list is never null. A missing key or a missing entry both become an empty
          // list, and the tax and attachment lists follow the same rule.
          if (_tmpPurchaseOrderProdEntityListCollection_1 == null) {
            _tmpPurchaseOrderProdEntityListCollection_1 = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdTaxEntitiesListCollection_1 = _collectionOrdTaxEntitiesList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdTaxEntitiesListCollection_1 = null;
          }
          if (_tmpOrdTaxEntitiesListCollection_1 == null) {
            _tmpOrdTaxEntitiesListCollection_1 = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection_1;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpOrdAttachmentListCollection_1 = _collectionOrdAttachmentList.get(_cursor.getString(_cursorIndexOfUniquePurchaseOrderId));
          }  else  {
            _tmpOrdAttachmentListCollection_1 = null;
          }
          if (_tmpOrdAttachmentListCollection_1 == null) {
            _tmpOrdAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection_1;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection_1;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection_1;
          _result.add(_item);
        }
        // This is reached only after every row is mapped. An exception skips it, and
        // endTransaction then ends the transaction without marking it successful.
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

}
