package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;
import android.database.Cursor;
import c0.k_2;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes PaymentEntity rows and their related ledger data. Single-row lookups return
 * null when nothing matches, and list lookups return an empty list.
 */
public final class PaymentDaoImpl implements PaymentDao {
  private final r_2 __db;

  private final j_2<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

  private final j_2<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;

  private final j_2<LedgerEntity> __insertionAdapterOfLedgerEntity;

  private final j_2<PaymentEntity> __insertionAdapterOfPaymentEntity;

  private final z_2 __preparedStmtOfClearLedger;

  private final z_2 __preparedStmtOfCountPaymentsAll;

  private final z_2 __preparedStmtOfDeleteById;

  @Override
  public PaymentEntity getPaymentByUniqueKey(final String key) {
    // In SQL, = never matches NULL, so rows whose uniqueKeyPayment is NULL are never found by this
    // query.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ?";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, key);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so these strings must match the PaymentEntity table. Every
      // method that maps this entity repeats the same list.
      final int _cursorIndexOfPaymentId = a_2.e(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = a_2.e(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = a_2.e(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = a_2.e(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = a_2.e(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = a_2.e(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = a_2.e(_cursor, "note");
      final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = a_2.e(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = a_2.e(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = a_2.e(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = a_2.e(_cursor, "receiptNote");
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
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, limitSize);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = b_2.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = a_2.e(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = a_2.e(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = a_2.e(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = a_2.e(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = a_2.e(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = a_2.e(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = a_2.e(_cursor, "note");
        final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = a_2.e(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = a_2.e(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = a_2.e(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = a_2.e(_cursor, "receiptNote");
        final androidx.collection.a_2<String, LedgerEntity> _collectionLedger = new androidx.collection.a_2<String, LedgerEntity>();
        final androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new androidx.collection.a_2<String, ArrayList<LedgerEntryEntity>>();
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
    final k_2 _stmt = __preparedStmtOfCountPaymentsAll.b();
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
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, status);
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (ledgerFK == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, ledgerFK);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = a_2.e(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = a_2.e(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = a_2.e(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = a_2.e(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = a_2.e(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = a_2.e(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = a_2.e(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = a_2.e(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = a_2.e(_cursor, "note");
      final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = a_2.e(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = a_2.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = a_2.e(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = a_2.e(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = a_2.e(_cursor, "receiptNote");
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
    final k_2 _stmt = __preparedStmtOfDeleteById.b();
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
    final k_2 _stmt = __preparedStmtOfClearLedger.b();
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
    final u_2 _statement = u_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (cairFk == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, cairFk);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
}
