package app.database.dao;

import X.j_2;
import X.z_2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;

import java.util.ArrayList;
import java.util.Set;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

// Loads purchase-related child rows (discounts, ledgers, ledger entries, linked payments,
// other charges and purchase products) into maps keyed by their unique keys.
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDaoImpl implements PurchaseDao {
  // Every loader runs its query against this database.
  private final RoomDatabase __db;

  private final j_2<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  private final z_2 __preparedStmtOfClearTable;

  // Fills one DiscountEntity per key of _map, matching DiscountEntity rows whose
  // uniqueKeyOtherTable equals the key. The caller supplies the keys, and values are overwritten
  // in place.
  private void loadDiscounts(@NonNull final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With nothing requested, return before building or running a query. The map is left as given.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // One placeholder is bound per key, so a map larger than Room's per-statement cap on bound
    // arguments can't go into a single IN list. The batched path splits the keys into chunks and
    // runs loadDiscountsBatch on each. false marks the values as single entities rather than
    // lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> loadDiscountsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key and no other arguments. With 3 keys the SQL ends in "IN
    // (?,?,?)" and _argCount is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so keys take 1.._inputSize in key-set iteration order. That
    // order doesn't matter, because result rows are matched back by key value, not by position.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // If the key column can't be found, every value stays as the caller put it. Returning from
      // inside the try still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalDiscountId = 0;
      final int _cursorIndexOfUniqueKeyDiscount = 1;
      final int _cursorIndexOfUniqueKeyOtherTable = 2;
      final int _cursorIndexOfUniqueKeyLedger = 3;
      final int _cursorIndexOfUniqueLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyAccountEntity = 5;
      final int _cursorIndexOfPercentage = 6;
      final int _cursorIndexOfDiscountAmount = 7;
      final int _cursorIndexOfCalculatedDiscount = 8;
      final int _cursorIndexOfDiscountFlag = 9;
      final int _cursorIndexOfTransactionType = 10;
      final int _cursorIndexOfOrgId = 11;
      final int _cursorIndexOfEnable = 12;
      final int _cursorIndexOfPushFlag = 13;
      final int _cursorIndexOfDeviceCreatedDate = 14;
      final int _cursorIndexOfServerCreatedDate = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Only keys the caller already put in the map are filled, so the map never gains entries
        // and its key set stays exactly what was requested. When several rows share one key, each
        // put replaces the last one. The last row the cursor returns wins, and with no ORDER BY
        // which row that is isn't fixed.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final DiscountEntity _item_1 = new DiscountEntity();
          final long _tmpLocalDiscountId;
          _tmpLocalDiscountId = _cursor.getLong(_cursorIndexOfLocalDiscountId);
          _item_1.setLocal_discount_Id(_tmpLocalDiscountId);
          final String _tmpUniqueKeyDiscount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyDiscount)) {
            _tmpUniqueKeyDiscount = null;
          } else {
            _tmpUniqueKeyDiscount = _cursor.getString(_cursorIndexOfUniqueKeyDiscount);
          }
          _item_1.setUniqueKeyDiscount(_tmpUniqueKeyDiscount);
          final String _tmpUniqueKeyOtherTable;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
            _tmpUniqueKeyOtherTable = null;
          } else {
            _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          }
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
          final String _tmpUniqueKeyLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
            _tmpUniqueKeyLedger = null;
          } else {
            _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          }
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
          final String _tmpUniqueLedgerEntry;
          if (_cursor.isNull(_cursorIndexOfUniqueLedgerEntry)) {
            _tmpUniqueLedgerEntry = null;
          } else {
            _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
          }
          _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
          final String _tmpUniqueKeyAccountEntity;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
            _tmpUniqueKeyAccountEntity = null;
          } else {
            _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
          }
          _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
          final double _tmpPercentage;
          // This numeric column is read without an isNull check. The setter takes a primitive, so
          // a stored NULL can't come through as null.
          _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
          _item_1.setPercentage(_tmpPercentage);
          final double _tmpDiscountAmount;
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
          _item_1.setDiscountAmount(_tmpDiscountAmount);
          final double _tmpCalculatedDiscount;
          _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
          _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
          final int _tmpDiscountFlag;
          _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
          _item_1.setDiscountFlag(_tmpDiscountFlag);
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _item_1.setTransactionType(_tmpTransactionType);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          // Each date column is parsed by the converter named on its line, and the pairing differs
          // between columns and between entities. Copying a line from another loader can change
          // which parser a column goes through, so keep each pairing as it is.
          _item_1.setDeviceCreatedDate(ServerDateConverter.fromString(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
          }
          _item_1.setServerCreatedDate(DateConverter.fromString(_tmp_1));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills one LedgerEntity per key of _map, matching on uniqueKeyLedger. It follows the same rules
  // as loadDiscounts: requested keys only, and the last matching row wins.
  private void loadLedgers(@NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // false because each key holds a single LedgerEntity, not a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> loadLedgersBatch(map));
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = 0;
      final int _cursorIndexOfNarration = 1;
      final int _cursorIndexOfCreateDate = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfUniqueKeyLedger = 4;
      final int _cursorIndexOfModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfServerModifiedDate = 7;
      final int _cursorIndexOfEnable = 8;
      final int _cursorIndexOfPushFlag = 9;
      final int _cursorIndexOfLedgerType = 10;
      final int _cursorIndexOfTransactionNo = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Keys not asked for are ignored, so the map's size never changes while the cursor is
        // read.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final LedgerEntity _item_1 = new LedgerEntity();
          final long _tmpLedgerId;
          _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
          _item_1.setLedgerId(_tmpLedgerId);
          final String _tmpNarration;
          if (_cursor.isNull(_cursorIndexOfNarration)) {
            _tmpNarration = null;
          } else {
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
          }
          _item_1.setNarration(_tmpNarration);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _item_1.setCreateDate(ServerDateConverter.fromString(_tmp));
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final String _tmpUniqueKeyLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
            _tmpUniqueKeyLedger = null;
          } else {
            _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          }
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item_1.setModifiedDate(ServerDateConverter.fromString(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _item_1.setServerModifiedDate(DateConverter.fromString(_tmp_3));
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final int _tmpLedgerType;
          _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
          _item_1.setLedgerType(_tmpLedgerType);
          final String _tmpTransactionNo;
          if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
            _tmpTransactionNo = null;
          } else {
            _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
          }
          _item_1.setTransactionNo(_tmpTransactionNo);
          // Overwrites the caller's value for this ledger key. Keys with no row keep what the
          // caller put there.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every LedgerEntryEntity whose uniqueKeyFKLedger equals a map key to that key's list.
  // One ledger key can collect many entries.
  private void loadLedgerEntries(
      @NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // true because each value is a list the batches append to, unlike the single-entity loaders,
    // which pass false.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLedgerEntriesBatch(map));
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfOrgId = 6;
      final int _cursorIndexOfEnable = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfModifiedDate = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          // The caller must put an ArrayList under every key before calling, because a key mapped
          // to null drops its rows here. Rows are appended, not replaced, so calling twice with
          // the same lists adds every entity twice.
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1 = new LedgerEntryEntity();
            final long _tmpLedgerEntryId;
            _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
            _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpDrCrType;
            _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
            _item_1.setDrCrType(_tmpDrCrType);
            final String _tmpUniqueKeyAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
              _tmpUniqueKeyAccount = null;
            } else {
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            }
            _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(ServerDateConverter.fromString(_tmp_1));
            // Entries arrive in whatever order SQLite returns them, since the query has no ORDER
            // BY. Callers should not rely on list order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each LinkWithPaymentEntity whose uniqueKeyLinkWithAccountEntity equals a map key to
  // that key's list.
  private void loadLinkedPayments(
      @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLinkedPaymentsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = 0;
      final int _cursorIndexOfUniqueKeyLink = 1;
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = 2;
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = 3;
      final int _cursorIndexOfUniqueKeyClientAccountEntity = 4;
      final int _cursorIndexOfServerModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfTransactionLinkType = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfLinkType = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfUniqueKeyFKLedger = 13;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          // A key whose value is null, rather than an empty list, silently receives nothing.
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1 = new LinkWithPaymentEntity();
            final int _tmpLinkWithPaymentId;
            _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
            final String _tmpUniqueKeyLink;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLink)) {
              _tmpUniqueKeyLink = null;
            } else {
              _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            }
            _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
            final String _tmpUniqueKeyLinkWithAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity)) {
              _tmpUniqueKeyLinkWithAccountEntity = null;
            } else {
              _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            }
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
            final String _tmpUniqueKeyFKPaymentEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity)) {
              _tmpUniqueKeyFKPaymentEntity = null;
            } else {
              _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            }
            _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
            final String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
              _tmpUniqueKeyClientAccountEntity = null;
            } else {
              _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }
            _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(DateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final int _tmpTransactionLinkType;
            _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmpTransactionLinkType);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpLinkType;
            _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmpLinkType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same columns and field mapping as loadLinkedPayments, but rows are matched on
  // uniqueKeyFKPaymentEntity (position 3). The same link row can therefore land under its account
  // key in one map and its payment key in another.
  private void loadLinkedPaymentsByPayment(
      @NonNull final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLinkedPaymentsByPaymentBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = 0;
      final int _cursorIndexOfUniqueKeyLink = 1;
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = 2;
      // The key column here is position 3, not 2 as in loadLinkedPayments. The SELECT lists are
      // identical and only the WHERE column differs.
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = 3;
      final int _cursorIndexOfUniqueKeyClientAccountEntity = 4;
      final int _cursorIndexOfServerModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfTransactionLinkType = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfLinkType = 9;
      final int _cursorIndexOfOrgId = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfUniqueKeyFKLedger = 13;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
          // Lists must be present for every key beforehand, and rows are appended in cursor order.
          if (_tmpRelation != null) {
            final LinkWithPaymentEntity _item_1 = new LinkWithPaymentEntity();
            final int _tmpLinkWithPaymentId;
            _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
            final String _tmpUniqueKeyLink;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLink)) {
              _tmpUniqueKeyLink = null;
            } else {
              _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            }
            _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
            final String _tmpUniqueKeyLinkWithAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity)) {
              _tmpUniqueKeyLinkWithAccountEntity = null;
            } else {
              _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            }
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
            final String _tmpUniqueKeyFKPaymentEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity)) {
              _tmpUniqueKeyFKPaymentEntity = null;
            } else {
              _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            }
            _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
            final String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
              _tmpUniqueKeyClientAccountEntity = null;
            } else {
              _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }
            _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item_1.setServerModifiedDate(DateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final int _tmpTransactionLinkType;
            _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmpTransactionLinkType);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpLinkType;
            _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmpLinkType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each OtherChargeEntity whose uniqueKeyOtherTable equals a map key to that key's list.
  // It uses the same key column as loadDiscounts, but many charges can share one key.
  private void loadOtherCharges(
      @NonNull final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadOtherChargesBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      // This SELECT has no `enable` column, so from position 10 on the numbering differs from the
      // other loaders. Don't copy indexes across.
      final int _cursorIndexOfOtherChargeId = 0;
      final int _cursorIndexOfOtherChargeName = 1;
      final int _cursorIndexOfUniqueKeyOtherCharge = 2;
      final int _cursorIndexOfUniqueKeyOtherTable = 3;
      final int _cursorIndexOfUniqueKeyLedger = 4;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 5;
      final int _cursorIndexOfUniqueKeyOtherChargeAccountEntry = 6;
      final int _cursorIndexOfChargeAmount = 7;
      final int _cursorIndexOfTransactionType = 8;
      final int _cursorIndexOfOrgId = 9;
      final int _cursorIndexOfPushFlag = 10;
      final int _cursorIndexOfDeviceCreatedDate = 11;
      final int _cursorIndexOfServerCreatedDate = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
          // A key with a null list gets no charges, and repeated calls append duplicates.
          if (_tmpRelation != null) {
            final OtherChargeEntity _item_1 = new OtherChargeEntity();
            final long _tmpOtherChargeId;
            _tmpOtherChargeId = _cursor.getLong(_cursorIndexOfOtherChargeId);
            _item_1.setOtherChargeId(_tmpOtherChargeId);
            final String _tmpOtherChargeName;
            if (_cursor.isNull(_cursorIndexOfOtherChargeName)) {
              _tmpOtherChargeName = null;
            } else {
              _tmpOtherChargeName = _cursor.getString(_cursorIndexOfOtherChargeName);
            }
            _item_1.setOtherChargeName(_tmpOtherChargeName);
            final String _tmpUniqueKeyOtherCharge;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherCharge)) {
              _tmpUniqueKeyOtherCharge = null;
            } else {
              _tmpUniqueKeyOtherCharge = _cursor.getString(_cursorIndexOfUniqueKeyOtherCharge);
            }
            _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyOtherChargeAccountEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherChargeAccountEntry)) {
              _tmpUniqueKeyOtherChargeAccountEntry = null;
            } else {
              _tmpUniqueKeyOtherChargeAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyOtherChargeAccountEntry);
            }
            _item_1.setUniqueKeyOtherChargeAccountEntry(_tmpUniqueKeyOtherChargeAccountEntry);
            final double _tmpChargeAmount;
            _tmpChargeAmount = _cursor.getDouble(_cursorIndexOfChargeAmount);
            _item_1.setChargeAmount(_tmpChargeAmount);
            final int _tmpTransactionType;
            _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
            _item_1.setTransactionType(_tmpTransactionType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            }
            _item_1.setServerCreatedDate(ServerDateConverter.fromString(_tmp_1));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each PurchaseProductEntity whose uniqueKeyPurchase equals a map key to that key's
  // list. One purchase key collects all its product lines.
  private void loadPurchaseProducts(
      @NonNull final ArrayMap<String, ArrayList<PurchaseProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in batches.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadPurchaseProductsBatch(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `PurchaseProductEntity` WHERE `uniqueKeyPurchase` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseProductEntityId = 0;
      final int _cursorIndexOfUniqueKeyPurchaseProduct = 1;
      final int _cursorIndexOfUniqueKeyProduct = 2;
      final int _cursorIndexOfUniqueKeyPurchase = 3;
      final int _cursorIndexOfProductName = 4;
      final int _cursorIndexOfQty = 5;
      final int _cursorIndexOfRate = 6;
      final int _cursorIndexOfUnit = 7;
      final int _cursorIndexOfDescription = 8;
      final int _cursorIndexOfProductCode = 9;
      final int _cursorIndexOfTaxRate = 10;
      // The SQL column is `discount` but it fills discountPercentage. Renaming either side alone
      // breaks the mapping.
      final int _cursorIndexOfDiscountPercentage = 11;
      final int _cursorIndexOfDiscountAmount = 12;
      final int _cursorIndexOfDiscountFlag = 13;
      final int _cursorIndexOfAppliedTax = 14;
      final int _cursorIndexOfTotal = 15;
      final int _cursorIndexOfBaseRate = 16;
      final int _cursorIndexOfOrgId = 17;
      final int _cursorIndexOfListItemCustomField = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<PurchaseProductEntity> _tmpRelation = _map.get(_tmpKey);
          // Product lines are appended in cursor order, and a key mapped to null receives none.
          if (_tmpRelation != null) {
            final PurchaseProductEntity _item_1 = new PurchaseProductEntity();
            final long _tmpPurchaseProductEntityId;
            _tmpPurchaseProductEntityId = _cursor.getLong(_cursorIndexOfPurchaseProductEntityId);
            _item_1.setPurchaseProductEntityId(_tmpPurchaseProductEntityId);
            final String _tmpUniqueKeyPurchaseProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseProduct)) {
              _tmpUniqueKeyPurchaseProduct = null;
            } else {
              _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
            }
            _item_1.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
            final String _tmpUniqueKeyProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
              _tmpUniqueKeyProduct = null;
            } else {
              _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            }
            _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final String _tmpUniqueKeyPurchase;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpUniqueKeyPurchase = null;
            } else {
              _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item_1.setProductName(_tmpProductName);
            final double _tmpQty;
            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
            _item_1.setQty(_tmpQty);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item_1.setRate(_tmpRate);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpProductCode;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            _item_1.setProductCode(_tmpProductCode);
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
            final String _tmpAppliedTax;
            if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
              _tmpAppliedTax = null;
            } else {
              _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
            final double _tmpBaseRate;
            _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
            _item_1.setBaseRate(_tmpBaseRate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpListItemCustomField;
            if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
              _tmpListItemCustomField = null;
            } else {
              _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
            }
            _item_1.setListItemCustomField(_tmpListItemCustomField);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
