package app.database.dao;

import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import roomutil.CursorUtil;
import roomutil.DbUtil;
import roomutil.StringUtil;
import sqlite.SupportSQLiteStatement;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import androidx.collection.a_2;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-style DAO for purchase orders. Reads and writes that touch more than one statement run
 * inside a transaction, and every method checks it is off the main thread before it opens a cursor
 * or a transaction.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  /**
   * Used only by insertOrderRoundOff, which wraps each call in its own transaction.
   */
  private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;

  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByIds(List<String> poIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN(");
    // A null list still gets one placeholder, bound to NULL below. `IN(NULL)` matches no row in
    // SQL, so null input returns an empty list instead of malformed SQL. The count passed to
    // acquire must equal the number of placeholders appended.
    final int _inputSize = poIds == null ? 1 : poIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (poIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : poIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotMainThread();
    // The main select and the seven relation loads run in one transaction, so the related rows
    // come from the same snapshot as the orders they are attached to.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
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
        // These maps are filled in two passes. The first pass only collects keys. The load calls
        // then work from those keys, and the second pass reads the results back. Every map is
        // keyed by uniquePurchaseOrderId except the client map, which is keyed by uniqueFKClient.
        final a_2<String, EstDiscEntity> _collectionOrdDiscEntities = new a_2<String, EstDiscEntity>();
        final a_2<String, ClientEntity> _collectionOrdClientEntities = new a_2<String, ClientEntity>();
        final a_2<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntities = new a_2<String, ArrayList<PurchaseOrderProdEntity>>();
        final a_2<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntities = new a_2<String, ArrayList<EstOrdTaxEntity>>();
        final a_2<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntities = new a_2<String, ArrayList<EstOtherChargeEntity>>();
        final a_2<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new a_2<String, ArrayList<AttachmentEntity>>();
        final a_2<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new a_2<String, EstOrdRoundOffEntity>();
        // First pass: keys only. Rows whose key column is NULL add nothing, so they never get
        // related rows attached.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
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
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check means a repeated id keeps the same list instead of replacing
            // it. Each row with that id then sees the same list object.
            if (!_collectionPurchaseOrderProdEntities.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntities.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionOrdTaxEntities.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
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
        // Rewinds to before the first row so the second while loop visits every row again. Without
        // it the result would always be empty.
        _cursor.moveToPosition(-1);
        // The loaders run after the key pass and before any result is built, because the second
        // pass only reads from these maps.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntities);
        loadEstOrdTaxes(_collectionOrdTaxEntities);
        loadEstOtherCharges(_collectionOtherChargeEntities);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        // The second pass adds exactly one result per cursor row, so the row count is the final
        // size.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _item_1;
          // The entity is null only when every selected column is NULL. A row with any non-null
          // column is built in full, and primitive fields are read with getLong/getInt/getDouble
          // even if their own column is NULL.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _item_1 = null;
          } else {
            final PurchaseOrderEntity _tmpPurchaseOrderEntity_7;
            _tmpPurchaseOrderEntity_7 = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity_7.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity_7.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity_7.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity_7.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity_7.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity_7.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity_7.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity_7.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity_7.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity_7.setTaxType(_tmpTaxType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // The three date columns each go through a different converter: DateConverter,
            // DeviceDateConverter and ServerDateConverter. Swapping one for another would misread
            // the stored text.
            _tmpCreateDate = DateConverter.toDate(_tmp);
            _tmpPurchaseOrderEntity_7.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity_7.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity_7.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity_7.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity_7.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
            _tmpPurchaseOrderEntity_7.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
            _tmpPurchaseOrderEntity_7.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity_7.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity_7.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity_7.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity_7.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity_7.setUserCustomFields(_tmpUserCustomFields);
            _item_1 = _tmpPurchaseOrderEntity_7;
          }
          // The key columns are read again per relation, mirroring the first pass, so each lookup
          // uses the same key that was registered for it.
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstDiscEntity _tmpOrdDiscEntitiesCollection;
          // A row with a NULL uniquePurchaseOrderId gets a null discount and a null round-off
          // entity.
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntitiesCollection = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          final ClientEntity _clientOneClientId;
          // A row with a NULL uniqueFKClient gets a null client, independent of its purchase-order
          // id.
          if (_tmpKey_8 != null) {
            _clientOneClientId = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _clientOneClientId = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<PurchaseOrderProdEntity> _purchaseOrderProdEntityCollection;
          // For a non-null key the list is the one registered in the first pass. A row with a NULL
          // key gets a fresh empty list, so the list fields are not null for those rows.
          if (_tmpKey_9 != null) {
            _purchaseOrderProdEntityCollection = _collectionPurchaseOrderProdEntities.get(_tmpKey_9);
          } else {
            _purchaseOrderProdEntityCollection = new ArrayList<PurchaseOrderProdEntity>();
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOrdTaxEntity> _ordTaxEntityCollection;
          if (_tmpKey_10 != null) {
            _ordTaxEntityCollection = _collectionOrdTaxEntities.get(_tmpKey_10);
          } else {
            _ordTaxEntityCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOtherChargeEntity> _otherChargeEntityCollection;
          if (_tmpKey_11 != null) {
            _otherChargeEntityCollection = _collectionOtherChargeEntities.get(_tmpKey_11);
          } else {
            _otherChargeEntityCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<AttachmentEntity> _attachmentEntityCollection;
          if (_tmpKey_12 != null) {
            _attachmentEntityCollection = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _attachmentEntityCollection = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstOrdRoundOffEntity _roundOffEntitiesRefNo;
          if (_tmpKey_13 != null) {
            _roundOffEntitiesRefNo = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _roundOffEntitiesRefNo = null;
          }
          final PurchaseOrderAllData _tmpItem = new PurchaseOrderAllData();
          _tmpItem.purchaseOrderEntity = _item_1;
          _tmpItem.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
          _tmpItem.ordClientEntities = _clientOneClientId;
          _tmpItem.purchaseOrderProdEntityList = _purchaseOrderProdEntityCollection;
          _tmpItem.ordTaxEntitiesList = _ordTaxEntityCollection;
          _tmpItem.OtherChargeEntitiesList = _otherChargeEntityCollection;
          _tmpItem.ordAttachmentList = _attachmentEntityCollection;
          _tmpItem.ordRoundOffEntity = _roundOffEntitiesRefNo;
          _result.add(_tmpItem);
        }
        // Marked successful only after every row is built. An exception skips this, and
        // endTransaction then closes the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs on success and on failure. release() hands _statement back, so it must not be used
        // after this point.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single insert wrapped in its own transaction. Any exception from the adapter propagates
   * after endTransaction.
   */
  @Override
  public void insertOrderRoundOff(EstOrdRoundOffEntity estOrdRoundOffEntity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdRoundOffEntity.insert(estOrdRoundOffEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets pushFlag to 2 for the given mapping ids. A null list binds a single NULL, so `IN(NULL)`
   * updates no row. The number of affected rows is discarded.
   */
  @Override
  public void updatePurchaseOrderMappingPushFlag(List<String> mappingIds) {
    __db.assertNotMainThread();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseOrderPurchaseMapping SET pushFlag = 2 WHERE uniquePOMappingId IN(");
    final int _inputSize = mappingIds == null ? 1 : mappingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction starts. Only executeUpdateDelete
    // runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (mappingIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : mappingIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The write is committed only if executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null uniqueFKClient is bound as NULL. `uniqueFKClient = NULL` is never true in SQL, so rows
   * without a client are never counted and the result is 0. Unlike the list query, this single
   * read runs without a transaction.
   */
  @Override
  public long getPurchaseOrderCountForClient(String uniqueFKClient, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseOrderEntity WHERE uniqueFKClient = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueFKClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueFKClient);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    // Passes false where getPurchaseOrdersByIds passes true. Only column 0 of a single row is read
    // here.
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row. If the cursor is empty anyway, the method returns 0 instead of
      // failing.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
