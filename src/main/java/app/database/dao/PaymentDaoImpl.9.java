package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of PaymentDao. Every method runs on the calling thread and blocks it. Every
 * pooled query or statement is given back in a finally block, so a failing read does not leak it.
 */
public final class PaymentDaoImpl implements PaymentDao {
  private final RoomDatabase __db;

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
}
