package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountOpeningEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  @Override
  public List<AccountOpeningEntity> getAllAccountOpeningList(long orgId) {
    final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.accountType, AE.accountId , AE.defaultAccount, AE.orgId, AE.deviceCreateDate, AE.serverModifiedDate, AE.uniqueKeyFKOtherTable, OBE.openingBalance , OBE.crDrType" +
            " FROM AccountsEntity AS AE  LEFT JOIN OpeningBalanceEntity AS OBE" +
            " ON AE.uniqueKeyOfAccount == OBE.uniqueKeyAccountEntity WHERE AE.orgId = ? GROUP BY AE.uniqueKeyOfAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final List<AccountOpeningEntity> _result = new ArrayList<AccountOpeningEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountOpeningEntity _item;
        _item = new AccountOpeningEntity();
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        final int _tmpDefaultAccount;
        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
        _item.setDefaultAccount(_tmpDefaultAccount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountsEntity getAccuntByClientUniqueKey(String uniqueKeyFKOtherTable) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyFKOtherTable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKOtherTable == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKOtherTable);
    }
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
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
  public AccountsEntity getAccountByAccountUniqueKey(String uniqueKeyOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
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
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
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
  public AccountsEntity getAccountEntityByUniqueKey(String uniqueKeyOfAccount) {
    final String _sql = "SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = ?";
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
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
      final AccountsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountsEntity();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _result.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _result.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _result.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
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
  public List<AccountsEntity> getAccountEntityByUniqueKey(List<String> uniqueKeys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM AccountsEntity WHERE uniqueKeyOfAccount IN (");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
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
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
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
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyFKOtherTable;
        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
        _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpIsDefaultAccountFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
        _tmpIsDefaultAccountFlag = _tmp_2 != 0;
        _item_1.setDefaultAccountFlag(_tmpIsDefaultAccountFlag);
        final String _tmpSystemAccountKey;
        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
        _item_1.setSystemAccountKey(_tmpSystemAccountKey);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item_1.setNarration(_tmpNarration);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
