package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.models.AmountTypeModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PaymentDaoImpl implements PaymentDao {
  private final RoomDatabase __db;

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
}
