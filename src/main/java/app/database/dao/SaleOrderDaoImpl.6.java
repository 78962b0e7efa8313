package app.database.dao;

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

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.DueDateConverter;
import app.database.converters.ServerDateConverter;

/**
 * Room DAO implementation for sale orders. It reads each order together with its related rows,
 * loading each kind of related row in bulk rather than once per order.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {

  private final RoomDatabase __db;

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
}
