package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SalesDao by running each query blocking on the calling thread against __db. Every
 * method binds its arguments, maps the cursor by column name and frees cursor and statement in
 * finally.
 */
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  @Override
  public SalesEntity getSalesByUniqueKey(String uniqueKeySale) {
    // Only the first row is read, so when several rows share the key, the latest createDate wins,
    // and among equal dates the highest salesId. A null key binds NULL, which "=" never matches,
    // so the result is null.
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales = ? ORDER BY createDate DESC , salesId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
    }
    // Throws if called from inside a suspending Room transaction; this method only runs blocking
    // on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result, so renaming a SalesEntity column without
      // updating these names fails on the first call instead of reading wrong data.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // The column is uniqueKeyTransactionFKAccountKey, although the setter is named for a sale
      // account key.
      final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final SalesEntity _result;
      // Only the first row becomes the result; an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new SalesEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final int _tmp;
        // Stored as an integer; any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _result.setInvoiceGenerated(_tmp != 0);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
        _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
        _result.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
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
  public SalesAccountEntity getSalesAccountByUniqueKey(String uniqueKeySale) {
    // Unlike getSalesByUniqueKey there is no salesId tie-break, so among duplicates with the same
    // createDate the row returned is not fixed. LEFT JOIN keeps the sale when no account matches,
    // leaving nameOfAccount null.
    final String _sql = "SELECT SE.*, AE.nameOfAccount FROM SalesEntity AS SE LEFT JOIN AccountsEntity AE ON SE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE uniqueKeySales = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceRefNo");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      // Comes from the joined AccountsEntity and must stay in the select list or this lookup
      // throws.
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final SalesAccountEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new SalesAccountEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _result.setInvoiceGenerated(_tmp != 0);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
        _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
        _result.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        _result.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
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
   * The three dates are bound as text and compared with the stored createDate and createdDate
   * values, so they must use the same text form for the ranges to order correctly. The ranges are:
   * normalDue (startDate, notOverDue], overDue (longOverStartDate, startDate], longOverDue before
   * longOverStartDate, and totalBalanceAmount up to notOverDue.
   */
  @Override
  public List<InvoiceAgingModel> getInvoiceAgingSalesReport(long organizationId, int enable,
      String notOverDue, String startDate, String longOverStartDate,
      boolean isIncludeUnappliedReceipts) {
    // Each invoice is first reduced to one row per uniqueKeySales, holding its unpaid amount
    // rounded to two places. That row is then placed into aging buckets by createDate. CASE has no
    // ELSE, so outside a bucket the value is NULL and SUM skips it. Example: an invoice with 100
    // unpaid, created after startDate and no later than notOverDue, adds 100 to normalDue and
    // totalBalanceAmount and nothing to overDue or longOverDue. An invoice with no
    // InvoiceBalanceView row of type 1 gets a NULL balance and adds to no bucket. The UNION ALL
    // branch adds capital transactions of type 15, each minus the sum of its linked payments (0
    // when none). That branch returns rows only when the last argument is 1. GROUP BY
    // uniqueKeyClient merges both branches for the same key, and rows with no client key form one
    // NULL group. clientName comes from one of the merged rows, with no fixed choice.
    final String _sql = "SELECT uniqueKeyClient,clientName,SUM(normalDue) AS normalDue,SUM(overDue) AS overDue,SUM(longOverDue) AS longOverDue, SUM(totalBalanceAmount) AS totalBalanceAmount FROM (SELECT uniqueKeyClient AS uniqueKeyClient, orgName AS clientName, CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN calculatedBalance  END AS normalDue,CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN  calculatedBalance  END AS overDue,CASE WHEN SE.createDate < ? THEN  calculatedBalance  END AS longOverDue, CASE WHEN SE.createDate <= ? THEN  calculatedBalance END AS totalBalanceAmount FROM (SELECT SE.*,CE.uniqueKeyClient, CE.orgName, SE.createDate, round(SUM (SE.amount - IBV.paidAmount), 2) AS calculatedBalance FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = SE.uniqueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 GROUP BY SE.uniqueKeySales) AS SE WHERE organizationId = ? AND SE.enable =? UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS normalDue,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS overDue,CASE WHEN CTP.createdDate < ? THEN CTP.transactionAmount- paymentAmt END AS longOverDue, CASE WHEN CTP.createdDate <= ? THEN CTP.transactionAmount- paymentAmt  END AS totalBalanceAmount FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 )GROUP BY uniqueKeyClient ORDER BY totalBalanceAmount DESC";
    // The count must equal the placeholders in the SQL, and binding is positional. The order is
    // notOverDue, startDate, startDate, longOverStartDate, longOverStartDate, notOverDue,
    // organizationId and enable for the sales branch. The same six dates follow for the capital
    // branch, then the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    // A null date binds NULL, and a comparison with NULL is never true, so every bucket that uses
    // it stays empty.
    int _argIndex = 1;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 5;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 6;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 9;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 10;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 13;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 14;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 15;
    // Matches "?=1" in the SQL; false makes the capital-transaction branch return no rows.
    final int _tmp = isIncludeUnappliedReceipts ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfNormalDue = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDue");
      final int _cursorIndexOfOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "overDue");
      final int _cursorIndexOfLongOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "longOverDue");
      final int _cursorIndexOfTotalBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBalanceAmount");
      // One InvoiceAgingModel per client key, kept in the query's descending totalBalanceAmount
      // order.
      final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceAgingModel _item;
        _item = new InvoiceAgingModel();
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
        // getDouble never yields null, so a bucket with no rows for this client reads the same as
        // a zero total.
        _item.setNormalDue(_cursor.getDouble(_cursorIndexOfNormalDue));
        _item.setOverDue(_cursor.getDouble(_cursorIndexOfOverDue));
        _item.setLongOverDue(_cursor.getDouble(_cursorIndexOfLongOverDue));
        _item.setTotalBalanceAmount(_cursor.getDouble(_cursorIndexOfTotalBalanceAmount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
