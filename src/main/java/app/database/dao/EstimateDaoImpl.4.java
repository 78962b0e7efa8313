package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Room-backed implementation of EstimateDao. Each write runs in its own transaction, and the
 * estimate read assembles the estimate rows plus their related rows in two passes over one cursor.
 */
public final class EstimateDaoImpl implements EstimateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoundOffs;

  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  @Override
  public void clearEstimates() {
    // Fails fast if this blocking call is made while a suspending transaction is in progress,
    // instead of running on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired from a pool and must be returned through release whatever
    // happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoundOffs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the statement goes back to the pool even if
      // beginTransaction or the delete throws.
      __preparedStmtOfDeleteAllRoundOffs.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row fails, none of the list is kept.
   */
  @Override
  public void insertOtherCharges(final List<EstOtherChargeEntity> estOtherCharges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOtherChargeEntity.insert(estOtherCharges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id the adapter reports for the inserted estimate.
   */
  @Override
  public long insertEstimate(final EstimateEntity estimateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEstimateEntity.insertAndReturnId(estimateEntity);
      // The id is taken before the commit, but it is returned only if endTransaction completes
      // without throwing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EstimateAllData> getEstimateDataByLedger(final String uniqueEstimateId) {
    final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL, and uniqueEstimateId=NULL is never true in SQL, so the result is
    // then an empty list.
    if (uniqueEstimateId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueEstimateId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every read in this method, the parent query and the seven relation loads, runs inside one
      // transaction, so the estimate rows and their child rows come from the same database state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateId");
        final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
        final int _cursorIndexOfUniqueEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueEstimateId");
        final int _cursorIndexOfUniqueFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKClient");
        final int _cursorIndexOfUniqueFKSales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSales");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfEstimateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatus");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfHeaderEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "headerEstimate");
        final int _cursorIndexOfFooterEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "footerEstimate");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfEstimateRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateRefNo");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
        final ArrayMap<String, EstDiscEntity> _collectionEstDiscEntities = new ArrayMap<String, EstDiscEntity>();
        // The client map is keyed by uniqueFKClient, while every other relation is keyed by
        // uniqueEstimateId.
        final ArrayMap<String, ClientEntity> _collectionEstClientEntities = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<EstProdEntity>> _collectionEstProdEntities = new ArrayMap<String, ArrayList<EstProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionEstOrdTaxEntities = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionEstOtherChargeEntities = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrdRoundOffEntities = new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass over the rows: it only collects relation keys, so each distinct key is
        // fetched once by the loaders below, however many rows share it.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey != null) {
            // The null value is a placeholder that loadEstDiscs is expected to fill in. A key with
            // no matching discount row keeps null, which then lands on the result item.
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
            // The containsKey check keeps one list per key. Two rows with the same
            // uniqueEstimateId share one list instance instead of one list replacing the other.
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
            // As with the discount map, the loader replaces this null placeholder with the
            // matching round-off row.
            _collectionEstOrdRoundOffEntities.put(_tmpKey_6, null);
          }
        }
        // Rewind to before the first row so the moveToNext loop below starts again at row one.
        // Without this the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // The loaders fill the maps in place, so they must run after the key pass and before the
        // build pass reads from the maps.
        loadEstDiscs(_collectionEstDiscEntities);
        loadClients(_collectionEstClientEntities);
        loadEstProds(_collectionEstProdEntities);
        loadEstOrdTaxes(_collectionEstOrdTaxEntities);
        loadEstOtherCharges(_collectionEstOtherChargeEntities);
        loadAttachments(_collectionEstOrdAttachmentList);
        loadEstOrdRoundOffs(_collectionEstOrdRoundOffEntities);
        // Sized to the row count, since each cursor row produces exactly one result item.
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EstimateAllData _item;
          final EstimateEntity _tmpEstimateEntity;
          // The entity is null only when every column of the row is NULL. A row with any non-null
          // column yields an entity, and its missing primitive fields read as 0.
          if (_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate)) {
            _tmpEstimateEntity = null;
          } else {
            _tmpEstimateEntity = new EstimateEntity();
            _tmpEstimateEntity.setEstimateId(_cursor.getLong(_cursorIndexOfEstimateId));
            if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
              _tmpEstimateEntity.setEstimateNumber(null);
            } else {
              _tmpEstimateEntity.setEstimateNumber(_cursor.getString(_cursorIndexOfEstimateNumber));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
              _tmpEstimateEntity.setUniqueEstimateId(null);
            } else {
              _tmpEstimateEntity.setUniqueEstimateId(_cursor.getString(_cursorIndexOfUniqueEstimateId));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
              _tmpEstimateEntity.setUniqueFKClient(null);
            } else {
              _tmpEstimateEntity.setUniqueFKClient(_cursor.getString(_cursorIndexOfUniqueFKClient));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
              _tmpEstimateEntity.setUniqueFKSales(null);
            } else {
              _tmpEstimateEntity.setUniqueFKSales(_cursor.getString(_cursorIndexOfUniqueFKSales));
            }
            // These columns map to primitives, so a NULL in them reaches the entity as 0 rather
            // than null.
            _tmpEstimateEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpEstimateEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpEstimateEntity.setTermAndCondition(null);
            } else {
              _tmpEstimateEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            }
            _tmpEstimateEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpEstimateEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpEstimateEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpEstimateEntity.setCreateDate(DateConverter.fromString(_tmp));
            _tmpEstimateEntity.setEstimateStatus(_cursor.getInt(_cursorIndexOfEstimateStatus));
            _tmpEstimateEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpEstimateEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpEstimateEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpEstimateEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpEstimateEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
              _tmpEstimateEntity.setHeaderEstimate(null);
            } else {
              _tmpEstimateEntity.setHeaderEstimate(_cursor.getString(_cursorIndexOfHeaderEstimate));
            }
            if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
              _tmpEstimateEntity.setFooterEstimate(null);
            } else {
              _tmpEstimateEntity.setFooterEstimate(_cursor.getString(_cursorIndexOfFooterEstimate));
            }
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpEstimateEntity.setNotes(null);
            } else {
              _tmpEstimateEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            }
            if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
              _tmpEstimateEntity.setEstimateRefNo(null);
            } else {
              _tmpEstimateEntity.setEstimateRefNo(_cursor.getString(_cursorIndexOfEstimateRefNo));
            }
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpEstimateEntity.setUserCustomFields(null);
            } else {
              _tmpEstimateEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            }
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpEstimateEntity.setPoNumber(null);
            } else {
              _tmpEstimateEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpEstimateEntity.setPoDate(DueDateConverter.fromString(_tmp_3));
          }
          final EstDiscEntity _tmpEstDiscEntity;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_7 != null) {
            // Single-valued relations give null for a null key or an unfilled placeholder. The
            // list relations below give an empty list for a null key instead.
            _tmpEstDiscEntity = _collectionEstDiscEntities.get(_tmpKey_7);
          } else {
            _tmpEstDiscEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            _tmpClientEntity = _collectionEstClientEntities.get(_tmpKey_8);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesCollection;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_9 != null) {
            _tmpEstProdEntitiesCollection = _collectionEstProdEntities.get(_tmpKey_9);
          } else {
            // A row with a null uniqueEstimateId was never added to the map, so it gets a fresh
            // empty list rather than null.
            _tmpEstProdEntitiesCollection = new ArrayList<EstProdEntity>();
          }
          final ArrayList<EstOrdTaxEntity> _tmpEstOrdTaxEntitiesCollection;
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_10 != null) {
            _tmpEstOrdTaxEntitiesCollection = _collectionEstOrdTaxEntities.get(_tmpKey_10);
          } else {
            _tmpEstOrdTaxEntitiesCollection = new ArrayList<EstOrdTaxEntity>();
          }
          final ArrayList<EstOtherChargeEntity> _tmpEstOtherChargeEntitiesCollection;
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_11 != null) {
            _tmpEstOtherChargeEntitiesCollection = _collectionEstOtherChargeEntities.get(_tmpKey_11);
          } else {
            _tmpEstOtherChargeEntitiesCollection = new ArrayList<EstOtherChargeEntity>();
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
            _tmpEstOrdRoundOffEntity = _collectionEstOrdRoundOffEntities.get(_tmpKey_13);
          } else {
            _tmpEstOrdRoundOffEntity = null;
          }
          // Items keep cursor order. The list fields may be the same instances held by another
          // item with the same key.
          _item = new EstimateAllData();
          _item.estimateEntity = _tmpEstimateEntity;
          _item.estDiscEntities = _tmpEstDiscEntity;
          _item.estClientEntities = _tmpClientEntity;
          _item.estProdEntitiesList = _tmpEstProdEntitiesCollection;
          _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesCollection;
          _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesCollection;
          _item.estOrdAttachmentList = _tmpEstOrdAttachmentListCollection;
          _item.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
          _result.add(_item);
        }
        // The transaction only reads. Marking it successful lets endTransaction commit instead of
        // roll back, and the result is returned either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Close the cursor before the query object is released back to the pool it was acquired
        // from.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOtherChargesByEstimates(final List<String> estimateIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstOtherChargeEntity WHERE uniqueFKEstimate IN (");
    // A null list still gets one placeholder, so the SQL stays valid. That placeholder is bound to
    // NULL below and matches no row.
    final int _inputSize = estimateIds == null ? 1 : estimateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled per call because the number of placeholders follows the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound in list order starting at index 1, matching the placeholders appended
    // above one for one.
    if (estimateIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : estimateIds) {
        // A null element binds NULL, which IN never matches, so it deletes nothing for that slot.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete runs in its own transaction, so either all matching other-charge rows are removed
    // or none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
