package app.database.dao;

import X.j_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO implementation for purchase orders. Every query maps columns by name, so reordering the
 * table's columns does not break the reads below.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrdersByOrg;

  private final j_2<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  /**
   * Returns the first row whose uniquePurchaseOrderId matches, or null when no row matches. Any
   * further matching rows are ignored.
   */
  @Override
  public PurchaseOrderEntity getPurchaseOrder(String uniquePurchaseOrderId) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity WHERE uniquePurchaseOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and "= NULL" is never true in SQL, so a null argument always
    // yields a null result rather than an exception.
    if (uniquePurchaseOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrderId);
    }
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The cursor and the pooled statement are released in the finally block even when a read or a
    // converter throws.
    try {
      // Indexes are looked up once before any row is read, so the per-field reads below stay
      // cheap.
      final int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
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
      final PurchaseOrderEntity _result;
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseOrderEntity();
        final long _tmpPurchaseOrderId;
        // Primitive columns are read without a NULL check. The platform cursor reads a NULL there
        // as 0.
        _tmpPurchaseOrderId = _cursor.getLong(_cursorIndexOfPurchaseOrderId);
        _result.setPurchaseOrderId(_tmpPurchaseOrderId);
        final String _tmpPurchaseOrderNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
          _tmpPurchaseOrderNumber = null;
        } else {
          _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
        }
        _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
        final String _tmpUniquePurchaseOrderId;
        if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
          _tmpUniquePurchaseOrderId = null;
        } else {
          _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        }
        _result.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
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
        // Dates are stored as text and parsed here. The three date columns each use their own
        // converter, so moving a column to a different converter changes how its stored text is
        // read.
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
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
        // This column goes through DeviceDateConverter, not the DateConverter used for createDate
        // above.
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        // This column goes through ServerDateConverter. Keep it matched to whichever converter
        // writes it.
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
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
   * Builds one PurchaseOrderAllData per joined row, with its related discount, client, products,
   * taxes, charges, attachments and round-off loaded in batches keyed by order or client id.
   */
  @Override
  public List<PurchaseOrderAllData> getPurchaseOrdersByStatus(int entityType) {
    final String _sql = "SELECT * FROM PurchaseOrderEntity AS PE LEFT JOIN SyncRejectedEntity SRE ON PE.uniquePurchaseOrderId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityType);
    // d() runs before e(), and the try opens only after e() has returned. That is what ensures j()
    // in the outer finally runs only once e() has succeeded.
    __db.d();
    this.__db.e();
    try {
      final List<PurchaseOrderAllData> _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseOrderId = CursorUtil.e(_cursor, "purchaseOrderId");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.e(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.e(_cursor, "uniquePurchaseOrderId");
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
        // One map per relation, keyed by the id that relation joins on. ArrayMap keys are unique,
        // so rows sharing an id put only one entry into each map.
        final ArrayMap<String, EstDiscEntity> _collectionOrdDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionOrdClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<PurchaseOrderProdEntity>> _collectionPurchaseOrderProdEntityList = new ArrayMap<String, ArrayList<PurchaseOrderProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionOrdTaxEntitiesList = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionOtherChargeEntitiesList = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionOrdRoundOffEntity = new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of every relation so each can be loaded in one batch.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // Rows with a NULL order id add no key, so the loaders are never asked for a null key.
          if (_tmpKey != null) {
            // Single-valued relations get a null placeholder. It stays null after loading unless
            // its loader puts a value under that key.
            _collectionOrdDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          // The client relation is keyed by uniqueFKClient, unlike the others, which all use
          // uniquePurchaseOrderId.
          if (_tmpKey_1 != null) {
            _collectionOrdClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check makes every row with the same order id share one list instance
            // instead of replacing it.
            if (!_collectionPurchaseOrderProdEntityList.containsKey(_tmpKey_2)) {
              _collectionPurchaseOrderProdEntityList.put(_tmpKey_2, new ArrayList<PurchaseOrderProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionOrdTaxEntitiesList.containsKey(_tmpKey_3)) {
              _collectionOrdTaxEntitiesList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntitiesList.containsKey(_tmpKey_4)) {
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
            if (!_collectionOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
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
        // Rewinds to before the first row so the second loop's moveToNext starts at row 0. Without
        // it, the second pass would see no rows and the result would be empty.
        _cursor.moveToPosition(-1);
        // Each map is passed to its loader before the second pass reads it. Moving these calls
        // after the loop would leave every relation at its placeholder.
        loadEstDiscs(_collectionOrdDiscEntities);
        loadClients(_collectionOrdClientEntities);
        loadPurchaseOrderProds(_collectionPurchaseOrderProdEntityList);
        loadEstOrdTaxes(_collectionOrdTaxEntitiesList);
        loadEstOtherCharges(_collectionOtherChargeEntitiesList);
        loadAttachments(_collectionOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionOrdRoundOffEntity);
        // Sized to the row count, because exactly one item is added per row.
        _result = new ArrayList<PurchaseOrderAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseOrderAllData _item;
          final PurchaseOrderEntity _tmpPurchaseOrderEntity;
          // The entity is left null only when every one of its columns is NULL. A single non-null
          // column is enough to build it, and its NULL primitives then read as 0.
          final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfPurchaseOrderId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfUniquePurchaseOrderId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfFooter) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields);
          if (_tmpIsNull_1) {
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_7);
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_8);
            _tmpPurchaseOrderEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_9);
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
          // Each relation is fetched again by re-reading its key from the current row, matching
          // the keys collected in the first pass.
          final EstDiscEntity _tmpOrdDiscEntitiesCollection;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_10 != null) {
            // This yields null both when the loader put nothing under the key and when the key was
            // never collected.
            _tmpOrdDiscEntitiesCollection = _collectionOrdDiscEntities.get(_tmpKey_10);
          } else {
            _tmpOrdDiscEntitiesCollection = null;
          }
          final ClientEntity _tmpOrdClientEntitiesCollection;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_11 != null) {
            _tmpOrdClientEntitiesCollection = _collectionOrdClientEntities.get(_tmpKey_11);
          } else {
            _tmpOrdClientEntitiesCollection = null;
          }
          final ArrayList<PurchaseOrderProdEntity> _tmpPurchaseOrderProdEntityListCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          // With a non-null id, the list comes from the shared map. Items for rows with the same
          // order id therefore hold the same list object, and changing one changes them all.
          if (_tmpKey_12 != null) {
            _tmpPurchaseOrderProdEntityListCollection = _collectionPurchaseOrderProdEntityList.get(_tmpKey_12);
          } else {
            // A NULL order id gives a fresh empty list rather than null, so list relations on an
            // item are never null.
            _tmpPurchaseOrderProdEntityListCollection = new ArrayList<PurchaseOrderProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpOrdTaxEntitiesListCollection;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_13 != null) {
            _tmpOrdTaxEntitiesListCollection = _collectionOrdTaxEntitiesList.get(_tmpKey_13);
          } else {
            _tmpOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpOtherChargeEntitiesListCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_14 != null) {
            _tmpOtherChargeEntitiesListCollection = _collectionOtherChargeEntitiesList.get(_tmpKey_14);
          } else {
            _tmpOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpOrdAttachmentListCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_15 != null) {
            _tmpOrdAttachmentListCollection = _collectionOrdAttachmentList.get(_tmpKey_15);
          } else {
            _tmpOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpOrdRoundOffEntityCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniquePurchaseOrderId)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
          }
          if (_tmpKey_16 != null) {
            _tmpOrdRoundOffEntityCollection = _collectionOrdRoundOffEntity.get(_tmpKey_16);
          } else {
            _tmpOrdRoundOffEntityCollection = null;
          }
          // Single-valued relations can be null here. List relations are always non-null.
          _item = new PurchaseOrderAllData();
          _item.purchaseOrderEntity = _tmpPurchaseOrderEntity;
          _item.ordDiscEntities = _tmpOrdDiscEntitiesCollection;
          _item.ordClientEntities = _tmpOrdClientEntitiesCollection;
          _item.purchaseOrderProdEntityList = _tmpPurchaseOrderProdEntityListCollection;
          _item.ordTaxEntitiesList = _tmpOrdTaxEntitiesListCollection;
          _item.OtherChargeEntitiesList = _tmpOtherChargeEntitiesListCollection;
          _item.ordAttachmentList = _tmpOrdAttachmentListCollection;
          _item.ordRoundOffEntity = _tmpOrdRoundOffEntityCollection;
          _result.add(_item);
        }
        // F() is reached only after every row has been mapped. If mapping throws, F() is skipped,
        // while j() still runs in the outer finally.
        __db.F();
      } finally {
        // The cursor is closed before j() runs. The returned list holds no reference to the
        // cursor, so it stays usable after close.
        _cursor.close();
        _statement.release();
      }
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Runs the shared prepared statement with uniquePurchaseOrderId as its single argument. A null
   * id is bound as SQL NULL.
   */
  @Override
  public void deletePurchaseOrderByNumber(String uniquePurchaseOrderId) {
    __db.d();
    // b() hands out the shared statement, which must be given back through release in the outer
    // finally, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrdersByOrg.b();
    int _argIndex = 1;
    if (uniquePurchaseOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquePurchaseOrderId);
    }
    // The argument is bound before the try blocks, so release still covers the statement if
    // anything inside throws.
    try {
      __db.e();
      try {
        _stmt.o();
        // F() runs only if o() returned without throwing. j() runs either way.
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteOrdersByOrg.release(_stmt);
    }
  }

  /**
   * Passes the whole list to the insertion adapter in a single call between e() and j().
   */
  @Override
  public void insertOrderTaxes(List<EstOrdTaxEntity> list) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfEstOrdTaxEntity.j(list);
      // F() is reached only when the adapter call completes for the whole list. If it throws, F()
      // is skipped and j() still runs.
      __db.F();
    } finally {
      __db.j();
    }
  }
}
