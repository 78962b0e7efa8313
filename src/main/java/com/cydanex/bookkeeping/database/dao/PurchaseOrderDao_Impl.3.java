package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.views.PurchaseOrderMappingView;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

// This file is one piece of a larger class that implements the purchase order data access layer.
// It builds the purchase order list query, binds its arguments, and maps result rows to entities.
// Members used here but declared elsewhere in the class:
//   private void __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(ArrayMap<String, ArrayList<SaleOrderMappingView>> map)
//   private void __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(ArrayMap<String, ArrayList<PurchaseOrderMappingView>> map)
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  private final RoomDatabase __db;


  @Override
  public LiveData<List<OrderClientEntity>> getAllPurchaseOrderListData(int enable, String startDate,
      String endDate, int[] status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber,");
    _stringBuilder.append("POE.uniquePurchaseOrderId AS uniqueOrderId, POE.uniqueFKClient, POE.amount, POE.productAmount, POE.termAndCondition,");
    // A purchase order not in status 4 or 5 takes its displayed status from the mapped rows:
    // aggregate 0 gives 3, 1 gives 1, 2 gives 2. An order with no mapping rows gets a NULL status
    // from the LEFT JOIN, matches none of the comparisons, and keeps its stored orderStatus.
    _stringBuilder.append("POE.taxOnFlag,POE.discountOnFlag,POE.taxType, CASE WHEN POE.orderStatus NOT IN (4,5) AND status = 0 THEN 3 WHEN POE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN POE.orderStatus NOT IN (4,5) AND status = 2 THEN 2 ELSE POE.orderStatus END AS finalOrderStatus, POE.header, POE.footer,");
    // Each mapping row scores 1 when it has pending quantity and nothing fulfilled, 2 when it has
    // pending quantity and some fulfilled, and 0 otherwise. MAX takes the highest score per order,
    // so scores 1, 2 and 0 give 2. If every row has pending at or below zero, the order scores 0
    // and shows as 3.
    _stringBuilder.append("POE.notes,POE.refNo, POE.createDate, POE.deviceCreatedDate, POE.userCustomFields, '' AS poNumber, '' poDate, CE.orgName, CE.contactPersonName, CE.email AS clientEmail FROM PurchaseOrderEntity AS POE LEFT JOIN ClientEntity AS CE ON POE.uniqueFKClient == CE.uniqueKeyClient LEFT JOIN (SELECT uniqueFKPurchaseOrder, MAX (CASE  WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN 0 END) AS status  FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId WHERE finalOrderStatus IN(");
    // A null status array throws NullPointerException here, before any query is built.
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The date filter is skipped when either bound is NULL or empty. Only when both are given does
    // createDate have to fall inside them, and BETWEEN includes both ends.
    _stringBuilder.append(") AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1  WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND POE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN 1 ELSE 0 END AND POE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY POE.createDate DESC,POE.deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Nine scalar placeholders follow the status list: startDate, startDate, endDate, endDate,
    // startDate, endDate, startDate, endDate, enable. With three statuses that makes 12 arguments,
    // and enable is bound at index 12.
    final int _argCount = _inputSize + 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Each index below must match the placeholder order written into the SQL above. Reordering the
    // CASE text without changing these bindings would compare the wrong dates.
    _argIndex = 1 + _inputSize;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2 + 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 2 + 3 + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 8;
    _statement.bindLong(_argIndex, enable);
    // The observed tables include both mapping views read by the relation fetches, so a change to
    // the lines of an order also re-runs this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderMappingView","PurchaseOrderMappingView","PurchaseOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      @Override
      public List<OrderClientEntity> call() throws Exception {
        // The main query and both relation fetches run in one transaction, so the orders and their
        // lines are read from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each lookup throws if the SQL alias is renamed. finalOrderStatus is read into the
            // entity's orderStatus.
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfUniqueOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderId");
            final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "finalOrderStatus");
            final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
            final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfClientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
            // The first pass collects each distinct order id as a key with an empty list. The
            // fetch helpers fill these lists in one batch instead of querying once per row.
            final ArrayMap<String, ArrayList<SaleOrderMappingView>> _collectionSaleOrderProductEntityList = new ArrayMap<String, ArrayList<SaleOrderMappingView>>();
            final ArrayMap<String, ArrayList<PurchaseOrderMappingView>> _collectionPurchaseOrderProductEntityList = new ArrayMap<String, ArrayList<PurchaseOrderMappingView>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfUniqueOrderId);
                if (_collectionSaleOrderProductEntityList.get(_tmpKey) == null) {
                  _collectionSaleOrderProductEntityList.put(_tmpKey, new ArrayList<SaleOrderMappingView>());
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                if (_collectionPurchaseOrderProductEntityList.get(_tmpKey_1) == null) {
                  _collectionPurchaseOrderProductEntityList.put(_tmpKey_1, new ArrayList<PurchaseOrderMappingView>());
                }
              }
            }
            // Rewind to before the first row so the second loop's moveToNext starts at row 0.
            // Without this the result list would be empty.
            _cursor.moveToPosition(-1);
            __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseViewsSaleOrderMappingView(_collectionSaleOrderProductEntityList);
            __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseViewsPurchaseOrderMappingView(_collectionPurchaseOrderProductEntityList);
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Rows that share an order id get the same list instance from the map.
              final OrderClientEntity _item;
              final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                _tmpSaleOrderProductEntityListCollection = _collectionSaleOrderProductEntityList.get(_tmpKey_2);
              } else {
                _tmpSaleOrderProductEntityListCollection = null;
              }
              final ArrayList<PurchaseOrderMappingView> _tmpPurchaseOrderProductEntityListCollection;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfUniqueOrderId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueOrderId);
                _tmpPurchaseOrderProductEntityListCollection = _collectionPurchaseOrderProductEntityList.get(_tmpKey_3);
              } else {
                _tmpPurchaseOrderProductEntityListCollection = null;
              }
              _item = new OrderClientEntity();
              final String _tmpOrderNumber;
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              _item.setOrderNumber(_tmpOrderNumber);
              final String _tmpUniqueOrderId;
              _tmpUniqueOrderId = _cursor.getString(_cursorIndexOfUniqueOrderId);
              _item.setUniqueOrderId(_tmpUniqueOrderId);
              final String _tmpUniqueFKClient;
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
              _item.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _item.setProductAmount(_tmpProductAmount);
              final String _tmpTermAndCondition;
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              _item.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
              _item.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _item.setTaxType(_tmpTaxType);
              final int _tmpOrderStatus;
              _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
              _item.setOrderStatus(_tmpOrderStatus);
              final String _tmpHeader;
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              _item.setHeader(_tmpHeader);
              final String _tmpFooter;
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              _item.setFooter(_tmpFooter);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpRefNo;
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              _item.setRefNo(_tmpRefNo);
              final Date _tmpCreateDate;
              // createDate and deviceCreatedDate are parsed by different converters, so they are
              // stored in different text formats.
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmpUserCustomFields;
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              _item.setUserCustomFields(_tmpUserCustomFields);
              // poNumber and poDate are selected as literal empty strings, so every row gets the
              // same values for both.
              final String _tmpPoNumber;
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              _item.setPoNumber(_tmpPoNumber);
              final Date _tmpPoDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfPoDate);
              _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_2);
              _item.setPoDate(_tmpPoDate);
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
              _item.setClientEmail(_tmpClientEmail);
              // The entity always receives a non-null list, even for rows whose id had no key.
              if (_tmpSaleOrderProductEntityListCollection == null) {
                final ArrayList<SaleOrderMappingView> _tmpSaleOrderProductEntityListCollection_1 = new ArrayList<SaleOrderMappingView>();
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection_1);
              } else {
                _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection);
              }
              if (_tmpPurchaseOrderProductEntityListCollection == null) {
                final ArrayList<PurchaseOrderMappingView> _tmpPurchaseOrderProductEntityListCollection_1 = new ArrayList<PurchaseOrderMappingView>();
                _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection_1);
              } else {
                _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection);
              }
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused every time the LiveData re-runs the query, so it goes back to the
      // pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
