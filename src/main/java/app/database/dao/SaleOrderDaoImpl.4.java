package app.database.dao;

import X.RoomDatabase;
import X.RoomSQLiteQuery;

import a0.CursorUtil;
import a0.DBUtil;
import a0.StringUtil;

import androidx.collection.a_2;

import c0.SupportSQLiteStatement;

import z0.DateConverter;
import z0.DeviceDateConverter;
import z0.DueDateConverter;
import z0.ServerDateConverter;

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

/**
 * Maps SQL rows into entities column by column. Text columns keep NULL as null; numeric columns
 * have no null branch because the fields they fill are primitives.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
  private final RoomDatabase __db;

  @Override
  public List<SaleOrderSaleMapping> getSaleMappingsForSaleOrder(final String uniqueSaleOrderId,
      final long orgId) {
    // A null id is bound as NULL. The condition "uniqueSaleOrderId = NULL" is never true in SQL,
    // so the result is an empty list rather than an error.
    final String _sql = "SELECT * FROM SaleOrderSaleMapping WHERE uniqueSaleOrderId =? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueSaleOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueSaleOrderId);
    }
    _argIndex = 2;
    // orgId narrows the result to one organisation. Mappings with the same order id under another
    // orgId are left out.
    _statement.bindLong(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Sized to the row count up front. No matching rows gives an empty list, never null.
      final List<SaleOrderSaleMapping> _result = new ArrayList<SaleOrderSaleMapping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaleOrderSaleMapping _item;
        _item = new SaleOrderSaleMapping();
        final String _tmpUniqueSOMappingId;
        if (_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
          _tmpUniqueSOMappingId = null;
        } else {
          _tmpUniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
        }
        _item.setUniqueSOMappingId(_tmpUniqueSOMappingId);
        // The field is a primitive double, so a NULL stored here cannot come back as null.
        final double _tmpSoldQuantity;
        _tmpSoldQuantity = _cursor.getDouble(_cursorIndexOfSoldQuantity);
        _item.setSoldQuantity(_tmpSoldQuantity);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniqueSaleOrderId;
        if (_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
          _tmpUniqueSaleOrderId = null;
        } else {
          _tmpUniqueSaleOrderId = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
        }
        _item.setUniqueSaleOrderId(_tmpUniqueSaleOrderId);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueOrderLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueOrderLineItemId)) {
          _tmpUniqueOrderLineItemId = null;
        } else {
          _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        }
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniqueSaleLineItemId;
        if (_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
          _tmpUniqueSaleLineItemId = null;
        } else {
          _tmpUniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
        }
        _item.setUniqueSaleLineItemId(_tmpUniqueSaleLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // Each date column is read through its own converter: server, device, plain or due date.
        // Keep each column on the converter used here, because the four are different classes and
        // may parse text differently.
        _item.setServerModifiedDate(ServerDateConverter.fromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SaleOrderEntity findSaleOrderById(final String uniqueSaleOrderId) {
    final String _sql = "SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueSaleOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueSaleOrderId);
    }
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final SaleOrderEntity _result;
      // Only the first row is mapped; any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SaleOrderEntity();
        final long _tmpSaleOrderId;
        _tmpSaleOrderId = _cursor.getLong(_cursorIndexOfSaleOrderId);
        _result.setSaleOrderId(_tmpSaleOrderId);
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
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // createDate uses DateConverter, while poDate below uses DueDateConverter. The pairing
        // must match the one used in the bulk query further down, so that both reads return the
        // same values.
        _result.setCreateDate(DateConverter.fromString(_tmp));
        final int _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        _result.setOrderStatus(_tmpOrderStatus);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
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
        _result.setPoDate(DueDateConverter.fromString(_tmp_3));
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
  public void deleteSaleOrdersByKeys(final List<String> uniqueSaleOrderIds) {
    __db.d();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only SaleOrderSaleMapping rows are removed; rows of SaleOrderEntity with these ids are left
    // in place. SQLite compares table names without regard to case, so the lowercase name refers
    // to that same table.
    _stringBuilder.append("DELETE FROM saleordersalemapping WHERE uniqueSaleOrderId IN(");
    // A null list still gets one placeholder, which is bound to NULL below. IN (NULL) matches no
    // row, so nothing is deleted. Any other list gets one placeholder per element, so its size is
    // bounded by SQLite's limit on host parameters.
    final int _inputSize = uniqueSaleOrderIds == null ? 1 : uniqueSaleOrderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indexes start at 1. With three ids the binds go to indexes 1, 2 and 3, so
    // the number of placeholders must equal the list size.
    int _argIndex = 1;
    if (uniqueSaleOrderIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueSaleOrderIds) {
        // A null element is bound as NULL and matches no row, because NULL never equals anything
        // in SQL. It still takes its own index, so the later ids stay lined up with their
        // placeholders.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // the delete runs inside a database transaction
    __db.e();
    // All binding is done before this point. An error while binding throws before the statement
    // runs.
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<SaleOrderAllData> getSaleOrderAllDataByKeys(final List<String> uniqueSaleOrderIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SaleOrderEntity WHERE uniqueSaleOrderId IN(");
    // Sized the same way as the delete. A null list becomes a single placeholder bound to NULL and
    // gives an empty result; otherwise there is one placeholder per id.
    final int _inputSize = uniqueSaleOrderIds == null ? 1 : uniqueSaleOrderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count: two ids give 2, and a null list gives 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueSaleOrderIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueSaleOrderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.d();
    // the query and its related lookups run inside one database transaction
    __db.e();
    try {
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
        final a_2<String, EstDiscEntity> _collectionOrdDiscEntities = new a_2<String, EstDiscEntity>();
        final a_2<String, ClientEntity> _collectionOrdClientEntities = new a_2<String, ClientEntity>();
        final a_2<String, ArrayList<SaleOrderProdEntity>> _collectionSaleOrderProdEntityList = new a_2<String, ArrayList<SaleOrderProdEntity>>();
        final a_2<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new a_2<String, ArrayList<EstOrdTaxEntity>>();
        final a_2<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new a_2<String, ArrayList<EstOtherChargeEntity>>();
        final a_2<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new a_2<String, EstOrdRoundOffEntity>();
        final a_2<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new a_2<String, ArrayList<AttachmentEntity>>();
        // The first pass only collects keys. Each non-null order id or client id becomes a map
        // entry, with null as a placeholder for single relations and an empty list for list
        // relations.
        while (_cursor.moveToNext()) {
          // The same non-null check guards every order-id key, so a NULL id never becomes a map
          // key.
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          // Client entries are keyed by uniqueFKClient, not by order id. Orders of the same client
          // all point at one entry.
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            // A list is created only for a key not seen yet. Rows that share an order id therefore
            // share one list instance, and do not each get their own copy.
            if (!_collectionSaleOrderProdEntityList.containsKey(_tmpKey_2)) {
              _collectionSaleOrderProdEntityList.put(_tmpKey_2, new ArrayList<SaleOrderProdEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          // Round-off, discount, tax, other-charge and attachment entries are all keyed by the
          // order id, like the product lists.
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _collectionOrdRoundOffEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            if (!_collectionOrdAttachmentList.containsKey(_tmpKey_6)) {
              _collectionOrdAttachmentList.put(_tmpKey_6, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Moves back to before the first row so the second pass starts again at row one. Without
        // it the cursor stays past the last row, the loop below never runs and the result is
        // always empty.
        _cursor.moveToPosition(-1);
        // Each key map is passed in after the first pass and before the second. These calls must
        // stay between the two loops, because the second pass takes whatever value each key holds
        // once they return.
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstDiscEntity(_collectionOrdDiscEntities);
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxClientEntity(_collectionOrdClientEntities);
        __fetchRelationshipSaleOrderEntityAsnewsaleproject2kiSaleOrderProdEntity(_collectionSaleOrderProdEntityList);
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOrdTaxEntity(_collectionOrdTaxEntitiesList);
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxEstOrdRoundOffEntity(_collectionOrdRoundOffEntity);
        __fetchRelationshipSaleOrderEntityAsorderAdvancev3fxAttachmentEntity(_collectionOrdAttachmentList);
        // The second pass builds one SaleOrderAllData per cursor row, in cursor order. An empty
        // cursor yields an empty list, not null.
        final List<SaleOrderAllData> _result = new ArrayList<SaleOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SaleOrderAllData _item_1;
          final SaleOrderEntity _tmpSaleOrderEntity;
          // The entity is null only when every column of the row is NULL. If any one column is
          // non-null the entity is built, and its numeric fields read NULL columns without a null
          // check.
          if (!(_cursor.isNull(_cursorIndexOfSaleOrderId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfUniqueSaleOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpSaleOrderEntity = new SaleOrderEntity();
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpSaleOrderEntity.setCreateDate(DateConverter.fromString(_tmp_4));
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpSaleOrderEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpSaleOrderEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_6));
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpSaleOrderEntity.setPoDate(DueDateConverter.fromString(_tmp_7));
          } else {
            _tmpSaleOrderEntity = null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_8);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          if (!_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueFKClient);
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_9);
          } else {
            _tmpOrdClientEntities = null;
          }
          // A row whose order id is NULL had no key collected. It gets a fresh empty list for each
          // list relation here and null for each single relation.
          final ArrayList<SaleOrderProdEntity> _tmpSaleOrderProdEntityList;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpSaleOrderProdEntityList = _collectionSaleOrderProdEntityList.get(_tmpKey_10);
          } else {
            _tmpSaleOrderProdEntityList = new ArrayList<SaleOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_11);
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_12);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          if (!_cursor.isNull(_cursorIndexOfUniqueSaleOrderId)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueSaleOrderId);
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_14);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new SaleOrderAllData();
          _item_1.saleOrderEntity = _tmpSaleOrderEntity;
          _item_1.ordDiscEntities = _tmpOrdDiscEntities;
          _item_1.ordClientEntities = _tmpOrdClientEntities;
          _item_1.saleOrderProdEntityList = _tmpSaleOrderProdEntityList;
          _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          _item_1.ordAttachmentList = _tmpOrdAttachmentList;
          _result.add(_item_1);
        }
        // Reached only when both passes finish. An exception skips this call, but the outer
        // finally still runs.
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally runs, so both
        // happen while the transaction is still open.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

}
