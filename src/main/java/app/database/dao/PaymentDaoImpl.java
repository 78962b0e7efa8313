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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import java.util.Date;
import androidx.room.util.DbUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.models.AmountTypeModel;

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

  private final RoomDatabase __db;


  // Client keys whose purchases, expenses, sales returns or capital transactions exceed their linked payments.
  @Override
  public List<String> getPaymentKeys(final long orgId) {
      // Four branches, one per source table, each keep the clients whose summed amounts exceed
      // their summed linked payments. The outer GROUP BY leaves one row per client even when
      // several branches list it. The capital branch counts only type 14 and reads the client
      // key from the account on side two.
      final String _sql = "SELECT uniqueKeyClient FROM (SELECT PURCHASE.unqiueKeyFKClient AS uniqueKeyClient FROM (SELECT PE.unqiueKeyFKClient, coalesce(SUM(PE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM PurchaseEntity AS PE LEFT JOIN linkwithpaymententity LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity WHERE PE.orgId = ? GROUP BY PE.unqiueKeyFKClient) AS PURCHASE WHERE PURCHASE.totalTransaction > PURCHASE.paymentAmt UNION ALL SELECT EXPENSE.uniqueKeyClientEntity AS uniqueKeyClient FROM (SELECT EE.uniqueKeyClientEntity, coalesce(SUM(EE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM ExpensesEntity AS EE LEFT JOIN linkwithpaymententity LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity WHERE EE.orgId = ? GROUP BY EE.uniqueKeyClientEntity) AS EXPENSE  WHERE EXPENSE.totalTransaction > EXPENSE.paymentAmt UNION ALL SELECT RETURN.uniqueKeyFKClient AS uniqueKeyClient FROM (SELECT SR.uniqueKeyFKClient, coalesce(SUM(SR.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesReturnEntity AS SR LEFT JOIN linkwithpaymententity LPE ON SR.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SR.orgId = ? GROUP BY SR.uniqueKeyFKClient) AS RETURN  WHERE RETURN.totalTransaction > RETURN.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.orgId = ? AND CTE.capitalTransactionType = 14 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt) GROUP BY uniqueKeyClient";
      // The query has four placeholders, all bound to the same orgId in order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 4);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      _argIndex = 3;
      _statement.A(_argIndex, orgId);
      _argIndex = 4;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final String _item;
              // A row can hold null, for example when a capital transaction's account has no
              // AccountsEntity row under the LEFT JOIN. The null is kept in the list, not
              // skipped.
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


  /**
   * Returns a display label for a payment, not a key. It is the client's orgName, 'Expense' when
   * no client matches, or an account name, depending on transactionType. Returns null when no
   * row matches.
   */
  @Override
  public String getPaymentKeyByLedger(final String uniqueKey, final long orgId) {
      // Placeholders come in (orgId, uniqueKey) pairs, one pair per branch, eight in all. Type
      // 33 appends ' + Interest' to the account name, and type 34 always yields 'Interest
      // Received'.
      final String _sql = "SELECT CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient WHERE PE.orgId = ?  AND PE.transactionType IN (0, 7) AND PE.uniqueKeyPayment =? UNION ALL SELECT AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE PE.orgId = ?  AND PE.transactionType IN (8,9) AND PE.uniqueKeyPayment =? UNION ALL SELECT CASE WHEN PE.transactionType = 33 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 34 THEN 'Interest Received' ELSE ACE.nameOfAccount END FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne WHERE PE.orgId = ?  AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36) AND PE.uniqueKeyPayment =? UNION ALL SELECT ACE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount WHERE PE.orgId = ?  AND PE.transactionType IN (22) AND PE.uniqueKeyPayment =? ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 8);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      _argIndex = 2;
      // A null key binds SQL NULL, and "= NULL" never matches, so the method then returns null.
      if (uniqueKey == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKey);
      }
      _argIndex = 3;
      _statement.A(_argIndex, orgId);
      _argIndex = 4;
      if (uniqueKey == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKey);
      }
      _argIndex = 5;
      _statement.A(_argIndex, orgId);
      _argIndex = 6;
      if (uniqueKey == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKey);
      }
      _argIndex = 7;
      _statement.A(_argIndex, orgId);
      _argIndex = 8;
      if (uniqueKey == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKey);
      }
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final String _result;
          // Only the first row is read, and any further rows are ignored.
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
   * Room-backed implementation of PaymentDao. Each query binds its parameters by position and maps
   * the cursor into entity objects by column name.
   */
  /*
   * Fetches payment rows (client, tax, capital and other income payments) filtered by
   * date range, organisation, account, search text and sort order, 200 rows per page.
   */
  @Override
  public List<PaymentClientEntity> getPaymentClientsByFilter(final int fromOtherScreen,
      final int flagDueCreditOrDebit, final Date fromDate, final Date toDate, final Date before6M,
      final int limitFrom, final int selectedFilter, final String dueCreditKey,
      final String searchString, final int sortBy, final long orgId) {
    // Four UNION ALL branches cover disjoint transactionType sets. The first takes 0 and 7, joined
    // to the client. The second takes 8 and 9, reached through the tax transaction and its ledger
    // to an account of accountType 8. The third takes the nineteen capital types, and the fourth
    // takes 22, through the other-income record. Because the sets do not overlap, a payment comes
    // from one branch only. GROUP BY then folds the extra rows that joins matching more than one
    // row can give a payment into one row per uniqueKeyPayment, and the other columns come from
    // one row of that group.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) AND CASE WHEN ? IS 1 THEN CE.uniqueKeyClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, TE.formatNo AS paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND ACE.accountType = 8 AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND ACE.accountType = 8 AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 33 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 34 THEN 'Interest Received' ELSE ACE.nameOfAccount END AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36)  AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36)  AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (22)AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (22)AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END ) GROUP BY uniqueKeyPayment ORDER BY CASE WHEN ? IS 0 THEN dateOfPayment ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreateDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC LIMIT 200 OFFSET ?";
    // 169 must equal the number of ? in _sql: four branches of 41, four sortBy slots and the
    // offset (4 × 41 + 4 + 1 = 169). Adding or removing one placeholder shifts every index after
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 169);
    // Positions are 1-based. Branch 1 uses 1–41, branch 2 uses 42–82, branch 3 uses 83–123 and
    // branch 4 uses 124–164. Inside a branch the first half takes 20 slots and the second half 21.
    // Each half starts with ten date slots (fromDate, fromDate, toDate, toDate, fromDate, toDate,
    // fromDate, toDate, before6M, before6M), then enable, orgId, crDrType and selectedFilter. Only
    // the second half then takes the key, and both end with six search slots.
    int _argIndex = 1;
    // A null converter result is bound as SQL NULL, which the IS NULL tests read as "no date
    // range".
    final String _tmp = DateConverter.toDbValue(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.toDbValue(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.toDbValue(toDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.toDbValue(toDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = DateConverter.toDbValue(fromDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = DateConverter.toDbValue(toDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    final String _tmp_6 = DateConverter.toDbValue(fromDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 8;
    final String _tmp_7 = DateConverter.toDbValue(toDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 9;
    // before6M bound as NULL removes the lower bound. Otherwise only payments on or after it pass,
    // in addition to any range.
    final String _tmp_8 = DateConverter.toDbValue(before6M);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 10;
    final String _tmp_9 = DateConverter.toDbValue(before6M);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    // PE.enable is compared with fromOtherScreen, so this argument selects rows by their enable
    // value.
    _argIndex = 11;
    _statement.bindLong(_argIndex, fromOtherScreen);
    // orgId limits every branch to one organisation, and no slot lets that filter be skipped.
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    // PE.crDrType must equal flagDueCreditOrDebit exactly.
    _argIndex = 13;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    // Only 0 and 1 select rows here. The value picks which half of the WHERE applies.
    _argIndex = 14;
    _statement.bindLong(_argIndex, selectedFilter);
    // Slots 15–16 test for null or empty, and 17–20 feed the four LIKE patterns. All six must
    // carry the same string.
    _argIndex = 15;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 16;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 17;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 18;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 19;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 20;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 1, slots 21–41. It repeats the same filters and is used when
    // selectedFilter is 1.
    _argIndex = 21;
    final String _tmp_10 = DateConverter.toDbValue(fromDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 22;
    final String _tmp_11 = DateConverter.toDbValue(fromDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 23;
    final String _tmp_12 = DateConverter.toDbValue(toDate);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 24;
    final String _tmp_13 = DateConverter.toDbValue(toDate);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 25;
    final String _tmp_14 = DateConverter.toDbValue(fromDate);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 26;
    final String _tmp_15 = DateConverter.toDbValue(toDate);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    _argIndex = 27;
    final String _tmp_16 = DateConverter.toDbValue(fromDate);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 28;
    final String _tmp_17 = DateConverter.toDbValue(toDate);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 29;
    final String _tmp_18 = DateConverter.toDbValue(before6M);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 30;
    final String _tmp_19 = DateConverter.toDbValue(before6M);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_19);
    }
    _argIndex = 31;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 32;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 33;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 34;
    _statement.bindLong(_argIndex, selectedFilter);
    // In the client branch the key is matched against CE.uniqueKeyClient, so here it acts as a
    // client key. The other three branches match the same value against the payment's own account.
    _argIndex = 35;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 36;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 37;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 38;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 39;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 40;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 41;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 2 (tax payments, types 8 and 9) uses slots 42–82, laid out like branch 1.
    _argIndex = 42;
    final String _tmp_20 = DateConverter.toDbValue(fromDate);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    _argIndex = 43;
    final String _tmp_21 = DateConverter.toDbValue(fromDate);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 44;
    final String _tmp_22 = DateConverter.toDbValue(toDate);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    _argIndex = 45;
    final String _tmp_23 = DateConverter.toDbValue(toDate);
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_23);
    }
    _argIndex = 46;
    final String _tmp_24 = DateConverter.toDbValue(fromDate);
    if (_tmp_24 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_24);
    }
    _argIndex = 47;
    final String _tmp_25 = DateConverter.toDbValue(toDate);
    if (_tmp_25 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_25);
    }
    _argIndex = 48;
    final String _tmp_26 = DateConverter.toDbValue(fromDate);
    if (_tmp_26 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_26);
    }
    _argIndex = 49;
    final String _tmp_27 = DateConverter.toDbValue(toDate);
    if (_tmp_27 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_27);
    }
    _argIndex = 50;
    final String _tmp_28 = DateConverter.toDbValue(before6M);
    if (_tmp_28 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_28);
    }
    _argIndex = 51;
    final String _tmp_29 = DateConverter.toDbValue(before6M);
    if (_tmp_29 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_29);
    }
    _argIndex = 52;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 53;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 54;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 55;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 56;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 57;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 58;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 59;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 60;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 61;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 2, slots 62–82.
    _argIndex = 62;
    final String _tmp_30 = DateConverter.toDbValue(fromDate);
    if (_tmp_30 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_30);
    }
    _argIndex = 63;
    final String _tmp_31 = DateConverter.toDbValue(fromDate);
    if (_tmp_31 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_31);
    }
    _argIndex = 64;
    final String _tmp_32 = DateConverter.toDbValue(toDate);
    if (_tmp_32 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_32);
    }
    _argIndex = 65;
    final String _tmp_33 = DateConverter.toDbValue(toDate);
    if (_tmp_33 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_33);
    }
    _argIndex = 66;
    final String _tmp_34 = DateConverter.toDbValue(fromDate);
    if (_tmp_34 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_34);
    }
    _argIndex = 67;
    final String _tmp_35 = DateConverter.toDbValue(toDate);
    if (_tmp_35 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_35);
    }
    _argIndex = 68;
    final String _tmp_36 = DateConverter.toDbValue(fromDate);
    if (_tmp_36 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_36);
    }
    _argIndex = 69;
    final String _tmp_37 = DateConverter.toDbValue(toDate);
    if (_tmp_37 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_37);
    }
    _argIndex = 70;
    final String _tmp_38 = DateConverter.toDbValue(before6M);
    if (_tmp_38 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_38);
    }
    _argIndex = 71;
    final String _tmp_39 = DateConverter.toDbValue(before6M);
    if (_tmp_39 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_39);
    }
    _argIndex = 72;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 73;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 74;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 75;
    _statement.bindLong(_argIndex, selectedFilter);
    // Here and in branches 3 and 4 the key is compared with AE.uniqueKeyOfAccount, the payment's
    // own account.
    _argIndex = 76;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 77;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 78;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 79;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 80;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 81;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 82;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 3 (capital types) uses slots 83–123.
    _argIndex = 83;
    final String _tmp_40 = DateConverter.toDbValue(fromDate);
    if (_tmp_40 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_40);
    }
    _argIndex = 84;
    final String _tmp_41 = DateConverter.toDbValue(fromDate);
    if (_tmp_41 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_41);
    }
    _argIndex = 85;
    final String _tmp_42 = DateConverter.toDbValue(toDate);
    if (_tmp_42 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_42);
    }
    _argIndex = 86;
    final String _tmp_43 = DateConverter.toDbValue(toDate);
    if (_tmp_43 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_43);
    }
    _argIndex = 87;
    final String _tmp_44 = DateConverter.toDbValue(fromDate);
    if (_tmp_44 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_44);
    }
    _argIndex = 88;
    final String _tmp_45 = DateConverter.toDbValue(toDate);
    if (_tmp_45 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_45);
    }
    _argIndex = 89;
    final String _tmp_46 = DateConverter.toDbValue(fromDate);
    if (_tmp_46 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_46);
    }
    _argIndex = 90;
    final String _tmp_47 = DateConverter.toDbValue(toDate);
    if (_tmp_47 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_47);
    }
    _argIndex = 91;
    final String _tmp_48 = DateConverter.toDbValue(before6M);
    if (_tmp_48 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_48);
    }
    _argIndex = 92;
    final String _tmp_49 = DateConverter.toDbValue(before6M);
    if (_tmp_49 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_49);
    }
    _argIndex = 93;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 94;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 95;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 96;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 97;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 98;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 99;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 100;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 101;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 102;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 3, slots 103–123.
    _argIndex = 103;
    final String _tmp_50 = DateConverter.toDbValue(fromDate);
    if (_tmp_50 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_50);
    }
    _argIndex = 104;
    final String _tmp_51 = DateConverter.toDbValue(fromDate);
    if (_tmp_51 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_51);
    }
    _argIndex = 105;
    final String _tmp_52 = DateConverter.toDbValue(toDate);
    if (_tmp_52 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_52);
    }
    _argIndex = 106;
    final String _tmp_53 = DateConverter.toDbValue(toDate);
    if (_tmp_53 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_53);
    }
    _argIndex = 107;
    final String _tmp_54 = DateConverter.toDbValue(fromDate);
    if (_tmp_54 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_54);
    }
    _argIndex = 108;
    final String _tmp_55 = DateConverter.toDbValue(toDate);
    if (_tmp_55 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_55);
    }
    _argIndex = 109;
    final String _tmp_56 = DateConverter.toDbValue(fromDate);
    if (_tmp_56 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_56);
    }
    _argIndex = 110;
    final String _tmp_57 = DateConverter.toDbValue(toDate);
    if (_tmp_57 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_57);
    }
    _argIndex = 111;
    final String _tmp_58 = DateConverter.toDbValue(before6M);
    if (_tmp_58 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_58);
    }
    _argIndex = 112;
    final String _tmp_59 = DateConverter.toDbValue(before6M);
    if (_tmp_59 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_59);
    }
    _argIndex = 113;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 114;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 115;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 116;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 117;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 118;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 119;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 120;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 121;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 122;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 123;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 4 (other income, type 22) uses slots 124–164.
    _argIndex = 124;
    final String _tmp_60 = DateConverter.toDbValue(fromDate);
    if (_tmp_60 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_60);
    }
    _argIndex = 125;
    final String _tmp_61 = DateConverter.toDbValue(fromDate);
    if (_tmp_61 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_61);
    }
    _argIndex = 126;
    final String _tmp_62 = DateConverter.toDbValue(toDate);
    if (_tmp_62 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_62);
    }
    _argIndex = 127;
    final String _tmp_63 = DateConverter.toDbValue(toDate);
    if (_tmp_63 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_63);
    }
    _argIndex = 128;
    final String _tmp_64 = DateConverter.toDbValue(fromDate);
    if (_tmp_64 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_64);
    }
    _argIndex = 129;
    final String _tmp_65 = DateConverter.toDbValue(toDate);
    if (_tmp_65 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_65);
    }
    _argIndex = 130;
    final String _tmp_66 = DateConverter.toDbValue(fromDate);
    if (_tmp_66 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_66);
    }
    _argIndex = 131;
    final String _tmp_67 = DateConverter.toDbValue(toDate);
    if (_tmp_67 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_67);
    }
    _argIndex = 132;
    final String _tmp_68 = DateConverter.toDbValue(before6M);
    if (_tmp_68 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_68);
    }
    _argIndex = 133;
    final String _tmp_69 = DateConverter.toDbValue(before6M);
    if (_tmp_69 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_69);
    }
    _argIndex = 134;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 135;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 136;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 137;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 138;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 139;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 140;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 141;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 142;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 143;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 4, slots 144–164.
    _argIndex = 144;
    final String _tmp_70 = DateConverter.toDbValue(fromDate);
    if (_tmp_70 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_70);
    }
    _argIndex = 145;
    final String _tmp_71 = DateConverter.toDbValue(fromDate);
    if (_tmp_71 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_71);
    }
    _argIndex = 146;
    final String _tmp_72 = DateConverter.toDbValue(toDate);
    if (_tmp_72 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_72);
    }
    _argIndex = 147;
    final String _tmp_73 = DateConverter.toDbValue(toDate);
    if (_tmp_73 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_73);
    }
    _argIndex = 148;
    final String _tmp_74 = DateConverter.toDbValue(fromDate);
    if (_tmp_74 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_74);
    }
    _argIndex = 149;
    final String _tmp_75 = DateConverter.toDbValue(toDate);
    if (_tmp_75 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_75);
    }
    _argIndex = 150;
    final String _tmp_76 = DateConverter.toDbValue(fromDate);
    if (_tmp_76 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_76);
    }
    _argIndex = 151;
    final String _tmp_77 = DateConverter.toDbValue(toDate);
    if (_tmp_77 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_77);
    }
    _argIndex = 152;
    final String _tmp_78 = DateConverter.toDbValue(before6M);
    if (_tmp_78 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_78);
    }
    _argIndex = 153;
    final String _tmp_79 = DateConverter.toDbValue(before6M);
    if (_tmp_79 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_79);
    }
    _argIndex = 154;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 155;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 156;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 157;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 158;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 159;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 160;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 161;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 162;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 163;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 164;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Four sortBy slots, one per ORDER BY term. All four must hold the same value.
    _argIndex = 165;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 166;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 167;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 168;
    _statement.bindLong(_argIndex, sortBy);
    // limitFrom is a row offset, not a page number.
    _argIndex = 169;
    _statement.bindLong(_argIndex, limitFrom);
    // Room's guard throws rather than running this blocking query while the thread is inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal is
    // passed, so the call blocks until the query finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, by the names the first branch gives. A missing name
      // throws here, before any row is read.
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // The list is sized to the cursor's row count, which the LIMIT keeps at 200 or fewer.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        final int _tmpAccountType;
        // Numeric columns are read without a null check, so a NULL there comes back as 0.
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item = new PaymentClientEntity();
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp_80;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp_80 = null;
        } else {
          _tmp_80 = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        // The date text goes through the same converter used for binding, so the dates read here
        // and the dates bound above share one format. A NULL column passes null to the converter.
        _tmpDateOfPayment = DateConverter.fromDbValue(_tmp_80);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_81;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_81 = null;
        } else {
          _tmp_81 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromDbValue(_tmp_81);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item.setReceiptNote(_tmpReceiptNote);
        // orgName can still be NULL. Outside the client branch it comes through a LEFT JOIN, and '
        // + Interest' joined to a NULL account name stays NULL.
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final Date _tmpServerModifiedDate;
        final String _tmp_82;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_82 = null;
        } else {
          _tmp_82 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.fromDbValue(_tmp_82);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run even when mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }



  /*
   * Implements PaymentDao against the Room database. Every method blocks the calling thread and
   * opens and closes its own cursor or statement.
   */
  @Override
  public List<PaymentEntity> getPaymentsByKeys(final List<String> paymentKeys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    // A null list still gets one placeholder, bound to NULL below, so the SQL stays valid and
    // matches no row. An empty list produces "IN ()", which SQLite treats as matching nothing.
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    // Payments on the same date come back in device creation order.
    _stringBuilder.append(" ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // orgId follows every key placeholder: with 3 keys, the keys take indices 1 to 3 and orgId
    // takes index 4. The indices must follow the placeholder order in the SQL.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    // Room's check that this blocking query is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing. A renamed PaymentEntity column therefore
      // fails here instead of reading the wrong field.
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // The list is sized from the row count, so appending each row never grows it.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item_1;
        _item_1 = new PaymentEntity();
        _item_1.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item_1.setPaymentNo(_tmpPaymentNo);
        _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _item_1.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item_1.setNote(_tmpNote);
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item_1.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
        _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item_1.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws. Once released, the statement
      // goes back to Room's pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PaymentAccountEntity getPaymentAccount(final String paymentKey, final long orgId) {
    // Columns are read by position below, so the order of this select list must not change.
    // paymentNo appears twice, at positions 5 and 17, and only position 5 is read. The accountType
    // read here is the joined account's, not the payment's.
    final String _sql = "SELECT PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount, PE.paymentId,   PE.paymentNo,  PE.otherUniqueKeyFK , PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate,  PE.serverModifiedDate,    PE.transactionType, PE.paymentNo, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.uniqueKeyPayment = ? AND PE.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final PaymentAccountEntity _result;
      // Only the first matching row is used. With no match the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PaymentAccountEntity();
        _result.setOrgId(_cursor.getLong(0));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(1)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(1);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(2)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(2);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.setAmount(_cursor.getDouble(3));
        _result.setPaymentId(_cursor.getLong(4));
        final String _tmpPaymentNo;
        if (_cursor.isNull(5)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(5);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(6)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(6);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(7)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(7);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(8)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(8);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmp;
        if (_cursor.isNull(9)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(9);
        }
        _result.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(10)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(10);
        }
        _result.setNote(_tmpNote);
        _result.setEnable(_cursor.getInt(11));
        _result.setPushFlag(_cursor.getInt(12));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(13));
        final String _tmp_1;
        if (_cursor.isNull(14)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(14);
        }
        _result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(15)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(15);
        }
        _result.setServerModifiedDate(DateConverter.fromString(_tmp_2));
        _result.setTransactionType(_cursor.getInt(16));
        // column 17 repeats paymentNo
        _result.setCrDrType(_cursor.getInt(18));
        final String _tmpReceiptNote;
        if (_cursor.isNull(19)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(19);
        }
        _result.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(20)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(20);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
        // When no account matches, the joined columns are null. nameOfAccount and
        // uniqueKeyOfAccount become null and the type reads as 0.
        _result.setAccountType(_cursor.getInt(21));
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(22)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(22);
        }
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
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
  public String getPaymentKeyOf(final String otherIncomeKey) {
    // The WHERE tests a column of the joined table, so only payments with a matching other-income
    // row come back. The LEFT JOIN therefore acts as an inner join here. A null key matches
    // nothing.
    final String _sql = "SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS OE ON PE.otherUniqueKeyFK == OE.uniqueKeyOtherIncomeTransaction WHERE OE.uniqueKeyOtherIncomeTransaction= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherIncomeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherIncomeKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns the first match only. Returns null when there is no match or when that row's key
      // column is null.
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
  public List<String> getUnsyncedPaymentKeys(final long orgId) {
    // The rows are client keys, taken from the uniqueKeyClient alias. Each of the three parts
    // keeps the groups whose summed amount exceeds their summed link amount. COALESCE counts an
    // absent sum as 0, so a client with sales of 500 and no links is kept (500 > 0). UNION merges
    // the parts and drops duplicate keys.
    final String _sql = "SELECT SE.uniqueKeyFkClient AS uniqueKeyClient FROM SalesEntity SE LEFT JOIN linkwithpaymententity LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.organizationId = ? GROUP BY SE.uniqueKeyFkClient HAVING COALESCE(SUM(SE.amount), 0) > COALESCE(SUM(LPE.amount), 0) UNION SELECT AE.uniqueKeyFKOtherTable AS uniqueKeyClient FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.orgId = ? AND CTE.capitalTransactionType = 15 GROUP BY AE.uniqueKeyFKOtherTable HAVING COALESCE(SUM(CTE.transactionAmount), 0) > COALESCE(SUM(LPE.amount), 0) UNION SELECT AE.uniqueKeyFKOtherTable AS uniqueKeyClient FROM OtherIncomeEntity OI LEFT JOIN linkwithpaymententity LPE ON OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo WHERE OI.orgId = ? AND OI.isInCash = 0 GROUP BY AE.uniqueKeyFKOtherTable HAVING COALESCE(SUM(OI.transactionAmount), 0) > COALESCE(SUM(LPE.amount), 0);";
    // Each part has its own placeholder, so orgId is bound three times, at indices 1 to 3. Adding
    // or removing a part means changing these bindings and the count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        // A null key can be returned, for instance when the transaction's account has no match in
        // AccountsEntity.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deletePaymentsByKeys(final List<String> paymentKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    // A null list binds a single NULL, and "IN (NULL)" deletes nothing. An empty list also deletes
    // nothing.
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction opens after the statement is compiled and bound. If executeUpdateDelete
    // throws, endTransaction runs without the success mark and the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void updateLedgerKeys(final List<String> paymentKeys, final String ledgerKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes the payment rows that match one of the keys and also the given ledger key. No column
    // is updated.
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = paymentKeys == null ? 1 : paymentKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uniqueKeyFKLedger = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (paymentKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : paymentKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The ledger key is bound after all payment keys: with 2 payment keys it takes index 3. A null
    // ledger key matches no row, because "= NULL" is never true in SQL.
    _argIndex = 1 + _inputSize;
    if (ledgerKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerKey);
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
  public List<String> getPaymentKeysByIds(final List<Integer> clientTypes, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Both amounts are rounded to 2 places before comparing, so tiny floating-point remainders
    // don't keep a paid payment open. For example, 100.004 against links summing 100.00 compares
    // 100.0 > 100.0, which is false.
    _stringBuilder.append("SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, round(PE.amount, 2) AS paymentAmt, round(SUM(LWP.amount), 2) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE PE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND PE.uniqueKeyClient IN (SELECT uniqueKeyClient FROM ClientEntity WHERE clientType IN (");
    // A null list binds one NULL, and "IN (NULL)" matches no client. An empty list yields "IN ()",
    // which SQLite accepts and which matches nothing.
    final int _inputSize = clientTypes == null ? 1 : clientTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A payment with no link rows has a null totalPaid and is kept by the IS NULL test. Otherwise
    // it is kept only while its links total less than its amount. Grouping also by
    // PE.uniqueKeyPayment keeps unlinked payments in separate groups despite their shared null
    // link key.
    _stringBuilder.append(")) GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Here orgId comes first and the client types follow from index 2, matching the placeholder
    // order in the SQL. With 2 types they take indices 2 and 3.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (clientTypes == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : clientTypes) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PaymentAllData> getAllPaymentData() {
    // Selects only payments whose key is null or empty, so every result lacks a usable
    // uniqueKeyPayment.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IS NULL OR uniqueKeyPayment = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Both passes and both relation fetches run in one transaction so they read the same database
    // state. The transaction is marked successful only after the whole result list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey != null) {
              // The null value is a placeholder for the ledger this key refers to. A key shared by
              // several payments is stored once, so each ledger is looked up once.
              _collectionLedger.put(_tmpKey, null);
            }
          }
          {
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            if (_tmpKey_1 != null) {
              // Payments with the same ledger key end up sharing one list instance in the result.
              if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
                _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
              }
            }
          }
        }
        // The first pass only gathered ledger keys. Rewinding to before the first row lets the
        // second pass read every payment again, after the related ledgers are loaded.
        _cursor.moveToPosition(-1);
        // Both maps are read in the second pass. These calls must therefore run after the first
        // pass has collected every key and before the cursor is read again.
        __fetchRelationshipLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryEntity(_collectionLedgerEntry);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentEntity _tmpParent;
          // The payment is null only when every column of the row is null. If any column is
          // non-null, a full entity is built, and null numeric columns read as 0.
          if (_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote)) {
            _tmpParent = null;
          } else {
            _tmpParent = new PaymentEntity();
            _tmpParent.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            final String _tmpPaymentNo;
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentNo = null;
            } else {
              _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
            }
            _tmpParent.setPaymentNo(_tmpPaymentNo);
            _tmpParent.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            final String _tmpOtherUniqueKeyFK;
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpOtherUniqueKeyFK = null;
            } else {
              _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
            }
            _tmpParent.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _tmpParent.setUniqueKeyClient(_tmpUniqueKeyClient);
            _tmpParent.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            final String _tmpUniqueKeyPayment;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpUniqueKeyPayment = null;
            } else {
              _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
            }
            _tmpParent.setUniqueKeyPayment(_tmpUniqueKeyPayment);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpParent.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpParent.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _tmpParent.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            _tmpParent.setDateOfPayment(DateConverter.fromString(_tmp));
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _tmpParent.setNote(_tmpNote);
            _tmpParent.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpParent.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpParent.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpParent.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpParent.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
            _tmpParent.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpParent.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            final String _tmpReceiptNote;
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpReceiptNote = null;
            } else {
              _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
            }
            _tmpParent.setReceiptNote(_tmpReceiptNote);
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_2 != null) {
            // Stays null when no ledger was found for this key.
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityList;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityList = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            // A payment with no ledger key gets its own empty list rather than null.
            _tmpLedgerEntryEntityList = new ArrayList<LedgerEntryEntity>();
          }
          final PaymentAllData _item;
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpParent);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityList);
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


  // Payments of client, tax, capital and other income transactions, optionally limited to a
  // date range and to dates on or after a given date.
  @Override
  public List<PaymentClientEntity> getPaymentClientsByRange(int isEnable, final int crDrType,
      final String startDate, final String endDate, final Date startDate2,
      final long orgId) {
    // Four UNION ALL branches, one per source of the payment, each joined to its own table to fill
    // orgName and paymentNo. Their transactionType lists do not overlap, so each payment row
    // matches at most one branch. The outer GROUP BY keeps one row per uniqueKeyPayment, because
    // the tax branch's ledger-entry join can return several rows for one payment. SQLite does not
    // say which row's columns survive the grouping. Result column names come from the first
    // SELECT, and the cursor lookups below depend on those names.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE "
            + " CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7)"
            + " UNION ALL"
            + " SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, TE.formatNo AS paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE "
            + " CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " AND ACE.accountType = 8 AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9) "
            + " UNION ALL"
            + " SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 33 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 34 THEN 'Interest Received' ELSE ACE.nameOfAccount END AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE "
            + " CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36) "
            + " UNION ALL"
            + " SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE "
            + " CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END"
            + " AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END"
            + " AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (22))"
            + "  GROUP BY uniqueKeyPayment ORDER BY dateOfPayment DESC, deviceCreateDate DESC";
    // Each branch has 13 placeholders in the same order: 8 for the date range, 2 for startDate2,
    // then enable, orgId and crDrType. 4 branches × 13 = 52. Adding a placeholder to one branch
    // shifts every later index.
    final int _argCount = 52;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The binds must follow placeholder order exactly. Branch k (0-based) starts at index 13k + 1,
    // giving 1, 14, 27 and 40.
    int _argIndex = 1;
    // Indexes 1–4 feed the "either bound missing" test. If startDate or endDate is null or '', the
    // range check passes for every row, so one bound alone never filters.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Indexes 5–8 are only reached when both bounds are present. BETWEEN includes both ends, and
    // it compares the stored date text, so the bounds must use the same text format DateConverter
    // writes for dateOfPayment.
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Indexes 9–10 are the on-or-after filter. Binding NULL here turns that filter off. It is
    // applied together with the range, so both must hold when both are given.
    _argIndex = 9;
    final String _tmp = DateConverter.dateToString(startDate2);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 10;
    final String _tmp_1 = DateConverter.dateToString(startDate2);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // PE.enable is compared to isEnable as given, so callers choose whether enabled or disabled
    // payments are listed.
    _argIndex = 11;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 13;
    _statement.bindLong(_argIndex, crDrType);
    // Second branch (tax transactions, types 8 and 9). The values and order match indexes 1–13.
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 16;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 19;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 20;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 21;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 22;
    final String _tmp_2 = DateConverter.dateToString(startDate2);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 23;
    final String _tmp_3 = DateConverter.dateToString(startDate2);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 24;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 25;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    _statement.bindLong(_argIndex, crDrType);
    // Third branch (capital transactions). The values and order match indexes 1–13.
    _argIndex = 27;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 28;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 29;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 30;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 31;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 32;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 33;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 34;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 35;
    final String _tmp_4 = DateConverter.dateToString(startDate2);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 36;
    final String _tmp_5 = DateConverter.dateToString(startDate2);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 37;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 38;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 39;
    _statement.bindLong(_argIndex, crDrType);
    // Fourth branch (other income, type 22). The values and order match indexes 1–13.
    _argIndex = 40;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 41;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 42;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 43;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 44;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 45;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 46;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 47;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 48;
    final String _tmp_6 = DateConverter.dateToString(startDate2);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 49;
    final String _tmp_7 = DateConverter.dateToString(startDate2);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 50;
    _statement.bindLong(_argIndex, isEnable);
    _argIndex = 51;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 52;
    _statement.bindLong(_argIndex, crDrType);
    // Room throws here if this blocking query is run from inside a coroutine-based transaction.
    // The query would otherwise bypass that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and there is no cancellation signal, so rows are read
    // live from the database until the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by name fails fast with an exception if the query text stops producing one of these
      // columns.
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // The list is pre-sized from the row count, which is the count after grouping.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        // dateOfPayment, deviceCreateDate and serverModifiedDate are stored as text and parsed
        // back through DateConverter, the same converter used for binding startDate2.
        _tmpDateOfPayment = DateConverter.stringToDate(_tmp_8);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_9);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item.setReceiptNote(_tmpReceiptNote);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final Date _tmpServerModifiedDate;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_10);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Lists the sales linked to a payment. Every row has type 0, and accountName is the sales format
   * number. accountName is null when the link points at no SalesEntity row.
   */
  @Override
  public List<AmountTypeModel> getAmountTypes(final String ledgerType, final long paymentKey) {
    // The first argument is matched against LPE.uniqueKeyFKPaymentEntity and the second against
    // LPE.orgId, in that order, whatever the parameter names say.
    final String _sql = "SELECT accountName, type, amount FROM (SELECT SE.salesFormatNumber AS accountName , 0 as type, LPE.amount AS amount FROM LinkWithPaymentEntity AS LPE LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity WHERE LPE.uniqueKeyFKPaymentEntity = ? AND LPE.orgId = ? )";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ledgerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, paymentKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position (0 name, 1 type, 2 amount), so the SELECT list order must
      // stay as written.
      final List<AmountTypeModel> _result = new ArrayList<AmountTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AmountTypeModel _item;
        _item = new AmountTypeModel();
        final String _tmpAccountName;
        if (_cursor.isNull(0)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(0);
        }
        _item.setAccountName(_tmpAccountName);
        final int _tmpType;
        _tmpType = _cursor.getInt(1);
        _item.setType(_tmpType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(2);
        _item.setAmount(_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the payment keys tied to one other-entity key within an organisation. The list is
   * empty when nothing matches.
   */
  @Override
  public List<String> getPaymentKeysByLedger(final String otherKey, final long orgId) {
    final String _sql = "SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND orgId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null otherKey binds NULL, and "= NULL" never matches in SQL, so a null key always gives an
    // empty list.
    if (otherKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // uniqueKeyPayment may come back null and is added as a null element rather than skipped.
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


  /*
   * DAO for PaymentEntity rows. Every read maps columns by name through CursorUtil.e, except
   * getPaymentAccounts, which reads fixed column positions that must match its SELECT list.
   */
  private final EntityInsertionAdapter<PaymentEntity> __insertionAdapterOfPaymentEntity;


  private final EntityDeletionOrUpdateAdapter<PaymentEntity> __deletionOrUpdateAdapterOfPaymentEntity;


  @Override
  public List<PaymentAllData> getPaymentDataByStatus(final int accountType) {
    // The argument is compared with SRE.entityType, not with any payment column. A payment with no
    // matching SyncRejectedEntity row has NULL there and fails the test, so only payments with a
    // matching row of that entityType are returned.
    final String _sql = "SELECT * FROM PaymentEntity AS PE LEFT JOIN SyncRejectedEntity SRE ON PE.uniqueKeyPayment=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, accountType);
    __db.d();
    __db.e();
    // The nested try blocks close the cursor and release the statement before the outer finally
    // runs. The outer finally reaches j() even when reading a row throws, in which case F() is
    // skipped.
    try {
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // Collect the ledger keys first so related ledgers and entries are loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey != null) {
            // The key is seeded with a null value, so a key the load does not fill reads back as
            // null in the second pass.
            _collectionLedger.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
              // Each key is seeded with an empty list only once. Rows that share a ledger
              // therefore point at the same list, and a key with no entries yields an empty list
              // instead of null.
              _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // The first pass leaves the cursor after the last row. Rewinding to -1 lets the next
        // moveToNext start at row 0; without it, the second loop would build an empty list.
        _cursor.moveToPosition(-1);
        // Both maps must hold every key before these loads run, because the second pass only reads
        // from them. A ledger key shared by many payments appears once, since put and containsKey
        // keep one entry per key.
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        // getCount only sets the initial capacity. Every cursor row adds exactly one item, even
        // when its PaymentEntity is null.
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPaymentEntity;
          final boolean _cursorIndexOfPaymentIdIsNull = _cursor.isNull(_cursorIndexOfPaymentId);
          final boolean _cursorIndexOfPaymentNoIsNull = _cursor.isNull(_cursorIndexOfPaymentNo);
          final boolean _cursorIndexOfAccountTypeIsNull = _cursor.isNull(_cursorIndexOfAccountType);
          final boolean _cursorIndexOfOtherUniqueKeyFKIsNull = _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK);
          final boolean _cursorIndexOfUniqueKeyClientIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyClient);
          final boolean _cursorIndexOfOrgIdIsNull = _cursor.isNull(_cursorIndexOfOrgId);
          final boolean _cursorIndexOfUniqueKeyPaymentIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyPayment);
          final boolean _cursorIndexOfUniqueKeyFKLedgerIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger);
          final boolean _cursorIndexOfUniqueKeyFKAccountIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount);
          final boolean _cursorIndexOfAmountIsNull = _cursor.isNull(_cursorIndexOfAmount);
          final boolean _cursorIndexOfDateOfPaymentIsNull = _cursor.isNull(_cursorIndexOfDateOfPayment);
          final boolean _cursorIndexOfNoteIsNull = _cursor.isNull(_cursorIndexOfNote);
          final boolean _cursorIndexOfEnableIsNull = _cursor.isNull(_cursorIndexOfEnable);
          final boolean _cursorIndexOfPushFlagIsNull = _cursor.isNull(_cursorIndexOfPushFlag);
          final boolean _cursorIndexOfPaymentAdjustmentFlagIsNull = _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag);
          final boolean _cursorIndexOfDeviceCreateDateIsNull = _cursor.isNull(_cursorIndexOfDeviceCreateDate);
          final boolean _cursorIndexOfServerModifiedDateIsNull = _cursor.isNull(_cursorIndexOfServerModifiedDate);
          final boolean _cursorIndexOfTransactionTypeIsNull = _cursor.isNull(_cursorIndexOfTransactionType);
          final boolean _cursorIndexOfCrDrTypeIsNull = _cursor.isNull(_cursorIndexOfCrDrType);
          final boolean _cursorIndexOfReceiptNoteIsNull = _cursor.isNull(_cursorIndexOfReceiptNote);
          // The entity is dropped only when every payment column is NULL. A row with even one
          // non-NULL column gets an entity, and its NULL numeric columns come back as 0 from
          // getLong, getInt and getDouble.
          if (_cursorIndexOfPaymentIdIsNull && _cursorIndexOfPaymentNoIsNull && _cursorIndexOfAccountTypeIsNull && _cursorIndexOfOtherUniqueKeyFKIsNull && _cursorIndexOfUniqueKeyClientIsNull && _cursorIndexOfOrgIdIsNull && _cursorIndexOfUniqueKeyPaymentIsNull && _cursorIndexOfUniqueKeyFKLedgerIsNull && _cursorIndexOfUniqueKeyFKAccountIsNull && _cursorIndexOfAmountIsNull && _cursorIndexOfDateOfPaymentIsNull && _cursorIndexOfNoteIsNull && _cursorIndexOfEnableIsNull && _cursorIndexOfPushFlagIsNull && _cursorIndexOfPaymentAdjustmentFlagIsNull && _cursorIndexOfDeviceCreateDateIsNull && _cursorIndexOfServerModifiedDateIsNull && _cursorIndexOfTransactionTypeIsNull && _cursorIndexOfCrDrTypeIsNull && _cursorIndexOfReceiptNoteIsNull) {
            _tmpPaymentEntity = null;
          } else {
            _tmpPaymentEntity = new PaymentEntity();
            // paymentId is read without a null check, so a NULL id becomes 0. The same applies to
            // orgId, amount, enable, pushFlag, paymentAdjustmentFlag, transactionType and crDrType
            // below.
            _tmpPaymentEntity.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            final String _tmpPaymentNo;
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentNo = null;
            } else {
              _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
            }
            _tmpPaymentEntity.setPaymentNo(_tmpPaymentNo);
            _tmpPaymentEntity.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            final String _tmpOtherUniqueKeyFK;
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpOtherUniqueKeyFK = null;
            } else {
              _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
            }
            _tmpPaymentEntity.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _tmpPaymentEntity.setUniqueKeyClient(_tmpUniqueKeyClient);
            _tmpPaymentEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            final String _tmpUniqueKeyPayment;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpUniqueKeyPayment = null;
            } else {
              _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
            }
            _tmpPaymentEntity.setUniqueKeyPayment(_tmpUniqueKeyPayment);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPaymentEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPaymentEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _tmpPaymentEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final java.lang.String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            _tmpPaymentEntity.setDateOfPayment(DateConverter.fromString(_tmp));
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _tmpPaymentEntity.setNote(_tmpNote);
            _tmpPaymentEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPaymentEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPaymentEntity.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpPaymentEntity.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPaymentEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
            _tmpPaymentEntity.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPaymentEntity.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            final String _tmpReceiptNote;
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpReceiptNote = null;
            } else {
              _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
            }
            _tmpPaymentEntity.setReceiptNote(_tmpReceiptNote);
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // A payment without a ledger key gets a null LedgerEntity. A key that was collected but
          // not filled also yields null.
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // A null ledger key gets a fresh empty list. A non-null key reads the list seeded in the
          // first pass, which other rows with the same key share.
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPaymentEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryCollection);
          _result.add(_item);
        }
        // F() is reached only after every row has been converted. Any exception thrown earlier
        // skips it and goes straight to the finally blocks.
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


  @Override
  public long insertPayment(final PaymentEntity paymentEntity) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfPaymentEntity.l(paymentEntity);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }


  @Override
  public List<PaymentAllData> getPaymentDataByKey(final String uniqueKeyPayment) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKeyPayment);
    }
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // Collect the ledger keys first so related ledgers and entries are loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey != null) {
            _collectionLedger.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
              _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // This rewind is required for the same reason as in getPaymentDataByStatus; skipping it
        // leaves the result empty.
        _cursor.moveToPosition(-1);
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPaymentEntity;
          final boolean _cursorIndexOfPaymentIdIsNull = _cursor.isNull(_cursorIndexOfPaymentId);
          final boolean _cursorIndexOfPaymentNoIsNull = _cursor.isNull(_cursorIndexOfPaymentNo);
          final boolean _cursorIndexOfAccountTypeIsNull = _cursor.isNull(_cursorIndexOfAccountType);
          final boolean _cursorIndexOfOtherUniqueKeyFKIsNull = _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK);
          final boolean _cursorIndexOfUniqueKeyClientIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyClient);
          final boolean _cursorIndexOfOrgIdIsNull = _cursor.isNull(_cursorIndexOfOrgId);
          final boolean _cursorIndexOfUniqueKeyPaymentIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyPayment);
          final boolean _cursorIndexOfUniqueKeyFKLedgerIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger);
          final boolean _cursorIndexOfUniqueKeyFKAccountIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount);
          final boolean _cursorIndexOfAmountIsNull = _cursor.isNull(_cursorIndexOfAmount);
          final boolean _cursorIndexOfDateOfPaymentIsNull = _cursor.isNull(_cursorIndexOfDateOfPayment);
          final boolean _cursorIndexOfNoteIsNull = _cursor.isNull(_cursorIndexOfNote);
          final boolean _cursorIndexOfEnableIsNull = _cursor.isNull(_cursorIndexOfEnable);
          final boolean _cursorIndexOfPushFlagIsNull = _cursor.isNull(_cursorIndexOfPushFlag);
          final boolean _cursorIndexOfPaymentAdjustmentFlagIsNull = _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag);
          final boolean _cursorIndexOfDeviceCreateDateIsNull = _cursor.isNull(_cursorIndexOfDeviceCreateDate);
          final boolean _cursorIndexOfServerModifiedDateIsNull = _cursor.isNull(_cursorIndexOfServerModifiedDate);
          final boolean _cursorIndexOfTransactionTypeIsNull = _cursor.isNull(_cursorIndexOfTransactionType);
          final boolean _cursorIndexOfCrDrTypeIsNull = _cursor.isNull(_cursorIndexOfCrDrType);
          final boolean _cursorIndexOfReceiptNoteIsNull = _cursor.isNull(_cursorIndexOfReceiptNote);
          // The entity is null only if all twenty columns are NULL. Otherwise, NULL numeric
          // columns read as 0.
          if (_cursorIndexOfPaymentIdIsNull && _cursorIndexOfPaymentNoIsNull && _cursorIndexOfAccountTypeIsNull && _cursorIndexOfOtherUniqueKeyFKIsNull && _cursorIndexOfUniqueKeyClientIsNull && _cursorIndexOfOrgIdIsNull && _cursorIndexOfUniqueKeyPaymentIsNull && _cursorIndexOfUniqueKeyFKLedgerIsNull && _cursorIndexOfUniqueKeyFKAccountIsNull && _cursorIndexOfAmountIsNull && _cursorIndexOfDateOfPaymentIsNull && _cursorIndexOfNoteIsNull && _cursorIndexOfEnableIsNull && _cursorIndexOfPushFlagIsNull && _cursorIndexOfPaymentAdjustmentFlagIsNull && _cursorIndexOfDeviceCreateDateIsNull && _cursorIndexOfServerModifiedDateIsNull && _cursorIndexOfTransactionTypeIsNull && _cursorIndexOfCrDrTypeIsNull && _cursorIndexOfReceiptNoteIsNull) {
            _tmpPaymentEntity = null;
          } else {
            _tmpPaymentEntity = new PaymentEntity();
            _tmpPaymentEntity.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            final String _tmpPaymentNo;
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentNo = null;
            } else {
              _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
            }
            _tmpPaymentEntity.setPaymentNo(_tmpPaymentNo);
            _tmpPaymentEntity.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            final String _tmpOtherUniqueKeyFK;
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpOtherUniqueKeyFK = null;
            } else {
              _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
            }
            _tmpPaymentEntity.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _tmpPaymentEntity.setUniqueKeyClient(_tmpUniqueKeyClient);
            _tmpPaymentEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            final String _tmpUniqueKeyPayment;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpUniqueKeyPayment = null;
            } else {
              _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
            }
            _tmpPaymentEntity.setUniqueKeyPayment(_tmpUniqueKeyPayment);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPaymentEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPaymentEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _tmpPaymentEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final java.lang.String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            _tmpPaymentEntity.setDateOfPayment(DateConverter.fromString(_tmp));
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _tmpPaymentEntity.setNote(_tmpNote);
            _tmpPaymentEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPaymentEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPaymentEntity.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpPaymentEntity.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPaymentEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
            _tmpPaymentEntity.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPaymentEntity.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            final String _tmpReceiptNote;
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpReceiptNote = null;
            } else {
              _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
            }
            _tmpPaymentEntity.setReceiptNote(_tmpReceiptNote);
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPaymentEntity);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryCollection);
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


  @Override
  public void deletePayment(final PaymentEntity payment) {
    __db.d();
    __db.e();
    try {
      __deletionOrUpdateAdapterOfPaymentEntity.j(payment);
      __db.F();
    } finally {
      __db.j();
    }
  }


  @Override
  public List<PaymentAccountEntity> getPaymentAccounts(final List<String> paymentUniqueKeys,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount, PE.paymentId,");
    _stringBuilder.append("   PE.paymentNo,");
    _stringBuilder.append("  PE.otherUniqueKeyFK ,");
    _stringBuilder.append(" PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,");
    _stringBuilder.append("   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate,");
    _stringBuilder.append("  PE.serverModifiedDate, ");
    _stringBuilder.append("   PE.transactionType, PE.paymentNo, PE.crDrType,");
    _stringBuilder.append("   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount");
    _stringBuilder.append(" FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount ");
    _stringBuilder.append(" WHERE PE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyPayment IN (");
    // A null list still reserves one placeholder, which is bound to NULL below. SQL's IN test is
    // never true against NULL, so a null list returns an empty result rather than every payment of
    // the org.
    final int _inputSize = paymentUniqueKeys == null ? 1 : paymentUniqueKeys.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("  ");
    // Ties on dateOfPayment are broken by deviceCreateDate, so payments on the same date come back
    // in the order the device created them.
    _stringBuilder.append(" ORDER BY PE.dateOfPayment ASC, PE.deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    // orgId takes one argument slot and each key takes one more. For example, three keys give 1 +
    // 3 = 4 arguments: orgId at index 1 and the keys at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    // Key binding starts at 2 because index 1 already holds orgId. The order here must match the
    // order of the placeholders in the SQL text.
    _argIndex = 2;
    if (paymentUniqueKeys == null) {
      _statement.g0(_argIndex);
    } else {
      // A null element still takes its own slot, so later keys stay aligned with their
      // placeholders and _argIndex ends at _argCount + 1.
      for (String _item : paymentUniqueKeys) {
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.d();
    // This read and the one in getPaymentByKey are not wrapped in the e()/F()/j() calls that the
    // list reads use. Only the cursor and the statement are closed in the finally.
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // The list holds one item per cursor row, in the order set by the ORDER BY clause.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentAccountEntity _item_1;
        _item_1 = new PaymentAccountEntity();
        // Columns are read by position, so each index here is tied to the order of the SELECT list
        // above. Adding, removing or reordering a selected column shifts every later index; for
        // example, inserting one column before PE.amount would make getDouble(3) read paymentId.
        _item_1.setOrgId(_cursor.getLong(0));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(1)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(1);
        }
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(2)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(2);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        // amount and paymentId are primitives here, so NULL values become 0.
        _item_1.setAmount(_cursor.getDouble(3));
        _item_1.setPaymentId(_cursor.getLong(4));
        final String _tmpPaymentNo;
        if (_cursor.isNull(5)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(5);
        }
        _item_1.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(6)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(6);
        }
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(7)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(7);
        }
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(8)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(8);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final java.lang.String _tmp;
        if (_cursor.isNull(9)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(9);
        }
        _item_1.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(10)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(10);
        }
        _item_1.setNote(_tmpNote);
        _item_1.setEnable(_cursor.getInt(11));
        _item_1.setPushFlag(_cursor.getInt(12));
        _item_1.setPaymentAdjustmentFlag(_cursor.getInt(13));
        final String _tmp_1;
        if (_cursor.isNull(14)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(14);
        }
        _item_1.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(15)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(15);
        }
        _item_1.setServerModifiedDate(DateConverter.fromString(_tmp_2));
        _item_1.setTransactionType(_cursor.getInt(16));
        // Column 17 repeats paymentNo, so crDrType is read from column 18.
        _item_1.setCrDrType(_cursor.getInt(18));
        final String _tmpReceiptNote;
        if (_cursor.isNull(19)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(19);
        }
        _item_1.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(20)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(20);
        }
        // This is null when no AccountsEntity row matches PE.uniqueKeyFKAccount, because the LEFT
        // JOIN still keeps the payment row.
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        // This is AE.accountType, not the payment's own accountType, which is not selected. When
        // the LEFT JOIN finds no account, the cursor returns 0 for this NULL and setAccountType
        // receives 0.
        _item_1.setAccountType(_cursor.getInt(21));
        final String _tmpUniqueKeyOfAccount;
        if (_cursor.isNull(22)) {
          _tmpUniqueKeyOfAccount = null;
        } else {
          _tmpUniqueKeyOfAccount = _cursor.getString(22);
        }
        _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PaymentEntity getPaymentByKey(final String otherUniqueKeyFK, final long orgId) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    if (otherUniqueKeyFK == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, otherUniqueKeyFK);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first row is read. If several payments share otherUniqueKeyFK within the org,
      // which one comes back is not fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        _result.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final java.lang.String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _result.setDateOfPayment(DateConverter.fromString(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DeviceDateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.fromString(_tmp_2));
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        // No matching row gives null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Reads and writes PaymentEntity rows and their related ledger data. Single-row lookups return
   * null when nothing matches, and list lookups return an empty list.
   */
  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;


  private final EntityInsertionAdapter<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;


  private final EntityInsertionAdapter<LedgerEntity> __insertionAdapterOfLedgerEntity;


  private final SharedSQLiteStatement __preparedStmtOfClearLedger;


  private final SharedSQLiteStatement __preparedStmtOfCountPaymentsAll;


  private final SharedSQLiteStatement __preparedStmtOfDeleteById;


  @Override
  public PaymentEntity getPaymentByUniqueKey(final String key) {
    // In SQL, = never matches NULL, so rows whose uniqueKeyPayment is NULL are never found by this
    // query.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, key);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so these strings must match the PaymentEntity table. Every
      // method that maps this entity repeats the same list.
      final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first row is mapped. If several rows share the key, the rest are ignored, and
      // with no row the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        // Numeric columns are read without an isNull check, while text columns keep null. A NULL
        // number therefore cannot come back as null here.
        _result.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        // Each date column goes through its own converter class: DateConverter for dateOfPayment,
        // DeviceDateConverter for deviceCreateDate, and ServerDateConverter for
        // serverModifiedDate. Keep this pairing the same in every method that maps PaymentEntity.
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverter.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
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
   * Writes the four lists in one call. The lists are passed straight through, so an empty list
   * simply adds nothing of its kind.
   */
  @Override
  public void insertPaymentBundle(final List<PaymentEntity> payments,
      final List<LedgerEntity> ledger, final List<LinkWithPaymentEntity> linkPayment,
      final List<LedgerEntryEntity> ledgerEntry) {
    __db.d();
    __db.e();
    try {
      // The inserts always run in this order: payments, ledgers, links, then ledger entries. F()
      // is reached only if all four calls return without throwing, and j() runs in the finally
      // either way.
      __insertionAdapterOfPaymentEntity.j(payments);
      __insertionAdapterOfLedgerEntity.j(ledger);
      __insertionAdapterOfLinkWithPaymentEntity.j(linkPayment);
      __insertionAdapterOfLedgerEntryEntity.j(ledgerEntry);
      __db.F();
    } finally {
      __db.j();
    }
  }


  /**
   * Loads up to limitSize payments together with their ledger and ledger entries, matched through
   * uniqueKeyFKLedger. The cursor is read twice: once to collect keys, once to build results.
   */
  @Override
  public List<PaymentAllData> getPaymentDataByType(final int limitSize) {
    // Rows whose pushFlag is outside 0, 1 and 2 are never returned. With no ORDER BY, SQL does not
    // fix which rows the LIMIT keeps. In SQLite a LIMIT of 0 returns no rows and a negative LIMIT
    // sets no upper bound.
    final String _sql = "SELECT * FROM PaymentEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, limitSize);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass collects the ledger keys so related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // Rows with a NULL ledger key add nothing here. Repeated keys collapse to one map entry,
          // so three payments on ledger L1 give one key to load.
          if (_tmpKey != null) {
            _collectionLedger.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_1 != null) {
            // Only one list is created per ledger key. Every payment on that ledger later receives
            // this same ArrayList instance, so changing the entries of one PaymentAllData changes
            // them for all payments sharing the ledger.
            if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
              _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // The cursor is rewound to before the first row so the second pass starts again at row
        // one. Without this, the second moveToNext loop finds no rows and the method returns an
        // empty list.
        _cursor.moveToPosition(-1);
        // Both maps must be filled before the second pass, which only reads from them. The ledger
        // map starts with null values, so a key that stays unfilled yields a null ledger below.
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentEntity _item;
          final boolean _tmp;
          // This is true only when every column of the row is NULL. In that case the
          // PaymentAllData keeps a null payment entity, but its ledger and entry fields are still
          // filled.
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _item = null;
          } else {
            _item = new PaymentEntity();
            _item.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            final String _tmpPaymentNo;
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentNo = null;
            } else {
              _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
            }
            _item.setPaymentNo(_tmpPaymentNo);
            _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            final String _tmpOtherUniqueKeyFK;
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpOtherUniqueKeyFK = null;
            } else {
              _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
            }
            _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
            final String _tmpUniqueKeyClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpUniqueKeyClient = null;
            } else {
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            }
            _item.setUniqueKeyClient(_tmpUniqueKeyClient);
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            final String _tmpUniqueKeyPayment;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpUniqueKeyPayment = null;
            } else {
              _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
            }
            _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            final Date _tmpDateOfPayment;
            _tmpDateOfPayment = DateConverter.toDate(_tmp_1);
            _item.setDateOfPayment(_tmpDateOfPayment);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_2);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            final String _tmpReceiptNote;
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpReceiptNote = null;
            } else {
              _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
            }
            _item.setReceiptNote(_tmpReceiptNote);
          }
          final LedgerEntity _tmpLedgerEntityCollection;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_2 != null) {
            // get returns null when the map holds no ledger for this key, so the ledger field can
            // be null even when the key is not.
            _tmpLedgerEntityCollection = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntityCollection = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // A payment with a NULL ledger key gets its own new empty list, not a shared one. A
          // payment with a non-null key gets the list stored for that key in the first pass.
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
          }
          PaymentAllData _item_1 = new PaymentAllData();
          _item_1.setPaymentEntity(_item);
          _item_1.setLedgerEntity(_tmpLedgerEntityCollection);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryCollection);
          _result.add(_item_1);
        }
        // F() is reached only after every row has been built. If anything above throws, j() in the
        // outer finally runs without it.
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


  @Override
  public int countPayments(final String accountFK, final String ledgerFK) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCountPaymentsAll.b();
    // Parameter 1 is the account key and parameter 2 is the ledger key. This order must match the
    // placeholders in the statement held by __preparedStmtOfCountPaymentsAll.
    int _argIndex = 1;
    if (accountFK == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, accountFK);
    }
    _argIndex = 2;
    if (ledgerFK == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, ledgerFK);
    }
    try {
      __db.e();
      try {
        final int _result = _stmt.o();
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    } finally {
      // The statement is handed back through h() in a finally, so it is returned even when the
      // count throws.
      __preparedStmtOfCountPaymentsAll.h(_stmt);
    }
  }


  @Override
  public int countPaymentsByStatus(final int status, final long orgId) {
    // The status argument is compared with crDrType. COUNT(*) always yields one row, so the 0
    // fallback is reached only if the cursor is empty.
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity AS PE WHERE PE.crDrType = ? AND PE.orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, status);
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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
  public List<PaymentEntity> getPaymentsByLedger(final String ledgerFK, final long orgId) {
    // Matches on otherUniqueKeyFK, not on uniqueKeyFKLedger. In SQL, = never matches NULL, so rows
    // with a NULL otherUniqueKeyFK are never returned.
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    if (ledgerFK == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, ledgerFK);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.e(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.e(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.e(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.e(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.e(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.e(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.e(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.e(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.e(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.e(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.e(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.e(_cursor, "receiptNote");
      // The list is sized from the cursor's row count. With no match the result is an empty list,
      // not null.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item;
        _item = new PaymentEntity();
        _item.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item.setPaymentNo(_tmpPaymentNo);
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverter.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item.setReceiptNote(_tmpReceiptNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deleteById(final long paymentId) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.b();
    int _argIndex = 1;
    _stmt.A(_argIndex, paymentId);
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      // The statement is handed back through h() in a finally, even when the delete throws.
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }


  @Override
  public void deleteByKey(final String uniqueKeyPayment) {
    __db.d();
    // The payment key is bound to the statement held by __preparedStmtOfClearLedger, and this is
    // the only statement this method runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLedger.b();
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKeyPayment);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfClearLedger.h(_stmt);
    }
  }


  @Override
  public long countPaymentsAll() {
    // Counts only rows whose orgId is 0 or NULL, not every payment.
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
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


  /**
   * Returns null when no row matches or when the matching payment has a NULL uniqueKeyPayment.
   */
  @Override
  public String getPaymentKeyForLedger(final String cairFk, final long orgId) {
    // Because the WHERE clause tests CTE columns, a payment with no matching capital transaction
    // never appears, even though the join is LEFT. The orgId filter applies to the capital
    // transaction, not to the payment.
    final String _sql = "SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON PE.otherUniqueKeyFK == CTE.uniqueKeyCapitalTransaction WHERE CTE.uniqueKeyCapitalTransaction= ? AND CTE.orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    if (cairFk == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, cairFk);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several payments link to the same capital transaction, the
      // one returned depends on row order, which SQL does not fix here.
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
  public List<String> getPaymentKeysByOrgId(final long orgId) {
    final String _sql = "Select uniqueKeyPayment from PaymentEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A row with a NULL key adds a null entry rather than being skipped. With no ORDER BY, SQL
        // does not fix the order of the keys.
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


  /*
   * Blocking Room access to PaymentEntity rows. Reads find columns by name, and each write runs in
   * its own transaction, so a failed statement leaves the table unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<PaymentEntity> __updateAdapterOfPaymentEntity;


  // Shared statements are compiled once and reused. Each acquire must be paired with a release in
  // a finally block, as the methods below do, so a later call can take the same compiled statement
  // again.
  private final SharedSQLiteStatement __preparedStmtOfPaymentDeleteTableData;


  private final SharedSQLiteStatement __preparedStmtOfPaymentDeleteById;


  private final SharedSQLiteStatement __preparedStmtOfPaymentDeleteByAccountId;


  private final SharedSQLiteStatement __preparedStmtOfPaymentDeleteByLedgerId;


  private final SharedSQLiteStatement __preparedStmtOfPaymentEntity;


  // Returns the first PaymentEntity whose uniqueKeyFKLedger and orgId both match, or null when no
  // row matches.
  @Override
  public PaymentEntity getPaymentByLedger(String ledgerId, long orgId) {
    // There is no ORDER BY. If several payments share a ledger key in one org, whichever row
    // SQLite yields first is returned and the rest are ignored.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyFKLedger = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null ledgerId is bound as NULL. "= NULL" is never true in SQL, so a null key always
    // returns null rather than rows with an empty ledger key.
    if (ledgerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // This call blocks. Room rejects it when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A renamed
      // or dropped column throws here before any row is read.
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        // Numeric columns are read without a null check because the entity stores them as
        // primitives.
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        // Each date column is text decoded by its own converter. Keep the column-to-converter
        // pairing when copying this mapping.
        _result.setDateOfPayment(DateConverter.toDate(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        // An empty result gives null, not an empty entity. Callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so an exception
      // while mapping cannot leak either one.
      _cursor.close();
      _statement.release();
    }
  }


  // Marks matching payments by setting pushFlag to 2. No row is removed, so readers that do not
  // filter on pushFlag still see these rows.
  @Override
  public void deleteByKeys(List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PaymentEntity SET pushFlag = 2 WHERE uniqueKeyPayment IN(");
    // A null list still gets one placeholder, bound to NULL below. "IN(NULL)" matches no row, so a
    // null list changes nothing. Example: ["a","b"] builds "IN(?,?)" and binds "a" at 1 and "b" at
    // 2.
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count depends on the list size, so this statement is compiled on every call
    // and not shared. Each key uses one bound variable, so the list size is limited by SQLite's
    // host parameter limit.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeys) {
        // A null element is bound as NULL and matches no row. The other keys in the list are still
        // updated.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The update commits only when it finishes. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Runs the shared two-argument statement with uniqueKeyPayment at position 1 and
  // uniqueKeyFKEntry at position 2. Swapping the bindings would apply the arguments to the wrong
  // columns.
  @Override
  public void updatePaymentStatus(String uniqueKeyPayment, String uniqueKeyFKEntry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPaymentDeleteById.acquire();
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex = 2;
    if (uniqueKeyFKEntry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKEntry);
    }
    // The transaction is nested inside the try that releases the statement, so the statement is
    // returned even when the update or the commit throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPaymentDeleteById.release(_stmt);
    }
  }


  // Runs the shared statement that takes no arguments, inside its own transaction, and releases it
  // afterwards.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfPaymentEntity.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPaymentEntity.release(_stmt);
    }
  }


  // Returns the largest serverModifiedDate text for the org, not a key. Null means either that the
  // org has no payments or that the top value is NULL. Callers cannot tell these two cases apart.
  @Override
  public String getPaymentUniqueKey(long orgId) {
    // SQLite sorts NULL below every value, so with DESC a NULL date wins only when every row of
    // the org has a NULL date. The ordering follows the stored values, so "latest" holds only if
    // the stored format sorts in time order.
    final String _sql = "SELECT serverModifiedDate FROM PaymentEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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


  // Inserts the whole list in one transaction. If any row fails, the earlier rows of the same call
  // are rolled back too.
  @Override
  public void insertPayments(List<PaymentEntity> paymentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentEntity.insert(paymentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Returns paymentNo for the first row matching orgId and ledger key, or null. Null also comes
  // back for a matching row whose paymentNo is NULL. Here orgId is bound first, the opposite order
  // from getPaymentByLedger.
  @Override
  public String getPaymentUniqueKeyByLedger(String ledgerEntryId, long orgId) {
    final String _sql = "SELECT paymentNo FROM PaymentEntity WHERE orgId=? AND uniqueKeyFKLedger=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (ledgerEntryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerEntryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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


  // The first argument is compared with uniqueKeyFKLedger, not uniqueKeyClient. For the same
  // arguments this returns the same row as getPaymentByLedger.
  @Override
  public PaymentEntity getPaymentByKeyAndOrg(String uniqueKeyClient, long orgId) {
    // As in getPaymentByLedger, the query has no ORDER BY, and a null key matches nothing.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyFKLedger = ? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _result.setDateOfPayment(DateConverter.toDate(_tmp));
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns payment keys of the org whose own total is below the total linked to them. Keys with
  // duplicated rows are left out.
  @Override
  public List<String> getUnsyncedPaymentKeysByOrg(long orgId) {
    // The payment total per uniqueKeyPayment is compared with the link total per
    // uniqueKeyFKPaymentEntity, both rounded to 2 places. Rounding keeps float noise out of the
    // comparison. Example: links of 0.1 and 0.2 sum to 0.30000000000000004, which rounds to 0.3,
    // so a 0.3 payment is not reported. A 100.00 payment with links of 60.00 and 40.01 (100.01) is
    // reported. The inner JOIN drops payments with no links, and NULL keys never join. A key is
    // also excluded when it has more than one payment row, or when any uniqueKeyLink appears twice
    // for it.
    final String _sql = "SELECT pay.uniqueKey FROM (SELECT uniqueKeyPayment AS uniqueKey, ROUND(SUM(amount), 2) AS SumTable1 FROM paymententity WHERE orgId=? GROUP BY uniqueKeyPayment) pay JOIN (SELECT uniqueKeyFKPaymentEntity AS uniqueKey, ROUND(SUM(amount), 2) AS SumTable2 FROM linkwithpaymententity WHERE orgId=? GROUP BY uniqueKeyFKPaymentEntity) link ON pay.uniqueKey = link.uniqueKey WHERE pay.SumTable1 < link.SumTable2 AND pay.uniqueKey NOT IN (SELECT uniqueKeyPayment FROM paymententity WHERE orgId=? GROUP BY uniqueKeyPayment HAVING COUNT(*) > 1 UNION SELECT uniqueKeyFKPaymentEntity FROM LinkWithPaymentEntity WHERE orgId=? GROUP BY uniqueKeyLink, uniqueKeyFKPaymentEntity HAVING COUNT(*) > 1)";
    // All four placeholders carry the same orgId. The subqueries are filtered separately, so each
    // needs its own binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, and every row becomes one entry in query order.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
                // The query cannot return a NULL key, because NULL keys never join, but the read
                // still maps NULL to null.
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


  // Loads payments with their LedgerEntity and LedgerEntryEntity lists. The argument is matched
  // against uniqueKeyPayment.
  @Override
  public List<PaymentAllData> getPaymentDataByLedger(String uniqueKeyLedger) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLedger);
    }
    __db.assertNotSuspendingTransaction();
    // This cursor is walked twice, once to gather keys and once to build results, so the query
    // allows Room to copy it into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // First pass: collect the ledger keys so the related rows can be loaded in bulk.
      final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
      // Only one list is created per ledger key. Payments that share a ledger key will hold the
      // same ArrayList instance, so changing one item's list changes the others.
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        // Rows with a NULL ledger key add nothing to either map and get no fetched relations.
        if (_tmpKey != null) {
          _collectionLedgerEntity.put(_tmpKey, null);
        }
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
                _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
        }
      }
      // Rewinds to before the first row, so the next moveToNext starts again at row 0. Without
      // this the second loop would read no rows.
      _cursor.moveToPosition(-1);
      // Both maps must be filled before the second pass, because the items below only read from
      // them.
      __fetchRelationshipLedgerEntity(_collectionLedgerEntity);
      __fetchRelationshipLedgerEntryEntity(_collectionLedgerEntryEntity);
      final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _entity1;
        final boolean _cursorIndexOfPaymentIdIsNull = _cursor.isNull(_cursorIndexOfPaymentId);
        final boolean _cursorIndexOfPaymentNoIsNull = _cursor.isNull(_cursorIndexOfPaymentNo);
        final boolean _cursorIndexOfAccountTypeIsNull = _cursor.isNull(_cursorIndexOfAccountType);
        final boolean _cursorIndexOfOtherUniqueKeyFKIsNull = _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK);
        final boolean _cursorIndexOfUniqueKeyClientIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyClient);
        final boolean _cursorIndexOfOrgIdIsNull = _cursor.isNull(_cursorIndexOfOrgId);
        final boolean _cursorIndexOfUniqueKeyPaymentIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyPayment);
        final boolean _cursorIndexOfUniqueKeyFKLedgerIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger);
        final boolean _cursorIndexOfUniqueKeyFKAccountIsNull = _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount);
        final boolean _cursorIndexOfAmountIsNull = _cursor.isNull(_cursorIndexOfAmount);
        final boolean _cursorIndexOfDateOfPaymentIsNull = _cursor.isNull(_cursorIndexOfDateOfPayment);
        final boolean _cursorIndexOfNoteIsNull = _cursor.isNull(_cursorIndexOfNote);
        final boolean _cursorIndexOfEnableIsNull = _cursor.isNull(_cursorIndexOfEnable);
        final boolean _cursorIndexOfPushFlagIsNull = _cursor.isNull(_cursorIndexOfPushFlag);
        final boolean _cursorIndexOfPaymentAdjustmentFlagIsNull = _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag);
        final boolean _cursorIndexOfDeviceCreateDateIsNull = _cursor.isNull(_cursorIndexOfDeviceCreateDate);
        final boolean _cursorIndexOfServerModifiedDateIsNull = _cursor.isNull(_cursorIndexOfServerModifiedDate);
        final boolean _cursorIndexOfTransactionTypeIsNull = _cursor.isNull(_cursorIndexOfTransactionType);
        final boolean _cursorIndexOfCrDrTypeIsNull = _cursor.isNull(_cursorIndexOfCrDrType);
        final boolean _cursorIndexOfReceiptNoteIsNull = _cursor.isNull(_cursorIndexOfReceiptNote);
        // A PaymentEntity is left null only when every column of the row is NULL. Any single
        // non-null column produces a full entity, with NULL primitives read directly.
        if (_cursorIndexOfPaymentIdIsNull && _cursorIndexOfPaymentNoIsNull && _cursorIndexOfAccountTypeIsNull && _cursorIndexOfOtherUniqueKeyFKIsNull && _cursorIndexOfUniqueKeyClientIsNull && _cursorIndexOfOrgIdIsNull && _cursorIndexOfUniqueKeyPaymentIsNull && _cursorIndexOfUniqueKeyFKLedgerIsNull && _cursorIndexOfUniqueKeyFKAccountIsNull && _cursorIndexOfAmountIsNull && _cursorIndexOfDateOfPaymentIsNull && _cursorIndexOfNoteIsNull && _cursorIndexOfEnableIsNull && _cursorIndexOfPushFlagIsNull && _cursorIndexOfPaymentAdjustmentFlagIsNull && _cursorIndexOfDeviceCreateDateIsNull && _cursorIndexOfServerModifiedDateIsNull && _cursorIndexOfTransactionTypeIsNull && _cursorIndexOfCrDrTypeIsNull && _cursorIndexOfReceiptNoteIsNull) {
          _entity1 = null;
        } else {
          _entity1 = new PaymentEntity();
          final long _tmpPaymentId;
          _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
          _entity1.setPaymentId(_tmpPaymentId);
          final String _tmpPaymentNo;
          if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
            _tmpPaymentNo = null;
          } else {
            _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
          }
          _entity1.setPaymentNo(_tmpPaymentNo);
          final int _tmpAccountType;
          _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
          _entity1.setAccountType(_tmpAccountType);
          final String _tmpOtherUniqueKeyFK;
          if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
            _tmpOtherUniqueKeyFK = null;
          } else {
            _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
          }
          _entity1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
          final String _tmpUniqueKeyClient;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
            _tmpUniqueKeyClient = null;
          } else {
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
          }
          _entity1.setUniqueKeyClient(_tmpUniqueKeyClient);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _entity1.setOrgId(_tmpOrgId);
          final String _tmpUniqueKeyPayment;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
            _tmpUniqueKeyPayment = null;
          } else {
            _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
          }
          _entity1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
          final String _tmpUniqueKeyFKLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpUniqueKeyFKLedger = null;
          } else {
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          _entity1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          final String _tmpUniqueKeyFKAccount;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
            _tmpUniqueKeyFKAccount = null;
          } else {
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
          }
          _entity1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _entity1.setAmount(_tmpAmount);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDateOfPayment);
          }
          _entity1.setDateOfPayment(DateConverter.toDate(_tmp_1));
          final String _tmpNote;
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
          }
          _entity1.setNote(_tmpNote);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _entity1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _entity1.setPushFlag(_tmpPushFlag);
          final int _tmpPaymentAdjustmentFlag;
          _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
          _entity1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _entity1.setDeviceCreateDate(DeviceDateConverter.toDate(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _entity1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _entity1.setTransactionType(_tmpTransactionType);
          final int _tmpCrDrType;
          _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
          _entity1.setCrDrType(_tmpCrDrType);
          final String _tmpReceiptNote;
          if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
            _tmpReceiptNote = null;
          } else {
            _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
          }
          _entity1.setReceiptNote(_tmpReceiptNote);
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        final LedgerEntity _entity2;
        if (_tmpKey_2 != null) {
          // Every key was first put with a null value. If no ledger was found for this key, the
          // item gets a null LedgerEntity.
          _entity2 = _collectionLedgerEntity.get(_tmpKey_2);
        } else {
          _entity2 = null;
        }
        final String _tmpKey_3;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        final ArrayList<LedgerEntryEntity> _entity3;
        if (_tmpKey_3 != null) {
          _entity3 = _collectionLedgerEntryEntity.get(_tmpKey_3);
        } else {
          // A NULL ledger key gets a new empty list, not null. Every other row gets the list
          // shared through the map.
          _entity3 = new ArrayList<LedgerEntryEntity>();
        }
        final PaymentAllData _tmpItem = new PaymentAllData();
        _tmpItem.setPaymentEntity(_entity1);
        _tmpItem.setLedgerEntity(_entity2);
        _tmpItem.setLedgerEntryEntity(_entity3);
        _result.add(_tmpItem);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room implementation of PaymentDao. Every method runs on the calling thread and blocks it. Every
   * pooled query or statement is given back in a finally block, so a failing read does not leak it.
   */
  /**
   * Each shared statement is compiled once and reused. Every acquire must be paired with a
   * release, as countPaymentsByKeys does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;


  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyAndLedger;


  private final SharedSQLiteStatement __preparedStmtOfDeleteAdapter;


  private final SharedSQLiteStatement __preparedStmtOfUpdateServerModifiedDate;


  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;


  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPayments;


  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentsByPaymentAndLedgerKey;


  /**
   * Loads each payment with the given keys together with its ledger and that ledger's entries. The
   * related rows are fetched in bulk rather than once per payment.
   */
  @Override
  public List<PaymentAllData> getPaymentDataByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    // A null list still gets one placeholder, bound to NULL below. IN (NULL) matches no row, so a
    // null argument yields an empty list.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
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
    // Fails fast when called on the main thread, before any query work is done.
    __db.assertNotMainThread();
    // The payment rows and the ledger and entry loads run in one transaction so all three reads
    // see the same database state. It is marked successful only after the whole list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing. Renaming a PaymentEntity column without
        // updating these names then fails on the first read instead of mapping the wrong data.
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        // Gather the ledger keys first so ledgers and their entries are loaded in bulk.
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // Only non-null ledger keys are collected. ArrayMap keeps one entry per key, so a ledger
          // shared by many payments is requested once. Values start as null placeholders.
          if (_tmpKey != null) {
            _collectionLedger.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_1 != null) {
            // The containsKey check keeps the first list for a repeated key, so every row with
            // that key later reads the same list instance.
            if (!_collectionLedgerEntry.containsKey(_tmpKey_1)) {
              _collectionLedgerEntry.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second pass visits every row again. Without it
        // the mapping loop would start past the end and return an empty list.
        _cursor.moveToPosition(-1);
        // Both relation loads must finish before the second pass, because that pass only reads
        // back what these calls left in the two maps.
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        // Sized to the row count so the list does not grow while mapping.
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PaymentAllData _item_1;
          _item_1 = new PaymentAllData();
          final PaymentEntity _tmpPaymentEntity;
          // The payment is left null only when every one of its columns is NULL. Any single
          // non-null column produces an entity, and a NULL in a numeric column such as amount or
          // enable then reads back as 0.
          if (!(_cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote))) {
            _tmpPaymentEntity = new PaymentEntity();
            _tmpPaymentEntity.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
              _tmpPaymentEntity.setPaymentNo(null);
            } else {
              _tmpPaymentEntity.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            }
            _tmpPaymentEntity.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
              _tmpPaymentEntity.setOtherUniqueKeyFK(null);
            } else {
              _tmpPaymentEntity.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
              _tmpPaymentEntity.setUniqueKeyClient(null);
            } else {
              _tmpPaymentEntity.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            }
            _tmpPaymentEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
              _tmpPaymentEntity.setUniqueKeyPayment(null);
            } else {
              _tmpPaymentEntity.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpPaymentEntity.setUniqueKeyFKLedger(null);
            } else {
              _tmpPaymentEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpPaymentEntity.setUniqueKeyFKAccount(null);
            } else {
              _tmpPaymentEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            }
            _tmpPaymentEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
            }
            final Date _tmpDateOfPayment;
            // Each date column has its own converter. dateOfPayment, deviceCreateDate and
            // serverModifiedDate stay paired with DateConverter, DeviceDateConverter and
            // ServerDateConverter respectively, and every other read in this class uses the same
            // pairing.
            _tmpDateOfPayment = DateConverter.toDate(_tmp);
            _tmpPaymentEntity.setDateOfPayment(_tmpDateOfPayment);
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpPaymentEntity.setNote(null);
            } else {
              _tmpPaymentEntity.setNote(_cursor.getString(_cursorIndexOfNote));
            }
            _tmpPaymentEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPaymentEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPaymentEntity.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
            _tmpPaymentEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
            _tmpPaymentEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpPaymentEntity.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPaymentEntity.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
              _tmpPaymentEntity.setReceiptNote(null);
            } else {
              _tmpPaymentEntity.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
            }
          } else {
            _tmpPaymentEntity = null;
          }
          _item_1.setPaymentEntity(_tmpPaymentEntity);
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_2 != null) {
            // Looked up with the same key used in the first pass. A key whose value is still null
            // in the map gives this row a null ledger.
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_2);
          } else {
            _tmpLedgerEntity = null;
          }
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_3 != null) {
            // Every row with this ledger key receives the same list object from the map, so
            // changing it through one result changes it for the others.
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_3);
          } else {
            // A payment with no ledger key gets a fresh empty list, so this field is never null
            // for such rows.
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the query is released back to the pool.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction whether or not the read succeeded. If setTransactionSuccessful was
      // not reached, the transaction is rolled back.
      __db.endTransaction();
    }
  }


  /**
   * Returns the first payment matching all three values, or null when none match. A null otherKey
   * or ledgerKey binds NULL, and = NULL never matches in SQL, so either one being null always
   * returns null.
   */
  @Override
  public PaymentEntity getPaymentByKeys(final String otherKey, final String ledgerKey,
      final long orgId) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger =? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (otherKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherKey);
    }
    _argIndex = 2;
    if (ledgerKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerKey);
    }
    _argIndex = 3;
    // orgId is a primitive and always bound, so only the two string keys can become NULL
    // comparisons.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first row is mapped; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverter.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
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
   * Returns the full payment rows for the listed keys in one org, oldest dateOfPayment first.
   */
  @Override
  public List<PaymentEntity> getPaymentsByKeyList(final List<String> keys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    // As in getPaymentDataByKeys, a null list becomes a single NULL placeholder that matches
    // nothing.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    // Rows are ordered by the stored column values, not by the converted Date objects.
    // deviceCreateDate breaks ties between payments with the same dateOfPayment.
    _stringBuilder.append(" ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    // Argument layout: the keys fill indexes 1 to n and orgId goes last at n + 1. For 3 keys the
    // SQL ends in IN (?,?,?) AND orgId = ? and orgId binds at index 4, with an argument count of
    // 4.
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
    // Recomputed from the placeholder count rather than taken from the loop counter, so orgId
    // lands at index 2 even when keys is null and only one NULL placeholder was bound.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // One entity per row. Unlike getPaymentDataByKeys, no row is ever mapped to null here.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item_1;
        _item_1 = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_1.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item_1.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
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
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverter.toDate(_tmp);
        _item_1.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item_1.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_1.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the client keys, for the given crDrType and orgId, whose summed payment amounts exceed
   * the summed amounts linked to their payments. The first half of the UNION ALL contributes each
   * payment as paidAmt with linkedAmt 0; the second contributes each link as linkedAmt with
   * paidAmt 0. Example: payments of 100 and 50 against links of 120 give 150 > 120, so the client
   * is listed. Links totalling 150 would drop it, since the comparison is strict.
   */
  @Override
  public List<String> getPaymentKeysByStatus(final int crDrType, final long orgId) {
    final String _sql = "SELECT uniqueKeyClient FROM( SELECT PE.amount AS paidAmt , 0 AS linkedAmt, PE.uniqueKeyClient AS uniqueKeyClient FROM PaymentEntity PE WHERE PE.crDrType =? AND PE.orgId = ?  AND (PE.uniqueKeyClient IS NOT NULL OR PE.uniqueKeyClient !='' )UNION ALL SELECT 0 AS paidAmt ,LPE.amount AS linkedAmt , PE.uniqueKeyClient AS uniqueKeyClient FROM LinkWithPaymentEntity LPE LEFT JOIN PaymentEntity PE ON LPE.uniqueKeyFKPaymentEntity = PE.uniqueKeyPayment WHERE PE.crDrType =? AND PE.orgId = ? AND (PE.uniqueKeyClient IS NOT NULL OR PE.uniqueKeyClient !='' )) GROUP BY uniqueKeyClient HAVING SUM(paidAmt) > SUM(linkedAmt)";
    // Four arguments because each half of the union has its own crDrType and orgId placeholders.
    // Indexes 3 and 4 must repeat the values bound at 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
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


  /**
   * Returns the payment with this key in the given org. It returns null when no row matches,
   * including whenever paymentKey is null, since a NULL comparison matches no row.
   */
  @Override
  public PaymentEntity getPaymentByOrg(final String paymentKey, final long orgId) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverter.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _result.setReceiptNote(_tmpReceiptNote);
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
   * Sums amount over the client's payments in the given org. SUM over no matching rows is NULL and
   * reads back as 0.0. A client with no payments and one whose payments add up to zero therefore
   * give the same result. A null clientKey matches no row and also returns 0.0.
   */
  @Override
  public double getPaymentTotal(final String clientKey, final long orgId) {
    final String _sql = "SELECT SUM(amount) FROM PaymentEntity WHERE uniqueKeyClient = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY returns one row even when nothing matches, so the case to
      // expect is a NULL sum rather than a missing row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Runs the shared statement for this ledger and payment key pair inside its own transaction. It
   * returns the row count reported by executeUpdateDelete.
   */
  @Override
  public int countPaymentsByKeys(final String uniqueKeyFKLedger,
      final String uniqueKeyFKPaymentEntity) {
    final int _result;
    __db.assertNotMainThread();
    // Acquired before the transaction starts and released after it ends, so the statement goes
    // back to the shared instance even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentsByPaymentAndLedgerKey.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKLedger);
    }
    // Binding order follows the statement's placeholders: the ledger key first, the payment key
    // second.
    _argIndex = 2;
    if (uniqueKeyFKPaymentEntity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKPaymentEntity);
    }
    try {
      __db.beginTransaction();
      try {
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePaymentsByPaymentAndLedgerKey.release(_stmt);
    }
    return _result;
  }


  /*
   * Room DAO over the given database. Every method runs its query on the calling thread and blocks
   * until done. The two shared statements are reused across calls: each is taken with acquire and
   * handed back with release after every use.
   */
  // Payments of the organisation whose uniqueKeyPayment occurs more than once.
  @Override
  public List<com.cydanex.bookkeeping.database.entities.PaymentEntity> getPaymentsByOrg(long orgId) {
      // With SELECT * and GROUP BY, SQLite returns one row per repeated key, with its columns
      // taken from one row of the group. So the list holds one entry per duplicated key, not
      // every copy. Rows whose key is NULL form a single group of their own. Only rows of the
      // given orgId are counted.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE orgId=? GROUP BY uniqueKeyPayment HAVING COUNT(*)>1", 1);
      rq.bindLong(1, orgId);
      // Room rejects this blocking call when it is made inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      // false tells Room not to copy the cursor, and null means no cancellation signal.
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          // Columns are looked up by name because SELECT * gives no fixed order. A missing
          // column throws IllegalArgumentException.
          int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
          int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
          int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
          int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
          int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
          int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
          int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
          int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
          int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
          int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
          int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
          int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
          int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
          int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
          int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
          int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
          int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
          int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
          int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
          int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
          // Presized to the row count. An empty result gives an empty list, never null.
          List<com.cydanex.bookkeeping.database.entities.PaymentEntity> list =
                  new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
              com.cydanex.bookkeeping.database.entities.PaymentEntity e =
                      new com.cydanex.bookkeeping.database.entities.PaymentEntity();
              e.setPaymentId(c.getLong(idxPaymentId));
              // Text columns are checked for NULL first so they map to null. Numeric columns are
              // read directly without such a check.
              e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
              e.setAccountType(c.getInt(idxAccountType));
              e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
              e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
              e.setOrgId(c.getLong(idxOrgId));
              e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
              e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
              e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
              e.setAmount(c.getDouble(idxAmount));
              // Date columns are read as strings and decoded by the converters. A NULL column is
              // passed on as null.
              e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
              e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
              e.setEnable(c.getInt(idxEnable));
              e.setPushFlag(c.getInt(idxPushFlag));
              e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
              e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
              e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
              e.setTransactionType(c.getInt(idxTransactionType));
              e.setCrDrType(c.getInt(idxCrDrType));
              e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
              list.add(e);
          }
          return list;
      } finally {
          // The cursor is closed before the query goes back to Room's shared pool; rq must not
          // be used after release.
          c.close();
          rq.release();
      }
  }


  @Override
  public void deletePaymentsByLedger(String uniqueKeyPayment) {
      database.assertNotSuspendingTransaction();
      // The statement is shared across calls, so it is released in the outer finally whatever
      // happens. Its parameter is bound before the transaction opens.
      SupportSQLiteStatement stmt = deleteByUniqueKeyStatement.acquire();
      if (uniqueKeyPayment == null) stmt.bindNull(1); else stmt.bindString(1, uniqueKeyPayment);
      try {
          // The delete runs in its own transaction. If executeUpdateDelete throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the change back. The
          // count of affected rows is discarded.
          database.beginTransaction();
          try {
              stmt.executeUpdateDelete();
              database.setTransactionSuccessful();
          } finally {
              database.endTransaction();
          }
      } finally {
          deleteByUniqueKeyStatement.release(stmt);
      }
  }


  @Override
  public List<com.cydanex.bookkeeping.database.entities.PaymentEntity> getPaymentsByLedgerKey(String uniqueKeyPayment) {
      // Returns every row sharing the key except the one with the smallest paymentId. With ids
      // 4, 9 and 12 on one key, rows 9 and 12 come back. A key held by a single row yields an
      // empty list. A null key matches nothing, because "= NULL" is never true.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity AS PE WHERE PE.paymentId NOT IN (SELECT MIN(paymentId)FROM PaymentEntity WHERE uniqueKeyPayment =?) AND PE.uniqueKeyPayment =?", 2);
      // The same key fills both placeholders, one in the subquery and one in the outer filter.
      if (uniqueKeyPayment == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyPayment);
      if (uniqueKeyPayment == null) rq.bindNull(2); else rq.bindString(2, uniqueKeyPayment);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
          int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
          int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
          int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
          int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
          int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
          int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
          int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
          int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
          int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
          int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
          int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
          int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
          int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
          int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
          int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
          int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
          int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
          int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
          int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
          List<com.cydanex.bookkeeping.database.entities.PaymentEntity> out =
                  new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
              com.cydanex.bookkeeping.database.entities.PaymentEntity e =
                      new com.cydanex.bookkeeping.database.entities.PaymentEntity();
              e.setPaymentId(c.getLong(idxPaymentId));
              e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
              e.setAccountType(c.getInt(idxAccountType));
              e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
              e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
              e.setOrgId(c.getLong(idxOrgId));
              e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
              e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
              e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
              e.setAmount(c.getDouble(idxAmount));
              e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
              e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
              e.setEnable(c.getInt(idxEnable));
              e.setPushFlag(c.getInt(idxPushFlag));
              e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
              e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
              e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
              e.setTransactionType(c.getInt(idxTransactionType));
              e.setCrDrType(c.getInt(idxCrDrType));
              e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
              out.add(e);
          }
          return out;
      } finally {
          c.close();
          rq.release();
      }
  }


  @Override
  public String getPaymentKeyByOrg(String uniqueKeyFKLedger, long orgId) {
      // The first argument is matched against otherUniqueKeyFK, not against uniqueKeyFKLedger.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND orgId = ?", 2);
      if (uniqueKeyFKLedger == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyFKLedger);
      rq.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          // Only the first row is read. With several matches, which row comes first is not
          // fixed, since the query has no ORDER BY. Returns null when nothing matches or when
          // the stored key is NULL.
          return c.moveToFirst() && !c.isNull(0)
                  ? c.getString(0)
                  : null;
      } finally {
          c.close();
          rq.release();
      }
  }


  @Override
  public com.cydanex.bookkeeping.database.entities.PaymentEntity getPaymentByTwoKeys(
          String keyA, String keyB, long orgId) {
      // keyA is matched to uniqueKeyPayment and keyB to uniqueKeyFKLedger, in that order.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ? AND orgId = ?", 3);
      if (keyA == null) rq.bindNull(1); else rq.bindString(1, keyA);
      if (keyB == null) rq.bindNull(2); else rq.bindString(2, keyB);
      rq.bindLong(3, orgId);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
          int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
          int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
          int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
          int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
          int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
          int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
          int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
          int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
          int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
          int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
          int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
          int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
          int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
          int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
          int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
          int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
          int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
          int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
          int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
          // Stays null when no row matches, including when either key is null. With several
          // matches, only the first row is mapped.
          com.cydanex.bookkeeping.database.entities.PaymentEntity e = null;
          if (c.moveToFirst()) {
              e = new com.cydanex.bookkeeping.database.entities.PaymentEntity();
              e.setPaymentId(c.getLong(idxPaymentId));
              e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
              e.setAccountType(c.getInt(idxAccountType));
              e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
              e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
              e.setOrgId(c.getLong(idxOrgId));
              e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
              e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
              e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
              e.setAmount(c.getDouble(idxAmount));
              e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
              e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
              e.setEnable(c.getInt(idxEnable));
              e.setPushFlag(c.getInt(idxPushFlag));
              e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
              e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
              e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
              e.setTransactionType(c.getInt(idxTransactionType));
              e.setCrDrType(c.getInt(idxCrDrType));
              e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
          }
          return e;
      } finally {
          c.close();
          rq.release();
      }
  }


  @Override
  public List<PaymentAccountEntity> getPaymentAccountsByLedger(String uniqueKeyFKLedger, long orgId) {
      // The column order here fixes the indices 0 to 21 read below, so any change to this list
      // must shift them to match. The LEFT JOIN keeps payments with no matching account, leaving
      // the account name and key null.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ? AND PE.orgId = ?", 2);
      if (uniqueKeyFKLedger == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyFKLedger);
      rq.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          // Fixed positions are used because the query names its columns explicitly; they are
          // not looked up by name.
          final int idxOrgId = 0;
          final int idxUniqueKeyPayment = 1;
          final int idxUniqueKeyFKLedger = 2;
          final int idxAmount = 3;
          final int idxUniqueKeyClient = 4;
          final int idxUniqueKeyFKAccount = 5;
          final int idxDateOfPayment = 6;
          final int idxNote = 7;
          final int idxEnable = 8;
          final int idxPushFlag = 9;
          final int idxPaymentAdjustmentFlag = 10;
          final int idxPaymentId = 11;
          final int idxPaymentNo = 12;
          final int idxOtherUniqueKeyFK = 13;
          final int idxDeviceCreateDate = 14;
          final int idxServerModifiedDate = 15;
          final int idxTransactionType = 16;
          final int idxCrDrType = 17;
          final int idxReceiptNote = 18;
          final int idxNameOfAccount = 19;
          // Index 20 is AE.accountType, so the entity gets the joined account's type, not the
          // payment's own accountType column.
          final int idxAccountType = 20;
          final int idxUniqueKeyOfAccount = 21;
          List<PaymentAccountEntity> out = new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
              PaymentAccountEntity e = new PaymentAccountEntity();
              e.setOrgId(c.getLong(idxOrgId));
              e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
              e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
              e.setAmount(c.getDouble(idxAmount));
              e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
              e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
              e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
              e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
              e.setEnable(c.getInt(idxEnable));
              e.setPushFlag(c.getInt(idxPushFlag));
              e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
              e.setPaymentId(c.getLong(idxPaymentId));
              e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
              e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
              e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
              e.setServerModifiedDate(DateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
              e.setTransactionType(c.getInt(idxTransactionType));
              e.setCrDrType(c.getInt(idxCrDrType));
              e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
              e.setNameOfAccount(c.isNull(idxNameOfAccount) ? null : c.getString(idxNameOfAccount));
              e.setAccountType(c.getInt(idxAccountType));
              e.setUniqueKeyOfAccount(c.isNull(idxUniqueKeyOfAccount) ? null : c.getString(idxUniqueKeyOfAccount));
              out.add(e);
          }
          return out;
      } finally {
          c.close();
          rq.release();
      }
  }


  @Override
  public PaymentEntity getPaymentByLedgerOrg(String uniqueKeyPayment, long orgId) {
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND orgId =?", 2);
      if (uniqueKeyPayment == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyPayment);
      rq.bindLong(2, orgId);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          int idxPaymentId = CursorUtil.getColumnIndexOrThrow(c, "paymentId");
          int idxPaymentNo = CursorUtil.getColumnIndexOrThrow(c, "paymentNo");
          int idxAccountType = CursorUtil.getColumnIndexOrThrow(c, "accountType");
          int idxOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(c, "otherUniqueKeyFK");
          int idxUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyClient");
          int idxOrgId = CursorUtil.getColumnIndexOrThrow(c, "orgId");
          int idxUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyPayment");
          int idxUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKLedger");
          int idxUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(c, "uniqueKeyFKAccount");
          int idxAmount = CursorUtil.getColumnIndexOrThrow(c, "amount");
          int idxDateOfPayment = CursorUtil.getColumnIndexOrThrow(c, "dateOfPayment");
          int idxNote = CursorUtil.getColumnIndexOrThrow(c, "note");
          int idxEnable = CursorUtil.getColumnIndexOrThrow(c, "enable");
          int idxPushFlag = CursorUtil.getColumnIndexOrThrow(c, "pushFlag");
          int idxPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(c, "paymentAdjustmentFlag");
          int idxDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(c, "deviceCreateDate");
          int idxServerModifiedDate = CursorUtil.getColumnIndexOrThrow(c, "serverModifiedDate");
          int idxTransactionType = CursorUtil.getColumnIndexOrThrow(c, "transactionType");
          int idxCrDrType = CursorUtil.getColumnIndexOrThrow(c, "crDrType");
          int idxReceiptNote = CursorUtil.getColumnIndexOrThrow(c, "receiptNote");
          // Null when no row matches. With several matches, only the first row is mapped.
          PaymentEntity e = null;
          if (c.moveToFirst()) {
              e = new PaymentEntity();
              e.setPaymentId(c.getLong(idxPaymentId));
              e.setPaymentNo(c.isNull(idxPaymentNo) ? null : c.getString(idxPaymentNo));
              e.setAccountType(c.getInt(idxAccountType));
              e.setOtherUniqueKeyFK(c.isNull(idxOtherUniqueKeyFK) ? null : c.getString(idxOtherUniqueKeyFK));
              e.setUniqueKeyClient(c.isNull(idxUniqueKeyClient) ? null : c.getString(idxUniqueKeyClient));
              e.setOrgId(c.getLong(idxOrgId));
              e.setUniqueKeyPayment(c.isNull(idxUniqueKeyPayment) ? null : c.getString(idxUniqueKeyPayment));
              e.setUniqueKeyFKLedger(c.isNull(idxUniqueKeyFKLedger) ? null : c.getString(idxUniqueKeyFKLedger));
              e.setUniqueKeyFKAccount(c.isNull(idxUniqueKeyFKAccount) ? null : c.getString(idxUniqueKeyFKAccount));
              e.setAmount(c.getDouble(idxAmount));
              e.setDateOfPayment(DateConverter.toDate(c.isNull(idxDateOfPayment) ? null : c.getString(idxDateOfPayment)));
              e.setNote(c.isNull(idxNote) ? null : c.getString(idxNote));
              e.setEnable(c.getInt(idxEnable));
              e.setPushFlag(c.getInt(idxPushFlag));
              e.setPaymentAdjustmentFlag(c.getInt(idxPaymentAdjustmentFlag));
              e.setDeviceCreateDate(DeviceDateConverter.toDate(c.isNull(idxDeviceCreateDate) ? null : c.getString(idxDeviceCreateDate)));
              e.setServerModifiedDate(ServerDateConverter.toDate(c.isNull(idxServerModifiedDate) ? null : c.getString(idxServerModifiedDate)));
              e.setTransactionType(c.getInt(idxTransactionType));
              e.setCrDrType(c.getInt(idxCrDrType));
              e.setReceiptNote(c.isNull(idxReceiptNote) ? null : c.getString(idxReceiptNote));
          }
          return e;
      } finally {
          c.close();
          rq.release();
      }
  }


  // Keys of the client's payments that are not yet fully linked, oldest first.
  @Override
  public List<String> getPaymentKeysByLedgerStatus(String uniqueKeyClient, int crDrType, long orgId) {
      // The payment amount and the sum of its links are both rounded to two places before
      // comparing, so float residue does not keep a settled payment listed. For example, a
      // payment of 100.00 with links of 33.33, 33.33 and 33.34 compares 100.0 with 100.0 and is
      // dropped. A payment with no links gets a NULL totalPaid from the LEFT JOIN and is kept by
      // the IS NULL branch. An overpaid payment is dropped. Grouping also by PE.uniqueKeyPayment
      // keeps unlinked payments apart, since their LWP key is NULL in every row. Ties on
      // dateOfPayment are broken by deviceCreateDate.
      RoomSQLiteQuery rq = RoomSQLiteQuery.acquire("SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, round(PE.amount, 2) AS paymentAmt, round(SUM(LWP.amount), 2) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount\n" +
              "WHERE PE.uniqueKeyClient = ? AND PE.crDrType =? AND PE.orgId = ?  GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC", 3);
      // A null client key matches no rows, so the result is then an empty list.
      if (uniqueKeyClient == null) rq.bindNull(1); else rq.bindString(1, uniqueKeyClient);
      rq.bindLong(2, crDrType);
      rq.bindLong(3, orgId);
      database.assertNotSuspendingTransaction();
      Cursor c = DBUtil.query(database, rq, false, null);
      try {
          List<String> out = new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
              // A NULL key is kept as a null entry rather than skipped.
              out.add(c.isNull(0) ? null : c.getString(0));
          }
          return out;
      } finally {
          c.close();
          rq.release();
      }
  }


  @Override
  public void updatePaymentKeys(String oldKey, String newKey) {
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = deleteByKeyAndLedgerStatement.acquire();
      // oldKey fills parameter 1 and newKey parameter 2, and this order must match the
      // placeholders of deleteByKeyAndLedgerStatement. A null argument binds SQL NULL.
      if (oldKey == null) stmt.bindNull(1); else stmt.bindString(1, oldKey);
      if (newKey == null) stmt.bindNull(2); else stmt.bindString(2, newKey);
      try {
          // Same transaction pattern as the delete above: any exception rolls back, and the
          // affected-row count is ignored.
          database.beginTransaction();
          try {
              stmt.executeUpdateDelete();
              database.setTransactionSuccessful();
          } finally {
              database.endTransaction();
          }
      } finally {
          deleteByKeyAndLedgerStatement.release(stmt);
      }
  }
}
