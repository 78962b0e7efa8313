package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.b_2;
import a0.e_2;

import android.database.Cursor;

import androidx.collection.a_2;
import androidx.lifecycle.w_2;

import c0.k_2;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderSaleMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;

/**
 * Data access for sale orders, their product, tax and other-charge rows, and order-to-sale
 * mappings, scoped by orgId.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
  private final r_2 __db;

  private final j_2<SaleOrderEntity> __insertionAdapterOfSaleOrderEntity;

  private final j_2<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity;

  private final j_2<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final j_2<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  private final j_2<SaleOrderProdEntity> __insertionAdapterOfSaleOrderProdEntity_1;

  private final j_2<SaleOrderSaleMapping> __insertionAdapterOfSaleOrderSaleMapping;

  private final i_2<SaleOrderEntity> __updateAdapterOfSaleOrderEntity;

  private final i_2<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final z_2 __preparedStmtOfDeleteSaleOrderByKey;

  private final z_2 __preparedStmtOfUpdateDate;

  private final z_2 __preparedStmtOfDeleteSaleOrderDetailsForOrg;

  private final z_2 __preparedStmtOfDeleteAllSaleOrderDetails;

  private final z_2 __preparedStmtOfDelete1;

  private final z_2 __preparedStmtOfDeleteSaleOrderSaleMappingByKey;

  @Override
  public w_2<List<OrderClientEntity>> observeClientOrders(final int enabledStatus,
      final String fromDate, final String toDate, final int[] orderType, final Date date,
      final long orgId) {
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT SOE.saleOrderNumber AS orderNumber,");
    _stringBuilder.append("SOE.uniqueSaleOrderId AS uniqueOrderId, SOE.uniqueFKClient, SOE.amount, SOE.productAmount, SOE.termAndCondition,");
    // finalOrderStatus derives from SOP.status unless the stored orderStatus is 4 or 5, which
    // always pass through unchanged. Otherwise status 0 becomes 3, 1 stays 1, 2 stays 2. A NULL
    // status (no mapping rows for the order) falls to ELSE and keeps orderStatus.
    _stringBuilder.append("SOE.taxOnFlag,SOE.discountOnFlag,SOE.taxType, CASE WHEN SOE.orderStatus NOT IN (4,5) AND");
    _stringBuilder.append(" status = 0 THEN 3 WHEN SOE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN SOE.orderStatus NOT IN (4,5) AND status = 2");
    _stringBuilder.append(" THEN 2 ELSE SOE.orderStatus END AS finalOrderStatus, SOE.header, SOE.footer,SOE.notes,SOE.refNo,");
    _stringBuilder.append(" SOE.createDate, SOE.deviceCreatedDate, SOE.userCustomFields,SOE.poNumber, SOE.poDate, CE.orgName, CE.contactPersonName, CE.email");
    _stringBuilder.append(" AS clientEmail FROM SaleOrderEntity AS SOE LEFT JOIN ClientEntity AS CE ON SOE.uniqueFKClient == CE.uniqueKeyClient");
    // Collapses each order's mapping rows to one status with MAX. A row with pending > 0 and
    // fulfil = 0 scores 1, pending > 0 and fulfil > 0 scores 2, and pending <= 0 scores 0. Rows
    // pending 5/fulfil 0 and pending 3/fulfil 2 give MAX(1,2) = 2, and finalOrderStatus is then 2.
    // All rows with pending 0 give 0, and finalOrderStatus is then 3. A row whose pending is NULL
    // matches no branch, yields NULL and is ignored by MAX.
    _stringBuilder.append(" LEFT JOIN (SELECT uniqueFKSaleOrder, MAX (CASE ");
    _stringBuilder.append(" WHEN pending > 0 AND fulfil = 0 THEN 1 WHEN pending > 0 AND fulfil > 0 THEN 2 WHEN pending = 0 THEN 0 WHEN pending < 0 THEN ");
    _stringBuilder.append("0 END) AS status");
    _stringBuilder.append("  FROM SaleOrderMappingView GROUP BY uniqueFKSaleOrder) AS SOP ON SOP.uniqueFKSaleOrder =");
    _stringBuilder.append(" SOE.uniqueSaleOrderId WHERE SOE.orgId = ");
    _stringBuilder.append("?");
    // Filters on the computed alias rather than on SOE.orderStatus, so the orderType values are
    // compared against the derived status.
    _stringBuilder.append(" AND finalOrderStatus IN (");
    // A null orderType still reserves one placeholder and binds NULL to it. IN (NULL) is never
    // true, so no rows come back.
    final int _inputSize = orderType == null ? 1 : orderType.length;
    e_2.a(_stringBuilder, _inputSize);
    // If either bound is NULL or '', the range check yields 1 and every row passes. The BETWEEN
    // applies only when both bounds are present. Both ends are inclusive, and the comparison is on
    // the stored text values.
    _stringBuilder.append(") AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ='' THEN 1 ");
    _stringBuilder.append(" WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NOT NULL AND SOE.createDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" THEN 1 ELSE 0 END AND ");
    // A NULL date means no lower bound. Otherwise createDate must be at or after the converted
    // date, on top of any fromDate/toDate range.
    _stringBuilder.append(" CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE SOE.createDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND ");
    _stringBuilder.append(" SOE.enable = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY SOE.createDate DESC,SOE.deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // 1 orgId + n orderType values + 4 empty checks + 2 not-null checks + 2 BETWEEN bounds + 2
    // date + 1 enable = n + 12. For orderType {1,2,3} that gives 15, with enabledStatus bound at
    // index 15.
    final int _argCount = _inputSize + 12;
    final u_2 _statement = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (orderType == null) {
      _statement.g0(_argIndex);
    } else {
      for (int _item : orderType) {
        _statement.A(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Indices from here on are offsets past the orderType block. They must follow the placeholder
    // order in the SQL: fromDate, fromDate, toDate, toDate, fromDate, toDate, fromDate, toDate,
    // date, date, enable.
    _argIndex = 2 + _inputSize;
    if (fromDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, fromDate);
    }
    _argIndex = 3 + _inputSize;
    if (fromDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, fromDate);
    }
    _argIndex = 4 + _inputSize;
    if (toDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, toDate);
    }
    _argIndex = 5 + _inputSize;
    if (toDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, toDate);
    }
    _argIndex = 6 + _inputSize;
    if (fromDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, fromDate);
    }
    _argIndex = 7 + _inputSize;
    if (toDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, toDate);
    }
    _argIndex = 8 + _inputSize;
    if (fromDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, fromDate);
    }
    _argIndex = 9 + _inputSize;
    if (toDate == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, toDate);
    }
    _argIndex = 10 + _inputSize;
    // The same date is converted twice because the SQL uses it twice, once for the IS NULL test
    // and once for the >= comparison.
    final String _tmp = DateConverter.fromDate(date);
    if (_tmp == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, _tmp);
    }
    _argIndex = 11 + _inputSize;
    final String _tmp_1 = DateConverter.fromDate(date);
    if (_tmp_1 == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, _tmp_1);
    }
    _argIndex = 12 + _inputSize;
    _statement.A(_argIndex, enabledStatus);
    // Names both mapping views as well as the two joined tables, covering what the query and the
    // two relation loads read.
    return __db.n().e(new String[] {"SaleOrderMappingView",
        "PurchaseOrderMappingView","SaleOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      @Override
      public List<OrderClientEntity> call() {
        __db.e();
        try {
          final Cursor _cursor = b_2.b(__db, _statement, true, null);
          try {
            final a_2 _collectionSaleOrderMappingView = new a_2<>();
            final a_2 _collectionPurchaseOrderMappingView = new a_2<>();
            // Collect the order keys first so the related mapping rows can be loaded in bulk
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(1)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(1);
              }
              if (_tmpKey != null) {
                if (!_collectionSaleOrderMappingView.containsKey(_tmpKey)) {
                  _collectionSaleOrderMappingView.put(_tmpKey, new ArrayList<>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(1)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(1);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPurchaseOrderMappingView.containsKey(_tmpKey_1)) {
                  _collectionPurchaseOrderMappingView.put(_tmpKey_1, new ArrayList<>());
                }
              }
            }
            // Rewinds before the first row so the second pass reads every row again after the
            // relation lists are filled.
            _cursor.moveToPosition(-1);
            __fetchRelationshipSaleOrderMappingViewAscomAccountingBookkeepingDatabaseEntitiesSaleOrderMappingView(_collectionSaleOrderMappingView);
            __fetchRelationshipPurchaseOrderMappingViewAscomAccountingBookkeepingDatabaseEntitiesPurchaseOrderMappingView(_collectionPurchaseOrderMappingView);
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            // Column indices follow the SELECT list order, 0 orderNumber through 21 clientEmail.
            // Reordering the SELECT means updating every index below.
            while (_cursor.moveToNext()) {
              final OrderClientEntity _item_1;
              _item_1 = new OrderClientEntity();
              final String _tmpOrderNumber;
              if (_cursor.isNull(0)) {
                _tmpOrderNumber = null;
              } else {
                _tmpOrderNumber = _cursor.getString(0);
              }
              _item_1.setOrderNumber(_tmpOrderNumber);
              final String _tmpUniqueOrderId;
              if (_cursor.isNull(1)) {
                _tmpUniqueOrderId = null;
              } else {
                _tmpUniqueOrderId = _cursor.getString(1);
              }
              _item_1.setUniqueOrderId(_tmpUniqueOrderId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(2)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(2);
              }
              _item_1.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(3);
              _item_1.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(4);
              _item_1.setProductAmount(_tmpProductAmount);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(5)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(5);
              }
              _item_1.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(6);
              _item_1.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(7);
              _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(8);
              _item_1.setTaxType(_tmpTaxType);
              final int _tmpOrderStatus;
              // Column 9 is the derived finalOrderStatus, not the stored SOE.orderStatus, so the
              // entity receives the mapped value.
              _tmpOrderStatus = _cursor.getInt(9);
              _item_1.setOrderStatus(_tmpOrderStatus);
              final String _tmpHeader;
              if (_cursor.isNull(10)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(10);
              }
              _item_1.setHeader(_tmpHeader);
              final String _tmpFooter;
              if (_cursor.isNull(11)) {
                _tmpFooter = null;
              } else {
                _tmpFooter = _cursor.getString(11);
              }
              _item_1.setFooter(_tmpFooter);
              final String _tmpNotes;
              if (_cursor.isNull(12)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(12);
              }
              _item_1.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(13)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(13);
              }
              _item_1.setRefNo(_tmpRefNo);
              final String _tmp_2;
              if (_cursor.isNull(14)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(14);
              }
              // createDate, deviceCreatedDate and poDate each go through a different converter.
              // Swapping them would parse with the wrong format.
              _item_1.setCreateDate(DateConverter.toDate(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(15)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(15);
              }
              _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_3));
              final String _tmpUserCustomFields;
              if (_cursor.isNull(16)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(16);
              }
              _item_1.setUserCustomFields(_tmpUserCustomFields);
              final String _tmpPoNumber;
              if (_cursor.isNull(17)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(17);
              }
              _item_1.setPoNumber(_tmpPoNumber);
              final String _tmp_4;
              if (_cursor.isNull(18)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(18);
              }
              _item_1.setPoDate(DueDateConverter.toDate(_tmp_4));
              final String _tmpOrgName;
              if (_cursor.isNull(19)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(19);
              }
              _item_1.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              if (_cursor.isNull(20)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(20);
              }
              _item_1.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              if (_cursor.isNull(21)) {
                _tmpClientEmail = null;
              } else {
                _tmpClientEmail = _cursor.getString(21);
              }
              _item_1.setClientEmail(_tmpClientEmail);
              final ArrayList _tmpSaleOrderProductEntityListCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(1)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(1);
              }
              // A row without an order key gets a fresh empty list rather than null. Keyed rows
              // take the list filled by the relation load.
              if (_tmpKey_2 != null) {
                _tmpSaleOrderProductEntityListCollection = (ArrayList) _collectionSaleOrderMappingView.get(_tmpKey_2);
              } else {
                _tmpSaleOrderProductEntityListCollection = new ArrayList<>();
              }
              _item_1.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityListCollection);
              final ArrayList _tmpPurchaseOrderProductEntityListCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(1)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(1);
              }
              if (_tmpKey_3 != null) {
                _tmpPurchaseOrderProductEntityListCollection = (ArrayList) _collectionPurchaseOrderMappingView.get(_tmpKey_3);
              } else {
                _tmpPurchaseOrderProductEntityListCollection = new ArrayList<>();
              }
              _item_1.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityListCollection);
              _result.add(_item_1);
            }
            __db.F();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.j();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes sale order details for one organisation using the prepared statement. The statement is
   * handed back in finally even if execution throws.
   */
  @Override
  public void deleteSaleOrderDetailsForOrg(final long orgId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteSaleOrderDetailsForOrg.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, orgId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteSaleOrderDetailsForOrg.h(_stmt);
    }
  }

  /**
   * The order row is inserted before its product, tax and other-charge rows. All four inserts sit
   * between the same begin and end calls.
   */
  @Override
  public void insertSaleOrderWithDetails(final SaleOrderEntity order,
      final List<SaleOrderProdEntity> productList, final List<EstOrdTaxEntity> taxAndChargeEntities,
      final List<EstOtherChargeEntity> otherChargeEntities) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSaleOrderEntity.k(order);
      __insertionAdapterOfSaleOrderProdEntity.j(productList);
      __insertionAdapterOfEstOrdTaxEntity.j(taxAndChargeEntities);
      __insertionAdapterOfEstOtherChargeEntity.j(otherChargeEntities);
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * Counts product rows whose orgId is 0 or NULL, not order rows. Returns 0 if the cursor has no
   * row.
   */
  @Override
  public long countSaleOrders() {
    final String _sql = "SELECT COUNT(*) FROM SaleOrderProdEntity WHERE orgId = 0 OR orgId IS NULL";
    final u_2 _statement = u_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the converted date first and the order key second, matching the prepared statement's
   * placeholder order. A null date or key is bound as NULL.
   */
  @Override
  public void updateSaleOrderDate(final String uniqueSaleOrderId, final Date date) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateDate.b();
    int _argIndex = 1;
    final String _tmp = DateConverter.fromDate(date);
    if (_tmp == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueSaleOrderId == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueSaleOrderId);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdateDate.h(_stmt);
    }
  }

  /**
   * Entries may be null when a stored uniqueSaleOrderId is NULL.
   */
  @Override
  public List<String> getSaleOrderKeysForOrg(final long orgId) {
    final String _sql = "Select uniqueSaleOrderId from SaleOrderEntity where orgId=?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
  public void deleteSaleOrderByKey(final String saleOrderKey) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteSaleOrderByKey.b();
    int _argIndex = 1;
    if (saleOrderKey == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, saleOrderKey);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteSaleOrderByKey.h(_stmt);
    }
  }

  /**
   * Marks the listed orders with pushFlag 2. A null list binds a single NULL, and null items are
   * bound as NULL. Neither matches any row under IN.
   */
  @Override
  public void updatePushFlagForSaleOrders(final List<String> saleOrderkeys) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("UPDATE SaleOrderEntity SET pushFlag = 2 WHERE uniqueSaleOrderId IN(");
    final int _inputSize = saleOrderkeys == null ? 1 : saleOrderkeys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (saleOrderkeys == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : saleOrderkeys) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.e();
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * Deletes only product rows for the given order keys. The order rows themselves stay. Null
   * handling is the same as in the other key-list methods.
   */
  @Override
  public void deleteSaleOrderDetailsByKeys(final List<String> uniqueKey) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM SaleOrderProdEntity WHERE uniqueFKSaleOrder IN(");
    final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : uniqueKey) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.e();
    try {
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDelete1.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDelete1.h(_stmt);
    }
  }

  /**
   * Latest serverModifiedDate for the organisation by text ordering. Returns null when there are
   * no rows or when the top value is NULL.
   */
  @Override
  public String getLastServerModifiedDate(final long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM SaleOrderEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final String _result;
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

  /**
   * Placeholder 1 is orderStatus and the key list starts at index 2. This also sets pushFlag to 2
   * on every matched order.
   */
  @Override
  public int updateSaleOrderStatus(final List<String> saleOrderKeys, final int orderStatus) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("UPDATE SaleOrderEntity SET orderStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pushFlag = 2 WHERE uniqueSaleOrderId IN(");
    final int _inputSize = saleOrderKeys == null ? 1 : saleOrderKeys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    _stmt.A(_argIndex, orderStatus);
    _argIndex = 2;
    if (saleOrderKeys == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : saleOrderKeys) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.e();
    try {
      final int _result = _stmt.o();
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

}
