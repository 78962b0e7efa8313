package app.database.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxTransactionAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Generated;

import kotlin.Unit;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxTransactionDao2 implements TaxTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaxTransactionEntity> __insertAdapterOfTaxTransactionEntity;

  private final EntityDeletionOrUpdateAdapter<TaxTransactionEntity> __updateAdapterOfTaxTransactionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfMarkPushed;

  private final SharedSQLiteStatement __preparedStmtOfAssignOrgId;

  private final SharedSQLiteStatement __preparedStmtOfAssignSettingsOrgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSettings;

  public TaxTransactionDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTaxTransactionEntity = new EntityInsertionAdapter<TaxTransactionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TaxTransactionEntity` (`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`formatNo`,`enable`,`taxTransactionId`,`uniqueKeyTaxTransaction`,`uniqueKeyLedgerEntry`,`taxTransactionType`,`pushFlag`,`narration`,`orgId`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaxTransactionEntity entity) {
        final String _tmp = DateConverter.toDbString(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = DeviceDateConverter.toDbString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.toDbString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        if (entity.getFormatNo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormatNo());
        }
        statement.bindLong(5, entity.getEnable());
        statement.bindLong(6, entity.getTaxTransactionId());
        if (entity.getUniqueKeyTaxTransaction() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueKeyTaxTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueKeyLedgerEntry());
        }
        statement.bindLong(9, entity.getTaxTransactionType());
        statement.bindLong(10, entity.getPushFlag());
        if (entity.getNarration() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarration());
        }
        statement.bindLong(12, entity.getOrgId());
      }
    };
    this.__updateAdapterOfTaxTransactionEntity = new EntityDeletionOrUpdateAdapter<TaxTransactionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `TaxTransactionEntity` SET `createdDate` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`formatNo` = ?,`enable` = ?,`taxTransactionId` = ?,`uniqueKeyTaxTransaction` = ?,`uniqueKeyLedgerEntry` = ?,`taxTransactionType` = ?,`pushFlag` = ?,`narration` = ?,`orgId` = ? WHERE `taxTransactionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaxTransactionEntity entity) {
        final String _tmp = DateConverter.toDbString(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = DeviceDateConverter.toDbString(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.toDbString(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        if (entity.getFormatNo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormatNo());
        }
        statement.bindLong(5, entity.getEnable());
        statement.bindLong(6, entity.getTaxTransactionId());
        if (entity.getUniqueKeyTaxTransaction() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueKeyTaxTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueKeyLedgerEntry());
        }
        statement.bindLong(9, entity.getTaxTransactionType());
        statement.bindLong(10, entity.getPushFlag());
        if (entity.getNarration() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNarration());
        }
        statement.bindLong(12, entity.getOrgId());
        statement.bindLong(13, entity.getTaxTransactionId());
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN(?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPushed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TaxTransactionEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyTaxTransaction =?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignOrgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TaxTransactionEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfAssignSettingsOrgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TransactionSettingEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TaxTransactionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TransactionSettingEntity";
        return _query;
      }
    };
  }

  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      @NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map)  -> {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursor indices: 0:ledgerId, 1:narration, 2:createDate, 3:orgId, 4:uniqueKeyLedger, 5:modifiedDate, 6:deviceCreateDate, 7:serverModifiedDate, 8:enable, 9:pushFlag, 10:ledgerType, 11:transactionNo
      int _columnIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_columnIndexOfUniqueKeyLedger == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _key = _cursor.isNull(_columnIndexOfUniqueKeyLedger) ? null : _cursor.getString(_columnIndexOfUniqueKeyLedger);
        if (_key != null) {
          if (_map.containsKey(_key)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            _item_1.setLedgerId(_cursor.getLong(0));
            _item_1.setNarration(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setCreateDate(DateConverter.fromDbString(_cursor.isNull(2) ? null : _cursor.getString(2)));
            _item_1.setOrgId(_cursor.getLong(3));
            _item_1.setUniqueKeyLedger(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setModifiedDate(DateConverter.fromDbString(_cursor.isNull(5) ? null : _cursor.getString(5)));
            _item_1.setDeviceCreateDate(DeviceDateConverter.fromDbString(_cursor.isNull(6) ? null : _cursor.getString(6)));
            _item_1.setServerModifiedDate(ServerDateConverter.fromDbString(_cursor.isNull(7) ? null : _cursor.getString(7)));
            _item_1.setEnable(_cursor.getInt(8));
            _item_1.setPushFlag(_cursor.getInt(9));
            _item_1.setLedgerType(_cursor.getInt(10));
            _item_1.setTransactionNo(_cursor.isNull(11) ? null : _cursor.getString(11));
            _map.put(_key, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map)  -> {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursor indices: 0:ledgerEntryId, 1:amount, 2:drCrType, 3:uniqueKeyAccount, 4:uniqueKeyLedgerEntry, 5:uniqueKeyFKLedger, 6:orgId, 7:enable, 8:pushFlag, 9:deviceCreatedDate, 10:modifiedDate
      int _columnIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_columnIndexOfUniqueKeyFKLedger == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _key = _cursor.isNull(_columnIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_columnIndexOfUniqueKeyFKLedger);
        if (_key != null) {
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_key);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            _item_1.setLedgerEntryId(_cursor.getLong(0));
            _item_1.setAmount(_cursor.getDouble(1));
            _item_1.setDrCrType(_cursor.getInt(2));
            _item_1.setUniqueKeyAccount(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setUniqueKeyLedgerEntry(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setUniqueKeyFKLedger(_cursor.isNull(5) ? null : _cursor.getString(5));
            _item_1.setOrgId(_cursor.getLong(6));
            _item_1.setEnable(_cursor.getInt(7));
            _item_1.setPushFlag(_cursor.getInt(8));
            _item_1.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_cursor.isNull(9) ? null : _cursor.getString(9)));
            _item_1.setModifiedDate(DateConverter.fromDbString(_cursor.isNull(10) ? null : _cursor.getString(10)));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertTransaction(final TaxTransactionEntity transaction) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfTaxTransactionEntity.insertAndReturnId(transaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTransaction(final TaxTransactionEntity transaction) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaxTransactionEntity.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByUniqueKey(final String uniqueKey) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public int countByUniqueKeys(final List<String> uniqueKeys) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN(");
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TaxTransactionEntity findByUniqueKey(final String uniqueKey, final long orgId) {
    final String _sql = "SELECT * FROM TaxTransactionEntity WHERE uniqueKeyLedgerEntry = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final TaxTransactionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TaxTransactionEntity();
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverter.fromDbString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(ServerDateConverter.fromDbString(_tmp_2));
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setTaxTransactionId(_cursor.getLong(_cursorIndexOfTaxTransactionId));
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _result.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        _result.setTaxTransactionType(_cursor.getInt(_cursorIndexOfTaxTransactionType));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaxTransactionEntity findByUniqueKeyAndOrg(final String uniqueKeyTaxTransaction,
      final long orgId) {
    final String _sql = "SELECT * FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyTaxTransaction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyTaxTransaction);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final TaxTransactionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TaxTransactionEntity();
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverter.fromDbString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(ServerDateConverter.fromDbString(_tmp_2));
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setTaxTransactionId(_cursor.getLong(_cursorIndexOfTaxTransactionId));
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _result.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        _result.setTaxTransactionType(_cursor.getInt(_cursorIndexOfTaxTransactionType));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaxTransactionEntity findByLedgerKey(final String uniqueKeyLedgerEntry, final long orgId) {
    final String _sql = "SELECT * FROM TaxTransactionEntity WHERE uniqueKeyLedgerEntry = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyLedgerEntry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedgerEntry);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final TaxTransactionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TaxTransactionEntity();
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverter.fromDbString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _result.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(ServerDateConverter.fromDbString(_tmp_2));
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setTaxTransactionId(_cursor.getLong(_cursorIndexOfTaxTransactionId));
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _result.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        _result.setTaxTransactionType(_cursor.getInt(_cursorIndexOfTaxTransactionType));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaxTransactionEntity> findByUniqueKeys(final List<String> keys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TaxTransactionEntity WHERE uniqueKeyTaxTransaction IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
      final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final List<TaxTransactionEntity> _result = new ArrayList<TaxTransactionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxTransactionEntity _item_1;
        _item_1 = new TaxTransactionEntity();
        final String _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
        _item_1.setCreatedDate(DateConverter.fromDbString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _item_1.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
        _item_1.setServerModifiedDate(ServerDateConverter.fromDbString(_tmp_2));
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _item_1.setFormatNo(_tmpFormatNo);
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setTaxTransactionId(_cursor.getLong(_cursorIndexOfTaxTransactionId));
        final String _tmpUniqueKeyTaxTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
          _tmpUniqueKeyTaxTransaction = null;
        } else {
          _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
        }
        _item_1.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        _item_1.setTaxTransactionType(_cursor.getInt(_cursorIndexOfTaxTransactionType));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUniqueKeys(final long orgId) {
    final String _sql = "Select uniqueKeyTaxTransaction from TaxTransactionEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    this.__db.assertNotSuspendingTransaction();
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

  @Override
  public String getUniqueKeyByLocalId(final long localId) {
    final String _sql = "SELECT serverModifiedDate FROM TaxTransactionEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  @Override
  public long getLatestLocalId() {
    final String _sql = "SELECT COUNT(*) FROM TaxTransactionEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  @Override
  public void deleteByUniqueKeys(final List<String> keys) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE TaxTransactionEntity SET pushFlag = 2 WHERE uniqueKeyTaxTransaction IN(");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (keys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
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

  @Override
  public String getTaxUniqueKey(final String ledgerEntryKey, final long orgId) {
    final String _sql = "SELECT formatNo FROM TaxTransactionEntity WHERE orgId=? AND uniqueKeyLedgerEntry=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (ledgerEntryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerEntryKey);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  @Override
  public void assignOrgId(final long orgId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAssignOrgId.release(_stmt);
    }
  }

  @Override
  public void assignSettingsOrgId(final long orgId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignSettingsOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAssignSettingsOrgId.release(_stmt);
    }
  }

  @Override
  public void clearSettings() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettings.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSettings.release(_stmt);
    }
  }

  @Override
  public long countTransactions() {
    final String _sql = "SELECT COUNT(*) FROM TransactionSettingEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  @Override
  public List<TaxTransactionAllData> getAllDataByOrgId(final long orgId, final int limit) {
    final String _sql = "SELECT * FROM TaxTransactionEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfFormatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNo");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfTaxTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionId");
        final int _cursorIndexOfUniqueKeyTaxTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTaxTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfTaxTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxTransactionType");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        final List<TaxTransactionAllData> _result = new ArrayList<TaxTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaxTransactionEntity _tmpTaxTransactionEntity;
          if (!(_cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfTaxTransactionId) && _cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfTaxTransactionType) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfOrgId))) {
            _tmpTaxTransactionEntity = new TaxTransactionEntity();
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpTaxTransactionEntity.setCreatedDate(DateConverter.fromDbString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfDeviceCreatedDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpTaxTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.fromDbString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpTaxTransactionEntity.setServerModifiedDate(ServerDateConverter.fromDbString(_tmp_2));
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpTaxTransactionEntity.setFormatNo(_tmpFormatNo);
            _tmpTaxTransactionEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpTaxTransactionEntity.setTaxTransactionId(_cursor.getLong(_cursorIndexOfTaxTransactionId));
            final String _tmpUniqueKeyTaxTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxTransaction)) {
              _tmpUniqueKeyTaxTransaction = null;
            } else {
              _tmpUniqueKeyTaxTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTaxTransaction);
            }
            _tmpTaxTransactionEntity.setUniqueKeyTaxTransaction(_tmpUniqueKeyTaxTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpTaxTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            _tmpTaxTransactionEntity.setTaxTransactionType(_cursor.getInt(_cursorIndexOfTaxTransactionType));
            _tmpTaxTransactionEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpTaxTransactionEntity.setNarration(_tmpNarration);
            _tmpTaxTransactionEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          } else {
            _tmpTaxTransactionEntity = null;
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final TaxTransactionAllData _item;
          _item = new TaxTransactionAllData();
          _item.setTaxTransactionEntity(_tmpTaxTransactionEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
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
