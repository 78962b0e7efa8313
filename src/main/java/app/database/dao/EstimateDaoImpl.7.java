package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data access for estimates and their child rows. Every write runs in its own transaction, begun
 * after assertNotSuspendingTransaction, with endTransaction in a finally block, so an exception
 * rolls the write back.
 */
public final class EstimateDaoImpl implements EstimateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

  private final EntityInsertionAdapter<EstProdEntity> __insertionAdapterOfEstProdEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  /**
   * A second insertion adapter for the same entity; insertTaxes uses this one, not the adapter
   * above.
   */
  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity_1;

  private final EntityInsertionAdapter<EstDiscEntity> __insertionAdapterOfEstDiscEntity;

  private final EntityDeletionOrUpdateAdapter<EstimateEntity> __deletionAdapterOfEstimateEntity;

  private final EntityDeletionOrUpdateAdapter<EstProdEntity> __deletionAdapterOfEstProdEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstOtherChargeEntity> __deletionAdapterOfEstOtherChargeEntity;

  /**
   * Shared statements are reused across calls. Each caller acquires, binds and releases the
   * statement in a finally block, so it goes back to the pool even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdTax;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstimates;

  private final SharedSQLiteStatement __preparedStmtOfCountOrdTax;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEstOrdTaxes;

  /**
   * Returns estimates whose pushFlag is 0, 1 or 2, each with its discount, client, products,
   * taxes, other charges, attachments and round-off. It reads the estimate rows once to collect
   * keys, loads every relation in bulk, then reads the rows again to assemble the results.
   */
  @Override
  public List<EstimateAllData> getEstimateDataByType(final int noofItem) {
    // With no ORDER BY, which rows fall inside the LIMIT is not fixed. A noofItem of 0 returns an
    // empty list; a negative value means no upper bound in SQLite.
    final String _sql = "SELECT * FROM EstimateEntity WHERE  pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noofItem);
    __db.assertNotSuspendingTransaction();
    // The main query and the seven relation loads share one transaction, so they all see the same
    // database state. Without it, a write between two loads could pair an estimate with children
    // from a different moment.
    __db.beginTransaction();
    try {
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
        // Every map except the client map is keyed by uniqueEstimateId. The client map is keyed by
        // uniqueFKClient, so several estimates for one client share a single client entry.
        final ArrayMap<String, EstDiscEntity> _collectionDiscount = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<EstProdEntity>> _collectionProducts = new ArrayMap<String, ArrayList<EstProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionCharges = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionEstOrdAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionEstOrderRoundedOff = new ArrayMap<String, EstOrdRoundOffEntity>();
        // First pass: collect the keys of all related rows
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // A NULL key is skipped here. That row gets no related rows in the second pass.
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey != null) {
            // Single-valued relations are seeded with a null placeholder for the loader to fill.
            // If no matching row exists, the value stays null.
            _collectionDiscount.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionClient.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey guard keeps one list per key. Two estimate rows with the same
            // uniqueEstimateId end up holding the same list instance, so changing it through one
            // item changes it for the other.
            if (!_collectionProducts.containsKey(_tmpKey_2)) {
              _collectionProducts.put(_tmpKey_2, new ArrayList<EstProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTax.containsKey(_tmpKey_3)) {
              _collectionTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionCharges.containsKey(_tmpKey_4)) {
              _collectionCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionEstOrdAttachment.containsKey(_tmpKey_5)) {
              _collectionEstOrdAttachment.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_6 != null) {
            _collectionEstOrderRoundedOff.put(_tmpKey_6, null);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts at row 0. Without
        // this the second loop would read nothing and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fill the related rows into the collected maps
        loadEstDiscs(_collectionDiscount);
        loadClients(_collectionClient);
        loadEstProds(_collectionProducts);
        loadEstOrdTaxes(_collectionTax);
        loadEstOtherCharges(_collectionCharges);
        loadAttachments(_collectionEstOrdAttachment);
        loadEstOrdRoundOffs(_collectionEstOrderRoundedOff);
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EstimateAllData _item;
          final EstimateEntity _tmpEstimateEntity;
          // The entity is null only when every column of the row is NULL. A row with just pushFlag
          // set still produces an entity, with the other fields read from NULL columns.
          if (!(_cursor.isNull(_cursorIndexOfEstimateId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfUniqueEstimateId) && _cursor.isNull(_cursorIndexOfUniqueFKClient) && _cursor.isNull(_cursorIndexOfUniqueFKSales) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfEstimateStatus) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfHeaderEstimate) && _cursor.isNull(_cursorIndexOfFooterEstimate) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfEstimateRefNo) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate))) {
            _tmpEstimateEntity = new EstimateEntity();
            final long _tmpEstimateId;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // createDate, deviceCreatedDate, serverModifiedDate and poDate each go through a
            // different converter. Keep each column paired with its own converter when adding or
            // moving fields.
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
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
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            }
            final Date _tmpPoDate;
            _tmpPoDate = DueDateConverter.toDate(_tmp_3);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          } else {
            _tmpEstimateEntity = null;
          }
          final EstDiscEntity _tmpEstDiscEntitiesCollection;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          // A NULL uniqueEstimateId gives a null discount. The client below follows the same rule
          // for a NULL uniqueFKClient.
          if (_tmpKey_7 != null) {
            _tmpEstDiscEntitiesCollection = _collectionDiscount.get(_tmpKey_7);
          } else {
            _tmpEstDiscEntitiesCollection = null;
          }
          final ClientEntity _tmpEstClientEntitiesCollection;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_8 != null) {
            _tmpEstClientEntitiesCollection = _collectionClient.get(_tmpKey_8);
          } else {
            _tmpEstClientEntitiesCollection = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesCollection;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_9 != null) {
            _tmpEstProdEntitiesCollection = _collectionProducts.get(_tmpKey_9);
          } else {
            // A NULL key gets a fresh empty list. A non-null key gets the list seeded for it in
            // the first pass, so an estimate with no products still carries a list rather than
            // null.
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
            _tmpEstOrdTaxEntitiesCollection = _collectionTax.get(_tmpKey_10);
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
            _tmpEstOtherChargeEntitiesCollection = _collectionCharges.get(_tmpKey_11);
          } else {
            _tmpEstOtherChargeEntitiesCollection = new ArrayList<EstOtherChargeEntity>();
          }
          final ArrayList<AttachmentEntity> _tmpEstOrdAttachmentCollection;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_12 != null) {
            _tmpEstOrdAttachmentCollection = _collectionEstOrdAttachment.get(_tmpKey_12);
          } else {
            _tmpEstOrdAttachmentCollection = new ArrayList<AttachmentEntity>();
          }
          final EstOrdRoundOffEntity _tmpEstOrdRoundOffEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_13 != null) {
            _tmpEstOrdRoundOffEntity = _collectionEstOrderRoundedOff.get(_tmpKey_13);
          } else {
            _tmpEstOrdRoundOffEntity = null;
          }
          // An item is added for every cursor row, even when its estimate entity is null. The
          // result size therefore equals the number of rows the query returned.
          _item = new EstimateAllData();
          _item.estimateEntity = _tmpEstimateEntity;
          _item.estDiscEntities = _tmpEstDiscEntitiesCollection;
          _item.estClientEntities = _tmpEstClientEntitiesCollection;
          _item.estProdEntitiesList = _tmpEstProdEntitiesCollection;
          _item.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesCollection;
          _item.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesCollection;
          _item.estOrdAttachmentList = _tmpEstOrdAttachmentCollection;
          _item.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
          _result.add(_item);
        }
        // Marked successful before returning. The outer finally then ends the transaction; an
        // exception anywhere before this line skips it and rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, whether or
        // not reading succeeded.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows are written in one transaction, so a failure on any row leaves none of the list
   * applied.
   */
  @Override
  public void insertTaxes(final List<EstOrdTaxEntity> taxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstOrdTaxEntity_1.insert(taxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first estimate whose uniqueEstimateId matches, or null when none does.
   */
  @Override
  public EstimateEntity getEstimateByKey(final String uniqueEstimateId) {
    final String _sql = "SELECT * FROM EstimateEntity WHERE uniqueEstimateId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL. "= NULL" is never true in SQL, so a null key always returns null.
    if (uniqueEstimateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueEstimateId);
    }
    __db.assertNotSuspendingTransaction();
    // A single statement, so no explicit transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final EstimateEntity _result;
      // Only the first row is read; any further rows with the same key are ignored.
      if (_cursor.moveToFirst()) {
        _result = new EstimateEntity();
        final long _tmpEstimateId;
        _tmpEstimateId = _cursor.getLong(_cursorIndexOfEstimateId);
        _result.setEstimateId(_tmpEstimateId);
        final String _tmpEstimateNumber;
        if (_cursor.isNull(_cursorIndexOfEstimateNumber)) {
          _tmpEstimateNumber = null;
        } else {
          _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
        }
        _result.setEstimateNumber(_tmpEstimateNumber);
        final String _tmpUniqueEstimateId;
        if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
          _tmpUniqueEstimateId = null;
        } else {
          _tmpUniqueEstimateId = _cursor.getString(_cursorIndexOfUniqueEstimateId);
        }
        _result.setUniqueEstimateId(_tmpUniqueEstimateId);
        final String _tmpUniqueFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
          _tmpUniqueFKClient = null;
        } else {
          _tmpUniqueFKClient = _cursor.getString(_cursorIndexOfUniqueFKClient);
        }
        _result.setUniqueFKClient(_tmpUniqueFKClient);
        final String _tmpUniqueFKSales;
        if (_cursor.isNull(_cursorIndexOfUniqueFKSales)) {
          _tmpUniqueFKSales = null;
        } else {
          _tmpUniqueFKSales = _cursor.getString(_cursorIndexOfUniqueFKSales);
        }
        _result.setUniqueFKSales(_tmpUniqueFKSales);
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
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final int _tmpEstimateStatus;
        _tmpEstimateStatus = _cursor.getInt(_cursorIndexOfEstimateStatus);
        _result.setEstimateStatus(_tmpEstimateStatus);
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
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpHeaderEstimate;
        if (_cursor.isNull(_cursorIndexOfHeaderEstimate)) {
          _tmpHeaderEstimate = null;
        } else {
          _tmpHeaderEstimate = _cursor.getString(_cursorIndexOfHeaderEstimate);
        }
        _result.setHeaderEstimate(_tmpHeaderEstimate);
        final String _tmpFooterEstimate;
        if (_cursor.isNull(_cursorIndexOfFooterEstimate)) {
          _tmpFooterEstimate = null;
        } else {
          _tmpFooterEstimate = _cursor.getString(_cursorIndexOfFooterEstimate);
        }
        _result.setFooterEstimate(_tmpFooterEstimate);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpEstimateRefNo;
        if (_cursor.isNull(_cursorIndexOfEstimateRefNo)) {
          _tmpEstimateRefNo = null;
        } else {
          _tmpEstimateRefNo = _cursor.getString(_cursorIndexOfEstimateRefNo);
        }
        _result.setEstimateRefNo(_tmpEstimateRefNo);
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
        final Date _tmpPoDate;
        _tmpPoDate = DueDateConverter.toDate(_tmp_3);
        _result.setPoDate(_tmpPoDate);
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
   * The four handler calls run in one transaction in this order: estimate, products, taxes,
   * charges. If any call throws, none of their effects are kept.
   */
  @Override
  public void insertEstimateBundle(final EstimateEntity estimate,
      final List<EstProdEntity> products, final List<EstOrdTaxEntity> taxes,
      final List<EstOtherChargeEntity> charges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstimateEntity.handle(estimate);
      __deletionAdapterOfEstProdEntity.handleMultiple(products);
      __deletionAdapterOfEstOrdTaxEntity.handleMultiple(taxes);
      __deletionAdapterOfEstOtherChargeEntity.handleMultiple(charges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEstimates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCountOrdTax.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCountOrdTax.release(_stmt);
    }
  }

  /**
   * Deletes EstDiscEntity rows whose uniqueFKEstimate is in the given list.
   */
  @Override
  public void deleteByKeyList(final List<String> uniqueFkEstimate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EstDiscEntity WHERE uniqueFKEstimate IN (");
    // One placeholder per key; for example, three keys give "IN (?,?,?)". A null list gets one
    // placeholder bound to NULL, and IN (NULL) matches no row. An empty list gives "IN ()", which
    // SQLite treats as matching nothing. A list longer than SQLite's host-parameter limit fails
    // when the statement is compiled.
    final int _inputSize = uniqueFkEstimate == null ? 1 : uniqueFkEstimate.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the input, so this statement is compiled on every call
    // instead of using a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueFkEstimate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueFkEstimate) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        // Bind indexes start at 1 and advance once per element, null elements included, so they
        // stay aligned with the placeholders.
        _argIndex ++;
      }
    }
    // Compiling and binding happen before the transaction starts; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrgId(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clearStaleEstimates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstOrdTaxes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEstOrdTaxes.release(_stmt);
    }
  }

  /**
   * Counts EstProdEntity rows whose orgId is 0 or NULL. Both tests are needed, because a NULL
   * orgId does not satisfy "orgId = 0".
   */
  @Override
  public long countUnsynced() {
    final String _sql = "SELECT COUNT(*) FROM EstProdEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the fallback to 0 applies only if the cursor comes back
      // empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A single discount row, written in its own transaction.
   */
  @Override
  public void insertEstDisc(final EstDiscEntity discount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstDiscEntity.insert(discount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the uniqueEstimateId of every estimate with the given orgId, or an empty list when
   * there are none.
   */
  @Override
  public List<String> getEstimateIdsByOrgId(final long orgId) {
    // No ORDER BY, so the order of ids is not fixed. Rows with a NULL id are kept as null entries
    // rather than skipped.
    final String _sql = "Select uniqueEstimateId from EstimateEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  /**
   * A null key binds NULL to the shared statement instead of throwing.
   */
  @Override
  public void deleteByKey(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstOrdTax.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEstOrdTax.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 2 for the listed estimates. Rows with flag 2 are still returned by
   * getEstimateDataByType, which selects flags 0, 1 and 2.
   */
  @Override
  public void updatePushFlag(final List<String> uniqueEstimateIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE EstimateEntity SET pushFlag = 2 WHERE uniqueEstimateId IN(");
    // Same placeholder rules as deleteByKeyList. A null list binds a single NULL, and an empty
    // list gives "IN ()"; both update no row.
    final int _inputSize = uniqueEstimateIds == null ? 1 : uniqueEstimateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueEstimateIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueEstimateIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole product list is written in one transaction, so a failure on any row leaves none
   * applied.
   */
  @Override
  public void insertProducts(final List<EstProdEntity> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEstProdEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A shared statement with no arguments. It is released in the finally block even when execution
   * fails.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEstimates.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEstimates.release(_stmt);
    }
  }
}
