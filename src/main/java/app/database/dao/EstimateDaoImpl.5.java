package app.database.dao;

import X.r_2;
import X.u_2;

import android.database.Cursor;

import androidx.collection.a_2;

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
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Maps joined estimate rows into EstimateAllData. Related records are fetched in bulk between two
 * passes over the same cursor, not with one query per row.
 */
public final class EstimateDaoImpl implements EstimateDao {
  private final r_2 __db;

  // Loads the estimates rejected by sync for the given entity type, together with their related records.
  @Override
  public List<EstimateAllData> getEstimateDataByStatus(final int entityType) {
    // The WHERE test on SyncRejectedEntity drops every estimate that has no rejected row of this
    // entity type, so the LEFT JOIN acts as an inner join. An estimate with several matching
    // rejected rows comes back once per row.
    final String _sql = "SELECT * FROM EstimateEntity AS EE LEFT JOIN SyncRejectedEntity SRE ON EE.uniqueEstimateId=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1; this query has exactly one, bound to entityType.
    _statement.A(_argIndex, entityType);
    // d() and e() both run before the query. j() in the outer finally runs on every exit path that
    // gets past e().
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = a0.b_2.b(__db, _statement, true, null);
      try {
        // Columns are looked up by name once, before the loops. SELECT * also returns the
        // SyncRejectedEntity columns, which are never read here.
        final int _cursorIndexOfEstimateId = a0.a_2.e(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = a0.a_2.e(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = a0.a_2.e(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = a0.a_2.e(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = a0.a_2.e(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = a0.a_2.e(_cursor, "productAmount");
        final int _cursorIndexOfAmount = a0.a_2.e(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = a0.a_2.e(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = a0.a_2.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = a0.a_2.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = a0.a_2.e(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = a0.a_2.e(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = a0.a_2.e(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = a0.a_2.e(_cursor, "enable");
        final int _cursorIndexOfOrgId = a0.a_2.e(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = a0.a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = a0.a_2.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = a0.a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = a0.a_2.e(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = a0.a_2.e(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = a0.a_2.e(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = a0.a_2.e(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = a0.a_2.e(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = a0.a_2.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = a0.a_2.e(_cursor, "poDate");
        // Discount, client and round-off hold at most one record per key. Products, taxes, other
        // charges and attachments hold a list per key.
        final a_2<String, EstDiscEntity> _collectionEstDisc = new a_2<String, EstDiscEntity>();
        final a_2<String, ClientEntity> _collectionEstClient = new a_2<String, ClientEntity>();
        final a_2<String, ArrayList<EstProdEntity>> _collectionEstProdList = new a_2<String, ArrayList<EstProdEntity>>();
        final a_2<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxList = new a_2<String, ArrayList<EstOrdTaxEntity>>();
        final a_2<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeList = new a_2<String, ArrayList<EstOtherChargeEntity>>();
        final a_2<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new a_2<String, ArrayList<AttachmentEntity>>();
        final a_2<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOff = new a_2<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of the related records so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey != null) {
            // Null is only a placeholder. The value the second pass reads is whatever loadEstDiscs
            // leaves under this key, so it can still be null when no discount matches.
            _collectionEstDisc.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            // This map is keyed by the client foreign key, not by the estimate. Estimates that
            // share a client collapse to one key, and each of them gets the entry loaded for that
            // key.
            _collectionEstClient.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps one list per estimate key. Duplicate rows for the same
            // estimate, which the join can produce, therefore share one list.
            if (!_collectionEstProdList.containsKey(_tmpKey_2)) {
              _collectionEstProdList.put(_tmpKey_2, new ArrayList<EstProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionEstOrdTaxList.containsKey(_tmpKey_3)) {
              _collectionEstOrdTaxList.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionEstOtherChargeList.containsKey(_tmpKey_4)) {
              _collectionEstOtherChargeList.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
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
            _collectionEstOrdRoundOff.put(_tmpKey_6, null);
          }
        }
        // Rewinds to before the first row so the second pass sees every row again, starting from
        // the first.
        _cursor.moveToPosition(-1);
        // The loaders run once, after all keys are collected and before any row is mapped. Moving
        // them into either loop would query per row or leave the maps still holding placeholders.
        loadEstDiscs(_collectionEstDisc);
        loadClients(_collectionEstClient);
        loadEstProds(_collectionEstProdList);
        loadEstOrdTaxes(_collectionEstOrdTaxList);
        loadEstOtherCharges(_collectionEstOtherChargeList);
        loadAttachments(_collectionEstOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionEstOrdRoundOff);
        // Presized to the row count, because exactly one result is added per cursor row.
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EstimateEntity _item;
          final boolean _tmp;
          // The estimate object is built only if at least one estimate column is non-null. A row
          // with every estimate column null still yields an EstimateAllData, but its
          // estimateEntity is null.
          _tmp = !(_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate));
          if (_tmp) {
            _item = new EstimateEntity();
            final long _tmpEstimateId;
            // Primitive columns are read without a null check, unlike the string and date columns.
            _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
            _item.setEstimateId(_tmpEstimateId);
            final String _tmpEstimateNumber;
            if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
              _tmpEstimateNumber = null;
            } else {
              _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
            }
            _item.setEstimateNumber(_tmpEstimateNumber);
            final String _tmpUniqueEstimateId;
            if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
              _tmpUniqueEstimateId = null;
            } else {
              _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
            }
            _item.setUniqueEstimateId(_tmpUniqueEstimateId);
            final String _tmpUniqueFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpUniqueFKClient = null;
            } else {
              _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
            }
            _item.setUniqueFKClient(_tmpUniqueFKClient);
            final String _tmpUniqueFKSales;
            if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
              _tmpUniqueFKSales = null;
            } else {
              _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
            }
            _item.setUniqueFKSales(_tmpUniqueFKSales);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _item.setProductAmount(_tmpProductAmount);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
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
            final Date _tmpCreateDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column is stored as a string and passes through its own converter.
            // Swapping converters between columns changes how the stored text is parsed.
            _tmpCreateDate = DateConverter.toDate(_tmp_1);
            _item.setCreateDate(_tmpCreateDate);
            final int _tmpEstimateStatus;
            _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
            _item.setEstimateStatus(_tmpEstimateStatus);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpHeaderEstimate;
            if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
              _tmpHeaderEstimate = null;
            } else {
              _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
            }
            _item.setHeaderEstimate(_tmpHeaderEstimate);
            final String _tmpFooterEstimate;
            if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
              _tmpFooterEstimate = null;
            } else {
              _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
            }
            _item.setFooterEstimate(_tmpFooterEstimate);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final String _tmpEstimateRefNo;
            if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
              _tmpEstimateRefNo = null;
            } else {
              _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
            }
            _item.setEstimateRefNo(_tmpEstimateRefNo);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpPoNumber;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            }
            _item.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
            }
            // poDate is parsed with DueDateConverter, not DateConverter.
            _tmpPoDate = DueDateConverter.toDate(_tmp_4);
            _item.setPoDate(_tmpPoDate);
          } else {
            _item = null;
          }
          final EstDiscEntity _tmpEstimateDiscEntity;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_7 != null) {
            // Null here means no discount was loaded for this estimate.
            _tmpEstimateDiscEntity = _collectionEstDisc.get(_tmpKey_7);
          } else {
            _tmpEstimateDiscEntity = null;
          }
          final ClientEntity _tmpEstimateClientEntity;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            // Several results may refer to the same ClientEntity instance when their estimates
            // share a client key.
            _tmpEstimateClientEntity = _collectionEstClient.get(_tmpKey_8);
          } else {
            _tmpEstimateClientEntity = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesListCollection;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_9 != null) {
            // The first pass put a list under every non-null estimate key, so this lookup finds
            // that list, empty if nothing was loaded. A null key gets a fresh empty list, so list
            // fields are never null, while the single-record fields may be.
            _tmpEstProdEntitiesListCollection = _collectionEstProdList.get(_tmpKey_9);
          } else {
            _tmpEstProdEntitiesListCollection = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesListCollection;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_10 != null) {
            _tmpEstOrdTaxEntitiesListCollection = _collectionEstOrdTaxList.get(_tmpKey_10);
          } else {
            _tmpEstOrdTaxEntitiesListCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesListCollection;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_11 != null) {
            _tmpEstOtherChargeEntitiesListCollection = _collectionEstOtherChargeList.get(_tmpKey_11);
          } else {
            _tmpEstOtherChargeEntitiesListCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentListCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_12 != null) {
            _tmpEstOrdAttachmentListCollection = _collectionEstOrdAttachmentList.get(_tmpKey_12);
          } else {
            _tmpEstOrdAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_13 != null) {
            _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOff.get(_tmpKey_13);
          } else {
            _tmpEstOrdRoundOffEntity = null;
          }
          // One wrapper is created per cursor row, so duplicate join rows give duplicate wrappers
          // that share the same related lists.
          final EstimateAllData _item_1 = new EstimateAllData();
          _item_1.estimateEntity = _item;
          _item_1.estDiscEntities = _tmpEstimateDiscEntity;
          _item_1.estClientEntities = _tmpEstimateClientEntity;
          _item_1.estProdEntitiesList = _tmpEstProdEntitiesListCollection;
          _item_1.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesListCollection;
          _item_1.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesListCollection;
          _item_1.estOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          _item_1.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
          _result.add(_item_1);
        }
        // F() is reached only after every row is mapped. Any exception before this skips it and
        // goes straight to the finally blocks.
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the statement released even when mapping throws. The statement
        // is not used again after this.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // j() runs last, after the cursor is closed, whether the method returns or throws.
      __db.j();
    }
  }
}
