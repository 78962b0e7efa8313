package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-backed PurchaseDao. Every method blocks on the caller's thread and closes its cursor before
 * returning.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public List<PurchaseEntity> getAllOrderedPurchaseList() {
    // deviceCreateDate orders purchases that share the same createDate.
    final String _sql = "SELECT * FROM PurchaseEntity ORDER BY createDate ASC, deviceCreateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this is called inside a suspending transaction, because the method
    // blocks its calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // if a column is missing, so renaming an entity column means renaming it here too.
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseEntity _item;
        _item = new PurchaseEntity();
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _item.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUnqiueKeyFKClient;
        _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
        _item.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        // Each date column has its own converter, so a column's stored text format and the
        // converter that reads it must change together.
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item.setProductAmount(_tmpProductAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero stored value reads as true, not just 1.
        _tmpInvoiceGenerated = _tmp_3 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _item.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _item.setTaxType(_tmpTaxType);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpRefNo;
        _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _item.setRefNo(_tmpRefNo);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _item.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _item.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InvoiceAgingModel> getInvoiceAgingPurchaseReport(final long orgId, final int enable,
      final String startDate, final String endDate, final String currentDate) {
    // Placeholders bind by position. 1 and 6 take startDate, 2 and 3 endDate, 4 and 5 currentDate,
    // 7 orgId and 8 enable. So normalDue covers endDate < createDate <= startDate, overDue covers
    // currentDate < createDate <= endDate, longOverDue is createDate < currentDate, and the total
    // is createDate <= startDate. The buckets do not overlap only when startDate >= endDate >=
    // currentDate. The dates are compared as text, so they must use the same format as the stored
    // createDate.
    final String _sql = "SELECT CE.uniqueKeyClient, CE.orgName AS clientName, SUM(CASE WHEN PE.createDate <= ? AND PE.createDate > ? THEN PE.balance END) AS normalDue, SUM(CASE WHEN PE.createDate <= ? AND PE.createDate > ? THEN PE.balance END) AS overDue, SUM(CASE WHEN PE.createDate < ? THEN PE.balance END) AS longOverDue, SUM(CASE WHEN PE.createDate <= ? THEN  PE.balance END) AS totalBalanceAmount  FROM purchaseentity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = PE.unqiueKeyFKClient  WHERE PE.orgId = ? AND PE.enable =? GROUP BY CE.uniqueKeyClient ORDER BY totalBalanceAmount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Bind order must follow the '?' order in the SQL, and the count given to acquire must equal
    // the number of '?'. Reordering the SQL means reordering these binds.
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // There is one row per distinct client key. Purchases with no matching ClientEntity still
      // count through the LEFT JOIN and are gathered into a single row whose uniqueKeyClient and
      // clientName are null.
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      // A CASE without ELSE adds nothing for rows outside its range, so a bucket with no matching
      // rows sums to NULL; the value getDouble gives for NULL is up to the cursor.
      final int _cursorIndexOfNormalDue = CursorUtil.getColumnIndexOrThrow(_cursor, "normalDue");
      final int _cursorIndexOfOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "overDue");
      final int _cursorIndexOfLongOverDue = CursorUtil.getColumnIndexOrThrow(_cursor, "longOverDue");
      final int _cursorIndexOfTotalBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBalanceAmount");
      final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceAgingModel _item;
        _item = new InvoiceAgingModel();
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.setClientName(_tmpClientName);
        final double _tmpNormalDue;
        _tmpNormalDue = _cursor.getDouble(_cursorIndexOfNormalDue);
        _item.setNormalDue(_tmpNormalDue);
        final double _tmpOverDue;
        _tmpOverDue = _cursor.getDouble(_cursorIndexOfOverDue);
        _item.setOverDue(_tmpOverDue);
        final double _tmpLongOverDue;
        _tmpLongOverDue = _cursor.getDouble(_cursorIndexOfLongOverDue);
        _item.setLongOverDue(_tmpLongOverDue);
        final double _tmpTotalBalanceAmount;
        _tmpTotalBalanceAmount = _cursor.getDouble(_cursorIndexOfTotalBalanceAmount);
        _item.setTotalBalanceAmount(_tmpTotalBalanceAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InvoiceAgingModel> getInvoiceAgingSupplierReport(final long orgId, final int enable,
      final String startDate, final String endDate, final String currentDate,
      final boolean includeCapital) {
    // The outer SELECT aggregates without a GROUP BY, so it always returns exactly one row.
    // Purchase, expense and, when enabled, capital balances are summed together, and
    // uniqueKeyClient and clientName come from one of the union's rows. A capital row's balance is
    // its transactionAmount minus its linked payments: 500 with payments of 200 and 100 gives 200.
    // With no linked payment, coalesce makes the payment 0, so the balance is the full 500.
    final String _sql = "SELECT uniqueKeyClient, clientName, SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS normalDue,SUM(CASE WHEN createDate <= ? AND createDate > ? THEN balance END) AS overDue,SUM(CASE WHEN createDate < ? THEN balance END) AS longOverDue,SUM(CASE WHEN createDate <= ? THEN  balance END) AS totalBalanceAmount FROM (SELECT CE.uniqueKeyClient, CE.orgName AS clientName, PE.createDate, round(SUM (PE.amount - IBV.paidAmount), 2) AS balance FROM purchaseentity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = PE.unqiueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase  WHERE PE.orgId = ? AND PE.enable =? UNION ALL SELECT CE.uniqueKeyClient, CE.orgName AS clientName, EE.createDate, round(SUM (EE.amount - IBV.paidAmount), 2) AS balance FROM expensesentity AS EE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = EE.uniqueKeyClientEntity  LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = EE.uniqueKeyExpensesEntity WHERE EE.orgId = ? AND EE.enable =? AND EE.uniqueKeyClientEntity NOT NULL UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CTP.createdDate, CTP.transactionAmount- paymentAmt FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?= 1 )  ORDER BY totalBalanceAmount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 5;
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, enable);
    // Arguments 7 and 8 filter the purchase branch, and 9 and 10 filter the expense branch, both
    // with the same orgId and enable. Expense rows without a client key are left out, and each
    // branch's balance is rounded to 2 decimals.
    _argIndex = 9;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 10;
    _statement.bindLong(_argIndex, enable);
    // The capital branch ends in "? = 1". Binding 0 switches that whole union part off without
    // changing the SQL.
    _argIndex = 11;
    final int _tmp;
    _tmp = includeCapital ? 1 : 0;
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
      final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceAgingModel _item;
        _item = new InvoiceAgingModel();
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.setClientName(_tmpClientName);
        final double _tmpNormalDue;
        _tmpNormalDue = _cursor.getDouble(_cursorIndexOfNormalDue);
        _item.setNormalDue(_tmpNormalDue);
        final double _tmpOverDue;
        _tmpOverDue = _cursor.getDouble(_cursorIndexOfOverDue);
        _item.setOverDue(_tmpOverDue);
        final double _tmpLongOverDue;
        _tmpLongOverDue = _cursor.getDouble(_cursorIndexOfLongOverDue);
        _item.setLongOverDue(_tmpLongOverDue);
        final double _tmpTotalBalanceAmount;
        _tmpTotalBalanceAmount = _cursor.getDouble(_cursorIndexOfTotalBalanceAmount);
        _item.setTotalBalanceAmount(_tmpTotalBalanceAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getLineItemSumAmount(final String startDate, final String endDate,
      final long organisationId) {
    // drCrType 1 adds, 2 subtracts and any other value adds, so a type-1 entry of 100 and a type-2
    // entry of 30 give 70. The WHERE tests columns of both joined tables, so ledger entries with
    // no matching ledger or account are dropped despite the LEFT JOINs. BETWEEN includes both end
    // dates.
    final String _sql = "SELECT SUM(amount) AS amount FROM(SELECT SUM(CASE  WHEN LEE.drCrType= 1 THEN (LEE.amount) WHEN LEE.drCrType= 2 THEN (-LEE.amount) ELSE (LEE.amount) END) AS amount FROM LedgerEntryEntity AS LEE \n" + 
    " LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = LEE.uniqueKeyFKLedger \n" + 
    " LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount \n" + 
    " WHERE AE.orgId= ? AND AE.accountType = 3 AND LE.ledgerType =10 AND  LE.createDate BETWEEN ? AND ? UNION \n" + 
    " SELECT SUM(PE.productAmount) AS amount FROM PurchaseEntity PE WHERE PE.invoiceGenerated =0 AND PE.createDate BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // organisationId is bound first, then startDate and endDate for the ledger part, then the same
    // pair again for the purchase part.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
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
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 5;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The aggregate always yields one row, even when nothing matches. In that case SUM is NULL
      // and getDouble reads that NULL, so the else branch only covers a cursor with no rows at
      // all.
      if(_cursor.moveToFirst()) {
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
}
