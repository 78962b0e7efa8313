package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountTaxLedgerEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import converters.DateConverter;
import converters.LedgerDateConverter;
import converters.ServerDateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query method acquires a pooled statement and releases it in a finally block once its
 * cursor is closed. The one exception is the LiveData query, whose statement stays bound for as
 * long as its callable lives.
 */
public final class AccountDaoImpl implements AccountDao {
  private final RoomDatabase __db;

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
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipOpeningBalanceAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_collectionOpeningBalance);
        __fetchRelationshipTaxAccountAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_collectionTaxAccount);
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
}
