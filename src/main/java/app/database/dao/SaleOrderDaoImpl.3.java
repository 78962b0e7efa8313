package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for sale orders and their lines, taxes, charges and sale mappings. Each query acquires
 * a statement and closes its cursor in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleOrderDaoImpl implements SaleOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final EntityInsertionAdapter<SaleOrderSaleMapping> __insertionAdapterOfSaleOrderSaleMapping;

  private final EntityDeletionOrUpdateAdapter<SaleOrderEntity> __updateAdapterOfSaleOrderEntity;

  private final EntityDeletionOrUpdateAdapter<SaleOrderProdEntity> __deletionAdapterOfSaleOrderProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __updateAdapterOfEstOtherChargeEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderMappingStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrderSaleMappingStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderCharges;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaleOrders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderTaxes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleOrderProdsByOrgId;

  // Fills the map in place: each key's list gets the PurchaseOrderMappingView rows whose
  // uniqueFKPurchaseOrder equals that key. Nothing is returned, and an empty map does no query.
  private void fetchPurchaseOrderMappingViews(
      final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillPurchaseOrderMappingsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniquePOMappingId`,`uniqueKeyPurchase`,`uniquePurchaseLineItemId` FROM `PurchaseOrderMappingView` WHERE `uniqueFKPurchaseOrder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which IN never matches, so the list for that key stays as the
      // caller left it.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKPurchaseOrder");
      // If the key column is absent from the result, every list is left unchanged and no error is
      // raised.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL key, or a key whose map value is null, are dropped. A matching row is
        // appended to the list already stored for its key, so callers must put a list in for every
        // key beforehand.
        if (_tmpKey != null) {
          final ArrayList<PurchaseOrderMappingView> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseOrderMappingView _item_1 = new PurchaseOrderMappingView();
            // Columns are read by position, so these indexes must follow the SELECT list above.
            // Reordering or adding a column there means renumbering every read here.
            if (_cursor.isNull(0)) {
              _item_1.uniqueKeyPOProdEntity = null;
            } else {
              _item_1.uniqueKeyPOProdEntity = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item_1.uniqueFKProduct = null;
            } else {
              _item_1.uniqueFKProduct = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item_1.uniqueFKPurchaseOrder = null;
            } else {
              _item_1.uniqueFKPurchaseOrder = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item_1.productName = null;
            } else {
              _item_1.productName = _cursor.getString(3);
            }
            // getDouble on a NULL column gives 0, so a missing quantity reads as zero rather than
            // null.
            _item_1.qty = _cursor.getDouble(4);
            _item_1.fulfil = _cursor.getDouble(5);
            _item_1.pending = _cursor.getDouble(6);
            if (_cursor.isNull(7)) {
              _item_1.unit = null;
            } else {
              _item_1.unit = _cursor.getString(7);
            }
            if (_cursor.isNull(8)) {
              _item_1.comment = null;
            } else {
              _item_1.comment = _cursor.getString(8);
            }
            _item_1.statusCode = _cursor.getInt(9);
            if (_cursor.isNull(10)) {
              _item_1.uniquePOMappingId = null;
            } else {
              _item_1.uniquePOMappingId = _cursor.getString(10);
            }
            if (_cursor.isNull(11)) {
              _item_1.uniqueKeyPurchase = null;
            } else {
              _item_1.uniqueKeyPurchase = _cursor.getString(11);
            }
            if (_cursor.isNull(12)) {
              _item_1.uniquePurchaseLineItemId = null;
            } else {
              _item_1.uniquePurchaseLineItemId = _cursor.getString(12);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the key column is
      // absent.
      _cursor.close();
    }
  }

  // Fills the map in place: each key's list gets the SaleOrderMappingView rows whose
  // uniqueFKSaleOrder equals that key. Nothing is returned, and an empty map does no query.
  private void fetchSaleOrderMappingViews(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillSaleOrderMappingsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SaleOrderMappingView> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SaleOrderMappingView _item_1 = new SaleOrderMappingView();
            if (_cursor.isNull(0)) {
              _item_1.uniqueKeySOProdEntity = null;
            } else {
              _item_1.uniqueKeySOProdEntity = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item_1.uniqueFKProduct = null;
            } else {
              _item_1.uniqueFKProduct = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item_1.uniqueFKSaleOrder = null;
            } else {
              _item_1.uniqueFKSaleOrder = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item_1.productName = null;
            } else {
              _item_1.productName = _cursor.getString(3);
            }
            _item_1.qty = _cursor.getDouble(4);
            _item_1.fulfil = _cursor.getDouble(5);
            _item_1.pending = _cursor.getDouble(6);
            if (_cursor.isNull(7)) {
              _item_1.unit = null;
            } else {
              _item_1.unit = _cursor.getString(7);
            }
            if (_cursor.isNull(8)) {
              _item_1.comment = null;
            } else {
              _item_1.comment = _cursor.getString(8);
            }
            _item_1.statusCode = _cursor.getInt(9);
            if (_cursor.isNull(10)) {
              _item_1.uniqueSOMappingId = null;
            } else {
              _item_1.uniqueSOMappingId = _cursor.getString(10);
            }
            if (_cursor.isNull(11)) {
              _item_1.uniqueKeySales = null;
            } else {
              _item_1.uniqueKeySales = _cursor.getString(11);
            }
            if (_cursor.isNull(12)) {
              _item_1.uniqueSaleLineItemId = null;
            } else {
              _item_1.uniqueSaleLineItemId = _cursor.getString(12);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map in place: each key's list gets the SaleOrderProdEntity rows whose
  // uniqueFKSaleOrder equals that key.
  private void fetchSaleOrderProds(final ArrayMap<String, ArrayList<SaleOrderProdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> fillSaleOrderProdsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `saleOrderProdId`,`uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`pushFlag`,`serverModifiedDate`,`listItemCustomField` FROM `SaleOrderProdEntity` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKSaleOrder");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SaleOrderProdEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SaleOrderProdEntity _item_1 = new SaleOrderProdEntity();
            // Positional reads follow the 21-column SELECT above, while the key lookup uses the
            // column name, so both must change together.
            _item_1.setSaleOrderProdId(_cursor.getLong(0));
            _item_1.setUniqueKeySOProdEntity(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setUniqueFKProduct(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setUniqueFKSaleOrder(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setProductName(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setQty(_cursor.getDouble(5));
            _item_1.setRate(_cursor.getDouble(6));
            _item_1.setUnit(_cursor.isNull(7) ? null : _cursor.getString(7));
            _item_1.setDescription(_cursor.isNull(8) ? null : _cursor.getString(8));
            _item_1.setTaxRate(_cursor.getDouble(9));
            // The `discount` column feeds the percentage setter. The amount comes from the
            // separate discountAmount column.
            _item_1.setDiscountPercentage(_cursor.getDouble(10));
            _item_1.setDiscountAmount(_cursor.getDouble(11));
            _item_1.setDiscountFlag(_cursor.getInt(12));
            _item_1.setAppliedTax(_cursor.isNull(13) ? null : _cursor.getString(13));
            _item_1.setTotal(_cursor.getDouble(14));
            _item_1.setOrgId(_cursor.getLong(15));
            // Each date column is read through its own converter class; keep that pairing when
            // changing a column.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(16) ? null : _cursor.getString(16)));
            // isRateAdded is stored as an integer, and any nonzero value reads as true.
            _item_1.setRateAdded(_cursor.getInt(17) != 0);
            _item_1.setPushFlag(_cursor.getInt(18));
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(19) ? null : _cursor.getString(19)));
            _item_1.setListItemCustomField(_cursor.isNull(20) ? null : _cursor.getString(20));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The date converters are called as static methods, so no converter instances have to be
  // supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The result is the number of orders for client `code` in `orgId`, not an id, and 0 when none
  // match.
  @Override
  public long getSaleOrderIdByCode(final String code, final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderEntity WHERE uniqueFKClient = ? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null code binds NULL, and uniqueFKClient = NULL is never true, so the count comes back 0.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the query back to Room's shared pool, so it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public void insertSaleOrderSaleMappings(final List<SaleOrderSaleMapping> rels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaleOrderSaleMapping.insert(rels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SaleOrderEntity findSaleOrderByKey(final String uniqueId, final long orgId) {
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column, unlike the relation fetchers
      // above, which just return.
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
      final SaleOrderEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new SaleOrderEntity();
        _result.setSaleOrderId(_cursor.getLong(_cursorIndexOfSaleOrderId));
        final String _tmpSaleOrderNumber;
        if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
          _tmpSaleOrderNumber = null;
        } else {
          _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
        }
        _result.setSaleOrderNumber(_tmpSaleOrderNumber);
        final String _tmpUniqueSaleOrderId;
        if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
          _tmpUniqueSaleOrderId = null;
        } else {
          _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        }
        _result.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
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
        _result.setCreateDate(DateConverter.toDate(_tmp));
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
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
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
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _result.setPoNumber(_tmpPoNumber);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
        }
        // poDate is read through the due-date converter, not the one used for createDate.
        _result.setPoDate(DueDateConverter.toDate(_tmp_3));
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
  public void clearSaleOrders() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared pool even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSaleOrders.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSaleOrders.release(_stmt);
    }
  }

  @Override
  public List<SaleOrderSaleMapping> getSaleMappingsByKeys(final List<String> uniqueIds,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId IN (");
    // A null list still gets one placeholder, which is bound to NULL below. A comparison with NULL
    // is never true, so the result is an empty list rather than an error.
    final int _inputSize = uniqueIds == null ? 1 : uniqueIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The orgId placeholder follows every list placeholder, so its index is the list size plus
    // one. With three ids the SQL reads IN (?,?,?) AND orgId = ? and orgId binds at 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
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
      // The list is presized to the row count so it is not regrown while rows are added.
      final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaleOrderSaleMapping _item_1;
        _item_1 = new SaleOrderSaleMapping();
        final String _tmpUniqueSOMappingId;
        if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
          _tmpUniqueSOMappingId = null;
        } else {
          _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
        }
        _item_1.setUniqueSOMappingId(_tmpUniqueSOMappingId);
        _item_1.setSoldQuantity(_cursor.getDouble(_cursorIndexOfSoldQuantity));
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.setComment(_tmpComment);
        _item_1.setStatusCode(_cursor.getInt(_cursorIndexOfStatusCode));
        final String _tmpUniqueSaleOrderId;
        if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
          _tmpUniqueSaleOrderId = null;
        } else {
          _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        }
        _item_1.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _item_1.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueOrderLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
          _tmpUniqueOrderLineItemId = null;
        } else {
          _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        }
        _item_1.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniqueSaleLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
          _tmpUniqueSaleLineItemId = null;
        } else {
          _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        }
        _item_1.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSaleOrderWithDetails(final SaleOrderEntity order,
      final List<SaleOrderProdEntity> items, final List<EstOrdTaxEntity> taxes,
      final List<EstOtherChargeEntity> charges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSaleOrderEntity.handle(order);
      __deletionAdapterOfSaleOrderProdEntity.handleMultiple(items);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(taxes);
      __updateAdapterOfEstOtherChargeEntity.handleMultiple(charges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
