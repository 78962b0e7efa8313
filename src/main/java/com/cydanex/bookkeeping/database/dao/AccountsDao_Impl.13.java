package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and updates AccountsEntity rows on the given RoomDatabase. Every method runs its SQL
 * synchronously on the calling thread.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  /**
   * Returns every account whose name matches, ignoring case, as a list that may be empty but is
   * never null. SQLite's NOCASE folds only ASCII letters, so names that differ in case outside
   * ASCII are treated as different. A null name binds SQL NULL, and "= NULL" matches no row, so
   * the result is then an empty list.
   */
  @Override
  public List<AccountsEntity> getAccountByName(String nameOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE nameOfAccount = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nameOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameOfAccount);
    }
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The query is run without cancellation, and the cursor is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These throw if a column is missing from SELECT *, so a renamed or dropped column in
      // AccountsEntity fails here, before any row is read.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      // The initial capacity is the row count, so the list never has to grow while the loop fills
      // it.
      final List<AccountsEntity> _result = new ArrayList<AccountsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountsEntity _item;
        _item = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        // deviceCreateDate and serverModifiedDate are stored as strings and parsed by two
        // different converters. Swapping the converters would misread the stored text.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        // The column is stored as an integer. Any nonzero value means true: 1 and 5 are both true,
        // and only 0 is false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp != 0;
        _item.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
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
   * Returns the name from the first matching row only, ordered as SQLite returns rows. It returns
   * null when no row matches, when the key is null (NULL never equals anything) or when the stored
   * name itself is NULL.
   */
  @Override
  public String getAccountName(final String uniqueKeyOfAccount) {
    final String _sql = "SELECT AE.nameOfAccount FROM AccountsEntity AS AE WHERE uniqueKeyOfAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Sets pushFlag to 2 on every account whose key is in the list. The list must not be null,
   * because size() is called on it without a check. An empty list produces "IN ()", which SQLite
   * accepts and which matches nothing. Null entries bind NULL, which never matches in IN.
   */
  @Override
  public void updatePushFlag(final List<String> accountKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE AccountsEntity SET pushFlag = 2 WHERE uniqueKeyOfAccount IN (");
    final int _inputSize = accountKeys.size();
    // One "?" placeholder is added per key. For 3 keys the SQL ends "IN (?,?,?)", and the loop
    // below binds positions 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : accountKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update is committed only if setTransactionSuccessful runs. If executeUpdateDelete
    // throws, endTransaction rolls it back, so no row is left half-updated.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills a map whose keys are client keys (uniqueKeyClient) with the ClientEntity rows that carry
   * those keys. The caller puts each key in with a null value. After the call, a key with a
   * matching row maps to that entity, and a key with no match stays null. An empty map returns at
   * once without a query.
   */
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      final ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many "?" parameters one statement may bind, and 999 is the long-standing
    // default. Larger maps are split into batches of at most 999 keys. For example, 2500 keys are
    // fetched as 999, 999 and then 502.
    if (_map.size() > 999) {
      final ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch starts with null values, so the recursive call sees at most 999 keys and takes
        // the single-query path below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // The batch's results are copied back into the caller's map before the batch is cleared
          // for reuse. Clearing first would lose them.
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch. It runs only when the key count is not an exact multiple
      // of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key placeholders are the statement's only arguments, so the argument count equals the
    // key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up leniently. If it is absent, no row can be matched to a key, so
      // the method returns and leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A column that is missing gives -1, and each guarded setter below is then skipped, so that
      // field keeps the default from the entity's constructor.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndex(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndex(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key are skipped because they cannot belong to any requested key.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys already in the map are filled, so the map's key set never grows during the
          // loop. If several rows share a key, the last row read is the one kept.
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            if (_cursorIndexOfClientId != -1) {
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _item_1.setClientId(_tmpClientId);
            }
            if (_cursorIndexOfOrgName != -1) {
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item_1.setOrgName(_tmpOrgName);
            }
            if (_cursorIndexOfAddress != -1) {
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              _item_1.setAddress(_tmpAddress);
            }
            if (_cursorIndexOfNumber != -1) {
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              _item_1.setNumber(_tmpNumber);
            }
            if (_cursorIndexOfEmail != -1) {
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _item_1.setEmail(_tmpEmail);
            }
            if (_cursorIndexOfContactPersonName != -1) {
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item_1.setContactPersonName(_tmpContactPersonName);
            }
            if (_cursorIndexOfBusinessId != -1) {
              final String _tmpBusinessId;
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              _item_1.setBusinessId(_tmpBusinessId);
            }
            if (_cursorIndexOfBusinessDetail != -1) {
              final String _tmpBusinessDetail;
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
              _item_1.setBusinessDetail(_tmpBusinessDetail);
            }
            if (_cursorIndexOfShippingAddress != -1) {
              final String _tmpShippingAddress;
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
              _item_1.setShippingAddress(_tmpShippingAddress);
            }
            if (_cursorIndexOfUniqueKeyClient != -1) {
              final String _tmpUniqueKeyClient;
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              // modifiedDate and openingBalanceDate use a different converter than
              // deviceCreatedDate, so each column must stay paired with its own converter.
              _tmpModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate));
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfClientType != -1) {
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
              _item_1.setClientType(_tmpClientType);
            }
            if (_cursorIndexOfOpeningBalanceDate != -1) {
              final Date _tmpOpeningBalanceDate;
              _tmpOpeningBalanceDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfOpeningBalanceDate));
              _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            }
            if (_cursorIndexOfOpeningBalanceAmount != -1) {
              final double _tmpOpeningBalanceAmount;
              _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
              _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map keyed by account key (uniqueKeyAccountEntity) with the OpeningBalanceEntity row
   * for each key. It follows the same contract as the client fetch: keys start as null and stay
   * null when nothing matches, and an empty map returns without a query.
   */
  private void __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(
      final ArrayMap<String, OpeningBalanceEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same batching as the client fetch: maps over 999 keys are queried in batches of at most 999,
    // and each batch's results are merged back before the batch is cleared.
    if (_map.size() > 999) {
      final ArrayMap<String, OpeningBalanceEntity> _tmpInnerMap = new ArrayMap<String, OpeningBalanceEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_tmpInnerMap);
          _map.putAll((Map<String, OpeningBalanceEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_tmpInnerMap);
        _map.putAll((Map<String, OpeningBalanceEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `openingBalanceEntityId`,`createDate`,`openingBalance`,`narration`,`uniqueKeyAccountEntity`,`uniqueKeyOpeningBalance`,`crDrType`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate` FROM `OpeningBalanceEntity` WHERE `uniqueKeyAccountEntity` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the account-key column no row can be matched, so nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfOpeningBalanceEntityId = CursorUtil.getColumnIndex(_cursor, "openingBalanceEntityId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndex(_cursor, "openingBalance");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyOpeningBalance = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOpeningBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor, "crDrType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // An account with several opening-balance rows ends up mapped to whichever row the
          // cursor returns last.
          if (_map.containsKey(_tmpKey)) {
            final OpeningBalanceEntity _item_1;
            _item_1 = new OpeningBalanceEntity();
            if (_cursorIndexOfOpeningBalanceEntityId != -1) {
              final long _tmpOpeningBalanceEntityId;
              _tmpOpeningBalanceEntityId = _cursor.getLong(_cursorIndexOfOpeningBalanceEntityId);
              _item_1.setOpeningBalanceEntityId(_tmpOpeningBalanceEntityId);
            }
            if (_cursorIndexOfCreateDate != -1) {
              final Date _tmpCreateDate;
              // createDate is parsed with the same converter as the client dates, while
              // deviceCreatedDate and serverModifiedDate each use their own converter.
              _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
              _item_1.setCreateDate(_tmpCreateDate);
            }
            if (_cursorIndexOfOpeningBalance != -1) {
              final double _tmpOpeningBalance;
              _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
              _item_1.setOpeningBalance(_tmpOpeningBalance);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyOpeningBalance != -1) {
              final String _tmpUniqueKeyOpeningBalance;
              _tmpUniqueKeyOpeningBalance = _cursor.getString(_cursorIndexOfUniqueKeyOpeningBalance);
              _item_1.setUniqueKeyOpeningBalance(_tmpUniqueKeyOpeningBalance);
            }
            if (_cursorIndexOfCrDrType != -1) {
              final int _tmpCrDrType;
              _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
              _item_1.setCrDrType(_tmpCrDrType);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map keyed by account key (uniqueKeyAccountEntity) with a TaxAccountEntity for each
   * key, following the same null-initialised contract as the other two fetch methods.
   */
  private void __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(
      final ArrayMap<String, TaxAccountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches of at most 999 keys keep each query within SQLite's parameter limit. For example,
    // 1000 keys become one batch of 999 and one of 1.
    if (_map.size() > 999) {
      final ArrayMap<String, TaxAccountEntity> _tmpInnerMap = new ArrayMap<String, TaxAccountEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_tmpInnerMap);
          _map.putAll((Map<String, TaxAccountEntity>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_tmpInnerMap);
        _map.putAll((Map<String, TaxAccountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `taxAccountId`,`uniqueKeyAccountEntity`,`uniqueKeyTaxAccountEntity`,`uniqueKeyJoinAccountEntity`,`taxType`,`isTaxCredit`,`isUnclaimedTax`,`defaultTaxes`,`isInitiallyChecked`,`taxApplicableOn`,`taxInclExcl` FROM `TaxAccountEntity` WHERE `uniqueKeyAccountEntity` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the method returns without filling anything.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTaxAccountId = CursorUtil.getColumnIndex(_cursor, "taxAccountId");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfUniqueKeyTaxAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTaxAccountEntity");
      final int _cursorIndexOfUniqueKeyJoinAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyJoinAccountEntity");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
      final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndex(_cursor, "isTaxCredit");
      final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndex(_cursor, "isUnclaimedTax");
      final int _cursorIndexOfDefaultTaxes = CursorUtil.getColumnIndex(_cursor, "defaultTaxes");
      final int _cursorIndexOfIsInitiallyChecked = CursorUtil.getColumnIndex(_cursor, "isInitiallyChecked");
      final int _cursorIndexOfTaxApplicableOn = CursorUtil.getColumnIndex(_cursor, "taxApplicableOn");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // If several tax rows share an account key, the last one read replaces the earlier ones
          // in the map.
          if (_map.containsKey(_tmpKey)) {
            final TaxAccountEntity _item_1;
            _item_1 = new TaxAccountEntity();
            if (_cursorIndexOfTaxAccountId != -1) {
              final long _tmpTaxAccountId;
              _tmpTaxAccountId = _cursor.getLong(_cursorIndexOfTaxAccountId);
              _item_1.setTaxAccountId(_tmpTaxAccountId);
            }
            if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
              final String _tmpUniqueKeyAccountEntity;
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
              _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyTaxAccountEntity != -1) {
              final String _tmpUniqueKeyTaxAccountEntity;
              _tmpUniqueKeyTaxAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntity);
              _item_1.setUniqueKeyTaxAccountEntity(_tmpUniqueKeyTaxAccountEntity);
            }
            if (_cursorIndexOfUniqueKeyJoinAccountEntity != -1) {
              final String _tmpUniqueKeyJoinAccountEntity;
              _tmpUniqueKeyJoinAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyJoinAccountEntity);
              _item_1.setUniqueKeyJoinAccountEntity(_tmpUniqueKeyJoinAccountEntity);
            }
            if (_cursorIndexOfTaxType != -1) {
              final int _tmpTaxType;
              _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
              _item_1.setTaxType(_tmpTaxType);
            }
            if (_cursorIndexOfIsTaxCredit != -1) {
              final boolean _tmpIsTaxCredit;
              // isTaxCredit, isUnclaimedTax and isInitiallyChecked are stored as integers. Any
              // nonzero value reads as true.
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsTaxCredit);
              _tmpIsTaxCredit = _tmp != 0;
              _item_1.setTaxCredit(_tmpIsTaxCredit);
            }
            if (_cursorIndexOfIsUnclaimedTax != -1) {
              final boolean _tmpIsUnclaimedTax;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
              _tmpIsUnclaimedTax = _tmp_1 != 0;
              _item_1.setUnclaimedTax(_tmpIsUnclaimedTax);
            }
            if (_cursorIndexOfDefaultTaxes != -1) {
              final String _tmpDefaultTaxes;
              _tmpDefaultTaxes = _cursor.getString(_cursorIndexOfDefaultTaxes);
              _item_1.setDefaultTaxes(_tmpDefaultTaxes);
            }
            if (_cursorIndexOfIsInitiallyChecked != -1) {
              final boolean _tmpIsInitiallyChecked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInitiallyChecked);
              _tmpIsInitiallyChecked = _tmp_2 != 0;
              _item_1.setInitiallyChecked(_tmpIsInitiallyChecked);
            }
            if (_cursorIndexOfTaxApplicableOn != -1) {
              final int _tmpTaxApplicableOn;
              _tmpTaxApplicableOn = _cursor.getInt(_cursorIndexOfTaxApplicableOn);
              _item_1.setTaxApplicableOn(_tmpTaxApplicableOn);
            }
            if (_cursorIndexOfTaxInclExcl != -1) {
              final int _tmpTaxInclExcl;
              _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
              _item_1.setTaxInclExcl(_tmpTaxInclExcl);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
