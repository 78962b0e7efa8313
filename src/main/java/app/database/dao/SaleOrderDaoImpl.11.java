package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Room DAO for sale orders and their mapping rows. Each write runs in its own transaction so a
 * failed batch leaves no partial rows, and each read releases its cursor and pooled statement in a
 * finally block.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;
  private final EntityInsertionAdapter<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity;
  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;
  private final EntityInsertionAdapter<EstOrdRoundOffEntity> __insertionAdapterOfEstOrdRoundOffEntity;
  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionOrUpdateAdapterOfEstDiscEntity;
  private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __deletionOrUpdateAdapterOfSaleOrderEntity;
  private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __deletionOrUpdateAdapterOfSaleOrderProdEntity;
  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionOrUpdateAdapterOfEstOrdTaxEntity;
  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionOrUpdateAdapterOfEstOtherChargeEntity;
  private final SharedSQLiteStatement __firstSharedStatement;
  private final SharedSQLiteStatement __secondSharedStatement;
  private final SharedSQLiteStatement __thirdSharedStatement;
  private final SharedSQLiteStatement __fourthSharedStatement;
  private final SharedSQLiteStatement __fifthSharedStatement;

@Override
  public void updateSaleOrderProducts(List<SaleOrderProdEntity> saleOrderProdEntities) {
    // Room requires blocking DAO calls not to run inside a suspending transaction; this check
    // throws if one does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if one row fails, none of the list is kept.
      __insertionAdapterOfSaleOrderProdEntity.insert(saleOrderProdEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSaleOrderProductsByKeys(List<String> uniqueProdKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SaleOrderSaleMapping WHERE uniqueSOMappingId IN(");
    // A null list still gets one placeholder bound to NULL. IN(NULL) matches no row, so nothing is
    // deleted. An empty list gives IN(), which SQLite accepts and which also matches nothing.
    final int _inputSize = uniqueProdKeys == null ? 1 : uniqueProdKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the list size, so the SQL is compiled on each call and
    // not taken from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite binding indexes start at 1 and must run up to the placeholder count. Each list
    // element, null or not, uses exactly one slot.
    int _argIndex = 1;
    if (uniqueProdKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueProdKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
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

  // Marks the given mapping rows with pushFlag = 2 instead of removing them.
  @Override
  public void deleteSaleOrderTaxesByKeys(List<String> uniqueTaxKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE SaleOrderSaleMapping SET pushFlag = 2 WHERE uniqueSOMappingId IN(");
    // The binding follows the same rules as the delete above: a null list binds one NULL and
    // matches nothing, and an empty list matches nothing.
    final int _inputSize = uniqueTaxKeys == null ? 1 : uniqueTaxKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueTaxKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueTaxKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The statement is fully bound before the transaction opens, so only the execution itself
    // takes place inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SaleOrderAllData> getSaleOrderAllDataOfType(final int limit) {
    // All three pushFlag values 0, 1 and 2 are selected. A negative limit removes the cap in
    // SQLite, so -1 returns every such order.
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This query and all the relation loads below run inside one transaction, so the parents and
      // the rows attached to them come from one consistent state of the database.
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
        // ArrayMap keeps memory low for the small key sets one page of orders produces. Its values
        // start as null or as empty lists, and the fill calls below replace them.
        final ArrayMap<String, EstDiscEntity> _collectionDiscounts = new ArrayMap<>();
        final ArrayMap<String, ClientEntity> _collectionClients = new ArrayMap<>();
        final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _collectionProducts = new ArrayMap<>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTaxes = new ArrayMap<>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionCharges = new ArrayMap<>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionRoundOffs = new ArrayMap<>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachments = new ArrayMap<>();
        // First pass: collect the relation keys so related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey != null) {
              // Single-valued relations get a null placeholder here. The fill call swaps in the
              // loaded row, so an order with no matching discount keeps null.
              _collectionDiscounts.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
              _collectionClients.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps one shared list per key. If two rows carry the same
            // uniqueSaleOrderId, they end up with the same list and not two separate ones.
            if (!_collectionProducts.containsKey(_tmpKey_2)) {
                _collectionProducts.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxes.containsKey(_tmpKey_3)) {
                _collectionTaxes.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionCharges.containsKey(_tmpKey_4)) {
                _collectionCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey_5 != null) {
              _collectionRoundOffs.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionAttachments.containsKey(_tmpKey_6)) {
                _collectionAttachments.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // The first pass leaves the cursor after the last row. Resetting it to -1 makes the next
        // moveToNext() start again at row 0.
        _cursor.moveToPosition(-1);
        // All relation maps must be filled before the second pass, which only reads from them.
        // Discounts, products, taxes, charges, round-offs and attachments are keyed by
        // uniqueSaleOrderId, while clients are keyed by uniqueFKClient.
        fillEstDiscs(_collectionDiscounts);
        fillClients(_collectionClients);
        loadSaleOrderProds(_collectionProducts);
        fillEstOrdTaxes(_collectionTaxes);
        fillEstOtherCharges(_collectionCharges);
        fillEstOrdRoundOffs(_collectionRoundOffs);
        fillAttachments(_collectionAttachments);
        final List<SaleOrderAllData> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderAllData _item;
          final SaleOrderEntity _tmpSaleOrderEntity;
          // The entity is null only when every column of the row is null. A row with any value at
          // all yields an entity, and its primitive fields are read without a null check.
          if ((_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpSaleOrderEntity = null;
          } else {
            _tmpSaleOrderEntity = new SaleOrderEntity();
            _tmpSaleOrderEntity.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
            if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
              _tmpSaleOrderEntity.setSaleOrderNumber(null);
            } else {
              _tmpSaleOrderEntity.setSaleOrderNumber(_cursor.getString(_cursorIndexOfSaleOrderNumber));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
              _tmpSaleOrderEntity.setUniqueSaleOrderId(null);
            } else {
              _tmpSaleOrderEntity.setUniqueSaleOrderId(_cursor.getString(_cursorIndexOfUniqueSaleOrderId));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpSaleOrderEntity.setUniqueFKClient(null);
            } else {
              _tmpSaleOrderEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            }
            _tmpSaleOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSaleOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpSaleOrderEntity.setTermAndCondition(null);
            } else {
              _tmpSaleOrderEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            }
            _tmpSaleOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSaleOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSaleOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp_7));
            _tmpSaleOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpSaleOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSaleOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpSaleOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_9));
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpSaleOrderEntity.setHeader(null);
            } else {
              _tmpSaleOrderEntity.setHeader(_cursor.getString(_cursorIndexOfHeader));
            }
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpSaleOrderEntity.setFooter(null);
            } else {
              _tmpSaleOrderEntity.setFooter(_cursor.getString(_cursorIndexOfFooter));
            }
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpSaleOrderEntity.setNotes(null);
            } else {
              _tmpSaleOrderEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            }
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpSaleOrderEntity.setRefNo(null);
            } else {
              _tmpSaleOrderEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            }
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpSaleOrderEntity.setUserCustomFields(null);
            } else {
              _tmpSaleOrderEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            }
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpSaleOrderEntity.setPoNumber(null);
            } else {
              _tmpSaleOrderEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
            }
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString( _tmp_10));
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionDiscounts.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          final ClientEntity _tmpOrdClientEntities;
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionClients.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList;
          if (_tmpKey_9 != null) {
            // The first pass created a list for every non-null key, so this lookup finds one. A
            // row whose key is null gets a fresh empty list, while its single-valued relations
            // stay null.
            _tmpSaleOrderProdEntityList = _collectionProducts.get(_tmpKey_9);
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
            _tmpOrdTaxEntitiesList = _collectionTaxes.get(_tmpKey_10);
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
            _tmpOtherChargeEntitiesList = _collectionCharges.get(_tmpKey_11);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          if (_tmpKey_12 != null) {
            _tmpOrdRoundOffEntity = _collectionRoundOffs.get(_tmpKey_12);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          if (_tmpKey_13 != null) {
            _tmpOrdAttachmentList = _collectionAttachments.get(_tmpKey_13);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          _item = new SaleOrderAllData();
          _item.saleOrderEntity = _tmpSaleOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          _item.ordAttachmentList = _tmpOrdAttachmentList;
          _result.add(_item);
        }
        // The transaction is marked successful before returning. The inner finally then closes the
        // cursor and releases the statement before the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing returns the query object to Room's pool. It must not be used after this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getSaleOrderKeysPending(final long orgId) {
    final String _sql = "Select uniqueSOMappingId from SaleOrderSaleMapping where orgId=?";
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

  @Override
  public String getSaleOrderKeyById(final long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM SaleOrderSaleMapping WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst() is false on an empty result, which is then reported as null just like a null
      // column.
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
  public List<OrderReportData> getSaleOrderReportData(final int type, final String fromDate,
      final String toDate, final Date filterDate, final long orgId) {
    // Fifteen placeholders are bound by position: 1-2 type, 3 orgId, 4-7 fromDate, fromDate,
    // toDate, toDate for the blank checks, 8-11 fromDate, toDate, fromDate, toDate, 12-13
    // filterDate, 14-15 type. Moving a "?" in this text shifts every later binding.
    final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE SOM.productName END AS name,SOM.uniqueFKProduct AS uniqueKeyProduct,SOE.saleOrderNumber AS orderNo,SOE.createDate AS orderDate, SUM(SOM.qty) AS orderQty, SUM(SOM.fulfil)AS fulfillQty, SUM(SOM.pending) AS pendingQty,SOM.unit AS itemUnit,SOE.orderStatus AS status, CASE WHEN ? = 4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END AS keyValue FROM SaleOrderMappingView SOM \n" +
            "LEFT JOIN SaleOrderEntity SOE ON SOM.uniqueFKSaleOrder = SOE.uniqueSaleOrderId \n" +
            "LEFT JOIN ClientEntity CE ON SOE.uniqueFKClient = CE.uniqueKeyClient WHERE SOE.orgId =? AND CASE \n" +
            "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
            "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY CASE WHEN ?=4 THEN SOE.uniqueFKClient ELSE SOM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE SOM.uniqueFKProduct END ASC";
    // This count must equal the number of "?" in the SQL above, which is 15.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 11;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 12;
    // filterDate is converted once for the IS NULL test and again for the comparison. Both
    // bindings must come from the same value, or the null check and the bound will disagree.
    final String _tmp = DateConverter.toDateString(filterDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 13;
    final String _tmp_1 = DateConverter.toDateString(filterDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 14;
    _statement.bindLong(_argIndex, type);
    _argIndex = 15;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizing to getCount() does not change the result; the list still grows if needed.
      final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderReportData _item;
        _item = new OrderReportData();
        if (_cursor.isNull(0)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(0));
        }
        if (_cursor.isNull(1)) {
          _item.setUniqueKeyProduct(null);
        } else {
          _item.setUniqueKeyProduct(_cursor.getString(1));
        }
        if (_cursor.isNull(2)) {
          _item.setOrderNo(null);
        } else {
          _item.setOrderNo(_cursor.getString(2));
        }
        final String _tmp_2;
        if (_cursor.isNull(3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(3);
        }
        _item.setOrderDate(DateConverter.fromString( _tmp_2));
        // The three quantities are sums over every mapping row in the group selected by type.
        _item.setOrderQty(_cursor.getDouble(4));
        _item.setFulfillQty(_cursor.getDouble(5));
        _item.setPendingQty(_cursor.getDouble(6));
        if (_cursor.isNull(7)) {
          _item.setUnit(null);
        } else {
          _item.setUnit(_cursor.getString(7));
        }
        _item.setOrderStatus(_cursor.getInt(8));
        if (_cursor.isNull(9)) {
          _item.setKeyValue(null);
        } else {
          _item.setKeyValue(_cursor.getString(9));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSaleOrder(final SaleOrderEntity mappingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single order is written in its own transaction, so its insert is not grouped with writes
      // to products, charges or round-offs made by other calls.
      __insertionAdapterOfSaleOrderEntity.insert(mappingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEstimateOtherCharges(final List<EstOtherChargeEntity> translation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The charges list is stored atomically: either every entry is written or none is.
      __insertionAdapterOfEstOtherChargeEntity.insert(translation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEstimateRoundOff(final EstOrdRoundOffEntity roundOffEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This goes through the insertion adapter, not an update adapter. Whether an existing row is
      // replaced depends on that adapter's conflict strategy.
      __insertionAdapterOfEstOrdRoundOffEntity.insert(roundOffEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
