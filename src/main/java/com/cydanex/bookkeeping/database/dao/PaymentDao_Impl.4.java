package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This Room DAO implementation reads payment rows joined with their client or account names and
 * maps each row into a PaymentClientEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  // This is the database that every query in this class runs against.
  private final RoomDatabase __db;

  @Override
  public List<PaymentClientEntity> getPaymentWithClientList(int enable, int crDrType, String startDate, String endDate) {
    // The four branches are combined with UNION ALL and then grouped on uniqueKeyPayment. A
    // payment is kept once even when a one-to-many join multiplies its rows or when it matches
    // more than one branch. For columns outside the group key, SQLite takes the values from one
    // row of each group.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, TE.formatNo AS paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND ACE.accountType = 8 AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18 THEN ACE.nameOfAccount || ' + Interest'  ELSE ACE.nameOfAccount END AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,27,28)  UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (22))  GROUP BY uniqueKeyPayment ORDER BY dateOfPayment DESC, deviceCreateDate DESC";
    // The count must equal the 40 placeholders in the SQL. That is four branches with ten
    // placeholders each: eight date bounds, then enable, then crDrType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 40);
    // Within each branch of ten, the date bounds bind in the order the SQL reads them: start,
    // start, end, end, start, end, start, end. For example, slots 1 to 8 are the first branch's
    // date switch, and slots 11, 21 and 31 begin the next three branches. Reordering either the
    // SQL or these calls silently swaps the bounds.
    int _argIndex = 1;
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
    // Slots 9 and 10 close the first branch. The same pair repeats at 19/20, 29/30 and 39/40, so
    // every branch filters on the same enable and crDrType.
    _argIndex = 9;
    // int widens to long here, so any int value binds unchanged.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 10;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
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
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 18;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 20;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 21;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 22;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 23;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 24;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 25;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 26;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 27;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 28;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 30;
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 31;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 32;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 33;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 34;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 35;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 36;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 37;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 38;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 39;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 40;
    _statement.bindLong(_argIndex, crDrType);
    // This is Room's runtime check on the calling context. It runs before the query is started.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal, so rows are read directly from the
    // live query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by result name, and each lookup throws if the name is absent.
      // Renaming an alias in the first UNION branch breaks this mapping at runtime.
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
      // getCount forces the whole result to be counted first. The list is sized once, so it never
      // grows while filling.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        // A NULL in an integer or real column reads as 0 here. Rows from the LEFT JOINs with no
        // match therefore carry 0 rather than null in these fields.
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final Date _tmpDateOfPayment;
        final String _tmp;
        // Date columns are checked for NULL before reading, so the converter receives null for a
        // missing date instead of a string.
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _item.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
        // For rows from the tax, capital or income branches, orgName holds an account name rather
        // than a client name.
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaymentClientEntity> getPaymentWithClientListDetails(int enable, int crDrType) {
    final String _sql = "SELECT  PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient,PE. orgId,PE.uniqueKeyPayment,PE. uniqueKeyFKLedger,PE. uniqueKeyFKAccount, PE.amount,PE.dateOfPayment,PE.note,PE.enable,PE.pushFlag,PE.paymentAdjustmentFlag, PE.deviceCreateDate,PE.paymentNo, PE.receiptNote,CE.orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE PE.enable = ? AND PE.crDrType = ? ORDER BY PE.dateOfPayment DESC, PE.deviceCreateDate DESC";
    // Two placeholders are bound: enable, then crDrType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, crDrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The mapping below matches the list query field by field. The same NULL-to-0 rule applies
      // to numeric columns.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final Date _tmpDateOfPayment;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _item.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
