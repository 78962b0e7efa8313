package app.database.dao;

import X.i_2;
import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;
import a0.d_2;
import a0.e_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.views.SaleOrderMappingView;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;
import r2.B_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reads a purchase order and its related rows, matching them by string keys rather than by SQL
 * joins. Each relation is loaded with one IN query and attached to its parent through an ArrayMap
 * keyed by those strings.
 */
@SuppressWarnings("unchecked")
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  private final r_2 __db;

  private final j_2<PurchaseOrderEntity> __insertAdapterOfPurchaseOrderEntity_1;

  private final j_2<EstOrdTaxEntity> __insertAdapterOfEstOrdTaxEntity;

  private final i_2<PurchaseOrderEntity> __updateAdapterOfPurchaseOrderEntity;

  private final z_2 __preparedStmtOfDeletePoProdById;

  /**
   * Appends PurchaseOrderProdEntity rows to the lists held as values in map, matching each row's
   * uniqueFKPurchaseOrder against the key. The lists are changed in place, so the caller must pass
   * the same lists it later reads. A key with no matching rows keeps its list as it was passed.
   */
  private void loadPurchaseOrderProds(final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> map) {
    Set<String> set=map.keySet();
    // With no keys, no query runs, since "IN ()" would not be valid SQL.
    if(set.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if(map.size() > 999) {
      d_2.a(map, true, _map -> fetchPurchaseOrderProdsBatch(_map));
      return;
    }
    final StringBuilder _stringBuilder=e_2.b();
    _stringBuilder.append("SELECT `purchaseOrderProdId`,`uniqueKeyPOProdEntity`,`uniqueFKProduct`,`uniqueFKPurchaseOrder`,`productName`,`qty`,`rate`,`unit`,`description`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`orgId`,`deviceCreatedDate`,`isRateAdded`,`serverModifiedDate`,`pushFlag`,`listItemCustomField` FROM `PurchaseOrderProdEntity` WHERE `uniqueFKPurchaseOrder` IN (");
    final int _inputSize=set.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql=_stringBuilder.toString();
    final u_2 _stmt=u_2.d(_sql, _inputSize);
    int _argIndex=1;
    // Keys are bound in the set's iteration order, starting at position 1. The number bound must
    // equal _inputSize, which sized both the placeholder list and the statement. Keys come from a
    // set, so each one is bound only once.
    for(String _item: set) {
      if(_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor=b_2.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex=a_2.d(_cursor, "uniqueFKPurchaseOrder");
      // Without the key column no row can be matched, so the method returns and every list stays
      // as passed. The finally block still closes the cursor.
      if(_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above. Adding, dropping or
      // reordering a column there needs the same change here.
      final int _cursorIndexOfPurchaseOrderProdId=0;
      final int _cursorIndexOfUniqueKeyPOProdEntity=1;
      final int _cursorIndexOfUniqueFKProduct=2;
      final int _cursorIndexOfUniqueFKPurchaseOrder=3;
      final int _cursorIndexOfProductName=4;
      final int _cursorIndexOfQty=5;
      final int _cursorIndexOfRate=6;
      final int _cursorIndexOfUnit=7;
      final int _cursorIndexOfDescription=8;
      final int _cursorIndexOfTaxRate=9;
      final int _cursorIndexOfDiscountPercentage=10;
      final int _cursorIndexOfDiscountAmount=11;
      final int _cursorIndexOfDiscountFlag=12;
      final int _cursorIndexOfAppliedTax=13;
      final int _cursorIndexOfTotal=14;
      final int _cursorIndexOfOrgId=15;
      final int _cursorIndexOfDeviceCreatedDate=16;
      final int _cursorIndexOfRateAdded=17;
      final int _cursorIndexOfServerModifiedDate=18;
      final int _cursorIndexOfPushFlag=19;
      final int _cursorIndexOfListItemCustomField=20;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if(_cursor.isNull(_itemKeyIndex)) {
          _tmpKey=null;
        } else {
          _tmpKey=_cursor.getString(_itemKeyIndex);
        }
        // Rows whose key is NULL, or whose key is not in map, are skipped. Rows are therefore
        // attached only to parents the caller asked for.
        if(_tmpKey != null) {
          final ArrayList<PurchaseOrderProdEntity> _tmpRelation=map.get(_tmpKey);
          if(_tmpRelation != null) {
            final PurchaseOrderProdEntity _item_1;
            _item_1=new PurchaseOrderProdEntity();
            final long _tmpPurchaseOrderProdId;
            _tmpPurchaseOrderProdId=_cursor.getLong(_cursorIndexOfPurchaseOrderProdId);
            _item_1.setPurchaseOrderProdId(_tmpPurchaseOrderProdId);
            final String _tmpUniqueKeyPOProdEntity;
            if(_cursor.isNull(_cursorIndexOfUniqueKeyPOProdEntity)) {
              _tmpUniqueKeyPOProdEntity=null;
            } else {
              _tmpUniqueKeyPOProdEntity=_cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity);
            }
            _item_1.setUniqueKeyPOProdEntity(_tmpUniqueKeyPOProdEntity);
            final String _tmpUniqueFKProduct;
            if(_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
              _tmpUniqueFKProduct=null;
            } else {
              _tmpUniqueFKProduct=_cursor.getString(_cursorIndexOfUniqueFKProduct);
            }
            _item_1.setUniqueFKProduct(_tmpUniqueFKProduct);
            final String _tmpUniqueFKPurchaseOrder;
            if(_cursor.isNull(_cursorIndexOfUniqueFKPurchaseOrder)) {
              _tmpUniqueFKPurchaseOrder=null;
            } else {
              _tmpUniqueFKPurchaseOrder=_cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder);
            }
            _item_1.setUniqueFKPurchaseOrder(_tmpUniqueFKPurchaseOrder);
            final String _tmpProductName;
            if(_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName=null;
            } else {
              _tmpProductName=_cursor.getString(_cursorIndexOfProductName);
            }
            _item_1.setProductName(_tmpProductName);
            // Numeric columns are read without a null check. A SQL NULL here comes back from the
            // cursor as 0.
            final double _tmpQty;
            _tmpQty=_cursor.getDouble(_cursorIndexOfQty);
            _item_1.setQty(_tmpQty);
            final double _tmpRate;
            _tmpRate=_cursor.getDouble(_cursorIndexOfRate);
            _item_1.setRate(_tmpRate);
            final String _tmpUnit;
            if(_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit=null;
            } else {
              _tmpUnit=_cursor.getString(_cursorIndexOfUnit);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if(_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription=null;
            } else {
              _tmpDescription=_cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final double _tmpTaxRate;
            _tmpTaxRate=_cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage=_cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            final double _tmpDiscountAmount;
            _tmpDiscountAmount=_cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag=_cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
            final String _tmpAppliedTax;
            if(_cursor.isNull(_cursorIndexOfAppliedTax)) {
              _tmpAppliedTax=null;
            } else {
              _tmpAppliedTax=_cursor.getString(_cursorIndexOfAppliedTax);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            final double _tmpTotal;
            _tmpTotal=_cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
            final long _tmpOrgId;
            _tmpOrgId=_cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp=null;
            } else {
              _tmp=_cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // The date is stored as text. A NULL column passes null to DeviceDateConverter.toDate.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp));
            final boolean _tmpIsRateAdded;
            final int _tmp_1;
            _tmp_1=_cursor.getInt(_cursorIndexOfRateAdded);
            // The flag is stored as an integer. Any nonzero value reads as true, and 0 or NULL
            // reads as false.
            _tmpIsRateAdded = _tmp_1 != 0;
            _item_1.setRateAdded(_tmpIsRateAdded);
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2=null;
            } else {
              _tmp_2=_cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            // Server and device dates go through different converters. Each column must keep the
            // converter that matches how it is written.
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final int _tmpPushFlag;
            _tmpPushFlag=_cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmpListItemCustomField;
            if(_cursor.isNull(_cursorIndexOfListItemCustomField)) {
              _tmpListItemCustomField=null;
            } else {
              _tmpListItemCustomField=_cursor.getString(_cursorIndexOfListItemCustomField);
            }
            _item_1.setListItemCustomField(_tmpListItemCustomField);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same pattern as loadPurchaseOrderProds: SaleOrderMappingView rows are grouped by
   * uniqueFKSaleOrder into the caller's lists. Fields on the view object are assigned directly
   * rather than through setters.
   */
  private void loadSaleOrderMappings(final ArrayMap<String, ArrayList<SaleOrderMappingView>> map) {
    Set<String> set=map.keySet();
    if(set.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if(map.size() > 999) {
      // The 999 cap is one bound parameter per key. Each chunk comes back here through
      // fetchSaleOrderMappingsBatch.
      d_2.a(map, true, _map -> fetchSaleOrderMappingsBatch(_map));
      return;
    }
    final StringBuilder _stringBuilder=e_2.b();
    _stringBuilder.append("SELECT `uniqueKeySOProdEntity`,`uniqueFKProduct`,`uniqueFKSaleOrder`,`productName`,`qty`,`fulfil`,`pending`,`unit`,`comment`,`statusCode`,`uniqueSOMappingId`,`uniqueKeySales`,`uniqueSaleLineItemId` FROM `SaleOrderMappingView` WHERE `uniqueFKSaleOrder` IN (");
    final int _inputSize=set.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql=_stringBuilder.toString();
    final u_2 _stmt=u_2.d(_sql, _inputSize);
    int _argIndex=1;
    for(String _item: set) {
      if(_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor=b_2.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex=a_2.d(_cursor, "uniqueFKSaleOrder");
      if(_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT column order above and must change with it.
      final int _cursorIndexOfUniqueKeySOProdEntity=0;
      final int _cursorIndexOfUniqueFKProduct=1;
      final int _cursorIndexOfUniqueFKSaleOrder=2;
      final int _cursorIndexOfProductName=3;
      final int _cursorIndexOfQty=4;
      final int _cursorIndexOfFulfil=5;
      final int _cursorIndexOfPending=6;
      final int _cursorIndexOfUnit=7;
      final int _cursorIndexOfComment=8;
      final int _cursorIndexOfStatusCode=9;
      final int _cursorIndexOfUniqueSOMappingId=10;
      final int _cursorIndexOfUniqueKeySales=11;
      final int _cursorIndexOfUniqueSaleLineItemId=12;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if(_cursor.isNull(_itemKeyIndex)) {
          _tmpKey=null;
        } else {
          _tmpKey=_cursor.getString(_itemKeyIndex);
        }
        if(_tmpKey != null) {
          final ArrayList<SaleOrderMappingView> _tmpRelation=map.get(_tmpKey);
          if(_tmpRelation != null) {
            final SaleOrderMappingView _item_1;
            _item_1=new SaleOrderMappingView();
            if(_cursor.isNull(_cursorIndexOfUniqueKeySOProdEntity)) {
              _item_1.uniqueKeySOProdEntity = null;
            } else {
              _item_1.uniqueKeySOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeySOProdEntity);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueFKProduct)) {
              _item_1.uniqueFKProduct = null;
            } else {
              _item_1.uniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueFKSaleOrder)) {
              _item_1.uniqueFKSaleOrder = null;
            } else {
              _item_1.uniqueFKSaleOrder = _cursor.getString(_cursorIndexOfUniqueFKSaleOrder);
            }
            if(_cursor.isNull(_cursorIndexOfProductName)) {
              _item_1.productName = null;
            } else {
              _item_1.productName = _cursor.getString(_cursorIndexOfProductName);
            }
            // qty, fulfil and pending have no null check, so a NULL reads as 0.
            _item_1.qty = _cursor.getDouble(_cursorIndexOfQty);
            _item_1.fulfil = _cursor.getDouble(_cursorIndexOfFulfil);
            _item_1.pending = _cursor.getDouble(_cursorIndexOfPending);
            if(_cursor.isNull(_cursorIndexOfUnit)) {
              _item_1.unit = null;
            } else {
              _item_1.unit = _cursor.getString(_cursorIndexOfUnit);
            }
            if(_cursor.isNull(_cursorIndexOfComment)) {
              _item_1.comment = null;
            } else {
              _item_1.comment = _cursor.getString(_cursorIndexOfComment);
            }
            _item_1.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            if(_cursor.isNull(_cursorIndexOfUniqueSOMappingId)) {
              _item_1.uniqueSOMappingId = null;
            } else {
              _item_1.uniqueSOMappingId = _cursor.getString(_cursorIndexOfUniqueSOMappingId);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _item_1.uniqueKeySales = null;
            } else {
              _item_1.uniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            if(_cursor.isNull(_cursorIndexOfUniqueSaleLineItemId)) {
              _item_1.uniqueSaleLineItemId = null;
            } else {
              _item_1.uniqueSaleLineItemId = _cursor.getString(_cursorIndexOfUniqueSaleLineItemId);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No extra converters are declared. Date columns here are converted by direct static calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each fetch*Batch wrapper runs the matching loader and returns B_2.a. That return lets it serve
   * as the body of the lambda passed to d_2.a for chunked loading.
   */
  private B_2 fetchAttachmentsBatch(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    loadAttachments(_map);
    return B_2.a;
  }

  private B_2 fetchClientsBatch(final ArrayMap<String, ClientEntity> _dataMap) {
    loadClients(_dataMap);
    return B_2.a;
  }

  private B_2 fetchEstDiscsBatch(final ArrayMap<String, EstDiscEntity> _dataMap) {
    loadEstDiscs(_dataMap);
    return B_2.a;
  }

  private B_2 fetchRoundOffsBatch(
      final ArrayMap<String, EstOrdRoundOffEntity> _dataMap) {
    loadEstOrdRoundOffs(_dataMap);
    return B_2.a;
  }

  private B_2 fetchEstOrdTaxesBatch(
      final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _map) {
    loadEstOrdTaxes(_map);
    return B_2.a;
  }

  private B_2 fetchOtherChargesBatch(
      final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _map) {
    loadEstOtherCharges(_map);
    return B_2.a;
  }

  private B_2 fetchPurchaseOrderMappingsBatch(final ArrayMap _map) {
    loadPurchaseOrderMappingViews(_map);
    return B_2.a;
  }

  private B_2 fetchPurchaseOrderProdsBatch(
      final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _map) {
    loadPurchaseOrderProds(_map);
    return B_2.a;
  }

  private B_2 fetchSaleOrderMappingsBatch(
      final ArrayMap<String, ArrayList<SaleOrderMappingView>> _map) {
    loadSaleOrderMappings(_map);
    return B_2.a;
  }

  /**
   * Returns the order whose uniquePurchaseOrderId and orgId both match, with its discount, client,
   * products, taxes, other charges, attachments and round-off attached. Returns null when no row
   * matches. Only the first row is mapped, even if several match.
   */
  @Override
  public PurchaseOrderAllData getPurchaseOrderData(final String uniqueKey, final long orgId) {
    final String _sql="SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId=? AND orgId=?";
    final u_2 _statement=u_2.d(_sql, 2);
    int _argIndex=1;
    if(uniqueKey == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKey);
    }
    _argIndex=2;
    _statement.A(_argIndex, orgId);
    // These two calls run before the query. __db.j() sits in the outer finally, so it runs on
    // every exit, including an exception from any related load.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor=b_2.b(__db, _statement, true, null);
      try {
        // Columns are looked up by name because the query uses SELECT *, whose order follows the
        // table definition rather than this code.
        final int _cursorIndexOfPurchaseOrderId=a_2.e(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber=a_2.e(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId=a_2.e(_cursor, "uniquePurchaseOrderId");
        final int _cursorIndexOfUniqueFKClient=a_2.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfProductAmount=a_2.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount=a_2.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition=a_2.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag=a_2.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag=a_2.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType=a_2.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate=a_2.e(_cursor, "createDate");
        final int _cursorIndexOfOrderStatus=a_2.e(_cursor, "orderStatus");
        final int _cursorIndexOfEnable=a_2.e(_cursor, "enable");
        final int _cursorIndexOfOrgId=a_2.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag=a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate=a_2.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate=a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeader=a_2.e(_cursor, "header");
        final int _cursorIndexOfFooter=a_2.e(_cursor, "footer");
        final int _cursorIndexOfNotes=a_2.e(_cursor, "notes");
        final int _cursorIndexOfRefNo=a_2.e(_cursor, "refNo");
        final int _cursorIndexOfUserCustomFields=a_2.e(_cursor, "userCustomFields");
        // Single-valued relations map a key to one entity, and list relations map a key to a list.
        // Discount, round-off and all list relations are keyed by the order's
        // uniquePurchaseOrderId. The client is keyed by uniqueFKClient.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities=new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities=new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, java.util.ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList=new ArrayMap<String, java.util.ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, java.util.ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList=new ArrayMap<String, java.util.ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, java.util.ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList=new ArrayMap<String, java.util.ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, java.util.ArrayList<AttachmentEntity>> _collectionOrdAttachmentList=new ArrayMap<String, java.util.ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity=new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of every related table.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey=null;
          } else {
            _tmpKey=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey != null) {
            // The key goes in with a null value. The result later takes whatever the key maps to
            // after loadEstDiscs, so the discount stays null if nothing replaced it.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1=null;
          } else {
            _tmpKey_1=_cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if(_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2=null;
          } else {
            _tmpKey_2=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_2 != null) {
            // The containsKey check keeps one list per order id when the id repeats across rows.
            // Every non-null id gets a list, so the result's list is non-null for such an order.
            if(!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3=null;
          } else {
            _tmpKey_3=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_3 != null) {
            if(!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4=null;
          } else {
            _tmpKey_4=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_4 != null) {
            if(!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntitiesList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_5=null;
          } else {
            _tmpKey_5=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_5 != null) {
            if(!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_6=null;
          } else {
            _tmpKey_6=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if(_tmpKey_6 != null) {
            _collectionOrdRoundOffEntity.put(_tmpKey_6, null);
          }
        }
        // Rewinds the cursor to before the first row after the key-collecting pass, so it can be
        // read again for mapping.
        _cursor.moveToPosition(-1);
        // All related loads run after every key is collected and before any result is built. Each
        // relation therefore costs one query, or one per chunk, whatever the row count.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        final PurchaseOrderAllData _result;
        // An empty cursor yields a null result. Otherwise only the first row becomes the result.
        if(_cursor.moveToFirst()) {
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The embedded entity stays null only when all of its columns are null.
          if(!(_cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields))) {
            _tmpPurchaseOrderEntity = new PurchaseOrderEntity();
            final long _tmpPurchaseOrderId;
            // Numeric order columns have no null check, so a NULL reads as 0.
            _tmpPurchaseOrderId=_cursor.getLong(_cursorIndexOfPurchaseOrderId);
            _tmpPurchaseOrderEntity.setPurchaseOrderId(_tmpPurchaseOrderId);
            final String _tmpPurchaseOrderNumber;
            if(_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
              _tmpPurchaseOrderNumber=null;
            } else {
              _tmpPurchaseOrderNumber=_cursor.getString(_cursorIndexOfPurchaseOrderNumber);
            }
            _tmpPurchaseOrderEntity.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
            final String _tmpUniquePurchaseOrderId;
            if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
              _tmpUniquePurchaseOrderId=null;
            } else {
              _tmpUniquePurchaseOrderId=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
            }
            _tmpPurchaseOrderEntity.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
            final String _tmpUniqueFKClient;
            if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient=null;
            } else {
              _tmpUniqueFKClient=_cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpPurchaseOrderEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final double _tmpProductAmount;
            _tmpProductAmount=_cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseOrderEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount=_cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseOrderEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if(_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition=null;
            } else {
              _tmpTermAndCondition=_cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseOrderEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag=_cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseOrderEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag=_cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseOrderEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType=_cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseOrderEntity.setTaxType(_tmpTaxType);
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp=null;
            } else {
              _tmp=_cursor.getString(_cursorIndexOfCreateDate);
            }
            // createDate uses DateConverter, while the device and server dates below use their own
            // converters.
            _tmpPurchaseOrderEntity.setCreateDate(DateConverter.toDate(_tmp));
            final int _tmpOrderStatus;
            _tmpOrderStatus=_cursor.getInt(_cursorIndexOfOrderStatus);
            _tmpPurchaseOrderEntity.setOrderStatus(_tmpOrderStatus);
            final int _tmpEnable;
            _tmpEnable=_cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseOrderEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId=_cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseOrderEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag=_cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseOrderEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1=null;
            } else {
              _tmp_1=_cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2=null;
            } else {
              _tmp_2=_cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseOrderEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final String _tmpHeader;
            if(_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader=null;
            } else {
              _tmpHeader=_cursor.getString(_cursorIndexOfHeader);
            }
            _tmpPurchaseOrderEntity.setHeader(_tmpHeader);
            final String _tmpFooter;
            if(_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter=null;
            } else {
              _tmpFooter=_cursor.getString(_cursorIndexOfFooter);
            }
            _tmpPurchaseOrderEntity.setFooter(_tmpFooter);
            final String _tmpNotes;
            if(_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes=null;
            } else {
              _tmpNotes=_cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseOrderEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            if(_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo=null;
            } else {
              _tmpRefNo=_cursor.getString(_cursorIndexOfRefNo);
            }
            _tmpPurchaseOrderEntity.setRefNo(_tmpRefNo);
            final String _tmpUserCustomFields;
            if(_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields=null;
            } else {
              _tmpUserCustomFields=_cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseOrderEntity.setUserCustomFields(_tmpUserCustomFields);
          } else {
            _tmpPurchaseOrderEntity=null;
          }
          final EstDiscEntity _tmpOrdDiscEntities;
          final String _tmpKey_7;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_7=null;
          } else {
            _tmpKey_7=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // A null order id leaves the discount null and skips the map lookup.
          if (_tmpKey_7 != null) {
            _tmpOrdDiscEntities = _collectionOrdDiscEntities.get(_tmpKey_7);
          } else {
            _tmpOrdDiscEntities = null;
          }
          final ClientEntity _tmpOrdClientEntities;
          final String _tmpKey_8;
          if(_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8=null;
          } else {
            _tmpKey_8=_cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            _tmpOrdClientEntities = _collectionOrdClientEntities.get(_tmpKey_8);
          } else {
            _tmpOrdClientEntities = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityList;
          final String _tmpKey_9;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_9=null;
          } else {
            _tmpKey_9=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_9 != null) {
            _tmpPurchaseOrderProdEntityList = _collectionPurchaseOrderProdEntityList.get(_tmpKey_9);
          } else {
            // With a null order id, list relations get a fresh empty list rather than null.
            // Single-valued relations stay null.
            _tmpPurchaseOrderProdEntityList = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesList;
          final String _tmpKey_10;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10=null;
          } else {
            _tmpKey_10=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            _tmpOrdTaxEntitiesList = _collectionOrdTaxEntitiesList.get(_tmpKey_10);
          } else {
            _tmpOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesList;
          final String _tmpKey_11;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_11=null;
          } else {
            _tmpKey_11=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_11 != null) {
            _tmpOtherChargeEntitiesList = _collectionOtherChargeEntitiesList.get(_tmpKey_11);
          } else {
            _tmpOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentList;
          final String _tmpKey_12;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12=null;
          } else {
            _tmpKey_12=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_12 != null) {
            _tmpOrdAttachmentList = _collectionOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntity;
          final String _tmpKey_13;
          if(_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13=null;
          } else {
            _tmpKey_13=_cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_13 != null) {
            _tmpOrdRoundOffEntity = _collectionOrdRoundOffEntity.get(_tmpKey_13);
          } else {
            _tmpOrdRoundOffEntity = null;
          }
          _result = new PurchaseOrderAllData();
          _result.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _result.ordDiscEntities = _tmpOrdDiscEntities;
          _result.ordClientEntities = _tmpOrdClientEntities;
          _result.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityList;
          _result.ordTaxEntitiesList = _tmpOrdTaxEntitiesList;
          _result.OtherChargeEntitiesList = _tmpOtherChargeEntitiesList;
          _result.ordAttachmentList = _tmpOrdAttachmentList;
          _result.ordRoundOffEntity = _tmpOrdRoundOffEntity;
        } else {
          _result = null;
        }
        // Reached only after _result is assigned, including the null case. An exception anywhere
        // above skips this call but still reaches __db.j().
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally runs __db.j().
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

}
