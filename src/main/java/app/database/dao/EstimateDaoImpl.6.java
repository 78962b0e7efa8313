package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;

import java.util.ArrayList;
import java.util.Date;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

// Reads a single estimate with all of its related rows from the database. It relies on
// these loaders, which are declared elsewhere in this class:
//   private void loadEstDiscs(ArrayMap<String, EstDiscEntity> map)
//   private void loadClients(ArrayMap<String, ClientEntity> map)
//   private void loadEstProds(ArrayMap<String, ArrayList<EstProdEntity>> map)
//   private void loadEstOrdTaxes(ArrayMap<String, ArrayList<EstOrdTaxEntity>> map)
//   private void loadEstOtherCharges(ArrayMap<String, ArrayList<EstOtherChargeEntity>> map)
//   private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> map)
//   private void loadEstOrdRoundOffs(ArrayMap<String, EstOrdRoundOffEntity> map)
public final class EstimateDaoImpl implements EstimateDao {
  private final RoomDatabase __db;

  @Override
  public EstimateAllData getEstimateData(final String uniqueId, final long orgId) {
    // A NULL uniqueId is bound as NULL, and "uniqueEstimateId = NULL" is never true in SQL, so a
    // null uniqueId matches no row and the method returns null.
    final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId=? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite parameter indexes start at 1. Index 1 is uniqueEstimateId and index 2 is orgId, in
    // the order of the placeholders in _sql.
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Both calls run before the outer try, so j() in the outer finally runs only when both have
    // returned.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each position resolved here is reused in both passes over the cursor.
        final int _cursorIndexOfEstimateId = CursorUtil.e(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.e(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.e(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.e(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.e(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.e(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.e(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.e(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        // Six maps are keyed by uniqueEstimateId; the client map is keyed by uniqueFKClient. For
        // one row with uniqueEstimateId "E1" and uniqueFKClient "C7", the scan leaves the discount
        // map as {E1: null}, the client map as {C7: null} and the product map as {E1: []}.
        final ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionEstClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntities = new ArrayMap<String, ArrayList<EstProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntities = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntities = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOffEntities = new ArrayMap<String, EstOrdRoundOffEntity>();
        // The first pass only gathers keys, and it takes them from every row even though only the
        // first row becomes the result. Map keys collapse duplicates, so each key appears once
        // however many rows share it.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          // A row with a NULL key adds nothing, so no related rows are fetched for it.
          if (_tmpKey != null) {
            // Single-valued relations start as null under their key and stay null unless the
            // loader stores an entity.
            _collectionEstDiscEntities.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionEstClientEntities.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps one list per key when several rows share an id, so a
            // later row never replaces a list already placed.
            if (!_collectionEstProdEntities.containsKey(_tmpKey_2)) {
              _collectionEstProdEntities.put(_tmpKey_2, new ArrayList<EstProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionEstOrdTaxEntities.containsKey(_tmpKey_3)) {
              _collectionEstOrdTaxEntities.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionEstOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionEstOtherChargeEntities.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionEstOrdAttachmentList.containsKey(_tmpKey_5)) {
              _collectionEstOrdAttachmentList.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_6 != null) {
            _collectionEstOrdRoundOffEntities.put(_tmpKey_6, null);
          }
        }
        // The first pass left the cursor past the last row. It is moved back to before the first
        // row so it can be read a second time.
        _cursor.moveToPosition(-1);
        // The loaders must run after the scan has collected every key and before the first row is
        // read. The lookups below only see what the loaders left in the maps.
        loadEstDiscs(_collectionEstDiscEntities);
        loadClients(_collectionEstClientEntities);
        loadEstProds(_collectionEstProdEntities);
        loadEstOrdTaxes(_collectionEstOrdTaxEntities);
        loadEstOtherCharges(_collectionEstOtherChargeEntities);
        loadAttachments(_collectionEstOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionEstOrdRoundOffEntities);
        final EstimateAllData _result;
        // With no matching row, for example a wrong orgId, the result is null rather than an empty
        // EstimateAllData.
        if (_cursor.moveToFirst()) {
          final EstimateEntity _tmpEstimate;
          // The estimate entity is left null only if every column is NULL. Any row this query
          // returns has a non-null uniqueEstimateId and orgId, because both were matched by
          // equality. So for these rows the entity is always built.
          if (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate)) {
            _tmpEstimate = null;
          } else {
            final EstimateEntity _tmpEstimateEntity;
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
            // Numeric columns are read without an isNull check because the setters take
            // primitives. Only text and date columns keep NULL as null.
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _tmpEstimateEntity.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
              _tmpEstimateNumber = null;
            } else {
              _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            }
            _tmpEstimateEntity.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
              _tmpUniqueEstimateId = null;
            } else {
              _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            }
            _tmpEstimateEntity.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _tmpEstimateEntity.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
              _tmpUniqueFKSales = null;
            } else {
              _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            }
            _tmpEstimateEntity.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpEstimateEntity.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpEstimateEntity.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpEstimateEntity.setTermAndCondition(_tmpTermAndCondition);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpEstimateEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpEstimateEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpEstimateEntity.setTaxType(_tmpTaxType);
            final Date _tmpCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column is parsed by its own converter. The text stored in a column must be
            // in the form its converter reads, so the converters cannot be swapped between
            // columns.
            _tmpCreateDate = DateConverter.toDate(_tmp);
            _tmpEstimateEntity.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _tmpEstimateEntity.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEstimateEntity.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpEstimateEntity.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpEstimateEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
            _tmpEstimateEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
              _tmpHeaderEstimate = null;
            } else {
              _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            }
            _tmpEstimateEntity.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
              _tmpFooterEstimate = null;
            } else {
              _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            }
            _tmpEstimateEntity.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpEstimateEntity.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
              _tmpEstimateRefNo = null;
            } else {
              _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            }
            _tmpEstimateEntity.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpEstimateEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            }
            _tmpEstimateEntity.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpPoDate = DueDateConverter.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
            _tmpEstimate = _tmpEstimateEntity;
          }
          final EstDiscEntity _tmpEstDiscEntity;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_7 != null) {
            // A get on a key with no loaded entity returns null, so the discount may be null while
            // the estimate is present.
            _tmpEstDiscEntity = _collectionEstDiscEntities.get(_tmpKey_7);
          } else {
            _tmpEstDiscEntity = null;
          }
          final ClientEntity _tmpEstClientEntity;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            // The client is found through uniqueFKClient, not the estimate id. A NULL foreign key
            // leaves the client null even when the estimate exists.
            _tmpEstClientEntity = _collectionEstClientEntities.get(_tmpKey_8);
          } else {
            _tmpEstClientEntity = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesList;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_9 != null) {
            // With a non-null key, this holds whatever list the map has under that key after
            // loading; the scan placed an empty list there. With a null key, a fresh empty list is
            // used, so a missing id gives an empty list, not null.
            _tmpEstProdEntitiesList = _collectionEstProdEntities.get(_tmpKey_9);
          } else {
            _tmpEstProdEntitiesList = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesList;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_10 != null) {
            _tmpEstOrdTaxEntitiesList = _collectionEstOrdTaxEntities.get(_tmpKey_10);
          } else {
            _tmpEstOrdTaxEntitiesList = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesList;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_11 != null) {
            _tmpEstOtherChargeEntitiesList = _collectionEstOtherChargeEntities.get(_tmpKey_11);
          } else {
            _tmpEstOtherChargeEntitiesList = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentList;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_12 != null) {
            _tmpEstOrdAttachmentList = _collectionEstOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpEstOrdAttachmentList = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_13 != null) {
            // The round-off is single-valued like the discount and may be null in the result.
            _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOffEntities.get(_tmpKey_13);
          } else {
            _tmpEstOrdRoundOffEntity = null;
          }
          _result = new EstimateAllData();
          _result.estimateEntity = _tmpEstimate;
          _result.estDiscEntities = _tmpEstDiscEntity;
          _result.estClientEntities = _tmpEstClientEntity;
          _result.estProdEntitiesList = _tmpEstProdEntitiesList;
          _result.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _result.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _result.estOrdAttachmentList = _tmpEstOrdAttachmentList;
          _result.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
        } else {
          _result = null;
        }
        // F() is reached only when the result was built without an exception. It is skipped if
        // anything above threw.
        __db.F();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the statement before the outer finally
        // calls j(). After release the statement must not be bound or read again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // j() runs on every path once d() and e() have returned, whether a result, null or an
      // exception leaves the method.
      __db.j();
    }
  }

}
