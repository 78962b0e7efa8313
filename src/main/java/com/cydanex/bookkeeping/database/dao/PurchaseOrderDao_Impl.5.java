package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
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

/**
 * Room data access for purchase orders. It loads orders together with their discount, client,
 * product lines, taxes and attachments, and it runs the grouped order-quantity reports.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  // Returns one PurchaseOrderAllData for each matching PurchaseOrderEntity row, in cursor order
  // rather than the order of ids. An id listed twice still matches its row only once, and an
  // unknown id adds nothing. The relations are read inside the same transaction as the orders, so
  // orders and children come from one consistent state.
  @Override
  public List<PurchaseOrderAllData> getAllPurchaseOrderDataByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IN (");
    final int _inputSize = ids.size();
    // Adds one placeholder per id. For three ids the clause becomes "IN (?,?,?)" and _argCount is
    // 3. The placeholder count and the number of bound values must stay equal.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL. NULL never compares equal under IN, so that entry selects no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The transaction starts before the main query so the relation fetches below see the same
    // data. The outer finally always ends it, even when the query or the mapping throws.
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
        // Discount, product, tax and attachment maps are keyed by uniquePurchaseOrderId, and the
        // client map by uniqueFKClient. ArrayMap keeps each key once, so several orders that share
        // a client cause one lookup for that client.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // The first pass only collects keys. The null value is a slot that the fetch helper
          // fills later, and a row whose key is NULL gets no slot.
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          // Lists are created during key collection so the fetch helpers can append children to
          // them. An order with no children keeps its empty list.
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_2);
            if (_tmpPurchaseOrderProdEntityListCollection == null) {
              _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, _tmpPurchaseOrderProdEntityListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_3);
            if (_tmpOrdTaxEntitiesListCollection == null) {
              _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, _tmpOrdTaxEntitiesListCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_4);
            if (_tmpOrdAttachmentListCollection == null) {
              _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionOrdAttachmentList.put(_tmpKey_4, _tmpOrdAttachmentListCollection);
            }
          }
        }
        // The first pass left the cursor after the last row. Without this rewind, the second loop
        // would add nothing to the result.
        _cursor.moveToPosition(-1);
        // These fetches must run after every key is collected and before the second pass, because
        // the second pass reads the filled maps.
        __fetchRelationshipEstDiscEntityAscomAccountingBookkeepingDatabaseEntitiesEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipPurchaseOrderProdEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderProdEntity(_collectionPurchaseOrderProdEntityList);
        __fetchRelationshipEstOrdTaxEntityAscomAccountingBookkeepingDatabaseEntitiesEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionOrdAttachmentList);
        // The list is sized to the row count because the second pass adds exactly one entry per
        // row.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _item_1;
          final boolean _cursorIsNull;
          _cursorIsNull = _cursor.isNull(_cursorIndexOfPurchaseOrderId);
          final boolean _cursorIsNull_1;
          _cursorIsNull_1 = _cursor.isNull(_cursorIndexOfPurchaseOrderNumber);
          final boolean _cursorIsNull_2;
          _cursorIsNull_2 = _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId);
          final boolean _cursorIsNull_3;
          _cursorIsNull_3 = _cursor.isNull(_cursorIndexOfUniqueFKClient);
          final boolean _cursorIsNull_4;
          _cursorIsNull_4 = _cursor.isNull(_cursorIndexOfProductAmount);
          final boolean _cursorIsNull_5;
          _cursorIsNull_5 = _cursor.isNull(_cursorIndexOfAmount);
          final boolean _cursorIsNull_6;
          _cursorIsNull_6 = _cursor.isNull(_cursorIndexOfTermAndCondition);
          final boolean _cursorIsNull_7;
          _cursorIsNull_7 = _cursor.isNull(_cursorIndexOfTaxOnFlag);
          final boolean _cursorIsNull_8;
          _cursorIsNull_8 = _cursor.isNull(_cursorIndexOfDiscountOnFlag);
          final boolean _cursorIsNull_9;
          _cursorIsNull_9 = _cursor.isNull(_cursorIndexOfTaxType);
          final boolean _cursorIsNull_10;
          _cursorIsNull_10 = _cursor.isNull(_cursorIndexOfCreateDate);
          final boolean _cursorIsNull_11;
          _cursorIsNull_11 = _cursor.isNull(_cursorIndexOfOrderStatus);
          final boolean _cursorIsNull_12;
          _cursorIsNull_12 = _cursor.isNull(_cursorIndexOfEnable);
          final boolean _cursorIsNull_13;
          _cursorIsNull_13 = _cursor.isNull(_cursorIndexOfOrgId);
          final boolean _cursorIsNull_14;
          _cursorIsNull_14 = _cursor.isNull(_cursorIndexOfPushFlag);
          final boolean _cursorIsNull_15;
          _cursorIsNull_15 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate);
          final boolean _cursorIsNull_16;
          _cursorIsNull_16 = _cursor.isNull(_cursorIndexOfServerModifiedDate);
          final boolean _cursorIsNull_17;
          _cursorIsNull_17 = _cursor.isNull(_cursorIndexOfHeader);
          final boolean _cursorIsNull_18;
          _cursorIsNull_18 = _cursor.isNull(_cursorIndexOfFooter);
          final boolean _cursorIsNull_19;
          _cursorIsNull_19 = _cursor.isNull(_cursorIndexOfNotes);
          final boolean _cursorIsNull_20;
          _cursorIsNull_20 = _cursor.isNull(_cursorIndexOfRefNo);
          final boolean _cursorIsNull_21;
          _cursorIsNull_21 = _cursor.isNull(_cursorIndexOfUserCustomFields);
          // Only a row with every column NULL gives a null purchaseOrderEntity. A single non-null
          // column is enough to build the entity.
          if (_cursorIsNull && _cursorIsNull_1 && _cursorIsNull_2 && _cursorIsNull_3 && _cursorIsNull_4 && _cursorIsNull_5 && _cursorIsNull_6 && _cursorIsNull_7 && _cursorIsNull_8 && _cursorIsNull_9 && _cursorIsNull_10 && _cursorIsNull_11 && _cursorIsNull_12 && _cursorIsNull_13 && _cursorIsNull_14 && _cursorIsNull_15 && _cursorIsNull_16 && _cursorIsNull_17 && _cursorIsNull_18 && _cursorIsNull_19 && _cursorIsNull_20 && _cursorIsNull_21) {
            _item_1 = null;
          } else {
            _item_1 = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _item_1.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            _item_1.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _item_1.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _item_1.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _item_1.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _item_1.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _item_1.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item_1.setTaxType(_tmpTaxType);
            // Each date column has its own converter: YMD for createDate, YMDHSMS for
            // deviceCreatedDate and Sync for serverModifiedDate. Swapping them would parse a
            // column with another column's format.
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item_1.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _item_1.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            _item_1.setHeader(_tmpHeader);
            final String _tmpFooter;
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            _item_1.setFooter(_tmpFooter);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item_1.setNotes(_tmpNotes);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _item_1.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item_1.setUserCustomFields(_tmpUserCustomFields);
          }
          // The discount and client stay null when their key is NULL or nothing was found for it.
          // The three lists below are never null.
          final EstDiscEntity _tmpOrdDiscEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdDiscEntitiesInitializedObj = _collectionOrdDiscEntities.get(_tmpKey_5);
          }  else {
            _tmpOrdDiscEntitiesInitializedObj = null;
          }
          final ClientEntity _tmpOrdClientEntitiesInitializedObj;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpOrdClientEntitiesInitializedObj = _collectionOrdClientEntities.get(_tmpKey_6);
          }  else {
            _tmpOrdClientEntitiesInitializedObj = null;
          }
          ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpPurchaseOrderProdEntityListInitializedObj = _collectionPurchaseOrderProdEntityList.get(_tmpKey_7);
          }
          // Falls back to an empty list so callers can iterate without a null check.
          if (_tmpPurchaseOrderProdEntityListInitializedObj == null) {
            _tmpPurchaseOrderProdEntityListInitializedObj = new ArrayList<PurchaseOrderProdEntity>();
          }
          ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdTaxEntitiesListInitializedObj = _collectionOrdTaxEntitiesList.get(_tmpKey_8);
          }
          if (_tmpOrdTaxEntitiesListInitializedObj == null) {
            _tmpOrdTaxEntitiesListInitializedObj = new ArrayList<EstOrdTaxEntity>();
          }
          ArrayList<AttachmentEntity> _tmpOrdAttachmentListInitializedObj = null;
          if (!_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            _tmpOrdAttachmentListInitializedObj = _collectionOrdAttachmentList.get(_tmpKey_9);
          }
          if (_tmpOrdAttachmentListInitializedObj == null) {
            _tmpOrdAttachmentListInitializedObj = new ArrayList<AttachmentEntity>();
          }
          final PurchaseOrderAllData _item_2 = new PurchaseOrderAllData();
          _item_2.purchaseOrderEntity = _item_1;
          _item_2.ordDiscEntities = _tmpOrdDiscEntitiesInitializedObj;
          _item_2.ordClientEntities = _tmpOrdClientEntitiesInitializedObj;
          _item_2.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListInitializedObj;
          _item_2.ordTaxEntitiesList = _tmpOrdTaxEntitiesListInitializedObj;
          _item_2.ordAttachmentList = _tmpOrdAttachmentListInitializedObj;
          _result.add(_item_2);
        }
        // The transaction is marked successful only after every row is mapped. An exception before
        // this point ends the transaction without success.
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

  // Parent report: one row per client when reportType is 4, otherwise one row per product.
  // Quantities are summed over the group. orderNo, orderDate, itemUnit and status are not
  // aggregated, so SQLite takes them from one row of the group.
  @Override
  public List<OrderReportData> getPurchaseOrderReportParentData(final int reportType,
      final String fromDate, final String toDate) {
    // Date filter: if either date is NULL or empty, every row passes. For example, fromDate ""
    // with toDate set ignores the range entirely. Otherwise createDate must lie between the two
    // values, both ends included, compared as stored values, so both dates must be in the same
    // format as the stored createDate.
    final String _sql = "SELECT CASE WHEN ? = 4 THEN CE.orgName ELSE POM.productName END AS name,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil)AS fulfillQty, SUM(POM.pending) AS pendingQty,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue FROM PurchaseOrderMappingView POM \n" +
            "LEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \n" +
            "LEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
            "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
            "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POM.uniqueFKProduct END ASC";
    // The 12 placeholders are positional. 1 and 2 are reportType for name and keyValue. 3 to 6 are
    // the empty checks on fromDate, fromDate, toDate, toDate. 7 to 10 are fromDate, toDate,
    // fromDate, toDate for the range. 11 and 12 are reportType for GROUP BY and ORDER BY. A ?
    // added to the SQL shifts every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    // A single statement, run without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfFulfillQty = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "itemUnit");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderReportData _item;
        _item = new OrderReportData();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.setOrderNo(_tmpOrderNo);
        final Date _tmpOrderDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDate);
        _tmpOrderDate = DateConverterYMD.toDate(_tmp);
        _item.setOrderDate(_tmpOrderDate);
        final double _tmpOrderQty;
        _tmpOrderQty = _cursor.getDouble(_cursorIndexOfOrderQty);
        _item.setOrderQty(_tmpOrderQty);
        final double _tmpFulfillQty;
        _tmpFulfillQty = _cursor.getDouble(_cursorIndexOfFulfillQty);
        _item.setFulfillQty(_tmpFulfillQty);
        final double _tmpPendingQty;
        _tmpPendingQty = _cursor.getDouble(_cursorIndexOfPendingQty);
        _item.setPendingQty(_tmpPendingQty);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpKeyValue;
        _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
        _item.setKeyValue(_tmpKeyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Child report: groups on two keys. For reportType 4, the first key is the client and the second
  // is the purchase-order product line (orderByProduct false) or the product (true). For
  // reportType 5 the order is reversed: product line or product first, then client. Any other
  // reportType makes both CASE values NULL, so all filtered rows fall into one group.
  @Override
  public List<OrderReportData> getPurchaseOrderReportChildData(final int reportType,
          final boolean orderByProduct, final String fromDate, final String toDate) {
      // Unlike the parent report, name here is the product name for reportType 4 and the client
      // orgName otherwise. keyValue still follows the parent rule: client key for 4, product key
      // otherwise. Rows are sorted by orgName for 4 and by purchaseOrderNumber otherwise.
      final String _sql = "SELECT CASE WHEN ? = 4 THEN POM.productName  ELSE CE.orgName END AS name,POE.purchaseOrderNumber AS orderNo,POE.createDate AS orderDate, SUM(POM.qty) AS orderQty, SUM(POM.fulfil) AS fulfillQty, SUM(POM.pending) AS pendingQty ,POM.unit AS itemUnit,POE.orderStatus AS status, CASE WHEN ? = 4 THEN POE.uniqueFKClient ELSE POM.uniqueFKProduct END AS keyValue FROM PurchaseOrderMappingView POM \n" +
              "LEFT JOIN PurchaseOrderEntity POE ON POM.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId \n" +
              "LEFT JOIN ClientEntity CE ON POE.uniqueFKClient = CE.uniqueKeyClient WHERE CASE \n" +
              "WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 \n" +
              "WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=4 THEN POE.uniqueFKClient WHEN ?=5 AND ? = 0 THEN POM.uniqueKeyPOProdEntity WHEN ?=5 AND ? = 1 THEN POM.uniqueFKProduct END ,CASE WHEN ?=4 AND ? = 0 THEN POM.uniqueKeyPOProdEntity WHEN ?=4 AND ? = 1 THEN POM.uniqueFKProduct WHEN ?=5 THEN POE.uniqueFKClient END ORDER BY CASE WHEN ?=4 THEN CE.orgName ELSE POE.purchaseOrderNumber END ASC";
    // The 21 placeholders are positional. 1 to 10 match the parent report. 11 and 12 are
    // reportType. 13 is orderByProduct. 14 is reportType. 15 is orderByProduct. 16 is reportType.
    // 17 is orderByProduct. 18 is reportType. 19 is orderByProduct. 20 and 21 are reportType.
    // Editing the SQL requires renumbering every binding after the change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 21);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 13;
    // The flag is bound as 1 or 0 to match the "? = 1" and "? = 0" tests in the GROUP BY.
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 14;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 15;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 16;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 17;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 18;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 19;
    _statement.bindLong(_argIndex, orderByProduct ? 1L : 0L);
    _argIndex = 20;
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 21;
    _statement.bindLong(_argIndex, reportType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
      final int _cursorIndexOfOrderQty = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQty");
      final int _cursorIndexOfFulfillQty = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillQty");
      final int _cursorIndexOfPendingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingQty");
      final int _cursorIndexOfItemUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "itemUnit");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      final List<OrderReportData> _result = new ArrayList<OrderReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderReportData _item;
        _item = new OrderReportData();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.setOrderNo(_tmpOrderNo);
        final Date _tmpOrderDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderDate);
        _tmpOrderDate = DateConverterYMD.toDate(_tmp);
        _item.setOrderDate(_tmpOrderDate);
        final double _tmpOrderQty;
        _tmpOrderQty = _cursor.getDouble(_cursorIndexOfOrderQty);
        _item.setOrderQty(_tmpOrderQty);
        final double _tmpFulfillQty;
        _tmpFulfillQty = _cursor.getDouble(_cursorIndexOfFulfillQty);
        _item.setFulfillQty(_tmpFulfillQty);
        final double _tmpPendingQty;
        _tmpPendingQty = _cursor.getDouble(_cursorIndexOfPendingQty);
        _item.setPendingQty(_tmpPendingQty);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfItemUnit);
        _item.setUnit(_tmpUnit);
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpKeyValue;
        _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
        _item.setKeyValue(_tmpKeyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
