package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import androidx.lifecycle.LiveData;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.AccountAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import com.cydanex.bookkeeping.models.AccountListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for AccountsEntity rows and the joined views built on them. Every method works
 * against the one RoomDatabase held here, and the shared statements are reused across calls.
 */
public final class AccountDaoImpl implements AccountDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AccountsEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteStatement;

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
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionItemClientEntity);
        __fetchRelationshipOpeningBalanceEntityAscomAccountingBookkeepingDatabaseEntitiesOpeningBalanceEntity(_collectionItemOpeningBalanceEntity);
        __fetchRelationshipTaxAccountEntityAscomAccountingBookkeepingDatabaseEntitiesTaxAccountEntity(_collectionItemTaxAccountEntity);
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

}
