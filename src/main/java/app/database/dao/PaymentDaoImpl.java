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

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Maps PaymentEntity, LedgerEntity, LinkWithPaymentEntity and LedgerEntryEntity rows to and from
 * their tables for PaymentDao, using Room adapters and shared statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDaoImpl implements PaymentDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<PaymentEntity> paymentInsertionAdapter;

  private final EntityInsertionAdapter<LedgerEntity> ledgerInsertionAdapter;

  private final EntityInsertionAdapter<LinkWithPaymentEntity> linkInsertionAdapter;

  private final EntityInsertionAdapter<LedgerEntryEntity> ledgerEntryInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PaymentEntity> paymentUpdateAdapter;

  private final SharedSQLiteStatement clearLedgerStatement;

  private final SharedSQLiteStatement deletePaymentsByPaymentAndLedger;

  private final SharedSQLiteStatement countByKeysStatement;

  private final SharedSQLiteStatement clearOrgStatement;

  private final SharedSQLiteStatement deleteByUniqueKeyStatement;

  private final SharedSQLiteStatement deleteByKeyAndLedgerStatement;

  private final SharedSQLiteStatement deleteAdapter;

  private final SharedSQLiteStatement updateServerModifiedDate;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllPayments;

  private final SharedSQLiteStatement deletePaymentsByPaymentAndLedgerKey;

  // Each SharedSQLiteStatement keeps one compiled statement for its query and reuses it on later
  // calls.
  public PaymentDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.paymentInsertionAdapter = new EntityInsertionAdapter<PaymentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a payment without an id yet gets one
        // from SQLite. A non-zero id such as 7 meets the existing row, and OR REPLACE swaps that
        // row for the new values.
        return "INSERT OR REPLACE INTO `PaymentEntity` (`paymentId`,`paymentNo`,`accountType`,`otherUniqueKeyFK`,`uniqueKeyClient`,`orgId`,`uniqueKeyPayment`,`uniqueKeyFKLedger`,`uniqueKeyFKAccount`,`amount`,`dateOfPayment`,`note`,`enable`,`pushFlag`,`paymentAdjustmentFlag`,`deviceCreateDate`,`serverModifiedDate`,`transactionType`,`crDrType`,`receiptNote`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                                       @NonNull final PaymentEntity entity) {
        // Bind indexes follow the column list in createQuery one to one. Adding or moving a column
        // means renumbering every later index here.
        statement.bindLong(1, entity.getPaymentId());
        if (entity.getPaymentNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentNo());
        }
        statement.bindLong(3, entity.getAccountType());
        if (entity.getOtherUniqueKeyFK() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOtherUniqueKeyFK());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyClient());
        }
        statement.bindLong(6, entity.getOrgId());
        if (entity.getUniqueKeyPayment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueKeyPayment());
        }
        if (entity.getUniqueKeyFKLedger() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueKeyFKLedger());
        }
        if (entity.getUniqueKeyFKAccount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueKeyFKAccount());
        }
        statement.bindDouble(10, entity.getAmount());
        // When the converter returns null for the date, NULL is stored instead of a string.
        final String _tmp = DateConverter.toDbValue(entity.getDateOfPayment());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
        statement.bindLong(13, entity.getEnable());
        statement.bindLong(14, entity.getPushFlag());
        statement.bindLong(15, entity.getPaymentAdjustmentFlag());
        final String _tmp_1 = DeviceDateConverter.toDbValue(entity.getDeviceCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.toDbValue(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        statement.bindLong(18, entity.getTransactionType());
        statement.bindLong(19, entity.getCrDrType());
        if (entity.getReceiptNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReceiptNote());
        }
      }
    };
    this.ledgerInsertionAdapter = new EntityInsertionAdapter<LedgerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // As with payments, a ledgerId of 0 becomes NULL so SQLite supplies the id, and a clash
        // with an existing row replaces it.
        return "INSERT OR REPLACE INTO `LedgerEntity` (`ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                                       @NonNull final LedgerEntity entity) {
        statement.bindLong(1, entity.getLedgerId());
        if (entity.getNarration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNarration());
        }
        final String _tmp = DateConverter.toDbValue(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getOrgId());
        if (entity.getUniqueKeyLedger() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyLedger());
        }
        final String _tmp_1 = DateConverter.toDbValue(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DeviceDateConverter.toDbValue(entity.getDeviceCreateDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = ServerDateConverter.toDbValue(entity.getServerModifiedDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        statement.bindLong(9, entity.getEnable());
        statement.bindLong(10, entity.getPushFlag());
        statement.bindLong(11, entity.getLedgerType());
        if (entity.getTransactionNo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTransactionNo());
        }
      }
    };
    this.linkInsertionAdapter = new EntityInsertionAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A linkWithPaymentId of 0 becomes NULL the same way, and a clash replaces the stored
        // link.
        return "INSERT OR REPLACE INTO `LinkWithPaymentEntity` (`linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                                       @NonNull final LinkWithPaymentEntity entity) {
        statement.bindLong(1, entity.getLinkWithPaymentId());
        if (entity.getUniqueKeyLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeyLink());
        }
        if (entity.getUniqueKeyLinkWithAccountEntity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyLinkWithAccountEntity());
        }
        if (entity.getUniqueKeyFKPaymentEntity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyFKPaymentEntity());
        }
        if (entity.getUniqueKeyClientAccountEntity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyClientAccountEntity());
        }
        final String _tmp = ServerDateConverter.toDbValue(entity.getServerModifiedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = DeviceDateConverter.toDbValue(entity.getDeviceCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        statement.bindLong(8, entity.getTransactionLinkType());
        statement.bindDouble(9, entity.getAmount());
        statement.bindLong(10, entity.getLinkType());
        statement.bindLong(11, entity.getOrgId());
        statement.bindLong(12, entity.getEnable());
        statement.bindLong(13, entity.getPushFlag());
        if (entity.getUniqueKeyFKLedger() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueKeyFKLedger());
        }
      }
    };
    this.ledgerEntryInsertionAdapter = new EntityInsertionAdapter<LedgerEntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A ledgerEntryId of 0 becomes NULL the same way, and a clash replaces the stored entry.
        return "INSERT OR REPLACE INTO `LedgerEntryEntity` (`ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                                       @NonNull final LedgerEntryEntity entity) {
        statement.bindLong(1, entity.getLedgerEntryId());
        statement.bindDouble(2, entity.getAmount());
        statement.bindLong(3, entity.getDrCrType());
        if (entity.getUniqueKeyAccount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyAccount());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyLedgerEntry());
        }
        if (entity.getUniqueKeyFKLedger() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyFKLedger());
        }
        statement.bindLong(7, entity.getOrgId());
        statement.bindLong(8, entity.getEnable());
        statement.bindLong(9, entity.getPushFlag());
        final String _tmp = DeviceDateConverter.toDbValue(entity.getDeviceCreatedDate());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        final String _tmp_1 = DateConverter.toDbValue(entity.getModifiedDate());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
      }
    };
    this.paymentUpdateAdapter = new EntityDeletionOrUpdateAdapter<PaymentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by its current paymentId, which is bound again as parameter 21 after
        // the 20 SET values. OR ABORT undoes only this statement on a constraint clash.
        return "UPDATE OR ABORT `PaymentEntity` SET `paymentId` = ?,`paymentNo` = ?,`accountType` = ?,`otherUniqueKeyFK` = ?,`uniqueKeyClient` = ?,`orgId` = ?,`uniqueKeyPayment` = ?,`uniqueKeyFKLedger` = ?,`uniqueKeyFKAccount` = ?,`amount` = ?,`dateOfPayment` = ?,`note` = ?,`enable` = ?,`pushFlag` = ?,`paymentAdjustmentFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`transactionType` = ?,`crDrType` = ?,`receiptNote` = ? WHERE `paymentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                                       @NonNull final PaymentEntity entity) {
        statement.bindLong(1, entity.getPaymentId());
        if (entity.getPaymentNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentNo());
        }
        statement.bindLong(3, entity.getAccountType());
        if (entity.getOtherUniqueKeyFK() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOtherUniqueKeyFK());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyClient());
        }
        statement.bindLong(6, entity.getOrgId());
        if (entity.getUniqueKeyPayment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueKeyPayment());
        }
        if (entity.getUniqueKeyFKLedger() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueKeyFKLedger());
        }
        if (entity.getUniqueKeyFKAccount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUniqueKeyFKAccount());
        }
        statement.bindDouble(10, entity.getAmount());
        final String _tmp = DateConverter.toDbValue(entity.getDateOfPayment());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
        statement.bindLong(13, entity.getEnable());
        statement.bindLong(14, entity.getPushFlag());
        statement.bindLong(15, entity.getPaymentAdjustmentFlag());
        final String _tmp_1 = DeviceDateConverter.toDbValue(entity.getDeviceCreateDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.toDbValue(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        statement.bindLong(18, entity.getTransactionType());
        statement.bindLong(19, entity.getCrDrType());
        if (entity.getReceiptNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReceiptNote());
        }
        // This must stay the last bind, to match the single placeholder in the WHERE clause.
        statement.bindLong(21, entity.getPaymentId());
      }
    };
    this.clearLedgerStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.deletePaymentsByPaymentAndLedger = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.countByKeysStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets pushFlag to 2 together with the new receiptNote on every row with the given
        // uniqueKeyPayment.
        final String _query = "UPDATE PaymentEntity SET receiptNote = ?, pushFlag = 2 WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.clearOrgStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Update PaymentEntity SET uniqueKeyClient =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.deleteByUniqueKeyStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
        return _query;
      }
    };
    this.deleteByKeyAndLedgerStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKAccount = ?";
        return _query;
      }
    };
    this.updateServerModifiedDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This update writes pushFlag 3, unlike the 2 written by the other updates.
        final String _query = "UPDATE PaymentEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows still holding orgId 0 are touched. A second call with another org id leaves
        // rows that were already assigned alone.
        final String _query = "UPDATE PaymentEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    this.deleteAllPayments = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every payment row is deleted.
        final String _query = "DELETE FROM PaymentEntity";
        return _query;
      }
    };
    this.deletePaymentsByPaymentAndLedgerKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
  }

  // Replaces each value in _map with the LedgerEntity whose uniqueKeyLedger equals the key.
  private void loadLedgers(@NonNull final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map runs no query and leaves the map as it is.
    if (__mapKeySet.isEmpty()) return;
    // Too many keys for one query: load them in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // RelationUtil splits the keys into maps of at most MAX_BIND_PARAMETER_CNT entries and calls
      // back here for each. With 2500 keys and a limit of 999, that makes three queries of 999,
      // 999 and 502 keys. false says each key holds one ledger, not a list.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        loadLedgers(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, so three keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key list is the only source of bind parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, but IN never matches NULL, so such a key never receives a
      // ledger.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false keeps the live cursor rather than a copy, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      // Without the key column no row can be matched, so the map is left as it came in.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows whose key is NULL or was not requested are skipped.
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final LedgerEntity _item_1;
            _item_1 = new LedgerEntity();
            // Cursor positions 0 to 11 follow the column order of the SELECT above.
            _item_1.setLedgerId(_cursor.getLong(0));
            _item_1.setNarration(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setCreateDate(DateConverter.fromDbValue(_cursor.isNull(2) ? null : _cursor.getString(2)));
            _item_1.setOrgId(_cursor.getLong(3));
            _item_1.setUniqueKeyLedger(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setModifiedDate(DateConverter.fromDbValue(_cursor.isNull(5) ? null : _cursor.getString(5)));
            _item_1.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_cursor.isNull(6) ? null : _cursor.getString(6)));
            _item_1.setServerModifiedDate(ServerDateConverter.fromDbValue(_cursor.isNull(7) ? null : _cursor.getString(7)));
            _item_1.setEnable(_cursor.getInt(8));
            _item_1.setPushFlag(_cursor.getInt(9));
            _item_1.setLedgerType(_cursor.getInt(10));
            _item_1.setTransactionNo(_cursor.isNull(11) ? null : _cursor.getString(11));
            // If two ledgers share a uniqueKeyLedger, the one read last wins. Keys with no
            // matching row keep whatever value they already had.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return above and any exception thrown by a
      // converter.
      _cursor.close();
    }
  }

  // Fills the lists in _map with the ledger entries whose uniqueKeyFKLedger equals each key. The
  // SELECT has no ORDER BY, so the order within a list is whatever the query returns.
  private void loadLedgerEntries(@NonNull final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) return;
    // Too many keys for one query: load them in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true says each key holds a list, so every chunk appends to the lists already in the map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        loadLedgerEntries(map);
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
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only keys whose list was put in beforehand collect entries, and a key mapped to null
          // is skipped. A second call with the same lists appends the same entries again.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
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
            _item_1.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_cursor.isNull(9) ? null : _cursor.getString(9)));
            _item_1.setModifiedDate(DateConverter.fromDbValue(_cursor.isNull(10) ? null : _cursor.getString(10)));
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
    // The list is empty because the converters are called as static methods, so no converter
    // instance has to be supplied when the database is built.
    return Collections.emptyList();
  }
}
