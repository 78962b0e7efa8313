package app.database.dao;

import X.j_2;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import converter.ServerDateConverter;
import converter.DateConverter;
import converter.DeviceDateConverter;

import kotlin.Unit;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for purchase returns. The private load methods fill relation maps keyed by unique
 * string keys, using one IN query per batch of keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase database;

  private final j_2<PurchaseReturnEntity> purchaseReturnInsertionAdapter;

  private final j_2<PurchaseReturnMapping> purchaseReturnMappingInsertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement entityAdapter;

  // Appends each TaxEntity whose uniqueKeyOtherTable equals a map key to that key's list. An empty
  // map issues no query.
  private void loadTaxes(ArrayMap<String, ArrayList<TaxEntity>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // SQLite has long allowed at most 999 bound parameters per statement by default, so a larger
    // key set is split into chunks of at most 999 and each chunk re-enters this method. The true
    // flag marks a map whose values are lists filled in place.
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // The lambda routes each chunk through loadTaxesChunk, which calls back into this method
      // with at most 999 keys.
      RelationUtil.recursiveFetchArrayMap(_map, true, chunk -> outer.loadTaxesChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the number of keys, because the IN list holds the only parameters.
    // For example, 3 keys give "IN (?,?,?)" bound at indices 1 to 3.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    // Bind indices are 1-based and follow the key set's iteration order, one per placeholder.
    int _argIndex = 1;
    for (String _item : _keySet) {
      // A null key is bound as NULL, but NULL never matches in an SQL IN list, so a null key never
      // receives rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and no cancellation signal is passed. It holds database resources
    // until closed, which the finally block guarantees on every path, including the early return.
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // If the key column is absent from the result, nothing is loaded and the map is left as
      // given. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL key column cannot belong to any requested key and are skipped.
        if (_key != null) {
          ArrayList<TaxEntity> _tmpRelation = _map.get(_key);
          // Rows attach only to keys that already hold a list. The caller must seed every key with
          // an empty list, or the matching rows are silently dropped.
          if (_tmpRelation != null) {
            TaxEntity _item_1 = new TaxEntity();
            // Indices 0 to 12 follow the order of the SELECT list above. Adding, removing or
            // reordering a column there means shifting every index here.
            _item_1.setLocalTaxId(_cursor.getLong(0));
            _item_1.setUniqueKeyTax(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setUniqueKeyOtherTable(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setUniqueKeyLedger(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setUniqueKeyLedgerEntry(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setUniqueKeyTaxAccountEntry(_cursor.isNull(5) ? null : _cursor.getString(5));
            _item_1.setPercentage(_cursor.getDouble(6));
            _item_1.setCalculateTax(_cursor.getDouble(7));
            _item_1.setTransactionType(_cursor.getInt(8));
            _item_1.setOrgId(_cursor.getLong(9));
            _item_1.setTaxInclExcl(_cursor.getInt(10));
            // Date columns are read as strings, and a NULL column is handed to the converter as
            // null rather than skipped.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(11) ? null : _cursor.getString(11)));
            _item_1.setServerCreatedDate(ServerDateConverter.toDate(_cursor.isNull(12) ? null : _cursor.getString(12)));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No converter instances need supplying, since the date converters below are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The chunked fetch expects a callback returning Unit. So each wrapper runs the matching loader
  // on one chunk and returns Unit.INSTANCE, and the wrappers below follow the same pattern.
  private Unit loadAccountsChunk(ArrayMap _map) {
    this.loadAccounts(_map);
    return Unit.INSTANCE;
  }

  private Unit loadAttachmentsChunk(ArrayMap _map) {
    this.loadAttachments(_map);
    return Unit.INSTANCE;
  }

  private Unit loadClientsChunk(ArrayMap _map) {
    this.loadClients(_map);
    return Unit.INSTANCE;
  }

  private Unit loadDiscountsChunk(ArrayMap _map) {
    this.loadDiscounts(_map);
    return Unit.INSTANCE;
  }

  private Unit loadLedgersChunk(ArrayMap _map) {
    this.loadLedgers(_map);
    return Unit.INSTANCE;
  }

  private Unit loadLedgerEntriesChunk(ArrayMap _map) {
    this.loadLedgerEntries(_map);
    return Unit.INSTANCE;
  }

  private Unit loadLinkWithPaymentsChunk(ArrayMap _map) {
    this.loadLinkWithPayments(_map);
    return Unit.INSTANCE;
  }

  private Unit loadOtherChargesChunk(ArrayMap _map) {
    this.loadOtherCharges(_map);
    return Unit.INSTANCE;
  }

  private Unit loadPurchaseReturnMappingsChunk(ArrayMap _map) {
    this.loadPurchaseReturnMappings(_map);
    return Unit.INSTANCE;
  }

  private Unit loadProductsByReturnKeysChunk(ArrayMap _map) {
    this.loadProductsByReturnKeys(_map);
    return Unit.INSTANCE;
  }

  private Unit loadRoundOffsByOtherKeysChunk(ArrayMap _map) {
    this.loadRoundOffsByOtherKeys(_map);
    return Unit.INSTANCE;
  }

  private Unit loadTaxesChunk(ArrayMap _map) {
    this.loadTaxes(_map);
    return Unit.INSTANCE;
  }

  // Stores, for each map key, the AccountsEntity whose uniqueKeyOfAccount equals it. An empty map
  // issues no query.
  private void loadAccounts(ArrayMap<String, AccountsEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split and each chunk re-enters this method. The false flag marks a
    // one-to-one map, whose values are replaced by the loaded entity rather than appended to.
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadAccountsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        // containsKey keeps the map to the requested keys. If several rows share one key, each put
        // overwrites the last, so the final row returned wins. Keys with no row keep whatever
        // value they already had.
        if (_key != null && _map.containsKey(_key)) {
          AccountsEntity _item_1 = new AccountsEntity();
          // Indices 0 to 14 follow the SELECT list order. Keep both in step when editing columns.
          _item_1.setAccountId(_cursor.getLong(0));
          _item_1.setNameOfAccount(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setAccountType(_cursor.getInt(2));
          _item_1.setOrgId(_cursor.getLong(3));
          _item_1.setUniqueKeyFKOtherTable(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setUniqueKeyOfAccount(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setDefaultAccount(_cursor.getInt(6));
          _item_1.setEnable(_cursor.getInt(7));
          _item_1.setPushFlag(_cursor.getInt(8));
          _item_1.setIsDefault(_cursor.getInt(9));
          _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_cursor.isNull(10) ? null : _cursor.getString(10)));
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(11) ? null : _cursor.getString(11)));
          // Stored as an integer, and any nonzero value reads as true. For example, 0 gives false,
          // while 1 or 2 give true.
          _item_1.setDefaultAccountFlag(_cursor.getInt(12) != 0);
          _item_1.setSystemAccountKey(_cursor.isNull(13) ? null : _cursor.getString(13));
          _item_1.setNarration(_cursor.isNull(14) ? null : _cursor.getString(14));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each AttachmentEntity whose uniqueFKeyHolder equals a map key to that key's list. An
  // empty map issues no query.
  private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Attachments are a list relation too, so chunks fill the same lists in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, chunk -> outer.loadAttachmentsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null) {
          ArrayList<AttachmentEntity> _tmpRelation = _map.get(_key);
          if (_tmpRelation != null) {
            AttachmentEntity _item_1 = new AttachmentEntity();
            // Indices 0 to 18 follow the SELECT list order. Keep both in step when editing
            // columns.
            _item_1.setAttachmentId(_cursor.getLong(0));
            _item_1.setSequenceNo(_cursor.getInt(1));
            _item_1.setFileName(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setAttachmentDesc(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setSizeInKb(_cursor.getDouble(4));
            _item_1.setExtension(_cursor.isNull(5) ? null : _cursor.getString(5));
            _item_1.setAttachmentType(_cursor.getInt(6));
            _item_1.setFileType(_cursor.getInt(7));
            _item_1.setAttachmentPushFlag(_cursor.getInt(8));
            _item_1.setFetchFlag(_cursor.getInt(9));
            _item_1.setUniqueFKeyHolder(_cursor.isNull(10) ? null : _cursor.getString(10));
            _item_1.setAttachmentUniqueKey(_cursor.isNull(11) ? null : _cursor.getString(11));
            _item_1.setOrgId(_cursor.getLong(12));
            // Same integer-to-boolean rule: only 0 reads as false.
            _item_1.setEnabled(_cursor.getInt(13) != 0);
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
            _item_1.setModifiedDate(DeviceDateConverter.toDate(_cursor.isNull(15) ? null : _cursor.getString(15)));
            _item_1.setDriveSyncedFileId(_cursor.isNull(16) ? null : _cursor.getString(16));
            _item_1.setDropBoxSyncedFileId(_cursor.isNull(17) ? null : _cursor.getString(17));
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(18) ? null : _cursor.getString(18)));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Stores, for each map key, the ClientEntity whose uniqueKeyClient equals it. An empty map
  // issues no query.
  private void loadClients(ArrayMap<String, ClientEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Clients map one key to one entity, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadClientsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          ClientEntity _item_1 = new ClientEntity();
          _item_1.setClientId(_cursor.getLong(0));
          _item_1.setOrgName(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setAddress(_cursor.isNull(2) ? null : _cursor.getString(2));
          _item_1.setNumber(_cursor.isNull(3) ? null : _cursor.getString(3));
          _item_1.setEmail(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setContactPersonName(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setBusinessId(_cursor.isNull(6) ? null : _cursor.getString(6));
          _item_1.setBusinessDetail(_cursor.isNull(7) ? null : _cursor.getString(7));
          _item_1.setShippingAddress(_cursor.isNull(8) ? null : _cursor.getString(8));
          _item_1.setUniqueKeyClient(_cursor.isNull(9) ? null : _cursor.getString(9));
          _item_1.setOrgId(_cursor.getLong(10));
          _item_1.setEnable(_cursor.getInt(11));
          _item_1.setPushFlag(_cursor.getInt(12));
          _item_1.setModifiedDate(DateConverter.toDate(_cursor.isNull(13) ? null : _cursor.getString(13)));
          _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
          _item_1.setClientType(_cursor.getInt(15));
          _item_1.setOpeningBalanceDate(DateConverter.toDate(_cursor.isNull(16) ? null : _cursor.getString(16)));
          _item_1.setOpeningBalanceAmount(_cursor.getDouble(17));
          _item_1.setNarration(_cursor.isNull(18) ? null : _cursor.getString(18));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Stores, for each map key, the DiscountEntity whose uniqueKeyOtherTable equals it. If one key
  // matches several discounts, only the last row returned is kept.
  private void loadDiscounts(ArrayMap<String, DiscountEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Discounts are loaded one per key, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadDiscountsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          DiscountEntity _item_1 = new DiscountEntity();
          _item_1.setLocal_discount_Id(_cursor.getLong(0));
          _item_1.setUniqueKeyDiscount(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setUniqueKeyOtherTable(_cursor.isNull(2) ? null : _cursor.getString(2));
          _item_1.setUniqueKeyLedger(_cursor.isNull(3) ? null : _cursor.getString(3));
          _item_1.setUniqueLedgerEntry(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setUniqueKeyAccountEntity(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setPercentage(_cursor.getDouble(6));
          _item_1.setDiscountAmount(_cursor.getDouble(7));
          _item_1.setCalculatedDiscount(_cursor.getDouble(8));
          _item_1.setDiscountFlag(_cursor.getInt(9));
          _item_1.setTransactionType(_cursor.getInt(10));
          _item_1.setOrgId(_cursor.getLong(11));
          _item_1.setEnable(_cursor.getInt(12));
          _item_1.setPushFlag(_cursor.getInt(13));
          _item_1.setDeviceCreatedDate(DateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
          _item_1.setServerCreatedDate(ServerDateConverter.toDate(_cursor.isNull(15) ? null : _cursor.getString(15)));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Stores, for each map key, the LedgerEntity whose uniqueKeyLedger equals it. An empty map
  // issues no query.
  private void loadLedgers(ArrayMap<String, LedgerEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Ledgers map one key to one entity, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadLedgersChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          LedgerEntity _item_1 = new LedgerEntity();
          _item_1.setLedgerId(_cursor.getLong(0));
          _item_1.setNarration(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setCreateDate(DateConverter.toDate(_cursor.isNull(2) ? null : _cursor.getString(2)));
          _item_1.setOrgId(_cursor.getLong(3));
          _item_1.setUniqueKeyLedger(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setModifiedDate(DateConverter.toDate(_cursor.isNull(5) ? null : _cursor.getString(5)));
          _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_cursor.isNull(6) ? null : _cursor.getString(6)));
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(7) ? null : _cursor.getString(7)));
          _item_1.setEnable(_cursor.getInt(8));
          _item_1.setPushFlag(_cursor.getInt(9));
          _item_1.setLedgerType(_cursor.getInt(10));
          _item_1.setTransactionNo(_cursor.isNull(11) ? null : _cursor.getString(11));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
