package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.ServerDateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking Room access to PaymentEntity rows. Reads find columns by name, and each write runs in
 * its own transaction, so a failed statement leaves the table unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDaoImpl implements PaymentDao {
  // Every statement in this class is compiled against this database, and every transaction opens
  // and closes on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentEntity> __insertionAdapterOfPaymentEntity;

  private final EntityInsertionAdapter<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;

  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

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

}
