package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.DueDateConverter;
import app.database.converters.ServerDateConverter;

/**
 * Room DAO implementation for purchase orders. Each query is built and bound by hand, so the
 * placeholder order in the SQL and the bind order below must stay in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  // Every query, transaction and LiveData invalidation here goes through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseOrderEntity> __insertionAdapterOfPurchaseOrderEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  private final EntityInsertionAdapter<PurchaseOrderPurchaseMapping> __insertionAdapterOfPurchaseOrderPurchaseMapping;

  private final EntityDeletionOrUpdateAdapter<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProd;

  @Override
  public LiveData<List<OrderClientEntity>> observeOrderClients(int enable, String startDate,
      String endDate, int[] orderStatuses, Date tomDate, long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
// The cursor below reads columns by fixed position (0 = orderNumber, 1 = uniqueOrderId ... 21 =
// clientEmail), so reordering, adding or removing a SELECT column shifts every later read. The
// CASE replaces the stored status for orders not in 4 or 5: mapping status 0 gives 3, 1 gives 1
// and 2 gives 2. With no mapping rows the LEFT JOIN leaves status NULL, no WHEN matches, and the
// stored orderStatus is kept.
_stringBuilder.append("SELECT POE.purchaseOrderNumber AS orderNumber,POE.uniquePurchaseOrderId AS uniqueOrderId, POE.uniqueFKClient, POE.amount, POE.productAmount, POE.termAndCondition,POE.taxOnFlag,POE.discountOnFlag,POE.taxType, CASE WHEN POE.orderStatus NOT IN (4,5) AND status = 0 THEN 3 WHEN POE.orderStatus NOT IN (4,5) AND status = 1 THEN 1 WHEN POE.orderStatus NOT IN (4,5) AND status = 2 THEN 2 ELSE POE.orderStatus END AS finalOrderStatus, POE.header, POE.footer,POE.notes,POE.refNo, POE.createDate, POE.deviceCreatedDate, POE.userCustomFields, '' AS poNumber, '' poDate, CE.orgName, CE.contactPersonName, CE.email AS clientEmail FROM PurchaseOrderEntity AS POE LEFT JOIN ClientEntity AS CE ON POE.uniqueFKClient == CE.uniqueKeyClient LEFT JOIN ");
// Collapses mapping rows to one status per order by taking the highest row value. For example,
// rows (pending 5, fulfil 0) and (pending 0, fulfil 3) give 1 and 0, so MAX is 1 and
// finalOrderStatus is 1. Any row with pending > 0 and fulfil > 0 makes it 2.
_stringBuilder.append("(SELECT uniqueFKPurchaseOrder, MAX (CASE ");
_stringBuilder.append(" WHEN pending > 0 AND fulfil = 0 THEN 1");
_stringBuilder.append(" WHEN pending > 0 AND fulfil > 0 THEN 2");
_stringBuilder.append(" WHEN pending = 0 THEN 0");
_stringBuilder.append(" WHEN pending < 0 THEN 0 END) AS status ");
_stringBuilder.append(" FROM PurchaseOrderMappingView GROUP BY uniqueFKPurchaseOrder) AS POP ");
_stringBuilder.append("ON POP.uniqueFKPurchaseOrder = POE.uniquePurchaseOrderId");
// This filters on the derived finalOrderStatus, not the stored orderStatus, so callers must pass
// the derived codes.
_stringBuilder.append(" WHERE finalOrderStatus IN(");
// A null array is bound as a single NULL, and IN (NULL) matches no row, so null returns nothing.
// An empty array leaves the list empty, which also matches nothing.
final int _inputSize = (orderStatuses == null ? 1 : orderStatuses.length);
StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
_stringBuilder.append(")");
_stringBuilder.append(" AND");
// If either date bound is null or empty, the date range is skipped entirely. Otherwise BETWEEN
// keeps both ends inclusive. The bounds are bound as text, so the comparison is textual and they
// must use the same text format as the stored createDate.
_stringBuilder.append(" CASE");
_stringBuilder.append(" WHEN ");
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
_stringBuilder.append(" IS NOT NULL AND POE.createDate BETWEEN ");
_stringBuilder.append("?");
_stringBuilder.append(" AND ");
_stringBuilder.append("?");
_stringBuilder.append(" THEN 1");
_stringBuilder.append(" ELSE 0 END");
_stringBuilder.append(" AND ");
// A null tomDate switches this lower bound off. Otherwise only rows with createDate at or after it
// are kept.
_stringBuilder.append(" CASE");
_stringBuilder.append(" WHEN ");
_stringBuilder.append("?");
_stringBuilder.append(" IS NULL THEN 1");
_stringBuilder.append(" ELSE POE.createDate >=");
_stringBuilder.append(" ");
_stringBuilder.append("?");
_stringBuilder.append(" END");
_stringBuilder.append(" AND ");
_stringBuilder.append(" POE.enable = ");
_stringBuilder.append("?");
_stringBuilder.append(" AND POE.orgId=");
_stringBuilder.append("?");
_stringBuilder.append(" ORDER BY POE.createDate DESC,POE.deviceCreatedDate DESC");
final String _sql = _stringBuilder.toString();
    // One slot per status plus 12 fixed placeholders. For example, 3 statuses give 1 + 3 + 11 = 15
    // = 3 + 12.
    final int _argCount = 1 + _inputSize + 11;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (orderStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : orderStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Each fixed slot is recomputed from _inputSize rather than carried on from the loop. This
    // keeps the slots correct when orderStatuses is null: the loop does not run, but one NULL
    // still took slot 1, so startDate goes to slot 2. With 3 statuses the first date slot is 4.
    _argIndex = 1 + _inputSize;
    // Slots 0 to 7 after the list follow the SQL order: start, start, end, end for the empty
    // checks, then start, end, start, end for the non-null checks and BETWEEN.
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
    _argIndex = 1 + _inputSize + 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 4;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 6;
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
    // tomDate is written with the same converter used to read createDate, so the >= comparison
    // works on matching text.
    final String _tmp = DateConverter.b(tomDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 1 + _inputSize + 9;
    final String _tmp_1 = DateConverter.b(tomDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 1 + _inputSize + 10;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 1 + _inputSize + 11;
    _statement.bindLong(_argIndex, orgId);
    // The query reruns whenever any listed table or view changes. A source read by the query or
    // its loaders but not listed here will not refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleOrderMappingView",
        "PurchaseOrderMappingView","PurchaseOrderEntity","ClientEntity"}, true, new Callable<List<OrderClientEntity>>() {
      @Override
      public List<OrderClientEntity> call() {
        // The main query and both relation loads run in one transaction so they read the same
        // snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final ArrayMap _collectionSaleOrderEntity = new ArrayMap<>();
            final ArrayMap _collectionPurchaseOrderProductEntity = new ArrayMap<>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // Column 1 is uniqueOrderId. Both relation maps are keyed by it.
              if (_cursor.isNull(1)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(1);
              }
              // Only the first row for a key creates a list, so rows sharing an order id share one
              // list instance.
              if (_tmpKey != null && !_collectionSaleOrderEntity.containsKey(_tmpKey)) {
                _collectionSaleOrderEntity.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              if (_cursor.isNull(1)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(1);
              }
              if (_tmpKey_1 != null && !_collectionPurchaseOrderProductEntity.containsKey(_tmpKey_1)) {
                _collectionPurchaseOrderProductEntity.put(_tmpKey_1, new ArrayList<>());
              }
            }
            // The cursor is rewound because the second pass needs every row again after the
            // loaders have filled the maps.
            _cursor.moveToPosition(-1);
            // Fill the related lists for every order key before building the rows.
            loadSaleOrderMappings(_collectionSaleOrderEntity);
            loadPurchaseOrderMappingViews(_collectionPurchaseOrderProductEntity);
            final List<OrderClientEntity> _result = new ArrayList<OrderClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpKey_2;
              if (_cursor.isNull(1)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(1);
              }
              final ArrayList _tmpSaleOrderProductEntityList;
              if (_tmpKey_2 != null) {
                // Any non-null key was added in the first pass, so this lookup finds a list and
                // does not return null.
                _tmpSaleOrderProductEntityList = (ArrayList) _collectionSaleOrderEntity.get(_tmpKey_2);
              } else {
                // Rows without an order id get a fresh empty list, not a shared one.
                _tmpSaleOrderProductEntityList = new ArrayList<>();
              }
              final String _tmpKey_3;
              if (_cursor.isNull(1)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(1);
              }
              final ArrayList _tmpPurchaseOrderProductEntityList;
              if (_tmpKey_3 != null) {
                _tmpPurchaseOrderProductEntityList = (ArrayList) _collectionPurchaseOrderProductEntity.get(_tmpKey_3);
              } else {
                _tmpPurchaseOrderProductEntityList = new ArrayList<>();
              }
              final OrderClientEntity _item;
              _item = new OrderClientEntity();
              final String _tmpOrderNumber;
              if (_cursor.isNull(0)) {
                _tmpOrderNumber = null;
              } else {
                _tmpOrderNumber = _cursor.getString(0);
              }
              _item.setOrderNumber(_tmpOrderNumber);
              final String _tmpUniqueOrderId;
              if (_cursor.isNull(1)) {
                _tmpUniqueOrderId = null;
              } else {
                _tmpUniqueOrderId = _cursor.getString(1);
              }
              _item.setUniqueOrderId(_tmpUniqueOrderId);
              final String _tmpUniqueFKClient;
              if (_cursor.isNull(2)) {
                _tmpUniqueFKClient = null;
              } else {
                _tmpUniqueFKClient = _cursor.getString(2);
              }
              _item.setUniqueFKClient(_tmpUniqueFKClient);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(3);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(4);
              _item.setProductAmount(_tmpProductAmount);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(5)) {
                _tmpTermAndCondition = null;
              } else {
                _tmpTermAndCondition = _cursor.getString(5);
              }
              _item.setTermAndCondition(_tmpTermAndCondition);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = _cursor.getInt(6);
              _item.setTaxOnFlag(_tmpTaxOnFlag);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(7);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(8);
              _item.setTaxType(_tmpTaxType);
              final int _tmpOrderStatus;
              // Column 9 is finalOrderStatus, so the item's orderStatus holds the derived value,
              // not the stored one.
              _tmpOrderStatus = _cursor.getInt(9);
              _item.setOrderStatus(_tmpOrderStatus);
              final String _tmpHeader;
              if (_cursor.isNull(10)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(10);
              }
              _item.setHeader(_tmpHeader);
              final String _tmpFooter;
              if (_cursor.isNull(11)) {
                _tmpFooter = null;
              } else {
                _tmpFooter = _cursor.getString(11);
              }
              _item.setFooter(_tmpFooter);
              final String _tmpNotes;
              if (_cursor.isNull(12)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(12);
              }
              _item.setNotes(_tmpNotes);
              final String _tmpRefNo;
              if (_cursor.isNull(13)) {
                _tmpRefNo = null;
              } else {
                _tmpRefNo = _cursor.getString(13);
              }
              _item.setRefNo(_tmpRefNo);
              final Date _tmpCreateDate;
              final String _tmp_2;
              if (_cursor.isNull(14)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(14);
              }
              _tmpCreateDate = DateConverter.a(_tmp_2);
              _item.setCreateDate(_tmpCreateDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_3;
              if (_cursor.isNull(15)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(15);
              }
              _tmpDeviceCreatedDate = DeviceDateConverter.a(_tmp_3);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(16)) {
                _tmpUserCustomFields = null;
              } else {
                _tmpUserCustomFields = _cursor.getString(16);
              }
              _item.setUserCustomFields(_tmpUserCustomFields);
              final String _tmpPoNumber;
              if (_cursor.isNull(17)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(17);
              }
              _item.setPoNumber(_tmpPoNumber);
              final Date _tmpPoDate;
              final String _tmp_4;
              if (_cursor.isNull(18)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(18);
              }
              _tmpPoDate = DueDateConverter.a(_tmp_4);
              _item.setPoDate(_tmpPoDate);
              final String _tmpOrgName;
              if (_cursor.isNull(19)) {
                _tmpOrgName = null;
              } else {
                _tmpOrgName = _cursor.getString(19);
              }
              _item.setOrgName(_tmpOrgName);
              final String _tmpContactPersonName;
              if (_cursor.isNull(20)) {
                _tmpContactPersonName = null;
              } else {
                _tmpContactPersonName = _cursor.getString(20);
              }
              _item.setContactPersonName(_tmpContactPersonName);
              final String _tmpClientEmail;
              if (_cursor.isNull(21)) {
                _tmpClientEmail = null;
              } else {
                _tmpClientEmail = _cursor.getString(21);
              }
              _item.setClientEmail(_tmpClientEmail);
              _item.setSaleOrderProductEntityList(_tmpSaleOrderProductEntityList);
              _item.setPurchaseOrderProductEntityList(_tmpPurchaseOrderProductEntityList);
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

      // The statement is released only when the callable is collected, not after each call. The
      // LiveData reruns the same bound statement on every invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PurchaseOrderAllData> getAllPurchaseOrders() {
    // Despite the method name, this returns only orders whose uniquePurchaseOrderId is NULL or
    // empty.
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId IS NULL OR uniquePurchaseOrderId = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check against making this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are located by name, so a missing column throws here instead of mapping
        // silently.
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
        // Disc, client and round-off maps hold one entity per key. The other maps hold lists.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            // A null placeholder only reserves the key. The loader replaces it, and a key with no
            // match stays null on the result.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            // Clients are keyed by uniqueFKClient, not the order id, so orders with the same
            // client receive one shared ClientEntity.
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // The list is created once per key. Later rows with the same key reuse it.
          if (_tmpKey_2 != null && !_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
            _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null && !_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
            _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null && !_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
            _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null && !_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
            _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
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
        // The cursor is rewound for the second pass that builds the results.
        _cursor.moveToPosition(-1);
        // The loaders fill the maps in place. They must all finish before the second pass reads
        // from the maps.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column is NULL. One non-null column is enough to
          // build it.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpPurchaseOrderEntity = null;
          } else {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber = null;
            } else {
              _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId = null;
            } else {
              _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.a(_tmp);
            _tmpPurchaseOrderEntity.setCreateDate(_tmpCreateDate);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.a(_tmp_1);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.a(_tmp_2);
            _tmpPurchaseOrderEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          }
          // Relation keys are re-read for each row. A null order id yields null single entities
          // and fresh empty lists.
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            // The client lookup uses uniqueFKClient, so a row with a null order id can still get
            // its client.
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          final ClientEntity _tmpOrdClientEntities;
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          if (_tmpKey_9 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_9);
          } else {
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          if (_tmpKey_10 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_10);
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          if (_tmpKey_11 != null) {
            _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          if (_tmpKey_12 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          if (_tmpKey_13 != null) {
            _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          final PurchaseOrderAllData _item_1;
          _item_1 = new PurchaseOrderAllData();
          _item_1.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item_1.ordDiscEntities = _tmpOrdDiscEntities;
          _item_1.ordClientEntities = _tmpOrdClientEntities;
          _item_1.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _item_1.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item_1.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item_1.ordAttachmentList = _tmpOrdAttachmentList;
          _item_1.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // A one-shot query, so the statement is released as soon as the cursor is done.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseOrderItems(List<String> uniquePurchaseOrderId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseOrderProdEntity WHERE uniqueFKPurchaseOrder IN(");
    // A null list binds one NULL, and IN (NULL) matches nothing, so nothing is deleted. An empty
    // list leaves IN() empty and also deletes nothing. One placeholder per element means a list
    // longer than SQLite's bound-parameter limit makes compileStatement fail.
    final int _inputSize = (uniquePurchaseOrderId == null ? 1 : uniquePurchaseOrderId.size());
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniquePurchaseOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniquePurchaseOrderId) {
        // A null element is bound as NULL and matches no row. The other ids are still deleted.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        // The index advances for null elements too, keeping later ids in their own slots.
        _argIndex ++;
      }
    }
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
