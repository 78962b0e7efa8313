package app.database.dao;

import X.r_2;
import X.u_2;

import a0.a_2;
import a0.b_2;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;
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
import java.util.List;

/**
 * Reads purchase orders through a Cursor and returns each one as a PurchaseOrderAllData with its
 * related discount, client, product, tax, other-charge, attachment and round-off rows attached.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  private final r_2 __db;

  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByType(final int type) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, type);
    // These two calls come before the try, so the finally at the bottom pairs with them. The call
    // there runs even when the cursor query or the row mapping throws.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = b_2.b(__db, _statement, true, null);
      try {
        // Column indices are looked up by name once, before both loops. This means SELECT * does
        // not depend on column order.
        int _cursorIndexOfPurchaseOrderId = a_2.e(_cursor, "purchaseOrderId");
        int _cursorIndexOfPurchaseOrderNumber = a_2.e(_cursor, "purchaseOrderNumber");
        int _cursorIndexOfUniquePurchaseOrderId = a_2.e(_cursor, "uniquePurchaseOrderId");
        int _cursorIndexOfUniqueFKClient = a_2.e(_cursor, "uniqueFKClient");
        int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
        int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
        int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
        int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
        int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
        int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
        int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
        int _cursorIndexOfOrderStatus = a_2.e(_cursor, "orderStatus");
        int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
        int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
        int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
        int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
        int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
        int _cursorIndexOfHeader = a_2.e(_cursor, "header");
        int _cursorIndexOfFooter = a_2.e(_cursor, "footer");
        int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
        int _cursorIndexOfRefNo = a_2.e(_cursor, "refNo");
        int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
        // There is one map per relation. Single-valued relations start as key -> null, and list
        // relations start as key -> empty list. The fetch helpers then fill these maps in place.
        // Every map is keyed by uniquePurchaseOrderId except the client map, which is keyed by
        // uniqueFKClient.
        final androidx.collection.a_2<String, EstDiscEntity> _collectionordDiscEntities = new androidx.collection.a_2<String, EstDiscEntity>();
        final androidx.collection.a_2<String, ClientEntity> _collectionordClientEntities = new androidx.collection.a_2<String, ClientEntity>();
        final androidx.collection.a_2<String, ArrayList<PurchaseOrderProdEntity>> _collectionpurchaseOrderProdEntityList = new androidx.collection.a_2<String, ArrayList<PurchaseOrderProdEntity>>();
        final androidx.collection.a_2<String, ArrayList<EstOrdTaxEntity>> _collectionordTaxEntitiesList = new androidx.collection.a_2<String, ArrayList<EstOrdTaxEntity>>();
        final androidx.collection.a_2<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new androidx.collection.a_2<String, ArrayList<EstOtherChargeEntity>>();
        final androidx.collection.a_2<String, ArrayList<AttachmentEntity>> _collectionordAttachmentList = new androidx.collection.a_2<String, ArrayList<AttachmentEntity>>();
        final androidx.collection.a_2<String, EstOrdRoundOffEntity> _collectionordRoundOffEntity = new androidx.collection.a_2<String, EstOrdRoundOffEntity>();
        // First pass: collect the relation keys so each relation is loaded in one batch
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey != null) {
            _collectionordDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            // Several orders can share one client key. The map holds it once, so that client is
            // fetched once and the same ClientEntity goes to every such order.
            _collectionordClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps the first list for a repeated key. For example, two rows
            // with uniquePurchaseOrderId "A" leave one list under "A", and both items later
            // receive that same ArrayList.
            if (!_collectionpurchaseOrderProdEntityList .containsKey(_tmpKey_2)) {
              _collectionpurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionordTaxEntitiesList .containsKey(_tmpKey_3)) {
              _collectionordTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntitiesList .containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionordAttachmentList .containsKey(_tmpKey_5)) {
              _collectionordAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_6 != null) {
            _collectionordRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // This rewinds to before the first row so the second moveToNext loop starts again from row
        // one. Without it, the second loop reads nothing and the result is empty.
        _cursor.moveToPosition(-1);
        // All fetch helpers must finish before the second pass, because that pass only reads
        // values out of the maps.
        __fetchRelationshipestDiscAsorgInvoiceEstEstDiscEntity(_collectionordDiscEntities);
        __fetchRelationshipClientAsorgClientModelClientEntity(_collectionordClientEntities);
        __fetchRelationshippurchaseOrderProdAsorgPurchaseEstPoProEntity(_collectionpurchaseOrderProdEntityList);
        __fetchRelationshipestOrdTaxAsorgInvoiceEstEstOrdTaxEntity(_collectionordTaxEntitiesList);
        __fetchRelationshipestOtherChargeAsorgInvoiceEstEstOtherChargeEntity(_collectionOtherChargeEntitiesList);
        __fetchRelationshipAttachmentAsorgInvoiceEstAttachmentEntity(_collectionordAttachmentList);
        __fetchRelationshipestOrdRoundOffAsorgInvoiceEstEstOrdRoundOffEntity(_collectionordRoundOffEntity);
        // The list is presized to the row count, since the second pass adds exactly one item per
        // row.
        final List<PurchaseOrderAllData> _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is null only when every column is NULL. If any column has a value, a
          // PurchaseOrderEntity is built.
          if (_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields)) {
            _tmpPurchaseOrderEntity = null;
          } else {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            // Primitive columns are read without an isNull check. Only the String columns turn SQL
            // NULL into Java null.
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_cursor.getLong(_cursorIndexOfPurchaseOrderId));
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
            _tmpPurchaseOrderEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseOrderEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseOrderEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column is stored as a string and goes through its own converter:
            // DateConverter for createDate, DeviceDateConverter for deviceCreatedDate, and
            // ServerDateConverter for serverModifiedDate. Keep each column paired with the
            // converter shown.
            _tmpPurchaseOrderEntity.setCreateDate(DateConverter.toDate(_tmp));
            _tmpPurchaseOrderEntity.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
            _tmpPurchaseOrderEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseOrderEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseOrderEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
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
          final EstDiscEntity _tmpOrdDiscEntities;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_7 != null) {
            // This may be null if no discount row was found for the key during the fetch.
            _tmpOrdDiscEntities = _collectionordDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionordClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // For list relations, a non-null key reads the list placed in the first pass. That list
          // may still be empty if nothing matched.
          if (_tmpKey_9 != null) {
            final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection = _collectionpurchaseOrderProdEntityList.get(_tmpKey_9);
            _tmpPurchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
          } else {
            // A NULL order key gives a fresh empty list, so list relations are never null here.
            // Single-valued relations get null in the same case.
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection = _collectionordTaxEntitiesList.get(_tmpKey_10);
            _tmpOrdTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_11 != null) {
            final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
            _tmpOtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_12 != null) {
            final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection = _collectionordAttachmentList.get(_tmpKey_12);
            _tmpOrdAttachmentList = _tmpOrdAttachmentListCollection;
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_13 != null) {
            // This may be null when no round-off row exists for the order.
            _tmpOrdRoundOffEntity = _collectionordRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          // All relation values come from the maps, so items with equal keys share the same
          // relation objects.
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntities;
          _item.ordClientEntities = _tmpOrdClientEntities;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _item.ordAttachmentList = _tmpOrdAttachmentList;
          _item.ordRoundOffEntity = _tmpOrdRoundOffEntity;
          _result.add(_item);
        }
        // This is reached only after every row has been mapped. An exception anywhere above skips
        // it and goes straight to the finally blocks.
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the statement released whether or not mapping succeeds. The
        // cursor is closed first.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs in the outer finally, after the cursor and statement cleanup, on both normal
      // return and exception.
      __db.j();
    }
  }

}
