package app.database.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.models.AccountListModel;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import converters.LedgerDateConverter;

/**
 * Implements AccountDao on a RoomDatabase. It writes AccountsEntity rows through an
 * insert-or-replace adapter and an update adapter, keeps one shared statement for each flag or
 * delete query, and loads related client, opening balance and tax account rows by string key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
  /**
   * Every method calls __db.d() before it builds a statement or opens a cursor. Keep that call
   * first in any new method.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountsEntity> __insertionAdapterOfAccountsEntity;

  private final EntityDeletionOrUpdateAdapter<AccountsEntity> __updateAdapterOfAccountsEntity;

  private final SharedSQLiteStatement __preparedStmtOfMarkZeroLocalUniqueKeys;

  private final SharedSQLiteStatement __preparedStmtOfMarkSavedOrg;

  private final SharedSQLiteStatement __preparedStmtOfMarkError;

  private final SharedSQLiteStatement __preparedStmtOfMarkSuccess;

  private final SharedSQLiteStatement __preparedStmtOfMarkZeroOrgId;

  private final SharedSQLiteStatement __preparedStmtOfMarkErrorAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPresetAccounts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountFlags;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsDefaultByNameAndKey;

  // This only builds the adapters and statements. Each one's SQL comes from its createQuery when
  // the statement is first acquired.
  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.__insertionAdapterOfAccountsEntity = new EntityInsertionAdapter<AccountsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // accountId goes through nullif(?, 0). An entity whose id is still 0 is stored with NULL
        // there. A nonzero id such as 42 that collides with a stored row makes REPLACE delete that
        // row before inserting. The column order here fixes bind indexes 1 to 15 below.
        return "INSERT OR REPLACE INTO `AccountsEntity` (`accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull AccountsEntity entity) {
        // Index 1 feeds nullif(?, 0). The bind calls must follow the column list exactly, or
        // values land in the wrong columns.
        statement.bindLong(1, entity.getAccountId());
        // Nullable object fields are bound as SQL NULL rather than an empty string, so IS NULL
        // tests elsewhere still see them.
        if (entity.getNameOfAccount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNameOfAccount());
        }
        statement.bindLong(3, entity.getAccountType());
        statement.bindLong(4, entity.getOrgId());
        if (entity.getUniqueKeyFKOtherTable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyFKOtherTable());
        }
        if (entity.getUniqueKeyOfAccount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyOfAccount());
        }
        statement.bindLong(7, entity.getDefaultAccount());
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        statement.bindLong(10, entity.getIsDefault());
        // deviceCreateDate is written through DeviceDateConverter and serverModifiedDate through
        // ServerDateConverter. Reads must use the same converter for each column, or the stored
        // text will not turn back into the same Date.
        final String _tmp = DeviceDateConverter.toStoredString(entity.getDeviceCreateDate());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = ServerDateConverter.toStoredString(entity.getServerModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // The flag is stored as 1 or 0, and reads treat any nonzero value as true.
        final int _tmp_2 = entity.isDefaultAccountFlag() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getSystemAccountKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSystemAccountKey());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNarration());
        }
      }
    };
    this.__updateAdapterOfAccountsEntity = new EntityDeletionOrUpdateAdapter<AccountsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are fifteen SET parameters plus a sixteenth in WHERE. On a constraint failure,
        // UPDATE OR ABORT stops this statement instead of replacing conflicting rows.
        return "UPDATE OR ABORT `AccountsEntity` SET `accountId` = ?,`nameOfAccount` = ?,`accountType` = ?,`orgId` = ?,`uniqueKeyFKOtherTable` = ?,`uniqueKeyOfAccount` = ?,`defaultAccount` = ?,`enable` = ?,`pushFlag` = ?,`isDefault` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`isDefaultAccountFlag` = ?,`systemAccountKey` = ?,`narration` = ? WHERE `accountId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull AccountsEntity entity) {
        statement.bindLong(1, entity.getAccountId());
        if (entity.getNameOfAccount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNameOfAccount());
        }
        statement.bindLong(3, entity.getAccountType());
        statement.bindLong(4, entity.getOrgId());
        if (entity.getUniqueKeyFKOtherTable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyFKOtherTable());
        }
        if (entity.getUniqueKeyOfAccount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyOfAccount());
        }
        statement.bindLong(7, entity.getDefaultAccount());
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        statement.bindLong(10, entity.getIsDefault());
        final String _tmp = DeviceDateConverter.toStoredString(entity.getDeviceCreateDate());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = ServerDateConverter.toStoredString(entity.getServerModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final int _tmp_2 = entity.isDefaultAccountFlag() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getSystemAccountKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSystemAccountKey());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNarration());
        }
        // This is the WHERE key. accountId is also bound at index 1 in the SET list with the same
        // value, so the key itself is never changed.
        statement.bindLong(16, entity.getAccountId());
      }
    };
    // Each shared statement is compiled once and reused; callers acquire it before each execution
    // and release it afterwards.
    this.__preparedStmtOfMarkZeroLocalUniqueKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The match on uniqueKeyOfAccount uses '='. A NULL key updates nothing, and every row
        // sharing a key is updated together.
        final String _query = "UPDATE AccountsEntity SET enable = ?, pushFlag = ? WHERE uniqueKeyOfAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSavedOrg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes every account row carrying the bound uniqueKeyOfAccount; no flag is
        // written.
        final String _query = "DELETE FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // MarkError and MarkSuccess both set pushFlag to 3. Only MarkSuccess also rewrites orgId.
        final String _query = "UPDATE AccountsEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSuccess = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters are bound in the order orgId, serverModifiedDate, then key.
        final String _query = "UPDATE AccountsEntity SET orgId=?,pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkZeroOrgId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkErrorAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows still holding orgId 0 are touched: they receive the bound orgId and pushFlag
        // 2. Rows that already have an orgId keep it. A second run changes nothing unless new
        // orgId 0 rows have appeared or 0 itself was bound.
        final String _query = "UPDATE AccountsEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPresetAccounts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The one parameter is the new pushFlag. The IN subquery selects accounts against
        // OpeningBalanceEntity rows whose pushFlag is anything but 3. A NULL returned by the
        // subquery never satisfies IN.
        final String _query = "UPDATE AccountsEntity SET pushFlag = ? WHERE uniqueKeyOfAccount IN (SELECT uniqueKeyOfAccount FROM OpeningBalanceEntity WHERE pushFlag != 3)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes only rows whose isDefaultAccountFlag is 1, which is the value the adapters
        // bind for true.
        final String _query = "DELETE FROM AccountsEntity WHERE isDefaultAccountFlag = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccountFlags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This is an unfiltered delete of every account row.
        final String _query = "DELETE FROM AccountsEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsDefaultByNameAndKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both name and key must match, so a row where either column is NULL is never updated.
        final String _query = "UPDATE AccountsEntity SET isDefault = ?, pushFlag = ? WHERE nameOfAccount = ? and uniqueKeyOfAccount = ?";
        return _query;
      }
    };
  }

  // Fills the map with ClientEntity rows whose uniqueKeyClient is one of its keys. A key with no
  // matching row keeps whatever value it already had. An empty map runs no query.
  private void __fetchRelationshipClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bound variables: fetch in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> __fetchRelationshipClientEntityChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    // With 3 keys the SQL ends "IN (?,?,?)" and argCount is 3. Keys bind to indexes 1 to 3 in
    // key-set iteration order.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which IN never matches, so that key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // If the key column is absent from the result, the map is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above; changing that list means renumbering
      // them.
      final int _cursorIndexOfClientId = 0;
      final int _cursorIndexOfOrgName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfNumber = 3;
      final int _cursorIndexOfEmail = 4;
      final int _cursorIndexOfContactPersonName = 5;
      final int _cursorIndexOfBusinessId = 6;
      final int _cursorIndexOfBusinessDetail = 7;
      final int _cursorIndexOfShippingAddress = 8;
      final int _cursorIndexOfUniqueKeyClient = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfModifiedDate = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfClientType = 15;
      final int _cursorIndexOfOpeningBalanceDate = 16;
      final int _cursorIndexOfOpeningBalanceAmount = 17;
      final int _cursorIndexOfNarration = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL or unrequested key are skipped. If two rows share a key, the later row
        // overwrites the earlier one in the map.
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1 = new ClientEntity();
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item_1.setClientId(_tmpClientId);
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item_1.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item_1.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item_1.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item_1.setContactPersonName(_tmpContactPersonName);
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            _item_1.setBusinessId(_tmpBusinessId);
            final String _tmpBusinessDetail;
            if (_cursor.isNull(_cursorIndexOfBusinessDetail)) {
              _tmpBusinessDetail = null;
            } else {
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
            }
            _item_1.setBusinessDetail(_tmpBusinessDetail);
            final String _tmpShippingAddress;
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpShippingAddress = null;
            } else {
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            _item_1.setShippingAddress(_tmpShippingAddress);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            // modifiedDate and openingBalanceDate are read through DateConverter, while
            // deviceCreatedDate uses DeviceDateConverter. Each must match how its column was
            // written.
            final Date _tmpModifiedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _tmpModifiedDate = DateConverter.fromStoredString(_tmp);
            _item_1.setModifiedDate(_tmpModifiedDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.fromStoredString(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOpeningBalanceDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            }
            _tmpOpeningBalanceDate = DateConverter.fromStoredString(_tmp_2);
            _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            final double _tmpOpeningBalanceAmount;
            _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
            _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally frees the cursor even when a setter or converter throws.
      _cursor.close();
    }
  }

  // Fills the map with OpeningBalanceEntity rows whose uniqueKeyAccountEntity is one of its keys.
  // Empty maps, null keys, unmatched keys and duplicate rows are handled as in the client fetch.
  private void __fetchRelationshipOpeningBalanceEntity(
      @NonNull final ArrayMap<String, OpeningBalanceEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bound variables: fetch in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> __fetchRelationshipOpeningBalanceEntityChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `openingBalanceEntityId`,`createDate`,`openingBalance`,`narration`,`uniqueKeyAccountEntity`,`uniqueKeyOpeningBalance`,`crDrType`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`orgId` FROM `OpeningBalanceEntity` WHERE `uniqueKeyAccountEntity` IN (");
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
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above; keep the two in step.
      final int _cursorIndexOfOpeningBalanceEntityId = 0;
      final int _cursorIndexOfCreateDate = 1;
      final int _cursorIndexOfOpeningBalance = 2;
      final int _cursorIndexOfNarration = 3;
      final int _cursorIndexOfUniqueKeyAccountEntity = 4;
      final int _cursorIndexOfUniqueKeyOpeningBalance = 5;
      final int _cursorIndexOfCrDrType = 6;
      final int _cursorIndexOfEnable = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfServerModifiedDate = 10;
      final int _cursorIndexOfOrgId = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final OpeningBalanceEntity _item_1 = new OpeningBalanceEntity();
            final long _tmpOpeningBalanceEntityId;
            _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
            _item_1.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
            // createDate uses DateConverter, deviceCreatedDate uses DeviceDateConverter, and
            // serverModifiedDate uses ServerDateConverter.
            final Date _tmpCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.fromStoredString(_tmp);
            _item_1.setCreateDate(_tmpCreateDate);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _item_1.setOpeningBalance(_tmpOpeningBalance);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            final String _tmpUniqueKeyAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
              _tmpUniqueKeyAccountEntity = null;
            } else {
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            }
            _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final String _tmpUniqueKeyOpeningBalance;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOpeningBalance)) {
              _tmpUniqueKeyOpeningBalance = null;
            } else {
              _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
            }
            _item_1.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
            final int _tmpCrDrType;
            _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
            _item_1.setCrDrType(_tmpCrDrType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DeviceDateConverter.fromStoredString(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.fromStoredString(_tmp_2);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map with TaxAccountEntity rows whose uniqueKeyAccountEntity is one of its keys, with
  // the same rules as the other relation fetches.
  private void __fetchRelationshipTaxAccountEntity(
      @NonNull final ArrayMap<String, TaxAccountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bound variables: fetch in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> __fetchRelationshipTaxAccountEntityChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `taxAccountId`,`uniqueKeyAccountEntity`,`uniqueKeyTaxAccountEntity`,`uniqueKeyJoinAccountEntity`,`taxType`,`isTaxCredit`,`isUnclaimedTax`,`defaultTaxes`,`isInitiallyChecked`,`taxApplicableOn`,`taxInclExcl`,`orgId` FROM `TaxAccountEntity` WHERE `uniqueKeyAccountEntity` IN (");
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
    final Cursor _cursor = DbUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above; keep the two in step.
      final int _cursorIndexOfTaxAccountId = 0;
      final int _cursorIndexOfUniqueKeyAccountEntity = 1;
      final int _cursorIndexOfUniqueKeyTaxAccountEntity = 2;
      final int _cursorIndexOfUniqueKeyJoinAccountEntity = 3;
      final int _cursorIndexOfTaxType = 4;
      final int _cursorIndexOfTaxCredit = 5;
      final int _cursorIndexOfUnclaimedTax = 6;
      final int _cursorIndexOfDefaultTaxes = 7;
      final int _cursorIndexOfInitiallyChecked = 8;
      final int _cursorIndexOfTaxApplicableOn = 9;
      final int _cursorIndexOfTaxInclExcl = 10;
      final int _cursorIndexOfOrgId = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final TaxAccountEntity _item_1 = new TaxAccountEntity();
            final long _tmpTaxAccountId;
            _tmpTaxAccountId = _cursor.getLong(_cursorIndexOfTaxAccountId);
            _item_1.setTaxAccountId(_tmpTaxAccountId);
            final String _tmpUniqueKeyAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
              _tmpUniqueKeyAccountEntity = null;
            } else {
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            }
            _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final String _tmpUniqueKeyTaxAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
              _tmpUniqueKeyTaxAccountEntity = null;
            } else {
              _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
            }
            _item_1.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
            final String _tmpUniqueKeyJoinAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
              _tmpUniqueKeyJoinAccountEntity = null;
            } else {
              _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
            }
            _item_1.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _item_1.setTaxType(_tmpTaxType);
            // isTaxCredit, isUnclaimedTax and isInitiallyChecked are stored as integers, and any
            // nonzero value reads as true.
            final boolean _tmpIsTaxCredit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaxCredit);
            _tmpIsTaxCredit = _tmp != 0;
            _item_1.setTaxCredit(_tmpIsTaxCredit);
            final boolean _tmpUnclaimedTax;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnclaimedTax);
            _tmpUnclaimedTax = _tmp_1 != 0;
            _item_1.setUnclaimedTax(_tmpUnclaimedTax);
            final String _tmpDefaultTaxes;
            if (_cursor.isNull(_cursorIndexOfDefaultTaxes)) {
              _tmpDefaultTaxes = null;
            } else {
              _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
            }
            _item_1.setDefaultTaxes(_tmpDefaultTaxes);
            final boolean _tmpInitiallyChecked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInitiallyChecked);
            _tmpInitiallyChecked = _tmp_2 != 0;
            _item_1.setInitiallyChecked(_tmpInitiallyChecked);
            final int _tmpTaxApplicableOn;
            _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
            _item_1.setTaxApplicableOn(_tmpTaxApplicableOn);
            final int _tmpTaxInclExcl;
            _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
            _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The list is empty because the date converters are called here as static methods, so no
  // converter instance has to be supplied.
  @NonNull
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  // This wrapper lets the fetch be passed where a function returning kotlin Unit is expected. Each
  // chunk calls back into the same fetch with a smaller map.
  private Unit __fetchRelationshipClientEntityChunk(ArrayMap map) {
    __fetchRelationshipClientEntity(map);
    return Unit.INSTANCE;
  }

  private Unit __fetchRelationshipOpeningBalanceEntityChunk(ArrayMap map) {
    __fetchRelationshipOpeningBalanceEntity(map);
    return Unit.INSTANCE;
  }

  private Unit __fetchRelationshipTaxAccountEntityChunk(ArrayMap map) {
    __fetchRelationshipTaxAccountEntity(map);
    return Unit.INSTANCE;
  }

  // Returns accounts whose orgId equals the year argument and whose accountType matches, leaving
  // out any with a non-empty systemAccountKey. NULL and '' both count as no key. When nothing
  // matches, the result is an empty list rather than null.
  @Override
  public List<AccountsEntity> findByYearAndType(long year, int accountType) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? AND (systemAccountKey is null OR systemAccountKey ='')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountType);
    // This is a blocking query, so it is checked against being called from inside a suspending
    // transaction before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, unlike the relation fetches, which simply return when their
      // key column is absent.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // The list is presized to the row count, and a zero-row result yields an empty list.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.fromStoredString(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.fromStoredString(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool. It happens after the cursor is
      // closed, and the statement must not be touched afterwards.
      _statement.release();
    }
  }


  /*
   * Room data-access implementation for accounts. Each query binds its arguments into a pooled
   * RoomSQLiteQuery. One-shot reads release it in a finally block. The LiveData readers keep it for
   * the life of their callable.
   */
  private final RoomDatabase database;


  private final EntityInsertionAdapter<AccountsEntity> insertionAdapter;


  private final SharedSQLiteStatement deleteStatement;


  private final SharedSQLiteStatement deleteAllStatement;


  /**
   * Emits one organisation's accounts whose accountType is 8, each with its tax settings,
   * ordered by account name and then tax type. It re-emits whenever AccountsEntity or
   * TaxAccountEntity changes.
   */
  @Override
  public LiveData<List<TaxAccountDetailEntity>> observeTaxDetails(final long orgId) {
      // The LEFT JOIN keeps accounts that have no TaxAccountEntity row, and for those every TAE
      // column comes back NULL. GROUP BY on the account key folds an account with several tax
      // rows into one row, and SQLite picks which joined row supplies the TAE values. So taxType
      // in ORDER BY only orders accounts that share a name.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE AE.orgId = ? AND AE.accountType = 8 GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
      // The statement is acquired and bound once here, and every re-run of the callable reuses
      // it, so orgId is fixed for the life of the returned LiveData.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      final String[] _tablesNames = new String[]{"AccountsEntity", "TaxAccountEntity"};
      // The false flag runs the query outside a transaction. The listed table names decide which
      // writes trigger a re-query.
      return database.getInvalidationTracker().createLiveData(_tablesNames, false, new Callable<List<TaxAccountDetailEntity>>() {
          @Override
          public List<TaxAccountDetailEntity> call() {
              // Columns are read by position, so the indices below must follow the SELECT list
              // exactly: 0 is nameOfAccount, 11 is isTaxCredit and 20 is taxInclExcl. Adding or
              // moving a column in the SQL shifts every later index.
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);
              try {
                  final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                      final TaxAccountDetailEntity _item;
                      _item = new TaxAccountDetailEntity();
                      final String _tmpNameOfAccount;
                      if (_cursor.isNull(0)) {
                          _tmpNameOfAccount = null;
                      } else {
                          _tmpNameOfAccount = _cursor.getString(0);
                      }
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      final int _tmpEnable;
                      // enable, orgId, accountType, pushFlag and defaultAccount are read without
                      // a null check, and on Android's SQLite cursor a NULL reads as 0.
                      _tmpEnable = _cursor.getInt(1);
                      _item.setEnable(_tmpEnable);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(2);
                      _item.setOrgId(_tmpOrgId);
                      final String _tmpNarration;
                      if (_cursor.isNull(3)) {
                          _tmpNarration = null;
                      } else {
                          _tmpNarration = _cursor.getString(3);
                      }
                      _item.setNarration(_tmpNarration);
                      final int _tmpAccountType;
                      _tmpAccountType = _cursor.getInt(4);
                      _item.setAccountType(_tmpAccountType);
                      final String _tmpUniqueKeyOfAccount;
                      if (_cursor.isNull(5)) {
                          _tmpUniqueKeyOfAccount = null;
                      } else {
                          _tmpUniqueKeyOfAccount = _cursor.getString(5);
                      }
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final String _tmp;
                      if (_cursor.isNull(6)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(6);
                      }
                      final Date _tmpDeviceCreateDate;
                      // Both stored dates in this query are parsed with DateConverter.toDate.
                      _tmpDeviceCreateDate = DateConverter.toDate(_tmp);
                      _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                      final String _tmp_1;
                      if (_cursor.isNull(7)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(7);
                      }
                      final Date _tmpServerModifiedDate;
                      _tmpServerModifiedDate = DateConverter.toDate(_tmp_1);
                      _item.setServerModifiedDate(_tmpServerModifiedDate);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(8);
                      _item.setPushFlag(_tmpPushFlag);
                      final String _tmpUniqueKeyFKOtherTable;
                      if (_cursor.isNull(9)) {
                          _tmpUniqueKeyFKOtherTable = null;
                      } else {
                          _tmpUniqueKeyFKOtherTable = _cursor.getString(9);
                      }
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      final int _tmpDefaultAccount;
                      _tmpDefaultAccount = _cursor.getInt(10);
                      _item.setDefaultAccount(_tmpDefaultAccount);
                      // For an account with no tax row, the three flags read as false and
                      // taxType, taxApplicableOn and taxInclExcl read as 0. These cannot be told
                      // apart from stored zeros.
                      final boolean _tmpTaxCredit;
                      final int _tmp_2;
                      _tmp_2 = _cursor.getInt(11);
                      // Any non-zero integer maps to true, not only 1.
                      _tmpTaxCredit = _tmp_2 != 0;
                      _item.setTaxCredit(_tmpTaxCredit);
                      final boolean _tmpUnclaimedTax;
                      final int _tmp_3;
                      _tmp_3 = _cursor.getInt(12);
                      _tmpUnclaimedTax = _tmp_3 != 0;
                      _item.setUnclaimedTax(_tmpUnclaimedTax);
                      final int _tmpTaxType;
                      _tmpTaxType = _cursor.getInt(13);
                      _item.setTaxType(_tmpTaxType);
                      final String _tmpDefaultTaxes;
                      if (_cursor.isNull(14)) {
                          _tmpDefaultTaxes = null;
                      } else {
                          _tmpDefaultTaxes = _cursor.getString(14);
                      }
                      _item.setDefaultTaxes(_tmpDefaultTaxes);
                      final String _tmpUniqueKeyAccountEntity;
                      if (_cursor.isNull(15)) {
                          _tmpUniqueKeyAccountEntity = null;
                      } else {
                          _tmpUniqueKeyAccountEntity = _cursor.getString(15);
                      }
                      _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                      final String _tmpUniqueKeyJoinAccountEntity;
                      if (_cursor.isNull(16)) {
                          _tmpUniqueKeyJoinAccountEntity = null;
                      } else {
                          _tmpUniqueKeyJoinAccountEntity = _cursor.getString(16);
                      }
                      _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                      final String _tmpUniqueKeyTaxAccountEntity;
                      if (_cursor.isNull(17)) {
                          _tmpUniqueKeyTaxAccountEntity = null;
                      } else {
                          _tmpUniqueKeyTaxAccountEntity = _cursor.getString(17);
                      }
                      _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                      final boolean _tmpInitiallyChecked;
                      final int _tmp_4;
                      _tmp_4 = _cursor.getInt(18);
                      _tmpInitiallyChecked = _tmp_4 != 0;
                      _item.setInitiallyChecked(_tmpInitiallyChecked);
                      final int _tmpTaxApplicableOn;
                      _tmpTaxApplicableOn = _cursor.getInt(19);
                      _item.setTaxApplicableOn(_tmpTaxApplicableOn);
                      final int _tmpTaxInclExcl;
                      _tmpTaxInclExcl = _cursor.getInt(20);
                      _item.setTaxInclExcl(_tmpTaxInclExcl);
                      _result.add(_item);
                  }
                  // An empty result gives an empty list, never null.
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          // The query is shared by every run of this callable, so it is released only when the callable is collected.
          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }


  /**
   * Lists one organisation's accounts with enable equal to 0, each with any opening balance
   * whose createDate is on or after date. This call blocks, and Room throws if it runs inside a
   * suspending transaction.
   */
  @Override
  public List<AccountListModel> findModelsByDate(final long orgId, final Date date) {
      // The derived table exposes only openingBalance, crDrType and uniqueKeyAccountEntity, so
      // the bare orgId and enable in the outer WHERE resolve to AccountsEntity. creditAmount and
      // debitAmount are the constant 0 in every row. An account with several qualifying
      // opening-balance rows appears once per row.
      final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable,AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault,  0 AS creditAmount, 0 AS debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE  LEFT JOIN (SELECT openingBalance, crDrType,uniqueKeyAccountEntity FROM OpeningBalanceEntity WHERE createDate>= ? AND orgId=?) OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount WHERE orgId = ? AND enable=0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      final String _tmp;
      // The date is bound as the text DateConverter produces, so createDate is compared against
      // that text. A null date binds NULL, and because createDate >= NULL is never true, no
      // opening balance joins.
      _tmp = DateConverter.fromDate(date);
      if (_tmp == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, _tmp);
      }
      // orgId fills both the subquery placeholder and the outer one. The indices follow the
      // order of the question marks in the SQL.
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      // Room throws IllegalStateException here if the caller is inside a suspending transaction,
      // since this read would block that transaction's thread.
      database.assertNotSuspendingTransaction();
      // Columns are read by position. Index 6 is the repeated uniqueKeyOfAccount and is skipped,
      // so defaultAccount comes from 7 and every later field is one past its place among the
      // mapped fields.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
          final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final AccountListModel _item;
              _item = new AccountListModel();
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(0)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(0);
              }
              _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              final boolean _tmpDefaultAccountFlag;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(1);
              _tmpDefaultAccountFlag = _tmp_1 != 0;
              _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
              final String _tmpNameOfAccount;
              if (_cursor.isNull(2)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(2);
              }
              _item.setNameOfAccount(_tmpNameOfAccount);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(3);
              _item.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(4);
              _item.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(5)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(5);
              }
              _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(7);
              _item.setDefaultAccount(_tmpDefaultAccount);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(8);
              _item.setEnable(_tmpEnable);
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(9)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(9);
              }
              _item.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(10)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(10);
              }
              _item.setNarration(_tmpNarration);
              final String _tmp_2;
              if (_cursor.isNull(11)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(11);
              }
              final Date _tmpDeviceCreateDate;
              _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_2);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final String _tmp_3;
              if (_cursor.isNull(12)) {
                  _tmp_3 = null;
              } else {
                  _tmp_3 = _cursor.getString(12);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(13);
              _item.setIsDefault(_tmpIsDefault);
              final double _tmpCreditAmount;
              _tmpCreditAmount = _cursor.getDouble(14);
              _item.setCreditAmount(_tmpCreditAmount);
              final double _tmpDebitAmount;
              _tmpDebitAmount = _cursor.getDouble(15);
              _item.setDebitAmount(_tmpDebitAmount);
              final double _tmpOpeningBalance;
              // An account without a matching opening balance has NULL here. It reads as 0.0,
              // and openingCrDrType reads as 0.
              _tmpOpeningBalance = _cursor.getDouble(16);
              _item.setOpeningBalance(_tmpOpeningBalance);
              final int _tmpOpeningCrDrType;
              _tmpOpeningCrDrType = _cursor.getInt(17);
              _item.setOpeningCrDrType(_tmpOpeningCrDrType);
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          // The statement is released only after the cursor closes. It returns to Room's shared
          // pool and must not be touched afterwards.
          _statement.release();
      }
  }


  /**
   * Fetches one organisation's accounts whose key is in the given list. A key repeated in the
   * list still yields its row once, keys with no row are simply absent, and with no ORDER BY the
   * row order is not fixed.
   */
  @Override
  public List<AccountsEntity> findByNumbers(final List<String> uniqueKeyOfAccount, final long orgId) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
      // A null list still gets one placeholder, bound to NULL below.
      final int _inputSize = uniqueKeyOfAccount == null ? 1 : uniqueKeyOfAccount.size();
      // One ? is appended per key, so three keys give "IN (?,?,?) AND orgId = ?" with orgId
      // bound at index 4. An empty list gives "IN ()", which SQLite accepts and matches nothing.
      // A list longer than SQLite's host-parameter limit makes the statement fail to compile.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ");
      final String _sql = _stringBuilder.toString();
      // _argCount must equal the number of placeholders in _sql, or binding the last index
      // fails.
      final int _argCount = 1 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (uniqueKeyOfAccount == null) {
          // IN (NULL) is never true, so a null list returns an empty result.
          _statement.bindNull(_argIndex);
      } else {
          for (String _item : uniqueKeyOfAccount) {
              // A null key binds NULL, which matches no row, so null entries add nothing to the
              // result.
              if (_item == null) {
                  _statement.bindNull(_argIndex);
              } else {
                  _statement.bindString(_argIndex, _item);
              }
              _argIndex++;
          }
      }
      // orgId's index is recomputed from _inputSize because the null-list branch does not
      // advance _argIndex.
      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
          // SELECT * has no fixed column order in code, so each column is looked up by name. A
          // column missing from the table throws IllegalArgumentException before any row is
          // read.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final AccountsEntity _item_1;
              _item_1 = new AccountsEntity();
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _item_1.setAccountId(_tmpAccountId);
              final String _tmpNameOfAccount;
              if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              }
              _item_1.setNameOfAccount(_tmpNameOfAccount);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              }
              _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              }
              _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item_1.setDefaultAccount(_tmpDefaultAccount);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
              final int _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
              _item_1.setIsDefault(_tmpIsDefault);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              final Date _tmpDeviceCreateDate;
              // deviceCreateDate is parsed with DeviceDateConverter and serverModifiedDate with
              // ServerDateConverter, the same pair findModelsByDate uses.
              _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
              final boolean _tmpDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
              // As with the other flags, any non-zero value maps to true.
              _tmpDefaultAccountFlag = _tmp_2 != 0;
              _item_1.setDefaultAccountFlag(_tmpDefaultAccountFlag);
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              }
              _item_1.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _item_1.setNarration(_tmpNarration);
              _result.add(_item_1);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Lists an organisation's accounts whose defaultAccount column equals the given value, in
   * ascending deviceCreateDate order. This call blocks and must not run inside a suspending
   * transaction.
   */
  @Override
  public List<AccountsEntity> findByLedgerType(final long orgId, final int defaultAccount) {
      // The sort is on the stored deviceCreateDate value, not on the Date parsed from it, so the
      // order is only chronological if the stored form sorts that way.
      final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? AND defaultAccount = ? ORDER BY deviceCreateDate ASC ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, defaultAccount);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final AccountsEntity _item;
              _item = new AccountsEntity();
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _item.setAccountId(_tmpAccountId);
              final String _tmpNameOfAccount;
              if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              }
              _item.setNameOfAccount(_tmpNameOfAccount);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              }
              _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              }
              _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item.setDefaultAccount(_tmpDefaultAccount);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final int _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
              _item.setIsDefault(_tmpIsDefault);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              final Date _tmpDeviceCreateDate;
              _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
              _item.setDeviceCreateDate(_tmpDeviceCreateDate);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final boolean _tmpDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
              _tmpDefaultAccountFlag = _tmp_2 != 0;
              _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              }
              _item.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _item.setNarration(_tmpNarration);
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Returns the account with the earliest deviceCreateDate among an organisation's accounts that
   * have the given defaultAccount and whose name does not contain "Return". Returns null when no
   * account qualifies.
   */
  @Override
  public AccountsEntity findOneByType(final long orgId, final int defaultAccount) {
      // The subquery repeats the outer filters so MIN is taken over the same rows. SQLite's LIKE
      // ignores ASCII case, so "return" and "RETURN" are excluded too. A NULL name makes NOT
      // LIKE yield NULL, so those rows are excluded as well.
      final String _sql = "SELECT * FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND nameOfAccount NOT LIKE '%Return%' AND deviceCreateDate = (SELECT MIN(deviceCreateDate) FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND nameOfAccount NOT LIKE '%Return%')";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
      int _argIndex = 1;
      // The bind order follows the four placeholders: defaultAccount and orgId for the outer
      // query, then the same pair for the subquery.
      _statement.bindLong(_argIndex, defaultAccount);
      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 3;
      _statement.bindLong(_argIndex, defaultAccount);
      _argIndex = 4;
      _statement.bindLong(_argIndex, orgId);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          final AccountsEntity _result;
          // Several accounts sharing the earliest date all match the query. Only the first row
          // the cursor returns is mapped, and with no ORDER BY which one that is is not fixed.
          if (_cursor.moveToFirst()) {
              _result = new AccountsEntity();
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _result.setAccountId(_tmpAccountId);
              final String _tmpNameOfAccount;
              if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              }
              _result.setNameOfAccount(_tmpNameOfAccount);
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _result.setAccountType(_tmpAccountType);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _result.setOrgId(_tmpOrgId);
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              }
              _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              }
              _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _result.setDefaultAccount(_tmpDefaultAccount);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _result.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _result.setPushFlag(_tmpPushFlag);
              final int _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
              _result.setIsDefault(_tmpIsDefault);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              final Date _tmpDeviceCreateDate;
              _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
              _result.setDeviceCreateDate(_tmpDeviceCreateDate);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final boolean _tmpDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
              _tmpDefaultAccountFlag = _tmp_2 != 0;
              _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              }
              _result.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _result.setNarration(_tmpNarration);
          } else {
              // No qualifying account, including an organisation with no accounts at all, gives
              // null rather than an exception.
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Emits accounts matching the filter below, sorted by accountType descending and then by name.
   * It re-queries whenever AccountsEntity changes.
   */
  @Override
  public LiveData<List<AccountsEntity>> observeByType(final long orgId, final int accountType) {
      // The OR is grouped, so the filter reads as orgId = ? AND (accountType = ? OR
      // defaultAccount = ?). Only rows of the given organisation are included, whichever of the
      // two columns matches.
      final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND (accountType =? OR defaultAccount =?) ORDER BY accountType DESC, nameOfAccount ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, accountType);
      _argIndex = 3;
      // The same accountType argument fills both the accountType and the defaultAccount
      // placeholders.
      _statement.bindLong(_argIndex, accountType);
      final String[] _tablesNames = new String[]{"AccountsEntity"};
      // Only AccountsEntity is tracked, so writes to other tables never re-run this query.
      return database.getInvalidationTracker().createLiveData(_tablesNames, false, new Callable<List<AccountsEntity>>() {
          @Override
          public List<AccountsEntity> call() {
              // Each emission builds a fresh list from a new cursor, while the bound statement
              // itself is reused across emissions.
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);
              try {
                  final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                  final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
                  final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                  final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                  final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
                  final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
                  final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
                  final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                  final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                  final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                  final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
                  final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                  final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
                  final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
                  final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
                  final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                      final AccountsEntity _item;
                      _item = new AccountsEntity();
                      final long _tmpAccountId;
                      _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                      _item.setAccountId(_tmpAccountId);
                      final String _tmpNameOfAccount;
                      if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                          _tmpNameOfAccount = null;
                      } else {
                          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      }
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      final int _tmpAccountType;
                      _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
                      _item.setAccountType(_tmpAccountType);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                      _item.setOrgId(_tmpOrgId);
                      final String _tmpUniqueKeyFKOtherTable;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                          _tmpUniqueKeyFKOtherTable = null;
                      } else {
                          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      }
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      final String _tmpUniqueKeyOfAccount;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                          _tmpUniqueKeyOfAccount = null;
                      } else {
                          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      }
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final int _tmpDefaultAccount;
                      _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
                      _item.setDefaultAccount(_tmpDefaultAccount);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                      _item.setEnable(_tmpEnable);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                      _item.setPushFlag(_tmpPushFlag);
                      final int _tmpIsDefault;
                      _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
                      _item.setIsDefault(_tmpIsDefault);
                      final String _tmp;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      }
                      final Date _tmpDeviceCreateDate;
                      _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
                      _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      final Date _tmpServerModifiedDate;
                      _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
                      _item.setServerModifiedDate(_tmpServerModifiedDate);
                      final boolean _tmpDefaultAccountFlag;
                      final int _tmp_2;
                      _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
                      _tmpDefaultAccountFlag = _tmp_2 != 0;
                      _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
                      final String _tmpSystemAccountKey;
                      if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                          _tmpSystemAccountKey = null;
                      } else {
                          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
                      }
                      _item.setSystemAccountKey(_tmpSystemAccountKey);
                      final String _tmpNarration;
                      if (_cursor.isNull(_cursorIndexOfNarration)) {
                          _tmpNarration = null;
                      } else {
                          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      }
                      _item.setNarration(_tmpNarration);
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          // The query is shared by every run of this callable, so it is released only when the callable is collected.
          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }

  /*
   * Room-style DAO over AccountsEntity and its joined tables. Every method runs a blocking query on
   * the calling thread. Cursors are closed and pooled queries released in finally blocks, so a
   * mapping exception never leaks either.
   */
  /**
   * Shared statement reused by deleteByType. It is acquired and released once per call and must
   * not be held across calls.
   */
  private final SharedSQLiteStatement clearAllStatement;


  /**
   * Matches on uniqueKeyOfAccount and orgId, not on the account name. The SQL is the same as
   * findByCode, so the two methods always return the same row.
   */
  @Override
  public AccountsEntity findByName(String uniqueKeyOfAccount, long orgId) {
  	final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId = ?", 2);
  	// A null key is bound as NULL, and "= NULL" is never true in SQL, so a null key always
  	// yields a null result.
  	if (uniqueKeyOfAccount == null) {
  			query.bindNull(1);
  		} else {
  			query.bindString(1, uniqueKeyOfAccount);
  		}
  	query.bindLong(2, orgId);
  	// Room's check that this blocking call is not made inside a suspending transaction.
  	database.assertNotSuspendingTransaction();
  	// The cursor is read directly rather than copied, so it stays open until mapping finishes.
  	// The finally block closes it.
  	final Cursor cursor = DBUtil.query(database, query, false, null);
  	
  	try {
  		// Columns are resolved by name because the query is SELECT *, so column order in the
  		// table does not matter. A renamed or dropped column throws here instead of reading
  		// the wrong field.
  		final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
  		final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
  		final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
  		final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
  		final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
  		final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
  		final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
  		final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
  		final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
  		final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
  		final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
  		final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
  		final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
  		final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
  		final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
  		final AccountsEntity _result;
  		// Only the first matching row is mapped and any further rows are ignored. No row gives
  		// null.
  		if (cursor.moveToFirst()) {
  				_result = new AccountsEntity();
  				final long _tmpAccountId;
  				_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
  				_result.setAccountId(_tmpAccountId);
  				final String _tmpNameOfAccount;
  				if (cursor.isNull(cursorIndexOfNameOfAccount)) {
  						_tmpNameOfAccount = null;
  					} else {
  						_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
  					}
  				_result.setNameOfAccount(_tmpNameOfAccount);
  				final int _tmpAccountType;
  				_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
  				_result.setAccountType(_tmpAccountType);
  				final long _tmpOrgId;
  				_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
  				_result.setOrgId(_tmpOrgId);
  				final String _tmpUniqueKeyFKOtherTable;
  				if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
  						_tmpUniqueKeyFKOtherTable = null;
  					} else {
  						_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
  					}
  				_result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  				final String _tmpUniqueKeyOfAccount;
  				if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
  						_tmpUniqueKeyOfAccount = null;
  					} else {
  						_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
  					}
  				_result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  				final int _tmpDefaultAccount;
  				_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
  				_result.setDefaultAccount(_tmpDefaultAccount);
  				final int _tmpEnable;
  				_tmpEnable = cursor.getInt(cursorIndexOfEnable);
  				_result.setEnable(_tmpEnable);
  				final int _tmpPushFlag;
  				_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
  				_result.setPushFlag(_tmpPushFlag);
  				final int _tmpIsDefault;
  				_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
  				_result.setIsDefault(_tmpIsDefault);
  				final String _tmp;
  				if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
  						_tmp = null;
  					} else {
  						_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
  					}
  				// Device and server dates go through separate converters, so each column must
  				// be stored in the format its own converter parses.
  				_result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
  				final String _tmp_1;
  				if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
  						_tmp_1 = null;
  					} else {
  						_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
  					}
  				_result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
  				final boolean _tmpIsDefaultAccountFlag;
  				final int _tmp_2;
  				_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
  				// Any nonzero integer reads as true, and only 0 reads as false.
  				_tmpIsDefaultAccountFlag = _tmp_2 != 0;
  				_result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  				final String _tmpSystemAccountKey;
  				if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
  						_tmpSystemAccountKey = null;
  					} else {
  						_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
  					}
  				_result.setSystemAccountKey(_tmpSystemAccountKey);
  				final String _tmpNarration;
  				if (cursor.isNull(cursorIndexOfNarration)) {
  						_tmpNarration = null;
  					} else {
  						_tmpNarration = cursor.getString(cursorIndexOfNarration);
  					}
  				_result.setNarration(_tmpNarration);
  			} else {
  				_result = null;
  			}
  		return _result;
  	} finally {
  		// The cursor is closed before the query goes back to Room's pool. The pooled query
  		// must not be touched after release.
  		cursor.close();
  		query.release();
  	}
  }


  /**
   * Same query and mapping as findByName. It matches on uniqueKeyOfAccount and orgId, returning
   * the first row or null.
   */
  @Override
  public AccountsEntity findByCode(String uniqueKeyOfAccount, long orgId) {
  	final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId = ?", 2);
  	if (uniqueKeyOfAccount == null) {
  			query.bindNull(1);
  		} else {
  			query.bindString(1, uniqueKeyOfAccount);
  		}
  	query.bindLong(2, orgId);
  	database.assertNotSuspendingTransaction();
  	final Cursor cursor = DBUtil.query(database, query, false, null);
  	
  	try {
  		final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
  		final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
  		final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
  		final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
  		final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
  		final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
  		final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
  		final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
  		final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
  		final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
  		final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
  		final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
  		final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
  		final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
  		final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
  		final AccountsEntity _result;
  		if (cursor.moveToFirst()) {
  				_result = new AccountsEntity();
  				final long _tmpAccountId;
  				_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
  				_result.setAccountId(_tmpAccountId);
  				final String _tmpNameOfAccount;
  				if (cursor.isNull(cursorIndexOfNameOfAccount)) {
  						_tmpNameOfAccount = null;
  					} else {
  						_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
  					}
  				_result.setNameOfAccount(_tmpNameOfAccount);
  				final int _tmpAccountType;
  				_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
  				_result.setAccountType(_tmpAccountType);
  				final long _tmpOrgId;
  				_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
  				_result.setOrgId(_tmpOrgId);
  				final String _tmpUniqueKeyFKOtherTable;
  				if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
  						_tmpUniqueKeyFKOtherTable = null;
  					} else {
  						_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
  					}
  				_result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  				final String _tmpUniqueKeyOfAccount;
  				if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
  						_tmpUniqueKeyOfAccount = null;
  					} else {
  						_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
  					}
  				_result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  				final int _tmpDefaultAccount;
  				_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
  				_result.setDefaultAccount(_tmpDefaultAccount);
  				final int _tmpEnable;
  				_tmpEnable = cursor.getInt(cursorIndexOfEnable);
  				_result.setEnable(_tmpEnable);
  				final int _tmpPushFlag;
  				_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
  				_result.setPushFlag(_tmpPushFlag);
  				final int _tmpIsDefault;
  				_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
  				_result.setIsDefault(_tmpIsDefault);
  				final String _tmp;
  				if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
  						_tmp = null;
  					} else {
  						_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
  					}
  				_result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
  				final String _tmp_1;
  				if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
  						_tmp_1 = null;
  					} else {
  						_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
  					}
  				_result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
  				final boolean _tmpIsDefaultAccountFlag;
  				final int _tmp_2;
  				_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
  				_tmpIsDefaultAccountFlag = _tmp_2 != 0;
  				_result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  				final String _tmpSystemAccountKey;
  				if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
  						_tmpSystemAccountKey = null;
  					} else {
  						_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
  					}
  				_result.setSystemAccountKey(_tmpSystemAccountKey);
  				final String _tmpNarration;
  				if (cursor.isNull(cursorIndexOfNarration)) {
  						_tmpNarration = null;
  					} else {
  						_tmpNarration = cursor.getString(cursorIndexOfNarration);
  					}
  				_result.setNarration(_tmpNarration);
  			} else {
  				_result = null;
  			}
  		return _result;
  	} finally {
  		cursor.close();
  		query.release();
  	}
  }


  /**
   * Lists accounts of one org whose accountType is in typeList, with per-account credit and
   * debit sums and the opening balance. Results are ordered by type, then name. Both sums apply
   * the same name and startDate filters to the ledger's createDate.
   */
  @Override
  public List<AccountListModel> findModelsByFilter(long orgId, List<Integer> typeList, String name,
  		Date startDate) {
  	// Placeholders are numbered from 1 in the order they appear in the SQL text. Each bind
  	// below advances this counter, so the bind sequence must follow the text exactly.
  	int _argIndex = 1;
  	StringBuilder _stringBuilder = StringUtil.newStringBuilder();
  	// The credit subquery uses seven placeholders. If the first two are NULL or empty the
  	// first CASE passes. Otherwise createDate must be <= the fifth. The second CASE adds
  	// createDate >= the seventh unless the sixth is NULL.
  	_stringBuilder.append("SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault, CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType  FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE CASE WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NULL OR ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" ='' THEN 1 WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NOT NULL AND ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NOT NULL AND LEC.createDate <= ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" THEN 1 ELSE 0 END AND  CASE WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NULL THEN 1 ELSE LEC.createDate >= ");
  	_stringBuilder.append("?");
  	// drCrType 2 rows are summed as creditAmount. The debit subquery that follows repeats the
  	// same seven-placeholder filter and sums drCrType 1 rows as debitAmount.
  	_stringBuilder.append(" END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE CASE WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NULL OR ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" ='' THEN 1 WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NOT NULL AND ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NOT NULL AND LED.createDate <= ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" THEN 1 ELSE 0 END  AND CASE WHEN ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" IS NULL THEN 1 ELSE LED.createDate >= ");
  	_stringBuilder.append("?");
  	_stringBuilder.append(" END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ");
  	_stringBuilder.append("?");
  	_stringBuilder.append("  AND AE.accountType IN (");
  	// A null typeList still gets one placeholder, which is bound to NULL. "IN (NULL)" matches
  	// nothing, so a null list returns an empty result.
  	final int _inputSize = typeList == null ? 1 : typeList.size();
  	StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
  	_stringBuilder.append(")  ORDER BY AE.accountType ASC, AE.nameOfAccount ASC");
  	final String _sql = _stringBuilder.toString();
  	// 15 fixed arguments come before the account type list
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 15);
  	// Slots 1 to 5 all receive name and slots 6 and 7 receive startDate, for the credit
  	// subquery. Slots 8 to 14 repeat that pattern for the debit subquery.
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	// This fifth slot is the bound in "LEC.createDate <= ?". A non-empty name is therefore
  	// compared against createDate as the upper limit.
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	// startDate is converted separately for each slot. When it is null both slots are NULL,
  	// the second CASE yields 1, and no lower date limit applies.
  	final String _tmp = DateConverter.fromDate(startDate);
  	if (_tmp == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, _tmp);
  		}
  	_argIndex++;
  	final String _tmp_1 = DateConverter.fromDate(startDate);
  	if (_tmp_1 == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, _tmp_1);
  		}
  	_argIndex++;
  	// Debit subquery slots begin here and follow the same order as the credit ones: five name
  	// slots, then two startDate slots.
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	if (name == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, name);
  		}
  	_argIndex++;
  	final String _tmp_2 = DateConverter.fromDate(startDate);
  	if (_tmp_2 == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, _tmp_2);
  		}
  	_argIndex++;
  	final String _tmp_3 = DateConverter.fromDate(startDate);
  	if (_tmp_3 == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			_statement.bindString(_argIndex, _tmp_3);
  		}
  	_argIndex++;
  	// orgId is always slot 15, the last fixed argument.
  	_statement.bindLong(_argIndex, orgId);
  	_argIndex++;
  	// Account types start at slot 16, one per list element in list order. A null element is
  	// bound as NULL and matches no row.
  	if (typeList == null) {
  			_statement.bindNull(_argIndex);
  		} else {
  			int _item = _argIndex;
  			for (Integer _item_1 : typeList) {
  				if (_item_1 == null) {
  						_statement.bindNull(_item);
  					} else {
  						_statement.bindLong(_item, _item_1);
  					}
  				_item++;
  			}
  		}
  	database.assertNotSuspendingTransaction();
  	final Cursor _cursor = DBUtil.query(database, _statement, false, null);
  	
  	try {
  		// getCount is used only to presize the list. An empty result gives an empty list,
  		// never null.
  		final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
  		while (_cursor.moveToNext()) {
  			final AccountListModel _item_2;
  			_item_2 = new AccountListModel();
  			final String _tmpUniqueKeyOfAccount;
  			// Columns are read by position here, so reordering the SELECT list shifts every
  			// index below. Position 0 is the first AE.uniqueKeyOfAccount.
  			if (_cursor.isNull(0)) {
  				_tmpUniqueKeyOfAccount = null;
  			} else {
  				_tmpUniqueKeyOfAccount = _cursor.getString(0);
  			}
  			_item_2.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  			final String _tmpNameOfAccount;
  			if (_cursor.isNull(1)) {
  				_tmpNameOfAccount = null;
  			} else {
  				_tmpNameOfAccount = _cursor.getString(1);
  			}
  			_item_2.setNameOfAccount(_tmpNameOfAccount);
  			final boolean _tmpIsDefaultAccountFlag;
  			final int _tmp_4;
  			_tmp_4 = _cursor.getInt(2);
  			_tmpIsDefaultAccountFlag = _tmp_4 != 0;
  			_item_2.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  			final int _tmpAccountType;
  			_tmpAccountType = _cursor.getInt(3);
  			_item_2.setAccountType(_tmpAccountType);
  			final long _tmpOrgId;
  			_tmpOrgId = _cursor.getLong(4);
  			_item_2.setOrgId(_tmpOrgId);
  			final String _tmpUniqueKeyFKOtherTable;
  			if (_cursor.isNull(5)) {
  				_tmpUniqueKeyFKOtherTable = null;
  			} else {
  				_tmpUniqueKeyFKOtherTable = _cursor.getString(5);
  			}
  			_item_2.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  			// Position 6 repeats uniqueKeyOfAccount and is not read. The index jumps from 5 to
  			// 7 on purpose.
  			final int _tmpDefaultAccount;
  			_tmpDefaultAccount = _cursor.getInt(7);
  			_item_2.setDefaultAccount(_tmpDefaultAccount);
  			final String _tmpSystemAccountKey;
  			if (_cursor.isNull(8)) {
  				_tmpSystemAccountKey = null;
  			} else {
  				_tmpSystemAccountKey = _cursor.getString(8);
  			}
  			_item_2.setSystemAccountKey(_tmpSystemAccountKey);
  			final int _tmpEnable;
  			_tmpEnable = _cursor.getInt(9);
  			_item_2.setEnable(_tmpEnable);
  			final String _tmpNarration;
  			if (_cursor.isNull(10)) {
  				_tmpNarration = null;
  			} else {
  				_tmpNarration = _cursor.getString(10);
  			}
  			_item_2.setNarration(_tmpNarration);
  			final String _tmp_5;
  			if (_cursor.isNull(11)) {
  				_tmp_5 = null;
  			} else {
  				_tmp_5 = _cursor.getString(11);
  			}
  			_item_2.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_5));
  			final String _tmp_6;
  			if (_cursor.isNull(12)) {
  				_tmp_6 = null;
  			} else {
  				_tmp_6 = _cursor.getString(12);
  			}
  			_item_2.setServerModifiedDate(ServerDateConverter.fromString(_tmp_6));
  			final int _tmpIsDefault;
  			_tmpIsDefault = _cursor.getInt(13);
  			_item_2.setIsDefault(_tmpIsDefault);
  			// The two sums and the opening balance come from LEFT JOINs and may be NULL.
  			// getDouble on a NULL field returns 0.0, so an account with no entries reads as 0.
  			final double _tmpCreditAmount;
  			_tmpCreditAmount = _cursor.getDouble(14);
  			_item_2.setCreditAmount(_tmpCreditAmount);
  			final double _tmpDebitAmount;
  			_tmpDebitAmount = _cursor.getDouble(15);
  			_item_2.setDebitAmount(_tmpDebitAmount);
  			final double _tmpOpeningBalance;
  			_tmpOpeningBalance = _cursor.getDouble(16);
  			_item_2.setOpeningBalance(_tmpOpeningBalance);
  			final int _tmpOpeningCrDrType;
  			// A missing OpeningBalanceEntity row likewise reads as crDrType 0.
  			_tmpOpeningCrDrType = _cursor.getInt(17);
  			_item_2.setOpeningCrDrType(_tmpOpeningCrDrType);
  			_result.add(_item_2);
  		}
  		return _result;
  	} finally {
  		_cursor.close();
  		_statement.release();
  	}
  }


  /**
   * Binds accountType as the only argument of the shared statement and runs it in its own
   * transaction.
   */
  @Override
  public void deleteByType(int accountType) {
  	database.assertNotSuspendingTransaction();
  	// The statement is acquired before the transaction starts. The outer finally releases it
  	// even if beginTransaction or the update throws.
  	final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
  	int _argIndex = 1;
  	_stmt.bindLong(_argIndex, accountType);
  	try {
  		// setTransactionSuccessful is reached only when the update does not throw. On failure
  		// endTransaction rolls the change back.
  		database.beginTransaction();
  		try {
  			_stmt.executeUpdateDelete();
  			database.setTransactionSuccessful();
  		} finally {
  			database.endTransaction();
  		}
  	} finally {
  		// Releasing returns the statement to the shared slot for the next call. Skipping this
  		// would leave it held.
  		clearAllStatement.release(_stmt);
  	}
  }


  /**
   * Returns the org's non-default accounts (defaultAccount = 0) of one type, oldest
   * deviceCreateDate first. Accounts whose systemAccountKey equals creatAccountKey are excluded.
   * The name in the method is not used as a filter.
   */
  @Override
  public List<AccountsEntity> findByTypeAndName(long orgId, int accountType, String creatAccountKey) {
  	// The IS NULL branch is needed because "!=" against a NULL column is never true. Without
  	// it, accounts with no systemAccountKey would be dropped.
  	final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND accountType = ? AND ( systemAccountKey !=? OR (systemAccountKey is null )) AND defaultAccount=0 ORDER BY deviceCreateDate ASC ", 3);
  	int _argIndex = 1;
  	query.bindLong(_argIndex, orgId);
  	_argIndex = 2;
  	query.bindLong(_argIndex, accountType);
  	_argIndex = 3;
  	// With a null creatAccountKey the "!=" test never passes. Only accounts whose
  	// systemAccountKey is NULL are returned.
  	if (creatAccountKey == null) {
  			query.bindNull(_argIndex);
  		} else {
  			query.bindString(_argIndex, creatAccountKey);
  		}
  	database.assertNotSuspendingTransaction();
  	final Cursor cursor = DBUtil.query(database, query, false, null);
  	
  	try {
  		final int cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
  		final int cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
  		final int cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
  		final int cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
  		final int cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
  		final int cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
  		final int cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
  		final int cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
  		final int cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
  		final int cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
  		final int cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
  		final int cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
  		final int cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
  		final int cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
  		final int cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
  		// Unlike the single-row finders, every matching row is mapped. No match gives an empty
  		// list.
  		final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(cursor.getCount());
  		while (cursor.moveToNext()) {
  			final AccountsEntity _item;
  			_item = new AccountsEntity();
  			final long _tmpAccountId;
  			_tmpAccountId = cursor.getLong(cursorIndexOfAccountId);
  			_item.setAccountId(_tmpAccountId);
  			final String _tmpNameOfAccount;
  			if (cursor.isNull(cursorIndexOfNameOfAccount)) {
  				_tmpNameOfAccount = null;
  			} else {
  				_tmpNameOfAccount = cursor.getString(cursorIndexOfNameOfAccount);
  			}
  			_item.setNameOfAccount(_tmpNameOfAccount);
  			final int _tmpAccountType;
  			_tmpAccountType = cursor.getInt(cursorIndexOfAccountType);
  			_item.setAccountType(_tmpAccountType);
  			final long _tmpOrgId;
  			_tmpOrgId = cursor.getLong(cursorIndexOfOrgId);
  			_item.setOrgId(_tmpOrgId);
  			final String _tmpUniqueKeyFKOtherTable;
  			if (cursor.isNull(cursorIndexOfUniqueKeyFKOtherTable)) {
  				_tmpUniqueKeyFKOtherTable = null;
  			} else {
  				_tmpUniqueKeyFKOtherTable = cursor.getString(cursorIndexOfUniqueKeyFKOtherTable);
  			}
  			_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  			final String _tmpUniqueKeyOfAccount;
  			if (cursor.isNull(cursorIndexOfUniqueKeyOfAccount)) {
  				_tmpUniqueKeyOfAccount = null;
  			} else {
  				_tmpUniqueKeyOfAccount = cursor.getString(cursorIndexOfUniqueKeyOfAccount);
  			}
  			_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  			final int _tmpDefaultAccount;
  			_tmpDefaultAccount = cursor.getInt(cursorIndexOfDefaultAccount);
  			_item.setDefaultAccount(_tmpDefaultAccount);
  			final int _tmpEnable;
  			_tmpEnable = cursor.getInt(cursorIndexOfEnable);
  			_item.setEnable(_tmpEnable);
  			final int _tmpPushFlag;
  			_tmpPushFlag = cursor.getInt(cursorIndexOfPushFlag);
  			_item.setPushFlag(_tmpPushFlag);
  			final int _tmpIsDefault;
  			_tmpIsDefault = cursor.getInt(cursorIndexOfIsDefault);
  			_item.setIsDefault(_tmpIsDefault);
  			final String _tmp;
  			if (cursor.isNull(cursorIndexOfDeviceCreateDate)) {
  				_tmp = null;
  			} else {
  				_tmp = cursor.getString(cursorIndexOfDeviceCreateDate);
  			}
  			_item.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp));
  			final String _tmp_1;
  			if (cursor.isNull(cursorIndexOfServerModifiedDate)) {
  				_tmp_1 = null;
  			} else {
  				_tmp_1 = cursor.getString(cursorIndexOfServerModifiedDate);
  			}
  			_item.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
  			final boolean _tmpIsDefaultAccountFlag;
  			final int _tmp_2;
  			_tmp_2 = cursor.getInt(cursorIndexOfIsDefaultAccountFlag);
  			_tmpIsDefaultAccountFlag = _tmp_2 != 0;
  			_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  			final String _tmpSystemAccountKey;
  			if (cursor.isNull(cursorIndexOfSystemAccountKey)) {
  				_tmpSystemAccountKey = null;
  			} else {
  				_tmpSystemAccountKey = cursor.getString(cursorIndexOfSystemAccountKey);
  			}
  			_item.setSystemAccountKey(_tmpSystemAccountKey);
  			final String _tmpNarration;
  			if (cursor.isNull(cursorIndexOfNarration)) {
  				_tmpNarration = null;
  			} else {
  				_tmpNarration = cursor.getString(cursorIndexOfNarration);
  			}
  			_item.setNarration(_tmpNarration);
  			_result.add(_item);
  		}
  		return _result;
  	} finally {
  		cursor.close();
  		query.release();
  	}
  }


  /**
   * Lists the org's accounts that have a TaxAccountEntity row of the given taxType, filtered by
   * the enable value. The result has one row per account, ordered by account name.
   */
  @Override
  public List<TaxAccountDetailEntity> findTaxDetails(long orgId, int enableDisable,
  		int taxType) {
  	// WHERE on TAE.taxType drops accounts with no tax row, because a NULL taxType never equals
  	// the argument. When an account has several tax rows of that type, GROUP BY keeps one row,
  	// and SQLite picks which row's TAE columns are returned.
  	final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.enable= ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
  	int _argIndex = 1;
  	// Bind order follows the placeholders in the SQL (taxType, enable, orgId), not the order
  	// of the method parameters.
  	_statement.bindLong(_argIndex, taxType);
  	_argIndex = 2;
  	_statement.bindLong(_argIndex, enableDisable);
  	_argIndex = 3;
  	_statement.bindLong(_argIndex, orgId);
  	database.assertNotSuspendingTransaction();
  	final Cursor _cursor = DBUtil.query(database, _statement, false, null);

  	// Every column is read by position 0 to 20, matching the SELECT list order. Adding or
  	// moving a selected column requires shifting these indexes.
  	try {
  		final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
  		while (_cursor.moveToNext()) {
  			final TaxAccountDetailEntity _item;
  			_item = new TaxAccountDetailEntity();
  			final String _tmpNameOfAccount;
  			if (_cursor.isNull(0)) {
  				_tmpNameOfAccount = null;
  			} else {
  				_tmpNameOfAccount = _cursor.getString(0);
  			}
  			_item.setNameOfAccount(_tmpNameOfAccount);
  			final int _tmpEnable;
  			_tmpEnable = _cursor.getInt(1);
  			_item.setEnable(_tmpEnable);
  			final long _tmpOrgId;
  			_tmpOrgId = _cursor.getLong(2);
  			_item.setOrgId(_tmpOrgId);
  			final String _tmpNarration;
  			if (_cursor.isNull(3)) {
  				_tmpNarration = null;
  			} else {
  				_tmpNarration = _cursor.getString(3);
  			}
  			_item.setNarration(_tmpNarration);
  			final int _tmpAccountType;
  			_tmpAccountType = _cursor.getInt(4);
  			_item.setAccountType(_tmpAccountType);
  			final String _tmpUniqueKeyOfAccount;
  			if (_cursor.isNull(5)) {
  				_tmpUniqueKeyOfAccount = null;
  			} else {
  				_tmpUniqueKeyOfAccount = _cursor.getString(5);
  			}
  			_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  			final String _tmp;
  			if (_cursor.isNull(6)) {
  				_tmp = null;
  			} else {
  				_tmp = _cursor.getString(6);
  			}
  			// Both dates here go through DateConverter, while the entity finders use the
  			// device and server converters for the same columns. The stored text must parse
  			// under both.
  			_item.setDeviceCreateDate(DateConverter.fromString(_tmp));
  			final String _tmp_1;
  			if (_cursor.isNull(7)) {
  				_tmp_1 = null;
  			} else {
  				_tmp_1 = _cursor.getString(7);
  			}
  			_item.setServerModifiedDate(DateConverter.fromString(_tmp_1));
  			final int _tmpPushFlag;
  			_tmpPushFlag = _cursor.getInt(8);
  			_item.setPushFlag(_tmpPushFlag);
  			final String _tmpUniqueKeyFKOtherTable;
  			if (_cursor.isNull(9)) {
  				_tmpUniqueKeyFKOtherTable = null;
  			} else {
  				_tmpUniqueKeyFKOtherTable = _cursor.getString(9);
  			}
  			_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  			final int _tmpDefaultAccount;
  			_tmpDefaultAccount = _cursor.getInt(10);
  			_item.setDefaultAccount(_tmpDefaultAccount);
  			final boolean _tmpIsTaxCredit;
  			final int _tmp_2;
  			_tmp_2 = _cursor.getInt(11);
  			// Boolean tax flags read true for any nonzero value.
  			_tmpIsTaxCredit = _tmp_2 != 0;
  			_item.setTaxCredit(_tmpIsTaxCredit);
  			final boolean _tmpIsUnclaimedTax;
  			final int _tmp_3;
  			_tmp_3 = _cursor.getInt(12);
  			_tmpIsUnclaimedTax = _tmp_3 != 0;
  			_item.setUnclaimedTax(_tmpIsUnclaimedTax);
  			final int _tmpType;
  			_tmpType = _cursor.getInt(13);
  			_item.setTaxType(_tmpType);
  			final String _tmpDefaultTaxes;
  			if (_cursor.isNull(14)) {
  				_tmpDefaultTaxes = null;
  			} else {
  				_tmpDefaultTaxes = _cursor.getString(14);
  			}
  			_item.setDefaultTaxes(_tmpDefaultTaxes);
  			final String _tmpUniqueKeyAccountEntity;
  			if (_cursor.isNull(15)) {
  				_tmpUniqueKeyAccountEntity = null;
  			} else {
  				_tmpUniqueKeyAccountEntity = _cursor.getString(15);
  			}
  			_item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
  			final String _tmpUniqueKeyJoinAccountEntity;
  			if (_cursor.isNull(16)) {
  				_tmpUniqueKeyJoinAccountEntity = null;
  			} else {
  				_tmpUniqueKeyJoinAccountEntity = _cursor.getString(16);
  			}
  			_item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
  			final String _tmpUniqueKeyTaxAccountEntity;
  			if (_cursor.isNull(17)) {
  				_tmpUniqueKeyTaxAccountEntity = null;
  			} else {
  				_tmpUniqueKeyTaxAccountEntity = _cursor.getString(17);
  			}
  			_item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
  			final boolean _tmpIsInitiallyChecked;
  			final int _tmp_4;
  			_tmp_4 = _cursor.getInt(18);
  			_tmpIsInitiallyChecked = _tmp_4 != 0;
  			_item.setInitiallyChecked(_tmpIsInitiallyChecked);
  			final int _tmpTaxApplicableOn;
  			_tmpTaxApplicableOn = _cursor.getInt(19);
  			_item.setTaxApplicableOn(_tmpTaxApplicableOn);
  			final int _tmpTaxInclExcl;
  			_tmpTaxInclExcl = _cursor.getInt(20);
  			_item.setTaxInclExcl(_tmpTaxInclExcl);
  			_result.add(_item);
  		}
  		return _result;
  	} finally {
  		_cursor.close();
  		_statement.release();
  	}
  }

  /*
   * AccountDaoImpl - Data access layer for Account entities.
   */
  private final EntityDeletionOrUpdateAdapter<AccountsEntity> deletionOrUpdateAdapter;

  private final SharedSQLiteStatement firstSharedStatement;

  private final SharedSQLiteStatement secondSharedStatement;

  private final SharedSQLiteStatement modifyByKeyStatement;

  private final SharedSQLiteStatement updateAccountsStatement;


  // -------------------------------------------------------------------------
  //  Fetch operations
  // -------------------------------------------------------------------------

  @Override
  public List<AccountsEntity> findByRange(long orgId, int minAccountTypeInc, int maxAccountTypeInc) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId =? AND (accountType =? OR accountType =?)", 3);
      query.bindLong(1, orgId);
      query.bindLong(2, minAccountTypeInc);
      query.bindLong(3, maxAccountTypeInc);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      List<AccountsEntity> list;
      try {
          int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
          int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
          int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
          int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
          int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
          int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
          int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
          int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
          int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
          int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
              AccountsEntity entity = new AccountsEntity();
              entity.setAccountId(cursor.getLong(accountIdColumn));
              entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
              entity.setAccountType(cursor.getInt(accountTypeColumn));
              entity.setOrgId(cursor.getLong(orgIdColumn));
              entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
              entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
              entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
              entity.setEnable(cursor.getInt(enableColumn));
              entity.setPushFlag(cursor.getInt(pushFlagColumn));
              entity.setIsDefault(cursor.getInt(isDefaultColumn));
              entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
              entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
              entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
              String systemAccountKey;
              if (cursor.isNull(systemAccountKeyColumn)) {
                  systemAccountKey = null;
              } else {
                  systemAccountKey = cursor.getString(systemAccountKeyColumn);
              }
              entity.setSystemAccountKey(systemAccountKey);
              String narration;
              if (cursor.isNull(narrationColumn)) {
                  narration = null;
              } else {
                  narration = cursor.getString(narrationColumn);
              }
              entity.setNarration(narration);
              list.add(entity);
          }
      } finally {
          cursor.close();
          query.release();
      }
      return list;
  }


  @Override
  public void updateAccounts(int minAssetTypeInc, String assetType, int orgId, String uniqueKey) {
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = updateAccountsStatement.acquire();
      statement.bindLong(1, minAssetTypeInc);
      statement.bindLong(2, orgId);
      if (assetType == null) {
          statement.bindNull(3);
      } else {
          statement.bindString(3, assetType);
      }
      if (uniqueKey == null) {
          statement.bindNull(4);
      } else {
          statement.bindString(4, uniqueKey);
      }
      try {
          database.beginTransaction();
          try {
              statement.executeUpdateDelete();
              database.setTransactionSuccessful();
          } finally {
              database.endTransaction();
          }
      } finally {
          updateAccountsStatement.release(statement);
      }
  }


  /**
   * Accounts of an organization joined with their tax settings of the given tax type.
   */
  @Override
  public List<TaxAccountDetailEntity> getTaxAccountDetails(long orgId, int taxType) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC",
              2);
      query.bindLong(1, taxType);
      query.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      List<TaxAccountDetailEntity> list;
      try {
          list = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
              TaxAccountDetailEntity entity = new TaxAccountDetailEntity();
              entity.setNameOfAccount(cursor.isNull(0) ? null : cursor.getString(0));
              entity.setEnable(cursor.getInt(1));
              entity.setOrgId(cursor.getLong(2));
              entity.setNarration(cursor.isNull(3) ? null : cursor.getString(3));
              entity.setAccountType(cursor.getInt(4));
              entity.setUniqueKeyOfAccount(cursor.isNull(5) ? null : cursor.getString(5));
              entity.setDeviceCreateDate(DateConverter.toDate(cursor.isNull(6) ? null : cursor.getString(6)));
              entity.setServerModifiedDate(DateConverter.toDate(cursor.isNull(7) ? null : cursor.getString(7)));
              entity.setPushFlag(cursor.getInt(8));
              entity.setUniqueKeyFKOtherTable(cursor.isNull(9) ? null : cursor.getString(9));
              entity.setDefaultAccount(cursor.getInt(10));
              entity.setTaxCredit(cursor.getInt(11) != 0);
              entity.setUnclaimedTax(cursor.getInt(12) != 0);
              entity.setTaxType(cursor.getInt(13));
              entity.setDefaultTaxes(cursor.isNull(14) ? null : cursor.getString(14));
              entity.setUniqueKeyAccountEntity(cursor.isNull(15) ? null : cursor.getString(15));
              entity.setUniqueKeyJoinAccountEntity(cursor.isNull(16) ? null : cursor.getString(16));
              entity.setUniqueKeyTaxAccountEntity(cursor.isNull(17) ? null : cursor.getString(17));
              entity.setInitiallyChecked(cursor.getInt(18) != 0);
              entity.setTaxApplicableOn(cursor.getInt(19));
              entity.setTaxInclExcl(cursor.getInt(20));
              list.add(entity);
          }
      } finally {
          cursor.close();
          query.release();
      }
      return list;
  }


  /**
   * Finds another account of the organization with the same name (case-insensitive).
   */
  @Override
  public AccountsEntity findByNameAndCode(String name, String uniqueKey, long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE nameOfAccount = ? COLLATE NOCASE AND uniqueKeyOfAccount != ? AND orgId=?",
              3);
      if (name == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, name);
      }
      if (uniqueKey == null) {
          query.bindNull(2);
      } else {
          query.bindString(2, uniqueKey);
      }
      query.bindLong(3, orgId);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      AccountsEntity entity;
      try {
          int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
          int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
          int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
          int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
          int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
          int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
          int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
          int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
          int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
          int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
          if (cursor.moveToFirst()) {
              entity = new AccountsEntity();
              entity.setAccountId(cursor.getLong(accountIdColumn));
              entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
              entity.setAccountType(cursor.getInt(accountTypeColumn));
              entity.setOrgId(cursor.getLong(orgIdColumn));
              entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
              entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
              entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
              entity.setEnable(cursor.getInt(enableColumn));
              entity.setPushFlag(cursor.getInt(pushFlagColumn));
              entity.setIsDefault(cursor.getInt(isDefaultColumn));
              entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
              entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
              entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
              entity.setSystemAccountKey(cursor.isNull(systemAccountKeyColumn) ? null : cursor.getString(systemAccountKeyColumn));
              entity.setNarration(cursor.isNull(narrationColumn) ? null : cursor.getString(narrationColumn));
          } else {
              entity = null;
          }
      } finally {
          cursor.close();
          query.release();
      }
      return entity;
  }


  /**
   * Observes the accounts of type 5 and 9 that have no system account key.
   */
  @Override
  public LiveData<List<AccountsEntity>> observeUnkeyedAccounts(long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND ((accountType = 5 AND (systemAccountKey is null OR systemAccountKey ='')) OR ( accountType = 9 AND (systemAccountKey is null OR systemAccountKey =''))) ORDER BY accountType",
              1);
      query.bindLong(1, orgId);
      return database.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
          @Override
          public List<AccountsEntity> call() {
              Cursor cursor = DBUtil.query(AccountDaoImpl.this.database, query, false, null);
              List<AccountsEntity> list;
              try {
                  int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                  int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
                  int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
                  int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                  int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
                  int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
                  int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
                  int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                  int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                  int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                  int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
                  int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                  int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
                  int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
                  int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
                  list = new ArrayList<>(cursor.getCount());
                  while (cursor.moveToNext()) {
                      AccountsEntity entity = new AccountsEntity();
                      entity.setAccountId(cursor.getLong(accountIdColumn));
                      entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
                      entity.setAccountType(cursor.getInt(accountTypeColumn));
                      entity.setOrgId(cursor.getLong(orgIdColumn));
                      entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
                      entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
                      entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
                      entity.setEnable(cursor.getInt(enableColumn));
                      entity.setPushFlag(cursor.getInt(pushFlagColumn));
                      entity.setIsDefault(cursor.getInt(isDefaultColumn));
                      entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
                      String serverModifiedDate;
                      if (cursor.isNull(serverModifiedDateColumn)) {
                          serverModifiedDate = null;
                      } else {
                          serverModifiedDate = cursor.getString(serverModifiedDateColumn);
                      }
                      entity.setServerModifiedDate(ServerDateConverter.toDate(serverModifiedDate));
                      entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
                      String systemAccountKey;
                      if (cursor.isNull(systemAccountKeyColumn)) {
                          systemAccountKey = null;
                      } else {
                          systemAccountKey = cursor.getString(systemAccountKeyColumn);
                      }
                      entity.setSystemAccountKey(systemAccountKey);
                      String narration;
                      if (cursor.isNull(narrationColumn)) {
                          narration = null;
                      } else {
                          narration = cursor.getString(narrationColumn);
                      }
                      entity.setNarration(narration);
                      list.add(entity);
                  }
              } finally {
                  cursor.close();
              }
              return list;
          }

          @Override
          protected void finalize() {
              query.release();
          }
      });
  }


  /**
   * Counts the accounts of an organization that carry the given system account key.
   * @param systemAccountKey system key of the account
   * @param orgId orgId
   * @return number of matching accounts, 0 when the cursor is empty
   */
  @Override
  public int countByName(String systemAccountKey, long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AccountsEntity WHERE systemAccountKey = ? AND orgId = ?", 2);
      if (systemAccountKey == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, systemAccountKey);
      }
      query.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      try {
          return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
          cursor.close();
          query.release();
      }
  }


  @Override
  public void updateEntity(AccountsEntity accountsEntity) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
          deletionOrUpdateAdapter.handle(accountsEntity);
          database.setTransactionSuccessful();
      } finally {
          database.endTransaction();
      }
  }


  @Override
  public void modifyByKey(String key) {
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = modifyByKeyStatement.acquire();
      if (key == null) {
          statement.bindNull(1);
      } else {
          statement.bindString(1, key);
      }
      try {
          database.beginTransaction();
          try {
              statement.executeUpdateDelete();
              database.setTransactionSuccessful();
          } finally {
              database.endTransaction();
          }
      } finally {
          modifyByKeyStatement.release(statement);
      }
  }


  /**
   * Returns the unique key of the account linked to the given record of another table, or null.
   */
  @Override
  public String findTitle(String uniqueKeyFKOtherTable, long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?", 2);
      if (uniqueKeyFKOtherTable == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, uniqueKeyFKOtherTable);
      }
      query.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      try {
          return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
      } finally {
          cursor.close();
          query.release();
      }
  }


  @Override
  public AccountsEntity findByYearAndCode(long orgId, int defKey, int isDefault) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE defaultAccount =? AND orgId =? AND isDefault =?", 3);
      query.bindLong(1, defKey);
      query.bindLong(2, orgId);
      query.bindLong(3, isDefault);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      AccountsEntity entity;
      try {
          int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          int nameOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
          int accountTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
          int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int uniqueKeyFKOtherTableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
          int uniqueKeyOfAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
          int defaultAccountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
          int enableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          int pushFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
          int deviceCreateDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
          int serverModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          int defaultAccountFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
          int systemAccountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
          int narrationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
          if (cursor.moveToFirst()) {
              entity = new AccountsEntity();
              entity.setAccountId(cursor.getLong(accountIdColumn));
              entity.setNameOfAccount(cursor.isNull(nameOfAccountColumn) ? null : cursor.getString(nameOfAccountColumn));
              entity.setAccountType(cursor.getInt(accountTypeColumn));
              entity.setOrgId(cursor.getLong(orgIdColumn));
              entity.setUniqueKeyFKOtherTable(cursor.isNull(uniqueKeyFKOtherTableColumn) ? null : cursor.getString(uniqueKeyFKOtherTableColumn));
              entity.setUniqueKeyOfAccount(cursor.isNull(uniqueKeyOfAccountColumn) ? null : cursor.getString(uniqueKeyOfAccountColumn));
              entity.setDefaultAccount(cursor.getInt(defaultAccountColumn));
              entity.setEnable(cursor.getInt(enableColumn));
              entity.setPushFlag(cursor.getInt(pushFlagColumn));
              entity.setIsDefault(cursor.getInt(isDefaultColumn));
              entity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(deviceCreateDateColumn) ? null : cursor.getString(deviceCreateDateColumn)));
              entity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(serverModifiedDateColumn) ? null : cursor.getString(serverModifiedDateColumn)));
              entity.setDefaultAccountFlag(cursor.getInt(defaultAccountFlagColumn) != 0);
              entity.setSystemAccountKey(cursor.isNull(systemAccountKeyColumn) ? null : cursor.getString(systemAccountKeyColumn));
              entity.setNarration(cursor.isNull(narrationColumn) ? null : cursor.getString(narrationColumn));
          } else {
              entity = null;
          }
      } finally {
          cursor.close();
          query.release();
      }
      return entity;
  }


  /*
   * Data access for AccountsEntity rows and the joined views built on them. Every method works
   * against the one RoomDatabase held here, and the shared statements are reused across calls.
   */
  private final SharedSQLiteStatement clearStatement;


  private final SharedSQLiteStatement deleteAllStatement3;


  private final EntityDeletionOrUpdateAdapter<AccountsEntity> updateAdapter;


  @Override
  public List<AccountAllData> findAllByType(final int entityType) {
    // The filter is on SRE, so accounts with no matching SyncRejectedEntity row drop out even
    // though the join is a LEFT JOIN. An account with several matching SRE rows appears once per
    // such row.
    final String _sql = "SELECT * FROM AccountsEntity AS AE LEFT JOIN SyncRejectedEntity SRE ON AE.uniqueKeyOfAccount=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    // The count passed to acquire must equal the number of ? placeholders, and the query must be
    // released after use so it can go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityType);
    // This is a blocking call, and it is refused while a suspending transaction is open on this
    // database.
    database.assertNotSuspendingTransaction();
    // The main query and the three related-row loads run in one transaction, so they all read the
    // same state of the tables.
    database.beginTransaction();
    try {
      Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
        final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
        final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        // Keys go in with null values and are filled by the fetch calls before the second pass.
        // Duplicate keys collapse into one entry, so three accounts sharing one
        // uniqueKeyFKOtherTable cause one client lookup, not three.
        final ArrayMap<String, ClientEntity> _collectionItemClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, OpeningBalanceEntity> _collectionItemOpeningBalanceEntity = new ArrayMap<String, OpeningBalanceEntity>();
        final ArrayMap<String, TaxAccountEntity> _collectionItemTaxAccountEntity = new ArrayMap<String, TaxAccountEntity>();
        // First pass: collect the keys of the related rows to load them in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // A row whose key column is NULL adds nothing to the map, and null is never used as a
          // key.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          }
          if (_tmpKey != null) {
            _collectionItemClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_1 != null) {
            _collectionItemOpeningBalanceEntity.put(_tmpKey_1, null);
          }
          // The opening-balance and tax maps are both keyed by uniqueKeyOfAccount, so they always
          // hold the same set of keys.
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_2 != null) {
            _collectionItemTaxAccountEntity.put(_tmpKey_2, null);
          }
        }
        // This rewinds to before the first row. Without it the second loop's moveToNext would
        // return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // All three maps must be filled before the second pass reads them. A key left without a
        // value gives that item a null relation.
        __fetchRelationshipClientEntity(_collectionItemClientEntity);
        __fetchRelationshipOpeningBalanceEntity(_collectionItemOpeningBalanceEntity);
        __fetchRelationshipTaxAccountEntity(_collectionItemTaxAccountEntity);
        // The list is sized to the row count, so adding items never grows it.
        final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AccountAllData _item;
          final AccountsEntity _tmpAccountsEntity;
          // The account part is null only when all fifteen account columns are NULL. A single
          // non-null column is enough to build an entity.
          if (_cursor.isNull(_cursorIndexOfAccountId)
              && _cursor.isNull(_cursorIndexOfNameOfAccount)
              && _cursor.isNull(_cursorIndexOfAccountType)
              && _cursor.isNull(_cursorIndexOfOrgId)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)
              && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)
              && _cursor.isNull(_cursorIndexOfDefaultAccount)
              && _cursor.isNull(_cursorIndexOfEnable)
              && _cursor.isNull(_cursorIndexOfPushFlag)
              && _cursor.isNull(_cursorIndexOfIsDefault)
              && _cursor.isNull(_cursorIndexOfDeviceCreateDate)
              && _cursor.isNull(_cursorIndexOfServerModifiedDate)
              && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag)
              && _cursor.isNull(_cursorIndexOfSystemAccountKey)
              && _cursor.isNull(_cursorIndexOfNarration)) {
            _tmpAccountsEntity = null;
          } else {
            _tmpAccountsEntity = new AccountsEntity();
            final long _tmpAccountId;
            // Numeric columns are read without a null check, unlike the string and date columns.
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpAccountsEntity.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
              _tmpNameOfAccount = null;
            } else {
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            }
            _tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountsEntity.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpAccountsEntity.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
              _tmpUniqueKeyFKOtherTable = null;
            } else {
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            }
            _tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpAccountsEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpAccountsEntity.setPushFlag(_tmpPushFlag);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpAccountsEntity.setIsDefault(_tmpIsDefault);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            // Device and server dates are stored as strings, and each has its own converter. A
            // column must be read with the converter that wrote it.
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
            _tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
            _tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            // Any nonzero stored value counts as true, so 2 maps to true just as 1 does.
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
              _tmpSystemAccountKey = null;
            } else {
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            }
            _tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpAccountsEntity.setNarration(_tmpNarration);
          }
          // The client is matched through uniqueKeyFKOtherTable, while the opening balance and tax
          // account are matched through uniqueKeyOfAccount.
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          }
          if (_tmpKey_3 != null) {
            _tmpClientEntity = _collectionItemClientEntity.get(_tmpKey_3);
          } else {
            _tmpClientEntity = null;
          }
          final OpeningBalanceEntity _tmpOpeningBalanceEntity;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_4 != null) {
            _tmpOpeningBalanceEntity = _collectionItemOpeningBalanceEntity.get(_tmpKey_4);
          } else {
            _tmpOpeningBalanceEntity = null;
          }
          final TaxAccountEntity _tmpTaxAccountEntity;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_5 != null) {
            _tmpTaxAccountEntity = _collectionItemTaxAccountEntity.get(_tmpKey_5);
          } else {
            _tmpTaxAccountEntity = null;
          }
          _item = new AccountAllData();
          _item.setAccountsEntity(_tmpAccountsEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
          _item.setTaxAccountEntity(_tmpTaxAccountEntity);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // before this point ends the transaction without that mark.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }


  @Override
  public int countByCode(final String uniqueKeyAccount) {
    database.assertNotSuspendingTransaction();
    // acquire and release must always pair. The release is in the outer finally, so it happens
    // even when the execution throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccount);
    }
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }


  @Override
  public AccountsEntity findByCodeAndYear(final String uniqueKeyAccount, final long year) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable LIKE ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // Only the first matching row is mapped, and with no ORDER BY which row comes first is not
      // fixed. No match returns null.
      if (_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _result.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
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
  public void deleteById(final long accountId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      clearStatement.release(_stmt);
    }
  }


  @Override
  public List<TaxAccountDetailEntity> findTaxByYear(final long year, final int taxType) {
    final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the order of ? in the SQL: taxType first, then year, which is compared with
    // orgId.
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are read by position, 0 to 20, in SELECT-list order. Reordering or inserting a
      // column in the SQL shifts every index after it.
      final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxAccountDetailEntity _item;
        _item = new TaxAccountDetailEntity();
        final String _tmpNameOfAccount;
        if (_cursor.isNull(0)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(0);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(1);
        _item.setEnable(_tmpEnable);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(2);
        _item.setOrgId(_tmpOrgId);
        final String _tmpNarration;
        if (_cursor.isNull(3)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(3);
        }
        _item.setNarration(_tmpNarration);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(4);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(5)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(5);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(6);
        }
        // Both dates in this method go through DateConverter, not the device and server converters
        // used elsewhere.
        _tmpDeviceCreateDate = DateConverter.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(7);
        }
        _tmpServerModifiedDate = DateConverter.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(8);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(9)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(9);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(10);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final boolean _tmpIsTaxCredit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(11);
        _tmpIsTaxCredit = _tmp_2 != 0;
        _item.setTaxCredit(_tmpIsTaxCredit);
        final boolean _tmpIsUnclaimedTax;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(12);
        _tmpIsUnclaimedTax = _tmp_3 != 0;
        _item.setUnclaimedTax(_tmpIsUnclaimedTax);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(13);
        _item.setTaxType(_tmpTaxType);
        final String _tmpDefaultTaxes;
        if (_cursor.isNull(14)) {
          _tmpDefaultTaxes = null;
        } else {
          _tmpDefaultTaxes = _cursor.getString(14);
        }
        _item.setDefaultTaxes(_tmpDefaultTaxes);
        final String _tmpUniqueKeyAccountEntity;
        if (_cursor.isNull(15)) {
          _tmpUniqueKeyAccountEntity = null;
        } else {
          _tmpUniqueKeyAccountEntity = _cursor.getString(15);
        }
        _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        final String _tmpUniqueKeyJoinAccountEntity;
        if (_cursor.isNull(16)) {
          _tmpUniqueKeyJoinAccountEntity = null;
        } else {
          _tmpUniqueKeyJoinAccountEntity = _cursor.getString(16);
        }
        _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
        final String _tmpUniqueKeyTaxAccountEntity;
        if (_cursor.isNull(17)) {
          _tmpUniqueKeyTaxAccountEntity = null;
        } else {
          _tmpUniqueKeyTaxAccountEntity = _cursor.getString(17);
        }
        _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
        final boolean _tmpIsInitiallyChecked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(18);
        _tmpIsInitiallyChecked = _tmp_4 != 0;
        _item.setInitiallyChecked(_tmpIsInitiallyChecked);
        final int _tmpTaxApplicableOn;
        _tmpTaxApplicableOn = _cursor.getInt(19);
        _item.setTaxApplicableOn(_tmpTaxApplicableOn);
        final int _tmpTaxInclExcl;
        _tmpTaxInclExcl = _cursor.getInt(20);
        _item.setTaxInclExcl(_tmpTaxInclExcl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public long countAccountsWithoutOrg() {
    final String _sql = "SELECT COUNT(*) FROM AccountsEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public LiveData<List<AccountListModel>> observeModelsByName(final long orgId,
      final String uniqueKeyAccount, final Date createDate) {
    final String _sql = "SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, AE.isDefault, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN (SELECT openingBalance, crDrType,uniqueKeyAccountEntity FROM OpeningBalanceEntity WHERE createDate>= ?)  AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE LEC.createDate <= ? AND LEC.createDate >= ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT Round(SUM(LEE.amount), 2) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE LED.createDate <= ? AND LED.createDate >= ? AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? AND enable=0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
    // The six binds follow the order of ? in the SQL: createDate, uniqueKeyAccount, createDate,
    // uniqueKeyAccount, createDate, orgId. The second and fourth ? are the upper bounds on ledger
    // createDate, so uniqueKeyAccount is compared as a string against that date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final String _tmp;
    // A null createDate binds NULL. No comparison with NULL is true, so the opening-balance,
    // credit and debit subqueries then match nothing.
    _tmp = DateConverter.fromDate(createDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = DateConverter.fromDate(createDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    _argIndex = 5;
    final String _tmp_2;
    _tmp_2 = DateConverter.fromDate(createDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, orgId);
    // The LiveData reruns the query whenever one of these four tables changes. A table added to
    // the SQL but not to this array would not trigger a refresh.
    return database.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","OpeningBalanceEntity","LedgerEntryEntity","LedgerEntity"}, false, new Callable<List<AccountListModel>>() {
      @Override
      public List<AccountListModel> call() throws Exception {
        // The query runs again on every refresh, reusing the same bound statement, so the binds
        // above are fixed for the life of this LiveData.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountListModel _item;
            _item = new AccountListModel();
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(0)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(0);
            }
            _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final String _tmpSystemAccountKey;
            if (_cursor.isNull(1)) {
              _tmpSystemAccountKey = null;
            } else {
              _tmpSystemAccountKey = _cursor.getString(1);
            }
            _item.setSystemAccountKey(_tmpSystemAccountKey);
            final boolean _tmpDefaultAccountFlag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(2);
            _tmpDefaultAccountFlag = _tmp_3 != 0;
            _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
            final String _tmpNameOfAccount;
            if (_cursor.isNull(3)) {
              _tmpNameOfAccount = null;
            } else {
              _tmpNameOfAccount = _cursor.getString(3);
            }
            _item.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(4);
            _item.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(5);
            _item.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            if (_cursor.isNull(6)) {
              _tmpUniqueKeyFKOtherTable = null;
            } else {
              _tmpUniqueKeyFKOtherTable = _cursor.getString(6);
            }
            _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final int _tmpDefaultAccount;
            // Index 7 is the second uniqueKeyOfAccount in the SELECT list and is skipped. Every
            // index here must follow the SELECT list.
            _tmpDefaultAccount = _cursor.getInt(8);
            _item.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(9);
            _item.setEnable(_tmpEnable);
            final String _tmpNarration;
            if (_cursor.isNull(10)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(10);
            }
            _item.setNarration(_tmpNarration);
            final Date _tmpDeviceCreateDate;
            final String _tmp_4;
            if (_cursor.isNull(11)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(11);
            }
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_4);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_5;
            if (_cursor.isNull(12)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(12);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_5);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final double _tmpCreditAmount;
            // Credit, debit and opening balance come from LEFT JOIN subqueries and are NULL for
            // accounts with no matching rows, but they are read without a null check.
            _tmpCreditAmount = _cursor.getDouble(13);
            _item.setCreditAmount(_tmpCreditAmount);
            final double _tmpDebitAmount;
            _tmpDebitAmount = _cursor.getDouble(14);
            _item.setDebitAmount(_tmpDebitAmount);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(15);
            _item.setIsDefault(_tmpIsDefault);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(16);
            _item.setOpeningBalance(_tmpOpeningBalance);
            final int _tmpOpeningCrDrType;
            _tmpOpeningCrDrType = _cursor.getInt(17);
            _item.setOpeningCrDrType(_tmpOpeningCrDrType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only with the callable
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  public List<String> findNamesByYear(final long year) {
    final String _sql = "Select uniqueKeyOfAccount from AccountsEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
  public int countByTypeAndYear(final int defaultAccount, final long year) {
    final String _sql = "SELECT COUNT(*) FROM AccountsEntity WHERE defaultAccount = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, defaultAccount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deleteByNames(final List<String> keysOfCode) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount IN (");
    // The placeholder count follows the list size, for example three keys give IN (?,?,?). A list
    // longer than SQLite's host-parameter limit fails to compile.
    final int _inputSize = keysOfCode == null ? 1 : keysOfCode.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because its text changes with the list size, so it
    // cannot come from a shared pool.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    if (keysOfCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keysOfCode) {
        // A null element binds NULL and matches no row, but it still takes up its placeholder
        // position.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }


  /*
   * Every query method acquires a pooled statement and releases it in a finally block once its
   * cursor is closed. The one exception is the LiveData query, whose statement stays bound for as
   * long as its callable lives.
   */
  private final EntityInsertionAdapter<AccountsEntity> __insertionAdapterOfAccountsEntity_1;


  private final SharedSQLiteStatement __preparedStmtOfDeleteForSync;


  private final SharedSQLiteStatement __preparedStmtOfDeleteForSync_1;


  private final SharedSQLiteStatement __preparedStmtOfDeleteForSync_2;


  private final SharedSQLiteStatement __preparedStmtOfDeleteForSync_3;


  private final SharedSQLiteStatement __preparedStmtOfDeleteForSync_4;


  private final SharedSQLiteStatement __preparedStmtOfDelete;


  /**
   * Returns an empty list when nothing matches. A null key binds SQL NULL, and since "= NULL" is
   * never true, that case also returns an empty list.
   */
  @Override
  public List<AccountAllData> findAllByName(final String key) {
    final String sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // This throws if called from within a suspending Room transaction, because a blocking query
    // there could deadlock.
    __db.assertNotSuspendingTransaction();
    // The main query and the three relation fetches all run in one transaction. That way the
    // related rows are read from the same state of the database as the accounts.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
        final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
        final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
        final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
        final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
        final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
        // These maps act as key sets first, with null values as placeholders. Each key appears
        // once however many rows share it, so each related row is fetched only once.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalance = new ArrayMap<String, OpeningBalanceEntity>();
        final ArrayMap<String, TaxAccountEntity> _collectionTaxAccount = new ArrayMap<String, TaxAccountEntity>();
        // First pass: collect the keys of the related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          }
          if (_tmpKey != null) {
            // A row whose key is NULL adds nothing here. In the second pass its relation is set to
            // null without a lookup.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_1 != null) {
            // Opening balance and tax account are both keyed by uniqueKeyOfAccount. Client is
            // keyed by uniqueKeyFKOtherTable.
            _collectionOpeningBalance.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_2 != null) {
            _collectionTaxAccount.put(_tmpKey_2, null);
          }
        }
        // This rewinds to before the first row, so the second moveToNext loop starts again at row
        // one.
        _cursor.moveToPosition(-1);
        // The maps are filled before the second pass reads from them. Any key still mapped to null
        // at that point leaves that relation null in the result.
        __fetchRelationshipClientEntity(_collectionClientEntity);
        __fetchRelationshipOpeningBalanceEntity(_collectionOpeningBalance);
        __fetchRelationshipTaxAccountEntity(_collectionTaxAccount);
        final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
        // Second pass: build each result together with its loaded relations.
        while (_cursor.moveToNext()) {
          final AccountsEntity _tmpAccountsEntity;
          // The entity becomes null only when every column is NULL. A row with any non-NULL column
          // is built, with NULL numeric columns read through getInt or getLong.
          if (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration)) {
            _tmpAccountsEntity = null;
          } else {
            _tmpAccountsEntity = new AccountsEntity();
            _tmpAccountsEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
              _tmpAccountsEntity.setNameOfAccount(null);
            } else {
              _tmpAccountsEntity.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            }
            _tmpAccountsEntity.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpAccountsEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
              _tmpAccountsEntity.setUniqueKeyFKOtherTable(null);
            } else {
              _tmpAccountsEntity.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpAccountsEntity.setUniqueKeyOfAccount(null);
            } else {
              _tmpAccountsEntity.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            }
            _tmpAccountsEntity.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            _tmpAccountsEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpAccountsEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpAccountsEntity.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpAccountsEntity.setDeviceCreateDate(DateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpAccountsEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
            final boolean _tmpDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
            // Booleans are stored as integers. Any non-zero value reads as true, and a NULL column
            // is read through getInt.
            _tmpDefaultAccountFlag = _tmp_2 != 0;
            _tmpAccountsEntity.setDefaultAccountFlag(_tmpDefaultAccountFlag);
            if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
              _tmpAccountsEntity.setSystemAccountKey(null);
            } else {
              _tmpAccountsEntity.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            }
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpAccountsEntity.setNarration(null);
            } else {
              _tmpAccountsEntity.setNarration(_cursor.getString(_cursorIndexOfNarration));
            }
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
          }
          if (_tmpKey_3 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_3);
          } else {
            _tmpClientEntity = null;
          }
          final OpeningBalanceEntity _tmpOpeningBalanceEntity;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_4 != null) {
            _tmpOpeningBalanceEntity = _collectionOpeningBalance.get(_tmpKey_4);
          } else {
            _tmpOpeningBalanceEntity = null;
          }
          final TaxAccountEntity _tmpTaxAccountEntity;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
          }
          if (_tmpKey_5 != null) {
            _tmpTaxAccountEntity = _collectionTaxAccount.get(_tmpKey_5);
          } else {
            _tmpTaxAccountEntity = null;
          }
          final AccountAllData _item = new AccountAllData();
          _item.setAccountsEntity(_tmpAccountsEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
          _item.setTaxAccountEntity(_tmpTaxAccountEntity);
          _result.add(_item);
        }
        // This is marked successful only after every row is built. An exception while mapping a
        // row ends the read-only transaction unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the pooled statement is released, and the transaction is
        // ended in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * The shared statement is acquired before the transaction and given back in the outer finally.
   * It is returned even when the delete or the commit throws, so it is never held past this call.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }


  /**
   * Despite the name, this returns the raw serverModifiedDate text of the newest row for orgId. It
   * returns null both when there is no row and when that column is NULL.
   */
  @Override
  public String findNameById(final long orgId) {
    // ORDER BY compares the stored values as they are. Text dates therefore come out newest first
    // only if their stored format sorts in date order.
    final String _sql = "SELECT serverModifiedDate FROM AccountsEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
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
  public AccountsEntity findById(final long orgId) {
    // Only the first matching row is mapped. If several accounts in the org have type 6 with the
    // flag set, the one returned depends on SQLite's row order.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND accountType = 6 AND isDefaultAccountFlag = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // An empty result gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _result.setNameOfAccount(null);
        } else {
          _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        }
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _result.setUniqueKeyFKOtherTable(null);
        } else {
          _result.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _result.setUniqueKeyOfAccount(null);
        } else {
          _result.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        }
        _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _result.setSystemAccountKey(null);
        } else {
          _result.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        }
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _result.setNarration(null);
        } else {
          _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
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


  /**
   * All rows are inserted in one transaction, so either the whole list is stored or none of it is.
   * The returned array has one id per element, in list order.
   */
  @Override
  public long[] insertAll(final List<AccountsEntity> account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAccountsEntity_1.insertAndReturnIdsArray(account);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public List<AccountsEntity> findAllForTypeList(final long orgId) {
    // The WHERE test on TAE discards rows that found no tax match, so only accounts with a
    // TaxAccountEntity row flagged isUnclaimedTax = 1 are returned. An account with several such
    // rows appears once per row.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.isDefaultAccountFlag, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.isUnclaimedTax = 1 AND AE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      // Columns are read by position, so these indexes must follow the order of the SELECT list
      // above. Adding or reordering a column there shifts every index after it.
      while (_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        if (_cursor.isNull(0)) {
          _item.setNameOfAccount(null);
        } else {
          _item.setNameOfAccount(_cursor.getString(0));
        }
        if (_cursor.isNull(1)) {
          _item.setSystemAccountKey(null);
        } else {
          _item.setSystemAccountKey(_cursor.getString(1));
        }
        _item.setEnable(_cursor.getInt(2));
        _item.setOrgId(_cursor.getLong(3));
        final boolean _tmpDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(4);
        _tmpDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        if (_cursor.isNull(5)) {
          _item.setNarration(null);
        } else {
          _item.setNarration(_cursor.getString(5));
        }
        _item.setAccountType(_cursor.getInt(6));
        if (_cursor.isNull(7)) {
          _item.setUniqueKeyOfAccount(null);
        } else {
          _item.setUniqueKeyOfAccount(_cursor.getString(7));
        }
        final String _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(8);
        }
        _item.setDeviceCreateDate(DateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(9)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(9);
        }
        _item.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
        _item.setPushFlag(_cursor.getInt(10));
        _item.setAccountId(_cursor.getLong(11));
        if (_cursor.isNull(12)) {
          _item.setUniqueKeyFKOtherTable(null);
        } else {
          _item.setUniqueKeyFKOtherTable(_cursor.getString(12));
        }
        _item.setDefaultAccount(_cursor.getInt(13));
        _item.setIsDefault(_cursor.getInt(14));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Takes the first row that matches the key and the org, or returns null. A null taxLedgerName
   * binds NULL and so matches no row.
   */
  @Override
  public AccountsEntity findByNameAndYear(final String taxLedgerName, final long orgId) {
    final String _sql = " SELECT * FROM AccountsEntity  WHERE uniqueKeyFKOtherTable = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taxLedgerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taxLedgerName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _result.setNameOfAccount(null);
        } else {
          _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        }
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _result.setUniqueKeyFKOtherTable(null);
        } else {
          _result.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
        }
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _result.setUniqueKeyOfAccount(null);
        } else {
          _result.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
        }
        _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_1));
        final boolean _tmpDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _result.setSystemAccountKey(null);
        } else {
          _result.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
        }
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _result.setNarration(null);
        } else {
          _result.setNarration(_cursor.getString(_cursorIndexOfNarration));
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
  public LiveData<List<AccountTaxLedgerEntity>> observeLedgerByType(final int taxType,
      final long orgId) {
    // The opening balances are summed per account in a subquery before the join. Joining
    // OpeningBalanceEntity directly would repeat each balance once per matching ledger row. Within
    // the ledger SUM, drCrType 1 adds the amount, drCrType 2 subtracts it, and any other value
    // yields NULL, which SUM skips. For example, 100 with type 1 and 40 with type 2 give 60. An
    // account with no ledger rows gets a NULL amount.
    final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity,  SUM(CASE WHEN LEE.drCrType = 1 THEN LEE.amount WHEN LEE.drCrType = 2 THEN -(amount) END) AS  amount, OBE.accOpeningBalance FROM AccountsEntity AS AE INNER JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN LedgerEntryEntity AS LEE ON AE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN (SELECT uniqueKeyAccountEntity, SUM(CASE WHEN openingBalance IS NULL THEN 0 WHEN crDrType IS NULL THEN 1 WHEN crDrType = 1 THEN openingBalance ELSE - openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity GROUP BY uniqueKeyAccountEntity) AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taxType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Returns a LiveData that runs the query again whenever any of these four tables changes. The
    // statement is bound once here and reused by every run, so taxType and orgId are fixed for the
    // life of this LiveData. The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","TaxAccountEntity","LedgerEntryEntity","OpeningBalanceEntity"}, false, new Callable<List<AccountTaxLedgerEntity>>() {
      @Override
      public List<AccountTaxLedgerEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AccountTaxLedgerEntity> _result = new ArrayList<AccountTaxLedgerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountTaxLedgerEntity _item;
            _item = new AccountTaxLedgerEntity();
            if (_cursor.isNull(0)) {
              _item.setNameOfAccount(null);
            } else {
              _item.setNameOfAccount(_cursor.getString(0));
            }
            _item.setEnable(_cursor.getInt(1));
            _item.setOrgId(_cursor.getLong(2));
            if (_cursor.isNull(3)) {
              _item.setNarration(null);
            } else {
              _item.setNarration(_cursor.getString(3));
            }
            _item.setAccountType(_cursor.getInt(4));
            if (_cursor.isNull(5)) {
              _item.setUniqueKeyOfAccount(null);
            } else {
              _item.setUniqueKeyOfAccount(_cursor.getString(5));
            }
            final String _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(6);
            }
            // Both dates here go through LedgerDateConverter. The entity queries in this class
            // parse the same columns with DateConverter and ServerDateConverter instead.
            _item.setDeviceCreateDate(LedgerDateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(7)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(7);
            }
            _item.setServerModifiedDate(LedgerDateConverter.fromString(_tmp_1));
            _item.setPushFlag(_cursor.getInt(8));
            if (_cursor.isNull(9)) {
              _item.setUniqueKeyFKOtherTable(null);
            } else {
              _item.setUniqueKeyFKOtherTable(_cursor.getString(9));
            }
            _item.setDefaultAccount(_cursor.getInt(10));
            final boolean _tmpIsTaxCredit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(11);
            _tmpIsTaxCredit = _tmp_2 != 0;
            _item.setTaxCredit(_tmpIsTaxCredit);
            final boolean _tmpIsUnclaimedTax;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(12);
            _tmpIsUnclaimedTax = _tmp_3 != 0;
            _item.setUnclaimedTax(_tmpIsUnclaimedTax);
            _item.setTaxType(_cursor.getInt(13));
            if (_cursor.isNull(14)) {
              _item.setUniqueKeyAccountEntity(null);
            } else {
              _item.setUniqueKeyAccountEntity(_cursor.getString(14));
            }
            if (_cursor.isNull(15)) {
              _item.setUniqueKeyJoinAccountEntity(null);
            } else {
              _item.setUniqueKeyJoinAccountEntity(_cursor.getString(15));
            }
            if (_cursor.isNull(16)) {
              _item.setUniqueKeyTaxAccountEntity(null);
            } else {
              _item.setUniqueKeyTaxAccountEntity(_cursor.getString(16));
            }
            // Columns 17 and 18 are the computed SUM aliases, amount and accOpeningBalance. Either
            // can be NULL in SQL when an account has no ledger rows or no opening balance.
            _item.setAmount(_cursor.getDouble(17));
            _item.setAccOpeningBalance(_cursor.getDouble(18));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement can only go back to the pool once the callable itself is collected.
      // It cannot be released after each run, because the next invalidation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Returns uniqueKeyFKOtherTable from the first account that matches the key and org. A missing
   * row and a NULL column both give null, so callers cannot tell the two apart.
   */
  @Override
  public String findCode(final String name, final long orgId) {
    final String _sql = "SELECT uniqueKeyFKOtherTable FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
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


  /*
   * This is the AccountDao implementation over a RoomDatabase. Every entity read fills all
   * AccountsEntity fields from one row: text columns keep NULL as null, and integer columns read
   * NULL as 0.
   */
  /**
   * This is a shared compiled statement reused across calls. Each acquire must be paired with a
   * release, or the statement stays held.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFlags;


  private final SharedSQLiteStatement __secondSharedStatement;


  private final SharedSQLiteStatement __thirdSharedStatement;


  private final SharedSQLiteStatement __fourthSharedStatement;


  private final SharedSQLiteStatement __fifthSharedStatement;


  private final SharedSQLiteStatement __sixthSharedStatement;


  @Override
  public AccountsEntity findOneByName(final String name, final long orgId) {
    // The name argument is compared with uniqueKeyFKOtherTable, not with nameOfAccount. A null
    // name binds NULL, "= NULL" is never true, and the method then returns null.
    final String _sql = " SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // This throws when called from inside a suspending transaction, because this query blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // The final null argument passes no cancellation signal, so once started the query cannot be
    // cancelled from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a rename in AccountsEntity fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      // Only the first row is mapped when several match; no row gives null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _result.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        // The date is stored as text and converted by DeviceDateConverter. The string is null when
        // the column is NULL, and the converter receives it as is.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        // The server date uses a different converter from the device date, so the two columns are
        // not interchangeable in storage format.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // Any nonzero stored value maps to true, and NULL reads as 0 and therefore false.
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release the pooled statement
      // may be rebound by another query, so it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public LiveData<List<AccountsEntity>> observeByIds(final long orgId, final List<Integer> name) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // A null list still needs one placeholder, bound to NULL below, and accountType IN (NULL)
    // matches no row, so the result is empty. An empty list gives zero placeholders and an empty
    // IN list. Example: a list of 3 yields "IN (?,?,?)" and 4 arguments in total.
    final int _inputSize = name == null ? 1 : name.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are ordered by accountType descending, then nameOfAccount ascending. findByIds uses
    // ascending accountType alone.
    _stringBuilder.append(") ORDER BY accountType DESC, nameOfAccount ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The list values take indexes 2 and up because index 1 is orgId. A null element binds NULL,
    // which never equals any accountType, so it adds no rows.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : name) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The query runs on each invalidation of the AccountsEntity table, not at this point, so the
    // thread check used by the blocking methods is absent here. Writes to other tables do not
    // refresh the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {
      @Override
      public List<AccountsEntity> call() throws Exception {
        // This reuses the same bound statement on every run. Only the cursor is closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
          // The list is presized to the row count. It is never null, and it is empty when nothing
          // matches.
          final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item_1.setAccountId(_tmpAccountId);
            final String _tmpNameOfAccount;
            if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
              _tmpNameOfAccount = null;
            } else {
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
            }
            _item_1.setNameOfAccount(_tmpNameOfAccount);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _item_1.setAccountType(_tmpAccountType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpUniqueKeyFKOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
              _tmpUniqueKeyFKOtherTable = null;
            } else {
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
            }
            _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            final String _tmpUniqueKeyOfAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
              _tmpUniqueKeyOfAccount = null;
            } else {
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
            }
            _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            final int _tmpDefaultAccount;
            _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
            _item_1.setDefaultAccount(_tmpDefaultAccount);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _item_1.setIsDefault(_tmpIsDefault);
            final Date _tmpDeviceCreateDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
            _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpIsDefaultAccountFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
            _tmpIsDefaultAccountFlag = _tmp_2 != 0;
            _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
            final String _tmpSystemAccountKey;
            if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
              _tmpSystemAccountKey = null;
            } else {
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
            }
            _item_1.setSystemAccountKey(_tmpSystemAccountKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _item_1.setNarration(_tmpNarration);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each call,
      // because the LiveData reruns call() on every invalidation of AccountsEntity and needs the
      // same bound statement each time. Releasing it in the finally below would hand a pooled,
      // rebound statement to the next run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  public List<AccountsEntity> findAllByCode(final String name, final long orgId) {
    // COLLATE NOCASE makes the name match ignore case, but it folds only ASCII letters. No ORDER
    // BY is given, so the row order is whatever SQLite returns. A null name binds NULL and yields
    // an empty list.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND nameOfAccount = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The statement is bound before this call, and both the cursor and the statement are released
    // in the finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<AccountsEntity> findByYearAndFlag(final long orgId, final int value) {
    // The columns are read by the fixed positions 0 to 14 assigned below, not by name, so
    // reordering, adding or removing a column in this select list silently shifts every field.
    // Because the WHERE clause tests TAE.taxType, accounts with no matching TaxAccountEntity row
    // are dropped. An account linked to several matching TaxAccountEntity rows appears once per
    // row.
    final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.narration, AE.isDefaultAccountFlag, AE.orgId, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The binding order follows the placeholders: value fills taxType first and orgId second, the
    // reverse of the parameter order.
    _statement.bindLong(_argIndex, value);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These positions mirror the select list above: nameOfAccount is 0, isDefault is 14.
      final int _cursorIndexOfNameOfAccount = 0;
      final int _cursorIndexOfSystemAccountKey = 1;
      final int _cursorIndexOfEnable = 2;
      final int _cursorIndexOfNarration = 3;
      final int _cursorIndexOfIsDefaultAccountFlag = 4;
      final int _cursorIndexOfOrgId = 5;
      final int _cursorIndexOfAccountType = 6;
      final int _cursorIndexOfUniqueKeyOfAccount = 7;
      final int _cursorIndexOfDeviceCreateDate = 8;
      final int _cursorIndexOfServerModifiedDate = 9;
      final int _cursorIndexOfPushFlag = 10;
      final int _cursorIndexOfAccountId = 11;
      final int _cursorIndexOfUniqueKeyFKOtherTable = 12;
      final int _cursorIndexOfDefaultAccount = 13;
      final int _cursorIndexOfIsDefault = 14;
      // Rows are mapped in SQLite's order, because the query has no ORDER BY.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        // A nonzero value maps to true, and a NULL value reads as 0.
        _tmpIsDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<AccountsEntity> findAllByYear(final long orgId) {
    // Only orgId filters the rows. They are ordered by accountType ascending, and ties keep
    // SQLite's order.
    final String _sql = "SELECT * FROM AccountsEntity WHERE orgId = ? ORDER BY accountType ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public String findCodeById(final long orgId, final String key) {
    final String _sql = "SELECT uniqueKeyOfAccount FROM AccountsEntity WHERE orgId = ? AND systemAccountKey= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null comes back both when no row matches and when the matching row stores NULL, so callers
      // cannot tell the two apart. With several matches only the first row's key is returned.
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
  public List<AccountsEntity> findByIds(final long orgId, final List<Integer> name) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AccountsEntity WHERE orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND accountType IN (");
    // A null list still needs one placeholder, bound to NULL below, so the result is empty.
    // Example: a list of 2 yields "IN (?,?)" and an argument count of 3.
    final int _inputSize = name == null ? 1 : name.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are ordered by accountType ascending only, so equal types keep SQLite's order.
    _stringBuilder.append(") ORDER BY accountType ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The list values start at index 2 after orgId. A null element binds NULL and matches nothing.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : name) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The thread check comes after binding and before the query, the same as in the other blocking
    // reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item_1;
        _item_1 = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
          _tmpUniqueKeyFKOtherTable = null;
        } else {
          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        }
        _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        }
        _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item_1.setDefaultAccount(_tmpDefaultAccount);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item_1.setIsDefault(_tmpIsDefault);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_1);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
          _tmpSystemAccountKey = null;
        } else {
          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        }
        _item_1.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Binding order is previous, pushFlag, key. The positions must match the placeholder order in
   * the SQL held by __preparedStmtOfUpdateFlags, not the order of the parameters.
   */
  @Override
  public void updateFlags(final String key, final int pushFlag, final int previous) {
    __db.assertNotSuspendingTransaction();
    // This acquires the single shared update statement. It must be released below before another
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlags.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, previous);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // Binding happens before the transaction opens. The outer finally returns the shared statement
    // even if beginTransaction or the update throws, so later callers can acquire it again.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The update is committed only if executeUpdateDelete returns without throwing. Otherwise
        // endTransaction rolls it back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFlags.release(_stmt);
    }
  }


  /*
   * Account queries against AccountsEntity and its joined tables. Single-row lookups return null
   * when nothing matches. List queries return LiveData built from a Callable that maps every cursor
   * row.
   */
  @Override
  public AccountsEntity findOneByCode(final String code, final long orgId) {
      final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      // code may be null and takes its own branch instead of being bound as a string.
      if (code == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, code);
      }
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
          // Columns are looked up by name, so the order of columns returned by SELECT * does not
          // matter here.
          final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
          final int _cursorIndexOfNameOfAccount = CursorUtil.e(_cursor, "nameOfAccount");
          final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.e(_cursor, "uniqueKeyFKOtherTable");
          final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.e(_cursor, "uniqueKeyOfAccount");
          final int _cursorIndexOfDefaultAccount = CursorUtil.e(_cursor, "defaultAccount");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfIsDefault = CursorUtil.e(_cursor, "isDefault");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDefaultAccountFlag = CursorUtil.e(_cursor, "isDefaultAccountFlag");
          final int _cursorIndexOfSystemAccountKey = CursorUtil.e(_cursor, "systemAccountKey");
          final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
          final AccountsEntity _result;
          if (_cursor.moveToFirst()) {
              _result = new AccountsEntity();
              _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
              final String _tmpNameOfAccount;
              if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              }
              _result.setNameOfAccount(_tmpNameOfAccount);
              _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
              _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              }
              _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              }
              _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
              _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _result.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _result.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
              // The flag is stored as an integer. Any non-zero value maps to true.
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
              _result.setDefaultAccountFlag(_tmp_2 != 0);
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              }
              _result.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _result.setNarration(_tmpNarration);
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
  public LiveData<List<AccountsEntity>> observeAllByYear(final long orgId) {
      final String _sql = "SELECT * FROM AccountsEntity WHERE orgId =? AND enable=0 AND accountType IN(12,13) ORDER BY accountType ASC, nameOfAccount ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      // The statement is bound once, outside the Callable, so every run of call() reuses the
      // same bound values.
      return database.n().e(new String[]{"AccountsEntity"}, false, new Callable<List<AccountsEntity>>() {

          @Override
          public List<AccountsEntity> call() {
              final Cursor _cursor = DBUtil.b(database, _statement, false, null);
              try {
                  final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
                  final int _cursorIndexOfNameOfAccount = CursorUtil.e(_cursor, "nameOfAccount");
                  final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
                  final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
                  final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.e(_cursor, "uniqueKeyFKOtherTable");
                  final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.e(_cursor, "uniqueKeyOfAccount");
                  final int _cursorIndexOfDefaultAccount = CursorUtil.e(_cursor, "defaultAccount");
                  final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
                  final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
                  final int _cursorIndexOfIsDefault = CursorUtil.e(_cursor, "isDefault");
                  final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
                  final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
                  final int _cursorIndexOfDefaultAccountFlag = CursorUtil.e(_cursor, "isDefaultAccountFlag");
                  final int _cursorIndexOfSystemAccountKey = CursorUtil.e(_cursor, "systemAccountKey");
                  final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
                  // The list is presized to the row count. An empty cursor gives an empty list,
                  // never null.
                  final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                      final AccountsEntity _item;
                      _item = new AccountsEntity();
                      _item.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                      final String _tmpNameOfAccount;
                      if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                          _tmpNameOfAccount = null;
                      } else {
                          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      }
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                      _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                      final String _tmpUniqueKeyFKOtherTable;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                          _tmpUniqueKeyFKOtherTable = null;
                      } else {
                          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      }
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      final String _tmpUniqueKeyOfAccount;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                          _tmpUniqueKeyOfAccount = null;
                      } else {
                          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      }
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                      _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                      _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                      _item.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
                      final String _tmp;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      }
                      _item.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      _item.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
                      final int _tmp_2;
                      _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
                      _item.setDefaultAccountFlag(_tmp_2 != 0);
                      final String _tmpSystemAccountKey;
                      if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                          _tmpSystemAccountKey = null;
                      } else {
                          _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
                      }
                      _item.setSystemAccountKey(_tmpSystemAccountKey);
                      final String _tmpNarration;
                      if (_cursor.isNull(_cursorIndexOfNarration)) {
                          _tmpNarration = null;
                      } else {
                          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      }
                      _item.setNarration(_tmpNarration);
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }


  @Override
  public AccountListModel findModelByName(final String uniqueKeyOfAccount, final long orgId) {
      // Bind order follows the placeholders: positions 1 and 2 are the orgId filters of the
      // credit and debit subqueries, and position 3 is the account key. The outer query itself
      // has no orgId filter, so the org only limits which ledger sums are joined in.
      final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.systemAccountKey, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, AE.isDefault, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE AE.orgId = ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE AE.orgId = ? AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.uniqueKeyOfAccount = ? ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 3);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      _argIndex = 3;
      // A null key takes its own branch instead of being bound as a string.
      if (uniqueKeyOfAccount == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKeyOfAccount);
      }
      database.d();
      final Cursor _cursor = DBUtil.b(database, _statement, false, null);
      try {
          // Columns are read by fixed position, not by name, so these numbers must match the
          // SELECT list order exactly.
          final int _cursorIndexOfUniqueKeyOfAccount = 0;
          final int _cursorIndexOfIsDefaultAccountFlag = 1;
          final int _cursorIndexOfNameOfAccount = 2;
          final int _cursorIndexOfAccountType = 3;
          final int _cursorIndexOfOrgId = 4;
          final int _cursorIndexOfUniqueKeyFKOtherTable = 5;
          final int _cursorIndexOfDefaultAccount = 7;
          final int _cursorIndexOfEnable = 8;
          final int _cursorIndexOfSystemAccountKey = 9;
          final int _cursorIndexOfNarration = 10;
          final int _cursorIndexOfDeviceCreateDate = 11;
          final int _cursorIndexOfServerModifiedDate = 12;
          final int _cursorIndexOfCreditAmount = 13;
          final int _cursorIndexOfDebitAmount = 14;
          final int _cursorIndexOfIsDefault = 15;
          final int _cursorIndexOfOpeningBalance = 16;
          final int _cursorIndexOfOpeningCrDrType = 17;
          final AccountListModel _result;
          // More than one opening balance row for the account would yield several result rows.
          // Only the first is mapped.
          if (_cursor.moveToFirst()) {
              _result = new AccountListModel();
              final String _tmpUniqueKeyOfAccount;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                  _tmpUniqueKeyOfAccount = null;
              } else {
                  _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              }
              _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
              // The flag is read from column 1 as an integer. Any non-zero value means true.
              final boolean _tmpDefaultAccountFlag;
              _tmpDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
              _result.setDefaultAccountFlag(_tmpDefaultAccountFlag);
              final String _tmpNameOfAccount;
              if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                  _tmpNameOfAccount = null;
              } else {
                  _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              }
              _result.setNameOfAccount(_tmpNameOfAccount);
              _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
              _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              final String _tmpUniqueKeyFKOtherTable;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                  _tmpUniqueKeyFKOtherTable = null;
              } else {
                  _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              }
              _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
              _result.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
              _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
              final String _tmpSystemAccountKey;
              if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
                  _tmpSystemAccountKey = null;
              } else {
                  _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              }
              _result.setSystemAccountKey(_tmpSystemAccountKey);
              final String _tmpNarration;
              if (_cursor.isNull(_cursorIndexOfNarration)) {
                  _tmpNarration = null;
              } else {
                  _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              }
              _result.setNarration(_tmpNarration);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              }
              _result.setDeviceCreateDate(DeviceDateConverter.a(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              _result.setServerModifiedDate(ServerDateConverter.a(_tmp_1));
              // The credit, debit and opening values come from LEFT JOINs and may be NULL. They
              // are read without an isNull check, unlike the string columns.
              _result.setCreditAmount(_cursor.getDouble(_cursorIndexOfCreditAmount));
              _result.setDebitAmount(_cursor.getDouble(_cursorIndexOfDebitAmount));
              _result.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
              _result.setOpeningBalance(_cursor.getDouble(_cursorIndexOfOpeningBalance));
              _result.setOpeningCrDrType(_cursor.getInt(_cursorIndexOfOpeningCrDrType));
          } else {
              _result = null;
          }
          // null when the key matches no account.
          return _result;
      } finally {
          // Released in finally, so the statement does not stay allocated after an exception.
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public LiveData<List<TaxAccountDetailEntity>> observeTaxByType(final long orgId, final int tax) {
      // Filtering on TAE.taxType in WHERE drops accounts that have no matching TaxAccountEntity
      // row, so the LEFT JOIN keeps only matched accounts. The GROUP BY leaves one row per
      // account.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.defaultTaxes, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity, TAE.isInitiallyChecked, TAE.taxApplicableOn, TAE.taxInclExcl FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount ORDER BY AE.nameOfAccount, TAE.taxType ASC";
      // The tax type is bound at position 1 and orgId at position 2, matching the order of the
      // placeholders in the WHERE clause.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      _statement.A(_argIndex, tax);
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      // Both tables are listed because the query reads from both.
      return database.n().e(new String[]{"AccountsEntity",  "TaxAccountEntity"}, false, new Callable<List<TaxAccountDetailEntity>>() {

          @Override
          public List<TaxAccountDetailEntity> call() {
              final Cursor _cursor = DBUtil.b(database, _statement, false, null);
              try {
                  // Indices 0 to 20 follow the 21 selected columns in order. A change to the
                  // SELECT list must be mirrored here.
                  final int _cursorIndexOfNameOfAccount = 0;
                  final int _cursorIndexOfEnable = 1;
                  final int _cursorIndexOfOrgId = 2;
                  final int _cursorIndexOfNarration = 3;
                  final int _cursorIndexOfAccountType = 4;
                  final int _cursorIndexOfUniqueKeyOfAccount = 5;
                  final int _cursorIndexOfDeviceCreateDate = 6;
                  final int _cursorIndexOfServerModifiedDate = 7;
                  final int _cursorIndexOfPushFlag = 8;
                  final int _cursorIndexOfUniqueKeyFKOtherTable = 9;
                  final int _cursorIndexOfDefaultAccount = 10;
                  final int _cursorIndexOfIsTaxCredit = 11;
                  final int _cursorIndexOfIsUnclaimedTax = 12;
                  final int _cursorIndexOfTaxType = 13;
                  final int _cursorIndexOfDefaultTaxes = 14;
                  final int _cursorIndexOfUniqueKeyAccountEntity = 15;
                  final int _cursorIndexOfUniqueKeyJoinAccountEntity = 16;
                  final int _cursorIndexOfUniqueKeyTaxAccountEntity = 17;
                  final int _cursorIndexOfIsInitiallyChecked = 18;
                  final int _cursorIndexOfTaxApplicableOn = 19;
                  final int _cursorIndexOfTaxInclExcl = 20;
                  final List<TaxAccountDetailEntity> _result = new ArrayList<TaxAccountDetailEntity>(_cursor.getCount());
                  // An empty result yields an empty list, not null.
                  while (_cursor.moveToNext()) {
                      final TaxAccountDetailEntity _item;
                      _item = new TaxAccountDetailEntity();
                      final String _tmpNameOfAccount;
                      if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                          _tmpNameOfAccount = null;
                      } else {
                          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      }
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                      _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                      final String _tmpNarration;
                      if (_cursor.isNull(_cursorIndexOfNarration)) {
                          _tmpNarration = null;
                      } else {
                          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      }
                      _item.setNarration(_tmpNarration);
                      _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                      final String _tmpUniqueKeyOfAccount;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                          _tmpUniqueKeyOfAccount = null;
                      } else {
                          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      }
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final String _tmp;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      }
                      // Both dates in this mapping go through DateConverter. The AccountsEntity
                      // reads go through DeviceDateConverter and ServerDateConverter instead.
                      _item.setDeviceCreateDate(DateConverter.a(_tmp));
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      _item.setServerModifiedDate(DateConverter.a(_tmp_1));
                      _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                      final String _tmpUniqueKeyFKOtherTable;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                          _tmpUniqueKeyFKOtherTable = null;
                      } else {
                          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      }
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                      // The tax flags are integer columns. Any non-zero value means true.
                      final boolean _tmpTaxCredit;
                      _tmpTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
                      _item.setTaxCredit(_tmpTaxCredit);
                      final boolean _tmpUnclaimedTax;
                      _tmpUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
                      _item.setUnclaimedTax(_tmpUnclaimedTax);
                      _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                      final String _tmpDefaultTaxes;
                      if (_cursor.isNull(_cursorIndexOfDefaultTaxes)) {
                          _tmpDefaultTaxes = null;
                      } else {
                          _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
                      }
                      _item.setDefaultTaxes(_tmpDefaultTaxes);
                      final String _tmpUniqueKeyAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
                          _tmpUniqueKeyAccountEntity = null;
                      } else {
                          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                      }
                      _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                      final String _tmpUniqueKeyJoinAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
                          _tmpUniqueKeyJoinAccountEntity = null;
                      } else {
                          _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                      }
                      _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                      final String _tmpUniqueKeyTaxAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
                          _tmpUniqueKeyTaxAccountEntity = null;
                      } else {
                          _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                      }
                      _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                      final boolean _tmpInitiallyChecked;
                      _tmpInitiallyChecked = _cursor.getInt(_cursorIndexOfIsInitiallyChecked) != 0;
                      _item.setInitiallyChecked(_tmpInitiallyChecked);
                      _item.setTaxApplicableOn(_cursor.getInt(_cursorIndexOfTaxApplicableOn));
                      _item.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          @Override
          protected void finalize() {
              _statement.release();
          }
      });
  }


  @Override
  public LiveData<List<AccountTaxLedgerEntity>> observeLedger(final int taxType, final long orgId) {
      // Each account's tax rows and ledger entries are combined into one row per account by the
      // GROUP BY. Credits count as positive and debits as negative, so credits of 100 and 30
      // with a debit of 50 give an amount of 80. Entries whose drCrType is neither 1 nor 2 give
      // NULL, which SUM skips. An account with no ledger entries gets a NULL amount.
      final String _sql = "SELECT AE.nameOfAccount, AE.enable, AE.orgId, AE.narration, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.uniqueKeyFKOtherTable, AE.defaultAccount,TAE.isTaxCredit,TAE.isUnclaimedTax, TAE.taxType, TAE.uniqueKeyAccountEntity, TAE.uniqueKeyJoinAccountEntity, TAE.uniqueKeyTaxAccountEntity,  SUM(CASE WHEN LEE.drCrType = 2 THEN LEE.amount WHEN LEE.drCrType = 1 THEN -(amount) END) AS  amount, OBE.accOpeningBalance  FROM AccountsEntity AS AE INNER JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN LedgerEntryEntity AS LEE ON AE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN (SELECT uniqueKeyAccountEntity, SUM(CASE WHEN openingBalance IS NULL THEN 0 WHEN crDrType IS NULL THEN 1 WHEN crDrType = 2 THEN openingBalance ELSE - openingBalance END) AS accOpeningBalance FROM OpeningBalanceEntity GROUP BY uniqueKeyAccountEntity) AS OBE ON AE.uniqueKeyOfAccount = OBE.uniqueKeyAccountEntity WHERE TAE.taxType = ? AND AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount";
      // The tax type is bound first and orgId second, in the order the placeholders appear in
      // the WHERE clause.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      _statement.A(_argIndex, taxType);
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      // All four tables read by the query are listed, including those used only in joins or
      // subqueries.
      return database.n().e(new String[]{"AccountsEntity", "TaxAccountEntity", "LedgerEntryEntity", "OpeningBalanceEntity"}, false, new Callable<List<AccountTaxLedgerEntity>>() {

          @Override
          public List<AccountTaxLedgerEntity> call() {
              final Cursor _cursor = DBUtil.b(database, _statement, false, null);
              try {
                  // Indices 0 to 18 follow the 19 selected columns in order. amount is column 17
                  // and accOpeningBalance is column 18.
                  final int _cursorIndexOfNameOfAccount = 0;
                  final int _cursorIndexOfEnable = 1;
                  final int _cursorIndexOfOrgId = 2;
                  final int _cursorIndexOfNarration = 3;
                  final int _cursorIndexOfAccountType = 4;
                  final int _cursorIndexOfUniqueKeyOfAccount = 5;
                  final int _cursorIndexOfDeviceCreateDate = 6;
                  final int _cursorIndexOfServerModifiedDate = 7;
                  final int _cursorIndexOfPushFlag = 8;
                  final int _cursorIndexOfUniqueKeyFKOtherTable = 9;
                  final int _cursorIndexOfDefaultAccount = 10;
                  final int _cursorIndexOfIsTaxCredit = 11;
                  final int _cursorIndexOfIsUnclaimedTax = 12;
                  final int _cursorIndexOfTaxType = 13;
                  final int _cursorIndexOfUniqueKeyAccountEntity = 14;
                  final int _cursorIndexOfUniqueKeyJoinAccountEntity = 15;
                  final int _cursorIndexOfUniqueKeyTaxAccountEntity = 16;
                  final int _cursorIndexOfAmount = 17;
                  final int _cursorIndexOfAccOpeningBalance = 18;
                  final List<AccountTaxLedgerEntity> _result = new ArrayList<AccountTaxLedgerEntity>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                      final AccountTaxLedgerEntity _item;
                      _item = new AccountTaxLedgerEntity();
                      final String _tmpNameOfAccount;
                      if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
                          _tmpNameOfAccount = null;
                      } else {
                          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                      }
                      _item.setNameOfAccount(_tmpNameOfAccount);
                      _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                      _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                      final String _tmpNarration;
                      if (_cursor.isNull(_cursorIndexOfNarration)) {
                          _tmpNarration = null;
                      } else {
                          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                      }
                      _item.setNarration(_tmpNarration);
                      _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
                      final String _tmpUniqueKeyOfAccount;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
                          _tmpUniqueKeyOfAccount = null;
                      } else {
                          _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                      }
                      _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                      final String _tmp;
                      if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                      }
                      _item.setDeviceCreateDate(DateConverter.a(_tmp));
                      final String _tmp_1;
                      if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                      }
                      _item.setServerModifiedDate(DateConverter.a(_tmp_1));
                      _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                      final String _tmpUniqueKeyFKOtherTable;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
                          _tmpUniqueKeyFKOtherTable = null;
                      } else {
                          _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                      }
                      _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                      _item.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
                      // The tax flags are stored as integers. Any non-zero value maps to true.
                      final boolean _tmpTaxCredit;
                      _tmpTaxCredit = _cursor.getInt(_cursorIndexOfIsTaxCredit) != 0;
                      _item.setTaxCredit(_tmpTaxCredit);
                      final boolean _tmpUnclaimedTax;
                      _tmpUnclaimedTax = _cursor.getInt(_cursorIndexOfIsUnclaimedTax) != 0;
                      _item.setUnclaimedTax(_tmpUnclaimedTax);
                      _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                      final String _tmpUniqueKeyAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
                          _tmpUniqueKeyAccountEntity = null;
                      } else {
                          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
                      }
                      _item.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
                      final String _tmpUniqueKeyJoinAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyJoinAccountEntity)) {
                          _tmpUniqueKeyJoinAccountEntity = null;
                      } else {
                          _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
                      }
                      _item.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
                      final String _tmpUniqueKeyTaxAccountEntity;
                      if (_cursor.isNull(_cursorIndexOfUniqueKeyTaxAccountEntity)) {
                          _tmpUniqueKeyTaxAccountEntity = null;
                      } else {
                          _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
                      }
                      _item.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
                      // amount is NULL for an account without ledger entries, and
                      // accOpeningBalance is NULL without opening rows. Both are read with no
                      // isNull check.
                      _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                      _item.setAccOpeningBalance(_cursor.getDouble(_cursorIndexOfAccOpeningBalance));
                      _result.add(_item);
                  }
                  return _result;
              } finally {
                  _cursor.close();
              }
          }

          @Override
          protected void finalize() {
              // The statement is released only when this Callable is finalized, because call()
              // reuses it on every run.
              _statement.release();
          }
      });
  }

  /*
   * Room DAO implementation over the accounts table. Each query method acquires a RoomSQLiteQuery
   * and releases it, together with its cursor, in a finally block.
   */
  private final RoomDatabase db;

  /**
   * Reused compiled statement for update. Every acquire has to be paired with a release.
   */
  private final SharedSQLiteStatement updateStatement;


  @Override
  public List<AccountAllData> getAccountsToPush(int limit) {
      // Selects rows whose pushFlag is 0, 1 or 2, at most `limit` of them. In SQLite a negative
      // LIMIT means no upper bound.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?", 1);
      query.bindLong(1, (long) limit);
      // Checked before the transaction starts, so this blocking call is refused inside a
      // suspending transaction.
      this.db.assertNotSuspendingTransaction();
      // The transaction covers the account query and the related-row fetches, so all of them
      // read one consistent state.
      this.db.beginTransaction();
      List<AccountAllData> list;
      try {
          // The cursor is walked twice, once to gather keys and once to build results, so it has
          // to support rewinding.
          Cursor cursor = DbUtil.query(this.db, query, true, null);
          try {
              int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
              int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
              int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
              int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
              int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
              int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
              int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
              int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
              int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
              int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
              int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
              int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
              int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
              int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
              int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
              // Each map starts with keys mapped to null and is filled by the fetch calls below.
              // A key read twice collapses into one entry, so each related row is looked up once
              // per distinct key.
              ArrayMap<String, ClientEntity> arrayMap = new ArrayMap<>();
              ArrayMap<String, OpeningBalanceEntity> arrayMap2 = new ArrayMap<>();
              ArrayMap<String, TaxAccountEntity> arrayMap3 = new ArrayMap<>();
              // First pass: collect the keys of the related rows
              while (cursor.moveToNext()) {
                  String clientKey;
                  if (cursor.isNull(columnIndexOrThrow5)) {
                      clientKey = null;
                  } else {
                      clientKey = cursor.getString(columnIndexOrThrow5);
                  }
                  if (clientKey != null) {
                      arrayMap.put(clientKey, null);
                  }
                  String openingBalanceKey;
                  if (cursor.isNull(columnIndexOrThrow6)) {
                      openingBalanceKey = null;
                  } else {
                      openingBalanceKey = cursor.getString(columnIndexOrThrow6);
                  }
                  if (openingBalanceKey != null) {
                      arrayMap2.put(openingBalanceKey, null);
                  }
                  // The tax-account key comes from the same column as the opening-balance key,
                  // uniqueKeyOfAccount, so both maps hold the same keys.
                  String taxAccountKey;
                  if (cursor.isNull(columnIndexOrThrow6)) {
                      taxAccountKey = null;
                  } else {
                      taxAccountKey = cursor.getString(columnIndexOrThrow6);
                  }
                  if (taxAccountKey != null) {
                      arrayMap3.put(taxAccountKey, null);
                  }
              }
              // Rewinds to before the first row so the second loop sees every row again. Without
              // it the second moveToNext returns false at once and the list comes back empty.
              cursor.moveToPosition(-1);
              // These lookups run inside the same transaction as the main query, so the related
              // rows are read from the same state as the accounts above. A key still mapped to
              // null afterwards leaves that entity null in the result.
              __fetchRelationshipClientEntity(arrayMap);
              __fetchRelationshipOpeningBalanceEntity(arrayMap2);
              __fetchRelationshipTaxAccountEntity(arrayMap3);
              ArrayList<AccountAllData> arrayList = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                  AccountsEntity accountsEntity = null;
                  // An AccountsEntity is built only if at least one column is non-null.
                  // Otherwise it stays null, yet an AccountAllData is still added for the row.
                  if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7) || !cursor.isNull(columnIndexOrThrow8) || !cursor.isNull(columnIndexOrThrow9) || !cursor.isNull(columnIndexOrThrow10) || !cursor.isNull(columnIndexOrThrow11) || !cursor.isNull(columnIndexOrThrow12) || !cursor.isNull(columnIndexOrThrow13) || !cursor.isNull(columnIndexOrThrow14) || !cursor.isNull(columnIndexOrThrow15)) {
                      accountsEntity = new AccountsEntity();
                      accountsEntity.setAccountId(cursor.getLong(columnIndexOrThrow));
                      accountsEntity.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                      accountsEntity.setAccountType(cursor.getInt(columnIndexOrThrow3));
                      accountsEntity.setOrgId(cursor.getLong(columnIndexOrThrow4));
                      accountsEntity.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                      accountsEntity.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                      accountsEntity.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
                      accountsEntity.setEnable(cursor.getInt(columnIndexOrThrow8));
                      accountsEntity.setPushFlag(cursor.getInt(columnIndexOrThrow9));
                      accountsEntity.setIsDefault(cursor.getInt(columnIndexOrThrow10));
                      accountsEntity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
                      accountsEntity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
                      boolean defaultAccountFlag = false;
                      // Any non-zero stored value counts as true.
                      if (cursor.getInt(columnIndexOrThrow13) != 0) {
                          defaultAccountFlag = true;
                      }
                      accountsEntity.setDefaultAccountFlag(defaultAccountFlag);
                      accountsEntity.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
                      accountsEntity.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                  }
                  String clientKey;
                  if (cursor.isNull(columnIndexOrThrow5)) {
                      clientKey = null;
                  } else {
                      clientKey = cursor.getString(columnIndexOrThrow5);
                  }
                  ClientEntity clientEntity = clientKey != null ? arrayMap.get(clientKey) : null;
                  String accountKey;
                  if (cursor.isNull(columnIndexOrThrow6)) {
                      accountKey = null;
                  } else {
                      accountKey = cursor.getString(columnIndexOrThrow6);
                  }
                  OpeningBalanceEntity openingBalanceEntity = accountKey != null ? arrayMap2.get(accountKey) : null;
                  if (cursor.isNull(columnIndexOrThrow6)) {
                      accountKey = null;
                  } else {
                      accountKey = cursor.getString(columnIndexOrThrow6);
                  }
                  TaxAccountEntity taxAccountEntity = accountKey != null ? arrayMap3.get(accountKey) : null;
                  AccountAllData allData = new AccountAllData();
                  allData.setAccountsEntity(accountsEntity);
                  allData.setClientEntity(clientEntity);
                  allData.setOpeningBalanceEntity(openingBalanceEntity);
                  allData.setTaxAccountEntity(taxAccountEntity);
                  arrayList.add(allData);
              }
              // Marked successful only after every row is mapped. An exception skips this and
              // endTransaction rolls back, which changes nothing since only reads ran.
              this.db.setTransactionSuccessful();
              list = arrayList;
          } finally {
              cursor.close();
              query.release();
          }
      } finally {
          this.db.endTransaction();
      }
      return list;
  }


  /**
   * Returns the accounts of one org that have a tax row with taxType 2. The WHERE on TAE.taxType
   * drops accounts without a tax row, because NULL = 2 is never true, so the LEFT JOIN acts as
   * an inner join. An account with several matching tax rows appears once per row.
   */
  @Override
  public List<AccountsEntity> getTaxAccounts(long orgId) {
      // Columns are read by fixed position, so the indexes below follow this SELECT list.
      // Reordering it means renumbering the reads.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.accountType,AE.isDefaultAccountFlag, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = 2 AND AE.orgId = ?", 1);
      query.bindLong(1, orgId);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(this.db, query, false, null);
      try {
          ArrayList<AccountsEntity> arrayList = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
              AccountsEntity accountsEntity = new AccountsEntity();
              String nameOfAccount;
              if (cursor.isNull(0)) {
                  nameOfAccount = null;
              } else {
                  nameOfAccount = cursor.getString(0);
              }
              accountsEntity.setNameOfAccount(nameOfAccount);
              String systemAccountKey;
              if (cursor.isNull(1)) {
                  systemAccountKey = null;
              } else {
                  systemAccountKey = cursor.getString(1);
              }
              accountsEntity.setSystemAccountKey(systemAccountKey);
              accountsEntity.setEnable(cursor.getInt(2));
              accountsEntity.setOrgId(cursor.getLong(3));
              accountsEntity.setAccountType(cursor.getInt(4));
              accountsEntity.setDefaultAccountFlag(cursor.getInt(5) != 0);
              String uniqueKeyOfAccount;
              if (cursor.isNull(6)) {
                  uniqueKeyOfAccount = null;
              } else {
                  uniqueKeyOfAccount = cursor.getString(6);
              }
              accountsEntity.setUniqueKeyOfAccount(uniqueKeyOfAccount);
              accountsEntity.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(7) ? null : cursor.getString(7)));
              accountsEntity.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(8) ? null : cursor.getString(8)));
              accountsEntity.setPushFlag(cursor.getInt(9));
              String narration;
              if (cursor.isNull(10)) {
                  narration = null;
              } else {
                  narration = cursor.getString(10);
              }
              accountsEntity.setNarration(narration);
              accountsEntity.setAccountId(cursor.getLong(11));
              accountsEntity.setUniqueKeyFKOtherTable(cursor.isNull(12) ? null : cursor.getString(12));
              accountsEntity.setDefaultAccount(cursor.getInt(13));
              accountsEntity.setIsDefault(cursor.getInt(14));
              arrayList.add(accountsEntity);
          }
          return arrayList;
      } finally {
          cursor.close();
          query.release();
      }
  }


  /**
   * Returns the name from the first matching row only, and null when no row matches or the name
   * is NULL. A null key binds NULL, and "= NULL" never matches in SQL, so a null key always
   * yields null.
   */
  @Override
  public String getAccountName(String uniqueKeyOfAccount, long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nameOfAccount FROM AccountsEntity WHERE uniqueKeyOfAccount = ? AND orgId =?", 2);
      if (uniqueKeyOfAccount == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, uniqueKeyOfAccount);
      }
      query.bindLong(2, orgId);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(this.db, query, false, null);
      String name = null;
      try {
          if (cursor.moveToFirst()) {
              if (!cursor.isNull(0)) {
                  name = cursor.getString(0);
              }
          }
          return name;
      } finally {
          cursor.close();
          query.release();
      }
  }


  /**
   * Lists accounts with credit and debit totals from ledger entries inside the date range, plus
   * the opening balance. Opening balances are joined by uniqueKeyOfAccount, so an account with
   * several opening-balance rows on or after the lower bound appears once per such row.
   */
  @Override
  public List<AccountListModel> getAccountListWithBalances(long orgId, Date date, Date date2) {
      // Placeholder order: 1 is the opening-balance lower bound. 2 and 3 are the credit upper
      // bound and 4 the credit lower bound. 5 and 6 are the debit upper bound and 7 the debit
      // lower bound. 8 is orgId. Each upper bound is skipped when its first copy is NULL. Only
      // accounts with enable = 0 are listed, ordered by accountType and then by name.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT AE.uniqueKeyOfAccount,AE.systemAccountKey, AE.isDefaultAccountFlag, AE.nameOfAccount, AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, CA.creditAmount, DA.debitAmount, AE.isDefault, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN (SELECT openingBalance, crDrType,uniqueKeyAccountEntity FROM OpeningBalanceEntity WHERE createDate>= ?)  AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LEC ON LEE.uniqueKeyFKLedger = LEC.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL THEN 1 ELSE LEC.createDate <= ? END AND LEC.createDate>= ? AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LED ON LEE.uniqueKeyFKLedger = LED.uniqueKeyLedger WHERE  CASE WHEN ? IS NULL THEN 1 ELSE LED.createDate <= ? END AND LED.createDate>= ?  AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE orgId = ? AND AE.enable = 0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC", 8);
      // date2 fills every lower-bound placeholder (1, 4, 7) and date fills every upper-bound one
      // (2, 3, 5, 6). A null date removes the upper bound. A null date2 binds NULL to the >=
      // comparisons, which are never true, so no opening balance and no ledger sums are found.
      String date1Text = DateConverter.fromDate(date2);
      if (date1Text == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, date1Text);
      }
      String date2Text = DateConverter.fromDate(date);
      if (date2Text == null) {
          query.bindNull(2);
      } else {
          query.bindString(2, date2Text);
      }
      String date3Text = DateConverter.fromDate(date);
      if (date3Text == null) {
          query.bindNull(3);
      } else {
          query.bindString(3, date3Text);
      }
      String date4Text = DateConverter.fromDate(date2);
      if (date4Text == null) {
          query.bindNull(4);
      } else {
          query.bindString(4, date4Text);
      }
      String date5Text = DateConverter.fromDate(date);
      if (date5Text == null) {
          query.bindNull(5);
      } else {
          query.bindString(5, date5Text);
      }
      String date6Text = DateConverter.fromDate(date);
      if (date6Text == null) {
          query.bindNull(6);
      } else {
          query.bindString(6, date6Text);
      }
      String date7Text = DateConverter.fromDate(date2);
      if (date7Text == null) {
          query.bindNull(7);
      } else {
          query.bindString(7, date7Text);
      }
      query.bindLong(8, orgId);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(this.db, query, false, null);
      try {
          ArrayList<AccountListModel> arrayList = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
              AccountListModel accountListModel = new AccountListModel();
              String uniqueKeyOfAccount;
              if (cursor.isNull(0)) {
                  uniqueKeyOfAccount = null;
              } else {
                  uniqueKeyOfAccount = cursor.getString(0);
              }
              accountListModel.setUniqueKeyOfAccount(uniqueKeyOfAccount);
              String systemAccountKey;
              if (cursor.isNull(1)) {
                  systemAccountKey = null;
              } else {
                  systemAccountKey = cursor.getString(1);
              }
              accountListModel.setSystemAccountKey(systemAccountKey);
              accountListModel.setDefaultAccountFlag(cursor.getInt(2) != 0);
              String nameOfAccount;
              if (cursor.isNull(3)) {
                  nameOfAccount = null;
              } else {
                  nameOfAccount = cursor.getString(3);
              }
              accountListModel.setNameOfAccount(nameOfAccount);
              accountListModel.setAccountType(cursor.getInt(4));
              accountListModel.setOrgId(cursor.getLong(5));
              String uniqueKeyFKOtherTable;
              if (cursor.isNull(6)) {
                  uniqueKeyFKOtherTable = null;
              } else {
                  uniqueKeyFKOtherTable = cursor.getString(6);
              }
              accountListModel.setUniqueKeyFKOtherTable(uniqueKeyFKOtherTable);
              // Column 7 repeats uniqueKeyOfAccount and is not read, so reading jumps from index
              // 6 to 8. All indexes here follow the SELECT list, and reordering it means
              // renumbering every read.
              accountListModel.setDefaultAccount(cursor.getInt(8));
              accountListModel.setEnable(cursor.getInt(9));
              String narration;
              if (cursor.isNull(10)) {
                  narration = null;
              } else {
                  narration = cursor.getString(10);
              }
              accountListModel.setNarration(narration);
              accountListModel.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(11) ? null : cursor.getString(11)));
              accountListModel.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(12) ? null : cursor.getString(12)));
              // getDouble returns 0 for a NULL column, so an account with no entries of that
              // side in range gets 0 rather than null. For example, two credit entries (drCrType
              // 2) of 100 and 50 in range give creditAmount 150. With none, the LEFT JOIN yields
              // NULL and this reads 0.
              accountListModel.setCreditAmount(cursor.getDouble(13));
              accountListModel.setDebitAmount(cursor.getDouble(14));
              accountListModel.setIsDefault(cursor.getInt(15));
              // With no opening-balance row, the balance reads 0 and the type reads 0, so a
              // missing balance looks the same as a zero one.
              accountListModel.setOpeningBalance(cursor.getDouble(16));
              accountListModel.setOpeningCrDrType(cursor.getInt(17));
              arrayList.add(accountListModel);
          }
          return arrayList;
      } finally {
          cursor.close();
          query.release();
      }
  }


  /**
   * Only the first matching row is mapped, and null means no match. A null key never matches,
   * since "= NULL" is never true.
   */
  @Override
  public AccountsEntity getAccountByOtherTableKey(String uniqueKeyFKOtherTable, long orgId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ? AND orgId = ?", 2);
      if (uniqueKeyFKOtherTable == null) {
          query.bindNull(1);
      } else {
          query.bindString(1, uniqueKeyFKOtherTable);
      }
      query.bindLong(2, orgId);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(this.db, query, false, null);
      try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
          AccountsEntity accountsEntity = null;
          if (cursor.moveToFirst()) {
              AccountsEntity accountsEntity2 = new AccountsEntity();
              accountsEntity2.setAccountId(cursor.getLong(columnIndexOrThrow));
              accountsEntity2.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
              accountsEntity2.setAccountType(cursor.getInt(columnIndexOrThrow3));
              accountsEntity2.setOrgId(cursor.getLong(columnIndexOrThrow4));
              accountsEntity2.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
              accountsEntity2.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
              accountsEntity2.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
              accountsEntity2.setEnable(cursor.getInt(columnIndexOrThrow8));
              accountsEntity2.setPushFlag(cursor.getInt(columnIndexOrThrow9));
              accountsEntity2.setIsDefault(cursor.getInt(columnIndexOrThrow10));
              accountsEntity2.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
              accountsEntity2.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
              accountsEntity2.setDefaultAccountFlag(cursor.getInt(columnIndexOrThrow13) != 0);
              accountsEntity2.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
              accountsEntity2.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
              accountsEntity = accountsEntity2;
          }
          return accountsEntity;
      } finally {
          cursor.close();
          query.release();
      }
  }


  /**
   * firstValue is bound to placeholder 1 and secondValue to 2, the reverse of the parameter
   * order, and key goes to 3. Returns the number of rows changed, which is 0 when none match.
   */
  @Override
  public int update(String key, int secondValue, int firstValue) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.updateStatement.acquire();
      statement.bindLong(1, (long) firstValue);
      statement.bindLong(2, (long) secondValue);
      if (key == null) {
          statement.bindNull(3);
      } else {
          statement.bindString(3, key);
      }
      int updatedRows;
      try {
          this.db.beginTransaction();
          try {
              updatedRows = statement.executeUpdateDelete();
              this.db.setTransactionSuccessful();
          } finally {
              this.db.endTransaction();
          }
      } finally {
          // Released in the outer finally so the shared statement goes back even when the update
          // or the transaction throws.
          this.updateStatement.release(statement);
      }
      return updatedRows;
  }


  /**
   * Same mapping as getAccountByOtherTableKey, but here orgId is placeholder 1 and the key is
   * placeholder 2. A null systemAccountKey never matches.
   */
  @Override
  public AccountsEntity getAccountBySystemKey(long orgId, String systemAccountKey) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AccountsEntity WHERE orgId = ? AND systemAccountKey = ?", 2);
      query.bindLong(1, orgId);
      if (systemAccountKey == null) {
          query.bindNull(2);
      } else {
          query.bindString(2, systemAccountKey);
      }
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(this.db, query, false, null);
      try {
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "nameOfAccount");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKOtherTable");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyOfAccount");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAccount");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultAccountFlag");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "systemAccountKey");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "narration");
          AccountsEntity accountsEntity = null;
          if (cursor.moveToFirst()) {
              AccountsEntity accountsEntity2 = new AccountsEntity();
              accountsEntity2.setAccountId(cursor.getLong(columnIndexOrThrow));
              accountsEntity2.setNameOfAccount(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
              accountsEntity2.setAccountType(cursor.getInt(columnIndexOrThrow3));
              accountsEntity2.setOrgId(cursor.getLong(columnIndexOrThrow4));
              accountsEntity2.setUniqueKeyFKOtherTable(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
              accountsEntity2.setUniqueKeyOfAccount(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
              accountsEntity2.setDefaultAccount(cursor.getInt(columnIndexOrThrow7));
              accountsEntity2.setEnable(cursor.getInt(columnIndexOrThrow8));
              accountsEntity2.setPushFlag(cursor.getInt(columnIndexOrThrow9));
              accountsEntity2.setIsDefault(cursor.getInt(columnIndexOrThrow10));
              accountsEntity2.setDeviceCreateDate(DeviceDateConverter.toDate(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)));
              accountsEntity2.setServerModifiedDate(ServerDateConverter.toDate(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12)));
              accountsEntity2.setDefaultAccountFlag(cursor.getInt(columnIndexOrThrow13) != 0);
              accountsEntity2.setSystemAccountKey(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14));
              accountsEntity2.setNarration(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
              accountsEntity = accountsEntity2;
          }
          return accountsEntity;
      } finally {
          cursor.close();
          query.release();
      }
  }



  // The relation loaders used below are declared earlier in this class:
  //   private void __fetchRelationshipClientEntity(ArrayMap<String, ClientEntity> _map)
  //   private void __fetchRelationshipOpeningBalanceEntity(ArrayMap<String, OpeningBalanceEntity> _map)
  //   private void __fetchRelationshipTaxAccountEntity(ArrayMap<String, TaxAccountEntity> _map)
  private final SharedSQLiteStatement __preparedStmtOfdeleteOrg;


  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;



  
  /**
   * Returns one AccountListModel per account of organisation param with enable = 0. Each model
   * carries its credit and debit totals and its opening balance, with no date bound when the
   * first placeholder of each pair is NULL.
   */
  @Override
  public List<AccountListModel> findModelsForDate(long param,
  		Date date) {
  	// Placeholders 1 to 4 come in two pairs, one pair per subquery. In each pair the CASE
  	// yields 1 when the first placeholder is NULL, which turns the date filter off. Otherwise
  	// it keeps ledger rows whose LE.createDate is at or after the second placeholder.
  	// Placeholder 5 is compared with AE.orgId. Only accounts with AE.enable = 0 are returned,
  	// ordered by accountType and then by name.
  	final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount, AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate, AE.isDefault,  CA.creditAmount, DA.debitAmount, OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END AND LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount LEFT JOIN LedgerEntity AS LE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger WHERE CASE WHEN ? IS NULL THEN 1 ELSE LE.createDate >= ? END AND LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? AND AE.enable= 0 ORDER BY AE.accountType ASC, AE.nameOfAccount ASC";
  	final int _argCount = 5;
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
  	int _argIndex = 1;
  	// The same date is converted and bound at positions 1, 2, 3 and 4, so both halves of each
  	// CASE and both subqueries always see one value. Binding a different value at any single
  	// position would split the IS NULL test from the bound it guards.
  	final String _tmp = DateConverter.dateToString(date);
  	if (_tmp == null) {
  		_statement.g0(_argIndex);
  	} else {
  		_statement.l(_argIndex, _tmp);
  	}
  	_argIndex = 2;
  	final String _tmp_1 = DateConverter.dateToString(date);
  	if (_tmp_1 == null) {
  		_statement.g0(_argIndex);
  	} else {
  		_statement.l(_argIndex, _tmp_1);
  	}
  	_argIndex = 3;
  	final String _tmp_2 = DateConverter.dateToString(date);
  	if (_tmp_2 == null) {
  		_statement.g0(_argIndex);
  	} else {
  		_statement.l(_argIndex, _tmp_2);
  	}
  	_argIndex = 4;
  	final String _tmp_3 = DateConverter.dateToString(date);
  	if (_tmp_3 == null) {
  		_statement.g0(_argIndex);
  	} else {
  		_statement.l(_argIndex, _tmp_3);
  	}
  	_argIndex = 5;
  	// param goes to position 5, the AE.orgId filter. This binding order must match the
  	// placeholder order in _sql.
  	_statement.A(_argIndex, param);
  	__db.d();
  	 final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
  	try {
  		final int _cursorIndexOfUniqueKeyOfAccount = 0;
  		final int _cursorIndexOfNameOfAccount = 1;
  		final int _cursorIndexOfIsDefaultAccountFlag = 2;
  		final int _cursorIndexOfAccountType = 3;
  		final int _cursorIndexOfOrgId = 4;
  		final int _cursorIndexOfUniqueKeyFKOtherTable = 5;
  		// Index 6 is skipped on purpose. The select list names AE.uniqueKeyOfAccount twice, at
  		// positions 0 and 6, so defaultAccount sits at 7 and every later index is one higher
  		// than the field count suggests. None of these indices is looked up by name, so
  		// adding, removing or reordering a column in the SQL means renumbering all of them by
  		// hand.
  		final int _cursorIndexOfDefaultAccount = 7;
  		final int _cursorIndexOfSystemAccountKey = 8;
  		final int _cursorIndexOfEnable = 9;
  		final int _cursorIndexOfNarration = 10;
  		final int _cursorIndexOfDeviceCreateDate = 11;
  		final int _cursorIndexOfServerModifiedDate = 12;
  		final int _cursorIndexOfIsDefault = 13;
  		// creditAmount sums ledger entries with drCrType = 2 and debitAmount sums those with
  		// drCrType = 1, per account, over the same date window.
  		final int _cursorIndexOfCreditAmount = 14;
  		final int _cursorIndexOfDebitAmount = 15;
  		// OpeningBalanceEntity is LEFT JOINed on the account key, so an account with two
  		// opening balance rows comes back twice, once per row.
  		final int _cursorIndexOfOpeningBalance = 16;
  		final int _cursorIndexOfOpeningCrDrType = 17;
  		// The capacity is taken from the row count, and the list holds exactly one item per
  		// row.
  		final List<AccountListModel> _result = new ArrayList<AccountListModel>(_cursor.getCount());
  		while(_cursor.moveToNext()) {
  			final AccountListModel _item;
  			_item = new AccountListModel();
  			final String _tmpUniqueKeyOfAccount;
  			if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  				_tmpUniqueKeyOfAccount = null;
  			} else {
  				_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  			}
  			_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  			final String _tmpNameOfAccount;
  			if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
  				_tmpNameOfAccount = null;
  			} else {
  				_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
  			}
  			_item.setNameOfAccount(_tmpNameOfAccount);
  			final boolean _tmpIsDefaultAccountFlag;
  			// The flag is stored as an integer, and any nonzero value reads as true.
  			_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
  			_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  			final int _tmpAccountType;
  			_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
  			_item.setAccountType(_tmpAccountType);
  			final long _tmpOrgId;
  			_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  			_item.setOrgId(_tmpOrgId);
  			final String _tmpUniqueKeyFKOtherTable;
  			if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  				_tmpUniqueKeyFKOtherTable = null;
  			} else {
  				_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  			}
  			_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  			final int _tmpDefaultAccount;
  			_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
  			_item.setDefaultAccount(_tmpDefaultAccount);
  			final String _tmpSystemAccountKey;
  			if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
  				_tmpSystemAccountKey = null;
  			} else {
  				_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
  			}
  			_item.setSystemAccountKey(_tmpSystemAccountKey);
  			final int _tmpEnable;
  			_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
  			_item.setEnable(_tmpEnable);
  			final String _tmpNarration;
  			if (_cursor.isNull(_cursorIndexOfNarration)) {
  				_tmpNarration = null;
  			} else {
  				_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
  			}
  			_item.setNarration(_tmpNarration);
  			final Date _tmpDeviceCreateDate;
  			final String _tmp_4;
  			if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
  				_tmp_4 = null;
  			} else {
  				_tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
  			}
  			_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_4);
  			_item.setDeviceCreateDate(_tmpDeviceCreateDate);
  			final Date _tmpServerModifiedDate;
  			final String _tmp_5;
  			if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
  				_tmp_5 = null;
  			} else {
  				_tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
  			}
  			_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_5);
  			_item.setServerModifiedDate(_tmpServerModifiedDate);
  			final int _tmpIsDefault;
  			_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
  			_item.setIsDefault(_tmpIsDefault);
  			final double _tmpCreditAmount;
  			_tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
  			_item.setCreditAmount(_tmpCreditAmount);
  			final double _tmpDebitAmount;
  			_tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
  			_item.setDebitAmount(_tmpDebitAmount);
  			final double _tmpOpeningBalance;
  			_tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
  			_item.setOpeningBalance(_tmpOpeningBalance);
  			final int _tmpOpeningCrDrType;
  			_tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
  			_item.setOpeningCrDrType(_tmpOpeningCrDrType);
  			_result.add(_item);
  		}
  		return _result;
  	} finally {
  		_cursor.close();
  		_statement.release();
  	}
  }


  /**
   * Returns accounts of organisation param that have a tax row matching accountType and the
   * taxType flag.
   */
  @Override
  public List<AccountsEntity> findByYearTypeFlag(final long param, final int accountType,
  		final boolean taxType) {
  	// TaxAccountEntity is LEFT JOINed, but the WHERE conditions on TAE columns drop any
  	// account without a matching tax row. Only accounts whose tax row has isUnclaimedTax = 0
  	// are returned, and an account with several matching tax rows appears once per row.
  	final String _sql = "SELECT AE.nameOfAccount, AE.systemAccountKey, AE.enable, AE.orgId, AE.isDefaultAccountFlag, AE.accountType, AE.uniqueKeyOfAccount, AE.deviceCreateDate, AE.serverModifiedDate, AE.pushFlag, AE.narration, AE.accountId, AE.uniqueKeyFKOtherTable, AE.defaultAccount, AE.isDefault FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE  TAE.taxType = ? AND AE.orgId = ? AND TAE.isTaxCredit = ? AND TAE.isUnclaimedTax = 0";
  	final int _argCount = 3;
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
  	int _argIndex = 1;
  	// Position 1 is accountType, compared with TAE.taxType. Position 2 is param, compared with
  	// AE.orgId.
  	_statement.A(_argIndex, accountType);
  	_argIndex = 2;
  	_statement.A(_argIndex, param);
  	_argIndex = 3;
  	// taxType is compared with TAE.isTaxCredit, passed as 1 for true and 0 for false.
  	final int _tmp = taxType ? 1 : 0;
  	_statement.A(_argIndex, _tmp);
  	__db.d();
  	 final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
  	try {
  		// These are fixed positions into the select list above, which orders columns
  		// differently from the entity. Keep both in step when editing either one.
  		final int _cursorIndexOfNameOfAccount = 0;
  		final int _cursorIndexOfSystemAccountKey = 1;
  		final int _cursorIndexOfEnable = 2;
  		final int _cursorIndexOfOrgId = 3;
  		final int _cursorIndexOfIsDefaultAccountFlag = 4;
  		final int _cursorIndexOfAccountType = 5;
  		final int _cursorIndexOfUniqueKeyOfAccount = 6;
  		final int _cursorIndexOfDeviceCreateDate = 7;
  		final int _cursorIndexOfServerModifiedDate = 8;
  		final int _cursorIndexOfPushFlag = 9;
  		final int _cursorIndexOfNarration = 10;
  		final int _cursorIndexOfAccountId = 11;
  		final int _cursorIndexOfUniqueKeyFKOtherTable = 12;
  		final int _cursorIndexOfDefaultAccount = 13;
  		final int _cursorIndexOfIsDefault = 14;
  		final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
  		while(_cursor.moveToNext()) {
  			final AccountsEntity _item;
  			_item = new AccountsEntity();
  			final String _tmpNameOfAccount;
  			if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
  				_tmpNameOfAccount = null;
  			} else {
  				_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
  			}
  			_item.setNameOfAccount(_tmpNameOfAccount);
  			final String _tmpSystemAccountKey;
  			if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
  				_tmpSystemAccountKey = null;
  			} else {
  				_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
  			}
  			_item.setSystemAccountKey(_tmpSystemAccountKey);
  			final int _tmpEnable;
  			_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
  			_item.setEnable(_tmpEnable);
  			final long _tmpOrgId;
  			_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  			_item.setOrgId(_tmpOrgId);
  			final boolean _tmpIsDefaultAccountFlag;
  			_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
  			_item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  			final int _tmpAccountType;
  			_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
  			_item.setAccountType(_tmpAccountType);
  			final String _tmpUniqueKeyOfAccount;
  			if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  				_tmpUniqueKeyOfAccount = null;
  			} else {
  				_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  			}
  			_item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  			final Date _tmpDeviceCreateDate;
  			final String _tmp_1;
  			if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
  				_tmp_1 = null;
  			} else {
  				_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
  			}
  			_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
  			_item.setDeviceCreateDate(_tmpDeviceCreateDate);
  			final Date _tmpServerModifiedDate;
  			final String _tmp_2;
  			if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
  				_tmp_2 = null;
  			} else {
  				_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
  			}
  			_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
  			_item.setServerModifiedDate(_tmpServerModifiedDate);
  			final int _tmpPushFlag;
  			_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
  			_item.setPushFlag(_tmpPushFlag);
  			final String _tmpNarration;
  			if (_cursor.isNull(_cursorIndexOfNarration)) {
  				_tmpNarration = null;
  			} else {
  				_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
  			}
  			_item.setNarration(_tmpNarration);
  			final long _tmpAccountId;
  			_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
  			_item.setAccountId(_tmpAccountId);
  			final String _tmpUniqueKeyFKOtherTable;
  			if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  				_tmpUniqueKeyFKOtherTable = null;
  			} else {
  				_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  			}
  			_item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  			final int _tmpDefaultAccount;
  			_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
  			_item.setDefaultAccount(_tmpDefaultAccount);
  			final int _tmpIsDefault;
  			_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
  			_item.setIsDefault(_tmpIsDefault);
  			_result.add(_item);
  		}
  		return _result;
  	} finally {
  		_cursor.close();
  		_statement.release();
  	}
  }


  @Override
  public void deleteAllAccounts() {
  	__db.d();
  	// The outer finally always passes _stmt back to __preparedStmtOfDeleteAll.h, even if
  	// execution throws. The inner finally always calls j after e, and F runs only when o
  	// returns normally.
  	final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
  	try {
  		__db.e();
  		try {
  			_stmt.o();
  			__db.F();
  		} finally {
  			__db.j();
  		}
  	} finally {
  		__preparedStmtOfDeleteAll.h(_stmt);
  	}
  }


  @Override
  public void updateDate(final String uniqueKeyOfAccount, final Date date) {
  	__db.d();
  	// Uses the statement held in __preparedStmtOfdeleteOrg. Position 1 takes the converted
  	// date and position 2 the account key; a null for either goes to g0 instead of l.
  	final SupportSQLiteStatement _stmt = __preparedStmtOfdeleteOrg.b();
  	int _argIndex = 1;
  	final String _tmp = DateConverter.dateToString(date);
  	if (_tmp == null) {
  		_stmt.g0(_argIndex);
  	} else {
  		_stmt.l(_argIndex, _tmp);
  	}
  	_argIndex = 2;
  	if (uniqueKeyOfAccount == null) {
  		_stmt.g0(_argIndex);
  	} else {
  		_stmt.l(_argIndex, uniqueKeyOfAccount);
  	}
  	// Same e, o, F, j order as deleteAllAccounts, and the statement is passed back in the
  	// outer finally whatever happens.
  	try {
  		__db.e();
  		try {
  			_stmt.o();
  			__db.F();
  		} finally {
  			__db.j();
  		}
  	} finally {
  		__preparedStmtOfdeleteOrg.h(_stmt);
  	}
  }


  /**
   * Loads accounts whose uniqueKeyOfAccount is in strings, each paired with its client, opening
   * balance and tax account. The cursor is read twice: once to collect relation keys and once to
   * build the results.
   */
  @Override
  public List<AccountAllData> findAllByNames(final List<String> strings) {
  	final StringBuilder _stringBuilder = StringUtil.b();
  	_stringBuilder.append("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IN(");
  	// A null list still yields one placeholder (_inputSize 1), and that slot at position 1
  	// goes to g0. A list of three keys gives _argCount 3 and fills positions 1 to 3 in
  	// iteration order. Duplicate keys each take their own position, but IN matches a row only
  	// once, so duplicates add no extra rows.
  	final int _inputSize = strings == null ? 1 : strings.size();
  	StringUtil.a(_stringBuilder, _inputSize);
  	_stringBuilder.append(")");
  	final String _sql = _stringBuilder.toString();
  	final int _argCount = 0 + _inputSize;
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
  	int _argIndex = 1;
  	if (strings == null) {
  		_statement.g0(_argIndex);
  	} else {
  		for (String _item : strings) {
  			// A null element is passed to g0 at its own position rather than skipped, so
  			// _argIndex stays in step with _argCount.
  			if (_item == null) {
  				_statement.g0(_argIndex);
  			} else {
  				_statement.l(_argIndex, _item);
  			}
  			_argIndex++;
  		}
  	}
  	__db.d();
  	// The whole read, including the three loader calls, happens between e and j, and F is
  	// called only on success.
  	__db.e();
  	try {
  		 final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
  		try {
  			final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
  			final int _cursorIndexOfNameOfAccount = CursorUtil.e(_cursor, "nameOfAccount");
  			final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
  			final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
  			final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.e(_cursor, "uniqueKeyFKOtherTable");
  			final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.e(_cursor, "uniqueKeyOfAccount");
  			final int _cursorIndexOfDefaultAccount = CursorUtil.e(_cursor, "defaultAccount");
  			final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
  			final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
  			final int _cursorIndexOfIsDefault = CursorUtil.e(_cursor, "isDefault");
  			final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
  			final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
  			final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.e(_cursor, "isDefaultAccountFlag");
  			final int _cursorIndexOfSystemAccountKey = CursorUtil.e(_cursor, "systemAccountKey");
  			final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
  			final  ArrayMap<String, ClientEntity> _collectionTaxCategoryEntity = new  ArrayMap<String, ClientEntity>();
  			final  ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new  ArrayMap<String, OpeningBalanceEntity>();
  			// ClientEntity values are keyed by uniqueKeyFKOtherTable, while opening balances
  			// and tax accounts are both keyed by uniqueKeyOfAccount.
  			final  ArrayMap<String, TaxAccountEntity> _collectionTaxAccountEntity = new  ArrayMap<String, TaxAccountEntity>();
  			// First pass collects the relation keys so the loaders can fill the maps before rows are built.
  			while (_cursor.moveToNext()) {
  				final String _tmpKey;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  					_tmpKey = null;
  				} else {
  					_tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  				}
  				// Null keys are never put into the maps, so the loaders never see them. The
  				// second pass likewise skips the lookup for a null key and leaves that
  				// relation null.
  				if (_tmpKey != null) {
  					_collectionTaxCategoryEntity.put(_tmpKey, null);
  				}
  				final String _tmpKey_1;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_1 = null;
  				} else {
  					_tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if (_tmpKey_1 != null) {
  					_collectionOpeningBalanceEntity.put(_tmpKey_1, null);
  				}
  				final String _tmpKey_2;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_2 = null;
  				} else {
  					_tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if (_tmpKey_2 != null) {
  					_collectionTaxAccountEntity.put(_tmpKey_2, null);
  				}
  			}
  			// Rewinds to before the first row. The second loop relies on moveToNext landing on
  			// row 0 again; without this it would find the cursor already past the end and
  			// return an empty list.
  			_cursor.moveToPosition(-1);
  			// The loaders must run after the key-collecting pass and before the building pass,
  			// because the second loop only reads back what these calls leave in the maps.
  			this.__fetchRelationshipClientEntity(_collectionTaxCategoryEntity);
  			this.__fetchRelationshipOpeningBalanceEntity(_collectionOpeningBalanceEntity);
  			this.__fetchRelationshipTaxAccountEntity(_collectionTaxAccountEntity);
  			// Rows whose AccountsEntity is null are still added, so the list size always
  			// equals the cursor row count.
  			final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
  			while(_cursor.moveToNext()) {
  				final AccountsEntity _tmpAccountsEntity;
  				// The account part is null only when all fifteen columns are NULL at once. A
  				// row with any single non-null column gets an AccountsEntity.
  				if (!(_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
  					_tmpAccountsEntity = new AccountsEntity();
  					final long _tmpAccountId;
  					_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
  					_tmpAccountsEntity.setAccountId(_tmpAccountId);
  					final String _tmpNameOfAccount;
  					if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
  						_tmpNameOfAccount = null;
  					} else {
  						_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
  					}
  					_tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
  					final int _tmpAccountType;
  					_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
  					_tmpAccountsEntity.setAccountType(_tmpAccountType);
  					final long _tmpOrgId;
  					_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  					_tmpAccountsEntity.setOrgId(_tmpOrgId);
  					final String _tmpUniqueKeyFKOtherTable;
  					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  						_tmpUniqueKeyFKOtherTable = null;
  					} else {
  						_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  					}
  					_tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  					final String _tmpUniqueKeyOfAccount;
  					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  						_tmpUniqueKeyOfAccount = null;
  					} else {
  						_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  					}
  					_tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  					final int _tmpDefaultAccount;
  					_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
  					_tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
  					final int _tmpEnable;
  					_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
  					_tmpAccountsEntity.setEnable(_tmpEnable);
  					final int _tmpPushFlag;
  					_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
  					_tmpAccountsEntity.setPushFlag(_tmpPushFlag);
  					final int _tmpIsDefault;
  					_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
  					_tmpAccountsEntity.setIsDefault(_tmpIsDefault);
  					final Date _tmpDeviceCreateDate;
  					final String _tmp_1;
  					if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
  						_tmp_1 = null;
  					} else {
  						_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
  					}
  					_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
  					_tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
  					final Date _tmpServerModifiedDate;
  					final String _tmp_2;
  					if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
  						_tmp_2 = null;
  					} else {
  						_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
  					}
  					_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
  					_tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
  					final boolean _tmpIsDefaultAccountFlag;
  					_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
  					_tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  					final String _tmpSystemAccountKey;
  					if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
  						_tmpSystemAccountKey = null;
  					} else {
  						_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
  					}
  					_tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
  					final String _tmpNarration;
  					if (_cursor.isNull(_cursorIndexOfNarration)) {
  						_tmpNarration = null;
  					} else {
  						_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
  					}
  					_tmpAccountsEntity.setNarration(_tmpNarration);
  				} else {
  					_tmpAccountsEntity = null;
  				}
  				final ClientEntity _tmpClientEntity;
  				final String _tmpKey_3;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  					_tmpKey_3 = null;
  				} else {
  					_tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  				}
  				if(_tmpKey_3 != null) {
  					_tmpClientEntity = _collectionTaxCategoryEntity.get(_tmpKey_3);
  				} else {
  					_tmpClientEntity = null;
  				}
  				final OpeningBalanceEntity _tmpOpeningBalanceEntity;
  				final String _tmpKey_4;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_4 = null;
  				} else {
  					_tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if(_tmpKey_4 != null) {
  					_tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
  				} else {
  					_tmpOpeningBalanceEntity = null;
  				}
  				final TaxAccountEntity _tmpTaxAccountEntity;
  				final String _tmpKey_5;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_5 = null;
  				} else {
  					_tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if(_tmpKey_5 != null) {
  					_tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
  				} else {
  					_tmpTaxAccountEntity = null;
  				}
  				final AccountAllData _item_1 = new AccountAllData();
  				_item_1.setAccountsEntity(_tmpAccountsEntity);
  				_item_1.setClientEntity(_tmpClientEntity);
  				_item_1.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
  				_item_1.setTaxAccountEntity(_tmpTaxAccountEntity);
  				_result.add(_item_1);
  			}
  			// F is reached only after every row has been built. If building throws, the outer
  			// finally still calls j without F having run.
  			__db.F();
  			return _result;
  		} finally {
  			// The cursor is closed and the statement released before the outer finally calls
  			// j.
  			_cursor.close();
  			_statement.release();
  		}
  	} finally {
  		__db.j();
  	}
  }


  @Override
  public void updateStatus(final String uniqueKeyOfAccount, final Date date,
  		final long accountId) {
  	__db.d();
  	final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.b();
  	// Position 1 is accountId, position 2 the converted date and position 3 the account key.
  	// This order must match the statement held in __preparedStmtOfUpdateStatus.
  	int _argIndex = 1;
  	_stmt.A(_argIndex, accountId);
  	_argIndex = 2;
  	final String _tmp = DateConverter.dateToString(date);
  	if (_tmp == null) {
  		_stmt.g0(_argIndex);
  	} else {
  		_stmt.l(_argIndex, _tmp);
  	}
  	_argIndex = 3;
  	if (uniqueKeyOfAccount == null) {
  		_stmt.g0(_argIndex);
  	} else {
  		_stmt.l(_argIndex, uniqueKeyOfAccount);
  	}
  	// The statement is passed back to __preparedStmtOfUpdateStatus in the outer finally even
  	// when o throws, and F runs only when o returns normally.
  	try {
  		__db.e();
  		try {
  			_stmt.o();
  			__db.F();
  		} finally {
  			__db.j();
  		}
  	} finally {
  		__preparedStmtOfUpdateStatus.h(_stmt);
  	}
  }


  /**
   * Works like findAllByNames, but rows are chosen by the fixed WHERE clause instead of a key
   * list.
   */
  @Override
  public List<AccountAllData> findAllWithDetails() {
  	// Selects only accounts matching the key test in this WHERE clause, which includes NULL
  	// keys. For a NULL uniqueKeyOfAccount the opening balance and tax account lookups are
  	// skipped and stay null, while the ClientEntity lookup by uniqueKeyFKOtherTable still
  	// applies.
  	final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount IS NULL OR uniqueKeyOfAccount = ''";
  	final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
  	__db.d();
  	__db.e();
  	try {
  		 final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
  		try {
  			final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
  			final int _cursorIndexOfNameOfAccount = CursorUtil.e(_cursor, "nameOfAccount");
  			final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
  			final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
  			final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.e(_cursor, "uniqueKeyFKOtherTable");
  			final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.e(_cursor, "uniqueKeyOfAccount");
  			final int _cursorIndexOfDefaultAccount = CursorUtil.e(_cursor, "defaultAccount");
  			final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
  			final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
  			final int _cursorIndexOfIsDefault = CursorUtil.e(_cursor, "isDefault");
  			final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
  			final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
  			final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.e(_cursor, "isDefaultAccountFlag");
  			final int _cursorIndexOfSystemAccountKey = CursorUtil.e(_cursor, "systemAccountKey");
  			final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
  			final  ArrayMap<String, ClientEntity> _collectionTaxCategoryEntity = new  ArrayMap<String, ClientEntity>();
  			final  ArrayMap<String, OpeningBalanceEntity> _collectionOpeningBalanceEntity = new  ArrayMap<String, OpeningBalanceEntity>();
  			final  ArrayMap<String, TaxAccountEntity> _collectionTaxAccountEntity = new  ArrayMap<String, TaxAccountEntity>();
  			// First pass collects the relation keys so the loaders can fill the maps before rows are built.
  			while (_cursor.moveToNext()) {
  				final String _tmpKey;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  					_tmpKey = null;
  				} else {
  					_tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  				}
  				if (_tmpKey != null) {
  					_collectionTaxCategoryEntity.put(_tmpKey, null);
  				}
  				final String _tmpKey_1;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_1 = null;
  				} else {
  					_tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if (_tmpKey_1 != null) {
  					_collectionOpeningBalanceEntity.put(_tmpKey_1, null);
  				}
  				final String _tmpKey_2;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_2 = null;
  				} else {
  					_tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if (_tmpKey_2 != null) {
  					_collectionTaxAccountEntity.put(_tmpKey_2, null);
  				}
  			}
  			// Rewinds to before the first row so the building loop starts at row 0 again
  			// instead of finding the cursor already exhausted.
  			_cursor.moveToPosition(-1);
  			this.__fetchRelationshipClientEntity(_collectionTaxCategoryEntity);
  			this.__fetchRelationshipOpeningBalanceEntity(_collectionOpeningBalanceEntity);
  			this.__fetchRelationshipTaxAccountEntity(_collectionTaxAccountEntity);
  			final List<AccountAllData> _result = new ArrayList<AccountAllData>(_cursor.getCount());
  			while(_cursor.moveToNext()) {
  				final AccountsEntity _tmpAccountsEntity;
  				if (!(_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfNameOfAccount) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable) && _cursor.isNull(_cursorIndexOfUniqueKeyOfAccount) && _cursor.isNull(_cursorIndexOfDefaultAccount) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfIsDefaultAccountFlag) && _cursor.isNull(_cursorIndexOfSystemAccountKey) && _cursor.isNull(_cursorIndexOfNarration))) {
  					_tmpAccountsEntity = new AccountsEntity();
  					final long _tmpAccountId;
  					_tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
  					_tmpAccountsEntity.setAccountId(_tmpAccountId);
  					final String _tmpNameOfAccount;
  					if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
  						_tmpNameOfAccount = null;
  					} else {
  						_tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
  					}
  					_tmpAccountsEntity.setNameOfAccount(_tmpNameOfAccount);
  					final int _tmpAccountType;
  					_tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
  					_tmpAccountsEntity.setAccountType(_tmpAccountType);
  					final long _tmpOrgId;
  					_tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
  					_tmpAccountsEntity.setOrgId(_tmpOrgId);
  					final String _tmpUniqueKeyFKOtherTable;
  					if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  						_tmpUniqueKeyFKOtherTable = null;
  					} else {
  						_tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  					}
  					_tmpAccountsEntity.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
  					final String _tmpUniqueKeyOfAccount;
  					if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  						_tmpUniqueKeyOfAccount = null;
  					} else {
  						_tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  					}
  					_tmpAccountsEntity.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
  					final int _tmpDefaultAccount;
  					_tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
  					_tmpAccountsEntity.setDefaultAccount(_tmpDefaultAccount);
  					final int _tmpEnable;
  					_tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
  					_tmpAccountsEntity.setEnable(_tmpEnable);
  					final int _tmpPushFlag;
  					_tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
  					_tmpAccountsEntity.setPushFlag(_tmpPushFlag);
  					final int _tmpIsDefault;
  					_tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
  					_tmpAccountsEntity.setIsDefault(_tmpIsDefault);
  					final Date _tmpDeviceCreateDate;
  					final String _tmp_1;
  					if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
  						_tmp_1 = null;
  					} else {
  						_tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
  					}
  					_tmpDeviceCreateDate = DeviceDateConverter.stringToDate(_tmp_1);
  					_tmpAccountsEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
  					final Date _tmpServerModifiedDate;
  					final String _tmp_2;
  					if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
  						_tmp_2 = null;
  					} else {
  						_tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
  					}
  					_tmpServerModifiedDate = ServerDateConverter.stringToDate(_tmp_2);
  					_tmpAccountsEntity.setServerModifiedDate(_tmpServerModifiedDate);
  					final boolean _tmpIsDefaultAccountFlag;
  					_tmpIsDefaultAccountFlag = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0;
  					_tmpAccountsEntity.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
  					final String _tmpSystemAccountKey;
  					if (_cursor.isNull(_cursorIndexOfSystemAccountKey)) {
  						_tmpSystemAccountKey = null;
  					} else {
  						_tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
  					}
  					_tmpAccountsEntity.setSystemAccountKey(_tmpSystemAccountKey);
  					final String _tmpNarration;
  					if (_cursor.isNull(_cursorIndexOfNarration)) {
  						_tmpNarration = null;
  					} else {
  						_tmpNarration = _cursor.getString(_cursorIndexOfNarration);
  					}
  					_tmpAccountsEntity.setNarration(_tmpNarration);
  				} else {
  					_tmpAccountsEntity = null;
  				}
  				final ClientEntity _tmpClientEntity;
  				final String _tmpKey_3;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyFKOtherTable)) {
  					_tmpKey_3 = null;
  				} else {
  					_tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
  				}
  				if(_tmpKey_3 != null) {
  					_tmpClientEntity = _collectionTaxCategoryEntity.get(_tmpKey_3);
  				} else {
  					_tmpClientEntity = null;
  				}
  				final OpeningBalanceEntity _tmpOpeningBalanceEntity;
  				final String _tmpKey_4;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_4 = null;
  				} else {
  					_tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if(_tmpKey_4 != null) {
  					_tmpOpeningBalanceEntity = _collectionOpeningBalanceEntity.get(_tmpKey_4);
  				} else {
  					_tmpOpeningBalanceEntity = null;
  				}
  				final TaxAccountEntity _tmpTaxAccountEntity;
  				final String _tmpKey_5;
  				if (_cursor.isNull(_cursorIndexOfUniqueKeyOfAccount)) {
  					_tmpKey_5 = null;
  				} else {
  					_tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
  				}
  				if(_tmpKey_5 != null) {
  					_tmpTaxAccountEntity = _collectionTaxAccountEntity.get(_tmpKey_5);
  				} else {
  					_tmpTaxAccountEntity = null;
  				}
  				final AccountAllData _item = new AccountAllData();
  				_item.setAccountsEntity(_tmpAccountsEntity);
  				_item.setClientEntity(_tmpClientEntity);
  				_item.setOpeningBalanceEntity(_tmpOpeningBalanceEntity);
  				_item.setTaxAccountEntity(_tmpTaxAccountEntity);
  				_result.add(_item);
  			}
  			__db.F();
  			return _result;
  		} finally {
  			_cursor.close();
  			_statement.release();
  		}
  	} finally {
  		__db.j();
  	}
  }
}
