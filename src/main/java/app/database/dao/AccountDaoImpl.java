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

/**
 * Implements AccountDao on a RoomDatabase. It writes AccountsEntity rows through an
 * insert-or-replace adapter and an update adapter, keeps one shared statement for each flag or
 * delete query, and loads related client, opening balance and tax account rows by string key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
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

}
