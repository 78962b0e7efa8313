package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for PaymentEntity rows. Every read maps columns by name through CursorUtil.e, except
 * getPaymentAccounts, which reads fixed column positions that must match its SELECT list.
 */
public final class PaymentDaoImpl implements PaymentDao {
  private final RoomDatabase __db;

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
        final androidx.collection.a_2<String, LedgerEntity> _collectionLedger = new androidx.collection.a_2<String, LedgerEntity>();
        final androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>>();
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
        final androidx.collection.a_2<String, LedgerEntity> _collectionLedger = new androidx.collection.a_2<String, LedgerEntity>();
        final androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>>();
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

}
