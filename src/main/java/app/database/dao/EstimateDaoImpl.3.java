package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateClientEntity;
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
import java.util.concurrent.Callable;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Data access for estimates. Every query binds its arguments by position, so each ? in a SQL
 * string must be matched by exactly one bind call at the same index.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EstimateDaoImpl implements EstimateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

  private final EntityInsertionAdapter<EstOrdTaxEntity> __insertionAdapterOfEstOrdTaxEntity;

  private final EntityInsertionAdapter<EstOtherChargeEntity> __insertionAdapterOfEstOtherChargeEntity;

  private final EntityDeletionOrUpdateAdapter<EstOrdTaxEntity> __deletionAdapterOfEstOrdTaxEntity;

  private final EntityDeletionOrUpdateAdapter<EstDiscEntity> __deletionAdapterOfEstDiscEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrg;

  // Watches one organisation's estimates together with their client's name, email and contact
  // person. The returned LiveData re-runs the query whenever EstimateEntity or ClientEntity
  // changes. startDate and endDate bound an inclusive createDate range, and syncLastUpdated sets a
  // lower bound on createDate.
  @Override
  public LiveData<List<EstimateClientEntity>> observeEstimateClients(int enable, String startDate,
      String endDate, Date syncLastUpdated, long orgId) {
    // Twelve placeholders: 1 orgId, 2 enable, 3-4 startDate, 5-6 endDate, 7 startDate, 8 endDate,
    // 9-10 startDate and endDate for BETWEEN, 11-12 syncLastUpdated. If either date is null or
    // empty, the range CASE yields 1 and does not filter. Dates are compared as stored text, so
    // the bounds only order correctly when written in the same format as createDate. The LEFT JOIN
    // keeps estimates with no matching client. Rows come newest createDate first, with ties broken
    // by deviceCreatedDate.
    final String _sql = "SELECT EE.* , CE.orgName, CE.email AS clientEmail, CE.contactPersonName FROM EstimateEntity AS EE LEFT JOIN ClientEntity AS CE ON EE.uniqueFKClient == CE.uniqueKeyClient WHERE EE.orgId=? AND EE.enable = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND EE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE EE.createDate >= ? END ORDER BY EE.createDate DESC, EE.deviceCreatedDate DESC";
    // This count must equal the number of ? in _sql. Adding a condition means raising it and
    // binding the new slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 3;
    // A null date is bound as SQL NULL so that the IS NULL branch of the range CASE turns the
    // filter off.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Slots 7 to 10 repeat the same two dates. Each ? is a separate parameter even when it carries
    // the same value.
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 10;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 11;
    // When the formatted value is null, slot 11 makes the second CASE yield 1, so no lower bound
    // applies.
    final String _tmp = DateConverter.format(syncLastUpdated);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 12;
    // Formatted again for slot 12. Both slots must hold the same value, since slot 11 only decides
    // whether slot 12 is compared.
    final String _tmp_1 = DateConverter.format(syncLastUpdated);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The listed tables decide what triggers a re-query. A query that joins another table must
    // list it here too, or changes there will not reach observers. With false, the callable runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EstimateEntity","ClientEntity"}, false, new Callable<List<EstimateClientEntity>>() {
      @Override
      public List<EstimateClientEntity> call() throws Exception {
        // A fresh cursor is opened on each re-run. The same bound statement is reused across runs,
        // so it must not be released here.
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
          // orgName, clientEmail and contactPersonName come from the joined client and are null
          // when no client matched.
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          // Looked up by the alias clientEmail from the SELECT. Renaming the alias there without
          // changing it here makes this lookup throw.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientEmail");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          // A new list is built on every run, so observers never see an earlier result change
          // under them.
          final List<EstimateClientEntity> _result = new ArrayList<EstimateClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EstimateClientEntity _item;
            _item = new EstimateClientEntity();
            final long _tmpEstimateId;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.parse(_tmp);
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.parse(_tmp_1);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = DateConverter.parse(_tmp_2);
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
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpPoDate = DueDateConverter.parse(_tmp_3);
            _item.setPoDate(_tmpPoDate);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setClientEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives single runs because the LiveData can re-query many times. It goes
      // back to Room's pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts one organisation's estimates that point at a given client key. A null key is bound as
  // NULL, and "uniqueFKClient = NULL" is never true in SQL, so the result is then 0.
  @Override
  public long countEstimatesByKey(String clientKey, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM EstimateEntity WHERE uniqueFKClient = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed. The statement must not be used after release.
      _statement.release();
    }
  }

  @Override
  public void insertDiscount(final EstDiscEntity estDiscEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEstDiscEntity.handle(estDiscEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads estimates by uniqueEstimateId together with their discount, client, products, taxes,
  // other charges, attachments and round-off. The work runs in three steps over one cursor: gather
  // keys, load each relation with its own call, then build the results. A null list yields no
  // rows, because its single slot is bound to NULL and IN (NULL) matches nothing. Result order
  // follows the query, not the input list. Keys with no estimate are absent, and duplicate keys do
  // not duplicate rows.
  @Override
  public List<EstimateAllData> getEstimateDataByKeys(List<String> estimateUKey) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EstimateEntity WHERE uniqueEstimateId IN(");
    // One placeholder per key, so three keys give "IN(?,?,?)" and three binds. A null list still
    // gets one slot so that the SQL stays well formed.
    final int _inputSize = estimateUKey == null ? 1 : estimateUKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (estimateUKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null entry is bound as NULL and matches no row.
      for (String _item : estimateUKey) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The main query and the seven relation loads share one transaction so they read the same
    // state of the database. Without it, a write between them could pair an estimate with children
    // that no longer match it.
    __db.beginTransaction();
    try {
      // Passing true allows DBUtil to copy the cursor into memory. This matters because the cursor
      // is walked twice below.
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
        // These maps are keyed by parent key. Single-valued relations start as null and list
        // relations as empty lists, and the load calls fill them. Because they are maps, a key
        // shared by several rows is gathered only once.
        final ArrayMap<String, EstDiscEntity> _collectionestDisc = new ArrayMap<String, EstDiscEntity>();
        final ArrayMap<String, ClientEntity> _collectionestClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, ArrayList<EstProdEntity>> _collectionestProd = new ArrayMap<String, ArrayList<EstProdEntity>>();
        final ArrayMap<String, ArrayList<EstOrdTaxEntity>> _collectionestTax = new ArrayMap<String, ArrayList<EstOrdTaxEntity>>();
        final ArrayMap<String, ArrayList<EstOtherChargeEntity>> _collectionestOtherCharges = new ArrayMap<String, ArrayList<EstOtherChargeEntity>>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionestAttachments = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, EstOrdRoundOffEntity> _collectionestRenOff = new ArrayMap<String, EstOrdRoundOffEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          // Null keys are left out. Rows with a null key get a null or empty relation in the
          // second pass.
          if (_tmpKey != null) {
            _collectionestDisc.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueFKClient);
          }
          if (_tmpKey_1 != null) {
            _collectionestClient.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_2 != null) {
            // Only the first row with a key creates its list. Later rows with the same key reuse
            // it, so those results share one list instance.
            if(!_collectionestProd.containsKey(_tmpKey_2)) {
              _collectionestProd.put(_tmpKey_2, new ArrayList<EstProdEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_3 != null) {
            if(!_collectionestTax.containsKey(_tmpKey_3)) {
              _collectionestTax.put(_tmpKey_3, new ArrayList<EstOrdTaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_4 != null) {
            if(!_collectionestOtherCharges.containsKey(_tmpKey_4)) {
              _collectionestOtherCharges.put(_tmpKey_4, new ArrayList<EstOtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_5 != null) {
            if(!_collectionestAttachments.containsKey(_tmpKey_5)) {
              _collectionestAttachments.put(_tmpKey_5, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_6 != null) {
            _collectionestRenOff.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the second loop starts at the first row again: moveToNext from -1 lands on
        // row 0.
        _cursor.moveToPosition(-1);
        // Every relation must be loaded before the second pass reads the maps.
        loadEstDiscs(_collectionestDisc);
        loadClients(_collectionestClient);
        loadEstProds(_collectionestProd);
        loadEstOrdTaxes(_collectionestTax);
        loadEstOtherCharges(_collectionestOtherCharges);
        loadAttachments(_collectionestAttachments);
        loadEstOrdRoundOffs(_collectionestRenOff);
        final List<EstimateAllData> _result = new ArrayList<EstimateAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EstimateEntity _tmpEstimateEntity;
          final boolean _cursorIndexOfEstimateIdIsNull = _cursor.isNull(_cursorIndexOfEstimateId);
          final boolean _cursorIndexOfEstimateNumberIsNull = _cursor.isNull(_cursorIndexOfEstimateNumber);
          final boolean _cursorIndexOfUniqueEstimateIdIsNull = _cursor.isNull(_cursorIndexOfUniqueEstimateId);
          final boolean _cursorIndexOfUniqueFKClientIsNull = _cursor.isNull(_cursorIndexOfUniqueFKClient);
          final boolean _cursorIndexOfUniqueFKSalesIsNull = _cursor.isNull(_cursorIndexOfUniqueFKSales);
          final boolean _cursorIndexOfProductAmountIsNull = _cursor.isNull(_cursorIndexOfProductAmount);
          final boolean _cursorIndexOfAmountIsNull = _cursor.isNull(_cursorIndexOfAmount);
          final boolean _cursorIndexOfTermAndConditionIsNull = _cursor.isNull(_cursorIndexOfTermAndCondition);
          final boolean _cursorIndexOfTaxOnFlagIsNull = _cursor.isNull(_cursorIndexOfTaxOnFlag);
          final boolean _cursorIndexOfDiscountOnFlagIsNull = _cursor.isNull(_cursorIndexOfDiscountOnFlag);
          final boolean _cursorIndexOfTaxTypeIsNull = _cursor.isNull(_cursorIndexOfTaxType);
          final boolean _cursorIndexOfCreateDateIsNull = _cursor.isNull(_cursorIndexOfCreateDate);
          final boolean _cursorIndexOfEstimateStatusIsNull = _cursor.isNull(_cursorIndexOfEstimateStatus);
          final boolean _cursorIndexOfEnableIsNull = _cursor.isNull(_cursorIndexOfEnable);
          final boolean _cursorIndexOfOrgIdIsNull = _cursor.isNull(_cursorIndexOfOrgId);
          final boolean _cursorIndexOfPushFlagIsNull = _cursor.isNull(_cursorIndexOfPushFlag);
          final boolean _cursorIndexOfDeviceCreatedDateIsNull = _cursor.isNull(_cursorIndexOfDeviceCreatedDate);
          final boolean _cursorIndexOfServerModifiedDateIsNull = _cursor.isNull(_cursorIndexOfServerModifiedDate);
          final boolean _cursorIndexOfHeaderEstimateIsNull = _cursor.isNull(_cursorIndexOfHeaderEstimate);
          final boolean _cursorIndexOfFooterEstimateIsNull = _cursor.isNull(_cursorIndexOfFooterEstimate);
          final boolean _cursorIndexOfNotesIsNull = _cursor.isNull(_cursorIndexOfNotes);
          final boolean _cursorIndexOfEstimateRefNoIsNull = _cursor.isNull(_cursorIndexOfEstimateRefNo);
          final boolean _cursorIndexOfUserCustomFieldsIsNull = _cursor.isNull(_cursorIndexOfUserCustomFields);
          final boolean _cursorIndexOfPoNumberIsNull = _cursor.isNull(_cursorIndexOfPoNumber);
          final boolean _cursorIndexOfPoDateIsNull = _cursor.isNull(_cursorIndexOfPoDate);
          // An estimate entity is only built when at least one column is non-null. A row of all
          // nulls leaves estimateEntity null, while its relations are still looked up.
          if (_cursorIndexOfEstimateIdIsNull && _cursorIndexOfEstimateNumberIsNull && _cursorIndexOfUniqueEstimateIdIsNull && _cursorIndexOfUniqueFKClientIsNull && _cursorIndexOfUniqueFKSalesIsNull && _cursorIndexOfProductAmountIsNull && _cursorIndexOfAmountIsNull && _cursorIndexOfTermAndConditionIsNull && _cursorIndexOfTaxOnFlagIsNull && _cursorIndexOfDiscountOnFlagIsNull && _cursorIndexOfTaxTypeIsNull && _cursorIndexOfCreateDateIsNull && _cursorIndexOfEstimateStatusIsNull && _cursorIndexOfEnableIsNull && _cursorIndexOfOrgIdIsNull && _cursorIndexOfPushFlagIsNull && _cursorIndexOfDeviceCreatedDateIsNull && _cursorIndexOfServerModifiedDateIsNull && _cursorIndexOfHeaderEstimateIsNull && _cursorIndexOfFooterEstimateIsNull && _cursorIndexOfNotesIsNull && _cursorIndexOfEstimateRefNoIsNull && _cursorIndexOfUserCustomFieldsIsNull && _cursorIndexOfPoNumberIsNull && _cursorIndexOfPoDateIsNull) {
            _tmpEstimateEntity = null;
          } else {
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
            final Date _tmpCreateDate;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.parse(_tmp_7);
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.parse(_tmp_8);
            _tmpEstimateEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.parse(_tmp_9);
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
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpPoDate = DueDateConverter.parse(_tmp_10);
            _tmpEstimateEntity.setPoDate(_tmpPoDate);
          }
          final EstDiscEntity _tmpEstDiscEntity;
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_7 != null) {
            // Stays null unless loadEstDiscs stored an entity under this key.
            _tmpEstDiscEntity = _collectionestDisc.get(_tmpKey_7);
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
            // Stays null unless loadClients stored an entity under this client key.
            _tmpClientEntity = _collectionestClient.get(_tmpKey_8);
          } else {
            _tmpClientEntity = null;
          }
          final ArrayList<EstProdEntity> _tmpEstProdEntitiesList;
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueEstimateId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueEstimateId);
          }
          if (_tmpKey_9 != null) {
            // The first pass put a list under every non-null key, so this is the shared list for
            // that key.
            _tmpEstProdEntitiesList = _collectionestProd.get(_tmpKey_9);
          } else {
            // A null key gets its own empty list, so products are never a null list for such rows.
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
            _tmpEstOrdTaxEntitiesList = _collectionestTax.get(_tmpKey_10);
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
            _tmpEstOtherChargeEntitiesList = _collectionestOtherCharges.get(_tmpKey_11);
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
            _tmpEstOrdAttachmentList = _collectionestAttachments.get(_tmpKey_12);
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
            // Stays null unless loadEstOrdRoundOffs stored an entity under this key.
            _tmpEstOrdRoundOffEntity = _collectionestRenOff.get(_tmpKey_13);
          } else {
            _tmpEstOrdRoundOffEntity = null;
          }
          final EstimateAllData _item_1;
          _item_1 = new EstimateAllData();
          _item_1.estimateEntity = _tmpEstimateEntity;
          _item_1.estDiscEntities = _tmpEstDiscEntity;
          _item_1.estClientEntities = _tmpClientEntity;
          _item_1.estProdEntitiesList = _tmpEstProdEntitiesList;
          _item_1.estOrdTaxEntitiesList = _tmpEstOrdTaxEntitiesList;
          _item_1.estOtherChargeEntitiesList = _tmpEstOtherChargeEntitiesList;
          _item_1.estOrdAttachmentList = _tmpEstOrdAttachmentList;
          _item_1.estOrdRoundOffEntity = _tmpEstOrdRoundOffEntity;
          _result.add(_item_1);
        }
        // Marked successful before returning. The finally blocks then close the cursor, release
        // the statement and end the transaction, in that order. If anything throws first, the
        // transaction ends without being marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
